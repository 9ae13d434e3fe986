/*
 * Shows one expert's detail page and starts the consultation order flow from it. setUpViewAndData
 * reads the intent, builds the four-week schedule pager, and queues dataRun. dataRun fetches the
 * expert on a pool thread and posts the reply to handler, where parseData fills the header,
 * service tabs, audio clip and tips. Following, unfollowing, follow-status checks and
 * phone-intention logging use the same pattern: a flag is set before a runnable is queued, one web
 * call is made, and the reply comes back as a Message routed by its what code. Static chatType,
 * serviceId and serviceName are shared by every instance, and the public setExpert, useCopyExpert
 * and setPhone change the chosen service and slot before goToWanshanActivity opens the pay screen.
 */
package yiqi.bazi.ui.huawei;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.InquiryTimeAdapter;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.KeFuWebViewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertStarRankActivity;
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
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/*********************************
 * 专家主页
 * ********************************
 */
public class HwaWeiExpertHomeActivity extends BaseActivity implements View.OnClickListener{
    private LayoutInflater mLayoutInflater;
    /**
     * Schedule pages for day offsets 0, 7, 14 and 21, created in initFragment and added to
     * fragments in that order, so page index times 7 equals the offset.
     */
    SettingDayFragment fragment1;
    SettingDayFragment fragment2;
    SettingDayFragment fragment3;
    SettingDayFragment fragment4;
    /**
     * Pager for the weekly schedule; it is separate from viewPager, which holds the service-group
     * tabs.
     */
    private WrapContentHeightViewPagerWithSlide view_Pager;
    private TextView tvLastWeek;
    private TextView tvNextWeek;
    private TextView tvTime;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Day offset of the visible schedule week, always 0, 7, 14 or 21. The week buttons step it by
     * 7 and stop at the ends, and onPageSelected resets it to position * 7, so it matches the page
     * however the page changed.
     */
    private int addDays = 0;
    /**
     * Header labels for the four weeks. They stay empty until onEvent receives a range from the
     * matching SettingDayFragment.
     */
    private String firstWeek = "";
    private String secondWeek = "";
    private String thirdWeek = "";
    private String fourWeek = "";
    /**
     * Index of the selected schedule page; onEvent uses it to decide whether a newly reported week
     * label is the one on screen.
     */
    private int currentPosition = 0;
    /**
     * -1 means no slot is chosen; setPhone stores the value and goToWanshanActivity forwards it as
     * the "settingid" extra.
     */
    int settingId = -1;//选中的第几号或上下午的id
    /**
     * Guards dataRun: it is set just before the runnable is queued and cleared after the single
     * request, or by onDestroy, so a run that starts after destruction makes no request.
     */
    private boolean isRun = false;
    private int expertId = -1;
    /**
     * Copy of the launch service id, kept apart from the static serviceId so useCopyExpert can
     * restore it after another selection overwrites serviceId.
     */
    public int copyServiceId=-1;
    private InquiryTimeAdapter mAdapter = null;
    /**
     * Analytics prefix taken from the intent. It may be null or empty, and in that case onClick
     * logs fixed event names instead.
     */
    private String from="";
    private String expertName = "";
    private String copyServiceName="";
    /**
     * Intent extra keys read in getIntentData.
     */
    public final static String EXPERT_ID = "ExpertId";
    public final static String EXPERT_NAME="expertName";
    public final static String SERVICE_ID = "serviceId";
    public final static String SERVICE_NAME = "serviceName";
    public final static String FROM="from";
    public final static String CONSTATION_TYPE="constationType";
    /**
     * Message.what codes posted by the runnables below; each message carries the raw web reply
     * under the key "result".
     */
    private static final int DATA_BACK = 1;
    private static final int FOLLOW_BACK = 3;
    private static final int FOLLOWABLE_DATA_BACK = 5;
    private static final int GET_SETTING_BACK =16;//查询专家的时间安排
    private static final int DEL_BACK = 7;
    private static final int SHARE = 9;

    /**
     * Working copy of the parsed expert. setExpert can replace it and useCopyExpert overwrites
     * some of its fields; it is the object passed to the pay screen.
     */
    private YiwenExpertBean expert=null;
    /**
     * Second, separately parsed copy of the same reply, left untouched so useCopyExpert can
     * restore chat flag, consult hour, price and chat price from the server values.
     */
    private YiwenExpertBean mExpert =null;
    /**
     * Reused by setTabView and its listener to reach the title text and indicator inside each
     * tab's custom view.
     */
    private ViewHolder holder;
    private String listenUrl="";
    Player mPlayer=null;
    /**
     * True while the clip should be sounding. play() flips it, the completion listener clears it,
     * and onPause leaves it set so onResume can resume playback.
     */
    private boolean isPlaying=false;
    /**
     * Set by the phone-state receiver while a call is ringing or active, and cleared when the call
     * ends; while it is set, onResume does not resume playback.
     */
    private boolean isTalking=false;
    /**
     * The first start of the clip calls play(); after that, starts call resume() on the same
     * Player.
     */
    private boolean isFirstPlay = true;
    private List<Fragment> mList=new ArrayList<>();
    /**
     * From the intent. -1 lets the user pick chat or phone. In goToWanshanActivity and
     * addUserPhoneIntentionRun, 1 maps to phone and any other value maps to online chat. A value
     * of 2 also hides the schedule and builds tabs from the online service list.
     */
    private int constationType=-1;
    /**
     * Start flags for followRun, delRun and followableRun, each cleared after its single request
     * or by onDestroy.
     */
    private boolean isFollow=false;
    private boolean isDelRun=false;
    private boolean isFollowRun=false;

    private Dialog dialog;
    private ImageView ivLogo;
    private ImageView ivExpert;
    private TextView tvName;
    private TextView tvType;
    private TextView tvManyi;
    private TextView tvYear;
    private TextView tvDes;
    private TextView tvFair;
    private TextView tvDes2;
    private TextView tvGuanzhu;
    private TextView tvTip;
    private TextView tv_des_title;
    private ImageView iv_rank;
    private int screenWidth;

    /**
     * 1 when the account has a bound phone; any other value leads to the bind-phone dialog. It is
     * refreshed in onResume and again on the consult tap.
     */
    private int isMobileEffective;
    /**
     * Current follow state. It decides between follow and cancel in sendFollow and is changed only
     * by the three reply parsers.
     */
    private  boolean isFollowExpert=false;
    private BroadcastReceiverMgr mBroadcastReceiver;
    /**
     * Set in parseData for "一级" and "二级" experts; it selects the 10-minute tip over the 36-hour
     * tip. Nothing in this class clears it.
     */
    private boolean isFive=false;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    String shareUrl="";
    String shareText="";

