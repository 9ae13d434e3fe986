/*
 * Checkout screen for nine product kinds (payType 0–8, indexing payTypeNaem and bodyNaem) that
 * lets the user pay with credits, WeChat, Alipay or the OPPO game-center SDK. queryPrice asks the
 * server for the original and discounted amounts, taking the chosen coupon and the bean deduction
 * into account, and setPaymentUi renders them for the selected channel. Credit purchases run on
 * worker threads or Rx streams and post results back through the shared handler by message code.
 * Money purchases first create a server prepay order and then hand it to the channel SDK. Each
 * success path stores a local order, posts an EventBus string that also closes this activity, and
 * then opens the result screen or goes back.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.Rsa;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.MonthPrice;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.CarPayItemVo;
import me.goldze.mvvmhabit.pojo.PrePayRechargeVo;
import me.goldze.mvvmhabit.pojo.PrePayResultVo;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.ben.WealthOrder;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.GsonUtil;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.AutoPollAdapter;
import yiqi.bazi.widgets.AutoPollRecyclerView;
import yiqi.bazi.widgets.dialog.UseBeanDialog;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Everything runs on the main thread except the Runnable inner classes and the Alipay PayTask
 * threads. Those report only by posting Messages to handler, so UI fields are touched on the main
 * looper. Fields such as payType, couponType, paymentType, kaBao and the Discount amounts are
 * shared by all paths, and later steps read whatever earlier steps left in them.
 */
public class Payment extends BaseActivity implements  View.OnClickListener {

    /**
     * Handler message code carrying the coupon list fetched by GetMemberCardBuyDetailRun;
     * handleMessage routes it to parseData.
     */
    static final int kao_bao = 0x100;

    /**
     * Message codes for results coming back to handler. SDK_PAY_FLAG carries the raw Alipay result
     * string in msg.obj. The other three carry a "result" string in the message Bundle, and
     * SUBSCRIPTION_PAY_ORDER also carries the channel type in arg1.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CREATE_PAY_ORDER = 2;
    private static final int SUBSCRIPTION_PAY_ORDER = 3;
    private static final int WEIXIN_SUBSCRIBE = 4;

    /**
     * Intent extra keys read by getIntentInfo. CLICK_SOURCE may arrive as a String or an int,
     * which is why it is read through getExtras().get rather than getStringExtra.
     */
    public static final String CLICK_SOURCE = "clickSource";
    public static final String PAY_TYPE = "payType";
    public static final String PAY_NAME = "payName";
    public static final String PAY_CREDIT = "payCredit";
    public static final String PAY_PRICE = "payPrice";
    public static final String THING_ID = "thingId";
    public static final String GUA_ARRAY = "guaArray";
    public static final String CAR_CLICK_SOURCE = "carClickSource";

    public static final String BRAND_ID = "brandId";
    public static final String BRAND_BUYTYPE = "brandBuyType";
    public static final String BRAND_PAYNO = "brandPayno";
    public static final String IS_SECOND = "isSecond";
    public static final String USER_STRING = "userString";
    public static final String CAR_YEAR = "carYear";
    public static final String MAN_STRING = "manString";
    public static final String WOMAN_STRING = "womanString";

    private static final String PRICE_LIST = "PriceList";

    /**
     * WeChat API handle created in setUpViewAndData without an app id. registerApp is called just
     * before every sendReq in this class.
     */
    private IWXAPI api;
    private String body;
    private String clickSource;
    /**
     * 积分
     */
    private int payCredit;
    /**
     * Original money price from the price query. setPaymentUi compares it with DiscountPrice to
     * decide whether the struck-through original amount is shown.
     */
    private double price;
    private int incenseId;
    private String dreamMonth;
    private String dreamProcess;
    private String dreamTime;
    private String womanString;
    private String manString;
    private int thingId;
    String array;
    private String situatios;
    private int rid;
    private String userString;
    private String carYear;
    private String Payno;
    private String rechargeType;

    /**
     * Per-channel recharge codes indexed by payType: payCode01 for Alipay (message 12), payCode02
     * for WeChat (message 11), payCode03 for OPPO (message 13). Each table needs one entry per
     * payType 0–8. For example, payType 2 paid by WeChat uses payCode02[2].
     */
    private String[] payCode01 = {"141", "142", "113", "114", "115", "117", "143", "144", "145"};
    private String[] payCode02 = {"241", "242", "213", "214", "215", "217", "243", "244", "245"};
    private String[] payCode03 = {"841", "842", "813", "814", "815", "817", "843", "845", "846"};

    /**
     * 支付类型
     */
    private String[] payTypeNaem = {"十年运程车信息", "八十年运程车信息", "合婚书", "周公解梦", "祈褔台香枝", "解卦", "许愿包", "一生财运", "易奇好运月卡"};
    /**
     * Default order description per payType, copied into body by getIntentInfo. Cases 6 and 8
     * replace it with "安卓" plus the PAY_NAME extra.
     */
    private String[] bodyNaem = {"安卓十年运程车", "安卓八十年运程车", "安卓合婚书", "安卓解梦化解",
            "安卓祈福台香枝", "安卓解卦", "安卓福袋", "安卓一生财运","安卓易奇好运月卡"};
    // 产品类型，对应 payTypeNaem / bodyNaem 的下标
    private int payType = 0;

    //订单号
    private String outTradeNo;
    /**
     * Member id read once at setup. getOutTradeNo calls length() on it, so it must be non-null
     * before any money payment starts.
     */
    private String MemberId;
    /**
     * 折扣积分
     */
    private int DiscountCredit;
    /**
     * Money actually charged, in yuan, from the price response. oppoPay converts it to fen, and
     * the result screens show it.
     */
    private double DiscountPrice;

    private ProgressDialog mProgressDialog;
    /**
     * True from the moment the OPPO payment is launched until one of its callbacks runs or a
     * status check succeeds. While true, onResume and onBackPressed offer the order-status dialog
     * instead of leaving quietly.
     */
    private boolean isPayInquire;
    /**
     * Set once the WeChat contract web view has been opened for a subscription card. onResume
     * clears it and starts one subscription-status query.
     */
    private boolean isSubscription;
    /**
     * Non-null while the inquiry dialog is showing; showInquire does nothing while it is set, so
     * repeated resumes do not stack dialogs.
     */
    private AlertDialog.Builder builder = null;
    /**
     * True while CheckOrderStatusRun is polling. onBackPressed uses it to refuse exit with a toast
     * instead of offering another query.
     */
    private boolean isInquire;
    private Button pay_but;
    private RelativeLayout credit_layout;
    private TextView my_credit;

    private LinearLayout Original_price_layout;
    private TextView Original_price;
    private LinearLayout Original_credit_layout;
    private TextView Original_credit;
    private TextView coupon_text;

    private RelativeLayout coupon_layout;
    private int brandId;
    private int brandBuyType;
    private String brandPayno;
    private LinearLayout ll_month_luck;
    private LinearLayout ll_year_luck;


    private LinearLayout pay_layout1;
    private LinearLayout pay_layout2;

    private LinearLayout price_list_layout;
    private TextView prompt_text;

    private AutoPollRecyclerView rv;
    private LinearLayout ll_left_time;
    private TextView tv_left_time;

    private TextView pay_type;
    private TextView pay_Explanation;
    private TextView pay_price;
    private TextView tvWeChat;

    private TextView pay_credit;
    //支付方式 1积分 2微信 3支付宝 4oppo
    int paymentType = 1;
    private TextView payment_layout03;

    private TextView payment_layout01;
    private TextView payment_layout02;
    private TextView pay_text;
    TextView tv_log;
    private TextView pay_text1;

    /**
     * Coupons returned by GetMemberCoupons. setCouponText only summarises them; the coupon
     * actually applied is kaBao.
     */
    List<KaBao> list;
    /**
     * Coupon picked on CouponActivity and delivered through onEvent. It is null when none is
     * picked or after the cancel event.
     */
    private KaBao kaBao;
    private int buyType;
    /**
     * Index of the selected card in mLsit for payType 8. Positions 0 and 1 are the auto-renew
     * subscriptions and 2 and 3 the one-off purchases, which decides the branch taken in initPay.
     */
    private int wxPosition;
    /**
     * Product key used for the coupon query, the CouponActivity filter and the price query's
     * productType. getIntentInfo sets it for every payType from 0 to 8, and setMembershipContent
     * switches it between the month and year card keys.
     */
    private String couponType;
    private ImageView payment_return;
    private LinearLayout pay_text_layout;
    private RelativeLayout rl_bean;
    private TextView tv_bean;

    private CheckBox cb_integral;//积分
    private CheckBox cb_weChat;//微信
    private CheckBox cb_ali;//支付宝
    private CheckBox cb_oppo;//oppo
    private CheckBox cb_coupon;//优惠券


    private LinearLayout ll_integral;
    private LinearLayout ll_weChat;
    private LinearLayout ll_ali;
    private LinearLayout ll_oppo;
    private ImageView payment_image01;
    private ImageView payment_image02;

    /**
     * Last price response. It is null until queryPrice succeeds, and setPaymentUi and the bean
     * dialog return early while it is null.
     */
    PriceBean bean;
    String AgreementLink, PrivacyLink;
    private GetMemberCardBuyDetailRun run;

