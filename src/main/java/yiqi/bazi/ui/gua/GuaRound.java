/*
 * Runs a screen with a wheel of 17 sectors that the user turns by dragging around a point near the
 * screen centre, then starts GuaShake with the id of the sector the wheel points at. Drags pass
 * through a GestureDetector into rotateGua, which steps the shared fromDegree/toDegree pair by
 * 360/17 and animates both wheel images; goToShake later reads fromDegree back to pick the sector.
 * On creation it also starts a pulsing glow and, when online, asks a web service on a pool thread
 * for the member-card benefit. The reply returns through a main-thread Handler, is parsed into
 * mCardBene and forwarded to GuaShake. An EventBus string event clears that benefit, and onDestroy
 * stops the glow, unregisters from EventBus and cancels the pending request.
 */
package yiqi.bazi.ui.gua;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class GuaRound extends Activity implements View.OnClickListener {
    /**
     * 表示从什么地方跳转过来的
     */
    public static final String CLICK_SOURCE = "clickSource";
    /**
     * Launch source read from the starting intent, 0 when absent, and forwarded unchanged to
     * GuaShake under CLICK_SOURCE.
     */
    private int clickSource;
    private ImageView gua_round_start, gua_rond_help, gua_img2, gua_share, back, gua_ruaround_record, gua_img, ivGuaItem;
    private LinearLayout gua_help_layout;
    private int x0; // 中间圆的圆心
    /**
     * Vertical pivot set in initIds: half of the screen height after subtracting 50dp; with x0 it
     * is the centre used to tell drag direction.
     */
    private int y0;
    /**
     * Rebuilt by each rotateGua call and applied to both ivGuaItem and gua_img, so the two images
     * turn together.
     */
    Animation rotateAnimation;
    /**
     * Current wheel angle in degrees, changed one step at a time and unbounded in both directions;
     * goToShake reduces it modulo 360 to find the selected sector.
     */
    float fromDegree = 0;
    /**
     * Kept at fromDegree plus one step of 360/17, about 21.18 degrees, because rotateGua always
     * moves both by the same amount.
     */
    float toDegree = 360f / 17;
    final int degreeSection = 30;
    // 梅花易数弹出是否有免费次数提示
    boolean isShowingTip = true;
    // 弹框口令
    boolean key_vol = true;
    final int PROGRESS_CHANGED = 1;
    // 卦影对应编号
    int[] thingIds = new int[]{8, 7, 14, 13, 15, 17, 16, 12, 2, 11, 1, 6, 5,
            10, 9, 4, 3};
    // 求卦对应描述
    String[] things = null;
    // 控件
    private ImageView ivGuaGuang;// 卦光
    private ImageView ivTraditional;// 传统求卦
    private ImageView ivOneKey;// 一键求卦
    // 弹出窗口
    private PopupWindow volWindow;
    private PopupWindow forWhoWindow;
    // 求卦类型，0为自己，1为好友
    private int qiuguaIndex = 0;
    private String plat = "";
    LinearLayout linear_vol;// 弹框口令弹框
    private String loginName = "未登录", friendNames = "";
    /**
     * Assigned only in onActivityResult, where the returned friend name and method are saved in
     * the guaName preferences file.
     */
    private SharedPreferences guaName;
    private AnimatorSet mAnimatorSet;// 动画集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        setContentView(R.layout.gua_round);
        //=============>友盟<===================
        MobclickAgent.onEvent(this, "OpenYsqg");
        Constants.logRequest("0", "15", getApplicationContext());
        //=============>友盟end<===================
        EventBus.getDefault().register(this);
        // The literal key is the same string as CLICK_SOURCE.
        clickSource = getIntent().getIntExtra("clickSource", 0);
        things = getResources().getStringArray(R.array.gua_things);
        // Created before initIds so onTouchEvent has a detector once the views exist; the wheel
        // turns only through this detector.
        detector = new GestureDetector(new MyGesture());
        initIds();
        // Started last; the reply arrives later on the main thread through myHandler, so mCardBene
        // stays null until then and GuaShake may be launched without it.
        CheckMemberCardBenefit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The glow repeats forever, so it is ended and cancelled here; end() also runs the end
        // listener from startAnimator, which hides ivGuaGuang.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        EventBus.getDefault().unregister(this);
        // Asks the pool to cancel the benefit request if it has not finished.
        if (run != null) ThreadPoolManager.getsInstance().cancel(run);
    }

    // 各种控件的初始化
    void initIds() {
        ImageView bg1 = (ImageView) this.findViewById(R.id.gua_round_bg);
        ImageView bg2 = (ImageView) this.findViewById(R.id.gua_round_bg2);
        back = (ImageView) this.findViewById(R.id.gua_ruaround_back);
        gua_share = (ImageView) this.findViewById(R.id.gua_ruaround_share);
        gua_ruaround_record = (ImageView) this
                .findViewById(R.id.gua_ruaround_record);
        gua_ruaround_record.setClickable(false);
        gua_img2 = (ImageView) this.findViewById(R.id.gua_round2);
        BitmapUtil.setImageViewBg(this, gua_img2, R.mipmap.qiugua_1);
        gua_img = (ImageView) this.findViewById(R.id.gua_round);
        BitmapUtil.setImageViewBg(this, gua_img, R.mipmap.iugua_2);
        ivGuaItem = (ImageView) this.findViewById(R.id.gua_item);
        gua_round_start = (ImageView) this.findViewById(R.id.gua_round_start);
        gua_rond_help = (ImageView) this.findViewById(R.id.gua_rond_help);
        gua_help_layout = (LinearLayout) this
                .findViewById(R.id.gua_help_layout);
        ivGuaGuang = (ImageView) ViewUtls.find(this, R.id.gua_guang);
        ivTraditional = (ImageView) ViewUtls.find(this, R.id.iv_traditional);
        ivOneKey = (ImageView) ViewUtls.find(this, R.id.iv_one_key);
        //启动动画
        startAnimator(ivGuaGuang);
        // 设置点击监听器
        back.setOnClickListener(this);
        gua_share.setOnClickListener(this);
        // 设置求卦，更多记录按钮
        gua_ruaround_record.setOnClickListener(this);
        gua_ruaround_record.setClickable(false);
        gua_round_start.setOnClickListener(this);
        gua_rond_help.setOnClickListener(this);
        gua_help_layout.setOnClickListener(this);
        ivOneKey.setOnClickListener(this);
        ivTraditional.setOnClickListener(this);
        // Pixel pivot of the wheel: for example a 1080x1920 screen at density 3, with 50dp as
        // 150px, gives x0 = 540 and y0 = (1920 - 150) / 2 = 885.
        x0 = UnitConverterUtils.getDeviceWidth(this) / 2;
        int pl = UnitConverterUtils.dip2px(this, 50);
        y0 = (UnitConverterUtils.getDeviceHeight(this) - pl) / 2;
        SharedPreferences preferences = getSharedPreferences("qiuGuaInfo",
                Context.MODE_PRIVATE);
        // Defaults to true, so on a first visit the help overlay stays visible and the record
        // button stays unclickable until the overlay is tapped away.
        boolean firstQiuGua = preferences.getBoolean("isFirstQiuGua", true);
        if (!firstQiuGua) {// 已求过卦
            gua_help_layout.setVisibility(View.GONE);
            gua_ruaround_record.setClickable(true);
        }
        System.gc();
    }

    /**
     * Pulses the view between full and half opacity: the alpha animator repeats forever in
     * reverse, and the set's 800 ms duration overrides the child's, so each fade takes 800 ms.
     */
    private void startAnimator(final ImageView view) {//动画
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Shown when the pulse starts and hidden only when the set ends, which happens in
                // onDestroy.
                view.setVisibility(View.VISIBLE);
            }
        });
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setRepeatMode(ValueAnimator.REVERSE);
        // One set is reused so onDestroy can stop it through mAnimatorSet.
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        mAnimatorSet.setDuration(800);
        mAnimatorSet.playTogether(anim1);
        mAnimatorSet.start();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both entries open GuaShake and differ only in the IS_ONE_KEY flag; the wheel start
            // button behaves like the traditional entry.
            case R.id.iv_one_key://一键
                goToShake(true);
                break;
            case R.id.iv_traditional://传统求卦
                goToShake(false);
                break;
            case R.id.gua_ruaround_back:// 返回
                this.onBackPressed();
                break;
            case R.id.gua_ruaround_share:// 分享
                //=============>友盟<===================
                MobclickAgent.onEvent(this, "Ysqg_share");
                new ShareUtils(this).showShareDialog("有事求卦", getString(R.string.share_text));
                break;
            case R.id.gua_ruaround_record:// 记录
                // Logged-in users open the order list with type 5; others go to the login chooser
                // with a source tag.
                if (UserUtils.isLanded(this)) {
                    Intent intent = new Intent();
                    intent.setClass(this, OrderActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    UserUtils.startChooseLanding(this, "GuaGound_order");
                }
                break;
            case R.id.gua_round_start:// 卦轮摇卦
                goToShake(false);
                break;
            case R.id.gua_rond_help:// 点击帮助
                // The help button only shows the overlay; tapping the overlay hides it and enables
                // the record button, which initIds leaves unclickable for first-time users.
                if (gua_help_layout.getVisibility() == View.GONE) {
                    gua_help_layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.gua_help_layout:// 再次点击寓意
                if (gua_help_layout.getVisibility() == View.VISIBLE) {
                    gua_help_layout.setVisibility(View.GONE);
                    gua_ruaround_record.setClickable(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens GuaShake for the sector the wheel points at, sending the launch source, the sector's
     * thing id, the self-or-friend index, the one-key flag and any fetched card benefit.
     */
    private void goToShake(boolean isOneKey) {
        // Analytics event chosen by qiuguaIndex: 0 means asking for oneself, any other value for a
        // friend.
        if (qiuguaIndex == 0) {//==============>友盟<===================
            MobclickAgent.onEvent(this, "guaRound_own");
        } else {
            MobclickAgent.onEvent(this, "guaRound_friends");
        }
        Intent intent = new Intent(GuaRound.this, GuaShake.class);
        // 由当前转动角度算出所指的卦影序号
        int which = (fromDegree >= 0) ? ((int) fromDegree) % 360 / 21
                : ((int) ((fromDegree + 360 * 100) % 360)) / 21 % 17;
        // which divides the whole-degree angle by 21 while one step is 360/17: three steps give
        // 63.53, so 63 / 21 = 3; a negative angle is shifted by 36000 first, so -21.18 becomes
        // 338.82 and 338 / 21 = 16. Angles of 357 to 359 give 17, which is clamped to the last
        // index, 16.
        if (which >= 17) {
            which = 16;
        }

        intent.putExtra(CLICK_SOURCE, clickSource);
        // thingIds maps the sector index to the id GuaShake receives; for example sector 3 sends
        // 13.
        intent.putExtra("thing", thingIds[which]);
        intent.putExtra("qiuguaIndex", qiuguaIndex);
        intent.putExtra("IS_ONE_KEY", isOneKey);
        // Null until the benefit request has succeeded, and again after onEvent clears it;
        // putExtra needs CardBene to be Serializable or Parcelable.
        intent.putExtra("CardBene", mCardBene);
        startActivity(intent);
    }

    private double angle(float mX, float mY) {
        return Math.atan2(mX - x0, y0 - mY);
    }

    public double angle(double mX, double mY) {
        return Math.atan2(mX - x0, y0 - mY);
    }

    /**
     * Created in onCreate and fed only by onTouchEvent while no wheel animation runs.
     */
    GestureDetector detector;

    /**
     * Turns drags into single-step rotations: each time the finger moves more than 60px on either
     * axis from the anchor, the wheel turns one sector and the anchor moves to the finger.
     */
    class MyGesture extends GestureDetector.SimpleOnGestureListener {
        /**
         * Anchor of the current drag; isX tells onScroll whether it has been set since the last
         * touch-down.
         */
        private double startx = 0, starty = 0;
        private boolean isX = false;

        // 点击
        @Override
        public boolean onDown(MotionEvent e) {
            System.out.println("onDown()....");
            // Clearing the flag makes the next scroll take a fresh anchor from the down point.
            isX = false;
            return super.onDown(e);
        }

        // 滑动事件
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            System.out.println("onFling().....");
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        // 滚动
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the down event, so the first scroll of a drag anchors where the finger landed.
            if (!isX) {
                startx = e1.getX();
                starty = e1.getY();
                isX = true;
            }
            if (e2.getX() - startx > 60 || e2.getX() - startx < -60 || e2.getY() - starty > 60 || e2.getY() - starty < -60) {
                // The sign of the cross product of anchor-minus-centre and finger-minus-centre
                // gives the direction; with screen y pointing down, moving from above the centre
                // (0,-1) to its right (1,0) gives 0*0 - (-1)*1 = 1, a clockwise drag, so the wheel
                // steps +360/17. A zero product rotates nothing but still moves the anchor.
                double boox = e2.getX(), booy = e2.getY();
                // 叉积的符号决定转动方向
                if ((startx - x0) * (e2.getY() - y0) - (starty - y0) * (e2.getX() - x0) > 0) {
                    rotateGua(360f / 17);
                } else if ((startx - x0) * (e2.getY() - y0) - (starty - y0) * (e2.getX() - x0) < 0) {
                    rotateGua(-360f / 17);
                }
                startx = boox;
                starty = booy;
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }
    }

    /**
     * False while a rotation animation plays, so onTouchEvent skips the detector and drags cannot
     * start overlapping rotations.
     */
    boolean onTouch = true;

    /**
     * Animates from the old angle to the new one in both branches: from the start (0, 21.18) a
     * positive step animates 0 to 21.18 and leaves (21.18, 42.35); a negative step first moves to
     * (-21.18, 0) and animates 0 to -21.18.
     */
    void rotateGua(double degree) {
        if (degree > 0) {
            rotateAnimation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fromDegree += degree;
            toDegree += degree;
        } else {
            fromDegree += degree;
            toDegree += degree;
            rotateAnimation = new RotateAnimation(toDegree, fromDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        System.out.println("fromDegree: " + fromDegree);
        System.out.println("toDegree: " + toDegree);
        rotateAnimation.setDuration(300);
        // A view animation does not change the view's own rotation, so fillAfter keeps the images
        // drawn at the end angle, where the next rotation starts.
        rotateAnimation.setFillAfter(true);
        gua_img.startAnimation(rotateAnimation);
        ivGuaItem.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                onTouch = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onTouch = true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events arriving during a rotation go to the default handling instead of the detector.
        if (onTouch) {
            return detector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is handled; the friend name and method are written to the
        // guaName preferences with commit(), which writes synchronously.
        switch (resultCode) {
            case 0:
                break;
            case 1:
                if (data != null) {
                    friendNames = data.getStringExtra("name");
                    String method = data.getStringExtra("method");
                    SharedPreferences.Editor edit;
                    guaName = getSharedPreferences("guaName", Context.MODE_PRIVATE);
                    edit = guaName.edit();
                    edit.putString("name", friendNames);
                    edit.putString("method", method);
                    edit.commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back first closes whichever popup is showing, checking forWhoWindow before volWindow; only
     * with neither showing does it leave with the right-slide transition.
     */
    @Override
    public void onBackPressed() {
        if (forWhoWindow != null && forWhoWindow.isShowing()) {
            forWhoWindow.dismiss();
        } else if (volWindow != null && volWindow.isShowing()) {
            volWindow.dismiss();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
            System.gc();
        }
    }

    // 会员权益更新后清空已取得的权益
    @Subscribe
    public void onEvent(String event) {
        // Only this exact string clears the benefit; other strings posted on EventBus are ignored,
        // and no later call in this class requests the benefit again.
        if ("com.talvirio.bazi.monthlycardlibrary.UP_CardBenefit".equals(event)) {
            mCardBene = null;
        }
    }

    /**
     * Page-end and pause analytics pair with the start and resume calls in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenYsqg");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenYsqg");
        MobclickAgent.onResume(this);
    }

    /**
     * Runs on the main thread and receives the reply from the pool thread; only what == 1 is
     * handled, with the raw reply under the result key.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String apireturn = bundle.getString("result");
                    parseData(apireturn);
                    break;
            }
        }
    };
    private CardBene mCardBene;
    private CheckMemberCardBenefitRun run;

    /**
     * Makes the blocking web call off the main thread and hands the reply, which may be null, to
     * myHandler.
     */
    class CheckMemberCardBenefitRun implements Runnable {
        private Map<String, Object> params;

        CheckMemberCardBenefitRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String apiReturn = WebServiceData.getAndroidServiceDataByWap("CheckMemberCardBenefit", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", apiReturn);
            msg.setData(bundle);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 检查当前用户会员服务的每日免费梅花易数摇卦可领取的次数
     */
    private void CheckMemberCardBenefit() {
        // Without a connection no request is made and the user is prompted to enable the network,
        // so mCardBene stays null.
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> params = WebServiceData.getMap(this);
            // Adds the trigram benefit type to the common request parameters from getMap.
            params.put("benefitType", "trigram");
            run = new CheckMemberCardBenefitRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * For Status 1 the Benefit object is converted to a CardBene through a Gson TypeToken; any
     * exception, including one from a missing Benefit object, is printed and leaves mCardBene as
     * it was.
     */
    private void parseData(String apiReturn) {
        if (apiReturn == null || "".equals(apiReturn.trim())) {
            return;
        }
        try {
            System.out.println(apiReturn);
            JSONObject result = new JSONObject(apiReturn);
            // A missing or non-numeric Status counts as 0, which skips the benefit.
            int status = result.optInt("Status", 0);
            if (status == 1) {//判断结果
                String benefitStr = result.optJSONObject("Benefit").toString();
                mCardBene = (CardBene) JsonUtils.jsonToObject(benefitStr, new TypeToken<CardBene>() {
                }.getType());
                // The free-use prompt appears only when the user's member service level is 0 or
                // below.
                if (SPUtil.getUserBean().getMemberServiceLevel() <= 0) {
                    showFreePrompt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示可以免费领取的弹窗
     */
    private void showFreePrompt() {
        // The orange span covers the fixed character offsets 8 and 9 of the assembled text, so
        // which characters it colours depends on the length of the card name.
        String content = "你是" + mCardBene.getCardName() + "会员，每日可以领取1次\n" + "免费摇卦的次数，领取后今天\n" + "可以免费进行摇卦";
        SpannableString customMessage = new SpannableString(content);
        customMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA317")), 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both the confirm and the cancel callbacks just dismiss the dialog.
        DialogUtils.showPrompt(this, "会员免费兑换", customMessage, "马上领取", new DialogUtils.MyDialogInterface() {
            @Override
            public void determine(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }
}
