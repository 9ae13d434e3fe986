/*
 * Shows a list of months or packages from MonthInfo entries, each drawn by its status string:
 * past, not open, open or already owned. Only open rows show the lock icon and can appear
 * selected. In multi-select mode the selection comes from each item's own select status; in
 * single-choice mode it comes from the adapter's onPosition, which starts at -1 so nothing is
 * selected. The caller flips those values and asks for a rebind. Clicks report the row position
 * together with the selection mode to the listener.
 */
package selnovio.com.mylibrary.adapter;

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

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class MonthShippingAdapter extends RecyclerView.Adapter<MonthShippingAdapter.MyViewHolder> {

    /**
     * Selection modes for type; onBindViewHolder tests only for MONTH_SELECT_MODE_CHECK, so any
     * other value behaves as single choice.
     */
    public static final int MONTH_SELECT_MODE_CHECK=0;//多选
    public static final int MONTH_SELECT_MODE_CHOICE=1;//单选
    /**
     * Values for payType; the three-argument constructor leaves payType at 0, which equals
     * MONTH_PAY.
     */
    public static final int MONTH_PAY=0;//套餐
    public static final int MONTH_EXCHANGE_TREE=1;//兑换赠送树
    public static final int MONTH_EXCHANGE_MEMBER=2;//兑换赠送会员
    private Context mContext;
    private List<MonthInfo> monthInfoList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int type;
    private int payType;
    /**
     * Selected row in single-choice mode; -1 matches no position, so no row starts selected.
     */
    private int onPosition=-1;

    public MonthShippingAdapter(Context mContext, List<MonthInfo> monthInfoList,int type) {
        this.mContext = mContext;
        this.monthInfoList = monthInfoList;
        this.type = type;
    }
    public MonthShippingAdapter(Context mContext, List<MonthInfo> monthInfoList,int type,int payType) {
        this.mContext = mContext;
        this.monthInfoList = monthInfoList;
        this.type = type;
        this.payType = payType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.month_pay_item, parent, false);
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MonthInfo monthInfo = monthInfoList.get(position);
        holder.month_item.setText(monthInfo.getName());//设置名称
        String status = monthInfo.getStatus();//设置状态
        // The unselected background is set first so a recycled row never keeps a selected
        // background; only the open branch can replace it.
        holder.month_item_bg.setBackgroundResource(R.drawable.background63_selector);
        // The literal is the receiver of equals, so a null status matches no branch and only the
        // name and this default background are applied.
        if("pass".equals(status)){
            System.out.println("pass");
            holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.Text19));
            // Past and not-open rows show a text label and hide the lock icon; they differ only in
            // label text and name colour.
            holder.but_item.setVisibility(View.VISIBLE);
            holder.but_item.setText("已过期");
            holder.but_item.setBackgroundResource(R.drawable.background62_selector);
            holder.suo_unselectes.setVisibility(View.GONE);
        }else if("not open".equals(status)){
            System.out.println("not open");
            holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.list_item13));
            holder.but_item.setVisibility(View.VISIBLE);
            holder.but_item.setText("未开放");
            holder.but_item.setBackgroundResource(R.drawable.background62_selector);
            holder.suo_unselectes.setVisibility(View.GONE);
        }else if("open".equals(status)){
            System.out.println("open");
            holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.Text15));
            holder.but_item.setVisibility(View.GONE);
            holder.suo_unselectes.setVisibility(View.VISIBLE);
            // Multi-select reads each item's selection, where 0 means unselected and any other
            // value means selected, so toggling is done in the data and then rebound.
            if(type == MONTH_SELECT_MODE_CHECK){   //允许多选
                    if(monthInfo.getSelectStatus() ==0){
                        holder.month_item_bg.setBackgroundResource(R.drawable.background63_selector);
                        holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.list_item13));
                        holder.suo_unselectes.setBackgroundResource(R.mipmap.suo_unselectes);
                    }else {
                        holder.month_item_bg.setBackgroundResource(R.drawable.background64_selector);
                        holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        holder.suo_unselectes.setBackgroundResource(R.mipmap.suo_selectes);
                    }
            }else{//单选
                //设置selecter
                if(onPosition ==position){
                    holder.month_item_bg.setBackgroundResource(R.drawable.background64_selector);
                    holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.suo_unselectes.setBackgroundResource(R.mipmap.suo_selectes);
                }else{
                    holder.month_item_bg.setBackgroundResource(R.drawable.background63_selector);
                    holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.list_item13));
                    holder.suo_unselectes.setBackgroundResource(R.mipmap.suo_unselectes);
                }

            }
        }else if("had".equals(status)){
            System.out.println("had");
            // Owned rows show the 查看 label with background61 and Text15 text; the lock icon is
            // hidden, so no selection state is drawn.
            holder.but_item.setVisibility(View.VISIBLE);
            holder.suo_unselectes.setVisibility(View.GONE);
            if(payType==MONTH_PAY){//支持购买
                holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.Text15));
                holder.but_item.setVisibility(View.VISIBLE);
                holder.but_item.setText("查看");
                holder.but_item.setBackgroundResource(R.drawable.background61_selector);
            }else{
                holder.month_item.setTextColor(ContextCompat.getColor(mContext,R.color.Text15));
                holder.but_item.setVisibility(View.VISIBLE);
                holder.but_item.setText("查看");
                holder.but_item.setBackgroundResource(R.drawable.background61_selector);
            }
        }
    }



    @Override
    public int getItemCount() {
        return monthInfoList.size();
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }



    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        TextView month_item,but_item;
        LinearLayout month_item_bg;
        ImageView suo_unselectes;
        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            month_item_bg = view.findViewById(R.id.month_item_bg);
            month_item = view.findViewById(R.id.month_item);
            but_item = view.findViewById(R.id.but_item);
            suo_unselectes = view.findViewById(R.id.suo_unselectes);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(mListener != null)
            {
                // Passes the selection mode so one listener can tell multi-select clicks from
                // single-choice clicks.
                mListener.onItemClick(v, getPosition(),type);
            }
        }
        @Override
        public boolean onLongClick(View view)
        {
            if(mLongClickListener !=null)
            {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            return true;
        }
    }

    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        // Stores the index without a rebind; the caller has to refresh the list for the highlight
        // to move.
        this.onPosition = onPosition;
    }
}
