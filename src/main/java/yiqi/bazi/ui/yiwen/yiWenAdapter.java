/*
 * Grid adapter for one service group: it binds each ServerItem's name and app image to an item
 * view. It reports taps through the listeners set on it, tagging each tap with the group index
 * given at construction. Each holder copies the listeners when it is created, so they must be set
 * before the grid creates holders.
 */
package yiqi.bazi.ui.yiwen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ServerItem;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class yiWenAdapter extends RecyclerView.Adapter<yiWenAdapter.MyViewHolder> {

    private Context mContext;
    List<ServerItem> ItemList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    /**
     * The group's index in the fragment's list, passed back with every tap so the caller can find
     * the item's group.
     */
    private int type;

    yiWenAdapter(Context context, List<ServerItem> datas, int type){
        mContext = context;
        ItemList = datas;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yi_wen_item, viewGroup, false);

        // The listeners are captured at this point; setting them later does not reach holders that
        // already exist.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        ServerItem serverItem = ItemList.get(position);
        myViewHolder.tv.setText(serverItem.getName());

        // Loads the image with the loader's default display options, with no placeholder given
        // here.
        ImageLoader.getInstance().displayImage(serverItem.getAppImg(), myViewHolder.itme_icon);
    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        this.mItemLongClickListener=listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        TextView tv;
        ImageView itme_icon;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_name);
            itme_icon = (ImageView) itemView.findViewById(R.id.itme_icon);

            this.mListener=listener;
            this.mLongClickListener=longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null){
                // getPosition gives this holder's position in the adapter, which the caller pairs
                // with type to find the tapped item.
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(mLongClickListener!=null){
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so the plain click does not also fire.
            return true;
        }
    }

}
