/*
 * Shows one lamp's introduction page and runs the flow for lighting it, paid either with a member
 * card benefit or with credit points. Setup reads the lamp, card and flags from the Intent, binds
 * the views, and starts the cloud, swing and frame animations once the optional enter transition
 * has finished. Tapping the light button either spends a remaining card benefit on a pool thread,
 * with the reply coming back through mHandler to parseData, or reveals a duration panel from a
 * ViewStub. In that panel each duration choice re-queries the price into the shared field bean,
 * and the purchase runs through the recharge or confirm dialogs into lampChoose202110 and then
 * buyData. Both success paths update lampBean and pass it to BaseInfoActivity, while mutable
 * fields such as gongDengType, useBean, CouponValue and mKaBao carry the state between these
 * steps.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.SwingAnimation;
import yiqi.bazi.widgets.dialog.UseBeanDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.FormatUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 明灯介绍
 */
public class LampIntroduceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by getIntentData; when absent, POSITION falls back to -1 and
     * IS_SHOW_ANIMATION to true.
     */
    public static final String CARD_BENE = "CardBene";
    public static final String LAMP = "lamp";
    public static final String POSITION = "position";
    /**
     * 是否执行点灯指定动画
     */
    public static final String IS_SHOW_ANIMATION = "isShowAnimation";

    public static final String LAMP_IS_NULL = "lampIsNull";
    /**
     * What mHandler does for each code: PAY goes to buyData, SHARE only hides the progress view,
     * and OPEN_DETAILS goes to parseData. OPEN_DETAILS is also the request code for
     * LampDetailsActivity, which onActivityResult handles separately.
     */
    private static final int PAY = 2;
    private static final int SHARE = 3;
    private static final int OPEN_DETAILS = 4;

    /**
     * Request code for the recharge screen opened by showbuyDialog; onActivityResult matches it as
     * the literal 101, so the two values must stay equal.
     */
    private static final int PAY_BACK = 101;

    DisplayImageOptions options;
    private CardBene mCardBene;
    private KaBao mKaBao;
    private ImageView ivBack, ivDiandeng, ivMore, ivOne, ivZero, ivThree, ivSix, ivYear;
    private ImageView imgCloud1, imgCloud2,iv_bg;
    private RelativeLayout rlLamp;
    private RelativeLayout rlOne,rl_bean, rLThree, rlSix, rlZero, rlYear;
    /**
     * Holds the duration panel. After inflate() the stub is removed from its parent, and onClick
     * checks getParent() to tell whether initVs has already bound the panel.
     */
    private ViewStub vs;
    /**
     * True while the duration panel is visible; onBackPressed checks it first, so Back hides the
     * panel instead of leaving the page.
     */
    private boolean isVsInflate = false;
    /**
     * Selected duration row, 0 to 4, set by the row clicks and by initVs. It is sent as "val1" by
     * queryPrice and as "type" by lampChoose202110, and it decides between member payment (0) and
     * credit payment (all other values) in onClick.
     */
    private int gongDengType = 0;
    Dialog rechangeCreditDialog = null;
    Dialog rechangeCreditDialog2 = null;
    /**
     * Set when the user leaves the confirm dialog for the recharge screen; onResume reopens that
     * dialog once and then clears the flag.
     */
    private boolean isGetCredit = false;
    /**
     * Loop guard read by LampChoose; closeRun clears it when the page is destroyed.
     */
    private boolean isCheckRun = false;
    /**
     * Point cost set per duration in showBuyTipDialog and scaled by an active coupon; it stays -1
     * until one of those cases sets it.
     */
    long cost = -1l;
    AnimationDrawable animationDrawable = null;
    private SwingAnimation swingAnimation = null;
    /**
     * Today as year, month and day at indexes 0, 1 and 2. initVs fills it, and buyData and
     * parseData fill it lazily if it is still null.
     */
    int[] nowNianYueRiShi = null;
    private TextView tvTitle;
    private TextView tvZeroMonth;
    private TextView tvOneMonth;
    private TextView tvThreeMonth;
    private TextView tvSixMonth;
    private TextView tvdescription;
    private TextView tvOneYear;
    private TextView tvDes1, tvDes2, tvName,tv_bean;
    private ImageView ivLamp;
    private ImageView ivTiequan;
    private ImageView ivBg1;
    private ImageView ivBg2;
    private ImageView ivDesBg;
    private RelativeLayout base_title_layout;
    private LinearLayout rlDes;
    private LampBean lampBean;
    private RelativeLayout iv_name_layout;
    private FrameLayout iv_diandeng_layout;
    /**
     * When false, setUpViewAndData skips the enter transition and calls initOtherViews at once.
     */
    private boolean isShowAnimation;
    private boolean finishEnter;
    private TextView coupon_text;
    private ShadowLayout slZero,slOne,slTwo,slThree,slFour;
    /**
     * Position extra from the Intent, -1 when absent.
     */
    private int position=-1;
    /**
     * Menu popup. Every dismissal sets it to null, so the next iv_more click builds a fresh one.
     */
    PopupWindow popuWindow = null;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {

        // Layout first, then the intent data, because the analytics map and initView both read
        // lampBean.
        setContentView(R.layout.activity_lamp_intro);
        ActivityManager.getInstance().addToMoreActivity(this);
        KLog.e("介绍页");
        // Registered here and unregistered in onDestroy; onEvent receives coupon selections as
        // KaBao objects.
        EventBus.getDefault().register(this);
        getIntentData();

        Map<String, Object> map = new HashMap<>();
        if (lampBean != null) map.put("open_type", lampBean.UMengKeyForYiqi);
        // Logs the page open, tagged with the lamp's key only when a lamp was passed in.
        MobclickAgent.onEventObject(this, "LampIntroduce", map);

        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.deng_icon);
        initView();
        // The enter transition takes 800 ms on a fresh start. When the activity is recreated from
        // saved state the duration drops to 0, so the restored page appears at once.
        long durationTime = 800;
        if (savedInstanceState != null) {
            durationTime = 0;
        }
        finishEnter = false;
        // initOtherViews waits for the transition's end callback, so the decorative layers and
        // animations start only after the page has moved into place.
        if (isShowAnimation) {
            EasyTransition.enter(this, durationTime, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishEnter = true;
                    initOtherViews();
                }
            });
        } else {
            finishEnter = true;
            initOtherViews();
        }
    }

    /**
     * Status bar uses the page's brown resource color.
     */
    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.brown_4A1911);
    }
    /**
     * Reveals the layers kept hidden during the enter transition, loads their images through
     * ImageLoader and starts both cloud drifts and the lamp swing; it is called once, after
     * finishEnter becomes true.
     */
    private void initOtherViews() {

        //初始化高度
        ViewGroup.LayoutParams layoutParams = ivDesBg.getLayoutParams();
        // The division runs before the multiply, so a 1999-pixel screen gives 1999 / 10 = 199,
        // times 5 = 995 pixels rather than 999.
        layoutParams.height = UnitConverterUtils.getDeviceHeight(this) / 10 * 5;
        ivDesBg.setLayoutParams(layoutParams);
        ivDesBg.setVisibility(View.VISIBLE);
        iv_bg.setVisibility(View.VISIBLE);
        rlDes.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0317, ivDesBg, options);

        // Starts the description transparent and 30 pixels higher, then animates it to full
        // opacity at its own position over 200 ms.
        rlDes.setAlpha(0f);
        rlDes.setTranslationY(-30);
        rlDes.animate().setDuration(200).alpha(1).translationY(0);

        ivBg1.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0318, ivBg1, options);

        ivBg2.setVisibility(View.VISIBLE);
        iv_name_layout.setVisibility(View.VISIBLE);
        iv_diandeng_layout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0316, ivBg2, options);

        ivTiequan.setVisibility(View.VISIBLE);
        imgCloud1.setVisibility(View.VISIBLE);
        imgCloud2.setVisibility(View.VISIBLE);

        // Two different durations (35 s and 40 s) make the clouds cross at different speeds so
        // they drift out of step.
        anim_cloud(imgCloud1, 35000);
        anim_cloud(imgCloud2, 40000);
        /**
         * 灯逐次晃动
         */
        swingAnimate(rlLamp, 6);
    }

    /**
     * Binds the page views and hides the generic title bar controls. It sizes the two background
     * images to the screen and fills the title, name and descriptions from lampBean, or from
     * default strings and a default image when no lamp was passed in.
     */
    private void initView() {

        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        base_title_layout = (RelativeLayout) ViewUtls.find(this, R.id.base_title_layout);
        // Builds the title background from a resource bitmap; onDestroy sets this background to
        // null again.
        Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gd_topbg, 2);
        base_title_layout.setBackground(BitmapUtil.getDrawableFromBitmap(bitmap));

        ivLamp = (ImageView) ViewUtls.find(this, R.id.iv_lamp);
        ivTiequan = (ImageView) ViewUtls.find(this, R.id.iv_tiequan);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        tvDes1 = (TextView) ViewUtls.find(this, R.id.tv_des1);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        tvName = (TextView) ViewUtls.find(this, R.id.iv_name);
        iv_name_layout = (RelativeLayout) ViewUtls.find(this, R.id.iv_name_layout);
        iv_diandeng_layout = (FrameLayout) ViewUtls.find(this, R.id.iv_diandeng_layout);
        ivBack = (ImageView) ViewUtls.find(this, R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivDiandeng = (ImageView) ViewUtls.find(this, R.id.iv_diandeng);
        ivDiandeng.setOnClickListener(this);
        ivDesBg = (ImageView) ViewUtls.find(this, R.id.iv_des_bg);

        imgCloud1 = (ImageView) ViewUtls.find(this, R.id.img_cloud1);
        imgCloud2 = (ImageView) ViewUtls.find(this, R.id.img_cloud2);
        rlLamp = (RelativeLayout) ViewUtls.find(this, R.id.rl_lamp);
        ivMore = (ImageView) ViewUtls.find(this, R.id.iv_more);
        rlDes = (LinearLayout) ViewUtls.find(this, R.id.rl_des);
        ivMore.setOnClickListener(this);
        vs = (ViewStub) ViewUtls.find(this, R.id.viewstub);

        // Casts the light button's background to AnimationDrawable, so the layout must give it a
        // frame animation. onPause stops it, and onResume restarts it if it is not running.
        animationDrawable = (AnimationDrawable) ivDiandeng.getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

        // The usable height below a 68 dp strip; each background takes half of it. Example: on a
        // 1920-pixel screen where 68 dp is 204 pixels, ivHeight is 1716, so ivBg2 is 858 pixels
        // and ivBg1 is 858 minus the pixel value of 10 dp.
        int ivHeight = Device.getHeight(this) - UnitConverterUtils.dip2px(this, 68);


        iv_bg = (ImageView) ViewUtls.find(this, R.id.iv_bg);
        ivBg1 = (ImageView) ViewUtls.find(this, R.id.iv_bg1);
        ivBg2 = (ImageView) ViewUtls.find(this, R.id.iv_bg2);

        ViewGroup.LayoutParams layoutParams1 = ivBg1.getLayoutParams();
        layoutParams1.height = ivHeight / 2 - UnitConverterUtils.dip2px(this, 10);
        ivBg1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = ivBg2.getLayoutParams();
        layoutParams2.height = ivHeight / 2;
        ivBg2.setLayoutParams(layoutParams2);

        iv_name_layout.setOnClickListener(this);

        //适配灯的种类
        if (lampBean == null) {
            tvTitle.setText(getResources().getString(R.string.lamp_significance_title));
            tvDes1.setText(getResources().getString(R.string.lamp_significance));

            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.qifu_default_lamp, ivLamp, options);
        } else {
            tvTitle.setText(lampBean.Title);
            tvName.setText(lampBean.LampName);
            // Both description lines get a fixed label prefix, and ViewUtls.useSpan then colors
            // them with the given hex color.
            tvDes1.setText("明灯介绍：" + lampBean.Introduce);
            tvDes2.setText("适用人群：" + this.lampBean.ApplyTo);
            ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
            ViewUtls.useSpan(tvDes1, "#C38F5E");
            ViewUtls.useSpan(tvDes2, "#C38F5E");
        }


        // Hides the base class's progress indicator once binding is done.
        setProgressVisibility(View.GONE);

    }

    /**
     * 云的移动动画方法
     *
     * @param img
     */
    private void anim_cloud(ImageView img, int time) {
        int[] location = new int[2];
        img.getLocationOnScreen(location);
        // X runs from the screen width to -100, so the cloud enters at the right edge and leaves
        // past the left. The Y delta is 0 at both ends, so the cloud stays at its own top for the
        // whole pass.
        TranslateAnimation ta = new TranslateAnimation(Device.getWidth(this), -100, 0, 0);


        // Each pass lasts time milliseconds and repeats until onPause cancels it; onResume starts
        // it again once it reports ended.
        ta.setDuration(time);
        //重复动画次数 ,-1代表一直动画
        ta.setRepeatCount(Animation.INFINITE);
        img.invalidate();
        img.startAnimation(ta);
    }

    /**
     * 灯晃动动画
     */
    private void swingAnimate(RelativeLayout layout, float degree) {
        // The two pivot values are RELATIVE_TO_SELF fractions, 0.5 of the width and 0 of the
        // height, so the pivot sits at the layout's horizontal middle on its top edge. The angles
        // 0, degree and -degree go to SwingAnimation, and one cycle lasts 30 s and repeats until
        // cancelled.
        swingAnimation = new SwingAnimation(0, degree, -degree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        swingAnimation.setDuration(30000);
        swingAnimation.setRepeatCount(Animation.INFINITE);
        // With fillAfter off, no leftover rotation stays on the layout after the animation is
        // cancelled in onPause or onDestroy.
        swingAnimation.setFillAfter(false);
        layout.invalidate();
        layout.startAnimation(swingAnimation);
    }

    private void getIntentData() {
        // Each extra is read as it is: mCardBene and lampBean stay null when the caller did not
        // pass them.
        mCardBene = (CardBene) getIntent().getSerializableExtra(CARD_BENE);
        lampBean = (LampBean) getIntent().getSerializableExtra(LAMP);
        position = getIntent().getIntExtra(POSITION,-1);
        isShowAnimation = getIntent().getBooleanExtra(IS_SHOW_ANIMATION, true);

    }

    @Override
    public void onClick(View view) {
        // Highlight stroke for the row chosen below; setDefault resets every row to its unselected
        // stroke #FEE6C3 before the highlight is applied.
        int gdl = Color.parseColor("#FEAC46");
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_diandeng:
                // This branch reads lampBean without a null check, so lighting a lamp requires
                // that a lamp was passed in the Intent.
                MobclickAgent.onEvent(this, lampBean.UMengKeyForYiqi + "_DianDeng");
                // A user who is not logged in is sent to the login choice, and nothing else in
                // this branch runs.
                if (!UserUtils.isLanded(this)) {
                    UserUtils.startChooseLanding(this, "diandeng");
                    return;
                }
                // A card with uses left is spent directly and the panel is never shown. Otherwise
                // the panel is inflated and bound by initVs on the first tap, and later taps only
                // make it visible again.
                if (mCardBene != null && mCardBene.getRemainCount() > 0) {
                    UseMemberCardBenefit("lamp", mCardBene.getMemberCardId() + "", lampBean.Id + "");
                } else {
                    if (vs.getParent() != null) {
                        vs.inflate();
                        initVs();
                    } else {
                        vs.setVisibility(View.VISIBLE);
                    }
                    isVsInflate = true;
                }
                // Runs in both branches, so bean holds a price for the current gongDengType and
                // useBean before any purchase dialog reads it.
                queryPrice();
                break;
            case R.id.iv_cancel:
                vs.setVisibility(View.GONE);
                isVsInflate = false;
                break;
            // Toggles the menu: a visible popup is dismissed and dropped, and any other state
            // builds and shows a new one.
            case R.id.iv_more:
                MobclickAgent.onEvent(this,"lamp_Huajian");
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    popuWindow = null;
                } else {
                    showPopupWindow();
                }
                break;
            // Opens the details screen for a result; a RESULT_OK return delivers an updated lamp
            // to onActivityResult, which goes straight on to BaseInfoActivity.
            case R.id.iv_name_layout:
                Intent intent = new Intent(this, LampDetailsActivity.class);
                intent.putExtra("lampBean", lampBean);
                startActivityForResult(intent, OPEN_DETAILS);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;

            // Hides the panel first. Type 0 then opens the member payment screen, and every other
            // type reads the stored credit (preferences "ShareLoginTag", key "Integration",
            // default 0) and passes it to showBuyTipDialog.
            case R.id.tv_gongqing:
                vs.setVisibility(View.GONE);
                isVsInflate = false;
                if (!UserUtils.isLanded(this)) {
                    UserUtils.startChooseLanding(this, "LampIntroduce_pay");
                } else {
                    if (gongDengType == 0) {
                        MemberPayActivity.start(this,"1002","",lampBean,0);
                    }else {
                        long credit = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getLong("Integration", 0);
                        showBuyTipDialog(credit);
                    }

                }
                break;
            // Row zero only changes the selection and, unlike the other rows, does not call
            // queryPrice.
            case R.id.rl_zero:
                setDefault();
                slZero.setStrokeColor(gdl);
                ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 0;
                break;
            // Each row resets all rows through setDefault, then highlights its own frame and icon
            // and stores its type. The pairings are rl_one to slOne and type 1, rl_three to slTwo
            // and type 2, rl_six to slThree and type 3, and rl_year to slFour and type 4.
            case R.id.rl_one:
                setDefault();
                slOne.setStrokeColor(gdl);
                ivOne.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 1;
                queryPrice();
                break;
            case R.id.rl_three:
                setDefault();
                slTwo.setStrokeColor(gdl);
                tvThreeMonth.setFocusable(true);
                ivThree.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 2;
                queryPrice();
                break;

            case R.id.rl_six:
                setDefault();
                slThree.setStrokeColor(gdl);
                tvSixMonth.setFocusable(true);
                ivSix.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 3;
                queryPrice();
                break;

            case R.id.rl_year:
                setDefault();
                slFour.setStrokeColor(gdl);
                tvOneYear.setFocusable(true);
                ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 4;
                queryPrice();
                break;
            // Opens the coupon list; a chosen coupon comes back as a KaBao event through onEvent.
            case R.id.coupon_layout:
                Intent intent2 = new Intent(LampIntroduceActivity.this, CouponActivity.class);
                intent2.putExtra("openType", "Lamp");
                startActivity(intent2);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;

        }
    }

    /**
     * Discount factor of the current coupon, 0 when there is none. setCoupon sets it, and a factor
     * of 0.8 turns a cost of 560 into 448.
     */
    private double CouponValue;

    /**
     * 发起弹出窗口(分享、点灯详情)
     */
    private void showPopupWindow() {
        // A fresh menu view is inflated on every call; all three text buttons and the wishing-lamp
        // entry are set to GONE right after their labels are set.
        View view = LayoutInflater.from(this).inflate(R.layout.qifu_popupwindow, null);
        TextView textView01 = (TextView) view.findViewById(R.id.qiuf_popu_but01);
        TextView textView02 = (TextView) view.findViewById(R.id.qiuf_popu_but02);
        TextView textView03 = (TextView) view.findViewById(R.id.qiuf_popu_but03);
        TextView wishing_lamp_layout = (TextView) view.findViewById(R.id.tv_wishing_lamp);

        wishing_lamp_layout.setVisibility(View.GONE);
        textView01.setText("点灯记录");
        textView02.setText("点灯说明");
        textView03.setText("分享");
        textView01.setVisibility(View.GONE);
        textView02.setVisibility(View.GONE);
        textView03.setVisibility(View.GONE);

        // popuWindow is null after every dismissal, so a new window is normally built around the
        // new view.
        if (popuWindow == null) {
            popuWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        }
        // Both handlers dismiss the popup and set it to null before acting, which keeps
        // onBackPressed and the iv_more toggle consistent with what is on screen.
        textView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LampIntroduceActivity.this, "Xyd_intro");
                Intent intent = new Intent();
                intent.setClass(LampIntroduceActivity.this, LightingLampIntroActivity.class);
                LampIntroduceActivity.this.startActivity(intent);
                LampIntroduceActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                popuWindow.dismiss();
                popuWindow = null;
            }
        });

        textView03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                popuWindow = null;
                sendShare();
            }
        });

        // Outside touches are delivered to the popup, but it does not take focus, so the activity
        // keeps receiving Back; it drops down from under ivMore.
        popuWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        popuWindow.setBackgroundDrawable(dw);
        popuWindow.setFocusable(false);
        popuWindow.showAsDropDown(ivMore, 0, 0);
    }

    private void sendShare() {
        // The progress view stays up for 500 ms: the delayed SHARE message hides it through
        // mHandler, whatever the share dialog does.
        setProgressVisibility(View.VISIBLE);

        new ShareUtils(this).showShareDialog("易奇八字", getString(R.string.share_text));
        Message message = mHandler.obtainMessage();
        message.what = SHARE;
        mHandler.sendMessageDelayed(message, 500);

    }

    /**
     * Built in a field initializer on the thread creating the activity, so this Callback runs on
     * the main thread, where buyData and parseData may touch views. The worker runnables post
     * their results here. Returning false also lets Handler's own handleMessage run, and that
     * method does nothing by default.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case PAY:
                    String result = msg.getData().getString("result");
                    buyData(result);
                    break;
                case OPEN_DETAILS:
                    // Reuses the result variable declared under PAY, since all switch cases share
                    // one scope.
                    result = msg.getData().getString("result");
                    parseData(result);

                    break;
            }
            return false;
        }
    });
    /**
     * Latest price from queryPrice. It is null until a reply parses, and both buy dialogs and the
     * bean-row click return early while it is null.
     */
    PriceBean bean;

    /**
     * Sets cost and an analytics label from the duration, then compares credit with
     * bean.getPayCredit(). Example: type 2 gives cost 560 and label "days90"; with 300 credit and
     * a server pay credit of 560, the recharge dialog opens, and with 600 credit the confirm
     * dialog opens.
     */
    private void showBuyTipDialog(long credit) {

        if (bean == null) return;
        String dengType = "days30";
        // Type 0 has no case, so the label stays "days30" and cost keeps whatever value it held
        // before.
        switch (gongDengType) {
            case 1:
                cost = 200;
                break;
            case 2:
                cost = 560;
                dengType = "days90";
                break;
            case 3:
                cost = 2200;
                dengType = "One_year";
                break;
            case 4:
                cost = 5200;
                dengType = "Three_years";
                break;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("open_type", dengType);
        MobclickAgent.onEventObject(this, "diandeng", map);

        String couponCode = "";
        // With a coupon, cost is multiplied by CouponValue, rounded by FormatUtils and cast to
        // int; for example, 2200 × 0.8 gives 1760. The coupon's code goes to the confirm dialog,
        // and this local couponCode hides the field of the same name that queryPrice sends.
        if (mKaBao!=null  && CouponValue >0) {
            cost = (int) FormatUtils.roundToTwoDecimals(cost * CouponValue);
            couponCode = mKaBao.getCouponCode();

        }

        if (credit < bean.getPayCredit()) {
            showbuyDialog();
        } else {
            showbuyDialog2(couponCode);
        }

    }

    /**
     * Recharge prompt shown when credit is short. The message re-reads the stored credit, and the
     * recharge screen is started for result PAY_BACK with isCloseAfterIntegrate set, so its return
     * runs showBuyTipDialog again through onActivityResult.
     */
    private void showbuyDialog() {
        if (bean == null) return;
        long credit = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getLong("Integration", 0);

        rechangeCreditDialog = DialogUtils.showbuyDialog(this, "您目前拥有积分：" + credit + "分，需消耗" + bean.getPayCredit() + "积分，是否进行积分充值？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(LampIntroduceActivity.this, IntegrationActivity.class);
                intent.putExtra("pay_Credit", bean.getPayCredit());
                intent.putExtra("isCloseAfterIntegrate", true);
                startActivityForResult(intent, PAY_BACK);
                LampIntroduceActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechangeCreditDialog.dismiss();
            }
        });

    }

    /**
     * Confirm prompt with three actions. The first buys through lampChoose202110 after login and
     * network checks, the second dismisses and opens the recharge screen with isGetCredit set so
     * onResume reopens this prompt, and the third only dismisses. Keeping it in
     * rechangeCreditDialog2 lets buyData close it on success.
     */
    void showbuyDialog2(String couponCode) {
        if (bean == null) return;
        long credit = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getLong("Integration", 0);
        rechangeCreditDialog2 = DialogUtils.showbuyDialog2(this, "您目前有积分：" + credit + "分，是否扣除" + bean.getPayCredit() + "分进行供灯？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isLanded(LampIntroduceActivity.this)) {
                    if (CheckNet.isNetworkConnected(LampIntroduceActivity.this)) {
                        lampChoose202110(couponCode);
                    } else {
                        CheckNet.showOpenNetwork(LampIntroduceActivity.this);
                    }
                } else {
                    UserUtils.startChooseLanding(LampIntroduceActivity.this, "LampIntroduce_pay");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechangeCreditDialog2.dismiss();
                isGetCredit = true;
                Intent intent = new Intent();
                intent.setClass(LampIntroduceActivity.this, IntegrationActivity.class);
                intent.putExtra("pay_Credit", bean.getPayCredit());
                startActivity(intent);
                LampIntroduceActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechangeCreditDialog2.dismiss();
            }
        });

    }

    /**
     * Handles the credit purchase reply: Status 1 is success, 0 is failure and -1 means not enough
     * credit, while any other value only hides the progress. A null or blank reply is treated as
     * failure.
     */
    private void buyData(String result) {
        if (result == null || "".equals(result.trim())) {
            ToastUtil.showShortToast("购买失败!");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status");
            switch (status) {
                case 0:
                    ToastUtil.showShortToast("购买失败!");
                    setProgressVisibility(View.GONE);
                    break;
                case 1:
                    //更新祈福页面数据
                    EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");
                    MobclickAgent.onEvent(LampIntroduceActivity.this, "LampPaySuccess");
                    // Closed before gotoBaseInfo leaves the page; the purchase is started from
                    // this dialog, so it exists by the time a reply arrives.
                    rechangeCreditDialog2.dismiss();
                    Long credit = json.optLong("Credit");
                    int userPractice = json.optInt("UserPractice");
                    String practiceLevel = json.optString("PracticeLevel");
                    String practiceLevel2 = json.optString("PracticeLevel2");
                    boolean IsUpgrade = json.optBoolean("IsUpgrade");
                    // Stores the returned practice values, levels, upgrade flag and new credit
                    // through UserUtils.
                    UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, IsUpgrade);
                    String payId = json.optString("Id");
                    lampBean.payId = payId;
                    // getString throws when EndTime is missing, which sends control to the catch
                    // block and its failure toast.
                    lampBean.EndTime=json.getString("EndTime");

                    // StartTime becomes today as unpadded numbers joined by dashes, so year 2024,
                    // month 3, day 5 gives "2024-3-5". The wish fields are blanked and Status is
                    // reset to 0 before the lamp moves on.
                    if (nowNianYueRiShi == null) nowNianYueRiShi = MyDate.getNowNianYueRiShi();
                    String endTime = nowNianYueRiShi[0] + "-" + nowNianYueRiShi[1] + "-" + nowNianYueRiShi[2];
                    lampBean.StartTime = endTime;
                    lampBean.Status=0;
                    lampBean.WishUserSex="";
                   lampBean.Wish="";
                   lampBean.WishUserName="";
                   lampBean.WishForUser="";

                    gotoBaseInfo();

                    break;
                case -1:
                    WaitingDialog.showErrorDialog(LampIntroduceActivity.this, "积分不够");
                    setProgressVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("购买失败!");
        }
        // Runs on every path, including after the catch block and after the status cases.
        setProgressVisibility(View.GONE);
    }

    /**
     * Passes the updated lamp to BaseInfoActivity, then calls onBackPressed. That call closes this
     * page only when neither the panel nor the popup is open; otherwise it just hides that view.
     */
    private void gotoBaseInfo() {
        Intent intent = new Intent(LampIntroduceActivity.this, BaseInfoActivity.class);
        intent.putExtra("lampBean", lampBean);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

        onBackPressed();
    }

    /**
     * 选仓库点灯验证
     *
     * @param couponCode 优惠券
     */
    public void lampChoose202110(String couponCode) {
        // Starts from ApiHelper's device parameters, adds the lamp, duration and coupon, and
        // encrypts the whole map before sending.
        HashMap<String, String> map = ApiHelper.getAndroidParams(LampIntroduceActivity.this);
        // Sends "true" only when useBean is on and the server made the bean row visible; otherwise
        // it sends an empty string.
        map.put("useBean", useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
        map.put("couponCode", couponCode);
        map.put("lampId", String.valueOf(lampBean.Id));
        map.put("type", String.valueOf(gongDengType));
        setProgressVisibility(View.VISIBLE);
        // The call runs on the IO scheduler and delivers on the main thread, and its disposable is
        // passed to addSubscribe. An error only hides the progress, while a success hides it and
        // hands the text to buyData.
        ApiHelper.getAndroidApi()
                .lampChoose202110(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMessage) {
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        setProgressVisibility(View.GONE);
                        buyData(response);
                    }
                });

    }

    /**
     * Whether beans should offset credit. It starts true, changes only through the UseBeanDialog,
     * and is sent by queryPrice and lampChoose202110.
     */
    boolean useBean = true;
    /**
     * Coupon code field sent by queryPrice; the empty string is its value throughout the shown
     * code.
     */
    String couponCode = "";

    /**
     * 明灯详情初始化
     */
    private void initVs() {
        // Binds the panel views once, right after the first inflate in onClick, and routes its
        // buttons and rows to onClick.
        ViewUtls.find(this, R.id.iv_cancel).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_gongqing).setOnClickListener(this);

        slZero = (ShadowLayout) ViewUtls.find(this, R.id.sl_zero);
        slOne = (ShadowLayout) ViewUtls.find(this, R.id.sl_one);
        slTwo = (ShadowLayout) ViewUtls.find(this, R.id.sl_two);
        slThree = (ShadowLayout) ViewUtls.find(this, R.id.sl_three);
        slFour = (ShadowLayout) ViewUtls.find(this, R.id.sl_four);

        rl_bean = (RelativeLayout) ViewUtls.find(this, R.id.rl_bean);
        tv_bean = (TextView) ViewUtls.find(this, R.id.tv_bean);

        // The bean row opens a dialog giving the bean amount and the credit it offsets. Confirming
        // stores the checkbox state in useBean and re-queries the price, and the click does
        // nothing while no price has arrived yet.
        rl_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                SpannableStringBuilder ssb = new SpanUtils()
                        .append("消耗")
                        .append(String.valueOf(bean.getUseDeductionBean()))
                        .setForegroundColor(Color.parseColor("#F1583D"))
                        .append("吉祥豆，抵扣")
                        .append(String.valueOf(bean.getDeductionCredit()))
                        .setForegroundColor(Color.parseColor("#F1583D"))
                        .append("积分")
                        .create();
                new UseBeanDialog(LampIntroduceActivity.this)
                        .setDesc(ssb)
                        .setUse(useBean)
                        .setDialogCallback(new UseBeanDialog.DialogCallBack() {
                            @Override
                            public void onSure(boolean check) {
                                useBean = check;
                                queryPrice();
                            }
                        }).build().show();
            }
        });

        tvZeroMonth = (TextView) ViewUtls.find(this, R.id.tv_zero_month);
        tvOneMonth = (TextView) ViewUtls.find(this, R.id.tv_one_month);

        tvThreeMonth = (TextView) ViewUtls.find(this, R.id.tv_three_month);
        tvdescription = (TextView) ViewUtls.find(this, R.id.tv_description);
        tvSixMonth = (TextView) ViewUtls.find(this, R.id.tv_six_month);
        tvOneYear = (TextView) ViewUtls.find(this, R.id.tv_one_year);

        rlZero = (RelativeLayout) ViewUtls.find(this, R.id.rl_zero);
        rlOne = (RelativeLayout) ViewUtls.find(this, R.id.rl_one);
        rLThree = (RelativeLayout) ViewUtls.find(this, R.id.rl_three);
        rlSix = (RelativeLayout) ViewUtls.find(this, R.id.rl_six);
        rlYear = (RelativeLayout) ViewUtls.find(this, R.id.rl_year);

        ivZero = (ImageView) ViewUtls.find(this, R.id.iv_zero);
        ivOne = (ImageView) ViewUtls.find(this, R.id.iv_one);
        ivThree = (ImageView) ViewUtls.find(this, R.id.iv_three);
        ivSix = (ImageView) ViewUtls.find(this, R.id.iv_six);
        ivYear = (ImageView) ViewUtls.find(this, R.id.iv_year);

        RelativeLayout coupon_layout = (RelativeLayout) findViewById(R.id.coupon_layout);
        coupon_text = (TextView) findViewById(R.id.coupon_text);

        coupon_layout.setOnClickListener(this);

        rlZero.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rLThree.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlYear.setOnClickListener(this);

        //点灯类型
        if (lampBean.MemberServiceStatus){
            slZero.setVisibility(View.VISIBLE);
            gongDengType = 0;
            setDefault();
            ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
        }else {
            slZero.setVisibility(View.GONE);
            gongDengType = 4;
            setDefault();
            ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));

        }

        // A stored non-empty text replaces the panel's description from the layout.
        String LampBottomWord = SharedPreferencesUtil.getString(this, "LampBottomWord");
        if (LampBottomWord != null && !"".equals(LampBottomWord)) {
            tvdescription.setText(LampBottomWord);
        }

        // Each label runs from today, unpadded and slash-separated, to today plus an offset from
        // MyDate.getwNianYueRi. initDate reformats that result, and rows zero and one both end 29
        // days on while row three ends 89 days on.
        nowNianYueRiShi = MyDate.getNowNianYueRiShi();
        String nian = nowNianYueRiShi[0] + "/" + nowNianYueRiShi[1] + "/" + nowNianYueRiShi[2];
        String one_month = MyDate.getwNianYueRi(nowNianYueRiShi, 29);
        tvZeroMonth.setText(nian + " - " + initDate(one_month));

        tvOneMonth.setText(nian + " - " + initDate(one_month));

        String three_month = MyDate.getwNianYueRi(nowNianYueRiShi, 89);
        tvThreeMonth.setText(nian + " - " + initDate(three_month));

        int nowYear = nowNianYueRiShi[0];
        String half_year = "";
        // Adds 365 days when next year is a leap year, and 364 otherwise.
        if (MyDate.isLeapYear(nowYear + 1)) {
            half_year = MyDate.getwNianYueRi(nowNianYueRiShi, 365);
        } else {
            half_year = MyDate.getwNianYueRi(nowNianYueRiShi, 364);
        }
        tvSixMonth.setText(nian + " - " + initDate(half_year));

        String one_year = "";
        // Adds 1095 days when any of the next three years is a leap year, and 1094 otherwise.
        if (MyDate.isLeapYear(nowNianYueRiShi[0] + 1) || MyDate.isLeapYear(nowNianYueRiShi[0] + 2) || MyDate.isLeapYear(nowNianYueRiShi[0] + 3)) {
            one_year = MyDate.getwNianYueRi(nowNianYueRiShi, 1095);
        } else {
            one_year = MyDate.getwNianYueRi(nowNianYueRiShi, 1094);
        }
        tvOneYear.setText(nian + " - " + initDate(one_year));
    }

    private String initDate(String date) {
        // Takes characters 0–4, 4–6 and 6–8, so "20240315" becomes "2024/03/15"; input shorter
        // than eight characters throws StringIndexOutOfBoundsException.
        return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
    }

    /**
     * 明灯详情显隐设置
     */
    public void setDefault() {
        // Resets all five rows to the unselected stroke and icon and clears the selected state of
        // four labels. It needs initVs to have bound the panel, because every field used here is
        // null before then.
        int whiteTrans = Color.parseColor("#FEE6C3");
        slZero.setStrokeColor(whiteTrans);
        slOne.setStrokeColor(whiteTrans);
        slTwo.setStrokeColor(whiteTrans);
        slThree.setStrokeColor(whiteTrans);
        slFour.setStrokeColor(whiteTrans);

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
     * Handles results from the details screen and the recharge screen; only RESULT_OK returns are
     * acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
            switch (requestCode) {
                case OPEN_DETAILS:
                    // Expects data carrying a "lampBean" extra; the returned lamp replaces the
                    // current one and moves straight on to BaseInfoActivity.
                    lampBean = (LampBean) data.getSerializableExtra("lampBean");
                    gotoBaseInfo();

                    break;
                // Recharge return: credit comes from the "credit" extra, or from preferences when
                // data is null or the extra is -1. The old recharge dialog is closed, and the
                // purchase choice is rerun with the new credit.
                case 101:
                    long credit = -1;
                    if (data != null) {
                        credit = data.getLongExtra("credit", -1);
                    }
                    if (credit == -1) {
                        credit = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getLong("Integration", 0);
                    }

                    if (rechangeCreditDialog != null) {
                        if (rechangeCreditDialog.isShowing())
                            rechangeCreditDialog.dismiss();
                    }
                    showBuyTipDialog(credit);
                    break;
            }
        }
    }

    /**
     * Spends a member card benefit on a ThreadPoolManager thread, with the progress shown; without
     * a network only the open-network prompt appears. The reply returns as OPEN_DETAILS to
     * parseData.
     */
    private void UseMemberCardBenefit(String benefitType, String memberCardId, String... value) {

        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            run = new UseMemberCardBenefitRun(benefitType, memberCardId, value);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Handles the card benefit reply. Status defaults to 0 when missing and only 1 counts as
     * success; a null or blank reply just hides the progress.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status", 0);

            if (status == 1) {
                EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");
                MobclickAgent.onEvent(LampIntroduceActivity.this, "LampPaySuccess");

                // Besides the refresh event, this posts a card-benefit update and drops mCardBene,
                // so the next light tap takes the purchase panel path.
                EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary.UP_CardBenefit");
                mCardBene=null;
                int userPractice = json.optInt("UserPractice");
                String practiceLevel = json.optString("PracticeLevel");
                String practiceLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                String payno = json.optString("Payno");

                UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, IsUpgrade, "");
                // Here the pay id comes from "Payno", while buyData reads it from "Id".
                lampBean.payId = payno;
                lampBean.EndTime=json.getString("EndTime");

                if (nowNianYueRiShi == null) nowNianYueRiShi = MyDate.getNowNianYueRiShi();
                String endTime = nowNianYueRiShi[0] + "-" + nowNianYueRiShi[1] + "-" + nowNianYueRiShi[2];
                lampBean.StartTime = endTime;
                lampBean.Status=0;
                lampBean.WishUserSex="";
                lampBean.Wish="";
                lampBean.WishUserName="";
                lampBean.WishForUser="";
                gotoBaseInfo();

                // The success toast is shown after gotoBaseInfo has already started the next
                // screen.
                Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "兑换失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hides the progress on success, failure and exceptions alike.
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Stores the coupon and its value. Only type 0 updates the label, as value × 10 followed by 折,
     * so 0.8 shows "8.0折". A value of zero or less becomes 0, so showBuyTipDialog and onResume
     * skip the discount, and coupon_text must already be bound by initVs.
     */
    private void setCoupon(KaBao mKaBao) {
        if (mKaBao!=null){
            this.mKaBao =mKaBao;
            int CouponType=mKaBao.getCouponType();
            CouponValue=mKaBao.getCouponValue();
            if (CouponValue>0) {
                if (CouponType == 0) {
                    coupon_text.setText(CouponValue*10 + "折");
                }
            }else {
                CouponValue=0;
            }
        }
    }

    /**
     * Subscribes to every event type but acts only on KaBao. With EventBus's default event
     * inheritance, other posts, such as the refresh strings this class posts, also arrive here and
     * are ignored.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof KaBao){
            KaBao mKaBao=(KaBao) event;
            setCoupon(mKaBao);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the analytics page timer that onPause ends, keyed by the lamp.
        if (lampBean != null) MobclickAgent.onPageStart("Open" +lampBean.UMengKeyForYiqi+"Intro");
        MobclickAgent.onResume(this);
        // Return from the recharge screen opened by the confirm dialog: the coupon is applied to
        // cost again and the confirm dialog is reopened once.
        if (isGetCredit) {

            String couponCode = "";
            if (mKaBao!=null  && CouponValue >0) {
                cost = (int) FormatUtils.roundToTwoDecimals(cost * CouponValue);
                couponCode = mKaBao.getCouponCode();

            }
            showbuyDialog2(couponCode);
            isGetCredit = false;
        }
        // onPause cancels these animations, which makes them report ended, so they are restarted
        // here. They are null when initOtherViews has not run yet, for example during the enter
        // transition.
        Animation cloudAnim1 = imgCloud1.getAnimation();
        if (cloudAnim1 != null&&cloudAnim1.hasEnded()) {
            cloudAnim1.start();
        }
        Animation cloudAnim2 = imgCloud2.getAnimation();
        if (cloudAnim2 != null&&cloudAnim2.hasEnded()) {
            cloudAnim2.start();
        }

        SwingAnimation lampAnim = (SwingAnimation) rlLamp.getAnimation();
        if (lampAnim != null&&lampAnim.hasEnded()) {
            lampAnim.start();
        }
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in priority order: it hides the duration panel, then closes the popup, and
        // only then leaves the page.
        if (isVsInflate) {
            vs.setVisibility(View.GONE);
            isVsInflate = false;
        } else if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
            popuWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    private void startBackAnim() {
        // Fades the description out and 30 pixels upward over 300 ms, then runs the 800 ms exit
        // transition. The backgrounds and ring are hidden at once, without waiting for the fade.
        rlDes.animate().setDuration(300).alpha(0).translationY(-30).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                EasyTransition.exit(LampIntroduceActivity.this, 800, new DecelerateInterpolator());
            }
        });

        ViewUtls.find(this, R.id.iv_bg1).setVisibility(View.INVISIBLE);
        ViewUtls.find(this, R.id.iv_bg2).setVisibility(View.INVISIBLE);
        ivTiequan.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {

        // Ends the analytics page timer started in onResume.
        if (lampBean != null) MobclickAgent.onPageEnd("Open" +lampBean.UMengKeyForYiqi+"Intro");
        MobclickAgent.onPause(this);

        // Cancels only animations that have started, pairing with the hasEnded checks in onResume.
        Animation cloudAnim1 = imgCloud1.getAnimation();
        if (cloudAnim1 != null && cloudAnim1.hasStarted()) {
            cloudAnim1.cancel();
        }
        Animation cloudAnim2 = imgCloud2.getAnimation();
        if (cloudAnim2 != null && cloudAnim2.hasStarted()) {
            cloudAnim2.cancel();
        }

        SwingAnimation lampAnim = (SwingAnimation) rlLamp.getAnimation();
        if (lampAnim != null && lampAnim.hasStarted()) {
            lampAnim.cancel();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // super.onPause runs last, after every animation has been stopped.
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Unregisters first, so no coupon event reaches a page that is being destroyed.
        EventBus.getDefault().unregister(this);
        closeRun();
        if (mHandler != null) {
            // Drops pending SHARE, PAY and OPEN_DETAILS messages, so buyData and parseData cannot
            // run after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        Animation cloudAnim1 = imgCloud1.getAnimation();
        if (cloudAnim1 != null) {
            cloudAnim1.cancel();
        }
        Animation cloudAnim2 = imgCloud2.getAnimation();
        if (cloudAnim2 != null) {
            cloudAnim2.cancel();
        }

        SwingAnimation lampAnim = (SwingAnimation) rlLamp.getAnimation();
        if (lampAnim != null) {
            lampAnim.cancel();
        }

        // Dismisses any open buy dialog before the window goes away and clears the reference.
        if (rechangeCreditDialog != null) {
            if (rechangeCreditDialog.isShowing()) rechangeCreditDialog.dismiss();
            rechangeCreditDialog = null;
        }
        if (rechangeCreditDialog2 != null) {
            if (rechangeCreditDialog2.isShowing()) rechangeCreditDialog2.dismiss();
            rechangeCreditDialog2 = null;
        }
        // Clears the title background and the large background images so the page stops
        // referencing their drawables.
        base_title_layout.setBackground(null);
        rlDes.setBackground(null);

        ivBg1.setImageBitmap(null);
        ivBg1.setImageResource(0);
        ivBg2.setImageBitmap(null);
        ivBg2.setImageResource(0);
        ivDesBg.setImageBitmap(null);
        ivDesBg.setImageResource(0);

        super.onDestroy();
        // Requests garbage collection; the VM treats this only as a hint.
        System.gc();
    }

    private void closeRun() {
        // Clearing isCheckRun makes a LampChoose run that has not yet reached its loop skip the
        // request.
        if (isCheckRun) {
            isCheckRun = false;
        }
    }

    private UseMemberCardBenefitRun run;

    /**
     * Worker that loops while isCheckRun holds, making one blocking purchase request per pass and
     * posting the reply as PAY to buyData. The body clears the flag after posting, so each run
     * makes at most one request.
     */
    class LampChoose implements Runnable {

        private String couponCode;

        LampChoose(String couponCode) {
            this.couponCode = couponCode;
        }

        @Override
        public void run() {
            while (isCheckRun) {
                // Sends "true" for beans only when useBean is on and the bean row is visible, the
                // same rule as lampChoose202110.
                String result = WebServiceData.getLampChoose(LampIntroduceActivity.this, lampBean.Id, gongDengType, couponCode,useBean&&rl_bean.getVisibility() == View.VISIBLE?"true" : "");
                Message message = new Message();
                message.what = PAY;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                mHandler.sendMessage(message);
                isCheckRun = false;
            }
        }
    }

    /**
     * Worker for UseMemberCardBenefit: it makes one blocking WebServiceData call with the benefit
     * type, card id and extra values, such as the lamp id, and posts the text as OPEN_DETAILS.
     */
    class UseMemberCardBenefitRun implements Runnable {

        String memberCardId;
        String benefitType;
        String[] value;

        UseMemberCardBenefitRun(String benefitType, String memberCardId, String... value) {

            this.memberCardId = memberCardId;
            this.benefitType = benefitType;
            this.value = value;
        }

        @Override
        public void run() {

            String data = WebServiceData.UseMemberCardBenefit(LampIntroduceActivity.this, benefitType, memberCardId, value);

            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", data);
            message.setData(bundle);
            message.what = OPEN_DETAILS;
            mHandler.sendMessage(message);
        }
    }
    /**
     * 价格查询
     */
    private void queryPrice() {
        // Asks "/GetProductPayCredit" for the credit price of the current duration, coupon and
        // bean choice. The reply is decoded by RequestManger and parsed into bean, and request
        // errors go to RequestManger.dealFail.
        Map<String, String> map = new HashMap<>();
        map.put("productType","Lamp");
        map.put("val1",gongDengType+"");
        map.put("val2","");
        map.put("couponCode",couponCode);
        map.put("useBean",String.valueOf(useBean));
        showProgress();
        RequestManger.requestAndroid(this, "/GetProductPayCredit", map).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    setProgressVisibility(View.GONE);
                    String payload = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + payload);
                    bean=FastJsonUtils.convertJsonToObject(payload, PriceBean.class);
                    // The bean row shows only when the price says beans can be used;
                    // lampChoose202110 sends beans only while the row is visible.
                    rl_bean.setVisibility(bean.isCanUseBean()?View.VISIBLE:View.GONE);
                    // The label gives the offset credit only when the price carries a nonzero bean
                    // use and useBean is on; otherwise it shows the text for not using beans.
                    if (0d!=bean.getUseDeductionBean() && useBean){
                        tv_bean.setText(new SpanUtils()
                                .append("使用吉祥豆抵扣积分")
                                .append(""+bean.getDeductionCredit())
                                .setForegroundColor(Color.parseColor("#FFA317"))
                                .create());
                    }else {
                        tv_bean.setText("不使用吉祥豆抵扣积分");
                    }
                } catch (Exception e) {
                    // Any failure while handling the reply, including a parse error, is printed
                    // and swallowed; bean keeps whatever value it had when the failure happened.
                    e.printStackTrace();
                }

            }
        });
    }
}
