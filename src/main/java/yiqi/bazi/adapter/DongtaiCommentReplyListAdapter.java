/*
 * Uses the same row layout as the comment list adapter but binds each row through
 * DongtaiCommentReplyHolder and gives it a Zan listener rather than a name-click one.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.DongtaiCommentReplyHolder;
import yiqi.bazi.ben.DongtaiCommentList;

public class DongtaiCommentReplyListAdapter extends BaseRefreshRecyclerAdapter {
    private DongtaiCommentReplyHolder.Zan listener = null;
    public DongtaiCommentReplyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return this.mInflater.inflate(R.layout.item_dongtai_comment,null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new DongtaiCommentReplyHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        DongtaiCommentReplyHolder viewHolder = (DongtaiCommentReplyHolder) holder;
        // Any inherited list item that is not a DongtaiCommentList makes this cast throw. The
        // listener is null until setListener runs and is reassigned on each bind, so a new one
        // reaches visible rows only once they are rebound.
        viewHolder.bindViewHolder((DongtaiCommentList) mList.get(position));
        viewHolder.setZanListener(listener);
    }

    public void setListener(DongtaiCommentReplyHolder.Zan listener) {
        this.listener = listener;
    }
}
