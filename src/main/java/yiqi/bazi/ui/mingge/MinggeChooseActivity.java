/*
 * Runs a relationship board where the signed-in user (slot 8) sits among eight friend slots (0 to
 * 7) drawn by a LianXianView. Tapping a slot adds, edits or deletes a friend. Drawing a line
 * between two slots opens an animated pair overlay and then the pair reading screen. Network work
 * runs on background threads and reports back through myHandler, keyed by message codes, and the
 * parse methods then update mBeans, the local RenjiDBManager copy and the view together.
 * clickPosition, lianxianPosition1/2, chooseBean and a set of boolean flags carry state between
 * the dialogs, onActivityResult, the handler and the animation listeners. A header button fetches
 * today's luck card over SOAP and shows it in a bottom share dialog.
 */
package yiqi.bazi.ui.mingge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yiqi.bazi.R;
import yiqi.bazi.ben.RelationFriendBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.common.EasyTransitionOptions;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.database.RenjiDBManager;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.LianXianView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Implements View.OnClickListener so a single onClick switch serves the header buttons, the tips
 * overlay, the pair overlay and the views inside all three bottom dialogs.
 */
public class MinggeChooseActivity extends BaseActivity implements View.OnClickListener {

    //是否需要重新获取数据
    public static boolean isNeedRefresh = false;

    /**
     * Handler code for relationship-list results. runFromNet posts the literal 14, so the two
     * values must stay equal or myHandler will drop the list.
     */
    private static final int GET_DATA = 14;

    /**
     * Board view. It draws the nine points and the lines between them, and it reports taps and
     * drawn lines through the three callbacks set in initView.
     */
    private LianXianView lianXianView;
    private ImageView ivIntro;
    private ImageView iv_shou;

    /**
     * These pair-overlay views stay null until showChoose first inflates the viewstub, which is
     * why showChoose null-checks them before touching them.
     */
    private RelativeLayout rlContent, rlLeft, rlRight, rlCenter, rlTips;
    private View line;
    private ViewStub viewstub;
    /**
     * True while the pair overlay is inflated and showing. onBackPressed uses it to close the
     * overlay instead of the activity, and showChoose's animation-end code runs only while it is
     * false.
     */
    private boolean isVsInflate = false;

    private ShareUtils utils;
    private BottomDialog bottomDialog = null;
    private BottomDialog bottomDialog2 = null;
    private BottomDialog bottomDialog3 = null;

    //分享信息
    private String shareTile;
    /**
     * Default share text. initCardView replaces it with the stored "RelationshipShareDescn"
     * preference once a luck card is built.
     */
    private String shareContent = "你与TA之间命中的缘分有多深？是相互扶持还是互相嫌弃？是求同存异还是命中贵人?";
    private String shareUrl;
    private String shareLogoUrl;

    private LayoutInflater mLayoutInflater;
    private int width = 0;
    /**
     * Set by goToDetail. Both side panels end their slide with the same listener, so this flag
     * lets only the first one launch the detail screen. onResume clears it on return.
     */
    private boolean isGoToDetail = false;

    //八个点的数据
    private RenjiBean[] mBeans = new RenjiBean[8];
    /**
     * True from the moment a line is drawn until the side panels finish sliding. onBackPressed
     * ignores back presses while it is set, so the overlay cannot be torn down mid-animation.
     */
    private boolean isAnimating = false;
    /**
     * Set when the user taps their own point (slot 8) to edit their profile. onResume then reloads
     * the profile fields and the whole relationship list.
     */
    private boolean isGoMyDataEdit = false;

    /**
     * Local store of friend slots, keyed by MemberId and slot position. Every add, edit or delete
     * that succeeds is mirrored here, and onDestroy closes it.
     */
    private RenjiDBManager dbmanager = null;
    private List<RenjiBean> mList = new ArrayList<>();
    /**
     * Empty until getLocalData runs for a signed-in user. After that it is never overwritten,
     * because getLocalData only fills it while it is still empty.
     */
    private String MemberId = "";

    /**
     * Slot that the pending add, edit or delete targets: 0 to 7 for friends, 8 for the user. The
     * parse methods write their results back into this slot, so it must not change while a request
     * is in flight.
     */
    private int clickPosition = -1;
    /**
     * Endpoints of the drawn line, where 8 means the user. showChoose, startAnimator and
     * goToDetail read these to decide whose avatar, name and bazi string go on which side.
     */
    private int lianxianPosition1 = -1;
    private int lianxianPosition2 = -1;
    /**
     * Built once on first use and then reused. Its yes-listener reads clickPosition when it is
     * clicked, so the reuse still targets the current slot.
     */
    private SelfDialog selfDialog = null;
    /**
     * Loop flag for TodayLuckByDeviceRun. It is set just before the thread starts and cleared
     * after one request or in onDestroy.
     */
    private boolean isRun = false;
    /**
     * Marks a line drawn from a filled slot to an empty one. The add flow then fills the empty
     * slot, and parseAddData continues straight into the pair overlay. reset clears it and removes
     * the line.
     */
    private boolean isChooseWithNull = false;
    /**
     * Set once the user picks a source in the add dialog. The dialog's dismiss listener then skips
     * reset, keeping the pending line selection until onActivityResult.
     */
    private boolean isChooseOperation = false;
    /**
     * Set by goToDetail when the user is the first endpoint. On return, onResume reloads slot
     * lianxianPosition2 from the database and clears this flag.
     */
    private boolean isManWithOther = false;

    /**
     * Persisted count of tip dismissals. The guide animation plays only while this count is below
     * 3.
     */
    private int firstTime = 0;
    /**
     * Becomes true when the first hand sweep ends. Until then a tap on the tips overlay is
     * ignored.
     */
    private boolean tipsCanClick = false;
    /**
     * Keeps the tips sweep looping. Dismissing the tips clears it, and the loop then stops after
     * the round in progress.
     */
    private boolean isAnimate = true;

    /**
     * Bean that addRun, editRun and deleteRun send to the server. It is set on the main thread
     * before the task is queued and read again by the parse method when the result arrives.
     */
    private RenjiBean chooseBean = null;
    /**
     * Ordered id pairs from the server's DetailList. goToDetail passes "unLock" when the drawn
     * pair matches one of them. It stays null when the server sends no pairs.
     */
    private List<RelationFriendBean> relationFriends = null;

    private RelativeLayout rlLianxian;

    //来覆盖前面的页面，使有透明效果
    private FrameLayout frameLayout;

    private TextView tvSee;

    private ImageView userIcon, userIcon2, userIconbg, userIconbg2;
    private TextView tvUserIcon, tvUserIcon2;
    private ImageView iv_center, iv_centerBg;

    /**
     * Login preferences. It stays null until getLocalData runs while signed in, and onResume
     * treats null as "profile not loaded yet".
     */
    SharedPreferences share;

