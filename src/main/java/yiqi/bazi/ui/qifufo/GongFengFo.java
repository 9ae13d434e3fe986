/*
 * Shows the user's prayed-to Buddhas as up to three pages in a ViewPager, one GongFengFragment per
 * QifuBase in mlist, with a row of page icons and a duration label kept in step with the selected
 * page. Setup starts worker threads that fetch the Buddha and tribute catalogues, the member's
 * active Buddhas, expired lamps and a member-card benefit. Each worker posts its raw result to the
 * shared handler under its own what code, and the handler parses it on the main thread, writes to
 * FoDBManage and rebuilds the pages. Logged-out users get their pages from the local database
 * instead. A preference flag decides whether the FoBgMusic service runs, and the pause, resume and
 * finish callbacks stop and restart it.
 */
package yiqi.bazi.ui.qifufo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.ben.GongFengBase;
import yiqi.bazi.ben.HasTribute;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.ben.Tribute;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.service.FoBgMusic;
import yiqi.bazi.service.GongFengService;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.wishinglamp.ChooseQifuTypeActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

// 上供的佛
public class GongFengFo extends BaseActivity implements OnClickListener {
    /**
     * Fragment manager handed to every FragmentAdapter built here, including the new one delQiFu
     * creates.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Intent extra key for the Buddha id this screen is opened with; the same key passes foId on
     * to FoIntroduction.
     */
    public static final String FO_ID = "FoID";
    public static final String IS_NEED_SHOW_TIP = "isNeedShowTip";
    private ViewPager content_viewPage;// 显示内容
    private FragmentAdapter fAdapter;
    /**
     * Fragments the adapter shows, one per mlist entry. The adapter is built on this same list
     * object, so initContent and addQiFu refill it in place and then call notifyDataSetChanged.
     */
    private List<Fragment> fList = null;
    private String[] fTages = {"Fragment01", "Fragment02", "Fragment03"};
    private ImageView qifu_menu, qifu_return, qifu_quick;// 按键icon 0 返回按钮 1
    // 右按钮 2
    // 快速上供
    private ImageView[] foPageImages;
    private int[] foPages = {R.id.fo_page01, R.id.fo_page02, R.id.fo_page03};
    /**
     * Index of the selected page. TestPagerListener and the icon clicks set it, and the share
     * action reads it.
     */
    private int mPosition = 0;// 当前页
    private Button switch_qifu;
    private LinearLayout guangxiao_layout;// 请佛成功动画布局
    private TextView huozhiyuanwang_text;// 请佛后文字提示

    private ImageView guangxiao01, guangxiao02, guangxiao03;// 光效动画控件
    /**
     * Menu popup. Code that dismisses it also sets it to null, which tells the menu button to
     * build a new one on its next tap.
     */
    PopupWindow popuWindow = null;
    /**
     * Entries for the pages, at most three. A trailing null entry stands for the empty slot where
     * a new Buddha can be added.
     */
    private List<QifuBase> mlist;
    private TextView qifu_Duration;// 起佛时间
    private ImageView iv_ad;
    private ShareUtils utils;
    /**
     * Read from the "open_qifu_type" extra. Any non-zero value makes the switch button open
     * GonFengDao instead of going back.
     */
    private int openType;// 打开类型
    private int foId;// 打开进来的FoID 、
    private boolean isNeedShowTips;//是否需要展示提示
    /**
     * Set just before this activity finishes; initContent then skips its adapter and icon refresh.
     */
    private boolean isFinish = false;

    /**
     * Taken from the last ad entry in viewInfo and read when the ad image is clicked.
     */
    String type = null;
    String linkUrl = null;

    /**
     * Starts the screen with no extras, so openType and foId stay 0 and isNeedShowTips is false.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GongFengFo.class);
        context.startActivity(starter);
    }

    /**
     * 佛页签的默认背景
     **/
    private int[] foImageBg = {R.mipmap.xfo_fo, R.mipmap.xfo_fo1};
    /**
     * Set when a share starts; onResume clears it and hides the progress view.
     */
    private boolean isShare = false;
    /**
     * MUSIC_WHAT, CHECK_CARD and LAMP_FINISH are handler codes. The handler also uses the literal
     * codes 1 to 5 and 7 for the other workers.
     */
    private static final int MUSIC_WHAT = 6;// 启动音乐
    private static final int CHECK_CARD = 16;// 会员卡权益检测
    private static final int LAMP_FINISH = 8;//供灯完成
    /**
     * Set by onPause when it stopped playing music, so getMusic starts it again on the next
     * resume.
     */
    private boolean isOnRestarMusic;

    /*供灯提示*/
    private View view_glide;
    private ImageView ivGlide;

