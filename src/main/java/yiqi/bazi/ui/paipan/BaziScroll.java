/*
 * A ScrollView that prints a line to standard output when a touch goes down or moves, and
 * otherwise scrolls exactly like a plain ScrollView.
 */
package yiqi.bazi.ui.paipan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class BaziScroll extends ScrollView {
    GestureDetector detector;

    public BaziScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("MOVING");
                break;
        }
        // Every event is passed on, so default scrolling and flinging still work; the superclass
        // result decides whether the gesture is consumed.
        return super.onTouchEvent(ev);
    }
}
