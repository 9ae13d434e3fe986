/*
 * Shows the outcome of a WeChat payment and finishes the follow-up work for whichever purchase
 * started it. The WeChat SDK delivers the result to onResp through handleIntent, which is called
 * from setUpViewAndData and again from onNewIntent. onResp branches on the shared static
 * Constants.PAY_TYPE to save local order records, post EventBus notices or close the screen. Its
 * UI changes pass through the Handler, which also receives the server answer for credit top-ups,
 * and parseData and setSuccessUi render the final state. An intent extra can also open the screen
 * with a preset result, and the page lists recommended features that launch other screens.
 */
package yiqi.yiqiwenhua.wxapi;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.ben.WealthOrder;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.database.PayDBManage;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.marriage.TreePaymentActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.yiqiwenhua.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.Config;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Acts as the SDK's event handler for payment requests and responses, and as the single click
 * listener for the back arrow, done button, copy button and customer-service button.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

    /**
     * Intent extra with a preset result: -2 shows the pending text, -1 the failure text and 1 the
     * success view. The default 0 matches no case in setViewInfo, so the layout's own text stays
     * until onResp changes it.
     */
    public static final String PAY_STATUS = "pay_status";
    /**
     * This extra is read into isFromFirst only when present; otherwise the field keeps false.
     */
    public static final String FROM_FIRST = "isFromFirst";
    private IWXAPI api;
    /**
     * Becomes true once a success is known, either from the preset extra or from ERR_OK;
     * complete() sets its follow-up flags only when it is true.
     */
    private boolean isPay = false;
    private TextView pay_status_text, weixin_id;
    private ImageView pay_status_icon, iv_first;
    private LinearLayout pay_result_layout1, pay_result_layout2;
    private Button complete_but, cope_but, advisory_kefu;
    DisplayImageOptions options;
    private LinearLayout recommend_list, ll_other;
    private LinearLayout ll_recommend;
    /**
     * Launch targets of the recommendation rows, indexed in parallel with iconArray, nameArray and
     * descriptionArray; startActivity picks the entry by the row's index.
     */
    private static Class[] classArray = {NameActivity.class, MinggeChooseActivity.class,
            GonFengDao.class, SishingLampMainActivity.class};

    private int[] iconArray = {R.mipmap.home_zj_cexingming, R.mipmap.home_zj_jixingguiren,
            R.mipmap.home_icon_qifuhaoyun, R.mipmap.home_icon_qifudeng};

    /**
     * The length of this array decides how many recommendation rows the loop in setViewInfo
     * builds, so that loop reads only the first two entries of the parallel arrays.
     */
    private String[] nameArray = {"名号测算", "人际测算"};

    private String[] descriptionArray = {"结合生辰八字和五格数理 免费测姓名、手机号等",
            "解读人与人之间的命理关系影响 找到贵人 事半功倍", "每日供奉，祈福消灾，持之以恒", "诚心祈愿，祝心想事成"};
    private int pay_status;
    boolean isFromFirst;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.pay_result);
        setTitleContent("支付详情", View.GONE, View.GONE);
        pay_status = getIntent().getIntExtra(PAY_STATUS, 0);

        if (getIntent().hasExtra(FROM_FIRST)) {
            isFromFirst = getIntent().getBooleanExtra(FROM_FIRST, false);
        }

        // The corner radius is 12 dp converted to pixels for the rounded displayer, and the
        // loading, empty and failed states all fall back to the same placeholder image.
        int radius_16 = UnitConverterUtils.dip2px(WXPayEntryActivity.this, 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg).showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius_16)).build();

        // The api must exist before onNewIntent reuses it; handleIntent passes any payment result
        // carried by the launching intent on to onResp.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);

        setViewInfo();
        setProgressVisibility(View.GONE);

    }

    /**
     * Looks up every view the other methods touch, fills the recommendation rows and the support
     * contact, and applies the preset status from pay_status. It has to run before any Handler
     * message is processed, because those message cases write to views found here.
     */
    private void setViewInfo() {
        ImageView back = ViewUtls.find(this, R.id.activity_return01);
        pay_result_layout1 = ViewUtls.find(this, R.id.pay_result_layout1);
        pay_result_layout2 = ViewUtls.find(this, R.id.pay_result_layout2);
        pay_status_icon = ViewUtls.find(this, R.id.pay_status_icon);
        iv_first = ViewUtls.find(this, R.id.iv_first);
        iv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KaBaoActivity.start(WXPayEntryActivity.this);
            }
        });

        pay_status_text = ViewUtls.find(this, R.id.pay_status_text);
        complete_but = ViewUtls.find(this, R.id.complete_but);

        weixin_id = ViewUtls.find(this, R.id.weixin_id);
        cope_but = ViewUtls.find(this, R.id.cope_but);
        advisory_kefu = ViewUtls.find(this, R.id.advisory_kefu);

        recommend_list = ViewUtls.find(this, R.id.recommend_list);
        ll_other = ViewUtls.find(this, R.id.ll_other);
        ll_recommend = ViewUtls.find(this, R.id.ll_recommend);

        pay_result_layout2.setVisibility(View.GONE);
        pay_result_layout1.setVisibility(View.VISIBLE);

        // The contact shown here comes from stored preferences; when it is empty, the copy button
        // does nothing.
        String adminWeChat = SharedPreferencesUtil.getString(this, "AdminWeChat");
        weixin_id.setText(adminWeChat);

        for (int i = 0; i < nameArray.length; i++) {
            // Each row is inflated without a parent and is added to recommend_list at the end of
            // its iteration.
            View view = getLayoutInflater().inflate(R.layout.pay_estieate_item, null);
            ImageView estieate_icon = view.findViewById(R.id.estieate_icon);
            TextView estieate_name = view.findViewById(R.id.estieate_name);
            TextView description = view.findViewById(R.id.description);
            Button estieate_but = view.findViewById(R.id.estieate_but);
            ImageLoader.getInstance().displayImage("drawable://" + iconArray[i],
                    estieate_icon, options);

            estieate_name.setText(nameArray[i]);
            description.setText(descriptionArray[i]);
            // The loop index is copied to a final local so that each click listener keeps its own
            // row number.
            final int index = i;
            estieate_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(index);
                }
            });

            recommend_list.addView(view);
        }

        // Case 1 goes through setSuccessUi, so the first-recharge check also runs for a preset
        // success.
        switch (pay_status) {
            case -2:
                isPay = false;
                pay_status_text.setText("支付结果确认中");
                pay_status_icon.setImageResource(R.mipmap.zfwctsicon2);
                break;
            case -1:
                isPay = false;
                pay_status_text.setText("支付失败");
                pay_status_icon.setImageResource(R.mipmap.zfwctsicon2);
                break;
            case 1:
                isPay = true;
                setSuccessUi();
                break;
        }

        // The recommendation block is shown only when UserUtils.isPass returns true.
        ll_recommend.setVisibility(UserUtils.isPass(this) ? View.VISIBLE : View.GONE);

        back.setOnClickListener(this);
        complete_but.setOnClickListener(this);
        cope_but.setOnClickListener(this);
        advisory_kefu.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The back arrow and the done button share complete(), so both set the same follow-up
        // flags before the screen closes.
        switch (v.getId()) {
            case R.id.activity_return01:
            case R.id.complete_but:
                complete();
                break;
            case R.id.cope_but:
                String msg = weixin_id.getText().toString();
                // Copies the displayed contact to the clipboard as plain text; an empty text skips
                // both the copy and the toast.
                if (msg.length() > 0) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context
                            .CLIPBOARD_SERVICE);

                    ClipData mClipData = ClipData.newPlainText("Label", msg);
                    cm.setPrimaryClip(mClipData);

                    ToastUtils.showShort("复制内容到到剪切板");
                }
                break;
            case R.id.advisory_kefu:
                Constant.opeKefu(this);
                break;
        }
    }

    /**
     * Leaves the screen. After a success, PAY_TYPE 6 sets Constants.lookOverHeHun and PAY_TYPE 9
     * sets Constants.lookOverGua; these global flags stay set after this screen finishes.
     */
    private void complete() {
        if (isPay) {
            if (Constants.PAY_TYPE == 6) {
                Constants.lookOverHeHun = true;
            } else if (Constants.PAY_TYPE == 9) {
                Constants.lookOverGua = true;
            }

        }
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            complete();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches the feature for a recommendation row index. Row 1 needs a network connection; row 2
     * needs stored worship data plus either incense data or a connection; other rows open
     * directly. UserUtils.putUserInfo runs before any row except 2 is opened.
     */
    private void startActivity(int index) {

        if (index == 2) {
            // the stored open type decides which worship page is opened
            int openQiFuType = SharedPreferencesUtil.getInt2(this, "open_qifu_type");

            QiFuUtils qiFuUtils = new QiFuUtils(this);
            boolean isDataToGuiRen = qiFuUtils.getIsDataToGuiRen();
            boolean isDataToIncense = qiFuUtils.getIsDataToIncense();

            if (isDataToGuiRen
                    && (isDataToIncense || CheckNet.isNetworkConnected(this))) {
                // Types -1, 1 and 2 all open GongFengFo, while 0 opens classArray[2]; any other
                // value opens nothing and shows no message.
                switch (openQiFuType) {
                    case -1:
                    case 1:
                    case 2:
                        Intent intent = new Intent(this, GongFengFo.class);
                        intent.putExtra("isNeedShowTip", true);
                        startActivity(intent);
                        // Each launch uses the same slide-in animation pair.
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        break;

                    case 0:
                        Intent intent1 = new Intent(this, classArray[index]);
                        intent1.putExtra("isNeedShowTip", true);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        break;
                }
            } else {
                CheckNet.showOpenNetwork(this);
            }
        } else if (index == 1) {
            if (CheckNet.isNetworkConnected(this)) {
                UserUtils.putUserInfo(this);
                startActivity(new Intent(this, classArray[index]));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            } else {
                CheckNet.showOpenNetwork(this);
            }
        } else {
            UserUtils.putUserInfo(this);
            startActivity(new Intent(this, classArray[index]));
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.println(req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("onPayFinish, errCode =" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                isPay = true;
                // The view change is queued on the Handler rather than run here, so it takes place
                // on a later pass of the main looper.
                handler.sendEmptyMessage(4);
                System.out.println("现在是那个支付的：" + Constants.PAY_TYPE);
                switch (Constants.PAY_TYPE) {
                    // Credit top-up: logs an analytics event with the recharge type, saves the
                    // order locally with status 0, then asks the server to confirm it. parseData
                    // raises the order to status 1 when the server agrees.
                    case 0:
                        HashMap<String, String> map = new HashMap<>();
                        map.put("rechargeType", Config.rechargeType + "");
                        MobclickAgent.onEvent(this, "paySuccess", map);

                        String memberId = UserUtils.getMemberId(this);
                        PayDBManage db = new PayDBManage(this);
                        db.addPayOrder(memberId, Constants.out_trade_no, 0);
                        db.closeDb();

                        CheckWeiXinOrder(memberId, Constants.out_trade_no);
                        Toast.makeText(this, "支付成功，正在更新积分", Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        // Types 1, 2 and 3 only set the global Constants.isPay; types 2 and 3 also
                        // close this screen at once.
                        Constants.isPay = true;
                        break;

                    case 2:
                        Constants.isPay = true;
                        onBackPressed();
                        break;

                    case 3:
                        Constants.isPay = true;
                        onBackPressed();
                        break;

                    case 4:
                    case 5:
                        // Types 4 and 5 store the same kind of car order and differ only in the
                        // analytics event name.
                        if (Constants.PAY_TYPE == 4) {
                            MobclickAgent.onEvent(this, "CarTenWexinPaySuccess");
                        } else {
                            MobclickAgent.onEvent(this, "CarAllWexinPaySuccess");
                        }
                        String memberId1 = UserUtils.getMemberId(this);

                        CarOrder order = new CarOrder();
                        order.CarId = "";
                        order.packages = Constants.packages;
                        order.payNo = Constants.payNo;
                        order.user = Constants.userString;

                        OrderDBManage db1 = new OrderDBManage(this);
                        db1.addCarOrder(memberId1, order);
                        db1.closeDb();

                        EventBus.getDefault().post("yiqi.bazi.ispay_Car");
                        // The dialog's confirm button closes the screen; setSuccessUi can show the
                        // same dialog when pay_status is 1.
                        new DialogUtil().paySuccessDialog(this, new DialogUtil.DialogCallBack() {
                            @Override
                            public void onSure(String msg, int flag) {
                                WXPayEntryActivity.this.onBackPressed();
                            }
                        });

                        break;

                    case 9:
                        String payNo = Constants.payNo;
                        String guaArray = Constants.array;
                        int thingId = Constants.thingId;
                        String[] things = getResources().getStringArray(R.array.gua_things);
                        String memberId2 = UserUtils.getMemberId(this);
                        OrderDBManage db2 = new OrderDBManage(this);

                        GuaBean guaBean = new GuaBean();
                        // payNo must be a decimal integer, or Integer.parseInt throws
                        // NumberFormatException.
                        guaBean.guaId = Integer.parseInt(payNo);
                        guaBean.time = System.currentTimeMillis();
                        guaBean.thingId = thingId;
                        // thingId is 1-based: thingId 1 reads things[0] from the gua_things array.
                        guaBean.type = things[thingId - 1];
                        guaBean.guaArray = guaArray;

                        db2.addGuaOrder(memberId2, guaBean);
                        db2.closeDb();

                        EventBus.getDefault().post("yiqi.bazi.ispay_Shake");
                        break;
                    // Types 8 and 7 only post their string event and keep this screen open.
                    case 8:
                        EventBus.getDefault().post("yiqi.bazi.ispay_Incense");
                        break;
                    case 7:
                        EventBus.getDefault().post("yiqi.bazi.ispay_Dream");
                        break;

                    case 11:
                        MobclickAgent.onEvent(this, "WealthPaySuccess");
                        WealthOrder wealthOrder = new WealthOrder();
                        wealthOrder.setPayon(Constants.payNo);
                        wealthOrder.setUserString(Constants.userString);
                        // The wealth order is stamped with the current date before the event is
                        // posted and the screen closes.
                        wealthOrder.setAddTime(TimeUtil.getNowDate());

                        String memberId3 = UserUtils.getMemberId(this);
                        OrderDBManage db3 = new OrderDBManage(this);
                        db3.addWealthrder(memberId3, wealthOrder);
                        db3.closeDb();

                        EventBus.getDefault().post("yiqi.bazi.ispay_wealth");
                        onBackPressed();
                        break;

                    case 10:
                        MobclickAgent.onEvent(this, "LuckyBagPaySuccess");
                        // brandBuyType 0 posts the plain event; any other value posts the upgrade
                        // event.
                        if (Constants.brandBuyType == 0) {
                            EventBus.getDefault().post("yiqi.bazi.ispay_Brand");
                        } else {
                            EventBus.getDefault().post("yiqi.bazi.ispay_UP_Brand");
                        }
                        onBackPressed();
                        break;

                    case 6:
                        MobclickAgent.onEvent(this, "HehunWexinPaySuccess");
                        String memberId4 = UserUtils.getMemberId(this);

                        HeHunOrder heHunOrder = new HeHunOrder();
                        heHunOrder.payNo = Constants.payNo;
                        heHunOrder.HehunId = "";
                        heHunOrder.name = Constants.userInfos;
                        heHunOrder.rate = "获取";
                        heHunOrder.RateString = "查看订单";

                        OrderDBManage db4 = new OrderDBManage(this);
                        db4.addHeHunOrder(memberId4, heHunOrder);
                        db4.closeDb();

                        EventBus.getDefault().post("yiqi.bazi.ispay_HeHun");
                        break;
                    // Closes the tree payment screen through ActivityManager and posts
                    // EventMessage 7 carrying the pay number, while this screen stays open.
                    case 100:
                        ActivityManager.getInstance().finishActivity(TreePaymentActivity.class);
                        EventBus.getDefault().post(new EventMessage(7,
                                Constants.payNo));
                        break;

                    case 12:
                        MobclickAgent.onEvent(this, "MonthlyCardPaySuccess");
                        EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary" +
                                ".pay_member_card");
                        onBackPressed();
                        break;

                    // Closes the member payment screen, posts EventMessage 10 and then closes this
                    // screen too.
                    case 101:
                        ActivityManager.getInstance().finishActivity(MemberPayActivity.class);
                        EventBus.getDefault().post(new EventMessage(10));
                        onBackPressed();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                isPay = false;
                handler.sendEmptyMessage(3);
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case 1:
                isPay = false;
                handler.sendEmptyMessage(2);
                break;
        }
    }

    /**
     * Shows the waiting dialog before starting the server check; parseData dismisses it first on
     * every path that reaches it.
     */
    protected void CheckWeiXinOrder(String memberId, String outTradeNo) {
        WaitingDialog.show(this);
        checkWeiXinOrder(memberId, outTradeNo);
    }

    /**
     * Runnable form of the server check. It runs the WebServiceData call on whatever thread starts
     * it, then hands the raw result and the trade number back as Handler message 1, where
     * parseData reads them.
     */
    class CheckWeiXinOrderRun implements Runnable {
        private String memberId, outTradeNo;

        CheckWeiXinOrderRun(String memberId, String outTradeNo) {
            this.memberId = memberId;
            this.outTradeNo = outTradeNo;
        }

        @Override
        public void run() {
            String result = WebServiceData.CheckWeiXinOrder(memberId, outTradeNo);
            Log.e("CheckWeiXinOrderRun", "outTradeNo = " + outTradeNo);
            Log.e("CheckWeiXinOrderRun", result);
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            b.putString("outTradeNo", outTradeNo);
            msg.what = 1;
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends the member id and trade number, packed by ApiHelper.encryptParams, to the order check
     * endpoint. The call runs on the RxJava io scheduler and its result is observed on the main
     * thread, so parseData can touch views; an error is passed on as a null result.
     */
    public void checkWeiXinOrder(String memberId, final String outTradeNoCode) {
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("memberId", memberId);
        params.put("out_trade_no", outTradeNoCode);
        Log.e("checkWeiXinOrder", "参数：" + params);
        Observable<String> result = ApiHelper.getAndroidApi().checkWeiXinOrder(ApiHelper.encryptParams(params));
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String message) {
                        setProgressVisibility(View.GONE);
                        parseData(null, outTradeNoCode);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        setProgressVisibility(View.GONE);
                        parseData(data, outTradeNoCode);
                    }
                });
    }

    /**
     * Applies the server's reply to a top-up. A null result shows the retry tip. Status 1 marks
     * the local order paid, stores Credit and shows success. Any other Status, including a missing
     * one that optInt reads as 0, shows the tip.
     */
    protected void parseData(String result, String outTradeNo) {
        WaitingDialog.dismiss();
        if (result == null) {
            showTipDialog("积分更新失败，请退出软件重新进入，进行更新。");
            return;
        }
        try {
            JSONObject rootObject = new JSONObject(result);
            int statu = rootObject.optInt("Status");
            if (statu == 1) {
                // A missing Credit field is stored as 0.
                long credit = rootObject.optLong("Credit", 0);
                SharedPreferences pref = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                String memberId = UserUtils.getMemberId(this);
                PayDBManage db = new PayDBManage(this);
                db.upPayStatus(memberId, outTradeNo, 1);
                db.closeDb();

                // commit() writes the credit synchronously on this thread before the success view
                // is drawn.
                pref.edit().putLong("Integration", credit).commit();
                setSuccessUi();
            } else {
                showTipDialog("积分更新失败，请退出软件重新进入，进行更新。");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards setSuccessUi so its texts, first-recharge check and event run once, even when success
     * arrives by several paths such as message 4 and parseData.
     */
    boolean isSetUi = false;

    /**
     * Message codes: 1 carries a server result for parseData, 2 shows failure, 3 shows
     * cancellation and 4 shows success. The Handler is created with the activity on the main
     * thread, so these cases run on the main looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    String outTradeNo = b.getString("outTradeNo");
                    parseData(result, outTradeNo);
                    break;
                case 2:
                    pay_status_text.setText("支付失败!");
                    pay_status_icon.setImageResource(R.mipmap.zfwctsicon2);
                    break;
                case 3:
                    pay_status_text.setText("您取消了支付");
                    pay_status_icon.setImageResource(R.mipmap.zfwctsicon2);
                    break;
                case 4:
                    setSuccessUi();
                    break;
            }
        }
    };

    /**
     * Switches the panel to the success state. The first time, a user with no earlier credit
     * recharge and Constants.IS_FROM_FIRST set gets the first-recharge gift view, is marked as
     * recharged and triggers an EventBus notice; anyone else gets the normal view with the
     * recommendations.
     */
    private void setSuccessUi() {
        UserBen userBean = SPUtil.getUserBean();
        if (!isSetUi) {
            pay_status_text.setText("支付成功");
            pay_status_icon.setImageResource(R.mipmap.pay_success_icon);
            if (!userBean.isHadCreditRecharge() && Constants.IS_FROM_FIRST) {
                complete_but.setText("查看首充好礼");
                iv_first.setVisibility(View.VISIBLE);
                ll_other.setVisibility(View.GONE);
                userBean.setHadCreditRecharge(true);
                EventBus.getDefault().post("com.talvirio.bazi.recharge_success_first");
            } else {
                complete_but.setText("立即查看");
                iv_first.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);
            }
            isSetUi = true;
        }

        // The user bean is written back on every call, including any flag set above.
        SPUtil.setUserBean(userBean);

        // For a preset success with PAY_TYPE 4 or 5, the confirm dialog also appears, and its
        // button closes the screen.
        if (1 == pay_status && (Constants.PAY_TYPE == 4
                || Constants.PAY_TYPE == 5)) {
            new DialogUtil().paySuccessDialog(WXPayEntryActivity.this,
                    new DialogUtil.DialogCallBack() {
                        @Override
                        public void onSure(String msg, int flag) {
                            WXPayEntryActivity.this.onBackPressed();
                        }
                    });
        }

    }

    /**
     * Builds a one-button tip dialog whose button dismisses the dialog and then leaves this page.
     */
    private void showTipDialog(String showString) {
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        View v = getLayoutInflater().inflate(R.layout.tip_dialog, null);
        TextView textView = (TextView) v.findViewById(R.id.tiptext);
        textView.setText(showString);
        dialog.setContentView(v);
        dialog.show();

        v.findViewById(R.id.fortu_car_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages so that no result or status update reaches the views after
        // destruction.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
