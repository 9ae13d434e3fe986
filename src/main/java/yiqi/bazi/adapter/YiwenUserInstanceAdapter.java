/*
 * Lists YiwenUserComment items through the shared refresh adapter base, using the same item layout
 * as the comment adapter but binding through a YiwenUserInstanceHolder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.YiwenUserComment;
import yiqi.bazi.adapter.viewholder.YiwenUserInstanceHolder;

public class YiwenUserInstanceAdapter extends BaseRefreshRecyclerAdapter {


    public YiwenUserInstanceAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are ignored.
        return mInflater.inflate(R.layout.item_yiwen_comment, null, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View itemView) {
        return new YiwenUserInstanceHolder(itemView);
    }

    /**
     * Items must be YiwenUserComment objects, or the cast fails during binding.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ((YiwenUserInstanceHolder) viewHolder).bindViewHolder((YiwenUserComment) mList.get(position));
    }


}
