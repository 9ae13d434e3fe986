/*
 * Shows the point balance, seven paid top-up tiers, three membership cards and a point-earning
 * task list, and carries a chosen tier through payment. The pay button fixes the tier and price,
 * then either PaySelectDialog or a direct path for the market that uses the game-center SDK sets
 * payment and a recharge code. prepaymentOrder202212 then gets a server order, and dealPrePay
 * hands it to Alipay, WeChat or GameCenterSDK. Background threads post task, claim, order-check
 * and Alipay results to one main-thread Handler. On success mCredit is added to the stored balance
 * and a result screen opens.
 */
package yiqi.bazi.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.Rsa;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuo.customview.VerificationCodeView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.PrePayRechargeVo;
import me.goldze.mvvmhabit.pojo.PrePayResultVo;
import me.goldze.mvvmhabit.utils.KLog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.IntegrationTaskAdapter;
import yiqi.bazi.adapter.RechargeAdapter;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.IntegrationTaskBase;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.integral.IntegralActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GsonUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.NorthernScrollView;
import yiqi.bazi.widgets.OneBtnDialog;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.Config;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.FormatUtils;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 积分充值与积分任务
 */
public class IntegrationActivity extends BaseActivity implements OnClickListener, MyItemClickListener, PaySelectDialog.MyDialogInterface {
    private TextView my_Integration, integration_type01, integration_type02,
            tv_detail, tv_title;
    TextView tv_save_money, tv_buy_member, tv_customer;
    private TextView tv_expire;
    private View integration_view01, integration_view02;
    private ImageView integration_activity_exit, task_new_icon, iv_comsume_by_integral;
    private RecyclerView recyclerview, task_recyclerview;
    private RechargeAdapter mAdapter;
    private NorthernScrollView nsv;
    private LinearLayout tab_layout, RecyclerViewlayout01, RecyclerViewlayout02, ll_desc;
    private Button pay_but;
    /**
     * Task rows shown by taskAdapter. taskParseData empties and refills this same list object.
     * Task taps and successful claims index into it through selectPosition, so its order must
     * match what the adapter shows.
     */
    private List<IntegrationTaskBase> list = new ArrayList<>();
    IntegrationTaskAdapter taskAdapter;
    /**
     * WeChat API handle, created and registered in setUpViewAndData. WXPay reads its supported API
     * level and sends the pay request through it.
     */
    private IWXAPI api;
    /**
     * Loop flag shared by PracticeListRun and CreditTaskGetRun. It is set true just before each
     * thread starts and cleared by the thread after it posts its message, which ends that thread's
     * loop. onBackPressed also clears it.
     */
    private boolean isRun;
    /**
     * Created on the first confirmed order check in showInquire and reused after that.
     * checkParseData dismisses it when a check result arrives.
     */
    private ProgressDialog mProgressDialog;

    /***********************支付************************/
    private double[] prices = new double[]{9, 18, 60, 118, 188, 328, 488};
    private int[] credits = new int[]{90, 180, 600, 1180, 1880, 3280, 4880};
    /**
     * Tile descriptions passed to PaySelectDialog and used as the GameCenterSDK product name.
     * Entry 0 is rewritten in setUpViewAndData depending on whether the stored user has recharged
     * before.
     */
    private String[] integralStr = new String[]{"90积分 + 赠10积分", "180积分 + 赠20积分",
            "600积分 + 赠50积分", "1180积分+200积分",
            "1880积分 + 赠200积分", "3280积分+320积分",
            "4880积分 + 赠580积分",};
    /**
     * Recharge codes sent to the server, indexed by integralType. payCode01 goes with secondButton
     * (payment 0), payCode02 with firstButton (payment 1), and payCode03 with oppoButton and the
     * direct game-center path (payment 2). For tile 3 the three codes are "134", "234" and "834".
     */
    private String[] payCode01 = new String[]{"132","133","102",
            "134","104","131","107","107","108","109","110"};
    private String[] payCode02 = new String[]{"232", "233", "202", "234", "204", "231", "207", "207", "208", "209", "210"};
    private String[] payCode03 = new String[]{"832","833","802",
            "834","804","831","807","807","808","809","810"};
/************学徒会员start***********/
    LinearLayout ll_card;
    ImageView iv_card1, iv_card2, iv_card3;
    private RelativeLayout coupon_layout;
    private TextView coupon_text;
    /**
     * Value of the coupon last received on the bus. It is a fraction of the price for coupon type
     * 0 and a yuan amount off for type 1. setCoupon stores 0 when the value is not positive.
     */
    private double CouponValue;
    /**
     * Amount actually charged. Each pay-button tap resets it to the tile price, and the coupon
     * branches lower it. payIntegration is passed this value, and oppoPay rewrites it in cents.
     */
    private double DiscountPrice;
    //初始化选中项
    private int onPosition = 3;
    private double price;
    private String outTradeNo;
    /**
     * Set by the pay paths before the prepay request. prepaymentOrder202212 maps it to the server
     * payType, and its success callback passes it to dealPrePay to pick the payment SDK.
     */
    private int payment = 0; // 0 : 支付宝  1 : 微信  2 : oppo
    /**
     * Copy of onPosition taken when the pay button is tapped. The PaySelectDialog callbacks use it
     * to pick the recharge code from the payCode arrays.
     */
    private int integralType = 0;
    /**
     * Credits of the last tapped tile, as reported by RechargeAdapter. It starts at 0 and changes
     * only in onItemClick when the selection moves. ParseData and oppoParseData add it to the
     * stored balance after a successful payment.
     */
    private long mCredit;

    /**
     * Guards both tab switches, so the layouts and tab colours are only toggled when the tab
     * really changes.
     */
    private int viewType = 0; //0 ： 是充积分   1 是做任务

    /**
     * Index of the last tapped task row. getTaskParseData marks that row finished when a claim
     * succeeds.
     */
    private int selectPosition = 0;
    /**
     * Forwarded to the payment result screen as an extra, and stored in Constants before a WeChat
     * request.
     */
    boolean isFromFirst;
    /**
     * Credits the caller needs, read from PAY_CREDIT. When it is positive and the user is logged
     * in, infoPayCreditSelect preselects the tile that covers the shortfall.
     */
    private int payCredit;
    public static final String PAY_CREDIT = "pay_Credit";

    /**
     * Last coupon received on the bus. Only the direct game-center path in onClick reads it; the
     * dialog buttons receive their coupon as a parameter.
     */
    private KaBao oppoKaBao;

    public static final String CREDIT = "credit";
    /**
     * From IS_SHOW_TASK; when true, init switches to the task tab straight away.
     */
    private boolean isShowTask = false;
    /**
     * From IS_CLOSE_AFTER_INTEGRATE. When true, a successful payment sets RESULT_OK with the new
     * balance under CREDIT and finishes the screen.
     */
    private boolean isCloseAfterIntegrate = false;

    public static final String IS_SHOW_TASK = "isShowTask";
    public static final String IS_CLOSE_AFTER_INTEGRATE = "isCloseAfterIntegrate";
    public static final String CLICK_SOURCE = "clickSource";
    /**
     * Read from CLICK_SOURCE and handed to each prepay call.
     */
    private int clickSource ;
    private PaySelectDialog payDialog;
    /**
     * Starts this screen with only the isFromFirst extra, so PAY_CREDIT, IS_SHOW_TASK and
     * IS_CLOSE_AFTER_INTEGRATE keep their defaults of 0 and false.
     */
    public static void start(Context context, boolean isTrue) {
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.putExtra("isFromFirst", isTrue);
        context.startActivity(intent);
    }

