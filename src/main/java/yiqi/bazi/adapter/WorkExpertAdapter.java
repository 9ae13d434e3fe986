/*
 * Supplies rows for a refreshable list of WorkExpertBean entries on top of
 * BaseRefreshRecyclerAdapter. getView inflates each row, getViewHolder wraps it in a
 * WorkExpertHolder, and itemViewholder hands the bean at each position to that holder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.WorkExpertHolder;
import yiqi.bazi.ben.WorkExpertBean;

public class WorkExpertAdapter extends BaseRefreshRecyclerAdapter {
    /**
     * Kept so getViewHolder can pass it to every WorkExpertHolder it creates.
     */
    private Context context;
    public WorkExpertAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getView(ViewGroup viewGroup) {
        // Inflated with no parent, so the root layout parameters of item_love_home2 are not
        // applied.
        return mInflater.inflate(R.layout.item_love_home2, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new WorkExpertHolder(context, view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int i) {
        // Both casts hold only while getViewHolder supplies every holder and mList contains only
        // WorkExpertBean objects; any other type throws ClassCastException.
        WorkExpertHolder loveExpertHolder = (WorkExpertHolder) holder;
        loveExpertHolder.bindViewHolder((WorkExpertBean) mList.get(i));
    }


}
