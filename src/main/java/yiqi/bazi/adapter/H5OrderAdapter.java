/*
 * Shows a list of H5Ben orders in a RecyclerView, one my_order_list row per entry, with the user
 * text, the purchased item title and the purchase time. The adapter keeps the caller's list by
 * reference, so addItem and addMoreItem change that same list and then ask for a full rebind.
 * Click and long-click listeners are stored on the adapter and given to each holder when it is
 * created. For that reason setOnItemClickListener and setOnItemLongClickListener must be called
 * before rows are first created if they are to reach every row.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.H5Ben;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class H5OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, so changes made here are seen by whoever passed the list in,
	 * and the other way round.
	 */
	List<H5Ben> mList;

	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private int showType = 0;

	public H5OrderAdapter(Context context, List<H5Ben> list) {

		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	private Context mContext;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View view = mInflater.inflate(R.layout.my_order_list, arg0, false);
		return new MyViewHolder(view, mItemClickListener,
				mItemLongClickListener);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1) {

		if (arg0 instanceof MyViewHolder) {
			MyViewHolder myArg0 = (MyViewHolder) arg0;

			// Rows map one-to-one to mList entries by adapter position.
			H5Ben book = mList.get(arg1);

			myArg0.myorder_list_text01.setText(book.getUserString());
			myArg0.myorder_list_text02.setText("购买项目："+book.getTitle());
			myArg0.myorder_list_text03.setText("购买时间:  " + book.getAddTime());

		}

	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {

		TextView myorder_list_text01, myorder_list_text02, myorder_list_text03;

		private MyItemClickListener mListener;

		private MyItemLongClickListener mLongClickListener;

		/**
		 * Listeners are captured once here, so a holder created before a setter call keeps the
		 * older, possibly null, listener.
		 */
		public MyViewHolder(View view, MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {

			super(view);

			myorder_list_text01 = (TextView) view
					.findViewById(R.id.myorder_list_text01);
			myorder_list_text02 = (TextView) view
					.findViewById(R.id.myorder_list_text02);
			myorder_list_text03 = (TextView) view
					.findViewById(R.id.myorder_list_text03);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// The third argument is a constant 0 for this adapter.
				mListener.onItemClick(v, getLayoutPosition(), 0);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returning true consumes the long press, so no click is delivered after it.
			return true;
		}

	}

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(MyItemLongClickListener listener) {
		this.mItemLongClickListener = listener;
	}

	/**
	 * 增加数据
	 */
	public void addItem(List<H5Ben> data) {
		// Prepends the new data. With existing [A, B] and data [C], data becomes [C, A, B], the
		// adapter list is emptied and then refilled from it, giving [C, A, B]. The list passed in
		// is itself modified.
		data.addAll(mList);
		mList.removeAll(mList);
		mList.addAll(data);

		notifyDataSetChanged();
	}

	/**
	 * 增加分页数据
	 */
	public void addMoreItem(List<H5Ben> data) {
		// Appends a page after the current items, but the whole list is rebound rather than only
		// the new range.
		mList.addAll(data);;

		notifyDataSetChanged();
	}
}
