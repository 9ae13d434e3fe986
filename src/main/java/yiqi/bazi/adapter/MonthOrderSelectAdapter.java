/*
 * Shows a selectable list of MonthOrder choices with name and cycle. Exactly the row whose
 * position equals the stored index is drawn highlighted, and all other rows use the plain color.
 * Clicks and long presses are sent to listeners that are captured when each holder is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.MonthOrder;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class MonthOrderSelectAdapter extends RecyclerView.Adapter<MonthOrderSelectAdapter.MyViewHolder> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private List<MonthOrder> orderList;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until setItem
     * is called.
     */
    private int item = 0;
    private int type;

    public void setItem(int item) {
        // Does not notify the adapter, so the highlight only moves once the caller refreshes the
        // rows, for example with notifyDataSetChanged.
        this.item = item;
    }


    public MonthOrderSelectAdapter(Context context, List<MonthOrder> list){
        mContext = context;
        orderList = list;
    }

    @Override
    public MonthOrderSelectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;

            // The same row layout is used whatever viewType is.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_order_select_item,parent,false);


        MonthOrderSelectAdapter.MyViewHolder holder = new MonthOrderSelectAdapter.MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MonthOrderSelectAdapter.MyViewHolder holder, int position) {

            holder.month_name.setText(orderList.get(position).getName());
            holder.month_cycle.setText(orderList.get(position).getCycle());
            // Both colors are looked up on every bind. ViewBg11 marks the selected row and Text15
            // marks the others.
            int id1  = ContextCompat.getColor(mContext,R.color.ViewBg11);
            int id2  = ContextCompat.getColor(mContext,R.color.Text15);
            if (position == item){
                holder.month_name.setTextColor(id1);
                holder.month_cycle.setTextColor(id1);
                holder.yunshi_type_view1.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.month_name.setTextColor(id2);
                holder.month_cycle.setTextColor(id2);
                // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected
                // rows keep the same layout.
                holder.yunshi_type_view1.setVisibility(View.INVISIBLE);
            }

    }

    @Override
    public int getItemCount() {
        // orderList must not be null.
        return orderList.size();
    }


    public void setOnItemClickListener(MyItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener){
        this.mItemLongClickListener = itemLongClickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

         TextView month_name,month_cycle;
         View yunshi_type_view1;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener){
            super(itemView);
            month_name = itemView.findViewById(R.id.month_name);
            month_cycle = itemView.findViewById(R.id.month_cycle);
            yunshi_type_view1 = itemView.findViewById(R.id.yunshi_type_view1);

            // Listeners set after this holder is created do not reach it.
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // The type field passed here is not assigned anywhere in this class.
                mListener.onItemClick(v, this.getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v,this.getPosition());
            }
            return true;
        }
    }
}
