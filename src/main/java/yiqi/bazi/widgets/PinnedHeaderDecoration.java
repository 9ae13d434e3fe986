/*
 * Draws over the list a copy of the nearest header at or above the first visible item, from a view
 * holder it keeps and rebinds itself. Header types need a registered creator, which may still veto
 * a position; the next header on screen pushes the copy up.
 */
package yiqi.bazi.widgets;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header row of the current section (item view types registered with
 * registerTypePinnedHeader) drawn at the top of the list; the next header pushes it up.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderCreator {
        /**
         * Returns whether the item at adapterPosition may be pinned; false makes the search
         * continue to earlier positions.
         */
        boolean create(RecyclerView parent, int adapterPosition);
    }

    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    /**
     * Kept while the pinned type stays the same; it is never a child of the list.
     */
    private RecyclerView.ViewHolder headerHolder;

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        creators.put(itemType, creator);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // If the first child has no adapter position yet, this is NO_POSITION, the search below
        // does not run and nothing is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = RecyclerView.NO_POSITION;
        for (int i = first; i >= 0; i--) {
            PinnedHeaderCreator creator = creators.get(adapter.getItemViewType(i));
            if (creator != null && creator.create(parent, i)) {
                position = i;
                break;
            }
        }
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int type = adapter.getItemViewType(position);
        if (headerHolder == null || headerHolder.getItemViewType() != type) {
            headerHolder = adapter.createViewHolder(parent, type);
        }
        adapter.bindViewHolder(headerHolder, position);
        View header = headerHolder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive fixed height is used exactly; wrap or match values measure with no limit,
        // giving the header its natural height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int offset = 0;
        // Starts at the second child and only checks that the type is registered, not the creator.
        // Example: a 100 px header with the next header's top at 60 gives offset -40, pushing the
        // copy 40 px up.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && creators.get(adapter.getItemViewType(p)) != null) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }
}
