/*
 * Binds a list of ExpertServiceListBean items to rows built from item_service_choose. The base
 * class supplies the inflater and the item list; this class creates a ServiceChooseHolder for each
 * row and hands it its item and the choose listener.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.ServiceChooseHolder;
import yiqi.bazi.ben.ExpertServiceListBean;

public class ServiceChooseAdapter extends BaseRefreshRecyclerAdapter {
    private Context context;
    private ServiceChooseHolder.OnItemChooseClickListener listener;

    public ServiceChooseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getView(ViewGroup viewGroup) {
        return mInflater.inflate(R.layout.item_service_choose, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        // The context saved in the constructor is passed to each holder as well as the view.
        return new ServiceChooseHolder(context, view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ServiceChooseHolder holder = (ServiceChooseHolder) viewHolder;
        // Each element of mList must be an ExpertServiceListBean, or the cast throws.
        holder.bindViewHolder((ExpertServiceListBean) mList.get(position));
        // The listener is passed again on every bind, so one set later reaches a row only once
        // that row is bound again.
        holder.setOnItemChooseClickListener(listener);
    }

    public void setOnItemChooseClickListener(ServiceChooseHolder.OnItemChooseClickListener listener) {
        this.listener = listener;
    }
}
