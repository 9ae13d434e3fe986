/*
 * Binds a course row whose play indicator follows the item's isPlay flag, and forwards taps on the
 * content area to an OnMoreClickListener with the row position. The row is filled through
 * bindViewHolder(course, position). The listener comes only from the two-argument constructor.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.Course2;
import yiqi.bazi.widgets.Indicator;

public class CourseListHolder2 extends BaseViewHolder<Course2> {
    /**
     * Unlike CourseListHolder, these options do not round the image; empty_photo covers stub,
     * empty and failed loads.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true).cacheOnDisc(true).build();
    private ImageView ivLogo;
    private TextView tvTitle, tvDes, tvText, tvStatus, tvNum;
    private LinearLayout llContent;
    private Indicator indicator;
    private ImageView ivPlay;
    /**
     * Null after the one-argument constructor, and then taps on llContent do nothing.
     */
    private OnMoreClickListener listener;

    public CourseListHolder2(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
        tvTitle = getView(itemView, R.id.tv_title);
        tvDes = getView(itemView, R.id.tv_des);
        tvText = getView(itemView, R.id.tv_text);

        tvStatus = getView(itemView, R.id.tv_status);
        tvNum = getView(itemView, R.id.tv_num);
        // The view with id rl_content is assigned to a LinearLayout, so it must be one or the
        // assignment throws ClassCastException.
        llContent = getView(itemView, R.id.rl_content);
        indicator = getView(itemView, R.id.indicator);
        ivPlay = getView(itemView, R.id.iv_play);
    }
    public CourseListHolder2(View itemView,OnMoreClickListener listener) {
        this(itemView);
        this.listener=listener;
    }

    @Override
    public void bindViewHolder(final Course2 course) {

    }

    public void bindViewHolder(final Course2 course,final int position) {
        if (course != null) {
            tvTitle.setText(course.getExpertName());
            tvDes.setText(course.getSubSchoolName());
            tvText.setText(course.getLearnCount()+"人正在学习");
            tvNum.setText("共" + course.getChapterCount() + "节");
            indicator.setPause();
            ImageLoader.getInstance().displayImage(course.getExpertAvatar(),ivLogo,options);
            // Status 1 shows "正在更新" and -1 shows "已完结"; any other value leaves tvStatus with its
            // current text.
            if (course.getStatus() == 1) {
                tvStatus.setText("正在更新");
            } else if (course.getStatus() == -1) {
                tvStatus.setText("已完结");
            }

            // Only one of indicator and ivPlay is visible: a playing row shows the restarted
            // indicator, and any other row shows the play icon.
            if (course.isPlay) {
                indicator.setRestart();
                indicator.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
            } else {
                indicator.setPause();
                indicator.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }

            // position is captured at bind time, so the callback reports the position this row had
            // when it was last bound.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onClick(view,position);
                    }
                }
            });
        }
    }

    public interface OnMoreClickListener{
        void onClick(View view,int position);
    }

}