    /**
     * Avatar display options: images are drawn in a circle, and the male default image is shown
     * while loading, for an empty address and on failure. Results are cached in memory and on
     * disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.renji_renji_txmale2)
            .showImageForEmptyUri(R.mipmap.renji_renji_txmale2).showImageOnFail(R.mipmap.renji_renji_txmale2)
            .cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(360)).build();

    /**
     * Builds the screen in a fixed order. Profile fields load first, then the board is wired, then
     * the tips guide starts for early visits, and finally the relationship list is requested.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mingge_choose);
        MobclickAgent.onEvent(this, "MingGeInput_OpenActivity");

        setTitleText("人际测算");
        width = UnitConverterUtils.getDeviceWidth(this);

        mLayoutInflater = LayoutInflater.from(this);
        dbmanager = new RenjiDBManager(this);
        firstTime = SharedPreferencesUtil.getInt(this, "firstEnterRenjiTime");

        // Saves the bundled share icon to a file. The stored path is what the share buttons pass
        // as the image.
        shareLogoUrl = BitmapUtil.saveShareBitmapToBitmap(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ming_ge_share_icon), "fate_share_icon.jpg");

        // Must run before initView, because initView hands Appavatar, userStr and myName to the
        // board through setMainInfo.
        getLocalData();

        initView();

        // With firstTime at 0, 1 or 2 the tips overlay and hand sweep are shown. At 3 or more they
        // are skipped, and the overlay keeps its layout visibility.
        if (firstTime < 3) {
            rlTips.setVisibility(View.VISIBLE);
            // The first sweep starts after 500 ms. From then on transtate() reschedules itself
            // until isAnimate is cleared.
            rlTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lianXianView.transtateView();
                    transtate();
                }
            }, 500);
        }
        getData();
    }

    /**
     * Queues runFromNet when a network is available. Offline it only shows a toast and hides the
     * progress bar, so the board keeps whatever it already had.
     */
    private void getData() {

        boolean isNetworkConnected = CheckNet.isNetworkConnected(this);
        if (isNetworkConnected) {
            ThreadPoolManager.getsInstance().execute(runFromNet);
        } else {
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Runs on a pool thread. It fetches the raw relationship response and hands it to the main
     * thread in a Bundle under "result". A null response arrives as a null string, which
     * parseData2 handles.
     */
    Runnable runFromNet = new Runnable() {
        @Override
        public void run() {

            String json = SharedWebServerData.getMemberRelationshipList(MinggeChooseActivity.this);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", json);
            msg.what = 14;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }

    };

    /**
     * Guide animation: the hand icon slides along the board's line length for 800 ms. Each end
     * schedules the next board-and-hand round 500 ms later while isAnimate holds. The animator is
     * kept in the field anim so that a tap on the tips overlay can stop it.
     */
    private void transtate() {
        anim = ObjectAnimator.ofFloat(iv_shou, "translationX", 0, lianXianView.getLineDistance());
        anim.setDuration(800);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                rlTips.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // isAnimate is read when the delayed round fires, not when it is
                        // scheduled. A dismissal during a sweep therefore stops the loop before
                        // the next round.
                        if (isAnimate) {
                            lianXianView.transtateView();
                            transtate();
                        }
                    }
                }, 500);
                // Set only after a complete sweep, so the overlay cannot be dismissed during the
                // very first pass.
                tipsCanClick = true;
                super.onAnimationEnd(animation);
            }
        });
        anim.setRepeatCount(0);
        anim.start();
    }

    /**
     * Rebuilds mBeans from the local database for MemberId and pushes it to the board. Each stored
     * bean must have a position from 0 to 7 to fit the eight-entry array.
     */
    private void getDBData() {
        mList = dbmanager.queryAllData(MemberId);

        for (RenjiBean bean : mList) {
            mBeans[bean.position] = bean;
        }
        lianXianView.setOtherInfo(mBeans);
    }

    private String Appavatar;
    private String myName;
    private String userStr;

    /**
     * Reads the signed-in user's avatar, name and bazi string from the login preferences. When
     * signed out nothing changes, and the fields stay as they were (null at first).
     */
    @SuppressWarnings("deprecation")
    private void getLocalData() {
        //如果已经登录了，则我自己本人的信息放在显示，否则就为默认图片
        if (UserUtils.isLanded(this)) {
            if ("".equals(MemberId)) {
                MemberId = UserUtils.getMemberId(this);
            }

            if (share == null) {
                share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
            }

            Appavatar = share.getString("Appavatar", "");
            myName = share.getString("Name", "");
            // userStr defaults to null. The code that later splits it on "|" expects at least two
            // fields, the second being the gender.
            userStr = share.getString("Userstring", null);
        }
    }

    /**
     * Wires the header buttons, the tips overlay, the coloured title and the three board
     * callbacks, then gives the board the user's own info.
     */
    private void initView() {

        View guideLeftiv = ViewUtls.find(this, R.id.iv_yunshi);
        guideLeftiv.setOnClickListener(this);
        View guideLeft = ViewUtls.find(this, R.id.activity_return01);
        guideLeft.setOnClickListener(this);
        View guideRight = ViewUtls.find(this, R.id.activity_edit01);
        guideRight.setVisibility(View.GONE);
        ivIntro = (ImageView) ViewUtls.find(this, R.id.activity_share);
        ivIntro.setImageResource(R.mipmap.wenhao2);
        ((TextView) findViewById(R.id.activity_share_word)).setText("介绍");
        ivIntro.setOnClickListener(this);
        lianXianView = (LianXianView) ViewUtls.find(this, R.id.lianxian);
        rlTips = (RelativeLayout) ViewUtls.find(this, R.id.rl_tips);
        iv_shou = (ImageView) ViewUtls.find(this, R.id.iv_shou);
        rlTips.setOnClickListener(this);
        TextView textView = (TextView) ViewUtls.find(this, R.id.tv_title_name);
        textView.setText("添加好友，");
        SpannableString ss = new SpannableString("连线");
        // Colours only the inserted "连线" span red. The text appended before and after it keeps the
        // default colour.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f0454d")), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(ss);
        textView.append("查看两人命理关系");

        // The pair overlay stays uninflated until the first line is drawn. showChoose inflates it
        // then.
        viewstub = (ViewStub) ViewUtls.find(this, R.id.viewstub);

        //当点击连线时连接两点时的业务操作逻辑
        lianXianView.setChooseTwoOperation(new LianXianView.ChooseTwoOperation() {
            @Override
            public void onChooseTwoOperationListener(int selectPosition1, int selectPosition2) {

                lianxianPosition1 = selectPosition1;
                lianxianPosition2 = selectPosition2;

                isAnimating = true;
                showChoose();

            }
        });


        // Single-tap handling. A signed-out user is sent to login. Slot 8 opens profile editing.
        // An empty friend slot opens the add dialog and a filled one the edit dialog, but only
        // while online. The drawn line is cleared after any tap by a signed-in user.
        lianXianView.setListener(new LianXianView.ClickListener() {
            @Override
            public void onclickListener(int position) {

                boolean isLanded = UserUtils.isLanded(MinggeChooseActivity.this);
                if (isLanded) {
                    // Recorded before any dialog opens, so the later add, edit or delete result
                    // lands on the tapped slot.
                    clickPosition = position;
                    if (position == 8) {
                        isGoMyDataEdit = true;
                        Intent intent = new Intent(MinggeChooseActivity.this, MydataEdit.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                    } else {

                        boolean isNetworkConnected = CheckNet.isNetworkConnected(MinggeChooseActivity.this);
                        if (isNetworkConnected) {

                            if (mBeans[position] == null) {
                                if (UserUtils.isLanded(MinggeChooseActivity.this)) {
                                    showAddDialog();
                                }
                            } else {
                                //编辑框
                                showEditDialog();
                            }
                        } else {
                            ToastUtil.showShortToast("请连接网络");
                        }
                    }
                    lianXianView.clearLine();
                } else {
                    QuickLoginRegActivity.start(MinggeChooseActivity.this, false);
                }

            }
        });

        //判断点击的是有数据的点与无数据的点的连线
        lianXianView.setChooseTwoWithNull(new LianXianView.ChooseTwoWithNull() {
            @Override
            public void onChooseTwoWithNullListener(int dataPointLocation, int noDataPointLocation) {
                isChooseWithNull = true;
                lianxianPosition1 = dataPointLocation;
                lianxianPosition2 = noDataPointLocation;
                //在无数据的点上添加好友
                clickPosition = noDataPointLocation;
                boolean isNetworkConnected = CheckNet.isNetworkConnected(MinggeChooseActivity.this);
                if (isNetworkConnected) {
                    showAddDialog();
                } else {
                    ToastUtil.showShortToast("请连接网络");
                    reset();
                }
            }
        });
        //设置我，我的八字及我的昵称
        lianXianView.setMainInfo(Appavatar, userStr, myName);
    }

    /**
     * Prepares and opens the pair overlay. It disables the luck button, hides both side panels,
     * shows an empty centre avatar and clears the dimmed backgrounds. After 500 ms it removes the
     * line and shrinks the board. When the shrink ends it fills the centre with the second
     * endpoint's avatar and gender frame, then starts startAnimator.
     */
    private void showChoose() {
        ViewUtls.find(this, R.id.iv_yunshi).setClickable(false);
        if (rlLeft != null)
            rlLeft.setVisibility(View.INVISIBLE);
        if (rlRight != null)
            rlRight.setVisibility(View.INVISIBLE);

        if (rlCenter != null) {
            iv_center.setImageDrawable(null);
            iv_center.setImageResource(0);
            rlCenter.setVisibility(View.VISIBLE);
        }

        if (rlContent != null)
            rlContent.setBackgroundDrawable(null);
        if (frameLayout != null)
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        lianXianView.postDelayed(new Runnable() {

            @Override
            public void run() {
                lianXianView.clearLine();
                lianXianView.scaleSmaller(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Guards the overlay setup so it runs once per open. The flag is set true
                        // at the end of this block and cleared when the overlay closes.
                        if (!isVsInflate) {
                            // A ViewStub has a parent only until it is inflated, because inflating
                            // replaces it in the layout. Later opens take the else branch and only
                            // toggle visibility, which the stub forwards to the inflated view.
                            if (viewstub.getParent() != null) {
                                viewstub.inflate();
                                tvSee = (TextView) ViewUtls.find(MinggeChooseActivity.this, R.id.tv_see);
                                frameLayout = (FrameLayout) ViewUtls.find(MinggeChooseActivity.this, R.id.frame);
                                line = ViewUtls.find(MinggeChooseActivity.this, R.id.line3);
                                rlContent = (RelativeLayout) ViewUtls.find(MinggeChooseActivity.this, R.id.rl_content);
                                rlLeft = (RelativeLayout) ViewUtls.find(MinggeChooseActivity.this, R.id.rl_left);
                                rlRight = (RelativeLayout) ViewUtls.find(MinggeChooseActivity.this, R.id.rl_right);
                                rlCenter = (RelativeLayout) ViewUtls.find(MinggeChooseActivity.this, R.id.rl_center);
                                iv_center = (ImageView) ViewUtls.find(MinggeChooseActivity.this, R.id.iv_center);
                                iv_centerBg = (ImageView) ViewUtls.find(MinggeChooseActivity.this, R.id.iv_center_bg);
                                tvUserIcon = (TextView) ViewUtls.find(MinggeChooseActivity.this, R.id.tv_user_icon);
                                tvUserIcon2 = (TextView) ViewUtls.find(MinggeChooseActivity.this, R.id.tv_user_icon2);

                                userIcon = (ImageView) ViewUtls.find(MinggeChooseActivity.this, R.id.user_icon);
                                userIcon2 = (ImageView) ViewUtls.find(MinggeChooseActivity.this, R.id.user_icon2);

                                userIconbg = (ImageView) ViewUtls.find(MinggeChooseActivity.this, R.id.user_iconbg);
                                userIconbg2 = (ImageView) ViewUtls.find(MinggeChooseActivity.this, R.id.user_iconbg2);

                                rlLianxian = (RelativeLayout) ViewUtls.find(MinggeChooseActivity.this, R.id.rl_lianxian);
                            } else {
                                viewstub.setVisibility(View.VISIBLE);
                            }

                            final String imgWebUrl;


                            String imgUrl;

                            //如果第二个点为我，则取我自己的头像与八字
                            if (lianxianPosition2 == 8) {
                                imgWebUrl = userStr;
                                if (Appavatar == null || "".equals(Appavatar)) {
                                    imgUrl = "";
                                } else {
                                    if (!Appavatar.startsWith("http://")
                                            && !Appavatar.startsWith("https://")) {
                                        imgUrl = "http://wap.fortune.example/images/user/" + Appavatar;
                                    } else {
                                        imgUrl = Appavatar;
                                    }
                                }
                            } else {
                                //否则取该点好友的头像与八字
                                imgUrl = mBeans[lianxianPosition2].headUrl;
                                imgWebUrl = mBeans[lianxianPosition2].bazi;
                            }

                            if (imgUrl != null && !"".equals(imgUrl)) {
                                if (!imgUrl.startsWith("http://")
                                        && !imgUrl.startsWith("https://")) {
                                    ImageLoader.getInstance().displayImage("file://" + imgUrl, iv_center, options);
                                } else {
                                    ImageLoader.getInstance().displayImage(imgUrl, iv_center, options);
                                }
                            } else {
                                //设置默认图片
                                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a22, iv_center, options);
                            }


                            // The gender is the second "|"-separated field of the bazi string. For
                            // example "A|男" selects the male frame and "A|女" the female frame, and
                            // any other value selects the neutral frame. The string must have at
                            // least two fields.
                            if (imgWebUrl.split("\\|")[1] != null && "男".equals(imgWebUrl.split("\\|")[1])) {
                                iv_centerBg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_txmale));
                            } else if (imgWebUrl.split("\\|")[1] != null && "女".equals(imgWebUrl.split("\\|")[1])) {
                                iv_centerBg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_txfemale));
                            } else {
                                iv_centerBg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_tx));
                            }

                            tvSee.setOnClickListener(MinggeChooseActivity.this);
                            // Marked inflated only after the views are filled, which is what makes
                            // onBackPressed close the overlay from here on.
                            isVsInflate = true;
                            startAnimator();
                        }
                        super.onAnimationEnd(animation);
                    }
                });
            }
        }, 500);
    }


    /**
     * Spins the overlay content one full turn while scaling it from 0 to 1 and fading it from 0.5
     * to 1, all four animators over the set's shared 1200 ms. The listener sits only on the
     * rotation, which ends together with the others. It then fills both side panels, slides them
     * apart and draws the connecting line.
     */
    public void startAnimator() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rlContent, "alpha", 0.5f, 1f);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(rlContent, "scaleX", 0.0f, 1.0f);
        ObjectAnimator rotate2 = ObjectAnimator.ofFloat(rlContent, "scaleY", 0.0f, 1.0f);

        ObjectAnimator translate = ObjectAnimator.ofFloat(rlContent, "rotation", 0.0f, 360.0f);
        translate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                String imgUrl;

                // Resolves the user's avatar the same way showChoose does. The result is passed
                // with isSelf true, so setInfo does not rewrite it again.
                if (Appavatar == null || "".equals(Appavatar)) {
                    imgUrl = "";
                } else {
                    if (!Appavatar.startsWith("http://")
                            && !Appavatar.startsWith("https://")) {
                        imgUrl = "http://wap.fortune.example/images/user/" + Appavatar;
                    } else {
                        imgUrl = Appavatar;
                    }
                }

                // Puts the user on whichever side they were drawn on. The user's name is myName; a
                // friend's name is field 0 of their bazi string and their gender is field 1.
                if (lianxianPosition1 == 8) {
                    setInfo(userIcon, tvUserIcon, userIconbg, imgUrl, myName, userStr.split("\\|")[1], true);
                    setInfo(userIcon2, tvUserIcon2, userIconbg2, mBeans[lianxianPosition2].headUrl, mBeans[lianxianPosition2].bazi.split("\\|")[0], mBeans[lianxianPosition2].bazi.split("\\|")[1], false);
                } else if (lianxianPosition2 == 8) {
                    setInfo(userIcon, tvUserIcon, userIconbg, mBeans[lianxianPosition1].headUrl, mBeans[lianxianPosition1].bazi.split("\\|")[0], mBeans[lianxianPosition1].bazi.split("\\|")[1], false);
                    setInfo(userIcon2, tvUserIcon2, userIconbg2, imgUrl, myName, userStr.split("\\|")[1], true);
                } else {
                    setInfo(userIcon, tvUserIcon, userIconbg, mBeans[lianxianPosition1].headUrl, mBeans[lianxianPosition1].bazi.split("\\|")[0], mBeans[lianxianPosition1].bazi.split("\\|")[1], false);
                    setInfo(userIcon2, tvUserIcon2, userIconbg2, mBeans[lianxianPosition2].headUrl, mBeans[lianxianPosition2].bazi.split("\\|")[0], mBeans[lianxianPosition2].bazi.split("\\|")[1], false);
                }
                // The panels slide 180 px to the left and to the right. The end listener of
                // whichever slide finishes first opens the detail screen.
                transtate(rlLeft, -180);
                transtate(rlRight, 180);
                rlCenter.setVisibility(View.GONE);
                rlLeft.setVisibility(View.VISIBLE);
                rlRight.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                scaleLine();
            }
        });
        alpha.setRepeatCount(0);
        translate.setRepeatCount(0);
        rotate.setRepeatCount(0);
        rotate2.setRepeatCount(0);
        // A new set is built for each run, so earlier animators and their listeners are not kept.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(1200);
        mAnimatorSet.playTogether(rotate, rotate2, translate, alpha);
        mAnimatorSet.start();
    }

    //isSelf为true时url是我自己的头像地址，直接加载
    private void setInfo(ImageView userIcon, TextView tvUserIcon, ImageView userIconbg, String url, String name, String sex, boolean isSelf) {
        tvUserIcon.setText(name);

        if (url != null && !"".equals(url)) {
            if (isSelf) {
                ImageLoader.getInstance().displayImage(url, userIcon, options);
            } else {
                if (!url.startsWith("http://")
                        && !url.startsWith("https://")) {
                    ImageLoader.getInstance().displayImage("file://" + url, userIcon, options);
                } else {
                    ImageLoader.getInstance().displayImage(url, userIcon, options);
                }
            }
        } else {
            //设置默认图片
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a22, userIcon, options);
        }

        if (sex != null && "男".equals(sex)) {
            userIconbg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_txmale));
            tvUserIcon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_male));
        } else {
            userIconbg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_txfemale));
            tvUserIcon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.renji_female));
        }
    }

    /**
     * Slides one side panel over 1000 ms. When it ends, the overlay background is dimmed, the
     * content background is restored, back presses are allowed again and the detail screen opens
     * unless isGoToDetail is already set.
     */
    private void transtate(RelativeLayout rl, int x) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(rl, "translationX", 0, x);
        anim.setDuration(1000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.halftransparent));
                rlContent.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector5));
                isAnimating = false;

                if (!isGoToDetail)
                    goToDetail();

                super.onAnimationEnd(animation);
            }
        });
        anim.setRepeatCount(0);
        anim.start();
    }

    /**
     * Grows the connecting line from zero width to full width over 1000 ms, in step with the panel
     * slides.
     */
    private void scaleLine() {

        ObjectAnimator anim = ObjectAnimator.ofFloat(line, "scaleX", 0.0f, 1.0f);
        anim.setRepeatCount(0);
        anim.setDuration(1000);
        anim.start();
    }

    /**
     * One switch serves the header buttons, the tips overlay and every view inside the three
     * bottom dialogs, since all of them register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            // Opens the introduction screen with request code 0. That code matches none of the add
            // or edit branches in onActivityResult.
            case R.id.activity_share:
                MobclickAgent.onEvent(this, "mingge_yunshi_share");
                Intent shareIntent = new Intent(this, MingGeIntroduction.class);
                shareIntent.putExtra("activity", 0);
                startActivityForResult(shareIntent, 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;

            // Today's luck needs a signed-in user because the request sends userStr. Signed-out
            // users get the login chooser instead.
            case R.id.iv_yunshi:
                if (UserUtils.isLanded(this)) {
                    getTodayLuckByDevice();
                } else {
                    UserUtils.startChooseLanding(this, "yunshika");
                }

                break;


            case R.id.rl_tips:

                // Stops the guide for good. The persisted count moves toward the limit of 3, the
                // board's own guide stops, and the hand animator is ended, cancelled and dropped
                // so that no end listener reschedules a sweep.
                if (tipsCanClick) {
                    isAnimate = false;
                    firstTime++;
                    SharedPreferencesUtil.putInt(this, "firstEnterRenjiTime", firstTime);
                    rlTips.setVisibility(View.GONE);
                    lianXianView.setViewUnVisibile();
                    lianXianView.cancelTranstate();
                    if (anim != null) {
                        anim.end();
                        anim.cancel();
                        anim = null;
                    }
                }
                break;

            case R.id.tv_baziku:
                MobclickAgent.onEvent(this, "mingge_add_from_baziku");

                boolean isNetworkConnected = CheckNet.isNetworkConnected(this);
                if (isNetworkConnected) {
                    // Set before the dialog is dismissed, so the dismiss listener sees it and does
                    // not reset the pending selection while the picker is open.
                    isChooseOperation = true;
                    if (bottomDialog2 != null)
                        bottomDialog2.dismiss();
                    Intent intentBazi = new Intent(MinggeChooseActivity.this, WordLibMainActivity.class);
                    intentBazi.putExtra("isChoose", true);
                    // Request 11 makes onActivityResult treat the picked entry as a new friend for
                    // clickPosition.
                    startActivityForResult(intentBazi, 11);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    ToastUtil.showShortToast("请连接网络");
                }
                break;

            // Opens the same picker with the same request code as the library entry. Only the
            // analytics event differs.
            case R.id.tv_friend:
                MobclickAgent.onEvent(this, "mingge_add_from_haoyou");

                isNetworkConnected = CheckNet.isNetworkConnected(this);

                if (isNetworkConnected) {
                    isChooseOperation = true;
                    if (bottomDialog2 != null)
                        bottomDialog2.dismiss();
                    Intent intentFriend = new Intent(MinggeChooseActivity.this, WordLibMainActivity.class);
                    intentFriend.putExtra("isChoose", true);
                    startActivityForResult(intentFriend, 11);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    ToastUtil.showShortToast("请连接网络");
                }

                break;

            case R.id.tv_add:

                MobclickAgent.onEvent(this, "mingge_manu_add");
                isNetworkConnected = CheckNet.isNetworkConnected(this);

                if (isNetworkConnected) {
                    isChooseOperation = true;
                    if (bottomDialog2 != null)
                        bottomDialog2.dismiss();
                    Intent intentSelf = new Intent(MinggeChooseActivity.this, ManualAddFriendActivity.class);
                    intentSelf.putExtra("edit", false);
                    // Request 12 makes onActivityResult add the manually entered friend at
                    // clickPosition.
                    startActivityForResult(intentSelf, 12);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    ToastUtil.showShortToast("请连接网络");
                }


                break;

            // Dismissing also triggers the dismiss listener, which calls reset again. That is
            // harmless, because reset only clears flags that are still set.
            case R.id.tv_cancel:
                if (bottomDialog2 != null) {
                    bottomDialog2.dismiss();
                    reset();
                }
                break;

            case R.id.tv_delete:
                isNetworkConnected = CheckNet.isNetworkConnected(this);

                if (isNetworkConnected) {
                    if (bottomDialog3 != null)
                        bottomDialog3.dismiss();
                    // Deletion goes through a confirmation dialog, and the request itself starts
                    // only from its yes button.
                    showTipsDialog();
                } else {
                    ToastUtil.showShortToast("请连接网络");
                }

                break;

            case R.id.tv_edit:
                isNetworkConnected = CheckNet.isNetworkConnected(this);

                if (isNetworkConnected) {
                    if (bottomDialog3 != null)
                        bottomDialog3.dismiss();
                    // Sends the slot's current avatar and bazi string so the edit form starts
                    // filled in. The edit dialog only opens for a filled slot, so
                    // mBeans[clickPosition] is present here.
                    Intent intentSelf1 = new Intent(MinggeChooseActivity.this, ManualAddFriendActivity.class);
                    intentSelf1.putExtra("edit", true);
                    String headUrl = mBeans[clickPosition].headUrl;
                    String info = mBeans[clickPosition].bazi;
                    intentSelf1.putExtra("headUrl", headUrl);
                    intentSelf1.putExtra("userInfo", info);
                    // Request 13 makes onActivityResult send an edit that keeps the slot's server
                    // id.
                    startActivityForResult(intentSelf1, 13);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    ToastUtil.showShortToast("请连接网络");
                }
                break;

            case R.id.tv_cancel2:
                if (bottomDialog3 != null)
                    bottomDialog3.dismiss();
                break;

            // The share buttons use the title, content and address set when the luck card was
            // built, together with the saved icon file.
            case R.id.tv_weixin://微信好友


                isNetworkConnected = CheckNet.isNetworkConnected(this);
                if (isNetworkConnected) {
                    File localFile = new File(shareLogoUrl);
                    utils.share_WxFriend(shareTile, shareContent, localFile.getPath(), shareUrl, 1);
                } else {
                    CheckNet.showOpenNetwork(this);
                }

                break;
            case R.id.tv_weixin_friend://微信好友圈


                isNetworkConnected = CheckNet.isNetworkConnected(this);
                if (isNetworkConnected) {
                    File localFile = new File(shareLogoUrl);
                    utils.share_CircleFriend(shareTile, shareContent, localFile.getPath(), shareUrl, 1);
                } else {
                    CheckNet.showOpenNetwork(this);
                }

                break;

            case R.id.tv_qq://QQ


                isNetworkConnected = CheckNet.isNetworkConnected(this);
                if (isNetworkConnected) {
                    utils.share_QQFriend(shareTile, shareContent, shareLogoUrl, shareUrl, 0);
                } else {
                    CheckNet.showOpenNetwork(this);
                }


                break;

            case R.id.tv_weibo://新浪微博
                isNetworkConnected = CheckNet.isNetworkConnected(this);
                if (isNetworkConnected) {

                    utils.share_SinaWeibo(shareTile, shareContent, shareLogoUrl, shareUrl, 0);

                } else {
                    CheckNet.showOpenNetwork(this);
                }

                break;
        }
    }

    /**
     * Abandons a pending line-to-empty-slot selection by clearing its line, and clears the
     * add-source flag. Both checks are no-ops when the flags are already false.
     */
    private void reset() {
        if (isChooseWithNull) {
            isChooseWithNull = false;
            lianXianView.clearLine();
        }
        if (isChooseOperation) {
            isChooseOperation = false;
        }
    }


    /**
     * Kept so stopSetAnimate can end the overlay spin if the activity is destroyed mid-animation.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Current hand-sweep animator from transtate(). The tips click ends it and sets it to null.
     */
    ObjectAnimator anim = null;

    /**
     * Builds the detail intent from the two endpoints: both bazi strings, both names (field 0 of a
     * friend's bazi), avatar addresses and server ids. The user has no slot bean, so the user
     * stands in as id 0. "unLock" is added when a DetailList pair matches the endpoints in order,
     * with id1 as the first endpoint and id2 as the second.
     */
    private void goToDetail() {
        Intent intent = new Intent(this, NewMingGeActviity.class);
        //如果第一个点为我，则userString为我的八字
        if (lianxianPosition1 == 8) {
            isManWithOther = true;
            intent.putExtra("userString", userStr);
            intent.putExtra("otherUserString", mBeans[lianxianPosition2].bazi);
            intent.putExtra("userName", myName);
            intent.putExtra("otherUserName", mBeans[lianxianPosition2].bazi.split("\\|")[0]);

            // Rewrites Appavatar in place to an absolute address. Later checks then see the http
            // prefix and leave it alone.
            if (Appavatar != null && !"".equals(Appavatar) && !Appavatar.startsWith("http://")
                    && !Appavatar.startsWith("https://"))
                Appavatar = "http://wap.fortune.example/images/user/" + Appavatar;
            intent.putExtra("userUrl", Appavatar);
            intent.putExtra("userOtherUrl", mBeans[lianxianPosition2].headUrl);
            // When the user is the first endpoint, the friend's whole bean is passed and no unLock
            // lookup is made.
            intent.putExtra("otherPosition", mBeans[lianxianPosition2]);

        } else if (lianxianPosition2 == 8) {
            //如果第二个点为我，则otherUserString为我的八字

            intent.putExtra("userString", mBeans[lianxianPosition1].bazi);
            intent.putExtra("otherUserString", userStr);
            intent.putExtra("otherUserName", myName);
            intent.putExtra("userName", mBeans[lianxianPosition1].bazi.split("\\|")[0]);

            if (Appavatar != null && !"".equals(Appavatar) && !Appavatar.startsWith("http://")
                    && !Appavatar.startsWith("https://"))
                Appavatar = "http://wap.fortune.example/images/user/" + Appavatar;
            intent.putExtra("userId", mBeans[lianxianPosition1].id);
            intent.putExtra("userOtherId", 0);
            intent.putExtra("userOtherUrl", Appavatar);
            intent.putExtra("userUrl", mBeans[lianxianPosition1].headUrl);

            if (relationFriends != null) {
                for (RelationFriendBean relationFriend : relationFriends) {
                    if (relationFriend != null) {
                        // Matches only pairs stored with the friend as id1 and the user (0) as
                        // id2. The reverse order is not matched.
                        if (relationFriend.id1 == mBeans[lianxianPosition1].id && relationFriend.id2 == 0) {
                            intent.putExtra("unLock", true);
                            break;
                        }
                    }
                }
            }
        } else {
            //两个都是有数据点
            intent.putExtra("userString", mBeans[lianxianPosition1].bazi);
            intent.putExtra("otherUserString", mBeans[lianxianPosition2].bazi);
            intent.putExtra("userName", mBeans[lianxianPosition1].bazi.split("\\|")[0]);
            intent.putExtra("otherUserName", mBeans[lianxianPosition2].bazi.split("\\|")[0]);

            intent.putExtra("userId", mBeans[lianxianPosition1].id);
            intent.putExtra("userOtherId", mBeans[lianxianPosition2].id);
            intent.putExtra("userUrl", mBeans[lianxianPosition1].headUrl);
            intent.putExtra("userOtherUrl", mBeans[lianxianPosition2].headUrl);

            if (relationFriends != null) {
                for (RelationFriendBean relationFriend : relationFriends) {
                    if (relationFriend != null) {
                        if (relationFriend.id1 == mBeans[lianxianPosition1].id && relationFriend.id2 == mBeans[lianxianPosition2].id) {
                            intent.putExtra("unLock", true);
                            break;
                        }
                    }
                }
            }
        }
        // Starts the detail screen with rlLianxian as the shared element of the transition.
        EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(MinggeChooseActivity.this, rlLianxian));
        isGoToDetail = true;
    }

    /**
     * Collects the luck request parameters: the user's bazi string, a day offset of "0", device
     * and member ids and the app version. It then runs the request on a new thread. Offline it
     * hides progress and shows a toast.
     */
    private void getTodayLuckByDevice() {
        boolean isNetworkConnected = CheckNet.isNetworkConnected(this);
        if (isNetworkConnected) {
            Map<String, Object> params = new HashMap<>();
            params.put("userString", userStr);
            params.put("dateDiff", "0");
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(this));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(this));
            params.put("source", "1");
            params.put("version", HttpUtilBySofeIOS.getVersion(this));

            isRun = true;
            new Thread(new TodayLuckByDeviceRun(params)).start();
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * Runs the luck request at most once per start. The loop clears isRun after one pass, and if
     * onDestroy has already cleared it the request is skipped.
     */
    class TodayLuckByDeviceRun implements Runnable {

        Map<String, Object> params;

        TodayLuckByDeviceRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {

                // Blocking SOAP call for the luck card. A null result reaches parseData and shows
                // the failure toast.
                SoapObject result = HttpUtilBySofeIOS.GetData("GetTodayLuckByDevice201707", params);

                Message msg = myHandler.obtainMessage();
                msg.obj = result;
                msg.what = 1;
                myHandler.sendMessage(msg);

                isRun = false;
            }
        }
    }

    /**
     * Turns the luck response into the share dialog. A null response, or any exception while the
     * card is filled in (a missing property or an unparsable number), ends with the failure toast.
     * Progress is hidden on every path.
     */
    private void parseData(SoapObject soapObject) {
        if (soapObject == null) {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("获取运势数据失败");
        } else {
            try {
                System.out.println("今日运势: " + soapObject.toString());
                showShareDialog(soapObject);
                setProgressVisibility(View.GONE);
            } catch (Exception e) {
                setProgressVisibility(View.GONE);
                ToastUtil.showShortToast("获取运势数据失败");
                e.printStackTrace();
            }
        }
    }


    /**
     * Created as a field on the main thread, so every result is handled on the main looper and can
     * touch views. The message code selects the parse method.
     */
    final Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    SoapObject result = (SoapObject) msg.obj;
                    parseData(result);
                    break;
                case GET_DATA://好友关系列表
                    String str = msg.getData().getString("result");
                    parseData2(str);
                    break;
                case DELETE_DATA:
                    str = msg.getData().getString("result");
                    parseDeleteData(str);
                    break;
                case ADD_DATA:
                    str = msg.getData().getString("result");
                    parseAddData(str);
                    break;
                case EDIT_DATA:
                    str = msg.getData().getString("result");
                    parseEditData(str);
                    break;
            }
        }
    };

    private static final int EDIT_DATA = 17;
    /**
     * Sends chooseBean as an edit from a pool thread and posts the raw response back under
     * EDIT_DATA.
     */
    Runnable editRun = new Runnable() {
        @Override
        public void run() {
            String json = SharedWebServerData.memberRelationshipEdit(MinggeChooseActivity.this, chooseBean);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", json);
            msg.what = EDIT_DATA;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    };

    /**
     * The response is XML whose "string" element holds JSON. Status 1 stores chooseBean in the
     * slot, the database and the board, then drops every cached pair that involves this friend's
     * id so that goToDetail no longer reports them unlocked. Any other status shows the failure
     * toast.
     */
    private void parseEditData(String str) {
        if (str == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            xmlParser.setInput(new StringReader(str));
            int event = xmlParser.getEventType();//产生第一个事件
            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName = xmlParser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("string".equals(tagName)) {
                            String json = xmlParser.nextText();
                            try {
                                JSONObject result = new JSONObject(json);
                                int status = result.getInt("Status");
                                if (status == 1) {
                                    ToastUtil.showShortToast("编辑成功");
                                    mBeans[clickPosition] = chooseBean;
                                    dbmanager.updateData(MemberId, mBeans[clickPosition]);
                                    lianXianView.updateData(clickPosition, chooseBean);


                                    // Matches are collected first and removed afterwards, so
                                    // relationFriends is not changed while it is being walked.
                                    // When relationFriends is null the list stays empty and the
                                    // removal loop does nothing.
                                    List<RelationFriendBean> lists = new ArrayList<RelationFriendBean>();
                                    if (relationFriends != null) {
                                        for (int i = 0; i < relationFriends.size(); i++) {
                                            RelationFriendBean rf = relationFriends.get(i);
                                            if (rf.id1 == mBeans[clickPosition].id || rf.id2 == mBeans[clickPosition].id) {
                                                lists.add(rf);
                                            }
                                        }
                                    }

                                    for (RelationFriendBean list : lists) {
                                        relationFriends.remove(list);
                                    }

                                } else {
                                    ToastUtil.showShortToast("编辑失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                event = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    private static final int ADD_DATA = 16;
    /**
     * Sends chooseBean as a new friend from a pool thread and posts the raw response back under
     * ADD_DATA.
     */
    Runnable addRun = new Runnable() {
        @Override
        public void run() {
            String json = SharedWebServerData.memberRelationshipAdd(MinggeChooseActivity.this, chooseBean);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", json);
            msg.what = ADD_DATA;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    };

    /**
     * Parses the add response in the same XML-wrapped JSON form. Status 1 gives the bean its
     * server Id and stores it in the slot, the database and the board. Status -1 means the friend
     * already exists, and any other status is a failure.
     */
    private void parseAddData(String str) {
        if (str == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            xmlParser.setInput(new StringReader(str));
            int event = xmlParser.getEventType();//产生第一个事件
            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName = xmlParser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("string".equals(tagName)) {
                            String json = xmlParser.nextText();
                            try {
                                JSONObject result = new JSONObject(json);
                                int status = result.getInt("Status");
                                if (status == 1) {
                                    ToastUtil.showShortToast("添加成功");
                                    chooseBean.id = result.getInt("Id");
                                    mBeans[clickPosition] = chooseBean;
                                    dbmanager.addData(MemberId, mBeans[clickPosition]);
                                    lianXianView.updateData(clickPosition, chooseBean);
                                    // For a line drawn to an empty slot, the slot is now filled,
                                    // so the pair overlay opens straight away with
                                    // lianxianPosition2 as the new friend.
                                    if (isChooseWithNull) {
                                        isAnimating = true;
                                        showChoose();
                                        isChooseWithNull = false;
                                    }
                                } else if (status == -1) {
                                    ToastUtil.showShortToast("好友已存在了");
                                } else {
                                    ToastUtil.showShortToast("添加失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                event = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    private static final int DELETE_DATA = 15;
    /**
     * Sends chooseBean for deletion from a pool thread and posts the raw response back under
     * DELETE_DATA.
     */
    Runnable deleteRun = new Runnable() {
        @Override
        public void run() {
            String json = SharedWebServerData.memberRelationshipDelete(MinggeChooseActivity.this, chooseBean);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", json);
            msg.what = DELETE_DATA;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    };

    /**
     * On status 1, deletes the slot from the database by position, clears it on the board and
     * empties mBeans at clickPosition. The cached pair list is not touched here.
     */
    private void parseDeleteData(String str) {
        if (str == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            xmlParser.setInput(new StringReader(str));
            int event = xmlParser.getEventType();//产生第一个事件
            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName = xmlParser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("string".equals(tagName)) {
                            String json = xmlParser.nextText();
                            try {
                                JSONObject result = new JSONObject(json);
                                int status = result.getInt("Status");
                                if (status == 1) {
                                    ToastUtil.showShortToast("删除成功");
                                    dbmanager.delete(MemberId, clickPosition);
                                    lianXianView.updateData(clickPosition, null);
                                    mBeans[clickPosition] = null;
                                } else {
                                    ToastUtil.showShortToast("删除失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                event = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Fills the board from the relationship response. Each RelationshipList entry becomes a bean
     * placed by its 1-based Position, so Position 1 lands in slot 0 and Position 8 in slot 7. Each
     * bean is also written to the database. Slots absent from the response keep whatever bean they
     * held.
     */
    private void parseData2(String str) {
        if (str == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            xmlParser.setInput(new StringReader(str));
            int event = xmlParser.getEventType();//产生第一个事件
            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName = xmlParser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("string".equals(tagName)) {
                            String json = xmlParser.nextText();
                            try {

                                JSONObject result = new JSONObject(json);

                                JSONArray jsonArray = result.getJSONArray("RelationshipList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    RenjiBean bean = new RenjiBean();

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    bean.position = object.getInt("Position") - 1;
                                    bean.headUrl = object.getString("Avatar");
                                    bean.bazi = object.getString("UserString");
                                    bean.addTime = object.getString("AddTime");
                                    bean.type = object.getString("GuiRenType");

                                    bean.id = object.getInt("Id");
                                    bean.unLock = object.getBoolean("UnLock");
                                    mBeans[bean.position] = bean;
                                    dbmanager.addData(MemberId, bean);
                                }

                                JSONArray jsonArray2 = result.getJSONArray("DetailList");
                                // An empty DetailList leaves relationFriends as it was. The loop
                                // below then runs zero times, so no null list is touched.
                                if (jsonArray2 != null && jsonArray2.length() > 0) {
                                    relationFriends = new ArrayList<>();
                                }
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    RelationFriendBean relationFriend = new RelationFriendBean();
                                    JSONObject object = jsonArray2.getJSONObject(i);
                                    relationFriend.id1 = object.getInt("Id1");
                                    relationFriend.id2 = object.getInt("Id2");
                                    relationFriend.addTime = object.getString("AddTime");
                                    relationFriends.add(relationFriend);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                event = xmlParser.next();
            }
            //将解析结果设置到连线视图
            lianXianView.setOtherInfo(mBeans);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before a delete. The yes button never deletes slot 8 (the user); for a
     * friend slot it copies the bean into chooseBean and queues deleteRun.
     */
    private void showTipsDialog() {
        if (selfDialog == null) {
            selfDialog = new SelfDialog(this);
            selfDialog.setTitle("提示");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    if (clickPosition != 8) {
                        setProgressVisibility(View.VISIBLE);
                        chooseBean = mBeans[clickPosition];
                        ThreadPoolManager.getsInstance().execute(deleteRun);
                    }
                }
            });
            selfDialog.setMessage("是否确定删除该好友？");
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
        }
        selfDialog.show();
    }

    /***************************************************************
     运势分享卡片
     *************************************************************/
    private void showShareDialog(SoapObject soapObject) {


        if (utils == null)
            utils = new ShareUtils(this);

        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            View view = mLayoutInflater.inflate(R.layout.layout_mingge_share, null);
            initCardView(view, soapObject);
            bottomDialog.setView(view);
        }

        bottomDialog.show();

    }

    /**
     * Shows the three-source add dialog. The dialog is built once and reused.
     */
    private void showAddDialog() {

        if (utils == null)
            utils = new ShareUtils(this);

        if (bottomDialog2 == null) {
            bottomDialog2 = new BottomDialog(this);
            View view = mLayoutInflater.inflate(R.layout.layout_add_friend, null);
            initAddView(view);
            bottomDialog2.setView(view);
        }

        // The listener is set again on every show, not only when the dialog is first built, so it
        // always sees the current flags. No source has been picked yet for this showing.
        isChooseOperation = false;
        bottomDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (!isChooseOperation) {
                    reset();
                }

            }
        });

        bottomDialog2.show();

    }


    /**
     * Routes the three add sources and the cancel button to onClick.
     */
    private void initAddView(View view) {
        View tvbazi = ViewUtls.find(view, R.id.tv_baziku);
        tvbazi.setOnClickListener(this);
        View tvFriend = ViewUtls.find(view, R.id.tv_friend);
        tvFriend.setOnClickListener(this);
        View tvAdd = ViewUtls.find(view, R.id.tv_add);
        tvAdd.setOnClickListener(this);
        View tvCancel = ViewUtls.find(view, R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Shows the edit/delete dialog for a filled slot. Like the other dialogs, it is built once and
     * reused.
     */
    private void showEditDialog() {


        if (utils == null)
            utils = new ShareUtils(this);


        if (bottomDialog3 == null) {
            bottomDialog3 = new BottomDialog(this);
            View view = mLayoutInflater.inflate(R.layout.layout_mingge_edit, null);
            initEditView(view);
            bottomDialog3.setView(view);
        }
        bottomDialog3.show();

    }

    /**
     * Routes edit, delete and cancel to onClick.
     */
    private void initEditView(View view) {

        View tvEdit = ViewUtls.find(view, R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        View tvDelete = ViewUtls.find(view, R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        View tvCancel = ViewUtls.find(view, R.id.tv_cancel2);
        tvCancel.setOnClickListener(this);

    }

    /**
     * Kept as a field because getPaddingLeftWidth measures it to position all three percentage
     * labels.
     */
    private ProgressBar progressBar1;

    /**
     * Fills the luck card from the SOAP properties: avatar, score, three index bars with labels,
     * colour, number, methods and foods. It also sets the share title, text and address and
     * updates the user's practice record. A missing property or a bad number throws, and parseData
     * catches it.
     */
    private void initCardView(View view, SoapObject soapObject) {
        ImageView userIcon = (ImageView) ViewUtls.find(view, R.id.iv_logo);
        TextView tvUserName = (TextView) ViewUtls.find(view, R.id.tv_name);
        TextView yunshiScore = (TextView) ViewUtls.find(view, R.id.yunshi_score);


        progressBar1 = (ProgressBar) ViewUtls.find(view, R.id.progressBar1);
        TextView progressBarValue1 = (TextView) ViewUtls.find(view, R.id.progressBar_value1);
        ProgressBar progressBar2 = (ProgressBar) ViewUtls.find(view, R.id.progressBar2);
        TextView progressBarValue2 = (TextView) ViewUtls.find(view, R.id.progressBar_value2);
        ProgressBar progressBar3 = (ProgressBar) ViewUtls.find(view, R.id.progressBar3);
        TextView progressBarValue3 = (TextView) ViewUtls.find(view, R.id.progressBar_value3);

        LinearLayout jilu = (LinearLayout) ViewUtls.find(view, R.id.ll_color);
        TextView title = (TextView) ViewUtls.find(jilu, R.id.tv_title);
        title.setText("吉祥色");
        TextView tvDesJilu = (TextView) ViewUtls.find(jilu, R.id.tv_des);


        LinearLayout xingyun = (LinearLayout) ViewUtls.find(view, R.id.ll_number);
        TextView title2 = (TextView) ViewUtls.find(xingyun, R.id.tv_title);
        title2.setText("幸运数");
        TextView tvDesXingyun = (TextView) ViewUtls.find(xingyun, R.id.tv_des);


        LinearLayout caifang = (LinearLayout) ViewUtls.find(view, R.id.ll_area);
        TextView title3 = (TextView) ViewUtls.find(caifang, R.id.tv_title);
        title3.setText("转运方法");
        TextView tvDesCaifang = (TextView) ViewUtls.find(caifang, R.id.tv_des);

        LinearLayout caishen = (LinearLayout) ViewUtls.find(view, R.id.ll_food);
        TextView title4 = (TextView) ViewUtls.find(caishen, R.id.tv_title);
        title4.setText("开运食物");
        TextView tvDesCaishen = (TextView) ViewUtls.find(caishen, R.id.tv_des);

        View shareWxFriend = ViewUtls.find(view, R.id.tv_weixin_friend);
        shareWxFriend.setOnClickListener(this);
        View shareWx = ViewUtls.find(view, R.id.tv_weixin);
        shareWx.setOnClickListener(this);
        View shareQQ = ViewUtls.find(view, R.id.tv_qq);
        shareQQ.setOnClickListener(this);
        View shareWeibo = ViewUtls.find(view, R.id.tv_weibo);
        shareWeibo.setOnClickListener(this);

        if (Appavatar == null || "".equals(Appavatar)) {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a22, userIcon, options);
        } else {
            if (!Appavatar.startsWith("http://")
                    && !Appavatar.startsWith("https://")) {
                ImageLoader.getInstance().displayImage("http://wap.fortune.example/images/user/" + Appavatar, userIcon, options);
            } else {
                ImageLoader.getInstance().displayImage(Appavatar, userIcon, options);
            }
        }

        tvUserName.setText(myName + "的运势卡");
        String sname = soapObject.getProperty("Name").toString();
        String sScore = soapObject.getProperty("Score").toString();
        String sSocrestate = soapObject.getProperty("LuckStr").toString();

        yunshiScore.setText(sScore);


        // A score of 40 or more gets the first badge and anything lower the second; for example 40
        // selects renji_yskfen1 and 39 selects renji_yskfen2. A non-integer score throws here.
        if (Integer.parseInt(sScore) >= 40) {
            yunshiScore.setBackgroundResource(R.mipmap.renji_yskfen1);
        } else {
            yunshiScore.setBackgroundResource(R.mipmap.renji_yskfen2);
        }

        String scoreOfLoveIndex = soapObject.getProperty("LoveIndex").toString();
        String scoreOfLoveIndexState = soapObject.getProperty("LoveIndexStr").toString();
        String scoreOfWorkIndex = soapObject.getProperty("BusinessIndex").toString();
        String scoreOfWorkIndexState = soapObject.getProperty("BusinessIndexStr").toString();
        String scoreOfMoneyIndex = soapObject.getProperty("HealthIndex").toString();
        String scoreOfMoneyIndexState = soapObject.getProperty("HealthIndexStr").toString();

        // The share title is myName followed by a stored suffix. The share address is a stored
        // base with the user's bazi string and member id appended as query parameters.
        shareTile = myName + SharedPreferencesUtil.getString(this, "RelationshipShareTitle");
        shareContent = SharedPreferencesUtil.getString(this, "RelationshipShareDescn");
        shareUrl = SharedPreferencesUtil.getString(this, "RelationshipShareUrl") + "?userString=" + userStr + "&memberId=" + MemberId;

        float f = Float.parseFloat(scoreOfLoveIndex);
        // Each index is scaled by 20 to a percentage and truncated, so "3.5" becomes 70% and an
        // index of 5 gives 100%.
        int progressbar1Value = (int) (f * 20);
        progressBar1.setProgress(progressbar1Value);
        progressBarValue1.setText(progressbar1Value + "%");
        int padingLeft1 = getPaddingLeftWidth(progressbar1Value);
        progressBarValue1.setPadding(padingLeft1, 0, 0, 0);

        f = Float.parseFloat(scoreOfWorkIndex);
        int progressbar2Value = (int) (f * 20);
        progressBar2.setProgress(progressbar2Value);
        progressBarValue2.setText(progressbar2Value + "%");
        int padingLeft2 = getPaddingLeftWidth(progressbar2Value);
        progressBarValue2.setPadding(padingLeft2, 0, 0, 0);

        f = Float.parseFloat(scoreOfMoneyIndex);
        int progressbar3Value = (int) (f * 20);
        progressBar3.setProgress(progressbar3Value);
        progressBarValue3.setText(progressbar3Value + "%");
        int padingLeft3 = getPaddingLeftWidth(progressbar3Value);
        progressBarValue3.setPadding(padingLeft3, 0, 0, 0);

        tvDesJilu.setText(soapObject.getProperty("GoodColor").toString());
        tvDesXingyun.setText(Constant.ChineseToArabic(soapObject.getProperty("GoodNumber").toString()) + "");

        String wealthPosition = soapObject.getProperty("WealthPosition").toString();
        // Items separated by "、" are put on separate lines, so "A、B" is shown as "A\nB".
        if (wealthPosition.contains("、")) {
            wealthPosition = wealthPosition.replaceAll("、", "\n");
        }
        tvDesCaifang.setText(wealthPosition);
        SoapObject soap = (SoapObject) soapObject.getProperty("GoodFood");
        StringBuffer sb = new StringBuffer();
        StringBuffer tempBuffer = new StringBuffer();
        // Joins the GoodFood child properties with newlines. The check below trims the final
        // newline and is skipped when there are no children.
        for (int i = 0; i < soap.getPropertyCount(); i++) {
            String result = soap.getProperty(i).toString();
            sb.append(result + "\n");
            tempBuffer.append(result + "、");
        }
        String textResult = sb.toString();
        if (textResult.length() > 0)
            textResult = textResult.substring(0, textResult.length() - 1);
        tvDesCaishen.setText(textResult);

        String UserPractice = soapObject.getProperty("UserPractice").toString();
        String PracticeLevel = soapObject.getProperty("PracticeLevel").toString();

        String PracticeLevel2 = soapObject.getProperty("PracticeLevel2").toString();
        String IsUpgrade = soapObject.getProperty("IsUpgrade").toString();

        // Parses the practice points and the upgrade flag from the response and hands them, with
        // both level strings, to UserUtils.setPractice.
        int practice = Integer.parseInt(UserPractice);
        boolean isUpgrade = Boolean.parseBoolean(IsUpgrade);

        System.out.println("修改行值2: 20");

        UserUtils.setPractice(this, practice, PracticeLevel, PracticeLevel2, isUpgrade, "MinggeChooseActivity");
    }

    /**
     * Left padding that moves a percentage label along its bar. The math is integer-only: measured
     * width × 4 / 100 × (value / 2). For a 300 px bar at 70%, that is 35 × 12 = 420 px. Widths
     * under 25 px give 0, because 4 × width / 100 rounds down to 0.
     */
    private int getPaddingLeftWidth(int value) {
        int width = value / 2;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        progressBar1.measure(w, h);
        int width2 = progressBar1.getMeasuredWidth();
        int padingLeft = width2 * 4 / 100 * width;
        return padingLeft;
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("MingGeInput_OpenActivity");
        MobclickAgent.onResume(this);
        // A null share means the profile has not been loaded, for example after signing in
        // elsewhere. The profile is loaded, the board updated and the list fetched. This repeats
        // on each resume while the user is signed out.
        if (share == null) {
            getLocalData();
            lianXianView.setMainInfo(Appavatar, userStr, myName);
            getData();
        }
        //首先判断是否从命格详细页面回来的
        //再判断是否从其他页面过来
        if (isGoToDetail) {
            ViewUtls.find(this, R.id.iv_yunshi).setClickable(true);
            line.setVisibility(View.GONE);
            lianXianView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lianXianView.scaleBigger();
                }
            }, 200);
            isGoToDetail = false;
            viewstub.setVisibility(View.GONE);
            isVsInflate = false;
            // The detail screen opened with the user first may have changed that friend's record,
            // so the slot is reloaded from the database when a stored bean exists.
            if (isManWithOther) {
                RenjiBean bean = dbmanager.queryOneData(MemberId, lianxianPosition2);
                if (bean != null) {
                    lianXianView.updateData(lianxianPosition2, bean);
                }
                isManWithOther = false;
            }
        }


        // After profile editing, the cached pairs are dropped and the profile and list are
        // reloaded, so the user's point and unlock data match the edited profile.
        if (isGoMyDataEdit) {
            isGoMyDataEdit = false;
            relationFriends = null;
            getLocalData();
            lianXianView.setMainInfo(Appavatar, userStr, myName);
            getData();
        }

        if (isNeedRefresh) {
            getData();
            isNeedRefresh = false;
        }
        super.onResume();
    }

    /**
     * Back presses are ignored while a line animation runs. With the overlay open, back closes it
     * and regrows the board. Otherwise the activity closes as usual.
     */
    @Override
    public void onBackPressed() {
        if (isAnimating) {
            return;
        }
        if (isVsInflate) {
            ViewUtls.find(this, R.id.iv_yunshi).setClickable(true);
            lianXianView.scaleBigger();
            isVsInflate = false;
            viewstub.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends the overlay spin and dismisses whichever bottom dialogs exist.
     */
    private void stopSetAnimate() {
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        if (bottomDialog2 != null) {
            bottomDialog2.dismiss();
        }
        if (bottomDialog3 != null) {
            bottomDialog3.dismiss();
        }
    }

    /**
     * Stops the animations, the dialogs and the luck loop, closes the database and cancels the
     * queued pool tasks. It then removes every message still waiting on myHandler, so results that
     * arrive late are never parsed.
     */
    @Override
    protected void onDestroy() {
        stopSetAnimate();
        isRun = false;
        lianXianView.cancelAnim();
        if (dbmanager != null) {
            dbmanager.closeDb();
        }
        //从线程池取消任务
        ThreadPoolManager.getsInstance().cancel(runFromNet);
        ThreadPoolManager.getsInstance().cancel(deleteRun);
        ThreadPoolManager.getsInstance().cancel(addRun);
        ThreadPoolManager.getsInstance().cancel(editRun);

        myHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * Results 11 and 12 add the returned bean at clickPosition through addRun. Result 13 sends an
     * edit that keeps the slot's existing server id. A cancelled result calls reset, which drops a
     * pending line-to-empty-slot selection. An OK result must carry the "data" extra.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        if (result == Activity.RESULT_OK) {
            if (request == 11) {
                chooseBean = (RenjiBean) data.getSerializableExtra("data");
                setProgressVisibility(View.VISIBLE);
                chooseBean.position = clickPosition;
                setProgressVisibility(View.VISIBLE);
                ThreadPoolManager.getsInstance().execute(addRun);
            }
            if (request == 12) {
                chooseBean = (RenjiBean) data.getSerializableExtra("data");
                setProgressVisibility(View.VISIBLE);
                chooseBean.position = clickPosition;
                setProgressVisibility(View.VISIBLE);
                ThreadPoolManager.getsInstance().execute(addRun);
            }

            if (request == 13) {
                chooseBean = (RenjiBean) data.getSerializableExtra("data");
                setProgressVisibility(View.VISIBLE);
                chooseBean.position = clickPosition;
                // Carries over the server id, because the edit form's bean does not supply one and
                // the server identifies the record by it.
                chooseBean.id = mBeans[clickPosition].id;
                setProgressVisibility(View.VISIBLE);
                ThreadPoolManager.getsInstance().execute(editRun);
            }
        } else if (result == Activity.RESULT_CANCELED) {
            reset();
        }
        super.onActivityResult(request, result, data);
    }

    /**
     * Closes the analytics page started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MingGeInput_OpenActivity");
        MobclickAgent.onPause(this);
    }
}
