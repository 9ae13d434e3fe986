/*
 * Runs one touch gesture at a time: onInterceptTouchEvent records where it began, finds the row's
 * front view and schedules the long-press open, then claims the gesture once a horizontal drag
 * passes the touch slop. onTouchEvent moves the claimed front view with the finger and hands the
 * release to finishSwipe, which dismisses the row, opens it or snaps it back. downX, downY,
 * downPosition, frontView and swiping describe the current gesture; openedPosition tracks the
 * single open row across gestures. Positions are adapter positions including headers, and the
 * header count is subtracted only when reporting to the listener.
 */
package yiqi.bazi.swipelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import yiqi.bazi.R;

/**
 * A ListView whose rows slide sideways: each row has a front view (id from the swipeFrontView
 * attribute) over a back view. Swiping the front view reveals the
 * back view (action reveal) or removes the row (action dismiss); tapping the front of a closed row
 * is reported, and a tap while a row is open closes it.
 */
public class SwipeListView extends ListView {

    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;
    public static final int SWIPE_ACTION_REVEAL = 0;
    public static final int SWIPE_ACTION_DISMISS = 1;

    private int frontViewId;
    private int swipeMode = SWIPE_MODE_BOTH;
    private int swipeActionLeft = SWIPE_ACTION_REVEAL;
    private float offsetLeft;
    private long animationTime = 200;
    private boolean openOnLongPress = true;
    private BaseSwipeListViewListener listener;

    /**
     * Posted on each down and cancelled by a move past the slop, by a swipe starting or by an up.
     * It opens the row to the left like a swipe would, and sets openedByLongPress so the up that
     * ends the same press does not close it again.
     */
    private final Runnable longPressOpen = new Runnable() {
        @Override
        public void run() {
            if (frontView != null && !swiping && downPosition != openedPosition) {
                closeOpenedItems();
                frontView.animate().translationX(-openDistance()).setDuration(animationTime);
                openedPosition = downPosition;
                openedByLongPress = true;
                if (listener != null) {
                    listener.onOpened(downPosition - getHeaderViewsCount(), false);
                }
            }
        }
    };

    /**
     * Distance in pixels a finger may move before the touch counts as a drag, scaled for the
     * screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private int downPosition = INVALID_POSITION;
    private View frontView;
    private int openedPosition = INVALID_POSITION;
    private boolean openedByLongPress;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without attributes frontViewId stays 0, so front() falls back to the whole row.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
            frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
            a.recycle();
        }
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    /** How much of the row stays covered by the front view when a row is opened to the left. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
        this.openOnLongPress = openOnLongPress;
    }

    /** Closes the row that is open, if any. */
    public void closeOpenedItems() {
        if (openedPosition != INVALID_POSITION) {
            // getChildAt counts only visible children, hence the subtraction; a row scrolled off
            // screen gives null, and the state is still cleared and onClosed still reported.
            View row = getChildAt(openedPosition - getFirstVisiblePosition());
            View front = row == null ? null : front(row);
            if (front != null) {
                front.animate().translationX(0).setDuration(animationTime);
            }
            int closed = openedPosition;
            openedPosition = INVALID_POSITION;
            if (listener != null) {
                listener.onClosed(closed - getHeaderViewsCount(), false);
            }
        }
    }

    private View front(View row) {
        View front = frontViewId != 0 ? row.findViewById(frontViewId) : null;
        return front != null ? front : row;
    }

    /**
     * Width minus offsetLeft, never negative: with width 1080 and offsetLeft 200 the front moves
     * 880 px.
     */
    private float openDistance() {
        return Math.max(getWidth() - offsetLeft, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeMode == SWIPE_MODE_NONE) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                openedByLongPress = false;
                // A new down resets the gesture state and cancels any long press still pending
                // from the previous gesture.
                downPosition = pointToPosition((int) downX, (int) downY);
                View row = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                frontView = row == null ? null : front(row);
                removeCallbacks(longPressOpen);
                if (openOnLongPress && frontView != null && swipeMode != SWIPE_MODE_NONE) {
                    postDelayed(longPressOpen, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressOpen);
                }
                // Claims the drag when it is mostly horizontal and allowed by the mode: left
                // unless the mode is right-only, right unless left-only. On the row already open
                // either direction is allowed, so it can be pushed back. Returning true sends the
                // rest of the gesture to onTouchEvent, and parents are asked not to intercept it.
                if (frontView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && ((dx < 0 && swipeMode != SWIPE_MODE_RIGHT) || (dx > 0 && swipeMode != SWIPE_MODE_LEFT)
                        || downPosition == openedPosition)) {
                    swiping = true;
                    removeCallbacks(longPressOpen);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down can reach here directly, so the same gesture state is recorded.
                onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping && frontView != null) {
                    // The drag starts from the row's current place, -openDistance if it is open.
                    // With openDistance 1000, an open row dragged 300 px right sits at -700.
                    // Left-only mode keeps x within [-openDistance, 0]; the other modes bound only
                    // the left side.
                    float base = downPosition == openedPosition ? -openDistance() : 0;
                    float x = Math.min(0, Math.max(-openDistance(), base + ev.getX() - downX));
                    if (swipeMode == SWIPE_MODE_RIGHT || swipeMode == SWIPE_MODE_BOTH) {
                        x = Math.max(-openDistance(), base + ev.getX() - downX);
                    }
                    frontView.setTranslationX(x);
                    return true;
                }
                // Moves that reach this method before the drag is claimed are checked again here,
                // so a swipe can still start.
                if (!swiping && onInterceptTouchEvent(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressOpen);
                if (swiping && frontView != null) {
                    swiping = false;
                    finishSwipe();
                    return true;
                }
                // An up while a row is open is consumed without a click and closes that row,
                // unless this very press opened it by long press.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && openedPosition != INVALID_POSITION) {
                    if (!openedByLongPress) {
                        closeOpenedItems();
                    }
                    return true;
                }
                // A click is reported only when the finger stayed within the slop on both axes.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION && listener != null
                        && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    listener.onClickFrontView(downPosition - getHeaderViewsCount());
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void finishSwipe() {
        float x = frontView.getTranslationX();
        // The row opens or dismisses past a third of openDistance: with 900 px, beyond 300 px
        // either way.
        boolean open = Math.abs(x) > openDistance() / 3;
        // Dismiss applies to left swipes only; the front jumps back to 0 at once and
        // openedPosition is left unchanged.
        if (open && x < 0 && swipeActionLeft == SWIPE_ACTION_DISMISS) {
            frontView.setTranslationX(0);
            if (listener != null) {
                listener.onDismiss(new int[]{downPosition - getHeaderViewsCount()});
            }
            return;
        }
        if (open) {
            // Another open row is closed first, so openedPosition never loses track of an open
            // row.
            if (openedPosition != INVALID_POSITION && openedPosition != downPosition) {
                closeOpenedItems();
            }
            frontView.animate().translationX(x < 0 ? -openDistance() : openDistance()).setDuration(animationTime);
            openedPosition = downPosition;
            if (listener != null) {
                listener.onOpened(downPosition - getHeaderViewsCount(), x > 0);
            }
        } else {
            frontView.animate().translationX(0).setDuration(animationTime);
            // onClosed is reported only when the row released was the open one.
            if (openedPosition == downPosition) {
                openedPosition = INVALID_POSITION;
                if (listener != null) {
                    listener.onClosed(downPosition - getHeaderViewsCount(), x < 0);
                }
            }
        }
    }
}
