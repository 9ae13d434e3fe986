/*
 * Binds an expert match card in one of two styles: a recommended card with its own tag, a no-show
 * button and a red rounded background, or a plain white card with a title line showing the match
 * accuracy. Both styles fill the same avatar, name, specialty, price, experience, grade and rating
 * fields, and both toggle the phone and chat markers from the item's flags. A click on the no-show
 * button is forwarded to the listener set through setOnNoShowClickListener.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.MatchExpertBean;
import yiqi.bazi.utils.DoubleUtil;

public class MatchExpertHolder extends BaseViewHolder<MatchExpertBean> {

    private OnNoShowClickListener listener;
    private TextView tvTuijian;
    private TextView tvNoShow;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvZhuanye;
    private TextView tvFair;
    private TextView tvDes;
    private TextView tvTime;
    private TextView tvPingjia;
    private TextView tvExpert;
    private TextView tvZixun;
    private TextView tvPhone;
    private TextView tvChat;
    private ImageView ivLogo;
    private View view;
    private RelativeLayout rlContent;
    /**
     * Only the two-argument constructor sets this, and bindViewHolder reads it in both styles, so
     * holders must be built with that constructor before any non-null item is bound.
     */
    private Context mCotext;

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    public MatchExpertHolder(View itemView) {
        super(itemView);
        tvTuijian = getView(itemView, R.id.tv_tuijian);
        tvNoShow = getView(itemView, R.id.tv_no_show);
        tvTitle = getView(itemView, R.id.tv_title);
        tvName = getView(itemView, R.id.tv_name);
        tvZhuanye = getView(itemView, R.id.tv_zhuanye);
        tvFair = getView(itemView, R.id.tv_fair);
        tvDes = getView(itemView, R.id.tv_des);
        tvTime = getView(itemView, R.id.tv_time);
        tvPingjia = getView(itemView, R.id.tv_pingjia);
        tvExpert = getView(itemView, R.id.tv_expert);
        tvZixun = getView(itemView, R.id.tv_zixun);
        tvPhone = getView(itemView, R.id.tv_phone);
        tvChat = getView(itemView, R.id.tv_chat);
        ivLogo = getView(itemView, R.id.iv_logo);
        view = getView(itemView, R.id.view);
        rlContent = getView(itemView, R.id.rl_content);
    }
    public MatchExpertHolder(View itemView,Context context) {
        this(itemView);
        this.mCotext = context;
    }
    @Override
    public void bindViewHolder(final MatchExpertBean item) {
        // Set before the null check, so even a null item resets the button label, which means
        // "view expert".
        tvZixun.setText("查看专家");
        if (item != null) {
            // A fresh LayoutParams replaces the old one on every bind. setMargins takes pixels, so
            // recommended cards get 24px on three sides and 8px below, while plain cards get only
            // 16px on top.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            if(item.isIsRecommended()){
                params.setMargins(24,24,24,8);
                tvTitle.setVisibility(View.INVISIBLE);
                tvTuijian.setVisibility(View.VISIBLE);
                tvNoShow.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rlContent.setBackground(mCotext.getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                tvZixun.setBackground(mCotext.getResources().getDrawable(R.drawable.shape_red_round_rectangle));

            }
            else {
                params.setMargins(0, 16, 0, 0);
                view.setVisibility(View.VISIBLE);
                tvTuijian.setVisibility(View.GONE);
                tvNoShow.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                rlContent.setBackground(null);
                rlContent.setBackgroundColor(Color.WHITE);
                tvZixun.setBackground(mCotext.getResources().getDrawable(R.drawable.shape_red_round_rectangle));
            }
            rlContent.setLayoutParams(params);
            // The accuracy and positive-rating values are shown exactly as the item returns them,
            // after their Chinese labels.
            tvTitle.setText("精准度：" + item.getMatchingPecent());
            ImageLoader.getInstance().displayImage(item.getExpertAvatar(), ivLogo, options);
            tvName.setText(item.getExpertName());
            tvZhuanye.setText("专业：" + item.getExpertIn());
            tvFair.setText(DoubleUtil.clearXiaoshu(item.getPrice() + "") + "元");
            tvDes.setText(item.getSentence());
            tvTime.setText(item.getEmpYear() + "年经验");
            tvExpert.setText(item.getGradeName());
            tvPingjia.setText("好评率：" + item.getGodPecent());

            // Phone and chat markers are set in both directions so a recycled holder does not keep
            // the previous expert's markers.
            if (item.isIsPhone()) {
                tvPhone.setVisibility(View.VISIBLE);
            } else {
                tvPhone.setVisibility(View.GONE);
            }
            if (item.isIsOnline()) {
                tvChat.setVisibility(View.VISIBLE);
            } else {
                tvChat.setVisibility(View.GONE);
            }
            // A new click listener is attached on every bind and captures this item. The listener
            // field is read at click time, so a listener set after binding still receives clicks,
            // and a null listener ignores them.
            tvNoShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, item);
                }
            });
        }
    }

    /**
     * Stores the receiver for no-show clicks; it may be set before or after binding.
     */
    public void setOnNoShowClickListener(OnNoShowClickListener listener) {
        this.listener = listener;
    }

    public interface OnNoShowClickListener {
        void onItemClick(View view, MatchExpertBean item);
    }
}
