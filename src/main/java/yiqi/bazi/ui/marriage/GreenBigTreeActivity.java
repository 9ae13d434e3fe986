/*
 * Shows a decorated tree for one paid order and rebuilds it each time a period is picked. initView
 * sizes the screen and calls getData, which decodes the network response into the shared field
 * bean and hands it to setData. setData fills the horizontal period list and, on the first load,
 * selects the item whose year span covers the current year. It then runs the show methods, which
 * turn the counts in bean into visible roots, branches, leaves, flowers and fruit, and starts four
 * animated counters. The flag isClicked, flipped by clickAction, decides whether a tap on a tree
 * part opens an element dialog or only reveals the tappable entries. Several dialogs compare the
 * selected period with the natal tree at position 0 using signed difference counts, and a choice
 * made in the favourable-element dialog is sent back as shouDong in a fresh request.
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
import android.view.ViewGroup;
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
import yiqi.bazi.widgets.GreenXiYongDialog;
import yiqi.bazi.widgets.RandomTextView;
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
 * 大运树
 */
public class GreenBigTreeActivity extends BaseActivity2 {
    /**
     * Latest decoded server result. It stays null until the first response arrives, and each show
     * method and clickAction returns early while it is null.
     */
    PayBigLuckBean bean;
    /**
     * Highlight colour for the changed part of each comparison line. initView sets it once, before
     * any response can arrive.
     */
    int red;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_root_main)
    RelativeLayout rlRootMain;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_year)
    LinearLayout rlYear;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.tv_god)
    TextView tvGod;
    @BindView(R.id.rl_root_main2)
    RelativeLayout rlRootMain2;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_to_big_luck)
    ImageView ivToBigLuck;
    @BindView(R.id.iv_saint)
    ImageView ivSaint;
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
    @BindView(R.id.iv_cloud_index1)
    ImageView ivCloudIndex1;
    @BindView(R.id.iv_cloud_index2)
    ImageView ivCloudIndex2;
    @BindView(R.id.iv_cloud1)
    ImageView ivCloud1;
    @BindView(R.id.iv_cloud2)
    ImageView ivCloud2;
    @BindView(R.id.tv_sign_board_str2)
    TextView tvSignBoardStr2;
    @BindView(R.id.iv_sign_board2)
    ImageView ivSignBoard2;
    @BindView(R.id.iv_tree_young)
    ImageView ivTreeYoung;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_eight_word)
    TextView tvEightWord;
    @BindView(R.id.iv_trunk)
    ImageView ivTrunk;
    @BindView(R.id.iv_click_leaf)
    ImageView ivClickLeaf;
    @BindView(R.id.iv_click_fruit)
    ImageView ivClickFruit;
    @BindView(R.id.iv_click_branch)
    ImageView ivClickBranch;
    @BindView(R.id.iv_click_trunk)
    ImageView ivClickTrunk;
    @BindView(R.id.iv_click_stone)
    ImageView ivClickStone;
    @BindView(R.id.iv_click_root)
    ImageView ivClickRoot;
    @BindView(R.id.iv_click_worm)
    ImageView ivClickWorm;
    /**
     * The 39 leaf images from here down to ivLeafG4 are listed in showLeaf. That method hides them
     * all and then reveals them five at a time according to the leaf count.
     */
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
    @BindView(R.id.iv_leaf_b1)
    ImageView ivLeafB1;
    @BindView(R.id.iv_leaf_b2)
    ImageView ivLeafB2;
    @BindView(R.id.iv_leaf_b3)
    ImageView ivLeafB3;
    @BindView(R.id.iv_leaf_h1)
    ImageView ivLeafH1;
    @BindView(R.id.iv_leaf_h2)
    ImageView ivLeafH2;
    @BindView(R.id.iv_leaf_h3)
    ImageView ivLeafH3;
    @BindView(R.id.iv_leaf_h4)
    ImageView ivLeafH4;
    @BindView(R.id.iv_leaf_i1)
    ImageView ivLeafI1;
    @BindView(R.id.iv_leaf_i2)
    ImageView ivLeafI2;
    @BindView(R.id.iv_leaf_i3)
    ImageView ivLeafI3;
    @BindView(R.id.iv_leaf_j2)
    ImageView ivLeafJ2;
    @BindView(R.id.iv_leaf_j3)
    ImageView ivLeafJ3;
    @BindView(R.id.iv_leaf_j4)
    ImageView ivLeafJ4;
    @BindView(R.id.iv_leaf_j5)
    ImageView ivLeafJ5;
    @BindView(R.id.iv_leaf_j6)
    ImageView ivLeafJ6;
    @BindView(R.id.iv_leaf_k1)
    ImageView ivLeafK1;
    @BindView(R.id.iv_leaf_k2)
    ImageView ivLeafK2;
    @BindView(R.id.iv_leaf_k3)
    ImageView ivLeafK3;
    @BindView(R.id.iv_leaf_k4)
    ImageView ivLeafK4;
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
    /**
     * Made visible by showTrunk after the figure image is chosen.
     */
    @BindView(R.id.rl_trunk)
    RelativeLayout rlTrunk;
    @BindView(R.id.rl_leaf_a2)
    RelativeLayout rlLeafA2;
    @BindView(R.id.rl_leaf_b)
    RelativeLayout rlLeafB;
    @BindView(R.id.rl_leaf_b2)
    RelativeLayout rlLeafB2;
    @BindView(R.id.rl_leaf_h2)
    RelativeLayout rlLeafH2;
    @BindView(R.id.rl_leaf_i2)
    RelativeLayout rlLeafI2;
    @BindView(R.id.rl_leaf_k2)
    RelativeLayout rlLeafK2;
    @BindView(R.id.rl_leaf_e2)
    RelativeLayout rlLeafE2;
    @BindView(R.id.rl_leaf_f2)
    RelativeLayout rlLeafF2;
    @BindView(R.id.rl_leaf_g2)
    RelativeLayout rlLeafG2;
    /**
     * Container of the nine branch images. showBranch makes it visible after it has assigned their
     * drawables.
     */
    @BindView(R.id.rl_branch)
    RelativeLayout rlBranch;
    /**
     * The nine branch images are indexed 0 to 8 in the order A, B, H, I, J, K, E, F, G. Position i
     * of the response's branch list is drawn on image i.
     */
    @BindView(R.id.iv_branch_a)
    ImageView ivBranchA;
    @BindView(R.id.iv_branch_b)
    ImageView ivBranchB;
    @BindView(R.id.iv_branch_h)
    ImageView ivBranchH;
    @BindView(R.id.iv_branch_i)
    ImageView ivBranchI;
    @BindView(R.id.iv_branch_j)
    ImageView ivBranchJ;
    @BindView(R.id.iv_branch_k)
    ImageView ivBranchK;
    @BindView(R.id.iv_branch_e)
    ImageView ivBranchE;
    @BindView(R.id.iv_branch_f)
    ImageView ivBranchF;
    @BindView(R.id.iv_branch_g)
    ImageView ivBranchG;
    /**
     * Both sign boards show the first two characters of the selected period's name, set in
     * setData.
     */
    @BindView(R.id.iv_sign_board)
    ImageView ivSignBoard;
    @BindView(R.id.tv_sign_board_str)
    TextView tvSignBoardStr;
    /**
     * Hidden for the natal tree at position 0. Tapping it opens the total summary dialog built in
     * onViewClicked.
     */
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    /**
     * Made visible by showRoot once the root alphas are set.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @Override
    protected String setPageName() {
        return "大运树";
    }

    /**
     * Every id bound in this class must exist in this layout, or binding cannot fill the field.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_tree_big_green;
    }

    /**
     * Order id from the intent, sent as the id parameter. getData returns at once while it is
     * empty, so without it nothing ever loads.
     */
    String payNo = "";
    /**
     * Encoded user string from the intent, or the stored user info when that extra is empty. It
     * feeds the header text, the sex lookups and the favourable-element dialog.
     */
    String userString;
    /**
     * True when the screen opens right after payment. It schedules the favourable-element dialog
     * one second after start and, together with isFirstShow, changes how the first confirmation of
     * that dialog reloads.
     */
    boolean afterPay = false;
    /**
     * When true, initView schedules the comparison dialog one second after start.
     */
    boolean showDiff = false;
    /**
     * Holds the period list and the selected position. That position is sent as dayunIndex and is
     * read by every comparison dialog.
     */
    BigTreeYearAdapter mAdapter;
    /**
     * This field, defaultXiYongString and XiYongString are copied from each response in setData
     * and passed to GreenXiYongDialog. That dialog is skipped while ShouDong or XiYongString is
     * empty.
     */
    private String ShouDong;
    private String defaultXiYongString;
    /**
     * Sent as the shouDong request parameter. It is first loaded from XiYongManage for this user,
     * then replaced by whatever the favourable-element dialog returns.
     */
    private String newShouDong = "";
    private String XiYongString;
    String useString;
    /**
     * Comparison line for the element dialog. Each tap case rebuilds it before opening its dialog.
     */
    SpannableStringBuilder sb;
    /**
     * Count of branch entries that are not "none", recomputed in setData. The branch dialog reuses
     * it for its progress, and the comparison dialog reuses it for its first row.
     */
    int branchCount = 0;
    /**
     * First two characters of the period name followed by 详批, passed to every element dialog. It
     * keeps its previous value when the name is shorter than two characters.
     */
    String indexName = "";
    int i = 1;
    /**
     * The flower images from here on fall into groups in showFlower: five 大桃花, seven 才智花, three
     * 权贵花 and two 财富花, plus single 小桃花 and 水花 views. The first view of each group is also the
     * tappable entry.
     */
    @BindView(R.id.iv_click_flower_dth)
    ImageView ivClickFlowerDth;
    @BindView(R.id.iv_click_flower_xth)
    ImageView ivClickFlowerXth;
    @BindView(R.id.iv_click_flower_dth2)
    ImageView ivClickFlowerDth2;
    @BindView(R.id.iv_click_flower_czh)
    ImageView ivClickFlowerCzh;
    @BindView(R.id.iv_click_flower_cfh)
    ImageView ivClickFlowerCfh;
    @BindView(R.id.iv_click_flower_czh2)
    ImageView ivClickFlowerCzh2;
    @BindView(R.id.iv_click_flower_dth3)
    ImageView ivClickFlowerDth3;
    @BindView(R.id.iv_click_flower_czh3)
    ImageView ivClickFlowerCzh3;
    @BindView(R.id.iv_click_flower_cfh2)
    ImageView ivClickFlowerCfh2;
    @BindView(R.id.iv_click_flower_dth4)
    ImageView ivClickFlowerDth4;
    @BindView(R.id.iv_click_flower_czh4)
    ImageView ivClickFlowerCzh4;
    @BindView(R.id.iv_click_flower_dth5)
    ImageView ivClickFlowerDth5;
    @BindView(R.id.iv_click_flower_czh5)
    ImageView ivClickFlowerCzh5;
    @BindView(R.id.iv_click_flower_czh6)
    ImageView ivClickFlowerCzh6;
    @BindView(R.id.iv_click_flower_czh7)
    ImageView ivClickFlowerCzh7;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    /**
     * Background behind the pocket entry. clickAction shows it together with the entries and hides
     * it with them.
     */
    @BindView(R.id.iv_click_pocket_bg)
    ImageView ivClickPocketBg;
    @BindView(R.id.iv_click_pocket)
    ImageView ivClickPocket;
    @BindView(R.id.iv_click_map)
    ImageView ivClickMap;
    @BindView(R.id.iv_click_map2)
    ImageView ivClickMap2;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_click_flower_sh)
    ImageView ivClickFlowerSh;
    @BindView(R.id.iv_click_flower_qgh)
    ImageView ivClickFlowerQgh;
    @BindView(R.id.iv_click_flower_qgh2)
    ImageView ivClickFlowerQgh2;
    @BindView(R.id.iv_click_flower_qgh3)
    ImageView ivClickFlowerQgh3;
    @BindView(R.id.iv_click_knife)
    ImageView ivClickKnife;
    /**
     * Animated counters for branches, leaves, knives and bugs. setData gives each its number and
     * then starts it.
     */
    @BindView(R.id.rtv_branch)
    RandomTextView rtvBranch;
    @BindView(R.id.rtv_leaf)
    RandomTextView rtvLeaf;
    @BindView(R.id.rtv_knife)
    RandomTextView rtvKnife;
    @BindView(R.id.rtv_worm)
    RandomTextView rtvWorm;

    /**
     * Writes the extras under the same four keys that initView reads. payNo must be non-empty for
     * any data to load, and afterPay and showDiff each schedule a dialog one second after start.
     */
    public static void start(Context context, String payNo, String userString, boolean afterPay, boolean showDiff) {
        Intent intent = new Intent(context, GreenBigTreeActivity.class);
        intent.putExtra("payNo", payNo);
        intent.putExtra("userString", userString);
        intent.putExtra("afterPay", afterPay);
        intent.putExtra("showDiff", showDiff);
        context.startActivity(intent);
    }

    /**
     * Returns true for the base class's EventBus binding. onEvent at the end of the class is the
     * subscriber.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        //设置布局高度为832dp加状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlRootMain.getLayoutParams();
        //对比变化文字颜色
        red = Color.parseColor("#CC4A00");

        // Example: on a density-3 screen with a 72 px status bar, dp2px(832) gives 2496 px, so the
        // height is 2568 px. The same LayoutParams instance is then given to both root layouts, so
        // the natal and period views always share one size.
        params.height = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(832);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlRootMain.setLayoutParams(params);
        rlRootMain2.setLayoutParams(params);
        // The background image takes the same height so it covers whichever of the two roots is
        // visible.
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        params3.height = params.height;
        params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivBg.setLayoutParams(params3);

        //初始化喜用神
        tvGod.setText("喜用");

        // The extra names must match those written in start. Both booleans default to false when
        // the extra is absent.
        payNo = getIntent().getStringExtra("payNo");
        userString = getIntent().getStringExtra("userString");
        afterPay = getIntent().getBooleanExtra("afterPay", false);
        showDiff = getIntent().getBooleanExtra("showDiff", false);

        // Falls back to the stored user info so that the header, the sex lookups and the dialogs
        // still have a user string when the caller passes none.
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserInfo(this);
        }

        //设置顶部八字
        tvEightWord.setText(Constants.userStringToTextString(userString));

        // Must run before getData, which reads mAdapter's current position and whose response
        // fills mAdapter.
        initAdapter();

        // Loaded before the first request so that a choice the user saved earlier is sent with it.
        newShouDong = new XiYongManage(this).queryShouDong(userString);
        // The first load passes true, so getData sends -1 as dayunIndex and setData locates the
        // period that covers the current year.
        getData(true);

        //初始化动画
        translateIndex();
        //初始化云彩动画
        translateCloud();
        //支付后弹出喜用神弹框
        if (afterPay) {
            // Posted one second later. showXiYongDialog returns silently while ShouDong or
            // XiYongString is still empty, so if the response has not arrived by then, no dialog
            // appears.
            rlTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showXiYongDialog();
                }
            }, 1000);
        }
        // showDiffDialog returns at position 0 and catches any exception inside it, including one
        // from bean still being null, so an early call shows nothing.
        if (showDiff) {
            rlTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDiffDialog();
                }
            }, 1000);
        }

        // The post makes the scroll run after the current initialisation step has returned, which
        // nudges the ScrollView down by 80 px.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 80);
            }
        });
    }

    /**
     * Starts the two large clouds drifting in opposite directions. The direction and timing come
     * from the two animation resources.
     */
    private void translateCloud() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_to_right);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.translate_to_left);
        ivCloud1.startAnimation(animation);
        ivCloud2.startAnimation(animation2);
    }

    /**
     * Starts the two smaller clouds in opposite directions. Note that the left-moving animation
     * goes to the first view.
     */
    private void translateIndex() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_to_right_one);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.translate_to_left_one);
        ivCloudIndex1.startAnimation(animation2);
        ivCloudIndex2.startAnimation(animation);
    }

    /**
     * Builds the horizontal period list with no data at first. Nested scrolling is turned off so
     * this list does not take scroll gestures from the outer ScrollView.
     */
    private void initAdapter() {
        mAdapter = new BigTreeYearAdapter(R.layout.item_big_luck_year, null, true);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);

        // A tap records the new position and reloads with isInit false, which makes setData open
        // the comparison dialog once the new data arrives.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurrentPosition(position);
                getData(false);
            }
        });
    }

    /**
     * Sends one request per load. The selected position goes as dayunIndex, except on the initial
     * load, which sends -1; setData then picks the period that covers the current year.
     */
    private void getData(boolean isInit) {
        if (StringUtils.isEmpty(payNo)) {
            return;
        }
        int position = mAdapter.getCurrentPosition();
        if (isInit) {
            position = -1;
        }
        // All values are strings. For example, position 3 is sent as "3" and the initial load as
        // "-1", and contentVersion is always "0".
        Map<String, String> params = new HashMap<>();
        params.put("id", payNo);
        params.put("shouDong", newShouDong);
        params.put("dayunIndex", position + "");
        params.put("contentVersion", "" + 0);

        // Each of the two callbacks hides the progress indicator first, so it never stays on after
        // either outcome.
        showProgress();
        RequestManger.requestSoftAndroid(this, "/DaYunTreeById202203", params)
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
                            // An exception from decoding or from setData ends in the same short
                            // failure toast. setData also catches its own exceptions and shows
                            // that toast.
                            bean = RequestManger.dealEncaryptionSuccess(response, PayBigLuckBean.class);
                            setData(isInit);
                        } catch (Exception e) {
                            ToastUtils.showShort("数据加载失败");
                        }
                    }
                });
    }

    /**
     * Applies bean to the whole screen. Any exception along the way is caught and shown as a short
     * failure toast, leaving the views that were already updated as they are.
     */
    private void setData(boolean isInit) {
        try {
            if (bean == null) {
                return;
            }
            // Reset to false so that the clickAction call below takes its show branch. After every
            // load the entries are therefore visible and isClicked ends up true.
            isClicked = false;
            ShouDong = bean.getShouDong();
            defaultXiYongString = bean.getDefaultXiYongString();
            XiYongString = bean.getXiYongString();

            // A null list keeps whatever the adapter already showed.
            List<DayunListBean> data = bean.getDayunList();
            if (null != data) {
                mAdapter.setNewData(data);
                //首次加载时定位到当前年份所在的大运
                for (int i = 0; i < data.size(); i++) {
                    // This local bean hides the field only inside the loop. The field is read
                    // again after the loop ends.
                    DayunListBean bean = data.get(i);
                    String yearGroup = bean.getYearGroup();
                    if (!StringUtils.isEmpty(yearGroup)) {
                        String[] split = yearGroup.split("-");
                        if (split.length == 2) {
                            if (split[0].length() > 4 && split[1].length() > 4) {
                                String startStr = split[0].substring(0, 4);
                                String endStr = split[1].substring(0, 4);
                                int year = Calendar.getInstance().get(Calendar.YEAR);
                                if (year >= Integer.valueOf(startStr) && year <= Integer.valueOf(endStr)) {
                                    //当这个时间位于大运内时 设置
                                    if (isInit) {
                                        mAdapter.setCurrentPosition(i);
                                        rv.scrollToPosition(i);
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // With an empty list or a position outside it, get throws, and the outer catch turns
            // that into the failure toast.
            DayunListBean currentBean = mAdapter.getData().get(mAdapter.getCurrentPosition());
            if (null != currentBean) {
                if (!StringUtils.isEmpty(currentBean.getDayunName())) {
                    String dayunName = currentBean.getDayunName();
                    if (dayunName.length() >= 2) {
                        tvSignBoardStr.setText(dayunName.substring(0, 2));
                        tvSignBoardStr2.setText(dayunName.substring(0, 2));
                    }
                }
            }
            // Position 0 is the natal tree and gets its own background, while any later position
            // is a period. The count row is hidden for the natal tree.
            int currentPosition = mAdapter.getCurrentPosition();
            String dayunName = currentBean.getDayunName();
            if (dayunName != null && dayunName.length() >= 2) {
                indexName = dayunName.substring(0, 2) + "详批";
            }
            //原局与大运显示不同的背景
            rlRootMain.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);
            rlRootMain2.setVisibility(currentPosition == 0 ? View.VISIBLE : View.GONE);
            llCount.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);

            // The stone image appears only when the result is marked special, and clickAction
            // shows the stone entry under the same condition.
            ivRootStone.setVisibility(bean.isSpecial() ? View.VISIBLE : View.GONE);

            // clickAction runs last so the entry icons it shows reflect the counts that the show
            // methods have just applied.
            showRoot();
            showTrunk();
            showBranch();
            showLeaf();
            showFruit();
            showFlower();
            clickAction();

            // The bug counter shows big and small bugs together. For example, 2 big and 1 small
            // give 3.
            int numBug = bean.getBugBig() + bean.getBugSmall();


            //计算非空树枝数量
            branchCount = 0;
            List<String> dayunBranch = bean.getDayunBranch();
            for (String s : dayunBranch) {
                if (!"none".equals(s)) branchCount++;
            }
            rtvBranch.setText(String.valueOf(branchCount));
            rtvLeaf.setText("" + bean.getLeafNum());
            rtvKnife.setText("" + bean.getKnife());
            rtvWorm.setText("" + numBug);
            //随机数字
            rtvBranch.setPianyilian(0);
            rtvLeaf.setPianyilian(0);
            rtvKnife.setPianyilian(0);
            rtvWorm.setPianyilian(0);
            rtvBranch.start();
            rtvLeaf.start();
            rtvKnife.start();
            rtvWorm.start();


            //弹出大运对比
            if (!isInit) {
                showDiffDialog();
            }
        } catch (Exception e) {
            ToastUtils.showShort("数据加载失败");
        }
    }

    /**
     * Each of the four root images stays visible. Its alpha is 1.0 when its count is above zero
     * and 0.3 otherwise, so a root with count 0 is drawn faded rather than removed.
     */
    private void showRoot() {

        if (null == bean) return;


        boolean isShowRootMain = bean.getRootMain()>0;
        ivRootZ.setVisibility(isShowRootMain ? View.VISIBLE : View.VISIBLE);

        boolean isShowRootBig = bean.getRootBig()>0;
        ivRootL.setVisibility(isShowRootBig ? View.VISIBLE : View.VISIBLE);

        boolean isShowRootNormal = bean.getRootNormal()>0;
        ivRootM.setVisibility(isShowRootNormal ? View.VISIBLE : View.VISIBLE);
        boolean isShowRootSmall = bean.getRootSmall()>0;
        ivRootS.setVisibility(isShowRootSmall ? View.VISIBLE : View.VISIBLE);

        this.ivRootZ.setAlpha(bean.getRootMain() > 0 ? 1.0f : 0.3f);
        this.ivRootL.setAlpha(bean.getRootBig() > 0 ? 1.0f : 0.3f);
        this.ivRootM.setAlpha(bean.getRootNormal() > 0 ? 1.0f : 0.3f);
        this.ivRootS.setAlpha(bean.getRootSmall() > 0 ? 1.0f : 0.3f);
        rlRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the figure image from the sex in the user string. If the string cannot be converted
     * or carries no sex, the layout's own image stays.
     */
    private void showTrunk() {
        if (null == bean) return;
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserInfo(this);
        }
        // This local bean hides the field inside the method and holds the converted user data, not
        // the server result.
        EightWordBean bean = Constants.convertToEightWordBean(userString);
        if (null != bean && !StringUtils.isEmpty(bean.getSex())) {
            ivSaint.setImageDrawable(ContextCompat.getDrawable(this, "男".equals(bean.getSex()) ? R.mipmap.icon_tree_saint_girl : R.mipmap.tree_saint_male));
        }
        rlTrunk.setVisibility(View.VISIBLE);
    }

    /**
     * The icon lists are built from the bound views before the null check. Each group then shows
     * exactly as many icons as its count.
     */
    private void showFlower() {

        ArrayList<ImageView> DaTaoIcons = new ArrayList<ImageView>() {{
            add(ivClickFlowerDth);
            add(ivClickFlowerDth2);
            add(ivClickFlowerDth3);
            add(ivClickFlowerDth4);
            add(ivClickFlowerDth5);
        }};
        ArrayList<ImageView> CaiZhiIcons = new ArrayList<ImageView>() {{
            add(ivClickFlowerCzh);
            add(ivClickFlowerCzh2);
            add(ivClickFlowerCzh3);
            add(ivClickFlowerCzh4);
            add(ivClickFlowerCzh5);
            add(ivClickFlowerCzh6);
            add(ivClickFlowerCzh7);
        }};
        ArrayList<ImageView> QuanGuiIcons = new ArrayList<ImageView>() {{
            add(ivClickFlowerQgh);
            add(ivClickFlowerQgh2);
            add(ivClickFlowerQgh3);
        }};
        ArrayList<ImageView> FortuneIcons = new ArrayList<ImageView>() {{
            add(ivClickFlowerCfh);
            add(ivClickFlowerCfh2);
        }};


        if (null == bean) return;
        //各类花显示数量
        int DaTaoCount = bean.getFlowerDaTao();
        int CaiZhiCount = bean.getFlowerCaiZhi();
        int FortuneCount = bean.getFlowerFortune();
        int PowerCount = bean.getFlowerPower();
        int XiaoTaoCount = bean.getFlowerXiaoTao();
        int ShuiCount = bean.getFlowerShui();

        // Example: a 大桃花 count of 3 shows the first three icons and hides the other two. A count
        // larger than the group, such as 6 here, leaves that group's visibility untouched.
        if (DaTaoCount <= DaTaoIcons.size()) {
            for (int i = 0; i < DaTaoIcons.size(); i++) {
                DaTaoIcons.get(i).setVisibility(i < DaTaoCount ? View.VISIBLE : View.GONE);
            }
        }
        if (CaiZhiCount <= CaiZhiIcons.size()) {
            for (int i = 0; i < CaiZhiIcons.size(); i++) {
                CaiZhiIcons.get(i).setVisibility(i < CaiZhiCount ? View.VISIBLE : View.GONE);
            }
        }
        if (FortuneCount <= FortuneIcons.size()) {
            for (int i = 0; i < FortuneIcons.size(); i++) {
                FortuneIcons.get(i).setVisibility(i < FortuneCount ? View.VISIBLE : View.GONE);
            }
        }
        if (PowerCount <= QuanGuiIcons.size()) {
            for (int i = 0; i < QuanGuiIcons.size(); i++) {
                QuanGuiIcons.get(i).setVisibility(i < PowerCount ? View.VISIBLE : View.GONE);
            }
        }
        // 小桃花 and 水花 each have a single icon, shown for any positive count.
        ivClickFlowerXth.setVisibility(XiaoTaoCount > 0 ? View.VISIBLE : View.GONE);
        ivClickFlowerSh.setVisibility(ShuiCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides all 39 leaf views, gives them the drawable for the current leaf type, then reveals
     * them cumulatively by count.
     */
    private void showLeaf() {
        ArrayList<ImageView> ivs = new ArrayList<ImageView>() {{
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
        if (null == bean) return;
        int count = bean.getLeafNum();

        // icon keeps the last looked-up drawable id. When the leaf type has no entry in the map it
        // stays null, and the leaf images and the tap entry keep their old drawables.
        Integer icon = null;
        for (ImageView iv : ivs) {
            iv.setVisibility(View.GONE);
            //初始化全部叶子图片
            if (Constants.leaf_type_icon_maps.containsKey(bean.getLeafType())) {
                icon = Constants.leaf_type_icon_maps.get(bean.getLeafType());
                if (null != icon)
                    iv.setImageDrawable(ContextCompat.getDrawable(this, icon));
            }
        }
        if (null != icon)
            ivClickLeaf.setImageDrawable(ContextCompat.getDrawable(this, icon));
        //叶子越多，依次叠加显示较少数量时的叶子
        switch (count) {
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
        }
    }

    /**
     * Example: the entry at index 2 is drawn on ivBranchH with the icon that branch_maps_big holds
     * under key 2 for that entry's value. A position or value missing from the maps leaves that
     * image's current drawable.
     */
    private void showBranch() {
        ArrayList<ImageView> ivs = new ArrayList<ImageView>() {{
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
        if (null == bean) return;
        //初始化大运树枝
        for (int i = 0; i < bean.getDayunBranch().size(); i++) {
            String dayunbranch = bean.getDayunBranch().get(i);

            if (Constants.branch_maps_big.containsKey(i)) {
                if (Constants.branch_maps_big.get(i).containsKey(dayunbranch)) {
                    Integer branchIcon = Constants.branch_maps_big.get(i).get(dayunbranch);
                    ivs.get(i).setImageDrawable(ContextCompat.getDrawable(this, branchIcon));
                }
            }
        }
        rlBranch.setVisibility(View.VISIBLE);
    }

    /**
     * The fruit drawable changes only when the fruit name is non-empty and known to fruit_maps.
     * Otherwise the previous fruit image stays.
     */
    private void showFruit() {
        if (null == bean) return;
        if (!StringUtils.isEmpty(bean.getFruit()) && Constants.fruit_maps.containsKey(bean.getFruit())) {
            ivClickFruit.setImageDrawable(ContextCompat.getDrawable(this, Constants.fruit_maps.get(bean.getFruit())));
        }
    }

    /**
     * Every resource lookup goes through AdaptScreenUtils.adaptWidth, which scales the display
     * metrics so the layout is sized against a design width of dp2px(375).
     */
    @Override
    public Resources getResources() {
        return AdaptScreenUtils.adaptWidth(super.getResources(), ConvertUtils.dp2px(375));
    }

    /**
     * Most tree-part cases build a comparison line and call showElementDialog. That method opens a
     * dialog only while isClicked is true and otherwise just reveals the entries. Several cases
     * read bean without a null check, so they depend on a response having arrived.
     */
    @OnClick({R.id.iv_share, R.id.iv_to_big_luck, R.id.tv_god, R.id.iv_click_fruit, R.id.iv_click_trunk, R.id.iv_click_stone, R.id.iv_click_root, R.id.iv_click_worm, R.id.rl_root_main, R.id.rl_root_main2 ,R.id.iv_click_flower_dth, R.id.iv_click_flower_czh, R.id.iv_click_flower_cfh, R.id.iv_click_flower_qgh, R.id.iv_click_flower_xth, R.id.iv_click_flower_sh, R.id.iv_back, R.id.ll_count,
            R.id.iv_click_branch, R.id.iv_click_leaf, R.id.iv_click_knife, R.id.iv_click_map, R.id.iv_click_map2, R.id.iv_click_pocket, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Sharing needs a non-empty title, description and link from the response. If any one
            // is missing, the tap only records the analytics event.
            case R.id.iv_share: {
                MobclickAgent.onEvent(this, "hys_407_23");
                if (null == bean) return;
                if (StringUtils.isEmpty(bean.getShareTitle()) || StringUtils.isEmpty(bean.getShareDescn()) || StringUtils.isEmpty(bean.getShareUrl()))
                    return;

                new ShareUtils(this).showShareDialog(bean.getShareTitle(), bean.getShareDescn(), bean.getShareUrl());
            }
            break;
            // Opens the natal tree screen and closes this one, so Back does not return here.
            case R.id.iv_to_big_luck:
                CongenitalTreeActivity.startSingleTop(this, userString);
                finish();
                break;
            case R.id.ll_count:
                if (bean == null) {
                    break;
                }
                //展示总断语
                int[] count = new int[]{0, 0, 0, 0};
                count[0] = bean.getHappyIndex() / 20;
                count[1] = bean.getCharmIndex() / 20;
                count[2] = bean.getStableIndex() / 20;
                count[3] = bean.getWomanToManIndex() / 20;

                // Defaults to 男 when the user string cannot be converted. A converted user with a
                // null sex then takes the else branch below.
                String sex = "男";
                EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                if (null != eightWordBean) {
                    sex = eightWordBean.getSex();
                }
                //男：男利指数，女：女利指数
                if ("男".equals(sex)) {
                    count[3] = bean.getManToWomanIndex() / 20;
                } else {
                    count[3] = bean.getWomanToManIndex() / 20;
                }

                // Both strings are parsed by addDescDialogData into the same list, favourable
                // entries first and unfavourable ones after them.
                String goodInfoClean = bean.getGoodInfoClean();
                String badInfoClean = bean.getBadInfoClean();

                ArrayList<TreeTotalDescDialog.ContentBean> datas = new ArrayList<>();
                //喜用
                addDescDialogData(goodInfoClean, datas);
                //忌神
                addDescDialogData(badInfoClean, datas);
                //总断语弹框
                new TreeTotalDescDialog(this).setStartCount(count).setData(datas, bean, mAdapter.getCurrentPosition()).setBg(3).setSex(sex).build().show();
                break;
            case R.id.tv_god:
                showXiYongDialog();
                break;
            case R.id.iv_click_trunk:
                // These 11 arguments select the overload without a comparison line, so the trunk
                // dialog shows only its text.
                showElementDialog("树干", bean.getTrunkText(), false, 0, null, false, 0, null, null, null, 2);
                break;
            // A tap on the empty background toggles the entry icons on and off through
            // clickAction.
            case R.id.rl_root_main:
            case R.id.rl_root_main2:
                clickAction();
                break;
            // Builds the fruit comparison. If fruitDifferentName is set and differs from the
            // current fruit, the red part reads old name 变 new name using fruit_str_maps. Any
            // exception while building is printed, and no dialog opens.
            case R.id.iv_click_fruit:
                try {
                    if (!StringUtils.isEmpty(bean.getFruitDifferentName()) && !bean.getFruitDifferentName().equals(bean.getFruit())) {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-").append(Constants.fruit_str_maps.get(bean.getFruitDifferentName())+"变"+Constants.fruit_str_maps.get(bean.getFruit())).setForegroundColor(red).create();
                    } else {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-果实未有变化").create();
                    }

                    String fruitName = Constants.fruit_str_maps.containsKey(bean.getFruit()) ? Constants.fruit_str_maps.get(bean.getFruit()) : "";
                    // The status index comes from fruit_status_maps for the current fruit. The
                    // diff flag repeats the same differs-from-current test used above.
                    showElementDialog("果实", bean.getFruitText(), true, Constants.fruit_status_maps.get(bean.getFruit()), Constants.status_fruit, false, 0, "果实（" + fruitName + "）", !StringUtils.isEmpty(bean.getFruitDifferentName()) && !bean.getFruitDifferentName().equals(bean.getFruit()), sb, null, null, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // getStatus reduces the signed difference to its sign. For example, +2 gives "树枝 数量+2"
            // and -1 gives "树枝 数量-1", because a negative number prints its own minus sign.
            case R.id.iv_click_branch:
                if (getStatus(bean.getBranchDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("树枝 数量+" + bean.getBranchDifferentNum()).setForegroundColor(red).create();
                } else if (getStatus(bean.getBranchDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("树枝 数量" + bean.getBranchDifferentNum()).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-树枝未有变化").create();
                }

                // The progress is branchCount out of nine branch positions. For example, 6
                // branches give 6/9, about 0.67.
                showElementDialog("树枝", bean.getBranchText(), false, 0, Constants.status_branch, true, (float) branchCount / 9, "树枝(" + branchCount + "根)", getStatus(bean.getBranchDifferentNum()) != 0, sb, null, null, 3);
                break;
            // Each flower case repeats the branch pattern with its own difference count and shows
            // the current number of flowers in the title.
            case R.id.iv_click_flower_dth:
                if (getStatus(bean.getFlowerDaTaoDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大桃花 数量+" + bean.getFlowerDaTaoDifferentNum()).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerDaTaoDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大桃花 数量" + bean.getFlowerDaTaoDifferentNum()).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-大桃花未有变化").create();
                }

                showElementDialog("大桃花", bean.getFlowerDaTaoText(), false, 0, null, false, 0, String.format("大桃花(%d朵)", bean.getFlowerDaTao()), getStatus(bean.getFlowerDaTaoDifferentNum()) != 0, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_czh:
                if (getStatus(bean.getFlowerCaiZhiDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("才智花 数量+" + bean.getFlowerCaiZhiDifferentNum()).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerCaiZhiDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("才智花 数量" + bean.getFlowerCaiZhiDifferentNum()).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-才智花未有变化").create();
                }

                showElementDialog("才智花", bean.getFlowerCaiZhiText(), false, 0, null, false, 0, String.format("才智花(%d朵)", bean.getFlowerCaiZhi()), getStatus(bean.getFlowerCaiZhiDifferentNum()) != 0, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_cfh:
                if (getStatus(bean.getFlowerFortuneDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("财富花 数量+" + bean.getFlowerFortuneDifferentNum()).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerFortuneDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("财富花 数量" + bean.getFlowerFortuneDifferentNum()).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-财富花未有变化").create();
                }

                showElementDialog("财富花", bean.getFlowerFortuneText(), false, 0, null, false, 0, String.format("财富花(%d朵)", bean.getFlowerFortune()), getStatus(bean.getFlowerFortuneDifferentNum()) != 0, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_qgh:
                if (getStatus(bean.getFlowerPowerDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("权贵花 数量+" + bean.getFlowerPowerDifferentNum()).setForegroundColor(red).create();
                } else if (getStatus(bean.getFlowerPowerDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("权贵花 数量" + bean.getFlowerPowerDifferentNum()).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-权贵花未有变化").create();
                }

                showElementDialog("权贵花", bean.getFlowerPowerText(), false, 0, null, false, 0, String.format("权贵花(%d朵)", bean.getFlowerPower()), getStatus(bean.getFlowerPowerDifferentNum()) != 0, sb, null, null, 6);
                break;
            // 小桃花 and 水花 have no difference count here, so their line always says unchanged and
            // the diff flag is false.
            case R.id.iv_click_flower_xth:
                sb = new SpanUtils().append("本大运对比先天婚姻树-小桃花未有变化").create();
                showElementDialog("小桃花", bean.getFlowerXiaoTaoText(), false, 0, null, false, 0, String.format("小桃花(%d朵)", bean.getFlowerXiaoTao()), false, sb, null, null, 6);
                break;
            case R.id.iv_click_flower_sh:
                sb = new SpanUtils().append("本大运对比先天婚姻树-水花未有变化").create();
                showElementDialog("水花", bean.getFlowerShuiText(), false, 0, null, false, 0, String.format("水花(%d朵)", bean.getFlowerShui()), false, sb, null, null, 6);
                break;
            // The knife dialog also carries an image advert and a text advert. Both are looked up
            // by key in the response's advert list.
            case R.id.iv_click_knife:
                if (getStatus(bean.getKnifeDifferentNum()) > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("刀子 数量+" + bean.getKnifeDifferentNum()).setForegroundColor(red).create();
                } else if (getStatus(bean.getKnifeDifferentNum()) < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("刀子 数量" + bean.getKnifeDifferentNum()).setForegroundColor(red).create();
                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-刀子未有变化").create();
                }

                AdBodyBean knifeAdBean = Constants.getAdBodyItem("TreeElementKnifeImgAd", bean.getAdvertisementList());
                AdBodyBean knifeWordBean = Constants.getAdBodyItem("TreeElementKnifeWrodAd", bean.getAdvertisementList());
                showElementDialog("刀子", bean.getKnifeText(), false, 0, null, false, 0, String.format("刀子（%s把）", bean.getKnife() + ""), getStatus(bean.getKnifeDifferentNum()) != 0, sb, knifeAdBean, knifeWordBean, 8);
                break;
            // At most one of the four conditions matches, since each requires a specific pair of
            // zero or positive counts. A negative count matches none, and bugText stays empty.
            case R.id.iv_click_worm:
                String bugText = "";
                if (bean.getBugBig() == 0 && bean.getBugSmall() == 0) {
                    bugText = "虫子(0条)";
                }
                if (bean.getBugBig() > 0 && bean.getBugSmall() > 0) {
                    bugText = String.format("大虫（%s条）+小虫子（%s条）", bean.getBugBig() + "", bean.getBugSmall() + "");
                }
                if (bean.getBugBig() > 0 && bean.getBugSmall() == 0) {
                    bugText = String.format("大虫（%s条)", bean.getBugBig() + "");
                }
                if (bean.getBugSmall() > 0 && bean.getBugBig() == 0) {
                    bugText = String.format("小虫子（%s条)", bean.getBugSmall() + "");
                }

                AdBodyBean bugAdBean = Constants.getAdBodyItem("TreeElementBugImgAd", bean.getAdvertisementList());
                AdBodyBean bugWordBean = Constants.getAdBodyItem("TreeElementBugWrodAd", bean.getAdvertisementList());

                // The nine checks cover every pair of signs of the big and small differences, so
                // sb is always rebuilt. For example, big +1 and small -2 read "大虫子+1、小虫子-2", and a
                // zero side is left out.
                if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() ==0 ) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("虫子未有变化").create();
                }
                if (bean.getBugBigDifferentNum() >0 &&  bean.getBugSmallDifferentNum() > 0 ) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子+" + bean.getBugBigDifferentNum() + "、小虫子+" + bean.getBugSmallDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() <0 && bean.getBugSmallDifferentNum() < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子" + bean.getBugBigDifferentNum() + "、小虫子" + bean.getBugSmallDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();}
                if (bean.getBugBigDifferentNum() >0 &&  bean.getBugSmallDifferentNum() < 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子+" + bean.getBugBigDifferentNum() + "、小虫子" + bean.getBugSmallDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() <0 &&  bean.getBugSmallDifferentNum() > 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子" + bean.getBugBigDifferentNum() + "、小虫子+" + bean.getBugSmallDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() == 0&&  bean.getBugSmallDifferentNum() < 0 ) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("小虫子" + bean.getBugSmallDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() == 0 &&  bean.getBugSmallDifferentNum() > 0 ) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("小虫子+" + bean.getBugSmallDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() > 0&&  bean.getBugSmallDifferentNum()  == 0 ) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子+" + bean.getBugBigDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }
                if (bean.getBugBigDifferentNum() < 0 &&  bean.getBugSmallDifferentNum() == 0 ) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append("大虫子" + bean.getBugBigDifferentNum()).setForegroundColor(Color.parseColor("#CC4A00")).create();
                }

                // The description is the big-bug text, or the small-bug text when the big-bug text
                // is empty. The diff flag is set when either difference is non-zero.
                showElementDialog("虫子", StringUtils.isEmpty(bean.getBugBigText()) ? bean.getBugSmallText() : bean.getBugBigText(), false, 0, null, false, 0, bugText, getStatus(bean.getBugBigDifferentNum()) != 0 || getStatus(bean.getBugSmallDifferentNum()) != 0, sb, bugAdBean, bugWordBean, 7);
                break;
            // status_leaf_str is indexed by the leaf type number, so both leaf type values must be
            // valid indexes into it.
            case R.id.iv_click_leaf:
                String leafName = Constants.status_leaf_str[bean.getLeafType()];
                //原局叶子类型与大运不同时显示变化
                String diffText = "";
                // When the natal leaf type differs, diffText reads old type 变 new type. It is only
                // used when the leaf difference is positive.
                if (bean.getPreLeafType()!=bean.getLeafType()){
                    diffText = Constants.status_leaf_str[bean.getPreLeafType()] +"变"+ Constants.status_leaf_str[bean.getLeafType()];
                }

                // Example: a difference of +5 with a changed type reads "old变new 数量+5". A
                // difference of -3 uses only the current type name, as in "name 数量-3".
                if (getStatus(bean.getLeafDifferentNum()) == 0) {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-叶子未有变化").create();
                } else if (getStatus(bean.getLeafDifferentNum()) > 0) {
                    if (StringUtils.isEmpty(diffText)){
                        sb = new SpanUtils().append("本大运对比先天婚姻树-").append(Constants.status_leaf_str[bean.getLeafType()] + " 数量+" + bean.getLeafDifferentNum()).setForegroundColor(red).create();
                    }else {
                        sb = new SpanUtils().append("本大运对比先天婚姻树-").append(diffText + " 数量+" + bean.getLeafDifferentNum()).setForegroundColor(red).create();
                    }

                } else {
                    sb = new SpanUtils().append("本大运对比先天婚姻树-").append(Constants.status_leaf_str[bean.getLeafType()] + " 数量" + bean.getLeafDifferentNum()).setForegroundColor(red).create();
                }

                AdBodyBean leafAdBean = Constants.getAdBodyItem("TreeElementLeafImgAd", bean.getAdvertisementList());
                AdBodyBean leafWordBean = Constants.getAdBodyItem("TreeElementLeafWrodAd", bean.getAdvertisementList());

                showElementDialog("叶子", bean.getLeafText(), true, Constants.leaf_status_maps.get(bean.getLeafType()), Constants.status_leaf, false, 0, String.format(leafName+"（%s片）", bean.getLeafNum() + ""), getStatus(bean.getLeafDifferentNum()) != 0, sb, leafAdBean, leafWordBean, 4);
                break;
            // Stone tap: 11-argument overload, text advert only, no comparison line.
            case R.id.iv_click_stone:
                AdBodyBean adBodyItem = Constants.getAdBodyItem("TreeElementSpecialWrodAd", bean.getAdvertisementList());
                showElementDialog("石头", bean.getSpecialText(), false, 0, null, false, 0, null, null, adBodyItem, 0);
                break;
            // The root dialog's progress is stableIndex divided by 100 in floating point. For
            // example, 64 gives 0.64.
            case R.id.iv_click_root:
                //树根 bean.getStableIndex() / 100
                int rootMainCount = bean.getRootMain();
                int rootBigCount = bean.getRootBig();
                int rootNormalCount = bean.getRootNormal();
                int rootSmallCount = bean.getRootSmall();


                showElementDialog("树根", bean.getRootBigText(), false, 0, Constants.status_root, true, bean.getStableIndex() / 100.0f, null, null, null, 1);
                break;
            // While the entries are shown, the pocket opens the useful-element dialog, and
            // confirming it opens the unlock dialog.
            case R.id.iv_click_pocket:
                if (isClicked) {
                    new TreeUsefulDialog(this)
                            .setData(true, bean)
                            .setDialogCallback(new TreeUsefulDialog.DialogCallBack() {
                                @Override
                                public void onSure() {
                                    //显示解锁弹框
                                    showUnlockDialog();
                                }
                            }).build().show();
                } else {
                    clickAction();
                }
                break;
            // Opens the description screen with the two fixed arguments 0 and true.
            case R.id.iv_question:
                TreeDescActivity.start(this, 0, true);
                break;
            // With the entries shown, the map entry opens the comparison dialog. That dialog
            // returns without showing anything at the natal position 0.
            case R.id.iv_click_map:
                if (isClicked) {
                    showDiffDialog();
                } else {
                    clickAction();
                }
                break;
                // The second map entry opens the young-tree dialog for the selected position.
                case R.id.iv_click_map2:
                    if (isClicked) {
                        new TreeYoungDialog(this)
                                .setData(bean,mAdapter.getCurrentPosition())
                                .build().show();
                    } else {
                        clickAction();
                    }
                    break;

        }
    }

    /**
     * Parses entries of the form key:content separated by ';'. Only the part after the first ':'
     * becomes the content, so "a:b:c" keeps "b". Entries without a ':' are skipped.
     */
    private void addDescDialogData(String lxList, ArrayList<TreeTotalDescDialog.ContentBean> datas) {
        if (StringUtils.isEmpty(lxList)) {
            return;
        }
        try {
            String[] split = lxList.split(";");
            if (null != split && split.length > 0) {
                for (String lxInfo : split) {
                    String[] split1 = lxInfo.split(":");
                    if (null != split1 && split1.length > 1) {
                        TreeTotalDescDialog.ContentBean bean = new TreeTotalDescDialog.ContentBean();
                        bean.setContent(split1[1]);
                        // A key containing "leaf" has "leaf" removed and the rest read as a leaf
                        // type number. For example, "leaf3" looks up the icon for type 3 and
                        // attaches the leaf advert.
                        if (split1[0].contains("leaf")) {
                            String key = split1[0].replace("leaf", "");
                            bean.setIcon(Constants.leaf_type_icon_maps.get(Integer.valueOf(key)));
                            bean.setAdBean(Constants.getAdBodyItem("TreeAssistLeafImgAd",this.bean.getAdvertisementList()));
                        } else {
                            // Other keys take their icon from tree_total_desc_icon_maps when
                            // listed. Only "knife" and "bug" attach an advert.
                            if (Constants.tree_total_desc_icon_maps.containsKey(split1[0])) {
                                bean.setIcon(Constants.tree_total_desc_icon_maps.get(split1[0]));
                            }
                            if("knife".equals(split1[0])){
                                bean.setAdBean(Constants.getAdBodyItem("TreeAssistKnifeImgAd",this.bean.getAdvertisementList()));
                            }
                            if("bug".equals(split1[0])){
                                bean.setAdBean(Constants.getAdBodyItem("TreeAssistBugImgAd",this.bean.getAdvertisementList()));
                            }
                        }

                        datas.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs exactly eight periods. Each one gets the unlock icon at its own index, written into
     * the list held by bean, before the dialog shows them.
     */
    private void showUnlockDialog() {
        List<DayunListBean> data = this.bean.getDayunList();
        if (null == data || data.size() != 8) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIconId(Constants.icons_tree_unlock_1[i]);
        }
        new TreeUnlockDialog(this).setData(data).build().show();
    }

    /**
     * Summarises six counts for the selected period against the natal tree. Any exception is
     * printed and no dialog is shown.
     */
    private void showDiffDialog() {
        try {
            if (mAdapter.getCurrentPosition() == 0) {
                //如果原局不显示对比弹框
                return;
            }
            // The slots, in order, are branches, leaves, fruit, bugs, knives and flowers. Each
            // status is -1, 0 or +1, except the fruit status, which comes straight from the
            // response.
            String[] texts = {"", "", "", "", "", ""};
            int[] status = {0, 0, 0, 0, 0, 0};
            //树枝数量
            texts[0] = branchCount + "根";
            status[0] = getStatus(bean.getBranchDifferentNum());
            if (status[0] > 0) {
                texts[0] += "(+" + bean.getBranchDifferentNum() + ")";
            } else if (status[0] < 0) {
                texts[0] += "(" + bean.getBranchDifferentNum() + ")";
            }
            texts[1] = bean.getLeafNum() + "片";
            status[1] = getStatus(bean.getLeafDifferentNum());
            if (status[1] > 0) {
                texts[1] += "(+" + bean.getLeafDifferentNum() + ")";
            } else if (status[1] < 0) {
                texts[1] += "(" + bean.getLeafDifferentNum() + ")";
            }
            texts[2] = Constants.fruit_str_maps.containsKey(bean.getFruit()) ? Constants.fruit_str_maps.get(bean.getFruit()) : "";
            status[2] = bean.getFruitDifferentStatus();
            // Java adds the two ints before appending the text. For example, 2 + 1 + "条" gives
            // "3条", and the flower line below sums its six counts the same way.
            texts[3] = bean.getBugBig() + bean.getBugSmall() + "条";
            status[3] = getStatus(bean.getBugBigDifferentNum() + bean.getBugSmallDifferentNum());
            if (status[3] > 0) {
                texts[3] += "(+" + (bean.getBugBigDifferentNum() + bean.getBugSmallDifferentNum()) + ")";
            } else if (status[3] < 0) {
                texts[3] += "(" + (bean.getBugBigDifferentNum() + bean.getBugSmallDifferentNum()) + ")";
            }
            texts[4] = bean.getKnife() + "把";
            status[4] = getStatus(bean.getKnifeDifferentNum());
            if (status[4] > 0) {
                texts[4] += "(+" + bean.getKnifeDifferentNum() + ")";
            } else if (status[4] < 0) {
                texts[4] += "(" + bean.getKnifeDifferentNum() + ")";
            }
            texts[5] = bean.getFlowerDaTao() + bean.getFlowerCaiZhi() + bean.getFlowerPower()+bean.getFlowerFortune() + bean.getFlowerXiaoTao() + bean.getFlowerShui() + "朵";
            status[5] = getStatus(bean.getFlowerDifferentNum());
            if (status[5] > 0) {
                texts[5] += "(+" + bean.getFlowerDifferentNum() + ")";
            } else if (status[5] < 0) {
                texts[5] += "(" + bean.getFlowerDifferentNum() + ")";
            }
            // The dialog receives the position plus one, so the first period after the natal tree
            // is passed as 2.
            new TreeDiffDialog(this).setData(texts, status, bean, mAdapter.getCurrentPosition()+1,true).build().show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while the entry icons are shown. Element dialogs open only while it is true, and
     * setData resets it before calling clickAction.
     */
    boolean isClicked = false;
    /**
     * Filled once, on the first clickAction call that finds it empty. ivClickFruit appears twice,
     * and each time it gets the same background.
     */
    ArrayList<ImageView> clickIvs = new ArrayList<>();

    /**
     * Toggles the entry icons. The show branch makes the entries visible according to the counts
     * in bean and gives each one a highlight background, while the hide branch hides the fixed
     * entries and clears the backgrounds. Either way, isClicked is flipped at the end.
     */
    private void clickAction() {
        if (null == bean) return;

        int currentPosition = mAdapter.getCurrentPosition();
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
        // The fixed entries and the pocket background are hidden. The flower, worm, knife and map
        // entries only lose their highlight, keeping whatever visibility they had.
        if (isClicked) {
            //隐藏所有入口
            ivClickBranch.setVisibility(View.GONE);
            ivClickTrunk.setVisibility(View.GONE);
            ivClickRoot.setVisibility(View.GONE);
            ivClickStone.setVisibility(View.GONE);
            for (ImageView clickIv : clickIvs) {
                clickIv.setBackground(null);
            }
            ivClickPocketBg.setVisibility(View.GONE);
        } else {
            //展示各个已有的入口
            ivClickBranch.setVisibility(View.VISIBLE);

            ivClickTrunk.setVisibility(View.VISIBLE);
            ivClickRoot.setVisibility(View.VISIBLE);
            // The stone entry appears only for special results. The hide branch is the only place
            // that sets it back to GONE.
            if (bean.isSpecial())
                ivClickStone.setVisibility(View.VISIBLE);

            // bean is non-null here; clickAction returns early while no response has arrived.
            int DaTaoCount = bean.getFlowerDaTao();
            int CaiZhiCount = bean.getFlowerCaiZhi();
            int FortuneCount = bean.getFlowerFortune();
            int PowerCount = bean.getFlowerPower();
            int XiaoTaoCount = bean.getFlowerXiaoTao();
            int ShuiCount = bean.getFlowerShui();
            ivClickFlowerDth.setVisibility(DaTaoCount > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCzh.setVisibility(CaiZhiCount > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerCfh.setVisibility(FortuneCount > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerQgh.setVisibility(PowerCount > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerXth.setVisibility(XiaoTaoCount > 0 ? View.VISIBLE : View.GONE);
            ivClickFlowerSh.setVisibility(ShuiCount > 0 ? View.VISIBLE : View.GONE);

            int numBug = bean.getBugBig() + bean.getBugSmall();
            int numKnife = bean.getKnife();
            ivClickWorm.setVisibility(numBug > 0 ? View.VISIBLE : View.GONE);
            ivClickKnife.setVisibility(numKnife > 0 ? View.VISIBLE : View.GONE);

            // Every listed entry gets the same highlight drawable, whether or not it is currently
            // visible.
            for (ImageView clickIv : clickIvs) {
                clickIv.setBackground(ContextCompat.getDrawable(this, R.mipmap.tree_click_88));
            }
            ivClickPocketBg.setVisibility(View.VISIBLE);

        }
        isClicked = !isClicked;
    }

    /**
     * Overload without a comparison line. If the entries are hidden, the tap only reveals them
     * through clickAction, so a user needs a second tap to open the dialog.
     */
    private void showElementDialog(String title, String textStr, boolean imable, int status, String[] statusStr, boolean hasText, float percent, String imstr,
                                   AdBodyBean imgAdBody, AdBodyBean wordAdBody, int helpIndex) {

        if (isClicked) {
            TreeElementDialog dialog = new TreeElementDialog(this).setType(title)
                    .setDesc(textStr)
                    .setStatus(imable)
                    .setProgress(hasText)
                    .setStatusStr(statusStr)
                    .setCountStr(imstr)
                    .setStatusSelected(status)
                    .setProgress(percent)
                    .setBg(2)
                    .setImgAdBean(imgAdBody)
                    .setWordAdBean(wordAdBody)
                    .setIndexName(indexName)
                    .setBean(bean)
                    .setHelpIndex(helpIndex)
                    .setGreen(true)
                    .build();
            // The confirm callback is empty, so confirming only closes the dialog.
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
     * Overload with a comparison line. setShowDiff is always true here, while showDiff only
     * controls whether the line is marked as a change.
     */
    private void showElementDialog(String title, String textStr, boolean imable, int status, String[] statusStr, boolean hasText, float percent, String imstr,
                                   boolean showDiff, SpannableStringBuilder diff, AdBodyBean imgAdBody, AdBodyBean wordAdBody, int helpIndex) {

        if (isClicked) {
            TreeElementDialog dialog = new TreeElementDialog(this).setType(title)
                    .setDesc(textStr)
                    .setStatus(imable)
                    .setHelpIndex(helpIndex)
                    .setProgress(hasText)
                    .setStatusSelected(status)
                    .setProgress(percent)
                    .setStatusStr(statusStr)
                    .setBg(2)
                    .setCountStr(imstr)
                    .setHasDiff(showDiff)
                    .setDiffStr(diff)
                    .setShowDiff(true)
                    .setIndexName(indexName)
                    .setImgAdBean(imgAdBody)
                    .setWordAdBean(wordAdBody)
                    .setBean(bean)
                    .setGreen(true)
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
     * Needs ShouDong and XiYongString from a response. Confirming sends the chosen value back
     * through a new request, and dismissing it the first time after payment opens the comparison
     * dialog.
     */
    private void showXiYongDialog() {
        if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) {
            return;
        }
        GreenXiYongDialog dialog = new GreenXiYongDialog(this).setData(ShouDong, XiYongString, userString, defaultXiYongString)
                .setDialogCallback(new GreenXiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String ShouDong) {
                        // The first confirmation after payment reloads with isInit true. That
                        // re-selects the period covering this year and leaves out the comparison
                        // dialog in setData, because the dismiss listener below shows it instead.
                        newShouDong = ShouDong;
                        getData(isFirstShow && afterPay);
                    }
                }).build();
        // isFirstShow is cleared here, so later confirmations reload as user choices and later
        // dismissals do nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFirstShow && afterPay) {
                    showDiffDialog();
                    isFirstShow = false;
                }
            }
        });
        dialog.show();
    }

    /**
     * True until the favourable-element dialog has been dismissed once after payment.
     */
    boolean isFirstShow=true;

    /**
     * Receives EventMessage posts but only reads the tag, changing no state.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        message.getTag();
    }

    /**
     * Sign of a difference count, used to choose between the "+" text, the plain negative text and
     * the unchanged text. For example, 5 gives 1, -2 gives -1 and 0 gives 0.
     */
    private int getStatus(int number) {
        if (number > 0) {
            return 1;
        } else if (number < 0) {
            return -1;
        }
        return 0;
    }
}
