/*
 * Collects a person's details for a paid consultation order, creates or reuses the order on the
 * server, sends the details, and starts a WeChat or Alipay payment. Two modes are chosen by
 * testType: 0 is a fixed quick test described by a YiwenQueBean with its own price and title, and
 * 1 is an 88-yuan test where the user picks a service type. Blocking web calls run as Runnables on
 * ThreadPoolManager, each guarded by a boolean flag. Each posts its raw result to one Handler
 * under a message code, and the handler's callback parses it and starts the next step. The usual
 * chain is complete, then create order, then send details, then parseOrder, then payment. The
 * result goes back to the host activity through FragmentInteraction.process.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.YiwenCouponAdapter;
import yiqi.bazi.ben.Coupon;
import yiqi.bazi.ben.LineService;
import yiqi.bazi.ben.OrderDetailsItem;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ben.YiwenCoupon;
import yiqi.bazi.ben.YiwenGerenZiliaoBean;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.FindBirthTimeActivity;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.widgets.wheelview.SinglePicker;

import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * The host activity must implement FragmentInteraction (onAttach enforces this). Build instances
 * with newInstance so the arguments read in onCreate are present.
 */
public class LijiTestFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static final String ORDER_NO = "orderNo";
    public static final String SERVICE_BEAN = "serviceBean";
    public static final String TEST_TYPE = "testType";
    /**
     * Message codes for the shared handler. Each worker Runnable posts under one of these, and
     * handleMessage switches on them to pick a parser. The codes must stay distinct, including
     * DETAIL_BACK, PAY_INQUIRE, SDK_PAY_FLAG and the literal 10 declared or used further down.
     */
    private static final int WEIXIN_BACK = 1;
    private static final int MAKE_FAST_TEST_BACK = 4;
    private static final int FAST_TEST_ORDER_BACK = 5;
    private static final int MAKE_FAST_88_TEST_BACK = 6;
    private static final int FAST_88_TEST_ORDER_BACK = 7;
    private static final int ONLINE_SERVICE_BACK = 8;
    private static final int COUPON_BACK = 9;
    /**
     * Request code for BindingPhone, matched in onActivityResult to reload the phone and member id
     * once binding is done.
     */
    private static final int BING_PHONE_REQUEST = 101;
    private ProgressDialog mProgressDialog;
    private final long COUNT = 60000;
    private final long INTERVAL = 1000;
    /**
     * Created in the constructor; worker threads only post messages to it, and all view updates
     * happen in its callback.
     */
    Handler handler;
    /**
     * Defaults to male until a saved bean, user data or a radio change overwrites it. It is sent
     * as-is in the order details.
     */
    String sex = "男";
    String marriageType = "";
    private LinearLayout progressLayout;
    private LinearLayout pay_layout;
    private TextView tvWeixin;
    private TextView tvZhifubao;
    private TextView tvBlank;
    /**
     * Payment method picked in the pay row: 0 is WeChat (the default, matching tvWeixin being
     * preselected), 1 is Alipay and 2 is tvBlank. parseOrder only starts a payment for 0 and 1.
     */
    private int payType = 0;
    private TextView tvBirth, tvTime;
    private EditText edName, edPlace, edInput;
    private ShowCalendarDialog caDialog;
    private RadioGroup radioGroup;
    private RadioGroup radioGroup2;
    private TextView tvBuy;
    private TextView tvPhone;
    private String MemberId = null;
    private String phone = "";
    private boolean isCountDownTimer;
    private boolean isCode;
    private EditText editPhone;
    /**
     * Cached phone-binding state; 1 means the account has a bound phone, and -1 means not read
     * yet. It is refreshed from UserUtils before every decision that depends on it.
     */
    private int isMobileEffective = -1;
    private CommonBroadcastReceiver commonBroadcastReceiver;
    private EditText editCode;
    /**
     * Amount charged in yuan. It comes from TestPrice, the first coupon, a fixed 88.00 for
     * testType 1, or the loaded order. getYiWenPrePayParseData multiplies it by 100 for the WeChat
     * call.
     */
    private double price = 0;
    private TextView tvCode;
    /**
     * Loaded from R.array.shichen in onCreate. The time picker shows dizhis but writes shichen at
     * the same index into tvTime, so this array needs at least the 24 entries dizhis has.
     */
    private String[] shichen = null;
    /**
     * -1 together with an empty serviceName means no service chosen; complete rejects that state
     * for testType 1.
     */
    private int serviceId = -1;
    private String serviceName = "";
    private String fastTitle = "";
    /**
     * 0 is the quick test and 1 is the 88-yuan test. It is read from the arguments and decides
     * pricing, which fields are required, the coupon category and the order calls used.
     */
    private int testType = 0;
    /**
     * Run flags for the worker Runnables. Each is set true just before its Runnable is queued and
     * cleared after the single web call. onDestroy clears them so a Runnable that has not started
     * yet does nothing.
     */
    private boolean isMakeFastRun = false;
    private boolean isFastTestOrder = false;
    private boolean isMake88Run = false;
    private boolean isGYWPPRun = false;
    private boolean is88TestOrder = false;
    private boolean isOnLineServiceRun = false;
    private boolean isCoupon = false;
    private boolean isDetailRun = false;
    /**
     * Service types for testType 1, fetched once; onClick reuses it for later picker openings
     * instead of fetching again.
     */
    private List<LineService> serviceList = null;
    /**
     * Set once an order number exists and payment is about to start. onResume uses it to report a
     * payment that never returned as a failure.
     */
    private boolean isPay = false;
    private double CouMoney;
    /**
     * Set before launching Alipay so the next onResume, triggered by returning from the Alipay
     * screen, is not treated as a failed WeChat payment.
     */
    private boolean isAliPay = false;
    /**
     * Null until the first successful coupon fetch. getCoupon uses null to decide between fetching
     * and just showing the list again.
     */
    private List<YiwenCoupon> couponList = null;
    /**
     * Starts true, so the first tap on tvCoupon collapses the list; the next tap expands it and
     * fetches if needed.
     */
    private boolean isCouponOpen = true;
    private TextView tvNum, tvCoupon;
    private RecyclerView recyclerview;
    /**
     * 下单页适配器
     */
    YiwenCouponAdapter couponAdapter = null;

    /**
     * Coupon record id sent with the order details. It stays empty until the user taps a coupon
     * row.
     */
    private String RecordId = "";
    private RadioButton maleBtn;
    private RadioButton famaleBtn;
    private RadioButton tvUnMarriage;
    private RadioButton tvMarriaged;
    private RadioButton tvDivorce;
    private YiwenQueBean yiwenQueBean;
    private YiwenGerenZiliaoBean mBean;
    String userInfo;
    /**
     * 出生时辰选项
     */
    private String[] dizhis = new String[]{"子时（0时）", "丑时（1时）", "丑时（2时）", "寅时（3时）",
            "寅时（4时）", "卯时（5时）", "卯时（6时）", "辰时（7时）", "辰时（8时）", "巳时（9时）",
            "巳时（10时）", "午时（11时）", "午时（12时）", "未时（13时）", "未时（14时）",
            "申时（15时）", "申时（16时）", "酉时（17时）", "酉时（18时）", "戌时（19时）",
            "戌时（20时）", "亥时（21时）", "亥时（22时）", "子时（23时）"};
    /**
     * Server order number. It comes from the ORDER_NO argument when paying an existing order, or
     * from ReturnMsg after an order is created. It is then used for details, payment and the
     * status query.
     */
    private String outTradeNo;

    private RelativeLayout rlTestType;
    /**
     * 快测用户姓名
     */
    private String memberName;
    /**
     * The host activity, set in onAttach and cleared in onDestroy. Callers other than onResume
     * check it for null before use.
     */
    private FragmentInteraction listterner;
    private TextView tvTestType;
    private boolean isPayInquire;
    private boolean isInquire;
    private IWXAPI api;
    private RelativeLayout rlMarry;

    /**
     * 微信预支付
     */
    private Runnable getYiWenPrePayRun = new Runnable() {
        @Override
        public void run() {
            // getYiwenPrePay only hands the request to the UI thread, so this pool thread finishes
            // right after queueing it.
            getYiwenPrePay(outTradeNo);
            isGYWPPRun = false;
        }
    };
    /**
     * 88元测算订单
     */
    private Runnable make88TestRun = new Runnable() {
        @Override
        public void run() {
            // Reads the channel meta-data and maps two known channel values to their own labels.
            // Every other value, including a missing one, becomes plain "AndroidApp", and the
            // result is passed to the order creation call.
            String channel = DeviceUtils
                    .getAppMetaData(getActivity(),"UMENG_CHANNEL");

            /**
             * qqapp应用宝
             */
            if("qqapp".equals(channel)){
                channel = "AndroidApp_YingYong";
            }else if("baidu_91_android".equals(channel)){
                channel = "AndroidApp_Baidu";
            }else{
                channel = "AndroidApp";
            }
            // The body runs at most once because it clears the flag at the end. If onDestroy
            // cleared the flag before this thread got here, nothing is sent.
            while (isMake88Run) {
                String make88Order = SharedWebServerData.make88Order(MemberId, memberName, phone, serviceId + "", serviceName, channel);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", make88Order);
                msg.setData(b);
                msg.what = MAKE_FAST_88_TEST_BACK;
                handler.sendMessage(msg);
                isMake88Run = false;
            }

        }
    };
    private Runnable fast88TestOrderRun = new Runnable() {
        @Override
        public void run() {
            while (is88TestOrder) {
                // Sends memberName, which complete copies from edName, and the birth tag kept on
                // tvBirth (a pipe-joined string set by the date dialog or setBaseInfo). It also
                // sends the displayed hour, place, sex, question and marriageType; marriageType is
                // empty for services without the marriage row.
                String fastTestOrder = SharedWebServerData.save88OrderDetail(outTradeNo, RecordId, memberName, (String) tvBirth.getTag(), tvTime.getText().toString(), edPlace.getText().toString(), sex, edInput.getText().toString(), marriageType);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", fastTestOrder);
                msg.setData(b);
                msg.what = FAST_88_TEST_ORDER_BACK;
                handler.sendMessage(msg);
                is88TestOrder = false;
            }
        }
    };
    private Runnable makeFastTestRun = new Runnable() {
        @Override
        public void run() {

            String channel = DeviceUtils
                    .getAppMetaData(getActivity(),"UMENG_CHANNEL");

            /**
             * qqapp应用宝
             */
            if("qqapp".equals(channel)){
                channel = "AndroidApp_YingYong";
            }else if("baidu_91_android".equals(channel)){
                channel = "AndroidApp_Baidu";
            }else{
                channel = "AndroidApp";
            }
            while (isMakeFastRun) {
                // Creates the quick-test order using TestPrice from the YiwenQueBean; yiwenQueBean
                // must be non-null here, which holds only for testType 0.
                String makeFastTest = SharedWebServerData.makeFastTest(MemberId, memberName, phone, serviceId + "", serviceName, yiwenQueBean.TestPrice + "", "", channel);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", makeFastTest);
                msg.setData(b);
                msg.what = MAKE_FAST_TEST_BACK;
                handler.sendMessage(msg);
                isMakeFastRun = false;
            }
        }
    };

    private Runnable fastTestOrderRun = new Runnable() {
        @Override
        public void run() {
            while (isFastTestOrder) {
                // Unlike the 88 variant, this sends the name straight from edName and an empty
                // string in place of marriage status.
                String fastTestOrder = SharedWebServerData.saveMakeFastDetail(outTradeNo, RecordId, edName.getText().toString(), (String) tvBirth.getTag(), tvTime.getText().toString(), edPlace.getText().toString(), sex, "", edInput.getText().toString());

                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", fastTestOrder);
                msg.setData(b);
                msg.what = FAST_TEST_ORDER_BACK;
                handler.sendMessage(msg);
                isFastTestOrder = false;
            }
        }
    };

    /**
     * 查询在线服务
     */
    private Runnable onLineServiceRun = new Runnable() {
        @Override
        public void run() {
            while (isOnLineServiceRun) {
                // Fetches the list of service types offered for testType 1; parseOnlineService
                // turns the result into serviceList and opens the picker.
                String onlineServiceList = SharedWebServerData.GetOnlineServiceList();

                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", onlineServiceList);
                msg.setData(b);
                msg.what = ONLINE_SERVICE_BACK;
                handler.sendMessage(msg);
                isOnLineServiceRun = false;
            }
        }
    };

    /**
     * 优惠券
     */
    private Runnable couponRun = new Runnable() {
        @Override
        public void run() {
            while (isCoupon) {
                // The coupon category follows the mode: "Online" for testType 1 and "FastTest"
                // otherwise, so each mode only lists coupons for its own order type.
                String couponList = SharedWebServerData.GetUserCouponsListNew(MemberId, phone, testType == 1 ? "Online" : "FastTest");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", couponList);
                msg.setData(b);
                msg.what = COUPON_BACK;
                handler.sendMessage(msg);
                isCoupon = false;
            }
        }
    };

    /**
     * 订单成功获取订单详情
     */
    private Runnable detailRun = new Runnable() {
        @Override
        public void run() {
            while (isDetailRun) {
                // Loads an existing order by outTradeNo so the form can be refilled before paying
                // it again.
                String detail = SharedWebServerData.GetOrderDetail(outTradeNo);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", detail);
                msg.setData(b);
                msg.what = DETAIL_BACK;
                handler.sendMessage(msg);
                isDetailRun = false;
            }
        }
    };
    private AlertDialog.Builder builder = null;
    private static final int PAY_INQUIRE = 17;

    public LijiTestFragment() {
        // Handler(Callback) binds to the looper of the thread that constructs the fragment, so the
        // parse methods below run there and may touch views.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String result = null;

                switch (msg.what) {
                    case WEIXIN_BACK:
                        result = msg.getData().getString("result");
                        getYiWenPrePayParseData(result);
                        break;
                    case MAKE_FAST_TEST_BACK:
                        result = msg.getData().getString("result");
                        makeFastTestParseData(result);
                        break;
                    case FAST_TEST_ORDER_BACK:
                        result = msg.getData().getString("result");
                        parseOrder(result);
                        break;
                    case MAKE_FAST_88_TEST_BACK:
                        result = msg.getData().getString("result");
                        makeFast88ParseData(result);
                        break;
                    case FAST_88_TEST_ORDER_BACK:
                        result = msg.getData().getString("result");
                        parseOrder(result);
                        break;
                    case ONLINE_SERVICE_BACK:
                        result = msg.getData().getString("result");
                        parseOnlineService(result);
                        break;
                    case COUPON_BACK:
                        result = msg.getData().getString("result");
                        CouponsParseData(result);
                        break;
                    case PAY_INQUIRE:
                        result = msg.getData().getString("result");
                        checkParseData(result);

                        break;
                    // This code reads the result from msg.obj, not from the bundle. payIntegration
                    // is given this handler, and payParseData receives the Alipay result string in
                    // this form.
                    case 10:
                        payParseData((String) msg.obj);
                        break;
                    case DETAIL_BACK:
                        result = msg.getData().getString("result");
                        orderParseData(result);
                        break;
                }
                // Returning false lets the handler's own handleMessage run too; it does nothing
                // here.
                return false;
            }
        });
    }

    /**
     * 订单号请求订单详情
     *
     * @param result
     */
    private void orderParseData(String result) {

        // The loading overlay is hidden first, so it disappears even when the result is null or
        // unparseable.
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {

            // The server answers in XML that wraps JSON; splitXMLToJSon extracts the JSON text,
            // and every parser in this class does the same except the WeChat and status-check
            // ones.
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.optString("Status");
            String returnMsg = jsonObject.optString("ReturnMsg");
            // Only an "ok" status refills the form. Any other status leaves the form as it was,
            // except that the overlay is already hidden.
            if ("ok".equals(status)) {
                Gson gson = new Gson();
                YiWenOrderItem yiWenOrderItem = gson.fromJson(returnMsg, new TypeToken<YiWenOrderItem>() {
                }.getType());

                yiWenOrderItem.getAvatarStatus();
                serviceId = yiWenOrderItem.getServiceId();
                serviceName = yiWenOrderItem.getServiceName();
                price = yiWenOrderItem.getPrice();

                String orderInfo = jsonObject.optString("OrderDetails");

                // optString returns "" when the key is missing. The length check skips short
                // values like "" or "[]" before Gson parsing.
                if (orderInfo != null && orderInfo.length() > 4) {
                    List<OrderDetailsItem> list = gson.fromJson(orderInfo, new
                            TypeToken<List<OrderDetailsItem>>() {
                            }.getType());
                    if (list != null && list.size() > 0) {
                        mBean = new YiwenGerenZiliaoBean();
                        // Details arrive as name/option pairs keyed by Chinese labels and are
                        // copied into a fresh bean. The question text goes straight to edInput,
                        // and labels not listed here are ignored.
                        for (int i = 0; i < list.size(); i++) {
                            OrderDetailsItem item = list.get(i);
                            if ("咨询姓名".equals(item.getName())) {
                                mBean.name = item.getOptionName();
                            } else if ("性别".equals(item.getName())) {
                                mBean.sex = item.getOptionName();
                            } else if ("婚姻状况".equals(item.getName())) {
                                mBean.marryStatus = item.getOptionName();
                            } else if ("出生日期".equals(item.getName())) {
                                mBean.birth = item.getOptionName();
                            } else if ("出生时辰".equals(item.getName())) {
                                mBean.time = item.getOptionName();
                            } else if ("出生地".equals(item.getName())) {
                                mBean.place = item.getOptionName();
                            } else if ("咨询描述".equals(item.getName())) {
                                edInput.setText(item.getOptionName());
                            }
                        }
                    }
                }
                // setBaseInfo reads the mBean just built, so the loaded order's values replace
                // what onCreate restored from SharedPreferences.
                setBaseInfo();
                tvPhone.setText(phone);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void CouponsParseData(String result) {
        // Any parsing failure, including a non-array response, lands in the catch, which hides the
        // coupon row.
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {

            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {

                Gson gson = new Gson();
                List<Coupon> list = gson.fromJson(data, new TypeToken<List<Coupon>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // A new list replaces the old one, so a second successful fetch does not
                    // duplicate entries in couponList.
                    couponList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Coupon yiwenCoupon = list.get(i);
                        YiwenCoupon coupon = new YiwenCoupon();
                        // The first coupon is preselected and applied right away. The displayed
                        // and charged price becomes TestPrice minus its CouMoney as returned by
                        // DoubleUtil.sub.
                        if (i == 0) {
                            coupon.isChoose = true;
                            CouMoney = yiwenCoupon.getCouMoney();
                            price = DoubleUtil.sub(yiwenQueBean.TestPrice, CouMoney);
                            tvNum.setText(price +
                                    "元\n" + yiwenQueBean.FastTestCount + "人购买");
                        } else {
                            coupon.isChoose = false;
                        }
                        coupon.CouDescn = yiwenCoupon.getCouDescn();
                        coupon.CouMoney = yiwenCoupon.getCouMoney();
                        coupon.CouName = yiwenCoupon.getCouName();
                        coupon.RecordId = yiwenCoupon.getRecordId();
                        coupon.ValidDate = yiwenCoupon.getValidDate();
                        couponList.add(coupon);
                    }
                    // Adds a final "no coupon" entry with an empty record id and zero value, so
                    // picking it brings the displayed amount back to TestPrice.
                    couponList.add(new YiwenCoupon("", 0.00, "不使用优惠券", false));
                    couponAdapter.addItem(couponList);
                    ViewUtls.find(getActivity(), R.id.rl_coupon).setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // Parse failures hide the whole coupon section instead of leaving an empty list
            // visible.
            ViewUtls.find(getActivity(), R.id.rl_coupon).setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void parseOnlineService(String result) {
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {

            String data = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(data);
            // Only a non-empty array opens the picker; an empty list just hides the overlay.
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {

                Gson gson = new Gson();
                serviceList = gson.fromJson(data, new TypeToken<List<LineService>>() {
                }.getType());

                // Shown on every successful fetch; later taps reuse serviceList without fetching.
                onSinglePicker();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void makeFast88ParseData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("生成订单失败,请重试");
            tvBuy.setClickable(true);
            return;
        }
        try {

            // Order creation for testType 1. On "ok", ReturnMsg is the new order number, and the
            // details are sent immediately after.
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.length() > 0) {

                String status = jsonObject.optString("Status");
                String returnMsg = jsonObject.optString("ReturnMsg");
                // isPay and saveBean come before the details call, so the form is kept even if the
                // rest of the chain fails.
                if ("ok".equals(status)) {
                    isPay = true;
                    saveBean();
                    // outTradeNo must be set before send88TestOrder, because fast88TestOrderRun
                    // reads the field when it runs.
                    outTradeNo = returnMsg;
                    send88TestOrder();
                } else {
                    ToastUtil.showShortToast("生成订单失败,请重试");
                    tvBuy.setClickable(true);
                }

            }

        } catch (Exception e) {
            // On a parse failure the form is still saved, and the host is told the order failed,
            // with whatever outTradeNo was held.
            saveBean();
            ToastUtil.showShortToast("生成订单解析失败");
            if (listterner != null) {
                listterner.process(false, outTradeNo);
            }
            e.printStackTrace();
        }
    }

    private void send88TestOrder() {

        // Without a network the details are not sent, and tvBuy stays disabled from complete.
        if (CheckNet.isNetworkConnected(getActivity())) {
            is88TestOrder = true;
            ThreadPoolManager.getsInstance().execute(fast88TestOrderRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private void parseOrder(String result) {
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {

            // Shared by both modes' detail responses. Only an "ok" status moves on to payment, and
            // the failure toast wording depends on testType.
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.optString("Status");
            if ("ok".equals(status)) {
                DeviceUtils.getMarket(getContext());
                // payType 0 sets the global PAY_TYPE to 3 before requesting a WeChat prepay. The
                // WeChat result then comes back through Constants.isPay in onResume, not through
                // this handler.
                if (payType == 0) {
                    Constants.PAY_TYPE = 3;
                    GetYiWenPrePay();
                } else if (payType == 1) {
                    isAliPay = true;
                    PayUtils payUtils = new PayUtils(getActivity());
                    // Alipay posts its outcome to this handler (case 10). The order subject
                    // depends on testType, and price is the amount after any coupon.
                    payUtils.payIntegration(UserUtils.getMemberId(getActivity()), handler, price, outTradeNo, "安卓易问订单", testType == 0 ? "安卓易问单次快测咨询订单" : "安卓易问88元单次测算咨询订单");
                }
            } else {
                if (testType == 0) {
                    ToastUtil.showShortToast("添加单次快测订单详情失败");
                } else {
                    ToastUtil.showShortToast("添加88元单次测算咨询订单详情失败");
                }
            }

        } catch (JSONException e) {
            ToastUtil.showShortToast(testType == 0 ? "添加单次快测订单详情失败" : "添加88元单次测算咨询订单详情失败");
        }
    }

    private void showInquire(String content) {
        // The builder field acts as a one-dialog guard. Each button and cancel sets it back to
        // null so a later call can show a new dialog.
        if (builder == null) {
            builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setMessage(content).setTitle("提示").setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Cleared before starting a new query, so checkParseData can reopen this
                    // dialog if the payment is still not found.
                    builder = null;
                    //展示支付订单查询动画
                    if (mProgressDialog == null) {
                        mProgressDialog = ProgressDialog.show(getActivity(), "订单查询", "正在查询支付状态，请稍等...", true);
                    }
                    mProgressDialog.show();
                    //查询订单支付状态是否成功
                    isInquire = true;
                    // Each confirmation starts a new thread that waits two seconds, queries once
                    // and posts PAY_INQUIRE.
                    CheckOrderStatusRun run = new CheckOrderStatusRun(outTradeNo);
                    new Thread(run).start();
                }
            }).setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isPayInquire = false;
                    dialog.dismiss();
                    builder = null;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    builder = null;
                }
            }).show();
        }
    }



    private void checkParseData(String result) {
        // mProgressDialog was created in showInquire before this query started, so it is non-null
        // on every path here.
        if (result == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);
            // Status 1 means the server recorded the payment; the flow then ends the same way as a
            // successful WeChat or Alipay payment.
            if (status == 1) {
                isPayInquire = false;
                String parameters = "支付成功";
                oppoPayParseData(parameters);
            } else {
                showInquire("未查询到支付订单，是否继续查询");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block dismisses the progress dialog whether parsing succeeded or threw.
            mProgressDialog.dismiss();
        }
    }


    private void makeFastTestParseData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("生成订单失败，请重试");
            tvBuy.setClickable(true);
            return;
        }
        try {

            // Mirrors makeFast88ParseData for the quick test. On "ok" it keeps the form, stores
            // the order number and sends the details.
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.length() > 0) {

                String status = jsonObject.optString("Status");
                String returnMsg = jsonObject.optString("ReturnMsg");
                if ("ok".equals(status)) {
                    // isPay is set before the details are sent, so leaving for payment and coming
                    // back without a result counts as a failed payment in onResume.
                    isPay = true;
                    saveBean();
                    outTradeNo = returnMsg;
                    sendFastTestOrder();

                } else {
                    ToastUtil.showShortToast("生成订单失败，请重试");
                    tvBuy.setClickable(true);
                }

            }

        } catch (Exception e) {
            // Parse failures still save the form and report failure to the host.
            saveBean();
            ToastUtil.showShortToast("生成订单解析失败");
            if (listterner != null) {
                listterner.process(false, outTradeNo);
            }
            e.printStackTrace();
        }
    }

    /**
     * Persists the current form as a bean under "yiwenGerenZiliao". onCreate reads it back on the
     * next visit, and setBaseInfo fills the form from it.
     */
    private void saveBean() {
        mBean = new YiwenGerenZiliaoBean();
        mBean.name = edName.getText().toString();
        mBean.sex = sex;
        mBean.place = edPlace.getText().toString();
        mBean.birth = tvBirth.getText().toString();
        mBean.time = tvTime.getText().toString();
        mBean.phone = phone;
        // userInfo is name, sex and the birth tag joined by "|". A seven-field tag gives nine
        // parts, which is what setBaseInfo's length check of more than 8 expects. With no tag set
        // the string ends in "null" and has three parts.
        mBean.userInfo = mBean.name + "|" + mBean.sex + "|" + tvBirth.getTag();
        mBean.marryStatus = marriageType;
        // It overwrites any bean restored earlier, so the last submitted form is the one shown
        // next time.
        SharedPreferencesUtil.saveBean(getActivity(), mBean, "yiwenGerenZiliao");
    }

    private void sendFastTestOrder() {

        if (CheckNet.isNetworkConnected(getActivity())) {
            isFastTestOrder = true;
            ThreadPoolManager.getsInstance().execute(fastTestOrderRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May return null on first use; setBaseInfo then falls back to the logged-in user's own
        // data.
        mBean = (YiwenGerenZiliaoBean) SharedPreferencesUtil.getBean(getActivity(), "yiwenGerenZiliao");
        shichen = getResources().getStringArray(R.array.shichen);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        // The phone defaults to the current field value (empty) when the login preferences have no
        // Mobile entry.
        this.phone = sharedPreferences.getString("Mobile", phone);
        MemberId = UserUtils.getMemberId(getActivity());
        isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
        initReceiver();
        // Without arguments, testType stays 0 and yiwenQueBean stays null, so setBaseInfo would
        // fail for the quick-test path.
        if (getArguments() != null) {
            testType = getArguments().getInt(TEST_TYPE);
            outTradeNo = getArguments().getString(ORDER_NO);
            // Only the quick test reads the service bean; for testType 1 the service comes from
            // the picker.
            if (testType == 0) {
                yiwenQueBean = (YiwenQueBean) getArguments().getSerializable(SERVICE_BEAN);
                serviceId = yiwenQueBean.ServiceId;
                serviceName = yiwenQueBean.ServiceName;
                fastTitle = yiwenQueBean.FastTitle;
            }
        }
    }

    /**
     * 注册通知回调
     */
    private void initReceiver() {
        // Listens for the login-success broadcast. After logging in, a user without a bound phone
        // is sent to bind it; otherwise coupons are loaded.
        if (commonBroadcastReceiver == null) {
            commonBroadcastReceiver = new CommonBroadcastReceiver(getActivity(), "yiqi.bazi.app.login.success.broast", new CommonBroadcastReceiver.BdReceiveCallback() {


                @Override
                public void handleBdCallback(Intent pIntent) {
                    isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        getCoupon();
                    }
                }
            });
        }
        // Registers on each onCreate; onDestroy unregisters the same receiver.
        commonBroadcastReceiver.registBdReceive();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so root layout params from the XML are not
        // applied by the container.
        View v = inflater.inflate(R.layout.fragment_liji_test, null);
        caDialog = new ShowCalendarDialog();
        initView(v);

        return v;
    }

    private View testLine;

    /**
     * Looks up every view and wires listeners. It then either loads the order given in the
     * arguments or fills the form from saved or user data, fetching coupons when logged in.
     */
    private void initView(View view) {
        edName = (EditText) ViewUtls.find(view, R.id.ed_name);
        tvBirth = (TextView) ViewUtls.find(view, R.id.tv_birth);
        tvTime = (TextView) ViewUtls.find(view, R.id.tv_time);
        edPlace = (EditText) ViewUtls.find(view, R.id.ed_place);
        edInput = (EditText) ViewUtls.find(view, R.id.ed_input);
        tvCode = (TextView) ViewUtls.find(view, R.id.tv_code);
        pay_layout = (LinearLayout) ViewUtls.find(view, R.id.pay_layout);
        tvWeixin = (TextView) ViewUtls.find(view, R.id.tv_weixin);
        tvZhifubao = (TextView) ViewUtls.find(view, R.id.tv_zhifubao);
        tvBlank = (TextView) ViewUtls.find(view, R.id.tv_blank);
        tvBuy = (TextView) ViewUtls.find(view, R.id.tv_buy);
        editPhone = (EditText) ViewUtls.find(view, R.id.edit_phone);
        editCode = (EditText) ViewUtls.find(view, R.id.edit_code);
        radioGroup = (RadioGroup) ViewUtls.find(view, R.id.radioGroup);
        maleBtn = (RadioButton) ViewUtls.find(view, R.id.radioMale);
        famaleBtn = (RadioButton) ViewUtls.find(view, R.id.radioFemale);
        radioGroup2 = (RadioGroup) ViewUtls.find(view, R.id.radioGroup2);
        tvUnMarriage = (RadioButton) ViewUtls.find(view, R.id.tv_un_marriage);
        tvMarriaged = (RadioButton) ViewUtls.find(view, R.id.tv_marriaged);
        tvDivorce = (RadioButton) ViewUtls.find(view, R.id.tv_divorce);
        tvPhone = (TextView) ViewUtls.find(view, R.id.tv_phone);
        progressLayout = (LinearLayout) ViewUtls.find(view, R.id.progress_layout);
        rlTestType = (RelativeLayout) ViewUtls.find(view, R.id.rl_test_type);
        tvTestType = (TextView) ViewUtls.find(view, R.id.tv_test_type);
        testLine = ViewUtls.find(view, R.id.line_test_type);
        tvCoupon = (TextView) ViewUtls.find(view, R.id.tv_coupon);
        tvNum = (TextView) ViewUtls.find(view, R.id.tv_num);
        recyclerview = (RecyclerView) ViewUtls.find(view, R.id.recyclerview);
        rlMarry = (RelativeLayout) ViewUtls.find(view, R.id.rl_marry);
        marryLine = ViewUtls.find(view, R.id.marry_line);
        // The overlay is stretched to the full device height so it covers the whole scrolling form
        // while a request runs.
        ViewGroup.LayoutParams layoutParams = progressLayout.getLayoutParams();
        layoutParams.height = UnitConverterUtils.getDeviceHeight(getActivity());
        progressLayout.setLayoutParams(layoutParams);
        tvTestType.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);
        tvWeixin.setOnClickListener(this);
        tvZhifubao.setOnClickListener(this);
        tvBlank.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        initRecyclerView();
        // Matches payType's default of 0 so the highlighted method and the method used agree
        // before any tap.
        tvWeixin.setSelected(true);
        editPhone.addTextChangedListener(new EditChangedListener());
        ViewUtls.find(view, R.id.tv_unkonw_time).setOnClickListener(this);
        // Paying an existing order skips coupons entirely; the overlay stays up until
        // orderParseData hides it.
        if (outTradeNo != null && !"".equals(outTradeNo)) { //查询outTradeNo对应的订单详情
            getOrderDetails();
            ViewUtls.find(getActivity(), R.id.rl_coupon).setVisibility
                    (View.GONE);
        } else {
            setBaseInfo();
            if (UserUtils.isLanded(getActivity())) {
                getCoupon();
            }
            progressLayout.setVisibility(View.GONE);
        }
        DeviceUtils.getMarket(getContext());
    }

    private View marryLine;

    /**
     * 订单详情
     */
    private void getOrderDetails() {
        // Without a network the overlay is never hidden, since only orderParseData hides it on
        // this path.
        if (CheckNet.isNetworkConnected(getActivity())) {
            isDetailRun = true;
            ThreadPoolManager.getsInstance().execute(detailRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * The list is laid inside a scrolling form, so nested scrolling and touch focus are turned off
     * to let the outer view scroll.
     */
    private void initRecyclerView() {
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_line));
        recyclerview.addItemDecoration(itemDecoration);

        couponAdapter = new YiwenCouponAdapter(getActivity());
        recyclerview.setAdapter(couponAdapter);
        // A tap marks only that coupon as chosen, updates RecordId and CouMoney, and shows
        // TestPrice minus its value. Tapping the trailing "no coupon" entry gives a zero discount.
        couponAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows exist only after a fetch, so taps before then are ignored.
                if (couponList != null && couponList.size() > 0) {
                    for (YiwenCoupon coupon : couponList) {
                        coupon.isChoose = false;
                    }
                    YiwenCoupon coupon = couponList.get(position);
                    coupon.isChoose = true;
                    couponAdapter.notifyDataSetChanged();
                    RecordId = coupon.RecordId;
                    CouMoney = coupon.CouMoney;

                    // yiwenQueBean is read here, so this path expects the quick-test mode.
                    double sub = DoubleUtil.sub(yiwenQueBean.TestPrice, CouMoney);
                    tvNum.setText(sub + "元\n" + yiwenQueBean.FastTestCount + "人购买");
                }
            }
        });
    }

    /**
     * Fills the price area and form. The mode decides the price and which rows show. Form values
     * come from mBean when there is one, otherwise from the logged-in user's data.
     */
    private void setBaseInfo() {
        // The 88-yuan mode shows the service-type row, hides the buyer count and gives tvBuy
        // uniform 16dp padding.
        if (testType == 1) {
            price = 88.00;
            rlTestType.setVisibility(View.VISIBLE);
            testLine.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            tvBuy.setPadding(UnitConverterUtils.dip2px(getActivity(), 16), UnitConverterUtils.dip2px
                    (getActivity(), 16), UnitConverterUtils.dip2px(getActivity(), 16),
                    UnitConverterUtils.dip2px(getActivity(), 16));

        } else {
            // The quick test charges TestPrice and shows it with the buyer count, for example
            // "39.9元\n120人购买". The question is fixed to the service's title and cannot be edited.
            price = yiwenQueBean.TestPrice;
            tvNum.setText(yiwenQueBean.TestPrice +
                    "元\n" + yiwenQueBean.FastTestCount + "人购买");
            edInput.setText(fastTitle);
            edInput.setFocusable(false);
            rlTestType.setVisibility(View.GONE);
            testLine.setVisibility(View.GONE);
        }
        tvPhone.setText(phone);
        // Restoring from a saved bean also resets sex and marriageType, so the values sent later
        // match the checked radio buttons. Anything other than "男" checks female, and anything
        // other than married or divorced checks unmarried.
        if (mBean != null) {
            edPlace.setText(mBean.place);
            edName.setText(mBean.name);
            sex = mBean.sex;
            if ("男".equals(sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }
            tvBirth.setText(mBean.birth);
            tvTime.setText(mBean.time);
            marriageType = mBean.marryStatus;
            if ("已婚".equals(marriageType)) {
                tvMarriaged.setChecked(true);
                tvUnMarriage.setChecked(false);
                tvDivorce.setChecked(false);
            } else if ("离异".equals(marriageType)) {
                tvMarriaged.setChecked(false);
                tvUnMarriage.setChecked(false);
                tvDivorce.setChecked(true);
            } else {
                tvMarriaged.setChecked(false);
                tvUnMarriage.setChecked(true);
                tvDivorce.setChecked(false);
            }
            userInfo = mBean.userInfo;
            if (userInfo != null && !"".equals(userInfo)) {
                // This is the saved format from saveBean. Indexes 2 to 8 are the birth tag, absent
                // when the form was saved before a birth date was picked.
                String[] info = userInfo.split("\\|");
                // Fewer than nine parts means there is no usable birth tag, so tvBirth keeps
                // whatever tag it had.
                if (info.length > 8) {
                    tvBirth.setTag(info[2] + "|" + info[3] + "|" + info[4] + "|" +
                            info[5] + "|" + info[6] + "|" + info[7] +
                            "|" + info[8]);
                }
            }
        } else {
            // No saved form: the name, and when the user info has at least nine parts, the sex,
            // birth text, hour and birth tag come from the account.
            UserData userData = UserUtils.getUserData(getActivity());
            memberName = userData.getUserName();
            edName.setText(memberName);
            userInfo = userData.getUserInfo();
            if (userInfo != null) {
                String[] info = userInfo.split("\\|");
                // The same nine-part rule as above; shorter user info leaves birth and time empty,
                // so complete later asks for the birth hour.
                if (info.length > 8) {
                    sex = userData.getSex();
                    if ("男".equals(sex)) {
                        maleBtn.setChecked(true);
                        famaleBtn.setChecked(false);
                    } else {
                        maleBtn.setChecked(false);
                        famaleBtn.setChecked(true);
                    }

                    // The date text is built from parts 2 to 5 with year, month and day markers.
                    // Part 2 is put directly in front of the year.
                    String str = info[2] + info[3] + "年" + info[4] + "月" + info[5] + "日";
                    tvBirth.setText(str);
                    // Part 6 must be an integer index into Constant.dizhis, otherwise parseInt or
                    // the array lookup throws.
                    tvTime.setText(Constant.dizhis[Integer.parseInt(info[6])] + "时");
                    tvBirth.setTag(info[2] + "|" + info[3] + "|" + info[4] + "|" +
                            info[5] + "|" + info[6] + "|" + info[7] +
                            "|" + info[8]);
                }
            }
        }
        // Puts the cursor at the end of the prefilled name.
        edName.setSelection(edName.getText().toString().length());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button's label to the value sent to the server: for sex anything not
        // "男" becomes "女".
        if (group.getId() == R.id.radioGroup) {
            RadioButton button = (RadioButton) radioGroup.findViewById(checkedId);
            if ("男".equals(button.getText())) {
                sex = "男";
            } else {
                sex = "女";
            }
        } else if (group.getId() == R.id.radioGroup2) {
            RadioButton button = (RadioButton) radioGroup2.findViewById(checkedId);
            // For marriage, only the three known labels set marriageType; other ids leave it
            // unchanged.
            if ("未婚".equals(button.getText())) {
                marriageType = "未婚";
            } else if ("已婚".equals(button.getText())) {
                marriageType = "已婚";
            } else if ("离异".equals(button.getText())) {
                marriageType = "离异";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_test_type://测试类型
                // checkLogin returns true when it has already redirected to login or phone
                // binding, so the tap ends here.
                if(checkLogin()){
                    return;
                }
                // Service types are fetched on first use only, and later taps open the picker from
                // the cached list.
                if (serviceList == null) {
                    if (CheckNet.isNetworkConnected(getActivity())) {
                        get88TestType();
                    } else {
                        ToastUtil.showShortToast("网络连接失败");
                    }
                } else {
                    onSinglePicker();
                }
                break;
            case R.id.tv_coupon://优惠券
                if (UserUtils.isLanded(getActivity())) {
                    // The toggle only fetches when expanding and couponList is still null;
                    // collapsing just hides the list.
                    if (!isCouponOpen) {
                        tvCoupon.setText("收起");
                        isCouponOpen = true;
                        getCoupon();
                    } else {
                        tvCoupon.setText("展开");
                        isCouponOpen = false;
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    UserUtils.startChooseLanding(getActivity(), "yiwen_pay");
                }

                break;
            case R.id.tv_unkonw_time:
                startActivity(new Intent(getActivity(), FindBirthTimeActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_sotpt);
                break;
            case R.id.tv_weixin:
                tvWeixin.setSelected(true);
                tvZhifubao.setSelected(false);
                tvBlank.setSelected(false);
                // Each pay option highlights itself, clears the other two and sets payType.
                payType = 0;
                break;
            case R.id.tv_zhifubao:
                tvZhifubao.setSelected(true);
                tvWeixin.setSelected(false);
                tvBlank.setSelected(false);
                payType = 1;
                break;
            case R.id.tv_blank:
                tvBlank.setSelected(true);
                tvZhifubao.setSelected(false);
                tvWeixin.setSelected(false);
                // payType 2 has no branch in parseOrder, so with this option no payment starts
                // after the details are saved.
                payType = 2;
                break;
            case R.id.tv_buy:
                complete();
                break;
            case R.id.tv_birth:
                // Passes the account's birth data to the calendar dialog as its starting point; it
                // is null when userInfo is missing or has seven parts or fewer.
                UsingBean userBean = getUserBean();
                caDialog.initView2(getActivity(), tvBirth, userBean,
                        false);
                break;
            case R.id.tv_time:
                // The picker lists dizhis but writes the entry with the same index from the
                // shichen resource, so the two must stay in the same order.
                List<String> shichenList = new ArrayList<>();
                for (String str : dizhis) {
                    shichenList.add(str);
                }
                SinglePicker<String> picker = new SinglePicker<>(getActivity(), shichenList);
                picker.setSelectedIndex(0);
                picker.setCycleDisable(false);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Only the text is set here; the numeric birth tag on tvBirth is not
                        // changed by picking a time.
                        tvTime.setText(shichen[index]);
                    }
                });
                picker.show();
                break;

        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCoupon() {
        // Coupons are fetched once per fragment; after that this just shows the cached list again.
        if (couponList == null) {
            if (CheckNet.isNetworkConnected(getActivity())) {
                isCoupon = true;
                progressLayout.setVisibility(View.VISIBLE);
                ThreadPoolManager.getsInstance().execute(couponRun);
            } else {
                ToastUtil.showShortToast("网络连接失败");
            }
        } else {
            // It does not reset the applied coupon, so the amount shown stays as last chosen.
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择测试类型
     */
    public void onSinglePicker() {
        // Requires serviceList to be filled; both callers reach here only after a successful
        // fetch.
        List<String> shichenList = new ArrayList<>();
        for (LineService lineService : serviceList) {
            shichenList.add(lineService.getName());
        }
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), shichenList);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvTestType.setText(item);
                serviceId = serviceList.get(index).getServiceId();
                serviceName = serviceList.get(index).getName();
                // The marriage row shows for service id 43 or the service named "婚恋感情"; complete
                // uses the same test to require a marriage status.
                if ("婚恋感情".equals(serviceName) || serviceId == 43) {
                    rlMarry.setVisibility(View.VISIBLE);
                    marryLine.setVisibility(View.VISIBLE);
                } else {
                    // Switching to another service clears any chosen marriage status, so it is not
                    // sent with an unrelated service.
                    marriageType = "";
                    tvUnMarriage.setChecked(false);
                    tvDivorce.setChecked(false);
                    tvMarriaged.setChecked(false);
                    rlMarry.setVisibility(View.GONE);
                    marryLine.setVisibility(View.GONE);
                }
            }
        });
        picker.show();
    }

    /**
     * 获取88元的测试类型
     */
    private void get88TestType() {
        // No network check here; onClick does it before calling.
        isOnLineServiceRun = true;
        progressLayout.setVisibility(View.VISIBLE);
        ThreadPoolManager.getsInstance().execute(onLineServiceRun);
    }

    /**
     * 获取有关用户的信息
     *
     * @return
     */
    private UsingBean getUserBean() {
        // The year, month, day and hour parts must be integers, otherwise parseInt throws.
        String birth = null;
        // Field layout: info[1] is sex, info[2] is calendar, and info[3] to info[6] are year,
        // month, day and hour. This returns null when there is no userInfo or it is shorter.
        if (userInfo != null && !"".equals(userInfo)) {
            String[] info = userInfo.split("\\|");
            if (info.length > 6) {
                birth = info[1].toString();
                UsingBean userBean = new UsingBean();
                userBean.setCal(info[2].toString());
                userBean.setSex(birth);
                userBean.setYear(Integer.parseInt(info[3].toString()));
                userBean.setMonth(Integer.parseInt(info[4].toString()));
                userBean.setDay(Integer.parseInt(info[5].toString()));
                userBean.setHour(Integer.parseInt(info[6].toString()));
                return userBean;
            }
        }
        return null;
    }

    /**
     * 绑定手机号弹窗
     */
    private void showBindPhoneDialog() {
        // The dialog has only a positive button. The result comes back through onActivityResult
        // with BING_PHONE_REQUEST.
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage
                ("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号").setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), BindingPhone.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, BING_PHONE_REQUEST);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
            }
        }).show();

    }

    /**
     * 用户是否登录
     */
    private boolean checkLogin(){
        // Returns false only when the user is logged in and has a bound phone (state 1). Otherwise
        // it starts login or shows the binding dialog and returns true.
        if (UserUtils.isLanded(getActivity())) {
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective != 1) {
                showBindPhoneDialog();
                return true;
            }
        } else {
            UserUtils.startChooseLanding(getActivity(), "yiwen_pay");
            return true;
        }

        return false;
    }

    /**
     * 生成订单
     */
    private void complete() {
        // Validates in a fixed order and stops at the first missing field with a toast. For the
        // quick test, login and a bound phone are checked first.
        if (testType == 0 && checkLogin()) {
            return;
        }
        // For testType 1 a service must have been picked; serviceId -1 with an empty name means
        // the picker was never used.
        if (testType == 1 && (serviceId == -1 && "".equals(serviceName))) {
            ToastUtil.showShortToast("请选择测算类型");
            return;
        }
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入您的姓名");
            return;
        }
        // The marriage status is required only for the marriage-related service, the same
        // condition that shows its row.
        if (testType == 1 && ("婚恋感情".equals(serviceName) || serviceId == 43)) {
            if ("".equals(marriageType)) {
                ToastUtil.showShortToast("请选择婚姻状态");
                return;
            }
        }
        // memberName is taken here, before the remaining checks, because the 88-yuan Runnables
        // send it instead of reading edName.
        memberName = (edName.getText().toString());
        if ("".equals(tvTime.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时辰");
            return;
        }
        if ("".equals(edPlace.getText().toString())) {
            ToastUtil.showShortToast("请输入您的出生地");
            return;
        }
        if (testType != 0) {
            if ("".equals(edInput.getText().toString())) {
                ToastUtil.showShortToast("请输入您的问题");
                return;
            }
        }
        // Disabled to block double submission; it is enabled again only on the order-creation
        // failure paths in the two make*ParseData methods.
        tvBuy.setClickable(false);
        if (testType == 0) { //single test
            // With an existing order number from the arguments no new order is created; the
            // details are saved against it and payment follows.
            if (outTradeNo != null && !"".equals(outTradeNo)) {
                isPay = true;
                sendFastTestOrder();
            } else {
                makeFastTest();
            }
        } else {
            if (outTradeNo != null && !"".equals(outTradeNo)) {
                isPay = true;
                send88TestOrder();
            } else {
                make88Order();
            }
        }
    }

    /**
     * 生成88元订单
     */
    private void make88Order() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isMake88Run = true;
            progressLayout.setVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(make88TestRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * 生成快测订单
     */
    private void makeFastTest() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isMakeFastRun = true;
            progressLayout.setVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(makeFastTestRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * @param bean
     * @param testType
     * @param orderNo  订单号
     * @return
     */
    public static Fragment newInstance(YiwenQueBean bean, int testType, String orderNo) {
        // All three values go into the arguments; onCreate reads them back, and the bean is used
        // only when testType is 0.
        LijiTestFragment fragment = new LijiTestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERVICE_BEAN, bean);
        bundle.putInt(TEST_TYPE, testType);
        bundle.putString(ORDER_NO, orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*******************************-以下微信支付内容-*******************************/
    private void GetYiWenPrePay() {
        // Without a network the overlay is hidden here, since no later step would hide it.
        if (CheckNet.isNetworkConnected(getActivity())) {
            isGYWPPRun = true;
            ThreadPoolManager.getsInstance().execute(getYiWenPrePayRun);
        } else {
            progressLayout.setVisibility(View.GONE);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * 获取微信支付预订单信息
     */
    protected void getYiWenPrePayParseData(String result) {
        // Status 1 carries the signed prepay fields that are passed on to the WeChat SDK. Any
        // other status, or a parse error, ends without a message, and the result then reaches the
        // user only through onResume.
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {

            System.out.println("微信支付信息：" + result);
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);
            if (status == 1) {
                String nonceStr = obj.optString("NonceStr");
                String timeStamp = obj.optString("TimeStamp");
                String sign = obj.optString("Sign");
                String prepayId = obj.optString("PrepayId");
                PayUtils payUtils = new PayUtils(getActivity());
                // The amount is sent in fen: price 88.00 gives (int)(88.00 * 100) = 8800. The cast
                // truncates toward zero.
                payUtils.WXPay((int) (price * 100), sign, prepayId, nonceStr, timeStamp, outTradeNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*******************************-以上微信支付内容-*******************************/

    private static final int DETAIL_BACK = 16;

    /**
     * * 支付宝微信支付结果解析*
     */
    private static final int SDK_PAY_FLAG = 3;

    /**
     * Handles the Alipay result posted as message 10. A null string shows an error dialog instead
     * of a toast.
     */
    private void payParseData(String result) {
        if (result == null) {
            BaseHelper.showDialog(getActivity(), "提示", "支付出错", R.mipmap.bt_unselected);
            return;
        }
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.showShortToast("支付成功");
            paySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showShortToast("支付结果确认中");
        } else {
            ToastUtil.showShortToast("支付失败");
        }
    }
    private void oppoPayParseData(String result) {
        ToastUtil.showShortToast("支付成功");
        paySuccess();
    }

    /**
     * The single success exit for every payment path; the host receives true and the current order
     * number.
     */
    private void paySuccess() {
        if (listterner != null) {
            listterner.process(true, outTradeNo);
        }
    }

    @Override
    public void onResume() {
        // Constants.isPay is a global flag, reset here so the success is reported only once, to
        // this resume.
        if (Constants.isPay) {
            Constants.isPay = false;
            paySuccess();
        } else {
            // Returning from a started WeChat payment without the global flag counts as failure.
            // Alipay resumes are skipped once by clearing isAliPay.
            if (isPay && !isAliPay) {
                ToastUtil.showShortToast("支付失败，可在订单中心查看并重新支付");
                listterner.process(false, "");
            } else if (isAliPay && isPay) {
                isAliPay = false;
            }
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears every run flag first, so queued Runnables that start later exit without calling
        // the server.
        isMakeFastRun = false;
        isFastTestOrder = false;
        isMake88Run = false;
        isGYWPPRun = false;
        is88TestOrder = false;
        isOnLineServiceRun = false;
        isDetailRun = false;
        isCoupon = false;

        // Removes queued Runnables from the pool; a call already running still finishes, and its
        // message is dropped by the next step.
        ThreadPoolManager.getsInstance().cancel(makeFastTestRun);
        ThreadPoolManager.getsInstance().cancel(fastTestOrderRun);
        ThreadPoolManager.getsInstance().cancel(make88TestRun);
        ThreadPoolManager.getsInstance().cancel(fast88TestOrderRun);
        ThreadPoolManager.getsInstance().cancel(getYiWenPrePayRun);
        ThreadPoolManager.getsInstance().cancel(onLineServiceRun);
        ThreadPoolManager.getsInstance().cancel(detailRun);
        ThreadPoolManager.getsInstance().cancel(couponRun);
        // Drops messages already posted by workers, so no parser runs against a destroyed view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (commonBroadcastReceiver != null) {
            commonBroadcastReceiver.unRegisBdReceiver();
        }

        // Cleared so later callbacks do not reach the old activity; most callers check it for
        // null.
        listterner = null;
        super.onDestroy();
    }

    /**
     * 获取微信预订单
     *
     * @param outTradeNo
     */
    public void getYiwenPrePay(String outTradeNo) {
        // Without an activity the parse is called with null, which only hides the overlay.
        if (getActivity() == null) {
            getYiWenPrePayParseData(null);
        } else {
            // The request is built and subscribed on the UI thread; subscribeOn moves the network
            // call to the io scheduler, and results come back on the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map map = ApiHelper.getSoftParams(getActivity());
                    map.put("orderNo",outTradeNo);
                    // The request parameters are the app's soft parameters from getSoftParams plus
                    // the order number and an API key.
                    map.put("key","YOUR_API_KEY");
                    Log.e("getYiWenPrePay2022", "9");
                    // Both outcomes hide the overlay. Only a success is parsed, and an error is
                    // just logged.
                    ApiHelper.getSoftApi().getYiWenPrePay2022(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DataObserver<String>() {
                                @Override
                                protected void onError(String msg) {
                                    Log.e("getYiWenPrePay2022", ""+msg);
                                    progressLayout.setVisibility(View.GONE);
                                }

                                @Override
                                protected void onSuccess(String result) {
                                    progressLayout.setVisibility(View.GONE);
                                    getYiWenPrePayParseData(result);
                                }
                            });
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the binding screen, a bound phone refreshes the member id, phone and coupons;
        // otherwise checkLogin shows the binding prompt again.
        if (requestCode == BING_PHONE_REQUEST) {
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective == 1) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                MemberId = UserUtils.getMemberId(getActivity());
                phone = sharedPreferences.getString("Mobile", phone);
                tvPhone.setText(phone);

                getCoupon();
            } else {
                // Still not bound, so the binding dialog is shown again.
                checkLogin();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is checked here so that every later listterner call can rely on the interface.
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Implemented by the host activity to learn whether the order was paid, along with its order
     * number (empty on the unreturned-payment path).
     */
    public interface FragmentInteraction {
        public void process(boolean isSuccess, String outTradeNo);
    }

    class EditChangedListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Eleven or more characters counts as a full phone number. It enables the code button,
            // whose highlighted style is applied only while no countdown is running.
            if (s.length() >= 11) {
                isCode = true;
                // While a countdown runs, the button keeps its countdown look even though isCode
                // becomes true.
                if (!isCountDownTimer) {
                    tvCode.setTextColor(getResources().getColor(R.color.white));
                    tvCode.setBackgroundResource(R.drawable.shape_brown_round_oval_rectangle);
                }
            } else {
                isCode = false;
                tvCode.setTextColor(getResources().getColor(R.color.Text11));
                tvCode.setBackgroundResource(R.drawable.shape_gray_round_oval_rectangle);

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 查询服务器订单状态
     */
    class CheckOrderStatusRun implements Runnable {
        private String out_trade_no;

        CheckOrderStatusRun(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        @Override
        public void run() {
            String checkOrder;
            // Runs at most one query per thread: it sleeps two seconds, asks the server once and
            // clears the flag. Repeating the query is left to the dialog in showInquire.
            while (isInquire) {
                try {
                    // The wait gives the payment time to reach the server before the query. An
                    // interrupt only ends the wait early.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                checkOrder = WebServiceData.CheckOrderStatus(getActivity(), out_trade_no);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", checkOrder);
                msg.what = PAY_INQUIRE;
                msg.setData(b);
                handler.sendMessage(msg);
                // Cleared after posting, so the loop exits and the next query needs a new thread
                // from showInquire.
                isInquire = false;
            }
        }
    }


}