    private RelativeLayout ll_top;
    /**
     * Membership plan code of the highlighted card. setCardUi sets it to 1201, 1202 or 1203, and
     * the buy button picks an analytics event by it and passes it to MemberPayActivity.
     */
    String rechargeType = "1201";
    String saveMoney="预计省¥398";
    /************学徒会员end***********/


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.integration_activity);
        MobclickAgent.onEvent(this, "openIntegralVC");
        setTitleVisibility(View.GONE);
        setTranslucentStatus();
        // Registered before init runs and unregistered in onDestroy, so the three onEvent
        // subscribers only receive events while this activity exists.
        EventBus.getDefault().register(this);
        // Tile 0 drops its bonus wording once the stored user has recharged credits before. With
        // no stored user, the bonus text is kept.
        integralStr[0] = "";
        UserBen ben = SPUtil.getUserBean();
        if (ben != null && ben.isHadCreditRecharge()) {
            integralStr[0] = "90积分";
        } else {
            integralStr[0] = "90积分 + 赠10积分";
        }
        // The handle is registered here and again inside WXPay just before each request is sent.
        api = WXAPIFactory.createWXAPI(IntegrationActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        sb = new StringBuffer();
        clickSource = getIntent().getIntExtra(CLICK_SOURCE, 0);
        // isFromFirst stays false unless the extra is present.
        if (getIntent().hasExtra("isFromFirst")) {
            isFromFirst = getIntent().getBooleanExtra("isFromFirst", false);
        }
        payCredit = getIntent().getIntExtra(PAY_CREDIT, 0);
        isCloseAfterIntegrate = getIntent().getBooleanExtra(IS_CLOSE_AFTER_INTEGRATE, false);
        isShowTask = getIntent().getBooleanExtra(IS_SHOW_TASK, false);
        // init must come first, because its setRechargeRecyclerView call creates the mAdapter that
        // infoPayCreditSelect updates.
        init();
        infoPayCreditSelect();
        setProgressVisibility(View.GONE);
    }

    StringBuffer sb;

    /**
     * Measures ll_top with unspecified specs, then gives it top padding equal to
     * MyBarUtils.getHeight, so its content starts below that height.
     */
    private void setHeight(){

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        ll_top.measure(w,h);
        int height =MyBarUtils.getHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        layoutParams.width =
                RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width =
                RelativeLayout.LayoutParams.WRAP_CONTENT;

        ll_top.setPadding(0, height, 0, 0);
        ll_top.setLayoutParams(layoutParams);

    }

    /**
     * Binds views and listeners in one pass, and the order matters: setRechargeRecyclerView
     * creates mAdapter before anything updates it, and setCardUi(0) fills the card labels before
     * any tap. The balance label is filled here only when the user is logged in; upCredit repeats
     * this on every resume.
     */
    private void init() {

        tab_layout = findViewById(R.id.tab_layout);
        integration_activity_exit = findViewById(R.id.activity_return);
        my_Integration = findViewById(R.id.my_Integration);
        tv_expire = (TextView) findViewById(R.id.tv_expire);

        // Only the expiring amount from UserUtils.getBeExpireCredit is coloured; the text before
        // and after keeps the default colour.
        tv_expire.setText(new SpanUtils()
                .append("本月有")
                .append(UserUtils.getBeExpireCredit(this)+"积分")
                .setForegroundColor(Color.parseColor("#F1583D"))
                .append("即将过期").create());

        tv_detail = (TextView) findViewById(R.id.tv_detail);

        tv_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                IntegralActivity.start(IntegrationActivity.this);
            }
        });

        integration_type01 = findViewById(R.id.integration_type01);
        integration_type02 = findViewById(R.id.integration_type02);
        integration_view01 = findViewById(R.id.integration_view01);
        integration_view02 = findViewById(R.id.integration_view02);
        RecyclerViewlayout01 = findViewById(R.id.RecyclerViewlayout01);
        RecyclerViewlayout02 = findViewById(R.id.RecyclerViewlayout02);

        task_new_icon = (ImageView) ViewUtls.find(this,R.id.task_new_icon);

        iv_comsume_by_integral = (ImageView) ViewUtls.find(this,R.id.iv_comsume_by_integral);
          boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        String market = SharedWebServerData.getMarket(IntegrationActivity.this);

        // The tab bar that switches between top-up and tasks appears only when the IsPass
        // preference is true.
        if (!isPass ) {
            tab_layout.setVisibility(View.GONE);
        }else{
            tab_layout.setVisibility(View.VISIBLE);
        }

        final UserBen userBen = SPUtil.getUserBean();
        // Java evaluates && before ||. The banner therefore shows when isPass is true, or when the
        // market differs from the excluded value, a user is stored and that user has a non-empty
        // first-recharge URL.
        if (isPass ||
               !"huawei".equals(market) && userBen !=null && !StringUtils.isEmpty(userBen.getFristRechargeActUrl()) ) {
            iv_comsume_by_integral.setVisibility(View.VISIBLE);
            iv_comsume_by_integral.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(IntegrationActivity.this, "recharge_400_hd");
                    // isPass alone can make the banner visible, so userBen may be null here; in
                    // that case the web view is started with a null URL.
                    WebViewActivity.start(IntegrationActivity.this,userBen != null ? userBen.getFristRechargeActUrl() : null);
                }
            });

        }else{
            iv_comsume_by_integral.setVisibility(View.GONE);
        }

        coupon_layout = findViewById(R.id.coupon_layout);
        coupon_text = findViewById(R.id.coupon_text);

        tv_title = (TextView)findViewById(R.id.tv_title);
        ll_top = (RelativeLayout) findViewById(R.id.ll_top);

        ll_desc = (LinearLayout) findViewById(R.id.ll_desc);

        // Unlike the banner, ll_desc needs UserUtils.isPass and a stored user with a non-empty
        // first-recharge URL at the same time.
        ll_desc.setVisibility(UserUtils.isPass(this) && userBen != null && !StringUtils.isEmpty(userBen.getFristRechargeActUrl()) ?
                View.VISIBLE : View.GONE);

        nsv = (NorthernScrollView) findViewById(R.id.nsv);
        // The top bar starts fully transparent. mutate keeps this alpha change from reaching other
        // views that share the same drawable state.
        ll_top.getBackground().mutate().setAlpha(0);
        // View.setOnScrollChangeListener exists from API 23 (M) on. On older devices the bar and
        // title never fade in.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The scroll offset is used directly as alpha. At scrollY 100 the bar and
                    // title are 100/255 opaque; past 255 both stay fully opaque.
                    if (scrollY <= 255){
                        ll_top.getBackground().mutate().setAlpha(scrollY);
                        tv_title.setTextColor(Color.argb(scrollY,255,255,255));
                    }else{
                        ll_top.getBackground().mutate().setAlpha(255);
                        tv_title.setTextColor(Color.argb(255,255,255,255));
                    }

                }
            });
        }
        setHeight();

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        pay_but = (Button) findViewById(R.id.pay_but);

        task_recyclerview = findViewById(R.id.task_recyclerview);
        setRechargeRecyclerView();
        // The balance comes from the Integration key of the "ShareLoginTag" preferences, the same
        // value that the success handlers increase.
        if (UserUtils.isLanded(this)) {
            long credit = getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE).getLong("Integration", 0);
            my_Integration.setText("" + credit);
        }

        // The "new" badge stays visible until showTask stores task_new as true.
        if (!SharedPreferencesUtil.getBoolean(this, "task_new", false)) {
            task_new_icon.setVisibility(View.VISIBLE);
        }

        // The coupon row is shown only on the market that uses the game-center path, the only path
        // that reads oppoKaBao.
        if ("oppo_app".equals(DeviceUtils.getMarket(this))) {
            coupon_layout.setVisibility(View.VISIBLE);
        } else {
            coupon_layout.setVisibility(View.GONE);
        }

        integration_activity_exit.setOnClickListener(this);
        integration_type01.setOnClickListener(this);
        integration_type02.setOnClickListener(this);
        pay_but.setOnClickListener(this);
        coupon_layout.setOnClickListener(this);

        ll_card= findViewById(R.id.ll_card);
        iv_card1 = findViewById(R.id.iv_card1);
        iv_card2 = findViewById(R.id.iv_card2);
        iv_card3 = findViewById(R.id.iv_card3);

        tv_save_money = findViewById(R.id.tv_save_money);
        tv_buy_member = findViewById(R.id.tv_buy_member);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        // LinkMovementMethod is what lets the ClickableSpan inside tv_customer react to taps.
        tv_customer.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder style=new SpanUtils()
                .append("若遇到充值以及会员服务问题，点击")
                .append("联系客服")
                .setForegroundColor(ContextCompat.getColor(getApplication(),R.color.colorPrimaryNew))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Passes the activity that ActivityManager reports as current, rather than
                        // this instance.
                        Constant.opeKefu(ActivityManager.getInstance().currentActivity());
                    }
                })
                .append(",我们将积极为你解决问题。")
                .create();


        tv_customer.setText(style);
        iv_card1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setCardUi(0);

            }
        });

        iv_card2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setCardUi(1);

            }
        });

        iv_card3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCardUi(2);
            }
        });

        findViewById(R.id.tv_desc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder style=new SpanUtils()
                        .append("充值获取积分，充值金额越多，积分赠送越多，积分可用于兑换以下测算产品：\n" +
                                "【运程车】10年/80年的运程信息\n" +
                                "【许愿灯】请购明灯许愿，祝福平安吉祥\n" +
                                "【开运福袋】请购福袋许愿，祝福招财旺运\n" +
                                "【合婚详批】分析婚恋利弊详批\n" +
                                "【有事求卦】问健康、问子女、问家宅、流年、流月运程解卦\n" +
                                "【周公解梦】民俗解梦妙招\n\n" +
                                "赠送积分有效期说明：\n" +
                                "当月赠送的积分，将会在次月最后1天0点过期，请注意使用哦。\n\n")
                        .setForegroundColor(ContextCompat.getColor(getApplication(),R.color.text35))
                        .append("更多积分兑换，敬请期待！")
                        .setForegroundColor(ContextCompat.getColor(getApplication(),R.color.text99))
                        .create();
                // The dialog only informs; its confirm callback does nothing besides closing.
                new DialogUtil().showOneBtn(IntegrationActivity.this, "温馨提示", "我知道了",style,
                        new OneBtnDialog.DialogCallBack() {
                    @Override
                    public void onSure() {

                    }
                });

            }
        });

        findViewById(R.id.sl_buy_member).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Each plan code sends its own analytics event before MemberPayActivity opens
                 // with the same code.
                 if("1201" == rechargeType){
                     MobclickAgent.onEvent(getApplication(), "hy_426_06");
                } else if("1202" == rechargeType){
                    MobclickAgent.onEvent(getApplication(), "hy_426_07");
                } else if("1203" == rechargeType){
                    MobclickAgent.onEvent(getApplication(), "hy_426_08");

                 }
                MemberPayActivity.start(IntegrationActivity.this,rechargeType);
            }
        });
        findViewById(R.id.tv_agreement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(IntegrationActivity.this, SPUtil.getMemberServiceLink());
            }
        });

        // Highlights the first card by default, which also sets rechargeType to 1201 and applies
        // the card visibility rules.
        setCardUi(0);
        if (isShowTask){
            showTask();
        }

    }

    /**
     * Resets all three card images to their plain versions, then highlights the chosen one and
     * sets its savings text, price label and plan code. Position 0 gives 1201 at 168, 1 gives 1202
     * at 998, and 2 gives 1203 at 1998. Any other position keeps the default 168 label and leaves
     * the earlier saveMoney and rechargeType in place.
     */
    private void setCardUi(int position){
        SpannableStringBuilder style=new SpanUtils()
                .append("¥").setFontSize(14,true)
                .append("168 开通会员").setFontSize(18,true)
                .create();
        UserBen userBean = SPUtil.getUserBean();
        // Cards are hidden when the stored user's membership level is above -1. With no stored
        // user they show, but the next check hides them whenever UserUtils.isPass is false.
        ll_card.setVisibility(userBean != null && userBean.getMemberServiceLevel() >-1 ? View.GONE :View.VISIBLE);
        if (!UserUtils.isPass(this)){
            ll_card.setVisibility(View.GONE);
        }
        iv_card1.setImageResource(R.mipmap.cz_bthy);
        iv_card2.setImageResource(R.mipmap.cz_ykhy);
        iv_card3.setImageResource(R.mipmap.cz_jkhy);
        switch (position) {
            case 0:
                iv_card1.setImageResource(R.mipmap.members_pthy);
                saveMoney="预计省¥398";
                rechargeType = "1201";
                style=new SpanUtils()
                        .append("¥").setFontSize(14,true)
                        .append("168 开通会员").setFontSize(18,true)
                        .create();
                break;
            case 1:
                iv_card2.setImageResource(R.mipmap.members_ykhy);
                saveMoney="预计省¥1298";
                rechargeType = "1202";
                style=new SpanUtils()
                        .append("¥").setFontSize(14,true)
                        .append("998 开通会员").setFontSize(18,true)
                        .create();
                break;
            case 2:
                iv_card3.setImageResource(R.mipmap.members_jkhy);
                saveMoney="预计省¥6980";
                style=new SpanUtils()
                        .append("¥").setFontSize(14,true)
                        .append("1998 开通会员").setFontSize(18,true)
                        .create();
                rechargeType = "1203";
                break;
        }

        tv_save_money.setText(saveMoney);
        tv_buy_member.setText(style);

    }

    /**
     * Preselects the cheapest tile whose credits cover the gap between PAY_CREDIT and the stored
     * balance. For example, needing 700 with 150 stored gives a gap of 550, which picks tile 2
     * (600 credits, 60 yuan). Nothing happens when the user is logged out or PAY_CREDIT is 0.
     */
    private void infoPayCreditSelect() {
        if (UserUtils.isLanded(this)) {
            if (payCredit > 0) {
                long credit = getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE).getLong("Integration", 0);
                // The long balance is cast to int. A balance above the need gives a negative gap,
                // and getPayCreditGrade maps that to tile 0.
                onPosition = getPayCreditGrade(payCredit - (int) credit);
                mAdapter.setOnPosition(onPosition);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first index whose credits are at least the given amount, checking every entry
     * but the last. Anything above 3280 ends on the last index. Traces: 180 gives 1, 181 gives 2,
     * 4000 gives 6, and 0 or a negative value gives 0.
     */
    private int getPayCreditGrade(int payCredit) {
        int index = 0;
        for (int i = 0; i < credits.length; i++) {
            if (i >= credits.length - 1) {
                index = i;
            } else {
                if (payCredit <= credits[i]) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Builds a three-column grid of the seven price tiles with 16dp gaps, including the outer
     * edges. Nested scrolling is off, so the grid moves with the surrounding NorthernScrollView.
     * Tile taps come back to onItemClick.
     */
    private void setRechargeRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new RechargeAdapter(this, prices);

        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // recyclerView的设置（设置item间隔）
        int spanCount = 3;
        int spacing = UnitConverterUtils.dip2px(IntegrationActivity.this, 16f);
        boolean includeEdge =
                true; // 是否包含边框
        recyclerview.addItemDecoration(new
                GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * 积分任务
     */
    private void setTaskRecyclerView() {
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        task_recyclerview.setLayoutManager(linearLayoutManager);
        // A new adapter is built on each task reload, wrapping the shared list, and a new click
        // listener is attached to it.
        taskAdapter = new IntegrationTaskAdapter(this, list);
        taskAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View v, int adapterPosition, int credit) {
                // Only rows whose finish value is below 1 react, and the row kind is recognised by
                // its descn text. A row with any other text does nothing.
                IntegrationTaskBase ta = list.get(adapterPosition);
                selectPosition = adapterPosition;
                if (ta.getFinish() < 1) {
                    String descn = ta.getDescn();
                    if ("绑定手机号".equals(descn)) {
                        MobclickAgent.onEvent(IntegrationActivity.this, "integration_task_phone");
                        // A finish of -1 opens BindingPhone, and 0 claims the reward through
                        // CreditTaskGet. The "yiqi.bazi.binding.phone" bus event later reloads the
                        // list through getData.
                        if (ta.getFinish() == -1) {
                            Intent intent = new Intent(IntegrationActivity.this, BindingPhone.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        } else if (ta.getFinish() == 0) {
                            CreditTaskGet("MobileBind", "", "", ta.getValue());
                        }
                    } else if ("添加专属客服".equals(descn)) {
                        MobclickAgent.onEvent(IntegrationActivity.this, "integration_task_kefu");
                        // For the customer-service task, the claim is only sent after a code is
                        // entered in showKeFuDialog.
                        showKeFuDialog(ta.getValue());

                    } else if ("分享得积分，每日限赠一次".equals(descn)) {
                        MobclickAgent.onEvent(IntegrationActivity.this, "integration_task_share");
                        // The share task only opens the share dialog; no claim request is sent
                        // from this click.
                        ShareUtils shareUtils = new ShareUtils(IntegrationActivity.this);

                        shareUtils.showShareDialog(getString(R.string.app_name),
                                "求姻缘？问运程？祈福？知晓命理，来易奇八字每日一测",
                                "http://a.app.qq.com/o/simple.jsp?pkgname=yiqi.bazi&g_f=992636");
                    }
                }
            }
        });
        task_recyclerview.setAdapter(taskAdapter);
        task_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Fixes the list height at five rows of 52dp, which is 260dp.
        setTaskListHeight(task_recyclerview, 5);
    }

    /**
     * Tile tap from RechargeAdapter. It moves the selection and records the tile's credits in
     * mCredit. Tapping the tile that is already selected changes nothing, so mCredit keeps its
     * earlier value.
     */
    @Override
    public void onItemClick(View v, int adapterPosition, int integral) {

        if (onPosition != adapterPosition) {
            onPosition = adapterPosition;
            mAdapter.setOnPosition(onPosition);
            mAdapter.notifyDataSetChanged();
            mCredit = integral;
            Log.e("tdsdsd", "" + integral);
        }
    }


    /*****************************支付选择事件***************************/

    @Override
    public void firstButton(Dialog dialog,KaBao bao) {
        dialog.dismiss();
        // Dialog option routed to WeChat: payment 1 sends dealPrePay to WXPay, and the recharge
        // code comes from payCode02.
        payment = 1;
        String memberId = UserUtils.getMemberId(IntegrationActivity.this);
        // A fresh trade number is stored for each attempt. The order check in showInquire later
        // queries this field.
        outTradeNo = getOutTradeNo(memberId);
        String rechargeType = payCode02[integralType];
        String couponCode = bao != null ? bao.getCouponCode() : "";
        if(bao != null){
            // Coupon type 0 multiplies the price by the coupon fraction, so 118 with 0.8 gives
            // 94.4 before FormatUtils.m. Type 1 subtracts a fixed amount, so 118 with 10 gives
            // 108. Any other type keeps the full price set by the pay button.
            if(bao.getCouponType() == 0){
                DiscountPrice = FormatUtils.m(price*CouponValue);
            } else if(bao.getCouponType() == 1){
                DiscountPrice = price-CouponValue;
            }
        }
        AndroidDeviceCreditRechargeByMemberId(memberId, outTradeNo, rechargeType, clickSource, couponCode);
    }

    @Override
    public void secondButton(Dialog dialog,KaBao bao) {
        dialog.dismiss();
        // Same flow as firstButton, but payment 0 sends dealPrePay to the Alipay PayTask, and the
        // code comes from payCode01.
        payment = 0;
        String memberId = UserUtils.getMemberId(IntegrationActivity.this);
        outTradeNo = getOutTradeNo(memberId);
        String rechargeType = payCode01[integralType];
        String couponCode = bao != null ? bao.getCouponCode() : "";
        if(bao != null){
            if(bao.getCouponType() == 0){
                DiscountPrice = FormatUtils.m(price*CouponValue);
            } else if(bao.getCouponType() == 1){
                DiscountPrice = price-CouponValue;
            }
        }
        AndroidDeviceCreditRechargeByMemberId(memberId, outTradeNo, rechargeType, clickSource, couponCode);
    }

    @Override
    public void oppoButton(Dialog dialog,KaBao bao) {
        dialog.dismiss();
        // Same flow again, but payment 2 sends the prepay result to oppoPay, and the code comes
        // from payCode03.
        payment = 2;
        String memberId = UserUtils.getMemberId(IntegrationActivity.this);
        outTradeNo = getOutTradeNo(memberId);
        String rechargeType = payCode03[integralType];
        String couponCode = bao != null ? bao.getCouponCode() : "";
        if(bao != null){
            if(bao.getCouponType() == 0){
                DiscountPrice = FormatUtils.m(price*CouponValue);
            } else if(bao.getCouponType() == 1){
                DiscountPrice = price-CouponValue;
            }
        }
        AndroidDeviceCreditRechargeByMemberId(memberId, outTradeNo, rechargeType, clickSource, couponCode);
    }

    @Override
    public void closeButton(Dialog dialog) {
        dialog.dismiss();
        // Only this close path clears payDialog; the three pay options dismiss the dialog but keep
        // the reference.
        payDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return:

                onBackPressed();
                break;
            case R.id.coupon_layout:
                Intent intent = new Intent(this, CouponActivity.class);
                // The coupon list is opened with openType "credit". Coupons reach this screen
                // separately, as KaBao bus events handled by setCoupon.
                intent.putExtra("openType", "credit");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
              case R.id.integration_type01:
                  // Shows the top-up grid and hides the task list; it only runs when the task tab
                  // is active.
                  if (viewType != 0){
                      viewType = 0;
                      RecyclerViewlayout01.setVisibility(View.VISIBLE);
                      integration_view01.setVisibility(View.VISIBLE);
                      RecyclerViewlayout02.setVisibility(View.GONE);
                      integration_view02.setVisibility(View.INVISIBLE);
                      integration_type01.setTextColor(ContextCompat.getColor(this,R.color.colorPrimaryNew));
                      integration_type02.setTextColor(ContextCompat.getColor(this,R.color.text66));
                  }
                break;
            case R.id.integration_type02:
               showTask();
                break;
                case R.id.pay_but:

                    // The tier is fixed at this moment. The dialog callbacks use the integralType
                    // and price taken here, and oppoPay uses onPosition. DiscountPrice restarts at
                    // the full price, so an earlier coupon reduction does not carry over.
                    integralType = onPosition;
            price = prices[onPosition];
                    DiscountPrice = price;
                    String goodDes = integralStr[onPosition];

                    if (UserUtils.isLanded(this)) {
                        // On the market that uses the game-center path, with SPUtil.getOppoStatus
                        // true, the dialog is skipped. The payment then starts at once with
                        // payment 2 and the coupon from oppoKaBao.
                        if ("oppo_app".equals(DeviceUtils.getMarket(IntegrationActivity.this))){
                            if (SPUtil.getOppoStatus()){
                                payment = 2;
                                String memberId = UserUtils.getMemberId(IntegrationActivity.this);
                                outTradeNo = getOutTradeNo(memberId);
                                String rechargeType = payCode03[integralType];
                                String couponCode = "";
                                if(oppoKaBao != null){
                                    couponCode = oppoKaBao.getCouponCode();
                                    if(oppoKaBao.getCouponType() == 0){
                                        DiscountPrice = price*CouponValue;
                                    } else if(oppoKaBao.getCouponType() == 1){
                                        DiscountPrice = price-CouponValue;
                                    }
                                }
                                AndroidDeviceCreditRechargeByMemberId(memberId, outTradeNo, rechargeType, clickSource, couponCode);
                            }else{
                                payDialog = new PaySelectDialog(IntegrationActivity.this, price, goodDes, this);
                                payDialog.show();
                            }
                        }else{
                            payDialog = new PaySelectDialog(IntegrationActivity.this, price, goodDes, this);
                            payDialog.show();
                        }


                    } else {
                        // A logged-out user gets a login prompt instead of any payment.
                        startChooseLanding("Credit_pay");
                    }
                    break;
                 default: break;

        }
    }

    /**
     * Switches to the task tab; init also calls it when isShowTask is set. The first visit stores
     * task_new, so the badge stays hidden after that. The task list itself is loaded by getData on
     * resume, not here.
     */
    private void showTask() {
        MobclickAgent.onEvent(IntegrationActivity.this, "integration_task");
        if (task_new_icon.getVisibility() == View.VISIBLE) {
            task_new_icon.setVisibility(View.GONE);
            SharedPreferencesUtil.putBoolean(this, "task_new", true);
        }

        if (viewType != 1) {
            viewType = 1;
            RecyclerViewlayout01.setVisibility(View.GONE);
            integration_view01.setVisibility(View.INVISIBLE);
            RecyclerViewlayout02.setVisibility(View.VISIBLE);
            integration_view02.setVisibility(View.VISIBLE);
            integration_type01.setTextColor(ContextCompat.getColor(this, R.color.text66));
            integration_type02.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryNew));
        }
    }

    /**
     * Shows the waiting dialog and forwards everything to prepaymentOrder202212. The payment SDKs
     * are later given the trade number from the server's prepay response.
     */
    protected void AndroidDeviceCreditRechargeByMemberId(final String memberId,
                                                         final String out_trade_no, final String rechargeType, int clickSource, String couponCode) {

        WaitingDialog.show(this);
        Log.e("prepaymentOrder202212",rechargeType+"  ");
        prepaymentOrder202212(memberId,rechargeType,out_trade_no,clickSource,couponCode);
    }

    class DeviceCreditRun implements Runnable {

        private String memberId;
        private String rechargeType;
        private String out_trade_no;
        private int clickSource ;
        private String couponCode;


        DeviceCreditRun(String memberId, String rechargeType, String out_trade_no, int clickSource, String couponCode) {

            this.memberId = memberId;
            this.rechargeType = rechargeType;
            this.out_trade_no = out_trade_no;
            this.clickSource = clickSource;
            this.couponCode = couponCode;
            Log.e("DeviceCreditRun","memberId = "+memberId+"   rechargeType = "+rechargeType+"   out_trade_no = "+out_trade_no+"  clickSource = "+clickSource+
                    "  couponCode = "+couponCode);

        }

        @Override
        public void run() {
        }
    }

    /**
     * The what code for Alipay results. The handler also uses 3, 4 and 5 for task lists, task
     * claims and order checks.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created as a field, so it runs on the thread that builds the activity. Background threads
     * post here, which keeps all view updates on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 支付宝支付结果
                    String json = (String) msg.obj;
                    ParseData(json);
                    break;
                }

                case 3:
                    String result = msg.getData().getString("result");
                    taskParseData(result);
                    break;
                case 4:
                    Bundle bundle = msg.getData();
                    String result1 = bundle.getString("result");
                    String type = bundle.getString("type");
                    String value = bundle.getString("value");
                    getTaskParseData(result1,type,value);

                    break;
                case 5:
                    String result2 = msg.getData().getString("result");
                    checkParseData(result2);

                default:
                    break;
            }
        }
    };


    /**
     * Runs Alipay on a new thread, because PayTask.pay waits for the user to finish paying. The
     * result string is posted to the handler as SDK_PAY_FLAG for ParseData. A null SDK version
     * shows an install prompt instead, and an exception before the thread starts shows a
     * connection-failure toast.
     */
    private void payIntegration(double price, String out_trade_no, final PrePayResultVo vo) {
        try {
            // getSDKVersion builds a PayTask and asks for its version; a null version is taken as
            // the Alipay client being absent.
            if (getSDKVersion() == null) {
                Toast.makeText(IntegrationActivity.this, "请安装支付宝客户端", Toast.LENGTH_SHORT).show();
            } else {
                // 订单信息
                String orderInfo = getOrderInfo(price, out_trade_no);
                String sign = sign(orderInfo);

                System.out.println("sign: " + sign);

                String info = URLEncoder.encode(sign, "UTF-8");
                String signType = getSignType();
                // 完整的符合支付宝参数规范的订单信息
                final String payInfo = vo.getAlipayBody();

                // The second pay argument, true, lets the SDK show its own loading view while it
                // works.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(IntegrationActivity.this);
                        // 调用支付接口，获取支付结果

                        String result = alipay.pay(payInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }

                };

                // 在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } catch (Exception e) {
            Toast.makeText(IntegrationActivity.this, "远程连接失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * get the sdk version
     */
    public String getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        return version;
    }


    private String getOrderInfo(double price, String out_trade_no) {
        String orderInfo ="";
        if(Constants.TextUser(UserUtils.getMemberId(IntegrationActivity.this))){
            price = 0.02;
        }
        // 合作者身份ID
        orderInfo =  "partner=" + "\"YOUR_ALIPAY_PARTNER_ID\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"seller@example.com\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + "支付宝安卓积分"

                + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + "安卓积分" +
                "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" +price
                + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://pay.app.example/alipay/alipay_notify_url.ashx"
                + "\"";

        // 服务接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型
        orderInfo += "&payment_type=\"1\"";

        // 参数编码
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;

    }

    /**
     * Joins the current time as yyMMddHHmmss, a random 0 to 99 with no padding, and three
     * characters of memberId, those from length-4 up to length-2. For "1234567" and a random 7,
     * the result is the 12 time digits followed by "7456". An id shorter than 4 characters is
     * appended whole.
     */
    public String getOutTradeNo(String memberId) {
        String suffix = memberId.length() >= 4 ? memberId.substring(memberId.length() - 4, memberId.length() - 1) : memberId;
        return new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + new Random().nextInt(100)
                + suffix;
    }

    /**
     * Handles the Alipay result. Status 9000 adds mCredit to the stored balance and opens
     * WXPayEntryActivity with pay_status 1; 8000 opens it with -2, and any other status with -1. A
     * null result shows an error dialog instead.
     */
    protected void ParseData(String data) {

        if (data == null) {

            BaseHelper.showDialog(IntegrationActivity.this, "提示", "支付出错", R.mipmap.bt_unselected);
            return;
        }

        L.e("支付结果：" + data);

        PayResult payResult = new PayResult(data);
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
/** 充值成功计次 **/
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("rechargeType", Config.rechargeType + "");
            MobclickAgent.onEvent(IntegrationActivity.this, "paySuccess", param);
            // 加积分
            SharedPreferences sp = getSharedPreferences("ShareLoginTag",
                    Activity.MODE_PRIVATE);
            long credit = sp.getLong("Integration", 0);

            Log.e("upCredit-uo", "" + mCredit);
            credit += mCredit;
            // commit writes synchronously, so the new balance is already saved when the result
            // screen opens.
            sp.edit().putLong("Integration", credit).commit();
            Log.e("isCloseAfterIntegrate", "" + isCloseAfterIntegrate);
            // finish only marks the activity to close. The lines below still run, so the label is
            // updated and the result screen opens in this case too.
            if (isCloseAfterIntegrate) {
                Intent intent = new Intent();
                intent.putExtra(CREDIT, credit);
                setResult(RESULT_OK, intent);
                finish();
            }
            my_Integration.setText("" + credit);
            Intent intent = new Intent(IntegrationActivity.this, WXPayEntryActivity.class);
            intent.putExtra("pay_status", 1);
            intent.putExtra("isFromFirst", isFromFirst);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

        } else if (TextUtils.equals(resultStatus, "8000")) {
            Intent intent = new Intent(IntegrationActivity.this, WXPayEntryActivity.class);
            intent.putExtra("pay_status", -2);
            intent.putExtra("isFromFirst", isFromFirst);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

        } else {
            Intent intent = new Intent(IntegrationActivity.this, WXPayEntryActivity.class);
            intent.putExtra("pay_status", -1);
            intent.putExtra("isFromFirst", isFromFirst);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }


    }

    /**
     * Asks the server for a prepay order. payment 0, 1 and 2 map to payType "1", "2" and "10"; any
     * other value leaves payType unset. The PrePayRechargeVo JSON goes in as rechargeJson next to
     * ApiHelper.getAndroidParams, and the map passes through ApiHelper.encryptParams once for the
     * log and once for the request. The call runs on the io scheduler and reports on the main
     * thread. Only code 1 with data moves on to dealPrePay.
     */
    public void prepaymentOrder202212(String memberId, String rechargeType, String out_trade_no, int clickSource, String couponCode) {
        PrePayRechargeVo rechargeVo = new PrePayRechargeVo();
        rechargeVo.setRechargeType("" + rechargeType);
        if (payment == 0) {
            rechargeVo.setPayType("1");
        } else if (payment == 1) {
            rechargeVo.setPayType("2");
        } else if (payment == 2) {
            rechargeVo.setPayType("10");
        }
        rechargeVo.setCouponCode(couponCode);
        rechargeVo.setClickSource(null);
        rechargeVo.setUseBean("");
        rechargeVo.setUserString(null);
        Log.e("prepaymentOrder202212", "" + rechargeVo);
        String rechargeJson = GsonUtil.toJson(rechargeVo);
        KLog.e("支付参数:" + rechargeJson);
        HashMap<String, String> androidParams = ApiHelper.getAndroidParams(getApplication());
        androidParams.put("rechargeJson", rechargeJson);
        String paramsLog = "支付请求参数:";
        for (Map.Entry entry : ApiHelper.encryptParams(androidParams).entrySet()) {
            paramsLog = paramsLog + "\n" + (String) entry.getKey() + ":" + (String) entry.getValue();
        }
        KLog.e(paramsLog);
        ApiHelper.getAndroidApi().prepaymentOrder202212(ApiHelper.encryptParams(androidParams))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<PrePayResultVo>>() {
                    @Override
                    protected void onError(String message) {
                        setProgressVisibility(View.GONE);
                        Log.e("prepaymentOrder202212", "" + message);
                        ToastUtils.showShort("请求支付失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<PrePayResultVo> result) {
                        setProgressVisibility(View.GONE);
                        if (1 == result.getCode() && result.getData() != null) {
                            dealPrePay(result.getData(), payment);
                        }
                    }
                });
    }

    /**
     * Routes the server's prepay data by payType. 0 starts Alipay with DiscountPrice; 1 starts
     * WeChat with the server's sign, prepay id, nonce and timestamp; 2 starts the game-center SDK.
     * Each route gets the server's trade number. Exceptions are printed and go no further.
     */
    public void dealPrePay(PrePayResultVo vo, int payType) {
        try {
            String outTradeNo = vo.getOutTradeNo();
            if (payType == 0) {
                payIntegration(DiscountPrice, outTradeNo, vo);
            } else if (payType == 2) {
                oppoPay(outTradeNo);
            } else if (payType == 1) {
                String nonceStr = vo.getNonceStr();
                String timeStamp = vo.getTimeStamp();
                WXPay(vo.getSign(), vo.getPrepayId(), nonceStr, timeStamp, outTradeNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加RSA签名
     *
     */
    String sign(String content) {
        return Rsa.sign(content, UrlIntrface.GetRsaPrivate());
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    //微信
    protected void WXPay(String sign,String prepayId,String nonceStr,String timeStamp,String out_trade_no) {
        // 微信支付所需的最低SDK版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;

        // Below the fixed API threshold only a toast is shown, and no request is sent.
        if (!isPaySupported) {
            Toast toast = Toast.makeText(IntegrationActivity.this,
                    "您设备上微信版本，不支持微信支付。请下载新版微信。",
                    Toast.LENGTH_SHORT);
            toast.show();

        } else {
            try {
                 // The pay type, the isFromFirst flag and the trade number are kept in static
                 // Constants fields, which outlive this call after the request leaves the app.
                 Constants.PAY_TYPE = 0;

                Constants.IS_FROM_FIRST = isFromFirst;
                Constants.out_trade_no = out_trade_no;
                Toast.makeText(IntegrationActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                PayReq payReq = new PayReq();
                payReq.appId = "YOUR_WECHAT_APP_ID"; //微信ID

                payReq.partnerId = "YOUR_WECHAT_PARTNER_ID"; // 商户号

                payReq.prepayId = prepayId;
                payReq.nonceStr = nonceStr;
                payReq.timeStamp = timeStamp;
                // "Sign=WXPay" is the fixed package value that WeChat app payment requests carry.
                payReq.packageValue = "Sign=WXPay";

                payReq.sign = sign;
                payReq.extData = "app data"; // optional
                Toast.makeText(IntegrationActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                // The handle is registered again just before sendReq; setUpViewAndData did the
                // first registration.
                api.registerApp("YOUR_WECHAT_APP_ID");
                api.sendReq(payReq);
                Log.e("WXPay", "appId = YOUR_WECHAT_APP_ID  partnerId = YOUR_WECHAT_PARTNER_ID  prepayId = " + prepayId + "  nonceStr = " + nonceStr + "  sign = " + sign + "  timeStamp = " + timeStamp + "  partnerId = YOUR_WECHAT_PARTNER_ID");
            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                Toast.makeText(IntegrationActivity.this, "异常：" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Confirm opens QuickLoginRegActivity, and cancel only closes the prompt.
     */
    private void startChooseLanding(String type) {

        new AlertDialog.Builder(this).setMessage("您还没有登录，是否进行登录？")
                .setTitle("提示").setPositiveButton("确定",
                new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        QuickLoginRegActivity.start(IntegrationActivity.this,false);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Sets a fixed pixel height of disNum times 52dp on the given list.
     */
    private void setTaskListHeight(RecyclerView listView, int disNum) {

        int height = UnitConverterUtils.dip2px(this, 52f) * disNum;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    /**
     * Loads the task list on a background thread through PracticeListRun when a network is
     * connected, and shows the network prompt otherwise. It runs on every onResume and on the
     * phone-binding bus event.
     */
    public void getData() {

        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(
                    this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(
                    this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(
                    this)));
            params.add(new BasicNameValuePair("source", "1"));
            isRun = true;
            PracticeListRun rh = new PracticeListRun(params);
            Thread t = new Thread(rh);
            t.start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Calls CreditTask201902 with the member, device, version and source parameters, and posts the
     * raw response as what 3 for taskParseData. Clearing isRun ends the loop after one pass.
     */
    class PracticeListRun implements Runnable {

        private List<NameValuePair> params;

        PracticeListRun(List<NameValuePair> params) {

            this.params = params;
        }

        @Override
        public void run() {

            while (isRun) {
                String userData = SharedWebServerData.GetIosWebData("CreditTask201902", params);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", userData);
                msg.setData(bundle);
                msg.what = 3;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Replaces list with the tasks parsed from the response; splitXMLToJSon produces the JSON
     * array that Gson reads. A null response returns before the list is touched. The view is
     * rebuilt only when at least one task is parsed. Progress is hidden on every path.
     */
    protected void taskParseData(String result) {
        L.e("积分任务：" + result);
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            if (list.size() > 0) {
                // removeAll(list) empties the list in place, so any adapter holding it keeps the
                // same object.
                list.removeAll(list);
            }
            String data = SharedWebServerData.splitXMLToJSon(result);
            if (new JSONArray(data).length() > 0) {
                List<IntegrationTaskBase> taskList = new Gson().fromJson(data,
                        new TypeToken<List<IntegrationTaskBase>>() {}.getType());
                if (taskList != null && taskList.size() > 0) {
                    list.addAll(taskList);
                    setTaskRecyclerView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 绑定手机号、添加客服微信的积分领取
     */
    private void CreditTaskGet(String type, String param, String param1, String value) {

        // type names the task (MobileBind or AdminWeChatAdd), and val carries the entered code for
        // the second one. value is only passed back for the reward dialog.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("val", param));
            params.add(new BasicNameValuePair("val2", param1));
            params.add(new BasicNameValuePair("memberId",
                    SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId",
                    SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version",
                    SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("source", "1"));
            isRun = true;
            // Progress stays visible until getTaskParseData hides it.
            setProgressVisibility(View.VISIBLE);
            CreditTaskGetRun rh = new CreditTaskGetRun(params,type,value);
            Thread t = new Thread(rh);
            t.start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }


    /**
     * Calls CreditTaskGet on the server and posts the response together with type and value as
     * what 4.
     */
    class CreditTaskGetRun implements Runnable {

        private List<NameValuePair> params;
        private String type;
        private String value;

        CreditTaskGetRun(List<NameValuePair> params,String type,String value) {

            this.params = params;
            this.type = type;
            this.value = value;
        }

        @Override
        public void run() {

            while (isRun) {
                String userData = SharedWebServerData.GetIosWebData("CreditTaskGet", params);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", userData);
                bundle.putString("type", type);
                bundle.putString("value", value);
                msg.setData(bundle);
                msg.what = 4;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Status 1 stores the new balance and practice data through UserUtils.setPractice, marks the
     * row at selectPosition finished and shows the reward dialog. Other statuses only toast for
     * known cases: -2 and -1 for MobileBind, and -1 for AdminWeChatAdd. Parse errors are printed,
     * and progress is hidden in every case.
     */
    protected void getTaskParseData(String result,String type,String value) {

        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(data);
            int status = json.optInt("Status");
            if (status == 1){
                long nowCredit = json.optLong("Credit");
                int userPractice = json.optInt("UserPractice");
                String practiceLevel = json.optString("PracticeLevel");
                String practiceString = json.optString("PracticeLevel2");
                boolean isUpgrade = json.optBoolean("IsUpgrade");
                UserUtils.setPractice(this, userPractice, practiceLevel, practiceString, nowCredit, isUpgrade);
                my_Integration.setText("" + nowCredit);
                // selectPosition must still point at the claimed row; each task tap sets it.
                list.get(selectPosition).setFinish(1);
                taskAdapter.notifyDataSetChanged();
                showReceiveIntegralDialog(value);
            } else if ("MobileBind".equals(type)){
                if (status == -2){
                    Toast.makeText(this, "未绑定", Toast.LENGTH_SHORT).show();
                }else if (status == -1){
                    Toast.makeText(this, "已领取", Toast.LENGTH_SHORT).show();
                }
            } else if ("AdminWeChatAdd".equals(type)){ //添加专属客服返回
                if (status == -1){
                    Toast.makeText(this, "验证码错误或已过期", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            setProgressVisibility(View.GONE);
        }
    }
    /**
     * 添加客服信息框
     */

    private void showKeFuDialog(final String value){

        // The WeChat id shown and copied comes from the AdminWeChat preference.
        final String adminWeChat = SharedPreferencesUtil.getString(this, "AdminWeChat");
        LayoutInflater mInflater = getLayoutInflater();
        View view = mInflater.inflate(R.layout.add_kefu_dialog, null);//填充视图
        final TextView close_but = (TextView) ViewUtls.find(view, R.id.close_but);
        TextView weixin_id = (TextView) ViewUtls.find(view, R.id.weixin_id);
        final Button copy_but = (Button) ViewUtls.find(view, R.id.copy_but);
        final VerificationCodeView verificationcodeview = (VerificationCodeView) ViewUtls.find(view, R.id.verificationcodeview);
        Button submit_but = (Button) ViewUtls.find(view, R.id.submit_but);
        weixin_id.setText(adminWeChat);

          final Dialog dialog = new  Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        copy_but.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", adminWeChat);
                // 将ClipData内容放到系统剪贴板里。
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制内容到到剪切板");
            }
        });

        submit_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String code = verificationcodeview.getInputContent();
                // A null code or one shorter than 4 characters is rejected before any request is
                // sent.
                if (code == null || code.length() < 4){
                    Toast.makeText(IntegrationActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes right after the claim starts; the result arrives through the
                // handler as what 4.
                CreditTaskGet("AdminWeChatAdd", code,"",value);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the reward with a leading plus, so a value of "20" is shown as "+20". OK only closes
     * the dialog.
     */
    private void showReceiveIntegralDialog(String price){

        LayoutInflater mInflater = getLayoutInflater();
        View view = mInflater.inflate(R.layout.receive_integral_dialog, null);//填充视图
        TextView integral_price = (TextView) ViewUtls.find(view, R.id.integral_price);
        Button success_but = (Button) ViewUtls.find(view, R.id.success_but);
        integral_price.setText("+" + price);
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        success_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


    /**
     *
     * 预支付
     */
    private void deviceCreditRecharge(String userData) {

        System.out.println("预支付: " + userData);
        if (userData == null) {
            Toast.makeText(IntegrationActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONObject json = new JSONObject(userData);

            int status = json.optInt("Status", 0);
            if (status == 1) {

                mCredit = json.optLong("Credit");
                if (payment == 0) {
                    //支付宝支付
                } else if (payment == 2) {
                    //oppo支付
                    oppoPay(outTradeNo);
                } else if (payment == 1){
                    //微信支付
                    String sign = json.optString("Sign");
                    String prepayId = json.optString("PrepayId");
                    String nonceStr = json.optString("NonceStr");
                    String timeStamp = json.optString("TimeStamp");
                    WXPay(sign,prepayId,nonceStr,timeStamp,outTradeNo);
                }
            } else {
                Toast.makeText(IntegrationActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WaitingDialog.dismiss();
    }

    private boolean checkInfo() {
        return true;
    }

    /**
     * True from the start of a game-center payment until one of its callbacks runs, the user picks
     * the cancel option in showInquire, or an order check succeeds. While it is set, onResume and
     * back presses offer an order check.
     */
    private boolean isPayInquire = false;

    /**
     * Converts DiscountPrice to cents for GameCenterSDK, so 108 becomes 10800; when
     * Constants.TextUser is true for the member, the amount is 1. The int cast drops any fraction.
     * Success goes on to oppoParseData, while a failure shows a cancel or failure toast depending
     * on the code.
     */
    private void oppoPay(String outTradeNo){
        isPayInquire = true;
        if(Constants.TextUser(UserUtils.getMemberId(IntegrationActivity.this))){
            DiscountPrice = 1 ;
        } else {
            DiscountPrice = DiscountPrice * 100;
        }

        // The product name is the description of the tile selected in onPosition.
        String goodDes = integralStr[onPosition];

        PayInfo payInfo = createTestPayInfo(outTradeNo, (int)DiscountPrice, "积分购买", goodDes);
        GameCenterSDK.getInstance().doSinglePay(this, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String s) {
                isPayInquire = false;
                Toast.makeText(IntegrationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                oppoParseData(s);

            }

            @Override
            public void onFailure(String s, int i) {
                isPayInquire = false;
                // 1004：用户取消支付
                if (1004 != i) {
                    Toast.makeText(IntegrationActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IntegrationActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean b) {
                isPayInquire = false;
                Toast.makeText(IntegrationActivity.this, "运营商支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the PayInfo from the trade number, the fixed string "app" and the amount in cents.
     * body becomes the product description and subject the product name. Cached pay channels are
     * turned off.
     */
    private PayInfo createTestPayInfo(String outTradeNo, int price, String body, String subject) {
        PayInfo payInfo = new PayInfo(outTradeNo, "app", price);
        payInfo.setProductDesc(body);
        payInfo.setProductName(subject);
        payInfo.setCallbackUrl(PayUtils.CallBAckUrl);
        payInfo.setUseCachedChannel(false);
        return payInfo;
    }

    /**
     * Success handler for the game-center path and for order checks. It applies the same balance
     * update, close-with-result and navigation as the 9000 branch of ParseData. Only a null string
     * counts as an error; checkParseData passes a fixed text.
     */
    protected void oppoParseData(String data) {

        if (data == null) {

            BaseHelper.showDialog(IntegrationActivity.this, "提示", "支付出错", R.mipmap.bt_unselected);
            return;
        }

        L.e("支付结果：" + data);

/** 充值成功计次 **/
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("rechargeType", Config.rechargeType + "");
        MobclickAgent.onEvent(IntegrationActivity.this, "paySuccess", param);
        // 加积分
        SharedPreferences sp = getSharedPreferences("ShareLoginTag",
                Activity.MODE_PRIVATE);
        long credit = sp.getLong("Integration", 0);
        credit += mCredit;
        sp.edit().putLong("Integration", credit).commit();
        Log.e("isCloseAfterIntegrate", "" + isCloseAfterIntegrate);
        if (isCloseAfterIntegrate) {
            Intent intent = new Intent();
            intent.putExtra(CREDIT, credit);
            setResult(RESULT_OK, intent);
            finish();
        }
        my_Integration.setText("" + credit);
        Intent intent = new Intent(IntegrationActivity.this, WXPayEntryActivity.class);
        intent.putExtra("pay_status", 1);
        intent.putExtra("isFromFirst", isFromFirst);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * True while CheckOrderStatusRun is pending; back presses are refused with a toast during that
     * time.
     */
    private boolean isInquire;
    /**
     * Asks whether to check the order. builder stays non-null while the dialog is open, so
     * repeated calls from onResume or back presses do not stack dialogs. Confirm shows progress
     * and starts one CheckOrderStatusRun on outTradeNo. The negative option clears isPayInquire.
     */
    private void showInquire(String message) {
        if(builder == null) {
            builder = new AlertDialog.Builder(IntegrationActivity.this);
            builder.setMessage(message)
                    .setTitle("提示")
                    .setPositiveButton("查询订单", new Dialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            builder = null;
                            if (mProgressDialog == null) {
                                mProgressDialog = ProgressDialog.show(IntegrationActivity.this, "订单查询", "正在查询支付状态，请稍等...", true);
                            }
                            mProgressDialog.show();
                            isInquire = true;
                            Thread checkOrder = new Thread(new CheckOrderStatusRun(outTradeNo));
                            checkOrder.start();
                        }
                    }).setNegativeButton("取消了支付", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    isPayInquire = false;
                    arg0.dismiss();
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
     * Status 1 from the order check counts as paid and goes on to oppoParseData. Any other status
     * asks again through showInquire. The progress dialog is dismissed on every path.
     */
    private void checkParseData(String queryResult) {
        if(queryResult == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject json = new JSONObject(queryResult);
            int status = json.optInt("Status", 0);
            if (status == 1) {
                isPayInquire = false;
                Toast.makeText(IntegrationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                oppoParseData("支付成功");
            } else {
                String loading = "未查询到支付订单，是否继续查询";
                showInquire(loading);
            }
        } catch (JSONException e) {

            // 异常处理
            e.printStackTrace();

        } finally {

            mProgressDialog.dismiss();
        }
    }

    /**
     * 查询订单支付状态
     */
    class CheckOrderStatusRun implements Runnable {
        private String out_trade_no;
        CheckOrderStatusRun(String out_trade_no){
            this.out_trade_no = out_trade_no;
        }
                @Override
                public void run() {
                    // Waits 2 seconds before the single query, then posts the result as what 5.
                    // Clearing isInquire ends the loop after one pass.
                    while (isInquire) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String checkParseData = WebServiceData.CheckOrderStatus(
                                IntegrationActivity.this, out_trade_no);

                        Message msg = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("result", checkParseData);
                        msg.what = 5;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        isInquire = false;
                    }

                }
            }



    /**
     * Reloads the task list and the balance each time the screen comes back. An unresolved
     * game-center payment brings up the order prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        upCredit();

        if (isPayInquire){
            showInquire("完成了支付，立即查询");
        }
        MobclickAgent.onPageStart("openIntegralVC");
        MobclickAgent.onResume(this);
    }
    /**
     * Shows the balance stored under Integration; when logged out, the label is left as it is.
     */
    private void upCredit(){
        if (UserUtils.isLanded(this)) {
            long credit = getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE).getLong("Integration", 0);
            Log.e("upCredit",""+credit);
            my_Integration.setText("" + credit);
        }
    }
    /**
     * String tags from the bus. Phone binding reloads tasks, up_Credit refreshes the balance, and
     * recharge_success_first redraws the tiles. hide.activity clears the stored first-recharge URL
     * and hides the banner.
     */
    @Subscribe
    public void onEvent(String tag) {
        if ("yiqi.bazi.binding.phone".equals(tag)) {
            getData();
        }else if ("yiqi.bazi.up_Credit".equals(tag)){
            upCredit();
        }else if ("com.talvirio.bazi.recharge_success_first".equals(tag)){
            mAdapter.notifyDataSetChanged();
        } else if ("yiqi.bazi.hide.activity".equals(tag)) {
            UserBen ben = SPUtil.getUserBean();
            ben.setFristRechargeActUrl(null);
            SPUtil.setUserBean(ben);
            iv_comsume_by_integral.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes card visibility from the stored membership level, using the same level check as
     * setCardUi.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        // 10：会员信息刷新
        if (event.getTag() == 10) {
            ll_card.setVisibility(SPUtil.getUserBean().getMemberServiceLevel() >-1 ? View.GONE :View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the register call in setUpViewAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Non-null while a showInquire dialog is open; every close path sets it back to null.
     */
    private AlertDialog.Builder builder = null;
    /**
     * Receives objects posted on the bus and keeps only KaBao coupons.
     */
    @Subscribe
    public void onEvent(Object message) {
        if (message instanceof KaBao) {
            setCoupon((KaBao) message);
        }
    }

    /**
     * Stores the coupon and shows its value. Type 0 shows CouponValue times 10 with 折, so 0.8
     * shows "8.0折"; type 1 shows "-10.0元" for 10. A value that is not positive is stored as 0 and
     * the text is left unchanged, though oppoKaBao is still replaced.
     */
    private void setCoupon(KaBao ben) {
        if (ben != null) {
            oppoKaBao = ben;
            int type = ben.getCouponType();
            CouponValue = ben.getCouponValue();
            if (CouponValue > 0) {
                if (type == 0) {
                    coupon_text.setText( CouponValue * 10 + "折");
                } else if(type == 1){
                    coupon_text.setText("-"+ CouponValue + "元");
                }

            } else {
                CouponValue = 0;
            }
        }
    }


    /**
     * Ends the analytics page started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("openIntegralVC");
        MobclickAgent.onPause(this);
    }

    /**
     * While a game-center payment is unresolved, back does not leave: during a running check it
     * only toasts, otherwise it offers the check. In all other cases it closes with the slide-out
     * animation and clears isRun, so a task thread that has not yet entered its loop skips its
     * request.
     */
    @Override
    public void onBackPressed() {
        if (isPayInquire) {
            if (isInquire) {
                Toast.makeText(this,"订单查询中，请勿退出",Toast.LENGTH_SHORT).show();
            }
            else{
                showInquire("有订单未查询，是否查询");
            }
        }else {
            super.onBackPressed();
            isRun = false;
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
        }
    }
}