    /**
     * Load options for the tip image. The stub, empty-URI and failure images are all the same
     * resource, and the image is cached in memory only.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.gongdeng_tantishi).showImageForEmptyUri(R.mipmap.gongdeng_tantishi)
            .showImageOnFail(R.mipmap.gongdeng_tantishi).cacheInMemory(true)
            .cacheOnDisc(false).build();

    /**
     * viewInfo must run before the data requests. initContent, which getGongFengFo can reach at
     * once for logged-out users, needs fAdapter, foPageImages and qifu_Duration to exist.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenGongFengFo");
        setContentView(R.layout.gong_feng_fo);
        setTitleVisibility(View.GONE);
        EventBus.getDefault().register(this);
        // The extras are read before viewInfo because viewInfo uses isNeedShowTips to decide
        // whether the tip overlay appears.
        openType = getIntent().getIntExtra("open_qifu_type", 0);
        foId = getIntent().getIntExtra(FO_ID, 0);
        isNeedShowTips = getIntent().getBooleanExtra(IS_NEED_SHOW_TIP, false);
        viewInfo();// 空间初始化

        // getBuddhaList must run before getTributeList. Both read "fo_jiao_up_data", and
        // getTributeList clears it when it starts a request.
        getBuddhaList();// 获取佛的ID
        getTributeList();// 获取供品记录
        getGongFengFo();// / 祈福的佛
        getUserLampList();//获取用户的供灯
        /*会员卡点亮权益检查*/
        CheckMemberCardBenefit();
    }

    /**
     * Runs userLampListRunFromNet on the shared pool. When offline nothing is posted and no lamp
     * dialog can appear.
     */
    private void getUserLampList() {//获取用户的供灯
        if (CheckNet.isNetworkConnected(this)) {
            ThreadPoolManager.getsInstance().execute(userLampListRunFromNet);
        }
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.red_900A13);
    }

    /**
     * Binds the views, shows the banner ad, decides between the tip overlay and the one-time
     * process dialog, and wires the pager, adapter and click listeners.
     */
    private void viewInfo() {
        qifu_return = (ImageView) findViewById(R.id.qifu_return);
        qifu_menu = (ImageView) findViewById(R.id.qifu_menu);
        qifu_quick = (ImageView) findViewById(R.id.qifu_quick);
        switch_qifu = (Button) findViewById(R.id.switch_qifu);
        qifu_Duration = (TextView) findViewById(R.id.qifu_Duration);
        content_viewPage = (ViewPager) findViewById(R.id.content_viewPage);
        // foPageImages is sized from foPages, so it always has three slots whatever the size of
        // mlist.
        foPageImages = new ImageView[foPages.length];
        for (int i = 0; i < foPages.length; i++) {
            foPageImages[i] = (ImageView) findViewById(foPages[i]);
            foPageImages[i].setOnClickListener(this);
        }

        guangxiao_layout = (LinearLayout) findViewById(R.id.guangxiao_layout);// 请佛成功动画布局
        guangxiao01 = (ImageView) findViewById(R.id.guangxiao01);
        guangxiao02 = (ImageView) findViewById(R.id.guangxiao02);
        guangxiao03 = (ImageView) findViewById(R.id.guangxiao03);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);

        //活动广告
        AdBodyBean item = SPUtil.getAdBodyItem("QiFuFoBanner");
        // The loop overwrites imageUrl, type and linkUrl on each pass, so only the last ad entry
        // is used. With two entries, the second entry's image and link win.
        if (item != null && item.getAdList() != null && item.getAdList().size() > 0) {
            List<AdListBean> adList = item.getAdList();
            String imageUrl = null;
            for (AdListBean bean : adList) {
                imageUrl = bean.getImageUrl();
                type = bean.getType();
                linkUrl = bean.getLinkUrl();
            }
            // The ad view is made visible only when an image URL exists; with an empty URL it
            // keeps its layout visibility.
            if (!StringUtils.isEmpty(imageUrl)) {
                GlideUtils.loadImageView(GongFengFo.this, imageUrl, iv_ad);
                iv_ad.setVisibility(View.VISIBLE);
            }
            // type and linkUrl are fields, so the click listener reads whatever values they hold
            // when the click happens.
            if (!StringUtils.isEmpty(type)) {
                iv_ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Constant.openByActivity(GongFengFo.this, type, linkUrl, "", "");
                    }
                });
            }
        }
        view_glide = ViewUtls.find(this, R.id.view_glide);
        ivGlide = ViewUtls.find(this, R.id.iv_glide);

        // The tip shows while enterQifuTime is below 3, and tapping the tip adds one to that
        // count, so it appears on at most three tapped visits. Either way, isOpenGongFengFo makes
        // showProcessDialog run once in total; when the tip is up, the dialog waits until the tip
        // is tapped.
        if(isNeedShowTips){
            final boolean isFirstEnterQifu = SharedPreferencesUtil.getBoolean(this, "isFirstEnterQifu", true);
            final int enterQifuTime = SharedPreferencesUtil.getInt(this, "enterQifuTime");
            if(enterQifuTime<3){
                ImageLoader.getInstance().displayImage("drawable://"+R.mipmap.gongfeng_tantishi_tips,ivGlide, options);
                SharedPreferencesUtil.putInt(this, "qifuType", 2);
                ivGlide.setVisibility(View.VISIBLE);
                view_glide.setVisibility(View.VISIBLE);
            }else{
                //enterQifuTime 一次 在二次进来
                boolean isOpenGongFeng = SharedPreferencesUtil.getBoolean(this, "isOpenGongFengFo", false);
                if(!isOpenGongFeng){
                    SharedPreferencesUtil.putBoolean(this, "isOpenGongFengFo", true);
                    showProcessDialog();
                }
            }
        }else{
            boolean isOpenGongFeng = SharedPreferencesUtil.getBoolean(this, "isOpenGongFengFo", false);
            if(!isOpenGongFeng){
                SharedPreferencesUtil.putBoolean(this, "isOpenGongFengFo", true);
                showProcessDialog();
            }
        }
        ivGlide.setOnClickListener(this);
        huozhiyuanwang_text = (TextView) findViewById(R.id.huozhiyuanwang_text);
        fList = new ArrayList<>();
        manager = getSupportFragmentManager();
        fAdapter = new FragmentAdapter(manager, fList);
        content_viewPage.setAdapter(fAdapter);
        // A limit of 3 keeps all three pages' fragments alive, so switching pages does not
        // recreate them.
        content_viewPage.setOffscreenPageLimit(3);
        content_viewPage.setOnPageChangeListener(new TestPagerListener());
        // Early read with a default of false. startMusic reads the same key again with a default
        // of true.
        isStopMusic = SharedPreferencesUtil.getBoolean(this,
                IS_MUSIC, false);// 获取音效是否播放

        // MUSIC_WHAT arrives 5000 ms later and calls startMusic. onDestroy removes this pending
        // message, so it never fires after the activity is destroyed.
        handler.sendEmptyMessageDelayed(MUSIC_WHAT, 5000);// 音乐播放

        qifu_return.setOnClickListener(this);
        qifu_menu.setOnClickListener(this);
        guangxiao_layout.setOnClickListener(this);
        qifu_quick.setOnClickListener(this);
        switch_qifu.setOnClickListener(this);
    }

    /**
     * The first time, when "showOpenMusic" is still false, the user is asked through
     * showOpenMusicDialog. After that, IS_MUSIC decides: true means music is off. Because the
     * default is true, an unset flag here leaves the music off.
     */
    private void startMusic() {
        boolean showOpenMusic = SharedPreferencesUtil.getBoolean(this, "showOpenMusic", false);
        if (showOpenMusic) {
            isStopMusic = SharedPreferencesUtil.getBoolean(GongFengFo.this,
                    IS_MUSIC, true);// 获取音效是否播放
            if (!isStopMusic) {
                Intent intentMusic = new Intent(GongFengFo.this, FoBgMusic.class);
                startService(intentMusic);
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
            } else {
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
            }
        } else {
            showOpenMusicDialog();
        }
    }

    /**
     * "showOpenMusic" is set before the dialog shows, so the question is asked only once. If the
     * dialog is cancelled without a choice, IS_MUSIC stays unwritten.
     */
    private void showOpenMusicDialog() {
        SharedPreferencesUtil.putBoolean(this, "showOpenMusic", true);
        new AlertDialog.Builder(this).setMessage("请问是否开启背景音乐-大悲咒?")
                .setTitle("提示")
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intentMusic = new Intent(GongFengFo.this, FoBgMusic.class);
                        startService(intentMusic);
                        qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
                        // IS_MUSIC stores whether music is stopped, so choosing to play writes
                        // false.
                        SharedPreferencesUtil.putBoolean(GongFengFo.this, IS_MUSIC, false);
                    }
                })
                .setNegativeButton("不开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
                        SharedPreferencesUtil.putBoolean(GongFengFo.this, IS_MUSIC, true);
                    }
                }).show();
    }

    /**
     * Rebuilds the pages from mlist. It adds one null entry when there are fewer than three, so
     * [A, B] becomes [A, B, null], no entries become [null], and three full entries get no
     * padding. When foId is set, the loop records the index of the matching Buddha, and isPosition
     * becomes true only when the third slot is filled.
     */
    private void initContent() {// 导入佛
        if (mlist.size() < 3) {
            mlist.add(null);
        }
        if (fList != null && fList.size() > 0) {
            // removeAll of the list itself empties fList without replacing the object the adapter
            // holds.
            fList.removeAll(fList);
        }
        boolean isGonFeng = false;
        boolean isPosition = false;
        int newPostion = 0;
        for (int i = 0; i < mlist.size(); i++) {
            if (foId > 0) {
                QifuBase qb = mlist.get(i);
                if (qb != null && qb.getBuddhaId() == foId) {
                    isGonFeng = true;
                    newPostion = i;
                }
            }
            fList.add(GongFengFragment.newInstance(i, mlist.get(i)));
        }
        if (foId > 0 && mlist.size() >= 3) {
            if (mlist.get(2) != null) {
                isPosition = true;
            }
        }

        // infoPageView hides every icon first; setPageIcon then shows again only those with an
        // mlist index.
        if (!isFinish) {
            fAdapter.notifyDataSetChanged();
            infoPageView();
            setPageIcon(0);
        }
        // If the Buddha from the intent is not among the pages, FoIntroduction opens with the two
        // flags. Otherwise its page is selected: with foId 5 and mlist [A(3), B(5), null], page 1
        // is selected.
        if (foId > 0) {
            if (!isGonFeng) {
                pushStartFoIntroduction(isGonFeng, isPosition);
            } else {
                setPageIcon(newPostion);
                if (newPostion > 0) {
                    content_viewPage.setCurrentItem(newPostion);
                }
                fAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Started with request code 1. onActivityResult acts only on qifuType, so the result of this
     * request is not handled in this class.
     */
    private void pushStartFoIntroduction(boolean isGonFeng, boolean isPosition) {
        Intent intent = new Intent(this, FoIntroduction.class);
        intent.putExtra(FO_ID, foId);
        intent.putExtra("isGonFeng", isGonFeng);
        intent.putExtra("isPosition", isPosition);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.day_push_left_out);
    }

    /**
     * One listener for every clickable view, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qifu_menu:
                MobclickAgent.onEvent(this, "Fo_Huajian");
                // The menu button toggles: a showing popup is dismissed and cleared, otherwise a
                // new one is shown.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    popuWindow = null;
                } else {
                    showPopupWindow();
                }
                break;

            // Hides the tip, counts the visit in enterQifuTime, and then gives the one-time
            // process dialog that viewInfo held back.
            case R.id.iv_glide:
                ivGlide.setVisibility(View.GONE);
                view_glide.setVisibility(View.GONE);
                SharedPreferencesUtil.putBoolean(GongFengFo.this,"isFirstEnterQifu",false);
                int enterQifuTime = SharedPreferencesUtil.getInt(this, "enterQifuTime");
                SharedPreferencesUtil.putInt(this,"enterQifuTime",enterQifuTime+1);

                //enterQifuTime 一次 在二次进来
                boolean isOpenGongFeng = SharedPreferencesUtil.getBoolean(this, "isOpenGongFengFo", false);
                if(!isOpenGongFeng){
                    SharedPreferencesUtil.putBoolean(this, "isOpenGongFengFo", true);
                    showProcessDialog();
                }
                break;
            // Toggles the music service and saves the new state under IS_MUSIC, so startMusic and
            // getMusic follow it later.
            case R.id.qifu_quick:
                if (isStopMusic) {
                    isStopMusic = false;
                    qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
                    Intent intentMusic = new Intent(GongFengFo.this,
                            FoBgMusic.class);
                    startService(intentMusic);

                } else {
                    isStopMusic = true;
                    qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
                    Intent intentMusic = new Intent(GongFengFo.this,
                            FoBgMusic.class);
                    stopService(intentMusic);

                }
                SharedPreferencesUtil.putBoolean(GongFengFo.this,
                        IS_MUSIC, isStopMusic);
                break;
            // Tapping the light-effect layout hides it before its animation ends.
            case R.id.guangxiao_layout:
                guangxiao_layout.setVisibility(View.GONE);
                break;

            case R.id.qifu_return: // 返回按钮
                onBackPressed();
                break;
            case R.id.switch_qifu: // 切换按钮
                //判断是从哪跳转过来，如果从gonFengdao来，关闭
                if (openType != 0) {
                    Intent intent = new Intent(this, GonFengDao.class);
                    intent.putExtra("open_qifu_type", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                } else {
                    onBackPressed();
                }
                break;

            case R.id.fo_page01:
                // The guard skips a redundant page change. Swiping also updates mPosition through
                // onPageSelected.
                if (mPosition != 0) {
                    mPosition = 0;
                    setPageIcon(0);
                    content_viewPage.setCurrentItem(0);
                }
                break;
            case R.id.fo_page02:
                if (mPosition != 1) {
                    mPosition = 1;
                    setPageIcon(1);
                    content_viewPage.setCurrentItem(1);
                }
                break;
            case R.id.fo_page03:
                if (mPosition != 2) {
                    mPosition = 2;
                    setPageIcon(2);
                    content_viewPage.setCurrentItem(2);
                }
                break;
        }

    }

    /**
     * Loops only over mlist, so icons with no entry stay hidden by infoPageView. The selected page
     * gets its highlight icon and sets the label: with isShowXiong true and xiong 25 it shows the
     * remaining incense time of 25 minutes, while xiong 0 or a hidden counter shows the cumulative
     * days from getDuration. A selected empty slot shows the bare label prefix and foImageBg[1].
     */
    private void setPageIcon(int position) {
        for (int i = 0; i < mlist.size(); i++) {
            if (foPageImages != null && foPageImages.length > i) {
                foPageImages[i].setVisibility(View.VISIBLE);
            }

            QifuBase qifuBase = mlist.get(i);
            if (position == i) { // 高亮
                if (qifuBase != null) {
                    int host = FoUtis.getFoPageHostIcon(qifuBase.getBuddhaId());
                    foPageImages[i].setBackgroundResource(host);
                    int xiong = qifuBase.getXiongTime();
                    /*是否燃香计时*/
                    if (!qifuBase.isShowXiong() || xiong <= 0) {
                        qifu_Duration.setText("累计祈愿："
                                + qifuBase.getDuration() + "天");
                    } else {
                        qifu_Duration.setText("燃香剩余时间：" + xiong + "分");
                    }
                } else {
                    qifu_Duration.setText("累计祈愿：");
                    foPageImages[i].setBackgroundResource(foImageBg[1]);
                }
            } else {
                if (qifuBase != null) {
                    int ico = FoUtis.getFoPageIcon(qifuBase.getBuddhaId());
                    foPageImages[i].setBackgroundResource(ico);
                } else {
                    foPageImages[i].setBackgroundResource(foImageBg[0]);
                }
            }
        }
    }

    /**
     * 请求佛的Id
     */
    private void getBuddhaList() {
        // Fetches only when GET_BUDDHA_LIST_TIME is still 0 or the update flag is set; the flag
        // defaults to true when unset. parseData stores the time and clears the flag after a
        // successful save.
        long getBuddhaListTime = SharedPreferencesUtil.getLong(GongFengFo.this, GET_BUDDHA_LIST_TIME);
        boolean isBuddahUp = SharedPreferencesUtil.getBoolean(this, "fo_jiao_up_data", true);
        if (getBuddhaListTime == 0 || isBuddahUp) {

            if (CheckNet.isNetworkConnected(this)) {
                // isRun is shared with AddBuddhaRun. closeeRun clears it, so a thread that has not
                // yet entered its loop sends nothing.
                isRun = true;
                BuddhaListRun r = new BuddhaListRun();
                new Thread(r).start();
            }
        }
    }

    /*
     * 获取佛列表
     */
    class BuddhaListRun implements Runnable {
        @Override
        public void run() {
            while (isRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("source", "1"));

                String res = SharedWebServerData.GetIosWebData(
                        "BuddhaList", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", res);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }

        }
    }

    /*
     * 获取供品记录
     */
    private void getTributeList() {
        // The local named getBuddhaListTime holds the tribute timestamp here. When no request is
        // needed, held tributes are fetched at once; after a request, tributeParseData calls
        // GetHasTribute itself.
        long currenTime = System.currentTimeMillis();
        long getBuddhaListTime = SharedPreferencesUtil.getLong(GongFengFo.this,
                GET_TRIBUTE_LIST_TIME);
        boolean isBuddahUp = SharedPreferencesUtil.getBoolean(this,
                "fo_jiao_up_data", true);
        if (getBuddhaListTime == 0 || isBuddahUp) {
            if (CheckNet.isNetworkConnected(GongFengFo.this)) {
                isTRun = true;
                getTributeList r = new getTributeList();
                new Thread(r).start();
                // The update flag and the tribute timestamp are written only when the request was
                // started. Later opens then go straight to GetHasTribute.
                SharedPreferencesUtil.putBoolean(GongFengFo.this,
                        "fo_jiao_up_data", false);
                SharedPreferencesUtil.putLong(GongFengFo.this,
                        GET_TRIBUTE_LIST_TIME, currenTime);
            }
        } else {
            GetHasTribute();//获取持有的供品
        }

    }

    /**
     * Same once-only pattern as BuddhaListRun, using isTRun and posting code 2.
     */
    class getTributeList implements Runnable {

        @Override
        public void run() {
            while (isTRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("source", "1"));

                String res = SharedWebServerData.GetIosWebData(
                        "TributeList", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", res);
                msg.setData(b);
                msg.what = 2;
                handler.sendMessage(msg);
                isTRun = false;
            }

        }
    }

    /**
     * 解析佛的Id json数据，并写进去数据库
     */
    protected void parseData(String str) {
        if (str == null) {
            return;
        }
        String json = null;
        try {
            json = SharedWebServerData.splitXMLToJSon(str);
            JSONArray jarr = new JSONArray(json);

            if (jarr.length() > 0) {
                List<FoBase> foList = new Gson().fromJson(json,
                        new TypeToken<List<FoBase>>() {
                        }.getType());
                if (foList.size() > 0) {// 写入佛
                    FoDBManage db = new FoDBManage(GongFengFo.this);
                    db.addFoList(foList);
                    db.closeDb();
                    long GetBuddaListtime = System.currentTimeMillis();
                    SharedPreferencesUtil.putLong(GongFengFo.this,
                            GET_BUDDHA_LIST_TIME, GetBuddaListtime);
                    SharedPreferencesUtil.putBoolean(this,
                            "fo_jiao_up_data", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析供品
     */
    protected void tributeParseData(String str) {
        if (str == null) {
            return;
        }
        String json = null;
        try {
            json = SharedWebServerData.splitXMLToJSon(str);
            JSONArray jarr = new JSONArray(json);
            if (jarr.length() > 0) {
                List<Tribute> t = new Gson().fromJson(json,
                        new TypeToken<List<Tribute>>() {
                        }.getType());
                if (t.size() > 0) {// 写入供品
                    FoDBManage db = new FoDBManage(GongFengFo.this);
                    db.addTributeList(t);
                    db.closeDb();

                    long GetTributetime = System.currentTimeMillis();
                    SharedPreferencesUtil.putLong(GongFengFo.this,
                            GET_TRIBUTE_LIST_TIME, GetTributetime);
                    SharedPreferencesUtil.putBoolean(this,
                            "fo_jiao_up_data", false);
                }
            }
            GetHasTribute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求上供佛的数据
     */
    private void getGongFengFo() {
        String memberId = UserUtils.getMemberId(this);
        if (UserUtils.isLanded(this)) {
            if (CheckNet.isNetworkConnected(this)) {
                getBuddhaListByMemberId(memberId, 0, 1);
            } else {
                CheckNet.showOpenNetwork(this);
                setProgressVisibility(View.GONE);
            }
        } else {
            FoDBManage db = new FoDBManage(this);
            mlist = db.queryQiFuByIng(memberId);
            db.closeDb();
            for (int k = 0; k < mlist.size(); k++) {
                QifuBase qb = mlist.get(k);
                FoDBManage db2 = new FoDBManage(this);
                List<GongFengBase> list = db2.queryGongFengByToDay(memberId, qb.getLocalId());// 获取当天上供记录
                if (list.size() > 0) {
                    qb.setLogList(list);
                }
                db2.closeDb();
            }
            setQifuContent();
        }
    }

    /**
     * Used by both the server and the local path, so the progress view is hidden once the pages
     * exist.
     */
    private void setQifuContent() {
        initContent();
        setProgressVisibility(View.GONE);
    }

    private boolean isBLRun;

    /**
     * isAll is sent as the "status" parameter. The only call here passes status 0 and page 1.
     */
    private void getBuddhaListByMemberId(String mId, int isAll, int pageIndex) {
        isBLRun = true;
        GetBuddhaListRun r = new GetBuddhaListRun(mId, isAll,
                pageIndex);
        new Thread(r).start();
    }

    /**
     * Posts the member's Buddha list as code 3, once per isBLRun setting.
     */
    class GetBuddhaListRun implements Runnable {

        private String memberId;
        private int status;
        private int pageIndex;

        GetBuddhaListRun(String memberId, int status,
                         int pageIndex) {
            this.memberId = memberId;
            this.status = status;
            this.pageIndex = pageIndex;
        }

        @Override
        public void run() {
            while (isBLRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));
                params.add(new BasicNameValuePair("status", "" + status));
                params.add(new BasicNameValuePair("pageIndex", "" + pageIndex));

                String res = SharedWebServerData.GetIosWebData(
                        "GetBuddhaListByMemberId", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", res);
                msg.setData(b);
                msg.what = 3;
                handler.sendMessage(msg);
                isBLRun = false;
            }

        }
    }

    /**
     * 解析持有供佛数据
     */
    protected void qifuParseData(String str) {
        if (str == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String json = null;
            json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject jobj = new JSONObject(json);
            JSONArray jarr = jobj.optJSONArray("List");
            Gson g = new Gson();
            mlist = g.fromJson(jarr.toString(),
                    new TypeToken<List<QifuBase>>() {
                    }.getType());
            if (mlist.size() > 3) {// 防止出现4个以上 的数据
                for (int i = mlist.size() - 1; i >= 3; i--) {
                    mlist.remove(i);
                }
            }
            setQifuContent();
            synchronizeFo();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Uploads local rows stored under member id "0" into free page slots. If there are none, the
     * current mlist is saved under the member id instead. Free slots: 0 when three entries end in
     * a filled one, otherwise 3 minus the size, plus 1 when the last entry is null. [A, B, null]
     * gives 0 + 1 = 1, [null] gives 2 + 1 = 3, and an empty list gives 3.
     */
    private void synchronizeFo() {// 同步本地 要上供的佛
        String memberId = UserUtils.getMemberId(this);
        FoDBManage db = new FoDBManage(this);
        List<QifuBase> mList2 = db.queryQiFuByIng("0");
        if (mList2 == null || mList2.size() == 0) {
            db.addQifu(memberId, mlist);
            db.closeDb();
            return;
        }
        db.closeDb();
        int wuDadd = 0;// 无需添加
        if (mlist.size() == 3
                && mlist.get(mlist.size() - 1) != null) {
            wuDadd = 0;
        } else {
            if (mlist != null && mlist.size() > 0) {
                wuDadd = 3 - mlist.size();
                if (mlist.get(mlist.size() - 1) == null) {
                    wuDadd += 1;
                }
            } else {
                wuDadd = 3;
            }
        }
        List<QifuBase> tempL = new ArrayList<QifuBase>();
        // Takes local rows in order, skipping any whose buddhaId is already on a page, until the
        // free slots are filled.
        for (int i = 0; i < mList2.size(); i++) {// 去重复
            if (!getQifuBaseByIsRepeat(mList2.get(i)) && tempL.size() < wuDadd) {// 无重复
                tempL.add(mList2.get(i));
                if (tempL.size() >= wuDadd) {
                    break;
                }
            }
        }
        memberId = UserUtils.getMemberId(this);
        for (int k = 0; k < tempL.size(); k++) {// 需要添加请佛
            QifuBase qb = tempL.get(k);
            addBuddhaByMemberId(memberId, qb.getBuddhaId() + "",
                    qb.getWish(), qb.getDuration(), qb.getLocalId());
        }
    }

    /**
     * Each call starts its own AddBuddhaRun thread that shares isRun. localId is not sent to the
     * server but travels back in msg.obj for the handler.
     */
    private void addBuddhaByMemberId(String mId, String buddhaId, String wish,
                                     int duration, String localId) {// 添加起福的Id
        isRun = true;
        AddBuddhaRun r = new AddBuddhaRun(mId, buddhaId,
                wish, duration, localId);
        new Thread(r).start();
    }

    /**
     * Posts code 5 with the raw result in the bundle and the local row id in msg.obj, once per
     * isRun setting.
     */
    class AddBuddhaRun implements Runnable {
        private String memberId, buddhaId, wish, localId;
        private int duration;

        AddBuddhaRun(String memberId, String buddhaId,
                     String wish, int duration, String localId) {
            this.memberId = memberId;
            this.buddhaId = buddhaId;
            this.localId = localId;
            this.wish = wish;
            this.duration = duration;
        }

        @Override
        public void run() {
            while (isRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));
                params.add(new BasicNameValuePair("buddhaId", buddhaId));
                params.add(new BasicNameValuePair("wish", wish));
                params.add(new BasicNameValuePair("duration", "" + duration));
                params.add(new BasicNameValuePair("source", "1"));

                String res = SharedWebServerData.GetIosWebData(
                        "AddBuddhaByMemberId", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", res);
                msg.setData(b);
                msg.what = 5;
                msg.obj = localId;
                handler.sendMessage(msg);
                isRun = false;
            }

        }
    }

    /**
     * Compares buddhaId with every non-null entry in mlist and ignores empty slots.
     */
    private boolean getQifuBaseByIsRepeat(QifuBase qb) {// 佛去重复添加
        boolean isRep = false;
        for (int m = 0; m < mlist.size(); m++) {
            QifuBase tempQb = mlist.get(m);
            if (tempQb != null) {
                if (tempQb.getBuddhaId() == qb.getBuddhaId()) {
                    isRep = true;
                }
            }
        }
        return isRep;
    }

    /**
     * 解析服务器上供佛返回数据
     */
    protected void buddhaParseData(String str, String localId) {
        if (str == null) {
            return;
        }
        try {
            String json = null;

            json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject jobj = new JSONObject(json);
            int bgId = jobj.optInt("Status");
            if (bgId == 1) {//成功
                int id = jobj.optInt("Id");
                String mid = UserUtils.getMemberId(this);
                FoDBManage db = new FoDBManage(this);
                db.upQiFuByMemberIdAndServerId(localId, mid, id);
                db.closeDb();

                addmList(localId);

                Intent intent = new Intent(this, GongFengService.class);
                intent.putExtra("localId", localId);
                intent.putExtra("buddhaLogId", id);
                startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Loads the row by localId and attaches today's tribute log stored under member "0". addQiFu
     * then selects page 0; if no row is found nothing changes.
     */
    private void addmList(String localId) {
        FoDBManage db2 = new FoDBManage(this);
        QifuBase qb = db2.queryQiFuByLocalId(localId);
        db2.closeDb();
        if (qb != null) {
            FoDBManage db = new FoDBManage(this);
            List<GongFengBase> list = db.queryGongFengByToDay("0", localId);
            if (list.size() > 0) {
                qb.setLogList(list);
            }
            db.closeDb();
            addQiFu(qb, 0);
        }
    }

    /**
     * Once-only flags for the worker loops; each worker clears its own flag after one request and
     * closeeRun clears all of them.
     */
    private boolean isRun;
    private boolean isTRun;
    private boolean isHasRun;
    private static final String GET_BUDDHA_LIST_TIME = "getBuddhaListTime";
    private static final String GET_TRIBUTE_LIST_TIME = "getTributeListTime";
    /**
     * Preference key that holds true when background music is off.
     */
    private static final String IS_MUSIC = "isMusic";
    private static final int GET_USER_LAMB = 9;

    /**
     * Created on the main thread while the activity is built, so every worker's post is handled
     * there. Codes: 1 Buddha catalogue, 2 tribute catalogue, 3 active Buddhas, 4 held tributes, 5
     * add-Buddha result, 6 music, 7 share, 8 lamp finish, 9 user lamps, 16 card benefit.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:// 解析佛的ID
                    String buddhaStr = msg.getData().getString("result");
                    parseData(buddhaStr);
                    break;
                case 2:// 解析供品记录
                    String tributeStr = msg.getData().getString("result");
                    tributeParseData(tributeStr);
                    break;
                case 3:// 解析正在上供的佛
                    String qifuStr = msg.getData().getString("result");
                    qifuParseData(qifuStr);
                    break;

                case 4:// 请求持有的供品
                    String hasStr = msg.getData().getString("result");

                    getHasparseData(hasStr);
                    break;
                case 5:// 请佛成功
                    String buddhaStr2 = msg.getData().getString("result");
                    String localId = (String) msg.obj;//本地Id
                    buddhaParseData(buddhaStr2, localId);
                    break;

                case MUSIC_WHAT: // 音乐播放
                    startMusic();
                    break;
                case 7: //分享
                    // split takes a regex, so the pipe is escaped. "123|name" gives buddhaId "123"
                    // and wish "name".
                    String[] str = ((String) msg.obj).split("\\|");
                    showShareDialog(content_viewPage, str[0], str[1]);
                    break;
                case LAMP_FINISH:
                    String url = msg.getData().getString("result");
                    lampFinishParse(url);
                    break;
                case GET_USER_LAMB:
                    String str2 = msg.getData().getString("result");
                    parseUserLampData(str2);
                    break;
                case CHECK_CARD:
                    String cardInfo = msg.getData().getString("result");
                    checkParseData(cardInfo);
                    break;
            }
        }
    };
    /**
     * Comma-joined ids of expired lamps, set by parseUserLampData, sent by lampFinishRun and reset
     * to "" once the server reports Status 1.
     */
    private String lampLogId;

    /**
     * Pool task that reports the lamps in lampLogId as finished and posts LAMP_FINISH.
     */
    Runnable lampFinishRun = new Runnable() {
        @Override
        public void run() {
            String result = WebServiceData.lampFinish(GongFengFo.this, lampLogId);
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.what = LAMP_FINISH;
            msg.setData(b);
            handler.sendMessage(msg);
        }
    };

    /**
     * This response is parsed as plain JSON without splitXMLToJSon. A missing Status throws and is
     * only printed.
     */
    private void lampFinishParse(String url) {
        if (url == null) return;
        try {
            JSONObject jObj = new JSONObject(url);
            int status = jObj.getInt("Status");
            if (status == 1) {
                lampLogId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    Runnable userLampListRunFromNet = new Runnable() {
        @Override
        public void run() {
            String result = WebServiceData.getUserLampList(GongFengFo.this);
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.what = GET_USER_LAMB;
            msg.setData(b);
            handler.sendMessage(msg);
        }
    };
    /**
     * Collects the lamps with Status 2, each name and id followed by a comma. Lamps "A" and "B"
     * with ids 7 and 9 give the names "A,B" after the last comma is cut, and lampLogId "7,9,". The
     * dialog opens only when at least one lamp matched. The local lampLogId inside the loop hides
     * the field until the field is set after the loop.
     */
    private void parseUserLampData(String str) {
        if(str == null) return;
        System.out.print(str);
        try {
            JSONObject jobj = new JSONObject(str);
            JSONArray jsonArray = jobj.getJSONArray("List");
            StringBuffer buffer = new StringBuffer();
            StringBuffer logBuffer = new StringBuffer();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jobj2 = jsonArray.getJSONObject(i);
                int status = jobj2.getInt("Status");
                String lampLogId =  jobj2.getString("Id");
                String lampName = jobj2.getString("LampName");
                if(status == 2) {
                    buffer.append(lampName);
                    buffer.append(",");
                    logBuffer.append(lampLogId);
                    logBuffer.append(",");
                }
            }
            lampLogId = logBuffer.toString();
            String str1 = "";
            if(buffer.length()>1){
                str1 = buffer.substring(0,buffer.length()-1);
            }
            if(lampLogId != null && !"".equals(lampLogId)){
                showTimeUpDialog(str1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Full-width, transparent, 40% dimmed dialog that touch and back cannot cancel; only the
     * button closes it, and it then sends lampFinishRun when online. The message starts with a
     * three-character prefix, so the red span from 3 to 3 + text length covers the lamp names.
     * "A,B" colours indices 3 to 6, and the "供灯" fallback colours 3 to 5.
     */
    public void showTimeUpDialog(String text) {
        final Dialog dialog = new Dialog(GongFengFo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = Device.getWidth(GongFengFo.this);
        wl.gravity = Gravity.CENTER;

        wl.dimAmount = 0.4f;
        window.setAttributes(wl);

        View view = View.inflate(GongFengFo.this, R.layout.dialog_lamps_timeup, null);
        TextView message = ViewUtls.find(view, R.id.message);
        if(text == null || "".equals(text)){
            text = "供灯";
        }
        message.setText("您供的"+text+"已熄灭，您可以重新选择点亮供灯。");
        SpannableStringBuilder builder = new SpannableStringBuilder(message.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED); //设置前景色为红色
        builder.setSpan(redSpan, 3, text.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(builder);
        ViewUtls.find(view, R.id.yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(CheckNet.isNetworkConnected(GongFengFo.this)){
                    ThreadPoolManager.getsInstance().execute(lampFinishRun);
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /*
     * 获取用户持有的供品
     */
    private void GetHasTribute() {
        if (!UserUtils.isLanded(GongFengFo.this)) {
            return;
        }
        if (CheckNet.isNetworkConnected(GongFengFo.this)) {
            String memberId = UserUtils.getMemberId(this);
            isHasRun = true;
            GetHasTributeRun r = new GetHasTributeRun(memberId);
            new Thread(r).start();
        } else {
            CheckNet.showOpenNetwork(GongFengFo.this);
        }

    }

    /**
     * Posts held tributes as code 4, once per isHasRun setting.
     */
    class GetHasTributeRun implements Runnable {
        private String memberId;

        GetHasTributeRun(String member) {
            this.memberId = member;
        }

        @Override
        public void run() {
            while (isHasRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));

                String res = SharedWebServerData.GetIosWebData(
                        "GetHasTributeListByMemberId", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", res);
                msg.setData(b);
                msg.what = 4;
                handler.sendMessage(msg);
                isHasRun = false;
            }
        }
    }

    /**
     * Calls upTributeByQuantityIfno, then writes each held tribute's quantity by tribute id.
     * Clearing FoUtis.isUpTribute stops onResume from fetching again until the flag is set
     * elsewhere. If parsing throws, the flag stays set and the next resume tries again.
     */
    protected void getHasparseData(String str) {
        if (str == null) {
            return;
        }
        try {
            try {
                String json = null;

                json = SharedWebServerData.splitXMLToJSon(str);
                JSONObject jobj = new JSONObject(json);
                JSONArray jarr = jobj.optJSONArray("List");
                FoDBManage db = new FoDBManage(this);
                db.upTributeByQuantityIfno();
                if (jarr != null && jarr.length() > 0) {
                    Gson g = new Gson();
                    List<HasTribute> list = g.fromJson(jarr.toString(),
                            new TypeToken<List<HasTribute>>() {
                            }.getType());
                    for (int m = 0; m < list.size(); m++) {
                        HasTribute mb = list.get(m);
                        db.upTributeByQuantity(mb.getTributeId(), mb.getQuantity());
                    }
                }
                db.closeDb();
                if (FoUtis.isUpTribute) {
                    FoUtis.isUpTribute = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } finally {

        }

    }

    /**
     * 祈福成功动画效果
     */
    public void guangxiaoAnimator(String gongDeName) {
        if (gongDeName == null) {
            gongDeName = "";
        }
        huozhiyuanwang_text.setText(gongDeName + "\n" + "已获知愿望");
        final ObjectAnimator oa = ObjectAnimator.ofFloat(guangxiao01,
                "rotation", 0, 40);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(guangxiao02,
                "rotation", 40.f, 0f);
        oa.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                guangxiao_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                guangxiao_layout.setVisibility(View.VISIBLE);
            }

        });
        oa.setDuration(2000);
        oa2.setDuration(2000);
        oa.setRepeatCount(1);
        oa.setRepeatMode(ValueAnimator.REVERSE);
        oa2.setRepeatCount(1);
        oa2.setRepeatMode(ValueAnimator.REVERSE);
        oa.setInterpolator(new LinearInterpolator());
        oa2.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(oa).with(oa2);
        set.start();

    }

    /**
     * Builds a new content view on every call, but creates the PopupWindow only when popuWindow is
     * null. The popup is not focusable, closes on outside touch, and drops down under the menu
     * icon.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.qifu_popupwindow, null);
        TextView qiu_popu_buf01 = (TextView) contentView
                .findViewById(R.id.qiuf_popu_but01);
        TextView qiu_popu_buf02 = (TextView) contentView
                .findViewById(R.id.qiuf_popu_but02);
        TextView qiu_popu_buf03 = (TextView) contentView
                .findViewById(R.id.qiuf_popu_but03);
        TextView tv_wishing_lamp = (TextView) contentView
                .findViewById(R.id.tv_wishing_lamp);
        tv_wishing_lamp.setText("祈福殿");
        qiu_popu_buf03.setVisibility(View.GONE);
        if (popuWindow == null) {
            popuWindow = new PopupWindow(contentView,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    false);
        }
        tv_wishing_lamp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GongFengFo.this, "Wish_choose");
                // With isStopMusic true, onPause neither stops FoBgMusic nor marks it for restart.
                // The chooser's answer returns through onActivityResult with request code
                // qifuType.
                isStopMusic = true;
                SharedPreferencesUtil.putInt(GongFengFo.this,
                        "qifuType", 2);
                Intent intent = new Intent();
                intent.setClass(GongFengFo.this, ChooseQifuTypeActivity.class);
                startActivityForResult(intent, qifuType);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });
        qiu_popu_buf01.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                popuWindow = null;
                lookRecording();
            }
        });
        qiu_popu_buf02.setOnClickListener(new OnClickListener() { // 点击分享

            private String wish;

            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                popuWindow = null;

                // Sharing needs a login and a non-null entry at mPosition; an empty slot gets the
                // toast that no Buddha has been invited yet.
                if (UserUtils.isLanded(GongFengFo.this)) {
                    if (mlist != null && mlist.size() > mPosition) {
                        QifuBase qb = mlist.get(mPosition);
                        if (qb == null) {
                            Toast.makeText(GongFengFo.this, "你还没有请佛", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String buddhaId = qb.getId();
                        wish = qb.getName();
                        shareQifu(buddhaId, wish);
                    } else {
                        Toast.makeText(GongFengFo.this, "你还没有请佛", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(GongFengFo.this, "请退出登录",
                            Toast.LENGTH_LONG).show();

                }
            }

        });
        popuWindow.setOutsideTouchable(true);

        ColorDrawable cd = new ColorDrawable(Color.BLACK);
        popuWindow.setBackgroundDrawable(cd);
        popuWindow.setFocusable(false);
        popuWindow.showAsDropDown(qifu_menu, 0, 0);
    }

    /**
     * 祈福分享
     */
    protected void shareQifu(String buddhaId, String wish) {
        if (CheckNet.isNetworkConnected(GongFengFo.this)) {
            isShare = true;
            Message msg = handler.obtainMessage();
            msg.what = 7;
            msg.obj = buddhaId + "|" + wish;
            handler.sendMessage(msg);
        } else {
            CheckNet.showOpenNetwork(GongFengFo.this);
        }
    }

    /**
     * Each option dismisses the dialog, saves a snapshot of v (the pager) as wish + "_icon.jpg"
     * through BitmapUtil, then hands the image and a share link built from buddhaId to one of the
     * send methods.
     */
    protected void showShareDialog(final View v, final String buddhaId,
                                   final String wish) {
        final String Url = "http://m.fortune.example/Share/Buddha/Default.aspx?id="
                + buddhaId;
        FoSelectShareDialog sd = new FoSelectShareDialog(GongFengFo.this,
                new FoSelectShareDialog.MyDialogInterface() {

                    @Override
                    public void weiboShare(Dialog shareDialog) {
                        shareDialog.dismiss();
                        String imgPath = BitmapUtil.saveShareBitmapToView(GongFengFo.this, v, wish + "_icon.jpg");
                        sendjWeiBo(imgPath, Url);
                    }

                    @Override
                    public void qqShare(Dialog shareDialog) {
                        shareDialog.dismiss();
                        String imgPath = BitmapUtil.saveShareBitmapToView(GongFengFo.this, v, wish + "_icon.jpg");
                        openQQ(imgPath, Url);
                    }

                    @Override
                    public void WechatShare(Dialog shareDialog) {
                        shareDialog.dismiss();
                        String imgPath = BitmapUtil.saveShareBitmapToView(GongFengFo.this, v, wish + "_icon.jpg");
                        sendWeiXin(imgPath, 1, Url);
                    }

                    @Override
                    public void WechatCircleShare(Dialog shareDialog) {
                        shareDialog.dismiss();

                        String imgPath = BitmapUtil.saveShareBitmapToView(GongFengFo.this, v, wish + "_icon.jpg");
                        sendWeiXin(imgPath, 2, Url);
                    }
                });
        sd.show();

    }

    /**
     * ShareUtils is created on first use and reused. isFriend 1 shares to a friend, and any other
     * value shares to the circle.
     */
    private void sendWeiXin(String imgPath, int isFriend, String url) {// 微信分享
        File file = new File(imgPath);

        if (utils == null) {
            utils = new ShareUtils(this);
        }
        String text = "我在许愿祈福，七七四十九天即可功德圆满，分享攒好运，跟我一起祈福吧！";
        if (isFriend == 1) {
            utils.share_WxFriend(text, text, file.getPath(), url, 1);
        } else {
            utils.share_CircleFriend(text, text, file.getPath(),
                    url, 1);
        }
    }

    protected void sendjWeiBo(String iconUrl, String url) {// 微博分享
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        String text = "我在许愿祈福，七七四十九天即可功德圆满，分享攒好运，跟我一起祈福吧！";
        utils.share_SinaWeibo("许愿祈福", text, iconUrl, url,
                1);

    }

    private void openQQ(String iconUrl, String url) {// QQ分享
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        String text = "我在许愿祈福祈福，七七四十九天即可功德圆满，分享攒好运，跟我一起祈福吧！";
        utils.share_QQFriend("许愿祈福", text,
                iconUrl, url,
                1);
    }

    /**
     * Like the wishing-lamp entry, setting isStopMusic first keeps onPause from stopping the music
     * while the record screen is open.
     */
    protected void lookRecording() {// 查看记录
        isStopMusic = true;
        Intent intent = new Intent(this, QifuRecording.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * 删除 请福，向服务器请求 添加
     */
    public void delQiFu(int currentItem) {
        mlist.remove(currentItem);
        if (mlist.get(mlist.size() - 1) != null) {// 佛的数量不够3个时，增加空
            if (mlist.size() < 3) {
                mlist.add(null);
            }
        }

        content_viewPage.removeAllViewsInLayout();
        fList.clear();

        for (int i = 0; i < mlist.size(); i++) {
            fList.add(GongFengFragment.newInstance(i, mlist.get(i)));
        }
        fAdapter = new FragmentAdapter(manager, fList);
        content_viewPage.setAdapter(fAdapter);
        content_viewPage.setCurrentItem(0);
        content_viewPage.setOnPageChangeListener(new TestPagerListener());
        fAdapter.notifyDataSetChanged();
        infoPageView();
        setPageIcon(0);
        setProgressVisibility(View.GONE);
        if (UserUtils.isLanded(this)) {
            synchronizeFo();// 同步本地 要上供的佛
        }
    }

    /**
     * Replaces the last entry, normally the null placeholder, with qb, then pads again: [A, null]
     * becomes [A, qb, null], and [A, B, null] becomes [A, B, qb] with no padding. Ipostion is then
     * selected in both the icons and the pager.
     */
    public void addQiFu(QifuBase qb, int Ipostion) {
        mlist.set(mlist.size() - 1, qb);
        if (mlist.size() < 3) {// 少于3结，增加空，用于显示添加
            mlist.add(null);
        }

        if (fList != null && fList.size() > 0) {
            fList.removeAll(fList);
        }

        for (int i = 0; i < mlist.size(); i++) {
            fList.add(GongFengFragment.newInstance(i, mlist.get(i)));
        }
        infoPageView();
        setPageIcon(Ipostion);
        content_viewPage.setCurrentItem(Ipostion);
        fAdapter.notifyDataSetChanged();
    }

    /**
     * Only page selection matters; it keeps mPosition and the icons in step with swipes.
     */
    class TestPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            setPageIcon(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Adds the tribute to the entry's tribute log in memory and stamps today's date. A "香" tribute
     * starts a 60-minute incense counter, sets the label whichever page is selected, and replaces
     * the duration when the passed value is positive. An empty slot is ignored.
     */
    public void addTribute(Tribute tribute, int currentItem, int duration) {// 上供添加确认
        QifuBase qb = mlist.get(currentItem);
        if (qb != null) {
            String dateToday = TimeUtil.getNowDate();// 今天日期
            qb.setWorshipTime(dateToday);
            List<GongFengBase> gList = qb.getLogList();
            if (gList == null) {
                gList = new ArrayList<GongFengBase>();
            }
            GongFengBase gb = new GongFengBase();
            gb.setTributeId(tribute.getId());
            gb.setName(tribute.getName2());
            gb.setType(tribute.getType());
            gb.setGongFengDate(System.currentTimeMillis());
            gList.add(gb);
            if ("香".equals(tribute.getType())) {
                System.out.println("上了香：-------------------》》");
                qb.setXiongTime(60);
                qb.setShowXiong(true);
                qifu_Duration.setText("燃香剩余时间：" + 60 + "分");
                if (duration > 0) {
                    qb.setDuration(duration);
                }
            }
            qb.setLogList(gList);
        }

    }

    /**
     * A negative time, or a time above 60 while shown, turns the counter off: 61 with isShowXiong
     * true shows the cumulative days. The label changes only when currentPosition is the selected
     * page.
     */
    public void upXiongTime(int currentPosition, boolean isShowXiong,
                            int xiongTime) {
        if (xiongTime < 0 || (xiongTime > 60 && isShowXiong)) {
            isShowXiong = false;
        }
        if (mlist == null || mlist.size() <= 0) {
            return;
        }
        QifuBase qb = mlist.get(currentPosition);
        qb.setShowXiong(isShowXiong);
        qb.setXiongTime(xiongTime);
        System.out.println("mPosition: " + mPosition);
        System.out.println("position: " + currentPosition);
        if (mPosition == currentPosition) {
            if (isShowXiong) {
                qifu_Duration.setText("燃香剩余时间：" + xiongTime + "分");
            } else {
                qifu_Duration.setText("累计祈愿：" + qb.getDuration() + "天");
            }
        }
    }

    /**
     * Hides all three icons so that a following setPageIcon shows only the icons for existing
     * entries.
     */
    private void infoPageView() {
        for (int i = 0; i < foPageImages.length; i++) {
            foPageImages[i].setVisibility(View.GONE);
        }

    }

    /**
     * Gives other classes access to the base class's protected progress control.
     */
    public void setMainProgressVisibility(int isShow) {
        setProgressVisibility(isShow);
    }


    /**
     * Both the close icon and the start button only dismiss the dialog.
     */
    public void showProcessDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.fo_process_dialog, null);
        ImageView iv = (ImageView) dialogView.findViewById(R.id.close_icon);
        Button bt = (Button) dialogView.findViewById(R.id.start_qiFu);

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);// 显示样式
        dialog.setContentView(dialogView);
        dialog.show();
        iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    // 刷新页签与时长显示
    public void setDuration(int currentPosition) {
        setPageIcon(currentPosition);
    }

    // 获取当前人正在的佛
    public int[] getQifuList() {
        int[] buddha = new int[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            QifuBase qb = mlist.get(i);
            if (qb != null) {
                buddha[i] = qb.getBuddhaId();
            } else {
                buddha[i] = -1;
            }
        }
        return buddha;
    }

    // 设置切换音效
    public void setIsStopMusic(boolean isStopMusic) {
        this.isStopMusic = isStopMusic;
    }

    /**
     * getMusic reloads the music flag and restarts music that onPause stopped. Held tributes are
     * fetched again when FoUtis.isUpTribute is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        getMusic();
        if (isShare) {
            isShare = false;
            setProgressVisibility(View.GONE);
        }
        if (FoUtis.isUpTribute) {
            GetHasTribute();
        }
        MobclickAgent.onPageStart("OpenGongFengFo");
        MobclickAgent.onResume(this);
    }

    /**
     * Stops playing music while the screen is hidden and marks it so getMusic starts it again on
     * resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenGongFengFo");
        MobclickAgent.onPause(this);
        if (!isStopMusic) {
            isOnRestarMusic = true;
            Intent intentMusic = new Intent(GongFengFo.this, FoBgMusic.class);
            stopService(intentMusic);
        }
    }


    /**
     * Removing every pending message drops the delayed music start and any worker results still
     * queued. The EventBus registration from setup is released here.
     */
    @Override
    protected void onDestroy() {
        closeeRun();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clearing the flags stops worker threads that have not yet reached their loop. The two pool
     * tasks are cancelled through ThreadPoolManager.
     */
    private void closeeRun() {
        if (isRun) {
            isRun = false;
        }
        if (isTRun) {
            isTRun = false;
        }
        if (isBLRun) {
            isBLRun = false;
        }
        if (isHasRun) {
            isHasRun = false;
        }
        ThreadPoolManager.getsInstance().cancel(userLampListRunFromNet);
        ThreadPoolManager.getsInstance().cancel(lampFinishRun);
    }

    private boolean isStopMusic;

    /**
     * Reads IS_MUSIC with a default of false, so music counts as on when unset here, unlike the
     * default of true in startMusic.
     */
    private void getMusic() {
        isStopMusic = SharedPreferencesUtil.getBoolean(GongFengFo.this,
                IS_MUSIC, false);
        if (isOnRestarMusic) {
            isOnRestarMusic = false;
            if (!isStopMusic) {// 开启
                Intent intentMusic = new Intent(GongFengFo.this, FoBgMusic.class);
                startService(intentMusic);
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
            } else {
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
            }
        }
    }

    // 结束时停止背景音乐
    @Override
    public void finish() {
        closeeRun();
        super.finish();
        if (!isStopMusic) {
            Intent intentMusic = new Intent(GongFengFo.this, FoBgMusic.class);
            stopService(intentMusic);
        }
    }

    /**
     * 会员卡权益检查
     */
    private void CheckMemberCardBenefit() {
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> params = WebServiceData.getMap(this);
            params.put("benefitType", "qifu");
            run = new CheckMemberCardBenefitRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    private CheckMemberCardBenefitRun run;

    class CheckMemberCardBenefitRun implements Runnable {// 大雄宝殿祈福查询
        private Map<String, Object> params;

        CheckMemberCardBenefitRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("CheckMemberCardBenefit", params);
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = CHECK_CARD;
            handler.sendMessage(msg);
        }
    }

    /**
     * Static, so other classes can read the last benefit found. It is set only when Status is 1
     * and is never cleared here.
     */
    public static CardBene mCardBene;

    /**
     * Blank responses are ignored. When Status is 1, the "Benefit" object is turned back into a
     * string and read as a CardBene.
     */
    private void checkParseData(String data) {
        if (data == null || "".equals(data.trim())) return;
        try {
            System.out.println(data);
            JSONObject obj = new JSONObject(data);
            int status = obj.optInt("Status", 0);
            if (status == 1) {
                String benefit = obj.optJSONObject("Benefit").toString();
                mCardBene = JsonUtils.jsonToObject(benefit, new TypeToken<CardBene>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the first-recharge event; the next back press shows the notice and clears it.
     */
    private boolean firstChargeSuccess = false;

    /**
     * EventBus接收
     *
     * @param code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String code) {
        switch (code) {
            case "com.talvirio.bazi.recharge_success_first":// 首次充值成功
                firstChargeSuccess = true;
                break;
        }
    }

    /**
     * Order of cases: a pending first-recharge notice is shown first and the screen stays open,
     * then a showing popup is closed, and only after that does the screen clear the tip image,
     * stop the workers and finish.
     */
    @Override
    public void onBackPressed() {
        if (firstChargeSuccess) {
            firstChargeSuccess = false;
            Constants.showFirstRechargeSuccess(this);
        } else {
            if (popuWindow != null && popuWindow.isShowing()) {
                popuWindow.dismiss();
                popuWindow = null;
            } else {
                ivGlide.setImageBitmap(null);
                ivGlide.setImageResource(0);
                closeeRun();
                overridePendingTransition(R.anim.day_push_right_in01,
                        R.anim.day_push_right_out);
                isFinish = true;
                finish();
                System.gc();
            }
        }
    }

    /**
     * Request code for ChooseQifuTypeActivity. Result 301 opens GonFengDao and 302 opens
     * SishingLampMainActivity.
     */
    private int qifuType = 300;

    /**
     * Both handled results end by calling onBackPressed, so a pending first-recharge notice is
     * shown there instead of closing this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == qifuType) {
            switch (resultCode) {
                case 301:// 点亮供灯
                    // The chooser was opened with isStopMusic set to true, so getMusic reloads the
                    // real flag before the next screen opens.
                    getMusic();

                    startActivity(new Intent(this, GonFengDao.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    isFinish = true;
                    onBackPressed();
                    break;
                case 302://点亮心愿灯
                    getMusic();
                    //友盟统计 点灯
                    Map<String, Object> map = new HashMap<>();
                    map.put("open_type", "GonFengFo");
                    MobclickAgent.onEventObject(this, "OpenXyd", map);

                    startActivity(new Intent(this, SishingLampMainActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                    isFinish = true;
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }
}
