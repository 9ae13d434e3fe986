/*
 * Builds a screen that, once its view is made, starts seven background requests to a web service.
 * Three fetch expert ranking lists, and the other four fetch a banner list, a paged grid of
 * service items, a quick-test list and a list of user test comments. Each job puts its raw reply
 * string in a Message with its own what code and posts it to the handler. The handler converts the
 * reply to JSON, maps it to beans with Gson and gives them to the matching adapter. Click handlers
 * start other activities, passing the bean found by position in lists the fragment keeps in step
 * with its adapters.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.YiwenAdapter;
import yiqi.bazi.adapter.YiwenAutoSwitchAdapter;
import yiqi.bazi.adapter.YiwenCommentAdapter;
import yiqi.bazi.adapter.YiwenQuestionAdapter;
import yiqi.bazi.adapter.viewholder.YiwenUserComment;
import yiqi.bazi.ben.ExpertRankBean;
import yiqi.bazi.ben.FastTestBean;
import yiqi.bazi.ben.ServerItem;
import yiqi.bazi.ben.YiWenServerList;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen.YiWenBanner;
import yiqi.bazi.ui.yiwen.old.CounselingRecords;
import yiqi.bazi.ui.yiwen_new.CaseDetailActivity;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.widgets.horzonalpage.HorizontalPageAdapter;
import yiqi.bazi.widgets.horzonalpage.HorizontalPageLayoutManager;
import yiqi.bazi.widgets.horzonalpage.PagingScrollHelper;
import yiqi.bazi.widgets.horzonalpage.indicator.MyPageIndicator;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 寻找大师
 */

public class FindDashiFragment extends Fragment implements View.OnClickListener, PagingScrollHelper.onPageChangeListener {

    /**
     * Message what codes, one per request type; the handler switch sends each reply to its parser
     * by this code, so the seven values must stay distinct.
     */
    public static final int DATA_BACK = 1;
    private static final int DATA_COMMENT_BACK = 7;
    private static final int DATA_FAST_TEST_BACK = 4;
    private static final int AD_BACK = 2;
    private static final int LIST_BACK = 3;
    /**
     * Banner carousel; it is filled through addAdapter and paused, resumed and destroyed in step
     * with the fragment lifecycle.
     */
    AutoSwitchView mAutoSwitchView;
    private TextView tvDuwuMore, tvOrderMore, tvLikeMore, tvHotest;
    private ImageView ivAd;
    private FrameLayout flContent;
    private YiwenAdapter adapter1, adapter2, adapter3;
    private YiwenCommentAdapter commentAdapter;
    private ProgressBar progressbar;
    private RecyclerView recyclerView;
    MyPageIndicator indicator;
    HorizontalPageAdapter myAdapter;
    RecyclerView recyclerViewPager;
    /**
     * Snaps the horizontal service pager to whole pages and reports each page change to
     * onPageChange.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * One flag per background job. getData sets a flag to true just before it submits the job, and
     * the job clears it after one pass, so each loop body runs at most once per submission.
     * onDestroy clears them all so a job that has not started yet skips its request.
     */
    private boolean isRun = false;
    private boolean isRun2 = false;
    private boolean isRun3 = false;
    private boolean isADRun = false;
    private boolean islistRun = false;
    private boolean isFastTestlistRun = false;
    private boolean isCommentSumRun = false;
    private YiwenQuestionAdapter mAdapter = null;
    private YiwenAutoSwitchAdapter addAdapter = null;
    /**
     * Page last reported to onPageChange, kept so its indicator dot can be unselected when the
     * next page is reported.
     */
    private int lastIndex = 0;
    private HorizontalPageLayoutManager horizontalPageLayoutManager = null;
    /**
     * Flat list of every service item from all groups in the service-list reply; the pager click
     * listener reads it by adapter position.
     */
    List<ServerItem> serverList = new ArrayList<>();
    /**
     * Rows of the two-column quick-test grid, rebuilt by testFastParseData and read by position
     * when a row is clicked.
     */
    List<YiwenQueBean> queList = new ArrayList<>();
    private TextView tvType1, tvType2, tvType3;
    /**
     * First argument of the comment-list request made by commentSumRun, sent together with 3.
     */
    private int pageIndex = 1;
    /**
     * Starts at -1 and is only set in onActivityResult, from the stored user state.
     */
    int isMobileEffective = -1;//是否绑定手机号，1为已绑定
    /**
     * Row last clicked in the quick-test grid; goToSingleTest sends it to the test screen.
     */
    private YiwenQueBean clickBean = null;

