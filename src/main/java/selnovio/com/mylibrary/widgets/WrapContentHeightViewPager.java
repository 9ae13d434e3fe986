/*
 * Measures every page at the pager's width with unbounded height and, unless the parent fixed the
 * height, makes the pager exactly as tall as its tallest page. The slide flag gates both touch
 * methods, and setSlide can change it at any time.
 */
package selnovio.com.mylibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its tallest page (for wrap_content), whose swiping can be switched off.
 */
public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setSlide(false) is called.
     */
    private boolean slide = true;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false stops the user from swiping between pages. */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With slide false the && short-circuits, so super never sees the event and the pager
        // never intercepts; the touch reaches the page's own views instead.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With slide false the event is reported as unconsumed and the pager does not scroll.
        return slide && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Only pages attached as children at this moment count; for pages 200 and 350 px tall,
        // height ends at 350.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An EXACTLY spec (match_parent or a fixed size) is kept. With AT_MOST 1000 and a tallest
        // page of 350, the pager gets EXACTLY 350. With no children or only zero-height children,
        // the spec is left as given.
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
