/*
 * Shows an expert's user comments as a paged list, ten per page, with a "more" button that loads
 * the next page. getData marks a load as running and hands commentRun to a shared thread pool.
 * commentRun makes one blocking web call and posts the raw result to handler, whose handleMessage
 * runs parseData on the handler's looper thread. parseData clears the loading flag, converts the
 * reply to JSON, stores the rows, feeds the adapter and decides whether the button stays visible.
 * The host activity must implement FragmentInteraction, which receives the progress-indicator
 * calls.
 */
package yiqi.bazi.ui.yiwen_new.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import yiqi.bazi.listener.FragmentInteraction;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ExpertEvaluteFragment extends Fragment implements View.OnClickListener{

    private RecyclerView recyclerview;

    private TextView tvMore;

    public static final String EXPERT_ID = "expertId";

    private FragmentInteraction fragmentInteraction;

    /**
     * Read from the arguments in onCreate; it stays 0 when no arguments were set.
     */
    private int expertId;

    private static final int DATA_BACK = 1;

    /**
     * isCommentRun keeps the worker loop going for one pass, and onDestroy clears it. isLoading
     * stops getData from starting a second request before parseData has run.
     */
    private boolean isCommentRun = false;
    private boolean isLoading = false;
    private KoubeiAdapter commentAdapter = null;

    /**
     * pageIndex is the 1-based page the next request asks for. parseData advances it only after a
     * full page arrives.
     */
    private int pageIndex = 1;
    private int PageCount = 0;//评论总数

    /**
     * Holds the comments from every page loaded so far. Its size is compared with pageIndex*10 to
     * tell whether the last page came back full.
     */
    private List<YiwenComment> userCommentList = new ArrayList<>();

    private View mView;

    /**
     * The id is stored under the key "EXPERT_ID", which is the key onCreate reads back.
     */
    public static ExpertEvaluteFragment newInstance(int expertId) {
        ExpertEvaluteFragment fragment = new ExpertEvaluteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXPERT_ID", expertId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            expertId = getArguments().getInt("EXPERT_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_expert_evalute, null);
        initView(view);
        // Requests page pageIndex, which is 1 on first creation, as soon as the views exist.
        getData();
        return view;
    }

    private void initView(View view) {
        recyclerview = (RecyclerView) ViewUtls.find(view,R.id.rv_comment);
        tvMore = (TextView) ViewUtls.find(view,R.id.tv_more2);
        initRecyclerview();
        commentAdapter = new KoubeiAdapter(getActivity());

        recyclerview.setAdapter(commentAdapter);
        tvMore.setOnClickListener(this);
    }

    /**
     * Turning off focus and nested scrolling leaves scroll handling to an enclosing scrolling
     * parent.
     */
    private void initRecyclerview() {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
    }

    /** 获取评论的列表*/
    private void getData(){
        // A request is already in flight, so this call is dropped rather than queued.
        if(isLoading){
            return;
        }

        // When offline, only a toast is shown and no flag changes, so a later call can still try.
        if(CheckNet.isNetworkConnected(getActivity())){
            isLoading = true;
            isCommentRun = true;
            //发送一个请求到接口获取数据，返回结果，然后parseData()解析，然后在handler中执行
            showProgress(true);
            ThreadPoolManager.getsInstance().execute(commentRun);
        }else {
            ToastUtil.showShortToast("请检查网络连接");
        }


    }

    /**
     * Runs on a pool thread because the web call blocks. Clearing isCommentRun at the end of the
     * body makes the loop run once per getData.
     */
    private Runnable commentRun = new Runnable() {

        @Override
        public void run() {
            while (isCommentRun) {
                // The page size of 10 must match the 10 used in parseData and onClick.
                String result = SharedWebServerData.GetCommentListV2(expertId, 10, pageIndex);
                //发送一个请求到接口获取数据，返回结果，然后parseData()解析，然后在handler中执行
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);//打包给handler
                message.setData(bundle);
                message.what = DATA_BACK;//标识
                handler.sendMessage(message);
                isCommentRun = false;
            }
        }

    };

    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * fragment. parseData therefore runs on that thread and can touch views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==DATA_BACK){
                String result = msg.getData().getString("result");

                parseData(result);
            }
        }
    };

    private void  parseData(String result){
        // The flags are reset before the null check, so a failed request still allows another try.
        isLoading = false;
        commentAdapter.changeMoreStatus(-1);
        showProgress(false);
        // A null reply leaves the list, the adapter and the button as they were.
        if (result==null){
            return;
        }
        try {
            // Page 1 replaces earlier data rather than appending to it.
            if(pageIndex==1&&this.userCommentList.size()>0){
                this.userCommentList.removeAll(this.userCommentList);
            }
             String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(jsonStr);

            // TotalCount is the server's comment total, which onClick uses to decide whether more
            // pages exist.
            PageCount = jsonObject.optInt("TotalCount");
            JSONArray jsonArray = jsonObject.optJSONArray("CommentList");
            if (jsonArray!=null&&jsonArray.length()>0){
                Gson gson=new Gson();
                Type entityType = new TypeToken<List<YiwenComment>>() { }.getType();
                List<YiwenComment> dataList = gson.fromJson(jsonArray.toString(), entityType);
                this.userCommentList.addAll(dataList);
                if (pageIndex==1) {
                    commentAdapter.addItem(dataList);
                }
                else {
                    commentAdapter.addMoreItem(dataList);
                }
                // Example: page 1 returns 10 rows, 10 > 10 is false, so pageIndex becomes 2. Page
                // 2 then returns 5 rows, 20 > 15 is true, so the button hides.
                if (pageIndex*10> userCommentList.size()){
                    tvMore.setVisibility(View.GONE);
                }
                else {
                    pageIndex++;
                    tvMore.setVisibility(View.VISIBLE);
                }

            }
            else {
                // An empty or missing CommentList hides the button without changing pageIndex.
                tvMore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }



    }

    private void showProgress(boolean show){
        if(fragmentInteraction!=null){
            fragmentInteraction.showProgress(show);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if(activity instanceof FragmentInteraction){
            fragmentInteraction = (FragmentInteraction) activity;
        }else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the loop, cancelling the queued runnable and removing pending messages keeps
        // parseData from running after the fragment is gone.
        super.onDestroy();
        isCommentRun = false;
        ThreadPoolManager.getsInstance().cancel(commentRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.tv_more2){
            // For example, pageIndex 2 with TotalCount 25 gives 10 < 25, so page 2 is requested.
            if((pageIndex - 1) *10< PageCount){
                getData();
            }else {
                tvMore.setVisibility(View.GONE);
                ToastUtil.showShortToast("没有更多数据了");
            }


        }
    }


}
