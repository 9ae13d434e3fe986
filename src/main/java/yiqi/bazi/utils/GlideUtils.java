package yiqi.bazi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading with Glide.
 */
public class GlideUtils {

    public interface GifListener {
        void gifPlayComplete();
    }

    /** Loads a URL, file path or resource id into the view. */
    public static void loadImageView(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /** Loads the image cropped to the view with rounded corners of radius px. */
    public static void loadImageView(Context context, Object model, ImageView imageView, int radius) {
        Glide.with(context).load(model).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /** Loads an animated GIF (URL or resource id) into the view. */
    public static void loadGif(Context context, Object model, ImageView imageView) {
        Glide.with(context).asGif().load(model).into(imageView);
    }

    /** Plays a GIF once and reports when it has played through. */
    public static void loadOneTimeGif(Context context, Object model, ImageView imageView, final GifListener listener) {
        Glide.with(context).asGif().load(model).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        if (listener != null) {
                            listener.gifPlayComplete();
                        }
                    }
                });
                return false;
            }
        }).into(imageView);
    }
}
