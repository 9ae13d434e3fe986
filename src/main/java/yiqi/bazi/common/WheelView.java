/*
 * A wheel picker that keeps a current item index and a pixel scrollingOffset; drawing places the
 * current item at the centre, shifted by the offset. Drags reach doScroll through the gesture
 * detector. doScroll adds to the offset, and each time the offset passes a whole item height it
 * moves the current item the other way and takes that height back off. Flings run a Scroller whose
 * steps feed doScroll in the same way. When a finger lifts without a fling, or a fling runs out,
 * justify snaps to the nearest item and sets the offset to 0.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: shows five items of a WheelAdapter with the current one in the middle,
 * scrolls and flings with the finger and settles on an item. Listeners hear about item changes
 * and about scrolling starting and finishing.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Pixel shift of the drawn items from their rest position; a positive value moves them down,
     * toward earlier items.
     */
    private int scrollingOffset;
    /**
     * Set while a drag or fling is in progress, so scrolling listeners hear start and finish only
     * once per scroll.
     */
    private boolean scrolling;
    /**
     * Scroller position at the previous fling step; the difference to the next position is that
     * step's delta.
     */
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during a fling stops it; flingStep then finds the scroller finished and
                // settles the wheel.
                if (scrolling) {
                    scroller.forceFinished(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts from the wheel's absolute pixel position. It is bounded by the
                // total item height when not cyclic, and by Integer.MAX_VALUE each way when
                // cyclic.
                lastScrollY = currentItem * getItemHeight() + scrollingOffset;
                int maxY = cyclic ? 0x7FFFFFFF : adapter.getItemsCount() * getItemHeight();
                int minY = cyclic ? -maxY : 0;
                // The velocity is halved and negated, and flingStep feeds lastScrollY minus the
                // new position, so a downward flick moves items down just as a drag does.
                scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
                post(flingStep);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the index inside the new adapter's range; an empty adapter leaves it at 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(adapter.getItemsCount() - 1, 0);
        }
        // Resets the offset so the new items are drawn at rest.
        scrollingOffset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // This wrap also works for negative indexes: -1 with 12 items becomes 11. When not
            // cyclic, out-of-range indexes are simply ignored.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only real changes, getting the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemHeight() {
        // A fifth of the height, at least 1 so divisions by it work before layout, when the height
        // is still 0.
        return Math.max(getHeight() / VISIBLE_ITEMS, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = currentPaint.getFontMetrics();
        // Each slot is twice the text height, so the wheel asks for ten text heights. The width
        // fits maxLength plus two digit widths.
        int itemHeight = (int) ((fm.descent - fm.ascent) * 2);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        int maxLength = adapter != null ? Math.max(adapter.getMaximumLength(), 2) : 4;
        int width = resolveSize((int) (currentPaint.measureText("0") * (maxLength + 2)), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        float cx = getWidth() / 2f;
        Paint.FontMetrics fm = currentPaint.getFontMetrics();
        // Shifts the baseline so each text is centred on its row's y rather than resting on it.
        float baseline = -(fm.ascent + fm.descent) / 2;
        int count = adapter.getItemsCount();
        // Seven rows (-3 to 3), one beyond each end of the five visible, so rows sliding in at the
        // edges are drawn during a scroll.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset + baseline;
            // Only the centred item at rest uses the black paint; while moving, every row is grey.
            canvas.drawText(text, cx, y, i == 0 && scrollingOffset == 0 ? currentPaint : textPaint);
        }
        // The two lines frame the middle slot, one item height tall.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // Returning true keeps the touch stream coming. A release that the detector does not turn
        // into a fling settles the wheel here.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** Moves the wheel by delta pixels, changing the current item every item height. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Example with an item height of 40 and current item 3: an offset of 90 gives 2 steps,
        // position 1, and a remaining offset of 10.
        int steps = scrollingOffset / itemHeight;
        int position = currentItem - steps;
        int count = adapter.getItemsCount();
        // When not cyclic, the wheel stops at the first or last item but may overshoot by half an
        // item. With current item 1 and an offset of 90, it clamps to position 0 and an offset of
        // 60, which leaves 20 once one step is taken off.
        if (!cyclic) {
            if (position < 0) {
                steps = currentItem;
                position = 0;
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2 + steps * itemHeight);
            } else if (position >= count) {
                steps = currentItem - count + 1;
                position = count - 1;
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2 + steps * itemHeight);
            }
        }
        // Saved because a changing listener that calls setAdapter would reset scrollingOffset to
        // 0.
        int offset = scrollingOffset;
        if (position != currentItem) {
            setCurrentItem(position);
        }
        scrollingOffset = offset - steps * itemHeight;
        if (scrollingOffset > getHeight()) {
            scrollingOffset = getHeight();
        }
        invalidate();
    }

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                // Scroller positions run opposite to the offset, so the previous position minus
                // the current one is the delta.
                doScroll(lastScrollY - y);
                lastScrollY = y;
                post(this);
            } else {
                justify();
            }
        }
    };

    /** Settles on the nearest item and ends the scroll. */
    private void justify() {
        int itemHeight = getItemHeight();
        // When more than half an item off, the wheel scrolls the rest of the way to the neighbour:
        // an offset of 25 with a height of 40 scrolls 15 more, steps one item and leaves 0.
        // Otherwise, including the exact half-item overshoot at either end, it snaps back to the
        // current item.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        finishScrolling();
    }
}
