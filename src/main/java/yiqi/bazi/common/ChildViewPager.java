/*
 * Keeps horizontal paging inside a scrolling parent and detects taps. onTouchEvent records the
 * down point, asks the parent not to intercept while more than one child exists, and on release
 * compares the travel with an 8 dp slop to fire OnSingleTouchListener; every event still goes on
 * to ViewPager's own handling.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager inside a scrolling parent: it keeps the touch while it pages, and reports a tap
 * (a touch that did not move) to its OnSingleTouchListener.
 */
public class ChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private final PointF down = new PointF();
    private OnSingleTouchListener onSingleTouchListener;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.onSingleTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down.set(event.getX(), event.getY());
                // With a single child there is nothing to page, so the parent keeps the right to
                // scroll.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 8 dp converted to pixels; at a density of 3.0 the slop is 24 px, so a release 10
                // px from the down point still counts as a tap.
                float slop = 8 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - down.x) < slop && Math.abs(event.getY() - down.y) < slop
                        && onSingleTouchListener != null) {
                    onSingleTouchListener.onSingleTouch();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
