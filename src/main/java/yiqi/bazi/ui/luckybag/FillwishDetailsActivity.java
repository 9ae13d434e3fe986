/*
 * Shows one lucky bag and its wish, then lets the user act on it: fill in a wish, upgrade, return
 * the wish, set it as a lock screen, or choose where it is displayed. The bag arrives either as a
 * BrandBen in the launching intent or is fetched by payno. setBrandContent draws either the wished
 * or the not-yet-wished layout from mBrandBen. Each server call runs as a Runnable on
 * ThreadPoolManager and sends its reply to myHandler under a numeric what code, and a matching
 * parse method updates mBrandBen, payno and the views. EventBus strings report payment outcomes,
 * and mChooseList, filled at startup from the network or the local database, supplies the
 * display-position menu.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import catc.selnovio.com.huanyuange.HuanYunaGe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.ben.ChooseLampSetItem;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.TypefaceUtlis;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.menu.CenterMenu;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Clicks on the back arrow, the display-position text, the returned-wish icon, the upgrade button,
 * the lock-screen button and the main wish button all go to onClick, which branches on the view
 * id.
 */
public class FillwishDetailsActivity extends BaseActivity implements View.OnClickListener {


    private ImageView pai_img, bag_icon;
    private TextView user_name, user_sex, user_Wish, pai_name, activityText;
    private ImageView bagu_image, guang_image, quan_image, wdyw_icon, yhy_icon;
    private Button set_lock_screen, wish_but, pay_but;
    private DisplayImageOptions options1;
    private DisplayImageOptions options2;
    private LinearLayout user_layout, checkBox_layout;
    private RelativeLayout rlContent;
    private CheckBox wish_checkBox;
    private LightView shingstar;
    private static final int LAMP_POSITION_SET = 5;  //判断更新灯在哪个位置状态
    private List<ChooseLampSetItem> mChooseList;
    private CenterMenu mCenterMenu;
    /**
     * Starts as the intent's payno extra, is replaced by the bag's own payno in setBrandContent,
     * and by Constants.payNo after a payment event; every server call and forwarded intent reads
     * whichever value is current.
     */
    private String payno;
    private BrandBen mBrandBen;
    /**
     * Stays false until setBrandContent has filled the screen once, so the setChecked call made
     * while drawing does not send a privacy change to the server.
     */
    private boolean isUpdata = false;
    /**
     * Holds the prayer records that feed mChooseList: QifuBase objects from the server, or
     * whatever type the database query returns in the offline path.
     */
    private List<QifuBase> mList;
    /**
     * Extra keys used both to read this screen's own intent and to pass the bag and its payno on
     * to the screens opened from here.
     */
    public static final String BRAND_BEN_ORDER = "BrandBenOrder";
    public static final String PAYNO_ID = "payno";
    /**
     * One Taoist display entry is built per name when the server list parses, so there are three
     * entries with targetId 0, 1 and 2.
     */
    private static String[] shenNames = {"道德天尊", "灵宝天尊", "元始天尊",};
    /**
     * what code for the prayer-record reply; myHandler also uses the literals 1, 2 and 3 and
     * LAMP_POSITION_SET, so any new code has to avoid all five values.
     */
    private static final int GET_GONGFENG_FO = 4;
    GetBuddhaListRun gongfengFoRun;
    /**
     * Divider that is always shown or hidden together with set_lock_screen.
     */
    private View lock_screen_but_view;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Open event for analytics; setBrandContent sends the same event name again, this time
        // with the bag's open_type attribute.
        setContentView(R.layout.activity_fillwish_details);

        MobclickAgent.onEvent(this, "Open_FillwishDetails");

