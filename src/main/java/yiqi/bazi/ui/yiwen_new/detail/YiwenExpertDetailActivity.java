/*
 * Shows one expert's detail page and lets the user play the expert's voice clip, share, follow or
 * unfollow the expert, and start a paid consultation. Setup reads the intent extras, binds the
 * views and starts a background detail request, and the reputation tab is shown first. Each
 * network call is a Runnable on the shared thread pool, guarded by its own boolean flag, that
 * posts its raw result to the main-thread handler under a message code. The matching parse method
 * then updates the views and shared state such as expert, listenUrl, shareUrl and isFollowExpert.
 * Clip playback is tied to a rotating avatar animation, which is paused by incoming calls, onPause
 * and videoPause and resumed when a call ends or the page resumes.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.listener.VideoPauseListener;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.BaozhangFragment;
import yiqi.bazi.ui.yiwen_new.fragment.FuwuFragment;
import yiqi.bazi.ui.yiwen_new.fragment.KoubeiFragment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.utils.MathUtils;
import yiqi.bazi.widgets.ObservableScrollView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.Player;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * @desc 易问详情 - 专家详情界面
 */
public class YiwenExpertDetailActivity extends BaseActivity implements View.OnClickListener,VideoPauseListener, ObservableScrollView.ScrollViewListener {

    /**
     * Phone-state receiver created and registered in initReceiver and unregistered in onDestroy,
     * so playback reacts to calls only while this activity exists.
     */
    private BroadcastReceiverMgr mBroadcastReceiver;
    /**
     * Intent extra keys read by getIntentData and passed on again when the main expert page is
     * opened from tv_main.
     */
    public static final String EXPERT_ID = "ExpertId";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String CONSTATION_TYPE = "constationType";
    /**
     * Request code for BindingPhone; onActivityResult matches on it to continue the consult flow
     * after binding.
     */
    private static final int BING_PHONE_REQUEST = 100; // 绑定手机号
    private LinearLayout llContent;
    TextView tvTitle;
    private ImageView ivLogo;
    TextView tvZhuanye;
    TextView tvFair;
    TextView tvType5;
    TextView tvPlayTime;
    TextView tvScore;
    private ImageView image, ivPlay;
    TextView tvName;
    TextView tvDes;
    TextView tvDes2;
    TextView tvDes3;
    TextView tvKoubei, tvFuwu, tvBaozhang;
    TextView tvKoubei2, tvFuwu2, tvBaozhang2;
    private View vTabLine,vTabLine2;
    private RelativeLayout rlMusic;
    TextView tvFollow;

    /**
     * Screen width in pixels, set in initTabLineWidth. Each of the three tabs and each underline
     * is a third of it, so the underline left margins are 0, w/3 and 2w/3; for 1080 px these are
     * 0, 360 and 720.
     */
    private int screenWidth;
    private int currentIndex;
    /**
     * Tab fragments are created lazily the first time their tab is clicked, except fragment1,
     * which initContent creates at startup.
     */
    Fragment fragment1, fragment2, fragment3;
    /**
     * Loop guard for dataRun: it is set before the task is submitted and cleared after one pass or
     * in onDestroy.
     */
    boolean isRun = false;

    private BottomDialog bottomDialog = null;

    /**
     * Chosen consult channel. parseData sets it from expert.isChat(), the chooser rows change it,
     * and goToWanshanActivity reads it only when constationType is -1.
     */
    private int chatType = 0; //0在线 1电话
    /**
     * Stays null until parseData succeeds. sendShare returns early while it is null, and
     * BaozhangFragment receives whatever value it holds at click time.
     */
    private YiwenExpertBean expert = null; // 专家对象
    private LayoutInflater mLayoutInflater;

    /**
     * The value 1 means the account has a bound phone. It is re-read from UserUtils in onResume
     * and before every follow or consult attempt.
     */
    int isMobileEffective = -1; //是否绑定手机号
    /**
     * Stays true while playback is paused by a call or by videoPause, so talkFinish and onResume
     * know to resume the clip.
     */
    private boolean isPlaying = false; //是否播放音频
    private boolean isTalking = false; // 是否在打电话
    /**
     * Decides between Player.play() for the first start and resume() afterwards.
     */
    private boolean isFirstPlay = true; //第一次播放
    Player mPlayer = null;
    /**
     * An empty or null URL means the expert has no clip. play() then only shows a toast, and
     * parseData hides the music row.
     */
    String listenUrl = ""; //专家音频地址
    private ObservableScrollView scrollView;

    List<Song> queue = null;
    /**
     * Built lazily by startRotate and discarded by stopSetAnimate; rotatePause only cancels it so
     * it can be restarted.
     */
    private ObjectAnimator rotation; //专家服务心声动画效果

