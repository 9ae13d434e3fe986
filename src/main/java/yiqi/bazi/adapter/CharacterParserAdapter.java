/*
 * Shows contact entries in a RecyclerView, each row with an optional letter header, a contact
 * photo, a name, and either a status image or an add button depending on addType. Headers come
 * from getSectionForPosition and getPositionForSection: a row shows its sort letter only when it
 * is the first row carrying that letter. Each holder copies the click and long-click listeners
 * when it is built, so set them before rows are created.
 */
package yiqi.bazi.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.PhoneSortModel;
import yiqi.bazi.common.CircleImageView;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CharacterParserAdapter extends RecyclerView.Adapter<CharacterParserAdapter.MyViewHolder> {
	private Context mContext;
	private List<PhoneSortModel> list = new ArrayList<PhoneSortModel>();
	/**
	 * Fixed at construction: 0 shows status_img and hides add_user, and any other value does the
	 * reverse for every row.
	 */
	private int addType=0;//0用于发送时候消息筛选，1用于添加朋友
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	public CharacterParserAdapter(Context mContext,List<PhoneSortModel> list,int addType){
		this.mContext=mContext;
		// The caller's list is stored, not copied, so changes made to it elsewhere reach this
		// adapter.
		this.list = list;
		this.addType=addType;
	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.character_parser,parent,false);//inflate布局文件
		// The listeners are handed over only here, so a listener set after this holder exists
		// never reaches it.
		MyViewHolder mh = new MyViewHolder(v,mItemClickListener,mItemLongClickListener);
		return mh;
	}
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		final PhoneSortModel model = list.get(position);
		// The header shows only at the first index whose upper-cased sort letter equals this row's
		// first sort character. For sort letters A, A, B, rows 0 and 2 get headers and row 1 does
		// not. Headers are correct only when the list is grouped by letter.
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(model.getSortLetters());
		}else{
			holder.catalog.setVisibility(View.GONE);
		}
		Bitmap photo = null;
		// A positive photo id means the contacts provider holds a picture. That picture is read
		// through the contact URI built from getContactid, not from the photo id. Otherwise the
		// bundled default portrait is decoded.
		if (model.getPhotoid() > 0) {
			Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, model.getContactid()); //联系人的Uri
			InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(mContext.getContentResolver(), uri); //获取头像图片
			photo = BitmapFactory.decodeStream(input); //解析得到头像图片
		}else{
			photo=BitmapFactory.decodeResource(
					mContext.getResources(), R.mipmap.head_portrait01);
		}
		holder.user_icon.setImageBitmap(photo);
		holder.user_name.setText(model.getContactName());
		if(addType==0)
		{
			holder.status_img.setVisibility(View.VISIBLE);
			holder.add_user.setVisibility(View.GONE);
			// Status 0 picks gyunshi_xuanze2; every other status picks gyunshi_xuanze1.
			if(model.getStatus()==0){
				holder.status_img.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
			}else{
				holder.status_img.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
			}
		}else{
			holder.status_img.setVisibility(View.GONE);
			holder.add_user.setVisibility(View.VISIBLE);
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
	public void updateListView(List<PhoneSortModel> list){
		// Swaps the list reference and redraws every row.
		this.list = list;
		notifyDataSetChanged();
	}
	public int getSectionForPosition(int position) {
		// Returns the first sort character as its char code, so "B" gives 66. An empty sort string
		// throws here.
		return list.get(position).getSortLetters().charAt(0);
	}
	public int getPositionForSection(int section) {
		// Linear scan from the top that returns -1 when nothing matches, so each bind may cost one
		// pass over the list.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			// Only the stored letter is upper-cased, not the section argument. A row whose sort
			// letter is lower case therefore never finds itself and shows no header.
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
		// Trims the string, upper-cases the first character and keeps it only if it is A to Z:
		// "bob" gives "B" and "9x" gives "#". An empty or blank string throws.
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
	 * Clicks on the whole row and on add_user both go to the same item listener with extra
	 * argument 0, so the listener tells them apart only by the View it receives.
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
				// The position is read when the click happens, so a row that moved after binding
				// reports its current slot.
				mListener.onItemClick(v, getPosition(),0);
			}
		}
		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returns true even without a listener, so a long press is always consumed.
			return true;
		}
	}
	/**
	 * Takes effect only for holders created after this call.
	 */
	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
		this.mItemLongClickListener = longClickListener;
	}
}
