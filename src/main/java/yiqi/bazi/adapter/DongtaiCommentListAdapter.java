/*
 * Binds comment rows on top of BaseRefreshRecyclerAdapter, using its inherited inflater and item
 * list: each row inflates item_dongtai_comment and is bound through a DongtaiCommentListHolder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.DongtaiCommentListHolder;
import yiqi.bazi.ben.DongtaiCommentList;

public class DongtaiCommentListAdapter extends BaseRefreshRecyclerAdapter {

    public DongtaiCommentListAdapter(Context context) {
        super(context);
    }
    private DongtaiCommentListHolder.NameClick nameClickListener;

    @Override
    protected View getView(ViewGroup parent) {
        return this.mInflater.inflate(R.layout.item_dongtai_comment,null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new DongtaiCommentListHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        DongtaiCommentListHolder viewHolder = (DongtaiCommentListHolder) holder;
        // Items in the inherited list must be DongtaiCommentList objects or the cast throws
        // ClassCastException. The name-click listener is reapplied on every bind, so setting it
        // later reaches rows only as they are rebound, and null is passed on as is.
        viewHolder.bindViewHolder((DongtaiCommentList) mList.get(position));
        viewHolder.setListener(nameClickListener);
    }

    public void setNameClickListener(DongtaiCommentListHolder.NameClick nameClickListener){
        this.nameClickListener = nameClickListener;
    }

}
