/*
 * Shows one image URL in a square grid cell. The constructor sizes the cell from the screen width
 * and also writes that size into the static GridListAdapter.width. Binding loads the URL through
 * Universal Image Loader, with a shared placeholder for loading, empty and failed states.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.adapter.GridListAdapter;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class ImageHolder extends BaseViewHolder<String>{
    private ImageView imageView;
    public ImageHolder(View itemView) {
        super(itemView);
        imageView=getView(itemView,R.id.imageview);
        // Three cells share the screen width minus 88dp; if dip2px gives 264 pixels on a
        // 1080-pixel screen, each side is (1080 - 264) / 3 = 272. Every construction overwrites
        // the static field with the same value.
        GridListAdapter.width = (UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(imageView.getContext(), 88)) / 3;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = GridListAdapter.width;
        layoutParams.width = GridListAdapter.width;
        imageView.setLayoutParams(layoutParams);

    }

    @Override
    public void bindViewHolder(String bean) {
        // A null URL loads nothing, so a recycled cell keeps its last image.
        if (bean != null) {
            ImageLoader.getInstance().displayImage(bean,imageView,options);
        }
    }
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true).cacheOnDisc(true).build();
}
