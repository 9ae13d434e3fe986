/*
 * Lists experts for one service, with three tabs that re-sort the list. Setup reads the service
 * id, name, entry flag and source from the intent, registers with EventBus and, when online,
 * fetches the service's list on the thread pool. The reply reaches parseData through handler; it
 * parses a SelectExpertTitle and adds the first list fragment unless a tab already shows. Tapping
 * a tab lazily creates a StrengthListFragment for that sort key. switchContent then hides the
 * current fragment and adds or shows the new one, with mContent tracking which is visible. An
 * ORDER_LIST_FINISH event posts GO_HOME and closes the screen.
 */
package yiqi.bazi.ui.yiwen_new;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.ui.yiwen_new.fragment.SelectExpertFragment3;
import yiqi.bazi.ui.yiwen_new.fragment.StrengthListFragment;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class StrengthListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code for the list reply.
     */
    private static final int DATA_BACK = 1;
    /**
     * 占卜类型
     */
    private int type = 0;
    private FragmentManager manager;
    private TextView tvHotest;
    private TextView tvLikeMore;
    private TextView tvOrderMore;

    /**
     * 当前已经添加了的fragment
     */
    private Fragment mContent;
    /**
     * fragment01 to fragment03 are built on the first tap of their tab and reused, so each tab
     * keeps its state; fragment is the first list, added from the reply.
     */
    private Fragment fragment01;
    private Fragment fragment02;
    private Fragment fragment03;
    private Fragment fragment;
    /**
     * Intent extra keys that callers use to pass the service and entry details.
     */
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String TYPE = "type";
    public static final String ENTRANCE_FLAG = "entranceFlag";
    public static final String FROM = "FROM";
    /**
     * Overwritten from the FROM extra, and null if the caller did not set it.
     */
    private String from = "from";//上个页面
    private String entranceFlag = "";

    private FrameLayout flOrder;
    private FrameLayout flGood;
    private FrameLayout flHot;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_strength_list);

        MobclickAgent.onEvent(this, "OpenStringList");

        // Needed for onEvent to receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Must run before getData, since dataRun sends serviceId, and it also sets the title from
        // serviceName.
        getIntentData();

        initView();

        getData();
    }

    public void getData() {

        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Gates dataRun: the worker clears it after one request, and onDestroy clears it so a worker
     * that has not started sends nothing.
     */
    private boolean isRun=false;
    private Runnable dataRun=new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // The id is sent as text: 12 becomes "12", and a missing extra sends "0".
                String s = SharedWebServerData.GetTopService("" + serviceId);
                Message message = handler.obtainMessage();
                Bundle bundle=new Bundle();
                bundle.putString("result", s);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun=false;
            }
        }
    };

    /**
     * Built with the activity, so replies are handled on its thread, where views and fragments may
     * be changed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == DATA_BACK) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * 服务的id
     */
    private int serviceId;
    /**
     * 服务名
     */
    String serviceName;

    private void getIntentData() {
        // Defaults are 0 for the service id and 1 for the type; absent string extras give null.
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        type = getIntent().getIntExtra(TYPE, 1);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        entranceFlag = getIntent().getStringExtra(ENTRANCE_FLAG);
        from = getIntent().getStringExtra(FROM);

        setTitleText(serviceName);
    }


    /**
     * 处理返回结果
     */
    private void parseData(String result) {

        // Hidden before any check, so a null reply or a parse failure still clears the indicator.
        setProgressVisibility(View.GONE);

        if(result==null){
            return;
        }
        try {
            String serverData = SharedWebServerData.splitXMLToJSon(result);
            Gson gson=new Gson();
            // A parse failure is only logged, and the frame stays empty.
            SelectExpertTitle selectExpertTitle = gson.fromJson(serverData, new TypeToken<SelectExpertTitle>() {
            }.getType());
            // Gson returns null for empty input; then no fragment is added.
            if (selectExpertTitle!=null) {
                initContent(selectExpertTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initContent(SelectExpertTitle selectExpertTitle) {
        // A tab picked before the list arrived stays on show.
        if (mContent != null) {
            return;
        }
        // Passes the parsed list along with the source and entry flag.
        fragment = SelectExpertFragment3.newInstance(0, selectExpertTitle,from,entranceFlag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, fragment, "fragment").show(fragment);
        mContent = fragment;
        // The list may land after the user has left: while the screen is stopped the fragment is
        // still added and shows on return; once the screen is destroyed nothing is added.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when the target is already visible. Otherwise it hides the current fragment and
     * adds the target under its tag the first time, or just shows it later. Example: Order, then
     * Hot, hides fragment01 and adds fragment03; tapping Order again hides fragment03 and shows
     * fragment01.
     */
    public void switchContent(Fragment to, String tag) {
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mContent != null) {
                transaction.hide(mContent);
            }
            if (!to.isAdded()) {      // 先判断是否被add过
                transaction.add(R.id.frame, to, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.show(to).commit();// 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }


    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        TextView tvText = (TextView) ViewUtls.find(this, R.id.activity_text);
        tvOrderMore = (TextView) ViewUtls.find(this, R.id.tv_order_more);
        tvLikeMore = (TextView) ViewUtls.find(this, R.id.tv_like_more);
        tvHotest = (TextView) ViewUtls.find(this, R.id.tv_hotest);
        flOrder = (FrameLayout) ViewUtls.find(this, R.id.fl_order);
        flGood = (FrameLayout) ViewUtls.find(this, R.id.fl_good);
        flHot = (FrameLayout) ViewUtls.find(this, R.id.fl_hot);

        flOrder.setOnClickListener(this);
        flHot.setOnClickListener(this);
        flGood.setOnClickListener(this);

        // All three tabs start grey and unselected; none is highlighted until one is tapped.
        tvHotest.setTextColor(Color.parseColor("#313131"));
        tvLikeMore.setTextColor(Color.parseColor("#313131"));
        tvOrderMore.setTextColor(Color.parseColor("#313131"));
        flHot.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_expert_gray_bg));
        flGood.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_expert_gray_bg));
        flOrder.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_expert_gray_bg));
    }

    /**
     * 1 is the Order tab, 2 the Comment tab and 3 the Hot tab; any other value only resets the
     * tabs.
     */
    private void changeTitle(int i) {
        setDefault();
        switch (i) {
            case 1:
                tvOrderMore.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOrderMore.setSelected(true);
                flOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                if (fragment01 == null) {
                    fragment01 = StrengthListFragment.newInstance("Order", serviceId, serviceName,from,entranceFlag);
                }
                switchContent(fragment01, "fragment01");
                break;
            case 2:
                tvLikeMore.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvLikeMore.setSelected(true);
                flGood.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                if (fragment02 == null) {
                    fragment02 = StrengthListFragment.newInstance("Comment", serviceId, serviceName,from,entranceFlag);
                }
                switchContent(fragment02, "fragment02");
                break;
            case 3:
                tvHotest.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvHotest.setSelected(true);
                flHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                if (fragment03 == null) {
                    fragment03 = StrengthListFragment.newInstance("Hot", serviceId, serviceName,from,entranceFlag);
                }
                switchContent(fragment03, "fragment03");
                break;
        }
    }

    /**
     * Returns every tab to the grey, unselected look, so changeTitle can highlight just one.
     */
    private void setDefault() {
        tvHotest.setTextColor(Color.parseColor("#313131"));
        tvLikeMore.setTextColor(Color.parseColor("#313131"));
        tvOrderMore.setTextColor(Color.parseColor("#313131"));
        flHot.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_expert_gray_bg));
        flGood.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_expert_gray_bg));
        flOrder.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_expert_gray_bg));
        tvHotest.setSelected(false);
        tvOrderMore.setSelected(false);
        tvLikeMore.setSelected(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.fl_order:
                changeTitle(1);
                break;
            case R.id.fl_good:
                changeTitle(2);
                break;
            case R.id.fl_hot:
                changeTitle(3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches a screen being destroyed.
        EventBus.getDefault().unregister(this);

        isRun = false;

        // Together with clearing isRun, this drops queued replies, so parseData never adds a
        // fragment after destruction.
        ThreadPoolManager.getsInstance().cancel(dataRun);


        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the same name as the open event; it is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("OpenStringList");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenStringList");
        MobclickAgent.onPause(this);
    }

    /**
     * Listens for String events. On ORDER_LIST_FINISH it passes on GO_HOME and closes this screen;
     * other strings are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if (Constant.ORDER_LIST_FINISH.equals(event)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }
}
