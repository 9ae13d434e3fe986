/*
 * Shows PrivilegeItem entries as rows with an icon, loaded by URL through ImageLoader, and a name
 * label. Names may carry "###" markers, which become line breaks. The list is held by reference
 * and not copied, so changes the caller makes appear after a notify call. Click and long-click
 * listeners are passed to each holder when it is created, so they need to be set before the first
 * layout.
 */
package yiqi.bazi.adapter;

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
import yiqi.bazi.ben.PrivilegeItem;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class PracticeItemAdapter extends RecyclerView.Adapter<PracticeItemAdapter.MyViewHolder>{

	private Context mContext;
	private List<PrivilegeItem> PrivilegeList;
	private int item = 0;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private int type;

	public PracticeItemAdapter(Context context,List<PrivilegeItem> list){

		this.mContext = context;
		this.PrivilegeList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_item, parent, false);   
		return new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		PrivilegeItem pi = PrivilegeList.get(position);
		ImageLoader.getInstance().displayImage(pi.getIcon(), holder.item_icon);
		String name = pi.getName();
		// Each "###" becomes a newline, so "A###B" shows A above B. replaceAll takes a regex, but
		// '#' has no special meaning there, so the match is literal. A null name would throw here.
		if(name.contains("###")){
			name = name.replaceAll("###", "\n");
		}
		holder.item_name.setText(name);
	}

	@Override
	public int getItemCount() {
		return PrivilegeList.size();
	}

	public void setItem(int item){
		this.item = item;
	}
	/**
	 * 设置item被点击事件
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(MyItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}
	/**
	 * 设置item被长按事件
	 * @param itemLongClickListener
	 */
	public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener) {
		this.mItemLongClickListener = itemLongClickListener;
	}

	/**
	 * 封装的item  viewHolder
	 */
	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		ImageView item_icon;
		TextView item_name;

		public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
			super(itemView); 

			item_icon = (ImageView) itemView.findViewById(R.id.item_icon);
			item_name = (TextView) itemView.findViewById(R.id.item_name);

			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			// The whole row reports clicks, and the position is read with getPosition at the
			// moment of the tap.
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}


		@Override
		public void onClick(View v) {

			if (mListener != null) {
				mListener.onItemClick(v, getPosition(), type);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	}

}
