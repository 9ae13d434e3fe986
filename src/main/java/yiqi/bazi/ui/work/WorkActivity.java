/*
 * Builds a career-themed page that mixes static content (a header image, four styled question
 * lines and a two-column grid of six image-and-text cards) with three lists fetched from the
 * server: recommended experts, auto-scrolling comments and a marquee of recent purchase orders.
 * getData starts the three fetches on the shared thread pool. Each runnable posts its raw response
 * to the main-thread handler, which routes it by message code to the matching parse method. Those
 * methods convert the response to JSON, deserialize it with Gson and fill the views. onDestroy
 * stops the timer, the background work and pending handler messages, and unregisters from
 * EventBus.
 */
package yiqi.bazi.ui.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.WorkAdapter;
import yiqi.bazi.adapter.WorkCommentAdapter;
import yiqi.bazi.adapter.WorkExpertAdapter;
import yiqi.bazi.adapter.WorkKunhuoGridAdapter;
import yiqi.bazi.ben.BuyScrollOrder;
import yiqi.bazi.ben.KunhuoBean;
import yiqi.bazi.ben.WorkComment;
import yiqi.bazi.ben.WorkExpertBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.TimeTaskScroll;
import yiqi.bazi.widgets.MarqueeFactory;
import yiqi.bazi.widgets.MarqueeView;
import yiqi.bazi.widgets.NoticeMF;
import yiqi.bazi.widgets.UnClickListView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class WorkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes that the handler uses to route each result to its parser. SHARE is only used
     * to hide the progress indicator after the share dialog opens.
     */
    private static final int BUY_SCROLL_ORDER_BACK = 3;
    private static final int SHARE = 9;
    private MarqueeView marqueeView;
    /**
     * Each of these flags keeps one fetch runnable's loop alive for exactly one pass. getData sets
     * the flag to true before it submits the runnable, and the runnable sets it back to false
     * after it posts.
     */
    private boolean isBuyRollOrderRun = false;
    private NestedScrollView scroll_view;
    private UnClickListView listview;
    private static final int DATA_BACK = 1;
    private static final int COMMENT_BACK = 2;
    private RecyclerView rv_kunhuo,rv_tuijian;
    /**
     * The flag for dataRun, the expert list fetch.
     */
    private boolean isRun = false;
    private boolean isCommentRun = false;
    private List<WorkExpertBean> expertList;
    private WorkExpertAdapter workExpertAdapter;
    private WorkAdapter workAdapter;
    /**
     * Sent as the page number with both the comment request and the order request. It starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Comments gathered so far. parseData2 appends each page to this list and then builds a new
     * adapter over it.
     */
    List<WorkComment> mList = new ArrayList<>();
    private WorkCommentAdapter mListviewAdapter;
    /**
     * Drives the comment auto-scroll. It is created in parseData2 and cancelled in onDestroy.
     */
    Timer timer = null;
    private TextView tv_des,tv_text,tv_text2,tv_text3,tv_text4;

    private ImageView iv_head;

    public static final String SHARE_URL = "https://m.app.example/yiwen/ImUser/CareerTopic?fr=";
    ShareUtils utils;

    /**
     * Images are cached in memory only, so they are decoded again after the memory cache is
     * cleared.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
            .build(); // 创建配置过得DisplayImageOption对象



    /**
     * Entry point called by BaseActivity. The views must exist before getData runs, because the
     * handler callbacks write into them.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work);

        setStatusBarColor(Color.parseColor("#3071FF"));
        // Registers for onEvent. It is paired with the unregister call in onDestroy, so each
        // created instance registers exactly once.
        EventBus.getDefault().register(this);
        setTitleText("事业工作");
        initView();
        getData();
    }

    /**
     * Starts all three network fetches at once. They finish in no fixed order, and each parser
     * hides the progress indicator on its own. With no connection, nothing is fetched: the
     * progress indicator is hidden and a toast is shown.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);

            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);

            isBuyRollOrderRun = true;
            ThreadPoolManager.getsInstance().execute(buyRollOrderRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Looks up every view used later and fills the static parts of the page. It also hides the
     * shared title bar's edit button and attaches the share and back buttons to onClick.
     */
    private void initView() {
        ViewUtls.find(this,R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this,R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this,R.id.activity_return01).setOnClickListener(this);

        iv_head = (ImageView) ViewUtls.find(this,R.id.iv_head);
        tv_des = (TextView)ViewUtls.find(this,R.id.tv_des);
        tv_text = (TextView)ViewUtls.find(this,R.id.tv_text);
        tv_text2 = (TextView)ViewUtls.find(this,R.id.tv_text2);
        tv_text3 = (TextView)ViewUtls.find(this,R.id.tv_text3);
        tv_text4 = (TextView)ViewUtls.find(this,R.id.tv_text4);
        marqueeView = (MarqueeView)ViewUtls.find(this, R.id.marqueeView);
        rv_kunhuo = (RecyclerView)ViewUtls.find(this,R.id.rv_kunhuo);
        rv_tuijian = (RecyclerView)ViewUtls.find(this, R.id.rv_tuijian);
        scroll_view = (NestedScrollView) ViewUtls.find(this,R.id.scroll_view);
        listview = (UnClickListView) ViewUtls.find(this,R.id.listview);

        ImageView iv_bg = (ImageView) ViewUtls.find(this, R.id.iv_bg);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.pin_05f6, iv_bg, options);

        //高度设置
        ViewGroup.LayoutParams layoutParams = iv_head.getLayoutParams();
        layoutParams.width = UnitConverterUtils.SCREEN_WIDTH;
        // Keeps the header at a width-to-height ratio of 1.11. For example, a screen width of 1080
        // gives 1080 / 1.11 = 972.97, which the int cast truncates to 972.
        layoutParams.height = (int) (layoutParams.width / 1.11); //设置当前控件布局的高度
        iv_head.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0b4b, iv_head, options);

        tv_text.setText(Html.fromHtml("<font color='#3071FF'>如何做好自己的</font><br><font color='#F77E5B'>职业规划?</font>"));
        tv_text2.setText(Html.fromHtml("<font color='#3071FF'>如何在岗位上无限地<br>发挥</font><font color='#F77E5B'>自己的才能?</font>"));
        tv_text3.setText(Html.fromHtml("<font color='#3071FF'>如何在职场上叱咤<br>风云</font><font color='#F77E5B'>勇往直前?</font>"));
        tv_text4.setText(Html.fromHtml("<font color='#3071FF'>如何工作轻松并<br>让</font><font color='#F77E5B'>工资涨涨涨?</font>"));
        
        initGridRecyclerView();
        initRecyclerView();
    }

    /**
     * Sets up the fixed card grid with two columns, so the six cards form three rows.
     */
    private void initGridRecyclerView() {
        //设置是否滚动
        rv_kunhuo.setFocusable(false);
        rv_kunhuo.setFocusableInTouchMode(false);
        // Turning off focus and nested scrolling lets the outer NestedScrollView handle all
        // scrolling, and stops the list from grabbing focus and jumping the page.
        rv_kunhuo.setNestedScrollingEnabled(false);
        //设置管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);

        rv_kunhuo.setLayoutManager(layoutManager);

        initData();
    }

    /**
     * Card images, matched by index to the kunhuo_des string array.
     */
    private int[] drawables = new int[]{
            R.mipmap.sygz_kunhuo01,
            R.mipmap.sygz_kunhuo02,
            R.mipmap.sygz_kunhuo03,
            R.mipmap.sygz_kunhuo04,
            R.mipmap.sygz_kunhuo05,
            R.mipmap.sygz_kunhuo06};
    /**
     * Builds one KunhuoBean for each drawable, pairing each one with the description at the same
     * index. The string array must therefore have at least as many entries as there are drawables,
     * or des[i] throws.
     */
    private void initData(){

        String[] des = getResources().getStringArray(R.array.kunhuo_des);
        List<KunhuoBean> kunhuoBeans = new ArrayList<>();
        for (int i=0;i<drawables.length;i++){
            KunhuoBean bean = new KunhuoBean();
            bean.des = des[i];
            bean.drawable = drawables[i];

            kunhuoBeans.add(bean);
        }
        WorkKunhuoGridAdapter adapter = new WorkKunhuoGridAdapter(this);
        rv_kunhuo.setAdapter(adapter);
        adapter.setList(kunhuoBeans);
    }

    /**
     * Sets up the vertical expert list. Its data arrives later, through parseData.
     */
    private void initRecyclerView() {
        //设置是否滚动
        rv_tuijian.setFocusable(false);
        rv_tuijian.setFocusableInTouchMode(false);
        rv_tuijian.setNestedScrollingEnabled(false);
        //设置管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rv_tuijian.setLayoutManager(layoutManager);
        workExpertAdapter = new WorkExpertAdapter(this);
        rv_tuijian.setAdapter(workExpertAdapter);
        // A click opens the selected expert's home page. It also records two analytics events: a
        // general one and one tagged with the expert id.
        workExpertAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Clicks are ignored until parseData has set expertList.
                if (expertList != null && expertList.size() >= pos) {
                    WorkExpertBean bean = expertList.get(pos);
                    MobclickAgent.onEvent(WorkActivity.this, "yiwen_work_career_expert_click");
                    MobclickAgent.onEvent(WorkActivity.this, "yiwen_work_career_" + bean.getExpertId() + "_click");
                    Intent intent = new Intent(WorkActivity.this, ExpertHomeActivity.class);
                    intent.putExtra("ExpertId", bean.getExpertId());
                    intent.putExtra("expertName", bean.getExpertName());
                    // The fixed service id, service name and source tag tell the expert page which
                    // service this visit came from.
                    intent.putExtra("serviceId", 77);
                    intent.putExtra("serviceName", "事业工作");
                    intent.putExtra("constationType", -1);
                    intent.putExtra("from", "yiwen_work_career_");
                    WorkActivity.this.startActivity(intent);
                    WorkActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });

    }

    private void initRecyclerView3() {
    }



    /**
     * Fetches the career expert list on a pool thread and hands the raw string to the handler as
     * DATA_BACK.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // The loop body runs at most once, because it ends by clearing isRun. If onDestroy
            // clears the flag before this task starts, the body is skipped and nothing is fetched.
            while (isRun) {
                String GetBase64String = SharedWebServerData.GetShiYeExpertList();
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", GetBase64String);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                // Requests a page of 20 comments for the page in pageIndex.
                String GetBase64String = SharedWebServerData.GetShiYeCommentList("" + pageIndex, "20");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", GetBase64String);
                msg.setData(data);
                msg.what = COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };

    private Runnable buyRollOrderRun = new Runnable() {
        @Override
        public void run() {
            while (isBuyRollOrderRun) {
                // Requests 15 purchase orders for the marquee, using the same pageIndex as the
                // comment request.
                String GetBase64String = SharedWebServerData.GetBuyRollOrderList("" + pageIndex, "15");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", GetBase64String);
                msg.setData(data);
                msg.what = BUY_SCROLL_ORDER_BACK;
                handler.sendMessage(msg);
                isBuyRollOrderRun = false;
            }
        }
    };


    /**
     * Created as a field while the activity is built, so it is bound to the main looper. The
     * parsers it calls can therefore touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgback) {
            switch (msgback.what) {
                case BUY_SCROLL_ORDER_BACK:
                    String GetBase64String3 = msgback.getData().getString("result");
                    parseData3(GetBase64String3);
                    break;
                case DATA_BACK:
                    String GetBase64String = msgback.getData().getString("result");
                    parseData(GetBase64String);
                    break;
                case COMMENT_BACK:
                    String GetBase64String2 = msgback.getData().getString("result");
                    parseData2(GetBase64String2);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msgback);

        }
    };


    /**
     * Fills the purchase-order marquee. A null response returns early. An empty array leaves the
     * marquee unset. A malformed response throws, and the catch block only logs it.
     */
    private void parseData3(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
       try {
            // The server reply is converted to a JSON string first. The JSONArray parse then acts
            // as a format check and a size check before Gson deserializes the same text.
            String GetData = SharedWebServerData.splitXMLToJSon(result);

            JSONArray newJSONArray = new JSONArray(GetData);

            if (newJSONArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<BuyScrollOrder>>() {
                }.getType();
                List<BuyScrollOrder> datas = gson.fromJson(GetData, type);
                // A new factory is created and attached to the marquee before its data is set.
                MarqueeFactory<TextView, BuyScrollOrder> marqueeFactory1 = new NoticeMF(this);
                marqueeView.setMarqueeFactory(marqueeFactory1);
                marqueeView.startFlipping();
                marqueeFactory1.setData(datas);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the expert list. The deserialized list is also kept in expertList so that the click
     * listener can find the bean for a tapped position.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String GetData = SharedWebServerData.splitXMLToJSon(result);

            JSONArray newJSONArray = new JSONArray(GetData);

            if (newJSONArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<WorkExpertBean>>() {
                }.getType();
                expertList = gson.fromJson(GetData, type);
                workExpertAdapter.setList(expertList);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fills the comment list and starts it auto-scrolling. Null, empty and malformed responses
     * follow the same rules as the other parsers.
     */
    private void parseData2(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String GetData = SharedWebServerData.splitXMLToJSon(result);

            JSONArray newJSONArray = new JSONArray(GetData);

            if (newJSONArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<WorkComment>>() {
                }.getType();
                // Gson reads the text re-serialized from the JSONArray, not the raw GetData
                // string.
                List<WorkComment> datas = gson.fromJson(newJSONArray.toString(), type);

                // Comments are appended, not replaced. A new adapter is then set over the whole
                // accumulated list.
                mList.addAll(datas);
                mListviewAdapter = new WorkCommentAdapter(this, mList,false);
                listview.setAdapter(mListviewAdapter);
                // The task starts after 50 ms and then runs every 15 ms until the timer is
                // cancelled in onDestroy.
                timer = new Timer();

                // auto-scrolls the comment list
                timer.schedule(new TimeTaskScroll(this, listview, 2), 50, 15);

                // Setting the list adapter can move the outer scroll position. After 100 ms, this
                // resets the page to the top and then shows it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.scrollTo(0,0);
                        scroll_view.setVisibility(View.VISIBLE);
                    }
                },100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown order matters: the timer stops the scroll task, the flags stop runnables that have
     * not started their loop yet, and the thread pool cancels queued work. Removing callbacks and
     * messages then drops any results and delayed runnables still waiting for this handler.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Checking for null covers the case where no comment page arrived and the timer was never
        // created.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        isRun = false;
        isCommentRun = false;
        isBuyRollOrderRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);//清除方法
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(buyRollOrderRun);
        // Passing null removes every pending message and posted runnable on this handler,
        // including the delayed SHARE message and the scroll reset.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles the two title-bar buttons set up in initView. Share records an analytics event and
     * shows the progress indicator before it opens the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_share:
                MobclickAgent.onEvent(this,"yiwen_work_career_share");
                setProgressVisibility(View.VISIBLE);
                sendShare() ;
                break;

        }
    }

    /**
     * Creates ShareUtils lazily on first use and reuses it for later shares.
     */
    private void sendShare() {
        MobclickAgent.onEvent(WorkActivity.this, "yiwen_shiyegongzuo_share");
        if (utils == null) {
            utils = new ShareUtils(WorkActivity.this);
        }
        utils.showShareDialog("事业工作", "事业工作", SHARE_URL);
        // hides the progress indicator after the share dialog opens
        Message msg = handler.obtainMessage();
        msg.what = SHARE;
        // The delay gives the share dialog time to appear before the handler hides the progress
        // indicator shown in onClick.
        handler.sendMessageDelayed(msg, 500);

    }

    /**
     * When another screen posts ORDER_LIST_FINISH, this page posts GO_HOME and closes itself. Any
     * other string event is ignored.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (Constant.ORDER_LIST_FINISH.equals(msg)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }
}
