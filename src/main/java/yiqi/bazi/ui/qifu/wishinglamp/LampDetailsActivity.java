/*
 * Shows one lamp's details from the LampBean passed in the launching Intent, and lets a logged-in
 * user open a lazily inflated panel to choose an offering period and pay for it with points, or go
 * to a membership purchase screen for the member option. The purchase path is: tv_gongqing click,
 * then showBuyTipDialog works out the cost from gongDengType and any coupon, then one of two
 * dialogs opens, then LampChoose makes the web call on a pool thread and posts the reply to
 * mHandler, and finally buyData parses it and returns the updated bean as the activity result. The
 * coupon reaches mKaBao and CouponValue through EventBus KaBao events, so registration in
 * setUpViewAndData must be paired with unregistration in onDestroy. getLampDetail refreshes the
 * bean from the API only when it already carries a payId.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.LampVo;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class LampDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlContent;
    private ImageView ivLamp;
    private MyFrameAnimationView ivFire;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDes1;
    private TextView tvDes2;
    private TextView tvFinishLamp;
    private TextView tvContinueLamp;
    private ImageView lampLight;
    /**
     * Extra key used both to read the incoming bean and to put the updated bean back into the
     * result Intent.
     */
    public static final String LAMP_BEAN = "lampBean";

    private LampBean lampBean;
    private ViewStub vs;
    private boolean isVsInflate = false;
    private ShadowLayout slZero, slOne, slTwo, slThree, slFour;
    private TextView tvZeroMonth, tvOneMonth, tvThreeMonth, tvSixMonth, tvOneYear, tvdescription;
    private RelativeLayout rlZero, rlOne, rLThree, rlSix, rlYear;
    private ImageView ivZero, ivOne, ivThree, ivSix, ivYear;
    private AnimatorSet mAnimatorSet;
    /**
     * Message.what used by LampChoose to deliver the web reply; the handler acts on no other
     * value.
     */
    private static final int PAY = 2;
    private static final int PAY_BACK = 101;
    /**
     * Filled in initVs with index 0 as year, 1 as month and 2 as day. buyData fills it again if
     * the panel was never built.
     */
    int[] nowNianYueRiShi = null;
    /**
     * Selected period: 0 is the member option, and 1 to 4 map to point costs 200, 560, 2200 and
     * 5200 in showBuyTipDialog. The value is also sent to the server unchanged.
     */
    private int gongDengType = 4;
    /**
     * Stays -1 until showBuyTipDialog sets it. The recharge dialog and its Intent extra read it
     * afterwards.
     */
    long cost = -1L;
    Dialog rechangeCreditDialog = null;
    /**
     * Memory and disc caching are both off, so the lamp image is fetched on each display.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();
    /**
     * Built while the activity is constructed on the main thread, so buyData runs there and may
     * touch views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case PAY:
                    String result = message.getData().getString("result");
                    buyData(result);
                    break;
            }
            return false;
        }
    });

    /**
     * getIntentData must run before initView, because initView dereferences lampBean right away.
     * getLampDetail comes last so it can overwrite the bean after the views exist.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lamp_detail);
        KLog.e("点灯页");
        ActivityManager.getInstance().addToMoreActivity(this);
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        getLampDetail();
    }

    private void getIntentData() {
            lampBean = (LampBean) getIntent().getSerializableExtra(LAMP_BEAN);
    }


    /**
     * Binds the always-visible views, hides the share and edit buttons, starts the light animation
     * and fills the texts from the bean. The period panel stays an uninflated ViewStub until the
     * user asks for it.
     */
    private void initView() {
        ViewUtls.find(this,R.id.activity_return01 ).setOnClickListener(this);
        //头部
        ViewUtls.find(this,R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this,R.id.activity_edit01).setVisibility(View.GONE);
        //body
        rlContent = (RelativeLayout) ViewUtls.find(this,R.id.rl_content);
        ivLamp = (ImageView) ViewUtls.find(this,R.id.iv_lamp);
        ivFire = (MyFrameAnimationView) ViewUtls.find(this,R.id.iv_fire);
        tvTitle = (TextView) ViewUtls.find(this,R.id.tv_title);
        tvTime = (TextView) ViewUtls.find(this,R.id.tv_time);
        tvTime.setVisibility(View.GONE);
        tvDes1 = (TextView) ViewUtls.find(this,R.id.tv_des1);
        tvDes2 = (TextView) ViewUtls.find(this,R.id.tv_des2);
        tvFinishLamp = (TextView) ViewUtls.find(this,R.id.tv_finish_lamp);
        tvFinishLamp.setVisibility(View.GONE);
        tvContinueLamp = (TextView) ViewUtls.find(this,R.id.tv_continue_lamp);
        tvContinueLamp.setText("立即点灯");
        lampLight = (ImageView) ViewUtls.find(this,R.id.lamp_light);
        if (mAnimatorSet==null)mAnimatorSet = new AnimatorSet();
        AnimateUtil.startAnimator(mAnimatorSet, lampLight);
        tvContinueLamp.setOnClickListener(this);

        //viewstub
        vs = (ViewStub) ViewUtls.find(this,R.id.viewstub);

        // Throws NullPointerException if the launching Intent carried no LAMP_BEAN extra.
        tvTitle.setText(lampBean.LampName);
        tvDes1.setText("明灯介绍：" + lampBean.Introduce);
        tvDes2.setText("适用人群：" + lampBean.ApplyTo);
        ViewUtls.useSpan(tvDes1, "#ECB493");
        ViewUtls.useSpan(tvDes2, "#ECB493");
        ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
        setProgressVisibility(View.GONE);

    }

    /**
     * Also handles ids inside the stub panel; those views only get this listener once initVs has
     * run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_continue_lamp:
                MobclickAgent.onEvent(this, lampBean.UMengKeyForYiqi + "_DianDeng");
                if (!UserUtils.isLanded(this)) {
                    UserUtils.startChooseLanding(this, "continue_lamp");
                    break;
                }
                // A ViewStub still has a parent only before its first inflate, so initVs runs
                // exactly once. Later, setVisibility on the stub is forwarded to the inflated
                // view.
                if (vs.getParent() != null) {
                    vs.inflate();
                    initVs();
                } else {
                    vs.setVisibility(View.VISIBLE);
                }
                isVsInflate = true;
                break;
            case R.id.iv_cancel:
                vs.setVisibility(View.GONE);
                isVsInflate = false;
                break;
            // Each period row first clears every highlight with setDefault, then marks itself and
            // records its type. The ShadowLayout names are offset from the row names: rl_three
            // uses slTwo and sets type 2, which costs 560.
            case R.id.rl_zero:
                setDefault();
                slZero.setStrokeColor(Color.parseColor("#FEAC46"));
                ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 0;
                break;
            case R.id.rl_one:
                setDefault();
                slOne.setStrokeColor(Color.parseColor("#FEAC46"));
                ivOne.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 1;
                break;
            case R.id.rl_three:
                setDefault();
                slTwo.setStrokeColor(Color.parseColor("#FEAC46"));
                tvThreeMonth.setFocusable(true);
                ivThree.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 2;
                break;
            case R.id.rl_six:
                setDefault();
                slThree.setStrokeColor(Color.parseColor("#FEAC46"));
                tvSixMonth.setFocusable(true);
                ivSix.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 3;
                break;
            case R.id.rl_year:
                setDefault();
                slFour.setStrokeColor(Color.parseColor("#FEAC46"));
                tvOneYear.setFocusable(true);
                ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 4;
                break;
            // The coupon chosen on that page comes back as a KaBao EventBus event, handled by
            // onEvent and then setCoupon.
            case R.id.coupon_layout:
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("openType", "Lamp");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            // The panel is hidden before the login check, so a user who is not logged in has to
            // reopen it. Type 0 goes straight to member payment; every other type is checked
            // against the point balance cached in ShareLoginTag, which defaults to 0 when absent.
            case R.id.tv_gongqing:
                vs.setVisibility(View.GONE);
                isVsInflate = false;
                if (!UserUtils.isLanded(this)) {
                    UserUtils.startChooseLanding(this, "gongdeng_but");
                    break;
                }
                if (gongDengType == 0) {
                    MemberPayActivity.start(this,"1002","",lampBean,0);
                } else{
                    SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                    //获取该用户的积分
                    long Integration = sharedPreferences.getLong("Integration", 0);
                    showBuyTipDialog(Integration);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the panel's views and listeners, picks the default period and writes each row's
     * date-range label.
     */
    private void initVs() {
        ViewUtls.find(this,R.id.iv_cancel).setOnClickListener(this);
        ViewUtls.find(this,R.id.tv_gongqing).setOnClickListener(this);
        slZero = (ShadowLayout) ViewUtls.find(this,R.id.sl_zero);
        slOne = (ShadowLayout) ViewUtls.find(this,R.id.sl_one);
        slTwo = (ShadowLayout) ViewUtls.find(this,R.id.sl_two);
        slThree = (ShadowLayout) ViewUtls.find(this,R.id.sl_three);
        slFour = (ShadowLayout) ViewUtls.find(this,R.id.sl_four);

        tvZeroMonth = (TextView) ViewUtls.find(this,R.id.tv_zero_month);
        tvOneMonth = (TextView) ViewUtls.find(this,R.id.tv_one_month);
        tvThreeMonth = (TextView) ViewUtls.find(this,R.id.tv_three_month);
        tvdescription = (TextView) ViewUtls.find(this,R.id.tv_description);
        tvSixMonth = (TextView) ViewUtls.find(this,R.id.tv_six_month);
        tvOneYear = (TextView) ViewUtls.find(this,R.id.tv_one_year);

        rlZero = (RelativeLayout) ViewUtls.find(this,R.id.rl_zero);
        rlOne = (RelativeLayout) ViewUtls.find(this,R.id.rl_one);
        rLThree = (RelativeLayout) ViewUtls.find(this,R.id.rl_three);
        rlSix = (RelativeLayout) ViewUtls.find(this,R.id.rl_six);
        rlYear = (RelativeLayout) ViewUtls.find(this,R.id.rl_year);

        ivZero = (ImageView) ViewUtls.find(this,R.id.iv_zero);
        ivOne = (ImageView) ViewUtls.find(this,R.id.iv_one);
        ivThree = (ImageView) ViewUtls.find(this,R.id.iv_three);
        ivSix = (ImageView) ViewUtls.find(this,R.id.iv_six);
        ivYear = (ImageView) ViewUtls.find(this,R.id.iv_year);

        RelativeLayout coupon_layout = (RelativeLayout) findViewById(R.id.coupon_layout);
        coupon_text = (TextView) findViewById(R.id.coupon_text);
        coupon_layout.setOnClickListener(this);
        rlZero.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rLThree.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlYear.setOnClickListener(this);
        // Members get the zero row shown and preselected as type 0. Everyone else has that row
        // hidden and the year row preselected as type 4. getLampDetail applies the same rule again
        // when the bean is refreshed.
        if (lampBean.MemberServiceStatus){
            // 有会员直接显示会员
            slZero.setVisibility(View.VISIBLE);
            // 默认点灯方式
            gongDengType = 0;
            setDefault();
            ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
        }
        else{
            slZero.setVisibility(View.GONE);
            // 默认点灯方式
            gongDengType = 4;
            setDefault();
            ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
        }
        // The bottom description is replaced only when a non-empty stored string exists; otherwise
        // the layout text stays.
        String byDeng = SharedPreferencesUtil.getString(this, "LampBottomWord");
        if (byDeng != null && !"".equals(byDeng)) {
            tvdescription.setText(byDeng);
        }

        // The start label joins the raw ints with slashes, so it has no zero padding. The end
        // labels come from MyDate.getwNianYueRi and are reformatted by initDate. The zero and one
        // rows share the same 29-day span.
        nowNianYueRiShi = MyDate.getNowNianYueRiShi();
        String todayTime = nowNianYueRiShi[0] + "/" + nowNianYueRiShi[1] + "/" + nowNianYueRiShi[2];
        String month = MyDate.getwNianYueRi(nowNianYueRiShi, 29);
        tvZeroMonth.setText(todayTime + " - " + initDate(month));
        tvOneMonth.setText(todayTime + " - " + initDate(month));
        // An 89-day offset gives the three-month span, counting today as its first day.
        String monthTwo = MyDate.getwNianYueRi(nowNianYueRiShi, 89);
        tvThreeMonth.setText(todayTime + " - " + initDate(monthTwo));
        String monthThree = null;
        int nextYear = nowNianYueRiShi[0] + 1;
        // Whether the year ahead has 366 days decides the offset. 365 is used when the span holds
        // a 29 February (this year's in January or February, otherwise nextYear's), otherwise
        // 364, so the span covers a full year counting today.
        if (nowNianYueRiShi[1] <= 2 ? MyDate.isLeapYear(nowNianYueRiShi[0]) : MyDate.isLeapYear(nextYear)){
            monthThree = MyDate.getwNianYueRi(nowNianYueRiShi, 365);
        }else{
            monthThree = MyDate.getwNianYueRi(nowNianYueRiShi, 364);
        }
        // The rl_six row's label ends at the 364- or 365-day date computed just above.
        tvSixMonth.setText(todayTime + " - " + initDate(monthThree));
        // The year row checks the three following years whatever the current month. Three plain
        // years of 365 days make 1095 days; subtracting one for today gives 1094. When any of
        // those years is leap, it uses 1095.
        int year = nowNianYueRiShi[0] + 2;
        int yearThree = nowNianYueRiShi[0]  + 3;
        String monthYear = null;
        if (MyDate.isLeapYear(nextYear) || MyDate.isLeapYear(year) || MyDate.isLeapYear(yearThree)){
            monthYear = MyDate.getwNianYueRi(nowNianYueRiShi, 1095);
        }else{
            monthYear = MyDate.getwNianYueRi(nowNianYueRiShi, 1094);
        }
        tvOneYear.setText(todayTime + " - " + initDate(monthYear));
    }


    /**
     * Needs at least eight characters. It splits them into groups of 4, 2 and 2 joined with
     * slashes, so "ABCDEFGH" becomes "ABCD/EF/GH". A shorter string throws
     * StringIndexOutOfBoundsException.
     */
    private String initDate(String date) {
        String substring = date.substring(0, 4);
        String substring1 = date.substring(4, 6);
        String substring2 = date.substring(6, 8);
        return substring + "/" + substring1 + "/" + substring2;
    }


    /**
     * Clears every stroke and check icon; callers then highlight one row. It dereferences panel
     * fields, so it must not run before initVs, which is why getLampDetail tests them for null
     * first.
     */
    public void setDefault() {
        int color = Color.parseColor("#FEE6C3");
        slZero.setStrokeColor(color);
        slOne.setStrokeColor(color);
        slTwo.setStrokeColor(color);
        slThree.setStrokeColor(color);
        slFour.setStrokeColor(color);
        tvOneMonth.setSelected(false);
        tvThreeMonth.setSelected(false);
        tvSixMonth.setSelected(false);
        tvOneYear.setSelected(false);
        ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx1));
        ivOne.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx1));
        ivThree.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx1));
        ivSix.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx1));
        ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx1));
    }

    /**
     * 购买前判断该用户的积分是否够用
     *
     * @param Integration
     */
    private void showBuyTipDialog(final long Integration) {
        // cost is reassigned from the type on every call before any discount, so calling this
        // again, as onActivityResult does, never compounds a coupon. For type 0 no case matches
        // and the previous cost stays.
        switch (gongDengType) {
            case 1:
                cost = 200;
                break;
            case 2:
                cost = 560;
                break;
            case 3:
                cost = 2200;
                break;
            case 4:
                cost = 5200;
                break;
        }

        String couponCode = "";
        // CouponValue works as a multiplier. With 0.8 on type 4, 5200 × 0.8 gives 4160 and the
        // cast truncates any fraction. The coupon code is sent only when the value is positive.
        if (mKaBao != null)
        {
            if (CouponValue > 0) {
                cost = (int) (cost * CouponValue);
                couponCode = mKaBao.getCouponCode();
            }
        }

        // The balance is compared with the possibly discounted cost. A smaller balance offers a
        // recharge; otherwise a confirm dialog offers to spend the points.
        if (Integration < cost) {
            //弹出框提示点击充值
            //如果为true：说明积分不够
            showbuyDialog();
        } else {
            //如果为false：说明积分够用
            showbuyDialog2(couponCode);
        }

    }

    /**
     * Kept in a field so its own buttons and buyData's success branch can dismiss it.
     */
    Dialog rechangeCreditDialog2 = null;

    private void showbuyDialog() {
        // The recharge button starts IntegrationActivity for result code 101, passing the needed
        // points as an int. onActivityResult then rechecks the balance against the selected
        // period.
        rechangeCreditDialog = DialogUtils.showbuyDialog(this, "您目前拥有积分：" + getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0) + "分，需消耗" + cost + "积分，是否进行积分充值？", new View.OnClickListener() {
            /**
             * 点击跳转到积分充值页面
             * @param v
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LampDetailsActivity.this, IntegrationActivity.class);
                intent.putExtra("pay_Credit", (int) cost);
                intent.putExtra("isCloseAfterIntegrate", true);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechangeCreditDialog.dismiss();
            }
        });

    }

    /**
     * Three callbacks: confirm spends points, the second opens recharging, the third closes.
     * Confirm checks login and network again before showing progress and queueing LampChoose with
     * the coupon code captured at dialog time.
     */
    void showbuyDialog2(final String couponCode) {
        rechangeCreditDialog2 = DialogUtils.showbuyDialog2(this,
                "您目前有积分：" + getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0) +
                        "分，是否扣除" + cost + "分进行供灯？", new View.OnClickListener() {
                    /**
                     * 确认扣除积分进行供灯
                     * @param v
                     */
                    @Override
                    public void onClick(View v) {
                        boolean landed = UserUtils.isLanded(LampDetailsActivity.this);
                        if (landed) {
                            boolean networkConnected = CheckNet.isNetworkConnected(LampDetailsActivity.this);
                            if (networkConnected) {
                                setProgressVisibility(View.VISIBLE);
                                ThreadPoolManager.getsInstance().execute(new LampChoose(couponCode));
                            } else {
                                CheckNet.showOpenNetwork(LampDetailsActivity.this);
                            }
                        } else {
                            UserUtils.startChooseLanding(LampDetailsActivity.this, "gongdeng_but");
                        }
                    }
                }, new View.OnClickListener() {
                    /**
                     * 关闭弹框并跳转到积分充值页面
                     * @param v
                     */
                    @Override
                    public void onClick(View v) {
                        rechangeCreditDialog2.dismiss();
                        // Unlike the recharge dialog, this starts IntegrationActivity without a
                        // result, so returning from it does not reopen the cost check.
                        Intent intent = new Intent();
                        intent.setClass(LampDetailsActivity.this, IntegrationActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                    }
                }, new View.OnClickListener() {
                    /**
                     * 点击退出弹框
                     * @param v
                     */
                    @Override
                    public void onClick(View v) {
                        rechangeCreditDialog2.dismiss();
                    }
                });

    }

    /**
     * Runs the blocking web call off the main thread. The coupon code is fixed at construction,
     * but lampBean.Id and gongDengType are read when run executes.
     */
    class LampChoose implements Runnable{
        private  String couponCode;

        LampChoose(String couponCode){
            this.couponCode = couponCode;
        }
        @Override
        public void run() {
            // The reply may be null or blank; buyData treats either as a failed purchase.
            String lampChoose = WebServiceData.getLampChoose(LampDetailsActivity.this, lampBean.Id,gongDengType , couponCode,"");
            Message msg = new Message();
            msg.what = PAY;
            Bundle boundle = new Bundle();
            boundle.putString("result", lampChoose);
            msg.setData(boundle);
            // Sends the reply to mHandler so parsing and UI work happen on the main thread.
            mHandler.sendMessage(msg);
        }
    }
    /**
     * Status 1 is success, 0 is failure and -1 means not enough points; any other status only
     * hides the progress. The last setProgressVisibility runs after every parsed outcome,
     * including success just before finishing.
     */
    private void buyData(String result) {
        if (result == null || "".equals(result.trim())){
            ToastUtil.showShortToast("购买失败!");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            switch(status){
                case 0:
                    ToastUtil.showShortToast("购买失败!");
                    setProgressVisibility(View.GONE);
                    break;
                case 1:
                    // The user's points and practice data are stored before the bean is updated.
                    // getString throws if EndTime is missing, and that lands in the catch after
                    // the practice data has already been saved.
                    rechangeCreditDialog2.dismiss();
                    //拿到该用户的积分、修为、修为级别、是否升级
                    Long credit = jsonObject.optLong("Credit");
                    int userPractice = jsonObject.optInt("UserPractice");
                    String practiceLevel = jsonObject.optString("PracticeLevel");
                    String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                    boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");

                    UserUtils.setPractice(LampDetailsActivity.this,userPractice,practiceLevel,practiceLevel2,credit,isUpgrade);

                    String payId = jsonObject.optString("Id");
                    lampBean.payId = payId;
                    lampBean.EndTime = jsonObject.getString("EndTime");
                    if (nowNianYueRiShi == null){
                        nowNianYueRiShi = MyDate.getNowNianYueRiShi();
                    }
                    // StartTime uses dashes and unpadded numbers, unlike the slash labels in the
                    // panel. The wish fields are cleared so the returned order carries no wish
                    // yet.
                    String startTime = nowNianYueRiShi[0]+"-"+nowNianYueRiShi[1]+"-"+nowNianYueRiShi[2];
                    lampBean.StartTime = startTime;
                    lampBean.Status = 0;
                    lampBean.WishUserSex = "";
                    lampBean.Wish = "";
                    lampBean.WishUserName = "";
                    lampBean.WishForUser = "";
                    gotoBaseInfo();

                    break;

                case -1:
                    WaitingDialog.showErrorDialog(this,"积分不够");
                    setProgressVisibility(View.GONE);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("购买失败!");
        }

        setProgressVisibility(View.GONE);

    }


    /**
     * Reuses the launching Intent to carry the updated bean back with RESULT_OK, then closes this
     * screen.
     */
    private void gotoBaseInfo(){
        Intent intent = getIntent();
        intent.putExtra(LAMP_BEAN , lampBean);
        setResult(RESULT_OK , intent);
        finish();
    }

    /**
     * Coupon state written only by setCoupon from EventBus and read by showBuyTipDialog.
     */
    private KaBao mKaBao;
    private double CouponValue;
    private TextView coupon_text;
    /**
     * A null event is ignored and the previous coupon is kept. A non-positive value still replaces
     * mKaBao but resets CouponValue to 0, which showBuyTipDialog reads as no discount. Only type 0
     * updates the label, so 0.85 becomes "8.5折".
     */
    private void setCoupon(KaBao kaBao) {
        if (kaBao == null)
        {
            return;
        }
        mKaBao = kaBao;
        int couponType = mKaBao.getCouponType();
        double couponValue = mKaBao.getCouponValue();
        if (couponValue>0)
        {
            CouponValue = couponValue;
            switch (couponType)
            {
                case 0:
                    coupon_text.setText(couponValue*10+"折");
                    break;
            }
        }
        else {
            CouponValue=0.0;
        }
    }

    /**
     * Returns early without a request when the bean has no payId. The encrypted call runs on the
     * io scheduler and is observed on the main thread. The bean is replaced only when the status
     * is 1 and a lamp order is present.
     */
    public void getLampDetail() {
        HashMap<String, String> initParams = ApiHelper.getAndroidParams(this.getApplication());
        if (lampBean == null || StringUtils.isEmpty(lampBean.payId))
            return;
        String id = lampBean.payId;
        showProgress();
        initParams.put("id", id);
        ApiHelper.getAndroidApi().getLampDetail(ApiHelper.encryptParams(initParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        KLog.e("异常:" + errorMsg);
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        KLog.e("灯详情" + response);
                        setProgressVisibility(View.GONE);
                        try {
                            LampVo lampVo = FastJsonUtils.convertJsonToObject(response, LampVo.class);
                            if (lampVo != null && lampVo.getStatus() == 1) {
                                if (lampVo != null && lampVo.getData() != null && lampVo.getData().getLampOrder() != null) {
                                    lampBean = lampVo.getData().getLampOrder();
                                    // Panel fields are null until initVs runs. In that case
                                    // nothing is done here, and initVs later reads the refreshed
                                    // bean's MemberServiceStatus itself.
                                    if (slZero != null && ivYear != null) {
                                        //显示默认点灯方式
                                        if(lampBean.MemberServiceStatus){
                                            // 有会员直接显示会员
                                            slZero.setVisibility(View.VISIBLE);
                                            // 默认点灯方式
                                            gongDengType = 0;
                                            setDefault();
                                            ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                                        }
                                        else{
                                            slZero.setVisibility(View.GONE);
                                            // 默认点灯方式
                                            gongDengType = 4;
                                            setDefault();
                                            ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                                        }

                                    }
                                }
                            }

                        } catch (Exception e) {
                            KLog.e("异常:" + e.toString());
                        }
                    }
                });
    }


    /**
     * The Object parameter makes this receive every posted event; only KaBao is acted on.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof KaBao) {
            setCoupon((KaBao) event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpViewAndData so the bus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Acts only on RESULT_OK for request 101, which comes from the recharge dialog. A missing
     * "credit" extra, or one equal to -1, falls back to the cached balance. The stale recharge
     * dialog is closed before showBuyTipDialog recomputes the cost and opens the matching dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 101) {
                    long Integration;
                    if (data != null) {
                        Integration = data.getLongExtra("credit", -1);
                    } else {
                        Integration = -1;
                    }
                    if (Integration ==-1){
                        SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                        //获取该用户的积分
                        Integration = sharedPreferences.getLong("Integration", 0);
                    }
                    if (rechangeCreditDialog !=null && rechangeCreditDialog.isShowing()){
                        rechangeCreditDialog.dismiss();
                    }
                    showBuyTipDialog(Integration);
                }
                break;
        }

    }

    /**
     * Only delegates to the default back behaviour, which ends the activity with no result set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
