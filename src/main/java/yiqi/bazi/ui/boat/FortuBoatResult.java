/*
 * Shows a user's wealth-boat reading. It picks a pipe-separated birth string, from the launching
 * intent or the stored user, loads the reading for it from a local cache or a web service, and
 * draws it as a boat scene with tappable icons, fish and level images. Control runs
 * setUpViewAndData, then handler message 0, then setView, which either posts the cached JSON as
 * message 1 or starts a worker thread that posts message 1. parse then fills shared fields (boat
 * id, texts, levels, extras) that setViewInfo, openFish, openTextWindow, startShare and
 * getBoatTypeValue read later. Edits to the birth data come back through onActivityResult and
 * EventBus events and go through updata, which reloads from cache or network.
 */
package yiqi.bazi.ui.boat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.DetailedContents;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.Combine_Split_userInfo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.ToEightWordDialog;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Also the click listener for the header buttons, the user-info text, help, the analysis drawer
 * and customer service; the floating boat icons use ImageViewOnclick instead.
 */
public class FortuBoatResult extends BaseActivity implements View.OnClickListener {
    /**
     * Two-state toggle: 1 means the icon frames are off and 2 means they are on. In state 2 a tap
     * on an icon opens its detail screen; in state 1 the tap only turns the frames on (see
     * ImageViewOnclick and setViewVisibility).
     */
    private int viewVisible = 1;
    PopupWindow[] frameWindows = new PopupWindow[12];
    public static final String NAME_INFO = "nameInfo";

    RelativeLayout fortu_boat_layout;
    private ImageView fortu_boat_return, fortu_boat_share, fortu_boat_edit, fortu_car_help;
    private GifImageView ad_image;
    private RelativeLayout rl_drawer_content_marriager;
    private Button fortu_boat_right;

    RelativeLayout layout;

    /**
     * Pipe-separated birth string, such as the default checked in setUpViewAndData; it is the key
     * for the cache lookup, the XiYong lookup and the web request, and field 1 is passed on as the
     * sex in startShare.
     */
    String userInfo = null;
    float rateOfScale = 1;

    /**
     * Boat type from the reading, 1 to 4 as handled by the switches; every array lookup subtracts
     * one, so 3 selects ships[2] and the third view of each four-icon group.
     */
    int resultBoatId = 1;
    TextView userText;
    ImageView img;

    /**
     * Texts from the reading. hillText is used whole, while parse splits the oil, flag, water,
     * fish and partner texts into a short label (the ...Text fields) and a long body (the ...Info
     * fields).
     */
    String boatText, hillText, fishText, partnerText;
    /**
     * Labels kept until a successful parse replaces them.
     */
    String oilText = "油";
    String flagText = "旗子";
    String waterText = "水";

    /**
     * Bodies for the detail screens opened by openTextWindow; they stay null until parse fills
     * them.
     */
    String oilInfo, flagInfo, waterInfo, fishInfo, partnerInfo;

    /**
     * Score from the reading; here it is only passed on to the share screen.
     */
    private int CarScore = 0;

    /**
     * Counts of existing and newly added fish. openFish draws fishYuan plain fish followed by
     * fishJian red ones, and fish is their mean, which picks the fish level image.
     */
    int fishYuan = 0, fishJian = 0;
    float fish = 0;

    /**
     * Level values used as indexes: Oil and Water into Image02, Flag into Image01, partner into
     * Image04. getBoatTypeValue divides each by the top index of its image array.
     */
    int Oil = 0, Flag = 0, Water = 0, partner = 0;

    /**
     * Number of optional extras; it must match rightExtras, the key arrays in parse and the label
     * arrays, all of which hold six entries.
     */
    int sizeOfExtra = 6;
    /**
     * One entry per extra in the order 鲜花, 驿马, 刑罚, 渔网, 吃客, 跳鱼: the short text from the reading, or
     * null when the reading marks the extra absent. Null hides the icon in setViewInfo and shows
     * the '无' label in parse.
     */
    String[] rightExtras = new String[6];

    /**
     * Indexed by resultBoatId - 1 in setViewInfo; the switch in openTextWindow picks the same four
     * icons by boat id.
     */
    int[] idOfIconShips = {R.mipmap.ship_icon14, R.mipmap.ship_icon16,
            R.mipmap.ship_icon13, R.mipmap.ship_icon9};
    /**
     * Main boat picture, indexed by resultBoatId - 1 in parse.
     */
    int[] ships = {R.mipmap.ship1, R.mipmap.ship3, R.mipmap.ship2, R.mipmap.ship4};
    int[] idOfShipsExtra = {R.mipmap.ship_icon_xianhua, R.mipmap.ship_icon_yima,
            R.mipmap.ship_icon_xingfa, R.mipmap.ship_icon_yuwang, R.mipmap.ship_icon_chike,
            R.mipmap.ship_icon_tiaoyu};

    /**
     * Level images: flag levels 0–5, oil and water levels 0–8, fish 0–10 and partner 0–7. An index
     * outside an array's range throws inside parse, which catches it and shows the data-error
     * toast.
     */
    int[] Image01 = {R.mipmap.ship_flag00, R.mipmap.ship_flag01, R.mipmap.ship_flag02,
            R.mipmap.ship_flag03, R.mipmap.ship_flag04, R.mipmap.ship_flag05};
    int[] Image02 = {R.mipmap.ship_table00, R.mipmap.ship_table01, R.mipmap.ship_table02,
            R.mipmap.ship_table03, R.mipmap.ship_table04, R.mipmap.ship_table05,
            R.mipmap.ship_table06, R.mipmap.ship_table07, R.mipmap.ship_table08};
    int[] Image03 = {R.mipmap.ship_fish00, R.mipmap.ship_fish01, R.mipmap.ship_fish02,
            R.mipmap.ship_fish03, R.mipmap.ship_fish04, R.mipmap.ship_fish05, R.mipmap.ship_fish06,
            R.mipmap.ship_fish07, R.mipmap.ship_fish08, R.mipmap.ship_fish09, R.mipmap.ship_fish10};
    int[] Image04 = {R.mipmap.ship_huoban00, R.mipmap.ship_huoban01, R.mipmap.ship_huoban02,
            R.mipmap.ship_huoban03, R.mipmap.ship_huoban04, R.mipmap.ship_huoban05,
            R.mipmap.ship_huoban06, R.mipmap.ship_huoban07};
    PersonDBManage erdbM;

    /**
     * False only when the launching intent carries nameInfo together with save=false; setView then
     * skips adding the person to the person table.
     */
    private boolean saveUser = true;
    ImageView ship_icon_main, ship_icon_shan;
    /**
     * Four-view icon groups hold one view per boat type, and only the entry at resultBoatId - 1 is
     * shown.
     */
    ImageView[] ship_icon_oil0s = new ImageView[4];
    ImageView[] ship_icon_flags = new ImageView[4];
    ImageView ship_icon_shui, ship_icon_yu, ship_icon_xianhua, ship_icon_yima;
    ImageView[] ship_icon_huobans = new ImageView[4];
    ImageView[] ship_icon_xingfas = new ImageView[4];
    ImageView[] ship_icon_yuwangs = new ImageView[4];
    ImageView[] ship_icon_chikes = new ImageView[4];
    ImageView ship_icon_tiaoyu;
    Animation bottonShowAction, bottonHideAction;

