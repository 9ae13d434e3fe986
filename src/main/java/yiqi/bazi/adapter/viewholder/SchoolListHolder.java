/*
 * Binds one NewExpert.SchoolListBean to a course list row. It shows the expert name, main school
 * name, listen count, chapter count, banner image and status text. Each bind hides the llContent
 * block and calls setPause on the indicator. No click handling is registered here.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.NewExpert;
import yiqi.bazi.widgets.Indicator;

public class SchoolListHolder extends BaseViewHolder<NewExpert.SchoolListBean> {

    /**
     * Banners fall back to empty_photo while loading, for an empty URI and on failure, and are
     * cached in memory and on disc.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .build(); // 构建完成
    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvText;
    private TextView tvStatus;
    private TextView tvNum;
    private LinearLayout llContent;
    private Indicator indicator;

    public SchoolListHolder(View itemView) {
        super(itemView);
        ivLogo = (ImageView) getView(itemView, R.id.iv_logo);
        tvTitle = (TextView) getView(itemView, R.id.tv_title);
        tvDes = (TextView) getView(itemView, R.id.tv_des);

        tvText = (TextView) getView(itemView, R.id.tv_text);
        tvStatus = (TextView) getView(itemView, R.id.tv_status);
        tvNum = (TextView) getView(itemView, R.id.tv_num);

        // Looked up through R.id.rl_content but cast to LinearLayout, so that id must be a
        // LinearLayout in this row's layout.
        llContent = (LinearLayout) getView(itemView, R.id.rl_content);
        indicator = (Indicator) getView(itemView, R.id.indicator);
    }

    @Override
    public void bindViewHolder(final NewExpert.SchoolListBean bean) {
        // Runs before the null check, so even a null bean leaves the block hidden. No code in this
        // class shows it again.
        llContent.setVisibility(View.GONE);
        if (bean != null) {
            tvTitle.setText
                    (bean.getExpertName());
            tvDes.setText(bean.getMainSchoolName());

            // Counts are joined into the text directly, for example 120 and 18 give "120人正在学习" and
            // "共18节".
            tvText.setText(bean.getListenCount() + "人正在学习");
            tvNum.setText("共" + bean.getChapterCount() + "节");

            // Called on every bind with a non-null bean, before the banner starts loading.
            indicator.setPause();
            ImageLoader.getInstance().displayImage(bean.getBannerImgUrl(), ivLogo, options);

            tvStatus.setText(bean.getStatusName());
            // contains is called on the status name, so getStatusName() must not return null here.
            if (bean.getStatusName().contains("更新")) {
            } else {

                if (bean.getStatusName().contains("完结")) {
                }
            }

        }
    }


    private CourseListHolder2.OnMoreClickListener listener;

}
