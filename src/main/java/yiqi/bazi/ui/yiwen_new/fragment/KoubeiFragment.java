/*
 * Shows an expert's user reviews: a breakdown of counts per score level with bars, and a paged
 * comment list with a "more" button. getData starts two background requests, one for the current
 * page of comments and one for the score totals. Both post their raw replies to one main-thread
 * handler, which sends each to its parser by message code. pageIndex and the accumulated
 * userCommentList carry the paging state between requests, and TotalCount decides when the more
 * button stops fetching.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import yiqi.bazi.ben.YiwenComment;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class KoubeiFragment extends Fragment implements View.OnClickListener {
    private boolean isGetWidth = false;

    private RecyclerView recyclerView;
    private TextView tvManyi, tvManyi2, tvYiban, tvBumanyi, tvJicha, tvComment, tvMore;
    private ProgressBar vManyi, vManyi2, vYiban, vBumanyi, vJicha;
    private LinearLayout llTips;

    int ExpertId;
    LinearLayoutManager mLinearLayoutManager;
    private KoubeiAdapter mAdapter;
    private boolean isRun = false;
    private boolean isCommentSumRun = false;
    private static final int DATA_BACK = 1;
    private static final int DATA_COMMENT_BACK = 2;
    /**
     * Next page to request, 1-based; it moves forward only when a page actually holds comments, so
     * a failed page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Set from TotalCount in each reply, so it counts comments, not pages; it is compared with the
     * size of userCommentList.
     */
    private int PageCount = 0;
    /**
     * Grows by one page per successful fetch; the whole list, not just the new page, is handed to
     * the adapter each time.
     */
    private List<YiwenComment> userCommentList = new ArrayList<>();

    /**
     * Both runnables post here with the same "result" key; msg.what alone selects the parser.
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
                case DATA_COMMENT_BACK:
                    String commentResult = msg.getData().getString("result");
                    parseCommentData(commentResult);
                    break;
            }
        }
    };

    private void parseCommentData(String commentResult) {
        if (commentResult == null) {
            return;
        }
        try {
            // The XML wrapper is stripped before the JSON object is read; a missing key makes
            // getInt throw, and the catch leaves every label and bar unchanged.
            String jsonData = SharedWebServerData.splitXMLToJSon(commentResult);
            JSONObject jsonO = new JSONObject(jsonData);
            int manyiCount = jsonO.getInt("Score_Level1");
            int manyi2Count = jsonO.getInt("Score_Level2");
            int yibanCount = jsonO.getInt("Score_Level3");
            int bumanyiCount = jsonO.getInt("Score_Level4");
            int jichaCount = 0;
            tvManyi.setText(manyiCount + "条");
            tvManyi2.setText(manyi2Count + "条");
            tvYiban.setText(yibanCount + "条");
            tvBumanyi.setText(bumanyiCount + "条");
            tvJicha.setText(jichaCount + "条");
            // Every bar uses the sum of the four levels as its max, so each bar shows its level's
            // share of all ratings.
            vManyi.setMax(manyiCount + manyi2Count + yibanCount + bumanyiCount);
            vManyi2.setMax(manyiCount + manyi2Count + yibanCount + bumanyiCount);
            vYiban.setMax(manyiCount + manyi2Count + yibanCount + bumanyiCount);
            vBumanyi.setMax(manyiCount + manyi2Count + yibanCount + bumanyiCount);
            vJicha.setMax(manyiCount + manyi2Count + yibanCount + bumanyiCount);
            // non-empty levels show at least a minimal bar
            if (manyiCount > 0) {
                // Example: counts 50, 5, 0, 45 give max 100; bars read 50, 10 (raised from 5),
                // untouched, and 45. Levels with zero are not set and keep their earlier progress.
                vManyi.setProgress(manyiCount >= 10 ? manyiCount : 10);
            }
            if (manyi2Count > 0) {
                vManyi2.setProgress(manyi2Count >= 10 ? manyi2Count : 10);
            }
            if (yibanCount > 0) {
                vYiban.setProgress(yibanCount >= 10 ? yibanCount : 10);
            }
            if (bumanyiCount > 0) {
                vBumanyi.setProgress(bumanyiCount >= 10 ? bumanyiCount : 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseData(String result) {
        // Runs first on every reply, null included, so the adapter's more-status is reset to -1
        // even when the fetch failed.
        mAdapter.changeMoreStatus(-1);
        if (result == null) {
            return;
        }
        try {
            // A fetch of page 1 replaces the list instead of appending to it.
            if (pageIndex == 1) {
                if (userCommentList.size() > 0) {
                    userCommentList.removeAll(userCommentList);
                }
            }
            String jsonData = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonO = new JSONObject(jsonData);
            PageCount = jsonO.optInt("TotalCount");
            JSONArray jsonArray = jsonO.optJSONArray("CommentList");
            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenComment>>() {
                }.getType();
                List<YiwenComment> list = gson.fromJson(jsonArray.toString(), type);
                userCommentList.addAll(list);
                // Example with TotalCount 25 and page size 10: after three good pages the list
                // holds 25 items and pageIndex is 4.
                pageIndex++;
            } else {
                // An empty first page means no comments at all, so the tips panel replaces the
                // list; an empty later page only shows a failure toast.
                if (pageIndex == 1) {
                    llTips.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("数据加载失败");
                }
            }
            // Called in both branches, so the header count below updates even when no new comments
            // arrived.
            mAdapter.addItem(userCommentList);
            tvComment.setText("用户精彩评价：(" + PageCount + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The expert id goes through the argument Bundle so it survives the framework recreating the
     * fragment.
     */
    public static KoubeiFragment newInstance(int ExpertId) {
        KoubeiFragment fragment = new KoubeiFragment();
        Bundle args = new Bundle();
        args.putInt("ExpertId", ExpertId);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ExpertId = getArguments().getInt("ExpertId");
        }
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_koubei, null);

        recyclerView = (RecyclerView) ViewUtls.find(v, R.id.recyclerview);
        tvManyi = (TextView) ViewUtls.find(v, R.id.tv_mangyi);
        tvManyi2 = (TextView) ViewUtls.find(v, R.id.tv_mangyi2);
        tvYiban = (TextView) ViewUtls.find(v, R.id.tv_yiban);
        tvBumanyi = (TextView) ViewUtls.find(v, R.id.tv_bumangyi);
        tvJicha = (TextView) ViewUtls.find(v, R.id.tv_jicha);
        vManyi = (ProgressBar) ViewUtls.find(v, R.id.v_mangyi);
        vManyi2 = (ProgressBar) ViewUtls.find(v, R.id.v_mangyi2);
        vYiban = (ProgressBar) ViewUtls.find(v, R.id.v_yiban);
        vBumanyi = (ProgressBar) ViewUtls.find(v, R.id.v_bumanyi);
        vJicha = (ProgressBar) ViewUtls.find(v, R.id.v_jicha);
        tvComment = (TextView) ViewUtls.find(v, R.id.tv_comment);
        llTips = (LinearLayout) ViewUtls.find(v, R.id.ll_tips);
        tvMore = (TextView) ViewUtls.find(v, R.id.tv_more);
        // The fragment itself handles the more button; initRecyclerView below also starts the
        // first fetch.
        tvMore.setOnClickListener(this);
        initRecyclerView();
        return v;
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new KoubeiAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // Fetching here means getData runs only after mAdapter exists, which parseData relies on.
        getData();
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Asks for pages of 10 at the current pageIndex; pageIndex is read on the worker
                // thread when the request is made.
                String result = SharedWebServerData.GetCommentListV2(ExpertId, 10, pageIndex);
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
    private Runnable commentSumRun = new Runnable() {
        @Override
        public void run() {
            // Runs once per submission, like dataRun; onDestroy clearing the flag before the
            // thread starts skips the request.
            while (isCommentSumRun) {
                String result = SharedWebServerData.getCommentSumData(ExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_COMMENT_BACK;
                handler.sendMessage(message);
                isCommentSumRun = false;
            }
        }
    };

    /**
     * Each call starts both requests, so every "more" tap also reloads the score totals.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            isCommentSumRun = true;
            ThreadPoolManager.getsInstance().execute(commentSumRun);

        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // PageCount stays 0 until a reply arrives, so a failed first load can be retried.
                if (PageCount > 0 && userCommentList.size() >= PageCount) {
                    ToastUtil.showShortToast("没有更多数据了。。。");
                    tvMore.setVisibility(View.GONE);
                } else {
                    // The status is set to 1 and the adapter redrawn before the request starts, so
                    // the row updates before the reply arrives.
                    mAdapter.changeMoreStatus(1);
                    mAdapter.notifyDataSetChanged();
                    // While a page request is still running, more taps only redraw the adapter and
                    // start no second fetch for the same pageIndex.
                    if (!isRun) {
                        isRun = true;
                        getData();
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The flags are cleared before cancelling, so a runnable that has not yet entered its loop
        // makes no request.
        isRun = false;
        isCommentSumRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(commentSumRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
