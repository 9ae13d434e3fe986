// Stand-in for the MVVM framework library's view snapshot helpers (not served by any registry).
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** Draws the view, on white, into a bitmap of its size. */
    private static Bitmap viewBitmap(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Saves a picture of the view as a PNG in the cache folder and returns its path, or null. */
    public static String getShareBitmapToView(Context context, View view) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            viewBitmap(view).compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves a picture of the view to the photo gallery. */
    public static void saveShareBitmapToView(Context context, View view) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), viewBitmap(view),
                "share_" + System.currentTimeMillis(), null);
    }
}
