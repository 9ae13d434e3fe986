/*
 * Shows the order category tabs, each with an unread-count badge, and highlights one selected tab.
 * The set of tabs is fixed at construction from the saved "IsPass" flag. The counts array is read
 * at the same position as the titles, so it must have at least as many entries as there are
 * titles. setItem stores the selected index, and the highlight follows it only when rows are
 * bound.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;

public class OrderTitleAdapter extends RecyclerView.Adapter<OrderTitleAdapter.MyViewHolder>{

	private Context mContext;
	private String[] titles;
	private int[] MessagesNumber;
	private int item = 0;

	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private int type;

	public OrderTitleAdapter(Context context,int[] messageCount){
		this.mContext = context;
		this.MessagesNumber = messageCount;
		// With IsPass true there are 13 titles, otherwise 6. getItemCount follows this array, so
		// messageCount needs at least 13 or 6 entries.
		if(SharedPreferencesUtil.getBoolean(mContext, "IsPass", false)){
			titles = new String[]{"最 新", "运程车", "月运", "家人运", "合 婚", "求 卦", "吉祥物",
					"解 梦", "咨 询", "财运", "好运卡", "婚姻树", "其它"};
		}else{
			titles = new String[]{"最 新", "运程车", "婚姻树", "吉祥物", "好运卡", "其它"};
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_title_itme, parent, false);   
		return new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.item_name.setText(titles[position]);
		// The count text is set even when it is zero, and the visibility below hides the badge
		// unless the count is positive: 0 hides it, and 3 shows "3".
		holder.message_number.setText(""+MessagesNumber[position]);
		if(MessagesNumber[position]>0){
			holder.message_number.setVisibility(View.VISIBLE);
		}else{
			holder.message_number.setVisibility(View.GONE);
		}
		// Both branches set the background, colour and size, so a recycled holder never keeps the
		// highlight of the row it showed before. The selected tab is 17sp white on order_title_bg;
		// the others are 14sp Text34 with no background.
		if(position==item){
			holder.item_bg.setBackgroundResource(R.mipmap.order_title_bg);
			holder.item_name.setTextColor(ContextCompat.getColor(mContext,R.color.white));
			holder.item_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		}else{
			holder.item_bg.setBackground(null);
			holder.item_name.setTextColor(ContextCompat.getColor(mContext,R.color.Text34));
			holder.item_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
	}

	@Override
	public int getItemCount() {
		return titles.length;
	}
	
	/**
	 * Only stores the index. Rows change when they are next bound, so callers refresh the adapter
	 * after calling this.
	 */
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
		ImageView item_bg;
		TextView item_name;
		TextView message_number;

		public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
			super(itemView); 

			item_bg = (ImageView) itemView.findViewById(R.id.item_bg);
			item_name = (TextView) itemView.findViewById(R.id.item_name);
			message_number = (TextView) itemView.findViewById(R.id.message_number);

			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			// The listeners sit on the title text rather than the whole row, so only taps on the
			// text are reported.
			item_name.setOnClickListener(this);
			item_name.setOnLongClickListener(this);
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
			return true;
		}
	}

}
