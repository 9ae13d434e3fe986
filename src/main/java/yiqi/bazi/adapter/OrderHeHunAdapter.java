/*
 * Lists marriage-matching orders in a RecyclerView, one row per HeHunOrder, showing the two
 * people's birth details and the payment number. Each row's name string is split into a male part
 * and a female part and formatted when the row is bound. The adapter keeps a reference to the
 * caller's list and changes it in place when rows are prepended or appended. Click and long-click
 * listeners are handed to each holder when it is created, so they should be set before the list is
 * first laid out.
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
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**合婚记录
 */
public class OrderHeHunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<HeHunOrder> mList;
    private LayoutInflater mInflater;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int showType = 0;

    public OrderHeHunAdapter(Context context,List<HeHunOrder> list){
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hehun_order_list, parent, false);
        return new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            MyViewHolder myHolder = (MyViewHolder) holder;
            // The name must hold the male and female parts separated by '#', each with at least
            // seven '|' fields, and field 6 must be an integer index into Constant.dizhis. Fewer
            // parts or fields throw ArrayIndexOutOfBoundsException, and a non-numeric field 6
            // throws NumberFormatException. For example, "a|b|c|1990|5|12|3#..." shows "男方：a b c
            // 1990年5月12日", then Constant.dizhis[3], then "时".
            HeHunOrder no = mList.get(position);
            String[] s = no.name.split("#");
            String []z_s = s[0].split("\\|");
            // 男女
            myHolder.text01.setText("男方："+z_s[0]+" "+z_s[1]+" "+z_s[2]+" "+z_s[3]+"年"+z_s[4]+"月"+z_s[5]+"日"+Constant.dizhis[Integer.parseInt(z_s[6])]+"时");
            String []n_s = s[1].split("\\|");
            myHolder.text02.setText("女方："+n_s[0]+" "+n_s[1]+" "+n_s[2]+" "+n_s[3]+"年"+n_s[4]+"月"+n_s[5]+"日"+Constant.dizhis[Integer.parseInt(n_s[6])]+"时");
            myHolder.text03.setText("订单号: "+no.payNo);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 设置item被点击事件
     * @param itemClickListener
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    /**
     * 设置item被长按事件
     * @param itemLongClickListener
     */
    public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }


    /**
     * 刷新数据
     * @param info
     */
    public void addItem(List<HeHunOrder> info) {
        // Puts the new orders ahead of the existing ones: the old rows are appended to info, the
        // shared list is emptied by removing itself, and it is then refilled from info. With old
        // [A,B] and info [C], the list becomes [C,A,B]. The caller's info list is changed as a
        // side effect.
        info.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(info);
        notifyDataSetChanged();
    }

    /**
     * 追加更多
     * @param list
     */
    public void addMoreItem(List<HeHunOrder> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 封装的item  viewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        TextView text01;
        TextView text02;
        TextView text03;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            text01 = (TextView) itemView.findViewById(R.id.text01);
            text02 = (TextView) itemView.findViewById(R.id.text02);
            text03 = (TextView) itemView.findViewById(R.id.text03);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if (mListener != null) {
                // getLayoutPosition gives the row's position as currently laid out, and the third
                // argument is always 0.
                mListener.onItemClick(v, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so a plain click does not fire as well.
            return true;
        }
    }

}
