/*
 * Binds collected dynamic posts (DongtaiCollectBean) into rows through BaseRefreshRecyclerAdapter,
 * which supplies mInflater and mList. A delete callback is handed to every holder each time it is
 * bound.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.MyCollectDongtaiListHolder;
import yiqi.bazi.ben.DongtaiCollectBean;

public class MyCollectDongtaiLAdapter extends BaseRefreshRecyclerAdapter {

    public MyCollectDongtaiLAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Inflated without a parent, so the root's layout_* attributes in the item layout are not
        // applied.
        return mInflater.inflate(R.layout.item_collect_dongtai, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new MyCollectDongtaiListHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        MyCollectDongtaiListHolder myViewHolder = (MyCollectDongtaiListHolder) holder;
        myViewHolder.bindViewHolder((DongtaiCollectBean) mList.get(position));
        // The callback is set again on each bind, so calling setDelete later reaches rows the next
        // time they are bound.
        myViewHolder.setListener(delete);
    }
    MyCollectDongtaiListHolder.DELETE delete;

    public void setDelete(MyCollectDongtaiListHolder.DELETE delete) {
        this.delete = delete;
    }
}
