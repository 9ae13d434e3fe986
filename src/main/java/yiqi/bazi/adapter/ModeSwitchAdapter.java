/*
 * Supplies the pages of an auto-looping banner from a list of TestTool entries. Each call to
 * getView builds a new page: GIF entries load from a file in the "images" directory when it exists
 * and are otherwise fetched through BitmapUtil, while other entries go through ImageLoader with
 * rounded corners and one placeholder image. Tapping a page sends a "Main_Banner" analytics event
 * and then opens the entry's link with Constant.openByActivity. With the no-argument constructor
 * the list is null, so the banner reports zero pages.
 */
package yiqi.bazi.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import yiqi.bazi.ben.TestTool;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseAdapter;

import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class ModeSwitchAdapter extends AutoLoopSwitchBaseAdapter {
    private Activity mContext;
    private List<TestTool> mlist;
    private String uMengTag = "";

    public ModeSwitchAdapter() {

    }

    /**
     * Built only by the three-argument constructor and reused for every page, so all banner images
     * share the same placeholder and corner radius.
     */
    DisplayImageOptions options;

    public ModeSwitchAdapter(Activity context, List<TestTool> list, String tag) {
        mContext = context;
        mlist = list;
        uMengTag = tag;
        // The 12 dp radius is converted to pixels for this screen before it is handed to
        // RoundedBitmapDisplayer, which works in pixels.
        int defaultRoundSize = UnitConverterUtils.dip2px(mContext, 12);
        // 图片加载配置
         options = new DisplayImageOptions
                .Builder()
                .showImageOnLoading(R.mipmap.mall_cbg) // 设置图片加载过程中显示的图片
                .showImageForEmptyUri(R.mipmap.mall_cbg) // 设置图片为空或无效(错误的URL)时显示的图片
                .showImageOnFail(R.mipmap.mall_cbg)        // 设置图片请求失败时的图片
                .cacheInMemory(true)  // 设置图片是否缓存在内存中
                .cacheOnDisk(true)        // 设置图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(defaultRoundSize))
                .build();
    }

    @Override
    public int getDataCount() {
        // A null list is treated as empty, so getItem then returns null for every position.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public View getView(final int position) {
        // The layout is inflated with no parent and a new view is made on each call, so nothing
        // carries over from an earlier page.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_banner_item, null);
        GifImageView ad_image = ViewUtls.find(view, R.id.ad_image);

        ad_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getItem returns null outside 0..count-1, so position must be a valid index before the
        // GIF flag is read.
        final TestTool mTestTool = (TestTool) getItem(position);

        // A GIF is read from the "images" directory under a hash of its URL and its last path
        // segment, for example "<hash>_b.gif", so URLs ending in the same name get separate files.
        if(mTestTool.getIsGif() == 1) {
            // Declared outside the try so the catch block can pass the same target file on to
            // displayInstead.
            File mFile = null;
            try {
                File fileDir = BitmapUtil.getFilesDir(mContext, "images");
                mFile = new File(fileDir, BitmapUtil.cacheName(mTestTool.getImageUrl()));
                // A file from an earlier download is decoded straight into a GifDrawable.
                // Otherwise BitmapUtil is given the URL together with the file to use as the
                // target.
                if(mFile.exists()) {
                    Drawable drawable = new GifDrawable(mFile.getAbsolutePath());
                    ad_image.setImageDrawable(drawable);
                } else {
                    BitmapUtil.displayImage(mTestTool.getImageUrl(), mFile, ad_image);
                }
            } catch (IOException e) {
                // An unreadable GIF file is deleted and the image is shown through ImageLoader.
                e.printStackTrace();
                BitmapUtil.displayInstead(mTestTool.getImageUrl(), mFile, ad_image, options);
            }
        } else {
            ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), ad_image, options);
        }

        ad_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<>();
                // The value records which slot was tapped; for example, position 2 is logged as
                // "banner2".
                map.put("open_type", "banner"+position);
                MobclickAgent.onEventObject(mContext, "Main_Banner", map);
                Constant.openByActivity(mContext, mTestTool.getType(), mTestTool.getLinkUrl(), "banner");
            }
        });
        return view;
    }

    @Override
    public Object getItem(int position) {

        // Any index below zero or at or past the count yields null, not an exception.
        if (position >= 0 && position < getDataCount())
            return mlist.get(position);
        return null;
    }

    @Override
    public void updateView(View view, int position) {

    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
