// Stand-in for the MVVM framework library's unit conversion (not served by any registry).
package me.goldze.mvvmhabit.utils;

import android.content.res.Resources;

public class ConvertUtils {

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
