/*
 * Shows LuckyBagBen categories as tabs, drawing the tab at index item with the ypg_wxz2 background
 * and every other tab with ypg_wxz. Callers change the selection with setItem and then refresh the
 * adapter. addItem puts new entries in front of the existing ones, and addMoreItem appends them.
 * Click and long-click listeners are captured by each holder when it is created, so they must be
 * set before rows are built.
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
import yiqi.bazi.ben.LuckyBagBen;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class TopBagAdapter extends RecyclerView.Adapter<TopBagAdapter.MyViewHolder> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * Index of the highlighted tab, 0 by default, so the first tab starts out selected.
     */
    private int item=0;
    /**
     * Sent as the third argument of each click; nothing in this class changes it from 0.
     */
    private int type=0;
    private List<LuckyBagBen> mList;
    private LayoutInflater mInflater;

    public TopBagAdapter(Context mContext, List<LuckyBagBen> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.top_bag_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LuckyBagBen luckyBagBen = mList.get(position);
        // Both backgrounds are set explicitly so a recycled tab loses any highlight from its
        // previous position.
        if (item == position) {
            holder.item_name.setBackgroundResource(R.mipmap.ypg_wxz2);
        }else {
            holder.item_name.setBackgroundResource(R.mipmap.ypg_wxz);
        }
        holder.item_name.setText(luckyBagBen.getTypeName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setItem(int index) {
        item = index;
    }

    public void addItem(List<LuckyBagBen> list) {
        // The result puts new items before old ones: with old [A,B] and new [C], the argument
        // becomes [C,A,B], mList is emptied by removeAll on itself, and is then refilled with
        // [C,A,B]. The caller's list is changed along the way.
        list.addAll(this.mList);
        mList.removeAll(this.mList);
        this.mList.addAll(list);
        notifyDataSetChanged();
    }
    public void addMoreItem(List<LuckyBagBen> list) {
        // Appends at the end, so [A,B] plus [C] gives [A,B,C], then redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * Holds the tab's text view and forwards taps to the listeners captured when the holder was
     * built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView item_name;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener myListener, MyItemLongClickListener mlongClickListener) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.item_name);
            this.mListener = myListener;
            this.mLongClickListener = mlongClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view, getPosition(),type);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            //表示此事件已经消费，不会触发单击事件
            return true;
        }

    }

}
