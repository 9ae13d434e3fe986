/*
 * Lets list items be reordered by dragging but never by swiping. Grids may drag in all four
 * directions, while other layouts drag only up and down. Each move hands the two adapter positions
 * to the listener, and its boolean answer tells ItemTouchHelper whether the move was made.
 * Dragging on long press is off until setLongPressEnabled(true) is called.
 */
package yiqi.bazi.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be dragged into a new order; the adapter moves its data.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }

    private final OnItemMoveListener listener;
    /**
     * Starts false, so drags need to be started some other way until this is switched on.
     */
    private boolean longPressEnabled;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        this.listener = listener;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        this.longPressEnabled = longPressEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A swipe direction of 0, together with isItemViewSwipeEnabled returning false, rules out
        // swiping entirely.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called once per slot the item crosses; the listener must move its data and notify the
        // adapter itself.
        return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
