/*
 * Lists LampBean records and adds one footer row at the end that shows the load-more state. Rows
 * come from the list passed in, read by reference. The footer is always the last position:
 * position mList.size() maps to the footer holder, and every lower position maps to a lamp.
 * Callers drive the footer through changeMoreStatus, which stores PULLUP_LOAD_MORE, LOADING_MORE
 * or NO_DATA and rebinds everything. Click listeners are captured when holders are created, so
 * they must be set before rows are laid out.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 点灯adapter
 */
public class GongDengEndAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Footer state read in onBindViewHolder. It starts as PULLUP_LOAD_MORE.
	 */
	private int load_more_status = 0;

	private List<LampBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;

	public static final int PULLUP_LOAD_MORE = 0;
	public static final int LOADING_MORE = 1;
	public static final int NO_DATA = -1;

	public GongDengEndAdapter(Context context, List<LampBean> list) {
		this.mContext = context;
		this.mList = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		// One more than the data size for the footer, so an empty list still gives a count of 1
		// and shows only the footer.
		return mList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The last position gets view type 1 (TYPE_FOOTER) and all others get 0 (TYPE_ITEM). With
		// 3 lamps the count is 4, so position 3 is the footer.
		return position + 1 == getItemCount() ? 1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder myHolder = (MyViewHolder) holder;
			// Only the first lamp row shows the view with id view. Both branches are needed
			// because a holder bound at position 0 can later be recycled for another position.
			if (position == 0) {
				myHolder.view.setVisibility(View.VISIBLE);
			}else{
				myHolder.view.setVisibility(View.GONE);
			}
			
			
			// Item holders only bind positions below mList.size(), so this index stays in range.
			LampBean ben = mList.get(position);

			ImageLoader.getInstance().displayImage(ben.ImgUrl, myHolder.ivLogo);
			// Status 0 or 1 hides the badge. Status 4 shows one badge image, and any other value
			// shows the second image.
			if (ben.Status == 0 || ben.Status == 1) {
				myHolder.ivComplete.setVisibility(View.GONE);
			}else{
				myHolder.ivComplete.setVisibility(View.VISIBLE);
				if(ben.Status == 4){
					myHolder.ivComplete.setBackgroundResource(R.mipmap.haiuanw);;
				}else{
					myHolder.ivComplete.setBackgroundResource(R.mipmap.gd_jilubg2);
				}
			}
			StringBuffer buffer = new StringBuffer();
			// Keeps the first 10 characters of each time string. StartTime and EndTime must be
			// non-null and at least 10 characters long, or substring throws.
			String sStartTTime = ben.StartTime.substring(0, 10);
			String sEndTTime = ben.EndTime.substring(0, 10);
			buffer.append("点灯时间：").append(sStartTTime).append(" ～ ");
			buffer.append(sEndTTime).append("\n");
			buffer.append("点灯类型：").append(ben.LampName).append("\n");
			// With a null or empty WishForUser, the line reads 为自己点灯 with no name in front.
			// Otherwise it reads WishUserName, then 为, then WishForUser, then 点灯.
			buffer.append(
					ben.WishForUser == null || "".equals(ben.WishForUser) ? ""
							: ben.WishUserName)
					.append("为")
					.append(ben.WishForUser == null
							|| "".equals(ben.WishForUser) ? "自己" : ben.WishForUser)
					.append("点灯");

			myHolder.tvDes.setText(buffer.toString());
			myHolder.tvHope.setText(ben.Wish == null || "".equals(ben.Wish) ? "还未许愿"
					: ben.Wish);

		} else if (holder instanceof FootViewHolder) {
			FootViewHolder footHolder = (FootViewHolder) holder;
			// A status outside the three constants matches no case, so the footer keeps whatever
			// text and visibility it last had.
			switch (load_more_status) {
			case PULLUP_LOAD_MORE:
				footHolder.mHintView.setText("上拉加载更多...");
				footHolder.mProgressBar.setVisibility(View.INVISIBLE);
				footHolder.mContentView.setVisibility(View.VISIBLE);
				break;
			case LOADING_MORE:
				footHolder.mHintView.setText("正在加载更多数据...");
				footHolder.mProgressBar.setVisibility(View.VISIBLE);
				footHolder.mContentView.setVisibility(View.VISIBLE);
				break;
			case NO_DATA:
				// NO_DATA hides the whole content area and leaves the hint text and progress bar
				// untouched.
				footHolder.mContentView.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			View view = mInflater.inflate(R.layout.item_gongdeng, parent,false);// 参数一root布局,参数二是否挂载到跟布局中
			MyViewHolder holder = new MyViewHolder(view, mItemClickListener,
					mItemLongClickListener);
			return holder;
		} else if (viewType == TYPE_FOOTER) {
			View view = mInflater.inflate(R.layout.xlistview_footer, parent,
					false);
			return new FootViewHolder(view, mItemClickListener,
					mItemLongClickListener);
		} else {
			// Not reached with the two types getItemViewType returns.
			return null;
		}
	}

	class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {

		private RelativeLayout mContentView;
		private ProgressBar mProgressBar;
		private TextView mHintView;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;

		public FootViewHolder(View footView, MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {
			super(footView);
			mContentView = (RelativeLayout) footView
					.findViewById(R.id.xlistview_footer_content);
			mProgressBar = (ProgressBar) footView
					.findViewById(R.id.xlistview_footer_progressbar);
			mHintView = (TextView) footView
					.findViewById(R.id.xlistview_footer_hint_textview);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			footView.setOnClickListener(this);
			footView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// The footer reports its position, which equals mList.size(), to the same click
				// listener the lamp rows use. The listener must tell the two apart by position.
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

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {
		private TextView tvDes, tvHope;
		private ImageView ivLogo,ivComplete;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		private View view;
		public MyViewHolder(View view,
				MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {
			super(view);
			tvDes = ViewUtls.find(view, R.id.tv_des);
			tvHope = ViewUtls.find(view, R.id.tv_hope);
			ivLogo = ViewUtls.find(view, R.id.iv_lamp);
			ivComplete = ViewUtls.find(view, R.id.iv_complete);
			this.view = ViewUtls.find(view, R.id.view);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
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

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(
			MyItemLongClickListener longClickListener) {
		this.mItemLongClickListener = longClickListener;
	}

	public void changeMoreStatus(int status) {
		load_more_status = status;
		// Rebinds every row, not just the footer, so lamp rows are redrawn too.
		notifyDataSetChanged();
	}
}
