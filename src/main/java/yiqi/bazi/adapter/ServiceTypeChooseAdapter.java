/*
 * Binds YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean items to rows from the same
 * item_service_choose layout used by ServiceChooseAdapter. The base class supplies the inflater
 * and mList; this class creates a ServiceTypeChooseHolder for each row and passes it the item and
 * the choose listener.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.ServiceTypeChooseHolder;
import yiqi.bazi.ben.YiwenExpertBean;

public class ServiceTypeChooseAdapter extends BaseRefreshRecyclerAdapter {
    private Context context;
    private ServiceTypeChooseHolder.OnItemChooseClickListener listener;

    public ServiceTypeChooseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getView(ViewGroup viewGroup) {
        return mInflater.inflate(R.layout.item_service_choose, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ServiceTypeChooseHolder(context, view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ServiceTypeChooseHolder holder = (ServiceTypeChooseHolder) viewHolder;
        // Every element in mList must be of this nested bean type; any other type makes the cast
        // throw here.
        holder.bindViewHolder((YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean) mList.get(position));
        // The listener is set on each bind, so a listener changed later applies to rows as they
        // are bound again.
        holder.setOnItemChooseClickListener(listener);
    }

    public void setOnItemChooseClickListener(ServiceTypeChooseHolder.OnItemChooseClickListener listener) {
        this.listener = listener;
    }
}
