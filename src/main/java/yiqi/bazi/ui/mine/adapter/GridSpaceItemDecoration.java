/*
 * Adds spacing around each RecyclerView grid cell so that columns stay equal in width while gaps
 * appear only between cells. Each cell's offsets are worked out from its adapter position alone.
 */
package yiqi.bazi.ui.mine.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: rowSpacing between rows,
 * columnSpacing between columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The column comes from position modulo spanCount, and the row test below uses the raw
        // position, so this assumes every item fills exactly one span.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell's left and right add up to columnSpacing*(spanCount-1)/spanCount, so every
        // cell loses the same width. With spanCount 3 and columnSpacing 30, the columns get
        // left/right of 0/20, 10/10 and 20/0.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Only items past the first row get a top gap, so the grid has no space above it.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
