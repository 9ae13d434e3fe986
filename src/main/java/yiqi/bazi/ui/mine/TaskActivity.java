/*
 * Shows a rewards screen where the user signs in daily, completes tasks for points, and browses
 * flash-sale items and a paged goods list. The task summary is fetched on every resume and stored
 * in the shared bean field, which drives the seven-day sign-in strip, the sorted task list and the
 * flash-sale row. Goods pages are appended as the outer scroll view nears its end. Tapping a task
 * either claims its reward directly or starts an action whose completion is reported later, either
 * by a background request routed through a Handler or by timing how long the user stayed away,
 * checked in onStart. Most successful reports end by fetching the task summary again so the screen
 * shows the new state.
 */
package yiqi.bazi.ui.mine;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuo.customview.VerificationCodeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.ben.GoodsBean;
import yiqi.bazi.ben.LuckBean;
import yiqi.bazi.ben.MineOtherBean;
import yiqi.bazi.ben.SignedBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.mine.adapter.GoodsAdapter;
import yiqi.bazi.ui.mine.adapter.GridSpaceItemDecoration;
import yiqi.bazi.ui.mine.adapter.KillAdapter;
import yiqi.bazi.ui.mine.adapter.TaskAdapter;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyBarUtils;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Holds the fetched task summary in bean, the goods paging state, and the flags that let onStart
 * credit the share and rating tasks after the user returns to this screen.
 */
public class TaskActivity extends BaseActivity2 {

    /**
     * Launches the screen with a plain intent and no extras, since every value it shows is fetched
     * after it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_bean_overdue)
    TextView tvBeanOverdue;
    @BindView(R.id.tv_bean_count)
    TextView tvBeanCount;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;

    /**
     * Seven sign-in cells, each a container with a title view and a reward view; initSignUi
     * collects them in day order so setSignUi can address each day by index.
     */
    @BindView(R.id.ll_sign1)
    LinearLayout llSign1;
    @BindView(R.id.tv_sign_status1)
    TextView tvSignStatus1;
    @BindView(R.id.tv_sign_count1)
    TextView tvSignCount1;

    @BindView(R.id.ll_sign2)
    LinearLayout llSign2;
    @BindView(R.id.tv_sign_status2)
    TextView tvSignStatus2;
    @BindView(R.id.tv_sign_count2)
    TextView tvSignCount2;

    @BindView(R.id.ll_sign3)
    LinearLayout llSign3;
    @BindView(R.id.tv_sign_status3)
    TextView tvSignStatus3;
    @BindView(R.id.tv_sign_count3)
    TextView tvSignCount3;
    @BindView(R.id.ll_sign4)
    LinearLayout llSign4;
    @BindView(R.id.tv_sign_status4)
    TextView tvSignStatus4;
    @BindView(R.id.tv_sign_count4)
    TextView tvSignCount4;

    @BindView(R.id.ll_sign5)
    LinearLayout llSign5;
    @BindView(R.id.tv_sign_status5)
    TextView tvSignStatus5;
    @BindView(R.id.tv_sign_count5)
    TextView tvSignCount5;

    @BindView(R.id.ll_sign6)
    LinearLayout llSign6;
    @BindView(R.id.tv_sign_status6)
    TextView tvSignStatus6;
    @BindView(R.id.tv_sign_count6)
    TextView tvSignCount6;

    @BindView(R.id.ll_sign7)
    LinearLayout llSign7;
    @BindView(R.id.tv_sign_status7)
    TextView tvSignStatus7;
    @BindView(R.id.tv_sign_count7)
    TextView tvSignCount7;

    @BindView(R.id.ll_sign_bottom)
    LinearLayout llSignBottom;

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    @BindView(R.id.rv_kill)
    RecyclerView rvKill;

