// Stand-in for the MVVM framework library's ShadowLayout binding adapters (not served by any registry).
package me.goldze.mvvmhabit.binding.viewadapter.shadow;

import com.lihang.ShadowLayout;

/** The ShadowLayout adapters that the generated bindings call; both take colour values. */
public class ViewAdapter {

    public static void setbackColor(ShadowLayout shadowLayout, int color) {
        shadowLayout.setLayoutBackground(color);
    }

    public static void setStrokeColor(ShadowLayout shadowLayout, int color) {
        shadowLayout.setStrokeColor(color);
    }
}
