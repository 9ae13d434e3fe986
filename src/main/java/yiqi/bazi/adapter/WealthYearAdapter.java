/*
 * Shows a list of integers as selectable chips in a RecyclerView and highlights the row whose
 * index matches the stored selection. The host sets the selection with setItem and a display mode
 * with setType. onBindViewHolder reads both on every bind, so rows show a change only after the
 * host refreshes the adapter. Click and long-click listeners are handed to each view holder when
 * it is created, and clicks report the row position together with the current mode.
 */
package yiqi.bazi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class WealthYearAdapter extends RecyclerView.Adapter<WealthYearAdapter.MyViewHolder> {

    private Context mContext;
    private List<Integer> mList;
    /**
     * Index of the highlighted row. 0 highlights the first item until setItem changes it, and an
     * index outside the list highlights nothing.
     */
    private int item = 0;
    /**
     * Display mode: 0 shows the icon on unselected rows, and any other value hides it.
     */
    private int type = 0;

    public WealthYearAdapter(Context context, List<Integer> list) {
        this.mContext = context;
        this.mList = list;
    }

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wealth_select_item, parent, false);
        // The listener fields are copied into the holder here. setOnItemClickListener and
        // setOnItemLongClickListener must therefore run before holders are created, because
        // holders made earlier keep the listener they got.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        int white = ContextCompat.getColor(mContext, R.color.white);
        int text = ContextCompat.getColor(mContext, R.color.list_item13);
        // Concatenating with an empty string turns the Integer into its decimal text, e.g. 12
        // becomes "12".
        holder.item_text.setText(""+mList.get(position));
        // The selected row gets the filled background, white text and no icon. Every other row is
        // reset to the plain style, which recycled holders need because they may still carry the
        // selected look.
        if (position == item){
            holder.item_view.setBackgroundResource(R.drawable.bg_search_normal97_host);
            holder.item_text.setTextColor(white);
            holder.item_icon.setVisibility(View.GONE);
        } else {
            holder.item_view.setBackgroundResource(R.drawable.bg_search_normal97);
            holder.item_text.setTextColor(text);
            if (type == 0){
                holder.item_icon.setVisibility(View.VISIBLE);
            } else {
                holder.item_icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only stores the index. Nothing is redrawn until the adapter is notified of a change.
     */
    public void setItem(int item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        LinearLayout item_view;
        ImageView item_icon;
        TextView item_text;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener itemLongClickListener) {
            super(view);
            item_view = (LinearLayout) view.findViewById(R.id.item_view);
            item_icon = (ImageView) view.findViewById(R.id.item_icon);
            item_text = (TextView) view.findViewById(R.id.item_text);

            this.mListener = listener;
            this.mLongClickListener = itemLongClickListener;
            item_view.setOnClickListener(this);
            item_view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The mode passed here is the adapter's value at click time, not the value used
                // when the row was bound.
                mListener.onItemClick(v, getPosition(),type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

}
