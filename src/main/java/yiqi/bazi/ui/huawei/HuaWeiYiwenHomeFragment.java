/*
 * Drives a home screen fragment. When its view is created, it starts six one-shot background
 * requests through ThreadPoolManager. A Handler routes each raw result, by message code, to a
 * parser that fills an adapter or view: a middle ad carousel, four image tiles, an endless
 * interview ViewPager with page dots, a course list and a real-time comment list. A cached top
 * banner is read from SharedPreferences while the view is built. Course audio is started by
 * posting PlayEvent objects to EventBus and kept in step by string events in onEvent and by
 * changeStutas, which re-reads MusicPlayer's current song. The interview pager advances every 5
 * seconds through a self-rescheduling handler message that onPause halts and onResume restarts,
 * and onDestroy clears flags, cancels runnables, drains the handler and unregisters from EventBus.
 */
package yiqi.bazi.ui.huawei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.CourseListAdapter;
import yiqi.bazi.adapter.YiwenAutoSwitchAdapter;
import yiqi.bazi.adapter.viewholder.CourseListHolder2;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.Course2;
import yiqi.bazi.ben.InterviewList;
import yiqi.bazi.ben.RealTimeComment;
import yiqi.bazi.ben.StraggeredGrid;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.common.NoSnapItemAnimator;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.yiwen.YiWenBanner;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.consultation.FastConsultationActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.detail.SuperStarRankActivity;
import yiqi.bazi.ui.yiwen_new.list.LittleTestActivity;
import yiqi.bazi.ui.yiwen_new.list.SelectExpertActivity;
import yiqi.bazi.utils.ChangeSpeedScroller;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.horzonalpage.indicator.MyPageIndicator;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.common.music.player.Player;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

/**
 * Implements View.OnClickListener so every tile and text entry registered in initView lands in the
 * single onClick switch below, which dispatches on view id.
 */
public class HuaWeiYiwenHomeFragment extends Fragment implements View.OnClickListener {
    private static String TAG = "YiwenHomeFragment";
    /**
     * Message codes for the handler: each background runnable tags its result with one, and the
     * handler switch picks the parser from it, so the values only need to be distinct.
     */
    private static final int DATA_BACK = 1;
    private static final int AD_BACK = 2;
    private static final int COURSE_BACK = 3;
    private static final int INTERVIEW_LIST_BACK = 4;
    private static final int REAL_TIME_COMMENT_LIST_BACK = 8;
    private static final int FOUR_BACK = 16;
    /**
     * Sent by the delayed runnable in scrollBanner to advance the interview pager by one page.
     */
    private static final int SCROLL_INTERVIEW_EXPERT = 7;
    /**
     * Entries for the four image tiles, indexed 0 to 3 as tv_yunshi2, tv_home_caifu, tv_paicai and
     * tv_home_taohua. It is null until parseFourData succeeds, so onClick checks both null and
     * size before reading an index.
     */
    private List<YiWenBanner> fourList;
    private WrapContentHeightViewPager mViewPager;
    private MyPageIndicator indicator;
    private AutoSwitchView ls_top;
    private AutoSwitchView loopswitch;
    private RecyclerView recycleview3;
    private ImageView tv_yunshi2;
    private ImageView tv_paicai;
    private ImageView tv_home_caifu;
    private ImageView tv_home_shiye;
    private ImageView tv_home_taohua;
    private LinearLayout progress_layout;
    private TextView tvYunshi;
    private TextView tvCaiyun;
    private TextView tvHunlian;
    private TextView tvAll;
    private TextView tvChat;
    private TextView tvPhone;
    private TextView tvOneTime;
    /**
     * Adapters created in initView and later filled by the parsers: addAdapter drives the middle
     * carousel, mAdapter the interview pager, lsTopAdapter the top banner and courseAdapter the
     * course rows.
     */
    private YiwenAutoSwitchAdapter addAdapter = null;
    private MyPagerAdapter mAdapter = null;
    private YiwenBannerSwitchAdapter lsTopAdapter = null;
    private CourseListAdapter courseAdapter = null;
    /**
     * courseList is what the course adapter shows, and every playback index refers to it;
     * interviewList backs the pager and gives the divisor for the page-dot modulo.
     */
    List<StraggeredGrid> list = null;
    List<Course2> courseList = null;
    List<InterviewList> interviewList = null;
    /**
     * Playback state kept on the UI side. isPlaying says whether this fragment treats its course
     * as sounding, and isFirstPlay chooses between posting PLAY with a new queue and posting
     * RESUME. isTalking and isPlayingBeforeTalk carry the state across the phone events.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean isFirstPlay = true;
    private boolean isPlayingBeforeTalk = false;
    String listenUrl = "";
    Player mPlayer = null;
    /**
     * One flag per background runnable. getData sets each to true before execution, the runnable
     * clears it after one pass, and onDestroy clears them all so a runnable that has not started
     * yet skips its loop body.
     */
    private boolean isRun = false;
    private boolean isADRun = false;
    private boolean isADRun2 = false;
    private boolean isCourseRun = false;
    private boolean isFourRun = false;
    private boolean isGetInterviewListRun = false;
    private boolean isGetRealTimeCommentListRun = false;

    /**
     * Single-song queue built on each listen tap; play sends it only together with a PLAY action.
     */
    List<Song> queue = null;
    /**
     * Indices into courseList, with -1 meaning none. currentPlayPosition is the row whose audio is
     * current; lastPlayPosition is the row whose isPlay flag must be cleared when another row
     * starts.
     */
    private int lastPlayPosition = -1;
    private int currentPlayPosition = -1;
    /**
     * Raw X of the last ACTION_DOWN on the pager container, compared on ACTION_UP to tell a tap
     * from a drag.
     */
    float downX = 0;
    /**
     * Indicator dot currently lit, already reduced modulo the interview count.
     */
    private int lastIndex = 0;
    private String mingliUrl = "";
    /**
     * Current adapter position of the endless pager. Starting at 5000 rather than 0 leaves
     * thousands of pages to the left so the user can swipe backward; each scroll message moves to
     * choosePosition + 1.
     */
    private int choosePosition = 5000;
    /**
     * Gate for the auto-scroll chain: the handler advances the pager only while this is true.
     */
    private boolean isScroll = true;
    /**
     * Time of the last scrollBanner call, used by onResume to judge whether the delayed scroll
     * message is still pending.
     */
    private long pauseTime = 0;
    private HuaWeiRealTimeCommentListAdapter commentAdapter = null;
    /**
     * Page number sent with the comment request; it is reset to 1 when a request returns null or
     * an empty list.
     */
    private int commentPageIndex = 1;
    PlayEvent playEvent;
    private BroadcastReceiverMgr mBroadcastReceiver;
    /**
     * Set false when a new queue is posted with PLAY, and back to true by the PLAY_START event or
     * by changeStutas when no row matches. While it is false, course taps send analytics but do
     * nothing else.
     */
    private boolean recycler2CanClick = true;

