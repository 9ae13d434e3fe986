/*
 * Shows one user's yearly fortune as a horizontal list of years, a score line chart and score
 * texts, in a locked free mode or an unlocked paid mode. initView loads the user string and the
 * saved CarYear, builds the list and chart helpers, then calls getData. getData reads local car
 * orders through queryPayNo and picks the paid request for a non-Experience order, or the free
 * request otherwise. Each request stores its decoded response in the shared bean field and then
 * fills the views through setFreeData or setPayData. Taps on lock views or list items read
 * bean.getInLuck() to open a purchase prompt or show a toast. A posted pay event or setUserString
 * runs getData again.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;

public class GreenLuckYearFragment extends BaseFragment {
    @BindView(R.id.lc)
    LineChart lc;
    @BindView(R.id.scrollView1)
    NestedScrollView scrollView1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_blur_layout)
    ImageView llBlurLayout;
    @BindView(R.id.iv_lock1)
    ImageView ivLock1;
    @BindView(R.id.iv_lock2)
    ImageView ivLock2;
    @BindView(R.id.iv_lock3)
    ImageView ivLock3;
    @BindView(R.id.iv_lock4)
    ImageView ivLock4;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    ImageView ivJiTotal;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_desc)
    TextView tvScoreDesc;
    @BindView(R.id.tv_date_desc_big)
    TextView tvDateDescBig;
    @BindView(R.id.tv_desc_big)
    TextView tvDescBig;
    @BindView(R.id.tv_score_big)
    TextView tvScoreBig;
    @BindView(R.id.tv_score_desc_big)
    TextView tvScoreDescBig;
    @BindView(R.id.tv_qi)
    TextView tvQi;
    @BindView(R.id.tv_ten_name1)
    TextView tvTenName1;
    @BindView(R.id.tv_ten)
    TextView tvTen;
    @BindView(R.id.tv_ten_name2)
    TextView tvTenName2;
    @BindView(R.id.tv_ten2)
    TextView tvTen2;
    @BindView(R.id.tv_chon_name)
    TextView tvChonName;
    @BindView(R.id.tv_chon)
    TextView tvChon;
    /**
     * List adapter for the year items; initView creates it before any request, because both fill
     * methods write into it.
     */
    YearLuckAdapter mAdapter;
    /**
     * Draws the score curve on lc; it must exist before a response arrives, because both fill
     * methods call setData on it.
     */
    YearLineChartManager dynamicLineChartManager;
    /**
     * Last decoded response from either request, replaced each time one completes. Click handlers,
     * showToast and showPayDialog read it, so they act on whichever request finished last; it is
     * null until the first response.
     */
    LuckCarBean bean;
    /**
     * Index of the highlighted year in the list; set from CarYear on load and from the tapped item
     * on a click.
     */
    int mPosition = 0;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_unlock)
    LinearLayout llUnlock;
    @BindView(R.id.ll_lock_green)
    LinearLayout llLockGreen;
    @BindView(R.id.tv_title_chart)
    TextView tvTitleChart;
    @BindView(R.id.ll_luck_big)
    LinearLayout llLuckBig;
    @BindView(R.id.tv_ji_title)
    TextView tvJiTitle;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_xiong_title)
    TextView tvXiongTitle;
    @BindView(R.id.tv_xiong)
    TextView tvXiong;
    @BindView(R.id.tv_liu_title)
    TextView tvLiuTitle;
    @BindView(R.id.tv_liu)
    TextView tvLiu;
    @BindView(R.id.tv_to_luck_car)
    TextView tvToLuckCar;
    String Score;//选择年的转角分数

    /**
     * True only when queryPayNo found at least one order whose package is not Experience.
     */
    boolean hadCarOrder = false;
    boolean isNeedToast = false;//不在当前页时，延后到显示时再Toast弹框
    /**
     * Year used to pick the default highlighted item, the chart title range and the pay dialog
     * year; initView replaces this default with the "CarYear" value saved in the "shareCar"
     * preferences.
     */
    private String CarYear = "2021";

    /**
     * price, payTypeIndex and credit are set by the pay dialog callback and sent to Payment as
     * extras.
     */
    private double price;
    private int payTypeIndex = 1;
    public String packages;//套餐类型
    public String payNo;//支付单号
    private int clickSource = 0;
    private int credit;
    /**
     * Year of the last Experience order seen by queryPayNo; setPayData hands it to the adapter.
     */
    String experienceYear;

    String userInfo = null;
    OrderDBManage orderDB;

    /**
     * Sent unchanged as the isSecond extra to Payment.
     */
    String isSecond = "";
    /**
     * Page name given to the paired Umeng page start and end calls in onResume and onPause.
     */
    String pageName = "年运页面";

    /**
     * The argument bundle is empty; the user, order and package come in later through the setters
     * or through local orders.
     */
    public static GreenLuckYearFragment newInstance() {
        Bundle bundle = new Bundle();
        GreenLuckYearFragment fragment = new GreenLuckYearFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_year_luck_green;
    }


    @Override
    protected void initView() {
        dynamicLineChartManager = new YearLineChartManager(lc, getContext());
        userInfo = UserUtils.getUserstring(getContext());
        if (StringUtils.isEmpty(userInfo)) {
            userInfo = SPUtil.getLockUserStr();
        }

        SharedPreferences preferences = getActivity().getSharedPreferences("shareCar", Context.MODE_PRIVATE);
        CarYear = preferences.getString("CarYear", "2021");
        initAdapter();
        getData();
    }

    /**
     * payNo and packages are cleared first, because queryPayNo only searches when payNo is empty
     * and it merges into the current packages. Without the reset, an old order would survive a
     * reload. Example: orders [Experience, ten, all] give packages Experience, then ten, then all,
     * so the paid request uses the "all" order's payNo. A user with only an Experience order gets
     * the free data.
     */
    private void getData() {
        payNo = null;
        packages = null;
        queryPayNo();
        // isNeedPosition is true here, so the list scrolls to CarYear once the paid data arrives.
        if (!StringUtils.isEmpty(payNo) && !"Experience".equals(packages)) {
            getPayData(CarYear, true, payNo);
        } else {
            getFreeData();
        }
    }

    @Override
    protected void lazyLoadData() {

    }


    /**
     * Opens the purchase flow for inLuck 1. For -1 and -2 it only explains why no detail is
     * available; any other value does nothing. Does nothing before bean is loaded.
     */
    @OnClick({R.id.tv_to_luck_car, R.id.tv_lock, R.id.ll_lock_green, R.id.iv_lock1, R.id.iv_lock2, R.id.iv_lock3, R.id.iv_lock4, R.id.tv_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //以下这些都需要判断用户是否解锁
            case R.id.iv_lock1:
            case R.id.iv_lock2:
            case R.id.iv_lock3:
            case R.id.iv_lock4:
            case R.id.ll_lock_green:
            case R.id.tv_lock:
                if (bean == null) {
                    break;
                }
                if (1 == bean.getInLuck()) {
                    if (bean.getCarInfo() != null && bean.getCarInfo().isHadTenOrder()) {
                        // When the car info reports a ten order, a first-recharge prompt is shown
                        // in place of the pay dialog.
                        Constants.showFirstRecharge(getActivity(), userInfo, "2021", "daily");
                    } else {
                        // The dialog's first flag is true when no package is known or only an
                        // Experience order exists.
                        showPayDialog(StringUtils.isEmpty(packages) || "Experience".equals(packages), "2021");
                    }
                } else if (-1 == bean.getInLuck()) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，暂无运势详批");
                } else if (-2 == bean.getInLuck()) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，暂无运势详批");
                }
                break;
            // Opens the result screen whatever the lock state, passing the current payNo and
            // packages, which may be null.
            case R.id.tv_to_luck_car:
                Intent in = new Intent(getActivity(), FortuCarResult.class);
                in.putExtra("nameInfo", userInfo);
                in.putExtra("payNo", payNo);
                in.putExtra("packages", packages);
                startActivity(in);
                break;
        }
    }

    /**
     * Scrolls the outer NestedScrollView so the list's top edge lands at the top of the viewport;
     * it does nothing until rv is bound.
     */
    public void scrollToTop() {
        if (rv != null) {
            scrollView1.scrollTo(0, rv.getTop());
        }
    }


    /**
     * The list starts empty and gets its data from setNewData in the fill methods. Nested
     * scrolling is turned off so the outer NestedScrollView does the page scrolling.
     */
    private void initAdapter() {
        mAdapter = new YearLuckAdapter(R.layout.item_year_luck, null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(mAdapter);
        rv.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择年份需要逻辑，判断该年可不可以点击查询
                try {
                    if (1 == bean.getInLuck()) {
                        // Only the first four characters of the item's year are sent as the year
                        // parameter; a year string starting "2023" gives "2023".
                        String clickYear = mAdapter.getData().get(position).getYear().substring(0, 4);
                        String nowPayNo = mAdapter.getData().get(position).getPayNo();
                        // clickStatus decides whether this year can be opened. A clickable year
                        // with its own payNo loads paid data with isNeedPosition false, so the
                        // tapped highlight stays. Without a payNo, the free data is reloaded, and
                        // setFreeData moves the highlight back to CarYear.
                        if (mAdapter.getData().get(position).getClickStatus()) {
                            mPosition = position;
                            mAdapter.setCurrentPosition(mPosition);
                            if (!StringUtils.isEmpty(nowPayNo)) {
                                getPayData(clickYear, false, nowPayNo);
                            } else {
                                getFreeData();
                            }
                            // The scroll runs at once, before the response for the tapped year
                            // arrives.
                            scrollToTop();
                        } else {
                            if (bean != null && bean.getCarInfo() != null && bean.getCarInfo().isHadTenOrder()) {
                                Constants.showFirstRecharge(getActivity(), userInfo, "2021", "daily");
                            } else {
                                showPayDialog(StringUtils.isEmpty(packages) || "Experience".equals(packages), "2021");
                            }
                        }
                    } else if (-1 == bean.getInLuck()) {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，暂无运势详批");
                    } else if (-2 == bean.getInLuck()) {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，暂无运势详批");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                }


            }
        });
    }

    /**
     * Only searches when payNo is empty and the user is logged in. Otherwise payNo stays as it
     * was, which after getData's reset means null and the free data. Orders are matched by member
     * id, the user string and its compatible form, and the database is closed before the list is
     * walked.
     */
    private void queryPayNo() {
        if (payNo == null || "".equals(payNo)) {
            if (UserUtils.isLanded(getContext())) {
                String loginNo = UserUtils.getMemberId(getContext());
                orderDB = new OrderDBManage(getContext());
                String compatibleUserStr = UserUtils.compatibleUserInfoByOr(userInfo);
                ArrayList<CarOrder> list = orderDB.queryUserCarOrderPayNO(loginNo, userInfo, compatibleUserStr);
                orderDB.closeDb();
                int length = 0;//去除体验单号后，查询到的单号个数
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CarOrder carOrder = list.get(i);
                        String nowPackage = carOrder.packages;
                        String nowPayNo = carOrder.payNo;
                        // When several Experience orders exist, the one seen last sets
                        // experienceYear.
                        if ("Experience".equals(nowPackage)) {
                            experienceYear = carOrder.Year;
                        }
                        if (!"Experience".equals(nowPackage)) {
                            length++;
                        }
                        // Merge rule: any order replaces an empty or Experience package, and an
                        // "all" order replaces a "ten" one. Any other pair keeps the current
                        // choice, so the first order seen wins among equals.
                        if (packages != null && !"".equals(packages)) {
                            if ("Experience".equals(packages)) {
                                packages = nowPackage;
                                payNo = nowPayNo;
                            } else if ("ten".equals(packages) && "all".equals(nowPackage)) {
                                packages = nowPackage;
                                payNo = nowPayNo;
                            }
                        } else {
                            packages = nowPackage;
                            payNo = nowPayNo;
                        }
                    }
                }
                hadCarOrder = length > 0;
            }
        }
        LogUtils.e("查询数据后的订单号： " + payNo);
    }

    /**
     * Highlights and scrolls to the item whose first four year characters equal CarYear. If
     * several match, the last one wins; if none match, the highlight is left unchanged.
     */
    private void setRvPosition() {
        List<LuckCarBean.YearBean> data = mAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                String clickYear = data.get(i).getYear().substring(0, 4);
                if (CarYear.equals(clickYear)) {
                    rv.scrollToPosition(i);
                    mPosition = i;
                    mAdapter.setCurrentPosition(mPosition);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);

                }
            }
        }
    }

    /**
     * 获取未解锁时数据
     */
    private void getFreeData() {
        Map<String, String> paramsamap = new HashMap<>();
        paramsamap.put("userString", userInfo);
        paramsamap.put("shouDong", "");
        RequestManger.requestSoftAndroid(getActivity(), "/GetCarForDaily202109", paramsamap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress indicator is hidden on both the error and success paths.
                        hideProgress();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            hideProgress();
                            bean = RequestManger.dealEncaryptionSuccess(response, LuckCarBean.class);
                            setFreeData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.toString());
                        }

                    }
                });
    }

    /**
     * Shows the deferred birth-date toast set up by setFreeData, then clears the flag so the
     * message appears once per free load.
     */
    public void showToast() {
        if (isNeedToast) {
            if (-1 == bean.getInLuck()) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，建议修改生日信息");
            } else if (-2 == bean.getInLuck()) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，建议修改生日信息");
            }
            isNeedToast = false;
        }
    }


    /**
     * Locked mode. The adapter's packages and payNo are cleared before the new list is set, so the
     * items render without a paid order. The lock layout is shown, the unlocked details are
     * hidden, and the chart title always names the coming ten years.
     */
    private void setFreeData() {
        if (bean == null) {
            return;
        }

        // A server-flagged popup shows a finish dialog with the activity id before the views are
        // filled.
        if (bean != null && bean.getCarInfo() != null && bean.getCarInfo().isPopup()) {
            Constants.showFinishDialog(getActivity(), bean.getCarInfo().getActivityId());
        }
        tvToLuckCar.setVisibility(View.GONE);
        tvLock.setVisibility(View.VISIBLE);

        mAdapter.setPackages(null);
        mAdapter.setPayNo(null);
        mAdapter.setNewData(bean.getAllYearList());


        tvTitleChart.setText("未来10年运势起伏");
        llLockGreen.setVisibility(View.VISIBLE);
        llUnlock.setVisibility(View.GONE);
        //曲线数据
        List scoreList = bean.getScoreList();
        dynamicLineChartManager.setData(scoreList);
        LogUtils.e("score data:" + FastJsonUtils.convertObjectToJSON(scoreList));

        LuckCarBean.CarInfoBean carInfoBean = bean.getCarInfo();
        // Score is stored for getScore; a null swing score throws here and the caller's catch logs
        // it.
        Score = carInfoBean.getSwingScore().toString();
        String score = carInfoBean.getSwingScore();//使用这个在修改颜色

        if (getActivity() != null) {
            // The host must be GreenLuckMainActivity. When its index is 2, the toast shows now;
            // otherwise it waits for showToast.
            if (((GreenLuckMainActivity) getActivity()).getIndex() == 2) {
                isNeedToast = false;
                if (-1 == bean.getInLuck()) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，建议修改生日信息");
                } else if (-2 == bean.getInLuck()) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，建议修改生日信息");
                }
            } else {
                isNeedToast = true;
            }
        }


        // Score colour thresholds: above 69 is red, above 39 is colorPrimaryNew, else colorSec00.
        // Example: 70 gives red, 40 gives colorPrimaryNew, 39 gives colorSec00. A non-numeric
        // score throws and is logged by the caller.
        int color;
        if (Double.valueOf(score) > 69) {
            color = R.color.red;
        } else if (Double.valueOf(score) > 39) {
            color = R.color.colorPrimaryNew;
        } else {
            color = R.color.colorSec00;
        }
        tvScore.setTextColor(ContextCompat.getColor(getContext(), color));
        tvScore.setText(carInfoBean.getSwingScore());
        tvDateDesc.setText(carInfoBean.getLiuNianName());
        tvScoreDesc.setText(carInfoBean.getSwingText2());
        //获取数据
        List<LuckCarBean.YearBean> data = mAdapter.getData();
        // The highlight is first reset to item 0 and then moved to the CarYear item if one
        // matches, with the last match winning. This keeps a stale position from an earlier,
        // longer list from being used.
        rv.scrollToPosition(0);
        mPosition = 0;
        mAdapter.setCurrentPosition(mPosition);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        for (int i = 0; i < data.size(); i++) {
            String clickYear = data.get(i).getYear().substring(0, 4);
            if (CarYear.equals(clickYear)) {
                rv.scrollToPosition(i);
                mPosition = i;
                mAdapter.setCurrentPosition(mPosition);
                linearLayoutManager.scrollToPositionWithOffset(i, 0);

            }
        }
    }

    /**
     * The three setters only store values and trigger no reload. getData clears payNo and
     * packages, so values set through setPayNo and setPackages are lost on the next getData.
     */
    public void setUserInfo(String nameInfo) {
        this.userInfo = nameInfo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    /**
     * 获取已解锁数据
     */
    public void getPayData(String selectYear, boolean isNeedPosition, String nowPayNo) {
        Map<String, String> paramsamap = new HashMap<>();
        paramsamap.put("payNo", nowPayNo);
        paramsamap.put("year", selectYear);
        paramsamap.put("shouDong", "");
        RequestManger.requestSoftAndroid(getActivity(), "/GetCarPaidInfoForDaily202109", paramsamap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            hideProgress();
                            bean = RequestManger.dealEncaryptionSuccess(response, LuckCarBean.class);
                            setPayData(bean, isNeedPosition, selectYear);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.toString());
                        }

                    }
                });
    }

    /**
     * Null until a response has been rendered by either fill method.
     */
    public String getScore() {
        return Score;
    }


    /**
     * Unlocked mode. The adapter receives packages, payNo and experienceYear before the new list,
     * so the items render with this order's state.
     */
    private void setPayData(LuckCarBean bean, boolean isNeedPosition, String selectYear) {
        if (bean == null) {
            return;
        }
        if (bean != null && bean.getCarInfo() != null && bean.getCarInfo().isPopup()) {
            Constants.showFinishDialog(getActivity(), bean.getCarInfo().getActivityId());
        }
        tvToLuckCar.setVisibility(View.VISIBLE);
        tvLock.setVisibility(View.GONE);
        mAdapter.setPackages(packages);
        mAdapter.setPayNo(payNo);
        mAdapter.setExperienceYear(experienceYear);
        mAdapter.setNewData(bean.getAllYearList());

        // An "all" package always gets the current-cycle title. Otherwise the title depends on
        // whether selectYear lies in CarYear through CarYear+9. Example: with CarYear 2021, 2025
        // gives the coming-ten-years title and 2031 gives the current-cycle title.
        if ("all".equals(packages)) {
            tvTitleChart.setText("当前大运10年运势起伏");
        } else {//判断年份
            if (Integer.valueOf(selectYear) >= Integer.valueOf(CarYear) && Integer.valueOf(selectYear) < Integer.valueOf(CarYear) + 10) {
                tvTitleChart.setText("未来10年运势起伏");
            } else {
                tvTitleChart.setText("当前大运10年运势起伏");
            }
        }

        // Repositioning happens only on the load from getData; a year tapped in the list keeps its
        // own highlight.
        if (isNeedPosition) {
            setRvPosition();
        }

        llLockGreen.setVisibility(View.GONE);
        llUnlock.setVisibility(View.VISIBLE);
        //曲线数据
        List scoreList = bean.getScoreList();
        dynamicLineChartManager.setData(scoreList);
        LogUtils.e("score data:" + FastJsonUtils.convertObjectToJSON(scoreList));

        LuckCarBean.CarInfoBean carInfoBean = bean.getCarInfo();
        Score = carInfoBean.getSwingScore().toString();

        // Same colour thresholds as in setFreeData.
        int color;
        if (Double.valueOf(Score) > 69) {
            color = R.color.red;
        } else if (Double.valueOf(Score) > 39) {
            color = R.color.colorPrimaryNew;
        } else {
            color = R.color.colorSec00;
        }
        tvScore.setTextColor(ContextCompat.getColor(getContext(), color));
        tvScore.setText("" + carInfoBean.getSwingScore());
        tvDateDesc.setText(carInfoBean.getLiuNianName());
        tvScoreDesc.setText(carInfoBean.getSwingText2());
        tvLiuTitle.setText("流年十神: " + carInfoBean.getZhengShenName());
        tvJi.setText(Constants.getJiShen(carInfoBean));
        tvXiong.setText(Constants.getXiongShen(carInfoBean));
        tvLiu.setText(carInfoBean.getZhengShenText());

        // When the response is flagged as the last year, the cycle block is shown with its own
        // score colour; otherwise the block is hidden.
        if (bean.isLastYear()) {
            llLuckBig.setVisibility(View.VISIBLE);
            String newScore = carInfoBean.getScore().toString();
            int colorBig;
            if (Double.valueOf(newScore) > 69) {
                colorBig = R.color.red;
            } else if (Double.valueOf(newScore) > 39) {
                colorBig = R.color.colorPrimaryNew;
            } else {
                colorBig = R.color.colorSec00;
            }
            tvScoreBig.setTextColor(ContextCompat.getColor(getContext(), colorBig));
            tvScoreBig.setText("" + carInfoBean.getScore());
            // Builds the cycle's year range, e.g. begin 2020 and end 2029 give "2020年-2029年".
            tvDateDescBig.setText(carInfoBean.getLiuNianBegin() + "年" + "-" + carInfoBean.getLiuNianEnd() + "年");
            tvDescBig.setText(carInfoBean.getRoadName());
            tvScoreDescBig.setText(carInfoBean.getScoreText());

            tvQi.setText(carInfoBean.getRoadText());
            tvTenName1.setText(carInfoBean.getDaYunXingShen1Name());
            tvTen.setText(carInfoBean.getDaYunXingShen1Text());

            // The second ten-god row is shown only when its name is non-empty, and the clash row
            // below follows the same rule.
            if (!StringUtils.isEmpty(carInfoBean.getDaYunXingShen2Name())) {
                tvTenName2.setText(carInfoBean.getDaYunXingShen2Name());
                tvTen2.setText(carInfoBean.getDaYunXingShen2Text());
                tvTenName2.setVisibility(View.VISIBLE);
                tvTen2.setVisibility(View.VISIBLE);
            } else {
                tvTenName2.setVisibility(View.GONE);
                tvTen2.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(carInfoBean.getChongHeName())) {
                tvChonName.setText(carInfoBean.getChongHeName());
                tvChon.setText(carInfoBean.getChongHeText());
                tvChonName.setVisibility(View.VISIBLE);
                tvChon.setVisibility(View.VISIBLE);
            } else {
                tvChonName.setVisibility(View.GONE);
                tvChon.setVisibility(View.GONE);
            }

        } else {
            llLuckBig.setVisibility(View.GONE);
        }
    }


    /**
     * Works out the year shown in the dialog. If CarYear is exactly one year after the current
     * year, that year (the current year plus one) is used; otherwise CarYear plus one is used.
     * Example: with the current year 2024, CarYear 2025 gives 2025 and CarYear 2021 gives 2022.
     * bean and its car info must be non-null here.
     */
    void showPayDialog(boolean isTeyYong, String year) {
        MobclickAgent.onEvent(getActivity(), "showCarPayDialog");
        MobclickAgent.onEvent(getActivity(), "year_398_tc");
        int lastYear = Integer.parseInt(CarYear);
        int nowTear = TimeUtil.getOnTear();
        //根据解锁年份计算弹框所用年份
        if (lastYear - nowTear == 1) {
            nowTear = nowTear + 1;
        } else {
            nowTear = Integer.parseInt(CarYear) + 1;
        }
        new CarPayDialog(getActivity(), nowTear, isTeyYong, bean.getCarInfo().isShowGiveMonthLucky(), true, new CarPayDialog.CarPayDialogInterface() {
            @Override
            public void complete(Dialog dialog, int clickPayType) {
                MobclickAgent.onEvent(getContext(), "year_398_" + "tcgm");
                // Choice 0 takes the first price and credit constants and is logged with the
                // "_ten" event; any other choice takes the second pair and is logged with "_all".
                if (clickPayType == 0) {
                    payTypeIndex = 0;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_1;

                } else {
                    payTypeIndex = 1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_2;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_2;
                }
                // A logged-in user goes to Payment when the network is up, and the dialog is
                // dismissed either way. A user who is not logged in is sent to login and the
                // dialog stays open.
                if (UserUtils.isLanded(getActivity())) {
                    if (payTypeIndex == 0) {
                        MobclickAgent.onEvent(getActivity(), "showCarPayDialog_ten");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "showCarPayDialog_all");
                    }
                    if (CheckNet.isNetworkConnected(getActivity())) {
                        Intent payint = new Intent(getActivity(), Payment.class);
                        payint.putExtra("clickSource", "daily");
                        payint.putExtra("userString", userInfo);
                        payint.putExtra("payType", payTypeIndex);
                        payint.putExtra("isSecond", isSecond);
                        payint.putExtra("carClickSource", "daily");
                        payint.putExtra("carYear", year);
                        payint.putExtra("payCredit", credit);
                        payint.putExtra("payPrice", price);
                        startActivityForResult(payint, 0);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        CheckNet.showOpenNetwork(getActivity()); //当前网络不可用
                    }
                    dialog.dismiss();
                } else {
                    MobclickAgent.onEvent(getActivity(), "showCarPayDialog_loging");
                    QuickLoginRegActivity.start(getActivity(), false);
                }
            }
        }).show();
    }


    @Subscribe
    public void onEvent(String event) {
        if ("yiqi.bazi.ispay_Car".equals(event)) {
            userInfo = selnovio.com.mylibrary.common.Constants.userString;
            getData();
        }
    }

    /**
     * Replaces the user string and reloads at once, running queryPayNo again for that user.
     */
    public void setUserString(String userString) {
        userInfo = userString;
        getData();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
