/*
 * Lists naming orders in a RecyclerView; each row has a detail section that an arrow image expands
 * and collapses. Binding does not read the order data and only resets the row to its collapsed
 * state. Holders are recycled, so without this reset a reused row would keep the previous row's
 * open section. The toggle lives in the holder and reads the section's visibility to decide which
 * way to flip. The list is held by reference and changed in place by the add methods, and
 * listeners are passed to holders when they are created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.NameOrder;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**取名记录
 */
public class OrderNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<NameOrder> mList;
    private LayoutInflater mInflater;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int showType = 0;

    public OrderNameAdapter(Context context,List<NameOrder> list){
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.name_order_list, parent, false);
        return new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            MyViewHolder myHolder = (MyViewHolder) holder;
            // This reset pairs with the toggle below: the section goes to GONE and the arrow to
            // pin_1038, the same image the toggle shows when it collapses.
            myHolder.name_content_layout.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1038, myHolder.unfolded);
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
    public void addItem(List<NameOrder> info) {
        // Prepends the new orders, so old [A,B] with info [C] becomes [C,A,B]. info is itself
        // extended with the old rows, which means the caller's list changes too. Removing the list
        // from itself empties it before it is refilled.
        info.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(info);
        notifyDataSetChanged();
    }

    /**
     * 追加更多
     * @param list
     */
    public void addMoreItem(List<NameOrder> list) {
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
        ImageView unfolded;
        LinearLayout name_content_layout;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            text01 = (TextView) itemView.findViewById(R.id.myorder_list_text01);
            text02 = (TextView) itemView.findViewById(R.id.myorder_list_text02);
            text03 = (TextView) itemView.findViewById(R.id.myorder_list_text03);
            unfolded = (ImageView) itemView.findViewById(R.id.unfolded);
            name_content_layout = (LinearLayout) itemView.findViewById(R.id.name_content_layout);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            // The whole row reports clicks and long clicks. The arrow has its own click listener,
            // so a tap on the arrow toggles the section instead.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            
            // 展开/收起详情并切换箭头图标
            unfolded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The section's current visibility is the only state kept. A GONE section
                	// opens on the first tap. Each bind resets the section to GONE with the
                	// collapsed arrow.
                	if(name_content_layout.getVisibility()==View.GONE){
                		name_content_layout.setVisibility(View.VISIBLE);
                		// pin_1039 marks the open state and stays until the next tap or the next
                		// bind.
                		ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1039, unfolded);
                	}else{
                		ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1038, unfolded);
                		name_content_layout.setVisibility(View.GONE);
                	}
                }
            });
        }


        @Override
        public void onClick(View v) {

            if (mListener != null) {
                // The position comes from getLayoutPosition, and the third argument is always 0.
                mListener.onItemClick(v, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so the plain click does not fire as well.
            return true;
        }
    }

}
