/*
 * Backs a ListView of friends grouped by the first character of each friend's sort letters, with a
 * letter header on the first row of each group. Rows reuse a ViewHolder stored in the view tag.
 * The delete and star buttons do not change data themselves. They post a message to the Handler
 * given at construction, with what 2 for delete and 3 for the star toggle and arg1 set to the row
 * position, and updateListView swaps in a new list. Avatars load through the shared ImageLoader,
 * with a default head image for stub, empty and failed loads.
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
 * 好友列表适配器
 */
public class FriendsListAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Replaced wholesale by updateListView. getCount calls size on it, so it must not be null when
	 * the ListView asks for rows.
	 */
	private List<Friends> friendList = null;
	private Context mContext;
	private  Handler myHandler;
	private DisplayImageOptions options;
	public FriendsListAdapter(Context mContext, List<Friends> list,Handler myHandler) {
		this.mContext = mContext;
		this.friendList = list;
		this.myHandler = myHandler;
		// 加载图片的默认处理
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.mipmap.head_portrait01) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.mipmap.head_portrait01) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.mipmap.head_portrait01) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build();
	}
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<Friends> list) {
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
		// Row ids are just positions, so an id does not follow a friend when the list is
		// reordered.
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {		
		final ViewHolder viewHolder;
		// A null view means no recycled row is available. The holder is built once and stored as
		// the tag, so later binds skip findViewById.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.friends_list_item, null);	
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.user_score = (TextView) view.findViewById(R.id.user_score);
			viewHolder.user_name = (TextView) view.findViewById(R.id.user_name);
			viewHolder.user_icon = (CircleImageView) view.findViewById(R.id.user_icon);
			viewHolder.friends_Collection = (Button) view.findViewById(R.id.friends_Collection);
			viewHolder.friends_del = (Button) view.findViewById(R.id.friends_del);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Friends mContent = friendList.get(position);

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为该位置为新的的分类开始位置
		if (position == getPositionForSection(section)) {
			// Example: with sort letters A, A, B, the A group starts at 0 and the B group at 2, so
			// rows 0 and 2 show a header and row 1 hides it.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			// Reset on every bind because the view may be recycled from a header row. GONE keeps
			// the header from taking space.
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		String avatar = mContent.getAvatar();
		// Null, empty and the literal "anyType{}" all count as no avatar. The icon then shows the
		// default image.
		if(avatar != null && !"".equals(avatar) && !"anyType{}".equals(mContent.getAvatar())){
			ImageLoader.getInstance().displayImage(avatar, viewHolder.user_icon,options);

		} else {
			// Passing null makes the loader show the configured empty-uri image, which replaces
			// any avatar left from a recycled row.
			ImageLoader.getInstance().displayImage(null, viewHolder.user_icon, options);
		}

		if(mContent.isStar()){

			viewHolder.friends_Collection.setText("取消收藏");
		}else{

			viewHolder.friends_Collection.setText("收藏");
		}

		viewHolder.user_name.setText(mContent.getName());
		viewHolder.user_score.setText(mContent.getScore()+"分");
		// Listeners are set anew on every bind, so a recycled row reports its current position and
		// not the one it was built for.
		viewHolder.friends_del.setOnClickListener(new View.OnClickListener() {//删除好友

			@Override
			public void onClick(View v) {
				 delFriends(position);
			}
		});
		viewHolder.friends_Collection.setOnClickListener(new View.OnClickListener() {//收藏好友

			@Override
			public void onClick(View v) {
				collectionFriends(position);
			}
		});
		return view;

	}

	static final class ViewHolder {
		CircleImageView user_icon; //头像
		TextView tvLetter; //姓名第一个字符
		TextView user_score,user_name;//积分数//用户名
		Button friends_Collection;//收藏按钮
		Button friends_del;//删除按钮

	}
	/**
	 * 删除
	 * @param position
	 */
	protected void delFriends(int position) {
		Message m = myHandler.obtainMessage();

		m.what = 2;

		// arg1 carries the row position captured when the row was bound.
		m.arg1 = position;

		myHandler.sendMessage(m);
	}
	/**
	 * 收藏与取消收藏
	 * @param position
	 */
	protected void collectionFriends(int position) {
		Message m = myHandler.obtainMessage();

		m.what = 3;

		m.arg1 = position;

		myHandler.sendMessage(m);
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char value of the first sort letter; for example, 'B' gives 66. An empty
		// sort string would throw here.
		return friendList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan from the top, so the first matching row wins. It returns -1 when no row's
		// upper-cased first letter equals section.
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
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	@Override
	public Object[] getSections() {
		return null;
	}

}
