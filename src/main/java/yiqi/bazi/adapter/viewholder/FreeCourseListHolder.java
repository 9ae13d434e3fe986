/*
 * Binds one course card: the expert name as title, the main school name, the banner image, the
 * status, a line with chapter and listener counts, and a price label. The price label is made
 * visible in both branches and reads 免费 when the price is zero; otherwise it shows the price
 * string passed through DoubleUtil.clearXiaoshu with 元 appended. Null courses leave the card
 * unchanged.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.FreeCourse;
import yiqi.bazi.utils.DoubleUtil;

public class FreeCourseListHolder extends BaseViewHolder<FreeCourse> {
    /**
     * Uses empty_photo as the loading, empty-URI and failure image, with memory and disk caching.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvText;
    private TextView tvStatus;
    private TextView tvFair;
    private ImageView iv_rank;

    public FreeCourseListHolder(View view) {
        super(view);
        ivLogo = (ImageView) getView(view,R.id.iv_logo);
        tvTitle = (TextView) getView(view,R.id.tv_title);
        tvDes= (TextView) getView(view,R.id.tv_des);
        tvText= (TextView) getView(view,R.id.tv_text);
        tvStatus= (TextView) getView(view,R.id.tv_status);
        tvFair= (TextView) getView(view,R.id.tv_fair);
        iv_rank= (ImageView) getView(view,R.id.iv_rank);
    }

    @Override
    public void bindViewHolder(FreeCourse freeCourse) {
        if(freeCourse!=null){
            tvTitle.setText(freeCourse.getExpertName());
            tvDes.setText(freeCourse.getMainSchoolName());
            ImageLoader.getInstance().displayImage(freeCourse.getBannerImgUrl(),ivLogo,options);
            tvStatus.setText(freeCourse.getStatusName());
            // Example: 12 chapters and 300 listeners give "共12节    300人正在学习", with four spaces
            // between the two parts.
            tvText.setText("共"+freeCourse.getChapterCount()+"节    "+freeCourse.getListenCount()+"人正在学习");
            // Any nonzero price, negative included, takes the priced branch; only exactly 0 shows
            // 免费.
            if(freeCourse.getPrice() != 0){
                tvFair.setVisibility(View.VISIBLE);
                tvFair.setText(DoubleUtil.clearXiaoshu(""+freeCourse.getPrice())+"元");
            }else{
                tvFair.setVisibility(View.VISIBLE);
                tvFair.setText("免费");
            }
        }
    }
}
