/*
 * Collects a client's personal details for a paid expert consultation, creates the order on the
 * server, attaches the details to it and then starts a payment. A new order arrives with the
 * consultation type, service and expert in the intent. An existing order arrives with only an
 * order number, and its data is loaded from the server first. Network calls run as Runnables on
 * ThreadPoolManager or on plain threads, each guarded by a boolean flag, and post their raw result
 * to the main-thread handler under a "what" code. The handler routes each code to a parser that
 * updates the views and starts the next step: order creation, then details upload, then WeChat
 * Pay, Alipay or the "oppo_app" payment path, then PaySuccess.
 */
package yiqi.bazi.ui.yiwen_new;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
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
import yiqi.bazi.ben.OrderDetailsItem;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ben.YiwenCoupon;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.ben.YiwenGerenZiliaoBean;
import yiqi.bazi.ben.YiwenTimeBean;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.widgets.wheelview.SinglePicker;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.ben.YiwenPhoneOrder;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 完善资料页面
 */
public class YiwenWanshanZiliaoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * "what" codes that the worker Runnables put on their results and that the handler switches
     * on. The SMS worker posts 2 and the Alipay flow posts 10 as bare numbers, so no new constant
     * may reuse 2 or 10.
     */
    private static final int WEIXIN_BACK = 1;
    private static final int DETAIL_BACK = 3;
    private static final int PHONE_ORDER_BACK = 4;
    private static final int TIME_BACK = 7;
    private static final int MAKE_PHONE_ORDER_BACK = 8;
    private static final int DAY_BACK = 6;
    private static final int MONTH_BACK = 5;
    private static final int COUPON_BACK = 9;
    private static final int PAY_INQUIRE = 16;
    private TextView tvZhuanjiaName;
    private TextView tvType;
    private TextView tvWay;
    private TextView tvFair;
    private EditText edName;
    private TextView tvBirth;
    private TextView tvTime;
    private EditText edPlace;
    private TextView tvCode;
    private LinearLayout pay_layout;

    private EditText editPhone;
    private EditText editCode;

    private TextView tvWeixin;
    private TextView tvZhifubao;
    private TextView tvBlank;

    private TextView tvOldFair;
    private TextView tvNewFair;
    private TextView tvBuy;
    private TextView tvNum;

    private RadioGroup radioGroup;
    private RadioButton maleBtn;
    private RadioButton famaleBtn;

    /**
     * Free-text question for the expert, shown only for consultation type 0; complete() requires
     * it to be non-empty for that type.
     */
    private EditText edInput;
    private TextView tvMonth;
    private TextView tvDay;
    /**
     * Time-slot selector; its text is the slot's setting name and its tag holds the setting value,
     * which sendPhoneOrder sends as expertSetting.
     */
    private TextView time;
    private TextView tvPhone;
    private TextView tvTips;
    private TextView tvInputTips;
    private TextView tv_phone_time_tip;
    private TextView tv_phone_time_tips;
    private TextView tv_phone_tip;
    private TextView tvChatTime;
    private TextView tvTip;
    /**
     * Coupon header row; it is shown only after CouponsParseData receives a non-empty coupon list.
     */
    private RelativeLayout rlCoupon;
    private RelativeLayout rlTime;
    private TextView tvCoupon;
    private RadioGroup radioGroup2;
    private RadioButton tvUnMarriage;
    private RadioButton tvMarriaged;
    private RadioButton tvDivorce;
    private RelativeLayout rlMarry;
    private View marryLine;
    /**
     * Coupon list. Its adapter is created in initRecyclerView, which runs only for consultation
     * type 0.
     */
    private RecyclerView recyclerView;


