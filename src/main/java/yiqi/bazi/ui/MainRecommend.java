/*
 * Builds the recommendation home screen from JSON cached in SharedPreferences: an optional top
 * banner, one mid-page advertisement, a looping paged grid of shortcut icons, and a stack of
 * module cards added to recommend_content in cache order. onCreateView finds the views, runs
 * setTopAD for ordinary users, then runs addContent. addContent clears the container, adds the
 * advertisement, parses the IndexModule list and sends each entry to setContent or to one of
 * setContentType1 to setContentType4, chosen by AdType and Key. memberList and expertList are
 * state shared between addContent, setContent and MyRecomPagerAdapter, and userType decides which
 * list drives the pager. The "yiqi.bazi.UP_MAIN_MODEL" EventBus message rebuilds everything, and a
 * five-second timer asks for a refresh when the module cache is empty.
 */
package yiqi.bazi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.ModeSwitchAdapter;
import yiqi.bazi.adapter.RecommendTypeAdapter;
import yiqi.bazi.adapter.RecommendTypeAdapter2;
import yiqi.bazi.adapter.RecommendTypeAdapter3;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.IndexModule;
import yiqi.bazi.ben.IndexTestTool;
import yiqi.bazi.ben.IndexTestTool1;
import yiqi.bazi.ben.IndexTestTool2;
import yiqi.bazi.ben.MainBanner;
import yiqi.bazi.ben.TestTool;
import yiqi.bazi.ben.ad.ListBean;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.widgets.horzonalpage.indicator.MyPageIndicator;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

/**
 * Registered on EventBus from onCreate to onDestroy and serves as the click listener for the five
 * shortcut buttons found in infoView; views are rebuilt on every onCreateView.
 */
public class MainRecommend extends Fragment implements View.OnClickListener {
    private static final int SCROLL_INTERVIEW_EXPERT = 7;
    private RelativeLayout expert_layout;
    private LinearLayout recommend_content;
    private LinearLayout mViewPagerContainer;
    private WrapContentHeightViewPager viewpager;
    private MyPageIndicator indicator;
    private MyRecomPagerAdapter mAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    //普通用户会员列表数据
    private List<TestTool> memberList = new ArrayList<TestTool>();
    //普通用户,专家功能列表数据
    private List<TestTool> expertList = new ArrayList<TestTool>();
    private int addContentNumber = 0;//动态添加主页随机推荐内容的个数
    /**
     * Copied once in onCreate from MainCardActivity.userType, so a later change there takes effect
     * only when the fragment is created again.
     */
    private int userType;//0普通用户，1专家用户
    /**
     * Kept across rebuilds and overwritten in onPageSelected, so setContent reopens the last page;
     * 300 is divisible by page counts 1 to 6 and 10, so for those counts 300 % size gives index 0,
     * the first page.
     */
    private int choosePosition = 300;//首次加载多页面中被选中的位置
    private boolean isScroll = true;
    private long pauseTime = 0;
    /**
     * Raw screen X of the last ACTION_DOWN on the pager container; ACTION_UP compares against it
     * to tell a tap from a swipe.
     */
    float downX = 0;

    /**
     * Indicator dot index currently highlighted; onPageSelected clears it before highlighting the
     * new one.
     */
    private int lastIndex = 0;
    private int showType = 0;
    private int maxHeight;
    private float downYPoint = 0;
    private int minHeight = 40;//较小的高
    private int maxSize = 22, minSize = 16;//最大最小字体
    private int onTextSize = 22;//当前字体
    private int maxPadLeft = 15, padLeft = 15;
    /**
     * Shared UIL display options built in onCreate: a placeholder on load, empty URI and failure,
     * memory and disk caching, and 12dp rounded corners.
     */
    DisplayImageOptions options;
    /**
     * Points at the image of whichever mid-page advertisement adADConent inflated last; Handler
     * messages 2 and 3 resize and reload this view.
     */
    private GifImageView ad_image;
    private Banner ls_top;
    private ImageView paipan_but;
    private LinearLayout gua_but, car_but, qifu_but, hehun_but;

    public MainRecommend() {

    }

    /**
     * Attaches an empty Bundle, so getArguments() returns non-null even though no values are read
     * from it.
     */
    public static MainRecommend newInstance() {
        MainRecommend fragment = new MainRecommend();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //设置广告位置高度
    private void setContentADHeight(int imgWidth, int imgHeight) {
        // The loader callback can arrive after the fragment is detached, when getActivity() would
        // be null and the size math could not run.
        if (isAdded()) {
            // Scales the ad to the screen width minus 30dp, keeping the image's aspect ratio; e.g.
            // a 1080px screen at 3x gives 990px, and a 750x300 image (ratio 0.4) gets 396px
            // height.
            float f = (float) imgHeight / (float) imgWidth;
            float deviceWidth = UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(), 30);
            float viewHeight = deviceWidth * f;
            ViewGroup.LayoutParams layoutParams = ad_image.getLayoutParams();
            layoutParams.height = (int) viewHeight;
            this.ad_image.setLayoutParams(layoutParams);
        }
    }


