/*
 * Shows a row of month tabs, one per FamilyMonth, marking unpaid months with a lock icon and
 * highlighting the selected position held in item. The adapter reads the caller's list directly,
 * and setItem only stores the new selection, so the caller must refresh the list afterwards for
 * the highlight to move. Taps and long presses on a tab go to listeners kept on the adapter and
 * copied into each holder when it is created.
 */
package yiqi.bazi.adapter;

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
import yiqi.bazi.ben.FamilyMonth;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class FamilyMonthSelectAdapter extends RecyclerView.Adapter<FamilyMonthSelectAdapter.MyViewHolder> {

    private Context mContext;// 上下文
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    /**
     * Position of the highlighted month, 0 at first; compared with each bound position in
     * onBindViewHolder.
     */
    private int item = 0;
    private int type;

    private List<FamilyMonth> mlist;

    public FamilyMonthSelectAdapter(Context context, List<FamilyMonth> mlist) {
        this.mContext = context;
        this.mlist = mlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态加载布局文件，将项目项的布局引入
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.amily_month_select_item, parent, false);
        // The holder takes the listeners current at this moment; setting a listener later does not
        // reach holders already created.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FamilyMonth familyMonth = mlist.get(position);

        // Shows the month number followed by 月, e.g. 3 becomes 3月.
        holder.lock_month.setText(familyMonth.getMonth()+ "月");

        // Both branches set visibility because a recycled holder may still carry the other state.
        if (familyMonth.isPay()) {
            holder.lock_icon.setVisibility(View.GONE);
        } else {
            holder.lock_icon.setVisibility(View.VISIBLE);
        }

        // The selected tab gets the bg_search_normal69 drawable and white text, the others the
        // exit01 background and Text24 text; for an unpaid month the lock switches between
        // yunshi_xiaosuo3 when selected and yunshi_xiaosuo1 otherwise, e.g. an unpaid month at
        // position 2 with item 2 shows yunshi_xiaosuo3.
        if (item == position) {
            holder.lock_layout.setBackgroundResource(R.drawable.bg_search_normal69);
            holder.lock_month.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            if (!familyMonth.isPay()) {
                holder.lock_icon.setBackgroundResource(R.mipmap.yunshi_xiaosuo3);
            }
        } else {
            holder.lock_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.exit01));
            holder.lock_month.setTextColor(ContextCompat.getColor(mContext, R.color.Text24));
            if (!familyMonth.isPay()) {
                holder.lock_icon.setBackgroundResource(R.mipmap.yunshi_xiaosuo1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
    /**
     * Does not redraw anything; the old and new positions need a notify call before the highlight
     * changes on screen.
     */
    public void setItem(int item) {
        this.item = item;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        LinearLayout lock_layout;
        ImageView lock_icon;
        TextView lock_month;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longListener) {
            super(view);
            lock_layout = (LinearLayout) view.findViewById(R.id.lock_layout);
            lock_icon = (ImageView) view.findViewById(R.id.lock_icon);
            lock_month = (TextView) view.findViewById(R.id.lock_month);

            this.mListener = listener;
            this.mLongClickListener = longListener;
            // Both listeners sit on the tab layout rather than the root view, so touches outside
            // that layout are not reported.
            lock_layout.setOnClickListener(this);
            lock_layout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position and the adapter's type field to the listener.
                mListener.onItemClick(v, this.getPosition()  , type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, this.getPosition());
            }
            // Returning true consumes the press so no click follows it.
            return true;
        }

    }

    /**
     * 设置item的监听事件的接口
     * @param listener 注册监听器
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

}
