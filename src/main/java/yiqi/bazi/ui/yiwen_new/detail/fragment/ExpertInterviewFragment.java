/*
 * Shows one expert's interview page: once the view is built, two pool tasks fetch the interview
 * record and the first page of comments, and each posts its raw reply to the main handler under
 * its own message code. The handler passes each reply to a parse method that turns the XML-wrapped
 * response into JSON, fills the header text and images, and loads up to four recycler lists. Click
 * handling covers asking (gated on login and a bound phone), moving to the detail and comment-list
 * screens, and a comment input bar whose open state drives back-press handling. Run flags guard
 * each task, and onDestroy clears them along with any queued handler messages. The host activity
 * must implement FragmentInteraction, which receives progress toggles, and an EventBus String
 * event resizes the service fragments built from the reply.
 */
package yiqi.bazi.ui.yiwen_new.detail.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import yiqi.bazi.ben.ExpertInterview;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertInterviewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceChooseFragment;
import yiqi.bazi.ui.yiwen_new.list.CommentListActivity;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.utils.KeyboardUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Acts as the click listener for every button wired in initView, so onClick must cover each id
 * registered there.
 */
public class ExpertInterviewFragment extends Fragment implements View.OnClickListener {
    /**
     * The what codes for handler messages; each background task posts exactly one of them so
     * handleMessage can route its result to the right parse method.
     */
    private static final int COMMENT_BACK = 2;
    private static final int SEND_BACK = 3;
    private static final int DATA_BACK = 1;
    /**
     * Request code for the phone-binding screen; onActivityResult only acts on results that carry
     * this code.
     */
    private static final int BING_PHONE_REQUEST = 100;
    public static final String EXPERT_ID = "expertId";

    /**
     * Read from the arguments in onCreate and left at 0 if there are none; it is sent with every
     * web call and passed on to the navigation intents.
     */
    private int expertId;//专家ID
    private int serviceId;//服务id
    private String serviceName;
    private ExpertInterview expert;
    private ImageView ivLogo;
    private ImageView ivExpert;
    private ImageView ivExpert2;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvDes2;
    private TextView tvDes3;
    private TextView tvDes4;
    private TextView tvName;
    private TextView tvSend;
    private TextView tvName2;
    private RecyclerView recyclerview;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView4;

    private RelativeLayout rl_content;
    private LinearLayout ll_comment;
    private EditText et_comment_content;
    private LinearLayout llContent;
    private ImageView ivAd;
    /**
     * Each flag is set true just before its runnable is submitted and set false once the runnable
     * has posted its single message, so each while loop does one pass; onDestroy also clears them.
     */
    private boolean isRun = false;
    private boolean isCommentRun = false;
    private boolean isSendRun = false;
    private InterlocutionAdapter mAdapter = null;
    private CommentAdapter2 commentAdapter = null;
    private CareAdapter mCareAdapter = null;
    private ExpertInterviewAdapter interviewAdapter = null;
    private BottomDialog bottomDialog = null;
    /**
     * Stays -1 until a check; it is refreshed from UserUtils on each ask click and after the
     * binding screen returns, and only 1 lets the ask go through.
     */
    int isMobileEffective = -1;
    /**
     * Set in onAttach; receives the show and hide calls for the progress indicator.
     */
    private FragmentInteraction listterner = null;
    /**
     * True from showInput until hideInput; onBackPressed reads it to decide whether to consume the
     * back press.
     */
    private boolean isShowLlInput;
    private LayoutInflater mLayoutInflater;
    private String shareUrl = "";
    private String shareText = "";
    private int screenWidth;

    /**
     * Kept index-aligned with fragmentList: entry i names fragment i. Both are appended to in
     * parseData and read by onEvent.
     */
    private List<String> titles = new ArrayList<>();
    ArrayList<ExpertInterview.ExpertItemListBean> itemList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    List<ExpertInterview.FirstDetailListBean> firstDetailList;
    List<ExpertInterview.SecondDetailListBean> secondDetailList;
    List<ExpertInterview.OtherExpertInterviewListBean> OtherExpertInterviewList;

