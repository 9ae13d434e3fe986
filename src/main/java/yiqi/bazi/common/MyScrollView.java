/*
 * ScrollView that refuses to take over touches that start as mostly horizontal swipes, leaving
 * them to its children. Interception requires both ScrollView's own decision and the gesture
 * detector's verdict. The shared canScroll flag latches to false as soon as one scroll step is
 * more horizontal than vertical. It is reset to true only when a finger-up event reaches the
 * interception method.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private boolean canScroll;
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        canScroll = true;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        canScroll = true;
    }

    public MyScrollView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        canScroll = true;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int aciton = ev.getAction();
        // Resetting on ACTION_UP lets the next gesture be judged from scratch.
        if(aciton == MotionEvent.ACTION_UP){
            canScroll = true;
        }
        // Because of the short-circuit, the detector is only fed events for which ScrollView
        // itself wants to intercept.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    /**
     * 上下滑动的监听，在其中设置过度滑动不会左右滑动
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once false, the flag stays false for the rest of the gesture, even if later movement
            // is vertical.
            if(canScroll){
                // The distances are the movement since the previous scroll event. For example, dx
                // = 10 and dy = 4 turns interception off, and equal values count as vertical.
                if(Math.abs(distanceY) >= Math.abs(distanceX)){
                    canScroll = true;
                }else{
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }
}