    public static HuaWeiYiwenHomeFragment newInstance() {
        return new HuaWeiYiwenHomeFragment();
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // play and pause reuse this one instance with different actions; play recreates it if it
        // is null.
        playEvent = new PlayEvent();
        // Registered in onCreate and unregistered in onDestroy, so onEvent receives string events
        // for the fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        mingliUrl = SharedPreferencesUtil.getString(getActivity(), "mingli_url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply the layout params of the root
        // element.
        View view = inflater.inflate(R.layout.fragment_huawei_yiwen_home, null);
        // initView must run before getData: offline, getData hides progress_layout at once, and
        // the parsers reached through the handler use the adapters built in initView.
        initView(view);
        getData();
        return view;
    }

    /**
     * Starts all six fetches in parallel on the shared pool. Each flag is set true before execute
     * because the runnable's while loop checks it; with the flag false the runnable does nothing.
     * Results arrive in any order through the handler. parseData, parseCourseData,
     * parseInterviewListData and parseRealTimeCommentListData each hide progress_layout, so the
     * spinner goes away with the first of those to return.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            isADRun = true;
            ThreadPoolManager.getsInstance().execute(aDRun);
            isFourRun = true;
            ThreadPoolManager.getsInstance().execute(fourRun);
            isCourseRun = true;
            ThreadPoolManager.getsInstance().execute(courseRun);
            isGetInterviewListRun = true;
            ThreadPoolManager.getsInstance().execute(interviewListRun);
            isGetRealTimeCommentListRun = true;
            ThreadPoolManager.getsInstance().execute(realTimeCommentListRun);
        } else {
            progress_layout.setVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Looks up every view, sizes the banners and tiles from the device width, and attaches
     * adapters and click listeners. It also sets up the interview pager with a slower scroller, no
     * clipping and a touch filter. No network work happens here; data arrives later through the
     * handler.
     */
    private void initView(View view) {

        progress_layout = ViewUtls.find(view, R.id.progress_layout);
        mViewPager = ViewUtls.find(view, R.id.viewpager);
        RelativeLayout container = ViewUtls.find(view, R.id.viewPagerContainer);
        ls_top = ViewUtls.find(view, R.id.ls_top);
        tvYunshi = ViewUtls.find(view, R.id.tv_yunshi);
        tvCaiyun = ViewUtls.find(view, R.id.tv_caiyun);
        tvHunlian = ViewUtls.find(view, R.id.tv_hunlian);
        tvAll = ViewUtls.find(view, R.id.tv_all);
        tvChat = ViewUtls.find(view, R.id.tv_chat);
        tvPhone = ViewUtls.find(view, R.id.tv_phone);
        tvOneTime = ViewUtls.find(view, R.id.tv_one_time);
        loopswitch = ViewUtls.find(view, R.id.loopswitch);
        tv_yunshi2 = ViewUtls.find(view, R.id.tv_yunshi2);
        tv_paicai = ViewUtls.find(view, R.id.tv_paicai);
        tv_home_taohua = ViewUtls.find(view, R.id.tv_home_taohua);
        tv_home_caifu = ViewUtls.find(view, R.id.tv_home_caifu);
        tv_home_shiye = ViewUtls.find(view, R.id.tv_home_shiye);
        recycleview3 = ViewUtls.find(view, R.id.recycleview3);
        // In this class the top banner is filled only from the cached JSON read below, not by any
        // network parser.
        lsTopAdapter = new YiwenBannerSwitchAdapter(getActivity(), "yiwen_home_top_ad");
        ls_top.setAdapter(lsTopAdapter);
        try {

            // Cached JSON array of banner groups. A group is shown only if TimeUtil.isEffectiv
            // accepts its StartTime and EndTime, and the items of every active group are appended,
            // so several active groups merge into one carousel.
            String adj = SharedPreferencesUtil.getString(getActivity(), "YiWenBanner");
            if (adj != null && adj.length() > 0) {
                JSONArray mArray = new JSONArray(adj);
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject object = mArray.optJSONObject(i);
                    String startTime = object.optString("StartTime");
                    String endTime = object.optString("EndTime");
                    boolean isEfectiv = TimeUtil.isEffectiv(startTime, endTime);
                    if (!isEfectiv) {
                        continue;
                    }
                    // Each active group is expected to carry an ImageList array. If it is absent,
                    // optJSONArray yields null and the exception handler below ends the pass,
                    // skipping the remaining groups.
                    JSONArray mArray2 = object.optJSONArray("ImageList");
                    if (mArray2.length() > 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<YiWenBannerBen>>() {
                        }.getType();
                        List<YiWenBannerBen> list = gson.fromJson(mArray2.toString(), type);
                        lsTopAdapter.addList(list);
                        if (list.size() > 0) {
                            // The banner gets a 2:1 box once at least one item arrives; a 1080 px
                            // wide screen gives 1080 by 540.
                            ViewGroup.LayoutParams params = ls_top.getLayoutParams();
                            int width = UnitConverterUtils.getDeviceWidth(getActivity());
                            params.width = width;
                            params.height = (int) (width * 0.5);
                            ls_top.setLayoutParams(params);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The middle carousel height is width / 3.78, truncated: 1080 px wide gives (int) 285.7 =
        // 285 px.
        ViewGroup.LayoutParams params = loopswitch.getLayoutParams();
        int width = UnitConverterUtils.getDeviceWidth(getActivity());
        params.width = width;
        params.height = (int) (width / 3.78);
        loopswitch.setLayoutParams(params);
        addAdapter = new YiwenAutoSwitchAdapter(getActivity(), "yiwen_home_middle_ad");
        loopswitch.setAdapter(addAdapter);
        // initRecyclerview must precede initListener, which attaches a listener to the
        // courseAdapter created there.
        initRecyclerview();
        // Tile sizes come from the two column helpers. The resource passed in is a local image
        // that parseFourData may later replace with a remote one, and 0 loads nothing.
        initLeftImageView(tv_yunshi2, 0.79296875f, R.mipmap.xb);
        initRightImageView(tv_paicai, 0.7245763f, R.mipmap.gq);
        initRightImageView(tv_home_taohua, 0.6737288f, 0);
        initLeftImageView(tv_home_caifu, 0.4921875f, 0);
        tv_yunshi2.setOnClickListener(this);
        tv_paicai.setOnClickListener(this);
        tv_home_taohua.setOnClickListener(this);
        tv_home_caifu.setOnClickListener(this);
        tv_home_shiye.setOnClickListener(this);
        tvYunshi.setOnClickListener(this);
        tvCaiyun.setOnClickListener(this);
        tvHunlian.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvOneTime.setOnClickListener(this);
        initListener();

        indicator = (MyPageIndicator) ViewUtls.find(view, R.id.pageindicator);
        try {
            // Swaps ViewPager's private mScroller for a ChangeSpeedScroller with a 400 ms
            // duration, so programmatic page changes such as the auto-scroll animate at that
            // speed. If the field is missing or inaccessible, the exception is printed and the
            // stock scroller stays.
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ChangeSpeedScroller scroller = new ChangeSpeedScroller(mViewPager.getContext(), new DecelerateInterpolator());
            scroller.setDuration(400);
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Clipping is off on both the pager and its container so neighbouring pages drawn outside
        // the 320 dp pager bounds stay visible.
        mViewPager.setClipChildren(false);
        //ViewPager显示区域
        container.setClipChildren(false);
        // A fixed 320 by 148 dp size that replaces whatever the layout file gave the pager.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UnitConverterUtils.dip2px(getActivity(), 320), UnitConverterUtils.dip2px(getActivity(), 148));
        mViewPager.setLayoutParams(layoutParams);
        //ViewPager滚动
        mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to 4 pages alive on each side, so neighbours are already laid out and visible
        // when clipping is off.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPageMargin(0);
        // Width of the central card used by the tap test below: 300 dp, while the pager itself is
        // 320 dp.
        final int imageWidht = UnitConverterUtils.dip2px(getActivity(), 300);

        // Forwards container touches to the pager so a swipe anywhere in the strip moves it. A
        // tap, meaning ACTION_UP at the same raw X as ACTION_DOWN, that lands left or right of a
        // centred band of imageWidht is consumed and goes nowhere. For example, on a 1080 px
        // screen where dip2px gives 900 for 300 dp, margin is 90, so taps below X 90 or above 990
        // are swallowed.
        container.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Any horizontal movement, even one pixel, counts as a drag and is passed
                        // on to the pager.
                        if (event.getRawX() - downX == 0) {
                            int margin = (UnitConverterUtils.getDeviceWidth(getActivity()) - imageWidht) / 2;
                            // 点击中间页面以外的区域时直接消费
                            if (downX < margin) {
                                return true;
                            } else if (downX > (margin + imageWidht)) {
                                return true;
                            }
                        }
                        break;
                }
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {

                // choosePosition holds the raw adapter position, which the auto-scroll message
                // increments.
                choosePosition = i;
                // Pages exist only after addItem has received a non-empty interviewList, so the
                // divisor here is non-zero. With 5 interviews, moving from 5000 to 5001 clears dot
                // 0 and lights dot 1.
                indicator.onPageUnSelected(lastIndex); //上一个取消选择
                // 实际上pos为正无穷大，需要取余
                indicator.onPageSelected(i % interviewList.size());
                lastIndex = i % interviewList.size();

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Left-column tile: width is 256/492 of the screen width minus 36 dp, and the right helper
     * uses 236/492, so the two columns split the remaining width. Height is width times ratio,
     * less 3 dp. With 1080 px and 36 dp = 108 px: 972 * 256 / 492 = 505 after integer division;
     * ratio 0.79296875 gives (int) 400.4 = 400, minus 9 px = 391 px. The parameter named tv_paicai
     * is whichever view is passed.
     */
    private void initLeftImageView(ImageView tv_paicai, float ratio, int img) {
        ViewGroup.LayoutParams lp = tv_paicai.getLayoutParams();
        int width1 = ((UnitConverterUtils.getDeviceWidth(getActivity())) - UnitConverterUtils.dip2px(getActivity(), 36)) * 256 / 492;
        lp.width = width1;
        int height = (int) (width1 * ratio) - UnitConverterUtils.dip2px(getActivity(), 3);
        lp.height = height;
        tv_paicai.setLayoutParams(lp);
        if (img != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + img, tv_paicai, options2);
        }

    }

    /**
     * Right-column twin of initLeftImageView using 236/492: for 972 px available, 972 * 236 / 492
     * = 466, and ratio 0.7245763 gives (int) 337.6 = 337, minus 9 px = 328 px.
     */
    private void initRightImageView(ImageView tv_paicai, float ratio, int img) {
        ViewGroup.LayoutParams lp = tv_paicai.getLayoutParams();
        int width1 = ((UnitConverterUtils.getDeviceWidth(getActivity())) - UnitConverterUtils.dip2px(getActivity(), 36)) * 236 / 492;
        lp.width = width1;
        int height = (int) (width1 * ratio) - UnitConverterUtils.dip2px(getActivity(), 3);
        lp.height = height;
        tv_paicai.setLayoutParams(lp);
        if (img != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + img, tv_paicai, options2);
        }

    }


    /**
     * Tapping a course row opens the course video page for its schoolId and expert name. The
     * analytics event is sent on every tap, but navigation is skipped while recycler2CanClick is
     * false.
     */
    private void initListener() {

        courseAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getActivity(), "yiwen_home_course_all_click");
                if (recycler2CanClick) {
                    Course2 course = courseList.get(position);
                    Intent intent = new Intent(getActivity(), NewVideoActivity.class);
                    intent.putExtra("schoolId", course.getSchoolId());
                    intent.putExtra("expertName", course.getExpertName());
                    intent.putExtra("orderNo", "");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
    }

    /**
     * Creates courseAdapter with a listen-button callback and sets up recycleview3 to show the
     * real-time comments. Focus is disabled on the list, nested scrolling is off so an enclosing
     * scroll container moves it as one block, and NoSnapItemAnimator handles item changes.
     */
    private void initRecyclerview() {
        // Listen button on a course row. If the row's schoolId matches the song MusicPlayer
        // reports as playing, isFirstPlay becomes false and play toggles between pause and resume.
        // Otherwise isFirstPlay and isPlaying are reset, so play posts a new PLAY.
        courseAdapter = new CourseListAdapter(getActivity(), new CourseListHolder2.OnMoreClickListener() {
            @Override
            public void onClick(View view, int position) {
                MobclickAgent.onEvent(getActivity(), "yiwen_home_course_all_click");
                if (recycler2CanClick) {

                    MobclickAgent.onEvent(getActivity(), "yiwen_home_course_" + courseList.get(position).getExpertId() + "_listen");
                    listenUrl = courseList.get(position).getAudioUrl();
                    if (MusicPlayer.getPlayer().getPlayingSong() != null && courseList.get(position).getSchoolId() == MusicPlayer.getPlayer().getPlayingSong().getSchoolId()) {
                        isFirstPlay = false;
                    } else {
                        isFirstPlay = true;
                        isPlaying = false;
                    }
                    // A fresh one-song queue is built on every tap, even when only resuming; play
                    // sends it only when isFirstPlay is true.
                    queue = new ArrayList<Song>();
                    Song song = new Song();
                    song.setSchoolId(courseList.get(position).getSchoolId());
                    song.setPath(listenUrl);
                    song.setSchoolName(courseList.get(position).getSubSchoolName());
                    song.setExpertName(courseList.get(position).getExpertName());
                    song.setAvator(courseList.get(position).getExpertAvatar());
                    song.setSchoolName(courseList.get(position).getSubSchoolName());
                    song.setExpertName(courseList.get(position).getExpertName());
                    song.setAvator(courseList.get(position).getExpertAvatar());
                    queue.add(song);
                    // changePlayStatus flips the row's isPlay flag, so the icon toggles with each
                    // tap. A different previous row is cleared explicitly so that only one row
                    // shows as playing.
                    currentPlayPosition = position;
                    changePlayStatus(position);
                    if (lastPlayPosition != -1&&lastPlayPosition!=position) {
                        courseList.get(lastPlayPosition).isPlay = false;
                        courseAdapter.notifyItemChanged(lastPlayPosition);
                    }
                    lastPlayPosition = position;
                    play();
                }


            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleview3.setFocusable(false);
        recycleview3.setFocusableInTouchMode(false);
        recycleview3.setNestedScrollingEnabled(false);

        // 复写默认的动画效果
        recycleview3.setItemAnimator(new NoSnapItemAnimator());
        recycleview3.setLayoutManager(layoutManager);
        commentAdapter = new HuaWeiRealTimeCommentListAdapter(getActivity());
        recycleview3.setAdapter(commentAdapter);
    }

    /**
     * Dispatches on view id. Most branches send one or more MobclickAgent events and then open an
     * activity with the push-left transition.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.tv_phone:
                Intent littleTestIntent = new Intent(getActivity(), LittleTestActivity.class);
                getActivity().startActivity(littleTestIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_chat:
                goToSelectExpertActivity(1);
                break;
            case R.id.tv_all:
                // The service name and id go into the intent unchanged, and the third argument
                // becomes the FROM extra.
                goToStrengthList("我要倾诉", 94, "yiwen_home_hunlian_expert_list_");
                break;
            case R.id.tv_hunlian:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_hunlian_expert_list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_type_total_click");
                goToStrengthList("情感咨询", 43, "yiwen_home_hunlian_expert_list_");
                break;

            //命运
            case R.id.tv_yunshi:

                SharedPreferences shareCar = getActivity().getSharedPreferences("shareCar", Context.MODE_PRIVATE);
                String year = shareCar.getString("CarYear", "2020");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_yunshi_expert_list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_type_total_click");
                goToStrengthList("个人成长", 45, "yiwen_home_yunshi_expert_list_");
                break;
            case R.id.tv_caiyun:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_caiyun_expert_list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_type_total_click");
                goToStrengthList("职场困扰", 77, "yiwen_home_caiyun_expert_list_");
                break;
            case R.id.tv_one_time:

                goSingleTest();
                break;

            case R.id.tv_home_shiye:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_shiye_click");
                goToStrengthList("事业工作", 77, "yiwen_home_shiye_");
                break;
            case R.id.tv_home_caifu:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_dongtai_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_left_ad2_click");
                if (fourList != null && fourList.size() > 1 && fourList.get(1).getAdLink() != null) {
                    if ((fourList.get(1).getAdLink().contains("https://") || fourList.get(1).getAdLink().contains("http://"))) {
                        goToWeb(fourList.get(1).getAdLink());
                    } else {
                        switchFourGo(fourList.get(1).getAdLink());
                    }

                }
                break;
            case R.id.tv_yunshi2:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_super_star_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_left_ad1_click");
                // Tile slot 0. Unlike slot 1, a missing entry or link falls back to the super star
                // rank page, while the tile shows its local image.
                if (fourList != null && fourList.size() > 0 && fourList.get(0).getAdLink() != null) {
                    if ((fourList.get(0).getAdLink().contains("https://") || fourList.get(0).getAdLink().contains("http://"))) {
                        goToWeb(fourList.get(0).getAdLink());
                    } else {
                        switchFourGo(fourList.get(0).getAdLink());
                    }

                } else {
                    goSuperStarRank();
                }
                break;


            case R.id.rl_content:
                Intent intentFast = new Intent(getActivity(), FastConsultationActivity.class);
                startActivity(intentFast);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rl_content2:
                goToSelectExpertActivity(0);
                break;
            case R.id.iv_ad_logo:
                MobclickAgent.onEvent(getActivity(), "AD_MINGYUN");
                Intent intent2 = new Intent(getActivity(), InquiryStarActivity2.class);
                intent2.putExtra("serviceName", "命运详批");
                intent2.putExtra("serviceId", "47");
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_home_taohua:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_yyz_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_right_ad2_click");
                // Tile slot 3 has no fallback, so a tap with a missing entry does nothing.
                if (fourList != null && fourList.size() > 3 && fourList.get(3).getAdLink() != null) {
                    if ((fourList.get(3).getAdLink().contains("https://") || fourList.get(3).getAdLink().contains("http://"))) {
                        goToWeb(fourList.get(3).getAdLink());
                    } else {
                        switchFourGo(fourList.get(3).getAdLink());
                    }

                }
                break;
            case R.id.tv_paicai:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_gbds_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_right_ad1_click");
                // Tile slot 2 falls back to goLoveHome with the same service name and id that
                // switchFourGo uses for its gbds code.
                if (fourList != null && fourList.size() > 2 && fourList.get(2).getAdLink() != null) {
                    if ((fourList.get(2).getAdLink().contains("https://") || fourList.get(2).getAdLink().contains("http://"))) {
                        goToWeb(fourList.get(2).getAdLink());
                    } else {
                        switchFourGo(fourList.get(2).getAdLink());
                    }

                } else {
                    goLoveHome("情感咨询", 43);
                }
                break;
        }
    }

    /**
     * Opens the expert home for one expert. The analytics event name embeds expertId, and
     * constationType is always -1 from here.
     */
    private void goToZixun(int expertId, String s, int i, String s2) {
        MobclickAgent.onEvent(getActivity(), "yiwen_gaobie_single_" + expertId + "_click");
        Intent intent = new Intent(getActivity(), HwaWeiExpertHomeActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("expertName", s);
        intent.putExtra("serviceId", i);
        intent.putExtra("serviceName", s2);
        intent.putExtra("constationType", -1);
        intent.putExtra("from", "gaobie_single_");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Maps the four short codes a tile link can carry to fixed destinations; an unrecognised code
     * does nothing. Calling equals on the literal keeps a null argument from throwing.
     */
    private void switchFourGo(String str) {
        if ("cjxbd".equals(str)) {
            goSuperStarRank();
        } else if ("zjdt".equals(str)) {
            goToZixun(41, "林一帆", 77, "事业工作");
        } else if ("gbds".equals(str)) {
            goLoveHome("情感咨询", 43);
        } else if ("gqrm".equals(str)) {
            goToZixun(40, "周明", 43, "情感咨询");
        }
    }


    private void goSuperStarRank() {
        startActivity(new Intent(getActivity(), SuperStarRankActivity.class));
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Opens the course video screen for a fixed schoolId and expert name, passing an empty Course
     * object and an empty order number.
     */
    private void goToKcActivity() {
        Intent intent = new Intent(getActivity(), NewVideoActivity.class);
        intent.putExtra("schoolId", 14);
        intent.putExtra("expertName", "吴清远");
        intent.putExtra("orderNo", "");
        intent.putExtra("course", new Course());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Hands the URL to WebViewActivity under the url_str extra.
     */
    private void goToWeb(String url) {
        Intent sjIntent = new Intent(getActivity(), WebViewActivity.class);
        sjIntent.putExtra("url_str", url);
        getActivity().startActivity(sjIntent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goLoveHome(String s, int i) {
        Intent husbandIntent = new Intent(getActivity(), HuaWeiLoveHomeActivity.class);
        husbandIntent.putExtra("serviceName", s);
        husbandIntent.putExtra("serviceId", i);
        startActivity(husbandIntent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goToSelectExpertActivity(int i) {
        Intent buySongIntent = new Intent(getActivity(), SelectExpertActivity.class);
        buySongIntent.putExtra("type", i);
        startActivity(buySongIntent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    private void goSingleTest() {
        MobclickAgent.onEvent(getActivity(), "Eighty_eight_test");
        Intent yiwenIntent = new Intent(getActivity(), SingleTestActivity.class);
        YiwenQueBean bean = new YiwenQueBean();
        yiwenIntent.putExtra("QUESTION_bean", bean);
        yiwenIntent.putExtra("testType", 1);
        yiwenIntent.putExtra("orderNo", "");
        startActivity(yiwenIntent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The serviceName and serviceId go in as extras, cityPrefix travels as the FROM extra, and
     * entranceFlag is always index.
     */
    private void goToStrengthList(String serviceName, int serviceId, String cityPrefix) {
        Intent intent = new Intent(getActivity(), StrengthListActivity.class);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("FROM", cityPrefix);
        intent.putExtra("entranceFlag", "index");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Endless pager over the interview list. getCount reports a huge number and instantiateItem
     * maps any position back into the list with modulo: with 5 items, position 5000 shows item 0
     * and 5003 shows item 3.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<InterviewList> mList = new ArrayList<>();

        public MyPagerAdapter() {
        }


        @Override
        public int getCount() {
            // Zero pages until addItem supplies data, which also keeps onPageSelected from running
            // against an empty list.
            if (mList == null || mList.size() == 0) {
                return 0;
            }
            // 1,000,000,000 plus the size stays below Integer.MAX_VALUE, about 2.147 billion, so
            // the sum cannot overflow for any list shorter than about 1.1 billion.
            return 1000000000+mList.size();

        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the inflated view itself, so an identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is inflated for each instantiated position. With an offscreen limit of 4,
            // ViewPager keeps at most nine pages attached, and destroyItem removes the rest.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_expert_talk, null);
            final InterviewList item = mList.get(position % mList.size());
            ImageView logo = view.findViewById(R.id.iv_logo);
            if (item != null) {
                ImageLoader.getInstance().displayImage(item.getExpertShowImg(), logo, options);
            }
            // The click opens the expert home with a fixed service id and name; item is final so
            // each listener keeps the entry its page was built for.
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToZixun(item.getExpertId(), item.getExpertName(), 43, "情感咨询");
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * Replaces rather than appends: the list is cleared first, a null argument counts as
         * empty, and notifyDataSetChanged refreshes the pager.
         */
        public void addItem(List<InterviewList> list) {
            if (mList == null) {
                mList = new ArrayList<>();
            } else {
                mList.clear();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Both scale bounds are 1, so scaleFactor comes out to 1 at every position and pages keep full
     * size. The visible effect is a 2 px shift toward the centre for pages in [-1, 1]. For
     * position 0.5, scaleFactor = 1 + 0.5 * (1 - 1) = 1 and translationX = -2; at -0.5 it is +2;
     * the centred page at 0 keeps its earlier translation.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 1f;
        private static final float MAX_SCALE = 1f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                float scaleFactor = MIN_SCALE +
                        (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }

    }


    /**
     * Runs on a pool thread. The while loop executes its body at most once because the flag is
     * cleared at its end; if onDestroy clears the flag first, nothing is fetched. The raw
     * response, possibly null, is packed into a Bundle under result and sent to the handler tagged
     * DATA_BACK.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {

                String str = SharedWebServerData.GetExpertSchoolList_UserClickLog(IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }


        }
    };
    /**
     * Same one-shot pattern as dataRun, fetching the middle carousel's ad list for parseAdData.
     */
    private Runnable aDRun = new Runnable() {
        @Override
        public void run() {
            while (isADRun) {

                String str = SharedWebServerData.GetAdList();
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                msg.what = AD_BACK;
                handler.sendMessage(msg);
                isADRun = false;
            }
        }
    };


    /**
     * One-shot fetch of the course list, sent with the device IP and delivered as COURSE_BACK.
     */
    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {
            while (isCourseRun) {

                String str = SharedWebServerData.GetSchoolExampleList_UserClickLog(IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                msg.what = COURSE_BACK;
                handler.sendMessage(msg);
                isCourseRun = false;
            }
        }
    };

    /**
     * Fetches the interview entries for the pager with the fixed string arguments 1 and 5 plus the
     * IP; parseInterviewListData parses the response.
     */
    private Runnable interviewListRun = new Runnable() {
        @Override
        public void run() {
            while (isGetInterviewListRun) {

                String str = SharedWebServerData.GetExperProfileList_UserClickLog20200610("1", "5", IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                msg.what = INTERVIEW_LIST_BACK;
                handler.sendMessage(msg);
                isGetInterviewListRun = false;
            }
        }
    };
    /**
     * commentPageIndex is read on the pool thread at request time, so a reset by the parser
     * affects only later requests.
     */
    private Runnable realTimeCommentListRun = new Runnable() {
        @Override
        public void run() {
            while (isGetRealTimeCommentListRun) {

                String str = SharedWebServerData.GetRealTimeCommentList_UserClickLog20200610("" + commentPageIndex, "2", IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                msg.what = REAL_TIME_COMMENT_LIST_BACK;
                handler.sendMessage(msg);
                isGetRealTimeCommentListRun = false;
            }
        }
    };
    /**
     * Fetches the entries for the four image tiles, delivered as FOUR_BACK for parseFourData.
     */
    private Runnable fourRun = new Runnable() {
        @Override
        public void run() {
            while (isFourRun) {

                String str = SharedWebServerData.GetAndroidAppFourPalaceList20200610();
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                msg.what = FOUR_BACK;
                handler.sendMessage(msg);
                isFourRun = false;
            }
        }
    };
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the fragment;
     * because every parser here touches views, that must be the main thread. The five fetch codes
     * route to their parsers, and SCROLL_INTERVIEW_EXPERT advances the pager.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String dataStr = msg.getData().getString("result");
                    parseData(dataStr);
                    break;
                case AD_BACK:
                    String adStr = msg.getData().getString("result");
                    parseAdData(adStr);
                    break;
                case COURSE_BACK:
                    String courseStr = msg.getData().getString("result");
                    parseCourseData(courseStr);
                    break;
                case INTERVIEW_LIST_BACK:
                    String strManuscript = msg.getData().getString("result");
                    parseInterviewListData(strManuscript);
                    break;
                case REAL_TIME_COMMENT_LIST_BACK:
                    String strRead = msg.getData().getString("result");
                    parseRealTimeCommentListData(strRead);
                    break;
                case SCROLL_INTERVIEW_EXPERT:
                    // Advances one page with animation and schedules the next step, forming a
                    // chain that runs every 5 seconds until a message arrives while isScroll is
                    // false.
                    if (isScroll) {
                        mViewPager.setCurrentItem(choosePosition + 1, true);
                        scrollBanner();
                    }
                    break;
                case FOUR_BACK:
                    String strFour = msg.getData().getString("result");
                    parseFourData(strFour);
                    break;
            }

        }

    };

    /**
     * Converts the XML-wrapped response to JSON and, when the array has entries, stores it in
     * fourList and fills the tiles by index. Missing slots fall back to local images only for
     * tv_paicai and tv_yunshi2, while tv_home_caifu and tv_home_taohua keep what they showed. An
     * empty array leaves fourList untouched, and parse errors are printed and ignored.
     */
    private void parseFourData(String strFour) {
        if (strFour == null) {
            return;
        }
        try {
            String splitXMLToJSon4 = SharedWebServerData.splitXMLToJSon(strFour);

            System.out.println("广告解析: " + splitXMLToJSon4);
            JSONArray mArray = new JSONArray(splitXMLToJSon4);
            if (mArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenBanner>>() {
                }.getType();
                fourList = gson.fromJson(splitXMLToJSon4, type);
                if (fourList != null && fourList.size() > 0) {
                    // options4 caches remote tile images in memory and on disc.
                    ImageLoader.getInstance().displayImage(fourList.get(0).getAdImg(), tv_yunshi2, options4);
                    if (fourList.size() > 1) {
                        ImageLoader.getInstance().displayImage(fourList.get(1).getAdImg(), tv_home_caifu, options4);
                        if (fourList.size() > 2) {
                            ImageLoader.getInstance().displayImage(fourList.get(2).getAdImg(), tv_paicai, options4);
                            if (fourList.size() > 3) {
                                ImageLoader.getInstance().displayImage(fourList.get(3).getAdImg(), tv_home_taohua, options4);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.gq, tv_paicai, options2);
                        }
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.gq, tv_paicai, options2);
                    }
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.xb, tv_yunshi2, options2);
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.gq, tv_paicai, options2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner first, so it goes away even when parsing fails. A null response, or an
     * entry array that Gson turns into an empty list, resets commentPageIndex to 1. The adapter's
     * list is replaced through setList only when the JSON array has entries.
     */
    private void parseRealTimeCommentListData(String strRead) {
        progress_layout.setVisibility(View.GONE);
        if (strRead == null) {
            commentPageIndex = 1;
            return;
        }
        try {
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(strRead);
            JSONArray mArray = new JSONArray(splitXMLToJSon);
            if (mArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<RealTimeComment>>() {
                }.getType();
                List<RealTimeComment> list = gson.fromJson(splitXMLToJSon, type);
                if (list == null || list.size() == 0) {
                    commentPageIndex = 1;
                }
                commentAdapter.setList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the pager, moves it to choosePosition, builds one indicator dot per interview, lights
     * dot choosePosition % size and starts the auto-scroll chain. With 5 interviews and the
     * initial 5000, dot 0 is lit. The parameter named strCourse holds the interview response.
     */
    private void parseInterviewListData(String strCourse) {
        progress_layout.setVisibility(View.GONE);
        if (strCourse == null) {
            return;
        }
        Log.e(TAG, strCourse);
        try {
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(strCourse);
            JSONArray mArray = new JSONArray(splitXMLToJSon);
            if (mArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<InterviewList>>() {
                }.getType();
                interviewList = gson.fromJson(splitXMLToJSon, type);
                mAdapter.addItem(interviewList);
                if (interviewList != null && interviewList.size() > 0) {

                    mViewPager.setCurrentItem(choosePosition);
                    indicator.InitIndicatorItems(interviewList.size());
                    indicator.onPageSelected(choosePosition % interviewList.size());
                    lastIndex = choosePosition % interviewList.size();
                    scrollBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets isScroll, stamps pauseTime and posts a runnable that sends SCROLL_INTERVIEW_EXPERT 5000
     * ms later. The handler then calls back here, so each step schedules exactly one next step.
     */
    private void scrollBanner() {
        isScroll = true;
        pauseTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(SCROLL_INTERVIEW_EXPERT);
            }
        }, 5000);
    }

    /**
     * Replaces courseList with the parsed courses, passes them to courseAdapter and runs
     * changeStutas at once, so a course already playing in MusicPlayer shows as playing.
     */
    private void parseCourseData(String strCourse) {
        progress_layout.setVisibility(View.GONE);
        if (strCourse == null) {
            return;
        }
        try {
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(strCourse);
            JSONArray mArray = new JSONArray(splitXMLToJSon);
            if (mArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Course2>>() {
                }.getType();
                courseList = gson.fromJson(splitXMLToJSon, type);
                courseAdapter.addItem(courseList);
                changeStutas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner and parses the response as a JSON array; any parse error is printed.
     */
    private void parseData(String strFree) {
        progress_layout.setVisibility(View.GONE);
        if (strFree == null) {
            return;
        }
        try {
            String splitXMLToJSon2 = SharedWebServerData.splitXMLToJSon(strFree);

            JSONArray mArray = new JSONArray(splitXMLToJSon2);
            if (mArray.length() > 0) {
                Gson gson = new Gson();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the middle carousel with the parsed ads when the array has entries and hides it when
     * the array is empty. A null response returns early and leaves the layout's visibility; parse
     * errors are printed.
     */
    protected void parseAdData(String strAd) {
        if (strAd == null) {
            return;
        }

        try {

            String splitXMLToJSon4 = SharedWebServerData.splitXMLToJSon(strAd);

            System.out.println("广告解析: " + splitXMLToJSon4);
            JSONArray mArray = new JSONArray(splitXMLToJSon4);
            if (mArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenBanner>>() {
                }.getType();
                List<YiWenBanner> list = gson.fromJson(splitXMLToJSon4, type);
                addAdapter.addList(list);
                loopswitch.setVisibility(View.VISIBLE);
            } else {
                loopswitch.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives string events from the default EventBus, on the posting thread because Subscribe
     * uses the default thread mode. PLAY_COMPLETE clears the current row and returns to first-play
     * state, and PLAY_START re-enables course taps. The two phone events flip the current row's
     * icon and remember whether audio was playing before the call. The pause, resume and
     * resume-course events re-sync every row through changeStutas.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("yiqi.bazi.HOME_COURSE_PAUSE".equals(event)) {
            // 首页课程暂停时不做处理
        } else if ("yiqi.bazi.PLAY_COMPLETE".equals(event)) {
            // Guarded by -1 because this branch also clears currentPlayPosition, so a second
            // completion event is ignored.
            if (currentPlayPosition != -1) {
                isPlaying = false;
                courseList.get(currentPlayPosition).isPlay = false;
                courseAdapter.notifyItemChanged(currentPlayPosition);
                currentPlayPosition = -1;
                isFirstPlay = true;
            }
        } else if ("yiqi.bazi.PLAY_START".equals(event)) {
            if (currentPlayPosition != -1) {
                if (!recycler2CanClick) {
                    recycler2CanClick = true;
                }
            }
        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(event)) {
            isTalking = false;
            // Only the UI flags and icon change here; this branch posts no PlayEvent.
            if (isPlayingBeforeTalk) {
                isPlaying = true;
                isPlayingBeforeTalk = false;
                changePlayStatus(currentPlayPosition);
            }
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(event)) {
            isTalking = true;
            if (isPlaying) {
                isPlaying = false;
                isPlayingBeforeTalk = true;
                changePlayStatus(currentPlayPosition);
            }
        } else if ("yiqi.bazi.PLAY_PAUSE".equals(event) || "yiqi.bazi.PLAY_RESUME".equals(event) || "com.talvirio.bazi_RESUME_COURSE_PLAY".equals(event)) {
            changeStutas();
        }
    }

    /**
     * A toggle driven by isPlaying: if it is set, pause posts STOP. Otherwise it posts either a
     * PLAY carrying the queue (first play of this course, which also blocks course taps until
     * PLAY_START) or a RESUME, and sets isPlaying. With an empty or null queue it toasts and flips
     * the row icon back, undoing the caller's flip.
     */
    private void play() {
        if (queue != null && queue.size() > 0) {
            if (isPlaying) {
                pause();
            } else {
                if (playEvent == null) {
                    playEvent = new PlayEvent();
                }
                if (isFirstPlay) {
                    recycler2CanClick = false;
                    playEvent.setQueue(queue);
                    Log.e("--------------:", "play");
                    playEvent.setAction(PlayEvent.Action.PLAY);
                    EventBus.getDefault().post(playEvent);
                    isFirstPlay = false;
                } else {
                    Log.e("--------------:", "resume");
                    playEvent.setAction(PlayEvent.Action.RESUME);
                    EventBus.getDefault().post(playEvent);
                }
                isPlaying = true;
            }
        } else {
            ToastUtil.showShortToast("无法播放");
            changePlayStatus(currentPlayPosition);
        }
    }

    /**
     * Posts STOP on the shared PlayEvent; if playEvent is null, nothing is posted and isPlaying
     * keeps its value.
     */
    private void pause() {
        if (playEvent != null) {
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
            isPlaying = false;
        }

    }

    /**
     * Flips rather than sets isPlay on one row and refreshes that row, so callers depend on the
     * flag's current value, and two calls restore it; -1 is ignored.
     */
    private void changePlayStatus(int position) {
        if (position != -1) {
            courseList.get(position).isPlay = !courseList.get(position).isPlay;
            courseAdapter.notifyItemChanged(position);
        }
    }


    /**
     * pauseTime is stamped by scrollBanner, so a resume within 5000 ms of it means the delayed
     * scroll message has most likely not fired yet, and setting isScroll lets that message
     * continue the chain. After a longer gap, the message fired while isScroll was false and the
     * chain ended, so a new chain starts if there are interviews.
     */
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("YiwenHomeFragment");

        if ((System.currentTimeMillis() - pauseTime) <= 5000) {
            isScroll = true;
        } else {
            if (!isScroll && interviewList != null && interviewList.size() > 0) {
                scrollBanner();
            }
        }
        if (loopswitch != null) {
            loopswitch.resume();
        }
        // Re-syncs the course rows with MusicPlayer, since playback may have changed while this
        // fragment was paused.
        changeStutas();
        super.onResume();
    }

    /**
     * Walks all courses and marks as playing the ones whose schoolId equals that of MusicPlayer's
     * current song, taking the state from the static PlayEvent.isPlaying and pointing both
     * position fields there. Every other row is cleared. If no row matches, course taps are
     * re-enabled and isPlaying becomes false, and then the whole list refreshes. Example: courses
     * with schoolIds 7, 9 and 12 and the player on 9 leave only row 1 flagged, with both positions
     * at 1.
     */
    private void changeStutas() {
        if (courseList != null && courseList.size() > 0) {
            boolean flag = false;
            for (int i = 0; i < courseList.size(); i++) {
                Course2 course = courseList.get(i);
                if (MusicPlayer.getPlayer().getPlayingSong() != null && course.getSchoolId() == MusicPlayer.getPlayer().getPlayingSong().getSchoolId()) {
                    flag = true;
                    currentPlayPosition = i;
                    lastPlayPosition = i;
                    isPlaying = PlayEvent.isPlaying;
                    courseList.get(currentPlayPosition).isPlay = PlayEvent.isPlaying;
                } else {
                    courseList.get(i).isPlay = false;
                }
            }
            if (!flag) {
                recycler2CanClick = true;
                isPlaying = false;
            }
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing isScroll does not remove the pending scroll message; the handler just skips it,
     * which ends the chain.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("YiwenHomeFragment");
        isScroll = false;
        if (loopswitch != null) {
            loopswitch.pause();
        }
        super.onPause();
    }

    /**
     * Clears the run flags so runnables that have not started skip their body, unregisters from
     * EventBus, cancels the runnables on the pool, drops the handler's queued messages and delayed
     * runnables, including the scroll chain, and releases the carousel.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        isADRun = false;
        isCourseRun = false;
        isGetInterviewListRun = false;
        isGetRealTimeCommentListRun = false;
        isGetRealTimeCommentListRun = false;
        isFourRun = false;

        EventBus.getDefault().unregister(this);

        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(aDRun);
        ThreadPoolManager.getsInstance().cancel(courseRun);
        ThreadPoolManager.getsInstance().cancel(interviewListRun);
        ThreadPoolManager.getsInstance().cancel(realTimeCommentListRun);
        ThreadPoolManager.getsInstance().cancel(realTimeCommentListRun);
        ThreadPoolManager.getsInstance().cancel(fourRun);
        if (handler != null) {
            // Passing null removes everything queued on this handler so far, so results already
            // waiting in the queue are dropped instead of parsed.
            handler.removeCallbacksAndMessages(null);
        }
        if (loopswitch != null) {
            loopswitch.destory();
        }
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Never cached; used for local drawables loaded by resource id. All three option sets show
     * empty_photo as the stub, for empty URIs and on failure.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    /**
     * Cached in memory and on disc; used for the remote tile images.
     */
    DisplayImageOptions options4 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    /**
     * Same caching as options4, plus RoundedBitmapDisplayer(6) for rounded corners on the
     * interview pager images.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(6))
            .build();


    /**
     * Lets the host set the auto-scroll gate. False stops the chain at its next message, and true
     * resumes it only if a scroll message is still pending, since no new chain is started here.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
