/*
 * Lists the free quick tests related to one service and opens the test screen for a tapped entry.
 * getData queues dataRun on the shared thread pool. dataRun fetches the list once and posts the
 * raw reply to the handler, which passes it to parseData to fill fastTestList and the adapter. A
 * tap stores clickPosition, and gotoSingleTest builds a YiwenQueBean from the entry at that index.
 * onActivityResult reuses the same position after the phone-binding screen returns.
 * initRecyclerView must run before initListener, because the listener is attached only when the
 * adapter already exists.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.YiwenTopicAdapter;
import yiqi.bazi.ben.FastTestBean;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class YiwenTopicFragment extends Fragment {
    private static final int DATA_BACK = 1;
    /**
     * Request code shared by startActivityForResult in showBindPhoneDialog and the check in
     * onActivityResult.
     */
    private static final int BING_PHONE_REQUEST = 100;
    private RecyclerView recyclerView;
    private LinearLayout progressLayout;
    private LinearLayout llTip;

    private boolean isRun;
    List<FastTestBean.FastTestListBean> fastTestList;
    YiwenTopicAdapter topicAdapter;
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_TITLE_NAME = "serviceTitleName";
    /**
     * Stays -1 when the fragment has no arguments, and that -1 is then sent as the service id.
     */
    int serviceId = -1;
    String serviceName = "";
    String serviceTitle = "";
    /**
     * Index of the last tapped row. gotoSingleTest reads it both on a tap and after the binding
     * screen returns.
     */
    private int clickPosition = -1;
    /**
     * Read once in onCreate and refreshed only in onActivityResult, where a value of 1 lets the
     * test open.
     */
    int isMobileEffective = -1;//是否绑定手机
    /**
     * Stores the three values under the public key constants, which onCreate reads back.
     */
    public static YiwenTopicFragment newInstance(int serviceId, String serviceName, String serviceTitleName) {
        YiwenTopicFragment fragment = new YiwenTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SERVICE_ID, serviceId);
        bundle.putString(SERVICE_NAME, serviceName);
        bundle.putString(SERVICE_TITLE_NAME,serviceTitleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serviceId = getArguments().getInt(SERVICE_ID);
            serviceName = getArguments().getString(SERVICE_NAME);
            serviceTitle = getArguments().getString(SERVICE_TITLE_NAME);
        }
        isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_yiwen_topic, null);
        recyclerView = ViewUtls.find(mView, R.id.recyclerview);
        progressLayout = ViewUtls.find(mView, R.id.progress_layout);
        llTip=ViewUtls.find(mView, R.id.ll_tips);
        initRecyclerView();
        initListener();
        getData();
        return mView;
    }

    private void initListener() {
        // Attaches the listener only if initRecyclerView has already created the adapter.
        if (topicAdapter != null)
            topicAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    clickPosition = position;
                    gotoSingleTest();
                }
            });
    }

    /**
     * The dialog has a single positive button. The fragment's own startActivityForResult sends the
     * result back to this fragment's onActivityResult with code 100.
     */
    private void showBindPhoneDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent bindingPhone = new Intent(getActivity(), BindingPhone.class);
                        bindingPhone.putExtra("type", 0);
                        startActivityForResult(bindingPhone, BING_PHONE_REQUEST);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                })
                .show();
    }

    //-------免费问卜开始测试--------
    private void gotoSingleTest() {
        // Does nothing until the list has loaded. clickPosition must be a valid index into
        // fastTestList.
        if (fastTestList != null) {
            FastTestBean.FastTestListBean fastTestListBean = fastTestList.get(clickPosition);
            YiwenQueBean bean = new YiwenQueBean();
            bean.isTitle = false;
            bean.isMoreText = false;
            // The bean's ServiceTitleName takes serviceName, and its ServiceName takes
            // serviceTitle. The remaining fields are copied from the tapped entry.
            bean.ServiceTitleName = serviceName;
            bean.ServiceId = serviceId;
            bean.ServiceName = serviceTitle;
            bean.FastId = fastTestListBean.getFastId();
            bean.FastImg = fastTestListBean.getFastImg();
            bean.FastTestCount = fastTestListBean.getFastTestCount();
            bean.TestPrice = fastTestListBean.getTestPrice();
            bean.FastTitle = fastTestListBean.getFastTitle();
            bean.FastIntro = fastTestListBean.getFastIntro();
            bean.HotRadio = fastTestListBean.getHotRadio();
            Intent intent = new Intent(getActivity(), SingleTestActivity.class);
            intent.putExtra("QUESTION_bean", bean);
            intent.putExtra("orderNo", "");
            intent.putExtra("testType", 0);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }

    /**
     * Offline, only a toast appears and no request is queued. Nothing here shows a retry control.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared at the end of the body, so each execution makes one request at
            // most. If onDestroy clears the flag first, nothing is fetched.
            while (isRun) {
                // Blocking call on the pool thread. The int id becomes a string, so 7 is sent as
                // "7".
                String responseText = SharedWebServerData
                        .GetRelationFastTestList(serviceId + "");
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", responseText);
                message.setData(b);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    /**
     * Bound to the Looper of the thread that constructs the fragment, which lets parseData update
     * views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
            }
        }
    };

    /**
     * Hides progress first on every outcome. A null reply, an empty array, an empty Gson result or
     * a parse error each show the tip instead of the list.
     */
    private void parseData(String result) {
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            llTip.setVisibility(View.VISIBLE);
            return;
        }
        try {
            String d = SharedWebServerData
                    .splitXMLToJSon(result);
            // Parsed with org.json only to check the array length before the Gson conversion.
            JSONArray json = new JSONArray(d);
            int len = json.length();
            if (len > 0) {
                Gson gson = new Gson();
                fastTestList = gson.fromJson(d, new TypeToken<List<FastTestBean.FastTestListBean>>() {
                }.getType());
                if (fastTestList != null && fastTestList.size() > 0) {
                    // Passes the whole parsed list to the adapter, and the same list object is
                    // kept for gotoSingleTest to index into.
                    topicAdapter.addItem(fastTestList);
                } else llTip.setVisibility(View.VISIBLE);
            } else
                llTip.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            //解析错误
            llTip.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        topicAdapter = new YiwenTopicAdapter(getActivity());
        recyclerView.setAdapter(topicAdapter);
    }

    /**
     * Stops a queued dataRun and drops pending messages, so parseData never touches views after
     * destruction.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the binding request code is handled, and resultCode is ignored. A cancelled binding
        // screen therefore still re-reads the flag, and the test opens only if the flag is now 1.
        if (requestCode == BING_PHONE_REQUEST) {
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective == 1) {
                gotoSingleTest();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
