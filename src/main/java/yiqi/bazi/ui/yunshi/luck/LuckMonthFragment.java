/*
 * Shows one user's month-by-month fortune screen and drives the purchase flow that unlocks months.
 * Every load goes through getData, which posts the user string and the current shouDong value to
 * the server. The response's showMonthType decides the rendering: setFreeData shows locked
 * teasers, and setPayData shows full ratings. Both rebuild the shared month list (data, feeding
 * the horizontal dayAdapter) and the per-year tree (yearList, feeding the purchase dialog).
 * Tapping a lock opens the month selection dialog; queryPrice stores the quote in bean,
 * getUnlockedData checks the cached credit balance, a background BuyRow pays, and payParseData
 * reloads the bought month. adapterPosition, newShouDong, useBean and CouCode are the mutable
 * state these steps share.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.AllDataBean;
import yiqi.bazi.ben.PayMonthLuckBean;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.XiYongDialog;
import yiqi.bazi.widgets.dialog.GetMonthLuckDialog;
import yiqi.bazi.widgets.dialog.LuckMissionDialog;
import yiqi.bazi.widgets.dialog.UseBeanDialog;

import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Registers with the event bus so it can react to the login broadcast in onEvent. It has no data
 * of its own until initView issues the first request.
 */
public class LuckMonthFragment extends BaseFragment {


