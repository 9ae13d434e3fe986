/*
 * Shows the experts the server matches to a question passed in by intent, and lets the user hide
 * one of them or open an expert's page. setUpViewAndData reads the extras, builds the header and
 * list, then starts dataRun on the thread pool. Each background runnable posts its raw answer to
 * handler under a what code, and the handler parses it on the main thread into mList, which
 * goToDetail and parseData2 read by position. noShowExpertId carries the chosen expert from the
 * hide click into noShowRun and on to parseData2. A string EventBus event closes the page.
 */
package yiqi.bazi.ui.yiwen_new.consultation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.MatchExpertAdapter;
import yiqi.bazi.adapter.viewholder.MatchExpertHolder;
import yiqi.bazi.ben.MatchExpertBean;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 *      专家推荐页面
 */
public class MatchExpertActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by getIntentData; SERVICE_ID is also used as the key on the intents
     * this page starts.
     */
    public static final String QUESTION_TYPE="questionType";
    public static final String QUESTION_DES="questionDes";
    public static final String SERVICE_ID="serviceId";
    /**
     * These flags gate the loops in dataRun and noShowRun. Each loop makes one request and then
     * clears its flag, and onDestroy clears both so that a runnable which has not yet started
     * skips its request.
     */
    private boolean isRun = false;
    private boolean isNoshowRun = false;
    private TextView tvDes;
    private RecyclerView recyclerview;
    private String questionType = "";
    private String questionDes = "";
    /**
     * Stays -1 when the intent has no such extra, and is sent to the server as text either way.
     */
    private int serviceId = -1;
    private MatchExpertAdapter matchExpertAdapter;
    /**
     * Null until parseData fills it from a non-empty array, so a click before data arrives would
     * find no list.
     */
    private List<MatchExpertBean> mList=null;
    /**
     * Set by the hide click, then read by noShowRun as the request argument and by parseData2 to
     * find the row to drop; -1 means no expert has been chosen yet.
     */
    private int noShowExpertId=-1;
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_match_expert);
        MobclickAgent.onEvent(MatchExpertActivity.this,"OpenMatchExpert");
        // Registered here and unregistered in onDestroy so that onEvent can close the page.
        EventBus.getDefault().register(this);
        setTitleText("匹配专家");
        // The order matters: initView needs the intent strings for the header, and initListener
        // needs the adapter that initRecyclerview creates.
        getIntentData();
        initView();
        getData();
        initListener();
    }

    private void initListener() {
        matchExpertAdapter.setOnNoShowClickListener(new MatchExpertHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View v, MatchExpertBean bean) {
                if(bean!=null){
                    // The id is stored before the request starts so that the background runnable
                    // reads the expert that was clicked.
                    noShowExpertId = bean.getExpertId();
                    sendNoShowRequest();
                }
            }
        });

        matchExpertAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                goToDetail(position);
            }
        });
    }

    private void goToDetail(int position) {
        // The position comes from the adapter click, so it relies on mList matching the adapter's
        // rows one to one.
        MatchExpertBean bean = mList.get(position);
        Intent intent = new Intent(this, ExpertHomeActivity.class);
        intent.putExtra("ExpertId", bean.getExpertId());
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra("serviceName",questionType);
        intent.putExtra("expertName", bean.getExpertName());
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("OpenMatchExpert");
        MobclickAgent.onResume(MatchExpertActivity.this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMatchExpert");
        MobclickAgent.onPause(MatchExpertActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags stops a runnable that has not yet entered its loop, and
        // removeCallbacksAndMessages(null) drops answers that were posted but not yet handled.
        isRun = false;
        isNoshowRun = false;
        EventBus.getDefault().unregister(this);
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(noShowRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void getData() {
        // With no network no request is made and the progress indicator is hidden, so the list
        // stays empty.
        if(CheckNet.isNetworkConnected(MatchExpertActivity.this)){
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        }else {
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun){
                // A logged-out user is sent as member id "0". The answer, which may be null, goes
                // to the main thread in a Bundle under "result".
                String answer = SharedWebServerData.getMatchingExpertList(UserUtils.isLanded(MatchExpertActivity.this)? UserUtils.getMemberId(MatchExpertActivity.this):"0",questionDes,serviceId+"", IpGetUtil.getIPAddress(MatchExpertActivity.this));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", answer);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                // Clearing the flag after the first pass makes the while loop run only once.
                isRun =false;
            }
        }
    };
    private static final  int DATA_BACK=1;
    private static final  int NO_SHOW_BACK=2;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NO_SHOW_BACK:
                    String result1 = msg.getData().getString("result");
                    parseData2(result1);
                    break;
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;

            }
        }
    };



    private void parseData2(String result) {
        setProgressVisibility(View.GONE);
        // The progress indicator is hidden first, so a null answer still ends the wait.
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.optString("Status");
            String returnMsg = jsonObject.optString("ReturnMsg");
            jsonObject.optString("OrderCount");
            jsonObject.optString("UnReadCount");
            // On "ok" the row of the hidden expert is dropped from both mList and the adapter. The range
            // change rebinds the rows that moved up one position.
            if (("ok").equals(status)) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getExpertId() == noShowExpertId) {
                        mList.remove(i);
                        matchExpertAdapter.notifyItemRemoved(i);
                        matchExpertAdapter.notifyItemRangeChanged(i, mList.size() - i);
                        break;
                    }
                }
            } else {
                // Any other status shows the server's ReturnMsg, while a parse failure shows the
                // generic toast below.
                ToastUtil.showShortToast(returnMsg);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据解析失败");
            e.printStackTrace();
        }
    }


    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) return;
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(result);
            // An empty array leaves mList and the adapter unchanged. rl_content becomes visible
            // only when Gson returns a non-empty list.
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                mList= gson.fromJson(result, new TypeToken<List<MatchExpertBean>>() {
                }.getType());
                matchExpertAdapter.setList(mList);
                if(mList!=null&&mList.size()>0){
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Parse errors here are only logged, unlike parseData2, so the user sees no toast.
            e.printStackTrace();
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        recyclerview =    (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        tvDes.setText("根据您的问题：");
        // The header reads: the prefix, the question in colorPrimary, a line break, then the
        // service type in colorPrimary. Each span covers its whole string, so the plain text
        // appended after it keeps the default colour.
        SpannableString topSpantext = new SpannableString(questionDes);
        topSpantext.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, topSpantext.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDes.append(topSpantext);
        tvDes.append("\n智能匹配推荐 ");
        SpannableString typetext = new SpannableString(questionType);
        typetext.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, typetext.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDes.append(typetext);
        tvDes.append(" 专家如下：");
        initRecyclerview();
    }


    private void initRecyclerview() {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        // With focus and nested scrolling off, the list neither takes focus when rows arrive nor
        // joins a parent's nested scroll.
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // Rows are separated by a 12 dp divider in #f0f0f0, converted to pixels for this screen.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, UnitConverterUtils.dip2px(this, 12), Color.parseColor("#f0f0f0")));
        matchExpertAdapter = new MatchExpertAdapter(this);
        recyclerview.setAdapter(matchExpertAdapter);
    }

    private void sendNoShowRequest() {
        if(CheckNet.isNetworkConnected(MatchExpertActivity.this)){
            // Unlike getData, the no-network branch here leaves the progress indicator untouched.
            setProgressVisibility(View.VISIBLE);
            isNoshowRun = true;
            ThreadPoolManager.getsInstance().execute(noShowRun);
        }else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }
    private Runnable noShowRun = new Runnable() {
        @Override
        public void run() {
            while (isNoshowRun){
                // Sends the member id (or "0"), the service id, the IP and the chosen expert id,
                // all as strings; parseData2 handles the answer.
                String answer = SharedWebServerData.hideMatchingExpert(UserUtils.isLanded(MatchExpertActivity.this)? UserUtils.getMemberId(MatchExpertActivity.this):"0",serviceId+"",IpGetUtil.getIPAddress(MatchExpertActivity.this),noShowExpertId+"");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", answer);
                message.setData(bundle);
                message.what = NO_SHOW_BACK;
                handler.sendMessage(message);
                isNoshowRun =false;
            }
        }
    };
    private void getIntentData() {
        // A missing string extra comes back null and is then used for the header spans in
        // initView.
        serviceId = getIntent().getIntExtra(SERVICE_ID, -1);
        questionType = getIntent().getStringExtra(QUESTION_TYPE);
        questionDes = getIntent().getStringExtra(QUESTION_DES);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.tv_more:
                goStrengListPage();
                break;
        }
    }
    private void goStrengListPage(){
        Intent intent = new Intent(MatchExpertActivity.this, StrengthListActivity.class);
        intent.putExtra(SERVICE_ID,serviceId);
        intent.putExtra("serviceName",questionType);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    @Subscribe
    public void onEvent(String message) {
        // On ORDER_LIST_FINISH the page posts GO_HOME to the other subscribers and closes itself;
        // any other string is ignored.
        if (Constant.ORDER_LIST_FINISH.equals(message)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }
}
