/*
 * Runs the checkout screen for a quick consultation order. On open it loads the service
 * description and the user's first coupon on background threads. After the user picks a payment
 * method, it either records the coupon against the order first or goes straight to payment. Worker
 * threads post results to the shared handler by message code, and the handler's parse methods
 * update the UI on the main thread. With payType 0 it fetches prepay data through ApiHelper and
 * calls PayUtils.WXPay; other types call PayUtils.payIntegration, and message 10 carries a
 * PayResult string. A confirmed payment, or Constants.isPay found set on resume, opens the success
 * page and finishes.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Coupon;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.utils.PaySuccessUtils;
import yiqi.bazi.utils.PayUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 创建订单
 */
public class CreateOrder extends BaseActivity implements View.OnClickListener, PaySelectDialog.MyDialogInterface{
    public final static String SERVICE_ID = "ServiceId";
    public final static String ORDER_ID = "orderId";
    /**
     * Message code shared by CheckOrderStatusRun and the handler; the other codes are literals
     * that each worker and its handler case must agree on.
     */
    private final static int PAY_INQUIRE = 6;
    private ImageView activity_return01;
    private Button create_order;
    private TextView service_content, use_coupon, order_price;
    private int ServiceId;//服务内容ID
    private String orderId;//订单ID
    private PaySelectDialog payDialog;
    /**
     * Replaced in setUpViewAndData by the stored "onlineprice" and lowered by setCoupon; the pay
     * dialog and both payment calls read it.
     */
    private double price = 88.00;
    /**
     * A non-null, non-empty value is what makes lookCoupon save the coupon to the order before
     * paying.
     */
    private String RecordId;//优惠券ID
    private double CouMoney;//优惠券金额
    private String memberId, mobile;
    /**
     * Each run flag is set just before its worker starts and cleared inside the loop body, so each
     * loop makes one request; onBackPressed reads isPayInquire and isInquire.
     */
    private boolean isRun, isCoupRun, isGYWPPRun, isSaveCoupRun, isInquire, isPayInquire;//是否线程运行
    /**
     * 0 takes the WeChat prepay path; 1 and 2, from secondButton and oppoButton, both take the
     * PayUtils.payIntegration path.
     */
    private int payType = 0;//判断是点击哪一个支付方式
    /**
     * Non-null while the inquiry dialog is up, so showInquire never stacks a second one; every
     * button and cancel sets it back to null.
     */
    private AlertDialog.Builder builder = null;
    private ProgressDialog mProgressDialog;

