/*
 * Fills one list row with a recommended SelectExpert: a rounded avatar, name, years in practice,
 * specialty text, buyer count, rating, price, star badge and up to four specialty tags, with the
 * recommend image shown. The one-argument constructor finds the views; the three-argument one adds
 * the Context and the star flag. Unlike the plain expert row, it leaves the container layout alone
 * and forwards clicks from the fl_close frame to the listener set with setOnNoShowClickListener.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.DoubleUtil;

/**
 * 带擅长标签的推荐专家type
 **/
public class SelectExpertHolder5 extends BaseViewHolder<SelectExpert> {
    /**
     * Defaults to true and is replaced by the three-argument constructor; when false, the star
     * badge is hidden.
     */
    private boolean isShowStar = true;
    /**
     * Avatar options: radius-10 rounded corners, empty_photo as placeholder, fallback and error
     * image, with memory and disc caching.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .displayer(new RoundedBitmapDisplayer(10))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .build();
    private ImageView imageView,ivNoShow;
    private TextView tvName, tvType, tvDes,tvTuijian,tvZhuanye,tvNoShow;
    private TextView tvFair;
    private ImageView ivRank,ivTuijian;
    private RelativeLayout rlContents;
    private Context context;
    private  TextView text,text2,text3,text4;
    private LinearLayout lltip;
    private FrameLayout flClose;

    public SelectExpertHolder5(View view) {
        super(view);
        imageView = (ImageView) getView(view, R.id.image);
        tvName = (TextView) getView(view, R.id.tv_name);
        tvType = (TextView) getView(view, R.id.tv_type);
        tvDes = (TextView) getView(view, R.id.tv_des);
        tvTuijian = (TextView) getView(view, R.id.tv_tuijian);
        ivTuijian=(ImageView) getView(view, R.id.iv_tuijian);
        tvZhuanye=(TextView) getView(view, R.id.tv_zhuanye);
        tvNoShow = (TextView) getView(view, R.id.tv_no_show);
        ivRank = (ImageView) getView(view, R.id.iv_rank);
        rlContents = (RelativeLayout) getView(view, R.id.rl_contents);
        tvFair = (TextView) getView(view, R.id.tv_fair);
        text=(TextView) getView(view, R.id.text);
        text2=(TextView) getView(view, R.id.text2);
        text3=(TextView) getView(view, R.id.text3);
        text4=(TextView) getView(view, R.id.text4);
        ivNoShow=(ImageView) getView(view, R.id.iv_no_show);
        lltip=(LinearLayout) getView(view, R.id.ll_tip);
        flClose=(FrameLayout) getView(view, R.id.fl_close);
    }

    public SelectExpertHolder5(View view, Context mContext, boolean isShowStar) {
        this(view);
        this.context = mContext;
        this.isShowStar=isShowStar;
    }

    public void bindViewHolder(final SelectExpert model) {
		if (model != null) {
		// Each bind shows the recommend image and hides the text tag, the no-show text and the
		// close frame.
		ivTuijian.setVisibility(View.VISIBLE);
		tvTuijian.setVisibility(View.GONE);
		tvNoShow.setVisibility(View.GONE);
		flClose.setVisibility(View.GONE);

		ImageLoader.getInstance().displayImage(model.getExpertAvatar(), imageView, options);
		tvName.setText(model.getExpertName());
		tvZhuanye.setText("专业擅长：" + model.getExpertIn());
		tvType.setText("从业"+model.getEmpYear()+"年");
		tvDes.setText(model.getOrderCount() + "人购买   好评率 " + model.getGodPecent());
		tvFair.setText("￥" + DoubleUtil.clearXiaoshu(model.getPrice() + "") + "元");
		// Six, five, four and three stars match by exact text; any other value, null included,
		// falls to ic_quiry_star_new.
		if (isShowStar) {
			if ("六星".equals(model.getExpertStar())) {
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_quiry_star6, ivRank,
						options2);
			} else if ("五星".equals(model.getExpertStar())) {
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_quiry_star5, ivRank,
						options2);
			} else if ("四星".equals(model.getExpertStar())) {
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_quiry_star4, ivRank,
						options2);
			} else if ("三星".equals(model.getExpertStar())) {
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_quiry_star3, ivRank,
						options2);
			} else {
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_quiry_star_new,
						ivRank, options2);
			}
		} else {
			ivRank.setVisibility(View.GONE);
		}

		// Up to four tags come from getExpertInList in order and later entries are ignored; for
		// example, three entries fill text to text3 and leave text4 hidden. A null or empty list
		// hides ll_tip.
		if(model.getExpertInList()!=null&&model.getExpertInList().size()>0){
			lltip.setVisibility(View.VISIBLE);
			// Slots two to four are hidden before filling, so tags from an earlier bind don't stay
			// on screen.
			text2.setVisibility(View.GONE);
			text3.setVisibility(View.GONE);
			text4.setVisibility(View.GONE);
			text.setText(model.getExpertInList().get(0));
			text.setVisibility(View.VISIBLE);
			if(model.getExpertInList().size()>1){
				text2.setText(model.getExpertInList().get(1));
				text2.setVisibility(View.VISIBLE);
				if(model.getExpertInList().size()>2){
					text3.setText(model.getExpertInList().get(2));
					text3.setVisibility(View.VISIBLE);
					if(model.getExpertInList().size()>3){
						text4.setText(model.getExpertInList().get(3));
						text4.setVisibility(View.VISIBLE);
					}
				}
			}
		}else{
			lltip.setVisibility(View.GONE);
		}
		// The click hands the model from this bind to the listener, which is read at click time; a
		// null listener ignores it.
		flClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemClick(v,model);
				}
			}
		});
		}

    }
    /**
     * Set through setOnNoShowClickListener and read in the fl_close click handler.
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

    public void setOnNoShowClickListener(OnNoShowClickListener listener){
        this.listener=listener;
    }



    /**
     * Callback for a fl_close click, given the clicked view and the bound expert.
     */
    public interface OnNoShowClickListener{
        public void onItemClick(View v,SelectExpert expertBean);
    }
}
