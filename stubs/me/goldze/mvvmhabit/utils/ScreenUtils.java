// Stand-in for the MVVM framework library's screen helper (not served by any registry).
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public class ScreenUtils {

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
