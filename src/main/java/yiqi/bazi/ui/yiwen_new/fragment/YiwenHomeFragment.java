/*
 * Builds a home screen that fetches seven lists from a web service, when the network is up, and
 * lays them out as two ad banners, a four-tile grid, a course list with audio playback, an
 * auto-scrolling interview pager and a paged comment list. Each fetch runs once on a shared thread
 * pool and hands its raw reply string to a Handler by message code. The Handler's parse methods
 * turn the reply into beans and fill the matching view. Course audio is driven by posting
 * PlayEvent objects on EventBus. Player state comes back as string events in onEvent and is
 * reconciled with the rows by changeStutas.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.annotation.SuppressLint;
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
import android.widget.Space;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.CourseListAdapter;
import yiqi.bazi.adapter.RealTimeCommentListAdapter;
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
import yiqi.bazi.ui.yiwen_new.LoveHomeActivity2;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.TypeActivity;
import yiqi.bazi.ui.yiwen_new.consultation.FastConsultationActivity;
import yiqi.bazi.ui.yiwen_new.course.CourseHomeActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertInterviewActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.detail.SuperStarRankActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiListActivity2;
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
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

/**
 * Implements View.OnClickListener itself, so every clickable view registered in initView goes
 * through the single switch in onClick.
 */
