/*
 * Shows the user's diary entries as a paged list fetched from a web service. Tapping an entry
 * opens it in DiaryActivity, and a right-side swipe button deletes it after a confirmation dialog.
 * Each request runs on the thread pool, and its Runnable posts the raw result to the main-thread
 * handler: what=1 goes to parseData for a page, what=2 goes to delParseData for a delete. Both
 * parse methods change mDataList, which the adapter also holds, in place. isRun keeps page loads
 * from overlapping, and a "yiqi.bazi.up_diary" EventBus string reloads the list from page one.
 */
package yiqi.bazi.ui.calendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.DiaryAdapter;
import yiqi.bazi.ben.DiaryItem;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class DiaryListActivity extends BaseActivity {

    private ImageView activity_return;
    private SwipeRecyclerView my_recyelerView;
    private DiaryAdapter mAdapter;
    private List<DiaryItem> mDataList=new ArrayList<>();

    /**
     * pageIndex is the next page to request and starts at 1; parseData advances it only when a
     * page returns items. PageCount is the total page count from the latest response.
     */
    private int pageIndex=1;//加载的页数
    private int PageCount =0;//总页数
    /**
     * True while a page request is in flight; the load-more listener checks it so scrolling cannot
     * start a second request.
     */
    private boolean isRun;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "DiaryListActivity");
        setContentView(R.layout.activity_diary_list);
        setTitleVisibility(View.GONE);
        // Views and the adapter must exist before the first load, because the offline branch of
        // getDiaryPageList calls loadMoreFinish on my_recyelerView.
        setViewInfo();
        EventBus.getDefault().register(this);

        // Set before the first request so a load-more fired during the initial fetch is ignored;
        // parseData or the offline branch clears it.
        isRun=true;
        pageIndex=1;
        getDiaryPageList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DiaryListActivity");
        MobclickAgent.onResume(this);
    }

    private void setViewInfo() {
        activity_return=(ImageView)ViewUtls.find(this,R.id.activity_return);
        my_recyelerView=(SwipeRecyclerView)ViewUtls.find(this,R.id.my_recyelerView);
        activity_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        my_recyelerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance, so later code edits mDataList and calls
        // notifyDataSetChanged instead of handing over a new list.
        mAdapter=new DiaryAdapter(this,mDataList);
        my_recyelerView.setSwipeMenuCreator(mSwipeMenuCreator);
        my_recyelerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int groupPosition, int childRosition) {
                // groupPosition indexes mDataList directly; open_type 1 plus the entry's id and
                // date are what DiaryActivity receives.
                DiaryItem item=mDataList.get(groupPosition);
                Intent intent=new Intent(DiaryListActivity.this,DiaryActivity.class);
                intent.putExtra("open_type",1);
                intent.putExtra("diary_Id",item.getId());
                intent.putExtra("diary_date",item.getDate());
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
            }
        });
        my_recyelerView.setAdapter(mAdapter);
        my_recyelerView.setItemAnimator(new DefaultItemAnimator());//设置动画效果
        my_recyelerView.useDefaultLoadMore();// 使用默认的"加载更多"。
        // In this library the first argument marks the data as empty and the second says whether
        // more can load, so the footer starts in the "more available" state.
        my_recyelerView.loadMoreFinish(false, true);// 是否显示不显示加载更多
        my_recyelerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads only when no request is running and pageIndex has not passed PageCount.
                // Example: with PageCount 3, three successful pages leave pageIndex at 4, and 4<=3
                // fails, so nothing more is requested. Before the first response PageCount is
                // still 0, but isRun is already true then.
                if(!isRun&&pageIndex<=PageCount){
                    isRun=true;
                    getDiaryPageList();
                }
            }
        });
    }

    /**
     * 删除我的日记
     * @param groupPosition
     */
    private void showDelDialog(final int groupPosition){
        // Only the positive button deletes; the negative button has a null listener, so it just
        // closes the dialog.
        new AlertDialog.Builder(this).setMessage("您确定删除吗？").setTitle("提示")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        DiaryDelete(groupPosition);
                    }
                }).setNegativeButton("取消",null).show();
    }
    /**
     * position is captured now and used again in delParseData, so the item is looked up by its
     * index both before the request and after the response.
     */
    private void DiaryDelete(int position){
        if (CheckNet.isNetworkConnected(DiaryListActivity.this)) {
            DiaryItem item=mDataList.get(position);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", item.getId()+""));
            params.add(new BasicNameValuePair("memberId",(SharedWebServerData.getMemberId(this))));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            // The progress indicator shown here is hidden by delParseData on every path, including
            // a null result; when offline it is never shown.
            setProgressVisibility(View.VISIBLE);

            delRun=new DiaryDeleteRun(params,position);
            ThreadPoolManager.getsInstance().execute(delRun);

        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置",  Toast.LENGTH_SHORT).show();
        }
    }
    private DiaryDeleteRun delRun;
    class DiaryDeleteRun implements Runnable {
        List<NameValuePair> params;
        int position;
        DiaryDeleteRun(List<NameValuePair> params, int position){
            this.params=params;
            this.position=position;
        }
        @Override
        public void run() {

            // Runs on a pool thread; the result, which may be null, travels in the Bundle, and
            // arg1 carries the list position back to the handler.
            String Result = SharedWebServerData.GetIosWebData("DiaryDelete", params);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", Result);
            msg.setData(data);
            msg.what=2;
            msg.arg1=position;
            handler.sendMessage(msg);
        }

    }

    /**
     * Created without a Looper argument on the thread that constructs the activity, so
     * handleMessage runs on the main thread and the parse methods may touch views.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    String Result = msg.getData().getString("result");
                    parseData(Result);
                    break;
                case 2:
                    String delResult = msg.getData().getString("result");
                    delParseData(delResult,msg.arg1);
                    break;

            }

        }
    };


    private SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The width comes from the dp_70 dimension in pixels. Only the right menu gets an
            // item, so swiping from the left shows nothing.
            int width=getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem=new SwipeMenuItem(DiaryListActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener=new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int groupPosition) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition(); // RecyclerView的Item的position。
            if(direction==-1){//右侧按钮
                // groupPosition is passed on as the index into mDataList.
                showDelDialog(groupPosition);
            }

        }
    };

    /**
     * 返回日记列表
     */
    private void getDiaryPageList() {

        // Sends the current pageIndex; the same member, device, fr, source and version fields are
        // sent with deletes too.
        if (CheckNet.isNetworkConnected(DiaryListActivity.this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("pageIndex", pageIndex+""));
            params.add(new BasicNameValuePair("memberId",(SharedWebServerData.getMemberId(this))));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));

            run=new DiaryPageLisRun(params);
            ThreadPoolManager.getsInstance().execute(run);

        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置",  Toast.LENGTH_SHORT).show();
            // Without a network this resets isRun, puts the footer back to "more available" and
            // hides progress, so a later scroll can retry.
            isRun=false;
            my_recyelerView.loadMoreFinish(false, true);
            setProgressVisibility(View.GONE);
        }
    }
    /*日记列表*/
    private DiaryPageLisRun run;
    class DiaryPageLisRun implements Runnable {
        List<NameValuePair> params;
        DiaryPageLisRun(List<NameValuePair> params){
            this.params=params;
        }
        @Override
        public void run() {
            // Uses what=1 so the handler routes the result to parseData.
            String Result = SharedWebServerData.GetIosWebData("DiaryPageList", params);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", Result);
            msg.setData(data);
            msg.what=1;
            handler.sendMessage(msg);
        }
    }
    private void delParseData(String result,int position) {
        // A null result leaves the list untouched and only hides progress.
        if(result == null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {

            // The response is unwrapped from XML to JSON before parsing; a Status of 1 counts as
            // success and anything else shows the failure toast.
            String JSonData = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json=new JSONObject(JSonData);
            int Status=json.optInt("Status");
            if (Status==1) {
                // The item is read before it is removed so its date can be turned into the local
                // database key by TimeUtil.getRiQi; Constant.upDiary is set to true only on
                // success.
                Constant.upDiary=true;
                DiaryItem item=mDataList.get(position);
                HuangLiDBManage huangLiDBManage=new HuangLiDBManage(DiaryListActivity.this);
                huangLiDBManage.delDiary(TimeUtil.getRiQi(item.getDate()));
                huangLiDBManage.closeDb();
                mDataList.remove(position);
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
            }
            mAdapter.notifyDataSetChanged();

        }catch (Exception e)
        {
            e.printStackTrace();
        }finally {
            // Hides progress even when parsing throws.
            setProgressVisibility(View.GONE);
        }
    }
    private void parseData(String result) {
        if(result == null){
            // A null result resets the loading state so a later load-more can retry.
            isRun=false;
            my_recyelerView.loadMoreFinish(false, true);
            setProgressVisibility(View.GONE);
            return;
        }
        try {

            String JSonData = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("日记： "+JSonData);
            JSONObject json=new JSONObject(JSonData);

            JSONArray itmeArray=json.optJSONArray("List");
            PageCount=json.optInt("PageCount");
            // The list is cleared only for page one, so a reload replaces the entries while later
            // pages append. Old entries stay visible until the first page arrives.
            if(pageIndex==1&& mDataList.size()>0){
                mDataList.clear();
            }
            if(itmeArray.length()>0){
                Gson gson=new Gson();
                Type type = new TypeToken<List<DiaryItem>>() {}.getType();
                List<DiaryItem> diaryItemList =gson.fromJson(itmeArray.toString(), type);
                if(diaryItemList.size()>0){
                    mDataList.addAll(diaryItemList);
                }
                // Example: with PageCount 2, page 1 moves pageIndex to 2, and since 2>2 is false
                // the footer still offers more; page 2 moves it to 3, and 3>2 ends loading more.
                pageIndex++;
                if(pageIndex>PageCount){
                    my_recyelerView.loadMoreFinish(true, false);// 是否显示不显示加载更多
                }else{
                    my_recyelerView.loadMoreFinish(false, true);// 是否显示不显示加载更多
                }
            }else{
                // An empty page ends loading more and leaves pageIndex unchanged.
                my_recyelerView.loadMoreFinish(true, false);// 是否显示不显示加载更多
            }
            mAdapter.notifyDataSetChanged();

        }catch (Exception e)
        {
            e.printStackTrace();
            // After any parse exception the footer returns to "more available" so scrolling can
            // retry.
            my_recyelerView.loadMoreFinish(false, true);
        }finally {
            // isRun is cleared on every path so the next load-more can run.
            isRun=false;
            setProgressVisibility(View.GONE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DiaryListActivity");
        MobclickAgent.onPause(this);
    }

    @Subscribe
    public void onEvent(String s){
        if("yiqi.bazi.up_diary".equals(s)){
            // Reloads from page one with progress shown; setting isRun first blocks load-more
            // until the response arrives, and pageIndex 1 makes parseData clear the old entries.
            isRun=true;
            pageIndex=1;
            setProgressVisibility(View.VISIBLE);
            getDiaryPageList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpViewAndData, so the destroyed activity receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-slide exit animation; the return button also comes through here.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
