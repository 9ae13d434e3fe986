/*
 * Runs the order confirmation screen for a course passed in through the intent: it shows the
 * course, loads the member's coupons, places an order and then pays it by WeChat or Alipay.
 * Network work runs on pool threads or plain threads and posts its raw result back to the shared
 * handler, which routes each reply by message code to a parse method on the main thread. Placing
 * the order comes first, because only its returned order number lets the prepay or Alipay step
 * start. A paid result then triggers a delayed server status check before the success screen
 * opens. Boolean flags shared between the UI and worker threads gate each background task and keep
 * the user from leaving while a payment check is pending.
 */
package yiqi.bazi.ui.yiwen_new.course;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.YiwenCouponAdapter;
import yiqi.bazi.ben.Coupon;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.YiwenCoupon;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.PayUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class VideoOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes understood by the handler; the coupon and order runnables post the literal
     * values 9 and 2, so those literals must stay equal to COUPON_BACK and ORDER_BACK.
     */
    private static final int WEIXIN_BACK = 1;
    private static final int ORDER_BACK = 2;
    private static final int PAY_INQUIRE = 5;
    /**
     * Request codes for the payment success screen and the phone binding screen, matched in
     * onActivityResult.
     */
    private static final int SUCCESS_REQUEST = 100;
    private static final int BING_PHONE_REQUEST = 101;
    private static final int SDK_PAY_FLAG = 10;
    private static final int COUPON_BACK=9;

    /**
     * Intent extra key under which callers must pass a serializable Course; setUpViewAndData reads
     * its price at once.
     */
    public static final String COURSE = "course";

    private AlertDialog.Builder builder;
    /**
     * Static, so one progress dialog is shared by the pay check paths and showInquire; onDestroy
     * dismisses and clears it.
     */
    private static ProgressDialog mProgressDialog;

    private PayUtils pay;
    private Course course;
    /**
     * isInquire is true while a status check thread is about to query. isPayInquire stays true
     * from the start of a payment check until success or until the user picks cancelled payment,
     * and while it is set, back does not leave the screen.
     */
    private boolean isInquire;
    private boolean isPayInquire;
    private String orderNo;
    /**
     * Discount and record id of the chosen coupon; RecordId keeps "0" when no coupon list has
     * loaded, and it is sent with the order as is.
     */
    private double CouMoney;
    private RecyclerView recyclerView;
    YiwenCouponAdapter couponAdapter = null;
    private RelativeLayout rlCoupon;
    private TextView tvTitle, tvCount, tvFair,tvCoupon, tvPinlv, tvPhone, tvZhifubao, tvWeixin,tvNewFair;
    private LinearLayout pay_layout;

    private List<YiwenCoupon> couponList =null;
    /**
     * The coupon list starts expanded and the toggle in onClick flips this. isCoupon and isOrder
     * gate their runnables and are cleared after one pass or in onDestroy.
     */
    private boolean isCouponOpen=true;
    private boolean isCoupon=true,isOrder=true;
    private String RecordId="0";

    String phone = "";
    double price=0.0;
    /**
     * -1 until read from UserUtils after login; only 1 counts as a bound phone, which ordering and
     * coupon loading both need.
     */
    private int isMobileEffective = -1;
    private String MemberId="",MemberName="";

    private boolean isGYWPPRun=false;
    /**
     * 0 selects WeChat, the default, matching tvWeixin being selected in initView; 1 selects
     * Alipay. parseOrderData branches on it.
     */
    private int payType=0;


    /**
     * Pool task for the WeChat prepay step; it reads orderNo when it runs, so parseOrderData must
     * set the order number before GetYiWenPrePay schedules it.
     */
    private Runnable getYiWenPrePayRun = new Runnable() {
        public void run() {
            getYiwenPrePay(orderNo);
            isGYWPPRun = false;
        }
    };

    public void getYiwenPrePay(String orderNo) {
        // Although called from a pool thread, the request is built on the UI thread; Rx then makes
        // the network call on the io scheduler and hands the reply back on the main thread, where
        // progress is hidden before parsing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String,String> params = ApiHelper.getSoftParams(VideoOrderActivity.this);
                params.put("orderNo",orderNo);
                params.put("key","YOUR_PREPAY_KEY");
                Log.e("getYiWenPrePay2022","7");
                ApiHelper.getSoftApi().getYiWenPrePay2022(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DataObserver<String>() {
                            @Override
                            protected void onError(String text) {
                                Log.e("getYiWenPrePay2022",""+text);
                                setProgressVisibility(View.GONE);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                setProgressVisibility(View.GONE);
                                getYiWenPrePayParseData(data);
                            }
                        });
            }
        });
    }


    /**
     * Fetches the member's coupons for school orders once per getCouponList call: the loop body
     * clears isCoupon at its end, and if onDestroy has already cleared it the task exits without a
     * request.
     */
    private Runnable couponRun=new Runnable(){
        public void run() {
            while (isCoupon) {
                String result = SharedWebServerData.GetUserCouponsListNew(MemberId,phone,"SchoolOrder");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 9;
                handler.sendMessage(msg);
                isCoupon = false;
            }
        }
    };

    /**
     * Places the course order on a pool thread and posts the raw reply with code 2. The platform
     * name sent with it comes from the UMENG_CHANNEL metadata, e.g. channel qqapp gives
     * AndroidApp_YingYong and any other unknown channel gives AndroidApp.
     */
    private Runnable orderRun=new Runnable(){
        public void run() {
            String platformName;
            String market = DeviceUtils.getAppMetaData(VideoOrderActivity.this, "UMENG_CHANNEL");
            if ("qqapp".equals(market)) {
                platformName = "AndroidApp_YingYong";
            } else if ("baidu_91_android".equals(market)) {
                platformName = "AndroidApp_Baidu";
            } else {
                platformName = "AndroidApp";
            }
            // Runs at most once per sendOrder call, because isOrder is cleared after the single
            // post; the order carries the current RecordId so the selected coupon is applied.
            while (isOrder) {
                String result = SharedWebServerData.makeSchoolOrder(MemberId,MemberName,phone,course.getSchoolId()+"",RecordId,platformName);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);

                isOrder = false;
            }
        }
    };

    /**
     * Shared reply router on the main looper; every background path ends here, and each code leads
     * to one parse method.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result= null;
            // Replies that arrive after the screen is destroyed are dropped, so no parse method
            // touches released views.
            if (isDestroyed()) return false;
            switch (msg.what) {

                case WEIXIN_BACK: // 微信下单
                    result = msg.getData().getString("result");
                    getYiWenPrePayParseData(result);
                    break;

                case ORDER_BACK:// 生成订单
                    result = msg.getData().getString("result");
                    parseOrderData(result);
                    break;

                case COUPON_BACK: // 返回优惠券信息
                    result = msg.getData().getString("result");
                    CouponsParseData(result);
                    break;

                case PAY_INQUIRE: // 订单查询返回结果
                    result = msg.getData().getString("result");
                    checkParseData(result);
                    break;
                // Unlike the other cases, the Alipay result is read from msg.obj as a String
                // rather than from the bundle.
                case SDK_PAY_FLAG: // 支付宝支付结果
                    payParseData((String) msg.obj);
                    break;

            }
            return false;
        }
    });

    /**
     * 解析订单数据
     *
     * @param result
     */
    private void parseOrderData(String result) {
        // Progress is hidden first in every outcome; the Alipay branch turns it back on while the
        // payment runs.
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("生成订单失败，请重试");
            return;
        }
        try {
            String xmlData = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jobj = new JSONObject(xmlData);
            // An empty object falls through without a toast, leaving the screen idle.
            if (jobj.length() > 0) {
                String status = jobj.optString("Status");
                String ReturnMsg = jobj.optString("ReturnMsg");
                // On ok, ReturnMsg carries the new order number that the prepay call, the Alipay
                // call and later status checks all use.
                if ("ok".equals(status)) {
                    orderNo = ReturnMsg;
                    DeviceUtils.getMarket(this);
                    if (payType==0){
                        Constants.PAY_TYPE=3;
                        GetYiWenPrePay();
                    }else if (payType==1) {
                        if (pay == null) {
                            pay = new PayUtils(this);
                        }
                        setProgressVisibility(View.VISIBLE);
                        String memberId = UserUtils.getMemberId(this);
                        // Alipay is charged the price after the chosen coupon, e.g. 30 with a 5
                        // coupon gives 25. The handler is passed along, and its SDK_PAY_FLAG case
                        // expects a String in msg.obj.
                        pay.payIntegration(memberId, handler, DoubleUtil.sub(price, CouMoney), orderNo,"安卓有声读物订单","安卓有声读物订单"
                        );
                    }
                } else {
                    ToastUtil.showShortToast("生成订单失败，请重试");
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("生成订单失败，请重试");
            e.printStackTrace();
        }
    }

    /**
     * 查询返回结果
     *
     * @param result
     */
    private void checkParseData(String result) {
        // A null reply ends the check with only the dialog dismissed; isPayInquire stays set, so
        // back will offer the query again.
        if (result == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject jobj = new JSONObject(result);
            int status = jobj.optInt("Status", 0);
            // Status 1 means the order is paid: the pending check is cleared, which lets back work
            // again, and the success screen opens. Any other status asks whether to query again.
            if (status == 1) {
                isPayInquire=false;
                oppoPayParseData("支付成功");
            } else {
                showInquire("未查询到支付订单，是否继续查询");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after both branches and after a JSON error, so the progress dialog is dismissed
            // after every parsed reply.
            mProgressDialog.dismiss();
        }
    }

    private void showInquire(String msg) {
        // The builder doubles as a guard: while it is non-null a dialog is already showing and new
        // requests are ignored. Every way out of the dialog resets it to null.
        if (builder == null){
            builder = new AlertDialog.Builder(this);
            builder.setMessage(msg)
                    .setTitle("提示")
                    .setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            builder = null;

                            if (mProgressDialog == null) {
                                mProgressDialog = ProgressDialog.show(VideoOrderActivity.this, "订单查询", "正在查询支付状态，请稍等...", true);
                            }
                            mProgressDialog.show();
                            // Restarts the delayed status check for the same order number;
                            // isPayInquire is left set, so back stays blocked until the result is
                            // known.
                            isInquire = true;
                            CheckOrderStatusRun t = new CheckOrderStatusRun(orderNo);
                            new Thread(t).start();
                        }
                    })
                    .setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Choosing cancelled payment drops the pending check, so back leaves
                            // the screen again.
                            isPayInquire = false;
                            dialog.dismiss();
                            builder = null;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            builder = null;
                        }
                    })
                    .show();

        }
    }

    private void oppoPayParseData(String result) {
        ToastUtil.showShortToast("支付成功");
        paySuccess();
    }

    /**
     * Waits two seconds, queries the server once for the order's payment state and posts the raw
     * reply with PAY_INQUIRE. isInquire is cleared after that one post, so each started thread
     * makes a single query.
     */
    class CheckOrderStatusRun implements Runnable {
        private String out_trade_no;

        CheckOrderStatusRun(String out) {
            this.out_trade_no = out;
        }

        @Override
        public void run() {
            while (isInquire) {
                try {
                    // An interrupt only cuts the wait short; the query still runs.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String result = WebServiceData.CheckOrderStatus(VideoOrderActivity.this, out_trade_no);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.what = PAY_INQUIRE;
                msg.setData(bundle);
                handler.sendMessage(msg);
                isInquire = false;
            }
        }
    }


    // 获取优惠券返回数据
    protected void CouponsParseData(String sResult) {
        // The reply is XML converted to a JSON array and then mapped to Coupon objects through
        // Gson; an empty array, an empty list or a parse error hides the coupon section.
        setProgressVisibility(View.GONE);
        if (sResult == null)
            return;
        try {
            String xmlData = SharedWebServerData.splitXMLToJSon(sResult);
            JSONArray jarray = new JSONArray(xmlData);
            if (jarray.length() > 0) {
                //优惠券列表
                List<Coupon> list = new Gson().fromJson(xmlData, new TypeToken<List<Coupon>>() {
                }.getType());
                if(list!= null && list.size()>0){
                    rlCoupon.setVisibility(View.VISIBLE);
                    couponList =new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Coupon coupon = list.get(i);
                        YiwenCoupon  couponInfo = new YiwenCoupon();
                        // The first coupon is preselected, so its amount and record id become the
                        // current discount and the shown price at once. For example, price 30 and
                        // coupon 5 shows 25.0, because the double is shown as is rather than
                        // through clearXiaoshu.
                        if (i==0){
                            couponInfo.isChoose=true;
                            CouMoney = coupon.getCouMoney();
                            RecordId = coupon.getRecordId();
                            double sub = DoubleUtil.sub(price, CouMoney);
                            tvNewFair.setText(""+sub);
                        }else
                            couponInfo.isChoose=false;
                        couponInfo.CouDescn =coupon.getCouDescn();
                        couponInfo.CouMoney =coupon.getCouMoney();
                        couponInfo.CouName =coupon.getCouName();
                        couponInfo.RecordId =coupon.getRecordId();
                        couponInfo.ValidDate =coupon.getValidDate();
                        couponList.add(couponInfo);
                    }
                    // A trailing entry labelled no coupon (不使用优惠券) lets the user drop the discount
                    // through the same click handler.
                    couponList.add(new YiwenCoupon("", 0.0, "不使用优惠券", false));
                    couponAdapter.addItem(couponList);
                }else
                    rlCoupon.setVisibility(View.GONE);
            } else
                rlCoupon.setVisibility(View.GONE);
        } catch (Exception e) {
            rlCoupon.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    private void  GetYiWenPrePay(){
        if (CheckNet.isNetworkConnected(this)) {
            // Marks the prepay task as scheduled; the task clears the flag once it has posted its
            // request, and onDestroy clears it too.
            isGYWPPRun=true;
            ThreadPoolManager.getsInstance().execute(getYiWenPrePayRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    // 微信获取预付单信息
    protected void getYiWenPrePayParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            System.out.println("微信支付信息：" + result);
            JSONObject jobject = new JSONObject(result);
            int status = jobject.optInt("Status", 0);
            // Only status 1 carries the WeChat prepay fields; any other status just hides progress
            // with no message to the user.
            if (status == 1) {
                String nonceStr = jobject.optString("NonceStr");
                String timeStamp = jobject.optString("TimeStamp");
                String sign = jobject.optString("Sign");
                String prepayId = jobject.optString("PrepayId");
                if (pay == null)
                    pay = new PayUtils(this);
                // The amount after the coupon is passed in hundredths, rounded to the nearest
                // cent, e.g. 12.5 gives 1250.
                pay.WXPay((int) Math.round(DoubleUtil.sub(price, CouMoney) * 100),sign, prepayId, nonceStr, timeStamp, orderNo);
                setProgressVisibility(View.GONE);
            } else {
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    private void payParseData(String response) {
        // 由sdk支付接口返回的结果解析
        if (response == null) {
            BaseHelper.showDialog(this, "提示", "支付出错", R.mipmap.bt_unselected);
            return;
        }
        System.out.println("支付宝回调: " + response);
        PayResult payResult = new PayResult(response);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 9000 is treated as paid and starts the server status check rather than relying on the
        // client result alone. 8000 only reports that the result is being confirmed, and any other
        // code counts as failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            confirmOrderPaid();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showShortToast("支付结果确认中");
        } else {
            ToastUtil.showShortToast("支付失败");
        }
    }

    private void confirmOrderPaid() {
        // Sets the pending flag first, so back is blocked for the whole check, then reuses the
        // shared progress dialog and starts one delayed status query.
        isPayInquire = true;
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "订单查询", "正在查询支付状态，请稍等...", true);
        }
        mProgressDialog.show();
        isInquire = true;
        new Thread(new CheckOrderStatusRun(orderNo)).start();
    }

    private void paySuccess() {
            // Opens the success screen with the order number and type 5; its result comes back
            // under SUCCESS_REQUEST.
            Intent intent = new Intent(this, PaySuccess.class);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("type",5);
            startActivityForResult(intent,SUCCESS_REQUEST);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_order);
        MobclickAgent.onEvent(this,"OpenCourseOrder");
        // 设置标题
        setTitleText("确认订单");
        EventBus.getDefault().register(this);
        // The course extra must be present, since its price is read on the next line and initView
        // fills the labels from it.
        course = (Course) getIntent().getSerializableExtra(COURSE);
        price=course.getPrice();
        initView();
        // Coupons load only for a logged-in member with a bound phone; other members get the phone
        // number and coupons later through onEvent or onActivityResult.
        if (UserUtils.isLanded(this)) {
            isMobileEffective = UserUtils.getIsMobileEffective(this);
            SharedPreferences shared = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
            MemberId=UserUtils.getMemberId(this);
            MemberName=shared.getString("userName","");
            if (isMobileEffective == 1){
                phone = shared.getString("Mobile", phone);
                tvPhone.setText(phone);
                getCouponList();
            }
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        pay_layout=(LinearLayout)ViewUtls.find(this, R.id.pay_layout);
        tvTitle=(TextView)ViewUtls.find(this, R.id.tv_title);
        tvCount=(TextView)ViewUtls.find(this, R.id.tv_count);
        tvFair=(TextView)ViewUtls.find(this, R.id.tv_fair);
        tvPinlv=(TextView)ViewUtls.find(this, R.id.tv_pinlv);;
        tvCoupon=(TextView)ViewUtls.find(this, R.id.tv_coupon);
        tvPhone=(TextView)ViewUtls.find(this, R.id.tv_phone);
        tvZhifubao=(TextView)ViewUtls.find(this, R.id.tv_zhifubao);
        tvWeixin=(TextView)ViewUtls.find(this, R.id.tv_weixin);;
        tvNewFair=(TextView)ViewUtls.find(this, R.id.tv_new_fair);
        recyclerView=(RecyclerView)ViewUtls.find(this, R.id.recyclerview);
        rlCoupon=(RelativeLayout) ViewUtls.find(this,R.id.rl_coupon);
        tvZhifubao.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_buy).setOnClickListener(this);

        // Both the original and the current price start at the full course price with decimals
        // cleared; a coupon later replaces only tvNewFair.
        tvTitle.setText(course.getMainSchoolName());
        tvCount.setText("共"+course.getChapterCount()+"节");
        tvFair.setText(DoubleUtil.clearXiaoshu(course.getPrice()+"")+"元");
        tvPinlv.setText(course.getUpdateFre());
        tvNewFair.setText(DoubleUtil.clearXiaoshu(course.getPrice()+""));
        tvWeixin.setSelected(true);
        initRecyclerView();
        setProgressVisibility(View.GONE);

        DeviceUtils.getMarket(this);
    }

    private void initRecyclerView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置 RecyclerView 布局管理器
        recyclerView.setLayoutManager(manager);
        //设置分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_line));
        recyclerView.addItemDecoration(itemDecoration);

        couponAdapter = new YiwenCouponAdapter(this);
        recyclerView.setAdapter(couponAdapter);
        // Selecting a row unmarks all others, marks this one and makes its amount and record id
        // the discount sent with the next order.
        couponAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (couponList!= null && couponList.size()>0) {
                    for (YiwenCoupon couponInfo : couponList)
                        couponInfo.isChoose = false;
                    YiwenCoupon couponInfo = couponList.get(position);
                    couponInfo.isChoose = true;
                    couponAdapter.notifyDataSetChanged();
                    RecordId = couponInfo.RecordId;
                    CouMoney = couponInfo.CouMoney;
                    double sub = DoubleUtil.sub(price, CouMoney);
                    tvNewFair.setText(""+sub);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_buy:
                MobclickAgent.onEvent(this,"Youshenduwu_pay");
                // Buying needs a login and then a bound phone. Without a login the user is sent to
                // choose a login method, and without a phone the bind dialog appears.
                if(UserUtils.isLanded(this)) {
                    //支付前判断是否绑定手机号 没有绑定先绑定
                    if(isMobileEffective==1){
                        sendOrder();
                    }else{
                        showBindPhoneDialog();
                    }
                }else {
                    UserUtils.startChooseLanding(this, "newVideo");
                }
                break;
            case R.id.tv_coupon:
                // Reopening the list fetches coupons only if none were loaded yet; otherwise it
                // just shows the existing rows.
                if(!isCouponOpen){
                    tvCoupon.setText("收起");
                    isCouponOpen=true;
                    if (couponList== null){
                        getCouponList();
                    }else
                        recyclerView.setVisibility(View.VISIBLE);
                }else{
                    tvCoupon.setText("展开");
                    isCouponOpen=false;
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_weixin:
                tvWeixin.setSelected(true);
                tvZhifubao.setSelected(false);
                payType=0;
                break;
            case R.id.tv_zhifubao:
                tvZhifubao.setSelected(true);
                tvWeixin.setSelected(false);
                payType=1;
                break;
            default:
                break;
        }
    }

    // 发生订单
    private void sendOrder() {
        if (CheckNet.isNetworkConnected(this)) {
            // Re-arms the order gate, so the shared runnable makes one request for this tap.
            isOrder=true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(orderRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        // Reacts only to the login success broadcast string: member data is reloaded, then the
        // phone and coupons follow when the phone is bound, and otherwise the bind dialog opens.
        if ("yiqi.bazi.app.login.success.broast".equals(msg)) {
            isMobileEffective = UserUtils.getIsMobileEffective(this);
            SharedPreferences shared = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
            MemberId=UserUtils.getMemberId(this);
            MemberName=shared.getString("userName","");
            if (isMobileEffective != 1)
                showBindPhoneDialog();
            else {
                phone = shared.getString("Mobile", phone);
                tvPhone.setText(phone);
                getCouponList();
            }
        }
    }

    private void getCouponList() {
        if (CheckNet.isNetworkConnected(this)) {
            isCoupon=true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(couponRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    private void showBindPhoneDialog() {
        new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号").setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(VideoOrderActivity.this, BindingPhone.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, BING_PHONE_REQUEST);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After binding, the bound flag is read again, and coupons load only if binding succeeded.
        if (requestCode == BING_PHONE_REQUEST) {// 绑定手机号
            isMobileEffective=UserUtils.getIsMobileEffective(this);
            if (isMobileEffective==1){
                SharedPreferences shared = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                MemberId=UserUtils.getMemberId(this);
                phone = shared.getString("Mobile", phone);
                tvPhone.setText(phone);
                getCouponList();
            }
        } else if (requestCode == SUCCESS_REQUEST) {
            // 0 is RESULT_CANCELED, meaning the success screen was left without a result; this
            // screen then reports RESULT_OK to its caller and closes.
            if (resultCode == 0){
                setResult(RESULT_OK, new Intent());
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenCourseOrder");
        MobclickAgent.onResume(this);
        // A shared static flag; when it is set on return to this screen, it is cleared before the
        // check starts, so each setting triggers one status check.
        if (Constants.isPay){
            Constants.isPay = false;
            confirmOrderPaid();
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenCourseOrder");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static dialog is dismissed and cleared, so a later screen creates a fresh one for
        // its own activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        EventBus.getDefault().unregister(this);
        // Clearing the gates makes any pool task that has not started yet skip its request, and
        // the pool is then asked to cancel each of the three tasks.
        isCoupon=false;
        isOrder=false;
        isGYWPPRun=false;
        ThreadPoolManager.getsInstance().cancel(couponRun);
        ThreadPoolManager.getsInstance().cancel(orderRun);
        ThreadPoolManager.getsInstance().cancel(getYiWenPrePayRun);
    }

    @Override
    public void finish() {
        super.finish();
        System.out.println("finish");
    }

    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed--------");
        // While a payment check is pending, back does not leave: a running query shows a warning,
        // and otherwise the query dialog is offered again.
        if (isPayInquire){
            if (isInquire)
                Toast.makeText(this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
            else
                showInquire("有订单未查询，是否查询");
        }else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
        }
    }


}
