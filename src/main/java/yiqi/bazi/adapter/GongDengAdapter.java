/*
 * Shows a list of SquareBen entries as rows, each with an image loaded from a URL through the
 * global ImageLoader and a lamp name. The adapter reads the list it was given directly, so changes
 * to that list only appear after the owner calls a notify method. Click and long-click listeners
 * are handed to each holder when it is created, so they must be set before the RecyclerView
 * creates its rows. Setting them later only affects rows created afterward.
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
import yiqi.bazi.ben.SquareBen;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 点灯adapter
 */
public class GongDengAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	
	/**
	 * Held by reference and never copied, so getItemCount and onBindViewHolder always read the
	 * caller's current list.
	 */
	private List<SquareBen> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener; 
	
	public GongDengAdapter(Context context,List<SquareBen> list) {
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
		if(holder instanceof MyViewHolder){
			MyViewHolder myHolder = (MyViewHolder) holder;
			SquareBen ben = mList.get(position);
			
			// Runs on every bind, so a recycled holder gets this row's image instead of keeping
			// the previous row's.
			ImageLoader.getInstance().displayImage(ben.getImgUrl(), myHolder.iv_lamp);
			myHolder.tv_name.setText(ben.getLampName());
			
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.gongdeng_itme, parent,false);//参数一root布局,参数二是否挂载到跟布局中
		// Passes the listeners that exist at creation time, and the holder keeps them for its
		// whole life.
		MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
		return holder;
	}
	
	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
		
		private TextView tv_name;
		private ImageView iv_lamp;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		
		public MyViewHolder(View itemView , MyItemClickListener listener,MyItemLongClickListener longClickListener) {
			super(itemView);
			tv_name = ViewUtls.find(itemView, R.id.tv_name);
			iv_lamp = ViewUtls.find(itemView, R.id.iv_lamp);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if(mListener != null){
				mListener.onItemClick(v, getPosition(),0);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if(mLongClickListener != null){
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returning true consumes the long press even when no listener is set, so no ordinary
			// click follows it.
			return true;
		}
	}

	public void setOnItemClickListener(MyItemClickListener listener){
		this.mItemClickListener = listener;
	}
	
	public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
		this.mItemLongClickListener = longClickListener;
	}

}
