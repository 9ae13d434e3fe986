/*
 * Shows ShongXiang names in a RecyclerView and forwards taps and long presses to optional
 * listeners. The listeners are copied into each holder when it is created, so both setters must be
 * called before the RecyclerView builds its rows. Holders made earlier keep whatever listener,
 * possibly null, they were given.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class XiaongListAdapter extends RecyclerView.Adapter<XiaongListAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * Holds the caller's list itself, so later changes to it appear only after the adapter is
     * notified.
     */
    List<ShongXiang> ItemList;// Item对象集合

    public XiaongListAdapter(Context context, List<ShongXiang> objects) {

        mContext = context;
        ItemList = objects;
    }

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    // 创建ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Fixed at construction; later setter calls do not reach this holder.
         */
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        TextView xiong_name;

        public MyViewHolder(View view, MyItemClickListener myItemClickListener, MyItemLongClickListener myItemLongClickListener) {
            super(view);
            xiong_name = (TextView) view.findViewById(R.id.xiong_name);
            this.mListener = myItemClickListener;
            this.mLongClickListener = myItemLongClickListener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Reports the holder's position, with 0 always passed as the third argument.
                mListener.onItemClick(view, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The event is consumed even when no listener is set.
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            //return false，表示长时间点击后,还会触发短暂点击操作(onClick);
            return true;
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 此方法在GridView中是getView里面
        View view = LayoutInflater.from(mContext).inflate(R.layout.xiaong_item, parent, false);
        // 获取其中具体的view
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);

        // 返回你建立的容器
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // 这个方法在getview里面
        // 得到指定位置上的Item对象
        ShongXiang mItem = ItemList.get(position);
        // Shows name2 only; a null name2 leaves the text empty.
        viewHolder.xiong_name.setText(mItem.getName2());

    }

    @Override
    public int getItemCount() {
        // 返回Item的个数
        return ItemList.size();
    }

    // 对外的点击监听
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
