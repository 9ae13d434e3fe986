/*
 * Supplies a fixed number of rows inflated from fortu_car_gallery_item; each holder finds two text
 * views and forwards clicks and long presses to listeners. onBindViewHolder writes nothing into
 * the rows. Listeners are copied into each holder when it is created, so setting them later does
 * not reach rows already made.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CarYearListAdapter extends RecyclerView.Adapter<CarYearListAdapter.MyViewHolder> {

    private Context mContext;
    private int item = 0;
    /**
     * The array length, 80, fixes getItemCount whatever the entries hold.
     */
    String[] yeahsItem = new String[80];
    Boolean[] isbg = new Boolean[80];
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * Never assigned here, so clicks always report type 0.
     */
    private int type;

    public CarYearListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fortu_car_gallery_item, viewGroup, false);
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return yeahsItem.length;
    }

    public void setItem(int item) {
        this.item = item;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        TextView text01;
        TextView text02;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            text01 =  itemView.findViewById(R.id.car_gallery_year1);
            text02 = itemView.findViewById(R.id.car_gallery_year2);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            // Click and long press are handled on the whole row view.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the row position and type; nothing happens when no listener was set before
            // this holder was created.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // true consumes the long press, so no click is delivered after it.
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
