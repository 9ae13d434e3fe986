/*
 * Adds two checks that use getGlobalVisibleRect to test whether this image view is hidden or
 * clipped on screen. Neither check stores state, so both can be called at any time, though they
 * are only meaningful once the view is laid out.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns true when getGlobalVisibleRect reports no visible area. When some area is visible,
     * the code falls through to return !par, which is false.
     */
    public boolean isCover() {
        Rect rect = new Rect();
        boolean par = getGlobalVisibleRect(rect);
        if (!par || rect.width() < 0 || rect.height() < 0) {
            return true;
        }
        return !par;
    }


    /**
     * Returns true when the view is not visible at all or is partly clipped. For example, a
     * 200×100 measured view whose visible rect is 200×60 returns true.
     */
    protected boolean isCover2() {
        Rect rect = new Rect();
        boolean par = getGlobalVisibleRect(rect);
        if (!par || rect.width() < getMeasuredWidth() || rect.height() < getMeasuredHeight()) {
            return true;
        }
        return !par;
    }
}
