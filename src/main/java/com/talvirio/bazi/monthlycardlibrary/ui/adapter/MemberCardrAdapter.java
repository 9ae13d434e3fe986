/*
 * Binds a list of CardBene benefits to rows built from month_card_item, showing an icon, the title
 * over the subtitle, and either a savings line or a claim button. The choice for every row depends
 * on isHasCard: a card holder sees the button, labelled and styled by isCanUse, and everyone else
 * sees the highlighted "立省…元" savings text. Each row's click and long-click listeners are fixed
 * when its holder is created.
 */
package com.talvirio.bazi.monthlycardlibrary.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvirio.bazi.monthlycardlibrary.R;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import java.util.List;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 月卡权益adapter
 */
public class MemberCardrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_ITEM1 = 0;
	private static final int TYPE_ITEM2 = 1;
	private LayoutInflater mInflater;
	private Context mContext;
	private List<CardBene> rewardList;
	/**
	 * Read on each bind; setHasCard only stores the value, so rows change after they are rebound,
	 * for example by notifyDataSetChanged.
	 */
	private boolean isHasCard;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;
	private int type;
	private DisplayImageOptions options;

	public MemberCardrAdapter(Context context, List<CardBene> rewardList, boolean isHasCard) {
		this.mContext = context;
		// The caller's list is stored, not copied; getItemCount and binding read it directly.
		this.rewardList = rewardList;
		this.isHasCard = isHasCard;
		mInflater = LayoutInflater.from(context);
		this.options = Constants.getImageDisplayImageOptions();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.month_card_item, parent,
				false);
		// Listeners are passed in at creation, so setting one after holders exist does not reach
		// them.
		return new MonthViewHolder(view, mItemClickListener, mItemLongClickListener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MonthViewHolder) {
			MonthViewHolder monthViewHolder = (MonthViewHolder) holder;

			CardBene bean = rewardList.get(position);
			monthViewHolder.rights_text1.setText(bean.getTitle() + "\n"
					+ bean.getSubTitle());

			// The fixed prefix "立省" is two characters, so spans start at index 2. Example:
			// saveMoney 15 gives "立省15元". Colour covers indices 2 to 5, the amount and "元", while
			// size and bold cover only "15", indices 2 to 4.
			String text = bean.getSaveMoney() + "";
			String text2 = "立省" + text + "元";

			SpannableString spanString = new SpannableString(text2);
			spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA317")), 2,text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanString.setSpan(new RelativeSizeSpan(1.2f), 2, 2+text.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanString.setSpan(new StyleSpan(Typeface.BOLD), 2, 2+text.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			monthViewHolder.rights_text2.setText(spanString);
			// Exactly one of the savings text and the button is made visible, since recycled rows
			// may carry either state.
			if (isHasCard) {
				monthViewHolder.rights_text2.setVisibility(View.GONE);
				monthViewHolder.receive_but.setVisibility(View.VISIBLE);

				// Claimable benefits show "领取" with background61, and claimed ones show "已领取" with
				// background62.
				if (bean.isCanUse()) {
					monthViewHolder.receive_but.setText("领取");
					monthViewHolder.receive_but.setBackgroundResource(R.drawable.background61_selector);
				} else {
					monthViewHolder.receive_but.setText("已领取");
					monthViewHolder.receive_but.setBackgroundResource(R.drawable.background62_selector);
				}
			} else {
				monthViewHolder.rights_text2.setVisibility(View.VISIBLE);
				monthViewHolder.receive_but.setVisibility(View.GONE);
			}
			
			// Every row uses the shared display options from Constants.
			ImageLoader.getInstance().displayImage(bean.getImageUrl(), monthViewHolder.rights_icon,options);
		}
	}

	@Override
	public int getItemCount() {
		return rewardList.size();
	}

	class MonthViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {
		private TextView receive_but;
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;
		private ImageView rights_icon;
		private TextView rights_text1;
		private TextView rights_text2;

		public MonthViewHolder(View itemView,
				MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {
			super(itemView);

			rights_icon = ViewUtls.find(itemView,  R.id.rights_icon);
			rights_text1 = ViewUtls.find(itemView,  R.id.rights_text1);
			rights_text2 = ViewUtls.find(itemView,  R.id.rights_text2);
			receive_but = ViewUtls.find(itemView,  R.id.receive_but);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Reports the layout position, with 0 as the root position.
				mListener.onItemClick(v, getLayoutPosition(), 0);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// Returns true even without a listener, so the long press is consumed.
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

	public boolean isHasCard() {
		return isHasCard;
	}

	public void setHasCard(boolean isHasCard) {
		this.isHasCard = isHasCard;
	}
}
