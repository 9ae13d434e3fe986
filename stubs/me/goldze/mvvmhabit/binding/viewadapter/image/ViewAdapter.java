// Stand-in for the MVVM framework library's ImageView binding adapters (not served by any registry).
package me.goldze.mvvmhabit.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** The ImageView adapters that the generated bindings call. */
public class ViewAdapter {

    /**
     * Loads url with Glide (placeholderRes while loading, errorRes on failure); without a url shows
     * the drawable resId, if any.
     */
    public static void setImageUri(ImageView imageView, String url, int placeholderRes, int errorRes, int resId) {
        if (TextUtils.isEmpty(url)) {
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /** Loads url with Glide, cropped to a circle. */
    public static void setImageCircleUri(ImageView imageView, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            }
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).circleCrop())
                .into(imageView);
    }

    /** A drawable resource; 0 clears the image. */
    public static void setSrc(ImageView imageView, int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }
}
