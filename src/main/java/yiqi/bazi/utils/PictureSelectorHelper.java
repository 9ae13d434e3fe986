package yiqi.bazi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picture picker's style, its "crop" step (the picked image is kept whole) and its
 * compression (JPEG at quality 80).
 */
public class PictureSelectorHelper {

    public static PictureSelectorStyle getStyle(Context context) {
        return new PictureSelectorStyle();
    }

    /** Hands the picked image back as the crop result, unchanged. */
    public static class ImageCropEngine implements CropFileEngine {

        private final Context context;

        public ImageCropEngine(Context context, PictureSelectorStyle style) {
            this.context = context;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_OK;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri);
                 OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            } catch (Exception e) {
                resultCode = Activity.RESULT_CANCELED;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Re-encodes each picked image as a JPEG in the cache. */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            for (Uri uri : source) {
                String key = uri.toString();
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    call.onCallback(key, file.getAbsolutePath());
                } catch (Exception e) {
                    call.onCallback(key, null);
                }
            }
        }
    }
}
