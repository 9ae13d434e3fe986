package selnovio.com.mylibrary.urils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Bitmap helpers: decoding resources, caching downloaded images, and saving views as share images.
 */
public class BitmapUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A directory of the app's external files (internal files when there is none), created if needed. */
    public static File getFilesDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The cache file name of an image URL: a hash of the whole URL, then its last path segment, so
     * ".../a/x.gif" and ".../b/x.gif" get separate files.
     */
    public static String cacheName(String url) {
        String[] split = url.split("/");
        return Integer.toHexString(url.hashCode()) + "_" + split[split.length - 1];
    }

    /**
     * Shows the image of url through ImageLoader in place of an unreadable cached file, which is
     * deleted so that the next showing fetches it again. Null options are ImageLoader's defaults.
     */
    public static void displayInstead(String url, File file, ImageView imageView, DisplayImageOptions options) {
        if (file != null) {
            file.delete();
        }
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** Decodes a resource at 1/inSampleSize of its size, in RGB_565. */
    public static Bitmap CreateBitamp(Resources res, int resId, int inSampleSize) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(res, resId, opt);
    }

    /** Decodes a resource in RGB_565 (half the memory of ARGB). */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }

    /** Sets a resource image as the view's background, decoded with readBitMap. */
    public static void setImageViewBg(Context context, ImageView imageView, int resId) {
        Bitmap bitmap = readBitMap(context, resId);
        if (imageView != null && bitmap != null) {
            imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    public static Drawable getDrawableFromBitmap(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /** Decodes an image file, or null. */
    public static Bitmap getShareBitamp(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Downloads the image at url into file (in the background) and shows it in imageView; a GIF
     * plays as a GifDrawable.
     */
    public static void displayImage(final String url, final File file, final ImageView imageView) {
        if (url == null || file == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!download(url, file)) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        show(file, imageView);
                    }
                });
            }
        }).start();
    }

    private static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        File tmp = new File(file.getPath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            try {
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void show(File file, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            if (file.getName().toLowerCase().endsWith(".gif")) {
                imageView.setImageDrawable(new GifDrawable(file.getAbsolutePath()));
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Draws the view into a bitmap of its current size. */
    private static Bitmap viewToBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            w = Math.max(1, view.getMeasuredWidth());
            h = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a JPEG in the "share" files directory and returns its path (null on failure). */
    public static String saveShareBitmapToBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getFilesDir(context, "share"), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves what the view shows as a JPEG share image and returns its path. */
    public static String saveShareBitmapToView(Context context, View view, String fileName) {
        return saveShareBitmapToBitmap(context, viewToBitmap(view), fileName);
    }

    /** Saves what the view shows as a JPEG in the "images" files directory and returns its path. */
    public static String saveBitmapToView(Context context, View view, String fileName) {
        File file = new File(getFilesDir(context, "images"), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            viewToBitmap(view).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
