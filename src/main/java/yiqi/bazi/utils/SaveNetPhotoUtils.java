/*
 * Saves an image given by an http(s) address or a data: URL into the device's shared pictures
 * collection. savePhoto works on a new background thread: load turns the address into a Bitmap,
 * insert creates a MediaStore entry and writes the bitmap into it as JPEG, and a toast posted back
 * to the main looper reports the outcome. Any exception along the way counts as a failure and is
 * not thrown.
 */
package yiqi.bazi.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from the network (or a data: URL) into the phone's pictures.
 */
public class SaveNetPhotoUtils {

    public static void savePhoto(final Context context, final String url) {
        // A null or empty address returns at once, and no toast is shown.
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    Bitmap bitmap = load(url);
                    saved = bitmap != null && insert(context, bitmap);
                } catch (Exception e) {
                    saved = false;
                }
                final boolean ok = saved;
                // Toasts must be shown on the main thread, so the result is handed to a Handler
                // bound to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, ok ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    static Bitmap load(String url) throws Exception {
        if (url.startsWith("data:")) {
            // Everything after the first comma is Base64-decoded; with no comma, indexOf gives -1,
            // so the whole string is decoded.
            byte[] bytes = android.util.Base64.decode(url.substring(url.indexOf(',') + 1), android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // decodeStream returns null for data that is not an image, and savePhoto counts that as a
        // failure; the finally block disconnects whether or not decoding succeeds.
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }

    static boolean insert(Context context, Bitmap bitmap) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means no entry was created, so nothing is written.
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Quality 95 is on JPEG's 0..100 scale; compress's result becomes the method's result,
            // and the stream is closed afterwards.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
