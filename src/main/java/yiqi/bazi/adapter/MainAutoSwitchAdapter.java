/*
 * Supplies the pages of an auto-looping banner from a list of MainBanner. Each page is a
 * GifImageView, filled from a locally cached GIF file or by Universal Image Loader with rounded,
 * cached options. A tap logs a "Main_Banner" analytics event carrying the page index, then hands
 * the banner's type and link to Constant.openByActivity. Pages are built anew on every getView
 * call, and updateView does nothing.
 */
package yiqi.bazi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.ben.MainBanner;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseAdapter;

import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class MainAutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {
	DisplayImageOptions options;
	private Activity mContext;
    private List<MainBanner> mlist;
	private String uMengTag = "";

	/**
	 * This constructor leaves the list and options null; getDataCount then reports 0.
	 */
	public MainAutoSwitchAdapter() {
	}

	public MainAutoSwitchAdapter(Activity context, List<MainBanner> list,String tag) {
		mContext = context;
        this.mlist = list;
		this.uMengTag = tag;
        // The 12dp corner radius is turned into pixels for RoundedBitmapDisplayer. mall_cbg is
        // shown while loading, for an empty URI and on failure.
        int dip2px = UnitConverterUtils.dip2px(context, 12.0F);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg).
                showImageForEmptyUri(R.mipmap.mall_cbg).
                showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(dip2px)).cacheOnDisk(true)
                .build();
	}

	@Override
	public int getDataCount() {
		return mlist==null?0:mlist.size();
	}

	@Override
	public View getView(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_banner_item, null);
		final GifImageView gv = (GifImageView) ViewUtls.find(view, R.id.ad_image);
		MainBanner mm = (MainBanner) getItem(position);

		gv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final MainBanner model = (MainBanner) getItem(position);
		// Only an isGif value of exactly 1 takes the GIF path; any other value is loaded as a
		// static image.
		if (model.getIsGif() == 1) {
			// GIF banners are cached locally under a name derived from their URL
			File f = null;
			try {
				File file = BitmapUtil.getFilesDir(mContext,"images");
				// The cache file name is a hash of the full URL followed by its last path segment,
				// for example images/<hash>_spring.gif, so GIFs with the same name at different
				// URLs get separate files.
				f = new File(file,BitmapUtil.cacheName(model.getImageUrl()));
				if (f.exists()) {
					// A cached file is decoded straight into a GifDrawable; any other case passes
					// the target file to BitmapUtil.displayImage.
					gv.setImageDrawable(new GifDrawable(f.getAbsolutePath()));
				} else {
					BitmapUtil.displayImage(model.getImageUrl(), f,gv);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// If the exception came from getFilesDir, f is still null when it reaches
				// displayInstead.
				BitmapUtil.displayInstead(model.getImageUrl(), f, gv, options);
			}
		} else {
            ImageLoader.getInstance().displayImage(model.getImageUrl(), gv, options);
		}
        gv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> pp=new HashMap<String, Object>();
                // The event parameter names the page by index, for example "banner2" for the third
                // banner.
                pp.put("open_type", "banner" + position);
                MobclickAgent.onEventObject(mContext, "Main_Banner", pp);
                Constant.openByActivity(mContext, model.getType(), model.getLinkUrl(),"banner");

            }
        });

		return view;
	}

	@Override
	public Object getItem(int position) {
		// Positions outside 0..getDataCount()-1 give null instead of throwing.
		if (position>=0 && position< getDataCount()){
			return mlist.get(position);
		}
		return null;

	}

	@Override
	public void updateView(View loopView, int realPosition) {
		
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

    @Override
    public View getEmptyView() {
        return null;
    }

}
