/*
 * Shows the user's bag items (BrandBen) in a RecyclerView with an image, a name and a status. A
 * realized item shows only its badge. An upgraded item that is not realized shows a glow and an
 * extra inflated view. All other items hide all three. Click listeners are captured when holders
 * are created. addItem prepends a page of data and addMoreItem appends one.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class MyBagAdapter extends RecyclerView.Adapter<MyBagAdapter.MyViewHolder>{
    private Context mContext;
    private int item = 0;
    private int type = 0;
    private List<BrandBen> mList;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public MyBagAdapter(Context context, List<BrandBen> list){
        mContext = context;
        mList = list;

        mInflater = LayoutInflater.from(context);
        // The placeholder icon is shown while the list image loads.
        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
    }

    @Override
    public MyBagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;

        view = mInflater.inflate(R.layout.my_bag_item,parent,false);


        // Listeners are bound at holder creation, so they must be set before the list is first
        // laid out.
        MyBagAdapter.MyViewHolder holder = new MyBagAdapter.MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyBagAdapter.MyViewHolder holder, int position) {
        BrandBen brandBen = mList.get(position);
        ImageLoader.getInstance().displayImage(brandBen.getListImg(), holder.bag_icon, options);
        holder.bag_name.setText(brandBen.getName());
        // Holders are recycled, so the fire container is emptied first. Without this, each rebind
        // of an upgraded item would stack one more inflated view.
        holder.iv_fire.removeAllViews();
        // Realized takes precedence: the upgraded flag is ignored once an item is realized.
        if (brandBen.isRealize()) {
            holder.yhy_icon.setVisibility(View.VISIBLE);
            holder.bag_guang.setVisibility(View.GONE);
            holder.iv_fire.setVisibility(View.GONE);
        } else {
            holder.yhy_icon.setVisibility(View.GONE);
            if (brandBen.isUpgraded()){
                holder.bag_guang.setVisibility(View.VISIBLE);
                holder.iv_fire.setVisibility(View.VISIBLE);

                // A new view is inflated on every bind of an upgraded item. The clearing above
                // keeps only one in the container at a time.
                View mView = View.inflate(mContext, R.layout.bag_item_admin, null);
                holder.iv_fire.addView(mView);
            }else{
                holder.bag_guang.setVisibility(View.GONE);
                holder.iv_fire.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * The stored index is not read by any method shown in this class.
     */
    public void setItem(int item) {
        this.item = item;
    }
    public void addItem(List<BrandBen> list) {
        // Puts the new items before the current ones. For example, mList [A] and list [B,C] give
        // [B,C,A]. The argument list is changed in place.
        list.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addMoreItem(List<BrandBen> list) {
        // Appends and redraws the whole list.
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(MyItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener){
        this.mItemLongClickListener = itemLongClickListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        private ImageView yhy_icon, bag_icon,bag_guang;
        private LinearLayout iv_fire;
        private TextView bag_name;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;


        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener){
            super(view);
            yhy_icon = view.findViewById(R.id.yhy_icon);
            bag_guang = view.findViewById(R.id.bag_guang);
            bag_icon = view.findViewById(R.id.bag_icon);
            bag_name = view.findViewById(R.id.bag_name);
            iv_fire = view.findViewById(R.id.iv_fire);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // type stays at its initial 0 in this class, so the listener always gets 0.
                mListener.onItemClick(v, this.getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v,this.getPosition());
            }
            // Consumes the long press so no click follows it.
            return true;
        }
    }
}
