/*
 * Shows a course home screen made of an endlessly looping course banner, up to three free-course
 * titles, a playable hot-course list and a grid of recommended experts. Four one-shot runnables
 * fetch these lists from the web service on a thread pool. Each hands its raw result to the
 * main-thread handler under its own message code, where it is turned from XML-wrapped JSON into
 * model lists and pushed into adapters. Audio is not played here: taps post PlayEvent actions on
 * EventBus, and player state comes back as string events plus the static PlayEvent.isPlaying flag,
 * which drives both the row play flags and a floating rotating avatar. The banner auto-advances
 * through a self-rescheduling five-second message chain that pause and resume gate through
 * isScroll.
 */
package yiqi.bazi.ui.yiwen_new.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.HotCourseListAdapter;
import yiqi.bazi.adapter.RecommendExpertAdapter;
import yiqi.bazi.adapter.YiwenAutoSwitchAdapter;
import yiqi.bazi.adapter.viewholder.HotCouseViewHolder;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.Course3;
import yiqi.bazi.ben.CourseExpert;
import yiqi.bazi.ben.HorizalCourse;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.common.NoSnapItemAnimator;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.ChangeSpeedScroller;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.horzonalpage.indicator.MyPageIndicator;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

public class CourseHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for handler; each fetch runnable tags its result with one of them, while
     * SCROLL_COURSE drives the banner timer and carries no data.
     */
    private static final int DATA_BACK = 1;
    private static final int FREE_COURSE_BACK = 2;
    private static final int COURSE_BACK = 3;
    private static final int HOT_COURSE_BACK = 4;
    private static final int EXPERT_BACK = 5;
    private static final int SCROLL_COURSE = 8;
    private ImageView ivPlay;
    private ImageView ivCourse;
    private LinearLayout llContent;
    private AutoSwitchView loopswitch;
    private YiwenAutoSwitchAdapter addAdapter = null;
    private MyPagerAdapter mHorizatialAdapter = null;
    private boolean isRun = false;
    private TextView tvContent;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvMore;
    private TextView tvMore2;
    private TextView tvMore3;
    private RelativeLayout rlContent;
    private RecyclerView recyclerview2;
    private RecyclerView recyclerview3;

    private boolean isCourseRun = false;
    private boolean isFreeCourseRun = false;
    private boolean isHotCourseRun = false;
    private boolean isExpertRun = false;
    /**
     * Banner data; stays null until the course list arrives, and the page listener divides by its
     * size, which can only happen once the pager has pages built from this list.
     */
    List<HorizalCourse> courseList = null;
    List<Course3> freeCourses = new ArrayList<>();
    List<Course3> hotCourses = new ArrayList<>();
    List<CourseExpert> experts = new ArrayList<>();
    private HotCourseListAdapter mHotAdapter;
    private RecommendExpertAdapter mRecAdapter;
    /**
     * Decides in play() between stopping and starting; showCoursePlay and changeStutas overwrite
     * it from PlayEvent.isPlaying, so it follows the player rather than the taps.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    /**
     * When true the next play() sends PLAY with a new queue; when false it sends RESUME for the
     * song already loaded in the player.
     */
    private boolean isFirstPlay = true;
    /**
     * Remembers that audio was playing when a call came in, so the call-finished event can restore
     * isPlaying; while set, onResume skips resyncing the row flags.
     */
    private boolean isPlayingBeforeTalk = false;
    String listenUrl = "";
    List<Song> queue = null;
    /**
     * Row indexes into hotCourses for the previously and currently tapped course; -1 means none,
     * and changePlayStatus ignores -1.
     */
    private int lastPlayPosition = -1;
    private int currentPlayPosition = -1;
    private BroadcastReceiverMgr mBroadcastReceiver;
    PlayEvent playEvent;
    /**
     * Raw X of the last ACTION_DOWN on the banner container, compared on ACTION_UP to tell a tap
     * from a swipe.
     */
    float downX = 0;
    private WrapContentHeightViewPager mViewPager;
    private ImageView ivWhite;
    /**
     * Indicator slot (page modulo list size) currently highlighted, kept so it can be cleared when
     * another page is selected.
     */
    private int lastIndex = 0;
    /**
     * Current pager page. It starts at 5000 in an adapter of about a billion pages, so the user
     * can swipe left as well as right from the first card; with 3 courses, page 5000 shows item
     * 5000 % 3 = 2.
     */
    private int choosePosition = 5000;
    /**
     * Gate for the auto-scroll chain: onPause clears it so the next SCROLL_COURSE message is
     * dropped and the chain stops; scrollBanner sets it again.
     */
    private boolean isScroll = true;
    /**
     * Blocks taps on hot-course rows from the moment a PLAY action is posted until a PLAY_START
     * event arrives, or until changeStutas finds no row matching the playing URL.
     */
    private boolean recycler2CanClick = true;
    /**
     * Set once hot courses are loaded, so onResume only resyncs row play flags when there are
     * rows.
     */
    private boolean isGetHotCourseData = false;
    private boolean isOnPause = false;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_course);
        setTitleText("易问学堂");
        initView();
        playEvent = new PlayEvent();
        // Registering makes onEvent receive the player's and the call handling's string
        // notifications; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Toggles rather than sets the isPlay flag of one row and redraws only that row; -1 means no
     * row, so nothing changes. Callers rely on the toggle, e.g. an incoming call and the call
     * ending each flip the current row once.
     */
    private void changePlayStatus(int position) {
        if (position != -1) {
            hotCourses.get(position).isPlay = !hotCourses.get(position).isPlay;
            mHotAdapter.notifyItemChanged(position);
        }
    }

    private MyPageIndicator indicator;


    /**
     * Page transformer for the banner. Scale is interpolated between MIN_SCALE and MAX_SCALE by
     * distance from the centre; with both at 1.0 the factor is always 1.0, so pages keep full size
     * and only the 2 px shift applies.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0F;
        private static final float MIN_SCALE = 1.0F;


        @Override
        public void transformPage(View view, float position) {
            // ViewPager positions: 0 is the centred page, -1 and 1 its neighbours, anything beyond
            // is fully off-screen.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                // Example: position 0.5 gives 1 + 0.5 * (1 - 1) = 1.0 with the current constants.
                float scaleFactor = MIN_SCALE
                        + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                // Pages to the right move 2 px left and pages to the left move 2 px right, nudging
                // neighbours toward the centre card; at exactly 0 the translation is left as it
                // was.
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
     * Finds views, wires click listeners and adapters, starts the data fetches, then configures
     * the banner pager.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        llContent = (LinearLayout) ViewUtls.find(this, R.id.ll_content);
        loopswitch = (AutoSwitchView) ViewUtls.find(this, R.id.loopswitch);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tvMore2 = (TextView) ViewUtls.find(this, R.id.tv_more2);
        tvMore3 = (TextView) ViewUtls.find(this, R.id.tv_more3);
        tvContent = (TextView) ViewUtls.find(this, R.id.tv_context);
        tvContent2 = (TextView) ViewUtls.find(this, R.id.tv_context2);
        tvContent3 = (TextView) ViewUtls.find(this, R.id.tv_context3);
        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        recyclerview2 = (RecyclerView) ViewUtls.find(this, R.id.recycleview2);
        recyclerview3 = (RecyclerView) ViewUtls.find(this, R.id.recycleview3);
        ivPlay = (ImageView) ViewUtls.find(this, R.id.iv_play);
        ivCourse = (ImageView) ViewUtls.find(this, R.id.image);
        ivWhite = (ImageView) ViewUtls.find(this, R.id.iv_white);
        ivPlay.setOnClickListener(this);
        ivCourse.setOnClickListener(this);
        initRecyclerview(recyclerview2, LinearLayoutManager.VERTICAL);
        // The one-argument overload gives the experts a four-column grid.
        initRecyclerview(recyclerview3);
        addAdapter = new YiwenAutoSwitchAdapter(this, "");
        loopswitch.setAdapter(addAdapter);
        // Handles the play button on a hot-course row.
        mHotAdapter = new HotCourseListAdapter(this, new HotCouseViewHolder.OnMoreClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (recycler2CanClick) {
                    listenUrl = hotCourses.get(position).getAudioUrl();
                    // Tapping the row whose audio the player already holds keeps isFirstPlay
                    // false, so play() stops or resumes it; any other row resets the state so
                    // play() starts it fresh.
                    if (listenUrl.equals(MusicPlayer.getPlayer().getPlayingUrl())) {
                        isFirstPlay = false;
                    } else {
                        isFirstPlay = true;
                        isPlaying = false;
                    }
                    // A new one-song queue is built on each tap from the row's fields; the player
                    // only receives it if play() sends PLAY.
                    queue = new ArrayList<>();
                    Song song = new Song();
                    song.setSchoolId(hotCourses.get(position).getSchoolId());
                    song.setPath(listenUrl);
                    song.setExpertName(hotCourses.get(position).getExpertName());
                    song.setSchoolName(hotCourses.get(position).getCataTitle());
                    song.setAvator(hotCourses.get(position).getCoverImgUrl());
                    queue.add(song);
                    currentPlayPosition = position;
                    changePlayStatus(position);
                    // Only one row may show as playing: the previous row's flag is cleared when a
                    // different row is tapped.
                    if (lastPlayPosition != -1 && lastPlayPosition != position) {
                        hotCourses.get(lastPlayPosition).isPlay = false;
                        mHotAdapter.notifyItemChanged(lastPlayPosition);
                    }
                    lastPlayPosition = position;


                    play();
                }
            }
        });
        recyclerview2.setAdapter(mHotAdapter);
        mRecAdapter = new RecommendExpertAdapter(this);
        recyclerview3.setAdapter(mRecAdapter);

        tvContent2.setOnClickListener(this);
        tvContent3.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvMore2.setOnClickListener(this);
        tvMore3.setOnClickListener(this);
        // Fetch results come back as handler messages on the main thread, which cannot run before
        // initView returns, so mViewPager and indicator below are set by the time any result is
        // parsed.
        getData();
        initListener();

        mViewPager = (WrapContentHeightViewPager) ViewUtls.find(this, R.id.viewpager);
        RelativeLayout mainContainer = (RelativeLayout) ViewUtls.find(this, R.id.viewPagerContainer);
        indicator = (MyPageIndicator) ViewUtls.find(this, R.id.pageindicator);
        // ViewPager keeps its scroller in a private field; it is replaced by reflection with
        // ChangeSpeedScroller using a decelerating curve and a 400 ms duration, so page changes,
        // including auto-scroll, animate at that speed. If the field is missing or inaccessible
        // the exception is only printed and the default scroller stays.
        try {
            Field mScroller;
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

        // Turning off child clipping on both the pager and its container lets neighbouring pages
        // draw outside the 290 dp pager bounds, so parts of them show beside the centre card.
        mViewPager.setClipChildren(false);
        mainContainer.setClipChildren(false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UnitConverterUtils.dip2px(this, 290), UnitConverterUtils.dip2px(this, -2));
        mViewPager.setLayoutParams(layoutParams);
        mHorizatialAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mHorizatialAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to four pages on each side attached, so neighbours drawn outside the pager
        // bounds are already inflated.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPageMargin(0);
        // Width of a banner card's image, used to find the card's horizontal span on screen.
        final int imageWidht = UnitConverterUtils.dip2px(this, 260);
        // Touches on the whole container are forwarded to the pager, so swipes that start in the
        // side strips still move it.
        mainContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // offx is the left edge of a card centred on screen. Example: on a 1080 px
                        // wide screen where 260 dp is 780 px, offx = (1080 - 780) / 2 = 150, so an
                        // ACTION_UP with no X movement left of 150 px or right of 930 px is
                        // consumed here and not passed to the pager. Only exactly zero movement
                        // counts as a tap.
                        int offx = (UnitConverterUtils.getDeviceWidth(CourseHomeActivity.this) - imageWidht) / 2;
                        if (event.getRawX() - downX == 0) {
                            if (downX < offx) {
                                return true;
                            } else if (downX > offx + imageWidht) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages map to list items by position modulo list size, for both the indicator and
                // the adapter.
                choosePosition = position;
                indicator.onPageUnSelected(lastIndex);
                indicator.onPageSelected(position % courseList.size());
                lastIndex = position % courseList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //轮播图滑动
    private void scrollBanner() {
        // Marks the chain active, records when this step was scheduled (onResume compares against
        // it), and posts a task that sends SCROLL_COURSE after 5 s; the handler then advances one
        // page and calls back here, so each step schedules the next.
        isScroll = true;
        pauseTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(SCROLL_COURSE);
            }
        }, 5000);
    }

    /**
     * Time the latest auto-scroll step was scheduled; 0 until the banner first starts.
     */
    private long pauseTime = 0;

    private void initListener() {
        // Row taps outside the play button open the course page for that hot course, under the
        // same gate as the play button.
        mHotAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (recycler2CanClick) {
                    Course3 courseh = hotCourses.get(position);
                    // NewVideoActivity receives an empty Course; only the schoolId and expertName
                    // extras carry the selection.
                    final Course course = new Course();
                    Intent intent = new Intent(CourseHomeActivity.this, NewVideoActivity.class);
                    intent.putExtra("schoolId", courseh.getSchoolId());
                    intent.putExtra("expertName", courseh.getExpertName());
                    intent.putExtra("orderNo", "");
                    intent.putExtra("course", course);

                    CourseHomeActivity.this.startActivity(intent);
                    CourseHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                }
            }

        });
        mRecAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the tapped expert's page by ExpertId; the other extras are fixed values.
                Intent intent = new Intent(CourseHomeActivity.this, ExpertMainActivity.class);
                intent.putExtra("ExpertId", experts.get(position).getExpertId());
                intent.putExtra("serviceId", -1);
                intent.putExtra("serviceName", "");
                intent.putExtra("constationType", -1);
                CourseHomeActivity.this.startActivity(intent);
                CourseHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * Sends the player command for the queue built by the last row tap: STOP if isPlaying, PLAY
     * with the queue on first play, RESUME otherwise. It never sets isPlaying itself; that follows
     * the player's events through showCoursePlay and changeStutas. With no queue it shows a toast
     * and toggles the current row's flag back, undoing the flip made by the tap.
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
                    // Row taps are blocked until the player reports PLAY_START, so a second tap
                    // cannot send another PLAY in between.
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
            }
        } else {
            ToastUtil.showShortToast("无法播放");
            changePlayStatus(currentPlayPosition);
        }
    }

    /**
     * Posts STOP on the same PlayEvent instance that play() reuses; with no instance nothing is
     * sent.
     */
    private void pause() {
        if (playEvent != null) {
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
        }
    }

    /**
     * Each flag is set before its runnable is queued; the runnables loop while their flag is true
     * and clear it after one pass, so each makes exactly one request. Offline, no request is made
     * and the progress view and a connect toast are shown instead.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isCourseRun = true;
            ThreadPoolManager.getsInstance().execute(courseRun);
            isFreeCourseRun = true;
            ThreadPoolManager.getsInstance().execute(courseFreeRun);
            isHotCourseRun = true;
            ThreadPoolManager.getsInstance().execute(hotCourseRun);
            isExpertRun = true;
            ThreadPoolManager.getsInstance().execute(expertRun);
        } else {
            setProgressVisibility(View.VISIBLE);
            ToastUtil.showShortToast("请连接网络");
        }
    }

    /**
     * Requests free-course items with the given arguments and hands the raw response, which may be
     * null, to the handler as FREE_COURSE_BACK. The loop body runs once because it clears its own
     * flag; if onDestroy clears the flag before the task starts, no request is made.
     */
    private Runnable courseFreeRun = new Runnable() {

        @Override
        public void run() {
            while (isFreeCourseRun) {
                String s = SharedWebServerData.GetSchoolItemList_UserClickLog("0", "1", "3", IpGetUtil.getIPAddress(CourseHomeActivity.this));
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", s);
                message.setData(data);
                message.what = FREE_COURSE_BACK;
                handler.sendMessage(message);
                isFreeCourseRun = false;
            }
        }
    };

    /**
     * Same one-shot pattern, fetching the banner courses and replying with COURSE_BACK.
     */
    private Runnable courseRun = new Runnable() {

        @Override
        public void run() {
            while (isCourseRun) {
                String s = SharedWebServerData.GetHotExpetSchoolList_UserClickLog("1", "5", IpGetUtil.getIPAddress(CourseHomeActivity.this));
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", s);
                message.setData(data);
                message.what = COURSE_BACK;
                handler.sendMessage(message);
                isCourseRun = false;
            }
        }
    };
    /**
     * Same one-shot pattern, fetching the hot-course list and replying with HOT_COURSE_BACK.
     */
    private Runnable hotCourseRun = new Runnable() {

        @Override
        public void run() {
            while (isHotCourseRun) {
                String s = SharedWebServerData.GetSchoolItemList_UserClickLog("1", "1", "5", IpGetUtil.getIPAddress(CourseHomeActivity.this));
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", s);
                message.setData(data);
                message.what = HOT_COURSE_BACK;
                handler.sendMessage(message);
                isHotCourseRun = false;
            }
        }
    };
    /**
     * Same one-shot pattern, fetching the recommended experts and replying with EXPERT_BACK.
     */
    private Runnable expertRun = new Runnable() {

        @Override
        public void run() {
            while (isExpertRun) {
                String s = SharedWebServerData.GetExpertSchoolRecommendList_UserClickLog(IpGetUtil.getIPAddress(CourseHomeActivity.this));
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", s);
                message.setData(data);
                message.what = EXPERT_BACK;
                handler.sendMessage(message);
                isExpertRun = false;
            }
        }
    };


    /**
     * Created on the main thread together with the activity, so every message here, including
     * results sent from pool threads, is handled on the UI thread where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String s = msg.getData().getString("result");
                    parseData(s);
                    break;
                case FREE_COURSE_BACK:
                    String sd = msg.getData().getString("result");
                    parseFreeCourseData(sd);
                    break;
                case COURSE_BACK:
                    String sc = msg.getData().getString("result");
                    parseCourseData(sc);
                    break;
                case HOT_COURSE_BACK:
                    String st = msg.getData().getString("result");
                    parseHotCourseData(st);
                    break;
                case EXPERT_BACK:
                    String st2 = msg.getData().getString("result");
                    parseExpertData(st2);
                    break;
                // Advances one page with animation and schedules the next step; when isScroll is
                // false the message is dropped and the chain ends until scrollBanner runs again.
                case SCROLL_COURSE:
                    if (isScroll) {
                        mViewPager.setCurrentItem(choosePosition + 1, true);
                        scrollBanner();
                    }
                    break;
            }
        }
    };

    /**
     * Responses are XML-wrapped JSON: splitXMLToJSon extracts the JSON text, a JSONArray parse
     * checks for a non-empty array, and Gson maps it to CourseExpert objects. Null, empty or
     * malformed responses leave the grid unchanged, and parse errors are only printed. experts is
     * replaced so click positions index the same list the adapter shows.
     */
    private void parseExpertData(String s) {
        if (s == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                experts = gson.fromJson(json, new TypeToken<List<CourseExpert>>() {
                }.getType());

                mRecAdapter.addItem(experts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as for experts; hotCourses is replaced by the parsed list, which the row
     * callbacks index by position. After 800 ms changeStutas marks the row whose URL the player is
     * already playing, covering audio that was started before this screen loaded.
     */
    private void parseHotCourseData(String s) {
        if (s == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                hotCourses = gson.fromJson(json, new TypeToken<List<Course3>>() {
                }.getType());
                mHotAdapter.addItem(hotCourses);
                isGetHotCourseData = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeStutas();
                    }
                }, 800);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress is hidden before any check, so it goes away even for a null response. Up to three
     * titles fill the three free-course lines, each showing the text after the full-width colon; a
     * title without that colon throws on split[1], and the catch then skips the remaining lines.
     */
    private void parseFreeCourseData(String s) {
        setProgressVisibility(View.GONE);
        if (s == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                freeCourses = gson.fromJson(json, new TypeToken<List<Course3>>() {
                }.getType());
                // Example: a title "A：B" splits into "A" and "B", and the line shows "B".
                if (freeCourses.size() > 0) {
                    String[] split = freeCourses.get(0).getCataTitle().split("：");
                    tvContent.setText(split[1]);
                    tvContent.setVisibility(View.VISIBLE);
                }
                if (freeCourses.size() > 1) {
                    String[] split = freeCourses.get(1).getCataTitle().split("：");
                    tvContent2.setText(split[1]);
                    tvContent2.setVisibility(View.VISIBLE);
                }
                if (freeCourses.size() > 2) {
                    String[] split = freeCourses.get(2).getCataTitle().split("：");
                    tvContent3.setText(split[1]);
                    tvContent3.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses banner courses into courseList and the pager adapter. For a non-empty list the pager
     * jumps without animation to choosePosition, the indicator gets one dot per course with
     * choosePosition % size highlighted, and auto-scroll starts; with 4 courses and choosePosition
     * 5000, dot 0 is highlighted.
     */
    private void parseCourseData(String s) {
        if (s == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                courseList = gson.fromJson(json, new TypeToken<List<HorizalCourse>>() {
                }.getType());
                mHorizatialAdapter.addItem(courseList);
                if (null != courseList && courseList.size() > 0) {
                    if (courseList != null && courseList.size() > 0) {
                        mViewPager.setCurrentItem(choosePosition);

                        indicator.InitIndicatorItems(courseList.size());
                        indicator.onPageSelected(choosePosition % courseList.size());
                        lastIndex = choosePosition % courseList.size();
                        scrollBanner();
                    }
                } else {
                    // Hides the banner section when Gson yields no courses.
                    rlContent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseData(String s) {
        setProgressVisibility(View.GONE);
        if (s == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used for the hot-course list with an explicit orientation.
     */
    private void initRecyclerview(RecyclerView recyclerview, int orientation) {
        //设置视图不获取焦点
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        // The list keeps no focus and does not take part in nested scrolling with its parent.
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(orientation);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new NoSnapItemAnimator());
    }

    /**
     * Used for the expert grid, four items per row.
     */
    private void initRecyclerview(RecyclerView recyclerview) {
        //设置视图不获取焦点
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setItemAnimator(new NoSnapItemAnimator());
    }

    @Override
    public void onClick(View v) {
        // The return button finishes; tv_more and tv_more2 open the course list with type 0 or 1;
        // the three free-course lines open the matching freeCourses entry.
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.tv_more:
                goCourseList(0);
                break;
            case R.id.tv_more2:
                goCourseList(1);
                break;
            case R.id.tv_context:
                goToCourseDetail(0);
                break;
            case R.id.tv_context2:
                goToCourseDetail(1);

                break;
            case R.id.iv_play:
            case R.id.image:
                // The floating player views read the static PlayEvent.isPlaying: when stopped they
                // set it and resume the player directly, without EventBus; when playing they log
                // an analytics event and open the page of the song now playing.
                if (!PlayEvent.isPlaying) {
                    PlayEvent.isPlaying = true;
                    MusicPlayer.getPlayer().resume();
                } else {
                    //点击打开正在播放的页面
                    MobclickAgent.onEvent(CourseHomeActivity.this, "yiwen_shoool_course_playing_click");
                    gotoVideo();
                }

                break;
            case R.id.tv_context3:
                goToCourseDetail(2);
                break;
        }
    }

    /**
     * Uses the player's current song, so it is only reached while PlayEvent.isPlaying is true.
     */
    private void gotoVideo() {
        Intent intent = new Intent(this, NewVideoActivity.class);
        Song playingSong = MusicPlayer.getPlayer().getPlayingSong();
        intent.putExtra("schoolId", playingSong.getSchoolId());
        intent.putExtra("expertName", playingSong.getExpertName());
        intent.putExtra("orderNo", "");
        intent.putExtra("course", new Course());
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Index i is the free-course line tapped, 0 to 2, matching the order parseFreeCourseData
     * filled them.
     */
    private void goToCourseDetail(int i) {
        Course3 course = freeCourses.get(i);
        final Course course2 = new Course();
        Intent intent = new Intent(CourseHomeActivity.this, NewVideoActivity.class);
        intent.putExtra("schoolId", course.getSchoolId());
        intent.putExtra("expertName", course.getExpertName());
        intent.putExtra("orderNo", "");
        intent.putExtra("course", course2);

        CourseHomeActivity.this.startActivity(intent);
        CourseHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Passes which More link was tapped (0 or 1) as the type extra.
     */
    private void goCourseList(int i) {
        Intent intent = new Intent(CourseHomeActivity.this, FreeCourseListActivity.class);
        intent.putExtra("type", i);
        CourseHomeActivity.this.startActivity(intent);
        CourseHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onResume() {
        isOnPause = false;
        showCoursePlay();
        // If at most 5 s have passed since the last step was scheduled, its SCROLL_COURSE message
        // is still queued, so re-setting isScroll lets it continue the chain. After longer, that
        // message already fired and was dropped, so a new chain starts, but only when none is
        // running; a second chain would advance twice per 5 s.
        if (System.currentTimeMillis() - pauseTime <= 5000) {
            isScroll = true;
        } else {
            if (!isScroll) {
                scrollBanner();
            }
        }

        // Row flags are resynced with the player on return unless a call interrupted playback,
        // which the call events handle.
        if (!isPlayingBeforeTalk) {
            if (isGetHotCourseData) {
                changeStutas();
            }
        }

        super.onResume();
    }

    /**
     * Makes row flags match the player: each row whose audio URL equals the playing URL takes
     * PlayEvent.isPlaying and becomes the current and last position, and every other row is
     * cleared. If several rows share the URL, the last one wins. When no row matches, row taps are
     * unblocked and isPlaying is cleared. Any non-empty list is redrawn in full.
     */
    private void changeStutas() {
        if (hotCourses != null && hotCourses.size() > 0) {
            boolean isNull = true;
            for (int i = 0; i < hotCourses.size(); i++) {
                if (hotCourses.get(i).getAudioUrl().equals(MusicPlayer.getPlayer().getPlayingUrl())) {
                    isNull = false;
                    currentPlayPosition = i;
                    lastPlayPosition = i;
                    isPlaying = PlayEvent.isPlaying;
                    hotCourses.get(currentPlayPosition).isPlay = PlayEvent.isPlaying;
                } else {
                    hotCourses.get(i).isPlay = false;
                }
            }
            if (isNull) {
                recycler2CanClick = true;
                isPlaying = false;
            }
            mHotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Stops the auto-scroll chain at its next step; onResume decides whether to restart it.
        isScroll = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        // Removing all callbacks and messages drops pending auto-scroll steps, the delayed
        // changeStutas and undelivered fetch results, so none of them run after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        stopSetAnimate();
        // Each flag is cleared before its task is cancelled, so a runnable that has not started
        // yet makes no request.
        isCourseRun = false;
        ThreadPoolManager.getsInstance().cancel(courseRun);
        isFreeCourseRun = false;
        ThreadPoolManager.getsInstance().cancel(courseFreeRun);
        isHotCourseRun = false;
        ThreadPoolManager.getsInstance().cancel(hotCourseRun);
        isExpertRun = false;
        ThreadPoolManager.getsInstance().cancel(expertRun);
        super.onDestroy();
    }

    /**
     * Ends the animator and drops it, so a later startRotate builds a new one instead of resuming.
     */
    private void stopSetAnimate() {
        if (null != rotation) {
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    /**
     * EventBus subscriber for string notifications about playback and phone calls; each branch
     * refreshes the floating player through showCoursePlay, which also reloads isPlaying from
     * PlayEvent.isPlaying.
     */
    @Subscribe
    public void onEvent(String broadAction) {
        if ("yiqi.bazi.PLAY_COMPLETE".equals(broadAction)) {
            //播放完了
            if (currentPlayPosition != -1) {
                isPlaying = false;
                hotCourses.get(currentPlayPosition).isPlay = false;
                mHotAdapter.notifyItemChanged(currentPlayPosition);
                currentPlayPosition = -1;
                isFirstPlay = true;
                showCoursePlay();
            }
        } else if ("yiqi.bazi.PLAY_START".equals(broadAction)) {
            //播放开始

            if (currentPlayPosition != -1) {
                // Playback started from a row tap reopens row taps; with no current row the
                // playing row is found by URL through changeStutas.
                if (recycler2CanClick == false) {
                    recycler2CanClick = true;
                }
            } else {
                changeStutas();
            }
            showCoursePlay();
        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(broadAction)) {
            //电话结束
            isTalking = false;
            // After a call, isPlaying is restored if audio was playing before, and
            // changePlayStatus toggles the current row's flag back, undoing the flip made when the
            // call came in.
            if (isPlayingBeforeTalk) {
                isPlaying = true;
                isPlayingBeforeTalk = false;
            }
            changePlayStatus(currentPlayPosition);
            showCoursePlay();
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(broadAction)) {
            //电话来电
            isTalking = true;
            // An incoming call flips the playing row off and remembers that playback was running.
            if (isPlaying) {
                isPlayingBeforeTalk = true;
                isPlaying = false;
                changePlayStatus(currentPlayPosition);
            }
            showCoursePlay();
        } else if ("yiqi.bazi.PLAY_PAUSE".equals(broadAction) || "yiqi.bazi.PLAY_RESUME".equals(broadAction)) {
            showCoursePlay();
        }
    }

    private ObjectAnimator rotation;
    /**
     * options3 and options round images with a 360 px corner radius and serve the floating avatar
     * and the banner's expert avatar; options2 has no rounding and serves banner backgrounds. All
     * three show empty_photo while loading, for empty URLs and on failure, and cache in memory and
     * on disk.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360))
            .build();
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Syncs isPlaying and the floating player from PlayEvent.isPlaying. When playing with a
     * current song it shows the bar and spins the avatar, loading the image only when its URL
     * differs from the one stored in the view's tag, so repeated events do not reload it.
     * Otherwise the spin pauses and the bar hides.
     */
    private void showCoursePlay() {
        isPlaying = PlayEvent.isPlaying;
        if (PlayEvent.isPlaying) {
            ivPlay.setImageResource(R.mipmap.ic_play_pause);
            Song currentSong = MusicPlayer.getPlayer().getPlayingSong();
            if (currentSong != null) {
                ViewUtls.find(this, R.id.rl_course).setVisibility(View.VISIBLE);
                ivCourse.setVisibility(View.VISIBLE);
                ivWhite.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                if (!isOnPause) {
                    startRotate();
                }
                if (ivCourse.getTag() == null || !ivCourse.getTag().equals(currentSong.getAvator())) {
                    ImageLoader.getInstance().displayImage(currentSong.getAvator(), ivCourse, options3);
                    ivCourse.setTag(currentSong.getAvator());
                }
            }
        } else {
            if (!isOnPause) {
                rotatePause();
            }
            ivPlay.setImageResource(R.mipmap.ic_play_music);
            coursePlayGone();
        }
    }

    /**
     * The first call builds an animator that turns the avatar from 0 to 360 degrees every 30 s at
     * constant speed, repeating forever; later calls resume it from where rotatePause left it.
     * Errors are only printed.
     */
    private void startRotate() {
        try {
            if (null == rotation) {
                rotation = ObjectAnimator.ofFloat(ivCourse, "rotation", 0.0f, 360.0f);
                rotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                    }
                });
                rotation.setDuration(30000);
                rotation.setRepeatCount(ValueAnimator.INFINITE);   //infinite不断重复
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
            } else {
                rotation.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //暂停动画
    private void rotatePause() {
        // Pausing keeps the current angle, so startRotate continues from it.
        if (null != rotation) {
            rotation.pause();
        }
    }

    /**
     * Hides every view of the floating player.
     */
    private void coursePlayGone() {
        ivPlay.setVisibility(View.GONE);
        ivCourse.setVisibility(View.GONE);
        ivWhite.setVisibility(View.GONE);
        ViewUtls.find(this, R.id.rl_course).setVisibility(View.GONE);
    }


    /**
     * 轮播图的Adapter
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Own copy of the banner items, replaced as a whole by addItem.
         */
        private List<HorizalCourse> mList = new ArrayList<>();

        public MyPagerAdapter() {
        }

        /**
         * For a non-empty list the count is the list size plus one billion, which makes the pager
         * effectively endless, with pages mapped to items by position % size; 5 courses give
         * 1000000005 pages. An empty list gives 0 pages, so no card is built.
         */
        @Override
        public int getCount() {
            if (mList == null || mList.size() == 0) {
                return 0;
            } else {
                return mList.size() + 1000000000;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page inflates a fresh card; views are not reused, and destroyItem only removes
            // them.
            View inflate = LayoutInflater.from(CourseHomeActivity.this).inflate(R.layout.item_horizatial_course, null);
            final HorizalCourse item = mList.get(position % mList.size());
            ImageView ivLogo = (ImageView) inflate.findViewById(R.id.iv_logo);
            ImageView ivBackground = (ImageView) inflate.findViewById(R.id.iv_background);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tvDes = (TextView) inflate.findViewById(R.id.tv_des);
            TextView tvFair = (TextView) inflate.findViewById(R.id.tv_fair);
            TextView tvNum = (TextView) inflate.findViewById(R.id.tv_num);
            View viewLine = inflate.findViewById(R.id.view);
            if (item != null) {
                ImageLoader.getInstance().displayImage(item.getExpertAvatar(), ivLogo, options);
                tvName.setText(item.getExpertName());
                tvDes.setText(item.getSubSchoolName());
                tvNum.setText(item.getListenCount() + "人听过");
                ImageLoader.getInstance().displayImage(item.getBannerImgUrl(), ivBackground, options2);
                // The price reads "免费" when the cleaned price string is "0"; otherwise it shows
                // the cleaned value followed by 元.
                if ("0".equals(DoubleUtil.clearXiaoshu("" + item.getPrice()))) {
                    tvFair.setText("免费");
                } else {
                    tvFair.setText(DoubleUtil.clearXiaoshu("" + item.getPrice()) + "元");
                }
                // Background image and divider are set to 260 dp, the same width the touch handler
                // uses as the card span.
                ViewGroup.LayoutParams lp = ivBackground.getLayoutParams();
                lp.width = UnitConverterUtils.dip2px(CourseHomeActivity.this, 260);
                ivBackground.setLayoutParams(lp);
                ViewGroup.LayoutParams lineLp = viewLine.getLayoutParams();
                lineLp.width = UnitConverterUtils.dip2px(CourseHomeActivity.this, 260);
                viewLine.setLayoutParams(lineLp);

                tvFair.setMinimumWidth(UnitConverterUtils.dip2px(CourseHomeActivity.this, 260));

            }

            // Tapping a card opens its course page by schoolId and expertName.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CourseHomeActivity.this, NewVideoActivity.class);
                    intent.putExtra("schoolId", item.getSchoolId());
                    intent.putExtra("expertName", item.getExpertName());
                    intent.putExtra("orderNo", "");
                    intent.putExtra("course", new Course());
                    CourseHomeActivity.this.startActivity(intent);
                    CourseHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Replaces all items, treating null as an empty list, and tells the pager to rebuild its
         * pages.
         */
        public void addItem(List<HorizalCourse> list) {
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
}