    /**
     * Created when the fragment is constructed, so it runs on that thread's Looper; the image
     * loader listeners post here to apply sizes and GIF loads.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what 1 rebuilds the pager; what 2 resizes a static ad from arg1/arg2 (bitmap
            // width/height in pixels); what 3 resizes a GIF ad and then loads the animated file
            // named in obj.
            switch (message.what) {
                case 1:
                    setContent();
                    break;
                case 2:
                    int imgWidth = message.arg1;//实际宽度
                    int imgHeight = message.arg2;//实际高度
                    setContentADHeight(imgWidth, imgHeight);
                    break;
                // The first UIL load draws a still bitmap; this step swaps in the animated
                // GifDrawable once the size is known.
                case 3:
                    setContentADHeight(message.arg1, message.arg2);
                    String picPath = (String) message.obj;
                    //重新获取一次
                    if (isAdded()) {
                        // Guarded by isAdded because SetAdImageGif needs getContext() to find the
                        // cache directory.
                        SetAdImageGif(picPath);
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * The cache file is named after a hash of the URL and its last path segment, so
     * ".../a/banner.gif" and ".../b/banner.gif" get separate files. A cached file is decoded
     * directly; otherwise BitmapUtil.displayImage is given the target file. A failing decode
     * deletes the file and shows the image through ImageLoader.
     */
    private void SetAdImageGif(String picPath) {
        // Declared outside the try so the catch branch can still pass the intended cache path to
        // displayInstead.
        File file = null;
        try {
            File cacheDir = BitmapUtil.getFilesDir(getContext(), "images");
            file = new File(cacheDir, BitmapUtil.cacheName(picPath));
            // When the file exists the GIF is decoded straight from disk without a network
            // request; a decode IOException moves to the catch branch.
            if (file.exists()) {
                GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                ad_image.setImageDrawable(gifFromFile);
            } else {
                // Nothing is cached yet, so the download is handed to BitmapUtil together with the
                // cache file it should use.
                BitmapUtil.displayImage(picPath, file, ad_image);
            }
        } catch (IOException e) {
            e.printStackTrace();
            BitmapUtil.displayInstead(picPath, file, ad_image, options);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Read before any view work, because onCreateView, setContent and the pager adapter all
        // branch on it.
        userType = MainCardActivity.userType;
        // Converts dp values to pixels for the current screen density once, instead of on every
        // layout.
        maxHeight = UnitConverterUtils.dip2px(getContext(), 62);
        minHeight = UnitConverterUtils.dip2px(getContext(), 45);
        maxPadLeft = UnitConverterUtils.dip2px(getContext(), 15);
        padLeft = maxPadLeft;
        // 12dp corner radius applied by RoundedBitmapDisplayer to every image loaded with options.
        int cornerRadiusPixels = UnitConverterUtils.dip2px(getContext(), 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPixels))
                .build();

        // Registered here and unregistered in onDestroy, so refresh events reach the fragment for
        // its whole life, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_recommend, container, false);
        // Views must be found before setTopAD and addContent, which write into ls_top,
        // recommend_content and ad_image.
        infoView(rootView);
        if (userType == 0) {
            // Runs before addContent so that isShow is already set when setContent decides whether
            // to show ls_top.
            setTopAD();
        }
        addContent();
        return rootView;
    }

