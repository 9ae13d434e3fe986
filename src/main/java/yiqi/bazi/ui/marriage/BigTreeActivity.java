/*
 * Shows one user's marriage tree for a single luck period and lets the user inspect each part of
 * it. getData posts the order number, the selected period index and the user string to
 * "/DaYunTree202203". It decodes the reply into bean, and setData then redraws roots, trunk,
 * branches, leaves, flowers, fruit and the four counters from it. The horizontal period list
 * changes the index and fetches again. Element taps work in two steps, kept in isClicked: the
 * first tap turns on a highlight mode through clickAction, and later taps open TreeElementDialog
 * or the other dialogs. The shared fields bean, sb, branchCount and indexName are overwritten by
 * each load or tap.
 */
package yiqi.bazi.ui.marriage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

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
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.marriage.desc.TreeDescActivity;
import yiqi.bazi.widgets.RandomTextView;
import yiqi.bazi.widgets.XiYongDialog;
import yiqi.bazi.widgets.dialog.TreeDiffDialog;
import yiqi.bazi.widgets.dialog.TreeElementDialog;
import yiqi.bazi.widgets.dialog.TreeTotalDescDialog;
import yiqi.bazi.widgets.dialog.TreeUnlockDialog;
import yiqi.bazi.widgets.dialog.TreeUsefulDialog;
import yiqi.bazi.widgets.dialog.TreeYoungDialog;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Hooks into BaseActivity2 through setLayoutId, setPageName, initView and isBindEventBusHere.
 * Every view below is bound by ButterKnife, so none of them may be touched before initView runs.
 */
