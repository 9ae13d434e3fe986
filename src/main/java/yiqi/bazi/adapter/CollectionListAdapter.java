/*
 * Backs a ListView of friends, each row showing an avatar, name, score and delete button. Row
 * views are recycled through a ViewHolder kept in the view tag. A delete press does not change the
 * list here: it sends the row position to the Handler given at construction, whose owner acts on
 * it. Section lookups use the first sort letter of each friend, and getSections returns null.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.common.CircleImageView;

/**
 * friends adapter
 *
 */
public class CollectionListAdapter extends BaseAdapter implements SectionIndexer {
	private List<Friends> friendList = null;
	private Context mContext;
	private DisplayImageOptions options;
	private Handler myHandler;
	public CollectionListAdapter(Context context , List<Friends> friendList,Handler myHandler) {
		this.mContext = context;
		this.friendList = friendList;
		// Must not be null, because delFriends uses it without a check.
		this.myHandler=myHandler;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.mipmap.head_portrait01)
				.showImageForEmptyUri(R.mipmap.head_portrait01)
				.showImageOnFail(R.mipmap.head_portrait01)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}
	/**
	 * update ListView data
	 *
	 * @param list
	 */
	public void updateListView(List<Friends> list){
		this.friendList = list;
		notifyDataSetChanged();
	}
	public int getCount() {
		return this.friendList.size();
	}
	public Object getItem(int position) {
		return friendList.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder  viewHolder;
		// A null view means a fresh row: inflate it and cache its child views in the tag.
		// Otherwise reuse the cached holder.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.collection_friends, null);
			viewHolder.user_icon=(CircleImageView) view.findViewById(R.id.user_icon);
			viewHolder.friends_del=(Button) view.findViewById(R.id.friends_del);
			viewHolder.user_name = (TextView) view.findViewById(R.id.user_name);//昵称
			viewHolder.user_score = (TextView) view.findViewById(R.id.user_score);//积分
			view.setTag(viewHolder);
		} else {
			viewHolder=(ViewHolder) view.getTag();
		}
		Friends friend = friendList.get(position);
		String imageUrl=friend.getAvatar();
		// Missing avatars are null, empty or "anyType{}". For these, any pending load for this
		// recycled icon is cancelled first, so an image requested for an earlier row cannot land
		// on it; then the default portrait is set.
		if (imageUrl != null && !"".equals(imageUrl) && !"anyType{}".equals(friend.getAvatar()))
		{
			ImageLoader.getInstance().displayImage(imageUrl, viewHolder.user_icon,options);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.user_icon);
			viewHolder.user_icon.setImageResource(R.mipmap.head_portrait01);
		}
		viewHolder.user_name.setText(friend.getName());
		// Adds the 分 suffix, so a score of 120 shows as "120分".
		viewHolder.user_score.setText(friend.getScore()+"分");
		// A new listener is set on every bind, so the button reports the position of the row the
		// view now shows.
		viewHolder.friends_del.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				delFriends(position);
			}
		});
		return view;
	}

	protected void delFriends(final int arg1) {
		// Sends code 6 with arg1 set to the row position; the handler reads what and arg1.
		Message message = myHandler.obtainMessage();
		message.what = 6;
		message.arg1 = arg1;
		myHandler.sendMessage(message);
	}
	protected void collectionFriends(final int arg1) {
		// Same pattern as delFriends, with code 3.
		Message message = myHandler.obtainMessage();
		message.what = 3;
		message.arg1 = arg1;
		myHandler.sendMessage(message);
	}

	public Object[] getSections() {
		// Offers no section labels; the two lookups below still work by char code.
		return null;
	}
	public int getSectionForPosition(int position) {
		// Char code of the first sort character; throws on an empty sort string.
		return friendList.get(position).getSortLetters()
				.charAt(0);
	}
	public int getPositionForSection(int section) {
		// Linear scan for the first upper-cased match; -1 when none matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = friendList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 *
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// First trimmed character upper-cased if A to Z, else "#": "lee" gives "L". A blank string
		// throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	static final class ViewHolder {
		TextView user_name,user_score;
		Button friends_del;
		CircleImageView user_icon;
	}
}