    /**
     * Shows the empty_photo placeholder while an image loads, for an empty URI and on a failed
     * load, and caches images in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Stores the id in the arguments bundle so it survives fragment recreation; onCreate reads it
     * back under the same literal key.
     */
    public static ExpertInterviewFragment newInstance(int expertId) {
        ExpertInterviewFragment fragment = new ExpertInterviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXPERT_ID", expertId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy and delivers events to the
        // @Subscribe method onEvent.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        // Taken from a static utility value and used only for the button minimum widths in
        // initView.
        screenWidth = UnitConverterUtils.SCREEN_WIDTH;
        if (getArguments() != null) {
            expertId = getArguments().getInt("EXPERT_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_interview, null);
        // initView must run before getData because the handler callbacks write into the views and
        // adapters it sets up.
        initView(view);
        getData();

        return view;
    }

    /**
     * Starts both fetches and shows progress once; parseData hides it when the interview reply
     * arrives, and the comment parse leaves it alone. When offline, a toast is shown and nothing
     * is fetched.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
            showProgress(true);
        } else {
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    private void initView(View view) {
        llContent = ViewUtls.find(view, R.id.ll_content);
        ivAd = ViewUtls.find(view, R.id.iv_ad);
        ivLogo = ViewUtls.find(view, R.id.iv_logo);
        ivExpert = ViewUtls.find(view, R.id.iv_expert);
        ivExpert2 = ViewUtls.find(view, R.id.iv_expert2);
        tvTitle = ViewUtls.find(view, R.id.tv_title);
        tvDes = ViewUtls.find(view, R.id.tv_des);
        tvDes2 = ViewUtls.find(view, R.id.tv_des2);
        tvDes3 = ViewUtls.find(view, R.id.tv_des3);
        tvDes4 = ViewUtls.find(view, R.id.tv_des4);
        tvName = ViewUtls.find(view, R.id.tv_name);
        tvName2 = ViewUtls.find(view, R.id.tv_name2);
        recyclerview = ViewUtls.find(view, R.id.recyclerview);
        recyclerView2 = ViewUtls.find(view, R.id.recycleview2);
        recyclerView3 = ViewUtls.find(view, R.id.recycleview3);
        recyclerView4 = ViewUtls.find(view, R.id.recycleview4);
        ViewUtls.find(view, R.id.tv_ask).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_detail).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_ask2).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_detail2).setOnClickListener(this);
        // Each button's minimum width is half of what is left after 48dp; for example, 1080px wide
        // at density 3 gives (1080 - 144) / 2 = 468px.
        ViewUtls.find(view, R.id.tv_ask).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(getActivity(), 48)) / 2);
        ViewUtls.find(view, R.id.tv_ask2).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(getActivity(), 48)) / 2);
        ViewUtls.find(view, R.id.tv_detail).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(getActivity(), 48)) / 2);
        ViewUtls.find(view, R.id.tv_detail2).setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(getActivity(), 48)) / 2);
        ViewUtls.find(view, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_comment).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_send).setOnClickListener(this);

        initRecyclerview(recyclerview);
        // Only the first list gets a divider, with size 16 and color bg14.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 16, getResources().getColor(R.color.bg14));
        recyclerview.addItemDecoration(divider);
        initRecyclerview(recyclerView2);
        initRecyclerview(recyclerView3);
        initRecyclerview(recyclerView4);
        // The comment and other-interview adapters are created up front so their parse methods can
        // add into them. The two detail adapters are built later in parseData because they need
        // the expert's avatar and name.
        commentAdapter = new CommentAdapter2(getActivity());
        recyclerView3.setAdapter(commentAdapter);

        interviewAdapter = new ExpertInterviewAdapter(getActivity());
        recyclerView4.setAdapter(interviewAdapter);
        // Looks up the tapped item by position in OtherExpertInterviewList. parseData assigns that
        // list before adding it to this adapter, so positions line up.
        interviewAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ExpertInterviewActivity.class);
                intent.putExtra("expertId", OtherExpertInterviewList.get(position).getExpertId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        et_comment_content = (EditText) view.findViewById(R.id.et_comment_content);
        ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        rl_content = (RelativeLayout) ViewUtls.find(view, R.id.rl_content);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        // On the IME send action with empty text it toasts and returns false, so the action is not
        // consumed. Otherwise it sends and closes the bar. Every other action returns true.
        et_comment_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if ("".equals(et_comment_content.getText().toString())) {
                        ToastUtil.showShortToast("请输入评论");
                        return false;
                    }
                    sendRequest();
                    hideInput();
                }
                return true;
            }
        });

        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        // The banner fills the device width, and its height is (width - 32dp) / 1.86. For example,
        // 1080px at density 3 gives (1080 - 96) / 1.86 = 529px after truncation.
        int height = (int) ((UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(), 32)) / 1.86);

        layoutParams.width = UnitConverterUtils.getDeviceWidth(getActivity());
        layoutParams.height = height;
        ivLogo.setLayoutParams(layoutParams);

    }

    /**
     * Makes the list non-focusable and turns off nested scrolling so it does not take focus or
     * scroll on its own, then gives it a vertical LinearLayoutManager.
     */
    private void initRecyclerview(RecyclerView rv) {
        rv.setFocusable(false);
        rv.setFocusableInTouchMode(false);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ask:
            case R.id.tv_ask2:
                // Both ask buttons log the same two analytics events before the checks below.
                MobclickAgent.onEvent(getActivity(), "expert_interview_zixun");
                MobclickAgent.onEvent(getActivity(), "ExpertInterview_ask");
                // Gate order: a user who is not logged in goes to the login chooser; a logged-in
                // user whose phone flag is not 1 gets the bind dialog; only then does the host
                // activity open the ask view.
                if (!UserUtils.isLanded(getActivity())) {
                    UserUtils.startChooseLanding(getActivity(), "yiwen");
                } else {
                    // The assignment caches the fresh value in the field while testing it.
                    if ((isMobileEffective = UserUtils.getIsMobileEffective(getActivity())) != 1) {
                        showBindPhoneDialog();
                    } else {
                        if (getActivity() != null) {
                            ((ExpertMainActivity) getActivity()).showInterviewAsk();
                        }
                    }
                }
                break;
            case R.id.tv_comment:
                showInput("请输入评论");
                break;
            case R.id.tv_detail:
            case R.id.tv_detail2:
                MobclickAgent.onEvent(getActivity(), "ExpertInterview_to_detail");
                // Passes the current serviceId and serviceName fields as they stand, along with
                // constationType -1.
                Intent intent = new Intent(getActivity(), ExpertDetailActivity.class);
                intent.putExtra("ExpertId", expertId);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("constationType", -1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_more:
                Intent intent2 = new Intent(getActivity(), CommentListActivity.class);
                intent2.putExtra("expertId", expertId);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // An empty text only shows a toast. Unlike the IME send path, this path leaves the
            // input bar open after sending.
            case R.id.tv_send:
                if ("".equals(et_comment_content.getText().toString())) {
                    ToastUtil.showShortToast("评论内容不能为空");
                    return;
                }
                sendRequest();
                break;
        }
    }

    /**
     * Shows the bar, focuses the field, sets the hint and opens the keyboard, then marks the bar
     * open for onBackPressed.
     */
    private void showInput(String hint) {
        ll_comment.setVisibility(View.VISIBLE);
        et_comment_content.requestFocus();
        et_comment_content.setHint(hint);
        KeyboardUtil.openKeybord(getActivity(), et_comment_content);
        isShowLlInput = true;
    }

    /**
     * Clears the text so the next showInput starts empty, and closes the keyboard.
     */
    private void hideInput() {
        ll_comment.setVisibility(View.GONE);
        et_comment_content.setText("");
        isShowLlInput = false;
        KeyboardUtil.closeKeybord(getActivity());
    }

    /**
     * Shows progress, which parseSendData hides once the SEND_BACK reply is handled. When offline,
     * only a toast is shown.
     */
    private void sendRequest() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            isSendRun = true;
            ThreadPoolManager.getsInstance().execute(sendRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The dialog has only a positive button, which opens the binding screen with type 0.
     */
    private void showBindPhoneDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), BindingPhone.class);
                        intent.putExtra("type", 0);
                        // Started from the fragment so the result returns to this fragment's
                        // onActivityResult under BING_PHONE_REQUEST.
                        startActivityForResult(intent, BING_PHONE_REQUEST);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; the bound state is re-read instead, so if binding did not
        // complete the value stays other than 1 and the ask view is not opened.
        if (requestCode == BING_PHONE_REQUEST) {
            if ((isMobileEffective = UserUtils.getIsMobileEffective(getActivity())) == 1) {
                if (getActivity() != null) {
                    ((ExpertMainActivity) getActivity()).showInterviewAsk();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on a pool thread, makes a blocking web call, and passes the reply string under the key
     * "result" to the handler, which parses it on the handler's own thread.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // The expert id is sent as a string together with the device's IP address.
                String result = SharedWebServerData.GetInterviewByExpertId_UserClickLog(expertId + "", IpGetUtil.getIPAddress(getActivity()));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                // Clearing the flag ends the loop after one pass. If onDestroy clears it before
                // the task starts, the call is skipped entirely.
                isRun = false;
            }
        }
    };

    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                // Makes the same call, with the same arguments, as sendRun.
                String result = SharedWebServerData.GetCommentListV2(expertId, 2, 1);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = COMMENT_BACK;
                handler.sendMessage(message);
                isCommentRun = false;
            }
        }
    };

    /**
     * Posts its reply under SEND_BACK so that parseSendData can hide the progress indicator shown
     * by sendRequest.
     */
    private Runnable sendRun = new Runnable() {
        @Override
        public void run() {
            while (isSendRun) {
                String result = SharedWebServerData.GetCommentListV2(expertId, 2, 1);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = SEND_BACK;
                handler.sendMessage(message);
                isSendRun = false;
            }
        }
    };

    /**
     * Every case reads the "result" key; the value can be null when the web call returned null,
     * and each parse method checks for that.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case COMMENT_BACK:
                    String result2 = msg.getData().getString("result");
                    parseCommentData(result2);
                    break;
                case SEND_BACK:
                    String result3 = msg.getData().getString("result");
                    parseSendData(result3);
                    break;
            }
        }
    };

    /**
     * Progress is hidden first, so it also disappears when the result is null or the conversion
     * throws.
     */
    private void parseSendData(String result) {
        showProgress(false);
        if (result == null) {
            return;
        }
        try {
            SharedWebServerData.splitXMLToJSon(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCommentData(String result) {
        // This runs before the null check, so the adapter's status is updated for failed fetches
        // too.
        commentAdapter.changeMoreStatus(-1);
        if (result == null) {
            return;
        }
        try {
            String jsonData = SharedWebServerData.splitXMLToJSon(result);
            // optJSONArray gives null when the key is missing or is not an array; a null or empty
            // array adds nothing to the list.
            JSONArray array = new JSONObject(jsonData).optJSONArray("CommentList");
            if (array != null && array.length() > 0) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type so Gson builds
                // YiwenComment objects.
                Type type = new TypeToken<List<YiwenComment>>() {
                }.getType();
                List<YiwenComment> commentList = gson.fromJson(array.toString(), type);
                commentAdapter.addItem(commentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseData(String result) {
        showProgress(false);
        if (result == null) {
            return;
        }
        try {
            String jsonData = SharedWebServerData.splitXMLToJSon(result);
            Gson gson = new Gson();
            Type type = new TypeToken<ExpertInterview>() {
            }.getType();
            // Maps the converted JSON onto ExpertInterview. The whole body below is skipped when
            // the result is null, and any exception is only printed.
            expert = gson.fromJson(jsonData, type);
            if (expert != null) {
                // Refreshes the chat user cache under the id "expert" plus the expert id (for
                // example 57 becomes "expert57"); a null avatar is passed as a null Uri.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + expertId, expert.getExpertName(), expert.getExpertAvatar() == null ? null : Uri.parse(expert.getExpertAvatar())));
                }
                ImageLoader.getInstance().displayImage(expert.getExpertShowImg(), ivLogo, options);
                ImageLoader.getInstance().displayImage(expert.getExpertAvatar(), ivExpert, options);
                ImageLoader.getInstance().displayImage(expert.getExpertAvatar(), ivExpert2, options);
                // Builds the title as name, "-", specialty, then the "专家" suffix, for example
                // "Li-八字专家".
                tvTitle.setText(expert.getExpertName() + "-" + expert.getExpertIn() + "专家");
                tvDes.setText(expert.getInteTitle());
                SpannableString span = new SpannableString("主持人说：");
                // The span covers only the prefix with an exclusive end, so the host text appended
                // after it keeps the default color.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDes2.setText(span);
                tvDes2.append(expert.getHostSaid());
                tvName.setText(expert.getExpertName());
                // For example, 120 answers and a rate of 98% give "为120用户解答    好评率：98%", then a
                // new line with the specialty.
                tvDes3.setText("为" + expert.getAnswerCount() + "用户解答    好评率：" + expert.getGoodPecent() + "\n擅长：" + expert.getExpertIn());
                tvDes4.setText(expert.getSummary());
                firstDetailList = expert.getFirstDetailList();
                // A null or empty list hides its recycler; otherwise an adapter is built here with
                // the expert's avatar and name and filled with the list.
                if (firstDetailList != null && firstDetailList.size() > 0) {
                    mAdapter = new InterlocutionAdapter(getActivity(), expert.getExpertAvatar(), expert.getExpertName());
                    recyclerview.setAdapter(mAdapter);
                    mAdapter.addItem(firstDetailList);
                } else {
                    recyclerview.setVisibility(View.GONE);
                }

                secondDetailList = expert.getSecondDetailList();
                if (secondDetailList != null && secondDetailList.size() > 0) {
                    mCareAdapter = new CareAdapter(getActivity(), expert.getExpertAvatar(), expert.getExpertName());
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
                // The content area is shown only after the reply has been parsed into a non-null
                // expert.
                rl_content.setVisibility(View.VISIBLE);

                // Appends one title and one ServiceChooseFragment per item list entry, in the same
                // order, which keeps the index pairing that onEvent relies on.
                if (expert.getExpertItemList() != null) {
                    for (int i = 0; i < expert.getExpertItemList().size(); i++) {
                        ExpertInterview.ExpertItemListBean bean = expert.getExpertItemList().get(i);
                        titles.add(bean.getParentName());
                        ServiceChooseFragment fragment = ServiceChooseFragment.newInstance(bean.getExpertServiceList(), bean.getParentName());
                        fragmentList.add(fragment);
                    }
                }
                // Replaces the field with the server's list, which can be null.
                itemList = expert.getExpertItemList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when it consumed the press by closing the input bar, and true when nothing was
     * handled here.
     */
    public boolean onBackPressed() {
        if (isShowLlInput) {
            hideInput();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, clears the flags so a task that has not started posts
        // nothing, cancels the tasks in the pool, then drops any queued messages so no parse
        // method touches the views after destruction.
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

    /**
     * Forwards the request only when a listener was set in onAttach.
     */
    private void showProgress(boolean status) {
        if (listterner != null) {
            listterner.showProgress(status);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement FragmentInteraction fails right away with
        // IllegalArgumentException.
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Calls resize on every service fragment whose title differs from the posted one. For example,
     * with titles A, B and C, the event B resizes fragments 0 and 2 and leaves B untouched.
     */
    @Subscribe
    public void onEvent(String title) {
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                if (!titles.get(i).equals(title)) {
                    ((ServiceChooseFragment) fragmentList.get(i)).resize();
                }
            }
        }
    }
}
