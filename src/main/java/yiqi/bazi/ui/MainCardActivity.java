/*
 * Runs the app's main screen: a bottom bar whose tabs swap fragments inside one container, plus
 * overlays for a pop-up ad, a floating icon, a red-packet panel and a mini player for course
 * audio. Setup reads cached preferences, builds the views and the home fragment, routes any launch
 * or push extras to a target screen, and starts background services and reminders. Network work
 * runs either on plain threads or the shared thread pool, which post replies to myHandler under a
 * message code, or on RxJava streams observed on the main thread. Both paths end in parse methods
 * that write static counters in PayUtils and Constant and then update the badge views. Worker
 * loops are gated by boolean run flags that they clear after one pass, colseRun and onDestroy
 * clear the flags, and EventBus strings drive the login, logout, playback and refresh reactions.
 */
package yiqi.bazi.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.GifEvent;
import yiqi.bazi.ben.MainTabBen;
import yiqi.bazi.ben.MineBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.PayDBManage;
import yiqi.bazi.downloadmanager.DownloadManagerUtil;
import yiqi.bazi.downloadmanager.DownloadReceiver;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.service.DiaryServer;
import yiqi.bazi.service.EightWordService;
import yiqi.bazi.service.GetSearchService;
import yiqi.bazi.service.HuanLiUPiService;
import yiqi.bazi.service.OrderService;
import yiqi.bazi.ui.appbusiness.LatestNews;
import yiqi.bazi.ui.appbusiness.YiQiLetter;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.huawei.HuaWeiYiwenHomeFragment;
import yiqi.bazi.ui.huawei.HwaWeiMainFragment;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.luckybag.BagDetailsActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.ui.luckybag.LuckyForestActivity;
import yiqi.bazi.ui.luckybag.LuckyTreeActivity;
import yiqi.bazi.ui.luckybag.LuckyTreeByLoveActivity;
import yiqi.bazi.ui.luckybag.MyBagActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.message.MessageListActivity;
import yiqi.bazi.ui.mine.MineFragment;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoActivity;
import yiqi.bazi.ui.yiwen_new.fragment.YiwenHomeFragment;
import yiqi.bazi.ui.yunshi.FindFragment;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.ui.zeji.ZeJi;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.utils.PermissionsUtils;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.ShangXiaongUtils;
import yiqi.bazi.utils.TypefaceUtlis;
import yiqi.bazi.utils.UpdateAppVersion;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.DeviceInfo;
import selnovio.com.mylibrary.ben.RecallExtend;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.common.music.player.PlayerService;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class MainCardActivity extends BaseActivity implements View.OnClickListener, IUnReadMessageObserver, OnFragmentInteractionListener {
    /**
     * Message codes read by myHandler.handleMessage. AD_IMAG and AD_IMAG_CLOSE carry a loaded
     * bitmap's width in arg1 and its height in arg2, which are then applied to the ad image and to
     * its close icon.
     */
    private static final int AD_IMAG = 21;
    private static final int AD_IMAG_CLOSE = 22;
    /**
     * myHandler sends this code to centerUnreadParseData, with the server reply stored under the
     * bundle key result.
     */
    public static final int CENTER_UNREAD_COUNT_BACK = 15;
    private static final int CLOSE_COURSE = 16;
    private static final int COMMENT_REPLY_BACK = 14;
    /**
     * This message carries a GifEvent in Message.obj. The EventBus handler posts it and
     * setGifImage decodes it on the main thread.
     */
    private static final int GIF = 17;
    /**
     * 咨询页面
     */
    private static final int INFO_ACTIVITY = 20;
    /**
     * Reply to the push receipt request. pushParseData only prints it.
     */
    private static final int PUSH_CALL_BACK = 19;

    /**
     * 进入启动页面的类型
     */
    public static final String OPEN_TYPE = "openType";
    public static final String OPEN_TYPE_VALUE = "openTypeValue";//页面type类型值
    public static final String EVENT_TYPE = "EventType";//统计友盟记录
    public static final String SHARE_DESCRIPTION = "share_description";    // 分享描述文字
    public static final String SHARE_URL = "share_url"; // 分享路径

    public static boolean goToOrderList;
    private static final String phoneNumber = "4000000000";
    /**
     * Copied from the IsForce field of the last ad entry that AdInfo processed. When it is 1, the
     * once-a-day limit is skipped, the confirm and cancel buttons stay visible, and tapping the
     * backdrop or the close icon does not hide the ad.
     */
    private int IsForce = 0;
    /**
     * Id of the DownloadManager task started from an AppDownLoad ad. Zero means no task has been
     * started yet; any other value is cleared from DownloadManager before a new download begins.
     */
    long downloadId = 0L;

    private LinearLayout main_msg_layout;
    private TextView main_msg_count;
    private ImageView main_msg_icon;
    private ImageView main_ranking_icon;

    private RelativeLayout main_title;
    private TextView main_title_text;
    private TextView main_right_message;
    private TextView yiwen_order;
    private TextView yiwen_order_count;
    private ImageView expert_set;

    private View expert_the_title;
    private ImageView mainRightMenu;

    private RelativeLayout main_menu_layout;

    //左侧新增tab 根据服务器需求配置
    private MainTabBen leftTab;
    /**
     * type1 is the default face of the left tab and type2 shows the server-configured image.
     * setTabView hides type1 and shows type2 once an active left entry is found.
     */
    private RelativeLayout main_host_layout02_type1;
    private GifImageView main_host_layout02_type2;

    //右侧新增tab 根据服务器需求配置
    private MainTabBen rightTab;
    /**
     * Image of the right tab. It shows rightTab's ImageUrl normally and ImageUrl2 while tab 4 is
     * selected.
     */
    private ImageView main_host_image05;

    //中间新增tab 根据服务器需求配置
    private MainTabBen intermediateTab;
    /**
     * Middle slot. Tapping it opens intermediateTab's target directly and never switches
     * fragments.
     */
    private LinearLayout main_host_layout04;
    private GifImageView main_host_image04;

    /**
     * Endless 30-second spin of the course avatar. The first startRotate call creates it,
     * rotatePause and later startRotate calls pause and resume it, and stopSetAnimate ends it and
     * sets it to null.
     */
    private ObjectAnimator rotation;
    /**
     * Member info from the last getData reply. For a logged-in user its credit is also copied into
     * the ShareLoginTag preferences as Integration.
     */
    MineBean mineBean;

    private LinearLayout main_host_layout01;
    private RelativeLayout main_host_layout02;
    private RelativeLayout main_host_layout03;
    private LinearLayout main_host_layout05;

    /**
     * Full-screen layer of the pop-up ad. showAlertDialog shows it, and onClick or a tap on the ad
     * target hides it.
     */
    private RelativeLayout main_ad_layout;
    /**
     * Red-packet panel. Push type 31, openPacks and guests show it; packs_close and getPacks hide
     * it.
     */
    private RelativeLayout packs_layout;

    private TextView packs_but;
    private ImageView packs_close;

    private WindowManager.LayoutParams param;
    private WindowManager mWindowManager;
    private GifImageView suspension_image;

    /**
     * Views of the three fixed tabs, indexes 0 to 2 for tab numbers 1 to 3, filled in viewInit
     * from the id arrays below.
     */
    private TextView[] main_host_texts = new TextView[3];
    private ImageView[] main_host_images = new ImageView[3];

    /**
     * Parallel arrays: mainHostTextId[i], mainHostImageId[i], hostIcon1[i] and hostIcon2[i] all
     * describe the same fixed tab. The highlight loops index all four by the same i, so the arrays
     * must keep equal lengths.
     */
    private int[] mainHostTextId = {R.id.main_host_text01, R.id.main_host_text02, R.id.main_host_text03};
    private int[] mainHostImageId = {R.id.main_host_image01, R.id.main_host_image02, R.id.main_host_image03};

    /**
     * Icons of the selected state, set on the tab whose number equals index when the tab bar is
     * highlighted.
     */
    private int[] hostIcon1 = {
            R.mipmap.dibulan_gerenzhongxin1,
            R.mipmap.dibulan_gerenzhongxin3,
            R.mipmap.dibulan_gerenzhongxin5};
    /**
     * Icons of the unselected state, set on every other fixed tab.
     */
    private int[] hostIcon2 = {
            R.mipmap.dibulan_gerenzhongxin2,
            R.mipmap.dibulan_gerenzhongxin4,
            R.mipmap.dibulan_gerenzhongxin6
    };

    /**
     * Parts of the pop-up ad. Unless the ad is forced, the button row and its divider view are
     * hidden. tv_cancel runs onBackPressed, and tv_confirm shares the ad image's click listener.
     */
    private LinearLayout ll_button, ll_ad;
    private TextView tv_cancel, tv_confirm;
    private View view;
    private ImageView ad_close_image;
    private GifImageView ad_image;

    /**
     * Set once xiWenParseData has parsed a reply. While it is false, each onResume of a logged-in
     * user asks for the yiwen member message counts again.
     */
    private boolean isGetYiWenInfo = false;

    /**
     * Launch extras read in activityInfo. With OPEN_TYPE equal to -1 and a non-empty dumpType,
     * both values go to Constant.openByActivity.
     */
    public static final String DUMP_TYPE = "dumpType";
    public static final String DUMP_TYPE_VALUE = "dumpTypeValue";

    private int helpOnclick;

    InputMethodManager inputManager;
    private String mPackName;
    private AlertDialog mPermissionDialog;
    private String s;

    /**
     * Gate of VersionSelect. The worker loops while this is true and sets it false after one
     * request, so it makes exactly one request. If the flag is cleared before the thread reaches
     * the loop, no request is made.
     */
    private boolean isVRun = false;

    /**
     * Gate of LoginHanlder and SinaLoginHanlder, with the same one-pass rule. UserLogin sets it
     * just before starting a third-party worker.
     */
    private boolean isLRun = false;

    private boolean isGetInfo = false;

    private boolean isLoaction = false;

    private boolean isXMPPRun = false;
    /**
     * Gate of YiWenMemberMessageInit. Both UserLogin and onResume set it before starting that
     * worker.
     */
    private boolean isYiWenRun = false;
    /**
     * Gate of UpToken, set by UpdateUmengToken.
     */
    private boolean isUpDateTokenRun = false;
    private boolean isStartServer = false;
    /**
     * Gate of YiWenQuestionRnu, set by yiWenQuestionNotReadCount.
     */
    private boolean isQuestionRnu = false;
    /**
     * Gate of GetOrderCountRun. colseRun does not clear it.
     */
    private boolean isOrderCountRun = false;

    /**
     * 首页fragment
     */
    private int fragmentIndex = 0;

    /**
     * Static value read from the UserType preference in getIntentData. It is passed with labelType
     * to MainFragment.newInstance when the home fragment is created.
     */
    public static int userType;
    /**
     * Subscription of the most recent init request. onDestroy disposes it; earlier subscriptions
     * are replaced here and not kept.
     */
    Disposable d;

    /**
     * 是否显示打开网络提示对话框
     */
    private boolean isShowOpenNetwork = false;

    /**
     * 同步登录任务
     */
    private MemberSyncLoginRun run;

    /**
     * TestMemberLogin
     */
    private TestMemberLoginRun MemberIdRun;

    /**
     * 课程恢复播放弹窗
     */
    private Dialog courseDialog = null;
    /**
     * 用户标签
     */
    private int labelType = 0;

    /**
     * Intent used to start PlayerService. It is set only when the service was not already running.
     */
    private Intent musicIntent = null;

    /**
     * Day-level format. The date of the last first-recharge pop-up is stored and compared with it,
     * so the pop-up appears at most once a day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen. A type of
     * "2" makes activityInfo also open LuckMainActivity.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, MainCardActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Setup order matters. getIntentData runs first so userType and labelType are set when
     * activityInfo creates MainFragment. EventBus is registered before any request whose reply may
     * post events. The chat observer and the player are set up before the views.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_card);
        setTitleVisibility(View.GONE);
        MobclickAgent.onEvent(this, "OpenMainCardActivityt");
        // Unregistered in onDestroy. The onEvent methods receive login, logout, playback, refresh,
        // GifEvent and EventMessage posts.
        EventBus.getDefault().register(this);
        getIntentData();
        RongIMInfo();
        Playinit();
        setReceiver();

        // These badge views are looked up here instead of in viewInit. onResume, the parse methods
        // and loginout change their visibility later.
        main_right_message = (TextView) findViewById(R.id.main_right_message);
        yiwen_order_count = (TextView) findViewById(R.id.yiwen_order_count);
        expert_the_title = findViewById(R.id.expert_the_title);
        main_msg_count = (TextView) findViewById(R.id.main_msg_count);
        SharedPreferencesUtil.putInt(this, "main_type", 0);
        activityInfo();
    }

    /**
     * Despite its name, this reads only stored preferences: the user type and the member label id.
     * It does not read intent extras.
     */
    private void getIntentData() {
        userType = SharedPreferencesUtil.getInt(this, "UserType");
        labelType = SharedPreferencesUtil.getInt(this, "MemberLabelId");

    }

    /**
     * Builds the views and the home fragment, then acts on the launch extras. openType -1 with a
     * dumpType jumps through Constant.openByActivity, type "2" opens LuckMainActivity, openType 4
     * shows a share dialog, and 44 opens the yiwen area. Any other value goes to
     * Constant.openTypeContent. After that it starts reminders and services, may prompt for
     * notifications, and starts the font download. The INFO_ACTIVITY message can run it again.
     */
    private void activityInfo() {
        // viewInit must come first. initContent needs the fragment manager and tab text views it
        // sets, and infoContent selects a tab through setContontView, which uses those views.
        viewInit();
        initContent();
        infoContent();
        int openType = getIntent().getIntExtra(OPEN_TYPE, 0);
        String dumpType = getIntent().getStringExtra(DUMP_TYPE);
        String dumpTypeValue = getIntent().getStringExtra(DUMP_TYPE_VALUE);
        if (openType == -1 && !StringUtils.isEmpty(dumpType)) {
            Constant.openByActivity(this, dumpType, dumpTypeValue, "");
        }
        String indexTab = getIntent().getStringExtra("type");
        if ("2".equals(indexTab)) {
            LuckMainActivity.start(MainCardActivity.this, 0);
        }
        if (openType == 4) {
            Intent intent = getIntent();
            String desc = intent.getStringExtra(SHARE_DESCRIPTION);
            String url = intent.getStringExtra(SHARE_URL);
            ShareUtils shareUtils = new ShareUtils(this);
            shareUtils.showShareDialog(getString(R.string.app_name), desc, url);
        } else if (openType == 44) {//易问
            leftTab = null;
            int sd = ContextCompat.getColor(this, R.color.Text28);
            int so = ContextCompat.getColor(this, R.color.Text31);
            position = 2;
            // Example: with position 2, i = 1 gets the selected color and hostIcon1[1], while i =
            // 0 and i = 2 get the unselected color and hostIcon2.
            for (int i = 0; i < mainHostTextId.length; i++) {
                if (position == i + 1) {
                    main_host_texts[i].setTextColor(sd);
                    main_host_images[i].setBackgroundResource(hostIcon1[i]);
                } else {
                    main_host_texts[i].setTextColor(so);
                    main_host_images[i].setBackgroundResource(hostIcon2[i]);
                }
            }
            toYiwen();
        } else {
            Constant.openTypeContent(this,
                    openType,
                    getIntent().getStringExtra(EVENT_TYPE),
                    getIntent().getStringExtra(OPEN_TYPE_VALUE));
        }
        startQiFuPush();
        openAppByUpData();
        //打开权限管理提示
        if (!DeviceUtils.isNotificationEnabled(this)) {
            int OpenNotificationNum = SharedPreferencesUtil.getInt(this, "OpenNotificationNumber");
            long showOpenNotificationTime = SharedPreferencesUtil.getLong(this, "showOpenNotificationTime");
            long bet = System.currentTimeMillis() - showOpenNotificationTime;
            if (bet > 7 * 24 * 60 * 60 * 1000 && OpenNotificationNum < 3) {
                Constant.showOpenNotification(this);
            }
        }
        downLoadTTF();
        // The unread question count is fetched only when a network is present and a user is logged
        // in.
        if (CheckNet.isNetworkConnected(this) && UserUtils.isLanded(this)) {
            String memberId = UserUtils.getMemberId(this);
            yiWenQuestionNotReadCount(memberId);
        }

        // HuanLiUPiService starts only when storage permission is granted and the boolean stored
        // under this exact key is still false. A new key name would start the update again on
        // devices that already ran it.
        boolean isVerify = PermissionsUtils.isVerifyStoragePermissions(this);
        boolean up_db_wannianli = SharedPreferencesUtil.getBoolean(this, "up_db_wannianli20221205_min_android", false);
        if (!up_db_wannianli && isVerify) {
            Intent intentUpdataDB = new Intent(this, HuanLiUPiService.class);
            startService(intentUpdataDB);
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * Stops the download receiver from being registered twice. onDestroy unregisters it whenever
     * receiver is non-null.
     */
    private boolean isRegisterReceiver = false;
    private DownloadReceiver receiver = null;

    private void setReceiver() {
        if (!isRegisterReceiver) {
            receiver = new DownloadReceiver();
            // While this activity is alive, DownloadReceiver gets every DownloadManager completion
            // broadcast, including the one for a download started from an AppDownLoad ad.
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(receiver, filter);
            isRegisterReceiver = true;
        }
    }

    DownloadManagerUtil downloadManagerUtil;

    /**
     * isDownTTF decides whether the font file is still needed. The download itself runs on a new
     * thread, so network I/O stays off the main thread.
     */
    private void downLoadTTF() {
        if (TypefaceUtlis.isDownTTF(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TypefaceUtlis.downLoadTTF(MainCardActivity.this);
                }
            }).start();
        }
    }

    /**
     * Starts the launch-time background work. The eight-word service always starts. When online
     * and logged in, diary sync starts once per flag, and a payment check runs if the local pay
     * database holds an out-trade number for the member. The push token is always uploaded, and
     * OrderService starts for logged-in users.
     */
    private void openAppByUpData() {
        //启动八字后台算法服务
        Intent EightWordServerIntent = new Intent(this, EightWordService.class);
        EightWordServerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(EightWordServerIntent);
        //启动日记本数据同步
        if (CheckNet.isNetworkConnected(this) && UserUtils.isLanded(this)) {
            boolean upDiaryServer = SharedPreferencesUtil.getBoolean(this, "upDiaryServer_V365", false);
            if (!upDiaryServer) {
                Intent diaryServerIntent = new Intent(this, DiaryServer.class);
                startService(diaryServerIntent);
            }
        }

        if (CheckNet.isNetworkConnected(this) && UserUtils.isLanded(this)) {
            String tempMemberid = UserUtils.getMemberId(this);
            PayDBManage payDB = new PayDBManage(this);
            // A non-null out-trade number means a payment still waits for server confirmation. The
            // database is closed before CheckWeiXinOrder shows the waiting dialog and sends the
            // check, and parseData later marks the record paid.
            String outTradeNo = payDB.queryOutTradeNo(tempMemberid);
            payDB.closeDb();
            if (outTradeNo != null) {
                CheckWeiXinOrder(tempMemberid, outTradeNo);
            }
        }
        //updata token
        SharedPreferences mSharedPreferences = getSharedPreferences("push_token", MODE_PRIVATE);
        String push_token = mSharedPreferences.getString("token", "");
        String memberid = UserUtils.isLanded(this) ? UserUtils.getMemberId(this) : "0";
        UpdateUmengToken(memberid, push_token);

        boolean isUpOrder = SharedPreferencesUtil.getBoolean(this, "isUpOrder", false);
        // For a logged-in user, each launch sets isUpOrder to true and starts OrderService.
        if (UserUtils.isLanded(this)) {
            SharedPreferencesUtil.putBoolean(this, "isUpOrder", true);
            Intent orderServiceIntent = new Intent(this, OrderService.class);
            orderServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(orderServiceIntent);
        }
    }

    /**
     * Stores the screen width in a static that unit conversion uses. It then subscribes this
     * activity to unread counts for five conversation types, so onCountChanged receives their
     * total. onDestroy removes the observer.
     */
    private void RongIMInfo() {
        UnitConverterUtils.SCREEN_WIDTH = UnitConverterUtils.getDeviceWidth(this);
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE
        };
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
        }
    }

    /**
     * Starts PlayerService if it is not already running. It offers to resume the saved course
     * queue only when nothing is playing and the prompt has not yet been shown in this process;
     * Constant.isShowPlaying records that.
     */
    private void Playinit() {
        boolean isRun = Constants.isServiceRunning(this, "PlayerService");
        if (!isRun) {
            musicIntent = new Intent(this, PlayerService.class);
            startService(musicIntent);
        }
        if (!PlayEvent.isPlaying && !Constant.isShowPlaying) {
            initCoursePlay();
        }
    }

    /**
     * The resume prompt appears only when a saved queue exists and the saved index is zero or
     * more. The cancel button writes -1 there, so later launches skip the prompt until a new index
     * is saved.
     */
    private void initCoursePlay() {
        List<Song> queue = SharedPreferencesUtil.getList(this, "coursePlayQueue");
        if (queue != null && queue.size() > 0) {
            int index = SharedPreferencesUtil.getInt(this, "coursePlayIndex");
            if (index >= 0) {
                Constant.isShowPlaying = true;
                showCourseResumeDialog(queue, index);
            }
        }
    }

    private void showCourseResumeDialog(final List<Song> queue, final int index) {
        // Precondition: the stored index is a valid position in the saved queue. courseDialog is
        // built once and then reused for later calls.
        final Song song = queue.get(index);
        if (courseDialog == null && song != null) {
            View view = View.inflate(this, R.layout.dialog_course_resume_dialog, null);
            TextView tvMessage = ViewUtls.find(view, R.id.message);

            // Only the expert name is colored red, by a span over its whole length. A null name
            // becomes an empty span, so the sentence still reads through.
            SpannableString school_name = new SpannableString(song.getExpertName() == null ? "" : song.getExpertName());
            school_name.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3f47")), 0, school_name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMessage.setText("您上一次离开时收听的");
            tvMessage.append(school_name);
            tvMessage.append("的“");
            tvMessage.append(song.getSchoolName());
            tvMessage.append("”还未听完，是否继续收听？");

            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseDialog != null) {
                        courseDialog.dismiss();
                    }
                    // Loads the queue at the saved index. isResumeCourse makes the next PLAY_START
                    // event seek to the saved progress and possibly switch tabs.
                    MusicPlayer.getPlayer().setQueue(queue, index);
                    isResumeCourse = true;
                }
            });
            ViewUtls.find(view, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseDialog != null) {
                        courseDialog.dismiss();
                    }
                    // Writing -1 makes initCoursePlay skip the prompt on later launches.
                    SharedPreferencesUtil.putInt(MainCardActivity.this, "coursePlayIndex", -1);
                }
            });

            courseDialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            courseDialog.setCanceledOnTouchOutside(false);
        }
        courseDialog.show();
    }


    /**
     * 启动祈福提醒
     */
    private void startQiFuPush() {
        // Each enabled reminder, Taoist or Buddhist, rearms its alarm from its own stored push
        // time. A stored time of 0 falls back to getStartAlarmTiem(""), and a result that is still
        // not positive schedules nothing.
        if (ShangXiaongUtils.getIsTaoismPush(this)) {
            long startPushTime = ShangXiaongUtils.getTaoismAlarmPushTime(this);
            if (startPushTime == 0) {
                startPushTime = ShangXiaongUtils.getStartAlarmTiem("");
            }
            if (startPushTime > 0) {
                ShangXiaongUtils.Instance().startTaoismAlarm(this, startPushTime);
            }
        }
        if (ShangXiaongUtils.getIsBuddhismPush(this)) {
            long startPushTime = ShangXiaongUtils.getBuddhismAlarmPushTime(this);
            if (startPushTime == 0) {
                startPushTime = ShangXiaongUtils.getStartAlarmTiem("");
            }
            if (startPushTime > 0) {
                ShangXiaongUtils.Instance().startBuddhismAlarm(this, startPushTime);
            }
        }
    }

    /**
     * 检测推送广播
     */
    private void infoContent() {
        // Chooses the starting tab from push_type: 4, 5 and 6 open the mine tab, anything else the
        // home tab. For a positive type, 101 or an articleId of "101" opens the word library. Any
        // other push sends the receipt, refreshes bazi info for some types, and stops for
        // network-only types when offline or login-only types for guests. It then starts
        // classArray[push_type - 1] with type-specific extras.
        Intent intent = getIntent();
        int push_type = intent.getIntExtra("push_type", 0);
        if (push_type == 4 || push_type == 5 || push_type == 6) {
            //me
            setContontView(3);
        } else {
            //main
            setContontView(1);
        }
        if (push_type > 0) {
            String article_id = intent.getStringExtra("articleId");
            if ("101".equals(article_id) || push_type == 101) {
                WordLibMainActivity.start(this, false, false, false);
            } else {//normal push
                // articleId is printed and then used as a type-specific parameter: a target id,
                // lamp id, brand id, Fo id, square index or open type, depending on push_type.
                System.out.println("articleId: " + article_id);
                //回执
                Serializable serializable = intent.getSerializableExtra("RecallExtend");
                if (serializable != null) {
                    RecallExtend recallExtend = (RecallExtend) serializable;
                    UmengPushCallBack(recallExtend);
                }
                if (push_type == 13 || push_type == 23 || push_type == 24 || push_type == 25||push_type == 40||push_type == 41) {
                    UserUtils.setBaziInfo(this);
                }
                //无网络禁止跳转
                if ((push_type == 1 || push_type == 2 || push_type == 3 || push_type == 4 || push_type == 7 || push_type == 8) && !CheckNet.isNetworkConnected(this)) {
                    return;
                }
                //必须登录才能跳转
                if ((push_type == 9 ||
                        push_type == 15 ||
                        push_type == 16 ||
                        push_type == 17 ||
                        push_type == 22 ||
                        push_type == 26 ||
                        push_type == 30 ||
                        push_type == 34 ||
                        push_type == 36) && !UserUtils.isLanded(this)) {
                    // For a guest, login-only push types open the login choice screen instead of
                    // their target.
                    UserUtils.startChooseLanding(this, "push_YunShi");
                    return;
                }
                //start activity(启动activity)
                if (push_type > classArray.length) {
                    return;
                }
                Intent openIntent = new Intent();
                // The index is push_type minus one. Example: push_type 2 opens classArray[1],
                // HuangLiActivity.
                openIntent.setClass(this, classArray[push_type - 1]);
                if (push_type == 1) {
                    isStartServer = true;
                    openIntent.putExtra("target_id", article_id);
                } else if (push_type == 4) {
                    openIntent.putExtra("contentType", 1);
                } else if (push_type == 5) {
                    openIntent.putExtra("contentType", 2);
                } else if (push_type == 6) {
                    openIntent.setClass(this, YiWenOrder.class);
                } else if (push_type == 7 || push_type == 8) {
                    String url_str = intent.getStringExtra("url");
                    String title = intent.getStringExtra("title");
                    openIntent.putExtra("url_str", url_str);
                    openIntent.putExtra("title", title);
                } else if (push_type == 9) {
                    // Type 9 also sends the UP_DATA broadcast before LuckMainActivity,
                    // classArray[8], is started.
                    sendBroadcast(new Intent().setAction("android.intent.action.UP_DATA"));
                } else if (push_type == 10) {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("open_type", "push");
                    MobclickAgent.onEventObject(this, "OpenXyd", obj);
                    openIntent.putExtra("isNeedShowTip", false);
                } else if (push_type == 12) {
                    openIntent.putExtra("isNeedShowTip", true);
                } else if (push_type == 14) {//消灾灯
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("open_type", "push");
                    MobclickAgent.onEventObject(this, "OpenXyd", obj);
                    openIntent.putExtra("isNeedShowTip", false);
                    if (article_id != null && !"".equals(article_id)) {
                        // A non-empty articleId must be numeric here; it becomes the lamp id
                        // passed to SishingLampMainActivity.
                        openIntent.putExtra("lampId", Integer.parseInt(article_id));
                    }
                } else if (push_type == 15) {
                    openIntent.putExtra("set_item", 1);
                } else if (push_type == 26) {
                    openIntent.putExtra("isShowTask", true);
                } else if (push_type == 27) {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("open_type", "push");
                    MobclickAgent.onEventObject(this, "Open_LuckyBag", obj);
                } else if (push_type == 28) {
                    if (!StringUtils.isEmpty(article_id)) {
                        // Type 28 opens BagDetailsActivity, passing a numeric articleId as
                        // brandId, or 0 when articleId is empty.
                        openIntent.putExtra("brandId", Integer.parseInt(article_id));
                    } else {
                        openIntent.putExtra("brandId", 0);
                    }
                } else if (push_type == 31) {  //显示红包悬浮框
                    packs_layout.setVisibility(View.VISIBLE);
                    return;
                } else if (push_type == 34) {
                    // Type 34 selects the home tab and then starts LuckMainActivity,
                    // classArray[33], with index 1.
                    setContontView(1);
                    openIntent.putExtra("index", 1);
                } else if (push_type == 35) {
                    // Type 35 also maps to this activity. It shows the rating dialog and starts
                    // nothing.
                    Constant.showSoreDialog(this);  //应用评分
                    return;
                } else if (push_type == 45) {
                    // Type 45 opens GongFengFo with the tip flag set and FoID taken from
                    // articleId, or 0 when articleId is empty.
                    int FoID = StringUtils.isEmpty(article_id) ? 0 : Integer.parseInt(article_id);
                    openIntent.putExtra("isNeedShowTip", true);
                    openIntent.putExtra("FoID", FoID);
                } else if (push_type == 46) {
                    int squareIndex = StringUtils.isEmpty(article_id) ? 0 : Integer.parseInt(article_id);
                    openIntent.putExtra("openType", 2);
                    openIntent.putExtra("squareIndex", squareIndex);
                } else if (push_type == 48) {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("open_type", "push");
                    MobclickAgent.onEventObject(this, "MainCardActivity", obj);
                    // Type 48 opens MonthlyCardActivity with open_type parsed from articleId, or 0
                    // when articleId is null or empty.
                    int open_type = (article_id != null && article_id.length() > 0) ? Integer.parseInt(article_id) : 0;
                    openIntent.putExtra("open_type", open_type);
                }
                startFoActivity(openIntent);
            }
        }
    }

    /**
     * Finds and wires the views. setTabView runs here, so intermediateTab, leftTab and rightTab
     * are known before infoContent selects the first tab. The pop-up ad and floating icon load
     * only when the IsPass preference is true.
     */
    private void viewInit() {
        // The fragment manager must be set before initContent; without it initContent creates the
        // fragment but adds nothing.
        manager = getSupportFragmentManager();
        main_title = (RelativeLayout) findViewById(R.id.main_title);
        main_title_text = (TextView) findViewById(R.id.main_title_text);
        yiwen_order = (TextView) findViewById(R.id.yiwen_order);
        expert_set = (ImageView) findViewById(R.id.expert_set);
        mainRightMenu = (ImageView) findViewById(R.id.main_right_menu);
        main_menu_layout = (RelativeLayout) findViewById(R.id.main_menu_layout);
        main_host_layout01 = (LinearLayout) findViewById(R.id.main_host_layout01);
        main_host_layout02 = (RelativeLayout) findViewById(R.id.main_host_layout02);

        //左侧tab
        main_host_layout02_type1 = (RelativeLayout) findViewById(R.id.main_host_layout02_type1);
        main_host_layout02_type2 = (GifImageView) findViewById(R.id.main_host_layout02_type2);

        main_host_layout03 = (RelativeLayout) findViewById(R.id.main_host_layout03);
        //添加中间tab
        main_host_layout04 = (LinearLayout) findViewById(R.id.main_host_layout04);

        //右侧扩展tab
        main_host_layout05 = (LinearLayout) findViewById(R.id.main_host_layout05);
        main_host_image04 = (GifImageView) findViewById(R.id.main_host_image04);
        main_host_image05 = (ImageView) findViewById(R.id.main_host_image05);


        // Fills both view arrays index by index from their id arrays. The two arrays share length
        // three with the icon arrays.
        for (int i = 0; i < mainHostTextId.length; i++) {
            main_host_texts[i] = ViewUtls.find(this, mainHostTextId[i]);
            main_host_images[i] = ViewUtls.find(this, mainHostImageId[i]);
        }

        setTabView();

        packs_layout = (RelativeLayout) findViewById(R.id.packs_layout);
        packs_but = (TextView) findViewById(R.id.packs_but);
        packs_close = (ImageView) findViewById(R.id.packs_close);
        main_msg_layout = (LinearLayout) findViewById(R.id.main_msg_layout);
        main_msg_icon = (ImageView) findViewById(R.id.main_msg_icon);
        main_ranking_icon = (ImageView) findViewById(R.id.main_ranking_icon);
        main_ad_layout = ViewUtls.find(this, R.id.main_ad_layout);

        view = findViewById(R.id.view);
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);
        ll_button = (LinearLayout) findViewById(R.id.ll_button);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // The ad's cancel button acts like back. With the course prompt open it only closes the
        // prompt; otherwise it stops the workers and finishes the activity.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ad_image = ViewUtls.find(this, R.id.ad_image);
        ad_close_image = ViewUtls.find(this, R.id.ad_close_image);
        suspension_image = ViewUtls.find(this, R.id.suspension_image);

        // Every view registered below shares this activity's onClick, which chooses an action by
        // view id.
        mainRightMenu.setOnClickListener(this);
        main_host_layout01.setOnClickListener(this);
        main_host_layout02.setOnClickListener(this);
        main_host_layout03.setOnClickListener(this);
        main_host_layout04.setOnClickListener(this);
        main_host_layout05.setOnClickListener(this);
        main_ad_layout.setOnClickListener(this);
        ad_close_image.setOnClickListener(this);
        yiwen_order.setOnClickListener(this);
        packs_close.setOnClickListener(this);
        packs_but.setOnClickListener(this);
        packs_layout.setOnClickListener(this);
        main_msg_icon.setOnClickListener(this);
        main_ranking_icon.setOnClickListener(this);

        // Mini player controls for course audio. The avatar and the play button both run the play
        // branch of onClick.
        ivPlay = ViewUtls.find(this, R.id.iv_play);
        ivCourse = ViewUtls.find(this, R.id.image);
        ivWhite = ViewUtls.find(this, R.id.iv_white);
        ivClose = ViewUtls.find(this, R.id.iv_close);
        tvText = ViewUtls.find(this, R.id.tv_text);
        ivPlay.setOnClickListener(this);  //播放课程
        ivCourse.setOnClickListener(this);
        tvText.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Only IsPass decides whether AdInfo runs. The market string read here does not take part.
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        String market = SharedWebServerData.getMarket(this);
        if (isPass) {
            AdInfo();
        }
    }

    /**
     * 显示广告弹屏
     */
    private void AdInfo() {
        // Reads two cached JSON arrays. The pop-up list is used only while the saved ad version
        // equals the app version. Each entry inside its time window may show the pop-up once a
        // day, or every time when IsForce is 1. In the floating-icon list, each entry inside its
        // window shows and configures suspension_image and each entry outside it hides the icon,
        // so the last entry decides visibility.
        String AdvertisementAlert = SharedPreferencesUtil.getString(this, "AdvertisementAlert");//获取广告数据
        String advertisement_version = SharedPreferencesUtil.getString(this, "advertisement_version");//获取上一次保存的软件版本号
        String version = DeviceUtils.getVersion(this);//当前软件版本号
        if (AdvertisementAlert != null) {
            try {
                // advertisement_version must equal the current app version. After an app update
                // the cached pop-up list is ignored until a matching version is saved again.
                if (AdvertisementAlert.length() > 0 && advertisement_version != null && advertisement_version.equals(version)) {
                    System.out.println("开启了广告");
                    JSONArray json = new JSONArray(AdvertisementAlert);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject jo = json.optJSONObject(i);
                        //当前时间在广告 开始及结束的范围类  则显示，开始大于结束  则不显示
                        boolean isShow = TimeUtil.isEffectiv(jo.optString("StartTime"), jo.optString("EndTime"));
                        if (isShow) {
                            String type = jo.optString("Type");//广告类型
                            String link_url = jo.optString("LinkUrl");//关联页面
                            String image_url = jo.optString("ImageUrl");//图片地址
                            String image_url2 = jo.optString("ImageUrl2");//关闭图标地址
                            // IsForce is a field, so the value of the last processed entry is the
                            // one showAlertDialog and onClick read later.
                            IsForce = jo.optInt("IsForce", 0);
                            // Once-a-day rule. Example: if the pop-up showed this morning,
                            // AlertNoticeTimeNew holds that time, isToday is true for the rest of
                            // the day, and the entry takes the else branch unless IsForce is 1.
                            long showAlertNoticeTime = SharedPreferencesUtil.getLong(this, "AlertNoticeTimeNew");   //弹窗提示时间 每天一次
                            boolean isToday = TimeUtil.isToday(showAlertNoticeTime);
                            if (IsForce == 1) {
                                isToday = false;
                            }
                            if (image_url != null && !"".equals(image_url) && !isToday) {
                                // The show time is saved before the pop-up opens. A later
                                // in-window entry in the same loop therefore reads isToday as
                                // true.
                                SharedPreferencesUtil.putLong(this, "AlertNoticeTimeNew", System.currentTimeMillis());//设置广告入口提示时间
                                int isGif = jo.optInt("IsGif", 0);// 查看当前的广告图片是否是gif
                                showAlertDialog(isGif, image_url, image_url2, type, link_url);
                            } else {
                                main_ad_layout.setVisibility(View.GONE);//否则 首页就不显示广告
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //处理异常
                LogUtils.e("异常：" + e.toString());
            }
        }
        String AdvertisementListIndexSuspension = SharedPreferencesUtil.getString(this, "AdvertisementListIndexSuspension");//获取悬浮框数据
        if (AdvertisementListIndexSuspension != null) {
            try {
                if (AdvertisementListIndexSuspension.length() > 0) {
                    JSONArray json = new JSONArray(AdvertisementListIndexSuspension);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject jo = json.optJSONObject(i);
                        boolean isShow = TimeUtil.isEffectiv(jo.optString("StartTime"), jo.optString("EndTime"));
                        if (isShow) {
                            // isShowSuspension tells tab changes whether to restore the icon when
                            // returning to home.
                            isShowSuspension = true;
                            suspension_image.setVisibility(View.VISIBLE);
                            String Type = jo.optString("Type");//广告类型
                            String imageUrl = jo.optString("ImageUrl");//图片地址
                            String ImageUrl2 = jo.optString("ImageUrl2");//关闭图标地址
                            String ImageUrl3 = jo.optString("ImageUrl3");//弹窗图片地址
                            String LinkUrl = jo.optString("LinkUrl");//关联页面
                            int isGif_img = jo.optInt("IsGif", 0);//判断图片是否是gif
                            int isGif_gif3 = jo.optInt("IsGif3", 0);//判断弹窗图片是否是gif
                            // GIF icons are read from a file cache under the images directory,
                            // named by BitmapUtil.cacheName of the URL. On a cache miss BitmapUtil
                            // displays and saves the file, and on an IOException displayInstead
                            // takes over.
                            if (isGif_img == 1) {//显示gif
                                File file = null;
                                try {
                                    File tempFile = BitmapUtil.getFilesDir(this, "images");//判断用哪个作为缓存文件名称
                                    file = new File(tempFile, BitmapUtil.cacheName(imageUrl));

                                    if (file.exists()) {//存在则读取
                                        GifDrawable gifDrawable = new GifDrawable(file.getAbsolutePath());
                                        suspension_image.setImageDrawable(gifDrawable);
                                    } else {//不存在 则先显示，再保存
                                        BitmapUtil.displayImage(imageUrl, file, suspension_image);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    BitmapUtil.displayInstead(imageUrl, file, suspension_image, null);
                                }
                            } else {//显示静态
                                ImageLoader.getInstance().displayImage(imageUrl, suspension_image);
                            }
                            //添加点击事件
                            suspension_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, Object> obj = new HashMap<>();
                                    obj.put("open_type", "TreeSuspension");
                                    MobclickAgent.onEventObject(MainCardActivity.this, "Advertisement", obj);
                                    if (ImageUrl3 == null || ImageUrl3.length() <= 0) {
                                        Constant.openByActivity(MainCardActivity.this, Type, LinkUrl, "Main_newYear_icon");//直接跳转
                                    } else {
                                        showAlertDialog(isGif_gif3, ImageUrl3, ImageUrl2, Type, LinkUrl);//跳转到弹窗
                                    }
                                }
                            });
                        } else {
                            isShowSuspension = false;
                            suspension_image.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置TabView
     */
    private void setTabView() {
        //每次tab变化，都需要隐藏扩展图标
        main_host_layout04.setVisibility(View.GONE);
        // Rebuilds the configurable tabs from cached JSON lists under BottomTabMiddle,
        // BottomTabLeft and BottomTabRight. Any entry inside its time window sets that tab's field
        // and image, so the last active entry wins. The middle and right tabs are reset to null
        // first. leftTab is not reset here, so an earlier value stays when no left entry is
        // active.
        main_host_layout05.setVisibility(View.GONE);

        intermediateTab = null;
        rightTab = null;
        //中间tab区域
        String TabMiddle = SharedPreferencesUtil.getString(this, "BottomTabMiddle");
        if (TabMiddle != null && TabMiddle.length() > 0) {
            // The list is parsed with a Gson TypeToken for List<MainTabBen>. Exceptions inside the
            // loop are caught and printed.
            List<MainTabBen> tabList = (List<MainTabBen>) JsonUtils.jsonToObject(TabMiddle, new TypeToken<List<MainTabBen>>() {
            }.getType());
            try {
                for (int i = 0; i < tabList.size(); i++) {
                    MainTabBen ben = tabList.get(i);
                    String startTime = ben.getStartTime();
                    String endTime = ben.getEndTime();
                    String imageUrl = ben.getImageUrl();
                    boolean isShow = TimeUtil.isEffectiv(startTime, endTime);
                    if (isShow) {
                        main_host_layout04.setVisibility(View.VISIBLE);
                        intermediateTab = ben;
                        // Only the middle tab supports GIF images. It uses the same file cache and
                        // fallback as the floating icon.
                        if (ben.getIsGif() == 1) {
                            //显示gif
                            File file = null;
                            try {
                                File tempFile = BitmapUtil.getFilesDir(this, "images");//判断用哪个作为缓存文件名称
                                file = new File(tempFile, BitmapUtil.cacheName(imageUrl));

                                if (file.exists()) {//存在则读取
                                    GifDrawable gifDrawable = new GifDrawable(file.getAbsolutePath());
                                    main_host_image04.setImageDrawable(gifDrawable);
                                } else {//不存在 则先显示，再保存
                                    BitmapUtil.displayImage(imageUrl, file, main_host_image04);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                BitmapUtil.displayInstead(imageUrl, file, main_host_image04, null);
                            }
                        } else {
                            // 显示静态图
                            ImageLoader.getInstance().displayImage(imageUrl, main_host_image04);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String LeftTab = SharedPreferencesUtil.getString(this, "BottomTabLeft");
        if (LeftTab != null && LeftTab.length() > 0) {
            List<MainTabBen> tabList = (List<MainTabBen>) JsonUtils.jsonToObject(LeftTab, new TypeToken<List<MainTabBen>>() {
            }.getType());
            try {
                for (int i = 0; i < tabList.size(); i++) {
                    MainTabBen ben = tabList.get(i);
                    String startTime = ben.getStartTime();
                    String endTime = ben.getEndTime();
                    String imageUrl = ben.getImageUrl();
                    boolean isShow = TimeUtil.isEffectiv(startTime, endTime);
                    if (isShow) {
                        // An active left entry hides the default left face and shows the
                        // configured image in its place.
                        main_host_layout02_type1.setVisibility(View.GONE);
                        main_host_layout02_type2.setVisibility(View.VISIBLE);
                        leftTab = ben;
                        ImageLoader.getInstance().displayImage(imageUrl, main_host_layout02_type2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The left slot is visible only while some leftTab is set, whether from this pass or an
        // earlier one.
        main_host_layout02.setVisibility(leftTab != null ? View.VISIBLE : View.GONE);
        //右侧tab区域
        String RightTab = SharedPreferencesUtil.getString(this, "BottomTabRight");
        if (RightTab != null && RightTab.length() > 0) {
            List<MainTabBen> tabList = (List<MainTabBen>) JsonUtils.jsonToObject(RightTab, new TypeToken<List<MainTabBen>>() {
            }.getType());
            try {
                for (int i = 0; i < tabList.size(); i++) {
                    MainTabBen ben = tabList.get(i);
                    String startTime = ben.getStartTime();
                    String endTime = ben.getEndTime();
                    String imageUrl = ben.getImageUrl();
                    boolean isShow = TimeUtil.isEffectiv(startTime, endTime);
                    if (isShow) {
                        main_host_layout05.setVisibility(View.VISIBLE);
                        rightTab = ben;
                        ImageLoader.getInstance().displayImage(imageUrl, main_host_image05);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示广告弹窗
     */
    private void showAlertDialog(int isGif, String imageUrl, String closeImageUrl, final String Type, final String LinkUrl) {
        // Shows the pop-up ad. Without IsForce, the background, divider and buttons are hidden,
        // leaving the image and close icon. A GIF is shown from the file cache and then loaded
        // again through ImageLoader only to learn its size; a static image is displayed by
        // ImageLoader. Either way the decoded width and height are posted as AD_IMAG, and the
        // close icon's size as AD_IMAG_CLOSE.
        if (IsForce == 0) {
            ll_ad.setBackground(null);
            view.setVisibility(View.GONE);
            ll_button.setVisibility(View.GONE);
        }
        if (isGif == 1) {
            // The layer stays hidden while the GIF is being set. It is shown again whether the
            // cache read succeeds or throws.
            main_ad_layout.setVisibility(View.GONE);
            File file = null;
            try {
                File tempFile = BitmapUtil.getFilesDir(this, "images");//判断用哪个作为缓存文件名称
                file = new File(tempFile, BitmapUtil.cacheName(imageUrl));

                if (file.exists()) {//存在则读取
                    GifDrawable gifDrawable = new GifDrawable(file.getAbsolutePath());
                    ad_image.setImageDrawable(gifDrawable);
                } else {//不存在 则先显示，再保存
                    BitmapUtil.displayImage(imageUrl, file, ad_image);
                }
                main_ad_layout.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                LogUtils.e("异常：" + e.toString());
                e.printStackTrace();
                main_ad_layout.setVisibility(View.VISIBLE);
                BitmapUtil.displayInstead(imageUrl, file, ad_image, null);
            }
            // loadImage displays nothing. It only supplies the decoded bitmap whose size the GIF
            // view takes.
            ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Posting through myHandler keeps the layout change on the main thread.
                    // Example: a 600 x 800 bitmap makes the ad view 600 by 800 pixels.
                    Message message = myHandler.obtainMessage();
                    message.what = AD_IMAG;
                    message.arg1 = loadedImage.getWidth();
                    message.arg2 = loadedImage.getHeight();
                    myHandler.sendMessage(message);
                    L.e("image:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
                }
            });
        } else {
            main_ad_layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageUrl, ad_image, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    Message message = myHandler.obtainMessage();
                    message.what = AD_IMAG;
                    message.arg1 = loadedImage.getWidth();
                    message.arg2 = loadedImage.getHeight();
                    myHandler.sendMessage(message);
                    L.e("image:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
                }
            });
        }
        //关闭图标
        if (closeImageUrl != null && closeImageUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(closeImageUrl, ad_close_image, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    Message message = myHandler.obtainMessage();
                    message.what = AD_IMAG_CLOSE;
                    message.arg1 = loadedImage.getWidth();
                    message.arg2 = loadedImage.getHeight();
                    myHandler.sendMessage(message);
                    L.e("image2:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
                }
            });
        }
        // One listener serves both the ad image and the confirm button. AppDownLoad starts a
        // DownloadManager task unless Constant.isDowload is already set, and shows the toast on
        // every tap. MarketUpdate opens the target directly. Any other type logs analytics, opens
        // the target through Constant.openByActivity and hides the ad.
        View.OnClickListener adClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("AppDownLoad".equals(Type)) {//下载应用
                    if (!Constant.isDowload) {
                        Constant.isDowload = true;
                        downloadManagerUtil = new DownloadManagerUtil(MainCardActivity.this);
                        // A task started earlier by this activity is cleared before the new
                        // download begins.
                        if (downloadId != 0L) {
                            downloadManagerUtil.clearCurrentTask(downloadId);
                        }
                        downloadId = downloadManagerUtil.download(LinkUrl, "下载最新版本", "下载最新版本");
                    }
                    Toast.makeText(MainCardActivity.this, "已开启下载，请在顶部消息栏中查看", Toast.LENGTH_SHORT).show();
                } else if ("MarketUpdate".equals(Type)) {
                    Constant.openByActivity(MainCardActivity.this, Type, LinkUrl, "main_ad_click");
                } else {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("open_type", "Alert");
                    MobclickAgent.onEventObject(MainCardActivity.this, "Advertisement", obj);
                    MobclickAgent.onEvent(MainCardActivity.this, "main_ad_click");
                    Constant.openByActivity(MainCardActivity.this, Type, LinkUrl, "main_ad_click");
                    main_ad_layout.setVisibility(View.GONE);
                }
            }
        };
        ad_image.setOnClickListener(adClickListener);
        tv_confirm.setOnClickListener(adClickListener);
    }

    /**
     * Display options for the course avatar: a placeholder while loading, for an empty URI and on
     * failure, caching in memory and on disk, and a 360 corner radius that draws the image round.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)    //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)    //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo)    //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)    //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)    //设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(360)) //设置成圆角图片 角度
            .build();

    /**
     * Runs on the shared thread pool. It fetches the center unread count once and posts it as
     * CENTER_UNREAD_COUNT_BACK. onDestroy clears the flag, so a queued run that has not started
     * skips the request.
     */
    private Runnable centerUnReadCountRun = new Runnable() {
        @Override
        public void run() {
            while (isCenterUnReadCount) {
                String result = SharedWebServerData.getCenterUnReadCount(UserUtils.getMemberId(MainCardActivity.this));
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = CENTER_UNREAD_COUNT_BACK;
                myHandler.sendMessage(message);
                isCenterUnReadCount = false;
            }
        }
    };

    private boolean isCenterUnReadCount = false;
    private int centerUnReadCount = 0;

    /**
     * Offline, nothing is queued and the badge keeps its last value.
     */
    private void getCenterUnReadCount() {
        if (CheckNet.isNetworkConnected(this)) {
            isCenterUnReadCount = true;
            ThreadPoolManager.getsInstance().execute(centerUnReadCountRun);
        }
    }

    /**
     * Main-thread dispatcher for worker replies. Each code maps to a parse method or a view
     * change, with the reply under the key result, or result1 for code 4. The no-argument Handler
     * binds to the looper of the thread that creates the activity.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            switch (message.what) {
                case COMMENT_REPLY_BACK:
                    String comment_reply = data.getString("result");
                    CommentReplyParseData(comment_reply);
                    break;
                case CENTER_UNREAD_COUNT_BACK:
                    String unReadCount = data.getString("result");
                    centerUnreadParseData(unReadCount);
                    break;
                case GIF://广告及悬浮框gif
                    setGifImage(message);
                    break;
                // Code 0 is shared by every login worker, so all login replies go through
                // longinParseData.
                case 0://登陆回来
                    String back = data.getString("result");
                    longinParseData(back);
                    break;
                case 2://版本检测数据
                    String versionJson = data.getString("result");
                    versionParseData(versionJson);
                    break;
                case 3://下载完成
                    File file = getExternalFilesDir("/selnovio/selnovio.apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (file != null) {
                        intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
                case 4://初始化接口
                    String initData = data.getString("result1");
                    // arg1 equal to 1 makes InitSet store only the device id.
                    int type = message.arg1;
                    InitSet(initData, type);
                    break;
                case 7://易问消息
                    String yiwendata = data.getString("result");
                    xiWenParseData(yiwendata);
                    break;
                case 8:
                    if (isStartServer) {
                    }
                    break;
                case 9://支付宝，微信支付回调结果
                    // Code 9 carries both the server reply and the trade number, so parseData can
                    // mark the matching local payment record.
                    Bundle bundle = message.getData();
                    String backJson = bundle.getString("result");
                    String outTradeNO = bundle.getString("outTradeNO");
                    parseData(backJson, outTradeNO);
                    break;
                case 10://提问，问题数量提示
                    String questionjson = data.getString("result");
                    YiWenQuestionParseData(questionjson);
                    break;
                case 11://易问订单数量
                    String orders = data.getString("result");
                    OrderCountParseData(orders);
                    break;
                case AD_IMAG://广告弹窗

                    setContentADHeight(message.arg1, message.arg2);
                    break;
                case AD_IMAG_CLOSE://广告弹窗关闭

                    setContentADCloseHeight(message.arg1, message.arg2);
                    break;
                case INFO_ACTIVITY:
                    activityInfo();
                    break;
                case PUSH_CALL_BACK:
                    String pushCallbackJson = data.getString("result");
                    pushParseData(pushCallbackJson);
            }
        }
    };

    /**
     * Number of the highlighted fixed tab, 1 to 3. setContontView and the openType 44 path set it.
     */
    private int position = 1;
    private String TAG = "MainActivity: ";

    /**
     * Tab fragments, each created the first time it is needed: fragment01 home, fragment02 the
     * yiwen area or a left web tab, fragment04 mine, fragment05 the right tab's page.
     */
    Fragment fragment01, fragment02, fragment03, fragment04, fragment05;

    /**
     * Fragment currently shown in main_content. switchContent hides it before showing the next,
     * and initContent sets its first value.
     */
    private Fragment mContent;
    private AnimatorSet mAnimatorSet;

    private ImageView ivPlay, ivWhite, ivClose, ivCourse;
    private TextView tvText;

    private FragmentManager manager;
    String type;

    /**
     * Selects a tab by number: 1 home, 2 yiwen, 3 mine, 4 the right configurable tab. It
     * highlights one of the first three tabs, sets fragmentIndex, the status bar, the header views
     * and the badges, then creates the tab's fragment if needed and swaps it in. Tab 4 changes
     * nothing when no right tab is active.
     */
    private void setContontView(int index) {
        position = index;
        int sd = ContextCompat.getColor(this, R.color.Text28);
        int so = ContextCompat.getColor(this, R.color.Text31);
        // For index 4 no entry matches, so all three fixed tabs show as unselected.
        for (int i = 0; i < mainHostTextId.length; i++) {
            if (index == i + 1) {
                main_host_texts[i].setTextColor(sd);
                main_host_images[i].setBackgroundResource(hostIcon1[i]);
            } else {
                main_host_texts[i].setTextColor(so);
                main_host_images[i].setBackgroundResource(hostIcon2[i]);
            }
        }
        switch (index) {

            case 1://主页
                fragmentIndex = 0;
                // fragmentIndex 0 marks home. The tab click handlers compare against 0 to 3, so
                // tapping the current tab does nothing.
                setStatusBarColor(ContextCompat.getColor(this, R.color.bg19));
                setStatusBarMode(true);
                main_title.setVisibility(View.GONE);
                mainRightMenu.setVisibility(View.VISIBLE);
                main_menu_layout.setVisibility(View.VISIBLE);
                expert_set.setVisibility(View.GONE);
                yiwen_order.setVisibility(View.GONE);
                yiwen_order_count.setVisibility(View.GONE);
                main_msg_layout.setVisibility(View.GONE);

                // The floating icon returns only on home. Tabs 3 and 4 and toYiwen hide it.
                if (isShowSuspension) {
                    suspension_image.setVisibility(View.VISIBLE);
                }

                // The red dot adds unread orders, unread chats, comment replies and the center
                // unread count. Any positive sum shows it.
                if (PayUtils.UnReadCount + PayUtils.UnChatCount + Constant.commentReplyNum + centerUnReadCount > 0) {
                    expert_the_title.setVisibility(View.VISIBLE);
                } else {
                    expert_the_title.setVisibility(View.GONE);
                }
                //左侧tab更换
                if (leftTab != null) {
                    ImageLoader.getInstance().displayImage(leftTab.getImageUrl(), main_host_layout02_type2);
                }
                //右侧tab更换
                if (rightTab != null) {
                    ImageLoader.getInstance().displayImage(rightTab.getImageUrl(), main_host_image05);
                }

                boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
                String market = SharedWebServerData.getMarket(this);
                // A missing home fragment is created here. With IsPass false and the market string
                // equal to the literal checked, it is HwaWeiMainFragment; in every other case it
                // is MainFragment.
                if (fragment01 == null) {
                    if (isPass) {
                        fragment01 = MainFragment.newInstance(userType, labelType);
                    } else {
                        if ("huawei".equals(market)) {
                            fragment01 = HwaWeiMainFragment.newInstance("", "");
                        } else {
                            fragment01 = MainFragment.newInstance(userType, labelType);
                        }
                    }
                }
                if (fragment01 instanceof MainFragment) {
                    ((MainFragment) fragment01).UPFocusable();
                }
                switchContent(fragment01, "fragment01");
                // resumeCount is positive once onResume has run, so coming back to home may show
                // the first-recharge pop-up.
                if (resumeCount > 0) {
                    showFirstRecharge();
                }

                break;
            case 2:
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                setStatusBarMode(true);
                if (fragment01 instanceof MainFragment) {
                    ((MainFragment) fragment01).clearSearch();
                }
                toYiwen();
                break;
            case 3://我的
                setStatusBarMode(true);
                // Tab 3 draws under a transparent status bar with dark icons on API 21 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    //设置状态栏颜色
                }

                main_title.setVisibility(View.GONE);
                if (fragment01 instanceof MainFragment && fragment01.getView() != null) { // a push opens 我的 before the home has its views
                    ((MainFragment) fragment01).clearSearch();
                }

                // fragmentIndex 2 marks the mine tab. The unread dot is recomputed below after it
                // is first hidden.
                fragmentIndex = 2;
                MobclickAgent.onEvent(this, "Open_User");

                main_menu_layout.setVisibility(View.GONE);
                mainRightMenu.setVisibility(View.GONE);
                expert_set.setVisibility(View.GONE);
                yiwen_order.setVisibility(View.GONE);
                yiwen_order_count.setVisibility(View.GONE);
                expert_the_title.setVisibility(View.GONE);
                main_msg_layout.setVisibility(View.VISIBLE);
                if (isShowSuspension) {
                    suspension_image.setVisibility(View.GONE);
                }
                if (PayUtils.UnReadCount + PayUtils.UnChatCount + Constant.commentReplyNum + centerUnReadCount > 0) {
                    expert_the_title.setVisibility(View.VISIBLE);
                } else {
                    expert_the_title.setVisibility(View.GONE);
                }
                //左侧tab更换
                if (leftTab != null) {
                    ImageLoader.getInstance().displayImage(leftTab.getImageUrl(), main_host_layout02_type2);
                }
                //右侧tab更换
                if (rightTab != null) {
                    ImageLoader.getInstance().displayImage(rightTab.getImageUrl(), main_host_image05);
                }
                if (fragment04 == null) {
                    fragment04 = MineFragment.newInstance();
                }
                switchContent(fragment04, "fragment04");
                break;

            case 4://发现
                if (fragment01 instanceof MainFragment) {
                    ((MainFragment) fragment01).clearSearch();
                }
                // Tab 4 needs an active rightTab. It shows the right tab's second image as the
                // selected face and opens FindFragment on the tab's link.
                if (rightTab != null) {
                    fragmentIndex = 3;
                    setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    setStatusBarMode(true);
                    main_title.setVisibility(View.GONE);
                    main_menu_layout.setVisibility(View.GONE);
                    mainRightMenu.setVisibility(View.GONE);
                    expert_set.setVisibility(View.GONE);
                    yiwen_order.setVisibility(View.GONE);
                    yiwen_order_count.setVisibility(View.GONE);
                    expert_the_title.setVisibility(View.GONE);
                    main_msg_layout.setVisibility(View.GONE);
                    if (isShowSuspension) {
                        suspension_image.setVisibility(View.GONE);
                    }
                    //左侧tab更换
                    if (leftTab != null) {
                        ImageLoader.getInstance().displayImage(leftTab.getImageUrl(), main_host_layout02_type2);
                    }
                    //右侧tab更换
                    ImageLoader.getInstance().displayImage(rightTab.getImageUrl2(), main_host_image05);
                    if (PayUtils.UnReadCount + PayUtils.UnChatCount + Constant.commentReplyNum + centerUnReadCount > 0) {
                        expert_the_title.setVisibility(View.VISIBLE);
                    } else {
                        expert_the_title.setVisibility(View.GONE);
                    }
                    if (fragment05 == null) {
                        fragment05 = FindFragment.newInstance(rightTab.getLinkUrl());
                    }
                    switchContent(fragment05, "fragment04");
                }
                break;
        }
    }

    /**
     * Opens the second tab and sets fragmentIndex to 1. The title depends on IsPass. With no
     * leftTab, or a leftTab of type YiWenIndex, the local yiwen fragment is used. Any other
     * leftTab opens FindFragment on its link with the title bar hidden, and the tab shows
     * leftTab's second image.
     */
    private void toYiwen() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        fragmentIndex = 1;
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        String market = SharedWebServerData.getMarket(this);
        if (!isPass) {
            main_title_text.setText("心理专家咨询");
        } else {
            main_title_text.setText("易问大师");
        }

        main_title.setVisibility(View.VISIBLE);
        main_title_text.setTextColor(ContextCompat.getColor(this, R.color.white));
        main_title.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        MobclickAgent.onEvent(this, "Open_yiwen");

        main_menu_layout.setVisibility(View.VISIBLE);
        mainRightMenu.setVisibility(View.GONE);
        expert_set.setVisibility(View.GONE);
        main_msg_layout.setVisibility(View.GONE);
        if (isShowSuspension) {
            suspension_image.setVisibility(View.GONE);
        }

        yiwen_order.setVisibility(View.VISIBLE);
        if (rightTab != null) {
            ImageLoader.getInstance().displayImage(rightTab.getImageUrl(), main_host_image05);
        }
        // On the yiwen tab the order badge follows the same sum as the red dot.
        if (PayUtils.UnReadCount + PayUtils.UnChatCount + Constant.commentReplyNum + centerUnReadCount > 0) {
            yiwen_order_count.setVisibility(View.VISIBLE);
            expert_the_title.setVisibility(View.VISIBLE);
        } else {
            yiwen_order_count.setVisibility(View.GONE);
            expert_the_title.setVisibility(View.GONE);
        }

        if (leftTab != null) {
            if ("YiWenIndex".equals(leftTab.getType())) {
                toLocakYiWen();
            } else {
                if (fragment02 == null) {

                    fragment02 = FindFragment.newInstance(leftTab.getLinkUrl());
                }
                switchContent(fragment02, "fragment02");
                main_title.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(leftTab.getImageUrl2(), main_host_layout02_type2);
        } else {
            toLocakYiWen();
        }
    }

    /**
     * When fragment02 is not yet created, IsPass false picks HuaWeiYiwenHomeFragment and true
     * picks YiwenHomeFragment. The choice then stays fixed for this activity, and the mini player
     * is refreshed afterwards.
     */
    private void toLocakYiWen() {
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        main_title.setVisibility(View.VISIBLE);
        if (fragment02 == null) {
            if (!isPass) {
                fragment02 = HuaWeiYiwenHomeFragment.newInstance();
            } else {
                fragment02 = YiwenHomeFragment.newInstance();
            }
        }
        switchContent(fragment02, "fragment02");
        showCoursePlay();//切换tab时，刷新播放状态
    }

    /**
     * Hides the current fragment, then adds the target on first use or shows it if it is already
     * added. Nothing happens when the target is already current or no manager is set. commit()
     * throws once the activity's state has been saved, so callers must run before that point.
     */
    public void switchContent(Fragment to, String tag) {
        if (mContent != to) {
            //进行切换
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (!to.isAdded()) {
                    // 先隐藏当前Fragment，再添加下一个Fragment
                    transaction.hide(mContent).add(R.id.main_content, to, tag).commit();
                } else {
                    //先隐藏当前的，在显示下一个
                    transaction.hide(mContent).show(to).commit();
                }
                mContent = to;
            }
        }
    }

    /**
     * Chooses an action by view id. A tab tap calls setContontView only when that tab is not
     * current, then refreshes the mini player.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_ad_layout://广告点击事件
            case R.id.ad_close_image://广告关闭
                // A forced ad, with IsForce 1, cannot be closed by tapping its backdrop or its
                // close icon.
                if (IsForce == 0) {
                    main_ad_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.image:
            case R.id.iv_play: //播放
                // isPlaying is set to true before resume, so the next tap opens the course page
                // even before a playback event arrives.
                if (!PlayEvent.isPlaying) {//判断是否在播放，ture表示在播放
                    PlayEvent.isPlaying = true;
                    MusicPlayer.getPlayer().resume();
                } else {//正在播放，点击进入课程
                    MobclickAgent.onEvent(this, "yiwen_shoool_course_playing_click");
                    gotoVideo();
                }
                break;
            case R.id.tv_text:  //跳转具体页面播放
                // Opens the course page after one second through myHandler. onDestroy's
                // removeCallbacksAndMessages drops it if the activity is destroyed first.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoVideo();
                    }
                }, 1000);
                break;
            case R.id.main_host_layout04://中间区域点击扩展
                // The middle slot opens its configured target as a new screen. It never changes
                // the selected tab.
                if (intermediateTab != null) {
                    Constant.openByActivity(this, intermediateTab.getType(), intermediateTab.getLinkUrl(), "main_Tab");//直接跳转
                }
                break;
            case R.id.main_host_layout01: //"首页页面的跳转"
                if (fragmentIndex != 0) {
                    setContontView(1);
                    showCoursePlay();
                }
                break;
            case R.id.main_host_layout02: //易问页面的跳转
                if (fragmentIndex != 1) {
                    setContontView(2);
                    showCoursePlay();
                }
                break;
            case R.id.main_host_layout03://"我的页面的跳转"
                if (fragmentIndex != 2) {
                    setContontView(3);
                    showCoursePlay();
                }
                break;
            case R.id.main_host_layout05://右侧区域点击扩展
                if (fragmentIndex != 3) {
                    setContontView(4);
                    showCoursePlay();
                }
                break;
            case R.id.packs_but://开启红包
                getPacks();
                break;
            case R.id.packs_close://关闭红包
                packs_layout.setVisibility(View.GONE);
                break;
            case R.id.packs_img_layout://显示红包
                MobclickAgent.onEvent(this, "onClickPacks");
                openPacks();
                break;
            // Opens the word library with a slide-in transition.
            case R.id.main_right_menu://打开八字库
                MobclickAgent.onEvent(this, "menu_openBaziDB");
                Intent intent = new Intent();
                intent.setClass(this, WordLibMainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.yiwen_order://进入易问个人中心
                // The yiwen personal center needs a login; guests are sent to the login screen.
                if (UserUtils.isLanded(this)) {
                    Intent intent20 = new Intent();
                    intent20.setClass(this, YiwenCenterActivity.class);
                    startActivity(intent20);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    login("Main_yiwen_Personal_center");
                }
                break;
            case R.id.main_msg_icon://信息点击
                if (UserUtils.isLanded(this)) {
                    Intent Mintent = new Intent();
                    Mintent.setClass(this, MessageListActivity.class);
                    startActivity(Mintent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    login("main_msg");
                }
                break;
            case R.id.main_ranking_icon://排行点击
                Intent Rintent = new Intent();
                Rintent.setClass(this, RankingActivity.class);
                startActivity(Rintent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    /**
     * 打开最小化的红包
     */
    private void openPacks() {
        // A logged-in user whose NoviceActivityUser flag is set sees the red-packet panel. Other
        // logged-in users get the letter page, with a per-member isReadLetter mark. Guests see the
        // panel.
        if (UserUtils.isLanded(this)) {
            SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
            boolean isNoviceActivityUser = sp.getBoolean("NoviceActivityUser", false);
            if (isNoviceActivityUser) {//是新人就显示拆红包
                MobclickAgent.onEvent(this, "showPacks");
                packs_layout.setVisibility(View.VISIBLE);
            } else {//不是就进入介绍页面
                MobclickAgent.onEvent(this, "mainOPenAbout");
                SharedPreferencesUtil.putInt(this, "isReadLetter" + UserUtils.getMemberId(this), 1);
                Intent yiqi_letter = new Intent(this, YiQiLetter.class);
                startActivity(yiqi_letter);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        } else {
            packs_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Precondition: a song must be playing. Its school id and expert name are passed along with an
     * empty order number and a new Course.
     */
    private void gotoVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        Song playingSong = MusicPlayer.getPlayer().getPlayingSong();
        intent.putExtra("schoolId", playingSong.getSchoolId());
        intent.putExtra("expertName", playingSong.getExpertName());
        intent.putExtra("orderNo", "");
        intent.putExtra("course", new Course());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 领取签到和开启小图标的的页面跳转
     */
    private void getPacks() {
        // Logged-in users open the letter page and guests go to login. The panel is hidden in both
        // cases.
        if (UserUtils.isLanded(this)) {
            Intent intent = new Intent();
            intent.setClass(this, YiQiLetter.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } else {
            login("packs_but");
        }
        packs_layout.setVisibility(View.GONE);
    }

    /**
     * Creates the home fragment if there is none: with IsPass false it is HwaWeiMainFragment and
     * the second tab is relabeled, otherwise MainFragment. It is added as the first content and
     * made mContent, so switchContent always has a fragment to hide. Without a manager it returns
     * before adding.
     */
    private void initContent() {
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        if (fragment01 == null) {
            if (!isPass) {
                fragment01 = HwaWeiMainFragment.newInstance("", "");
                main_host_texts[1].setText("心理咨询");
            } else {
                fragment01 = MainFragment.newInstance(userType, labelType);
            }
        }
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        //默认加载首页
        transaction.add(R.id.main_content, fragment01, "fragment01").show(fragment01);
        mContent = fragment01;
        transaction.commit();
    }

    /**
     * Exposes the current tab code: 0 home, 1 yiwen area, 2 mine, 3 right tab.
     */
    public int getFragmentIndex() {
        return fragmentIndex;
    }

    /**
     * Set when the user accepts the resume prompt. The next PLAY_START event consumes it.
     */
    private boolean isResumeCourse = false;

    /**
     * True between onPause and onResume. While true, showCoursePlay leaves the rotation animator
     * alone.
     */
    private boolean isOnPause = false;

    /**
     * <p> 显示播放的图标
     */
    private void showCoursePlay() {
        // The mini player appears only on tab code 1 while a song is playing; otherwise its views
        // are hidden. On tab 1 with playback stopped, the spin pauses and the icon switches to
        // play before the views are hidden.
        if (fragmentIndex == 1) {
            if (PlayEvent.isPlaying) {
                ivPlay.setImageResource(R.mipmap.ic_play_pause);
                Song playingSong = MusicPlayer.getPlayer().getPlayingSong();
                if (playingSong != null) {
                    ViewUtls.find(this, R.id.rl_course).setVisibility(View.VISIBLE);
                    ivCourse.setVisibility(View.VISIBLE);
                    ivWhite.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    tvText.setVisibility(View.VISIBLE);
                    if (!isOnPause) {
                        startRotate();
                    }
                    // The view tag holds the last avatar URL, so repeated playback events do not
                    // reload the same image.
                    if (ivCourse.getTag() == null || !ivCourse.getTag().equals(playingSong.getAvator())) {
                        ImageLoader.getInstance().displayImage(playingSong.getAvator(),ivCourse,options3);
                        ivCourse.setTag(playingSong.getAvator());
                    }
                    tvText.setText(playingSong.getSchoolName());
                }
            } else {
                if (!isOnPause) {
                    rotatePause();
                }
                ivPlay.setImageResource(R.mipmap.ic_play_music);
                coursePlayGone();
            }
        } else {
            coursePlayGone();
        }
    }

    private void coursePlayGone() {
        ivPlay.setVisibility(View.GONE);
        ivCourse.setVisibility(View.GONE);
        ivWhite.setVisibility(View.GONE);
        tvText.setVisibility(View.GONE);
        ViewUtls.find(this, R.id.rl_course).setVisibility(View.GONE);
    }

    /**
     * 开始旋转动画
     */

    private void startRotate() {
        // The first call creates and starts a linear, endlessly repeating spin from 0 to 360
        // degrees at 30,000 ms per turn. Later calls resume the existing animator. Exceptions are
        // caught and printed.
        try {
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(ivCourse, "rotation", 0f, 360.0f);
                rotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                rotation.setDuration(30000);
                rotation.setRepeatCount(ObjectAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
            } else {
                rotation.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until startRotate has created the animator.
     */
    private void rotatePause() {
        if (rotation != null) {
            rotation.pause();
        }
    }

    /**
     * 添加新登陆任务
     *
     * @param mobile
     */
    private void TaskLogin(final String mobile) {
        // Logs in again with a phone token. If the stored LoginTokenExpire has passed, it logs out
        // and opens login. Otherwise it sends the mobile number and the saved token, AES-encrypted
        // with the master password, through the encrypted API, and a success reply goes to
        // longinParseData. An error is only logged.
        String loginTokenExpire = SharedPreferencesUtil.getString(this, "LoginTokenExpire");
        Log.e("TaskLogin", "loginTokenExpire = " + loginTokenExpire);
        boolean outdate = TimeUtil.isOutdate2(loginTokenExpire);
        Log.e("TaskLogin", "outdate = " + outdate);
        if (outdate) {
            Constant.exitLogin(MainCardActivity.this);
            login("MainCard_phonelogin3");
        } else {
            String token = SharedPreferencesUtil.getString(this, "Login_Token");
            HashMap<String, String> params = ApiHelper.getAndroidParams(this);
            params.put("mobile", mobile);
            params.put("token", AESEncryption.encrypt(token, UrlIntrface.GetMasterPassword()));
            Log.e("TaskLogin ", "params = " + params);
            ApiHelper.getAndroidApi().mobileTokenLogin(ApiHelper.encryptParams(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            addSubscribe(disposable);
                        }
                    })
                    .subscribe(new StringObserver() {
                        @Override
                        protected void onError(String message) {
                            Log.e("mobileTokenLogin", "" + message);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("mobileTokenLogin手机号二次登录：", "" + data);
                            longinParseData(data);
                        }
                    });
        }
    }


    /**
     * Starts a one-pass worker whose reply comes back as code 10 to YiWenQuestionParseData.
     */
    private void yiWenQuestionNotReadCount(String memberid) {
        isQuestionRnu = true;
        YiWenQuestionRnu questionRnu = new YiWenQuestionRnu(memberid);
        new Thread(questionRnu).start();
    }

    /**
     * Called by the chat SDK with the total unread count of the observed conversation types. It
     * stores the count and recomputes the red dot, and changes the order badge only on tab code 1.
     */
    @Override
    public void onCountChanged(int i) {
        PayUtils.UnChatCount = i;
        if (PayUtils.UnReadCount + i + Constant.commentReplyNum + centerUnReadCount > 0) {
            if (fragmentIndex == 1) {
                yiwen_order_count.setVisibility(View.VISIBLE);
            }
            expert_the_title.setVisibility(View.VISIBLE);
        } else {
            if (fragmentIndex == 1) {
                yiwen_order_count.setVisibility(View.GONE);
            }
            expert_the_title.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the XML reply with a pull parser, taking the text of each Count element as the
     * question count, then refreshes the top badge. Example: <Count>3</Count> sets
     * Constant.YiWenQuestion to 3 and the badge shows "3". A non-numeric Count throws, is caught,
     * and leaves the badge unchanged.
     */
    private void YiWenQuestionParseData(String json) {
        if (json == null) {
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(json));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {//文档未结束
                String tagName = parser.getName();//获取标签名称
                switch (eventType) {
                    case XmlPullParser.START_TAG: {//标签的开始
                        if ("Count".equals(tagName)) {
                            Constant.YiWenQuestion = Integer.parseInt(parser.nextText());
                        }
                        break;
                    }
                }
                eventType = parser.next();
            }
            setTopMessageNumber();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the count only when it is above zero. Zero or negative hides the badge.
     */
    private void setTopMessageNumber() {
        if (Constant.YiWenQuestion > 0) {//如果问题数量大于0，显示数量
            main_right_message.setText(Constant.YiWenQuestion + "");
            main_right_message.setVisibility(View.VISIBLE);
        } else {
            main_right_message.setVisibility(View.GONE);
        }
    }


    /**
     * App init request. Device fields and a member label of 0 are AES-encrypted with the master
     * password and joined with the member, version, market and fr codes and the key. The request
     * runs on the io scheduler and a success reply goes to InitSet with type 0. Offline, it shows
     * the network dialog at most once and hides the progress view.
     */
    private void initRequest() {
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, String> params = new HashMap<>();
            DeviceInfo deviceInfo = DeviceUtils.getDeviceInfo(this);
            String imei = AESEncryption.encrypt(deviceInfo.getImei(), UrlIntrface.GetMasterPassword());
            String brand = AESEncryption.encrypt(deviceInfo.getBrand(), UrlIntrface.GetMasterPassword());
            String model = AESEncryption.encrypt(deviceInfo.getModel(), UrlIntrface.GetMasterPassword());
            String sdk = AESEncryption.encrypt("" + deviceInfo.getSdk(), UrlIntrface.GetMasterPassword());
            // The label id sent is always 0, not labelType.
            String memberLabelId = AESEncryption.encrypt("" + 0, UrlIntrface.GetMasterPassword());
            String systemVersion = AESEncryption.encrypt(deviceInfo.getSystemVersion(), UrlIntrface.GetMasterPassword());
            params.put("imei", imei);
            params.put("brand", brand);
            params.put("model", model);
            params.put("sdk", sdk);
            params.put("systemVersion", systemVersion);
            params.put("memberId", WebServiceData.getMemberIdCode(this));
            params.put("version", WebServiceData.getVersionCode(this));
            params.put("market", WebServiceData.getMarketCode(this));
            params.put("memberLabelId", memberLabelId);
            params.put("fr", WebServiceData.getFRNameCode(this));
            params.put("key", UrlIntrface.GetKey());
            ApiHelper.getAndroidApi()
                    .init(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Only the latest subscription is kept, for onDestroy to dispose.
                            d = disposable;
                        }
                    })
                    .subscribe(new StringObserver() {
                        @Override
                        protected void onError(String message) {
                            LogUtils.e("初始化异常:" + message);
                            ToastUtils.showShort("网络异常");
                        }

                        @Override
                        protected void onSuccess(String data) {
                            try {
                                LogUtils.e("初始化数据：" + data);
                                InitSet(data, 0);
                            } catch (Exception e) {
                                LogUtils.e("初始化异常:" + e.toString());
                            }
                        }
                    });

        } else {
            if (!isShowOpenNetwork) {
                showOpenNetwork();
            }
            setProgressVisibility(View.GONE);
        }


    }

    /**
     * Starts a one-pass worker whose reply comes back as code 2 to versionParseData. Offline, it
     * shows the network dialog if it has not been shown yet.
     */
    private void getVersion() {
        if (CheckNet.isNetworkConnected(this)) {
            isVRun = true;
            VersionSelect versionSelect = new VersionSelect();
            new Thread(versionSelect).start();
        } else {
            if (!isShowOpenNetwork) {
                showOpenNetwork();
            }
        }
    }

    /**
     * Offers an update when the server VersionCode is above the installed versionCode and no offer
     * has been shown today. It saves the time before showing, so at most one offer appears a day.
     * Example: server 120 against local 118 shows the dialog once that day.
     */
    protected void versionParseData(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String Url = jsonObject.optString("Url");
            String Descn = jsonObject.optString("Descn");
            // Turns each backslash-n sequence into a real newline followed by four spaces of
            // indent.
            String descn = Descn.replace("\\n", "\n    ");
            int versionCode = jsonObject.optInt("VersionCode");
            int localCode = getVersionCode();
            long showVersionTime = SharedPreferencesUtil.getLong(this, "version_time");
            boolean showUpDate = TimeUtil.isToday(showVersionTime);
            if (versionCode > localCode && !showUpDate) {
                SharedPreferencesUtil.putLong(this, "version_time", System.currentTimeMillis());
                UpdateAppVersion versionUpdate = new UpdateAppVersion(MainCardActivity.this);
                versionUpdate.update(MainCardActivity.this, Url, descn, R.mipmap.share_icon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns this package's versionCode from PackageManager, the integer compared against the
     * server's VersionCode.
     */
    private int getVersionCode() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }

    /**
     * One-pass worker for the version check. It posts the reply as code 2.
     */
    class VersionSelect implements Runnable {
        @Override
        public void run() {
            while (isVRun) {
                String json = WebServiceData.GetVersion("GetVersion");
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.setData(bundle);
                message.what = 2;
                myHandler.sendMessage(message);
                isVRun = false;
            }
        }
    }


    /**
     * Reads ReplyNotReadOrder and GetNotReadOrder from the XML into Constant, then sets
     * isGetYiWenInfo so onResume stops asking again. A parse failure leaves the flag false, so the
     * next resume retries.
     */
    protected void xiWenParseData(String json) {
        if (json == null) {
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(json));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {//文档未结束
                String tagName = parser.getName();//获取标签名称
                switch (eventType) {
                    case XmlPullParser.START_TAG: {//标签的开始
                        if ("ReplyNotReadOrder".equals(tagName)) {
                            String ReplyNotReadOrder = parser.nextText();
                            Constant.ReplyNotReadOrder = Integer.parseInt(ReplyNotReadOrder);
                        } else if ("GetNotReadOrder".equals(tagName)) {
                            String GetNotReadOrder = parser.nextText();
                            Constant.GetNotReadOrder = Integer.parseInt(GetNotReadOrder);
                        }
                        break;
                    }
                }
                eventType = parser.next();
            }
            isGetYiWenInfo = true;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One-pass worker for the unread question count, posting code 10.
     */
    class YiWenQuestionRnu implements Runnable {
        private String memberid;

        YiWenQuestionRnu(String memberid) {
            this.memberid = memberid;
        }

        @Override
        public void run() {
            while (isQuestionRnu) {
                String json = SharedWebServerData.YiWen_QuestionNotReadCount(memberid);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.what = 10;
                message.setData(bundle);
                myHandler.sendMessage(message);
                isQuestionRnu = false;
            }
        }
    }

    /**
     * Handles every login reply. With Status 1 the reply is mapped to a UserBen, stamped with the
     * previous member id and saved through SPUtil, the WenYuanUserInfo file and UserUtils. The
     * message badge is set from UnReadMessageCount, the chat user info is updated, and the chat
     * SDK connects when the bean has a token. Any other status logs out and opens login.
     * Exceptions are caught and printed.
     */
    private void longinParseData(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int Status = jsonObject.optInt("Status");
            Log.e("MainCard_phonelogin1",json);
            if (Status == 1) {
                UserBen bugUserBen = (UserBen) JsonUtils.jsonToObject(jsonObject.toString(), new TypeToken<UserBen>() {
                }.getType());
                bugUserBen.setLastMemberId(UserUtils.getLastMemberId(this));
                SPUtil.setUserBean(bugUserBen);
                SharedPreferences mSharedPreferences = SelnoVioApplication.getAppContext().
                        getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);

                mSharedPreferences.edit().putString("MemberId", bugUserBen.getMemberId()).commit();
                mSharedPreferences.edit().putString("Mobile", bugUserBen.getMobile()).commit();
                mSharedPreferences.edit().putString("Userstring", bugUserBen.getUserstring()).commit();
                mSharedPreferences.edit().putString("Appavatar", bugUserBen.getAppavatar()).commit();
                UserUtils.saveUserBen(this, bugUserBen, -1);

                int UnReadMessageCount = jsonObject.optInt("UnReadMessageCount", 0);
                SharedPreferencesUtil.putInt(this, "UnReadMessageCount", UnReadMessageCount);
                main_msg_count.setText("" + UnReadMessageCount);
                // Zero or a missing UnReadMessageCount hides the badge; any positive count shows
                // it.
                if (UnReadMessageCount <= 0) {
                    main_msg_count.setVisibility(View.GONE);
                } else {
                    main_msg_count.setVisibility(View.VISIBLE);
                }
                // Clearing isDisconnect stops onResume from reconnecting the chat SDK again.
                Constants.isDisconnect = false;
                RongyunUtil.update(bugUserBen.getMemberId(), bugUserBen.getName(), bugUserBen.getAppavatar());
                String token = bugUserBen.getUserToken();
                if (token != null && !"".equals(token)) {
                    connect(token);
                }
            } else {
                Constant.exitLogin(MainCardActivity.this);
                login("MainCard_phonelogin1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接融云
     */
    private void connect(String token) {
        // Connects only in the main app process, whose name equals the package name, so other
        // processes of the app skip the connection. The callbacks only log.
        String curProcessName = SelnoVioApplication.getCurProcessName(this);
        if (getApplicationInfo().packageName.equals(curProcessName)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e("MainActivity", "--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    Log.e("MainActivity", "--onSuccess" + s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("MainActivity", "onError: " + errorCode.getMessage());
                }
            });
        }
    }

    /**
     * Password login worker with a single pass. It posts the reply as code 0 to longinParseData.
     */
    class LoginHanlder implements Runnable {
        private String emailOrMobile;
        private String password;
        private String deviceid;

        LoginHanlder(String emailOrMobile, String password, String deviceid) {
            this.emailOrMobile = emailOrMobile;
            this.password = password;
            this.deviceid = deviceid;
        }

        @Override
        public void run() {
            while (isLRun) {
                String json = LoginRegist.MemberLogin(MainCardActivity.this, emailOrMobile, password);
                Log.e("LoginHanlder", "" + json);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.what = 0;
                message.setData(bundle);
                myHandler.sendMessage(message);
                isLRun = false;
            }
        }
    }

    /**
     * Third-party login worker with a single pass, posting code 0. Types 2, 3 and 4 map to the
     * provider strings sina, tx and wx. Any other type leaves typeStr null.
     */
    class SinaLoginHanlder implements Runnable {
        private int type;
        private String typeStr;
        private String thirdUID;
        private String thirdName;
        private String unionid;


        SinaLoginHanlder(int type, String thirdUID, String thirdName, String unionid) {
            this.type = type;
            switch (type) {
                case 2:
                    typeStr = "sina";
                    break;
                case 3:
                    typeStr = "tx";
                    break;
                case 4:
                    typeStr = "wx";
                    break;
            }
            this.thirdUID = thirdUID;
            this.thirdName = thirdName;
            this.unionid = unionid;
        }

        @Override
        public void run() {
            while (isLRun) {
                String json = LoginRegist.MemberRegAndLoginBySinaWeibo
                        (MainCardActivity.this,
                                typeStr, thirdUID, thirdName, unionid);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.what = 0;
                message.setData(bundle);
                myHandler.sendMessage(message);
                isLRun = false;
            }
        }
    }

    /**
     * 初始化数据
     */
    private void InitSet(String s, int type) {
        // Always saves DeviceId. For type 0 it then stores the full init data, posts a module
        // reload when the module list is empty, runs automatic login, sets Constant.isGetData, and
        // posts the main-model and ad refresh events. Type 1 stops after DeviceId. Every path
        // hides the progress view, a null reply included.
        if (s == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jobj = new JSONObject(s);
            String DeviceId = jobj.optString("DeviceId", "");
            SharedPreferencesUtil.putString(this, "DeviceId", DeviceId);
            if (type == 1) {
                return;
            }
            yiqi.bazi.base.Constants.saveInitData(this, s);
            //初始化模块配置
            String YiQiWenHuaModuleList = SharedPreferencesUtil.getString(this, "YiQiWenHuaModuleList");
            if (YiQiWenHuaModuleList == null || "".equals(YiQiWenHuaModuleList)) {
                EventBus.getDefault().post("yiqi.bazi.UP_YIQIWENHUA_MAIN_MODEL");
            }
            UserLogin();
            Constant.isGetData = true;
            EventBus.getDefault().post("yiqi.bazi.UP_MAIN_MODEL");
            EventBus.getDefault().post("yiqi.bazi.up_ad");//更新广告显示
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Automatic login for a logged-in user, chosen by LoginStatus. For 0 or 1 it goes by
     * loginType: 2 or -1 resend the password, 1 uses the phone token, anything else logs out. 2 to
     * 4 start the third-party workers, 5 uses the sync token when it has not expired, 6 the phone
     * token and 7 the test login. After any branch it starts the yiwen message worker.
     */
    private void UserLogin() {
        Log.e("自动登录", UserUtils.isLanded(this) + "");
        if (!UserUtils.isLanded(this)) {
            return;
        }
        String DeviceId = SharedPreferencesUtil.getString(this, "DeviceId");
        SharedPreferences spf = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
        int status = spf.getInt("LoginStatus", 0);
        String emailOrMobile = spf.getString("SystemLoginUserName", "");
        Log.e("自动登录：", "LoginStatus =  " + status);
        switch (status) {
            case 0:
            case 1:
                int loginType = SharedPreferencesUtil.getInt2(this, "loginType");
                Log.e("自动登录：", "loginType = " + loginType);
                if (loginType == 2 || loginType == -1) {
                    String SHARE_LOGIN_PASSWORD = spf.getString("SystemLoginPassword", "");
                    // The password is stored encrypted and is decrypted with the master password
                    // before it is sent again.
                    String password = AESEncryption.desEncrypt(SHARE_LOGIN_PASSWORD, UrlIntrface.GetMasterPassword());
                    Log.e("SHARE_LOGIN_PASSWORD", "emailOrMobile = " + emailOrMobile);
                    PWDlogin(emailOrMobile, password);
                } else if (loginType == 1) {
                    TaskLogin(emailOrMobile);
                } else {
                    Constant.exitLogin(MainCardActivity.this);
                    login("MainCard_phonelogin2");
                }
                break;
            case 2://重新登陆自动授权，新浪
                String sinaId = spf.getString("SinaId", "");
                isLRun = true;
                new Thread(new SinaLoginHanlder(2, sinaId, "", "")).start();
                break;
            case 3://腾讯
                String TxId = spf.getString("TxId", "");
                isLRun = true;
                new Thread(new SinaLoginHanlder(3, TxId, "", "")).start();
                break;
            case 4://微信
                String WxId = spf.getString("WxId", "");
                String unionid = spf.getString("unionid", "");
                isLRun = true;
                new Thread(new SinaLoginHanlder(4, WxId, "", unionid)).start();
                break;
            case 5://同步登陆
                Map<String, String> params = new HashMap<String, String>();
                // An expired sync token logs the user out without opening the login screen.
                boolean isExpired = TimeUtil.isLogninExpired(UserUtils.getSyncLoginTokenExpire(this));
                if (!isExpired) {//未过期，请求
                    String SynInfo = UserUtils.getSyncLoginToken(this);
                    String memberId = UserUtils.getMemberId(this);
                    run = new MemberSyncLoginRun(memberId, SynInfo);
                    ThreadPoolManager.getsInstance().execute(run);
                } else {
                    Constant.exitLogin(MainCardActivity.this);
                }
                break;
            case 6:
                TaskLogin(emailOrMobile);
                break;
            case 7:
                String memberId = UserUtils.getMemberId(this);
                TestMemberLogin(memberId);
                break;
        }
        String memberid = UserUtils.getMemberId(this);
        isYiWenRun = true;
        YiWenMemberMessageInit yiWenMemberMessageInit = new YiWenMemberMessageInit(memberid);
        new Thread(yiWenMemberMessageInit).start();
    }

    /**
     * 线上测试账号密码登陆
     */
    private void TestMemberLogin(String memberId) {
        // Offline, a toast is shown and nothing is queued. MemberIdRun is kept so onDestroy can
        // cancel it.
        if (CheckNet.isNetworkConnected(this)) {
            MemberIdRun = new TestMemberLoginRun(memberId);
            ThreadPoolManager.getsInstance().execute(MemberIdRun);
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the thread pool with no gate flag. It posts the reply as code 0 to longinParseData.
     */
    class TestMemberLoginRun implements Runnable {
        private String memberId;

        TestMemberLoginRun(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void run() {
            String back = LoginRegist.TestMemberLogin(MainCardActivity.this, memberId);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", back);
            message.what = 0;
            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    }
    /**
     * 使用保存的账号密码重新发起登陆请求
     */
    private void PWDlogin(final String emailOrMobile, String password) {
        // Sends the saved account and decrypted password through the encrypted API. A success
        // reply goes to longinParseData; an error is only logged.
        HashMap<String, String> params = ApiHelper.getAndroidParams(this);
        params.put("emailOrMobile", emailOrMobile);//可能是邮箱或者用户名
        params.put("password", password);
        ApiHelper.getAndroidApi().memberLogin201704(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String message) {
                        Log.e("memberLogin201704：", "" + message);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        Log.e("memberLogin201704", "密码二次登录：" + data);
                        longinParseData(data);
                    }
                });
    }

    /**
     * Clears the worker gates, so any one-pass worker that has not yet reached its loop skips its
     * request. isOrderCountRun, isCommentReply and isCenterUnReadCount are not touched here.
     */
    private void colseRun() {
        if (isVRun) {
            isVRun = false;
        }
        if (isLRun) {
            isLRun = false;
        }
        if (isGetInfo) {
            isGetInfo = false;
        }
        if (isLoaction) {
            isLoaction = false;
        }
        if (isXMPPRun) {
            isXMPPRun = false;
        }
        if (isYiWenRun) {
            isYiWenRun = false;
        }
        if (isUpDateTokenRun) {
            isUpDateTokenRun = false;
        }
        if (isQuestionRnu) {
            isQuestionRnu = false;
        }
    }

    /**
     * Shows the first-recharge pop-up at most once a day, and only while IsPass is true. A
     * logged-in user also needs a positive FristRechargeAlertLogId and no credit recharge, and the
     * alert id is reported back after the pop-up shows. Example: a stored date equal to today's
     * yyyy-MM-dd returns at once.
     */
    public void showFirstRecharge() {
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        String market = SharedWebServerData.getMarket(this);
        if (!isPass) {
            return;
        }

        String rechargeSp = SPUtil.getRecharge();
        if (!StringUtils.isEmpty(rechargeSp)) {
            if (rechargeSp.equals(TimeUtils.getNowString(dateFormat))) {
                return;
            }
        }
        long id = 0;
        if (UserUtils.isLanded(this)) {
            UserBen userBean = SPUtil.getUserBean();
            id = userBean.getFristRechargeAlertLogId();
            // Guests skip this check and see the pop-up with id 0, which is not reported.
            if (id <= 0 || userBean.isHadCreditRecharge()) {//如果id小于0或者有充值积分，不弹窗
                return;
            }
        }
        final Dialog dia = new Dialog(this, R.style.MyDialog);
        dia.setContentView(R.layout.dialog_image);
        dia.setCancelable(true);
        dia.setCanceledOnTouchOutside(true);
        dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        ImageView iv = (ImageView) dia.findViewById(R.id.iv);
        iv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.popup_topup_banner));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainCardActivity.this, "homepage_400_sctc");
                IntegrationActivity.start(MainCardActivity.this, true);
                dia.dismiss();
            }
        });
        dia.show();
        SPUtil.setRecharge(TimeUtils.getNowString(dateFormat));
        if (UserUtils.isLanded(this)) {
            addDialogCount(id + "");
        }
    }

    /**
     * Fetches member info. On success for a logged-in user, the credit is stored as Integration in
     * ShareLoginTag. The progress view is hidden on both outcomes.
     */
    private void getData() {

        RequestManger.requestAndroid(this, "/MemberInfo", new HashMap<String, String>())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            hideProgress();
                            String dumpTypeJson = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + dumpTypeJson);
                            mineBean = FastJsonUtils.convertJsonToObject(dumpTypeJson, MineBean.class);
                            if (UserUtils.isLanded(MainCardActivity.this) && mineBean != null) {
                                getSharedPreferences("ShareLoginTag", MODE_PRIVATE)
                                        .edit().putLong("Integration",
                                        Long.valueOf(mineBean.getCredit()))
                                        .commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reports that the pop-up with this alert id was shown. A failure is ignored.
     */
    private void addDialogCount(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("alertId", id);
        RequestManger.requestAndroid(this, "/FristRechargeAlertCallBack", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String data = RequestManger.dealAndroidServiceSuccess(response);
                LogUtils.e("dialog status:" + data);
            }
        });
    }

    /**
     * On each resume: uploads the paipan config, counts resumes, starts the search list service if
     * the list was not fetched today and the service is not running, and applies a pending tab. It
     * refreshes the mini player, then either runs the version check and init, or asks for yiwen
     * counts again. Finally it refreshes the badges and counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        yiqi.bazi.base.Constants.upLoadPaiPanConfig(getApplicationContext());
        resumeCount++;
        // resumeCount is 1 on the first resume, so the pop-up waits until the user comes back to
        // the home tab.
        if (resumeCount > 1 && fragmentIndex == 0) {
            showFirstRecharge();
        }
        MobclickAgent.onPageStart("OpenMainCardActivityt");
        MobclickAgent.onResume(this);
        long SearchListGetTiem = SharedPreferencesUtil.getLong(getBaseContext(), "SearchListGetTiem");
        boolean isSearchServer = ActivityUtils.isServiceRunning(MainCardActivity.this, "yiqi.bazi.service.GetSearchService");
        boolean isToday = TimeUtil.isToday(SearchListGetTiem);
        if (!isToday && !isSearchServer) {
            Intent intent = new Intent(this, GetSearchService.class);
            startService(intent);
        }
        isOnPause = false;
        // A positive Constant.MAIN_INDEX selects that tab and is then reset to 0, so it takes
        // effect once.
        if (Constant.MAIN_INDEX > 0) {
            setContontView(Constant.MAIN_INDEX);
            Constant.MAIN_INDEX = 0;
        }

        if (fragmentIndex == 1) {
            showCoursePlay();//刷新播放状态
        }

        // InitSet sets Constant.isGetData, so each resume of this process runs init until one init
        // reply is processed.
        if (!Constant.isGetData) {//第一次打开才会请求初始化
            getVersion();//获取版本
            initRequest();//app初始化
        } else {
            boolean isLanded = UserUtils.isLanded(this);
            if (!isGetYiWenInfo && isLanded) {
                String memberid = UserUtils.getMemberId(this);
                isYiWenRun = true;
                YiWenMemberMessageInit yiWenMemberMessageInit = new YiWenMemberMessageInit(memberid);
                new Thread(yiWenMemberMessageInit).start();
            }
        }

        if (Constant.YiWenQuestion > 0) {
            main_right_message.setText(Constant.YiWenQuestion + "");
            main_right_message.setVisibility(View.VISIBLE);
        } else {
            main_right_message.setVisibility(View.GONE);
        }
        if (Constant.ExpertFragment) {//切换去主页面
            Constant.ExpertFragment = false;
            setContontView(1);

        }
        //易问订单数量
        boolean isLanded = UserUtils.isLanded(this);
        if (isLanded) {
            getCommentReply();
            getCenterUnReadCount();
            String token = SharedPreferencesUtil.getString(this, "loginToken");
            //如果未连接融云且token不为空连接融云
            if ((token != null && !"".equals(token)) && Constants.isDisconnect) {
                connect(token);
                Constants.isDisconnect = false;
            }

            GetOrderCount(UserUtils.getUserData(this).getMemberId());
            //检测到是否有新订单
            if (PayUtils.UnReadCount + PayUtils.UnChatCount + Constant.commentReplyNum + Constant.SubFollowCount > 0) {
                if (fragmentIndex == 1) {
                    yiwen_order_count.setVisibility(View.VISIBLE);
                }
                expert_the_title.setVisibility(View.VISIBLE);
            } else {
                if (fragmentIndex == 1) {
                    yiwen_order_count.setVisibility(View.GONE);
                }
                expert_the_title.setVisibility(View.GONE);
            }
        } else {
            // For guests, order counts are zeroed and the order badge is hidden.
            PayUtils.orderCount = 0;
            PayUtils.UnReadCount = 0;
            yiwen_order_count.setVisibility(View.GONE);
            yiwen_order_count.setVisibility(View.GONE);
        }
        // The message badge is shown only for a logged-in user with a positive stored count.
        int countMsg = SharedPreferencesUtil.getInt(this, "UnReadMessageCount");
        main_msg_count.setText(countMsg + "");
        if (countMsg <= 0) {
            main_msg_count.setVisibility(View.GONE);
        } else {
            if (UserUtils.isLanded(this)) {
                main_msg_count.setVisibility(View.VISIBLE);
            } else {
                main_msg_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动GIF动画
     */
    private void setGifImage(Message object) {
        // Decodes the GifEvent bytes. Type -1 fills and shows the pop-up ad, type 30 fills the
        // floating icon, and other types are ignored. A decode error is printed and changes
        // nothing.
        Object obj = object.obj;
        if (obj instanceof GifEvent) {
            byte[] data = ((GifEvent) obj).data;
            try {
                GifDrawable gifFromStream = new GifDrawable(data);
                if (((GifEvent) obj).type == -1) {//首页广告弹窗
                    ad_image.setImageDrawable(gifFromStream);
                    main_ad_layout.setVisibility(View.VISIBLE);
                } else if (((GifEvent) obj).type == 30) {//首页悬浮框动画
                    suspension_image.setImageDrawable(gifFromStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态修改控件的大小
     */
    private void setContentADHeight(int x, int y) {
        // Sets the ad view to the bitmap's width and height in pixels.
        ViewGroup.LayoutParams layoutParams = ad_image.getLayoutParams();
        layoutParams.width = x;
        layoutParams.height = y;
        ad_image.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the close icon from its own bitmap in the same way.
     */
    private void setContentADCloseHeight(int x, int y) {
        ViewGroup.LayoutParams layoutParams = ad_close_image.getLayoutParams();
        layoutParams.width = x;
        layoutParams.height = y;
        ad_close_image.setLayoutParams(layoutParams);
    }

    /**
     * Reflects the last floating-icon entry processed in AdInfo. Tab changes use it to show the
     * icon only on home.
     */
    private boolean isShowSuspension = false;

    /**
     * Counts onResume calls for this instance. The first-recharge pop-up uses it.
     */
    int resumeCount = 0;

    /**
     * Offline, nothing is started and the counts keep their last values.
     */
    private void GetOrderCount(String memberId) {
        if (CheckNet.isNetworkConnected(MainCardActivity.this)) {
            isOrderCountRun = true;
            GetOrderCountRun orderRun = new GetOrderCountRun(memberId);
            new Thread(orderRun).start();
        }
    }

    /**
     * One-pass worker for the order counts, posting code 11.
     */
    class GetOrderCountRun implements Runnable {

        private String memberId;

        GetOrderCountRun(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void run() {
            while (isOrderCountRun) {
                String result = SharedWebServerData.getOrderCountV2(memberId);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 11;
                myHandler.sendMessage(message);
                isOrderCountRun = false;
            }
        }
    }

    /**
     * Converts the XML reply to JSON. With Status "ok" it stores ReturnMsg as the order count and
     * UnReadCount as the unread count. Unread orders show the red dot; otherwise the other
     * counters decide.
     */
    protected void OrderCountParseData(String result) {
        if (result == null) {
            return;
        }
        try {
            String xmlJson = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(xmlJson);
            String Status = jsonObject.optString("Status");
            if ("ok".equals(Status)) {
                int returnMsg = jsonObject.optInt("ReturnMsg");
                int unReadCount = jsonObject.optInt("UnReadCount");
                PayUtils.orderCount = returnMsg;
                PayUtils.UnReadCount = unReadCount;
                if (PayUtils.UnReadCount > 0) {
                    expert_the_title.setVisibility(View.VISIBLE);
                    if (fragmentIndex == 1) {
                        yiwen_order_count.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PayUtils.UnChatCount > 0 || Constant.commentReplyNum > 0 || centerUnReadCount > 0) {
                        expert_the_title.setVisibility(View.VISIBLE);
                        if (fragmentIndex == 1) {
                            yiwen_order_count.setVisibility(View.VISIBLE);
                        }
                    } else {
                        expert_the_title.setVisibility(View.GONE);
                        if (fragmentIndex == 1) {
                            yiwen_order_count.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is handled here by the exit dialog. super is not called for that key, so the default
     * back handling does not start.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming reports the exit action in the background, finishes every activity that
     * ActivityManager tracks, then calls onBackPressed to clear the gates and finish this one.
     * Errors from the report are ignored.
     */
    private void showDialogExit() {
        new AlertDialog.Builder(this).setMessage("您确定要退出吗？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    upAction();
                } catch (Exception e) {
                }
                ActivityManager.getInstance().finishAllActivity();
                MainCardActivity.this.onBackPressed();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Gate of GrowUpActionRun, set in upAction and cleared after one report.
     */
    private boolean GrowUpIs = false;

    /**
     * 上报退出动作
     */
    private void upAction() {
        // The exit action is reported only when a network is present.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun growUpActionRun = new GrowUpActionRun();
            new Thread(growUpActionRun).start();
        }
    }

    class GrowUpActionRun implements Runnable {
        @Override
        public void run() {
            while (GrowUpIs) {
                SharedWebServerData.actionNew(MainCardActivity.this,
                        "退出应用", "", "");
                GrowUpIs = false;
            }
        }
    }

    /**
     * Left empty without calling super, so saved view state is not restored into this activity.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }


    /**
     * Two-argument variant for persistable state. It is left empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Branches on resultCode, not requestCode. 1 reads result from the returned intent: 0 runs
     * init again, 1 stops the workers and finishes. 10 opens Constant.classs[activityIndes] with
     * the returned user info, 12 opens the red packet, 13 opens a web page from the founder_said
     * preference. Codes 1 and 10 need non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1://启动页面返回
                int back = data.getIntExtra("result", 0);
                switch (back) {
                    case 0://正常启动页面时
                        //获取内容
                        initRequest();//请求所有
                        break;
                    case 1://版本更新
                        colseRun();
                        finish();
                        break;
                }
                break;
            case 10:
                Bundle bundle = data.getExtras();
                int activityIndes = bundle.getInt("activityIndes");
                String nameInfo = bundle.getString("userInfo");
                System.out.println("nameInfo: " + nameInfo);
                Intent intent = new Intent(this, Constant.classs[activityIndes]);
                intent.putExtra("nameInfo", nameInfo);
                intent.putExtra("save", false);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case 12:
                openPacks();
                break;
            case 13:
                String url = SharedPreferencesUtil.getString(this, "founder_said");
                Intent intentmore = new Intent(this, WebViewActivity.class);
                intentmore.putExtra("url_str", url);
                intentmore.putExtra("shareTitle", "示例八字APP的前世今生");
                intentmore.putExtra("shareContent", "创始人李明先生第一次讲述创办示例八字软件的心路历程");
                startActivity(intentmore);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the pause so showCoursePlay leaves the animator alone, and ends the analytics page.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
        MobclickAgent.onPageEnd("OpenMainCardActivityt");
        MobclickAgent.onPause(this);
    }

    /**
     * One-pass worker for the yiwen member message counts, posting code 7 to xiWenParseData.
     */
    class YiWenMemberMessageInit implements Runnable {
        private String memberid;

        YiWenMemberMessageInit(String memberid) {
            this.memberid = memberid;
        }

        @Override
        public void run() {
            while (isYiWenRun) {
                String MemberMessageInit = SharedWebServerData.YiWenMemberMessageInit(memberid);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", MemberMessageInit);
                message.setData(bundle);
                message.what = 7;
                myHandler.sendMessage(message);
                isYiWenRun = false;
            }
        }
    }

    /**
     * One-pass worker that uploads the push token. The reply is only printed.
     */
    class UpToken implements Runnable {
        private String memberId;
        private String token;

        UpToken(String memberId, String token) {
            this.memberId = memberId;
            this.token = token;
        }

        @Override
        public void run() {
            while (isUpDateTokenRun) {
                System.out.println("推送toke上传: " + token);
                String back = WebServiceData.UpdateUmengToken(MainCardActivity.this, memberId, token);
                System.out.println("推送toke上传:" + back);
                isUpDateTokenRun = false;
            }
        }
    }

    /**
     * 发起推送回执提醒
     */
    private void UmengPushCallBack(RecallExtend recallExtend) {
        // The receipt is sent only when a network is present. The worker has no gate flag.
        if (CheckNet.isNetworkConnected(this)) {
            UmengPushCallBackRun callBackRun = new UmengPushCallBackRun(recallExtend);
            new Thread(callBackRun).start();
        }
    }

    /**
     * Sends the receipt once and posts the reply as PUSH_CALL_BACK.
     */
    class UmengPushCallBackRun implements Runnable {
        private RecallExtend mRecallExtend;

        UmengPushCallBackRun(RecallExtend recallExtend) {
            this.mRecallExtend = recallExtend;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.UmengPushCallBack(MainCardActivity.this, mRecallExtend);
            Message message = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            message.setData(data);
            message.what = PUSH_CALL_BACK;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Sync-token login on the thread pool. It posts the reply as code 0 to longinParseData.
     */
    class MemberSyncLoginRun implements Runnable {
        private String memberId;
        private String syncToken;

        MemberSyncLoginRun(String memberId, String syncToken) {
            this.memberId = memberId;
            this.syncToken = syncToken;
        }

        @Override
        public void run() {
            String back = WebServiceData.MemberSyncLogin(MainCardActivity.this, memberId, syncToken);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", back);
            message.what = 0;
            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    }

    /**
     * Thread variant of the payment check. It posts the reply with the trade number as code 9,
     * which reaches parseData the same way the RxJava path does.
     */
    class CheckWeiXinOrderRun implements Runnable {
        private String memberId;
        private String outTradeNO;

        CheckWeiXinOrderRun(String memberId, String outTradeNO) {
            this.memberId = memberId;
            this.outTradeNO = outTradeNO;
        }

        @Override
        public void run() {
            String back = WebServiceData.CheckWeiXinOrder(memberId, outTradeNO);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", back);
            bundle.putString("outTradeNO", outTradeNO);
            message.what = 9;
            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    }

    /**
     * Sets the gate and starts the upload thread.
     */
    private void UpdateUmengToken(String memberId, String token) {
        isUpDateTokenRun = true;
        UpToken toke = new UpToken(memberId, token);
        new Thread(toke).start();
    }

    /**
     * Sets isShowOpenNetwork first, so later offline checks in this activity skip the dialog.
     * Confirming opens the system settings.
     */
    private void showOpenNetwork() {
        isShowOpenNetwork = true;
        new AlertDialog.Builder(this).setMessage("没有可用的网络，请检查网络连接！")
                .setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Shows the waiting dialog before the check starts.
     */
    protected void CheckWeiXinOrder(String memberId, String outTradeNO) {
        WaitingDialog.show(this);
        checkWeiXinOrder(memberId, outTradeNO);
    }

    /**
     * 支付成功后上传订单
     */
    public void checkWeiXinOrder(final String memberId, final String out_trade_no) {

        // Asks the server to confirm the payment for this member and trade number. The progress
        // view is hidden on both outcomes, and a success reply goes to parseData.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("memberId", memberId);
        params.put("out_trade_no", out_trade_no);
        Log.e("checkWeiXinOrder", "参数：" + params);
        ApiHelper.getAndroidApi().checkWeiXinOrder(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String e) {
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        setProgressVisibility(View.GONE);
                        parseData(data, out_trade_no);
                    }
                });
    }

    /**
     * Status 1 confirms the payment. The local record is marked paid with status 1, the returned
     * Credit replaces Integration (0 when missing), and a toast confirms the update.
     */
    protected void parseData(String json, String outTradeNO) {
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int Status = jsonObject.optInt("Status");
            if (Status == 1) {
                long Credit = jsonObject.optLong("Credit", 0);
                SharedPreferences spf = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                String tempMemberid = UserUtils.getMemberId(this);
                PayDBManage payDB = new PayDBManage(this);
                payDB.upPayStatus(tempMemberid, outTradeNO, 1);
                payDB.closeDb();
                spf.edit().putLong("Integration",
                        Credit)
                        .commit();
                Toast.makeText(this, "购买积分更新成功", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Teardown. Disposes the init subscription, clears loop gates, unregisters the download
     * receiver, cancels pooled tasks and ends the spin. It unregisters EventBus, drops pending
     * handler messages and delayed runnables, removes the unread observer, and clears
     * Constant.isEnterMain for a logged-in user.
     */
    @Override
    protected void onDestroy() {
        if (d != null) {
            d.dispose();
        }
        super.onDestroy();
        isCommentReply = false;
        isCenterUnReadCount = false;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (MemberIdRun != null) {
            ThreadPoolManager.getsInstance().cancel(MemberIdRun);
        }
        if (commentReply != null) {
            ThreadPoolManager.getsInstance().cancel(commentReply);
        }
        if (centerUnReadCountRun != null) {
            ThreadPoolManager.getsInstance().cancel(centerUnReadCountRun);
        }
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
        stopSetAnimate();
        EventBus.getDefault().unregister(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);//融云消息监听
        }
        if (UserUtils.isLanded(this)) {
            Constant.isEnterMain = false;
        }
    }

    /**
     * end and then cancel stop the animator, and setting the field to null makes startRotate build
     * a fresh one.
     */
    private void stopSetAnimate() {
        if (rotation != null) {
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    /**
     * With the course prompt open, back only closes it and writes -1 so it is not offered again.
     * Otherwise it clears the gates, flags the home fortune view for refresh, and finishes.
     */
    @Override
    public void onBackPressed() {
        if (courseDialog != null && courseDialog.isShowing()) {
            courseDialog.dismiss();
            SharedPreferencesUtil.putInt(this, "coursePlayIndex", -1);//取消本次恢复操作
            return;
        }
        colseRun();
        Constants.upMainYunShi = true;
        finish();
    }

    /**
     * EventBus handler for strings and GifEvent. Login success clears IndexModuleList and runs
     * init again. Logout clears the counters. A chat logout also clears the cached member id,
     * broadcasts UP_DATA and clears the counters. Playback and call events refresh the mini
     * player. A GifEvent goes to myHandler, so decoding and view changes run on the main thread.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof String) {
            if ("yiqi.bazi.app.login.success.broast".equals(event)) {//登录成功
                SharedPreferencesUtil.putString(this, "IndexModuleList", "");
                initRequest();
            } else if ("yiqi.bazi.loginOut_app".equals(event)) {
                loginout();
            } else if (Constants.RONGYUN_LOGIN_OUT.equals(event)) {
                Log.e("RONGYUN_LOGIN_OUT", "RONGYUN_LOGIN_OUT");
                SharedPreferences spf = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                spf.edit().putString("MemberId", "").putBoolean("isCache", false).commit();
                Constants.upMainYunShi = true;
                sendBroadcast(new Intent().setAction("android.intent.action.UP_DATA"));
                loginout();
            } else if (Constant.GO_HOME.equals(event)) {
            } else if ("yiqi.bazi.PLAY_START".equals(event)) {//开始播放
                // After an accepted resume prompt, the first PLAY_START seeks to the saved
                // progress, posts the resume event, and switches to the yiwen tab unless the
                // playing URL is the home daily radio stored under IndexTopDailyAdRadio.
                if (isResumeCourse) {
                    isResumeCourse = false;
                    int coursePlayProgress = SharedPreferencesUtil.getInt(this, "coursePlayProgress");
                    if (coursePlayProgress > 0) {
                        MusicPlayer.getPlayer().setCurrent(coursePlayProgress);
                    }
                    EventBus.getDefault().post("com.talvirio.bazi_RESUME_COURSE_PLAY");
                    //切换当前位置
                    String indexVieoUrl = SharedPreferencesUtil.getString(this, "IndexTopDailyAdRadio");
                    if (!indexVieoUrl.equals(MusicPlayer.getPlayer().getPlayingUrl())) {
                        toYiwen();
                    }
                }
                showCoursePlay();
            } else if ("yiqi.bazi.PLAY_PAUSE".equals(event) ||
                    "yiqi.bazi.PLAY_RESUME".equals(event) ||
                    "yiqi.bazi.PLAY_COMPLETE".equals(event) ||
                    "com.talvirio.yiwendashi.Phone_coming".equals(event) ||
                    "com.talvirio.yiwendashi.Phone_finish".equals(event)) {
                showCoursePlay();
            } else if ("yiqi.bazi.UP_MAIN_MODEL_REFRESH".equals(event)) {
                initRequest();
            }
        } else if (event instanceof GifEvent) {
            Message message = myHandler.obtainMessage(GIF);
            message.obj = event;
            myHandler.sendMessage(message);
        }
    }

    /**
     * An EventMessage with tag 18 refreshes member info through getData.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.getTag() == 18) {
            getData();
        }
    }

    /**
     * 退出登录后清空消息数量
     */
    private void loginout() {
        // Clears every order, question and follow counter that the red dot and badges read, along
        // with the stored message count and chat token, then hides the three badges.
        Constant.ReplyNotReadOrder = 0;
        Constant.GetNotReadOrder = 0;
        Constant.YiWenQuestion = 0;
        PayUtils.orderCount = 0;
        PayUtils.UnReadCount = 0;
        Constant.SubFollowCount = 0;
        Constant.SubCount = 0;
        Constant.FollowCount = 0;
        SharedPreferencesUtil.putInt(this, "UnReadMessageCount", 0);
        SharedPreferencesUtil.putString(this, "loginToken", "");
        main_msg_count.setVisibility(View.GONE);
        yiwen_order_count.setVisibility(View.GONE);
        expert_the_title.setVisibility(View.GONE);
        PayUtils.UnChatCount = 0;
    }

    /**
     * from is only logged. Every caller lands on the account login screen with both flags false.
     */
    private void login(String from) {
        Log.e("QuickLoginRegActivity-login", from);
        ActivityLoginAccount.start(this, false, false);
    }

    private static final int READ_CONTACTS_REQUEST_CODE = 101;
    private static final int READ_PHONE_REQUEST_CODE = 102;

    private List<String> unPermissionList = new ArrayList<>();

    String rootPath = "";
    /**
     * Push targets, indexed by push_type minus one. The 48 entries cover types 1 to 48, and
     * infoContent returns for larger types. Types 31 and 35 map to this activity but return before
     * any start, and type 6 resets its class to YiWenOrder. Inserting or removing an entry shifts
     * every later type.
     */
    private Class[] classArray = {
            InformationText.class,
            HuangLiActivity.class,
            LatestNews.class,
            YiWenOrder.class,
            YiWenOrder.class,
            YiWenOrder.class,
            WebViewActivity.class,
            WebViewActivity.class,
            LuckMainActivity.class,
            SishingLampMainActivity.class,
            GonFengDao.class,
            GongFengFo.class,
            BazipaipanResult.class,
            SishingLampMainActivity.class,
            LuckMainActivity.class,

            IntegrationActivity.class,
            KaBaoActivity.class,
            GuaRound.class,

            NewBaziHenhunHome.class,
            DreamActivity.class,
            MonthShippingInput.class,

            MessageListActivity.class,
            FortuCarResult.class,
            MarriageHomeActivity.class,
            FortuBoatResult.class,
            IntegrationActivity.class,
            LuckyBagActivity.class,
            BagDetailsActivity.class,
            LuckyTreeActivity.class,
            MyBagActivity.class,
            MainCardActivity.class,
            LuckyForestActivity.class,
            LuckyTreeByLoveActivity.class,
            LuckMainActivity.class,
            MainCardActivity.class,

            MydataEdit.class,
            WordLibMainActivity.class,
            NameActivity.class,
            MinggeChooseActivity.class,
            NewHealthResultActivity.class,
            NewTemperamentCall.class,
            ZeJi.class,
            RankingActivity.class,
            InformationActivity.class,
            GongFengFo.class,
            SishingLampMainActivity.class,
            WealthActivity.class,
            MonthlyCardActivity.class,
    };

    /**
     * Fragments signal progress through URIs. Only the two exact show and hide strings act; a null
     * or any other URI is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if (uri == null) {
            return;
        }
        String url = uri.toString();
        if (url.equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
            setProgressVisibility(View.VISIBLE);
        } else if (url.equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Gate of the commentReply runnable. onDestroy clears it so a queued run skips its request.
     */
    private boolean isCommentReply = false;

    /**
     * Offline, nothing is queued and the count keeps its last value.
     */
    private void getCommentReply() {
        if (CheckNet.isNetworkConnected(this)) {
            isCommentReply = true;
            ThreadPoolManager.getsInstance().execute(commentReply);
        }
    }

    /**
     * Runs on the thread pool, fetches the unread comment reply count once, and posts it as
     * COMMENT_REPLY_BACK.
     */
    private Runnable commentReply = new Runnable() {
        @Override
        public void run() {
            while (isCommentReply) {
                String result = SharedWebServerData.getUnReadCommentReplyCount(UserUtils.getMemberId(MainCardActivity.this));
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = COMMENT_REPLY_BACK;
                myHandler.sendMessage(message);
                isCommentReply = false;
            }
        }
    };

    /**
     * Stores ReturnMsg as the comment reply count. A positive count shows the red dot; otherwise
     * unread chats and the center count decide. The order badge changes only on tab code 1.
     */
    protected void CommentReplyParseData(String result) {
        if (result == null) {
            return;
        }
        try {
            String xmlJson = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(xmlJson);
            int returnMsg = jsonObject.optInt("ReturnMsg");
            Constant.commentReplyNum = returnMsg;
            if (returnMsg > 0) {
                expert_the_title.setVisibility(View.VISIBLE);
                if (fragmentIndex == 1) {
                    yiwen_order_count.setVisibility(View.VISIBLE);
                }
            } else {
                if (PayUtils.UnChatCount + centerUnReadCount > 0) {
                    expert_the_title.setVisibility(View.VISIBLE);
                    if (fragmentIndex == 1) {
                        yiwen_order_count.setVisibility(View.VISIBLE);
                    }
                } else {
                    expert_the_title.setVisibility(View.GONE);
                    if (fragmentIndex == 1) {
                        yiwen_order_count.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the follow and subscription counts in Constant, and copies SubFollowCount into
     * centerUnReadCount, which the red-dot sums add. A positive value shows the dot; otherwise
     * unread orders, chats and comment replies decide.
     */
    protected void centerUnreadParseData(String result) {
        if (result == null) {
            return;
        }
        try {
            String xmlJson = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(xmlJson);
            int SubFollowCount = jsonObject.optInt("SubFollowCount");
            int CommentReplyCount = jsonObject.optInt("CommentReplyCount");
            int FeedBackReplyCount = jsonObject.optInt("FeedBackReplyCount");
            int SubCount = jsonObject.optInt("SubCount");
            int FollowCount = jsonObject.optInt("FollowCount");

            Constant.SubFollowCount = SubFollowCount;
            Constant.SubCount = SubCount;
            Constant.FollowCount = FollowCount;

            centerUnReadCount = SubFollowCount;
            if (SubFollowCount > 0) {
                if (fragmentIndex == 1) {
                    yiwen_order_count.setVisibility(View.VISIBLE);
                }
                expert_the_title.setVisibility(View.VISIBLE);
            } else {
                if (PayUtils.UnReadCount > 0 || PayUtils.UnChatCount > 0 || Constant.commentReplyNum > 0) {
                    if (fragmentIndex == 1) {
                        yiwen_order_count.setVisibility(View.VISIBLE);
                    }
                    expert_the_title.setVisibility(View.VISIBLE);
                } else {
                    if (fragmentIndex == 1) {
                        yiwen_order_count.setVisibility(View.GONE);
                    }
                    expert_the_title.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prints the receipt reply; nothing is read from it.
     */
    private void pushParseData(String json) {
        System.out.println("推送回调: " + json);
    }
}