    ShareUtils utils = null;
    private boolean isShareRun = false;

    private boolean isFollow = false;
    private boolean isFollowExpert = false; //是否关注专家
    private int ExpertId;
    private int serviceId;
    private String serviceName;
    private boolean isDelRun = false;
    /**
     * While shareUrl is empty, the share button first fetches app settings through shareRun, and
     * parseShareData fills both fields before calling sendShare.
     */
    String shareUrl = "", shareText = "";
    /**
     * Screen y at which the sticky tab bar appears. parseData sets it to the top of the visible
     * window frame plus 50dp.
     */
    int topHeight = 0; //顶部切换按钮显示的位置高度
    /**
     * Records whether the bind-phone dialog came from the follow button (true) or the consult
     * button (false). onActivityResult continues to payment only in the false case.
     */
    private boolean isClickFollow = false; //是否点击关注按钮
    private FragmentManager manager;
    /**
     * Round avatar options: the default head image is used while loading, for an empty URI and on
     * failure, and bitmaps are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true).build();
    /**
     * Animator play time saved by rotatePause and restored by startRotate, so the avatar keeps its
     * angle between pauses.
     */
    private long currentPlayTime = 0; //旋转动画暂停时的播放进度
    private boolean isFollowRun = false;
    /**
     * The value -1 makes the consult button open the channel chooser; any other value skips it. It
     * is also passed to FuwuFragment.
     */
    private int constationType = -1; // 咨询类型 0 网络 1 电话 -1 选择

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and EventBus registration here is
        // paired with unregister in onDestroy.
        setContentView(R.layout.activity_yiwen_expert_detail);
        MobclickAgent.onEvent(this, "OpenExpertDetail");
        setTitleText("专家详情");
        mLayoutInflater = LayoutInflater.from(this);
        EventBus.getDefault().register(this);

        manager = getSupportFragmentManager();

