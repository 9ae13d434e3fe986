/*
 * Scroll view that passes each scroll-position change to one optional listener, after the
 * NestedScrollView base has handled it. Only one listener is held at a time.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {


    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The single listener; it stays null until setOnScrollChanged is called.
     */
    private OnScrollChanged mOnScrollChanged;

    /**
     * Receives the new and old scroll offsets in pixels, in the order new X, new Y, old X, old Y.
     */
    public interface OnScrollChanged{
        void onScroll(int scrollX,int scrollY,int oldX,int oldY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first, so the listener runs after the framework's own
        // scroll bookkeeping.
        super.onScrollChanged(l, t, oldl, oldt);
        if(mOnScrollChanged!=null){
            mOnScrollChanged.onScroll(l,t,oldl,oldt);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setOnScrollChanged(OnScrollChanged onScrollChanged){
        this.mOnScrollChanged=onScrollChanged;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
