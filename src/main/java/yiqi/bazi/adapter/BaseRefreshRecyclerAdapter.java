/*
 * Provides a base RecyclerView adapter that holds a list and adds a footer row driven by a
 * load-more status, while subclasses supply item views, holders and binding. onBindViewHolder
 * either styles the footer from load_more_status or calls itemViewholder and tags the item view
 * with its position. The adapter is the click listener of the item views it creates and reads that
 * tag back to report the position to an OnItemClickListener. The list and status setters all end
 * with a full refresh.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;

public abstract class BaseRefreshRecyclerAdapter<T, VH> extends RecyclerView.Adapter implements View.OnClickListener{
	//上拉加载更多
	public final static int PULLUP_LOAD_MORE = 0;
	//正在加载
	public final static int LOADING_MORE = 1;
	//没有数据
	public final static int NO_DATA = -1;
	public LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener = null;
	/**
	 * Holds PULLUP_LOAD_MORE, LOADING_MORE or NO_DATA; starting at 0 puts the footer in the
	 * pull-up state.
	 */
	private int load_more_status = 0;
	private static final int TYPE_ITEM = 0;//普通条目
	private static final int TYPE_FOOTER = 1;//脚部条目
	public List<T> mList = null;
	
	public BaseRefreshRecyclerAdapter(Context context){
		mInflater = LayoutInflater.from(context);
	}
	/**
	 * 条目
	 * @param parent
	 * @return
	 */
	protected abstract View getView(ViewGroup parent);

	protected abstract BaseViewHolder getViewHolder(View view);

    protected abstract void itemViewholder(RecyclerView.ViewHolder holder, int position);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == TYPE_ITEM){
			View itemView = getView(parent);
			RecyclerView.ViewHolder viewHolder = getViewHolder(itemView);
			itemView.setOnClickListener(this);
			return viewHolder;
		}else if(viewType == TYPE_FOOTER){
			View footer = mInflater.inflate(R.layout.xlistview_footer, parent, false);
			return new FootViewHolder(footer);
		}
		return null;
	}
	
	static class FootViewHolder extends RecyclerView.ViewHolder{
		private RelativeLayout mContentView;
		private ProgressBar mProgressBar;
		private TextView mHintView;
		public FootViewHolder(View view){
			super(view);
			mContentView = (RelativeLayout) view.findViewById(R.id.xlistview_footer_content);
			mProgressBar = (ProgressBar) view.findViewById(R.id.xlistview_footer_progressbar);
			mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
		}
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer rows are told apart by holder class, not position; a status other than the three
		// constants leaves the footer as it was last bound.
		if(holder instanceof FootViewHolder){
			FootViewHolder footViewHolder = (FootViewHolder) holder;
			switch (load_more_status){
				case NO_DATA:
					footViewHolder.mContentView.setVisibility(View.GONE);
					break;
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
			}
		}else{
			//展示点击
			itemViewholder(holder, position);
			// The tag carries the position that onClick reports, and it is reset on each bind so a
			// recycled view reports its new position.
			holder.itemView.setTag(position);
		}
	}
	@Override
	public int getItemCount() {
		if(mList == null){
			return 0;
		}else{
			return mList.size();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(mOnItemClickListener != null){
			mOnItemClickListener.onItemClick(v, (int)v.getTag());
		}
	}

	//接口回调
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.mOnItemClickListener = onItemClickListener;
	}
	/**
	 * 点击事件接口
	 */
	public interface OnItemClickListener{
		void onItemClick(View view, int position);
	}
	/**
	 * 添加条目
	 * @param list
	 */
	public void addItem(List list){
		// Keeps the existing list object and replaces its contents; a null argument just empties
		// it, so [a, b] with [c] becomes [c].
		if(mList == null){
			mList = new ArrayList();
		}else{
			mList.clear();
		}
		if(list == null){
			list = new ArrayList();
		}
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void setList(List list){
		if(list == null){
			mList = new ArrayList();
		}else{
			// Adopts the caller's list itself, so later addItem or addMoreItem calls change the
			// caller's list too.
			mList = list;
		}
		this.notifyDataSetChanged();
	}
	/**
	 *加载更多
	 * @param list
	 */
	public void addMoreItem(List list){
		// Appends to the current list, which addItem or setList must have set first.
		mList.addAll(list);
		this.notifyDataSetChanged();
	}

	public void changeMoreStatus(int statue){
		load_more_status = statue;
		this.notifyDataSetChanged();
	}
}