    /**
     * Bottom sheet for choosing chat or phone. It is built on first use and reused afterwards.
     */
    private BottomDialog bottomDialog=null;
    /**
     * Group names from the expert's service list, in the same order as fragmentList, so index i of
     * each refers to the same group.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the service group that contains the current serviceId; setServiceItem sets it and
     * it picks the initially selected tab.
     */
    int pager_index = 0;

    /**
     * Static, so the choice lasts across instances. parseData resets it from the expert's IsChat
     * flag, and setPhone forces it to 1.
     */
    public static int chatType=1;//0在线聊天，1电话咨询
    /**
     * Assigned from the parsed expert but not read again in this class.
     */
    ArrayList<YiwenExpertBean.ExpertItemListBean> itemList = new ArrayList<>();
    /**
     * One ServiceTypeFragment per service group, matching titles by index. onEvent and
     * useCopyExpert cast entries by that index.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Static like chatType; dataRun, the pay intent and showSetTime all read the current value,
     * and useCopyExpert resets it to copyServiceId.
     */
    public static int serviceId=-1;
    public static String serviceName="";

    /**
     * Banner image options: a placeholder for loading, empty and failed cases, with memory and
     * disk caching.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Avatar options: the default head placeholder and a RoundedBitmapDisplayer with radius 360,
     * which renders the avatar as a circle.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Same placeholder as options, but with memory and disk caching turned off.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    /**
     * Consultation date handed in by setPhone and forwarded as the "zixunDate" extra; it is null
     * until then.
     */
    String zixunDate;

