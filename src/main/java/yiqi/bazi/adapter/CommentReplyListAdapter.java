/*
 * Shows CommentReply entries by filling BaseRefreshRecyclerAdapter's hooks: inflate
 * item_comment_reply_list, wrap it in a CommentReplyListHolder, and pass each entry to
 * bindViewHolder. Every element of the inherited mList must be a CommentReply, because binding
 * casts it without a check.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.CommentReplyListHolder;
import yiqi.bazi.ben.CommentReply;

public class CommentReplyListAdapter extends BaseRefreshRecyclerAdapter{
    public CommentReplyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Inflated without a parent, so the root's layout_* attributes are not applied.
        return mInflater.inflate(R.layout.item_comment_reply_list, null);
    }

    @Override
    protected CommentReplyListHolder getViewHolder(View view) {
        return new CommentReplyListHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        CommentReplyListHolder commentReplyListHolder = (CommentReplyListHolder) holder;
        CommentReply data = (CommentReply) mList.get(position);
        commentReplyListHolder.bindViewHolder(data);
    }
}
