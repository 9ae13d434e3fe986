/*
 * Lists friends in a RecyclerView, each with a round avatar, name, month-and-day birthday and a
 * day count. Avatars load through Universal Image Loader with one shared set of display options.
 * Clicks and long clicks on the avatar go to listeners, and the click also carries the type given
 * to the constructor.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UserUtils;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.MyViewHolder> {
	private Context mContext;
	private int item = 0;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private int type;
	private DisplayImageOptions options;
	private List<Friends> mDataList;
	
	public BirthdayAdapter(Context mContext, List<Friends> mDataList, int type) {
		this.mContext = mContext;
		this.mDataList = mDataList;
		this.type = type;
		// RoundedBitmapDisplayer with radius 360 rounds the avatar, head_portrait01 stands in
		// while loading, for an empty URI and on failure, and images are cached in memory and on
		// disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.head_portrait01)// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.mipmap.head_portrait01)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.mipmap.head_portrait01)// 设置图片加载/解码过程中错误时候显示的图片
				.displayer(new RoundedBitmapDisplayer(360))// 设置成圆角图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.build();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_item, parent, false);
		return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		Friends friends = mDataList.get(position);
		
		// A null or empty avatar URL skips loading and shows the default portrait.
		if(friends.getAvatar()!=null && friends.getAvatar().length()>0){
			ImageLoader.getInstance().displayImage(friends.getAvatar(), holder.user_icon, options);
		} else {
			// Cancelling a pending load first keeps an earlier row's avatar from landing on this
			// recycled view after the default image is set.
			ImageLoader.getInstance().cancelDisplayTask(holder.user_icon);
			holder.user_icon.setImageResource(R.mipmap.head_portrait01);
		}
		holder.user_name.setText(friends.getName());
		// The birthday text comes from UserUtils.getUserStringToMonthAndDay applied to the user
		// string, and the day count gets the 天 suffix.
		holder.user_birthday.setText(UserUtils.getUserStringToMonthAndDay(friends.getUserString()));
		holder.user_day.setText(friends.getBirthDayLeast()+"天");
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	public void setItem(int paramInt) {
		item = paramInt;
	}

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(MyItemLongClickListener listener) {
		this.mItemLongClickListener = listener;
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		private ImageView user_icon;
		private TextView user_name,user_birthday,user_day;
		
		
		/**
		 * Listeners are captured at creation, so set them before the list is shown; only the
		 * avatar, not the whole row, reacts to taps.
		 */
		public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
			super(view);
			user_icon = (ImageView) view.findViewById(R.id.user_icon);
			user_name = (TextView) view.findViewById(R.id.user_name);
			user_birthday = (TextView) view.findViewById(R.id.user_birthday);
			user_day = (TextView) view.findViewById(R.id.user_day);
			
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			user_icon.setOnClickListener(this);
			user_icon.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// getPosition gives the holder's current position at tap time, not the one it had
				// when bound.
				mListener.onItemClick(v, getPosition(),type);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returning true consumes the long press even when no listener is set, so no click
			// follows it.
			return true;
		}
		
	}

}
