package selnovio.com.mylibrary.common;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * The library's shared state: the pending payment (what is being bought and its order number,
 * handed from the payment screens to the WeChat/Alipay callbacks), refresh flags between screens,
 * the WeChat login reply, and image-loading options.
 */
public class Constants {

    /** Event posted when the IM server signs the user out. */
    public static final String RONGYUN_LOGIN_OUT = "yiqi.bazi.rongyun.login_out";

    /** 地支 of each hour 0–23 (23 is 子 again). */
    public static final String[] dizhis = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳",
            "巳", "午", "午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};

    /** Yearly fortune car: credit and price of the ten-month package (1) and the whole year (2). */
    public static final int CAR_CREDIT_1 = 280;
    public static final double CAR_PRICE_1 = 28;
    public static final int CAR_CREDIT_2 = 380;
    public static final double CAR_PRICE_2 = 38;

    // ---- the pending payment ----
    /** Which product the current payment is for (1 mall, 6 hehun, 9 gua, 101 membership …). */
    public static int PAY_TYPE;
    /** Set by the payment callback when the payment succeeded. */
    public static boolean isPay;
    public static String payNo;
    public static String out_trade_no;
    /** True when the current credit purchase started from the first-recharge offer. */
    public static boolean IS_FROM_FIRST;
    public static String packages;
    public static String userString;
    public static String payUserString;
    public static String userInfos;
    public static String array;
    public static int thingId;
    public static String rechargeType;
    public static int brandBuyType;
    public static String HuaJie;
    public static String GiftResult;

    // ---- what to show after a payment / share ----
    public static boolean lookOverHeHun;
    public static boolean lookOverGua;
    public static boolean lookBrand;
    /** 1 while a chart share is pending, 2 once it succeeded. */
    public static int mingGeShare;
    /** 1 success, 2 error, 3 cancel of the last share. */
    public static int ShareCompleteType;

    // ---- refresh flags ----
    public static boolean upMainYunShi;
    public static boolean isDisconnect;
    public static boolean updatePhoneLogin;

    // ---- WeChat login reply ----
    public static String WeiXinCode;
    public static int WeiXinErrCode = -2;

    /** Test accounts (none here): they would pay test prices. */
    public static boolean TextUser(String memberId) {
        return false;
    }

    /** Administrator accounts (none here). */
    public static boolean TextRootUser(String memberId) {
        return false;
    }

    /** True when a service of this app whose class name ends with serviceName is running. */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().endsWith(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /** Counts how often the chart screen was opened. */
    public static void saveOpenCount(Context context) {
        SharedPreferencesUtil.putInt(context, "OpenCount", SharedPreferencesUtil.getInt(context, "OpenCount") + 1);
    }

    public static DisplayImageOptions getImageDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Options that show the given image while loading, for an empty URL and on failure. */
    public static DisplayImageOptions getImageDisplayImageOptionsByLoadingImage(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Options for a user's avatar, drawn with corners of the given radius (px). */
    public static DisplayImageOptions getUserIconDisplayImageOptions(int cornerRadiusPixels) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPixels))
                .build();
    }
}
