/*
 * Shows a paged list of the member's prayer records for one type and opens detail dialogs, deletes
 * records and shares them. Logged-in members are served by the remote service: each request runs
 * on a new worker thread and posts the raw reply to `handler`, whose callbacks parse it on the
 * handler's thread and update `mlist`, the adapters and the progress indicator. Guests are served
 * synchronously from the local database. Paging keeps two independent sets of state:
 * `pageIndex`/`isGetData` for the record list and
 * `tPageIndex`/`TisgetData`/`postion_1`/`GFAdapter` for the detail dialog. Every flag is a plain
 * field, so each load-more callback decides from whatever the last completed fetch left behind.
 */
package yiqi.bazi.ui.qifufo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.GFDetailsAdapter;
import yiqi.bazi.adapter.RecordingAdapter;
import yiqi.bazi.ben.GongFengBase;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.database.FoDBManage;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class RecordingFragment extends Fragment implements View.OnClickListener,MyItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private RecordingAdapter mAdapter;
    /**
     * Backing list handed to `RecordingAdapter`; every removal or append is followed by
     * `notifyDataSetChanged`, so the adapter always sees this same instance.
     */
    private List<QifuBase> mlist = new ArrayList<>();
    private int foType;
    private Button start_qiFu;
    private LinearLayout no_data_layout;
    private TextView no_data_description;
    /**
     * One-based number of the next record page to request; each completed fetch advances it by
     * one.
     */
    private int pageIndex=1;
    /**
     * Total page count reported by the server, read in `qifuParseData` to decide whether more
     * pages exist.
     */
    private int PageCount=0;
    /**
     * True only while another record page may exist; stays false until the first page arrives, so
     * load-more does nothing before then.
     */
    private boolean isGetData=false;

    /**
     * Stores `foType` in the arguments bundle so `onCreate` can restore it when the fragment is
     * recreated; with type 1 the list also gets a swipe-to-delete menu.
     */
    public static final Fragment newInstance(int foType) {
        Fragment fragment = new RecordingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM1, foType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments `foType` keeps its default of 0.
        if (getArguments() != null) {
            foType = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fo_fragmet, null);
        viewInfo(view);
        // The first page is requested as soon as the view is built; for guests this finishes
        // synchronously before the view is returned.
        getData();
        return view;
    }

    private void viewInfo(View view) {
        no_data_layout = (LinearLayout) view.findViewById(R.id.no_data_layout);
        no_data_description = (TextView) view.findViewById(R.id.no_data_description);
        start_qiFu = (Button) view.findViewById(R.id.start_qiFu);
        // Only type 0 gets the first pair of empty-state texts; any other value gets the second
        // pair.
        if (foType == 0) {
            no_data_description.setText("您还没有祈福哦！");
            start_qiFu.setText("恭请佛菩萨  祈求所愿");
        } else {
            no_data_description.setText("您还没有圆满的佛菩萨，请继续祈福");
            start_qiFu.setText("继续祈福");
        }
        SwipeRecyclerView mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.id_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same `mlist` instance, which is why later code changes the list in
        // place rather than replacing it.
        mAdapter = new RecordingAdapter(getActivity(), mlist, foType);
        // Only type 1 lists get the delete menu, so `showDelDialog` is reachable only from those
        // lists.
        if (foType == 1) {
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setItemViewCacheSize(10);
        //加载更多设置
        mAdapter.setLoadCallback(new RecordingAdapter.ILoadCallback() {
            @Override
            public void onLoad() {
                // Stops further requests once the last page has been reached, and also while no
                // page has loaded yet.
                if(isGetData){
                    getData();
                }
            }
        });
        mAdapter.setItemButtonClickListener(new RecordingAdapter.MyItemButtonClickListener() {
            @Override
            public void onItemButtonClick(View view, int postion) {
                // The position comes from the adapter, so it indexes the same `mlist` the adapter
                // shows; the pressed view is captured and shared as an image.
                QifuBase data = mlist.get(postion);
                showShareDialog(view,data.getId(),data.getName());
            }
        });

        start_qiFu.setOnClickListener(this);
    }
    /**
     * RecyclerView左滑菜单存在状态
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Menu width comes from a dimension resource, so it scales with screen density instead
            // of being fixed in pixels.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样的高度，
           // 2. 指定具体的高，比如80;
           // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The single right-side item becomes the delete action handled by
            // `mMenuItemClickListener`.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    /**
     * RecyclerView删除按钮点击事件
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed first so the row slides back whether or not a delete follows.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            int orderMenuPosition = menuBridge.getPosition();
            // A direction of -1 is the right-side menu, where the creator put the delete item;
            // nothing else triggers a delete.
            if(direction==-1){
                showDelDialog(adapterPosition);
            }
        }
    };
    /**
     * Deletion needs explicit confirmation; Cancel passes a null listener, which just dismisses
     * the dialog.
     */
    private void showDelDialog(final int postion) {
        new AlertDialog.Builder(getActivity()).setMessage("愿望删除后将不可恢复，请问是否删除？").setTitle("提示").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delOrder(postion);
            }
        }).setNegativeButton("取消",null).show();
    }
    @Override
    public void onClick(View v) {
        // Only the start button is registered with this listener; it returns to the previous
        // screen instead of opening a new one.
        if(v.getId() == R.id.start_qiFu){
            getActivity().onBackPressed();
        }
    }
    @Override
    public void onItemClick(View view, int postion, int id) {
        // Resets the detail paging state and drops any previous detail adapter so that
        // `getDetails` builds a fresh dialog starting at page 1 for the tapped record.
        postion_1=postion;
        tPageCount=0;
        tPageIndex=1;
        GFAdapter = null;
        getDetails(postion);
    }
    private void delOrder(int postion) {
        QifuBase data = mlist.get(postion);
        // Logged-in members delete on the server and the row is removed only after a success
        // reply; guests delete from the local database and the row goes at once.
        if(UserUtils.isLanded(getActivity())){
            cancelBuddha(data,postion);
        }else {
            FoDBManage dbManage = new FoDBManage(getActivity());
            dbManage.delQiFu(data.getLocalId());
            dbManage.closeDb();
            // The row is removed after the database delete, and the adapter is refreshed to match.
            mlist.remove(postion);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void cancelBuddha(QifuBase data,int position) {
        MobclickAgent.onEvent(getActivity(), "cancelFo" + data.getBuddhaId());
        // No request is sent without a connection; the user is asked to turn on the network
        // instead and the row stays.
        if (CheckNet.isNetworkConnected(getActivity())) {
            cancelBuddhaByServer(UserUtils.getMemberId(getActivity()), data.getId(),position);
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }
    /**
     * Run flags for the record list, detail list and delete workers; each worker clears its own
     * flag after one request.
     */
    private boolean isRun;
    private boolean isTBRun;
    private boolean isDelRun;
    private void cancelBuddhaByServer(final String memberId, final String buddhaLogId,final int position) {
        isDelRun = true;
        // The position is carried into the worker and back in `msg.arg1`, so `parseData` removes
        // the row that was at this index when the delete was started.
        new Thread(new CancelBuddhaRun(memberId,buddhaLogId,position)).start();
    }
    class CancelBuddhaRun implements Runnable{
        private String memberId;
        private String buddhaLogId;
        private int position;
        CancelBuddhaRun(String memberId,String buddhaLogId,int position){
            this.memberId=memberId;
            this.buddhaLogId=buddhaLogId;
            this.position=position;
        }
        @Override
        public void run() {
            // The loop body runs at most once because it clears isDelRun at the end. If onDestroy
            // clears the flag before the thread starts, no request is sent.
            while (isDelRun) {
                List<NameValuePair> pram = new ArrayList<>();
                pram.add(new BasicNameValuePair("memberId",memberId));
                pram.add(new BasicNameValuePair("buddhaLogId",buddhaLogId));
                pram.add(new BasicNameValuePair("source","1"));
                pram.add(new BasicNameValuePair("deviceId",SharedWebServerData.getDeviceId(getActivity())));
                pram.add(new BasicNameValuePair("version",SharedWebServerData.getVersion(getActivity())));
                String mResult = SharedWebServerData.GetIosWebData("CancelBuddhaByDevice", pram);
                // The message is built from `handler`, so the parse happens on the handler's
                // thread, where view updates are allowed.
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", mResult);
                message.setData(data);
                message.what = 3;
                // Message code 3 routes the reply to `parseData` along with the list position.
                message.arg1=position;
                handler.sendMessage(message);
                isDelRun = false;
            }
        }
    }
        /**
         * Created with no Looper argument, so it binds to the Looper of the thread that constructs
         * the fragment; all three worker kinds post here and all parsing and view changes run on
         * that thread.
         */
        Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 is the record page, 2 the detail page and 3 the delete reply; any other code
            // is ignored.
            switch (msg.what) {
                case 1:
                    String mResult = msg.getData().getString("result");
                    qifuParseData(mResult);
                    break;
                    case 3:
                        String cancelResult = msg.getData().getString("result");
                        parseData(cancelResult,msg.arg1);
                    break;
                case 2:
                    String bResult = msg.getData().getString("result");
                    tributeParseData(bResult);
                    break;
            }
        }
    };

    protected void parseData(String result, int postion) {
        // 验证，取code
        if(result==null){
            // A null reply only hides the progress indicator; the row stays in the list.
            if(getActivity()!=null){
                ((QifuRecording) getActivity()).setProgressVisibility(View.GONE);
            }
            return;
        }
        // The fragment must be hosted by `QifuRecording`, because that cast is needed to reach the
        // progress indicator.
        try {
            System.out.println(result + "");
            // The service answers in XML; `splitXMLToJSon` turns that reply into the JSON text
            // parsed next.
            String returnData = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(returnData);
            JSONObject jsonObject = new JSONObject(returnData);
            int Status;
            // Only a status of 1 counts as success; any other value, including a missing field
            // read as 0, shows the failure toast.
            if ((Status = jsonObject.optInt("Status")) == 1) {
                int UserPractice = jsonObject.optInt("UserPractice");
                String PracticeLevel = jsonObject.optString("PracticeLevel");
                String PracticeLevel2 = jsonObject.optString("PracticeLevel2");
                boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 11");
                // The reply also carries the member's updated practice totals and level, which are
                // stored before the row is removed.
                UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "GonFengFragment");
                // Removes by the position saved when the delete began; `notifyDataSetChanged` then
                // redraws the whole list.
                mlist.remove(postion);
                mAdapter.notifyDataSetChanged();
            }else{
                Toast.makeText(getActivity(),"操作失败或没有该记录",Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //========================================佛菩萨祈福记录详情。
    private GFDetailsAdapter GFAdapter;
    /**
     * Paging state for the detail dialog of one record: the next page to request, the server's
     * page count, whether more pages exist, and which record the dialog belongs to.
     */
    private int tPageIndex=1;
    private int tPageCount=1;
    private boolean TisgetData=false;
    private int postion_1;
    /**
     * Fetches the next detail page for the record at `postion` in `mlist`, from the server for
     * logged-in members or from the local database otherwise.
     */
    private void getDetails(int postion){
        String memberId = UserUtils.getMemberId(getActivity());
        QifuBase data = mlist.get(postion);
        // The server path shows the progress indicator and returns right away; the dialog is built
        // or extended later in `tributeParseData`.
        if (UserUtils.isLanded(getActivity())) {//已登录
            if (CheckNet.isNetworkConnected(getActivity())) {
                ((QifuRecording) getActivity()).setProgressVisibility(View.VISIBLE);
                getTributeLogListByBuddhaId(memberId,data.getId(),tPageIndex);
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        } else {
            FoDBManage fbManage = new FoDBManage(getActivity());
            // Local entries for the record are looked up by its local id, not by the server id
            // used on the other path.
            List<GongFengBase> list = fbManage.queryGongFengAll(memberId,data.getLocalId(), tPageIndex);
            fbManage.closeDb();
            tPageIndex++;
            // A page with fewer than 10 entries is taken as the last one, e.g. 10 entries keeps
            // load-more on and 7 turns it off.
            if(list.size()<10){
                TisgetData=false;
            }else{
                TisgetData=true;
            }
            // With no adapter yet, the first page creates the dialog, even when empty; later pages
            // are appended only when non-empty.
            if(GFAdapter==null){
                showDetails(list);
            }else if(list.size()>0){
                GFAdapter.upData(list);
            }
        }
    }
    /**
     * Starts one worker that posts the detail page as message code 2.
     */
    private void getTributeLogListByBuddhaId(final String memberId, final String buddhaLogId,final int pageIndex) {
        isTBRun = true;
        new Thread(new GetTributeRun(memberId,buddhaLogId,pageIndex)).start();
    }
    class GetTributeRun implements Runnable{
        private String memberId;
        private String buddhaLogId;
        private int pageIndex;
        GetTributeRun(String memberId,String buddhaLogId,int pageIndex){
            this.memberId=memberId;
            this.buddhaLogId=buddhaLogId;
            this.pageIndex=pageIndex;
        }
        @Override
        public void run() {
            while (isTBRun) {
                List<NameValuePair> pram = new ArrayList<>();
                pram.add(new BasicNameValuePair("memberId",memberId));
                // `buddhaLogId` is already a String; concatenating with an empty string leaves the
                // value unchanged.
                pram.add(new BasicNameValuePair("buddhaLogId",buddhaLogId+""));
                pram.add(new BasicNameValuePair("pageIndex",pageIndex+""));
                String mResult = SharedWebServerData.GetIosWebData("GetTributeLogListByBuddhaId", pram);
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", mResult);
                message.setData(data);
                // Message code 2 routes the reply to `tributeParseData`.
                message.what = 2;
                handler.sendMessage(message);
                isTBRun = false;
            }
        }
    }
    protected void tributeParseData(String result) {
        // 验证，取code
        if(result==null){
            if(getActivity()!=null){
                ((QifuRecording) getActivity()).setProgressVisibility(View.GONE);
            }
            return;
        }
        try {
            String returnData = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("tPageIndex"+tPageIndex);
            System.out.println(returnData);
            JSONObject jsonObject = new JSONObject(returnData);
            JSONArray ja = jsonObject.optJSONArray("List");
            // A missing page count is read as 0, which makes the comparison below turn load-more
            // off.
            tPageCount = jsonObject.optInt("PageCount", 0);
            Gson gson = new Gson();
            Type type = new TypeToken<List<GongFengBase>>(){}.getType();
            // Gson maps the "List" array onto `GongFengBase` objects; a missing array fails here
            // and is caught below, so the page index does not advance.
            List<GongFengBase> list = gson.fromJson(ja.toString(), type);
            // Compares before `tPageIndex` is advanced, e.g. count 2 and index 1 gives true, then
            // index 2 makes the next check false.
            if(tPageCount>tPageIndex) {
                TisgetData = true;
            }else{
                TisgetData=false;
            }
            // The first reply opens the dialog; later replies append only non-empty pages to the
            // existing adapter.
            if(GFAdapter==null){
                showDetails(list);
            }else {
                if(list.size()>0)
                GFAdapter.upData(list);
            }
            // Advanced only after a successful parse, so a failed reply asks for the same page
            // next time.
            tPageIndex++;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and on failure, so the indicator is always hidden once a reply has
            // been handled.
            if(getActivity()!=null){
                ((QifuRecording) getActivity()).setProgressVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads the next record page for `foType`: from the server on a worker thread when logged in,
     * or synchronously from the local database for guests.
     */
    private void getData(){
        String memberId = UserUtils.getMemberId(getActivity());
        if (UserUtils.isLanded(getActivity())) {//已登录
            if (CheckNet.isNetworkConnected(getActivity())) {
                ((QifuRecording) getActivity()).setProgressVisibility(View.VISIBLE);
                getBuddhaListByMemberId(memberId, foType,pageIndex);
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        } else {//未登录
            // Requesting page 1 means a reload, so old rows are dropped before the fresh page is
            // added.
            if(pageIndex==1&&mlist.size()>0){
                mlist.clear();
            }
            FoDBManage fbManage = new FoDBManage(getActivity());
            List<QifuBase> list = fbManage.queryQiFuAll(memberId, foType,pageIndex);

            fbManage.closeDb();
            // The page index is advanced before the size check, so the next load-more asks for the
            // following page.
            pageIndex++;
            // Same 10-per-page rule as the detail path: a short page ends paging.
            if(list.size()<10){
                isGetData=false;
            }else{
                isGetData=true;
            }
            mlist.addAll(list);
            mAdapter.notifyDataSetChanged();
            if (mlist.size() > 0) {
                no_data_layout.setVisibility(View.GONE);
            } else {
                no_data_layout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * `status` carries `foType`, so the server returns records of the same type this fragment
     * shows.
     */
    private void getBuddhaListByMemberId(final String memberId, final int status,final int pageIndex) {
        isRun = true;
        new Thread(new GetBuddhaListRun(memberId,status,pageIndex)).start();
    }
    class GetBuddhaListRun implements Runnable{
        private String memberId;
        private int status;
        private int pageIndex;
        GetBuddhaListRun(String memberId,int status,int pageIndex){
            this.memberId=memberId;
            this.status=status;
            this.pageIndex=pageIndex;
        }
        @Override
        public void run() {
            // This fetch uses isRun; the delete request has its own flag, so neither thread
            // clears the flag the other checks.
            while (isRun) {
                List<NameValuePair> pram = new ArrayList<>();
                pram.add(new BasicNameValuePair("memberId",memberId));
                pram.add(new BasicNameValuePair("status",status+""));
                pram.add(new BasicNameValuePair("pageIndex",pageIndex+""));
                String mResult = SharedWebServerData.GetIosWebData("GetBuddhaListByMemberId", pram);
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", mResult);
                message.setData(data);
                // Message code 1 routes the reply to `qifuParseData`.
                message.what = 1;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    }
    protected void qifuParseData(String result) {
        // 验证，取code
        if(result==null){
            if(getActivity()!=null){
                ((QifuRecording) getActivity()).setProgressVisibility(View.GONE);
            }
            return;
        }
        try {
            String returnData = SharedWebServerData.splitXMLToJSon(result);
            // On the first page the existing rows are cleared; this happens after the null check,
            // so a failed first request leaves the old rows in place.
            if(mlist.size()>0&&pageIndex==1){
                mlist.removeAll(mlist);
            }
            JSONObject jsonObject = new JSONObject(returnData);
            JSONArray ja = jsonObject.optJSONArray("List");
            // A missing page count becomes 0, which turns load-more off after this page.
            PageCount = jsonObject.optInt("PageCount", 0);
            Gson gson = new Gson();
            Type type = new TypeToken<List<QifuBase>>(){}.getType();
            List<QifuBase> list = gson.fromJson(ja.toString(), type);
            // Type 0 lists drop entries whose status is 1 even though the server returned them.
            if(foType==0){//未圆满的佛菩萨
                // Stepping `i` back after a removal re-checks the entry that moved into the
                // removed slot, e.g. removing index 2 of 5 brings the old index 3 into index 2.
                for(int i=0;i<list.size();i++){
                    QifuBase obj = list.get(i);
                    if(obj.getStatus()==1){
                        list.remove(i);
                        i--;
                    }
                }
            }
                mlist.addAll(list);
            // Advanced before the check, e.g. PageCount 3: after page 1 the index is 2 and 3 >= 2
            // keeps paging on; after page 3 the index is 4 and paging stops.
            pageIndex++;
                if(PageCount>=pageIndex) {
                    isGetData = true;
                }else{
                    isGetData=false;
                }
            mAdapter.notifyDataSetChanged();
            // The empty-state layout shows only when no rows remain after filtering and merging.
            if (mlist.size() > 0) {
                no_data_layout.setVisibility(View.GONE);
            } else {
                no_data_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Hides the indicator after success or a parse failure; the null-reply path above
            // hides it on its own.
            if(getActivity()!=null){
                ((QifuRecording) getActivity()).setProgressVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onDestroy() {
        // Only isRun and isDelRun are cleared here. Workers check them before sending, so a list or delete thread
        // that has not started yet sends nothing.
        closeeRun();
        super.onDestroy();
    }

    /**
     * Clears the list and delete flags so a worker that has not reached its loop yet sends no
     * request.
     */
    private void closeeRun() {
        if (isRun)
            isRun = false;
        isDelRun = false;
    }
    /**
     * Builds and shows the detail dialog with its first page; its load-more callback fetches
     * further pages of the record stored in `postion_1`.
     */
    private void showDetails(final List<GongFengBase> list){
        View myView = getActivity().getLayoutInflater().inflate(R.layout.gongfeng_details, null);
        ImageView close_icon = (ImageView) myView.findViewById(R.id.close_icon);
        TextView prompt_text = (TextView) myView.findViewById(R.id.prompt_text);
        RecyclerView Details_recyclerview = (RecyclerView) myView.findViewById(R.id.details_recyclerview);
        Details_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Assigning `GFAdapter` here is what later pages check to append instead of opening a
        // second dialog.
        GFAdapter = new GFDetailsAdapter();
        GFAdapter.upData(list);
        Details_recyclerview.setAdapter(GFAdapter);
        // The empty-page prompt is set only here, on the first page; later appends do not change
        // it.
        if(list.size()==0){
            prompt_text.setVisibility(View.VISIBLE);
        }
        // Reuses `RecordingAdapter.ILoadCallback`; further pages are fetched only while
        // `TisgetData` is true.
        GFAdapter.setLoadCallback(new RecordingAdapter.ILoadCallback() {
            @Override
            public void onLoad() {
                if(TisgetData){
                   getDetails(postion_1);
                }
            }
        });
        // The close icon dismisses this dialog; the adapter stays in `GFAdapter` until the next
        // row tap resets it.
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(myView);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    // 分享===================================================================
    protected void showShareDialog(View view,String id,final String name) {
        // The pressed view is saved as a bitmap image and shared together with the page link.
        // The id is appended as-is to the query string.
        final String Url ="http://m.share-site.example/Share/Buddha/Default.aspx?id=" + id;//分享的网页地址;

        // Each of the four choices first dismisses the chooser, then saves the pressed view as an
        // image named after the record and passes the saved file to the matching share method.
        FoSelectShareDialog sdialog = new FoSelectShareDialog(getActivity(), new FoSelectShareDialog.MyDialogInterface() {

            @Override
            public void weiboShare(Dialog dialog) {
                dialog.dismiss();
                // The file name is built from the record name plus a fixed suffix, so sharing the
                // same record again reuses that name.
                String localFile= BitmapUtil.saveShareBitmapToView(getActivity(),view,name+"_icon.jpg");
                sendjWeiBo(localFile,Url);
            }

            @Override
            public void qqShare(Dialog dialog) {
                dialog.dismiss();
                String localFile= BitmapUtil.saveShareBitmapToView(getActivity(),view,name+"_icon.jpg");
                openQQ(localFile,Url);
            }

            @Override
            public void WechatShare(Dialog dialog) {
                dialog.dismiss();
                String localFile= BitmapUtil.saveShareBitmapToView(getActivity(),view,name+"_icon.jpg");
                sendWeiXin(localFile,1,Url);
            }

            @Override
            public void WechatCircleShare(Dialog dialog) {
                dialog.dismiss();
                String localFile= BitmapUtil.saveShareBitmapToView(getActivity(),view,name+"_icon.jpg");
                sendWeiXin(localFile,2,Url);
            }
        });
        sdialog.show();
    }
    private ShareUtils utils;
    /**
     * `typ` chooses the share target: 1 calls `share_WxFriend` and any other value calls
     * `share_CircleFriend`; the chooser passes 1 and 2.
     */
    private void sendWeiXin(String fileurl,int typ,String Url) {
        File file = new File(fileurl);
        if(utils==null){
            utils=new ShareUtils(getActivity());
        }
        // Both targets get the same fixed text as title and description, the saved image path and
        // the page link.
        if(typ==1){
            utils.share_WxFriend("我诚心祈福已满七七四十九天，愿将此功德回向给十方法界众生，愿万事顺利、平安吉祥！",
                    "我诚心祈福已满七七四十九天，愿将此功德回向给十方法界众生，愿万事顺利、平安吉祥！",
                    file.getPath(),
                    Url,
                    1);
        }else{

            utils.share_CircleFriend("我诚心祈福已满七七四十九天，愿将此功德回向给十方法界众生，愿万事顺利、平安吉祥！",
                    "我诚心祈福已满七七四十九天，愿将此功德回向给十方法界众生，愿万事顺利、平安吉祥！",
                    file.getPath(),
                    Url,
                    1);
        }
    }

    /**
     * `ShareUtils` is created on first use and reused by all three share methods.
     */
    protected void sendjWeiBo(String fileurl, String WeblogUrl) {
        if(utils==null){
            utils=new ShareUtils(getActivity());
        }
        utils.share_SinaWeibo("祈福台",
                "我诚心祈福已满七七四十九天，愿将此功德回向给十方法界众生，愿万事顺利、平安吉祥！",
                fileurl,
                WeblogUrl,
                1);

    }
    /**
     * Sends the fixed title and text together with the saved image and page link through
     * `share_QQFriend`.
     */
    private void openQQ(String fileurl,String Url) {
        if(utils==null){
            utils=new ShareUtils(getActivity());
        }
        utils.share_QQFriend("祈福台",
                "我诚心祈福已满七七四十九天，愿将此功德回向给十方法界众生，愿万事顺利、平安吉祥！",
                fileurl,
                Url,
                1);
    }
}
