package yiqi.bazi.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * A drawable resource as a bitmap turned by some degrees.
 */
public class RotateImage {

    public static Bitmap rotateImgForDegrees(Resources res, int resId, float degrees) {
        Bitmap source = BitmapFactory.decodeResource(res, resId);
        if (source == null || degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