    /**
     * Finds the screen's views, wires the shortcut buttons to onClick, and sizes the top banner.
     */
    private void infoView(View rootView) {
        ls_top = ViewUtls.find(rootView, R.id.banner);
        // Hidden until setContent confirms an ordinary user with an effective banner entry
        // (isShow).
        ls_top.setVisibility(View.GONE);
        expert_layout = ViewUtls.find(rootView, R.id.expert_layout);
        mViewPagerContainer = ViewUtls.find(rootView, R.id.viewPagerContainer);
        viewpager = ViewUtls.find(rootView, R.id.viewpager);
        indicator = ViewUtls.find(rootView, R.id.pageindicator);
        recommend_content = ViewUtls.find(rootView, R.id.recommend_content);

        paipan_but = ViewUtls.find(rootView, R.id.paipan_but);
        gua_but = ViewUtls.find(rootView, R.id.gua_but);
        car_but = ViewUtls.find(rootView, R.id.car_but);
        qifu_but = ViewUtls.find(rootView, R.id.qifu_but);
        hehun_but = ViewUtls.find(rootView, R.id.hehun_but);

        paipan_but.setOnClickListener(this);
        gua_but.setOnClickListener(this);
        car_but.setOnClickListener(this);
        qifu_but.setOnClickListener(this);
        hehun_but.setOnClickListener(this);

        ViewGroup.LayoutParams ast = ls_top.getLayoutParams();
        // Banner height is 48% of the screen width minus 30dp, plus 5dp; e.g. 1080px at 3x gives
        // (int)(990 * 0.48) = 475, plus 15, so 490px.
        ast.height = (int) ((UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(), 30)) * 0.48) + UnitConverterUtils.dip2px(getActivity(), 5);
        ls_top.setLayoutParams(ast);
    }

    /**
     * Builds the looping icon pager from memberList or expertList, and sets the visibility of the
     * expert header and the top banner; it can be called again to rebuild.
     */
    private void setContent() {
        // The pager is built only when the list for the current userType has items, which also
        // keeps the % page-count math below from dividing by zero.
        if (userType == 0 ? memberList.size() > 0 : expertList.size() > 0) {
            // Page counts round up; e.g. 23 items at itemCount 10 give ceil(2.3) = 3 pages, and
            // the last page holds 3 icons.
            int expertSize = (int) Math.ceil((double) expertList.size() / itemCount);
            int memberSize = (int) Math.ceil((double) memberList.size() / itemCount);
            // With clipping off on both the pager and its container, neighbouring pages can draw
            // outside the pager's own bounds inside the container.
            viewpager.setClipChildren(false);
            mViewPagerContainer.setClipChildren(false);
            // A new adapter is created on each rebuild because MyRecomPagerAdapter fixes its page
            // counts from the lists when it is constructed.
            mAdapter = new MyRecomPagerAdapter();
            viewpager.setAdapter(mAdapter);
            // Keeps two pages on each side alive, so partly visible neighbours stay inflated while
            // swiping.
            viewpager.setOffscreenPageLimit(2);
            viewpager.setPageMargin(0);
            // Assumed width of the centre page in pixels, used to find the side strips for tap
            // handling.
            final int imageWidht = UnitConverterUtils.dip2px(getActivity(), 300);
            // Forwards the container's touches to the pager, so a swipe that starts in the margins
            // beside the pager still moves it.
            mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Returns the pager's result so later events of the same gesture keep
                            // arriving here.
                            downX = motionEvent.getRawX();
                            return viewpager.dispatchTouchEvent(motionEvent);
                        case MotionEvent.ACTION_UP:
                            // Zero horizontal travel is treated as a tap; any movement goes to the
                            // default branch as a swipe.
                            if (motionEvent.getRawX() - downX == 0) {
                                // Width of each side strip; e.g. 1080px screen and 900px page give
                                // 90, so taps at raw X below 90 or above 990 are consumed without
                                // reaching the pager.
                                int w2 = (UnitConverterUtils.getDeviceWidth(getActivity()) - imageWidht) / 2;
                                if (downX < w2) {//左侧点击事件
                                    return true;
                                } else if (downX > w2 + imageWidht) {

                                    return true;
                                }
                            }
                        // Reached by ACTION_UP through fall-through when the tap is inside the
                        // centre page or the finger moved, and by every other action.
                        default:
                            return viewpager.dispatchTouchEvent(motionEvent);
                    }
                }
            });
            // setContent can run several times; removing the old listener keeps page-change
            // callbacks from stacking.
            if (pageChangeListener != null) {
                viewpager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Saved so a rebuild returns to this page.
                    choosePosition = position;
                    indicator.onPageUnSelected(lastIndex);
                    int indexs;
                    // Maps the huge adapter position onto a real page; e.g. 3 pages and position
                    // 301 highlight dot 1.
                    if (userType == 0) {
                        indexs = position % memberSize;
                    } else {
                        indexs = position % expertSize;
                    }
                    indicator.onPageSelected(indexs);
                    lastIndex = indexs;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewpager.addOnPageChangeListener(pageChangeListener);
            // Jumps deep into the near-endless page range so the user can also swipe left from the
            // first real page.
            viewpager.setCurrentItem(choosePosition);
            // Indicator dots match the real page count, and the starting dot uses the same modulo
            // as onPageSelected.
            if (userType == 1) {
                indicator.InitIndicatorItems(expertSize);
                indicator.onPageSelected(choosePosition % expertSize);
                lastIndex = choosePosition % expertSize;
            } else {
                indicator.InitIndicatorItems(memberSize);
                indicator.onPageSelected(choosePosition % memberSize);
                lastIndex = choosePosition % memberSize;
            }
        }
        // This visibility step runs even when the list was empty and no pager was built.
        if (userType == 1) {
            expert_layout.setVisibility(View.VISIBLE);
            ls_top.setVisibility(View.GONE);
        } else {
            expert_layout.setVisibility(View.GONE);
            if (isShow) {
                ls_top.setVisibility(View.VISIBLE);
            } else {
                ls_top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by setTopAD when any cached banner entry is within its time window; setContent reads it
     * for ordinary users.
     */
    boolean isShow = false;

    /**
     * Reads cached top-banner entries and passes each one inside its StartTime/EndTime window to
     * Constants.addBanner with ls_top.
     */
    private void setTopAD() {
        String adCacheStr = SharedPreferencesUtil.getString(getActivity(), "AdvertisementListBannerList");
        // A missing or empty cache leaves isShow unchanged and adds nothing.
        if (adCacheStr != null && adCacheStr.length() > 0) {
            try {
                JSONArray cjsonArray = new JSONArray(adCacheStr);
                for (int i = 0; i < cjsonArray.length(); i++) {
                    JSONObject cjsonObject = cjsonArray.optJSONObject(i);
                    String startTime = cjsonObject.optString("StartTime");
                    String endTime = cjsonObject.optString("EndTime");
                    // Unlike adADConent, the loop does not stop at the first match, so every
                    // effective entry is handed to addBanner.
                    if (TimeUtil.isEffectiv(startTime, endTime)) {
                        String imageList = cjsonObject.optString("ImageList");
                        Gson gson2 = new Gson();
                        Type type2 = new TypeToken<List<MainBanner>>() {
                        }.getType();
                        List<MainBanner> mZhanDatas = gson2.fromJson(imageList.toString(), type2);
                        isShow = true;
                        // ImageList is parsed again with FastJsonUtils as ListBean items, and only
                        // a non-empty result is passed on to the banner.
                        List<ListBean> listBeans = FastJsonUtils.toList(imageList.toString(), ListBean.class);
                        if (listBeans != null && listBeans.size() > 0) {
                            Constants.addBanner(getActivity(),listBeans,ls_top);
                        }
                    }
                }
            } catch (Exception e2) {
                // Any parse or banner failure is only logged; isShow may already be true at that
                // point.
                e2.printStackTrace();
            }
        }
    }

    /**
     * 按缓存的模块配置添加首页内容
     */
    private void addContent() {
        // Cleared first so repeated calls, for example from the refresh event, do not duplicate
        // cards.
        recommend_content.removeAllViews();
        // The mid-page advertisement is always added before the modules, so it sits at the top of
        // recommend_content when present.
        adADConent();
        // Each cached entry carries Name, AdType, Key and AdList; AdList is itself a JSON string
        // parsed later by the handler for that entry.
        String cacheStr = SharedPreferencesUtil.getString(getActivity(), "IndexModuleList");
        if (cacheStr != null && cacheStr.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(cacheStr);
                List<IndexModule> mZhanDatas = new ArrayList<>();
                // optString gives an empty string for a missing key, so incomplete entries still
                // produce an IndexModule that simply matches no branch below.
                for (int i = 0; i < jsonArray.length(); i++) {
                    IndexModule indexModule = new IndexModule();
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    indexModule.setName(jsonObject.optString("Name"));
                    indexModule.setAdType(jsonObject.optString("AdType"));
                    indexModule.setKey(jsonObject.optString("Key"));
                    indexModule.setAdList(jsonObject.optString("AdList"));
                    mZhanDatas.add(indexModule);
                }
                // Cards are added in cache order, so the server's ordering controls the screen's
                // layout.
                for (int i = 0; i < mZhanDatas.size(); i++) {
                    IndexModule indexModule = mZhanDatas.get(i);
                    if ("AppModule".equals(indexModule.getAdType())) {
                        // NavExpert and NavMember feed the icon pager instead of adding a card;
                        // any other AppModule key becomes a 4-column grid card.
                        if ("NavExpert".equals(indexModule.getKey())) {
                            // Cleared even when AdList is empty, so an empty cached module empties
                            // the pager data.
                            expertList.clear();
                            String adList = indexModule.getAdList();
                            if (adList != null && adList.length() > 0) {
                                JSONArray adLists = new JSONArray(adList);
                                JSONObject navExpert = adLists.optJSONObject(0);
                                // Only the "List" array of the first AdList object is used; if
                                // either is missing an empty array is used, so testTools comes
                                // back empty.
                                JSONArray NavExpert = navExpert != null && navExpert.optJSONArray("List") != null ? navExpert.optJSONArray("List") : new JSONArray();
                                Type type = new TypeToken<List<TestTool>>() {
                                }.getType();
                                List<TestTool> testTools = (List<TestTool>) JsonUtils.jsonToObject(NavExpert.toString(), type);
                                if (testTools.size() > 0) {
                                    expertList.addAll(testTools);
                                }
                            }
                            // The pager is rebuilt only for the list that matches the user's type;
                            // the other list is still filled.
                            if (userType == 1) {
                                setContent();
                            }
                        } else if ("NavMember".equals(indexModule.getKey())) {
                            memberList.clear();
                            String adList = indexModule.getAdList();
                            if (adList != null && adList.length() > 0) {
                                JSONArray adLists = new JSONArray(adList);
                                JSONObject navMember = adLists.optJSONObject(0);
                                JSONArray NavMember = navMember != null && navMember.optJSONArray("List") != null ? navMember.optJSONArray("List") : new JSONArray();
                                Type type = new TypeToken<List<TestTool>>() {
                                }.getType();
                                List<TestTool> testTools = (List<TestTool>) JsonUtils.jsonToObject(NavMember.toString(), type);
                                if (testTools.size() > 0) {
                                    memberList.addAll(testTools);
                                }
                            }
                            if (userType == 0) {
                                setContent();
                            }
                        } else {
                            // Module entries with another AdType match no branch and are skipped.
                            setContentType4(indexModule);
                        }
                    } else if ("IndexModule1".equals(indexModule.getAdType())) {
                        setContentType1(indexModule);
                    } else if ("IndexModule2".equals(indexModule.getAdType())) {
                        setContentType2(indexModule);
                    } else if ("IndexModule3".equals(indexModule.getAdType())) {
                        setContentType3(indexModule);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no module cache yet, a five-second timer asks for a refresh, but only before
            // the first request has been sent, since refreshCount only grows.
            if (refreshCount == 0) {
                startCount();
            }
        }
    }

    /**
     * Adds the first mid-page advertisement whose time window is current; later effective entries
     * are ignored because of the break.
     */
    private void adADConent() {
        //判断是否有广告位,
        String adCacheStr = SharedPreferencesUtil.getString(getActivity(), "AdvertisementMiddle");
        if (adCacheStr != null && adCacheStr.length() > 0) {
            try {
                JSONArray jSONArray = new JSONArray(adCacheStr);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    String startTime = jSONObject.optString("StartTime");
                    String endTime = jSONObject.optString("EndTime");
                    // Entries outside their StartTime/EndTime window are skipped, and the loop
                    // moves on to the next one.
                    if (TimeUtil.isEffectiv(startTime, endTime)) {
                        String Type = jSONObject.optString("Type");
                        String LinkUrl = jSONObject.optString("LinkUrl");
                        String ImageUrl = jSONObject.optString("ImageUrl");
                        int isGif = jSONObject.optInt("IsGif");
                        // Inflated without a parent, so the root view's layout params are filled
                        // in when addView runs below.
                        View AdADView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view, null);
                        // Reassigning the field makes the Handler's resize and GIF steps act on
                        // this new view.
                        ad_image = ViewUtls.find(AdADView, R.id.ad_image);
                        // IsGif 1 shows a still frame first and then asks the Handler (what 3) to
                        // resize and load the animation; other values only resize (what 2).
                        if (isGif == 1) {
                            ImageLoader.getInstance().displayImage(ImageUrl, ad_image, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    Message msg = handler.obtainMessage();
                                    msg.what = 3;
                                    // The URL goes along with the message because SetAdImageGif
                                    // needs it to find or fill the cache file.
                                    msg.obj = ImageUrl;
                                    msg.arg1 = loadedImage.getWidth();
                                    msg.arg2 = loadedImage.getHeight();
                                    handler.sendMessage(msg);
                                    L.e("image:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
                                }
                            });
                        } else {
                            ImageLoader.getInstance().displayImage(ImageUrl, ad_image, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    Message msg = handler.obtainMessage();
                                    msg.what = 2;
                                    msg.arg1 = loadedImage.getWidth();
                                    msg.arg2 = loadedImage.getHeight();
                                    handler.sendMessage(msg);
                                    L.e("image:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
                                }
                            });
                        }
                        // Clicks log an "Advertisement" event with open_type "Middle" and open the
                        // ad's Type and LinkUrl through Constant.openByActivity.
                        ad_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, Object> map = new HashMap<>();
                                String name = "Middle";
                                map.put("open_type", name);
                                MobclickAgent.onEventObject(getActivity(), "Advertisement", map);
                                Constant.openByActivity(getActivity(), Type, LinkUrl, "main_mode");
                            }
                        });
                        // Added only for an effective entry, so no layout space is taken when
                        // every ad has expired.
                        recommend_content.addView(AdADView);
                        break;
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }


    /**
     * 模块1样式
     *
     * @param indexModule
     */
    private void setContentType1(IndexModule indexModule) {
        // Fills a three-image card from the first effective IndexTestTool; tiles beyond the list's
        // size keep their layout defaults and get no click handler.
        View contentType1View = LayoutInflater.from(getActivity()).inflate(R.layout.content_type1, null);
        TextView module_title = ViewUtls.find(contentType1View, R.id.module_title);//模块标题
        GifImageView iv_image1 = ViewUtls.find(contentType1View, R.id.iv_image1);
        GifImageView iv_image2 = ViewUtls.find(contentType1View, R.id.iv_image2);
        GifImageView iv_image3 = ViewUtls.find(contentType1View, R.id.iv_image3);

        try {
            // The AdList string is re-read as a JSONArray and handed to Gson; bad JSON throws and
            // is caught below, so the card is not added.
            JSONArray adCacheStr = new JSONArray(indexModule.getAdList());
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<IndexTestTool>>() {
            }.getType();
            List<IndexTestTool> mZhanDatas = gson2.fromJson(adCacheStr.toString(), type2);
            for (int j = 0; j < mZhanDatas.size(); j++) {
                IndexTestTool indexTestTool = mZhanDatas.get(j);
                String startTime = indexTestTool.getStartTime();
                String endTime = indexTestTool.getEndTime();
                // Only the first entry within its time window is used; if none is current, nothing
                // is added.
                if (TimeUtil.isEffectiv(startTime, endTime)) {
                    String title = indexTestTool.getTitle();
                    module_title.setText(title);
                    List<TestTool> list = indexTestTool.getList();

                    // Items 0, 1 and 2 go to iv_image1, iv_image2 and iv_image3; e.g. a two-item
                    // list fills the first two tiles.
                    if (list.size() > 0) {
                        final TestTool mTestTool = list.get(0);
                        int isGif = mTestTool.getIsGif();
                        // GIF items reuse the same cache-file lookup as SetAdImageGif; still
                        // images go straight through ImageLoader.
                        if (isGif == 1) {
                            File file = null;
                            try {
                                File cacheDir = BitmapUtil.getFilesDir(getContext(), "images");
                                file = new File(cacheDir, BitmapUtil.cacheName(mTestTool.getImageUrl()));
                                if (file.exists()) {
                                    GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                                    iv_image1.setImageDrawable(gifFromFile);
                                } else {
                                    BitmapUtil.displayImage(mTestTool.getImageUrl(), file, iv_image1);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(mTestTool.getImageUrl(), file, iv_image1, options);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), iv_image1, options);
                        }

                        // Clicks log "Main_Module" only when the item has a non-empty action name,
                        // then always open the item's target.
                        iv_image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String name = mTestTool.getUmengActionName();
                                if (name != null && name.length() > 0) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("open_type", name);
                                    MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                                }
                                String type = mTestTool.getType();
                                String linkUrl = mTestTool.getLinkUrl();
                                Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                            }
                        });
                    }
                    if (list.size() > 1) {
                        final TestTool mTestTool = list.get(1);
                        int isGif = mTestTool.getIsGif();
                        if (isGif == 1) {
                            File file = null;
                            try {
                                File cacheDir = BitmapUtil.getFilesDir(getContext(), "images");
                                file = new File(cacheDir, BitmapUtil.cacheName(mTestTool.getImageUrl()));
                                if (file.exists()) {
                                    GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                                    iv_image2.setImageDrawable(gifFromFile);
                                } else {
                                    BitmapUtil.displayImage(mTestTool.getImageUrl(), file, iv_image2);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(mTestTool.getImageUrl(), file, iv_image2, options);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), iv_image2, options);
                        }
                        iv_image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String name = mTestTool.getUmengActionName();
                                if (name != null && name.length() > 0) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("open_type", name);
                                    MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                                }
                                String type = mTestTool.getType();
                                String linkUrl = mTestTool.getLinkUrl();
                                Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                            }
                        });
                    }
                    if (list.size() > 2) {
                        final TestTool mTestTool = list.get(2);
                        int isGif = mTestTool.getIsGif();
                        if (isGif == 1) {
                            File file = null;
                            try {
                                File cacheDir = BitmapUtil.getFilesDir(getContext(), "images");
                                file = new File(cacheDir, BitmapUtil.cacheName(mTestTool.getImageUrl()));
                                if (file.exists()) {
                                    GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                                    iv_image3.setImageDrawable(gifFromFile);
                                } else {
                                    BitmapUtil.displayImage(mTestTool.getImageUrl(), file, iv_image3);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(mTestTool.getImageUrl(), file, iv_image3, options);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), iv_image3, options);
                        }
                        iv_image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String name = mTestTool.getUmengActionName();
                                if (name != null && name.length() > 0) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("open_type", name);
                                    MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                                }
                                String type = mTestTool.getType();
                                String linkUrl = mTestTool.getLinkUrl();
                                Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                            }
                        });
                    }
                    // Added inside the matching branch, and the break stops the loop after one
                    // card per module.
                    recommend_content.addView(contentType1View);
                    break;
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }

    }


    /**
     * 模块2样式
     *
     * @param indexModule
     */
    private void setContentType2(IndexModule indexModule) {
        // Builds a card with a large banner area (one still image or an auto-switching pager)
        // above a 2-column grid of small items, from the first effective IndexTestTool1.
        View contentType2View = LayoutInflater.from(getActivity()).inflate(R.layout.content_type2, null);

        TextView module_title = ViewUtls.find(contentType2View, R.id.module_title);//模块标题
        final RelativeLayout rl_banner = ViewUtls.find(contentType2View, R.id.rl_banner);//模块2-轮播图
        final AutoSwitchView viewPage = ViewUtls.find(contentType2View, R.id.viewPage);//模块2轮播图
        final ImageView ad_image = ViewUtls.find(contentType2View, R.id.ad_image);//模块2单个背景图
        final MyPageIndicator indicator = ViewUtls.find(contentType2View, R.id.pageindicator);//模块2轮播图分页标签

        RecyclerView mRecyclerView = ViewUtls.find(contentType2View, R.id.recyclerView);
        try {
            JSONArray adCacheStr = new JSONArray(indexModule.getAdList());
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<IndexTestTool1>>() {
            }.getType();
            // Entries parse as IndexTestTool1, which carries separate big and small image lists.
            List<IndexTestTool1> mZhanDatas = gson2.fromJson(adCacheStr.toString(), type2);
            for (int j = 0; j < mZhanDatas.size(); j++) {
                IndexTestTool1 indexTestTool = mZhanDatas.get(j);
                String startTime = indexTestTool.getStartTime();
                String endTime = indexTestTool.getEndTime();
                if (TimeUtil.isEffectiv(startTime, endTime)) {
                    String title = indexTestTool.getTitle();
                    module_title.setText(title);
                    final List<TestTool> bigImageList = indexTestTool.getBigImageList();
                    // A single big image is shown statically; zero or several images go to the
                    // AutoSwitchView through ModeSwitchAdapter.
                    if (bigImageList.size() == 1) {
                        viewPage.setVisibility(View.GONE);
                        ad_image.setVisibility(View.VISIBLE);
                        final TestTool mTestTool = bigImageList.get(0);
                        ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), ad_image, options);
                        ad_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Only this single-image click checks the network first and shows
                                // a toast when offline.
                                if (!CheckNet.isNetworkConnected(getActivity())) {
                                    Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_LONG).show();
                                } else {
                                    String name = mTestTool.getUmengActionName();
                                    if (name != null && name.length() > 0) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("open_type", name);
                                        MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                                    }
                                    String type1 = mTestTool.getType();
                                    String linkUrl = mTestTool.getLinkUrl();
                                    Constant.openByActivity(getActivity(), type1, linkUrl, "main_mode");
                                }
                            }
                        });

                    } else {
                        viewPage.setVisibility(View.VISIBLE);
                        ad_image.setVisibility(View.GONE);
                        ModeSwitchAdapter mModeSwitchAdapter = new ModeSwitchAdapter(getActivity(), bigImageList, "main_mode");
                        viewPage.setAdapter(mModeSwitchAdapter);
                    }
                    // An empty big-image list hides the whole banner block, leaving only the title
                    // and grid.
                    if (bigImageList == null || bigImageList.size() == 0) {
                        rl_banner.setVisibility(View.GONE);
                    }
                    final List<TestTool> mlist = indexTestTool.getSmallImageList();

                    // Vertical scrolling is disabled so the grid takes its full height inside the
                    // outer scrolling page.
                    RecyclerView.LayoutManager manager = new MyGridLayoutManager(getActivity(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    // Auto-measure plus disabled nested scrolling let the grid size to its content
                    // instead of scrolling inside the card.
                    manager.setAutoMeasureEnabled(true);
                    mRecyclerView.setLayoutManager(manager);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setNestedScrollingEnabled(false);
                    RecommendTypeAdapter adapter = new RecommendTypeAdapter(getActivity(), mlist);
                    mRecyclerView.setAdapter(adapter);
                    // The position from the adapter indexes mlist directly, the same list given to
                    // RecommendTypeAdapter.
                    adapter.setOnItemClickListener(new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion, int isMore) {
                            TestTool mTestTool = mlist.get(postion);
                            String name = mTestTool.getUmengActionName();
                            if (name != null && name.length() > 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("open_type", name);
                                MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                            }
                            String type = mTestTool.getType();
                            String linkUrl = mTestTool.getLinkUrl();
                            Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                        }
                    });
                    int spanCount = 2;
                    int spacing = UnitConverterUtils.dip2px(getActivity(), 12);//列表之间的距离
                    // 12dp between cells and 7dp offset from the screen edges, passed to
                    // GridSpacingItemDecoration for 2 columns.
                    int offset = UnitConverterUtils.dip2px(getActivity(), 7);//列表居中状态距离屏幕两边的距离
                    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, offset, false));
                    // With at most one big image there is nothing to page through, so the dots are
                    // hidden but still take space (INVISIBLE).
                    if (bigImageList.size() <= 1) {
                        indicator.setVisibility(View.INVISIBLE);//模块轮播图分页区域只有一张轮播图可用
                    }
                    recommend_content.addView(contentType2View);
                    break;
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }

    }


    /**
     * 模块3样式
     *
     * @param indexModule
     */
    private void setContentType3(IndexModule indexModule) {
        // Builds a card whose first list item is a large image and the rest a 3-column grid, from
        // the first effective IndexTestTool2.
        View contentType3View = LayoutInflater.from(getActivity()).inflate(R.layout.content_type3, null);

        TextView module_title = ViewUtls.find(contentType3View, R.id.module_title);//模块标题
        GifImageView iv_image = ViewUtls.find(contentType3View, R.id.iv_image);
        RecyclerView mRecyclerView = ViewUtls.find(contentType3View, R.id.recyclerView);
        try {
            JSONArray adCacheStr = new JSONArray(indexModule.getAdList());
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<IndexTestTool2>>() {
            }.getType();
            List<IndexTestTool2> mZhanDatas = gson2.fromJson(adCacheStr.toString(), type2);
            for (int j = 0; j < mZhanDatas.size(); j++) {
                IndexTestTool2 indexTestTool = mZhanDatas.get(j);
                String startTime = indexTestTool.getStartTime();
                String endTime = indexTestTool.getEndTime();
                if (TimeUtil.isEffectiv(startTime, endTime)) {
                    String title = indexTestTool.getTitle();
                    module_title.setText(title);
                    final List<TestTool> rList = indexTestTool.getList();
                    // An empty List makes get(0) throw; the outer catch logs it and no card is
                    // added.
                    final TestTool mTestTool = rList.get(0);
                    int isGif = mTestTool.getIsGif();
                    if (isGif == 1) {
                        File file = null;
                        try {
                            File cacheDir = BitmapUtil.getFilesDir(getContext(), "images");
                            file = new File(cacheDir, BitmapUtil.cacheName(mTestTool.getImageUrl()));
                            if (file.exists()) {
                                GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                                iv_image.setImageDrawable(gifFromFile);
                            } else {
                                BitmapUtil.displayImage(mTestTool.getImageUrl(), file, iv_image);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            BitmapUtil.displayInstead(mTestTool.getImageUrl(), file, iv_image, options);
                        }
                    } else {
                        ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), iv_image, options);
                    }
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String name = mTestTool.getUmengActionName();
                            if (name != null && name.length() > 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("open_type", name);
                                MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                            }
                            String type1 = mTestTool.getType();
                            String linkUrl = mTestTool.getLinkUrl();
                            Constant.openByActivity(getActivity(), type1, linkUrl, "main_mode");
                        }
                    });
                    // Removing the large image's item leaves only grid items; e.g. 7 items give 1
                    // large image and 6 cells, and grid position 0 is original item 1.
                    rList.remove(0);
                    RecyclerView.LayoutManager manager = new MyGridLayoutManager(getActivity(), 3);
                    manager.setAutoMeasureEnabled(true);
                    mRecyclerView.setLayoutManager(manager);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setNestedScrollingEnabled(false);
                    RecommendTypeAdapter2 adapter = new RecommendTypeAdapter2(getActivity(), rList);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion, int isMore) {
                            // Indexes the shortened rList, which matches what
                            // RecommendTypeAdapter2 was given.
                            TestTool mTestTool1 = rList.get(postion);
                            String name = mTestTool1.getUmengActionName();
                            if (name != null && name.length() > 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("open_type", name);
                                MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                            }
                            String type = mTestTool1.getType();
                            String linkUrl = mTestTool1.getLinkUrl();
                            Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                        }
                    });
                    int spanCount = 3;
                    int spacing = UnitConverterUtils.dip2px(getActivity(), 15);
                    // 15dp spacing for 3 columns, using the decoration form without an edge
                    // offset.
                    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
                    mRecyclerView.setNestedScrollingEnabled(false);
                    recommend_content.addView(contentType3View);
                    break;
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * 模块4样式
     *
     * @param indexModule
     */
    private void setContentType4(final IndexModule indexModule) {
        // Builds a titled 4-column icon grid from the first effective IndexTestTool; used for
        // AppModule entries other than NavExpert and NavMember.
        View contentType4View = LayoutInflater.from(getActivity()).inflate(R.layout.content_type4, null);

        TextView module_title = ViewUtls.find(contentType4View, R.id.module_title);//模块标题
        RecyclerView mRecyclerView = ViewUtls.find(contentType4View, R.id.recyclerView);

        try {
            JSONArray adCacheStr = new JSONArray(indexModule.getAdList());
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<IndexTestTool>>() {
            }.getType();
            List<IndexTestTool> mZhanDatas = gson2.fromJson(adCacheStr.toString(), type2);
            for (int j = 0; j < mZhanDatas.size(); j++) {
                IndexTestTool indexTestTool = mZhanDatas.get(j);
                String startTime = indexTestTool.getStartTime();
                String endTime = indexTestTool.getEndTime();
                if (TimeUtil.isEffectiv(startTime, endTime)) {
                    String title = indexTestTool.getTitle();
                    module_title.setText(title);
                    final List<TestTool> mList = indexTestTool.getList();
                    // Four columns at 15dp spacing; clicks map positions straight into mList.
                    RecyclerView.LayoutManager manager = new MyGridLayoutManager(getActivity(), 4);
                    manager.setAutoMeasureEnabled(true);
                    mRecyclerView.setLayoutManager(manager);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setNestedScrollingEnabled(false);
                    RecommendTypeAdapter3 adapter = new RecommendTypeAdapter3(getActivity(), mList);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion, int isMore) {
                            TestTool mTestTool = mList.get(postion);
                            String name = mTestTool.getUmengActionName();
                            if (name != null && name.length() > 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("open_type", name);
                                MobclickAgent.onEventObject(getActivity(), "Main_Module", map);
                            }
                            String type = mTestTool.getType();
                            String linkUrl = mTestTool.getLinkUrl();
                            Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                        }
                    });
                    int spanCount = 4;
                    int spacing = UnitConverterUtils.dip2px(getActivity(), 15);
                    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
                    recommend_content.addView(contentType4View);
                    break;
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Icons per pager page; it must not exceed the ten view ids held in the adapter's icons and
     * names arrays.
     */
    int itemCount = 10;//循环页面数据条目

    /**
     * Shows itemCount icons per page from memberList or expertList and repeats the real pages
     * across a near-endless page count, so the pager appears to loop in both directions.
     */
    class MyRecomPagerAdapter extends PagerAdapter {

        /**
         * icons[h] and names[h] are the view ids of slot h on a page; both arrays hold ten entries
         * to match itemCount.
         */
        private int[] icons = {R.id.icon01, R.id.icon02, R.id.icon03, R.id.icon04, R.id.icon05,
                R.id.icon06, R.id.icon07, R.id.icon08, R.id.icon09, R.id.icon10};
        private int[] names = {R.id.name01, R.id.name02, R.id.name03, R.id.name04, R.id.name05,
                R.id.name06, R.id.name07, R.id.name08, R.id.name09, R.id.name10};

        /**
         * Computed once when the adapter is built, so list changes after construction need a new
         * adapter, as setContent creates.
         */
        int expertSize = (int) Math.ceil((double) expertList.size() / itemCount);
        int memberSize = (int) Math.ceil((double) memberList.size() / itemCount);

        public MyRecomPagerAdapter() {
        }

        @Override
        public int getCount() {//页面数加上一个很大的数,用于循环滑动
            if (userType == 0) {
                // Adding a very large number lets the user swipe for a long way in either
                // direction from choosePosition; instantiateItem folds each position back with %.
                return memberSize + 1000000000;
            } else {
                return expertSize + 1000000000;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            // Each page is a fresh inflation; destroyItem removes it when it leaves the offscreen
            // limit.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_ecommend_item, null);
            List<TestTool> vList;
            int index;
            if (userType == 0) {
                // Real page index; e.g. 3 pages and position 302 give page 2.
                index = i % memberSize;
                vList = memberList;
            } else {
                index = i % expertSize;
                vList = expertList;
            }
            // Page index 2 covers items 20 up to but not including 30.
            int start = index * itemCount;
            int end = index * itemCount + itemCount;
            // Stops at whichever comes first, the page end or the list end; e.g. 23 items fill
            // three slots on page 2 and leave the other seven slots untouched.
            for (int h = 0; start < vList.size() && start < end; h++, start++) {
                final TestTool mTestTool = vList.get(start);
                ImageView icon = ViewUtls.find(view, icons[h]);
                icon.setBackgroundResource(R.drawable.background_shadow2);
                ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(), icon, options);
                TextView name = ViewUtls.find(view, names[h]);
                name.setText(mTestTool.getName());
                // Analytics go to "Recommend" for ordinary users and "RecommendExpert" for
                // experts; the action name is also passed as the source to openByActivity.
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userType == 0) {
                            Map<String, Object> map = new HashMap<>();
                            String value = mTestTool.getUmengActionName();
                            map.put("open_type", value);
                            MobclickAgent.onEventObject(getActivity(), "Recommend", map);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            String value = mTestTool.getUmengActionName();
                            map.put("open_type", value);
                            MobclickAgent.onEventObject(getActivity(), "RecommendExpert", map);
                        }
                        Constant.openByActivity(getActivity(), mTestTool.getType(), mTestTool.getLinkUrl(), mTestTool.getUmengActionName());
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Paired with container.addView in instantiateItem, where the inflated view is also
            // the returned key object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself is the key object, so identity comparison is enough.
            return arg0 == arg1;
        }
    }

    /**
     * Handles the five shortcut buttons; four log a "RecommendExpert" event with their own
     * open_type and pass clickSource 1, while the fortune-boat button opens its screen with
     * neither.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paipan_but://排盘
                Map<String, Object> map = new HashMap<>();
                String value = "paipan";
                map.put("open_type", value);
                MobclickAgent.onEventObject(getActivity(), "RecommendExpert", map);
                startActivity(new Intent(getActivity(), BazipaipanResult.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.gua_but://求卦
                Map<String, Object> map2 = new HashMap<>();
                String value2 = "qiugua";
                map2.put("open_type", value2);
                MobclickAgent.onEventObject(getActivity(), "RecommendExpert", map2);
                Intent i2 = new Intent(getActivity(), GuaRound.class);
                i2.putExtra("clickSource", 1);
                startActivity(i2);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.car_but://运程车
                Map<String, Object> map3 = new HashMap<>();
                String value3 = "yunchengche";
                map3.put("open_type", value3);
                MobclickAgent.onEventObject(getActivity(), "RecommendExpert", map3);
                Intent i3 = new Intent(getActivity(), FortuCarResult.class);
                i3.putExtra("clickSource", 1);
                startActivity(i3);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.qifu_but://运程舟
                // Started through getContext() rather than through the fragment; the transition is
                // then applied on the activity.
                Intent i4 = new Intent(getContext(), FortuBoatResult.class);
                getContext().startActivity(i4);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.hehun_but://合婚
                Map<String, Object> map4 = new HashMap<>();
                String value4 = "hehun";
                map4.put("open_type", value4);
                MobclickAgent.onEventObject(getActivity(), "RecommendExpert", map4);
                Intent i5 = new Intent(getActivity(), NewBaziHenhunHome.class);
                i5.putExtra("clickSource", 1);
                startActivity(i5);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    /**
     * Opens one of two worship screens chosen by the stored "open_qifu_type", after checking that
     * the data it needs is present or a network is available.
     */
    private void openQifu() {
        int position = SharedPreferencesUtil.getInt2(getActivity(), "open_qifu_type");
        QiFuUtils qifuUtils = new QiFuUtils(getActivity());
        boolean isGuiRen = qifuUtils.getIsDataToGuiRen();
        boolean isDataToGuiRen = qifuUtils.getIsDataToIncense();
        // Stops with a network prompt if getIsDataToGuiRen is false, or if getIsDataToIncense is
        // false while there is no connection.
        if (!isGuiRen || (!isDataToGuiRen && !CheckNet.isNetworkConnected(getActivity()))) {
            CheckNet.showOpenNetwork(getActivity());
            return;
        }
        // A stored value of 0 opens GonFengDao; any other value opens GongFengFo, and both ask to
        // show their tip.
        if (position == 0) {
            Intent dao = new Intent(getActivity(), GonFengDao.class);
            dao.putExtra("isNeedShowTip", true);
            startActivity(dao);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } else {
            Intent fo = new Intent(getActivity(), GongFengFo.class);
            fo.putExtra("isNeedShowTip", true);
            startActivity(fo);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }

    /**
     * Stores nothing in outState; the screen is rebuilt from the SharedPreferences caches in
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Built lazily by startCount and set to null by cancelCount.
     */
    CountDownTimer timer = null;

    /**
     * Number of times the timer has finished; addContent starts the timer only while this is 0.
     */
    int refreshCount = 0;

    /**
     * Starts the five-second wait, or restarts the existing timer from full duration if startCount
     * is called again before it finishes.
     */
    private void startCount() {
        if (timer == null) {
            // 5000ms total with 1000ms ticks; onTick does nothing, so only onFinish matters.
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    refreshCount++;
                    // Posts the refresh request as a plain String on the default EventBus; this
                    // fragment's own onEvent does not react to this value.
                    EventBus.getDefault().post("yiqi.bazi.UP_MAIN_MODEL_REFRESH");
                }
            }.start();
        } else {
            timer.start();
        }
    }

    private void cancelCount() {
        if (timer != null) {
            timer.cancel();
            // Set to null so a later startCount builds a fresh timer instead of restarting a
            // cancelled one.
            timer = null;
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        // Reloads the banner, pager and module cards after new data has been cached.
        if ("yiqi.bazi.UP_MAIN_MODEL".equals(msg)) {
            if (userType == 0) {
                setTopAD();
            }
            // setContent runs first with the current lists; addContent then clears and refills
            // them and rebuilds the pager again through its NavMember or NavExpert branch.
            setContent();
            addContent();
        }
    }

    /**
     * Receives posted events of any type and ignores them.
     */
    @Subscribe
    public void onEvent(Object any) {

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before unregistering so its onFinish cannot post after the
        // fragment is gone.
        cancelCount();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
