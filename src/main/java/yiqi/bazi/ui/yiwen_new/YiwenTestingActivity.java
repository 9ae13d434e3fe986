/*
 * Shows a waiting screen for a consultation order while its answer is being prepared. The
 * launching Intent supplies the order number, expert name, avatar URL and test type, which fill
 * the views. Two one-shot background requests then start: one fetches the order details and the
 * other marks the order as read. Each request posts its raw result to the main-thread Handler,
 * which routes it by message code to parseData or parseData2. An EventBus string event can close
 * the screen and forward a go-home event.
 */
package yiqi.bazi.ui.yiwen_new;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderDetailsItem;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class YiwenTestingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys read by getIntentData; a caller puts strings under the first three and an
     * int under TEST_TYPE.
     */
    public static final String EXPERT_NAME = "expertName";
    public static final String EXPERT_HEAD_URL = "expertHeadUrl";
    public static final String ORDER_NO = "orderNo";
    public static final String TEST_TYPE = "testType";
    private String expertHeadUrl;
    private String expertName;
    private String questionTitle;
    private TextView tvQue;
    private ImageView ivExpert;
    private TextView tvExpert;
    private TextView tv_des;

    /**
     * Loop flag for GetOrderDetailRun: set before the thread starts, cleared after one pass, and
     * also cleared in onDestroy.
     */
    private boolean isRun = false;
    private String orderNo = "";
    /**
     * Stays null until parseData receives status "ok"; goToZhuye reads the expert id, service id
     * and service name from it.
     */
    YiWenOrderItem mYiWenOrderItem = null;

    /**
     * 0, also the default when the extra is absent, selects the 2-hour notice text; any other
     * value selects the 12-hour text.
     */
    private int testType = 0;
    private boolean isReadRun = false;
    /**
     * Message code for the mark-as-read result; order-detail results use code 1.
     */
    private static final int READ_BACK = 3;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiwen_testing);
        MobclickAgent.onEvent(this, "OpenYiwenTesting");
        EventBus.getDefault().register(this);
        setTitleText("测算中...");
        getIntentData();
        initView();
        getData();
        updateOrderReadV2();
    }



    /**
     * When offline this is skipped silently, unlike getData, which shows a toast.
     */
    private void updateOrderReadV2(){
        if (CheckNet.isNetworkConnected(this)) {
            isReadRun = true;
            ThreadPoolManager.getsInstance().execute(readRun);
        }
    }
    /**
     * The body runs once because isReadRun is cleared at its end; if onDestroy clears the flag
     * before the task starts, no request is made.
     */
    private Runnable readRun = new Runnable() {
        @Override
        public void run() {
            while (isReadRun) {
                String result = SharedWebServerData.updateOrderReadV2(UserUtils.getMemberId(YiwenTestingActivity.this), orderNo);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = READ_BACK;
                handler.sendMessage(msg);
                isReadRun = false;
            }
        }
    };

    /**
     * Hides the share and edit title actions and wires the back and expert-page clicks to onClick.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zhuye).setOnClickListener(this);
        tvQue = (TextView) ViewUtls.find(this, R.id.tv_question);
        ivExpert = (ImageView) ViewUtls.find(this, R.id.iv_expert);
        tvExpert = (TextView) ViewUtls.find(this, R.id.tv_expert);
        tv_des = (TextView) ViewUtls.find(this, R.id.tv_des);

        tvQue.setText(questionTitle);
        tvExpert.setText("服务专家：" + expertName);

        // Works here because options is a field initializer, already built when the activity
        // instance was constructed.
        ImageLoader.getInstance().displayImage(expertHeadUrl, ivExpert, options);

        if (testType == 0) {
            tv_des.setText("测算方案将在2小时内发送至本页面，我们将以短信及微信消息提醒您查看。");
        } else {
            tv_des.setText("测算方案将在12小时内发送至本页面，我们将以短信及微信消息提醒您查看。");
        }
    }

    /**
     * The default head image serves as placeholder, for an empty URI and on failure; radius 360
     * rounds the avatar.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * Uses a plain Thread rather than the pool, so onDestroy can stop it only through the isRun
     * flag. Offline, the progress indicator is hidden and a network-settings toast is shown.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            GetOrderDetailRun gor = new GetOrderDetailRun();
            Thread t = new Thread(gor);
            t.start();
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络设置");
        }
    }

    private void getIntentData() {
        // Missing string extras come back null, replacing the "" default of orderNo.
        orderNo = getIntent().getStringExtra(ORDER_NO);
        expertName = getIntent().getStringExtra(EXPERT_NAME);
        expertHeadUrl = getIntent().getStringExtra(EXPERT_HEAD_URL);
        testType = getIntent().getIntExtra(TEST_TYPE,0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_return01) {
            finish();
        } else if (view.getId() == R.id.tv_zhuye) {
            MobclickAgent.onEvent(this, "Testing_Expert_zhuye");
            goToZhuye();
        }
    }

    /**
     * Requires mYiWenOrderItem to have been set by parseData; constationType is always passed as
     * -1.
     */
    private void goToZhuye(){
        Intent intent = new Intent(this, ExpertMainActivity.class);
        intent.putExtra("ExpertId", mYiWenOrderItem.getExpertId());
        intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
        intent.putExtra("serviceName", mYiWenOrderItem.getServiceName());
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenYiwenTesting");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenYiwenTesting");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing both flags stops any loop that has not yet begun, and the pool is asked to
        // cancel readRun if it is still queued.
        isRun = false;
        isReadRun = false;
        ThreadPoolManager.getsInstance().cancel(readRun);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same single-pass pattern as readRun, posting the order-detail response with code 1.
     */
    class GetOrderDetailRun implements Runnable {

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetOrderDetail(orderNo);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }

    }


    @Subscribe
    public void onEvent(String msg) {
        if (Constant.ORDER_LIST_FINISH.equals(msg)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and the parse
     * methods may update views directly.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    String result = msg.getData().getString("result");
                    parseData(result);
                }
                break;
                case READ_BACK: {
                    String result = msg.getData().getString("result");
                    parseData2(result);
                }
                break;
            }
        }

    };


    private void parseData2(String result) {
        // A null result returns without parsing.
        if (result == null) {
            return;
        }
        try {
            // The response is XML that wraps JSON; it is unwrapped before parsing, and any failure
            // is only logged.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject allo = new JSONObject(result);
            allo.optString("Status");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Hides the progress indicator first so it disappears whatever the outcome. On status "ok",
     * ReturnMsg is a JSON string parsed twice: once for Suggest and once by Gson into the order
     * item.
     */
    protected void parseData(String result) {
        setProgressVisibility(View.GONE);

        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("订单详情:" + result);
            JSONObject allo = new JSONObject(result);
            String status = allo.optString("Status");
            String ReturnMsg = allo.optString("ReturnMsg");
            String msg = allo.optString("Comment");
            if ("ok".equals(status)) {
                JSONObject payInfo = new JSONObject(ReturnMsg);
                String suggest = payInfo.optString("Suggest");
                Gson gson = new Gson();
                mYiWenOrderItem = gson.fromJson(ReturnMsg, YiWenOrderItem.class);

                if (mYiWenOrderItem != null) {
                    // The expert-page button is made visible only for an expert id above zero.
                    if (mYiWenOrderItem.getExpertId() > 0) {
                        View view = ViewUtls.find(this, R.id.tv_zhuye);
                        view.setVisibility(View.VISIBLE);
                    }
                }

                String orderInfo = allo.optString("OrderDetails");
                // Short values such as "[]" (length 2) or "null" (length 4) count as no details,
                // and this return also skips the quick-test suggestion step below.
                if (orderInfo == null || orderInfo.length() <= 4) {
                    return;
                }

                List<OrderDetailsItem> salary = gson.fromJson(orderInfo,
                        new TypeToken<List<OrderDetailsItem>>() {
                        }.getType());
                // Each item whose name contains "问题" or "描述" overwrites the question text, so the
                // last match wins; five leading spaces indent it.
                for (int i = 0; i < salary.size(); i++) {
                    OrderDetailsItem od = salary.get(i);
                    if (od.getName().contains("问题")
                            || od.getName().contains("描述")) { // 问题
                        tvQue.setText("     " + od.getOptionName());
                    }
                }

                // For categories containing "快测" with a non-empty Suggest, the suggestion replaces
                // whatever the loop set and the view is forced visible.
                if (mYiWenOrderItem.getCateTypeName().contains("快测")
                        && suggest != null && !"".equals(suggest)) {
                    tvQue.setText(suggest);
                    tvQue.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any parse or Gson error is logged, and the progress indicator is hidden again.
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

}
