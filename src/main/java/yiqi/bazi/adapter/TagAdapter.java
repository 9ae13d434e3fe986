/*
 * Shows ServerItem tags as item_tag rows and reports taps through OnItemClickListener. Each row's
 * position is written into its view tag on bind, and the adapter's single onClick reads the tag
 * back to tell the listener which row was hit. addList swaps in a whole new list and redraws.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.TagHolder;
import yiqi.bazi.ben.ServerItem;

public class TagAdapter extends RecyclerView.Adapter<TagHolder> implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Null until addList is called; getItemCount then reports 0, so nothing is bound.
     */
    private List<ServerItem> data;

    public TagAdapter(Context mContext) {
        this.context = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置回调监听
     */
    private OnItemClickListener mOnItemClickListener = null;


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_tag, parent, false);
        TagHolder viewHolder = new TagHolder(context, view);
        // The adapter itself handles clicks for every row, so it relies on the tag set in
        // onBindViewHolder to tell rows apart.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.bindViewHolder(data.get(position));
        // Written again on each bind because a recycled view still carries the previous item's
        // position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        // Taps made before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            /**1.获得Position的方式1*/
            mOnItemClickListener.onItemClick(view,(int) view.getTag());
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void addList(List<ServerItem> list) {
      // Stores the caller's list reference without copying it, so later changes to that list
      // appear after the next notify.
      data=list;
        notifyDataSetChanged();
    }
}
