/*
 * Shows one expert's detail page. The expert id and service id come from the launching Intent. A
 * pooled worker fetches the expert record and posts it to the main-thread handler, which parses it
 * into the views. The share button does the same for share settings, fetching them once and then
 * reusing them. A fragment area switches between three tabs, with a sliding underline beneath
 * them. A clip is played through PlayerService by posting PlayEvent objects on EventBus, while the
 * avatar rotates; incoming calls, pause and resume stop or resume both. The consult button opens a
 * bottom dialog whose confirm step checks login and phone binding before starting the booking
 * activity.
 */
package yiqi.bazi.ui.yiwen_new;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.fragment.BaozhangFragment;
import yiqi.bazi.ui.yiwen_new.fragment.FuwuFragment;
import yiqi.bazi.ui.yiwen_new.fragment.KoubeiFragment;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.utils.MathUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.PlayerService;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 类描述：  专家详情
 */
@SuppressWarnings("deprecation")
public class YiwenDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 专家信息
     */
    public static final String EXPERT_ID = "ExpertId";

    /**
     * Intent extra keys read by getIntentData alongside EXPERT_ID.
     */
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    /**
     * Request code for BindingPhone; onActivityResult matches on it to retry the booking step.
     */
    private static final int BING_PHONE_REQUEST = 100;
    /**
     * Loop flag for dataRun: set true just before the task is queued, cleared by the task after
     * one pass or by onDestroy.
     */
    boolean isRun = false;
    /**
     * 数据返回
     */
    private static final int DATA_BACK = 1;
    /**
     * 分享返回
     */
    private static final int SHARE_DATA_BACK = 3;
    /**
     * Message code posted 500 ms after the share dialog opens, only to hide the progress
     * indicator.
     */
    private static final int SHARE = 2;
    /**
     * 专家ID
     */
    private int ExpertId;
    /**
     * Both default to 0 when the Intent lacks them; both go into the detail request and the share
     * link.
     */
    private int serviceId;
    private String serviceName;

    private int currentIndex;

    private LayoutInflater mLayoutInflater;
    private LinearLayout llContent;
    private View vTabLine;
    /**
     * Full display width in pixels, cached by initTabLineWidth to size and position the tab
     * underline.
     */
    private int screenWidth;

    /**
     * 咨询选择弹窗
     */
    private BottomDialog bottomDialog = null;
    /**
     * 咨询方式 0 在线，1 电话
     */
    private int chatType = 1;

    private YiwenExpertBean expert = null;
    /**
     * Phone-binding flag from UserUtils; -1 until first read, and only the value 1 lets booking go
     * ahead.
     */
    int isMobileEffective = -1;
    /**
     * isPlaying is the user's play/pause choice and survives calls and onPause so playback can be
     * resumed; isTalking blocks resume during a call; isFirstPlay picks PLAY over RESUME on the
     * first tap.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean isFirstPlay = true;

    /**
     * Stays null when the expert has no listen URL, which makes play() show a toast instead of
     * playing.
     */
    List<Song> queue = null;
    /**
     * Created on the first share and then reused.
     */
    ShareUtils utils = null;
    private boolean isShareRun = false;
    /**
     * An empty shareUrl means the share settings were never fetched; onClick uses that to choose
     * between fetching and sharing directly.
     */
    String shareUrl = "";
    String shareText = "";
    /**
     * Avatar options: the default head image while loading, for an empty URI and on failure; a 360
     * px corner radius for a round look; cached in memory and on disc.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)            //加载中图片
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)    //地址为空
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true).build();

    /**
     * Kept so onDestroy can stop the same service that setUpViewAndData started.
     */
    Intent musicIntent = null;

    /**
     * 切换碎片
     */
    private FragmentManager manager;
    /**
     * The fragment now shown; switchContent hides it, so initContent must set it before any tab is
     * tapped.
     */
    private Fragment mContent;

    /**
     * Tab fragments, created lazily on first use and then reused, so each tab keeps its state.
     */
    Fragment fragment1;
    Fragment fragment2;
    Fragment fragment3;

    private ImageView image;
    private ImageView ivLogo;
    private ImageView ivPlay;
    private RelativeLayout rlMusic;
    /**
     * One animator is reused across pauses; currentPlayTime holds where it stopped so the image
     * resumes at the same angle.
     */
    private ObjectAnimator rotation;
    private long currentPlayTime = 0;
    TextView tvTitle, tvType5, tvPlayTime, tvScore;
    TextView tvName, tvDes, tvDes2, tvDes3;
    TextView tvZhuanye, tvFair,tvKoubei,tvFuwu,tvBaozhang;
    /**
     * The event object posted to PlayerService; its action is changed and it is posted again for
     * stop, resume and release.
     */
    PlayEvent playEvent;
    /**
     * 来电监听
     */
    private BroadcastReceiverMgr mBroadcastReceiver;

    /**
     * Worker-thread fetch: the loop body runs once because it clears isRun at the end. The raw
     * reply, which may be null, is handed to handleMessage in a Bundle under "result".
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetExpertDetailNew_UserClickLog(serviceId, ExpertId, IpGetUtil.getIPAddress(YiwenDetailActivity.this));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper
     * and parseData and parseShareData run where touching views is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case SHARE_DATA_BACK:
                    String shareResult = msg.getData().getString("result");
                    parseShareData(shareResult);
                    break;
            }
        }
    };

    /**
     * Same one-pass pattern as dataRun, but it fetches app settings for sharing and posts
     * SHARE_DATA_BACK.
     */
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String result = SharedWebServerData.getAppSettingsNew();
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = SHARE_DATA_BACK;
                handler.sendMessage(message);
                isShareRun = false;
            }
        }
    };

    /**
     * 解析分享数据
     */
    private void parseShareData(String result) {
        // A null reply means the request failed; the progress indicator shown by the share click
        // must be hidden on every failure path.
        if (result == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply is unwrapped from XML to a JSON array string, then parsed twice: once to
            // check the length and once by Gson into list entries.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenShare>>() {
                }.getType();
                List<YiWenShare> users = gson.fromJson(result, type);

                // Reads the second and third entries, so a list with fewer than three entries
                // throws and ends in the catch block's failure toast. Both values are cached, so
                // later share taps skip the fetch.
                shareUrl = users.get(1).getSettingValue();
                shareText = users.get(2).getSettingValue();
                sendShare();
            } else {
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void parseData(String result) {
        // With no reply only the spinner is hidden; the content area stays hidden and the consult
        // button stays hidden.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply goes from XML to JSON and then through Gson into one YiwenExpertBean
            // stored in expert, which the share, tab and booking code read later.
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);

            Gson gson = new Gson();
            Type type = new TypeToken<YiwenExpertBean>() {
            }.getType();
            YiwenExpertBean experts = gson.fromJson(result, type);
            expert = experts;
            if (expert != null) {
                String url = expert.getListenUrl();
                // With no clip URL the music area is hidden and queue stays null; otherwise the
                // queue holds one Song for that URL.
                if (url == null || "".equals(url)) {
                    rlMusic.setVisibility(View.GONE);
                } else {
                    queue = new ArrayList<Song>();
                    queue.add(getSong(url));
                }
                ImageLoader.getInstance().displayImage(expert.getExpertShowImg(),ivLogo);
                tvName.setText(expert.getExpertName()+"介绍");
                tvZhuanye.setText("专业擅长："+expert.getExpertIn());
                // Double.valueOf throws on a null or non-numeric price; the catch then hides the
                // spinner, leaving the fields after this one unfilled and the consult button
                // hidden.
                tvFair.setText("服务价格："+MathUtils.setDoubleByPrice(Double.valueOf(expert.getPrice())));
                tvDes.setText("         "+expert.getDetail());
                tvDes2.setText("        "+ expert.getExplain());
                tvDes3.setText(expert.getPhoneServiceContent());
                llContent.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(expert.getAvatar(), image, options);

                tvPlayTime.setText("已播放：" + expert.getVoiceCount());
                tvScore.setText("评论：" + expert.getPoint());
                // The consult button is shown only after a successful parse, so the booking flow
                // always has expert data when it starts.
                ViewUtls.find(this, R.id.tv_zixun).setVisibility(View.VISIBLE);
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Builds a Song holding only the path; PlayerService receives it through PlayEvent's queue.
     */
    private Song getSong(String url) {
        Song song = new Song();
        song.setPath(url);
        return song;
    }

    /**
     * The order matters: the player service and the call receiver are set up first, the Intent ids
     * are read before getData and initContent use them, and initView runs before the fetch whose
     * result fills the views.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiwen_detail);
        musicIntent = new Intent(this, PlayerService.class);
        startService(musicIntent);
        setTitleText("专家详情");
        mLayoutInflater = LayoutInflater.from(this);
        manager = getSupportFragmentManager();
        //注册听筒监听广播
        initReceiver();
        getIntentData();
        initView();
        getData();
        initContent();

    }

    /**
     * 注册来电监听，通话时暂停播放
     */
    private void initReceiver() {
        // Callbacks from the call-state receiver. A call pauses the rotation and posts STOP but
        // leaves isPlaying set, so talkFinish can resume both when the call ends.
        mBroadcastReceiver = new BroadcastReceiverMgr() {
            @Override
            protected void talkFinish() {
                isTalking = false;
                if (playEvent != null) {
                    if(isPlaying){
                        startRotate();
                        playEvent.setAction(PlayEvent.Action.RESUME);
                        EventBus.getDefault().post(playEvent);
                    }
                }

            }

            @Override
            protected void talking() {
                isTalking = true;

            }

            @Override
            public void callComing() {
                isTalking = true;
                rotatePause();
                if (isPlaying) {
                    if (playEvent != null) {
                        playEvent.setAction(PlayEvent.Action.STOP);
                        EventBus.getDefault().post(playEvent);
                    }

                }
            }
        };
        // Listens for phone-state broadcasts with the highest priority value the int type allows.
        IntentFilter mBIntentFilter = new IntentFilter();
        mBIntentFilter.addAction("android.intent.action.PHONE_STATE");
        mBIntentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, mBIntentFilter);
    }

    /**
     * 添加碎片内容
     */
    private void initContent() {
        // Adds the first tab directly and records it as mContent, giving switchContent a fragment
        // to hide on the first tab change.
        if (fragment1 == null) {
            fragment1 = KoubeiFragment.newInstance(ExpertId);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, fragment1, "KoubeiFragment").show(fragment1);
        mContent = fragment1;
        transaction.commit();
    }

    private void getIntentData() {
        ExpertId = getIntent().getIntExtra(EXPERT_ID, 0);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
    }

    /**
     * With no network the fetch is skipped and only a toast is shown; the content area stays
     * hidden.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            // The flag is set before queuing because dataRun's loop only runs while it is true.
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
        llContent = (LinearLayout) ViewUtls.find(this, R.id.ll_content);
        tvTitle = (TextView) ViewUtls.find(this, R.id.activity_text);
        ivLogo = (ImageView) ViewUtls.find(this,R.id.iv_logo);
        tvZhuanye = (TextView) ViewUtls.find(this,R.id.tv_zhuanye);
        tvFair = (TextView) ViewUtls.find(this,R.id.tv_fair);
        tvType5 = (TextView) ViewUtls.find(this, R.id.tv_type5);
        tvPlayTime = (TextView) ViewUtls.find(this, R.id.tv_play_time);
        tvScore = (TextView) ViewUtls.find(this, R.id.tv_score);
        image = (ImageView) ViewUtls.find(this, R.id.image);
        ivPlay = (ImageView) ViewUtls.find(this, R.id.iv_play);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        tvDes3 = (TextView) ViewUtls.find(this, R.id.tv_des3);
        tvKoubei = (TextView) ViewUtls.find(this, R.id.tv_koubei);
        tvFuwu = (TextView) ViewUtls.find(this, R.id.tv_fuwu);
        tvBaozhang = (TextView) ViewUtls.find(this, R.id.tv_baozhang);
        rlMusic = (RelativeLayout)ViewUtls.find(this,R.id.rl_music);
        vTabLine = findViewById(R.id.v_tab_line);

        image.setOnClickListener(this);
        tvKoubei.setOnClickListener(this);
        tvFuwu.setOnClickListener(this);
        tvBaozhang.setOnClickListener(this);
        ViewUtls.find(this,R.id.tv_collect).setOnClickListener(this);
        ViewUtls.find(this,R.id.tv_main).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);
        initTabLineWidth();
    }

    /**
     * 初始化底部滑块宽度
     */
    private void initTabLineWidth() {
        //获取屏幕宽度
        DisplayMetrics dpMetrics = new DisplayMetrics();
        // The tab line is one third of the screen, e.g. 1080 px gives 360 px; the tab clicks in
        // onClick move it in steps of the same width.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        // 获取控件的布局参数
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
        // 设置控件的宽度值
        lp.width = (screenWidth) / 3;
        // 设置控件布局
        vTabLine.setLayoutParams(lp);
    }

    /**
     * 改变头部颜色
     */
    private void changeTitle(int position) {
        // Resets all three tab titles to grey first, so only the chosen one (1, 2 or 3) is gold;
        // any other position leaves all three grey.
        setDefault();
        switch (position) {
            case 1:
                tvKoubei.setTextColor(Color.parseColor("#D7AD71"));
                break;
            case 2:
                tvFuwu.setTextColor(Color.parseColor("#D7AD71"));
                break;
            case 3:
                tvBaozhang.setTextColor(Color.parseColor("#D7AD71"));
                break;
        }
    }

    private void setDefault() {
        tvKoubei.setTextColor(Color.parseColor("#313131"));
        tvFuwu.setTextColor(Color.parseColor("#313131"));
        tvBaozhang.setTextColor(Color.parseColor("#313131"));
    }

    /**
     * Needs expert and the cached share settings. The link is shareUrl plus the ids, e.g. ExpertId
     * 12 and serviceId 49 give shareUrl + "/?expertId=12&serviceId=49".
     */
    private void sendShare() {
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        if (expert == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        // Only an empty avatar string uses the dialog form without an image; any other value, null
        // included, is passed as the image.
        if ("".equals(expert.getAvatar())) {
            utils.showShareDialog(expert.getExpertName() + "专家", shareText, shareUrl + "/?expertId=" + ExpertId+"&serviceId="+serviceId);
        } else
            utils.showShareDialog(expert.getExpertName() + "专家", shareText, expert.getAvatar(), shareUrl + "/?expertId=" + ExpertId+"&serviceId="+serviceId);
        // The spinner shown by the click is hidden 500 ms later through the SHARE message, not
        // when the dialog closes.
        Message message = handler.obtainMessage();
        message.what = SHARE;
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onClick(View v) {
        LinearLayout.LayoutParams lp;
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_share://分享

                // The first share fetches settings in the background and shares from
                // parseShareData; after that the cached values are used at once. With no network
                // no spinner is shown.
                if ("".equals(shareUrl)) {
                    if (CheckNet.isNetworkConnected(this)) {
                        isShareRun = true;
                        setProgressVisibility(View.VISIBLE);
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    } else {
                        ToastUtil.showShortToast("请设置网络连接");
                    }
                } else {
                    setProgressVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
            // Each tab case does the same three steps: show its fragment, highlight its title and
            // move the underline. With a 1080 px screen the left margins are 0, 360 and 720.
            case R.id.tv_koubei:

                if (fragment1 == null) {
                    fragment1 = KoubeiFragment.newInstance(ExpertId);
                }
                switchContent(fragment1, "KoubeiFragment");

                changeTitle(1);
                // 获取当前布局参数
                lp = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
                lp.leftMargin = 0;
                // 设置控件布局
                vTabLine.setLayoutParams(lp);
                break;
            case R.id.tv_fuwu:

                if (fragment2 == null) {
                    fragment2 = FuwuFragment.newInstance(ExpertId, -1);
                }
                switchContent(fragment2, "FuwuFragment");

                changeTitle(2);
                // 获取当前布局参数
                lp = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
                lp.leftMargin = (screenWidth) / 3;
                // 设置控件布局
                vTabLine.setLayoutParams(lp);
                break;
            case R.id.tv_baozhang:

                if (fragment3 == null) {
                    // Gets whatever expert parseData has stored at the first tap; the fragment is
                    // then kept, so later taps reuse that instance.
                    fragment3 = BaozhangFragment.newInstance(expert);
                }
                switchContent(fragment3, "BaozhangFragment");

                changeTitle(3);
                // 获取当前布局参数
                lp = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
                // The division comes first in integer maths, e.g. 1081 / 3 = 360, then times 2
                // gives 720, matching the line width of 360.
                lp.leftMargin = (screenWidth) / 3 * 2;
                // 设置控件布局
                vTabLine.setLayoutParams(lp);
                break;
            case R.id.tv_zixun:
                showZixunChoose();
                break;
            // Confirm button inside the consult dialog. Without login the login chooser opens;
            // with login, the dialog closes and the booking screen opens only if the phone flag is
            // 1, else the bind prompt is shown.
            case R.id.tv_confirm:
                if (UserUtils.isLanded(this)) {
                    if (bottomDialog != null) {
                        if (bottomDialog.isShow()) {
                            bottomDialog.dismiss();
                        }
                    }
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if (isMobileEffective != 1) {
                        //未绑定手机号
                        showBindPhoneDialog();
                    } else {
                        goToWanshanActivity();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.image://音乐播放
                play();
                break;
        }
    }

    /**
     * Toggles playback. Stopping pauses the rotation and posts STOP. Starting posts PLAY with a
     * new event the first time and RESUME on later taps. isPlaying is flipped once at the end for
     * both branches.
     */
    private void play() {
        if (queue == null || queue.size() <= 0) {
            ToastUtil.showShortToast("暂无60秒服务心声");
            return;
        }
        if (isPlaying) {
            rotatePause();
            if (playEvent != null) {
                playEvent.setAction(PlayEvent.Action.STOP);
                EventBus.getDefault().post(playEvent);
            }

        } else {
            startRotate();
            if (playEvent == null) {
                playEvent = new PlayEvent();
                playEvent.setQueue(queue);
            }
            if (isFirstPlay) {
                playEvent = new PlayEvent();
                playEvent.setQueue(queue);
                playEvent.setAction(PlayEvent.Action.PLAY);
                EventBus.getDefault().post(playEvent);
                isFirstPlay = false;
            } else {
                playEvent.setAction(PlayEvent.Action.RESUME);
                EventBus.getDefault().post(playEvent);
            }

        }
        isPlaying = !isPlaying;

    }

    /**
     * Sets the pause icon, then either builds the 30 s animator on first use, or restarts the kept
     * one and jumps back to the saved time, e.g. 7500 ms puts the image back at 90 degrees.
     */
    private void startRotate() {
        ivPlay.setImageResource(R.mipmap.ic_play_pause);
        try {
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
                rotation.setDuration(30000);
                // Repeats without end. With 30000 ms and a linear interpolator, the image turns
                // at a steady 12 degrees per second.
                rotation.setRepeatCount(ObjectAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
            } else {
                rotation.start();
                rotation.setCurrentPlayTime(currentPlayTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends and drops the animator so nothing keeps animating the view after destroy; a later
     * startRotate would build a new one.
     */
    private void stopSetAnimate() {
        if (rotation != null) {
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    /**
     * Saves the elapsed time before cancel so startRotate can restore the angle; the play icon
     * marks the paused state.
     */
    private void rotatePause() {
        ivPlay.setImageResource(R.mipmap.ic_play_music);
        if (rotation != null) {
            currentPlayTime = rotation.getCurrentPlayTime();
            rotation.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Resumes only when the user left playback on and no call is active; during a call,
        // talkFinish resumes instead.
        if (playEvent != null) {
            if (isPlaying) {
                if (!isTalking) {
                    startRotate();
                    playEvent.setAction(PlayEvent.Action.RESUME);
                    EventBus.getDefault().post(playEvent);
                }
            }
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only the rotation and icon are paused here; isPlaying is kept so onResume can post
        // RESUME.
        rotatePause();
        super.onPause();
    }

    /**
     * chatType 0 sends consultationType 1 and any other value sends 0. The same four service ids
     * checked in initZixun also add the isWenziCase flag.
     */
    private void goToWanshanActivity() {
        Intent intent = new Intent(this, YiwenWanshanZiliaoActivity.class);
        if (chatType == 0) {
            intent.putExtra("consultationType", 1);
        } else {
            intent.putExtra("consultationType", 0);
        }
        intent.putExtra("expertInfo", expert);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            intent.putExtra("isWenziCase", true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Bind prompt with a single button; the result comes back through onActivityResult with
     * BING_PHONE_REQUEST.
     */
    private void showBindPhoneDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号").
                setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(YiwenDetailActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, BING_PHONE_REQUEST);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                }).show();
    }

    /**
     * 仅切换碎片不重建
     */
    public void switchContent(Fragment to, String tag) {
        // Tapping the active tab does nothing. A fragment not yet added is added with its tag; one
        // added before is shown again, so no fragment is rebuilt.
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) { // 隐藏当前界面，添加新界面并打上标记
                transaction.hide(mContent)
                        .add(R.id.frame, to, tag).commit();
            } else { // 隐藏当前界面，显示已添加过的界面
                transaction.hide(mContent).show(to).commit();
            }
            mContent = to;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both loop flags and removes pending messages first, so a late reply is not parsed
        // into a destroyed activity. Playback then gets RELEASE before the service is stopped and
        // the receiver unregistered.
        isRun = false;
        isShareRun = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        if (playEvent != null) {
            playEvent.setAction(PlayEvent.Action.RELEASE);//设置动作
            EventBus.getDefault().post(playEvent);
            playEvent = null;
        }
        stopSetAnimate();
        if (musicIntent != null) {
            stopService(musicIntent);
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 咨询选择
     */
    private void showZixunChoose() {
        // The dialog and its view are built only once, so the price text set in initZixun reflects
        // the expert data present on first open and is not refreshed later.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            View zixunView = mLayoutInflater.inflate(R.layout.layout_yiwen_zixun_choose, null);
            initZixun(zixunView);
            bottomDialog.setView(zixunView);
        }
        bottomDialog.show();
    }

    /**
     * Fills the consult dialog. For the four listed service ids the phone option reads as a text
     * plan. Price lines read like "￥" + price + "元/次/" + consult hours.
     */
    private void initZixun(View view) {
        RelativeLayout rlLeft, rlRight;
        ImageView ivChat, ivPhone;
        TextView tvChatFair, tvPhoneFair, text2, tvDes;

        rlLeft = (RelativeLayout) ViewUtls.find(view, R.id.rl_left);
        rlRight = (RelativeLayout) ViewUtls.find(view, R.id.rl_right);

        ivChat = (ImageView) ViewUtls.find(view, R.id.iv_online);
        ivPhone = (ImageView) ViewUtls.find(view, R.id.iv_phone);

        tvChatFair = (TextView) ViewUtls.find(view, R.id.tv_chat_fair);
        tvPhoneFair = (TextView) ViewUtls.find(view, R.id.tv_phone_fair);
        text2 = (TextView) ViewUtls.find(view, R.id.text2);
        tvDes = (TextView) ViewUtls.find(view, R.id.tv_phone_des);

        //判断服务id，显示文字方案
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            text2.setText("文字方案");
            tvPhoneFair.setText("文字方案");
            tvDes.setText("专家提供文字方案，取到满意为止");

        }
        if (expert != null) {
            StringBuffer str = new StringBuffer();
            str.append("￥").append(expert.getPrice())
                    .append("元/次/")
                    .append(expert.getConsultHour());
            tvChatFair.setText(str.toString());
            if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
                str = new StringBuffer();
                str.append("￥").append(expert.getPrice())
                        .append("元/次/")
                        .append("文字方案");
                tvPhoneFair.setText(str.toString());
            } else {
                tvPhoneFair.setText(str.toString());
            }
        }
        // The left option is hidden, so only the right option's click is reachable through this
        // view; the check icons still follow chatType.
        rlLeft.setVisibility(View.GONE);
        TextView tvConfirm = (TextView) ViewUtls.find(view, R.id.tv_confirm);


        if (chatType == 0) {
            ivChat.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
        } else {
            ivChat.setVisibility(View.GONE);
            ivPhone.setVisibility(View.VISIBLE);
        }

        // Each option records its choice in chatType, which goToWanshanActivity reads, and moves
        // the check icon to itself.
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

        // The confirm button routes to the activity's onClick, case tv_confirm.
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the phone flag is read again and the booking screen opens
        // only if binding now shows as done.
        if (requestCode == BING_PHONE_REQUEST) {
            isMobileEffective = UserUtils.getIsMobileEffective(YiwenDetailActivity.this);
            if (isMobileEffective == 1) {
                goToWanshanActivity();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
