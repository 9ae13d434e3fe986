/*
 * Shows one order's details and lets the user rate it on five levels and submit a comment. Setup
 * reads the order number from the intent, binds the views and, when online, runs dataRun on the
 * thread pool. Each worker sends its raw reply to handler on the main thread, tagged
 * ORDER_DATA_BACK or DATA_BACK. parseOrderData fills the expert, price, type and date fields, and
 * parseData shows the server message and closes the screen on success. Tapping a row or star bar
 * sets commentType from 1 to 5; the complete button turns it into score and runs commentRun. The
 * isRun and isDataRun flags gate the workers, and onDestroy clears them along with any queued
 * replies.
 */
package yiqi.bazi.ui.yiwen_new;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.widgets.StarBar;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 给订单评论页面
 */
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes that tell handler which reply arrived. DATA_BACK is also reused as the result
     * code returned to the caller after a successful comment.
     */
    private static final int DATA_BACK = 1;
    private static final int ORDER_DATA_BACK = 2;
    private TextView tvExpert;
    private TextView tvType;
    private TextView tvTime;
    private ImageView ivLogo;
    /**
     * Avatar options: the default head is shown while loading, for an empty URI and on failure.
     * The 360 radius rounds the corners, and images are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true).cacheOnDisc(true)
            .build();
    private EditText edInput;
    private StarBar sbVerySatisfied;
    private StarBar sbSatisfied;
    private StarBar sbCommonly;
    private StarBar sbDissatisfied;
    private StarBar sbRange;
    private TextView tvFair;
    /**
     * -1 means no satisfaction level has been chosen, and complete() refuses to submit while it
     * stays -1. Otherwise it holds 5 for the top row down to 1 for the lowest.
     */
    private int commentType = -1;
    /**
     * Each flag keeps its worker's loop alive. The worker clears its flag after one request, so
     * the loop body runs once; if onDestroy clears it before the worker starts, no request is
     * sent.
     */
    private boolean isRun = false;
    private boolean isDataRun = false;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_order_comment);

        setTitleText("订单评论");

        // Must run before getData, because dataRun sends orderNo.
        getIntentData();

        initView();

        getData();
    }

    /**
     * 获取订单详情
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isDataRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            // No request is made, so the progress indicator is hidden here instead of in
            // parseOrderData.
            setProgressVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        tvExpert = (TextView) ViewUtls.find(this, R.id.tv_expert);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        edInput = (EditText) ViewUtls.find(this, R.id.ed_input);
        sbVerySatisfied = (StarBar) ViewUtls.find(this, R.id.sb_very_satisfied);
        sbSatisfied = (StarBar) ViewUtls.find(this, R.id.sb_satisfied);
        sbCommonly = (StarBar) ViewUtls.find(this, R.id.sb_commonly);
        sbDissatisfied = (StarBar) ViewUtls.find(this, R.id.sb_dissatisfied);
        sbRange = (StarBar) ViewUtls.find(this, R.id.sb_range);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);

        sbVerySatisfied.setOnClickListener(this);
        sbSatisfied.setOnClickListener(this);
        sbCommonly.setOnClickListener(this);
        sbRange.setOnClickListener(this);
        sbDissatisfied.setOnClickListener(this);

        ViewUtls.find(this, R.id.rl_very_satisfied).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_satisfied).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_commonly).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_dissatisfied).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_range).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_complete).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A row and its star bar share one case, so tapping either picks the same level.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.rl_very_satisfied:
            case R.id.sb_very_satisfied:
                commentType = 5;
                // Clears all five bars before lighting the chosen one, so only the latest choice
                // shows stars.
                setDefault();
                sbVerySatisfied.setStarMark(5);
                break;
            case R.id.sb_satisfied:
            case R.id.rl_satisfied:
                commentType = 4;
                setDefault();
                sbSatisfied.setStarMark(4);
                break;
            case R.id.sb_commonly:
            case R.id.rl_commonly:
                commentType = 3;
                setDefault();
                sbCommonly.setStarMark(3);
                break;
            case R.id.sb_dissatisfied:
            case R.id.rl_dissatisfied:
                commentType = 2;
                setDefault();
                sbDissatisfied.setStarMark(2);
                break;
            case R.id.sb_range:
            case R.id.rl_range:
                commentType = 1;
                setDefault();
                sbRange.setStarMark(1);
                break;
            case R.id.tv_complete:
                complete();
                break;
        }
    }

    /**
     * 完成评论
     */
    private void complete() {

        if (commentType == -1) {
            ToastUtil.showShortToast("请选择满意度");
            return;
        }

        // Maps the level onto a 0–100 score: "satisfied" (4) gives 80, and the lowest row (1)
        // gives 20.
        int num = commentType * 20;
        score = num;
        sendComment();
    }

    /**
     * Written on the main thread just before sendComment starts commentRun, which reads it on the
     * worker.
     */
    int score = 0;

    /***
     * 发送评论
     */
    private void sendComment() {
        if (CheckNet.isNetworkConnected(this)) {
            // The indicator shown here is hidden by parseData when the reply arrives.
            setProgressVisibility(View.VISIBLE);
            isRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);

        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Sends the order number, score and typed text. The raw reply, possibly null,
                // travels in the bundle under "result".
                String encrypt = SharedWebServerData.MakeComment(orderNo, score, edInput.getText().toString());
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", encrypt);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    private void setDefault() {
        sbVerySatisfied.setStarMark(0);
        sbSatisfied.setStarMark(0);
        sbCommonly.setStarMark(0);
        sbDissatisfied.setStarMark(0);
        sbRange.setStarMark(0);
    }

    /**
     * Runs on the thread that built the activity, so the parse methods may touch views. Returning
     * false lets Handler also call its own handleMessage, which does nothing here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case ORDER_DATA_BACK:
                    String orderResult = msg.getData().getString("result");
                    parseOrderData(orderResult);
                    break;
            }


            return false;
        }
    });
    private String orderNo;
    /**
     * 存放订单号的 intent
     */
    public static final String ORDER_NO = "orderNo";

    private int expertId;  // 选中专家的id

    /**
     * 处理订单请求的结果
     *
     * @param result 订单请求的结果
     */
    private void parseOrderData(String result) {

        // A null reply leaves the fields empty; only the indicator is hidden.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // Converts the raw reply into the JSON text parsed below. That JSON carries Status and
            // ReturnMsg, and on "ok" ReturnMsg is itself the order JSON that Gson maps to
            // YiWenOrderItem.
            String serverData = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("订单详情:" + serverData);
            //解析serverData
            JSONObject serverObject = new JSONObject(serverData);
            String Status = serverObject.optString("Status");
            String ReturnMsg = serverObject.optString("ReturnMsg");
            //设置结果页面的显示数据
            if ("ok".equals(Status)) {
                Gson gson = new Gson();
                YiWenOrderItem specialList = gson.fromJson(ReturnMsg, YiWenOrderItem.class);
                specialList.getAvatarStatus();
                expertId = specialList.getExpertId();
                double price = specialList.getPrice();
                String avatar = specialList.getAvatar();
                if (avatar != null && avatar.length() > 0) {
                    //加载头像
                    ImageLoader.getInstance().displayImage(avatar, ivLogo,
                            options);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0975, ivLogo,
                            options);
                }
                tvExpert.setText(specialList.getExpertName());
                // The price is a double, so 50 shows as "￥50.0元".
                tvFair.setText("￥" + price + "元");
                tvType.setText("咨询类型：" + specialList.getServiceName());
                tvTime.setText("咨询方式：" + specialList.getCreateDate());
            } else {
                //显示ReturnMsg
                ToastUtil.showShortToast(ReturnMsg);
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 获取订单数据
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isDataRun) {
                String encrypt = SharedWebServerData.GetOrderDetail(orderNo);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", encrypt);
                message.setData(bundle);
                message.what = ORDER_DATA_BACK;
                handler.sendMessage(message);
                isDataRun = false;
            }
        }
    };


    /**
     * 处理返回结果
     */
    private void parseData(String result) {

        // Hidden first, so every path, including a null reply, ends with the indicator gone.
        setProgressVisibility(View.GONE);

        if (result == null) {
            return;
        }
        try {

            String serverData = SharedWebServerData.splitXMLToJSon(result);

            //解析serverData
            JSONObject serverObject = new JSONObject(serverData);
            String Status = serverObject.optString("Status");
            String ReturnMsg = serverObject.optString("ReturnMsg");
            // The message is shown on both success and failure.
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(Status)) {
                // Returns result code 1 with the original intent, so the caller can tell that a
                // comment was posted, then closes the screen.
                setResult(DATA_BACK, getIntent());
                onBackPressed();
            }

        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        // Clearing the flags keeps a worker that has not started from sending. Removing all
        // callbacks and messages drops queued replies, so the parse methods never run on a
        // destroyed screen.
        isRun = false;
        isDataRun = false;
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
