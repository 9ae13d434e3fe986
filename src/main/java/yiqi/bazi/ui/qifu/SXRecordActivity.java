/*
 * Fragment listing a member's incense records in a pull-to-refresh list. Logged-in users get
 * records from a web service one page at a time; guests see the local rows from RecordDBOperator.
 * Each request runs on a pool thread as a MemberBurnIncenseLog task that captures the current page
 * and posts the reply to myHadler as message 2, with that page in arg1. The handler parses a reply
 * only while that page is still current, appending to the list the adapter shares and advancing
 * page. Message 1 just ends the refresh or load-more animation.
 */
package yiqi.bazi.ui.qifu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.XiangRecordAdapter;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.ui.xlist.XListView;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class SXRecordActivity extends Fragment implements XListView.IXListViewListener {

    private RecordDBOperator db;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ShongXiang> shaongXiangList = new ArrayList<ShongXiang>();
    public XiongDBManage xiangDB;
    private String memberid;
    private XiangRecordAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a reply parses without error,
     * and pageCount holds the server's PageCount.
     */
    private int page = 1;
    private int pageCount = 0;
    private XListView list_gr;
    private ImageView img_nosx;
    /**
     * The most recently submitted request task, kept so onDestroy can cancel it.
     */
    private MemberBurnIncenseLog run;

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View xiang = inflater.inflate(R.layout.sx_record, null);
        memberid = UserUtils.getMemberId(getActivity());
        list_gr = (XListView) xiang.findViewById(R.id.list_sx);
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        list_gr.setOnScrollListener(listener);
        list_gr.setXListViewListener(this);
        list_gr.setPullLoadEnable(true);
        list_gr.setPullRefreshEnable(true);
        img_nosx = (ImageView) xiang.findViewById(R.id.img_nosx);
        mAdapter = new XiangRecordAdapter(getActivity(), shaongXiangList);
        list_gr.setAdapter(mAdapter);
        // The data source is chosen once here by login state: the web service for logged-in users,
        // the local table otherwise.
        if (UserUtils.isLanded(getActivity())) {
            getServiceData();
        } else {
            getData();
        }

        return xiang;

    }


    /**
     * Reloads the current member's local records newest first. The delayed message 1 stops the
     * list's refresh indicator after 500 ms.
     */
    private void getData() {
        shaongXiangList.clear();
        db = new RecordDBOperator(getActivity());

        List<ShongXiang> list = db.getXiangRecord(UserUtils.getMemberId(getActivity()));
        if (list.size() > 0) {
            shaongXiangList.addAll(list);
        }
        if (shaongXiangList.size() <= 0) {
            img_nosx.setVisibility(View.VISIBLE);
        } else {
            img_nosx.setVisibility(View.INVISIBLE);
            mAdapter.notifyDataSetChanged();
        }
        myHadler.sendEmptyMessageDelayed(1, 500);
    }


    /**
     * With no network it only shows the network prompt and sends no request. Otherwise it shows
     * progress through the listener URI and submits a task that captures the current page.
     */
    private void getServiceData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            run = new MemberBurnIncenseLog(memberid);
            ThreadPoolManager.getsInstance().execute(run);

        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }


    protected void MemberBurnIncenseLogParseData(String result) {

        // A null reply only stops the loading indicators and hides progress; the page is not
        // advanced.
        if (result == null) {
            onLoad();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            // Page 1 replaces the list and later pages append. Example: with PageCount 3, the
            // first reply replaces the list and page becomes 2, and the next load-more appends
            // page 2.
            if (page == 1) {
                if (shaongXiangList.size() > 0) {
                    shaongXiangList.clear();
                }
            }
            JSONObject dataJson = new JSONObject(result);
            // optInt yields 0 when PageCount is missing, which makes later load-more calls stop
            // without a request.
            pageCount = dataJson.optInt("PageCount");
            JSONArray jsonArray = dataJson.optJSONArray("List");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject josnObject = jsonArray.optJSONObject(i);
                    ShongXiang xiang = new ShongXiang();
                    xiang.setId(josnObject.optInt("IncenseId"));
                    xiang.setName2(josnObject.optString("IncenseName"));
                    xiang.setAddTime(josnObject.optLong("AddTime"));
                    xiang.setContent(josnObject.optString("Content"));
                    shaongXiangList.add(xiang);
                }
            }

            if (shaongXiangList.size() <= 0) {
                img_nosx.setVisibility(View.VISIBLE);
            } else {
                img_nosx.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
            // Reached only if parsing did not throw, so a malformed reply leaves page unchanged
            // and the same page can be requested again.
            page++;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a JSON error, so the list indicators always stop and the progress is
            // hidden.
            mAdapter.notifyDataSetChanged();
            onLoad();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
        WaitingDialog.dismiss();

    }


    private void delRecord(int id) {
        db = new RecordDBOperator(getActivity());
        db.delXiangRecord(id);

    }


    // 下拉（加载服务器最新的上香记录）
    @Override
    public void onRefresh() {
        if (UserUtils.isLanded(getActivity()) && CheckNet.isNetworkConnected(getActivity())) {
            // Resetting page to 1 makes the next parsed reply clear the list instead of appending.
            page = 1;
            getServiceData();
        } else {
            myHadler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public void onLoadMore() {
        if (UserUtils.isLanded(getActivity())) {
            if (CheckNet.isNetworkConnected(getActivity())) {
                // Further pages are requested only while page is not above pageCount.
                if (page <= pageCount) {
                    // Example: with pageCount 3, once pages 1 to 3 are parsed page is 4, so the
                    // else branch only stops the animation.
                    getServiceData();
                } else {
                    myHadler.sendEmptyMessageDelayed(1, 500);
                }
            } else {
                myHadler.sendEmptyMessageDelayed(1, 500);
            }

        } else {
            myHadler.sendEmptyMessageDelayed(1, 500);
        }
    }


    private void onLoad() {
        // Stops both indicators and stamps the list with the current time as HH:mm:ss.
        list_gr.stopRefresh();
        list_gr.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String time = format.format(new Date());
        list_gr.setRefreshTime(time);
    }

    /**
     * 获取上香记录
     */
    class MemberBurnIncenseLog implements Runnable {
        String memberid;
        // Captured on the UI thread when the task is created.
        int page = SXRecordActivity.this.page;

        MemberBurnIncenseLog(String memberid) {
            this.memberid = memberid;
        }

        @Override
        public void run() {
            // Uses the page captured when the task was created.
            String result = WebServiceData.MemberBurnIncenseLogByPage(memberid, page);
            // The reply travels in the bundle under "result", and arg1 carries the page this task
            // asked for, so the handler can compare it.
            android.os.Message message = myHadler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 2;
            message.arg1 = page;
            myHadler.sendMessage(message);
        }
    }


    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment and
     * handles replies there rather than on the pool thread.
     */
    Handler myHadler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    onLoad();
                }
                break;
                case 2: {
                    Bundle bundle = msg.getData();
                    String string = bundle.getString("result");
                    // Replies for another page are ignored, for example a page-2 reply that
                    // arrives after a refresh has reset page to 1 and before that refresh's own
                    // reply.
                    if (msg.arg1 == page) {
                        MemberBurnIncenseLogParseData(string);
                    }
                }
                break;

            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, mListener stays null and onButtonPressed
        // does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroy() {
        // Asks the pool to cancel the most recently submitted request task before the fragment
        // goes away.
        ThreadPoolManager.getsInstance().cancel(run);
        super.onDestroy();
    }
}