        setTitleContent("我的愿望", 8, 8, ContextCompat.getColor(this, R.color.bg18));
        mBrandBen = (BrandBen) getIntent().getSerializableExtra(BRAND_BEN_ORDER);
        payno = getIntent().getStringExtra(PAYNO_ID);
        options1 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.kyfd_1);
        options2 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
        // Registered here and unregistered in onDestroy; onEvent receives the payment strings only
        // while the activity is alive.
        EventBus.getDefault().register(this);

        // Views must be bound before setBrandContent runs, because it sets visibility and text on
        // nearly all of them.
        viewInfo();

        String userString = UserUtils.getMemberId(this);
        // The list has to exist before getGongFengFo, because the offline path adds entries to it
        // right away on this thread, while the online path adds them later in foParseData.
        mChooseList = new ArrayList<>();
        getGongFengFo(userString);

        // With no bag in the intent, a non-empty payno triggers a fetch whose reply is drawn by
        // parseData. Otherwise the passed bag is drawn right away.
        if (mBrandBen == null && payno.length() > 0) {
            WealthTreeListByPayno(payno);
        } else {
            setBrandContent(mBrandBen);
        }
    }

    /**
     * Binds every view field and registers this activity as the click listener for the six
     * clickable views that onClick handles.
     */
    private void viewInfo() {

        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rlContent);
        ImageView return_img = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        activityText = (TextView) ViewUtls.find(this, R.id.activity_text);
        activityText.setText("祈福殿展示");

        // The display-position entry starts visible only for users whose SPUtil member status is
        // true; setBrandContent hides it again for returned or unwished bags.
        activityText.setVisibility(SPUtil.getQifuMemberStatus() ? View.VISIBLE : View.GONE);

        pai_img = (ImageView) ViewUtls.find(this, R.id.pai_img);
        bag_icon = (ImageView) ViewUtls.find(this, R.id.bag_icon);
        pai_name = (TextView) ViewUtls.find(this, R.id.pai_name);
        bagu_image = (ImageView) ViewUtls.find(this, R.id.bagu_image);
        guang_image = (ImageView) ViewUtls.find(this, R.id.guang_image);
        quan_image = (ImageView) ViewUtls.find(this, R.id.quan_image);
        wdyw_icon = (ImageView) ViewUtls.find(this, R.id.wdyw_icon);
        yhy_icon = (ImageView) ViewUtls.find(this, R.id.yhy_icon);
        pay_but = (Button) ViewUtls.find(this, R.id.pay_but);
        shingstar = (LightView) ViewUtls.find(this, R.id.shingstar);
        user_layout = (LinearLayout) ViewUtls.find(this, R.id.user_layout);
        user_name = (TextView) ViewUtls.find(this, R.id.user_name);
        user_sex = (TextView) ViewUtls.find(this, R.id.user_sex);
        user_Wish = (TextView) ViewUtls.find(this, R.id.user_Wish);
        checkBox_layout = (LinearLayout) ViewUtls.find(this, R.id.checkBox_layout);
        wish_checkBox = (CheckBox) ViewUtls.find(this, R.id.wish_checkBox);
        set_lock_screen = (Button) ViewUtls.find(this, R.id.set_lock_screen);
        lock_screen_but_view = ViewUtls.find(this, R.id.lock_screen_but_view);
        wish_but = (Button) ViewUtls.find(this, R.id.wish_but);
        // The custom typeface for the bag name is applied only when TypefaceUtlis could load it;
        // otherwise the default font stays.
        Typeface typeface = TypefaceUtlis.getTypeface(this, "STXINGKA.TTF");
        if(typeface!=null){
            pai_name.setTypeface(typeface);
        }
        return_img.setOnClickListener(this);
        activityText.setOnClickListener(this);
        wdyw_icon.setOnClickListener(this);
        pay_but.setOnClickListener(this);
        set_lock_screen.setOnClickListener(this);
        wish_but.setOnClickListener(this);

        wish_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps after the first draw count, and only while the wish is not yet
                // returned. A checked box means public, so unchecking sends flag 1 and checking
                // sends flag 0.
                if (isUpdata && !mBrandBen.isRealize()) {
                    int flag = 0;
                    if (!isChecked) flag = 1;
                    WealthTreeChangePrivate(flag);
                }
            }
        });
    }

    /**
     * Draws the whole screen from one bag and adopts its payno as the activity's payno. The wished
     * branch shows the bag image, the user's name and sex, the highlighted wish, and the upgrade
     * and returned states. The unwished branch shows the plaque image and a prompt to make a wish.
     * Both branches end by setting isUpdata and hiding progress.
     */
    private void setBrandContent(BrandBen brandBen) {
        payno = brandBen.getPayno();
        String open_type = brandBen.getUmengActionName();
        Map<String, Object> maps = new HashMap<>();
        maps.put("open_type", open_type);
        // Sent on every draw, including a redraw after parseData, so one visit can log this event
        // more than once.
        MobclickAgent.onEventObject(this, "Open_FillwishDetails", maps);
        if (brandBen.isWished()) {
            set_lock_screen.setVisibility(View.VISIBLE);
            lock_screen_but_view.setVisibility(View.VISIBLE);
            bag_icon.setVisibility(View.VISIBLE);

            // From API 24 (N) on, the button is labelled to set a lock screen; on older versions
            // it says wallpaper, and SetLockScreen receives the bag either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                set_lock_screen.setText("设置为锁屏");
            } else {
                set_lock_screen.setText("设置为壁纸");
            }
            ImageLoader.getInstance().displayImage(brandBen.getListImg(), bag_icon, options2);
            pai_img.setVisibility(View.INVISIBLE);
            pai_name.setVisibility(View.INVISIBLE);
            user_layout.setVisibility(View.VISIBLE);
            checkBox_layout.setVisibility(View.VISIBLE);
            String userString = brandBen.getUserString();
            // userString is read as pipe-separated fields: field 0 is the name, and field 1 is
            // compared with "男" (male), so any other value shows "女" (female). For example
            // "Li|男|..." shows Li and 男.
            if (userString != null && !"".equals(userString.trim())) {
                String use[] = userString.split("\\|");
                user_name.setText(use[0]);  //姓名
                if ("男".equals(use[1])) user_sex.setText("男");
                else user_sex.setText("女");
            }
            // The span covers characters 0 to 3, exactly the three-character label "愿望：", so only
            // the label is drawn in #EA3701 and the wish text keeps the view's color.
            SpannableString spannableString = new SpannableString("愿望：" + brandBen.getWish());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EA3701"));
            spannableString.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            user_Wish.setText(spannableString);//愿望
            // An upgraded bag shows the star view and the looping animation instead of the upgrade
            // button; onEvent does the same after an upgrade payment succeeds.
            if (brandBen.isUpgraded()) {
                //福袋升级以后
                shingstar.setVisibility(View.VISIBLE);
                pay_but.setVisibility(View.GONE);
                setAnimator();
            } else {
                shingstar.setVisibility(View.GONE);
                pay_but.setVisibility(View.VISIBLE);
            }
            // A returned wish locks the privacy box, relabels the main button to "继续许愿" (wish
            // again), and hides the upgrade button and the display-position entry.
            // realizeParseData repeats most of this when a return succeeds while the screen is
            // open.
            if (brandBen.isRealize()) {
                yhy_icon.setVisibility(View.VISIBLE);
                wdyw_icon.setVisibility(View.GONE);
                wish_checkBox.setEnabled(false);
                wish_but.setText("继续许愿");
                pay_but.setVisibility(View.GONE);
                activityText.setVisibility(View.GONE);

            } else {
                wish_but.setText("定位福袋");
                yhy_icon.setVisibility(View.GONE);
                // The icon that opens HuanYunaGe is shown only for users whose member status is
                // true, and it is never re-shown for non-members here.
                if (SPUtil.getQifuMemberStatus()) {
                    wdyw_icon.setVisibility(View.VISIBLE);
                }
                wish_checkBox.setEnabled(true);
            }
            // The box shows the public state, the inverse of isPrivate. It fires the change
            // listener, but isUpdata is still false on the first draw, so nothing is sent.
            wish_checkBox.setChecked(!brandBen.isPrivate());

        } else {
            // Unwished bag: the plaque image and name replace the bag image, and all wish details,
            // upgrade and display controls are hidden.
            set_lock_screen.setVisibility(View.GONE);
            lock_screen_but_view.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(brandBen.getBrandImg2(), pai_img, options1);
            bag_icon.setVisibility(View.GONE);
            pai_img.setVisibility(View.VISIBLE);
            pai_name.setVisibility(View.VISIBLE);
            user_layout.setVisibility(View.GONE);
            checkBox_layout.setVisibility(View.GONE);
            user_Wish.setText("您还没填写愿望哦，用【" + brandBen.getName() + "愿牌】许下心愿，财神助财运亨通。");
            wish_but.setText("马上许愿");
            activityText.setVisibility(View.GONE);
            wdyw_icon.setVisibility(View.GONE);
            pay_but.setVisibility(View.GONE);
        }
        // Set last, so any later checkbox change is treated as a user action and sent through
        // WealthTreeChangePrivate.
        isUpdata = true;
        setProgressVisibility(View.GONE);
    }

    /**
     * Starts two endless effects: the glow image fades from opaque to clear every 800 ms and back,
     * and the ring image drifts upward while fading and growing on a 3 s restarting loop. It is
     * called from both setBrandContent and onEvent, and each call starts new animators.
     */
    private void setAnimator() {
        quan_image.setVisibility(View.VISIBLE);
        bagu_image.setBackgroundResource(R.mipmap.xq_bagg);
        ObjectAnimator guang_animator = ObjectAnimator.ofFloat(guang_image, "alpha", new float[]{1.0F, 0.0F});
        guang_animator.setRepeatCount(ObjectAnimator.INFINITE);
        guang_animator.setRepeatMode(ObjectAnimator.REVERSE);
        guang_animator.setDuration(800);
        guang_animator.start();

        int move = UnitConverterUtils.dip2px(this, 80);
        // A single value animates from the ring's current translation to -move. With 80 dp on a
        // density-2.0 screen, move is 160 px, so the ring rises 160 px each cycle, then snaps back
        // on restart.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(quan_image, "translationY", new float[]{-move});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(quan_image, "alpha", new float[]{1.0F, 0.1F});
        ObjectAnimator scall_animatorX = ObjectAnimator.ofFloat(quan_image, "scaleX", new float[]{0.6F, 1.0F});
        ObjectAnimator scall_animatorY = ObjectAnimator.ofFloat(quan_image, "scaleY", new float[]{0.6F, 1.0F});
        translationY.setDuration(3000);
        alpha.setDuration(3000);
        scall_animatorX.setDuration(3000);
        scall_animatorY.setDuration(3000);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        translationY.setRepeatMode(ObjectAnimator.RESTART);

        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.setRepeatMode(ObjectAnimator.RESTART);
        scall_animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scall_animatorX.setRepeatMode(ObjectAnimator.RESTART);
        scall_animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        scall_animatorY.setRepeatMode(ObjectAnimator.RESTART);

        // The three play().with() links tie all four animators to start together. Each animator
        // carries its own infinite repeat, because an AnimatorSet does not loop on its own.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha);
        animatorSet.play(alpha).with(scall_animatorX);
        animatorSet.play(scall_animatorX).with(scall_animatorY);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:  //返回
                onBackPressed();
                break;
            case R.id.activity_text:
                showChooseDialog();
                break;
            case R.id.pay_but:
                //升级
                showUpgradeDialog();
                break;
            case R.id.set_lock_screen:
                Intent i = new Intent(this, SetLockScreen.class);
                // SetLockScreen gets the whole bag plus its two lock-screen text fields as
                // separate extras.
                i.putExtra("brand_ben_order", mBrandBen);
                i.putExtra("ScreenLockMainText", mBrandBen.getScreenLockMainText());
                i.putExtra("ScreenLockCoupletText", mBrandBen.getScreenLockCoupletText());
                startActivity(i);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.wdyw_icon:
                startActivity(new Intent(this, HuanYunaGe.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.wish_but: //定位福袋
                // Three outcomes. A returned wish goes back to the bag list for a new wish. An
                // active wish opens the tree screen chosen by typeId. A bag without a wish opens
                // FillwishActivity to write one.
                if (mBrandBen.isWished()) {
                    if (mBrandBen.isRealize()) {
                        //继续许愿
                        Intent ii = new Intent(this, LuckyBagActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an existing LuckyBagActivity and drops
                        // the screens above it, and finish() removes this one too.
                        ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(ii);
                        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        // typeId 1 to 5 each select a specific tree activity; any other value,
                        // including 0, falls through to ShengXiaoActivity. The tree screen
                        // receives only the payno.
                        if (mBrandBen.getTypeId() == 1) {
                            intent.setClass(this, LuckyTreeActivity.class);
                        } else if (mBrandBen.getTypeId() == 2) {
                            intent.setClass(this, PingAnTreeActivity.class);
                        } else if (mBrandBen.getTypeId() == 3) {
                            intent.setClass(this, WenchangTreeActivity.class);
                        } else if (mBrandBen.getTypeId() == 4) {
                            intent.setClass(this, LuckyTreeByLoveActivity.class);
                        } else if (mBrandBen.getTypeId() == 5) {
                            intent.setClass(this, AnjiaTreeActivity.class);
                        } else {
                            intent.setClass(this, ShengXiaoActivity.class);
                        }

                        intent.putExtra(PAYNO_ID, payno);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                } else {
                    Intent intent = new Intent(this, FillwishActivity.class);
                    intent.putExtra(PAYNO_ID, payno);
                    intent.putExtra("BrandBen", mBrandBen);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
                break;
        }
    }

    private void showChooseDialog() {
        if (mCenterMenu == null) {
            // Integer division happens before the multiply, so a 1085 px wide screen gives 1085 /
            // 10 * 9 = 108 * 9 = 972 px, and a 1920 px tall screen gives 1344 px.
            int width = UnitConverterUtils.getDeviceWidth(this) / 10 * 9;
            int height = UnitConverterUtils.getDeviceHeight(this) / 10 * 7;
            mCenterMenu = new CenterMenu(this);
            // The menu is built only on the first open and holds a reference to mChooseList as it
            // is at that moment. Later opens reuse the same instance and only call show.
            mCenterMenu.setHeight(height)
                    .setWidth(width)
                    .showIcon(false)
                    .dimBackground(true)
                    .needAnimationStyle(false)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(mChooseList)
                    .setOnMenuItemClickListener(new CenterMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {

                        }
                    })
                    .setOnConfirmClickListener(new CenterMenu.onConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // The confirm button does nothing but show a toast unless at least one
                            // entry is ticked. With a ticked entry and a network connection, it
                            // shows progress, sends the positions in the background, and closes
                            // the menu.
                            boolean isChecked = false;
                            for (ChooseLampSetItem item : mChooseList) {
                                if (item.flag) isChecked = true;
                            }
                            if (isChecked) {
                                if (CheckNet.isNetworkConnected(FillwishDetailsActivity.this)) {
                                    setProgressVisibility(View.VISIBLE);
                                    ThreadPoolManager.getsInstance().execute(WealthTreeBagSetPositionRun);
                                    mCenterMenu.dismiss();
                                } else {
                                    CheckNet.showOpenNetwork(FillwishDetailsActivity.this);
                                }
                            } else {
                                ToastUtil.showShortToast("请至少选择一个类型");
                            }

                        }
                    });
        }
        mCenterMenu.show(rlContent);
    }

    /**
     * Turns every ticked menu entry into a {Type, TargetId} JSON object and sends the array, with
     * the bag id and payno, through WealthTreeBagSetPosition. The reply goes to myHandler as
     * LAMP_POSITION_SET.
     */
    Runnable WealthTreeBagSetPositionRun = new Runnable() {
        @Override
        public void run() {
            JSONArray jsonArray = new JSONArray();
            for (ChooseLampSetItem item : mChooseList) {
                if (item.flag) {
                    if (item.type == 0) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("Type", "dao");
                            // Taoist targets are sent as double their index: entry 0 sends 0,
                            // entry 1 sends 2, and entry 2 sends 4. Buddhist entries send their
                            // record id unchanged.
                            json.put("TargetId", item.targetId * 2);
                            jsonArray.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (item.type == 1) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("Type", "fo");
                            json.put("TargetId", item.targetId);
                            jsonArray.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            // For example, ticking the first Taoist entry and a Buddhist record with id 37 sends
            // [{"Type":"dao","TargetId":0},{"Type":"fo","TargetId":37}].
            String jsonString = jsonArray.toString();
            String result = WebServiceData.WealthTreeBagSetPosition(FillwishDetailsActivity.this, mBrandBen.getBrandId(), payno, jsonString);
            Message message = new Message();
            message.what = LAMP_POSITION_SET;
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    };

    /**
     * Created on the activity's construction thread, so it uses that thread's Looper and runs each
     * parse method there, where view updates are allowed. Every worker packs its reply as the
     * "result" string, and the what code picks the parser.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);   //判断这个数据
                    break;
                case 2:
                    String result2 = msg.getData().getString("result");
                    privateParseData(result2);
                    break;
                case 3:
                    String result3 = msg.getData().getString("result");
                    realizeParseData(result3);
                    break;
                case GET_GONGFENG_FO:
                    String result4 = msg.getData().getString("result");
                    foParseData(result4);
                    break;
                case LAMP_POSITION_SET:
                    String r = msg.getData().getString("result");
                    parseLampPositionData(r);
                    break;
            }

        }
    };

    /**
     * Hides progress on every path. A missing or blank reply, Status 0 or a parse error show a
     * failure toast, -1 shows an error dialog, 1 shows success, and any other status shows
     * nothing.
     */
    private void parseLampPositionData(String result) {
        if (result == null || "".equals(result.trim())) {
            ToastUtil.showShortToast("设置失败!");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status");
            switch (status) {
                case -1:
                    WaitingDialog.showErrorDialog(this, "设置失败");
                    break;
                case 0:
                    ToastUtil.showShortToast("设置失败!");
                    break;
                case 1:
                    ToastUtil.showShortToast("设置成功!");
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("设置失败!");
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * 还愿确认弹窗
     */
    private void showHuanYuanDialog() {
        // Asks for confirmation before returning the wish. Cancel only closes the dialog; complete
        // closes it and starts WealthTreeRealize.
        View view = getLayoutInflater().inflate(R.layout.huan_yuan_dialog, null);
        TextView yuan_wang = (TextView) view.findViewById(R.id.yuan_wang);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button complete = (Button) view.findViewById(R.id.complete);
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WealthTreeRealize();
            }
        });


    }

    private void showCompleteDialog() {

        // Shown after a wish is returned. Its button opens a prayer screen, and the close icon
        // only dismisses.
        View view = getLayoutInflater().inflate(R.layout.complete_huan_yuan_dialog, null);
        ImageView close_img = (ImageView) ViewUtls.find(view, R.id.close_icon);
        Button complete = (Button) view.findViewById(R.id.complete);

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);

        dialog.setContentView(view);
        dialog.show();
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A stored open_qifu_type of 0 opens the Taoist screen GonFengDao; any other value
                // opens the Buddhist screen GongFengFo.
                int open_type = SharedPreferencesUtil.getInt2(FillwishDetailsActivity.this, "open_qifu_type");
                Intent intent = new Intent();
                if (open_type == 0) {
                    intent.setClass(FillwishDetailsActivity.this, GonFengDao.class);
                } else {
                    intent.setClass(FillwishDetailsActivity.this, GongFengFo.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 升级的弹窗
     */
    private void showUpgradeDialog() {

        // Shows the bag image with an upgrade offer; confirming passes the upgrade price to
        // startPay.
        View view = getLayoutInflater().inflate(R.layout.upgrade_huan_yuan_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        ImageView bag_icon = (ImageView) view.findViewById(R.id.bag_icon);
        Button complete = (Button) view.findViewById(R.id.complete);

        ImageLoader.getInstance().displayImage(mBrandBen.getListImg(), bag_icon, options2);
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);

        dialog.setContentView(view);
        dialog.show();
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The credit is ten times the price, truncated by the int cast, so an upgrade
                // price of 1.99 gives 19.9 and then 19 credits, while 6.5 gives 65.
                int payCredit = (int) (mBrandBen.getUpgradePrice() * 10);
                startPay(payCredit, mBrandBen.getUpgradePrice());
                dialog.dismiss();
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * A logged-out user is sent to login with the "fillwishDetails_pay" tag. Without a network,
     * only the open-network prompt is shown. Otherwise Payment opens with the bag's user string,
     * ids, name and both amounts.
     */
    private void startPay(int payCredit, double payPrice) {
        if (UserUtils.isLanded(this)) {
            if (CheckNet.isNetworkConnected(this)) {
                Intent intent = new Intent(this, Payment.class);
                intent.putExtra("userString", mBrandBen.getUserString());
                intent.putExtra("brandId", mBrandBen.getBrandId());
                intent.putExtra("brandPayno", mBrandBen.getPayno());
                intent.putExtra("brandBuyType", 1);
                intent.putExtra("payName", mBrandBen.getName());
                intent.putExtra("payType", 6);
                intent.putExtra("payCredit", payCredit);
                intent.putExtra("payPrice", payPrice);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            } else {

                CheckNet.showOpenNetwork(FillwishDetailsActivity.this);

            }
        } else {
            UserUtils.startChooseLanding(FillwishDetailsActivity.this, "fillwishDetails_pay");
        }
    }

    /**
     * 获取祈福记录
     */
    private void getGongFengFo(String userString) {
        // Online, the first page of records is requested with status 0 and the list is built in
        // foParseData. Offline, it is built at once from the local database.
        if (CheckNet.isNetworkConnected(this)) {
            getBuddhaListByMemberId(userString, 0, 1);
        } else {
            getFoFromDB(userString);
        }
    }

    /**
     * Set before the worker starts and cleared by the worker itself after its first request.
     */
    private boolean isBLRun;

    private void getBuddhaListByMemberId(String memberId, int buddhaType, int pageIndex) {
        isBLRun = true;
        gongfengFoRun = new GetBuddhaListRun(memberId, buddhaType, pageIndex);
        ThreadPoolManager.getsInstance().execute(gongfengFoRun);
    }

    class GetBuddhaListRun implements Runnable {


        private String memberId;
        private int status;
        private int pageIndex;

        GetBuddhaListRun(String memberId, int status, int pageIndex) {

            this.memberId = memberId;
            this.status = status;
            this.pageIndex = pageIndex;
        }

        @Override
        public void run() {

            // The loop body runs at most once per start, because the flag is cleared at its end.
            // The reply goes to myHandler as GET_GONGFENG_FO.
            while (isBLRun) {
                List request = new ArrayList<>();
                request.add(new BasicNameValuePair("memberId", memberId));
                request.add(new BasicNameValuePair("status", status + ""));
                request.add(new BasicNameValuePair("pageIndex", pageIndex + ""));
                String result = SharedWebServerData.GetIosWebData("GetBuddhaListByMemberId", request);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = GET_GONGFENG_FO;
                myHandler.sendMessage(message);
                isBLRun = false;
            }

        }


    }

    private void foParseData(String result) {
        // A null reply falls back to the local database; note that this reads the member id again
        // instead of the one used for the request.
        if (result == null) {
            String memberId = UserUtils.getMemberId(this);
            getFoFromDB(memberId);
            return;
        }
        try {
            // The web reply is XML-wrapped, so splitXMLToJSon pulls out the JSON text, and its
            // "List" array is mapped by Gson into QifuBase objects.
            String jsonString = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray array = jsonObject.optJSONArray("List");
            Gson gson = new Gson();
            Type type = new TypeToken<List<QifuBase>>() {
            }.getType();
            mList = gson.fromJson(array.toString(), type);
            // Three Taoist entries come first, with only the first ticked, followed by one
            // unticked Buddhist entry per record. With two records, the menu shows five entries.
            for (int i = 0; i < shenNames.length; i++) {
                ChooseLampSetItem chooseLampSetItem = new ChooseLampSetItem();
                chooseLampSetItem.type = 0;
                if (i == 0) chooseLampSetItem.flag = true;
                else chooseLampSetItem.flag = false;
                chooseLampSetItem.name = "道教" + shenNames[i] + "展示";
                chooseLampSetItem.targetId = i;
                mChooseList.add(chooseLampSetItem);
            }
            for (int i = 0; i < mList.size(); i++) {
                ChooseLampSetItem chooseLampSetItem = new ChooseLampSetItem();
                chooseLampSetItem.type = 1;
                chooseLampSetItem.flag = false;
                chooseLampSetItem.name = "佛教祈福台展示-" + mList.get(i).getName();
                // Record ids are strings, so a non-numeric id throws here and sends the whole
                // build to the catch block.
                chooseLampSetItem.targetId = Integer.parseInt(mList.get(i).getId());
                mChooseList.add(chooseLampSetItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
            String memberId = UserUtils.getMemberId(this);
            // The list is cleared before the database fallback, so entries added before the
            // failure are not duplicated.
            mChooseList.clear();
            getFoFromDB(memberId);
        }
    }

    /**
     * Offline or fallback builder. It adds one ticked Taoist entry with targetId 0, then one entry
     * per active record, named after the Buddha found by that record's buddha id. With two
     * records, the loop runs for i = 0, 1 and 2 and yields three entries.
     */
    private void getFoFromDB(String memberId) {

        FoDBManage fo_dbManage = new FoDBManage(this);
        mList = fo_dbManage.queryQiFuByIng(memberId);

        for (int i = 0; i < mList.size() + 1; i++) {
            ChooseLampSetItem chooseLampSetItem = new ChooseLampSetItem();
            if (i == 0) {
                chooseLampSetItem.type = 0;
                chooseLampSetItem.flag = true;
                chooseLampSetItem.name = "道教祈福台展示";
                chooseLampSetItem.targetId = 0;
                mChooseList.add(chooseLampSetItem);
            } else {
                FoBase foBase = fo_dbManage.queryFoById(mList.get(i - 1).getBuddhaId());
                chooseLampSetItem.type = 1;
                chooseLampSetItem.flag = false;
                chooseLampSetItem.name = "佛教祈福台展示-" + foBase.getName();
                chooseLampSetItem.targetId = Integer.parseInt(mList.get(i - 1).getId());
                mChooseList.add(chooseLampSetItem);
            }
        }
        // The database is closed only after every lookup, because queryFoById is called inside the
        // loop.
        fo_dbManage.closeDb();
    }

    private WealthTreeListByPaynoRun run;

    /**
     * The worker is created once and keeps the payno it was first given; later calls re-run that
     * same instance. Without a network, the prompt is shown and progress is hidden.
     */
    private void WealthTreeListByPayno(String payno) {
        if (CheckNet.isNetworkConnected(this)) {
            if (run == null) {
                run = new WealthTreeListByPaynoRun(payno);
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    class WealthTreeListByPaynoRun implements Runnable {

        String payno;

        WealthTreeListByPaynoRun(String payno) {
            this.payno = payno;
        }

        @Override
        public void run() {
            // Fetches the bag by payno and sends the reply to myHandler under what code 1, which
            // parseData handles.
            String result = WebServiceData.WealthTreeListByPayno(FillwishDetailsActivity.this, payno);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Maps the reply object into a new BrandBen that replaces mBrandBen, then redraws the screen.
     * A blank reply or a parse error leaves the old state and only hides progress.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsobj = new JSONObject(result);
            Gson gson = new Gson();
            // Going through JSONObject first means the reply must be a single JSON object; a JSON
            // array or other text throws here and is caught below.
            mBrandBen = gson.fromJson(jsobj.toString(), BrandBen.class);
            setBrandContent(mBrandBen); //显示界面

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 更改公开状态
     */
    private WealthTreeChangePrivateRun privateRun;

    /**
     * flag is the value the checkbox listener computed: 1 means private and 0 means public. Each
     * call creates a fresh worker, so privateRun points to the most recent one.
     */
    private void WealthTreeChangePrivate(int flag) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            privateRun = new WealthTreeChangePrivateRun(flag);
            ThreadPoolManager.getsInstance().execute(privateRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    class WealthTreeChangePrivateRun implements Runnable {
        int position;

        WealthTreeChangePrivateRun(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // The flag travels as position and is sent with the current payno; the reply comes
            // back under what code 2.
            String result = WebServiceData.WealthTreeChangePrivate(FillwishDetailsActivity.this, payno, position);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Status 1 flips the local isPrivate flag, which matches the box the user has already toggled.
     * Any other status only shows a toast, so the box keeps the user's new state even though the
     * server refused it.
     */
    private void privateParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsobj = new JSONObject(result);
            if (jsobj.optInt("Status") == 1) {
                mBrandBen.setPrivate(!mBrandBen.isPrivate());
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 还愿
     */
    private WealthTreeRealizeRun reslizeRun;

    /**
     * Shows progress and runs one reused worker that returns the wish for the current payno.
     * Without a network, only the prompt is shown and progress is never turned on.
     */
    private void WealthTreeRealize() {

        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            if (reslizeRun == null) {
                reslizeRun = new WealthTreeRealizeRun();
            }
            ThreadPoolManager.getsInstance().execute(reslizeRun);
        } else {

            CheckNet.showOpenNetwork(this);
        }
    }

    class WealthTreeRealizeRun implements Runnable {


        @Override
        public void run() {
            // The reply goes to myHandler under what code 3 and is handled by realizeParseData.
            String result = WebServiceData.WealthTreeRealize(FillwishDetailsActivity.this, payno);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 3;
            myHandler.sendMessage(message);
        }
    }

    /**
     * On Status 1, it shows the completion dialog, marks the bag returned, and applies the
     * returned layout to the icons, buttons and checkbox. Other statuses show a failure toast.
     */
    private void realizeParseData(String result) {


        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsobj = new JSONObject(result);
            if (jsobj.optInt("Status") == 1) {
                showCompleteDialog();
                mBrandBen.setRealize(true);
                yhy_icon.setVisibility(View.VISIBLE);
                wdyw_icon.setVisibility(View.GONE);
                pay_but.setVisibility(View.GONE);
                wish_checkBox.setEnabled(false);
                wish_but.setText("继续许愿");

            } else {
                Toast.makeText(this, "还愿失败", Toast.LENGTH_SHORT).show();
            }
            // Posted whenever the reply parses, success or not. This activity's own onEvent
            // receives it too but matches none of its strings.
            EventBus.getDefault().post("yiqi.bazi.UP_status");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Reacts to three EventBus strings. An upgrade payment adopts the new payno and switches to
     * the upgraded look. A bag payment stores the payno and raises Constants.lookBrand for
     * onResume. "yiqi.bazi.UP_Brand" closes the screen.
     */
    @Subscribe
    public void onEvent(String s) {
        if ("yiqi.bazi.ispay_UP_Brand".equals(s)) {
            // After an upgrade payment, payno is taken from Constants.payNo, but mBrandBen keeps
            // its old payno because only the upgraded flag is set on it.
            payno = Constants.payNo;
            mBrandBen.setUpgraded(true);
            shingstar.setVisibility(View.VISIBLE);  //星云系
            pay_but.setVisibility(View.GONE); //升级隐藏
            setAnimator();
        } else if ("yiqi.bazi.ispay_Brand".equals(s)) {  //支付成功
            payno = Constants.payNo;
            mBrandBen.setPayno(payno);
            // Handled in onResume, so FillwishActivity opens once this screen is back in front and
            // not while the payment screen is still showing.
            Constants.lookBrand = true;
        } else if ("yiqi.bazi.UP_Brand".equals(s)) {
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from setUpViewAndData. The fetch, privacy and return workers are
        // cancelled on the pool if they were ever created.
        EventBus.getDefault().unregister(this);
        if (run != null) ThreadPoolManager.getsInstance().cancel(run);
        if (privateRun != null) ThreadPoolManager.getsInstance().cancel(privateRun);
        if (reslizeRun != null) ThreadPoolManager.getsInstance().cancel(reslizeRun);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_FillwishDetails");
        MobclickAgent.onResume(this);
        // The flag is cleared before FillwishActivity is launched, so returning here later does
        // not open it a second time.
        if (Constants.lookBrand) {
            Constants.lookBrand = false;
            Intent intent = new Intent(this, FillwishActivity.class);
            intent.putExtra(PAYNO_ID, payno);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_FillwishDetails");
        MobclickAgent.onPause(this);
    }

    /**
     * The reverse slide is applied after the default back handling; finish() then closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
