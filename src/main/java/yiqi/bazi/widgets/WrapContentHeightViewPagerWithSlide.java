/*
 * When the height spec is not exact, or is exact but zero, it is replaced by an exact spec of the
 * tallest child's natural height plus vertical padding, capped at the limit under AT_MOST. The
 * parent class then measures with that spec.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPagerWithSlide that, unless its height is fixed, takes the height of its tallest page, so
 * it can sit inside a scrolling parent.
 */
public class WrapContentHeightViewPagerWithSlide extends ViewPagerWithSlide {

    public WrapContentHeightViewPagerWithSlide(Context context) {
        super(context);
    }

    public WrapContentHeightViewPagerWithSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY || MeasureSpec.getSize(heightMeasureSpec) == 0) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with the pager's width spec and an unbounded height to
                // get its natural height. Only pages currently attached as children are counted.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            height += getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                // e.g. tallest page 900 + padding 20 under AT_MOST 800 gives 800.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