        initReceiver();
        // getIntentData must run before getData and initContent, because both read ExpertId and
        // serviceId.
        getIntentData();
        initView();
        getData();
        initContent();
    }

    /**
     * @desc 初始化通话监听器
     */
    private void initReceiver(){
        // Call states drive playback: an incoming call pauses both the player and the animation,
        // and the end of the call resumes them if the clip was playing.
        mBroadcastReceiver = new BroadcastReceiverMgr() {

            @Override
            protected void talkFinish() {
                isTalking = false;

                // isPlaying is not cleared by callComing, so it still marks a clip paused by the
                // call and only such a clip is resumed here.
                if(null != mPlayer && isPlaying){
                    startRotate();
                    mPlayer.resume();
                }
            }

            @Override
            protected void talking() {
                isTalking = true;
            }

            @Override
            public void callComing() {
                isTalking = true;
                // The animation is paused even when nothing plays, and rotatePause then just
                // switches the play icon.
                rotatePause();
                if(null != mPlayer && isPlaying){
                    mPlayer.pause();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        // Receiver filter for phone-state broadcasts at the highest priority value.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * @desc 初始化默认显示的Fragment
     */
    private void initContent(){
        // Creates the reputation fragment for the startup tab if it does not exist yet.
        if (fragment1 == null) {
            fragment1 = KoubeiFragment.newInstance(ExpertId);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds the fragment with tag "KoubeiFragment" and records it in mContent, because
        // switchContent later hides mContent and would fail on a null current fragment.
        transaction.add(R.id.frame, fragment1, "KoubeiFragment").show(fragment1);
        mContent = fragment1;
        transaction.commit();
    }


    /**
     * 获取传递过来的参数
     */
    private void getIntentData() {
        // Missing extras give 0 for both ids and -1 for constationType, which means the user
        // chooses the channel.
        ExpertId = getIntent().getIntExtra(EXPERT_ID, 0);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        constationType = getIntent().getIntExtra(CONSTATION_TYPE, -1);
    }

    private void getData() {
        // Without a network the progress is hidden and no retry happens, so expert stays null and
        // the consult button stays in its layout state.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        llContent = ViewUtls.find(this, R.id.ll_content);
        tvTitle = ViewUtls.find(this, R.id.activity_text);
        ivLogo = ViewUtls.find(this, R.id.iv_logo);
        tvZhuanye = ViewUtls.find(this, R.id.tv_zhuanye);
        tvFair = ViewUtls.find(this, R.id.tv_fair);
        tvType5 = ViewUtls.find(this, R.id.tv_type5);
        tvPlayTime = ViewUtls.find(this, R.id.tv_play_time);
        tvScore = ViewUtls.find(this, R.id.tv_score);
        image = ViewUtls.find(this, R.id.image);

        ivPlay = ViewUtls.find(this, R.id.iv_play);
        tvName = ViewUtls.find(this, R.id.tv_name);
        tvDes = ViewUtls.find(this, R.id.tv_des);
        tvDes2 = ViewUtls.find(this, R.id.tv_des2);
        tvDes3 = ViewUtls.find(this, R.id.tv_des3);
        tvKoubei = ViewUtls.find(this, R.id.tv_koubei);
        tvFuwu = ViewUtls.find(this, R.id.tv_fuwu);
        tvBaozhang = ViewUtls.find(this, R.id.tv_baozhang);
        tvKoubei2 = ViewUtls.find(this, R.id.tv_koubei2);
        tvFuwu2 = ViewUtls.find(this, R.id.tv_fuwu2);
        tvBaozhang2 = ViewUtls.find(this, R.id.tv_baozhang2);
        rlMusic = ViewUtls.find(this, R.id.rl_music);
        vTabLine = findViewById(R.id.v_tab_line);
        vTabLine2 = findViewById(R.id.v_tab_line2);

        scrollView = ViewUtls.find(this, R.id.scrollview);

        image.setOnClickListener(this);
        tvKoubei.setOnClickListener(this);
        tvFuwu.setOnClickListener(this);
        tvBaozhang.setOnClickListener(this);
        tvKoubei2.setOnClickListener(this);
        tvFuwu2.setOnClickListener(this);
        tvBaozhang2.setOnClickListener(this);
        tvFollow = ViewUtls.find(this, R.id.tv_collect);
        tvFollow.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_main).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);

        scrollView.setScrollViewListener(this);

        initTabLineWidth();

        // Fits the banner to the device width with a width/height ratio of 1.86; for a 1080 px
        // width the height becomes (int)(1080/1.86) = 580.
        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
        int width = UnitConverterUtils.getDeviceWidth(this);
        params.width = width;
        params.height = (int) (width/1.86);
        ivLogo.setLayoutParams(params);
    }


    /**
     * 初始化下划线宽度
     */
    private void initTabLineWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);

        screenWidth = dm.widthPixels;
        //设置下划线
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
        // Integer division, so the underline is a whole third of the screen; for 1000 px it is
        // 333.
        params1.width = screenWidth / 3;
        vTabLine.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) vTabLine2.getLayoutParams();
        params2.width = screenWidth / 3;
        vTabLine2.setLayoutParams(params2);
    }

    /**
     * @desc 改变切换按钮的显示
     * @parma operation 切换的标志
     */
    private void changeTitle(int operation){
        // Every tab label is reset to grey first, then only the chosen pair in the inline and
        // sticky rows is coloured. Any operation outside 1 to 3 leaves all labels grey.
        setDefault();
        switch (operation){
            case 1:
                tvKoubei.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvKoubei2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tvFuwu.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvFuwu2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tvBaozhang.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvBaozhang2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * @desc 设置所有切换文字默认颜色
     */
    private void setDefault(){
        tvKoubei.setTextColor(Color.parseColor("#313131"));
        tvFuwu.setTextColor(Color.parseColor("#313131"));
        tvBaozhang.setTextColor(Color.parseColor("#313131"));
        tvKoubei2.setTextColor(Color.parseColor("#313131"));
        tvFuwu2.setTextColor(Color.parseColor("#313131"));
        tvBaozhang2.setTextColor(Color.parseColor("#313131"));
    }

    /**
     * @desc 分享
     */
    private void sendShare(){
        MobclickAgent.onEvent(this,"Expert_share");
        if(utils == null){
            utils = new ShareUtils(YiwenExpertDetailActivity.this);
        }

        // The share button already showed the progress, so it is hidden here before returning
        // without a dialog.
        if(expert == null){
            setProgressVisibility(View.GONE);
            return;
        }

        // With an empty avatar the share dialog is built without an image. The link appends
        // expertId, serviceId and a URI-encoded serviceName as testType to shareUrl.
        if("".equals(expert.getAvatar())){
            utils.showShareDialog("推荐这个" + expert.getExpertName() + "专家给您，算得很准！", shareText, shareUrl+
                    "/?expertId=" + ExpertId + "&serviceId=" + serviceId + "&testType=" + Uri.encode(serviceName));
        }else{
            utils.showShareDialog("推荐这个" + expert.getExpertName() + "专家给您，算得很准！", shareText, expert.getAvatar(),
                    shareUrl+ "/?expertId=" + ExpertId + "&serviceId=" + serviceId + "&serviceId=" + serviceId +
                            "&testType=" + Uri.encode(serviceName));
        }

        // The SHARE message hides the progress 500 ms after the share dialog is requested.
        Message msg = handler.obtainMessage();
        msg.what = SHARE;
        handler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_share:
                // The first share fetches the share settings through shareRun, and parseShareData
                // then calls sendShare. Later shares reuse the cached shareUrl.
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
          //语音服务按钮
            case R.id.image:
                play();
                break;
            case R.id.tv_koubei:
            case R.id.tv_koubei2:
                if (fragment1 == null) {
                    fragment1 = KoubeiFragment.newInstance(ExpertId);
                }

                switchContent(fragment1, "KoubeiFragment");
                // The second argument is the underline's left margin; the three tabs use 0,
                // screenWidth/3 and screenWidth/3*2.
                changeTitle(1, 0);
                break;
            case R.id.tv_fuwu:
            case R.id.tv_fuwu2:
                if (fragment2 == null) {
                    fragment2 = FuwuFragment.newInstance(ExpertId, constationType);
                }

                switchContent(fragment2, "FuwuFragment");
                changeTitle(2, screenWidth / 3);
                break;
            case R.id.tv_baozhang:
            case R.id.tv_baozhang2:
                if (fragment3 == null) {
                    fragment3 = BaozhangFragment.newInstance(expert);
                }

                switchContent(fragment3, "BaozhangFragment");
                changeTitle(3, screenWidth / 3 * 2);
                break;
            case R.id.tv_collect:
                //判断用户是否登录
                if (UserUtils.isLanded(YiwenExpertDetailActivity.this)) {
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if (isMobileEffective != 1) { //绑定手机号
                        isClickFollow = true;
                        showBindPhoneDialog("请先绑定手机号后才可以关注");
                    } else {
                        if(isFollowExpert){//取消关注
                            cancelFollow();
                        }else{ //添加关注
                            sendFollow();
                        }
                    }
                }else{
                    UserUtils.startChooseLanding(this,"yiwen");
                }
                break;
            case R.id.tv_main:
                // Opens the main expert page with the same ids and service name, but with
                // constationType forced to -1 so the channel can be chosen there.
                Intent intent = new Intent(this, ExpertDetailActivity.class);
                intent.putExtra(EXPERT_ID, ExpertId);
                intent.putExtra(SERVICE_ID, serviceId);
                intent.putExtra(SERVICE_NAME, serviceName);
                intent.putExtra(CONSTATION_TYPE, -1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_zixun:
                //判断用户是否登录
               if (UserUtils.isLanded(YiwenExpertDetailActivity.this)) {
                   isMobileEffective = UserUtils.getIsMobileEffective(this);

                if (isMobileEffective != 1) {
                    isClickFollow = false;
                    showBindPhoneDialog("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号");
                } else {
                    if(constationType != -1){
                        goToWanshanActivity();
                    }else{
                        isClickFollow = false;
                        showZixunChoose();
                    }
                }
               }else{
                   UserUtils.startChooseLanding(this,"yiwen");
               }
                break;
            // tv_confirm lives in the chooser dialog's view, where initZixun sets this activity as
            // its listener. It closes the dialog and goes to payment.
            case R.id.tv_confirm:
                if(null != bottomDialog && bottomDialog.isShow()) {
                    bottomDialog.dismiss();
                }
                goToWanshanActivity();
                break;
        }
    }

    /**
     * Opens the payment form with the expert, the service and a consultationType in which 1 means
     * online and 0 means phone. This is the inverse of both chatType and constationType: chatType
     * 0 or constationType 0 gives 1, and chatType 1 or constationType 1 gives 0.
     */
    private void goToWanshanActivity() {
        Intent intent = new Intent(this, PhoneChatPayActivity.class);
        int consultationType;

        // 1 在线咨询 0 电话咨询
        if(constationType == -1){
            consultationType = chatType == 0 ? 1 : 0;
        }else{
            consultationType = (constationType == 1) ? 0 : 1;
        }
        intent.putExtra("consultationType", consultationType);
        intent.putExtra("expertInfo", expert);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        // These four service ids mark a text-plan case; initZixun uses the same ids to relabel the
        // chooser.
        if(serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50){
            intent.putExtra("isWenziCase", true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * @desc 发送关注请求
     */
    private void sendFollow(){
        if (CheckNet.isNetworkConnected(this)) {
            // The flag lets followRun send exactly one request; the progress is hidden again in
            // parseFollowData.
            isFollow = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(followRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Recolours the tab labels and moves both underlines, the inline one and the sticky one, to
     * the same left margin.
     */
    private void changeTitle(int operation, int leftMargin) {
        changeTitle(operation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
        params.leftMargin = leftMargin;
        vTabLine.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) vTabLine2.getLayoutParams();
        params1.leftMargin = leftMargin;
        vTabLine2.setLayoutParams(params1);
    }

    /**
     * @desc 播放或暂停 专家心声动画
     */
    private void play() {
        // A null or empty URL leaves every playback flag unchanged.
        if(null == listenUrl || "".equals(listenUrl)){
            ToastUtil.showShortToast("暂无60秒服务心声");
            return;
        }
        if(isPlaying){
            rotatePause();
            if(null != mPlayer){
                mPlayer.pause();
            }
        }else{
            startRotate();

            // The player normally comes from parseData with a completion listener attached; a
            // player created here has no listener.
            if(null == mPlayer){
                mPlayer = new Player(listenUrl);
            }
            if(isFirstPlay){
                mPlayer.play();
                isFirstPlay = false;
            }else{
                mPlayer.resume();
            }
        }
        // Flipped after either branch, so one tap pauses and the next tap resumes.
        isPlaying = !isPlaying;
    }

    private void startRotate() {
        ivPlay.setImageResource(R.mipmap.ic_play_pause);
        try {
            // The first start builds an endless linear rotation that turns once every 30 seconds.
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(image, "rotation", 0f, 360f);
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
                rotation.setDuration(30 * 1000);
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
            } else {
                // start() rewinds the animator to zero, so the saved time is applied after it. A
                // pause at 7500 ms resumes at 7500/30000 × 360 = 90 degrees.
                rotation.start();
                rotation.setCurrentPlayTime(currentPlayTime);
            }
        } catch (Exception e) {
            // Animator errors are only printed; the pause icon has already been set.
            e.printStackTrace();
        }
    }

    /**
     * @desc 释放动画资源
     */
    private void stopSetAnimate() {
        if (rotation != null) {
            // Ending and cancelling before clearing the field means the next startRotate builds a
            // fresh animator from zero degrees.
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    /**
     * @desc 暂停旋转动画
     */
    private void rotatePause() {
        // The play icon is restored even when no animation exists yet.
        ivPlay.setImageResource(R.mipmap.ic_play_music);
        if(rotation != null){
            // The play time is read before cancel(); the ObjectAnimator stops at its current
            // angle.
            currentPlayTime = rotation.getCurrentPlayTime();
            rotation.cancel();
        }
    }

    @Override
    protected void onResume() {
        //判断是否绑定手机号
        isMobileEffective = UserUtils.getIsMobileEffective(this);

        //判断是否已经关注该专家
        if(UserUtils.isLanded(this)){
            isFollowRun = true;
            ThreadPoolManager.getsInstance().execute(followableRun);
        }else {
            if(isFollowExpert){
                tvFollow.setText("已关注");
            }else{
                tvFollow.setText("关注TA");
            }
        }

        // Resumes only a clip that was playing before and not while a call is in progress; during
        // a call talkFinish resumes it instead.
        if(null != mPlayer && isPlaying && !isTalking){
            startRotate();
            mPlayer.resume();
        }

        // Analytics page start and resume, paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("OpenExpertDetail");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * @desc 删除专家关注请求
     */
    private void cancelFollow(){
        if (CheckNet.isNetworkConnected(this)) {
            // The flag lets delRun send one unfollow request; the progress is hidden in
            // delParseData.
            isDelRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    @Override
    protected void onPause() {
        // Stops the rotation and stores its angle; onResume restarts it when isPlaying is still
        // set.
        rotatePause();

        MobclickAgent.onPageEnd("OpenExpertDetail");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    private void showBindPhoneDialog(String msg) {
        // The dialog has only a positive button, which opens BindingPhone with type 0 and waits
        // for its result under BING_PHONE_REQUEST.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(YiwenExpertDetailActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, BING_PHONE_REQUEST);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    private Fragment mContent;

    /**
     * Same-fragment clicks do nothing. Otherwise the current fragment is hidden rather than
     * removed, so each tab keeps its state, and the target is added under its tag on first use or
     * just shown.
     */
    public void switchContent(Fragment to, String tag) {
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mContent).add(R.id.frame, to,tag).commit(); // 隐藏当前的fragment，add下一个到
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags makes any task that has not started yet exit its loop without a
        // request.
        isRun = false;
        isShareRun = false;
        isFollow = false;
        isFollowRun = false;
        isDelRun = false;
        EventBus.getDefault().unregister(this);

        if (handler != null) {
            // Drops pending results and the delayed SHARE message, so no parse method touches
            // views after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        // Pool tasks are cancelled, then the player is released and nulled, and the animator is
        // discarded.
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        ThreadPoolManager.getsInstance().cancel(followRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        if(mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }

        stopSetAnimate();

        if(mBroadcastReceiver != null){
            unregisterReceiver(mBroadcastReceiver);
        }

        super.onDestroy();
    }

    private void showZixunChoose(){
        // The chooser dialog and its view are built once, so a later opening keeps the last
        // chatType selection and the prices set on first use.
        if(null == bottomDialog){
            bottomDialog = new BottomDialog(this);
            View view = mLayoutInflater.inflate(R.layout.layout_yiwen_zixun_choose, null);
            initZixun(view);
            bottomDialog.setView(view);
        }

        bottomDialog.show();
    }

    /**
     * 用户选择咨询服务视图
     */
    private void initZixun(View view){
        RelativeLayout rlLeft = ViewUtls.find(view, R.id.rl_left);
        RelativeLayout rlRight = ViewUtls.find(view, R.id.rl_right);
        final ImageView ivChat = ViewUtls.find(view, R.id.iv_online);
        ImageView ivService = ViewUtls.find(view, R.id.image2);
        final ImageView ivPhone = ViewUtls.find(view, R.id.iv_phone);
        TextView tvChatFair = ViewUtls.find(view, R.id.tv_chat_fair);
        TextView tvPhoneFair = ViewUtls.find(view, R.id.tv_phone_fair);
        TextView tvChatTime = ViewUtls.find(view, R.id.text2);
        TextView tvPhoneDes = ViewUtls.find(view, R.id.tv_phone_des);
        // For the four text-plan service ids, the time and phone labels, the icon and the
        // description switch to the text-plan wording.
        if(serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50){
            tvChatTime.setText("文字方案");
            tvPhoneFair.setText("文字方案");
            ivService.setBackgroundResource(R.mipmap.icon_wenzi);
            tvPhoneDes.setText("专家提供文字方案，取到满意为止");
        }

        // With expert still null the price labels keep their layout text, and the online row keeps
        // its layout visibility.
        if(null != expert){
            StringBuffer sbPhone = new StringBuffer();
            // Phone price label: a yuan sign, the price passed through DoubleUtil.clearXiaoshu,
            // "元/次/" and the consult hours.
            sbPhone.append("￥").append(DoubleUtil.clearXiaoshu(expert.getPrice()+"")).append("元/次/").append(expert.getConsultHour());

            if(serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50){
                StringBuffer sbRealPhone = new StringBuffer();
                sbRealPhone.append("￥").append(DoubleUtil.clearXiaoshu(expert.getPrice()+"")).append("元/次/").append("文字方案");
                tvPhoneFair.setText(sbRealPhone.toString());
            }else{
                tvPhoneFair.setText(sbPhone.toString());
            }

            //在线视图显示
            if(expert.isChat()){
                rlLeft.setVisibility(View.VISIBLE);
                tvChatFair.setText(new StringBuffer().append("￥").append(DoubleUtil.clearXiaoshu(expert.getChatPrice()+"")).append("元/次/")
                        .append(DoubleUtil.clearXiaoshu(expert.getChatTimeHour()+"")+"小时").toString());
            }else{
                rlLeft.setVisibility(View.GONE);
            }
        }

        TextView tvConfirm = ViewUtls.find(view, R.id.tv_confirm);

        // The initial check mark follows chatType, which parseData derived from expert.isChat().
        if(chatType == 0){
            ivChat.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
        }else {
            ivChat.setVisibility(View.GONE);
            ivPhone.setVisibility(View.VISIBLE);
        }

        // Tapping a row sets chatType and moves the check mark; tv_confirm later reads chatType
        // through goToWanshanActivity.
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatType = 0;
                ivChat.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.GONE);
            }
        });

        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatType = 1;
                ivChat.setVisibility(View.GONE);
                ivPhone.setVisibility(View.VISIBLE);
            }
        });

        tvConfirm.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { //绑定手机号返回去刷新
        // After binding, the stored binding status is re-read instead of checking resultCode, and
        // only the consult path continues to payment.
        if (requestCode == BING_PHONE_REQUEST) {
            if(!isClickFollow){
                isMobileEffective = UserUtils.getIsMobileEffective(this);
                if (isMobileEffective == 1) { //绑定手机号
                    goToWanshanActivity();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void videoPause() {
        // Pauses the clip and the rotation but leaves isPlaying set, so onResume or the end of a
        // call resumes them.
        if(null != mPlayer && isPlaying){
            mPlayer.pause();
            rotatePause();
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 根据口碑按钮的位置显示或隐藏顶部切换栏

        int y1 = 0;
        // Gets the reputation tab's current on-screen y to decide whether the sticky tab bar,
        // ll_bottom, should show.
        int[] location = new int[2];
        tvKoubei.getLocationOnScreen(location);
        y1 = location[1];

        // At or above topHeight the bar, its underline and the divider appear. The visibility
        // check avoids setting them again on every scroll event.
        if(y1 <= topHeight && (ViewUtls.find(this, R.id.ll_bottom).getVisibility() == View.GONE ||
                ViewUtls.find(this, R.id.ll_bottom).getVisibility() == View.INVISIBLE)){
            ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.VISIBLE);
            vTabLine2.setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.view).setVisibility(View.VISIBLE);
        }

        // Once the inline tabs scroll back below topHeight, all three are hidden again.
        if(y1 > topHeight && ViewUtls.find(this, R.id.ll_bottom).getVisibility() == View.VISIBLE){
            ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.GONE);
            vTabLine2.setVisibility(View.GONE);
            ViewUtls.find(this, R.id.view).setVisibility(View.GONE);
        }
    }

    /**
     * On ORDER_LIST_FINISH it posts GO_HOME and finishes this page; any other action string is
     * ignored.
     */
    @Subscribe
    public void onEvent(String action) {
        if (Constant.ORDER_LIST_FINISH.equals(action)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }

    /**
     * @desc 查询专家详情
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while(isRun){
                String result = SharedWebServerData.GetExpertDetailNew_UserClickLog(serviceId, ExpertId, IpGetUtil.getIPAddress(YiwenExpertDetailActivity.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    /**
     * 添加关注
     */
    private Runnable followRun = new Runnable(){
        @Override
        public void run() {
            while(isFollow){
                SharedPreferences preferences = getSharedPreferences("ShareLoginTag",
                        Context.MODE_PRIVATE);
                String phone = preferences.getString("Mobile", "");
                String result = SharedWebServerData.FollowExpert_UserClickLog("0", ExpertId+"", UserUtils.getMemberId(YiwenExpertDetailActivity.this), phone, "0", IpGetUtil.getIPAddress(YiwenExpertDetailActivity.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = FOLLOW_BACK;  //添加关注
                handler.sendMessage(msg);
                isFollow = false;
            }
        }
    };

    /**
     * @desc 查询专家是否已被关注
     */
    private Runnable followableRun = new Runnable(){
        @Override
        public void run() {
            while(isFollowRun){
                String result = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(YiwenExpertDetailActivity.this), "0", ExpertId+"");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = FOLLOWABLE_DATA_BACK;  //查询专家是否已被关注
                handler.sendMessage(msg);
                isFollowRun = false;
            }
        }
    };

    /**
     * Fetches the app settings that hold the share link and text, and delivers them as
     * SHARE_DATA_BACK.
     */
    private Runnable shareRun = new Runnable(){
        @Override
        public void run() {
            while(isShareRun){
                String result = SharedWebServerData.getAppSettingsNew();
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = SHARE_DATA_BACK;
                handler.sendMessage(msg);
                isShareRun = false;
            }
        }
    };

    /**
     * Sends the unfollow request for the member and expert and delivers the result as DEL_BACK.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while(isDelRun){
                String result = SharedWebServerData.cancleFollowExpertInExpertMain(UserUtils.getMemberId(YiwenExpertDetailActivity.this), ExpertId+"");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DEL_BACK;  //删除专家关注
                handler.sendMessage(msg);
                isDelRun = false;
            }
        }
    };

    /**
     * Message codes shared by the Runnables and the handler; each data code has its own parse
     * method.
     */
    private static final int DATA_BACK = 1;
    private static final int SHARE = 2;
    private static final int SHARE_DATA_BACK = 3;
    private static final int FOLLOW_BACK = 4;  //添加关注
    private static final int FOLLOWABLE_DATA_BACK = 5;
    private static final int DEL_BACK = 7;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage and every parse method run on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each data message carries the raw response under "result", which may be null; every
            // parse method handles null first.
            String result = "";
            switch(msg.what){
                case DATA_BACK:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case SHARE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseShareData(result);
                    break;
                case FOLLOW_BACK:
                    result = msg.getData().getString("result");
                    parseFollowData(result);
                    break;
                case FOLLOWABLE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseFollowableData(result);
                    break;
                case DEL_BACK:
                    result = msg.getData().getString("result");
                    delParseData(result);
                    break;
            }
        }
    };

    /**
     * @desc 解析取消关注返回数据
     */
    private void delParseData(String result){
        // Hides the progress and converts the XML-wrapped reply to JSON. ReturnMsg is always
        // shown, and only Status "ok" clears the follow state; any other status or an exception
        // shows the failure toast.
        setProgressVisibility(View.GONE);
        if(null == result){
            ToastUtil.showShortToast("取消关注失败");
            return;
        }

        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(result);

            String statusValue = obj.getString("Status");
            //得到json对象
            ToastUtil.showShortToast(obj.getString("ReturnMsg"));

            if("ok".equals(statusValue)){
                isFollowExpert = false;
                tvFollow.setText("关注TA");
            }else{
                ToastUtil.showShortToast("取消关注失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }
    }

    /**
     * @desc 解析查询专家是否返回数据
     */
    private void parseFollowableData(String result){
        // No progress is shown for this query. Only the exact string "true" in IsFollow counts as
        // followed, and a parse error leaves the label unchanged.
        if(result == null){
            ToastUtil.showShortToast("暂无数据");
            return;
        }

        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(result);

            String isFollow = obj.getString("IsFollow");
            if("true".equals(isFollow)){
                tvFollow.setText("已关注");
                isFollowExpert = true;
            }else{
                tvFollow.setText("关注TA");
                isFollowExpert = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 解析关注数据
     */
    private void parseFollowData(String result){
        // A null result is dropped silently after the progress is hidden. A non-ok status shows
        // the server's ReturnMsg.
        setProgressVisibility(View.GONE);
        if(result == null){
            return;
        }

        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(result);

            String statusValue = obj.getString("Status");
            //得到json对象
            if("ok".equals(statusValue)){
                tvFollow.setText("已关注");
                isFollowExpert = true;
                ToastUtil.showShortToast("关注成功！");
            }else{
                ToastUtil.showShortToast(obj.getString("ReturnMsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 解析分享返回数据
     */
    private void parseShareData(String result){
        // On success it reads the setting values at index 1 (URL) and index 2 (text) and continues
        // into sendShare. An empty array or any exception from parsing or indexing shows the
        // failure toast and hides the progress.
        if(null == result){
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(result);

            if(jsonArray.length() > 0){
                Gson gson = new Gson();
                List<YiWenShare> list = gson.fromJson(result, new TypeToken<List<YiWenShare>>(){}.getType());

                shareUrl = list.get(1).getSettingValue();
                shareText = list.get(2).getSettingValue();

                sendShare();
            }else{
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * @desc 解析返回数据
     */
    private void parseData(String result){
        // Converts the XML-wrapped reply to JSON and maps it to YiwenExpertBean. Only a non-null
        // bean fills the page, and the progress is hidden on every path.
        if(null == result){
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);

            Gson gson = new Gson();
            expert = gson.fromJson(result, new TypeToken<YiwenExpertBean>(){}.getType());

            if(null != expert){
                if(RongIM.getInstance() != null){
                    // Registers the expert in the RongIM user cache under "expert" plus the expert
                    // id, with a null avatar URI when the avatar is null.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert"+ expert.getExpertId(), expert.getExpertName(), expert.getAvatar() == null ? null : Uri.parse(expert.getAvatar())));
                }
                setTitleText(expert.getExpertName() + "-" + serviceName);
                listenUrl = expert.getListenUrl();

                if(null != listenUrl && !"".equals(listenUrl)){
                    // The player for the clip is created here. Its completion listener stops it,
                    // resets the icon and the rotation, and clears isPlaying so the next tap
                    // starts again.
                    mPlayer = new Player(listenUrl);
                    mPlayer.setListener(new Player.onCompletionListener() {
                        @Override
                        public void complete() {
                            if(null != mPlayer){
                                mPlayer.stop();
                                rotatePause();
                                isPlaying = false;
                            }
                        }
                    });
                }else{
                    rlMusic.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(expert.getExpertShowImg(),ivLogo);
                tvName.setText(expert.getExpertName()+"介绍");
                tvZhuanye.setText("专业擅长：" + expert.getExpertIn());

                tvFair.setText("服务价格：" + DoubleUtil.clearXiaoshu(MathUtils.setDoubleByPrice(Double.valueOf(expert.getPrice()))+"")+"元");
                tvDes.setText("         " + expert.getDetail());
                tvDes2.setText("        " + expert.getExplain());
                tvDes3.setText(expert.getPhoneServiceContent());

                llContent.setVisibility(View.VISIBLE);

                Rect outRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                // topHeight is the status area top plus 50dp; for a 75 px top at density 3 it is
                // 75 + 150 = 225 px, the threshold used by onScrollChanged.
                topHeight = outRect.top + UnitConverterUtils.dip2px(this, 50);

                ImageLoader.getInstance().displayImage(expert.getAvatar(), image, options);

                tvPlayTime.setText("已播放：" + expert.getVoiceCount());
                tvScore.setText("评论：" + expert.getPoint());

                // The consult button becomes visible only after the details load, so
                // goToWanshanActivity gets a non-null expert.
                ViewUtls.find(this, R.id.tv_zixun).setVisibility(View.VISIBLE);
                // Sets the default consult channel: online for experts that chat, phone otherwise.
                if(expert.isChat()){
                    chatType = 0;
                }else{
                    chatType = 1;
                }
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Wraps a path in a Song with no other fields set.
     */
    private Song getSong(String info) {
        Song song = new Song();
        song.setPath(info);
        return song;
    }
}
