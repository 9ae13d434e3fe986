/*
 * Lists WealthOrder purchases, each row showing a user string passed through UserUtils, the order
 * number and the purchase time. The list comes from the constructor and is changed in place by
 * addItem, which puts new orders first, and by addMoreItem, which appends them. Click and
 * long-click listeners are captured by each holder when it is created, and clicks report the
 * position together with showType.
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
import yiqi.bazi.ben.WealthOrder;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UserUtils;

public class WealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Package-visible and shared with the caller, who passed it in; getItemCount needs it to be
     * non-null.
     */
    List<WealthOrder> mList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * Sent with every click; nothing in this class changes it from 0.
     */
    private int showType=0;
    private LayoutInflater mInflater;

    public WealthAdapter(Context mContext, List<WealthOrder> list) {
        this.mContext = mContext;
        mList = list;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_order_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds MyViewHolder, so the check holds for holders made
        // here; the cast is needed because the parameter is typed as RecyclerView.ViewHolder.
        if (holder instanceof MyViewHolder) {
            MyViewHolder my = ((MyViewHolder) holder);
            WealthOrder wealthOrder = mList.get(position);
            my.myorder_list_text03.setText(UserUtils.getUserStringToStr(wealthOrder.getUserString()));
            // Labels are followed directly by the raw values: "订单编号：" is the order-number label
            // and "购买时间:" is the purchase-time label.
            my.myorder_list_text02.setText("订单编号：" + wealthOrder.getPayon());
            my.myorder_list_text01.setText("购买时间:  "+wealthOrder.getAddTime());
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public void addItem(List<WealthOrder> list) {
        // Puts new orders first: with old [O1,O2] and new [N1], the argument becomes [N1,O1,O2],
        // mList is emptied by removeAll on itself, and is then refilled with [N1,O1,O2]. The
        // caller's list is changed as well.
        list.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void addMoreItem(List<WealthOrder> list) {
        // Appends at the end, so [O1] plus [O2] gives [O1,O2], then redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }

   class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
       TextView myorder_list_text01, myorder_list_text02, myorder_list_text03;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener myListener, MyItemLongClickListener mlongClickListener) {
            super(view);
            myorder_list_text01 = (TextView) view.findViewById(R.id.myorder_list_text01);
            myorder_list_text02 = (TextView) view.findViewById(R.id.myorder_list_text02);
            myorder_list_text03 = (TextView) view.findViewById(R.id.myorder_list_text03);
            this.mListener = myListener;
            this.mLongClickListener = mlongClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Uses getLayoutPosition, the position as currently laid out, while the long-click
                // handler below uses getPosition.
                mListener.onItemClick(view, getLayoutPosition(),showType);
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
