/*
 * Shows CesuanBean entries in item_cesuan rows via CesuanHolder, calling setViewGone on the last
 * row and setting each title colour from the bean or a default.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.CesuanHolder;
import yiqi.bazi.ben.CesuanBean;

public class CesuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater mLayoutInflater;
    private List<CesuanBean> mList;

    public CesuanAdapter(Context mContext,List<CesuanBean> mlist) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CesuanHolder viewHolder = new CesuanHolder(mLayoutInflater.inflate(R.layout.item_cesuan, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CesuanHolder viewHolder = (CesuanHolder) holder;
        viewHolder.bindViewHolder(mList.get(position));
        // Only the last row gets setViewGone; with 4 entries that is position 3.
        if(position == mList.size()-1){
            viewHolder.setViewGone();
        }
        // An empty titleColor falls back to "#ca943c"; a null one does not equal "" and is passed
        // on as it is.
        if(!"".equals(mList.get(position).titleColor)){
            viewHolder.setTitleColor(mList.get(position).titleColor);
        }else {
            viewHolder.setTitleColor("#ca943c");
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null?0:mList.size();
    }
}
