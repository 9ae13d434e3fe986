/*
 * Drives the membership payment screen and several free-claim flows, choosing the path from
 * rechargeType. For ordinary purchases, buyMember asks the server for an order and then hands it
 * to the WeChat SDK (payType 1) or to Alipay (any other value). Alipay runs on a worker thread,
 * and its result returns through a Handler to parseData and afterPaySuccess. Claim types instead
 * call getLuckBag or getLamp, or open the hexagram result page directly, and then navigate or
 * close screens. initWxPay must run before WXPay, and the screen must set rechargeType, brandId,
 * thingId or lampBean before the matching action runs.
 */
package yiqi.bazi.mvvm.member.vm;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Random;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.MemverRightVo;
import me.goldze.mvvmhabit.pojo.PayInfoVo;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.gua.GuaResult;
import yiqi.bazi.ui.luckybag.FillwishActivity;
import yiqi.bazi.ui.qifu.wishinglamp.BaseInfoActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetilActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampIntroduceActivity;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.PayUtils;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Fields are ObservableFields, so the bound layout reads and updates them directly. rechargeType
 * is the switch between the purchase flow and the claim flows.
 */
public class MemberPayVM extends BaseViewModel {
    public ObservableField<String> payName = new ObservableField<>("");
    public ObservableField<String> payPrice = new ObservableField<>("");
    public ObservableField<String> leftIntegral = new ObservableField<>("");
    public ObservableField<String> btnText = new ObservableField<>("");

    public ObservableField<String> payText = new ObservableField<>("");

    public ObservableField<String> brandId = new ObservableField<>("");

    /**
     * Passed as the "thing" extra to GuaResult in the 1003 claim. It starts at 0 until the screen
     * sets it.
     */
    public ObservableField<Integer> thingId = new ObservableField<>(0);

    //某些特殊的场景下的支付类型
    public ObservableField<String> rechargeType = new ObservableField<>("");
    private static final int SDK_PAY_FLAG = 1;
    //微信
    private IWXAPI api;
    /**
     * Required by getLamp, which rejects a null value. On success, getLamp also writes the pay id
     * and start and end times back into this object.
     */
    public LampBean lampBean;
    //0支付宝 1微信
    public ObservableField<Integer> payType = new ObservableField<>(1);

    public MemberPayVM(Application application) {
        super(application);
    }