    /**
     * Set when a result is taken from the cache. While it is true, parse does not write results to
     * the cache.
     */
    private boolean isSaveCache = false;


    /**
     * onResume refetches only while this is false. setUpViewAndData sets it true before posting
     * message 0, so onResume does not fetch until setView has chosen between cache and network and
     * cleared it on a cache miss.
     */
    private boolean isGetData = false;// 是否有数据，没有数据为false

    /**
     * Loop flag of the worker runnable. It is set before the thread starts and cleared after one
     * result is posted. Clearing it elsewhere does not interrupt a request already in progress,
     * whose result is still posted as message 1.
     */
    private boolean isRun = false;
    private boolean isShare = false;

    PopupWindow handlerWindow;

    /**
     * Shared listener for every floating icon. A tap in state 1 only turns the frames on through
     * setViewVisibility; a tap in state 2 opens the detail screen matching the view id.
     */
    class ImageViewOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (viewVisible == 2) {
                openTextWindow(v.getId());
            } else {
                setViewVisibility();
            }
        }
    }



    /**
     * Chooses the birth string: a nameInfo extra wins and may turn off saving, otherwise the
     * stored user is used. It then offers up to three prompts: the change dialog when the stored
     * change day is today, the birth-data editor when the default string is in use and isSetBazi
     * is unset, and the to-eight-word dialog on a first visit with default data. Loading is left
     * to message 0.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.fortu_boat_result);
        EventBus.getDefault().register(this);

        MobclickAgent.onEvent(this, "OpenCfc");

        Intent intent = getIntent();
        String nameInfo = intent.getStringExtra(NAME_INFO);
        if (nameInfo != null) {
            userInfo = nameInfo;
            // save defaults to true, so only an explicit false skips adding this person in
            // setView.
            saveUser = intent.getBooleanExtra("save", true);
        } else {
            userInfo = UserUtils.getUserInfo(this);
        }

        if (UserUtils.isLanded(this)) {
            if (!StringUtils.isEmpty(SPUtil.getChangeEightWordTime())) {
                // updata stores the next day's date when a logged-in user views data other than
                // the account's. The dialog therefore appears on a visit that day, and the value
                // is cleared right after showing so it appears once, whatever the user picks.
                if (TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())) {
                    ChangeEightWordDialog changeDialog = new ChangeEightWordDialog(this).build();
                    changeDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                        @Override
                        public void onSure(String sure) {
                            // Makes the account's own birth data current again and reloads;
                            // passing null makes updata read the string back and add it to the
                            // person table, using the erdbM created in setView.
                            UserUtils.putUserInfo(FortuBoatResult.this, UserUtils.getUserstring(FortuBoatResult.this));
                            updata(null);
                        }
                    });
                    changeDialog.show();
                    SPUtil.setChangeEightWordTime("");
                }
            }
        }

        boolean isSetBazi = SharedPreferencesUtil.getBoolean(this, "isSetBazi", false);
        // The literal is the default birth string. The editor is offered only while that default
        // is still current and the isSetBazi preference is false.
        if (userInfo.equals("输入姓名|男|公历|1980|6|15|12|0|否") && !isSetBazi) {
            Constant.showBaZiEdit(this, userInfo);
        }

        // Prefers the account's string and falls back to the current user's when it is empty.
        String lastTime = UserUtils.getUserstring(FortuBoatResult.this);
        if (StringUtils.isEmpty(lastTime)) {
            lastTime = UserUtils.getUserInfo(FortuBoatResult.this);
        }
        // Keeps the text from the first '|' on, dropping the name field. For example
        // 'A|男|公历|1980|6|15|12|0|否' gives '|男|公历|1980|6|15|12|0|否', so any name with the default
        // birth data matches below.
        String userstring = lastTime.substring(lastTime.indexOf('|'));
        int wealth = SPUtil.getWealth();
        // The wealth preference is set to 1 just after this check, so the dialog can only appear
        // on a visit where it was still below 1.
        if (wealth < 1 && "|男|公历|1980|6|15|12|0|否".equals(userstring)) {
            new ToEightWordDialog(this).setDialogCallback(new ToEightWordDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    EightWordActivity.start(FortuBoatResult.this, "", "", "", false, false, true);
                }
            }).build().show();
        }
        SPUtil.setWealth(1);

        setTitleText("财富船");

        isGetData = true;
        // 先显示背景，延迟50毫秒后加载界面
        handler.sendEmptyMessageDelayed(0, 50);
    }

    /**
     * Main-thread dispatcher. Message 0 builds the screen and the ad, 1 parses a result from the
     * cache or the worker, 2 opens birth-data input, 3 captures the scene and starts sharing, and
     * 5 closes the screen; other codes are ignored. It is built with the no-argument constructor
     * while the activity is constructed, so it runs on the main looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setView();
                    adADConent();
                    break;
                case 1:
                    // A reading that comes after the screen was left is not shown on it.
                    if (isFinishing()) {
                        break;
                    }
                    // The result travels in the bundle under 'result'; parse reports a null or
                    // empty string as a data error.
                    String result = msg.getData().getString("result");
                    parse(result);
                    break;
                case 2:// 没有用户信息时，输入生辰八字
                    Intent intent = new Intent(FortuBoatResult.this, Input.class);
                    intent.putExtra("activity", 3);
                    intent.putExtra("from", "财富船");
                    // onActivityResult acts on result code 1 whatever the request code. If input
                    // returns without a change while userInfo is still null, message 5 closes this
                    // screen.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                case 3:// 分享图片
                    // Saves an image of fortu_boat_layout under the name boat_share_icon.jpg and
                    // hands the returned path to startShare.
                    String shareImage = BitmapUtil.saveShareBitmapToView(FortuBoatResult.this,
                            fortu_boat_layout, "boat_share_icon.jpg");
                    startShare(shareImage);
                    break;
                case 5:
                    if (isRun) {
                        isRun = false;
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds views and listeners, then starts loading. With no birth string it asks for input after
     * 300 ms through message 2. Otherwise it adds the person when saveUser allows it and either
     * posts the cached JSON as message 1 or fetches from the network. Any exception here is logged
     * and only hides the progress indicator.
     */
    private void setView() {
        try {
            // 背景设置
            ImageView fortu_boat_bg = (ImageView) findViewById(R.id.fortu_boat_bg);
            BitmapUtil.setImageViewBg(this, fortu_boat_bg, R.mipmap.ship_bg);

            ImageView fortu_boat_bg02 = (ImageView) findViewById(R.id.fortu_boat_bg02);
            BitmapUtil.setImageViewBg(this, fortu_boat_bg02, R.mipmap.ship_bg2);

            fortu_boat_layout = (RelativeLayout) findViewById(R.id.fortu_boat_layout);
            fortu_boat_return = (ImageView) findViewById(R.id.activity_return01);
            fortu_boat_share = (ImageView) findViewById(R.id.activity_share);
            fortu_boat_edit = (ImageView) findViewById(R.id.activity_edit01);
            fortu_car_help = (ImageView) findViewById(R.id.fortu_car_help);
            ad_image = (GifImageView) ViewUtls.find(this, R.id.ad_image);
            rl_drawer_content_marriager = (RelativeLayout) findViewById(R.id.rl_drawer_content_marriager);
            fortu_boat_right = findViewById(R.id.fortu_boat_right);
            layout = (RelativeLayout) findViewById(R.id.fortu_boat_result_layout);
            userText = (TextView) findViewById(R.id.boat_userInfo);
            userText.setText(Combine_Split_userInfo.combineToShowInText(userInfo));

            fortu_boat_layout.setOnClickListener(this);
            fortu_boat_return.setOnClickListener(this);
            fortu_boat_share.setOnClickListener(this);
            fortu_boat_edit.setOnClickListener(this);
            fortu_boat_right.setOnClickListener(this);
            userText.setOnClickListener(this);
            fortu_car_help.setOnClickListener(this);
            rl_drawer_content_marriager.setOnClickListener(this);

            // 初始化浮动图标
            ImageViewOnclick onclick = new ImageViewOnclick();
            ship_icon_main = (ImageView) findViewById(R.id.ship_icon_main);
            ship_icon_main.setOnClickListener(onclick);
            ship_icon_shan = (ImageView) findViewById(R.id.ship_icon_shan);
            ship_icon_shan.setOnClickListener(onclick);
            ship_icon_oil0s[0] = (ImageView) findViewById(R.id.ship_icon_oil01);
            ship_icon_oil0s[1] = (ImageView) findViewById(R.id.ship_icon_oil02);
            ship_icon_oil0s[2] = (ImageView) findViewById(R.id.ship_icon_oil03);
            ship_icon_oil0s[3] = (ImageView) findViewById(R.id.ship_icon_oil04);
            ship_icon_oil0s[0].setOnClickListener(onclick);
            ship_icon_oil0s[1].setOnClickListener(onclick);
            ship_icon_oil0s[2].setOnClickListener(onclick);
            ship_icon_oil0s[3].setOnClickListener(onclick);
            ship_icon_flags[0] = (ImageView) findViewById(R.id.ship_icon_flag01);
            ship_icon_flags[1] = (ImageView) findViewById(R.id.ship_icon_flag02);
            ship_icon_flags[2] = (ImageView) findViewById(R.id.ship_icon_flag03);
            ship_icon_flags[3] = (ImageView) findViewById(R.id.ship_icon_flag04);
            ship_icon_flags[0].setOnClickListener(onclick);
            ship_icon_flags[1].setOnClickListener(onclick);
            ship_icon_flags[2].setOnClickListener(onclick);
            ship_icon_flags[3].setOnClickListener(onclick);
            ship_icon_shui = (ImageView) findViewById(R.id.ship_icon_shui);
            ship_icon_shui.setOnClickListener(onclick);
            ship_icon_yu = (ImageView) findViewById(R.id.ship_icon_yu);
            ship_icon_yu.setOnClickListener(onclick);
            ship_icon_huobans[0] = (ImageView) findViewById(R.id.ship_icon_huoban01);
            ship_icon_huobans[1] = (ImageView) findViewById(R.id.ship_icon_huoban02);
            ship_icon_huobans[2] = (ImageView) findViewById(R.id.ship_icon_huoban03);
            ship_icon_huobans[3] = (ImageView) findViewById(R.id.ship_icon_huoban04);
            ship_icon_huobans[0].setOnClickListener(onclick);
            ship_icon_huobans[1].setOnClickListener(onclick);
            ship_icon_huobans[2].setOnClickListener(onclick);
            ship_icon_huobans[3].setOnClickListener(onclick);
            ship_icon_xianhua = (ImageView) findViewById(R.id.ship_icon_xianhua);
            ship_icon_xianhua.setOnClickListener(onclick);
            ship_icon_yima = (ImageView) findViewById(R.id.ship_icon_yima);
            ship_icon_yima.setOnClickListener(onclick);
            ship_icon_xingfas[0] = (ImageView) findViewById(R.id.ship_icon_xingfa01);
            ship_icon_xingfas[1] = (ImageView) findViewById(R.id.ship_icon_xingfa02);
            ship_icon_xingfas[2] = (ImageView) findViewById(R.id.ship_icon_xingfa03);
            ship_icon_xingfas[3] = (ImageView) findViewById(R.id.ship_icon_xingfa04);
            ship_icon_xingfas[0].setOnClickListener(onclick);
            ship_icon_xingfas[1].setOnClickListener(onclick);
            ship_icon_xingfas[2].setOnClickListener(onclick);
            ship_icon_xingfas[3].setOnClickListener(onclick);
            ship_icon_yuwangs[0] = (ImageView) findViewById(R.id.ship_icon_yuwang01);
            ship_icon_yuwangs[1] = (ImageView) findViewById(R.id.ship_icon_yuwang01);
            ship_icon_yuwangs[2] = (ImageView) findViewById(R.id.ship_icon_yuwang03);
            ship_icon_yuwangs[3] = (ImageView) findViewById(R.id.ship_icon_yuwang03);
            ship_icon_yuwangs[0].setOnClickListener(onclick);
            ship_icon_yuwangs[1].setOnClickListener(onclick);
            ship_icon_yuwangs[2].setOnClickListener(onclick);
            ship_icon_yuwangs[3].setOnClickListener(onclick);
            ship_icon_chikes[0] = (ImageView) findViewById(R.id.ship_icon_chike01);
            ship_icon_chikes[1] = (ImageView) findViewById(R.id.ship_icon_chike01);
            ship_icon_chikes[2] = (ImageView) findViewById(R.id.ship_icon_chike03);
            ship_icon_chikes[3] = (ImageView) findViewById(R.id.ship_icon_chike03);
            ship_icon_chikes[0].setOnClickListener(onclick);
            ship_icon_chikes[1].setOnClickListener(onclick);
            ship_icon_chikes[2].setOnClickListener(onclick);
            ship_icon_chikes[3].setOnClickListener(onclick);
            ship_icon_tiaoyu = (ImageView) findViewById(R.id.ship_icon_tiaoyu);
            ship_icon_tiaoyu.setOnClickListener(onclick);
            // 初始化浮动图标——end

            bottonShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            bottonShowAction.setDuration(500);
            bottonHideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            bottonHideAction.setDuration(500);

            // 查询用户信息
            erdbM = new PersonDBManage(this);
            if (userInfo == null) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessageDelayed(msg, 300);
            } else {
                if (saveUser) {
                    erdbM.addPerson(ResolveString.baZiResolve(userInfo, 3));
                }
                // The cache is keyed by the full birth string, and the database is closed right
                // after the lookup.
                CacheDBManage cache = new CacheDBManage(this);
                String cacheString = cache.queryFortuBoatUserinfo(userInfo);
                cache.closeDb();
                // A miss clears isGetData, so an offline or failed fetch is tried again on the
                // next onResume.
                if (cacheString == null || "".equals(cacheString)) {
                    isGetData = false;
                    getDataInfo();
                } else {
                    isGetData = true;
                    isSaveCache = true;
                    // A cached string goes through the same message-1 path as a network result, so
                    // parse is the one place that renders a reading.
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("result", cacheString);
                    msg.setData(b);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Reads a JSON array of ads from the 'ShipSuspension' preference and shows the first entry
     * whose StartTime–EndTime window TimeUtil.isEffectiv accepts; the break skips the rest.
     * Missing fields read as empty strings or 0 through the opt calls. A parse error ends the loop
     * and is only logged.
     */
    private void adADConent() {
        String adContent = SharedPreferencesUtil.getString(this, "ShipSuspension");
        if (adContent != null && adContent.length() > 0) {
            try {
                JSONArray array = new JSONArray(adContent);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    String startTime = object.optString("StartTime");
                    String endTime = object.optString("EndTime");
                    final String Type = object.optString("Type");
                    final String LinkUrl = object.optString("LinkUrl");
                    String imageUrl = object.optString("ImageUrl");
                    int isGIF = object.optInt("IsGif");
                    if (TimeUtil.isEffectiv(startTime, endTime)) {
                        // IsGif 1 takes the GIF path; any other value, including a missing one
                        // read as 0, goes through ImageLoader.
                        if (isGIF == 1) {
                            // A GIF is cached in the "images" folder under a hash of the URL and its
                            // last path segment. For example, ".../a/x.gif" becomes "<hash>_x.gif".
                            // A cached file is loaded directly; otherwise the image is downloaded
                            // to that file.
                            File dir = BitmapUtil.getFilesDir(FortuBoatResult.this, "images");
                            // 如果没有缓存
                            File file = new File(dir, BitmapUtil.cacheName(imageUrl));
                            if (file.exists()) {
                                try {
                                    final GifDrawable gifDrawable = new GifDrawable(file.getAbsolutePath());
                                    ad_image.setImageDrawable(gifDrawable);
                                } catch (IOException e) {
                                    // A cached file that GifDrawable cannot read is handed, with
                                    // the URL, to BitmapUtil.displayInstead.
                                    BitmapUtil.displayInstead(imageUrl, file, ad_image, null);
                                }
                            } else {
                                BitmapUtil.displayImage(imageUrl, file, ad_image);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(imageUrl, ad_image);
                        }

                        // The listener captures this entry's Type and LinkUrl. A tap logs an
                        // 'Advertisement' event with open_type ShipSuspension, then opens the link
                        // through Constant.openByActivity.
                        ad_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("open_type", "ShipSuspension");
                                MobclickAgent.onEventObject(FortuBoatResult.this, "Advertisement", map);
                                Constant.openByActivity(FortuBoatResult.this, Type, LinkUrl, "main_mode", "ShipSuspension");
                            }
                        });
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets isShare so sharing works again after coming back from the share screen, and retries
     * the fetch while no data has arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenCfc");
        MobclickAgent.onResume(this);

        isShare = false;

        if (!isGetData) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    /**
     * Starts one worker thread running run when a network is connected. Offline it only asks the
     * user to turn the network on, and isGetData is left as it was.
     */
    private void getDataInfo() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            new Thread(run).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Runs off the main thread. It reads a value for the birth string from the XiYong table, empty
     * when missing, makes the GetShipByShouDong web-service call with it and the literal "2", and
     * posts the result as message 1. isRun is cleared at the end of the body, so the loop makes
     * one pass.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                XiYongManage dbManage = new XiYongManage(FortuBoatResult.this);
                String wuXiong = dbManage.queryWuXiong(userInfo);
                dbManage.closeDb();

                SharedPreferences sp = getSharedPreferences("shareCar", MODE_PRIVATE);
                String year = sp.getString("CarYear", "2017");
                if (StringUtils.isEmpty(wuXiong)) {
                    wuXiong = "";
                }
                String result = WebServiceData.GetShipByShouDong(FortuBoatResult.this, userInfo, wuXiong, "2");

                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    /**
     * Shown after every successful parse until the user picks '不再提示', which stores dialog=true in
     * the fortuDialogShared preferences; '确认' only closes it.
     */
    protected void showTipDialog() {
        SharedPreferences sp = getSharedPreferences("fortuDialogShared", MODE_PRIVATE);
        boolean result = sp.getBoolean("dialog", false);

        if (!result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("轻触屏幕，点击船上各图标，查看您的财富详情");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sp.edit().putBoolean("dialog", true).commit();
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Switches to a new birth string, or with null back to the stored user's, which is also added
     * to the person table. It records whether a logged-in user now sees data other than the
     * account's, updates the shown text and reloads. Unlike setView, a cache miss leaves isGetData
     * as it was.
     */
    private void updata(String userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        } else {
            this.userInfo = UserUtils.getUserInfo(this);

            erdbM.addPerson(ResolveString.baZiResolve(this.userInfo, 3));
        }
        if (UserUtils.isLanded(this)) {
            String s = UserUtils.getUserstring(this);
            if (!s.equals(this.userInfo)) {
                // Stores the date one day ahead when the data differs from the account's, which
                // makes setUpViewAndData offer the change dialog on a visit that day; matching
                // data clears the stored value.
                SPUtil.setChangeEightWordTime(TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat),
                        Constants.dayFormat, 1, 24 * 60 * 60 * 1000));
            } else
                SPUtil.setChangeEightWordTime("");
        }
        userText.setText(Combine_Split_userInfo.combineToShowInText(this.userInfo));


        CacheDBManage cache = new CacheDBManage(this);
        String cacheString = cache.queryFortuBoatUserinfo(this.userInfo);
        cache.closeDb();
        if (cacheString == null || "".equals(cacheString)) {
            getDataInfo();
        } else {
            isGetData = true;
            isSaveCache = true;
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("result", cacheString);
            msg.setData(b);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Turns the reading's JSON into fields and views. A non-empty result is cached first unless
     * isSaveCache is set. Any exception, such as a text without the expected parts or a level
     * outside its image array, stops the rest of the rendering and shows '抱歉，数据出错'. The progress
     * indicator is hidden on every path.
     */
    private void parse(String result) {
        if (result != null && !"".equals(result)) {
            try {
                isGetData = true;

                // 缓存
                if (!isSaveCache) {
                    CacheDBManage cache = new CacheDBManage(FortuBoatResult.this);
                    // Stored under the birth string together with the current time in
                    // milliseconds.
                    cache.addFortuBoatData(userInfo, result, System.currentTimeMillis());
                    cache.closeDb();
                }

                JSONObject jsonObject = new JSONObject(result);
                int sc = jsonObject.optInt("UserPractice");
                String levelname = jsonObject.optString("PracticeLevel");
                String levelname2 = jsonObject.optString("PracticeLevel2");
                boolean upgrade = jsonObject.optBoolean("IsUpgrade");
                // 存储用户修行的积分和级别信息
                UserUtils.setPractice(FortuBoatResult.this, sc, levelname, levelname2, upgrade, "FortuBoatResult");

                // A missing Boat reads as 0, so ships[-1] throws and the data-error toast is
                // shown.
                resultBoatId = jsonObject.optInt("Boat");
                CarScore = jsonObject.optInt("CarScore");
                img = (ImageView) findViewById(R.id.ship_ship_main);
                img.setImageResource(ships[resultBoatId - 1]);

                String boatTextAll = jsonObject.optString("BoatText");
                boatText = boatTextAll;

                String hillTextAll = jsonObject.optString("HillText");
                hillText = hillTextAll;

                String oilTextAll = jsonObject.optString("OilText");
                // Splits at every run of three or more characters outside U+4E00–U+9FA5; part 1
                // becomes the label and part 2 the body. For example '###油量充足###本命油旺' gives '',
                // '油量充足' and '本命油旺'. A text with fewer than three parts throws, and parse catches
                // it.
                String[] oilTextStr = oilTextAll.split("[^\u4e00-\u9fa5]{3,}");
                oilText = oilTextStr[1];
                oilInfo = oilTextStr[2];

                String flagTextAll = jsonObject.optString("FlagText");
                String[] flagTextStr = flagTextAll.split("[^\u4e00-\u9fa5]{3,}");
                flagText = flagTextStr[1];
                flagInfo = flagTextStr[2];

                String waterTextAll = jsonObject.optString("WaterText");
                String[] waterTextStr = waterTextAll.split("[^\u4e00-\u9fa5]{3,}");
                waterText = waterTextStr[1];
                waterInfo = waterTextStr[2];

                String fishTextAll = jsonObject.optString("FishText");
                String[] fishTextStr = fishTextAll.split("[^\u4e00-\u9fa5]{3,}");
                fishText = fishTextStr[1];
                fishInfo = fishTextStr[2];

                String partnerTextAll = jsonObject.optString("PartnerText");
                String[] partnerTextStr = partnerTextAll.split("[^\u4e00-\u9fa5]{3,}");

                partnerText = partnerTextStr[1];
                partnerInfo = partnerTextStr[2];

                // 鲜花，驿马，刑罚，渔网，吃客，跳鱼
                String[] shipExtraKey = {"XianHua", "YiMa", "XingFa", "YuWang", "ChiKe", "TiaoYu",};
                String[] shipExtraKeyInfo = {"XianHuaText", "YiMaText", "XingFaText", "YuWangText",
                        "ChiKeText", "TiaoYuText",};

                // A true flag keeps only part 1 of its text, split the same way as above; a false
                // or missing flag stores null, so stale extras from an earlier reading are
                // cleared.
                for (int i = 0; i < sizeOfExtra; i++) {
                    boolean isShipExtra = jsonObject.optBoolean(shipExtraKey[i]);
                    if (isShipExtra) {
                        String extraInfo = jsonObject.optString(shipExtraKeyInfo[i]);
                        extraInfo = extraInfo.split("[^\u4e00-\u9fa5]{3,}")[1];

                        System.out.println(shipExtraKeyInfo[i] + ": " + extraInfo);
                        rightExtras[i] = extraInfo;
                    } else {
                        rightExtras[i] = null;
                    }
                }

                // 鱼
                fishYuan = jsonObject.optInt("FishYuan");
                fishJian = jsonObject.optInt("FishJian");
                // The integer sum is cast to float before halving, so 3 and 4 give 3.5, which
                // Math.ceil below rounds up to Image03[4].
                fish = (float) (fishYuan + fishJian) / 2;
                // 五行等级
                Oil = jsonObject.optInt("Oil", 0);
                Flag = jsonObject.optInt("Flag", 0);
                Water = jsonObject.optInt("Water", 0);
                // 伙伴
                partner = 0;
                // Unlike the opt calls, getJSONArray throws when Partner is missing, which aborts
                // rendering with the data-error toast. partner counts the positive entries, so [2,
                // 0, 1] gives 2 and picks Image04[2].
                JSONArray partnerExtra = jsonObject.getJSONArray("Partner");
                for (int i = 0; i < partnerExtra.length(); i++) {
                    if (partnerExtra.optInt(i) > 0) {
                        partner++;
                    }
                }

                TextView ship_main_ship = (TextView) findViewById(R.id.ship_main_ship);
                TextView ship_caifu_text = (TextView) findViewById(R.id.ship_caifu_text);
                TextView ship_oil_text = (TextView) findViewById(R.id.ship_oil_text);
                TextView ship_flag_text = (TextView) findViewById(R.id.ship_flag_text);
                TextView ship_water_text = (TextView) findViewById(R.id.ship_water_text);
                TextView ship_fish_text = (TextView) findViewById(R.id.ship_fish_text);
                TextView ship_partner_text = (TextView) findViewById(R.id.ship_partner_text);

                BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_oil),
                        Image02[Oil]);
                BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_flag),
                        Image01[Flag]);
                BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_water),
                        Image02[Water]);
                BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_fish),
                        Image03[(int) Math.ceil(fish)]);
                BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_partner),
                        Image04[partner]);

                // Same four names as openTextWindow; an id outside 1–4 leaves the label unchanged.
                switch (resultBoatId) {
                    case 1:
                        ship_main_ship.setText("主   船: 军舰");
                        break;
                    case 2:
                        ship_main_ship.setText("主   船: 客船");
                        break;
                    case 3:
                        ship_main_ship.setText("主   船: 游艇");
                        break;
                    case 4:
                        ship_main_ship.setText("主   船: 渔船");
                        break;
                    default:
                        break;
                }

                // 设置数据
                ship_caifu_text.setText("财富山: " + hillText);
                ship_oil_text.setText(oilText);
                ship_flag_text.setText(flagText);
                ship_water_text.setText(waterText);
                ship_fish_text.setText(fishText);
                ship_partner_text.setText(partnerText);

                TextView ship_xianhua = (TextView) findViewById(R.id.ship_xianhua);
                TextView ship_yima = (TextView) findViewById(R.id.ship_yima);
                TextView ship_xingfa = (TextView) findViewById(R.id.ship_xingfa);
                TextView ship_yuwang = (TextView) findViewById(R.id.ship_yuwang);
                TextView ship_chike = (TextView) findViewById(R.id.ship_chike);
                TextView ship_tiaoyu = (TextView) findViewById(R.id.ship_tiaoyu);

                // The customer-service listener is attached only when parsing gets this far.
                ImageView tv_kefu = (ImageView) findViewById(R.id.tv_kefu);
                tv_kefu.setOnClickListener(this);

                TextView[] shipExtra = {ship_xianhua, ship_yima, ship_xingfa, ship_yuwang,
                        ship_chike, ship_tiaoyu};
                // Parallel to rightExtras: index i shows hasExtra[i] when the extra is present and
                // noExtra[i] when it is null.
                String[] hasExtra = {"鲜  花: 才华魅力", "驿  马: 走动之星", "刑  罚: 官非小人",
                        "渔  网: 存财之库", "吃  客: 耗财之星", "跳  鱼: 炫耀之星",};

                String[] noExtra = {"鲜  花: 无", "驿  马: 无", "刑  罚: 无", "渔  网: 无", "吃  客: 无",
                        "跳  鱼: 无",};

                for (int i = 0; i < sizeOfExtra; i++) {
                    if (rightExtras[i] != null) {
                        shipExtra[i].setText(hasExtra[i]);
                    } else {
                        shipExtra[i].setText(noExtra[i]);
                    }
                }

                // 设置界面显示的信息类
                setViewInfo();
                setViewVisibility();
                openFish();
                // 显示操作提示Dialog
                showTipDialog();
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "抱歉，数据出错", Toast.LENGTH_SHORT).show();
            }
            setProgressVisibility(View.GONE);
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "抱歉，数据出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edit and user-info taps both open birth-data input with request code 0. The analysis drawer
     * opens from fortu_boat_right and closes when it or its close button is tapped.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_share:
                // Needs a connection before capturing, since the share screen follows.
                if (CheckNet.isNetworkConnected(this)) {
                    // isShare blocks repeated taps until onResume clears it after the share screen
                    // returns, or startShare does when no reading has been parsed yet.
                    if (!isShare) {
                        isShare = true;
                        setProgressVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(3);// 分享图片
                    }
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.activity_edit01:
                intent = new Intent(this, Input.class);
                intent.putExtra("from", "财富船");
                intent.putExtra("activity", 3);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.boat_userInfo:
                intent = new Intent(this, Input.class);
                intent.putExtra("activity", 3);
                intent.putExtra("from", "财富船");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.fortu_car_help:
                MobclickAgent.onEvent(FortuBoatResult.this, "boat_help");
                // Logs the help event and opens the explanation page in WebViewActivity.
                WebViewActivity.start(this, "https://m.fortune-app.example/share/caifuchuan/jiedu.aspx");
                break;
            case R.id.rl_drawer_content_marriager:
                rl_drawer_content_marriager.setVisibility(View.GONE);
                break;
            case R.id.fortu_boat_window_close:
                rl_drawer_content_marriager.setVisibility(View.GONE);
                break;
            case R.id.fortu_boat_right:
                MobclickAgent.onEvent(FortuBoatResult.this, "boat_analysis");
                rl_drawer_content_marriager.setVisibility(View.VISIBLE);
                break;
            case R.id.fortu_boat_layout:
                // A tap on the background toggles the frames, as the first tap on an icon does.
                setViewVisibility();
                break;
            case R.id.tv_kefu:
                Constant.opeKefu(this);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the share screen the characters of hillText between index 3 and the first '%', so
     * '财富值75%' gives '75'. If '%' is missing or sits before index 3, sharing is aborted and the
     * share button is enabled again. The type extra is the strongest level from getBoatTypeValue.
     */
    private void startShare(String shareImage) {
        int value = getBoatTypeValue();
        if (hillText == null || hillText.indexOf("%") < 3) {
            isShare = false;
            setProgressVisibility(View.GONE);
            return;
        }
        String farme = hillText.substring(3, hillText.indexOf("%"));

        // Field 1 of the birth string, '男' in the default, is sent as sex.
        String userString = userInfo.split("\\|")[1].toString();

        Intent intent = new Intent(this, BoatShareActiviy.class);
        intent.putExtra("userString", userInfo);
        intent.putExtra("resultBoatId", resultBoatId);
        intent.putExtra("CarScore", CarScore);
        intent.putExtra("value", farme);
        intent.putExtra("type", value);
        intent.putExtra("sex", userString);
        intent.putExtra("path", shareImage);
        startActivity(intent);

        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        setProgressVisibility(View.GONE);
    }

    /**
     * Redraws the fish from fixed base coordinates scaled by Device.getRate: the first fishYuan
     * positions get plain fish and the next fishJian get red ones. The tables hold 20 positions,
     * and red fish are drawn only when the total is at most 20. For example 12 plain and 5 red
     * draw 17 fish, while 12 and 10 draw only the 12 plain ones.
     */
    public void openFish() {
        // 移除原有数据
        layout.removeAllViews();
        float rate = Device.getRate(this);
        // 显示已有鱼的数据
        int[] x = {10, 390, 100, 250, 75, 200, 350, 390, 150, 270, 20, 380, 110, 240, 85, 210, 340,
                410, 160, 380};
        int[] y = {20, 35, 50, 40, 20, 30, 25, 35, 40, 25, 10, 45, 40, 30, 30, 20, 35, 25, 30, 35};
        for (int i = 0; i < fishYuan; i++) {
            int xi = (int) (x[i] * rate);
            int yi = (int) (y[i] * rate);

            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(xi, yi, 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.ship_fish);
            layout.addView(imageView, lparams);// 添加鱼元素
        }
        // 显示新增鱼的数据
        int fishSum = fishJian + fishYuan;
        for (int i = fishYuan; i < fishSum && fishSum <= 20; i++) {
            int xi = (int) (x[i] * rate);
            int yi = (int) (y[i] * rate);

            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(xi, yi, 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.ship_fish_red);
            layout.addView(imageView, lparams);// 添加鱼元素
        }
    }

    /**
     * Scales each level to 0..1 by the top index of its image array and returns the position of
     * the largest: 0 oil, 1 flag, 2 water, 3 fish, 4 partner. Ties keep the earlier one, because
     * only a strictly larger value replaces the maximum. Example: Oil 4 (0.5), Flag 3 (0.6), Water
     * 2 (0.25), fish 5.5 (0.55) and partner 0 return 1.
     */
    public int getBoatTypeValue() {
        double[] vital = new double[5];

        vital[0] = (Oil / 8.0);
        vital[1] = (Flag / 5.0);
        vital[2] = (Water / 8.0);
        vital[3] = (fish / 10.0);
        vital[4] = (partner / 7.0);

        int maxIndex = 0;
        double max = vital[0];
        for (int i = 1; i < 5; i++) {
            if (max < vital[i]) {
                max = vital[i];
                maxIndex = i;
            }
        }
        return maxIndex;
    }

    /**
     * Opens DescriptionActivity with type 1 and the slide-in transition.
     */
    public void showHelpDialog() {
        Intent intent = new Intent(this, DescriptionActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Builds a DetailedContents intent for the tapped icon. Each case sets the title, icon
     * resource, text, empty url and video_url, and srchStr. Ids without a case set isOpen to
     * false, so nothing opens. The texts are the fields filled by parse.
     */
    public void openTextWindow(int id) {
        System.out.println("点击了图标：-------------------》》");
        Intent intent = new Intent(this, DetailedContents.class);

        intent.putExtra("questionType", "ship");
        intent.putExtra("userString", userInfo);
        boolean isOpen = true;

        String title = "财富船";
        switch (id) {
            case R.id.ship_icon_main:
                intent.putExtra("text", boatText);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "船");
                // Boat id picks the same icon as idOfIconShips and the same name as the label
                // switch in parse.
                switch (resultBoatId) {
                    case 1:
                        intent.putExtra("resid", R.mipmap.ship_icon14);
                        title = "主船: 军舰";
                        break;
                    case 2:
                        intent.putExtra("resid", R.mipmap.ship_icon16);
                        title = "主船: 客船";
                        break;
                    case 3:
                        intent.putExtra("resid", R.mipmap.ship_icon13);
                        title = "主船: 游艇";
                        break;
                    case 4:
                        intent.putExtra("resid", R.mipmap.ship_icon9);
                        title = "主船: 渔船";
                        break;
                    default:
                        break;
                }
                intent.putExtra("title", title);
                break;
            case R.id.ship_icon_shui:
                intent.putExtra("title", "浪");
                intent.putExtra("resid", R.mipmap.ship_icon_shui);
                intent.putExtra("text", waterInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "水");
                break;
            case R.id.ship_icon_shan:
                intent.putExtra("title", "财富山");
                intent.putExtra("resid", R.mipmap.ship_icon_shan);
                intent.putExtra("text", hillText.toString());
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_tiaoyu:
                intent.putExtra("title", "尘头鱼");
                intent.putExtra("resid", R.mipmap.ship_icon_tiaoyu);
                intent.putExtra("text", rightExtras[5]);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_xianhua:
                intent.putExtra("title", "鲜花");
                intent.putExtra("resid", R.mipmap.ship_icon_xianhua);
                intent.putExtra("text", rightExtras[0]);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_yima:
                intent.putExtra("title", "马");
                intent.putExtra("resid", R.mipmap.ship_icon_yima);
                intent.putExtra("text", rightExtras[1]);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_yu:
                intent.putExtra("title", "水鱼");
                intent.putExtra("resid", R.mipmap.ship_icon_yu);
                intent.putExtra("text", fishInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "鱼");
                break;
            // Ids that share a case open the same detail text.
            case R.id.ship_icon_chike01:
            case R.id.ship_icon_chike03:
                intent.putExtra("title", "吃客");
                intent.putExtra("resid", R.mipmap.ship_icon_huoban);
                intent.putExtra("text", rightExtras[4]);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_flag01:
            case R.id.ship_icon_flag02:
            case R.id.ship_icon_flag03:
            case R.id.ship_icon_flag04:
                intent.putExtra("title", "旗子");
                intent.putExtra("resid", R.mipmap.ship_icon_flag);
                intent.putExtra("text", flagInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            // Each partner case shows the boat icon matching its boat-type slot, with the same
            // partnerInfo text.
            case R.id.ship_icon_huoban01:
                intent.putExtra("title", "伙伴");
                intent.putExtra("resid", R.mipmap.ship_icon14);
                intent.putExtra("text", partnerInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_huoban02:
                intent.putExtra("title", "伙伴");
                intent.putExtra("resid", R.mipmap.ship_icon16);
                intent.putExtra("text", partnerInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_huoban03:
                intent.putExtra("title", "伙伴");
                intent.putExtra("resid", R.mipmap.ship_icon13);
                intent.putExtra("text", partnerInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_huoban04:
                intent.putExtra("title", "伙伴船");
                intent.putExtra("resid", R.mipmap.ship_icon9);
                intent.putExtra("text", partnerInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_oil01:
            case R.id.ship_icon_oil02:
            case R.id.ship_icon_oil03:
            case R.id.ship_icon_oil04:
                intent.putExtra("title", "油");
                intent.putExtra("resid", R.mipmap.ship_icon_oil);
                intent.putExtra("text", oilInfo);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_xingfa01:
            case R.id.ship_icon_xingfa02:
            case R.id.ship_icon_xingfa03:
            case R.id.ship_icon_xingfa04:
                intent.putExtra("title", "警察");
                intent.putExtra("resid", R.mipmap.ship_icon_xingfa);
                intent.putExtra("text", rightExtras[2]);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            case R.id.ship_icon_yuwang01:
            case R.id.ship_icon_yuwang03:
                intent.putExtra("title", "织蛛网");
                intent.putExtra("resid", R.mipmap.ship_icon_yuwang);
                intent.putExtra("text", rightExtras[3]);
                intent.putExtra("url", "");
                intent.putExtra("video_url", "");
                intent.putExtra("srchStr", "财富船");
                break;
            default:
                isOpen = false;
                break;
        }
        if (isOpen) {
            startActivity(intent);
            overridePendingTransition(R.anim.day_scale_01, 0);
        }
    }

    /**
     * Ends the 'OpenCfc' page session that onResume starts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCfc");
        MobclickAgent.onPause(this);
    }

    /**
     * Unregisters from EventBus, matching the register in setUpViewAndData, and clears isRun. A
     * request already in progress still posts its result, which the handler drops once the
     * activity is finishing.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (isRun) {
            isRun = false;
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Toggles viewVisible: from 2, hideBg turns the frames off and the state returns to 1;
     * otherwise openFrame turns them on and the state becomes 2. In both cases an open analysis
     * drawer slides out and is hidden.
     */
    public void setViewVisibility() {
        if (viewVisible == 2) {
            hideBg();
            viewVisible = 1;
        } else {
            openFrame();
            viewVisible = 2;
        }
        if (rl_drawer_content_marriager.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.HideRightAction();
            rl_drawer_content_marriager.setAnimation(animation);
            rl_drawer_content_marriager.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the parsed reading to the floating icons. The main icon takes the boat-type image
     * but stays hidden until openFrame; the hill shows when hillText is not blank; only the
     * resultBoatId - 1 view of each four-icon group is visible; each extra shows only when its
     * rightExtras entry is non-null.
     */
    private void setViewInfo() {
        // 主船
        BitmapUtil.setImageViewBg(this, ship_icon_main, idOfIconShips[resultBoatId - 1]);
        ship_icon_main.setVisibility(View.GONE);

        // 财富山
        if (hillText != null && !"".equals(hillText.trim())) {
            ship_icon_shan.setVisibility(View.VISIBLE);
        }

        // 油
        for (int i = 0; i < ship_icon_oil0s.length; i++) {
            if (i == resultBoatId - 1) {
                ship_icon_oil0s[i].setVisibility(View.VISIBLE);
            } else {
                ship_icon_oil0s[i].setVisibility(View.GONE);
            }
        }
        // 旗子
        for (int i = 0; i < ship_icon_flags.length; i++) {
            if (i == resultBoatId - 1) {
                ship_icon_flags[i].setVisibility(View.VISIBLE);
            } else {
                ship_icon_flags[i].setVisibility(View.GONE);
            }
        }
        // 合伙船
        for (int i = 0; i < ship_icon_huobans.length; i++) {
            if (i == resultBoatId - 1) {
                ship_icon_huobans[i].setVisibility(View.VISIBLE);
            } else {
                ship_icon_huobans[i].setVisibility(View.GONE);
            }
        }

        // 海
        ship_icon_shui.setVisibility(View.VISIBLE);
        // 鱼
        ship_icon_yu.setVisibility(View.VISIBLE);
        // 首先将6个都不可见
        ship_icon_xianhua.setVisibility(View.GONE);
        ship_icon_yima.setVisibility(View.GONE);
        for (int i = 0; i < ship_icon_xingfas.length; i++) {
            ship_icon_xingfas[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < ship_icon_yuwangs.length; i++) {
            ship_icon_yuwangs[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < ship_icon_chikes.length; i++) {
            ship_icon_chikes[i].setVisibility(View.GONE);
        }
        ship_icon_tiaoyu.setVisibility(View.GONE);
        // 控制附加信息显示
        for (int i = 0; i < 6; i++) {
            if (rightExtras[i] != null) {
                switch (i) {
                    case 0:
                        ship_icon_xianhua.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ship_icon_yima.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ship_icon_xingfas[resultBoatId - 1].setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ship_icon_yuwangs[resultBoatId - 1].setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ship_icon_chikes[resultBoatId - 1].setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ship_icon_tiaoyu.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Frame-off state. The main icon, the hill and every flag are hidden, while the other icons
     * only get a transparent background and stay visible and tappable.
     */
    private void hideBg() {
        // 主船
        ship_icon_main.setVisibility(View.GONE);
        // 财富山
        ship_icon_shan.setVisibility(View.GONE);

        // 油
        for (int i = 0; i < ship_icon_oil0s.length; i++) {
            ship_icon_oil0s[i].setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        }
        // 旗子
        for (int i = 0; i < ship_icon_flags.length; i++) {
            ship_icon_flags[i].setVisibility(View.GONE);
        }
        // 合伙船
        for (int i = 0; i < ship_icon_huobans.length; i++) {
            ship_icon_huobans[i].setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        }
        // 海
        ship_icon_shui.setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        // 鱼
        ship_icon_yu.setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        // 附加图标
        ship_icon_xianhua.setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        ship_icon_yima.setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        for (int i = 0; i < ship_icon_xingfas.length; i++) {
            ship_icon_xingfas[i].setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        }
        for (int i = 0; i < ship_icon_yuwangs.length; i++) {
            ship_icon_yuwangs[i].setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        }
        for (int i = 0; i < ship_icon_chikes.length; i++) {
            ship_icon_chikes[i].setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
        }
        ship_icon_tiaoyu.setBackgroundColor(ContextCompat.getColor(FortuBoatResult.this, R.color.transparent));
    }

    /**
     * Frame-on state. Every icon gets the button03__selector background, and the views hideBg hid
     * come back: the main icon, the hill (whatever hillText holds) and the flag for the current
     * boat.
     */
    public void openFrame() {
        // 若隐藏设置中，有部分设置为隐藏，再此设置为可见
        // 主船
        ship_icon_main.setBackgroundResource(R.drawable.button03__selector);
        ship_icon_main.setVisibility(View.VISIBLE);
        // 财富山
        ship_icon_shan.setBackgroundResource(R.drawable.button03__selector);
        ship_icon_shan.setVisibility(View.VISIBLE);
        // 油
        for (int i = 0; i < ship_icon_oil0s.length; i++) {
            ship_icon_oil0s[i].setBackgroundResource(R.drawable.button03__selector);
        }
        // 旗子
        for (int i = 0; i < ship_icon_flags.length; i++) {
            ship_icon_flags[i].setBackgroundResource(R.drawable.button03__selector);
            if (i == resultBoatId - 1) {
                ship_icon_flags[i].setVisibility(View.VISIBLE);
            } else {
                ship_icon_flags[i].setVisibility(View.GONE);
            }
        }
        // 合伙船
        for (int i = 0; i < ship_icon_huobans.length; i++) {
            ship_icon_huobans[i].setBackgroundResource(R.drawable.button03__selector);
        }
        // 海
        ship_icon_shui.setBackgroundResource(R.drawable.button03__selector);
        // 鱼
        ship_icon_yu.setBackgroundResource(R.drawable.button03__selector);
        // 附加图标
        ship_icon_xianhua.setBackgroundResource(R.drawable.button03__selector);
        ship_icon_yima.setBackgroundResource(R.drawable.button03__selector);
        for (int i = 0; i < ship_icon_xingfas.length; i++) {
            ship_icon_xingfas[i].setBackgroundResource(R.drawable.button03__selector);
        }
        for (int i = 0; i < ship_icon_yuwangs.length; i++) {
            ship_icon_yuwangs[i].setBackgroundResource(R.drawable.button03__selector);
        }
        for (int i = 0; i < ship_icon_chikes.length; i++) {
            ship_icon_chikes[i].setBackgroundResource(R.drawable.button03__selector);
        }
        ship_icon_tiaoyu.setBackgroundResource(R.drawable.button03__selector);
    }

    /**
     * Acts only on result code 1, whatever the request code. A true 'change' extra reloads the
     * stored user through updata(null). Otherwise, if no birth string was ever set, message 5
     * closes the screen after 200 ms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            MobclickAgent.onEvent(FortuBoatResult.this, "boat_setBazi");
            boolean change = data.getBooleanExtra("change", false);
            if (change) {
                updata(null);
            } else {
                if (this.userInfo == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    handler.sendMessageDelayed(msg, 200);
                }
            }
        }
    }

    /**
     * Set by the first-recharge event; the next back press shows the recharge-success screen
     * instead of leaving.
     */
    boolean firstChargeSuccess = false;

    /**
     * Called on the main thread. The first-recharge event string only sets firstChargeSuccess. "5"
     * reloads with the account's birth string when logged in and with SPUtil.getLockUserStr
     * otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        switch (type) {
            case "com.talvirio.bazi.recharge_success_first":
                firstChargeSuccess = true;
                break;
            case "5":
                if (UserUtils.isLanded(this))
                    updata(UserUtils.getUserstring(this));
                else {
                    updata(SPUtil.getLockUserStr());
                }
                break;
        }
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread. A tag-6 message with
     * non-empty text reloads with that text as the birth string.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.getTag() == 6 && !StringUtils.isEmpty(message.getMessage())) {
            updata(message.getMessage());
        }
    }

    /**
     * Back first consumes a pending first-recharge notice, then closes an open drawer, and only
     * then leaves with the slide-out transition, clearing isRun on the way.
     */
    @Override
    public void onBackPressed() {
        if (firstChargeSuccess) {
            firstChargeSuccess = false;
            Constants.showFirstRechargeSuccess(this);
        } else if (rl_drawer_content_marriager.getVisibility() == View.VISIBLE) {
            rl_drawer_content_marriager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();

            if (isRun) {
                isRun = false;
            }
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
            System.gc();
        }
    }

}
