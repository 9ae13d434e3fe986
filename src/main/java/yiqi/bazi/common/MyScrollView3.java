package yiqi.bazi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position changes, and whether it has reached the end, to a
 * ScrollViewListener.
 */
public class MyScrollView3 extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView3 scrollView, int x, int y, int oldx, int oldy);

        /** Called after each scroll change: true when the view is scrolled to (within 20 px of) its end. */
        void onScrollBotton(boolean isBotton);
    }

    private ScrollViewListener scrollViewListener;

    public MyScrollView3(Context context) {
        super(context);
    }

    public MyScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            scrollViewListener.onScrollBotton(getHeight() + y >= computeVerticalScrollRange() - 20);
        }
    }
}
