/*
 * Shows a list of coupons in a RecyclerView, one coupon_item row per KaBao entry, with the amount,
 * its unit, the name and the valid date range. One position, held in onPosition, is drawn with the
 * selected icon and every other row with the unselected one. Click and long-click listeners are
 * handed to each view holder when it is created and report the row position back to the caller.
 * changeMoreStatus records a load-more state and redraws every row.
 */
package selnovio.com.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values for load_more_status, which changeMoreStatus stores.
     */
    public static final int PULLUP_LOAD_MORE = 0;//上拉加载
    public static final int LOADING_MORE = 1;//正在加载
    public static final int NO_DATA = -1;//无数据
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder ignores the viewType
     * argument, so every row is inflated from the same coupon layout.
     */
    private static final int TYPE_ITEM = 0;// 普通item
    private static final int TYPE_FOOTER = 1;//底部FootView
    private List<KaBao> mList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int load_more_status = PULLUP_LOAD_MORE;
    /**
     * Index of the selected coupon, compared with the bound position in onBindViewHolder; as an
     * int field it starts at 0, so the first row is drawn selected until setOnPosition changes it.
     */
    private int onPosition ;

    public CouponAdapter(Context mContext, List<KaBao> list) {
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.copuon_item, parent, false);
        // The listeners are read at creation time, so set them before the list is shown; holders
        // created earlier keep whatever listener they were built with.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            KaBao kaBao = mList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Type 0 is a discount whose value is scaled by ten and labelled 折, e.g. a value of
            // 0.8 becomes 8.0 and is shown as "8.0"; type 1 shows the value unchanged with the 元
            // label.
            if (kaBao.getCouponType() ==0){
                myViewHolder.discount_type.setText("折");
                double v = kaBao.getCouponValue() * 10.0;
                myViewHolder.discount.setText(v+"");
            }else if(kaBao.getCouponType() ==1){
                myViewHolder.discount_type.setText("元");
                myViewHolder.discount.setText(kaBao.getCouponValue()+"");
            }
            myViewHolder.name_item.setText(kaBao.getCouponName());
            myViewHolder.endTime_item.setText(kaBao.getValidStartDate()+" 至 "+kaBao.getValidEndDate());
            // Both branches set an icon, because a recycled holder would otherwise keep the
            // selected icon from the row it last showed.
            if(onPosition == position){
                myViewHolder.selict_item.setBackgroundResource(R.mipmap.youhuiquan_icon_selected);
            }else{
                myViewHolder.selict_item.setBackgroundResource(R.mipmap.youhuiquan_icon_unselected);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so adding or removing coupons in
        // that list needs a notify call before the view sees it.
        return mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position counts as the footer, e.g. with 5 coupons position 4 gives
        // TYPE_FOOTER and positions 0 to 3 give TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * 上拉加载更多
     */
    public void changeMoreStatus(int status) {
        // Stores the new status and rebinds every row through notifyDataSetChanged.
        load_more_status = status;
        notifyDataSetChanged();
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

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            , View.OnLongClickListener {

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        RelativeLayout item_layout;
        TextView discount, name_item, endTime_item,discount_type;
        ImageView selict_item;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            discount = view.findViewById(R.id.discount);
            discount_type = view.findViewById(R.id.discount_type);
            name_item = view.findViewById(R.id.name_item);
            endTime_item = view.findViewById(R.id.endTime_item);
            selict_item = view.findViewById(R.id.selict_item);
            item_layout = view.findViewById(R.id.item_layout);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The third argument is always 0 from this holder.
                mListener.onItemClick(v, getPosition(),0);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            // Returning true consumes the long press, so a click is not also delivered for the
            // same touch.
            return true;
        }

    }

    class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            , View.OnLongClickListener {
        private RelativeLayout mContentView;
        private TextView mHintView;
        private ProgressBar mProgressBar;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public FootViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            mContentView = (RelativeLayout) view.findViewById(R.id.xlistview_footer_content);
            mProgressBar = (ProgressBar) view.findViewById(R.id.xlistview_footer_progressbar);
            mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition(),0);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            return true;
        }
    }

    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        // Only stores the index; the selected icon moves only after the caller triggers a rebind,
        // e.g. with notifyDataSetChanged.
        this.onPosition = onPosition;
    }
}
