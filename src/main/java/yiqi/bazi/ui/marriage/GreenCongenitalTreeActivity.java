/*
 * Shows a marriage tree for one birth profile, drawn from a single server response: roots, trunk,
 * branches, leaves and fruit, plus tappable flowers, worms, knife and stone hotspots. initView
 * works out the profile string (intent extra, else stored user info) and then either shows the
 * input form or calls getData, which posts the profile and decodes the reply into the shared bean.
 * setData copies the bean into counters and the year list, and then takes one of two paths. On the
 * first load with the guide flag set, it runs a five-step narrated tour: startGuide,
 * showDescDialog and a tap on tv_see call finishOneAction and then startGuide again, with
 * downloaded subtitles and streamed audio. Otherwise it calls afterGuide, which shows the whole
 * tree at once. The methods share state through bean, guideIndex, isClicked, playStatus, isUnLock
 * and srtFile; the energy-adjust dialog and EventBus messages trigger a refetch with showLoading
 * set to true, which skips the tour.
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
import yiqi.bazi.widgets.GreenXiYongDialog;
import yiqi.bazi.widgets.RandomTextView;
import yiqi.bazi.widgets.StatusView;
import yiqi.bazi.widgets.dialog.OpeningGuideDialog;
import yiqi.bazi.widgets.dialog.TreeElementDialog;
import yiqi.bazi.widgets.dialog.TreeTotalDescDialog;
import yiqi.bazi.widgets.dialog.TreeUnlockDialog;
import yiqi.bazi.widgets.dialog.TreeUsefulDialog;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class GreenCongenitalTreeActivity extends BaseActivity2 {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_eight_word_root)
    LinearLayout llEightWordRoot;
    @BindView(R.id.tv_birth_top)
    TextView tvBirthTop;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_eight_word)
    RelativeLayout rlEight_word;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_sign_board)
    ImageView ivSignBoard;

    @BindView(R.id.iv_root_z)
    ImageView ivRootZ;
    @BindView(R.id.iv_root_l)
    ImageView ivRootL;
    @BindView(R.id.iv_root_m)
    ImageView ivRootM;
    @BindView(R.id.iv_root_s)
    ImageView ivRootS;
    @BindView(R.id.iv_root_stone)
    ImageView ivRootStone;
    @BindView(R.id.rl_leaf)
    RelativeLayout rlLeaf;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.iv_lock_total)
    ImageView ivLockTotal;
    @BindView(R.id.iv_old_man)
    ImageView ivOldMan;
    @BindView(R.id.rl_branch)
    RelativeLayout rlBranch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_year)
    LinearLayout rlYear;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rl_trunk)
    RelativeLayout rlTrunk;
    @BindView(R.id.iv_trunk)
    ImageView ivTrunk;


    @BindView(R.id.iv_saint)
    ImageView ivSaint;
    @BindView(R.id.rtv_leaf)
    RandomTextView rtvLeaf;
    @BindView(R.id.rtv_knife)
    RandomTextView rtvKnife;
    @BindView(R.id.rtv_worm)
    RandomTextView rtvWorm;
    @BindView(R.id.ll_eight_word)
    LinearLayout llEightWord;
    @BindView(R.id.iv_fruit)
    ImageView ivFruit;
    @BindView(R.id.iv_guide_back)
    ImageView ivGuideBack;
    @BindView(R.id.iv_guide_help)
    ImageView ivGuideHelp;
    @BindView(R.id.iv_guide_image)
    ImageView ivGuideImage;
    @BindView(R.id.tv_guide_means)
    TextView tvGuideMeans;
    @BindView(R.id.rtv_branch)
    RandomTextView rtvBranch;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.iv_branch_e)
    ImageView ivBranchE;
    @BindView(R.id.sv_guide)
    ScrollView svGuide;
    @BindView(R.id.tv_branch_desc)
    TextView tvBranchDesc;
    @BindView(R.id.tv_le_desc)
    TextView tvLeDesc;
    @BindView(R.id.rl_old_man)
    RelativeLayout rlOldMan;

    @BindView(R.id.tv_last_see)
    TextView tvLastSee;
    @BindView(R.id.tv_guide_desc)
    SubtitleView tvGuideDesc;
    //动画显示或者隐藏类
    ValueAnimator valueAnimator;

    /**
     * Horizontal list of the luck periods from bean.getDayunList(), refilled on every setData; its
     * current position is passed to the summary dialog opened from ll_count.
     */
    TreeYearAdapter mAdapter;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;

    /**
     * Read from the intent in initView; the guided tour runs only when this is true and setData
     * was reached without showLoading.
     */
    boolean isGuide = false;
    /**
     * Read from the intent; when true, translateIndex hides the index clouds instead of animating
     * them, and afterGuide opens the unlock dialog once and then clears the flag so a refresh does
     * not reopen it.
     */
    boolean needLock = false;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.iv_cloud)
    ImageView ivCloud;
    @BindView(R.id.tv_guide_count)
    TextView tvGuideCount;
    @BindView(R.id.tv_guide_count2)
    TextView tvGuideCount2;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    /**
     * @des 播放效果
     */
    private String[] scoreText = new String[]{
            "     ", ".    ", ". .  ", ". . ."
    };
    boolean isPlay = true;
    /**
     * Subtitle entries parsed from the current step's local srt file in showDescDialog and handed
     * to tvGuideDesc for timed display.
     */
    private ArrayList<SubtitlesModel> list = new ArrayList<>();
    /**
     * Maps guide step index 0 to 4 to the local path of that step's downloaded subtitle file.
     * Entries arrive asynchronously from downloadSubTitle, so a step whose download has not
     * finished or has failed has no key, and showDescDialog then skips both subtitles and audio
     * for it.
     */
    Map<Integer, String> srtFile = new HashMap<>();
    //用户信息
    String userString = "";
    /**
     * Number of entries in bean.getBranch() that are not "none", recomputed in each setData. It is
     * divided by 7f for the branch progress because there are seven branch images; for example,
     * ["a","none","b"] gives 2 and a progress of about 0.29.
     */
    int branchCount = 0;
    //动画类型
    String indexName = "";
    /**
     * Last decoded server response; it stays null until the first successful getData and is
     * replaced wholesale on each refetch.
     */
    PayBigLuckBean bean;
    /**
     * Main-thread handler that holds the 5-second delayed showDescDialog from startGuide; it is
     * cleared on skip and in onDestroy so the dialog cannot pop up after the tour ends.
     */
    Handler handler = new Handler();
    @BindView(R.id.rl_guide_root)
    RelativeLayout rlGuideRoot;
    @BindView(R.id.iv_branch_a)
    ImageView ivBranchA;
    @BindView(R.id.iv_branch_b)
    ImageView ivBranchB;
    @BindView(R.id.iv_branch_c)
    ImageView ivBranchC;
    @BindView(R.id.iv_branch_d)
    ImageView ivBranchD;

    @BindView(R.id.iv_branch_f)
    ImageView ivBranchF;
    @BindView(R.id.iv_branch_g)
    ImageView ivBranchG;
    @BindView(R.id.iv_root_l2)
    ImageView ivRootL2;

    @BindView(R.id.iv_root_s2)
    ImageView ivRootS2;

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
    /**
     * Audio URL of the step shown in the description panel, set per step in showDescDialog and
     * reused when the user turns the voice back on through rl_old_man.
     */
    String url = "";
    /**
     * Current tour step: 0 root, 1 trunk, 2 branch, 3 leaf, 4 fruit; 5 shows the closing panel. It
     * only moves forward, by one per tv_see tap through finishOneAction.
     */
    int guideIndex = 0;
    @BindView(R.id.tv_root_desc)
    TextView tvRootDesc;
    @BindView(R.id.iv_cloud1)
    ImageView ivCloud1;
    @BindView(R.id.iv_cloud2)
    ImageView ivCloud2;
    /**
     * True when the bean carries a nonzero order id; it drives the lock overlay, the big-luck
     * button and the heights chosen in setLayout.
     */
    boolean isUnLock = false;

    @BindView(R.id.tv_trunk_desc)
    TextView tvTrunkDesc;
    @BindView(R.id.rl_last_guide)
    RelativeLayout rlLastGuide;
    @BindView(R.id.iv_last_guide_back)
    ImageView ivLastGuideBack;
    @BindView(R.id.iv_last_guide_help)
    ImageView ivLastGuideHelp;
    @BindView(R.id.rl_leaf_g)
    RelativeLayout rlLeafG;
    @BindView(R.id.rl_leaf_f)
    RelativeLayout rlLeafF;
    @BindView(R.id.rl_leaf_a)
    RelativeLayout rlLeafA;
    @BindView(R.id.rl_leaf_b)
    RelativeLayout rlLeafB;
    @BindView(R.id.rl_leaf_c)
    RelativeLayout rlLeafC;
    @BindView(R.id.tv_fruit_desc)
    TextView tvFruitDesc;
    @BindView(R.id.rl_leaf_d)
    RelativeLayout rlLeafD;
    @BindView(R.id.rl_leaf_e)
    RelativeLayout rlLeafE;

    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.tv_last_guide_means)
    TextView tvLastGuideMeans;
    int i = 1;

    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Scratch label such as "小桃花(3朵)" built in a click case and passed to showElementDialog as the
     * count line.
     */
    String countStr = "";

    @BindView(R.id.iv_cloud_index1)
    ImageView ivCloudIndex1;
    @BindView(R.id.iv_cloud_index2)
    ImageView ivCloudIndex2;
    @BindView(R.id.iv_click_worm)
    ImageView ivClickWorm;
    @BindView(R.id.iv_click_flower_cfh)
    ImageView ivClickFlowerCfh;
    @BindView(R.id.iv_click_flower_czh)
    ImageView ivClickFlowerCzh;
    @BindView(R.id.iv_click_flower_czh2)
    ImageView ivClickFlowerCzh2;
    @BindView(R.id.iv_click_flower_czh3)
    ImageView ivClickFlowerCzh3;
    /**
     * Whether the tappable hotspots are currently revealed; clickAction flips it. While it is
     * false, a tap on an element only reveals the hotspots instead of opening its dialog. setData
     * resets it to false so the clickAction inside afterGuide always ends up revealing them.
     */
    boolean isClicked = false;
    @BindView(R.id.iv_click_flower_dth)
    ImageView ivClickFlowerDth;
    @BindView(R.id.iv_click_flower_xth)
    ImageView ivClickFlowerXth;
    @BindView(R.id.iv_click_flower_sh)
    ImageView ivClickFlowerSh;
    @BindView(R.id.iv_click_flower_qgh)
    ImageView ivClickFlowerQgh;
    @BindView(R.id.iv_click_fruit)
    ImageView ivClickFruit;
    @BindView(R.id.iv_click_knife)
    ImageView ivClickKnife;

    @BindView(R.id.iv_click_pocket)
    ImageView ivClickPocket;
    @BindView(R.id.iv_click_branch)
    ImageView ivClickBranch;
    @BindView(R.id.iv_click_trunk)
    ImageView ivClickTrunk;
    @BindView(R.id.iv_click_root)
    ImageView ivClickRoot;
    @BindView(R.id.iv_click_stone)
    ImageView ivClickStone;
    /**
     * Hotspot images that get the highlight background, filled once on the first clickAction call.
     */
    ArrayList<ImageView> clickIvs = new ArrayList<>();
    @BindView(R.id.ll_bg_main)
    LinearLayout llBgMain;
    /**
     * Voice state: 0 means narration on and 1 means muted through the old-man button. playAudio
     * does nothing unless this is 0.
     */
    int playStatus = 0;
    @BindView(R.id.iv_to_big_luck)
    ImageView ivToBigLuck;

    /**
     * Launches the tree with the tour and lock flags; no profile extra is passed, so initView
     * falls back to the stored user info.
     */
    public static void start(Context context, boolean isGuide, boolean needLock) {
        Intent intent = new Intent(context, GreenCongenitalTreeActivity.class);
        intent.putExtra("isGuide", isGuide);
        intent.putExtra("needLock", needLock);
        context.startActivity(intent);
    }

    /**
     * Launches the tree for a given profile string; the new-task flag lets a caller that is not an
     * activity start it.
     */
    public static void startSingleTop(Context context, String userString) {
        Intent intent = new Intent(context, GreenCongenitalTreeActivity.class);
        intent.putExtra("userString", userString);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_congenital_tree_green;
    }

    @Override
    protected String setPageName() {
        return "先天树";
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "hys_407_14");
        setTranslucentStatus();
        isGuide = getIntent().getBooleanExtra("isGuide", false);
        needLock = getIntent().getBooleanExtra("needLock", false);
        if (isGuide) {
            MobclickAgent.onEvent(this, "hys_407_08");
        }
        userString = getIntent().getStringExtra("userString");
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserInfo(this);
        }
        translateIndex();
        tvGuideCount2.setText("资深老师通过生辰干支结合年岁信息精准推演先天姻缘，并喻义成婚姻树具象化洞察一生婚恋起伏，助您获良缘、家庭幸福美满");
        rlOldMan.setEnabled(false);
        SpannableStringBuilder spannableStringBuilder2 = new SpanUtils()
                .append("婚姻树会出现")
                .append("虫子、鲜花、刀子").setForegroundColor(Color.RED)
                .append("等浮动信息，其对婚姻利弊有着重大参考意义，请查看说明。").create();
        tvLastGuideMeans.setText(spannableStringBuilder2);
        ivSignBoard.setImageResource(R.mipmap.tree_signboard_green);
        tvYearTitle.setText("姻缘现局分析");
        initAdapter();
        tvBirthTop.setText(Constants.userStringToTextString(userString));
        // The placeholder profile means no real birth data is on file, so the name and birth form
        // is shown and nothing is fetched until tv_confirm.
        if ("输入姓名|男|公历|1980|6|15|12|0|否".equals(userString)) {
            rlEight_word.setVisibility(View.VISIBLE);
        } else {
            //需要真实的手动大运
            newShouDong = new XiYongManage(this).queryShouDong(userString);
            // The stored manual value is loaded before getData because getData sends newShouDong
            // as the shouDong parameter.
            getData(false);
        }
        showVoiceLoading();
        // Posting defers the scroll until after the current layout pass, when the ScrollView has
        // measured content to scroll within.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 80);
            }
        });
    }

    private void showVoiceLoading() {
        // Cycles the "播报中" dots once per second without end. Each call builds a fresh animator
        // into the field, so the mute branch of rl_old_man cancels and nulls the old one before a
        // later call replaces it; an animated value of 2, for example, shows ". .  ".
        valueAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentPlayerNum = (int) valueAnimator.getAnimatedValue();
                tvPlay.setText("播报中" + scoreText[currentPlayerNum % scoreText.length]);
            }
        });
        valueAnimator.start();
    }

    /**
     * Resizes the header for the lock state: unlocked gives a 300dp background and no top margin,
     * locked gives 380dp and a -80dp top margin that pulls rlMain up over the background. It reads
     * isUnLock, so it must run after setData has set it.
     */
    private void setLayout(){

        //修改背景
        LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) ivBg.getLayoutParams();
        mainLayoutParams.height = isUnLock ? ConvertUtils.dp2px(300) : ConvertUtils.dp2px(380);
        mainLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        ivBg.setLayoutParams(mainLayoutParams);
        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) rlMain.getLayoutParams();
        if (isUnLock) {
            mainParams.topMargin = 0;
        } else {
            mainParams.topMargin = ConvertUtils.dp2px(-80);
        }
        rlMain.setLayoutParams(mainParams);
    }

    /**
     * Starts the two decorative clouds drifting in opposite directions; it is called from
     * afterGuide when the full tree is shown.
     */
    private void translateCloud() {
        Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.translate_to_right);
        Animation animationLeft = AnimationUtils.loadAnimation(this, R.anim.translate_to_left);
        ivCloud1.startAnimation(animationRight);
        ivCloud2.startAnimation(animationLeft);
    }

    /**
     * With needLock the index clouds are hidden instead of animated.
     */
    private void translateIndex() {
        if (needLock) {
            ivCloudIndex1.setVisibility(View.GONE);
            ivCloudIndex2.setVisibility(View.GONE);
        } else {
            Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.translate_to_right_one);
            Animation animationLeft = AnimationUtils.loadAnimation(this, R.anim.translate_to_left_one);
            ivCloudIndex1.startAnimation(animationLeft);
            ivCloudIndex2.startAnimation(animationRight);
        }
    }

    /**
     * Streams the step's audio only when a URL exists and the voice is on, scrolls the guide text
     * to the top first, and then registers a status listener that keeps the subtitles in step with
     * playback. Exceptions thrown while starting are only logged.
     */
    private void playAudio(String audioUrl) {
        try {
            if (!StringUtils.isEmpty(audioUrl) && playStatus == 0) {
                svGuide.fullScroll(View.FOCUS_UP);//将ScrollView滚动到顶部
                MediaPlayerHelper.getInstance().playUrl(this, audioUrl, false);
                MediaPlayerHelper.getInstance().setOnStatusCallbackListener(new MediaPlayerHelper.OnStatusCallbackListener() {
                    @Override
                    public void onStatusonStatusCallbackNext(MediaPlayerHelper.CallBackState state, Object... objects) {
                        if (state == MediaPlayerHelper.CallBackState.PROGRESS) {
                            // The first extra of a PROGRESS callback is the playback position, fed
                            // to the subtitle view; a value of zero or less clears the shown line
                            // with -1.
                            int arg = (int) objects[0];
                            if (arg > 0) {
                                tvGuideDesc.seekTo(arg);
                                int height = tvGuideDesc.getMeasuredHeight() - ConvertUtils.dp2px(150);
                                int totalTime = MediaPlayerHelper.getInstance().getMediaPlayer().getDuration();
                                int currentTime = MediaPlayerHelper.getInstance().getMediaPlayer().getCurrentPosition();
                                // The percentage is computed in integer math before widening; at
                                // 30,000 ms of a 60,000 ms track it gives 3,000,000 / 60,000 = 50.
                                // Any position from 50% up to just under 51% yields 50, so the
                                // scroll to the bottom happens on progress ticks in that window.
                                float percent = currentTime * 100 / totalTime;
                                LogUtils.e("percent:" + percent + "height:" + height);
                                //播放到一半时滚动到底部
                                if (percent == 50) {
                                    svGuide.fullScroll(View.FOCUS_DOWN);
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
            }
        } catch (Exception ee) {
            LogUtils.e("播放异常:" + ee.toString());
        }
    }

    /**
     * Downloads one srt file into the app's external "subtitle" folder under a timestamp-prefixed
     * name. On success it records the path under the step index; an error is only logged, which
     * leaves that index absent from srtFile.
     */
    private void downloadSubTitle(String sroSrt, String name, int index) {
        long currentTime = System.currentTimeMillis();
        RequestManger.downloadFile(sroSrt)
                .execute(new FileCallBack(getExternalFilesDir(null).getAbsolutePath() + "/subtitle", currentTime + "_" + name) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("异常:" + e.toString());
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        LogUtils.e("字幕文件本地地址:" + file.getAbsolutePath());
                        srtFile.put(index, file.getAbsolutePath());
                    }
                });
    }

    //手动大运
    private String ShouDong;
    //推荐调喜
    private String XiYongString;
    //默认喜用
    private String defaultXiYongString;
    //用户手动调喜后调用
    private String newShouDong = "";

    /**
     * Posts the profile and the manual value to the tree endpoint and decrypts the reply into
     * bean. A decode error or an exception from setData shows the load-failed toast. showLoading
     * is passed through: false on the first load or after form entry, true on the refreshes from
     * the dialog and from events.
     */
    private void getData(boolean showLoading) {
        Map<String, String> param = new HashMap<>();
        param.put("userString", userString);
        param.put("contentVersion", "0");
        // Both null and empty become the empty string, so the request always carries the key.
        if (StringUtils.isEmpty(this.newShouDong)) {
            param.put("shouDong", "");
        } else {
            param.put("shouDong", this.newShouDong);
        }
        showProgress();
        RequestManger.requestSoftAndroid(this, "/GetTreeByShouDongDevice202203", param)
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
                            bean = RequestManger.dealEncaryptionSuccess(response, PayBigLuckBean.class);
                            setData(showLoading);
                        } catch (Exception e) {
                            ToastUtils.showShort("数据加载失败");
                        }
                    }
                });
    }

    /**
     * 设置先天树数据
     */
    private void setData(boolean showLoading) {
        try {
            if (bean == null) return;
            // A nonzero order id marks the tree as paid and unlocked.
            isUnLock = bean.getOrderId() != 0;
            // Only refreshes update the lock overlay here; the first load sets it in afterGuide.
            if (showLoading) {
                rlLock.setVisibility(isUnLock ? View.GONE : View.VISIBLE);
            }
            if (!StringUtils.isEmpty(bean.getFruit())) {
                if (Constants.fruit_maps.containsKey(bean.getFruit())
                        && Constants.fruit_maps.get(bean.getFruit()) != null) {
                    ivClickFruit.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
                }
            }
            // Reset so that the clickAction inside afterGuide reveals the hotspots instead of
            // hiding them.
            isClicked = false;
            //调喜弹窗数据传递
            ShouDong = bean.getShouDong();
            XiYongString = bean.getXiYongString();
            defaultXiYongString = bean.getDefaultXiYongString();
            mAdapter.setNewData(bean.getDayunList());
            branchCount = 0;
            for (String s : bean.getBranch()) {
                if (!("none").equals(s)) branchCount++;
            }
            // Big and small worms are shown as one total; for example, 2 big and 3 small gives 5.
            int bugCount = bean.getBugBig() + bean.getBugSmall();
            rtvBranch.setText(branchCount + "");
            rtvLeaf.setText(bean.getLeafNum() + "");
            rtvKnife.setText(bean.getKnife() + "");
            rtvWorm.setText(bugCount + "");
            //振幅
            rtvBranch.setPianyilian(2);
            rtvLeaf.setPianyilian(2);
            rtvKnife.setPianyilian(2);
            rtvWorm.setPianyilian(2);
            //如果是引导过来的进行引导
            if (isGuide && !showLoading) {
                downloadSubTitles();
                hideAll();
                OpeningGuideDialog openingGuideDialog = new OpeningGuideDialog(this)
                        .setDesc("将为您详细解说原局婚恋信息，\n若需“关闭语音”\n可点击右上角月老图标")
                        .build();
                openingGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any audio left playing is stopped and released before step 0. rlMain is
                        // disabled so a tap on the tree cannot toggle the hotspots during the
                        // tour.
                        MediaPlayerHelper.getInstance().stop();
                        MediaPlayerHelper.getInstance().release();
                        rlMain.setEnabled(false);
                        startGuide();
                    }
                });
                openingGuideDialog.show();
            } else {
                afterGuide();
            }
        } catch (Exception e) {
            ToastUtils.showShort("数据加载失败");
        }
    }

    /**
     * Deletes the previous subtitle files and the map, then starts five downloads whose indices 0
     * to 4 match the guideIndex steps, so showDescDialog can look a step up by its own number.
     */
    private void downloadSubTitles() {
        if (bean == null) {
            return;
        }
        //清除缓存字幕
        FileUtils.deleteFilesInDir(getExternalFilesDir(null).getAbsolutePath() + "/subtitle");
        srtFile.clear();
        downloadSubTitle(bean.getRootAudioSrt(), "yiqi_root.srt", 0);
        downloadSubTitle(bean.getTrunkAudioSrt(), "yiqi_trunk.srt", 1);
        downloadSubTitle(bean.getBranchAudioSrt(), "yiqi_branch.srt", 2);
        downloadSubTitle(bean.getLeafAudioSrt(), "yiqi_leaf.srt", 3);
        downloadSubTitle(bean.getFruitAudioSrt(), "yiqi_fruit.srt", 4);
    }

    /**
     * 按照步骤引导进行具体展示
     */
    private void startGuide() {
        rlOldMan.setVisibility(View.VISIBLE);
        if (guideIndex == 0) {
            hideAll();
        }
        hideGuideDesc();
        rlGuide.setVisibility(View.GONE);
        rlGuideDesc.setVisibility(View.VISIBLE);
        int highLightColor = Color.parseColor("#ffe8C8");
        int defaultColor = Color.parseColor("#ffffff");
        SpannableStringBuilder spannableStringBuilderRoot = new SpanUtils()
                .append("我的树根\n").setForegroundColor(highLightColor)
                .append("“代表配婚姻稳定指数”").setForegroundColor(defaultColor)
                .create();
        tvRootDesc.setText(spannableStringBuilderRoot);
        SpannableStringBuilder spannableStringBuilderTrunk = new SpanUtils()
                .append("我的树干\n").setForegroundColor(highLightColor)
                .append("“代表配偶信息”").setForegroundColor(defaultColor)
                .create();
        tvTrunkDesc.setText(spannableStringBuilderTrunk);

        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("我的树枝\n").setForegroundColor(highLightColor)
                .append("“代表异性缘强弱”").setForegroundColor(defaultColor)
                .create();
        tvBranchDesc.setText(spannableStringBuilder);

        SpannableStringBuilder spannableStringBuilderLeft = new SpanUtils()
                .append("我的叶子\n").setForegroundColor(highLightColor)
                .append("“代表配偶影响信息”").setForegroundColor(defaultColor)
                .create();
        tvLeDesc.setText(spannableStringBuilderLeft);

        SpannableStringBuilder spannableStringBuilderRight = new SpanUtils()
                .append("我的果实\n").setForegroundColor(highLightColor)
                .append("“代表婚姻幸福指数”").setForegroundColor(defaultColor)
                .create();
        tvFruitDesc.setText(spannableStringBuilderRight);

        switch (guideIndex) {
            case 0:
                String audioRoot = bean.getRootAudio();
                String rootSubTitle = bean.getRootAudioSrt();
                showRoot(true);
                break;
            case 1:
                String audioTrunk = bean.getTrunkAudio();
                String trunkSubTitle = bean.getTrunkAudioSrt();
                showTrunk(true);
                break;
            case 2:
                String audioBranch = bean.getBranchAudio();
                String branchSubTitle = bean.getBranchAudioSrt();
                showBranch(true);
                break;
            case 3:
                String audioLeaf = bean.getLeafAudio();
                String leafSubTitle = bean.getLeafAudioSrt();
                showLeaf(true);
                break;
            case 4:
                String audioFruit = bean.getFruitAudio();
                String fruitSubTitle = bean.getFruitAudioSrt();
                showFruit(true);
                break;
        }
        // Steps 0 to 4 mark their slot in the status view and wait 5 seconds so the fade-in can be
        // seen before the panel appears; tv_skip and tv_last_see cancel this pending call.
        if (guideIndex != 5) {
            viewStatus.setForeSelected(guideIndex);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDescDialog();
                }
            }, 5000);
        } else {
            showDescDialog();
        }
    }

    @BindView(R.id.rl_guide_desc)
    RelativeLayout rlGuideDesc;
    @BindView(R.id.iv_root_z2)
    ImageView ivRootZ2;
    @BindView(R.id.iv_root_m2)
    ImageView ivRootM2;


    /**
     * 隐藏所有引导界面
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

    /**
     * Hides the five part captions so only the current step's caption is shown.
     */
    private void hideGuideDesc() {
        tvRootDesc.setVisibility(View.GONE);
        tvTrunkDesc.setVisibility(View.GONE);
        tvBranchDesc.setVisibility(View.GONE);
        tvLeDesc.setVisibility(View.GONE);
        tvFruitDesc.setVisibility(View.GONE);
    }

    /**
     * 显示树根
     */
    private void showRoot(boolean isAlpha) {
        if (bean == null) {
            return;
        }
        //主树根
        ivRootZ.setVisibility(View.VISIBLE);
        //大树根
        ivRootL.setVisibility(View.VISIBLE);
        //正树根
        ivRootM.setVisibility(View.VISIBLE);
        //小树根
        ivRootS.setVisibility(View.VISIBLE);
        //没有的树根半透明显示
        ivRootZ.setAlpha(bean.getRootMain() > 0 ? 1f : 0.3f);
        ivRootL.setAlpha(bean.getRootBig() > 0 ? 1f : 0.3f);
        ivRootM.setAlpha(bean.getRootNormal() > 0 ? 1f : 0.3f);
        ivRootS.setAlpha(bean.getRootSmall() > 0 ? 1f : 0.3f);
        rlRoot.setVisibility(View.VISIBLE);
        tvRootDesc.setVisibility(View.VISIBLE);
        if (isAlpha) {
            alpha(ivRootZ);
            alpha(ivRootL);
            alpha(ivRootM);
            alpha(ivRootS);
            alphaDesc(tvRootDesc);
        }
    }

    /**
     * Fade-in used on tree images during the tour.
     */
    private void alpha(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_alpha));
    }

    /**
     * Separate fade-in used on the part captions.
     */
    private void alphaDesc(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_tree_alpha));
    }

    /**
     * The trunk figure shows the opposite sex of the profile: a "男" profile gets the girl drawable
     * and any other non-empty sex gets the male one. If the profile cannot be parsed, the image is
     * left as it is.
     */
    private void showTrunk(boolean isAlpha) {
        if (bean == null) {
            return;
        }
        EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
        if (eightWordBean != null) {
            if (!StringUtils.isEmpty(eightWordBean.getSex())) {
                ivSaint.setImageDrawable(ContextCompat.getDrawable(this, "男".equals(eightWordBean.getSex()) ?
                        R.mipmap.icon_tree_saint_girl : R.mipmap.tree_saint_male));
            }
        }
        rlTrunk.setVisibility(View.VISIBLE);
        tvTrunkDesc.setVisibility(View.VISIBLE);
        if (isAlpha) {
            alpha(rlTrunk);
            alphaDesc(tvTrunkDesc);
        }
    }

    /**
     * Applies one drawable per branch position. The i-th entry of bean.getBranch() is looked up
     * first by position and then by its key in Constants.branch_maps, and the result goes to the
     * i-th of the seven branch images. The bean is therefore expected to hold at most seven
     * entries, and a key with no mapping leaves that image unchanged.
     */
    private void showBranch(boolean isAlpha) {
        ArrayList<ImageView> list = new ArrayList<ImageView>() {{
            add(ivBranchA);
            add(ivBranchB);
            add(ivBranchC);
            add(ivBranchD);
            add(ivBranchE);
            add(ivBranchF);
            add(ivBranchG);
        }};
        if (bean == null) {
            return;
        }
        for (int i = 0; i < bean.getBranch().size(); i++) {
            String key = bean.getBranch().get(i);
            if (Constants.branch_maps.containsKey(i)) {
                if (Constants.branch_maps.get(i).containsKey(key)) {
                    Integer drawable = Constants.branch_maps.get(i).get(key);
                    list.get(i).setImageDrawable(ContextCompat.getDrawable(this, drawable));
                }
            }
        }
        rlBranch.setVisibility(View.VISIBLE);
        tvBranchDesc.setVisibility(View.VISIBLE);
        if (isAlpha) {
            for (ImageView imageView : list) {
                alpha(imageView);
            }
            alphaDesc(tvBranchDesc);
        }
    }

    /**
     * 显示树叶
     */
    private void showLeaf(boolean isAlpha) {
        //逐个显示展示动画
        ArrayList<ImageView> list = new ArrayList<ImageView>() {{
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
        }};
        if (bean == null) {
            return;
        }
        for (ImageView imageView : list) {
            imageView.setVisibility(View.GONE);
            if (Constants.leaf_type_icon_maps.containsKey(bean.getLeafType())) {
                Integer leaflIcon = Constants.leaf_type_icon_maps.get(bean.getLeafType());
                if (leaflIcon != null) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, leaflIcon));
                }
            }
        }
        int leafNum = bean.getLeafNum();
        //叶子越多显示的组越多，依次向下累加
        switch (leafNum) {
            case 40:
                ivLeafA3.setVisibility(View.VISIBLE);
                ivLeafD4.setVisibility(View.VISIBLE);
                ivLeafF2.setVisibility(View.VISIBLE);
                ivLeafF5.setVisibility(View.VISIBLE);
                ivLeafG4.setVisibility(View.VISIBLE);
                if (isAlpha) {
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
                if (isAlpha) {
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
                if (isAlpha) {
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
                if (isAlpha) {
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
                if (isAlpha) {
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
                if (isAlpha) {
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
                if (isAlpha) {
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
                if (isAlpha) {
                    alpha(ivLeafA2);
                    alpha(ivLeafC3);
                    alpha(ivLeafD5);
                    alpha(ivLeafD8);
                    alpha(ivLeafG2);
                }
            default:
        }
        rlLeaf.setVisibility(View.VISIBLE);
        tvLeDesc.setVisibility(View.VISIBLE);
        if (isAlpha) {
            alphaDesc(tvLeDesc);
        }
    }

    /**
     * 显示果实
     */
    private void showFruit(boolean isAlpha) {
        if (bean == null) {
            return;
        }
        if (!StringUtils.isEmpty(bean.getFruit())) {
            if (Constants.fruit_maps.containsKey(bean.getFruit())) {
                ivFruit.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
            }
        }
        tvFruitDesc.setVisibility(View.VISIBLE);
        if (isAlpha) {
            ivFruit.setVisibility(View.VISIBLE);
            alpha(ivFruit);
            alphaDesc(tvFruitDesc);
        }
    }

    @BindView(R.id.view_status) StatusView viewStatus;


    /**
     * Fills the description panel for guideIndex: title, meaning line, image or root diagram,
     * status or progress, text, audio URL and a "next" label numbered n/6. It then swaps in the
     * right panel, re-enables the voice button and, when this step's subtitle file exists, loads
     * it and starts the audio.
     */
    private void showDescDialog() {
        if (bean == null) {
            return;
        }
        int highLightColor = Color.parseColor("#C74A31");
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        tvGuideCount.setVisibility(View.VISIBLE);
        viewStatus.setVisibility(View.VISIBLE);
        switch (guideIndex) {
            case 0:
                tvGuideTitle.setText("我的树根");
                tvGuideCount.setVisibility(View.GONE);
                tvGuideMeans.setText("代表婚姻稳定指数");
                //进度条
                viewStatus.setProgressDate(Constants.status_root, bean.getStableIndex() / 100f);
                //主树根
                ivRootZ2.setVisibility(View.VISIBLE);
                //大树根
                ivRootL2.setVisibility(View.VISIBLE);
                //正树根
                ivRootM2.setVisibility(View.VISIBLE);
                //小树根
                ivRootS2.setVisibility(View.VISIBLE);
                //没有的树根半透明显示
                ivRootZ2.setAlpha(bean.getRootMain() > 0 ? 1f : 0.3f);
                ivRootL2.setAlpha(bean.getRootBig() > 0 ? 1f : 0.3f);
                ivRootM2.setAlpha(bean.getRootNormal() > 0 ? 1f : 0.3f);
                ivRootS2.setAlpha(bean.getRootSmall() > 0 ? 1f : 0.3f);
                //文字介绍
                tvGuideDesc.setText(bean.getRootMainText());
                url = bean.getRootAudio();
                builder = new SpanUtils()
                        .append("下一步 查看树干(")
                        .append("1").setForegroundColor(highLightColor)
                        .append("/6)").create();
                tvSee.setText(builder);
                break;
            case 1:
                tvGuideTitle.setText("我的树干");
                tvGuideCount.setVisibility(View.GONE);
                viewStatus.setVisibility(View.GONE);
                tvGuideMeans.setText("代表配偶信息");
                // As in showTrunk, the trunk image shows the opposite sex of the profile.
                EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                if (eightWordBean != null) {
                    if (!StringUtils.isEmpty(eightWordBean.getSex())) {
                        ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, "男".equals(eightWordBean.getSex()) ?
                                R.mipmap.tree_trunk_girl2 : R.mipmap.tree_trunk_male2));
                    }
                }
                tvGuideDesc.setText(bean.getTrunkText());
                url = bean.getTrunkAudio();
                builder = new SpanUtils()
                        .append("下一步 查看树枝(")
                        .append("2").setForegroundColor(highLightColor)
                        .append("/6)").create();
                tvSee.setText(builder);
                break;
            case 2:
                tvGuideTitle.setText("我的树枝");
                tvGuideCount.setText(String.format("树枝（%d根）", branchCount));
                tvGuideMeans.setText("代表异性缘强弱");
                ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tree_popup_branches));
                tvGuideDesc.setText(bean.getBranchText());
                url = bean.getBranchAudio();
                viewStatus.setProgressDate(Constants.status_branch, branchCount / 7f);
                builder = new SpanUtils()
                        .append("下一步 查看叶子(")
                        .append("3").setForegroundColor(highLightColor)
                        .append("/6)").create();
                tvSee.setText(builder);
                break;
            case 3:
                tvGuideTitle.setText("我的叶子");
                // The leaf type is used directly as an index into the status labels, so it must
                // lie within that array.
                String leafStatusStr = Constants.status_leaf_str[bean.getLeafType()];
                tvGuideCount.setText(String.format(leafStatusStr + "（%d片）", bean.getLeafNum()));
                tvGuideMeans.setText("代表配偶影响信息");
                tvGuideDesc.setText(bean.getLeafText());
                //设置叶子图标
                if (Constants.leaf_status_maps.containsKey(bean.getLeafType())) {
                    Integer status = Constants.leaf_status_maps.get(bean.getLeafType());
                    if (Constants.leaf_status_icon_maps.containsKey(status)) {
                        ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, Constants.leaf_status_icon_maps.get(status)));
                    }
                    //状态设置
                    viewStatus.setSelectDate(Constants.status_leaf, Constants.leaf_status_maps.get(bean.getLeafType()));
                }
                url = bean.getLeafAudio();
                builder = new SpanUtils()
                        .append("下一步 查看果实(")
                        .append("4").setForegroundColor(highLightColor)
                        .append("/6)").create();
                tvSee.setText(builder);
                break;
            case 4:
                tvGuideTitle.setText("我的果实");
                tvGuideCount.setText(String.format("果实 （%s）",
                        Constants.fruit_str_maps.get(bean.getFruit())));
                tvGuideMeans.setText("代表婚姻幸福指数");
                if (Constants.fruit_maps.containsKey(bean.getFruit())) {
                    ivGuideImage.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
                }
                tvGuideDesc.setText(bean.getFruitText());
                //状态设置
                if (Constants.fruit_status_maps.containsKey(bean.getFruit())) {
                    viewStatus.setSelectDate(Constants.status_fruit, Constants.fruit_status_maps.get(bean.getFruit()));
                }
                builder = new SpanUtils()
                        .append("查看其他婚姻信息(")
                        .append("5").setForegroundColor(highLightColor)
                        .append("/6)").create();
                tvSee.setText(builder);
                url = bean.getFruitAudio();
                break;
        }
        //树根步骤显示根部图示，其他步骤显示图片
        if (guideIndex == 0) {
            ivGuideImage.setVisibility(View.GONE);
            rlGuideRoot.setVisibility(View.VISIBLE);
        } else {
            ivGuideImage.setVisibility(View.VISIBLE);
            rlGuideRoot.setVisibility(View.GONE);
        }
        // Step 5 replaces the step panel with the closing panel and hides the old-man voice
        // control.
        if (guideIndex != 5) {
            rlGuideDesc.setVisibility(View.GONE);
            rlGuide.setVisibility(View.VISIBLE);
        } else {
            rlGuideDesc.setVisibility(View.GONE);
            rlOldMan.setVisibility(View.GONE);
            rlLastGuide.setVisibility(View.VISIBLE);
        }
        rlOldMan.setEnabled(true);
        //设置显示页面字幕
        if (srtFile.containsKey(guideIndex)) {
            SubtitlesDataCoding.readFile(srtFile.get(guideIndex));
            list = SubtitlesDataCoding.getSubtitles();
            tvGuideDesc.setData(list);
            //播放音频文件
            playAudio(url);
        }
    }

    private void finishOneAction() {
        guideIndex++;
    }

    /**
     * One dispatcher for every tap on the screen. Element taps read bean without a null check, so
     * they assume a load has already succeeded, which holds once the hotspots are visible.
     */
    @OnClick({R.id.iv_back, R.id.iv_guide_back, R.id.iv_last_guide_back, R.id.iv_click_branch,
            R.id.iv_click_flower_cfh, R.id.iv_click_flower_czh, R.id.iv_click_flower_dth,
            R.id.iv_click_flower_qgh, R.id.iv_click_flower_sh, R.id.iv_click_flower_xth,
            R.id.iv_click_fruit, R.id.iv_click_knife, R.id.iv_click_root, R.id.iv_click_stone,
            R.id.iv_click_trunk, R.id.iv_click_worm, R.id.iv_god, R.id.iv_guide_help,
            R.id.iv_last_guide_help, R.id.iv_question, R.id.iv_leaf_a6, R.id.iv_leaf_d8,
            R.id.iv_lock_total, R.id.iv_share, R.id.iv_to_big_luck, R.id.ll_count,
            R.id.ll_eight_word_root, R.id.rl_female, R.id.rl_main, R.id.rl_male, R.id.rl_old_man,
            R.id.tv_birth, R.id.tv_confirm, R.id.tv_skip, R.id.tv_last_see, R.id.tv_see
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_old_man:
                // Muting stops the dots animation and pauses playback. Unmuting resumes from the
                // paused position when there is one, otherwise replays the step URL from the
                // start, then restarts the dots.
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
                    if (MediaPlayerHelper.getInstance().getMediaPlayer().getCurrentPosition() > 0) {
                        MediaPlayerHelper.getInstance().start();
                    } else {
                        playAudio(url);
                    }
                    showVoiceLoading();
                    llVoice.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_leaf_d8:
                // The leaf hotspot reuses the leaf status lookup from the tour and attaches the
                // leaf image and word ads; 4 is the help page used for leaves.
                String statusStr = Constants.status_leaf_str[bean.getLeafType()];
                AdBodyBean leafImageAdBean = Constants.getAdBodyItem("TreeElementLeafImgAd", bean.getAdvertisementList());
                AdBodyBean leafWordAdBean = Constants.getAdBodyItem("TreeElementLeafWrodAd", bean.getAdvertisementList());
                showElementDialog("叶子", bean.getLeafText(), true, Constants.leaf_status_maps.get(bean.getLeafType()), Constants.status_leaf
                        , false, 0f, String.format(statusStr + "（%s片）", bean.getLeafNum() + ""), 4, leafImageAdBean, leafWordAdBean);
                break;
            case R.id.iv_leaf_a6:
                MobclickAgent.onEvent(this, "hys_407_15");
                // When the hotspots are shown, this opens the useful-element dialog, whose confirm
                // leads to the unlock dialog with isJingNang true; otherwise the first tap only
                // reveals the hotspots.
                if (isClicked) {
                    new TreeUsefulDialog(this)
                            .setData(isUnLock, bean)
                            .setGreen(true)
                            .setDialogCallback(
                                    new TreeUsefulDialog.DialogCallBack() {
                                        @Override
                                        public void onSure() {
                                            MobclickAgent.onEvent(GreenCongenitalTreeActivity.this, "hys_407_16");
                                            showUnlockDialog(true);
                                        }
                                    }
                            ).build().show();
                } else {
                    clickAction();
                }
                break;
            // Unlocking requires a login; a user who is not logged in is sent to the login screen
            // instead.
            case R.id.iv_lock_total:
                if (UserUtils.isLanded(this)) {
                    showUnlockDialog(false);
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;
            case R.id.ll_eight_word_root:
                showTopBirthDialog();
                break;
            case R.id.rl_female:
                ivFemale.setVisibility(View.VISIBLE);
                ivMale.setVisibility(View.GONE);
                break;
            case R.id.rl_male:
                ivMale.setVisibility(View.VISIBLE);
                ivFemale.setVisibility(View.GONE);
                break;
            case R.id.iv_question:
            case R.id.iv_last_guide_help:
                TreeDescActivity.start(this, 0, true);
                break;
            case R.id.tv_birth:
                showBirthDialog();
                break;
            case R.id.tv_confirm:
                String name = etName.getText().toString();
                // The gender is whichever check mark is visible; if neither is visible, it counts
                // as "女".
                String gender = ivMale.getVisibility() == View.VISIBLE ? "男" : "女";
                Object calData = tvBirth.getTag();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showLong("请输入姓名");
                    return;
                }
                if (calData == null) {
                    ToastUtils.showLong("请输入生辰");
                    return;
                }
                // The user string becomes name|gender followed by the birth tag that the calendar
                // dialog stored on tvBirth.
                userString = name + "|" + gender + "|" +
                        tvBirth.getTag().toString();
                // The new profile is stored, its saved manual value reloaded, the header updated
                // and the data fetched without showLoading, so the tour can run for the new
                // profile.
                UserUtils.putUserInfo(this, userString);
                //拿到本地存储的手动大运
                newShouDong = new XiYongManage(this).queryShouDong(userString);
                tvBirthTop.setText(Constants.userStringToTextString(userString));
                getData(false);
                rlEight_word.setVisibility(View.GONE);
                break;
            // There is no break, so a skip logs its own event, then also logs the closing-panel
            // event and ends the tour the same way; removing the handler callbacks cancels a
            // pending 5-second panel.
            case R.id.tv_skip:
                MobclickAgent.onEvent(this, "hys_407_12");
                //跳过同样结束引导
            case R.id.tv_last_see:
                MobclickAgent.onEvent(this, "hys_407_13");
                handler.removeCallbacksAndMessages(null);
                afterGuide();
                break;
            case R.id.iv_guide_back:
            case R.id.iv_last_guide_back:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_guide_help:
                // Steps 0 to 4 map to help pages 1 to 5, the same numbers the element dialogs pass
                // for root, trunk, branch, leaf and fruit.
                TreeDescActivity.start(this, guideIndex + 1, true);
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(this, "hys_407_22");
                //开始分享
                if (bean != null && !StringUtils.isEmpty(bean.getShareTitle()) && !StringUtils.isEmpty(bean.getShareDescn())
                        && !StringUtils.isEmpty(bean.getShareUrl())) {
                    //分享
                    new ShareUtils(this).showShareDialog(
                            bean.getShareTitle(),
                            bean.getShareDescn(),
                            bean.getShareUrl());
                }
                break;
            // The current audio is released before advancing so the next step starts fresh; the
            // voice button stays disabled until showDescDialog enables it again.
            case R.id.tv_see:
                MediaPlayerHelper.getInstance().stop();
                MediaPlayerHelper.getInstance().release();
                finishOneAction();
                startGuide();
                rlOldMan.setEnabled(false);
                break;
            // The six flower cases share one form: a count label, the flower text, no status or
            // progress, and help page 6.
            case R.id.iv_click_flower_xth:
                countStr = String.format("小桃花(%d朵)", bean.getFlowerXiaoTao());
                showElementDialog("小桃花", bean.getFlowerXiaoTaoText(),
                        false, 0, null,
                        false, 0f, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_dth:
                countStr = String.format("大桃花(%d朵)", bean.getFlowerDaTao());
                showElementDialog("大桃花", bean.getFlowerDaTaoText(),
                        false, 0, null,
                        false, 0f, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_sh:
                countStr = String.format("水花(%d朵)", bean.getFlowerShui());
                showElementDialog("水花", bean.getFlowerShuiText(),
                        false, 0, null,
                        false, 0f, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_qgh:
                countStr = String.format("权贵花(%d朵)", bean.getFlowerPower());
                showElementDialog("权贵花", bean.getFlowerPowerText(),
                        false, 0, null,
                        false, 0f, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_czh:
                countStr = String.format("才智花(%d朵)", bean.getFlowerCaiZhi());
                showElementDialog("才智花", bean.getFlowerCaiZhiText(),
                        false, 0, null,
                        false, 0f, countStr, 6, null, null);
                break;
            case R.id.iv_click_flower_cfh:
                countStr = String.format("财富花(%d朵)", bean.getFlowerFortune());
                showElementDialog("财富花", bean.getFlowerFortuneText(),
                        false, 0, null,
                        false, 0f, countStr, 6, null, null);
                break;
            case R.id.iv_click_fruit:
                // The status row is shown only when the fruit key has a mapped status; an unknown
                // fruit shows an empty name inside "果实（）".
                String fruitCountStr = Constants.fruit_str_maps.containsKey(bean.getFruit()) ?
                        Constants.fruit_str_maps.get(bean.getFruit()) : "";
                Integer fruitStatus = Constants.fruit_status_maps.get(bean.getFruit());
                showElementDialog("果实", bean.getFruitText(),
                        fruitStatus != null, fruitStatus != null ? fruitStatus : 0, Constants.status_fruit,
                        false, 0f, String.format("果实（%s）", "" + fruitCountStr), 5, null, null);
                break;
            case R.id.iv_click_knife:
                AdBodyBean knifeImageAdBean = Constants.getAdBodyItem("TreeElementKnifeImgAd", bean.getAdvertisementList());
                AdBodyBean knifeWordAdBean = Constants.getAdBodyItem("TreeElementKnifeWrodAd", bean.getAdvertisementList());
                showElementDialog("刀子", bean.getKnifeText(),
                        false, 0, null,
                        false, 0f, String.format("刀子（%s把）", "" + bean.getKnife()), 8, knifeImageAdBean, knifeWordAdBean);
                break;
            case R.id.iv_click_branch:
                countStr = String.format("树枝(%d根)", branchCount);
                // The branch dialog shows the same branchCount/7 progress as the tour.
                showElementDialog("树枝", bean.getBranchText(), false, 0, Constants.status_branch,
                        true, branchCount / 7f, countStr, 3, null, null);
                break;
            case R.id.iv_click_trunk:
                showElementDialog("树干", bean.getTrunkText(), false, 0, null,
                        false, 0f, null, 2, null, null);
                break;
            case R.id.iv_click_root:
                // The root dialog shows the stability percentage as progress; the text comes from
                // the big-root text.
                showElementDialog("树根", bean.getRootBigText(), false, 0, Constants.status_root,
                        true, bean.getStableIndex() / 100f, null, 1, null, null);
                break;
            case R.id.iv_click_stone:
                //石头
                AdBodyBean commonReaderBean = Constants.getAdBodyItem("TreeElementSpecialWrodAd", bean.getAdvertisementList());
                showElementDialog("石头", bean.getSpecialText(), false, 0, null,
                        false, 0f, null, 0, null, commonReaderBean);
                break;
            case R.id.iv_click_worm:
                //虫子条数
                String knifeString = ((bean.getBugBig() == 0) && (bean.getBugSmall() == 0)) ? "虫子(0条)" : "";
                //小和大都>0
                knifeString = ((bean.getBugBig() > 0) && (bean.getBugSmall() > 0)) ? String.format("大虫（%s条）" + "+小虫子（%s条）", "" + bean.getBugBig(), "" + bean.getBugSmall()) : knifeString;
                //只有大虫子
                knifeString = (bean.getBugBig() > 0 && (bean.getBugSmall() == 0)) ? String.format("大虫（%s条)", "" + bean.getBugBig()) : knifeString;
                //只有小虫子
                knifeString = (bean.getBugSmall() > 0 && (bean.getBugBig() == 0)) ? String.format("小虫子（%s条)", "" + bean.getBugSmall()) : knifeString;
                //虫子图文广告
                AdBodyBean bugImageAdBean = Constants.getAdBodyItem("TreeElementBugImgAd", bean.getAdvertisementList());
                AdBodyBean bugWordAdBean = Constants.getAdBodyItem("TreeElementBugWrodAd", bean.getAdvertisementList());
                showElementDialog("虫子", StringUtils.isEmpty(bean.getBugBigText()) ?
                                bean.getBugSmallText() : bean.getBugBigText(), false, 0,
                        null, false, 0f, knifeString, 7, bugImageAdBean, bugWordAdBean);
                break;
            case R.id.rl_main:
                clickAction();
                break;
            case R.id.iv_to_big_luck:
                //跳转大运页面
                BigTreeActivity.start(this, bean.getOrderId() + "", null, false, true);
                finish();
                break;
            case R.id.ll_count:
                //指数转换为星级
                int[] data = new int[]{bean.getHappyIndex() / 20, bean.getCharmIndex() / 20,
                        bean.getStableIndex() / 20, bean.getWomanToManIndex() / 20};
                String sex;
                EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                sex = eightWordBean != null ? eightWordBean.getSex() : "男";
                if ("男".equals(sex)) {
                    data[3] = bean.getManToWomanIndex() / 20;
                } else {
                    data[3] = bean.getWomanToManIndex() / 20;
                }
                String descGoodStr = bean.getGoodInfoClean();
                String descBadStr = bean.getBadInfoClean();
                ArrayList<TreeTotalDescDialog.ContentBean> descDatas = new ArrayList<>();
                // good line
                addDescDialogData(descGoodStr, descDatas);
                // bad line
                addDescDialogData(descBadStr, descDatas);
                new TreeTotalDescDialog(this)
                        .setStartCount(data)
                        .setData(descDatas, bean, mAdapter.getCurrentPosition())
                        .setSex(sex)
                        .build()
                        .show();
                break;
            case R.id.iv_god:
                showXiYongDialog();
                break;
        }
    }

    /**
     * Parses "key:text" pairs separated by ";" into dialog rows. For example, "leaf2:A;knife:B"
     * gives a row whose leaf-status icon comes from leaf type 2 with the leaf ad, then a row with
     * the knife icon and knife ad. Pairs without text after ":" are skipped, and text after a
     * second ":" is dropped. A leaf key with a non-numeric suffix throws; the catch keeps the rows
     * already added and drops the rest.
     */
    private void addDescDialogData(String descStr, ArrayList<TreeTotalDescDialog.ContentBean> descDatas) {
        if (StringUtils.isEmpty(descStr)) {
            return;
        }
        try {
            String[] split = descStr.split(";");
            if (split == null || split.length <= 0) {
                return;
            }
            for (String s : split) {
                String[] iconText = s.split(":");
                if (iconText != null && iconText.length > 1) {
                    // add data
                    TreeTotalDescDialog.ContentBean contentBean = new TreeTotalDescDialog.ContentBean();
                    contentBean.setContent(iconText[1]);
                    if (iconText[0].contains("leaf")) {
                        String iconsLeaf = iconText[0].replace("leaf", "");
                        Integer in = Constants.leaf_status_maps.get(Integer.valueOf(iconsLeaf));
                        contentBean.setIcon(Constants.leaf_status_icon_maps.get(in));
                        contentBean.setAdBean(Constants.getAdBodyItem("TreeAssistLeafImgAd", bean.getAdvertisementList()));
                    } else {
                        //图标
                        if (Constants.tree_total_desc_icon_maps.containsKey(iconText[0])) {
                            contentBean.setIcon(Constants.tree_total_desc_icon_maps.get(iconText[0]));
                        }
                        //刀子
                        if ("knife".equals(iconText[0])) {
                            contentBean.setAdBean(Constants.getAdBodyItem("TreeAssistKnifeImgAd", bean.getAdvertisementList()));
                        }
                        //虫子
                        if ("bug".equals(iconText[0])) {
                            contentBean.setAdBean(Constants.getAdBodyItem("TreeAssistBugImgAd", bean.getAdvertisementList()));
                        }
                    }
                    //添加进数据源
                    descDatas.add(contentBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the hotspot layer. Revealing it shows the branch, trunk and root targets, shows the
     * stone only for special trees, puts the highlight background on each hotspot, and shows each
     * flower, worm or knife only when its count is above zero. Hiding it removes the highlights
     * and the fixed targets.
     */
    private void clickAction() {
        if (bean == null) {
            return;
        }
        // The list is built once on first use and reused on every later toggle.
        if (clickIvs == null || clickIvs.size() == 0) {
            //初始化可点击元素列表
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
            int flowerDth = bean.getFlowerDaTao();
            int flowerCzh = bean.getFlowerCaiZhi();
            int flowerCfh = bean.getFlowerFortune();
            int flowerQgh = bean.getFlowerPower();
            int flowerXth = bean.getFlowerXiaoTao();
            int flowerSh = bean.getFlowerShui();
            ivClickFlowerDth.setVisibility(flowerDth > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCzh.setVisibility(flowerCzh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCfh.setVisibility(flowerCfh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerQgh.setVisibility(flowerQgh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerXth.setVisibility(flowerXth > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerSh.setVisibility(flowerSh > 0 ? View.VISIBLE : View.GONE);
            //虫子条数
            int knifeCount = bean.getBugBig() + bean.getBugSmall();
            int knifeNum = bean.getKnife();
            ivClickWorm.setVisibility(knifeCount > 0 ? View.VISIBLE : View.GONE);
            ivClickKnife.setVisibility(knifeNum > 0 ? View.VISIBLE : View.GONE);
            ivClickPocket.setVisibility(View.VISIBLE);
        }
        isClicked = !isClicked;
    }

    /**
     * 引导后执行的事体
     */
    private void afterGuide() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().release();
        rlLock.setVisibility(isUnLock ? View.GONE : View.VISIBLE);
        ivToBigLuck.setVisibility(isUnLock ? View.VISIBLE : View.GONE);
        clickAction();
        ivQuestion.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivQuestion.setVisibility(View.VISIBLE);
        hideAll();
        //显示所有元素
        showRoot(false);
        showTrunk(false);
        showBranch(false);
        showLeaf(false);
        showFruit(false);
        translateCloud();
        //才智花数量
        int flowerCaiZhi = bean.getFlowerCaiZhi();
        // Counts of 2 and 3 each show one extra talent-flower image; any other count shows
        // neither.
        if (flowerCaiZhi == 2) {
            ivClickFlowerCzh2.setVisibility(View.VISIBLE);
            ivClickFlowerCzh3.setVisibility(View.GONE);
        } else if (flowerCaiZhi == 3) {
            ivClickFlowerCzh3.setVisibility(View.VISIBLE);
            ivClickFlowerCzh2.setVisibility(View.GONE);
        } else {
            ivClickFlowerCzh2.setVisibility(View.GONE);
            ivClickFlowerCzh3.setVisibility(View.GONE);
        }
        //是否有石头
        ivRootStone.setVisibility(bean.isSpecial() ? View.VISIBLE : View.GONE);
        rlMain.setEnabled(true);
        rlLastGuide.setVisibility(View.GONE);
        rlGuide.setVisibility(View.GONE);
        llEightWordRoot.setVisibility(View.VISIBLE);
        ivLeafA6.setVisibility(View.VISIBLE);
        rlClick.setVisibility(View.VISIBLE);
        //隐藏果实动画
        ivFruit.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        rlOldMan.setVisibility(View.GONE);
        llCount.setVisibility(View.VISIBLE);
        rtvBranch.setPianyilian(0);
        rtvLeaf.setPianyilian(0);
        rtvKnife.setPianyilian(0);
        rtvWorm.setPianyilian(0);
        rtvBranch.start();
        rtvLeaf.start();
        rtvKnife.start();
        rtvWorm.start();
        rlMain.setVisibility(View.VISIBLE);
        // The unlock dialog requested at launch opens only once.
        if (needLock) {
            showUnlockDialog(false);
            needLock = false;
        }
        setLayout();
    }

    /**
     * Opens the date picker seeded with the current birth tag or, failing that, the cached
     * lock-screen profile. The tag is prefixed with "男|domain|" so its fields line up with the
     * full profile layout of name, sex, calendar, year, month, day and hour; on that path the sex
     * is therefore always "男". When neither source exists, no dialog opens.
     */
    private void showBirthDialog() {
        ShowCalendarDialog showCalendarDialog = new ShowCalendarDialog();
        String sex = "男";
        String[] tempArr = null;
        String birthString = "";
        if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
            birthString = "男|domain|" + tvBirth.getTag().toString();
            tempArr = birthString.split("\\|");
        } else {
            //访问锁定界面缓存内容
            String str = SPUtil.getLockUserStr();
            if (!StringUtils.isEmpty(str)) {
                tempArr = str.split("\\|");
            }
        }
        if (tempArr != null) {
            sex = tempArr[1];
            UsingBean usingBean = new UsingBean();
            usingBean.setCal(tempArr[2]);
            usingBean.setSex(sex);
            usingBean.setYear(Integer.parseInt(tempArr[3]));
            usingBean.setMonth(Integer.parseInt(tempArr[4]));
            usingBean.setDay(Integer.parseInt(tempArr[5]));
            usingBean.setHour(Integer.parseInt(tempArr[6]));
            showCalendarDialog.initView(this, tvBirth, usingBean, false);
        }
    }

    /**
     * 点击顶部八字区域显示生辰
     */
    private void showTopBirthDialog() {
        Intent intent = new Intent(this, Input.class);
        intent.putExtra("activity", 0);
        intent.putExtra("from", "先天数");
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.activity_return_down_anim, 0);
    }


    /**
     * 年份
     */

    @BindView(R.id.tv_year_title)
    TextView tvYearTitle;

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new TreeYearAdapter(R.layout.item_tree_year, null, true);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setNestedScrollingEnabled(false); // 禁止 RecyclerView 滑动冲突
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.isLanded(GreenCongenitalTreeActivity.this)) {
                    showUnlockDialog(false);
                } else {
                    QuickLoginRegActivity.start(GreenCongenitalTreeActivity.this, false);
                }
            }
        });
    }

    /**
     * Opens the element detail dialog only when the hotspots are revealed; otherwise the tap just
     * reveals them, matching the two-tap flow of iv_leaf_a6.
     */
    private void showElementDialog(String title, String desc, boolean needStatus, int status,
                                   String[] statusStr, boolean hasProgress, float progress, String countStr, int showIndex,
                                   AdBodyBean imageAdBean, AdBodyBean commonReaderBean) {
        //需要展开之后才可以展示
        if (isClicked) {
            TreeElementDialog build = new TreeElementDialog(this)
                    .setType(title)
                    .setDesc(desc)
                    .setStatus(needStatus)
                    .setStatusStr(statusStr)
                    .setProgress(hasProgress)
                    .setCountStr(countStr)
                    .setStatusSelected(status)
                    .setProgress(progress)
                    .setHelpIndex(showIndex)
                    .setImgAdBean(imageAdBean)
                    .setWordAdBean(commonReaderBean)
                    .setBean(bean)
                    .setGreen(true)
                    .build();
            build.setDialogCallback(new TreeElementDialog.DialogCallBack() {
                @Override
                public void onSure() {
                }
            });
            build.show();
        } else {
            clickAction();
        }
    }

    /**
     * 显示八个大运是否解锁的展示图
     */
    private void showUnlockDialog(boolean isJingNang) {
        MobclickAgent.onEvent(this, "hys_407_19");
        List<DayunListBean> list = bean.getDayunList();
        if (list == null || list.size() != 8) {
            return;
        }
        //数据资源
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIconId(Constants.icons_tree_unlock_1[i]);
        }
        //浅绿色的弹窗
        new TreeUnlockDialog(this)
                .setData(list)
                .setGreen(true)
                .setDialogCallback(new TreeUnlockDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        if (isJingNang) {
                            MobclickAgent.onEvent(GreenCongenitalTreeActivity.this, "hys_407_17");
                        }
                        MobclickAgent.onEvent(GreenCongenitalTreeActivity.this, "hys_407_20");
                        //根据起运状态进行判断
                        if (bean.getInLuck() == 1) {
                            int yearIndex = getYearIndex();
                            if (yearIndex > 0) {
                                if (UserUtils.isLanded(GreenCongenitalTreeActivity.this)) {
                                    MobclickAgent.onEvent(GreenCongenitalTreeActivity.this, "hys_407_18");
                                    TreePaymentActivity.start(GreenCongenitalTreeActivity.this);
                                } else {
                                    QuickLoginRegActivity.start(GreenCongenitalTreeActivity.this, false);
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
     * After the user picks a new manual value, it is stored in newShouDong and the data is
     * refetched with showLoading, so the tree redraws without replaying the tour.
     */
    private void showXiYongDialog() {
        if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) return;
        new GreenXiYongDialog(this)
                .setData(ShouDong, XiYongString, userString, defaultXiYongString)
                .setDialogCallback(new GreenXiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String shouDong) {
                        newShouDong = shouDong;
                        //重新获取数据
                        getData(true);
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(payNo)) {
            //金宝报告开始
            BigTreeActivity.start(this, payNo, null, true, false);
            payNo = null;
            finish();
        }
    }

    /**
     * 支付成功页面展示
     */
    String payNo = null;

    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.getTag()) {
            case 7:
                payNo = message.getMessage();
                // 重新请求数据
                getData(true);
                break;
            case 6:
                if (StringUtils.isEmpty(message.getMessage())) return;
                userString = message.getMessage();
                newShouDong = new XiYongManage(this).queryShouDong(userString);
                tvBirthTop.setText(Constants.userStringToTextString(userString));
                getData(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().release();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().release();
        handler.removeCallbacksAndMessages(null);
        //声音动画显示清理
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * 得到当前年份所在的大运下标，不在任何大运范围内返回-1
     */
    private int getYearIndex() {
        int result = -1;
        if (bean == null || bean.getDayunList() == null || bean.getDayunList().size() <= 0) {
            return result;
        }
        for (int i = 0; i < bean.getDayunList().size(); i++) {
            DayunListBean dayunListBean = bean.getDayunList().get(i);
            if (dayunListBean == null) {
                continue;
            }
            //开始到结束年份
            String yearPeriod = dayunListBean.getYearGroup();
            if (StringUtils.isEmpty(yearPeriod)) {
                continue;
            }
            String[] startEndArray = yearPeriod.split("-");
            if (startEndArray.length != 2 || startEndArray[0].length() <= 4 || startEndArray[1].length() <= 4) {
                continue;
            }
            //开始结束的年份
            String startYear = startEndArray[0].substring(0, 4);
            String endYear = startEndArray[1].substring(0, 4);
            Calendar calendar = Calendar.getInstance();
            //当前年份
            int currentYear = calendar.get(Calendar.YEAR);
            if (currentYear < Integer.valueOf(startYear) || currentYear > Integer.valueOf(endYear)) {
                continue;
            }
            result = i;
        }
        return result;
    }
}
