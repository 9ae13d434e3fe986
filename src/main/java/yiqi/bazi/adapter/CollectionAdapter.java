/*
 * Lists saved articles in a RecyclerView followed by one footer row that reports paging state.
 * getItemCount adds one to the list size and getItemViewType marks the last position as the
 * footer, so item holders bind mList entries and the footer binds load_more_status. Callers change
 * the footer with changeMoreStatus, append pages with addMoreItem, put entries in front with
 * addItem, and switch the icon mode with setShowType. Holders copy the click listeners at
 * creation, so set them before the first layout.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ArticleCollection;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private List<ArticleCollection> mList;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	/**
	 * Footer states for changeMoreStatus. Any other value matches no case, so the footer keeps
	 * whatever it showed when last bound.
	 */
	public static final int LOADING_MORE = 1;// 正在加载数据
	public static final int PULLUP_LOAD_MORE = 0;// 上拉加载
	public static final int NO_DATA = -1;// 没有数据
	/**
	 * 0 gives every row the same history icon; any other value shows a per-row selection icon
	 * taken from getSeletStatus.
	 */
	private int showType =0;
	private LayoutInflater mInflater;
	/**
	 * Starts as PULLUP_LOAD_MORE.
	 */
	private int load_more_status=0;
	public CollectionAdapter(Context context, List<ArticleCollection> list) {
		this.mContext = context;
		// The list is stored, not copied, and addItem and addMoreItem change it in place, so the
		// caller's list changes with it.
		this.mList = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = null;
		// getItemViewType yields only these two types; any other type falls through to null.
		if (viewType == TYPE_ITEM) {
			v = mInflater.inflate(R.layout.collection_item, parent, false);//inflate布局文件
			MyViewHolder mh = new MyViewHolder(v,mItemClickListener,mItemLongClickListener);
			return mh;
		} else if (viewType == TYPE_FOOTER) {
			v = mInflater.inflate(R.layout.xlistview_footer, parent, false);
			FootViewHolder fh = new FootViewHolder(v,mItemClickListener,mItemLongClickListener);
			return fh;
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder holder2 = (MyViewHolder) holder;
			final ArticleCollection articleCollection=mList.get(position);
			holder2.item_title.setText(articleCollection.getTitle());
			holder2.item_content.setText(articleCollection.getFrom());
			// The tag holds the position at bind time and is not refreshed when rows shift.
			holder.itemView.setTag(position);
			if(showType==0){
				holder2.item_state.setBackgroundResource(R.mipmap.zixuna_lishitu);
			}else{
				// Status 0 draws xuanzhetubiao1 and anything else draws xuanzhetubiao.
				if(articleCollection.getSeletStatus() ==0){
					holder2.item_state.setBackgroundResource(R.mipmap.xuanzhetubiao1);
				}else{
					holder2.item_state.setBackgroundResource(R.mipmap.xuanzhetubiao);
				}
			}
		} else if (holder instanceof FootViewHolder) {
			FootViewHolder holder2 = (FootViewHolder) holder;
			switch (load_more_status) {
			case PULLUP_LOAD_MORE:
				holder2.mHintView.setText("上拉加载更多...");
				// Shows the pull-up hint with the spinner hidden.
				holder2.mProgressBar.setVisibility(View.INVISIBLE);
				holder2.mContentView.setVisibility(View.VISIBLE);
				break;

			case LOADING_MORE:
				holder2.mHintView.setText("正在加载更多数据...");
				holder2.mProgressBar.setVisibility(View.VISIBLE);
				holder2.mContentView.setVisibility(View.VISIBLE);
				break;

			case NO_DATA:
				// Hides the whole footer content. The other two cases set it VISIBLE again, so
				// leaving NO_DATA restores the footer.
				holder2.mContentView.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Only item_layout reacts to clicks, not the whole item view. A click reports
	 * getLayoutPosition with extra argument 0.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		LinearLayout item_layout;
		ImageView item_state;
		TextView item_title,item_content;
		public MyViewHolder(View itemView,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
			super(itemView);
			item_layout=(LinearLayout) itemView.findViewById(R.id.item_layout);
			this.item_state=(ImageView) itemView.findViewById(R.id.item_state);
			this.item_title=(TextView) itemView.findViewById(R.id.item_title);
			this.item_content=(TextView) itemView.findViewById(R.id.item_content);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			item_layout.setOnClickListener(this);
			item_layout.setOnLongClickListener(this);
		}
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getLayoutPosition(),0);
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
	class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		private RelativeLayout mContentView;
		private ProgressBar mProgressBar;
		private TextView mHintView;
		public FootViewHolder(View itemView,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
			super(itemView);
			this.mContentView=(RelativeLayout) itemView.findViewById(R.id.xlistview_footer_content);
			this.mProgressBar=(ProgressBar) itemView.findViewById(R.id.xlistview_footer_progressbar);
			this.mHintView=(TextView) itemView.findViewById(R.id.xlistview_footer_hint_textview);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			// Footer clicks reach the same listener with the footer position, which equals
			// mList.size(), so a listener must not index mList with it.
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getLayoutPosition(),0);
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
	public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
		this.mItemLongClickListener = longClickListener;
	}
	@Override
	public int getItemCount() {
		// The extra 1 is the footer, so an empty list still has one row: the footer alone.
		return mList.size() + 1;
	}
	@Override
	public int getItemViewType(int position) {
		// The last position is the footer: with 3 articles, positions 0 to 2 are items and 3 is
		// the footer.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}
	public void addItem(List<ArticleCollection> newDatas) {
		// Puts the new entries in front and also changes newDatas. With mList [c, d] and newDatas
		// [a, b], newDatas becomes [a, b, c, d]; mList is then emptied and refilled to [a, b, c,
		// d].
		newDatas.addAll(mList);
		mList.removeAll(mList);
		mList.addAll(newDatas);
		this.notifyDataSetChanged();
	}
	public void addMoreItem(List<ArticleCollection> newDatas) {
		// Appends a page after the existing entries; the footer stays last because it is derived
		// from the size.
		mList.addAll(newDatas);
		this.notifyDataSetChanged();
	}
	public void changeMoreStatus(int status) {
		// Redraws all rows, footer included, so the new status shows at once.
		this.load_more_status = status;
		this.notifyDataSetChanged();
	}
	public void setShowType(int showType) {
		// Does not notify, so rows already on screen keep the old icon until the next notify call.
		this.showType=showType;
	}
}
