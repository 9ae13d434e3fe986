/*
 * Shows the quick-test catalogue, with entry buttons for each category. getData queues dataRun on
 * the thread pool, which fetches the list from the web service and posts it to handler. parseData
 * then flattens each service into a header row followed by its test rows in queList and gives the
 * rows to the adapter. Tapping a row opens SingleTestActivity for that row, and the banner opens
 * it with an empty question. The category buttons open LittleFastTestListActivity with a type
 * extra.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FastTestAdapter;
import yiqi.bazi.ben.FastTestBean;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class LittleTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by getData before the task is queued. It is cleared by the task after one fetch, or by
     * onDestroy.
     */
    private boolean isRun = false;

    private int screenWidth = 0;

    private TextView text, text2, text3;
    private ImageView ivLogo;
    private ImageView ivAd;


    private FastTestAdapter mAdapter;
    private static final int DATA_BACK = 1;
    private RecyclerView mRecyclerView;
    /**
     * The click listener indexes this list by adapter position, so rows must stay in the same
     * order as the adapter holds them.
     */
    List<YiwenQueBean> queList = new ArrayList<>();
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // The body runs at most once per start, because it clears isRun after sending. If
            // isRun is already false when the task begins, as after onDestroy, no request is made.
            while (isRun) {
                String json = SharedWebServerData.getFastTestListV2();
                // The result goes back through the handler because parseData changes views, which
                // may only be done on the main thread.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    /**
     * Created with the activity on the main thread, so parseData runs there with the "result"
     * string.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DATA_BACK) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    private void parseData(String json) {
        // The progress view is hidden first, so it also disappears on a null response or a parse
        // error. Errors are only printed, and the adapter is left unchanged.
        setProgressVisibility(View.GONE);
        if (json == null)
            return;
        try {
            // The raw response goes through splitXMLToJSon before parsing. An empty array skips
            // the Gson step and adds no rows.
            json = SharedWebServerData.splitXMLToJSon(json);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                List<FastTestBean> objectList = new Gson().fromJson(json, new TypeToken<List<FastTestBean>>() {
                }.getType());
                // Each service gives one header row, with isTitle and isMoreText true, then one
                // row per test. Two services of three tests each therefore give eight rows:
                // header, three tests, header, three tests.
                for (FastTestBean bean : objectList) {
                    YiwenQueBean que = new YiwenQueBean();
                    que.isTitle = true;
                    que.ServiceTitleName = bean.getServiceTitleName();
                    que.ServiceId = bean.getServiceId();
                    que.ServiceName = bean.getServiceName();
                    que.isMoreText = true;
                    // Only these three service ids get a title icon. Any other id leaves
                    // titleLeftDrawable unset.
                    if (que.ServiceId == 43) {
                        que.titleLeftDrawable = getResources().getDrawable(R.mipmap.ic_feeling);
                    } else if (que.ServiceId == 60) {
                        que.titleLeftDrawable = getResources().getDrawable(R.mipmap.ic_more_money);
                    } else if (que.ServiceId == 77) {
                        que.titleLeftDrawable = getResources().getDrawable(R.mipmap.ic_carrer_open);
                    }

                    queList.add(que);
                    List<FastTestBean.FastTestListBean> listBean = bean.getFastTestList();
                    for (FastTestBean.FastTestListBean item : listBean) {
                        // Test rows copy the service id, name and title, so a tapped row carries
                        // its service to SingleTestActivity.
                        que = new YiwenQueBean();
                        que.isTitle = false;
                        que.isMoreText = false;
                        que.ServiceTitleName = bean.getServiceTitleName();
                        que.ServiceId = bean.getServiceId();
                        que.ServiceName = bean.getServiceName();
                        que.FastId = item.getFastId();
                        que.FastImg = item.getFastImg();
                        que.FastTestCount = item.getFastTestCount();
                        que.TestPrice = item.getTestPrice();
                        que.FastTitle = item.getFastTitle();
                        que.FastIntro = item.getFastIntro();
                        que.HotRadio = item.getHotRadio();
                        queList.add(que);
                    }
                }
                // queList is only appended to, never cleared, so another parse would add its rows
                // after the current ones.
                mAdapter.addList(queList);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_little_test);
        setTitleText("小额快测  快速解答");
        EventBus.getDefault().register(this);
        // screenWidth must be read before initView, which sizes the three labels from it.
        screenWidth = UnitConverterUtils.getDeviceWidth(this);
        initView();
        getData();
    }

    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }

    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_yunshi).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_hunlian).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_caiyun).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_career).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_all).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        text = (TextView) ViewUtls.find(this, R.id.text);
        text2 = (TextView) ViewUtls.find(this, R.id.text2);
        text3 = (TextView) ViewUtls.find(this, R.id.text3);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        mRecyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        // Each label is at least a third of the width left after 36dp. On a 1080-pixel screen at
        // density 3, that is (1080 - 108) / 3 = 324 pixels.
        text.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 36)) / 3);
        text2.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 36)) / 3);
        text3.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 36)) / 3);

        ivAd = (ImageView) ViewUtls.find(this, R.id.iv_ad);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_079d, ivLogo);
        ivAd.setOnClickListener(this);

        //设置RecyclerView不滚动，而是ScrollView滚动
        mRecyclerView.setNestedScrollingEnabled(false);
        //设置RecyclerView布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置间隔线
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                8, getResources().getColor(R.color.bg14));
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new FastTestAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Any row, header or test, opens SingleTestActivity with the queList entry at the tapped
        // position.
        mAdapter.setOnItemClickListener(new FastTestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                YiwenQueBean que = queList.get(position);
                goToSingleTest(que);
            }
        });


    }

    /**
     * Opens SingleTestActivity with an empty question bean, testType 1 and an empty orderNo.
     * goToSingleTest instead passes a list row with testType 0.
     */
    private void goSingleTest() {
        MobclickAgent.onEvent(this, "Eighty_eight_test");
        Intent intent = new Intent(LittleTestActivity.this, SingleTestActivity.class);
        YiwenQueBean queBean = new YiwenQueBean();
        intent.putExtra("QUESTION_bean", queBean);
        int srtengthType = 1;
        intent.putExtra("testType", srtengthType);
        intent.putExtra("orderNo", "");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onClick(View view) {

        // The category buttons pass the TYPE values that LittleFastTestListActivity switches on:
        // tv_hunlian 0, tv_caiyun 1, tv_career 2, tv_yunshi 3, tv_all 4. Only tv_hunlian,
        // tv_career and tv_all use the slide-in animation.
        switch (view.getId()) {
            // 去返回
            case R.id.activity_return01:
                finish();
                break;
            // 去88测试
            case R.id.iv_ad:
                goSingleTest();
                break;
            case R.id.tv_yunshi:
                Intent intent3 = new Intent(this, LittleFastTestListActivity.class);
                MobclickAgent.onEvent(this, "2018yunshi");
                intent3.putExtra(LittleFastTestListActivity.TYPE, 3);
                startActivity(intent3);
                break;
            case R.id.tv_hunlian:
                Intent intent4 = new Intent(this, LittleFastTestListActivity.class);
                MobclickAgent.onEvent(this, "Yiwen_qinggan");
                intent4.putExtra(LittleFastTestListActivity.TYPE, 0);
                startActivity(intent4);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_career:
                Intent intent5 = new Intent(this, LittleFastTestListActivity.class);
                MobclickAgent.onEvent(this, "Yiwen_qinggan");
                intent5.putExtra(LittleFastTestListActivity.TYPE, 2);
                startActivity(intent5);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_caiyun:
                Intent intent6 = new Intent(this, LittleFastTestListActivity.class);
                MobclickAgent.onEvent(this, "Yiwen_qinggan");
                intent6.putExtra(LittleFastTestListActivity.TYPE, 1);
                startActivity(intent6);
                break;
            case R.id.tv_all:
                Intent intent7 = new Intent(this, LittleFastTestListActivity.class);
                MobclickAgent.onEvent(this, "other");
                intent7.putExtra(LittleFastTestListActivity.TYPE, 4);
                startActivity(intent7);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    // 跳转到单项
    private void goToSingleTest(YiwenQueBean que) {
        MobclickAgent.onEvent(this, "Yiwen_fast_test");
        Intent intent = new Intent(this, SingleTestActivity.class);
        intent.putExtra("QUESTION_bean", que);
        intent.putExtra("orderNo", "");
        intent.putExtra("testType", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens StrengthListActivity with the given label and id as the serviceName and serviceId
     * extras.
     */
    private void goToStrengthList(String selectLabel, int qType) {
        Intent intent = new Intent(this, StrengthListActivity.class);
        intent.putExtra("serviceName", selectLabel);
        intent.putExtra("serviceId", qType);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun makes a task that starts after this skip its request. The pool is also
        // asked to cancel dataRun.
        isRun = false;
        EventBus.getDefault().unregister(this);
        ThreadPoolManager.getsInstance().cancel(dataRun);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String type) {
        if (Constant.ORDER_LIST_FINISH.equals(type)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }

    }

}
