/*
 * Makes a ListView ignore touch. Move events are consumed before dispatch, and the view intercepts
 * every event from its children and then consumes it itself, so rows get no taps and the list does
 * not scroll under touch.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class UnClickListView extends ListView {
    public UnClickListView(Context context) {
        super(context);
    }

    public UnClickListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnClickListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 滑动时直接返回true，消费掉事件，不让列表滚动
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true without calling super claims the gesture but runs none of ListView's
        // click or scroll handling.
        return true;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps the child rows from receiving any touch.
        return true;
    }
}
