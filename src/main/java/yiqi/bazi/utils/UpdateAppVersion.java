package yiqi.bazi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import yiqi.bazi.downloadmanager.DownloadManagerUtil;

/**
 * Offers a newer version of the app and downloads it on request.
 */
public class UpdateAppVersion {

    private final Context context;

    public UpdateAppVersion(Context context) {
        this.context = context;
    }

    /** Shows what is new; 立即更新 downloads the package from url. */
    public void update(Activity activity, final String url, String descn, int icon) {
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle("发现新版本")
                .setMessage(descn)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DownloadManagerUtil(context).download(url, "版本更新", "正在下载新版本");
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
