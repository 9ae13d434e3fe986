/*
 * Shows StraggeredGrid items in a RecyclerView on top of BaseRefreshRecyclerAdapter, which
 * supplies mInflater and mList. This subclass only inflates item_staggered_grid, wraps it in a
 * StaggeredGridHolder and hands the item at each position to that holder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.StaggeredGridHolder;
import yiqi.bazi.ben.StraggeredGrid;

public class StaggeredGridAdapter extends BaseRefreshRecyclerAdapter<StraggeredGrid,StaggeredGridHolder>{

    public StaggeredGridAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // With a null root, the layout's own root layout_ attributes are not applied to the
        // returned view.
        return mInflater.inflate(R.layout.item_staggered_grid, null);

    }

    @Override
    protected StaggeredGridHolder getViewHolder(View view) {
        return new StaggeredGridHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((StaggeredGridHolder)holder).bindViewHolder(mList.get(position));
    }
}
