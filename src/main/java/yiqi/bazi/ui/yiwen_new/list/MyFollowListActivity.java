/*
 * Shows the member's followed experts as a paged list and lets a row be unfollowed. Each network
 * call runs on ThreadPoolManager through the dataRun or delRun runnable. The result string comes
 * back to the main thread through handler as a DATA_BACK or DEL_BACK message and is then handled
 * by parseData or delParseData. Pages of ten are requested with pageIndex, which rises only when a
 * page brings rows. Each page is appended to followBeanList, the list the adapter is given.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyFollowListAdapter;
import yiqi.bazi.adapter.viewholder.MyFollowHolder;
import yiqi.bazi.ben.FollowBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.widgets.SwipeMenu;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class MyFollowListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes telling handler whether msg carries a list page or an unfollow result.
     */
    private static final int DATA_BACK = 1;
    private static final int DEL_BACK = 2;
    private RecyclerView recyclerView;
    private MyFollowListAdapter mAdapter;
    private LinearLayout llEmpty;
    private String memberId;
    /**
     * Each flag is set before its runnable is queued and cleared by that runnable after one
     * request; onDestroy clears both, so a runnable that has not started yet sends nothing.
     */
    private boolean isRun = false;
    private boolean isDelRun = false;
    /**
     * One-based number of the next page to request; it stays 1 until the first page with rows
     * arrives, which is how parseData tells an empty list from the end of the list.
     */
    private int pageIndex = 1;
    /**
     * Follow id of the last row picked for unfollowing, -1 before any pick.
     */
    private int chooseCancelId = -1;
    private List<FollowBean> followBeanList =new ArrayList<>();

    /**
     * Created on the activity's thread with no Looper given, so it uses that thread's Looper and
     * both parse methods run where views may be touched.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            String result = "";
            switch (msg.what)
            {
                case DATA_BACK:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case DEL_BACK:
                    result = msg.getData().getString("result");
                    // arg1 holds the follow id the request was sent for, not chooseCancelId, which
                    // a later tap may already have changed.
                    delParseData(result, msg.arg1);
                    break;
            }
        }
    };

    /**
     * Hides the progress shown by sendCancel, shows the server's ReturnMsg whenever the reply
     * parses, and removes the row only when Status is "ok"; a null reply or any parse error only
     * shows a failure toast.
     */
    private void delParseData(String result, int cancelId)
    {
        setProgressVisibility(View.GONE);
        if(result==null){
            ToastUtil.showShortToast("取消关注失败");
            return;
        }
        try {
            String doc = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonobject = new JSONObject(doc);
            String status=jsonobject.getString("Status");
            ToastUtil.showShortToast(jsonobject.getString("ReturnMsg"));
            if("ok".equals(status)){
                // The row is found by the followId that the request sent.
                int index=-1;
                for(int i=0;i<followBeanList.size();i++){
                    if(followBeanList.get(i).getFollowId()==cancelId){
                        index=i;
                        break;
                    }
                }
                // Example: ids [5, 8, 9] and cancelId 8 give index 1; the row is removed and, as 1
                // differs from the new size 2, the row now at index 1 is notified as changed. No
                // match leaves the list untouched.
                if(index>=0){
                    followBeanList.remove(index);
                    mAdapter.notifyItemRemoved(index);
                    if(index!=followBeanList.size()){
                        mAdapter.notifyItemChanged(index, followBeanList.size()-index);
                    }
                }
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }
    }

    /**
     * Reads one page, first re-enabling the more button that getData disabled. Example: page 1
     * with ten rows makes pageIndex 2 and shows the button. On a later page, an empty array, empty
     * list or null reply hides the button and leaves pageIndex as it is. The same result on page 1
     * shows the empty view instead.
     */
    private void parseData(String result)
    {
        setProgressVisibility(View.GONE);
        ViewUtls.find(this,R.id.tv_more).setEnabled(true);
        if(result==null){
            if(pageIndex==1){
                empty();
            }else {
                ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
            }
            return;
        }

        try {
            String doc = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsobject = new JSONArray(doc);

            if (jsobject.length() > 0) {
                Gson gson=new Gson();
                List<FollowBean> list = gson.fromJson(doc, new TypeToken<List<FollowBean>>() {}.getType());
                if(list!=null&&list.size()>0){
                pageIndex++;
                    llEmpty.setVisibility(View.GONE);
                    followBeanList.addAll(list);
                    // The whole accumulated list is handed to the adapter after each page, not
                    // just the new rows.
                    mAdapter.setList(followBeanList);
                    ViewUtls.find(this,R.id.tv_more).setVisibility(View.VISIBLE);

                }else {
                    if(pageIndex==1){
                        empty();
                    }else {
                        ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
                    }
                }

            } else {
                if(pageIndex==1){
                    empty();
                }else {
                    ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // A parse error on a later page changes nothing else, so the re-enabled more button
            // allows another try.
            if(pageIndex==1){
                empty();
            }
            e.printStackTrace();
        }
    }

    /**
     * Reached only when page 1 brings no rows, a null reply or a parse error.
     */
    private void empty() {
        ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setUpViewAndData(Bundle bundle) {
        setContentView(R.layout.activity_my_follow);
        MobclickAgent.onEvent(MyFollowListActivity.this, "OpenMyFollowList");
        memberId=UserUtils.getMemberId(this);
        setTitleText("我的关注");
        initView();
        getData();
    }

    /**
     * Offline, nothing is requested and the more button stays enabled; online, it is disabled
     * until parseData runs, so a second tap cannot queue a duplicate page request.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ViewUtls.find(this,R.id.tv_more).setEnabled(false);
            ThreadPoolManager.getsInstance().execute(dataRun);
        }
    }

    private void initView() {

        ViewUtls.find(this,R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this,R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this,R.id.activity_share).setVisibility(View.GONE);
        recyclerView= (RecyclerView) ViewUtls.find(this,R.id.recyclerview);
        llEmpty= (LinearLayout) ViewUtls.find(this,R.id.ll_empty);
        ViewUtls.find(this,R.id.tv_more).setOnClickListener(this);
        initRecyclerview();

    }

    private void initRecyclerview() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // updateRead is left empty here.
        mAdapter = new MyFollowListAdapter(this) {
            @Override
            public void updateRead(FollowBean bean) {
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Every scroll-state change calls SwipeMenu.closeMenu.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SwipeMenu.closeMenu();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });



        // The tapped row's follow id is saved for delRun before the request is queued.
        mAdapter.setOnNoShowClickListener(new MyFollowHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View v, FollowBean bean) {
                if(bean!=null){
                    chooseCancelId=bean.getFollowId();
                    sendCancel();
                }
            }
        });


    }

    private void goToDetail(FollowBean bean) {
        Intent intent01 = new Intent(this, ExpertDetailActivity.class);
        intent01.putExtra("ExpertId",bean.getExpertId());
        intent01.putExtra("constationType", 1);
        startActivity(intent01);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Unlike getData, an offline attempt shows a toast; the progress shown here is hidden again by
     * delParseData.
     */
    private void sendCancel() {
        if (CheckNet.isNetworkConnected(this)) {
            isDelRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        }else {
            ToastUtil.showShortToast("请检查网络连接");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_return01:
                finish();
                break;
            case R.id.tv_more:
                getData();
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenMyFollowList");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMyFollowList");
        MobclickAgent.onPause(this);
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Requests page pageIndex with page size "10"; the loop body runs once because
                // isRun is cleared at its end.
                String result = SharedWebServerData.getFollowList(memberId,""+pageIndex,"10");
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

    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                // The id is copied once so the request and the arg1 passed back name the same row.
                int cancelId = chooseCancelId;
                String result = SharedWebServerData.cancleFollowExpert(""+cancelId,"0");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DEL_BACK;
                msg.arg1 = cancelId;
                handler.sendMessage(msg);
                isDelRun = false;
            }
        }
    };
    /**
     * Clears both flags, asks the pool to cancel both runnables and drops queued messages, so no
     * reply reaches the parse methods after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        isDelRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
