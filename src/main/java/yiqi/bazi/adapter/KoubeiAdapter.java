/*
 * Supplies the row layout, the holder and the binding for the comment list on top of
 * BaseRefreshRecyclerAdapter, whose mInflater and mList it uses.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.KoubeiHolder;
import yiqi.bazi.ben.YiwenComment;

public class KoubeiAdapter extends BaseRefreshRecyclerAdapter {
    public KoubeiAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_koubei_comment, null, false);
    }

    @Override
    protected KoubeiHolder getViewHolder(View v) {
        return new KoubeiHolder(v);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        // Every mList entry bound here must be a YiwenComment, because any other type fails this
        // cast with a ClassCastException.
        YiwenComment yiwenKoubeiBean = (YiwenComment) mList.get(position);
        KoubeiHolder viewHolder = (KoubeiHolder) holder;
        viewHolder.bindViewHolder(yiwenKoubeiBean);
    }
}
