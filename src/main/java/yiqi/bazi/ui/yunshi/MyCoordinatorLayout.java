/*
 * A CoordinatorLayout whose touch handling passes to the parent class while isScroll is true.
 */
package yiqi.bazi.ui.yunshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MyCoordinatorLayout extends CoordinatorLayout {

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean isScroll = true;

    // 不改变滚动开关，isScroll 始终为 true
    public void setScroll(boolean scroll) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the touch, so this layout would not consume the gesture.
        if (isScroll) return super.onTouchEvent(event);
        else return false;
    }
}
