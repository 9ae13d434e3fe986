/*
 * Keeps one scroll value, offsetX, that layout, scrolling and the scroll-bar methods all share.
 * onLayoutChildren sizes the cells, stores every item's frame in content coordinates, clamps
 * offsetX and calls fill. scrollHorizontallyBy moves offsetX and calls fill again, which recycles
 * children whose frames leave the window and attaches or re-places those that meet it, shifted
 * left by offsetX. onMeasure may size a wrap-content height from the first item.
 */
package yiqi.bazi.widgets.horzonalpage;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out as a grid of pages side by side: each page holds rows × columns cells filled row
 * by row, and the pages scroll horizontally. With 2 rows and 4 columns, items 0–7 are page 0,
 * 8–15 page 1, and so on. Only the children that meet the visible area are attached.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Both are clamped to at least 1 in the constructor, so the divisions by rows, columns and
     * page size never see zero.
     */
    private final int rows;
    private final int columns;
    private final int onePageSize;

    /**
     * Horizontal scroll in pixels from the left of page 0, kept between 0 and totalWidth minus one
     * page width.
     */
    private int offsetX = 0;
    private int totalWidth = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * Frame of each adapter position in content coordinates, page offset included; it is cleared
     * and rebuilt on every real layout pass.
     */
    private final SparseArray<Rect> allItemFrames = new SparseArray<>();

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Number of pages the current items fill. */
    public int getTotalPageCount() {
        int count = getItemCount();
        if (count <= 0) return 0;
        // Ceiling division: 9 items at 8 per page give (9 + 7) / 8 = 2 pages.
        return (count + onePageSize - 1) / onePageSize;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Pre-layout passes are skipped, so item changes get no predictive animation.
        if (state.isPreLayout()) return;

        // Integer division drops the remainder: 410 px over 4 columns gives 102 px cells and 2 px
        // spare at each page's right edge.
        itemWidth = usableWidth() / columns;
        itemHeight = usableHeight() / rows;
        int pageWidth = usableWidth();
        allItemFrames.clear();
        for (int i = 0; i < getItemCount(); i++) {
            // With 2 rows, 4 columns, no padding and 100 px cells in a 400 px page, item 13 is
            // page 1, cell 5, row 1, column 1, so left = 400 + 100 = 500.
            int page = i / onePageSize;
            int inPage = i % onePageSize;
            int row = inPage / columns;
            int col = inPage % columns;
            int left = getPaddingLeft() + page * pageWidth + col * itemWidth;
            int top = getPaddingTop() + row * itemHeight;
            allItemFrames.put(i, new Rect(left, top, left + itemWidth, top + itemHeight));
        }
        totalWidth = getTotalPageCount() * pageWidth;
        // If items were removed, offsetX is pulled back: going from 3 pages to 2 at 400 px moves
        // an offset of 800 to 400.
        int maxOffset = Math.max(0, totalWidth - pageWidth);
        if (offsetX > maxOffset) offsetX = maxOffset;

        // Every child is scrapped first so that fill can reattach the visible ones at their new
        // frames.
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) return;
        Rect visible = new Rect(offsetX, 0, offsetX + getWidth(), getHeight());
        // Drop the children that left the visible area.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == null) continue;
            int pos = getPosition(child);
            Rect frame = allItemFrames.get(pos);
            if (frame == null || !Rect.intersects(visible, frame)) {
                removeAndRecycleView(child, recycler);
            }
        }
        // Attach the ones now in view.
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = allItemFrames.get(i);
            if (frame == null || !Rect.intersects(visible, frame)) continue;
            if (findViewByPosition(i) != null) {
                View existing = findViewByPosition(i);
                layoutDecorated(existing, frame.left - offsetX, frame.top, frame.right - offsetX, frame.bottom);
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The width and height passed as used leave one cell's space for measuring the child;
            // layoutDecorated then places it in the cell frame.
            measureChildWithMargins(view, usableWidth() - itemWidth, usableHeight() - itemHeight);
            layoutDecorated(view, frame.left - offsetX, frame.top, frame.right - offsetX, frame.bottom);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pageWidth = usableWidth();
        int maxOffset = Math.max(0, totalWidth - pageWidth);
        // Clamps dx to the scrollable range: with 1200 px of pages, 400 px per page and offsetX
        // 700, a dx of 300 is cut to 100, and the shorter return tells RecyclerView the edge was
        // reached.
        int newOffset = offsetX + dx;
        int result = dx;
        if (newOffset > maxOffset) {
            result = maxOffset - offsetX;
        } else if (newOffset < 0) {
            result = -offsetX;
        }
        offsetX += result;
        offsetChildrenHorizontal(-result);
        fill(recycler, state);
        return result;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // A wrap-content height takes the height of one row of the first item times the row count.
        if (heightMode != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            try {
                View first = recycler.getViewForPosition(0);
                int cw = (width - getPaddingLeft() - getPaddingRight()) / columns;
                first.measure(View.MeasureSpec.makeMeasureSpec(Math.max(cw, 0), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Example: a 60 px item with 2 rows and 10 px top and bottom padding wants 140 px;
                // under AT_MOST 100 the height becomes 100.
                int wanted = first.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
                recycler.recycleView(first);
                height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            } catch (RuntimeException ignored) {
                // Keep the size the spec gives.
            }
        }
        // An unspecified zero width falls back to the view's minimum width.
        if (widthMode == View.MeasureSpec.UNSPECIFIED && width == 0) {
            width = getMinimumWidth();
        }
        setMeasuredDimension(width, height);
    }
}
