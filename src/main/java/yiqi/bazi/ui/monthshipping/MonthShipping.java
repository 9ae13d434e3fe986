/*
 * Shows a monthly fortune screen for one user profile and lets the user unlock more months by
 * spending points, with an optional coupon. On start it sends one of two requests on a background
 * thread. One returns a free preview: the current score, a six-month trend and a per-year month
 * list. The other returns the full reading for one unlocked month. Each request runnable posts its
 * result to myHandler under a what code (1 free, 2 paid, 3 purchase, 4 coupon check), and the
 * handler parses it on the main thread and fills the views. The isRun flag is set before each
 * request, and yearList, rebuilt by both parsers, feeds the month-selection and pricing dialogs.
 */
package yiqi.bazi.ui.monthshipping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapPrimitive;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MonthOrderSelectAdapter;
import yiqi.bazi.ben.FreeMonthLuckBean;
import yiqi.bazi.ben.MonthLuckPayBean;
import yiqi.bazi.ben.MonthOrder;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.widgets.XiYongDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.adapter.MonthShippingAdapter;
import selnovio.com.mylibrary.adapter.YearSelectAdapter;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.FormatUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 描述：每月运势
 */
public class MonthShipping extends BaseActivity implements View.OnClickListener {


    private RecyclerView order_recyclerview, recyclerview;
    private TextView user_name, user_sex, user_birth, month_score, user_Monte;
    private TextView user_MonthName;
    private LinearLayout month_order, unlocked_but;
    private RelativeLayout trend_layout;
    private TextView trend_title;
    private TrendView trend_view;
    /**
     * userString is the "|"-separated profile string parsed in viewInfo and sent with the free
     * request. CouCode is the coupon code carried from the coupon dialog through month selection
     * to the purchase call.
     */
    private String userString, CouCode;
    private String monthList, ShareUrl;
    private String ShareTitle, ShareDescn;
    private float CouMoney;
    /**
     * An orderId greater than zero means the screen was opened on an existing order, so the paid
     * reading is loaded first. CouCodeStatus keeps the last Status returned by the coupon check.
     */
    private int orderId, CouCodeStatus = 0;
    /**
     * Set to true before each request thread starts and read by the runnable before it calls the
     * server. The runnable clears it after one call, and onDestroy clears it too, so a thread that
     * has not reached its call yet skips it.
     */
    private boolean isRun;
    private TextView month_layout1, secretlaw_layout1; // 每月运势、神煞
    private TextView tv_choose_xi_yong;
    private RelativeLayout month_layout2, secretlaw_layout2;
    private TextView cause_title, feeling_title, wealth_title, health_title;
    private LinearLayout cause_layout1, feeling_layout1, wealth_layout1, health_layout1;
    private RelativeLayout cause_layout2, feeling_layout2, wealth_layout2, health_layout2;
    private RatingBar work_ratingbar, study_ratingbar, job_ratingbar, help_ratingbar;
    private TextView work_text, study_text, job_text, help_text;
    private RatingBar marrage_ratingbar, love_ratingbar, showlove_ratingbar, oldflame_ratingbar;
    private TextView marrage_text, love_text, showlove_text, oldflame_text;
    private RatingBar mainWealth_ratingbar, minorWealth_ratingbar, fund_ratingbar, consume_ratingbar;
    private TextView mainWealth_text, minorWealth_text, fund_text, consume_text;
    private RatingBar health_ratingbar, family_ratingbar;
    private TextView health_text, family_text;
    private StaggeredGridLayoutManager manager;
    private MonthShippingAdapter mAdapter;
    private MonthOrderSelectAdapter orderAdapter;
    private YearSelectAdapter mYearAdapter;
    private Button use_promo_code;
    private TextView help_promo_code, unlocked_text;

    /**
     * Backs the month grid built in setMonthItemContnet; after each toggle it is written back into
     * yearList at selectYearItem.
     */
    private List<MonthInfo> monthInfoList;
    /**
     * Rebuilt from the server's year/month lists by parseData and luckParseData; while it is empty
     * the unlock paths show a failure toast instead of the selection dialog.
     */
    private List<YearBase> yearList = new ArrayList<>();
    /**
     * Unlocked months shown in the horizontal order strip; filled by luckParseData and read by the
     * strip's click listener.
     */
    private List<MonthOrder> orderList = new ArrayList<>();
    /**
     * Intent extra keys read in setUpViewAndData; MONTH_LIST carries a comma-separated list of
     * unlocked months.
     */
    public static final String MONTH_LIST = "month_list", USER_STRING = "userString";
    public static final String ORDER_ID = "order_id";
    public static final String COU_CODE = "CouCode", COU_MONEY = "CouMoney";

    private ImageView activity_share;
    private MyScrollView3 month_scrollView;
    /**
     * Filled from the latest server response; both this and XiYongString must be non-empty before
     * the picker dialog in onClick is opened.
     */
    private String ShouDong;
    private String XiYongString; // 喜用神
    /**
     * Compared with XiYongString in setXiYongText to choose the button's style and label.
     */
    private String defaultXiYongString;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be inflated before viewInfo looks up views, and userString must be
        // resolved before viewInfo parses it.
        setContentView(R.layout.month_shipping);
        MobclickAgent.onEvent(this, "OpenMonthShipping");
        setTitleContent("每月运势", 8, 8);
        userString = getIntent().getStringExtra(USER_STRING);
        // An empty result is replaced by the stored user info below, so the header and the free
        // request both have a profile.
        userString = UserUtils.compatibleUserString(userString);
        CouCode = getIntent().getStringExtra(COU_CODE);
        CouMoney = getIntent().getFloatExtra(COU_MONEY, 0);
        // Defaults to 0 when the extra is absent, which selects the free-preview request below.
        orderId = getIntent().getIntExtra(ORDER_ID, 0);

