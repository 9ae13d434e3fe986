/*
 * Builds a tabbed page of featured experts for the service type passed in the intent. When the
 * screen starts, dataRun asks the server on the shared thread pool for the category list ("phone"
 * for type 0, "online" for any other type), and handler parses the reply on the main thread. Each
 * category becomes one tab title and one SelectExpertFragment3 page, and then the ViewPager gets
 * its adapter. The activity also listens on the default EventBus: when Constant.ORDER_LIST_FINISH
 * arrives, it posts Constant.GO_HOME and closes itself.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.ui.yiwen_new.fragment.SelectExpertFragment3;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 精选命理专家
 */
public class SelectExpertActivity extends BaseActivity implements View.OnClickListener {


    ViewPager viewPager;
    TabLayout tabLayout;


    /**
     * titles and mList are parallel: index i of each belongs to the same category, and both lists
     * go to MyAdapter together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mList = new ArrayList<>();
    /**
     * Read from the TYPE extra, defaulting to 0. 0 picks the phone list and titles, and any other
     * value picks online or chat.
     */
    private int serviceType = 0;
    private boolean isRun = false;
    public static final String TYPE = "type";
    private final static int DATA_BACK = 1;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after destruction is dropped, so parseData never touches a
            // destroyed activity's views.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;


            }
        }
    };

    /**
     * A null reply, an empty array and any parse failure all end in error(). Only a non-empty
     * array builds the pages.
     */
    private void parseData(String result) {
        if (result == null) {
            error();
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArr = new JSONArray(json);
            if (jsonArr.length() > 0) {
                Gson gson = new Gson();
                List<SelectExpertTitle> titleList = gson.fromJson(json, new TypeToken<List<SelectExpertTitle>>() {
                }.getType());
                // Each category's name becomes its tab title, and the whole category object,
                // together with serviceType, goes to its fragment.
                for (int i = 0; i < titleList.size(); i++) {
                    titles.add(titleList.get(i).getName());
                    mList.add(SelectExpertFragment3.newInstance(serviceType, titleList.get(i), "", ""));
                }
                MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mList, titles);
                viewPager.setAdapter(adapter);
            } else {
                error();
            }
        } catch (Exception e) {
            e.printStackTrace();
            error();
        }
    }


    /**
     * Hides the whole content area, leaving an empty screen, and toasts the failure.
     */
    private void error() {
        ViewUtls.find(this, R.id.ll_content).setVisibility(View.GONE);
        ToastUtil.showShortToast("获取数据失败");
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_expert);
        MobclickAgent.onEvent(this, "OpenSelectExpert");
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        this.serviceType = intent.getIntExtra(TYPE, 0);
    }


    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        TextView tvTitle = (TextView) ViewUtls.find(this, R.id.activity_title01);
        tvTitle.setText("精选命理专家");
        viewPager = (ViewPager) ViewUtls.find(this, R.id.viewpager);
        tabLayout = (TabLayout) ViewUtls.find(this, R.id.tablayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The pager is linked before it has any adapter; the TabLayout rebuilds its tabs from the
        // adapter once parseData sets one.
        tabLayout.setupWithViewPager(viewPager);
        getData();
        // Hidden straight away because getData returns at once while the fetch runs on another
        // thread.
        setProgressVisibility(View.GONE);
    }


    /**
     * Builds titles from a comma-separated preference chosen by serviceType, skipping the first
     * element. For example, "a,b,c" adds "b" and "c".
     */
    private void initTitle() {
        String titleS = "";
        if (serviceType == 0) {
            titleS = SharedPreferencesUtil.getString(this, "selectExpertPhoneTitle");
        } else {
            titleS = SharedPreferencesUtil.getString(this, "selectExpertChatTitle");
        }
        String[] title = titleS.split(",");
        if (title != null) {
            for (int i = 1; i < title.length; i++) {
                titles.add(title[i]);
            }
        }
    }


    private void getData() {
        if (CheckNet.isNetworkConnected(SelectExpertActivity.this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Maps serviceType to the server's list name: 0 gives "phone" and any other value
                // gives "online".
                String result = SharedWebServerData.getTopServiceList(serviceType == 0 ? "phone" : "online");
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
        }
    }

    /**
     * Stops any pending fetch, drops queued replies and unregisters from EventBus before the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted on the default EventBus. Only ORDER_LIST_FINISH acts: it passes
     * GO_HOME on to other subscribers and closes this page.
     */
    @Subscribe
    public void onEvent(String msg){
        if(Constant.ORDER_LIST_FINISH.equals(msg)){
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }
}
