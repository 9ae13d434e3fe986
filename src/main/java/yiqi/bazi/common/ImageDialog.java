/*
 * Advertisement dialog built in steps: construct it, call setData, then build, which inflates the
 * view and applies the ad. Only the first entry of the ad list is used. Its alert image is shown
 * if present, otherwise its plain image. Tapping the image either starts an APK download, for the
 * two app-download types, or opens the ad's link through Constant.openByActivity and dismisses. A
 * download ad marked as forced makes the dialog impossible to cancel and keeps it open after the
 * tap.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.InitBean;
import yiqi.bazi.downloadmanager.DownloadManagerUtil;
import yiqi.bazi.utils.Constant;

public class ImageDialog extends Dialog {
    Activity context;
    ViewHolder viewHolder;
    DownloadManagerUtil downloadManagerUtil;
    /**
     * Id of the last download started from this dialog; 0 means none has been started yet.
     */
    long downloadId = 0;
    Integer iconId;
    String content, btnText;
    DialogCallBack dialogCallBack;
    InitBean.AdvertisementListBean data;

    public ImageDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ImageDialog setData(InitBean.AdvertisementListBean data) {
        this.data = data;
        return this;
    }

    /**
     * setData must be called first, because initView dereferences data.
     */
    public ImageDialog build() {
        initView();
        return this;
    }

    public ImageDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_image, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);

        // The gravity change is written straight into the window's attribute object before the
        // dialog is shown.
        getWindow().getAttributes().gravity = Gravity.CENTER;

        setListener();
        List<InitBean.AdvertisementListBean.AdListBean> mList = data.getAdList();
        // With a null or empty list no image is loaded and the cancel flags keep their defaults.
        if (mList != null && mList.size() > 0) {
            InitBean.AdvertisementListBean.AdListBean adListBean = mList.get(0);
            if (!StringUtils.isEmpty(adListBean.getAlertImageUrl()) || !StringUtils.isEmpty(adListBean.getImageUrl())) {
                if (!StringUtils.isEmpty(adListBean.getAlertImageUrl())) {
                    ImageLoader.getInstance().displayImage(adListBean.getAlertImageUrl(), viewHolder.ivAd);
                } else {
                    ImageLoader.getInstance().displayImage(adListBean.getImageUrl(), viewHolder.ivAd);
                }
            }

            if ("AppDownLoad".equals(adListBean.getType()) || "AppDownLoadFrist".equals(adListBean.getType())) {
                // Only the exact string "1" counts as forced. For example, an AppDownLoad ad with
                // isForce "1" disables both back and outside touches, while "0" or null leaves
                // both enabled.
                if (adListBean.getIsForce() != null && "1".equals(adListBean.getIsForce())) {
                    setCanceledOnTouchOutside(false);
                    setCancelable(false);
                } else {
                    setCanceledOnTouchOutside(true);
                    setCancelable(true);
                }
            } else {
                setCanceledOnTouchOutside(true);
                setCancelable(true);
            }
        }
    }

    private void downloadApk(Context context, String url) {
        downloadManagerUtil = new DownloadManagerUtil(context);
        // A second tap cancels the previous download task before a new one is queued, so only one
        // download is active from this dialog at a time.
        if (downloadId != 0) {
            downloadManagerUtil.clearCurrentTask(downloadId);
        }
        downloadId = downloadManagerUtil.download(url, "下载最新版本", "下载最新版本");
        Toast.makeText(context, "正更新中，约需1分钟左右，可在顶部消息栏查看进度", Toast.LENGTH_LONG).show();
    }

    private void setListener() {
        viewHolder.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<InitBean.AdvertisementListBean.AdListBean> mList = data.getAdList();
                if (mList != null && mList.size() > 0) {
                    InitBean.AdvertisementListBean.AdListBean adListBean = mList.get(0);
                    if ("AppDownLoad".equals(adListBean.getType()) || "AppDownLoadFrist".equals(adListBean.getType())) {
                        MobclickAgent.onEvent(context, "app_update");
                        downloadApk(context, adListBean.getLinkUrl());
                        // A forced update keeps the dialog open after the download starts. Since
                        // it cannot be cancelled either, it remains on screen.
                        if (!"1".equals(adListBean.getIsForce())) {
                            dismiss();
                        }
                    } else {
                        Constant.openByActivity(context, adListBean.getType(), adListBean.getLinkUrl(), "main_mode", data);
                        dismiss();
                    }
                }
            }
        });
    }


    public interface DialogCallBack{
        void onSure();
    }


    /**
     * Holds the single image view that both the image loading and the click handling use.
     */
    static
    class ViewHolder {
        ImageView ivAd;

        ViewHolder(View v) {
            ivAd = (ImageView) v.findViewById(R.id.iv);
        }
    }

}