    /**
     * User's choice to spend beans. Every request sends "true" only when this is set and rl_bean
     * is visible, and rl_bean is visible only when the price response allows beans; otherwise it
     * sends "".
     */
    boolean useBean = true;
    /**
     * Coupon code sent to the price query and to the prepay and car-credit requests; "" means no
     * coupon.
     */
    String couponCode = "";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.payment_new);
        // 友盟统计 ---支付
        MobclickAgent.onEvent(this, "openPayment");
        setTitleContent("支付方式", View.GONE, View.GONE, ContextCompat.getColor(Payment.this, R.color.white));
        setTitleVisibility(View.GONE);
        MemberId = UserUtils.getMemberId(this);
        init();
        getIntentInfo();
        // Registration lets onEvent receive the KaBao chosen on CouponActivity and the
        // payment-success strings that close this screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, null);
        sb = new StringBuffer();
        // Starts payType 8 on the month description. setPriceContent, which runs earlier inside
        // getIntentInfo, may already have switched it through setMembershipContent, so this call
        // can reset a year selection's description to month.
        showDesc(0);
        // Checking the box applies kaBao's code and refreshes the coupon summary. Unchecking
        // clears the code. Both cases re-query the price so the shown amounts match what will be
        // charged.
        cb_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && null!=kaBao){
                    couponCode = kaBao.getCouponCode();
                    setCouponText();
                }else {
                    couponCode = "";
                }
                queryPrice();
            }
        });
        // Starts the coupon list, the initial price, the recent-buyers scroller and the ten-minute
        // countdown. All of these finish asynchronously and in no fixed order.
        getKaobaoData();
        setStatusBarMode(true);
        queryPrice();
        getRecentCarPayInfo();
        countDown();
    }

    /**
     * Only the membership card (payType 8) shows a description block: month for position 0 and
     * year for any other position. Every other product hides both blocks.
     */
    private void showDesc(int position) {
        if(payType==8){
            if(position==0){
                ll_month_luck.setVisibility(View.VISIBLE);
                ll_year_luck.setVisibility(View.GONE);
            }else {
                ll_month_luck.setVisibility(View.GONE);
                ll_year_luck.setVisibility(View.VISIBLE);
            }
        }else {
            ll_month_luck.setVisibility(View.GONE);
            ll_year_luck.setVisibility(View.GONE);
        }
    }

    String isSecond = "";
    String carClickSource = "";
    /**
     * Reads the launch extras and sets up the per-product state: body, couponType, the shared
     * Constants values and, for payType 8, the card list and the WeChat-only channel set. It must
     * run after init because it writes to views.
     */
    private void getIntentInfo() {
        if(getIntent().hasExtra(IS_SECOND)){
            isSecond = getIntent().getStringExtra(IS_SECOND);
        }
        if(getIntent().hasExtra(CAR_CLICK_SOURCE)){
            carClickSource = getIntent().getStringExtra(CAR_CLICK_SOURCE);
        }

        // A second purchase ("true" in IS_SECOND) hides the coupon entry; any other value,
        // including absence, shows it.
        if("true".equals(isSecond)){
            coupon_layout.setVisibility(View.GONE);
        }else {
            coupon_layout.setVisibility(View.VISIBLE);
        }
        payType = getIntent().getIntExtra(PAY_TYPE, 0);
        // Only the two car packages (payType 0 and 1) show the recent-buyers list and the
        // countdown row; countDown still runs for other products, behind the hidden row.
        if(payType==0 || payType==1){
            rv.setVisibility(View.VISIBLE);
            ll_left_time.setVisibility(View.VISIBLE);
        }else {
            rv.setVisibility(View.GONE);
            ll_left_time.setVisibility(View.GONE);
        }
        // Callers put the source as a String ("daily", "paipan") or as an int (1 from the home screen).
        Object source = getIntent().getExtras() == null ? null : getIntent().getExtras().get(CLICK_SOURCE);
        // Falls back to "0" when no source extra was given. toString turns an int 1 into "1",
        // which buyCarbyCredit sends as clickSource.
        clickSource = source == null ? "0" : source.toString();
        // payCredit is still 0 here because only the price response sets it, so this hides
        // credit_layout and pay_credit shows 0.
        if (payCredit == 0) {
            credit_layout.setVisibility(View.GONE);
        }
        pay_credit.setText(payCredit+"");
        // payType indexes the name and body arrays directly, so a value outside 0–8 throws
        // ArrayIndexOutOfBoundsException before the switch.
        pay_type.setText(payTypeNaem[payType]);
        pay_price.setText(price + "元");
        body = bodyNaem[payType];
        
        // Each case reads only the extras its product needs and sets couponType. The Constants
        // assignments are static and shared: queryPrice reads Constants.packages and
        // Constants.userString for the car query, and the purchase result code reads
        // Constants.array and Constants.thingId.
        switch (payType) {
            case 0:
                userString = getIntent().getStringExtra(USER_STRING);
                carYear = getIntent().getStringExtra(CAR_YEAR);
                Constants.packages = "ten";
                Constants.userString = userString;
                couponType = "Car";
                break;
            case 1:
                userString = getIntent().getStringExtra(USER_STRING);
                Constants.packages = "all";
                Constants.userString = userString;
                couponType = "Car";
                break;
            case 2:
                manString = getIntent().getStringExtra(MAN_STRING);
                womanString = getIntent().getStringExtra(WOMAN_STRING);
                couponType = "Hehun";
                break;
            case 3:
                rid = getIntent().getIntExtra("rid", 0);
                dreamTime = getIntent().getStringExtra("time");
                dreamMonth = getIntent().getStringExtra("month");
                dreamProcess = getIntent().getStringExtra("process");
                situatios = getIntent().getStringExtra("situatios");
                couponType="dream";
                break;
            case 4:
                incenseId = getIntent().getIntExtra("incenseId", 0);
                couponType="Trigram";
                break;
            case 5:
                thingId = getIntent().getIntExtra(THING_ID, 0);
                array = getIntent().getStringExtra(GUA_ARRAY);
                Constants.array = array;
                Constants.thingId = thingId;
                couponType="Trigram";
                break;
            case 6:
                // Lucky-bag names come from the caller, so body becomes "安卓" plus PAY_NAME and the
                // title adds "福袋".
                body = "安卓"+getIntent().getStringExtra(PAY_NAME);
                brandId = getIntent().getIntExtra(BRAND_ID, 0);
                brandBuyType = getIntent().getIntExtra(BRAND_BUYTYPE, 0);
                brandPayno = getIntent().getStringExtra(BRAND_PAYNO);
                pay_type.setText(body+"福袋");
                couponType="WealthTree";
                break;
            case 7:
                userString = getIntent().getStringExtra(USER_STRING);
                Constants.userString = userString;
                couponType = "LifeCaiYun";
                break;
            // Membership cards are sold only through WeChat at first. Other channel rows are
            // hidden and paymentType is forced to 2. CardType (0 = month, else year) becomes the
            // initially selected card index, and the card list comes from the "PriceList" extra,
            // which must be present because setPriceContent calls toString on it.
            case 8:
                String payName = getIntent().getStringExtra(PAY_NAME);
                body = "安卓"+payName;
                pay_type.setText(payName);
                buyType = getIntent().getIntExtra("CardType", 0);
                wxPosition = buyType;
                if(buyType==0){
                    couponType = "MemberCard_Month";
                }else {
                    couponType = "MemberCard_Year";
                }
                DeviceUtils.getMarket(this);
                ll_ali.setVisibility(View.GONE);
                ll_integral.setVisibility(View.GONE);
                ll_oppo.setVisibility(View.GONE);
                pay_layout1.setVisibility(View.VISIBLE);
                pay_layout2.setVisibility(View.GONE);
                paymentType = 2;
                setPaymentUi();
                setPriceContent(getIntent().getStringExtra("PriceList"));
                break;
        }
    }
    private List<MonthPrice> mLsit;
    /**
     * Parses the card list and inflates one item per card, up to four. The item views are kept in
     * the four-slot arrays so setMembershipContent can recolour them. It then selects wxPosition,
     * which must be a valid index into the parsed list.
     */
    private void setPriceContent(String json) {
        mLsit = (List<MonthPrice>) JsonUtils.jsonToObject(json.toString(), new TypeToken<List<MonthPrice>>() {
        }.getType());
        price_list_layout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        // 最多显示4个价格项
        for (int i = 0; i < mLsit.size() && i < 4; i++) {
            MonthPrice bean = mLsit.get(i);
            View view = mInflater.inflate(R.layout.payment_price_item, null);
            RelativeLayout membership_pay_type = (RelativeLayout) ViewUtls.find(view, R.id.membership_pay_type);
            TextView membership_pay_text1 = (TextView) ViewUtls.find(view, R.id.membership_pay_text1);
            TextView membership_pay_text2 = (TextView) ViewUtls.find(view, R.id.membership_pay_text2);
            TextView membership_pay_text3 = (TextView) ViewUtls.find(view, R.id.membership_pay_text3);
            TextView membership_pay_text4 = (TextView) ViewUtls.find(view, R.id.membership_pay_text4);
            TextView membership_pay_text5 = (TextView) ViewUtls.find(view, R.id.membership_pay_text5);
            // Slot i of each array matches mLsit index i, which lets setMembershipContent recolour
            // the card chosen by position.
            membership_pay_typearray[i] = membership_pay_type;
            membership_pay_text1array[i] = membership_pay_text1;
            membership_pay_text2array[i] = membership_pay_text2;
            membership_pay_text3array[i] = membership_pay_text3;
            membership_pay_text4array[i] = membership_pay_text4;
            membership_pay_text5array[i] = membership_pay_text5;

            // Subscription cards get the continuous-subscription label and show the extra text5
            // line; one-off cards hide it.
            if(bean.isSubcribe()){
                membership_pay_text1.setText("连续订阅");
                membership_pay_text5.setVisibility(View.VISIBLE);
            }else {
                membership_pay_text1.setText("单独购买");
                membership_pay_text5.setVisibility(View.GONE);
            }
            // Removes every 运 character from the card name for the short label.
            membership_pay_text2.setText(bean.getCardName().replace("运",""));
            // The int cast truncates, so a money value of 19.9 is shown as 19.
            membership_pay_text3.setText((int)bean.getMoney()+"");

            // Copies the loop index into a local that the click listener captures, so each card
            // reports its own position.
            int position = i;
            membership_pay_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMembershipContent(position);
                }
            });
            price_list_layout.addView(view);
        }
        setMembershipContent(wxPosition);
    }

    RelativeLayout[] membership_pay_typearray = new RelativeLayout[4];
    TextView[] membership_pay_text1array = new TextView[4];
    TextView[] membership_pay_text2array = new TextView[4];
    TextView[] membership_pay_text3array = new TextView[4];
    TextView[] membership_pay_text4array = new TextView[4];
    TextView[] membership_pay_text5array = new TextView[4];
    String memberCardType = "1";
    /**
     * Applies a card selection. It highlights the chosen card, picks the channel set and prompt
     * for that card kind, and sets couponType and memberCardType, which queryPrice sends as val1.
     * It then re-queries the price. Positions 0 and 1 ("1") auto-renew through WeChat without
     * coupons; positions 2 and 3 ("0") are one-off buys with coupons allowed.
     */
    private void setMembershipContent(int position) {
        wxPosition = position;
        MonthPrice bean = mLsit.get(wxPosition);

        int pressedText = ContextCompat.getColor(this,R.color.text17);
        int normalText = ContextCompat.getColor(this,R.color.text18);
        int period1 = ContextCompat.getColor(this,R.color.text19);
        int period2 = ContextCompat.getColor(this,R.color.text20);
        int text3 = ContextCompat.getColor(this,R.color.list_item13);
        // Loops over mLsit.size() while the view arrays hold only four slots, so highlighting
        // works only for lists of at most four cards.
        for (int i = 0; i < mLsit.size(); i++) {
            if(wxPosition==i){
                membership_pay_typearray[i].setBackgroundResource(R.drawable.bg_search_normal130);
                membership_pay_text1array[i].setTextColor(pressedText);
                membership_pay_text2array[i].setTextColor(normalText);
                membership_pay_text3array[i].setTextColor(normalText);
                membership_pay_text4array[i].setTextColor(normalText);
                membership_pay_text5array[i].setTextColor(period1);
            }else {
                membership_pay_typearray[i].setBackgroundResource(R.drawable.bg_search_normal130_host);
                membership_pay_text1array[i].setTextColor(period2);
                membership_pay_text2array[i].setTextColor(text3);
                membership_pay_text3array[i].setTextColor(text3);
                membership_pay_text4array[i].setTextColor(text3);
                membership_pay_text5array[i].setTextColor(period2);
            }
        }

        // Resets to WeChat before the switch; the one-off cases below may then switch to the OPPO
        // channel.
        ll_integral.setVisibility(View.GONE);
        paymentType = 2;
        String market = DeviceUtils.getMarket(this);
        switch (wxPosition){
            case 0:
                coupon_layout.setVisibility(View.GONE);
                pay_text_layout.setVisibility(View.VISIBLE);
                ll_weChat.setVisibility(View.VISIBLE);
                ll_ali.setVisibility(View.GONE);
                ll_oppo.setVisibility(View.GONE);
                ll_integral.setVisibility(View.GONE);
                paymentType = 2;
                setPaymentUi();
                // Auto-renew prompt with the truncated card price, e.g. money 19.9 gives
                // "到期按每月19元自动续费，可随时取消".
                prompt_text.setText("到期按每月"+(int)bean.getMoney()+"元自动续费，可随时取消");
                showDesc(0);
                couponType = "MemberCard_Month";
                memberCardType = "1";
                break;
            case 1:
                paymentType = 2;
                setPaymentUi();
                coupon_layout.setVisibility(View.GONE);
                pay_text_layout.setVisibility(View.VISIBLE);
                ll_weChat.setVisibility(View.VISIBLE);
                ll_ali.setVisibility(View.GONE);
                ll_oppo.setVisibility(View.GONE);
                ll_integral.setVisibility(View.GONE);
                prompt_text.setText("到期按每年"+(int)bean.getMoney()+"元自动续费，可随时取消");
                showDesc(1);
                couponType = "MemberCard_Year";
                memberCardType = "1";
                break;
            case 2:
                coupon_layout.setVisibility(View.VISIBLE);
                payment_layout02.setVisibility(View.VISIBLE);
                pay_text_layout.setVisibility(View.GONE);
                ll_integral.setVisibility(View.GONE);
                // On the OPPO market build, SPUtil.getOppoStatus decides between offering only the
                // OPPO channel (paymentType 4) and offering WeChat plus Alipay (paymentType 2).
                // Other markets always get WeChat plus Alipay.
                if("oppo_app".equals(market)){
                    if(SPUtil.getOppoStatus()){
                        ll_weChat.setVisibility(View.GONE);
                        ll_ali.setVisibility(View.GONE);
                        ll_oppo.setVisibility(View.VISIBLE);
                        paymentType = 4;
                        setPaymentUi();
                    }else {
                        ll_weChat.setVisibility(View.VISIBLE);
                        ll_ali.setVisibility(View.VISIBLE);
                        ll_oppo.setVisibility(View.GONE);
                        paymentType = 2;
                        setPaymentUi();
                    }
                }else {
                    ll_weChat.setVisibility(View.VISIBLE);
                    ll_ali.setVisibility(View.VISIBLE);
                    ll_oppo.setVisibility(View.GONE);
                    paymentType = 2;
                    setPaymentUi();
                }
                // buyType records month (0) or year (1) for the one-off card. initPay picks the
                // prepay buyType from wxPosition, not from this field.
                buyType = 0;
                prompt_text.setText("1个月月运卡，连续包月立省"+bean.getSaveMoney()+"元");
                showDesc(0);
                couponType = "MemberCard_Month";
                memberCardType = "0";
                break;
            case 3:
                coupon_layout.setVisibility(View.VISIBLE);
                payment_layout02.setVisibility(View.VISIBLE);
                pay_text_layout.setVisibility(View.GONE);
                ll_integral.setVisibility(View.GONE);
                if("oppo_app".equals(market)){
                    if(SPUtil.getOppoStatus()){
                        ll_weChat.setVisibility(View.GONE);
                        ll_ali.setVisibility(View.GONE);
                        ll_oppo.setVisibility(View.VISIBLE);
                        paymentType = 4;
                        setPaymentUi();
                    }else {
                        ll_weChat.setVisibility(View.VISIBLE);
                        ll_ali.setVisibility(View.VISIBLE);
                        ll_oppo.setVisibility(View.GONE);
                        paymentType = 2;
                        setPaymentUi();
                    }
                }else {
                    ll_weChat.setVisibility(View.VISIBLE);
                    ll_ali.setVisibility(View.VISIBLE);
                    ll_oppo.setVisibility(View.GONE);
                    paymentType = 2;
                    setPaymentUi();
                }
                buyType = 1;
                prompt_text.setText("1年年运卡，连续包年立省"+bean.getSaveMoney()+"元");
                showDesc(1);
                couponType = "MemberCard_Year";
                memberCardType = "0";
                break;
        }
        // Re-queries the price with the new couponType and memberCardType so the amounts match the
        // chosen card.
        queryPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.activity_return01:
                onBackPressed();
                break;
            //积分
            case R.id.ll_integral:
            case R.id.cb_integral:
                paymentType = 1;
                setPaymentUi();
                break;
            //微信支付
            case R.id.ll_weChat:
            case R.id.cb_weChat:
                paymentType = 2;
                setPaymentUi();
                break;
            //支付宝
            case R.id.ll_ali:
            case R.id.cb_ali:
                paymentType = 3;
                setPaymentUi();
                break;
            case R.id.ll_oppo:
            case R.id.cb_oppo:
                paymentType = 4;
                setPaymentUi();
                break;
            //优惠券
            case R.id.coupon_layout:
                // Opens the coupon picker filtered by couponType. It passes the current coupon id,
                // or -1 when none is selected, and the choice comes back as a KaBao through
                // onEvent rather than an activity result.
                Intent kabao = new Intent(Payment.this, CouponActivity.class);
                kabao.putExtra("openType",couponType);
                kabao.putExtra("couponId",kaBao==null?-1:kaBao.getCouponId());
                startActivity(kabao);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            // Credits pay at once. Money channels first check the network, show progress and post
            // message 11 (WeChat), 12 (Alipay) or 13 (OPPO). The handler then prepares
            // rechargeType and the order number and calls initPay, so those steps run on a later
            // turn of the main looper.
            case R.id.tv_pay:
                if(paymentType==1){
                    if (payType == 1 || payType == 0) {
                        MobclickAgent.onEvent(this, "year_398_tczf");
                    }
                    creditPay();
                }else if(paymentType==2){
                    MobclickAgent.onEvent(this, "paymentType02");
                    if (payType == 1 || payType == 0) {
                        MobclickAgent.onEvent(this, "year_398_tcwx");
                    }
                    if (CheckNet.isNetworkConnected(this)) {
                        setProgressVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(11);
                    } else {
                        CheckNet.showOpenNetwork(this);
                    }
                }else if(paymentType==3){
                    if (payType == 1 || payType == 0) {
                        MobclickAgent.onEvent(this, "year_398_tczfb");
                    }
                    MobclickAgent.onEvent(this, "paymentType01");
                    if (CheckNet.isNetworkConnected(this)) {
                        setProgressVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(12);
                    } else {
                        CheckNet.showOpenNetwork(this);
                    }
                }else if(paymentType==4){
                    MobclickAgent.onEvent(this, "paymentType03");
                    if (CheckNet.isNetworkConnected(this)) {
                        setProgressVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(13);
                    } else {
                        CheckNet.showOpenNetwork(this);
                    }
                }

                break;
            case R.id.pay_but:
                creditPay();
                break;
            default:
                break;
        }
    }


    /**
     * Pays with credits. The analytics name is chosen first; payTypes 3, 4 and 8 leave it "". A
     * logged-out user is sent to login. A balance below DiscountCredit opens the recharge screen:
     * with DiscountCredit 300 and a balance of 250, IntegrationActivity gets pay_Credit 300.
     * Otherwise the product's purchase request starts.
     */
    private void creditPay() {
        String name = "";
        switch (payType) {
            case 0:
                name = "CarTenOrder";
                break;
            case 1:
                name = "CarAllOrder";
                break;
            case 2:
                name = "HehunOrder";
                break;
            case 5:
                name = "shakeOrder";
                break;
            case 6:
                name = "LuckyBagOrder";
                break;
            case 7:
                name = "WealthBagOrder";
                break;
        }
        if (UserUtils.isLanded(this)) {
            long credit = UserUtils.getCredit(this);
            if (DiscountCredit > credit) {
                Map<String, Object> map = new HashMap<>();
                map.put("open_type", "credit_Recharge");
                MobclickAgent.onEventObject(this, name, map);
                Intent intent = new Intent(this, IntegrationActivity.class);
                intent.putExtra("pay_Credit", DiscountCredit);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            } else {
                setProgressVisibility(View.VISIBLE);
                // Only a coupon of type 0 is passed to the background purchase runnables. The car
                // path instead sends the couponCode field, whatever the coupon type.
                String discount = "";
                if(null!=kaBao && kaBao.getCouponType()==0){
                    discount = kaBao.getCouponCode();
                }

                switch (payType) {
                    case 0:
                    case 1:
                        buyCarbyCredit();
                        break;
                    case 2:
                        MobclickAgent.onEvent(this, "heHun_buySuccess");
                        // The purchase runnables loop while isBuyRun is true and clear it after
                        // one request. It must therefore be set before the runnable starts, or the
                        // runnable returns without calling the server.
                        isBuyRun = true;
                        CreditPayHehun creditPayHehun = new CreditPayHehun(discount);
                        new Thread(creditPayHehun).start();
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        isBuyRun = true;
                        CreditPayTrigram buyShaker = new CreditPayTrigram(discount);
                        ThreadPoolManager.getsInstance().execute(buyShaker);
                        break;
                    case 6:
                        isBuyRun = true;
                        AndroidCreaditBuyWealthBrandRun creaditBuyWealthTree = new AndroidCreaditBuyWealthBrandRun(brandId, brandBuyType, brandPayno ,discount);
                        ThreadPoolManager.getsInstance().execute(creaditBuyWealthTree);
                        break;
                    case 7:
                        isBuyRun = true;
                        AndroidCreditBuyLifeCaiYunRun AndroidCreditBuyLifeCaiYun = new AndroidCreditBuyLifeCaiYunRun(userString, discount);
                        ThreadPoolManager.getsInstance().execute(AndroidCreditBuyLifeCaiYun);
                        break;
                    default:
                        Map<String, Object> map = new HashMap<>();
                        map.put("open_type", "credit");
                        MobclickAgent.onEventObject(this, name, map);
                        break;
                }
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("open_type", "credit_login");
            MobclickAgent.onEventObject(this, name, map);
            UserUtils.startChooseLanding(this, "Payment_credit");
        }

    }

    /**
     * 初始化支付
     */
    private void initPay(int payType, String name, int type) {
        PrePayRechargeVo vo = new PrePayRechargeVo();
        // rechargeType was just set from the channel code table by the handler case that called
        // this method.
        vo.setRechargeType(rechargeType);
        if (type == 0) {
            vo.setPayType("1");
        } else if (type == 1) {
            vo.setPayType("2");
        } else if (type == 2) {
            vo.setPayType("10");
        }
        vo.setCouponCode(couponCode);
        vo.setClickSource(carClickSource);
        // The bean flag is sent as "true" only when the user opted in and the server allowed beans
        // (rl_bean visible); otherwise it is "".
        vo.setUseBean(useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
        vo.setUserString(userString);
        if (kaBao != null) {
            kaBao.getCouponCode();
        }
        switch (payType) {
            //十年
            case 0:

                break;
            case 1:
                if(type == 1){
                    // Only the all-package car bought through WeChat stores the user string in
                    // Constants.payUserString.
                    Constants.payUserString = userString;
                }
                break;
            case 2:
                vo.setManString(manString);
                vo.setWomanString(womanString);

                break;
            case 3:
                vo.setRid(rid);
                // String concatenation turns a missing extra into the text "null", so the server
                // receives "null" rather than an empty value.
                vo.setDreamTime(""+dreamTime);
                vo.setDreamMonth(""+dreamMonth);
                vo.setDreamProcess(""+dreamProcess);
                vo.setSituatios(""+situatios);
                break;
            case 4:

                break;
            case 5:
                vo.setThingId(thingId);
                vo.setArray(""+array);
                break;
            case 6:
                vo.setBrandId(brandId);
                vo.setPayNo(brandPayno);
                vo.setBuyType(brandBuyType);
                break;
            case 7:

                break;
            case 8:
                // Subscription cards overwrite rechargeType with their own code before starting
                // the contract flow. WeiXinSubscribeOrderStatus later sends that field, so the
                // value must survive until the user returns from WeChat.
                switch (wxPosition){
                    case 0:
                        rechargeType = "1051";
                        AndroidSubscribeMembercard("1051", type);
                        break;
                    case 1:
                        rechargeType = "1052";
                        AndroidSubscribeMembercard("1052", type);
                        break;
                    case 2:
                        vo.setBuyType(0);
                        break;
                    case 3:
                        vo.setBuyType(1);
                        break;
                }
                break;
            default:
                Map<String, Object> map = new HashMap<>();
                map.put("open_type", name);
                MobclickAgent.onEventObject(this, "", map);
                break;
        }
        // All products except the membership card go straight to the prepay request.
        if(payType!=8){
            String json = GsonUtil.toJson(vo);
            KLog.e("支付参数:"+json);
            prepaymentOrder202212(json, type);
        }
        // Of the membership positions, only the one-off cards (2 and 3) use the prepay request; 0
        // and 1 were handled by AndroidSubscribeMembercard above.
        if(payType==8 && (wxPosition==2 || wxPosition==3)){
            String json = GsonUtil.toJson(vo);
            KLog.e("支付参数:"+json);
            prepaymentOrder202212(json, type);
        }
    }

    /**
     * 支付解析
     *
     * @param result
     * @param type   :类型
     *
     */
    protected void orderParseData(String result, int type) {
        LogUtils.e("支付:"+result);
        //关闭进度圈
        setProgressVisibility(View.GONE);
        try {
            JSONObject jsonobject = new JSONObject(result);
            int status = jsonobject.optInt("Status");
            if (status == 1) {
                if(payType==6){
                    Constants.brandBuyType = brandBuyType;
                }
                if(payType==3){
                    Constants.HuaJie = jsonobject.optString("Huajie");
                }else {
                    Payno = jsonobject.optString("Payno");
                    Constants.payNo = Payno;
                    // PAY_TYPE is payType shifted by 4, so payType 0 stores 4 and payType 1 stores
                    // 5; upDeviceCreditPay relies on 4 meaning the ten-year car.
                    Constants.PAY_TYPE = payType + 4;
                }
                if (type == 0) {
                    payIntegration(DiscountPrice, body, outTradeNo);
                } else if (type == 2) {
                    oppoPay(outTradeNo);
                } else {
                    String nonceStr = jsonobject.optString("NonceStr");
                    String timeStamp = jsonobject.optString("TimeStamp");
                    WXPay(jsonobject.optString("Sign"), jsonobject.optString("PrepayId"), nonceStr, timeStamp, outTradeNo);
                }
            } else {
                Toast.makeText(this, "生成订单失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Launches the channel from a prepay reply. Unlike orderParseData, it uses the server's own
     * out-trade number and, for Alipay, the server-built order string, so nothing is signed on the
     * device here.
     */
    protected void dealPrePay(PrePayResultVo vo, int type) {
        try {
            String out_trade_no = vo.getOutTradeNo();
            if(payType==6){
                Constants.brandBuyType = brandBuyType;
            }
            if(payType==3){
                Constants.HuaJie = vo.getHuajie();
            }else {
                Payno = vo.getPayNo();
                Constants.payNo = Payno;
                Constants.PAY_TYPE = payType + 4;
            }
            if (type == 0) {
                payIntegration(vo.getAlipayBody());
            } else if (type == 2) {
                oppoPay(out_trade_no);
            } else {
                String nonceStr = vo.getNonceStr();
                String timeStamp = vo.getTimeStamp();
                WXPay(vo.getSign(), vo.getPrepayId(), nonceStr, timeStamp, out_trade_no);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the subscription-contract request on a new thread. The reply returns as
     * SUBSCRIPTION_PAY_ORDER, with the channel type in arg1, and goes to subscriptionParseData.
     */
    private void AndroidSubscribeMembercard(String rechargeType, int type) {
        setProgressVisibility(View.VISIBLE);
        AndroidSubscribeMembercardRun run = new AndroidSubscribeMembercardRun(rechargeType,type);
        new Thread(run).start();
    }

    /**
     * On Code 1 it reads Data.pre_entrustweb_id and opens WeChat's business web view (businessType
     * 12) to sign the contract. It also sets isSubscription so that onResume checks the result
     * when the user comes back. A missing Data object makes the lookup throw, and the catch only
     * logs it.
     */
    protected void subscriptionParseData(String result, int type) {
        System.out.println(result);
        //关闭进度圈
        setProgressVisibility(View.GONE);
        try {
            JSONObject jsonobject = new JSONObject(result);
            int code = jsonobject.optInt("Code");
            String msg = jsonobject.optString("Message");
            if (code == 1) {
                JSONObject data = jsonobject.optJSONObject("Data");
                String pre_entrustweb_id = data.optString("pre_entrustweb_id");
                isSubscription = true;
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                req.businessType = 12;
                HashMap<String, String> queryInfoMap = new HashMap<String, String>();
                queryInfoMap.put("pre_entrustweb_id", pre_entrustweb_id);
                req.queryInfo = queryInfoMap;
                api.registerApp("YOUR_WECHAT_APP_ID");
                api.sendReq(req);
            } else {
                Toast.makeText(this, "生成订单失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //查看微信订阅
    private void WeiXinSubscribeOrderStatus() {
        setProgressVisibility(View.VISIBLE);
        WeiXinSubscribeOrderStatusRun run = new WeiXinSubscribeOrderStatusRun(rechargeType);
        new Thread(run).start();
    }
    /**
     * On Code 1 it reports the sale, posts the member-card event (which also makes onEvent finish
     * this activity) and goes back. Any other code shows the server's Message text.
     */
    protected void weiXinSubscribeParseData(String result) {
        System.out.println(result);
        //关闭进度圈
        setProgressVisibility(View.GONE);
        try {
            JSONObject jsonobject = new JSONObject(result);
            int code = jsonobject.optInt("Code");
            String msg = jsonobject.optString("Message");
            if (code == 1) {
                //友盟统计支付成功
                MobclickAgent.onEvent(this, "MonthlyCardPaySuccess");
                EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary.pay_member_card");
                onBackPressed();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * oppo支付
     *
     * @param no
     */
    private void oppoPay(String no) {
        isPayInquire = true;
        if (Constants.TextUser(UserUtils.getMemberId(this))) {
            // When Constants.TextUser returns true for this member, the charge is replaced by 1
            // yuan, which becomes 100 fen below.
            DiscountPrice = 1;
        }
        // 金额单位为分
        int amount = (int) Math.round(DiscountPrice * 100);
        PayInfo payInfo = createTestPayInfo(no, amount, body, body);
        GameCenterSDK.getInstance().doSinglePay(this, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String s) {
                isPayInquire = false;
                Toast.makeText(Payment.this, "支付成功", Toast.LENGTH_SHORT).show();
                oppoParseData(s);
            }

            @Override
            public void onFailure(String s, int errCode) {
                isPayInquire = false;
                if (errCode != 1004) {//启动支付sdk失败或支付过程中出现错误时回调
                    Toast.makeText(Payment.this, "支付失败", Toast.LENGTH_SHORT).show();
                } else {//用户取消登录或取消支付时回调
                    Toast.makeText(Payment.this, "支付取消", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean callResult) {//调起运营商支付时回调
                isPayInquire = false;
                Toast.makeText(Payment.this, "运营商支付", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * oppo
     * @param outTradeNo
     * @param amount
     * @param productDesc
     * @param productName
     * @return
     */
    /*设置支付信息*/
    private PayInfo createTestPayInfo(String outTradeNo, int amount, String productDesc, String productName) {
        PayInfo payInfo = new PayInfo(outTradeNo, "yiqi", amount);/*支付对象*/
        payInfo.setProductDesc(productDesc);/*支付描述*/
        payInfo.setProductName(productName);/*商品名称*/
        payInfo.setCallbackUrl(PayUtils.CallBAckUrl);
        payInfo.setUseCachedChannel(false);
        return payInfo;
    }

    /**
     * 查看
     * @param s
     */
    private void showInquire(String s) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage(s).setTitle("提示").setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    builder = null;
                    // The progress dialog is created once and reused; checkParseData dismisses it,
                    // so it must exist before the polling thread reports back.
                    if (mProgressDialog == null) {
                        mProgressDialog = ProgressDialog.show(Payment.this, "订单查询", "正在查询支付状态，请稍等...", true);
                    }
                    mProgressDialog.show();
                    isInquire = true;
                    CheckOrderStatusRun checkOrderStatusRun = new CheckOrderStatusRun(outTradeNo);
                    new Thread(checkOrderStatusRun).start();
                }
            }).setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isPayInquire = false;
                    dialog.dismiss();
                    builder = null;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    builder = null;
                }
            }).show();
        }
    }

    /**
     * Handles the order-status reply (message 39). Status 1 is treated as a finished OPPO payment
     * and goes through oppoParseData with a non-null marker string. Any other status reopens the
     * inquiry dialog. The finally block always hides the progress dialog, including after a JSON
     * error.
     */
    private void checkParseData(String s) {
        JSONObject jsonObject = null;
        if (s == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            jsonObject = new JSONObject(s);
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {
                isPayInquire = false;
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                oppoParseData("支付成功");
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
     * 支付宝橙并支付
     *
     * @param DiscountPrice     支付金额
     * @param body        支付说明
     * @param outTradeNo 支付订单号
     *
     */
    private void payIntegration(double DiscountPrice, String body, String outTradeNo) {
        try {
            String orderInfo = getOrderInfo(DiscountPrice, body, outTradeNo);

            String sign = sign(orderInfo);

            System.out.println("sign: " + sign);
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
             final String   payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

            System.out.println(payInfo);
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(Payment.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            Toast.makeText(this, "远程连接失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same threading as the other overload, but the order string arrives already built and signed
     * from the prepay reply.
     */
    private void payIntegration(String payInfo) {
        try {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(Payment.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            Toast.makeText(this, "远程连接失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付宝商户信息
     *
     * @param DiscountPrice     支付金额
     * @param body        支付说明
     * @param outTradeNo 支付订单号
     *
     * @return v
     */
    private String getOrderInfo(double DiscountPrice, String body, String outTradeNo) {
        //测试账号按0.02元下单
        if (Constants.TextUser(MemberId)) {
            DiscountPrice = 0.02;
        }
        //商户号
        String partner = "YOUR_ALIPAY_PARTNER_ID";
        //账号
        String seller_id = "seller@pay.example";

        String notify_url = "http://wap.app.example/alipay/alipay_notify_url.ashx";

        String subject = "支付宝安卓测算产品购买";

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + partner + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + seller_id + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + DiscountPrice + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * 签名字符串
     *
     * @param content 需要签名的字符串
     *                密钥
     * @return 签名结果
     */
    String sign(String content) {
        return Rsa.sign(content, UrlIntrface.GetRsaPrivate());
    }

    /**
     * 支付宝解析
     *
     * @param resultS
     */
    protected void ParseData(final String resultS) {
        if (resultS == null) {
            Toast.makeText(this, "支付出错", Toast.LENGTH_LONG).show();
        } else {
            System.out.println("支付返回数据解析: " + resultS);
            PayResult payResult = new PayResult(resultS);
            // 支付结果确认结果码
            @SuppressWarnings("unused")
            String result = payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档 9000
            if (TextUtils.equals(resultStatus, "9000")) {
                // 友盟统计支付成功记录 --同步
                Map<String, String> rechargeTypeMap = new HashMap<>();
                rechargeTypeMap.put("rechargeType", Constants.rechargeType);
                MobclickAgent.onEvent(Payment.this,"paySuccess",rechargeTypeMap);

                switch (payType) {
                    case 0:
                    case 1:
                        if(payType==0){
                            MobclickAgent.onEvent(Payment.this, "CarTenAlipayPaySuccess");
                        }else {
                            MobclickAgent.onEvent(Payment.this, "CarAllAlipayPaySuccess");
                        }
                        CarOrder carOrder = new CarOrder();
                        carOrder.CarId = "";
                        carOrder.packages = Constants.packages;
                        carOrder.payNo = Payno;
                        carOrder.user = userString;
                        OrderDBManage manage = new OrderDBManage(this);
                        String memberId = UserUtils.getMemberId(this);
                        String info = UserUtils.compatibleUserInfoByOr(userString);
                        // Counts this member's existing car orders other than "Experience" before
                        // the new order is added. When the count is 0, for example when only
                        // Experience orders exist, the year-mission flag is set.
                        ArrayList<CarOrder> orders = manage.queryUserCarOrderPayNO(memberId,userString,info);
                        int num = 0;
                        for(CarOrder carOrder1 : orders){
                            if(!"Experience".equals(carOrder1.packages)){
                                num++;
                            }
                        }
                        if(num==0){
                            //当体验版是第一次购买时需要新加任务
                            SPUtil.setShowYearMissionFinish(true);
                        }
                        manage.addCarOrder(memberId, carOrder);
                        manage.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_Car");
                        break;
                    case 2:
                        MobclickAgent.onEvent(Payment.this, "HehunAlipayPaySuccess");
                        UserUtils.getMemberId(this);
                        HeHunOrder hehunOrder = new HeHunOrder();
                        hehunOrder.payNo = Payno;
                        hehunOrder.HehunId = "";
                        hehunOrder.name = Constants.userInfos;
                        hehunOrder.rate = "获取";
                        hehunOrder.RateString = "查看订单";
                        OrderDBManage heman = new OrderDBManage(this);
                        heman.addHeHunOrder(MemberId, hehunOrder);
                        heman.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_HeHun");
                        break;
                    case 3:
                        EventBus.getDefault().post("yiqi.bazi.ispay_Dream");
                        break;
                    case 4:
                        EventBus.getDefault().post("yiqi.bazi.ispay_Incense");
                        break;
                    case 5:
                        String no_ = Payno;
                        String array_ = Constants.array;
                        int tId = Constants.thingId;
                        String[] thingArry = this.getResources().getStringArray(R.array.gua_things);
                        String mId = UserUtils.getMemberId(this);
                        OrderDBManage dataOrders = new OrderDBManage(this);
                        GuaBean bean = new GuaBean();
                        // Requires a numeric order number, because parseInt throws otherwise, and
                        // a thingId from 1 to the length of gua_things, because the type label is
                        // taken from index thingId − 1. Neither exception is caught in this
                        // method.
                        bean.guaId = Integer.parseInt(no_);
                        bean.time = System.currentTimeMillis();
                        bean.thingId = tId;
                        bean.type = thingArry[tId -1];
                        bean.guaArray = array_;
                        dataOrders.addGuaOrder(mId, bean);
                        dataOrders.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_Shake");
                        break;
                    case 6:
                        //友盟统计支付成功
                        MobclickAgent.onEvent(this, "LuckyBagPaySuccess");
                        if(brandBuyType==0){
                            EventBus.getDefault().post("yiqi.bazi.ispay_Brand");
                        }else {
                            EventBus.getDefault().post("yiqi.bazi.ispay_UP_Brand");
                        }
                        break;
                    case 7:
                        WealthOrder wealthOrder = new WealthOrder();
                        wealthOrder.setPayon(Payno);
                        wealthOrder.setUserString(userString);
                        wealthOrder.setAddTime(TimeUtil.getNowDate());
                        OrderDBManage wealtDb = new OrderDBManage(this);
                        wealtDb.addWealthrder(MemberId, wealthOrder);
                        wealtDb.closeDb();
                        MobclickAgent.onEvent(this, "WealthPaySuccess");
                        EventBus.getDefault().post("yiqi.bazi.ispay_wealth");
                        break;
                    case 8:
                        MobclickAgent.onEvent(this, "MonthlyCardPaySuccess");
                        EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary.pay_member_card");
                        break;
                }
                // Lucky bag, wealth and membership (payType 6 and above) simply go back; the other
                // products open WXPayEntryActivity with pay_status 1 and finish.
                if(payType>=6){
                    onBackPressed();
                }else {
                    Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                    intents.putExtra("pay_status", 1);
                    startActivity(intents);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    Payment.this.finish();
                }
            }
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            else if (TextUtils.equals(resultStatus, "8000")) {
                Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                intents.putExtra("pay_status", -2);
                startActivity(intents);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                Payment.this.finish();
            } else {
                //代表支付失败
                Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                intents.putExtra("pay_status", -1);
                startActivity(intents);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                Payment.this.finish();
            }
        }
    }

    /**
     * oppo验证
     */
    protected void oppoParseData(final String resultS) {
        if (resultS == null) {
            Toast.makeText(this, "支付出错", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> rechargeTypeMap = new HashMap<>();
            rechargeTypeMap.put("rechargeType", Constants.rechargeType);
            MobclickAgent.onEvent(Payment.this,"paySuccess",rechargeTypeMap);
            switch (payType) {
                case 0:
                case 1:
                    if(payType==0){
                        MobclickAgent.onEvent(Payment.this, "CarTenOppoPaySuccess");
                    }else {
                        MobclickAgent.onEvent(Payment.this, "CarAllOppoPaySuccess");
                    }
                    CarOrder carOrder = new CarOrder();
                    carOrder.CarId = "";
                    carOrder.packages = Constants.packages;
                    carOrder.payNo = Payno;
                    carOrder.user = userString;
                    OrderDBManage manage = new OrderDBManage(this);
                    String memberId = UserUtils.getMemberId(this);
                    String info = UserUtils.compatibleUserInfoByOr(userString);
                    ArrayList<CarOrder> orders = manage.queryUserCarOrderPayNO(memberId,userString,info);
                    int num = 0;
                    for(CarOrder carOrder1 : orders){
                        if(!"Experience".equals(carOrder1.packages)){
                            num++;
                        }
                    }
                    if(num==0){
                        //当体验版是第一次购买时需要新加任务
                        SPUtil.setShowYearMissionFinish(true);
                    }
                    manage.addCarOrder(memberId, carOrder);
                    manage.closeDb();
                    EventBus.getDefault().post("yiqi.bazi.ispay_Car");
                    break;
                case 2:
                    MobclickAgent.onEvent(Payment.this, "HehunOppoPaySuccess");
                    UserUtils.getMemberId(this);
                    HeHunOrder hehunOrder = new HeHunOrder();
                    hehunOrder.payNo = Payno;
                    hehunOrder.HehunId = "";
                    hehunOrder.name = Constants.userInfos;
                    hehunOrder.rate = "获取";
                    hehunOrder.RateString = "查看订单";
                    OrderDBManage heman = new OrderDBManage(this);
                    heman.addHeHunOrder(MemberId, hehunOrder);
                    heman.closeDb();
                    EventBus.getDefault().post("yiqi.bazi.ispay_HeHun");
                    break;
                case 3:
                    EventBus.getDefault().post("yiqi.bazi.ispay_Dream");
                    break;
                case 4:
                    EventBus.getDefault().post("yiqi.bazi.ispay_Incense");
                    break;
                case 5:
                    String no_ = Payno;
                    String array_ = Constants.array;
                    int tId = Constants.thingId;
                    String[] thingArry = this.getResources().getStringArray(R.array.gua_things);
                    String mId = UserUtils.getMemberId(this);
                    OrderDBManage dataOrders = new OrderDBManage(this);
                    GuaBean bean = new GuaBean();
                    bean.guaId = Integer.parseInt(no_);
                    bean.time = System.currentTimeMillis();
                    bean.thingId = tId;
                    bean.type = thingArry[tId -1];
                    bean.guaArray = array_;
                    dataOrders.addGuaOrder(mId, bean);
                    dataOrders.closeDb();
                    EventBus.getDefault().post("yiqi.bazi.ispay_Shake");
                    break;
                case 6:
                    //友盟统计支付成功
                    MobclickAgent.onEvent(this, "LuckyBagPaySuccess");
                    if(brandBuyType==0){
                        EventBus.getDefault().post("yiqi.bazi.ispay_Brand");
                    }else {
                        EventBus.getDefault().post("yiqi.bazi.ispay_UP_Brand");
                    }
                    break;
                case 7:
                    WealthOrder wealthOrder = new WealthOrder();
                    wealthOrder.setPayon(Payno);
                    wealthOrder.setUserString(userString);
                    wealthOrder.setAddTime(TimeUtil.getNowDate());
                    OrderDBManage wealtDb = new OrderDBManage(this);
                    wealtDb.addWealthrder(MemberId, wealthOrder);
                    wealtDb.closeDb();
                    MobclickAgent.onEvent(this, "WealthPaySuccess");
                    EventBus.getDefault().post("yiqi.bazi.ispay_wealth");
                    break;
                case 8:
                    MobclickAgent.onEvent(this, "MonthlyCardPaySuccess");
                    EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary.pay_member_card");
                    break;
            }
            if(payType>=6){
                onBackPressed();
            }else {
                Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                intents.putExtra("pay_status", 1);
                startActivity(intents);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                Payment.this.finish();
            }
        }
    }

    /**
     * 微信支付
     *
     * @param sign
     * @param prepayid
     * @param noncestr
     * @param timestamp
     */
    protected void WXPay(String sign, String prepayid, String noncestr, String timestamp, String out_trade_no) {
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            Toast.makeText(this, "您设备上微信版本，不支持微信支付。请下载新版微信。", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Constants.out_trade_no = out_trade_no;
                Constants.IS_FROM_FIRST = false;
                PayReq request = new PayReq();
                if("1".equals(memberCardType)){
                    if(couponType=="MemberCard_Month" || couponType=="MemberCard_Year"){
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        api.registerApp("YOUR_WECHAT_APP_ID");
                    }else {
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        api.registerApp("YOUR_WECHAT_APP_ID");
                    }
                }else {
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
                request.prepayId = prepayid;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                // The package value is the fixed "Sign=WXPay" that the WeChat SDK expects for app
                // payments.
                request.packageValue = "Sign=WXPay";
                request.sign = sign;
                request.extData = "app data"; // optional
                api.sendReq(request);
            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                Toast.makeText(this, "出现异常", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * 生成订单号：时间 + 两位随机数 + 会员号前三位
     */
    public String getOutTradeNo(String memid) {
        if (memid.length() < 4) {
            memid = memid + "0000";
        }
        String id = memid.substring(0, 3);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        // nextInt(99) yields 0–98. Values under 10 are shifted to 10–19, so 7 becomes 17 while 42
        // stays 42, and the random part is always exactly two digits.
        int num = r.nextInt(99);
        if (num < 10) {
            key += (10 + num);
        } else {
            key += num;
        }

        key += id;

        return key;
    }

    /**
     * Binds the views, prepares the bean dialog and the agreement and support links, and shows the
     * channel rows for this build's market. It registers this activity as the click listener for
     * the back icon, the pay buttons, the coupon row and the channel rows.
     */
    private void init() {
        payment_return = (ImageView) findViewById(R.id.activity_return01);

        pay_layout1 = (LinearLayout) ViewUtls.find(this,R.id.pay_layout1);
        pay_layout2 = (LinearLayout) ViewUtls.find(this,R.id.pay_layout2);
        pay_layout1 = (LinearLayout) ViewUtls.find(this,R.id.pay_layout1);
        pay_layout2 = (LinearLayout) ViewUtls.find(this,R.id.pay_layout2);

        price_list_layout = (LinearLayout) ViewUtls.find(this,R.id.price_list_layout);
        prompt_text = (TextView) ViewUtls.find(this,R.id.prompt_text);

        pay_type = (TextView) findViewById(R.id.pay_type);
        pay_Explanation = (TextView) findViewById(R.id.pay_Explanation);
        pay_price = (TextView) findViewById(R.id.pay_price);

        payment_layout01 = (TextView) findViewById(R.id.payment_layout01);
        payment_layout02 = (TextView) findViewById(R.id.payment_layout02);
        tvWeChat = (TextView) findViewById(R.id.tv_pay);
        payment_layout03 = (TextView) findViewById(R.id.payment_layout03);

        pay_but = (Button) findViewById(R.id.pay_but);
        credit_layout = (RelativeLayout) findViewById(R.id.credit_layout);

        my_credit = (TextView) findViewById(R.id.my_credit);

        tv_left_time = (TextView) findViewById(R.id.tv_left_time);
        ll_left_time = (LinearLayout) findViewById(R.id.ll_left_time);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Payment.this.onBackPressed();
            }
        });

        pay_credit = (TextView) findViewById(R.id.pay_credit);
        coupon_layout = (RelativeLayout) findViewById(R.id.coupon_layout);

        rl_bean = (RelativeLayout) findViewById(R.id.rl_bean);
        tv_bean = (TextView) findViewById(R.id.tv_bean);
        // The bean dialog text follows the current channel: credit mode shows the bean count and
        // the credits deducted, and money mode shows the money-bean count and the amount deducted.
        // Confirming stores the choice and re-queries the price.
        rl_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                SpannableStringBuilder mSpannable = paymentType==1 ?
                new SpanUtils()
                        .append("消耗")
                        .append(String.valueOf(bean.getUseDeductionBean()))
                        .setForegroundColor(Color.parseColor("#F1583D"))
                        .append("吉祥豆，抵扣")
                        .append(String.valueOf(bean.getDeductionCredit()))
                        .setForegroundColor(Color.parseColor("#F1583D"))
                        .append("积分")
                        .create() :
                        new SpanUtils()
                        .append("消耗")
                        .append(String.valueOf(bean.getUseDeductionMoneyBean()))
                        .setForegroundColor(Color.parseColor("#F1583D"))
                        .append("吉祥豆，抵扣")
                        .append(String.valueOf(bean.getDeductionMoney()))
                        .setForegroundColor(Color.parseColor("#F1583D"))
                        .append("金额")
                        .create();

                UseBeanDialog dialog = new UseBeanDialog(Payment.this)
                        .setDesc(mSpannable)
                        .setUse(useBean)
                        .setDialogCallback(new UseBeanDialog.DialogCallBack() {
                            @Override
                            public void onSure(boolean isUse) {
                                useBean = isUse;
                                queryPrice();
                            }
                        })
                        .build();
                dialog.show();
            }
        });

        Original_price_layout = (LinearLayout) findViewById(R.id.Original_price_layout);
        Original_price = (TextView) findViewById(R.id.Original_price);

        Original_credit_layout = (LinearLayout) findViewById(R.id.Original_credit_layout);
        Original_credit = (TextView) findViewById(R.id.Original_credit);

        coupon_text = (TextView) findViewById(R.id.coupon_text);
        pay_text_layout = (LinearLayout) findViewById(R.id.pay_text_layout);
        ll_month_luck = (LinearLayout) findViewById(R.id.ll_month_luck);
        ll_year_luck = (LinearLayout) findViewById(R.id.ll_year_luck);

        rv = (AutoPollRecyclerView) findViewById(R.id.rv);
        pay_text = (TextView) findViewById(R.id.pay_text);
        tv_log = (TextView) findViewById(R.id.tv_log);
        pay_text1 = (TextView) findViewById(R.id.pay_text1);
        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
        ll_weChat = (LinearLayout) findViewById(R.id.ll_weChat);
        ll_ali = (LinearLayout) findViewById(R.id.ll_ali);
        ll_oppo = (LinearLayout) findViewById(R.id.ll_oppo);

        cb_integral = (CheckBox) findViewById(R.id.cb_integral);
        cb_weChat = (CheckBox) findViewById(R.id.cb_weChat);
        cb_ali = (CheckBox) findViewById(R.id.cb_ali);
        cb_oppo = (CheckBox) findViewById(R.id.cb_oppo);

        cb_coupon = (CheckBox) findViewById(R.id.cb_coupon);

        // Strikes through the original-price texts, which setPaymentUi shows only when the
        // discounted amount differs.
        Original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Original_credit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // When the IsPass flag is false the fixed brand links are used. Otherwise the stored links
        // are used, with the app defaults replacing any that are null or empty.
        boolean is_passs = SharedPreferencesUtil.getBoolean(this,"IsPass",false);
        AgreementLink = SharedPreferencesUtil.getString(this,"AgreementLink");
        PrivacyLink = SharedPreferencesUtil.getString(this,"PrivacyLink");
        if(!is_passs){
            AgreementLink = "https://m.app.example/agreement/brand/Policy.html";
            PrivacyLink = "https://m.app.example/agreement/brand/Privacy.html";
        }else {
            if(AgreementLink==null || "".equals(AgreementLink)){
                AgreementLink = "https://m.app.example/agreement/app/Policy.html";
            }
            if(PrivacyLink==null || "".equals(PrivacyLink)){
                PrivacyLink = "https://m.app.example/agreement/app/Privacy.html";
            }
        }

        // The span offsets select characters 6–13 and 16–19 of this exact string, which are the
        // two titles inside 《》. Changing the text means recomputing both ranges.
        SpannableString pay_text_ss = new SpannableString("确认已阅读《示例公司用户协议》《隐私条款》");
        pay_text_ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                XeiYiWebViewActivity.start(Payment.this,AgreementLink);
            }
        }, 6, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_text_ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                XeiYiWebViewActivity.start(Payment.this,PrivacyLink);
            }
        }, 16, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_text.setText(pay_text_ss);
        pay_text.setMovementMethod(LinkMovementMethod.getInstance());

        // Offsets 6 to 10 cover "联系客服", the part that opens customer service.
        SpannableString pay_text1_ss = new SpannableString("如有疑问，可联系客服为您解决。请在到期日提前至少24小时取消自动续费功能，否则将会自动续订并扣款。");
        pay_text1_ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Constant.opeKefu(Payment.this);
            }
        }, 6, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_text1.setText(pay_text1_ss);
        pay_text1.setMovementMethod(LinkMovementMethod.getInstance());

        String market = DeviceUtils.getMarket(this);
        if("oppo_app".equals(market)){
            if(SPUtil.getOppoStatus()){
                ll_weChat.setVisibility(View.GONE);
                ll_ali.setVisibility(View.GONE);
                ll_oppo.setVisibility(View.VISIBLE);
            }else {
                ll_weChat.setVisibility(View.VISIBLE);
                ll_ali.setVisibility(View.VISIBLE);
                ll_oppo.setVisibility(View.GONE);
            }
        }else {
            ll_weChat.setVisibility(View.VISIBLE);
            ll_ali.setVisibility(View.VISIBLE);
            ll_oppo.setVisibility(View.GONE);
        }
        payment_return.setOnClickListener(this);
        tvWeChat.setOnClickListener(this);
        pay_but.setOnClickListener(this);
        coupon_layout.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        ll_weChat.setOnClickListener(this);
        ll_ali.setOnClickListener(this);
        ll_oppo.setOnClickListener(this);

        setProgressVisibility(View.GONE);
    }

    StringBuffer sb;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("openPayment"); //统计页面(仅有Activity的应用中SDK自动调用，不需要单独写)
        MobclickAgent.onResume(this);
        setProgressVisibility(View.GONE);
        if (isPayInquire) {
            showInquire("完成了支付，立即查询");
        }
        if (isSubscription) {
            isSubscription = false;
            WeiXinSubscribeOrderStatus();
        }
        upCreditView();
    }

    /**
     * For logged-in users, compares the balance with DiscountCredit. A shortfall shows the
     * recharge button and "积分不足"; otherwise it shows the credit checkbox and the remaining
     * balance. It then redraws the channel state.
     */
    private void upCreditView() {
        //登陆后才会执行
        if (UserUtils.isLanded(this)) {
            //查询获取积分 显示界面
            long credit = UserUtils.getCredit(this);
            if (DiscountCredit > credit) {
                pay_but.setVisibility(View.VISIBLE);
                cb_integral.setVisibility(View.GONE);
                my_credit.setText("积分不足");
                my_credit.setTextColor(ContextCompat.getColor(this,R.color.line_red));
            } else {
                pay_but.setVisibility(View.GONE);
                cb_integral.setVisibility(View.VISIBLE);
                my_credit.setText("剩余积分：" + credit);
                my_credit.setTextColor(ContextCompat.getColor(this,R.color.text99));
            }
            setPaymentUi();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears isBuyRun first, so a purchase runnable that has not yet checked its loop
        // condition ends without sending a request.
        closeRun();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isBuyRun;

    private void closeRun() {
        if (isBuyRun) {
            isBuyRun = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPageEnd("openPayment"); // 保持跟onPageStart一致（仅有Activity的应用中SDK自动调用，不需要单独写）
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        if (isPayInquire) {
            if (isInquire) {
                Toast.makeText(Payment.this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
            } else {
                showInquire("有订单未查询，是否查询");
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01,
                    R.anim.day_push_right_out);
            finish();
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof String) {
            if ("yiqi.bazi.ispay_Car".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_Dream".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_Incense".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_Shake".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_HeHun".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_Brand".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_UP_Brand".equals(event)) {
                finish();
            } else if ("yiqi.bazi.ispay_wealth".equals(event)) {
                finish();
            } else if ("com.talvirio.bazi.monthlycardlibrary.pay_member_card".equals(event)) {//月运卡购买回调
                finish();
            }else if ("yiqi.bazi.cancel.coupon".equals(event)) {//取消优惠券
                kaBao = null;
                cb_coupon.setChecked(false);
            }
        }else if(event instanceof KaBao){
            kaBao = ((KaBao)event);
            cb_coupon.setVisibility(View.VISIBLE);
            cb_coupon.setButtonDrawable(R.drawable.heckbox_style);
            cb_coupon.setChecked(true);
        }
    }

    /**
     * Fetches the coupons for couponType on the thread pool. The reply arrives as kao_bao; without
     * a network it shows the settings prompt instead.
     */
    private void getKaobaoData() {
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("type", couponType);
            run = new GetMemberCardBuyDetailRun(map);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }


    // 网络返回解析
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case kao_bao://获取优惠券
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case SDK_PAY_FLAG: {//支付信息解析返回
                    String resultString = (String) msg.obj;
                    ParseData(resultString);
                    break;
                }
                case CREATE_PAY_ORDER: {//获取订单号返回信息
                    result = msg.getData().getString("result");
                    orderParseData(result, msg.arg1);
                    break;
                }
                case WEIXIN_SUBSCRIBE: {//查看微信订阅
                    result = msg.getData().getString("result");
                    weiXinSubscribeParseData(result);
                    break;
                }
                case SUBSCRIPTION_PAY_ORDER: {//获取订单号返回信息
                    result = msg.getData().getString("result");
                    subscriptionParseData(result, msg.arg1);
                    break;
                }

                case 40:
                    result = msg.getData().getString("result");
                    wealthData(result);
                    break;
                case 39:
                    result = msg.getData().getString("result");
                    checkParseData(result);
                    break;
                case 38:
                    result = msg.getData().getString("result");
                    bagBayData(result);
                    break;
                case 37:
                    result = msg.getData().getString("result");
                    guaBayData(result);
                    break;
                case 36:
                    result = msg.getData().getString("result");
                    buyData(result);
                    break;
                case 35:
                    result = msg.getData().getString("result");
                    upDeviceCreditPay(result);
                    break;
                // Each channel case takes its code from the matching table by payType and mirrors
                // it into Constants.rechargeType, which the success analytics report. It then
                // makes a fresh order number and calls initPay with channel type 2 (OPPO), 0
                // (Alipay) or 1 (WeChat).
                case 13:
                    rechargeType = payCode03[payType];
                    Constants.rechargeType = rechargeType;
                    outTradeNo = getOutTradeNo(MemberId);
                    initPay(payType, "oppo", 2);
                    break;
                case 12:
                    rechargeType = payCode01[payType]; //支付宝支付
                    Constants.rechargeType = rechargeType;
                    outTradeNo = getOutTradeNo(MemberId);
                    initPay(payType, "alipay", 0);
                    break;
                case 11:
                    rechargeType = payCode02[payType]; //微信支付
                    Constants.rechargeType = rechargeType;
                    outTradeNo = getOutTradeNo(MemberId);
                    initPay(payType, "WeXin", 1);
                    break;
            }
        }
    };

    /**
     * Reads the coupon "List" array; an empty array shows the no-coupon text. A reply without
     * "List" makes optJSONArray return null, and the resulting exception is caught. Progress is
     * hidden in every case.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            LogUtils.e("优惠卷:"+result);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("List");
            if (jsonArray.length() > 0) {
                list = (List<KaBao>) JsonUtils.jsonToObject(jsonArray.toString(),
                        new TypeToken<List<KaBao>>() {
                        }.getType());
                setCouponText();
            } else {
                coupon_text.setText("暂无可用优惠券");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * With more than one coupon the text is generic. With exactly one, type 0 is shown as a
     * discount rate of value × 10, so 0.8 shows "8.0折". Any other type is shown as an amount in
     * yuan.
     */
    private void setCouponText(){
        if(null!=list && list.size()>0){
            if(list.size()>1){
                coupon_text.setText("你有多张优惠券可用");
            }else {
                //判断是折扣
                KaBao payCoupons = list.get(0);
                int couponType = payCoupons.getCouponType();
                double d = payCoupons.getCouponValue() * 10.0;
                if(couponType == 0){
                    coupon_text.setText("你有1张"+d+"折优惠券可用");
                }else {
                    coupon_text.setText("你有1张"+payCoupons.getCouponValue()+"元优惠券可用");
                }
            }
        }else {
            coupon_text.setText("暂无可用优惠券");
        }
    }

    /**
     * Redraws amounts and the channel checkbox from the last price response. All boxes are
     * unchecked first, so until a price arrives (bean null) none stays checked. Credit mode
     * compares DiscountCredit with payCredit; money mode compares DiscountPrice with price, so 9.9
     * against 19.9 shows "原19.9".
     */
    private void setPaymentUi() {
        cb_integral.setChecked(false);
        cb_weChat.setChecked(false);
        cb_ali.setChecked(false);
        cb_oppo.setChecked(false);
        if(bean==null){
            return;
        }
        pay_Explanation.setText("支付金额: ");
        pay_price.setText(DiscountPrice + "元");
        tvWeChat.setText("支付金额" + DiscountPrice+"元");
        if (paymentType == 1) {
            if(DiscountCredit != payCredit){
                Original_price.setVisibility(View.VISIBLE);
                Original_price.setText("原"+payCredit);
            }else {
                Original_price.setVisibility(View.GONE);
            }
            pay_but.setVisibility(View.VISIBLE);
            cb_integral.setVisibility(View.GONE);
            long credit = UserUtils.getCredit(Payment.this);
            if (DiscountCredit > credit) {
                pay_but.setVisibility(View.VISIBLE);
                cb_integral.setVisibility(View.GONE);
            } else {
                pay_but.setVisibility(View.GONE);
                cb_integral.setVisibility(View.VISIBLE);
            }
        }else {
            if(DiscountPrice != price){
                Original_price.setVisibility(View.VISIBLE);
                Original_price.setText("原"+price);
            }else {
                Original_price.setVisibility(View.GONE);
            }
            pay_but.setVisibility(View.GONE);
            cb_integral.setVisibility(View.VISIBLE);
        }

        double useDeductionBean = bean.getUseDeductionBean();
        // Whether beans apply is decided by the credit-mode bean count even in money mode; only
        // the displayed number switches to the money-mode count.
        if(0d != useDeductionBean && useBean){
            if(1 == paymentType){
                tv_bean.setText("-"+useDeductionBean+"吉祥豆");
            }else {
                tv_bean.setText("-"+bean.getUseDeductionMoneyBean()+"吉祥豆");
            }
        }else {
            tv_bean.setText("不使用吉祥豆");
        }
        switch (paymentType) {
            case 1:
                pay_Explanation.setText("支付积分: ");
                pay_price.setText(DiscountCredit + "");
                tvWeChat.setText("支付积分" + DiscountCredit);
                Original_price.setText("原" + payCredit);
                cb_integral.setChecked(true);
                break;
            case 2:
                cb_weChat.setChecked(true);
                break;
            case 3:
                cb_ali.setChecked(true);
                break;
            case 4:
                cb_oppo.setChecked(true);
                break;
        }
    }

    /**
     * Asks /GetProductPayCredit for the amounts. productType is couponType with its first letter
     * upper-cased, so "dream" becomes "Dream" and "Car" stays "Car". val1 and val2 carry product
     * details: package and user for cars, thingId for trigrams, buy type and brand for bags,
     * memberCardType for cards.
     */
    private void queryPrice() {
        Map<String, String> map = new HashMap<>();
        String productType = couponType.substring(0, 1).toUpperCase()+couponType.substring(1);
        String val1 = "";
        String val2 = "";
        if("Car".equals(couponType)){
            val1 = Constants.packages;
            val2 = Constants.userString;
        }

        if("Trigram".equals(couponType)){
            val1 = ""+thingId;
        }
        if("WealthTree".equals(couponType)){
            val1 = ""+brandBuyType;
            val2 = ""+brandId;
        }
        if("MemberCard_Month".equals(couponType) || "MemberCard_Year".equals(couponType)){
            val1 = memberCardType;
        }

        map.put("productType",productType);
        map.put("val1",val1);
        map.put("val2",val2);
        map.put("couponCode",couponCode);
        map.put("useBean",String.valueOf(useBean));
        setProgressVisibility(View.VISIBLE);
        RequestManger.requestAndroid(this,"/GetProductPayCredit",map).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                setProgressVisibility(View.GONE);
                RequestManger.dealFail(call, e);

                ToastUtils.showShort("请求异常:url:" + call.request().url() + "e:" + e.toString());
                // Failure details, the request URL and the exception, are shown in a toast and
                // also written into tv_log.
                tv_log.setText(call.request().url() + "e:" + e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    setProgressVisibility(View.GONE);
                    String s = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:"+s);
                    // Stores the response and copies its original and payable amounts into the
                    // fields that setPaymentUi, creditPay and the channel launches read. A parse
                    // failure is only logged and leaves the earlier values in place.
                    bean = FastJsonUtils.convertJsonToObject(s, PriceBean.class);
                    rl_bean.setVisibility(bean.isCanUseBean()?View.VISIBLE:View.GONE);
                    payCredit = (int) bean.getOriginalCredit();
                    price = bean.getOriginalMoney();
                    DiscountPrice = bean.getPayMoney();
                    DiscountCredit = bean.getPayCredit();
                    setPaymentUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Buys the car package with credits over the Rx API, working on io and handling the result on
     * the main thread. The disposable goes to addSubscribe, and a success reply is handled by
     * upDeviceCreditPay.
     */
    public void buyCarbyCredit() {
        HashMap<String, String> map = ApiHelper.getAndroidParams(this);
        map.put("useBean", useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
        map.put("isSecond", isSecond);
        map.put("couponCode", couponCode);
        map.put("userString", userString);
        map.put("package", Constants.packages);
        map.put("clickSource", "" + clickSource);
        setProgressVisibility(View.VISIBLE);
        ApiHelper.getAndroidApi().buyCarbyCredit(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        setProgressVisibility(View.GONE);
                        upDeviceCreditPay(s);
                    }
                });
    }

    /**
     * Logs the encrypted parameters and then posts rechargeJson. Only code 1 with non-null data
     * continues to dealPrePay; any other reply just hides the progress.
     */
    public void prepaymentOrder202212(String json, int type) {
        HashMap<String, String> map = ApiHelper.getAndroidParams(this.getApplication());
        map.put("rechargeJson", json);
        StringBuilder sb = new StringBuilder();
        sb.append("支付请求参数:");
        Map<String, String> encryptParams = ApiHelper.encryptParams(map);
        for(Map.Entry<String, String> entry : encryptParams.entrySet()){
            sb.append("\n").append(entry.getKey()).append(":").append(entry.getValue());
        }
        KLog.e(sb.toString());
        ApiHelper.getAndroidApi().prepaymentOrder202212(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<PrePayResultVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        setProgressVisibility(View.GONE);
                        ToastUtils.showShort("请求支付失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<PrePayResultVo> baseVo) {
                        setProgressVisibility(View.GONE);
                        if(1==baseVo.getCode() && baseVo.getData()!=null){
                            PrePayResultVo info = baseVo.getData();
                            dealPrePay(info,  type);
                        }
                    }
                });
    }

    /**
     * Loads the recent car purchases. A non-empty list with code 1 fills the auto-scrolling list
     * and starts it; anything else leaves the list empty.
     */
    public void getRecentCarPayInfo() {
        HashMap<String, String> map = ApiHelper.getAndroidParams(this);
        ApiHelper.getAndroidSoftApi().getRecentCarPayInfo(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        try {
                            setProgressVisibility(View.GONE);
                            BaseVo<List<CarPayItemVo>> bean = (BaseVo<List<CarPayItemVo>>) JsonUtils.jsonToObject(s.trim(), new TypeToken<BaseVo<List<CarPayItemVo>>>() {}.getType());
                            if(null!=bean && bean.getCode()==1 && bean.getData()!=null && bean.getData().size()>0){
                                List<CarPayItemVo> data = bean.getData();
                                AutoPollAdapter mAdapter = new AutoPollAdapter(data);
                                rv.setLayoutManager(new LinearLayoutManager(Payment.this));
                                rv.setAdapter(mAdapter);
                                rv.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * intervalRange emits 0 to 599, one per second, starting immediately. The label shows 600
     * minus the value, from "10:00" down to "00:01", and completion sets "00:00".
     */
    private void countDown() {
        Flowable.intervalRange(0, 600, 0, 1, TimeUnit.SECONDS)
                // 确保doOnNext和doOnComplete在主线程操作（本身就在主线程的话，可以不加）
                .observeOn(AndroidSchedulers.mainThread())
                // 要每秒钟更新一次，所以使用doOnNext
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Long time = 600-aLong;
                        tv_left_time.setText(timeParse(time));
                    }
        })
                .doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tv_left_time.setText("00:00");
            }
        })
                .subscribe();
    }
    //秒转换为xx 分钟xx秒显示
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60;
        long second = duration % 60;
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;

        return time;
    }

    public String getSignType() {
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    /**
     * Polls one order's status: it waits two seconds, queries, and posts message 39. It then
     * clears isInquire, so the loop makes one query per start, and checkParseData decides whether
     * to offer another.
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
                String result = WebServiceData.CheckOrderStatus(Payment.this, out_trade_no);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.what = 39;
                msg.setData(bundle);
                handler.sendMessage(msg);
                isInquire = false;
            }
        }

    }
    //查询订单
    class WeiXinSubscribeOrderStatusRun implements Runnable {

        private String rechargeType;

        WeiXinSubscribeOrderStatusRun(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        @Override
        public void run() {
            String result = WebServiceData.WeiXinSubscribeOrderStatus(Payment.this, rechargeType);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = WEIXIN_SUBSCRIBE;
            handler.sendMessage(msg);
        }
    }
    //购买月运卡
    class AndroidSubscribeMembercardRun implements Runnable {

        private String rechargeType;
        private int type;

        AndroidSubscribeMembercardRun(String rechargeType, int type) {
            this.rechargeType = rechargeType;
            this.type = type;
        }

        @Override
        public void run() {
            String result = WebServiceData.AndroidSubscribeMembercard(Payment.this, rechargeType);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = SUBSCRIPTION_PAY_ORDER;
            msg.arg1 = type;
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends a car credit purchase by member id, reading Constants.packages and the bean state when
     * it runs. The reply is posted as message 35, which upDeviceCreditPay handles.
     */
    class BuyRow implements Runnable {

        private int payType;
        private String userInfo;
        private String couponCode;
        private String clickSource;

        BuyRow(int payType, String userInfo, String couponCode,String clickSource) {
            this.payType = payType;
            this.userInfo = userInfo;
            this.couponCode = couponCode;
            this.clickSource = clickSource;
        }

        @Override
        public void run() {
            while (isBuyRun) {
                String packages = Constants.packages;


                String result = WebServiceData.AndroidCreditPayCarByMemberId(Payment.this, MemberId, userInfo, packages,couponCode,isSecond,clickSource,useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 35;
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }

    /**
     * Handles a car credit purchase reply. Status -2 and -1 show error dialogs. Status 1 updates
     * the stored credit and practice level, records the car order as the Alipay path does, posts
     * the car event and opens the result screen. PAY_TYPE 4 (payType 0) is counted as the ten-year
     * car and any other value as the all-years package.
     */
    private void upDeviceCreditPay(String data) {
        System.out.println(" 购买运程车后数据处理: " + data);
        if (data == null) {
            Toast.makeText(this, "购买失败...", Toast.LENGTH_SHORT).show();
        } else {
            long credit;
            int userPractice;
            String practiceLevel;
            String practiceLevel2;
            int status;
            boolean isUpgrade;
            try {
                JSONObject object = new JSONObject(data);
                status = object.optInt("Status");
                switch (status) {
                    case -2://设备未注册
                        WaitingDialog.showErrorDialog(this, "您的设备没有注册，请退出重新重新登陆");
                        break;
                    case -1://积分不够
                        WaitingDialog.showErrorDialog(this, "积分不够");
                        break;
                    case 1://成功
                        credit = object.optLong("Credit");
                        userPractice = object.optInt("UserPractice");
                        practiceLevel = object.optString("PracticeLevel");
                        practiceLevel2 = object.optString("PracticeLevel2");
                        isUpgrade = object.optBoolean("IsUpgrade");
                        UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);

                        Payno = object.optString("Payno");
                        Constants.payNo = Payno;
                        Constants.PAY_TYPE = payType+4;
                        CarOrder carOrder = new CarOrder();
                        carOrder.CarId = "";
                        carOrder.packages = Constants.packages;
                        carOrder.payNo = Payno;
                        carOrder.user = userString;
                        OrderDBManage manage = new OrderDBManage(this);
                        String memberId = UserUtils.getMemberId(this);
                        String info = UserUtils.compatibleUserInfoByOr(userString);
                        ArrayList<CarOrder> orders = manage.queryUserCarOrderPayNO(memberId,userString,info);
                        int num = 0;
                        for(CarOrder carOrder1 : orders){
                            if(!"Experience".equals(carOrder1.packages)){
                                num++;
                            }
                        }
                        if(num==0){
                            //当体验版是第一次购买时需要新加任务
                            SPUtil.setShowYearMissionFinish(true);
                        }

                        manage.addCarOrder(memberId, carOrder);
                        manage.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_Car");
                        //点击购买测算车且购买成功页面
                        Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                        intents.putExtra("pay_status", 1);
                        startActivity(intents);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        if(Constants.PAY_TYPE==4){
                            //友盟统计积分支付成功
                            MobclickAgent.onEvent(this, "CarTenCreditPaySuccess");
                        }else {
                            //友盟统计积分支付成功
                            MobclickAgent.onEvent(this, "CarAllCreditPaySuccess");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * Sends the marriage-report credit purchase with both persons' strings and the coupon; the
     * reply is posted as message 36, which buyData handles.
     */
    class CreditPayHehun implements Runnable {

        private String couponCode;

        CreditPayHehun(String couponCode) {
            this.couponCode = couponCode;
        }

        @Override
        public void run() {
            while (isBuyRun) {
                String result = WebServiceData.AndroidCreditPayHehunByMemberId(Payment.this, MemberId, manString, womanString,couponCode,useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 36;
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }

    /**
     * Handles the marriage-report reply. Status -2, -1 and 0 show errors. Status 1 updates the
     * user's credit, stores the order locally, posts the HeHun event, opens the result screen and
     * finishes. Other statuses only hide progress.
     */
    private void buyData(String data) {
        if (data == null || "".equals(data.trim())) {
            ToastUtil.showShortToast("购买失败...!");
            setProgressVisibility(View.GONE);
        } else {
            int status;
            Long credit;
            int userPractice;
            String practiceLevel;
            String practiceLevel2;
            boolean isUpgrade;
            try {
                JSONObject object = new JSONObject(data);
                status = object.optInt("Status");
                switch (status) {
                    case -2://设备未注册
                        WaitingDialog.showErrorDialog(this, "您的设备没有注册，请退出重新重新登陆");
                        setProgressVisibility(View.GONE);
                        break;
                    case -1://积分不够
                        WaitingDialog.showErrorDialog(this, "积分不够");
                        setProgressVisibility(View.GONE);
                        break;
                    case 0://购买失败
                        ToastUtil.showShortToast("购买失败...!");
                        setProgressVisibility(View.GONE);
                        break;
                    case 1://成功
                        credit = object.optLong("Credit");
                        userPractice = object.optInt("UserPractice");
                        practiceLevel = object.optString("PracticeLevel");
                        practiceLevel2 = object.optString("PracticeLevel2");
                        isUpgrade = object.optBoolean("IsUpgrade");
                        UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);

                        Payno = object.optString("Payno");
                        Constants.payNo = Payno;
                        Constants.PAY_TYPE = payType+4;
                        UserUtils.getMemberId(this);
                        HeHunOrder hehunOrder = new HeHunOrder();
                        hehunOrder.payNo = Payno;
                        hehunOrder.HehunId = "";
                        hehunOrder.name = Constants.userInfos;
                        hehunOrder.rate = "获取";
                        hehunOrder.RateString = "查看订单";
                        OrderDBManage manage = new OrderDBManage(this);
                        manage.addHeHunOrder(MemberId, hehunOrder);
                        manage.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_HeHun");
                        //友盟统计积分支付成功
                        MobclickAgent.onEvent(this, "HehunCreditPaySuccess");
                        Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                        intents.putExtra("pay_status", 1);
                        startActivity(intents);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        finish();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                setProgressVisibility(View.GONE);
            }
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 卦祈福
     */
    class CreditPayTrigram implements Runnable {

        private String couponCode;
        CreditPayTrigram(String couponCode) {
            this.couponCode = couponCode;
        }
        @Override
        public void run() {
            while (isBuyRun) {
                String result = WebServiceData.AndroidCreditPayTrigramByMemberIdDevice(Payment.this, thingId, array, couponCode,useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
                Message msg = new Message();
                msg.what = 37;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }

    /**
     * Handles the trigram reply. The order id comes from "Id" rather than "Payno" and must be
     * numeric for parseInt. The thing label uses index thingId − 1, as in ParseData. This path
     * dismisses WaitingDialog rather than the progress view.
     */
    private void guaBayData(String data) {
        if (data == null ||"".equals(data.trim())) {
            ToastUtil.showShortToast("购买失败...!");
            WaitingDialog.dismiss();
        } else {
            int status;
            Long credit;
            int userPractice;
            String practiceLevel;
            String practiceLevel2;
            boolean isUpgrade;
            try {
                JSONObject object = new JSONObject(data);
                status = object.optInt("Status");
                switch (status) {
                    case -1://积分不够
                        WaitingDialog.showErrorDialog(this, "积分不够");
                        WaitingDialog.dismiss();
                        break;
                    case 0://购买失败
                        ToastUtil.showShortToast("购买失败...!");
                        WaitingDialog.dismiss();
                        break;
                    case 1://成功
                        credit = object.optLong("Credit");
                        userPractice = object.optInt("UserPractice");
                        practiceLevel = object.optString("PracticeLevel");
                        practiceLevel2 = object.optString("PracticeLevel2");
                        isUpgrade = object.optBoolean("IsUpgrade");
                        UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);

                        Payno = object.optString("Id");
                        Constants.payNo = Payno;
                        Constants.PAY_TYPE = payType+4;
                        String array = Constants.array;
                        int tId = Constants.thingId;
                        String[] thingArry = this.getResources().getStringArray(R.array.gua_things);
                        String mId = UserUtils.getMemberId(this);
                        OrderDBManage dataOrders = new OrderDBManage(this);
                        GuaBean bean = new GuaBean();
                        bean.guaId = Integer.parseInt(Payno);
                        bean.time = System.currentTimeMillis();
                        bean.thingId = tId;
                        bean.type = thingArry[tId -1];
                        bean.guaArray = array;
                        dataOrders.addGuaOrder(mId, bean);
                        dataOrders.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_Shake");
                        Intent intents = new Intent(Payment.this, WXPayEntryActivity.class);
                        intents.putExtra("pay_status", 1);
                        startActivity(intents);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        finish();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                WaitingDialog.dismiss();
            }
            WaitingDialog.dismiss();
        }
    }

    //生活财运购买
    class AndroidCreditBuyLifeCaiYunRun implements Runnable {

        String couponCode;
        String userString;

        AndroidCreditBuyLifeCaiYunRun(String userString,String couponCode) {
            this.userString = userString;
            this.couponCode = couponCode;
        }

        @Override
        public void run() {
            while (isBuyRun) {
                String result = WebServiceData.AndroidCreditBuyLifeCaiYun(Payment.this, userString,couponCode,useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
                Message msg = new Message();
                msg.what = 40;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }
    /**
     * Sends the lucky-bag credit purchase with the brand id, buy type and existing pay number; the
     * reply is posted as message 38, which bagBayData handles.
     */
    class AndroidCreaditBuyWealthBrandRun implements Runnable {
        int brandId;
        int buyType;
        String payno;
        String couponCode;
        AndroidCreaditBuyWealthBrandRun(int brandId, int buyType, String payno,String couponCode) {
            this.brandId = brandId;
            this.buyType = buyType;
            this.payno = payno;
            this.couponCode = couponCode;
        }

        @Override
        public void run() {
            while (isBuyRun) {
                String result = WebServiceData.AndroidCreaditBuyWealthBrand(Payment.this,brandId,buyType,payno,couponCode,useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
                Message msg = new Message();
                msg.what = 38;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }
    /**
     * On Status 1, updates the user's credit and posts the plain or upgrade bag event, chosen by
     * brandBuyType 0 or otherwise. It then goes back instead of opening the result screen, and it
     * stores no local order.
     */
    private void bagBayData(String data) {
        if (data == null || "".equals(data.trim())) {
            ToastUtil.showShortToast("购买失败...!");
            WaitingDialog.dismiss();
        } else {
            int status;
            Long credit;
            int userPractice;
            String practiceLevel;
            String practiceLevel2;
            boolean isUpgrade;
            try {
                JSONObject object = new JSONObject(data);
                status = object.optInt("Status");
                switch (status) {
                    case -1://积分不够
                        WaitingDialog.showErrorDialog(this, "积分不够");
                        WaitingDialog.dismiss();
                        break;
                    case 0://购买失败
                        ToastUtil.showShortToast("购买失败...!");
                        WaitingDialog.dismiss();
                        break;
                    case 1://成功
                        credit = object.optLong("Credit");
                        userPractice = object.optInt("UserPractice");
                        practiceLevel = object.optString("PracticeLevel");
                        practiceLevel2 = object.optString("PracticeLevel2");
                        isUpgrade = object.optBoolean("IsUpgrade");
                        UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);
                        Payno = object.optString("Payno");
                        Constants.payNo = Payno;
                        Constants.PAY_TYPE = payType+4;
                        if(brandBuyType==0){
                            EventBus.getDefault().post("yiqi.bazi.ispay_Brand");
                        }else {
                            EventBus.getDefault().post("yiqi.bazi.ispay_UP_Brand");
                        }
                        onBackPressed();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                WaitingDialog.dismiss();
            }
            WaitingDialog.dismiss();
        }
    }
    /**
     * On Status 1, updates the user's credit, stores a wealth order with the current time, posts
     * the wealth event and goes back.
     */
    private void wealthData(String data) {
        if (data == null || "".equals(data.trim())) {
            ToastUtil.showShortToast("购买失败...!");
            WaitingDialog.dismiss();
        } else {
            int status;
            Long credit;
            int userPractice;
            String practiceLevel;
            String practiceLevel2;
            boolean isUpgrade;
            try {
                JSONObject object = new JSONObject(data);
                status = object.optInt("Status");
                switch (status) {
                    case -1://积分不够
                        WaitingDialog.showErrorDialog(this, "积分不够");
                        WaitingDialog.dismiss();
                        break;
                    case 0://购买失败
                        ToastUtil.showShortToast("购买失败...!");
                        WaitingDialog.dismiss();
                        break;
                    case 1://成功
                        credit = object.optLong("Credit");
                        userPractice = object.optInt("UserPractice");
                        practiceLevel = object.optString("PracticeLevel");
                        practiceLevel2 = object.optString("PracticeLevel2");
                        isUpgrade = object.optBoolean("IsUpgrade");
                        UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);
                        Payno = object.optString("Payno");
                        Constants.payNo = Payno;
                        Constants.PAY_TYPE = payType+4;

                        WealthOrder wealthOrder = new WealthOrder();
                        wealthOrder.setPayon(Payno);
                        wealthOrder.setUserString(userString);
                        wealthOrder.setAddTime(TimeUtil.getNowDate());
                        OrderDBManage wealtDb = new OrderDBManage(this);
                        wealtDb.addWealthrder(MemberId, wealthOrder);
                        wealtDb.closeDb();
                        EventBus.getDefault().post("yiqi.bazi.ispay_wealth");
                        onBackPressed();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                WaitingDialog.dismiss();
            }
            WaitingDialog.dismiss();
        }
    }

    /**
     * Fetches this product's coupons through GetMemberCoupons and posts the reply as kao_bao for
     * parseData.
     */
    class GetMemberCardBuyDetailRun implements Runnable {
        private Map<String,Object> map;

        GetMemberCardBuyDetailRun(Map<String,Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("GetMemberCoupons", map);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = kao_bao;
            handler.sendMessage(msg);
        }
    }

}
