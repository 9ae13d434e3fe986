package selnovio.com.mylibrary.urils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import selnovio.com.mylibrary.ben.DeviceInfo;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;

/**
 * Device and package facts sent with requests: id, version, channel, screen shape.
 */
public class DeviceUtils {

    /** A manifest meta-data value of the application, or "" when absent. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The distribution channel named in the manifest ("" when none). */
    public static String getMarket(Context context) {
        return getAppMetaData(context, "UMENG_CHANNEL");
    }

    /** The id the server gave this device (init reply), else the system's Android id. */
    public static String getDeviceId(Context context) {
        String id = SharedPreferencesUtil.getString(context, "DeviceId");
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** The app's version name. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        String imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.setImei(imei == null ? "" : imei);
        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);
        info.setSdk(Build.VERSION.SDK_INT);
        info.setSystemVersion(Build.VERSION.RELEASE);
        return info;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** True for tall "full screen" devices (aspect ratio of 2:1 or more, roughly). */
    public static boolean isAllScreenDevice(Context context) {
        int[] size = getScreenSize(context);
        int w = Math.min(size[0], size[1]);
        int h = Math.max(size[0], size[1]);
        return w > 0 && (float) h / w >= 1.97f;
    }

    /** 1 for a full-screen (tall) device, 0 otherwise. */
    public static int getScreenType(Context context) {
        return isAllScreenDevice(context) ? 1 : 0;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
