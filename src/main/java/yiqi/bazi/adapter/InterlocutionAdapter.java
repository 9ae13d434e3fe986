/*
 * Shows interview questions through the base refresh adapter's hooks. The avatar and name given at
 * construction go into every holder, so each answer shows the same expert.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.InterLocutionHolder;
import yiqi.bazi.ben.ExpertInterview;

/**
 * The questions of an expert interview, answered by the expert (avatar and name).
 */
public class InterlocutionAdapter extends BaseRefreshRecyclerAdapter {

    /**
     * Fixed for the adapter's life; showing another expert needs a new adapter.
     */
    private final String avatar;
    private final String name;

    public InterlocutionAdapter(Context context, String avatar, String name) {
        super(context);
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_interlocution, parent, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new InterLocutionHolder(view, avatar, name);
    }

    /**
     * Items must be ExpertInterview.FirstDetailListBean. The holder made in getViewHolder already
     * carries the expert, so binding passes only the item.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((InterLocutionHolder) holder).bindViewHolder((ExpertInterview.FirstDetailListBean) mList.get(position));
    }
}
