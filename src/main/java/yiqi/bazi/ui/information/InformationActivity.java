/*
 * Shows a news screen with a title bar, a horizontal tab strip kept in step with a ViewPager of
 * five InfoNewFragment01 pages, and an optional ad image. setUpViewAndData sets the layout and
 * calls viewInfo, which builds the fragment list, the pager and HorizontTitleUtils, then calls
 * showADImage. showADImage reads saved ad JSON from shared preferences. A tab tap reaches the
 * pager through selectTitleItem, and a swipe reaches the tab strip through ViewPageListerner, so
 * both views follow the same index. MyAdapter reads the shared list field, so list must be filled
 * before the adapter is set.
 */
package yiqi.bazi.ui.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.HorizontTitleUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ViewUtls;

public class InformationActivity extends BaseActivity implements View.OnClickListener,
        HorizontTitleUtils.HorizontTitleInterface {

    private GifImageView article_ad;
    private HorizontalScrollView new_info_scrollView;
    private LinearLayout new_info_scrollView_layout;
    /**
     * Filled once in viewInfo and read by MyAdapter. Its order decides which fragment sits under
     * each title.
     */
    private List<Fragment> list = null;
    private FragmentManager manager;
    private MyAdapter adapter;
    private ViewPager viewPager;
    private HorizontTitleUtils titleUtils;
    /**
     * Tab labels in display order. Entry i labels the i-th fragment added in viewInfo, so this
     * array and that list must keep the same length and order.
     */
    private String[] titleList = {"最新", "运程", "姓名", "民俗", "星座"};

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Logs an analytics event each time the screen is set up, separate from the page timing in
        // onResume and onPause.
        MobclickAgent.onEvent(this, "OpenInformation");
        // Must run before viewInfo, because every findViewById lookup there depends on this
        // layout.
        setContentView(R.layout.main_info_fragme01);
        setTitleContent("最新资讯", 0, 0);
        viewInfo();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        ImageView activity_return = (ImageView) findViewById(R.id.activity_return01);
        ImageView activity_edit = (ImageView) findViewById(R.id.activity_edit01);
        ImageView activity_share = (ImageView) findViewById(R.id.activity_share);
        // The edit and share slots are reused as the collection and search buttons. onClick routes
        // them by their ids.
        activity_edit.setImageResource(R.mipmap.topznx_shouchauang);
        activity_share.setImageResource(R.mipmap.topznx_soushuo);
        ((android.widget.TextView) findViewById(R.id.activity_edit01_word)).setText("收藏");
        ((android.widget.TextView) findViewById(R.id.activity_share_word)).setText("搜索");
        article_ad = (GifImageView) ViewUtls.find(this, R.id.article_ad);
        new_info_scrollView = (HorizontalScrollView) findViewById(R.id.new_info_scrollView);
        new_info_scrollView_layout = (LinearLayout) findViewById(R.id.new_info_scrollView_layout);
        list = new ArrayList<Fragment>();
        // The argument to newInstance is not the page position. Page 0 gets 0, page 1 gets 3, page
        // 2 gets 1, page 3 gets 5 and page 4 gets 6, so reordering these lines changes which
        // content appears under each title.
        list.add(InfoNewFragment01.newInstance(0));
        list.add(InfoNewFragment01.newInstance(3));
        list.add(InfoNewFragment01.newInstance(1));
        list.add(InfoNewFragment01.newInstance(5));
        list.add(InfoNewFragment01.newInstance(6));
        manager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.new_info_name_viewpager);
        adapter = new MyAdapter(manager);
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count (5), every page stays attached once created, so
        // switching tabs does not rebuild a fragment's view.
        viewPager.setOffscreenPageLimit(list.size());
        // Passing this as the callback lets a tapped title call selectTitleItem with its index.
        titleUtils = new HorizontTitleUtils(this, new_info_scrollView, new_info_scrollView_layout, titleList, this);
        ViewPageListerner viewPageListerner = new ViewPageListerner();
        // Without this listener a swipe would move the pager while the highlighted title stayed
        // put.
        viewPager.setOnPageChangeListener(viewPageListerner);
        activity_return.setOnClickListener(this);
        activity_edit.setOnClickListener(this);
        activity_share.setOnClickListener(this);
        // The switch in onClick has no case for this id, so taps do nothing until showADImage
        // installs its own listener for an active ad.
        article_ad.setOnClickListener(this);
        showADImage();
    }

    /**
     * Reads a JSON array stored under "ArticleSuspension" and checks each entry's StartTime and
     * EndTime with TimeUtil.isEffectiv. Each active entry makes the ad visible, loads its image
     * and replaces the click listener. If several entries are active, later ones overwrite earlier
     * ones, so the last active entry wins.
     */
    private void showADImage() {
        String SuspensionAll = SharedPreferencesUtil.getString(this, "ArticleSuspension");
        // A missing or empty preference skips parsing, and the ad view keeps its layout
        // visibility.
        if (SuspensionAll != null && SuspensionAll.length() > 0) {
            JSONArray SuspensionAllarray;
            try {
                SuspensionAllarray = new JSONArray(SuspensionAll);
                for (int i = 0; i < SuspensionAllarray.length(); i++) {
                    JSONObject SuspensionAllJson =  SuspensionAllarray.optJSONObject(i);
                    String StartTime = SuspensionAllJson.optString("StartTime");
                    String EndTime = SuspensionAllJson.optString("EndTime");
                    boolean isEffectiv = TimeUtil.isEffectiv(StartTime, EndTime);
                    if (isEffectiv) {
                        final String Type = SuspensionAllJson.optString("Type");
                        final String LinkUrl = SuspensionAllJson.optString("LinkUrl");
                        article_ad.setVisibility(View.VISIBLE);
                        int IsGif = SuspensionAllJson.optInt("IsGif");
                        String ImageUrl = SuspensionAllJson.optString("ImageUrl");
                        // IsGif of 1 takes the GIF path with a local file cache. Any other value,
                        // including a missing key (optInt gives 0), loads a static image through
                        // ImageLoader.
                        if (IsGif == 1) {
                            File outputImage = null;
                            try {
                                File filesDir = BitmapUtil.getFilesDir(this, "images");
                                // The cache file name is a hash of ImageUrl and its last path
                                // segment, e.g. ".../ad/a.gif" gives "<hash>_a.gif", so two URLs
                                // ending in the same name get separate files.
                                outputImage = new File(filesDir, BitmapUtil.cacheName(ImageUrl));
                                // A cached GIF is decoded straight from disk. Otherwise
                                // BitmapUtil.displayImage receives both the URL and the target
                                // file.
                                if (outputImage.exists()) {
                                    GifDrawable gifFromFile = new GifDrawable(outputImage.getAbsolutePath());
                                    article_ad.setImageDrawable(gifFromFile);
                                } else {
                                    BitmapUtil.displayImage(ImageUrl, outputImage, article_ad);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(ImageUrl, outputImage, article_ad, null);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(ImageUrl.toString(), article_ad);
                        }
                        // Type and LinkUrl are final locals, so each listener keeps the values of
                        // the entry that created it.
                        article_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> openType = new HashMap<>();
                                openType.put("open_type", "ShipSuspension");
                                MobclickAgent.onEventObject(InformationActivity.this, "Advertisement", openType);
                                Constant.openByActivity(InformationActivity.this, Type, LinkUrl, "main_mode");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.activity_return01:
                onBackPressed();
                break;
            // 收藏按钮
            case R.id.activity_edit01:
                startActivity(new Intent(InformationActivity.this, CollectionActvity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            // 搜索按钮
            case R.id.activity_share:
                startActivity(new Intent(InformationActivity.this, InfoSearch.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    @Override
    public void selectTitleItem(int posi) {
        // Called by HorizontTitleUtils when a title is tapped. The resulting page change then
        // calls onPageSelected, which updates the highlight.
        viewPager.setCurrentItem(posi);
    }

    class ViewPageListerner implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            titleUtils.setTitleBg(index);
        }
    }

    /**
     * Serves the pre-built fragments from list instead of creating new ones in getItem. Its count
     * equals the number of titles.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 得到每个页面
         */
        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        /**
         * 页面的总个数
         */
        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing, which onPause ends with onPageEnd.
        MobclickAgent.onPageStart("OpenInformation");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenInformation"); // 保持 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the right-slide exit animations after the base class has handled the back press.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
