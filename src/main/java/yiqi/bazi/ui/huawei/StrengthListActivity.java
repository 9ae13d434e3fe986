/*
 * Screen for one service. It reads the service id, name, type, source and entrance flag from the
 * intent, loads the service's title data and then hosts a SelectExpertFragment3 built from it.
 * setUpViewAndData runs the steps in order: layout, analytics event, EventBus registration, intent
 * data, views, then the request. The request runs on ThreadPoolManager, and its reply goes through
 * a main-thread Handler to parseData. parseData parses a SelectExpertTitle and adds the fragment
 * into R.id.frame. An ORDER_LIST_FINISH event on EventBus posts GO_HOME and closes the screen, and
 * onResume and onPause report page time to Umeng.
 */
package yiqi.bazi.ui.huawei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class StrengthListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The what code that dataRun and the Handler use for a finished request.
     */
    private static final int DATA_BACK = 1;
    private Fragment mContent, fragment;
    private FragmentManager manager;

    private int serviceId;

    private int type = 0;//0:电话咨询,1:在线咨询
    /**
     * Intent extra keys that callers use to start this screen; getIntentData reads each one.
     */
    public static final String TYPE = "type";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String FROM = "FROM";
    public static final String ENTRANCE_FLAG = "entranceFlag";

    private TextView tvHotest, tvLikeMore, tvOrderMore;
    String serviceName;
    /**
     * The "from" default is replaced in getIntentData, which yields null when the extra is absent.
     */
    private String from = "from";
    private String entranceFlag = "";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_strength_list_hwawei);
        MobclickAgent.onEvent(this, "OpenStringList");
        // Registration here is paired with unregister in onDestroy; onEvent only receives events
        // between the two.
        EventBus.getDefault().register(this);
        // Must run before getData, because dataRun sends the serviceId read here.
        getIntentData();
        initView();
        getData();
    }

    private boolean isRun = false;

    public void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void getIntentData() {
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        // Defaults to 1 when the extra is absent, while serviceId defaults to 0.
        type = getIntent().getIntExtra(TYPE, 1);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        entranceFlag = getIntent().getStringExtra(ENTRANCE_FLAG);
        from = getIntent().getStringExtra(FROM);
        setTitleText(serviceName);
    }

    /**
     * Created on the main thread, so parseData and the fragment transaction run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String info = msg.getData().getString("result");
                    parseData(info);
                    break;
            }
        }
    };

    private void parseData(String info) {
        // A null reply only hides the progress view, so no fragment is added.
        if (info == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String jsStr = SharedWebServerData.splitXMLToJSon(info);
            Gson gson = new Gson();
            Type type = new TypeToken<SelectExpertTitle>() {
            }.getType();
            // A null result, for example from an empty JSON string, skips initContent, leaving the
            // frame empty.
            SelectExpertTitle title = gson.fromJson(jsStr, type);
            if (title != null) {
                initContent(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hides the progress view on every path, success or exception.
            setProgressVisibility(View.GONE);
        }
    }

    private Runnable dataRun = new Runnable() {

        @Override
        public void run() {
            // isRun is cleared at the end of the body, so one request is made per getData call.
            while (isRun) {
                // Blocking network call on the pool thread, with the service id sent as a string.
                String returnXML = SharedWebServerData.GetTopService20200610(serviceId + "");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", returnXML);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };


    private void initContent(SelectExpertTitle title) {
        // The fragment is built once, so a later call reuses the same instance.
        if (fragment == null) {
            // Always passes type 0, so the fragment asks for the phone list and, when from is
            // empty, sends constationType 1.
            fragment = SelectExpertFragment3.newInstance(0, title, from, entranceFlag);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, fragment, "fragment").show(fragment);
        mContent = fragment;
        // The title may land after the user has left: while the screen is stopped the fragment is
        // still added and shows on return; once the screen is destroyed nothing is added.
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the return button is registered for clicks in initView.
        if (v.getId() == R.id.activity_return01) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isRun = false;
        // Cancelling the task and removing queued messages keeps a reply from reaching parseData
        // after the activity is gone, unless the request was already under way.
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenStringList");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenStringList");
        MobclickAgent.onPause(this);
    }

    @Subscribe
    public void onEvent(String package_name) {
        // Calling equals on the constant also handles a null payload without an exception.
        if (Constant.ORDER_LIST_FINISH.equals(package_name)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }
}
