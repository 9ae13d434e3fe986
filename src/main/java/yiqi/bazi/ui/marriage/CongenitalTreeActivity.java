/*
 * Draws a tree picture whose root, trunk, branches, leaves, fruit, flowers, worms and knives come
 * from a PayBigLuckBean fetched for the current user string and shouDong value. getData posts the
 * request and setData stores the bean, then either runs a narrated five-step guide or goes
 * straight to afterGuide, which shows the whole tree with tappable hotspots. In the guide,
 * startGuide reveals one part per guideIndex and showDescDialog fills its panel and plays audio
 * with subtitles from srtFile; tv_see advances the index. The MediaPlayerHelper singleton is
 * shared, and is stopped and released at each step change, on skip, on back and on destroy.
 * EventBus messages reload the data after a new user string or a payment number arrives.
 */
package yiqi.bazi.ui.marriage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.DayunListBean;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.marriage.desc.TreeDescActivity;
import yiqi.bazi.ui.marriage.subtitle.MediaPlayerHelper;
import yiqi.bazi.ui.marriage.subtitle.SubtitleView;
import yiqi.bazi.ui.marriage.subtitle.SubtitlesDataCoding;
import yiqi.bazi.ui.marriage.subtitle.SubtitlesModel;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.RandomTextView;
import yiqi.bazi.widgets.StatusView;
import yiqi.bazi.widgets.XiYongDialog;
import yiqi.bazi.widgets.dialog.OpeningGuideDialog;
import yiqi.bazi.widgets.dialog.TreeElementDialog;
import yiqi.bazi.widgets.dialog.TreeTotalDescDialog;
import yiqi.bazi.widgets.dialog.TreeUnlockDialog;
import yiqi.bazi.widgets.dialog.TreeUsefulDialog;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * The overrides below give the base class its layout, page name and EventBus opt-in. All view
 * fields are bound by ButterKnife against that layout, so they can only be used once initView
 * runs.
 */
