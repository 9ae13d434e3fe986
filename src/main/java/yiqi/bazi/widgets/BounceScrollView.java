/*
 * Lets a ScrollView's content be dragged past its top or bottom edge and springs it back on
 * release. At an edge, onTouchEvent moves the single child by translationY at half the finger
 * distance and consumes the event. On lift or cancel it resets the offset and plays a short return
 * animation.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past the top or bottom edge and springs back.
 */
public class BounceScrollView extends ScrollView {

    private View inner;
    private float lastY;
    private boolean moved;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is used, and only if it exists when inflation finishes.
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    float delta = y - lastY;
                    lastY = y;
                    boolean atTop = getScrollY() == 0 && delta > 0;
                    // The bottom edge counts when the scroll offset is at least the child height
                    // minus the view height and the finger moves up.
                    boolean atBottom = getScrollY() >= inner.getMeasuredHeight() - getHeight() && delta < 0;
                    if (atTop || atBottom || moved) {
                        // Halving the movement gives resistance: a 40 px drag moves the content 20
                        // px. While moved is true the content keeps following, even back toward
                        // the edge, until the offset reaches zero again.
                        inner.setTranslationY(inner.getTranslationY() + delta / 2);
                        moved = inner.getTranslationY() != 0;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (inner.getTranslationY() != 0) {
                        TranslateAnimation back = new TranslateAnimation(0, 0, inner.getTranslationY(), 0);
                        back.setDuration(200);
                        // The offset is cleared at once; the TranslateAnimation only draws the
                        // move back from the old offset over 200 ms.
                        inner.setTranslationY(0);
                        inner.startAnimation(back);
                        moved = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
