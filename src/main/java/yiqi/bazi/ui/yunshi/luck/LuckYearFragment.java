/*
 * Shows a yearly fortune page for one user string: a horizontal year list, a line chart of scores,
 * and text panels that switch between a locked free view and an unlocked paid view. initView works
 * out the user string, the stored ShouDong value and the CarYear preference. getData then picks a
 * local order with queryPayNo and posts a request through getPayData. The response's showMonthType
 * sends the parsed payload to setFreeData or setPayData; both store it in the shared bean field
 * and refresh the views. Clicks on locked years or lock icons open a pay dialog that starts
 * Payment, and an EventBus event, setUserString or setNewShouDong reload the page with new inputs.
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
import yiqi.bazi.ben.AllDataBean;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.XiYongDialog;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;

public class LuckYearFragment extends BaseFragment {


    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_title_chart)
    TextView tvTitleChart;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lc)
    LineChart lc;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R.id.tv_score_desc)
    TextView tvScoreDesc;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_xiong)
    TextView tvXiong;
    @BindView(R.id.tv_liu)
    TextView tvLiu;
    @BindView(R.id.tv_desc_big)
    TextView tvDescBig;
    @BindView(R.id.tv_score_desc_big)
    TextView tvScoreDescBig;
    @BindView(R.id.tv_date_desc_big)
    TextView tvDateDescBig;
    @BindView(R.id.tv_score_big)
    TextView tvScoreBig;
    @BindView(R.id.tv_qi)
    TextView tvQi;
    @BindView(R.id.tv_ten)
    TextView tvTen;
    @BindView(R.id.tv_ten_name1)
    TextView tvTenName1;
    @BindView(R.id.tv_ten2)
    TextView tvTen2;
    @BindView(R.id.tv_ten_name2)
    TextView tvTenName2;
    @BindView(R.id.tv_chon)
    TextView tvChon;
    @BindView(R.id.tv_chon_name)
    TextView tvChonName;
    @BindView(R.id.tv_ji_title)
    TextView tvJiTitle;
    @BindView(R.id.tv_xiong_title)
    TextView tvXiongTitle;
    @BindView(R.id.tv_liu_title)
    TextView tvLiuTitle;
    @BindView(R.id.ll_unlock)
    LinearLayout llUnlock;
    @BindView(R.id.iv_lock1)
    ImageView ivLock1;
    @BindView(R.id.iv_lock2)
    ImageView ivLock2;
    @BindView(R.id.iv_lock3)
    ImageView ivLock3;
    @BindView(R.id.iv_lock4)
    ImageView ivLock4;
    @BindView(R.id.ll_blur_layout)
    ImageView llBlurLayout;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.tv_to_luck_car)
    TextView tvToLuckCar;
    @BindView(R.id.ll_luck_big)
    LinearLayout llLuckBig;
    @BindView(R.id.scrollView1)
    NestedScrollView scrollView1;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;


    /**
     * Copied from each response by setFreeData and setPayData and passed to XiYongDialog. The
     * dialog click does nothing while this or XiYongString is empty.
     */
    private String ShouDong;
    private String XiYongString;
    private String defaultXiYongString;
    /**
     * ShouDong value sent with every request; when empty, an empty string is sent. It is set from
     * the local XiYongManage store, from the dialog, or through setNewShouDong.
     */
    String newShouDong = "";
    /**
     * Draws the score list of each response onto the chart lc.
     */
    YearLineChartManager dynamicLineChartManager;

    /**
     * Last parsed response payload, shared by both render paths and the click handlers; it is null
     * until the first successful response.
     */
    LuckCarBean bean;
    /**
     * Swing score text of the last rendered response, returned by getScore.
     */
    String Score;

    YearLuckAdapter mAdapter;
    /**
     * Index of the highlighted year item; every change is passed on to
     * mAdapter.setCurrentPosition.
     */
    int mPosition = 0;
    String currentDate = "";
    boolean memberServiceStatus;

    /**
     * Becomes true when queryPayNo finds at least one stored order whose package is not
     * "Experience".
     */
    boolean hadCarOrder = false;

    OrderDBManage orderDB;
    /**
     * Order number and package chosen by queryPayNo or set from outside. They are forwarded to the
     * year adapter and to FortuCarResult; getData clears both before it searches again.
     */
    public String payNo;
    public String packages;
    /**
     * Set by a free response that arrives while the host index is not 2, so that showToast can
     * show the birthday warning later.
     */
    boolean isNeedToast = false;
    /**
     * Base year read from the "shareCar" preferences. It selects which list item to highlight,
     * decides the chart title in setPayData, and feeds the year calculation in showPayDialog.
     */
    private String CarYear = "2021";

    private int payTypeIndex = 1; //  0--十年   1--大限
    /**
     * Price and credit that match payTypeIndex. showPayDialog fills them from library constants
     * and sends them to Payment.
     */
    private double price;
    private int credit, clickSource = 0;

    /**
     * Identifies the user in every request and intent. initView resolves it from the arguments,
     * then the logged-in user string, then the lock user string.
     */
    String userInfo = null;
    String isSecond = "";

    String pageName = "年运页面";

    /**
     * Year of the last "Experience" order seen by queryPayNo; setPayData hands it to the adapter.
     */
    String experienceYear;

    /**
     * The user string is kept in the arguments bundle, so initView can still read it after the
     * fragment is recreated.
     */
    public static LuckYearFragment newInstance(String userString) {
        Bundle args = new Bundle();
        args.putString("userString", userString);
        LuckYearFragment fragment = new LuckYearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_year_luck;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Created before getData, because both response handlers pass the score list to it.
        dynamicLineChartManager = new YearLineChartManager(lc, getContext());
        userInfo = getArguments().getString("userString");
        // Without an argument, falls back first to the logged-in user string and then to the lock
        // user string; userInfo can still be empty after both.
        if (StringUtils.isEmpty(userInfo)) {
            userInfo = UserUtils.getUserstring(getContext());
            if (StringUtils.isEmpty(userInfo)){
                userInfo = SPUtil.getLockUserStr();
            }
        }

        XiYongManage dbManage = new XiYongManage(getContext());
        // Loads the stored ShouDong for this user, so the first request already carries it.
        newShouDong = dbManage.queryShouDong(userInfo);
        SharedPreferences preferences = getActivity().getSharedPreferences("shareCar", Context.MODE_PRIVATE);
        CarYear = preferences.getString("CarYear", "2021");

        // The adapter must be attached before getData, since both render paths call setNewData on
        // it.
        initAdapter();
        getData();
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * Clears payNo and packages because queryPayNo only searches when payNo is empty. The payNo it
     * selects, or null when the user is logged out or has no orders, is then sent with CarYear and
     * set=true, so the list jumps to CarYear.
     */
    private void getData() {
        payNo = null;
        packages = null;
        queryPayNo();
        getPayData(CarYear, true, payNo);
    }

    /**
     * Applies a ShouDong chosen outside this page and reloads at once.
     */
    public void setNewShouDong(String newShouDong) {
        this.newShouDong = newShouDong;
        getData();
    }

    @OnClick({R.id.tv_to_luck_car, R.id.tv_xi_yong, R.id.tv_lock, R.id.iv_lock1, R.id.iv_lock2, R.id.iv_lock3, R.id.iv_lock4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_luck_car:
                // Opens the result screen with the same user string, order number and package this
                // page uses.
                Intent intent = new Intent(getActivity(), FortuCarResult.class);
                intent.putExtra("nameInfo", userInfo);
                intent.putExtra("payNo", payNo);
                intent.putExtra("packages", packages);
                startActivity(intent);
                break;

            case R.id.tv_xi_yong:
                if (getActivity() == null)
                    return;

                // Both values come from a response, so the dialog cannot open before one has been
                // rendered.
                if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString))
                    return;

                new XiYongDialog(getActivity()).setData(ShouDong, XiYongString, userInfo, defaultXiYongString).setDialogCallback(new XiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String shouDong) {
                        // The chosen value replaces newShouDong and reloads this page. When the
                        // host is LuckMainActivity, the value is also forwarded through
                        // setMonthNewShouDong.
                        newShouDong = shouDong;
                        getData();

                        if (getActivity() == null)
                            return;

                        if (!(getActivity() instanceof LuckMainActivity))
                            return;

                        ((LuckMainActivity) getActivity()).setMonthNewShouDong(newShouDong);
                    }
                }).build().show();
                break;

            case R.id.tv_lock:
            case R.id.iv_lock1:
            case R.id.iv_lock2:
            case R.id.iv_lock3:
            case R.id.iv_lock4:
                // Nothing can be unlocked until a response has been parsed into bean.
                if (bean == null)
                    break;
                // getInLuck decides the outcome: 1 starts the purchase flow, -1 and -2 show a
                // centered toast, and any other value does nothing. When the car info already
                // reports a ten-year order, showFirstRecharge is shown instead of the pay dialog.
                // Otherwise the dialog is told whether the current package is "Experience" or
                // missing.
                if (1 == bean.getInLuck()) {
                    //正常
                    if (bean.getCarInfo() != null && bean.getCarInfo().isHadTenOrder()) {
                        Constants.showFirstRecharge(getActivity(), userInfo, "2021", "daily");
                    } else {
                        boolean expe = "Experience".equals(packages) || StringUtils.isEmpty(packages);
                        showPayDialog(expe, "2021");
                    }
                } else if (-1 == bean.getInLuck()) {
                    //未起运
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，暂无运势详批");
                } else if (-2 == bean.getInLuck()) {
                    //已超过80
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，暂无运势详批");
                }
                break;
        }
    }

    /**
     * Scrolls the outer NestedScrollView so that the year list sits at its top; it is used after a
     * year is picked.
     */
    public void scrollToTop() {
        if (rv != null) {
            scrollView1.scrollTo(0, rv.getTop());
        }
    }

    private void initAdapter() {
        mAdapter = new YearLuckAdapter(R.layout.item_year_luck, null);
        // Horizontal list with nested scrolling turned off, so vertical scrolling is left to the
        // outer NestedScrollView.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(mAdapter);

        rv.setNestedScrollingEnabled(false);
        // A tapped item whose getClickStatus is true loads its own year (the first four characters
        // of its year text) with that item's payNo and set=false, so the highlight stays on the
        // tapped item. Any other item starts the same purchase flow as the lock icons. Exceptions
        // are caught and logged.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {

                    if (1 == bean.getInLuck()) {
                        //正常
                        String year = mAdapter.getData().get(position).getYear().substring(0, 4);
                        String payNo = mAdapter.getData().get(position).getPayNo();
                        if (mAdapter.getData().get(position).getClickStatus()) {
                            mPosition = position;
                            mAdapter.setCurrentPosition(mPosition);
                            getPayData(year, false, payNo);
                            scrollToTop();
                        } else {
                            if (bean != null && bean.getCarInfo() != null && bean.getCarInfo().isHadTenOrder()) {
                                Constants.showFirstRecharge(getActivity(), userInfo, "2021", "daily");
                            } else {
                                boolean expe = StringUtils.isEmpty(packages) || "Experience".equals(packages);
                                showPayDialog(expe, "2021");
                            }
                        }
                    } else if (-1 == bean.getInLuck()) {
                        //未起运
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，暂无运势详批");
                    } else if (-2 == bean.getInLuck()) {
                        //已超过80
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，暂无运势详批");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    private void queryPayNo() {
        // Searches only when no payNo is set and the user is logged in; otherwise payNo, packages
        // and hadCarOrder keep their values.
        if ((payNo == null || "".equals(payNo)) && UserUtils.isLanded(getContext())) {

            String memberId = UserUtils.getMemberId(getContext());
            orderDB = new OrderDBManage(getContext());
            String guestId = UserUtils.compatibleUserInfoByOr(userInfo);
            ArrayList<CarOrder> parses = orderDB.queryUserCarOrderPayNO(memberId, userInfo, guestId);
            // The database is closed right after its single query; each call opens a new
            // OrderDBManage.
            orderDB.closeDb();
            int isPayTotal = 0;
            if (parses.size() > 0) {
                for (int i = 0; i < parses.size(); i++) {
                    CarOrder parse = parses.get(i);
                    String pack = parse.packages;
                    String noPayNo = parse.payNo;
                    // If several orders are "Experience", the last one in the list sets
                    // experienceYear.
                    if ("Experience".equals(pack)) {
                        experienceYear = parse.Year;
                    }

                    if (!"Experience".equals(pack)) {
                        isPayTotal++;
                    }

                    // Sets the package priority: any package replaces an empty one, anything
                    // replaces "Experience", and "all" replaces "ten". Example: orders
                    // [Experience, ten, all] give Experience, then ten, then all, ending with the
                    // "all" payNo and isPayTotal 2.
                    if (packages == null || "".equals(packages)) {
                        packages = pack;
                        payNo = noPayNo;
                    } else {
                        if ("Experience".equals(packages)) {
                            packages = pack;
                            payNo = noPayNo;
                        } else if ("ten".equals(packages) && "all".equals(pack)) {
                            packages = pack;
                            payNo = noPayNo;
                        }
                    }
                }
            }
            // Only non-"Experience" orders count, so a user with nothing but an Experience order
            // gets false.
            hadCarOrder = isPayTotal > 0;
        }
        LogUtils.e("查询数据后的订单号： " + payNo);

    }

    /**
     * Highlights and scrolls to the item whose year prefix equals CarYear. With several matches
     * the last one wins; with none, the earlier position stays.
     */
    private void setRvPosition() {
        List<LuckCarBean.YearBean> data = mAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                String year = data.get(i).getYear().substring(0, 4);
                if (CarYear.equals(year)) {
                    rv.scrollToPosition(i);
                    mPosition = i;
                    mAdapter.setCurrentPosition(mPosition);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    // Aligns the match with the list's start edge; scrollToPosition alone only
                    // brings it into view.
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }
    }

    /**
     * Shows the deferred warning once. Clearing isNeedToast keeps later calls silent until the
     * next free response sets it again.
     */
    public void showToast() {
        if (isNeedToast) {
            if (-1 == bean.getInLuck()) {
                //未起运
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，建议修改生日信息");
            } else if (-2 == bean.getInLuck()) {
                //已超过80
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，建议修改生日信息");
            }
            isNeedToast = false;
        }
    }

    /**
     * Renders the locked view: the adapter's package and order number are cleared, the lock panel
     * is shown and the unlocked panel hidden, and the chart always gets the 10-year title.
     */
    private void setFreeData() {
        if (bean == null)
            return;

        ShouDong = bean.getShouDong();
        XiYongString = bean.getXiYongString();
        defaultXiYongString = bean.getDefaultXiYongString();

        // A popup flag in the car info opens the finish dialog with its activity id.
        if (bean.getCarInfo() != null && bean.getCarInfo().isPopup()) {
            String activityId = bean.getCarInfo().getActivityId();
            Constants.showFinishDialog(getActivity(), activityId);
        }

        tvToLuckCar.setVisibility(View.GONE);
        tvLock.setVisibility(View.VISIBLE);
        mAdapter.setPackages(null);
        mAdapter.setPayNo(null);
        mAdapter.setNewData(bean.getAllYearList());
        tvTitleChart.setText("未来10年运势起伏");
        llLock.setVisibility(View.VISIBLE);
        llUnlock.setVisibility(View.GONE);

        List scoreList = bean.getScoreList();
        dynamicLineChartManager.setData(scoreList);
        LogUtils.e("score data:" + FastJsonUtils.convertObjectToJSON(scoreList));
        LuckCarBean.CarInfoBean carInfo = bean.getCarInfo();

        Score = carInfo.getSwingScore().toString();
        String scoreString = carInfo.getSwingScore();
        // When the host activity reports index 2 the warning is shown now; for other indexes it is
        // deferred to showToast through isNeedToast.
        if (getActivity() != null) {
            if (((LuckMainActivity) getActivity()).getIndex() == 2) {
                isNeedToast = false;
                if (-1 == bean.getInLuck()) {
                    //未起运
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，建议修改生日信息");
                } else if (-2 == bean.getInLuck()) {
                    //已超过80
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，建议修改生日信息");
                }
            } else {
                isNeedToast = true;
            }
        }

        // Score colour bands: above 69 is red, above 39 up to 69 is colorPrimaryNew, and 39 or
        // less is colorSec00. So "69.5" is red, "40" is colorPrimaryNew and "39" is colorSec00.
        // Text that is not numeric throws, and the catch in getPayData absorbs it.
        int colorId;
        if (Double.valueOf(scoreString) > 69.0f) {
            colorId = R.color.red;
        } else {
            if (Double.valueOf(scoreString) > 39.0f) {
                colorId = R.color.colorPrimaryNew;
            } else {
                colorId = R.color.colorSec00;
            }
        }

        tvScore.setTextColor(ContextCompat.getColor(getContext(), colorId));

        tvScore.setText(carInfo.getSwingScore());
        tvDateDesc.setText(carInfo.getLiuNianName());
        tvScoreDesc.setText(carInfo.getSwingText2());

        // Resets to index 0 first and then moves to the item that matches CarYear, so with no
        // match the first year stays selected.
        List<LuckCarBean.YearBean> data = mAdapter.getData();
        rv.scrollToPosition(0);
        mPosition = 0;
        mAdapter.setCurrentPosition(mPosition);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(0, 0);

        for (int i = 0; i < data.size(); i++) {
            String year = data.get(i).getYear().substring(0, 4);
            if (CarYear.equals(year)) {
                rv.scrollToPosition(i);
                mPosition = i;
                mAdapter.setCurrentPosition(mPosition);
                mLayoutManager.scrollToPositionWithOffset(i, 0);
            }
        }
    }

    /**
     * Setters that only store values; nothing reloads until getData runs. getData clears payNo and
     * packages, so values from setPayNo and setPackages last only until the next reload.
     */
    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    /**
     * Builds the form: payNo and shouDong become empty strings when missing, plus userString, year
     * and contentVersion "2". The response is decoded into AllDataBean and ignored unless its
     * status is 1 and it carries data. The membership flag goes to the host. showMonthType 0
     * parses noPayResult into the free view; any other value parses payResult into the paid view
     * with set and year. Any exception while handling the response is printed and leaves the
     * previous view on screen.
     */
    public void getPayData(String year, boolean set, String selectPayNo) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(selectPayNo)) {
            map.put("payNo", selectPayNo);
        } else {
            map.put("payNo", "");
        }
        map.put("userString", userInfo);
        map.put("year", year);
        if (StringUtils.isEmpty(newShouDong)) {
            map.put("shouDong", "");
        } else {
            map.put("shouDong", newShouDong);
        }

        map.put("contentVersion", "2");
        String Url = "/GetCarAllInfoForDaily202207";
        RequestManger.requestSoftAndroid(getActivity(), Url, map)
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
                            AllDataBean bean = RequestManger.dealEncaryptionSuccess(response, AllDataBean.class);
                            if (bean == null || bean.getStatus() != 1 || bean.getData() == null) {
                                return;
                            }

                            boolean member = bean.getData().isMemberServiceStatus();
                            if (getActivity() != null && getActivity() instanceof LuckMainActivity) {
                                ((LuckMainActivity) getActivity()).setYearVip(member);
                            }

                            if (bean.getData().getShowMonthType() == 0) {//免费接口
                                // The local variable bean hides the field, which is why the field
                                // is reached through LuckYearFragment.this.
                                LuckYearFragment.this.bean = FastJsonUtils.convertJsonToObject(bean.getData().getNoPayResult(), LuckCarBean.class);
                                setFreeData();
                            } else {//收费接口
                                LuckYearFragment.this.bean = FastJsonUtils.convertJsonToObject(bean.getData().getPayResult(), LuckCarBean.class);
                                setPayData(LuckYearFragment.this.bean, set, year);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Null until the first response has been rendered.
     */
    public String getScore() {
        return Score;
    }

    /**
     * Renders the unlocked view: the entry to the result screen is shown and the lock hidden, and
     * the adapter gets the current package, order number and experience year.
     */
    private void setPayData(LuckCarBean bean, boolean set, String year) {

        if (bean == null)
            return;

        ShouDong = bean.getShouDong();
        XiYongString = bean.getXiYongString();
        defaultXiYongString = bean.getDefaultXiYongString();

        if (bean.getCarInfo() != null && bean.getCarInfo().isPopup()) {
            String activityId = bean.getCarInfo().getActivityId();
            Constants.showFinishDialog(getActivity(), activityId);
        }

        tvToLuckCar.setVisibility(View.VISIBLE);
        tvLock.setVisibility(View.GONE);
        mAdapter.setPackages(packages);
        mAdapter.setPayNo(payNo);
        mAdapter.setExperienceYear(experienceYear);
        mAdapter.setNewData(bean.getAllYearList());
        // An "all" package always gets the current-big-luck title. Otherwise, a year from CarYear
        // up to CarYear + 9 gets the future-10-years title and any other year gets the current
        // one: with CarYear N, year N + 9 is future and N + 10 is current.
        if ("all".equals(packages)) {
            tvTitleChart.setText("当前大运10年运势起伏");
        } else {
            int yearInt = Integer.valueOf(year);
            int carYearInt = Integer.valueOf(CarYear);
            if (yearInt >= carYearInt && yearInt < carYearInt + 10) {
                tvTitleChart.setText("未来10年运势起伏");
            } else {
                tvTitleChart.setText("当前大运10年运势起伏");
            }
        }

        // Only the first load (set true) jumps to CarYear; a tap on a year keeps the tapped
        // highlight.
        if (set) {
            setRvPosition();
        }


        llLock.setVisibility(View.GONE);
        llUnlock.setVisibility(View.VISIBLE);

        List scoreList = bean.getScoreList();
        dynamicLineChartManager.setData(scoreList);
        LogUtils.e("score data:" + FastJsonUtils.convertObjectToJSON(scoreList));
        LuckCarBean.CarInfoBean carInfo = bean.getCarInfo();

        Score = carInfo.getSwingScore().toString();
        int colorId;
        if (Double.valueOf(Score) > 69.0f) {
            colorId = R.color.red;
        } else {
            if (Double.valueOf(Score) > 39.0f) {
                colorId = R.color.colorPrimaryNew;
            } else {
                colorId = R.color.colorSec00;
            }
        }

        tvScore.setTextColor(ContextCompat.getColor(getContext(), colorId));

        tvScore.setText(carInfo.getSwingScore() + "");
        tvDateDesc.setText(carInfo.getLiuNianName());
        tvScoreDesc.setText(carInfo.getSwingText2());

        tvLiuTitle.setText("流年十神: " + carInfo.getZhengShenName());
        tvJi.setText(Constants.getJiShen(carInfo));
        tvXiong.setText(Constants.getXiongShen(carInfo));
        tvLiu.setText(carInfo.getZhengShenText());

        // isLastYear turns on the extra big-luck panel. Its score uses the same colour bands, but
        // it reads getScore instead of getSwingScore.
        if (bean.isLastYear()) {
            llLuckBig.setVisibility(View.VISIBLE);
            int colorIdSecond;
            String scoreBig = carInfo.getScore().toString();
            if (Double.valueOf(scoreBig) > 69.0f) {
                colorIdSecond = R.color.red;
            } else {
                if (Double.valueOf(scoreBig) > 39.0f) {
                    colorIdSecond = R.color.colorPrimaryNew;
                } else {
                    colorIdSecond = R.color.colorSec00;
                }
            }
            tvScoreBig.setTextColor(ContextCompat.getColor(getContext(), colorIdSecond));
            tvScoreBig.setText(carInfo.getScore() + "");
            tvDateDescBig.setText(carInfo.getLiuNianBegin() + "年-" + carInfo.getLiuNianEnd() + "年");
            tvDescBig.setText(carInfo.getRoadName());


            tvScoreDescBig.setText(carInfo.getScoreText());
            tvQi.setText(carInfo.getRoadText());

            tvTenName1.setText(carInfo.getDaYunXingShen1Name());
            tvTen.setText(carInfo.getDaYunXingShen1Text());

            // The second XingShen row and the ChongHe row are hidden when their name is empty, so
            // text left from an earlier year does not stay visible.
            if (!StringUtils.isEmpty(carInfo.getDaYunXingShen2Name())) {
                tvTenName2.setText(carInfo.getDaYunXingShen2Name());
                tvTen2.setText(carInfo.getDaYunXingShen2Text());
                tvTenName2.setVisibility(View.VISIBLE);
                tvTen2.setVisibility(View.VISIBLE);
            } else {
                tvTenName2.setVisibility(View.GONE);
                tvTen2.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(carInfo.getChongHeName())) {
                tvChonName.setText(carInfo.getChongHeName());
                tvChon.setText(carInfo.getChongHeText());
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
     * 显示支付弹框
     */
    void showPayDialog(boolean isExperience, String year) {
        // Two analytics events are logged each time the dialog opens.
        MobclickAgent.onEvent(getActivity(), "showCarPayDialog");
        MobclickAgent.onEvent(getActivity(), "year_398_tc");

        // When CarYear is exactly one year after the current year it stays as it is; otherwise it
        // goes up by one. With current year N: CarYear N + 1 gives N + 1, CarYear N gives N + 1,
        // and CarYear N - 1 gives N.
        int carYear = Integer.parseInt(CarYear);
        int nowYear = TimeUtil.getOnTear();
        if (carYear - nowYear == 1) {
            carYear = nowYear + 1;
        } else {
            carYear = carYear + 1;
        }

        // The computed year only configures the dialog; Payment gets the year argument.
        new CarPayDialog(getActivity(), carYear, isExperience, bean.getCarInfo().isShowGiveMonthLucky(), new CarPayDialog.CarPayDialogInterface() {
            @Override
            public void complete(Dialog dialog, int index) {
                MobclickAgent.onEvent(getContext(), "year_398_tcgm");
                // Index 0 picks plan 0 with the first credit and price constants; any other index
                // picks plan 1 with the second pair.
                if (index == 0) {
                    payTypeIndex = 0;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_1;
                } else {
                    payTypeIndex = 1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_2;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_2;
                }
                // A logged-in user goes to Payment when the network is up, and the dialog is
                // dismissed either way. A logged-out user is sent to quick login and the dialog
                // stays open.
                if (UserUtils.isLanded(getActivity())) {
                    if (payTypeIndex == 0) {
                        MobclickAgent.onEvent(getActivity(), "showCarPayDialog_ten");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "showCarPayDialog_all");
                    }
                    if (CheckNet.isNetworkConnected(getActivity())) {
                        Intent i = new Intent(getActivity(), Payment.class);
                        i.putExtra("clickSource", "daily");
                        i.putExtra("userString", userInfo);
                        i.putExtra("payType", payTypeIndex);
                        i.putExtra("isSecond", isSecond);
                        i.putExtra("carClickSource", "daily");
                        i.putExtra("carYear", year);
                        i.putExtra("payCredit", credit);
                        i.putExtra("payPrice", price);
                        startActivityForResult(i, 0);
                        // Plays the slide-in animation for the Payment screen.
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        CheckNet.showOpenNetwork(getActivity());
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
        // On the pay event, ShouDong is read again when the library's userInfos is set and differs
        // from the current user. userInfo is then replaced with the library's userString field,
        // and getData selects the order again.
        if ("yiqi.bazi.ispay_Car".equals(event)) {
            if (!StringUtils.isEmpty(selnovio.com.mylibrary.common.Constants.userInfos)) {
                if (!selnovio.com.mylibrary.common.Constants.userInfos.equals(userInfo)) {
                    XiYongManage dbManage = new XiYongManage(getContext());
                    newShouDong = dbManage.queryShouDong(selnovio.com.mylibrary.common.Constants.userInfos);
                }
            }
            userInfo = selnovio.com.mylibrary.common.Constants.userString;
            getData();
        }
    }

    public void setUserString(String userString) {
        // An empty string is ignored. ShouDong is read again only when the user changes, so a call
        // for the same user keeps the dialog's choice; every other call reloads.
        if (!StringUtils.isEmpty(userString)) {
            if (!userString.equals(userInfo)) {
                XiYongManage dbManage = new XiYongManage(getContext());
                newShouDong = dbManage.queryShouDong(userString);
            }
            userInfo = userString;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under pageName; onPause ends it under the same name.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