// ----------------------------------------------------------------------

    public static final String CONSULTATION_TYPE = "consultationType";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String EXPERT_INFO = "expertInfo";
    public static final String ORDER_NO = "orderNo";
    public static final String IS_WENZI_CASE = "isWenziCase";
    /**
     * Read from IS_WENZI_CASE. It turns a type 0 order into a written plan: it relabels fields,
     * hides the call-time rows and skips the month, day and time checks in complete().
     */
    private boolean isWenziCase;
    private ProgressDialog mProgressDialog;
    private int serviceId;
    private String serviceName;

    /**
     * Starts as "男". It is changed by the gender radio group or by cached or account data, and it
     * goes into saveBean, the confirmation dialog and the uploaded order.
     */
    String sex = "男";
    /**
     * Selected payment method: 0 (the default, matching the preselected WeChat button), 1 for
     * Alipay, 2 for the third button. parsePhoneOrder branches only on 0 and 1.
     */
    private int payType = 0;
    /**
     * 获取验证码等待时间
     */
    private final long COUNT = 60 * 1000;

    /**
     * 每次的时间间隔
     */
    private final long INTERVAL = 1000;

    private String memberName;
    /**
     * Member id from UserUtils, sent with the order creation and coupon list requests.
     */
    private String MemberId = null;
    private boolean iscode = false;    //输入的手机号是否满11位
    private boolean isGetCode = false; //是否获取验证码
    private boolean isCountDownTimer; //是否进入倒计时
    /**
     * Mobile number read from the "ShareLoginTag" preferences under "Mobile", or "" when absent.
     * The order, the coupon lookup and the SMS request all use it, and tvPhone displays it.
     */
    String phone = "";
    private IWXAPI api;
    /**
     * Base price taken from the expert bean or the loaded order. Coupon choices subtract from it
     * only in the displayed price; the order and the payment calls receive this value.
     */
    double price = 0.00;

    /**
     * isPayInquire stays true while a payment made on the "oppo_app" path is unresolved, and
     * onBackPressed then offers an order query instead of leaving. isInquire is true while
     * CheckOrderStatusRun is polling.
     */
    private boolean isPayInquire;
    private boolean isInquire;

    /**
     * Cached personal details stored in SharedPreferences under "yiwenGerenZiliao". They prefill
     * the form, saveBean rebuilds them, and they are rebuilt from server data for an existing
     * order.
     */
    private YiwenGerenZiliaoBean mBean;
    /**
     * "|"-separated profile string. Fields 2 to 8 are rejoined as tvBirth's tag, and getUserBean
     * reads fields 1 to 6.
     */
    String userInfo;

    /**
     * Each flag guards the single-pass while loop of its Runnable, which clears the flag after
     * posting. Clearing the flag before the task starts, as onDestroy does, makes the task post
     * nothing.
     */
    private boolean isPhoneRun = false;
    private boolean isMonthRun = false;
    private boolean isDayRun = false;
    private boolean isTimeRun = false;
    private boolean isOrderRun = false;
    private boolean isCoupon = false;
    private boolean isGYWPPRun = false;
    private boolean isDetailRun = false;
    /**
     * Kept so that onDestroy can cancel it; it stays null until sendPhoneOrder runs.
     */
    PhoneRun phoneRun = null;
    /**
     * Loaded from R.array.shichen. The birth-hour picker shows the labels from dizhis but writes
     * shichen[index], so this array needs at least as many entries as dizhis.
     */
    private String[] shichen = null;
    /**
     * Twenty-four picker labels, one per clock hour from 0 to 23; the position in the list is the
     * hour.
     */
    private String[] dizhis = {"子时（0时）", "丑时（1时）", "丑时（2时）", "寅时（3时）", "寅时（4时）",
            "卯时（5时）", "卯时（6时）", "辰时（7时）", "辰时（8时）", "巳时（9时）",
            "巳时（10时）", "午时（11时）", "午时（12时）", "未时（13时）", "未时（14时）",
            "申时（15时）", "申时（16时）", "酉时（17时）", "酉时（18时）", "戌时（19时）",
            "戌时（20时）", "亥时（21时）", "亥时（22时）", "子时（23时）"};

    /**
     * Confirmation dialog opened by showTipsDialog. It is null whenever the dialog is closed
     * through its buttons or through onBackPressed.
     */
    Dialog dialog = null;

    /**
     * 0 is the phone or written consultation and 1 is online consultation. It comes from the
     * intent, or for an existing order from CateType, where 1 maps to 0 and any other value maps
     * to 1.
     */
    private int consultationType = 0;
    private YiwenExpertBean expert = null;
    /**
     * Tells parseTime, showTimeTips and the picker callback which list is in play: 0 month, 1 day,
     * 2 time slot, and -1 before any. It is set before the picker opens because the callback reads
     * it when an item is picked.
     */
    private int timeType = -1;
    /**
     * Overwritten with the current year on start-up; it appears only in the call-time line of the
     * confirmation dialog.
     */
    private int year = 1981;// 公历年
    /**
     * month and day hold the setting values picked in the month and day pickers. The day and time
     * pickers refuse to open while these are empty, and they are sent to the day and time
     * requests.
     */
    private String month = "";
    private String day = "";
    /**
     * Coupon record id sent as couRecordId; it stays "" until a coupon is chosen or preselected.
     */
    private String RecordId = "";  //优惠券id
    /**
     * Each list is cached after the first successful fetch, so later taps reopen the picker
     * without another request.
     */
    private List<YiwenTimeBean> monthList = null;
    private List<YiwenTimeBean> dayList = null;
    private List<YiwenTimeBean> timeList = null;
    private List<YiwenCoupon> couponList = null;
    /**
     * Toggled by the tv_coupon button; it starts true, so the first tap collapses the list.
     */
    private boolean isCouponOpen = true;
    YiwenCouponAdapter couponAdapter = null;

    /**
     * Order number. It comes from ORDER_NO for an existing order, or from ReturnMsg once
     * parseOrderData creates the order. A non-empty value switches the page onto the
     * existing-order path.
     */
    String outTradeNo;
    /**
     * Set once an order has been created. onResume then treats a return without the
     * payment-success flag as a failure, unless an Alipay payment is in progress.
     */
    private boolean isPay = false;
    private boolean isAliPay = false;

    /**
     * Set in showTipsDialog from the three picker texts. It stays null for the written case and
     * for type 1, because that code only runs in the call-time branch.
     */
    private String zixunDate;  //咨询日期

    private ShowCalendarDialog caDialog;  //日期选择
    String marriageType = ""; //婚姻状态
    /**
     * Amount of the chosen coupon; the coupon click handler and CouponsParseData subtract it from
     * price for display.
     */
    private double CouMoney;   //优惠的钱

    /**
     * The order of steps matters. phone and mBean must be loaded, and getIntentData must fill
     * consultationType, serviceId and outTradeNo, before initView reads them to choose the layout.
     * For an existing order, getIntentData only queues the detail request; its result is handled
     * after this method returns, and orderParseData then replaces mBean and calls setBaseInfo.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiwen_wanshan_ziliao);
        MobclickAgent.onEvent(this, "PhoneOrder_Open");
        setTitleText("完善资料");
        api = WXAPIFactory.createWXAPI(YiwenWanshanZiliaoActivity.this, null);
        api.registerApp("YOUR_WX_APP_ID");
        SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        MemberId = UserUtils.getMemberId(this);
        // Read before getIntentData so that setBaseInfo and the worker Runnables already have the
        // number.
        phone = sp.getString("Mobile", phone);
        caDialog = new ShowCalendarDialog();
        getIntentData();
        mBean = (YiwenGerenZiliaoBean) SharedPreferencesUtil.getBean(YiwenWanshanZiliaoActivity.this, "yiwenGerenZiliao");
        shichen = getResources().getStringArray(R.array.shichen);

        year = MyDate.getCurrentYear();
        initView();

        // Coupons are fetched only for a new order. An existing order hides the coupon row,
        // because its price is already fixed on the server.
        if (outTradeNo == null || "".equals(outTradeNo)) {
            getCouponList();
        } else {
            rlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view and wires the listeners. The marriage-status row appears only for type 0
     * with serviceId 43 or 46, which matches the marriage check in complete().
     */
    private void initView() {
        View back = ViewUtls.find(this, R.id.activity_return01);
        back.setOnClickListener(this);
        View edit = ViewUtls.find(this, R.id.activity_edit01);
        edit.setVisibility(View.GONE);
        View share = ViewUtls.find(this, R.id.activity_share);
        share.setVisibility(View.GONE);

        pay_layout = (LinearLayout) ViewUtls.find(this, R.id.pay_layout);
        tvZhuanjiaName = (TextView) ViewUtls.find(this, R.id.tv_zhuanjia_name);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
        tvWay = (TextView) ViewUtls.find(this, R.id.tv_way);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);

        edName = (EditText) ViewUtls.find(this, R.id.ed_name);

        tvBirth = (TextView) ViewUtls.find(this, R.id.tv_birth);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        edPlace = (EditText) ViewUtls.find(this, R.id.ed_place);
        tvCode = (TextView) ViewUtls.find(this, R.id.tv_code);

        tvWeixin = (TextView) ViewUtls.find(this, R.id.tv_weixin);
        tvZhifubao = (TextView) ViewUtls.find(this, R.id.tv_zhifubao);
        tvBlank = (TextView) ViewUtls.find(this, R.id.tv_blank);

        tvOldFair = (TextView) ViewUtls.find(this, R.id.tv_old_fair);
        tvOldFair.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        tvNewFair = (TextView) ViewUtls.find(this, R.id.tv_new_fair);
        tvNum = (TextView) ViewUtls.find(this, R.id.tv_num);
        tvBuy = (TextView) ViewUtls.find(this, R.id.tv_buy);
        editPhone = (EditText) ViewUtls.find(this, R.id.edit_phone);
        editCode = (EditText) ViewUtls.find(this, R.id.edit_code);

        radioGroup = (RadioGroup) ViewUtls.find(this, R.id.radioGroup);
        maleBtn = (RadioButton) ViewUtls.find(this, R.id.radioMale);
        famaleBtn = (RadioButton) ViewUtls.find(this, R.id.radioFemale);

        edInput = (EditText) ViewUtls.find(this, R.id.ed_input);
        tvMonth = (TextView) ViewUtls.find(this, R.id.tv_month);
        tvDay = (TextView) ViewUtls.find(this, R.id.tv_day);
        time = (TextView) ViewUtls.find(this, R.id.time);
        tvPhone = (TextView) ViewUtls.find(this, R.id.tv_phone);
        tvTips = (TextView) ViewUtls.find(this, R.id.tv_tips);

        rlCoupon = (RelativeLayout) ViewUtls.find(this, R.id.rl_coupon);
        tvCoupon = (TextView) ViewUtls.find(this, R.id.tv_coupon);
        radioGroup2 = (RadioGroup) ViewUtls.find(this, R.id.radioGroup2);
        tvUnMarriage = (RadioButton) ViewUtls.find(this, R.id.tv_un_marriage);
        tvMarriaged = (RadioButton) ViewUtls.find(this, R.id.tv_marriaged);
        tvDivorce = (RadioButton) ViewUtls.find(this, R.id.tv_divorce);
        rlMarry = (RelativeLayout) ViewUtls.find(this, R.id.rl_marry);
        marryLine = ViewUtls.find(this, R.id.marry_line);
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);

        // consultationType is already set here for new orders. For an existing order it still has
        // its default 0, because the details arrive later.
        if (consultationType == 0) {
            if (serviceId == 43 || serviceId == 46) {
                rlMarry.setVisibility(View.VISIBLE);
                marryLine.setVisibility(View.VISIBLE);
            } else {
                rlMarry.setVisibility(View.GONE);
                marryLine.setVisibility(View.GONE);
            }

            initRecyclerView();
        }

        tvInputTips = (TextView) ViewUtls.find(this, R.id.tv_input_tips);
        tv_phone_time_tip = (TextView) ViewUtls.find(this, R.id.tv_phone_time_tip);
        tv_phone_time_tips = (TextView) ViewUtls.find(this, R.id.tv_phone_time_tips);
        tv_phone_tip = (TextView) ViewUtls.find(this, R.id.tv_phone_tip);
        tvChatTime = (TextView) ViewUtls.find(this, R.id.tv_chat_time);
        tvTip = (TextView) ViewUtls.find(this, R.id.tv_tip);
        rlTime = (RelativeLayout) ViewUtls.find(this, R.id.rl_time);

        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);

        time.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvDay.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvZhifubao.setOnClickListener(this);
        tvBlank.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);


        // Only the phone field gets a watcher; it restyles the code button as the entered number
        // reaches 11 characters.
        EditChangedListener edChange = new EditChangedListener();
        editPhone.addTextChangedListener(edChange);
        // Preselects WeChat so that the highlighted button matches the default payType 0.
        tvWeixin.setSelected(true);

        // For an existing order, orderParseData calls setBaseInfo once the server data is in.
        if (outTradeNo == null || "".equals(outTradeNo)) {
            setBaseInfo();
        }

        DeviceUtils.getMarket(YiwenWanshanZiliaoActivity.this);
    }

    /**
     * 优惠券列表
     */
    private void initRecyclerView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividingLine = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividingLine.setDrawable(getResources().getDrawable(R.drawable.shape_line));
        recyclerView.addItemDecoration(dividingLine);
        couponAdapter = new YiwenCouponAdapter(this);
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (couponList != null && couponList.size() > 0) {
                    for (YiwenCoupon coupon : couponList) {
                        coupon.isChoose = false;
                    }

                    YiwenCoupon coupon = couponList.get(position);
                    coupon.isChoose = true;

                    couponAdapter.notifyDataSetChanged();

                    RecordId = coupon.RecordId;
                    CouMoney = coupon.CouMoney;

                    double realMoney = DoubleUtil.sub(price, CouMoney);

                    SpannableString sp02 = new SpannableString(realMoney + "");
                    sp02.setSpan(new ForegroundColorSpan(Color.parseColor("#D7AD71")), 0, sp02.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    sp02.setSpan(new AbsoluteSizeSpan(60), 0, sp02.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNewFair.setText("现价：");
                    tvNewFair.append(sp02);
                    tvNewFair.append("元");
                }
            }

        });
    }

    /**
     * Resets each label with setText and then appends a black value span, so that calling this
     * method a second time, after the order loads, does not duplicate text. It then shows or hides
     * the call-time, coupon and question rows by consultationType, and fills the personal fields
     * from mBean or, failing that, from the account's UserData.
     */
    private void setBaseInfo() {
        tvZhuanjiaName.requestFocus();
        tvZhuanjiaName.setText("咨询专家：");
        tvType.setText("咨询类型：");
        tvWay.setText("咨询方式：");
        tvFair.setText("服务价格：");

        if (consultationType == 0) {
            tvChatTime.setText(isWenziCase ? "方案类型：" : "通话时长：");
            tvTip.setText("支付成功后客服将联系您核实资料，微信号为：support_example，客服电话：000-00000000");
        } else {
            tvChatTime.setText("服务时长：");
            tvTip.setText("温馨提示：专家接单范围仅限咨询类型相关，超出问题范围需要您重新申请下单。");
        }

        if (expert != null) {
            if (expert.getExpertName() != null) {
                SpannableString spanString = getSpannableString(expert.getExpertName());

                tvZhuanjiaName.append(spanString);
            }
            if (serviceName != null) {
                SpannableString spanString = getSpannableString(serviceName);
                tvType.append(spanString);
            }

            if (consultationType == 0) {
                SpannableString spanString = getSpannableString(isWenziCase ? "文字方案" : "电话咨询");
                tvWay.append(spanString);
            } else {
                SpannableString spanString = getSpannableString("在线咨询");
                tvWay.append(spanString);
            }

            // A price of -1 means none was given, and the price views keep their layout text. In
            // the tvFair value, everything from the decimal point on is cut, for example "88.0"
            // becomes "88元", so the text must contain a point.
            if (expert.getPrice() != -1) {
                tvOldFair.setText("原价:" + expert.getPrice() + "元");
                price = expert.getPrice();

                String str = "" + expert.getPrice();
                str = str.substring(0, str.indexOf(".")) + "元";

                SpannableString spanString = getSpannableString(str);
                tvFair.append(spanString);

                SpannableString sp02 = new SpannableString(expert.getPrice() + "");
                sp02.setSpan(new ForegroundColorSpan(Color.parseColor("#D7AD71")), 0, sp02.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sp02.setSpan(new AbsoluteSizeSpan(60), 0, sp02.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNewFair.setText("现价：");
                tvNewFair.append(sp02);
                tvNewFair.append("元");

                tvNum.setText(expert.getPrice() + "元");
            }
            if (expert.getConsultHour() != null) {
                SpannableString spanString = getSpannableString(expert.getConsultHour());
                tvChatTime.append(spanString);
            }
        }

        if (consultationType == 0) {
            tvTips.setText("1.易问保证通话时间不低于本项服务范围内\n2.请保持电量信号充足，待客服安排具体通话时间");
            rlCoupon.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tvInputTips.setVisibility(View.VISIBLE);
            edInput.setVisibility(View.VISIBLE);
            tv_phone_time_tip.setVisibility(View.VISIBLE);
            tv_phone_time_tips.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            tv_phone_tip.setText("您的接听电话");

            // The written case reuses type 0 but relabels the phone prompt and hides the call-time
            // rows and tips. The label set on tv_phone_time_tip is therefore never visible.
            if (isWenziCase) {
                tv_phone_tip.setText("您的联系电话");
                tv_phone_time_tip.setText("期待方案出稿时间：（通常5-8天）");
                tv_phone_time_tip.setVisibility(View.GONE);
                rlTime.setVisibility(View.GONE);
                tv_phone_time_tips.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            }
        } else if (consultationType == 1) {
            tvTips.setText("1.手机号将作为您查看订单或记录的唯一凭证\n2.一次验证即登录成功，后期均免输入自动登录");
            rlCoupon.setVisibility(View.GONE);
            tvInputTips.setVisibility(View.GONE);
            edInput.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tv_phone_time_tip.setVisibility(View.GONE);
            tv_phone_time_tips.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
            tv_phone_tip.setText("您的联系电话");
        }

        tvPhone.setText(phone);

        // The cached bean wins over account data. A sex other than "男", including null, checks the
        // female button. Only the three known marriage strings check a button.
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

            marriageType = mBean.marryStatus;
            if("未婚".equals(marriageType)){
                tvUnMarriage.setChecked(true);
            }else if("已婚".equals(marriageType)){
                tvMarriaged.setChecked(true);
            }else if("离异".equals(marriageType)){
                tvDivorce.setChecked(true);
            }

            tvBirth.setText(mBean.birth);
            tvTime.setText(mBean.time);



            userInfo = mBean.userInfo;
            // Rebuilds the birth tag from fields 2 to 8 of the cached profile string. This
            // requires at least nine "|"-separated fields; saveBean writes name, sex and the seven
            // tag fields, which gives exactly nine.
            if (userInfo != null && !"".equals(userInfo)) {
                String[] str = userInfo.split("\\|");
                tvBirth.setTag(str[2] + "|" + str[3] + "|" + str[4] + "|" + str[5] + "|" + str[6] + "|" + str[7] + "|" + str[8]);
            }
        } else {
            // Without a cached bean, the name and phone come from the account. Birth data is used
            // only when the profile string has more than eight fields: field 6 indexes
            // Constant.dizhis for the hour label, and fields 2 to 5 form the birth text.
            UserData userData = UserUtils.getUserData(this);
            memberName = userData.getUserName();
            edName.setText(memberName);
            editPhone.setText(phone);

            userInfo = userData.getUserInfo();
            String[] str = (userInfo == null ? "" : userInfo).split("\\|");
            if (str.length > 8) {

                sex = userData.getSex();
                if ("男".equals(sex)) {
                    maleBtn.setChecked(true);
                    famaleBtn.setChecked(false);
                } else {
                    maleBtn.setChecked(false);
                    famaleBtn.setChecked(true);
                }

                String birth = str[2] + str[3] + "年" + str[4] + "月" + str[5] + "日";
                tvBirth.setText(birth);
                tvTime.setText(Constant.dizhis[Integer.parseInt(str[6])] + "时");
                tvBirth.setTag(str[2] + "|" + str[3] + "|" + str[4] + "|" + str[5] + "|" + str[6] + "|" + str[7] + "|" + str[8]);
            }
        }

        //将光标移至文字末尾
        edName.setSelection(edName.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        setProgressVisibility(View.GONE);
    }

    /**
     * Wraps a value in a span that FontBeautyBySize colours black. setBaseInfo appends these spans
     * after the grey labels.
     */
    private SpannableString getSpannableString(String expert2) {
        SpannableString spanString = new SpannableString(expert2);
        FontBeautyBySize(spanString);
        return spanString;
    }

    private void FontBeautyBySize(SpannableString spanString) {
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * isWenziCase is read on both paths. An order number alone starts the detail request; without
     * one, the type, service and expert come straight from the extras.
     */
    private void getIntentData() {
        outTradeNo = getIntent().getStringExtra(ORDER_NO);
        isWenziCase = getIntent().getBooleanExtra(IS_WENZI_CASE, false);

        if (outTradeNo != null && !"".equals(outTradeNo)) {
            getOrderDetails();
        } else {
            consultationType = getIntent().getIntExtra(CONSULTATION_TYPE, 0);
            serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
            expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);

            serviceName = getIntent().getStringExtra(SERVICE_NAME);
        }
    }

    /**
     * 获取订单详细
     */
    private void getOrderDetails() {
        if (CheckNet.isNetworkConnected(this)) {
            isDetailRun = true;
            ThreadPoolManager.getsInstance().execute(detailRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * Fetches the order once and posts the raw XML under DETAIL_BACK; the handler parses it in
     * orderParseData on the main thread.
     */
    private Runnable detailRun = new Runnable() {
        @Override
        public void run() {
            while (isDetailRun) {
                String resultStr = SharedWebServerData.GetOrderDetail(outTradeNo);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = DETAIL_BACK;
                handler.sendMessage(msg);
                isDetailRun = false;
            }
        }
    };

    /**
     * Rebuilds expert, price, service and consultation type from the server order. Items in
     * OrderDetails are matched by their Chinese label and copied into a fresh mBean; the
     * description goes straight into edInput. The method then refills the page with setBaseInfo. A
     * null or unparseable result only hides the progress indicator.
     */
    private void orderParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(jsonStr);

            String status = json.optString("Status");
            String returnMsg = json.optString("ReturnMsg");

            if ("ok".equals(status)) {
                Gson gson = new Gson();
                YiWenOrderItem orderItem = gson.fromJson(returnMsg, YiWenOrderItem.class);
                orderItem.getAvatarStatus();

                expert = new YiwenExpertBean();
                expert.setExpertId(orderItem.getExpertId());
                price = orderItem.getPrice();

                expert.setPrice(orderItem.getPrice());
                expert.setExpertName(orderItem.getExpertName());
                serviceId = orderItem.getServiceId();
                serviceName = orderItem.getServiceName();
                expert.setConsultHour(orderItem.getConsultHour());

                int CateType = orderItem.getCateType();
                if (1 == CateType) {
                    consultationType = 0;
                } else {
                    consultationType = 1;
                }

                String OrderDetails = json.optString("OrderDetails");
                // A length above 4 skips empty or near-empty payloads, such as "[]" or "null",
                // before Gson parsing.
                if (OrderDetails != null && OrderDetails.length() > 4) {
                    Type type = new TypeToken<List<OrderDetailsItem>>() {
                    }.getType();
                    List<OrderDetailsItem> itemList = gson.fromJson(OrderDetails, type);

                    if (itemList != null && itemList.size() > 0) {
                        mBean = new YiwenGerenZiliaoBean();
                        for (int i = 0; i < itemList.size(); i++) {
                            OrderDetailsItem item = itemList.get(i);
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

                setBaseInfo();
                tvPhone.setText(phone);

                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the order-creation reply. On "ok", isPay is set and the form is saved, ReturnMsg
     * becomes outTradeNo, and sendPhoneOrder attaches the details. A null result or a non-"ok"
     * status toasts and makes tvBuy clickable again. An empty JSON object does neither, and tvBuy
     * stays unclickable.
     */
    private void parseOrderData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("生成订单失败，请重试");
            tvBuy.setClickable(true);
            return;
        }

        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(jsonStr);
            if (json.length() > 0) {
                String status = json.optString("Status");
                String returnMsg = json.optString("ReturnMsg");
                if (!"ok".equals(status)) {
                    ToastUtil.showShortToast("生成订单失败，请重试");
                    tvBuy.setClickable(true);
                } else {

                    isPay = true;
                    saveBean();
                    outTradeNo = returnMsg;
                    sendPhoneOrder();
                }
            }
        } catch (Exception e) {
            saveBean();
            onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Snapshots the current form into a new bean and persists it. userInfo becomes name|sex|tag,
     * and the tag holds seven fields, so the stored string has the nine fields that setBaseInfo's
     * split expects.
     */
    private void saveBean() {
        mBean = new YiwenGerenZiliaoBean();
        mBean.name = edName.getText().toString();
        mBean.sex = sex;
        mBean.place = edPlace.getText().toString();
        mBean.birth = tvBirth.getText().toString();
        mBean.time = tvTime.getText().toString();
        mBean.phone = phone;

        mBean.userInfo = mBean.name + "|" + sex + "|" + tvBirth.getTag();
        SharedPreferencesUtil.saveBean(YiwenWanshanZiliaoActivity.this, mBean, "yiwenGerenZiliao");
    }

    /**
     * Expects a JSON array of coupons. The first coupon is preselected and its discount is drawn
     * into the current price. For example, price 88.0 with a first coupon of 10 shows "78.0". A
     * "不使用优惠券" entry is appended, so 3 coupons become 4 rows. A null reply leaves the row as it
     * was; an empty array or a parse error hides it.
     */
    protected void CouponsParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        } else {
            try {
                String jsonStr = SharedWebServerData.splitXMLToJSon(result);

                JSONArray array = new JSONArray(jsonStr);

                if (array.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Coupon>>() {
                    }.getType();
                    List<Coupon> list = gson.fromJson(jsonStr, type);

                    if (list != null && list.size() > 0) {
                        rlCoupon.setVisibility(View.VISIBLE);
                        couponList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            Coupon coupon = list.get(i);
                            YiwenCoupon couponBean = new YiwenCoupon();
                            if(i==0)
                            {
                                couponBean.isChoose = true;
                                RecordId = coupon.getRecordId();
                                CouMoney = coupon.getCouMoney();
                                double realMoney = DoubleUtil.sub(price, CouMoney);

                                SpannableString sp02 = new SpannableString(realMoney + "");
                                sp02.setSpan(new ForegroundColorSpan(Color.parseColor("#D7AD71")), 0, sp02.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                sp02.setSpan(new AbsoluteSizeSpan(60), 0, sp02.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvNewFair.setText("现价：");
                                tvNewFair.append(sp02);
                                tvNewFair.append("元");
                            }else{
                                couponBean.isChoose = false;
                            }

                            couponBean.CouDescn = coupon.getCouDescn();
                            couponBean.CouMoney = coupon.getCouMoney();
                            couponBean.CouName = coupon.getCouName();
                            couponBean.RecordId = coupon.getRecordId();
                            couponBean.ValidDate = coupon.getValidDate();

                            couponList.add(couponBean);
                        }

                        couponList.add(new YiwenCoupon("",0,"不使用优惠券",false));
                        couponAdapter.addItem(couponList);
                    }else{
                        rlCoupon.setVisibility(View.GONE);
                    }
                }else{
                    rlCoupon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                rlCoupon.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests an SMS code for the given number on its own thread and posts the reply under what
     * 2.
     */
    public class SMSVerificationCodeRun implements Runnable {
        private String phone;

        SMSVerificationCodeRun(String phone) {
            this.phone = phone;
        }

        @Override
        public void run() {
            String resultStr = WebServiceData.GetSMSVerificationCode(phone, 1);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultStr);
            msg.setData(bundle);
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created while the Activity's fields are initialised, so it runs on the main thread's looper.
     * Every parser can therefore touch views. Returning false lets Handler.handleMessage run too,
     * which this instance does not override.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = null;
            switch (msg.what) {
                case WEIXIN_BACK:
                    result = msg.getData().getString("result");
                    getYiWenPrePayParseData(result);
                    // no break: the result is also handled as DETAIL_BACK

                case DETAIL_BACK:
                    result = msg.getData().getString("result");
                    orderParseData(result);
                    break;

                case PHONE_ORDER_BACK:
                    result = msg.getData().getString("result");
                    parsePhoneOrder(result);
                    break;
                case MAKE_PHONE_ORDER_BACK:
                    result = msg.getData().getString("result");
                    parseOrderData(result);
                    break;

                case COUPON_BACK:
                    result = msg.getData().getString("result");
                    CouponsParseData(result);
                    break;

                case MONTH_BACK:
                    timeType = 0;
                    result = msg.getData().getString("result");
                    parseTime(result);
                    break;
                case DAY_BACK:
                    timeType = 1;
                    result = msg.getData().getString("result");
                    parseTime(result);
                    break;
                case TIME_BACK:
                    timeType = 2;
                    result = msg.getData().getString("result");
                    parseTime(result);
                    break;
                case PAY_INQUIRE:
                    result = msg.getData().getString("result");
                    checkParseData(result);
                    break;

                // Code 10 comes from PayUtils.payIntegration, which receives this handler. It
                // carries the Alipay result string in msg.obj rather than in the bundle.
                case 10:
                    payParseData((String) msg.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * Shared by the month, day and time replies; timeType, set by the handler case, says which
     * cache to fill. Single quotes are removed before JSON parsing. A successful non-empty list is
     * cached and opened in the picker. A null reply, a non-"ok" status or an empty list shows the
     * matching "none available" toast.
     */
    private void parseTime(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            showTimeTips();
            return;
        }

        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            jsonStr = jsonStr.replace("'", "");
            JSONObject json = new JSONObject(jsonStr);

            String status = json.optString("Status");

            if ("ok".equals(status)) {
                String returnMsg = json.getString("ReturnMsg");
                JSONArray array = new JSONArray(returnMsg);
                if (array.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<YiwenTimeBean>>() {
                    }.getType();
                    List<YiwenTimeBean> list = gson.fromJson(array.toString(), type);

                    if (timeType == 0) {
                        monthList = list;
                    } else if (timeType == 1) {
                        dayList = list;
                    } else if (timeType == 2) {
                        timeList = list;
                    }

                    onSinglePicker(list);
                } else {
                    showTimeTips();
                }
            } else {
                showTimeTips();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the toast by timeType; for -1 nothing is shown.
     */
    private void showTimeTips() {
        switch (timeType) {
            case 0:
                ToastUtil.showShortToast("暂无可选月份");
                break;
            case 1:
                ToastUtil.showShortToast("暂无可选日子");
                break;
            case 2:
                ToastUtil.showShortToast("暂无可选时间段");
                break;
        }
    }

    /**
     * Runs after the order details are saved and chooses how to pay. When the market name is
     * "oppo_app", PayUtils.oppoPay runs with callbacks and isPayInquire is set. Otherwise payType
     * 0 sets Constants.PAY_TYPE to 3 and requests WeChat prepay data, and payType 1 starts Alipay
     * through payIntegration, which reports back to the handler under 10.
     */
    private void parsePhoneOrder(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(jsonStr);
            String status = json.optString("Status");
            if (!"ok".equals(status)) {
                ToastUtil.showShortToast("添加电话订单详情失败");
            } else {
                String marketName = DeviceUtils.getMarket(YiwenWanshanZiliaoActivity.this);
                if("oppo_app".equals(marketName)){
                    final PayUtils payUtils = new PayUtils(YiwenWanshanZiliaoActivity.this);
                    isPayInquire = true;
                    setProgressVisibility(View.VISIBLE);
                    payUtils.oppoPay(outTradeNo, price, "安卓易问订单", "安卓易问电话咨询订单", new PayUtils.MyDialogPayInterface() {
                        @Override
                        public void onSuccess(String resultInfo) {
                            isPayInquire = false;
                            oppoPayParseData(resultInfo);
                        }

                        @Override
                        public void onFailure(String msg, int statusCode) {
                            isPayInquire = false;
                            if (1004 != statusCode) {
                                Toast.makeText(YiwenWanshanZiliaoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(YiwenWanshanZiliaoActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCallCarrierPay(boolean isSm) {
                            isPayInquire = false;
                            Toast.makeText(YiwenWanshanZiliaoActivity.this, "运营商支付", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    if (payType == 0) {
                        Constants.PAY_TYPE = 3;
                        GetYiWenPrePay();
                    } else if (payType == 1) {
                        isAliPay = true;
                        setProgressVisibility(View.VISIBLE);
                        PayUtils payUtils = new PayUtils(YiwenWanshanZiliaoActivity.this);
                        payUtils.payIntegration(UserUtils.getMemberId(YiwenWanshanZiliaoActivity.this), handler, price, outTradeNo, "安卓易问订单", "安卓易问电话咨询订单");
                    }
                }
            }

        } catch (JSONException e) {
            ToastUtil.showShortToast("添加电话订单详情失败");
        }

        setProgressVisibility(View.GONE);
    }

    private AlertDialog.Builder builder = null;

    /**
     * A non-null builder means a dialog is already open, so repeat calls show nothing until it is
     * closed, which resets it.
     */
    private void showInquire(String msg) {
        if (builder == null) {
            builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage(msg).setTitle("提示").setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    builder = null;
                    // mProgressDialog is created on first use in this page and reused after that.
                    // checkParseData dismisses it whatever the result.
                    if (mProgressDialog == null) {
                        mProgressDialog = ProgressDialog.show(YiwenWanshanZiliaoActivity.this, "订单查询", "正在查询支付状态，请稍等...", true);
                    }
                    mProgressDialog.show();
                    isInquire = true;
                    CheckOrderStatusRun checkOrderRun = new CheckOrderStatusRun(outTradeNo);
                    new Thread(checkOrderRun).start();
                }
            }).setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    isPayInquire = false;
                    dialogInterface.dismiss();
                    builder = null;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    builder = null;
                }
            }).show();
        }
    }

    /**
     * Handles the CheckOrderStatus reply. Status 1 clears isPayInquire and goes to the success
     * page. Any other value, including a missing Status, which reads as 0, offers another query
     * through showInquire. The finally block dismisses the progress dialog whether or not the JSON
     * parses.
     */
    private void checkParseData(String result) {
        if (result == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status", 0);
            if (status == 1) {
                isPayInquire = false;
                oppoPayParseData("支付成功");
            } else {
                showInquire("未查询到支付订单，是否继续查询");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The message argument is not read: every caller reaches this only on success, so it toasts
     * and opens PaySuccess.
     */
    private void oppoPayParseData(String msg) {
        ToastUtil.showShortToast("支付成功");
        paySuccess();
    }

    /**
     * Maps the SMS service reply codes to toasts. Only "1" marks the code as sent and starts the
     * resend countdown; null or "" returns silently after hiding progress.
     */
    private void getSMSParseData(String result) {
        System.out.println("获取验证码: " + result);
        setProgressVisibility(View.GONE);
        if (result == null || "".equals(result)) {
            return;
        }
        try {
            if ("-1".equals(result)) {
                ToastUtil.showShortToast("发送失败");
            } else if ("-2".equals(result)) {
                ToastUtil.showShortToast("调用次数过多");
            } else if ("-3".equals(result)) {
                ToastUtil.showShortToast("失败次数过多");
            } else if ("1".equals(result)) {
                isGetCode = true;
                ToastUtil.showShortToast("验证码已发送，请注意查收");
                sendCodes();
            } else {
                ToastUtil.showShortToast("发送失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the code button and restyles it for COUNT milliseconds, relabelling it every
     * INTERVAL. The label counts down from about 60 seconds. isCountDownTimer keeps the phone
     * watcher from restyling the button while the timer runs.
     */
    private void sendCodes() {
        tvCode.setEnabled(false);
        isCountDownTimer = true;
        tvCode.setTextColor(getResources().getColor(R.color.Text11));
        tvCode.setBackgroundResource(R.drawable.background_selector18);
        new CountDownTimer(COUNT, INTERVAL) {
            public void onTick(long millisUntilFinished) {
                tvCode.setText("重新发送" + String.valueOf(millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setEnabled(true);
                isCountDownTimer = false;
                tvCode.setTextColor(getResources().getColor(R.color.white));
                tvCode.setBackgroundResource(R.drawable.background_selector18_host);
            }
        }.start();
    }

    /**
     * Dispatches every click. The time and day pickers insist on the earlier choices being made
     * first. Each picker reuses its cached list, or fetches it with the progress indicator shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time:
                if (month == null || "".equals(month)) {
                    ToastUtil.showShortToast("请先选择月份");
                    return;
                }
                if (day == null || "".equals(day)) {
                    ToastUtil.showShortToast("请先选择日期");
                    return;
                }

                if (timeList != null) {
                    timeType = 2;
                    onSinglePicker(timeList);
                } else {
                    if (CheckNet.isNetworkConnected(this)) {
                        setProgressVisibility(View.VISIBLE);
                        isTimeRun = true;
                        ThreadPoolManager.getsInstance().execute(timeRun);
                    } else {
                        ToastUtil.showShortToast("网络连接失败");
                    }
                }

                break;
            case R.id.tv_birth:
                // getUserBean returns null when no profile string is available, and the calendar
                // dialog is then opened with a null bean.
                UsingBean bean = getUserBean();
                caDialog.initView2(YiwenWanshanZiliaoActivity.this, tvBirth, bean,false);
                break;
            case R.id.tv_blank:
                tvBlank.setSelected(true);
                tvZhifubao.setSelected(false);
                tvWeixin.setSelected(false);
                payType = 2;
                break;
            case R.id.tv_buy:

                complete();
                break;
            case R.id.tv_coupon:
                if (!isCouponOpen) {
                    tvCoupon.setText("收起");
                    isCouponOpen = true;
                    if (couponList == null) {
                        getCouponList();
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvCoupon.setText("展开");
                    isCouponOpen = false;
                    recyclerView.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_day:
                if (month == null || "".equals(month)) {
                    ToastUtil.showShortToast("请先选中月份");
                    return;
                }

                if (dayList != null) {
                    timeType = 1;
                    onSinglePicker(dayList);
                } else {
                    if (CheckNet.isNetworkConnected(this)) {
                        setProgressVisibility(View.VISIBLE);
                        isDayRun = true;
                        ThreadPoolManager.getsInstance().execute(dayRun);
                    } else {
                        ToastUtil.showShortToast("网络连接失败");
                    }
                }
                break;
            case R.id.tv_month:
                if (monthList != null) {
                    timeType = 0;
                    onSinglePicker(monthList);
                } else {
                    if (CheckNet.isNetworkConnected(this)) {
                        setProgressVisibility(View.VISIBLE);
                        isMonthRun = true;
                        ThreadPoolManager.getsInstance().execute(monthRun);
                    } else {
                        ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
                    }
                }
                break;
            // The picker shows dizhis, but the chosen index is written as shichen[index]; both
            // arrays must line up position by position.
            case R.id.tv_time:// 选择出生时辰
                List<String> list = new ArrayList<>();

                for (String dizhi : dizhis) {
                    list.add(dizhi);
                }

                SinglePicker<String> picker = new SinglePicker<>(this, list);

                picker.setSelectedIndex(0);
                picker.setCycleDisable(false);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        tvTime.setText(shichen[index]);
                    }
                });
                picker.show();
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_weixin:
                tvWeixin.setSelected(true);
                tvZhifubao.setSelected(false);
                tvBlank.setSelected(false);
                payType = 0;

                break;
            case R.id.tv_zhifubao:
                tvZhifubao.setSelected(true);
                tvWeixin.setSelected(false);
                tvBlank.setSelected(false);
                payType = 1;
                break;
            case R.id.tv_unkonw_time:
                startActivity(new Intent(this, FindBirthTimeActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                break;
            default:
                break;
        }
    }

    /**
     * Shows progress and queues couponRun; CouponsParseData hides the progress when the reply
     * arrives.
     */
    private void getCouponList()
    {
        if (CheckNet.isNetworkConnected(this)) {
            isCoupon = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(couponRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap with a toast. The month, day
     * and time checks detect the default "请选择" text, and they are skipped for the written case and
     * for type 1. Type 0 must confirm in showTipsDialog before ordering. Type 1 with an existing
     * order only re-uploads the details.
     */
    private void complete() {
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入您的姓名");
        } else if (consultationType == 0 &&( serviceId == 43 || serviceId ==46) && "".equals(marriageType)) {
            ToastUtil.showShortToast("请选择婚姻状态");
        } else if ("".equals(tvBirth.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时间");
        } else if ("".equals(tvTime.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时辰");
        } else if ("".equals(edPlace.getText().toString())) {
            ToastUtil.showShortToast("请输入您的出生地");
        } else if (consultationType == 0 && "".equals(edInput.getText().toString())) {
            ToastUtil.showShortToast("请输入问题");
        } else if (!isWenziCase && consultationType == 0 && "请选择".equals(tvMonth.getText().toString())) {
            ToastUtil.showShortToast("请选择月份");
        } else if (!isWenziCase && consultationType == 0 && "请选择".equals(tvDay.getText().toString())) {
            ToastUtil.showShortToast("请选择日期");
        } else if (!isWenziCase && consultationType == 0 && "请选择".equals(time.getText().toString())) {
            ToastUtil.showShortToast("请输入时间段");
        } else {
            if (consultationType == 0) {
                showTipsDialog();
            } else {
                if (outTradeNo != null && !"".equals(outTradeNo)) {
                    sendPhoneOrder();
                } else {
                    getOrder();
                }
            }
        }
    }

    /**
     * Copies the name on the main thread before the worker reads memberName. The reply comes back
     * under MAKE_PHONE_ORDER_BACK.
     */
    private void getOrder() {
        if (CheckNet.isNetworkConnected(this)) {
            memberName = edName.getText().toString();
            isOrderRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(orderRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    /**
     * Runs on a plain Thread, not on the pool, so onDestroy has nothing to cancel for it.
     */
    private void SMSVerificationCode() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            SMSVerificationCodeRun SMScodeRun = new SMSVerificationCodeRun(phone);
            new Thread(SMScodeRun).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Fetches the selectable months once and posts them under MONTH_BACK; the handler sets
     * timeType to 0 before parsing.
     */
    private Runnable monthRun = new Runnable() {
        @Override
        public void run() {
            while (isMonthRun) {
                String resultStr = SharedWebServerData.getSettingMonths();

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = MONTH_BACK;
                handler.sendMessage(msg);
                isMonthRun = false;
            }
        }
    };
    /**
     * Needs expert to be non-null and month to be set, which the tv_day click guarantees. The
     * reply is posted under DAY_BACK.
     */
    private Runnable dayRun = new Runnable() {
        @Override
        public void run() {
            while (isDayRun) {
                String resultStr = SharedWebServerData.getSettingDayByMonth(expert.getExpertId() + "", month);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = DAY_BACK;
                handler.sendMessage(msg);
                isDayRun = false;
            }
        }
    };

    /**
     * Uses the expert id with the chosen month and day to fetch time slots, and posts the reply
     * under TIME_BACK.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            while (isTimeRun) {
                String resultStr = SharedWebServerData.getSettingTimeByDay(expert.getExpertId() + "", month, day);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = TIME_BACK;
                handler.sendMessage(msg);
                isTimeRun = false;
            }
        }
    };

    /**
     * Derives the order source from the UMENG_CHANNEL meta-data: "qqapp" gives
     * "AndroidApp_YingYong", "baidu_91_android" gives "AndroidApp_Baidu", and anything else,
     * including null, gives "AndroidApp". It then creates the order with the current price, before
     * any coupon.
     */
    private Runnable orderRun = new Runnable() {
        @Override
        public void run() {
            String marketName = DeviceUtils.getAppMetaData(YiwenWanshanZiliaoActivity.this, "UMENG_CHANNEL");
            String deviceSource = "AndroidApp";
            if ("qqapp".equals(marketName)) {
                deviceSource = "AndroidApp_YingYong";
            } else if ("baidu_91_android".equals(marketName)) {
                deviceSource = "AndroidApp_Baidu";
            }

            while (isOrderRun) {
                String resultStr = SharedWebServerData.MakePhoneOrderRun(MemberId, memberName, expert.getExpertId(), expert.getExpertName(), phone, serviceId, serviceName, price, expert.getConsultHour(), deviceSource);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = MAKE_PHONE_ORDER_BACK;
                handler.sendMessage(msg);
                isOrderRun = false;
            }
        }
    };

    /**
     * Requests the member's coupons for the "Phone" category and posts the reply under
     * COUPON_BACK.
     */
    private Runnable couponRun = new Runnable() {
        @Override
        public void run() {
            while (isCoupon) {
                String resultStr = SharedWebServerData.GetUserCouponsListNew(MemberId,phone,"Phone");

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = COUPON_BACK;
                handler.sendMessage(msg);
                isCoupon = false;
            }
        }
    };

    /**
     * Restyles the code button from the phone field's length. At 11 or more characters it turns
     * brown and sets iscode, but only the colour change waits for a running countdown. Below 11 it
     * turns grey even during a countdown.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 11) {
                iscode = true;
                if (!isCountDownTimer) {
                    tvCode.setTextColor(getResources().getColor(R.color.white));
                    tvCode.setBackgroundResource(R.drawable.shape_brown_round_oval_rectangle);
                }

            } else {
                iscode = false;
                tvCode.setTextColor(getResources().getColor(R.color.Text11));
                tvCode.setBackgroundResource(R.drawable.shape_gray_round_oval_rectangle);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds the birth data for the calendar dialog from the profile string: field 1 is the sex,
     * and fields 2 to 6 are the calendar code, year, month, day and hour. Fields 3 to 6 must parse
     * as integers. Returns null when the string is null or empty.
     */
    private UsingBean getUserBean() {
        if (userInfo != null && !"".equals(userInfo)) {
            String[] str = userInfo.split("\\|");
            if (str.length > 1) {
                String sex = str[1].toString();
                UsingBean bean = new UsingBean();
                bean.setCal(str[2].toString()); // 公历农历
                bean.setSex(sex); // 性别
                bean.setYear(Integer.parseInt(str[3].toString())); // 年
                bean.setMonth(Integer.parseInt(str[4].toString())); // 月
                bean.setDay(Integer.parseInt(str[5].toString())); // 日
                bean.setHour(Integer.parseInt(str[6].toString())); // 时
                return bean;
            }
        }
        return null;
    }

    /**
     * Both radio groups share this listener and are told apart by id. Sex falls back to "女" for
     * any button other than "男". An unknown marriage label leaves marriageType unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.radioGroup) {
            RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
            if ("男".equals(rb.getText())) {
                sex = "男";
            } else {
                sex = "女";
            }
        } else if (group.getId() == R.id.radioGroup2) {
            RadioButton rb2 = (RadioButton) radioGroup2.findViewById(checkedId);
            if("未婚".equals(rb2.getText())){
                marriageType = "未婚";
            }else if("已婚".equals(rb2.getText())){
                marriageType = "已婚";
            }else if("离异".equals(rb2.getText())){
                marriageType = "离异";
            }
        }

    }

    /**
     * Waits two seconds before a single status check, then posts the reply under PAY_INQUIRE and
     * clears isInquire. Each press of "查询订单" starts a new instance.
     */
    class CheckOrderStatusRun implements Runnable {
        private String out_trade_no;

        CheckOrderStatusRun(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        @Override
        public void run() {
            while (isInquire) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String status = WebServiceData.CheckOrderStatus(YiwenWanshanZiliaoActivity.this, out_trade_no);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", status);
                msg.what = PAY_INQUIRE;
                msg.setData(bundle);
                handler.sendMessage(msg);
                isInquire = false;
            }
        }
    }


    /**
     * Clearing the flags makes queued tasks skip their loops. Removing the handler's messages
     * stops results that are already posted from touching the destroyed views. Each pooled
     * Runnable is then cancelled through ThreadPoolManager.
     */
    @Override
    protected void onDestroy() {
        isPhoneRun = false;
        isMonthRun = false;
        isDayRun = false;
        isTimeRun = false;
        isOrderRun = false;
        isCoupon = false;
        isGYWPPRun = false;
        isDetailRun = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ThreadPoolManager.getsInstance().cancel(monthRun);
        ThreadPoolManager.getsInstance().cancel(dayRun);
        ThreadPoolManager.getsInstance().cancel(timeRun);
        ThreadPoolManager.getsInstance().cancel(orderRun);
        ThreadPoolManager.getsInstance().cancel(couponRun);
        ThreadPoolManager.getsInstance().cancel(phoneRun);
        ThreadPoolManager.getsInstance().cancel(detailRun);
        ThreadPoolManager.getsInstance().cancel(getYiWenPrePayRun);
        super.onDestroy();
    }

    /**
     * 获取微信支付信息
     */
    private void GetYiWenPrePay() {
        if (CheckNet.isNetworkConnected(this)) {
            isGYWPPRun = true;
            ThreadPoolManager.getsInstance().execute(getYiWenPrePayRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    /**
     * getYiwenPrePay only hands the call to the UI thread, so isGYWPPRun is cleared at once, and
     * the reply arrives through the Rx observer, not through the handler.
     */
    private Runnable getYiWenPrePayRun = new Runnable() {
        @Override
        public void run() {
            getYiwenPrePay(outTradeNo);

            isGYWPPRun = false;
        }
    };

    /**
     * Only Status 1 carries the signing fields: NonceStr, TimeStamp, Sign and PrepayId are passed
     * with the amount to PayUtils.WXPay. Any other status or a parse error only hides the
     * progress.
     */
    protected void getYiWenPrePayParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            System.out.println("微信支付信息：" + result);
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {
                String NonceStr = jsonObject.optString("NonceStr");// 随机字符串
                String TimeStamp = jsonObject.optString("TimeStamp");// 时间戳
                String Sign = jsonObject.optString("Sign");// 签名
                String PrepayId = jsonObject.optString("PrepayId");// 预支付交易会话标识

                PayUtils payUtils = new PayUtils(YiwenWanshanZiliaoActivity.this);
                // The amount passed to WXPay is price × 100, rounded to the nearest cent. For
                // example, 88.0 becomes 8800.
                int cost = (int) Math.round(price * 100);
                payUtils.WXPay(cost, Sign, PrepayId, NonceStr, TimeStamp, outTradeNo);

                setProgressVisibility(View.GONE);
            } else {
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the Alipay result delivered under code 10. A null result shows an error dialog.
     * Every non-success result toasts and leaves the page, including "still confirming".
     */
    private void payParseData(String result) {
        if (result == null) {
            BaseHelper.showDialog(YiwenWanshanZiliaoActivity.this, "提示", "支付出错", R.mipmap.bt_unselected);
        } else {
            PayResult payResult = new PayResult(result);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showShortToast("支付成功");

                paySuccess();

            } else {
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.showShortToast("支付结果确认中");

                } else {
                    // 其他值就判断为支付失败
                    ToastUtil.showShortToast("支付失败");
                }
                onBackPressed();
            }
        }
    }

    /**
     * Passes the order number to PaySuccess and finishes this page, so that going back from the
     * success page does not return to the form.
     */
    private void paySuccess() {
        Intent intent = new Intent(YiwenWanshanZiliaoActivity.this, PaySuccess.class);
        intent.putExtra("orderNo", outTradeNo);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        finish();
    }

    /**
     * A true Constants.isPay is reset and treated as a completed payment. Otherwise, once an order
     * exists, a resume outside the Alipay flow reports failure and leaves the page. With Alipay,
     * the first resume only clears isAliPay, so a later resume with no success reports failure.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("PhoneOrder_Open");
        MobclickAgent.onResume(this);
        if (Constants.isPay) {
            Constants.isPay = false;
            paySuccess();
        } else {

            if (isPay && !isAliPay) {
                ToastUtil.showShortToast("支付失败，可在订单中心查看并重新支付");
                onBackPressed();
            } else if (isAliPay && isPay) {
                isAliPay = false;
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhoneOrder_Open");
        MobclickAgent.onPause(this);
    }

    /**
     * Shows the entered details for confirmation. The marriage line appears only once a status is
     * chosen. Outside the written case, the call time is built from the year and the three picker
     * texts, and zixunDate is stored for the order. "Continue" makes tvBuy unclickable, and only
     * parseOrderData's failure branches make it clickable again.
     */
    private void showTipsDialog() {
        View shareView = View.inflate(YiwenWanshanZiliaoActivity.this, R.layout.dialog_yiwen_ziliao, null);
        TextView tv_name = (TextView) ViewUtls.find(shareView, R.id.tv_name);
        TextView tv_sex = (TextView) ViewUtls.find(shareView, R.id.tv_sex);
        TextView tv_birth = (TextView) ViewUtls.find(shareView, R.id.tv_birth);
        TextView tv_shichen = (TextView) ViewUtls.find(shareView, R.id.tv_shichen);
        TextView tv_place = (TextView) ViewUtls.find(shareView, R.id.tv_place);
        TextView tv_phone_time = (TextView) ViewUtls.find(shareView, R.id.tv_phone_time);
        TextView tv_marry = (TextView) ViewUtls.find(shareView, R.id.tv_marry);


        memberName = edName.getText().toString();
        tv_name.setText("姓       名：" + memberName);
        tv_sex.setText("性       别：" + sex);
        tv_birth.setText("出生时间：" + tvBirth.getText().toString());
        tv_shichen.setText("出生时辰：" + tvTime.getText().toString());
        tv_place.setText("出生地点：" + edPlace.getText().toString());

        if(!"".equals(marriageType)) {
            tv_marry.setVisibility(View.VISIBLE);
            tv_marry.setText("婚姻状态：" + marriageType);
        }else{
            tv_marry.setVisibility(View.GONE);
        }


        if (isWenziCase) {
            tv_phone_time.setVisibility(View.GONE);
        } else {
            StringBuffer duihua = new StringBuffer();
            duihua.append("通话时间：公历").append(year).append("年").append(tvMonth.getText().toString()).append(tvDay.getText().toString()).append(time.getText().toString());
            zixunDate = "" + tvMonth.getText().toString()+tvDay.getText().toString()+time.getText().toString();
            tv_phone_time.setText(duihua.toString());
        }

        ViewUtls.find(shareView, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        ViewUtls.find(shareView, R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                tvBuy.setClickable(false);
                getOrder();
            }
        });

        // 创建自定义样式的Dialog
        dialog = DialogUtils.showDialog(YiwenWanshanZiliaoActivity.this, shareView, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * 发送通话订单
     */
    class PhoneRun implements Runnable {
        private YiwenPhoneOrder order;

        public PhoneRun(YiwenPhoneOrder order) {
            this.order = order;
        }

        @Override
        public void run() {
            while (isPhoneRun) {
                String resultStr = SharedWebServerData.savePhoneOrderDetailsExtend(order);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                msg.what = PHONE_ORDER_BACK;
                msg.obj = resultStr;
                handler.sendMessage(msg);
                isPhoneRun = false;
            }
        }
    }

    /**
     * The uploaded fields come from the view tags as well as the texts: the seven-field birth tag
     * becomes birthDay and the time-slot setting value becomes expertSetting. expert must be
     * non-null and outTradeNo set, which parseOrderData or the order-number entry provides.
     */
    private void sendPhoneOrder() {
        if (CheckNet.isNetworkConnected(this)) {

            YiwenPhoneOrder order = new YiwenPhoneOrder();
            order.birthDay = (String) tvBirth.getTag();
            order.uname = edName.getText().toString();
            order.mobile = phone;
            order.birthWhere = edPlace.getText().toString();
            order.zixunDate = zixunDate;
            order.couRecordId = RecordId;
            order.desc = edInput.getText().toString();

            order.hour = expert.getConsultHour();
            order.orderNo = outTradeNo;
            order.expertSetting = (String) time.getTag();
            order.sex = sex;
            order.marryType = marriageType;

            isPhoneRun = true;
            phoneRun = new PhoneRun(order);
            ThreadPoolManager.getsInstance().execute(phoneRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    /**
     * Lists the setting names of the given beans. On a pick, timeType chooses which selector gets
     * the name and the setting value; the value goes both into its tag and into month or day.
     * Picking a month reveals the day selector, and picking a day reveals the time selector.
     */
    public void onSinglePicker(final List<YiwenTimeBean> data) {
        List<String> list = new ArrayList<>();

        for (YiwenTimeBean timeBean : data) {
            list.add(timeBean.getSettingName());
        }

        SinglePicker<String> picker = new SinglePicker<>(YiwenWanshanZiliaoActivity.this, list);

        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                switch (timeType) {
                    case 0:
                        tvMonth.setText(item);
                        tvMonth.setTag(data.get(index).getSettingValue());
                        month = data.get(index).getSettingValue();
                        tvDay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvDay.setText(data.get(index).getSettingName());
                        tvDay.setTag(data.get(index).getSettingValue());
                        day = data.get(index).getSettingValue();
                        time.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        time.setText(data.get(index).getSettingName());
                        time.setTag(data.get(index).getSettingValue());
                        break;
                }

            }
        });
        picker.show();
    }

    /**
     * Builds the request on the UI thread with the app's common parameters plus the order number
     * and key. It runs the call on the io scheduler and delivers the result on the main thread,
     * where success hides progress and hands the body to getYiWenPrePayParseData.
     */
    public void getYiwenPrePay(final String orderNo) {


        YiwenWanshanZiliaoActivity.this.runOnUiThread(new
                                                              Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      Map<String, String> map = ApiHelper.getSoftParams(YiwenWanshanZiliaoActivity.this);

                                                                      map.put("orderNo", orderNo);
                                                                      map.put("key", "YOUR_API_KEY");
                                                                      Log.e("getYiWenPrePay2022","6");
                                                                      ApiHelper.getSoftApi().getYiWenPrePay2022(map)
                                                                              .subscribeOn(Schedulers.io())
                                                                              .observeOn(AndroidSchedulers.mainThread())
                                                                              .subscribe(new DataObserver<String>() {

                                                                                  @Override
                                                                                  protected void onError(String errorMsg) {
                                                                                      Log.e("getYiWenPrePay2022", errorMsg+"");
                                                                                      setProgressVisibility(View.GONE);
                                                                                  }

                                                                                  @Override
                                                                                  protected void onSuccess(String modleBean) {


                                                                                      setProgressVisibility(View.GONE);
                                                                                      getYiWenPrePayParseData(modleBean);
                                                                                  }
                                                                              });
                                                                  }

                                                              }

        );


    }

    /**
     * While a payment on the "oppo_app" path is unresolved, back either warns that a query is
     * running or offers to start one. Otherwise it closes the confirmation dialog if it is
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (isPayInquire) {
            if (isInquire) {
                Toast.makeText(YiwenWanshanZiliaoActivity.this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
            } else {
                showInquire("有订单未查询，是否查询");
            }
        } else {
            super.onBackPressed();

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                return;
            }

            super.onBackPressed();
        }
    }
}
