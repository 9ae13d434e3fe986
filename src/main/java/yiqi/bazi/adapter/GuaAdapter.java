/*
 * Lists GuaBean orders as rows showing a type, a formatted request time and an order number. The
 * list passed in is used by reference. Both add methods edit it in place and then do a full
 * notify: addItem puts new entries in front, and addMoreItem appends them. Listeners are captured
 * when holders are created, so they must be set before rows exist.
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
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**
 * 卦的Adapter
 */
public class GuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<GuaBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private int showType = 0;

	public GuaAdapter(Context context, List<GuaBean> list) {
		this.mContext = context;
		this.mList = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder myHolder = (MyViewHolder) holder;
			GuaBean bean = mList.get(position);
			
			myHolder.text03.setText(bean.getType());
			long time = bean.getTime();
			myHolder.text02.setText("求卦时间："+ MyDate.getStringNowNianYueRiShi(time));
			myHolder.text01.setText("订单编号："+bean.getGuaId());
			
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.my_order_list, parent,false);//参数一root布局,参数二是否挂载到跟布局中
		MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
		return holder;
	}
	
	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
		
		private TextView text01;
		private TextView text02;
		private TextView text03;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		
		public MyViewHolder(View itemView , MyItemClickListener listener,MyItemLongClickListener longClickListener) {
			super(itemView);
			
			text01 = (TextView) itemView.findViewById(R.id.myorder_list_text01);
			text02 = (TextView) itemView.findViewById(R.id.myorder_list_text02);
			text03 = (TextView) itemView.findViewById(R.id.myorder_list_text03);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if(mListener != null){
				mListener.onItemClick(v, getLayoutPosition(),0);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if(mLongClickListener != null){
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returning true consumes the long press even without a listener.
			return true;
		}
	}

	public void setOnItemClickListener(MyItemClickListener listener){
		this.mItemClickListener = listener;
	}
	
	public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
		this.mItemLongClickListener = longClickListener;
	}
	
	//添加数据
		public void addItem(List<GuaBean> list){
			// Builds the combined order in the caller's list. With mList [a, b] and list [c], list
			// becomes [c, a, b], then mList is emptied and refilled to [c, a, b]. New items come
			// first, and the argument list is changed as well.
			list.addAll(mList);
			// Removing all of mList from itself empties it while keeping the same list object the
			// adapter reads.
			mList.removeAll(mList);
			mList.addAll(list);
			notifyDataSetChanged();
		}
		
		//添加数据
				public void addMoreItem(List<GuaBean> list){
					// Appends after the existing rows, and the full notify then rebinds every row.
					mList.addAll(list);
					notifyDataSetChanged();
				}
				
}
