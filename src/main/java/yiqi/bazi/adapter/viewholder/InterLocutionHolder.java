/*
 * Binds one question-and-answer entry from ExpertInterview to a row with a title, an answer and
 * the answering expert. The expert's avatar and name come from the three-argument constructor, not
 * from the bound item. Every row bound by that holder therefore shows the same expert. The avatar
 * is drawn rounded, with a default head image while loading, on an empty URL and on failure.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertInterview;

public class InterLocutionHolder extends BaseViewHolder<ExpertInterview.FirstDetailListBean> {
    private ImageView ivLogo;
    private TextView tvNum;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvDes;
    /**
     * Set once by the three-argument constructor; with the one-argument constructor it stays null.
     */
    private String avatar;
    private String name;

    public InterLocutionHolder(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
        tvNum = getView(itemView, R.id.tv_num);
        tvTitle = getView(itemView, R.id.tv_title);
        tvName = getView(itemView, R.id.tv_name);
        tvDes = getView(itemView, R.id.tv_des);
    }
    /**
     * avatar and name are kept for every later bind, because the bound item carries no expert of
     * its own.
     */
    public InterLocutionHolder(View itemView,String avatar,String name) {
        this(itemView);
        this.avatar=avatar;
        this.name=name;
    }

    @Override
    public void bindViewHolder(ExpertInterview.FirstDetailListBean objects) {
        if (objects!=null){
            tvTitle.setText(objects.getInteTtile());
            // A null name is turned into the text "null" by string concatenation, so this label
            // depends on the three-argument constructor.
            tvName.setText(name+"老师解答");
            tvTitle.setText(objects.getInteTtile());
            // A null avatar counts as an empty URI, so the default head image from options is
            // shown.
            ImageLoader.getInstance().displayImage(avatar,ivLogo,options);
            tvDes.setText(objects.getInteAnswer());
        }
    }

    /**
     * Radius 360 in RoundedBitmapDisplayer gives a strongly rounded avatar; one default head
     * resource covers the stub, empty and failed cases.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true).cacheOnDisc(true).build();

}
