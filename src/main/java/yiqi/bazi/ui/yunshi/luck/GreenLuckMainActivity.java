/*
 * Hosts the luck screen: a collapsing header that shows the current profile, and a three-page
 * pager of day, month and year fragments driven by image tabs. initView lets the window draw under
 * the status bar and measures the status bar. It then wires the app bar offset to
 * changeTab(float), which fades the header, and page changes to changeTab(int), which switches
 * tabs, before initPager builds the fragments and fills the header through setUserContent.
 * userString holds the profile the pages show; setUserContent rewrites it and refreshFragment
 * pushes it to every fragment. Event bus messages, dialog callbacks and activity results reload
 * the header or the switch dialog's list, and onBackPressed may keep the user on the screen with a
 * dialog.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.SwitchUserDialog;
import yiqi.bazi.widgets.ToEightWordDialog;
import yiqi.bazi.widgets.dialog.LuckTipsDialog;

import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 运势首页
 */
public class GreenLuckMainActivity extends BaseActivity2 {


    @BindView(R.id.tab)
    SlidingScaleTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Second button set, faded in as ivBack, ivOrder and ivShare fade out; changeTab(float) gives
     * the two sets alphas that always sum to 1.
     */
    @BindView(R.id.iv_back2)
    ImageButton ivBack2;
    @BindView(R.id.iv_order2)
    ImageButton ivOrder2;
    @BindView(R.id.iv_share2)
    ImageButton ivShare2;
    /**
     * Spacer whose height changeTab(float) sets from 0 up to statusBarHeight during the last
     * stretch of the collapse.
     */
    @BindView(R.id.view_bar)
    View viewBar;

    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_edit)
    ImageButton ivEdit;

    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    /**
     * Underline image that changeUnderLine slides under the selected tab image.
     */
    @BindView(R.id.iv_under)
    ImageView ivUnder;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_switch_user)
    TextView tvSwitchUser;
    @BindView(R.id.tv_date_type)
    TextView tvDateType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Floating ad image, filled from the stored ad entry and visible only while the month page is
     * selected.
     */
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.rl)
    RelativeLayout rl;


    /**
     * These share fields stay null until setShareInfo is called; the share click checks only
     * dailyLuckUrl and shows a toast while it is empty.
     */
    String dailyLuckUrl;//分享内容
    String shareTitle;//分享标题
    String shareDescn;
    String shareUrl;

    /**
     * Built at the end of initView; the edit, switch-user, event and activity-result handlers that
     * use it assume initView has already run.
     */
    SwitchUserDialog switchUserDialog = null;

    private UserData mUserData;
    /**
     * The ad fields below are filled by the loop in initView, keep the values of the last ad
     * entry, and are read by the ivWx click.
     */
    String type = "";//打开引导悬浮图片的页面类型
    String linkUrl = "";
    String imageUrl = "";
    /**
     * True while c is at most 0.2; cleared the first time c passes 0.2, so the back-button margin
     * is pinned only once per crossing.
     */
    boolean isChangeTab = true;//滑动切换标签


    /**
     * Fragments in fixed order day, month, year; onPageSelected, refreshFragment and onBackPressed
     * cast them by this position.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    float span = 0;//Tab移动距离
    /**
     * Page titles by position; MyAdapter.getPageTitle needs one entry for each page in list.
     */
    private String[] strings = {"日运", "月运", "年运"};
    /**
     * Selected page, read from the launch extra and then updated on each page selection;
     * openMonthYuShiOrder maps it to an order type.
     */
    int index = 0;

    String rizhu = "";

    /**
     * Birthday text for the header, set by setUserContent and used as the prefix in setRizhu.
     */
    String userInfo = "";

    /**
     * Profile string the pages show; it starts from the launch extra or stored user data and is
     * replaced whenever setUserContent runs.
     */
    String userString = "";
    boolean isShowYearFragment = false;

    int currentX = 0;

    /**
     * Status bar height in pixels from getHeight; it is the final height of the top spacer.
     */
    int statusBarHeight ;

    /**
     * Set by the first-recharge event and consumed by the next back press.
     */
    boolean firstChargeSuccess=false;

    /**
     * Opens the screen on a page index: 0 day, 1 month, 2 year, matching the order of list.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, GreenLuckMainActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Same, and also passes a profile string that initPager prefers over the stored user data.
     */
    public static void start(Context context, int index, String userString) {
        Intent intent = new Intent(context, GreenLuckMainActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("userString", userString);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_luck_main_green;
    }

    @Override
    protected String setPageName() {
        return "运势首页";
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "OpenYunShiActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局延伸到状态栏，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //透明状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must run before the offset listener first fires, because changeTab(float) scales the
        // spacer by statusBarHeight.
        getHeight();


        //监听布局的变化
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset runs from 0 down to minus the scroll range, so c is 0 when fully
                // expanded and 1 when fully collapsed; a range of 400 and an offset of -100 give
                // 0.25.
                float c = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();//滑动变化比例

                // The float argument picks the header-fade overload, not the tab overload.
                changeTab(c);
            }
        });

        //滑动页卡的回调
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("滑动 viewpager");
                // The int overload re-highlights the tab and calls setCurrentItem for the page
                // already selected.
                index = position;
                changeTab(position);
                Fragment fragment = list.get(position);
                if (fragment == null) return;

                // Each page is scrolled back to its top when selected; only the month page shows
                // the floating ad image.
                if (fragment instanceof GreenLuckDayFragment2) {
                    GreenLuckDayFragment2 fragment12 = (GreenLuckDayFragment2) fragment;
                    fragment12.scrollToTop();
                    ivWx.setVisibility(View.GONE);
                } else if (fragment instanceof GreenLuckMonthFragment) {
                    GreenLuckMonthFragment fragment12 = (GreenLuckMonthFragment) fragment;
                    fragment12.scrollToTop();
                    ivWx.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(GreenLuckMainActivity.this, "day_398_ckry");
                } else {
                    GreenLuckYearFragment fragment1 = (GreenLuckYearFragment) fragment;
                    fragment1.scrollToTop();
                    fragment1.showToast();
                    ivWx.setVisibility(View.GONE);
                    MobclickAgent.onEvent(GreenLuckMainActivity.this, "day_398_ckny");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initPager();

        // With no stored entry or an empty ad list, ivWx gets no image and no click handler.
        AdBodyBean mAdBodyBean = SPUtil.getAdBodyItem("MonthResultSuspension");//获取引导悬浮
        if (mAdBodyBean != null && mAdBodyBean.getAdList() != null && mAdBodyBean.getAdList().size() > 0) {

            // Each pass overwrites all three fields, so only the last ad in the list is used.
            for (AdListBean adl : mAdBodyBean.getAdList()) {
                imageUrl = adl.getImageUrl();
                type = adl.getType();
                linkUrl = adl.getLinkUrl();
            }
            GlideUtils.loadImageView(this, imageUrl, ivWx);
            ivWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.openByActivity(GreenLuckMainActivity.this, type, linkUrl, "", mAdBodyBean.getKey());

                }
            });

        }
        // The callback reloads the header from the chosen family member and, with isSwitch true,
        // sends that profile to all three fragments.
        switchUserDialog = new SwitchUserDialog(this)
                .setDialogCallback(new SwitchUserDialog.DialogCallBack() {
                    @Override
                    public void onSure(Family family) {
                        setUserContent(family, true);
                    }
                })
                .build();


    }

    /*
      Sets the layout params of the given view to the given number of pixels for
      width and height. The view should already have layout params set from XML
      (because we don't know the type of view we're given).
     */
    public static void setViewLayoutParams(
            View view, int widthInPixels, int heightInPixels) {
        // setLayoutParams is called only when the size really changes, so repeated offset
        // callbacks with the same height do not request a new layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height != heightInPixels ||
                layoutParams.width != widthInPixels) {
            layoutParams.width = widthInPixels;
            layoutParams.height = heightInPixels;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params hold no margins are left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Cross-fades the two button sets by collapse ratio c from 0 to 1, grows the status bar spacer
     * near full collapse, and slides ivBack2 in from the left during the first fifth of the
     * collapse.
     */
    private void changeTab(float c) {
        ivBack.setAlpha(1f - c);//这里是加一个渐变的东西
        ivOrder.setAlpha(1f - c);
        ivShare.setAlpha(1f - c);
        ivBack2.setAlpha(c);
        ivOrder2.setAlpha(c);
        ivShare2.setAlpha(c);

        if (c >= 0.85) {
            // The spacer grows from 0 at c = 0.85 to the full status bar height at c = 1. For
            // example, with statusBarHeight 80, c = 0.95 gives h = 53 and c = 1 gives h = 80.
            int h = (int) ((c - 0.85) * statusBarHeight / 0.15);
            setViewLayoutParams(viewBar, ViewGroup.LayoutParams.MATCH_PARENT, h);
        }

        // Up to c = 0.2 the margin moves from -25dp to about +10dp; at a density of 2, dp2px(35)
        // is 70 and dp2px(25) is 50, so c = 0 gives -50, c = 0.1 gives -15 and c = 0.2 gives 20
        // pixels.
        if (c <= 0.2) {
            int margin = (int) (5 * c * ConvertUtils.dp2px(35f) - ConvertUtils.dp2px(25));
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivBack2.getLayoutParams();
            p.setMargins(margin, 0, 0, 0);
            ivBack2.setLayoutParams(p);
            isChangeTab = true;
        } else if (isChangeTab) {
            isChangeTab = false;

            float c0 = 0.2f;
            int margin = (int) (5 * c0 * ConvertUtils.dp2px(35f) - ConvertUtils.dp2px(25));
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivBack2.getLayoutParams();
            p.setMargins(margin, 0, 0, 0);
            ivBack2.setLayoutParams(p);

        }
        // When fully expanded the second set is made invisible, not just transparent, so its
        // buttons take no clicks.
        if (c == 0) {
            ivBack2.setVisibility(View.INVISIBLE);
            ivOrder2.setVisibility(View.INVISIBLE);
            ivShare2.setVisibility(View.INVISIBLE);
        } else {
            ivBack2.setVisibility(View.VISIBLE);
            ivOrder2.setVisibility(View.VISIBLE);
            ivShare2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fixes the profile string, builds the pages, shows the one-time prompt and fills the header;
     * it relies on the view bindings being in place.
     */
    private void initPager() {

        if (getIntent().hasExtra("userString")) {
            userString = getIntent().getStringExtra("userString");
        }

        // Fallback order: the launch extra, then the stored user string, then the stored user
        // info.
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserstring(GreenLuckMainActivity.this);
            if (StringUtils.isEmpty(userString)) {
                userString = UserUtils.getUserInfo(GreenLuckMainActivity.this);

            }

        }

        // Clearing first means a repeated call does not append a second set of pages.
        list.clear();
        list.add(GreenLuckDayFragment2.newInstance());
        list.add(GreenLuckMonthFragment.newInstance(userString));
        list.add(GreenLuckYearFragment.newInstance());

        MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tab.setViewPager(vp);
        // With three pages, a limit of 2 keeps the views of all three fragments alive whichever
        // page is shown.
        vp.setOffscreenPageLimit(2);
        // The page comes from the launch extra, with 0 as the default; the tab highlight for it is
        // applied after layout, below.
        index = getIntent().getIntExtra("index", 0);
        span = ivTab2.getX() - ivTab1.getX();
        if (index == 1) {
            ivWx.setVisibility(View.VISIBLE);
        } else {
            ivWx.setVisibility(View.GONE);
        }


        // Keeps the text from the first '|' onward, so the comparison below ignores the leading
        // field.
        String usstr = userString.substring(userString.indexOf('|'));
        //资料为这组默认值时弹出一次对话框。
        if (SPUtil.getLuck() < 1 && "|男|公历|1980|6|15|12|0|否".equals(usstr)) {
            ToEightWordDialog toEightWordDialog = new ToEightWordDialog(GreenLuckMainActivity.this)
                    .setDialogCallback(new ToEightWordDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            //跳转八字排盘
                            EightWordActivity.start(GreenLuckMainActivity.this, "", "", "", false, false,true);
                        }
                    })
                    .build();
            toEightWordDialog.show();
            SPUtil.setLuck(1);
        }


        // isSwitch is false, so no profile is pushed to the fragments that were just created.
        setUserContent(null, false);


        // Tab x positions are only valid after layout, so the first highlight and underline move
        // wait for the first global layout; the listener then removes itself so it runs once.
        ivTab3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                changeTab(index);
                ivTab3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }

    @OnClick({R.id.iv_share, R.id.iv_order, R.id.iv_share2, R.id.iv_order2, R.id.iv_back, R.id.iv_back2, R.id.ll_head, R.id.iv_edit, R.id.iv_tab1, R.id.iv_tab2, R.id.iv_tab3, R.id.tv_switch_user
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                onBackPressed();
                break;
            // Logged in, the own-profile editor opens only when the shown profile equals the
            // logged-in user's string; a switched-to profile is edited through the dialog; logged
            // out, EightWordActivity opens.
            case R.id.iv_edit:
                MobclickAgent.onEvent(GreenLuckMainActivity.this, "MyHuangLi_edit");
                if (UserUtils.isLanded(GreenLuckMainActivity.this)) {
                    String userstr = UserUtils.getUserstring(GreenLuckMainActivity.this);
                    if (userstr.equals(userString)) {
                        MydataEdit.start(GreenLuckMainActivity.this);
                    } else {
                        switchUserDialog.showEditDialog();
                    }

                } else {
                    EightWordActivity.start(GreenLuckMainActivity.this);
                }
                break;

            case R.id.tv_switch_user:
                MobclickAgent.onEvent(this, "day_398_qhyh");
                if (UserUtils.isLanded(GreenLuckMainActivity.this)) {

                    switchUserDialog.show();

                } else {
                    QuickLoginRegActivity.start(GreenLuckMainActivity.this, false);
                }
                break;

            // Tab taps go through changeTab(int), which also moves the pager to that page.
            case R.id.iv_tab1:
                changeTab(0);
                break;
            case R.id.iv_tab2:
                changeTab(1);
                break;
            case R.id.iv_tab3:
                changeTab(2);
                break;

            case R.id.ll_head:
                if (UserUtils.isLanded(GreenLuckMainActivity.this)) {
                    MydataEdit.start(GreenLuckMainActivity.this);
                } else {
                    QuickLoginRegActivity.start(GreenLuckMainActivity.this, false);
                }
                break;
            case R.id.iv_share:
            case R.id.iv_share2:
                MobclickAgent.onEvent(this, "day_398_fx");
                // Share content comes from setShareInfo; until it is called, a toast is shown
                // instead.
                if (!StringUtils.isEmpty(dailyLuckUrl)) {
                    new ShareUtils(GreenLuckMainActivity.this).showShareDialog(shareTitle, shareDescn, dailyLuckUrl);
                } else {
                    Toast.makeText(GreenLuckMainActivity.this, "没有加载到分享内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_order:
            case R.id.iv_order2:
                MobclickAgent.onEvent(this, "day_398_dd");
                openMonthYuShiOrder();
                break;


        }
    }

    /**
     * Exposes the selected page index to callers outside this class.
     */
    public int getIndex() {
        return index;
    }

    //买运势页面
    private void openMonthYuShiOrder() {

        // Maps the page to an order type: day (0) gives 10, month (1) gives 2, and year or any
        // other value gives 0.
        int index_ = 0;
        if (index == 0) {
            index_ = 10;
        } else if (index == 1) {
            index_ = 2;
        }

        Intent intent = new Intent(GreenLuckMainActivity.this, OrderActivity.class);
        intent.putExtra("type", index_);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    //设置日运分享信息
    public void setShareInfo(String dailyLuckUrl, String shareTitle, String shareUrl, String shareDescn) {
        this.dailyLuckUrl = dailyLuckUrl;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareDescn = shareDescn;
    }

    //设置头部 文字资料
    public void setRizhu(String rizhu) {
        this.rizhu = rizhu;
        // Builds on userInfo from setUserContent; if this runs first, the header shows only the
        // rizhu suffix.
        String s = userInfo + "  日主：" + rizhu;
        tvDate.setText(s);
    }

    //设置头部 文字资料
    private void setUserContent(Family family, boolean isSwitch) {
        // Three sources can fill the header: the chosen family member, the logged-in user's data,
        // or locally stored info when logged out; each one also replaces userString.
        if (UserUtils.isLanded(GreenLuckMainActivity.this)) {
            if (family != null) {

                String userImg = family.getAvatar();
                if (!StringUtils.isEmpty(userImg)) {
                    // A bare file name gets the fixed image base address as a prefix; full http or
                    // https addresses are used as they are.
                    if ((!userImg.startsWith("http://") && !userImg.startsWith("https://"))) {
                        userImg = "http://wap.luckapp.example/images/user/" + userImg;
                    }
                    GlideUtils.loadImageView(GreenLuckMainActivity.this, userImg, ivAvatar);
                } else {
                    // Without an avatar, the default icon follows the sex field: only 男 gives the
                    // male icon, and any other value gives the female one.
                    int resId = !"男".equals(UserUtils.getSex(family.getUserString())) ? R.mipmap.icon_avatar_luck_female : R.mipmap.icon_avatar_luck_male;
                    GlideUtils.loadImageView(GreenLuckMainActivity.this, resId, ivAvatar);
                }
                tvName.setText(family.getName());
                tvDateType.setText(UserUtils.getDataType(family.getUserString()));

                userInfo = UserUtils.getBirthday(family.getUserString());
                tvDate.setText(userInfo);

                userString = family.getUserString();
            } else {
                mUserData = UserUtils.getUserData(GreenLuckMainActivity.this);

                String userImg = mUserData.getAppacater();
                if (!StringUtils.isEmpty(userImg)) {
                    if ((!userImg.startsWith("http://") && !userImg.startsWith("https://"))) {
                        userImg = "http://wap.luckapp.example/images/user/" + userImg;
                    }
                    GlideUtils.loadImageView(GreenLuckMainActivity.this, userImg, ivAvatar);
                } else {
                    int resId = !"男".equals(UserUtils.getSex(mUserData.getUserInfo())) ? R.mipmap.icon_avatar_luck_female : R.mipmap.icon_avatar_luck_male;
                    GlideUtils.loadImageView(GreenLuckMainActivity.this, resId, ivAvatar);
                }


                tvName.setText(mUserData.getUserName());
                tvDateType.setText(UserUtils.getDataType(mUserData.getUserInfo()));

                userInfo = UserUtils.getBirthday(mUserData.getUserInfo());
                tvDate.setText(userInfo);

                userString = mUserData.getUserInfo();
            }

        } else {
            String userInfo_ = UserUtils.getUserInfo(GreenLuckMainActivity.this);
            int resId = !"男".equals(UserUtils.getSex(userInfo_)) ? R.mipmap.icon_avatar_luck_female : R.mipmap.icon_avatar_luck_male;
            GlideUtils.loadImageView(GreenLuckMainActivity.this, resId, ivAvatar);

            tvName.setText(UserUtils.getName(userInfo_));
            tvDateType.setText(UserUtils.getDataType(userInfo_));
            userInfo = UserUtils.getBirthday(userInfo_);
            tvDate.setText(userInfo);
            userString = userInfo_;
        }
        // Only a switch pushes the new profile to the fragments.
        if (isSwitch) {
            refreshFragment(userString);
        }


    }


    /**
     * Casts by position, so it relies on list keeping the day, month, year order built in
     * initPager.
     */
    private void refreshFragment(String userString) {
        GreenLuckDayFragment2 greenLuckDayFragment2 = (GreenLuckDayFragment2) list.get(0);
        greenLuckDayFragment2.setUserString(userString);

        GreenLuckMonthFragment greenLuckMonthFragment = (GreenLuckMonthFragment) list.get(1);
        greenLuckMonthFragment.setUserString(userString);

        GreenLuckYearFragment greenLuckYearFragment = (GreenLuckYearFragment) list.get(2);
        greenLuckYearFragment.setUserString(userString);
    }

    /**
     * Resets all three tab images to unselected, highlights the chosen one, moves the underline
     * and shows that page; a value outside 0..2 leaves every tab unselected.
     */
    private void changeTab(int tab) {
        ivTab1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ry_mr_green));
        ivTab2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_yy_mr_green));
        ivTab3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ny_mr_green));

        switch (tab) {
            case 0:
                ivTab1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ry_xz_green));
                changeUnderLine(ivTab1.getX());
                break;
            case 1:
                ivTab2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_yy_xz_green));
                changeUnderLine(ivTab2.getX());
                break;
            case 2:

                // Visiting the year tab is saved, which stops onBackPressed from showing its
                // prompt.
                isShowYearFragment = true;
                SPUtil.setShowYear(true);
                ivTab3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ny_xz_green));
                changeUnderLine(ivTab3.getX());
                break;


        }

        // When this changes the page, onPageSelected calls back into this method with the same
        // index.
        vp.setCurrentItem(tab);
    }

    /**
     * Slides the underline to the given x over 500 ms.
     */
    private void changeUnderLine(float x) {
        float x1 = ivUnder.getX();
        float y = ivUnder.getY();

        int dp2px = 0;
        int currentItem = vp.getCurrentItem();

        if (currentItem == 0) {
            dp2px = ConvertUtils.dp2px(72f);
        } else if (currentItem == 1) {
            dp2px = ConvertUtils.dp2px(72f);
        } else {
            dp2px = ConvertUtils.dp2px(72f);
        }


        ivUnder.animate().translationX(x).setDuration(500).start();

    }

    //登入成功回调
    @Subscribe
    public void onEvent(String event) {

        // Login success and 3 reload the friend list, the header and the fragments; 4 ends the
        // dialog's refresh; the first-recharge event arms a dialog for the next back press; 5
        // reloads from the logged-in user and refreshes the fragments.
        switch (event) {
            case "yiqi.bazi.app.login.success.broast":
                switchUserDialog.getYunShiFriendList();//登入成功更新常用用法
                setUserContent(null, true);
                break;
            case "3":
                switchUserDialog.getYunShiFriendList();//登入成功更新常用用法
                setUserContent(null, true);
                break;
            case "4":
                switchUserDialog.removeRefresh();//显示界面
                break;
            case "com.talvirio.bazi.recharge_success_first":
                firstChargeSuccess=true;
                break;
            case "5":
                MobclickAgent.onEvent(this, "day_398_cgqh");
                setUserContent(null, false);
                refreshFragment(userString);
                break;


        }
    }
    //登入成功回调
    @Subscribe
    public void onEvent(EventMessage message) {

        // Tag 6 with a non-empty message reloads the header and pushes the profile to the
        // fragments; other tags are ignored.
        if (message.getTag() == 6  ) {
            if(!StringUtils.isEmpty(message.getMessage())){
                setUserContent(null, true);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: a pending first-recharge dialog comes first, then the year prompt
        // if the year tab was never shown; either case uses up the press without leaving the
        // screen.
        if (firstChargeSuccess){
            firstChargeSuccess=false;
            Constants.showFirstRechargeSuccess(this);
        }else if (!SPUtil.getShowYear()) {
            MobclickAgent.onEvent(GreenLuckMainActivity.this, "login_401_ydny1");

            String score = "0";
            // The score stays 0 unless all three pages exist.
            if (list != null && list.size() == 3) {
                GreenLuckYearFragment fragment = (GreenLuckYearFragment) list.get(2);
                score = fragment.getScore();
            }
            LuckTipsDialog luckTipsDialog = new LuckTipsDialog(GreenLuckMainActivity.this).setDesc(score).build();
            luckTipsDialog.setDialogCallback(new LuckTipsDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    MobclickAgent.onEvent(GreenLuckMainActivity.this, "login_401_ydny2");
                    // Moving to the year tab sets the saved flag, so the next back press leaves
                    // the screen.
                    changeTab(2);
                }
            });
            luckTipsDialog.show();




            return;


        }

        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 12 refresh the switch dialog's list; any other code is ignored.
        if (resultCode == 1 || resultCode == 12) {
            //登入、登出成功回调
            switchUserDialog.getYunShiFriendList();
        }
    }

    /**
     * An inner class, so it reads the activity's list and strings directly; the pages are the
     * prebuilt fragments, not ones created on demand.
     */
    public class MyAdapter extends FragmentPagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }

    }

    private void getHeight() {
        // This local shadows the field; only the final assignment writes statusBarHeight.
        int statusBarHeight = 0;
        String manufacturer = Build.MANUFACTURER;

        // On notched screens from the manufacturer named in the check, the notch size is used as
        // the height; otherwise the plain status bar height is used.
        if (MyBarUtils.hasNotchInScreen(GreenLuckMainActivity.this) && "HUAWEI".equalsIgnoreCase(manufacturer)) {

            statusBarHeight = MyBarUtils.getNotchSizeAtHuawei(GreenLuckMainActivity.this);
        } else {
            statusBarHeight = ViewUtls.getStatusBarHeight(GreenLuckMainActivity.this);
        }
        this.statusBarHeight= statusBarHeight;
    }
}
