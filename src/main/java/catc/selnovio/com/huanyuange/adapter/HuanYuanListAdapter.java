/*
 * Shows a list of WishBase records as RecyclerView rows inflated from huan_yuan_item. Each row
 * gets the user name, item name, creation time, wish text and an image that Universal Image Loader
 * loads. Listeners set on the adapter are passed to each view holder when the holder is created,
 * and the holder forwards taps together with the row position. One row index, onPosition, gets a
 * different background, and every bind chooses between the two backgrounds.
 */
package catc.selnovio.com.huanyuange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import catc.selnovio.com.huanyuange.R;
import catc.selnovio.com.huanyuange.ben.WishBase;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class HuanYuanListAdapter  extends RecyclerView.Adapter<HuanYuanListAdapter.MyViewHolder> {
    private Context mContext;
    private List<WishBase> mList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int type;
    private int colo1,colo2;
    DisplayImageOptions options;

    public HuanYuanListAdapter(Context context, List<WishBase> list) {
        this.mContext = context;
        this.mList = list;
        colo1 = ContextCompat.getColor(context, R.color.text10);
        colo2 = ContextCompat.getColor(context, R.color.list_item13);
        UnitConverterUtils.dip2px(context, 12.0F);
        // The same mall_cbg image is shown while loading, for an empty or null URL and on failure.
        // Caching in memory and on disk lets a row that scrolls back into view show its image
        // again without a fresh download.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg) // resource or drawable
                .showImageForEmptyUri(R.mipmap.mall_cbg) // resource or drawable
                .showImageOnFail(R.mipmap.mall_cbg) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout item_bg;
        ImageView item_img;
        TextView item_name;
        TextView user_name;
        TextView tv_time;
        TextView tv_Explanation;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        /**
         * The holder keeps the listeners it receives here. A holder created before
         * setOnItemClickListener or setOnItemLongClickListener is called keeps the old value,
         * which may be null, so set the listeners before the list is first laid out.
         */
        public MyViewHolder(View itemView,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            item_bg =(LinearLayout) itemView.findViewById(R.id.item_bg);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_name = (TextView) itemView.findViewById(R.id.item_name);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_Explanation= (TextView) itemView.findViewById(R.id.tv_Explanation);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The null check lets the adapter work with no click listener attached.
            if (mListener != null) {
                // getPosition gives the holder's current position, so a tap after the list has
                // changed reports where the row is now.
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so a normal click is not also delivered for
            // the same touch.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(final HuanYuanListAdapter.MyViewHolder holder, int position) {
        // The list is held by reference and read on each bind. Changes the caller makes to it
        // appear only after the adapter is notified, and the position must be smaller than
        // mList.size().
        final WishBase wish = mList.get(position);
        holder.user_name.setText(wish.getWishUserName());
        holder.item_name.setText(wish.getName());
        holder.tv_time.setText(wish.getCreateTime());
        holder.tv_Explanation.setText(wish.getWish());
        // Highlight the selected item
        if(position==onPosition){
            holder.item_bg.setBackgroundResource(R.mipmap.hy_tcbg2);
        }else{
            holder.item_bg.setBackgroundResource(R.mipmap.hy_tcbg1);
        }
        // The image loads asynchronously into item_img. Until it arrives, the options above supply
        // the placeholder.
        ImageLoader.getInstance().displayImage(wish.getImgUrl(),holder.item_img,options);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public HuanYuanListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params are resolved correctly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.huan_yuan_item, parent, false);
        HuanYuanListAdapter.MyViewHolder holder = new HuanYuanListAdapter.MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    /**
     * The default of 0 highlights the first row before any selection is made.
     */
    private int onPosition = 0;

    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        // This only stores the index. The caller must notify the adapter, for example with
        // notifyItemChanged on the old and new positions, for the highlight to move.
        this.onPosition = onPosition;
    }
}
