/*
 * Shows one person's fortune screen with three pages (day, month, year) in a ViewPager, a header
 * with that person's avatar, name and birth data, and a collapsing app bar whose scroll offset
 * crossfades two sets of title buttons. The static start methods open this screen or
 * GreenLuckMainActivity depending on UserUtils.isPass. initView wires the listeners, then
 * initPager resolves the profile string, builds the three fragments and draws the header. The
 * profile string in userString and the page position in index are shared state: header redraws,
 * the switch-user dialog and event-bus messages route a new profile through setUserContent, and
 * refreshFragment pushes it to the pages. Fragments call back through the public setters to supply
 * share data, the day-pillar text and per-page VIP flags.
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import yiqi.bazi.ben.EightWordBean;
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

/*
* 运势*/
public class LuckMainActivity extends BaseActivity2 {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageButton ivEdit;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tab)
    SlidingScaleTabLayout tab;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_date_type)
    TextView tvDateType;
    @BindView(R.id.tv_switch_user)
    TextView tvSwitchUser;

    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.iv_back2)
    ImageButton ivBack2;
    @BindView(R.id.iv_order2)
    ImageButton ivOrder2;
    @BindView(R.id.iv_share2)
    ImageButton ivShare2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_under)
    ImageView ivUnder;
    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view_bar)
    View viewBar;
    /**
     * Per-page VIP flags set by the public setters; onPageSelected shows ivVip according to the
     * flag of the newly selected page.
     */
    boolean   dayVip;
    boolean   monthVip;
    boolean   yearVip;
    private UserData  mUserData;
    /**
     * Read from the intent in initPager. When true, the header's switch and edit controls are
     * hidden and the header is drawn from userString itself rather than from the stored account
     * data.
     */
    boolean fromMemberRight = false;
    /**
     * Created at the end of initView, so the clicks and events that use it rely on initView having
     * run. Choosing a family member in it calls setUserContent with that member and refreshes the
     * pages.
     */
    SwitchUserDialog switchUserDialog = null;

    /**
     * Every start variant opens this activity only when UserUtils.isPass is true; otherwise it
     * hands the same index, and the profile string where given, to GreenLuckMainActivity. index
     * selects the page: 0 day, 1 month, 2 year.
     */
    public static void start(Context context, int index) {
        if (UserUtils.isPass(context)) {
            Intent intent = new Intent(context, LuckMainActivity.class);
            intent.putExtra("index", index);
            context.startActivity(intent);
        } else {
            GreenLuckMainActivity.start(context, index);
        }

    }

    public static void start(Context context, int index, String userString) {
        if (UserUtils.isPass(context)) {
            Intent intent = new Intent(context, LuckMainActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("userString", userString);
            context.startActivity(intent);
        } else {
            GreenLuckMainActivity.start(context, index, userString);
        }
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is brought forward and the
     * activities above it are cleared; the fallback branch starts the other activity without that
     * flag.
     */
    public static void startWithFlag(Context context, int index, String userString) {
        if (UserUtils.isPass(context)) {
            Intent intent = new Intent(context, LuckMainActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("userString", userString);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            GreenLuckMainActivity.start(context, index, userString);
        }
    }

    public static void start(Context context, int index, String userString, boolean fromMemberRight) {
        if (UserUtils.isPass(context)) {
            Intent intent = new Intent(context, LuckMainActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("userString", userString);
            intent.putExtra("fromMemberRight", fromMemberRight);
            context.startActivity(intent);
        } else {
            GreenLuckMainActivity.start(context, index, userString);
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_luck_main;
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected String setPageName() {
        return "运势首页";
    }


    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "OpenYunShiActivity");
        // Lays content under a transparent status bar; the light-status-bar flag asks for dark
        // icons over the white header and only takes effect from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // statusBarHeight must be known before the first offset callback, because changeTab(float)
        // sizes viewBar from it.
        getHeight();
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Maps the app bar's vertical offset to 0..1, from 0 when fully expanded to 1 when
                // fully collapsed; an offset of -300 with a scroll range of 600 gives 0.5. The
                // float argument selects the crossfade overload of changeTab, not the page
                // overload.
                float offset = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                changeTab(offset);

            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // index is kept in step with the pager so the VIP setters, the order button and
                // getIndex act on the visible page.
                index = position;
                switch (index) {
                    case 0:
                        ivVip.setVisibility(dayVip ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        ivVip.setVisibility(monthVip ? View.VISIBLE : View.GONE);
                        break;
                    case 2:
                        ivVip.setVisibility(yearVip ? View.VISIBLE : View.GONE);
                        break;
                }
                // Calls the int overload, which restyles the tab icons, moves the underline and
                // sets the pager's current item.
                changeTab(position);
                Fragment fragment = list.get(position);
                if (fragment == null) {
                    return;
                }
                // Only the month page shows the floating ad image ivWx. The else branch casts to
                // LuckYearFragment, which relies on list holding exactly the day, month and year
                // fragments in that order.
                if (fragment instanceof LuckDayFragment2) {
                    ((LuckDayFragment2) fragment).scrollToTop();
                    ivWx.setVisibility(View.GONE);
                } else if (fragment instanceof LuckMonthFragment) {
                    ((LuckMonthFragment) fragment).scrollToTop();
                    ivWx.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(LuckMainActivity.this, "day_398_ckry");
                } else {
                    LuckYearFragment yearFragment = (LuckYearFragment) fragment;
                    yearFragment.scrollToTop();
                    yearFragment.showToast();
                    ivWx.setVisibility(View.GONE);
                    MobclickAgent.onEvent(LuckMainActivity.this, "day_398_ckny");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initPager();

        // Reads a cached ad block for the floating image. With several entries, the loop leaves
        // the fields holding the last one; when the block or its list is missing or empty, nothing
        // is loaded or wired.
        AdBodyBean wordAd = SPUtil.getAdBodyItem("MonthResultSuspension");
        if (wordAd != null) {
            if (wordAd.getAdList() != null && wordAd.getAdList().size() > 0) {
                for (final AdListBean bean : wordAd.getAdList()) {

                    imageUrl = bean.getImageUrl();
                    type = bean.getType();
                    linkUrl = bean.getLinkUrl();


                }
                GlideUtils.loadImageView(this, imageUrl, ivWx);


                ivWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the ad's target through Constant.openByActivity, using the type
                        // and link captured from the last entry and the ad block's key.
                        Constant.openByActivity(LuckMainActivity.this, type, linkUrl, "", wordAd.getKey());
                    }
                });
            }
        }

        switchUserDialog = new SwitchUserDialog(this)
                .setDialogCallback(new SwitchUserDialog.DialogCallBack() {
                    @Override
                    public void onSure(Family family) {
                        setUserContent(family, true);
                    }
                })
                .build();
    }

    /**
     * Skips setLayoutParams when the size is already equal, so repeated offset callbacks don't
     * relayout needlessly; -1 for the width is MATCH_PARENT.
     */
    public static void setViewLayoutParams(View view, int widthPx, int heightPx) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height == heightPx && layoutParams.width == widthPx) {
            return;
        }
        layoutParams.width = widthPx;
        layoutParams.height = heightPx;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only views whose layout params are MarginLayoutParams are changed; for any other kind the
     * call does nothing.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    int statusBarHeight;

    /**
     * On one manufacturer's notched screens the notch size is used as the status-bar height;
     * everywhere else the ordinary status-bar height is used.
     */
    private void getHeight() {

        String s = Build.MANUFACTURER;
        if (MyBarUtils.hasNotchInScreen(this)&&"HUAWEI".equalsIgnoreCase(s)) {
            statusBarHeight = MyBarUtils.getNotchSizeAtHuawei(this);
        } else {
            statusBarHeight = ViewUtls.getStatusBarHeight(this);
        }
    }


    /**
     * True while ivBack2's margin is still tracking the offset. It lets the margin be clamped once
     * to its 0.2 value after the offset passes 0.2, instead of on every callback.
     */
    boolean isChangeTab = true;

    /**
     * Crossfades the two button sets: as offset goes from 0 to 1 the first set fades out and the
     * second fades in, so at 0.4 the first is at alpha 0.6 and the second at 0.4.
     */
    private void changeTab(float offset) {
        ivBack.setAlpha(1 - offset);
        ivOrder.setAlpha(1 - offset);
        ivShare.setAlpha(1 - offset);


        ivBack2.setAlpha(offset);
        ivOrder2.setAlpha(offset);
        ivShare2.setAlpha(offset);
        if (offset >= 0.85) {
            // The bar strip grows only in the last 15% of collapse: height = statusBarHeight *
            // (offset - 0.85) / 0.15. With a status bar of 80 px that is about 53 px at 0.95 and
            // 80 px at 1.0.
            double v = statusBarHeight * (offset - 0.85) / 0.15;
            setViewLayoutParams(viewBar, -1, (int) v);
        }
        if (offset <= 0.2) {
            // Slides ivBack2 in from the left over the first 20% of collapse, using left margin =
            // 35dp*offset*5 - 25dp. That is -25dp at 0 and 10dp at 0.2; at density 3 and offset
            // 0.1 it is 105*0.5 - 75 = -22 px after truncation.
            int marginLeft = (int) (ConvertUtils.dp2px(35) * offset * 5 - ConvertUtils.dp2px(25));
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivBack2.getLayoutParams();
            p.setMargins(marginLeft, 0, 0, 0);
            ivBack2.setLayoutParams(p);
            isChangeTab = true;
        } else if (isChangeTab) {
            // offset is forced to 0.2 here, so the margin lands on its final 10dp and the
            // visibility check below sees a non-zero value.
            offset = (float) (0.2);
            int marginLeft = (int) (ConvertUtils.dp2px(35) * offset * 5 - ConvertUtils.dp2px(25));
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivBack2.getLayoutParams();
            p.setMargins(marginLeft, 0, 0, 0);
            ivBack2.setLayoutParams(p);
            isChangeTab = false;
        }


        // The second set is made invisible only when the bar is fully expanded, so those
        // transparent buttons take no clicks.
        if (offset == 0) {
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
     * Holds the day, month and year fragments at positions 0, 1 and 2; refreshFragment,
     * onBackPressed and the NewShouDong setters cast by these positions.
     */
    ArrayList<Fragment> list = new ArrayList<>();

    float span = 0;

    private void initPager() {
        fromMemberRight = getIntent().getBooleanExtra("fromMemberRight", false);
        if (fromMemberRight) {
            tvSwitchUser.setVisibility(View.INVISIBLE);
            ivEdit.setVisibility(View.INVISIBLE);
        }


        // Profile string precedence is the intent extra, then UserUtils.getUserstring, then
        // UserUtils.getUserInfo. The assignment inside the condition stores the second source
        // before it is tested.
        if (getIntent().hasExtra("userString"))
            userString = getIntent().getStringExtra("userString");
        if (StringUtils.isEmpty(userString)
                && StringUtils.isEmpty(userString = UserUtils.getUserstring(this))) {
            userString = UserUtils.getUserInfo(this);
        }

        list.clear();
        list.add( LuckDayFragment2.newInstance(userString));
        list.add(LuckMonthFragment.newInstance(userString));
        list.add(LuckYearFragment.newInstance(userString));
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(myAdapter);
        tab.setViewPager(vp);
        // A limit of 2 keeps all three pages alive on either side of any selected page, so none of
        // them is torn down while the user moves between tabs.
        vp.setOffscreenPageLimit(2);
        index = getIntent().getIntExtra("index", 0);
        span = ivTab2.getX() - ivTab1.getX();
        if (index == 1) {
            ivWx.setVisibility(View.VISIBLE);
        } else {
            ivWx.setVisibility(View.GONE);
        }


        // Takes the profile string from its first '|' onward, dropping the leading field, and
        // compares it with one fixed profile tail. On a match the eight-characters dialog is
        // offered once, since setLuck(1) stops it on later opens.
        String content = userString.substring(userString.indexOf('|'));
        if (SPUtil.getLuck() < 1 && "|男|公历|1980|6|15|12|0|否".equals(content)) {
            new ToEightWordDialog(this)
                    .setDialogCallback(new ToEightWordDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            EightWordActivity.start(LuckMainActivity.this, "", "", "", false, false, true);
                        }
                    })
                    .build()
                    .show();
            SPUtil.setLuck(1);
        }


        // Draws the header only. With isRefresh false, the fragments keep the string they were
        // created with, even if this call replaces userString.
        setUserContent(null, false);

        // Tab icon positions are only valid after layout, so the initial page is applied on the
        // first global layout pass. The listener then removes itself so it runs only once.
        ivTab3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                changeTab(index);
                ivTab3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Share data supplied by a page through setShareInfo; the share button needs dailyLuckUrl and
     * shows a toast while it is empty.
     */
    String dailyLuckUrl;
    String shareTitle;
    String shareUrl;
    String shareDescn;

    @OnClick({R.id.iv_back, R.id.iv_order, R.id.iv_share, R.id.ll_head, R.id.tv_switch_user, R.id.iv_back2, R.id.iv_order2, R.id.iv_share2,
            R.id.iv_tab1, R.id.iv_tab2, R.id.iv_tab3, R.id.iv_edit,

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                onBackPressed();
                break;
            // Tab icons call the int changeTab, which sets the pager item; onPageSelected then
            // updates index, the VIP badge and ivWx.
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

                if (UserUtils.isLanded(LuckMainActivity.this))
                    MydataEdit.start(LuckMainActivity.this);
                else
                    QuickLoginRegActivity.start(this, false);
                break;
            case R.id.iv_edit:
                MobclickAgent.onEvent(this, "MyHuangLi_edit");
                // A logged-in user whose shown profile is their own goes to their own data editor.
                // When another member is shown, the switch dialog's edit view opens instead;
                // without login, the user is sent to enter eight-characters data.
                if (UserUtils.isLanded(LuckMainActivity.this)) {
                    if (UserUtils.getUserstring(LuckMainActivity.this).equals(userString)) {
                        MydataEdit.start(LuckMainActivity.this);
                    } else {
                        switchUserDialog.showEditDialog();
                    }
                } else {
                    EightWordActivity.start(LuckMainActivity.this);
                }
                break;

            case R.id.tv_switch_user:
                MobclickAgent.onEvent(this, "day_398_qhyh");
                if (UserUtils.isLanded(this)) {
                    switchUserDialog.show();
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;


            case R.id.iv_order:
            case R.id.iv_order2:
                MobclickAgent.onEvent(this, "day_398_dd");
                openMonthYuShiOrder();
                break;
            case R.id.iv_share:
            case R.id.iv_share2:
                MobclickAgent.onEvent(this, "day_398_fx");
                if (!StringUtils.isEmpty(dailyLuckUrl)) {
                    ShareUtils mShareUtils = new ShareUtils(this);
                    mShareUtils.showShareDialog(shareTitle, shareDescn, dailyLuckUrl);
                } else {
                    Toast.makeText(this, "没有加载到分享内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Current page (0 day, 1 month, 2 year), set from the intent in initPager and from
     * onPageSelected.
     */
    int index = 0;

    public int getIndex() {
        return index;
    }

    /**
     * Serves pages straight from list; getPageTitle reads strings by position, so list and strings
     * must match in length and order.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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

    private String[] strings = {"日运", "月运", "年运"};

    /**
     * Maps the current page to the type extra for OrderActivity: day gives 10, month gives 2, and
     * year keeps the default 0.
     */
    private void openMonthYuShiOrder() {
        int type = 0;

        if (index == 0) {
            type = 10;
        } else if (index == 1) {
            type = 2;
        }

        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }


    /**
     * Stores what the share button uses, overwriting values from any earlier call.
     */
    public void setShareInfo(String dailyLuckUrl, String shareTitle, String shareUrl, String shareDescn) {
        this.dailyLuckUrl = dailyLuckUrl;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareDescn = shareDescn;
    }

    String rizhu = "";
    String userInfo = "";

    /**
     * Appends the day pillar to userInfo, so it must run after setUserContent has filled userInfo.
     * A later setUserContent writes tvDate without this suffix until setRizhu runs again.
     */
    public void setRizhu(String rizhu) {
        this.rizhu = rizhu;
        String content = userInfo + "  日主：" + rizhu;
        tvDate.setText(content);
    }

    /**
     * Each VIP setter stores its flag but touches ivVip only when its own page is current;
     * otherwise onPageSelected applies the flag when that page is selected.
     */
    public void setYearVip(boolean yearVip) {
        this.yearVip = yearVip;
        if (index == 2) {
            ivVip.setVisibility(yearVip ? View.VISIBLE : View.GONE);
        }
    }

    public void setMonthVip(boolean monthVip) {
        this.monthVip = monthVip;
        if (index == 1) {
            ivVip.setVisibility(monthVip ? View.VISIBLE : View.GONE);
        }
    }

    public void setDayVip(boolean dayVip) {
        this.dayVip = dayVip;
        if (index == 0) {
            ivVip.setVisibility(dayVip ? View.VISIBLE : View.GONE);
        }
    }

    String userString = "";

    /**
     * Picks the header's source in order: a chosen family member; for a logged-in user opened from
     * the member-rights path, the current userString; for another logged-in user, the stored
     * account data; without login, the local profile string. Every path except the member-rights
     * one replaces userString, and isRefresh then pushes it to all three pages.
     */
    private void setUserContent(Family family, boolean isRefresh) {

        if (UserUtils.isLanded(LuckMainActivity.this)) {

            if (family != null) {
                String appacater = family.getAvatar();
                if (StringUtils.isEmpty(appacater)) {
                    GlideUtils.loadImageView(this, "男".equals(UserUtils.getSex(family.getUserString())) ? R.mipmap.icon_avatar_luck_male : R.mipmap.icon_avatar_luck_female, ivAvatar);
                } else {
                    // An empty avatar gives a default male or female icon based on the profile's
                    // sex. A value without an http or https scheme is treated as a file name under
                    // the image host, and a full URL is loaded as is.
                    if (!appacater.startsWith("http://") && !appacater.startsWith("https://")) {
                        GlideUtils.loadImageView(this, "http://img.example/images/user/" + appacater, ivAvatar);
                    } else {
                        GlideUtils.loadImageView(this, appacater, ivAvatar);
                    }
                }

                tvName.setText(family.getName());
                tvDateType.setText(UserUtils.getDataType(family.getUserString()));
                userInfo = UserUtils.getBirthday(family.getUserString());
                tvDate.setText(userInfo);
                userString = family.getUserString();
            } else {
                if (fromMemberRight) {
                    // The profile is parsed from userString, and userString is left unchanged.
                    EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                    GlideUtils.loadImageView(this, "男".equals(eightWordBean.getSex()) ? R.mipmap.icon_avatar_luck_male : R.mipmap.icon_avatar_luck_female, ivAvatar);
                    tvName.setText(eightWordBean.getName());
                    tvDateType.setText(eightWordBean.getDateType());
                    userInfo = TimeUtils.date2String(eightWordBean.getDate(), Constants.dayFormat6);
                    tvDate.setText(userInfo);
                } else {
                    mUserData = UserUtils.getUserData(LuckMainActivity.this);
                    String appacater = mUserData.getAppacater();
                    if (StringUtils.isEmpty(appacater)) {
                        GlideUtils.loadImageView(this, "男".equals(UserUtils.getSex(mUserData.getUserInfo())) ? R.mipmap.icon_avatar_luck_male : R.mipmap.icon_avatar_luck_female, ivAvatar);
                    } else {
                        if (!appacater.startsWith("http://") && !appacater.startsWith("https://")) {
                            GlideUtils.loadImageView(this, "http://img.example/images/user/" + appacater, ivAvatar);
                        } else {
                            GlideUtils.loadImageView(this, appacater, ivAvatar);
                        }
                    }

                    tvName.setText(mUserData.getUserName());
                    tvDateType.setText(UserUtils.getDataType(mUserData.getUserInfo()));
                    userInfo = UserUtils.getBirthday(mUserData.getUserInfo());
                    tvDate.setText(userInfo);
                    userString = mUserData.getUserInfo();
                }
            }

        } else {
            String userData = UserUtils.getUserInfo(LuckMainActivity.this);
            GlideUtils.loadImageView(this, "男".equals(UserUtils.getSex(userData)) ? R.mipmap.icon_avatar_luck_male : R.mipmap.icon_avatar_luck_female, ivAvatar);
            tvName.setText(UserUtils.getName(userData));
            tvDateType.setText(UserUtils.getDataType(userData));
            userInfo = UserUtils.getBirthday(userData);
            tvDate.setText(userInfo);

            userString = userData;
        }

        if (isRefresh) {
            refreshFragment(userString);

        }

    }

    /**
     * Unlike the private overload, this one always adopts the given string as the profile, draws
     * the header from its parsed form and refreshes every page.
     */
    public void setUserContent(String userString) {
        this.userString = userString;


        EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
        GlideUtils.loadImageView(this, "男".equals(eightWordBean.getSex()) ? R.mipmap.icon_avatar_luck_male : R.mipmap.icon_avatar_luck_female, ivAvatar);
        tvName.setText(eightWordBean.getName());
        tvDateType.setText(eightWordBean.getDateType());
        userInfo = TimeUtils.date2String(eightWordBean.getDate(), Constants.dayFormat6);
        tvDate.setText(userInfo);

        refreshFragment(this.userString);

    }

    /**
     * Casts by position, so it depends on list holding the three fragments in day, month, year
     * order.
     */
    private void refreshFragment(String data) {
        ((LuckDayFragment2) list.get(0)).setUserString(data);
        ((LuckMonthFragment) list.get(1)).setUserString(data);
        ((LuckYearFragment) list.get(2)).setUserString(data);
    }

    String type = "";
    String linkUrl = "";
    String imageUrl = "";

    /*切换tab*/
    private void changeTab(int position) {
        // All three icons are reset to their unselected image first, so exactly one shows as
        // selected for positions 0 to 2. Any other position leaves all three unselected but is
        // still passed to setCurrentItem.
        ivTab1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ry_yy));
        ivTab2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_yy_mr));
        ivTab3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ny_mr));
        switch (position) {
            case 0:
                ivTab1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ry_xz));
                changeUnderLine(ivTab1.getX());
                break;
            case 1:
                ivTab2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_yy_xz));
                changeUnderLine(ivTab2.getX());
                break;
            case 2:
                // Selecting the year tab records in SPUtil that the year page was seen, which lets
                // onBackPressed close the screen.
                isShowYearFragment = true;
                SPUtil.setShowYear(true);
                ivTab3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ys_ny_xz));
                changeUnderLine(ivTab3.getX());
                break;
        }
        vp.setCurrentItem(position);
    }

    boolean isShowYearFragment = false;

    int currentX = 0;

    private void changeUnderLine(float x) {

        float y = ivUnder.getX();
        float y1 = ivUnder.getY();
        int currentItem = vp.getCurrentItem();
        int dp = ConvertUtils.dp2px(72);

        // Animates the underline to the tab's x over 500 ms; translationX is measured from the
        // underline's laid-out position.
        ivUnder.animate().translationX(x).setDuration(500).start();
    }

    @Override
    public void onBackPressed() {
        // A pending first-recharge event consumes one back press to show the success notice, and
        // the next press continues normally.
        if (firstChargeSuccess) {
            firstChargeSuccess = false;
            Constants.showFirstRechargeSuccess(this);
            return;
        }
        // Until the year page has been seen, back does not close the screen. It shows a tips
        // dialog with the year page's score (default "0"), and confirming switches to the year
        // tab, which sets the flag so a later back press closes.
        if (!SPUtil.getShowYear()) {
            //统计
            MobclickAgent.onEvent(this, "login_401_ydny1");
            String score = "0";
            if (list != null && list.size() == 3) {
                LuckYearFragment luckYearFragment = (LuckYearFragment) list.get(2);
                score = luckYearFragment.getScore();
            }
            LuckTipsDialog dialog = new LuckTipsDialog(this)
                    .setDesc(score)
                    .build();
            dialog.setDialogCallback(new LuckTipsDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    MobclickAgent.onEvent(LuckMainActivity.this, "login_401_ydny2");
                    changeTab(2);
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 12 make the switch dialog reload its member list.
        if (resultCode == 1 || resultCode == 12) {
            switchUserDialog.getYunShiFriendList();
        }

    }

    public void setMonthNewShouDong(String newShouDong) {
        if (list != null && list.size() == 3 && list.get(1) instanceof LuckMonthFragment) {
            ((LuckMonthFragment) list.get(1)).setNewShouDong(newShouDong);
        }
    }

    public void setYearNewShouDong(String newShouDong) {
        if (list != null && list.size() == 3 && list.get(2) instanceof LuckYearFragment) {
            ((LuckYearFragment) list.get(2)).setNewShouDong(newShouDong);
        }
    }

    @Subscribe
    public void onEvent(String message) {
        switch (message) {
            // Only sets the flag; the success notice is shown on the next back press.
            case "com.talvirio.bazi.recharge_success_first":  //首冲成功
                firstChargeSuccess = true;
                break;
            case "3":
            // Message "3" and the login broadcast reload the member list, then redraw the header
            // from the account data and push it to all pages.
            case "yiqi.bazi.app.login.success.broast":
                switchUserDialog.getYunShiFriendList();
                setUserContent(null, true);
                break;
            case "4":
                switchUserDialog.removeRefresh();
                break;

            // Redraws the header without a refresh, then refreshes the pages explicitly with the
            // resulting userString.
            case "5":
                MobclickAgent.onEvent(this, "day_398_cgqh");
                setUserContent(null, false);
                refreshFragment(userString);
                break;
        }

    }

    @Subscribe
    public void onEvent(EventMessage bean) {
        // Tag 6 with a non-empty message redraws the header and refreshes the pages; other tags
        // are ignored.
        if (bean.getTag() == 6) {
            String message = bean.getMessage();
            if (!StringUtils.isEmpty(message)) {
                setUserContent(null, true);
            }
        }
    }

    boolean firstChargeSuccess = false;
}
