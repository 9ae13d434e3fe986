/*
 * Runs the purchase page for a single paid reading in one of two modes, chosen by the TEST_TYPE
 * extra. Mode 0 shows a fast-test topic from the YiwenQueBean extra with its details, avatars and
 * comments, and mode 1 shows a fixed 88.00 order that needs a service type picked from a server
 * list. Background work runs as Runnables on ThreadPoolManager, each guarded by a boolean flag,
 * and each hands its raw result string to the single handler, which dispatches on msg.what to a
 * parse method on the UI thread. Buying goes through a login check, a bound-phone check, order
 * creation, then WeChat prepay or Alipay depending on payType. A confirmed payment ends in
 * paySuccess, which opens SingleFillInActivity and closes this screen. Coupons loaded on resume
 * lower the shared price field that the payment calls read.
 */
package yiqi.bazi.ui.yiwen_new;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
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
import yiqi.bazi.adapter.KoubeiAdapter;
import yiqi.bazi.adapter.YiwenCouponAdapter;
import yiqi.bazi.ben.Coupon;
import yiqi.bazi.ben.LineService;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.ben.YiwenCoupon;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity;
import yiqi.bazi.ui.yiwen_new.fragment.LijiTestFragment;
import yiqi.bazi.ui.yiwen_new.list.FastTestCommentListActivity;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.ListUtils;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.widgets.FlowLayout;
import yiqi.bazi.widgets.StarBar;
import yiqi.bazi.widgets.wheelview.SinglePicker;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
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
 * 单次测算
 */
