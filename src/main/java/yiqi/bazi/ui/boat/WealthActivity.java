/*
 * Shows a lifetime wealth-fortune report for one profile string that is fetched from a server and
 * drawn in one of two modes. setUpViewAndData resolves userString and payNo, binds the views
 * through setView and then calls GetLifeCaiyun; the response's ShowMonthType sends its payload
 * either to parseData, which draws a locked preview with unlock buttons, or to orderParseData,
 * which draws the full report split into ten-year periods. Two horizontal lists share state:
 * single years in mList, selected by selectItem, and periods in orderList, selected by
 * tenPosition, which is kept as selectItem / 10. setTenYearContent redraws the chosen period and
 * its yearly cards. A payment event from EventBus, or an edited profile returned to
 * onActivityResult, triggers a reload.
 */
package yiqi.bazi.ui.boat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.WealthYearAdapter;
import yiqi.bazi.adapter.WealthYearSelectAdapter;
import yiqi.bazi.ben.AllDataBean;
import yiqi.bazi.ben.EveryYearCaiYun;
import yiqi.bazi.ben.TenYearCaiYunListBen;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class WealthActivity extends BaseActivity implements View.OnClickListener {

    private NestedScrollView myScrollView;
    private TrendView trend_view;
    /**
     * Resource ids of the five year labels under the trend chart. parseData and setYunChengContent
     * set label i from trendYear[i], so the data they sample must yield at least five years.
     */
    private int[] trendTextArray = new int[]{R.id.trend_item_text1, R.id.trend_item_text2, R.id.trend_item_text3, R.id.trend_item_text4, R.id.trend_item_text5};
    private TextView title_text1, title_text2, title_text3, title_text4;
    private TextView title_text_value1, title_text_value2, title_text_value4;
    private TextView score_title1, score_title2;
    private TextView score_text, score_content1, score_content2;
    /**
     * Profile string sent to the server as "userString", handed to Payment, and used with the
     * member id to look up stored orders.
     */
    private String userString;
    /**
     * Year whose single-year score fills the summary block. It is set by a tap in the year list,
     * or from TimeUtil.getOnTear() in paid mode. parseData reads its own local value and leaves
     * this field unchanged.
     */
    private int CurrentYear;
    private ImageView unlock_but;
    private RelativeLayout ten_content;
    private ImageView zhiding_icon;
    private LinearLayout wealth_analysis_unlock, wealth_advise_unlock;
    private TextView wealth_analysis, wealth_advise;
    private TextView ten_title;
    private TextView front_dayun_title, front_dayun_analysis, front_dayun_advise;
    private TextView after_dayun_title, after_dayun_analysis, after_dayun_advise;
    private LinearLayout yun_shi_content;
    public static final String PAY_NO = "payNo";
    public static final String USERSTRING = "userString";
    /**
     * Order number taken from the intent, the local order database, or Constants.payNo after a
     * payment event. The request built in GetLifeCaiyun does not include it.
     */
    private String payNo;

    private RecyclerView recyclerview, my_recyclerView;
    private StaggeredGridLayoutManager mManager, manager;
    /**
     * Index in mList of the highlighted year. setTopRecycler sets it to the index of CurrentYear,
     * and a tap in the year list also sets it.
     */
    private int selectItem;
    private WealthYearAdapter mAdapter;
    private WealthYearSelectAdapter orderAdapter;
    private List<Integer> mList = new ArrayList<>();
    private List<TenYearCaiYunListBen> orderList = new ArrayList<>();
    /**
     * Index in orderList of the period shown below the lists, derived as selectItem / 10. For
     * example, year index 23 gives period 2, which assumes each period covers ten consecutive
     * entries of mList counted from StartYear.
     */
    private int tenPosition;
    private double price = 188;//现价
    private int credit = 1880;//信用值
    /**
     * Either 0 or 1. The scroll listener sets it to 1 once title_text_value4 reaches topY or
     * passes above it. On a tap of zhiding_icon, 0 scrolls to the top and 1 scrolls back to that
     * block.
     */
    private int showType;
    /**
     * Window y in pixels of the bottom edge of a 50dp bar that sits below the status bar. It stays
     * 0 until onWindowFocusChanged first runs with focus.
     */
    private float topY;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wealth);
        MobclickAgent.onEvent(this, "OpenWealthActivity");
        // Registers here to pair with the unregister in onDestroy, so onEvent receives payment
        // notices while the screen exists.
        EventBus.getDefault().register(this);
        setTitleContent("一生财运详批",0,8);
        userString = getIntent().getStringExtra(USERSTRING);
        payNo = getIntent().getStringExtra(PAY_NO);
        // With no profile in the intent, falls back to the stored user info.
        if (userString == null || userString.length() == 0)
            userString = UserUtils.getUserInfo(this);
        // Looked up only when the intent carries no order number. userString must already be
        // resolved, because queryPayNo passes it to the database query.
        if (payNo == null || payNo.length() == 0)
            queryPayNo();

        // Views and adapters are bound before the request starts, because the response callbacks
        // write into them.
        setView();

        // Both branches send the same request. Whether the paid or unpaid layout is drawn depends
        // on the server's ShowMonthType, not on payNo.
        if (payNo != null && payNo.length() > 0) {
            GetLifeCaiyun();
        } else {
            GetLifeCaiyun();
        }
    }

    /**
     * Rebuilds the screen after the profile has been edited. The profile is re-read from
     * UserUtils. queryPayNo overwrites payNo only for a logged-in user, so otherwise the previous
     * value remains.
     */
    private void updata() {
        userString = UserUtils.getUserInfo(this);
        queryPayNo();

        if (payNo != null && payNo.length() > 0) {
            GetLifeCaiyun();
        } else {
            GetLifeCaiyun();
        }
    }

    /**
     * @Description 查询数据库中是否存在order_no订单号
     */
    private void queryPayNo() {
        // Logged-out users skip the lookup entirely, and payNo stays unchanged.
        if (UserUtils.isLanded(this)) {
            String memberID = UserUtils.getMemberId(this);
            String userStr = UserUtils.compatibleUserInfoByOr(userString);
            OrderDBManage orderDBManage = new OrderDBManage(this);
            // The query receives the member id, the raw userString, and the form returned by
            // compatibleUserInfoByOr. The database handle is closed straight after this single
            // query.
            payNo = orderDBManage.queryWealthOrderPayNO(memberID, userString, userStr);
            orderDBManage.closeDb();
        }
    }

    private void setView() {
        ImageView return01 = (ImageView) findViewById(R.id.activity_return01);
        ImageView activity_edit01 = (ImageView) findViewById(R.id.activity_edit01);
        activity_edit01.setOnClickListener(this);
        myScrollView = (NestedScrollView) ViewUtls.find(this, R.id.myScrollView);
        trend_view = (TrendView) ViewUtls.find(this, R.id.trend_view);
        title_text1 = (TextView) ViewUtls.find(this, R.id.title_text1);
        title_text_value1 = (TextView) ViewUtls.find(this, R.id.title_text_value1);
        title_text2 = (TextView) ViewUtls.find(this, R.id.title_text2);
        title_text_value2 = (TextView) ViewUtls.find(this, R.id.title_text_value2);
        title_text3 = (TextView) ViewUtls.find(this, R.id.title_text3);
        title_text4 = (TextView) ViewUtls.find(this, R.id.title_text4);
        title_text_value4 = (TextView) ViewUtls.find(this, R.id.title_text_value4);
        score_text = (TextView) ViewUtls.find(this, R.id.score_text);
        score_title1 = (TextView) ViewUtls.find(this, R.id.score_title1);
        score_title2 = (TextView) ViewUtls.find(this, R.id.score_title2);
        score_content1 = (TextView) ViewUtls.find(this, R.id.score_content1);
        score_content2 = (TextView) ViewUtls.find(this, R.id.score_content2);
        unlock_but = (ImageView) ViewUtls.find(this, R.id.unlock_but);
        ten_content = (RelativeLayout) ViewUtls.find(this, R.id.ten_content);
        zhiding_icon = (ImageView) ViewUtls.find(this, R.id.zhiding_icon);
        zhiding_icon.setOnClickListener(this);
        wealth_analysis = (TextView) ViewUtls.find(this, R.id.wealth_analysis);
        wealth_advise = (TextView) ViewUtls.find(this, R.id.wealth_advise);
        wealth_analysis_unlock = (LinearLayout) ViewUtls.find(this, R.id.wealth_analysis_unlock);
        wealth_advise_unlock = (LinearLayout) ViewUtls.find(this, R.id.wealth_advise_unlock);
        // Sets up the period list here, before ten_title and the period views are found. The
        // list's click handler reads those views only when a tap happens later.
        setYearListContent();

        ten_title = (TextView) ViewUtls.find(this, R.id.ten_title);
        front_dayun_title = (TextView) ViewUtls.find(this, R.id.front_dayun_title);
        front_dayun_analysis = (TextView) ViewUtls.find(this, R.id.front_dayun_analysis);
        front_dayun_advise = (TextView) ViewUtls.find(this, R.id.front_dayun_advise);
        after_dayun_title = (TextView) ViewUtls.find(this, R.id.after_dayun_title);
        after_dayun_analysis = (TextView) ViewUtls.find(this, R.id.after_dayun_analysis);
        after_dayun_advise = (TextView) ViewUtls.find(this, R.id.after_dayun_advise);
        yun_shi_content = (LinearLayout) ViewUtls.find(this, R.id.yun_shi_content);


        return01.setOnClickListener(this);
        unlock_but.setOnClickListener(this);
        wealth_analysis_unlock.setOnClickListener(this);
        wealth_advise_unlock.setOnClickListener(this);
        my_recyclerView = (RecyclerView) ViewUtls.find(this, R.id.my_recyclerView);
        // Sets up the single-year list after the period list, because taps in the year list also
        // move orderAdapter.
        setOrderListContent();

        // The listener is attached only on API 23 and above. On older devices, zhiding_icon keeps
        // its layout visibility and showType stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//添加滑动的监听（Api23及以上）
            myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY == 0) {
                        zhiding_icon.setVisibility(View.GONE);
                    } else {
                        zhiding_icon.setVisibility(View.VISIBLE);
                    }
                    // Compares the label's window y with topY, and changes showType only when the
                    // label crosses that line. For example, with topY at 222 and the label at y
                    // 180, showType becomes 1; once the label moves back to y 300, it returns to
                    // 0.
                    int[] location = new int[2];
                    title_text_value4.getLocationInWindow(location);
                    if (location[1] - (int) topY <= 0) {
                        if (showType == 0) {
                            showType = 1;
                        }
                    } else {
                        if (showType == 1) {
                            showType = 0;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int statusBarHeight = 0;
            // The status bar height is read from the system dimension "status_bar_height" and
            // stays 0 if that resource is absent.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(identifier);
            }
            // For example, at a density of 3 with a 72px status bar, topY = 150 + 72 = 222.
            topY = UnitConverterUtils.dip2px(this, 50) + statusBarHeight;
        }
    }

    /**
     * Scrolls so that title_text_value4 ends up near the top. For example, with the label at
     * window y 900, a height of 60, and 120dp = 360px at density 3, it scrolls down by 900 - 60 -
     * 360 = 480px. showType is reset to 0, and the scroll listener may set it again.
     */
    private void scroViewByItmeTop() {
        int[] location = new int[2];
        title_text_value4.getLocationInWindow(location);
        int number = location[1] - title_text_value4.getHeight() - UnitConverterUtils.dip2px(this, 120);
        myScrollView.scrollBy(0, number);
        showType = 0;
    }

    /**
     * @Description 流年大运
     */
    private void setYearListContent() {
        recyclerview = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(mManager);
        orderAdapter = new WealthYearSelectAdapter(this, orderList);
        orderAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int part) {
                // A tap on the period already shown is ignored, so the details are not rebuilt.
                if (tenPosition != position) {
                    tenPosition = position;
                    orderAdapter.setItem(tenPosition);
                    orderAdapter.notifyDataSetChanged();
                    setTenYearContent();
                }
            }
        });
        recyclerview.setAdapter(orderAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_edit01:
                Intent intent = new Intent(this, Input.class);
                // Opens profile editing with request code 0. onActivityResult reloads only when
                // that screen returns resultCode 1 with "change" set to true.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.zhiding_icon:
                // With showType 0, fullScroll is posted so it runs after any pending layout pass.
                // With showType 1, message 18 scrolls back to the title_text_value4 block instead.
                if (showType == 0) {
                    myScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            myScrollView.fullScroll(NestedScrollView.FOCUS_UP); //滚动到顶部
                        }
                    });
                } else {
                    myHandler.sendEmptyMessage(18);
                }
                break;
            case R.id.unlock_but:
            case R.id.wealth_analysis_unlock:
            case R.id.wealth_advise_unlock:
                // All three unlock views share one action: a logged-in user gets the pay dialog,
                // and anyone else is sent to the login screen.
                if (UserUtils.isLanded(this)) {
                    showWealthPayDialog();
                } else {
                    QuickLoginRegActivity.start(this, false);
                }

                break;
        }
    }

    /**
     * @Description 终生系列
     */
    private void setOrderListContent() {
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        my_recyclerView.setLayoutManager(manager);
        mAdapter = new WealthYearAdapter(this, mList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int part) {
                // A tap on the year already selected does nothing. Otherwise, part 0 from the
                // adapter opens the pay dialog and any other part selects that year.
                if (selectItem != position) {
                    if (part == 0) {
                        showWealthPayDialog();
                    } else {
                        selectItem = position;
                        mAdapter.setItem(selectItem);
                        mAdapter.notifyDataSetChanged();
                        // CurrentYear is updated before setTenYearContent runs, so
                        // setYunChengContent fills the summary and trend from the tapped year.
                        CurrentYear = mList.get(position);
                        // For example, year index 37 selects period 3, and the period list is
                        // asked to scroll to position 4. For the first period, no scroll is
                        // requested.
                        tenPosition = selectItem / 10;
                        orderAdapter.setItem(tenPosition);
                        if (tenPosition > 0) {
                            recyclerview.smoothScrollToPosition(tenPosition + 1);
                        }
                        orderAdapter.notifyDataSetChanged();
                        setTenYearContent();
                    }
                }
            }
        });
        my_recyclerView.setAdapter(mAdapter);
        my_recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * @Description 未支付设置
     */
    private void parseData(String s) {
        if (s == null) {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            unlock_but.setVisibility(View.VISIBLE);
            ten_content.setVisibility(View.GONE);
            wealth_analysis.setVisibility(View.GONE);
            wealth_advise.setVisibility(View.GONE);
            wealth_analysis_unlock.setVisibility(View.VISIBLE);
            wealth_advise_unlock.setVisibility(View.VISIBLE);
            // InLuck 1 means data is present, -1 means the fortune period has not started, and -2
            // means it has passed. Any other value shows a generic error toast, and no preview
            // data is drawn.
            int InLuck = jsonObject.optInt("InLuck", 0);
            if (InLuck == 1) {
                JSONObject baseObject = jsonObject.optJSONObject("BaseInfo");
                JSONArray TenYearList = jsonObject.optJSONArray("TenYearList");
                JSONArray TenYearScoreList = jsonObject.optJSONArray("TenYearScoreList");
                // This local value shadows the field, so the preview's year does not change
                // CurrentYear.
                int CurrentYear = jsonObject.optInt("CurrentYear");
                int CurrentYearScore = jsonObject.optInt("CurrentYearScore");
                String YearWealthAdvise = jsonObject.optString("YearWealthAdvise");
                String YearWealthAnalysis = jsonObject.optString("YearWealthAnalysis");
                int StartYear = jsonObject.optInt("StartYear", 0);
                int EndYear = jsonObject.optInt("EndYear", 0);
                // The adapter type is set before setTopRecycler refreshes the list, so rows are
                // drawn in locked mode.
                mAdapter.setType(0);
                setTopRecycler(StartYear, EndYear, CurrentYear);

                // The range label joins the first and last entries of TenYearList.
                String yunTime1 = TenYearList.optString(0);
                String yunTime2 = TenYearList.optString(TenYearList.length() - 1);
                title_text_value1.setText(yunTime1 + "~" + yunTime2);
                title_text_value2.setText(CurrentYear + "");
                score_text.setText(CurrentYearScore + "");
                score_title1.setText(CurrentYear + "年财运简评");
                score_title2.setText(CurrentYear + "年财运建议");
                score_content1.setText(YearWealthAnalysis);
                score_content2.setText(YearWealthAdvise);
                // Samples every other entry for the chart. For example, 10 entries give 5 points,
                // taken from indices 0, 2, 4, 6 and 8, each paired with the score at the same
                // index in TenYearScoreList.
                int[] trendNumber = new int[TenYearList.length() / 2];
                int[] trendYear = new int[TenYearList.length() / 2];
                int number = 0;
                for (int i = 0; i < TenYearList.length(); i++) {
                    if (i % 2 == 0) {
                        trendYear[number] = TenYearList.optInt(i);
                        trendNumber[number] = TenYearScoreList.optInt(i);
                        number++;
                    }
                }
                trend_view.setTrendNumber(trendNumber);
                for (int i = 0; i < trendTextArray.length; i++) {
                    TextView textView = (TextView) ViewUtls.find(this, trendTextArray[i]);
                    textView.setText(trendYear[i] + "");
                }
            } else if (InLuck == -1) {
                Toast.makeText(this, "未到起运时间，请修改八字", Toast.LENGTH_SHORT).show();
            } else if (InLuck == -2) {
                Toast.makeText(this, "超过大运时间，请修改八字", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "八字错误，请修改八字", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * @param StartYear 出生的年份,EndYear 享年,CurrentYear 当前年,
     * @Description 流年大运
     */
    private void setTopRecycler(int StartYear, int EndYear, int CurrentYear) {
        mList.clear();
        int number = EndYear - StartYear;
        for (int i = 0; i < number; i++) {
            int l = StartYear + i;
            if (l == CurrentYear) {
                selectItem = i;
            }
            mList.add(l);
        }
        // The adapter is told about the selection only when its index is above 0.
        if (selectItem > 0) {
            mAdapter.setItem(selectItem);
        }
        mAdapter.notifyDataSetChanged();
        int scrollPosition = selectItem;
        // When the selection is more than 4 items from both ends, the scroll target is moved 4
        // items past it. For example, index 30 of 80 scrolls toward 34, so the chosen year does
        // not land at the list's edge.
        if (selectItem != 0 && selectItem > 4 && selectItem < number - 4) {
            scrollPosition = selectItem + 4;
        }
        my_recyclerView.smoothScrollToPosition(scrollPosition);
    }

    /**
     * @Description 财运测算
     */
    private void GetLifeCaiyun() {
        // The parameters start from ApiHelper's common Android set. contentVersion "2", the
        // profile string and an empty clickSource are added, and the whole map is encrypted before
        // sending.
        HashMap<String, String> hashMap = ApiHelper.getAndroidParams(this);
        hashMap.put("contentVersion", "2");
        hashMap.put("userString", userString);
        hashMap.put("clickSource", "");
        setProgressVisibility(View.VISIBLE);
        // The request runs on the IO scheduler, and the result is delivered on the main thread,
        // where the views are written.
        ApiHelper.getAndroidApi().getWealth(ApiHelper.encryptParams(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request only hides the progress indicator; no message is shown.
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        setProgressVisibility(View.GONE);
                        AllDataBean objectByJson = FastJsonUtils.convertJsonToObject(data, AllDataBean.class);
                        // Only status 1 with a data object is drawn. Any other response leaves the
                        // current page as it is.
                        if (objectByJson.getStatus() == 1 && objectByJson.getData() != null) {
                            if (objectByJson.getData().getShowMonthType() == 0) {//当前为未缴费状态
                                String noPayResult = objectByJson.getData().getNoPayResult();
                                parseData(noPayResult);

                            } else {
                                String payResult = objectByJson.getData().getPayResult();
                                orderParseData(payResult);
                            }
                        }
                    }
                });
    }

    /**
     * @Description 终生系列
     */
    private void orderParseData(String s) {
        if (s == null) {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            unlock_but.setVisibility(View.GONE);
            ten_content.setVisibility(View.VISIBLE);
            String WealthAnalysis = jsonObject.optString("WealthAnalysis");
            String WealthAdvise = jsonObject.optString("WealthAdvise");
            wealth_analysis.setText(WealthAnalysis);
            wealth_advise.setText(WealthAdvise);
            wealth_analysis.setVisibility(View.VISIBLE);
            wealth_advise.setVisibility(View.VISIBLE);
            wealth_analysis_unlock.setVisibility(View.GONE);
            wealth_advise_unlock.setVisibility(View.GONE);

            // Paid mode always starts from the year returned by TimeUtil.getOnTear(), so the
            // initial selection is that year.
            CurrentYear = TimeUtil.getOnTear();
            int StartYear = jsonObject.optInt("StartYear", 0);
            int EndYear = jsonObject.optInt("EndYear", 0);
            // The adapter type is set before setTopRecycler refreshes the list, so rows are drawn
            // in paid mode.
            mAdapter.setType(1);
            setTopRecycler(StartYear, EndYear, CurrentYear);

            orderList.clear();
            JSONArray TenYearCaiYunList = jsonObject.optJSONArray("TenYearCaiYunList");
            // Period details are drawn only when the server returns at least one period, because
            // setTenYearContent indexes orderList.
            if (TenYearCaiYunList.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<TenYearCaiYunListBen>>() {
                }.getType();
                List<TenYearCaiYunListBen> jObject = gson.fromJson(TenYearCaiYunList.toString(), type);
                if (jObject.size() > 0) {
                    orderList.addAll(jObject);
                }
                // tenPosition is derived from the selectItem that setTopRecycler has just set, so
                // both lists open on the same year.
                tenPosition = selectItem / 10;
                orderAdapter.setItem(tenPosition);
                if (tenPosition > 0) {
                    recyclerview.smoothScrollToPosition(tenPosition + 1);
                }
                orderAdapter.notifyDataSetChanged();
                setTenYearContent();
            }
        } catch (Exception e) {
            // Errors are printed and the progress indicator is hidden. Any views set before the
            // failure keep their new values.
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Message 3 shows the progress indicator, and setYunChengContent later sends message 4 to hide
     * it. Both messages go through the main-thread handler, so they run in order once this method
     * returns.
     */
    private void setTenYearContent() {
        myHandler.sendEmptyMessage(3);
        // tenPosition must be a valid index into orderList, so the period list has to be filled
        // before this is called.
        TenYearCaiYunListBen tenYearCaiYunListBen = orderList.get(tenPosition);
        ten_title.setText(tenYearCaiYunListBen.getStartYear() + "-" + tenYearCaiYunListBen.getEndYear() + "十年财运");
        // Labels are built as HTML with font color tags and rendered with Html.fromHtml. API 24
        // and above use FROM_HTML_MODE_LEGACY, and older versions use the one-argument form. The
        // same pattern repeats for each label below.
        String fTitle = "这步大运的<font color='#FF0000'>前五年</font>看，您走的是<font color='#FF0000'>" + tenYearCaiYunListBen.getDaYunXingShenlName() + "</font>运。";
        Spanned fContent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fContent = Html.fromHtml(fTitle, Html.FROM_HTML_MODE_LEGACY);
        } else {
            fContent = Html.fromHtml(fTitle);
        }

        front_dayun_title.setText(fContent);
        String ftc = "<font color='#FF0000'>财运简评：</font>" + tenYearCaiYunListBen.getFrontDayunWealthAnalysis();
        String fta = "<font color='#FF0000'>财运建议：</font>" + tenYearCaiYunListBen.getFrontDayunWealthAdvise();
        Spanned fc;
        Spanned fa;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fc = Html.fromHtml(ftc, Html.FROM_HTML_MODE_LEGACY);
            fa = Html.fromHtml(fta, Html.FROM_HTML_MODE_LEGACY);
        } else {
            fc = Html.fromHtml(ftc);
            fa = Html.fromHtml(fta);
        }

        front_dayun_analysis.setText(fc);
        front_dayun_advise.setText(fa);

        // The second half of the period uses the second DaYunXingShen name and the After fields,
        // mirroring the first-half block above.
        String aTitle = "这步大运的<font color='#FF0000'>后五年</font>看，您走的是<font color='#FF0000'>" + tenYearCaiYunListBen.getDaYunXingShen2Name() + "</font>运。";
        Spanned aContent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            aContent = Html.fromHtml(aTitle, Html.FROM_HTML_MODE_LEGACY);
        } else {
            aContent = Html.fromHtml(aTitle);
        }
        after_dayun_title.setText(aContent);
        String atc = "<font color='#FF0000'>财运简评：</font>" + tenYearCaiYunListBen.getAfterDayunWealthAnalysis();
        String ata = "<font color='#FF0000'>财运建议：</font>" + tenYearCaiYunListBen.getAfterDayunWealthAdvise();
        Spanned ac;
        Spanned aa;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ac = Html.fromHtml(atc, Html.FROM_HTML_MODE_LEGACY);
            aa = Html.fromHtml(ata, Html.FROM_HTML_MODE_LEGACY);
        } else {
            ac = Html.fromHtml(atc);
            aa = Html.fromHtml(ata);
        }
        after_dayun_analysis.setText(ac);
        after_dayun_advise.setText(aa);
        setYunChengContent(tenYearCaiYunListBen);
    }

    /**
     * @Description 设置流年
     */
    private void setYunChengContent(TenYearCaiYunListBen tenYearCaiYunListBen) {
        List<EveryYearCaiYun> everyYearCaiYunList = tenYearCaiYunListBen.getEveryYearCaiYunList();
        // Old cards are removed first, so switching periods never stacks cards from several
        // periods.
        yun_shi_content.removeAllViews();
        int[] trendNumber = new int[everyYearCaiYunList.size() / 2];
        int[] trendYear = new int[everyYearCaiYunList.size() / 2];
        int number = 0;
        boolean istrend = false;
        for (int i = 0; i < everyYearCaiYunList.size(); i++) {
            EveryYearCaiYun everyYearCaiYun = everyYearCaiYunList.get(i);
            // Matches by prefix, so getYear must start with the four-digit year. The matching year
            // fills the summary block and allows the chart to update.
            if (everyYearCaiYun.getYear().startsWith(CurrentYear + "")) {
                score_text.setText(everyYearCaiYun.getScore() + "");
                score_title1.setText(CurrentYear + "年财运简评");
                score_title2.setText(CurrentYear + "年财运建议");
                score_content1.setText(everyYearCaiYun.getYearWealthAnalysis());
                score_content2.setText(everyYearCaiYun.getYearWealthAdvise());
                istrend = true;
            }
            // Samples even indices for the chart, reading the year from the first four characters
            // of getYear. For example, 10 years give 5 points.
            if (i % 2 != 1) {
                trendYear[number] = Integer.parseInt(everyYearCaiYun.getYear().substring(0, 4));
                trendNumber[number] = everyYearCaiYun.getScore();
                number++;
            }
            // One card is inflated per year and appended in list order.
            View view = LayoutInflater.from(this).inflate(R.layout.wealth_year_content_item, null);
            TextView title_text_value = (TextView) ViewUtls.find(view, R.id.title_text_value);
            TextView score_text = (TextView) ViewUtls.find(view, R.id.score_text);
            TextView score_content1 = (TextView) ViewUtls.find(view, R.id.score_content1);
            TextView score_content2 = (TextView) ViewUtls.find(view, R.id.score_content2);
            title_text_value.setText(everyYearCaiYun.getYear());
            score_text.setText(everyYearCaiYun.getScore() + "");
            String textA1 = "<font color='#FF0000'>财运简评：</font>" + everyYearCaiYun.getYearWealthAnalysis();
            String textA2 = "<font color='#FF0000'>财运建议：</font>" + everyYearCaiYun.getYearWealthAdvise();
            Spanned textContent1;
            Spanned textContent2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textContent1 = Html.fromHtml(textA1, Html.FROM_HTML_MODE_LEGACY);
                textContent2 = Html.fromHtml(textA2, Html.FROM_HTML_MODE_LEGACY);
            } else {
                textContent1 = Html.fromHtml(textA1);
                textContent2 = Html.fromHtml(textA2);
            }
            score_content1.setText(textContent1);
            score_content2.setText(textContent2);
            yun_shi_content.addView(view);
        }

        // The header and chart change only when this period contains CurrentYear. Otherwise, the
        // previous chart and range stay on screen.
        if (istrend) {
            title_text_value1.setText(tenYearCaiYunListBen.getStartYear() + "-" + tenYearCaiYunListBen.getEndYear());
            title_text_value2.setText(CurrentYear + "");
            trend_view.setTrendNumber(trendNumber);
            for (int i = 0; i < trendTextArray.length; i++) {
                TextView textView = (TextView) ViewUtls.find(this, trendTextArray[i]);
                textView.setText(trendYear[i] + "");
            }
        }
        myHandler.sendEmptyMessage(4);
    }

    /**
     * Message codes: 1 and 2 pass a "result" string from the message bundle to the unpaid or paid
     * parser, 3 and 4 show and hide progress, and 18 scrolls to the title_text_value4 block.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case 1:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    result = msg.getData().getString("result");
                    orderParseData(result);
                    break;
                case 3:
                    setProgressVisibility(View.VISIBLE);
                    break;
                case 4:
                    setProgressVisibility(View.GONE);
                    break;
                case 18:
                    scroViewByItmeTop();
                    break;
            }
        }
    };

    /**
     * @Description 显示付费dialog
     */
    private void showWealthPayDialog() {
        View viewDialog = getLayoutInflater().inflate(R.layout.wealth_pay_dialog, null);
        TextView title_text2 = (TextView) viewDialog.findViewById(R.id.title_text2);
        ImageView pay_but = (ImageView) viewDialog.findViewById(R.id.pay_but);
        ImageView close_icon = (ImageView) viewDialog.findViewById(R.id.close_icon);
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(viewDialog);
        dialog.show();
        pay_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets the dialog dismissed whether or not the network is
                // available. A logged-out user is sent to login and the dialog stays open.
                if (UserUtils.isLanded(WealthActivity.this)) {
                    if (CheckNet.isNetworkConnected(WealthActivity.this)) {
                        Intent intent = new Intent(WealthActivity.this, Payment.class);
                        intent.putExtra(USERSTRING, userString);
                        intent.putExtra("payType", 7);
                        intent.putExtra("payCredit", credit);
                        intent.putExtra("payPrice", price);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        CheckNet.showOpenNetwork(WealthActivity.this);
                    }
                    dialog.dismiss();
                } else {
                    QuickLoginRegActivity.start(WealthActivity.this, false);
                }
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives every String posted on the default EventBus, and acts only on the wealth-payment
     * notice. It takes the order number from Constants.payNo and requests the report again.
     */
    @Subscribe
    public void onEvent(String s) {//新的消息事件
        if ("yiqi.bazi.ispay_wealth".equals(s)) {
            payNo = Constants.payNo;
            GetLifeCaiyun();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the bus stops delivering events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Input and Payment both use request code 0, so only resultCode 1 with "change" set to true
     * reloads the page. When resultCode is 1, data is read without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            boolean change = data.getBooleanExtra("change", false);
            if (change) {
                updata();
            }
        }
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
