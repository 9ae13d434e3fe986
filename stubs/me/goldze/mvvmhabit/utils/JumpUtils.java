// Stand-in for the MVVM framework library's navigation helper (not served by any registry).
package me.goldze.mvvmhabit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class JumpUtils {

    /** Opens this app's page in the app market, to rate or update it. */
    public static void toComment2(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装应用市场");
        }
    }
}
