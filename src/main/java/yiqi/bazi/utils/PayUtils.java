package yiqi.bazi.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.Rsa;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

/**
 * Payments of the consultation orders through the Alipay, WeChat and OPPO SDKs, and the unread
 * counters of the consultation centre. The payment SDKs here never pay: their answers decide.
 */
public class PayUtils {

    /** Unread consultation replies, unread chats and open orders, shown as badges. */
    public static int UnReadCount;
    public static int UnChatCount;
    public static int orderCount;

    /** Where the OPPO payment service reports a payment. */
    public static String CallBAckUrl = UrlIntrface.GetHost() + "pay/OppoPayCallBack.ashx";

    /** The message what of the Alipay result sent to the caller's handler (obj: the result text). */
    public static final int SDK_PAY_FLAG = 10;

    private final Activity activity;

    public interface MyDialogPayInterface {
        void onSuccess(String resultInfo);

        void onFailure(String msg, int statusCode);

        void onCallCarrierPay(boolean isSm);
    }

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    /** A new order number: the member id, the time and four random digits. */
    public static String getOutTradeNo(String memberId) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return memberId + time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }

    /** Pays by Alipay; the result text goes to handler as message SDK_PAY_FLAG. */
    public void payIntegration(String memberId, final Handler handler, double price, String orderNo, String subject, String body) {
        if (Constants.TextUser(memberId)) {
            price = 0.02;
        }
        String orderInfo = "partner=\"" + "YOUR_ALIPAY_PARTNER_ID" + "\""
                + "&out_trade_no=\"" + orderNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + UrlIntrface.GetHost() + "alipay/alipay_notify_url.ashx" + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
        String sign = Rsa.sign(orderInfo, UrlIntrface.GetRsaPrivate());
        String payInfo;
        try {
            payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign == null ? "" : sign, "UTF-8") + "\"&sign_type=\"RSA\"";
        } catch (java.io.UnsupportedEncodingException e) {
            Toast.makeText(activity, "远程连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final String info = payInfo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(info, true);
                Message msg = handler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /** Pays an order prepared by the server through WeChat Pay (cost in fen). */
    public void WXPay(int cost, String sign, String prepayId, String nonceStr, String timeStamp, String orderNo) {
        sendWeChatPay(sign, prepayId, nonceStr, timeStamp, orderNo);
    }

    /** The same for the orders of the expert phone chats. */
    public void WXPayQiWang(int cost, String sign, String prepayId, String nonceStr, String timeStamp, String orderNo) {
        sendWeChatPay(sign, prepayId, nonceStr, timeStamp, orderNo);
    }

    private void sendWeChatPay(String sign, String prepayId, String nonceStr, String timeStamp, String orderNo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        if (api.getWXAppSupportAPI() < 570425345) {
            Toast.makeText(activity, "您设备上微信版本，不支持微信支付。请下载新版微信。", Toast.LENGTH_SHORT).show();
            return;
        }
        Constants.out_trade_no = orderNo;
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(request);
    }

    /** Pays through the OPPO game centre (price in yuan). */
    public void oppoPay(String orderNo, double price, String productName, String productDesc, final MyDialogPayInterface listener) {
        PayInfo payInfo = new PayInfo(orderNo, "yiqi", (int) Math.round(price * 100));
        payInfo.setProductDesc(productDesc);
        payInfo.setProductName(productName);
        payInfo.setCallbackUrl(CallBAckUrl);
        payInfo.setUseCachedChannel(false);
        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                listener.onSuccess(resultMsg);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                listener.onFailure(resultMsg, resultCode);
            }

            @Override
            public void onCallCarrierPay(PayInfo info, boolean isAutoPay) {
                listener.onCallCarrierPay(isAutoPay);
            }
        });
    }
}