public class BigTreeActivity extends BaseActivity2 {
    /**
     * Last decoded server reply. It stays null until the first successful response, and the show
     * methods return early while it is null. Most click cases dereference it without a check.
     */
    PayBigLuckBean bean;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_saint)
    ImageView ivSaint;
    @BindView(R.id.iv_trunk)
    ImageView ivTrunk;
    @BindView(R.id.iv_root_z)
    ImageView ivRootZ;
    @BindView(R.id.iv_root_m)
    ImageView ivRootM;
    @BindView(R.id.iv_root_s)
    ImageView ivRootS;
    @BindView(R.id.iv_root_l)
    ImageView ivRootL;
    @BindView(R.id.iv_root_stone)
    ImageView ivRootStone;
    @BindView(R.id.iv_branch_a)
    ImageView ivBranchA;
    @BindView(R.id.iv_branch_b)
    ImageView ivBranchB;
    @BindView(R.id.iv_branch_e)
    ImageView ivBranchE;
    @BindView(R.id.iv_branch_f)
    ImageView ivBranchF;
    @BindView(R.id.iv_branch_g)
    ImageView ivBranchG;
    @BindView(R.id.iv_branch_h)
    ImageView ivBranchH;
    @BindView(R.id.iv_branch_i)
    ImageView ivBranchI;
    @BindView(R.id.iv_branch_j)
    ImageView ivBranchJ;
    @BindView(R.id.iv_branch_k)
    ImageView ivBranchK;
    @BindView(R.id.iv_leaf_a4)
    ImageView ivLeafA4;
    @BindView(R.id.iv_leaf_i2)
    ImageView ivLeafI2;
    @BindView(R.id.iv_leaf_j5)
    ImageView ivLeafJ5;
    @BindView(R.id.iv_leaf_k1)
    ImageView ivLeafK1;
    @BindView(R.id.iv_leaf_e2)
    ImageView ivLeafE2;
    @BindView(R.id.iv_leaf_a1)
    ImageView ivLeafA1;
    @BindView(R.id.iv_leaf_b1)
    ImageView ivLeafB1;
    @BindView(R.id.iv_leaf_b3)
    ImageView ivLeafB3;
    @BindView(R.id.iv_leaf_j2)
    ImageView ivLeafJ2;
    @BindView(R.id.iv_leaf_g3)
    ImageView ivLeafG3;
    @BindView(R.id.iv_leaf_k4)
    ImageView ivLeafK4;
    @BindView(R.id.iv_leaf_f1)
    ImageView ivLeafF1;
    @BindView(R.id.iv_leaf_f3)
    ImageView ivLeafF3;
    @BindView(R.id.iv_leaf_f4)
    ImageView ivLeafF4;
    @BindView(R.id.iv_leaf_g1)
    ImageView ivLeafG1;
    @BindView(R.id.iv_leaf_h2)
    ImageView ivLeafH2;
    @BindView(R.id.iv_leaf_h3)
    ImageView ivLeafH3;
    @BindView(R.id.iv_leaf_j3)
    ImageView ivLeafJ3;
    @BindView(R.id.iv_leaf_j4)
    ImageView ivLeafJ4;
    @BindView(R.id.iv_leaf_f5)
    ImageView ivLeafF5;
    @BindView(R.id.iv_leaf_h4)
    ImageView ivLeafH4;
    @BindView(R.id.iv_leaf_j6)
    ImageView ivLeafJ6;
    @BindView(R.id.iv_leaf_e4)
    ImageView ivLeafE4;
    @BindView(R.id.iv_leaf_e5)
    ImageView ivLeafE5;
    @BindView(R.id.iv_leaf_a2)
    ImageView ivLeafA2;
    @BindView(R.id.iv_leaf_i1)
    ImageView ivLeafI1;
    @BindView(R.id.iv_leaf_k2)
    ImageView ivLeafK2;
    @BindView(R.id.iv_leaf_e3)
    ImageView ivLeafE3;
    @BindView(R.id.iv_leaf_f2)
    ImageView ivLeafF2;
    @BindView(R.id.iv_leaf_a5)
    ImageView ivLeafA5;
    @BindView(R.id.iv_leaf_b2)
    ImageView ivLeafB2;
    @BindView(R.id.iv_leaf_e1)
    ImageView ivLeafE1;
    @BindView(R.id.iv_leaf_g2)
    ImageView ivLeafG2;
    @BindView(R.id.iv_leaf_a3)
    ImageView ivLeafA3;
    @BindView(R.id.iv_leaf_f6)
    ImageView ivLeafF6;
    @BindView(R.id.iv_leaf_g4)
    ImageView ivLeafG4;
    @BindView(R.id.iv_leaf_h1)
    ImageView ivLeafH1;
    @BindView(R.id.iv_leaf_i3)
    ImageView ivLeafI3;
    @BindView(R.id.iv_leaf_k3)
    ImageView ivLeafK3;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_trunk)
    RelativeLayout rlTrunk;
    @BindView(R.id.rl_leaf_b)
    RelativeLayout rlLeafB;
    @BindView(R.id.rl_leaf_b2)
    RelativeLayout rlLeafB2;
    @BindView(R.id.rl_leaf_a2)
    RelativeLayout rlLeafA2;
    @BindView(R.id.rl_leaf_e2)
    RelativeLayout rlLeafE2;
    @BindView(R.id.rl_leaf_f2)
    RelativeLayout rlLeafF2;
    @BindView(R.id.rl_leaf_g2)
    RelativeLayout rlLeafG2;
    @BindView(R.id.rl_leaf_i2)
    RelativeLayout rlLeafI2;
    @BindView(R.id.rl_leaf_k2)
    RelativeLayout rlLeafK2;
    @BindView(R.id.rl_leaf_h2)
    RelativeLayout rlLeafH2;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rl_root_main)
    RelativeLayout rlRootMain;
    @BindView(R.id.rl_root_main2)
    RelativeLayout rlRootMain2;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.iv_click_branch)
    ImageView ivClickBranch;
    @BindView(R.id.iv_click_trunk)
    ImageView ivClickTrunk;
    @BindView(R.id.iv_click_root)
    ImageView ivClickRoot;
    @BindView(R.id.iv_click_stone)
    ImageView ivClickStone;
    @BindView(R.id.iv_click_flower_dth)
    ImageView ivClickFlowerDth;
    @BindView(R.id.iv_click_flower_czh)
    ImageView ivClickFlowerCzh;
    @BindView(R.id.iv_click_flower_cfh)
    ImageView ivClickFlowerCfh;
    @BindView(R.id.iv_click_worm)
    ImageView ivClickWorm;
    @BindView(R.id.iv_click_knife)
    ImageView ivClickKnife;
    @BindView(R.id.rtv_branch)
    RandomTextView rtvBranch;
    @BindView(R.id.rtv_leaf)
    RandomTextView rtvLeaf;
    @BindView(R.id.rtv_knife)
    RandomTextView rtvKnife;
    @BindView(R.id.rtv_worm)
    RandomTextView rtvWorm;
    @BindView(R.id.iv_cloud2)
    ImageView ivCloud2;
    @BindView(R.id.iv_cloud1)
    ImageView ivCloud1;
    @BindView(R.id.tv_sign_board_str)
    TextView tvSignBoardStr;
    @BindView(R.id.iv_click_flower_cfh2)
    ImageView ivClickFlowerCfh2;
    @BindView(R.id.iv_click_flower_qgh)
    ImageView ivClickFlowerQgh;
    @BindView(R.id.iv_click_flower_qgh2)
    ImageView ivClickFlowerQgh2;
    @BindView(R.id.iv_click_flower_qgh3)
    ImageView ivClickFlowerQgh3;
    @BindView(R.id.rl_branch)
    RelativeLayout rlBranch;
    @BindView(R.id.iv_click_leaf)
    ImageView ivClickLeaf;
    @BindView(R.id.iv_click_flower_dth2)
    ImageView ivClickFlowerDth2;
    @BindView(R.id.iv_click_flower_czh2)
    ImageView ivClickFlowerCzh2;
    @BindView(R.id.iv_click_flower_czh3)
    ImageView ivClickFlowerCzh3;
    @BindView(R.id.iv_click_flower_czh4)
    ImageView ivClickFlowerCzh4;
    @BindView(R.id.iv_click_flower_czh5)
    ImageView ivClickFlowerCzh5;
    @BindView(R.id.iv_click_flower_czh6)
    ImageView ivClickFlowerCzh6;
    @BindView(R.id.iv_click_flower_czh7)
    ImageView ivClickFlowerCzh7;
    @BindView(R.id.iv_click_flower_dth3)
    ImageView ivClickFlowerDth3;
    @BindView(R.id.iv_click_flower_dth4)
    ImageView ivClickFlowerDth4;
    @BindView(R.id.iv_click_flower_dth5)
    ImageView ivClickFlowerDth5;
    @BindView(R.id.iv_tree_young)
    ImageView ivTreeYoung;
    @BindView(R.id.tv_eight_word)
    TextView tvEightWord;
    /**
     * Order number from the intent. getData sends nothing while it is null or empty.
     */
    String payNo = "";
    /**
     * Encoded user data sent with each request and parsed locally for the eight-word text and the
     * user's sex. It falls back to the stored user info when the intent has none.
     */
    String userString;
    /**
     * Set when the screen is opened right after paying. It schedules the preference dialog and
     * decides whether that dialog's callbacks reset the period selection.
     */
    boolean afterPay = false;
    /**
     * When true, initView schedules the comparison dialog one second after start.
     */
    boolean showDiff = false;
    /**
     * Holds the period list and the selected position. getData, setData and the dialogs all read
     * that position.
     */
    BigTreeYearAdapter mAdapter;
    /**
     * Highlight colour for the comparison text in element dialogs. It is parsed once in initView,
     * before any tap can use it.
     */
    int red;
    int i = 1;

    /**
     * Opens this screen only when UserUtils.isPass accepts the context. Otherwise the same four
     * values go to GreenBigTreeActivity instead.
     */
    public static void start(Context context, String payNo, String userString, boolean afterPay, boolean showDiff) {
        if (UserUtils.isPass(context)) {
            Intent intent = new Intent(context, BigTreeActivity.class);
            intent.putExtra("payNo", payNo);
            intent.putExtra("userString", userString);
            intent.putExtra("afterPay", afterPay);
            intent.putExtra("showDiff", showDiff);
            context.startActivity(intent);
        } else {
            GreenBigTreeActivity.start(context, payNo, userString, afterPay, showDiff);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tree_big;
    }

    @Override
    protected String setPageName() {
        return "大运树";
    }

    @Override
    protected void initView() {
        setTranslucentStatus();


        // The cast assumes rlRootMain sits inside a RelativeLayout. A different parent in
        // activity_tree_big would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRootMain.getLayoutParams();
        red = Color.parseColor("#CC4A00");
        // The fixed design height of 832dp sits below the status bar, because setTranslucentStatus
        // lets the layout draw under it. The same params object is given to both root layouts so
        // they overlap exactly.
        int height = layoutParams.height = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(832);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        rlRootMain.setLayoutParams(layoutParams);
        rlRootMain2.setLayoutParams(layoutParams);

        // The background image gets the same computed height, so it covers the full enlarged area
        // of both root layouts.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        lp.height = height;
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        ivBg.setLayoutParams(lp);
        // The boolean extras default to false when the screen is started without them, so both
        // delayed dialogs are skipped.
        payNo = getIntent().getStringExtra("payNo");
        userString = getIntent().getStringExtra("userString");
        afterPay = getIntent().getBooleanExtra("afterPay", false);
        showDiff = getIntent().getBooleanExtra("showDiff", false);
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserInfo(this);
        }
        // Converts the user string into display text. This runs before any network data arrives,
        // so the header fills at once.
        tvEightWord.setText(Constants.userStringToTextString(userString));
        // Must run before getData, because getData reads mAdapter.getCurrentPosition() and would
        // fail on a null adapter.
        initAdapter();
        // Loads the locally saved preference for this user. It goes to the server as "shouDong"
        // with every request until the preference dialog replaces it.
        newShouDong = new XiYongManage(this).queryShouDong(userString);
        // The first request asks for index -1. setData(true) then selects whichever period covers
        // the current calendar year.
        getData(true);
        translateIndex();
        translateCloud();
        // After one second the preference dialog opens only if a response has set ShouDong and
        // XiYongString. If the reply is slower, showXiYongDialog returns without showing anything.
        if (afterPay) {
            rlTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showXiYongDialog();
                }
            }, 1000);
        }
        // Delayed like the dialog above. showDiffDialog still does nothing while the selected
        // period is position 0 or bean is missing, because its exception is only printed.
        if (showDiff) {
            rlTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDiffDialog();
                }
            }, 1000);
        }
        // Posting lets the scroll run after the first layout pass, when the ScrollView has
        // measured content to move 80 px into.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 80);
            }
        });
    }

    /**
     * Starts the two cloud animations in opposite directions. Each call creates fresh Animation
     * objects.
     */
    private void translateCloud() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_to_right);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate_to_left);
        ivCloud1.startAnimation(anim);
        ivCloud2.startAnimation(anim2);
    }

    /**
     * Same as translateCloud, applied to the two index clouds.
     */
    private void translateIndex() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_to_right_one);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate_to_left_one);
        ivCloudIndex1.startAnimation(anim2);
        ivCloudIndex2.startAnimation(anim);
    }

    /**
     * The adapter starts with no data. setData fills it with setNewData after each response.
     */
    private void initAdapter() {
        mAdapter = new BigTreeYearAdapter(R.layout.item_big_luck_year, null, false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        // A tap marks the row and fetches again with that index. Because getDefault is false,
        // setData keeps the tapped row and then opens the comparison dialog.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurrentPosition(position);
                getData(false);

            }
        });
    }

    /**
     * Sends one request for the current or the default period. Both callbacks hide the progress
     * shown just before the request, so the spinner cannot stay up on success or failure.
     */
    private void getData(boolean getDefault) {
        if (StringUtils.isEmpty(payNo)) {
            return;
        }
        // Example: tapping the third row sends "2", while the first load always sends "-1"
        // whatever row is marked.
        int dayunIndex = mAdapter.getCurrentPosition();
        if (getDefault) {
            dayunIndex = -1;
        }
        // "contentVersion" is fixed at "2". Every value goes as a string, so the index is
        // concatenated with "".
        Map map = new HashMap();
        map.put("id", payNo);
        map.put("shouDong", newShouDong);
        map.put("dayunIndex", dayunIndex + "");
        map.put("contentVersion", "2");
        map.put("userString", userString);

        showProgress();
        RequestManger.requestSoftAndroid(this, "/DaYunTree202203", map)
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
                            // Decoding and setData share this try. A reply that fails to decode
                            // shows the toast and leaves bean at its previous value.
                            bean = RequestManger.dealEncaryptionSuccess(response, PayBigLuckBean.class);
                            setData(getDefault);
                        } catch (Exception e) {
                            ToastUtils.showShort("数据加载失败");

                        }
                    }
                });


    }

    /**
     * Server values that the preference dialog needs. showXiYongDialog stays silent until ShouDong
     * and XiYongString are non-empty.
     */
    private String ShouDong;
    String useString;
    private String defaultXiYongString;
    private String XiYongString;
    /**
     * The preference sent with each request. It starts as the saved database value and is replaced
     * by the one chosen in XiYongDialog.
     */
    private String newShouDong = "";
    /**
     * Lets the after-payment comparison dialog appear only once, on the first dismissal of the
     * preference dialog.
     */
    boolean isFirstShow = true;

    /**
     * Redraws the whole tree from bean. Any exception inside, such as an empty period list or an
     * unparsable year, ends the redraw and shows the load-failed toast.
     */
    private void setData(boolean isDefaultFist) {
        try {
            if (bean == null) {
                return;
            }
            // Resetting the mode here means the clickAction call near the end always takes the
            // highlight-on branch. After every load the tree therefore starts with hotspots shown
            // and isClicked true.
            isClicked = false;
            ShouDong = bean.getShouDong();
            defaultXiYongString = bean.getDefaultXiYongString();
            XiYongString = bean.getXiYongString();
            // When the reply has no period list, the adapter keeps its old rows and the get below
            // uses them.
            List<DayunListBean> dayunList = bean.getDayunList();
            if (dayunList != null) {
                mAdapter.setNewData(dayunList);
                for (int i = 0; i < dayunList.size(); i++) {
                    DayunListBean dayunListBean = dayunList.get(i);
                    String yearGroup = dayunListBean.getYearGroup();
                    if (!StringUtils.isEmpty(yearGroup)) {
                        String[] split = yearGroup.split("-");
                        // A group is used only when splitting on "-" gives exactly two parts, each
                        // longer than four characters. Only the first four characters of each part
                        // are read as years. Example: parts starting 2015 and 2024 with a current
                        // year of 2020 give a match, and on a default load that row is selected
                        // and scrolled to. If several rows match, the last one wins.
                        if (split != null && split.length == 2 && split[0].length() > 4 && split[1].length() > 4) {

                            String start = split[0].substring(0, 4);
                            String end = split[1].substring(0, 4);
                            Calendar instance = Calendar.getInstance();
                            int currentYear = instance.get(Calendar.YEAR);
                            int startYear = Integer.valueOf(start);
                            int endYear = Integer.valueOf(end);
                            if (currentYear >= startYear && currentYear <= endYear) {
                                if (isDefaultFist) {
                                    mAdapter.setCurrentPosition(i);
                                    rv.scrollToPosition(i);
                                }
                            }
                        }
                    }
                }
            }
            // Throws when the adapter holds no rows. The outer catch then shows the toast and none
            // of the tree is redrawn.
            DayunListBean dayunListBean = mAdapter.getData().get(mAdapter.getCurrentPosition());
            if (dayunListBean != null) {
                if (!StringUtils.isEmpty(dayunListBean.getDayunName())) {
                    String dayunName = dayunListBean.getDayunName();
                    if (dayunName.length() >= 2) {
                        tvSignBoardStr.setText(dayunName.substring(0, 2));
                        tvSignBoardStr2.setText(dayunName.substring(0, 2));
                    }
                }

            }
            // indexName becomes the first two characters of the period name plus a fixed suffix
            // and is passed to every element dialog. A name shorter than two characters leaves the
            // previous indexName in place.
            int currentPosition = mAdapter.getCurrentPosition();
            String dayunName = dayunListBean.getDayunName();
            if (dayunName != null && dayunName.length() >= 2) {
                indexName = dayunName.substring(0, 2) + "运程";
            }
            // Position 0 swaps in rlRootMain2 and hides the counter bar. Every later position
            // shows rlRootMain with its counters.
            rlRootMain.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);
            rlRootMain2.setVisibility(currentPosition == 0 ? View.VISIBLE : View.GONE);
            llCount.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);
            // The stone appears only for a special chart. clickAction uses the same flag for its
            // hotspot.
            ivRootStone.setVisibility(bean.isSpecial() ? View.VISIBLE : View.GONE);
            // clickAction comes last because it reads the flower, bug and knife counts to decide
            // which hotspots to show.
            showRoot();
            showTrunk();
            showBranch();
            showLeaf();
            showFruit();
            showFlower();
            clickAction();

            int bugCount = bean.getBugBig() + bean.getBugSmall();

            // Counts every branch entry that is not the literal "none". Example: ["x", "none",
            // "y"] gives 2. The result is stored in branchCount for the branch dialog's progress
            // and for the comparison dialog.
            int tempBranchCount = 0;
            for (String s : bean.getDayunBranch()) {
                if (!"none".equals(s)) {
                    tempBranchCount++;
                }
            }
            branchCount = tempBranchCount;
            rtvBranch.setText(String.valueOf(tempBranchCount));
            rtvLeaf.setText(bean.getLeafNum() + "");
            rtvKnife.setText(bean.getKnife() + "");
            rtvWorm.setText(bugCount + "");
            rtvBranch.setPianyilian(0);
            rtvLeaf.setPianyilian(0);
            rtvKnife.setPianyilian(0);
            rtvWorm.setPianyilian(0);
            rtvBranch.start();
            rtvLeaf.start();
            rtvKnife.start();
            rtvWorm.start();
            // A load triggered by the user, whether by tapping a row or confirming the preference
            // dialog outside the first after-pay case, opens the comparison dialog at once.
            if (!isDefaultFist) {
                showDiffDialog();
            }
        } catch (Exception e) {
            ToastUtils.showShort("数据加载失败");
        }
    }

    /**
     * All four roots stay visible whatever the counts. A count of zero only dims its image to 30%
     * alpha, and a positive count shows it at full opacity.
     */
    private void showRoot() {
        if (bean == null) {
            return;
        }
        ivRootZ.setVisibility(bean.getRootMain() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootL.setVisibility(bean.getRootBig() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootM.setVisibility(bean.getRootNormal() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootS.setVisibility(bean.getRootSmall() > 0 ? View.VISIBLE : View.VISIBLE);
        ivRootZ.setAlpha(bean.getRootMain() > 0 ? 1.0f : 0.3f);
        ivRootL.setAlpha(bean.getRootBig() > 0 ? 1.0f : 0.3f);
        ivRootM.setAlpha(bean.getRootNormal() > 0 ? 1.0f : 0.3f);
        ivRootS.setAlpha(bean.getRootSmall() > 0 ? 1.0f : 0.3f);
        rlRoot.setVisibility(View.VISIBLE);

    }

    /**
     * Chooses the figure drawn by the trunk from the sex found in userString. When the sex cannot
     * be read, the image from the layout stays.
     */
    private void showTrunk() {
        if (bean == null) {
            return;
        }
        EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
        int saint = R.mipmap.icon_tree_saint_girl;
        if (eightWordBean != null && !StringUtils.isEmpty(eightWordBean.getSex())) {
            if ("男".equals(eightWordBean.getSex())) {
                saint = R.mipmap.icon_tree_saint_girl;
            } else {
                saint = R.mipmap.tree_saint_male;
            }
            ivSaint.setImageDrawable(ContextCompat.getDrawable(this, saint));
        }
        rlTrunk.setVisibility(View.VISIBLE);
    }

    /**
     * Each flower type has a fixed number of slots: 5, 7, 3 and 2. A count up to that size shows
     * the first count slots and hides the rest. Example: 3 for the seven-slot type shows slots 0
     * to 2 and hides 3 to 6.
     */
    private void showFlower() {
        List<ImageView> dthIvs = new ArrayList<ImageView>() {{
            add(ivClickFlowerDth);
            add(ivClickFlowerDth2);
            add(ivClickFlowerDth3);
            add(ivClickFlowerDth4);
            add(ivClickFlowerDth5);
        }};
        List<ImageView> czhIvs = new ArrayList<ImageView>() {{
            add(ivClickFlowerCzh);
            add(ivClickFlowerCzh2);
            add(ivClickFlowerCzh3);
            add(ivClickFlowerCzh4);
            add(ivClickFlowerCzh5);
            add(ivClickFlowerCzh6);
            add(ivClickFlowerCzh7);
        }};
        List<ImageView> qghIvs = new ArrayList<ImageView>() {{
            add(ivClickFlowerQgh);
            add(ivClickFlowerQgh2);
            add(ivClickFlowerQgh3);
        }};
        List<ImageView> cfhIvs = new ArrayList<ImageView>() {{
            add(ivClickFlowerCfh);
            add(ivClickFlowerCfh2);
        }};
        // The slot lists are built first, but nothing changes when no reply has been loaded.
        if (bean == null) {
            return;
        }
        int flowerDth = bean.getFlowerDaTao();
        int flowerCzh = bean.getFlowerCaiZhi();
        int flowerCfh = bean.getFlowerFortune();
        int flowerQgh = bean.getFlowerPower();
        int flowerXth = bean.getFlowerXiaoTao();
        int flowerSh = bean.getFlowerShui();
        // A count larger than its slot list skips the loop entirely, so those slots keep whatever
        // visibility they had from the previous load.
        if (flowerDth <= dthIvs.size()) {
            for (int i = 0; i < dthIvs.size(); i++) {
                dthIvs.get(i).setVisibility(i < flowerDth ? View.VISIBLE : View.GONE);
            }
        }
        if (flowerCzh <= czhIvs.size()) {
            for (int i = 0; i < czhIvs.size(); i++) {
                czhIvs.get(i).setVisibility(i < flowerCzh ? View.VISIBLE : View.GONE);
            }
        }
        if (flowerCfh <= cfhIvs.size()) {
            for (int i = 0; i < cfhIvs.size(); i++) {
                cfhIvs.get(i).setVisibility(i < flowerCfh ? View.VISIBLE : View.GONE);
            }
        }
        if (flowerQgh <= qghIvs.size()) {
            for (int i = 0; i < qghIvs.size(); i++) {
                qghIvs.get(i).setVisibility(i < flowerQgh ? View.VISIBLE : View.GONE);
            }
        }
        // These two types each have one image, shown for any positive count.
        ivClickFlowerXth.setVisibility(flowerXth > 0 ? View.VISIBLE : View.GONE);
        ivClickFlowerSh.setVisibility(flowerSh > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Hides all 39 leaf views, skins them with the icon for the current leaf type, and then
     * reveals a count-based subset.
     */
    private void showLeaf() {

        List<ImageView> ivs = new ArrayList<ImageView>() {{
            add(ivLeafA1);
            add(ivLeafA2);
            add(ivLeafA3);
            add(ivLeafA4);
            add(ivLeafA5);
            add(ivLeafB1);
            add(ivLeafB2);
            add(ivLeafB3);
            add(ivLeafH1);
            add(ivLeafH2);
            add(ivLeafH3);
            add(ivLeafH4);
            add(ivLeafI1);
            add(ivLeafI2);
            add(ivLeafI3);
            add(ivLeafJ2);
            add(ivLeafJ3);
            add(ivLeafJ4);
            add(ivLeafJ5);
            add(ivLeafJ6);
            add(ivLeafK1);
            add(ivLeafK2);
            add(ivLeafK3);
            add(ivLeafK4);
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
        }};
        if (bean == null) {
            return;
        }
        // Keeps the last icon found, so the leaf hotspot gets the same icon as the leaves.
        Integer ic = null;
        for (ImageView iv : ivs) {
            iv.setVisibility(View.GONE);
            // A leaf type missing from the map leaves every leaf with its previous icon. The views
            // are still hidden first, because the hide comes before this check.
            if (Constants.leaf_type_icon_maps.containsKey(bean.getLeafType())) {
                ic = Constants.leaf_type_icon_maps.get(bean.getLeafType());
                if (ic == null) {
                    continue;
                }
                iv.setImageDrawable(ContextCompat.getDrawable(this, ic));
            }

        }
        // When no icon was found, the hotspot also keeps its old image.
        if (ic != null) {
            ivClickLeaf.setImageDrawable(ContextCompat.getDrawable(this, ic));
        }
        // Example: a count of 15 enters at 15 and runs through 10 and 5, which shows 5 + 5 + 4
        // leaves plus the hotspot. A count of 40 reaches all 39 leaves. Any count that is not a
        // multiple of 5 from 5 to 40, including 0, leaves every leaf hidden and does not touch the
        // hotspot's visibility.
        int leaf = bean.getLeafNum();
        // each larger count falls through to also show all the leaves of the smaller counts
        switch (leaf) {
            case 40:
                ivLeafA4.setVisibility(View.VISIBLE);
                ivLeafI2.setVisibility(View.VISIBLE);
                ivLeafJ5.setVisibility(View.VISIBLE);
                ivLeafK1.setVisibility(View.VISIBLE);
                ivLeafE2.setVisibility(View.VISIBLE);

            case 35:
                ivLeafA1.setVisibility(View.VISIBLE);
                ivLeafB1.setVisibility(View.VISIBLE);
                ivLeafB3.setVisibility(View.VISIBLE);
                ivLeafJ2.setVisibility(View.VISIBLE);
                ivLeafG3.setVisibility(View.VISIBLE);
            case 30:
                ivLeafK4.setVisibility(View.VISIBLE);
                ivLeafF1.setVisibility(View.VISIBLE);
                ivLeafF3.setVisibility(View.VISIBLE);
                ivLeafF4.setVisibility(View.VISIBLE);
                ivLeafG1.setVisibility(View.VISIBLE);
            case 25:
                ivLeafH2.setVisibility(View.VISIBLE);
                ivLeafH3.setVisibility(View.VISIBLE);
                ivLeafJ3.setVisibility(View.VISIBLE);
                ivLeafJ4.setVisibility(View.VISIBLE);
                ivLeafF5.setVisibility(View.VISIBLE);
            case 20:
                ivLeafH1.setVisibility(View.VISIBLE);
                ivLeafK3.setVisibility(View.VISIBLE);
                ivLeafF2.setVisibility(View.VISIBLE);
                ivLeafF6.setVisibility(View.VISIBLE);
                ivLeafG4.setVisibility(View.VISIBLE);
            case 15:
                ivLeafA3.setVisibility(View.VISIBLE);
                ivLeafH4.setVisibility(View.VISIBLE);
                ivLeafJ6.setVisibility(View.VISIBLE);
                ivLeafE4.setVisibility(View.VISIBLE);
                ivLeafE5.setVisibility(View.VISIBLE);
            case 10:
                ivLeafA2.setVisibility(View.VISIBLE);
                ivLeafI1.setVisibility(View.VISIBLE);
                ivLeafK2.setVisibility(View.VISIBLE);
                ivLeafE3.setVisibility(View.VISIBLE);
                ivLeafI3.setVisibility(View.VISIBLE);
            case 5:
                ivLeafA5.setVisibility(View.VISIBLE);
                ivLeafB2.setVisibility(View.VISIBLE);
                ivClickLeaf.setVisibility(View.VISIBLE);
                ivLeafE1.setVisibility(View.VISIBLE);
                ivLeafG2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the image for each branch position from the reply. Positions with no mapping for their
     * value keep their previous image.
     */
    private void showBranch() {
        // The order is A, B, H, I, J, K, E, F, G, so entry 2 of the reply drives branch H, not C.
        // The list has nine slots, which is also the divisor for the branch dialog's progress.
        List<ImageView> ivs = new ArrayList<ImageView>() {{
            add(ivBranchA);
            add(ivBranchB);
            add(ivBranchH);
            add(ivBranchI);
            add(ivBranchJ);
            add(ivBranchK);
            add(ivBranchE);
            add(ivBranchF);
            add(ivBranchG);
        }};
        if (bean == null) {
            return;
        }
        // The icon is looked up in two steps, first by position and then by the branch string. A
        // position or value missing from branch_maps_big is skipped without error.
        for (int i = 0; i < bean.getDayunBranch().size(); i++) {
            String branch = bean.getDayunBranch().get(i);
            if (Constants.branch_maps_big.containsKey(i)) {
                if (Constants.branch_maps_big.get(i).containsKey(branch)) {
                    Integer ic = Constants.branch_maps_big.get(i).get(branch);
                    ivs.get(i).setImageDrawable(ContextCompat.getDrawable(this, ic));
                }
            }
        }
        rlBranch.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the fruit hotspot image when the fruit key has a drawable. An empty or unknown key
     * keeps the current image.
     */
    private void showFruit() {
        if (bean == null) {
            return;
        }
        if (!StringUtils.isEmpty(bean.getFruit())) {
            if (Constants.fruit_maps.containsKey(bean.getFruit())) {
                ivClickFruit.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
            }
        }
    }


    /**
     * Returns resources adapted by AdaptScreenUtils.adaptWidth to a design width of dp2px(375).
     * Dimensions the activity reads through its resources are scaled to the device width.
     */
    @Override
    public Resources getResources() {
        return AdaptScreenUtils.adaptWidth(super.getResources(), ConvertUtils.dp2px(375));
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sign_board_str2)
    TextView tvSignBoardStr2;
    @BindView(R.id.iv_sign_board2)
    ImageView ivSignBoard2;
    @BindView(R.id.iv_sign_board)
    ImageView ivSignBoard;
    @BindView(R.id.iv_cloud_index2)
    ImageView ivCloudIndex2;
    @BindView(R.id.iv_cloud_index1)
    ImageView ivCloudIndex1;
    @BindView(R.id.iv_click_flower_sh)
    ImageView ivClickFlowerSh;
    @BindView(R.id.iv_click_flower_xth)
    ImageView ivClickFlowerXth;
    @BindView(R.id.iv_click_fruit)
    ImageView ivClickFruit;
    @BindView(R.id.iv_to_big_luck)
    ImageView ivToBigLuck;
    @BindView(R.id.iv_click_map)
    ImageView ivClickMap;
    @BindView(R.id.iv_click_map2)
    ImageView ivClickMap2;
    @BindView(R.id.iv_click_pocket)
    ImageView ivClickPocket;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_year)
    LinearLayout rlYear;

    /**
     * Routes every tappable id through one switch. Element cases build the comparison text in the
     * shared field sb and then call showElementDialog, which turns on highlight mode instead of
     * opening a dialog when the mode is off.
     */
    @OnClick({R.id.iv_share, R.id.iv_click_map, R.id.iv_click_map2, R.id.iv_click_pocket, R.id.iv_back, R.id.iv_click_flower_cfh, R.id.iv_click_flower_dth, R.id.iv_click_flower_czh, R.id.iv_click_flower_qgh, R.id.iv_click_flower_sh, R.id.iv_click_flower_xth, R.id.iv_click_fruit,
            R.id.iv_click_branch, R.id.iv_click_leaf, R.id.iv_click_knife, R.id.iv_click_worm, R.id.iv_click_root, R.id.iv_click_trunk, R.id.iv_click_stone, R.id.rl_root_main, R.id.rl_root_main2, R.id.iv_question, R.id.iv_to_big_luck, R.id.tv_god, R.id.ll_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the summary dialog. It is the only case that checks bean for null first.
            case R.id.ll_count:
                if (bean == null) {
                    break;
                }
                // Each index is turned into a star count by integer division by 20. Example: 85
                // gives 4 stars and 19 gives 0.
                int[] startCounts = new int[4];
                startCounts[0] = bean.getHappyIndex() / 20;
                startCounts[1] = bean.getCharmIndex() / 20;
                startCounts[2] = bean.getStableIndex() / 20;
                startCounts[3] = bean.getWomanToManIndex() / 20;
                EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                String sex = "男";
                if (eightWordBean != null) {
                    sex = eightWordBean.getSex();
                }
                // The fourth star slot uses the index for the user's direction. The sex defaults
                // to "男" when userString cannot be parsed, so the man-to-woman index is used then.
                if ("男".equals(sex)) {
                    startCounts[3] = bean.getManToWomanIndex() / 20;
                } else {
                    startCounts[3] = bean.getWomanToManIndex() / 20;
                }
                int bgId = 3;
                String goodInfo = bean.getGoodInfoClean();
                String badInfo = bean.getBadInfoClean();
                // Good entries are added before bad ones, and the dialog receives them in that
                // order.
                ArrayList<TreeTotalDescDialog.ContentBean> contentBeans = new ArrayList<>();
                //将字符串分割成相应的bean
                addDescDialogData(goodInfo, contentBeans);
                addDescDialogData(badInfo, contentBeans);
                new TreeTotalDescDialog(this)
                        .setStartCount(startCounts)
                        .setData(contentBeans, bean, mAdapter.getCurrentPosition())
                        .setBg(bgId)
                        .setSex(sex)
                        .build()
                        .show();

                break;
            // getStatus picks one of three texts. A positive difference gets an explicit "+", a
            // negative one already carries its minus sign, and zero gives the unchanged text.
            // Example: 2 shows "+2" and -1 shows "-1". The same pattern repeats for each flower,
            // branch and knife case.
            case R.id.iv_click_flower_cfh:
                if (getStatus(bean.getFlowerFortuneDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("财富花 数量+" + (bean.getFlowerFortuneDifferentNum())).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerFortuneDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("财富花 数量" + (bean.getFlowerFortuneDifferentNum())).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-财富花未有变化").create();
                }
                // Help index 6 is shared by every flower type. The count label shows the current
                // number of that flower.
                showElementDialog("财富花", bean.getFlowerFortuneText(), false, 0, null, false, 0, String.format("财富花(%d朵)", bean.getFlowerFortune()), getStatus(bean.getFlowerFortuneDifferentNum()) != 0, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_dth:
                if (getStatus(bean.getFlowerDaTaoDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大桃花 数量+" + (bean.getFlowerDaTaoDifferentNum())).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerDaTaoDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大桃花 数量" + (bean.getFlowerDaTaoDifferentNum())).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-大桃花未有变化").create();
                }
                showElementDialog("大桃花", bean.getFlowerDaTaoText(), false, 0, null, false, 0, String.format("大桃花(%d朵)", bean.getFlowerDaTao()), getStatus(bean.getFlowerDaTaoDifferentNum()) != 0, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_czh:
                if (getStatus(bean.getFlowerCaiZhiDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("才智花 数量+" + (bean.getFlowerCaiZhiDifferentNum())).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerCaiZhiDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("才智花 数量" + (bean.getFlowerCaiZhiDifferentNum())).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-才智花未有变化").create();
                }
                showElementDialog("才智花", bean.getFlowerCaiZhiText(), false, 0, null, false, 0, String.format("才智花(%d朵)", bean.getFlowerCaiZhi()), getStatus(bean.getFlowerCaiZhiDifferentNum()) != 0, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_qgh:
                if (getStatus(bean.getFlowerPowerDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("权贵花 数量+" + (bean.getFlowerPowerDifferentNum())).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerPowerDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("权贵花 数量" + (bean.getFlowerPowerDifferentNum())).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-权贵花未有变化").create();
                }
                showElementDialog("权贵花", bean.getFlowerPowerText(), false, 0, null, false, 0, String.format("权贵花(%d朵)", bean.getFlowerPower()), getStatus(bean.getFlowerPowerDifferentNum()) != 0, sb, null, null, 6);
                break;
            // These two flower types never show a change. Their texts are fixed and hasDiff is
            // passed as false.
            case R.id.iv_click_flower_sh:
                sb = new SpanUtils().append("本大运对比先天婚姻树-水花未有变化").create();
                showElementDialog("水花", bean.getFlowerShuiText(), false, 0, null, false, 0, String.format("水花(%d朵)", bean.getFlowerShui()), false, sb, null, null, 6);
                break;

            case R.id.iv_click_flower_xth:
                sb = new SpanUtils().append("本大运对比先天婚姻树-小桃花未有变化").create();
                showElementDialog("小桃花", bean.getFlowerXiaoTaoText(), false, 0, null, false, 0, String.format("小桃花(%d朵)", bean.getFlowerXiaoTao()), false, sb, null, null, 6);
                break;
            // Opens the other tree screen with startSingleTop and closes this one, so back does
            // not return here.
            case R.id.iv_to_big_luck:
                CongenitalTreeActivity.startSingleTop(this, userString);
                finish();
                break;
            // The analytics event is recorded on every tap. The share dialog opens only when
            // title, description and URL are all non-empty.
            case R.id.iv_share:
                MobclickAgent.onEvent(BigTreeActivity.this, "hys_407_23");
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getShareTitle())
                            && !StringUtils.isEmpty(bean.getShareDescn())
                            && !StringUtils.isEmpty(bean.getShareUrl())) {
                        ShareUtils shareUtils = new ShareUtils(this);
                        shareUtils.showShareDialog(bean.getShareTitle(), bean.getShareDescn(), bean.getShareUrl());
                    }
                }
                break;
            case R.id.iv_question:
                TreeDescActivity.start(this, 0, false);
                break;
            // Tapping the tree background toggles highlight mode on or off.
            case R.id.rl_root_main:
            case R.id.rl_root_main2:
                clickAction();
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
            // The try also catches the missing-key case below. fruit_status_maps.get returns null
            // for an unknown fruit, and unboxing it into the int parameter throws, so the
            // exception is only printed and no dialog opens.
            case R.id.iv_click_fruit:
                try {
                    // The fruit counts as unchanged when the earlier fruit name is empty or equal
                    // to the current one. Otherwise the text reads earlier name, "变", then current
                    // name, both looked up in fruit_str_maps.
                    if (StringUtils.isEmpty(bean.getFruitDifferentName()) || bean.getFruitDifferentName().equals(bean.getFruit())) {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-果实未有变化").create();
                    } else {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-").append(Constants.fruit_str_maps.get(bean.getFruitDifferentName()) + "变" + Constants.fruit_str_maps.get(bean.getFruit())).setForegroundColor(red).create();
                    }
                    String str = "";
                    if (Constants.fruit_str_maps.containsKey(bean.getFruit())) {
                        str = Constants.fruit_str_maps.get(bean.getFruit());
                    }
                    // The fruit dialog is the status style (isFruit true), with the selected
                    // status taken from fruit_status_maps and the labels from status_fruit.
                    showElementDialog("果实", bean.getFruitText(), true, Constants.fruit_status_maps.get(bean.getFruit()), Constants.status_fruit, false, 0, String.format("果实（%s）", str + ""), !StringUtils.isEmpty(bean.getFruitDifferentName()) && !bean.getFruitDifferentName().equals(bean.getFruit()), sb, null, null, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_click_branch:
                if (getStatus(bean.getBranchDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("树枝 数量+" + (bean.getBranchDifferentNum())).setForegroundColor(red).create();
                } else if (getStatus(bean.getBranchDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("树枝 数量" + (bean.getBranchDifferentNum())).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-树枝未有变化").create();
                }
                // The progress is the visible branch count over the nine slots. Example: 6
                // branches give 6 / 9.0f ≈ 0.67.
                showElementDialog("树枝", bean.getBranchText(), false, 0, Constants.status_branch, true, branchCount / 9.0f, String.format("树枝(%d根)", branchCount), getStatus(bean.getBranchDifferentNum()) != 0, sb, null, null, 3);
                break;
            // status_leaf_str is indexed directly by leaf type, so a type outside the array throws
            // before any dialog opens.
            case R.id.iv_click_leaf:
                String leafStr = Constants.status_leaf_str[bean.getLeafType()];
                String diffLeafStr = "";
                // When the earlier leaf type differs, the positive-change text names both types.
                // Example: earlier type 1, current type 2, difference 5 gives "<name of 1>变<name
                // of 2> 数量+5". A negative difference always names only the current type.
                if (bean.getPreLeafType() != bean.getLeafType()) {
                    diffLeafStr = Constants.status_leaf_str[bean.getPreLeafType()] + "变" + Constants.status_leaf_str[bean.getLeafType()];
                }
                if (getStatus(bean.getLeafDifferentNum()) == 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-叶子未有变化").create();
                } else if (getStatus(bean.getLeafDifferentNum()) > 0) {
                    if (StringUtils.isEmpty(diffLeafStr)) {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-").append(Constants.status_leaf_str[bean.getLeafType()]+ " 数量+" + (bean.getLeafDifferentNum())).setForegroundColor(red).create();
                    } else {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-").append(diffLeafStr + " 数量+" + (bean.getLeafDifferentNum())).setForegroundColor(red).create();
                    }
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append(Constants.status_leaf_str[bean.getLeafType()] + " 数量" + (bean.getLeafDifferentNum())).setForegroundColor(red).create();
                }
                // The ad keys are looked up in the reply's advertisement list. The leaf, knife and
                // bug cases pass both an image ad and a word ad.
                AdBodyBean leafImgAd = Constants.getAdBodyItem("TreeElementLeafImgAd", bean.getAdvertisementList());
                AdBodyBean leafWordAd = Constants.getAdBodyItem("TreeElementLeafWrodAd", bean.getAdvertisementList());
                showElementDialog("叶子", bean.getLeafText(), true, Constants.leaf_status_maps.get(bean.getLeafType()), Constants.status_leaf, false, 0, String.format(leafStr + "（%s片）", bean.getLeafNum() + ""), getStatus(bean.getLeafDifferentNum()) != 0, sb, leafImgAd, leafWordAd, 4);
                break;
            case R.id.iv_click_knife:
                if (getStatus(bean.getKnifeDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("刀子 数量+" + (bean.getKnifeDifferentNum())).setForegroundColor(red).create();
                } else if (getStatus(bean.getKnifeDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("刀子 数量" + (bean.getKnifeDifferentNum())).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-刀子未有变化").create();
                }

                AdBodyBean knifeImgAd = Constants.getAdBodyItem("TreeElementKnifeImgAd", bean.getAdvertisementList());
                AdBodyBean knifeWordAd = Constants.getAdBodyItem("TreeElementKnifeWrodAd", bean.getAdvertisementList());

                showElementDialog("刀子", bean.getKnifeText(), false, 0, null, false, 0, String.format("刀子（%s把）", bean.getKnife() + ""), getStatus(bean.getKnifeDifferentNum()) != 0, sb, knifeImgAd, knifeWordAd, 8);
                break;
            // Builds the count label in a chain: both, then one, then small. Example: big 2 and
            // small 0 leave both empty, set one to the big-worm text, and small inherits it. Big 0
            // and small 0 give the zero-worm text. Big 1 and small 3 keep the combined text
            // through to small.
            case R.id.iv_click_worm:
                String both = "";
                if (bean.getBugBig() == 0 && bean.getBugSmall() == 0) {
                    both = String.format("虫子(0条)");
                }
                if (bean.getBugBig() > 0 && bean.getBugSmall() > 0) {
                    both = String.format("大虫（%s条）+小虫子（%s条）", (bean.getBugBig() + ""), (bean.getBugSmall() + ""));
                }
                String one = both;
                if (bean.getBugBig() > 0 && bean.getBugSmall() == 0) {
                    one = String.format("大虫（%s条)", (bean.getBugBig() + ""));
                }
                String small = one;
                if (bean.getBugSmall() > 0 && bean.getBugBig() == 0) {
                    small = String.format("小虫子（%s条)", (bean.getBugSmall() + ""));
                }
                AdBodyBean wormImgAd = Constants.getAdBodyItem("TreeElementBugImgAd", bean.getAdvertisementList());
                AdBodyBean wormWordAd = Constants.getAdBodyItem("TreeElementBugWrodAd", bean.getAdvertisementList());
                // The eight checks below together with this one cover all nine sign combinations
                // of the big and small differences, so exactly one of them sets sb for every
                // input.
                if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() == 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-虫子未有变化").create();
                }
                if (bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子+" + (bean.getBugBigDifferentNum()) + "、小虫子+" + (bean.getBugSmallDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子" + (bean.getBugBigDifferentNum()) + "、小虫子" + (bean.getBugSmallDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子+" + (bean.getBugBigDifferentNum()) + "、小虫子" + (bean.getBugSmallDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子" + (bean.getBugBigDifferentNum()) + "、小虫子+" + (bean.getBugSmallDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("小虫子" + (bean.getBugSmallDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("小虫子+" + (bean.getBugSmallDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() == 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子+" + (bean.getBugBigDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() == 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子" + (bean.getBugBigDifferentNum())).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                // The big-worm description is used unless it is empty. A change is flagged when
                // either worm difference is non-zero.
                showElementDialog("虫子", StringUtils.isEmpty(bean.getBugBigText()) ? bean.getBugSmallText() : bean.getBugBigText(), false, 0, null, false, 0, small, getStatus(bean.getBugBigDifferentNum()) != 0 || getStatus(bean.getBugSmallDifferentNum()) != 0, sb, wormImgAd, wormWordAd, 7);
                break;
            case R.id.tv_god:
                showXiYongDialog();
                break;
            case R.id.iv_click_root:
                // The root dialog uses the overload without comparison text. Its progress is the
                // stability index over 100, so 70 gives 0.7.
                showElementDialog("树根", bean.getRootBigText(), false, 0, Constants.status_root, true, bean.getStableIndex() / 100.0f, null, null, null, 1);
                break;
            case R.id.iv_click_trunk:
                showElementDialog("树干", bean.getTrunkText(), false, 0, null, false, 0, null, null, null, 2);
                break;
            // The stone hotspot is only made visible for special charts, but a tap still reaches
            // here and opens the stone dialog with its word ad.
            case R.id.iv_click_stone:
                AdBodyBean specialWordAd = Constants.getAdBodyItem("TreeElementSpecialWrodAd", bean.getAdvertisementList());
                showElementDialog("石头", bean.getSpecialText(), false, 0, null, false, 0, null, null, specialWordAd, 0);
                break;
            // With highlight mode on, this hotspot opens the comparison dialog, which still
            // returns early on period 0. With the mode off, the tap only turns the mode on.
            case R.id.iv_click_map:
                if (isClicked) {
                    showDiffDialog();
                } else {
                    clickAction();
                }
                break;
            // Same two-step behaviour. This hotspot opens TreeYoungDialog for the selected period.
            case R.id.iv_click_map2:
                if (isClicked) {
                    new TreeYoungDialog(this)
                            .setData(bean, mAdapter.getCurrentPosition())
                            .build()
                            .show();
                } else {
                    clickAction();
                }
                break;
            // Opens TreeUsefulDialog. Confirming it opens the unlock dialog.
            case R.id.iv_click_pocket:
                if (isClicked) {
                    new TreeUsefulDialog(this)
                            .setData(true, bean)
                            .setDialogCallback(new TreeUsefulDialog.DialogCallBack() {
                                @Override
                                public void onSure() {
                                    showUnlockDialog();
                                }
                            })
                            .build()
                            .show();


                } else {
                    clickAction();
                }
                break;
        }
    }

    /**
     * Turns a ";"-separated list of "key:content" entries into dialog rows. An empty or null text
     * adds nothing.
     */
    private void addDescDialogData(String infoText, ArrayList<TreeTotalDescDialog.ContentBean> contentBeans) {
        if (StringUtils.isEmpty(infoText)) {
            return;
        }
        try {
            // The try wraps the whole loop, so one bad entry stops the rest of the list. The rows
            // already added are kept.
            String[] infoStr = infoText.split(";");
            if (infoStr != null && infoStr.length > 0) {
                for (String s : infoStr) {
                    // each entry is "key:content"
                    String[] split = s.split(":");
                    if (split != null && split.length > 1) {
                        TreeTotalDescDialog.ContentBean contentBean = new TreeTotalDescDialog.ContentBean();
                        contentBean.setContent(split[1]);
                        // A key containing "leaf" must become a number once "leaf" is removed.
                        // Example: "leaf3" gives icon type 3, while "leafx" throws
                        // NumberFormatException and ends parsing.
                        if (split[0].contains("leaf")) {
                            String replace = split[0].replace("leaf", "");
                            contentBean.setIcon(Constants.leaf_type_icon_maps.get(Integer.valueOf(replace)));
                            contentBean.setAdBean(Constants.getAdBodyItem("TreeAssistLeafImgAd", bean.getAdvertisementList()));
                        } else {
                            if (Constants.tree_total_desc_icon_maps.containsKey(split[0])) {
                                contentBean.setIcon(Constants.tree_total_desc_icon_maps.get(split[0]));
                            }
                            if ("knife".equals(split[0])) {
                                contentBean.setAdBean(Constants.getAdBodyItem("TreeAssistKnifeImgAd", bean.getAdvertisementList()));
                            }
                            if ("bug".equals(split[0])) {
                                contentBean.setAdBean(Constants.getAdBodyItem("TreeAssistBugImgAd", bean.getAdvertisementList()));
                            }
                        }
                        contentBeans.add(contentBean);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assigns the unlock icons by position into the period objects of the current reply, changing
     * them in place.
     */
    private void showUnlockDialog() {
        List<DayunListBean> dayunList = this.bean.getDayunList();
        // Exactly eight periods are required, one per entry of icons_tree_unlock_1. Any other
        // count opens nothing.
        if (dayunList == null || dayunList.size() != 8) {
            return;
        }
        for (int i = 0; i < dayunList.size(); i++) {
            DayunListBean dayunListBean = dayunList.get(i);
            dayunListBean.setIconId(Constants.icons_tree_unlock_1[i]);
        }
        new TreeUnlockDialog(this).setData(dayunList).build().show();
    }

    /**
     * Visible branch count from the last setData. It is shared by the branch dialog and the
     * comparison dialog.
     */
    int branchCount = 0;

    /**
     * Builds six summary texts and their change directions for TreeDiffDialog. Position 0 opens
     * nothing.
     */
    private void showDiffDialog() {
        try {
            int currentPosition = mAdapter.getCurrentPosition();
            if (currentPosition == 0) {
                return;
            }
            // Slot order is branch, leaf, fruit, bug, knife, flower. Each status is -1, 0 or 1,
            // except the fruit slot, which takes the server's value as given.
            String[] tvs = new String[6];
            int[] statuss = new int[6];
            String branchStr = "";
            branchStr += (branchCount + "根");

            // Example: 7 branches with a difference of -2 give "7根(-2)" and status -1. A
            // difference of 0 leaves only "7根".
            int branchStatus = statuss[0] = getStatus(bean.getBranchDifferentNum());
            if (branchStatus > 0) {
                branchStr += ("(+" + (bean.getBranchDifferentNum()) + ")");
            } else if (branchStatus < 0) {
                branchStr += ("(" + bean.getBranchDifferentNum() + ")");
            }
            tvs[0] = branchStr;

            String leafStr = "";
            leafStr += (bean.getLeafNum() + "片");
            int leafStatus = statuss[1] = getStatus(bean.getLeafDifferentNum());
            if (leafStatus > 0) {
                leafStr += ("(+" + bean.getLeafDifferentNum() + ")");
            } else if (leafStatus < 0) {
                leafStr += ("(" + bean.getLeafDifferentNum() + ")");
            }
            tvs[1] = leafStr;

            String fruitStr = "";
            fruitStr += (Constants.fruit_str_maps.containsKey(bean.getFruit()) ? Constants.fruit_str_maps.get(bean.getFruit()) : "");
            statuss[2] = bean.getFruitDifferentStatus();
            tvs[2] = fruitStr;

            String bugStr = "";
            int bugsNum = bean.getBugBig() + bean.getBugSmall();
            bugStr += (bugsNum + "条");
            // The bug difference is the sum of the big and small differences. Example: +1 and -1
            // cancel to 0, so the count is shown with no change.
            int bugsStatus = statuss[3] = getStatus(bean.getBugBigDifferentNum() + bean.getBugSmallDifferentNum());
            if (bugsStatus > 0) {
                bugStr += ("(+" + (bean.getBugBigDifferentNum() + bean.getBugSmallDifferentNum()) + ")");
            } else if (bugsStatus < 0) {
                bugStr += ("(" + (bean.getBugBigDifferentNum() + bean.getBugSmallDifferentNum()) + ")");
            }
            tvs[3] = bugStr;

            String knifeStr = "";
            knifeStr += (bean.getKnife() + "把");
            int knifeStatus = statuss[4] = getStatus(bean.getKnifeDifferentNum());
            if (knifeStatus > 0) {
                knifeStr += ("(+" + (bean.getKnifeDifferentNum()) + ")");
            } else if (knifeStatus < 0) {
                knifeStr += ("(" + (bean.getKnifeDifferentNum()) + ")");
            }
            tvs[4] = knifeStr;

            String flowerStr = "";
            // The flower total adds all six types. Its change comes from the server's overall
            // flower difference, not from the per-type differences.
            int flowerNum = bean.getFlowerDaTao() + bean.getFlowerCaiZhi()
                    + bean.getFlowerPower() + bean.getFlowerFortune()
                    + bean.getFlowerXiaoTao() + bean.getFlowerShui();
            flowerStr += (flowerNum + "朵");
            int flowerStatus = statuss[5] = getStatus(bean.getFlowerDifferentNum());
            if (flowerStatus > 0) {
                flowerStr += ("(+" + (bean.getFlowerDifferentNum()) + ")");
            } else if (flowerStatus < 0) {
                flowerStr += ("(" + (bean.getFlowerDifferentNum()) + ")");
            }
            tvs[5] = flowerStr;

            // The period is passed one-based, so the second row is sent as 2.
            new TreeDiffDialog(this).setData(tvs, statuss, bean, mAdapter.getCurrentPosition() + 1, false).build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True while highlight mode is on. Element taps open dialogs only in this state, and setData
     * leaves it true after each load.
     */
    boolean isClicked = false;
    /**
     * Hotspots whose highlight background is toggled. The list is filled on the first clickAction
     * call, when the bound views exist.
     */
    ArrayList<ImageView> clickIvs = new ArrayList<>();
    /**
     * Period label passed to every element dialog. setData rebuilds it from the selected period's
     * name.
     */
    String indexName = "";

    /**
     * Toggles highlight mode and flips isClicked at the end.
     */
    private void clickAction() {
        if (clickIvs == null || clickIvs.size() == 0) {
            clickIvs.add(ivClickFruit);
            clickIvs.add(ivClickFlowerCzh);
            clickIvs.add(ivClickFlowerCfh);
            clickIvs.add(ivClickLeaf);
            clickIvs.add(ivClickFlowerDth);
            clickIvs.add(ivClickFlowerXth);
            clickIvs.add(ivClickFlowerSh);
            clickIvs.add(ivClickFlowerQgh);
            clickIvs.add(ivClickWorm);
            clickIvs.add(ivClickKnife);
            clickIvs.add(ivClickFruit);
            clickIvs.add(ivClickMap);
            clickIvs.add(ivClickMap2);
        }
        // Turning the mode off hides the structural hotspots and clears the backgrounds. Flower,
        // worm and knife hotspots stay visible without a background.
        if (isClicked) {
            ivClickBranch.setVisibility(View.GONE);
            ivClickTrunk.setVisibility(View.GONE);
            ivClickRoot.setVisibility(View.GONE);
            ivClickStone.setVisibility(View.GONE);
            for (ImageView clickIv : clickIvs) {
                clickIv.setBackground(null);
            }
            ivClickPocketBg.setVisibility(View.GONE);
        } else {
            // With no reply loaded, the method returns before the flip, so isClicked stays false
            // and the next tap tries again.
            if (bean == null) {
                return;
            }
            ivClickBranch.setVisibility(View.VISIBLE);
            ivClickTrunk.setVisibility(View.VISIBLE);
            ivClickRoot.setVisibility(View.VISIBLE);
            // The stone hotspot is shown only for special charts.
            if (bean.isSpecial()) {
                ivClickStone.setVisibility(View.VISIBLE);
            }

            int flowerDth = bean.getFlowerDaTao();
            int flowerCzh = bean.getFlowerCaiZhi();
            int flowerCfh = bean.getFlowerFortune();
            int flowerQgh = bean.getFlowerPower();
            int flowerXth = bean.getFlowerXiaoTao();
            int flowerSh = bean.getFlowerShui();
            // Each flower, worm and knife hotspot is visible only when its count is positive.
            // Example: a knife count of 0 keeps the knife hotspot hidden even in highlight mode.
            ivClickFlowerDth.setVisibility(flowerDth > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCzh.setVisibility(flowerCzh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCfh.setVisibility(flowerCfh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerQgh.setVisibility(flowerQgh > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerXth.setVisibility(flowerXth > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerSh.setVisibility(flowerSh > 0 ? View.VISIBLE : View.GONE);
            int bugCount = bean.getBugBig() + bean.getBugSmall();
            int knife = bean.getKnife();
            ivClickWorm.setVisibility(bugCount > 0 ? View.VISIBLE : View.GONE);
            ivClickKnife.setVisibility(knife > 0 ? View.VISIBLE : View.GONE);
            for (ImageView clickIv : clickIvs) {
                clickIv.setBackground(ContextCompat.getDrawable(this, R.mipmap.tree_click_88));
            }
            ivClickPocketBg.setVisibility(View.VISIBLE);
        }
        // Reached by both branches except the null-bean return, so every completed call reverses
        // the mode.
        isClicked = !isClicked;
    }

    @BindView(R.id.iv_click_pocket_bg)
    ImageView ivClickPocketBg;


    /**
     * Overload without comparison text, used for root, trunk and stone. The confirm callback does
     * nothing.
     */
    private void showElementDialog(String type, String desc, boolean isFruit, int count, String[] statuStrs, boolean hasProgress, float pregress, String fuckName, AdBodyBean adBodyBean, AdBodyBean wordAdBean, int helpIndex) {
        if (isClicked) {
            TreeElementDialog treeElementDialog = new TreeElementDialog(this);
            TreeElementDialog build = treeElementDialog
                    .setType(type)
                    .setDesc(desc)
                    .setStatus(isFruit)
                    .setProgress(hasProgress)
                    .setStatusStr(statuStrs)
                    .setCountStr(fuckName)
                    .setStatusSelected(count)
                    .setProgress(pregress)
                    .setBg(2)
                    .setImgAdBean(adBodyBean)
                    .setWordAdBean(wordAdBean)
                    .setIndexName(indexName)
                    .setBean(bean)
                    .setHelpIndex(helpIndex)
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


    SpannableStringBuilder sb;

    /**
     * Overload used for parts that can change between periods. It passes the change flag and the
     * shared text sb and always enables the comparison area with setShowDiff(true).
     */
    private void showElementDialog(String type, String desc, boolean isFruit, int count, String[] statuStrs, boolean hasProgress, float pregress, String fuckName, boolean showDiff, SpannableStringBuilder sb, AdBodyBean adBodyBean, AdBodyBean wordAdBean, int helpIndex) {
        if (isClicked) {
            TreeElementDialog treeElementDialog = new TreeElementDialog(this);
            TreeElementDialog build = treeElementDialog
                    .setType(type)
                    .setDesc(desc)
                    .setStatus(isFruit)
                    .setHelpIndex(helpIndex)
                    .setProgress(hasProgress)
                    .setStatusSelected(count)
                    .setProgress(pregress)
                    .setStatusStr(statuStrs)
                    .setBg(2)
                    .setCountStr(fuckName)
                    .setHasDiff(showDiff)
                    .setDiffStr(sb)
                    .setShowDiff(true)
                    .setIndexName(indexName)
                    .setImgAdBean(adBodyBean)
                    .setWordAdBean(wordAdBean)
                    .setBean(bean)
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
     * Opens the preference dialog seeded with the current and default preference strings from the
     * last reply.
     */
    private void showXiYongDialog() {
        if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) {
            return;
        }
        XiYongDialog dialog = new XiYongDialog(this)
                .setData(ShouDong, XiYongString, userString, defaultXiYongString)
                .setDialogCallback(new XiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String newShouDong) {
                        // Stores the chosen preference so this request and every later one send
                        // it.
                        BigTreeActivity.this.newShouDong = newShouDong;
                        // Reloads with getDefault true only before the first after-pay dismissal.
                        // In that case the selection jumps back to the current year and the
                        // automatic comparison dialog is skipped. Otherwise the selected period is
                        // kept and setData opens the comparison dialog.
                        getData(isFirstShow && afterPay);
                    }
                })
                .build();
        // On the first dismissal after payment the comparison dialog opens once, and clearing
        // isFirstShow keeps it from opening on later dismissals.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isFirstShow && afterPay) {
                    showDiffDialog();
                    isFirstShow = false;
                }
            }
        });
        dialog.show();
    }


    /**
     * Receives EventMessage posts because isBindEventBusHere returns true. It reads the tag and
     * takes no other action.
     */
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        eventMessage.getTag();
    }


    /**
     * Reduces a difference to its sign. Example: 3 gives 1, -3 gives -1 and 0 gives 0.
     */
    private int getStatus(int different) {
        if (different > 0) {
            return 1;
        } else if (different < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


}
