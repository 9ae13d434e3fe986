/*
 * Shows a paged list of card purchase records in a RecyclerView and loads further pages from a
 * remote service as the user scrolls to the bottom. onActivityCreated builds the list and adapter
 * over the shared mList, sets pageIndex to 1 and requests the first page. getData sends the
 * encrypted request, and parseData merges the JSON reply into mList, advances pageIndex and
 * updates the adapter's footer status and the empty-state view. The isRun flag stops a scroll from
 * starting a second request while one is pending, and the PageCount from the latest reply bounds
 * how far paging goes.
 */
package com.talvirio.bazi.monthlycardlibrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.talvirio.bazi.monthlycardlibrary.R;
import com.talvirio.bazi.monthlycardlibrary.ben.CardOrder;
import com.talvirio.bazi.monthlycardlibrary.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import selnovio.com.mylibrary.base.BaseFragment;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.http.MyHttpUtils;
import selnovio.com.mylibrary.http.ResponseListenter;
import selnovio.com.mylibrary.http.SoftMgrService;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class CardOrderFragment extends BaseFragment {

    /**
     * The adapter receives this same list object, so parseData changes its contents in place and
     * then notifies the adapter.
     */
    private List<CardOrder> mList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private OrderAdapter mAdapter;
    private LinearLayout order_noOrder;

    /**
     * Set by a scroll-triggered load and cleared by parseData or onFail, so idle events arriving
     * before the reply do not send duplicate requests.
     */
    private boolean isRun;
    private int PageCount;//总页数
    private int pageSize = 10;
    /**
     * The next page to request, counting from 1. It advances only when a reply contains at least
     * one item.
     */
    private int pageIndex;
    /**
     * The adapter position of the last visible row. It is refreshed on every scroll and read when
     * scrolling stops.
     */
    private int lastVisibleItem;

    public static final Fragment newInstance(){
        return new CardOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_recording, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recording_recyclerView);
        order_noOrder = (LinearLayout)getView().findViewById(R.id.notData_layout);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new OrderAdapter(getActivity(), mList);

        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int flag) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //newState是当前RecyclerView滑动的状态
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断当前状态为停止状态，并且最后一项可见时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    // With PageCount 3, pageIndex reaches 4 after three pages have loaded, so this
                    // check returns and no further request is made.
                    if(pageIndex > PageCount){
                        return;
                    }
                    // Sets the footer status to 1 and redraws before the request starts. parseData
                    // sets it to -1 once no further page is expected.
                    mAdapter.changeMoreStatus(1);
                    mAdapter.notifyDataSetChanged();
                    if(!isRun) {
                        isRun = true;
                        getData();
                    }
                }
            }

            // dx, dy表示沿x，y方向滚动的距离
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Converts an 11dp gap between rows to pixels for the current screen density.
        int px = UnitConverterUtils.dip2px(getActivity(), (float) 11);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(px));
        // The first page is requested directly, without setting isRun.
        pageIndex =1;
        getData();
    }

    /**
     * Adds the paging values to the common parameters, encrypts the whole map with MyHttpUtils and
     * posts it. On failure, pageIndex is left unchanged, so the next scroll to the bottom asks for
     * the same page again.
     */
    private void getData() {
        showProgress();
        HashMap<String, Object> parameters = MyHttpUtils.getPublicParameters(getContext(), 1);
        parameters.put("pageSize", pageSize);
        parameters.put("pageIndex", pageIndex);
        HashMap<String, Object> map = MyHttpUtils.AESEncryptionByParameters(getContext(), parameters);
        SoftMgrService build = MyHttpUtils.createApi(MyHttpUtils.getUrl(1), SoftMgrService.class, SimpleXmlConverterFactory.create());
        Call<String> call = build.GetMemberCardBuyDetail(map);
        MyHttpUtils.post(getContext(), 0, call, new ResponseListenter<String>() {
            @Override
            public void onSccess(String response) {
                parseData(response);

            }

            @Override
            public void onFail(String msg) {
                isRun = false;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });


    }


    /**
     * A null or blank reply only hides the progress indicator, leaving the list, PageCount and
     * pageIndex as they were.
     */
    private void parseData(String response){
        isRun = false;
        if(response == null || "".equals(response.trim())){
            hideProgress();
            return;
        }
        try {
            System.out.println(response);
            JSONObject object = new JSONObject(response);
            // A reply without PageCount yields 0, which makes pageIndex > PageCount true below and
            // ends paging.
            PageCount = object.optInt("PageCount",0);
            // Only a reply for page 1 replaces the existing rows; later pages are appended.
            if(mList.size() > 0 && pageIndex == 1){
                mList.clear();
            }
            // If the reply has no "List" array, the toString call on null throws. The catch block
            // then handles it, the list stays unchanged, and finally still hides the progress
            // indicator.
            List<CardOrder> itemList = (List<CardOrder>) JsonUtils.jsonToObject(object.optJSONArray("List").toString(), new TypeToken<List<CardOrder>>() {}.getType());

            // Example: page 1 returns 10 items, so pageIndex goes from 1 to 2. With PageCount 1,
            // the check below then sets the footer to -1.
            if(itemList != null && itemList.size() > 0){
                mList.addAll(itemList);
                pageIndex ++;
            }else{
                mAdapter.changeMoreStatus(-1);
            }
            // The empty-state layout is shown only when no records have been loaded at all.
            if(mList.size() == 0){
                order_noOrder.setVisibility(View.VISIBLE);
            }else{
                order_noOrder.setVisibility(View.GONE);
            }
            if(pageIndex > PageCount){

                mAdapter.changeMoreStatus(-1);
            }
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();
        }finally {
            hideProgress();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Messages with what equal to 1 carry a response string under "result" and go through the same
     * parseData path as network replies. Other codes are ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 ) {
                Bundle bundle = msg.getData();
                String string = bundle.getString("result");
                parseData(string);
            }
        }
    };

}
