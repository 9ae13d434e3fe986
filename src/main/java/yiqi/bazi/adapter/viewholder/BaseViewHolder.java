/*
 * Base for RecyclerView holders that bind one item of type T, keeping a per-holder cache of child
 * views by id so each lookup searches the view tree once.
 */
package yiqi.bazi.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    public abstract void bindViewHolder(T dataItem);

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(View view,int viewId) {
        // The cache is keyed by id alone, whatever root is passed in, and the cast to the caller's
        // view type is unchecked.
        View v;
        if (mViews != null) {
            v = mViews.get(viewId);
            if (v == null) {
                v = view.findViewById(viewId);
                mViews.put(viewId, v);
            }
        } else {
            mViews = new SparseArray<View>();
            v = view.findViewById(viewId);
            mViews.put(viewId, v);
        }

        return (T) v;
    }
}
