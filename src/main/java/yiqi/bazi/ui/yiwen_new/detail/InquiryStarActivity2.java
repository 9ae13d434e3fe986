/*
 * Shows experts for one service, grouped into six-, five-, four- and three-star sections, and
 * starts a booking screen when an expert or logo is tapped. Setup reads the service extras, builds
 * the views and adapters, and then queues four fetch tasks on a shared thread pool. Each task
 * posts its raw reply to the handler under its own what code. The handler parses replies on the
 * main thread into the lists, adapters and booking progress bars. The open flags of the
 * collapsible sections are shared with the parsers and the shake loop: they decide which lists are
 * shown and which icons shake every three seconds until onDestroy stops everything.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.InquiryStarAdapter;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.widgets.CustomHorizontalProgresNoNum;
import yiqi.bazi.widgets.ObservableScrollView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Every view registered in initView reports taps to onClick, which switches on the view id, and
 * the ObservableScrollView reports scrolls to onScrollChanged.
 */
public class InquiryStarActivity2 extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * Intent extra keys read by getIntentData; the same keys are used when this screen starts
     * InquiryStarActivity3 with a fixed service.
     */
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_ID = "serviceId";

    /**
     * Each Run flag gates one fetch task. getData sets the flag to true just before queuing the
     * task. The task's loop body runs once and clears the flag, and onDestroy clears all four
     * flags so a task that starts late does no fetch.
     */
    private boolean isFourRun = false;
    private boolean isThreeRun = false;
    private boolean isFiveRun = false;
    private boolean isSixRun = false;
    /**
     * Open state of the six-, five-, four- and three-star sections; only six starts open. Opening
     * any section in onClick clears the other three flags, so at most one flag is true at a time.
     * The flags also decide list visibility in the parsers and which icons shakeAnimation moves.
     */
    private boolean rlContent6Open = true;
    private boolean rlContent5Open = false;
    private boolean rlContent4Open = false;
    private boolean rlContent3Open = false;
    /**
     * Defaults that getIntentData overwrites with the extras; getStringExtra returns null for an
     * extra that is absent.
     */
    private String serviceName = "";
    private String serviceId = "-1";

    /**
     * horizontalProgress00 shows the first six-star expert's bookings; 01 and 02 show the first
     * and second five-star experts.
     */
    private CustomHorizontalProgresNoNum horizontalProgress00;
    private CustomHorizontalProgresNoNum horizontalProgress01;
    private CustomHorizontalProgresNoNum horizontalProgress02;

    /**
     * Each label is paired with one bar: tvDyqProgress with 00, tvZyhProgress with 01,
     * tvYyProgress with 02.
     */
    private TextView tvDyqProgress;
    private TextView tvZyhProgress;
    private TextView tvYyProgress;
    /**
     * Same views as iv_logo and iv_logo2; initView sizes them with the three-argument
     * setLayoutParams.
     */
    private ImageView ivYangyi;
    private ImageView ivZengyihua;
    /**
     * recyclerview holds five-star experts (mAdapter3), recyclerview2 four-star (mAdapter) and
     * recyclerview3 three-star (mAdapter2); the suffixes do not match across the three.
     */
    private RecyclerView recyclerview2;
    private RecyclerView recyclerview;
    private RecyclerView recyclerview3;
    private InquiryStarAdapter mAdapter = null;
    private InquiryStarAdapter mAdapter2 = null;
    private InquiryStarAdapter mAdapter3 = null;
    /**
     * Refreshed on every onResume; it is "0" while no user is logged in.
     */
    private String memberId = "";
    /**
     * mList2 holds three-star experts, mList four-star, mList3 five-star and mList4 six-star. Each
     * parser replaces its list and hands the same object to its adapter, so item click positions
     * index the list the adapter shows.
     */
    List<SelectExpert> mList2;
    List<SelectExpert> mList;
    List<SelectExpert> mList3;
    List<SelectExpert> mList4;
    private ObservableScrollView scrollView;
    /**
     * Set in initView to the visible frame top plus 100dp, for example 63 px + 100dp at density 3
     * gives 63 + 300 = 363 px.
     */
    int topHeight = 0;
    /**
     * Created lazily by translate and cancelled and released by animDestory.
     */
    TranslateAnimation translateAnimation = null;
    TranslateAnimation translateAnimation2 = null;

    /**
     * Runs on a pool thread: it fetches the four-star list for serviceId, puts the raw reply
     * (possibly null) under "result" and posts it with what 2. The flag is cleared inside the
     * body, so the loop runs at most once, and it does not run at all if onDestroy cleared the
     * flag first.
     */
    private Runnable dataFourRun = new Runnable() {
        @Override
        public void run() {
            while (isFourRun) {
                String result = SharedWebServerData.getExpertListByStarServiceId("fourstar", serviceId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 2;
                handler.sendMessage(msg);
                isFourRun = false;
            }
        }
    };

    /**
     * Three-star fetch, posted with what 3 and handled by parseThreeData.
     */
    private Runnable dataThreeRun = new Runnable() {
        @Override
        public void run() {
            while (isThreeRun) {
                String result = SharedWebServerData.getExpertListByStarServiceId("threestar", serviceId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 3;
                handler.sendMessage(msg);
                isThreeRun = false;
            }
        }
    };

    /**
     * Five-star fetch, posted with what 5 and handled by parseFiveData.
     */
    private Runnable dataFiveRun = new Runnable() {
        @Override
        public void run() {
            while (isFiveRun) {
                String result = SharedWebServerData.getExpertListByStarServiceId("fivestar", serviceId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 5;
                handler.sendMessage(msg);
                isFiveRun = false;
            }
        }
    };

    /**
     * Six-star fetch, posted with what 7 and handled by parseSixData.
     */
    private Runnable dataSixRun = new Runnable() {
        @Override
        public void run() {
            while (isSixRun) {
                String result = SharedWebServerData.getExpertListByStarServiceId("sixstar", serviceId);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 7;
                handler.sendMessage(msg);
                isSixRun = false;
            }
        }
    };
    /**
     * handleMessage dispatches only on msg.what, so these codes must stay distinct; 6 belongs to
     * SHAKE, which is why the six-star reply uses 7.
     */
    private static final int DATA_FOUR_BACK = 2;
    private static final int DATA_THREE_BACK = 3;
    private static final int DATA_FIVE_BACK = 5;
    private static final int DATA_SIX_BACK = 7;
    private static final int SHAKE = 6;

    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread where the parsers may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fetch can finish after onDestroy removed the queued messages, so a late reply
            // arriving on a destroyed activity is dropped here.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case DATA_FOUR_BACK:
                    String fourResult = msg.getData().getString("result");
                    parseFourData(fourResult);
                    break;
                case DATA_THREE_BACK:
                    String threeResult = msg.getData().getString("result");
                    parseThreeData(threeResult);
                    break;
                case DATA_FIVE_BACK:
                    String fiveResult = msg.getData().getString("result");
                    parseFiveData(fiveResult);
                    break;
                case DATA_SIX_BACK:
                    String sixResult = msg.getData().getString("result");
                    parseSixData(sixResult);
                    break;
                case SHAKE:
                    // repeat the shake every 3 seconds
                    shakeAnimation();
                    // This message reschedules itself, so only removeCallbacksAndMessages in
                    // onDestroy ends the loop; shakeAnimation decides which icons actually move.
                    handler.sendEmptyMessageDelayed(SHAKE, 3000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The four-star result fills mAdapter and shows recyclerview2 only while the four-star section
     * is open. Unlike the other three parsers, this one leaves the progress indicator as it is. A
     * null, empty or unparsable result leaves the existing list and adapter untouched; parse
     * errors are only printed.
     */
    private void parseFourData(String fourResult) {
        if (fourResult == null) {
            return;
        }
        try {
            // The reply goes through splitXMLToJSon, whose output must be JSON array text; new
            // JSONArray throws JSONException otherwise, and the catch below swallows it.
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(fourResult);

            System.out.println(splitXMLToJSon);

            JSONArray jsonArray = new JSONArray(splitXMLToJSon);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                mList = gson.fromJson(splitXMLToJSon, new TypeToken<List<SelectExpert>>() {
                }.getType());
                mAdapter.setList(mList);
                // Visibility follows rlContent4Open when the reply arrives, so a list that loads
                // while its section is collapsed stays hidden until onClick opens it.
                recyclerview2.setVisibility(rlContent4Open ? View.VISIBLE : View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three-star result fills mAdapter2 and shows recyclerview3 only while the three-star
     * section is open.
     */
    private void parseThreeData(String fourResult) {
        // The indicator is hidden before the null check, so a three-, five- or six-star reply,
        // even a null one, dismisses it; the four-star reply does not.
        setProgressVisibility(View.GONE);
        if (fourResult == null) {
            return;
        }
        try {
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(fourResult);

            System.out.println(splitXMLToJSon);

            // This is the same array check as in parseFourData; an empty array keeps the previous
            // three-star list on screen.
            JSONArray jsonArray = new JSONArray(splitXMLToJSon);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                mList2 = gson.fromJson(splitXMLToJSon, new TypeToken<List<SelectExpert>>() {
                }.getType());
                mAdapter2.setList(mList2);
                recyclerview3.setVisibility(rlContent3Open ? View.VISIBLE : View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills mAdapter3 for recyclerview and drives the booking display. Unlike the three- and
     * four-star parsers it sets no list visibility, which onClick alone controls. The first expert
     * feeds horizontalProgress01 and tvZyhProgress, and the second feeds 02 and tvYyProgress. A
     * one-element list leaves the second pair as it was. For example, appointCount 12 and
     * appointTotalCount 50 give the label "12" plus the suffix and a bar at 12 of 50.
     */
    private void parseFiveData(String fiveResult) {
        setProgressVisibility(View.GONE);
        if (fiveResult == null) {
            return;
        }
        try {
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(fiveResult);

            System.out.println(splitXMLToJSon);

            JSONArray jsonArray = new JSONArray(splitXMLToJSon);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                mList3 = gson.fromJson(splitXMLToJSon, new TypeToken<List<SelectExpert>>() {
                }.getType());
                mAdapter3.setList(mList3);
                // Gson's result is checked for null before get(0) is called.
                if (mList3 != null && mList3.size() > 0) {
                    SelectExpert selectExpert = mList3.get(0);
                    tvZyhProgress.setText(selectExpert.getAppointCount() + "人已预约");
                    horizontalProgress01.setProgress(selectExpert.getAppointCount());
                    horizontalProgress01.setMax(selectExpert.getAppointTotalCount());
                    if (mList3.size() > 1) {
                        SelectExpert selectExpert1 = mList3.get(1);
                        tvYyProgress.setText(selectExpert1.getAppointCount() + "人已预约");
                        horizontalProgress02.setProgress(selectExpert1.getAppointCount());
                        horizontalProgress02.setMax(selectExpert1.getAppointTotalCount());
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first six-star expert reaches the screen, through horizontalProgress00 and
     * tvDyqProgress; the whole list is still kept in mList4.
     */
    private void parseSixData(String sixResult) {
        setProgressVisibility(View.GONE);
        if (sixResult == null) {
            return;
        }
        try {
            String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(sixResult);

            System.out.println(splitXMLToJSon);

            JSONArray jsonArray = new JSONArray(splitXMLToJSon);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                mList4 = gson.fromJson(splitXMLToJSon, new TypeToken<List<SelectExpert>>() {
                }.getType());
                // the six-star list has no adapter of its own
                if (mAdapter4 != null) {
                    mAdapter4.setList(mList4);
                }
                if (mList4 != null && mList4.size() > 0) {
                    SelectExpert selectExpert = mList4.get(0);
                    horizontalProgress00.setProgress(selectExpert.getAppointCount());
                    horizontalProgress00.setMax(selectExpert.getAppointTotalCount());
                    tvDyqProgress.setText(selectExpert.getAppointCount() + "人已预约");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InquiryStarAdapter mAdapter4;

    /**
     * Order matters here. getIntentData must run before setTitleText so the title carries the
     * service name. initView must create the adapters and progress views before getData queues
     * fetches whose replies use them.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inquiry_star2);
        // Logs one analytics event per creation of this screen.
        MobclickAgent.onEvent(this, "OpenInquiryStar");
        getIntentData();
        setTitleText("易问大师" + serviceName);
        initView();
        getData();
    }

    /**
     * Both extras are read as strings. goToZixun later parses serviceId with Integer.valueOf, so
     * callers must pass a decimal integer string such as "47", as the logo taps in onClick do.
     */
    private void getIntentData() {
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        serviceId = getIntent().getStringExtra(SERVICE_ID);
    }

    /**
     * Each flag is set just before its task is queued so the task's loop body runs. When offline,
     * nothing is fetched, so the indicator is hidden here; no reply will arrive to make the
     * parsers hide it.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isFourRun = true;
            ThreadPoolManager.getsInstance().execute(dataFourRun);
            isThreeRun = true;
            ThreadPoolManager.getsInstance().execute(dataThreeRun);
            isFiveRun = true;
            ThreadPoolManager.getsInstance().execute(dataFiveRun);
            isSixRun = true;
            ThreadPoolManager.getsInstance().execute(dataSixRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Binds the views, wires the click listeners, sizes and loads the images, builds the three
     * lists and loads the shake animations. The shake loop is started last because shakeAnimation
     * uses the ivMingyun views assigned above.
     */
    private void initView() {

        Rect outRect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        topHeight = outRect.top + UnitConverterUtils.dip2px(this, 100);

        // The title bar's share and edit buttons are hidden, and its return button finishes the
        // activity through onClick.
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        // Section headers, logos and destiny icons all route to onClick.
        ViewUtls.find(this, R.id.rl_content6).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_content5).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_content4).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_content3).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_logo).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_logo1).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_logo2).setOnClickListener(this);
        // These are the same views that just got click listeners, kept so they can be sized and
        // shown later.
        ivYangyi = ViewUtls.find(this, R.id.iv_logo);
        ivZengyihua = ViewUtls.find(this, R.id.iv_logo2);

        ivfuwubg4 = ViewUtls.find(this, R.id.iv_fuwubg4);
        ivfuwuBg3 = ViewUtls.find(this, R.id.iv_fuwubg3);
        ivMingyun1 = ViewUtls.find(this, R.id.iv_mingyun1);
        ivMingyun = ViewUtls.find(this, R.id.iv_mingyun);
        ivMingyun2 = ViewUtls.find(this, R.id.iv_mingyun2);
        ivMingyun3 = ViewUtls.find(this, R.id.iv_mingyun3);
        ivMingyun1.setOnClickListener(this);
        ivMingyun.setOnClickListener(this);
        ivMingyun2.setOnClickListener(this);
        ivMingyun3.setOnClickListener(this);

        horizontalProgress00 = ViewUtls.find(this, R.id.horizontalProgress00);
        horizontalProgress01 = ViewUtls.find(this, R.id.horizontalProgress01);
        horizontalProgress02 = ViewUtls.find(this, R.id.horizontalProgress02);

        tvDyqProgress = ViewUtls.find(this, R.id.tv_dyq_progress);
        tvZyhProgress = ViewUtls.find(this, R.id.tv_zyh_progress);
        tvYyProgress = ViewUtls.find(this, R.id.tv_yy_progress);

        // Declared final so the anonymous layout listeners below can read them.
        final RelativeLayout rlContent4 = ViewUtls.find(this, R.id.rl_four);
        final RelativeLayout rlContent3 = ViewUtls.find(this, R.id.rl_three);
        // These listeners stay registered, so every layout pass resizes the background image to
        // the current height of its container (only when it changed, so a pass does not request
        // another). The image therefore tracks the section as its content grows or shrinks.
        rlContent4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lpPic = ivfuwubg4.getLayoutParams();
                if (lpPic.height != rlContent4.getHeight()) {
                    lpPic.height = rlContent4.getHeight();
                    ivfuwubg4.setLayoutParams(lpPic);
                }
            }
        });
        rlContent3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lpPic = ivfuwuBg3.getLayoutParams();
                if (lpPic.height != rlContent3.getHeight()) {
                    lpPic.height = rlContent3.getHeight();
                    ivfuwuBg3.setLayoutParams(lpPic);
                }
            }
        });
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_030f, ivfuwubg4, options2);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_030f, ivfuwuBg3, options2);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_030f, ivfuwubg4, options2);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_030f, ivfuwuBg3, options2);

        // scrollView is kept in a field so the delayed runnables in onClick can scroll it to a
        // section header.
        scrollView = ViewUtls.find(this, R.id.scrollview);
        scrollView.setScrollViewListener(this);

        // The three-argument overload sizes each logo to the screen width minus 28dp at an aspect
        // ratio of 1.67 before loading it.
        setLayoutParams("drawable://" + R.mipmap.pin_054e, ivYangyi, options2);
        setLayoutParams("drawable://" + R.mipmap.pin_0550, ivZengyihua, options2);
        initRecyclerView();
        // Three separate Animation instances from one resource; onDestroy cancels and releases
        // each.
        anim_shake = AnimationUtils.
                loadAnimation(this, R.anim.shake2);
        anim_shake2 = AnimationUtils.
                loadAnimation(this, R.anim.shake2);
        anim_shake3 = AnimationUtils.
                loadAnimation(this, R.anim.shake2);
        // The first shake runs at once and the handler repeats it every 3000 ms.
        shakeAnimation();
        handler.sendEmptyMessageDelayed(SHAKE, 3000);
    }

    /**
     * Sizes the view to the full screen width with height width / ss, truncated; for example
     * SCREEN_WIDTH 1080 and ss 2.0 give 1080 x 540. ss must be non-zero, because dividing by 0.0f
     * gives Infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    private void setLayoutParams(String path, ImageView imgeView, DisplayImageOptions options, float ss) {
        ViewGroup.LayoutParams lpPic = imgeView.getLayoutParams();
        lpPic.width = UnitConverterUtils.SCREEN_WIDTH;
        lpPic.height = (int) (lpPic.width / ss);
        imgeView.setLayoutParams(lpPic);

        ImageLoader.getInstance().displayImage(path,
                imgeView, options);
    }

    /**
     * Width is the screen width minus 28dp, and height is that width divided by 1.67 and
     * truncated. Example at density 3 on a 1080 px screen: 1080 - 84 = 996, and 996 / 1.67 ≈
     * 596.4, which becomes 596. imgeView must already have layout params, which views inflated by
     * setContentView do.
     */
    private void setLayoutParams(String path, ImageView imgeView, DisplayImageOptions options) {
        ViewGroup.LayoutParams lpPic = imgeView.getLayoutParams();
        lpPic.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(this, 28);
        lpPic.height = (int) (lpPic.width / 1.67);
        imgeView.setLayoutParams(lpPic);

        ImageLoader.getInstance().displayImage(path,
                imgeView, options);
    }

    /**
     * Each list has nested scrolling disabled so that it scrolls along with the outer
     * ObservableScrollView rather than on its own, and it is set not focusable.
     */
    private void initRecyclerView() {
        recyclerview = ViewUtls.find(this, R.id.recyclerview);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setFocusable(false);
        mAdapter3 = new InquiryStarAdapter(this);
        recyclerview.setAdapter(mAdapter3);
        // Positions index mList3, the list parseFiveData last gave mAdapter3. Each click logs a
        // generic event and an expert-specific one, then opens booking with isFive false. The from
        // prefix is built from the expert id, so id 40 gives "yiwen_power_five_expert_40_".
        mAdapter3.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_five_interview");
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_five_expert_"
                        + mList3.get(position).getExpertId() + "_interview");
                goToZixun(mList3.get(position).getExpertId(), mList3.get(position).getExpertName(), false,
                        "yiwen_power_five_expert_" + mList3.get(position).getExpertId() + "_");
            }
        });
        recyclerview2 = ViewUtls.find(this, R.id.recyclerview2);
        recyclerview2.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recyclerview2.setLayoutManager(linearLayoutManager2);
        recyclerview2.setFocusable(false);
        mAdapter = new InquiryStarAdapter(this);
        recyclerview2.setAdapter(mAdapter);
        // The four-star list, with the same click flow as above, reading mList.
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_four_interview");
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_four_expert_"
                        + mList.get(position).getExpertId() + "_interview");
                goToZixun(mList.get(position).getExpertId(), mList.get(position).getExpertName(), false,
                        "yiwen_power_four_expert_" + mList.get(position).getExpertId() + "_");
            }
        });
        recyclerview3 = ViewUtls.find(this, R.id.recyclerview3);
        recyclerview3.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        recyclerview3.setLayoutManager(linearLayoutManager3);
        recyclerview3.setFocusable(false);
        mAdapter2 = new InquiryStarAdapter(this);
        recyclerview3.setAdapter(mAdapter2);
        // The three-star list, with the same click flow, reading mList2.
        mAdapter2.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobclickAgent.onEvent(
                        InquiryStarActivity2.this,
                        "yiwen_power_expert_three_interview"
                );
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_three_expert_"
                        + mList2.get(position).getExpertId() + "_interview");
                goToZixun(mList2.get(position).getExpertId(), mList2.get(position).getExpertName(), false,
                        "yiwen_power_three_expert_" + mList2.get(position).getExpertId() + "_");
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            // Collapsing the six-star section only hides its content. Opening it also hides the
            // five-, four- and three-star blocks and lists and clears their flags, which keeps a
            // single section open.
            case R.id.rl_content6:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_six_click");
                if (rlContent6Open) {
                    ViewUtls.find(this, R.id.rl_six_content).setVisibility(View.GONE);

                } else {
                    MobclickAgent.onEvent(
                            InquiryStarActivity2.this,
                            "yiwen_authoritative_expert_consultation_six_open"
                    );
                    ViewUtls.find(this, R.id.rl_six_content).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
                    recyclerview3.setVisibility(View.GONE);
                    recyclerview2.setVisibility(View.GONE);
                    rlContent5Open = false;
                    rlContent4Open = false;
                    rlContent3Open = false;
                }
                // In every header case the flag flips after the branch, so the branch always tests
                // the state from before this click.
                rlContent6Open = !rlContent6Open;
                break;
            case R.id.rl_content5:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_five_click");
                if (rlContent5Open) {
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.GONE);
                } else {
                    ViewUtls.find(this, R.id.rl_six_content).setVisibility(View.GONE);
                    rlContent6Open = false;
                    // Opening the five-star section shows its list, its description and both logo
                    // frames.
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.tv_des).setVisibility(View.VISIBLE);

                    ViewUtls.find(this, R.id.fl_yangyi).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.fl_zengyihua).setVisibility(View.VISIBLE);
                    ivYangyi.setVisibility(View.VISIBLE);
                    ivZengyihua.setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
                    recyclerview3.setVisibility(View.GONE);
                    recyclerview2.setVisibility(View.GONE);
                    rlContent4Open = false;
                    rlContent3Open = false;
                }
                rlContent5Open = !rlContent5Open;
                break;
            case R.id.rl_content4:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_four_click");
                if (rlContent4Open) {
                    ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
                    recyclerview2.setVisibility(View.GONE);
                } else {
                    ViewUtls.find(this, R.id.rl_six_content).setVisibility(View.GONE);
                    rlContent6Open = false;
                    ViewUtls.find(this, R.id.rl_four).setVisibility(View.VISIBLE);
                    recyclerview2.setVisibility(View.VISIBLE);
                    recyclerview3.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);
                    // This test reads rlContent5Open before it is cleared below, so the two steps
                    // must stay in this order. If the five-star section was open, the runnable
                    // waits 50 ms, shows the four-star block again and scrolls to the header's top
                    // as laid out by then.
                    if (rlContent5Open) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtls.find(InquiryStarActivity2.this, R.id.rl_four).setVisibility(View.VISIBLE);
                                scrollView.smoothScrollTo(0, ViewUtls.find(InquiryStarActivity2.this, R.id.rl_content4).getTop());

                            }
                        }, 50);
                    }
                    rlContent5Open = false;
                    rlContent3Open = false;
                }
                rlContent4Open = !rlContent4Open;
                break;
            case R.id.rl_content3:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_three_click");
                if (rlContent3Open) {
                    ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);
                    recyclerview3.setVisibility(View.GONE);
                } else {
                    ViewUtls.find(this, R.id.rl_six_content).setVisibility(View.GONE);
                    rlContent6Open = false;
                    ViewUtls.find(this, R.id.rl_three).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.GONE);
                    recyclerview2.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    recyclerview3.setVisibility(View.VISIBLE);
                    // Same pattern for the three-star section: it scrolls only if five or four was
                    // open, and it checks both flags before they are cleared below.
                    if (rlContent5Open || rlContent4Open) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtls.find(InquiryStarActivity2.this, R.id.rl_three).setVisibility(View.VISIBLE);
                                scrollView.smoothScrollTo(0, ViewUtls.find(InquiryStarActivity2.this, R.id.rl_content3).getTop());
                            }
                        }, 50);
                    }
                    rlContent5Open = false;
                    rlContent4Open = false;
                }
                rlContent3Open = !rlContent3Open;
                break;
            // Logo taps open booking for a fixed expert id and name with isFive true, whether or
            // not any list has loaded.
            case R.id.iv_logo:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_five_interview");
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_five_expert_yy_interview");
                goToZixun(40, "林晓", true, "yiwen_power_five_expert_yy_");
                break;
            case R.id.iv_logo1:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_six_interview");
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_five_expert_dyq_interview");
                goToZixun(179, "陈安平", true, "yiwen_power_five_expert_dyq_");
                break;
            case R.id.iv_logo2:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_expert_five_interview");
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_five_expert_zyh_interview");
                goToZixun(41, "周文", true, "yiwen_power_five_expert_zyh_");
                break;
            // All four destiny icons open InquiryStarActivity3 for a fixed service name and
            // service id "47", using this class's extra keys.
            case R.id.iv_mingyun3:
            case R.id.iv_mingyun2:
            case R.id.iv_mingyun1:
            case R.id.iv_mingyun:
                MobclickAgent.onEvent(InquiryStarActivity2.this, "yiwen_power_xp_logo_click");
                Intent intent = new Intent(this, InquiryStarActivity3.class);
                intent.putExtra(SERVICE_NAME, "命运详批");
                intent.putExtra(SERVICE_ID, "47");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the expert id and name, the service name, constationType -1, isFive and the analytics
     * prefix under "from". The service id is converted with Integer.valueOf, which throws
     * NumberFormatException for a null or non-numeric serviceId.
     */
    private void goToZixun(int expertId, String expertName, boolean isFive, String from) {
        Intent intent = new Intent(this, InquiryTimeDetailActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("expertName", expertName);
        intent.putExtra("serviceId", Integer.valueOf(serviceId));
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("constationType", -1);
        intent.putExtra("isFive", isFive);
        intent.putExtra("from", from);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * memberId is re-read on every resume, so a login finished on another screen is seen when the
     * user returns here.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("OpenInquiryStar");
        MobclickAgent.onResume(this);
        getMemberId();
        super.onResume();
    }

    private void getMemberId() {
        if (UserUtils.isLanded(this)) {
            memberId = UserUtils.getMemberId(this);
        } else {
            memberId = "0";
        }
    }

    /**
     * Ends the page timing that onResume started, so each visible period is logged as one page
     * view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenInquiryStar");
        MobclickAgent.onPause(this);
    }

    /**
     * Flags are cleared first so a task that starts after this skips its fetch.
     * removeCallbacksAndMessages(null) drops queued replies, pending SHAKE messages and the
     * delayed scroll runnables. A fetch already past its flag check can still post, and
     * handleMessage ignores that reply through isDestroyed.
     */
    @Override
    protected void onDestroy() {
        isFourRun = false;
        isThreeRun = false;
        isFiveRun = false;
        isSixRun = false;
        ThreadPoolManager.getsInstance().cancel(dataFourRun);
        ThreadPoolManager.getsInstance().cancel(dataThreeRun);
        ThreadPoolManager.getsInstance().cancel(dataFiveRun);
        ThreadPoolManager.getsInstance().cancel(dataSixRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Nulling the animations also makes the null guards in shakeAnimation skip them.
        if (anim_shake != null) {
            anim_shake.cancel();
            anim_shake = null;
        }
        if (anim_shake2 != null) {
            anim_shake2.cancel();
            anim_shake2 = null;
        }
        if (anim_shake3 != null) {
            anim_shake3.cancel();
            anim_shake3 = null;
        }
        animDestory();
        super.onDestroy();
    }

    /**
     * An animation that translate never created is left alone; any that exist are cancelled and
     * released, so a later translate call would build new ones.
     */
    private void animDestory(){
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (translateAnimation2 != null) {
            translateAnimation2.cancel();
            translateAnimation2 = null;
        }
    }

    /**
     * Memory-only cache with no placeholder images, unlike options2.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(false).build();
    private ImageView ivfuwuBg3;
    private ImageView ivfuwubg4;
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo).cacheInMemory(true)
            .cacheOnDisc(false).build();
    private ImageView ivMingyun1;
    private ImageView ivMingyun3;
    private ImageView ivMingyun2;
    private ImageView ivMingyun;

    /**
     * Called on every scroll change of scrollView, which initView registers; it reads the
     * five-star header's on-screen position.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        ViewUtls.find(this, R.id.rl_content5).getLocationOnScreen(location);
        int y1 = location[1];
    }

    /**
     * Builds two one-second animations lazily and reuses them. The first slides a view right by
     * half its own width and, through fillAfter, holds it there; the second slides from half its
     * width back to its origin. Each is built only while its field is null.
     */
    private void translate() {
        if (translateAnimation == null) {
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(1000);
            translateAnimation.setFillAfter(true);
        }

        if (translateAnimation2 == null) {
            translateAnimation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation2.setDuration(1000);
            translateAnimation2.setFillAfter(true);
            translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    Animation anim_shake;
    Animation anim_shake2;
    Animation anim_shake3;

    /**
     * Shakes the destiny icon of each open section: ivMingyun1 for six, ivMingyun for five,
     * ivMingyun2 for four and ivMingyun3 for three. It runs once from initView and then on each
     * SHAKE message, so a newly opened section's icon starts shaking within three seconds.
     */
    void shakeAnimation() {
        if (rlContent6Open && anim_shake != null) {
            ivMingyun1.startAnimation(anim_shake);
        }
        if (rlContent5Open && anim_shake != null) {
            ivMingyun.startAnimation(anim_shake);
        }
        if (rlContent4Open && anim_shake2 != null) {
            ivMingyun2.startAnimation(anim_shake);
        }
        if (rlContent3Open && anim_shake3 != null) {
            ivMingyun3.startAnimation(anim_shake);
        }
    }
}
