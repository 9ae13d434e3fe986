// Stand-in for HtmlText (me.wcy, no registry serves it): loads the images of the HTML for HtmlText.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface HtmlImageLoader {

    void loadImage(String url, Callback callback);

    /** Shown while an image loads. */
    Drawable getDefaultDrawable();

    /** Shown when an image fails to load. */
    Drawable getErrorDrawable();

    /** The widest an image may be drawn, in pixels; 0 or less means no limit. */
    int getMaxWidth();

    /** Whether every image is stretched to getMaxWidth(). */
    boolean fitWidth();

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
