/*
 * Binds KunhuoBean entries from the base class's mList into grid cells. Each cell is inflated from
 * item_work_kunhuo_grid, wrapped in a WorkKunhuoHolder, and filled by the holder's bindViewHolder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.WorkKunhuoHolder;
import yiqi.bazi.ben.KunhuoBean;

public class WorkKunhuoGridAdapter extends BaseRefreshRecyclerAdapter {

    public WorkKunhuoGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup viewGroup) {
        // Inflated without a parent, so the layout's root parameters are not applied.
        return mInflater.inflate(R.layout.item_work_kunhuo_grid, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new WorkKunhuoHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int i) {
        // Relies on every holder coming from getViewHolder and every mList entry being a
        // KunhuoBean, otherwise the casts throw.
        WorkKunhuoHolder loveExpertHolder = (WorkKunhuoHolder) holder;
        loveExpertHolder.bindViewHolder((KunhuoBean) mList.get(i));
    }



}