public class SingleTestActivity extends BaseActivity implements View.OnClickListener, LijiTestFragment.FragmentInteraction {
    /**
     * Intent extra keys read by getIntentData: QUESTION_BEAN carries a Serializable YiwenQueBean,
     * ORDER_NO a string, and TEST_TYPE an int that defaults to 0.
     */
    public static final String QUESTION_BEAN = "QUESTION_bean";
    public static final String ORDER_NO = "orderNo";
    public static final String TEST_TYPE = "testType";
    private TextView tvDes;
    private ImageView imageView;
    private ImageView imageView2;
    private StarBar starbar;
    private FlowLayout flowlayout;
    private TextView tvTest;
    private TextView tvSample;
    private TextView tvTitle;
    private TextView tvType;
    private TextView tvNum;
    private Fragment mContent;
    private View view;
    /**
     * msg.what codes for the handler. Each background Runnable tags its result with one of them.
     * These codes, together with COUPON_BACK, ONLINE_SERVICE_BACK, PAY_INQUIRE and SDK_PAY_FLAG,
     * must stay distinct, or handleMessage would route a result to the wrong parser.
     */
    public static final int DATA_BACK = 1;
    public static final int DATA_SAMPLE_BACK = 2;
    private ProgressDialog mProgressDialog;
    private TextView tvFair;
    private TextView tvWeixin;
    private TextView tvZhifubao;
    /**
     * Selected payment method. 0 is set by the WeChat button and is the default; 1 is set by the
     * Alipay button. The order parsers branch on it once an order number comes back.
     */
    private int payType = 0;
    /**
     * Amount to charge, in yuan. It starts at 0.00, becomes 88.00 in getIntentData for testType 1
     * or mBean.TestPrice in initView for testType 0, and is then reduced by the chosen coupon.
     * getYiWenPrePayParseData sends it to WXPay as cents, so 18.0 becomes 1800.
     */
    private double price = 0.00;
    /**
     * Set once a fast-test order comes back "ok", or for testType 1 as soon as complete starts the
     * order; onResume only reads it together with isAliPay.
     */
    private boolean isPay = false;
    public static final int MAKE_FAST_TEST_BACK = 4;
    public static final int MAKE_FAST_88_TEST_BACK = 5;
    public static final int WEIXIN_BACK = 6;
    private static final int ONLINE_SERVICE_BACK = 7;
    private static final int PAY_INQUIRE = 8;
    private boolean isMakeFastRun = false;
    private boolean isFastTestOrder = false;
    private boolean isMake88Run = false;
    /**
     * 0 selects the fast-test layout and requests, and 1 the 88 layout; any other value from the
     * intent follows the non-zero branches of initView and complete.
     */
    private int testType;
    private String MemberId = "";
    private String orderNo;
    private String memberName = "";
    SharedPreferences share = null;
    private String phone = "";
    private RelativeLayout rlTopic;
    private RelativeLayout rlContent, rlContent2;
    /**
     * Phone-binding flag, refreshed from UserUtils on every onResume. It stays -1 until then, and
     * only the value 1 lets the buy button go on to complete.
     */
    private int isMobileEffective = -1;
    private YiwenQueBean mBean;
    private TextView tvBuy, tv_tuijian_title;
    private LinearLayout pay_layout;
    public static final int COUPON_BACK = 3;
    private List<YiwenCoupon> couponList = null;
    private RecyclerView recyclerViewCoupon;
    private TextView tvCoupon;
    /**
     * Starts true to match the coupon list being shown at first. Each tap on tv_coupon flips it
     * along with the list visibility and the toggle text.
     */
    private boolean isCouponOpen = true;
    YiwenCouponAdapter couponAdapter = null;
    /**
     * RecordId of the coupon applied to the order. It is empty when no coupon is chosen or when
     * the appended "不使用优惠券" entry is picked. It is sent with both order requests and passed on to
     * SingleFillInActivity.
     */
    private String RecordId = "";
    private boolean isCoupon = false;
    private double CouMoney;
    private TextView tvMore;
    private RelativeLayout rlCoupon;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before initView looks up its views. getIntentData must run before
        // initView, because initView branches on testType and reads mBean.
        setContentView(R.layout.activity_eighty_eight_test);
        MobclickAgent.onEvent(this, "ConsultationInputData_Open");
        getIntentData();
        // share holds the login data that onResume reads for the phone and member name used in
        // order requests.
        share = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        setTitleText("一键创单   极速回复");
        initView();
        // getData runs last, so tvTitle, starbar, flowlayout and the comment adapter exist before
        // any result reaches the handler.
        getData();
    }

    /**
     * 加载快测详情和评论
     */
    private void getData() {
        // The detail request runs only for fast tests, while the comment list is fetched in both
        // modes. Without a network neither request starts and the progress indicator is hidden.
        if (CheckNet.isNetworkConnected(this)) {
            if (testType == 0) {//快测
                isRun = true;
                ThreadPoolManager.getsInstance().execute(dataRun);
            }
            isSampleRun = true;
            ThreadPoolManager.getsInstance().execute(dataSampleRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Starts couponRun only when a network is present. It is called from onResume while logged in
     * and while couponList is still null, so a response with no coupons leaves couponList null and
     * the request repeats on each resume.
     */
    public void getCoupon() {
        if (CheckNet.isNetworkConnected(this)) {
            isCoupon = true;
            ThreadPoolManager.getsInstance().execute(couponRun);
        }
    }

    private boolean isRun = false;
    private boolean isSampleRun = false;
    private boolean isGYWPPRun = false;
    /**
     * Each of these Runnables loops on its own flag but clears that flag at the end of the first
     * pass, so the body runs at most once per start. onDestroy clears the flags, so a Runnable
     * that has not yet begun does nothing.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Reads mBean.FastId, so this needs the QUESTION_BEAN extra; it is only started
                // when testType is 0.
                String resutl = SharedWebServerData.getFastTestDetail(mBean.FastId + "");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", resutl);
                msg.setData(b);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    private Runnable dataSampleRun = new Runnable() {
        @Override
        public void run() {
            while (isSampleRun) {
                // Asks for the first five comments ("1", "5") for the short list; tv_more opens
                // the full list in FastTestCommentListActivity.
                String resutl = SharedWebServerData.getFastTestCommentList("1", "5");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", resutl);
                msg.setData(b);
                msg.what = DATA_SAMPLE_BACK;
                handler.sendMessage(msg);
                isSampleRun = false;
            }
        }
    };
    private Runnable couponRun = new Runnable() {
        @Override
        public void run() {
            while (isCoupon) {
                // The coupon category sent depends on the mode: "Online" for testType 1 and
                // "FastTest" otherwise.
                String resutl = SharedWebServerData.GetUserCouponsListNew(MemberId, phone, testType == 1 ? "Online" : "FastTest");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", resutl);
                msg.setData(b);
                msg.what = COUPON_BACK;
                handler.sendMessage(msg);
                isCoupon = false;
            }
        }
    };
    private List<YiwenComment> userCommentList = new ArrayList<>();
    private KoubeiAdapter mAdapter;

    /**
     * Fills the comment section from the comment-list response. The title shows TotalCount, or 0
     * when the key is missing. An empty or absent CommentList, or any parse failure, hides both
     * the list and the tv_more link.
     */
    private void parseData2(String result) {
        if (result == null) return;
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            int totalCount = jsonObject.optInt("TotalCount");
            tv_tuijian_title.setText("用户评论("+totalCount+")");
            JSONArray jsonArray = jsonObject.optJSONArray("CommentList");
            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenComment>>() {
                }.getType();
                List<YiwenComment> list = gson.fromJson(jsonArray.toString(), type);
                // userCommentList keeps its own copy of every parsed comment alongside the
                // adapter's items.
                userCommentList.addAll(list);
                mAdapter.addItem(list);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            recyclerView.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fills the fast-test header from the detail response. getString, getInt, getDouble and
     * getJSONArray throw on a missing key, so the first absent field ends the method in the catch
     * and keeps whatever was set before it. The progress indicator is hidden first, so it goes
     * away even on null input.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) return;
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            tvTitle.setText("#" + jsonObject.getString("FastTitle") + "#");
            tvNum.setText("测算人数：共" + jsonObject.getInt("CommentCount") + "人测算 / " + jsonObject.getString("GoodPecent") + "人都说好");
            double score = jsonObject.getDouble("Score");
            starbar.setStarMark((float) score);
            JSONArray jsonArray = jsonObject.getJSONArray("CheckAvatarList");
            // The count label and each avatar are 25dp tall, and each avatar is a 25dp square with
            // an 8px right margin.
            int size = UnitConverterUtils.dip2px(this, 25);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, size);
            // The "共N人测算" label is added first, so it sits ahead of the avatars in the flow
            // layout.
            TextView textView = new TextView(this);
            textView.setPadding(0, 0, 8, 0);
            textView.setTextColor(Color.parseColor("#313131"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText("共" + jsonObject.getInt("CommentCount") + "人测算");
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLines(1);
            flowlayout.addView(textView, params);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.getString(i));
            }
            // The avatar URLs are shuffled before the image views are built, so the same response
            // can show avatars in a different order each time.
            strings = ListUtils.shuffle(strings);
            for (String is : strings) {
                ImageView iv = new ImageView(this);
                ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(
                        size, size);
                params2.setMargins(0, 0, 8, 0);
                // Each avatar loads with options, which shows R.mipmap.touxiang while loading, for
                // an empty URL and on failure, and rounds the bitmap.
                ImageLoader.getInstance().displayImage(is, iv, options);
                flowlayout.addView(iv, params2);
            }
            flowlayout.specifyLines(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<LineService> serviceList = null;
    /**
     * Loads the service types the 88 order needs. It is started from get88TestType when
     * tv_test_type is tapped while serviceList is still null.
     */
    private Runnable onLineServiceRun = new Runnable() {
        @Override
        public void run() {
            while (isOnLineServiceRun) {
                String resutl = SharedWebServerData.GetOnlineServiceList();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", resutl);
                msg.setData(b);
                msg.what = ONLINE_SERVICE_BACK;
                handler.sendMessage(msg);
                isOnLineServiceRun = false;
            }
        }
    };

    private boolean isOnLineServiceRun = false;

    private void get88TestType() {
        isOnLineServiceRun = true;
        setProgressVisibility(View.VISIBLE);
        ThreadPoolManager.getsInstance().execute(onLineServiceRun);
    }

    /**
     * Parses the service list into serviceList and opens the picker right away. An empty array or
     * a parse error leaves serviceList null, so the next tap on tv_test_type requests the list
     * again.
     */
    private void parseOnlineService(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) return;
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(data);
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<LineService>>() {
                }.getType();
                serviceList = gson.fromJson(data, type);
                onSinglePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String serviceName = "";

    /**
     * Builds the picker rows from the names in serviceList, in list order, so the picked index
     * maps straight back to serviceList. Picking sets serviceId and serviceName, which complete
     * checks and make88TestRun sends; closing the picker without a pick leaves them unchanged.
     */
    public void onSinglePicker() {
        List<String> options = new ArrayList<>();
        for (LineService hbr : serviceList) {
            options.add(hbr.getName());
        }

        SinglePicker<String> picker = new SinglePicker<String>(this, options);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvTestType.setText(item);
                serviceId = serviceList.get(index).getServiceId();
                serviceName = serviceList.get(index).getName();
            }
        });
        picker.show();
    }

    private TextView tvTestType;

    /**
     * Creates the fast-test order off the UI thread. Source starts as "AndroidApp" and gets a
     * suffix from the UMENG_CHANNEL meta-data: "qqapp" gives "AndroidApp_YingYong",
     * "baidu_91_android" gives "AndroidApp_Baidu", and any other channel leaves it unchanged.
     */
    private Runnable makeFastTestRun = new Runnable() {
        @Override
        public void run() {
            String market = DeviceUtils.getAppMetaData(SingleTestActivity.this, "UMENG_CHANNEL");
            String Source = "AndroidApp";
            if ("qqapp".equals(market)) {
                Source += "_YingYong";
            } else if ("baidu_91_android".equals(market)) {
                Source += "_Baidu";
            }
            while (isMakeFastRun) {
                // The order sends the topic's ServiceId, ServiceName and TestPrice from mBean
                // rather than the discounted price; the coupon travels as RecordId.
                String result = SharedWebServerData.makeFastTestV2(MemberId, memberName, phone,
                        mBean.ServiceId+"", mBean.ServiceName, mBean.TestPrice + "", "", Source, RecordId);
                // 传递数据给handler
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                msg.setData(b);
                msg.what = MAKE_FAST_TEST_BACK;
                handler.sendMessage(msg);
                isMakeFastRun = false;
            }
        }
    };

    /**
     * Creates the 88 order with the same Source rule as makeFastTestRun. It sends the serviceId
     * and serviceName chosen in the picker instead of values from mBean.
     */
    private Runnable make88TestRun = new Runnable() {
        @Override
        public void run() {
            String market = DeviceUtils.getAppMetaData(SingleTestActivity.this, "UMENG_CHANNEL");
            String Source = "AndroidApp";
            if ("qqapp".equals(market)) {
                Source += "_YingYong";
            } else if ("baidu_91_android".equals(market)) {
                Source += "_Baidu";
            }
            while (isMake88Run) {
                String result = SharedWebServerData.make88OrderV2(MemberId, memberName, phone,
                        serviceId + "", serviceName, Source, RecordId);
                // 传递数据给handler
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                msg.setData(b);
                msg.what = MAKE_FAST_88_TEST_BACK;
                handler.sendMessage(msg);
                isMake88Run = false;
            }
        }
    };

    /**
     * Requests WeChat prepay parameters for orderNo2. The call is moved onto the UI thread with
     * runOnUiThread, and the Rx chain then does the network work on Schedulers.io and delivers to
     * the main thread. On success the data string goes to getYiWenPrePayParseData; on error the
     * method only logs and hides the progress indicator.
     */
    public void getYiwenPrePay(final String orderNo2) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map param = ApiHelper.getSoftParams(SingleTestActivity.this);
                param.put("orderNo", orderNo2);
                param.put("key", "YOUR_API_KEY");
                Log.e("getYiWenPrePay2022", "5");
                ApiHelper.getSoftApi().getYiWenPrePay2022(param).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e("getYiWenPrePay2022", errorMsg + "");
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
     * Runs on the thread pool but only calls getYiwenPrePay, which posts the real work to the UI
     * thread. So isGYWPPRun is cleared right after the request is queued, not when it finishes.
     */
    private Runnable getYiWenPrePayRun = new Runnable() {
        @Override
        public void run() {
            getYiwenPrePay(orderNo);
            isGYWPPRun = false;
        }
    };

    /**
     * Entry point for WeChat payment once an order number has arrived. Without a network it hides
     * the progress indicator and shows a toast, and the created order stays unpaid.
     */
    private void GetYiWenPrePay() {
        if (CheckNet.isNetworkConnected(this)) {
            isGYWPPRun = true;
            ThreadPoolManager.getsInstance().execute(getYiWenPrePayRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * 快测下单或者88下单解析
     *
     * @param result
     */
    private void makeFast88ParseData(String result) {
        // Handles the 88 order response. A null result, or a Status other than "ok", shows a toast
        // and sets tv_buy clickable; an empty JSON object does neither. On "ok", ReturnMsg becomes
        // orderNo, then payType picks WeChat (with Constants.PAY_TYPE set to 3 before the prepay
        // request) or Alipay through PayUtils.payIntegration with this handler and the current
        // price.
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("生成订单失败,请重试");
            tvBuy.setClickable(true);
            return;
        }
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.length() > 0) {
                String status = jsonObject.optString("Status");
                String returnMsg = jsonObject.optString("ReturnMsg");//订单号
                if (!"ok".equals(status)) {
                    ToastUtil.showShortToast("生成订单失败，请重试");
                    tvBuy.setClickable(true);
                } else {
                    isPay = true;
                    orderNo = returnMsg;//订单号
                    DeviceUtils.getMarket(this);
                    if (payType == 0) {//微信支付
                        Constants.PAY_TYPE = 3;
                        GetYiWenPrePay();
                    } else if (payType == 1) {//支付宝支付
                        isAliPay = true;
                        setProgressVisibility(View.VISIBLE);
                        // The Alipay order description depends on testType: the fast-test text
                        // when it is 0, and the 88 text otherwise.
                        new PayUtils(this).payIntegration(UserUtils.getMemberId(this), handler, price, orderNo,
                                "安卓易问订单", testType == 0 ? "安卓易问单次快测咨询订单" : "安卓易问88元单次测算咨询订单");
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("生成订单解析失败");
            e.printStackTrace();
        }
    }

    /**
     * 快测下单或者88下单解析
     *
     * @param result
     */
    private void makeFastTestParseData(String result) {
        // Handles the fast-test order response the same way as makeFast88ParseData. On Status "ok"
        // the ReturnMsg is kept in orderNo, which the later payment steps and paySuccess read.
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("生成订单失败，请重试");
            tvBuy.setClickable(true);
            return;
        }
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.length() > 0) {
                String status = jsonObject.optString("Status");
                String returnMsg = jsonObject.optString("ReturnMsg");//订单号
                if (!"ok".equals(status)) {
                    ToastUtil.showShortToast("生成订单失败，请重试");
                    tvBuy.setClickable(true);
                } else {
                    isPay = true;
                    orderNo = returnMsg;//订单号

                    DeviceUtils.getMarket(this);
                    if (payType == 0) {//微信支付
                        Constants.PAY_TYPE = 3;
                        GetYiWenPrePay();
                    } else if (payType == 1) {//支付宝支付
                        isAliPay = true;
                        setProgressVisibility(View.VISIBLE);
                        new PayUtils(this).payIntegration(UserUtils.getMemberId(this), handler, price, orderNo,
                                "安卓易问订单", testType == 0 ? "安卓易问单次快测咨询订单" : "安卓易问88元单次测算咨询订单");
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("生成订单解析失败");
            e.printStackTrace();
        }
    }

    /**
     * True while a CheckOrderStatusRun is due to query; the thread clears it after one query.
     * onBackPressed refuses to leave while it is set.
     */
    private boolean isInquire;

    /**
     * Non-null while the query dialog is showing. Every button and the cancel path reset it, so
     * showInquire does nothing while a dialog is already up.
     */
    private AlertDialog.Builder builder = null;

    /**
     * 提示用户查询支付订单状态
     */
    private void showInquire(String tips) {
        // The positive button shows a blocking ProgressDialog, created on first use and then
        // reused, and starts a CheckOrderStatusRun for the current orderNo on a plain Thread. The
        // negative button clears isPayInquire, so back navigation then leaves normally.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage(tips)
                    .setTitle("提示")
                    .setPositiveButton(
                            "查询订单",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    builder = null;
                                    if (mProgressDialog == null) {
                                        mProgressDialog = ProgressDialog
                                                .show(SingleTestActivity
                                                                .this,
                                                        "订单查询", "正在查询支付状态，请稍等...",
                                                        true);
                                    }
                                    mProgressDialog.show();
                                    isInquire = true;
                                    // 查询订单
                                    CheckOrderStatusRun tp = new CheckOrderStatusRun(
                                            orderNo);
                                    new Thread(tp).start();
                                }
                            })
                    .setNegativeButton("取消了支付",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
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

    /**
     * While true, back presses open the query dialog or block exit instead of closing the screen.
     * It is cleared by the cancel button and when the order is found.
     */
    private boolean isPayInquire;

    // 延时查询订单支付状态
    class CheckOrderStatusRun implements Runnable {
        private String out_trade_no = "";

        CheckOrderStatusRun(String trade_no) {
            out_trade_no = trade_no;
        }

        /**
         * Waits two seconds, then queries the status once for the trade number captured at
         * construction, and sends the result to the handler as PAY_INQUIRE. An interrupt during
         * the wait is only printed and the query still runs; clearing isInquire ends the loop
         * after one pass.
         */
        public void run() {
            while (isInquire) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String result = WebServiceData.CheckOrderStatus(
                        SingleTestActivity.this, out_trade_no);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                msg.what = PAY_INQUIRE;
                msg.setData(b);
                handler.sendMessage(msg);
                isInquire = false;
            }
        }
    }

    /**
     * Reads Status from the order query result. A value of 1 counts as paid and goes to paySuccess
     * through oppoPayParseData; any other value, or a missing key, reopens the query dialog. The
     * progress dialog is dismissed on every path, including null input and a JSON error.
     */
    private void checkParseData(String result) {
        if (result == null) {
            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {// 有该订单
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
     * OPPO支付成功
     *
     * @param string
     */
    private void oppoPayParseData(String string) {
        // Ignores its argument and always shows the same toast before calling paySuccess.
        ToastUtil.showShortToast("支付成功");
        paySuccess();
    }

    private int serviceId = -1;

    /**
     * Built on the thread that creates the activity, the UI thread, so every parse method it calls
     * may touch views. Each case takes the "result" string from the message Bundle, except
     * SDK_PAY_FLAG, which carries its string in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");// 得到数据
                    parseData(result);
                    break;
                case DATA_SAMPLE_BACK:// 测算实例
                    String result2 = msg.getData().getString("result");// 得到数据
                    parseData2(result2);
                    break;
                case COUPON_BACK://优惠券
                    String result3 = msg.getData().getString("result");// 得到数据
                    CouponsParseData(result3);
                    break;
                case MAKE_FAST_TEST_BACK:
                    String result4 = msg.getData().getString("result");// 得到数据
                    makeFastTestParseData(result4);
                    break;
                case MAKE_FAST_88_TEST_BACK:
                    String result5 = msg.getData().getString("result");// 得到数据
                    makeFast88ParseData(result5);
                    break;
                case WEIXIN_BACK://直接请求微信KEY
                    String result6 = msg.getData().getString("result");// 得到数据
                    getYiWenPrePayParseData(result6);
                    break;
                case ONLINE_SERVICE_BACK://获取测算类型
                    String result8 = msg.getData().getString("result");// 得到数据
                    parseOnlineService(result8);
                    break;
                case PAY_INQUIRE://查询订单
                    String string = msg.getData().getString("result");
                    checkParseData(string);
                    break;
                case SDK_PAY_FLAG:
                    payParseData((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * options rounds avatars and caches them in memory and on disk. options2 shows empty_photo as
     * its placeholder, skips both caches, and is used for the two banner images.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.touxiang).showImageForEmptyUri(R.mipmap.touxiang).showImageOnFail(R.mipmap.touxiang)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true).build();
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo).showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(false).cacheOnDisc(false).build();
    private RecyclerView recyclerView;

    /**
     * Builds the coupon list and applies the first coupon by default. For example, with price 23.0
     * and a first coupon of 5.0, price becomes 18.0 and tv_fair shows 18 with mBean.FastTestCount.
     * A final "不使用优惠券" entry with money 0 and an empty RecordId is appended. An empty array, a
     * null list or a parse error hides rl_coupon.
     */
    protected void CouponsParseData(String result) {
        if (result == null) return;
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Coupon>>() {
                }.getType();
                List<Coupon> userCoupons = gson.fromJson(data, type);
                if (userCoupons != null && userCoupons.size() > 0) {
                    couponList = new ArrayList<>();
                    for (int i = 0; i < userCoupons.size(); i++) {
                        Coupon coupon = userCoupons.get(i);
                        YiwenCoupon yiwenCoupon = new YiwenCoupon();
                        if (i == 0) {
                            yiwenCoupon.isChoose = true;
                            RecordId = coupon.getRecordId();
                            CouMoney = coupon.getCouMoney();
                            // The first coupon is subtracted from whatever price holds at this
                            // moment, so price must already be the full amount. The value set here
                            // is the one the payment calls use.
                            price = DoubleUtil.sub(price, CouMoney);
                            tvFair.setText(DoubleUtil.clearXiaoshu(price + "") + "元\n" + mBean.FastTestCount + "人购买");
                        } else {
                            yiwenCoupon.isChoose = false;
                        }
                        yiwenCoupon.CouDescn = coupon.getCouDescn();
                        yiwenCoupon.CouMoney = coupon.getCouMoney();
                        yiwenCoupon.CouName = coupon.getCouName();
                        yiwenCoupon.RecordId = coupon.getRecordId();
                        yiwenCoupon.ValidDate = coupon.getValidDate();
                        couponList.add(yiwenCoupon);
                    }
                    YiwenCoupon coupon = new YiwenCoupon("", 0, "不使用优惠券", false);
                    couponList.add(coupon);
                    couponAdapter.addItem(couponList);
                    ViewUtls.find(this, R.id.rl_coupon).setVisibility(View.VISIBLE);
                } else {
                    ViewUtls.find(this, R.id.rl_coupon).setVisibility(View.GONE);
                }
            } else {
                ViewUtls.find(this, R.id.rl_coupon).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ViewUtls.find(this, R.id.rl_coupon).setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private ScrollView scrollview;

    /**
     * Turns off focus and nested scrolling, so both lists scroll with the outer ScrollView instead
     * of on their own.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);//分享
        imageView = (ImageView) ViewUtls.find(this, R.id.image);
        imageView2 = (ImageView) ViewUtls.find(this, R.id.image2);
        scrollview = (ScrollView) ViewUtls.find(this, R.id.scrollview);
        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        rlTopic = (RelativeLayout) ViewUtls.find(this, R.id.rl_topic);
        rlContent2 = (RelativeLayout) ViewUtls.find(this, R.id.rl_content2);
        pay_layout = (LinearLayout) ViewUtls.find(this, R.id.pay_layout);
        tvTestType = (TextView) ViewUtls.find(this, R.id.tv_test_type);
        tv_tuijian_title = (TextView) ViewUtls.find(this, R.id.tv_tuijian_title);
        tvTestTitle = (LinearLayout) ViewUtls.find(this, R.id.tv_test_title);
        tvTestType.setOnClickListener(this);
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recycleview);
        recyclerViewCoupon = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        initRecyclerView(recyclerView);
        initRecyclerView(recyclerViewCoupon);
        mAdapter = new KoubeiAdapter(this);
        recyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_line));
        recyclerViewCoupon.addItemDecoration(dividerItemDecoration);
        couponAdapter = new YiwenCouponAdapter(this);
        recyclerViewCoupon.setAdapter(couponAdapter);
        // A coupon tap marks only the tapped entry as chosen, then recomputes price as the full
        // amount minus that coupon: 88.00 for testType 1, or mBean.TestPrice otherwise. For
        // example, TestPrice 23.0 with a 5.0 coupon gives 18.0, and tapping "不使用优惠券" restores
        // 23.0. The label is computed from mBean.TestPrice minus the coupon in both modes.
        couponAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (couponList != null && couponList.size() > 0) {
                    for (YiwenCoupon is : couponList) {
                        is.isChoose = false;
                    }
                    YiwenCoupon yiwenCoupon = couponList.get(position);
                    yiwenCoupon.isChoose = true;
                    couponAdapter.notifyDataSetChanged();
                    RecordId = yiwenCoupon.RecordId;
                    CouMoney = yiwenCoupon.CouMoney;
                    double v = DoubleUtil.sub(mBean.TestPrice, CouMoney);
                    price = DoubleUtil.sub(testType == 1 ? 88.00 : mBean.TestPrice, CouMoney);
                    tvFair.setText(DoubleUtil.clearXiaoshu(v + "") + "元\n" + mBean.FastTestCount + "人购买");
                }
            }
        });
        view = ViewUtls.find(this, R.id.view);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
        tvNum = (TextView) ViewUtls.find(this, R.id.tv_num);
        starbar = (StarBar) ViewUtls.find(this, R.id.starbar);
        flowlayout = (FlowLayout) ViewUtls.find(this, R.id.flowlayout);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvTest = (TextView) ViewUtls.find(this, R.id.tv_test);
        tvSample = (TextView) ViewUtls.find(this, R.id.tv_sample);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tvCoupon = (TextView) ViewUtls.find(this, R.id.tv_coupon);
        tvCoupon.setOnClickListener(this);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
        tvWeixin = (TextView) ViewUtls.find(this, R.id.tv_weixin);
        tvZhifubao = (TextView) ViewUtls.find(this, R.id.tv_zhifubao);
        DeviceUtils.getMarket(this);
        tvWeixin.setSelected(true);
        // The service-type row and its title appear only for the 88 order.
        if (testType == 0) {//快测
            tvSample.setText("精彩评论");
            tvTestType.setVisibility(View.GONE);
            tvTestTitle.setVisibility(View.GONE);
            ViewUtls.find(this, R.id.rl_test_type).setVisibility(View.GONE);
        } else {//88快测
            tvSample.setText("测算实例");
            tvTestType.setVisibility(View.VISIBLE);
            tvTestTitle.setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.rl_test_type).setVisibility(View.VISIBLE);
        }
        tvMore.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvZhifubao.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        tvSample.setOnClickListener(this);
        tvBuy = (TextView) ViewUtls.find(this, R.id.tv_buy);
        tvBuy.setOnClickListener(this);

        // For testType 1, the topic header, the avatars and tv_fair are hidden, and the progress
        // indicator is hidden at once because no detail request runs. For fast tests the header
        // comes from mBean, and price starts at mBean.TestPrice.
        if (testType == 1) {//88测算
            ViewUtls.find(this, R.id.ll_test).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test2).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test3).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_test4).setVisibility(View.VISIBLE);
            rlTopic.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            flowlayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            rlContent2.setVisibility(View.VISIBLE);
            tvFair.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0fa8, imageView, options2);
            setProgressVisibility(View.GONE);
        } else {//快测
            ViewUtls.find(this, R.id.ll_test3).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test4).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test2).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_test).setVisibility(View.VISIBLE);
            rlTopic.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            rlContent2.setVisibility(View.GONE);
            tvTitle.setText("#" + mBean.FastTitle + "#");
            tvType.setText("话题分类：" + mBean.ServiceName);
            tvDes.setText("         " + mBean.FastIntro);
            tvFair.setVisibility(View.VISIBLE);
            // price must be set here, before any coupon result arrives, because CouponsParseData
            // subtracts from it.
            price = mBean.TestPrice;
            tvFair.setText(DoubleUtil.clearXiaoshu(mBean.TestPrice + "") + "元\n" + mBean.FastTestCount + "人购买");
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0fa8, imageView2, options2);
        }
    }

    /**
     * 切换fragment
     */
    public void switchContent(Fragment to, String tag) {
        // Hides the current fragment, then either adds the target to R.id.frame under tag or shows
        // it if it was already added, and records it as mContent. Switching to the fragment
        // already shown does nothing.
        if (mContent != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(R.id.frame, to, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    private LinearLayout tvTestTitle;

    @Override
    public void onClick(View v) {
        // Buying needs a login first, then a bound phone (isMobileEffective == 1); otherwise it
        // opens the login chooser or the binding dialog. Toggling the coupon list also needs a
        // login.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_buy:
                if (UserUtils.isLanded(SingleTestActivity.this)) {
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        complete();
                    }
                } else {
                    UserUtils.startChooseLanding(SingleTestActivity.this, "yiwen_pay");
                }
                break;
            case R.id.tv_coupon:
                if (UserUtils.isLanded(SingleTestActivity.this)) {
                    if (!isCouponOpen) {
                        tvCoupon.setText("收起");
                        isCouponOpen = true;
                        recyclerViewCoupon.setVisibility(View.VISIBLE);
                    } else {
                        tvCoupon.setText("展开");
                        isCouponOpen = false;
                        recyclerViewCoupon.setVisibility(View.GONE);
                    }
                } else {
                    UserUtils.startChooseLanding(SingleTestActivity.this, "yiwen_pay");
                }
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, FastTestCommentListActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // The service list is fetched only once; after it has loaded, later taps reuse
            // serviceList and open the picker directly.
            case R.id.tv_test_type:
                if (serviceList == null) {
                    if (CheckNet.isNetworkConnected(this)) {
                        get88TestType();
                    } else {
                        ToastUtil.showShortToast("网络连接失败");
                    }
                } else {
                    onSinglePicker();
                }
                break;
            // Only payType changes here; the choice takes effect when an order response arrives.
            case R.id.tv_weixin:
                tvWeixin.setSelected(true);
                tvZhifubao.setSelected(false);
                payType = 0;
                break;
            case R.id.tv_zhifubao:
                tvZhifubao.setSelected(true);
                tvWeixin.setSelected(false);
                payType = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Offers to open BindingPhone with type 0 and the slide-in animation; the dialog has only a
     * positive button.
     */
    private void showBindPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SingleTestActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                });
        builder.show();
    }

    /**
     * A fast test starts its order directly. The 88 order first needs a picked service type: if
     * serviceId is still -1 and serviceName is empty, it shows a toast and scrolls to the bottom.
     * The scroll is posted through the handler, so it runs after the current click finishes.
     */
    private void complete() {
        if (testType == 0) {//23快测
            MobclickAgent.onEvent(this, "Fast_test_order");
            makeFastTest();
        } else {
            if (testType == 1 && serviceId == -1 && "".equals(serviceName)) {
                ToastUtil.showShortToast("请选择测算类型");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                return;
            }
            MobclickAgent.onEvent(this, "Eighty_eight_test_order");
            // For the 88 order, isPay is set before the order is made, while the fast-test path
            // sets it only after an "ok" response.
            isPay = true;
            make88Order();
        }
    }

    /**
     * Shows progress and starts make88TestRun. Without a network it only shows a toast and never
     * raises the progress indicator.
     */
    private void make88Order() {
        if (CheckNet.isNetworkConnected(this)) {
            isMake88Run = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(make88TestRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private void makeFastTest() {
        if (CheckNet.isNetworkConnected(this)) {
            isMakeFastRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(makeFastTestRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * Callback from LijiTestFragment. A success opens PaySuccess. A failure with an order number
     * that is not "" opens OrderDetails, with CateType 3 for fast tests and 2 otherwise; a null
     * orderNo also takes this branch. An empty number opens the order list. The screen finishes in
     * every case.
     */
    @Override
    public void process(boolean success, String orderNo) {
        if (success) {
            Intent intent = new Intent(this, PaySuccess.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("type", testType);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (!"".equals(orderNo)) {
            Intent intent = new Intent(this, OrderDetails.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("CateType", testType == 0 ? 3 : 2);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            startActivity(new Intent(this, OrderActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coupons are loaded when the user returns here logged in, and only while none have been
        // parsed yet.
        if(UserUtils.isLanded(this)&&couponList==null){
            getCoupon();
        }
        // Member id, phone, binding flag and name are re-read on each resume, so a login or phone
        // binding done on another screen is picked up before the next order.
        MemberId = UserUtils.getMemberId(this);
        phone = share.getString("Mobile", phone);
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        memberName = share.getString("Name", "");
        // When the shared Constants.isPay flag is true on resume, the screen goes straight to
        // paySuccess. The flag is reset first so the jump happens only once.
        if (Constants.isPay) {
            Constants.isPay = false;
            paySuccess();
        } else {
            if (isAliPay && isPay) {
                isAliPay = false;
            }
        }
        MobclickAgent.onPageStart("ConsultationInputData_Open");
        MobclickAgent.onResume(SingleTestActivity.this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConsultationInputData_Open");
        MobclickAgent.onPause(SingleTestActivity.this);
    }

    /**
     * 直接请求微信KEY解析
     *
     * @param result
     */
    protected void getYiWenPrePayParseData(String result) {
        // A Status of 1 means the prepay data is usable: NonceStr, TimeStamp, Sign and PrepayId go
        // to PayUtils.WXPay along with the price in cents. For example, a 10.0 coupon on the 88
        // order leaves 78.0, sent as 7800. Any other status, null input or bad JSON does nothing
        // beyond hiding the progress indicator.
        setProgressVisibility(View.GONE);
        if (result == null) return;
        try {
            System.out.println("微信支付信息：" + result);
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status", 0);
            if (status == 1) {
                // 微信支付需要参数
                String NonceStr = json.optString("NonceStr");
                String TimeStamp = json.optString("TimeStamp");
                String Sign = json.optString("Sign");
                String PrepayId = json.optString("PrepayId");
                new PayUtils(this).WXPay((int) (price * 100), Sign, PrepayId, NonceStr, TimeStamp, orderNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handler code for Alipay results; it must not match the other what values, which run from 1
     * to 8.
     */
    private static final int SDK_PAY_FLAG = 10;

    /**
     * Result status "9000" is treated as paid and leads to paySuccess, "8000" only shows a pending
     * toast, and any other status is dropped silently. A null message shows an error dialog
     * instead.
     */
    private void payParseData(String msgData) {
        if (msgData == null) {
            BaseHelper.showDialog(this, "提示", "支付出错",
                    R.mipmap.bt_unselected);
            return;
        }
        PayResult payResult = new PayResult(msgData);
        // 同步返回需要验证的信息
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.showShortToast("支付成功");
            paySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showShortToast("支付结果确认中");
        }
    }

    /**
     * Passes what the form needs to SingleFillInActivity: the mode, the topic bean, the order
     * number, the coupon RecordId and the picked service. It then finishes, so this screen is not
     * left on the back stack.
     */
    private void paySuccess() {
        Intent intent = new Intent(this, SingleFillInActivity.class);
        intent.putExtra("testType", testType);
        intent.putExtra("serviceBean", mBean);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("couponId", RecordId);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    private boolean isAliPay = false;

    /**
     * Clears the loop flags, cancels the queued Runnables, then drops all pending handler
     * messages, so no parse method runs against the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        isSampleRun = false;
        isCoupon = false;
        isGYWPPRun = false;
        isOnLineServiceRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(dataSampleRun);
        ThreadPoolManager.getsInstance().cancel(couponRun);
        ThreadPoolManager.getsInstance().cancel(getYiWenPrePayRun);
        ThreadPoolManager.getsInstance().cancel(onLineServiceRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 获取Intent数据
     */
    private void getIntentData() {
        // testType defaults to 0, the fast test. For testType 1 the price is fixed at 88.00 here;
        // the fast-test price is known only once initView reads mBean.
        orderNo = getIntent().getStringExtra(ORDER_NO);
        testType = getIntent().getIntExtra(TEST_TYPE, 0);

        if (testType == 1) price = 88.00;
        mBean = (YiwenQueBean) getIntent().getSerializableExtra(QUESTION_BEAN);
    }

    /**
     * While isPayInquire is set, back either warns that a query is running or reopens the query
     * dialog. Otherwise it leaves with the custom exit animation.
     */
    @Override
    public void onBackPressed() {
        if (isPayInquire) {
            if (isInquire) {
                Toast.makeText(this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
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
