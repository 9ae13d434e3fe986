/*
 * Binds an ExpertServiceListBean to a consultation row. The row shows the service name, a logo
 * loaded through Universal Image Loader with memory and disk caching, and a price with a
 * per-session suffix.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.utils.DoubleUtil;

public class HotConsultationHolder extends BaseViewHolder<ExpertServiceListBean> {

    private TextView tvTitle;
    private TextView tvType;
    private TextView tvFair;
    private ImageView ivLogo;

    public HotConsultationHolder(View itemView) {
        super(itemView);
        tvTitle = getView(itemView, R.id.tv_title);
        tvType = getView(itemView, R.id.tv_type);
        tvFair = getView(itemView, R.id.tv_fair);
        ivLogo = getView(itemView, R.id.iv_logo);
    }

    @Override
    public void bindViewHolder(ExpertServiceListBean objects) {
        // A null bean leaves the row's previous text and image in place.
        if (objects != null) {
            tvTitle.setText(objects.getServiceName());
            ImageLoader.getInstance().displayImage(objects.getServiceImg(),ivLogo,options);
            // The price is first turned into a string by concatenation, passed through
            // DoubleUtil.clearXiaoshu, and then given the "元/次" suffix.
            tvFair.setText(DoubleUtil.clearXiaoshu(objects.getPrice()+"")+"元/次");
        }
    }

    /**
     * As an instance field initializer, this runs before the constructor body, so options is ready
     * before any bind.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();


}
