/*
 * Shows real-time comments by filling in the hooks of BaseRefreshRecyclerAdapter: it inflates the
 * comment row, wraps the row in its holder, and binds each list entry through that holder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.RealTimeCommentListHolder;
import yiqi.bazi.ben.RealTimeComment;

public class RealTimeCommentListAdapter extends BaseRefreshRecyclerAdapter {
    public RealTimeCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Uses the inflater inherited from the base class and inflates the row with no parent.
        return mInflater.inflate(R.layout.item_real_time_comment, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View root) {
        return new RealTimeCommentListHolder(root);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        RealTimeCommentListHolder realTimeCommentListHolder = (RealTimeCommentListHolder) holder;
        // Both casts hold only while the inherited list contains RealTimeComment objects.
        RealTimeComment realTimeComment = (RealTimeComment) mList.get(position);
        realTimeCommentListHolder.bindViewHolder(realTimeComment);
    }
}
