/*
 * Lists matching experts by supplying the item_expert layout and MatchExpertHolder to
 * BaseRefreshRecyclerAdapter, which provides mInflater and mList. Each bind casts the entry to
 * MatchExpertBean and gives the holder the current no-show listener.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.MatchExpertHolder;
import yiqi.bazi.ben.MatchExpertBean;

/**
 * 匹配专家列表适配器
 */
public class MatchExpertAdapter extends BaseRefreshRecyclerAdapter {

    private MatchExpertHolder.OnNoShowClickListener listener;

    private Context mContext;

    public MatchExpertAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_expert, null);
    }

    @Override
    protected MatchExpertHolder getViewHolder(View view) {
        return new MatchExpertHolder(view, mContext);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes mList holds only MatchExpertBean entries; any other type throws
        // ClassCastException.
        MatchExpertBean bean = (MatchExpertBean) mList.get(position);
        MatchExpertHolder matchExpertHolder = (MatchExpertHolder) holder;
        // The listener is set again on every bind, so one set later reaches each recycled holder
        // the next time it is bound.
        matchExpertHolder.setOnNoShowClickListener(listener);
        matchExpertHolder.bindViewHolder(bean);
    }

    public void setOnNoShowClickListener(MatchExpertHolder.OnNoShowClickListener listener) {
        this.listener = listener;
    }

}
