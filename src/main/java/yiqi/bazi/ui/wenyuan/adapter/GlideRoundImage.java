/*
 * A Glide bitmap transformation that redraws an image with rounded corners at the source's own
 * size. The constructor turns a dp radius into pixels using the system display density. transform
 * then sends each bitmap through roundCrop, which paints the source onto an ARGB_8888 bitmap
 * through a clamped shader shaped as a rounded rectangle.
 */
package yiqi.bazi.ui.wenyuan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundImage extends BitmapTransformation {

    /**
     * Per instance, so each transform draws with the radius given to its own constructor.
     */
    private float radius = 6.0f;

    public GlideRoundImage(Context context) {
        // Defaults to a 4dp radius.
        this(context, 4);
    }


    public GlideRoundImage(Context context, int dp) {
        Resources r = Resources.getSystem();
        // Uses system-wide display metrics, not the given Context. For example, 6dp at density 2.0
        // becomes a 12-pixel radius.
        float pixels = (dp * r.getDisplayMetrics().density);
        radius = pixels;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int i1) {
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of matching size when one is available. A fresh bitmap is created
        // only if the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
