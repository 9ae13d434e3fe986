/*
 * Binds an ExpertRankBean into a full-width expert card: a banner image sized to the screen, name,
 * labels, price and a "查看详情" button. Tapping the card or the button opens ExpertHomeActivity for
 * that expert, and tapping tvNoShow hands the item to an optional OnNoShowClickListener. Each bind
 * resets visibility, backgrounds and sizes, since recycled holders may carry another item's state.
 * Binding and navigation both use the Context from the two-argument constructor, which is cast to
 * Activity for the transition.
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
import yiqi.bazi.ben.ExpertRankBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.DoubleUtil;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class YiwenHolder extends BaseViewHolder<ExpertRankBean> {
    /**
     * Callback for the tvNoShow tap; it receives the tapped view and the bound item.
     */
    public interface OnNoShowClickListener {
        void onItemClick(View v, ExpertRankBean dateItem);
    }

    private ImageView imageView;
    private TextView tvName;
    private TextView tvType;
    private TextView tvDes;
    private TextView tv_phone;
    private TextView tvTuijian;
    private TextView tvNoShow;
    private RelativeLayout rlContents;
    private TextView tvFair;
    private TextView tvAsk;
    private TextView tvDes2;
    private TextView tvMore;
    /**
     * Null when the holder is built with the one-argument constructor. bindViewHolder reads a
     * drawable through it, and goToDetail does nothing without it.
     */
    private Context context;
    private OnNoShowClickListener listener;

    public YiwenHolder(View itemView, Context context) {
        this(itemView);
        this.context = context;
    }

    public YiwenHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) getView(itemView, R.id.image);
        tvName = (TextView) getView(itemView, R.id.tv_name);
        tvType = (TextView) getView(itemView, R.id.tv_type);
        tvDes = (TextView) getView(itemView, R.id.tv_des);
        tvAsk = (TextView) getView(itemView, R.id.tv_ask);
        tvDes2 = (TextView) getView(itemView, R.id.tv_des2);

        tv_phone = (TextView) getView(itemView, R.id.tv_phone);
        tvTuijian = (TextView) getView(itemView, R.id.tv_tuijian);
        tvNoShow = (TextView) getView(itemView, R.id.tv_no_show);
        rlContents = (RelativeLayout) getView(itemView, R.id.rl_contents);
        tvFair = (TextView) getView(itemView, R.id.tv_fair);
    }

    DisplayImageOptions options = new DisplayImageOptions.Builder()    //build是和builder一一对应的
            .showStubImage(R.mipmap.empty_photo)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo)        //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                   //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                    //设置下载的图片是否缓存在SD卡中
            .build();

    @Override
    public void bindViewHolder(final ExpertRankBean m) {
        if (m != null) {

            // The width is the screen width and the height is that width divided by 2.1,
            // truncated; a screen width of 1080 px gives 514 px. setMargins takes pixels, so the 8
            // is not scaled by density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 8, 0, 8);
            layoutParams.width = UnitConverterUtils.SCREEN_WIDTH;
            layoutParams.height = (int) (UnitConverterUtils.SCREEN_WIDTH / 2.1);

            tvTuijian.setVisibility(View.GONE);
            tvNoShow.setVisibility(View.GONE);
            rlContents.setBackground(null);
            rlContents.setBackgroundColor(Color.WHITE);
            tv_phone.setTextColor(Color.WHITE);
            tv_phone.setBackground(context.getResources().getDrawable(R.drawable.shape_red_round_rectangle));
            rlContents.setLayoutParams(layoutParams);
            // The banner image gets the same size as the card, so it fills the card edge to edge.
            ViewGroup.LayoutParams param2 = imageView.getLayoutParams();
            param2.width = UnitConverterUtils.SCREEN_WIDTH;
            param2.height = (int) (UnitConverterUtils.SCREEN_WIDTH / 2.1);
            imageView.setLayoutParams(param2);
            ImageLoader.getInstance().displayImage(m.getExpertShowImg(), imageView, options);
            tvName.setText(m.getExpertName());
            tvType.setText("专业擅长：" + m.getExpertIn());
            String expertIn = m.getExpertIn().replaceAll("、", "/").replaceAll(",", "/");
            tvType.setText("咨询方式：");
            tv_phone.setText("查看详情");

            // The price is passed through DoubleUtil.clearXiaoshu and placed between "￥" and "元".
            tvFair.setText("￥" + DoubleUtil.clearXiaoshu(m.getPrice() + "") + "元");

            // The listeners capture the final parameter m, so each click acts on the item bound
            // last; binding again replaces them.
            rlContents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToDetail(m);
                }
            });
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToDetail(m);
                }
            });
            tvNoShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener is registered, the tap is ignored.
                    if (listener != null) {
                        listener.onItemClick(v, m);
                    }
                }
            });
            tvTuijian.setVisibility(View.GONE);
            tvNoShow.setVisibility(View.GONE);


        }
    }

    /**
     * Passes the expert id, service id, service name and expert name as extras, with
     * constationType fixed at -1. The context must be an Activity, because it is cast for the
     * slide-in transition after the activity starts.
     */
    private void goToDetail(ExpertRankBean m) {
        if (context != null) {
            Intent intent = new Intent(context, ExpertHomeActivity.class);
            intent.putExtra("ExpertId", m.getExpertId());
            intent.putExtra("serviceId", m.getServiceId());
            intent.putExtra("serviceName", m.getServiceName());
            intent.putExtra("expertName", m.getExpertName());
            intent.putExtra("constationType", -1);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Hides tvAsk and tvDes and shows tvDes2. bindViewHolder does not reset these three views, so
     * the change lasts for this holder's lifetime.
     */
    public void setVisibility() {
        tvAsk.setVisibility(View.GONE);
        tvDes.setVisibility(View.GONE);
        tvDes2.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the callback for tvNoShow taps. It can be set before or after binding, since the
     * click handler reads the field when it fires.
     */
    public void setOnNoShowClickListener(OnNoShowClickListener listener) {
        this.listener = listener;
    }


    public View getMore() {
        return tvMore;
    }
}
