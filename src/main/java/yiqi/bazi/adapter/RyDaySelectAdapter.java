/*
 * Lists DayBen entries as day tabs, highlights the entry at index item and shows an extra image on
 * entries not marked unlocked. The caller picks the highlighted tab with setItem and then
 * refreshes; row clicks go to the item click listener.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayBen;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class RyDaySelectAdapter extends RecyclerView.Adapter<RyDaySelectAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Highlighted position; it starts at 0, so the first day is selected at first.
     */
    private int item = 0;
    private List<DayBen> orderList;
    private int type;
    private MyItemClickListener mItemClickListener;

    public RyDaySelectAdapter(Context context, List<DayBen> orderList) {
        this.mContext = context;
        this.orderList = orderList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ry_day_item, parent, false);
        return new MyViewHolder(v, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final int orangeColor = ContextCompat.getColor(mContext, R.color.Text48);
        final int black = ContextCompat.getColor(mContext, R.color.Text49);
        DayBen ben = orderList.get(position);
        holder.tv_day.setText(ben.getTitle());
        // Calling equals on the literal sends a null flag to the else branch, which shows iv_img1.
        if("true".equals(ben.getIsUnLocked())){
            holder.iv_img1.setVisibility(View.GONE);
        }else{
            holder.iv_img1.setVisibility(View.VISIBLE);
        }
        // The highlighted row shows iv_img2 and uses Text48 at 14sp; the other rows use Text49 at
        // 13sp.
        if (position == item) {
            holder.iv_img2.setVisibility(View.VISIBLE);
            holder.tv_day.setTextColor(orangeColor);
            holder.tv_day.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        } else {
            holder.iv_img2.setVisibility(View.GONE);
            holder.tv_day.setTextColor(black);
            holder.tv_day.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }

    }


    @Override
    public int getItemCount() {
        return orderList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        ImageView iv_img1, iv_img2;
        TextView tv_day;

        public MyViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            tv_day = itemView.findViewById(R.id.tv_day);
            iv_img2 = itemView.findViewById(R.id.iv_img2);
            this.mListener = listener;

            itemView.setOnClickListener(this);    // 为ItemView设置监听器
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The adapter's type field is passed as the third argument.
                mListener.onItemClick(v, getPosition(), type);
            }
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItem(int item) {
        // Does not notify the adapter, so rows redraw only when the caller refreshes.
        this.item = item;
    }
}
