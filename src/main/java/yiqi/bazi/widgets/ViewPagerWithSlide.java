/*
 * A ViewPager whose swipe paging can be switched off with setSlide; paging starts enabled. When it
 * is disabled, both touch hooks return false without calling the ViewPager handlers, so touches
 * pass on to children or parents and pages change only from code.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否可以滑动的viewpager
 */
public class ViewPagerWithSlide extends ViewPager {
    private boolean isSlide = true;

    public ViewPagerWithSlide(Context context) {
        super(context);
    }

    public ViewPagerWithSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Order matters in the short-circuit: with isSlide false, super is never called, so
        // ViewPager starts no drag tracking.
        return isSlide && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSlide && super.onTouchEvent(event);
    }

}
