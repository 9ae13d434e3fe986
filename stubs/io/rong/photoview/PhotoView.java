// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): the photo view of IMKit, here a plain
// ImageView without zoom.
package io.rong.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
