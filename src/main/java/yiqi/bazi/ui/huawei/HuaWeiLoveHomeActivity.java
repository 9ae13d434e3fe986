/*
 * Shows a landing screen with header images sized to the screen, a fixed list of three experts, an
 * auto-scrolling list of recent orders and a button that shakes and scrolls down to the experts.
 * setUpViewAndData builds the views in initView, which also creates the shake animator. getData
 * then runs dataRun on a pool thread, and its result comes back through handler to parseData on
 * the main thread, which fills mListView and starts the scroll timer and the shake loop. Every
 * expert tap goes through goToZixun, which forwards serviceId and serviceName from the launching
 * intent. onDestroy stops the timer, the animator, pending handler work and the fetch.
 */
package yiqi.bazi.ui.huawei;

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
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.ListviewAdapter;
import yiqi.bazi.adapter.LoveHomeExpertAdapter;
import yiqi.bazi.ben.LoveHomeBean;
import yiqi.bazi.ben.LoveHomeScrollBean;
import yiqi.bazi.utils.TimeTaskScroll;
import yiqi.bazi.widgets.UnClickListView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class HuaWeiLoveHomeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Message what value that handler acts on; dataRun sends the fetched order list under it.
     */
    private static final int DATA_BACK = 1;
    private static final int COMMENT_BACK = 2;
    /**
     * Intent extra keys read by getIntentData; their values are passed on unchanged to the expert
     * screen by goToZixun.
     */
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";



    private int serviceId;
    private String serviceName;

    private LayoutInflater inflater;


    UnClickListView mListView;
    ListviewAdapter mListviewAdapter;
    private RecyclerView recyclerView2;
    private NestedScrollView scroll_view;
    private LinearLayout llContent;
    private ImageView ivHead;
    private ImageView ivSingle;
    private ImageView ivHave;
    private ImageView ivFx;


    private List<LoveHomeBean> mExpertList = new ArrayList<>();

    private int scrollPosition = 0;

    ObjectAnimator nopeAnimator = null;

    private int pageIndex = 1;

    /**
     * Drives TimeTaskScroll every 150 ms once parseData has non-empty data; cancelled and cleared
     * in onDestroy.
     */
    Timer timer = null;
    /**
     * Set true by getData before dataRun is queued, and set false by dataRun itself or by
     * onDestroy; dataRun's loop only runs while it is true.
     */
    private boolean isRun = false;
    /**
     * Scroll target for the find button, taken from ivBg's top in the first global layout pass; it
     * stays 0 until then.
     */
    private int expertListHeight = 0;
    /**
     * Runs on a ThreadPoolManager thread. The loop body runs at most once per submission, because
     * it clears isRun and breaks after sending one DATA_BACK message that carries the raw response
     * under the key "result".
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // 获取滚动订单列表
                String sXml = SharedWebServerData.GetTopRollOrderList();
                Message m = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", sXml);
                m.setData(b);
                m.what = DATA_BACK;
                handler.sendMessage(m);
                isRun = false;
                break;
            }
        }
    };


    /**
     * Created on the main thread, so handleMessage and therefore parseData run there, where views
     * may be touched.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DATA_BACK) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Turns the raw response into LoveHomeScrollBean items: splitXMLToJSon yields JSON array text,
     * which Gson maps to a list. An empty array leaves the list and the timer untouched, and any
     * parse error is printed and ignored. The progress indicator is hidden first in every case.
     */
    private void parseData(String result) {

        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }

        try {
            String sTemp = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsTemp = new JSONArray(sTemp);
            if (jsTemp.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<LoveHomeScrollBean>>() {
                }.getType();
                List<LoveHomeScrollBean> loveHomeScrollBeanList = gson.fromJson(sTemp, type);
                // Relies on initView having created nopeAnimator before getData ran; the
                // animator's end listener keeps it repeating.
                nopeAnimator.start();
                ListviewAdapter adapter = new ListviewAdapter(this, loveHomeScrollBeanList);
                mListviewAdapter = adapter;
                mListView.setAdapter(adapter);

                // The timer thread calls TimeTaskScroll every 150 ms, starting after a first 150
                // ms delay.
                timer = new Timer();
                timer.schedule(new TimeTaskScroll(this, mListView, 5), 150, 150);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shared by the local drawables shown on this screen: memory cache only, no disk cache.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(false).build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_love_home_hwawei);

        PushAgent.getInstance(this).onAppStart();
        setStatusBarColor(Color.parseColor("#d9d9d9"));
        setTitleText("轻松告别单身困惑");
        getIntentData();
        inflater = LayoutInflater.from(this);
        initView();
        getData();

    }

    private void getData() {
        // When offline, no fetch is made: the progress indicator is hidden and a toast asks the
        // user to check the network.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void getIntentData() {
        // serviceId falls back to 0 and serviceName to null when the launching intent lacks them.
        serviceId = getIntent().getIntExtra(SERVICE_ID,0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
    }

    private void initView() {
        // Restyles the shared title bar: white background, black title, edit and share hidden, and
        // a different return icon.
        RelativeLayout llTitle = (RelativeLayout) ViewUtls.find(this, R.id.base_title_layout01);
        llTitle.setBackgroundColor(Color.WHITE);
        TextView tvTitle = (TextView) ViewUtls.find(this, R.id.activity_title01);
        tvTitle.setTextColor(Color.BLACK);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ImageView imageView = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        imageView.setBackground(getResources().getDrawable(R.mipmap.mall_icon11));
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_yy).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_zyh).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_lxh).setOnClickListener(this);
        ViewUtls.find(this, R.id.ic_ylys).setOnClickListener(this);
        mListView = (UnClickListView) ViewUtls.find(this, R.id.listview);

        ImageView tvFind = (ImageView) findViewById(R.id.tv_find);
        tvFind.setOnClickListener(this);
        ivFx = (ImageView) findViewById(R.id.iv_fx);
        ivSingle = (ImageView) findViewById(R.id.iv_single);
        ivHave = (ImageView) findViewById(R.id.iv_have);
        ivHead = (ImageView) findViewById(R.id.iv_head);

        recyclerView2 = (RecyclerView) ViewUtls.find(this, R.id.recyclerview2);
        // The expert RecyclerView sits inside scroll_view. With nested scrolling off, it scrolls
        // as part of the outer NestedScrollView page, and it cannot take focus.
        recyclerView2.setFocusable(false);
        recyclerView2.setFocusableInTouchMode(false);
        recyclerView2.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(manager);
        LoveHomeExpertAdapter adapter2 = new LoveHomeExpertAdapter(this);
        recyclerView2.setAdapter(adapter2);
        // initData must fill mExpertList before addItem hands the list to adapter2.
        initData();

        adapter2.addItem(mExpertList);

        // Each header image spans the screen width, with height = width × ratio. For example, 1080
        // px wide at 1.34 gives (int) 1447.2 = 1447 px.
        setLayoutParam(ivHead, 1.34f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0528, ivHead, options);
        setLayoutParam(ivSingle, 0.89f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_056e, ivSingle, options);
        setLayoutParam(ivHave, 0.57f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_056d, ivHave, options);
        setLayoutParam(ivFx, 1.04f);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0527, ivFx, options);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        scroll_view = (NestedScrollView) ViewUtls.find(this, R.id.scroll_view);
        llContent = (LinearLayout) findViewById(R.id.ll_content);

        // Fires on every layout pass of llContent and is never removed; the height check limits
        // the sizing to passes where ivBg still has zero height.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ivBg.getHeight() == 0) {
                    ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                    layoutParams.width = UnitConverterUtils.SCREEN_WIDTH;
                    // The background covers the content plus 60 dp. For example, 2000 px of
                    // content at density 3 gives 2000 + 180 = 2180 px.
                    layoutParams.height = llContent.getMeasuredHeight() + UnitConverterUtils.dip2px(HuaWeiLoveHomeActivity.this, 60);
                    ivBg.setLayoutParams(layoutParams);
                    // Read before the new size is laid out; the tv_find click uses it as its
                    // scroll target.
                    expertListHeight = ivBg.getTop();
                    // rl_content stays hidden until the background has been sized.
                    ViewUtls.find(HuaWeiLoveHomeActivity.this,R.id.rl_content).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0524, ivBg, options);
                }
            }
        });
        // Shakes by ±0.9° (3 × 0.3). With a repeat count of 2, one start plays three times, 1500
        // ms in total.
        nopeAnimator = tada(tvFind, 0.3f);
        nopeAnimator.setRepeatCount(2);
        nopeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After each full run, it waits 5 s and shakes again, so the loop lasts until
                // onDestroy. Posting through handler lets removeCallbacksAndMessages drop a
                // pending restart.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nopeAnimator.start();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        adapter2.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes mExpertList, the same list given to adapter2, so a click
                // maps to the expert shown in that row.
                LoveHomeBean bean = mExpertList.get(position);
                goToZixun(bean.expertId,bean.name);
            }
        });


    }

    private void setLayoutParam(ImageView ivSingle) {
        ViewGroup.LayoutParams layoutParams = ivSingle.getLayoutParams();
        layoutParams.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(this, 12);
        layoutParams.height = (int) (layoutParams.width * 0.43);
        ivSingle.setLayoutParams(layoutParams);
    }

    /**
     * Sizes an image to full screen width with a proportional height; the height parameter is a
     * height-to-width ratio, not pixels.
     */
    private void setLayoutParam(ImageView ivSingle, float height) {
        ViewGroup.LayoutParams layoutParams = ivSingle.getLayoutParams();
        layoutParams.width = UnitConverterUtils.SCREEN_WIDTH;
        layoutParams.height = (int) (layoutParams.width * height);
        ivSingle.setLayoutParams(layoutParams);
    }

    private void setListener(ObjectAnimator objectAnimator1, final ObjectAnimator objectAnimator2) {
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (objectAnimator2 != null) {
                    objectAnimator2.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void initData() {
        // Builds the three fixed expert entries. The add order at the end sets their display
        // order, and expertId is the value goToZixun forwards on click.
        LoveHomeBean expertBean = new LoveHomeBean();
        expertBean.expertId = 40;
        expertBean.url = R.mipmap.ic_yangyi;
        expertBean.level = "一级心理咨询师";
        expertBean.name = "赵宁";
        expertBean.img = getResources().getDrawable(R.mipmap.ic_love_home_star5);
        expertBean.type = "服务用户二十余年";
        expertBean.shanchang = "情感咨询、夫妻婚姻";
        expertBean.tuijian = "好评率最高";
        expertBean.bg = R.mipmap.ic_love_home_yy;

        LoveHomeBean expertBean1 = new LoveHomeBean();
        expertBean1.expertId = 41;
        expertBean1.level = "一级心理咨询师";
        expertBean1.url = R.mipmap.ic_zengyihua;
        expertBean1.name = "周文";
        expertBean1.img = getResources().getDrawable(R.mipmap.ic_love_home_star5);
        expertBean1.type = "服务用户二十余年";
        expertBean1.shanchang = "情感咨询、夫妻婚姻";
        expertBean1.tuijian = "复购率最高";
        expertBean1.bg = R.mipmap.ic_love_home_zyh;


        LoveHomeBean expertBean3 = new LoveHomeBean();
        expertBean3.expertId = 170;
        expertBean3.level = "二级心理咨询师";
        expertBean3.url = R.mipmap.ic_liuxinghui;
        expertBean3.name = "吴清";
        expertBean3.img = getResources().getDrawable(R.mipmap.ic_love_home_star4);
        expertBean3.type = "服务用户十余年";
        expertBean3.shanchang = "情感咨询、夫妻婚姻";
        expertBean3.tuijian = "平台订单最多";
        expertBean3.bg = R.mipmap.ic_love_home_lxh;
        mExpertList.add(expertBean);
        mExpertList.add(expertBean1);
        mExpertList.add(expertBean3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.ic_yy:
                MobclickAgent.onEvent(this, "yiwen_home_gbds_yy_click");
                goToZixun(40, "赵宁");
                break;
            case R.id.ic_zyh:
                MobclickAgent.onEvent(this, "yiwen_home_gbds_zyh_click");
                goToZixun(41, "周文");
                break;
            case R.id.ic_lxh:
                MobclickAgent.onEvent(this, "yiwen_gbds_find_dashi_click");
                goToZixun(33, "郑远");
                break;
            case R.id.ic_ylys:
                MobclickAgent.onEvent(this, "yiwen_home_gbds_lxh_click");
                goToZixun(143, "孙和");
                break;
            case R.id.tv_find:
                MobclickAgent.onEvent(this, "yiwen_gbds_find_dashi_click");
                // Posted 50 ms later rather than run inside the click. If no layout pass has set
                // expertListHeight yet, it is 0 and the view scrolls to the top.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.smoothScrollTo(0, expertListHeight);
                    }
                },50);
                break;
        }
    }

    /**
     * Opens the expert screen with the expert's id and name plus this screen's service id and
     * name. constationType -1 and from "gaobie_single_" are fixed values, and a left push
     * transition replaces the default one.
     */
    private void goToZixun(int expertId,String expertName) {
        MobclickAgent.onEvent(this, "yiwen_gaobie_single_" + expertId + "_click");
        Intent intent = new Intent(this, HwaWeiExpertHomeActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("expertName", expertName);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName",serviceName);
        intent.putExtra("constationType", -1);
        intent.putExtra("from", "gaobie_single_");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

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
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);

        super.onDestroy();
    }


    /**
     * Accepts null and does nothing in that case.
     */
    private void pauseAnim(ObjectAnimator anim) {
        if (anim != null) {
            anim.cancel();
            anim.end();
        }
    }


    /**
     * 抖动动画
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        // Keyframe fractions from 0 to 1 split the 500 ms duration into tenths. The values are
        // rotations in degrees, alternating around ±3 × shakeFactor and returning to 0 at the end.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(.1f, -3f * shakeFactor);
        Keyframe kf2 = Keyframe.ofFloat(.2f, -3f * shakeFactor);
        Keyframe kf3 = Keyframe.ofFloat(.3f, 3f * shakeFactor);
        Keyframe kf4 = Keyframe.ofFloat(.4f, -3f * shakeFactor);
        Keyframe kf5 = Keyframe.ofFloat(.5f, 3f * shakeFactor);
        Keyframe kf6 = Keyframe.ofFloat(.6f, -3f * shakeFactor);
        Keyframe kf7 = Keyframe.ofFloat(.7f, 3f * shakeFactor);
        Keyframe kf8 = Keyframe.ofFloat(.8f, -3f * shakeFactor);
        Keyframe kf9 = Keyframe.ofFloat(.9f, 3f * shakeFactor);
        Keyframe kf10 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        // Only builds the animator; callers set repeats and start it.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhRotate)
                .setDuration(500);
    }



    private ObjectAnimator startPropertyAnim(View tvTitle) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTitle, "alpha", new float[]{0.4f, 0.8f, 1f, 0.4f});
        animator.setDuration(500);
        return animator;
    }
    /**
     * Background image behind llContent; found in initView and sized in the first layout pass.
     */
    private ImageView ivBg ;

}
