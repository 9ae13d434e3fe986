/*
 * Binds a user comment row: a name built from the mobile number, the comment text, a rounded
 * avatar and a star bar; a null item leaves the row untouched.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.LoveHomeCommentBean;
import yiqi.bazi.widgets.StarBar;

public class LoveHomeCommentHolder extends BaseViewHolder<LoveHomeCommentBean> {
    private TextView tvDes;
    private ImageView ivLogo;
    private TextView tvName;
    private StarBar starBar;
    /**
     * Avatar options with a default head for loading, for an empty URI and on failure; the 360
     * corner radius rounds the image, and results are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_care_default_head)
            .showImageForEmptyUri(R.mipmap.ic_care_default_head)
            .showImageOnFail(R.mipmap.ic_care_default_head)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    public LoveHomeCommentHolder(View itemView) {
        super(itemView);
        tvDes = getView(itemView, R.id.tv_des);
        ivLogo = getView(itemView, R.id.iv_logo);
        tvName = getView(itemView, R.id.tv_name);
        starBar = getView(itemView, R.id.starbar);
    }

    @Override
    public void bindViewHolder(LoveHomeCommentBean item) {
        if (item != null) {
            tvName.setText("用户" + item.getMobile());
            tvDes.setText(item.getContent());
            ImageLoader.getInstance().displayImage(item.getMemberAvatar(), ivLogo, options);
            // The star mark is fixed at 5.0 for every comment rather than read from the item.
            starBar.setStarMark(5.0f);
        }
    }
}
