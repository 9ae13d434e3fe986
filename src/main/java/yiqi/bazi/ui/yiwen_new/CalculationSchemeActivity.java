/*
 * Shows the detail screen for one consultation order: the expert's reply, the order data the
 * customer entered, the service items they can ask about next, and their own review.
 * setUpViewAndData reads the order number from the Intent, builds the views, then starts three
 * background requests: order reply, order detail and read-flag update. Each request posts its raw
 * result to the shared handler with its own what code, and the matching parse method fills views
 * on the handler's thread. parseData stores the expert and service ids that the ask, homepage and
 * share actions read later. parseDetailData stores mYiWenOrderItem, which parseData also reads, so
 * the result depends on which reply arrives first.
 */
package yiqi.bazi.ui.yiwen_new;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.OrderQuestionAdapter;
import yiqi.bazi.ben.OrderDetailsItem;
import yiqi.bazi.ben.OrderQuestion2;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.HtmlUtils;
import yiqi.bazi.utils.RegularUtil;
import yiqi.bazi.widgets.StarBar;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 测算方案
 */
public class CalculationSchemeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys the caller uses to open this screen; ORDER_NO is also the key used to pass
     * the order number on to the comment screen.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String CATE_TYPE = "CateType";
    public static final String QUESTION_TITLE = "QUESTION_TITLE";
    /**
     * Message.what codes; each routes one background result through the handler to exactly one
     * parse method.
     */
    private static final int DATA_BACK = 1;
    private static final int SHARE = 2;
    private static final int SHARE_DATA_BACK = 3;
    private static final int DETAIL_DATA_BACK = 4;
    private static final int READ_BACK = 5;
    /**
     * orderNo is read from the Intent in getIntentData and must be set before any request runnable
     * runs, since every request is keyed on it.
     */
    private String orderNo;
    private int CateType;
    /**
     * ExpertId, ExpertName, ServiceName and ServiceId are filled by parseData and read by goToAsk,
     * goToZhuye and sendShare; ServiceId stays -1 until an ok reply is parsed.
     */
    private int ExpertId;
    private String ExpertName;
    private String ServiceName;
    private int ServiceId = -1;
    private TextView tvDes;
    private TextView tvDes2;
    private ImageView ivExpert;
    /**
     * Run flags for dataRun and GetOrderDetailRun; set true just before each task starts and
     * cleared after its single pass or in onDestroy.
     */
    private boolean isRun = false;
    private boolean isRun2 = false;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvPlace;
    private TextView tvBirth;
    private TextView tvQuestion;
    private TextView expert_name;
    private TextView order_id;
    private TextView order_date;
    private TextView tv_phone_time;
    private TextView tv_marry;
    /**
     * Created lazily by the first sendShare and reused afterwards; onResume hides its dialog when
     * this screen comes back to the front.
     */
    ShareUtils utils = null;
    /**
     * Run flag for shareRun, which fetches share settings only when the share button is pressed
     * before shareUrl is known.
     */
    private boolean isShareRun = false;
    /**
     * An empty shareUrl means the share settings have not been fetched yet. Avatar picks which
     * showShareDialog overload sendShare uses.
     */
    String Avatar = "";
    String shareUrl = "";
    String shareText = "";
    String question = "";
    private TextView tv_way;
    private TextView tv_type;
    private TextView tv_num;
    private TextView tv_fair;
    private RecyclerView recyclerView;
    /**
     * Run flag for readRun, which reports this order as read once per screen opening.
     */
    private boolean isReadRun = false;
    /**
     * Backing list for the service items; parseData replaces it with the parsed service array, and
     * the item click listener indexes into it by position.
     */
    List<OrderQuestion2> mList = new ArrayList<>();
    private OrderQuestionAdapter mAdapter = null;
    /**
     * Starts at 0 because parseData pre-selects item 0, so a first click on any other item clears
     * item 0's selection.
     */
    private int lastClickPosition = 0;
    /**
     * When non-null, the ask button uses this item's expert and service ids; otherwise it falls
     * back to the ids from the reply.
     */
    private OrderQuestion2 chooseQuesiton = null;
    /**
     * Holds the Suggest text from the reply; parseDetailData prefers it over the quick-test
     * question found in the order details.
     */
    private String fastQuestion="";
    /**
     * 评论的内容
     */
    private RelativeLayout rlContent;
    private ImageView iv_logo;
    private TextView tv_title;
    private StarBar comment_ratingBar;
    private TextView tv_time;
    private TextView tvDes3;
    private TextView tv_type2;
    private TextView tv_reply;

    /**
     * Image options shared by the expert and user avatars: the default head shows while loading,
     * for an empty URI and on failure, images are drawn with a 360-pixel corner radius and cached
     * in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head).showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true).build();
    /**
     * Set only by parseDetailData. parseData checks it for null because the detail and reply
     * requests run in parallel and may finish in either order.
     */
    private YiWenOrderItem mYiWenOrderItem;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The content view must be set before initView looks up views, and getIntentData must run
        // before getData and updateOrderReadV2, whose runnables read orderNo.
        setContentView(R.layout.activity_calculation_scheme);
        MobclickAgent.onEvent(CalculationSchemeActivity.this, "OpenCalculationScheme");
        // Registered here and unregistered in onDestroy so onEvent receives the order-list finish
        // broadcast.
        EventBus.getDefault().register(this);
        setTitleText("测算方案详情");
        getIntentData();
        initView();
        getData();
        updateOrderReadV2();
    }

    /**
     * Runs readRun on the thread pool. It does nothing when offline and shows no toast, unlike
     * getData.
     */
    private void updateOrderReadV2() {
        if (CheckNet.isNetworkConnected(this)) {
            isReadRun = true;
            ThreadPoolManager.getsInstance().execute(readRun);
        }
    }

    /**
     * Starts the reply request on the thread pool and the detail request on a new thread, both in
     * parallel. One progress indicator is shown for both, and the first parse method to run hides
     * it.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataRun);
            isRun2 = true;
            GetOrderDetailRun run = new GetOrderDetailRun();
            new Thread(run).start();
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        CateType = getIntent().getIntExtra(CATE_TYPE,0);
        question = getIntent().getStringExtra(QUESTION_TITLE);
    }

    private void initView() {

        // Back, ask, share, comment and expert-homepage buttons all go to onClick.
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_ask).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_comment).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zhuye).setOnClickListener(this);
        // The generic title-bar share and edit controls are hidden; sharing here goes through
        // tv_share instead.
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        ivExpert = (ImageView) ViewUtls.find(this, R.id.iv_expert);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvSex = (TextView) ViewUtls.find(this, R.id.tv_sex);
        tvPlace = (TextView) ViewUtls.find(this, R.id.tv_place);
        tvBirth = (TextView) ViewUtls.find(this, R.id.tv_birth);
        tv_phone_time = (TextView) ViewUtls.find(this, R.id.tv_phone_time);
        tv_marry = (TextView) ViewUtls.find(this, R.id.tv_marry);
        tvQuestion = (TextView) ViewUtls.find(this, R.id.tv_question);
        expert_name = (TextView) findViewById(R.id.expert_name);
        order_id = (TextView) findViewById(R.id.order_id);
        order_date = (TextView) findViewById(R.id.order_date);
        tv_num = (TextView) ViewUtls.find(this, R.id.tv_num);

        // The service item list sits in the page's layout and is configured by initRecyclerView
        // before the adapter is attached.
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        initRecyclerView(recyclerView);


        mAdapter = new OrderQuestionAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The write-comment button shares onClick with the rest; parseDetailData hides it once the
        // order has a review.
        ViewUtls.find(this, R.id.tv_write).setOnClickListener(this);

        /**评论view的布局*/
        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        iv_logo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        tv_title = (TextView) ViewUtls.find(this, R.id.tv_title);
        comment_ratingBar = (StarBar) ViewUtls.find(this, R.id.comment_ratingBar);
        tv_time = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvDes3 = (TextView) ViewUtls.find(this, R.id.tv_des3);
        tv_type2 = (TextView) ViewUtls.find(this, R.id.tv_type2);
        tv_way = (TextView) ViewUtls.find(this, R.id.tv_way);
        tv_type = (TextView) ViewUtls.find(this, R.id.tv_type);
        tv_reply = (TextView) ViewUtls.find(this, R.id.tv_reply);

        tv_fair = (TextView) ViewUtls.find(this, R.id.tv_fair);

        initListener();

        SharedPreferences shareLoginTag = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        String avatar = shareLoginTag.getString("Appavatar", null);
        if (avatar!=null&&!"".equals(avatar)){
            if (avatar.startsWith("http://")||avatar.startsWith("https://")){
                ImageLoader.getInstance().displayImage(avatar, iv_logo, options);
            }else {
                ImageLoader.getInstance().displayImage("http://wap.app.example/images/user/"+avatar, iv_logo, options);
            }
        }else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_03bc,iv_logo,options);
        }
    }

    /**
     * Single-selection behaviour for the service list. The second listener argument is used as the
     * clicked position in mList.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                // Example: item 0 is pre-selected and item 2 is clicked. Item 2 becomes chosen,
                // item 0 is cleared, and lastClickPosition becomes 2. Clicking item 2 again leaves
                // it selected.
                chooseQuesiton = mList.get(viewType);
                chooseQuesiton.isChoose = true;
                if (lastClickPosition != -1 && lastClickPosition != viewType) {//如果不是第一次点击并且点击的与上一次不是一个
                    mList.get(lastClickPosition).isChoose = false;
                }
                mAdapter.notifyDataSetChanged();
                lastClickPosition = viewType;
            }
        });
    }


    /**
     * The list is not focusable and has nested scrolling turned off, so the outer scroll container
     * scrolls the page as one piece. The decoration draws a 1-pixel divider in color bg14 between
     * items.
     */
    private void initRecyclerView(RecyclerView view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setNestedScrollingEnabled(false);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        view.setLayoutManager(layout);
        view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg14)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                this.onBackPressed();
                break;
            case R.id.tv_ask:
                // With a selected service item, ask goes to that item's expert and service.
                // Otherwise it uses the reply's ids, which are still ExpertId 0 and ServiceId -1
                // if no ok reply has been parsed.
                if (chooseQuesiton != null) {
                    MobclickAgent.onEvent(CalculationSchemeActivity.this, "Goto_ask");
                    goToAsk();
                }else {
                    goToAsk(ServiceName, ServiceId, ExpertId);
                }
                break;
            case R.id.tv_share:
                MobclickAgent.onEvent(CalculationSchemeActivity.this, "Calculation_scheme_share");
                //先判断数据是否获取成功
                if ("".equals(shareUrl)){
                    //获取分享数据!
                    if (CheckNet.isNetworkConnected(this)) {
                        // shareRun's result comes back as SHARE_DATA_BACK, and parseShareData
                        // fills shareUrl and shareText and then calls sendShare itself.
                        isShareRun = true;
                        setProgressVisibility(View.VISIBLE);
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    } else {
                        ToastUtil.showShortToast("请设置网络连接");
                    }
                }else {
                    // The progress indicator shown here is hidden by the SHARE message that
                    // sendShare posts 500 ms later.
                    setProgressVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
            case R.id.tv_comment:
                MobclickAgent.onEvent(CalculationSchemeActivity.this, "Calculation_scheme_comment");
                // The comment and write buttons open the same comment screen for this order
                // number.
                Intent intent = new Intent(CalculationSchemeActivity.this, OrderCommentActivity.class);
                intent.putExtra(ORDER_NO, orderNo);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_write:
                MobclickAgent.onEvent(CalculationSchemeActivity.this, "Calculation_scheme_write");
                Intent intent2 = new Intent(CalculationSchemeActivity.this, OrderCommentActivity.class);
                intent2.putExtra(ORDER_NO, orderNo);
                startActivity(intent2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_zhuye:
                MobclickAgent.onEvent(CalculationSchemeActivity.this, "Calculation_scheme_expert_main");
                // Execution falls through into default, which only breaks.
                goToZhuye();
            default:
                break;
        }

    }

    //去问
    private void goToAsk() {
        // Uses the selected item's expert and service ids but the expert name from the reply.
        // constationType -1 and the from tag are passed to the expert screen as they are.
        Intent intent = new Intent(this, ExpertHomeActivity.class);
        intent.putExtra("ExpertId", chooseQuesiton.getExpertId());
        intent.putExtra("serviceId", chooseQuesiton.getServiceId());
        intent.putExtra("serviceName", chooseQuesiton.getServiceName());
        intent.putExtra("expertName", ExpertName);
        intent.putExtra("constationType", -1);
        intent.putExtra("from", "yiwen_fast_test_result_to_make_order_");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The parameters shadow the fields of the same names; the caller passes those fields in.
     */
    private void goToAsk(String ServiceName,int ServiceId,int ExpertId) {
        Intent intent = new Intent(this, ExpertHomeActivity.class);
        intent.putExtra("ExpertId", ExpertId);
        intent.putExtra("serviceId", ServiceId);
        intent.putExtra("serviceName", ServiceName);
        intent.putExtra("expertName", ExpertName);
        intent.putExtra("constationType", -1);
        intent.putExtra("from", "yiwen_fast_test_result_to_make_order_");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //去专家主页
    private void goToZhuye() {
        // Opens the expert homepage with the reply's ids. The button is shown only after an ok
        // reply or when the order detail has a positive expert id.
        Intent intent = new Intent(this, ExpertMainActivity.class);
        intent.putExtra("ExpertId", ExpertId);
        intent.putExtra("serviceId", ServiceId);
        intent.putExtra("serviceName", ServiceName);
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //发送分享
    private void sendShare() {
        // Requires shareUrl to be filled. The link appends the expert id, service id and encoded
        // service name to it, and an empty Avatar selects the dialog overload without an image.
        MobclickAgent.onEvent(CalculationSchemeActivity.this, "Calculation_expert_share");

        if (utils == null) {
            utils = new ShareUtils(CalculationSchemeActivity.this);
        }

        if ("".equals(Avatar)) {
            // Example: shareUrl "S", ExpertId 12, ServiceId 3 and ServiceName "N" give
            // "S/?expertId=12&serviceId=3&testType=N". ServiceName is percent-encoded.
            utils.showShareDialog("推荐这个" + ExpertName + "专家给您，算得很准！", shareText
                    , shareUrl + "/?expertId=" + ExpertId + "&serviceId="
                            + ServiceId + "&testType=" + Uri.encode(ServiceName));
        } else {
            utils.showShareDialog("推荐这个" + ExpertName + "专家给您，算得很准！", shareText, Avatar
                    , shareUrl + "/?expertId=" + ExpertId + "&serviceId="
                            + ServiceId + "&testType=" + Uri.encode(ServiceName));
        }
        // Posts SHARE after 500 ms to hide the progress indicator the caller turned on.
        Message msg = handler.obtainMessage();
        msg.what = SHARE;
        handler.sendMessageDelayed(msg, 500);
    }


    @Override
    protected void onResume() {
        // Hides any share dialog still open when the user comes back from the share target.
        if (utils!=null){
            utils.hideShareDialog();
        }
        super.onResume();
        MobclickAgent.onPageStart("OpenCalculationScheme");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCalculationScheme");

        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        // Clearing the flags stops any runnable that has not yet entered its loop from making its
        // request. Pool tasks are cancelled, and pending handler messages are removed so no parse
        // method touches views after destroy. The detail task runs on a plain Thread, so only
        // isRun2 controls it.
        isRun = false;
        isRun2 = false;
        isShareRun = false;
        isReadRun = false;
        // Matches the register call in setUpViewAndData.
        EventBus.getDefault().unregister(this);
        ThreadPoolManager.getsInstance().cancel(readRun);
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String msg) {
        // When the order list signals it is finishing, this screen relays GO_HOME on the same bus
        // and closes itself.
        if (Constant.ORDER_LIST_FINISH.equals(msg)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            this.finish();
        }
    }

    /**
     * The loop body runs at most once because it clears its own flag. If onDestroy clears the flag
     * before the task starts, the request is skipped. The result, which may be null, travels in
     * the message bundle under "result".
     */
    private Runnable readRun = new Runnable() {
        @Override
        public void run() {
            while (isReadRun) {
                String result = SharedWebServerData.updateOrderReadV2(UserUtils.getMemberId(CalculationSchemeActivity.this), orderNo);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = READ_BACK;
                handler.sendMessage(message);
                isReadRun = false;
            }
        }
    };

    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * activity. The parse methods therefore run on that thread and can update views. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case SHARE_DATA_BACK://获取分享设置项的数据
                    Bundle bundle2 = msg.getData();
                    String result2 = bundle2.getString("result");
                    parseShareData(result2);
                    break;
                case DATA_BACK:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                case READ_BACK:
                    Bundle bundle5 = msg.getData();
                    String result5 = bundle5.getString("result");
                    parseData2(result5);
                    break;
                case DETAIL_DATA_BACK://获取订单详情的数据
                    Bundle bundle3 = msg.getData();
                    String result3 = bundle3.getString("result");
                    parseDetailData(result3);
                    break;
            }
            return false;
        }

    });

    /**
     * Fetches the order reply once, on the thread pool, and hands it to parseData through
     * DATA_BACK.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetOrderReply(orderNo);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    /**
     * Fetches the app share settings once, on the thread pool, and hands them to parseShareData
     * through SHARE_DATA_BACK.
     */
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String result2 = SharedWebServerData.getAppSettingsNew();
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result2);
                message.setData(bundle);
                message.what = SHARE_DATA_BACK;
                handler.sendMessage(message);
                isShareRun = false;
            }
        }
    };

    /**
     * Handles the read-flag reply. A null result is ignored, and conversion or JSON errors are
     * only printed.
     */
    private void parseData2(String result) {
        if (result == null) {
            return;
        }
        String json;
        try {
            json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(json);
            // the read-flag status is only parsed, not acted upon
            object.optString("Status");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the XML-wrapped reply to JSON with splitXMLToJSon. Only a Status of ok fills views.
     * ReturnMsg is parsed once as a JSON object to get Suggest and once by Gson into
     * mYiWenOrderItem.
     */
    protected void parseDetailData(String result3) {
        setProgressVisibility(View.GONE);
        if (result3 == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        String json1;
        try {
            json1 = SharedWebServerData.splitXMLToJSon(result3);
            System.out.println("订单详情:" + json1);
            JSONObject object = new JSONObject(json1);
            String Status = object.optString("Status");
            String ReturnMsg = object.optString("ReturnMsg");
            String Comment = object.optString("Comment");
            String ReplyContent = object.optString("ReplyContent");
            //若返回值为ok
            if ("ok".equals(Status)) {
                JSONObject object1 = new JSONObject(ReturnMsg);
                String suggest = object1.optString("Suggest");
                Gson gson = new Gson();
                //订单信息
                mYiWenOrderItem = gson.fromJson(ReturnMsg, YiWenOrderItem.class);
                if (mYiWenOrderItem != null) {
                    //设置专家信息
                    expert_name.setText("专家：" + (mYiWenOrderItem.getExpertName() != null && !"".equals(mYiWenOrderItem.getExpertName()) ? mYiWenOrderItem.getExpertName() + "已接单" : "专家已接单"));
                    order_date.setText("时间：" + mYiWenOrderItem.getCreateDate());
                    order_id.setText("订单号：" + mYiWenOrderItem.getOrderNo());
                    // The homepage button is revealed only when the order has an expert id above
                    // 0.
                    if (mYiWenOrderItem.getExpertId()>0){
                        ViewUtls.find(this, R.id.tv_zhuye).setVisibility(View.VISIBLE);
                    }
                    tv_way.setText("咨询方式："+mYiWenOrderItem.getCateTypeName());
                    tv_type.setText("咨询类型："+mYiWenOrderItem.getServiceName());
                    tv_way.setVisibility(View.VISIBLE);
                    tv_type.setVisibility(View.VISIBLE);
                    tv_fair.setText(""+mYiWenOrderItem.getPrice()+"元");
                }
                //订单详情填写的信息
                String OrderDetails = object.optString("OrderDetails");
                // The length check skips empty details. "[]" has 2 characters and "null" has 4, so
                // neither is parsed.
                if (OrderDetails != null && OrderDetails.length() > 4) {
                    //初始化订单详情
                    List<OrderDetailsItem> detailsItems = gson.fromJson(OrderDetails,
                            new TypeToken<List<OrderDetailsItem>>() {
                            }.getType());
                    // Each detail item is matched by a substring of its name, and the first
                    // matching branch wins. An empty option value hides that row, except the
                    // call-time row, which is always shown.
                    for (int i = 0; i < detailsItems.size(); i++) {
                        // The details block is made visible inside the loop, so it appears only
                        // when at least one item exists.
                        ViewUtls.find(this, R.id.ll_content).setVisibility(View.VISIBLE);
                        OrderDetailsItem detailsItem = detailsItems.get(i);
                        if (detailsItem.getName().contains("性别")) {
                            if (!"".equals(detailsItem.getOptionName())) {
                                tvSex.setText("性        别：" + detailsItem.getOptionName());
                                tvSex.setVisibility(View.VISIBLE);
                            } else {
                                tvSex.setVisibility(View.GONE);
                            }
                        } else if (detailsItem.getName().contains("姓名")) {
                            if (!"".equals(detailsItem.getOptionName())) {
                                tvName.setText("姓        名：" + detailsItem.getOptionName());
                                tvName.setVisibility(View.VISIBLE);
                            } else {
                                tvName.setVisibility(View.GONE);
                            }
                        } else if (detailsItem.getName().contains("婚姻状况")) {
                            if (!"".equals(detailsItem.getOptionName())) {
                                tv_marry.setText("婚姻状况：" + detailsItem.getOptionName());
                                tv_marry.setVisibility(View.VISIBLE);
                            } else {
                                tv_marry.setVisibility(View.GONE);
                            }
                        } else if (detailsItem.getName().contains("出生地")) {
                            if (!"".equals(detailsItem.getOptionName())) {
                                tvPlace.setText("出\t生\t 地：" + detailsItem.getOptionName());
                                tvPlace.setVisibility(View.VISIBLE);
                            } else {
                                tvPlace.setVisibility(View.GONE);
                            }
                        } else if (detailsItem.getName().contains("出生日期")) {
                            if (!"".equals(detailsItem.getOptionName())) {
                                tvBirth.setText("出生日期：" + detailsItem.getOptionName());
                                tvBirth.setVisibility(View.VISIBLE);
                            } else {
                                tvBirth.setVisibility(View.GONE);
                            }
                        } else if (detailsItem.getName().contains("三个数字")) {
                            if (!"".equals(detailsItem.getOptionName())) {
                                tv_num.setText("三个数字："+detailsItem.getOptionName());
                                tv_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_num.setVisibility(View.GONE);
                            }
                        }else if (detailsItem.getName().contains("通话时间")) {
                            tv_phone_time.setText("通话时间：" + detailsItem.getOptionName());
                            tv_phone_time.setVisibility(View.VISIBLE);
                        }else if (detailsItem.getName().contains("咨询描述")){
                            if (mYiWenOrderItem.getCateTypeName().contains("抢单")){
                                tvQuestion.setText("问题描述："+detailsItem.getOptionName());
                                tvQuestion.setVisibility(View.VISIBLE);
                            }
                        }else {//快测问题
                            if (mYiWenOrderItem.getCateTypeName().contains("快测")){
                                if (fastQuestion==null||"".equals(fastQuestion)){
                                    if (detailsItem.getName().contains("快测问题")){
                                        tvQuestion.setText("问题描述："+detailsItem.getOptionName());
                                        tvQuestion.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    tvQuestion.setText("问题描述："+fastQuestion);
                                    tvQuestion.setVisibility(View.VISIBLE);
                                }
                            }else
                                //抢单
                                if (mYiWenOrderItem.getCateTypeName().contains("抢单")){
                                tvDes2.setVisibility(View.VISIBLE);
                                tvDes2.setText(Html.fromHtml("     【解答建议】" + RegularUtil.htmlshow(suggest)));
                                HtmlUtils.textHtmlClick(this, tvDes2);
                                tvDes2.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                        }
                    }
                }
                //展示评论内容
                if ("true".equals(mYiWenOrderItem.getIsComment())) {
                    rlContent.setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.tv_my_comment).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.view7).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.view6).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.tv_write).setVisibility(View.GONE);
                }
                // Comment is a JSON object holding Score and Content. Stars are Score / 20, capped
                // at 5. For example, 90 gives 4.5, 100 gives 5, and 120 gives 6, which is cut to
                // 5.
                if (Comment != null && !"".equals(Comment)) {
                    JSONObject object2 = new JSONObject(Comment);
                    int score = object2.optInt("Score");
                    String Content = object2.optString("Content");
                    float starCount = score / 20f;
                    if (starCount > 5)
                        starCount = 5;
                    tvDes3.setText(Content);
                    tv_type2.setText(mYiWenOrderItem.getServiceName());
                    comment_ratingBar.setStarMark(starCount);
                    // The expert reply is shown after a red "专家回复：" label. The span covers only
                    // the label, and the reply text is appended after it uncoloured.
                    if (ReplyContent != null && !"".equals(ReplyContent)) {
                        ViewUtls.find(this, R.id.ll_reply).setVisibility(View.VISIBLE);
                        SpannableString str2 = new SpannableString("专家回复：");
                        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ff3f47"));
                        str2.setSpan(span2, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_reply.setText(str2);
                        tv_reply.append(ReplyContent);
                    } else {
                        ViewUtls.find(this, R.id.ll_reply).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // On any exception the progress indicator is hidden, and views already filled before
            // the failure stay as they are.
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Takes the share settings list. It needs at least three entries: index 1 is the share URL and
     * index 2 the share text. With only two entries, get(2) throws and the catch shows the failure
     * toast.
     */
    private void parseShareData(String result2) {
        if (result2 == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        String json1;
        try {
            json1 = SharedWebServerData.splitXMLToJSon(result2);
            JSONArray array = new JSONArray(json1);
            if (array.length() > 0) {
                Gson gson = new Gson();
                List<YiWenShare> yiWenShares = gson.fromJson(json1, new TypeToken<List<YiWenShare>>() {
                }.getType());
                shareUrl = yiWenShares.get(1).getSettingValue();
                shareText = yiWenShares.get(2).getSettingValue();
                // On success the share dialog opens at once, and the progress indicator stays
                // until sendShare's delayed SHARE message.
                sendShare();
            } else {//若返回值为空
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Handles the order reply. It hides the progress indicator and, on an ok status, stores the
     * expert and service fields, shows the expert avatar and reply, and loads the service item
     * list.
     */
    protected void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        String json;
        try {
            json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(json);
            String Status = object.optString("Status");//返回值ok

            String ReturnMsg = object.optString("ReturnMsg");
            //服务信息
            String serviceMsgXml = object.optString("ServiceMsg");
            // As a regular expression the pattern is a quote followed by an escaped quote, so it
            // deletes each pair of adjacent single quotes. For example, a''b becomes ab.
            String serviceMsg = serviceMsgXml.replaceAll("'\\'","");
            // This is parsed before the status check. An empty ServiceMsg gives an empty array. If
            // it is otherwise not a JSON array, the parse throws and nothing below is shown, even
            // for an ok reply.
            JSONArray arrayService = "".equals(serviceMsg.trim()) ? new JSONArray() : new JSONArray(serviceMsg);
            //若返回值为ok
            if ("ok".equals(Status)) {
                //展示头信息
                ViewUtls.find(this, R.id.tv_zhuye).setVisibility(View.VISIBLE);

                JSONObject object1 = new JSONObject(ReturnMsg);
                int OrderStatus = object1.optInt("OrderStatus");
                // optInt yields 0 for a missing key, so a reply without ServiceId sets ServiceId
                // to 0 rather than keeping -1.
                ExpertId = object1.optInt("ExpertId");
                if (ExpertId>0){
                    ViewUtls.find(this, R.id.tv_zhuye).setVisibility(View.VISIBLE);
                }
                ServiceId = object1.optInt("ServiceId");
                ExpertName = object1.optString("ExpertName");
                ServiceName = object1.optString("ServiceName");

                Boolean isComment = object1.optBoolean("IsComment");
                // optString yields an empty string for a missing key. That leaves Avatar empty,
                // and sendShare then uses the dialog without an image.
                Avatar = object1.optString("Avatar");
                if (Avatar!=null&&!"".equals(Avatar)){
                    ImageLoader.getInstance().displayImage(Avatar, ivExpert, options);
                }

                String Suggest = object1.optString("Suggest");
                String ReplyContent = object1.optString("ReplyContent");
                // The reply text goes through RegularUtil.htmlshow and Html.fromHtml. HtmlUtils
                // then wires up its links, and they are drawn in the primary color.
                tvDes.setText(Html.fromHtml("     【解析】" + RegularUtil.htmlshow(ReplyContent)));
                HtmlUtils.textHtmlClick(this, tvDes);
                tvDes.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                // Suggest is always stored in fastQuestion, but it is shown right away only if
                // parseDetailData has already set mYiWenOrderItem: as advice for 抢单 orders, as the
                // question for 快测 orders. If the detail arrives later, parseDetailData shows
                // fastQuestion itself.
                if (Suggest != null && !"".equals(Suggest.trim())){
                    if (mYiWenOrderItem != null&&mYiWenOrderItem.getCateTypeName().contains("抢单")) {//抢单
                        tvDes2.setVisibility(View.VISIBLE);
                        tvDes2.setText(Html.fromHtml("     【解答建议】" + RegularUtil.htmlshow(Suggest)));
                        HtmlUtils.textHtmlClick(this, tvDes2);
                        tvDes2.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    fastQuestion = Suggest;
                    if (mYiWenOrderItem != null&&mYiWenOrderItem.getCateTypeName().contains("快测")) {//快测
                        if (fastQuestion!=null&&!"".equals(fastQuestion)){
                            tvQuestion.setText("问题描述：" + fastQuestion);
                            tvQuestion.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Gson maps the service array to OrderQuestion2 items. The first item is
                // pre-selected and becomes chooseQuesiton, so the ask button targets it until the
                // user picks another.
                if (arrayService.length() > 0) {
                    Gson gson = new Gson();
                    List<OrderQuestion2> orderQuestion2 = gson.fromJson(arrayService.toString(), new TypeToken<List<OrderQuestion2>>() {
                    }.getType());
                    // mList must hold the same items the adapter shows, because the click listener
                    // indexes into mList by position.
                    mList = orderQuestion2;

                    if (mList!=null&&mList.size()>0){
                        for (int i = 0; i < mList.size(); i++) {
                            OrderQuestion2 question = mList.get(i);
                            if (i == 0) {
                                question.isChoose = true;
                                chooseQuesiton = question;
                            } else {
                                question.isChoose = false;
                            }
                        }
                        mAdapter.addItem(mList);
                        ViewUtls.find(this, R.id.tv_question_tip).setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the order detail once, on its own thread started by getData, and hands it to
     * parseDetailData through DETAIL_DATA_BACK; isRun2 gives it the same run-once loop as the
     * other tasks.
     */
    class GetOrderDetailRun implements Runnable {

        @Override
        public void run() {
            while (isRun2) {
                String result = SharedWebServerData.GetOrderDetail(orderNo);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DETAIL_DATA_BACK;
                handler.sendMessage(message);
                isRun2 = false;
            }
        }
    }

}
