/*
 * Renders CardOrder rows followed by one footer row, which shows load-more progress for a paged
 * list. getItemCount adds one to the list size and getItemViewType marks the last position as the
 * footer. onCreateViewHolder inflates card_order_item or xlistview_footer to match. The footer's
 * look follows load_more_status, which only changeMoreStatus sets, and which then rebinds
 * everything. Order rows show the exchange marker, name, order number, purchase time and
 * auto-renewal state.
 */
package com.talvirio.bazi.monthlycardlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvirio.bazi.monthlycardlibrary.R;
import com.talvirio.bazi.monthlycardlibrary.ben.CardOrder;

import java.util.List;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**
 * 订单adapter
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_ITEM = 0;// Item类型
	private static final int TYPE_FOOTER = 1;// 脚注部局

	/**
	 * Footer states that changeMoreStatus accepts; any other value leaves the footer views as they
	 * were last bound.
	 */
	public static final int PULLUP_LOAD_MORE = 0;
	public static final int LOADING_MORE = 1;
	public static final int NO_DATA = -1;
	/**
	 * The footer starts in the pull-up hint state.
	 */
	private int load_more_status = 0;

	private List<CardOrder> mList;

	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;

	public OrderAdapter(Context context, List<CardOrder> list) {
		// The caller's list is stored by reference, so its contents must only change before a
		// notify call.
		this.mList = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// getItemViewType yields only these two types; any other value would produce null.
		if (viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.card_order_item, parent, false);
			return new MyViewHolder(view, mItemClickListener,
					mItemLongClickListener);
		} else if (viewType == TYPE_FOOTER) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.xlistview_footer, parent, false);
			return new FootViewHolder(view, mItemClickListener,
					mItemLongClickListener);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MyViewHolder) {
			try {
				CardOrder order = mList.get(position);

				MyViewHolder myviewHolder = (MyViewHolder) holder;

				// The exchange label shows only for exchanged orders and is hidden otherwise, so
				// recycled rows do not keep it.
				if (order.isExchange()) {
					myviewHolder.order_type.setVisibility(View.VISIBLE);
				} else {
					myviewHolder.order_type.setVisibility(View.GONE);
				}
				myviewHolder.order_name.setText(order.getCardName());
				myviewHolder.order_id.setText("订 单 号："
						+ order.getPayno());
				myviewHolder.order_time.setText("购买时间：" + order.getPayTime());
				// Status 1 means auto-renewal on and 3 means off. Any other value clears the text
				// so a recycled row does not show a stale status.
				if (order.getContractStatus() == 1) {
					myviewHolder.card_order_ContractStatus
							.setText("自动续费已开启");
				} else if(order.getContractStatus() == 3){
					myviewHolder.card_order_ContractStatus.setText("自动续费已关闭");
				}else{
					myviewHolder.card_order_ContractStatus.setText("");
				}
			} catch (Exception e) {
				// A failure while binding is printed, and the row keeps whatever it had already
				// been given.
				e.printStackTrace();
			}

		} else if (holder instanceof FootViewHolder) {
			FootViewHolder footViewHolder = (FootViewHolder) holder;
			// Pull-up shows the hint with the spinner hidden, loading shows both, and no-data
			// hides the footer content while the row itself stays in the list.
			switch (load_more_status) {
			case PULLUP_LOAD_MORE:
				footViewHolder.mHintView.setText("上拉加载更多...");
				footViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
				footViewHolder.mContentView.setVisibility(View.VISIBLE);
				break;
			case LOADING_MORE:
				footViewHolder.mHintView.setText("正在加载更多数据...");
				footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
				footViewHolder.mContentView.setVisibility(View.VISIBLE);
				break;
			case NO_DATA:
				footViewHolder.mContentView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int getItemCount() {
		// The extra item is the footer, so an empty list still yields one row, the footer.
		return mList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: 3 orders make 4 items; position 3 is the footer and positions 0 to 2 are
		// orders.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}

	/**
	 * ViewHolder 适用于Item
	 * 
	 */
	class MyViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {
		TextView order_name;
		TextView order_id;
		TextView order_time;
		TextView order_type;
		TextView card_order_ContractStatus;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;

		public MyViewHolder(View itemView, MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {
			super(itemView);

			order_name = (TextView) itemView.findViewById(R.id.order_name);
			order_type = (TextView) itemView.findViewById(R.id.card_order_type);
			order_id = (TextView) itemView.findViewById(R.id.card_order_id);
			order_time = (TextView) itemView.findViewById(R.id.card_order_time);
			card_order_ContractStatus = (TextView) itemView.findViewById(R.id.card_order_ContractStatus);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Reports the holder's position, with 0 as the root position.
				mListener.onItemClick(v, getPosition(), 0);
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

	class FootViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {
		private TextView mHintView;
		private ProgressBar mProgressBar;
		private RelativeLayout mContentView;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;

		public FootViewHolder(View itemView, MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {
			super(itemView);
			mContentView = (RelativeLayout) itemView
					.findViewById(R.id.xlistview_footer_content);
			mProgressBar = (ProgressBar) itemView
					.findViewById(R.id.xlistview_footer_progressbar);
			mHintView = (TextView) itemView
					.findViewById(R.id.xlistview_footer_hint_textview);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Footer clicks also go to the item listener, and the position reported equals the
				// order count.
				mListener.onItemClick(v, getLayoutPosition(), 0);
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

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(
			MyItemLongClickListener longClickListener) {
		this.mItemLongClickListener = longClickListener;
	}

	public void changeMoreStatus(int status) {
		load_more_status = status;
		// Notifies the whole data set, so every order row is rebound along with the footer.
		notifyDataSetChanged();
	}
}
