/*
 * Lets a row's first child be dragged sideways over its second child, which onLayout pins to the
 * right edge, and settles it fully open or shut on release. onInterceptTouchEvent and onTouchEvent
 * share downX/downY and the dragging flag through startsDrag. open and close animate the content's
 * translationX and report the row to SwipeLayoutManager. The manager's single current row decides
 * whether a new touch may start a swipe here.
 */
package yiqi.bazi.widgets.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose content (first child) slides left to reveal the menu behind it (second child, laid
 * at the right edge). Only one row is open at a time (SwipeLayoutManager).
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Whether the content rests at -menuWidth; onTouchEvent drags from that base, so a move starts
     * from where the row lies.
     */
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without this flag the getChildDrawingOrder override below is not consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    private View content() {
        return getChildAt(0);
    }

    private int menuWidth() {
        // This is 0 when there is no menu child, so translations clamp to 0 and the row cannot
        // open.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int w = menu.getMeasuredWidth();
            // The menu is placed after FrameLayout's own layout, overriding any gravity, and keeps
            // its measured height from the top.
            menu.layout(getWidth() - w, 0, getWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The content is drawn (and touched) above the menu without reordering the children.
        return (drawingPosition + 1) % childCount;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // While another row is open the gesture is taken here and that row is closed, so
                // this gesture goes to this row's onTouchEvent instead of its children.
                if (!SwipeLayoutManager.getInstance().isSwipeable(this)) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Starts a drag once the move has gone past the touch slop, more across than down, and keeps the
     * parent from taking the rest of the gesture. Returns whether the row is dragging.
     */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // With a slop of 8 px, a move of 10 px across and 4 px down starts a drag, but 10 px
        // across and 12 px down does not; once set, dragging stays true for the rest of the
        // gesture.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a menu child the row acts as a plain FrameLayout.
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what makes the later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    float base = open ? -menuWidth() : 0;
                    // Worked: with a 120 px menu and the row open, a finger moved +50 px gives
                    // -120 + 50 = -70, which lies inside [-120, 0]; a move of +200 px clamps to 0.
                    content().setTranslationX(Math.max(-menuWidth(), Math.min(0, base + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half the menu width the row snaps open, otherwise shut: with a 120 px
                    // menu, -70 opens because 70 > 60. A tap without a drag leaves the row where
                    // it was.
                    if (-content().getTranslationX() > menuWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void open() {
        // The animation runs on its own, but open is set and the manager told at once, before the
        // row arrives.
        content().animate().translationX(-menuWidth()).setDuration(200);
        open = true;
        SwipeLayoutManager.getInstance().setCurrentLayout(this);
    }

    public void close() {
        content().animate().translationX(0).setDuration(200);
        open = false;
        SwipeLayoutManager.getInstance().clearCurrentLayout();
    }
}
