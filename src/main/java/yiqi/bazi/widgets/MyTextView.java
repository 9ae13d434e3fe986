/*
 * Text view with the same two on-screen visibility checks that MyImageView has, both based on
 * getGlobalVisibleRect. No state is kept between calls.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Returns true only when getGlobalVisibleRect reports no visible area; when some part shows,
     * the final return !par yields false.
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
     * Also returns true when the view is partly clipped. For example, a 300×50 measured view with
     * a visible rect of 300×20 returns true.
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
