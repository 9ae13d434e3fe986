/*
 * Shows one expert's profile for a chosen service and starts consultation orders from it.
 * setUpViewAndData reads the launch extras, wires the views and a four-week schedule pager, then
 * starts background Runnables on the shared thread pool. Each Runnable fetches one server response
 * and posts it to handler, which hands it to a parse method on the main thread that fills the
 * views. The YiwenExpertBean stored by parseData is the shared state that the consult button, the
 * choice sheet, sharing and the pay screen all read. setExpert, useCopyExpert, setPhone and the
 * EventBus onEvent handler let other components change the shown price, the service and the chosen
 * time.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.InquiryTimeAdapter;
import yiqi.bazi.adapter.KoubeiAdapter;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.KeFuWebViewActivity;
import yiqi.bazi.ui.yiwen_new.detail.fragment.SettingDayFragment;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceTypeFragment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.WrapContentHeightViewPagerWithSlide;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.player.Player;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 专家主页
 */
public class ExpertHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by getIntentData; whoever starts this activity must put its values
     * under these names.
     */
    public static final String EXPERT_ID = "ExpertId";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    /**
     * A value of -1 lets the user pick chat or phone in the choice sheet, 1 selects phone, and any
     * other value selects online chat in goToWanshanActivity and addUserPhoneIntentionRun; 2 also
     * hides the schedule in showSetTime.
     */
    public static final String CONSTATION_TYPE = "constationType";
    public static final String EXPERT_NAME = "expertName";
    public static final String FROM = "from";
    /**
     * Static, so one value is shared by every instance of this activity: 0 means online chat and 1
     * means phone, set by parseData, the choice sheet and setPhone.
     */
    public static int chatType = 1;
    /**
     * Static and overwritten by getIntentData on each launch; service-item fragments and
     * useCopyExpert may change it afterwards, so copyServiceId keeps the launch value.
     */
    public static int serviceId = -1;
    public static String serviceName = "";
    /**
     * Tip dialog, built once by showTips and reused; onBackPressed dismisses it first.
     */
    private Dialog dialog;
    /**
     * One schedule page per week, created with day offsets 0, 7, 14 and 21 by initFragment.
     */
    SettingDayFragment fragment1;
    SettingDayFragment fragment2;
    SettingDayFragment fragment3;
    SettingDayFragment fragment4;
    private TextView tvName;
    private TextView tvType;
    private TextView tvYear;
    private TextView tvManyi;
    private TextView tvGuanzhu;
    private TextView tvDes;
    private TextView tvDes2, tvDes3, tvDes4, tvDes5, tvDes6;
    private TextView tv_count, tv_zhuanye;
    private TextView tvMore;
    private TextView tvFair;
    private TextView tvFair2;
    private TextView tvTip;
    private RecyclerView recyclerView;

    private ImageView ivExpert;
    private ImageView iv_rank;
    private ImageView ivAd;
    private ImageView ivLogo;

    private LinearLayout ll_detail;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RecyclerView rc_choose_time;

    /**
     * Pages of view_Pager in week order, so list index times 7 equals the page's day offset.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private WrapContentHeightViewPagerWithSlide view_Pager;
    private TextView tvLastWeek, tvNextWeek, tvTime;

    private RelativeLayout rlContent;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Day offset of the visible week page, kept as a multiple of 7 from 0 to 21; the week buttons
     * turn it into a page index by dividing by 7.
     */
    private int addDays = 0;
    /**
     * Week labels shown in tvTime, empty until onEvent receives a label from the matching schedule
     * page.
     */
    private String firstWeek = "";
    private String secondWeek ="";
    private String thirdWeek = "";
    private String fourWeek = "";
    /**
     * Index of the visible week page, used by onEvent to decide whether a newly received label
     * must be shown right away.
     */
    private int currentPosition = 0;
    /**
     * Chosen consultation date and schedule slot, set by setPhone and passed to the pay screen;
     * settingId -1 means no slot was chosen.
     */
    String zixunDate;
    int settingId = -1;
    /**
     * Each flag gates the while loop of its Runnable: it is set true just before execute and
     * cleared after one request, so the body runs at most once; onDestroy clears it so a queued
     * Runnable that has not started sends nothing.
     */
    private boolean isRun = false;
    private boolean isCommentRun = false;
    /**
     * Next comment page to request, starting at 1; parseCommentData increments it only when a page
     * returns items, so a failed or empty page is requested again on the next tap.
     */
    private int pageIndex = 1;
    private int expertId = -1;
    /**
     * Launch-time service id and name, restored by useCopyExpert after serviceId or serviceName
     * has been changed.
     */
    public int copyServiceId = -1;
    private InquiryTimeAdapter mAdapter = null;
    /**
     * Every comment received so far; it is emptied when page 1 is parsed again.
     */
    private List<YiwenComment> userCommentList = new ArrayList<>();
    /**
     * 数据展示成功
     */
    private static final int DATA_BACK = 1;
    /**
     * 评论展示成功
     */
    private static final int DATA_COMMENT_BACK = 2;
    /**
     * 关注请求返回
     */
    private static final int FOLLOW_BACK = 3;
    /**
     * 取消关注返回
     */
    private static final int DEL_BACK = 7;
    /**
     * 获取关注返回
     */
    private static final int FOLLOWABLE_DATA_BACK = 5;
    /**
     * SHARE_DATA_BACK carries the app-settings response; SHARE is posted 500 ms after the share
     * dialog opens and only hides the progress bar.
     */
    private static final int SHARE_DATA_BACK = 8;
    private static final int SHARE = 9;
    private LayoutInflater mLayoutInflater;
    private String from = "";
    private String expertName = "";
    private String copyServiceName = "";
    private int screenWidth;
    /**
     * Two beans parsed from the same response, so changes made to expert leave mExpert untouched;
     * useCopyExpert copies price and chat fields back from mExpert.
     */
    private YiwenExpertBean expert = null;
    private YiwenExpertBean  mExpert = null;

    /**
     * Audio URL from the expert bean; when it is empty the music button is hidden and play only
     * shows a toast.
     */
    private String listenUrl = "";
    Player mPlayer = null;
    /**
     * isPlaying is flipped by play and reset by the player's completion listener; isTalking is set
     * by the phone-state receiver so onResume does not restart audio during a call; isFirstPlay
     * selects play() over resume() on the first tap.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean isFirstPlay = true;

    private BroadcastReceiverMgr mBroadcastReceiver;
    private List<Fragment> mList = new ArrayList<>();
    /**
     * Consultation type from the launch intent, -1 when absent.
     */
    private int constationType = -1;
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_home);
        MobclickAgent.onEvent(this, "OpenExpertDetail");
        // Registered here and unregistered in onDestroy; events arrive in onEvent.
        EventBus.getDefault().register(this);
        getIntentData();
        setTitleText(serviceName+"-"+expertName);
        mLayoutInflater = LayoutInflater.from(this);
        screenWidth = UnitConverterUtils.getDeviceWidth(this);
        initReceiver();
        initView();
        getData();
        getCommentList();
    }

    /**
     * Pauses the audio when a call comes in and resumes it after the call ends, but only if it was
     * playing; isTalking records that a call is active.
     */
    private void initReceiver() {
        mBroadcastReceiver = new BroadcastReceiverMgr() {
            @Override
            protected void talkFinish() {
                isTalking = false;
                if (mPlayer != null && isPlaying)
                    mPlayer.resume();
            }

            @Override
            protected void talking() {
                isTalking = true;
            }

            @Override
            public void callComing() {
                isTalking = true;
                if (mPlayer != null && isPlaying)
                    mPlayer.pause();
            }
        };
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("android.intent.action.PHONE_STATE");
        // Uses the highest priority so this receiver is ordered ahead of others for phone-state
        // broadcasts.
        filter_dynamic.setPriority(Integer.MAX_VALUE);
        // Unregistered in onDestroy when mBroadcastReceiver is not null.
        registerReceiver(mBroadcastReceiver, filter_dynamic);
    }

    /**
     * Requests page pageIndex with 10 comments per page; the "more" button calls this again, and
     * parseCommentData hides the progress bar shown here.
     */
    private void getCommentList() {
        if (CheckNet.isNetworkConnected(this)) {
            isCommentRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    /**
     * Starts the expert detail request; unlike getCommentList it does not show the progress bar
     * itself, and parseData hides it when the result arrives.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Binds views and click listeners, sizes the two banner images from the screen width, sets up
     * the comment list and the week pager, then applies schedule visibility for the current
     * service.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this,R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_kefu).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
        tvFair2 = (TextView) ViewUtls.find(this, R.id.tv_fair2);
        tvFair2.setVisibility(View.GONE);
        ivExpert = (ImageView) ViewUtls.find(this, R.id.iv_expert);
        iv_rank = (ImageView) ViewUtls.find(this,R.id.iv_rank);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        // Logo height is width / 2.1 truncated to int; for a 1080 px wide screen it is (int)
        // 514.28 = 514 px.
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        layoutParams.width = UnitConverterUtils.getDeviceWidth(this);
        layoutParams.height = (int) (layoutParams.width / 2.1);
        ivLogo.setLayoutParams(layoutParams);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvYear = (TextView) ViewUtls.find(this, R.id.tv_year);
        tvManyi = (TextView) ViewUtls.find(this, R.id.tv_manyi);
        tvGuanzhu = (TextView) ViewUtls.find(this, R.id.tv_guanzhu);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
        tabLayout = (TabLayout) ViewUtls.find(this, R.id.tablayout);
        viewPager = (ViewPager) ViewUtls.find(this, R.id.viewpager);
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recycleview);
        ll_detail = (LinearLayout) ViewUtls.find(this, R.id.ll_detail);
        ivAd = (ImageView) ViewUtls.find(this, R.id.iv_ad);
        // Ad width is the screen width minus 32 dp and height is width / 4.7; at 1080 px and
        // density 3 that is 1080 - 96 = 984 px wide and (int) 209.36 = 209 px high.
        ViewGroup.LayoutParams layoutParams1 = ivAd.getLayoutParams();
        layoutParams1.width = UnitConverterUtils.getDeviceWidth(this) - UnitConverterUtils.dip2px(this, 32);
        layoutParams1.height = (int) (layoutParams1.width / 4.7);
        ivAd.setLayoutParams(layoutParams1);
        tvTip = (TextView) ViewUtls.find(this, R.id.tv_tip);
        tvTip.setOnClickListener(this);
        ViewUtls.find(this,R.id.fl_tip).setOnClickListener(this);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        tvDes3 = (TextView) ViewUtls.find(this, R.id.tv_des3);
        tvDes4 = (TextView) ViewUtls.find(this, R.id.tv_des4);
        tvDes5 = (TextView) ViewUtls.find(this, R.id.tv_des5);
        tvDes6 = (TextView) ViewUtls.find(this, R.id.tv_des6);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tv_count = (TextView) ViewUtls.find(this, R.id.tv_count);
        tv_zhuanye = (TextView) ViewUtls.find(this, R.id.tv_zhuanye);

        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        ViewUtls.find(this, R.id.tv_zhuye).setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        iv_rank.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivExpert.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_music).setOnClickListener(this);
        initRecyclerview();
        // Comment adapter; parseCommentData fills it with addItem for page 1 and addMoreItem after
        // that.
        mAdapter2 = new KoubeiAdapter(this);
        recyclerView.setAdapter(mAdapter2);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        view_Pager = (WrapContentHeightViewPagerWithSlide) ViewUtls.find(this, R.id.view_pager);
        tvLastWeek = (TextView) ViewUtls.find(this, R.id.tv_last_week);
        tvNextWeek = (TextView) ViewUtls.find(this, R.id.tv_next_week);
        ViewUtls.find(this, R.id.tv_last_week).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_next_week).setOnClickListener(this);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        initFragment();
        // An offscreen limit of 4 keeps all four week pages alive, and page changes come from the
        // week buttons through setCurrentItem.
        view_Pager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments, null));
        view_Pager.setOffscreenPageLimit(4);
        view_Pager.setSlide(false);
        view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps addDays and currentPosition in step with the page, then shows the cached
                // label for that week; a label stays empty until onEvent has delivered it.
                addDays = position * 7;
                currentPosition = position;
                switch (position) {
                    case 0:
                        tvTime.setText(firstWeek);
                        break;
                    case 1:
                        tvTime.setText(secondWeek);
                        break;
                    case 2:
                        tvTime.setText(thirdWeek);
                        break;
                    case 3:
                        tvTime.setText(fourWeek);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showSetTime();
    }

    /**
     * Hides the schedule pager, its header and the set-time label for service ids 75, 63, 49 and
     * 50 or when constationType is 2, and shows them otherwise; setExpert calls it again after the
     * expert changes.
     */
    private void showSetTime() {
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            view_Pager.setVisibility(View.GONE);
            ViewUtls.find(ExpertHomeActivity.this, R.id.rl_content3).setVisibility(View.GONE);
            ViewUtls.find(ExpertHomeActivity.this, R.id.tv_set).setVisibility(View.GONE);
        } else if (constationType == 2) {
            view_Pager.setVisibility(View.GONE);
            ViewUtls.find(ExpertHomeActivity.this, R.id.rl_content3).setVisibility(View.GONE);
            ViewUtls.find(ExpertHomeActivity.this, R.id.tv_set).setVisibility(View.GONE);
        } else {
            view_Pager.setVisibility(View.VISIBLE);
            ViewUtls.find(ExpertHomeActivity.this, R.id.rl_content3).setVisibility(View.VISIBLE);
            ViewUtls.find(ExpertHomeActivity.this, R.id.tv_set).setVisibility(View.VISIBLE);

        }
    }


    /**
     * The offsets 0, 7, 14 and 21 match the addDays values, and onEvent divides the offset back by
     * 7 to find the page a label belongs to.
     */
    private void initFragment() {
        fragment1 = SettingDayFragment.newInstance(expertId, 0);
        fragment2 = SettingDayFragment.newInstance(expertId, 7);
        fragment3 = SettingDayFragment.newInstance(expertId, 14);
        fragment4 = SettingDayFragment.newInstance(expertId, 21);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
    }

    private void initRecyclerview() {
        // Turns off focus and nested scrolling so the list does not take focus and scrolls with
        // its parent instead of by itself.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Missing int extras fall back to -1 and missing string extras give null; serviceId and
     * serviceName are also copied so useCopyExpert can restore them.
     */
    private void getIntentData() {
        expertId = getIntent().getIntExtra(EXPERT_ID, -1);
        serviceId = getIntent().getIntExtra(SERVICE_ID, -1);
        copyServiceId = getIntent().getIntExtra(SERVICE_ID, -1);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        copyServiceName = getIntent().getStringExtra(SERVICE_NAME);
        expertName = getIntent().getStringExtra(EXPERT_NAME);
        from = getIntent().getStringExtra(FROM);
        constationType = getIntent().getIntExtra(CONSTATION_TYPE, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.activity_return01:
                finish();
                break;
            // tv_confirm and tv_next come from the choice sheet; the sheet is closed before the
            // bind-phone dialog or the pay screen opens.
            case R.id.tv_confirm://立即选择/确认
            case R.id.tv_next:
                MobclickAgent.onEvent(this, "yiwen_all_expert_list_total_next_click");
                // The analytics event name is the caller's from value with a suffix appended, or a
                // fixed name when from is null or empty.
                if (from != null && !"".equals(from)) {
                    MobclickAgent.onEvent(this, from + "next");
                } else
                    MobclickAgent.onEvent(this, "yiwen_home_other_list_next");
                if (UserUtils.isLanded(this)) {
                    if (bottomDialog != null && bottomDialog.isShow())
                        bottomDialog.dismiss();
                    // isMobileEffective must be 1 to proceed; it is refreshed in onResume, and any
                    // other value opens the bind-phone dialog instead.
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        goToWanshanActivity();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_zixun:
                MobclickAgent.onEvent(this, "yiwen_all_expert_list_total_confirm_click");
                if (from != null && !"".equals(from)) {
                    MobclickAgent.onEvent(this, from + "zixun");
                } else
                    MobclickAgent.onEvent(this, "yiwen_home_other_list_zixun");
                if (UserUtils.isLanded(this)) {
                    // Read again here so a phone bound since the last onResume is counted.
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        // When the launch fixed a consultation type, the sheet is skipped and the
                        // pay screen opens directly.
                        if (constationType != -1)
                            goToWanshanActivity();
                        else
                            showZixunChoose();
                    }

                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_zhuye:
            case R.id.iv_expert:
                goToZhuye();
                break;
            case R.id.tv_guanzhu:
                // sendFollow follows or unfollows depending on isFollowExpert; login and a bound
                // phone are required first.
                if (UserUtils.isLanded(this)) {
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        sendFollow();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_kefu:
                Constant.opeKefu(this);
                break;
            case R.id.iv_music:
                play();
                break;
            case R.id.iv_rank:
                MobclickAgent.onEvent(this,"Click_expert_rank");
                startActivity(new Intent(this, ExpertStarRankActivity.class));
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_more:
                getCommentList();
                break;
            case R.id.tv_tip:
            case R.id.fl_tip:
                // The tip dialog opens only for five- and six-star experts, for whom parseData
                // sets isFive.
                if (isFive) {
                    showTips("提示：通话前10分钟专家推算你的过去，验证你的信息是否准确，若推算不准可立即结束通话并联系客服申请全额退款；如10分钟后通话继续，此订单将不可退款（取名类订单除外）");
                }
                break;
            case R.id.tv_last_week:
                // Moves back one week: from offset 14 it becomes 7 and page 1 is shown; at offset
                // 0 it returns early, and reaching 0 greys the button.
                if (addDays == 0)
                    return;
                tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                addDays = addDays - 7;
                if (addDays == 0) {
                    tvLastWeek.setTextColor(Color.parseColor("#909090"));
                } else {
                    tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                view_Pager.setCurrentItem(addDays / 7, true);
                break;
            case R.id.tv_next_week:
                MobclickAgent.onEvent(this, "yiwen_place_order_next_week_click");
                // Moves forward one week: from offset 14 it becomes 21, page 3 is shown and the
                // button greys; at 21 it returns early.
                if (addDays == 21)
                    return;
                tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                addDays = addDays + 7;
                if (addDays == 21) {
                    tvNextWeek.setTextColor(Color.parseColor("#909090"));
                } else {
                    tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                view_Pager.setCurrentItem(addDays / 7, true);
                break;
            case R.id.activity_share:
                // An empty shareUrl means the app settings are not loaded yet, so they are fetched
                // and parseShareData opens the share dialog; later taps reuse the cached URL and
                // text.
                if("".equals(shareUrl)){
                    if (CheckNet.isNetworkConnected(this)) {
                        isShareRun = true;
                        setProgressVisibility(View.VISIBLE);
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    } else {
                        ToastUtil.showShortToast("请设置网络连接");
                    }
                }else{
                    setProgressVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
        }
    }

    /**
     * The dialog and its text are built on the first call only; later calls show the same dialog
     * again.
     */
    private void showTips(String msg) {
        if (dialog == null) {
            View view = View.inflate(this, R.layout.dialog_scribe, null);
            TextView tvMsg = (TextView) ViewUtls.find(view,R.id.message);
            TextView tvTitle =  (TextView) ViewUtls.find(view,R.id.title);
            tvTitle.setText("提示");
            tvMsg.setText(msg);
            ViewUtls.find(view,R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * Opens the support web page with the member id when logged in, or the device IP address
     * otherwise; the price is added to the query only when the expert bean is loaded.
     */
    private void gotoKefu() {
        MobclickAgent.onEvent(this, "yiwen_place_order_kefu_click");
        String ipAddress = IpGetUtil.getIPAddress(this);
        Intent intent = new Intent(this, KeFuWebViewActivity.class);
        String id = "";
        if (UserUtils.isLanded(this)) {
            id = UserUtils.getMemberId(this);
        } else {
            id = IpGetUtil.getIPAddress(this);
        }
        intent.putExtra("url_str", expert == null ? "http://http://service.example//YiWenServiceOrder/Make53ChatTempPage_UserClickLog/?u_cust_id=" + id + "&u_cust_name=AndroidApp&expertId=" + expertId + "&serviceId=" + serviceId + "&ipAddress=" + ipAddress + "&fr=AndroidApp" : "http:///service.example/YiWenServiceOrder/Make53ChatTempPage_UserClickLog/?u_cust_id=" + id + "&u_cust_name=AndroidApp&expertId=" + expertId + "&serviceId=" + serviceId + "&price=" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "&ipAddress=" + ipAddress + "&fr=AndroidApp");
        intent.putExtra("titleReturnAnway", true);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * isFollowExpert decides whether this follows or unfollows; the flag and label change only
     * when parseFollowData or delParseData sees an ok status.
     */
    private void sendFollow() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            if (!isFollowExpert) {
                MobclickAgent.onEvent(this, "follow_expert");
                isFollow = true;
                ThreadPoolManager.getsInstance().execute(followRun);
            } else {
                MobclickAgent.onEvent(this, "cancel_follow_expert");
                isDelRun = true;
                ThreadPoolManager.getsInstance().execute(delRun);
            }
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Offers only a button that opens phone binding with type 0; the dialog can still be dismissed
     * without binding.
     */
    private void showBindPhoneDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ExpertHomeActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    /**
     * Online chat (constationType 2) requires a loaded expert that supports chat. The intention
     * log is sent before the pay screen opens.
     */
    private void goToWanshanActivity() {
        if(constationType == 2 && (expert == null || !expert.isChat())) {
            ToastUtil.showShortToast("该服务暂未开通在线聊天");
            return;
        }
        addUserPhoneIntention();
        Intent intent = new Intent(this, PhoneChatPayActivity.class);
        // Both branches give the pay screen 1 for chat and 0 for phone: with constationType -1,
        // chatType 0 gives 1; otherwise constationType 1 gives 0 and any other value gives 1.
        if (constationType == -1)
            intent.putExtra("consultationType", chatType == 0 ? 1 : 0);
        else
            intent.putExtra("consultationType", constationType != 1 ? 1 : 0);
        intent.putExtra("expertInfo", expert);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        // zixunDate may be null and settingId -1 when no slot was picked through setPhone.
        intent.putExtra("zixunDate", zixunDate);
        intent.putExtra("settingid", settingId);
        // The same four service ids that hide the schedule in showSetTime set this flag for the
        // pay screen.
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50)
            intent.putExtra("isWenziCase", true);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Choice sheet and its view, created once by showZixunChoose and reused; onBackPressed and the
     * next button close it.
     */
    private BottomDialog bottomDialog = null;
    View bottomview = null;


    /**
     * Opens the expert's main page for the current service, always with consultation type -1; the
     * analytics event depends on whether from equals the super-star list key.
     */
    private void goToZhuye() {
        if ("yiwen_star_list_super_".equals(from)) {
            MobclickAgent.onEvent(this, "yiwen_star_list_super_to_expert_main_click");
        } else {
            MobclickAgent.onEvent(this, "yiwen_expert_order_to_expert_main");
        }
        Intent intent = new Intent(this, ExpertMainActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(SERVICE_NAME, serviceName);
        intent.putExtra(CONSTATION_TYPE, -1);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Creates the sheet on first use only, but initZixun runs on every call so prices and the
     * check mark follow the current expert and chatType.
     */
    private void showZixunChoose() {
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            bottomview = mLayoutInflater.inflate(R.layout.layout_yiwen_zixun_choose, null);
            bottomDialog.setView(bottomview);
        }
        initZixun(bottomview);
        bottomDialog.show();
    }

    /**
     * Binds an alternative sheet layout in which two option tiles, each at least half of the
     * screen width minus 64 dp wide, switch chatType and swap backgrounds; at 1080 px and density
     * 3 each is at least (1080 - 192) / 2 = 444 px.
     */
    private void initZixun2(View bottomview) {
        TabLayout tabLayoutView = (TabLayout) ViewUtls.find(bottomview, R.id.tablayout);
        ViewPager viewPager = (ViewPager) ViewUtls.find(bottomview, R.id.viewpager);
        RelativeLayout rlChat = (RelativeLayout) ViewUtls.find(bottomview, R.id.rl_chat);
        RelativeLayout rlPhone = (RelativeLayout) ViewUtls.find(bottomview, R.id.rl_phone);
        rlChat.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 64)) / 2);
        rlPhone.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 64)) / 2);
        rlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlChat.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rlPhone.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType = 0;
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPhone.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rlChat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType = 1;
            }
        });
        TextView tvNext = (TextView) ViewUtls.find(bottomview, R.id.tv_next);
        tvNext.setOnClickListener(this);
    }

    private void initZixun(View bottomview) {
        RelativeLayout rlLeft = (RelativeLayout) ViewUtls.find(bottomview, R.id.rl_left);
        RelativeLayout rlRight = (RelativeLayout) ViewUtls.find(bottomview, R.id.rl_right);
        final ImageView ivChat = (ImageView) ViewUtls.find(bottomview, R.id.iv_online);
        final ImageView ivBg = (ImageView) ViewUtls.find(bottomview,R.id.image2);
        final ImageView ivPhone = (ImageView) ViewUtls.find(bottomview, R.id.iv_phone);
        final TextView tvChatFair = (TextView) ViewUtls.find(bottomview, R.id.tv_chat_fair);
        final TextView tvPhoneFair = (TextView) ViewUtls.find(bottomview, R.id.tv_phone_fair);
        final TextView tvTypeLabel = (TextView) ViewUtls.find(bottomview,R.id.text2);
        final TextView tvPhoneDes = (TextView) ViewUtls.find(bottomview,R.id.tv_phone_des);
        // For these four service ids the phone option is relabelled with text-plan wording and
        // image; every other service shows the phone wording.
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
           tvTypeLabel.setText("文字方案");
            tvPhoneFair.setText("文字方案");
            ivBg.setBackgroundResource(R.mipmap.ic_wenzi);
            tvPhoneDes.setText("专家提供文字方案，取到满意为止");
        }else {
            tvTypeLabel.setText("电话咨询");
            tvPhoneFair.setText("电话咨询");
            ivBg.setBackgroundResource(R.mipmap.ic_phone);
            tvPhoneDes.setText("便捷的一对一专家电话咨询");
        }

        // Without a loaded expert the labels keep their default text and the chat tile keeps its
        // layout visibility.
        if (expert != null) {
            // Builds a label like "￥200元/次/" followed by the consult hour, with the price passed
            // through DoubleUtil.clearXiaoshu.
            StringBuffer phoneFair = new StringBuffer().append("￥").append(DoubleUtil.clearXiaoshu(expert.getPrice() + "")).append("元/次/").append(expert.getConsultHour());
            if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
                tvPhoneFair.setText(new StringBuffer().append("￥").append(DoubleUtil.clearXiaoshu(expert.getPrice() + "")).append("元/次/").append("文字方案").toString());
            }else {
                tvPhoneFair.setText(phoneFair.toString());
            }
            // The chat tile is shown only for experts whose bean reports chat, with the chat price
            // and chat hours as its label.
            if (expert.isChat()){
                rlLeft.setVisibility(View.VISIBLE);
                StringBuffer chatFair = new StringBuffer().append("￥").append(DoubleUtil.clearXiaoshu(expert.getChatPrice() + "")).append("元/次/").append(DoubleUtil.clearXiaoshu(expert.getChatTimeHour() + "") + "小时");
                tvChatFair.setText(chatFair.toString());
            }else {
                rlLeft.setVisibility(View.GONE);
            }
        }
        final TextView tvConfirm = (TextView) ViewUtls.find(bottomview, R.id.tv_confirm);
        // The check mark follows the current chatType, which parseData and setPhone may have set
        // before the sheet opens.
        if (chatType == 0) {
            ivChat.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
        } else {
            ivChat.setVisibility(View.GONE);
            ivPhone.setVisibility(View.VISIBLE);
        }
        // The tiles only change chatType and the check mark; the confirm button calls onClick,
        // which proceeds to goToWanshanActivity.
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType = 0;
                ivChat.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.GONE);
            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType = 1;
                ivChat.setVisibility(View.GONE);
                ivPhone.setVisibility(View.VISIBLE);
            }
        });
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Toggles playback: the first start calls play() and later starts call resume(); isPlaying is
     * flipped at the end, and the completion listener set in parseData clears it when the track
     * ends.
     */
    private void play() {
        if (listenUrl == null || "".equals(listenUrl)) {
            ToastUtil.showShortToast("暂无60秒服务心声");
            return;
        }
        if (isPlaying) {
            if (mPlayer != null && isPlaying) {
                mPlayer.pause();
            }
        } else {
            // A player is normally created in parseData; this creates one only if none exists yet.
            if (mPlayer == null) {
                mPlayer = new Player(listenUrl);
            }
            if (isFirstPlay) {
                mPlayer.play();
                isFirstPlay = false;
            } else {
                mPlayer.resume();
            }
        }
        isPlaying = !isPlaying;
    }

    /**
     * The XML response is converted to JSON; the server's ReturnMsg is toasted first, and only an
     * ok Status clears isFollowExpert and resets the label, so a failed status shows two toasts.
     */
    private void delParseData(String delResult) {
        setProgressVisibility(View.GONE);
        if (delResult == null) {
            ToastUtil.showShortToast("取消关注失败");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(delResult);
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.getString("Status");
            String returnMsg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(returnMsg);
            if ("ok".equals(status)) {
                isFollowExpert = false;
                tvGuanzhu.setText("关注");
            } else {
                ToastUtil.showShortToast("取消关注失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
        }
    }

    /**
     * The settings arrive as a JSON array, and the share URL and text are taken from positions 1
     * and 2; an array that is too short or not parseable throws and lands in the catch, which
     * shows the failure toast.
     */
    private void parseShareData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                List<YiWenShare> shares = new Gson().fromJson(result, new TypeToken<List<YiWenShare>>() {
                }.getType());
                shareUrl = shares.get(1).getSettingValue();
                shareText = shares.get(2).getSettingValue();
                sendShare();
            } else {
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Builds a share dialog whose link carries expertId, serviceId and the URL-encoded service
     * name; the avatar is added as the image unless it equals the empty string, and the progress
     * bar is hidden 500 ms later through the SHARE message.
     */
    private void sendShare() {
        MobclickAgent.onEvent(this, "yiwen_expert_order_detail_share");
        if(utils==null)  utils = new ShareUtils(this);
        // With no expert loaded nothing is shared; the share settings stay cached for the next
        // tap.
        if(expert==null){
            setProgressVisibility(View.GONE);
            return;
        }
        if("".equals(expert.getAvatar())){
            utils.showShareDialog("推荐这个"+expert.getExpertName()+"专家给您，算得很准！",shareText,shareUrl+"/?expertId="+expertId+"&serviceId="+serviceId+"&testType="+Uri.encode(serviceName));
        }else {
            utils.showShareDialog("推荐这个"+expert.getExpertName()+"专家给您，算得很准！",shareText,expert.getAvatar(),shareUrl+"/?expertId="+expertId+"&serviceId="+serviceId+"&testType="+Uri.encode(serviceName));
        }
        Message msg = handler.obtainMessage();
        msg.what = SHARE;
        handler.sendMessageDelayed(msg,500);
    }

    /**
     * Page 1 replaces the list and later pages append; pageIndex advances only after a non-empty
     * page, so with 10 items on page 1 the next "more" tap requests page 2.
     */
    private void parseCommentData(String commentResult){
        setProgressVisibility(View.GONE);
        if (commentResult == null){
            ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
            return;
        }
        try {

            if (pageIndex == 1) {
                if (userCommentList.size() > 0) {
                    // Removing the list from itself empties it before page 1 is added again.
                    userCommentList.removeAll(userCommentList);
                }
            }
            String s = SharedWebServerData.splitXMLToJSon(commentResult);
            JSONObject jsonObject = new JSONObject(s);
            // TotalCount drives the count label, so it can exceed the number of comments loaded so
            // far.
            int totalCount = jsonObject.optInt("TotalCount");
            tv_count.setText("用户评论(" + totalCount + ")");
            JSONArray jsonArray = jsonObject.optJSONArray("CommentList");
            if (jsonArray != null && jsonArray.length() > 0) {
                tvMore.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                List<YiwenComment> userComments = gson.fromJson(jsonArray.toString(), new TypeToken<List<YiwenComment>>() {}.getType());
                userCommentList.addAll(userComments);
                if (pageIndex == 1) {
                    mAdapter2.addItem(userComments);
                } else {
                    mAdapter2.addMoreItem(userComments);
                }
                pageIndex++;
            } else {
                tvMore.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("数据加载失败");
                }
            }
        } catch (Exception e) {
            // A parse error on page 1 hides the more button; on later pages the current list stays
            // as it is.
            if (pageIndex == 1) {
                ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so each parse method called
     * here may update views; every message except SHARE carries the raw response under the
     * "result" key.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data_result = null;
            switch (msg.what){
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case DATA_BACK:
                     data_result = msg.getData().getString("result");
                    parseData(data_result);
                    break;
                case SHARE_DATA_BACK:
                    data_result = msg.getData().getString("result");
                    parseShareData(data_result);
                    break;
                case DATA_COMMENT_BACK:
                     data_result = msg.getData().getString("result");
                    parseCommentData(data_result);
                    break;
                case FOLLOW_BACK:
                    data_result = msg.getData().getString("result");
                    parseFollowData(data_result);
                    break;
                case FOLLOWABLE_DATA_BACK:
                    data_result = msg.getData().getString("result");
                    parseFollowableData(data_result);
                    break;
                case DEL_BACK:
                    data_result = msg.getData().getString("result");
                    delParseData(data_result);
                    break;
            }
        }
    };
    /**
     * Phone-binding state read from UserUtils in onResume and on each consult tap; 1 lets order
     * and follow actions proceed.
     */
    private int isMobileEffective;
    /**
     * Index of the matched service inside the current group, reset to -1 by setServiceItem after
     * each group.
     */
    private int choosePosition = -1;
    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                // Requests 10 comments of page pageIndex; the read happens on the worker thread,
                // and the page number is advanced later by parseCommentData on the main thread.
                String commentResult = SharedWebServerData.GetCommentListV2(expertId, 10, pageIndex);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result" , commentResult);
                msg.setData(bundle);
                msg.what=DATA_COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };
    private Runnable dataRun = new Runnable() {
        public void run() {
            while (isRun) {
                // Fetches the expert detail for the launch service, sending the device IP address
                // with the request.
                String dataResult = SharedWebServerData.GetExpertDetailNew_UserClickLog(serviceId, expertId, IpGetUtil.getIPAddress(ExpertHomeActivity.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result" , dataResult);
                msg.setData(bundle);
                msg.what=DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    /**
     * Holder for the custom view of whichever tab was touched last; setTabView and the tab
     * listener replace it on each use.
     */
    private ViewHolder holder;

    /**
     * Parses the detail response into the expert bean and fills the whole page from it: offline
     * state, chat cache, audio, images, intro rows, labels, service tabs, default chat type, star
     * rank and refund tip; any exception only hides the progress bar and leaves the page partly
     * filled.
     */
    private void parseData(String dataResult) {
        if (dataResult == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(dataResult);
            System.out.println(s);
            Gson gson = new Gson();
            expert = gson.fromJson(s, new TypeToken<YiwenExpertBean>() {}.getType());
            mExpert = gson.fromJson(s, new TypeToken<YiwenExpertBean>() {}.getType());
            if (expert != null) {
                // A disabled expert hides the schedule, the service tabs and pagers, the main-page
                // link and share, and turns the consult button grey and unclickable with the
                // offline label.
                if (!expert.isIsEnabled()) {
                    view_Pager.setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.rl_content3).setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.tv_set).setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.tablayout).setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.view_pager).setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.viewpager).setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.tv_zhuye).setVisibility(View.GONE);
                    ivLogo.setClickable(false);
                    ((TextView)ViewUtls.find(ExpertHomeActivity.this, R.id.tv_zixun)).setText("专家已下线");
                    ViewUtls.find(ExpertHomeActivity.this, R.id.tv_zixun).setClickable(false);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.activity_share).setVisibility(View.GONE);
                    ViewUtls.find(ExpertHomeActivity.this, R.id.tv_zixun).setBackgroundColor(getResources().getColor(R.color.qgray));
                }
                // Refreshes the RongIM user cache under the id "expert" plus the expert id so chat
                // screens show the current name and avatar; a null avatar gives a null Uri.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert"+expert.getExpertId(), expert.getExpertName(), expert.getAvatar() == null ? null : Uri.parse(expert.getAvatar())));
                }
                setTitleText(serviceName+"-"+expert.getExpertName());
                listenUrl = expert.getListenUrl();
                if (listenUrl != null && !"".equals(listenUrl)) {
                    // The completion listener clears isPlaying so the next tap starts again
                    // through the resume path, since isFirstPlay is already false.
                    mPlayer = new Player(listenUrl);
                    mPlayer.setListener(new Player.onCompletionListener() {
                        @Override
                        public void complete() {
                            if (mPlayer != null) {
                                isPlaying = false;
                            }
                        }
                    });
                } else {
                    ViewUtls.find(ExpertHomeActivity.this, R.id.iv_music).setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(expert.getExpertShowImg(), ivLogo, options);
                ImageLoader.getInstance().displayImage(expert.getAvatar(), ivExpert, options2);
                // The intro is split on the letter "a" and each non-empty piece becomes its own
                // row; "xaay" gives "x", "" and "y", so two rows are added.
                String[] split = expert.getAppIntro().split("a");
                for (String des : split) {
                    if (des != null && !"".equals(des)) {
                        LayoutInflater layoutInflater = getLayoutInflater();
                        View view = LayoutInflater.from(this).inflate(R.layout.item_inquiry_intro, null);
                        TextView textView = (TextView) ViewUtls.find(view,R.id.text);
                        textView.setText(des);
                        ll_detail.addView(view);
                    }
                }
                // The name comes from the launch extra, not from the bean; tvManyi receives the
                // price and tvYear the satisfaction rate.
                tvName.setText(expertName);
                tvType.setText("擅长：" + expert.getExpertIn());
                tv_zhuanye.setText(expert.getEmpYear() + "年行业经验");
                tvManyi.setText("价格：" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元");
                tvYear.setText("满意率：" + expert.getGoodPecent());
                tvFair.setText(DoubleUtil.clearXiaoshu(expert.getPrice() + ""));
                tvFair2.setText("收费：" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元" + "\n沟通方式：");
                if (expert.isChat()) {
                    tvFair2.append("在线聊天（36小时）或电话咨询（60分钟）");
                } else {
                    tvFair2.append("电话咨询（60分钟）");
                }
                tvDes2.setText(expert.getExplain());
                tvDes3.setText(expert.getPhoneServiceContent());
                tvDes4.setText(expert.getProDesc());
                tvDes5.setText(expert.getEffDesc());
                tvDes6.setText(expert.getUserDesc());
                ViewUtls.find(ExpertHomeActivity.this, R.id.rl_content).setVisibility(View.VISIBLE);
                itemList = expert.getExpertItemList();
                // Service tabs are built only for enabled experts: constationType 2 uses the
                // online item list and every other value the regular list, and setServiceItem
                // fills titles and fragmentList in step.
                if (expert.isIsEnabled()) {
                    if (constationType != 2) {
                        if (expert.getExpertItemList() != null) {
                            for (int i = 0; i < expert.getExpertItemList().size(); i++) {
                                setServiceItem(i, expert.getExpertItemList().get(i));
                            }
                            if (expert.getExpertItemList().size()>0) {
                                // The adapter, tabs and starting page are set only when at least
                                // one group exists; pager_index points at the group that contains
                                // serviceId, or 0.
                                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragmentList, null));
                                viewPager.setOffscreenPageLimit(titles.size());
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.setCurrentItem(pager_index);
                                setTabView();
                            }
                        }
                    } else {
                        if (expert.getExpertItemOnlineList() != null) {
                            for (int i = 0; i < expert.getExpertItemOnlineList().size(); i++) {
                                setServiceItem(i, expert.getExpertItemOnlineList().get(i));
                            }
                            if(expert.getExpertItemOnlineList().size()>0) {
                                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragmentList, null));
                                viewPager.setOffscreenPageLimit(titles.size());
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.setCurrentItem(pager_index);
                                setTabView();
                            }
                        }
                    }
                }
                // The bean's chat flag sets the default choice in the sheet: chat-capable experts
                // start on chat (0), others on phone (1).
                if (expert.isIsChat()) {
                    chatType = 0;
                } else {
                    chatType = 1;
                }
                // The star label picks the rank icon and ad image; six- and five-star experts use
                // the other ad and set isFive, and six-star also hides two help views.
                if ("六星".equals(expert.getExpertStar())) {
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_six));
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fc, ivAd, options3);
                    ViewUtls.find(this,R.id.iv_ask).setVisibility(View.GONE);
                    ViewUtls.find(this,R.id.ll_ts).setVisibility(View.GONE);
                    isFive = true;
                }else if ("五星".equals(expert.getExpertStar())) {
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_five));
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fc, ivAd, options3);
                    isFive = true;
                } else if ("四星".equals(expert.getExpertStar())) {
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_four));
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fb, ivAd, options3);
                } else if ("三星".equals(expert.getExpertStar())) {
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_three));
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fb, ivAd, options3);
                } else {
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_new));
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fb, ivAd, options3);
                }
                // With isFive the tip shows a 10-minute span in red and the tip dialog becomes
                // available; otherwise it shows a 36-hour span in brown and its compound drawables
                // are removed.
                if (isFive) {
                    tvTip.setText("前");
                    SpannableString msp = new SpannableString("10分钟");
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3f47")), 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTip.append(msp);
                    tvTip.append("推断过去不准可全额退款");
                } else {
                    tvTip.setText("订单结束后");
                    tvTip.setCompoundDrawables(null,null,null,null);

                    SpannableString msp = new SpannableString("36小时");
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#a87643")), 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTip.append(msp);
                    tvTip.append("内可提供文字补充解答");
                }
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Adds one tab title and one fragment per non-null group, so titles and fragmentList keep
     * matching indexes; if group 2 holds serviceId at position 3, that item gets isChoose, the
     * fragment receives 3 and pager_index becomes 2.
     */
    private void setServiceItem(int i,YiwenExpertBean.ExpertItemListBean itemListBean){
        if(itemListBean!=null){
            titles.add(itemListBean.getParentName());
            for(int j=0;j<itemListBean.getExpertServiceList().size();j++){
                // When several items match, the last index wins, and a match in a later group
                // replaces pager_index.
                if(itemListBean.getExpertServiceList().get(j).getServiceId() == serviceId){
                    itemListBean.getExpertServiceList().get(j).isChoose=true;
                    choosePosition=j;
                    pager_index = i;
                }
            }
            ServiceTypeFragment fragment = ServiceTypeFragment.newInstance(itemListBean.getExpertServiceList(),expert.getPhoneServiceContent(),itemListBean.getParentName(),choosePosition);
            // Cleared so the next group's fragment starts without a selection unless it has its
            // own match.
            choosePosition = -1;
            fragmentList.add(fragment);
        }

    }

    private boolean isShareRun = false;
    /**
     * Share link and text from the app settings, empty until parseShareData has run once.
     */
    String shareUrl = "";
    String shareText = "";
    ShareUtils utils=null;
    private boolean isGetExpertSettingRun = false;
    /**
     * True for five- and six-star experts; enables the tip dialog and selects the refund wording.
     */
    private boolean isFive = false;
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun){
            // Fetches the app settings from which parseShareData reads the share URL and text.
            String noticeResult = SharedWebServerData.getAppSettingsNew();
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result" , noticeResult);
            msg.setData(bundle);
            msg.what=SHARE_DATA_BACK;
            handler.sendMessage(msg);
            isShareRun = false;
            }
        }
    };


    /**
     * An ok Status sets the followed label and flag; any other status toasts the server's
     * ReturnMsg, and a null response only hides the progress bar.
     */
    private void parseFollowData(String followResult) {
        setProgressVisibility(View.GONE);
        if (followResult == null)
            return;
        try {
            String s = SharedWebServerData.splitXMLToJSon(followResult);
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.getString("Status");
            if ("ok".equals(status)) {
                tvGuanzhu.setText("已关注");
                isFollowExpert = true;
                ToastUtil.showShortToast("关注成功！");
            } else {
                ToastUtil.showShortToast(jsonObject.getString("ReturnMsg"));
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("关注失败");
        }
    }



    /**
     * IsFollow is compared as the string "true"; parse errors are ignored and leave the label and
     * flag as they were.
     */
    private void parseFollowableData(String followableResult) {
        if (followableResult == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(followableResult);
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.getString("IsFollow");
            if ("true".equals(status)) {
                tvGuanzhu.setText("已关注");
                isFollowExpert = true;
            } else {
                tvGuanzhu.setText("关注");
                isFollowExpert = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是否关注专家
     */
    private boolean isFollowExpert = false;
    private boolean isFollowRun = false;
    private Runnable followableRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                // Runs on each onResume while logged in, with a fixed "0" as the second argument,
                // so the label matches the server after returning from other screens.
                String followResult = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(ExpertHomeActivity.this), "0", expertId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result" , followResult);
                msg.setData(bundle);
                msg.what=FOLLOWABLE_DATA_BACK;
                handler.sendMessage(msg);
                isFollowRun = false;
            }
        }
    };
    private boolean isDelRun = false;
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                // Cancels the follow for the logged-in member and this expert; the result goes to
                // delParseData.
                String delResult =SharedWebServerData.cancleFollowExpertInExpertMain(UserUtils.getMemberId(ExpertHomeActivity.this),expertId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", delResult);
                msg.setData(bundle);
                msg.what = DEL_BACK;
                handler.sendMessage(msg);
                isDelRun = false;
            }
        }
    };

    private boolean isFollow = false;
    /**
     * Mobile number read from the login preferences on each request, keeping the previous value
     * when none is stored.
     */
    private String phone = "";
    private Runnable followRun = new Runnable() {
        @Override
        public void run() {
            while (isFollow) {
                phone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile",phone);
                // Sends the follow request with the member id, phone and IP address; the result is
                // handled by parseFollowData.
                String followResult = SharedWebServerData.FollowExpert_UserClickLog("0", expertId + "", UserUtils.getMemberId(ExpertHomeActivity.this), phone, "0", IpGetUtil.getIPAddress(ExpertHomeActivity.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result" , followResult);
                msg.setData(bundle);
                msg.what=FOLLOW_BACK;
                handler.sendMessage(msg);
                isFollow = false;
            }
        }
    };

    @Override
    protected void  onResume(){
        // Refreshed on every resume so a login or phone binding done on another screen takes
        // effect here.
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        if (UserUtils.isLanded(this)) {
            isFollowRun = true;
            ThreadPoolManager.getsInstance().execute(followableRun);
        }else {
            // Logged-out users get the label from the local flag, since no status request is sent.
            if (isFollowExpert) {
                tvGuanzhu.setText("已关注");
            } else {
                tvGuanzhu.setText("关注");
            }
        }
        // Resumes audio that was playing before onPause unless a phone call is active.
        if (mPlayer != null && isPlaying && !isTalking) {
            mPlayer.resume();
        }
        // Closes any share dialog left open when returning from the share target.
        if(utils!=null)  utils.hideShareDialog();
        MobclickAgent.onPageStart("OpenExpertDetail");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // isPlaying stays true here so onResume can continue the track.
        if (mPlayer != null && isPlaying) {
            mPlayer.pause();
        }
        MobclickAgent.onPageEnd("OpenExpertDetail");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        if (bottomDialog != null && bottomDialog.isShow()) {
            bottomDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Flags are cleared before the Runnables are cancelled so a task that has not started yet
        // skips its request; pending handler messages are removed and the receiver and player are
        // released.
        isCommentRun = false;
        isRun = false;
        isFollow = false;
        isDelRun = false;
        isFollowRun = false;
        isShareRun = false;
        isGetExpertSettingRun = false;
        isAddUserPhoneIntention = false;
        ThreadPoolManager.getsInstance().cancel(dataSettingRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(followRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        ThreadPoolManager.getsInstance().cancel(addUserPhoneIntentionRun);
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
        if (mPlayer != null)
            mPlayer.release();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String str) {
        if (Constant.ORDER_LIST_FINISH.equals(str)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }else if(str.contains("yiwen_settingdayfragment,")) {
            // The event format is "yiwen_settingdayfragment,<label>,<offset>"; for offset 14, 14 /
            // 7 = 2, so thirdWeek becomes "< label >" and is shown at once if page 2 is visible.
            String[] s = str.split(",");
            if (s.length >= 3) {
                String s1 = s[2];
                // A non-numeric offset makes Integer.valueOf throw, and an offset outside 0 to 27
                // matches no case and is ignored.
                int i = Integer.valueOf(s1) / 7;
                switch (i) {
                    case 0:
                        firstWeek = "< " + s[1] + " >";
                        if (currentPosition == 0)
                            tvTime.setText(firstWeek);
                        break;
                    case 1:
                        secondWeek = "< " + s[1] + " >";
                        if (currentPosition == 1)
                            tvTime.setText(secondWeek);
                        break;
                    case 2:
                        thirdWeek = "< " + s[1] + " >";
                        if (currentPosition == 2)
                            tvTime.setText(thirdWeek);
                        break;
                    case 3:
                        fourWeek = "< " + s[1] + " >";
                        if (currentPosition == 3)
                            tvTime.setText(fourWeek);
                        break;
                }
            }
        }else {
            if (titles == null)
                return;
            // The tab whose "ServiceTypeFragment." plus title equals the event restores the page
            // title, and the fragment of every other tab is told to resize.
            for(int i=0;i<titles.size();i++) {
                if (("ServiceTypeFragment." + titles.get(i)).equals(str)) {
                    setTitleText(serviceName+"-"+expertName);
                } else {
                    ((ServiceTypeFragment) fragmentList.get(i)).resize();
                }
            }
        }
    }

    private static final int GET_SETTING_BACK =16;

    /**
     * Fetches the expert's setting list and posts it under GET_SETTING_BACK; its flag is cleared
     * in onDestroy along with the others.
     */
    private Runnable dataSettingRun = new Runnable() {
        @Override
        public void run() {
            while (isGetExpertSettingRun) {
                String noticeResult = SharedWebServerData.getExpertSettingList(expertId+"");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result" , noticeResult);
                msg.setData(bundle);
                msg.what= GET_SETTING_BACK;
                handler.sendMessage(msg);
                isGetExpertSettingRun = false;
            }
        }
    };


    /**
     * One title per service group in tab order; index i also selects fragmentList entry i and tab
     * i.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Tab index of the group that contains serviceId, found by setServiceItem and selected after
     * the tabs are built.
     */
    int pager_index = 0;

    /**
     * Service groups of the loaded expert, set by parseData.
     */
    ArrayList<YiwenExpertBean.ExpertItemListBean> itemList =new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Image loader options for the logo: a placeholder while loading and on empty or failed URIs,
     * with memory and disk caching.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo)       //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)
            .build();
    /**
     * Avatar options: default head placeholders and rounded corners with a 360-pixel radius.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)       //设置图片加载或解码过程中发生错误显示的图片
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)
            .build();
    /**
     * Options for the ad image, loaded from a drawable resource, with placeholders and no caching.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo)       //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(false)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(false)
            .build();
    /**
     * Finds the name text and indicator image inside a tab's custom view so setTabView and the tab
     * listener can style it.
     */
    class ViewHolder {
        TextView tvTabName;
        ImageView ivTab;

        public ViewHolder(View view){
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            ivTab = (ImageView) view.findViewById(R.id.iv_tab);
        }
    }
    /**
     * Comment list adapter, filled by parseCommentData.
     */
    private KoubeiAdapter mAdapter2;
    public YiwenExpertBean getExpert() {
        return expert;
    }

    /**
     * Replaces the expert bean, refreshes the three price labels and reapplies schedule
     * visibility; the argument must not be null because its price is read at once.
     */
    public void setExpert(YiwenExpertBean expert) {
        this.expert = expert;
        tvManyi.setText("价格：" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元");
        tvFair.setText(DoubleUtil.clearXiaoshu(expert.getPrice() + ""));
        tvFair2.setText("收费：" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元" + "\n沟通方式：");
        if (expert.isChat()) {
            tvFair2.append("在线聊天（36小时）或电话咨询（60分钟）");
        } else {
            tvFair2.append("电话咨询（60分钟）");
        }
        showSetTime();
    }

   /**
    * Copies the chat flag, consult hour, price and chat price back from mExpert, restores the
    * launch service id and name, refreshes title and price labels, and asks each service fragment
    * to update; it needs parseData to have set both beans.
    */
   public void useCopyExpert(){
        expert.setIsChat(mExpert.isIsChat());
       expert.setConsultHour(mExpert.getConsultHour());
       expert.setPrice(mExpert.getPrice());
       expert.setChatPrice(mExpert.getChatPrice());
       serviceId = copyServiceId;
       serviceName = copyServiceName;
       setTitleText(serviceName+"-"+expertName);
       tvManyi.setText("价格：" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元");
       tvFair.setText(DoubleUtil.clearXiaoshu(expert.getPrice() + ""));
       tvFair2.setText("收费：" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元" + "\n沟通方式：");
       if (expert.isChat()) {
           tvFair2.append("在线聊天（36小时）或电话咨询（60分钟）");
       } else {
           tvFair2.append("电话咨询（60分钟）");
       }
     for(int i=0;i<titles.size();i++) {
           ((ServiceTypeFragment) fragmentList.get(i)).changeStutas();
       }
   }

    /**
     * Stores the chosen date and slot; with a real slot it forces phone mode and opens the choice
     * sheet for chat-capable experts or the pay screen otherwise; expert must be loaded when
     * settingId is not -1.
     */
    public void setPhone(String zixunDate, int settingId) {
        this.settingId = settingId;
        this.zixunDate = zixunDate;
        if (settingId != -1) {
            chatType = 1;
            if (expert.isChat()) {
                showZixunChoose();
            } else {
                goToWanshanActivity();
            }
        }
    }
    /**
     * Gives every tab the custom layout and marks the pager_index tab as selected, with size 16
     * text and a visible indicator; the listener applies size 16 and the indicator on selection
     * and size 12 without it on unselection.
     */
    private void setTabView(){
        holder=null;
        for(int i =0;i<titles.size();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_with_line);
            holder=new ViewHolder(tab.getCustomView());//tab对象调用getCustomView获取自定义布局
            holder.tvTabName.setText(titles.get(i));//设置name
            if(i==pager_index) {//如果是选中状态
                holder.tvTabName.setSelected(true);//调用TextView的setSelected设置为选中状态。
                holder.ivTab.setVisibility(View.VISIBLE);
                holder.tvTabName.setTextSize(16);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.ivTab.setVisibility(View.VISIBLE);
                holder.tvTabName.setTextSize(16);
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(12);
                holder.ivTab.setVisibility(View.GONE);
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Gates addUserPhoneIntentionRun and is cleared in onDestroy.
     */
    private boolean isAddUserPhoneIntention = false;
    /**
     * Sends the intention log only when a network is available; offline it is skipped without a
     * message and the pay screen opens anyway.
     */
    private void addUserPhoneIntention() {
        if (CheckNet.isNetworkConnected(this)) {
            isAddUserPhoneIntention = true;
            ThreadPoolManager.getsInstance().execute(addUserPhoneIntentionRun);
        }
    }

    private Runnable addUserPhoneIntentionRun = new Runnable() {
        @Override
        public void run() {
            // Uses the same rule as goToWanshanActivity: constationType -1 with chatType 0 gives
            // online chat, constationType 1 gives phone, and any other value gives online chat.
            String consultationType = "电话咨询";
            if (constationType == -1) {
                if (chatType == 0) {
                    consultationType = "在线聊天";
                }
            } else {
                if (constationType != 1)
                    consultationType = "在线聊天";
            }
            phone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile",phone);
            while (isAddUserPhoneIntention) {
                // The server response is not read, so a failed log does not affect the order flow.
                SharedWebServerData.AddUserPhoneIntention(UserUtils.getMemberId(ExpertHomeActivity.this),IpGetUtil.getIPAddress(ExpertHomeActivity.this), phone,
                        expertId + "",
                        expertName,
                        serviceId + "",
                        serviceName,
                        consultationType,
                        "AndroidApp");
                isAddUserPhoneIntention = false;
            }
        }
    };
}
