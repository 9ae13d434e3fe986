/*
 * Runs one consultation chat with an expert. It reads the target id and conversation type from the
 * launching URI, adds MyConversationFragment to show the messages, and fetches the chat's order
 * detail, which drives a minute-by-minute countdown in the title bar. Each network call runs once
 * as a Runnable on ThreadPoolManager, guarded by a boolean flag, and posts its raw result to the
 * shared handler; the handler's what code sends that result to a parse method on the UI thread.
 * The top-right menu opens the reminder, remaining-time and end-order dialogs, and when several
 * orders share the chat a RankingPopupWindow first picks one of them. When time runs out or the
 * order ends, the conversation is removed and the end panel is shown; onDestroy clears every flag,
 * cancels the runnables and drops pending messages.
 */
package yiqi.bazi.ui.yiwen_new.conversion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChatOrderDetail;
import yiqi.bazi.ben.Cuidan;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.RankingPopupWindow;
import yiqi.bazi.widgets.ShangshabanChangeTextSpaceView;
import yiqi.bazi.widgets.menu.MenuItem;
import yiqi.bazi.widgets.menu.TopRightMenu;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 融云 開始聊天
 */

public class ConversationActivity extends AppCompatActivity implements View.OnClickListener,
        RongIM.OnSendMessageListener, MyConversationFragment.RefreshListener, MyConversationFragment.OnTextChangeListener {
    /**
     * Request code for OrderCommentActivity, checked in onActivityResult together with result code
     * 1.
     */
    private final static int COMMENT_BACK = 1;
    /**
     * Message codes for the handler. Each worker runnable tags its result with one of them, and
     * the code 0 (used literally) is the one-minute countdown tick.
     */
    private static final int SHARE = 2;
    private static final int SHARE_DATA_BACK = 3;
    private static final int GET_DETAIL = 4;
    private static final int SET_TEXT_TYPING_TITLE = 5;
    private static final int SET_VOICE_TYPING_TITLE = 6;
    private static final int SET_TARGETID_TITLE = 7;
    private static final int CUI_DAN = 8;
    private static final int CHAT_ORDER_DETAIL = 9;
    private static final int FINISH_CONVERSATION = 16;
    private static final int GET_ALL_ASK_LIST = 17;
    /**
     * Anchor for the top-right menu. It is hidden when the order has ended or no active order
     * exists, and made unclickable by showStatus(true).
     */
    private ImageView ivMore;
    private TopRightMenu mTopRightMenu;//ivMore弹窗
    MyConversationFragment fragment;
    ShareUtils utils = null;//分享类
    /**
     * These flags keep the share, reminder and chat-order-detail runnables' loops alive. Each is
     * set before execute and cleared after one request, and onDestroy clears them so a queued
     * runnable does nothing.
     */
    private boolean isShareRun = false;//分享接口数据是否请求中
    private boolean isCundan = false;
    private boolean isChatOrderDetail = false;
    /**
     * Filled from the app-settings response on the first share tap. Once it is non-empty, later
     * taps skip the request and share at once.
     */
    String shareUrl = "";//分享链接
    String shareText = "";//分享文本
    /**
     * Expert avatar URL. An empty value makes sendShare use the share dialog overload without an
     * image.
     */
    String Avatar = "";
    /**
     * Parsed from the URI's last path segment, and matched with mTargetId against typing-status
     * events so that only this chat updates the title.
     */
    private Conversation.ConversationType mConversationType;//会话类型
    private String mTargetId;//聊天标识id
    private TextView tvTitle;//标题
    private RelativeLayout rlProgress;
    private Dialog dialog;//催单提示对话框
    private TextView tvLeftTime;//左上角 剩余时间
    /**
     * Shown as text in the time dialog only. The countdown itself uses the literal 36 hours in
     * parseChatOrderData and the 36 * 60 - 15 minutes threshold in cuidan.
     */
    private String consultationTime = "36";//咨询时间 小时
    /**
     * Reminders left for the current order; replaced from the order detail and from reminder
     * responses on the current order.
     */
    private int leftReminderTime = 2;//剩余催单次数
    /**
     * Epoch milliseconds of the last reminder, taken from the server date text, and compared with
     * now in cuidan to enforce the two-hour gap.
     */
    private long lastReminderTime = 0;//催单时间
    /**
     * Remaining chat time in minutes, not milliseconds. The tick decrements it once a minute, and
     * at 0 or below the conversation is removed.
     */
    private long leftTime = 0;//剩余时间
    /**
     * Day, hour and minute parts of leftTime, kept separately so computeTime can count down with
     * borrowing instead of recomputing from leftTime on each tick.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;
    private int expertId;//专家id
    private String expertName;//专家名称
    boolean isFinishConversation = false;//是否结束订单
    private long startTime;//开始时间
    private long endTime;//结束时间
    /**
     * Once true, the tick handler stops rescheduling itself, typing updates are ignored and
     * parseChatOrderData returns before starting a countdown. It comes from the intent's IS_FINISH
     * extra or is set when the conversation ends.
     */
    private boolean isFinish = false;//是否已结束本次咨询
    private String orderTime;//订单创建时间
    private TextView tvTipTitle;//提示标题
    private RelativeLayout ivTip;//提示页面
    private boolean isFromPush = false;//从推送进入
    private LinearLayout llContent;//提示内容
    private TextView text;//提示信息
    ChatOrderDetail bean;//订单详情
    private String title;
    private Dialog timeDialog;//剩余时间弹窗
    private String memberId;//用户Id
    private LinearLayout rlContent;
    private TextView tvHistory;
    private boolean isRemiderExpert = false;//提醒专家请求中
    /**
     * Static, so it is shared by every instance of this activity. It is the loop flag of
     * getOrderDetailRun.
     */
    public static boolean isGetDetailRun; //获取订单详情
    public static final String IS_FINISH = "isFinish";//是否从订单列表结束本次咨询 进入
    public static final String IS_COME_FROM_FILL = "isComeFromFill";//咨询后进入
    public static final String ORDER_NO = "orderNo";//订单号
    /**
     * Order number passed in the intent bundle. Where it is null or empty, the comment and history
     * actions fall back to orderNo from the chat detail.
     */
    private String commentOrderNo;//评论订单号
    private boolean isComeFromFill;
    /**
     * Order number of the current order. parseChatOrderData first takes it from the detail and
     * then replaces it with the last entry of the remaining-minutes list.
     */
    private String orderNo;
    private int serviceId;
    private boolean isGetAllAskList = false;
    /**
     * Static flag; while it is true, onResume skips getData. onCreate resets it, getDetail sets
     * it, and a successful parseChatOrderData sets it, so the chat detail is fetched on resume
     * until one response parses.
     */
    public static boolean isGetDetail = false;//订单详情获取完成
    /**
     * Index into leftChatMinutes picked in the popup. The reminder and finish paths read the entry
     * at this index whenever chooseOrderNo is non-empty.
     */
    private int choosePosition = 0;//选择要催单或结束订单的 position
    /**
     * Empty means act on orderNo. A non-empty value is set by the popup's confirm and cleared
     * after each reminder or finish response is parsed.
     */
    private String chooseOrderNo = "";// 选择要催单或结束订单的orderNo
    RankingPopupWindow popup;//从多个订单中选择要催单或结束的订单PopupWindow
    /**
     * One entry per order in this chat, each with its own order number, minutes left, reminders
     * left and last reminder date. With more than one entry, the menu actions first ask which
     * order to use.
     */
    List<ChatOrderDetail.LeftChatMinutesBean> leftChatMinutes;//剩余分钟列表
    private String serviceType = "";//咨询类型
    ShangshabanChangeTextSpaceView text2 = null;//催单提示
    TextView tvConfirm = null;//催单弹窗确定
    /**
     * 提示 对话框
     */
    private Dialog finishDialog;
    ShangshabanChangeTextSpaceView text3 = null;//结束咨询
    ShangshabanChangeTextSpaceView text4 = null;//剩余时间

    /**
     * Page and keyword sent to the ask-list request. Typing a keyword resets the page to 1, and a
     * refresh clears the keyword.
     */
    private int pageIndex=1;
    private String keyword="";
    /**
     * Marks that the current ask-list request comes from a refresh, so an empty result does not
     * hide the fragment's content.
     */
    private boolean isRefreshWord=false;

    /**
     * Fetches one page of 20 questions for serviceId filtered by keyword, and posts the raw text
     * as GET_ALL_ASK_LIST. Clearing the flag at the end makes the loop run once per execute.
     */
    private Runnable getAllAskListRun = new Runnable() {
        @Override
        public void run() {
            while (isGetAllAskList) {
                //获取提问列表
                String result = SharedWebServerData.getAllAskList(""+pageIndex, "20", serviceId , keyword);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);//返回提问列表数据
                msg.setData(data);
                msg.what = GET_ALL_ASK_LIST;
                handler.sendMessage(msg);
                isGetAllAskList = false;
            }
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so every message, including
     * worker results, is handled on the UI thread where views may be touched. Result messages
     * carry the raw response under the key "result".
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseShareData(result);
                    break;
                // Sent 500 ms after the share dialog opens, to hide the loading overlay that was
                // shown for the tap.
                case SHARE:
                    rlProgress.setVisibility(View.GONE);
                    break;
                case CHAT_ORDER_DETAIL:
                    result = msg.getData().getString("result");
                    parseChatOrderData(result);
                    break;
                case CUI_DAN:
                    result = msg.getData().getString("result");
                    parseCuidanData(result);
                    break;
                case GET_DETAIL:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case SET_TEXT_TYPING_TITLE:
                    tvTitle.setText("对方正在输入");
                    break;
                case SET_VOICE_TYPING_TITLE:
                    tvTitle.setText("对方正在讲话");
                    break;
                case SET_TARGETID_TITLE:
                    tvTitle.setText(title);
                    break;
                case FINISH_CONVERSATION:
                    result = msg.getData().getString("result");
                    parseFinishConversation(result);
                    break;
                // Minute tick started by parseChatOrderData. It decrements the countdown while
                // time is left and reschedules itself 60 s later; at 0 or below it removes the
                // conversation and stops rescheduling.
                case 0:
                    // Stops the tick chain for good once the consultation has ended, because no
                    // new delayed message is posted.
                    if (isFinish) {
                        return false;
                    }
                    if (leftTime > 0) {
                        computeTime();
                    } else {
                        tvLeftTime.setVisibility(View.GONE);
                    }
                    if (leftTime <= 0) {
                        deleteConversation();
                    } else {
                        // leftTime is in minutes, so this fires on every tick during the last
                        // hour. For example, at 60, 59, … 1 the toast repeats each minute.
                        if (leftTime <= 60) {
                            ToastUtil.showShortToast("还剩一个小时的聊天时间，请抓紧向专家提问");
                        }
                        handler.sendEmptyMessageDelayed(0, 1000 * 60);
                    }
                    break;
                case GET_ALL_ASK_LIST:
                    result = msg.getData().getString("result");
                    parseAllAskList(result);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conversation);
        MobclickAgent.onEvent(this, "OpenConversation");
        // Resets the static flag left over from an earlier instance, so onResume fetches the chat
        // detail for this one.
        isGetDetail = false;
        // Must run before initView, which uses title and isFinish read from the intent.
        getIntentData();//获取Intent数据
        memberId = UserUtils.getMemberId(this);
        /*
         **监听对方输入状态。
         */
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                //当输入状态的会话类型和targetID与当前会话一致时，才需要显示
                if (type.equals(mConversationType) && targetId.equals(mTargetId)) {
                    if (!isFinish) {
                        //count表示当前会话中正在输入的用户数量，目前只支持单聊，所以判断大于0就可以给予显示了
                        int count = typingStatusSet.size();
                        if (count > 0) {
                            Iterator iterator = typingStatusSet.iterator();
                            TypingStatus status = (TypingStatus) iterator.next();//例子中为只有一个正在输入状态的用户。大于1的状态可以自己写代码测试。
                            String objectName = status.getTypingContentType();

                            MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                            MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                            //匹配对方正在输入的是文本消息还是语音消息
                            if (objectName.equals(textTag.value())) {
                                handler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                            } else if (objectName.equals(voiceTag.value())) {
                                handler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                            }
                        } else {
                            // An empty set means the other side stopped typing, so the expert
                            // title is restored.
                            handler.sendEmptyMessage(SET_TARGETID_TITLE);
                        }
                    }
                }
            }
        });

        if (RongIM.getInstance() != null) {
            // Registers onSend and onSent, which make each successfully sent message trigger an
            // expert reminder.
            RongIM.getInstance().setSendMessageListener(this);
        }
        initView();
    }

    /**
     * Requests the chat order detail, that is the remaining minutes, reminders and expert info,
     * for this conversation. The result arrives as CHAT_ORDER_DETAIL and is handled by
     * parseChatOrderData.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isChatOrderDetail = true;
            ThreadPoolManager.getsInstance().execute(chatOrderDetailRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Everything is read from the intent's data URI; without one, mTargetId, the conversation
        // type and title stay null. The type comes from the last path segment upper-cased, so a
        // segment with no matching enum name makes valueOf throw.
        if (intent != null && intent.getData() != null) {
            Bundle extras = getIntent().getBundleExtra("bundle");
            if (extras != null) {
                commentOrderNo = extras.getString(ORDER_NO);
                isFinish = extras.getBoolean(IS_FINISH);
                isComeFromFill = extras.getBoolean(IS_COME_FROM_FILL);
            }
            mTargetId = intent.getData().getQueryParameter("targetId");
            mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            title = "专家：" + intent.getData().getQueryParameter("title");
            isPushMessage(intent);//是否为Push进入
        }
    }

    /**
     * Used when the activity is opened for an ended order. It loads that order's detail by
     * commentOrderNo and sets isGetDetail first, so the following onResume does not also fetch the
     * chat detail.
     */
    private void getDetail() {
        isGetDetail=true;
        if (CheckNet.isNetworkConnected(this)) {
            isGetDetailRun = true;
            ThreadPoolManager.getsInstance().execute(getOrderDetailRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Fetches the order detail for commentOrderNo and posts it as GET_DETAIL to parseData. The
     * static loop flag is cleared after one pass.
     */
    class GetOrderDetailRun implements Runnable {
        @Override
        public void run() {
            while (isGetDetailRun) {
                String result = SharedWebServerData.GetOrderDetail(commentOrderNo);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);//返回订单详情数据
                msg.setData(data);
                msg.what = GET_DETAIL;
                handler.sendMessage(msg);
                isGetDetailRun = false;
            }
        }
    }

    GetOrderDetailRun getOrderDetailRun = new GetOrderDetailRun();

    /**
     * Sets isFromPush only for a "rong" scheme URI whose isFromPush query value is exactly "true".
     * onBackPressed then opens the main screen if it is not already entered.
     */
    private void isPushMessage(Intent intent) {
        //push
        if (intent != null && intent.getData() != null && "rong".equals(intent.getData().getScheme())) {
            if (intent.getData().getQueryParameter("isFromPush") != null && "true".equals(intent.getData().getQueryParameter("isFromPush"))) {
                isFromPush = true;
            }
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_ask).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_comment).setOnClickListener(this);
        ivMore = (ImageView) ViewUtls.find(this, R.id.activity_share);
        tvHistory=(TextView)ViewUtls.find(this,R.id.activity_text);
        tvHistory.setOnClickListener(this);
        tvHistory.setVisibility(View.GONE);
        tvTitle = (TextView) ViewUtls.find(this, R.id.activity_title01);
        tvLeftTime = (TextView) ViewUtls.find(this, R.id.tv_left_time);
        rlProgress = (RelativeLayout) ViewUtls.find(this, R.id.rl_progress);
        ivTip = (RelativeLayout) ViewUtls.find(this, R.id.iv_tip);
        tvTipTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        text = (TextView) ViewUtls.find(this, R.id.text);
        rlContent = (LinearLayout) ViewUtls.find(this, R.id.rl_content);
        llContent = (LinearLayout) ViewUtls.find(this, R.id.ll_content);

        ivMore.setOnClickListener(this);
        ivTip.setOnClickListener(this);

        // The first-chat tip overlay stays until the user taps it, which stores false under
        // "yiwenFirstChat".
        boolean isFirstChat = SharedPreferencesUtil.getBoolean(this, "yiwenFirstChat", true);
        if (isFirstChat) {
            rlContent.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            tvTipTitle.setVisibility(View.GONE);
        }


        tvTitle.setText(title);
        fragment = new MyConversationFragment();
        fragment.setOnTextChangeListener(this);
        fragment.setRefreshListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // Allows the commit after state is saved, so adding the fragment cannot throw if onCreate
        // runs after the state was saved.
        transaction.commitAllowingStateLoss();
        // An ended order starts in the end state: the menu and countdown are hidden, the history
        // link is shown, and the order detail comes from getDetail instead of the chat detail.
        if (isFinish) {
            getDetail();
            tvTipTitle.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
            tvLeftTime.setVisibility(View.GONE);
            tvHistory.setVisibility(View.VISIBLE);
            text.setText("请为专家的服务评分或选择继续咨询");
        } else {
            tvLeftTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * true switches to the end panel: rating and continue-asking actions are shown, the menu is
     * disabled and dismissed, and the countdown is hidden. false shows the countdown and hides the
     * panel.
     */
    private void showStatus(boolean isFinish) {
        if (isFinish) {
            this.isFinish = true;
            rlContent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            tvTipTitle.setVisibility(View.VISIBLE);
            ivMore.setClickable(false);
            tvTipTitle.setVisibility(View.VISIBLE);
            tvLeftTime.setVisibility(View.GONE);
            if (mTopRightMenu != null) {
                mTopRightMenu.dismiss();
            }
        } else {
            tvLeftTime.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text://聊天记录
                goWebMessageHistory();
                break;
            case R.id.activity_share:
                showTopRightDialog();
                break;
            case R.id.tv_ask:
                // Opens the expert's home page with the expert and service data taken from the
                // last parsed detail. The constationType value -1 is passed through as is.
                MobclickAgent.onEvent(this, "yiwen_chat_continue_ask_click");
                it = new Intent(this, ExpertHomeActivity.class);
                it.putExtra("ExpertId", expertId);
                it.putExtra("serviceId", serviceId);
                it.putExtra("serviceName", serviceType);
                it.putExtra("expertName", expertName);
                it.putExtra("constationType", -1);
                startActivity(it);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_share:
                MobclickAgent.onEvent(this, "Chat_expert_share");
                // The first tap fetches share settings in the background, and parseShareData then
                // opens the dialog. Later taps reuse the cached shareUrl and shareText.
                if ("".equals(shareUrl)) {
                    if (CheckNet.isNetworkConnected(this)) {
                        isShareRun = true;
                        rlProgress.setVisibility(View.VISIBLE);
                        //发送分享数据请求
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    } else {
                        ToastUtil.showShortToast("请设置网络连接");
                    }
                } else {
                    rlProgress.setVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
            case R.id.iv_tip:
                SharedPreferencesUtil.putBoolean(this, "yiwenFirstChat", false);
                ivTip.setVisibility(View.GONE);
                break;
            case R.id.tv_comment:
                MobclickAgent.onEvent(this, "Chat_expert_comment");
                it = new Intent(this, OrderCommentActivity.class);
                // Prefers the order number from the intent; otherwise uses the current order from
                // the chat detail.
                it.putExtra("orderNo", commentOrderNo == null || "".equals(commentOrderNo) ? orderNo : commentOrderNo);
                startActivityForResult(it, COMMENT_BACK);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    private void showTopRightDialog() {
        mTopRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        // Menu positions map to the switch below: 0 reminder, 1 remaining time, 2 end order, 3
        // chat history, 4 back to home.
        menuItems.add(new MenuItem(R.mipmap.money_icon, "催单提醒"));
        menuItems.add(new MenuItem(R.mipmap.time_icon2, "剩余时间"));
        menuItems.add(new MenuItem(R.mipmap.close_icon2, "结束订单"));
        menuItems.add(new MenuItem(R.mipmap.ic_chat_history, "聊天记录"));
        menuItems.add(new MenuItem(R.mipmap.home_icon, "回到首页"));
        mTopRightMenu.showIcon(true)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        switch (position) {
                            case 0:
                                MobclickAgent.onEvent(ConversationActivity.this, "Cuidan");
                                // With more than one order in this chat, the user first picks an
                                // order in the popup, whose confirm then opens the same reminder
                                // dialog. With one or none, the dialog acts on orderNo.
                                if (leftChatMinutes != null && leftChatMinutes.size() > 1) {
                                    showListDialog(0);
                                } else {
                                    showTipDialog();
                                }
                                break;
                            case 1:
                                MobclickAgent.onEvent(ConversationActivity.this, "Chat_leftTime");
                                showTimeDialog();
                                break;
                            case 2:
                                MobclickAgent.onEvent(ConversationActivity.this, "End_chat");
                                if (leftChatMinutes != null && leftChatMinutes.size() > 1) {
                                    showListDialog(1);
                                } else {
                                    showFinishDialog();
                                }
                                break;
                            case 3:
                                goWebMessageHistory();
                                break;
                            case 4:
                                // Posts ORDER_LIST_FINISH on EventBus, then leaves through
                                // onBackPressed so its push and fill-in navigation still applies.
                                EventBus.getDefault().post(Constant.ORDER_LIST_FINISH);
                                onBackPressed();
                                break;
                        }
                    }
                })
                .showAsDropDown(ivMore, -40, 20);
    }

    private void goWebMessageHistory() {
        // The page URL is read from preferences under "chatHistoryUrl", and the order number is
        // appended as the orderNo query parameter.
        String url= SharedPreferencesUtil.getString(this,"chatHistoryUrl");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("open_type", 1);
        intent.putExtra("isNeedShare", false);
        intent.putExtra("url_str", url + "?orderNo=" + (commentOrderNo == null || "".equals(commentOrderNo) ? orderNo : commentOrderNo));
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 分享数据解析
     *
     * @param result
     */
    private void parseShareData(String result) {
        rlProgress.setVisibility(View.GONE);
        List<YiWenShare> list = null;
        if (result == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            return;
        }
        try {
            // The response is reduced to JSON text and read as a list of settings. The share link
            // and text are taken by position, from indices 1 and 2, so a list with fewer than
            // three entries ends in the catch block.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                list = gson.fromJson(result, new TypeToken<List<YiWenShare>>() {
                }.getType());
                shareUrl = list.get(1).getSettingValue();
                shareText = list.get(2).getSettingValue();
                sendShare();
            } else {
                ToastUtil.showShortToast("获取分享信息失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            e.printStackTrace();
        }
    }

    /**
     * Builds the share link by appending the expert id, service id and service name as query
     * parameters to shareUrl. It then posts SHARE 500 ms later to hide the loading overlay.
     */
    private void sendShare() {
        MobclickAgent.onEvent(this, "Yiwen_expert_share");
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        if ("".equals(Avatar)) {
            utils.showShareDialog("推荐这个" + expertName + "专家给您，算得很准！",
                    shareText, shareUrl + "/?expertId=" + expertId + "&serviceId=" + serviceId + "&testType=" + serviceType);
        } else {
            utils.showShareDialog("推荐这个" + expertName + "专家给您，算得很准！", shareText,
                    Avatar, shareUrl + "/?expertId=" + expertId + "&serviceId=" + serviceId + "&testType=" + serviceType);
        }
        Message msg = handler.obtainMessage();
        msg.what = SHARE;
        handler.sendMessageDelayed(msg, 500);
    }

    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String result = SharedWebServerData.getAppSettingsNew();
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);//返回分享数据
                msg.setData(data);
                msg.what = SHARE_DATA_BACK;
                handler.sendMessage(msg);
                isShareRun = false;
            }
        }
    };

    /**
     * The dialog is built once and kept until it is closed. Its text and the confirm button's
     * state are refreshed on every call, so the remaining count and time limits are current each
     * time it opens.
     */
    private void showTipDialog() {
        long now = System.currentTimeMillis();
        if (dialog == null) {
            View view = View.inflate(this, R.layout.dialog_conversation, null);
            text2 = (ShangshabanChangeTextSpaceView) ViewUtls.find(view, R.id.message);
            tvConfirm = (TextView) ViewUtls.find(view, R.id.tv_confirm);
            tvConfirm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ViewUtls.find(view, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            // Sets the confirm button's initial state right after the view is built. The second
            // call below repeats it on every show with the same timestamp.
            cuidan(now);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        // The reminder is sent only from confirm, and only while the dialog still
                        // exists, so a second tap after dismissal does nothing.
                        sendCuidan();
                    }
                }
            });
            dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (text2 != null) {
            // The count shown is leftReminderTime, the current order's count, even when another
            // order was picked in the popup.
            String t = "1、支付成功15分钟后即可使用催单功能，\n2、相隔两个小时及以上可使用一次催单功能，\n3、今日剩余次数" + leftReminderTime + "次";
            text2.setText(t);
        }
        if (tvConfirm != null) {
            cuidan(now);
        }
        dialog.show();
    }

    /**
     * type 0 picks the order for a reminder and type 1 the order to end. Confirm records the index
     * and order number, then opens the matching dialog, which reads them.
     */
    private void showListDialog(final int type) {
        popup = new RankingPopupWindow(this, type == 0 ? "请选择您要催哪张订单" : "请选择您要结束哪张订单", leftChatMinutes, choosePosition, new RankingPopupWindow.Listener() {
            @Override
            public void onPopupWindowDismissListener() {
                popup.dismiss();
                popup = null;
            }

            @Override
            public void onItemClickListener(int position) {
                choosePosition = position;
            }

            @Override
            public void confirmClickListener(int position) {
                choosePosition = position;
                ChatOrderDetail.LeftChatMinutesBean bean = leftChatMinutes.get(choosePosition);
                chooseOrderNo = bean.getOrderNo();
                if (type == 0) {
                    showTipDialog();
                } else if (type == 1) {
                    showFinishDialog();
                }
            }
        }, ViewUtls.find(this, R.id.view));
    }

    /**
     * Enables the confirm button only when all three hold: reminders remain, remaining minutes are
     * below 36 * 60 - 15 = 2145 (so at least 15 minutes of the 36-hour window have passed), and at
     * least 120 minutes passed since the last reminder. For example, with leftTime 2100 and the
     * last reminder 3 hours ago, it is enabled.
     */
    private void cuidan(long now) {
        if ("".equals(chooseOrderNo)) {
            // Minutes since the last reminder; the division by 60000 converts the millisecond
            // difference.
            Long time = (now - lastReminderTime) / (1000 * 60);//时间差
            //支付成功15分钟后才可催单
            if (leftReminderTime != 0 && (36 * 60 - 15) > leftTime && time >= 2 * 60) {
                tvConfirm.setClickable(true);
                tvConfirm.setBackgroundColor(Color.parseColor("#a87643"));
            } else {
                tvConfirm.setClickable(false);
                tvConfirm.setBackgroundColor(Color.parseColor("#E7E7E7"));
            }
        } else {
            // A picked order uses its own entry: its reminder count, its minutes left, and its
            // last reminder date, read from the digits between "(" and "+" in the date text as
            // epoch milliseconds.
            ChatOrderDetail.LeftChatMinutesBean bean = leftChatMinutes.get(choosePosition);
            String time = bean.getLastCuiDanDate();
            Long data = (now - Long.parseLong(time.substring(time.indexOf("(") + 1, time.indexOf("+")))) / (1000 * 60);//时间差
            if (bean.getLeftReminderCount() != 0 && (36 * 60 - 15) > bean.getMinute() && data >= 2 * 60) {
                tvConfirm.setClickable(true);
                tvConfirm.setBackgroundColor(Color.parseColor("#a87643"));
            } else {
                tvConfirm.setClickable(false);
                tvConfirm.setBackgroundColor(Color.parseColor("#E7E7E7"));
            }
        }
    }

    /**
     * Like the reminder dialog, it is built once, its text is refreshed on each call, and
     * confirming starts finishConversation.
     */
    private void showFinishDialog() {
        if (finishDialog == null) {
            View view = View.inflate(this, R.layout.dialog_conversation_finish_tip, null);
            text3 = (ShangshabanChangeTextSpaceView) ViewUtls.find(view, R.id.message);
            ViewUtls.find(view, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finishDialog != null) {
                        finishDialog.dismiss();
                        finishDialog = null;
                    }
                }
            });
            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finishDialog != null) {
                        finishDialog.dismiss();
                        finishDialog = null;
                        finishConversation();
                    }
                }
            });
            finishDialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            finishDialog.setCanceledOnTouchOutside(false);
        }
        if (text3 != null) {
            String time = "";
            // Shows the current order's remaining time, or the picked entry's minutes when an
            // order was chosen in the popup.
            if ("".equals(chooseOrderNo)) {
                time = getLeftTime(leftTime);//剩余分钟
            } else {
                ChatOrderDetail.LeftChatMinutesBean s = leftChatMinutes.get(choosePosition);
                time = getLeftTime(s.getMinute());//剩余分钟
            }
            String t = "确认咨询已完成，提前结束本次订单？\n剩余时间：" + time;
            text3.setText(t);
        }
        finishDialog.show();
    }

    private void sendCuidan() {
        if (CheckNet.isNetworkConnected(this)) {
            isCundan = true;
            rlProgress.setVisibility(View.VISIBLE);
            //发送催单请求
            ThreadPoolManager.getsInstance().execute(cuidanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void finishConversation() {
        if (CheckNet.isNetworkConnected(this)) {
            isFinishConversation = true;
            rlProgress.setVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(finishRun);
        } else {
            ToastUtil.showShortToast("请设置网络连接");
        }

    }

    /**
     * Formats minutes as days, hours and minutes, dropping leading zero units. For example, 1500
     * gives 1 day, 60 minutes left over, so 1 hour 0 minutes; 135 gives 2 hours 15 minutes; 0 or
     * less gives an empty string.
     */
    private String getLeftTime(long leftMinutes) {
        if (leftMinutes > 0) {
            long day = leftMinutes / (60 * 24);
            long hour = leftMinutes % (60 * 24) / 60;
            long min = leftMinutes % 60;
            if (day > 0) {
                return day + "天" + hour + "小时" + min + "分钟";
            } else if (hour > 0) {
                return hour + "小时" + min + "分钟";
            } else {
                return min + "分钟";
            }
        }
        return "";
    }

    /**
     * Removes the conversation as PRIVATE with mTargetId, whatever mConversationType is, and
     * ignores the callback result. The end panel is shown right away, and only when the RongIM
     * instance exists.
     */
    private void deleteConversation() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                    mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
            showStatus(true);
        }
    }

    /**
     * Built once and kept. It can be dismissed by touching outside, and its text is refreshed from
     * leftTime and orderTime on each call.
     */
    private void showTimeDialog() {
        if (timeDialog == null) {
            View view = View.inflate(this, R.layout.dialog_conversation_time_tip, null);
            text4 = (ShangshabanChangeTextSpaceView) ViewUtls.find(view, R.id.message);
            timeDialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            timeDialog.setCanceledOnTouchOutside(true);
        }
        if (text4 != null) {
            String time = getLeftTime(leftTime);//剩余分钟
            String t = "咨询时间：" + consultationTime + "小时\n下单时间：" + orderTime + "\n剩余时间：" + time;
            text4.setText(t);
        }
        timeDialog.show();
    }

    /**
     * 刷新回调
     * @param type
     */
    @Override
    public void onRefreshLister(String type) {
        // A refresh loads questions without a keyword. isRefreshWord keeps an empty result from
        // hiding the fragment's content.
        isRefreshWord=true;
        keyword="";
        getAllAskList();
    }

    /**
     * 搜索键盘回调
     * @param text
     */
    @Override
    public void onTextChangeLister(String text) {
        // Each new keyword restarts at the first page and searches by the typed text.
        isRefreshWord=false;
        pageIndex=1;
        keyword=text;
        getAllAskList();
    }

    /**
     * Unlike the other requests, it does nothing silently when offline, with no toast.
     */
    private void getAllAskList() {
        if (CheckNet.isNetworkConnected(this)) {
            isGetAllAskList = true;
            ThreadPoolManager.getsInstance().execute(getAllAskListRun);
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("OpenConversation");
        MobclickAgent.onResume(this);
        // Fetches the chat detail on every resume until one response has parsed, or skips it when
        // the ended-order path already set the flag.
        if (!isGetDetail) {
            getData();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenConversation");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mTopRightMenu != null) {
            mTopRightMenu.dismiss();
            mTopRightMenu = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
            timeDialog = null;
        }
        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
        // Cleared flags make any runnable still queued exit its loop without a request. Removing
        // the handler's messages stops the minute tick and keeps late results from touching views
        // of a destroyed activity.
        isShareRun = false;
        isFinishConversation = false;
        isCundan = false;
        isChatOrderDetail = false;
        isGetDetail = false;
        isRemiderExpert = false;
        isGetDetailRun = false;
        isGetAllAskList = false;
        ThreadPoolManager.getsInstance().cancel(shareRun);
        ThreadPoolManager.getsInstance().cancel(cuidanRun);
        ThreadPoolManager.getsInstance().cancel(chatOrderDetailRun);
        ThreadPoolManager.getsInstance().cancel(finishRun);
        ThreadPoolManager.getsInstance().cancel(remiderExpertRun);
        ThreadPoolManager.getsInstance().cancel(getOrderDetailRun);
        ThreadPoolManager.getsInstance().cancel(getAllAskListRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Unregisters both listeners, which otherwise keep pointing at this activity.
        RongIMClient.setTypingStatusListener(null);
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setSendMessageListener(null);
        }

        super.onDestroy();
    }

    /**
     * One minute passes. Minutes borrow from hours and hours from days, for example 1 day 0 h 0
     * min becomes 0 days 23 h 59 min. leftTime drops in step.
     */
    private void computeTime() {
        leftTime--;
        mMin--;
        if (mMin < 0) {
            mMin = 59;
            mHour--;
            if (mHour < 0) {
                mHour = 23;
                mDay--;
            }
        }
        tvLeftTime.setVisibility(View.VISIBLE);
        showLeftTime();
    }

    /**
     * Shows only the non-zero leading units. When leftTime is no longer positive the text is left
     * as it was, and the tick handler hides it.
     */
    private void showLeftTime() {
        if (leftTime > 0) {
            if (mDay > 0) {
                tvLeftTime.setText("剩余时间：" + mDay + "天" + mHour + "小时" + mMin + "分钟");
            } else if (mHour > 0) {
                tvLeftTime.setText("剩余时间：" + mHour + "小时" + mMin + "分钟");
            } else {
                tvLeftTime.setText("剩余时间：" + mMin + "分钟");
            }
            tvLeftTime.setVisibility(View.VISIBLE);
        }
    }

    private Runnable finishRun = new Runnable() {

        @Override
        public void run() {
            while (isFinishConversation) {
                // Ends the order picked in the popup, or otherwise the current order.
                String result = SharedWebServerData.overTalking("".equals(chooseOrderNo) ? orderNo : chooseOrderNo);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = FINISH_CONVERSATION;
                handler.sendMessage(msg);
                isFinishConversation = false;
            }
        }
    };

    /**
     * 解析从server返回的执行结束订单成功与否信息
     *
     * @param result
     */
    private void parseFinishConversation(String result) {
        // Clears the picked order first, so success or failure leaves later actions aimed at the
        // current order.
        chooseOrderNo = "";
        rlProgress.setVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("结束订单失败");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.optString("Status");
            String msg = json.optString("ReturnMsg");
            if ("ok".equals(status)) {
                choosePosition = 0;
                ToastUtil.showShortToast("结束订单成功");
                // A list of exactly one entry means the only order has ended, so the conversation
                // is removed and marked finished. Otherwise, including an empty list, the chat
                // detail is fetched again to load the orders that remain.
                if (leftChatMinutes != null && leftChatMinutes.size() - 1 != 0) {
                    getData();
                } else {
                    deleteConversation();
                    isFinish = true;
                }
            } else {
                ToastUtil.showShortToast("结束订单失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("结束订单失败");
            e.printStackTrace();
        }
    }

    private Runnable cuidanRun = new Runnable() {
        @Override
        public void run() {
            while (isCundan) {
                // Sends the reminder for the picked order or, with none picked, for the current
                // order.
                String result = SharedWebServerData.cuiDan("".equals(chooseOrderNo) ? orderNo : chooseOrderNo);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);//返回催单数据
                msg.setData(data);
                msg.what = CUI_DAN;
                handler.sendMessage(msg);
                isCundan = false;
            }
        }
    };

    /**
     * 解析催单
     *
     * @param result
     */
    private void parseCuidanData(String result) {
        rlProgress.setVisibility(View.GONE);
        if (result == null) {
            chooseOrderNo = "";
            ToastUtil.showShortToast("催单失败");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            Gson gson = new Gson();
            Cuidan data = gson.fromJson(result, new TypeToken<Cuidan>() {
            }.getType());
            if (data != null) {
                String time = data.getLastRemiderDate();
                // The activity-wide count and last-reminder time belong to the current order, so
                // they are updated only when no order was picked or the picked one is the current
                // order.
                if ("".equals(chooseOrderNo) || chooseOrderNo.equals(orderNo)) {
                    leftReminderTime = data.getLeftReminderCount();
                    // The date text's digits between "(" and "+" are read as epoch milliseconds. A
                    // date without those characters throws and ends in the catch block with the
                    // failure toast.
                    lastReminderTime = Long.parseLong(time.substring(time.indexOf("(") + 1, time.indexOf("+")));
                }
                ToastUtil.showShortToast(data.getMsg());
                // The reminder was sent for a picked order, so that entry's remaining count and
                // last-reminder date are updated. Removing and re-adding at the same index replaces it in place.
                if (!"".equals(chooseOrderNo)) {
                    ChatOrderDetail.LeftChatMinutesBean s = leftChatMinutes.get(choosePosition);
                    s.setLeftReminderCount(data.getLeftReminderCount());
                    s.setLastCuiDanDate(time);
                    leftChatMinutes.remove(choosePosition);
                    leftChatMinutes.add(choosePosition, s);
                }
                chooseOrderNo = "";
            } else {
                chooseOrderNo = "";
                ToastUtil.showShortToast("催单失败");
            }
        } catch (Exception e) {
            chooseOrderNo = "";
            ToastUtil.showShortToast("催单失败");
            e.printStackTrace();
        }
    }

    private Runnable chatOrderDetailRun = new Runnable() {
        @Override
        public void run() {
            while (isChatOrderDetail) {
                // Drops the first six characters of the target id and requests the detail with the
                // rest and the member id.
                String result = SharedWebServerData.getChatOrderDetail(mTargetId.substring(6), memberId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);//返回会话订单数据
                msg.setData(data);
                msg.what = CHAT_ORDER_DETAIL;
                handler.sendMessage(msg);
                isChatOrderDetail = false;
            }
        }
    };

    /**
     * 解析获取用户聊天的当前会话信息
     *
     * @param result
     */
    private void parseChatOrderData(String result) {
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("订单详情:" + result);
            Gson gson = new Gson();
            Type type = new TypeToken<ChatOrderDetail>() {
            }.getType();
            long now = System.currentTimeMillis();
            bean = gson.fromJson(result, type);
            if (bean == null) {
                return;
            } else if (bean.getOrderId() == 0) {
                ivMore.setVisibility(View.GONE);
                tvHistory.setVisibility(View.VISIBLE);
                deleteConversation();
                return;
            }

            if (RongIM.getInstance() != null) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + bean.getExpertId(), bean.getExpertName(), bean.getExpertAvatar() == null ? null : Uri.parse(bean.getExpertAvatar())));
            }
            isGetDetail = true;
            orderTime = bean.getCreateDate();
            leftReminderTime = bean.getLeftReminderCount();
            orderNo = bean.getOrderNo();
            Avatar = bean.getExpertAvatar();
            expertId = bean.getExpertId();
            serviceId = bean.getServiceId();
            serviceType = bean.getServiceName();
            expertName = bean.getExpertName();
            if (serviceType != null && !"".equals(serviceType)) {
                title = expertName + "-" + serviceType;
                tvTitle.setText(expertName + "-" + serviceType);
            }

            List<ChatOrderDetail.LeftChatMinutesBean> leftChatMinutes = bean.getLeftChatMinutes();
            this.leftChatMinutes = leftChatMinutes;
            if (leftChatMinutes != null && leftChatMinutes.size() > 0) {
                // With several orders, the last list entry becomes the current order, and its
                // minutes become the countdown.
                orderNo = leftChatMinutes.get(leftChatMinutes.size() - 1).getOrderNo();
                leftTime = leftChatMinutes.get(leftChatMinutes.size() - 1).getMinute();
            }

            int status = bean.getChatStatus();
            // Order status 4 disables the comment button and changes its text.
            if (bean.getOrderStatus() == 4) {
                ViewUtls.find(ConversationActivity.this, R.id.tv_comment).setClickable(false);
                ((TextView) ViewUtls.find(ConversationActivity.this, R.id.tv_comment)).setText("已评论");
            } else {
                ViewUtls.find(ConversationActivity.this, R.id.tv_comment).setClickable(true);
            }
            // Both dates are read as epoch milliseconds from the digits between "(" and "+". A
            // missing date or either character throws, and the rest of the method is skipped.
            String time = bean.getEndChatTime();
            endTime = Long.parseLong(time.substring(time.indexOf("(") + 1, time.indexOf("+")));
            time = bean.getLastCuiDanDate();
            lastReminderTime = Long.parseLong(time.substring(time.indexOf("(") + 1, time.indexOf("+")));
            //结束
            if (status == 2) {
                ivMore.setVisibility(View.GONE);
                tvHistory.setVisibility(View.VISIBLE);
                deleteConversation();
                return;
            }
            //按36小时咨询时长计算剩余分钟
            if (leftTime <= 0) {
                // Fallback when the list gave no positive minutes: 36 hours minus the time since
                // creation, in minutes. For example, an order created 30 hours ago gives 6 * 60 =
                // 360.
                leftTime = (36L * 60 * 60 * 1000 - (now - TimeUtil.dateToStamp(bean.getCreateDate()))) / 1000 / 60;
            }
            if (leftTime <= 0) {
                ivMore.setVisibility(View.GONE);
                tvHistory.setVisibility(View.VISIBLE);
                deleteConversation();
                return;
            }
            if (isFinish) {
                return;
            }
            // Only an active chat reaches this point. The countdown parts are split from leftTime,
            // for example 1500 gives 1 day, 1 hour, 0 minutes.
            getAllAskList();
            mDay = leftTime / (60 * 24);
            mHour = leftTime % (60 * 24) / 60;
            mMin = leftTime - (mDay * 60 * 24) - (mHour * 60);
            showLeftTime();
            // Clears any tick already pending, so a second detail fetch (after a comment or a
            // finished order) does not start a second one-minute chain.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable remiderExpertRun = new Runnable() {
        @Override
        public void run() {
            // Runs only after the chat detail is loaded, since it needs the service name, expert
            // id and member name from bean. The flag is cleared even when bean is null.
            while (isRemiderExpert) {
                ChatOrderDetail detail = bean;
                if (detail != null) {
                    String result = SharedWebServerData.remiderExpert(orderNo, detail.getServiceName(),
                            detail.getExpertId() + "", detail.getMemberName());
                    handler.obtainMessage();
                    new Bundle().putString("result", result);
                }
                isRemiderExpert = false;
            }
        }
    };

    /**
     * 获取专家信息
     * @param result
     */
    protected void parseData(String result) {
        // Handles the GetOrderDetail response used for ended orders. On "ok", ReturnMsg holds the
        // order item JSON, from which the expert info is cached and the title and comment button
        // are set.
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("订单详情:" + result);
            JSONObject job = new JSONObject(result);
            String status = job.optString("Status");
            String data = job.optString("ReturnMsg");
            String comment = job.optString("Comment");
            if ("ok".equals(status)) {
                Gson gson = new Gson();
                Type type = new TypeToken<YiWenOrderItem>() {
                }.getType();
                YiWenOrderItem bean = gson.fromJson(data, type);
                if (bean != null) {
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + bean.getExpertId(), bean.getExpertName(), bean.getAvatar() == null ? null : Uri.parse(bean.getAvatar())));
                    }
                    // Expert and service ids are taken from here only for an ended order; for an
                    // active chat they come from the chat detail.
                    if (isFinish) {
                        expertId=bean.getExpertId();
                        serviceId=bean.getServiceId();
                        serviceType=bean.getServiceName();
                    }
                    Avatar = bean.getAvatar();
                    expertName = bean.getExpertName();
                    if (serviceType != null && !"".equals(serviceType)) {
                        title = expertName + "-" + serviceType;
                        tvTitle.setText(expertName + "-" + serviceType);
                    }
                    // An empty avatar, rather than null, makes sendShare use the variant without
                    // an image.
                    if (Avatar == null) {
                        Avatar = "";
                    }
                    if (bean.getOrderStatus() == 4) {
                        ViewUtls.find(ConversationActivity.this, R.id.tv_comment).setClickable(false);
                        ((TextView) ViewUtls.find(ConversationActivity.this, R.id.tv_comment)).setText("已评价");
                    } else {
                        ViewUtls.find(ConversationActivity.this, R.id.tv_comment).setClickable(true);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析获取服务提问列表
     *
     * @param result
     */
    private void parseAllAskList(String result) {
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list=gson.fromJson(result, type);
                if (list != null && list.size() > 0) {
                    if (isRefreshWord){
                        isRefreshWord=false;
                    }
                }
                if (fragment != null) {
                    fragment.setList(list);
                }
            } else {
                if (!isRefreshWord) {
                    if (fragment != null) {
                        fragment.setContentVisibile(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open order-picking popup takes the first back press.
        if(popup!=null&&popup.isShowing()){
            popup.dismiss();
            return;
        }
        // The fragment may consume back itself; when it does not, the activity finishes after any
        // extra navigation.
        if (fragment == null || fragment != null && !fragment.onBackPressed()) {
            if (isFromPush) {
                isFromPush = false;
                // Coming from a push, the main screen is opened first unless Constant.isEnterMain
                // shows it is already entered.
                if (!Constant.isEnterMain) {
                    Intent intent = new Intent(this, MainCardActivity.class);
                    startActivity(intent);
                }
            } else if (isComeFromFill) {
                EventBus.getDefault().post(Constant.ORDER_LIST_FINISH);
                MainCardActivity.goToOrderList = true;
                Intent it = new Intent(this, YiwenCenterActivity.class);
                it.putExtra(IS_COME_FROM_FILL, true);
                startActivity(it);
            }
            super.onBackPressed();
        }
    }

    /**
     * Makes the status bar translucent, and resizes the view_holder view to the status bar's
     * height, filled with the given color, so the content does not sit under it.
     */
    public void upStatusBarBg(int color) {
        Window window = getWindow();
        //设置状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View linearLayout = findViewById(R.id.view_holder);
        int backColor = color;
        int statusBarHeight = getStatusBarHeight(window.getContext());
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        linearLayout.setBackgroundColor(backColor);
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension; 0 is returned when the resource is
        // missing.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
        // The message is returned unchanged, so every outgoing message is sent as is.
        return message;
    }

    @Override
    public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // A null error code means the send succeeded. Only then, and only when online, does the
        // expert get a reminder.
        if(sentMessageErrorCode == null) {
            if(CheckNet.isNetworkConnected(this)){
                //提醒专家
                isRemiderExpert = true;
                ThreadPoolManager.getsInstance().execute(remiderExpertRun);
                if(fragment!=null){
                    // Unless the message was sent by tapping a list question, the fragment is told
                    // to show all questions. The click flag is then reset for the next send.
                    if(!fragment.isClickList){
                        fragment.setAllAsk();
                    }
                    fragment.isClickList=false;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from the comment screen reloads the chat detail, which updates the comment
        // button and order state.
        if (resultCode == 1 && requestCode == COMMENT_BACK) {
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is open, touches are not dispatched to the activity's views.
        if(popup!=null&&popup.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
