/*
 * Shows a list of dream-interpretation orders in a RecyclerView, one row per DreamOrder with its
 * dream title, creation time and order id. The adapter reads rows straight from the list it was
 * given, so addItem and addMoreItem change that same list and then redraw every row. Click and
 * long-click listeners are kept on the adapter and handed to each holder when it is created, so
 * they should be set before the list first lays out its rows.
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
import yiqi.bazi.ben.DreamOrder;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class DreamNameAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the caller; every bind and count reads it directly, so changes made
     * elsewhere show only after a notify call.
     */
    private List<DreamOrder> mList;// 控制列表项的内容

    private int showType = 0;

    private LayoutInflater mInflater;// 初始化列表用的

    private Context mContext;// 上下文

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public DreamNameAdapter(Context context, List<DreamOrder> list) {
        this.mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态加载布局文件，将项目项的布局引入
        View view = mInflater.inflate(R.layout.my_order_list, parent, false);
        // Holders copy the listeners current at creation time; a listener set later reaches only
        // holders created after it.
        return new DreamNameAdapter.MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check always passes for
        // holders made here.
        if(viewholder instanceof DreamNameAdapter.MyViewHolder){
            final DreamNameAdapter.MyViewHolder holder = (DreamNameAdapter.MyViewHolder) viewholder;
            DreamOrder dreamOrder = mList.get(position);
            holder.text03.setText("梦见："+dreamOrder.getTypeTitle());
            holder.text02.setText("解梦时间: "+dreamOrder.getCreated());
            holder.text01.setText("订单编号："+dreamOrder.getId());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 设置item的监听事件的接口
     *
     * @param listener
     *            注册监听器
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView text01;
        TextView text02;
        TextView text03;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view,
                            MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);

            text01 = (TextView) view.findViewById(R.id.myorder_list_text01);
            text02 = (TextView) view.findViewById(R.id.myorder_list_text02);
            text03 = (TextView) view.findViewById(R.id.myorder_list_text03);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the layout position and a fixed third argument of 0 to the listener.
                mListener.onItemClick(v, this.getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, this.getPosition());
            }
            // Returning true consumes the long press, so a plain click is not also delivered for
            // it.
            return true;
        }
    }

    //	列表添加数据
    public void addItem(List<DreamOrder> item ) {

        // Puts new items first: the old rows are appended after the incoming ones, then the
        // backing list is cleared and refilled, e.g. old [A,B] plus new [C] gives [C,A,B]. The
        // passed list is itself modified and ends up holding the same rows.
        item.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(item);
        this.notifyDataSetChanged();
    }

    //	列表添加数据
    public void addMoreItem(List<DreamOrder> item ) {

        // Appends to the end, e.g. [A,B] plus [C] gives [A,B,C], then redraws all rows.
        mList.addAll(item);
        this.notifyDataSetChanged();
    }

}
