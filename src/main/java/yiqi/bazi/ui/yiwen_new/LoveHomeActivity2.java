/*
 * Builds a landing screen of full-width header images, four fixed expert cards, a list that a
 * timer keeps scrolling, and a page of guest comments; tapping an expert or one of the header
 * buttons opens the expert home screen. setUpViewAndData inflates the layout and wires every view
 * in initView, then getData hands two runnables to the shared thread pool. Each runnable makes one
 * blocking web call and posts the raw text to the main-thread handler, which routes it by message
 * code to parseData or parseData2 to fill the matching list. The boolean flags gate the background
 * runnables, and onDestroy clears them while stopping the timer, animator and pending handler
 * messages.
 */
package yiqi.bazi.ui.yiwen_new;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.ListviewAdapter;
import yiqi.bazi.adapter.LoveHomeCommentAdapter;
import yiqi.bazi.adapter.LoveHomeExpertAdapter;
import yiqi.bazi.ben.LoveHomeBean;
import yiqi.bazi.ben.LoveHomeCommentBean;
import yiqi.bazi.ben.LoveHomeScrollBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.TimeTaskScroll;
import yiqi.bazi.widgets.UnClickListView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 轻松告别单身困惑
 */

public class LoveHomeActivity2 extends BaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;
    private RecyclerView recyclerView2, recyclerView;
    private NestedScrollView scroll_view;
    private LinearLayout llContent;

    private ImageView ivBg, ivHead, ivSingle, ivHave, ivFx;
    private ImageView tvTip5, tvTip4, tvTip3, tvTip2, tvTip, ivTip6;
    private ImageView tvTips2, tvTips3, tvTips4, tvTips5, tvTips, ivTips6;

    /**
     * Four hard-coded experts filled by initData; the expert adapter shows them in insertion
     * order, so a click position indexes straight back into this list.
     */
    private List<LoveHomeBean> mExpertList = new ArrayList<>();

    private int scrollPosition = 0;

    ListviewAdapter mListviewAdapter;
    UnClickListView mListView;
    ObjectAnimator nopeAnimator = null;
    private LoveHomeCommentAdapter mAdapter = null;
    List<LoveHomeCommentBean> mList = new ArrayList<>();
    private int pageIndex = 1;
    Timer timer = null;

    private boolean isRun = false, isCommentRun = false;
    /**
     * Vertical scroll target for the find button, set to the background image's top once the first
     * layout pass has sized it; it stays 0 until then.
     */
    private int expertListHeight = 0;
    /**
     * Read from the launching intent and forwarded unchanged to the expert screen; 0 when the
     * extra is absent, and serviceName is null in that case.
     */
    private int serviceId ;
    private String serviceName ;
    /**
     * Message codes the handler switches on, so one handler can serve both background requests.
     */
    private static final int DATA_BACK = 1;
    private static final int COMMENT_BACK = 2;
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    // 显示图片的配置
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // 如果设为true，位图会缓存到内存中
            .cacheOnDisc(false) // 如果设为true，位图将会缓存到sd卡上
            .build();

    /**
     * Runs on a pool thread: makes the blocking request for the scrolling list and returns the raw
     * response to the main thread through the handler.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // Clearing isRun at the end of the body means each execution fetches once; onDestroy
            // clearing it first stops the fetch from starting at all.
            while (isRun) {
                String result = SharedWebServerData.GetTopRollOrderList();

                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }


    };
    /**
     * Same pattern as dataRun for the comment request, asking for page pageIndex with a page size
     * of 15.
     */
    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                String result = SharedWebServerData.GetHunLianGuestBookList(pageIndex + "", "15");

                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };
    /**
     * Built during activity construction on the main thread, so handleMessage and anything posted
     * to it run on the main thread where views may be touched.
     */
    Handler handler = new Handler() {

        // The raw response travels in the message bundle under the key "result" and may be null;
        // both parse methods handle null by only hiding the progress view.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_BACK:
                    String dataResult = msg.getData().getString("result");
                    parseData(dataResult);

                    break;
                case COMMENT_BACK:
                    String commentResult = msg.getData().getString("result");
                    parseData2(commentResult);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Turns the first response into the scrolling list: the converted text must be a JSON array,
     * and only a non-empty array starts the shake animation, sets the adapter and starts the
     * timer. An empty array or a parse exception leaves the list blank and the find button still.
     */
    private void parseData(String dataResult) {
        setProgressVisibility(View.GONE);
        if (dataResult == null) {
            return;
        }
        try {
            // The response is converted to JSON text before parsing; that text is parsed twice,
            // once as a JSONArray for the length check and once by Gson into beans.
            String result = SharedWebServerData.splitXMLToJSon(dataResult);
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                List<LoveHomeScrollBean> listdata = new Gson().fromJson(result,
                        new TypeToken<List<LoveHomeScrollBean>>() {
                        }.getType());
                // Starting here, after data exists, kicks off the shake loop set up in initView;
                // it then restarts itself every five seconds through the end listener.
                nopeAnimator.start();
                mListviewAdapter = new ListviewAdapter(this, listdata);
                mListView.setAdapter(mListviewAdapter);
                timer = new Timer();
                // A fresh timer fires TimeTaskScroll every 150 ms after a 150 ms delay; onDestroy
                // cancels it, so it must stay stored in the field to be stopped.
                timer.schedule(new TimeTaskScroll(this, mListView, 5), 150, 150);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page of comments: the converted text is a JSON object whose "CommentList" array
     * is mapped to beans with Gson.
     */
    private void parseData2(String result2) {
        setProgressVisibility(View.GONE);
        if (result2 == null) {
            return;
        }
        try {
            String result = SharedWebServerData.splitXMLToJSon(result2);

            JSONObject object = new JSONObject(result);
            object.optInt("TotalCount");
            // optJSONArray returns null when the key is missing or not an array, hence the null
            // check before reading the length.
            JSONArray jsonArray = object.optJSONArray("CommentList");
            if (null != jsonArray && jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<LoveHomeCommentBean>>() {
                }.getType();
                List<LoveHomeCommentBean> childList = gson.fromJson(jsonArray.toString(),
                        listType);
                // mList is the same list instance given to the comment adapter, so appending here
                // and then notifying is what makes new rows appear; nothing is cleared, so a
                // repeat call adds to the existing rows.
                mList.addAll(childList);
                mAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the layout must be set before any view lookup, intent extras are read before
     * initView so clicks can forward them, and initView must finish before getData because the
     * response handlers use the animator, list view and comment adapter it creates.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_love_home2);
        setStatusBarColor(Color.parseColor("#d9d9d9"));
        setTitleText("轻松告别单身困惑");
        getIntentData();
        inflater = LayoutInflater.from(this);
        initView();
        getData();
    }

    /**
     * Starts both requests in parallel when a network is available; otherwise hides the progress
     * view and shows a toast, and nothing is fetched.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);

            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void getIntentData() {
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
    }

    /**
     * Styles the shared title bar, binds click targets, sizes the header images, sets up both
     * recycler views and prepares the shake animation; no data has loaded yet when it runs.
     */
    private void initView() {
        ((RelativeLayout) ViewUtls.find(this, R.id.base_title_layout01)).setBackgroundColor(Color.WHITE);
        ((TextView) ViewUtls.find(this, R.id.activity_title01)).setTextColor(Color.BLACK);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ((ImageView) ViewUtls.find(this, R.id.activity_return01)).setBackground(getResources().getDrawable(R.mipmap.mall_icon11));
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_yy).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_zyh).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_lxh).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_ylys).setOnClickListener(this);

        mListView = (UnClickListView) ViewUtls.find(this, R.id.listview);

        ImageView ivFind = (ImageView) findViewById(R.id.tv_find);
        ivFind.setOnClickListener(this);
        ivFx = (ImageView) findViewById(R.id.iv_fx);
        ivSingle = (ImageView) findViewById(R.id.iv_single);
        ivHave = (ImageView) findViewById(R.id.iv_have);
        ivHead = (ImageView) findViewById(R.id.iv_head);


        recyclerView2 = (RecyclerView) ViewUtls.find(this, R.id.recyclerview2);
        recyclerView2.setFocusable(false);
        recyclerView2.setFocusableInTouchMode(false);
        // Nested scrolling is off so the outer NestedScrollView does all scrolling and this list
        // lays out at its full height inside it.
        recyclerView2.setNestedScrollingEnabled(false);// 禁用嵌套滚动
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(mLayoutManager);
        LoveHomeExpertAdapter mExpertAdapter = new LoveHomeExpertAdapter(this);
        recyclerView2.setAdapter(mExpertAdapter);
        // initData must run before addItem, otherwise the adapter receives an empty list and the
        // click handler's position lookup has nothing to index.
        initData();
        mExpertAdapter.addItem(mExpertList);

        // Each header image is sized to screen width times its own ratio before loading, so the
        // layout reserves the right height before the image arrives.
        setLayoutParam(ivHead, 1.34f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_love_home_top, ivHead, options);
        setLayoutParam(ivSingle, 0.89f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_love_home_litter, ivSingle, options);
        setLayoutParam(ivHave, 0.57f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_love_home_bottom, ivHave, options);
        setLayoutParam(ivFx, 0.71f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_love_home_fx, ivFx, options);

        ivBg = (ImageView) findViewById(R.id.iv_bg);
        scroll_view = (NestedScrollView) ViewUtls.find(this, R.id.scroll_view);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        ViewTreeObserver vto2 = llContent.getViewTreeObserver();
        // The background image must cover the whole content column, whose height is only known
        // after layout, so it is sized from a global layout callback.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The zero-height check makes the resize happen once: after the new params apply,
                // later layout passes see a non-zero height and skip it.
                if (ivBg.getHeight() == 0) {
                    ViewGroup.LayoutParams params = ivBg.getLayoutParams();
                    params.width = UnitConverterUtils.SCREEN_WIDTH;
                    // Background height is the content's measured height plus 60 dp, e.g. 2400 px
                    // of content at density 3 gives 2400 + 180 = 2580 px.
                    params.height = llContent.getMeasuredHeight() + UnitConverterUtils.dip2px(LoveHomeActivity2.this, 60);
                    ivBg.setLayoutParams(params);
                    expertListHeight = ivBg.getTop();
                    // The content container is revealed only here, once the background has its
                    // final size.
                    ViewUtls.find(LoveHomeActivity2.this, R.id.rl_content).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_love_home_bj, ivBg, options);
                }
            }
        });

        tvTip = (ImageView) findViewById(R.id.tv_tip);
        tvTip2 = (ImageView) findViewById(R.id.tv_tip2);
        tvTip3 = (ImageView) findViewById(R.id.tv_tip3);
        tvTip4 = (ImageView) findViewById(R.id.tv_tip4);
        tvTip5 = (ImageView) findViewById(R.id.tv_tip5);
        ivTip6 = (ImageView) findViewById(R.id.tv_tip6);

        tvTips = (ImageView) findViewById(R.id.tv_tips);
        tvTips2 = (ImageView) findViewById(R.id.tv_tips2);
        tvTips3 = (ImageView) findViewById(R.id.tv_tips3);
        tvTips4 = (ImageView) findViewById(R.id.tv_tips4);
        tvTips5 = (ImageView) findViewById(R.id.tv_tips5);
        ivTips6 = (ImageView) findViewById(R.id.tv_tips6);

        // A shake of strength 0.3 swings the find button between about -0.9 and 0.9 degrees over
        // 500 ms.
        nopeAnimator = tada(ivFind, 0.3f);
        // Two repeats make each burst play three times, about 1.5 seconds, before the end listener
        // schedules the next burst.
        nopeAnimator.setRepeatCount(2);
        nopeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Posted through the activity handler so onDestroy's removeCallbacksAndMessages
                // drops a pending restart; the five-second gap separates bursts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nopeAnimator.start();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager2);
        mAdapter = new LoveHomeCommentAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);

        mExpertAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions map one to one onto mExpertList because the adapter was filled from it
                // in the same order.
                LoveHomeBean bean = mExpertList.get(position);
                goToZixun(bean.expertId, bean.name);
            }
        });

    }

    private void setLayoutParam(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(LoveHomeActivity2.this, 12);
        int height = (int) (params.width * 0.43);
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /**
     * Sets width to the screen width and height to width times the ratio, truncated, e.g. 1080 px
     * at 1.34 gives 1447.2, stored as 1447.
     */
    private void setLayoutParam(ImageView imageView, float f) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = UnitConverterUtils.SCREEN_WIDTH;
        int height = (int) (params.width * f);
        params.height = height;
        imageView.setLayoutParams(params);
    }

    // 属性动画
    private void setListener(ObjectAnimator last, final ObjectAnimator next) {
        last.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                if (next != null) {
                    next.start();
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Builds the four fixed expert cards; the ids and names here match the ones used by the header
     * buttons in onClick.
     */
    private void initData() {
        LoveHomeBean bean1 = new LoveHomeBean();
        bean1.expertId = 40;
        bean1.url = R.mipmap.ic_yangyi;
        bean1.name = "白安";
        bean1.img = getResources().getDrawable(R.mipmap.ic_love_home_star5);
        bean1.type = "八字、紫薇斗数女神";
        bean1.shanchang = "情感咨询、夫妻婚姻、男女合盘";
        bean1.tuijian = "好评率最高";
        bean1.bg = R.mipmap.ic_love_home_yy;

        LoveHomeBean bean2 = new LoveHomeBean();
        bean2.expertId = 41;
        bean2.url = R.mipmap.ic_zengyihua;
        bean2.name = "周明远";
        bean2.img = getResources().getDrawable(R.mipmap.ic_love_home_star5);
        bean2.type = "宗师级八字高手";
        bean2.shanchang = "情感咨询、夫妻婚姻、男女合盘";
        bean2.tuijian = "复购率最高";
        bean2.bg = R.mipmap.ic_love_home_zyh;

        LoveHomeBean bean3 = new LoveHomeBean();
        bean3.expertId = 33;
        bean3.url = R.mipmap.ic_liuxinghui;
        bean3.name = "陈子默";
        bean3.img = getResources().getDrawable(R.mipmap.ic_love_home_star4);
        bean3.type = "精通八字盲派";
        bean3.shanchang = "情感咨询、夫妻婚姻";
        bean3.tuijian = "平台订单最多";
        bean3.bg = R.mipmap.ic_love_home_lxh;

        LoveHomeBean bean4 = new LoveHomeBean();
        bean4.expertId = 143;
        bean4.name = "云溪居士";
        bean4.url = R.mipmap.ic_lvlinyisheng;
        bean4.img = getResources().getDrawable(R.mipmap.ic_love_home_star3);
        bean4.type = "精通八字六爻";
        bean4.shanchang = "情感咨询、夫妻婚姻";
        bean4.tuijian = "平台后起之秀";
        bean4.bg = R.mipmap.ic_love_home_ylys;

        mExpertList.add(bean1);
        mExpertList.add(bean2);
        mExpertList.add(bean3);
        mExpertList.add(bean4);
    }

    /**
     * Each expert button logs its own analytics event and then opens the same screen as a card
     * click, which logs a second, id-based event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.ic_yy:
                MobclickAgent.onEvent(LoveHomeActivity2.this, "yiwen_home_gbds_yy_click");
                goToZixun(40, "白安");
                break;
            case R.id.ic_zyh:
                MobclickAgent.onEvent(LoveHomeActivity2.this, "yiwen_home_gbds_zyh_click");
                goToZixun(41, "周明远");
                break;
            case R.id.ic_lxh:
                MobclickAgent.onEvent(LoveHomeActivity2.this, "yiwen_gbds_find_dashi_click");
                goToZixun(33, "陈子默");
                break;
            case R.id.ic_ylys:
                MobclickAgent.onEvent(LoveHomeActivity2.this, "yiwen_home_gbds_lxh_click");
                goToZixun(143, "云溪居士");
                break;
            // The find button scrolls to the top of the background image, which is 0 until the
            // layout callback has set it.
            case R.id.tv_find:
                MobclickAgent.onEvent(LoveHomeActivity2.this, "yiwen_gbds_find_dashi_click");
                Handler bottomHandler = new Handler();
                // The 50 ms delay lets any pending layout settle before the smooth scroll starts.
                bottomHandler.postDelayed(new Runnable() {
                    public void run() {
                        scroll_view.smoothScrollTo(0, expertListHeight);
                    }
                }, 50);
                break;
        }
    }

    private void getComment() {
        if (CheckNet.isNetworkConnected(this)) {
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Opens the expert home screen with the expert's id and name plus this screen's service id and
     * name; constationType is fixed at -1 and from at "gaobie_single_".
     */
    private void goToZixun(int expertId, String expertName) {
        // The event name embeds the id, e.g. id 40 logs "yiwen_gaobie_single_40_click".
        MobclickAgent.onEvent(LoveHomeActivity2.this, "yiwen_gaobie_single_" + expertId + "_click");
        Intent intent = new Intent(LoveHomeActivity2.this, ExpertHomeActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("expertName", expertName);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(SERVICE_NAME, serviceName);
        intent.putExtra("constationType", -1);
        intent.putExtra("from", "gaobie_single_");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Teardown order matters: cancelling the animator fires its end listener, which posts a
     * delayed restart, so the animator is stopped before the handler's queue is cleared.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pauseAnim(nopeAnimator);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing the flags stops any runnable that has not yet begun its loop; the pool cancel
        // calls then withdraw the runnables themselves.
        isRun = false;
        isCommentRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        super.onDestroy();
    }

    /**
     * Null-safe because the animator only exists once initView has run; cancel stops it where it
     * stands and end then finishes it.
     */
    private void pauseAnim(ObjectAnimator animator) {
        if (null != animator) {
            animator.cancel();
            animator.end();
        }
    }

    /**
     * 抖动效果
     *
     * @param view        view
     * @param shakeDegree 抖动强度
     * @return 属性动画
     */
    public static ObjectAnimator tada(View view, float shakeDegree) {
        // Rotation keyframes at tenths of the duration: it starts and ends at 0 and alternates
        // between -3 and +3 times shakeDegree in between.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -3 * shakeDegree),
                Keyframe.ofFloat(.2f, -3 * shakeDegree),
                Keyframe.ofFloat(.3f, 3 * shakeDegree),
                Keyframe.ofFloat(.4f, -3 * shakeDegree),
                Keyframe.ofFloat(.5f, 3 * shakeDegree),
                Keyframe.ofFloat(.6f, -3 * shakeDegree),
                Keyframe.ofFloat(.7f, 3 * shakeDegree),
                Keyframe.ofFloat(.8f, -3 * shakeDegree),
                Keyframe.ofFloat(.9f, 3 * shakeDegree),
                Keyframe.ofFloat(1f, 0));

        // Returned unstarted with a 500 ms duration so the caller can set repeats and listeners
        // before the first start.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhRotate).setDuration(500);
    }

    // 属性动画
    private ObjectAnimator startPropertyAnim(View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.4f, 0.8f, 1f, 0.4f);
        objectAnimator.setDuration(500);
        return objectAnimator;
    }


}