    @BindView(R.id.iv_lock_wealth)
    ImageView ivLockWealth;
    @BindView(R.id.ll_wealth)
    LinearLayout llWealth;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Horizontal strip of month items. It is refilled from data by setFreeData and setPayData
     * after every successful response, and its getData() list is what the click handlers and
     * setRvPosition index into.
     */
    MonthLuckAdapter dayAdapter;
    @BindView(R.id.scrollView1)
    NestedScrollView scrollView1;
    @BindView(R.id.iv_business_lock)
    ImageView ivBusinessLock;
    @BindView(R.id.tv_business_lock)
    TextView tvBusinessLock;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_business_title)
    TextView tvBusinessTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R.id.tv_health_lock)
    TextView tvHealthLock;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.banner_wx)
    Banner banner_wx;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.iv_lock_love)
    ImageView ivLockLove;
    @BindView(R.id.tv_love_lock)
    TextView tvLoveLock;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_love_title)
    TextView tvLoveTitle;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.tv_wealth_lock)
    TextView tvWealthLock;
    @BindView(R.id.tv_wealth)
    TextView tvWealth;
    @BindView(R.id.tv_wealth_title)
    TextView tvWealthTitle;

    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.ll_health)
    LinearLayout llHealth;
    @BindView(R.id.tv_love_status)
    TextView tvLoveStatus;
    @BindView(R.id.love_ratingbar)
    RatingBar loveRatingbar;
    @BindView(R.id.love_text)
    TextView loveText;
    @BindView(R.id.marrage_ratingbar)
    RatingBar marrageRatingbar;
    @BindView(R.id.marrage_text)
    TextView marrageText;
    @BindView(R.id.showlove_ratingbar)
    RatingBar showloveRatingbar;
    @BindView(R.id.showlove_text)
    TextView showloveText;
    @BindView(R.id.oldflame_ratingbar)
    RatingBar oldflameRatingbar;
    @BindView(R.id.oldflame_text)
    TextView oldflameText;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.study_ratingbar)
    RatingBar studyRatingbar;
    @BindView(R.id.study_text)
    TextView studyText;
    @BindView(R.id.work_ratingbar)
    RatingBar workRatingbar;
    @BindView(R.id.work_text)
    TextView workText;
    @BindView(R.id.job_ratingbar)
    RatingBar jobRatingbar;
    @BindView(R.id.job_text)
    TextView jobText;
    @BindView(R.id.help_ratingbar)
    RatingBar helpRatingbar;
    @BindView(R.id.help_text)
    TextView helpText;
    @BindView(R.id.tv_wealth_status)
    TextView tvWealthStatus;
    @BindView(R.id.mainWealth_ratingbar)
    RatingBar mainWealthRatingbar;
    @BindView(R.id.mainWealth_text)
    TextView mainWealthText;
    @BindView(R.id.minorWealth_ratingbar)
    RatingBar minorWealthRatingbar;
    @BindView(R.id.minorWealth_text)
    TextView minorWealthText;
    @BindView(R.id.fund_ratingbar)
    RatingBar fundRatingbar;
    @BindView(R.id.fund_text)
    TextView fundText;
    @BindView(R.id.consume_ratingbar)
    RatingBar consumeRatingbar;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.tv_health_status)
    TextView tvHealthStatus;
    @BindView(R.id.health_ratingbar)
    RatingBar healthRatingbar;
    @BindView(R.id.health_text)
    TextView healthText;
    @BindView(R.id.family_ratingbar)
    RatingBar familyRatingbar;
    @BindView(R.id.family_text)
    TextView familyText;
    @BindView(R.id.iv_lock_total)
    ImageView ivLockTotal;
    @BindView(R.id.tv_lock_total)
    TextView tvLockTotal;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_lock_suggest)
    ImageView ivLockSuggest;
    @BindView(R.id.tv_lock_suggest)
    TextView tvLockSuggest;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.iv_lock_health)
    ImageView ivLockHealth;
    @BindView(R.id.tv_health_title)
    TextView tvHealthTitle;
    @BindView(R.id.tv_month_activity)
    TextView tvMonthActivity;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    @BindView(R.id.tv_xi_yong)
    TextView tvXiYong;

    /**
     * Index of the highlighted month in dayAdapter's list. It is kept in step with
     * dayAdapter.setCurrentPosition. The xi-yong callback reads it to refetch the same month, and
     * setFreeData reads it to choose between the numeric score and the image.
     */
    int adapterPosition = 0;
    /**
     * orderMonth of the month last selected by a tap or by setRvPosition.
     */
    String currentDate = "";

    /**
     * Copied from each response by setFreeData and setPayData. The tv_xi_yong click does nothing
     * until both ShouDong and XiYongString are non-empty.
     */
    private String ShouDong;
    private String XiYongString;
    private String defaultXiYongString;
    /**
     * Value sent as the shouDong request parameter. It starts from XiYongManage for the current
     * user and is replaced by the xi-yong dialog, setNewShouDong, or a user change in onEvent or
     * setUserString.
     */
    String newShouDong = "";

    /**
     * Identifies whose chart is requested. It is sent by getData and captured by BuyRow at
     * purchase time.
     */
    String userString;   //用户信息
    /**
     * Months of every year in the last response, flattened in server order. getData uses it to
     * find a month's index by orderMonth.
     */
    ArrayList<PayMonthLuckBean.YearListBean.ListBean> data = new ArrayList<>();

    /**
     * Stores the user string in the arguments under "userString", which initView reads back; an
     * empty value makes initView fall back to other sources.
     */
    public static LuckMonthFragment newInstance(String nameValuePairs) {
        Bundle args = new Bundle();
        args.putString("userString", nameValuePairs);
        LuckMonthFragment fragment = new LuckMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.month_luck_fragment;
    }

    /**
     * Left empty because initView already starts the first request.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(getContext(), "OpenMonthShipping");
        XiYongManage xiYongManage = new XiYongManage(getContext());
        // Assumes the fragment came from newInstance; without arguments getArguments() would be
        // null here.
        userString = getArguments().getString("userString");
        // Fallback chain: argument first, then the stored logged-in user, then the lock-screen
        // user string, each tried only while the value is still empty.
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserstring(getContext());
        }
        //设置了锁屏之后，userString从其他地方拿
        if (StringUtils.isEmpty(userString)) userString = SPUtil.getLockUserStr();
        // Seeds the shouDong parameter from the local store for this user before the first fetch.
        newShouDong = xiYongManage.queryShouDong(userString);
        initAdapter();
        Constants.showWechat(getActivity(),
                tv_wx,
                banner_wx,

                "MonthResultWord",
                "MonthResultImage");
        // Order id "0" with an empty date asks for the default month. isInit true makes the
        // response call setRvPosition, which then issues a second request for the current calendar
        // month.
        getData("0","", true, false);
    }

    private void initAdapter() {
        // Starts with no items; the list is filled only when a response arrives.
        dayAdapter = new MonthLuckAdapter(R.layout.item_month_luck, null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(dayAdapter);
        // Turns off nested scrolling so the horizontal strip does not take vertical scroll from
        // the surrounding NestedScrollView.
        rv.setNestedScrollingEnabled(false);

        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlight and scroll first, so the selection shows before the network answers.
                adapterPosition = position;
                dayAdapter.setCurrentPosition(position);
                scrollToTop();
                //请求选中的
                PayMonthLuckBean.YearListBean.ListBean listBean = ((MonthLuckAdapter) adapter).getData().get(position);
                currentDate = listBean.getOrderMonth();
                // The WeChat block is shown only for items whose status is "had"; any other status
                // hides it until the reload decides.
                boolean status = "had".equals(listBean.getStatus());
                llWx.setVisibility(status ? View.VISIBLE : View.GONE);
                // isInit and isChangePosition are both false, so the view stays on the tapped
                // month and does not jump back to the current one.
                getData("" + listBean.getOrderId(), listBean.getOrderMonth(), false, false);
            }
        });
    }

    /**
     * 跳转到 顶部
     */
    public void scrollToTop() {
        if (scrollView1 != null) {
            // Scrolls the page so the top of the month strip sits at the top of the viewport;
            // before the views are bound the call is skipped.
            scrollView1.scrollTo(0, rv.getTop());
        }
    }

    public void setNewShouDong(String xiyong) {
        // Applies a shouDong chosen elsewhere and reloads the default month, which setRvPosition
        // then moves to the current month.
        newShouDong = xiyong;
        getData("0","", true, false);
    }

    /**
     * 获取月运数据
     *
     * @param isInit           是否定位到当前月份
     * @param isChangePosition 是否改变list的选中位置
     */
    private void getData(String orderId,String orderDate, boolean isInit, boolean isChangePosition) {
        // Request fields: orderId "0" means no purchased order, date picks the month (empty for
        // default), and a null or empty newShouDong is sent as "". contentVersion "2" and showAll
        // "1" are fixed values.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", orderId);
        mapParams.put("userString", userString);
        mapParams.put("date", orderDate);
        mapParams.put("contentVersion", "2");
        if (StringUtils.isEmpty(newShouDong))
            mapParams.put("shouDong", "");
        else mapParams.put("shouDong", newShouDong);
        mapParams.put("showAll", "1");
        mapParams.put("deviceId", RequestManger.getDeviceId(getContext()));
        mapParams.put("memberId", UserUtils.getMemberId(getContext()));
        mapParams.put("fr", "yiqiwenhua");
        mapParams.put("market", DeviceUtils.getMarket(getContext()));
        mapParams.put("version", AppUtils.getAppVersionName());
        mapParams.put("key", "YOUR_API_KEY");
        RequestManger.requestIOS(getActivity(), "/AllGetMonthLuckForApp202207", mapParams).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The body must parse to an AllDataBean with status 1 and a data part; otherwise
                // nothing is redrawn, although the position steps below still run on the old list.
                AllDataBean allDataBean = RequestManger.dealContentSuccess(response, AllDataBean.class);
                if (allDataBean != null && allDataBean.getStatus() == 1 && allDataBean.getData() != null) {

                    boolean memberServiceStatus = allDataBean.getData().isMemberServiceStatus();

                    // Only a LuckMainActivity host is told the membership flag; other hosts ignore
                    // it.
                    if (getActivity() != null && getActivity() instanceof LuckMainActivity) {
                        ((LuckMainActivity) getActivity()).setMonthVip(memberServiceStatus);
                    }
                    // Chooses the layout: showMonthType 0 parses noPayResult into the locked view,
                    // and any other value parses payResult into the unlocked view. Both are JSON
                    // strings inside the outer response.
                    int showMonthType = allDataBean.getData().getShowMonthType();
                    if (showMonthType == 0) {//未开通
                        PayMonthLuckBean payDayLuckBean = FastJsonUtils.convertJsonToObject(allDataBean.getData().getNoPayResult(), PayMonthLuckBean.class);
                        setFreeData(payDayLuckBean);
                    } else {//已开通
                        PayMonthLuckBean payDayLuckBean = FastJsonUtils.convertJsonToObject(allDataBean.getData().getPayResult(), PayMonthLuckBean.class);
                        setPayData(payDayLuckBean);
                    }
                }
                // isInit re-centres on the current calendar month, and setRvPosition fetches that
                // month in turn with isInit false, so the chain stops after one extra request.
                if (isInit) setRvPosition();
                if (isChangePosition) {
                    // Finds the month equal to orderDate and selects and scrolls to it. The loop
                    // does not stop at the first hit, so with duplicate months the last one wins.
                    // If the requested month is the third entry, adapterPosition becomes 2.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getOrderMonth().equals(orderDate)) {
                            adapterPosition = i;
                            dayAdapter.setCurrentPosition(adapterPosition);
                            rv.scrollToPosition(adapterPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * 未解锁时的月运展示
     */
    private void setFreeData(PayMonthLuckBean payDayLuckBean) {
        // Locked rendering: every lock icon and lock caption is shown, the summary and suggestion
        // are cut to teasers, and all four detail blocks are hidden.
        if (payDayLuckBean == null) return;
        ivLockTotal.setVisibility(View.VISIBLE);
        ivLockSuggest.setVisibility(View.VISIBLE);
        ivLockLove.setVisibility(View.VISIBLE);
        ivBusinessLock.setVisibility(View.VISIBLE);
        ivLockWealth.setVisibility(View.VISIBLE);
        ivLockHealth.setVisibility(View.VISIBLE);
        tvLockTotal.setVisibility(View.VISIBLE);
        tvLockSuggest.setVisibility(View.VISIBLE);
        tvLoveLock.setVisibility(View.VISIBLE);
        tvBusinessLock.setVisibility(View.VISIBLE);
        tvWealthLock.setVisibility(View.VISIBLE);
        tvHealthLock.setVisibility(View.VISIBLE);

        tvTotal.setVisibility(View.VISIBLE);
        tvSuggest.setVisibility(View.VISIBLE);
        // Newlines are removed from the score text and "..." is appended, turning it into a
        // one-line preview.
        tvTotal.setText(payDayLuckBean.getScoreText().replace("\n", "") + "...");
        // Avoids printing "null..." or a bare "..." when there is no harm text.
        if (!StringUtils.isEmpty(payDayLuckBean.getHarmText())) {
            tvSuggest.setText(payDayLuckBean.getHarmText() + "...");
        } else {
            tvSuggest.setText("");
        }

        tvLove.setVisibility(View.GONE);
        tvBusiness.setVisibility(View.GONE);
        tvWealth.setVisibility(View.GONE);
        tvHealth.setVisibility(View.GONE);
        tvLoveStatus.setVisibility(View.GONE);
        tvBusinessStatus.setVisibility(View.GONE);
        tvWealthStatus.setVisibility(View.GONE);
        tvHealthStatus.setVisibility(View.GONE);


        llLove.setVisibility(View.GONE);
        llBusiness.setVisibility(View.GONE);
        llWealth.setVisibility(View.GONE);
        llHealth.setVisibility(View.GONE);

        tvLock.setVisibility(View.VISIBLE);
        tvMonthActivity.setVisibility(View.GONE);
        // A server-set popup flag triggers the reward dialog and the popup report in
        // showFinishDialog.
        if (payDayLuckBean.isPopup()) {//弹弹窗
            showFinishDialog(payDayLuckBean.getActivityId());
        }

        // Rebuilds data as every year's months in order. setNewData is handed the same list on
        // each pass, so after the loop the adapter shows all years.
        data.clear();
        for (int i = 0; i < payDayLuckBean.getYearList().size(); i++) {
            List<PayMonthLuckBean.YearListBean.ListBean> list = payDayLuckBean.getYearList().get(i).getList();
            data.addAll(list);
            dayAdapter.setNewData(data);
        }

        // Builds the tree the purchase dialog shows: one YearBase per year holding a MonthInfo per
        // month, with the order id stored as a string. showPaySelectDialog later prunes this list
        // in place.
        yearList.clear();
        for (int i = 0; i < payDayLuckBean.getYearList().size(); i++) {
            YearBase yearBase = new YearBase();
            PayMonthLuckBean.YearListBean yearBean = payDayLuckBean.getYearList().get(i);
            yearBase.setYear("" + yearBean.getYear());
            //月份
            List<PayMonthLuckBean.YearListBean.ListBean> monthBeans = yearBean.getList();
            List<MonthInfo> monthInfos = new ArrayList<>();
            for (int j = 0; j < monthBeans.size(); j++) {
                MonthInfo monthInfo = new MonthInfo();
                PayMonthLuckBean.YearListBean.ListBean listBean = monthBeans.get(j);
                monthInfo.setName(listBean.getName());
                monthInfo.setOrderId("" + listBean.getOrderId());
                monthInfo.setStatus(listBean.getStatus());
                monthInfo.setOrderMonth(listBean.getOrderMonth());
                monthInfos.add(monthInfo);
            }
            yearBase.setMonthInfoList(monthInfos);
            yearList.add(yearBase);
        }

        /**
         * 设置 综合 评分
         */
        String scoreStr = payDayLuckBean.getScore();

        // Colours the total score by threshold: above 69 red, above 39 primary, otherwise
        // colorSec00. For example, "70" is red, "39.5" is primary and "39" is colorSec00. The
        // score must be a numeric string, or Double.valueOf throws.
        int colorId = Double.valueOf(scoreStr) > 69 ? R.color.red : (Double.valueOf(scoreStr) > 39 ? R.color.colorPrimaryNew : R.color.colorSec00);
        tvScore.setTextColor(ContextCompat.getColor(getContext(), colorId));
        tvScore.setText("" + payDayLuckBean.getScore());

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. Months below 10 get a leading zero to match
        // orderMonth, so month 3 yields "-03" and month 11 yields "-11".
        int month = calendar.get(Calendar.MONTH) + 1;
        String orderMonth = month < 10 ? year + "-0" + month : year + "-" + month;
        // The numeric score is shown only when the selected item is the current calendar month;
        // other months show the image instead. The size check skips this while the list is shorter
        // than the remembered index.
        if (dayAdapter.getData().size() > adapterPosition) {
            if (dayAdapter.getData().get(adapterPosition).getOrderMonth().equals(orderMonth)) {
                ivScore.setVisibility(View.GONE);
                tvScore.setVisibility(View.VISIBLE);
            } else {
                ivScore.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.GONE);
            }
        }
        tvDateDesc.setText(payDayLuckBean.getNongLiMonth() + "月-" + payDayLuckBean.getScoreName());

        tvDate.setText(payDayLuckBean.getPreTermStr() + "至" + payDayLuckBean.getCurrentTermStr() + payDayLuckBean.getTermName());
        // Saves the values the xi-yong dialog needs; the tv_xi_yong click stays inert until they
        // arrive.
        ShouDong = payDayLuckBean.getShouDong();
        XiYongString = payDayLuckBean.getXiYongString();
        defaultXiYongString = payDayLuckBean.getDefaultXiYongString();
        // The WeChat block is hidden in the locked view regardless of item status.
        llWx.setVisibility(View.GONE);
    }

    /**
     * 获取付费月运数据
     *
     * @param isChangePosition 是否改变list选中的位置
     */
    private void getPayData(String orderId, String date, boolean isChangePosition) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", orderId);
        if (StringUtils.isEmpty(newShouDong)) mapParams.put("shouDong", "");
        else mapParams.put("shouDong", newShouDong);
        mapParams.put("fr", "yiqiwenhua");
        mapParams.put("market", DeviceUtils.getMarket(getContext()));
        mapParams.put("deviceId", RequestManger.getDeviceId(getContext()));
        mapParams.put("version", AppUtils.getAppVersionName());
        mapParams.put("memberId", UserUtils.getMemberId(getContext()));
        mapParams.put("date", date);
        mapParams.put("key", "YOUR_API_KEY");
        try {
            RequestManger.requestIOS(getActivity(), "/GetPayMonthLuckForApp202104", mapParams).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    RequestManger.dealFail(call, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    PayMonthLuckBean payDayLuckBean = RequestManger.dealContentSuccess(response, PayMonthLuckBean.class);
                    setPayData(payDayLuckBean);
                    if (isChangePosition) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getOrderMonth().equals(date)) {
                                adapterPosition = i;
                                dayAdapter.setCurrentPosition(adapterPosition);
                                rv.scrollToPosition(adapterPosition);
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已解锁时的月运展示
     */
    private void setPayData(PayMonthLuckBean payDayLuckBean) {
        // Unlocked rendering: every lock is hidden, the four status headers and detail blocks are
        // shown, and the numeric score is forced visible for every month.
        if (payDayLuckBean == null) return;
        ivLockTotal.setVisibility(View.GONE);
        ivLockSuggest.setVisibility(View.GONE);
        ivLockLove.setVisibility(View.GONE);
        ivBusinessLock.setVisibility(View.GONE);
        ivLockWealth.setVisibility(View.GONE);
        ivLockHealth.setVisibility(View.GONE);
        tvLockTotal.setVisibility(View.GONE);
        tvLockSuggest.setVisibility(View.GONE);
        tvLoveLock.setVisibility(View.GONE);
        tvBusinessLock.setVisibility(View.GONE);
        tvWealthLock.setVisibility(View.GONE);
        tvHealthLock.setVisibility(View.GONE);

        tvTotal.setVisibility(View.VISIBLE);
        tvSuggest.setVisibility(View.VISIBLE);
        tvLove.setVisibility(View.GONE);
        tvBusiness.setVisibility(View.GONE);
        tvWealth.setVisibility(View.GONE);
        tvHealth.setVisibility(View.GONE);
        tvLoveStatus.setVisibility(View.VISIBLE);
        tvBusinessStatus.setVisibility(View.VISIBLE);
        tvWealthStatus.setVisibility(View.VISIBLE);
        tvHealthStatus.setVisibility(View.VISIBLE);

        tvTotal.setText(payDayLuckBean.getScoreText());
        tvSuggest.setText(payDayLuckBean.getHarmText());
        tvLove.setText(payDayLuckBean.getMarrageText());
        tvBusiness.setText(payDayLuckBean.getWorkText());
        tvWealth.setText(payDayLuckBean.getMainWealthText());

        ivScore.setVisibility(View.GONE);
        tvScore.setVisibility(View.VISIBLE);

        // The server decides whether the activity banner appears; its text is still built below
        // even when it is hidden.
        tvMonthActivity.setVisibility(payDayLuckBean.isShowActivity()? View.VISIBLE : View.GONE);
        // finishCount and finishDate are also read later by the tv_month_activity click and its
        // dialog.
        finishCount = payDayLuckBean.getPurchaseNumber();
        finishDate = payDayLuckBean.getEndActivityDate();
        // Below 6 purchases the banner states how many remain, in red. For example, finishCount 2
        // shows 6 - 2 = 4 months left. At 6 or more it shows the fixed completed text.
        if(finishCount < 6){
            SpanUtils
                    .with(tvMonthActivity)
                    .append("再解锁")
                    .append((6 - finishCount) + "个月运")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.line_red))
                    .append("，即可领取1年流年运势")
                    .create();
        }else{
            SpanUtils.with(tvMonthActivity).append("已解锁").append("6个月运").append("，可领取1年流年运势").create();

        }


        if (payDayLuckBean.isPopup()) {//弹弹窗
            showFinishDialog(payDayLuckBean.getActivityId());
        }

        //工作与学业/婚恋与社交/财富与收支/健康与家庭
        String businessStatus = payDayLuckBean.getWorkAndStudyName();//工作与学业
        // Each score is turned into a string and parsed back to a float, then halved onto the
        // rating bar. A score of 7 becomes 3.5, and a value that is not numeric makes parseFloat
        // throw and stops the rest of the rendering.
        String work = "" + payDayLuckBean.getWork();
        String workTex = payDayLuckBean.getWorkText();
        String study = "" + payDayLuckBean.getStudy();
        String studyTex = payDayLuckBean.getStudyText();
        String job = "" + payDayLuckBean.getJob();
        String jobTex = payDayLuckBean.getJobText();
        String help = "" + payDayLuckBean.getHelp();
        String helpTex = payDayLuckBean.getHelpText();
        tvBusinessStatus.setText(businessStatus);
        //工作与学业
        llBusiness.setVisibility(View.VISIBLE);
        workRatingbar.setRating(Float.parseFloat(work) / 2);
        workText.setText(workTex);

        studyRatingbar.setRating(Float.parseFloat(study) / 2);
        studyText.setText(studyTex);

        jobRatingbar.setRating(Float.parseFloat(job) / 2);
        jobText.setText(jobTex);

        helpRatingbar.setRating(Float.parseFloat(help) / 2);
        helpText.setText(helpTex);

        //婚恋与社交
        String loveStatus = payDayLuckBean.getMarrageAndLoveName();
        String marrage = ""+payDayLuckBean.getMarrage();
        String marrageText = payDayLuckBean.getMarrageText();
        String love = ""+payDayLuckBean.getLove();
        String loveText = payDayLuckBean.getLoveText();
        String showlove = ""+payDayLuckBean.getShowLove();
        String showloveText = payDayLuckBean.getShowLoveText();
        String oldflame = ""+payDayLuckBean.getOldFlame();
        String oldflameText = payDayLuckBean.getOldFlameText();

        llLove.setVisibility(View.VISIBLE);
        tvLoveStatus.setText(loveStatus);
        marrageRatingbar.setRating(Float.parseFloat(marrage) / 2);
        this.marrageText.setText(marrageText);

        loveRatingbar.setRating(Float.parseFloat(love) / 2);
        this.loveText.setText(loveText);

        showloveRatingbar.setRating(Float.parseFloat(showlove) / 2);
        this.showloveText.setText(showloveText);

        oldflameRatingbar.setRating(Float.parseFloat(oldflame) / 2);
        this.oldflameText.setText(oldflameText);

        //财富与收支
        String wealthStatus = payDayLuckBean.getWealthName();
        String mainWealth = ""+payDayLuckBean.getMainWealth();
        String mainWealthText = payDayLuckBean.getMainWealthText();
        String minorWealth = ""+payDayLuckBean.getMinorWealth();
        String minorWealthText = payDayLuckBean.getMinorWealthText();
        String fund = ""+payDayLuckBean.getFund();
        String fundText = payDayLuckBean.getFundText();
        String consume = ""+payDayLuckBean.getConsume();
        String consumeText = payDayLuckBean.getConsumeText();

        tvWealthStatus.setText(wealthStatus);
        llWealth.setVisibility(View.VISIBLE);
        mainWealthRatingbar.setRating(Float.parseFloat(mainWealth) / 2);
        this.mainWealthText.setText(mainWealthText);

        minorWealthRatingbar.setRating(Float.parseFloat(minorWealth) / 2);
        this.minorWealthText.setText(minorWealthText);

        fundRatingbar.setRating(Float.parseFloat(fund) / 2);
        this.fundText.setText(fundText);

        consumeRatingbar.setRating(Float.parseFloat(consume) / 2);
        this.consumeText.setText(consumeText);

        //健康与家庭
        String healthStatus = payDayLuckBean.getHealthAndFamilyName();
        String health = ""+payDayLuckBean.getHealth();
        String healthText = payDayLuckBean.getHealthText();
        String family = ""+payDayLuckBean.getFamily();
        String familyText = payDayLuckBean.getFamilyText();

        tvHealthStatus.setText(healthStatus);
        llHealth.setVisibility(View.VISIBLE);
        healthRatingbar.setRating(Float.parseFloat(health) / 2);
        this.healthText.setText(healthText);

        familyRatingbar.setRating(Float.parseFloat(family) / 2);
        this.familyText.setText(familyText);


        tvHealth.setText(payDayLuckBean.getHealthText());
        tvLock.setVisibility(View.GONE);

        // Same rebuild as in setFreeData, so data and yearList always mirror the most recent
        // response of either kind.
        data.clear();
        for (int i = 0; i < payDayLuckBean.getYearList().size(); i++) {
            List<PayMonthLuckBean.YearListBean.ListBean> list = payDayLuckBean.getYearList().get(i).getList();
            data.addAll(list);
            dayAdapter.setNewData(data);
        }

        yearList.clear();
        for (int i = 0; i < payDayLuckBean.getYearList().size(); i++) {
            YearBase yearBase = new YearBase();
            PayMonthLuckBean.YearListBean yearBean = payDayLuckBean.getYearList().get(i);
            yearBase.setYear("" + yearBean.getYear());
            //月份
            List<PayMonthLuckBean.YearListBean.ListBean> monthBeans = yearBean.getList();
            List<MonthInfo> monthInfos = new ArrayList<>();
            for (int j = 0; j < monthBeans.size(); j++) {
                MonthInfo monthInfo = new MonthInfo();
                PayMonthLuckBean.YearListBean.ListBean listBean = monthBeans.get(j);
                monthInfo.setName(listBean.getName());
                monthInfo.setOrderId("" + listBean.getOrderId());
                monthInfo.setStatus(listBean.getStatus());
                monthInfo.setOrderMonth(listBean.getOrderMonth());
                monthInfos.add(monthInfo);
            }
            yearBase.setMonthInfoList(monthInfos);
            yearList.add(yearBase);
        }
        /**
         * 设置 综合 评分
         */
        String scoreStr = payDayLuckBean.getScore();
        // Same colour thresholds as the locked view: above 69, above 39, otherwise.
        int colorId = Double.valueOf(scoreStr) > 69 ? R.color.red : (Double.valueOf(scoreStr) > 39 ? R.color.colorPrimaryNew : R.color.colorSec00);
        tvScore.setTextColor(ContextCompat.getColor(getContext(), colorId));
        tvScore.setText("" + payDayLuckBean.getScore());
        tvDateDesc.setText(payDayLuckBean.getNongLiMonth() + "月-" + payDayLuckBean.getScoreName());
        tvDate.setText(payDayLuckBean.getPreTermStr() + "至" + payDayLuckBean.getCurrentTermStr() + payDayLuckBean.getTermName());
        ShouDong = payDayLuckBean.getShouDong();
        XiYongString = payDayLuckBean.getXiYongString();
        defaultXiYongString = payDayLuckBean.getDefaultXiYongString();
        // In the unlocked view the WeChat block is shown unconditionally.
        llWx.setVisibility(View.VISIBLE);
    }

    int finishCount = 0;
    String finishDate = "";
    private List<YearBase> yearList = new ArrayList<>();
    /**
     * Every lock icon and the lock caption share one path. A logged-in user gets the month
     * purchase dialog; anyone else is sent to quick login.
     */
    @OnClick({R.id.iv_lock_total, R.id.iv_lock_suggest, R.id.iv_lock_love
            , R.id.iv_business_lock, R.id.iv_lock_wealth, R.id.iv_lock_health
            , R.id.tv_lock, R.id.tv_xi_yong, R.id.tv_month_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lock_total:
            case R.id.iv_lock_suggest:
            case R.id.iv_lock_love:
            case R.id.iv_business_lock:
            case R.id.iv_lock_wealth:
            case R.id.iv_lock_health:
            case R.id.tv_lock:
                if (UserUtils.isLanded(getContext())) {
                    showPaySelectDialog();
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }
                break;
            case R.id.tv_xi_yong:
                if (getActivity() == null) return;
                // Returns silently until a response has supplied both ShouDong and XiYongString.
                if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) return;
                new XiYongDialog(getActivity())
                        .setData(ShouDong, XiYongString, userString, defaultXiYongString)
                        .setDialogCallback(new XiYongDialog.DialogCallBack() {

                            @Override
                            public void onSure(String shouDong) {
                                // Keeps the new choice and reloads the selected month. A real
                                // order id is sent as is; an empty or "0" id falls back to "0"
                                // with that month's date.
                                newShouDong = shouDong;
                                String orderId = dayAdapter.getData().get(adapterPosition).getOrderId();
                                String date = dayAdapter.getData().get(adapterPosition).getOrderMonth();
                                if (!StringUtils.isEmpty(orderId) && !"0".equals(orderId)) {
                                    getData(orderId,date, false, false);
                                } else {
                                    getData("0", date,false, false);
                                }
                                // Passes the same choice to a LuckMainActivity host so its other
                                // views use it too.
                                if (getActivity() != null && getActivity() instanceof LuckMainActivity) {
                                    ((LuckMainActivity) getActivity()).setYearNewShouDong(newShouDong);
                                }
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.tv_month_activity:
                if (getContext() == null) return;
                MobclickAgent.onEvent(getContext(),"login_401_lnrw1");
                LuckMissionDialog luckMissionDialog = new LuckMissionDialog(getContext())
                        .setDesc(String.valueOf(finishCount))
                        .setDate(finishDate)
                        .build();
                luckMissionDialog.setDialogCallback(new LuckMissionDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        // Under 6 unlocked months the dialog's button leads to buying more (or to
                        // login). At 6 or more it opens the card wallet instead.
                        if(finishCount < 6){//月运
                            if(UserUtils.isLanded(getContext())){
                                showPaySelectDialog();
                            }
                            else{
                                QuickLoginRegActivity.start(getContext(), false);
                            }
                        }else {
                            //跳转到卡包页面
                            KaBaoActivity.start(getContext());
                        }

                    }
                });
                luckMissionDialog.show();
                break;
        }
    }

    /**
     * 初始化rv的位置
     */
    private void setRvPosition() {
        // Looks for today's month in the adapter list, selects it, and fetches it. The local list
        // shadows the data field but holds the same months after a render.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        tvScore.setVisibility(View.VISIBLE);
        ivScore.setVisibility(View.GONE);
        // Builds the same zero-padded year-month key as setFreeData, so the comparison matches the
        // server's orderMonth format.
        String orderMonth = month < 10 ? year + "-0" + month : year + "-" + month;
        List<PayMonthLuckBean.YearListBean.ListBean> data = dayAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOrderMonth().equals(orderMonth)) {
                // scrollToPosition only brings the item into view. The following
                // scrollToPositionWithOffset with offset 0 pins it to the left edge.
                rv.scrollToPosition(i);
                adapterPosition = i;
                dayAdapter.setCurrentPosition(i);
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(i, 0);

                PayMonthLuckBean.YearListBean.ListBean listBean = dayAdapter.getData().get(adapterPosition);
                currentDate = listBean.getOrderMonth();

                // A non-"0" order id means the month was bought, so it is fetched by id and the
                // WeChat block is shown; otherwise it is fetched by date alone and the block is
                // hidden.
                if (!"0".equals(listBean.getOrderId())) {
                    getData("" + listBean.getOrderId(), listBean.getOrderMonth(), false, false);
                    llWx.setVisibility(View.VISIBLE);
                } else {
                    getData("0", listBean.getOrderMonth(), false, false);
                    llWx.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Flags the card and message dots before the context check, so they are set even if the dialog
     * cannot be shown. It then shows the reward dialog, whose confirm does nothing extra, and
     * posts the activity id with source "1" to /PurchaseActivityPopup, ignoring the reply.
     */
    private void showFinishDialog(String activityId) {
        MobclickAgent.onEvent(getContext(),"login_401_lnrw2");
        //有抽卡资格
        SPUtil.setShowCardPoint( true);
        SPUtil.setMessagePoint(true);

        if (getContext() == null) return;
        new GetMonthLuckDialog(getContext())
                .setDialogCallback(new GetMonthLuckDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                    }
                })
                .build()
                .show();
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("activityId", activityId);
        mapParams.put("fr", "yiqiwenhua");
        mapParams.put("market", DeviceUtils.getMarket(getContext()));
        mapParams.put("deviceId", RequestManger.getDeviceId(getContext()));
        mapParams.put("version", AppUtils.getAppVersionName());
        mapParams.put("memberId", UserUtils.getMemberId(getContext()));
        mapParams.put("source", "1");
        mapParams.put("key", "YOUR_API_KEY");
        RequestManger.requestIOS(getActivity(), "/PurchaseActivityPopup", mapParams).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Needs yearList from a previous response; it returns before any analytics event when the list
     * is empty.
     */
    private void showPaySelectDialog() {
        if (yearList == null || yearList.size() == 0) return;
        MobclickAgent.onEvent(getContext(), "month_398_yytc");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Removes years with an empty label or a year before the current one from yearList itself.
        // The pruning lasts until the next response rebuilds the list. A non-numeric year label
        // makes Integer.valueOf throw.
        Iterator<YearBase> iterator = yearList.iterator();
        while (iterator.hasNext()) {
            YearBase yearBase = iterator.next();
            if (StringUtils.isEmpty(yearBase.getYear()) || Integer.valueOf(yearBase.getYear()) < year)
                iterator.remove();
        }
        mDialog = new MonthPaySelectDialog(getActivity(),
                0, yearList,
                null,
                new MonthPaySelectDialog.MyDialogInterface() {
                    @Override
                    public void determineButton(Dialog dialog, MonthInfo monthInfo, String couponCode, int payUseBeans, double payWechatAmount) {
                        MobclickAgent.onEvent(getContext(), "month_398_zftc");
                        if (UserUtils.isLanded(getContext()) && bean != null) {
                            getUnlockedData(dialog, couponCode);
                        } else {
                            QuickLoginRegActivity.start(getContext(), false);
                        }

                    }

                    @Override
                    public void openHadMonth(Dialog dialog, MonthInfo monthInfo) {
                        // A month already owned is simply loaded. isChangePosition true moves the
                        // strip's highlight to it.
                        getData(monthInfo.getOrderId(), monthInfo.getOrderMonth(), false, true);
                        dialog.dismiss();
                    }

                    @Override
                    public void getPrice(String couponCode, boolean _useBean) {
                        queryPrice(getPayMonth(), couponCode, _useBean);
                    }

                    @Override
                    public void showUseBeanDialog(String couponCode) {
                        // Builds the bean-deduction prompt from the last quote. Confirming stores
                        // the choice in useBean and requeries the price with it.
                        if (bean == null) return;
                        SpannableStringBuilder span = new SpanUtils()
                                .append("消耗")
                                .append(String.valueOf(bean.getUseDeductionBean())).setForegroundColor(Color.parseColor("#F1583D"))
                                .append("吉祥豆，抵扣")
                                .append(String.valueOf(bean.getDeductionCredit())).setForegroundColor(Color.parseColor("#F1583D"))
                                .append("积分").create();

                        UseBeanDialog useBeanDialog = new UseBeanDialog(getContext());
                        useBeanDialog.setDesc(span)
                                .setUse(useBean)
                                .setDialogCallback(new UseBeanDialog.DialogCallBack() {
                                    @Override
                                    public void onSure(boolean _useBean) {
                                        useBean = _useBean;
                                        queryPrice(getPayMonth(), couponCode, _useBean);
                                    }
                                }).build()
                                .show();
                    }
                });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtils.e("监听到弹窗关闭");
                // Resets to using beans every time the dialog closes, so the next purchase starts
                // from the default.
                useBean = true;
            }
        });
        mDialog.show();
    }

    /**
     * Joins every MonthInfo with selectStatus 1, across all years, into a comma list. The trailing
     * comma is cut off, so two picks give "A,B" and no picks give "".
     */
    private String getPayMonth() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < yearList.size(); i++) {
            //月返回信息
            List<MonthInfo> monthInfoList = yearList.get(i).getMonthInfoList();
            for (int j = 0; j < monthInfoList.size(); j++) {
                MonthInfo monthInfo = monthInfoList.get(j);
                if (monthInfo.getSelectStatus() == 1) {
                    buffer.append(monthInfo.getOrderMonth() + ",");
                }
            }
        }
        String payMonth = buffer.toString();
        if (payMonth.length() > 0) {
            payMonth = payMonth.substring(0, payMonth.length() - 1);
        }
        return payMonth;
    }

    /**
     * Counts the same selectStatus 1 months that getPayMonth joins, so the count and the list
     * always agree.
     */
    private int getPayMonthCount() {
        StringBuffer buffer = new StringBuffer();
        int count = 0;
        for (int i = 0; i < yearList.size(); i++) {
            //月返回信息
            List<MonthInfo> monthInfoList = yearList.get(i).getMonthInfoList();
            for (int j = 0; j < monthInfoList.size(); j++) {
                MonthInfo monthInfo = monthInfoList.get(j);
                if (monthInfo.getSelectStatus() == 1) {
                    buffer.append(monthInfo.getOrderMonth() + ",");
                    count++;
                }
            }
        }
        String payMonth = buffer.toString();
        if (payMonth.length() > 0) {
            payMonth = payMonth.substring(0, payMonth.length() - 1);
        }
        return count;
    }

    /**
     * Remembers the coupon for the confirm button and takes the price from the last quote. The
     * price is compared with the credit balance cached in the "ShareLoginTag" preferences (0 when
     * absent): a balance of 50 against a price of 60 leads to the recharge prompt, while 60 or
     * more leads to the confirmation.
     */
    private void getUnlockedData(Dialog dialog, String couponCode) {
        CouCode = couponCode;
        int count = bean.getPayCredit();

        int payMonthCount = getPayMonthCount();
        String payMonth = getPayMonth();

        if (payMonthCount > 0) {
            long integration = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0);

            if (integration < count) {//积分不够去充值
                showbuyDialog2(payMonthCount, count);
            } else {
                //解锁
                showbuyDialog(payMonthCount, count, payMonth);
            }
            // The selection dialog closes only when at least one month was picked; with none it
            // stays open behind the toast.
            dialog.dismiss();
        } else {
            Toast.makeText(getContext(), "请选择需要解锁的月份", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 确认解锁对话框
     */
    private void showbuyDialog(int count, final int credit, String supMonth) {
        final String string = "解锁" + count + "个月，需要扣除" + credit + "积分。";
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView texts = (TextView) dialogView.findViewById(R.id.buy_dialog_text);
        texts.setText(string);

        Button but01 = (Button) dialogView.findViewById(R.id.buy_dialog_but01);
        Button but02 = (Button) dialogView.findViewById(R.id.buy_dialog_but02);
        Button but03 = (Button) dialogView.findViewById(R.id.buy_dialog_but03);
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        but01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MobclickAgent.onEvent(getContext(), "month_398_qrzf");
                // A null coupon is sent as "", so the pay call never receives null.
                if (CouCode == null)
                    CouCode = "";
                PayMonthByMemberIdDevice(supMonth, CouCode);
                dialog.dismiss();
            }
        });
        but02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), IntegrationActivity.class);
                intent.putExtra("pay_Credit", credit);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        but03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    private String CouCode;

    /**
     * Shown when the cached balance is below the price. It rereads the balance for the message,
     * hides the middle button, and makes but01 open recharge with the required credit.
     */
    private void showbuyDialog2(int count, final int credit) {
        SharedPreferences share = getActivity().getSharedPreferences("ShareLoginTag",
                Context.MODE_PRIVATE);
        long integration = share.getLong("Integration", 0);

        final String string = "您目前拥有积分：" + integration + "分，解锁" + count + "个月需要" + credit + "积分，是否进行积分充值？";
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView texts = (TextView) dialogView.findViewById(R.id.buy_dialog_text);
        texts.setText(string);

        Button but01 = (Button) dialogView.findViewById(R.id.buy_dialog_but01);
        Button but02 = (Button) dialogView.findViewById(R.id.buy_dialog_but02);
        but02.setVisibility(View.GONE);
        Button but03 = (Button) dialogView.findViewById(R.id.buy_dialog_but03);
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        but01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), IntegrationActivity.class);
                intent.putExtra("pay_Credit", credit);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        but03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The pay call runs on a new thread; its result returns to the UI thread inside BuyRow.
     */
    private void PayMonthByMemberIdDevice(String month, String coupon) {
        BuyRow reg = new BuyRow(userString, month, coupon);
        Thread action = new Thread(reg);
        action.start();
    }

    /**
     * Captures user, months and coupon at construction. useBean and bean are read later, when the
     * thread runs.
     */
    class BuyRow implements Runnable {

        String month, coupon, userString;

        BuyRow(String userString, String month, String coupon) {
            this.userString = userString;
            this.month = month;
            this.coupon = coupon;
        }

        @Override
        public void run() {

            // Bean use is requested as "true" only if the user kept beans on and the last quote
            // allows them.
            final String result = WebServiceData.AndroidCreditPayMonthByMemberIdDevice(
                    getContext(), userString, month, coupon, String.valueOf(useBean && bean.isCanUseBean()));
            // Parsing shows toasts and redraws views, so it is posted back to the main thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    payParseData(result, coupon, month);
                }
            });
        }
    }

    //解析购买结果
    void payParseData(String payResult, String coupon, String months) {
        try {
            System.out.println("购买：" + payResult);
            JSONObject joProfile = new JSONObject(payResult);
            int status = joProfile.optInt("Status");
            int orderId = joProfile.optInt("Id");
            if (status == 1) {
                //设置等级
                int lv = joProfile.optInt("UserPractice");
                String lv_name = joProfile.optString("PracticeLevel");
                String lv_name2 = joProfile.optString("PracticeLevel2");
                long integration = joProfile.optLong("Credit");
                boolean IsUpgrade = joProfile.optBoolean("IsUpgrade");
                UserUtils.setPractice(getActivity(), lv, lv_name, lv_name2, integration, IsUpgrade, 1);

                Toast.makeText(getContext(), "解锁成功", Toast.LENGTH_SHORT).show();
                // Broadcasts the unlock string on the event bus so other subscribers can react to
                // the purchase.
                EventBus.getDefault().post("yiqi.bazi.unlock.monthluck");

                if (coupon != null && coupon.length() > 0) {
                    int count = UserUtils.getCouponCount(getActivity());
                    count--;
                    UserUtils.setCouponCount(getActivity(), count);
                }
                // Reloads the first purchased month with the new order id and moves the highlight
                // to it. For months "A,B" it shows A.
                String[] months_array = months.split(",");
                if (months_array.length > 0) {
                    getData(orderId + "", months_array[0], false, true);
                }
            } else if (status == -1) {
                Toast.makeText(getContext(), "购买失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "购买失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MonthPaySelectDialog mDialog;
    /**
     * Last successful price quote, null until queryPrice succeeds. Payment and the bean prompt
     * both wait for it.
     */
    PriceBean bean;
    /**
     * Whether beans should be spent. It defaults to true and is reset to true when the selection
     * dialog closes.
     */
    boolean useBean = true;

    /**
     * Asks /GetProductPayCredit for the cost of the given months, with an empty val2. Any network
     * error, a status other than 1, or a parsing exception closes the dialog through cancelBuy. On
     * success the dialog gets the credit price, and beans are offered only when months are chosen
     * and the quote allows them.
     */
    private void queryPrice(String buyInfo, String couponCode, boolean useBean) {
        Map<String, String> params = new HashMap<>();
        params.put("productType", "Month");
        params.put("val1", buyInfo);
        params.put("val2", "");
        params.put("couponCode", couponCode);
        params.put("useBean", String.valueOf(useBean));
        showProgress();
        RequestManger.requestAndroid(getActivity(), "/GetProductPayCredit", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
                cancelBuy();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    String s = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + s);
                    bean = FastJsonUtils.convertJsonToObject(s, PriceBean.class);
                    if (bean == null || 1 != bean.getStatus()) {
                        cancelBuy();
                        return;
                    }
                    if (mDialog != null) {
                        mDialog.setData(bean.getPayCredit(),
                                !StringUtils.isEmpty(buyInfo) && bean.isCanUseBean(), bean.getUseDeductionBean(),
                                bean.getDeductionCredit(), useBean);
                    }
                } catch (Exception e) {
                    cancelBuy();
                }
            }
        });
    }


    /**
     * Closes the selection dialog if present and reports that the price could not be fetched.
     */
    public void cancelBuy() {
        if (mDialog != null) mDialog.dismiss();
        ToastUtils.showShort("获取价格失败");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired with onPageEnd in onPause under the same pageName.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Subscribe
    public void onEvent(String name) {
        if ("yiqi.bazi.app.login.success.broast".equals(name)) {
            String userstring = UserUtils.getUserstring(getContext());
            if (!StringUtils.isEmpty(userstring)) {
                if (!userstring.equals(this.userString)) {
                    XiYongManage xiYongManage = new XiYongManage(getContext());
                    newShouDong = xiYongManage.queryShouDong(selnovio.com.mylibrary.common.Constants.userInfos);
                }
                this.userString = userstring;
                getData("0","", true, false);
            }
        }
    }

    String pageName = "月运页面";

    /**
     * Switches the chart to another user. An empty value is ignored, the shouDong value is re-read
     * only when the user actually changes, and the default month is reloaded for any non-empty
     * value.
     */
    public void setUserString(String userString) {
        if (!StringUtils.isEmpty(userString)) {
            if (!userString.equals(this.userString)) {
                XiYongManage xiYongManage = new XiYongManage(getContext());
                newShouDong = xiYongManage.queryShouDong(userString);
            }
            this.userString = userString;
            getData("0","", true, false);
        }
    }
}
