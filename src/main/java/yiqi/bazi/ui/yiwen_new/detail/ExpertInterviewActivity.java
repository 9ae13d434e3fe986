/*
 * Shows one expert's interview page, with the expert's profile, two question-and-answer lists, the
 * latest comments and other experts' interviews. On creation it reads the expert id and builds the
 * views. Then two one-shot tasks on the shared thread pool fetch the interview and the comments.
 * Each posts its reply string to the main-thread handler, which sends it by message code to the
 * parser that fills the views and adapters. Asking for a consultation opens a slide-up panel whose
 * tabs hold service-choice fragments, and tv_next passes the chosen service on to the payment
 * form. String events on EventBus either close the page or resize the tab fragments.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.CareAdapter;
import yiqi.bazi.adapter.CommentAdapter2;
import yiqi.bazi.adapter.ExpertInterviewAdapter;
import yiqi.bazi.adapter.InterlocutionAdapter;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.ExpertInterview;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceChooseFragment;
import yiqi.bazi.ui.yiwen_new.list.CommentListActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.utils.KeyboardUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

public class ExpertInterviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes the handler switches on. Each background runnable posts only its own code, so
     * every reply reaches the parser written for it.
     */
    private static final int DATA_BACK = 1;
    private static final int COMMENT_BACK = 2;
    private static final int SEND_BACK = 3;
    /**
     * Intent key read by getIntentData. The item click in initView puts the same literal
     * "expertId" when it opens another expert's page.
     */
    public static final String EXPERT_ID = "expertId";

    private LinearLayout llContent;
    private ImageView ivAd;
    private ImageView ivLogo;
    private ImageView ivExpert;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvDes2;
    private TextView tvName;
    private TextView tvName2;
    private RecyclerView recyclerview;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView4;
    private ImageView ivExpert2;
    private TextView tvDes3;
    private TextView tvDes4;
    /**
     * Each flag lets its runnable's while loop make exactly one pass. It is set true just before
     * the runnable is queued and cleared by the runnable after it posts. onDestroy also clears it,
     * so a task that has not started yet exits without calling the server.
     */
    private boolean isRun = false;
    private boolean isCommentRun = false;
    private boolean isSendRun = false;


    private InterlocutionAdapter mAdapter = null;
    private CareAdapter mCareAdapter = null;
    private ExpertInterviewAdapter interviewAdapter = null;
    private BottomDialog bottomDialog = null;

    /**
     * Both lists are filled by parseData from the interview reply and stay null when the page was
     * not loaded.
     */
    List<ExpertInterview.FirstDetailListBean> firstDetailList;
    List<ExpertInterview.SecondDetailListBean> secondDetailList;
    /**
     * The click listener on recyclerView4 indexes this list by row position, so it must hold the
     * same items, in the same order, that were given to interviewAdapter.
     */
    List<ExpertInterview.OtherExpertInterviewListBean> OtherExpertInterviewList;
    private CommentAdapter2 commentAdapter = null;
    private ExpertInterview expert = null;
    /**
     * tv_next refuses to continue while this is -1. goToWanshanActivity sends consultationType 1
     * when this is 0 and consultationType 0 for any other value.
     */
    private int chatType = 1;//0 对应 chat模式  1 电话模式

    /**
     * Stays 0 until goToWanshanActivity copies it from the chosen service. The expert-main intents
     * in onClick pass whatever value it holds at that moment.
     */
    private int serviceId;
    /**
     * -1 when the intent carries no EXPERT_ID extra. That value is still sent to the server and
     * used in analytics event ids.
     */
    private int expertId;
    /**
     * Device width in pixels, stored before initView runs because initView derives button minimum
     * widths from it.
     */
    private int screenWidth;
    private TextView tvSend;
    WrapContentHeightViewPager viewPager;
    TabLayout tabLayout;

    /**
     * True while the service panel rl_content2 is shown. onBackPressed checks it first, so Back
     * closes the panel before anything else.
     */
    private boolean isShowBottom = false;
    /**
     * Parallel to fragmentList: index i of titles names the fragment at index i. onEvent relies on
     * this pairing.
     */
    private List<String> titles = new ArrayList<>();
    ArrayList<ExpertInterview.ExpertItemListBean> itemList = new ArrayList<>();

    /**
     * Stays -1 until read from UserUtils. Only the value 1 counts as a bound phone, and any other
     * value leads to the bind dialog.
     */
    int isMobileEffective = -1;
    private EditText et_comment_content;
    private LinearLayout ll_comment;
    /**
     * True while the comment bar is open. onBackPressed checks it after the service panel.
     */
    private boolean isShowLlInput;
    /**
     * Starts null, and in this class only setChooseBean makes it non-null. tv_next blocks progress
     * while it is null.
     */
    private ExpertServiceListBean chooseBean = null;
    private String serviceName;
    private LayoutInflater mLayoutInflater;
    private String shareUrl = "";
    private String shareText = "";

    /**
     * Filled only with ServiceChooseFragment instances by parseData, which is what lets onEvent
     * cast each entry.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The empty_photo image is used as placeholder, for an empty URI and on load failure, with
     * results cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo).cacheInMemory(true)
            .cacheOnDisc(true).build();

    /**
     * Built during construction on the main thread, so handleMessage runs there and the parsers
     * may touch views. The reply string may be null, and each parser returns early in that case.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    parseData(msg.getData().getString("result"));
                    break;
                case COMMENT_BACK:
                    parseCommentData(msg.getData().getString("result"));
                    break;
                case SEND_BACK:
                    parseSendData(msg.getData().getString("result"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The order matters here. EventBus is registered before any event can arrive, screenWidth is
     * set before initView reads it, and expertId is read before getData queues the runnables that
     * use it.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_interview);
        MobclickAgent.onEvent(this, "OpenExpertInterview");
        setTitleText("专家访谈");
        EventBus.getDefault().register(this);
        mLayoutInflater = LayoutInflater.from(this);
        screenWidth = UnitConverterUtils.getDeviceWidth(this);
        getIntentData();
        initView();
        getData();
    }

    /**
     * Falls back to -1 when the extra is missing.
     */
    private void getIntentData() {
        expertId = getIntent().getIntExtra(EXPERT_ID, -1);
    }

    /**
     * Runs on a pool thread and makes no view calls. It fetches the interview for expertId,
     * passing the id as a string together with the device IP, and posts the raw reply as
     * DATA_BACK.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String xmlResult = SharedWebServerData.GetInterviewByExpertId_UserClickLog(expertId + "", IpGetUtil.getIPAddress(ExpertInterviewActivity.this));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xmlResult);
                msg.setData(b);
                msg.what = DATA_BACK;
                // The message is sent before the flag is cleared, so the loop ends after this
                // single pass.
                handler.sendMessage(msg);
                isRun = false;
            }


        }
    };

    /**
     * Both fetches start together and finish in any order. The progress indicator is hidden here
     * only when offline; on the online path parseData hides it.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    /**
     * Looks up and wires every view. The adapters that need the expert's avatar and name are
     * created later in parseData, but the comment adapter and the other-interviews adapter are
     * attached here so replies can be added straight away.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);


        llContent = ViewUtls.find(this, R.id.ll_content);
        ivAd = ViewUtls.find(this, R.id.iv_ad);
        ivLogo = ViewUtls.find(this, R.id.iv_logo);
        ivExpert = ViewUtls.find(this, R.id.iv_expert);
        ivExpert.setOnClickListener(this);
        ivExpert2 = ViewUtls.find(this, R.id.iv_expert2);
        tvTitle = ViewUtls.find(this, R.id.tv_title);
        tvDes = ViewUtls.find(this, R.id.tv_des);
        tvDes2 = ViewUtls.find(this, R.id.tv_des2);
        tvDes3 = ViewUtls.find(this, R.id.tv_des3);
        tvDes4 = ViewUtls.find(this, R.id.tv_des4);
        tvName = ViewUtls.find(this, R.id.tv_name);
        tvName2 = ViewUtls.find(this, R.id.tv_name2);
        recyclerview = ViewUtls.find(this, R.id.recyclerview);
        recyclerView2 = ViewUtls.find(this, R.id.recycleview2);
        recyclerView3 = ViewUtls.find(this, R.id.recycleview3);
        recyclerView4 = ViewUtls.find(this, R.id.recycleview4);
        ViewUtls.find(this, R.id.tv_ask).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_detail).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_ask2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_detail2).setOnClickListener(this);

        // Each button gets at least half of the screen width minus 48dp. For example, on a
        // 1080px-wide screen at density 3, 48dp is 144px, so (1080 - 144) / 2 = 468px.
        ViewUtls.find(this, R.id.tv_ask).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 48)) / 2);
        ViewUtls.find(this, R.id.tv_ask2).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 48)) / 2);
        ViewUtls.find(this, R.id.tv_detail).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 48)) / 2);
        ViewUtls.find(this, R.id.tv_detail2).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 48)) / 2);
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_comment).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_send).setOnClickListener(this);

        initRecyclerview(recyclerview);
        // Only the first question list gets this divider, with thickness argument 16 and colour
        // bg14.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 16, getResources().getColor(R.color.bg14));
        recyclerview.addItemDecoration(divider);

        initRecyclerview(recyclerView2);
        initRecyclerview(recyclerView3);
        initRecyclerview(recyclerView4);

        commentAdapter = new CommentAdapter2(this);
        recyclerView3.setAdapter(commentAdapter);
        interviewAdapter = new ExpertInterviewAdapter(this);
        recyclerView4.setAdapter(interviewAdapter);
        // Opens a fresh instance of this activity for the tapped expert, stacked on top of the
        // current page.
        interviewAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(ExpertInterviewActivity.this, ExpertInterviewActivity.class);
                i.putExtra("expertId", OtherExpertInterviewList.get(position).getExpertId());
                startActivity(i);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        et_comment_content = (EditText) findViewById(R.id.et_comment_content);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        // When the send key is pressed on an empty field, the code shows a toast and returns
        // false. With text present it calls hideInput, which also empties the field. Every other
        // editor action is consumed by returning true.
        et_comment_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if ("".equals(et_comment_content.getText().toString())) {
                        ToastUtil.showShortToast("请输入评论");
                        return false;
                    } else {
                        hideInput();
                    }
                    return true;
                } else {
                    return true;
                }
            }
        });

        viewPager = ViewUtls.find(this, R.id.viewpager);
        tabLayout = ViewUtls.find(this, R.id.tablayout);
        // The tabs take their titles from the pager adapter, which parseData sets only once the
        // interview has loaded.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        ViewUtls.find(this,R.id.view8).setOnClickListener(this);
        ViewUtls.find(this,R.id.tv_next).setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        // The logo fills the device width and its height is (width - 32dp) / 1.86. For example,
        // 1080px at density 3 gives (1080 - 96) / 1.86 = 529px after truncation.
        int lwHeight = (int) ((UnitConverterUtils.getDeviceWidth(this) - UnitConverterUtils.dip2px(this, 32)) / 1.86);
        layoutParams.width = UnitConverterUtils.getDeviceWidth(this);
        layoutParams.height = lwHeight;
        ivLogo.setLayoutParams(layoutParams);
    }

    /**
     * The bar is made visible before requestFocus because a view that is gone cannot take focus.
     */
    private void showInput(String hint) {
        ll_comment.setVisibility(View.VISIBLE);
        et_comment_content.requestFocus();
        et_comment_content.setHint(hint);
        KeyboardUtil.openKeybord(this, et_comment_content);
        isShowLlInput = true;
    }

    /**
     * Clears the typed text and closes the keyboard, so reopening the bar starts empty.
     */
    private void hideInput() {
        ll_comment.setVisibility(View.GONE);
        et_comment_content.setText("");
        isShowLlInput = false;
        KeyboardUtil.closeKeybord(this);
    }

    /**
     * On each ACTION_DOWN outside the comment bar, if the comment field holds focus, the code
     * clears that focus, closes the keyboard and hides the bar. Touches inside the bar are left
     * alone. The event is forwarded to super on every path, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchView(filterViews(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            if (hideSoftByEditTextId() == null || hideSoftByEditTextId().length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View view = getCurrentFocus();
            if (isFocusEditText(view, hideSoftByEditTextId())) {
                clearViewFocus(view, hideSoftByEditTextId());
                KeyboardUtil.closeKeybord(this);
                isShowLlInput = false;
                ll_comment.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the view is an EditText whose id is in the list. A null view fails
     * the instanceof test and returns false.
     */
    public boolean isFocusEditText(View view, int... id) {
        if (view instanceof EditText) {
            EditText tmp = (EditText) view;
            for (int anId : id) {
                if (tmp.getId() == anId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears focus only when the view's id matches one of the given ids, and stops at the first
     * match.
     */
    public void clearViewFocus(View view, int... id) {
        if (null != view && id != null && id.length > 0) {
            for (int anId : id) {
                if (view.getId() == anId) {
                    view.clearFocus();
                    return;
                }
            }
        }
    }

    /**
     * Ids of the fields that dispatchTouchEvent unfocuses on an outside touch. Here that is only
     * the comment field.
     */
    public int[] hideSoftByEditTextId() {
        return new int[]{R.id.et_comment_content};
    }

    /**
     * Views whose area does not count as an outside touch. Here that is only the comment bar.
     */
    public View[] filterViews() {
        return new View[]{ll_comment};
    }

    /**
     * Compares the touch point with each view's position in the window. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // For example, for a bar at window position (0, 1800) that is 1080 by 120 pixels, y =
            // 1850 is inside, while y = 1800 and y = 1920 are not.
            if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                    && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Each list is made non-focusable and has nested scrolling turned off, so it does not take
     * focus and the enclosing page does the scrolling.
     */
    private void initRecyclerview(RecyclerView recyclerview) {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Handles every click in the activity, including tv_next inside the lazily built bottom
     * dialog, whose listener is this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01://返回
                finish();
                break;
            case R.id.tv_ask:
            case R.id.tv_ask2:
                // The event id embeds the expert id; for expert 12 it is
                // "yiwen_expert_interview_12_zixun".
                MobclickAgent.onEvent(this, "yiwen_expert_interview_" + expertId + "_zixun");
                // There are three outcomes. A user who is not logged in goes to the login chooser.
                // A logged-in user without a bound phone sees the bind dialog. Only a user with a
                // bound phone gets the service panel.
                if (UserUtils.isLanded(this)) {
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        isShowBottom = true;
                        ViewUtls.find(this, R.id.rl_content2).setVisibility(View.VISIBLE);
                    }

                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_detail:
            case R.id.tv_detail2:
                MobclickAgent.onEvent(this, "yiwen_expert_interview_to_expert_main");
                MobclickAgent.onEvent(this, "yiwen_expert_interview_" + expertId + "_main");
                // The key "ExpertId" starts with a capital E, unlike this class's own key.
                // serviceId and serviceName are still 0 and null unless goToWanshanActivity has
                // already run.
                Intent i = new Intent(this, ExpertMainActivity.class);
                i.putExtra("ExpertId", expertId);
                i.putExtra("serviceId", serviceId);
                i.putExtra("serviceName", serviceName);
                i.putExtra("constationType", -1);
                startActivity(i);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.iv_expert:
                MobclickAgent.onEvent(this, "yiwen_expert_interview_to_expert_main");
                MobclickAgent.onEvent(this, "yiwen_expert_interview_" + expertId + "_main");

                Intent i2 = new Intent(this, ExpertMainActivity.class);
                i2.putExtra("ExpertId", expertId);
                i2.putExtra("serviceId", serviceId);
                i2.putExtra("serviceName", serviceName);
                i2.putExtra("constationType", -1);
                startActivity(i2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_more://更多跳评论列表
                Intent i3 = new Intent(this, CommentListActivity.class);
                i3.putExtra("expertId", expertId);
                startActivity(i3);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_comment://评论
                showInput("请输入评论");
                break;
            // Only a completely empty field is rejected, so text made of spaces still goes to
            // sendRequest.
            case R.id.tv_send://发送
                if ("".equals(et_comment_content.getText().toString())) {
                    ToastUtil.showShortToast("评论内容不能为空");
                } else {
                    sendRequest();
                }
                break;
            case R.id.tv_next://下一步
                MobclickAgent.onEvent(this, "expert_interview_next");
                isShowBottom = false;
                // A service must be chosen and chatType must not be -1 before the panel closes and
                // the payment form opens.
                if (chatType == -1 || chooseBean == null) {
                    ToastUtil.showShortToast("请选择类型");
                } else {
                    ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
                    goToWanshanActivity();
                }
                break;
            // Tapping view8 closes the panel the same way Back does.
            case R.id.view8:
                ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
                isShowBottom = false;
                break;

            default:
                break;
        }
    }

    /**
     * Shows progress before queuing sendRun, and parseSendData hides it again. When offline, only
     * a toast is shown.
     */
    private void sendRequest() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            isSendRun = true;
            ThreadPoolManager.getsInstance().execute(sendRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The dialog and its content are built on the first call and reused on later calls, so
     * initZixun2 runs at most once per activity.
     */
    private void showZixunChoose() {
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            View contentView = mLayoutInflater.inflate(R.layout.layout_yiwen_zixun_choose2, null);
            initZixun2(contentView);
            bottomDialog.setView(contentView);
        }
        bottomDialog.show();
    }

    /**
     * For serviceId 75, 63, 49 or 50 this relabels the second option as a text plan and swaps its
     * icon. For any other serviceId the layout stays as inflated.
     */
    private void initZixun(View contentView) {
        RelativeLayout rl_left = ViewUtls.find(contentView, R.id.rl_left);
        RelativeLayout rlRight = ViewUtls.find(contentView, R.id.rl_right);
        ImageView ivOnline = ViewUtls.find(contentView, R.id.iv_online);
        ImageView ivImage2 = ViewUtls.find(contentView, R.id.image2);
        ImageView ivPhone = ViewUtls.find(contentView, R.id.iv_phone);
        TextView tvChatFair = ViewUtls.find(contentView, R.id.tv_chat_fair);
        TextView tvPhoneFair = ViewUtls.find(contentView, R.id.tv_phone_fair);
        TextView tvText2 = ViewUtls.find(contentView, R.id.text2);
        TextView tvPhoneDes = ViewUtls.find(contentView, R.id.tv_phone_des);

        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            tvText2.setText("文字方案");
            tvPhoneFair.setText("文字方案");
            ivImage2.setBackgroundResource(R.mipmap.icon_wenzi);
            tvPhoneDes.setText("专家提供文字方案，取到满意为止");
        }
    }

    /**
     * Sets up two option tiles, each at least half of the screen width minus 64dp. Tapping a tile
     * highlights it, greys the other one and sets chatType to 0 for chat or 1 for phone.
     */
    private void initZixun2(View contentView) {
        TabLayout tabLayout = ViewUtls.find(contentView, R.id.tablayout);
        ViewPager viewPager = ViewUtls.find(contentView, R.id.viewpager);
        RelativeLayout rl_chat = ViewUtls.find(contentView, R.id.rl_chat);
        RelativeLayout rl_phone = ViewUtls.find(contentView, R.id.rl_phone);
        rl_chat.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 64)) / 2);
        rl_phone.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 64)) / 2);
        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType = 0;
            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType = 1;
            }
        });
        TextView tvNext = ViewUtls.find(contentView, R.id.tv_next);
        tvNext.setOnClickListener(this);
    }

    /**
     * Request code that lets onActivityResult recognise the return from the phone-binding screen.
     */
    private static final int BING_PHONE_REQUEST = 100;

    /**
     * Copies the expert's profile and the chosen service's prices into a YiwenExpertBean for the
     * payment form. It dereferences both expert and chooseBean, so it expects parseData to have
     * loaded the expert and a service to have been chosen.
     */
    private void goToWanshanActivity() {
        YiwenExpertBean info = new YiwenExpertBean();
        info.setExpertId(expertId);
        info.setExpertName(expert.getExpertName());
        info.setExpertIn(expert.getExpertIn());
        info.setAvatar(expert.getExpertAvatar());
        info.setChatPrice(chooseBean.getChatPrice());
        info.setPrice(chooseBean.getPrice());
        info.setConsultHour(chooseBean.getConsultHour());
        // The chat time is fixed at 36 here and does not come from the chosen service.
        info.setChatTimeHour(36);
        serviceId = chooseBean.getServiceId();
        serviceName = chooseBean.getServiceName();
        Intent i = new Intent(this, PhoneChatPayActivity.class);
        if (chatType == 0) {
            MobclickAgent.onEvent(this, "Chat_online");
            i.putExtra("consultationType", 1);
        } else {
            MobclickAgent.onEvent(this, "Phone_online");
            i.putExtra("consultationType", 0);
        }
        i.putExtra("expertInfo", info);
        i.putExtra("serviceName", serviceName);
        i.putExtra("serviceId", serviceId);
        // The same four service ids as in initZixun add the isWenziCase flag. Any other id leaves
        // the extra absent.
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            i.putExtra("isWenziCase", true);
        }
        startActivity(i);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The dialog offers only a bind button. Its result comes back to onActivityResult under
     * BING_PHONE_REQUEST.
     */
    private void showBindPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        Intent t = new Intent(ExpertInterviewActivity.this,
                                BindingPhone.class);
                        t.putExtra("type", 0);
                        startActivityForResult(t, BING_PHONE_REQUEST);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                    }
                }).show();
    }

    /**
     * Reads the binding state again regardless of resultCode. If the phone is now bound, the
     * service panel opens without a second tap on the ask button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BING_PHONE_REQUEST) {//绑定手机
            isMobileEffective = UserUtils.getIsMobileEffective(this);
            if (isMobileEffective == 1) {
                isShowBottom = false;
                ViewUtls.find(this, R.id.rl_content2).setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("OpenExpertInterview"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长,统计的时候需要和MobclickAgent.onPageStart(activityName)函数配套使用才能起效
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenExpertInterview");
        MobclickAgent.onPause(this); // 保证 onPageEnd 在onPause 之前调用,因为 onPause中会保存信息
    }

    /**
     * Back closes the layers in a fixed order: first the service panel, then the comment bar, and
     * only then the activity itself.
     */
    @Override
    public void onBackPressed() {
        if (isShowBottom) {
            isShowBottom = false;
            ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
        } else if (isShowLlInput) {
            hideInput();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The flags are cleared first, so a runnable that is still queued skips its server call. Then
     * the tasks are cancelled, and the handler's pending messages are dropped so no parser touches
     * views after destruction.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isRun = false;
        isCommentRun = false;
        isSendRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(sendRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public ExpertServiceListBean getChooseBean() {
        return chooseBean;
    }

    /**
     * In this class this setter is the only path by which chooseBean becomes non-null, which
     * tv_next requires.
     */
    public void setChooseBean(ExpertServiceListBean chooseBean) {
        this.chooseBean = chooseBean;
    }

    /**
     * Runs on a pool thread and calls GetCommentListV2 with expertId, 2 and 1, the same arguments
     * as commentRun, but posts the reply as SEND_BACK.
     */
    private Runnable sendRun = new Runnable() {
        @Override
        public void run() {
            while (isSendRun) {
                String xmlResult = SharedWebServerData.GetCommentListV2(expertId, 2, 1);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xmlResult);
                msg.setData(b);
                msg.what = SEND_BACK;
                handler.sendMessage(msg);
                isSendRun = false;
            }


        }
    };

    /**
     * Hides the progress shown by sendRequest, including when the reply is null.
     */
    private void parseSendData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            // The converted result is not kept, and a conversion failure only prints a stack
            // trace.
            SharedWebServerData.splitXMLToJSon(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-shot comment fetch started by getData. It posts the raw reply as COMMENT_BACK for
     * parseCommentData.
     */
    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                String xmlResult = SharedWebServerData.GetCommentListV2(expertId, 2, 1);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xmlResult);
                msg.setData(b);
                msg.what = COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }


        }
    };

    /**
     * Appends the comments from the reply's CommentList array to commentAdapter.
     */
    private void parseCommentData(String result) {
        // Runs before the null check, so the adapter's more-status is updated even when the
        // request failed.
        commentAdapter.changeMoreStatus(-1);
        if (result == null) {
            return;
        }
        try {
            String jsonResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(jsonResult);
            JSONArray jsonArray = obj.optJSONArray("CommentList");
            // A missing or empty CommentList adds nothing and leaves the adapter as it was.
            if (jsonArray == null || jsonArray.length() <= 0) {
            } else {
                Gson gson = new Gson();
                // A TypeToken is needed because generic element types are erased at runtime, and
                // Gson needs it to build YiwenComment objects.
                Type type = new TypeToken<List<YiwenComment>>() {
                }.getType();

                List<YiwenComment> instances = gson.fromJson(jsonArray.toString(), type);
                commentAdapter.addItem(instances);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole page from the interview reply. Progress is hidden first so it also goes away
     * on a null reply. Any exception is caught after the views already set have changed, which can
     * leave the page partly filled.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String jsonResult = SharedWebServerData.splitXMLToJSon(result);
            Gson gson = new Gson();
            Type type = new TypeToken<ExpertInterview>() {
            }.getType();
            // expert keeps its earlier value, null on first load, when the reply does not parse.
            expert = gson.fromJson(jsonResult, type);
            if (expert != null) {
                // Caches the expert's name and avatar under the IM user id "expert" + expertId,
                // for example "expert12".
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + expertId, expert.getExpertName(), expert.getExpertAvatar() == null ? null : Uri.parse(expert.getExpertAvatar())));
                }
                ImageLoader.getInstance().displayImage(expert.getExpertShowImg(), ivLogo, options);
                ImageLoader.getInstance().displayImage(expert.getExpertAvatar(), ivExpert, options);
                ImageLoader.getInstance().displayImage(expert.getExpertAvatar(), ivExpert2, options);
                // For example, a name of "Li" with expertise "X" gives the title "Li-X专家".
                tvTitle.setText(expert.getExpertName() + "-" + expert.getExpertIn() + "专家");
                tvDes.setText(expert.getInteTitle());
                // The colour span covers only the "主持人说：" prefix. Because the span is
                // inclusive-exclusive, the host text appended after it keeps the default colour.
                SpannableString spannableString = new SpannableString("主持人说：");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDes2.setText(spannableString);
                tvDes2.append(expert.getHostSaid());
                tvName.setText(expert.getExpertName());
                // For example, answerCount 120 and goodPecent "98%" give "为120用户解答    好评率：98%",
                // followed by a line break and "擅长：" plus the expertise.
                tvDes3.setText("为" + expert.getAnswerCount() + "用户解答    好评率：" + expert.getGoodPecent() + "\n" + "擅长：" + expert.getExpertIn());
                tvDes4.setText(expert.getSummary());
                firstDetailList = expert.getFirstDetailList();
                // These adapters are created only when their list has items, because they need the
                // expert's avatar and name. An empty or missing list hides its RecyclerView
                // instead.
                if (firstDetailList != null && firstDetailList.size() > 0) {
                    mAdapter = new InterlocutionAdapter(this, expert.getExpertAvatar(), expert.getExpertName());
                    recyclerview.setAdapter(mAdapter);
                    mAdapter.addItem(firstDetailList);
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
                secondDetailList = expert.getSecondDetailList();
                if (secondDetailList != null && secondDetailList.size() > 0) {
                    mCareAdapter = new CareAdapter(this, expert.getExpertAvatar(), expert.getExpertName());
                    recyclerView2.setAdapter(mCareAdapter);
                    mCareAdapter.addItem(secondDetailList);
                } else {
                    recyclerView2.setVisibility(View.GONE);
                }
                OtherExpertInterviewList = expert.getOtherExpertInterviewList();
                if (OtherExpertInterviewList != null && OtherExpertInterviewList.size() > 0) {
                    interviewAdapter.addItem(OtherExpertInterviewList);
                } else {
                    recyclerView4.setVisibility(View.GONE);
                }
                // The main content becomes visible only once an expert has been parsed, and the
                // service panel starts hidden.
                ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
                ViewUtls.find(this, R.id.rl_content).setVisibility(View.VISIBLE);
                // Adds one tab title and one ServiceChooseFragment per item list entry, in step,
                // so that titles and fragmentList keep matching indices.
                if (expert.getExpertItemList() != null) {
                    for (int i = 0; i < expert.getExpertItemList().size(); i++) {
                        ExpertInterview.ExpertItemListBean expertItemListBean = expert.getExpertItemList().get(i);
                        titles.add(expertItemListBean.getParentName());
                        ServiceChooseFragment fragment = ServiceChooseFragment.newInstance(expertItemListBean.getExpertServiceList(), expertItemListBean.getParentName());
                        fragmentList.add(fragment);
                    }

                    // The pager adapter is set only when at least one tab exists, so the tabs stay
                    // empty otherwise.
                    if (expert.getExpertItemList().size() > 0) {
                        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragmentList, titles));
                    }
                }

                // Stores the item list from the reply, which may be null.
                itemList = expert.getExpertItemList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ORDER_LIST_FINISH posts GO_HOME and then closes this page. For any other string, every
     * fragment whose tab title differs from the message gets resize(), and the matching one is
     * skipped. For example, with titles [A, B, C] and message "B", fragments 0 and 2 are resized.
     */
    @Subscribe
    public void onEvent(String message) {
        if (Constant.ORDER_LIST_FINISH.equals(message)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        } else {
            if (titles != null) {
                for (int i = 0; i < titles.size(); i++) {
                    // Each title is compared with the message by value, so every tab that shares
                    // the message's title is skipped.
                    if (titles.get(i).equals(message)) {
                    } else {
                        ((ServiceChooseFragment) fragmentList.get(i)).resize();
                    }

                }
            }
        }

    }

}
