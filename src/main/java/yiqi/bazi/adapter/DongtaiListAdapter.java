/*
 * Lists DongtaiListBean items in a RecyclerView and routes row taps to a single
 * OnItemClickListener. The adapter itself is the click listener of every row view: binding stores
 * the row's position as the view's tag, and onClick reads that tag back to report which row was
 * tapped. The Zan listener is handed to each holder on every bind.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.DongtaiListHolder;
import yiqi.bazi.ben.DongtaiListBean;

public class DongtaiListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private List<DongtaiListBean> datas;
    private LayoutInflater inflater;
    private Context context;
    private DongtaiListHolder.Zan listener;

    public DongtaiListAdapter(Context context, List<DongtaiListBean> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dongtai,null);
        // One listener serves all rows; which row was tapped comes only from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new DongtaiListHolder(context,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DongtaiListHolder) {
            DongtaiListHolder viewHolder = (DongtaiListHolder) holder;
            viewHolder.bindViewHolder(datas.get(position));
            // Rewritten on every bind because recycled views move between positions; the position
            // is boxed as an Integer, which onClick unboxes.
            holder.itemView.setTag(position);
            viewHolder.setZanListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas==null?0:datas.size();
    }

    public void setListener(DongtaiListHolder.Zan listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
