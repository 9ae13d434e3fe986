/*
 * Binds RealTimeComment items to item_real_time_comment rows through
 * HuaWeiRealTimeCommentListHolder. The base class supplies mInflater and mList, and each row casts
 * its mList entry to RealTimeComment, so the list must hold only that type.
 */
package yiqi.bazi.ui.huawei;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.ben.RealTimeComment;

public class HuaWeiRealTimeCommentListAdapter extends BaseRefreshRecyclerAdapter {
    public HuaWeiRealTimeCommentListAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    protected View getView(ViewGroup parent) {
        // Inflated with a null parent, so no parent layout parameters are applied to the row root.
        return  mInflater.inflate(R.layout.item_real_time_comment, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new HuaWeiRealTimeCommentListHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        HuaWeiRealTimeCommentListHolder viewholder = (HuaWeiRealTimeCommentListHolder) holder;
        viewholder.bindViewHolder((RealTimeComment) mList.get(position));
    }


}
