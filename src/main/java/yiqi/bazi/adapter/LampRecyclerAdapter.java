/*
 * Binds LampBean entries through LampHolder, passing the position and context so the holder can
 * style itself, and reports row taps through its own OnItemClickListener. The adapter itself is
 * the click listener for every row view. The position to report is stored in each row's tag during
 * binding and read back on click.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.LampHolder;
import yiqi.bazi.ben.LampBean;

public class LampRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private List<LampBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    private Context mContext;

    public LampRecyclerAdapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_lamp, parent, false);
        view.setOnClickListener(this);
        return new LampHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LampHolder) holder).bindViewHolder(list.get(position), position, mContext);
        // Rewritten on every bind so a recycled view reports its current position. The tag is an
        // Integer, which the cast in onClick unboxes.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Zero until setList supplies a list.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Stores the caller's list itself, so clear() below empties that same list.
     */
    public void setList(List<LampBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
