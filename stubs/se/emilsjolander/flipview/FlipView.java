// Stand-in for FlipView (se.emilsjolander, no registry serves it): shows one page of a ListAdapter at a time; a
// vertical swipe or flipTo() moves to another page. Pages change without the flip animation.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance,
                        float flipDistancePerPage);
    }

    private final int touchSlop;
    private ListAdapter adapter;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;
    private int currentPage = -1;
    private View pageView;
    private float downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.min(Math.max(currentPage, 0), adapter.getCount() - 1));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes go only to FrameLayout, so the library's orientation attribute has no
        // effect here and flips stay vertical.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        currentPage = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            showPage(adapter.getCount() > 0 ? 0 : -1);
        }
    }

    public void setOnFlipListener(OnFlipListener listener) {
        onFlipListener = listener;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        onOverFlipListener = listener;
    }

    /** Shows the page at index and tells the flip listener. */
    public void flipTo(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) return;
        showPage(index);
        if (onFlipListener != null) onFlipListener.onFlippedToPage(this, index, adapter.getItemId(index));
    }

    private void showPage(int index) {
        currentPage = index;
        View old = pageView;
        pageView = index < 0 ? null : adapter.getView(index, old, this);
        if (pageView != old) {
            if (old != null) removeView(old);
            if (pageView != null) addView(pageView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
            float dy = ev.getY() - downY;
            dragging = false;
            if (Math.abs(dy) > getHeight() / 6f && Math.abs(dy) > touchSlop) {
                boolean previous = dy > 0;
                int target = currentPage + (previous ? -1 : 1);
                if (target >= 0 && target < adapter.getCount()) {
                    flipTo(target);
                } else if (onOverFlipListener != null) {
                    // The mode is always GLOW here. The library reports the mode set on the view
                    // with setOverFlipMode.
                    onOverFlipListener.onOverFlip(this, OverFlipMode.GLOW, previous, Math.abs(dy), getHeight());
                }
            }
        }
        return true;
    }
}
