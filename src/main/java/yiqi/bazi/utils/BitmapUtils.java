package yiqi.bazi.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /** The part of a screen capture that lies under the view (for blurring behind it). */
    public static Bitmap getDstArea(Bitmap capture, View view) {
        if (capture == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = Math.max(0, Math.min(location[0], capture.getWidth() - 1));
        int y = Math.max(0, Math.min(location[1], capture.getHeight() - 1));
        int w = Math.max(1, Math.min(view.getWidth(), capture.getWidth() - x));
        int h = Math.max(1, Math.min(view.getHeight(), capture.getHeight() - y));
        return Bitmap.createBitmap(capture, x, y, w, h);
    }
}