        XiYongManage datebaseManager = new XiYongManage(this);
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserInfo(MonthShipping.this);
        }
        viewInfo();
        // Read after the views are bound but before any request, so the first request already
        // carries the stored value as its shouDong parameter.
        newShouDong = datebaseManager.queryShouDong(userString);
        if (orderId > 0) { // 带订单进入，取已解锁月份的数据
            monthList = getIntent().getStringExtra(MONTH_LIST);
            // The first listed month is requested; six entries hide the unlock button, since that
            // list is treated as fully unlocked.
            String[] monthLst = monthList.split(",");
            if (monthLst.length == 6) {
                unlocked_but.setVisibility(View.GONE);
            }
            getPayMonthLuckForApp(orderId + "", monthLst[0]);
        } else {
            getMonthLuckForApp();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenMonthShipping");
        MobclickAgent.onResume(this);
    }

    /**
     * Binds every view, parses the profile into the header, and wires the scroll listener and
     * click handlers; must run before any parser touches these fields.
     */
    private void viewInfo() {
        ImageView activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        activity_share = (ImageView) findViewById(R.id.activity_share);
        month_scrollView = (MyScrollView3) findViewById(R.id.month_scrollView);
        user_name = (TextView) findViewById(R.id.user_name);
        user_sex = (TextView) findViewById(R.id.user_sex);
        user_birth = (TextView) findViewById(R.id.user_birth);
        month_order = (LinearLayout) findViewById(R.id.month_order);
        order_recyclerview = (RecyclerView) findViewById(R.id.order_recyclerview);
        trend_layout = (RelativeLayout) findViewById(R.id.trend_layout);
        trend_title = (TextView) findViewById(R.id.trend_title);
        trend_view = (TrendView) findViewById(R.id.trend_view);
        month_score = (TextView) findViewById(R.id.month_score);
        user_MonthName = (TextView) findViewById(R.id.user_MonthName);
        user_Monte = (TextView) findViewById(R.id.user_Monte);

        month_layout1 = (TextView) findViewById(R.id.month_layout1);
        month_layout2 = (RelativeLayout) findViewById(R.id.month_layout2);
        secretlaw_layout1 = (TextView) findViewById(R.id.secretlaw_layout1);
        secretlaw_layout2 = (RelativeLayout) findViewById(R.id.secretlaw_layout2);

        cause_title = (TextView) findViewById(R.id.cause_title);
        cause_layout1 = (LinearLayout) findViewById(R.id.cause_layout1);
        work_ratingbar = (RatingBar) findViewById(R.id.work_ratingbar);
        work_text = (TextView) findViewById(R.id.work_text);
        study_ratingbar = (RatingBar) findViewById(R.id.study_ratingbar);
        study_text = (TextView) findViewById(R.id.study_text);
        job_ratingbar = (RatingBar) findViewById(R.id.job_ratingbar);
        job_text = (TextView) findViewById(R.id.job_text);
        help_ratingbar = (RatingBar) findViewById(R.id.help_ratingbar);
        help_text = (TextView) findViewById(R.id.help_text);
        cause_layout2 = (RelativeLayout) findViewById(R.id.cause_layout2);
        feeling_layout1 = (LinearLayout) findViewById(R.id.feeling_layout1);
        feeling_title = (TextView) findViewById(R.id.feeling_title);
        marrage_ratingbar = (RatingBar) findViewById(R.id.marrage_ratingbar);
        marrage_text = (TextView) findViewById(R.id.marrage_text);
        love_ratingbar = (RatingBar) findViewById(R.id.love_ratingbar);
        love_text = (TextView) findViewById(R.id.love_text);
        showlove_ratingbar = (RatingBar) findViewById(R.id.showlove_ratingbar);
        showlove_text = (TextView) findViewById(R.id.showlove_text);
        oldflame_ratingbar = (RatingBar) findViewById(R.id.oldflame_ratingbar);
        oldflame_text = (TextView) findViewById(R.id.oldflame_text);
        feeling_layout2 = (RelativeLayout) findViewById(R.id.feeling_layout2);
        wealth_layout1 = (LinearLayout) findViewById(R.id.wealth_layout1);
        wealth_title = (TextView) findViewById(R.id.wealth_title);
        mainWealth_ratingbar = (RatingBar) findViewById(R.id.mainWealth_ratingbar);
        mainWealth_text = (TextView) findViewById(R.id.mainWealth_text);
        minorWealth_ratingbar = (RatingBar) findViewById(R.id.minorWealth_ratingbar);
        minorWealth_text = (TextView) findViewById(R.id.minorWealth_text);
        fund_ratingbar = (RatingBar) findViewById(R.id.fund_ratingbar);
        fund_text = (TextView) findViewById(R.id.fund_text);
        consume_ratingbar = (RatingBar) findViewById(R.id.consume_ratingbar);
        consume_text = (TextView) findViewById(R.id.consume_text);
        wealth_layout2 = (RelativeLayout) findViewById(R.id.wealth_layout2);
        health_layout1 = (LinearLayout) findViewById(R.id.health_layout1);
        health_title = (TextView) findViewById(R.id.health_title);
        health_ratingbar = (RatingBar) findViewById(R.id.health_ratingbar);
        health_text = (TextView) findViewById(R.id.health_text);
        family_ratingbar = (RatingBar) findViewById(R.id.family_ratingbar);
        family_text = (TextView) findViewById(R.id.family_text);
        health_layout2 = (RelativeLayout) findViewById(R.id.health_layout2);

        use_promo_code = (Button) findViewById(R.id.use_promo_code);
        help_promo_code = (TextView) findViewById(R.id.help_promo_code);
        unlocked_but = (LinearLayout) findViewById(R.id.unlocked_but1);
        unlocked_text = (TextView) findViewById(R.id.unlocked_text);

        // Paint flags are replaced rather than OR-ed, so any other flags on this TextView's paint
        // are cleared.
        help_promo_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        help_promo_code.getPaint().setAntiAlias(true);//抗锯齿

        tv_choose_xi_yong = findViewById(R.id.tv_choose_xi_yong);
        tv_choose_xi_yong.setOnClickListener(this);

        // Bound while orderList is still empty; luckParseData later fills the same list and
        // notifies this adapter.
        setOrderListContent(); // 月份间隔列表（内容）

        //设置月份名称
        monthName = new TextView[monthNameArray.length];
        // Creates one label per id in monthNameArray (six) and hides them until setTremdView shows
        // as many as there are scores.
        for (int i = 0; i < monthNameArray.length; i++) {
            monthName[i] = (TextView) findViewById(monthNameArray[i]);
            monthName[i].setVisibility(View.GONE);
        }

        // userString fields: 0 name, 1 sex, 2 and 3 joined as the year text, 4 month, 5 day, 6 an
        // index into Constant.dizhis for the hour; at least seven fields are needed or indexing
        // throws.
        if (userString != null && !"".equals(userString)) {
            String userInfo[] = userString.split("\\|");
            String name = userInfo[0].toString();
            String sex = userInfo[1].toString();
            String ris = userInfo[2] + userInfo[3] + "年" + userInfo[4] + "月" + userInfo[5] + "日" + Constant.dizhis[Integer.parseInt(userInfo[6])] + "时";
            // Placeholder names "未输入" and "未知" leave the name view untouched.
            if (name != null && !"未输入".equals(name) && !"未知".equals(name)) {
                user_name.setText(name);
            }
            user_birth.setText(ris);
            user_sex.setText(sex);
        }

        month_scrollView.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 scrollView, int x, int y,
                                        int oldx, int oldy) {
                // Scroll distance is measured from the last recorded position. With scrollOldY 100
                // and oldy 170 the difference is 70, above 60, so the unlock button hides and
                // scrollOldY becomes 170. Smaller moves are ignored so the button does not
                // flicker.
                if (oldy - scrollOldY > 60) {
                    scrollOldY = oldy;
                    // 向上滑动
                    if (unlocked_but.getVisibility() == View.VISIBLE && !isViewGONE) {
                        isViewGONE = true;
                        AnimationUtils.HideBottonAnimation(unlocked_but);
                    }
                } else if (oldy - scrollOldY < -60 || y == 0) {
                    scrollOldY = oldy;
                    // 向下滑动
                    if (unlocked_but.getVisibility() == View.GONE) {
                        isViewGONE = false;
                        AnimationUtils.showViewAnimation(unlocked_but);
                    }
                }
            }


            @Override
            public void onScrollBotton(boolean isBottom) {
                // Reaching the bottom also brings the button back so it can be tapped after
                // reading the whole page.
                if (isBottom && unlocked_but.getVisibility() == View.GONE) {
                    isViewGONE = false;
                    AnimationUtils.showViewAnimation(unlocked_but);
                }
            }
        });

        activity_return01.setOnClickListener(this);
        unlocked_but.setOnClickListener(this);
        help_promo_code.setOnClickListener(this);
        use_promo_code.setOnClickListener(this);
        activity_share.setOnClickListener(this);
    }

    /**
     * If the server's default value equals the current XiYongString, the button is drawn outlined
     * with orange text and the "修改" label. Otherwise, including when the default is empty, it is
     * drawn filled with white text and the "选择" label.
     */
    private void setXiYongText(boolean hasNewShouDong) {
        if (!StringUtils.isEmpty(defaultXiYongString) && defaultXiYongString.equals(XiYongString)) {
            tv_choose_xi_yong.setBackground(ContextCompat.getDrawable(this, R.drawable.rect__orange_r13));
            tv_choose_xi_yong.setTextColor(Color.parseColor("#FEAC46"));
            tv_choose_xi_yong.setText("修改喜用神");
        } else {
            tv_choose_xi_yong.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_back_orange_13));
            tv_choose_xi_yong.setTextColor(Color.parseColor("#ffffff"));
            tv_choose_xi_yong.setText("选择喜用神");
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves all clickable views; the branch is chosen by view id.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.help_promo_code:
                showCouponHelpDialog();
                break;
            case R.id.activity_share:
                MobclickAgent.onEvent(this, "monthOpenShare");
                new ShareUtils(this).showShareDialog(ShareTitle, ShareDescn, ShareUrl);
                break;
            case R.id.use_promo_code:
                showUseCouponDialog();
                break;
            case R.id.unlocked_but1:
                // yearList is only filled after a successful parse, so an empty list means no
                // month data is available to choose from.
                if (yearList.size() > 0) {
                    MobclickAgent.onEvent(this, "monthUnlockedBut");
                    showPaySelectDialog();
                } else
                    Toast.makeText(MonthShipping.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_choose_xi_yong:
                // Both values come from a parsed response; before the first one arrives the tap
                // does nothing.
                if (!StringUtils.isEmpty(ShouDong) && !StringUtils.isEmpty(XiYongString)) {
                    new XiYongDialog(this).setData(ShouDong, XiYongString, userString, defaultXiYongString).setDialogCallback(new XiYongDialog.DialogCallBack() {
                        @Override
                        public void onSure(final String shouDong) {
                            // The chosen value is stored so every later request sends it, then the
                            // current view is reloaded along the same free or paid path it started
                            // on.
                            newShouDong = shouDong;
                            getData();
                        }
                    }).build().show();
                }
                break;
        }
    }

    /*
    月份选择弹框
    */
    private void showPaySelectDialog() {
        // Cleared so a coupon from an earlier attempt does not carry into this purchase; the
        // dialog hands back the coupon to use through determineButton.
        CouCode = "";
        new MonthPaySelectDialog(MonthShipping.this, 0, yearList, new MonthPaySelectDialog.MyDialogInterface() {
            @Override
            public void determineButton(Dialog dialog, MonthInfo info, String coupon, int c, double v) {
                getUnlockedData(dialog, coupon, c, v);
            }

            @Override
            public void openHadMonth(Dialog dialog, MonthInfo info) {
                getPayMonthLuckForApp(info.getOrderId(), info.getOrderMonth());
                dialog.dismiss();
            }
        }).show();
    }

    /*
    优惠劵使用帮助弹框
   */
    private void showCouponHelpDialog() {
        View view = getLayoutInflater().inflate(R.layout.coupon_help_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        final Dialog dlg = new Dialog(MonthShipping.this, R.style.car_order_dialog);
        dlg.setContentView(view);
        dlg.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /*
       使用优惠劵
    */
    private void showUseCouponDialog() {
        View view = getLayoutInflater().inflate(R.layout.use_coupon_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        final EditText coupon_input = (EditText) view.findViewById(R.id.coupon_input);
        Button close_but = (Button) view.findViewById(R.id.close_but);
        // Pre-fills the input with the code passed in the intent or kept from the last purchase
        // attempt.
        if (CouCode != null) {
            coupon_input.setText(CouCode);
        }
        final Dialog dlg = new Dialog(MonthShipping.this, R.style.car_order_dialog);
        dlg.setContentView(view);
        dlg.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                String conCode = coupon_input.getText().toString();
                // A non-blank code is checked with the server first, and only a Status of 1 leads
                // on to month selection in CouponsParseData.
                if (conCode != null && !"".equals(conCode.trim())) {
                    CheckUserCoupons(conCode);
                } else {
                    // A blank code skips the check and goes straight to month selection without a
                    // coupon.
                    if (yearList.size() > 0) {
                        MobclickAgent.onEvent(MonthShipping.this, "monthUnlockedBut");
                        showPaySelectDialog();
                    } else
                        Toast.makeText(MonthShipping.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
     月份列表选项
    */
    private void setMonthItemContnet(final Dialog dlg, RecyclerView recycler) {
        // Four months per row. Each item's status decides its tap: "open" toggles selection, "had"
        // loads that bought month, and any other status is ignored.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new MonthShippingAdapter(MonthShipping.this, monthInfoList, 0);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                MonthInfo info = monthInfoList.get(position);
                String status = info.getStatus();
                if ("open".equals(status)) {
                    if (info.getSelectStatus() == 0) {
                        info.setSelectStatus(1);
                    } else {
                        info.setSelectStatus(0);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Writes the toggled list back to the currently shown year so getUnlockedData
                    // sees the selection when it walks yearList.
                    YearBase yearBase = yearList.get(selectYearItem);
                    yearBase.setMonthInfoList(monthInfoList);
                } else if ("had".equals(status)) {
                    dlg.dismiss();
                    getPayMonthLuckForApp(info.getOrderId(), info.getOrderMonth());
                }
            }
        });
        recycler.setItemAnimator(new DefaultItemAnimator());
    }

    /*
     * 获取当前选择数据，判断积分
      * */
    private void getUnlockedData(Dialog dlg, String coupon, int c, double v) {
        // Stores the dialog's coupon so the purchase in showbuyDialog sends it.
        CouCode = coupon;
        StringBuffer sb = new StringBuffer();
        int monthCount = 0;
        // Collects every month with select status 1 across all years, counting them and joining
        // their orderMonth values with commas.
        for (int i = 0; i < yearList.size(); i++) {
            YearBase base = yearList.get(i);
            List<MonthInfo> infos = base.getMonthInfoList();
            for (int j = 0; j < infos.size(); j++) {
                MonthInfo info = infos.get(j);
                int status = info.getSelectStatus();
                if (status == 1) {
                    monthCount += 1;
                    sb.append(info.getOrderMonth() + ",");
                }
            }
        }
        String monthListValue = sb.toString();
        if (monthCount > 0) {
            // Drops the trailing comma, so "A,B," becomes "A,B".
            monthListValue = monthListValue.substring(0, monthListValue.length() - 1);
            // 99 points per month, with 10% off for 3 to 5 months and 20% off for 6 or more; the
            // int cast truncates. Three months give 297 × 0.9 = 267.3, so 267; six months give 594
            // × 0.8 = 475.2, so 475; two months stay at 198.
            int monthMoney = monthCount * 99;
            if (monthCount > 2 && monthCount < 6) {
                monthMoney = (int) (monthMoney * 0.9);
            } else if (monthCount > 5) {
                monthMoney = (int) (monthMoney * 0.8);
            }

            // When v is positive the total is multiplied by v, rounded to two decimals and then
            // truncated. With 267 and v = 0.5 that is 133.5, so 133. A c other than 0 or 1 leaves
            // the total unchanged.
            if (v > 0) { // 如果使用优惠价
                if (c == 0) {
                    double value = monthMoney * v;
                    value = FormatUtils.roundToTwoDecimals(value);
                    monthMoney = (int) value;
                } else if (c == 1) {
                    double value = monthMoney * v;
                    value = FormatUtils.roundToTwoDecimals(value);
                    monthMoney = (int) value;
                }
            }

            SharedPreferences SharedLoginTag = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            // The user's point balance is read from local preferences; a missing key counts as 0,
            // which sends any positive price to the recharge dialog.
            Long points = SharedLoginTag.getLong("Integration", 0);
            // Not enough points opens the recharge prompt; enough points opens the confirm dialog
            // that performs the purchase.
            if (points < monthMoney) {
                showbuyDialog2(monthCount, monthMoney); // 显示积分购买还不够对话框
            } else {
                showbuyDialog(monthCount, monthMoney, monthListValue);
            }
            // The selection dialog closes only on this path, so with nothing selected it stays
            // open for another try.
            dlg.dismiss();
        } else {
            Toast.makeText(MonthShipping.this, "请选择需要解锁的月份", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The confirm dialog's first button buys with points, the second opens the points page with
     * the price as pay_Credit, and the third just closes.
     */
    private void showbuyDialog(int monthCount, final int monthMoney, final String monthListValue) {
        String message = "解锁" + monthCount + "个月，需要扣除" + monthMoney + "积分。";
        View view = getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView icon_text = (TextView) view.findViewById(R.id.buy_dialog_text);
        icon_text.setText(message);
        Button buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);
        final Dialog dlg = new Dialog(MonthShipping.this, R.style.car_order_dialog);
        dlg.setContentView(view);
        dlg.show();

        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase call is given an empty string rather than null when no coupon was
                // set.
                if (CouCode == null)
                    CouCode = "";
                PayMonthByMemberIdDevice(monthListValue, CouCode);
                dlg.dismiss();
            }
        });

        // Lets the user go to the points page even when the balance already covers the price.
        buy_dialog_but02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                Intent it = new Intent(MonthShipping.this, IntegrationActivity.class);
                it.putExtra("pay_Credit", monthMoney);
                startActivity(it);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Shown when the balance is below the price. It reads the balance again for the message and
     * offers only recharge or close.
     */
    private void showbuyDialog2(int monthCount, final int monthMoney) {
        SharedPreferences SharedLoginTag = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        Long points = SharedLoginTag.getLong("Integration", 0);
        String message = "您目前拥有积分：" + points + "分，解锁" + monthCount + "个月需要" + monthMoney + "积分，是否进行积分充值？";
        View view = getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView icon_text = (TextView) view.findViewById(R.id.buy_dialog_text);
        icon_text.setText(message);
        Button buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);

        // The second button is hidden because there is no purchase option while the balance is
        // short.
        buy_dialog_but02.setVisibility(View.GONE);

        final Dialog dlg = new Dialog(MonthShipping.this, R.style.car_order_dialog);
        dlg.setContentView(view);
        dlg.show();

        // Opens the points page with the required amount; this dialog stays open behind it.
        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MonthShipping.this, IntegrationActivity.class);
                it.putExtra("pay_Credit", monthMoney);
                startActivity(it);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Sends the code with type "month" and source "1" for the current member; the reply arrives
     * through myHandler as what 4.
     */
    private void CheckUserCoupons(String coupons) {
        if (CheckNet.isNetworkConnected(MonthShipping.this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("coupons", coupons));
            params.add(new BasicNameValuePair("type", "month"));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(MonthShipping.this)));
            // The flag must be true before the thread starts, or the runnable's loop body never
            // runs.
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            CheckUserCouponsRun mTask = new CheckUserCouponsRun(params);
            new Thread(mTask).start();
        } else {
            Toast.makeText(MonthShipping.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread. It converts the XML reply to JSON and reads Status: -3 wrong type,
     * -2 expired, -1 already used, 0 not found, 1 valid. Any other value shows nothing, and parse
     * errors are only printed.
     */
    void CouponsParseData(final String result) {
        setProgressVisibility(View.GONE);
        if (result != null && !"".equals(result)) {
            try {
                System.out.println("购买：" + result);
                // The coupon reply is XML-wrapped, unlike the purchase reply, which payParseData
                // parses as JSON directly.
                String json = SharedWebServerData.splitXMLToJSon(result);
                JSONObject jsObj1 = new JSONObject(json);
                int Status = jsObj1.optInt("Status");
                // Stored for every reply that parses, whether or not the coupon turned out valid.
                CouCodeStatus = Status;
                switch (Status) {
                    case -3:
                        Toast.makeText(MonthShipping.this, "优惠劵类型不正确", Toast.LENGTH_SHORT).show();
                        break;
                    case -2:
                        Toast.makeText(MonthShipping.this, "优惠劵已过期", Toast.LENGTH_SHORT).show();
                        break;
                    case -1:
                        Toast.makeText(MonthShipping.this, "优惠劵已被使用", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        Toast.makeText(MonthShipping.this, "未找到优惠劵", Toast.LENGTH_SHORT).show();
                        break;
                    // Only a valid coupon opens the month-selection dialog.
                    case 1:
                        showPaySelectDialog();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MonthShipping.this, "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
        }
    }

    private void PayMonthByMemberIdDevice(String monthList, String CouCode) {
        if (CheckNet.isNetworkConnected(MonthShipping.this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            BuyRow buyRow = new BuyRow(userString, monthList, CouCode);
            new Thread(buyRow).start();
        } else {
            Toast.makeText(MonthShipping.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Status 1 is success. It counts down the stored coupon count when a coupon was sent, then
     * reloads the free data so the new purchase shows as bought. Any other Status shows a failure
     * toast.
     */
    void payParseData(final String result, String coupon) {
        setProgressVisibility(View.GONE);
        if (result != null && !"".equals(result)) {
            try {
                System.out.println("购买：" + result);
                JSONObject jsObj1 = new JSONObject(result);
                int Status = jsObj1.optInt("Status");
                if (Status == 1) {
                    Toast.makeText(MonthShipping.this, "解锁成功", Toast.LENGTH_SHORT).show();
                    unlocked_text.setText("解锁更多每月运势");
                    // The coupon comes back through the message bundle from BuyRow, so this
                    // reflects what was actually sent.
                    if (coupon != null && coupon.length() > 0) {
                        int couponCount = UserUtils.getCouponCount(this) - 1;
                        UserUtils.setCouponCount(this, couponCount);
                    }
                    // The reload starts on the free path; parseData then moves on to the paid
                    // reading when the current month is among those bought.
                    getMonthLuckForApp();
                } else if (Status == -1) {
                    Toast.makeText(MonthShipping.this, "购买失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MonthShipping.this, "购买失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MonthShipping.this, "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Value sent as the shouDong parameter on every data request; first loaded from the local
     * database, then replaced by the picker's choice.
     */
    String newShouDong = "";

    /**
     * Reloads whichever view the screen started in. With an order it requests the order's month
     * chosen by getMonthListToData; otherwise it requests the free preview.
     */
    private void getData() {
        if (orderId > 0) {
            String monthListValue = getMonthListToData();
            getPayMonthLuckForApp(orderId + "", monthListValue);
        } else {
            getMonthLuckForApp();
        }
    }

    /**
     * If the month string from TimeUtil.getDataToYearAnd equals one of the listed months it is
     * returned; otherwise the first listed month is returned, and null when monthList is null or
     * empty.
     */
    private String getMonthListToData() {
        if (monthList != null && monthList.length() != 0) {
            String[] monthLst = monthList.split(",");
            String data = TimeUtil.getDataToYearAnd();
            for (int i = 0; i < monthLst.length; i++) {
                if (monthLst[i].equals(data)) {
                    return data; // 返回当前月份
                }
            }
            return monthLst[0]; // 返回集合第一个月
        } else {
            return null;
        }
    }

    /**
     * Builds the free-preview request from the profile string, device and member ids, version,
     * source and channel name, plus the current shouDong; the reply arrives as what 1.
     */
    private void getMonthLuckForApp() {
        if (CheckNet.isNetworkConnected(MonthShipping.this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("userString", userString);
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(MonthShipping.this));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(MonthShipping.this));
            params.put("version", HttpUtilBySofeIOS.getVersion(MonthShipping.this));
            params.put("source", "1");
            params.put("fr", HttpUtilBySofeIOS.getFRName());

            // An empty string is sent rather than null, so the server always receives the key.
            if (StringUtils.isEmpty(newShouDong)) {
                params.put("shouDong", "");
            } else {
                params.put("shouDong", newShouDong);
            }

            isRun = true;
            setProgressVisibility(View.VISIBLE);
            GetMonthLuckForAppRun mTask = new GetMonthLuckForAppRun(params);
            new Thread(mTask).start();
        } else {
            // Hides the spinner here because a failed network check can follow a purchase or
            // picker action that left it showing.
            setProgressVisibility(View.GONE);
            Toast.makeText(MonthShipping.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles the free reply. It stores the current values, draws the trend chart and header, and
     * rebuilds yearList. If the current calendar month has an order, it requests that paid
     * reading; otherwise it shows the locked placeholders. Any exception just hides the spinner.
     */
    private void parseData(SoapPrimitive data) {
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The SOAP primitive's text is treated as JSON and mapped onto FreeMonthLuckBean.
            FreeMonthLuckBean freeMonthLuckBean = FastJsonUtils.convertJsonToObject(data.toString(), FreeMonthLuckBean.class);
            List<FreeMonthLuckBean.MonthScoreListBean> monthScoreListBeans = freeMonthLuckBean.getMonthScoreList();
            ShouDong = freeMonthLuckBean.getShouDong();
            XiYongString = freeMonthLuckBean.getXiYongString();
            defaultXiYongString = freeMonthLuckBean.getDefaultXiYongString();
            boolean hasNewShouDong = !StringUtils.isEmpty(newShouDong);
            // The button style depends on the freshly stored XiYongString and defaultXiYongString,
            // so it must run after they are assigned.
            setXiYongText(hasNewShouDong);
            LogUtils.e("ShouDong:" + ShouDong);
            // The scores and month names are copied into parallel arrays for the chart, where
            // index i of one matches index i of the other.
            int trendNumber[] = new int[monthScoreListBeans.size()];
            String monthName[] = new String[monthScoreListBeans.size()];
            for (int i = 0; i < monthScoreListBeans.size(); i++) {
                FreeMonthLuckBean.MonthScoreListBean mov = monthScoreListBeans.get(i);
                String name = mov.getName();
                trendNumber[i] = mov.getScore();
                monthName[i] = name;
            }
            trend_layout.setVisibility(View.VISIBLE);
            trend_title.setText("未来六个月走势图");
            // setTremdView shows one label per score, so this list must have at most six entries,
            // the number of label views.
            setTremdView(trendNumber, monthName);

            String nongLiMonth = freeMonthLuckBean.getNongLiMonth();
            String score = freeMonthLuckBean.getScore() + "";
            String scoreName = freeMonthLuckBean.getScoreName();
            String termName = freeMonthLuckBean.getTermName();
            String preTermStr = freeMonthLuckBean.getPreTermStr();
            String currentTermStr = freeMonthLuckBean.getCurrentTermStr();
            month_score.setText(score);
            user_MonthName.setText(nongLiMonth + "月（" + scoreName + "）");
            user_Monte.setText(preTermStr + "—" + currentTermStr + " " + termName);

            List<FreeMonthLuckBean.YearListBean> yearListBeans = freeMonthLuckBean.getYearList();
            yearList.clear();
            String orderId = null;
            int hasSuo = 0;
            // Current month in the same year-dash-two-digit-month form, compared with each
            // orderMonth to find a bought current month.
            String yearAndMonth = getOnYearMonth();
            for (int i = 0; i < yearListBeans.size(); i++) {
                YearBase base = new YearBase();
                FreeMonthLuckBean.YearListBean yearListBean = yearListBeans.get(i);
                base.setYear(yearListBean.getYear() + "");
                List<FreeMonthLuckBean.YearListBean.ListBean> listBeans = yearListBean.getList();
                List<MonthInfo> monthInfoList = new ArrayList<>();
                for (int j = 0; j < listBeans.size(); j++) {
                    MonthInfo info = new MonthInfo();
                    FreeMonthLuckBean.YearListBean.ListBean listBean = listBeans.get(j);
                    info.setName(listBean.getName());
                    String orderIdValue = listBean.getOrderId() + "";
                    info.setOrderId(orderIdValue);
                    info.setStatus(listBean.getStatus());
                    String orderMounth = listBean.getOrderMonth();
                    info.setOrderMonth(orderMounth);
                    // The order id is turned into text, so an id that is one character long, such
                    // as "0", is treated as no order.
                    if (orderIdValue.length() > 1) {
                        if (yearAndMonth.equals(orderMounth)) {
                            orderId = orderIdValue;
                            hasSuo = 1;
                        }
                    }

                    monthInfoList.add(info);
                }
                base.setMonthInfoList(monthInfoList);
                // Each year's months are stored in server order; every status starts unselected,
                // as MonthInfo is freshly created.
                yearList.add(base);
            }

            String Practice = freeMonthLuckBean.getUserPractice() + "";
            String userPracticeLevel = freeMonthLuckBean.getPracticeLevel();
            String practiceLevel2 = freeMonthLuckBean.getPracticeLevel2();
            boolean IsUpgrade = freeMonthLuckBean.isIsUpgrade();

            // Practice fields are converted with Integer.parseInt; a non-numeric value throws and
            // lands in the catch, skipping the layout changes below.
            UserUtils.setPractice(MonthShipping.this, Integer.parseInt(Practice), userPracticeLevel, practiceLevel2, IsUpgrade, "MonthFragemtnt");

            setProgressVisibility(View.GONE);
            // The spinner is hidden before the paid request shows it again for the follow-up call.
            if (hasSuo != 0) {
                System.out.println("去拿已锁的数据----------");
                getPayMonthLuckForApp(orderId, yearAndMonth);
            } else {
                // No bought current month, so the order strip is hidden and each section shows its
                // locked placeholder (layout2) instead of its content (layout1).
                month_order.setVisibility(View.GONE);
                month_layout1.setVisibility(View.GONE);
                month_layout2.setVisibility(View.VISIBLE);
                secretlaw_layout1.setVisibility(View.GONE);
                secretlaw_layout2.setVisibility(View.VISIBLE);
                feeling_layout1.setVisibility(View.GONE);
                feeling_layout2.setVisibility(View.VISIBLE);
                wealth_layout1.setVisibility(View.GONE);
                wealth_layout2.setVisibility(View.VISIBLE);
                health_layout1.setVisibility(View.GONE);
                health_layout2.setVisibility(View.VISIBLE);
                cause_layout1.setVisibility(View.GONE);
                cause_layout2.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Requests the full reading for one order and month, together with device, member, version,
     * source, channel and shouDong; the reply arrives as what 2.
     */
    private void getPayMonthLuckForApp(String orderId, String orderToMonth) {
        if (CheckNet.isNetworkConnected(MonthShipping.this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("date", orderToMonth);
            params.put("source", "1");
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(MonthShipping.this));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(MonthShipping.this));
            params.put("version", HttpUtilBySofeIOS.getVersion(MonthShipping.this));
            params.put("fr", HttpUtilBySofeIOS.getFRName());

            if (StringUtils.isEmpty(newShouDong)) {
                params.put("shouDong", "");
            } else {
                params.put("shouDong", newShouDong);
            }

            isRun = true;
            setProgressVisibility(View.VISIBLE);
            GetPayMonthLuckForAppRun mTask = new GetPayMonthLuckForAppRun(params);
            new Thread(mTask).start();
        } else {
            Toast.makeText(MonthShipping.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the paid reply. It updates the stored values and button, draws the trend when there
     * are two or more scores, and fills each section's ratings and text. It then rebuilds the
     * order strip and yearList. Any exception hides the spinner and leaves the earlier views as
     * they were.
     */
    private void luckParseData(SoapPrimitive data) {
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            LogUtils.e("已解锁的本月运势: " + data.toString());
            MonthLuckPayBean monthLuckPayBean = FastJsonUtils.convertJsonToObject(data.toString(), MonthLuckPayBean.class);
            ShouDong = monthLuckPayBean.getShouDong();
            XiYongString = monthLuckPayBean.getXiYongString();
            defaultXiYongString = monthLuckPayBean.getDefaultXiYongString();
            boolean hasNewShouDong = !StringUtils.isEmpty(newShouDong);
            setXiYongText(hasNewShouDong);
            MobclickAgent.onEvent(this, "monthResult");
            List<MonthLuckPayBean.MonthScoreListBean> monthScoreListBeans = monthLuckPayBean.getMonthScoreList();
            int size = monthScoreListBeans.size();
            int trendNumber[] = new int[size];
            String monthName[] = new String[monthScoreListBeans.size()];
            for (int i = 0; i < monthScoreListBeans.size(); i++) {
                MonthLuckPayBean.MonthScoreListBean mov = monthScoreListBeans.get(i);
                String name = mov.getName();
                // The score goes through string concatenation and parseInt, so a non-numeric score
                // throws and aborts the whole parse.
                trendNumber[i] = Integer.parseInt(mov.getScore() + "");
                monthName[i] = name;
            }
            // A single score cannot form a trend line, so the chart is hidden.
            if (size > 1) {
                setTremdView(trendNumber, monthName);
                trend_layout.setVisibility(View.VISIBLE);
                trend_title.setText("月运走势图");
            } else {
                trend_layout.setVisibility(View.GONE);
            }

            String score = monthLuckPayBean.getScore() + "";
            String scoreText = monthLuckPayBean.getScoreText();
            String scoreName = monthLuckPayBean.getScoreName();
            String solarMonthText = monthLuckPayBean.getGongLiMonth();
            String date = monthLuckPayBean.getTermName();
            String nongLiMonth = monthLuckPayBean.getNongLiMonth();
            month_score.setText(score);
            user_MonthName.setText(nongLiMonth + "月（" + scoreName + "）");
            user_Monte.setText(solarMonthText + " " + date);
            // Leading spaces act as a first-line indent for the paragraph text, as in every
            // section below.
            month_layout1.setText("        " + scoreText);
            month_layout1.setVisibility(View.VISIBLE);
            month_layout2.setVisibility(View.GONE);

            String harmText = monthLuckPayBean.getHarmText();
            // "anyType{}" is how a SOAP empty element comes through as text; it is shown as "无"
            // instead.
            if ("anyType{}".equals(harmText)) {
                harmText = "无";
            }
            secretlaw_layout1.setText("        " + harmText);
            secretlaw_layout1.setVisibility(View.VISIBLE);
            secretlaw_layout2.setVisibility(View.GONE);

            String workAndStudyName = monthLuckPayBean.getWorkAndStudyName();
            String work = monthLuckPayBean.getWork() + "";
            String workText = monthLuckPayBean.getWorkText();
            String study = monthLuckPayBean.getStudy() + "";
            String studyText = monthLuckPayBean.getStudyText();
            String job = monthLuckPayBean.getJob() + "";
            String jobText = monthLuckPayBean.getJobText();
            String help = monthLuckPayBean.getHelp() + "";
            String helpText = monthLuckPayBean.getHelpText();
            cause_title.setText("事业学业运(" + workAndStudyName + ")");
            cause_layout1.setVisibility(View.VISIBLE);
            cause_layout2.setVisibility(View.GONE);
            // Scores are halved into star ratings, so 7 becomes 3.5 stars; this assumes a score
            // range twice the bar's star count.
            work_ratingbar.setRating(Float.parseFloat(work) / 2);
            work_text.setText("        " + workText);
            study_ratingbar.setRating(Float.parseFloat(study) / 2);
            study_text.setText("        " + studyText);
            job_ratingbar.setRating(Float.parseFloat(job) / 2);
            job_text.setText("        " + jobText);
            help_ratingbar.setRating(Float.parseFloat(help) / 2);
            help_text.setText("        " + helpText);

            String marrageAndLoveName = monthLuckPayBean.getMarrageAndLoveName();
            String marrageScore = monthLuckPayBean.getMarrage() + "";
            String marrageText = monthLuckPayBean.getMarrageText();
            String loveScore = monthLuckPayBean.getLove() + "";
            String loveText = monthLuckPayBean.getLoveText();
            String showLoveScore = monthLuckPayBean.getShowLove() + "";
            String showLoveText = monthLuckPayBean.getShowLoveText();
            String oldFlameScore = monthLuckPayBean.getOldFlame() + "";
            String oldFlameText = monthLuckPayBean.getOldFlameText();
            feeling_layout1.setVisibility(View.VISIBLE);
            feeling_layout2.setVisibility(View.GONE);
            feeling_title.setText("婚姻感情(" + marrageAndLoveName + ")");
            marrage_ratingbar.setRating(Float.parseFloat(marrageScore) / 2);
            marrage_text.setText("        " + marrageText);
            love_ratingbar.setRating(Float.parseFloat(loveScore) / 2);
            love_text.setText("        " + loveText);
            showlove_ratingbar.setRating(Float.parseFloat(showLoveScore) / 2);
            showlove_text.setText("        " + showLoveText);
            oldflame_ratingbar.setRating(Float.parseFloat(oldFlameScore) / 2);
            oldflame_text.setText("        " + oldFlameText);

            String wealthName = monthLuckPayBean.getWealthName();
            String mainWealthScore = monthLuckPayBean.getMainWealth() + "";
            String mainWealthText = monthLuckPayBean.getMainWealthText();
            String minorWealthScore = monthLuckPayBean.getMinorWealth() + "";
            String minorWealthText = monthLuckPayBean.getMinorWealthText();
            String fundScore = monthLuckPayBean.getFund() + "";
            String fundText = monthLuckPayBean.getFundText();
            String consumeScore = monthLuckPayBean.getConsume() + "";
            String consumeText = monthLuckPayBean.getConsumeText();
            wealth_title.setText("财富运(" + wealthName + ")");
            wealth_layout1.setVisibility(View.VISIBLE);
            wealth_layout2.setVisibility(View.GONE);
            mainWealth_ratingbar.setRating(Float.parseFloat(mainWealthScore) / 2);
            mainWealth_text.setText("        " + mainWealthText);
            minorWealth_ratingbar.setRating(Float.parseFloat(minorWealthScore) / 2);
            minorWealth_text.setText("        " + minorWealthText);
            fund_ratingbar.setRating(Float.parseFloat(fundScore) / 2);
            fund_text.setText("        " + fundText);
            consume_ratingbar.setRating(Float.parseFloat(consumeScore) / 2);
            consume_text.setText("        " + consumeText);

            String healthAndFamilyName = monthLuckPayBean.getHealthAndFamilyName();
            String healthScore = monthLuckPayBean.getHealth() + "";
            String healthText = monthLuckPayBean.getHealthText();
            String familyScore = monthLuckPayBean.getFamily() + "";
            String familyText = monthLuckPayBean.getFamilyText();
            health_title.setText("健康运(" + healthAndFamilyName + ")");
            health_layout1.setVisibility(View.VISIBLE);
            health_layout2.setVisibility(View.GONE);
            health_ratingbar.setRating(Float.parseFloat(healthScore) / 2);
            health_text.setText("        " + healthText);
            family_ratingbar.setRating(Float.parseFloat(familyScore) / 2);
            family_text.setText("        " + familyText);

            List<MonthLuckPayBean.MonthOrderListBean> monthOrderListBeans = monthLuckPayBean.getMonthOrderList();
            // The server's month is turned into an int to build a label such as "3月", which is
            // matched against the order names to pick the highlighted item.
            int month = Integer.parseInt(monthLuckPayBean.getMonth());
            orderList.clear();
            for (int i = 0; i < monthOrderListBeans.size(); i++) {
                MonthLuckPayBean.MonthOrderListBean mor = monthOrderListBeans.get(i);
                MonthOrder order = new MonthOrder();
                String name = mor.getName();
                order.setName(name);
                String currentMont = month + "月";
                // When no name matches, selectMonthItem keeps its previous value, which may point
                // past a shorter new list.
                if (name.equals(currentMont)) {
                    selectMonthItem = i;
                }
                order.setCycle(mor.getCycle());
                order.setOrderId(mor.getOrderId() + "");
                order.setOrderMonth(mor.getMonthStr());
                orderList.add(order);
            }
            if (orderList.size() > 0) {
                month_order.setVisibility(View.VISIBLE);
                // Scrolling is only needed when the highlighted item lies beyond the first few
                // visible positions.
                orderAdapter.setItem(selectMonthItem);
                if (selectMonthItem > 2) {
                    order_recyclerview.smoothScrollToPosition(selectMonthItem);
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                month_order.setVisibility(View.GONE);
            }

            // Replaces yearList so the selection dialog reflects months bought since the last
            // load; all selections start cleared.
            List<MonthLuckPayBean.YearListBean> yearListBeans = monthLuckPayBean.getYearList();
            yearList.clear();
            for (int i = 0; i < yearListBeans.size(); i++) {
                YearBase base = new YearBase();
                MonthLuckPayBean.YearListBean yearListBean = yearListBeans.get(i);
                base.setYear(yearListBean.getYear() + "");
                List<MonthLuckPayBean.YearListBean.ListBean> listBeans = yearListBean.getList();
                List<MonthInfo> monthInfoList = new ArrayList<>();
                for (int j = 0; j < listBeans.size(); j++) {
                    MonthInfo info = new MonthInfo();
                    MonthLuckPayBean.YearListBean.ListBean listBean = listBeans.get(j);
                    info.setName(listBean.getName());
                    info.setOrderId(listBean.getOrderId() + "");
                    info.setStatus(listBean.getStatus());
                    info.setOrderMonth(listBean.getOrderMonth());

                    monthInfoList.add(info);
                }
                base.setMonthInfoList(monthInfoList);
                yearList.add(base);
            }
            // Once any reading is loaded the button text changes to "解锁更多每月运势".
            unlocked_text.setText("解锁更多每月运势");

            String Practice = monthLuckPayBean.getUserPractice() + "";
            String userPracticeLevel = monthLuckPayBean.getPracticeLevel();
            String practiceLevel2 = monthLuckPayBean.getPracticeLevel2();
            boolean IsUpgrade = monthLuckPayBean.isIsUpgrade();
            // The tag string differs from the one passed in parseData.
            UserUtils.setPractice(MonthShipping.this, Integer.parseInt(Practice), userPracticeLevel, practiceLevel2, IsUpgrade, "MonthFragment");

            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /*
    *  月份间隔列表（内容）
    * */
    private void setOrderListContent() {
        // One horizontal row; the list starts empty and is filled by luckParseData.
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        order_recyclerview.setLayoutManager(manager);
        orderAdapter = new MonthOrderSelectAdapter(MonthShipping.this, orderList);
        orderAdapter.setItem(selectMonthItem);
        orderAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int id) {
                // Tapping the highlighted item does nothing, so the same month is not requested
                // twice.
                if (selectMonthItem != postion) {
                    smoothMoveToPosition(order_recyclerview, postion);
                    MonthOrder order = orderList.get(postion);
                    // smoothMoveToPosition has already updated selectMonthItem, so the highlight
                    // moves to the tapped item before its reading is requested.
                    orderAdapter.setItem(selectMonthItem);
                    orderAdapter.notifyDataSetChanged();
                    getPayMonthLuckForApp(order.getOrderId(), order.getOrderMonth());
                }
            }
        });
        order_recyclerview.setAdapter(orderAdapter);
        order_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Scrolls one past the selection so the next item is visible; with an empty list this has
        // no effect.
        order_recyclerview.smoothScrollToPosition(selectMonthItem + 1);
    }


    /**
     * Scrolls one item beyond the target in the direction of travel so a neighbour stays visible.
     * Going from 2 to 4 scrolls to 5; going from 4 to 1 scrolls to 0; going back to 0 scrolls to
     * 0. It then records the target as the new selection.
     */
    private void smoothMoveToPosition(RecyclerView recycler, int position) {
        if (position > selectMonthItem) {
            if (position < orderList.size()) {
                recycler.smoothScrollToPosition(position + 1);
            } else {
                recycler.smoothScrollToPosition(position);
            }
        } else {
            if (position > 0) {
                recycler.smoothScrollToPosition(position - 1);
            } else {
                recycler.smoothScrollToPosition(0);
            }

        }
        // The move direction is taken from the old selectMonthItem, so the update has to come
        // after the scroll.
        selectMonthItem = position;
    }

    /**
     * selectYearItem chooses which yearList entry the month grid edits; selectMonthItem is the
     * highlighted order; scrollOldY is the scroll position from which the 60-pixel moves are
     * measured.
     */
    private int selectYearItem = 0, selectMonthItem = 0, scrollOldY = 0;
    private boolean isViewGONE = false;
    /**
     * Ids of the six labels under the trend chart, in display order.
     */
    private int[] monthNameArray = {R.id.month_name1, R.id.month_name2, R.id.month_name3, R.id.month_name4,
            R.id.month_name5, R.id.month_name6};
    private TextView monthName[];

    //设置走势图
    private void setTremdView(int trendNumber[], String[] monthNames) {
        // Labels are hidden first so that a shorter score list does not leave stale names from an
        // earlier chart.
        for (int i = 0; i < monthName.length; i++) {
            monthName[i].setVisibility(View.GONE);
        }
        trend_view.setTrendNumber(trendNumber);
        for (int i = 0; i < trendNumber.length; i++) {
            monthName[i].setText(monthNames[i]);
            monthName[i].setVisibility(View.VISIBLE);
        }
    }


    /**
     * 得到当前年月字符串 格式（2016-08）
     */
    public String getOnYearMonth() {
        // Calendar.MONTH is zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Single-digit months are zero-padded: August gives 7 + 1 = 8, so "-08", while October
        // gives "-10", so the result matches the server's orderMonth values.
        if (month > 9) {
            return year + "-" + month;
        } else {
            return year + "-0" + month;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMonthShipping");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown so a request thread that has not yet reached its server call
        // skips it.
        isRun = false;
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // After the base handling the exit uses a right-slide transition; finish is also called
        // explicitly.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        this.finish();
    }

    /**
     * Runs the coupon check off the main thread and posts the raw reply string in the bundle under
     * "result" with what 4.
     */
    class CheckUserCouponsRun implements Runnable {
        List<NameValuePair> params;

        CheckUserCouponsRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The loop runs at most once, because isRun is cleared right after the message is
            // sent.
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("CheckUserCoupons", params);
                Message msg = myHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 4;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Fetches the free preview off the main thread and hands the SOAP result to myHandler as what
     * 1.
     */
    class GetMonthLuckForAppRun implements Runnable {
        Map<String, Object> params;

        GetMonthLuckForAppRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // A single check, unlike the other runnables' loops; with isRun false nothing is sent
            // and no message is posted.
            if (isRun) {
                SoapPrimitive soap = HttpUtilBySofeIOS.GetJsonData("GetMonthLuckForApp202104", params);
                Message msg = myHandler.obtainMessage();
                msg.obj = soap;
                msg.what = 1;
                // Cleared before sending, so the flag is already false when parseData runs and may
                // start the paid request.
                isRun = false;
                myHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Fetches one paid reading off the main thread and posts the SOAP result as what 2; the loop
     * runs once because isRun is cleared after sending.
     */
    class GetPayMonthLuckForAppRun implements Runnable {
        Map<String, Object> params;

        GetPayMonthLuckForAppRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                SoapPrimitive soap = HttpUtilBySofeIOS.GetJsonData("GetPayMonthLuckForApp202104", params);
                Message msg = myHandler.obtainMessage();
                msg.obj = soap;
                msg.what = 2;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }


    /**
     * Performs the points purchase off the main thread and posts the reply and the coupon used as
     * what 3, so payParseData knows whether to count down coupons.
     */
    class BuyRow implements Runnable {
        String userString, month, coupon;

        BuyRow(String userString, String month, String coupon) {
            this.userString = userString;
            this.month = month;
            this.coupon = coupon;
        }

        @Override
        public void run() {
            while (isRun) {
                // The months are passed as the comma-joined string built in getUnlockedData.
                String result = WebServiceData.AndroidCreditPayMonthByMemberIdDevice(MonthShipping.this, userString, month, coupon, "");
                Message msg = myHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                b.putString("coupon", coupon);
                msg.setData(b);
                msg.what = 3;
                isRun = false;
                myHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Created as a field of the activity, so it is bound to the main thread's looper; every parse
     * and view update runs there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is the free preview, 2 the paid reading, 3 the purchase reply and 4 the coupon
            // check; other codes are ignored.
            switch (msg.what) {
                case 1:
                    SoapPrimitive data1 = (SoapPrimitive) msg.obj;
                    parseData(data1);
                    break;
                case 2:
                    SoapPrimitive data2 = (SoapPrimitive) msg.obj;
                    luckParseData(data2);
                    break;
                case 3:
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    String coupon = b.getString("coupon");
                    payParseData(result, coupon);
                    break;
                case 4:
                    Bundle b1 = msg.getData();
                    String result1 = b1.getString("result");
                    CouponsParseData(result1);
                    break;

            }
        }
    };

}
