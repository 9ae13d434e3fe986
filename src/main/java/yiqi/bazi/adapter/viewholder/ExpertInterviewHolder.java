/*
 * Binds one row of an expert-interview list: show image, expert name, interview title, and a line
 * joining the creation date with a message count. Null beans leave the row unchanged.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertInterview;

public class ExpertInterviewHolder extends BaseViewHolder<ExpertInterview.OtherExpertInterviewListBean> {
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
    private TextView tvName;
    private TextView tvTime;
    private TextView tvDes;

    public ExpertInterviewHolder(View itemView) {
        super(itemView);
        ivLogo = (ImageView) getView(itemView, R.id.iv_logo);
        tvName = (TextView) getView(itemView, R.id.tv_name);
        tvTime = (TextView) getView(itemView, R.id.tv_time);
        tvDes = (TextView) getView(itemView, R.id.tv_des);
    }

    @Override
    public void bindViewHolder(ExpertInterview.OtherExpertInterviewListBean otherExpertInterviewListBean) {
        if(otherExpertInterviewListBean!=null){
            ImageLoader.getInstance().displayImage(otherExpertInterviewListBean.getExpertShowImg(), ivLogo, options);
            tvName.setText(otherExpertInterviewListBean.getExpertName());
            tvDes.setText(otherExpertInterviewListBean.getInteTitle());
            // Date and count are joined by three spaces and followed by 留言, so a count of 12 gives
            // "<date>   12留言"; a null date becomes the text "null" through string concatenation.
            tvTime.setText(otherExpertInterviewListBean.getCreateDate()+"   "+otherExpertInterviewListBean.getNum()+"留言");
        }
    }
}
