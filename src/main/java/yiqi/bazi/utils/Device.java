package yiqi.bazi.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and scale of the device.
 */
public class Device {

    /** The design width that getRate scales from. */
    private static final float DESIGN_WIDTH = 720f;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    /** Screen width over the 720 px design width. */
    public static float getRate(Context context) {
        return getWidth(context) / DESIGN_WIDTH;
    }
}
