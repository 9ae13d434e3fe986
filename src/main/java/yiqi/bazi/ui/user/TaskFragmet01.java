/*
 * Shows one tab of practice tasks, chosen by the position argument, and reloads them from the
 * server on every resume. getData picks the daily, new-user or special endpoint and subscribes
 * with RxJava. parseData empties the shared list, fills it from the JSON array with Gson and
 * rebuilds the adapter. Tapping an unfinished task opens the app market, a share dialog or a
 * TaskUtils screen. A market visit longer than 20 seconds sends a reward request on a worker
 * thread, and its reply reaches growUpParse through the main-thread handler, which then reloads
 * the list.
 */
package yiqi.bazi.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.utils.KLog;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.TaskAdapter;
import yiqi.bazi.ben.TaskBase;
import yiqi.bazi.utils.TaskUtils;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class TaskFragmet01 extends Fragment implements View.OnClickListener{
    /**
     * Bundle key under which newInstance stores the tab position and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Holds only the latest request's Disposable, so a new getData cancels the previous one.
     */
    Disposable subscription;

    /**
     * 0 selects daily tasks, 1 new-user tasks and 2 special tasks; any other value falls back to
     * daily tasks in getData.
     */
    private int position;//页面位置
    private String method;//接口方法
    private  List<TaskBase> list = new ArrayList<TaskBase>();
    private RecyclerView task_recyclerview;
    private Button privilege_but;
    /**
     * isOpenAppMarket and OpenTime are set by showSore and read in onStart; GrowUpIs keeps the
     * worker's loop running until its single request is sent.
     */
    private boolean isRun,isOpenAppMarket = false,GrowUpIs = false;
    private long OpenTime = 0;
    /**
     * The position goes into the arguments Bundle rather than a field, so onCreate can read it
     * again when the fragment is recreated.
     */
    public final static Fragment newInstance(int position){
        Fragment fragment = new TaskFragmet01();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared first, so only the first return after a market visit is judged. A
        // gap of 25000 ms passes the check and grants the reward; a gap of 15000 ms does nothing.
        if (isOpenAppMarket && OpenTime > 0) {
            isOpenAppMarket = false;
            long TimeOne = System.currentTimeMillis()-OpenTime;
            System.out.println("时间差："+TimeOne);
            if (TimeOne > 20000) {
                GrowUpAction();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is also refreshed after coming back from a task screen
        // or the purchase screen.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_fragmet01, null);
        viewInfo(view);
        return view;
    }
    private void viewInfo(View view) {
        task_recyclerview = (RecyclerView) view.findViewById(R.id.task_recyclerview);
        privilege_but = (Button) view.findViewById(R.id.privilege_but);
        privilege_but.setOnClickListener(this);
    }
    /**
     * Builds a new layout manager and adapter on each call and binds the adapter to the shared
     * list; parseData calls it after every non-empty load.
     */
    private void setTaskRecyclerView() {
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getActivity());
        task_recyclerview.setLayoutManager(mLayoutManager);
        TaskAdapter myAdapter = new TaskAdapter(getActivity(),list);
        myAdapter.setOnItemClickListener(new MyItemClickListener(){
            @Override
            public void onItemClick(View view, int postion,int id) {
                // Looks the task up by row index in the shared list; finished tasks ignore taps.
                TaskBase tbase = list.get(postion);
                if (!tbase.getFinish()) {
                    String highlight = tbase.getHighlight();
                    if ("好评".equals(highlight)) {
                        showSore();
                    } else if ("分享".equals(highlight)) {
                        ShareUtils shareUtils = new ShareUtils(getActivity());
                        shareUtils.showShareDialog(getString(R.string.app_name),getString(R.string.share_text));
                    } else {
                        TaskUtils.TaskToActivity(getActivity(), highlight);
                    }
                }
            }
        });
        task_recyclerview.setAdapter(myAdapter);
        task_recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    //开通特权通行证
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.privilege_but) {
            Intent intent2 = new Intent(getActivity(),PrivilegeActivity.class);
            startActivity(intent2);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }
    /**去应用市场评分**/
    private void showSore() {
        try {
            // The flag and timestamp are set before the launch so that onStart can measure the
            // visit. If no market app handles the Intent and the launch throws, the flag is reset
            // and a toast is shown.
            isOpenAppMarket = true;
            OpenTime = System.currentTimeMillis();
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(marketIntent, 0);
        } catch (Exception e) {
            isOpenAppMarket = false;
            Toast.makeText(getActivity(),"您的手机上没有安装应用市场 !",Toast.LENGTH_SHORT).show();
        }
    }

    /**增加APP好评的修行值**/
    private void GrowUpAction() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            GrowUpIs = true;
            new Thread(new GrowUpActionRun()).start();
        }
    }
    class GrowUpActionRun implements Runnable{
        @Override
        public void run() {
            // The body runs once, because GrowUpIs is set to false at its end.
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(getActivity(),"APP好评","","");
                System.out.println("APP好评: "+result);
                // The reply is passed in a Bundle with what = 2, so it is parsed on the handler's
                // thread, not on this worker.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);
                GrowUpIs = false;
            }
        }
    }
    /**
     * Created without a Looper argument, it uses the Looper of the thread that builds the
     * fragment, so growUpParse runs there.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    String result = msg.getData().getString("result");
                    growUpParse(result);
                    break;
                default:
                    break;
            }
        };
    };
    private void growUpParse(String result) {
        try {
            // The reply is unwrapped from XML to JSON text before parsing. Only Status 1 updates
            // the stored practice values; any other status or a parse error is ignored apart from
            // a stack trace.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsons = new JSONObject(result);
            int Status = jsons.optInt("Status");
            System.out.println("更新修行值: "+result);
            if (Status == 1) {
                int UserPractice = jsons.optInt("UserPractice");
                String PracticeLevel = jsons.optString("PracticeLevel");
                String PracticeLevel2 = jsons.optString("PracticeLevel2");
                boolean IsUpgrade = jsons.optBoolean("IsUpgrade");
                UserUtils.setPractice(getActivity(),UserPractice,PracticeLevel,PracticeLevel2,IsUpgrade,"TaskFragment01");
                // Reloads the task list so that it reflects the practice just granted.
                getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            HashMap<String, String> params = ApiHelper.getSoftParams(getContext());
            Observable<String> observable = null;
            // Each request sends the same parameters and differs only in its endpoint.
            switch (position){
                case 0:
                    observable = ApiHelper.getSoftApi().getPracticeDailyTask202202(params);
                    break;
                case 1:
                    observable = ApiHelper.getSoftApi().getPracticeNewUserTask201902(params);
                    break;
                case 2:
                    observable = ApiHelper.getSoftApi().getPracticeSpecialTask201902(params);
                    break;
                default:
                    observable = ApiHelper.getSoftApi().getPracticeDailyTask202202(params);
                    break;
            }
            // The network call runs on the IO scheduler and its result is delivered on the main
            // thread, where parseData updates the views.
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // An earlier pending request is disposed; only the most recent
                            // request's Disposable is kept, and onDestroy disposes it.
                            if (subscription != null) {
                                subscription.dispose();
                            }
                            subscription = disposable;
                        }
                    })
                    .subscribe(new StringObserver() {
                        @Override
                        protected void onError(String errorMsg) {
                            KLog.e("网络错误:" + errorMsg);
                        }
                        @Override
                        protected void onSuccess(String data) {
                            parseData(data);
                        }
                    });
        }else{
            // When offline, no request is made and the current list stays as it is.
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    protected void parseData(String data) {
        if (data == null) return;
        try {
            try {
                // Old rows are cleared and the adapter notified before parsing, so a malformed or
                // empty reply leaves an empty list instead of stale tasks.
                if (list.size() > 0) {
                    list.removeAll(list);
                    if (task_recyclerview.getAdapter() != null)
                        task_recyclerview.getAdapter().notifyDataSetChanged();
                }
                // The JSONArray parse only checks that the reply is a non-empty array; Gson then
                // parses the same string again into TaskBase objects.
                JSONArray jsons = new JSONArray(data);
                if (jsons.length() > 0) {
                    Gson gson = new Gson();
                    List<TaskBase> list2 = gson
                            .fromJson(
                                    data,
                                    new TypeToken<List<TaskBase>>() {
                                    }.getType());
                    // The adapter is rebuilt only when at least one task was parsed.
                    if (list2 != null && list2.size() > 0) {
                        list.addAll(list2);
                        setTaskRecyclerView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
    }
    @Override
    public void onDestroy() {
        // Disposes any pending task request before the fragment goes away, so its result is not
        // delivered.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
