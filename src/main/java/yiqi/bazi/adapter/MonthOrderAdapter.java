/*
 * Shows a user's month-fortune orders in a RecyclerView, one row per MonthCloudData. Each row
 * shows the decoded user name, the unlocked months and the order id. Clicks and long presses go to
 * listeners that are fixed when the holder is created. addItem puts a new page of data before the
 * existing rows and addMoreItem appends after them, and both change the list passed to the
 * constructor in place.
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
import yiqi.bazi.ben.MonthCloudData;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UserUtils;

public class MonthOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
   private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    /**
     * This is the same list object the caller passed in. addItem and addMoreItem change it in
     * place, so the caller sees those changes too.
     */
    List<MonthCloudData> mList;

    public MonthOrderAdapter(Context context, List<MonthCloudData> list){
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's layout params and
        // leaves attaching the view to RecyclerView.
        View view = mInflater.inflate(R.layout.my_order_list,parent,false);
        // The listeners are captured here, so setOnItemClickListener must be called before rows
        // are first created. Holders made earlier keep the old listener, which may be null.
        MyViewHolder holder = new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder){

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            MonthCloudData personLibraryBen = mList.get(position);
            String UserString = personLibraryBen.getUserString();
            // The raw user string is turned into a display name by UserUtils before it is shown.
            String nameStr = UserUtils.getUserStringToStr(UserString);
            myViewHolder.text03.setText(nameStr);

            myViewHolder.text02.setText("解锁月运："+personLibraryBen.getMonthList());
            myViewHolder.text01.setText("订单编号："+personLibraryBen.getId());
        }
    }

    @Override
    public int getItemCount() {
        // mList must not be null, because the count is read directly from it.
        return mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener){
        this.mItemLongClickListener = itemLongClickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        TextView text01,text02,text03;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener){
            super(itemView);
            text01 =  (TextView) itemView.findViewById(R.id.myorder_list_text01);
            text02 =  (TextView) itemView.findViewById(R.id.myorder_list_text02);
            text03 =  (TextView) itemView.findViewById(R.id.myorder_list_text03);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // Sends the layout position and a fixed type of 0 to the listener.
                mListener.onItemClick(v, this.getLayoutPosition(),0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v,this.getPosition());
            }
            // Returning true consumes the long press, so a normal click does not fire after it.
            return true;
        }
    }

    /**
     * 添加
     */
    public void addItem(List<MonthCloudData> list) {
        // New items go first. For example, with mList [A,B] and list [C], list becomes [C,A,B],
        // mList is cleared and then refilled as [C,A,B]. The argument list is modified along the
        // way.
        list.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多添加
     */
    public void addMoreItem(List<MonthCloudData> list) {
        // Appends at the end. The whole list is redrawn, not just the new range.
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