public class YiwenHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Message codes that handleMessage switches on. Each background runnable tags its reply with
     * one, and SCROLL_INTERVIEW_EXPERT is the auto-scroll tick posted by scrollBanner. All eight
     * values must stay distinct, or a reply would go to the wrong parse method.
     */
    private static final int SCROLL_INTERVIEW_EXPERT = 0x07;
    private static final int REAL_TIME_COMMENT_LIST_BACK = 0x08;
    private static final int TOP_AD_BACK = 0x09;
    private static final int DATA_BACK = 0x01;
    private static final int AD_BACK = 0x02;
    private static final int COURSE_BACK = 0x03;
    private static final int INTERVIEW_LIST_BACK = 0x04;
    private static final int FOUR_BACK = 0x10;
    private RelativeLayout rlContent;
    private RelativeLayout rlContent2;
    private AutoSwitchView loopswitch;
    private AutoSwitchView ls_top;
    /**
     * Interview pager. Its adapter reports a huge virtual count, so it scrolls forward
     * indefinitely, and choosePosition holds the current virtual page.
     */
    private WrapContentHeightViewPager mViewPager;
    private MyPageIndicator indicator;
    private RecyclerView recyclerView2;
    private RecyclerView recycleview3;
    private LinearLayout progress_layout;
    private BroadcastReceiverMgr mBroadcastReceiver;
    Space mSpace;
    private YiwenAutoSwitchAdapter addAdapter = null;
    private YiwenAutoSwitchAdapter lsTopAdapter = null;
    private MyPagerAdapter mAdapter = null;
    private CourseListAdapter courseAdapter = null;
    List<StraggeredGrid> list = null;
    List<Course2> courseList = null;
    List<InterviewList> interviewList = null;
    /**
     * isPlaying records whether this screen last asked the player to play or resume. isFirstPlay
     * chooses between posting a fresh PLAY with a new queue and a RESUME. isPlayingBeforeTalk
     * remembers the playing state across a phone call.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean isFirstPlay = true;
    private boolean isPlayingBeforeTalk = false;
    String listenUrl = "";
    Player mPlayer = null;
    /**
     * Each flag gates the while loop of one runnable. It is set true just before execute, and the
     * runnable clears it after one request, so one execution sends at most one reply. If the flag
     * is already false when the task starts, the task sends nothing.
     */
    private boolean isRun = false;
    private boolean isADRun = false;
    private boolean isADRun2 = false;
    private boolean isCourseRun = false;
    private boolean isFourRun = false;
    private boolean isGetInterviewListRun = false;
    private boolean isGetRealTimeCommentListRun = false;
    List<Song> queue = null;
    /**
     * Course rows tied to playback, with -1 meaning no row. currentPlayPosition is the row being
     * played or toggled. lastPlayPosition is the previously tapped row, which is switched off when
     * a different row is tapped.
     */
    private int lastPlayPosition = -1;
    private int currentPlayPosition = -1;
    /**
     * Raw screen x of the last ACTION_DOWN on the pager container, used to tell a tap from a swipe
     * on ACTION_UP.
     */
    float downX = 0;
    /**
     * Index of the highlighted indicator dot, which is the virtual page modulo the interview
     * count. It is kept so onPageSelected can switch that dot off before lighting the new one.
     */
    private int lastIndex = 0;
    private String mingliUrl = "";
    /**
     * Starts far from zero so the pager can be swiped backwards at once. With 5 interviews, 5000 %
     * 5 = 0, so the first interview is shown and dot 0 is lit.
     */
    private int choosePosition = 5000;
    /**
     * isScroll gates each auto-scroll tick. pauseTime is set when scrollBanner schedules a tick,
     * not when the fragment pauses, and onResume compares against it.
     */
    private boolean isScroll = true;
    private long pauseTime = 0;
    private RealTimeCommentListAdapter commentAdapter = null;
    /**
     * Page number sent with the comment request, starting at 1. The runnable reads it at run time,
     * so any change made before execute takes effect.
     */
    private int commentPageIndex = 1;
    /**
     * Tile entries by grid slot as parseFourData uses them: index 0 is top left, 1 bottom left, 2
     * top right and 3 bottom right. Remains null until a non-empty reply is parsed.
     */
    private List<YiWenBanner> fourList;
    private TextView tvAll;
    private TextView tvCaiyun;
    private TextView tvChat;
    private TextView tvHunlian;
    private TextView tvOneTime;
    private TextView tvPhone;
    private TextView tvYunshi;
    private ImageView tv_home_caifu;
    private ImageView tv_home_shiye;
    private ImageView tv_home_taohua;
    private ImageView tv_paicai;
    private ImageView tv_yunshi2;
    private ImageView iv_ad_logo;

    /**
     * Display options without memory or disk caching. They are used for bundled drawables and the
     * fallback tile images.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    /**
     * Display options with memory and disk caching, used for the remote tile images.
     */
    DisplayImageOptions options4 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Fetches the list for DATA_BACK on a pool thread. The flag check makes the loop body run
     * once, and the reply goes back through the handler so parsing and view updates happen on the
     * handler's thread.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Sends the device's IP address with the request.
                String result= SharedWebServerData.GetExpertSchoolList_UserClickLog(IpGetUtil.getIPAddress(getActivity()));
                // The handler field is built with the no-argument Handler constructor, so it is
                // bound to the Looper of the thread that created the fragment. handleMessage and
                // the parse methods it calls therefore run on that thread, not on this pool
                // thread.
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                // Clearing the flag here ends the loop after a single request.
                isRun = false;
            }
        }
    };

    /**
     * Same one-shot pattern as dataRun. It fetches the middle banner ads, which parseAdData
     * handles through AD_BACK.
     */
    private Runnable aDRun = new Runnable() {
        @Override
        public void run() {
            while (isADRun) {
                String result=SharedWebServerData.GetAdList();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = AD_BACK;
                handler.sendMessage(msg);
                isADRun = false;
            }
        }
    };

    /**
     * Same one-shot pattern. It fetches the top banner ads, which parseAdData2 handles through
     * TOP_AD_BACK.
     */
    private Runnable aDRun2 = new Runnable() {
        @Override
        public void run() {
            while (isADRun2) {
                String result=SharedWebServerData.GetAdListV2_App();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = TOP_AD_BACK;
                handler.sendMessage(msg);
                isADRun2 = false;
            }
        }
    };
    /**
     * Same one-shot pattern. It fetches the course list with the device IP, which parseCourseData
     * handles through COURSE_BACK.
     */
    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {
            while (isCourseRun) {
                String result=SharedWebServerData.GetSchoolExampleList_UserClickLog(IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = COURSE_BACK;
                handler.sendMessage(msg);
                isCourseRun = false;
            }
        }
    };
    /**
     * Same one-shot pattern. It fetches the interviews for the pager with the fixed arguments "1"
     * and "5" plus the device IP.
     */
    private Runnable interviewListRun = new Runnable() {
        @Override
        public void run() {
            while (isGetInterviewListRun) {
                String result= SharedWebServerData.GetInterviewList_UserClickLog("1","5",IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = INTERVIEW_LIST_BACK;
                handler.sendMessage(msg);
                isGetInterviewListRun = false;
            }
        }
    };

    /**
     * Reads commentPageIndex when it runs, not when it is queued. This is why the tv_change click
     * increments the index before calling execute.
     */
    private Runnable realTimeCommentListRun = new Runnable() {
        @Override
        public void run() {
            while (isGetRealTimeCommentListRun) {
                String result= SharedWebServerData.GetRealTimeCommentList_UserClickLog(commentPageIndex+"","2",IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = REAL_TIME_COMMENT_LIST_BACK;
                handler.sendMessage(msg);
                isGetRealTimeCommentListRun = false;
            }
        }
    };

    /**
     * Same one-shot pattern. It fetches the entries for the four-tile grid, which parseFourData
     * handles through FOUR_BACK.
     */
    private Runnable fourRun = new Runnable() {
        @Override
        public void run() {
            while (isFourRun) {
                String result=SharedWebServerData.GetFourPalaceList();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result",result);
                msg.setData(b);
                msg.what = FOUR_BACK;
                handler.sendMessage(msg);
                isFourRun = false;
            }
        }
    };

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case replaces this with the bundle's string. That string is null when the
            // service returned null, and every parse method that receives a result checks for null
            // first.
            String result = "";
            switch(msg.what)
            {
                case DATA_BACK:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case AD_BACK:
                    result = msg.getData().getString("result");
                    parseAdData(result);
                    break;
                case COURSE_BACK:
                    result = msg.getData().getString("result");
                    parseCourseData(result);
                    break;
                case INTERVIEW_LIST_BACK:
                    result = msg.getData().getString("result");
                    parseInterviewListData(result);
                    break;
                // Timer tick from scrollBanner. While isScroll holds, it moves one page forward
                // with animation and schedules the next tick, which gives a 5-second loop. When
                // onPause has cleared isScroll, the tick is dropped and the loop stops until
                // onResume or parseInterviewListData calls scrollBanner again.
                case SCROLL_INTERVIEW_EXPERT:
                    if(isScroll){
                        // choosePosition is updated by onPageSelected, so after a manual swipe the
                        // loop continues from the page the user left.
                        mViewPager.setCurrentItem(choosePosition + 1,true);
                        scrollBanner();
                    }
                    break;
                case REAL_TIME_COMMENT_LIST_BACK:
                    result = msg.getData().getString("result");
                    parseRealTimeCommentListData(result);
                    break;
                case TOP_AD_BACK:
                    result = msg.getData().getString("result");
                    parseAdData2(result);
                    break;

                case FOUR_BACK:
                    result = msg.getData().getString("result");
                    parseFourData(result);
                    break;
            }
        }
    };

    /**
     * Blocks course-row taps from the moment play() posts a new queue. PLAY_START in onEvent
     * re-enables them, and so does changeStutas when no row matches the playing song.
     */
    private boolean recycler2CanClick = true;

    /**
     * Cached display options with rounded corners of radius 6, used for the interview pager
     * images.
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
     * Fills the top banner. A null reply, an empty array or any exception during conversion or
     * mapping hides ls_top. A non-empty reply only hands the list to the adapter and never sets
     * the view visible, so the view keeps the visibility it had.
     */
    protected void parseAdData2(String result) {
        if(result == null){
            ls_top.setVisibility(View.GONE);
            return;
        }
        try {
            // Converts the raw reply into the JSON text parsed below. The JSONArray is built only
            // to check the length; a reply that is not a JSON array throws and ends in the catch.
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("广告解析: " + result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                List<YiWenBanner> list = gson.fromJson(result, new TypeToken<List<YiWenBanner>>() {}.getType());
                lsTopAdapter.addList(list);
            }else{
                ls_top.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ls_top.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fills the four-tile grid from the reply. Null, an empty array or an exception changes
     * nothing, so the images set in initView remain. Otherwise each slot with an entry shows its
     * remote image, and the slots past the list's end get bundled images. For example, with 2
     * entries, slots 0 and 1 are remote while top right and bottom right fall back.
     */
    private void parseFourData(String result) {
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("广告解析: " + result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                fourList = gson.fromJson(result, new TypeToken<List<YiWenBanner>>() {}.getType());
                // The final else covers a mapped list that is null or empty despite the non-empty
                // array, and sets bundled images in all four slots.
                if(fourList != null && fourList.size() > 0){
                    //左上标题
                    ImageLoader.getInstance().displayImage(fourList.get(0).getAdImg(), tv_yunshi2,options4);
                    // The size checks nest, so each deeper level only runs when all the earlier
                    // entries exist. Every missing slot therefore gets its fallback exactly once.
                    if(fourList.size() > 1){
                        //左下标题
                        ImageLoader.getInstance().displayImage(fourList.get(1).getAdImg(),tv_home_caifu,options4);
                        if(fourList.size() > 2){
                            //右上标题
                            ImageLoader.getInstance().displayImage(fourList.get(2).getAdImg(),tv_paicai,options4);
                            if(fourList.size() > 3){
                                //右下标题
                                ImageLoader.getInstance().displayImage(fourList.get(3).getAdImg(),tv_home_taohua,options4);
                            }else{
                                //右下标题
                                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0758,tv_home_taohua,options2);
                            }
                        }else{
                            //右上标题
                            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_034b,tv_paicai,options2);
                            //右下标题
                            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0758,tv_home_taohua,options2);
                        }
                    }else{
                        //右上标题
                        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_034b,tv_paicai,options2);
                        //右下标题
                        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0758,tv_home_taohua,options2);
                        //左下标题
                        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_089c,tv_home_caifu,options2);
                    }
                }else{//网址拿不到同一用默认顺序显示
                    //左上标题
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0e7f,tv_yunshi2,options2);
                    //右上标题
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_034b,tv_paicai,options2);
                    //右下标题
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0758,tv_home_taohua,options2);
                    //左下标题
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_089c,tv_home_caifu,options2);
                }
            }
        } catch (Exception e) {
            // Failures are only printed. Slots already loaded before the exception keep their
            // images.
            e.printStackTrace();
        }
    }

    /**
     * Fills the comment list with the received page. A null reply, an empty array or an empty
     * parsed list resets the page to 1. Because tv_change increments before fetching, the next
     * tap then asks for page 2.
     */
    private void parseRealTimeCommentListData(String result) {
        // Hides the spinner before any check, so a null reply clears it as well. The spinner
        // disappears as soon as any one of the four parse methods that hide it receives a reply.
        progress_layout.setVisibility(View.GONE);
        if(result == null){
            commentPageIndex = 1;
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                List<RealTimeComment> list = gson.fromJson(result, new TypeToken<List<RealTimeComment>>() {}.getType());
                if(list == null || list.size() == 0){
                    commentPageIndex = 1;
                }
                // The adapter gets the mapped list even when it is empty. An exception skips both
                // this and the page reset, so commentPageIndex keeps its incremented value.
                commentAdapter.setList(list);
            }else{
                commentPageIndex = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the interview pager and starts auto-scrolling. With 5 interviews and choosePosition
     * 5000, the pager opens on interview 0 and lights dot 0. The tick five seconds later moves to
     * 5001, which is interview 1 and dot 1.
     */
    private void parseInterviewListData(String result) {
        progress_layout.setVisibility(View.GONE);
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                // interviewList must be assigned before setCurrentItem runs. That call can fire
                // onPageSelected, which takes interviewList.size() as a modulus.
                interviewList = gson.fromJson(result, new TypeToken<List<InterviewList>>() {}.getType());
                mAdapter.addItem(interviewList);
                if(interviewList != null && interviewList.size() > 0){
                    // This needs the non-zero count set by addItem above. An adapter with no pages
                    // ignores the jump.
                    mViewPager.setCurrentItem(choosePosition);
                    indicator.InitIndicatorItems(interviewList.size());
                    indicator.onPageSelected(choosePosition%interviewList.size());
                    lastIndex = choosePosition%interviewList.size();
                    // Each call queues its own tick, and each tick that finds isScroll true queues
                    // the next one.
                    scrollBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one auto-scroll tick 5 seconds ahead and records the scheduling time that onResume
     * compares with. Going through postDelayed and then a message means onDestroy's
     * removeCallbacksAndMessages(null) drops both the pending runnable and any tick already sent.
     */
    private void scrollBanner(){
        isScroll = true;
        pauseTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(SCROLL_INTERVIEW_EXPERT);
            }
        },5000);
    }

    /**
     * Loads the course rows, then runs changeStutas. If audio from one of these courses is already
     * playing, its row shows as playing as soon as the list appears.
     */
    private void parseCourseData(String result) {
        progress_layout.setVisibility(View.GONE);
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                courseList = gson.fromJson(result, new TypeToken<List<Course2>>() {}.getType());
                // The click handlers look up courseList by adapter position, so the rows are
                // expected to follow courseList's order.
                courseAdapter.addItem(courseList);
                changeStutas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseData(String result) {
        // Hides the spinner for this reply in the same way as the other list callbacks.
        progress_layout.setVisibility(View.GONE);
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the middle banner. A non-empty array shows loopswitch and an empty array hides it. A
     * null reply or an exception leaves its visibility unchanged.
     */
    protected void parseAdData(String result) {
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("广告解析: " + result);
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                List<YiWenBanner> list = gson.fromJson(result, new TypeToken<List<YiWenBanner>>() {}.getType());
                addAdapter.addList(list);
                loopswitch.setVisibility(View.VISIBLE);
            }else{
                loopswitch.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static YiwenHomeFragment newInstance() {
        return new YiwenHomeFragment();
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so onEvent can run before
     * onCreateView has built the list. The branches guard on currentPlayPosition being -1 or on
     * courseList being null, which skips their work until courses are loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single PlayEvent is reused for every play, resume and stop posted from this screen.
        playEvent = new PlayEvent();
        EventBus.getDefault().register(this);
        mingliUrl = SharedPreferencesUtil.getString(getActivity(),"mingli_url");
    }

    /**
     * initView must run before getData, because the parse callbacks use the adapters and views
     * that initView creates. The inflate call uses no parent, so the root view keeps no layout
     * params from a container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yiwen_home, null);
        initView(view);
        getData();
        return view;
    }

    /**
     * Starts all seven fetches at once when a network is connected. The replies can arrive in any
     * order, and each is handled independently by its message code.
     */
    private void getData() {
        if(CheckNet.isNetworkConnected(getActivity())){
            // The flag is set before execute; a runnable that starts with its flag false skips its
            // request.
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);

            isADRun = true;
            ThreadPoolManager.getsInstance().execute(aDRun);

            isADRun2 = true;
            ThreadPoolManager.getsInstance().execute(aDRun2);

            isFourRun = true;
            ThreadPoolManager.getsInstance().execute(fourRun);

            isCourseRun = true;
            ThreadPoolManager.getsInstance().execute(courseRun);
            isGetInterviewListRun = true;
            ThreadPoolManager.getsInstance().execute(interviewListRun);
            isGetRealTimeCommentListRun = true;
            ThreadPoolManager.getsInstance().execute(realTimeCommentListRun);
        }else{
            // With no network, nothing is requested. The spinner is hidden and a toast is shown,
            // and nothing here retries later.
            progress_layout.setVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void initView(View view) {
        progress_layout = (LinearLayout) ViewUtls.find(view, R.id.progress_layout);
        rlContent = (RelativeLayout) ViewUtls.find(view,R.id.rl_content);
        iv_ad_logo = (ImageView) ViewUtls.find(view,R.id.iv_ad_logo);
        iv_ad_logo.setOnClickListener(this);
        // Sizes the ad image to the full screen width at a 1.92 ratio. On a 1080 px screen the
        // height is (int)(1080 / 1.92) = 562.
        ViewGroup.LayoutParams laras = iv_ad_logo.getLayoutParams();
        laras.width = UnitConverterUtils.SCREEN_WIDTH;
        laras.height = (int)(laras.width / 1.92);
        iv_ad_logo.setLayoutParams(laras);

        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04c6, iv_ad_logo,options2);

        rlContent2 = (RelativeLayout) ViewUtls.find(view,R.id.rl_content2);

        recyclerView2 = (RecyclerView) ViewUtls.find(view, R.id.recycleview2);

        mViewPager = (WrapContentHeightViewPager) ViewUtls.find(view, R.id.viewpager);
        RelativeLayout down = (RelativeLayout) ViewUtls.find(view, R.id.viewPagerContainer);

        tvYunshi = (TextView) ViewUtls.find(view,R.id.tv_yunshi);


        // The year label comes from the shareCar preferences, key CarYear, with a fallback when
        // the key is missing. onClick reads the same key again, so a value changed after this
        // point is still used when the label is tapped.
        SharedPreferences share = getActivity().getSharedPreferences("shareCar", Context.MODE_PRIVATE);
        String CarYear = share.getString("CarYear", "2020");

        tvYunshi.setText(CarYear + "运势");

        tvCaiyun = (TextView) ViewUtls.find(view,R.id.tv_caiyun);
        tvHunlian = (TextView) ViewUtls.find(view,R.id.tv_hunlian);
        tvAll = (TextView) ViewUtls.find(view,R.id.tv_all);
        tvChat = (TextView) ViewUtls.find(view,R.id.tv_chat);
        tvPhone = (TextView) ViewUtls.find(view,R.id.tv_phone);
        tvOneTime = (TextView) ViewUtls.find(view,R.id.tv_one_time);

        ls_top = (AutoSwitchView) ViewUtls.find(view, R.id.ls_top);
        loopswitch = (AutoSwitchView) ViewUtls.find(view, R.id.loopswitch);
        tv_yunshi2 = (ImageView) ViewUtls.find(view, R.id.tv_yunshi2);
        tv_paicai = (ImageView) ViewUtls.find(view, R.id.tv_paicai);
        tv_home_taohua = (ImageView) ViewUtls.find(view, R.id.tv_home_taohua);
        tv_home_caifu = (ImageView) ViewUtls.find(view, R.id.tv_home_caifu);
        tv_home_shiye = (ImageView) ViewUtls.find(view, R.id.tv_home_shiye);
        recycleview3 = (RecyclerView) ViewUtls.find(view,R.id.recycleview3);

        // Top banner sized to the device width at a 1.92 ratio, the same shape as the ad image.
        ViewGroup.LayoutParams params = ls_top.getLayoutParams();
        int deviceWidth = UnitConverterUtils.getDeviceWidth(getActivity());
        params.width= deviceWidth;
        params.height= (int) (deviceWidth/1.92);
        ls_top.setLayoutParams(params);
        YiwenAutoSwitchAdapter tempAdapter = new YiwenAutoSwitchAdapter(getActivity(),"yiwen_home_top_ad");
        lsTopAdapter = tempAdapter;
        ls_top.setAdapter(tempAdapter);

        // Middle banner is shorter at a 3.78 ratio. On a 1080 px screen it is (int)(1080 / 3.78) =
        // 285 px high.
        ViewGroup.LayoutParams laras2 = loopswitch.getLayoutParams();
        int widht = UnitConverterUtils.getDeviceWidth(getActivity());
        laras2.width= widht;
        laras2.height= (int) (widht/3.78);
        loopswitch.setLayoutParams(laras2);
        YiwenAutoSwitchAdapter tempAdapter2 = new YiwenAutoSwitchAdapter(getActivity(),"yiwen_home_middle_ad");
        addAdapter = tempAdapter2;
        loopswitch.setAdapter(tempAdapter2);

        // This must run before initListener, which sets a listener on the courseAdapter created
        // here.
        initRecyclerview();

        // Lays out the two tile columns. The left tiles take 256/492 and the right tiles 236/492
        // of the screen width less 36 dp, and each height is the width times the given ratio less
        // 3 dp.
        initLeftImageView(tv_yunshi2, 203f/256f,R.mipmap.xb);
        initRightImageView(tv_paicai, 171f/236f,R.mipmap.gq);
        initRightImageView(tv_home_taohua, 159f/236f,R.mipmap.kt);
        initLeftImageView(tv_home_caifu, 126f/256f,R.mipmap.ml);

        rlContent.setOnClickListener(this);
        tv_yunshi2.setOnClickListener(this);
        tv_paicai.setOnClickListener(this);
        tv_home_taohua.setOnClickListener(this);
        tv_home_caifu.setOnClickListener(this);
        tv_home_shiye.setOnClickListener(this);
        rlContent2.setOnClickListener(this);

        tvYunshi.setOnClickListener(this);
        tvCaiyun.setOnClickListener(this);
        tvHunlian.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvOneTime.setOnClickListener(this);

        ViewUtls.find(view, R.id.tv_course_more).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_change).setOnClickListener(this);
        initListener();

        indicator = (MyPageIndicator) ViewUtls.find(view, R.id.pageindicator);

        // Swaps ViewPager's private mScroller for a ChangeSpeedScroller with a 400 ms duration, so
        // animated setCurrentItem calls such as the auto-scroll tick slide over that time. If the
        // field cannot be found or set, the error is printed and the default scroller stays.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            ChangeSpeedScroller mScroller = new ChangeSpeedScroller(mViewPager.getContext(),
                    new DecelerateInterpolator());
            mScroller.setDuration(400);
            mField.set(mViewPager, mScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Turning off clipping on the pager and its container lets neighbouring pages draw outside
        // the 320 dp pager, so they show at the sides.
        mViewPager.setClipChildren(false);
        down.setClipChildren(false);

        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(UnitConverterUtils.dip2px(getActivity(), 320f),UnitConverterUtils.dip2px(getActivity(), 148f));
        mViewPager.setLayoutParams(vpParams);

        mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to four pages on each side attached, so the side pages that are drawn outside
        // the pager's bounds stay in place.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPageMargin(0);

        // Width of the central tap area in pixels. The container's touch listener compares touch
        // positions against it.
        final int imageWidht = UnitConverterUtils.dip2px(getActivity(), 300);

        // Forwards touches on the wide container to the pager, so a swipe that starts on a visible
        // side page still moves it. A tap, meaning no horizontal movement between down and up,
        // outside the centred band of imageWidht is consumed. At density 3 on a 1080 px screen the
        // band is 900 px wide with a margin of 90, so a tap at x=50 is swallowed and one at x=500
        // reaches the pager.
        down.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getRawX();
                        // 滑动距离为零 说明是单击
                        if (upX - downX == 0) {
                            // 获取图片布局的边界 标准位置为:起始位置 = (全屏宽度 -
                            // 图片宽度实际像素) / 2
                            int leftMargin = (UnitConverterUtils.getDeviceWidth(getActivity()) - imageWidht) / 2;
                            // 如果按下的位置小于起始位置 说明用户在点击图片布局，屏蔽掉该触摸事件
                            if (downX < leftMargin) {
                                return true;
                            } else {
                                // 按下位置大于图片右侧位置 说明用户也在点击图片布局，屏蔽掉该触摸事件
                                if (downX > leftMargin + imageWidht) {
                                    return true;
                                }
                            }
                        }
                        break;
                }
                // 其余触摸事件交给ViewPager处理
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tracking the virtual position lets the next SCROLL_INTERVIEW_EXPERT tick
                // continue from wherever the user stopped.
                choosePosition = i;
                indicator.onPageUnSelected(lastIndex);
                // The dot index is the virtual page modulo the interview count. This listener only
                // fires once pages exist, and that happens only after parseInterviewListData has
                // set interviewList.
                indicator.onPageSelected(i%interviewList.size());
                lastIndex = i%interviewList.size();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Sizes a left-column tile and shows its bundled image. At density 3 on a 1080 px screen, 36
     * dp is 108 px and the width is 972 * 256 / 492 = 505. With the ratio 203/256 the height is
     * (int)(505 * 0.793) - 9 = 391.
     */
    private void initLeftImageView(ImageView view,float percent,int resId) {
        ViewGroup.LayoutParams paras = view.getLayoutParams();
        int widht = (UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(),36)) * 256 / 492;
        paras.width= widht;
        paras.height= (int) (widht * percent) - UnitConverterUtils.dip2px(getActivity(),3);
        view.setLayoutParams(paras);
        ImageLoader.getInstance().displayImage("drawable://" + resId, view,options2);
    }

    /**
     * Sizes a right-column tile in the same way but with 236/492 of the width. On the same screen
     * that is 972 * 236 / 492 = 466 px wide.
     */
    private void initRightImageView(ImageView view,float percent,int resId) {
        ViewGroup.LayoutParams paras = view.getLayoutParams();
        int widht = (UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(),36)) * 236 / 492;
        paras.width= widht;
        paras.height= (int) (widht * percent) - UnitConverterUtils.dip2px(getActivity(),3);
        view.setLayoutParams(paras);
        ImageLoader.getInstance().displayImage("drawable://" + resId, view,options2);
    }

    /**
     * Tapping the body of a course row opens its video page with the course's school id and expert
     * name. The tap is ignored while recycler2CanClick is false, although the analytics event is
     * still sent.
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

    private void initRecyclerview() {

        //第一行
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The list is not focusable, so it cannot take focus when its items load. With nested
        // scrolling off, its drags are not sent on as nested scrolls.
        recyclerView2.setFocusable(false);
        recyclerView2.setFocusableInTouchMode(false);
        recyclerView2.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        recyclerView2.setLayoutManager(layoutManager2);
        // Handles the listen button of a course row. Tapping row 2 with nothing playing turns row
        // 2 on and posts PLAY. Tapping row 2 again matches the playing song, so it turns row 2 off
        // and posts STOP. Tapping row 4 after that builds a new queue, turns row 4 on, clears row
        // 2 and posts PLAY again.
        courseAdapter = new CourseListAdapter(getActivity(), new CourseListHolder2.OnMoreClickListener() {

            @Override
            public void onClick(View v, int position) {
                MobclickAgent.onEvent(getActivity(), "yiwen_home_course_all_click");
                if (recycler2CanClick) {
                    MobclickAgent.onEvent(getActivity(), "yiwen_home_course_"+courseList.get(position).getExpertId()+"_listen");
                    listenUrl = courseList.get(position).getAudioUrl();
                    // A row whose school id matches the player's current song resumes instead of
                    // restarting. Any other row resets both flags so play() posts a fresh queue.
                    if(MusicPlayer.getPlayer().getPlayingSong() != null && courseList.get(position).getSchoolId() == MusicPlayer.getPlayer().getPlayingSong().getSchoolId()){
                        isFirstPlay = false;
                    }else{
                        isFirstPlay = true;
                        isPlaying = false;
                    }
                    // Each tap builds a new queue holding only the tapped course.
                    queue = new ArrayList();
                    Song entity = new Song();
                    entity.setSchoolId(courseList.get(position).getSchoolId());
                    entity.setPath(listenUrl);
                    entity.setSchoolName(courseList.get(position).getSubSchoolName());
                    entity.setExpertName(courseList.get(position).getExpertName());
                    entity.setAvator(courseList.get(position).getExpertAvatar());
                    entity.setSchoolName(courseList.get(position).getSubSchoolName());
                    entity.setExpertName(courseList.get(position).getExpertName());
                    entity.setAvator(courseList.get(position).getExpertAvatar());
                    queue.add(entity);
                    currentPlayPosition = position;
                    // This toggles the row's isPlay flag rather than setting it, so the row flips
                    // to match the play or stop that play() is about to post.
                    changePlayStatus(position);
                    // Switches off the row that was tapped before, when it is a different one, so
                    // at most one row shows as playing.
                    if (lastPlayPosition != -1 && lastPlayPosition != position) {
                        courseList.get(lastPlayPosition).isPlay = false;
                        courseAdapter.notifyItemChanged(lastPlayPosition);
                    }
                    lastPlayPosition = position;
                    play();
                }
            }
        });
        recyclerView2.setAdapter(courseAdapter);
        recyclerView2.setItemAnimator(new NoSnapItemAnimator());


        //第二行
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        recycleview3.setFocusable(false);
        recycleview3.setFocusableInTouchMode(false);
        recycleview3.setNestedScrollingEnabled(false);
        recycleview3.setItemAnimator(new NoSnapItemAnimator());
        recycleview3.setLayoutManager(layoutManager3);
        commentAdapter = new RealTimeCommentListAdapter(getActivity());
        recycleview3.setAdapter(commentAdapter);

    }

    /**
     * A single dispatcher for every registered view. Most branches send analytics events, start an
     * activity and apply the same slide-in transition.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_content://快速咨询
                intent = new Intent(getActivity(), FastConsultationActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.iv_ad_logo:
                MobclickAgent.onEvent(getActivity(), "AD_MINGYUN");
                intent = new Intent(getActivity(), InquiryStarActivity2.class);
                intent.putExtra("serviceName", "命运详批");
                intent.putExtra("serviceId", "47");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.rl_content2:
                goToSelectExpertActivity(0);
                break;

            case R.id.tv_yunshi2:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_super_star_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_left_ad1_click");

                if(fourList != null && fourList.size() > 0 && fourList.get(0).getAdLink() != null ){
                    if (!fourList.get(0).getAdLink().contains("https://") &&
                            !fourList.get(0).getAdLink().contains("http://")) {
                        switchFourGo(fourList.get(0).getAdLink());
                    } else {
                        goToWeb(fourList.get(0).getAdLink());
                    }
                }else{
                    goSuperStarRank();
                }
                break;

            // Tile slot 2, the top right. The size check is greater than 2 because this tile reads
            // index 2.
            case R.id.tv_paicai:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_gbds_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_right_ad1_click");

                if(fourList != null && fourList.size() > 2 && fourList.get(2).getAdLink() != null ){
                    if (!fourList.get(2).getAdLink().contains("https://") &&
                            !fourList.get(2).getAdLink().contains("http://")) {
                        switchFourGo(fourList.get(2).getAdLink());
                    } else {
                        goToWeb(fourList.get(2).getAdLink());
                    }
                }else{
                    goLoveHome("婚恋感情", 43);
                }
                break;

            // Tile slot 3, the bottom right. It needs at least four entries before it uses
            // fourList.
            case R.id.tv_home_taohua:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_yyz_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_right_ad2_click");

                if(fourList != null && fourList.size() > 3 && fourList.get(3).getAdLink() != null ){
                    if (!fourList.get(3).getAdLink().contains("https://") &&
                            !fourList.get(3).getAdLink().contains("http://")) {
                        switchFourGo(fourList.get(3).getAdLink());
                    } else {
                        goToWeb(fourList.get(3).getAdLink());
                    }
                }else{
                    goToKcActivity();
                }
                break;

            // Tile slot 1, the bottom left. It needs at least two entries.
            case R.id.tv_home_caifu:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_see_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_dongtai_ad_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_four_left_ad2_click");

                if(fourList != null && fourList.size() > 1 && fourList.get(1).getAdLink() != null ){
                    if (!fourList.get(1).getAdLink().contains("https://") &&
                            !fourList.get(1).getAdLink().contains("http://")) {
                        switchFourGo(fourList.get(1).getAdLink());
                    } else {
                        goToWeb(fourList.get(1).getAdLink());
                    }
                }else{
                    gotoDongtai();
                }
                break;

            case R.id.tv_home_shiye: //事业
                MobclickAgent.onEvent(getActivity(), "yiwen_home_shiye_click");
                goToStrengthList("事业工作", 77,"yiwen_home_shiye_");
                break;

            // Reads the year preference again so the list title matches the current stored value,
            // not the one read in initView.
            case R.id.tv_yunshi: //年运势
                SharedPreferences share = getActivity().getSharedPreferences("shareCar", Context.MODE_PRIVATE);
                String CarYear = share.getString("CarYear", "2020");

                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_yunshi_expert_list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_type_total_click");
                goToStrengthList(CarYear + "年运势", 45,"yiwen_home_yunshi_expert_list_");
                break;

            case R.id.tv_caiyun: //财运旺衰
                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_caiyun_expert_list_click");
                MobclickAgent.onEvent(getActivity(),"yiwen_all_expert_list_type_total_click");
                goToStrengthList("财运旺衰", 60,"yiwen_home_caiyun_expert_list_");
                break;

            case R.id.tv_hunlian: //婚恋感情
                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_hunlian_expert_list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_type_total_click");
                goToStrengthList("婚恋感情", 43,"yiwen_home_hunlian_expert_list_");
                break;

            case R.id.tv_all: //查看所有
                MobclickAgent.onEvent(getActivity(), "yiwen_home_type_total_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_all_expert_list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_type_total_click");
                intent = new Intent(getActivity(), TypeActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.tv_chat: //文字咨询
                goToSelectExpertActivity(1);
                break;

            case R.id.tv_phone:
                intent = new Intent(getActivity(), LittleTestActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.tv_one_time:
                goSingleTest();
                break;


            case R.id.tv_course_more:
                MobclickAgent.onEvent(getActivity(), "yiwen_home_enter_all_course_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_home_course_all_click");
                intent = new Intent(getActivity(), CourseHomeActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            // Loads the next comment page. The increment comes before the network check, so an
            // offline tap still advances the page number the next fetch will send.
            // parseRealTimeCommentListData resets it to 1 when a page comes back empty.
            case R.id.tv_change:
                commentPageIndex++;
                if(CheckNet.isNetworkConnected(getActivity())){
                    // As in getData, the flag must be true before execute or the runnable skips
                    // its request.
                    isGetRealTimeCommentListRun = true;
                    ThreadPoolManager.getsInstance().execute(realTimeCommentListRun);
                }else{
                    ToastUtil.showShortToast("请检查网络连接");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Maps the four fixed link keys onto the same screens the tiles open by default. Any other key
     * does nothing.
     */
    private void switchFourGo(String link) {
        if("cjxbd".equals(link)){
            goSuperStarRank();
        }else if("zjdt".equals(link)){
            gotoDongtai();
        }else if("gbds".equals(link)){
            goLoveHome("婚恋感情", 43);
        }else if("gqrm".equals(link)){
            goToKcActivity();
        }
    }

    private void goSuperStarRank() {
        Intent intent = new Intent(getActivity(), SuperStarRankActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoDongtai() {
        Intent intent = new Intent(getActivity(), DongtaiListActivity2.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the video page for a fixed school id and expert name, with an empty Course object and
     * an empty order number.
     */
    private void goToKcActivity() {
        Intent intentKC = new Intent(getActivity(), NewVideoActivity.class);
        intentKC.putExtra("schoolId", 14);
        intentKC.putExtra("expertName", "李明");
        intentKC.putExtra("orderNo", "");
        intentKC.putExtra("course", new Course());
        startActivity(intentKC);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The web view receives the address in the url_str extra.
     */
    private void goToWeb(String adLink) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url_str", adLink);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goLoveHome(String serviceName, int serviceId) {
        Intent intent = new Intent(getActivity(), LoveHomeActivity2.class);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * type is 0 when called from rl_content2 and 1 when called from tv_chat.
     */
    private void goToSelectExpertActivity(int type) {
        Intent intent = new Intent(getActivity(), SelectExpertActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the test screen with an empty question bean, testType 1 and an empty order number.
     */
    private void goSingleTest() {
        MobclickAgent.onEvent(getActivity(), "Eighty_eight_test");
        Intent intent = new Intent(getActivity(), SingleTestActivity.class);
        intent.putExtra("QUESTION_bean", new YiwenQueBean());
        intent.putExtra("testType", 1);
        intent.putExtra("orderNo", "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Passes the caller's prefix string as FROM and marks the entrance with "index", along with
     * the category name and service id.
     */
    private void goToStrengthList(String categoryName, int serviceId, String name) {
        Intent intent = new Intent(getActivity(), StrengthListActivity.class);
        intent.putExtra("serviceName", categoryName);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("FROM", name);
        intent.putExtra("entranceFlag", "index");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * With a queue and isPlaying true it posts STOP. With isFirstPlay true it posts PLAY with the
     * queue and blocks row taps. Otherwise it posts RESUME. Both of the last two set isPlaying
     * true.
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
                    // Taps stay blocked until the player reports PLAY_START, so no second queue
                    // can be posted while the first is starting.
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
            // An empty queue flips the current row back, undoing the toggle the listen handler
            // made before calling play().
            ToastUtil.showShortToast("无法播放");
            changePlayStatus(currentPlayPosition);
        }
    }

    /**
     * Created in onCreate and recreated by play() if it is null. pause() posts nothing while it is
     * null.
     */
    PlayEvent playEvent;

    /**
     * Pausing from this screen posts a STOP action and marks the screen as not playing.
     */
    private void pause() {
        if (playEvent != null) {
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
            isPlaying = false;
        }
    }

    /**
     * Toggles the row's playing flag and redraws that row. Position -1 does nothing. Any other
     * position needs courseList to be loaded.
     */
    private void changePlayStatus(int position) {
        if (position != -1) {
            courseList.get(position).isPlay = !courseList.get(position).isPlay;
            courseAdapter.notifyItemChanged(position);
        }
    }

    /**
     * If the last tick was scheduled at most 5 s ago, that tick is still pending, so setting
     * isScroll lets it carry on. For example, scheduled at t=0, paused at 2 s and resumed at 4 s,
     * the tick at 5 s scrolls. Resumed at 7 s instead, the 5 s tick found isScroll false and
     * stopped, so scrollBanner starts a new one.
     */
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("YiwenHomeFragment");
        if(System.currentTimeMillis() - pauseTime <= 5000){
            isScroll = true;
        }else if(!isScroll && interviewList != null && interviewList.size() > 0){
            scrollBanner();
        }
        if(loopswitch != null){
            loopswitch.resume();
        }
        // Playback may have changed on another screen, so the rows are re-synced with the player
        // on every resume.
        changeStutas();
        super.onResume();
    }

    /**
     * Rebuilds every row's playing flag from the player. The row whose school id matches the
     * playing song takes the shared PlayEvent.isPlaying state and becomes the current and last
     * row, and every other row is cleared. When no row matches, taps are re-enabled and isPlaying
     * is cleared. All rows are then redrawn.
     */
    private void changeStutas(){
        if (courseList != null && courseList.size() > 0) {
            boolean isPlay = false;
            for (int i = 0; i < courseList.size(); i++) {
                Course2 course = courseList.get(i);
                if(MusicPlayer.getPlayer().getPlayingSong() != null && course.getSchoolId() == MusicPlayer.getPlayer().getPlayingSong().getSchoolId()){
                    isPlay = true;
                    currentPlayPosition = i;
                    lastPlayPosition = i;
                    isPlaying = PlayEvent.isPlaying;
                    courseList.get(currentPlayPosition).isPlay = PlayEvent.isPlaying;
                }else{
                    courseList.get(i).isPlay = false;
                }
            }
            if(!isPlay){
                recycler2CanClick = true;
                isPlaying = false;
            }
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("YiwenHomeFragment");
        // Clearing isScroll makes the next pending tick stop the auto-scroll loop instead of
        // scrolling.
        isScroll = false;
        if(loopswitch != null){
            loopswitch.pause();
        }
        super.onPause();
    }

    /**
     * Clears the fetch flags so tasks that have not started yet skip their request, and cancels
     * the queued runnables through the pool. It then empties the handler, destroys the middle
     * banner and leaves EventBus.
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
            // A null token removes every pending message and callback. This includes replies
            // already posted by finished fetches and any queued auto-scroll tick, so none of them
            // reach views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if(loopswitch != null){
            loopswitch.destory();
        }
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Receives the player's string events. Without a threadMode, EventBus calls this on the thread
     * that posted the event.
     */
    @Subscribe
    public void onEvent(String str) {
        if ("yiqi.bazi.HOME_COURSE_PAUSE".equals(str)) {

        } else if ("yiqi.bazi.PLAY_COMPLETE".equals(str)) {
            // On completion the row is switched off and isFirstPlay is set again, so the next tap
            // posts PLAY with a new queue instead of RESUME.
            if (currentPlayPosition != -1) {
                isPlaying = false;
                courseList.get(currentPlayPosition).isPlay = false;
                courseAdapter.notifyItemChanged(currentPlayPosition);
                currentPlayPosition = -1;
                isFirstPlay = true;
            }
        } else if ("yiqi.bazi.PLAY_START".equals(str)) {
            // The player has started, so the tap block set in play() is lifted.
            if (currentPlayPosition != -1 && !recycler2CanClick) {
                recycler2CanClick = true;
            }
        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(str)) {//打电话结束
            isTalking = false;
            if (isPlayingBeforeTalk) {//打电话前是播放状态
                isPlaying = true;
                isPlayingBeforeTalk = false;
                changePlayStatus(currentPlayPosition);
            }
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(str)) { //打电话开始 or 呼入电话
            isTalking = true;
            if (isPlaying) {//播放状态
                isPlaying = false;
                isPlayingBeforeTalk = true;
                changePlayStatus(currentPlayPosition);
            }
        } else if ("yiqi.bazi.PLAY_PAUSE".equals(str)) { //播放暂停
            changeStutas();
        } else if ("yiqi.bazi.PLAY_RESUME".equals(str)) { //播放重新开始
            changeStutas();
        }  else if ("com.talvirio.bazi_RESUME_COURSE_PLAY".equals(str)) {
            changeStutas();
        }
    }

    /**
     * Pager adapter that repeats the interview list over a huge virtual range. Positions map to
     * items modulo the list size: with 5 items the count is 1,000,000,005 and position 5003 shows
     * item 3.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<InterviewList> mList = new ArrayList<InterviewList>();

        @Override
        public int getCount() {
            if (mList == null || mList.size() == 0) {
                return 0;
            }
            // An empty list reports 0 pages, so the pager shows nothing and the modulo in
            // instantiateItem is never reached with size 0.
            return 1000000000 + mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the key and the view are compared
            // by identity.
            return arg0 == arg1;
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated for every position; views are not reused between pages.
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.item_expert_talk, null);
            final InterviewList item = mList.get(position % mList.size());
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_logo);
            if (item != null) {
                ImageLoader.getInstance().displayImage(
                        item.getExpertShowImg(), ivImage, options);
            }
            // Tapping a page image opens the interview screen for that page's expert id.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ExpertInterviewActivity.class);
                    intent.putExtra("expertId",item.getExpertId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Replaces the contents rather than appending; a null list becomes empty.
         * notifyDataSetChanged makes the pager read the new count.
         */
        public void addItem(List list) {
            if (mList == null) {
                mList = new ArrayList<>();
            } else {
                mList.clear();
            }
            if(list == null){
                list = new ArrayList<>();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the pages as they slide. MIN_SCALE and MAX_SCALE are both 1.0, so factor works out
     * to 1 at every position. A page at 0.5 keeps scale 1 and moves left by 2 px, and a page at
     * -0.5 moves right by 2 px.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 1.0f; // 最小缩放系数

        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            // A page more than one width to the left gets the minimum scale. Its translation is
            // not reset here, so it keeps the last value set.
            if (position < -1) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { //a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
                float factor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(factor);
                // At exactly 0 neither branch runs, so the centred page keeps whatever translation
                // it last had.
                if (position > 0) {
                    view.setTranslationX(-factor * 2);
                } else if (position < 0) {
                    view.setTranslationX(factor * 2);
                }
                view.setScaleY(factor);
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Lets a host stop or allow auto-scrolling. Passing true schedules nothing by itself; it only
     * affects the next pending tick or a later scrollBanner call.
     */
    public void setScroll(boolean isScroll){
        this.isScroll = isScroll;
    }

}
