/*
 * Shows Friends entries as a name plus a circular avatar in a RecyclerView. A tap on the avatar
 * reports the item position together with the type given to the constructor, and a long press
 * anywhere on the row reports the position. The listeners are passed in when each holder is
 * created, so they must be set before rows are built.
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

public class MainFriendsAdapter extends RecyclerView.Adapter<MainFriendsAdapter.MyViewHolder> {
    private Context mContext;
    private List<Friends> friendsList;
    private DisplayImageOptions options;
    /**
     * Passed unchanged as the third argument of every item click, next to the position.
     */
    private int type = 0;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public MainFriendsAdapter(Context mContext,List<Friends> friendsList,int type){
        this.mContext = mContext;
        this.friendsList = friendsList;
        this.type = type;
        // head_portrait01 serves as the placeholder while loading, for an empty URI and when
        // loading fails; images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.head_portrait01)
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                .showImageOnFail(R.mipmap.head_portrait01).cacheInMemory(true)
                .cacheOnDisc(true).build();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_friends, viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        Friends friends = friendsList.get(i);
        myViewHolder.user_name.setText(friends.getName());
        // A null, empty or "anyType{}" avatar skips loading and shows the default head portrait.
        if (friends.getAvatar()!=null&&!"".equals(friends.getAvatar())&&!"anyType{}".equals(friends.getAvatar())){
            ImageLoader.getInstance().displayImage(friends.getAvatar(),
                    myViewHolder.user_icon, options);
        } else {
            // A null URI cancels any load still pending for this recycled view and shows the
            // default head portrait.
            ImageLoader.getInstance().displayImage(null, myViewHolder.user_icon, options);
        }

    }

    @Override
    public int getItemCount() {
        // friendsList must be non-null; this method does not check it.
        return friendsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView user_name;
        CircleImageView user_icon;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view,MyItemClickListener listener,MyItemLongClickListener longClickListener){
            super(view);
            user_name = (TextView) view.findViewById(R.id.user_name);
            user_icon = (CircleImageView) view.findViewById(R.id.user_icon);

            mListener = listener;
            mLongClickListener = longClickListener;

            // Only the avatar reacts to taps, but a long press is caught on the whole row view.
            user_icon.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(),type);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view , getPosition());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        }
    }

    // 把接口暴露给Adapter的使用者
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
        this.mItemLongClickListener = longClickListener;
    }
}
