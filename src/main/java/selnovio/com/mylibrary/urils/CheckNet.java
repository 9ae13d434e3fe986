/*
 * Checks whether an active network is connected and can prompt the user to open the wireless
 * settings. The prompt is an AlertDialog only for an Activity that is not finishing; any other
 * context gets a toast instead.
 */
package selnovio.com.mylibrary.urils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Network state check, and the prompt shown when there is no connection.
 */
public class CheckNet {

    /**
     * False for a null context or a missing service; otherwise true only when an active network
     * exists and reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Offers to open the system network settings (a toast when the context is no live activity). */
    public static void showOpenNetwork(Context context) {
        showOpenNetwork(context, null);
    }

    /** As above; cancelListener runs when the user declines. */
    public static void showOpenNetwork(final Context context, DialogInterface.OnClickListener cancelListener) {
        if (context == null) {
            return;
        }
        // An AlertDialog needs a live activity window, so application or service contexts and
        // finishing activities fall back to the toast.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null cancelListener still leaves the negative button dismissing the dialog, since
        // AlertDialog buttons dismiss after running their listener.
        new AlertDialog.Builder(context)
                .setTitle("网络不可用")
                .setMessage("没有可用的网络连接，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // Started from the dialog's activity context, so the settings screen opens
                        // on top of it.
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", cancelListener)
                .show();
    }
}
