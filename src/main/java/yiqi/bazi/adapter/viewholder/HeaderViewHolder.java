/*
 * Binds a SelectExpertTitle to a header row that shows either a remote banner image or a bundled
 * fallback picture, with ad text and a close control. The constructor looks up the child views
 * once, and bindViewHolder picks a branch on whether the bean's image URL is present. Each branch
 * resizes ivAd to full screen width with its own aspect ratio before loading, so the row height is
 * fixed before the bitmap arrives. Clicks on the close frame and on the banner go to the
 * HEADCLICKLISTENER given through setListener. The listener field is read only at click time, so
 * it may be set before or after binding.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpertTitle;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class HeaderViewHolder extends BaseViewHolder<SelectExpertTitle>{

    /**
     * Callback pair for the header: close fires from the close frame, gotoWeb from the banner
     * image.
     */
    public interface HEADCLICKLISTENER {
        public void close();

        public void gotoWeb();
    }

    /**
     * Stays null until setListener is called; while null, both clicks are ignored.
     */
    private HEADCLICKLISTENER listener;
    private ImageView ivAd;
    private ImageView ivClose;
    private TextView tvAd;
    private RelativeLayout rlAd;
    private FrameLayout flClose;
    private ImageView ivTitle;


    public HeaderViewHolder(View itemView) {
        super(itemView);
        ivAd= getView(itemView, R.id.iv_ad);
        ivClose =getView(itemView, R.id.iv_close);
        tvAd= getView(itemView, R.id.tv_ad);
        rlAd= getView(itemView, R.id.rl_ad);
        ivTitle= getView(itemView, R.id.iv_title);
        flClose= getView(itemView, R.id.fl_close);
    }


    @Override
    public void bindViewHolder(SelectExpertTitle bean) {
        // A null bean changes no views and sets no click handlers, so a recycled row keeps what
        // its last bind put there.
        if (bean != null) {
            tvAd.setText(bean.getServiceContent());
            // Both a null URL and an empty string take the fallback branch below.
            if (bean.getZhuanTi_ImgUrl()!=null&&!"".equals(bean.getZhuanTi_ImgUrl())) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build();
                tvAd.setVisibility(View.GONE);
                ivTitle.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams=ivAd.getLayoutParams();
                layoutParams.width= UnitConverterUtils.SCREEN_WIDTH;
                // Height comes from the width at a 2.99 ratio; for a 1080-pixel screen, 1080 /
                // 2.99 = 361.2, truncated to 361.
                layoutParams.height=(int)(layoutParams.width/2.99);
                ivAd.setLayoutParams(layoutParams);
                ImageLoader.getInstance().displayImage(bean.getZhuanTi_ImgUrl(),ivAd,options);
                ivClose.setImageResource(R.mipmap.ic_expert_list_star_close);
                ivClose.setVisibility(View.VISIBLE);
            }else {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(false)
                        .build();
                ViewGroup.LayoutParams layoutParams=ivAd.getLayoutParams();
                layoutParams.width=UnitConverterUtils.SCREEN_WIDTH;
                // The fallback uses a 2.5 ratio, so a 1080-pixel screen gives a height of 432.
                layoutParams.height=(int)(layoutParams.width/2.5);
                ivAd.setLayoutParams(layoutParams);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04ca, ivAd,options);
                ivClose.setImageResource(R.mipmap.ic_expet_list_no);
                ivClose.setVisibility(View.GONE);
                ivTitle.setVisibility(View.GONE);
            }

            // Listeners are set on every non-null bind, replacing any left from an earlier bind of
            // this recycled holder.
            flClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.close();
                    }
                }
            });
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.gotoWeb();
                    }
                }
            });
        }
    }

    /**
     * Can be called at any time; the click handlers read this field when tapped.
     */
    public void setListener(HEADCLICKLISTENER listener){
        this.listener=listener;
    }
}
