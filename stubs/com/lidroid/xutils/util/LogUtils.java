// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any Maven registry): logging.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String content) {
        Log.e("xUtils", content);
    }
}
