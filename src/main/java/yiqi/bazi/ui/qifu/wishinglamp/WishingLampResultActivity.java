/*
 * Shows the result page for a lit wishing lamp: it loads the lamp order, fills in the wish text,
 * the lit-day count, the blessing count and the on-wall checkbox, and runs looping decorative
 * animations around the lamp. Data comes in through intent extras as a LampBean or a bare pay id.
 * When a pay id is present, getLampDtail fetches the order over RxJava, and getParseData replaces
 * mLampBean before setEvent, showTimeUpDialog and setBaseInfo render it. The on-wall toggle and
 * the blessing-count refresh run as Runnables on ThreadPoolManager and post their raw results to
 * mHandler, which parses them on the main thread and updates mLampBean and the checkbox. Lifecycle
 * methods share the animation handles: onPause cancels them, onResume restarts the ones that
 * ended, and onBackPressed tears them down before leaving.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.widgets.Rotate3dAnimation;
import yiqi.bazi.widgets.SwingAnimation;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * One onClick switch serves back, more, the lamp image, the lamp name, the wish layout and the
 * look-lamp button, because initView registers this activity as the listener on each of them.
 */
public class WishingLampResultActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivBack, ivMore;
    private LinearLayout progressLayout;

    private TextView tvName, tvTitle, tvDes;
    private ImageView look_Lamp;

    RelativeLayout base_title_layout;
    private ImageView iv_bg;
    MyFrameAnimationView ivFire;

    ImageView ivBg1, ivBg2;

    private ImageView ivTiequan, imgCloud1, imgCloud2;

    private ImageView ivLamp, lampLight;
    private RelativeLayout rlXuyuan;

    /**
     * Stays null while no popup is shown; every dismiss path sets it back to null so the next tap
     * on ivMore builds it again.
     */
    PopupWindow popuWindow = null;
    private CheckBox square_checkbox;
    private ImageView ivDesBg;

    RelativeLayout rlLamp;

    LinearLayout rlDes;
    private LightView shingstar;
    /**
     * Holds the last SwingAnimation started on rlLamp; onPause and onResume reach the running
     * animation through rlLamp.getAnimation() instead.
     */
    private SwingAnimation swingAnimation = null;

    private LinearLayout checkbox_layout;

    /**
     * Drives the lampLight glow; defultStatus and onBackPressed null it out, which stops onResume
     * from restarting it.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * The lamp order shown on the page; it is replaced by fetched data, by results from the detail
     * and wish screens, and its IsOnWall and BlessingTotalCoun fields are updated in place after
     * server replies.
     */
    private LampBean mLampBean;
    private boolean isCompelete = false;
    public static final String IS_COMPLETE_WISHING_LAMP = "isCompleteWishingLamp";

    /**
     * Used as the request code for ChooseQifuTypeActivity; onActivityResult maps result codes 301,
     * 302 and 303 to the screen to open next.
     */
    private int qifuType = 300;//返回宫殿类型
    private static final int GET_LAMP = 4;

    /**
     * When this is 1, onBackPressed hands mLampBean back through setResult instead of doing a
     * plain back navigation.
     */
    private int fromType = 0;

    public static final String FROM_TYPE = "fromTYPE";

    public static final String LAMP_BEAN = "lampBean";

    /**
     * Only consulted when no LampBean extra was passed; it is then the id for getLampDtail.
     */
    private String lampPayId;

    public static final String LAMP_PAY_ID = "lampPayId";

    /**
     * Kept so onDestroy can pass the last submitted task to ThreadPoolManager.cancel.
     */
    private LampChangeOnWallStatusRun run;

    /**
     * Message code for an on-wall change reply; the JSON string travels in the bundle under
     * "result".
     */
    private static final int CHANGE_ONWALL = 2;

    /**
     * Request code for LampDetilActivity; its result codes 224 and 225 are handled in
     * onActivityResult.
     */
    private static final int BACK_FROM_DETAIL = 223;
    /**
     * Request code for BaseInfoActivity opened from the wish area; result code 111 carries an
     * updated LampBean.
     */
    private static final int REQUEST_XUYUAN = 222;

    /**
     * Message code sent 500 ms after the share dialog opens, only to hide the progress layout.
     */
    private static final int SHARE = 1;

    /**
     * Message code for a blessing-count reply, parsed by countParseData.
     */
    private static final int LAMP_COUNT = 3;

    private LampBlessingCountRun countRun;

    /**
     * When false, initOtherViews runs at once instead of waiting for the EasyTransition enter
     * animation.
     */
    private boolean isComeWithAnimate = true; //是否带进入动画

    public static final String IS_COME_WITH_ANIMATE = "isComeWithAnimate";

    /**
     * Created on the first share; the share URL, title and text are computed in the same branch,
     * so later shares reuse the first values.
     */
    ShareUtils utils = null;

    private String shareUrl, shareTitle, shareText;

    /**
     * 是否动画已结束
     */
    private boolean finishEnter;

    boolean MemberServiceStatus = false;

    /**
     * Memory and disc caching are both off, so each displayImage call decodes its image again
     * instead of keeping copies.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().
            cacheInMemory(false).
            cacheOnDisc(false).
            build();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so replies posted from pool threads are handled where views may be touched.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE:
                    progressLayout.setVisibility(View.GONE);
                    break;
                case CHANGE_ONWALL:
                    // The worker puts whatever WebServiceData returned, possibly null, in the
                    // bundle; parseData treats null or blank as "no reply" and just hides the
                    // progress layout.
                    String resultChange = msg.getData().getString("result");
                    parseData(resultChange);
                    break;
                case LAMP_COUNT:
                    String resultCount = msg.getData().getString("result");
                    countParseData(resultCount);
                    break;
                default:
                    break;

            }
        }

    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before any
        // branch below that touches views.
        setContentView(R.layout.activity_lamp_result);

        getIntentData();

        initView();
        // Three start paths: a bean with a payId is refetched from the server; a bean without a
        // payId is rendered straight from the extras; only a lampPayId triggers a fetch. With
        // neither extra, mLampBean stays null and nothing is loaded.
        if (mLampBean != null) {
            if (!StringUtils.isEmpty(mLampBean.payId)) {
                getLampDtail(mLampBean.payId);
            }else {
                showTimeUpDialog();
                setBaseInfo();
                setProgressVisibility(View.GONE);
            }
        } else if (lampPayId != null) {
            getLampDtail(lampPayId);
        }

        // The 800 ms enter transition drops to 0 when the activity is recreated from saved state,
        // so the transition does not replay on rotation or restore.
        long duration = 800;
        if (savedInstanceState != null) duration = 0;
        finishEnter = false;
        // The decorative views are only shown once the transition ends; until then ivLamp stays
        // unclickable because initView disabled it.
        if (isComeWithAnimate) {
            EasyTransition.enter(this, duration, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishEnter = true;
                    initOtherViews();
                }
            });
        } else {
            initOtherViews();
        }


    }

    private void getIntentData() {
        isCompelete = getIntent().getBooleanExtra(IS_COMPLETE_WISHING_LAMP, false);
        isComeWithAnimate = getIntent().getBooleanExtra(IS_COME_WITH_ANIMATE, true);
        // The bean arrives as a Serializable extra, so this is a deserialized copy, not the
        // sender's object.
        mLampBean = (LampBean) getIntent().getSerializableExtra(LAMP_BEAN);
        lampPayId = getIntent().getStringExtra(LAMP_PAY_ID);
        fromType = getIntent().getIntExtra(FROM_TYPE, 0);
    }

    private void setEvent() {
        // Builds the same event name that onResume and onPause use for page tracking; a
        // UMengKeyForYiqi of "Abc" gives "OpenAbcResult".
        String lampName = "Open" + mLampBean.UMengKeyForYiqi + "Result";
        MobclickAgent.onEvent(this, lampName);
        Map<String, Object> map_extra = new HashMap<String, Object>();
        // The same key is also sent as the "open_type" attribute of a generic "LampResult" event,
        // so reports can group all lamps under one event.
        map_extra.put("open_type", mLampBean.UMengKeyForYiqi);
        MobclickAgent.onEventObject(this, "LampResult", map_extra);
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.brown_4A1911);
    }

    private void initOtherViews() {
        rlDes.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams rlDesParam = rlDes.getLayoutParams();
        // Half of the screen height, computed as /10*5 with integer division; for a 1925 px screen
        // that is 192 * 5 = 960 rather than 962.
        rlDesParam.height = UnitConverterUtils.getDeviceHeight(this) / 10 * 5;
        rlDes.setLayoutParams(rlDesParam);

        ViewGroup.LayoutParams params = ivDesBg.getLayoutParams();
        params.height = UnitConverterUtils.getDeviceHeight(this) / 10 * 5;
        ivDesBg.setLayoutParams(params);
        ivDesBg.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0317, ivDesBg, options);
        // rlDes starts transparent and 30 px higher, then fades in and slides down to its layout
        // position over 200 ms.
        rlDes.setAlpha(0.0f);
        rlDes.setTranslationY(-30.0f);
        rlDes.animate()
                .setDuration(200)
                .alpha(1.0f)
                .translationY(0.0f);
        ivFire.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        ivBg1.setVisibility(View.VISIBLE);
        iv_bg.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0318, ivBg1, options);

        ivBg2.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0316, ivBg2, options);
        lampLight.setVisibility(View.VISIBLE);
        lampLight.setImageBitmap(BitmapUtil.CreateBitamp(getResources(),
                R.mipmap.gongde_guang2, 2));

        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        // AnimateUtil starts the glow set on lampLight; onPause cancels it and onResume starts it
        // again while it is not running.
        AnimateUtil.startAnimator(mAnimatorSet, lampLight);

        ivTiequan.setVisibility(View.VISIBLE);
        shingstar.setVisibility(View.VISIBLE);
        imgCloud1.setVisibility(View.VISIBLE);
        imgCloud2.setVisibility(View.VISIBLE);

        // The two clouds get different durations, 35 s and 40 s, so they drift at different speeds
        // and do not move as a pair.
        anim_cloud(imgCloud1, 35000);
        anim_cloud(imgCloud2, 40000);
        // Swings the whole lamp group by 6 degrees; the animation is stored so lifecycle methods
        // can pause and resume it.
        swingAnimate(rlLamp, 6);

        // Re-enables the lamp tap that initView turned off, now that the page is fully shown.
        ivLamp.setClickable(true);
    }

    /**
     * Shows the renewal prompt when the lamp is within seven days of its end time. lastTime is
     * MyDate.DateDaysWithToday(EndTime), and outTime is that helper's value for StartTime plus
     * one, so the start day itself is counted. If either date fails to parse, the exception is
     * printed, both values keep 0, and 0 passes the lastTime <= 7 check, so the dialog is still
     * shown.
     */
    public void showTimeUpDialog() {
        long lastTime = 0;
        long outTime = 0;

        // mLampBean must be non-null here; both callers reach this only after it has been set.
        try {
            lastTime = MyDate.DateDaysWithToday(mLampBean.EndTime);
            outTime = MyDate.DateDaysWithToday(mLampBean.StartTime) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //到期前一周显示时间到的弹窗
        if (lastTime <= 7) {
            final Dialog infoDialog = new Dialog(this);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = infoDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog spans the full device width, is centred, and dims the page behind it to
            // 40%.
            lp.width = Device.getWidth(WishingLampResultActivity.this);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.4f;
            dialogWindow.setAttributes(lp);

            View view = View.inflate(WishingLampResultActivity.this, R.layout.dialog_lamp_timeup, null);
            ImageView iv_lamp_logo = (ImageView) ViewUtls.find(view, R.id.iv_lamp_logo);
            ViewUtls.find(view, R.id.iv_fire).setVisibility(View.VISIBLE);

            ImageView iv_cancel = (ImageView) ViewUtls.find(view, R.id.iv_cancel);
            TextView tv_lamp_des = (TextView) ViewUtls.find(view, R.id.tv_lamp_des);
            TextView tv_goon_lamp = (TextView) ViewUtls.find(view, R.id.tv_goon_lamp);

            tv_goon_lamp.setText("延续点灯");
            // The line begins with a five-character prefix, so the red span below, from index 5 up
            // to 8, covers the three characters that follow it.
            tv_lamp_des.setText("您已累计点"+mLampBean.LampName+outTime+"天\n");
            ImageLoader.getInstance().displayImage(mLampBean.ImgUrl, iv_lamp_logo, options);

            // Copying the text into a SpannableStringBuilder lets the colour span be added and the
            // result set back on the same view.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(tv_lamp_des.getText().toString());
            ForegroundColorSpan ys1 = new ForegroundColorSpan(Color.RED);
            spanStr.setSpan(ys1, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_lamp_des.setText(spanStr);
            // Appending after setText keeps the span on the first line; with
            // SPAN_EXCLUSIVE_EXCLUSIVE the appended remaining-days text is not coloured.
            tv_lamp_des.append("供灯还剩"+lastTime + "天即将熄灭，请问是否延续点灯？\n");

            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                }
            });

            tv_goon_lamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();

                    // The "lampBean" literal is the same key as LAMP_BEAN; isShowFinishBtn false
                    // is passed to the detail screen opened for renewal.
                    Intent intent = new Intent(WishingLampResultActivity.this, LampDetilActivity.class);
                    intent.putExtra("lampBean", mLampBean);
                    intent.putExtra("isShowFinishBtn", false);
                    startActivity(intent);
                }
            });

            infoDialog.setContentView(view);
            // Tapping outside closes the dialog just like the cancel icon, without opening the
            // detail screen.
            infoDialog.setCanceledOnTouchOutside(true);
            infoDialog.show();
        }
    }

    private void initView() {
        // topHeight is the screen height minus 68 dp. On a 1920 px screen at density 3 it is 1920
        // - 204 = 1716, so ivBg1 gets 858 - 30 = 828 px and ivBg2 gets 858 px.
        int topHeight = Device.getHeight(this) - UnitConverterUtils.dip2px(this, 68);
        ivBg1 = (ImageView) ViewUtls.find(this, R.id.iv_bg1);
        ivBg2 = (ImageView) ViewUtls.find(this, R.id.iv_bg2);

        ViewGroup.LayoutParams params = ivBg1.getLayoutParams();
        params.height = topHeight / 2 - UnitConverterUtils.dip2px(this, 10);
        ivBg1.setLayoutParams(params);

        ViewGroup.LayoutParams param2 = ivBg2.getLayoutParams();
        param2.height = topHeight / 2;
        ivBg2.setLayoutParams(param2);

        // Hides the title-bar controls that the shared layout carries, because this page uses its
        // own back and more icons.
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        base_title_layout = (RelativeLayout) ViewUtls.find(this, R.id.base_title_layout);
        base_title_layout.setBackground(BitmapUtil.getDrawableFromBitmap(BitmapUtil.CreateBitamp(getResources(),
                R.mipmap.gd_topbg, 2)));
        iv_bg = (ImageView) ViewUtls.find(this, R.id.iv_bg);
        ivBack = (ImageView) ViewUtls.find(this, R.id.iv_back);
        ivMore = (ImageView) ViewUtls.find(this, R.id.iv_more);
        progressLayout = (LinearLayout) ViewUtls.find(this, R.id.progress_layout);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        square_checkbox = (CheckBox) ViewUtls.find(this, R.id.square_checkbox);
        look_Lamp = (ImageView) ViewUtls.find(this, R.id.look_Lamp);
        checkbox_layout = (LinearLayout) ViewUtls.find(this, R.id.checkbox_layout);
        look_Lamp.setOnClickListener(this);

        ivDesBg = (ImageView) ViewUtls.find(this, R.id.iv_des_bg);
        rlXuyuan = (RelativeLayout) ViewUtls.find(this, R.id.rl_xuyuan);

        ivLamp = (ImageView) ViewUtls.find(this, R.id.iv_lamp);
        // Turned back on at the end of initOtherViews, so the lamp cannot open the detail screen
        // during the enter transition.
        ivLamp.setClickable(false);
        ivTiequan = (ImageView) ViewUtls.find(this, R.id.iv_tiequan);
        ivFire = (MyFrameAnimationView) ViewUtls.find(this, R.id.iv_fire);
        imgCloud1 = (ImageView) ViewUtls.find(this, R.id.img_cloud1);
        imgCloud2 = (ImageView) ViewUtls.find(this, R.id.img_cloud2);
        lampLight = (ImageView) ViewUtls.find(this, R.id.lamp_light);
        shingstar = (LightView) ViewUtls.find(this, R.id.shingstar);
        rlLamp = (RelativeLayout) ViewUtls.find(this, R.id.rl_lamp);
        rlDes = (LinearLayout) ViewUtls.find(this, R.id.rl_des);

        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        rlXuyuan.setOnClickListener(this);
        tvName.setOnClickListener(this);
        ivLamp.setOnClickListener(this);

        // A vertical gradient from a quarter of the text size down to the full text size, from
        // opaque yellow to R.color.yellow. CLAMP holds the end colours beyond that band, which
        // colours the lamp name from top to bottom.
        LinearGradient linearGradient = new LinearGradient(0, tvName.getPaint().getTextSize() * 1f / 4, 0,
                tvName.getPaint().getTextSize(), 0xFFFFFF00, getResources().getColor(R.color.yellow), Shader.TileMode.CLAMP);
        tvName.getPaint().setShader(linearGradient);

        getAssets();
    }

    /**
     * The parameter named View shadows the View class, so View.invalidate() and
     * View.startAnimation() here act on the passed layout. The swing runs a 30 s cycle with no
     * repeat limit, and fillAfter is false, so when it is cancelled the layout returns to its rest
     * position.
     */
    private void swingAnimate(RelativeLayout View, float degrees) {
        swingAnimation = new SwingAnimation(0, degrees, -degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        // 设置动画时长
        swingAnimation.setDuration(30000);
        swingAnimation.setRepeatCount(Animation.INFINITE);
        swingAnimation.setFillAfter(false);
        View.invalidate();
        View.startAnimation(swingAnimation);
    }

    private void roateTiequan() {
        Rotate3dAnimation animation = new Rotate3dAnimation(0, 359,
                UnitConverterUtils.getDeviceWidth(this) / 2, 0.0f, 0.0f, true);
        animation.setDuration(40000);
        animation.setRepeatCount(Animation.INFINITE);
        rlLamp.setAnimation(animation);

        rlLamp.invalidate();
        rlLamp.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Both the lamp image and its name open the detail screen for a result, so
        // onActivityResult can pick up a changed LampBean.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_lamp:
            case R.id.tv_name:
                Intent intent = new Intent(this, LampDetilActivity.class);
                intent.putExtra(LAMP_BEAN, mLampBean);
                startActivityForResult(intent, BACK_FROM_DETAIL);
                break;

            case R.id.iv_more:
                MobclickAgent.onEvent(this, "lamp_Huajian");

                // A second tap on ivMore closes the open popup instead of stacking another one.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    popuWindow = null;
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.rl_xuyuan:
            case R.id.tv_xuyuan:
            case R.id.iv_xuyuan:
                goToXuyuan();
                break;
            case R.id.look_Lamp:
                // Sets the static Constant values read by the main lamp screen, so mLampBean.payId
                // must be a numeric string or parseInt throws. CLEAR_TOP with SINGLE_TOP brings an
                // existing SishingLampMainActivity forward and clears the screens above it, and
                // this page then finishes.
                Constant.WishingLampOpenType = 2;
                Constant.lampBeanPayId =Integer.parseInt(mLampBean.payId);
                Intent intent1 = new Intent(WishingLampResultActivity.this, SishingLampMainActivity.class);
                intent1.putExtra("openType", 2);
                intent1.putExtra("squareIndex", 3);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                overridePendingTransition(R.anim.day_push_right_in01,
                        R.anim.day_push_right_out);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * With REQUEST_XUYUAN, a result code of 111 from BaseInfoActivity carries the updated bean
     * back and triggers setBaseInfo.
     */
    private void goToXuyuan() {
        Intent intent = new Intent(this, BaseInfoActivity.class);
        intent.putExtra("isGoBackResult", false);
        intent.putExtra(LAMP_BEAN, mLampBean);
        startActivityForResult(intent, REQUEST_XUYUAN);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * The same View shadowing applies here. The cloud slides horizontally from one screen width to
     * the right of its layout position to 100 px left of it and repeats without end; the y delta
     * is 0 throughout.
     */
    private void anim_cloud(ImageView View, int time) {
        int[] location = new int[2];
        View.getLocationOnScreen(location);
        TranslateAnimation animation = new TranslateAnimation(Device.getWidth(this), -100f, 0f, 0f);
        animation.setDuration(time); // 设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        View.invalidate();
        View.startAnimation(animation);
    }

    /**
     * A fresh content view is inflated on every call. Only the share button stays visible, because
     * the record, intro and palace entries are set to GONE below.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.qifu_popupwindow, null);
        TextView qiuf_popu_but01 = (TextView) contentView.findViewById(R.id.qiuf_popu_but01);
        TextView qiuf_popu_but02 = (TextView) contentView.findViewById(R.id.qiuf_popu_but02);
        TextView qiuf_popu_but03 = (TextView) contentView.findViewById(R.id.qiuf_popu_but03);

        TextView tvWishingLamp = (TextView) contentView.findViewById(R.id.tv_wishing_lamp);
        tvWishingLamp.setText("祈福殿");
        qiuf_popu_but01.setText("点灯记录");
        qiuf_popu_but02.setText("点灯说明");
        qiuf_popu_but03.setText("分享");

        qiuf_popu_but01.setVisibility(View.GONE);
        qiuf_popu_but02.setVisibility(View.GONE);
        tvWishingLamp.setVisibility(View.GONE);

        if (popuWindow == null) {
            popuWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, false);
        }

        tvWishingLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WishingLampResultActivity.this, "Wish_choose");
                Intent intent = new Intent();
                intent.setClass(WishingLampResultActivity.this, ChooseQifuTypeActivity.class);
                // qifuType is passed as the request code, so the chosen palace comes back through
                // the qifuType branch of onActivityResult.
                startActivityForResult(intent, qifuType);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });

        qiuf_popu_but02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WishingLampResultActivity.this, "Xyd_intro");
                Intent intent = new Intent();
                intent.setClass(WishingLampResultActivity.this, LightingLampIntroActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });

        qiuf_popu_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs mLampBean both for the event name and for the payId in the share
                // URL, so a null bean only shows a data-error toast.
                if (mLampBean != null) {
                    MobclickAgent.onEvent(WishingLampResultActivity.this, mLampBean.UMengKeyForYiqi + "_share");
                    popuWindow.dismiss();
                    popuWindow = null;
                    sendShare();
                } else {
                    ToastUtil.showShortToast(getString(R.string.data_error));
                }
            }
        });

        // An outside-touchable popup with a background drawable closes on outside taps. Because it
        // is not focusable, the back key still reaches onBackPressed, which closes the popup
        // first.
        popuWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        popuWindow.setBackgroundDrawable(dw);
        popuWindow.setFocusable(false);
        popuWindow.showAsDropDown(ivMore, 0, 0);
    }

    /**
     * Shows the progress layout, opens the share dialog, and queues the SHARE message that hides
     * the progress layout 500 ms later.
     */
    private void sendShare() {
        progressLayout.setVisibility(View.VISIBLE);
        if (utils == null) {
            // Each saved preference value replaces its built-in default; the stored share URL also
            // gets "?logId=" plus the lamp's payId appended.
            shareUrl = SharedPreferencesUtil.getString(this, "appLampOrderShareUrl") == null
                    ? "http://a.app.qq.com/o/simple.jsp?pkgname=yiqi.bazi&g_f=992636"
                    : SharedPreferencesUtil.getString(this, "appLampOrderShareUrl") + "?logId=" + mLampBean.payId;

            shareTitle = SharedPreferencesUtil.getString(this, "AppLampOrderShareTitle") == null
                    ? "易奇八字"
                    : SharedPreferencesUtil.getString(this, "AppLampOrderShareTitle");
            shareText = SharedPreferencesUtil.getString(this, "AppLampOrderShareDescn") == null
                    ? getString(R.string.share_text)
                    : SharedPreferencesUtil.getString(this, "AppLampOrderShareDescn");
            utils = new ShareUtils(this);
        }

        utils.showShareDialog(shareTitle, shareText, shareUrl);
        Message msg = mHandler.obtainMessage();
        msg.what = SHARE;
        mHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Runs only with a network connection. The request goes to the pool thread through
     * LampChangeOnWallStatusRun, and the reply comes back as a CHANGE_ONWALL message to parseData.
     */
    private void LampChangeOnWallStatus(String lampId, int isOnWall) {

        if (CheckNet.isNetworkConnected(this)) {
            run = new LampChangeOnWallStatusRun(lampId, isOnWall);
            ThreadPoolManager.getsInstance().execute(run);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接...");
        }
    }

    /**
     * Handles the on-wall reply. On Status 1 it flips IsOnWall locally and updates the checkbox
     * text and look-lamp button. Otherwise it resets the checkbox to match IsOnWall; that
     * setChecked fires the listener, but its guard returns because the state then equals IsOnWall,
     * so no second request is sent.
     */
    private void parseData(String jsonData) {
        if (jsonData == null || "".equals(jsonData.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonItem = new JSONObject(jsonData);
            int isSuccess = jsonItem.optInt("Status");

            if (isSuccess == 1) {
                if (mLampBean.IsOnWall == 1) {
                    mLampBean.IsOnWall = 0;
                    square_checkbox.setText("愿望上墙后，可获得更多人的祝福");
                    look_Lamp.setVisibility(View.GONE);
                } else {
                    mLampBean.IsOnWall = 1;
                    square_checkbox.setText("已获得" + mLampBean.BlessingTotalCoun
                            + "个祝福");
                    look_Lamp.setVisibility(View.VISIBLE);
                }
                // Posts this plain string on the default EventBus so that subscribers listening
                // for it can reload their lamp lists.
                EventBus.getDefault().post("yiqi.bazi.lamp.list.success");
                ToastUtil.showShortToast("修改成功...");
            } else {
                if (mLampBean.IsOnWall == 1) {
                    square_checkbox.setChecked(true);
                } else {
                    square_checkbox.setChecked(false);
                }
                ToastUtil.showShortToast("修改失败...");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any JSON or runtime error shows a failure toast, and finally still hides the
            // progress layout.
            ToastUtil.showShortToast("许愿失败...");
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Parameters are built and encrypted by ApiHelper. The request runs on the io scheduler and
     * the callbacks run on the main thread, so the handlers below can update views directly.
     */
    public void getLampDtail(String id) {
        HashMap<String, String> params = ApiHelper.getAndroidParams(this);
        params.put("id", id);
        setProgressVisibility(View.VISIBLE);
        ApiHelper.getAndroidApi().getLampDetail(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        setProgressVisibility(View.GONE);
                        KLog.e("异常:" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String jsonData) {
                        setProgressVisibility(View.GONE);
                        BaseBean2 mBaseBean = FastJsonUtils.convertJsonToObject(jsonData, BaseBean2.class);
                        String data = "";
                        // When Status is not "1", data stays an empty string, so getParseData
                        // returns at once and the page keeps whatever it was showing.
                        if ("1".equals(mBaseBean.getStatus())) {
                            data = mBaseBean.getData();

                        } else {
                            ToastUtil.showShortToast(WishingLampResultActivity.this.getString(R.string.data_error));
                        }
                        getParseData(data);
                    }
                });
    }

    /**
     * Reads the "LampOrder" object from the data JSON and uses it as the new mLampBean when it
     * parses. An empty LampBean is created only when there was no bean at all, so the rendering
     * calls have an object to read. Any exception skips the rendering, and the progress layout is
     * hidden either way.
     */
    private void getParseData(String data) {
        if (data == null || "".equals(data.trim())) {
            return;
        }
        try {
            JSONObject jsonItem = new JSONObject(data);
            LampBean bean = FastJsonUtils.convertJsonToObject(jsonItem.optString("LampOrder"), LampBean.class);
            if (mLampBean == null) {
                mLampBean = new LampBean();
            }
            if (bean != null) {
                mLampBean = bean;
            }

            setEvent();
            showTimeUpDialog();
            setBaseInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setProgressVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These result codes open GongFengFo for 303, GonFengDao for 301 and
        // SishingLampMainActivity for 302, and each then leaves this page through onBackPressed;
        // any other code does nothing.
        if (requestCode == qifuType) {
            switch (resultCode) {
                case 303:
                    startActivity(new Intent(this, GongFengFo.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    onBackPressed();
                    break;
                case 301:
                    startActivity(new Intent(this, GonFengDao.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    onBackPressed();
                    break;
                case 302:
                    startActivity(new Intent(this, SishingLampMainActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    onBackPressed();
                    break;
            }
        } else if (requestCode == REQUEST_XUYUAN) {
            if (resultCode == 111) {  //从BaseInfoActivty中返回过来更新UI
                // Result code 111 is expected to come with data holding the updated bean; the page
                // is then redrawn from it.
                mLampBean = (LampBean) data.getSerializableExtra(LAMP_BEAN);
                setBaseInfo();
            }
        } else if (requestCode == BACK_FROM_DETAIL) {
            // The detail screen may return a changed bean; without data the current mLampBean is
            // kept for the checks below.
            if (data != null) {
                mLampBean = (LampBean) data.getSerializableExtra(LAMP_BEAN);
            }

            // Code 224 forwards to BaseInfoActivity with the current bean and leaves this page.
            if (resultCode == 224) {
                Intent intent = new Intent(this, BaseInfoActivity.class);
                intent.putExtra(LAMP_BEAN, mLampBean);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                onBackPressed();
            } else if (resultCode == 225) {
                // For code 225, a Status other than 0 or 1 switches the page to the
                // lamp-significance text, hides the wish area and stops the glow through
                // defultStatus. Status 0 or 1 redraws the normal page through setBaseInfo.
                if (mLampBean.Status != 0 && mLampBean.Status != 1) {

                    rlXuyuan.setVisibility(View.GONE);
                    look_Lamp.setVisibility(View.VISIBLE);
                    checkbox_layout.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getString(R.string.lamp_significance_title));
                    defultStatus();
                    ImageLoader.getInstance().displayImage(mLampBean.ImgUrl, ivLamp, options);
                    tvDes.setText("         " + getResources().getString(R.string.lamp_significance));
                } else {
                    setBaseInfo();
                }
            }
        }
    }

    /**
     * Hides the star, fire and glow views and drops mAnimatorSet, so the null check in onResume
     * keeps the glow from starting again.
     */
    private void defultStatus() {
        shingstar.setVisibility(View.GONE);
        ivFire.setVisibility(View.GONE);
        lampLight.setVisibility(View.GONE);
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    /**
     * With no wish, the page shows the significance text and the wish entry area. With a wish, it
     * shows three lines: who lit the lamp for whom, how many days it has burned, and the wish
     * itself, each starting with a three-character label coloured white.
     */
    private void setBaseInfo() {
        if (mLampBean.Wish == null || "".equals(mLampBean.Wish)) {
            look_Lamp.setVisibility(View.GONE);
            checkbox_layout.setVisibility(View.GONE);
            rlXuyuan.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.lamp_significance_title));
            tvDes.setText("         " + getResources().getString(R.string.lamp_significance));
        } else {
            tvTitle.setText("许愿信息");

            look_Lamp.setVisibility(View.VISIBLE);
            checkbox_layout.setVisibility(View.VISIBLE);
            rlXuyuan.setVisibility(View.GONE);

            StringBuffer sb = new StringBuffer();
            // An empty or null WishForUser is shown as "自己". The first span assumes a
            // one-character WishUserSex, so indices 0 to 2 cover "信", the sex and "：".
            sb.append("信").append(mLampBean.WishUserSex).append("：").append(mLampBean.WishUserName)
                    .append("为").append(mLampBean.WishForUser == null || "".equals(mLampBean.WishForUser) ? "自己" : mLampBean.WishForUser)
                    .append("供").append(mLampBean.LampName).append("祈福\n");
            String wish = sb.toString();
            long days = 0;
            try {
                // days is DateDaysWithToday(StartTime) plus one, so a helper result of 0 shows one
                // day lit; a parse error leaves days at 0.
                days = MyDate.DateDaysWithToday(mLampBean.StartTime) + 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String hasBrightened = "点灯：已点亮" + days + "天\n";

            String desStr = wish + hasBrightened + "许愿：" + mLampBean.Wish;
            tvDes.setText(desStr);

            SpannableStringBuilder spanStr = new SpannableStringBuilder(tvDes.getText().toString());
            ForegroundColorSpan ys1 = new ForegroundColorSpan(Color.WHITE);
            ForegroundColorSpan ys2 = new ForegroundColorSpan(Color.WHITE);
            ForegroundColorSpan ys3 = new ForegroundColorSpan(Color.WHITE);
            spanStr.setSpan(ys1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second and third spans start where the earlier strings end, so each colours the
            // three-character "点灯：" or "许愿：" label at the start of its line.
            spanStr.setSpan(ys2, wish.length(),
                    wish.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(ys3, wish.length() + hasBrightened.length(),
                    wish.length() + hasBrightened.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvDes.setText(spanStr);
            tvDes.setGravity(Gravity.LEFT);
            ImageLoader.getInstance().displayImage(mLampBean.ImgUrl, ivLamp, options);
        }
        tvName.setText(mLampBean.LampName);

        // The lamp image is loaded here in both branches, so the empty-wish case also shows it.
        ImageLoader.getInstance().displayImage(mLampBean.ImgUrl, ivLamp, options);

        // The checkbox and look-lamp button follow IsOnWall; the label shows the blessing count
        // only when the wish is on the wall.
        if (mLampBean.IsOnWall == 1) {
            square_checkbox.setChecked(true);
            square_checkbox.setText("已获得" + mLampBean.BlessingTotalCoun
                    + "个祝福");
            look_Lamp.setVisibility(View.VISIBLE);
        } else {
            square_checkbox.setChecked(false);
            square_checkbox.setText("愿望上墙后，可获得更多祝福");
            look_Lamp.setVisibility(View.GONE);
        }

        // The listener is attached only after setChecked above, so setting the initial state does
        // not send an on-wall request; each later toggle that differs from IsOnWall sends one with
        // 1 for checked and 0 for unchecked.
        square_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same guard keeps parseData's rollback and setBaseInfo redraws from sending
                // duplicate requests when the checkbox already matches the stored state.
                if (isChecked == (mLampBean.IsOnWall == 1)) return;
                LampChangeOnWallStatus(mLampBean.payId, isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void onPause() {
        if (mLampBean != null) {
            String lampName = "Open" + mLampBean.UMengKeyForYiqi + "Result";
            MobclickAgent.onPageEnd(lampName); // 保证 onPageEnd 在onPause 之前调用,因为
            // onPause 中会保存信 息
            MobclickAgent.onPause(this);
        }
        // The animations are cancelled here rather than dropped, so onResume can find them through
        // getAnimation() and restart those that have ended.
        Animation a = imgCloud1.getAnimation();
        if (a != null) a.cancel();
        a = imgCloud2.getAnimation();
        if (a != null) a.cancel();

        // cancel keeps the AnimatorSet object; because it is no longer started afterwards,
        // onResume starts it again.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        a = rlLamp.getAnimation();
        if (a != null) {
            ((SwingAnimation) a).cancel();
        }
        super.onPause();
    }

    /**
     * Same pattern as LampChangeOnWallStatus: it needs a network connection, shows the progress
     * layout, and sends its reply as a LAMP_COUNT message to countParseData.
     */
    private void LampBlessingCount(String lampId) {

        if (CheckNet.isNetworkConnected(this)) {
            countRun = new LampBlessingCountRun(lampId);
            ThreadPoolManager.getsInstance().execute(countRun);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接...");
        }
    }

    /**
     * On Status 1 it stores BlessingCount in the bean even when the wish is off the wall, but it
     * rewrites the checkbox label only when IsOnWall is 1. A blank reply or an error still ends
     * with the progress layout hidden.
     */
    private void countParseData(String jsonData) {
        if (jsonData == null || "".equals(jsonData.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonItem = new JSONObject(jsonData);
            int isSuccess = jsonItem.optInt("Status");

            if (isSuccess == 1) {
                int count = jsonItem.optInt("BlessingCount");
                mLampBean.BlessingTotalCoun = count;
                if (mLampBean.IsOnWall == 1) {
                    square_checkbox.setText("已获得" + mLampBean.BlessingTotalCoun
                            + "个祝福");
                    look_Lamp.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("许愿失败...");
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 页面启动
     */
    @Override
    protected void onResume() {
        // Page tracking starts only when a bean is already known, under the same event name that
        // onPause ends.
        if (mLampBean != null) {
            String lampName = "Open" + mLampBean.UMengKeyForYiqi + "Result";
            MobclickAgent.onPageStart(lampName); // 统计页面
            MobclickAgent.onResume(this); // 统计时长
        }
        // Restarts only the animations that have ended, which after onPause means the cancelled
        // ones.
        Animation a = imgCloud1.getAnimation();
        if (a != null && a.hasEnded())
            a.start();
        a = imgCloud2.getAnimation();
        if (a != null && a.hasEnded())
            a.start();

        if (mAnimatorSet != null && !mAnimatorSet.isStarted()) {
            mAnimatorSet.start();
        }
        a = rlLamp.getAnimation();
        if (a != null) {
            if (a.hasEnded()) {
                ((SwingAnimation) a).start();
            }
        }
        // Every resume with a non-empty payId asks the server for a fresh blessing count, so
        // counts changed while the user was on another screen show up.
        if (mLampBean != null && mLampBean.payId != null
                && mLampBean.payId.length() > 0) {
            LampBlessingCount(mLampBean.payId);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // If the popup is open, back only closes it and the page stays.
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
            popuWindow = null;
            return;
        }
        // Clears pending SHARE and server-reply messages so none of them runs against a page that
        // is closing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        Animation a = imgCloud1.getAnimation();
        if (a != null && !a.hasEnded()) {
            a.cancel();
        }
        a = imgCloud2.getAnimation();
        if (a != null && !a.hasEnded()) {
            a.cancel();
        }
        // The glow set is ended and dropped here, not just cancelled, so nothing can restart it
        // while the activity finishes.
        if (mAnimatorSet != null && mAnimatorSet.isStarted()) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        a = rlLamp.getAnimation();
        if (a != null && !a.hasEnded()) {
            ((SwingAnimation) a).cancel();
        }

        // With fromType 1 the current bean goes back to the caller with result code 0, which
        // equals Activity.RESULT_CANCELED.
        if (fromType == 1) {
            Intent intent = new Intent();
            intent.putExtra(LAMP_BEAN, mLampBean);
            setResult(0, intent);
            finish();
        } else {
            super.onBackPressed();
            finish();
        }
        // Applies the right-slide exit animation on both paths, after the finish request.
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
    }


    /**
     * Fades rlDes out and lifts it 30 px over 300 ms, and when that ends plays the EasyTransition
     * exit over 800 ms. The backgrounds, glow, iron ring and star are hidden at once, so only the
     * transition views remain on screen.
     */
    private void startBackAnim() {

        rlDes.animate().setDuration(300).alpha(0.0f).translationY(-30.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        EasyTransition.exit(WishingLampResultActivity.this, 800, new DecelerateInterpolator());
                    }
                });
        ViewUtls.find(this, R.id.iv_bg1).setVisibility(View.INVISIBLE);
        ViewUtls.find(this, R.id.iv_bg2).setVisibility(View.INVISIBLE);
        lampLight.setVisibility(View.INVISIBLE);

        ivTiequan.setVisibility(View.INVISIBLE);

        shingstar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears drawables and bitmaps from the large background and glow views so they do not
        // keep image memory referenced once the activity is gone.
        base_title_layout.setBackground(null);
        rlDes.setBackground(null);
        ivBg1.setImageBitmap(null);
        ivBg1.setImageResource(0);
        ivBg2.setImageBitmap(null);
        ivBg2.setImageResource(0);
        ivDesBg.setImageBitmap(null);
        ivDesBg.setImageResource(0);
        lampLight.setImageBitmap(null);
        lampLight.setImageResource(0);

        // Asks the pool to cancel any on-wall or blessing-count task so it does not run or post
        // after the page is destroyed.
        ThreadPoolManager.getsInstance().cancel(run);
        ThreadPoolManager.getsInstance().cancel(countRun);

        super.onDestroy();
        // Only a request to the VM to collect garbage; Java does not promise when or whether it
        // runs.
        System.gc();
    }

    /**
     * As an inner class it holds the activity. run() makes a blocking web-service call on a pool
     * thread and sends the raw result string to mHandler as a CHANGE_ONWALL message, so parsing
     * and view updates happen on the main thread.
     */
    class LampChangeOnWallStatusRun implements Runnable {

        private String lampId;

        private int isOnWall;

        LampChangeOnWallStatusRun(String lampId, int isOnWall) {
            this.isOnWall = isOnWall;
            this.lampId = lampId;
        }

        @Override
        public void run() {
            // isOnWall is sent as 1 to put the wish on the wall and 0 to take it off, as chosen by
            // the checkbox listener.
            String result = WebServiceData.LampChangeOnWallStatus(
                    WishingLampResultActivity.this, lampId, isOnWall);

            Message msg = mHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.what = CHANGE_ONWALL;
            msg.setData(b);
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Same pattern as the on-wall task: a blocking blessing-count call on a pool thread whose raw
     * result goes to mHandler as a LAMP_COUNT message.
     */
    class LampBlessingCountRun implements Runnable {

        private String lampId;

        LampBlessingCountRun(String lampId) {
            this.lampId = lampId;
        }

        @Override
        public void run() {
            String result = WebServiceData.LampBlessingCount(
                    WishingLampResultActivity.this, lampId);

            Message msg = mHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.what = LAMP_COUNT;
            msg.setData(b);
            mHandler.sendMessage(msg);
        }

    }

}
