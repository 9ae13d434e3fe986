package yiqi.bazi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The mall's ScrollView, whose scrolling can be switched off.
 */
public class ShangChengScrollView extends ScrollView {

    private boolean scrollable = true;

    public ShangChengScrollView(Context context) {
        super(context);
    }

    public ShangChengScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShangChengScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** false stops the view from scrolling (and from taking the touch from its children). */
    public void setScroll_false(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
