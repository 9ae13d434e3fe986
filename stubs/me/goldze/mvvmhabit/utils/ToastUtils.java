// Stand-in for the MVVM framework library's toast helper (not served by any registry).
package me.goldze.mvvmhabit.utils;

public class ToastUtils {

    /** Shows a short toast (on the main thread, whatever thread calls). */
    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
