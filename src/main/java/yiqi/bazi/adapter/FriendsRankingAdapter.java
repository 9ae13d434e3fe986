/*
 * Shows a friends ranking in a RecyclerView, with each row laid out one of two ways depending on
 * the friend's rank. Ranks 1 to 3 use the raking_layout01 block with a per-rank background from
 * rakingbg, and higher ranks use the raking_layout02 block. Both blocks live in the same row, and
 * one is hidden on each bind. Binding the last row calls the load callback so more friends can be
 * fetched, and row taps go to listeners captured when each holder is created. Avatar and birthday
 * text fall back to placeholders when the data is missing.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.common.CircleImageView;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**
 * 好友排名列表适配器类
 */
public class FriendsRankingAdapter extends RecyclerView.Adapter<FriendsRankingAdapter.MyViewHolder> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * Must be set through setLoadCallback before the last row is bound, since onBindViewHolder
     * calls onLoad on it without a null check.
     */
    private ILoadCallback mCallback;
    private List<Friends> list;
    /**
     * Shared by both branches. The head image stands in while loading, for an empty URI and on
     * failure, and loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions options;
    public FriendsRankingAdapter(Context mContext, List<Friends> list) {
        this.mContext = mContext;
        this.list = list;
        // 加载图片的默认处理
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.head_portrait01) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.head_portrait01) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.head_portrait01) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_ranking_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);

        return holder;
    }
    /**
     * Indexed by rank minus one, so ranks 1, 2 and 3 pick entries 0, 1 and 2. The top-three branch
     * needs a rank of at least 1.
     */
    private int rakingbg[]={R.drawable.background57_selector01,
            R.drawable.background57_selector02,
            R.drawable.background57_selector03
    };


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Fires each time the last row is bound, including a rebind when scrolling back, so onLoad
        // can be called more than once for the same list size.
        if (position == getItemCount() - 1) {//用于滚动加载
            mCallback.onLoad();
        }
        Friends friends = list.get(position);
        int raking =  friends.getRanking();
        // Ranks above 3 take the plain layout. Ranks of 3 and below take the top-three layout.
        if(raking >3){//大于3
            holder.raking_layout01.setVisibility(View.GONE);
            holder.raking_layout02.setVisibility(View.VISIBLE);
            holder.user_ranking01.setText(""+raking);
            holder.user_name01.setText(friends.getName());
            holder.user_score01.setText(""+friends.getScore());
            String avatar = friends.getAvatar();

            // Reset to the default head first, so a recycled row never keeps the previous friend's
            // avatar when this friend has none or while the new one loads.
            holder.user_icon01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.head_portrait01));
            // The tag records which URI this holder now wants, and the completion callback
            // compares against it.
            holder.user_icon01.setTag(avatar);
          if(avatar != null && !"".equals(avatar) && !"anyType{}".equals(friends.getAvatar())){
              ImageLoader.getInstance().displayImage(avatar, holder.user_icon01,options, new ImageLoadingListener() {
                  @Override
                  public void onLoadingStarted(String s, View view) {

                  }

                  @Override
                  public void onLoadingFailed(String s, View view, FailReason failReason) {

                  }

                  @Override
                  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                      // A recycled holder may have been rebound to another friend before this load
                      // finished, so the image is applied only when the tag still names the URI
                      // that just loaded. The tag is non-null here because the listener is
                      // attached only for a non-null avatar.
                      if(holder.user_icon01.getTag().equals(imageUri)){
                          holder.user_icon01.setImageBitmap(loadedImage);
                      }
                  }

                  @Override
                  public void onLoadingCancelled(String s, View view) {

                  }
              });
          }
            String   userString = friends.getUserString();
            // Because of trim, a whitespace-only string counts as missing in this branch.
            if(userString != null && !"".equals(userString.trim())&& !"anyType{}".equals(userString)){
                // Splits on a literal pipe. The string needs at least six fields, since indices 2,
                // 4 and 5 are read. Example: "p|q|A|r|B|C" shows "A B月C日".
                String arrString[] = userString.split("\\|");
                String sex = arrString[3];
                String month = arrString[4];
                String day = arrString[5];
                holder.user_date01.setText(arrString[2]+" "+arrString[4] + "月" + arrString[5] + "日");

            }else{
                holder.user_date01.setText("完善生日信息");

            }



        }else{
            holder.raking_layout01.setVisibility(View.VISIBLE);
            holder.raking_layout02.setVisibility(View.GONE);
            holder.user_ranking.setText(""+raking);
            // Example: rank 2 gives index 1, which selects background57_selector02.
            holder.raking_bg.setBackgroundResource(rakingbg[raking-1]);
            holder.user_name.setText(friends.getName());
            holder.user_score.setText("" + friends.getScore());
            String avatar = friends.getAvatar();
            holder.user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.head_portrait01));
            if(avatar != null && !"".equals(avatar) && !"anyType{}".equals(friends.getAvatar())){
                ImageLoader.getInstance().displayImage(avatar, holder.user_icon,options);
            }
            String  userString = friends.getUserString();
            // Unlike the branch above, the string is not trimmed before this check, so a
            // whitespace-only value goes on to be split and indexed.
            if(userString != null && !"".equals(userString)&& !"anyType{}".equals(userString)){
                String arrString[] = userString.split("\\|");
                String sex = arrString[3];
                String month = arrString[4];
                String day = arrString[5];

                // Same format as the other branch: fields 2, 4 and 5 of the pipe-split string.
                holder.user_date.setText(arrString[2]+" "+arrString[4]+"月"+arrString[5]+"日");
            }else{
                holder.user_date.setText("完善生日信息");
            }

        }
    }

    /**
     * 查询数据长度
     *
     * @return 返回list.size()数
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 自定义viewholder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
         /**
          * raking_bg is the container whose background shows the rank-specific drawable.
          */
         LinearLayout raking_layout01,raking_bg;//排名前三
        CircleImageView user_icon;//用户头像
        TextView user_name, user_date, user_score,user_ranking;//用户信息
        LinearLayout raking_layout02;//排名其它
        CircleImageView user_icon01;//用户头像
        TextView user_name01, user_date01, user_score01,user_ranking01;//用户信息



        public MyViewHolder(View itemView, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(itemView);

            raking_layout01 = (LinearLayout) itemView.findViewById(R.id.raking_layout01);
            raking_bg = (LinearLayout) itemView.findViewById(R.id.raking_bg);
            user_icon = (CircleImageView) itemView.findViewById(R.id.user_icon);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            user_date = (TextView) itemView.findViewById(R.id.user_date);
            user_score = (TextView) itemView.findViewById(R.id.user_score);
            user_ranking = (TextView) itemView.findViewById(R.id.user_ranking);

            raking_layout02 = (LinearLayout) itemView.findViewById(R.id.raking_layout02);
            user_icon01 = (CircleImageView) itemView.findViewById(R.id.user_icon01);
            user_name01 = (TextView) itemView.findViewById(R.id.user_name01);
            user_date01 = (TextView) itemView.findViewById(R.id.user_date01);
            user_score01 = (TextView) itemView.findViewById(R.id.user_score01);
            user_ranking01 = (TextView) itemView.findViewById(R.id.user_ranking01);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports 0 as the third argument every time.
                mListener.onItemClick(v, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Consumes the long press whether or not a listener is set.
            return true;
        }
    }

    /**
     * 加载回调接口
     */
    public interface ILoadCallback {
        void onLoad();
    }

    /**
     * 设置流式加载回调接口
     *
     * @param callback 回调
     */
    public void setLoadCallback(ILoadCallback callback) {
        // Required before the last row is bound, because binding calls onLoad without a null
        // check.
        this.mCallback = callback;
    }

    /**
     * 设置点击
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置长按
     *
     * @param longClickListener
     */
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }
}
