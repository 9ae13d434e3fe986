/*
 * Shows the checkout screen for the 大运婚姻树 product and takes payment by credit points, Alipay,
 * WeChat or OPPO. initView picks which channel rows to show from the market and the OPPO flag,
 * sets up the WeChat API, then starts a coupon lookup on a pool thread and a price request; both
 * results come back on the main thread, and setPaymentUi redraws prices and checkboxes for the
 * selected paymentType. The pay action either spends credit in one server call, or creates an
 * order with /DayunTreeBuy and hands the returned data to the chosen channel's SDK. Credit, Alipay
 * and OPPO success all end in afterPaySuccess; WeChat only sends its request from here.
 */
package yiqi.bazi.ui.marriage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.Rsa;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.reflect.TypeToken;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.ben.TreeCashBuyBean;
import yiqi.bazi.ben.TreeCreditBuyBean;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.dialog.UseBeanDialog;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Description:大运婚姻树支付
 */

public class TreePaymentActivity extends BaseActivity2 {


    /**
     * ButterKnife injects the fields in this block from the ids in payment_new. The ll_* rows and
     * cb_* boxes are the channel selectors that onViewClicked maps to paymentType.
     */
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Original_credit)
    TextView OriginalCredit;
    @BindView(R.id.pay_price)
    TextView pay_price;
    @BindView(R.id.Original_price)
    TextView Original_price;
    @BindView(R.id.pay_but)
    Button pay_but;
    /**
     * Bound to tv_pay. Clicking it in onViewClicked starts payment for the current paymentType,
     * and setPaymentUi fills its text with the amount or credit to pay.
     */
    @BindView(R.id.tv_pay)
    TextView tvWeChat;
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.payment_layout01)
    TextView paymentLayout01;
    @BindView(R.id.payment_layout02)
    TextView paymentLayout02;
    @BindView(R.id.payment_layout03)
    TextView paymentLayout03;
    @BindView(R.id.price_list_layout)
    LinearLayout priceListLayout;
    @BindView(R.id.prompt_text)
    TextView promptText;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.pay_text1)
    TextView payText1;
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.pay_layout1)
    LinearLayout payLayout1;
    @BindView(R.id.pay_layout2)
    LinearLayout payLayout2;
    @BindView(R.id.pay_text_layout)
    LinearLayout payTextLayout;
    @BindView(R.id.credit_layout)
    RelativeLayout creditLayout;
    @BindView(R.id.Original_credit_layout)
    LinearLayout OriginalCreditLayout;
    @BindView(R.id.pay_Explanation)
    TextView pay_Explanation;
    @BindView(R.id.my_credit)
    TextView myCredit;
    @BindView(R.id.cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.cb_weChat)
    CheckBox cb_weChat;
    @BindView(R.id.cb_ali)
    CheckBox cb_ali;
    @BindView(R.id.cb_integral)
    CheckBox cb_integral;

    @BindView(R.id.ll_weChat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_month_luck)
    LinearLayout llMonthLuck;
    @BindView(R.id.ll_year_luck)
    LinearLayout llYearLuck;
    @BindView(R.id.ll_oppo)
    LinearLayout llOppo;
    @BindView(R.id.cb_oppo)
    CheckBox cb_oppo;

    @BindView(R.id.rl_bean)
    RelativeLayout rl_bean;
    @BindView(R.id.tv_bean)
    TextView tv_bean;
    /**
     * Created in initPayWays and used by WXPay for the version check and sendReq, so initPayWays
     * must run before any WeChat payment.
     */
    private IWXAPI api;
    /**
     * Tags Alipay results posted from the pay thread. handleMessage matches them with the literal
     * case 1, which equals this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CREATE_PAY_ORDER = 2;
    private static final int SUBSCRIPTION_PAY_ORDER = 3;
    private final static int WEIXIN_SUBSCRIBE = 4;
    /**
     * Undiscounted money price from the latest price response. setPaymentUi compares it with
     * DiscountPrice to decide whether to show the "原" original price.
     */
    private double price;
    /**
     * The money actually charged. payIntegration and oppoPay read it, and oppoPay overwrites it
     * with 1 for members accepted by Constants.TextUser.
     */
    private double DiscountPrice;
    private GetMemberCardBuyDetailRun run;
    /**
     * Credit the user must spend, from the price response. It stays 0 until that response arrives,
     * so before then every logged-in user's balance counts as enough.
     */
    private int DiscountCredit;
    /**
     * Original credit price. queryPrice truncates it from a double, so 99.9 becomes 99.
     */
    private int payCredit;
    /**
     * Coupons parsed from the GetMemberCoupons response. It stays null when the response is empty
     * or has no entries.
     */
    List<KaBao> list;
    /**
     * Tags the coupon-list message. Its value differs from the other codes handleMessage handles
     * (1, 11, 12 and 13).
     */
    static final int kao_bao = 0x0100;
    /**
     * Indexed by initPay's payClassType, not by paymentType: 0 is Alipay, 1 is WeChat, 2 is OPPO.
     * For example, paymentType 3 sends message 12, which calls initPay(0), which sends "146".
     */
    public static final String rechargeType[] = {
            "146",//支付宝支付
            "246",//微信
            "847"//Oppo
    };
    /**
     * Product description sent as the Alipay order body and as both the OPPO product name and
     * description.
     */
    String body = "大运婚姻树";
    /**
     * Sent as "type" to the coupon service and as "productType" to the price service.
     */
    String couponType = "Tree";

    /**
     * Null until the first price response parses. setPaymentUi returns early while it is null, and
     * the rl_bean click reads it directly.
     */
    PriceBean bean;//大运婚姻树价格
    String memberCardType = "1";//卡包id
    /**
     * default = 1
     * 1 integrate
     * 2 wechat
     * 3 alipay
     * 4 oppo
     */
    int paymentType = 1;

    /**
     * Sent as "true" or "false" to the price, credit-pay and order requests. The UseBeanDialog
     * callback sets it and then asks for prices again.
     */
    boolean useBean = true;

    /**
     * Builds the WeChat API object and registers the app id with it; called once from initView.
     */
    private void initPayWays() {
        DeviceUtils.getMarket(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Launches this screen with no extras; everything it needs is fetched in initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TreePaymentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper.
     * The pool thread and the Alipay thread post here so that view updates run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Capital-P ParseData handles the Alipay result, carried in msg.obj.
                    // Lower-case parseData below handles coupons, carried in a Bundle.
                    ParseData(result);
                    break;
                case kao_bao:
                    Bundle budele = msg.getData();
                    result = budele.getString("result");
                    parseData(result);
                    break;
                case 11:
                    // Messages 11, 12 and 13 map to payClassType 1 (WeChat), 0 (Alipay) and 2
                    // (OPPO). The order request itself is asynchronous.
                    initPay(1);
                    break;
                case 12:
                    initPay(0);
                    break;
                case 13:
                    initPay(2);
                    break;

            }
        }
    };


    /**
     * Sent as couponCode with every price, credit-pay and order request.
     */
    String couponCode = "";
    /**
     * Pay number returned by /DayunTreeBuy. ParseData and oppoParseData pass it to
     * afterPaySuccess; it is assigned before any channel SDK is started, so it is set by the time
     * they run.
     */
    String payNo = "";

    @Override
    protected int setLayoutId() {
        return R.layout.payment_new;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected String setPageName() {
        return "支付方式";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        // On the OPPO market with the OPPO status flag set, only the OPPO row is shown. In every
        // other case WeChat and Alipay are shown and OPPO is hidden. The credit row is not touched
        // here.
        if ("oppo_app".equals(DeviceUtils.getMarket(this))) {
            if (SPUtil.getOppoStatus()) {
                llWeChat.setVisibility(View.GONE);
                llAli.setVisibility(View.GONE);
                llOppo.setVisibility(View.VISIBLE);
            } else {
                llWeChat.setVisibility(View.VISIBLE);
                llAli.setVisibility(View.VISIBLE);
                llOppo.setVisibility(View.GONE);
            }
        } else {
            llWeChat.setVisibility(View.VISIBLE);
            llAli.setVisibility(View.VISIBLE);
            llOppo.setVisibility(View.GONE);
        }
        // The coupon and price requests run independently, and either may finish first. Each
        // updates its own views, and the price response triggers setPaymentUi.
        initPayWays();
        getKaobaoData();
        queryPrice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after buying credit in
        // IntegrationActivity or after logging in, so the balance check uses the stored credit as
        // it is now.
        upCreditView();
    }

    /**
     * Does nothing for logged-out users. When credit is short, it shows pay_but, which leads to
     * buying credit, in place of the credit checkbox, then redraws the payment rows.
     */
    private void upCreditView() {
        if (UserUtils.isLanded(this)) {
            long credit = UserUtils.getCredit(this);
            if (DiscountCredit > credit) {
                pay_but.setVisibility(View.VISIBLE);
                cb_integral.setVisibility(View.GONE);
                myCredit.setText("积分不足");
                myCredit.setTextColor(ContextCompat.getColor(this, R.color.line_red));
            } else {
                pay_but.setVisibility(View.GONE);
                cb_integral.setVisibility(View.VISIBLE);
                myCredit.setText("剩余积分：" + credit);
                myCredit.setTextColor(ContextCompat.getColor(this, R.color.text99));
            }
            setPaymentUi();
        }
    }

    private void getKaobaoData() {
        // When offline, only the network prompt is shown, and the coupon text keeps its layout
        // value.
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("type", couponType);
            run = new GetMemberCardBuyDetailRun(map);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Calls the coupon web service on a ThreadPoolManager thread and always posts a kao_bao
     * message, even when the result is null, so the main thread decides what to show.
     */
    class GetMemberCardBuyDetailRun implements Runnable {

        private Map<String, Object> params;

        GetMemberCardBuyDetailRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String url = "GetMemberCoupons";
            // A blocking network call, which is why this runs off the main thread.
            String result = WebServiceData.getAndroidServiceDataByWap(url, this.params);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = kao_bao;
            handler.sendMessage(msg);
        }
    }

    private void parseData(String result) {
        try {
            // The finally block runs on every exit, including this early return, so the progress
            // indicator is always hidden.
            if (result == null || "".equals(result.trim())) return;
            System.out.println(result);
            LogUtils.e("优惠卷:" + result);
            // Expects an object holding a "List" array of coupons; an empty array shows the
            // no-coupon text.
            JSONArray jsonArray = new JSONObject(result).optJSONArray("List");
            if (jsonArray.length() <= 0) {
                // 没有可用优惠券
                couponText.setText("暂无可用优惠券");
                return;
            }
            Type type = new TypeToken<List<KaBao>>() {
            }.getType();
            list = JsonUtils.jsonToObject(jsonArray.toString(), type);
            setCouponText();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideProgress();
        }
    }

    private void setCouponText() {
        if (list != null && list.size() > 0) {
            // With several coupons only a generic message is shown. With one, the text depends on
            // its type.
            if (list.size() > 1) {
                couponText.setText("你有多张优惠券可用");
            } else {
                KaBao bao = list.get(0);
                int couponType = bao.getCouponType();
                // A discount value is a fraction shown in 折 units: 0.8 becomes 8.0, which reads as
                // "8.0折". Amount coupons show the raw value in yuan.
                double coupont = bao.getCouponValue() * 10.0;
                if (couponType == 0) {
                    // 折扣
                    couponText.setText("你有1张" + coupont + "折优惠券可用");
                } else {
                    // 金额
                    couponText.setText("你有1张" + bao.getCouponValue() + "元优惠券可用");
                }
            }
        } else {
            // 没有可用优惠券
            couponText.setText("暂无可用优惠券");
        }
    }

    private void setPaymentUi() {
        // All four checkboxes are cleared first, and the switch at the end re-checks only the one
        // matching paymentType. A checkbox's own tap toggle therefore never leaves two boxes
        // checked.
        cb_integral.setChecked(false);
        cb_weChat.setChecked(false);
        cb_ali.setChecked(false);
        cb_oppo.setChecked(false);

        if (null == bean) {
            return;
        }

        // These money texts are the default. For paymentType 1 the switch below replaces them with
        // credit amounts.
        pay_Explanation.setText("支付金额: ");
        pay_price.setText(DiscountPrice + "元");
        tvWeChat.setText("支付金额" + DiscountPrice + "元");
        // In credit mode the later balance check decides which control shows: pay_but, which goes
        // to buy credit when DiscountCredit exceeds the balance, or the credit checkbox otherwise.
        if (paymentType == 1) {
            if (DiscountCredit != payCredit) {
                Original_price.setVisibility(View.VISIBLE);
                Original_price.setText("原" + payCredit);
            } else {
                Original_price.setVisibility(View.GONE);
            }
            pay_but.setVisibility(View.VISIBLE);
            cb_integral.setVisibility(View.GONE);

            long credit = UserUtils.getCredit(this);
            if (DiscountCredit > credit) {
                pay_but.setVisibility(View.VISIBLE);
                cb_integral.setVisibility(View.GONE);
            } else {
                pay_but.setVisibility(View.GONE);
                cb_integral.setVisibility(View.VISIBLE);
            }
        } else {
            // A plain double comparison: a price of 9.9 against a DiscountPrice of 9.9 hides the
            // original price. Any difference shows "原9.9".
            if (DiscountPrice != price) {
                Original_price.setVisibility(View.VISIBLE);
                Original_price.setText("原" + price);
            } else {
                Original_price.setVisibility(View.GONE);
            }
            pay_but.setVisibility(View.GONE);
            cb_integral.setVisibility(View.VISIBLE);
        }


        double useDeductionBean = bean.getUseDeductionBean();
        //不使用吉祥豆
        if (0.0 == useDeductionBean || !useBean) {
            tv_bean.setText("不使用吉祥豆");
        } else {
            if (1 == paymentType)
                tv_bean.setText("-" + useDeductionBean + "吉祥豆");
            else {

                tv_bean.setText("-" + bean.getUseDeductionMoneyBean() + "吉祥豆");
            }
        }

        // Example: paymentType 1 with DiscountCredit 80 and payCredit 100 gives pay_price "80",
        // pay button text "支付积分80" and "原100".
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

    @OnClick({R.id.cb_ali, R.id.cb_integral, R.id.cb_oppo, R.id.cb_weChat, R.id.iv_back,
            R.id.pay_but, R.id.ll_ali, R.id.ll_integral,
            R.id.ll_oppo, R.id.ll_weChat, R.id.tv_pay, R.id.rl_bean})
    public void onViewClicked(View view) {
        // Each checkbox and its row map to the same paymentType. Only tv_pay and pay_but start a
        // payment.
        switch (view.getId()) {
            case R.id.cb_integral:
            case R.id.ll_integral:
                paymentType = 1;
                setPaymentUi();
                break;
            case R.id.cb_weChat:
            case R.id.ll_weChat:
                paymentType = 2;
                setPaymentUi();
                break;
            case R.id.cb_ali:
            case R.id.ll_ali:
                paymentType = 3;
                setPaymentUi();
                break;
            case R.id.cb_oppo:
            case R.id.ll_oppo:
                paymentType = 4;
                setPaymentUi();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.pay_but:
                // creditPay also covers the short-balance case by opening IntegrationActivity, so
                // this works whichever state pay_but is shown in.
                creditPay();
                break;
            case R.id.rl_bean:
                //使用或不使用吉祥豆
                SpannableStringBuilder tempStr;
                // Credit mode describes beans traded for credit; the money modes describe beans
                // traded for money. bean is read directly here, and rl_bean is only made visible
                // after bean has been parsed.
                if (1 == paymentType)
                    tempStr = new SpanUtils()
                            .append("消耗")
                            .append(String.valueOf(bean.getUseDeductionBean()))
                            .setForegroundColor(Color.parseColor("#F1583D"))
                            .append("吉祥豆，抵扣")
                            .append(String.valueOf(bean.getDeductionCredit()))
                            .setForegroundColor(Color.parseColor("#F1583D"))
                            .append("积分")
                            .create();
                else
                    tempStr = new SpanUtils()
                            .append("消耗")
                            .append(String.valueOf(bean.getUseDeductionMoneyBean()))
                            .setForegroundColor(Color.parseColor("#F1583D"))
                            .append("吉祥豆，抵扣")
                            .append(String.valueOf(bean.getDeductionMoney()))
                            .setForegroundColor(Color.parseColor("#F1583D"))
                            .append("金额")
                            .create();
                new UseBeanDialog(this)
                        .setDesc(tempStr)
                        .setUse(useBean)
                        .setDialogCallback(new UseBeanDialog.DialogCallBack() {
                            @Override
                            public void onSure(boolean b) {
                                // The price request is sent again because the bean choice changes
                                // DiscountPrice and DiscountCredit on the server side.
                                useBean = b;
                                queryPrice();
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.tv_pay:
                // One analytics event for every pay tap, plus a channel-specific event below.
                MobclickAgent.onEvent(this, "hys_407_21");
                if (paymentType == 1) {
                    creditPay();
                } else if (paymentType == 2) {
                    MobclickAgent.onEvent(this, "paymentType02");
                    if (CheckNet.isNetworkConnected(this)) {
                        showProgress();
                        // The network check and progress indicator come first. The order request
                        // then starts when the handler processes the message.
                        handler.sendEmptyMessage(11);
                    } else {
                        CheckNet.showOpenNetwork(this);
                    }
                } else if (paymentType == 3) {
                    MobclickAgent.onEvent(this, "paymentType01");
                    if (CheckNet.isNetworkConnected(this)) {
                        showProgress();
                        handler.sendEmptyMessage(12);
                    } else {
                        CheckNet.showOpenNetwork(this);
                    }
                } else if (paymentType == 4) {
                    MobclickAgent.onEvent(this, "paymentType03");
                    if (CheckNet.isNetworkConnected(this)) {
                        showProgress();
                        handler.sendEmptyMessage(13);
                    } else {
                        CheckNet.showOpenNetwork(this);
                    }
                }
                break;
        }
    }

    /**
     * val1 and val2 are always sent empty. Each request shows progress, and both callbacks hide
     * it.
     */
    private void queryPrice() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productType", couponType);
        params.put("val1", "");
        params.put("val2", "");
        params.put("couponCode", couponCode);
        params.put("useBean", String.valueOf(useBean));
        showProgress();
        RequestManger.requestAndroid(this, "/GetProductPayCredit", params)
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
                            String json = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + json);
                            // If conversion returns null, the next line throws and the catch keeps
                            // the previous prices and views.
                            bean = FastJsonUtils.convertJsonToObject(json, PriceBean.class);
                            rl_bean.setVisibility(bean.isCanUseBean() ? View.VISIBLE : View.GONE);
                            payCredit = (int) bean.getOriginalCredit();
                            price = bean.getOriginalMoney();
                            DiscountPrice = bean.getPayMoney();
                            // All four price fields are assigned before setPaymentUi, which reads
                            // them together.
                            DiscountCredit = bean.getPayCredit();
                            setPaymentUi();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void creditPay() {
        // A logged-out user is sent to the login chooser with the "Payment_credit" source, and no
        // request is made.
        if (UserUtils.isLanded(this)) {
            long credit = UserUtils.getCredit(this);
            if (DiscountCredit > credit) {
                // The required credit travels as the "pay_Credit" extra, so the purchase screen
                // knows the target. onResume re-checks the balance when the user returns.
                Intent intent = new Intent(this, IntegrationActivity.class);
                intent.putExtra("pay_Credit", DiscountCredit);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userString", UserUtils.getUserInfo(this));
                params.put("couponCode", couponCode);
                params.put("useBean", String.valueOf(useBean));

                showProgress();
                RequestManger.requestAndroid(this, "/AndroidCreditPayDayunTreeByMemberIdDevice", params)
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
                                    String json = RequestManger.dealAndroidServiceSuccess(response);
                                    LogUtils.e("response:" + json);
                                    TreeCreditBuyBean buyBean = FastJsonUtils.convertJsonToObject(json, TreeCreditBuyBean.class);
                                    if (null == buyBean)
                                        return;
                                    // Only status 1 counts as success. The stored balance is
                                    // updated from the response before leaving, so other screens
                                    // see the new credit.
                                    if (1 == buyBean.getStatus()) {
                                        UserUtils.setCredit(TreePaymentActivity.this, buyBean.getCredit());
                                        afterPaySuccess(buyBean.getId());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        } else {
            UserUtils.startChooseLanding(this, "Payment_credit");
        }
    }

    private void initPay(final int payClassType) {
        Map<String, String> params = new HashMap<String, String>();
        // The merchant trade number is generated here from the member id and passed both to the
        // server and to the channel SDK. The server's own pay number arrives separately as payno.
        final String pay_no = PayUtils.getOutTradeNo(UserUtils.getMemberId(this));
        params.put("userString", UserUtils.getUserInfo(this));
        params.put("rechargeType", rechargeType[payClassType]);
        params.put("pos", "");
        params.put("out_trade_no", pay_no);
        params.put("couponCode", couponCode);
        params.put("useBean", String.valueOf(useBean));
        params.put("clickSource", "");

        showProgress();
        RequestManger.requestAndroid(this, "/DayunTreeBuy", params)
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
                            String json = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + json);
                            TreeCashBuyBean buyBean = FastJsonUtils.convertJsonToObject(json, TreeCashBuyBean.class);
                            if (null == buyBean)
                                return;
                            if (1 == buyBean.getStatus()) {
                                payNo = buyBean.getPayno();
                                // Written to static Constants fields, which outlive this activity.
                                Constants.PAY_TYPE = 100;
                                Constants.payNo = payNo;

                                // payClassType 0 builds and signs an Alipay order locally for
                                // DiscountPrice, 2 starts OPPO pay, and 1 sends the server-signed
                                // WeChat fields.
                                if (0 == payClassType) {
                                    payIntegration(DiscountPrice, body, pay_no);
                                } else if (2 == payClassType) {
                                    oppoPay(pay_no);
                                } else {
                                    String nonce_str = buyBean.getNonceStr();
                                    String timestamp = buyBean.getTimeStamp();
                                    String sign = buyBean.getSign();
                                    String prepayid = buyBean.getPrepayId();

                                    WXPay(sign, prepayid, nonce_str, timestamp, pay_no);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Credit payments pass the purchase id from the response; the channel paths pass payNo.
     * EventMessage code 7 carries it to subscribers before the result screen opens and this one
     * finishes.
     */
    private void afterPaySuccess(String payNo) {
        EventBus.getDefault().post(new EventMessage(7, payNo));
        Intent intent = new Intent(TreePaymentActivity.this, WXPayEntryActivity.class);
        intent.putExtra("pay_status", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        finish();
    }

    @Subscribe
    public void onEvent(Object message) {
    }

    //支付代码
    private void payIntegration(double price, String body, String pay_no) {
        try {
            // The signature covers exactly the orderInfo string, so it must not change after
            // signing. The signature is then URL-encoded before being appended.
            String orderInfo = getOrderInfo(price, body, pay_no);
            String sign = sign(orderInfo);
            System.out.println("sign: " + sign);
            sign = URLEncoder.encode(sign, "UTF-8");
            // The final string is the quoted key="value" pairs joined by &, then sign="…", then
            // sign_type="RSA".
            final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                    + getSignType();
            System.out.println(payInfo);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    try {
                        // PayTask.pay blocks while the Alipay flow runs, hence the new thread. Its
                        // result string goes back to the main thread as an SDK_PAY_FLAG message.
                        PayTask alipay = new PayTask(TreePaymentActivity.this);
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

            // 在后台线程调起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception ex) {
            // Shown when building or signing the order throws; no pay thread is started in that
            // case.
            Toast.makeText(TreePaymentActivity.this, "远程连接失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private String getOrderInfo(double price, String body, String pay_no) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "seller@shop.example" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + pay_no + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + "支付宝安卓测算产品购买" + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        price = Constants.TextUser(UserUtils.getMemberId(this)) ? 0.02 : price;
        // Just above, price becomes 0.02 when Constants.TextUser accepts the member id. Otherwise
        // the double prints with Java's default conversion, so 9.9 gives "9.9" and 10 gives
        // "10.0".
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://wap.shop.example/alipay/alipay_notify_url.ashx" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Every value is wrapped in double quotes and pairs are joined with &, the format that
        // sign and payIntegration expect.
        return orderInfo;

    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    String sign(String content) {
        // RSA-signs the order string with the private key that UrlIntrface.GetRsaPrivate returns.
        return Rsa.sign(content, UrlIntrface.GetRsaPrivate());
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Appended after the signature so the receiver knows RSA was used.
        return "sign_type=\"RSA\"";
    }

    /**
     * 支付宝返回
     *
     * @param result
     */

    protected void ParseData(String result) {

        // A null result shows an error toast and leaves the screen open.
        if (result == null) {
            Toast.makeText(this, "支付出错", Toast.LENGTH_LONG).show();
            return;
        }
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        payResult.getResult();

        // Only status "9000" counts as success. Any other status returns without a message,
        // leaving the user on this screen.
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
            afterPaySuccess(payNo);
        }

    }

    /**
     * oppo支付返回
     *
     * @param result
     */
    protected void oppoParseData(String result) {
        // Called from the OPPO onSuccess callback. Any non-null message is treated as a completed
        // payment.
        if (result == null) {
            Toast.makeText(this, "支付出错", Toast.LENGTH_LONG).show();
            return;
        } else {
            Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
            afterPaySuccess(payNo);
        }


    }

    /**
     * 微信支付
     *
     * @param pay_no
     */
    protected void WXPay(String sign, String prepayid, String nonce_str, String timestamp, String pay_no) {

        // 微信支付所需的最低 SDK 版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // Compares the installed WeChat API level with a fixed minimum. Below it, a toast is shown
        // and no request is sent.
        if (!isPaySupported) {
            Toast.makeText(this, "您设备上微信版本，不支持微信支付。请下载新版微信。", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Stored in static Constants fields before the request is sent, so they are already in
            // place when the WeChat result comes back.
            Constants.out_trade_no = pay_no;
            Constants.IS_FROM_FIRST = false;
            // prepayId, nonceStr, timeStamp and sign come unchanged from the server response. The
            // server's signature covers them together with the fixed app id, partner id and
            // packageValue.
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_MCH_ID";
            req.prepayId = prepayid;
            req.nonceStr = nonce_str;
            req.timeStamp = timestamp;
            req.packageValue = "Sign=WXPay";
            req.sign = sign;
            req.extData = "app data"; // optional

            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Hands the request to the WeChat app. The payment result is not delivered back to
            // this class.
            api.sendReq(req);

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "出现异常", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * For members accepted by Constants.TextUser, this overwrites the DiscountPrice field itself,
     * not a local copy, so the screen's price stays 1 afterwards.
     */
    private void oppoPay(String out_trade_no) {
        if (Constants.TextUser(UserUtils.getMemberId(this))) {
            DiscountPrice = 1;
        }
        // 金额单位为分
        int money = (int) Math.round(DiscountPrice * 100);
        // 调用 OPPO SDK 支付
        String subject = body;
        // Math.round guards against float error: 9.9 × 100 is 990.0000000000001 and rounds to 990
        // fen, and 1 yuan gives 100.
        PayInfo payInfo = createTestPayInfo(out_trade_no, money, subject, subject);
        GameCenterSDK.getInstance().doSinglePay(TreePaymentActivity.this, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                // 此处应该以服务器通知的支付结果为准,客户端只做参考
                Toast.makeText(TreePaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                oppoParseData(resultMsg);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Result code 1004 is treated as a user cancel; every other failure code gets the
                // generic failure toast.
                if (1004 == resultCode) {//支付取消
                    Toast.makeText(TreePaymentActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TreePaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean isAutoPay) {
                //调起运营商支付
                Toast.makeText(TreePaymentActivity.this, "运营商支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The amount is in fen. The callback URL comes from PayUtils, and cached channels are turned
     * off for each payment.
     */
    private PayInfo createTestPayInfo(String out_trade_no, int money, String productDesc, String productName) {
        //金额单位为分
        PayInfo payInfo = new PayInfo(out_trade_no, "example_app", money);
        payInfo.setProductDesc(productDesc);
        payInfo.setProductName(productName);
        payInfo.setCallbackUrl(PayUtils.CallBAckUrl);
        payInfo.setUseCachedChannel(false);
        return payInfo;
    }
}
