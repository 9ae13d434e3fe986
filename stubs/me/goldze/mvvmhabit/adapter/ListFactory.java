// Stand-in for the MVVM framework library's list callback factory (not served by any registry).
package me.goldze.mvvmhabit.adapter;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps a RecyclerView adapter in step with the ObservableList it shows. */
public class ListFactory {

    public static <T> ObservableList.OnListChangedCallback<ObservableList<T>> getListChangedCallback(
            final RecyclerView.Adapter adapter) {
        return new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };
    }
}
