/*
 * Shows an order that waits for an expert to take it, along with the order's details and, once an
 * expert has it, that expert's name and actions. Setup reads the intent extras, binds the views,
 * then starts two background jobs: the order detail fetch and the read-status update. Each
 * Runnable calls one SharedWebServerData method on a pool thread and posts the raw reply to the
 * handler under its own what code. The handler converts the reply from XML to JSON and updates the
 * views on the main thread. parseOrderData stores expertId, serviceId, OrderStatus and CateType,
 * which the click handlers read later.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderDetailsItem;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 异问待抢单 (抢单成功页面)
 */
public class ExpertRobActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the order number; getIntentData reads it before any request is made,
     * since every Runnable sends orderNo.
     */
    public static final String ORDER_NO = "orderNo";
    private String orderNo;

    private TextView tvExpert, tv_sex, tv_birth, tv_place, tv_marry;//性别 出生年月 出生地点
    private TextView tvExpert2, tvDes, tvType2;//专家第二条信息
    private TextView tvType, tvTime, tvWay, tvFair, tvQuestion, tvNotice, tvTest;

    String expertInfo;
    private TextView tv_num;//数字，摇卦

    private ImageView ivLogo;
    String avatar,expertName;
    /**
     * Both come from the order detail reply and stay 0 until it arrives; 0 matches no branch of
     * the tv_test click, so that button does nothing before then.
     */
    int CateType,OrderStatus;
    /**
     * Each flag gates the while loop of one Runnable, and the loop clears its own flag at the end
     * of the body, so one execute sends at most one request; onDestroy clears them so a task that
     * has not started yet sends nothing.
     */
    private boolean isDataRun = false;
    private boolean isRun = false;
    private boolean isRefuseRun = false;
    /**
     * Set from the TYPE extra; initview uses it to pick the consultation-way label and to hide
     * tv_more when it is 0.
     */
    private int type = 0;//0:小额快测 其他:自定义测算

    public static final String TYPE = "type";
    /**
     * When true, parseOrderData schedules goToDetails 500 ms after the detail reply and stops
     * early on a null reply.
     */
    public static final String NEED_FIVE_COUNT = "isNeedFiveCount";

    /**
     * what codes that route each background reply to its parse method in the handler.
     */
    private static final int ORDER_DATA_BACK = 1;
    private static final int AGREE_DATA_BACK = 2;
    private static final int DATA_REFUSE = 3;
    private static final int READ_BACK= 5;

    /**
     * Stays -1 and serviceName stays empty until the detail reply fills them; goToZhuye passes
     * whatever is current.
     */
    private int serviceId = -1;//服务id
    private String serviceName = "";//服务名称
    private int expertId;

    private boolean isNeedFiveCount = false;
    private boolean isReadRun= false;

    private String fastQuestion = "";

    private List<OrderDetailsItem> orderDetailsList = new ArrayList<>();
    /**
     * Used only for a server avatar: the stub, empty-URI and failure images are all the default
     * head, shown rounded with radius 360 and cached in memory and on disc.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head).showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true).build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_rob2);
        MobclickAgent.onEvent(this, "OpenExpertRob");

        setTitleText("待专家抢单...");


        // Must run before initview, which reads type and orderNo, and before both requests, which
        // send orderNo.
        getIntentData();

        initview();
        getData();

        updateOrderReadV2();
    }

    //更新订单读取状态
    private void updateOrderReadV2() {
        // With no network the read update is skipped silently, unlike getData, which shows a
        // toast.
        if (CheckNet.isNetworkConnected(this)) {
            isReadRun = true;
            ThreadPoolManager.getsInstance().execute(readRun);
        }
    }

    private Runnable readRun = new Runnable() {

        @Override
        public void run() {
            // The body runs once because it clears isReadRun at its end; the loop only lets
            // onDestroy stop a task that was queued but not yet started.
            while (isReadRun) {
                // Blocking network call, made on the pool thread; the result may be null, and
                // parseData2 returns on null.
                String result = SharedWebServerData.updateOrderReadV2(UserUtils.getMemberId(ExpertRobActivity.this ), orderNo);
                // The message is sent to the handler created with the activity, so parsing runs on
                // the main thread.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = READ_BACK;
                handler.sendMessage(msg);
                isReadRun = false;
            }
        }
    };

    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isDataRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            // No reply will arrive to hide the progress indicator, so it is hidden here.
            setProgressVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();

        orderNo = intent.getStringExtra(ORDER_NO);
        isNeedFiveCount = intent.getBooleanExtra(NEED_FIVE_COUNT, false);
        // A missing extra gives 0, the quick-test mode.
        type = intent.getIntExtra(TYPE, 0);

    }

    private void initview() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        tvTest = (TextView) ViewUtls.find(this, R.id.tv_test);
        tv_marry = (TextView) ViewUtls.find(this, R.id.tv_marry);
        tvTest.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_back).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zhuye).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        tvExpert = (TextView) ViewUtls.find(this, R.id.tv_expert);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvWay = (TextView) ViewUtls.find(this, R.id.tv_way);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
        tvQuestion = (TextView) ViewUtls.find(this, R.id.tv_question);
        tv_num = (TextView) ViewUtls.find(this, R.id.tv_num);
        tvNotice = (TextView) ViewUtls.find(this, R.id.tv_notice);

        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        tvExpert2 = (TextView) ViewUtls.find(this, R.id.tv_expert2);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);

        tv_sex = (TextView) ViewUtls.find(this, R.id.tv_sex);
        tv_birth = (TextView) ViewUtls.find(this, R.id.tv_birth);
        tv_place = (TextView) ViewUtls.find(this, R.id.tv_place);
        tvType2 = (TextView) ViewUtls.find(this, R.id.tv_type2);

        if (type == 0) {
            tvWay.setText("咨询方式：小额快测");
            ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
        } else {
            tvWay.setText("咨询方式：88元自定义测算");
        }

        tvType.setText("订单编号：" + orderNo);

        tvExpert.setText("待专家抢单");
        // The fourth element is compared as the hour: 10 through 20 get the daytime notice, while
        // 9, 21 or 0 get the night notice.
        int[] time = MyDate.getNowNianYueRiShi();

        // A null or short array falls back to the daytime notice.
        if (time != null && time.length >= 4) {
            if (time[3] < 21 && time[3] > 9) {
                tvNotice.setText("已通知所有专家来抢单，98%订单5秒内被抢，我们会即时提醒您订单状态......");
            } else {
                tvNotice.setText("因为当前为夜间时间，订单将在明日9点通知专家抢单，疑问咨询微信：support_wx01");
            }
        } else {
            tvNotice.setText("已通知所有专家来抢单，98%订单5秒内被抢，我们会即时提醒您订单状态......");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_back:
                // Tells EventBus subscribers of Constant.ORDER_LIST_FINISH before leaving this
                // screen.
                EventBus.getDefault().post(Constant.ORDER_LIST_FINISH);
                onBackPressed();
                break;
            case R.id.tv_more:
                MobclickAgent.onEvent(this, "Rechoose_expert");
                reChooseExpert();
                break;
            case R.id.tv_test:
                // Status 3 or 4 opens the result page and 8 accepts the expert; any other status,
                // including 0 before the detail reply, ignores the tap.
                if (3==OrderStatus||4==OrderStatus){
                    Intent intent = new Intent(this, CalculationSchemeActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("CateType",CateType);
                    // Passes the question text as currently shown, which parseOrderData or
                    // setDetail may have set.
                    intent.putExtra("QUESTION_TITLE", tvQuestion.getText().toString());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }else if (8==OrderStatus){
                    MobclickAgent.onEvent(this, "Agree_expert");
                    agreeService();
                }
                break;
            case R.id.tv_zhuye:
                MobclickAgent.onEvent(this, "Expert_zhuye");
                goToZhuye();
                break;
        }
    }

    private void goToZhuye() {
        Intent intent = new Intent(this, ExpertMainActivity.class);
        // expertId is set by parseOrderData; the tv_zhuye button is made visible only when it is
        // above 0.
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 同意服务
     */
    private void agreeService() {
        if (CheckNet.isNetworkConnected(this)) {
            // The indicator is hidden again in agreeparseData on every path.
            setProgressVisibility(View.VISIBLE);
            isRun = true;
            ThreadPoolManager.getsInstance().execute(agreeServiceRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private void reChooseExpert() {
        if (CheckNet.isNetworkConnected(this)) {
            // The indicator is hidden at the top of reParseData.
            setProgressVisibility(View.VISIBLE);
            isRefuseRun = true;
            ThreadPoolManager.getsInstance().execute(refuseRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private Runnable dataRun = new Runnable() {

        @Override
        public void run() {
            while (isDataRun) {
                // Fetches the full order, including the expert and the OrderDetails list, for
                // parseOrderData.
                String result = SharedWebServerData.GetOrderDetail(orderNo);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = ORDER_DATA_BACK;
                handler.sendMessage(msg);
                isDataRun = false;
            }
        }
    };

    private Runnable refuseRun = new Runnable() {

        @Override
        public void run() {

            while (isRefuseRun) {

                // Asks the server to reassign the order; the reply carries the user's refusal
                // count in ReturnMsg.
                String result = SharedWebServerData.ReChooseExpert(orderNo);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_REFUSE;
                handler.sendMessage(msg);
                isRefuseRun = false;
            }
        }
    };

    private Runnable agreeServiceRun = new Runnable() {

        @Override
        public void run() {

            while (isRun) {

                // Confirms the expert for this order; used only when OrderStatus is 8.
                String result = SharedWebServerData.AgreeService(orderNo);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = AGREE_DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so every callback here may
     * touch views; returning false lets Handler.handleMessage run too.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case ORDER_DATA_BACK:
                    String data1 = msg.getData().getString("result");
                    parseOrderData(data1);

                    break;
                case AGREE_DATA_BACK:
                    String data2 = msg.getData().getString("result");
                    agreeparseData(data2);
                    break;
                case DATA_REFUSE:
                    String data3 = msg.getData().getString("result");
                    reParseData(data3);
                    break;

                case READ_BACK:
                    String data5 = msg.getData().getString("result");
                    parseData2(data5);

                    break;
            }
            return false;
        }
    });

    private void goToDetails() {


    }

    private void parseData2(String result) {
        if (result == null) {
            return;
        }
        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(jsonStr);
            "ok".equals(obj.optString("Status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An "ok" status shows a confirmation and closes the screen; any other status shows the
     * server's ReturnMsg; the progress indicator is hidden on each path, including parse errors.
     */
    protected void agreeparseData(String result) {


        if (null == result) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {

            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(jsonStr);

            String status = obj.optString("Status");
            String msg = obj.optString("ReturnMsg");
            if ("ok".equals(status)) {
                ToastUtil.showShortToast("您已同意专家服务");
                finish();

            } else {
                ToastUtil.showShortToast(msg);
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    private void parseOrderData(String result) {
        // Hidden first so it is gone even when the reply is null or fails to parse.
        setProgressVisibility(View.GONE);
        // When isNeedFiveCount is false a null reply is not returned early and goes into the try
        // block, whose exceptions are caught below.
        if (isNeedFiveCount) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    goToDetails();
                }
            }, 500);
            if (result == null) {
                return;
            }
        }
        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("订单详情:" + jsonStr);
            JSONObject obj = new JSONObject(jsonStr);
            String status = obj.optString("Status");
            String msg = obj.optString("ReturnMsg");
            if ("ok".equals(status)) {
                // ReturnMsg holds the order as a nested JSON string: it is read once as a
                // JSONObject for Suggest and once through Gson into YiWenOrderItem.
                JSONObject obj2 = new JSONObject(msg);
                String suggest = obj2.optString("Suggest");
                Gson gson = new Gson();
                YiWenOrderItem yiWenOrderItem = gson.fromJson(msg, YiWenOrderItem.class);
                int avatarStatus = yiWenOrderItem.getAvatarStatus();
                expertId = yiWenOrderItem.getExpertId();
                if (expertId > 0) {
                    ViewUtls.find(this, R.id.tv_zhuye).setVisibility(View.VISIBLE);
                }
                serviceId = yiWenOrderItem.getServiceId();
                serviceName = yiWenOrderItem.getServiceName();
                double price = yiWenOrderItem.getPrice();

                expertInfo = yiWenOrderItem.getDetail();

                avatar = yiWenOrderItem.getAvatar();


                // The server avatar is used only when avatarStatus is 1 and the URL is not empty;
                // otherwise the bundled default image is shown without the rounding options.
                if(avatarStatus == 1 && avatar != null && avatar.length() > 0){
                    ImageLoader.getInstance().displayImage(avatar, ivLogo, options);
                }else{
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_yiwen_default, ivLogo);
                }

                expertName =   yiWenOrderItem.getExpertName();
                // An expert name present means the order was taken, so the label and title switch;
                // an empty name keeps the waiting text.
                if (expertName != null && !"".equals(expertName)){
                    tvExpert.setText(expertName + "专家已接单");
                    setTitleText("专家已抢单");
                }else{
                    tvExpert.setText("待专家抢单");
                }

                // price is a double, so 88 shows as "￥88.0元".
                tvFair.setText("￥" + price + "元");
                tvType2.setText("咨询类型：" + yiWenOrderItem.getServiceName());
                tvType2.setVisibility(View.VISIBLE);

                tvTime.setText("支付时间：" + yiWenOrderItem.getCreateDate());
                // Emptied before refilling so that a repeated reply does not append duplicates.
                if (orderDetailsList.size() > 0) {
                    orderDetailsList.removeAll(orderDetailsList);
                }
                // OrderDetails is read from the outer object, not from ReturnMsg.
                String detail = obj.optString("OrderDetails");
                CateType = yiWenOrderItem.getCateType();
                // The length test skips short values: "[]" has 2 characters and "null" has 4, so
                // neither is parsed.
                if (detail != null && detail.length() > 4) {

                    List<OrderDetailsItem> root2 = gson.fromJson(detail, new TypeToken<List<OrderDetailsItem>>() {
                    }.getType());
                    // setDetail reads items back from orderDetailsList by index, so the list must
                    // hold exactly root2 in the same order.
                    orderDetailsList.addAll(root2);
                    setDetail(root2,yiWenOrderItem);
                }
                // For quick-test categories the Suggest text becomes the question; it may be
                // overwritten by nothing later, since setDetail has already run.
                if (yiWenOrderItem.getCateTypeName().contains("快测")) {
                    if (suggest != null && !"".equals(suggest)) {
                        tvQuestion.setText("问题描述：" + suggest);
                        tvQuestion.setVisibility(View.VISIBLE);
                    }
                }

                String isPay = yiWenOrderItem.getIsPay();//判断订单是否已经支付
                OrderStatus = yiWenOrderItem.getOrderStatus();
                // isPay is compared as the string "True"; an unpaid order leaves the buttons as
                // initview set them.
                if ("True".equals(isPay)) {
                    // 2 shows only the back button; 3 or 4 show the expert and relabel tv_test as
                    // the result link; 8 shows the expert so tv_test accepts; 7 resets the label
                    // to waiting.
                    if (2 == OrderStatus) {
                        ViewUtls.find(this, R.id.tv_back).setVisibility(View.VISIBLE);
                    }else if (3==OrderStatus||4==OrderStatus){
                        showExpert(yiWenOrderItem);
                        tvTest.setText("查看大师测算结果");
                    }else if (8==OrderStatus){
                        showExpert(yiWenOrderItem);
                    }else if(7==OrderStatus){
                        tvExpert.setText("待专家抢单");
                    }


                }

            } else {
                ToastUtil.showShortToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each item is matched by the text of its Name, and the first branch that matches wins, so the
     * order of the checks decides which row an item fills; an empty OptionName hides that row.
     */
    private void setDetail(List<OrderDetailsItem> root2, YiWenOrderItem yiWenOrderItem) {
        if (root2 != null && root2.size() > 0){
            ViewUtls.find(this,R.id.ll_content).setVisibility(View.VISIBLE);
            for (int i = 0; i < root2.size(); i++) {
                // Indexing orderDetailsList with root2's size is valid only because parseOrderData
                // has just filled the list with root2.
                OrderDetailsItem newBean = orderDetailsList.get(i);
                if (newBean.getName().contains("姓名")) {
                    if (!"".equals(newBean.getOptionName())){
                        tvExpert2.setText("姓        名：" + newBean.getOptionName());
                        tvExpert2.setVisibility(View.VISIBLE);
                    }else{
                        tvExpert2.setVisibility(View.GONE);
                    }

                } else if (newBean.getName().contains("性别")) {
                    if (!"".equals(newBean.getOptionName())){
                        tv_sex.setText("性        别：" + newBean.getOptionName());
                        tv_sex.setVisibility(View.VISIBLE);
                    }else{
                        tv_sex.setVisibility(View.GONE);
                    }

                } else if (newBean.getName().contains("婚姻状况")) {
                    if (!"".equals(newBean.getOptionName())){
                        tv_marry.setText("婚姻状况：" + newBean.getOptionName());
                        tv_marry.setVisibility(View.VISIBLE);
                    }else{
                        tv_marry.setVisibility(View.GONE);
                    }

                } else if (newBean.getName().contains("出生地")) {
                    if (!"".equals(newBean.getOptionName())){
                        tv_place.setText("出   生   地：" + newBean.getOptionName());
                        tv_place.setVisibility(View.VISIBLE);
                    }else{
                        tv_place.setVisibility(View.GONE);
                    }

                } else if (newBean.getName().contains("出生日期")) {
                    if (!"".equals(newBean.getOptionName())){
                        tv_birth.setText("出生日期：" + newBean.getOptionName());
                        tv_birth.setVisibility(View.VISIBLE);
                    }else{
                        tv_birth.setVisibility(View.GONE);
                    }


                } else if (newBean.getName().contains("问题")) {
                    if (!"".equals(newBean.getOptionName())){
                        tvQuestion.setText("问题描述：" + newBean.getOptionName());
                        tvQuestion.setVisibility(View.VISIBLE);
                    }else{
                        tvQuestion.setVisibility(View.GONE);
                    }

                }else if (newBean.getName().contains("三个数字")) {
                    if (!"".equals(newBean.getOptionName())){
                        tv_num.setText("三个数字：" + newBean.getOptionName());
                        tv_num.setVisibility(View.VISIBLE);
                    }else{
                        tv_num.setVisibility(View.GONE);
                    }
                }else if ("咨询描述".equals(newBean.getName())){
                    // Needs an exact name and a category containing 抢单; when this fails the
                    // question row is left as it was, not hidden.
                    if (!"".equals(newBean.getOptionName())&&yiWenOrderItem.getCateTypeName().contains("抢单")){
                        tvQuestion.setText("问题描述：" + newBean.getOptionName());
                        tvQuestion.setVisibility(View.VISIBLE);
                    }

                }else if (newBean.getName().contains("快测问题")){
                    if (!"".equals(newBean.getOptionName())&&yiWenOrderItem.getCateTypeName().contains("快测")){
                        tvQuestion.setText("问题描述：" + newBean.getOptionName());
                        tvQuestion.setVisibility(View.VISIBLE);
                    }else{
                        tvQuestion.setVisibility(View.GONE);
                    }
                }
            }
        }


    }

    /**
     * Called after setDetail, so the expert line written to tvExpert2 replaces any name that
     * setDetail put there.
     */
    private void showExpert(YiWenOrderItem yiWenOrderItem) {

        ViewUtls.find(this, R.id.tv_more).setVisibility(View.VISIBLE);
        ViewUtls.find(this, R.id.tv_back).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.tv_test).setVisibility(View.VISIBLE);
        tvExpert2.setText(yiWenOrderItem.getExpertName() + "专家已接单");
        tvDes.setText(yiWenOrderItem.getDetail());
    }

    /**
     * On "ok", ReturnMsg is the refusal count: the result is set to RESULT_OK and the screen
     * closes; 2 shows a last-chance toast and 3 or more hides tv_more. A "limit" status shows the
     * server text, and other statuses are ignored.
     */
    protected void reParseData(String result) {
        setProgressVisibility(View.GONE);
        if (null == result)
            return;
        try {

            System.out.println("用户拒绝: " + result);

            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(jsonStr);
            String status = obj.optString("Status");
            if ("ok".equals(status)) {
                // optInt gives 0 when ReturnMsg is missing or not a number, so neither count
                // branch runs.
                int reChooseExpertTimes = obj.optInt("ReturnMsg");
                setResult(RESULT_OK, new Intent());
                finish();
                if (reChooseExpertTimes == 2) {
                    ToastUtil.showShortToast("您还有一次重新选择专家的机会。");
                } else if (reChooseExpertTimes >= 3) {//ReturnMsg 表示用户拒绝次数，≥3 后不再显示重新选择
                    ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
                }
            } else if ("limit".equals(status.trim())) {
                ToastUtil.showShortToast(obj.optString("ReturnMsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking starts here and is closed in onPause, so the two calls must
        // stay paired.
        MobclickAgent.onPageStart("OpenExpertRob");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenExpertRob");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Flags are cleared before cancelling so that a task that starts anyway ends its loop
        // without a request.
        isDataRun = false;
        isRun = false;
        isRefuseRun = false;
        isReadRun=false;
        ThreadPoolManager.getsInstance().cancel(readRun);
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(agreeServiceRun);
        ThreadPoolManager.getsInstance().cancel(refuseRun);
        if (handler != null) {
            // A null token removes every queued message and callback, including the delayed
            // goToDetails post, so no reply queued so far reaches views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
