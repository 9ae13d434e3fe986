/*
 * Adapts LoveHomeBean items to rows of item_love_home2 through BaseRefreshRecyclerAdapter. It
 * supplies the row view, builds a LoveHomeExpertHolder and binds each entry of the inherited
 * mList.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.LoveHomeExpertHolder;
import yiqi.bazi.ben.LoveHomeBean;

/**
 * Describe: 解读师的Adaper
 */
public class LoveHomeExpertAdapter extends BaseRefreshRecyclerAdapter {

    public LoveHomeExpertAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup viewGroup) {
        // The row is inflated with no parent, so the LayoutParams from its root are not applied.
        return mInflater.inflate(R.layout.item_love_home2, null);
    }

    @Override
    protected LoveHomeExpertHolder getViewHolder(View view) {
        return new LoveHomeExpertHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ((LoveHomeExpertHolder)viewHolder).bindViewHolder((LoveHomeBean) mList.get(position));
    }
}
