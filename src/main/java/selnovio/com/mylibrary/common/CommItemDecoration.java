/*
 * Reserves space below every list row except the last and paints a filled rectangle of the chosen
 * colour in that space. getItemOffsets and onDraw apply the same position test, so each gap gets
 * its line.
 */
package selnovio.com.mylibrary.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured divider line between the rows of a vertical list.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int thickness;

    /**
     * Private: instances come from createVertical.
     */
    private CommItemDecoration(int color, int thickness) {
        this.thickness = thickness;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** A divider of the given colour and thickness (px) below each row but the last. */
    public static CommItemDecoration createVertical(Context context, int color, int thickness) {
        return new CommItemDecoration(color, thickness);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Worked: with 5 items, positions 0 to 3 get a bottom offset of thickness and position 4
        // gets none; a position of -1, a row no longer in the adapter, also gets none.
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.bottom = thickness;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter == null || position < 0 || position >= adapter.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the line fills the gap that
            // getItemOffsets added under that margin.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + thickness, paint);
        }
    }
}