    @BindView(R.id.iv_change_gift)
    ImageView ivChangeGift;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.nsv2)
    NestedScrollView nsv2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Content block hidden together with the gift button when the check in initView fails.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Parallel lists indexed by day minus one, so index 0 holds the first cell, its title view and
     * its reward view. They stay empty until initSignUi runs, and setSignUi reads them by the same
     * index as the server's sign-in list.
     */
    ArrayList<LinearLayout> signList = new ArrayList<>();
    ArrayList<TextView> signStatusList = new ArrayList<>();
    ArrayList<TextView> signCountList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected String setPageName() {
        return "吉祥豆任务";
    }

    @Override
    protected void initView() {
        // The header starts fully transparent and the scroll listener in initAdapter raises its
        // alpha as content scrolls. mutate keeps the alpha change from reaching other users of the
        // same drawable resource.
        llTop.getBackground().mutate().setAlpha(0);
        // The content block and the exchange button are hidden when the stored review flag is
        // false and the market channel matches the one checked here. Any other channel, or a true
        // flag, shows both.
        boolean ischange = SharedPreferencesUtil.getBoolean(this, "IsPass", false);//是否过审
        String market = SharedWebServerData.getMarket(this);
        if (!ischange && "huawei".equals(market)) {
            ll_content.setVisibility(View.GONE);
            ivChangeGift.setVisibility(View.GONE);
        }else {
            ll_content.setVisibility(View.VISIBLE);
            ivChangeGift.setVisibility(View.VISIBLE);
        }
        // Order matters here. The sign lists must be filled before getData's response reaches
        // setSignUi, and the adapters must exist before the first goods page arrives, because both
        // callbacks use them directly.
        setStatusBar();
        initSignUi();
        initAdapter();
        // Requests goods page 1, the starting value of pageIndex.
        getGoodsData();
    }

    private void initSignUi() {
        signList.add(llSign1);
        signList.add(llSign2);
        signList.add(llSign3);
        signList.add(llSign4);
        signList.add(llSign5);
        signList.add(llSign6);
        signList.add(llSign7);
        signStatusList.add(tvSignStatus1);
        signStatusList.add(tvSignStatus2);
        signStatusList.add(tvSignStatus3);
        signStatusList.add(tvSignStatus4);
        signStatusList.add(tvSignStatus5);
        signStatusList.add(tvSignStatus6);
        signStatusList.add(tvSignStatus7);

        signCountList.add(tvSignCount1);
        signCountList.add(tvSignCount2);
        signCountList.add(tvSignCount3);
        signCountList.add(tvSignCount4);
        signCountList.add(tvSignCount5);
        signCountList.add(tvSignCount6);
        signCountList.add(tvSignCount7);
    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_more, R.id.tv_sign, R.id.iv_change_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_change_gift:
                MobclickAgent.onEvent(this, "my_400_qd3");
                // Opens the exchange page only when the summary has loaded and its exchange URL is
                // non-empty.
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getExchangeUrl())) {
                        WebViewActivity.start(this, bean.getExchangeUrl());
                    }
                }
                break;
            case R.id.tv_detail:
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getBeanDetailUrl())) {
                        WebViewActivity.start(this, bean.getBeanDetailUrl());
                    }
                }
                break;
            case R.id.tv_more:
                if (bean != null) {
                    if (bean.getSecKill() != null) {
                        WebViewActivity.start(this, bean.getSecKill().getMoreListUrl());
                    }
                }
                break;
            case R.id.tv_sign:
                // Tapping sign when today is already signed does nothing; otherwise sign sends the
                // request.
                if (!hadSign()) {
                    sign();
                }
                break;
        }
    }

    /**
     * 查询今天是否签到
     */
    private boolean hadSign() {
        // Returns the isSignIn value of the first entry flagged as today. With no bean, an empty
        // list or no current entry, it reports false, so the sign button stays visible. For
        // example, with entries 1 to 3 signed and entry 4 current but unsigned, the result is
        // false.
        if (bean != null && bean.getSignInList() != null && bean.getSignInList().size() > 0) {
            for (LuckBean.SignInListBean signInListBean : bean.getSignInList()) {
                if (signInListBean.isCurrent() == true) {
                    return signInListBean.isSignIn();
                }
            }
        }
        return false;
    }


    /**
     * Resizes a view whose parent must be a LinearLayout, since the params are cast to that type.
     * Nothing is written when width and height already match, so repeated calls cause no relayout.
     * When hasRightMap is true, a 16 dp right margin is set in the same update.
     */
    public static void setViewLayoutParams(View view, int width, int height, boolean hasRightMap) {
        LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams.height != height || layoutParams.width != width) {
            layoutParams.width = width;
            layoutParams.height = height;
            if (hasRightMap) {
                layoutParams.rightMargin = ConvertUtils.dp2px(16);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows either the sign button or the signed label, then paints each day cell by its state.
     * Signed cells get the signed shape at 60 percent opacity, today's unsigned cell gets the
     * waiting shape, and later cells get the unsigned shape with grey text. Cells are only touched
     * when the server list has exactly seven entries, matching the seven bound views; otherwise
     * they keep their previous look.
     */
    private void setSignUi() {
        boolean isSign = hadSign();
        int signDay = 0;
        if (isSign) {
            tvSigned.setVisibility(View.VISIBLE);
            tvSign.setVisibility(View.GONE);
        } else {
            tvSigned.setVisibility(View.GONE);
            tvSign.setVisibility(View.VISIBLE);
        }
        int signedColor = ContextCompat.getColor(this, R.color.white);
        int unSignTitleColor = ContextCompat.getColor(this, R.color.text35);
        int unSignDescColor = ContextCompat.getColor(this, R.color.text99);
        if (bean != null && bean.getSignInList() != null && bean.getSignInList().size() == 7) {
            for (int i = 0; i < bean.getSignInList().size(); i++) {
                LinearLayout llSign = signList.get(i);
                TextView tvSignStatus = signStatusList.get(i);
                TextView tvSignCount = signCountList.get(i);
                LuckBean.SignInListBean signInListBean = bean.getSignInList().get(i);
                tvSignStatus.setText(signInListBean.getTitle());
                tvSignCount.setText(signInListBean.getGiveInfo());
                if (signInListBean.isSignIn()) {
                    llSign.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_signed));
                    llSign.setAlpha(0.6f);
                    tvSignStatus.setTextColor(signedColor);
                    tvSignCount.setTextColor(signedColor);
                    // signDay counts every signed entry in the list, not only a run ending today;
                    // for example, entries 1, 2 and 3 signed gives 3.
                    signDay++;
                } else if (signInListBean.isCurrent()) {
                    llSign.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_sign_wait));
                    tvSignStatus.setTextColor(signedColor);
                    tvSignCount.setTextColor(signedColor);
                } else {
                    llSign.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_unsign));
                    tvSignStatus.setTextColor(unSignTitleColor);
                    tvSignCount.setTextColor(unSignDescColor);
                }
            }
        }

        // This is the field tvSignCount, not the loop's local of the same name, so the total is
        // shown even when the list was skipped; in that case it reads 0.
        tvSignCount.setText("已经连续签到" + signDay + "天");
    }


    private void setStatusBar() {
        // Lets the layout draw behind a transparent status bar with dark icons. The header is then
        // padded by the status bar height so its content stays below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Measuring with unspecified specs gives the header a measured size before the first
        // layout pass; the result is not read here.
        int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llTop.measure(specW, specH);
        int statusHeight = MyBarUtils.getHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        llTop.setPadding(0, statusHeight, 0, 0);
        llTop.setLayoutParams(layoutParams);
        int specW1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specH1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llSign1.measure(specW1, specH1);
        // Cell widths are only known after layout, so the lower row is sized in a one-shot layout
        // listener that removes itself on its first call. Cells 5 and 6 take the width of cell 1
        // with a 16 dp right gap, and cell 7 spans two cells plus that gap. For example, with cell
        // 1 at 300 px and 16 dp equal to 48 px, cell 7 becomes 648 px wide; all three are 78 dp
        // high.
        llSign1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llSign1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                llSign1.buildDrawingCache();
                int cw = llSign1.getMeasuredWidth();
                LogUtils.e("llSignBottom width:" + cw);
                setViewLayoutParams(llSign5, cw, ConvertUtils.dp2px(78), true);
                setViewLayoutParams(llSign6, cw, ConvertUtils.dp2px(78), true);
                setViewLayoutParams(llSign7, cw * 2 + ConvertUtils.dp2px(16), ConvertUtils.dp2px(78), false);
            }
        });

    }


    /**
     * Page number for the goods list, starting at 1. It is raised before each load-more request
     * and lowered again by getGoodsData when that request fails.
     */
    private int pageIndex = 1;
    /**
     * True while a goods request is in flight, so the scroll listener cannot start a second one;
     * both goods callbacks clear it.
     */
    private boolean isLoadingGoods = false;
    TaskAdapter taskAdapter;
    KillAdapter killAdapter;
    GoodsAdapter goodsAdapter;

    private void initAdapter() {
        ArrayList<MineOtherBean> listStr = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            listStr.add(new MineOtherBean());
        }
        // The adapters start with no data and receive their lists later from setUi and
        // getGoodsData.
        taskAdapter = new TaskAdapter(R.layout.item_bean_task, null);
        rvTask.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off on all three lists so the outer scroll view does the
        // scrolling. That is what lets its scroll listener see the whole page and trigger paging.
        rvTask.setNestedScrollingEnabled(false);
        rvTask.setAdapter(taskAdapter);
        killAdapter = new KillAdapter(R.layout.item_bean_kill, null);
        rvKill.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvKill.setNestedScrollingEnabled(false);
        rvKill.setAdapter(killAdapter);
        goodsAdapter = new GoodsAdapter(R.layout.item_bean_goods, null);
        // Goods are shown two per row, with a decoration adding 8 dp of spacing.
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        rvGoods.addItemDecoration(itemDecoration);
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setNestedScrollingEnabled(false);
        nsv2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = view.getChildAt(0);
                int contentHeight = contentView.getMeasuredHeight();
                int scrollHeight = view.getMeasuredHeight();
                // Distance in pixels between the bottom of the viewport and the end of the
                // content. For example, content 3000, viewport 1800 and scrollY 950 give 250. That
                // is under 300, so the next page is requested. This check runs on every scroll
                // callback inside that band, and when no page request is in flight it bumps
                // pageIndex and calls getGoodsData, which appends.
                int bottomDis = contentHeight - scrollHeight - scrollY;
                // 接近底部时加载下一页
                if (bottomDis < 300 && !isLoadingGoods) {
                    LogUtils.e("加载更多");
                    pageIndex++;
                    getGoodsData();
                }

                LogUtils.e("scrollY:" + scrollY);
                // Header alpha follows scrollY directly up to 255. A scroll of 100 px gives alpha
                // 100, and anything past 255 px gives a fully opaque header.
                if (scrollY <= 255) {
                    llTop.getBackground().mutate().setAlpha(scrollY);
                } else {
                    llTop.getBackground().mutate().setAlpha(255);
                }
            }
        });
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Status 0 claims the task's reward through getBeanByTask, and status 1 starts the
                // task itself through toTask with the same action id; any other status ignores the
                // tap.
                List<LuckBean.TaskListBean> datas = taskAdapter.getData();
                int status = datas.get(position).getStatus();
                int actionId = datas.get(position).getActionId();
                if (status == 0) {
                    getBeanByTask(actionId + "");
                } else if (status == 1) {
                    toTask(actionId);
                }
            }
        });
        killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flash-sale items open their URL in the in-app web view; items without a URL do
                // nothing.
                String url = killAdapter.getData().get(position).getUrl();
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                WebViewActivity.start(TaskActivity.this, url);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods items follow the same rule as flash-sale items: open the URL if present,
                // otherwise ignore the tap.
                String url = goodsAdapter.getData().get(position).getUrl();
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                WebViewActivity.start(TaskActivity.this, url);
            }
        });
    }

    /**
     * 签到
     */
    private void sign() {
        // Sends an empty parameter map; the sign-in endpoint takes no fields from this screen.
        HashMap<String, String> params = new HashMap<>();
        showProgress();
        RequestManger.requestAndroid(this, "/LuckyBeanSignIn", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    String reData = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + reData);
                    SignedBean signedBean = FastJsonUtils.convertJsonToObject(reData, SignedBean.class);
                    if (signedBean == null) {
                        return;
                    }
                    // The point total from the response is shown whatever the status; only status
                    // 1 marks the day signed.
                    tvBeanCount.setText(signedBean.getBean() + "");
                    if (signedBean.getStatus() == 1) {
                        MobclickAgent.onEvent(TaskActivity.this, "my_400_qd2");
                        if (bean != null && bean.getSignInList() != null) {
                            // Today's entry is marked signed in the cached summary and the strip
                            // is redrawn from it, so the screen updates without fetching the
                            // summary again.
                            for (LuckBean.SignInListBean signInListBean : bean.getSignInList()) {
                                if (signInListBean.isCurrent() == true) {
                                    signInListBean.setSignIn(true);
                                }
                            }
                        }
                        setSignUi();
                        // Posts a plain string event on the default EventBus so other subscribed
                        // screens can react to the sign-in.
                        EventBus.getDefault().post("yiqi.bazi.app.bean.sign");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last task summary from the server. It is null until getData's first response, and the
     * methods that read it check for null first.
     */
    LuckBean bean;

    /**
     * 获取数据
     */
    private void getData() {
        // Fetches the whole task summary with no parameters, replaces bean with the parsed result
        // and redraws. It runs on every resume and after each successful claim or task report.
        HashMap<String, String> params = new HashMap<>();
        RequestManger.requestAndroid(this, "/LuckyBeanTask", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    String reData = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + reData);
                    // If parsing yields null, setUi returns early and the screen keeps its
                    // previous content.
                    bean = FastJsonUtils.convertJsonToObject(reData, LuckBean.class);
                    setUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setUi() {
        try {
            if (bean == null) {
                return;
            }
            // When the expiry tip is empty it is made INVISIBLE rather than GONE, so the layout
            // keeps its space.
            if (StringUtils.isEmpty(bean.getEffectiveTips())) {
                tvBeanOverdue.setVisibility(View.INVISIBLE);
            } else {
                tvBeanOverdue.setVisibility(View.VISIBLE);
                tvBeanOverdue.setText(bean.getEffectiveTips());

            }
            LuckBean.CarouselBean carouselBean = bean.getCarousel();
            if (carouselBean != null) {
                tvMessage.setText(carouselBean.getTitle());
                // The carousel title scrolls as a marquee, and tapping it opens the target
                // described by the carousel's type and target fields.
                setTextMarquee(tvMessage);
                tvMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = carouselBean.getType();
                        String target = carouselBean.getTarget();
                        Constant.openByActivity(TaskActivity.this, type, target, null);
                    }
                });
            }
            tvBeanCount.setText(bean.getBean() + "");
            setSignUi();
            // The comparator orders statuses as strings from high to low, and the reverse then
            // gives low to high. For example, statuses 1, 0, 2 sort to 2, 1, 0 and reverse to 0,
            // 1, 2, which puts claimable tasks first. A null task list throws here; the catch logs
            // it and the task and flash-sale lists are left unchanged.
            Collections.sort(bean.getTaskList(), (obj1, obj2) -> String.valueOf(obj2.getStatus()).compareTo(String.valueOf(obj1.getStatus())));
            Collections.reverse(bean.getTaskList());
            taskAdapter.setNewData(bean.getTaskList());
            // The flash-sale row is only replaced when the new list is non-empty, so an empty
            // response keeps the previous items.
            if (bean.getSecKill() != null && bean.getSecKill().getList() != null && bean.getSecKill().getList().size() > 0) {
                killAdapter.setNewData(bean.getSecKill().getList());
            }

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    /**
     * 获取商品数据
     */
    private void getGoodsData() {
        // The only parameter is the page number. Each response is appended and never replaces
        // earlier pages.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        // Set before the request so a scroll callback during the call cannot request the same page
        // again.
        isLoadingGoods = true;
        RequestManger.requestAndroid(this, "/BeanMascotList", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isLoadingGoods = false;
                // A failed load-more steps pageIndex back so the next scroll near the bottom asks
                // for the same page. For example, a failed page 3 leaves pageIndex at 2, and the
                // next trigger raises it to 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                isLoadingGoods = false;
                try {

                    String reData = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + reData);
                    GoodsBean goodsBean = FastJsonUtils.convertJsonToObject(reData, GoodsBean.class);
                    if (goodsBean == null) {
                        return;
                    }
                    // A page that comes back empty adds nothing, and the next scroll near the
                    // bottom still moves on to the following page number.
                    goodsAdapter.addData(goodsBean.getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 完成任务领取积分
     *
     * @param action 当前任务id
     */
    public void getBeanByTask(String action) {
        // Sends the task's action id to claim its reward. On status "1" the summary is fetched
        // again so the task shows its new state; a failed request only hides the spinner.
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        showProgress();
        RequestManger.requestAndroid(this, "/BeanTaskGet", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    String reData = RequestManger.dealAndroidServiceSuccess(response);
                    BaseBean2 baseBean = FastJsonUtils.convertJsonToObject(reData, BaseBean2.class);
                    if (baseBean == null) {
                        return;
                    }
                    if ("1".equals(baseBean.getStatus())) {
                        getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches by action id: 0 opens the contact dialog, 1 and 2 open other screens, 3 shows the
     * share dialog and 4 opens the app market. Any other id does nothing.
     */
    private void toTask(int action) {
        switch (action) {
            case 0:
                MobclickAgent.onEvent(this, "integration_task_kefu");
                showKeFuDialog(action + "");
                break;
            case 1:
                LuckMainActivity.start(this, 0);
                break;
            case 2:
                GongFengFo.start(this);
                break;
            case 3:
                // Before leaving the screen, share and rating both record type, the start time and
                // the away flag, so onStart can decide on return whether the task counts as done.
                type = 3;
                isOpenAppMarket = true;
                OpenTime = System.currentTimeMillis();
                MobclickAgent.onEvent(this, "integration_task_share");
                ShareUtils shareUtils = new ShareUtils(this);
                String title = getString(R.string.app_name);
                String content = "求姻缘？问运程？祈福？知晓命理，来易奇八字每日一测";
                String webLink = "http://a.app.qq.com/o/simple.jsp?pkgname=yiqi.bazi&g_f=992636";
                shareUtils.showShareDialog(title, content, webLink);
                break;
            case 4:
                type = 4;
                showSore();
                break;
        }
    }

    /**
     * Shared between the main thread and the worker in CreditTaskGetRun. It is set to true just
     * before the thread starts and cleared by the worker after one request, so the loop body runs
     * once.
     */
    private boolean isRun;

    /**
     * Performs the blocking reward request off the main thread, then hands the raw result, with
     * its type and value, to the handler as message 4; getTaskParseData then runs on the handler's
     * thread.
     */
    class CreditTaskGetRun implements Runnable {
        private String type;
        private String value;
        private List<NameValuePair> params; // 请求参数

        CreditTaskGetRun(List<NameValuePair> params, String type, String value) {
            this.params = params;
            this.type = type;
            this.value = value;
        }

        @Override
        public void run() {
            while (isRun) {
                // The result may be null; getTaskParseData returns early in that case.
                String result = SharedWebServerData.GetIosWebData("CreditTaskGet", params);

                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                data.putString("type", type);
                data.putString("value", value);
                msg.setData(data);
                msg.what = 4;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Builds a dialog showing the admin contact ID stored in preferences, with a copy button and a
     * code field. The type argument is the action id as text.
     */
    private void showKeFuDialog(String type) {
        String AdminWeChat = SharedPreferencesUtil.getString(this, "AdminWeChat");
        View contentView = getLayoutInflater().inflate(R.layout.add_kefu_dialog, null);
        TextView close_but = ViewUtls.find(contentView, R.id.close_but);
        TextView weixin_id = ViewUtls.find(contentView, R.id.weixin_id);
        Button copy_but = ViewUtls.find(contentView, R.id.copy_but);
        VerificationCodeView verificationcodeview = ViewUtls.find(contentView, R.id.verificationcodeview);
        Button submit_but = ViewUtls.find(contentView, R.id.submit_but);
        TextView tv = ViewUtls.find(contentView, R.id.tv);
        tv.setText("3.在下方输入验证码，成功后可赠送100吉祥豆；");
        weixin_id.setText(AdminWeChat);
        //提示、对话框
        Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(contentView);
        dialog.show();
        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        copy_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", AdminWeChat);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制内容到到剪切板");
            }
        });
        submit_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sum = verificationcodeview.getInputContent();
                // A missing code, or one shorter than 4 characters, only shows an error toast and
                // keeps the dialog open.
                if (sum == null || sum.length() < 4) {
                    Toast.makeText(TaskActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the entered code as val with an empty val2. The worker is built with
                    // the code as its value, so on success getTaskParseData reports task stage 0
                    // with the entered code.
                    CreditTaskGet("AdminWeChatAdd", sum, "", type);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the form fields for the reward request, including member, device and version
     * identifiers and source 1, and starts the worker thread. Without a network connection it only
     * prompts the user to enable one.
     */
    private void CreditTaskGet(String type, String val, String val2, String value) {
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            //传参数
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("val", val));
            params.add(new BasicNameValuePair("val2", val2));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("source", "1"));
            // isRun must be true before the thread starts, or the worker's loop would exit without
            // sending the request.
            isRun = true;
            CreditTaskGetRun creditTaskGetRun = new CreditTaskGetRun(params, type, val);
            new Thread(creditTaskGetRun).start();

        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so it uses that thread's
     * looper. handleMessage therefore runs on the UI thread, where getTaskParseData may touch
     * views and start requests.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    String type = data.getString("type");
                    String value = data.getString("value");
                    getTaskParseData(result, type, value);
                    break;
            }
        }
    };
    /**
     * 解析领取任务奖励接口的返回结果
     *
     * @param result
     */
    protected void getTaskParseData(String result, String type, String value) {
        // The raw result goes through splitXMLToJSon before being parsed as JSON. Only Status 1
        // reports the task as finished, and any parse error is swallowed, leaving the screen
        // unchanged.
        if (result == null) {
            return;
        }
        try {
            String jsonString = SharedWebServerData
                    .splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(jsonString);
            int Status = jsonObject.optInt("Status");
            if (Status == 1) {
                finishTask("0", value);
            }
        } catch (Exception e) {

        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the summary every time the screen becomes visible, including after returning
        // from a task screen, so completed tasks show their new status.
        getData();
    }


    /**
     * Opens the market details page for this app's own package. If no app handles market links,
     * starting it throws; the catch clears the away flag so onStart will not credit the rating,
     * and a toast tells the user.
     */
    private void showSore() {
        try {
            isOpenAppMarket = true;
            OpenTime = System.currentTimeMillis();
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 0);
        } catch (Exception ex) {
            isOpenAppMarket = false;
            Toast.makeText(this, "您的手机上没有安装应用市场 !",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isOpenAppMarket and OpenTime are set when the user leaves to share or rate. onStart reads
     * them once on return and clears the flag.
     */
    private boolean isOpenAppMarket = false;
    private boolean GrowUpIs = false;
    private long OpenTime = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // On return, a share counts after at least 2 seconds away and a rating after more than 20
        // seconds. For example, leaving for rating at time T and returning at T + 25000 ms sends
        // finishTask("4", ""), while returning at T + 15000 ms sends nothing. The flag is cleared
        // either way, so a later return does not credit it.
        if (isOpenAppMarket) {
            if (OpenTime > 0) {
                isOpenAppMarket = false;
                long timeDiff = System.currentTimeMillis() - OpenTime;
                System.out.println("时间差：" + timeDiff);
                if (type == 3 && timeDiff >= 2000) {
                    finishTask("" + type, "");
                }
                if (timeDiff > 20 * 1000 && type == 4) {
                    finishTask("" + type, "");
                }
                return;
            }
        }
    }

    /**
     * Reports a task stage to the server. A failure is ignored, and on status "1" the summary is
     * fetched again.
     */
    private void finishTask(String taskStage, String val) {
        RequestManger requestManger = new RequestManger();
        requestManger.finshTask(this, taskStage, val, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    String reData = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + reData);
                    BaseBean2 baseBean = FastJsonUtils.convertJsonToObject(reData, BaseBean2.class);
                    if (baseBean == null) {
                        return;
                    }
                    if ("1".equals(baseBean.getStatus())) {
                        getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Action of the share or rating task in progress, 3 or 4, read by onStart; it keeps its last
     * value afterwards.
     */
    private int type = 0;


    /**
     * A marquee only scrolls when the view is single-line and selected, and focus is enabled as
     * well. A null view is ignored.
     */
    public static void setTextMarquee(TextView tv) {
        if (tv != null) {
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSingleLine(true);
            tv.setSelected(true);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
        }
    }
}
