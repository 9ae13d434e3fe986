/*
 * Makes ViewPager page vertically with two pieces installed by init. A page transformer cancels
 * each page's horizontal offset and applies it vertically instead. Touch coordinates are remapped
 * so the pager's horizontal drag handling sees vertical finger movement.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: pages are laid out by a transformer that cancels the
 * horizontal slide and moves them vertically, and touch events have x and y swapped so vertical
 * drags turn pages.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // For position 0.5, half a page off to the right, translationX of -0.5 × width
                // brings the page back into the column and translationY puts it half a page below.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    /**
     * Changes the event in place, mapping the y share of the height onto x and the x share of the
     * width onto y. In a 400×800 view, (100, 400) becomes (200, 200), and a second call gives back
     * (100, 400).
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout there is no size to scale by, so the event is left as it is.
        if (width <= 0 || height <= 0) return ev;
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the original coordinates, so children that receive the event
        // after an intercept check that returns false see the real touch position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
