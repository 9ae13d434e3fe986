/*
 * Shows how one person's fate pattern affects another's. It reads both people's records from the
 * launching Intent and loads a relationship result on a background thread. It then renders scores,
 * an influence dial, stars and, once unlocked, the 吉星 result. Worker runnables post their JSON
 * back through the single Handler keyed by message.what, where 0 goes to parseData and 1 to
 * parseFateData. parseData runs first; when the relation is already unlocked it sets the static
 * Constants.mingGeShare to 2 and starts getFateRelation, and parseFateData checks and clears that
 * flag before showing the full result. onResume also checks for 2, while share clicks set the flag
 * to 1.
 */
package yiqi.bazi.ui.mingge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.FateData;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.database.RenjiDBManager;
import yiqi.bazi.utils.AnimationUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class NewMingGeActviity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by getIntentData. USERSTRING and OTHER_USERSTRING carry '|'-separated
     * records whose field 1 is compared with "男" to pick gender images, and both strings are also
     * sent unchanged to the web service calls.
     */
    public static final String USERSTRING="userString";
    public static final String OTHER_USERSTRING="otherUserString";
    public static final String USER_NAME="userName";
    public static final String OTHER_USER_NAME="otherUserName";
    public static final String USER_URL="userUrl";
    public static final String USER_OTHER_URL="userOtherUrl";
    public static final String IS_COME_WITH_ANIMATE="isComeWithAnimate";
    public static final String UNLOCK="unLock";
    public  static final String USER_ID="userId";
    public  static final String USER_OTHER_ID="userOtherId";
    public static final String OTHER_POSITION="otherPosition";

    private LayoutInflater mLayoutInflater;
    private String userInfo;
    private String otherUserString;
    private String name1, name2;
    /**
     * Run-once flag shared by DataRun and getFateRun. Each worker loops while it is true and
     * clears it after one request, and onDestroy clears it so a worker that has not yet entered
     * its loop makes no request.
     */
    private boolean isRun = false;
    /**
     * Set true by parseFateData once the full result arrives. From then on the scroll listener no
     * longer hides or shows the bottom bar flContent.
     */
    private boolean isShare = false;
    private RelativeLayout rl_content, ming_jexing_layout01, ming_jexing_layout02,ming_jexing_layout03;
    private RelativeLayout rl_content2;
    private LinearLayout llContent3;
    private FrameLayout flContent;
    private LinearLayout ming_ge_image02_layout;

    private TextView tvTitle, tvJixing, tvDes, tvContent, tvDesSky, tvDesMan, tvDesLand, tvType;
    private TextView ming_ge_title02, tvKeyword, tvSuggest, tvSuggestTitle, tvInfluence;
    private TextView tvDayScore, tvMonthScore, tvYearScore, tvDayScore2, tvMonthScore2, tvYearScore2;
    private TextView tvYear_Title, tvMonthTitle, tvYear_Title2, tvMonthTitle2;
    private TextView tvGuiren, tvFindGuiren,tvTell;
    private View line, line1, line2, line4, line5, line6, line7, line8, line9;
    private MyScrollView3 scrollView;
    private ImageView ivGuiren, ivBg;
    /**
     * Relationship score from the server. Its sign picks the 正/负 texts and star icons, its
     * absolute value is the star count, and it sets the dial angle in setRelationshipPointer at 36
     * degrees per point.
     */
    private int RelationshipInt;
    private boolean unlock;//是否解锁
    private ImageView ivShuxing, ivShuxing2;
    private LinearLayout llsuo, llsuo2, llsuo3;
    private String userUrl, otherUserUrl;
    private String[] userName, otherUserName;
    private ImageView ivUser, ivUser2;
    private TextView tvUserIcon, tvUserIcon2;
    private ImageView ivUserBg, ivUserBg2;
    /**
     * Relation record passed in the Intent. When present, its unLock field can unlock the full
     * result, its type is written to the local database after a 吉星 match, and it is sent to the 贵人
     * update call. When it is absent, numeric ids are read instead, and onResume records the
     * relation via memberAddRun.
     */
    private RenjiBean otherPosition = null;
    private boolean finishEnter;
    /**
     * Read from IS_COME_WITH_ANIMATE with default true. It decides whether setUpViewAndData waits
     * for the EasyTransition enter animation before binding views and loading data.
     */
    private boolean isComeWithAnimate = true;
    private BottomDialog bottomDialog = null;

    private ImageView relationship_pointer;

    private LinearLayout llContent;

    private FrameLayout flShare;

    /**
     * Scroll position at the last hide/show decision. The scroll listener compares the previous y
     * with it to detect a move of more than 60 px.
     */
    private int scrollOldY = 0;
    /**
     * True once the listener has started hiding flContent, so further downward scrolls do not
     * start the hide animation again.
     */
    private boolean isViewGONE = false;

    private String MyFate;//我的命格
    private String MyFateDesc;//我的命格描述
    private String OtherFate;//对方的命格
    private String OtherFateDescn;//对方的命格描述
    private String[] calibration_Str = {"负影响 5", "负影响 4", "负影响 3", "负影响 2", "负影响 1", "影响 0", "正影响 1", "正影响 2", "正影响 3", "正影响 4", "正影响 5",};

    private final static String STAR_DES = "若能身边集齐三吉星贵人并常护左右将大大提升运势，古人云：三吉星驾到，万凶皆退，功成名就，";
    private String MyFateShortDescn;


    /**
     * Avatar loading options. The same default avatar is shown while loading, for an empty uri and
     * on failure; images are cached in memory and on disc, and RoundedBitmapDisplayer(360) rounds
     * the corners.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.renji_renji_txmale2)//设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.renji_renji_txmale2)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.renji_renji_txmale2)  //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(360))//设置成圆角图片
            .build();//构建完成
    /**
     * Created lazily by sendShare and kept so onResume can hide its dialog.
     */
    ShareUtils utils = null;

    /**
     * Same value as the handler's literal case 2, the message sendShare posts to hide the progress
     * view.
     */
    private final static int SHARE = 2;  //分享
    /**
     * what code of memberAddRun's message. The handler has no case for 4, so that result is not
     * read.
     */
    private final static int MEMBER_ADD= 4;


    /**
     * what code posted by UpdateGuiren; the handler answers it by setting
     * MinggeChooseActivity.isNeedRefresh.
     */
    private final static int  UPDATE_GUIREN = 3;//更新贵人


    String shareText;  //分享的文字
    String shareTitle;  //标题
    String shareUrl;  //链接
    /**
     * Written by sendShare on its first call and passed to the share dialog.
     */
    String shareBitmapPath;//分享对话框使用的图片

    /**
     * Path of the share icon saved in initView; startWiXenShare sends this file to WeChat.
     */
    private String shareImagePath;//分享的图片

    /**
     * Runs on the thread that created it, which is the main thread for an activity field, so the
     * parse methods may touch views. Worker JSON arrives in the Bundle under the key "result".
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    Bundle bundle = message.getData();
                    String data = bundle.getString("result");
                    parseData(data);
                    break;
                case 1:
                    bundle = message.getData();
                    data = bundle.getString("result");
                    parseFateData(data);
                    break;
                // Posted 500 ms after sendShare opens the share dialog, to hide the progress view.
                case 2:
                   setProgressVisibility(View.GONE);

                    break;
                case UPDATE_GUIREN:
                    MinggeChooseActivity.isNeedRefresh = true;
                    break;
            }
            return false;
        }
    });

    /**
     * Renders the basic relation result from GetFateRelationship. Missing JSON fields fall back to
     * the optX defaults (0, empty string, false), so a missing RelationshipInt counts as 0: 正
     * text, no stars and a hidden dial. Any exception from parsing or view updates is caught and
     * only hides progress; null or empty data also just hides it.
     */
    void parseData(String data) {
        if (null != data && !"".equals(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                //保存用户等级 开始
                UserUtils.setPractice(this,jsonObject.optInt("UserPractice"),
                        jsonObject.optString("PracticeLevel"),
                        jsonObject.optString("PracticeLevel2"),
                        jsonObject.optBoolean("IsUpgrade"),"NewMingGeActivity");
                // 保存用户等级 结束
                MyFate =jsonObject.optString("MyFate");
                MyFateDesc =jsonObject.optString("MyFateDesc");
                // Each tab character becomes three, widening the paragraph indents of the stored
                // description.
                MyFateDesc = MyFateDesc.replaceAll("\t", "\t\t\t");
                MyFateShortDescn =jsonObject.optString("MyFateShortDescn");

                OtherFate =jsonObject.optString("OtherFate");
                // OtherFateDescn then gets eight leading spaces as a first-line indent.
                OtherFateDescn =jsonObject.optString("OtherFateDescn");
                //段落简单处理
                OtherFateDescn = "        " + OtherFateDescn;

                // Link, title and text used by both share paths come from this response; until it
                // arrives they are null.
                shareUrl = jsonObject.optString("ShareUrl");
                shareTitle = jsonObject.optString("ShareTitle");
                shareText = jsonObject.optString("ShareDescn");
                RelationshipInt = jsonObject.optInt("RelationshipInt");

                // A negative score shows the suggestion block and its absolute value, so -3 reads
                // "负影响 3". Zero or positive hides the block, so 0 reads "正影响 0".
                if (RelationshipInt < 0) {
                    tvSuggest.setVisibility(View.VISIBLE);
                    tvSuggestTitle.setVisibility(View.VISIBLE);
                    tvType.setText("负");
                    tvInfluence.setText("负影响 " + Math.abs(RelationshipInt));
                } else {
                    tvSuggest.setVisibility(View.GONE);
                    tvSuggestTitle.setVisibility(View.GONE);
                    tvType.setText("正");
                    tvInfluence.setText("正影响 " + RelationshipInt);
                }
                //设置指针动画
                if (RelationshipInt != 0) {
                    // Starts the dial 500 ms after parsing. ivBg is rotated with offset 0 for
                    // negative scores and 36 for positive ones, and the pointer with offset 18;
                    // setRelationshipPointer gives the resulting angles.
                    ivBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivBg.setVisibility(View.VISIBLE);
                            if (RelationshipInt < 0) {
                                setRelationshipPointer(ivBg, 0);
                            } else {
                                setRelationshipPointer(ivBg, 36);
                            }
                            setRelationshipPointer(relationship_pointer, 18);
                        }
                    }, 500);
                } else {
                    ivBg.setVisibility(View.GONE);
                }
                //日,月，年运势
                int dayScore = jsonObject.optInt("MyDayLuck");
                int monthScore = jsonObject.optInt("MyMonthLuck");
                int yearSocre = jsonObject.optInt("MyYearLuck");
                int dayScore2 = jsonObject.optInt("OtherDayLuck");
                int monthScore2 = jsonObject.optInt("OtherMonthLuck");
                int yearSocre2 = jsonObject.optInt("OtherYearLuck");
                tvDayScore.setText(dayScore + "分");
                // A score above 60 gets the ying icon on its right; see setRightDrawable.
                setRightDrawable(tvDayScore,dayScore);
                tvMonthScore.setText(monthScore + "分");
                setRightDrawable(tvMonthScore,monthScore);
                tvYearScore.setText(yearSocre + "分");
                setRightDrawable(tvYearScore,yearSocre);
                tvDayScore2.setText(dayScore2 + "分");
                setRightDrawable(tvDayScore2,dayScore2);
                tvMonthScore2.setText(monthScore2 + "分");
                setRightDrawable(tvMonthScore2,monthScore2);
                tvYearScore2.setText(yearSocre2 + "分");
                setRightDrawable(tvYearScore2,yearSocre2);
                //设置命格图标
                if (setShuxing(MyFate) != null) {
                    ivShuxing.setImageDrawable(setShuxing(MyFate));
                }
                if (setShuxing(OtherFate) != null) {
                    ivShuxing2.setImageDrawable(setShuxing(OtherFate));
                }
                //添加星级
                setStarViewLayout(RelationshipInt);
                //名格简介
                String Key = jsonObject.optString("Key");
                // The keyword line joins slogan, Key and BadKey as "slogan | Key BadKey".
                String BadKey = jsonObject.optString("BadKey");
                String RelationshipSlogan = jsonObject.optString("RelationshipSlogan");
                tvKeyword.setText(RelationshipSlogan + " | " + Key + " " + BadKey);

                String desc = jsonObject.optString("KeyDescn");
                String d = desc;
                // Only the first 42 characters are kept and "..." is always appended, even to
                // shorter text; a 50-character description shows characters 0 to 41 plus "...".
                // parseFateData replaces this with the full text when unlocked.
                if (desc.length() > 42) {
                    d = desc.substring(0, 42);
                }
                tvDes.setText("    " + d + "...");

                //是否解锁
                if ((null != otherPosition && otherPosition.unLock) || unlock) {
                    // Already unlocked: flag 2 tells parseFateData to show the full 吉星 result, and
                    // progress stays visible while that second request runs. Otherwise loading
                    // ends here.
                    Constants.mingGeShare = 2;
                    getFateRelation();
                } else {
                    setProgressVisibility(View.GONE);
                }
                scrollView.scrollBy(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
                setProgressVisibility(View.GONE);
            }
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Adds rjym_ying with 4 px padding to the right of a score above 60, so 61 gets the icon and
     * 60 does not. A lower score leaves the TextView's compound drawables as they were, so nothing
     * is cleared.
     */
    private void setRightDrawable(TextView textView,int Luck) {
        if (Luck > 60) {
            Drawable nav_up=getResources().getDrawable(R.mipmap.rjym_ying);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textView.setCompoundDrawables(null, null, nav_up, null);
            textView.setCompoundDrawablePadding(4);
        }
    }

    /**
     * Picks an element icon from the first of 金, 木, 水, 火, 土 that the text contains, checked in
     * that order, so text naming two elements gets the earlier one. null, empty or no match
     * returns null.
     */
    private Drawable setShuxing(String str) {
        if (null!=str&&!"".equals(str)) {
        if (str.contains("金")) {
            return getResources().getDrawable(R.mipmap.five_shu_xing1);
        } else if (str.contains("木")) {
            return getResources().getDrawable(R.mipmap.five_shu_xing2);
        } else if (str.contains("水")) {
            return getResources().getDrawable(R.mipmap.five_shu_xing3);
        } else if (str.contains("火")) {
            return getResources().getDrawable(R.mipmap.five_shu_xing4);
        } else if (str.contains("土")) {
            return getResources().getDrawable(R.mipmap.five_shu_xing5);
        }
        }
        return null;
    }

    /**
     * getIntentData runs first because initView builds the title from name1 and name2, and both
     * loads need the user strings. With an enter animation, initView and getData wait for it to
     * end. The delay is 800 ms on a fresh start and 0 when restoring from saved state.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mingge_new);
        MobclickAgent.onEvent(this, "MingGe_OpenActivity");
        setTitleText("人际测算");
        mLayoutInflater = LayoutInflater.from(this);
        MemberId =UserUtils.getMemberId(this);
        getIntentData();
        long startDelay = savedInstanceState == null ? 800 : 0;
        finishEnter = false;
        if (isComeWithAnimate) {
            // Progress is hidden during the transition; getData shows it again once a request
            // starts.
            setProgressVisibility(View.GONE);
            EasyTransition.enter(this, startDelay, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishEnter = true;
                    initView();
                    getData();
                }
            });

        } else {
            initView();
            getData();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {

        // Both records must be non-empty; otherwise a toast is shown and no request is made.
        if (null != userInfo && !"".equals(userInfo) && null != otherUserString && !"".equals(otherUserString)) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo(userInfo, otherUserString);

        } else {
            ToastUtil.showShortToast("没有拿到双方数据");
        }

    }


    /**
     * Starts DataRun on a new thread, which posts what 0 for parseData; with no network it shows
     * the network prompt and hides progress. The worker takes the userInfo field rather than the
     * parameter, and getData passes that same field.
     */
    private void getDataInfo(String userInfo, String otherUserString) {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            DataRun dataRun = new DataRun(NewMingGeActviity.this.userInfo, otherUserString);
            Thread thread = new Thread(dataRun);
            thread.start();
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Binds the result views, wires click listeners, fills the static texts and saves the share
     * icon for WeChat. It then makes all result sections and lock overlays visible. It must run
     * before parseData or parseFateData, which write to these fields.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ((ImageView) ViewUtls.find(this, R.id.activity_share)).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        rl_content = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        rl_content2 = (RelativeLayout) ViewUtls.find(this, R.id.rl_content2);
        llContent3 = (LinearLayout) ViewUtls.find(this, R.id.ll_content3);
        tvInfluence = (TextView) ViewUtls.find(this, R.id.tv_influence);
        tvKeyword = (TextView) ViewUtls.find(this, R.id.tv_keyword);
        tvSuggestTitle = (TextView) ViewUtls.find(this, R.id.tv_suggest_title);
        tvSuggest = (TextView) ViewUtls.find(this, R.id.tv_suggest);
        ming_ge_title02 = (TextView) ViewUtls.find(this, R.id.ming_ge_title02);
        relationship_pointer = (ImageView) ViewUtls.find(this, R.id.relationship_pointer);
        ivGuiren = (ImageView) ViewUtls.find(this, R.id.iv_guiren);
        tvGuiren = (TextView) ViewUtls.find(this, R.id.tv_guiren);
        tvFindGuiren = (TextView) ViewUtls.find(this, R.id.tv_find_guiren);
        scrollView = (MyScrollView3) ViewUtls.find(this, R.id.scroll_view);
        tvFindGuiren.setOnClickListener(this);
        line = ViewUtls.find(this, R.id.line);
        line1 = ViewUtls.find(this, R.id.line1);
        line2 = ViewUtls.find(this, R.id.line2);
        line4 = ViewUtls.find(this, R.id.line4);
        line5 = ViewUtls.find(this, R.id.line5);
        line6 = ViewUtls.find(this, R.id.line6);
        line7 = ViewUtls.find(this, R.id.line7);
        line8 = ViewUtls.find(this, R.id.line8);
        line9 = ViewUtls.find(this, R.id.line9);
        tvTell = (TextView) ViewUtls.find(this, R.id.tv_tell);
        tvTell.setOnClickListener(this);
        flContent = (FrameLayout) ViewUtls.find(this, R.id.fl_content);
        tvJixing = (TextView) ViewUtls.find(this, R.id.tv_jixing);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvContent = (TextView) ViewUtls.find(this, R.id.tv_content);
        llContent = (LinearLayout) ViewUtls.find(this, R.id.ll_content);

        ming_jexing_layout01 = (RelativeLayout) ViewUtls.find(this, R.id.ming_jexing_layout01);
        ming_jexing_layout02 = (RelativeLayout) ViewUtls.find(this, R.id.ming_jexing_layout02);
        ming_jexing_layout03 = (RelativeLayout) ViewUtls.find(this, R.id.ming_jexing_layout03);

        ming_ge_image02_layout = (LinearLayout) ViewUtls.find(this, R.id.ming_ge_image02_layout);
        tvDesSky = (TextView) ViewUtls.find(this, R.id.tv_des_sky);
        tvDesMan = (TextView) ViewUtls.find(this, R.id.tv_des_man);
        tvDesLand = (TextView) ViewUtls.find(this, R.id.tv_des_land);
        ivBg = (ImageView) ViewUtls.find(this, R.id.iv_bg);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
        llsuo = (LinearLayout) ViewUtls.find(this, R.id.ll_suo);
        llsuo2 = (LinearLayout) ViewUtls.find(this, R.id.ll_suo2);
        llsuo3 = (LinearLayout) ViewUtls.find(this, R.id.ll_suo3);
        flShare= (FrameLayout) ViewUtls.find(this, R.id.fl_share);
        ivShuxing = (ImageView) ViewUtls.find(this, R.id.iv_shuxing);
        ivShuxing2 = (ImageView) ViewUtls.find(this, R.id.iv_shuxing2);

        tvDayScore = (TextView) ViewUtls.find(this, R.id.tv_day_score);
        tvDayScore2 = (TextView) ViewUtls.find(this, R.id.tv_day_score2);

        tvMonthTitle = (TextView) ViewUtls.find(this, R.id.tv_month_title);
        tvMonthTitle2 = (TextView) ViewUtls.find(this, R.id.tv_month_title2);
        tvMonthScore = (TextView) ViewUtls.find(this, R.id.tv_month_score);
        tvMonthScore2 = (TextView) ViewUtls.find(this, R.id.tv_month_score2);

        tvYear_Title = (TextView) ViewUtls.find(this, R.id.tv_year_title);
        tvYear_Title2 = (TextView) ViewUtls.find(this, R.id.tv_year_title2);
        tvYearScore = (TextView) ViewUtls.find(this, R.id.tv_year_score);
        tvYearScore2 = (TextView) ViewUtls.find(this, R.id.tv_year_score2);
        Calendar calendar = Calendar.getInstance();
        tvYear_Title.setText(calendar.get(Calendar.YEAR) + "年运势");
        tvYear_Title2.setText(calendar.get(Calendar.YEAR) + "年运势");
        // Calendar.MONTH is zero-based, hence +1: in March it is 2 and the title reads "3月运势".
        tvMonthTitle.setText((calendar.get(Calendar.MONTH) + 1) + "月运势");
        tvMonthTitle2.setText((calendar.get(Calendar.MONTH) + 1) + "月运势");
        ViewUtls.find(this, R.id.tv_share).setOnClickListener(this);

        ViewUtls.find(this, R.id.ming_ge_guRun_look_name).setOnClickListener(this);


        // The title reads as name2's influence on name1; a null extra is concatenated as "null".
        tvTitle.setText(name2 + " 对 " + name1 + " 的命理影响");

        //设置文字部分的颜色

        tvDesSky.setText("据说天吉星是前世的尊长、老师，今世遇到必能");

        // Each star blurb is plain text, then a red (#f0454d) span covering the whole highlighted
        // phrase, then "!". INCLUSIVE_EXCLUSIVE only affects text later inserted at the span's
        // edges.
        SpannableString spanString = new SpannableString("益智增慧、激发潜能");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f0454d"));

        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesSky.append(spanString);
        tvDesSky.append("!");

        tvDesMan.setText("据说人吉星是前世的好友、兄弟，今世相逢能");
        SpannableString spanString02 = new SpannableString("护运助财、事业亨通");
        ForegroundColorSpan span02 = new ForegroundColorSpan(Color.parseColor("#f0454d"));
        spanString02.setSpan(span02, 0, spanString02.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesMan.append(spanString02);
        tvDesMan.append("!");

        tvDesLand.setText("据说地吉星是前世的亲人、爱人，今世相逢能");
        SpannableString spanString03 = new SpannableString("护佑财禄、增福添寿");
        ForegroundColorSpan span03 = new ForegroundColorSpan(Color.parseColor("#f0454d"));
        spanString03.setSpan(span03, 0, spanString03.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesLand.append(spanString03);
        tvDesLand.append("!");


        // The share icon is decoded and saved as "fate_share_icon.jpg". startWiXenShare reads
        // shareImagePath, so WeChat sharing depends on this step having run.
        Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ming_ge_share_icon);

        shareImagePath = BitmapUtil.saveShareBitmapToBitmap(NewMingGeActviity.this, shareBitmap, "fate_share_icon.jpg");
        // Hides flContent on downward scrolling and shows it on upward scrolling, at the top or at
        // the bottom, only while isShare is false. It measures oldy against scrollOldY: from
        // scrollOldY 0, an oldy of 70 (+70) hides the bar and stores 70, and a later oldy of 5
        // (-65) shows it again.
        scrollView.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 scrollView, int x, int y, int oldx, int oldy) {

                if (!isShare) {
                    if ((oldy - scrollOldY) > 60) {
                        scrollOldY = oldy;
                        // isViewGONE keeps the hide from being started again while flContent still
                        // reports VISIBLE.
                        if (flContent.getVisibility() == View.VISIBLE && !isViewGONE) {
                            isViewGONE = true;
                            AnimationUtils.HideBottonAnimation(flContent);
                        }
                    } else if ((oldy - scrollOldY) < -60 || y == 0) {
                        // y == 0 also shows the bar, so reaching the top restores it even after a
                        // small upward move.
                        scrollOldY = oldy;
                        if (flContent.getVisibility() == View.GONE) {
                            isViewGONE = false;
                            AnimationUtils.showViewAnimation(flContent);

                        }
                    }
                }
            }

            @Override
            public void onScrollBotton(boolean isBottom) {
                // Reaching the bottom shows the bar again if it is gone.
                if (isBottom && flContent.getVisibility() == View.GONE && !isShare) {
                    isViewGONE = false;
                    AnimationUtils.showViewAnimation(flContent);
                }
            }
        });

        llContent.setBackgroundColor(Color.WHITE);
        tvTitle.setVisibility(View.VISIBLE);
        rl_content.setVisibility(View.VISIBLE);
        rl_content2.setVisibility(View.VISIBLE);
        llContent3.setVisibility(View.VISIBLE);
        ming_ge_title02.setVisibility(View.VISIBLE);
        tvDes.setVisibility(View.VISIBLE);
        llsuo.setVisibility(View.VISIBLE);
        llsuo2.setVisibility(View.VISIBLE);
        llsuo3.setVisibility(View.VISIBLE);
        flShare.setVisibility(View.VISIBLE);
        tvJixing.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        ming_jexing_layout01.setVisibility(View.VISIBLE);
        ming_jexing_layout02.setVisibility(View.VISIBLE);
        ming_jexing_layout03.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        line4.setVisibility(View.VISIBLE);
        line5.setVisibility(View.VISIBLE);
        line6.setVisibility(View.VISIBLE);
        line7.setVisibility(View.VISIBLE);
        line8.setVisibility(View.VISIBLE);
        line9.setVisibility(View.VISIBLE);
       ViewUtls.find(this, R.id.ming_ge_guRun_look_name).setVisibility(View.VISIBLE);
        ViewUtls.find(this, R.id.ll_shuxing).setVisibility(View.VISIBLE);


    }

    /**
     * Rotates a view from 0 to RelationshipInt × 36 degrees, pulled toward zero by the offset:
     * minus it for positive scores, plus it for zero or negative ones. For 3, ivBg (offset 36)
     * ends at 72 and the pointer (offset 18) at 90. For -2, ivBg (offset 0) ends at -72 and the
     * pointer at -54. Scores -1 to 2 animate in 600 ms, others in 1000 ms.
     */
    private void setRelationshipPointer(ImageView view, int degrees) {
        int duration = 1000;
        int degree = RelationshipInt;
        if (degree < 3 && degree > -2) {
            duration = 600;
        }
        ObjectAnimator animator;
        if (degree > 0) {
            animator = ObjectAnimator.ofFloat(view, "rotation", 0, (degree * 36) - degrees);
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", 0, (degree * 36) + degrees);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Reads all Intent extras and fills the two avatar headers; it runs before initView, so it
     * looks up its own views. userInfo and otherUserString must be non-null and hold at least two
     * '|'-separated fields, because field 1 is read as gender.
     */
    private void getIntentData() {
        isComeWithAnimate = getIntent().getBooleanExtra(IS_COME_WITH_ANIMATE,true);
        otherUserString = getIntent().getStringExtra(OTHER_USERSTRING);
        userInfo = getIntent().getStringExtra(USERSTRING);
        userUrl = getIntent().getStringExtra(USER_URL);
        otherUserUrl = getIntent().getStringExtra(USER_OTHER_URL);
        name1 = getIntent().getStringExtra(USER_NAME);
        name2 = getIntent().getStringExtra(OTHER_USER_NAME);
        unlock = getIntent().getBooleanExtra(UNLOCK, false);

        // With a RenjiBean the ids are not read and keep their default 0; without one, missing ids
        // default to -1.
        otherPosition = (RenjiBean)getIntent().getSerializableExtra(OTHER_POSITION);

        if(otherPosition==null) {

            userId=getIntent().getIntExtra(USER_ID, -1);

            otherUserId=getIntent().getIntExtra(USER_OTHER_ID,-1);
        }

        ivUser = (ImageView) ViewUtls.find(this, R.id.user_icon);
        ivUser2 = (ImageView) ViewUtls.find(this, R.id.user_icon2);
        tvUserIcon = (TextView) ViewUtls.find(this, R.id.tv_user_icon);
        tvUserIcon2 = (TextView) ViewUtls.find(this, R.id.tv_user_icon2);
        ivUserBg = (ImageView) ViewUtls.find(this, R.id.user_iconbg);
        ivUserBg2 = (ImageView) ViewUtls.find(this, R.id.user_iconbg2);

        if (null != userUrl && !"".equals(userUrl)) {
            if (userUrl.startsWith("http://") || userUrl.startsWith("https://")) {
                ImageLoader.getInstance().displayImage(userUrl, ivUser, options);
            } else {
                ImageLoader.getInstance().displayImage("file://" + userUrl, ivUser, options);
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.renji_renji_txmale2, ivUser, options);
        }
        // Same rule for the other person's avatar.
        if (null != otherUserUrl && !"".equals(otherUserUrl)) {
            if (otherUserUrl.startsWith("http://") || otherUserUrl.startsWith("https://")) {
                ImageLoader.getInstance().displayImage(otherUserUrl, ivUser2, options);
            } else {
                ImageLoader.getInstance().displayImage("file://" + otherUserUrl, ivUser2, options);
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.renji_renji_txmale2, ivUser2, options);
        }
        // split takes a regex, so '|' is escaped; "a|男|b" gives field 1 "男".
        userName = userInfo.split("\\|");
        otherUserName = otherUserString.split("\\|");
        tvUserIcon.setText(name1);
        tvUserIcon2.setText(name2);


        // Only exactly "男" selects the male badge and avatar frame; any other value uses the
        // female ones.
        if ("男".equals(userName[1])) {
            tvUserIcon.setBackground(getResources().getDrawable(R.mipmap.renji_male));
            ivUserBg.setBackground(getResources().getDrawable(R.mipmap.renji_txmale));
        } else {
            tvUserIcon.setBackground(getResources().getDrawable(R.mipmap.renji_female));
            ivUserBg.setBackground(getResources().getDrawable(R.mipmap.renji_txfemale));
        }

        if ("男".equals(otherUserName[1])) {
            tvUserIcon2.setBackground(getResources().getDrawable(R.mipmap.renji_male));
            ivUserBg2.setBackground(getResources().getDrawable(R.mipmap.renji_txmale));
        } else {
            tvUserIcon2.setBackground(getResources().getDrawable(R.mipmap.renji_female));
            ivUserBg2.setBackground(getResources().getDrawable(R.mipmap.renji_txfemale));
        }

    }

    /**
     * 添加星级，正负关系使用不同的星形图标
     */
    private void setStarViewLayout(int count) {
        // Clears earlier stars first so repeated results do not stack. A positive count adds that
        // many rjym_xing1 stars, a negative one adds its absolute value of rjym_xing2 stars (-3
        // gives three), and zero adds none.
        ming_ge_image02_layout.removeAllViews();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView star = new ImageView(this);
                star.setImageResource(R.mipmap.rjym_xing1);
                ming_ge_image02_layout.addView(star);
            }
        } else {
            for (int i = 0; i > count; i--) {
                ImageView star = new ImageView(this);
                star.setImageResource(R.mipmap.rjym_xing2);
                ming_ge_image02_layout.addView(star);
            }
        }
    }


    /**
     * Blocks repeated taps on tv_tell from starting WeChat sharing again; onResume clears it when
     * the user returns.
     */
    private boolean isonClick = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // All share buttons and lock overlays open the share dialog after setting the shared
            // flag to 1. onResume only acts when the flag is 2.
            case R.id.activity_share:
            case R.id.iv_share:
            case R.id.ll_suo:
            case R.id.ll_suo2:
            case R.id.ll_suo3:
            case R.id.tv_share://免费分享
            case R.id.ming_ge_guRun_look_name://免费分享
                MobclickAgent.onEvent(NewMingGeActviity.this,"MingGeShare02");
                Constants.mingGeShare=1;
                sendShare();
                break;
            case R.id.tv_tell:
                MobclickAgent.onEvent(NewMingGeActviity.this,"MingGe_Share04");

                if(!isonClick) {
                    isonClick=true;
                    String tell = "我刚刚在玩一款基于命理的人际关系超准测试，快看这是咱俩的合配结果！";
                    // Sends a fixed invitation text with the server's title and link to a WeChat
                    // friend (type 1).
                    startWiXenShare(shareTitle, tell, shareUrl, 1);
                }
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            // Looking for more 贵人 just leaves this screen, like the back button.
            case R.id.tv_find_guiren:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    private void sendShare() {
        // Shows progress, opens the share dialog and posts what 2 after 500 ms to hide progress
        // again.
        setProgressVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this, "MingGe_Share01");
        // The icon is saved to shareBitmapPath only while utils is still null, so this block must
        // stay before utils is created; in the other order the path would never be set.
        if (null == utils) {
            Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ming_ge_share_icon);

            shareBitmapPath = BitmapUtil.saveShareBitmapToBitmap(NewMingGeActviity.this, shareBitmap, "fate_share_icon.jpg");
        }
        if (null == utils) {
            utils = new ShareUtils(NewMingGeActviity.this);
        }

        utils.showShareDialog(shareTitle, shareText, shareBitmapPath, shareUrl);

        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * 微信分享
     *
     * @param type 1,分享到微信好友,其他,分享到微信朋友圈
     */
    private void startWiXenShare(String title, String text, String url, int type) {
        // With a network, sends the icon at shareImagePath to a WeChat friend for type 1 or to
        // Moments otherwise; without one it shows the network prompt. shareImagePath comes from
        // initView.
        MobclickAgent.onEvent(NewMingGeActviity.this, "fate_share_wixin02");
        if (CheckNet.isNetworkConnected(NewMingGeActviity.this)) {
            //分享到微信
            File file = new File(shareImagePath);
            ShareUtils wenXin = new ShareUtils(NewMingGeActviity.this);
            if (type == 1) {
                wenXin.share_WxFriend(title, text, file.getPath(), url,1);
            } else {
                wenXin.share_CircleFriend(title, text, file.getPath(), url, 1);
            }
        } else {
            CheckNet.showOpenNetwork(NewMingGeActviity.this);
        }
    }

    /**
     * Renders the 吉星 result from GetFateRelationshipJiXing. isShare is set first, so the bottom
     * bar stops reacting to scrolls even if parsing fails. The unlocked layout is shown only when
     * mingGeShare is 2, and the flag is reset to 0 there so a later onResume does not fetch again.
     */
    void parseFateData(String data) {
        if (null != data && !"".equals(data)) {
            try {
                isShare = true;
                MobclickAgent.onEvent(this, "MingGe_CompleteOpen");
                JSONObject jsonObject = new JSONObject(data);
                //保存用户等级 开始
                UserUtils.setPractice(this,jsonObject.optInt("UserPractice"),
                        jsonObject.optString("PracticeLevel"),
                        jsonObject.optString("PracticeLevel2"),
                        jsonObject.optBoolean("IsUpgrade"),"NewMingGeActivity");
                // 保存用户等级 结束
                FateData fateData = new FateData();
                fateData.setUserString(userInfo);
                fateData.setOtherUserString(otherUserString);
                fateData.setJsonData(data);
                fateData.setIsGueiRn(0);//不是贵人
                fateData.setIsRelationship(0);

                if (Constants.mingGeShare == 2) {
                    Constants.mingGeShare = 0;
                    fateData.setIsRelationship(1);
                    fateData.setIsGueiRn(1);
                    String desc = jsonObject.optString("KeyDescn");
                    tvDes.setText("    " + desc);
                    // Unlocked layout: the full description and the 贵人 image are shown. The star
                    // blurbs, lock overlays, share bars and two divider lines are hidden, and a 20
                    // px bottom padding is set.
                    ivGuiren.setVisibility(View.VISIBLE);
                    ming_jexing_layout01.setVisibility(View.GONE);
                    ming_jexing_layout02.setVisibility(View.GONE);
                    ming_jexing_layout03.setVisibility(View.GONE);
                    llsuo.setVisibility(View.GONE);
                    llsuo2.setVisibility(View.GONE);
                    llsuo3.setVisibility(View.GONE);
                    flContent.setVisibility(View.GONE);
                    flShare.setVisibility(View.GONE);
                    line8.setVisibility(View.GONE);
                    line9.setVisibility(View.GONE);
                    int d=20;
                    llContent.setPadding(0,0,0,d);

                    String jixing = jsonObject.optString("JiXing");
                    String content = jsonObject.optString("JiXingDescn");

                    // The 贵人 type goes to the server only for a relation passed as a RenjiBean and
                    // only with a network. The result comes back as UPDATE_GUIREN.
                    if (null!=otherPosition&&CheckNet.isNetworkConnected(NewMingGeActviity.this)) {
                        isUpdateRun = true;
                        updateRun = new UpdateGuiren(otherPosition, jixing);
                         ThreadPoolManager.getsInstance().execute(updateRun);
                    }


                    RenjiDBManager dbManager;
                    // An empty JiXing means no match. It shows the no-贵人 image and a message
                    // naming name2 in pink, and hides the tell button, the 贵人 label and the
                    // divider.
                    if (null == jixing || "".equals(jixing)) {
                        tvGuiren.setVisibility(View.GONE);
                        tvTell.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);

                        tvFindGuiren.setVisibility(View.VISIBLE);
                        ivGuiren.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jixing_wuguiren));
                        tvJixing.setText("吉星贵人");
                        tvContent.setText("经命格推测，");
                        SpannableString spanString = new SpannableString(name2);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fb8581"));
                        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvContent.append(spanString);
                        tvContent.append("不是你先天命格中的三吉星贵人，继续寻找你命中的吉星贵人吧。");

                    } else {
                        // Match: name2 in red between quotes, followed by the trimmed description.
                        // The image, title and stored type are then picked by exact name. An
                        // unknown name leaves image and title unchanged and writes nothing, but
                        // the database is still closed.
                        tvContent.setText("“");
                        SpannableString spanString = new SpannableString(name2);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f0454d"));
                        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvContent.append(spanString);
                        tvContent.append("”");
                        tvContent.append(content.trim());
                        tvGuiren.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvTell.setVisibility(View.VISIBLE);

                        tvFindGuiren.setVisibility(View.VISIBLE);
                        tvGuiren.setText(jixing);
                        dbManager = new RenjiDBManager(this);
                        if ("天吉星".equals(jixing)) {
                            ivGuiren.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jixing_tian2));
                            tvJixing.setText("恭喜！TA是你的【天吉星】贵人");
                            // The local record's type becomes one character, 天, 地 or 人, and is
                            // updated under MemberId.
                            if (otherPosition != null) {
                                otherPosition.type="天";
                                dbManager.updateData(MemberId, otherPosition);
                            }
                        } else if ("地吉星".equals(jixing)) {
                            ivGuiren.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jixing_di2));
                            tvJixing.setText("恭喜！TA是你的【地吉星】贵人");
                            if (otherPosition != null) {
                                otherPosition.type="地";
                                dbManager.updateData(MemberId, otherPosition);
                            }
                        } else if ("人吉星".equals(jixing)) {
                            ivGuiren.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jixing_ren2));
                            tvJixing.setText("恭喜！TA是你的【人吉星】贵人");
                            if (otherPosition != null) {
                                otherPosition.type="人";
                                dbManager.updateData(MemberId, otherPosition);
                            }
                        }
                        dbManager.closeDb();
                    }

                }


                // An unlocked screen stays where it is. Otherwise the view scrolls by the title's
                // screen y minus dip2px(80); if that is 240, a title at screen y 900 scrolls by
                // 660.
                if ((null != otherPosition && otherPosition.unLock) || unlock) {
                    scrollView.scrollBy(0, 0);
                } else {
                    int location[] = new int[2];
                    ming_ge_title02.getLocationOnScreen(location);
                    scrollView.scrollBy(0, (location[1] - UnitConverterUtils.dip2px(NewMingGeActviity.this, 80)));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Progress is hidden after the try, so it also hides after a parse error.
            setProgressVisibility(View.GONE);
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Returning re-enables the tv_tell share.
        isonClick = false;
        // Flag 2 on resume hides the share dialog, shows a success dialog and fetches the full
        // result. For a relation opened by ids, it also records the relation on the server and
        // marks the choose list for refresh.
        if (Constants.mingGeShare == 2) {
            if (utils != null) {
                utils.hideShareDialog();
            }
            //弹出对话框
            showShareSuccess();
            getFateRelation();
            if(otherPosition==null){
                sendMemberRelationshipDetailAdd();
                MinggeChooseActivity.isNeedRefresh=true;
            }
        }
        MobclickAgent.onPageStart("MingGe_OpenActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }


    /**
     * Member id from UserUtils, set in setUpViewAndData and used as the key for local
     * RenjiDBManager updates.
     */
    private String MemberId = "";//用户id

    /**
     * Read from the Intent only when no RenjiBean was passed, and sent by memberAddRun.
     */
    private int userId;//用户id
    private int otherUserId;//对方id
    /**
     * Run-once flag for memberAddRun, cleared after its single request and by onDestroy.
     */
    private boolean isAddRun=false;

    /**
     * Shows progress and queues memberAddRun on the shared pool; with no network nothing is sent
     * and progress is unchanged.
     */
    private void sendMemberRelationshipDetailAdd(){
        if (CheckNet.isNetworkConnected(this)) {
            isAddRun=true;
            setProgressVisibility(View.VISIBLE);
             ThreadPoolManager.getsInstance().execute(memberAddRun);

        }

    }

    /**
     * Posts the server result as MEMBER_ADD. The runnable object is reused, so each queued run
     * needs isAddRun set true first, as sendMemberRelationshipDetailAdd does.
     */
    Runnable memberAddRun=new Runnable() {
        @Override
        public void run() {
            while (isAddRun) {
                String result = SharedWebServerData.memberRelationshipDetailAdd(NewMingGeActviity.this, userId, otherUserId, userInfo, otherUserString);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = MEMBER_ADD;
                handler.sendMessage(message);
                isAddRun=false;
            }
        }
    };

    /**
     * Modal confirmation built from ming_share_dialog; its button only dismisses it.
     */
    private void showShareSuccess() {
        final Dialog dialog = new Dialog(this,R.style.car_order_dialog);

        LayoutInflater inflater = getLayoutInflater();

        View view = inflater.inflate(R.layout.ming_share_dialog, null);

        Button but = (Button) view.findViewById(R.id.share_but);

        dialog.setContentView(view);

        dialog.show();

        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts getFateRun on a new thread, whose result reaches parseFateData as what 1. It shares
     * isRun with DataRun.
     */
    private void getFateRelation() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            getFateRun run = new getFateRun(userInfo, otherUserString);
            Thread thread = new Thread(run);
            thread.start();
        } else {
            CheckNet.showOpenNetwork(NewMingGeActviity.this);
        }
    }

    /**
     * One-shot worker: the loop body runs once because it clears isRun after posting.
     */
    class getFateRun implements Runnable {
        private String userString;
        private String otherUserString;

        getFateRun(String userString, String otherUserString) {
            this.userString = userString;
            this.otherUserString = otherUserString;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = WebServiceData.GetFateRelationshipJiXing(NewMingGeActviity.this, userString, otherUserString);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * One-shot worker for the basic result, posted as what 0. It clears isRun before sending,
     * while getFateRun clears it after.
     */
    class DataRun implements Runnable {
        private String userString;
        private String otherUserString;

        DataRun(String userString, String otherUserString) {
            this.userString = userString;
            this.otherUserString = otherUserString;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = WebServiceData.GetFateRelationship(NewMingGeActviity.this, userString, otherUserString);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 0;
                isRun = false;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Workers that have not yet entered their loop stop here. Queued handler messages are
        // dropped so no parse runs on a finished screen.
        isRun = false;
        isUpdateRun = false;
        isAddRun=false;
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        // Resetting the static flag keeps the next screen from acting on a stale 2.
        Constants.mingGeShare = 0;

        // updateRun is still null unless a 贵人 update was queued in parseFateData.
        ThreadPoolManager.getsInstance().cancel(updateRun);
        ThreadPoolManager.getsInstance().cancel(memberAddRun);

        super.onDestroy();
    }


    /**
     * Ends the page and session tracking started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MingGe_OpenActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 更新贵人信息
     */
    UpdateGuiren updateRun=null;
    /**
     * Run-once flag for UpdateGuiren, set in parseFateData before queuing and cleared by
     * onDestroy.
     */
    boolean isUpdateRun = false;

    /**
     * Sends the matched 吉星 name for bean to the server once and posts the result as UPDATE_GUIREN.
     */
    class UpdateGuiren implements Runnable {

        private String type;
        private RenjiBean bean;

        UpdateGuiren(RenjiBean bean, String type) {
           this.type=type;
           this.bean=bean;
        }

        @Override
        public void run() {
            while (isUpdateRun) {
                try {
                    String result = SharedWebServerData.memberRelationshipUpdateGuiren(NewMingGeActviity.this,bean,type);
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    message.what=UPDATE_GUIREN;

                    message.setData(bundle);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // An exception is printed and the loop still ends below, so a failed request
                    // is not retried.
                    e.printStackTrace();
                }
                isUpdateRun = false;
            }
        }

    }
}