    /**
     * Order matters here. getIntentData must run before initView because initFragment reads
     * expertId and showSetTime reads serviceId and constationType. getData runs last so that every
     * view parseData fills already exists.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_home_huawai);
        MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "OpenExpertDetail");
        PushAgent.getInstance(this).onAppStart();
        // Paired with the unregister in onDestroy; onEvent receives String events from the
        // schedule and service fragments.
        EventBus.getDefault().register(this);
        getIntentData();
        // Shows the launch name until parseData replaces the title with "serviceName-expertName".
        setTitleText(expertName);
        setTitleContent(expertName, View.GONE, View.GONE);
        mLayoutInflater = LayoutInflater.from(this);
        screenWidth = UnitConverterUtils.getDeviceWidth(this);
        initReceiver();
        initView();
        getData();
    }

    /**
     * Pauses the audio clip during a phone call and resumes it afterwards. isTalking is also set
     * so onResume does not restart playback mid-call.
     */
    private void initReceiver() {
        mBroadcastReceiver = new BroadcastReceiverMgr() {
            @Override
            protected void talkFinish() {
                isTalking=false;
                // Resumes only when the user had the clip playing before the call; isPlaying is
                // not changed by the call itself.
                if (mPlayer != null && isPlaying) {
                    mPlayer.resume();
                }
            }

            @Override
            protected void talking() {
                isTalking=true;
            }

            @Override
            public void callComing() {
                isTalking=true;
                if (mPlayer != null && isPlaying) {
                    mPlayer.pause();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        // Integer.MAX_VALUE asks for this receiver to be among the first to get the phone-state
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, filter);
    }


    /**
     * Starts the single expert fetch. Without a network connection it only shows a toast and hides
     * the progress indicator, and the page stays unfilled.
     */
    private void getData(){
        if(CheckNet.isNetworkConnected(this)){
            // The flag must be true before execute, otherwise dataRun's loop is skipped.
            isRun=true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        }else{
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Binds the header views and click targets and sets up the schedule pager. The service-group
     * tabs are not built here; parseData builds them once the expert arrives.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_kefu).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        ViewUtls.find(this,R.id.tv_zixun).setOnClickListener(this);
        tvFair = ViewUtls.find(this, R.id.tv_fair);
        ivExpert = ViewUtls.find(this,R.id.iv_expert);
        iv_rank = ViewUtls.find(this,R.id.iv_rank);
        ivLogo = ViewUtls.find(this,R.id.iv_logo);

        // Makes the banner full width at a 2.1:1 ratio, for example 1080 px wide gives (int)(1080
        // / 2.1) = 514 px high.
        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
        params.width = UnitConverterUtils.getDeviceWidth(this);
        params.height = (int) (params.width/2.1);
        ivLogo.setLayoutParams(params);

        tvName = ViewUtls.find(this,R.id.tv_name);
        tvYear = ViewUtls.find(this,R.id.tv_year);
        tvManyi = ViewUtls.find(this,R.id.tv_manyi);
        tvGuanzhu =ViewUtls.find(this,R.id.tv_guanzhu);
        tvType =ViewUtls.find(this,R.id.tv_type);
        tabLayout = ViewUtls.find(this,R.id.tablayout);
        viewPager = ViewUtls.find(this,R.id.viewpager);
        tvTip = ViewUtls.find(this,R.id.tv_tip);
        tvTip.setOnClickListener(this);
        ViewUtls.find(this, R.id.fl_tip).setOnClickListener(this);
        tv_des_title =  ViewUtls.find(this, R.id.tv_des_title);
        tvDes = ViewUtls.find(this,R.id.tv_des);
        tvDes2 = ViewUtls.find(this,R.id.tv_des2);

        tvGuanzhu.setOnClickListener(this);
        iv_rank.setOnClickListener(this);
        ivExpert.setOnClickListener(this);
        ViewUtls.find(this,R.id.tv_zixun).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_music).setOnClickListener(this);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//TabLayout.MODE_FIXED 标签固定不变 TabLayout.MODE_SCROLLABLE可滚动
        view_Pager = ViewUtls.find(this, R.id.view_pager);
        tvLastWeek = ViewUtls.find(this, R.id.tv_last_week);
        tvNextWeek = ViewUtls.find(this, R.id.tv_next_week);
        ViewUtls.find(this, R.id.tv_last_week).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_next_week).setOnClickListener(this);
        tvTime = ViewUtls.find(this, R.id.tv_time);
        // The fragments list must be filled before the adapter is created from it.
        initFragment();
        view_Pager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments, null));
        // A limit of 4 keeps all four week pages alive, so each one can report its date range to
        // onEvent without being visited first.
        view_Pager.setOffscreenPageLimit(4);
        view_Pager.setSlide(false);
        view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps addDays in step with the page, so the week buttons work from the right
                // offset after any page change.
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

        // Runs after the pager exists because it toggles that pager's visibility.
        showSetTime();
    }


    /**
     * Hides the schedule pager, its container and its label for service ids 75, 63, 49 and 50, or
     * when constationType is 2; in every other case it shows them. setExpert calls this again
     * after the service changes.
     */
    private void showSetTime(){
        if(serviceId==75||serviceId==63||serviceId== 49||serviceId== 50||constationType==2){
            view_Pager.setVisibility(View.GONE);
            ViewUtls.find(this,R.id.rl_content3).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.tv_set).setVisibility(View.GONE);
        }else{
            view_Pager.setVisibility(View.VISIBLE);
            ViewUtls.find(this,R.id.rl_content3).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.tv_set).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each SettingDayFragment gets the expert id and its own day offset; the offset later comes
     * back as the third field of the event that onEvent parses.
     */
    private void initFragment() {
        fragment1 = SettingDayFragment.newInstance(expertId,0);
        fragment2 = SettingDayFragment.newInstance(expertId,7);
        fragment3 = SettingDayFragment.newInstance(expertId,14);
        fragment4 = SettingDayFragment.newInstance(expertId,21);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
    }

    /**
     * 获取intent中的数据
     */
    private void getIntentData() {
        // Missing int extras default to -1 and missing strings come back null, so from,
        // serviceName and expertName may be null.
        expertId=this.getIntent().getIntExtra(EXPERT_ID,-1);
        serviceId=this.getIntent().getIntExtra(SERVICE_ID,-1);
        // Read from the same extra as serviceId, so both start equal; serviceId may change later
        // while this copy does not.
        copyServiceId = this.getIntent().getIntExtra(SERVICE_ID,-1);

        serviceName=this.getIntent().getStringExtra(SERVICE_NAME);
        copyServiceName = this.getIntent().getStringExtra(SERVICE_NAME);

        expertName = this.getIntent().getStringExtra(EXPERT_NAME);
        from = this.getIntent().getStringExtra(FROM);
        constationType = this.getIntent().getIntExtra(CONSTATION_TYPE, -1);
    }
    @Override
    public void onClick(View v) {
        // Taps from the activity views and from the bottom sheet built in initZixun all end up in
        // this switch.
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            // Confirm in the bottom sheet. It requires login and a bound phone, closes the sheet,
            // then opens the pay screen with the current chatType.
            case R.id.tv_confirm:
            case R.id.tv_next:
                MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "yiwen_all_expert_list_total_next_click");
                if(from!=null&&!"".equals(from)){
                    MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, from+"next");
                }else{
                    MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "yiwen_home_other_list_next");
                }
                if(UserUtils.isLanded(HwaWeiExpertHomeActivity.this)){
                    if(bottomDialog!=null&&bottomDialog.isShow()){
                        bottomDialog.dismiss();
                    }
                    // Uses the cached isMobileEffective from onResume or the last consult tap,
                    // without reading it again.
                    if(isMobileEffective==1){
                        goToWanshanActivity();
                    }else{
                        showBindPhoneDialog();
                    }
                }else{
                    UserUtils.startChooseLanding(HwaWeiExpertHomeActivity.this, "yiwen");
                }
                break;
            // Example: at offset 7, the offset becomes 0, page 0 is shown and "last week" turns
            // grey. At offset 0 the tap returns without doing anything.
            case R.id.tv_last_week:
                if (addDays == 0) {
                    return;
                }
                tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                addDays -= 7;
                if (addDays == 0) {
                    tvLastWeek.setTextColor(Color.parseColor("#909090"));
                } else {
                    tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                view_Pager.setCurrentItem(addDays / 7, true);
                break;
            // Example: at offset 14, the offset becomes 21, page 3 is shown and "next week" turns
            // grey. At offset 21 the tap returns early.
            case R.id.tv_next_week:
                MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this,"yiwen_place_order_next_week_click");
                if (addDays == 21) {
                    return;
                }
                tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                addDays += 7;
                if (addDays == 21) {
                    tvNextWeek.setTextColor(Color.parseColor("#909090"));
                } else {
                    tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                view_Pager.setCurrentItem(addDays / 7, true);
                break;
            case R.id.tv_kefu:
                gotoKefu();
                break;
            // Follow toggle; it needs a login and a bound phone before sendFollow decides between
            // following and cancelling.
            case R.id.tv_guanzhu:
                if(UserUtils.isLanded(HwaWeiExpertHomeActivity.this)){
                    if(isMobileEffective==1){
                        sendFollow();
                    }else{
                        showBindPhoneDialog();
                    }
                }else{
                    UserUtils.startChooseLanding(HwaWeiExpertHomeActivity.this, "yiwen");
                }
                break;
            case R.id.iv_rank:
                MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this,"Click_expert_rank");
                startActivity(new Intent(HwaWeiExpertHomeActivity.this, ExpertStarRankActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.iv_expert:
                goToZhuye();
                break;
            case R.id.tv_zixun:
                MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "yiwen_all_expert_list_total_confirm_click");
                if(from!=null&&!"".equals(from)){
                    MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, from+"zixun");
                }else{
                    MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "yiwen_home_other_list_zixun");
                }
                if (UserUtils.isLanded(HwaWeiExpertHomeActivity.this)) {
                    // Read fresh here, so a phone bound on another screen counts without waiting
                    // for onResume.
                    isMobileEffective=UserUtils.getIsMobileEffective(HwaWeiExpertHomeActivity.this);
                    if (isMobileEffective == 1) {
                        // A consultation type fixed by the intent skips the chat-or-phone sheet.
                        if(constationType!=-1){
                            goToWanshanActivity();
                        }else{
                            showZixunChoose();
                        }
                    } else {
                        showBindPhoneDialog();
                    }
                } else {
                    UserUtils.startChooseLanding(HwaWeiExpertHomeActivity.this, "yiwen");
                }
                break;
            case R.id.iv_music:
                play();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tip dialog on the first call only. The message is set at that point, and later
     * calls show the same dialog with the same text.
     */
    private void showTips(String message){
        if(dialog==null){
            View view = View.inflate(HwaWeiExpertHomeActivity.this,R.layout.dialog_scribe,null);
            TextView messageTx=ViewUtls.find(view,R.id.message);
            TextView titleTx=ViewUtls.find(view,R.id.title);
            titleTx.setText("提示");
            messageTx.setText(message);
            ViewUtls.find(view,R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                }
            });
            dialog = DialogUtils.showDialog(HwaWeiExpertHomeActivity.this,view,R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }


    /**
     * Opens the customer-service web page. A logged-in user is identified by member id and a guest
     * by device IP. The price parameter is added only once the expert has been parsed.
     */
    private void gotoKefu() {
        MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this,"yiwen_place_order_kefu_click");
        String ipAddress=IpGetUtil.getIPAddress(this);
        Intent intent = new Intent(HwaWeiExpertHomeActivity.this, KeFuWebViewActivity.class);
        String memberId="";
        if(UserUtils.isLanded(HwaWeiExpertHomeActivity.this)){
            memberId=UserUtils.getMemberId(HwaWeiExpertHomeActivity.this);
        }else{
            memberId=ipAddress;
        }
        String url="";
        if(expert==null){
            url = "http://" + "kefu.example"+"/YiWenServiceOrder/Make53ChatTempPage_UserClickLog/"+
                    "?" +"u_cust_id="+ memberId + "&" +
                    "u_cust_name=" + "AndroidApp" + "&" +
                    "expertId=" + expertId  + "&" +
                    "serviceId=" + serviceId  + "&" +
                    "ipAddress="+ IpGetUtil.getIPAddress(this) + "&" +
                    "fr=" + "AndroidApp";
        }else{
            url = "http://" + "kefu.example"+"/YiWenServiceOrder/Make53ChatTempPage_UserClickLog/"+
                    "?" +"u_cust_id="+ memberId + "&" +
                    "u_cust_name=" + "AndroidApp" + "&" +
                    "expertId=" + expertId  + "&" +
                    "serviceId=" + serviceId  + "&" +
                    "price=" + DoubleUtil.clearXiaoshu(""+expert.getPrice()) + "&" +
                    "ipAddress="+ IpGetUtil.getIPAddress(this) + "&" +
                    "fr=" + "AndroidApp";
        }

        // "url_str" carries the page address and "titleReturnAnway" is passed as true to
        // KeFuWebViewActivity.
        intent.putExtra("url_str",url);
        intent.putExtra("titleReturnAnway",true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * 请求数据
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // The loop body runs at most once because the flag is cleared at the end. If onDestroy
            // cleared the flag first, no request is made.
            while (isRun) {
                // Uses the static serviceId as it stands when the thread runs. A null reply
                // reaches parseData, which then only hides the progress indicator.
                String msg = SharedWebServerData.GetExpertDetailNew_UserClickLog20200610(serviceId, expertId, IpGetUtil.getIPAddress(HwaWeiExpertHomeActivity.this));

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", msg);
                message.setData(bundle);
                message.what = DATA_BACK;
                // Sends the reply to handler, whose handleMessage runs parseData.
                handler.sendMessage(message);
                isRun = false;
            }

        }
    };

    /**
     * Shows progress, then queues followRun or delRun depending on isFollowExpert; parseFollowData
     * or delParseData hides the progress again. Without a network connection nothing is queued.
     */
    private void sendFollow(){
        if(CheckNet.isNetworkConnected(this)){
            setProgressVisibility(View.VISIBLE);
            if(!isFollowExpert){
                MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "follow_expert");
                isFollow=true;
                ThreadPoolManager.getsInstance().execute(followRun);
            }else{
                MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "cancel_follow_expert");
                isDelRun=true;
                ThreadPoolManager.getsInstance().execute(delRun);
            }
        }else{
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Offers only a positive button, which opens BindingPhone with type 0.
     */
    private void showBindPhoneDialog() {

        new AlertDialog.Builder(this).setTitle("提示").setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号").setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(HwaWeiExpertHomeActivity.this, BindingPhone.class);
                intent.putExtra("type",0);
                startActivity(intent);
                HwaWeiExpertHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }).show();
    }

    /**
     * Opens the pay screen. It first logs the user's intention through addUserPhoneIntention, then
     * passes the consultation type, the expert, the service, and the chosen date and slot.
     */
    private void goToWanshanActivity() {
        // When constationType is 2 and expert is not parsed yet, the consult is refused, because
        // isChat() is read from it.
        if(constationType==2&&(expert==null||!expert.isChat())){
            ToastUtil.showShortToast("该服务暂未开通在线聊天");
            return;
        }
        addUserPhoneIntention();
        Intent intent = new Intent(HwaWeiExpertHomeActivity.this, PhoneChatPayActivity.class);
        // consultationType is 1 for online chat and 0 for phone. With constationType -1 it inverts
        // chatType: chatType 0 gives 1 and chatType 1 gives 0. With constationType 1 it is 0, and
        // any other value gives 1.
        int type=0;
        if(constationType==-1){
            if(chatType==0){
                type=1;
            }else{
                type=0;
            }
        }else{
            if(constationType==1){
                type=0;
            }else{
                type=1;
            }
        }

        intent.putExtra("consultationType", type);
        // Sends the working copy, so fields changed through setExpert or useCopyExpert are what
        // the pay screen receives.
        intent.putExtra("expertInfo", expert);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("zixunDate",zixunDate );
        intent.putExtra("settingid",settingId );
        // Added only for service ids 75, 63, 49 and 50; for any other id the extra is absent.
        if(serviceId==75||serviceId==63||serviceId== 49||serviceId== 50){
            intent.putExtra("isWenziCase",true);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the expert's main page with constationType -1, so that page does not inherit this
     * screen's fixed type.
     */
    private void goToZhuye() {
        if("yiwen_star_list_super_".equals(from)){
            MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "yiwen_star_list_super_to_expert_main_click");
        }else {
            MobclickAgent.onEvent(HwaWeiExpertHomeActivity.this, "yiwen_expert_order_to_expert_main");
        }
        Intent intent = new Intent(HwaWeiExpertHomeActivity.this, ExpertMainActivity.class);
        intent.putExtra("ExpertId",expertId);
        intent.putExtra("serviceId",serviceId);
        intent.putExtra("serviceName",serviceName);
        intent.putExtra("constationType",-1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The sheet and its view are inflated once; initZixun runs on every show so that prices,
     * visibility and the selection marks reflect the current expert and chatType.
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
     * Builds a two-option chooser where the selected option gets the green background and the
     * other gets gray, and chatType is set to 0 for chat or 1 for phone. Its next button is routed
     * to onClick.
     */
    private void initZixun2(View view){
        TabLayout tabLayout2 = ViewUtls.find(view,R.id.tablayout);
        ViewPager viewPager2 = ViewUtls.find(view,R.id.viewpager);
        RelativeLayout rl_chat = ViewUtls.find(view,R.id.rl_chat);
        RelativeLayout rl_phone = ViewUtls.find(view,R.id.rl_phone);
        // Each option gets at least half of the screen width left after 64 dp. For example, on a
        // 1080 px screen where dip2px(64) returns 192, that is (1080 - 192) / 2 = 444 px.
        rl_chat.setMinimumWidth((screenWidth- UnitConverterUtils.dip2px(this,64))/2);
        rl_phone.setMinimumWidth((screenWidth-UnitConverterUtils.dip2px(this,64))/2);

        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType=0;
            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType=1;
            }
        });


        TextView tv_next = ViewUtls.find(view,R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    /**
     * Fills the bottom sheet: labels and icon for the second option, prices from the expert, and
     * the selection marks for the current chatType. Its confirm button goes to onClick.
     */
    private void initZixun(View view) {
        RelativeLayout rlChat = ViewUtls.find(view,R.id.rl_left);
        RelativeLayout rlPhone = ViewUtls.find(view,R.id.rl_right);
        ImageView ivChat = ViewUtls.find(view,R.id.iv_online);
        ImageView ivPhone = ViewUtls.find(view,R.id.iv_phone);
        ImageView image2 = ViewUtls.find(view,R.id.image2);
        TextView tvChatfair = ViewUtls.find(view,R.id.tv_chat_fair);
        TextView tvphoneFair = ViewUtls.find(view, R.id.tv_phone_fair);
        TextView text2 = ViewUtls.find(view, R.id.text2);
        TextView tvPhoneDes = ViewUtls.find(view, R.id.tv_phone_des);
        // The same four service ids as showSetTime switch the second option's wording and icon
        // from phone consultation to text plan.
        if(serviceId==75||serviceId==63||serviceId== 49||serviceId== 50){
            text2.setText("文字方案");
            tvphoneFair.setText("文字方案");
            image2.setBackgroundResource(R.mipmap.ic_wenzi);
            tvPhoneDes.setText("专家提供文字方案，取到满意为止");
        }else{
            text2.setText("电话咨询");
            tvphoneFair.setText("电话咨询");
            image2.setBackgroundResource(R.mipmap.ic_phone);
            tvPhoneDes.setText("便捷的一对一专家电话咨询");
        }

        // With no parsed expert the price texts keep the labels set above, and the chat option
        // keeps its layout visibility.
        if(expert!=null){
            StringBuffer sb = new StringBuffer();
            sb.append("￥");
            // Phone price text is built as "￥" + price with decimals cleared + "元/次/" + consult
            // hour; the four listed ids use "文字方案" in place of the hour.
            sb.append(DoubleUtil.clearXiaoshu(""+expert.getPrice()));
            sb.append("元/次/");
            sb.append(expert.getConsultHour());
            if(serviceId==75||serviceId==63||serviceId== 49||serviceId== 50){
                StringBuffer sb2 = new StringBuffer();
                sb2.append("￥");
                sb2.append(DoubleUtil.clearXiaoshu(""+expert.getPrice()));
                sb2.append("元/次/");
                sb2.append("文字方案");
                tvphoneFair.setText(sb2.toString());
            }else{
                tvphoneFair.setText(sb.toString());
            }

            // The chat option appears only when the expert offers chat; its price uses chat price
            // and chat hours, with "小时" appended.
            if(expert.isChat()){
                rlChat.setVisibility(View.VISIBLE);
                StringBuffer strBuf = new StringBuffer();
                strBuf.append("￥");
                strBuf.append(DoubleUtil.clearXiaoshu(""+expert.getChatPrice()));
                strBuf.append("元/次/");
                strBuf.append(DoubleUtil.clearXiaoshu(""+expert.getChatTimeHour())+"小时");
                tvChatfair.setText(strBuf.toString());
            }else{
                rlChat.setVisibility(View.GONE);
            }
        }

        TextView tvConfirm = ViewUtls.find(view,R.id.tv_confirm);


        // Only one check mark is visible at a time: the online mark when chatType is 0 and the
        // phone mark in every other case.
        if(chatType==0){
            ivChat.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
        }else{
            ivChat.setVisibility(View.GONE);
            ivPhone.setVisibility(View.VISIBLE);
        }

        rlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType=0;
                ivChat.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.GONE);
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType=1;
                ivChat.setVisibility(View.GONE);
                ivPhone.setVisibility(View.VISIBLE);
            }
        });


        tvConfirm.setOnClickListener(this);
    }

    /**
     * Created while the activity is constructed on the main thread, so the pool runnables' replies
     * are parsed and applied to views on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case DATA_BACK:
                    result=msg.getData().getString("result");
                    parseData(result);
                    break;
                case FOLLOW_BACK:
                    result=msg.getData().getString("result");
                    parseFollowData(result);
                    break;
                case FOLLOWABLE_DATA_BACK:
                    result=msg.getData().getString("result");
                    parseFollowableData(result);
                    break;
                // SHARE only hides the progress indicator and reads no result.
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case DEL_BACK:
                    result=msg.getData().getString("result");
                    delParseData(result);
                    break;
            }
        }
    };

    /**
     * Same as ExpertHomeActivity.play(): the first tap calls play() and later taps call resume().
     * isPlaying flips after each tap; the completion listener also clears it.
     */
    private void play() {
        // With no clip URL it only shows a toast, and isPlaying stays unchanged.
        if (listenUrl == null || "".equals(listenUrl)) {
            ToastUtil.showShortToast("暂无60秒服务心声");
            return;
        }
        if (isPlaying) {
            if (mPlayer != null && isPlaying) {
                mPlayer.pause();
            }
        } else {
            // parseData normally creates the Player together with its completion listener; this
            // branch covers a null Player.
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
        // Flipped after either branch, so a pause tap leaves it false and a start tap leaves it
        // true.
        isPlaying = !isPlaying;
    }

    /**
     * Handles the unfollow reply. The server's ReturnMsg is always shown, and when Status is not
     * "ok" or parsing fails a failure toast also appears and the follow state is kept.
     */
    private void delParseData(String result) {
        setProgressVisibility(View.GONE);
        if(result==null){
            ToastUtil.showShortToast("取消关注失败");
            return;
        }

        try {
            // Replies arrive as XML; splitXMLToJSon extracts the JSON text before JSONObject
            // parses it.
            result= SharedWebServerData.splitXMLToJSon(result);
            JSONObject json=new JSONObject(result);
            String status=json.getString("Status");
            ToastUtil.showShortToast(json.getString("ReturnMsg"));
            if("ok".equals(status)){
                isFollowExpert=false;
                tvGuanzhu.setText("关注");
            }else{
                ToastUtil.showShortToast("取消关注失败");
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
        }

    }

    /**
     * 解析关注的数据
     * @param result
     */
    private void parseFollowableData(String result) {
        // Sets the follow button and isFollowExpert from the "IsFollow" field. Only the exact
        // string "true" counts as followed, and a parse failure leaves the previous state.
        if(result==null){
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result= SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String isFollow=json.getString("IsFollow");
            if("true".equals(isFollow)){
                tvGuanzhu.setText("已关注");
                isFollowExpert=true;


            }else{
                tvGuanzhu.setText("关注");
                isFollowExpert=false;
            }

        } catch (Exception e) {
        }
    }

    /**
     * 解析数据
     * @param result
     */
    private void parseData(String result) {
        // Fills the whole page from the expert reply. Any exception, including a missing field or
        // bad JSON, ends the parse early with only the progress indicator hidden, so views set
        // before the failure keep their new values.
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            result=SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);
            Gson gson = new Gson();
            Type type = new TypeToken<YiwenExpertBean>() {
            }.getType();
            // Parsing the same text twice gives two separate objects, so later changes to expert
            // do not reach mExpert.
            expert = (YiwenExpertBean) gson.fromJson(result, type);
            mExpert=(YiwenExpertBean) gson.fromJson(result, type);

            if(expert!=null){
               // For a disabled expert, the schedule and service tabs are hidden and the consult
               // button shows "专家已下线", is no longer clickable, and is grayed out.
               if(!expert.isIsEnabled()){
                   view_Pager.setVisibility(View.GONE);
                   ViewUtls.find(this,R.id.rl_content3).setVisibility(View.GONE);
                   ViewUtls.find(this, R.id.tv_set).setVisibility(View.GONE);
                   ViewUtls.find(this, R.id.tablayout).setVisibility(View.GONE);
                   ViewUtls.find(this, R.id.view_pager).setVisibility(View.GONE);
                   ViewUtls.find(this, R.id.viewpager).setVisibility(View.GONE);
                   ivLogo.setClickable(false);
                   TextView tv_zixun = ViewUtls.find(this, R.id.tv_zixun);
                   tv_zixun.setText("专家已下线");
                   ViewUtls.find(this, R.id.tv_zixun).setClickable(false);
                   ViewUtls.find(this, R.id.tv_zixun).setBackgroundColor(getResources().getColor(R.color.qgray));
               }
                // Updates RongIM's cached profile for user id "expert" + expertId, so chat screens
                // show this expert's name and avatar; a null avatar gives a null Uri.
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + expert.getExpertId(), expert.getExpertName(), expert.getAvatar() == null ? null : Uri.parse(expert.getAvatar())));

               setTitleText(HwaWeiExpertHomeActivity.serviceName+"-"+expert.getExpertName());
                listenUrl=expert.getListenUrl();
               // The completion listener clears isPlaying, so the next tap calls resume() rather
               // than pause(). Without a URL the music button is hidden.
               if(listenUrl!=null&&!"".equals(listenUrl)){
                   mPlayer=new Player(listenUrl);
                   mPlayer.setListener(new Player.onCompletionListener() {
                       @Override
                       public void complete() {
                           if (mPlayer != null) {
                               isPlaying=false;
                           }
                       }
                   });
               }else{
                   ViewUtls.find(this, R.id.iv_music).setVisibility(View.GONE);
               }

                ImageLoader.getInstance().displayImage(expert.getExpertShowImg(),ivLogo,options);
                ImageLoader.getInstance().displayImage(expert.getAvatar(),ivExpert,options2);
                // Uses the name from the intent, not the parsed one; the parsed name appears only
                // in the title.
                tvName.setText(expertName);
                tvType.setText("擅长："+expert.getExpertIn());
                tvManyi.setText("价格："+DoubleUtil.clearXiaoshu(""+expert.getPrice())+"元");
                tvYear.setText("满意率："+expert.getGoodPecent());

                tvFair.setText(DoubleUtil.clearXiaoshu(""+expert.getPrice()));
                tv_des_title.setText(expert.getAppIntro());
                tvDes2.setText(expert.getExplain());

                ViewUtls.find(this,R.id.rl_content).setVisibility(View.VISIBLE);



                itemList = expert.getExpertItemList();

                // Service tabs are built only for enabled experts. constationType 2 takes the
                // online list and any other value takes the regular list, and an empty list adds
                // no adapter.
                if(expert.isIsEnabled()){
                    if(constationType!=2){
                        if(expert.getExpertItemList()!=null){
                            for(int i = 0;i<expert.getExpertItemList().size();i++){
                                setServiceItem(i,expert.getExpertItemList().get(i));
                            }

                            if(expert.getExpertItemList().size()>0){
                                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),  fragmentList,null));
                                // A page limit equal to the group count keeps every
                                // ServiceTypeFragment alive, which onEvent and useCopyExpert rely
                                // on when they call them by index.
                                viewPager.setOffscreenPageLimit(titles.size());
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.setCurrentItem(pager_index);
                                setTabView();
                            }
                        }

                    }else{
                        if(expert.getExpertItemOnlineList()!=null){
                            for(int i = 0;i<expert.getExpertItemOnlineList().size();i++){
                                setServiceItem(i,expert.getExpertItemOnlineList().get(i));
                            }
                            if(expert.getExpertItemOnlineList().size()>0){
                                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),  fragmentList,null));
                                viewPager.setOffscreenPageLimit(titles.size());
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.setCurrentItem(pager_index);
                                setTabView();
                            }
                        }

                    }
                }


                // Resets the static chatType from the expert, so the sheet preselects online chat
                // only for experts that offer it.
                if(expert.isIsChat()){
                    chatType=0;
                }else{
                    chatType=1;
                }

                // Level-one and level-two experts get a qualification line and isFive. "四星" and
                // "三星" get their own rank icons, and any other value gets the default icon.
                if("一级".equals(expert.getExpertStar())){
                    tvDes.setText("一级心理咨询师");
                    isFive=true;
                }else if("二级".equals(expert.getExpertStar())){
                    tvDes.setText("二级心理咨询师");
                    isFive=true;
                }else if("四星".equals(expert.getExpertStar())){
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_four));
                }else if("三星".equals(expert.getExpertStar())){
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_three));
                }else{
                    iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_new));
                }



                // The colored span covers the whole of "10分钟" or "36小时". Appending the span to the
                // TextView keeps that color on the appended part while the plain text around it
                // stays uncolored.
                if(isFive){
                    tvTip.setText("前");
                    SpannableString ss2 = new SpannableString("10分钟");
                    ForegroundColorSpan colorSpan6 = new ForegroundColorSpan(Color.parseColor("#ff3f47"));
                    ss2.setSpan(colorSpan6, 0, ss2.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTip.append(ss2);
                    tvTip.append("诊断问题，不满意全额退款");
                }else{
                    tvTip.setText("订单结束后");
                    tvTip.setCompoundDrawables(null,null,null,null);

                    SpannableString ss2 = new SpannableString("36小时");
                    ForegroundColorSpan colorSpan6 = new ForegroundColorSpan(Color.parseColor("#a87643"));
                    ss2.setSpan(colorSpan6, 0, ss2.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTip.append(ss2);
                    tvTip.append("内可提供文字补充解答");
                }


            }

            // The progress indicator is hidden on success and on failure alike.
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            setProgressVisibility(View.GONE);
        }
    }

    View bottomview=null;

    /**
     * Adds a tab title and a fragment for one group, and marks the service whose id matches
     * serviceId. Example: if group 1 lists ids [63, 75] and serviceId is 75, the entry at position
     * 1 gets isChoose, the fragment receives choosePosition 1, and pager_index becomes 1. A null
     * group adds nothing.
     */
    private void setServiceItem(int i, YiwenExpertBean.ExpertItemListBean serviceItem) {
        if(serviceItem!=null){
            titles.add(serviceItem.getParentName());
            for(int j=0;j<serviceItem.getExpertServiceList().size();j++){
                if(serviceItem.getExpertServiceList().get(j).getServiceId()==serviceId){
                    serviceItem.getExpertServiceList().get(j).isChoose=true;
                    choosePosition=j;
                    pager_index=i;
                }
            }
            // Reads expert.getPhoneServiceContent(), so expert must already be assigned; parseData
            // assigns it before calling this method.
            ServiceTypeFragment serviceTypeFragment = ServiceTypeFragment.newInstance(serviceItem.getExpertServiceList(),expert.getPhoneServiceContent(),serviceItem.getParentName(),choosePosition);
            // Reset after each group so the next group's fragment starts with no selection unless
            // it contains the id.
            choosePosition=-1;
            fragmentList.add(serviceTypeFragment);

        }
    }


    /**
     * Position of the matched service within the group being built, or -1 when there is none; it
     * is only meaningful during setServiceItem.
     */
    private int choosePosition = -1;

    /**
     * 解析关注结果
     * @param result
     */
    private void parseFollowData(String result) {
        // Handles the follow reply. With Status "ok" the button shows followed; otherwise the
        // server's ReturnMsg is shown. A null reply only hides the progress indicator.
        setProgressVisibility(View.GONE);
        if(result==null){
            return;
        }

        try {
            result=SharedWebServerData.splitXMLToJSon(result);
            JSONObject json=new JSONObject(result);
            String status=json.getString("Status");
            if("ok".equals(status)){
                tvGuanzhu.setText("已关注");
                isFollowExpert=true;
                ToastUtil.showShortToast("关注成功！");
            }else{
                ToastUtil.showShortToast(json.getString("ReturnMsg"));
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("关注失败");
        }

    }


    private Runnable followRun=new Runnable() {
        @Override
        public void run() {
            while (isFollow) {
                // Reads the stored mobile number each run, and falls back to the phone field's
                // current value when none is saved.
                phone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile", phone);

                String msg = SharedWebServerData.FollowExpert_UserClickLog("0", expertId+"", UserUtils.getMemberId(HwaWeiExpertHomeActivity.this), phone, "0", IpGetUtil.getIPAddress(HwaWeiExpertHomeActivity.this));

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", msg);
                message.setData(bundle);
                message.what = FOLLOW_BACK;
                handler.sendMessage(message);
                isFollow = false;
            }
        }
    };

    /**
     * Queries whether the logged-in member follows this expert. onResume queues it on every
     * resume, so the button catches up with changes made on other screens.
     */
    private Runnable followableRun=new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                String msg = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(HwaWeiExpertHomeActivity.this),"0",expertId+"");

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", msg);
                message.setData(bundle);
                message.what = FOLLOWABLE_DATA_BACK;
                handler.sendMessage(message);
                isFollowRun = false;
            }
        }
    };

    /**
     * Cancels the follow for the logged-in member and posts DEL_BACK; it runs at most once per
     * sendFollow, like the other runnables.
     */
    private Runnable delRun=new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                String msg = SharedWebServerData.cancleFollowExpertInExpertMain(UserUtils.getMemberId(HwaWeiExpertHomeActivity.this),expertId+"");

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", msg);
                message.setData(bundle);
                message.what = DEL_BACK;
                handler.sendMessage(message);
                isDelRun = false;
            }
        }
    };

    @Override
    protected void onResume() {
        isMobileEffective=UserUtils.getIsMobileEffective(this);
        if (UserUtils.isLanded(this)) {
            isFollowRun=true;
            ThreadPoolManager.getsInstance().execute(followableRun);
        }else{
            if(isFollowExpert){
                tvGuanzhu.setText("已关注");
            }else{
                tvGuanzhu.setText("关注");
            }
        }

        if(mPlayer!=null&&isPlaying&&!isTalking){
            mPlayer.resume();
        }

        MobclickAgent.onPageStart("OpenExpertDetail");
        MobclickAgent.onResume(this);          //统计时长
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the Player but leaves isPlaying set; onResume uses that flag to resume.
        if(mPlayer!=null&&isPlaying){
            mPlayer.pause();
        }
        MobclickAgent.onPageEnd("OpenExpertDetail");
        MobclickAgent.onPause(this);          //统计时长
        super.onPause();
    }
    @Override
    public void onBackPressed() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }else if(bottomDialog!=null&&bottomDialog.isShow()){
            bottomDialog.dismiss();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        isRun = false;
        isFollow=false;
        isDelRun=false;
        isFollowRun=false;
        isGetExpertSettingRun=false;
        isAddUserPhoneIntention=false;

        ThreadPoolManager.getsInstance().cancel(dataSettingRun);
        ThreadPoolManager.getsInstance().cancel(followRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        ThreadPoolManager.getsInstance().cancel(addUserPhoneIntentionRun);
        EventBus.getDefault().unregister(this);

        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(mBroadcastReceiver!=null){
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String str) {
        if(Constant.ORDER_LIST_FINISH.equals(str)){
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }else if(str.contains("yiwen_settingdayfragment,")){
            // Expected form is "yiwen_settingdayfragment,label,days". For example
            // "yiwen_settingdayfragment,wk,14" gives 14 / 7 = 2, so thirdWeek becomes "< wk >" and
            // is shown if page 2 is current. A non-numeric third field makes Integer.valueOf throw
            // NumberFormatException.
            String[] strArr=str.split(",");
            if(strArr.length>=3){
                int num=Integer.valueOf(strArr[2]);
                switch (num/7){
                    case 0:
                        firstWeek="< "+strArr[1]+" >";
                        if(currentPosition==0) {
                            tvTime.setText(firstWeek);
                        }
                        break;
                    case 1:
                        secondWeek="< "+strArr[1]+" >";
                        if(currentPosition==1) {
                            tvTime.setText(secondWeek);
                        }
                        break;
                    case 2:
                        thirdWeek="< "+strArr[1]+" >";
                        if(currentPosition==2) {
                            tvTime.setText(thirdWeek);
                        }
                        break;
                    case 3:
                        fourWeek="< "+strArr[1]+" >";
                        if(currentPosition==3) {
                            tvTime.setText(fourWeek);
                        }
                        break;
                }
            }
        }else {
            // When the event names tab i, the title is reset to the current service; every other
            // fragment is asked to resize. This relies on titles and fragmentList sharing indices.
            if(titles!=null){
                for(int i=0;i<titles.size();i++){
                    if(("ServiceTypeFragment."+titles.get(i)).equals(str)){
                        setTitleText(HwaWeiExpertHomeActivity.serviceName+"-"+expertName);
                    }else{
                        ((ServiceTypeFragment)fragmentList.get(i)).resize();
                    }
                }
            }


        }

    }

    public YiwenExpertBean getExpert() {
        return expert;
    }

    /**
     * Replaces the working expert, for example when another service is picked, then refreshes the
     * name, the price labels and the schedule visibility for the current static serviceId. The
     * argument must not be null.
     */
    public void setExpert(YiwenExpertBean expert) {
        this.expert = expert;
        expertName = expert.getExpertName();
        tvManyi.setText("价格："+DoubleUtil.clearXiaoshu(""+expert.getPrice())+"元");
        tvFair.setText(DoubleUtil.clearXiaoshu(""+expert.getPrice()));
        showSetTime();
    }

    /**
     * Restores the launch service: the chat flag, consult hour, price and chat price come back
     * from the untouched mExpert, serviceId and serviceName from their copies, and then the title,
     * the prices and every service fragment are refreshed.
     */
    public void useCopyExpert() {
        expert.setIsChat(mExpert.isIsChat());
        expert.setConsultHour(mExpert.getConsultHour());
        expert.setPrice(mExpert.getPrice());
        expert.setChatPrice(mExpert.getChatPrice());
        serviceId=copyServiceId;
        serviceName=copyServiceName;
        setTitleText(HwaWeiExpertHomeActivity.serviceName+"-"+expertName);
        tvManyi.setText("价格："+DoubleUtil.clearXiaoshu(""+expert.getPrice())+"元");
        tvFair.setText(DoubleUtil.clearXiaoshu(""+expert.getPrice()));
        for(int i=0;i<titles.size();i++){
            ((ServiceTypeFragment)fragmentList.get(i)).changeStutas();
        }
    }

    /**
     * Finds the name text and selection indicator inside a tab's custom view.
     */
    class ViewHolder {
        TextView tvTabName;
        ImageView ivTab;
        public ViewHolder(View view) {
            tvTabName= (TextView)view.findViewById(R.id.tv_tab_name);
            ivTab= (ImageView)view.findViewById(R.id.iv_tab);
        }
    }

    /**
     * Gives each tab the line layout and marks the tab at pager_index as selected (16 sp with the
     * indicator shown). The listener then styles tabs on change: 16 sp with the indicator when
     * selected, 12 sp without it when unselected. This must run after setupWithViewPager, which
     * creates the tabs read by getTabAt.
     */
    private void setTabView() {
        holder = null;
        for(int i=0;i<titles.size();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_with_line);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(titles.get(i));


            if (i == pager_index) {
                holder.tvTabName.setSelected(true);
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

    private String phone="";

    /**
     * Stores the chosen date and slot. A slot other than -1 forces phone (chatType 1); the
     * chat-or-phone sheet opens when the expert also offers chat, and otherwise the pay screen
     * opens directly. It reads expert, so it relies on parseData having run.
     */
    public void setPhone(String zixunDate,int settingId) {
        this.settingId=settingId;
        this.zixunDate =zixunDate;
        if(settingId!=-1){
            chatType=1;
            if(expert.isChat()){
                showZixunChoose();
            }else{
                goToWanshanActivity();
            }
        }
    }

    /**
     * Logs the consultation intention without waiting for a reply. It is skipped when there is no
     * network, and the pay screen opens either way.
     */
    private void addUserPhoneIntention() {
        if(CheckNet.isNetworkConnected(this)){
            isAddUserPhoneIntention=true;
            ThreadPoolManager.getsInstance().execute(addUserPhoneIntentionRun);
        }
    }

    private boolean isAddUserPhoneIntention=false;
    /**
     * Builds the label with the same mapping as goToWanshanActivity's consultationType: "在线聊天" for
     * chat and "电话咨询" for phone. It then sends member id, IP, phone, expert, service and channel
     * once; no message is posted back.
     */
    private Runnable addUserPhoneIntentionRun=new Runnable() {
        @Override
        public void run() {
            String constation="";
            if(constationType==-1){
                if(chatType==0){
                    constation="在线聊天";
                }else{
                    constation="电话咨询";
                }
            }else{
                if(constationType==1){
                    constation="电话咨询";
                }else{
                    constation="在线聊天";
                }
            }

            // The phone number is read before the loop, so it comes from preferences or, failing
            // that, from the phone field's current value.
            phone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile", phone);
            while(isAddUserPhoneIntention){
                SharedWebServerData.AddUserPhoneIntention(
                        UserUtils.getMemberId(HwaWeiExpertHomeActivity.this),
                        IpGetUtil.getIPAddress(HwaWeiExpertHomeActivity.this),
                        phone,
                        expertId+"",
                        expertName,
                        serviceId+"",
                        serviceName,
                        constation,
                        "AndroidApp"
                );
                isAddUserPhoneIntention=false;
            }
        }
    };

    /**
     * Fetches the expert's schedule list once and posts it as GET_SETTING_BACK, using the same
     * flag-guarded single pass as the other runnables.
     */
    private Runnable dataSettingRun = new Runnable() {
        @Override
        public void run() {
            while (isGetExpertSettingRun) {
                String msg = SharedWebServerData.getExpertSettingList(expertId + "");

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", msg);
                message.setData(bundle);
                message.what = GET_SETTING_BACK;
                handler.sendMessage(message);
                isGetExpertSettingRun = false;

            }

        }
    };
    /**
     * Start flag for dataSettingRun; onDestroy clears it together with the other flags.
     */
    private boolean isGetExpertSettingRun =false;
}
