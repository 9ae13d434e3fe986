/*
 * Shows ExpertStar entries as item_super_rank rows. The base adapter holds mList and mInflater,
 * and this subclass only builds SuperRankListHolder instances and passes each position's item to
 * bindViewHolder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.SuperRankListHolder;
import yiqi.bazi.ben.ExpertStar;

public class SuperRankListAdapter extends BaseRefreshRecyclerAdapter<ExpertStar, SuperRankListHolder> {

    public SuperRankListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // The null root means the root layout_ attributes of item_super_rank are not applied here.
        return mInflater.inflate(R.layout.item_super_rank, null);
    }

    @Override
    protected SuperRankListHolder getViewHolder(View view) {
        return new SuperRankListHolder(view);
    }


    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((SuperRankListHolder)holder).bindViewHolder(mList.get(position));
    }
}
