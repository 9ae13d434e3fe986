/*
 * Adapts LittleTestBean items to rows of item_topic_yiwen through BaseRefreshRecyclerAdapter. It
 * supplies the row view, builds a LittleTestHolder and binds each entry of the inherited mList.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.LittleTestHolder;
import yiqi.bazi.ben.LittleTestBean;

/**
 * Describe: 小测试列表Adaper
 */
public class LittleTestAdapter extends BaseRefreshRecyclerAdapter {

    public LittleTestAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup viewGroup) {
        // The row is inflated with no parent, so the LayoutParams from its root are not applied.
        return mInflater.inflate(R.layout.item_topic_yiwen, null, false);
    }

    @Override
    protected LittleTestHolder getViewHolder(View view) {
        return new LittleTestHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ((LittleTestHolder)viewHolder).bindViewHolder((LittleTestBean) mList.get(position));
    }
}
