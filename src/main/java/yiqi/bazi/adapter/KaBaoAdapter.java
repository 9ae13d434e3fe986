/*
 * Binds a list of KaBao coupons into RecyclerView rows that show the coupon's name, validity range
 * and code, with one button whose label and colour reflect the coupon's state. Click and
 * long-click listeners set on the adapter are passed to each holder when it is created. They must
 * therefore be set before the RecyclerView first creates holders, because holders made earlier
 * keep whatever listener, possibly null, was current then. The content area and the button report
 * through the same item-click callback and differ only in the view passed.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.TimeUtil;

public class KaBaoAdapter extends RecyclerView.Adapter<KaBaoAdapter.MyViewHolder> {

    private List<KaBao> list;
    private Context mContext;

    /**
     * Keeps the given list by reference, and getItemCount reads its size on each call. Changes
     * made to the list elsewhere need a notify call on this adapter.
     */
    public KaBaoAdapter(Context mContext, List<KaBao> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.kabao_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KaBao kaBao = list.get(position);
        holder.kabao_title.setText(kaBao.getCouponName());
        holder.kabao_time.setText("有效期：" + kaBao.getValidStartDate() + " 至 " + kaBao.getValidEndDate());
        holder.kabao_key.setText(kaBao.getCouponCode());
        // A used coupon always shows the used label in button_11, even when it is also past its
        // end date. Only coupons that have an end date are checked with TimeUtil.isOutdate; the
        // rest can only be used or copyable.
        if (kaBao.isNotValidEndDate()) {//无有效限制
            if (kaBao.isUsed()) {//已使用
                holder.cope_but.setText("已使用");
                holder.cope_but.setTextColor(ContextCompat.getColor(mContext, R.color.button_11));
            } else {
                holder.cope_but.setText("复制");
                holder.cope_but.setTextColor(ContextCompat.getColor(mContext, R.color.button_12));
            }
        } else {
            if (kaBao.isUsed()) {//已使用
                holder.cope_but.setText("已使用");
                holder.cope_but.setTextColor(ContextCompat.getColor(mContext, R.color.button_11));
            } else if (TimeUtil.isOutdate(kaBao.getValidEndDate())) {//已过期
                holder.cope_but.setText("已过期");
                holder.cope_but.setTextColor(ContextCompat.getColor(mContext, R.color.button_11));
            } else {
                holder.cope_but.setText("复制");
                holder.cope_but.setTextColor(ContextCompat.getColor(mContext, R.color.button_12));
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private MyItemClickListener mItemClickListener;

    private MyItemLongClickListener mItemLongClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        TextView kabao_title;//标题
        TextView kabao_offer;//优惠
        TextView kabao_time;//有效期
        TextView kabao_key;//key
        Button cope_but;//复制按钮
        RelativeLayout show_content;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener
                listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            show_content = (RelativeLayout) itemView.findViewById(R.id.show_content);
            kabao_title = (TextView) itemView.findViewById(R.id.kabao_title);
            kabao_offer = (TextView) itemView.findViewById(R.id.kabao_offer);
            kabao_time = (TextView) itemView.findViewById(R.id.kabao_time);
            kabao_key = (TextView) itemView.findViewById(R.id.kabao_key);
            cope_but = (Button) itemView.findViewById(R.id.cope_but);
            mListener = listener;
            mLongClickListener = longClickListener;
            // The content area and the copy button share this onClick, so the listener receives
            // either view with the same position and a fixed 0 as the third argument. The long
            // click is registered on the whole row instead.
            show_content.setOnClickListener(this);
            cope_but.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        }
    }
}
