package yiqi.bazi.common;

import android.content.Context;
import android.util.AttributeSet;

import yiqi.bazi.widgets.ViewPagerWithSlide;

/**
 * ViewPager whose swiping can be switched off; the same pager as ViewPagerWithSlide, under the
 * name the word-library layout uses.
 */
public class CustomScrollViewPager extends ViewPagerWithSlide {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
