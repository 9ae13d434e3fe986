/*
 * Shows one person's monthly luck reading and sells unlocks for the months that are still locked.
 * initView works out the user string and then asks the free endpoint for a summary; on that first
 * load setRvPosition picks the current month in the horizontal month list and loads it again, from
 * the paid endpoint when the month has an order id and from the free one when it does not.
 * setFreeData draws the locked view and setPayData draws the full view, and both rebuild the
 * shared data list and yearList from the response. The lock views open MonthPaySelectDialog, whose
 * price queries keep the latest PriceBean in bean. getUnlockedData then checks the stored points,
 * a confirm dialog starts BuyRow on a background thread, and payParseData reloads the month that
 * was bought.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.app.Activity;
import android.app.Dialog;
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
import yiqi.bazi.ben.PayMonthLuckBean;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.GreenXiYongDialog;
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
 * @描述 流月
 */
public class GreenLuckMonthFragment extends BaseFragment {
    /**
     * Identity sent with each request. initView resolves it from the fragment arguments, then the
     * logged-in user, then SPUtil's locked user string; a login event or setUserString replaces it
     * later.
     */
    String userString;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.banner_wx)
    Banner banner_wx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_love_status)
    TextView tvLoveStatus;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_wealth)
    TextView tvWealth;
    @BindView(R.id.tv_wealth_status)
    TextView tvWealthStatus;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.tv_health_status)
    TextView tvHealthStatus;
    @BindView(R.id.tv_love_lock)
    TextView tvLoveLock;
    @BindView(R.id.tv_business_lock)
    TextView tvBusinessLock;
    @BindView(R.id.tv_wealth_lock)
    TextView tvWealthLock;
    @BindView(R.id.tv_health_lock)
    TextView tvHealthLock;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    @BindView(R.id.iv_lock_total)
    ImageView ivLockTotal;
    @BindView(R.id.iv_lock_suggest)
    ImageView ivLockSuggest;
    @BindView(R.id.iv_lock_love)
    ImageView ivLockLove;
    @BindView(R.id.iv_business_lock)
    ImageView ivBusinessLock;
    @BindView(R.id.iv_lock_wealth)
    ImageView ivLockWealth;
    @BindView(R.id.iv_lock_health)
    ImageView ivLockHealth;
    @BindView(R.id.tv_lock_total)
    TextView tvLockTotal;
    @BindView(R.id.tv_lock_suggest)
    TextView tvLockSuggest;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.work_text)
    TextView workText;
    @BindView(R.id.study_text)
    TextView studyText;
    @BindView(R.id.job_text)
    TextView jobText;
    @BindView(R.id.help_text)
    TextView helpText;
    @BindView(R.id.marrage_text)
    TextView marrageText;
    @BindView(R.id.love_text)
    TextView loveText;
    @BindView(R.id.showlove_text)
    TextView showloveText;
    @BindView(R.id.oldflame_text)
    TextView oldflameText;
    @BindView(R.id.mainWealth_text)
    TextView mainWealthText;
    @BindView(R.id.minorWealth_text)
    TextView minorWealthText;
    @BindView(R.id.fund_text)
    TextView fundText;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.health_text)
    TextView healthText;
    @BindView(R.id.family_text)
    TextView familyText;
    @BindView(R.id.work_ratingbar)
    RatingBar workRatingbar;
    @BindView(R.id.study_ratingbar)
    RatingBar studyRatingbar;
    @BindView(R.id.job_ratingbar)
    RatingBar jobRatingbar;
    @BindView(R.id.help_ratingbar)
    RatingBar helpRatingbar;
    @BindView(R.id.marrage_ratingbar)
    RatingBar marrageRatingbar;
    @BindView(R.id.love_ratingbar)
    RatingBar loveRatingbar;
    @BindView(R.id.showlove_ratingbar)
    RatingBar showloveRatingbar;
    @BindView(R.id.oldflame_ratingbar)
    RatingBar oldflameRatingbar;
    @BindView(R.id.mainWealth_ratingbar)
    RatingBar mainWealthRatingbar;
    @BindView(R.id.minorWealth_ratingbar)
    RatingBar minorWealthRatingbar;
    @BindView(R.id.fund_ratingbar)
    RatingBar fundRatingbar;
    @BindView(R.id.consume_ratingbar)
    RatingBar consumeRatingbar;
    @BindView(R.id.health_ratingbar)
    RatingBar healthRatingbar;
    @BindView(R.id.family_ratingbar)
    RatingBar familyRatingbar;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.ll_wealth)
    LinearLayout llWealth;
    @BindView(R.id.ll_health)
    LinearLayout llHealth;
    @BindView(R.id.tv_xi_yong)
    TextView tvXiYong;
    /**
     * Index into dayAdapter's data of the month now selected. setFreeData uses it to choose
     * between the number and the image for the score, and the xi yong callback uses it to reload
     * the same month.
     */
    int adapterPosition = 0;
    @BindView(R.id.tv_wealth_title)
    TextView tvWealthTitle;
    @BindView(R.id.tv_business_title)
    TextView tvBusinessTitle;
    @BindView(R.id.tv_health_title)
    TextView tvHealthTitle;
    @BindView(R.id.tv_love_title)
    TextView tvLoveTitle;
    @BindView(R.id.tv_month_activity)
    TextView tvMonthActivity;

    /**
     * Holds the months of every year in the response as one flat horizontal list; its items carry
     * the orderId that decides between the paid and free endpoints.
     */
    MonthLuckAdapter dayAdapter;
    /**
     * Order month of the last item picked by a tap or by setRvPosition.
     */
    String currentDate = "";
    /**
     * Value sent as the shouDong parameter on both month requests. It is restored from
     * XiYongManage for this user and replaced by the ids the GreenXiYongDialog returns.
     */
    String newShouDong = "";
    /**
     * Taken from the most recent month response. The xi yong dialog opens only when this and
     * XiYongString are both non-empty.
     */
    private String ShouDong;
    private String XiYongString;
    private String defaultXiYongString;
    /**
     * Coupon code picked in the pay dialog. getUnlockedData stores it here, and the confirm button
     * turns null into an empty string before it is sent.
     */
    private String CouCode;
    @BindView(R.id.scrollView1)
    NestedScrollView scrollView1;

    /**
     * Puts the user string into the arguments, where initView reads it back; an empty or missing
     * value falls through to the other sources there.
     */
    public static GreenLuckMonthFragment newInstance(String userString) {
        Bundle bundle = new Bundle();
        bundle.putString("userString", userString);
        GreenLuckMonthFragment fragment = new GreenLuckMonthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.month_luck_fragment_green;
    }

    /**
     * Order matters here: userString must be set before queryShouDong reads by it, and initAdapter
     * must run before getFreeData, because the response fills dayAdapter.
     */
    @Override
    protected void initView() {
        MobclickAgent.onEvent(getContext(), "OpenMonthShipping");
        XiYongManage xiYongManage = new XiYongManage(getContext());
        userString = getArguments().getString("userString");

        // Tries three sources in turn, each one only when the one before gave null or empty.
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserstring(getContext());
            if (StringUtils.isEmpty(userString)) {
                userString = SPUtil.getLockUserStr();
            }
        }
        /** 还原首动信息 */
        newShouDong = xiYongManage.queryShouDong(userString);
        initAdapter();

        Constants.showWechat(getActivity(), tv_wx, banner_wx, "MonthResultWord", "MonthResultImage");

        // An empty date with isInit true asks for the default summary, and its callback then runs
        // setRvPosition to jump to the current month.
        getFreeData("", true);
    }

    /**
     * Lays the months out horizontally and turns off nested scrolling on the list so it does not
     * take part in scrollView1's scrolling.
     */
    private void initAdapter() {
        dayAdapter = new MonthLuckAdapter(R.layout.item_month_luck, null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(dayAdapter);
        rv.setNestedScrollingEnabled(false);

        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is stored before the request so that setFreeData, running in the
                // callback, checks the score against the month just tapped.
                adapterPosition = position;
                dayAdapter.setCurrentPosition(position);
                scrollToTop();
                PayMonthLuckBean.YearListBean.ListBean data = dayAdapter.getData().get(position);
                currentDate = data.getOrderMonth();
                // The literal "0" marks a month with no order and sends it to the free endpoint.
                // Any other value goes to the paid endpoint, and a null orderId counts as "other"
                // here.
                if (!"0".equals(data.getOrderId())) {
                    getPayData(data.getOrderId() + "", data.getOrderMonth(), false);
                } else {
                    getFreeData(data.getOrderMonth(), false);
                    // The free branch hides the wechat block at once, and setFreeData hides it
                    // again when the response arrives.
                    llWx.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        // scrollView1 is checked for null before use, because the binding may not be in place.
        if (scrollView1 != null) {
            // Scrolls the page so the month list sits at the top, which keeps the newly picked
            // month's content in view.
            scrollView1.scrollTo(0, rv.getTop());
        }
    }

    /**
     * date is an order month such as the ones in the list, or empty for the default summary.
     * isInit asks for setRvPosition to run after the data is drawn.
     */
    private void getFreeData(String date, boolean isInit) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userString", userString);
        // StringUtils.isEmpty treats both null and "" as empty, so the parameter is never sent as
        // null.
        if (StringUtils.isEmpty(newShouDong)) {
            maps.put("shouDong", "");
        } else {
            maps.put("shouDong", newShouDong);
        }
        maps.put("date", date);
        maps.put("fr", "yiqiwenhua");//来源
        maps.put("market", DeviceUtils.getMarket(getContext()));//市场
        maps.put("deviceId", RequestManger.getDeviceId(getContext()));//设备ID
        maps.put("version", AppUtils.getAppVersionName());//软件版本号
        maps.put("memberId", UserUtils.getMemberId(getContext()));
        maps.put("key", "YOUR_API_KEY");//密匙

        // Async request; the UI work is done in onResponse.
        RequestManger.requestIOS(getActivity(), "/GetMonthLuckForApp202106", maps).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                // setFreeData returns at once when the parsed bean is null, so a failed parse
                // leaves the screen unchanged.
                final PayMonthLuckBean bean = RequestManger.dealContentSuccess(response, PayMonthLuckBean.class);
                setFreeData(bean);
                // Only the first load after init or login moves the selection. A tap already knows
                // its month, so it must not move it again.
                if (isInit) {
                    setRvPosition();
                }
            }
        });
    }

    /**
     * Draws the locked state: every lock icon and lock label shows, the detail sections hide, and
     * the total and suggestion texts get a trailing "..." as a teaser.
     */
    private void setFreeData(PayMonthLuckBean bean) {
        if (bean == null) return;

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

        // Newlines are removed so the teaser stays on one run before the added "...".
        tvTotal.setText(bean.getScoreText().replace("\n", "") + "...");

        // An empty harm text clears the suggestion, so no lone "..." is left from the last month
        // shown.
        if (!StringUtils.isEmpty(bean.getHarmText())) {
            tvSuggest.setText(bean.getHarmText() + "...");
        }else {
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


        // The server asks for the reward dialog through isPopup, and showFinishDialog also reports
        // the popup back.
        if (bean.isPopup()) {
            showFinishDialog(bean.getActivityId());
        }
        // Each pass hands the same growing list to the adapter, so once the loop ends it holds
        // every year's months in order. For example, years with 3 and 12 months give 15 items.
        data.clear();
        for (int i = 0; i < bean.getYearList().size(); i++) {
            List<PayMonthLuckBean.YearListBean.ListBean> list = bean.getYearList().get(i).getList();

            data.addAll(list);
            dayAdapter.setNewData(data);
        }

        // Rebuilds the per-year MonthInfo copy that the pay dialog is given; order ids become
        // strings to fit MonthInfo.
        yearList.clear();
        for (int i = 0; i < bean.getYearList().size(); i++) {
            YearBase yearBase = new YearBase();
            PayMonthLuckBean.YearListBean yearListBean = bean.getYearList().get(i);

            yearBase.setYear(yearListBean.getYear() + "");

            List<PayMonthLuckBean.YearListBean.ListBean> list = yearListBean.getList();
            List<MonthInfo> monthInfos = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                MonthInfo monthInfo = new MonthInfo();
                PayMonthLuckBean.YearListBean.ListBean listBean = list.get(j);
                monthInfo.setName(listBean.getName());
                monthInfo.setOrderId(listBean.getOrderId() + "");
                monthInfo.setStatus(listBean.getStatus());
                monthInfo.setOrderMonth(listBean.getOrderMonth());
                monthInfos.add(monthInfo);
            }
            yearBase.setMonthInfoList(monthInfos);
            yearList.add(yearBase);
        }

        // Colour bands by score: above 69 is red, above 39 up to 69 is colorPrimaryNew, and the
        // rest is colorSec00. So "70" is red, "40" is primary and "39" is colorSec00.
        // Double.valueOf needs a numeric string.
        String score = bean.getScore();
        int color;
        if (Double.valueOf(score) > 69) {
            color = R.color.red;
        } else if (Double.valueOf(score) > 39) {
            color = R.color.colorPrimaryNew;
        } else {
            color = R.color.colorSec00;
        }
        tvScore.setTextColor(ContextCompat.getColor(getContext(), color));
        tvScore.setText(bean.getScore() + "");

        //评分月是否显示流月
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String currentMoth = null;
        if (month < 10) {
            currentMoth = year + "-0" + month;
        } else {
            currentMoth = year + "-" + month;
        }

        // The numeric score is shown only when the selected month is the current one; any other
        // month shows ivScore. The size check skips this when the list is shorter than the stored
        // index.
        if (dayAdapter.getData().size() > adapterPosition) {
            String orderMonth = dayAdapter.getData().get(adapterPosition).getOrderMonth();
            if (orderMonth.equals(currentMoth)) {
                ivScore.setVisibility(View.GONE);
                tvScore.setVisibility(View.VISIBLE);
            } else {
                ivScore.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.GONE);
            }
        }
        tvDateDesc.setText(bean.getNongLiMonth() + "月-" + bean.getScoreName());
        tvDate.setText(bean.getPreTermStr() + "至" + bean.getCurrentTermStr() + bean.getTermName());

        // These three values are kept for the xi yong dialog in onViewClicked.
        ShouDong = bean.getShouDong();
        XiYongString = bean.getXiYongString();
        defaultXiYongString = bean.getDefaultXiYongString();
        llWx.setVisibility(View.GONE);

    }


    /**
     * isChangePosition is used after a purchase or after opening an owned month. It moves the list
     * selection to the item whose orderMonth equals date, and with no break the last match wins.
     */
    private void getPayData(String orderId, String date, boolean isChangePosition) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        if (StringUtils.isEmpty(newShouDong)) {
            maps.put("shouDong", "");
        } else {
            maps.put("shouDong", newShouDong);
        }
        maps.put("fr", "yiqiwenhua");//来源
        maps.put("market", DeviceUtils.getMarket(getContext()));//市场
        maps.put("deviceId", RequestManger.getDeviceId(getContext()));//设备ID
        maps.put("version", AppUtils.getAppVersionName());//软件版本号
        maps.put("memberId", UserUtils.getMemberId(getContext()));
        maps.put("date", date);
        maps.put("key", "YOUR_API_KEY");//密匙
        // Any exception while building or sending the request is caught and printed, so the
        // current view stays as it is.
        try {
            RequestManger.requestIOS(getActivity(), "/GetPayMonthLuckForApp202104", maps).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    RequestManger.dealFail(call, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    final PayMonthLuckBean bean = RequestManger.dealContentSuccess(response, PayMonthLuckBean.class);
                    setPayData(bean);
                    if (isChangePosition) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getOrderMonth().equals(date)) {
                                adapterPosition = i;
                                dayAdapter.setCurrentPosition(i);
                                rv.scrollToPosition(i);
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
     * Draws the unlocked state: the lock views hide, the four status headers and their sections
     * show, and every rating and text is filled in.
     */
    private void setPayData(PayMonthLuckBean bean) {
        if (bean == null) return;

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


        tvTotal.setText(bean.getScoreText());
        tvSuggest.setText(bean.getHarmText());
        tvLove.setText(bean.getMarrageText());
        tvBusiness.setText(bean.getWorkText());
        tvWealth.setText(bean.getMainWealthText());
        ivScore.setVisibility(View.GONE);
        tvScore.setVisibility(View.VISIBLE);

        // These feed tvMonthActivity and LuckMissionDialog. With 6 as the goal, a purchase count
        // of 4 gives "再解锁" + "2个月运" with the 2-month part in line_red, and a count of 6 or more
        // shows the fixed unlocked text.
        finishCount = bean.getPurchaseNumber();
        finishDate = bean.getEndActivityDate();
        if (finishCount < 6) {
            SpanUtils.with(tvMonthActivity).append("再解锁").append(6 - finishCount + "个月运")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.line_red))
                    .append("，即可领取1年流年运势").create();
        } else {
            SpanUtils.with(tvMonthActivity).append("已解锁").append("6个月运")
                    .append("，可领取1年流年运势").create();
        }

        if (bean.isPopup()) {
            showFinishDialog(bean.getActivityId());
        }

        /**事业 学业 人缘 助力**/
        String workAndStudyName = bean.getWorkAndStudyName();
        String work = "" + bean.getWork();
        String workText = bean.getWorkText();
        String study = "" + bean.getStudy();
        String studyText = bean.getStudyText();
        String job = "" + bean.getJob();
        String jobText = bean.getJobText();
        String help = "" + bean.getHelp();
        String helpText = bean.getHelpText();

        tvBusinessStatus.setText(workAndStudyName);
        llBusiness.setVisibility(View.VISIBLE);
        // Each score is turned to a string and parsed as a float, and halving it puts it on the
        // RatingBar scale. A score of 7 gives 3.5 stars.
        workRatingbar.setRating(Float.parseFloat(work) / 2);
        this.workText.setText(workText);
        studyRatingbar.setRating(Float.parseFloat(study) / 2);
        this.studyText.setText(studyText);
        jobRatingbar.setRating(Float.parseFloat(job) / 2);
        this.jobText.setText(jobText);
        helpRatingbar.setRating(Float.parseFloat(help) / 2);
        this.helpText.setText(helpText);


        /**婚姻 感情 表白 旧情**/
        String marrageAndLoveName = bean.getMarrageAndLoveName();
        String marrage = "" + bean.getMarrage();
        String marrageText = bean.getMarrageText();
        String love = "" + bean.getLove();
        String loveText = bean.getLoveText();
        String showLove = "" + bean.getShowLove();
        String showLoveText = bean.getShowLoveText();
        String oldFlame = "" + bean.getOldFlame();
        String oldFlameText = bean.getOldFlameText();

        llLove.setVisibility(View.VISIBLE);
        tvLoveStatus.setText(marrageAndLoveName);

        marrageRatingbar.setRating(Float.parseFloat(marrage) / 2);
        this.marrageText.setText(marrageText);
        loveRatingbar.setRating(Float.parseFloat(love) / 2);
        this.loveText.setText(loveText);
        showloveRatingbar.setRating(Float.parseFloat(showLove) / 2);
        showloveText.setText(showLoveText);
        oldflameRatingbar.setRating(Float.parseFloat(oldFlame) / 2);
        oldflameText.setText(oldFlameText);

        /**正财 偏财 进账 破耗**/
        String wealthName = bean.getWealthName();
        String mainWealth = "" + bean.getMainWealth();
        String mainWealthText1 = bean.getMainWealthText();
        String minorWealth = "" + bean.getMinorWealth();
        String minorWealthText = bean.getMinorWealthText();
        String fund = "" + bean.getFund();
        String fundText = bean.getFundText();
        String consume = "" + bean.getConsume();
        String consumeText = bean.getConsumeText();

        tvWealthStatus.setText(wealthName);
        llWealth.setVisibility(View.VISIBLE);
        // mainWealthText here is the view field; the local copy of the text is named
        // mainWealthText1 so the two do not clash.
        mainWealthRatingbar.setRating(Float.parseFloat(mainWealth) / 2);
        mainWealthText.setText(mainWealthText1);
        minorWealthRatingbar.setRating(Float.parseFloat(minorWealth) / 2);
        this.minorWealthText.setText(minorWealthText);
        fundRatingbar.setRating(Float.parseFloat(fund) / 2);
        this.fundText.setText(fundText);
        consumeRatingbar.setRating(Float.parseFloat(consume) / 2);
        this.consumeText.setText(consumeText);

        /**健康 家人**/
        String healthAndFamilyName = bean.getHealthAndFamilyName();
        String health = "" + bean.getHealth();
        String healthText = bean.getHealthText();
        String family = "" + bean.getFamily();
        String familyText = bean.getFamilyText();

        tvHealthStatus.setText(healthAndFamilyName);
        llHealth.setVisibility(View.VISIBLE);
        healthRatingbar.setRating(Float.parseFloat(health) / 2);
        this.healthText.setText(healthText);
        familyRatingbar.setRating(Float.parseFloat(family) / 2);
        this.familyText.setText(familyText);

        tvHealth.setText(bean.getHealthText());
        // The bottom unlock button hides, because this month is already paid.
        tvLock.setVisibility(View.GONE);

        // Same rebuild as in setFreeData, so the month list and yearList match the latest response
        // whichever endpoint answered.
        data.clear();
        for (int i = 0; i < bean.getYearList().size(); i++) {
            List<PayMonthLuckBean.YearListBean.ListBean> list = bean.getYearList().get(i).getList();

            data.addAll(list);
            dayAdapter.setNewData(data);
        }

        yearList.clear();
        for (int i = 0; i < bean.getYearList().size(); i++) {
            YearBase yearBase = new YearBase();
            PayMonthLuckBean.YearListBean yearListBean = bean.getYearList().get(i);

            yearBase.setYear(yearListBean.getYear() + "");

            List<PayMonthLuckBean.YearListBean.ListBean> list = yearListBean.getList();
            List<MonthInfo> monthInfos = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                MonthInfo monthInfo = new MonthInfo();
                PayMonthLuckBean.YearListBean.ListBean listBean = list.get(j);
                monthInfo.setName(listBean.getName());
                monthInfo.setOrderId(listBean.getOrderId() + "");
                monthInfo.setStatus(listBean.getStatus());
                monthInfo.setOrderMonth(listBean.getOrderMonth());
                monthInfos.add(monthInfo);
            }
            yearBase.setMonthInfoList(monthInfos);
            yearList.add(yearBase);
        }

        // Same colour bands as the free view. Unlike the free view, the score number is always
        // shown here, because setPayData made tvScore visible above.
        String score = bean.getScore();
        int color;
        if (Double.valueOf(score) > 69) {
            color = R.color.red;
        } else if (Double.valueOf(score) > 39) {
            color = R.color.colorPrimaryNew;
        } else {
            color = R.color.colorSec00;
        }
        tvScore.setTextColor(ContextCompat.getColor(getContext(), color));
        tvScore.setText(bean.getScore() + "");

        tvDateDesc.setText(bean.getNongLiMonth() + "月-" + bean.getScoreName());
        tvDate.setText(bean.getPreTermStr() + "至" + bean.getCurrentTermStr() + bean.getTermName());

        // The values are refreshed so a later xi yong change starts from what this month returned.
        ShouDong = bean.getShouDong();
        XiYongString = bean.getXiYongString();
        defaultXiYongString = bean.getDefaultXiYongString();
    }

    /**
     * Every lock view shares one path: a logged-in user gets the month pay dialog, and anyone else
     * goes to quick login.
     */
    @OnClick({R.id.iv_lock_total, R.id.iv_lock_suggest, R.id.iv_lock_love, R.id.iv_business_lock, R.id.iv_lock_wealth, R.id.iv_lock_health, R.id.tv_lock, R.id.tv_month_activity, R.id.tv_xi_yong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lock://底部解锁按钮
            case R.id.iv_lock_total: //总评解锁
            case R.id.iv_lock_love:
            case R.id.iv_business_lock:
            case R.id.iv_lock_wealth:
            case R.id.iv_lock_suggest:
            case R.id.iv_lock_health:
                if (UserUtils.isLanded(getContext())) {
                    showPaySelectDialog();
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }
                break;
            // The mission dialog shows the stored purchase count and end date. Confirming while
            // under 6 months starts the unlock flow, and at 6 or more it opens KaBaoActivity.
            case R.id.tv_month_activity:
                if (getContext() != null) {
                    MobclickAgent.onEvent(getContext(), "login_401_lnrw1");
                    LuckMissionDialog dialog = new LuckMissionDialog(getContext()).setDesc(String.valueOf(finishCount))
                            .setDate(finishDate)
                            .build();
                    dialog.setDialogCallback(new LuckMissionDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            if (finishCount < 6) {
                                if (UserUtils.isLanded(getContext())) {
                                    showPaySelectDialog();
                                } else {
                                    QuickLoginRegActivity.start(getContext(), false);
                                }
                            } else {
                                KaBaoActivity.start(getContext());
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            // Opens only once a response has given both ShouDong and XiYongString. Confirming
            // stores the chosen ids in newShouDong and reloads the selected month with them.
            case R.id.tv_xi_yong://喜用
                if (getActivity() != null) {
                    if (!StringUtils.isEmpty(ShouDong) && !StringUtils.isEmpty(XiYongString)) {
                        new GreenXiYongDialog(getActivity()).setData(ShouDong, XiYongString, userString, defaultXiYongString)
                                .setDialogCallback(new GreenXiYongDialog.DialogCallBack() {
                                    @Override
                                    public void onSure(String ids) {
                                        newShouDong = ids;
                                        String orderId = dayAdapter.getData().get(adapterPosition).getOrderId();
                                        String orderMonth = dayAdapter.getData().get(adapterPosition).getOrderMonth();

                                        // Unlike the tap handler, this one also sends an empty or
                                        // null orderId to the free endpoint, not just "0".
                                        if (!StringUtils.isEmpty(orderId) && !"0".equals(orderId)) {
                                            getPayData(orderId, orderMonth, false);
                                        } else {
                                            getFreeData(orderMonth, false);
                                        }
                                    }
                                })
                                .build().show();
                    }
                }
                break;
        }
    }

    /**
     * Runs after the first free load. It shows the numeric score, finds the item for the current
     * month, scrolls it to the start with offset 0, marks it selected and loads it from the
     * endpoint its orderId calls for. If no item matches, nothing is selected and no second
     * request goes out.
     */
    private void setRvPosition() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        tvScore.setVisibility(View.VISIBLE);
        ivScore.setVisibility(View.GONE);
        String currentMoth = null;
        if (month < 10) {
            currentMoth = year + "-0" + month;
        } else {
            currentMoth = year + "-" + month;
        }
        List<PayMonthLuckBean.YearListBean.ListBean> list = dayAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrderMonth().equals(currentMoth)) {
                rv.scrollToPosition(i);
                adapterPosition = i;
                dayAdapter.setCurrentPosition(i);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rv.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                PayMonthLuckBean.YearListBean.ListBean data = dayAdapter.getData().get(adapterPosition);
                currentDate = data.getOrderMonth();
                if (!"0".equals(data.getOrderId())) {
                    getPayData(data.getOrderId() + "", data.getOrderMonth(), false);
                } else {
                    getFreeData(data.getOrderMonth(), false);
                    llWx.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the card and message point flags first, even when there is no context. It then shows
     * the reward dialog, whose confirm does nothing more, and reports the popup for activityId
     * with source "1"; the reply is ignored.
     */
    private void showFinishDialog(String activityId) {
        MobclickAgent.onEvent(getContext(), "login_401_lnrw2");
        SPUtil.setShowCardPoint(true);
        SPUtil.setMessagePoint(true);
        if (getContext() != null) {
            GetMonthLuckDialog dialog = new GetMonthLuckDialog(getContext()).setDialogCallback(new GetMonthLuckDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                        }
                    })
                    .build();
            dialog.show();
            HashMap<String, String> maps = new HashMap<>();
            maps.put("activityId", activityId);
            maps.put("fr", "yiqiwenhua");//来源
            maps.put("market", DeviceUtils.getMarket(getContext()));//市场
            maps.put("deviceId", RequestManger.getDeviceId(getContext()));//设备ID
            maps.put("version", AppUtils.getAppVersionName());//软件版本号
            maps.put("memberId", UserUtils.getMemberId(getContext()));
            maps.put("source", "1");
            maps.put("key", "YOUR_API_KEY");//密匙
            RequestManger.requestIOS(getActivity(), "/PurchaseActivityPopup", maps)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            RequestManger.dealFail(call, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
        }
    }

    /**
     * Whether the user wants beans applied. UseBeanDialog sets it, dismissing the pay dialog
     * resets it to true, and BuyRow sends it only combined with bean.isCanUseBean().
     */
    boolean useBean = true;
    /**
     * Does nothing until a month response has filled yearList.
     */
    private void showPaySelectDialog() {
        if (yearList == null || yearList.size() == 0) return;
        MobclickAgent.onEvent(getContext(), "month_398_yytc");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        //过滤
        Iterator<YearBase> iterator = yearList.iterator();
        while (iterator.hasNext()) {
            YearBase yearBase = iterator.next();
            if (StringUtils.isEmpty(yearBase.getYear()) || Integer.valueOf(yearBase.getYear()) < year) {
                iterator.remove();
            }
        }

        // The callbacks tie the dialog to this fragment. Price queries fill bean, confirm leads
        // into getUnlockedData, and choosing an owned month loads it and moves the selection.
        mDialog = new MonthPaySelectDialog(getActivity(), 0, yearList, null, new MonthPaySelectDialog.MyDialogInterface() {
            @Override
            public void determineButton(Dialog dialog, MonthInfo monthInfo, String couponCode, int payType, double balance) {
                MobclickAgent.onEvent(getContext(), "month_398_zftc");
                // bean stays null until a price response has been parsed, so confirming before any
                // price arrived goes to quick login instead of paying.
                if (UserUtils.isLanded(getContext()) == false || bean == null) {
                    QuickLoginRegActivity.start(getContext(), false);
                    return;
                }
                getUnlockedData(dialog, couponCode);
            }

            @Override
            public void openHadMonth(Dialog dialog, MonthInfo monthInfo) {
                getPayData(monthInfo.getOrderId(), monthInfo.getOrderMonth(), true);
                dialog.dismiss();
            }

            @Override
            public void getPrice(String useCoupon, boolean useBean) {
                // Prices the months now selected in yearList, with the coupon and bean choice
                // passed in by the dialog.
                queryPrice(getPayMonth(), useCoupon, useBean);
            }

            @Override
            public void showUseBeanDialog(String useCoupon) {
                // The text uses the bean cost and points offset from the latest price response,
                // and confirming stores the choice and prices again with it.
                if (bean == null) return;
                SpannableStringBuilder desc = new SpanUtils()
                        .append("消耗").append(String.valueOf(bean.getUseDeductionBean())).setForegroundColor(Color.parseColor("#F1583D"))
                        .append("吉祥豆，抵扣").append(String.valueOf(bean.getDeductionCredit())).setForegroundColor(Color.parseColor("#F1583D"))
                        .append("积分").create();
                new UseBeanDialog(getContext())
                        .setDesc(desc)
                        .setUse(useBean)
                        .setDialogCallback(new UseBeanDialog.DialogCallBack() {
                            @Override
                            public void onSure(boolean used) {
                                useBean = used;
                                queryPrice(getPayMonth(), useCoupon, used);
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Resets the bean choice so each new opening of the dialog starts with beans on.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.e("监听到弹窗关闭");
                useBean = true;
            }
        });
        mDialog.show();
    }

    /**
     * Joins the orderMonth of every MonthInfo whose selectStatus is 1, in year then month order,
     * and strips the trailing comma. Two picks give "a,b", and none gives an empty string.
     */
    private String getPayMonth() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < yearList.size(); i++) {
            List<MonthInfo> monthInfoList = yearList.get(i).getMonthInfoList();
            for (int j = 0; j < monthInfoList.size(); j++) {
                MonthInfo monthInfo = monthInfoList.get(j);
                if (monthInfo.getSelectStatus() == 1) {
                    sb.append(monthInfo.getOrderMonth() + ",");
                }
            }
        }
        String result = sb.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Applies the same selection test as getPayMonth but returns only how many months match.
     */
    private int getPayMonthCount() {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (int i = 0; i < yearList.size(); i++) {
            List<MonthInfo> monthInfoList = yearList.get(i).getMonthInfoList();
            for (int j = 0; j < monthInfoList.size(); j++) {
                MonthInfo monthInfo = monthInfoList.get(j);
                if (monthInfo.getSelectStatus() == 1) {
                    sb.append(monthInfo.getOrderMonth() + ",");
                    count++;
                }
            }
        }
        String result = sb.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return count;
    }

    /**
     * The caller has already checked that bean is not null. The coupon is saved for the confirm
     * button, and the points stored under "Integration" in the "ShareLoginTag" preferences, 0 when
     * absent, are compared with the priced cost. For example, 100 points against a cost of 120
     * opens the recharge dialog, while 150 opens the confirm dialog.
     */
    private void getUnlockedData(Dialog dialog, String useCoupon) {
        CouCode = useCoupon;
        int payCredit = bean.getPayCredit();
        int payMonthCount = getPayMonthCount();
        if (payMonthCount > 0) {
            SharedPreferences sp = getActivity().getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE);
            long integral = sp.getLong("Integration", 0);
            if (integral < payCredit) {
                showbuyDialog2(payMonthCount, payCredit);
            } else {
                showbuyDialog(payMonthCount, payCredit, getPayMonth());
            }
            // The pay dialog closes once either follow-up dialog is shown. With no month selected,
            // it stays open and only the toast appears.
            dialog.dismiss();
        } else {
            Toast.makeText(getContext(), "请选择需要解锁的月份", Toast.LENGTH_SHORT).show();
        }
    }


    //积分具体消耗dialog
    private void showbuyDialog(int month, int integral, String payMonth) {
        Dialog dialog;
        String text = "解锁" + month + "个月，需要扣除" + integral + "积分。";
        View view = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView buy_dialog_text = (TextView) view.findViewById(R.id.buy_dialog_text);
        buy_dialog_text.setText(text);
        Button buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);
        dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "month_398_qrzf");
                if (CouCode == null) {
                    CouCode = "";
                }
                PayMonthByMemberIdDevice(payMonth, CouCode);
                dialog.dismiss();
            }
        });
        buy_dialog_but02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), IntegrationActivity.class);
                intent.putExtra("pay_Credit", integral);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown when the stored points fall short. It reads the stored balance again for the message,
     * hides the middle button and turns the first button into the recharge action.
     */
    private void showbuyDialog2(int month, int integral) {
        Dialog dialog;
        SharedPreferences sp = getActivity().getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE);
        long integral2 = sp.getLong("Integration", 0);

        String text = "您目前拥有积分：" + integral2 + "分，解锁" + month + "个月需要" + integral + "积分，是否进行积分充值？";
        View view = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView buy_dialog_text = (TextView) view.findViewById(R.id.buy_dialog_text);
        buy_dialog_text.setText(text);
        Button buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);
        buy_dialog_but02.setVisibility(View.GONE);
        dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), IntegrationActivity.class);
                intent.putExtra("pay_Credit", integral);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    //在后台线程中提交积分解锁请求
    private void PayMonthByMemberIdDevice(String month, String coupon) {
        BuyRow runnable = new BuyRow(userString, month, coupon);
        new Thread(runnable).start();
    }

    /**
     * Captures the user string, comma-joined months and coupon when it is made. useBean and bean
     * are read from the fragment only when run executes.
     */
    class BuyRow implements Runnable {
        String member3;
        String Month;
        String coupon;

        BuyRow(String member2, String month, String coupon) {
            super();
            this.member3 = member2;
            this.Month = month;
            this.coupon = coupon;
        }

        @Override
        public void run() {
            final String result;

            result = WebServiceData.AndroidCreditPayMonthByMemberIdDevice(
                    getContext(),
                    member3,
                    Month,
                    coupon,
                    String.valueOf(useBean && bean.isCanUseBean())
            );

            // The result is handed back to the UI thread, because payParseData shows toasts and
            // calls getPayData, which redraws the views.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    payParseData(result, BuyRow.this.coupon, BuyRow.this.Month);
                }
            });
        }
    }

    /**
     * Status 1 means success: stored practice and credit are updated, an unlock event is posted on
     * EventBus, one coupon is taken off the local count if a coupon was used, and the first bought
     * month is loaded with the returned Id and selected. Any other status shows the same failure
     * toast.
     */
    void payParseData(String result, String coupon, String month) {
        try {
            System.out.println("购买：" + result);
            JSONObject jsonObj = new JSONObject(result);
            int status = jsonObj.optInt("Status");
            int id = jsonObj.optInt("Id");

            if (status == 1) {
                int practice = jsonObj.optInt("UserPractice");
                String practiceLevel = jsonObj.optString("PracticeLevel");
                String practiceLevel2 = jsonObj.optString("PracticeLevel2");
                long credit = jsonObj.optLong("Credit");
                boolean isUpgrade = jsonObj.optBoolean("IsUpgrade");
                UserUtils.setPractice(getActivity(), practice, practiceLevel, practiceLevel2, credit, isUpgrade, 1);
                Toast.makeText(getContext(), "解锁成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("yiqi.bazi.unlock.monthluck");
                if (coupon != null && coupon.length() > 0) {
                    int couponCount = UserUtils.getCouponCount(getActivity()) - 1;
                    UserUtils.setCouponCount(getActivity(), couponCount);
                }
                // split always gives at least one element, so months[0] exists even for an empty
                // string. For "a,b" the first month, "a", is the one loaded.
                String[] months = month.split(",");
                if (months.length > 0) {
                    getPayData(id + "", months[0], true);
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

    /**
     * 发送服务请求
     * 查询流年流月价格，是否可使用吉祥豆
     */
    private void queryPrice(String month, String couponCode, boolean useBean) {
        Map<String, String> map = new HashMap<>();
        map.put("productType", "Month");
        map.put("val1", month);
        map.put("val2", "");
        map.put("couponCode", couponCode);
        map.put("useBean", String.valueOf(useBean));
        showProgress();
        RequestManger.requestAndroid(getActivity(), "/GetProductPayCredit", map)
                .execute(new StringCallback() {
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
                            String resContent = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + resContent);
                            // bean is replaced by every parsed reply, even one whose status is not
                            // 1, so later steps see the latest price response.
                            bean = FastJsonUtils.convertJsonToObject(resContent, PriceBean.class);
                            if (bean != null && 1 == bean.getStatus()) {
                                if (mDialog != null) {
                                    mDialog.setData(bean.getPayCredit(),
                                            !StringUtils.isEmpty(month) && bean.isCanUseBean(),
                                            bean.getUseDeductionBean(), bean.getDeductionCredit(),
                                            useBean);
                                }
                            } else {
                                cancelBuy();
                            }
                        } catch (Exception e) {
                            cancelBuy();
                        }
                    }
                });
    }

    /**
     * Closes the pay dialog if one exists and always shows the price failure toast.
     */
    public void cancelBuy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtils.showShort("获取价格失败");
    }

    /**
     * Per-year months given to MonthPaySelectDialog. The setters rebuild it and
     * showPaySelectDialog prunes it, and getPayMonth and getPayMonthCount read the selection from
     * its MonthInfo objects.
     */
    private List<YearBase> yearList = new ArrayList<>();
    MonthPaySelectDialog mDialog;
    /**
     * Purchase count and activity end date from the last paid response; they drive the mission
     * text and LuckMissionDialog.
     */
    int finishCount = 0;
    String finishDate = "";
    String pageName = "月运页面";
    /**
     * Latest price response, not a month response. It supplies the cost, the bean figures and
     * isCanUseBean to the purchase steps.
     */
    PriceBean bean;
    /**
     * Backing list given to dayAdapter. Both setters clear it and refill it in place, so indexes
     * into it match adapterPosition.
     */
    ArrayList<PayMonthLuckBean.YearListBean.ListBean> data = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this page, and onPause ends it under the same page name.
        MobclickAgent.onPageStart(pageName);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Subscribe
    public void onEvent(String message) {
        // After a login, the new user string is used and the screen reloads as on first open,
        // including the jump to the current month.
        if ("yiqi.bazi.app.login.success.broast".equals(message)) {
            userString = UserUtils.getUserstring(getContext());
            getFreeData("", true);
        }
    }

    /**
     * Replaces the user and reloads in the same way as a login event.
     */
    public void setUserString(String userString) {
        this.userString = userString;
        getFreeData("", true);
    }

    /**
     * Left empty, because loading starts in initView.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true has this fragment receive the login and other string events through the
        // onEvent subscriber.
        return true;
    }
}