public class CongenitalTreeActivity extends BaseActivity2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.ll_bg_main)
    LinearLayout llBgMain;
    /**
     * ShouDong value from the last server response; showXiYongDialog needs it to be non-empty
     * before it opens.
     */
    private String ShouDong;
    /**
     * XiYongString from the last response, passed to XiYongDialog along with ShouDong.
     */
    private String XiYongString;
    /**
     * Default XiYong string from the response, handed to XiYongDialog so that dialog can offer the
     * default alongside the current value.
     */
    private String defaultXiYongString;
    @BindView(R.id.iv_root_z)
    ImageView ivRootZ;
    @BindView(R.id.iv_root_l)
    ImageView ivRootL;
    @BindView(R.id.iv_root_m)
    ImageView ivRootM;
    @BindView(R.id.iv_root_s)
    ImageView ivRootS;
    @BindView(R.id.iv_trunk)
    ImageView ivTrunk;
    @BindView(R.id.iv_branch_a)
    ImageView ivBranchA;
    @BindView(R.id.iv_branch_b)
    ImageView ivBranchB;
    @BindView(R.id.iv_branch_c)
    ImageView ivBranchC;
    @BindView(R.id.iv_branch_d)
    ImageView ivBranchD;
    @BindView(R.id.iv_branch_e)
    ImageView ivBranchE;
    @BindView(R.id.iv_branch_f)
    ImageView ivBranchF;
    @BindView(R.id.iv_branch_g)
    ImageView ivBranchG;
    @BindView(R.id.iv_leaf_a1)
    ImageView ivLeafA1;
    @BindView(R.id.iv_leaf_a2)
    ImageView ivLeafA2;
    @BindView(R.id.iv_leaf_a3)
    ImageView ivLeafA3;
    @BindView(R.id.iv_leaf_a4)
    ImageView ivLeafA4;
    @BindView(R.id.iv_leaf_a5)
    ImageView ivLeafA5;
    @BindView(R.id.iv_leaf_a6)
    ImageView ivLeafA6;
    @BindView(R.id.rtv_branch)
    RandomTextView rtvBranch;
    @BindView(R.id.rtv_leaf)
    RandomTextView rtvLeaf;
    @BindView(R.id.rtv_knife)
    RandomTextView rtvKnife;
    @BindView(R.id.rtv_worm)
    RandomTextView rtvWorm;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    /**
     * Last decrypted server response. Most handlers read it without a null check, so they rely on
     * getData having succeeded before the user can reach them.
     */
    PayBigLuckBean bean;
    @BindView(R.id.iv_fruit)
    ImageView ivFruit;
    @BindView(R.id.iv_leaf_b1)
    ImageView ivLeafB1;
    @BindView(R.id.iv_leaf_b2)
    ImageView ivLeafB2;
    @BindView(R.id.iv_leaf_b3)
    ImageView ivLeafB3;
    @BindView(R.id.iv_leaf_b4)
    ImageView ivLeafB4;
    @BindView(R.id.iv_leaf_c1)
    ImageView ivLeafC1;
    @BindView(R.id.iv_leaf_c2)
    ImageView ivLeafC2;
    @BindView(R.id.iv_leaf_c3)
    ImageView ivLeafC3;
    @BindView(R.id.iv_leaf_c4)
    ImageView ivLeafC4;
    @BindView(R.id.iv_leaf_c5)
    ImageView ivLeafC5;
    @BindView(R.id.iv_leaf_d1)
    ImageView ivLeafD1;
    @BindView(R.id.iv_leaf_d2)
    ImageView ivLeafD2;
    @BindView(R.id.iv_leaf_d3)
    ImageView ivLeafD3;
    @BindView(R.id.iv_leaf_d4)
    ImageView ivLeafD4;
    @BindView(R.id.iv_leaf_d5)
    ImageView ivLeafD5;
    @BindView(R.id.iv_leaf_d6)
    ImageView ivLeafD6;
    @BindView(R.id.iv_leaf_d7)
    ImageView ivLeafD7;
    @BindView(R.id.iv_leaf_d8)
    ImageView ivLeafD8;
    @BindView(R.id.iv_leaf_e1)
    ImageView ivLeafE1;
    @BindView(R.id.iv_leaf_e2)
    ImageView ivLeafE2;
    @BindView(R.id.iv_leaf_e3)
    ImageView ivLeafE3;
    @BindView(R.id.iv_leaf_e4)
    ImageView ivLeafE4;
    @BindView(R.id.iv_leaf_e5)
    ImageView ivLeafE5;
    @BindView(R.id.iv_leaf_f1)
    ImageView ivLeafF1;
    @BindView(R.id.iv_leaf_f2)
    ImageView ivLeafF2;
    @BindView(R.id.iv_leaf_f3)
    ImageView ivLeafF3;
    @BindView(R.id.iv_leaf_f4)
    ImageView ivLeafF4;
    @BindView(R.id.iv_leaf_f5)
    ImageView ivLeafF5;
    @BindView(R.id.iv_leaf_f6)
    ImageView ivLeafF6;
    @BindView(R.id.iv_leaf_g1)
    ImageView ivLeafG1;
    @BindView(R.id.iv_leaf_g2)
    ImageView ivLeafG2;
    @BindView(R.id.iv_leaf_g3)
    ImageView ivLeafG3;
    @BindView(R.id.iv_leaf_g4)
    ImageView ivLeafG4;
    @BindView(R.id.iv_leaf_g5)
    ImageView ivLeafG5;
    @BindView(R.id.iv_leaf_g6)
    ImageView ivLeafG6;
    @BindView(R.id.iv_leaf_g7)
    ImageView ivLeafG7;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.rl_eight_word)
    RelativeLayout rlEight_word;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.iv_to_big_luck)
    ImageView ivToBigLuck;
    @BindView(R.id.tv_branch_desc)
    TextView tvBranchDesc;
    @BindView(R.id.tv_trunk_desc)
    TextView tvTrunkDesc;
    @BindView(R.id.tv_root_desc)
    TextView tvRootDesc;
    @BindView(R.id.tv_le_desc)
    TextView tvLeDesc;
    @BindView(R.id.tv_fruit_desc)
    TextView tvFruitDesc;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_birth_top)
    TextView tvBirthTop;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.sv_guide)
    ScrollView svGuide;
    @BindView(R.id.tv_guide_means)
    TextView tvGuideMeans;
    @BindView(R.id.iv_guide_image)
    ImageView ivGuideImage;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide_count)
    TextView tvGuideCount;
    @BindView(R.id.view_status)
    StatusView viewStatus;
    @BindView(R.id.tv_guide_desc)
    SubtitleView tvGuideDesc;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_trunk)
    RelativeLayout rlTrunk;
    @BindView(R.id.rl_branch)
    RelativeLayout rlBranch;
    @BindView(R.id.rl_leaf)
    RelativeLayout rlLeaf;
    @BindView(R.id.iv_saint)
    ImageView ivSaint;
    @BindView(R.id.rl_guide_desc)
    RelativeLayout rlGuideDesc;
    @BindView(R.id.rl_guide_root)
    RelativeLayout rlGuideRoot;
    @BindView(R.id.rl_leaf_a)
    RelativeLayout rlLeafA;
    @BindView(R.id.rl_leaf_b)
    RelativeLayout rlLeafB;
    @BindView(R.id.rl_leaf_c)
    RelativeLayout rlLeafC;
    @BindView(R.id.rl_leaf_d)
    RelativeLayout rlLeafD;
    @BindView(R.id.rl_leaf_e)
    RelativeLayout rlLeafE;
    @BindView(R.id.rl_leaf_f)
    RelativeLayout rlLeafF;
    @BindView(R.id.rl_leaf_g)
    RelativeLayout rlLeafG;
    @BindView(R.id.iv_sign_board)
    ImageView ivSignBoard;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.iv_root_l2)
    ImageView ivRootL2;
    @BindView(R.id.iv_root_m2)
    ImageView ivRootM2;
    @BindView(R.id.iv_root_s2)
    ImageView ivRootS2;
    @BindView(R.id.iv_root_z2)
    ImageView ivRootZ2;
    @BindView(R.id.iv_cloud)
    ImageView ivCloud;
    @BindView(R.id.rl_old_man)
    RelativeLayout rlOldMan;
    @BindView(R.id.iv_cloud1)
    ImageView ivCloud1;
    @BindView(R.id.iv_cloud2)
    ImageView ivCloud2;
    @BindView(R.id.iv_old_man)
    ImageView ivOldMan;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_last_see)
    TextView tvLastSee;
    /**
     * Horizontal list of dayun entries. setData fills it, and TreeTotalDescDialog reads its
     * current position.
     */
    TreeYearAdapter mAdapter;
    @BindView(R.id.iv_cloud_index1)
    ImageView ivCloudIndex1;
    @BindView(R.id.iv_cloud_index2)
    ImageView ivCloudIndex2;
    @BindView(R.id.ll_eight_word_root)
    LinearLayout llEightWordRoot;
    @BindView(R.id.ll_eight_word)
    LinearLayout llEightWord;
    @BindView(R.id.rl_last_guide)
    RelativeLayout rlLastGuide;
    @BindView(R.id.iv_last_guide_help)
    ImageView ivLastGuideHelp;
    @BindView(R.id.iv_last_guide_back)
    ImageView ivLastGuideBack;
    @BindView(R.id.tv_last_guide_means)
    TextView tvLastGuideMeans;
    @BindView(R.id.iv_guide_help)
    ImageView ivGuideHelp;
    @BindView(R.id.iv_guide_back)
    ImageView ivGuideBack;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.iv_click_knife)
    ImageView ivClickKnife;
    @BindView(R.id.iv_click_worm)
    ImageView ivClickWorm;
    @BindView(R.id.iv_click_flower_sh)
    ImageView ivClickFlowerSh;
    @BindView(R.id.iv_click_flower_czh)
    ImageView ivClickFlowerCzh;
    @BindView(R.id.iv_click_flower_qgh)
    ImageView ivClickFlowerQgh;
    @BindView(R.id.iv_click_flower_cfh)
    ImageView ivClickFlowerCfh;
    @BindView(R.id.iv_click_flower_dth)
    ImageView ivClickFlowerDth;
    @BindView(R.id.iv_click_flower_xth)
    ImageView ivClickFlowerXth;
    @BindView(R.id.iv_click_pocket)
    ImageView ivClickPocket;
    @BindView(R.id.iv_click_fruit)
    ImageView ivClickFruit;
    @BindView(R.id.iv_click_stone)
    ImageView ivClickStone;
    @BindView(R.id.iv_root_stone)
    ImageView ivRootStone;
    @BindView(R.id.iv_click_flower_czh2)
    ImageView ivClickFlowerCzh2;
    @BindView(R.id.iv_click_flower_czh3)
    ImageView ivClickFlowerCzh3;
    @BindView(R.id.iv_click_trunk)
    ImageView ivClickTrunk;
    @BindView(R.id.iv_click_branch)
    ImageView ivClickBranch;
    @BindView(R.id.iv_click_root)
    ImageView ivClickRoot;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_lock_total)
    ImageView ivLockTotal;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_year)
    LinearLayout rlYear;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Set from launch extras in initView. isGuide makes the first load run the narrated guide, and
     * needLock makes afterGuide open the unlock dialog once.
     */
    boolean isGuide = false;
    boolean needLock = false;
    /**
     * Its value never changes in this class; voice on/off is tracked by playStatus instead.
     */
    boolean isPlay = true;
    /**
     * Four suffixes of equal width (five characters each), so the playing label keeps the same
     * length while its dots cycle.
     */
    private String[] scoreText = new String[]{"     ", ".    ", ". .  ", ". . ."};
    /**
     * Subtitle entries parsed from the file of the current guide step and handed to tvGuideDesc.
     */
    private ArrayList<SubtitlesModel> list = new ArrayList<>();
    /**
     * Maps guide step index (0 root to 4 fruit) to the local subtitle file path. An entry exists
     * only after that download succeeds.
     */
    Map<Integer, String> srtFile = new HashMap<>();
    /**
     * Pipe-separated user record that is sent to the server and parsed by Constants helpers for
     * display and sex. It is replaced by tv_confirm and by EventBus tag 6.
     */
    String userString = "";
    /**
     * Number of non-"none" entries in bean.getBranch(), recomputed in setData and used for labels
     * and the branch progress ratio out of 7.
     */
    int branchCount = 0;
    String indexName = "";
    /**
     * Carries the 5 s delayed step-panel runnables from startGuide; onDestroy clears it so none
     * fire after the activity is gone.
     */
    Handler handler = new Handler();
    /**
     * Audio URL of the guide step currently shown, set in showDescDialog and replayed when voice
     * is switched back on with no playback position.
     */
    String url = "";
    /**
     * Current guide step: 0 root, 1 trunk, 2 branch, 3 leaf, 4 fruit, 5 final summary screen.
     */
    int guideIndex = 0;
    /**
     * True when the response has a non-zero order id or the member flag was passed. It controls
     * the lock overlay, the jump button and the setLayout sizes.
     */
    boolean isUnLock = false;
    boolean memberServiceStatus = false;
    /**
     * Voice state toggled by rl_old_man: 0 means narration on, 1 means muted. playAudio does
     * nothing while it is not 0.
     */
    int playStatus = 0;

    /**
     * Opens this screen only when UserUtils.isPass is true. Otherwise it delegates to
     * GreenCongenitalTreeActivity with the guide and lock flags; memberServiceStatus is not
     * forwarded there.
     */
    public static void start(Context context, boolean isGuide, boolean needLock, boolean memberServiceStatus) {
        if (UserUtils.isPass(context)){
            Intent intent = new Intent(context, CongenitalTreeActivity.class);
            intent.putExtra("isGuide", isGuide);
            intent.putExtra("needLock", needLock);
            intent.putExtra("memberServiceStatus", memberServiceStatus);
            context.startActivity(intent);
        }else {
            GreenCongenitalTreeActivity.start(context,isGuide,needLock);
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can launch it. Only userString is
     * passed, so isGuide, needLock and memberServiceStatus all read as false in initView.
     */
    public static void startSingleTop(Context context, String userString) {
        if (UserUtils.isPass(context)){
            Intent intent = new Intent(context, CongenitalTreeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userString", userString);
            context.startActivity(intent);
        }else {
            GreenCongenitalTreeActivity.startSingleTop(context,userString);
        }
    }


    /**
     * Opts into EventBus registration; onEvent depends on it for user-string and payment updates.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_congenital_tree;
    }

    @Override
    protected String setPageName() {
        return "先天树";
    }

    /**
     * Reads the launch extras, builds the static texts and list, then either shows the birth entry
     * form or loads the tree. The order matters: needLock must be read before translateIndex, and
     * the adapter must exist before any response reaches setData.
     */
    @Override
    protected void initView() {
        // Logs an analytics event on every opening; the next branch logs a second one only for
        // guided launches.
        MobclickAgent.onEvent(this, "hys_407_14");
        setTranslucentStatus();
        isGuide = getIntent().getBooleanExtra("isGuide", false);
        if (isGuide) {
            MobclickAgent.onEvent(this, "hys_407_08");
        }
        needLock = getIntent().getBooleanExtra("needLock", false);
        memberServiceStatus = getIntent().getBooleanExtra("memberServiceStatus", false);
        userString = getIntent().getStringExtra("userString");
        // With no userString extra, or an empty one, the user info stored by UserUtils is used
        // instead.
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserInfo(this);
        }
        // Depends on needLock, which is why it runs after the extras are read.
        translateIndex();
        // Keeps the voice toggle inert until showDescDialog enables it, so it cannot be tapped
        // before any narration exists.
        rlOldMan.setEnabled(false);
        SpannableStringBuilder builder = new SpanUtils()
                .append("婚姻树会出现")
                .append("虫子、鲜花、刀子").setForegroundColor(Color.RED)
                .append("等浮动信息，其对婚姻利弊有着重大参考意义，请查看说明。")
                .create();
        tvLastGuideMeans.setText(builder);
        // Must precede getData, because setData calls mAdapter.setNewData as soon as a response
        // arrives.
        initAdapter();
        tvBirthTop.setText(Constants.userStringToTextString(userString));
        // A user string equal to this fixed preset is treated as having no real birth data. The
        // entry form is shown and no request is made until tv_confirm builds a new string.
        if ("输入姓名|男|公历|1980|6|15|12|0|否".equals(userString)) {
            rlEight_word.setVisibility(View.VISIBLE);
        } else {
            // Looks up any stored shouDong value for this user string so the request reproduces
            // the user's earlier choice; empty means none.
            newShouDong = new XiYongManage(this).queryShouDong(userString);
            getData(false);
        }
        // Starts the looping "playing" label right away; it runs until voice is muted or the
        // activity is destroyed.
        showVoiceLoading();

        // Posted rather than called directly, so the 80 px scroll runs after initView returns
        // instead of against a scroll view that has not been laid out yet.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 80);
            }
        });
    }

    /**
     * Label animator. It is set to null when voice is muted and recreated by showVoiceLoading when
     * voice is turned back on, which is why onDestroy checks it for null.
     */
    ValueAnimator valueAnimator;

    /**
     * Drives the "playing" suffix. ofInt(0, 4) yields values 0 to 4, and the modulo folds 4 back
     * onto index 0. For example, value 3 shows ". . ." and value 4 shows the blank suffix again.
     */
    private void showVoiceLoading() {
//设置Int类型的值 从0到4  时长1000毫秒
        valueAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);

//无限动画
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

