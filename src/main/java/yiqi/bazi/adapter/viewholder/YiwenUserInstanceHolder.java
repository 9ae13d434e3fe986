/*
 * Binds one user comment record into a list row: the constructor looks up the avatar, text and
 * star views once, and bindViewHolder fills them from the bean each time the row is shown. Avatars
 * load through Universal Image Loader with a rounded displayer and a default head image.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.widgets.StarBar;

public class YiwenUserInstanceHolder extends BaseViewHolder<YiwenUserComment>{
    /**
     * The default head image is shown while loading, for an empty URI and on failure; loaded
     * bitmaps are kept in memory and disk caches.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_yiwen_default_head)
        .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head).showImageOnFail(R.mipmap.ic_yiwen_default_head)
        .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true)
        .cacheOnDisc(true).build();
    private ImageView ivLogo;
    private TextView tvName,tvType,tvTime,tvDes,tvNum;
    private StarBar starBar;
    public YiwenUserInstanceHolder(View v) {
        super(v);
        ivLogo = (ImageView) getView(v,R.id.iv_logo);
        tvName = (TextView) getView(v,R.id.tv_name);
        tvType = (TextView) getView(v,R.id.tv_type);
        tvTime = (TextView) getView(v,R.id.tv_time);
        tvDes = (TextView) getView(v,R.id.tv_des);
        tvNum = (TextView) getView(v,R.id.tv_num);
        starBar = (StarBar) getView(v,R.id.starbar);
    }

    @Override
    public void bindViewHolder(YiwenUserComment bean) {
        // A null bean leaves every view as it was from the previous binding.
        if (bean !=null){
            ImageLoader.getInstance().displayImage(bean.getAvatar(),ivLogo, options);
            tvName.setText("咨询专家："+(bean.getExpertName()==null?"":bean.getExpertName()));
            tvType.setText("问题类型："+bean.getServiceName());
            // Every '-' in the stored date becomes '.', so the date shows with dots as separators.
            String time = bean.getCreateDate().replace("-",".");
            tvTime.setText(time);
            tvDes.setText(bean.getTitle());
            tvNum.setText("阅读："+bean.getReadCount());
            // The star mark is fixed at 5 and does not come from the bean.
            starBar.setStarMark((float) 5);
        }
    }
}
