/*
 * Lists CarYearBase entries, one car_year_item row each, showing age and title. The row whose
 * entry is current is coloured Text28, shows item_view and reports its position and luck string to
 * the UPCarDatainterface given in the constructor. Other rows are coloured Text29 with item_view
 * hidden. Because the report happens during binding, it repeats each time the current row is bound
 * again, for example after scrolling back to it.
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
import yiqi.bazi.ben.CarYearBase;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CarYearSelectAdapter extends RecyclerView.Adapter<CarYearSelectAdapter.MyViewHolder> {

    private Context mContext;
    private int item = 0;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private List<CarYearBase> orderList;
    /**
     * Called without a null check while binding, so the constructor needs a non-null callback
     * whenever any entry is current.
     */
    private UPCarDatainterface mUPCarDatainterface;
    /**
     * Never assigned here, so clicks report type 0.
     */
    private int type;

    public CarYearSelectAdapter(Context context, List<CarYearBase> list,UPCarDatainterface upCarData) {
        this.mContext = context;
        this.orderList = list;
        this.mUPCarDatainterface = upCarData;
    }

    public interface UPCarDatainterface{
        /**
         * Receives the adapter position of the current entry and that entry's luck string.
         */
        void upCarData(int position, String Luckone);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.car_year_item, viewGroup, false);
        // Listeners are copied into each holder here, so set them before the list first creates
        // rows.
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CarYearBase yearbase = orderList.get(position);
        int tcolor = ContextCompat.getColor(mContext,R.color.Text28);
        int ncolor = ContextCompat.getColor(mContext,R.color.Text29);
        holder.year_text.setText(yearbase.getAge());
        holder.year_ji.setText(yearbase.getTitle());
        // Both branches set colours and item_view visibility because rows are recycled; a row
        // reused after showing the current entry would otherwise keep its styling.
        if(yearbase.isCurrent() == true){
            holder.year_text.setTextColor(tcolor);
            holder.year_ji.setTextColor(tcolor);
            mUPCarDatainterface.upCarData(position,yearbase.getLuckStr());
            holder.item_view.setVisibility(View.VISIBLE);
        }else{
            holder.year_text.setTextColor(ncolor);
            holder.year_ji.setTextColor(ncolor);
            holder.item_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public void setItem(int item) {
        this.item = item;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        TextView year_text;
        TextView year_ji;
        View item_view;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            year_text =  itemView.findViewById(R.id.year_text);
            year_ji = itemView.findViewById(R.id.year_ji);
            item_view = itemView.findViewById(R.id.item_view);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // true consumes the long press, so no click follows.
            return true;
        }
    }

    /**
     * Only holders created after this call get the listener.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /***
     * 长按
     * @param longClickListener
     */
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }


}
