/*
 * Pages through a list of image URLs with one zoomable PhotoView per page. Each image is loaded
 * through ImageLoader, with a placeholder shown while loading, for an empty URI and on failure,
 * and it is cached in memory and on disc. Each page's view is itself the key object returned to
 * the pager, which is why isViewFromObject compares identity and destroyItem removes that view.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.photoview.PhotoView;

import java.util.List;

import yiqi.bazi.R;

/**
 * 图片浏览adapter
 */
public class PageAdapter extends PagerAdapter {

    Context context;
    List<String> imagesUrl;

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo).cacheInMemory(true)
            .cacheOnDisc(true).build();

    public PageAdapter(List<String> imagesUrl, Context context) {

        this.imagesUrl = imagesUrl;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so the pager can be built before any URLs arrive.
        return imagesUrl == null ? 0 : (imagesUrl.size() == 0 ? 0 : imagesUrl.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String url = imagesUrl.get(position);
        PhotoView photoView = new PhotoView(context);
        ImageLoader.getInstance().displayImage(url, photoView, options);

        container.addView(photoView);


        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener field is read at the moment of the long press, so setListener may
                // be called after pages exist. Returning false leaves the long press unconsumed.
                if (listener != null) {
                    listener.imageClick(position);
                }
                return false;
            }
        });

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    private ImageClickListener listener;

    public interface ImageClickListener {
        public void imageClick(int position);
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

}
