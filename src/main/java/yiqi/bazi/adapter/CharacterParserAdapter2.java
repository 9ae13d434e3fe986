/*
 * Shows friends in a RecyclerView with letter headers, an avatar loaded through Universal Image
 * Loader, a name, and a check image chosen by isCheckbox; the add button is always hidden. A row
 * shows its sort letter only when it is the first row whose sort letter matches. Holders copy the
 * click listeners once, at creation, so register them before rows are built.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.common.CircleImageView;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CharacterParserAdapter2 extends RecyclerView.Adapter<CharacterParserAdapter2.MyViewHolder> {
	private Context mContext;
	private List<Friends> list = new ArrayList<Friends>();
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private DisplayImageOptions options;
	public CharacterParserAdapter2(Context mContext,List<Friends> list){
		this.mContext=mContext;
		this.list = list;
		// Loading, empty-URI and failure states all show the default portrait, and loaded images
		// are cached in memory and on disc.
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
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.character_parser,parent,false);//inflate布局文件
		// A listener set after this line never reaches this holder.
		MyViewHolder mh = new MyViewHolder(v,mItemClickListener,mItemLongClickListener);
		return mh;
	}
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		final Friends model = list.get(position);
		int section = getSectionForPosition(position);
		// For sort letters C, D, D, rows 0 and 1 get headers; row 2 resolves to index 1 and hides
		// its header. The list must be grouped by letter for headers to be right.
		if(position == getPositionForSection(section)){
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(model.getSortLetters());
		}else{
			holder.catalog.setVisibility(View.GONE);
		}
		String imageUrl=model.getAvatar();
		if (imageUrl == null || "".equals(imageUrl) || "anyType{}".equals(model.getAvatar())) {
			String imageUri = "drawable://" + R.mipmap.head_portrait01;
			ImageLoader.getInstance().displayImage(imageUri, holder.user_icon,options);
		} else {
			ImageLoader.getInstance().displayImage(imageUrl, holder.user_icon,options);
		}
		holder.user_name.setText(model.getName());
		holder.status_img.setVisibility(View.VISIBLE);
		holder.add_user.setVisibility(View.GONE);
		// An unchecked friend gets gyunshi_xuanze2 and a checked one gets gyunshi_xuanze1.
		if(!model.isCheckbox()){
			holder.status_img.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
		}else{
			holder.status_img.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
		}
	}
	@Override
	public int getItemCount() {
		return list.size();
	}
	/**
	 * 当列表数据发生变化时,调用此方法来更新列表
	 * @param list
	 */
	public void updateListView(List<Friends> list){
		// Swaps the list reference and redraws every row.
		this.list = list;
		notifyDataSetChanged();
	}
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort character; an empty sort string throws.
		return list.get(position).getSortLetters().charAt(0);
	}
	public int getPositionForSection(int section) {
		// Linear scan; returns -1 when no entry's upper-cased first letter equals section.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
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
		// Keeps the trimmed first character, upper-cased, only if it is A to Z, else gives "#":
		// "anna" gives "A". A blank string throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	public int getCount() {
		return list.size();
	}
	/**
	 * Row clicks and add_user clicks reach one listener with extra argument 0, distinguished only
	 * by the View.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		TextView catalog,user_name;
		ImageView status_img;
		CircleImageView user_icon;
		Button add_user;
		public MyViewHolder(View itemView,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
			super(itemView);
			catalog=(TextView) itemView.findViewById(R.id.catalog);
			user_icon=(CircleImageView) itemView.findViewById(R.id.user_icon);
			user_name=(TextView) itemView.findViewById(R.id.user_name);
			this.status_img=(ImageView) itemView.findViewById(R.id.status_img);
			this.add_user=(Button) itemView.findViewById(R.id.add_user);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			this.add_user.setOnClickListener(this);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition(),0);
			}
		}
		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Always consumes the long press, even with no listener set.
			return true;
		}
	}
	/**
	 * Applies only to holders created after the call.
	 */
	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
		this.mItemLongClickListener = longClickListener;
	}
}