    //处理后台线程返回的结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    parseData(msg.getData().getString("result"));
                    break;
                case 10:
                    // Unlike the other cases, the result comes in msg.obj rather than in the
                    // "result" bundle entry.
                    payParseData((String) msg.obj);
                    break;
                case 3:
                    SaveCouponsParseData(msg.getData().getString("result"));
                    break;
                case 4:
                    CouponsParseData(msg.getData().getString("result"));
                    break;
                case 5:
                    getYiWenPrePayParseData(msg.getData().getString("result"));
                    break;
                case PAY_INQUIRE:
                    checkParseData(msg.getData().getString("result"));
                    break;
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "CreateOrder_Open");
        setContentView(R.layout.create_order);
        setTitleContent("快速咨询", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);//进度圈不显示
        orderId = getIntent().getStringExtra(ORDER_ID);
        ServiceId = getIntent().getIntExtra(SERVICE_ID, 0);
        // If the stored price is missing or not numeric, parseDouble throws here and setup stops.
        price = Double.parseDouble(SharedPreferencesUtil.getString(this, "onlineprice"));
        // viewInfo must run before the coupon worker starts, because that worker reads memberId
        // and mobile; the coupon and service requests then run at the same time, and their results
        // may arrive in either order.
        viewInfo();
        getCoupon();
        getServiceContent();
    }

    private void viewInfo() {
        activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        activity_return01.setOnClickListener(this);
        service_content = (TextView) findViewById(R.id.service_content);
        use_coupon = (TextView) findViewById(R.id.use_coupon);
        order_price = (TextView) findViewById(R.id.order_price);
        create_order = (Button) findViewById(R.id.create_order);

        UserData userData = UserUtils.getUserData(this);
        memberId = userData.getMemberId();
        mobile = userData.getMobile();
        use_coupon.setOnClickListener(this);
        create_order.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01://返回
                onBackPressed();
                break;
            case R.id.create_order://立即支付
                showPromptDialog();
                break;
            case R.id.use_coupon://使用优惠券
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("userType", "Online");
                // The chosen coupon comes back through onActivityResult with resultCode 1.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    private void showPromptDialog() {
        // Confirmation step before the payment-method dialog; the return button only closes it.
        final Dialog dialog = new Dialog(CreateOrder.this, R.style.car_order_dialog);
        View dialogView = getLayoutInflater().inflate(R.layout.pay_prompt, null);
        Button return_but = (Button) dialogView.findViewById(R.id.return_but);
        Button pay_but = (Button) dialogView.findViewById(R.id.pay_but);
        dialog.setContentView(dialogView);
        dialog.show();
        return_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pay_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog keeps the price it was built with; every PaySelectDialog callback
                // sets payDialog to null, so the next build picks up the current coupon-adjusted
                // price.
                if (payDialog == null) {
                    payDialog = new PaySelectDialog(CreateOrder.this, price, "快速咨询", CreateOrder.this);
                }
                payDialog.show();
            }
        });
    }

    /**
     * 获取优惠券
     */
    private void getCoupon() {
        if (CheckNet.isNetworkConnected(CreateOrder.this)) {
            isCoupRun = true;
            GetUserCouponsListRun gucl = new GetUserCouponsListRun();
            new Thread(gucl).start();
        } else {
            Toast.makeText(CreateOrder.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    //线程（获取优惠券）
    class GetUserCouponsListRun implements Runnable {
        @Override
        public void run() {
            //获取优惠券信息
            while (isCoupRun) {
                String result = SharedWebServerData.GetUserCouponsList(memberId, mobile, "Online");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 4;
                handler.sendMessage(msg);
                isCoupRun = false;
            }
        }
    }

    /**
     * Applies only the first coupon of the returned list. For a list of two coupons, the first
     * one's RecordId and CouMoney are used. An empty array changes nothing. Any parse failure is
     * logged and the full price is kept.
     */
    protected void CouponsParseData(String result) {
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            // Parsing as JSONArray first rejects any non-array reply through the catch before Gson
            // runs.
            JSONArray arr = new JSONArray(result);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                List<Coupon> couponal = gson.fromJson(result,
                        new TypeToken<List<Coupon>>() {
                        }.getType());
                if (couponal.size() > 0) {
                    Coupon coupon = couponal.get(0);
                    RecordId = coupon.getRecordId();
                    CouMoney = coupon.getCouMoney();
                    setCoupon();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务内容
     */
    private void getServiceContent() {
        if (CheckNet.isNetworkConnected(CreateOrder.this)) {
            isRun = true;
            ServiceContentRun scr = new ServiceContentRun();
            new Thread(scr).start();
        } else {
            Toast.makeText(CreateOrder.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    //线程（获取服务内容）
    class ServiceContentRun implements Runnable {
        @Override
        public void run() {
            while (isRun) {
                // ServiceId comes from the SERVICE_ID extra and is 0 when the extra is absent.
                String result = SharedWebServerData.GetServiceContent(ServiceId, "", 0);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    protected void parseData(String result) {
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            // Removes "&amp;" outright instead of turning it into "&".
            result = result.replaceAll("&amp;", "");
            service_content.setText(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three payment callbacks differ only in the payType they store; each one drops the dialog
     * reference and hands off to lookCoupon.
     */
    @Override
    public void firstButton(Dialog dialog, KaBao kaBao) {
        dialog.dismiss();
        payDialog = null;
        payType = 0;
        lookCoupon();
    }

    @Override
    public void secondButton(Dialog dialog, KaBao kaBao) {
        dialog.dismiss();
        payDialog = null;
        payType = 1;
        lookCoupon();
    }

    @Override
    public void oppoButton(Dialog dialog, KaBao kaBao) {
        dialog.dismiss();
        payDialog = null;
        payType = 2;
        lookCoupon();
    }

    @Override
    public void closeButton(Dialog dialog) {
        dialog.dismiss();
        payDialog = null;
    }

    /**
     * A stored coupon must first be attached to the order on the server; SaveCouponsParseData then
     * makes the same payType choice made here.
     */
    private void lookCoupon() {
        //有优惠券
        if (RecordId != null && !"".equals(RecordId)) {
            SaveOnlineOrderDetails();
        } else {//没有优惠券
            //微信支付
            if (payType == 0) {
                // The static PAY_TYPE is set before the prepay request, as on the coupon path.
                Constants.PAY_TYPE = 2;
                GetYiWenPrePay();
            }
            //去支付
            else {
                setProgressVisibility(View.VISIBLE);
                PayUtils payUtils = new PayUtils(CreateOrder.this);
                // The handler is passed in, and its case 10 parses the returned PayResult string.
                payUtils.payIntegration(memberId, handler, price, orderId, "安卓易问订单", "安卓易问在线咨询订单");
            }
        }
    }

    /**
     * 是否查看支付状态
     */
    private void showInquire(String message) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setTitle("提示")
                    .setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            builder = null;
                            // The progress dialog is created once and shown again for later
                            // inquiries; checkParseData dismisses it on every outcome.
                            if (mProgressDialog == null) {
                                mProgressDialog = ProgressDialog.show(CreateOrder.this, "订单查询", "正在查询支付状态，请稍等...", true);
                            }
                            mProgressDialog.show();
                            // Set before the thread starts so its loop runs once; while it is
                            // true, back shows a "query in progress" toast instead of leaving.
                            isInquire = true;
                            CheckOrderStatusRun orderStatusRun = new CheckOrderStatusRun(orderId);
                            new Thread(orderStatusRun).start();
                        }
                    })
                    .setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Clearing this lets back leave the screen normally afterwards.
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

    //线程（查询订单）
    class CheckOrderStatusRun implements Runnable {
        private String out_trade_no;

        CheckOrderStatusRun(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        @Override
        public void run() {
            while (isInquire) {
                try {
                    // Waits 2 seconds before each query so the payment has time to settle; an
                    // interrupt is only logged, and the query then runs at once.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String result = WebServiceData.CheckOrderStatus(CreateOrder.this, out_trade_no);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.what = PAY_INQUIRE;
                msg.setData(bundle);
                handler.sendMessage(msg);
                isInquire = false; //加载完数据后 取消加载开关，避免多次触发
            }
        }
    }

    /**
     * Status 1 counts as paid and goes to the success flow. Any other value, or a missing Status
     * (which defaults to 0), reopens the inquiry prompt. For example, {"Status":1} succeeds and
     * {"Status":0} asks again. The finally block dismisses the progress dialog in every case,
     * including a JSON error.
     */
    private void checkParseData(String result) {
        if (result == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);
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
     * 保存优惠价
     */
    private void SaveOnlineOrderDetails() {
        // Attaches the coupon RecordId to orderId on the server before any payment starts; the
        // reply arrives as message 3.
        if (CheckNet.isNetworkConnected(CreateOrder.this)) {
            isSaveCoupRun = true;
            setProgressVisibility(View.VISIBLE);//打开进度圈
            SaveOnlineOrderDetailsRun saveco = new SaveOnlineOrderDetailsRun();
            new Thread(saveco).start();
        } else {
            Toast.makeText(CreateOrder.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    //线程（保存优惠信息）
    class SaveOnlineOrderDetailsRun implements Runnable {
        @Override
        public void run() {
            while (isSaveCoupRun) {
                String result = SharedWebServerData.SaveOnlineOrderDetails(orderId, RecordId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 3;
                handler.sendMessage(msg);
                isSaveCoupRun = false;
            }
        }
    }

    /**
     * The reply counts as success when Status is the string "ok", unlike the numeric Status 1 in
     * the payment replies; otherwise its ReturnMsg is shown. The progress circle is hidden at the
     * end of both branches, including right after the payIntegration branch shows it.
     */
    protected void SaveCouponsParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);//关闭进度圈
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(result);
            String status = obj.optString("Status");
            String mes = obj.optString("ReturnMsg");
            if ("ok".equals(status)) {
                //微信支付
                if (payType == 0) {
                    Constants.PAY_TYPE = 2;
                    // Stored so that onResume can open the success page for this order after
                    // returning from the payment app.
                    Constants.out_trade_no = orderId;
                    GetYiWenPrePay();
                }
                //去支付
                else {
                    setProgressVisibility(View.VISIBLE);
                    PayUtils payUtils = new PayUtils(CreateOrder.this);
                    payUtils.payIntegration(memberId, handler, price, orderId, "安卓易问订单", "安卓易问在线咨询订单");
                }
            } else {
                Toast.makeText(CreateOrder.this, mes, Toast.LENGTH_LONG).show();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            setProgressVisibility(View.GONE);//关闭进度圈
            e.printStackTrace();
        }
    }

    /**
     * 在线预支付
     */
    private void GetYiWenPrePay() {
        if (CheckNet.isNetworkConnected(CreateOrder.this)) {
            isGYWPPRun = true;
            GetYiWenPrePayRun gywppr = new GetYiWenPrePayRun();
            new Thread(gywppr).start();
        } else {
            setProgressVisibility(View.GONE);//关闭进度圈
            Toast.makeText(CreateOrder.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    //线程（在线预支付）
    class GetYiWenPrePayRun implements Runnable {
        @Override
        public void run() {
            // getYiwenPrePay only queues work on the UI thread, so this thread ends almost at once
            // and clears isGYWPPRun.
            getYiwenPrePay(orderId);
            isGYWPPRun = false;
        }
    }

    /**
     * 请求微信预支付信息
     *
     * @param orderNo
     */
    public void getYiwenPrePay(final String orderNo) {
        // The Rx chain is built on the UI thread; subscribeOn moves the request to the io
        // scheduler and observeOn brings the result back to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the order number and the key field to ApiHelper's common parameters.
                Map params = ApiHelper.getSoftParams(CreateOrder.this); //固定参数
                params.put("orderNo", orderNo); //参数
                params.put("key", "YOUR_API_KEY"); //key
                Log.e("getYiWenPrePay2022", "1");
                ApiHelper.getSoftApi().getYiWenPrePay2022(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DataObserver<String>() {
                            @Override
                            protected void onError(String errorMsg) {
                                Log.e("getYiWenPrePay2022", "" + errorMsg);
                                setProgressVisibility(View.GONE);
                            }

                            @Override
                            protected void onSuccess(String s) {
                                setProgressVisibility(View.GONE);
                                getYiWenPrePayParseData(s);
                            }
                        });
            }
        });
    }


    /**
     * Only Status 1 starts WeChat Pay, using NonceStr, TimeStamp, Sign and PrepayId from the
     * reply, with empty strings for missing fields; any other status or a parse error just hides
     * the progress circle.
     */
    protected void getYiWenPrePayParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);//关闭进度圈
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);
            if (status == 1) {
                String NonceStr = obj.optString("NonceStr");
                String TimeStamp = obj.optString("TimeStamp");
                String Sign = obj.optString("Sign");
                String PrepayId = obj.optString("PrepayId");
                // Converts yuan to whole fen, rounding away floating-point error. Examples: 88.0
                // becomes 8800, 88.0 − 10.5 = 77.5 becomes 7750, and 19.99 × 100 = 1998.9999…
                // rounds to 1999.
                int totalFee = ((int) Math.round(price * 100));//微信支付以分为单位
                PayUtils payUtils = new PayUtils(CreateOrder.this);
                payUtils.WXPay(totalFee, Sign, PrepayId, NonceStr, TimeStamp, orderId);
                setProgressVisibility(View.GONE);//关闭进度圈
            } else {
                setProgressVisibility(View.GONE);//关闭进度圈
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);//关闭进度圈
        }
    }

    /**
     * Used when an order-status query reports payment; it shows the message, opens the success
     * page and closes this screen.
     */
    private void oppoPayParseData(String result) {
        Toast.makeText(CreateOrder.this, result,
                Toast.LENGTH_SHORT).show();
        PaySuccessUtils.paySuccessJump(CreateOrder.this, orderId);
        finish();
    }

    /**
     * Handles the payIntegration result from message 10; a null result only shows an error dialog,
     * and the user stays on this screen.
     */
    private void payParseData(String result) {
        if (result == null) {
            BaseHelper.showDialog(CreateOrder.this, "提示",
                    "支付出错", R.mipmap.bt_unselected);
            return;
        }
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        payResult.getResult();
        // resultStatus 为9000则代表支付成功
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            Toast.makeText(CreateOrder.this, "支付成功",
                    Toast.LENGTH_SHORT).show();
            PaySuccessUtils.paySuccessJump(CreateOrder.this,
                    orderId);
            finish();
        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000” 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(CreateOrder.this, "支付结果确认中",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CreateOrder.this, "支付失败",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CreateOrder_Open");
        MobclickAgent.onResume(this);
        // The flag is cleared before the jump so it fires only once; the order is taken from
        // Constants.out_trade_no, not from this screen's orderId.
        if (Constants.isPay) {
            Constants.isPay = false;
            PaySuccessUtils.paySuccessJump(CreateOrder.this,
                    Constants.out_trade_no);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CreateOrder_Open");
        MobclickAgent.onPause(this);
    }

    /**
     * 使用优惠卷
     */
    private void setCoupon() {
        // Shows the deducted amount, with CouMoney printed in Java's default double format.
        use_coupon.setText("已使用债券，抵扣 " + CouMoney);
        // Recomputed from the stored base price, not from the current price, so choosing another
        // coupon replaces the earlier discount instead of stacking on it. Example: 88 − 10 = 78.0.
        price = Double.parseDouble(SharedPreferencesUtil.getString(this, "onlineprice")) - CouMoney;
        create_order.setText("总计：￥" + price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode; 1 means CouponActivity returned a coupon, and
        // any other code leaves the current coupon unchanged.
        switch (resultCode) {
            case 1:
                RecordId = data.getStringExtra("RecordId");
                CouMoney = data.getDoubleExtra("CouMoney", 0);
                setCoupon();
                break;

            default:
                break;
        }
    }

    /**
     * While a payment inquiry is flagged, back either warns that a query is running or offers to
     * query, and the screen stays open; otherwise it leaves with the slide-right animation.
     */
    @Override
    public void onBackPressed() {
        if (isPayInquire) {
            if (isInquire) {
                Toast.makeText(CreateOrder.this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
            } else {
                showInquire("有订单未查询，是否查询");
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
        }
    }

}
