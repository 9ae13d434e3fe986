/*
 * Shows a list of feedback entries in a RecyclerView, one row per FeedBack with its add time and
 * contents. The adapter inflates feedback_item rows, and each row's holder forwards taps and long
 * presses to the listeners the adapter held when that holder was created. Listeners must therefore
 * be set before the RecyclerView creates its first rows, because later calls to the setters reach
 * only rows created afterwards. The list passed in is kept by reference, so changes to it show up
 * after a notify call.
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
import yiqi.bazi.ben.FeedBack;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.MyViewHolder> {
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private   Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<FeedBack> list;

    public FeedbackAdapter(Context mContext, List<FeedBack> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item, parent, false);
        // The listeners are copied into the holder here, so a listener set later does not reach
        // holders that already exist.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        FeedBack fb = list.get(position);


         holder.feedback_date.setText(fb.getAddTime());
        holder.feedback_content.setText(fb.getContents());
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 自定义viewholder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        TextView feedback_date;//日期
        TextView feedback_content;//内容

        public MyViewHolder(View itemView, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(itemView);
            feedback_date = (TextView) itemView.findViewById(R.id.feedback_date);
            feedback_content = (TextView) itemView.findViewById(R.id.feedback_content);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The third argument is always 0 for this adapter. The position is the holder's
                // position at the moment of the tap.
                mListener.onItemClick(v, getPosition(), 0);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no regular
            // click follows it.
            return true;
        }
    }

    /**
     * 设置点击
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置长按
     * @param longClickListener
     */
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }
}
