/*
 * Shows CarOrder records, one my_order_list row each, with order number, validity period and a
 * line built from the pipe-separated user field. Click and long-click listeners are stored on the
 * adapter and handed to each holder when it is created, so they must be set before rows are first
 * made. addItem prepends a batch and addMoreItem appends one; both edit the list passed to the
 * constructor and redraw every row.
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
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CarOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to the click listener as its third argument; nothing here changes it, so it stays 0.
     */
    private int showType = 0;
    private Context mContext;
    List<CarOrder> mList;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    public CarOrderAdapter(Context context, List<CarOrder> list) {
        this.mContext=context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.my_order_list, viewGroup, false);
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mViewHolder = ((MyViewHolder) holder);
            CarOrder orderman = mList.get(position);
            String pack = orderman.packages;
            // "all" shows lifetime validity, "ten" shows ten years, and any other package shows
            // the Year field.
            if("all".equals(pack)){
                mViewHolder.text02.setText("有效年份:  终身");
            }else if("ten".equals(pack)){
                mViewHolder.text02.setText("有效年份:  十年");
            }else {
                mViewHolder.text02.setText("有效年份:  "+orderman.Year);
            }

            mViewHolder.text01.setText("订单号:  "+ orderman.payNo);
            // user needs at least seven |-separated parts, the seventh an index into
            // Constant.dizhis; e.g. "A|B|C|1990|5|12|3" shows "A BC 1990年5月12日" followed by
            // dizhis[3] and 时. Fewer parts or a non-numeric index throw.
            String[] userArray = orderman.user.split("\\|");
            mViewHolder.text03.setText(userArray[0]+" "+ userArray[1]+userArray[2]+" "+userArray[3]+"年"+userArray[4]+"月"+userArray[5]+"日"+Constant.dizhis[Integer.parseInt(userArray[6])]+"时");
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView text01;
        TextView text02;
        TextView text03;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView,  MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            text01 =  itemView.findViewById(R.id.myorder_list_text01);
            text02 = itemView.findViewById(R.id.myorder_list_text02);
            text03 = itemView.findViewById(R.id.myorder_list_text03);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition(), showType);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    /**
     * Reaches only holders created after this call, since each holder copies the listener in its
     * constructor.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /***
     * 长按
     * @param longClickListener
     */
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    /**
     * 在列表前面添加订单
     *
     * @param newsInfo
     */
    public void addItem(List<CarOrder> newsInfo) {
        // Example: with mList [c, d] and newsInfo [a, b], newsInfo becomes [a, b, c, d] and mList
        // is refilled from it, so the caller's newsInfo list is changed as well.
        newsInfo.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(newsInfo);
        notifyDataSetChanged();
    }

    /**
     * 添加更多
     * @param newsList
     */
    public void addMoreItem(List<CarOrder> newsList) {
        mList.addAll(newsList);
        notifyDataSetChanged();
    }

}