//更新动画
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                tvPlay.setText("播报中" + scoreText[value % scoreText.length]);
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置适配解锁样式
     */
    private void setLayout() {
        // Unlocked: background 300 dp tall and main tree at top margin 0. Locked: background 380
        // dp and the tree pulled up 80 dp to overlap it. The casts require ivBg to sit in a
        // LinearLayout and rlMain in a RelativeLayout.
        LinearLayout.LayoutParams bgParams = (LinearLayout.LayoutParams) ivBg.getLayoutParams();
        bgParams.height = isUnLock ? ConvertUtils.dp2px(300) : ConvertUtils.dp2px(380);
        bgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivBg.setLayoutParams(bgParams);

        RelativeLayout.LayoutParams rlMainParams = (RelativeLayout.LayoutParams) rlMain.getLayoutParams();
        if (isUnLock) {
            rlMainParams.topMargin = 0;
        } else {
            rlMainParams.topMargin = ConvertUtils.dp2px(-80);
        }
        rlMain.setLayoutParams(rlMainParams);
    }

    /**
     * Slides the two foreground clouds out in opposite directions; afterGuide calls it once the
     * full tree is drawn.
     */
    private void translateCloud() {
        Animation right_out = AnimationUtils.loadAnimation(this, R.anim.translate_to_right);
        Animation left_out = AnimationUtils.loadAnimation(this, R.anim.translate_to_left);
        ivCloud1.startAnimation(right_out);
        ivCloud2.startAnimation(left_out);
    }

    /**
     * With needLock the index clouds are hidden outright. Otherwise the first one plays the
     * leftward one-shot slide and the second one the rightward slide.
     */
    private void translateIndex() {
        if (needLock) {
            ivCloudIndex1.setVisibility(View.GONE);
            ivCloudIndex2.setVisibility(View.GONE);
        } else {
            Animation right_ll = AnimationUtils.loadAnimation(this, R.anim.translate_to_right_one);
            Animation left_one = AnimationUtils.loadAnimation(this, R.anim.translate_to_left_one);
            ivCloudIndex1.startAnimation(left_one);
            ivCloudIndex2.startAnimation(right_ll);
        }
    }

    /**
     * Plays one guide narration through the shared MediaPlayerHelper. It returns quietly on an
     * empty URL or while voice is muted (playStatus not 0). Any exception from starting playback
     * is logged, not thrown.
     */
    private void playAudio(String url) {
        try {
            if (StringUtils.isEmpty(url)) {
                return;
            }
            if (playStatus != 0){
                return;
            }
            // Resets the subtitle scroll to the top so each new narration starts with its first
            // lines visible.
            svGuide.fullScroll(ScrollView.FOCUS_UP);
            MediaPlayerHelper.getInstance().playUrl(this, url, false);
            MediaPlayerHelper.getInstance().setOnStatusCallbackListener(new MediaPlayerHelper.OnStatusCallbackListener() {
                @Override
                public void onStatusonStatusCallbackNext(MediaPlayerHelper.CallBackState state, Object... extr) {
                    // Progress callbacks keep the subtitle view in step with the audio. A positive
                    // position seeks the subtitles there, and zero or less passes -1 to the
                    // subtitle view.
                    if (state == MediaPlayerHelper.CallBackState.PROGRESS) {
                        int progress = (int) extr[0];
                        if (progress > 0) {
                            tvGuideDesc.seekTo(progress);
                            // This height is only written to the log line below.
                            int height = tvGuideDesc.getMeasuredHeight() - ConvertUtils.dp2px(150);
                            int totalLength = MediaPlayerHelper.getInstance().getMediaPlayer().getDuration();
                            // Pure integer arithmetic, truncated before it is stored as a float.
                            // For example, 30,000 ms of 60,000 gives 3,000,000 / 60,000 = 50,
                            // which scrolls the panel to the bottom. Every other whole percentage
                            // leaves the scroll where it is.
                            float percent = MediaPlayerHelper.getInstance().getMediaPlayer().getCurrentPosition() * 100 / totalLength;
                            LogUtils.e("percent:" + percent + "height:" + height);
                            if (percent == 50) {
                                svGuide.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        } else {
                            tvGuideDesc.seekTo(-1);
                        }
                    } else if (state == MediaPlayerHelper.CallBackState.COMPLETE) {
                        LogUtils.e("音频播放完毕");
                    } else if (state == MediaPlayerHelper.CallBackState.PREPARE) {
                        LogUtils.e("音频播放准备完毕");
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e("播放异常:" + e.toString());
        }
    }

    /**
     * Downloads one subtitle file into the app's external files "subtitle" folder. The millisecond
     * timestamp prefix keeps repeated downloads from reusing a name. The path is recorded under
     * index only on success; on failure showDescDialog finds no entry and plays neither subtitles
     * nor audio for that step.
     */
    private void downloadSubTitle(String url, String fileName, int index) {
        long startTime = System.currentTimeMillis();
        RequestManger.downloadFile(url)
                .execute(new FileCallBack(getExternalFilesDir(null).getAbsolutePath() + "/subtitle", startTime + "_" + fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("异常:" + e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        LogUtils.e("字幕文件本地地址:" + response.getAbsolutePath());
                        srtFile.put(index, response.getAbsolutePath());
                    }
                });
    }


    /**
     * Requests the tree for userString with content version 2 and the current shouDong value, or
     * an empty string when there is none. The progress indicator stays up until either callback.
     * isClick is carried through to setData unchanged.
     */
    private void getData(boolean isClick) {
        Map<String, String> map = new HashMap<>();
        map.put("userString", userString);
        map.put("contentVersion","2");
        if (StringUtils.isEmpty(newShouDong)) {
            map.put("shouDong", "");
        } else {
            map.put("shouDong", newShouDong);
        }
        showProgress();
        RequestManger.requestSoftAndroid(this, "/GetTreeByShouDongDevice202203", map)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideProgress();
                        try {
                            // Decrypts and parses the response into the bean field. A parse or
                            // rendering failure lands in the catch and shows the load-failed
                            // toast.
                            bean = RequestManger.dealEncaryptionSuccess(response, PayBigLuckBean.class);
                            setData(isClick);
                        }catch (Exception e) {
                            ToastUtils.showShort("数据加载失败");
                        }
                    }
                });
    }

    /**
     * Applies a freshly loaded bean. isClick is true for reloads caused by a user action or an
     * event (new shouDong value, new birth data, payment). On those reloads the lock overlay is
     * refreshed at once and the guide never runs, even when isGuide is set.
     */
    private void setData(boolean isClick) {
        try {
            if (bean == null) {
                return;
            }
            // Either a placed order (non-zero id) or active member service unlocks the tree.
            isUnLock = bean.getOrderId() != 0 || memberServiceStatus;
            if (isClick) {
                rlLock.setVisibility(isUnLock ? View.GONE : View.VISIBLE);
            }
            if (!StringUtils.isEmpty(bean.getFruit())) {
                if (Constants.fruit_maps.containsKey(bean.getFruit())) {
                    if (Constants.fruit_maps.get(bean.getFruit()) != null) {
                        ivClickFruit.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
                    }
                }
            }
            // Reset so that the clickAction in afterGuide starts from the hidden state and ends
            // with the hotspots showing, whatever the previous load left behind.
            isClicked = false;
            ShouDong = bean.getShouDong();
            XiYongString = bean.getXiYongString();
            defaultXiYongString = bean.getDefaultXiYongString();
            mAdapter.setNewData(bean.getDayunList());

            // Counts real branches. For example, ["a", "none", "b"] gives 2. A null list throws
            // and ends in the catch with the load-failed toast.
            branchCount = 0;
            for (String s : bean.getBranch()) {
                if (!"none".equals(s)) {
                    branchCount++;
                }
            }
            int totalWormCount = bean.getBugBig() + bean.getBugSmall();
            rtvBranch.setText(String.valueOf(branchCount));
            rtvLeaf.setText("" + bean.getLeafNum());
            rtvKnife.setText("" + bean.getKnife());
            rtvWorm.setText("" + totalWormCount);
            // Set to 2 here and reset to 0 in afterGuide just before the counters are started.
            rtvBranch.setPianyilian(2);
            rtvLeaf.setPianyilian(2);
            rtvKnife.setPianyilian(2);
            rtvWorm.setPianyilian(2);
            // The guide runs only on the first load of a guided launch. The subtitles start
            // downloading and the tree is cleared before the opening dialog appears.
            if (isGuide && !isClick) {
                downloadSubTitles();
                hideAll();
                OpeningGuideDialog openingGuideDialog = new OpeningGuideDialog(CongenitalTreeActivity.this)
                        .setDesc("将为您详细解说先天婚恋信息，\n若需“关闭语音”\n可点击右上角月老图标")
                        .build();
                openingGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the opening dialog clears any earlier playback before step 0
                        // starts its own audio.
                        MediaPlayerHelper.getInstance().stop();
                        MediaPlayerHelper.getInstance().release();
                        // Disabled during the guide so a tap on the tree cannot toggle the
                        // hotspots; afterGuide enables it again.
                        rlMain.setEnabled(false);
                        startGuide();
                    }
                });
                openingGuideDialog.show();
            } else {
                afterGuide();
            }
        }catch (Exception e){
            ToastUtils.showShort("数据加载失败");
        }
    }

    /**
     * Clears the subtitle folder and map first so paths from an earlier load are never reused. It
     * then starts five asynchronous downloads whose indices match guideIndex 0 to 4. They may
     * finish after their step's panel has already opened.
     */
    private void downloadSubTitles() {
        if (bean == null) {
            return;
        }
        FileUtils.deleteFilesInDir(getExternalFilesDir(null).getAbsolutePath() + "/subtitle");
        srtFile.clear();
        downloadSubTitle(bean.getRootAudioSrt(), "yiqi_root.srt", 0);
        downloadSubTitle(bean.getTrunkAudioSrt(), "yiqi_trunk.srt", 1);
        downloadSubTitle(bean.getBranchAudioSrt(), "yiqi_branch.srt", 2);
        downloadSubTitle(bean.getLeafAudioSrt(), "yiqi_leaf.srt", 3);
        downloadSubTitle(bean.getFruitAudioSrt(), "yiqi_fruit.srt", 4);
    }

    /**
     * Renders guide step guideIndex. Parts revealed in earlier steps stay visible, because hideAll
     * runs only at index 0. After 5 s the description panel for the step opens; at index 5 the
     * final screen opens immediately instead.
     */
    private void startGuide() {
        rlOldMan.setVisibility(View.VISIBLE);
        if (guideIndex == 0) {
            hideAll();
        }
        hideGuideDesc();
        rlGuide.setVisibility(View.GONE);
        rlGuideDesc.setVisibility(View.VISIBLE);
        // Caption colours: the part title uses the first colour and the quoted meaning line uses
        // white.
        int themeColor = Color.parseColor("#ffe8C8");
        int descColor = Color.parseColor("#ffffff");
        SpannableStringBuilder builder = new SpanUtils()
                .append("我的树根\n")
                .setForegroundColor(themeColor)
                .append("“代表配婚姻稳定指数”")
                .setForegroundColor(descColor)
                .create();
        tvRootDesc.setText(builder);
        builder = new SpanUtils()
                .append("我的树干\n")
                .setForegroundColor(themeColor)
                .append("“代表配偶信息”")
                .setForegroundColor(descColor)
                .create();
        tvTrunkDesc.setText(builder);
        builder = new SpanUtils()
                .append("我的树枝\n")
                .setForegroundColor(themeColor)
                .append("“代表异性缘强弱”")
                .setForegroundColor(descColor)
                .create();
        tvBranchDesc.setText(builder);
        builder = new SpanUtils()
                .append("我的叶子\n")
                .setForegroundColor(themeColor)
                .append("“代表配偶影响信息”")
                .setForegroundColor(descColor)
                .create();
        tvLeDesc.setText(builder);
        builder = new SpanUtils()
                .append("我的果实\n")
                .setForegroundColor(themeColor)
                .append("“代表婚姻幸福指数”")
                .setForegroundColor(descColor)
                .create();
        tvFruitDesc.setText(builder);
        // Each of indices 0 to 4 reveals one tree part with its animation; index 5 matches no
        // case, so nothing new is drawn.
        switch (guideIndex) {
            case 0:
                String rootAudio = bean.getRootAudio();
                String rootAudioSrt = bean.getRootAudioSrt();
                showRoot(true);
                break;
            case 1:
                String audio = bean.getTrunkAudio();
                String audioSrt = bean.getTrunkAudioSrt();
                showTrunk(true);
                break;
            case 2:
                String branchAudio = bean.getBranchAudio();
                String branchAudioSrt = bean.getBranchAudioSrt();
                showBranch(true);
                break;
            case 3:
                String leafAudio = bean.getLeafAudio();
                String leafAudioSrt = bean.getLeafAudioSrt();
                showLeaf(true);
                break;
            case 4:
                String fruitAudio = bean.getFruitAudio();
                String fruitAudioSrt = bean.getFruitAudioSrt();
                showFruit(true);
                break;
        }
        // The progress indicator is advanced to the step before its panel is scheduled. The
        // delayed runnable stays queued on handler until it fires or onDestroy removes it.
        if (guideIndex != 5) {
            viewStatus.setForeSelected(guideIndex);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDescDialog();
                }
            }, 5000L);
        } else {
            showDescDialog();
        }
    }

    /**
     * Hides every tree group and caption. The click hotspots and the counters are left as they
     * are.
     */
    private void hideAll() {
        rlRoot.setVisibility(View.GONE);
        rlTrunk.setVisibility(View.GONE);
        rlBranch.setVisibility(View.GONE);
        rlLeaf.setVisibility(View.GONE);
        rlBranch.setVisibility(View.GONE);
        ivFruit.setVisibility(View.GONE);
        hideGuideDesc();
    }

    private void hideGuideDesc() {
        tvRootDesc.setVisibility(View.GONE);
        tvTrunkDesc.setVisibility(View.GONE);
        tvBranchDesc.setVisibility(View.GONE);
        tvLeDesc.setVisibility(View.GONE);
        tvFruitDesc.setVisibility(View.GONE);
    }

    /**
     * Every root image stays visible, and its strength is shown by alpha alone: 1.0 when that root
     * count is positive, otherwise 0.3. For example, rootBig 0 and rootMain 2 give a faded large
     * root beside a solid main root.
     */
    private void showRoot(boolean isGuide) {
        if (bean == null) {
            return;
        }
        ivRootZ.setVisibility(View.VISIBLE);
        ivRootZ.setVisibility(bean.getRootMain() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootL.setVisibility(View.VISIBLE);
        ivRootZ.setVisibility(bean.getRootBig() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootM.setVisibility(View.VISIBLE);
        ivRootZ.setVisibility(bean.getRootNormal() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootS.setVisibility(View.VISIBLE);
        ivRootZ.setVisibility(bean.getRootSmall() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootZ.setAlpha(bean.getRootMain() > 0 ? 1.0f : 0.3f);
        ivRootL.setAlpha(bean.getRootBig() > 0 ? 1.0f : 0.3f);
        ivRootM.setAlpha(bean.getRootNormal() > 0 ? 1.0f : 0.3f);
        ivRootS.setAlpha(bean.getRootSmall() > 0 ? 1.0f : 0.3f);
        rlRoot.setVisibility(View.VISIBLE);
        tvRootDesc.setVisibility(View.VISIBLE);
        // In guide mode the four roots fade in with guide_alpha and the caption with
        // guide_tree_alpha; outside the guide they appear at once.
        if (isGuide) {
            alpha(ivRootZ);
            alpha(ivRootL);
            alpha(ivRootM);
            alpha(ivRootS);
            alphaDesc(tvRootDesc);
        }
    }

    /**
     * Fade-in used for tree images during the guide.
     */
    private void alpha(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_alpha));
    }

    /**
     * Fade-in used for the part captions during the guide.
     */
    private void alphaDesc(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_tree_alpha));
    }

    /**
     * Shows the trunk figure. The figure drawable is the opposite of the user's sex: a user string
     * whose sex is "男" gets the girl image, and any other non-empty sex gets the male image. An
     * unparseable string keeps the layout's image.
     */
    private void showTrunk(boolean isGuide) {
        if (bean == null) {
            return;
        }
        EightWordBean word = Constants.convertToEightWordBean(userString);
        if (word != null && !StringUtils.isEmpty(word.getSex())) {
            ivSaint.setImageDrawable(ContextCompat.getDrawable(this, "男".equals(word.getSex()) ? R.mipmap.icon_tree_saint_girl : R.mipmap.tree_saint_male));
        }
        rlTrunk.setVisibility(View.VISIBLE);
        tvTrunkDesc.setVisibility(View.VISIBLE);
        if (isGuide) {
            alpha(rlTrunk);
            alphaDesc(tvTrunkDesc);
        }
    }

    /**
     * Branch slots A to G are matched by position with bean.getBranch(). Constants.branch_maps,
     * keyed first by position and then by branch value, picks each drawable. A position or value
     * with no map entry keeps the layout's image.
     */
    private void showBranch(boolean isGuide) {
        ArrayList<ImageView> ivs = new ArrayList<ImageView>() {
            {
                add(ivBranchA);
                add(ivBranchB);
                add(ivBranchC);
                add(ivBranchD);
                add(ivBranchE);
                add(ivBranchF);
                add(ivBranchG);
            }
        };
        // The image list is built before this check, but nothing is drawn when no data has loaded.
        if (bean == null) {
            return;
        }
        List<String> branchList = bean.getBranch();
        for (int i = 0; i < branchList.size(); i++) {
            String branch = branchList.get(i);
            if (Constants.branch_maps.containsKey(i)) {
                if (Constants.branch_maps.get(i).containsKey(branch)) {
                    Integer resId = Constants.branch_maps.get(i).get(branch);
                    ivs.get(i).setImageDrawable(ContextCompat.getDrawable(this, resId));
                }
            }
        }
        rlBranch.setVisibility(View.VISIBLE);
        tvBranchDesc.setVisibility(View.VISIBLE);
        if (isGuide) {
            for (ImageView iv : ivs) {
                alpha(iv);
            }
            alphaDesc(tvBranchDesc);
        }
    }

    /**
     * All 40 leaf slots are hidden and given the icon for the current leaf type. The switch below
     * then turns on groups of five according to the leaf count.
     */
    private void showLeaf(boolean isGuide) {
        ArrayList<ImageView> ivs = new ArrayList<ImageView>() {
            {
                add(ivLeafA1);
                add(ivLeafA2);
                add(ivLeafA3);
                add(ivLeafA4);
                add(ivLeafA5);
                add(ivLeafB1);
                add(ivLeafB2);
                add(ivLeafB3);
                add(ivLeafB4);
                add(ivLeafC1);
                add(ivLeafC2);
                add(ivLeafC3);
                add(ivLeafC4);
                add(ivLeafC5);
                add(ivLeafD1);
                add(ivLeafD2);
                add(ivLeafD3);
                add(ivLeafD4);
                add(ivLeafD5);
                add(ivLeafD6);
                add(ivLeafD7);
                add(ivLeafD8);
                add(ivLeafE1);
                add(ivLeafE2);
                add(ivLeafE3);
                add(ivLeafE4);
                add(ivLeafE5);
                add(ivLeafF1);
                add(ivLeafF2);
                add(ivLeafF3);
                add(ivLeafF4);
                add(ivLeafF5);
                add(ivLeafF6);
                add(ivLeafG1);
                add(ivLeafG2);
                add(ivLeafG3);
                add(ivLeafG4);
                add(ivLeafG5);
                add(ivLeafG6);
                add(ivLeafG7);
            }
        };
        if (bean == null) {
            return;
        }
        for (ImageView iv : ivs) {
            iv.setVisibility(View.GONE);
            if (Constants.leaf_type_icon_maps.containsKey(bean.getLeafType())) {
                Integer resId = Constants.leaf_type_icon_maps.get(bean.getLeafType());
                if (resId != null) {
                    iv.setImageDrawable(ContextCompat.getDrawable(this, resId));
                }
            }
        }
        // 叶子数越多，逐级向下贯穿，叠加显示每组5片
        switch (bean.getLeafNum()) {
            // For example, leafNum 15 runs the 15, 10 and 5 groups and shows 15 leaves. Any count
            // that is not a multiple of 5 from 5 to 40, such as 0 or 12, reaches default and shows
            // none.
            case 40:
                ivLeafA3.setVisibility(View.VISIBLE);
                ivLeafD4.setVisibility(View.VISIBLE);
                ivLeafF2.setVisibility(View.VISIBLE);
                ivLeafF5.setVisibility(View.VISIBLE);
                ivLeafG4.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafA3);
                    alpha(ivLeafD4);
                    alpha(ivLeafF2);
                    alpha(ivLeafF5);
                    alpha(ivLeafG4);
                }
            case 35:
                ivLeafA1.setVisibility(View.VISIBLE);
                ivLeafA5.setVisibility(View.VISIBLE);
                ivLeafC5.setVisibility(View.VISIBLE);
                ivLeafG3.setVisibility(View.VISIBLE);
                ivLeafG7.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafA1);
                    alpha(ivLeafA5);
                    alpha(ivLeafC5);
                    alpha(ivLeafG3);
                    alpha(ivLeafG7);
                }
            case 30:
                ivLeafC2.setVisibility(View.VISIBLE);
                ivLeafD3.setVisibility(View.VISIBLE);
                ivLeafE1.setVisibility(View.VISIBLE);
                ivLeafF6.setVisibility(View.VISIBLE);
                ivLeafG6.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafC2);
                    alpha(ivLeafD3);
                    alpha(ivLeafE1);
                    alpha(ivLeafF6);
                    alpha(ivLeafG6);
                }
            case 25:
                ivLeafB4.setVisibility(View.VISIBLE);
                ivLeafC1.setVisibility(View.VISIBLE);
                ivLeafD2.setVisibility(View.VISIBLE);
                ivLeafE4.setVisibility(View.VISIBLE);
                ivLeafF3.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafB4);
                    alpha(ivLeafC1);
                    alpha(ivLeafD2);
                    alpha(ivLeafE4);
                    alpha(ivLeafF3);
                }
            case 20:
                ivLeafB3.setVisibility(View.VISIBLE);
                ivLeafD6.setVisibility(View.VISIBLE);
                ivLeafD7.setVisibility(View.VISIBLE);
                ivLeafG1.setVisibility(View.VISIBLE);
                ivLeafG5.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafB3);
                    alpha(ivLeafD6);
                    alpha(ivLeafD7);
                    alpha(ivLeafG1);
                    alpha(ivLeafG5);
                }
            case 15:
                ivLeafB2.setVisibility(View.VISIBLE);
                ivLeafC4.setVisibility(View.VISIBLE);
                ivLeafD1.setVisibility(View.VISIBLE);
                ivLeafE3.setVisibility(View.VISIBLE);
                ivLeafF4.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafB2);
                    alpha(ivLeafC4);
                    alpha(ivLeafD1);
                    alpha(ivLeafE3);
                    alpha(ivLeafF4);
                }
            case 10:
                ivLeafA4.setVisibility(View.VISIBLE);
                ivLeafB1.setVisibility(View.VISIBLE);
                ivLeafE2.setVisibility(View.VISIBLE);
                ivLeafE5.setVisibility(View.VISIBLE);
                ivLeafF1.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafA4);
                    alpha(ivLeafB1);
                    alpha(ivLeafE2);
                    alpha(ivLeafE5);
                    alpha(ivLeafF1);
                }
            case 5:
                ivLeafA2.setVisibility(View.VISIBLE);
                ivLeafC3.setVisibility(View.VISIBLE);
                ivLeafD5.setVisibility(View.VISIBLE);
                ivLeafD8.setVisibility(View.VISIBLE);
                ivLeafG2.setVisibility(View.VISIBLE);
                if (isGuide) {
                    alpha(ivLeafA2);
                    alpha(ivLeafC3);
                    alpha(ivLeafD5);
                    alpha(ivLeafD8);
                    alpha(ivLeafG2);
                }
            default:
                break;
        }
        // The leaf group and caption are shown even when no individual leaf is visible.
        rlLeaf.setVisibility(View.VISIBLE);
        tvLeDesc.setVisibility(View.VISIBLE);
        if (isGuide) {
            alphaDesc(tvLeDesc);
        }
    }

    /**
     * Sets the guide fruit image from the fruit code when the map knows it. ivFruit itself becomes
     * visible only in guide mode; outside it the fruit is shown by the ivClickFruit hotspot, which
     * setData has already given the same drawable.
     */
    private void showFruit(boolean isGuide) {
        if (bean == null) {
            return;
        }
        if (!StringUtils.isEmpty(bean.getFruit())) {
            if (Constants.fruit_maps.containsKey(bean.getFruit())) {
                ivFruit.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
            }
        }
        tvFruitDesc.setVisibility(View.VISIBLE);
        if (isGuide) {
            ivFruit.setVisibility(View.VISIBLE);
            alpha(ivFruit);
            alphaDesc(tvFruitDesc);
        }
    }

    /**
     * Fills the step panel for guideIndex with title, meaning, count, image, indicator, text and
     * next-button label, and remembers the step's audio URL. It then switches to the final screen
     * at index 5 and starts subtitles and narration once that step's subtitle file is available.
     */
    private void showDescDialog() {
        if (bean == null) {
            return;
        }
        int themeColor = Color.parseColor("#C74A31");
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        tvGuideCount.setVisibility(View.VISIBLE);
        viewStatus.setVisibility(View.VISIBLE);
        switch (guideIndex) {
            case 0:
                tvGuideTitle.setText("我的树根");
                tvGuideCount.setVisibility(View.GONE);
                tvGuideMeans.setText("代表婚姻稳定指数");
                // The stable index is read as a percentage; for example, 75 becomes 0.75 of the
                // root progress bar.
                viewStatus.setProgressDate(Constants.status_root, bean.getStableIndex() / 100f);
                ivRootZ2.setVisibility(View.VISIBLE);
                ivRootL2.setVisibility(View.VISIBLE);
                ivRootM2.setVisibility(View.VISIBLE);
                ivRootS2.setVisibility(View.VISIBLE);
                ivRootZ2.setAlpha(bean.getRootMain() > 0 ? 1.0f : 0.3f);
                ivRootL2.setAlpha(bean.getRootBig() > 0 ? 1.0f : 0.3f);
                ivRootM2.setAlpha(bean.getRootNormal() > 0 ? 1.0f : 0.3f);
                ivRootS2.setAlpha(bean.getRootSmall() > 0 ? 1.0f : 0.3f);
                tvGuideDesc.setText(bean.getRootMainText());
                builder = new SpanUtils()
                        .append("下一步 查看树干(")
                        .append("1")
                        .setForegroundColor(themeColor)
                        .append("/6)")
                        .create();
                tvSee.setText(builder);
                url = bean.getRootAudio();
                break;
            case 1:
                tvGuideTitle.setText("我的树干");
                tvGuideCount.setVisibility(View.GONE);
                viewStatus.setVisibility(View.GONE);
                tvGuideMeans.setText("代表配偶信息");
                EightWordBean word = Constants.convertToEightWordBean(userString);
                if (word != null && !StringUtils.isEmpty(word.getSex())) {
                    ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, "男".equals(word.getSex()) ? R.mipmap.tree_trunk_girl2 : R.mipmap.tree_trunk_male2));
                }
                tvGuideDesc.setText(bean.getTrunkText());
                builder = new SpanUtils()
                        .append("下一步 查看树枝(")
                        .append("2")
                        .setForegroundColor(themeColor)
                        .append("/6)")
                        .create();
                tvSee.setText(builder);
                url = bean.getTrunkAudio();
                break;
            case 2:
                tvGuideTitle.setText("我的树枝");
                tvGuideCount.setText(String.format("树枝（%d根）", branchCount));
                tvGuideMeans.setText("代表异性缘强弱");
                ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tree_popup_branches));
                tvGuideDesc.setText(bean.getBranchText());
                // Seven branch slots make the ratio; for example, 4 real branches fill 4/7 ≈ 0.57
                // of the bar.
                viewStatus.setProgressDate(Constants.status_branch, branchCount / 7f);
                builder = new SpanUtils()
                        .append("下一步 查看叶子(")
                        .append("3")
                        .setForegroundColor(themeColor)
                        .append("/6)")
                        .create();
                tvSee.setText(builder);
                url = bean.getBranchAudio();
                break;
            case 3:
                tvGuideTitle.setText("我的叶子");
                // The leaf type is used directly as an array index, so it must lie within
                // Constants.status_leaf_str.
                String status = Constants.status_leaf_str[bean.getLeafType()];
                tvGuideCount.setText(String.format(status + "（%d片）", bean.getLeafNum() ));
                tvGuideMeans.setText("代表配偶影响信息");
                tvGuideDesc.setText(bean.getLeafText());
                if (Constants.leaf_status_maps.containsKey(bean.getLeafType())) {
                    Integer statusIndex = Constants.leaf_status_maps.get(bean.getLeafType());
                    if (Constants.leaf_status_icon_maps.containsKey(statusIndex)){
                        ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this,Constants.leaf_status_icon_maps.get(statusIndex)));
                    }
                    viewStatus.setSelectDate(Constants.status_leaf, Constants.leaf_status_maps.get(bean.getLeafType()));
                }
                builder = new SpanUtils()
                        .append("下一步 查看果实(")
                        .append("4")
                        .setForegroundColor(themeColor)
                        .append("/6)")
                        .create();
                tvSee.setText(builder);
                url = bean.getLeafAudio();
                break;
            case 4:
                tvGuideTitle.setText("我的果实");
                // An unknown fruit code yields a null map lookup, which String.format prints as
                // "null" inside the label.
                tvGuideCount.setText(String.format("果实 （%s）", Constants.fruit_str_maps.get(bean.getFruit())));
                tvGuideMeans.setText("代表婚姻幸福指数");
                if (Constants.fruit_maps.containsKey(bean.getFruit())) {
                    ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
                }
                tvGuideDesc.setText(bean.getFruitText());
                if (Constants.fruit_status_maps.containsKey(bean.getFruit())) {
                    viewStatus.setSelectDate(Constants.status_fruit, Constants.fruit_status_maps.get(bean.getFruit()));
                }
                builder = new SpanUtils()
                        .append("查看其他婚姻信息(")
                        .append("5")
                        .setForegroundColor(themeColor)
                        .append("/6)")
                        .create();
                tvSee.setText(builder);
                url = bean.getFruitAudio();
                break;
            case 5:
                break;
            default:
                break;
        }
        // The root step shows the four-root group, whose alphas were set above; every other step
        // shows its single image instead.
        if (guideIndex == 0) {
            ivGuideImage.setVisibility(View.GONE);
            rlGuideRoot.setVisibility(View.VISIBLE);
        } else {
            ivGuideImage.setVisibility(View.VISIBLE);
            rlGuideRoot.setVisibility(View.GONE);
        }
        // Index 5 replaces both the step panel and the old-man figure with the final screen that
        // carries tv_last_see.
        if (guideIndex != 5) {
            rlGuideDesc.setVisibility(View.GONE);
            rlGuide.setVisibility(View.VISIBLE);

        } else {
            rlGuideDesc.setVisibility(View.GONE);
            rlOldMan.setVisibility(View.GONE);
            rlLastGuide.setVisibility(View.VISIBLE);
        }
        // From here on the voice toggle responds, because a step and its URL now exist.
        rlOldMan.setEnabled(true);
        // Subtitles and audio start together, and only when this step's subtitle download has
        // finished; otherwise the panel shows text alone.
        if (srtFile.containsKey(guideIndex)) {
            SubtitlesDataCoding.readFile(srtFile.get(guideIndex));
            list = SubtitlesDataCoding.getSubtitles();
            tvGuideDesc.setData(list);
            playAudio(url);
        }
    }

    /**
     * Advances to the next guide step; tv_see calls it before startGuide renders the new index.
     */
    private void finishOneAction() {
        ++guideIndex;
    }

    /**
     * Single handler for every bound click. Most element cases read bean without a null check, so
     * they assume a successful load. The element dialogs open only while the hotspots are showing
     * (isClicked); otherwise the first tap just shows them.
     */
    @OnClick({R.id.iv_back, R.id.iv_god, R.id.iv_question, R.id.rl_main, R.id.iv_to_big_luck, R.id.tv_confirm,
            R.id.rl_male, R.id.rl_female, R.id.tv_birth, R.id.tv_skip, R.id.tv_see, R.id.iv_guide_back, R.id.ll_eight_word_root,
            R.id.rl_old_man, R.id.iv_last_guide_help, R.id.iv_last_guide_back, R.id.tv_last_see, R.id.iv_guide_help, R.id.iv_share, R.id.iv_leaf_a6, R.id.iv_leaf_d8,
            R.id.iv_click_knife, R.id.iv_click_worm, R.id.iv_click_root, R.id.iv_click_branch, R.id.iv_click_trunk, R.id.iv_click_fruit, R.id.ll_count,
            R.id.iv_click_flower_czh, R.id.iv_click_flower_cfh, R.id.iv_click_flower_dth, R.id.iv_click_flower_qgh, R.id.iv_click_flower_sh, R.id.iv_click_flower_xth, R.id.iv_click_stone,
            R.id.iv_lock_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_god:
                // Opens XiYongDialog, which returns quietly when ShouDong or XiYongString is
                // empty.
                showXiYongDialog();
                break;
            case R.id.iv_last_guide_help:
            case R.id.iv_question:
                TreeDescActivity.start(this, 0, false);
                break;
            // Toggles narration. Muting sets playStatus 1, stops and drops the label animator,
            // shows the "turn on voice" label and pauses playback. Unmuting resumes from the
            // current position when it is past 0; otherwise it restarts the current step's URL
            // from the beginning.
            case R.id.rl_old_man:
                if (playStatus == 0) {
                    MobclickAgent.onEvent(this, "hys_407_09");
                    playStatus = 1;
                    valueAnimator.cancel();
                    valueAnimator = null;
                    tvPlay.setText("打开语音");
                    llVoice.setVisibility(View.VISIBLE);
                    MediaPlayerHelper.getInstance().pause();
                } else {
                    MobclickAgent.onEvent(this, "hys_407_11");
                    playStatus = 0;
                    int progress = MediaPlayerHelper.getInstance().getMediaPlayer().getCurrentPosition();
                    if (progress > 0){
                        MediaPlayerHelper.getInstance().start();
                    }else {
                        playAudio(url);
                    }
                    showVoiceLoading();
                    llVoice.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_back:
            case R.id.iv_guide_back:
            case R.id.iv_last_guide_back:
                onBackPressed();
                break;
            case R.id.iv_to_big_luck:
                // Hands the order id to BigTreeActivity as a string and closes this screen so back
                // does not return here.
                BigTreeActivity.start(this, bean.getOrderId() + "", null, false, true);
                finish();
                break;
            case R.id.rl_male:
                // The chosen sex is held only as which checkmark is visible; tv_confirm reads it
                // back from ivMale's visibility.
                ivMale.setVisibility(View.VISIBLE);
                ivFemale.setVisibility(View.GONE);
                break;
            case R.id.rl_female:
                ivFemale.setVisibility(View.VISIBLE);
                ivMale.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm: {
                // A name and a picked birth time (the tv_birth tag) are both required; each
                // missing value shows its own toast and aborts.
                String name = etName.getText().toString();
                String sex = ivMale.getVisibility() == View.VISIBLE ? "男" : "女";
                Object birth = tvBirth.getTag();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showLong("请输入姓名");
                    return;
                }
                if (birth == null) {
                    ToastUtils.showLong("请输入生辰");
                    return;
                }
                // The birth tag already holds the remaining '|'-separated fields, so the saved
                // string is name|sex followed by them.
                userString = name + "|" + sex + "|" + tvBirth.getTag().toString();
                UserUtils.putUserInfo(this, userString);
                // Looks up any stored shouDong value for the new string, then loads with isClick
                // false, so a guided launch still plays its guide after the first entry.
                newShouDong = new XiYongManage(this).queryShouDong(userString);
                tvBirthTop.setText(Constants.userStringToTextString(userString));
                getData(false);
                rlEight_word.setVisibility(View.GONE);
            }
            break;
            // No break: tv_skip logs its own event, then runs the tv_last_see event and afterGuide
            // as well.
            case R.id.tv_skip:
                MobclickAgent.onEvent(this, "hys_407_12");
            case R.id.tv_last_see:
                MobclickAgent.onEvent(this, "hys_407_13");
                afterGuide();
                break;
            case R.id.tv_see:
                // Stops the current step's narration before advancing. The voice toggle stays
                // disabled until showDescDialog opens the next panel.
                MediaPlayerHelper.getInstance().stop();
                MediaPlayerHelper.getInstance().release();
                finishOneAction();
                startGuide();
                rlOldMan.setEnabled(false);
                break;
            case R.id.iv_guide_help:
                // guideIndex + 1 lines up with the help indices used for the element dialogs (root
                // 1, trunk 2, branch 3, leaf 4, fruit 5); for example, the root step opens help
                // page 1.
                TreeDescActivity.start(this, guideIndex + 1, false);
                break;
            case R.id.iv_leaf_a6:
                MobclickAgent.onEvent(this, "hys_407_15");
                // With the hotspots showing, this opens TreeUsefulDialog, whose confirm opens the
                // unlock dialog with the share flag set. Otherwise the tap only reveals the
                // hotspots.
                if (isClicked) {
                    new TreeUsefulDialog(this)
                            .setData(isUnLock, bean)
                            .setDialogCallback(new TreeUsefulDialog.DialogCallBack() {
                                @Override
                                public void onSure() {
                                    MobclickAgent.onEvent(CongenitalTreeActivity.this, "hys_407_16");
                                    showUnlockDialog(true);
                                }
                            })
                            .build()
                            .show();
                } else {
                    clickAction();
                }
                break;
            case R.id.ll_eight_word_root:
                showTopBirthDialog();
                break;
            case R.id.rl_main:
                clickAction();
                break;
            case R.id.iv_leaf_d8: {
                // The leaf dialog gets the leaf-type status index as its selected status and the
                // leaf count in its label; the leaf type must be a valid index into
                // status_leaf_str.
                String leafName = Constants.status_leaf_str[bean.getLeafType()];
                AdBodyBean imgBean = Constants.getAdBodyItem("TreeElementLeafImgAd", bean.getAdvertisementList());
                AdBodyBean wordBean = Constants.getAdBodyItem("TreeElementLeafWrodAd", bean.getAdvertisementList());
                showElementDialog("叶子", bean.getLeafText(), true, Constants.leaf_status_maps.get(bean.getLeafType()),
                        Constants.status_leaf, false, 0, String.format(leafName + "（%s片）", bean.getLeafNum()), 4, imgBean, wordBean);
            }
            break;
            case R.id.iv_share:
                MobclickAgent.onEvent(this, "hys_407_22");
                // Sharing needs title, description and URL all non-empty; otherwise the tap does
                // nothing beyond the analytics event.
                if (bean == null || StringUtils.isEmpty(bean.getShareTitle()) || StringUtils.isEmpty(bean.getShareDescn()) || StringUtils.isEmpty(bean.getShareUrl())) {
                } else {
                    new ShareUtils(this).showShareDialog(bean.getShareTitle(), bean.getShareDescn(), bean.getShareUrl());
                }
                break;
            case R.id.iv_click_knife: {
                AdBodyBean imgBean = Constants.getAdBodyItem("TreeElementKnifeImgAd", bean.getAdvertisementList());
                AdBodyBean wordBean = Constants.getAdBodyItem("TreeElementKnifeWrodAd", bean.getAdvertisementList());
                showElementDialog("刀子", bean.getKnifeText(), false, 0, null, false, 0, String.format("刀子（%s把）", bean.getKnife() + ""), 8, imgBean, wordBean);
            }
            break;
            case R.id.iv_click_worm: {
                String strBugBig = "";
                String strBugAll = "";
                // Builds the worm label from the two counts. Both 0 gives a zero label, both
                // positive lists big and small, and only one positive lists that one. The dialog
                // text prefers the big-worm text and falls back to the small-worm text when it is
                // empty.
                if (bean.getBugBig() == 0 && bean.getBugSmall() == 0) {
                    strBugAll = "虫子(0条)";
                }
                if (bean.getBugBig() > 0 && bean.getBugSmall() > 0) {
                    strBugAll = String.format("大虫（%s条）+小虫子（%s条）", bean.getBugBig() + "", bean.getBugSmall() + "");
                }
                if (bean.getBugBig() > 0 && bean.getBugSmall() == 0) {
                    strBugBig = "";
                    strBugAll = strBugBig + String.format("大虫（%s条)", bean.getBugBig() + "");
                }
                if (bean.getBugSmall() > 0 && bean.getBugBig() == 0) {
                    strBugAll = strBugAll + String.format("小虫子（%s条)", bean.getBugSmall() + "");
                }
                AdBodyBean imgBean = Constants.getAdBodyItem("TreeElementBugImgAd", bean.getAdvertisementList());
                AdBodyBean wordBean = Constants.getAdBodyItem("TreeElementBugWrodAd", bean.getAdvertisementList());
                String desc = StringUtils.isEmpty(bean.getBugBigText()) ? bean.getBugSmallText() : bean.getBugBigText();
                showElementDialog("虫子", desc, false, 0, null, false, 0, strBugAll, 7, imgBean, wordBean);
            }
            break;
            case R.id.iv_click_root:
                // Root dialog with a progress bar from the stable index (75 → 0.75), no count
                // label and help index 1.
                showElementDialog("树根", bean.getRootBigText(), false, 0, Constants.status_root, true, bean.getStableIndex() / 100f, null, 1, null, null);
                break;
            case R.id.iv_click_stone: {
                AdBodyBean wordBean = Constants.getAdBodyItem("TreeElementSpecialWrodAd", bean.getAdvertisementList());
                showElementDialog("石头", bean.getSpecialText(), false, 0, null, false, 0, null, 0, null, wordBean);
            }
            break;
            case R.id.iv_click_trunk:
                showElementDialog("树干", bean.getTrunkText(), false, 0, null, false, 0, null, 2, null, null);
                break;
            case R.id.iv_click_branch:
                // countStr is a shared field, overwritten by each branch and flower case just
                // before it is passed on.
                countStr = String.format("树枝(%d根)", branchCount);
               showElementDialog("树枝", bean.getBranchText(), false, 0, Constants.status_branch, true, branchCount / 7f, countStr, 3, null, null);
                break;
            case R.id.iv_click_fruit: {
                String fruit_str = "";
                if (Constants.fruit_str_maps.containsKey(bean.getFruit())) {
                    fruit_str = Constants.fruit_str_maps.get(bean.getFruit());
                }
                // When the fruit code has a status entry the dialog shows that status as selected;
                // otherwise status display is off and 0 is passed.
                Integer fruitStatus = Constants.fruit_status_maps.get(bean.getFruit());
                showElementDialog("果实", bean.getFruitText(), fruitStatus != null, fruitStatus != null ? fruitStatus : 0, Constants.status_fruit, false, 0, String.format("果实（%s）", "" + fruit_str), 5, null, null);
            }
            break;
            case R.id.iv_click_flower_czh:
                countStr = String.format("才智花(%d朵)", bean.getFlowerCaiZhi());
                showElementDialog("才智花", bean.getFlowerCaiZhiText(), false, 0, null, false, 0, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_sh:
                countStr = String.format("水花(%d朵)", bean.getFlowerShui());
                showElementDialog("水花", bean.getFlowerShuiText(), false, 0, null, false, 0, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_qgh:
                countStr = String.format("权贵花(%d朵)", bean.getFlowerPower());
                showElementDialog("权贵花", bean.getFlowerPowerText(), false, 0, null, false, 0, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_dth:
                countStr = String.format("大桃花(%d朵)", bean.getFlowerDaTao());
                showElementDialog("大桃花", bean.getFlowerDaTaoText(), false, 0, null, false, 0, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_xth:
                countStr = String.format("小桃花(%d朵)", bean.getFlowerXiaoTao());
                showElementDialog("小桃花", bean.getFlowerXiaoTaoText(), false, 0, null, false, 0, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_cfh:
                countStr = String.format("财富花(%d朵)", bean.getFlowerFortune());
                showElementDialog("财富花", bean.getFlowerFortuneText(), false, 0, null, false, 0, countStr, 6, null, null);
                break;
            case R.id.ll_count:
                // Each index is turned into a 0–5 star count by integer division; for example, 85
                // / 20 = 4. The fourth slot is then replaced: it holds the man-to-woman index for
                // a male user and the woman-to-man index otherwise. "男" is assumed when the user
                // string cannot be parsed.
                int[] score = new int[]{bean.getHappyIndex() / 20, bean.getCharmIndex() / 20, bean.getStableIndex() / 20, bean.getWomanToManIndex() / 20};
                EightWordBean word = Constants.convertToEightWordBean(userString);
                String sex = word != null ? word.getSex() : "男";
                if ("男".equals(sex)) {
                    score[3] = bean.getManToWomanIndex() / 20;
                } else {
                    score[3] = bean.getWomanToManIndex() / 20;
                }
                // Good entries are added before bad ones, so the dialog lists them in that order.
                String goodInfo = bean.getGoodInfoClean();
                String badInfo = bean.getBadInfoClean();
                ArrayList<TreeTotalDescDialog.ContentBean> dialogList = new ArrayList<>();
                addDescDialogData(goodInfo, dialogList);
                addDescDialogData(badInfo, dialogList);
                new TreeTotalDescDialog(this)
                        .setStartCount(score)
                        .setData(dialogList, bean, mAdapter.getCurrentPosition())
                        .setSex(sex)
                        .build()
                        .show();
                break;
            case R.id.tv_birth:
                showBirthDialog();
                break;
            case R.id.iv_lock_total:
                // Logged-in users get the unlock dialog; everyone else is sent to the quick login
                // screen first.
                if (UserUtils.isLanded(this)) {
                    showUnlockDialog(false);
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;
        }
    }

    /**
     * Parses "key:content" pairs separated by ";" into dialog rows; pairs without a ":" are
     * skipped. For example, "knife:A;leaf2:B" gives a knife row with its icon and knife ad, then a
     * leaf row whose icon comes from the status for leaf type 2. A parse error ends the loop
     * silently, keeping the rows already added.
     */
    private void addDescDialogData(String goodInfo, ArrayList<TreeTotalDescDialog.ContentBean> dialogList) {
        if (StringUtils.isEmpty(goodInfo)) {
            return;
        }
        try {
            String[] goodArr = goodInfo.split(";");
            if (goodArr != null && goodArr.length > 0) {
                for (String s : goodArr) {
                    String[] gArr = s.split(":");
                    if (gArr != null && gArr.length > 1) {
                        // This local bean shadows the response field, which is why the ad lookups
                        // below go through this.bean.
                        TreeTotalDescDialog.ContentBean bean = new TreeTotalDescDialog.ContentBean();
                        bean.setContent(gArr[1]);
                        if (gArr[0].contains("leaf")) {
                            String status = gArr[0].replace("leaf", "");
                            Integer iconRes = Constants.leaf_status_maps.get(Integer.valueOf(status));
                            bean.setIcon(Constants.leaf_status_icon_maps.get(iconRes));
                            bean.setAdBean(Constants.getAdBodyItem("TreeAssistLeafImgAd", this.bean.getAdvertisementList()));
                        } else {
                            if (Constants.tree_total_desc_icon_maps.containsKey(gArr[0])) {
                                bean.setIcon(Constants.tree_total_desc_icon_maps.get(gArr[0]));
                            }
                            if ("knife".equals(gArr[0])) {
                                bean.setAdBean(Constants.getAdBodyItem("TreeAssistKnifeImgAd", this.bean.getAdvertisementList()));
                            }
                            if ("bug".equals(gArr[0])) {
                                bean.setAdBean(Constants.getAdBodyItem("TreeAssistBugImgAd", this.bean.getAdvertisementList()));
                            }
                        }
                        dialogList.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hotspot images whose highlight background clickAction toggles; the list is filled once, on
     * the first call.
     */
    ArrayList<ImageView> clickIvs = new ArrayList<>();

    /**
     * True while the hotspot markers are showing. Element dialogs open only in this state, and
     * each call to clickAction flips it.
     */
    boolean isClicked = false;

    /**
     * Toggles the tappable hotspot layer. Hiding removes the highlight backgrounds and hides the
     * root, trunk, branch, stone and pocket markers. Showing highlights them, shows the stone only
     * for a special bean, and shows each flower, the worm and the knife only when its count is
     * positive; for example, knife 0 keeps the knife hidden.
     */
    private void clickAction() {
        if (bean == null) {
            return;
        }
        if (clickIvs == null || clickIvs.size() == 0) {
            clickIvs.add(ivClickFruit);
            clickIvs.add(ivClickFlowerCzh);
            clickIvs.add(ivClickFlowerCfh);
            clickIvs.add(ivLeafD8);
            clickIvs.add(ivClickFlowerDth);
            clickIvs.add(ivClickFlowerXth);
            clickIvs.add(ivClickFlowerSh);
            clickIvs.add(ivClickFlowerQgh);
            clickIvs.add(ivClickWorm);
            clickIvs.add(ivClickKnife);
            clickIvs.add(ivClickFruit);
        }
        if (isClicked) {
            // On hide, the flower, worm and knife hotspots keep their visibility; they only lose
            // their highlight background.
            ivClickBranch.setVisibility(View.GONE);
            ivClickTrunk.setVisibility(View.GONE);
            ivClickRoot.setVisibility(View.GONE);
            ivClickStone.setVisibility(View.GONE);
            for (ImageView iv : clickIvs) {
                iv.setBackground(null);
            }
            ivClickPocket.setVisibility(View.GONE);
        } else {
            ivClickBranch.setVisibility(View.VISIBLE);
            ivClickTrunk.setVisibility(View.VISIBLE);
            ivClickRoot.setVisibility(View.VISIBLE);
            if (bean != null && bean.isSpecial()) {
                ivClickStone.setVisibility(View.VISIBLE);
            }
            for (ImageView iv : clickIvs) {
                iv.setBackground(ContextCompat.getDrawable(this, R.mipmap.tree_click_88));
            }
            int dth = bean.getFlowerDaTao();
            int czh = bean.getFlowerCaiZhi();
            int cfh = bean.getFlowerFortune();
            int qgh = bean.getFlowerPower();
            int xth = bean.getFlowerXiaoTao();
            int sh = bean.getFlowerShui();

            ivClickFlowerDth.setVisibility(dth > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCzh.setVisibility(czh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCfh.setVisibility(cfh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerQgh.setVisibility(qgh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerXth.setVisibility(xth > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerSh.setVisibility(sh > 0 ? View.VISIBLE : View.GONE);
            int worm = bean.getBugBig() + bean.getBugSmall();
            int knife = bean.getKnife();
            ivClickWorm.setVisibility(worm > 0 ? View.VISIBLE : View.GONE);
            ivClickKnife.setVisibility(knife > 0 ? View.VISIBLE : View.GONE);
            ivClickPocket.setVisibility(View.VISIBLE);
        }
        isClicked = !isClicked;
    }

    /**
     * Leaves guided mode for the full interactive tree. It stops narration, applies the lock
     * state, shows the hotspots, redraws every part without animation and starts the counters. It
     * runs after setData on non-guided loads and from tv_skip or tv_last_see.
     */
    private void afterGuide() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().release();
        rlLock.setVisibility(isUnLock ? View.GONE : View.VISIBLE);
        ivToBigLuck.setVisibility(isUnLock ? View.VISIBLE : View.GONE);
        // Because setData reset isClicked to false, this call shows the hotspots and leaves
        // isClicked true.
        clickAction();

        ivQuestion.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivQuestion.setVisibility(View.VISIBLE);

        // Everything is hidden first, then each part is shown with isGuide false, so no fade
        // animations run.
        hideAll();
        showRoot(false);
        showTrunk(false);
        showBranch(false);
        showLeaf(false);
        showFruit(false);
        translateCloud();
        int czh = bean.getFlowerCaiZhi();
        // Extra flower images appear only for exactly 2 or 3 of that flower; any other count hides
        // both.
        if (czh == 2) {
            ivClickFlowerCzh2.setVisibility(View.VISIBLE);
            ivClickFlowerCzh3.setVisibility(View.GONE);
        } else if (czh == 3) {
            ivClickFlowerCzh3.setVisibility(View.VISIBLE);
            ivClickFlowerCzh2.setVisibility(View.GONE);
        } else {
            ivClickFlowerCzh2.setVisibility(View.GONE);
            ivClickFlowerCzh3.setVisibility(View.GONE);
        }

        ivRootStone.setVisibility(bean.isSpecial() ? View.VISIBLE : View.GONE);
        rlMain.setEnabled(true);
        rlLastGuide.setVisibility(View.GONE);
        rlGuide.setVisibility(View.GONE);
        llEightWordRoot.setVisibility(View.VISIBLE);
        ivLeafA6.setVisibility(View.VISIBLE);
        rlClick.setVisibility(View.VISIBLE);
        ivFruit.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        rlOldMan.setVisibility(View.GONE);
        llCount.setVisibility(View.VISIBLE);

        // The counters are switched to 0 just before they start; setData had set them to 2.
        rtvBranch.setPianyilian(0);
        rtvLeaf.setPianyilian(0);
        rtvKnife.setPianyilian(0);
        rtvWorm.setPianyilian(0);
        rtvBranch.start();
        rtvLeaf.start();
        rtvKnife.start();
        rtvWorm.start();
        rlMain.setVisibility(View.VISIBLE);

        // The unlock dialog opens automatically once per launch, and the flag is cleared so later
        // reloads do not reopen it.
        if (needLock) {
            showUnlockDialog(false);
            needLock = false;
        }
        // Runs last so the layout sizes match the isUnLock value computed in setData.
        setLayout();
    }

    /**
     * Seeds the calendar dialog with the current birth fields. Without a tv_birth tag it uses the
     * stored lock user string; otherwise it puts two placeholder fields before the tag so the
     * tag's fields land at index 2 onward (calendar, year, month, day, hour). In that case sex
     * comes from the placeholder. An empty stored string opens no dialog.
     */
    private void showBirthDialog() {
        ShowCalendarDialog dialog = new ShowCalendarDialog();
        String birthday = "";
        if (tvBirth.getTag() == null || StringUtils.isEmpty(tvBirth.getTag().toString())) {
            birthday = SPUtil.getLockUserStr();
        } else {
            birthday = "男|domain|" + tvBirth.getTag().toString();
        }
        if (!StringUtils.isEmpty(birthday)) {
            String[] birthdays = birthday.split("\\|");
            String sex = birthdays[1];
            UsingBean using = new UsingBean();
            using.setCal(birthdays[2]);
            using.setSex(sex);
            using.setYear(Integer.parseInt(birthdays[3]));
            using.setMonth(Integer.parseInt(birthdays[4]));
            using.setDay(Integer.parseInt(birthdays[5]));
            using.setHour(Integer.parseInt(birthdays[6]));
            dialog.initView(this, tvBirth, using, false);
        }
    }

    private void showTopBirthDialog() {
        // Opens the Input screen with request code 0 and a slide-down enter animation.
        Intent intent = new Intent(this, Input.class);
        intent.putExtra("activity", 0);
        intent.putExtra("from", "先天数");
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.activity_return_down_anim, 0);
    }

    /**
     * Dayun entries scroll horizontally with nested scrolling off, so they do not fight the outer
     * ScrollView. Tapping any entry opens the unlock dialog when logged in, or the login screen
     * otherwise.
     */
    private void initAdapter() {
        mAdapter = new TreeYearAdapter(R.layout.item_tree_year, null, false);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.isLanded(CongenitalTreeActivity.this)) {
                    showUnlockDialog(false);
                } else {
                    QuickLoginRegActivity.start(CongenitalTreeActivity.this, false);
                }
            }
        });
    }

    /**
     * Opens the element dialog only while the hotspots are showing; otherwise the tap just reveals
     * them. The position parameter is the help page index, and statusArr with status or progress
     * configure the indicator.
     */
    private void showElementDialog(String type, String desc, boolean isStatus, int status, String[] statusArr,
                                   boolean isProgress, float progress, String countStr, int position, AdBodyBean imgBean, AdBodyBean wordBean) {
        if (isClicked) {
            TreeElementDialog dialog = new TreeElementDialog(CongenitalTreeActivity.this)
                    .setType(type).setDesc(desc).setStatus(isStatus).setStatusStr(statusArr).setProgress(isProgress).setCountStr(countStr)
                    .setStatusSelected(status).setProgress(progress).setHelpIndex(position).setImgAdBean(imgBean).setWordAdBean(wordBean)
                    .setBean(bean)
                    .build();
            dialog.setDialogCallback(new TreeElementDialog.DialogCallBack() {
                @Override
                public void onSure() {
                }
            });
            dialog.show();
        } else {
            clickAction();
        }
    }


    /**
     * Returns the index of the last dayun entry whose yearGroup covers the current year, or -1
     * when none does. Each side of the "-" must be longer than 4 characters, and its first four
     * characters are read as the year. For example, "2015xx-2024xx" matches in 2020.
     */
    private int getYearIndex() {
        int currentIndex = -1;
        if (bean == null || bean.getDayunList() == null || bean.getDayunList().size() <= 0) {
            return currentIndex;
        }
        for (int i = 0; i < bean.getDayunList().size(); i++) {
            DayunListBean data = bean.getDayunList().get(i);
            if (data != null) {
                String yearGroup = data.getYearGroup();
                if (!StringUtils.isEmpty(yearGroup)) {
                    String[] yearArr = yearGroup.split("-");
                    if (yearArr.length == 2 && yearArr[0].length() > 4 && yearArr[1].length() > 4) {
                        String startYear = yearArr[0].substring(0, 4);
                        String endYear = yearArr[1].substring(0, 4);
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        if (year >= Integer.valueOf(startYear) && year <= Integer.valueOf(endYear)) {
                            currentIndex = i;
                        }
                    }
                }
            }
        }
        return currentIndex;
    }

    /**
     * Needs exactly 8 dayun entries and otherwise returns without showing anything; each entry
     * gets the unlock icon at its position. On confirm, inLuck 1 leads to payment, via login first
     * if needed, when getYearIndex is above 0; a result of 0 or -1 both show the age toast. inLuck
     * -1, -2 and any other value each show their own toast.
     */
    private void showUnlockDialog(boolean isShare) {
        MobclickAgent.onEvent(this, "hys_407_19");
        List<DayunListBean> dayunList = bean.getDayunList();
        if (dayunList == null || dayunList.size() != 8) {
            return;
        }
        for (int i = 0; i < dayunList.size(); i++) {
            dayunList.get(i).setIconId(Constants.icons_tree_unlock_1[i]);
        }
        new TreeUnlockDialog(this)
                .setData(dayunList)
                .setDialogCallback(new TreeUnlockDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        if (isShare) {
                            MobclickAgent.onEvent(CongenitalTreeActivity.this, "hys_407_17");
                        }
                        MobclickAgent.onEvent(CongenitalTreeActivity.this, "hys_407_20");
                        if (bean.getInLuck() == 1) {
                            if (getYearIndex() > 0) {
                                if (UserUtils.isLanded(CongenitalTreeActivity.this)) {
                                    MobclickAgent.onEvent(CongenitalTreeActivity.this, "hys_407_18");
                                    TreePaymentActivity.start(CongenitalTreeActivity.this);
                                } else {
                                    QuickLoginRegActivity.start(CongenitalTreeActivity.this, false);
                                }
                            } else {
                                ToastUtils.showShort("当前年龄过低，暂无提供婚恋详批");
                            }
                        } else if (bean.getInLuck() == -1) {
                            ToastUtils.showShort("当前出生日期未起运，暂无提供婚恋详批");
                        } else if (bean.getInLuck() == -2) {
                            ToastUtils.showShort("当前年龄已超过80岁，暂无提供婚恋详批");
                        } else {
                            ToastUtils.showShort("八字错误");
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Does nothing until a response has supplied ShouDong and XiYongString. A confirmed choice
     * becomes newShouDong and is reloaded with isClick true, so the guide does not restart.
     */
    private void showXiYongDialog() {
        if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) {
            return;
        }
        new XiYongDialog(this)
                .setData(ShouDong, XiYongString, userString, defaultXiYongString)
                .setDialogCallback(new XiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String shouDong) {
                        newShouDong = shouDong;
                        getData(true);
                    }
                })
                .build()
                .show();
    }

    /**
     * Shared label buffer for the branch and flower dialogs; each case overwrites it before use.
     */
    String countStr = "";

    /**
     * After a payment event has stored payNo, the next resume opens BigTreeActivity for that
     * payment and closes this screen; payNo is cleared first so it opens only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(payNo)) {
            BigTreeActivity.start(this, payNo, null, true, false);
            payNo = null;
            finish();
        }
    }

    int counter = 1;

    /**
     * Payment number delivered by EventBus tag 7 and consumed in onResume.
     */
    String payNo = null;


    /**
     * Tag 6 carries a new user string: it looks up that string's shouDong value, updates the
     * header and reloads without the guide; an empty message is ignored. Tag 7 stores the payment
     * number and reloads so the unlock state reflects the order.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.getTag()) {
            case 6:
                if (!StringUtils.isEmpty(message.getMessage())) {
                    userString = message.getMessage();
                    newShouDong = new XiYongManage(this).queryShouDong(userString);
                    tvBirthTop.setText(Constants.userStringToTextString(userString));
                    getData(true);
                }
                break;
            case 7:
                payNo = message.getMessage();
                getData(true);
                break;
        }
    }

    /**
     * ShouDong value sent with each request. Empty means none, and the request then sends an empty
     * string.
     */
    private String newShouDong = "";

    /**
     * Stops and releases narration before leaving, so audio does not keep playing after the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().release();
        super.onBackPressed();
    }

    /**
     * Stops narration, drops pending guide-step runnables and cancels the label animator (if one
     * still exists) before the views are torn down.
     */
    @Override
    protected void onDestroy() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().release();
        handler.removeCallbacksAndMessages(null);
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        super.onDestroy();
    }
}
