/*
 * Tracks the list position itself by adding the dx and dy of every onScrolled call into offsetX
 * and offsetY, and bases all page math on those sums, using the view's width or height as the page
 * size. The scroll listener records the offset at the first drag of a gesture. When the list goes
 * idle it either reports the page after the helper's own animated scroll or snaps. The fling
 * listener takes flings and snaps by direction, and the settling flag tells these two kinds of
 * idle apart.
 */
package yiqi.bazi.widgets.horzonalpage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll a whole page at a time. After a drag or fling ends the list settles
 * on the nearest page (a fling or a drag past a quarter page moves one page on), and the listener
 * hears the page index whenever it changes. Call setUpRecycleView first and updateLayoutManger
 * again whenever the layout manager is replaced.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    /**
     * NULL means the layout manager scrolls neither way, and flings and idle snapping are then
     * left alone.
     */
    private enum ORIENTATION {HORIZONTAL, VERTICAL, NULL}

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private ORIENTATION mOrientation = ORIENTATION.HORIZONTAL;

    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Offset when the current gesture began; firstTouch lets only the first drag after an idle set
     * it.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Last page reported; because it starts at 0, page 0 is never reported on its own.
     */
    private int lastPage = 0;
    private boolean firstTouch = true;
    /**
     * True while a smoothScrollBy started here is running; a new drag clears it, so the next idle
     * snaps instead.
     */
    private boolean settling = false;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) settling = false;
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && firstTouch) {
                firstTouch = false;
                startX = offsetX;
                startY = offsetY;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mOrientation != ORIENTATION.NULL) {
                firstTouch = true;
                if (settling) {
                    settling = false;
                    notifyPage();
                    return;
                }
                snap(0);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            offsetX += dx;
            offsetY += dy;
        }
    };

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if (mOrientation == ORIENTATION.NULL) return false;
            int v = mOrientation == ORIENTATION.VERTICAL ? velocityY : velocityX;
            snap(v);
            // Returning true consumes the fling, so RecyclerView runs no fling of its own.
            return true;
        }
    };

    public void setUpRecycleView(RecyclerView recycleView) {
        if (recycleView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.setOnFlingListener(null);
        }
        mRecyclerView = recycleView;
        mRecyclerView.setOnFlingListener(flingListener);
        mRecyclerView.addOnScrollListener(scrollListener);
        updateLayoutManger();
    }

    /** Reads the orientation from the RecyclerView's current layout manager and resets the offsets. */
    public void updateLayoutManger() {
        if (mRecyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // A missing manager defaults to horizontal; vertical is checked before horizontal, so a
        // manager that scrolls both ways pages vertically.
        if (layoutManager == null) {
            mOrientation = ORIENTATION.HORIZONTAL;
        } else if (layoutManager.canScrollVertically()) {
            mOrientation = ORIENTATION.VERTICAL;
        } else if (layoutManager.canScrollHorizontally()) {
            mOrientation = ORIENTATION.HORIZONTAL;
        } else {
            mOrientation = ORIENTATION.NULL;
        }
        // Offsets restart from zero, matching a list that has not scrolled.
        offsetX = 0;
        offsetY = 0;
        startX = 0;
        startY = 0;
        lastPage = 0;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** Index of the page the list currently shows. */
    public int getPageIndex() {
        int size = pageSize();
        if (size <= 0) return 0;
        int offset = mOrientation == ORIENTATION.VERTICAL ? offsetY : offsetX;
        // Rounds to the nearest page: with 400 px pages, an offset of 590 gives page 1 and 610
        // gives page 2.
        return Math.round(offset / (float) size);
    }

    public int getPageCount() {
        if (mRecyclerView == null) return 0;
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof HorizontalPageLayoutManager) {
            return ((HorizontalPageLayoutManager) lm).getTotalPageCount();
        }
        int size = pageSize();
        if (size <= 0) return 0;
        int range = mOrientation == ORIENTATION.VERTICAL
                ? mRecyclerView.computeVerticalScrollRange() : mRecyclerView.computeHorizontalScrollRange();
        // Ceiling of range over page size, at least 1: a 1000 px range in 400 px pages gives 3.
        return Math.max(1, (range + size - 1) / size);
    }

    /** Scrolls to the page, smoothly, and reports it once there. */
    public void scrollToPosition(int page) {
        if (mRecyclerView == null) return;
        int size = pageSize();
        int target = Math.max(0, page) * size;
        // Marks the scroll as the helper's own, so at idle the page is reported rather than
        // snapped.
        settling = true;
        if (mOrientation == ORIENTATION.VERTICAL) {
            mRecyclerView.smoothScrollBy(0, target - offsetY);
        } else {
            mRecyclerView.smoothScrollBy(target - offsetX, 0);
        }
    }

    private int pageSize() {
        if (mRecyclerView == null) return 0;
        return mOrientation == ORIENTATION.VERTICAL ? mRecyclerView.getHeight() : mRecyclerView.getWidth();
    }

    private void snap(int velocity) {
        int size = pageSize();
        if (size <= 0 || mRecyclerView == null) return;
        int offset = mOrientation == ORIENTATION.VERTICAL ? offsetY : offsetX;
        int start = mOrientation == ORIENTATION.VERTICAL ? startY : startX;
        // The base page is the one nearest the gesture's start, not the current position.
        int startPage = Math.round(start / (float) size);
        int page;
        if (velocity != 0) {
            // Any fling moves exactly one page from the start page, forward for positive velocity.
            page = startPage + (velocity > 0 ? 1 : -1);
        } else {
            // A drag moves on once it passes a quarter page: with 400 px pages starting from page
            // 0, 120 px goes to page 1 and 80 px stays.
            int moved = offset - startPage * size;
            if (moved > size / 4) page = startPage + 1;
            else if (moved < -size / 4) page = startPage - 1;
            else page = startPage;
        }
        int count = getPageCount();
        // The target is clamped to the pages that exist.
        if (count > 0 && page > count - 1) page = count - 1;
        if (page < 0) page = 0;
        int dist = page * size - offset;
        // Already aligned: no scroll and so no idle follows, so the page is reported here.
        if (dist == 0) {
            notifyPage();
            return;
        }
        settling = true;
        if (mOrientation == ORIENTATION.VERTICAL) {
            mRecyclerView.smoothScrollBy(0, dist);
        } else {
            mRecyclerView.smoothScrollBy(dist, 0);
        }
    }

    private void notifyPage() {
        int page = getPageIndex();
        if (page != lastPage) {
            lastPage = page;
            if (mOnPageChangeListener != null) mOnPageChangeListener.onPageChange(page);
        }
    }
}
