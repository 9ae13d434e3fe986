/*
 * Binds a list of Friends into RecyclerView rows that show a circular avatar and a name. Avatars
 * load through Universal Image Loader, with a default head-portrait image for the loading, empty
 * and failed cases. A bundled drawable replaces avatars the data marks as absent. Listeners set on
 * the adapter are handed to each view holder when it is created, and the holder forwards events
 * with its position.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.common.CircleImageView;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class AddedFriendsAdapter extends RecyclerView.Adapter<AddedFriendsAdapter.MyViewHolder>{
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private Context mContext;
    private List<Friends> addedList;
    /**
     * Built once in the constructor and shared by every bind, so all rows use the same placeholder
     * and caching rules.
     */
    private DisplayImageOptions options;

    public AddedFriendsAdapter(Context mContext, List<Friends> addedList) {
        this.mContext = mContext;
        this.addedList = addedList;

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.head_portrait01)
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                .showImageOnFail(R.mipmap.head_portrait01)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.added_friends, parent, false);
        // Each holder copies the listeners current at creation time. Set them before the list
        // first lays out, or rows created earlier keep null listeners.
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Friends s = addedList.get(position);
        String img_url = s.getAvatar();
    	/*
		 * 首先判断字符串是否为空
		 * 其次是否出现null；
		 * 再是出现空的json;
		 * */
        if(img_url == null || "".equals(img_url) || "anyType{}".equals(s.getAvatar())){
            img_url = ("drawable://" + R.mipmap.pin_03bc).toLowerCase();
            ImageLoader.getInstance().displayImage(img_url, holder.user_icon);
        }else{
            ImageLoader.getInstance().displayImage(img_url, holder.user_icon, options);
        }
        holder.user_name.setText(s.getName());
    }


    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so changes to it appear after a notify call.
        return addedList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        CircleImageView user_icon;
        TextView user_name;

        public MyViewHolder(View itemView,MyItemClickListener listener,MyItemLongClickListener longClickListener){
            super(itemView);
            user_icon = (CircleImageView)itemView.findViewById(R.id.user_icon);
            user_name = (TextView)itemView.findViewById(R.id.user_name);
            mListener = listener;
            mLongClickListener = longClickListener;
            // Only the avatar responds to taps, while a long press works anywhere on the row.
            user_icon.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null){
                // The third argument is always 0 here; the position is the one the holder
                // currently occupies.
                mListener.onItemClick(v,getPosition(),0);
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v,getPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }


    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
        this.mItemLongClickListener = longClickListener;
    }
}
