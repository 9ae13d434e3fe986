/*
 * Logs messages at error level under one fixed tag, and writes "null" when the message is null.
 */
package selnovio.com.mylibrary.urils;

import android.util.Log;

/**
 * Short debug log.
 */
public class L {

    private static final String TAG = "selnovio";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