    /**
     * Creates and registers the WeChat API handle. Until this runs, api is null and WXPay fails at
     * its first line.
     */
    public void initWxPay() {
        api = WXAPIFactory.createWXAPI(getApplication(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    //返回
    public BindingCommand onBackClick = new BindingCommand(() -> {
        onBackPressed();
    });


    public BindingCommand wePayClick = new BindingCommand(() -> {
        payType.set(1);
    });

    public BindingCommand aliPayClick = new BindingCommand(() -> {
        payType.set(0);
    });

    public BindingCommand payClick = new BindingCommand(() -> {
        buyMember();
    });

    /**
     * The branches follow rechargeType: 1001 claims a lucky bag, 1002 and 1004 both claim a lamp,
     * and 1003 opens the hexagram result for free with a random array and then closes this screen.
     * Any other value does nothing.
     */
    public BindingCommand getClick = new BindingCommand(() -> {
        if ("1001".equals(rechargeType.get())) {
            //领取福袋
            getLuckBag();
        } else if ("1002".equals(rechargeType.get()) || "1004".equals(rechargeType.get())) {
            //领取电子灯
            getLamp();
        } else if("1003".equals(rechargeType.get())) {
            //卦象
            Bundle bundle = new Bundle();
            bundle.putInt("thing", thingId.get());
            bundle.putString("userString", UserUtils.getUserstring(getApplication()));
            bundle.putString("array", getRandom());
            bundle.putBoolean("isFree", true);
            startActivity(GuaResult.class, bundle);
            onBackPressed();

        }
    });

    /**
     * Builds six characters, each drawn from 1 to 4, so a result looks like "314241". It is passed
     * to GuaResult as the "array" extra.
     */
    String getRandom() {
        Random rand = new Random();
        StringBuffer result = new StringBuffer(6);

        //  生成6位数字
        for (int i = 0; i < 6; i++) {
            result.append(rand.nextInt(4) + 1);
        }
        return result.toString();
    }

    /**
     * 购买会员
     */
    public void buyMember() {
        // The four claim types are handled by getClick, so the purchase button does nothing for
        // them.
        if ("1001".equals(rechargeType.get())) {
            return;
        } else if ("1002".equals(rechargeType.get())) {
            return;
        } else if ("1003".equals(rechargeType.get())) {
            return;
        } else if ("1004".equals(rechargeType.get())) {
            return;
        }

        if (StringUtils.isEmpty(rechargeType.get())) {
            ToastUtils.showShort("支付类型为空");
            return;
        }


        // The same order number goes to the server and, on the WeChat path, into
        // Constants.out_trade_no, so both sides refer to one order.
        String out_trade_no = PayUtils.getOutTradeNo(UserUtils.getMemberId(getApplication()));
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("rechargeType", rechargeType.get());
        params.put("out_trade_no", out_trade_no);
        params.put("payType", String.valueOf(payType.get()));
        ApiHelper.getAndroidApi().buyMember(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<PayInfoVo>>() {
                    // Network errors are ignored here, and the user sees no message.
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(BaseVo<PayInfoVo> data) {
                        try {
                            if (data != null && 1 == data.getStatus()) {
                                if (data.getData() != null) {
                                    // Values 1 and 0 select WeChat and Alipay. Any value other
                                    // than 1 falls to Alipay, which then expects an Alipay order
                                    // body in the response.
                                    if (payType.get() == 1) {
                                        String noncestr = data.getData().getNonceStr();
                                        String timestamp = data.getData().getTimeStamp();
                                        String sign = data.getData().getSign();
                                        String prepayid = data.getData().getPrepayId();
                                        WXPay(sign, prepayid, noncestr, timestamp, out_trade_no);

                                    } else {
                                        aliPay(data.getData().getAlipayBody());

                                    }
                                }

                            }


                            // Runs independently of the success branch. A non-1 status with a
                            // server message shows that message, while a non-1 status without a
                            // message stays silent.
                            if (data != null && 1 != data.getStatus() && !StringUtils.isEmpty(data.getMsg())) {
                                ToastUtils.showShort(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    /**
     * 领取福袋
     */
    public void getLuckBag() {
        // Both null and empty brandId are rejected before any request is made.
        if (StringUtils.isEmpty(brandId.get())) {
            ToastUtils.showShort("领取的福袋为空");
            return;
        }
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("brandId", brandId.get());
        ApiHelper.getAndroidApi().getLuckBag(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<MemverRightVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("领取失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<MemverRightVo> data) {
                        try {
                            if (data != null && 1 == data.getStatus()) {
                                //通知页面刷新福袋信息
                                EventBus.getDefault().post("com.talvirio.bazi.receive_luckybag");

                                if (data.getData() != null) {
                                    Bundle bundle = new Bundle();
                                    // A newly constructed BrandBen is passed along. Only the payno
                                    // from the response carries claim-specific data.
                                    BrandBen brandBen = new BrandBen();

                                    bundle.putString("payno", data.getData().getPayno());
                                    bundle.putSerializable("BrandBen",
                                            brandBen);
                                    startActivity(FillwishActivity.class, bundle);

                                    // The success toast and closing this screen happen only when
                                    // the response carries data.
                                    ToastUtils.showShort("领取成功");
                                    onBackPressed();

                                }
                            } else {
                                ToastUtils.showShort("领取失败");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("领取失败");
                        }
                    }
                });
    }

    /**
     * 领取祈福
     */
    public void getLamp() {
        if (lampBean == null) {
            ToastUtils.showShort("领取的灯为空");
            return;
        }
        HashMap params = ApiHelper.getAndroidParams(getApplication());
        // The lamp Id is turned into a string by appending "", so a numeric Id such as 12 is sent
        // as "12".
        params.put("lampId", lampBean.Id + "");
        ApiHelper.getAndroidApi().getLamp(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<MemverRightVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseVo<MemverRightVo> data) {
                        try {
                            if (data != null && 1 == data.getStatus()) {
                                //通知页面刷新祈福信息
                                EventBus.getDefault().post("yiqi.bazi.lamp.list.success");


                                // The data null check here always passes, because the outer
                                // condition already requires data to be non-null. It shows the
                                // server's success message if there is one.
                                if (data != null && !StringUtils.isEmpty(data.getMsg())) {
                                    ToastUtils.showShort(data.getMsg());
                                }
                                if (data.getData() != null) {
                                    Bundle bundle = new Bundle();
                                    // The server's pay id and time range are copied into the
                                    // shared lampBean before it is serialized into the bundle, so
                                    // the next screen sees them.
                                    lampBean.payId = data.getData().getId();
                                    lampBean.EndTime = data.getData().getEndTime();
                                    lampBean.StartTime = data.getData().getStartTime();

                                    if (StringUtils.isEmpty(lampBean.StartTime)) {
                                        int[] nowNianYueRiShi = MyDate.getNowNianYueRiShi();

                                        // Builds today's date from the year, month and day parts
                                        // joined by "-". The parts are not zero-padded, so month 7
                                        // and day 9 give "-7-9".
                                        String StartTime = nowNianYueRiShi[0] + "-" + nowNianYueRiShi[1] + "-" + nowNianYueRiShi[2];

                                        lampBean.StartTime = StartTime;
                                    }
                                    bundle.putSerializable("lampBean", lampBean);
                                    // Type 1002 goes to BaseInfoActivity and closes the
                                    // intermediate screens through ActivityManager. Any other
                                    // type, reached from getClick as 1004, opens the lamp detail
                                    // screen from the MemberPayActivity instance and then calls
                                    // onBackPressed twice.
                                    if("1002".equals(rechargeType.get())){
                                        startActivity(BaseInfoActivity.class, bundle);
                                        ActivityManager.getInstance().finishMoreActivity();
                                        ActivityManager.getInstance().finishActivity(MemberPayActivity.class);
                                        ActivityManager.getInstance().finishActivity(LampIntroduceActivity.class);
                                    }else{
                                        LampDetilActivity.start(ActivityManager.getInstance().getActivity(MemberPayActivity.class), lampBean, true);
                                        onBackPressed();
                                        onBackPressed();

                                    }


                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求失败");
                        }
                    }
                });
    }


    /**
     * PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. Its result
     * string is handed to handler with what set to SDK_PAY_FLAG, which brings it back to the
     * looper thread.
     */
    private void aliPay(String orderInfo) {
        try {
            final Runnable payRunnable = () -> {
                try {
                    // The Alipay task is given the activity currently on top of ActivityManager's
                    // stack.
                    PayTask alipay = new PayTask(ActivityManager.getInstance().currentActivity());
                    String result = alipay.pay(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            ToastUtils.showShort("远程连接失败");
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * ViewModel, which is where parseData then runs. Messages with any other what value are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    String resultInfo = (String) msg.obj;
                    parseData(resultInfo);
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * A null result shows an error toast. Only resultStatus "9000" is treated as success, and
     * every other status returns without any message.
     */
    private void parseData(String resultInfo) {
        if (resultInfo == null) {
            ToastUtils.showShort("支付出错");
            return;
        }
        PayResult payResult = new PayResult(resultInfo);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showShort("支付成功");
            afterPaySuccess();

        }

    }

    /**
     * Posts EventMessage(10) so listeners refresh, then reuses WXPayEntryActivity with pay_status
     * 1 as the result screen for Alipay as well, and closes this screen.
     */
    private void afterPaySuccess() {
        EventBus.getDefault().post(new EventMessage(10));//购买成功则发送事件通知刷新
        Bundle bundle = new Bundle();
        bundle.putInt("pay_status", 1);
        startActivity(WXPayEntryActivity.class, bundle);
        onBackPressed();

    }

    protected void WXPay(String sign, String prepayid, String noncestr, String timestamp,
            String out_trade_no) {
        // Stops early when the installed WeChat reports an API level below the fixed threshold,
        // and no order is sent.
        if (!(api.getWXAppSupportAPI() >= 570425345)) {
            ToastUtils.showShort("您设备上微信版本，不支持微信支付。请下载新版微信");
            return;
        }
        try {
            // These static Constants fields are shared across the process and are set before
            // sendReq, so they already hold this order's values when the payment result arrives.
            Constants.out_trade_no = out_trade_no;
            Constants.IS_FROM_FIRST = false;//微信支付 不是从第一页来的
            Constants.PAY_TYPE = 101;
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = prepayid;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            // "Sign=WXPay" is the fixed package value that the WeChat SDK uses for app payment
            // requests. The sign, prepay id, nonce and timestamp all come from the server's
            // response.
            request.packageValue = "Sign=WXPay";
            request.sign = sign;
            request.extData = "app data"; // optional
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(request);

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtils.showShort("出现异常");

        }
    }

}
