/*
 * Shows a paged list of comments for one school or course, lets the user like or unlike a comment
 * and post a new one. Each request runs as a Runnable on the shared thread pool and hands its raw
 * result back through the handler, whose parse methods update the list, the adapter and the views.
 * The Runnables and the parse methods share the run flags, pageIndex, PageCount, userCommentList
 * and the two id queues. onAttach must succeed first, because onCreateView starts the first page
 * load and reports progress to the host.
 */
package yiqi.bazi.ui.yiwen_new.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CourseCommentAdapter;
import yiqi.bazi.adapter.viewholder.CourseCommentHolder;
import yiqi.bazi.ben.CourseComment;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.utils.KeyboardUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * The host activity must implement FragmentInteraction, or onAttach throws. The send button also
 * needs the host to be a NewVideoActivity when the user has no bound phone.
 */
public class CourseCommentFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerview;
    /**
     * Each flag is set just before its Runnable is queued and is cleared in onDestroy, so a task
     * that is still queued or running finds it false and stops.
     */
    private boolean isCommentRun = false;
    private boolean isMakeCommentRun = false;
    private boolean isZanRun = false;
    private boolean isCancelZanRun = false;
    private CourseCommentAdapter commentAdapter = null;
    private TextView tvMore;
    private TextView tv_send;
    /**
     * One-based number of the next page to request. The page size of 10 is fixed in commentRun and
     * matches the `* 10` arithmetic in parseData and onClick.
     */
    private int pageIndex = 1;
    /**
     * Holds the server's TotalCount, a number of comments rather than pages, and is compared
     * against pageIndex * 10.
     */
    private int PageCount = 0;
    private static final int DATA_BACK = 1;
    private static final int ZAN_BACK = 3;
    private static final int CANCEL_ZAN_BACK = 4;
    private static final int SEND_DATA_BACK = 5;
    private int schoolId;
    private String orderNo = "";
    private EditText ed_input;
    /**
     * Id of the comment being liked or unliked, with -1 meaning none. The adapter callbacks set
     * it, and zanParseData and CancelZanParseData reset it.
     */
    private int mCommentId = -1;
    /**
     * Ids are offered on the UI thread and polled by pool threads, so several quick taps queue up
     * while one task drains them.
     */
    private final ConcurrentLinkedQueue<Integer> zanIds = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<Integer> cancelZanIds = new ConcurrentLinkedQueue<>();
    /**
     * Comments gathered across all loaded pages. It is cleared only when page 1 is loaded, and the
     * whole list is handed to the adapter after every parse.
     */
    private List<CourseComment> userCommentList = new ArrayList<>();
    private FragmentInteraction fragmentInteraction;
    private String memberId = "";
    private NestedScrollView n_scrollview;

    /**
     * The bundle keys written here are the ones onCreate reads back.
     */
    public static CourseCommentFragment newInstance(int schoolId, String orderNo) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        Bundle args = new Bundle();
        args.putInt("SCHOOL_ID", schoolId);
        args.putString("ORDER_NO", orderNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // memberId is read before the arguments. It is "0" when no user is logged in.
        getMemberId();
        if (getArguments() != null) {
            schoolId = getArguments().getInt("SCHOOL_ID");
            orderNo = getArguments().getString("ORDER_NO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_comment_list, null);
        initView(view);
        // The first page request starts as soon as the view is built.
        getData();
        return view;
    }

    private void initView(View view) {
        n_scrollview=(NestedScrollView) ViewUtls.find(view,R.id.n_scroll);
        View view_empty = ViewUtls.find(view, R.id.view_empty);
        ViewGroup.LayoutParams layoutParams = view_empty.getLayoutParams();
        // Sizes the empty-state view to the full screen width, and to the device height less
        // 150dp, so it fills the screen under the input area.
        layoutParams.width = UnitConverterUtils.SCREEN_WIDTH;// 控件的宽强制设成 满屏幕
        layoutParams.height = UnitConverterUtils.getDeviceHeight(getActivity()) - UnitConverterUtils.dip2px(getActivity(), 150);
        view_empty.setLayoutParams(layoutParams);

        recyclerview = (RecyclerView) ViewUtls.find(view, R.id.recycleview);
        tvMore = (TextView) ViewUtls.find(view, R.id.tv_more);
        tv_send = (TextView) ViewUtls.find(view, R.id.tv_send);
        ed_input = (EditText) ViewUtls.find(view, R.id.ed_input);

        tv_send.setOnClickListener(this);
        initRecyclerview();
        commentAdapter = new CourseCommentAdapter(getActivity());
        // The holder passes back the comment with its changed like state. Writing it into
        // userCommentList keeps that state when the list is next handed to the adapter.
        commentAdapter.setListener(new CourseCommentHolder.ZanClickListener() {
            @Override
            public void zan(CourseComment courseComment, int position) {
                mCommentId = courseComment.getCommentId();
                userCommentList.set(position, courseComment);
                if (mCommentId != -1) {
                    sendZan();
                }
            }

            @Override
            public void cancelZan(CourseComment courseComment, int position) {
                mCommentId = courseComment.getCommentId();
                userCommentList.set(position, courseComment);
                //调取接口，取消点赞
                if (mCommentId != -1) {
                    sendCancelZan();
                }
            }
        });
        recyclerview.setAdapter(commentAdapter);
        tvMore.setOnClickListener(this);

    }

    /**
     * Offers the id and then queues cancelZanRun. Because each task drains the whole queue, an
     * earlier task may already send this id, and the later task then finds the queue empty and
     * sends nothing.
     */
    private void sendCancelZan() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            cancelZanIds.offer(mCommentId);
            isCancelZanRun = true;
            ThreadPoolManager.getsInstance().execute(cancelZanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void sendZan() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            zanIds.offer(mCommentId);
            isZanRun = true;
            ThreadPoolManager.getsInstance().execute(zanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void initRecyclerview() {
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        recyclerview.setFocusable(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
    }

    /**
     * Requests the page that pageIndex points to without resetting it. This covers both the first
     * load and the "more" button.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isCommentRun = true;
            showProgress(true);
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Does nothing while no host is attached.
     */
    private void showProgress(boolean isShow) {
        if (fragmentInteraction != null) {
            fragmentInteraction.showProgress(isShow);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }
        fragmentInteraction = (FragmentInteraction) activity;
    }

    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            // The flag makes this loop run at most once per execute: it is set true before the
            // task is queued and cleared as the request starts, and a task that starts after
            // onDestroy has cleared it sends nothing.
            while (isCommentRun) {
                isCommentRun = false;

                // Sends schoolId, memberId, pageIndex and a page size of "10" as strings.
                String schooldata = SharedWebServerData.GetSchoolCommentListWithGive(schoolId + "", memberId, pageIndex + "", "10");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", schooldata);
                msg.setData(data);
                msg.what = DATA_BACK;
                // A null result is still posted, and parseData returns early on null.
                handler.sendMessage(msg);
            }
        }
    };

    private Runnable makeCommentRun = new Runnable() {
        @Override
        public void run() {
            while (isMakeCommentRun) {
                // After the fragment is detached there is no activity to read preferences from, so
                // the flag is cleared and the loop ends.
                Activity activity = getActivity();
                if (activity == null) {
                    isMakeCommentRun = false;
                    break;
                }
                SharedPreferences preferences = activity.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String mobile = preferences.getString("Mobile", "");
                // The comment body is whatever the input box holds when the task runs. The name
                // and mobile come from the "ShareLoginTag" preferences.
                String data = SharedWebServerData.makeSchoolComment(UserUtils.getMemberId(activity), preferences.getString("Name", ""), orderNo, schoolId + "", ed_input.getText().toString(), mobile);
                Message msg = handler.obtainMessage();
                Bundle data_b = new Bundle();
                data_b.putString("result", data);
                msg.setData(data_b);
                msg.what = SEND_DATA_BACK;
                handler.sendMessage(msg);
                // Clearing the flag after one post makes the loop send a single comment for each
                // execute.
                isMakeCommentRun = false;
            }
        }
    };

    private Runnable zanRun = new Runnable() {
        @Override
        public void run() {
            Integer commentId;
            // The flag is tested before polling, so once onDestroy clears it no further id is
            // taken from the queue.
            while (isZanRun && (commentId = zanIds.poll()) != null) {
                String zanData = SharedWebServerData.AddGiveRecordSchool(commentId + "", memberId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", zanData);
                msg.setData(data);
                msg.what = ZAN_BACK;
                handler.sendMessage(msg);
            }
        }
    };
    private Runnable cancelZanRun = new Runnable() {
        @Override
        public void run() {
            Integer commentId;
            while (isCancelZanRun && (commentId = cancelZanIds.poll()) != null) {
                String cancelZanData = SharedWebServerData.CancleGiveRecordSchool(commentId + "", memberId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", cancelZanData);
                msg.setData(data);
                msg.what = CANCEL_ZAN_BACK;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Every parse method runs here, on the looper of the thread that created the fragment, so view
     * updates happen in one place. The message's what value picks the parser.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String commentData = msg.getData().getString("result");
                    parseData(commentData);
                    break;
                case ZAN_BACK:
                    String zanData = msg.getData().getString("result");
                    zanParseData(zanData);
                    break;
                case CANCEL_ZAN_BACK:
                    String cancelZanData = msg.getData().getString("result");
                    CancelZanParseData(cancelZanData);
                    break;
                case SEND_DATA_BACK:
                    String makeCommentData = msg.getData().getString("result");
                    parseMakeCommentData(makeCommentData);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The server's ReturnMsg is always toasted. getString throws when a key is missing, and that
     * lands in the failure toast.
     */
    private void zanParseData(String result) {
        mCommentId = -1;
        if (result == null) {
            return;
        }

        try {
            String json_result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject item = new JSONObject(json_result);
            String status = item.getString("Status");
            ToastUtil.showShortToast(item.getString("ReturnMsg"));
        } catch (Exception e) {

            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    private void CancelZanParseData(String result) {
        mCommentId = -1;
        if (result == null) {
            return;
        }

        try {
            String json_result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject item = new JSONObject(json_result);
            String status = item.getString("Status");
            ToastUtil.showShortToast(item.getString("ReturnMsg"));
        } catch (Exception e) {

            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Worked example with TotalCount 25: page 1 gives 10 < 25, so pageIndex becomes 2 and "more"
     * shows. Page 2 gives 20 < 25, so pageIndex becomes 3. Page 3 gives 30 >= 25, so "more" hides
     * and pageIndex stays at 3.
     */
    private void parseData(String result) {
        showProgress(false);

        if (result == null) {
            return;
        }

        try {
            String json_result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject item = new JSONObject(json_result);
            // optInt yields 0 when the key is absent, so any non-empty page then counts as the
            // last one.
            PageCount = item.optInt("TotalCount");
            JSONArray jsonarray = item.optJSONArray("CommentList");
            if (jsonarray != null && jsonarray.length() > 0) {
                Gson mGson = new Gson();
                Type listType = new TypeToken<List<CourseComment>>() {
                }.getType();
                List<CourseComment> myGoodsLS = mGson.fromJson(jsonarray.toString(), listType);
                // Loading page 1 replaces the list, which makes onRefresh a full reload rather
                // than an append.
                if (pageIndex == 1) {
                    userCommentList.clear();
                }
                userCommentList.addAll(myGoodsLS);
                recyclerview.setVisibility(View.VISIBLE);
                if ((pageIndex * 10) >= PageCount) {
                    ToastUtil.showShortToast("已全部加载完毕");
                    tvMore.setVisibility(View.GONE);
                } else {
                    pageIndex++;
                    tvMore.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty first page hides the list itself. An empty later page only hides the
                // "more" button.
                if (pageIndex == 1) {
                    //无数据
                    tvMore.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("没有更多评论了");
                    tvMore.setVisibility(View.GONE);
                }
            }
            // Runs on every successful parse, including an empty page, so the adapter always
            // receives the full accumulated list.
            commentAdapter.addItem(userCommentList);


        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }

    }

    /**
     * A status of exactly "ok" counts as success. Success clears the input and reloads from page 1
     * so the new comment appears.
     */
    private void parseMakeCommentData(String result) {
        showProgress(false);
        if (result == null) {
            return;
        }
        try {
            String json_result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject item = new JSONObject(json_result);
            String status = item.optString("Status");
            ToastUtil.showShortToast(item.optString("ReturnMsg"));
            if ("ok".equals(status)) {
                ToastUtil.showShortToast("发表评论成功!");
                ed_input.setText("");
                onRefresh();
            } else {
                ToastUtil.showShortToast("发表评论失败!");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * The flags are cleared before the pool cancels, so tasks already running stop at their next
     * loop check. Removing the handler's pending messages keeps parse methods from touching views
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isCommentRun = false;
        isMakeCommentRun = false;
        isZanRun = false;
        isCancelZanRun = false;
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(makeCommentRun);
        ThreadPoolManager.getsInstance().cancel(zanRun);
        ThreadPoolManager.getsInstance().cancel(cancelZanRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // pageIndex names the next page, so the pages already loaded are checked and a tap
                // after the last page makes no request.
                if (((pageIndex - 1) * 10) >= PageCount) {

                    tvMore.setVisibility(View.GONE);
                    ToastUtil.showShortToast("没有更多数据了");
                } else {
                    getData();
                }
                break;
            // Not logged in leads to the login chooser. Logged in with a mobile flag other than 1
            // leads to the bind-phone dialog. Only a logged-in user with a bound phone gets to
            // post.
            case R.id.tv_send:
                if (UserUtils.isLanded(getActivity())) {
                    if (UserUtils.getIsMobileEffective(getActivity()) != 1) {
                        if (getActivity() != null) {
                            ((NewVideoActivity) getActivity()).showBindPhoneDialog("请先绑定手机号后才可以发表评论");
                        }
                    } else {
                        KeyboardUtil.closeKeybord(getActivity());
                        sendComment();
                    }
                } else {
                    UserUtils.startChooseLanding(getActivity(), "newVideo");
                }

                break;
        }
    }

    /**
     * The empty check uses the trimmed text, but makeCommentRun later reads and sends the
     * untrimmed text from the input box.
     */
    private void sendComment() {
        String s = ed_input.getText().toString().trim();
        if ("".equals(s)) {
            ToastUtil.showShortToast("请输入要评论的内容");
        } else {
            if (CheckNet.isNetworkConnected(getActivity())) {
                isMakeCommentRun = true;
                showProgress(true);
                ThreadPoolManager.getsInstance().execute(makeCommentRun);
            } else {
                ToastUtil.showShortToast("请检查网络设置");
            }
        }
    }

    /**
     * Resets pageIndex to 1 before queuing the task, so parseData clears the list and starts
     * paging again.
     */
    public void onRefresh() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            pageIndex = 1;
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Must be called only after onCreateView, because tv_send is null until then.
     */
    public void setTvSendClickAble(boolean clickAble) {
        tv_send.setClickable(clickAble);
    }

    /**
     * Same precondition as setTvSendClickAble: ed_input exists only after onCreateView.
     */
    public void setHint(String s) {
        ed_input.setHint(s);
    }

    @Override
    public void onResume() {
        // Re-reading memberId here means a login in another screen applies to later list and like
        // requests.
        getMemberId();
        super.onResume();
    }

    private void getMemberId() {
        if (UserUtils.isLanded(getActivity())) {
            memberId = UserUtils.getMemberId(getActivity());
        } else {
            memberId = "0";
        }
    }

    /**
     * If this is called before the view exists, only the field changes. initView does not apply it
     * to the scroll view.
     */
    public void setCanscrollview(boolean canscrollview) {
        isCanscroll = canscrollview;
        if (n_scrollview != null) {
            n_scrollview.setNestedScrollingEnabled(isCanscroll);
        }
    }

    /**
     * Defaults to true and is package-private, so classes in the same package can read or set it
     * directly.
     */
    boolean isCanscroll = true;
}