    private LinearLayout llContent;//内容
    private RecyclerView recycleview1, recycleview2, recycleview3, recyclerView4;
    /**
     * Comments from the last non-empty comment reply; the comment click listener indexes it by
     * position, so it must match what commentAdapter shows.
     */
    List<YiwenUserComment> mList = null;
    private LinearLayout progressLayout;
    private TextView tvLoad, tvReload, tvOldOrder;
    /**
     * Request codes for the phone binding screen; onActivityResult maps 100 to goToSingleTest and
     * 101 to goSingleTest.
     */
    private static final int BING_PHONE_REQUEST = 100;
    private static final int BING_PHONE_REQUEST2 = 101;
    public static final int DATA_BACK2 = 5;
    public static final int DATA_BACK3 = 6;
    /**
     * Stub, empty-URI and failure images are all empty_photo, and both memory and disk caching are
     * off.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo).cacheInMemory(false)
            .cacheOnDisc(false).build();

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that builds the
     * fragment. Every parse and adapter update in the switch below runs on that thread, not on the
     * worker that fetched the data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The three ranking replies share parseData and differ only in target adapter:
                // Order goes to adapter1, Comment to adapter2, Hot to adapter3.
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result, adapter1);
                    break;
                case AD_BACK://轮播广告位解析
                    String resultAd = msg.getData().getString("result");
                    parseAdData(resultAd);
                    break;
                case LIST_BACK://服务列表解析
                    String resultList = msg.getData().getString("result");
                    serviceParseData(resultList);
                    break;
                case DATA_FAST_TEST_BACK://快速测试列表解析
                    String fastTestResult = msg.getData().getString("result");
                    testFastParseData(fastTestResult);
                    break;
                case DATA_BACK2:
                    String result2 = msg.getData().getString("result");
                    parseData(result2, adapter2);
                    break;
                case DATA_BACK3:
                    String result3 = msg.getData().getString("result");
                    parseData(result3, adapter3);
                    break;
                case DATA_COMMENT_BACK:
                    String result7 = msg.getData().getString("result");
                    parseCommentData(result7);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the Order ranking once: the flag is cleared at the end of the first pass, so the
     * while acts as an if that onDestroy can switch off before the job starts. A null reply is
     * still posted; parseData returns early on null.
     */
    private Runnable dataRun = (Runnable) () -> {
        while (isRun) {
            String data = SharedWebServerData.getExpertRankList("Order");
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", data);
            msg.setData(bundle);
            msg.what = DATA_BACK;
            handler.sendMessage(msg);
            isRun = false;
        }
    };
    /**
     * Same single-pass pattern as dataRun, for the Comment ranking, replying with DATA_BACK2.
     */
    private Runnable dataRun2 = (Runnable) () -> {
        while (isRun2) {
            String data = SharedWebServerData.getExpertRankList("Comment");
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", data);
            msg.setData(bundle);
            msg.what = DATA_BACK2;
            handler.sendMessage(msg);
            isRun2 = false;
        }
    };
    /**
     * Same single-pass pattern, for the Hot ranking, replying with DATA_BACK3.
     */
    private Runnable dataRun3 = (Runnable) () -> {
        while (isRun3) {
            String data = SharedWebServerData.getExpertRankList("Hot");
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", data);
            msg.setData(bundle);
            msg.what = DATA_BACK3;
            handler.sendMessage(msg);
            isRun3 = false;
        }
    };
    /**
     * Fetches the comment list with pageIndex and 3 and replies with DATA_COMMENT_BACK, in the
     * same single-pass pattern.
     */
    private Runnable commentSumRun = (Runnable) () -> {
        while (isCommentSumRun) {
            String data = SharedWebServerData.GetSelectedFastTestList(pageIndex, 3);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", data);
            msg.setData(bundle);
            msg.what = DATA_COMMENT_BACK;
            handler.sendMessage(msg);
            isCommentSumRun = false;
        }
    };
    /**
     * Fetches the quick-test list once and replies with DATA_FAST_TEST_BACK.
     */
    private Runnable fastTestListRun = (Runnable) () -> {
        while (isFastTestlistRun) {
            String data = SharedWebServerData.getIndexFastTestList();
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", data);
            msg.setData(bundle);
            msg.what = DATA_FAST_TEST_BACK;
            handler.sendMessage(msg);
            isFastTestlistRun = false;
        }
    };

