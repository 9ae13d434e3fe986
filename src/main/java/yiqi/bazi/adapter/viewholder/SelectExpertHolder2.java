/*
 * Fills one list row with a SelectExpert: a wide cover image, name, specialty, paid count,
 * satisfaction rate, price, a star badge and a button whose label depends on the chat flag. The
 * one-argument constructor only looks up the child views. The four-argument constructor also
 * stores the Context, the chat flag and the star flag, and bindViewHolder needs that Context for
 * dip conversion and drawables. A click on tvNoShow hands the model from the latest bind to the
 * listener given to setOnNoShowClickListener.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.DoubleUtil;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class SelectExpertHolder2 extends BaseViewHolder<SelectExpert> {
	/**
	 * Defaults to true and is overwritten by the four-argument constructor; when false,
	 * bindViewHolder hides the star image instead of choosing one.
	 */
	private boolean isShowStar = true;
	/**
	 * Shows empty_photo while loading, for an empty URI and on failure, and caches covers in
	 * memory and on disc.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.empty_photo)
			.showImageForEmptyUri(R.mipmap.empty_photo)
			.showImageOnFail(R.mipmap.empty_photo).cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
	private ImageView imageView;
	private TextView tvName, tvType, tvDes, tv_phone, tvTuijian, tvNoShow;
	private TextView tvFair;
	private ImageView iv_rank;
	private ImageView iv_rank2;
	private RelativeLayout rlContents, rl_content;
	private Context context;
	private TextView tvAsk, tvDes2;
	private TextView tvMore;

	public SelectExpertHolder2(View view) {
		super(view);
		imageView = (ImageView) getView(view, R.id.image);
		tvName = (TextView) getView(view, R.id.tv_name);
		tvType = (TextView) getView(view, R.id.tv_type);
		tvDes = (TextView) getView(view, R.id.tv_des);
		tv_phone = (TextView) getView(view, R.id.tv_phone);
		tvTuijian = (TextView) getView(view, R.id.tv_tuijian);
		tvNoShow = (TextView) getView(view, R.id.tv_no_show);
		iv_rank = (ImageView) getView(view, R.id.iv_rank);
		iv_rank2 = (ImageView) getView(view, R.id.iv_rank2);
		rlContents = (RelativeLayout) getView(view, R.id.rl_contents);
		rl_content=(RelativeLayout) getView(view, R.id.rl_content);
		tvFair = (TextView) getView(view, R.id.tv_fair);
	}

	private boolean isChat;

	/**
	 * Use this constructor before binding: it supplies the Context that bindViewHolder reads for
	 * dip sizes and drawables.
	 */
	public SelectExpertHolder2(View view, Context mContext, boolean isChat,boolean isShowStar) {
		this(view);
		this.context = mContext;
		this.isChat = isChat;
		this.isShowStar=isShowStar;
	}

	public void bindViewHolder(final SelectExpert model) {
		if (model != null) {
				// The outer container spans the screen width with 6dp of margin above and below.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.width = UnitConverterUtils.SCREEN_WIDTH;
				params.setMargins(0, UnitConverterUtils.dip2px(context, 6), 0,
						UnitConverterUtils.dip2px(context, 6));
				// Each bind sets these views itself, so the row never depends on what an earlier
				// bind left behind.
				tvTuijian.setVisibility(View.GONE);
				tvNoShow.setVisibility(View.GONE);
				rlContents.setBackground(null);
				rlContents.setBackgroundColor(Color.WHITE);
				tv_phone.setTextColor(Color.parseColor("#313131"));
				tv_phone.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_rectangle));
				// The content block is a fixed 160dp tall with no margins.
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						UnitConverterUtils.dip2px(context, 160));
				params1.setMargins(0, 0, 0, 0);
				rl_content.setLayoutParams(params1);
				rlContents.setLayoutParams(params);
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width = UnitConverterUtils.SCREEN_WIDTH;
				// The cover keeps a 2.1:1 ratio to the screen width, e.g. a 1080px width gives
				// (int)(1080 / 2.1) = 514px high.
				layoutParams.height = (int) (UnitConverterUtils.SCREEN_WIDTH / 2.1);
				imageView.setLayoutParams(layoutParams);
				ImageLoader.getInstance().displayImage(model.getExpertShowImg(), imageView, options);
				tvName.setText(model.getExpertName());
				tvType.setText("专业擅长：" + model.getExpertIn());
				tvDes.setText(model.getOrderCount() + "人付款   满意率：" + model.getGodPecent());
				tvFair.setText("￥" + DoubleUtil.clearXiaoshu(model.getPrice() + "") + "元");
			// The literal is the receiver of equals, so a null star value falls through to the
			// default badge; only the exact texts for five, four and three stars pick a numbered
			// badge.
			if (isShowStar) {
				if ("五星".equals(model.getExpertStar())) {
					iv_rank2.setBackground(context.getResources().getDrawable( R.mipmap.ic_quiry_star5));
				} else if ("四星".equals(model.getExpertStar())) {
					iv_rank2.setBackground(context.getResources().getDrawable( R.mipmap.ic_quiry_star4));
				} else if ("三星".equals(model.getExpertStar())) {
					iv_rank2.setBackground(context.getResources().getDrawable( R.mipmap.ic_quiry_star3));
				} else {
					iv_rank2.setBackground(context.getResources().getDrawable(R.mipmap.ic_quiry_star_new));
				}
			} else {
				// No line in bindViewHolder makes the badge visible again.
				iv_rank2.setVisibility(View.GONE);
			}
			// The listener is read when the click happens, so one set after binding still receives
			// it; a null listener ignores the click.
			tvNoShow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(listener!=null){
						listener.onItemClick(v,model);
					}
				}
			});

			// The button text is the only thing the chat flag changes.
			if (isChat) {
				tv_phone.setText("预约聊天");
			} else {
				tv_phone.setText("查看详情");
			}

		}

	}
	/**
	 * Set through setOnNoShowClickListener; while null, tvNoShow clicks do nothing.
	 */
	private OnNoShowClickListener listener;
	
	
	
	private void goToDetail(final SelectExpert model) {
		if (context != null) {
			Intent intent = new Intent(context, ExpertHomeActivity.class);
			intent.putExtra("ExpertId", model.getExpertId());
			intent.putExtra("expertName",model.getExpertName());
			intent.putExtra("constationType", 1);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
	
	

	/**
	 * Hides the paid-count line; the two other views are changed only when they are non-null.
	 */
	public void setVisibility() {
		if (tvAsk != null) {
			tvAsk.setVisibility(View.GONE);
		}
		tvDes.setVisibility(View.GONE);
		if (tvDes2 != null) {
			tvDes2.setVisibility(View.VISIBLE);
		}
	}
	public View getMore() {
		return tvMore;
	}
	
	public void setOnNoShowClickListener(OnNoShowClickListener listener){
		this.listener=listener;
	}
	
	
	
    /**
     * Callback for a tvNoShow click, given the clicked view and the bound expert.
     */
    public interface OnNoShowClickListener{
    	public void onItemClick(View v,SelectExpert expertBean);
    }

}
