/*
 * Loads comments page by page into a RecyclerView, and a tap on the more text fetches the next
 * page. sendRequest picks the source from the arguments: an expert's comments when expertId is
 * positive, otherwise one of two sample lists chosen by type. Each request runs a Runnable on the
 * shared thread pool, and that Runnable posts the raw server text to the handler. The handler
 * parses the text and feeds the adapter. pageIndex is shared by both sides: the runnables read it
 * to build the request, and the parse methods advance it after a non-empty page.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.KoubeiAdapter;
import yiqi.bazi.adapter.YiwenCommentAdapter;
import yiqi.bazi.adapter.viewholder.YiwenUserComment;
import yiqi.bazi.ben.YiwenComment;

import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 评论列表
 */
public class CommentListFragment extends Fragment implements View.OnClickListener {
    /**
     * DATA_SAMPLE_BACK routes to parseData and mAdapter. DATA_BACK routes to parseData2 and
     * mAdapter2.
     */
    private static final int DATA_SAMPLE_BACK = 1;
    private static final int DATA_BACK = 2;
    private RecyclerView recyclerView;
    private YiwenCommentAdapter mAdapter;
    private KoubeiAdapter mAdapter2;
    private TextView tvMore;
    private RelativeLayout rlTip;
    private LinearLayout llTip;
    /**
     * Each flag keeps its runnable's loop going until the loop clears it after one request. One
     * execute therefore makes at most one request, and clearing a flag in onDestroy stops a queued
     * run from requesting at all.
     */
    private boolean isSampleRun = false;
    private boolean is88SampleRun = false;
    private boolean isRun = false;
    /**
     * Next page to request, starting at 1. On page 1 the list is replaced and the empty tip can
     * show. Later pages append or toast. After a non-empty first page it becomes 2, so the next
     * tap asks for page 2 with size 10.
     */
    private int pageIndex = 1;
    private List<YiwenComment> userCommentList = new ArrayList<>();
    List<YiwenUserComment> userSampleList;
    /**
     * Built with the looper of the thread that constructs the fragment, so the parse methods
     * update views there and not on the pool thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_SAMPLE_BACK://88八字
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case DATA_BACK:
                    String result1 = msg.getData().getString("result");
                    parseData2(result1);
                    break;
            }
            return false;
        }
    });
    /**
     * Fetches the type-0 sample list. It posts DATA_BACK, so parseData2 and the KoubeiAdapter
     * created for type 0 handle the result.
     */
    private Runnable dataSampleRun = new Runnable() {
        @Override
        public void run() {
            while (isSampleRun) {
                String result = SharedWebServerData.getFastTestCommentList(pageIndex + "", "10");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isSampleRun = false;
            }
        }
    };
    /**
     * Used when type is non-zero and no expert is set. Its DATA_SAMPLE_BACK result goes to
     * parseData.
     */
    private Runnable data88SampleRun = new Runnable() {
        @Override
        public void run() {
            while (is88SampleRun) {
                //八字样测
                String result = SharedWebServerData.getSelectedOnlineOrderList(pageIndex + "", "10");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_SAMPLE_BACK;
                handler.sendMessage(msg);
                is88SampleRun = false;
            }
        }
    };
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Takes the expert id and the numeric page size 10 before the page, unlike the
                // string arguments of the sample calls.
                String result = SharedWebServerData.GetCommentListV2(expertId, 10, pageIndex);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    /**
     * Handles a reply whose JSON holds a CommentList array. rlTip is hidden first, even for a null
     * result, so the next tap on the more text is accepted.
     */
    private void parseData2(String result) {
        rlTip.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            // Page 1 starts over, so comments loaded earlier are dropped before the new page is
            // added.
            if (pageIndex == 1 && userCommentList.size() > 0) {
                userCommentList.removeAll(userCommentList);
            }
            String resultJson = SharedWebServerData
                    .splitXMLToJSon(result);
            JSONObject obj = new JSONObject(resultJson);
            JSONArray array = obj.optJSONArray("CommentList");
            if (null != array && array.length() > 0) {
                tvMore.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                Type t = new TypeToken<List<YiwenComment>>() {
                }.getType();
                List<YiwenComment> list = gson.fromJson(array.toString(), t);
                userCommentList.addAll(list);
                // Page 1 goes to addItem and later pages to addMoreItem. pageIndex advances only
                // after a page with items, so an empty reply leaves the same page to be asked for
                // again.
                if (pageIndex == 1) {
                    mAdapter2.addItem(list);
                } else {
                    mAdapter2.addMoreItem(list);
                }
                pageIndex++;
            } else {
                tvMore.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    llTip.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("数据加载失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the sample list, whose converted text is a bare JSON array. Null, empty or
     * unparseable input all end in setEmpty.
     */
    private void parseData(String result) {
        rlTip.setVisibility(View.GONE);
        if (result == null) {
            setEmpty();
            return;
        }
        try {
            String resultJson = SharedWebServerData
                    .splitXMLToJSon(result);
            // This parse only checks the length. Gson then reads the same text into
            // YiwenUserComment items.
            JSONArray array = new JSONArray(resultJson);
            if (array.length() > 0) {
                Gson gson = new Gson();
                //测试样本
                Type t = new TypeToken<List<YiwenUserComment>>() {
                }.getType();
                List<YiwenUserComment> list = (List<YiwenUserComment>) gson.fromJson(resultJson, t);
                userSampleList = list;
                if (null != userSampleList && userSampleList.size() > 0) {
                    pageIndex++;
                    tvMore.setVisibility(View.VISIBLE);
                    mAdapter.addList(userSampleList, true);
                } else {
                    setEmpty();
                }
            } else {
                setEmpty();
            }
        } catch (Exception e) {
            setEmpty();
            e.printStackTrace();
        }
    }
    /**
     * With no data on page 1, the empty tip replaces the list. On a later page the list stays and
     * a toast says there is no more data. Either way the more text is hidden, so no further page
     * is asked for.
     */
    private void setEmpty() {
        if (pageIndex == 1) {
            llTip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llTip.setVisibility(View.GONE);
            ToastUtil.showShortToast("没有更多数据了");
        }
        tvMore.setVisibility(View.GONE);
    }
    public static final String TEST_TYPE = "testType";
    public static final String EXPERT_ID = "expertId";
    private int type;
    private int expertId;

    /**
     * yiwenId is stored as the expert id. Any value above 0 overrides type and selects the expert
     * comment list.
     */
    public static CommentListFragment newInstance(int type, int yiwenId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putInt(TEST_TYPE, type);
        args.putInt(EXPERT_ID, yiwenId);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TEST_TYPE);
            expertId = getArguments().getInt(EXPERT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_list, null);
        recyclerView = (RecyclerView) ViewUtls.find(view, R.id.recyclerview);
        tvMore = (TextView) ViewUtls.find(view, R.id.tv_more);
        rlTip = (RelativeLayout) ViewUtls.find(view, R.id.rl_tips);
        llTip = (LinearLayout) ViewUtls.find(view, R.id.ll_tip);
        tvMore.setOnClickListener(this);

        recyclerView.setNestedScrollingEnabled(false);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must match the parse method that feeds it. The expert list and type 0 both
        // arrive as DATA_BACK and use mAdapter2, while the other sample list uses mAdapter. The
        // adapter not chosen stays null.
        if (expertId > 0 || type == 0) {
            mAdapter2 = new KoubeiAdapter(getActivity());
            recyclerView.setAdapter(mAdapter2);
        } else {
            //分割线
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.shape_line));
            recyclerView.addItemDecoration(dividerItemDecoration);
            mAdapter = new YiwenCommentAdapter(getActivity());
            recyclerView.setAdapter(mAdapter);
        }

        // The first page is requested as soon as the view exists.
        sendRequest();
        return view;
    }
    /**
     * Without a network only a toast is shown and rlTip is hidden, so a later tap can try again.
     * Nothing is queued.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isSampleRun = true;
            rlTip.setVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataSampleRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            rlTip.setVisibility(View.GONE);
        }
    }
    private void get88SampleData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            is88SampleRun = true;
            ThreadPoolManager.getsInstance().execute(data88SampleRun);
            rlTip.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请连接网络");
            rlTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // The loading tip is shown before the request, and each parse method hides it when
                // the result arrives. While it is shown, a request is already in progress.
                if (rlTip.getVisibility() == View.VISIBLE) {
                    break;
                }
                rlTip.setVisibility(View.VISIBLE);
                sendRequest();
                break;
        }
    }
    /**
     * The expert branch does not show rlTip itself. onClick shows it before calling, but the first
     * call from onCreateView runs without the tip.
     */
    private void sendRequest() {
        if (expertId > 0) {
            getCommentList();
        } else {
            rlTip.setVisibility(View.VISIBLE);
            if (type == 0) {
                getData();
            } else {
                get88SampleData();
            }
        }
    }
    private void getCommentList() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            rlTip.setVisibility(View.GONE);
        }
    }

    /**
     * The flags are cleared before the runnables are cancelled, so a run that is still queued
     * leaves its loop without a request. Messages already posted are removed so they are not
     * parsed after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        isSampleRun = false;
        is88SampleRun = false;
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataSampleRun);
        ThreadPoolManager.getsInstance().cancel(data88SampleRun);
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