    /**
     * 用户评测评论
     */
    private void parseCommentData(String result7) {
        // This is the only reply that hides the loading layout and shows the content. It does so
        // before the null check, so even a null or unparseable comment reply ends the loading
        // state, whatever the other requests are doing.
        progressLayout.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);

        if (result7 == null) {
            return;
        }
        try {
            // Turns the raw reply into the JSON array text read on the next line; a reply that is
            // not a JSON array throws and is handled by the catch.
            String json = SharedWebServerData.splitXMLToJSon(result7);
            JSONArray array = new JSONArray(json);
            // An empty array leaves mList and the adapter as they were.
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenUserComment>>() {
                }.getType();
                // mList is replaced before the adapter gets it, so click positions and mList
                // entries refer to the same comment.
                mList = gson.fromJson(array.toString(), type);
                commentAdapter.addList(mList, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the quick-test groups into grid rows. For each group it adds a title row, then a
     * row with isMoreText set, then one row per test, each copying the group's service fields.
     * Example: groups with 3 and 2 tests give 2+3 + 2+2 = 9 rows. The adapter is attached and
     * filled only after the rows are built.
     */
    private void testFastParseData(String fastTestResult) {
        if (fastTestResult == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(fastTestResult);
            // Single variable reused for every row; a new object is created before each add, so
            // rows are never shared.
            YiwenQueBean bean = null;
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<FastTestBean>>() {
                }.getType();
                // Gson parses the converted JSON text, which was already checked above to be a
                // non-empty array.
                List<FastTestBean> beanList = gson.fromJson(json, type);
                queList.clear();
                for (FastTestBean bean1 : beanList) {
                    bean = new YiwenQueBean();
                    bean.isTitle = true;
                    bean.ServiceTitleName = bean1.getServiceTitleName();
                    bean.ServiceId = bean1.getServiceId();
                    bean.ServiceName = bean1.getServiceName();
                    bean.isMoreText = false;
                    // Only service ids 43, 60 and 77 get a title icon; any other id leaves
                    // titleLeftDrawable unset on that row.
                    if (bean.ServiceId == 43) {
                        bean.titleLeftDrawable = getActivity().getResources().getDrawable(R.mipmap.ic_feeling);
                    } else if (bean.ServiceId == 60) {
                        bean.titleLeftDrawable = getActivity().getResources().getDrawable(R.mipmap.ic_more_money);
                    } else if (bean.ServiceId == 77) {
                        bean.titleLeftDrawable = getActivity().getResources().getDrawable(R.mipmap.ic_carrer_open);
                    }
                    // Rows are appended to queList, which is cleared before this loop. The mAdapter click
                    // listener reads queList by position, so the adapter and this list must hold
                    // the same rows in the same order.
                    queList.add(bean);

                    // Second row for the same group, marked both as a title and as more-text.
                    bean = new YiwenQueBean();
                    bean.isMoreText = true;
                    bean.isTitle = true;
                    bean.ServiceTitleName = bean1.getServiceTitleName();
                    bean.ServiceId = bean1.getServiceId();
                    bean.ServiceName = bean1.getServiceName();
                    queList.add(bean);
                    // One row per test, carrying both the group fields and the test fields, so a
                    // click on any test row gives the screen it opens its service context.
                    for (FastTestBean.FastTestListBean fastTestListItem : bean1.getFastTestList()) {
                        bean = new YiwenQueBean();
                        bean.isTitle = false;
                        bean.isMoreText = false;
                        bean.ServiceTitleName = bean1.getServiceTitleName();
                        bean.ServiceId = bean1.getServiceId();
                        bean.ServiceName = bean1.getServiceName();

                        bean.FastId = fastTestListItem.getFastId();
                        bean.FastImg = fastTestListItem.getFastImg();
                        bean.FastTestCount = fastTestListItem.getFastTestCount();
                        bean.TestPrice = fastTestListItem.getTestPrice();
                        bean.FastTitle = fastTestListItem.getFastTitle();
                        bean.FastIntro = fastTestListItem.getFastIntro();
                        bean.HotRadio = fastTestListItem.getHotRadio();

                        queList.add(bean);
                    }

                }

                // The grid gets its adapter only here, so it stays empty until the first non-empty
                // quick-test reply.
                recyclerView.setAdapter(mAdapter);
                mAdapter.addList(queList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared parser for the three ranking lists. A null reply, an empty array or a parse failure
     * leaves the given adapter untouched; otherwise the parsed list is passed to refresh.
     */
    private void parseData(String result, YiwenAdapter adapter) {
        if (result == null) {
            return;
        }
        // Prints the raw reply to standard output before parsing.
        System.out.println("result:===" + result);
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ExpertRankBean>>() {
                }.getType();
                List<ExpertRankBean> reList = gson.fromJson(json, type);
                adapter.refresh(reList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FindDashiFragment newInstance() {
        return new FindDashiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs an analytics event each time the fragment is created.
        MobclickAgent.onEvent(getActivity(), "OpenExpertFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params set on the root in XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_find_dashi, null);
        mAutoSwitchView = (AutoSwitchView) ViewUtls.find(view, R.id.loopswitch);
        tvDuwuMore = (TextView) ViewUtls.find(view, R.id.tv_duwu_more);
        tvOrderMore = (TextView) ViewUtls.find(view, R.id.tv_order_more);
        tvLikeMore = (TextView) ViewUtls.find(view, R.id.tv_like_more);
        tvHotest = (TextView) ViewUtls.find(view, R.id.tv_hotest);
        tvType1 = (TextView) ViewUtls.find(view, R.id.tv_type1);
        tvType2 = (TextView) ViewUtls.find(view, R.id.tv_type2);
        tvType3 = (TextView) ViewUtls.find(view, R.id.tv_type3);
        ivAd = (ImageView) ViewUtls.find(view, R.id.iv_ad);
        flContent = (FrameLayout) ViewUtls.find(view, R.id.fl_content);
        tvOldOrder = (TextView) ViewUtls.find(view, R.id.my_order);

        llContent = (LinearLayout) ViewUtls.find(view, R.id.ll_content);
        progressbar = (ProgressBar) ViewUtls.find(view, R.id.progressbar);
        progressLayout = (LinearLayout) ViewUtls.find(view, R.id.progress_layout);
        tvLoad = (TextView) ViewUtls.find(view, R.id.tv_load);
        tvReload = (TextView) ViewUtls.find(view, R.id.tv_reload);

        recycleview1 = (RecyclerView) ViewUtls.find(view, R.id.recycleview1);
        recycleview2 = (RecyclerView) ViewUtls.find(view, R.id.recycleview2);
        recycleview3 = (RecyclerView) ViewUtls.find(view, R.id.recycleview3);
        recyclerView = (RecyclerView) ViewUtls.find(view, R.id.recycleview);
        recyclerView4 = (RecyclerView) ViewUtls.find(view, R.id.recycleview4);

        // Turns off focus and nested scrolling for these lists so they neither take focus nor
        // scroll on their own.
        setRecyclerview(recycleview1);
        setRecyclerview(recycleview2);
        setRecyclerview(recycleview3);
        setRecyclerview(recyclerView);
        // recyclerView4 only has nested scrolling turned off; unlike the others it stays
        // focusable.
        recyclerView4.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleview1.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        recycleview2.setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        recycleview3.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        recyclerView4.setLayoutManager(linearLayoutManager3);

        // Two-column grid for the quick-test rows.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spacing for the quick-test grid. Views tagged "title" get no offset. Every other cell
        // gets 2 px on top, and a cell in column 1 that does not span both columns also gets 2 px
        // on the left. Example: a test in the right column gets top 2 and left 2, while one in the
        // left column gets only top 2.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = layoutParams.getSpanSize();//占用几列
                int spanIndex = layoutParams.getSpanIndex();//哪一列
                Object tag = view.getTag();
                if (!"title".equals(tag)) {
                    outRect.top = 2;
                    if (spanSize != gridLayoutManager.getSpanCount() && spanIndex == 1) {
                        outRect.left = 2;
                    }
                }
            }
        });

        tvDuwuMore.setOnClickListener(this);
        tvOrderMore.setOnClickListener(this);
        tvLikeMore.setOnClickListener(this);
        tvHotest.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        tvType1.setOnClickListener(this);
        tvType2.setOnClickListener(this);
        tvType3.setOnClickListener(this);
        ivAd.setOnClickListener(this);
        tvOldOrder.setOnClickListener(this);

        // Each ranking adapter is built with its own type code 1, 2 or 3 and false.
        adapter1 = new YiwenAdapter(getActivity(), 1, false);
        adapter2 = new YiwenAdapter(getActivity(), 2, false);
        adapter3 = new YiwenAdapter(getActivity(), 3, false);
        recycleview1.setAdapter(adapter1);
        recycleview2.setAdapter(adapter2);
        recycleview3.setAdapter(adapter3);
        commentAdapter = new YiwenCommentAdapter(getActivity());
        recyclerView4.setAdapter(commentAdapter);

        mAdapter = new YiwenQuestionAdapter(getActivity());
        indicator = (MyPageIndicator) ViewUtls.find(view, R.id.pageindicator);
        // Indicator built with three items and the first marked selected; onPageChange moves the
        // mark afterwards.
        indicator.InitIndicatorItems(3);
        indicator.onPageSelected(0);

        myAdapter = new HorizontalPageAdapter(getActivity());
        recyclerViewPager = (RecyclerView) ViewUtls.find(view, R.id.recyclerview);
        recyclerViewPager.setAdapter(myAdapter);
        scrollHelper.setUpRecycleView(recyclerViewPager);
        scrollHelper.setOnPageChangeListener(this);

        // Page layout built with 2 and 4 and set after the helper was attached to the view;
        // updateLayoutManger comes next so the helper picks up this manager.
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(2, 4);
        recyclerViewPager.setLayoutManager(horizontalPageLayoutManager);
        scrollHelper.updateLayoutManger();

        addAdapter = new YiwenAutoSwitchAdapter(getActivity(), "");
        mAutoSwitchView.setAdapter(addAdapter);
        // Requests start before initListener runs. Their replies go through the handler queue on
        // this thread, so they are not handled until this method has returned.
        getData();
        initListener();
        return view;
    }

    private void setRecyclerview(RecyclerView recycleview) {
        recycleview.setFocusable(false);
        recycleview.setFocusableInTouchMode(false);
        recycleview.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the loading layout. When online, it sets each job's flag and starts it: five jobs go
     * to the shared thread pool, and the banner and service-list jobs get their own threads. When
     * offline, it shows a toast and the reload label instead.
     */
    private void getData() {
        progressLayout.setVisibility(View.VISIBLE);
        if (CheckNet.isNetworkConnected(getActivity())) {
            tvLoad.setVisibility(View.VISIBLE);
            tvReload.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);

            isRun = true;
            // Each flag is set before its job is submitted; a job that found it false would skip
            // its request.
            ThreadPoolManager.getsInstance().execute(dataRun);
            isRun2 = true;
            ThreadPoolManager.getsInstance().execute(dataRun2);
            isRun3 = true;
            ThreadPoolManager.getsInstance().execute(dataRun3);
            isADRun = true;
            GetAdListRun getAdListRun = new GetAdListRun();
            new Thread(getAdListRun).start();
            islistRun = true;
            GetServiceItemListRun getServiceItemListRun = new GetServiceItemListRun();
            new Thread(getServiceItemListRun).start();
            isFastTestlistRun = true;
            ThreadPoolManager.getsInstance().execute(fastTestListRun);
            isCommentSumRun = true;
            ThreadPoolManager.getsInstance().execute(commentSumRun);
        } else {
            // Toast asking the user to set up a network connection; the loading layout stays
            // visible, showing the reload label.
            ToastUtil.showShortToast("请设置网络连接");
            progressbar.setVisibility(View.GONE);
            tvLoad.setVisibility(View.GONE);
            tvReload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 轮播广告数据解析
     *
     * @param result
     */
    protected void parseAdData(String result) {
        if (result == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("广告解析: " + json);
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenBanner>>() {
                }.getType();
                List<YiWenBanner> reList = gson.fromJson(json, type);
                addAdapter.addList(reList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求服务列表并解析
     *
     * @param result
     */
    protected void serviceParseData(String result) {
        if (result == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("服务列表解析:" + json);

            JSONArray array = new JSONArray(json);
            // The list is cleared before the loop, so a repeat reply replaces the items instead of
            // adding to them.
            serverList.clear();
            for (int i = 0; i < array.length(); i++) {
                // A non-object element gives null here, so the next call throws. The catch then
                // drops the reply, leaving the items gathered so far in the field but not passed
                // to the adapter.
                JSONObject object = array.optJSONObject(i);
                YiWenServerList serverList = new YiWenServerList();
                String title = object.optString("Title");
                String str = object.optString("ItemList");
                Gson gson = new Gson();
                Type type = new TypeToken<List<ServerItem>>() {
                }.getType();
                List<ServerItem> itemList = gson.fromJson(str, type);
                serverList.setTitle(title);
                serverList.setItemList(itemList);
                this.serverList.addAll(itemList);
            }

            // The loop's local variable is out of scope here, so this passes the flattened
            // serverList field to the pager adapter.
            myAdapter.addList(serverList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad://单次测试
                goSingleTest();
                break;
            case R.id.my_order://咨询记录
                // The records screen opens only for a logged-in user; otherwise the login chooser
                // starts with the "yiwen" tag.
                if (UserUtils.isLanded(getActivity())) {
                    Intent recordsIntent = new Intent(getActivity(), CounselingRecords.class);
                    startActivity(recordsIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    UserUtils.startChooseLanding(getActivity(), "yiwen");
                }
                break;
            // Reload repeats the full getData sequence, starting all seven requests again.
            case R.id.tv_reload:
                tvReload.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                getData();
                break;
            // Tab switch: setDefault clears all three labels, then the chosen one is highlighted
            // and only its ranking list stays visible. The other two tab cases follow the same
            // steps.
            case R.id.tv_order_more://土豪悬赏
                setDefault();
                tvOrderMore.setTextColor(Color.parseColor("#ffffff"));
                tvOrderMore.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_brown_round_oval_rectangle));
                recycleview1.setVisibility(View.VISIBLE);
                recycleview2.setVisibility(View.GONE);
                recycleview3.setVisibility(View.GONE);
                break;
            case R.id.tv_like_more://有问必答
                setDefault();
                tvLikeMore.setTextColor(Color.parseColor("#ffffff"));
                tvLikeMore.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_brown_round_oval_rectangle));
                recycleview2.setVisibility(View.VISIBLE);
                recycleview1.setVisibility(View.GONE);
                recycleview3.setVisibility(View.GONE);
                break;

            case R.id.tv_hotest:
                setDefault();
                tvHotest.setTextColor(Color.parseColor("#ffffff"));
                tvHotest.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_brown_round_oval_rectangle));
                recycleview3.setVisibility(View.VISIBLE);
                recycleview2.setVisibility(View.GONE);
                recycleview1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the test screen from the ad with an empty bean and testType 1, unlike goToSingleTest,
     * which sends the clicked row and testType 0.
     */
    private void goSingleTest() {
        Intent goToSingleTest = new Intent(getActivity(), SingleTestActivity.class);
        goToSingleTest.putExtra("QUESTION_bean", new YiwenQueBean());
        goToSingleTest.putExtra("testType", 1);
        goToSingleTest.putExtra("orderNo", "");
        startActivity(goToSingleTest);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Resets all three tab labels to the unselected text color with no background.
     */
    private void setDefault() {
        tvHotest.setTextColor(Color.parseColor("#313131"));
        tvOrderMore.setTextColor(Color.parseColor("#313131"));
        tvLikeMore.setTextColor(Color.parseColor("#313131"));

        tvHotest.setBackgroundDrawable(null);
        tvOrderMore.setBackgroundDrawable(null);
        tvLikeMore.setBackgroundDrawable(null);
    }


    /**
     * Moves the indicator mark from the page last reported to the new one.
     */
    @Override
    public void onPageChange(int index) {
        indicator.onPageUnSelected(lastIndex);
        indicator.onPageSelected(index);
        lastIndex = index;
    }

    /**
     * Single-pass banner fetch, run on its own thread and gated by isADRun; replies with AD_BACK.
     */
    class GetAdListRun implements Runnable {
        @Override
        public void run() {
            while (isADRun) {
                String data = SharedWebServerData.GetAdList();
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", data);
                msg.setData(bundle);
                msg.what = AD_BACK;
                handler.sendMessage(msg);
                isADRun = false;
            }
        }
    }

    /**
     * Single-pass service-list fetch, run on its own thread and gated by islistRun; replies with
     * LIST_BACK.
     */
    class GetServiceItemListRun implements Runnable {
        @Override
        public void run() {
            while (islistRun) {
                String data = SharedWebServerData.GetServiceItemList();
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", data);
                msg.setData(bundle);
                msg.what = LIST_BACK;
                handler.sendMessage(msg);
                islistRun = false;
            }
        }
    }

    private void initListener() {
        // The position indexes serverList, the same list given to myAdapter in serviceParseData,
        // so pager cells and entries line up.
        myAdapter.setOnItemClickListener(new HorizontalPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), StrengthListActivity.class);
                intent.putExtra("serviceName", serverList.get(position).getName());
                intent.putExtra("serviceId", serverList.get(position).getServiceId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        // Clicks on the three ranking lists are received but do nothing.
        adapter1.setOnItemClickListener(new YiwenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter2.setOnItemClickListener(new YiwenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter3.setOnItemClickListener(new YiwenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        commentAdapter.setOnItemClickListener(new YiwenCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                // The comment at the clicked position is sent to the detail screen as userBean.
                intent.putExtra("userBean", mList.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        mAdapter.setOnItemClickListener(new YiwenQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the clicked row so goToSingleTest, and the return path from phone
                // binding, can send it.
                clickBean = queList.get(position);
                goToSingleTest();
            }
        });

    }

    /**
     * Sends clickBean with testType 0 and an empty order number; clickBean must have been set by a
     * grid click first.
     */
    private void goToSingleTest() {
        Intent goToSingleTest = new Intent(getActivity(), SingleTestActivity.class);
        goToSingleTest.putExtra("QUESTION_bean", clickBean);
        goToSingleTest.putExtra("orderNo", "");
        goToSingleTest.putExtra("testType", 0);
        startActivity(goToSingleTest);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * The request code is passed through to startActivityForResult so onActivityResult can choose
     * the next step. The dialog has only a positive button, and the binding screen is started with
     * type 0.
     */
    private void showBindPhoneDialog(final int requestCode) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(getActivity(), BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivityForResult(intent,requestCode);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Clearing the flags makes any job that has not begun skip its request.
        isRun = false;
        isRun2 = false;
        isRun3 = false;
        isADRun = false;
        islistRun = false;
        isFastTestlistRun = false;
        isCommentSumRun = false;
        if (handler != null) {
            // Drops replies still queued, so no parser touches views after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (mAutoSwitchView != null) {
            mAutoSwitchView.destory();
        }
        // Asks the shared pool to cancel these queued jobs.
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(fastTestListRun);
        ThreadPoolManager.getsInstance().cancel(commentSumRun);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the carousel while the fragment is paused; onResume starts it again.
        if (mAutoSwitchView != null) {
            mAutoSwitchView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAutoSwitchView != null) {
            mAutoSwitchView.resume();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-reads the stored binding state whatever the result code was, and goes on to the test
        // screen only when it is 1.
        if (requestCode == BING_PHONE_REQUEST) {
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective == 1) {
                goToSingleTest();
            }
        } else if (requestCode == BING_PHONE_REQUEST2) {
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective == 1) {
                goSingleTest();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
