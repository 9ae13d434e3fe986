package selnovio.com.mylibrary.urils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/sp to pixel conversion and screen size.
 */
public class UnitConverterUtils {

    /** Screen width in pixels, set by the main screen at start-up. */
    public static int SCREEN_WIDTH;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getDeviceWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Sets the view's height to the given value in sp. */
    public static void setViewHeigntToSp(Context context, View view, int value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = sp2px(context, value);
            view.setLayoutParams(params);
        }
    }
}
