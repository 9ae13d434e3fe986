/*
 * Builds a scrollable home screen from module descriptions that are stored as JSON strings in
 * shared preferences. When the view is created, viewInfo fills three parts in a fixed order: a top
 * banner switcher, a paged strip of member items with a dot indicator, and a vertical list of
 * content modules appended to recommend_content. A posted EventBus string equal to the refresh key
 * reruns the same three builders. Each module builder parses its AdList JSON with Gson, picks the
 * first entry whose start and end times TimeUtil reports as effective, inflates a layout and wires
 * click handlers. Those handlers log an analytics event and pass a one-item ad bean to
 * Constant.openByActivity. Parse errors inside a module builder are caught and printed, so that
 * module is simply not added.
 */
package yiqi.bazi.ui.huawei;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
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
import yiqi.bazi.adapter.MainAutoSwitchAdapter;
import yiqi.bazi.adapter.ModeSwitchAdapter;
import yiqi.bazi.adapter.RecommendTypeAdapter;
import yiqi.bazi.adapter.RecommendTypeAdapter2;
import yiqi.bazi.adapter.RecommendTypeAdapter3;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.ben.IndexModule;
import yiqi.bazi.ben.IndexTestTool;
import yiqi.bazi.ben.IndexTestTool1;
import yiqi.bazi.ben.IndexTestTool2;
import yiqi.bazi.ben.InitBean;
import yiqi.bazi.ben.MainBanner;
import yiqi.bazi.ben.TestTool;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.horzonalpage.indicator.MyPageIndicator;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws. The fragment
 * stays registered with EventBus from onCreate until onDestroy. Its View.OnClickListener
 * implementation has no case that acts.
 */
