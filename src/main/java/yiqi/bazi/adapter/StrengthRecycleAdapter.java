/*
 * Shows ExpertRankBean entries through YiwenHolder rows, using the base adapter's mInflater and
 * mList, and forwards one shared "no show" click listener to every holder it binds.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.YiwenHolder;
import yiqi.bazi.ben.ExpertRankBean;

public class StrengthRecycleAdapter extends BaseRefreshRecyclerAdapter<ExpertRankBean,YiwenHolder> {
    private YiwenHolder.OnNoShowClickListener listener;

    /**
     * Kept here because YiwenHolder takes a Context in its constructor.
     */
    private Context context;
    public StrengthRecycleAdapter(Context mContext) {
        super(mContext);
        this.context=mContext;
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Passing parent with attachToRoot false keeps the item root's layout params and leaves
        // attaching the view to the RecyclerView.
        return mInflater.inflate(R.layout.item_yiwen,parent,false);
    }

    @Override
    protected YiwenHolder getViewHolder(View view) {
        return new YiwenHolder(view,context);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        YiwenHolder yiwenHolder =((YiwenHolder)holder);
        yiwenHolder.bindViewHolder(mList.get(position));
        // The listener is applied again on every bind, so one set after rows exist reaches each
        // row the next time it is bound; a null listener is handed on as is.
        yiwenHolder.setOnNoShowClickListener(listener);
    }

    public void setOnNoShowClickListener(YiwenHolder.OnNoShowClickListener l) {
        this.listener = l;
    }
}
