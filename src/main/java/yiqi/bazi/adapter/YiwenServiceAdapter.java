/*
 * Lists ExpertService items through the shared refresh adapter base. The base drives creation and
 * binding, and this class supplies the item layout, a YiwenServiceHolder and the bind call.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.YiwenServiceHolder;
import yiqi.bazi.ben.ExpertService;

public class YiwenServiceAdapter extends BaseRefreshRecyclerAdapter {


    public YiwenServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_service_yiwen, null, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View itemView) {
        return new YiwenServiceHolder(itemView);
    }

    /**
     * Each item must be an ExpertService, since the cast fails for anything else.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ((YiwenServiceHolder) viewHolder).bindViewHolder((ExpertService) mList.get(position));
    }

}
