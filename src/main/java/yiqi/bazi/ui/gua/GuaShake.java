/*
 * Runs the coin-shaking divination screen. A coin first drops, then each shake (from the
 * accelerometer or a tap on the gui image) plays a shake animation and flies three coins off
 * screen; after six rounds, or one round in one-key mode, a result button or a paid unlock panel
 * appears. Worker threads hand their results back to the main thread through two Handlers:
 * MyThread schedules the drop, while payRun and UseMemberCardBenefitRun call web services whose
 * JSON replies buyData and parseData handle. Each successful payment path stores an order in the
 * local database and opens GuaResult with the six-digit array shared through Constants.array.
 * Flags such as isMoneyDroped, isShaking, canShake, isRun and isCheckRun decide which step may run
 * next.
 */
package yiqi.bazi.ui.gua;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.service.GuaMusicService;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

// 卜卦摇一摇类
public class GuaShake extends BaseActivity {
    /**
     * Message codes for handler. END_SENSOR stops accelerometer updates, SENSOR_SHAKE starts a
     * shake, and PAY carries payRun's reply. PAY_BACK is the request code for the Payment and
     * IntegrationActivity results.
     */
    private static final int END_SENSOR = 20;
    private static final int SENSOR_SHAKE = 30;
    private static final int PAY = 6;
    private static final int PAY_BACK = 200;
    /**
     * Mirrors the "isStopMusic" preference. While it is false, the music service runs and each
     * shake also plays the shaking sound.
     */
    private boolean isStopMusic = true;
    /**
     * Each value serves both as MyThread's task selector and as the handler's msg.what, so it must
     * stay distinct from PAY, END_SENSOR and SENSOR_SHAKE.
     */
    final int action_drop1 = 1;
    final int action_shake_tip_gone4 = 4;
    final int action_shake_gui5 = 5;
    private int screenHeight;
    ImageView money;
    ImageView gui;
    ImageView guiGuang;
    MediaPlayer player;
    ImageView jiegua;
    RelativeLayout shake_tip;
    /**
     * isMoneyDroped turns true when the drop animation ends and is cleared by completeShake.
     * isShaking is true from the start of a shake until the coin flight ends. Together they keep
     * taps from starting overlapping rounds.
     */
    boolean isMoneyDroped = false;
    boolean isShaking = false;
    static AnimationSet set1, set2, set3;
    Animation anim1, anim2, anim3, animDefault, anim_shake;
    LinearLayout moneys_lin;
    ImageView gua_money_icon;
    ImageView money1, money2, money3;
    /**
     * Counts finished shake rounds in normal mode and is capped at 6.
     */
    int shakeTime = 0;
    String[] things = null;
    /**
     * Analytics event names indexed by thingId - 1, in step with things.
     */
    String[] am_things = {"yaogua1", "yaogua2 ", "yaogua3 ", "yaogua4 ", "yaogua5 ", "yaogua6 ", "yaogua7 ", "yaogua8 ", "yaogua9 ", "yaogua10 ", "yaogua11 ", "yaogua12", "yaogua13", "yaogua14", "yaogua15", "yaogua16", "yaogua17"};
    private int thingId = 0;
    private int qiuguaIndex = 0;
    TextView textCount;
    TextView middleLabel;
    /**
     * Guards MyThread's loop. The loop clears it after one pass, and onDestroy and onBackPressed
     * clear it so a pending pass is skipped.
     */
    private boolean isRun = false;
    private UseMemberCardBenefitRun run;
    /**
     * Becomes true once the first-time tip is dismissed. onResume uses it to re-register the
     * accelerometer listener that onPause removed.
     */
    private boolean canShake = false;
    SensorManager sensorManager;
    Sensor mAccelerometer;
    private Vibrator vibrator; // 开启震动
    /**
     * Credit cost set by completeShake for the paid topics; it stays 0 for the others. Payment and
     * the credit dialogs read it.
     */
    private int price = 0;
    Dialog rechangeCreditDialog = null;
    Dialog rechangeCreditDialog2 = null;
    /**
     * isCheckRun lets payRun's loop run once. isGetCredit marks a trip to the top-up screen so
     * that onResume reopens the credit dialog.
     */
    private boolean isCheckRun = false;
    private boolean isGetCredit = false;
    //解卦
    LinearLayout llJiegua;
    ImageView ivCancel;
    TextView tvJieguaDes;
    private ImageView gua_quick;
    ImageView guaJiegua2;
    /**
     * Paid order number, filled by the payment event or by parseData. When it is non-empty, pay()
     * and onResume open the result directly instead of charging again.
     */
    private String payNo;
    private AnimatorSet mAnimatorSet;
    private boolean isOneKeyShake = false;//一键摇卦
    /**
     * 摇卡弹窗点击进入
     */
    public static final String CLICK_SOURCE = "clickSource";
    public static final String CARD_BENE = "CardBene";
    public static final String IS_ONE_KEY = "IS_ONE_KEY";
    private int clickSource;
    /**
     * Card benefit passed in the intent. When its remaining count is above zero, showBuyTipDialog
     * spends the benefit instead of opening Payment.
     */
    private CardBene mCardBene;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.gua_shake);
        MobclickAgent.onEvent(GuaShake.this, "OpenGuaShake");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenHeight = dm.heightPixels;
        // things must be loaded before initLayout, which indexes things[thingId - 1] for the
        // title.
        if (things == null) {
            things = getResources().getStringArray(R.array.gua_things);
        }
        clickSource = getIntent().getIntExtra(CLICK_SOURCE, 0);
        // thingId is used as a 1-based index into things and am_things, so callers pass a value
        // from 1 up to the array length.
        thingId = getIntent().getIntExtra("thing", 0);
        qiuguaIndex = getIntent().getIntExtra("qiuguaIndex", 0);
        isOneKeyShake = getIntent().getBooleanExtra(IS_ONE_KEY, false);
        mCardBene = (CardBene) getIntent().getSerializableExtra(CARD_BENE);
        initLayout();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        // 获取加速度传感器
        mAccelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        player = MediaPlayer.create(this, R.raw.ysqg_shaking);

        // 摇一摇的动画
        anim_shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Registered here so that payment events reach onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // With isRun true, MyThread makes one pass: it sleeps 1 s, then posts action_drop1, which
        // makes the handler call startDropMoney.
        isRun = true;
        new MyThread(action_drop1).start();
        gui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In one-key mode a tap skips any further shaking and goes straight to the
                // end-of-shake step.
                if (isOneKeyShake) {
                    completeShake();
                    return;
                }
                // A tap shakes only after the coin has dropped and while no other round is
                // animating.
                if (isMoneyDroped && !isShaking)
                    invokeMusicShake();
            }
        });
        // One-key mode starts its single shake automatically when the drop ends, so taps stay
        // disabled until that round finishes.
        if (isOneKeyShake) {
            gui.setClickable(false);
        }
        findViewById(R.id.activity_return01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 隐藏预留按钮
        setEditButtonVisibility(View.GONE);
        // 隐藏加载按钮
        setProgressVisibility(View.GONE);
    }

    /**
     * Handles the credit-purchase reply posted by payRun as PAY. Status -1 means too few credits
     * and 0 means failure. Status 1 updates the user's practice data, saves the order locally,
     * opens the result and finishes. A null or blank reply counts as failure.
     */
    private void buyData(String result) {
        if (result == null || "".equals(result.trim())) {
            ToastUtil.showShortToast("购买失败...!");
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("Status") == -1) {
                WaitingDialog.showErrorDialog(this, "积分不够");
                WaitingDialog.dismiss();
            } else if (json.optInt("Status") == 0) {
                ToastUtil.showShortToast("购买失败...!");
                WaitingDialog.dismiss();
            } else if (json.optInt("Status") == 1) {
                // Closes the recharge prompt if the purchase ran after the user came back from
                // topping up.
                if (rechangeCreditDialog != null) { // 去充值后回来
                    if (rechangeCreditDialog.isShowing())
                        rechangeCreditDialog.dismiss();
                }
                Long Credit = json.optLong("Credit");
                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String PracticeLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, Credit, IsUpgrade);
                String guaid = json.optString("Id");
                String memberId = UserUtils.getMemberId(GuaShake.this);
                OrderDBManage manage = new OrderDBManage(this);
                GuaBean bean = new GuaBean();
                // Integer.parseInt throws on a non-numeric Id; the catch below then dismisses the
                // waiting dialog and the screen stays open.
                bean.guaId = Integer.parseInt(guaid);
                bean.time = System.currentTimeMillis();
                bean.thingId = thingId;
                bean.type = things[thingId - 1];
                // payRun stored this array before sending the request, so the saved order and the
                // result show the same array that was charged for.
                String array = Constants.array;
                bean.guaArray = array;
                manage.addGuaOrder(memberId, bean);
                manage.closeDb();
                goToResult(false, guaid, array);

                this.finish();
            }


        } catch (Exception e) {
            e.printStackTrace();
            WaitingDialog.dismiss();
        }
        // Reached after every branch, including the catch, so the waiting dialog is always
        // dismissed even when a branch already did so.
        WaitingDialog.dismiss();
    }

    /**
     * Drops the coin from its position to half the screen height minus 50 dp. Example:
     * screenHeight 1920 at density 3 gives 960 - 150 = 810 px. With repeatCount 2 the 1 s fall
     * plays three times, about 3 s in all.
     */
    void startDropMoney() {
        Animation animation = new TranslateAnimation(0, 0, 0, screenHeight
                / 2.0F - UnitConverterUtils.dip2px(this, 50));
        animation.setDuration(1000);
        animation.setRepeatCount(2);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                money.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                money.setVisibility(View.GONE);
                if (!isOneKeyShake) {
                    shake_tip.setVisibility(View.VISIBLE);
                }
                // Arms tap shakes. Sensor shakes stay off until shakeTipsGone registers the
                // listener.
                isMoneyDroped = true;
                isRun = true;
                //判断是不是第一次摇卦, 如果不是第一次就直接隐藏提示,可以摇卦
                if (isOneKeyShake) {
                    shakeAnimation();
                    guiGuang.setVisibility(View.VISIBLE);
                    return;
                }
                // On the first visit the tip stays up and gui is not clickable until shakeTips
                // records that the tip was seen. Later visits hide the tip at once.
                SharedPreferences qiuGuaInfo = getSharedPreferences("qiuGuaInfo", MODE_PRIVATE);
                boolean isFirstQiuGua = qiuGuaInfo.getBoolean("isFirstQiuGua", true);

                if (!isFirstQiuGua){
                    shakeTipsGone();
                }else {
                    shake_tip.setVisibility(View.VISIBLE);
                    gui.setClickable(false);
                }
            }
        });
        money.startAnimation(animation);
    }

    /**
     * 隐藏 "摇一摇"标签
     */
    private void shakeTipsGone(){
        // Enables both input paths: taps on gui and accelerometer shakes at the normal sensor
        // rate. canShake lets onResume restore the listener later.
        shake_tip.setVisibility(View.GONE);
        gui.setClickable(true);
        canShake = true;
        if(sensorManager!= null){
            sensorManager.registerListener(myListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The shaking sound plays only while music is enabled; the animation runs either way.
     */
    void invokeMusicShake() {
        if (!isStopMusic)
            player.start();
        shakeAnimation();
    }

    /**
     * isShaking stays true until the coin flight's end callback clears it. When the shake
     * animation ends, the coin row is shown and the coins fly off.
     */
    void shakeAnimation() {
        isShaking = true;
        gui.startAnimation(anim_shake);
        anim_shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                moneys_lin.setVisibility(View.VISIBLE);
                moneySwipeAnimation();
            }
        });
    }

    /**
     * Builds one fade-and-move animation per coin, using on-screen positions read at call time.
     * The x shift is mwidth - 40 - coinX - mw1 / 2. Example: mwidth 1080, coinX 300 and mw1 60
     * give 1080 - 40 - 300 - 30 = 710 px. The y shift is mheight - iconY + iconHeight / 2.
     */
    void ini() {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        int[] location4 = new int[2];
        money1.getLocationOnScreen(location1);
        money2.getLocationOnScreen(location2);
        money3.getLocationOnScreen(location3);
        gua_money_icon.getLocationOnScreen(location4);
        money1.measure(0, 0);
        int mh1 = money1.getMeasuredHeight();
        int mw1 = money1.getMeasuredWidth();
        // The measured width and height are scaled by the device density before use in the offsets
        // above.
        mw1 *= Device.getDensity(this);

        mh1 *= Device.getDensity(this);
        int mheight = Device.getHeight(this);
        int mwidth = Device.getWidth(this);

        animDefault = new AlphaAnimation(1.0f, 0.0f);
        anim1 = new TranslateAnimation(0, mwidth - 40 - location1[0]
                - mw1 / 2, 0,
                mheight - location4[1] + gua_money_icon.getHeight() / 2);
        set1 = new AnimationSet(this, null);
        set1.addAnimation(animDefault);
        set1.addAnimation(anim1);
        set1.setDuration(1500);
        // fillAfter keeps each coin faded out at its end point until the next round restarts the
        // animations.
        set1.setFillAfter(true);
        anim2 = new TranslateAnimation(0, mwidth - 40 - location2[0] - mw1
                / 2, 0, mheight - location4[1] + gua_money_icon.getHeight()
                / 2);
        set2 = new AnimationSet(this, null);
        set2.addAnimation(animDefault);
        set2.addAnimation(anim2);
        set2.setDuration(1500);
        set2.setFillAfter(true);
        anim3 = new TranslateAnimation(0, mwidth - 40 - location3[0] - mw1
                / 2, 0, mheight - location4[1] + gua_money_icon.getHeight()
                / 2);
        set3 = new AnimationSet(this, null);
        set3.addAnimation(animDefault);
        set3.addAnimation(anim3);
        set3.setDuration(1500);
        set3.setFillAfter(true);
    }

    /**
     * ini runs every round so that the offsets follow the current layout. Only set3 gets a
     * listener: all three sets last 1500 ms, so its end marks the end of the round.
     */
    void moneySwipeAnimation() {
        ini();
        money1.startAnimation(set1);
        money2.startAnimation(set2);
        money3.startAnimation(set3);
        set3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {


            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                isShaking = false;
                if (isOneKeyShake){
                    completeShake();
                    textCount.setText("1/1");
                    gui.setClickable(true);
                    return;
                }

                // Example: when the sixth flight ends, shakeTime goes from 5 to 6, the label reads
                // "6/6" and completeShake runs. The cap keeps the label at 6 if another round
                // finishes later.
                if (shakeTime < 6) {
                    shakeTime += 1;
                }
                textCount.setText(shakeTime + "/6");
                if (shakeTime >= 6) {
                   completeShake();
                }
            }
        });

    }

    /**
     * Clearing isMoneyDroped blocks further tap shakes. After a 500 ms pause on a worker thread,
     * the main thread shows either the paid panel or the free result button, then asks the handler
     * to unregister the accelerometer.
     */
    private void completeShake() {
        isMoneyDroped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Non-members (service level -1) asking about topics 7, 8, 13, 14 or
                            // 15 get a price and the paid panel. Example: thingId 14 sets price
                            // 360; thingId 7 is not in the switch and gets 99 from the check
                            // below.
                            if (SPUtil.getUserBean().getMemberServiceLevel() == -1
                                    && (thingId == 7 || thingId == 8 || thingId == 13 || thingId == 14 || thingId == 15)) {
                                switch (thingId) {
                                    case 13:
                                        price = 99;
                                        break;
                                    case 14:
                                        price = 360;
                                        break;
                                    case 15:
                                        price = 199;
                                        break;

                                }
                                if (thingId == 7 || thingId == 8) {
                                    price = 99;
                                }
                                llJiegua.setVisibility(View.VISIBLE);
                            } else {
                                jiegua.setVisibility(View.VISIBLE);
                            }
                            Message msg = new Message();
                            msg.what = END_SENSOR;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Finds and sets up every view and listener the later steps use, sets the title from things,
     * and starts the glow pulse on guiGuang.
     */
    void initLayout() {
        ImageView img = (ImageView) this.findViewById(R.id.gua_shake_bg);
        img.setImageDrawable(getDrawable(R.mipmap.gua_shake_bg_gui3));
        System.gc();
        middleLabel = (TextView) findViewById(R.id.activity_title01);
        middleLabel.setText(things[thingId - 1]);
        MobclickAgent.onEvent(this, am_things[thingId - 1]);
        money = (ImageView) this.findViewById(R.id.gua_money);
        gui = (ImageView) this.findViewById(R.id.gua_shake_gui);
        Bitmap gui3 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gua_shake_gui, 2);
        gui.setImageBitmap(gui3);
        guiGuang = (ImageView) this.findViewById(R.id.gua_shake_gui_guang);
        Bitmap guang = BitmapUtil.CreateBitamp(getResources(), R.mipmap.lan_guang, 2);
        guiGuang.setImageBitmap(guang);
        System.gc();
        jiegua = (ImageView) this.findViewById(R.id.gua_jiegua);
        shake_tip = (RelativeLayout) this.findViewById(R.id.gua_shake_tip);
        gua_quick = (ImageView) this.findViewById(R.id.gua_quick);
        moneys_lin = (LinearLayout) this.findViewById(R.id.moneys_con);
        gua_money_icon = (ImageView) this.findViewById(R.id.gua_money_icon);
        money1 = (ImageView) this.findViewById(R.id.gua_money1);
        money2 = (ImageView) this.findViewById(R.id.gua_money2);
        money3 = (ImageView) this.findViewById(R.id.gua_money3);
        textCount = (TextView) this.findViewById(R.id.gua_shake_count);
        //解卦
        llJiegua = (LinearLayout) ViewUtls.find(this, R.id.ll_jiegua);
        ivCancel = (ImageView) ViewUtls.find(this, R.id.iv_cancel);
        tvJieguaDes = (TextView) ViewUtls.find(this, R.id.tv_jiegua_des);
        guaJiegua2 = (ImageView) ViewUtls.find(this, R.id.gua_jiegua2);
        // One-key mode needs a single round, so the counter starts at "0/1".
        if (isOneKeyShake){
            textCount.setText("0/1");
        }

        // Music Start
        SharedPreferences sp = getSharedPreferences("Music", MODE_PRIVATE);
        isStopMusic = sp.getBoolean("isStopMusic", true);
        if (!isStopMusic) {
            startService(new Intent(this, GuaMusicService.class));
            gua_quick.setBackgroundResource(R.mipmap.qifu_quick01);
        } else {
            gua_quick.setBackgroundResource(R.mipmap.qifu_quick02);
        }
        jiegua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases. Non-members on paid topics reopen the paid panel. Members on those
                // topics go to MemberPayActivity and this screen closes. Any other topic opens a
                // free result with a random array.
                if ((thingId == 7 || thingId == 8 || thingId == 13 || thingId == 14 || thingId == 15) && SPUtil.getUserBean().getMemberServiceLevel() == -1) {
                    llJiegua.setVisibility(View.VISIBLE);
                } else if ((thingId == 7 || thingId == 8 || thingId == 13 || thingId == 14 || thingId == 15)) {
                    MemberPayActivity.start(GuaShake.this, "1003", "", null, thingId);
                    finish();
                } else {
                    MobclickAgent.onEvent(GuaShake.this, "OpenJegua");
                    goToResult(true, "", null);
                    if (isRun) {
                        isRun = false;
                    }
                    finish();
                }
            }
        });
        // Toggles the music service and the button image, then saves the new state so the next
        // visit and initLayout start the same way.
        gua_quick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isStopMusic) {
                    isStopMusic = false;
                    gua_quick.setBackgroundResource(R.mipmap.qifu_quick01);
                    startService(new Intent(GuaShake.this, GuaMusicService.class));
                } else {
                    isStopMusic = true;
                    stopService(new Intent(GuaShake.this, GuaMusicService.class));
                    gua_quick.setBackgroundResource(R.mipmap.qifu_quick02);
                }
                getSharedPreferences("Music", MODE_PRIVATE).edit()
                        .putBoolean("isStopMusic", isStopMusic).commit();
            }
        });
        //解卦
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llJiegua.setVisibility(View.GONE);
                jiegua.setVisibility(View.VISIBLE);
            }
        });
        // The user must be logged in before paying; otherwise the quick login screen opens and the
        // panel stays.
        guaJiegua2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GuaShake.this, "OpenChargeJegua");
                if (UserUtils.isLanded(GuaShake.this)) {
                    pay();
                } else {
                    QuickLoginRegActivity.start(GuaShake.this, false);
                }
            }
        });
        if (isOneKeyShake) {
            gui.setClickable(false);
        }

        startAnimator(guiGuang);
    }

    /**
     * A null array is replaced by getRandom(). The userString extra is always the same fixed
     * default profile. id is empty for free results and carries the order number for paid ones.
     */
    private void goToResult(boolean isFree, String id, String array) {
        if (array == null)
            array = getRandom();
        Intent intent = new Intent(GuaShake.this, GuaResult.class);
        intent.putExtra("array", array);
        intent.putExtra("thing", thingId);
        intent.putExtra("qiuguaIndex", qiuguaIndex);
        intent.putExtra("userString", "输入姓名|男|公历|1980|6|15|12|0|否");
        intent.putExtra("id", id);
        intent.putExtra("isFree", isFree);
        startActivity(intent);
    }

    /**
     * Builds six characters, each from 1 to 4. Example: nextInt results 2, 0, 3, 1, 1, 2 give
     * "314223".
     */
    String getRandom() {
        Random rand = new Random();
        StringBuffer sb = new StringBuffer(6);
        for (int index = 0; index < 6; index++) {
            sb.append(rand.nextInt(4) + 1);
        }
        return sb.toString();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenGuaShake");
        MobclickAgent.onResume(this);

        // Listening resumes only after the tip was dismissed, matching the registration in
        // shakeTipsGone.
        if (canShake) {
            if (sensorManager != null) {// 注册监听器
                sensorManager.registerListener(myListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // Set when the user left the credit dialog to top up; the dialog is shown again with the
        // current balance.
        if (isGetCredit) {
            showbuyDialog2();
            isGetCredit = false;
        }
        // When the global lookOverGua flag is set and an order number is known, the screen jumps
        // straight to the paid result and closes. The flag is cleared first so that this runs
        // once.
        if (Constants.lookOverGua) {
            Constants.lookOverGua = false;
            if (payNo != null) {
                if (payNo.length() > 0) {
                    String array = Constants.array;
                    goToResult(false, payNo, array);
                    finish();
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenGuaShake");
        MobclickAgent.onPause(this);
        // Stops shake detection while the screen is not in front; onResume restores it if
        // canShake.
        if (sensorManager != null) {// 注销监听器
            sensorManager.unregisterListener(myListener);
        }
        if (!isStopMusic) {
            stopService(new Intent(this, GuaMusicService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun and isCheckRun makes MyThread and payRun skip any pass not yet begun.
        // Removing pending handler messages keeps a delayed drop or sensor message from touching
        // views after destruction.
        if (isRun) {
            isRun = false;
        }
        if (isCheckRun) {
            isCheckRun = false;
        }
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {
        // A first-recharge event makes the first back press show a notice instead of leaving. The
        // flag is consumed, so the next back press exits with the slide-right transition.
        if(firstChargeSuccess){
            firstChargeSuccess = false;
            yiqi.bazi.base.Constants.showFirstRechargeSuccess(GuaShake.this);
        }else{
            super.onBackPressed();
            super.onBackPressed();
            if (isRun) {
                isRun = false;
            }
            if (isCheckRun) {
                isCheckRun = false;
            }
            this.overridePendingTransition(R.anim.day_push_right_in01,
                    R.anim.day_push_right_out);

            this.finish();
            System.gc();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Close Music
        if (!isStopMusic) {
            stopService(new Intent(this, GuaMusicService.class));
        }
    }

    /**
     * Records that the first-time tip was seen, so that startDropMoney hides it on later visits,
     * then enables shaking.
     */
    public void shakeTips(View view) {
        getSharedPreferences("qiuGuaInfo", MODE_PRIVATE).edit().putBoolean("isFirstQiuGua", false).commit();
        shakeTipsGone();
    }

    private void pay() {
        MobclickAgent.onEvent(this, "gua_buy");
        // 如果已支付重新求卦有效的话走这里
        if (payNo != null) {
            if (payNo.length() > 0) {
                String array = Constants.array;
                goToResult(false, payNo, array);
                finish();
                return;
            }
        }
        showBuyTipDialog();
    }


    /**
     * 查看是否有摇卡权益, 有权益直接走权益接口
     */
    private void showBuyTipDialog() {
        // Picks the payment route. A card benefit with remaining uses is spent through the web
        // service; otherwise Payment opens for a result under PAY_BACK.
        if (!CheckNet.isNetworkConnected(this)) {
            CheckNet.showOpenNetwork(this);
            return;
        }
        if (mCardBene != null && mCardBene.getRemainCount() > 0) {
            String array = getRandom();
            // Saved globally so that parseData records and shows the same array that the benefit
            // request sent.
            Constants.array = array;
            UseMemberCardBenefit("trigram", mCardBene.getMemberCardId() + "", thingId + "", array);
        } else {
            Intent intent = new Intent(this, Payment.class);
            intent.putExtra(CLICK_SOURCE, "");
            intent.putExtra("userString", "输入姓名|男|公历|1980|6|15|12|0|否");
            intent.putExtra("payType", 5);
            // payPrice is price in tenths: a price of 99 sends 9.9, and payCredit sends 99.
            intent.putExtra("payPrice", price / 10.0);
            intent.putExtra("payCredit", price);
            intent.putExtra("thingId", thingId);
            intent.putExtra("guaArray", getRandom());
            startActivityForResult(intent, PAY_BACK);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }


    /**
     * 使用摇卡权益
     */
    private void UseMemberCardBenefit(String benefitType, String memberCardId, String... value) {
        if (!CheckNet.isNetworkConnected(this)) {
            CheckNet.showOpenNetwork(this);
            return;
        }
        // Shows the progress spinner. parseData hides it on every path, including a blank reply.
        setProgressVisibility(View.VISIBLE);
        run = new UseMemberCardBenefitRun(benefitType, memberCardId, value);
        ThreadPoolManager.getsInstance().execute(run);
    }

    /**
     * 摇卡权益的线程
     */
    class UseMemberCardBenefitRun implements Runnable {
        /**
         * Runs on the thread pool and calls the benefit web service with the topic id and array.
         * It returns the raw reply to myHandler as message 3, so that parsing and UI work happen
         * on the main thread.
         */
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
            String result = WebServiceData.UseMemberCardBenefit(GuaShake.this, benefitType, memberCardId, value);
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 3;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 使用摇卡权益返回接口
     */
    private Handler myHandler = new Handler() {
        // 创建消息处理器对象
        @Override
        public void handleMessage(Message msg) {
            // 处理UI
            if (msg.what == 3) { // UseMemberCardBenefitRun
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * 解析数据
     */
    private void parseData(String result) {
        // Handles the benefit reply. Status defaults to 0 when it is missing, which shows the
        // failure toast. Status 1 updates practice data, saves the order under Payno, opens the
        // result, finishes, and posts an event so that card benefit counts are refreshed.
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status", 0);
            if (status == 1) {
                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String PracticeLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "");

                payNo = json.optString("Payno");
                llJiegua.setVisibility(View.GONE);
                String array = Constants.array;
                String[] things = getResources().getStringArray(R.array.gua_things);
                String memberId = UserUtils.getMemberId(GuaShake.this);
                OrderDBManage manage = new OrderDBManage(this);
                GuaBean bean = new GuaBean();
                // A non-numeric Payno throws here; the catch logs it and the finally block still
                // hides the spinner.
                bean.guaId = Integer.parseInt(payNo);
                bean.time = System.currentTimeMillis();
                bean.thingId = thingId;
                bean.type = things[thingId - 1];
                bean.guaArray = array;
                manage.addGuaOrder(memberId, bean);
                manage.closeDb();

                goToResult(false, payNo, array);
                GuaShake.this.finish();

                EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary.UP_CardBenefit");
                Toast.makeText(GuaShake.this, "兑换成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(GuaShake.this, "兑换失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Sleeps 1000 ms for the drop or 1500 ms for the tip code, then posts that code to handler
     * (action_shake_gui5 posts at once). Because isRun is cleared at the end of the loop body,
     * each thread makes at most one pass.
     */
    class MyThread extends Thread {

        int what;

        public MyThread(int what) {
            this.what = what;
        }

        public void run() {
            super.run();
            while (isRun) {
                switch (what) {
                    case action_drop1:
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(what);
                        break;
                    case action_shake_tip_gone4:
                        try {
                            sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(what);
                        break;
                    case action_shake_gui5:
                        handler.sendEmptyMessage(what);
                        break;
                }
                isRun = false;
            }

        }
    }

    /**
     * Main-thread dispatcher for the delayed and worker messages: purchase replies, the coin drop,
     * hiding the tip, stopping the sensor and sensor shakes.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY:
                    String result = msg.getData().getString("result");
                    buyData(result);
                    break;
                case action_drop1:
                    startDropMoney();
                    break;
                case action_shake_tip_gone4:
                    System.out.println("handler 4");
                    shake_tip.setVisibility(View.GONE);
                    break;
                case action_shake_gui5:
                    break;
                case END_SENSOR:
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(myListener);
                    }
                    break;
                case SENSOR_SHAKE:
                    /**
                     * 传感器方式
                     */
                    invokeMusicShake();
                    break;
            }

        }
    };

    // 传感器监听
    private SensorEventListener myListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        // A reading above 12 m/s² on x or y counts as a shake; z is ignored. Gravity alone is
        // about 9.8 m/s², so a phone held still does not pass the limit. Each qualifying reading
        // vibrates for 200 ms and posts SENSOR_SHAKE.
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            if (Math.abs(x) > 12 || Math.abs(y) > 12) {
                vibrator.vibrate(200);
                Message msg = new Message();
                msg.what = SENSOR_SHAKE;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Makes one credit purchase per run, because isCheckRun is cleared after the first pass. The
     * array is stored in Constants.array before the request, so that buyData saves the same value.
     */
    Runnable payRun = new Runnable() {
        public void run() {
            while (isCheckRun) {
                String array = getRandom();
                Constants.array = array;
                String result = WebServiceData.AndroidCreditPayTrigramByMemberIdDevice(GuaShake.this,thingId, array, "", "");
                Message msg = new Message();
                msg.what = PAY;
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                handler.sendMessage(msg);
                isCheckRun = false;
            }

        }
    };

    /**
     * Credit confirmation dialog built from the stored balance ("Integration", default 0). Confirm
     * requires login and network, then runs payRun behind a waiting dialog. Recharge opens
     * IntegrationActivity and sets isGetCredit so that onResume reopens this dialog. Close or
     * cancel brings back the paid panel.
     */
    void showbuyDialog2() {
        SharedPreferences sp = getSharedPreferences("ShareLoginTag",
                MODE_PRIVATE);
        Long credit = sp.getLong("Integration", 0);
        OnClickListener Submit = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserUtils.isLanded(GuaShake.this)) {
                    if (CheckNet.isNetworkConnected(GuaShake.this)) {
                        // 显示等待框
                        WaitingDialog.show(GuaShake.this);
                        // 做其他处理
                        isCheckRun = true;
                        ThreadPoolManager.getsInstance().execute(payRun);
                    } else {
                        CheckNet.showOpenNetwork(GuaShake.this);
                    }
                } else {
                    UserUtils.startChooseLanding(GuaShake.this, "guaShake");
                }
            }
        };
        OnClickListener rechangeCredit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                rechangeCreditDialog2.dismiss();
                isGetCredit = true;
                Intent intent = new Intent();
                intent.setClass(GuaShake.this, IntegrationActivity.class);
                GuaShake.this.startActivity(intent);
                GuaShake.this.overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
            }
        };
        OnClickListener closeShake = new OnClickListener() {
            @Override
            public void onClick(View v) {
                rechangeCreditDialog2.dismiss();
                llJiegua.setVisibility(View.VISIBLE);
            }
        };
        rechangeCreditDialog2 = DialogUtils.showbuyDialog2(this, "您目前有积分：" + credit + "分，是否扣除" + price + "进行解卦？", Submit,
                rechangeCredit, closeShake);
        rechangeCreditDialog2.setCanceledOnTouchOutside(false);
        rechangeCreditDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                llJiegua.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Top-up prompt for a low balance. Recharging opens IntegrationActivity for a result under
     * PAY_BACK, which onActivityResult handles. Declining or cancelling brings back the paid
     * panel.
     */
    private void showbuyDialog() {
        SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
        Long credit = sp.getLong("Integration", 0);
        OnClickListener rechangeCredit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GuaShake.this,
                        IntegrationActivity.class);
                intent.putExtra("isCloseAfterIntegrate", true);
                GuaShake.this.startActivityForResult(intent, PAY_BACK);
                GuaShake.this.overridePendingTransition(
                        R.anim.push_left_in,
                        R.anim.day_push_left_out);
            }
        };
        OnClickListener buy = new OnClickListener() {

            @Override
            public void onClick(View v) {
                rechangeCreditDialog.dismiss();
                llJiegua.setVisibility(View.VISIBLE);
            }
        };
        rechangeCreditDialog = DialogUtils.showbuyDialog(this, "您目前拥有积分：" + credit + "分，"
                        + things[thingId - 1] + "需消耗" + price + "积分，是否进行积分充值？", rechangeCredit,
                buy);
        rechangeCreditDialog.setCanceledOnTouchOutside(false);
        rechangeCreditDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                llJiegua.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 启动动画
     */
    private void startAnimator(final ImageView imageview) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageview, "alpha", 1f, 0.5f);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imageview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                imageview.setVisibility(View.GONE);
            }

        });
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);

        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.playTogether(animator);
        mAnimatorSet.start();
    }

    /**
     * Set by the first-recharge event and consumed by the next back press.
     */
    boolean firstChargeSuccess = false;

    @Subscribe
    public void onEvent(String event) {
        // After a successful payment, the panel is hidden and the global order number is kept, so
        // that pay() opens the result without charging again.
        if ("yiqi.bazi.ispay_Shake".equals(event)) {//支付成功之后,解卦
            llJiegua.setVisibility(View.GONE);
            payNo = Constants.payNo;
        } else if("com.talvirio.bazi.recharge_success_first".equals(event)){
            firstChargeSuccess = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful PAY_BACK results count. The balance comes from the "credit" extra or,
        // when it is -1 or missing, from preferences. The recharge prompt is then closed and the
        // purchase choice restarts in showBuyTipDialog.
        if (requestCode == PAY_BACK && resultCode == RESULT_OK) {
            Long credit = -1L;
            if (data != null) {
                credit = data.getLongExtra("credit", -1);
            }
            if (credit == -1) {
                SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                credit = sp.getLong("Integration", 0);
            }
            if (rechangeCreditDialog != null) { // 去充值后回来
                if (rechangeCreditDialog.isShowing())
                    rechangeCreditDialog.dismiss();
            }
            showBuyTipDialog();
        }
    }


}