public class HwaWeiMainFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys: newInstance stores the two strings under them and onCreate reads the strings
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;


    /**
     * Set from the host in onAttach and cleared in onDetach. onButtonPressed checks it for null,
     * so calls made after detach do nothing.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * Top banner switcher. setTopAD hides it when no banner JSON is stored, and sets its height
     * from the screen width when an effective entry has at least one image.
     */
    private AutoSwitchView ls_top;
    /**
     * Pager for the member strip, filled from memberList. Its visibility always changes together
     * with that of indicator.
     */
    private WrapContentHeightViewPager viewpager;
    /**
     * Dots for the member pager, one per group of five members. The selected dot is the page
     * position modulo the group count.
     */
    private MyPageIndicator indicator;
    /**
     * Container whose touch listener forwards events to viewpager. Child clipping is turned off on
     * it and on the pager so that neighbouring pages can draw outside the pager bounds.
     */
    private LinearLayout mViewPagerContainer;
    private HwaWeiPagerAdapter mAdapter;
    /**
     * Kept so that a rebuild can remove the old page listener before adding a new one.
     * WrapContentHeightViewPagerSetContent runs again on each refresh event, and without the
     * removal each run would stack one more listener that also moves the dots.
     */
    private ViewPager.OnPageChangeListener memberPageListener;
    /**
     * top_layout is shown only when the "IsPass" preference is true. recommend_content receives
     * every module view and is emptied at the start of addContent.
     */
    private LinearLayout top_layout, recommend_content;
    /**
     * Filled from the NavMember entry of the stored module list. It is cleared before new items
     * are added, so a refresh does not duplicate members, but it is left as it is when no list is
     * stored.
     */
    private List<TestTool> memberList = new ArrayList<TestTool>();

    /**
     * Image options built once in onCreate and shared by every non-GIF image load and by the GIF
     * fallback path. One placeholder covers loading, an empty URL and failure. Images are cached
     * in memory and on disk and drawn with rounded corners of 12 dp converted to pixels.
     */
    DisplayImageOptions options;

    public HwaWeiMainFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle, which the framework keeps when it recreates the
     * fragment. onCreate reads them from there rather than through a constructor.
     */
    public static Fragment newInstance(String param1, String param2) {
        Fragment fragment = new HwaWeiMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, builds the shared image options and registers for EventBus. The
     * matching unregister is in onDestroy, so refresh events are still delivered after the view is
     * destroyed, for as long as the fragment instance lives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Corner radius in pixels for RoundedBitmapDisplayer. It is computed once, so every
        // rounded image in this fragment uses the same radius.
        int corners = UnitConverterUtils.dip2px(getContext(), 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(corners))
                .build();
        // Must run before the refresh string is posted, or onEvent will not receive it.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates with attachToRoot false because the framework adds the returned view to the
     * container itself. All lookups and content building happen in viewInfo before the view is
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hwawei_main, container, false);
        viewInfo(view);
        return view;
    }

    /**
     * Looks up views, then builds the banner, the member strip and the module list. It also
     * toggles top_layout from the "IsPass" preference, whose default of false hides the layout
     * when the key is absent.
     */
    private void viewInfo(View view) {
        recommend_content = ViewUtls.find(view, R.id.recommend_content);
        top_layout = ViewUtls.find(view, R.id.top_layout);
        ls_top = ViewUtls.find(view, R.id.ls_top);
        ls_top.setPageShowViewVisibility(View.GONE);//隐藏下方的点

        mViewPagerContainer = ViewUtls.find(view, R.id.viewPagerContainer);
        viewpager = ViewUtls.find(view, R.id.viewpager);
        indicator = ViewUtls.find(view, R.id.pageindicator);

        setTopAD();
        // Must come before addContent. This pass can append four-column grids through
        // setContentType4, and addContent then clears recommend_content, so only the views that
        // addContent adds remain.
        WrapContentHeightViewPagerSetContent();
        addContent();
        boolean IsPass = SharedPreferencesUtil.getBoolean(getActivity(), "IsPass", false);
        SharedWebServerData.getMarket(getActivity());
        if (!IsPass) {
            top_layout.setVisibility(View.GONE);
        } else {
            top_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses the "AdvertisementListBannerList" preference as a JSON array. For each entry whose
     * StartTime and EndTime are effective, it converts ImageList into MainBanner items and sets a
     * new adapter; a later effective entry replaces an earlier one, so the last effective entry is
     * the one shown. Any exception is caught and printed, including a missing ImageList, for which
     * optJSONArray gives null and toString then throws. In that case the switcher stays visible
     * with whatever adapter it already had.
     */
    private void setTopAD() {
        String AdvertisementListBannerList = SharedPreferencesUtil.getString(getActivity(), "AdvertisementListBannerList");
        try {
            // A null or empty string hides the banner. A non-empty string makes it visible before
            // parsing, so an array with no effective entries still leaves an empty banner showing.
            if (AdvertisementListBannerList == null || AdvertisementListBannerList.length() <= 0) {
                ls_top.setVisibility(View.GONE);
            } else {
                ls_top.setVisibility(View.VISIBLE);
                JSONArray JA = null;
                JA = new JSONArray(AdvertisementListBannerList);
                JSONObject JO = null;
                List<MainBanner> BannerList;
                for (int i = 0; i < JA.length(); i++) {
                    JO = JA.optJSONObject(i);
                    String StartTime = JO.optString("StartTime");
                    String EndTime = JO.optString("EndTime");
                    boolean Effective = TimeUtil.isEffectiv(StartTime, EndTime);
                    if (Effective) {
                        JSONArray ImageListArray = JO.optJSONArray("ImageList");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<MainBanner>>() {
                        }.getType();
                        BannerList = gson.fromJson(ImageListArray.toString(), listType);
                        MainAutoSwitchAdapter adapter = new MainAutoSwitchAdapter(getActivity(), BannerList, "yiwen_home_top_ad");
                        ls_top.setAdapter(adapter);
                        // The height changes only when there is at least one banner. An empty
                        // image list keeps the height from the layout.
                        if (BannerList.size() > 0) {
                            ViewGroup.LayoutParams params = ls_top.getLayoutParams();
                            // The height is 48% of the screen width less 30 dp, plus 5 dp. For
                            // example, a screen 1080 px wide at density 3 gives 1080 - 90 = 990,
                            // then 990 * 0.48 = 475.2, cut to 475, plus 15, so 490 px.
                            int deviceWidth = UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(), 30);
                            params.height = (int) (deviceWidth * 0.48) + UnitConverterUtils.dip2px(getActivity(), 5);
                            ls_top.setLayoutParams(params);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "IndexModuleList" preference and maps each JSON object to an IndexModule, keeping
     * AdList as a raw string. Among AppModule entries, the NavMember entry fills memberList and
     * every other key goes to setContentType4. Afterwards the pager is either built from
     * memberList or hidden. Only JSONException is caught here, so any other exception, such as a
     * null element from optJSONObject, reaches the caller.
     */
    private void WrapContentHeightViewPagerSetContent() {
        String IndexModuleList = SharedPreferencesUtil.getString(getActivity(), "IndexModuleList");
        JSONObject JO;
        // With no stored list, parsing is skipped but the pager section below still runs, using
        // whatever memberList already holds from an earlier build.
        if (IndexModuleList != null && IndexModuleList.length() > 0) {
            try {
                JSONArray JA2 = new JSONArray(IndexModuleList);
                List<IndexModule> IndexModuleLists = new ArrayList<IndexModule>();
                for (int j = 0; j < JA2.length(); j++) {
                    IndexModule IndexModule = new IndexModule();
                    JO = JA2.optJSONObject(j);
                    IndexModule.setName(JO.optString("Name"));
                    IndexModule.setAdType(JO.optString("AdType"));
                    IndexModule.setKey(JO.optString("Key"));
                    IndexModule.setAdList(JO.optString("AdList"));
                    IndexModuleLists.add(IndexModule);
                }
                for (int k = 0; k < IndexModuleLists.size(); k++) {
                    IndexModule mIndexModule = IndexModuleLists.get(k);
                    String AdType = mIndexModule.getAdType();
                    if ("AppModule".equals(AdType)) {
                        String key = mIndexModule.getKey();
                        // Only the NavMember key feeds the pager. Each NavMember entry clears
                        // memberList first, so if there are several, the last one wins.
                        if ("NavMember".equals(key)) {
                            memberList.clear();
                            String AdList = mIndexModule.getAdList();
                            if (AdList != null && AdList.length() > 0) {
                                JSONArray JA = new JSONArray(AdList);
                                // Only the first element of AdList and its "List" array are read.
                                // A missing object or array leaves memberList empty.
                                JSONObject JARo = JA.optJSONObject(0);
                                JSONArray ListArray = JARo == null ? null : JARo.optJSONArray("List");
                                if (ListArray != null) {
                                    String List = ListArray.toString();
                                    List<TestTool> lisss = JsonUtils.jsonToObject(List, new TypeToken<List<TestTool>>() {
                                    }.getType());
                                    if (lisss.size() > 0) {
                                        memberList.addAll(lisss);
                                    }
                                }
                            }
                        } else {
                            setContentType4(mIndexModule);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (memberList.size() > 0) {
            viewpager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            // Members are grouped by five for the dots. For example, 12 members give ceil(2.4) = 3
            // dots, and 5 members give 1 dot. An empty list never reaches this line.
            int memberSize = (int) Math.ceil(memberList.size() / 5.0);
            viewpager.setClipChildren(false);
            mViewPagerContainer.setClipChildren(false);
            mAdapter = new HwaWeiPagerAdapter(getActivity(), memberList);
            viewpager.setAdapter(mAdapter);

            // Keeps two pages on each side of the current page alive, and a margin of 0 places
            // pages edge to edge.
            viewpager.setOffscreenPageLimit(2);
            viewpager.setPageMargin(0);
            final int imageWidth = UnitConverterUtils.dip2px(getActivity(), 300);
            // The container gets touches first and forwards every event to viewpager through
            // dispatchTouchEvent, with one exception. An UP event at exactly the DOWN x position
            // is consumed and not forwarded when that DOWN x lies outside the centred band that is
            // imageWidth wide.
            mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen x of the press, kept in the downX field so the UP branch
                            // can measure movement.
                            downX = event.getRawX();

                            break;
                        case MotionEvent.ACTION_UP:
                            float x = event.getRawX() - downX;

                            // The comparison is exact, so any horizontal movement, even a fraction
                            // of a pixel, counts as a drag and is forwarded.
                            if (x == 0) {
                                // The band is centred on the screen. If the screen is 1080 px and
                                // imageWidth is 900 px, start is 90 and end is 990. A tap at x =
                                // 50 or x = 1000 is consumed, while a tap at x = 500 is forwarded.
                                int start = (UnitConverterUtils.getDeviceWidth(getActivity()) - imageWidth) / 2;
                                int end = start + imageWidth;

                                if (downX < start) {
                                    return true;
                                } else if (downX > end) {
                                    return true;
                                }

                            }
                            break;

                    }

                    // The pager's own result is returned, so the container reports the event as
                    // handled exactly when the pager does.
                    return viewpager.dispatchTouchEvent(event);
                }
            });

            // Removes the listener from the previous build before the new one, which captures the
            // new memberSize, is added.
            if (memberPageListener != null) {
                viewpager.removeOnPageChangeListener(memberPageListener);
            }
            memberPageListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    // Saves the selected page so that the next rebuild restores it through
                    // setCurrentItem.
                    choosePosition = arg0;
                    indicator.onPageUnSelected(lastIndex);
                    // The dot index is the page modulo the number of groups, so page 301 with 3
                    // groups lights dot 1. lastIndex holds the previous dot so that it can be
                    // unselected first.
                    int current = arg0 % memberSize;
                    indicator.onPageSelected(current);
                    lastIndex = current;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

            };
            viewpager.addOnPageChangeListener(memberPageListener);
            // Starts at the saved page, 300 on the first build. The dots are then created, and the
            // one at choosePosition % memberSize is marked; with 3 groups, 300 % 3 selects dot 0.
            // lastIndex is seeded to match so that the first page change unselects the right dot.
            viewpager.setCurrentItem(choosePosition);
            indicator.InitIndicatorItems(memberSize);
            indicator.onPageSelected(choosePosition % memberSize);
            lastIndex = choosePosition % memberSize;
        } else {
            // With no members, both views are hidden. The previous adapter, if any, stays set on
            // the pager.
            viewpager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }


    /**
     * 各个模块内容
     */

    private void addContent() {
        // Clears all module views so that a refresh does not stack copies. This also drops any
        // grids that setContentType4 added during the member pass.
        recommend_content.removeAllViews();
        // Module list for this screen, stored under its own key apart from "IndexModuleList" but
        // parsed into the same IndexModule shape.
        String AppModuleList = SharedPreferencesUtil.getString(getActivity(), "YiQiWenHuaModuleList");
        System.out.println("首页模板" + AppModuleList);
        JSONObject JO;
        if (AppModuleList != null && AppModuleList.length() > 0) {
            try {
                JSONArray JA2 = new JSONArray(AppModuleList);
                List<IndexModule> IndexModuleLists = new ArrayList<IndexModule>();
                for (int j = 0; j < JA2.length(); j++) {
                    IndexModule IndexModule = new IndexModule();
                    JO = JA2.optJSONObject(j);
                    IndexModule.setName(JO.optString("Name"));
                    IndexModule.setAdType(JO.optString("AdType"));
                    IndexModule.setKey(JO.optString("Key"));
                    IndexModule.setAdList(JO.optString("AdList"));
                    IndexModuleLists.add(IndexModule);
                }
                // Dispatches on AdType in array order, so modules appear in the same order as the
                // stored JSON. An AdType that matches no branch adds nothing.
                for (int k = 0; k < IndexModuleLists.size(); k++) {
                    IndexModule mIndexModule = IndexModuleLists.get(k);
                    String AdType = mIndexModule.getAdType();
                    if ("AppModule".equals(AdType)) {
                        String key = mIndexModule.getKey();
                        // The NavExpert and NavMember keys produce no view here. Every other
                        // AppModule key becomes a four-column grid.
                        if ("NavExpert".equals(key) || "NavMember".equals(key)) {

                        } else {
                            setContentType4(mIndexModule);
                        }
                    } else if ("IndexModule1".equals(AdType)) {
                        setContentType1(mIndexModule);
                    } else if ("IndexModule2".equals(AdType)) {
                        setContentType2(mIndexModule);
                    } else if ("IndexModule3".equals(AdType)) {
                        setContentType3(mIndexModule);
                    } else if ("IndexModuleCalendar".equals(AdType)) {
                        setContentCalendar(mIndexModule);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills a module with up to three image slots from the list of the first effective entry.
     * Slots beyond the list size keep what the layout inflates.
     */
    private void setContentType1(IndexModule mIndexModule) {
        View childView;
        childView = LayoutInflater.from(getActivity()).inflate(R.layout.content_type1,
                null);
        TextView module_title = ViewUtls.find(childView, R.id.module_title);
        GifImageView iv_image1 = ViewUtls.find(childView, R.id.iv_image1);
        GifImageView iv_image2 = ViewUtls.find(childView, R.id.iv_image2);
        GifImageView iv_image3 = ViewUtls.find(childView, R.id.iv_image3);

        try {
            String AdList = mIndexModule.getAdList();
            JSONArray JA = new JSONArray(AdList);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<IndexTestTool>>() {
            }.getType();
            List<IndexTestTool> child = gson.fromJson(
                    JA.toString(), listType);

            InitBean.AdvertisementListBean advertisementListBean = new InitBean.AdvertisementListBean();
            advertisementListBean.setAdType(mIndexModule.getAdType());
            advertisementListBean.setKey(mIndexModule.getKey());
            advertisementListBean.setName(mIndexModule.getName());
            // Only the first entry whose time window is effective is used, because the loop breaks
            // after adding the view. If no entry is effective, the view is never added.
            for (int i = 0; i < child.size(); i++) {
                IndexTestTool mIndexTestTool = child.get(i);
                boolean mEffective = TimeUtil.isEffectiv(
                        mIndexTestTool.getStartTime(), mIndexTestTool.getEndTime());
                if (mEffective) {
                    module_title.setText(mIndexTestTool.getTitle());
                    List<TestTool> mList = mIndexTestTool.getList();
                    // A null list throws here. The outer catch prints the exception and the module
                    // is left out.
                    if (mList.size() > 0) {
                        final TestTool firstTestTool = mList.get(0);
                        int isGif = firstTestTool.getIsGif();//1:gif 0：普通图片
                        // An isGif of 1 means a cached file in the "images" directory is looked
                        // for. If it exists, it is decoded into a GifDrawable; otherwise
                        // BitmapUtil.displayImage gets the URL and the target file. An IOException
                        // while finding the directory or decoding falls back to displayInstead
                        // with the shared options. Any other isGif value loads through
                        // ImageLoader.
                        if (isGif == 1) {
                            File file = null;
                            try {
                                File
                                        fileDir = BitmapUtil.getFilesDir(getContext(), "images");
                                // The cache file name is a hash of the URL and its last path
                                // segment. For example, ".../x/banner.gif" becomes
                                // "<hash>_banner.gif", so two URLs ending in the same name get
                                // separate files.
                                file = new File(fileDir, BitmapUtil.cacheName(firstTestTool.getImageUrl()));
                                if (file.exists()) {
                                    iv_image1.setImageDrawable(new GifDrawable(file.getAbsolutePath()));
                                } else {
                                    BitmapUtil.displayImage(firstTestTool.getImageUrl(), file, iv_image1);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(firstTestTool.getImageUrl(), file, iv_image1, options);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(firstTestTool.getImageUrl(), iv_image1, options);
                        }
                        // On tap, an analytics event "Main_Module" with open_type is logged only
                        // when the action name is non-empty. Then a one-item ad list describing
                        // the tapped image is built and passed, with the type, link and source tag
                        // "main_mode", to Constant.openByActivity.
                        iv_image1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String umengActionName = firstTestTool.getUmengActionName();
                                if (umengActionName != null && umengActionName.length() > 0) {
                                    Map<String, Object> maps = new HashMap<>();
                                    maps.put("open_type", umengActionName);
                                    MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                }
                                // The bean built above is shared by all three click handlers of
                                // this module. Each tap replaces its AdList with a fresh
                                // single-item list, so the bean always describes only the most
                                // recent tap.
                                List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                listBean.setImageUrl(firstTestTool.getImageUrl());
                                listBean.setType(firstTestTool.getType());
                                listBean.setLinkUrl(firstTestTool.getLinkUrl());
                                listBean.setAlertImageUrl(firstTestTool.getAlertImageUrl());
                                advertisementListBean.setAdList(null);
                                advatisementList.add(listBean);
                                advertisementListBean.setAdList(advatisementList);
                                Constant.openByActivity(getActivity(), firstTestTool.getType(), firstTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                            }
                        });
                    }

                    // The second slot is filled only when the list has at least two items. It
                    // follows the same GIF, cache and fallback path as the first slot.
                    if (mList.size() > 1) {
                        final TestTool secondTestTool = mList.get(1);
                        int isGif = secondTestTool.getIsGif();
                        if (isGif == 1) {
                            File file = null;
                            try {
                                File
                                        fileDir = BitmapUtil.getFilesDir(getContext(), "images");
                                file = new File(fileDir, BitmapUtil.cacheName(secondTestTool.getImageUrl()));
                                if (file.exists()) {
                                    iv_image2.setImageDrawable(new GifDrawable(file.getAbsolutePath()));
                                } else {
                                    BitmapUtil.displayImage(secondTestTool.getImageUrl(), file, iv_image2);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(secondTestTool.getImageUrl(), file, iv_image2, options);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(secondTestTool.getImageUrl(), iv_image2, options);
                        }
                        iv_image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String umengActionName = secondTestTool.getUmengActionName();
                                if (umengActionName != null && umengActionName.length() > 0) {
                                    Map<String, Object> maps = new HashMap<>();
                                    maps.put("open_type", umengActionName);
                                    MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                }
                                List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                listBean.setImageUrl(secondTestTool.getImageUrl());
                                listBean.setType(secondTestTool.getType());
                                listBean.setLinkUrl(secondTestTool.getLinkUrl());
                                listBean.setAlertImageUrl(secondTestTool.getAlertImageUrl());
                                advertisementListBean.setAdList(null);
                                advatisementList.add(listBean);
                                advertisementListBean.setAdList(advatisementList);
                                Constant.openByActivity(getActivity(), secondTestTool.getType(), secondTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                            }
                        });

                    }
                    // The third slot needs at least three items. A fourth or later item is never
                    // shown.
                    if (mList.size() > 2) {
                        final TestTool thirdTestTool = mList.get(2);
                        int isGif = thirdTestTool.getIsGif();
                        if (isGif == 1) {
                            File file = null;
                            try {
                                File
                                        fileDir = BitmapUtil.getFilesDir(getContext(), "images");
                                file = new File(fileDir, BitmapUtil.cacheName(thirdTestTool.getImageUrl()));
                                if (file.exists()) {
                                    iv_image3.setImageDrawable(new GifDrawable(file.getAbsolutePath()));
                                } else {
                                    BitmapUtil.displayImage(thirdTestTool.getImageUrl(), file, iv_image3);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(thirdTestTool.getImageUrl(), file, iv_image3, options);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(thirdTestTool.getImageUrl(), iv_image3, options);
                        }
                        iv_image3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String umengActionName = thirdTestTool.getUmengActionName();
                                if (umengActionName != null && umengActionName.length() > 0) {
                                    Map<String, Object> maps = new HashMap<>();
                                    maps.put("open_type", umengActionName);
                                    MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                }
                                List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                listBean.setImageUrl(thirdTestTool.getImageUrl());
                                listBean.setType(thirdTestTool.getType());
                                listBean.setLinkUrl(thirdTestTool.getLinkUrl());
                                listBean.setAlertImageUrl(thirdTestTool.getAlertImageUrl());
                                advertisementListBean.setAdList(null);
                                advatisementList.add(listBean);
                                advertisementListBean.setAdList(advatisementList);
                                Constant.openByActivity(getActivity(), thirdTestTool.getType(), thirdTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                            }
                        });
                    }
                    // Added inside the loop just before the break, so each call adds at most one
                    // view.
                    recommend_content.addView(childView);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a module with a large image area above a two-column grid of small items, taken from
     * the first effective entry.
     */
    private void setContentType2(IndexModule mIndexModule) {
        View childView;
        childView = LayoutInflater.from(getActivity()).inflate(R.layout.content_type2,
                null);
        TextView module_title = ViewUtls.find(childView, R.id.module_title);
        AutoSwitchView viewPage = ViewUtls.find(childView, R.id.viewPage);
        ImageView ad_image = ViewUtls.find(childView, R.id.ad_image);
        // A local indicator that belongs to this module's layout. It shadows the member-strip
        // field of the same name.
        MyPageIndicator indicator = ViewUtls.find(childView,
                R.id.pageindicator);
        RecyclerView recyclerView = ViewUtls.find(childView,
                R.id.recyclerView);

        try {
            String AdList = mIndexModule.getAdList();
            JSONArray JA = new JSONArray(AdList);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<IndexTestTool1>>() {
            }.getType();
            List<IndexTestTool1> child = gson.fromJson(
                    JA.toString(), listType);

            InitBean.AdvertisementListBean advertisementListBean = new InitBean.AdvertisementListBean();
            advertisementListBean.setAdType(mIndexModule.getAdType());
            advertisementListBean.setKey(mIndexModule.getKey());
            advertisementListBean.setName(mIndexModule.getName());
            for (int i = 0; i < child.size(); i++) {
                IndexTestTool1 mIndexTestTool = child.get(i);
                boolean mEffective = TimeUtil.isEffectiv(
                        mIndexTestTool.getStartTime(), mIndexTestTool.getEndTime());
                if (mEffective) {
                    module_title.setText(mIndexTestTool.getTitle());
                    List<TestTool> bigImageList = mIndexTestTool.getBigImageList();
                    // Exactly one big image is shown as a static ImageView with its own click
                    // handler. Any other count, including zero, goes to the switcher.
                    if (bigImageList.size() == 1) {
                        viewPage.setVisibility(View.GONE);
                        ad_image.setVisibility(View.VISIBLE);
                        final TestTool mTestTool = bigImageList.get(0);
                        ImageLoader.getInstance()
                                .displayImage(mTestTool.getImageUrl(),
                                        ad_image, options);
                        ad_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This handler shows a toast and opens nothing when no network is
                                // reported. The grid handler below does no such check.
                                if (!CheckNet.isNetworkConnected(getActivity())) {
                                    Toast.makeText(getActivity(),
                                            "没有可用的网络连接，请检查网络设置",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    String umengActionName = mTestTool.getUmengActionName();
                                    if (umengActionName != null && umengActionName.length() > 0) {
                                        Map<String, Object> maps = new HashMap<>();
                                        maps.put("open_type", umengActionName);
                                        MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                    }
                                    List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                    InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                    listBean.setImageUrl(mTestTool.getImageUrl());
                                    listBean.setType(mTestTool.getType());
                                    listBean.setLinkUrl(mTestTool.getLinkUrl());
                                    listBean.setAlertImageUrl(mTestTool.getAlertImageUrl());
                                    advertisementListBean.setAdList(null);
                                    advatisementList.add(listBean);
                                    advertisementListBean.setAdList(advatisementList);
                                    Constant.openByActivity(getActivity(), mTestTool.getType(), mTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                                }
                            }
                        });
                    } else {
                        // Zero, two or more big images use the switcher, and the static image is
                        // hidden.
                        viewPage.setVisibility(View.VISIBLE);
                        ad_image.setVisibility(View.GONE);
                        ModeSwitchAdapter mAdapter = new ModeSwitchAdapter(
                                getActivity(), bigImageList, "main_mode");
                        viewPage.setAdapter(mAdapter);
                    }
                    // The adapter and the click handler share this list, so an adapter position
                    // maps directly to an item, which is cast to TestTool on tap.
                    final List mlist = mIndexTestTool.getSmallImageList();
                    final MyGridLayoutManager mManager = new MyGridLayoutManager(
                            getActivity(), 2);
                    mManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(mManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    RecommendTypeAdapter mRecommendTypeAdapter = new RecommendTypeAdapter(
                            getActivity(), mlist);
                    recyclerView.setAdapter(mRecommendTypeAdapter);
                    mRecommendTypeAdapter
                            .setOnItemClickListener(new MyItemClickListener() {

                                @Override
                                public void onItemClick(View view, int postion,
                                                        int resId) {
                                    TestTool mTestTool = (TestTool) mlist
                                            .get(postion);
                                    String umengActionName = mTestTool.getUmengActionName();
                                    if (umengActionName != null && umengActionName.length() > 0) {
                                        Map<String, Object> maps = new HashMap<>();
                                        maps.put("open_type", umengActionName);
                                        MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                    }
                                    List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                    InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                    listBean.setImageUrl(mTestTool.getImageUrl());
                                    listBean.setType(mTestTool.getType());
                                    listBean.setLinkUrl(mTestTool.getLinkUrl());
                                    listBean.setAlertImageUrl(mTestTool.getAlertImageUrl());
                                    advertisementListBean.setAdList(null);
                                    advatisementList.add(listBean);
                                    advertisementListBean.setAdList(advatisementList);
                                    Constant.openByActivity(getActivity(), mTestTool.getType(), mTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                                }
                            });
                    // Spacings of 12 dp and 7 dp are converted to pixels for the two-column
                    // decoration.
                    int spacingLie = UnitConverterUtils.dip2px(
                            getActivity(), 12);
                    int spacingHang = UnitConverterUtils.dip2px(
                            getActivity(), 7);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                            2, spacingLie, spacingHang, false));
                    // INVISIBLE rather than GONE keeps the indicator's space, so the module height
                    // stays the same whether or not the dots show.
                    if (bigImageList.size() <= 1) {// 只有一张图时不显示指示点
                        indicator.setVisibility(View.INVISIBLE);
                    }
                    recommend_content.addView(childView);
                    break;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a module with one large image from the first item and a three-column grid of the
     * remaining items from the same list.
     */
    private void setContentType3(IndexModule mIndexModule) {
        View childView;
        childView = LayoutInflater.from(getActivity()).inflate(R.layout.content_type3,
                null);
        TextView module_title = ViewUtls.find(childView, R.id.module_title);
        GifImageView iv_image = ViewUtls.find(childView, R.id.iv_image);
        RecyclerView recyclerView = ViewUtls.find(childView,
                R.id.recyclerView);
        try {
            String AdList = mIndexModule.getAdList();
            JSONArray JA = new JSONArray(AdList);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<IndexTestTool2>>() {
            }.getType();
            List<IndexTestTool2> child = gson.fromJson(
                    JA.toString(), listType);
            InitBean.AdvertisementListBean advertisementListBean = new InitBean.AdvertisementListBean();
            advertisementListBean.setAdType(mIndexModule.getAdType());
            advertisementListBean.setKey(mIndexModule.getKey());
            advertisementListBean.setName(mIndexModule.getName());
            for (int i = 0; i < child.size(); i++) {
                IndexTestTool2 testTool = child.get(i);
                boolean Effective = TimeUtil.isEffectiv(
                        testTool.getStartTime(), testTool.getEndTime());
                if (Effective) {
                    module_title.setText(testTool.getTitle());
                    final List mList = testTool.getList();
                    // An empty list throws here. The outer catch prints the exception and the
                    // module is not added.
                    final TestTool mTestTool = (TestTool) mList.get(0);
                    int isGif = mTestTool.getIsGif();
                    if (isGif == 1) {
                        File file = null;
                        try {
                            File
                                    fileDir = BitmapUtil.getFilesDir(getContext(), "images");
                            file = new File(fileDir, BitmapUtil.cacheName(mTestTool.getImageUrl()));
                            if (file.exists()) {
                                iv_image.setImageDrawable(new GifDrawable(file.getAbsolutePath()));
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
                    // The handler captures the item object, not an index, so removing it from the
                    // list below does not change what this tap opens.
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String umengActionName = mTestTool.getUmengActionName();
                            if (umengActionName != null && umengActionName.length() > 0) {
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("open_type", umengActionName);
                                MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                            }
                            List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                            InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                            listBean.setImageUrl(mTestTool.getImageUrl());
                            listBean.setType(mTestTool.getType());
                            listBean.setLinkUrl(mTestTool.getLinkUrl());
                            listBean.setAlertImageUrl(mTestTool.getAlertImageUrl());
                            advertisementListBean.setAdList(null);
                            advatisementList.add(listBean);
                            advertisementListBean.setAdList(advatisementList);
                            Constant.openByActivity(getActivity(), mTestTool.getType(), mTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                        }
                    });
                    // Dropping the head keeps the grid from repeating the large image and lines
                    // grid positions up with list indices. For example, with [A, B, C, D], A is
                    // the large image, the grid shows B, C and D, and position 0 opens B. This
                    // changes the list held by the parsed entry.
                    mList.remove(0);
                    MyGridLayoutManager mManager = new MyGridLayoutManager(
                            getActivity(), 3);
                    mManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(mManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    RecommendTypeAdapter2 mRecommendTypeAdapter = new RecommendTypeAdapter2(
                            getActivity(), mList);
                    recyclerView.setAdapter(mRecommendTypeAdapter);
                    mRecommendTypeAdapter
                            .setOnItemClickListener(new MyItemClickListener() {

                                @Override
                                public void onItemClick(View view, int postion,
                                                        int resId) {
                                    // The position refers to the list after the head was removed,
                                    // matching what the adapter displays.
                                    TestTool mTestTool = (TestTool) mList
                                            .get(postion);
                                    String umengActionName = mTestTool.getUmengActionName();
                                    if (umengActionName != null && umengActionName.length() > 0) {
                                        Map<String, Object> maps = new HashMap<>();
                                        maps.put("open_type", umengActionName);
                                        MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                    }
                                    List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                    InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                    listBean.setImageUrl(mTestTool.getImageUrl());
                                    listBean.setType(mTestTool.getType());
                                    listBean.setLinkUrl(mTestTool.getLinkUrl());
                                    listBean.setAlertImageUrl(mTestTool.getAlertImageUrl());
                                    advertisementListBean.setAdList(null);
                                    advatisementList.add(listBean);
                                    advertisementListBean.setAdList(advatisementList);
                                    Constant.openByActivity(getActivity(), mTestTool.getType(), mTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                                }
                            });
                    // Spacing of 15 dp is converted to pixels for the three-column decoration.
                    int spacingLie = UnitConverterUtils.dip2px(
                            getActivity(), 15);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                            3, spacingLie, false));
                    recyclerView.setNestedScrollingEnabled(false);
                    recommend_content.addView(childView);
                    break;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a calendar card. Both its title and its body open HuangLiActivity with a slide-in
     * animation, and its text comes from a local database row for today.
     */
    private void setContentCalendar(IndexModule mIndexModule) {
        View childView;
        childView = LayoutInflater.from(getActivity()).inflate(R.layout.content_type5,
                null);
        TextView module_title = ViewUtls.find(childView, R.id.module_title);
        LinearLayout ll_content = (LinearLayout) ViewUtls.find(childView, R.id.ll_content);

        TextView tv_today = (TextView) ViewUtls.find(childView, R.id.tv_today);
        TextView tv_gongle = (TextView) ViewUtls.find(childView, R.id.tv_gongle);
        TextView tv_nongLi = (TextView) ViewUtls.find(childView, R.id.tv_nongLi);
        TextView tv_jazi = (TextView) ViewUtls.find(childView, R.id.tv_jazi);
        TextView tv_yi = (TextView) ViewUtls.find(childView, R.id.tv_yi);
        TextView tv_ji = (TextView) ViewUtls.find(childView, R.id.tv_ji);
        // The same start-and-animate code is attached to the title and to the body, so tapping
        // either one opens the same screen.
        module_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(getActivity(),
                        HuangLiActivity.class);
                startActivity(nextIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(getActivity(),
                        HuangLiActivity.class);
                startActivity(nextIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        try {
            String AdList = mIndexModule.getAdList();
            JSONArray JA = new JSONArray(AdList);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<IndexTestTool>>() {
            }.getType();
            List<IndexTestTool> child = gson.fromJson(
                    JA.toString(), listType);
            // Only the first effective entry is used, and it supplies just the title. The rest of
            // the card does not depend on the entry.
            for (int i = 0; i < child.size(); i++) {
                IndexTestTool mIndexTestTool = child.get(i);
                boolean mEffective = TimeUtil.isEffectiv(
                        mIndexTestTool.getStartTime(), mIndexTestTool.getEndTime());
                if (mEffective) {
                    module_title.setText(mIndexTestTool.getTitle());
                    // Day of the month from the device calendar; for example, on the 7th the card
                    // shows "7".
                    Calendar calendar = Calendar.getInstance();
                    int monthDay = calendar.get(Calendar.DATE);
                    String toDate = TimeUtil.getToDate();
                    // The database is opened for each call and closed right after the single
                    // query. The fields read below come from the returned bean, not the database.
                    // A null bean throws at the first getter and the card is not added.
                    HuangLiDBManage mHuangLiDBManage = new HuangLiDBManage(getActivity());
                    HuangLiBean mHuangLiBean = mHuangLiDBManage.queryHuangLiBean(toDate);
                    mHuangLiDBManage.closeDb();
                    tv_today.setText(monthDay + "");
                    tv_gongle.setText(TimeUtil.getToDateByWeek());
                    String nongli = mHuangLiBean.getNongli();
                    // Keeps the text after the first "年". If that character is absent, indexOf
                    // gives -1, so substring(0) keeps the whole string. For example, "AB年CD"
                    // becomes "CD".
                    tv_nongLi.setText(nongli.substring(nongli.indexOf("年") + 1));
                    // Splits on a literal pipe, which is escaped because split takes a regular
                    // expression. At least three parts are needed. For example, "a|b|c" fills the
                    // year, month and day slots with a, b and c, while fewer parts throw, so the
                    // card is not added.
                    String[] BaZi = mHuangLiBean.getJinRiBaZi().split("\\|");

                    String jiaZiShengXiao = mHuangLiBean.getJiaZiShengXiao();
                    tv_jazi.setText(BaZi[0] + "年  " + "【" + jiaZiShengXiao + "年】" + "  " + BaZi[1] + "月  " + BaZi[2] + "日");
                    tv_yi.setText(mHuangLiBean.getYi());
                    tv_ji.setText(mHuangLiBean.getJi());
                    // Added only after every field is set, so any failure above leaves the whole
                    // card out.
                    recommend_content.addView(childView);
                    break;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a four-column grid of items from the list of the first effective entry. This is used
     * both for generic AppModule keys in addContent and during the member pass.
     */
    private void setContentType4(IndexModule mIndexModule) {
        View childView;
        childView = LayoutInflater.from(getActivity()).inflate(R.layout.content_type4,
                null);
        TextView module_title = ViewUtls.find(childView, R.id.module_title);
        RecyclerView recyclerView = ViewUtls.find(childView,
                R.id.recyclerView);

        try {
            String AdList = mIndexModule.getAdList();
            JSONArray JA = new JSONArray(AdList);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<IndexTestTool>>() {
            }.getType();
            List<IndexTestTool> child = gson.fromJson(
                    JA.toString(), listType);
            InitBean.AdvertisementListBean advertisementListBean = new InitBean.AdvertisementListBean();
            advertisementListBean.setAdType(mIndexModule.getAdType());
            advertisementListBean.setKey(mIndexModule.getKey());
            advertisementListBean.setName(mIndexModule.getName());
            for (int i = 0; i < child.size(); i++) {
                IndexTestTool mIndexTestTool = child.get(i);
                boolean mEffective = TimeUtil.isEffectiv(
                        mIndexTestTool.getStartTime(), mIndexTestTool.getEndTime());
                if (mEffective) {
                    module_title.setText(mIndexTestTool.getTitle());
                    // The adapter and the click handler share this raw list, so a tapped position
                    // maps directly to an item cast to TestTool.
                    final List mList = mIndexTestTool.getList();
                    MyGridLayoutManager mManager = new MyGridLayoutManager(
                            getActivity(), 4);
                    mManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(mManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    RecommendTypeAdapter3 mRecommendTypeAdapter = new RecommendTypeAdapter3(
                            getActivity(), mList);
                    recyclerView.setAdapter(mRecommendTypeAdapter);
                    mRecommendTypeAdapter
                            .setOnItemClickListener(new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion,
                                                        int resId) {
                                    TestTool mTestTool = (TestTool) mList
                                            .get(postion);
                                    String umengActionName = mTestTool.getUmengActionName();
                                    if (umengActionName != null && umengActionName.length() > 0) {
                                        Map<String, Object> maps = new HashMap<>();
                                        maps.put("open_type", umengActionName);
                                        MobclickAgent.onEventObject(getActivity(), "Main_Module", maps);
                                    }
                                    List<InitBean.AdvertisementListBean.AdListBean> advatisementList = new ArrayList<InitBean.AdvertisementListBean.AdListBean>();
                                    InitBean.AdvertisementListBean.AdListBean listBean = new InitBean.AdvertisementListBean.AdListBean();
                                    listBean.setImageUrl(mTestTool.getImageUrl());
                                    listBean.setType(mTestTool.getType());
                                    listBean.setLinkUrl(mTestTool.getLinkUrl());
                                    listBean.setAlertImageUrl(mTestTool.getAlertImageUrl());
                                    advertisementListBean.setAdList(null);
                                    advatisementList.add(listBean);
                                    advertisementListBean.setAdList(advatisementList);
                                    Constant.openByActivity(getActivity(), mTestTool.getType(), mTestTool.getLinkUrl(), "main_mode", advertisementListBean);
                                }
                            });
                    // Spacing of 15 dp is converted to pixels for the four-column decoration.
                    int spacingLie = UnitConverterUtils.dip2px(
                            getActivity(), 15);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                            4, spacingLie, false));
                    recommend_content.addView(childView);
                    break;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written on DOWN and read on UP by the container's touch listener. It has package access,
     * unlike the other state fields.
     */
    float downX = 0;
    /**
     * Page to show when the member pager is built: 300 at first, then the last selected page. Its
     * value modulo the group count gives the dot to mark.
     */
    private int choosePosition = 300;
    /**
     * Dot marked most recently, so onPageSelected can unselect it before marking the new one.
     */
    private int lastIndex = 0;

    /**
     * No view ids are handled, so every click falls to the default case and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    /**
     * Passes the Uri to the host only while attached; before onAttach or after onDetach the
     * listener is null and nothing is sent.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener. Otherwise a RuntimeException naming
     * the context stops the attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * EventBus delivers every posted String to this method, and only the exact refresh key
     * triggers a rebuild. With the default thread mode it runs on the posting thread, and it
     * changes views, so the key should be posted from the main thread. The rebuild repeats the
     * banner, member and module passes in the same order as viewInfo.
     */
    @Subscribe
    public void onEvent(String userName) {
        if ("yiqi.bazi.UP_YIQIWENHUA_MAIN_MODEL".equals(userName)) {
            setTopAD();
            WrapContentHeightViewPagerSetContent();
            addContent();
        }

    }

    /**
     * Balances the register in onCreate, so the bus no longer holds this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drops the host reference so that onButtonPressed no longer calls into a detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
