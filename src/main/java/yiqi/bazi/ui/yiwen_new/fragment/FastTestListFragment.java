/*
 * Shows two paged lists for one test type passed in as an argument: quick tests and user samples,
 * each requested ten at a time on a pool thread. A fetch Runnable calls the web service and posts
 * the raw reply to the Handler. The matching parse method unwraps that reply to JSON, decodes it
 * with Gson, appends the items to both a backing list and its adapter, and then advances that
 * list's page counter. Each list keeps a three-state flag (unloaded, filled, empty), which the tab
 * clicks read to decide whether to show content, show an empty tip or start the first load.
 * Tapping a quick test or ivLogo opens the single-test screen, and tapping a sample opens its
 * detail screen.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.LittleTestAdapter;
import yiqi.bazi.adapter.YiwenUserInstanceAdapter;
import yiqi.bazi.adapter.viewholder.YiwenUserComment;
import yiqi.bazi.ben.LittleTestBean;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.ui.yiwen_new.CaseDetailActivity;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;

import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class FastTestListFragment extends Fragment implements View.OnClickListener {


    private TextView tvMore, tvMore2, tv_title;
    RelativeLayout ll_content;
    private RelativeLayout rl_content;
    RecyclerView recycleview1, recycleview2;
    private ScrollView scrollView;
    LittleTestAdapter topicAdapter;
    /**
     * Every quick test loaded so far, in load order. Item clicks index into it, so it must stay
     * aligned with what topicAdapter shows.
     */
    List<LittleTestBean> mFastTestList = new ArrayList<>();

    //测评实例
    YiwenUserInstanceAdapter userAdapter;
    /**
     * Samples from every loaded page. It is cleared only when page 1 arrives, and a tapped sample
     * is read from it by position.
     */
    List<YiwenUserComment> userSampleList = new ArrayList<>();
    private ImageView imageView, ivLogo;
    private LinearLayout progress_layout, llTip, llTips;
    private TextView tvSample, tvTest, tvNotFind;
    String testType;
    /**
     * Loop flags for the three fetch Runnables. Each is set just before its task is queued and
     * cleared once the reply is posted or the fragment is destroyed.
     */
    private boolean isRun = false, isSampleRun = false, is88SampleRun = false;
    private int isTopNull = 0;     //0  未加载  1 有数据  2 数据空
    private int isExampleNull = 0;     //0  未加载  1 有数据  2 数据空
    /**
     * Stays -1 until onCreate reads it. It is read again after request BING_PHONE_REQUEST returns,
     * and a value of 1 there reopens the clicked test.
     */
    int isMobileEffective = -1;

    /**
     * Adapter position of the last tapped quick test, kept so onActivityResult can reopen the same
     * test.
     */
    int clickPosion = -1;

    private static final int BING_PHONE_REQUEST = 100;
    /**
     * Next sample page to request, shared by both sample fetches. It starts at 1 and rises by one
     * for each non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Next quick-test page to request. When it is 1, parseData and topicEmpty use first-load
     * behaviour instead of append behaviour.
     */
    private int pageIndex2 = 1;

    /**
     * The placeholder, empty-uri and failure images are all empty_photo, and both memory and disc
     * caching are off.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo).cacheInMemory(false)
            .cacheOnDisc(false).build();

    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * constructs the fragment. Pool threads only post raw replies here; all parsing and view
     * changes happen on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                case DATA_SAMPLE_BACK://测评实例
                    Bundle bundleSample = msg.getData();
                    String resultSample = bundleSample.getString("result");
                    parseSampleData(resultSample);
                    break;
            }
        }
    };

    /**
     * Turns a sample reply into list items. A null reply, an empty array, an empty Gson result or
     * any exception all go to samleEmpty, which uses pageIndex to tell "nothing at all" from "no
     * more". On success, page 1 fills the adapter through addItem and later pages append through
     * addMoreItem. For example, after two non-empty pages pageIndex is 3.
     */
    private void parseSampleData(String result) {
        // Hidden before any branch, so every outcome, including a failure, ends the loading state.
        progress_layout.setVisibility(View.GONE);
        if (result == null) {
            samleEmpty();
            return;
        }
        try {
            // The service reply is XML-wrapped. The JSON payload is unwrapped first and checked as
            // a JSONArray, then Gson decodes the same string.
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(json);

            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                List<YiwenUserComment> samples = gson.fromJson(json, new TypeToken<List<YiwenUserComment>>() {
                }.getType());

                if (samples != null && samples.size() > 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                    isExampleNull = 1;
                    if (pageIndex == 1) {
                        // Cleared so that page 1 replaces, rather than extends, the list used for
                        // click lookups.
                        userSampleList.clear();
                        userAdapter.addItem(samples);
                    } else {
                        userAdapter.addMoreItem(samples);
                    }
                    // Runs on both branches, so the lookup list holds the same items in the same
                    // order as the adapter.
                    userSampleList.addAll(samples);

                    // Only a non-empty page advances the counter, so after an empty reply the same
                    // page number would be requested again.
                    pageIndex++;
                } else {
                    samleEmpty();
                }

            } else {
                samleEmpty();
            }
        } catch (Exception e) {
            samleEmpty();
            e.printStackTrace();
        }
    }

    /**
     * An empty first page sets state 2 and the tip replaces the list. On a later page the loaded
     * items stay (state 1); only tvMore is hidden and a no-more-data toast is shown.
     */
    private void samleEmpty() {
        if (pageIndex == 1) {
            isExampleNull = 2;
            llTip.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            isExampleNull = 1;
            llTip.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            ToastUtil.showShortToast("没有更多数据了");
        }
    }

    /**
     * Mirrors parseSampleData for quick tests, using pageIndex2, but mFastTestList is appended to
     * on every page, including page 1. For example, a first page of 10 items goes through addItem,
     * shows tvMore2 and sets pageIndex2 to 2. Tapping tvMore2 then requests page "2", which is
     * appended through addMoreItem.
     */
    private void parseData(String result) {
        progress_layout.setVisibility(View.GONE);
        if (result == null) {
            topicEmpty();
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(json);

            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                List<LittleTestBean> topicLists = gson.fromJson(json, new TypeToken<List<LittleTestBean>>() {
                }.getType());

                if (topicLists != null && topicLists.size() > 0) {
                    isTopNull = 1;

                    mFastTestList.addAll(topicLists);
                    if (pageIndex2 == 1) {
                        topicAdapter.addItem(topicLists);
                        // The more button appears only after a non-empty first page.
                        tvMore2.setVisibility(View.VISIBLE);
                    } else {
                        topicAdapter.addMoreItem(topicLists);
                    }
                    pageIndex2++;
                } else {
                    topicEmpty();
                }

            } else {
                topicEmpty();
            }
        } catch (Exception e) {
            topicEmpty();
            e.printStackTrace();
        }
    }

    /**
     * On page 1, any null, empty or unparsable reply sets state 2 and hides the topic list and
     * its "more" button. On later pages only the "more" button is hidden.
     */
    private void topicEmpty() {
        if (pageIndex2 == 1) {
            isTopNull = 2;
            llTips.setVisibility(View.VISIBLE);
            recycleview1.setVisibility(View.GONE);
            tvNotFind.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
            tvMore2.setVisibility(View.GONE);
        } else {
            tvMore2.setVisibility(View.GONE);
            ToastUtil.showShortToast("没有更多数据了");
        }
    }

    public FastTestListFragment() {
    }

    /**
     * The test type travels in the arguments bundle under "testType", so onCreate reads it back
     * even when the system recreates the fragment.
     */
    public static Fragment newInstance(String testType) {
        FastTestListFragment fragment = new FastTestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("testType", testType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments testType stays null and is sent as-is in both list requests.
        if (getArguments() != null) {
            testType = getArguments().getString("testType");
        }
        isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root tag are not resolved
        // against the container.
        View root = inflater.inflate(R.layout.fragment_fast_test_list, null);

        imageView = ViewUtls.find(root, R.id.image);
        progress_layout = ViewUtls.find(root, R.id.progress_layout);
        llTip = ViewUtls.find(root, R.id.ll_tip);
        llTips = ViewUtls.find(root, R.id.ll_tips);
        tvTest = ViewUtls.find(root, R.id.tv_test);
        tvSample = ViewUtls.find(root, R.id.tv_sample);
        recycleview1 = ViewUtls.find(root, R.id.recycleview1);
        recycleview2 = ViewUtls.find(root, R.id.recycleview2);

        ll_content = ViewUtls.find(root, R.id.ll_content);
        scrollView = ViewUtls.find(root, R.id.scrollView);
        tvMore = ViewUtls.find(root, R.id.tv_more);
        tvMore2 = ViewUtls.find(root, R.id.tv_more2);
        tv_title = ViewUtls.find(root, R.id.tv_title2);
        rl_content = ViewUtls.find(root, R.id.rl_content);
        tvNotFind = ViewUtls.find(root, R.id.tv_not_find);
        ivLogo = ViewUtls.find(root, R.id.iv_logo);

        tvMore.setOnClickListener(this);
        tvMore2.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        tvSample.setOnClickListener(this);
        ivLogo.setOnClickListener(this);

        // Both lists get a MyLinearLayoutManager with nested scrolling turned off.
        setRecyclerview(recycleview1);
        setRecyclerview(recycleview2);

        topicAdapter = new LittleTestAdapter(getActivity());
        recycleview1.setAdapter(topicAdapter);

        userAdapter = new YiwenUserInstanceAdapter(getActivity());
        recycleview2.setAdapter(userAdapter);

        // Must follow adapter creation, because initListener skips any adapter that is still null.
        initListener();

        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_079d, imageView, options);

        int deviceWidth = UnitConverterUtils.getDeviceWidth(getActivity());
        TextView tv_support = ViewUtls.find(root, R.id.text);
        TextView tv_anli = ViewUtls.find(root, R.id.text2);
        TextView tv_speed = ViewUtls.find(root, R.id.text3);
        // The three labels share the width left after 36 dp and each gets a third of it. On a 1080
        // px wide screen where 36 dp converts to 108 px, each label is at least (1080 - 108) / 3 =
        // 324 px wide.
        tv_support.setMinimumWidth((deviceWidth - UnitConverterUtils.dip2px(getActivity(), 36.0F)) / 3);
        tv_anli.setMinimumWidth((deviceWidth - UnitConverterUtils.dip2px(getActivity(), 36.0F)) / 3);
        tv_speed.setMinimumWidth((deviceWidth - UnitConverterUtils.dip2px(getActivity(), 36.0F)) / 3);

        // Only the quick-test list loads on creation. Samples load when their tab or tvMore is
        // tapped.
        getData();

        return root;
    }

    private void initListener() {
        if (topicAdapter != null) {
            topicAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {//列表点击事件
                    // Stored in a field rather than passed along, so onActivityResult can reuse
                    // it.
                    clickPosion = position;
                    gotoSingleTest();
                }
            });
        }
        if (userAdapter != null) {
            userAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {//列表点击事件
                    Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                    // The position is looked up in userSampleList, which holds the items of
                    // every loaded page.
                    intent.putExtra("userBean", userSampleList.get(position));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }
    }

    private void gotoSingleTest() {//跳单题界面
        // Copies the clicked test's service and test fields into a question bean whose isTitle and
        // isMoreText are false.
        LittleTestBean testBean = mFastTestList.get(clickPosion);
        YiwenQueBean queBean = new YiwenQueBean();
        queBean.isTitle = false;
        queBean.isMoreText = false;
        queBean.ServiceTitleName = testBean.getServiceName();

        queBean.ServiceId = testBean.getServiceId();
        queBean.ServiceName = testBean.getServiceName();
        queBean.FastId = testBean.getFastId();
        queBean.FastImg = testBean.getFastImg();
        queBean.FastTestCount = testBean.getFastTestCount();
        queBean.TestPrice = testBean.getTestPrice();
        queBean.FastTitle = testBean.getFastTitle();
        queBean.FastIntro = testBean.getFastIntro();
        queBean.HotRadio = testBean.getHotRadio();

        // Sends testType 0 with an empty orderNo, whereas goSingleTest sends 1 with an empty bean.
        Intent intent = new Intent(getActivity(), SingleTestActivity.class);
        intent.putExtra("QUESTION_bean", queBean);
        intent.putExtra("orderNo", "");
        intent.putExtra("testType", 0);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void setRecyclerview(RecyclerView recycleview) {
        recycleview.setNestedScrollingEnabled(false);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        recycleview.setLayoutManager(linearLayoutManager);
    }

    /**
     * Queues the fetch of one quick-test page. With no network it only shows a toast and hides the
     * spinner, leaving pageIndex2 and isTopNull unchanged.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            progress_layout.setVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            progress_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The loop flags are cleared before cancelling, so a task that still starts finds its flag
     * false and posts nothing.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        isSampleRun = false;
        is88SampleRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(dataSampleRun);
        ThreadPoolManager.getsInstance().cancel(data88SampleRun);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                getSampleData();
                break;
            case R.id.iv_logo:
                goSingleTest();
                break;
            case R.id.tv_more2:
                getData();
                break;
            case R.id.tv_test:
                // Quick-test tab: it is highlighted and the sample views are hidden, then
                // isTopNull decides the rest. An empty state shows the tip, an unloaded state
                // starts the first fetch, and a loaded state just shows the content.
                tvTest.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvSample.setTextColor(Color.parseColor("#313131"));
                progress_layout.setVisibility(View.GONE);
                llTips.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                if (isTopNull == 2) {
                    llTip.setVisibility(View.VISIBLE);
                    rl_content.setVisibility(View.GONE);
                    tvNotFind.setVisibility(View.GONE);
                    ivLogo.setVisibility(View.GONE);
                } else if (isTopNull == 0) {//未加载
                    llTip.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    llTip.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_sample:
                // Sample tab: it follows the same scheme with isExampleNull. Only the unloaded
                // state fetches, so returning to a filled tab reuses what the adapter already
                // holds.
                tvSample.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTest.setTextColor(Color.parseColor("#313131"));
                llTip.setVisibility(View.GONE);
                rl_content.setVisibility(View.GONE);
                tvNotFind.setVisibility(View.GONE);
                ivLogo.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
                if (isExampleNull == 2) {
                    llTips.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else if (isExampleNull == 1) {
                    llTips.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    llTips.setVisibility(View.GONE);
                    getSampleData();
                }
                break;
        }
    }

    /**
     * Logs an analytics event and then opens the single-test screen with an empty question bean
     * and testType 1.
     */
    private void goSingleTest() {
        MobclickAgent.onEvent(getActivity(), "Eighty_eight_test");
        Intent intent = new Intent(getActivity(), SingleTestActivity.class);
        intent.putExtra("QUESTION_bean", new YiwenQueBean());
        intent.putExtra("testType", 1);
        intent.putExtra("orderNo", "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void getSampleData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isSampleRun = true;
            progress_layout.setVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataSampleRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            progress_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Like getSampleData, but it queues data88SampleRun. The progress view is shown after the task
     * is queued rather than before.
     */
    private void get88SampleData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            is88SampleRun = true;
            ThreadPoolManager.getsInstance().execute(data88SampleRun);
            progress_layout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请连接网络");
            progress_layout.setVisibility(View.GONE);
        }
    }


    //返回的数据
    public static final int DATA_BACK = 1;
    /**
     * Both sample fetches post this code, so both replies go through parseSampleData.
     */
    private static final int DATA_SAMPLE_BACK = 2;

    /**
     * The loop runs at most once per execute, because the flag is cleared right after the reply is
     * posted. testType and pageIndex2 are read when the request is made. A null reply is still
     * posted, so parseData can end the loading state.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String json = SharedWebServerData.getFastTestListByServiceType(testType, pageIndex2 + "", "10");

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    private Runnable dataSampleRun = new Runnable() {
        @Override
        public void run() {
            while (isSampleRun) {
                String json = SharedWebServerData.getFastTestExampleList(pageIndex + "", "10", testType);

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.setData(bundle);
                message.what = DATA_SAMPLE_BACK;
                handler.sendMessage(message);
                isSampleRun = false;
            }
        }
    };

    /**
     * Requests page pageIndex with a size of 10 but no testType, and posts the reply under
     * DATA_SAMPLE_BACK, so it fills the same sample list.
     */
    private Runnable data88SampleRun = new Runnable() {
        @Override
        public void run() {
            while (is88SampleRun) {
                String json = SharedWebServerData.getSelectedOnlineOrderList(pageIndex + "", "10");

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                message.setData(bundle);
                message.what = DATA_SAMPLE_BACK;
                handler.sendMessage(message);
                is88SampleRun = false;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When request 100 returns, the phone state is read again. Only the value 1 reopens the
        // single-test screen for clickPosion, the last tapped quick test.
        if (requestCode == BING_PHONE_REQUEST) {//绑定手机返回的
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective == 1) {
                gotoSingleTest();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
