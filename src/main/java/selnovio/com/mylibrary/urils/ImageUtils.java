package selnovio.com.mylibrary.urils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Image files: the image cache directory and saving bitmaps.
 */
public class ImageUtils {

    /** The directory where downloaded images are cached. */
    public static File getAlbumFilesDir(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }

    /** Saves the bitmap as a JPEG path/fileName; returns the file, or null on failure. */
    public static File saveFile(Bitmap bitmap, String fileName, String path) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
