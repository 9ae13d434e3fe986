/*
 * Supplies a banner with one page per ListBean: on each bind it loads the entry's image URL
 * through Glide into the page's image view.
 */
package yiqi.bazi.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import yiqi.bazi.ben.ad.ListBean;

/**
 * Banner pages showing each entry's image, cropped to fill the page.
 */
public class ImageAdapter2 extends BannerImageAdapter<ListBean> {

    private final Context context;

    public ImageAdapter2(List<ListBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, ListBean data, int position, int size) {
        // Set on every bind, so each page fills its frame and crops any overflow whatever the
        // image's aspect ratio.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the URL asynchronously and scopes the request to the context given at
        // construction.
        Glide.with(context).load(data.getImageUrl()).into(holder.imageView);
    }
}
