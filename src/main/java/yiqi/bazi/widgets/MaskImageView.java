/*
 * Supplies Glide options whose transformation shrinks the loaded bitmap to a quarter of each side
 * and blurs it with three passes of a box filter, so the blurred, lower-resolution copy is what
 * the image view shows.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * An ImageView laid over locked content, showing a blurred copy of what is under it.
 */
public class MaskImageView extends AppCompatImageView {

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Glide options that blur the loaded image. */
    public RequestOptions setGaussBlur() {
        // A fresh options object per call; all BlurTransformation instances compare equal, so
        // Glide treats them as one transformation when caching.
        return new RequestOptions().transform(new BlurTransformation());
    }

    /** A box blur (three passes, close to a Gaussian) on a quarter-size copy. */
    static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "yiqi.bazi.widgets.MaskImageView.Blur";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Result size ignores outWidth and outHeight: a 400×300 source becomes 100×75, and a
            // side under 4 px still yields 1.
            int w = Math.max(1, toTransform.getWidth() / 4);
            int h = Math.max(1, toTransform.getHeight() / 4);
            // The copy is mutable, which setPixels needs, and ARGB_8888, which fixes the four
            // 8-bit channels the blur unpacks.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int pass = 0; pass < 3; pass++) {
                pixels = blur(pixels, w, h, 3);
            }
            small.setPixels(pixels, 0, w, 0, 0, w, h);
            return small;
        }

        /**
         * Each output pixel averages the (2r+1)² neighbours in the input; coordinates outside the
         * image are clamped to the nearest edge pixel, so n is always 49 for r = 3 and edges blend
         * with repeated border colours.
         */
        private static int[] blur(int[] in, int w, int h, int r) {
            int[] out = new int[in.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, red = 0, g = 0, b = 0, n = 0;
                    for (int dy = -r; dy <= r; dy++) {
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        for (int dx = -r; dx <= r; dx++) {
                            int p = in[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                            // The unsigned shift keeps alpha from going negative when the top bit
                            // is set.
                            a += p >>> 24;
                            red += (p >> 16) & 0xff;
                            g += (p >> 8) & 0xff;
                            b += p & 0xff;
                            n++;
                        }
                    }
                    out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return out;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Only the fixed ID goes into the disk key, matching equals and hashCode, which carry
            // no settings.
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}
