/*
 * Shows one prayer lamp's detail page (image, flame and glow animation, days lit, introduction)
 * and lets the user put the lamp out, renew it or relight it for one of five durations, and choose
 * which altars display it. Work goes out three ways: Runnables on the shared thread pool that post
 * a Message to mHandler, which hands the "result" string to a parse method on the main thread;
 * RxJava calls whose results are handled on the main thread; and one OkHttp callback for the
 * price. These paths share mutable state: lampBean, refreshLamp (relight versus renew),
 * gongDengType (chosen duration), useBean, the coupon fields, and the last PriceBean.
 * getIntentData must run before initView, and the purchase panel must be inflated through
 * showBuyDialog before any method touches its views.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import catc.selnovio.com.huanyuange.HuanYunaGe;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChooseLampSetItem;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.LampVo;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.dialog.UseBeanDialog;
import yiqi.bazi.widgets.menu.CenterMenu;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.FormatUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Launched through start(); after a successful relight it returns GO_BASE_INFO with the updated
 * bean, and when the time-up dialog is closed it returns RESULTCOLD_CANCELED, each time before
 * finishing.
 */
public class LampDetilActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each name becomes one Taoist entry in mChooseList, in this order, with its array index as
     * targetId (0, 1, 2).
     */
    private static String[] shenNames = new String[]{"道德天尊", "灵宝天尊", "元始天尊"};
    /**
     * Intent extra key that carries the Serializable LampBean, both into this screen and back out
     * in result and broadcast intents.
     */
    public static final String LAMP_BEAN = "lampBean";
    /**
     * Intent extra key; when it is false the finish button is hidden and the renewal panel opens
     * at once.
     */
    public static final String IS_SHOW_FINISHBTN = "isShowFinishBtn";
    /**
     * Result code sent back to the caller after a successful relight, together with the refreshed
     * LampBean.
     */
    public static final int GO_BASE_INFO = 224;
    /**
     * Result code sent back when the user closes the time-up dialog instead of relighting.
     */
    public static final int RESULTCOLD_CANCELED = 225;
    /**
     * Message.what codes that mHandler switches on; each worker sets one of these to pick the
     * parser for its reply.
     */
    private static final int LAMP_TURN_OFF = 1;//点灯熄灯
    private static final int GET_GONGFENG_FO = 4;//获取礼佛数据
    private static final int LAMP_POSITION_SET = 3;//点灯位置设置
    private static final int PAY = 2;//继续点灯购买
    /**
     * Request code for IntegrationActivity; onActivityResult reads the new credit under this code.
     */
    private static final int PAY_BACK = 101;

    private RelativeLayout rlContent;
    private TextView activityText;//居中menu全部 居中
    private ImageView ivLamp;//灯图片 居中
    MyFrameAnimationView ivFire;//火焰燃烧动画 居中
    private TextView tvTitle;//***灯  居中
    private TextView tvTime;//您已点亮xx灯 居中
    private TextView tvDes1;//明灯介绍： 左内边距
    private TextView tvDes2;//适用人群： 左内边距
    private TextView tvFinishLamp;//熄灭灯 居中左侧
    private TextView tvContinueLamp;//继续点灯 居中右侧
    private ImageView ivTiequan;//铁圈 居中
    private ImageView lampLight;
    private AnimatorSet mAnimatorSet;
    private ViewStub vs;

    private LampBean lampBean;
    private SelfDialog selfDialog = null;
    private SelfDialog selfDialog2 = null;
    /**
     * True while the purchase panel is showing, so onBackPressed hides the panel instead of
     * leaving the page.
     */
    private boolean isVsInflate = false;

    DisplayImageOptions options;

    private RelativeLayout rlZero;
    private RelativeLayout rlOne;
    private RelativeLayout rLThree;
    private RelativeLayout rlSix;
    private RelativeLayout rlYear;

    private ShadowLayout slZero;
    private ShadowLayout slOne;
    private ShadowLayout slTwo;
    private ShadowLayout slThree;
    private ShadowLayout slFour;

    private TextView tvZeroMonth;
    private TextView tvOneMonth;
    private TextView tvThreeMonth;
    private TextView tvSixMonth;
    private TextView tvOneYear;

    private ImageView ivZero;
    private ImageView ivOne;
    private ImageView ivThree;
    private ImageView ivSix;
    private ImageView ivYear;

    private RelativeLayout rl_bean;
    private TextView tv_bean;
    private TextView coupon_text;
    private TextView tvdescription;
    private List<QifuBase> mList;
    /**
     * Index of the chosen duration option: 0 is the member-service option, and 1 to 4 map to
     * credit costs 200, 560, 2200 and 5200 in showBuyTipDialog. It starts at 4, the longest
     * option.
     */
    private int gongDengType = 4;
    Dialog rechangeCreditDialog = null;
    Dialog rechangeCreditDialog2 = null;
    /**
     * Set when the user leaves the purchase confirmation to recharge, so onResume reopens the
     * confirmation on return.
     */
    private boolean isGetCredit = false;
    /**
     * Loop guard for LampChoose; each true value lets that runnable send exactly one request
     * before it resets the flag.
     */
    private boolean isCheckRun = false;
    /**
     * Credit price of the chosen option after any coupon; it is -1 until showBuyTipDialog assigns
     * it, and it keeps its old value when option 0 is chosen.
     */
    long cost = -1;
    /**
     * Days the lamp has been lit, counted inclusively from StartTime in initView; a negative value
     * makes setUpViewAndData show the time-up dialog.
     */
    long date=0;
    /**
     * True in the relight flow (the lamp is out), where buying calls lampChoose202110 and buyData.
     * False in the renewal flow, which uses lampContinue202210 and buyData2. When true, closing
     * any purchase dialog reopens the time-up dialog, so the user is always brought back to the
     * relight choice.
     */
    private boolean refreshLamp = false;
    private boolean isShowFinishBtn = true;
    Dialog mDialog = null;
    /**
     * Display-position choices shared with CenterMenu, which toggles each item's flag;
     * lampSetPositionRun later sends every flagged item.
     */
    private List<ChooseLampSetItem> mChooseList;
    private CenterMenu mCenterMenu;
    /**
     * Current year, month and day at indices 0 to 2, filled by refreshBuyLamp and reused by
     * buyData as the new start date.
     */
    int[] nowNianYueRiShi = null;
    GetBuddhaListRun gongfengFoRun = null;
    /**
     * Loop guard for GetBuddhaListRun; onDestroy clears it so a queued run that has not started
     * sends nothing.
     */
    private boolean isBLRun;
    /**
     * Created on the main thread as a field initializer, so the no-argument Handler binds to the
     * main looper and every parser it calls may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case LAMP_TURN_OFF:

                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case LAMP_POSITION_SET:

                    String result2 = msg.getData().getString("result");
                    parseLampPositionData(result2);
                    break;
                case PAY:

                    String result4 = msg.getData().getString("result");
                    // The same PAY code serves both flows, so refreshLamp at delivery time decides
                    // between the relight and renewal parsers.
                    if (refreshLamp) {
                        buyData(result4);
                    } else {
                        buyData2(result4);
                    }
                    break;
                case GET_GONGFENG_FO:
                    String data = msg.getData().getString("result");
                    foParseData(data);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * NEW_TASK lets a non-Activity context launch the page; CLEAR_TOP closes activities above an
     * existing instance in the task.
     */
    public static void start(Context context, LampBean bean, boolean showFinishBtn) {
        Intent intent = new Intent(context, LampDetilActivity.class);
        intent.putExtra(LAMP_BEAN, bean);
        intent.putExtra(IS_SHOW_FINISHBTN, showFinishBtn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds mChooseList from the server's Buddhist altar list: three Taoist entries, with the
     * first preselected, followed by one Buddhist entry per altar. For example, two altars give
     * five items. A null reply, meaning the request failed, falls back to the local database.
     */
    private void foParseData(String json) {
        if (null == json) {
            String memberId = UserUtils.getMemberId(LampDetilActivity.this);
            getFoFromDB(memberId);
            return;
        }

        try {
            // The web service wraps its JSON in XML, so the JSON text is pulled out before
            // parsing.
            json = SharedWebServerData.splitXMLToJSon(json);
            JSONObject jsonOb = new JSONObject(json);

            JSONArray array = jsonOb.optJSONArray("List");
            Gson gson = new Gson();
            Type type = new TypeToken<List<QifuBase>>() {
            }.getType();
            // When "List" is absent, array is null and toString throws; the catch below then
            // rebuilds the list from the database.
            mList = gson.fromJson(array.toString(), type);

            for (int i = 0; i < shenNames.length; i++) {
                ChooseLampSetItem item = new ChooseLampSetItem();
                item.type = 0;
                //第一个默认选中
                if (i == 0)
                    item.flag = true;
                else
                    item.flag = false;

                item.name = "道教" + shenNames[i] + "展示";
                item.targetId = i;
                mChooseList.add(item);

            }
            for (int i = 0; i < mList.size(); i++) {
                ChooseLampSetItem item = new ChooseLampSetItem();
                item.type = 1;
                item.flag = false;
                item.name = "佛教祈福台展示" + "-" + mList.get(i).getName();
                // Altar ids come back as strings; a non-numeric id throws here and sends the whole
                // list to the database fallback.
                item.targetId = Integer.parseInt(mList.get(i).getId());
                mChooseList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //获取错误
            String memberId = UserUtils.getMemberId(LampDetilActivity.this);
            // Taoist entries may already have been added before the failure, so the list is
            // cleared to stop the fallback from doubling them.
            mChooseList.clear();
            getFoFromDB(memberId);
        }
    }

    /**
     * Handles the reply from lampSetPositionRun. Status 1 stores the bean under "lampId" and
     * broadcasts "lamp.change.broast" with it. Status 0 shows a toast, -1 shows an error dialog,
     * and any other status shows nothing. The progress bar is hidden on every path.
     */
    private void parseLampPositionData(String result) {

        if (null == result || "".equals(result.trim())) {
            ToastUtil.showShortToast("设置失败!");
            setProgressVisibility(View.GONE);

            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultCode2 = jsonObject.optInt("Status");

            switch (resultCode2) {
                case 1:
                    ToastUtil.showShortToast("设置成功!");
                    SharedPreferencesUtil.saveBean(this, lampBean, "lampId");
                    Intent intent = new Intent();
                    intent.putExtra(LAMP_BEAN, lampBean);
                    intent.setAction("lamp.change.broast");
                    CommonBroadcastReceiver.sendLocalBroadcast(this, intent);
                    break;
                case 0:
                    ToastUtil.showShortToast("设置失败!");
                    break;
                case -1:
                    WaitingDialog.showErrorDialog(this, "设置失败");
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
     * Handles the relight reply. On Status 1 it stores the new credit and practice level, takes
     * the new order Id and EndTime, sets StartTime to today and Status to 0, clears the wish
     * fields and image URL, broadcasts the change, returns GO_BASE_INFO with the bean and
     * finishes. Status -1 means not enough credit.
     */
    private void buyData(String result) {

        if (null == result || "".equals(result.trim())) {
            ToastUtil.showShortToast("购买失败!");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultCode2 = jsonObject.optInt("Status");

            switch (resultCode2) {
                case 1:
                    rechangeCreditDialog2.dismiss();
                    refreshLamp = false;
                    Long credit = jsonObject.optLong("Credit");
                    int userPractice = jsonObject.optInt("UserPractice");
                    String practiceLevel = jsonObject.optString("PracticeLevel");
                    String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                    boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
                    UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);
                    String payId = jsonObject.optString("Id");
                    lampBean.payId = payId;
                    lampBean.payId = payId;
                    lampBean.EndTime = jsonObject.getString("EndTime");
                    // refreshBuyLamp normally fills this before a relight, so it is only fetched
                    // here if that step was skipped.
                    if (null == nowNianYueRiShi)
                        nowNianYueRiShi = MyDate.getNowNianYueRiShi();
                    // The parts are ints joined with "-", so single-digit months and days are not
                    // zero-padded; year Y, month M and day D give "Y-M-D".
                    String startTime = nowNianYueRiShi[0] + "-" + nowNianYueRiShi[1] + "-" + nowNianYueRiShi[2];
                    lampBean.StartTime = startTime;
                    lampBean.Status = 0;
                    lampBean.WishUserSex = "";
                    lampBean.Wish = "";
                    lampBean.WishUserName = "";
                    lampBean.WishForUser = "";
                    lampBean.ImgUrl = "";
                    Intent intent = new Intent();
                    intent.setAction("lamp.change.broast");
                    CommonBroadcastReceiver.sendLocalBroadcast(this, intent);

                    Intent intent1 = new Intent();
                    intent1.putExtra(LAMP_BEAN, lampBean);
                    setResult(GO_BASE_INFO, intent1);
                    finish();
                    break;
                case 0:
                    ToastUtil.showShortToast("购买失败!");
                    break;
                case -1:
                    WaitingDialog.showErrorDialog(this, "积分不够");
                    break;
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("购买失败!");
            e.printStackTrace();
            setProgressVisibility(View.GONE);

        }
        setProgressVisibility(View.GONE);

    }

    /**
     * Handles the renewal reply. Status 1 updates credit and practice, sets the new EndTime and
     * broadcasts the updated bean, and the page stays open. Only statuses 1 and 0 produce
     * feedback.
     */
    private void buyData2(String result) {

        if (null == result || "".equals(result.trim())) {
            ToastUtil.showShortToast("续灯失败！");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultCode2 = jsonObject.optInt("Status");

            switch (resultCode2) {
                case 1:
                    rechangeCreditDialog2.dismiss();
                    Long credit = jsonObject.optLong("Credit");
                    int userPractice = jsonObject.optInt("UserPractice");
                    String practiceLevel = jsonObject.optString("PracticeLevel");
                    String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                    boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
                    UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade);

                    lampBean.EndTime = jsonObject.getString("EndTime");
                    ToastUtil.showShortToast("续灯成功！");
                    Intent intent = new Intent();
                    intent.putExtra(LAMP_BEAN, lampBean);
                    intent.setAction("lamp.change.broast");
                    CommonBroadcastReceiver.sendLocalBroadcast(this, intent);
                    break;
                case 0:

                    ToastUtil.showShortToast("续灯失败！");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("续灯失败！");
        }
        setProgressVisibility(View.GONE);

    }


    /**
     * Handles the turn-off reply. Only null is checked up front; an empty or non-JSON reply
     * throws, and the catch shows the failure toast.
     */
    private void parseData(String result) {
        if (null == result) {
            ToastUtil.showShortToast("熄灭灯失败！");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultCode = jsonObject.optInt("Status");

            switch (resultCode) {
                case 1:
                    // On success the flame and glow are hidden and the animator is stopped, so
                    // nothing keeps animating a lamp that is out.
                    ivFire.setVisibility(View.GONE);
                    lampLight.setVisibility(View.GONE);
                    if (null != mAnimatorSet) {
                        mAnimatorSet.end();
                        mAnimatorSet.cancel();
                        mAnimatorSet = null;
                    }
                    tvFinishLamp.setText("点灯已熄灭");
                    // The label changes to "lamp is out" and stops taking clicks, so the lamp
                    // cannot be turned off twice.
                    tvFinishLamp.setClickable(false);
                    lampBean.Status = -1;
                    // Posts a plain String event to notify other subscribers; this page's own
                    // onEvent also receives it but ignores anything that is not a KaBao.
                    EventBus.getDefault().post("yiqi.bazi.UP_LAMP_RECORD");
                    // The time-up dialog offers to relight, and getLampDetail reloads the server
                    // copy of the order.
                    showTimeUpDialog();
                    getLampDetail();
                    break;
                case 0:

                    ToastUtil.showShortToast("熄灭灯失败！");
                    break;
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("熄灭灯失败！");
            e.printStackTrace();
            setProgressVisibility(View.GONE);

        }
        setProgressVisibility(View.GONE);
    }

    /**
     * Read from the "isShowToast" extra; when true, a renewal-success toast appears once on open.
     */
    boolean isShowToast = false;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lamp_detail);
        ActivityManager.getInstance().addToMoreActivity(this);
        KLog.e("续灯页");
        // Registered here so coupons chosen in CouponActivity arrive through onEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.deng_icon);
        getIntentData();
        MobclickAgent.onEvent(this, "Open" + lampBean.UMengKeyForYiqi + "Detail");

        String memberId = UserUtils.getMemberId(LampDetilActivity.this);
        mChooseList = new ArrayList<>();
        getGongFengFo(memberId);
        initView();


        // Status 0 or 1 means the lamp is active. An active lamp shows the time-up dialog only
        // when date is negative, that is when the day count was below -1. Any other status always
        // shows it.
        if (lampBean.Status == 0 || lampBean.Status == 1) {
            if (date <0){
                showTimeUpDialog();
            }
        } else {
            showTimeUpDialog();
        }

        if(isShowToast) ToastUtils.showShort("续灯成功");

        // Runs last so the server copy of the order replaces the intent's bean once the reply
        // arrives.
        getLampDetail();
    }

    /**
     * Online, it fetches page 1 of the member's altars with status 0 in the background; offline,
     * it builds the list from the local database.
     */
    private void getGongFengFo(String memberId) {
        if (CheckNet.isNetworkConnected(this)) {
            int status = 0;

            getBuddhaListByMemberId(memberId, status, 1);

        } else {
            getFoFromDB(memberId);
        }
    }

    /**
     * Builds one Taoist entry (targetId 0, preselected) followed by one entry per stored altar.
     * The loop runs size + 1 times and maps index i to record i - 1, so two records give three
     * items. Each altar name is looked up by its Buddha id, and the database is closed afterwards.
     */
    private void getFoFromDB(String memberId) {
        FoDBManage foDBManage = new FoDBManage(this);
        mList = foDBManage.queryQiFuByIng(memberId);
        for (int i = 0; i < mList.size() + 1; i++) {
            ChooseLampSetItem item = new ChooseLampSetItem();
            if (i == 0) {
                item.type = 0;
                item.flag = true;
                item.name = "道教祈福台展示";
                item.targetId = 0;
                mChooseList.add(item);
            } else {
                FoBase foBase = foDBManage.queryFoById(mList.get(i - 1).getBuddhaId());
                item.type = 1;
                item.flag = false;
                item.name = "佛教祈福台展示" + "-" + foBase.getName();
                item.targetId = Integer.parseInt(mList.get(i - 1).getId());
                mChooseList.add(item);
            }
        }
        foDBManage.closeDb();
    }

    private void getBuddhaListByMemberId(String memberId, int status, int pageIndex) {
        // Set before the runnable is queued so its while loop runs exactly once.
        isBLRun = true;
        gongfengFoRun = new GetBuddhaListRun(memberId, status, pageIndex);
        ThreadPoolManager.getsInstance().execute(gongfengFoRun);
    }

    private void getIntentData() {

        lampBean = (LampBean) getIntent().getSerializableExtra(LAMP_BEAN);
        // Defaults to true, so callers that omit the extra see the finish button.
        isShowFinishBtn = getIntent().getBooleanExtra(IS_SHOW_FINISHBTN, true);
        isShowToast=getIntent().getBooleanExtra("isShowToast",false);
    }

    private void initView() {
        View view = ViewUtls.find(this, R.id.wdyw_icon);
        // The shortcut icon and the display-position menu are shown only while the member status
        // in SPUtil is on.
        view.setVisibility(SPUtil.getQifuMemberStatus() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LampDetilActivity.this, HuanYunaGe.class);
                startActivity(intent);
            }
        });

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);

        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        activityText = (TextView) ViewUtls.find(this, R.id.activity_text);
        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        activityText.setText("祈福殿展示");
        activityText.setVisibility(SPUtil.getQifuMemberStatus() ? View.VISIBLE : View.GONE);
        activityText.setTextColor(Color.WHITE);
        activityText.setOnClickListener(this);
        ivLamp = (ImageView) ViewUtls.find(this, R.id.iv_lamp);
        ivFire = (MyFrameAnimationView) ViewUtls.find(this, R.id.iv_fire);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvDes1 = (TextView) ViewUtls.find(this, R.id.tv_des1);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        tvFinishLamp = (TextView) ViewUtls.find(this, R.id.tv_finish_lamp);
        tvContinueLamp = (TextView) ViewUtls.find(this, R.id.tv_continue_lamp);
        lampLight = (ImageView) ViewUtls.find(this, R.id.lamp_light);
        // The animator is created once and drives the pulsing glow on lampLight; parseData and
        // onDestroy stop it.
        if (null == mAnimatorSet) {
            mAnimatorSet = new AnimatorSet();
        }
        AnimateUtil.startAnimator(mAnimatorSet, lampLight);
        tvFinishLamp.setOnClickListener(this);
        tvContinueLamp.setOnClickListener(this);
        ivTiequan = (ImageView) ViewUtls.find(this, R.id.iv_tiequan);
        vs = (ViewStub) ViewUtls.find(this, R.id.viewstub);

        tvTitle.setText(lampBean.LampName);
        tvDes1.setText("明灯介绍：" + lampBean.Introduce);
        tvDes2.setText("适用人群：" + lampBean.ApplyTo);
        ViewUtls.useSpan(tvDes1, "#ECB493");
        ViewUtls.useSpan(tvDes2, "#ECB493");
        ImageLoader.getInstance().displayImage(lampBean.ImgUrl,
                ivLamp, options);
        try {
            // The count is inclusive: a lamp started today has 0 elapsed days and shows 1. If
            // StartTime fails to parse, date keeps its previous value, which is 0 on first load.
            date =  MyDate.DateDaysWithToday(lampBean.StartTime) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only active lamps (status 0 or 1) keep the flame, glow, display menu and finish button
        // visible.
        if (lampBean.Status == 0 || lampBean.Status == 1) {
            ImageLoader.getInstance().displayImage(lampBean.ImgUrl,
                    ivLamp, options);

        } else {
            ivFire.setVisibility(View.GONE);
            lampLight.setVisibility(View.GONE);
            activityText.setVisibility(View.GONE);
            tvFinishLamp.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(lampBean.ImgUrl,
                    ivLamp, options);
        }

        String s = "您已点亮" + lampBean.LampName;
        tvTime.setText(s + date
                + "天");
        tvFinishLamp.setText("熄灭" + lampBean.LampName);
        String content = date+"";
        // The red span covers only the number. If the prefix s has n characters and date is 15,
        // the span is [n, n + 2).
        SpannableStringBuilder builder = new SpannableStringBuilder(tvTime.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, s.length(), s.length() + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(builder);

        // Without the finish button, the page goes straight into the renewal flow and opens the
        // purchase panel.
        if (isShowFinishBtn) {
            tvFinishLamp.setVisibility(View.VISIBLE);
        } else {
            tvFinishLamp.setVisibility(View.GONE);
            activityText.setVisibility(View.GONE);
            refreshLamp = false;
            showBuyDialog();
        }
        // Fetches the price of the default option so the bean-deduction row is ready before the
        // user confirms.
        queryPrice();
        setProgressVisibility(View.GONE);

    }

    /**
     * Discount multiplier taken from the chosen coupon; it is 0 when there is no valid coupon, and
     * then prices are not changed.
     */
    private double CouponValue;

    @Override
    public void onClick(View v) {
        int fontColor = Color.parseColor("#FEAC46");
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.coupon_layout://选择优惠卷
                Intent intent1 = new Intent(this, CouponActivity.class);
                intent1.putExtra("openType", "Lamp");
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.activity_text:
                showChooseDialog();
                break;

            case R.id.tv_finish_lamp:
                MobclickAgent.onEvent(this, lampBean.UMengKeyForYiqi + "Finish");
                showFinishDialog(lampBean.LampName);

                break;
            case R.id.tv_continue_lamp:
                MobclickAgent.onEvent(this, lampBean.UMengKeyForYiqi + "Continue");
                refreshLamp = false;
                showBuyDialog();
                setProgressVisibility(View.GONE);


                break;
            case R.id.rl_zero://点灯0选中
                // Each duration option first resets every outline and check icon through
                // setDefault, then highlights itself. Option 0 does not query the price, because
                // it goes to member payment rather than to credits.
                setDefault();
                slZero.setStrokeColor(fontColor);
                ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 0;
                break;
            case R.id.rl_one:
                setDefault();
                slOne.setStrokeColor(fontColor);
                ivOne.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 1;
                queryPrice();
                break;
            case R.id.rl_three:
                setDefault();
                slTwo.setStrokeColor(fontColor);
                tvThreeMonth.setFocusable(true);
                ivThree.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 2;
                queryPrice();
                break;
            case R.id.rl_six:
                setDefault();
                slThree.setStrokeColor(fontColor);
                tvSixMonth.setFocusable(true);
                ivSix.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 3;
                queryPrice();
                break;
            case R.id.rl_year:
                setDefault();
                slFour.setStrokeColor(fontColor);
                tvOneYear.setFocusable(true);
                ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                gongDengType = 4;
                queryPrice();
                break;
            case R.id.iv_cancel:
                vs.setVisibility(View.GONE);
                isVsInflate = false;
                activityText.setClickable(true);
                ViewUtls.find(this, R.id.activity_return01).setClickable(true);
                if (refreshLamp)
                    showTimeUpDialog();
                break;
            // Confirms the purchase. The panel is hidden and the header buttons are enabled again.
            // Without a login the user is sent to sign in. Option 0 opens member payment with
            // product "1002" for an extinguished lamp or "1004" otherwise; any other option
            // compares the stored credit with the price.
            case R.id.tv_gongqing:
                vs.setVisibility(View.GONE);
                isVsInflate = false;
                activityText.setClickable(true);

                ViewUtls.find(this, R.id.activity_return01).setClickable(true);
                if (!UserUtils.isLanded(this)) {
                    UserUtils.startChooseLanding(this, "gongdeng_but");
                } else {
                    if (gongDengType == 0) {
                        if (lampBean.Status == -1) {
                            MemberPayActivity.start(this, "1002", "", lampBean, 0);
                        } else{
                            MemberPayActivity.start(this, "1004", "", lampBean, 0);
                        }
                    } else {
                        SharedPreferences share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                        long credit = share.getLong("Integration", 0);
                        showBuyTipDialog(credit);
                    }
                }
                break;
        }
    }

    /**
     * The menu is built once, and later calls only show it again. Confirming acts only on an
     * active lamp: it needs at least one flagged item and a network, then runs lampSetPositionRun
     * and closes the menu.
     */
    private void showChooseDialog() {
        if (null == mCenterMenu) {
            // The integer division happens first: a width of 1080 gives 108 * 9 = 972.
            int width = UnitConverterUtils.getDeviceWidth(this) / 10 * 9;
            int height = UnitConverterUtils.getDeviceHeight(this) / 10 * 7;
            mCenterMenu = new CenterMenu(this);
            mCenterMenu.setHeight(height).setWidth(width).showIcon(false)
                    .dimBackground(true).needAnimationStyle(false).setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(mChooseList)
                    .setOnMenuItemClickListener(new CenterMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {

                        }
                    })
                    .setOnConfirmClickListener(new CenterMenu.onConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (lampBean.Status == 0 || lampBean.Status == 1) {
                                boolean selected = false;
                                for (ChooseLampSetItem item : mChooseList) {
                                    if (item.flag)
                                        selected = true;
                                }
                                if (selected) {
                                    if (CheckNet.isNetworkConnected(LampDetilActivity.this)) {
                                        setProgressVisibility(View.VISIBLE);
                                        ThreadPoolManager.getsInstance().execute(lampSetPositionRun);
                                        mCenterMenu.dismiss();
                                    } else {
                                        CheckNet.showOpenNetwork(LampDetilActivity.this);
                                    }
                                } else {
                                    ToastUtil.showShortToast("请至少选择一个类型");
                                }

                            }
                        }
                    });

        }

        mCenterMenu.show(rlContent);
    }

    /**
     * Turns every flagged choice into a JSON object and sends the array for the current order.
     * Taoist entries send targetId * 2 (0, 2 or 4), and Buddhist entries send their altar id. For
     * example, the first Taoist item plus altar 37 gives
     * [{"Type":"dao","TargetId":0},{"Type":"fo","TargetId":37}].
     */
    Runnable lampSetPositionRun = new Runnable() {

        @Override
        public void run() {
            JSONArray jsonArray = new JSONArray();
            for (ChooseLampSetItem item : mChooseList) {
                if (item.flag) {
                    if (item.type == 0) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("Type", "dao");
                            object.put("TargetId", item.targetId * 2);
                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (item.type == 1) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("Type", "fo");
                            object.put("TargetId", item.targetId);
                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            String json = jsonArray.toString();
            String result = WebServiceData.lampSetPosition(LampDetilActivity.this, lampBean.payId + "", json);
            Message msg = new Message();
            msg.what = LAMP_POSITION_SET;
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);

            mHandler.sendMessage(msg);
        }
    };

    /**
     * A ViewStub has a parent only until it is inflated, so the first call inflates the panel and
     * wires its views, and later calls just show it. The date ranges are then filled for the
     * relight or renewal flow. The header buttons stay disabled while the panel is up.
     */
    private void showBuyDialog() {
        if (vs.getParent() != null) {
            vs.inflate();
            initVs();
        } else {
            vs.setVisibility(View.VISIBLE);
        }
        if (refreshLamp) {
            refreshBuyLamp();
        } else {
            continueBuyLamp();
        }
        activityText.setClickable(false);

        ViewUtls.find(this, R.id.activity_return01).setClickable(false);
        isVsInflate = true;
    }

    /**
     * Prices options 1 to 4 and applies any coupon before comparing with the credit. For example,
     * option 2 with a 0.8 coupon gives 560 * 0.8 = 448.0 before FormatUtils.m and the int cast.
     * Too little credit opens the recharge prompt; otherwise the confirmation opens with the
     * coupon code.
     */
    private void showBuyTipDialog(long credit) {
        switch (gongDengType) {
            case 0:
                break;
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
        if (null != mKaBao && CouponValue > 0) {
            cost = (int) FormatUtils.m(cost * CouponValue);
            couponCode = mKaBao.getCouponCode();
        }

        if (credit < cost) {
            showbuyDialog();
        } else {
            showbuyDialog2(couponCode);
        }
    }

    /**
     * Recharge prompt. Its recharge button opens IntegrationActivity for a result, asking it to
     * close after topping up; its cancel button and the back key reopen the time-up dialog in the
     * relight flow.
     */
    private void showbuyDialog() {
        SharedPreferences share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
        long credit = share.getLong("Integration", 0);
        String mgs = "您目前拥有积分：" + credit + "分，需消耗" + cost + "积分，是否进行积分充值？";
        rechangeCreditDialog = DialogUtils.showbuyDialog(this, mgs, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent1 = new Intent();
                intent1.setClass(LampDetilActivity.this, IntegrationActivity.class);
                intent1.putExtra("isCloseAfterIntegrate", true);
                startActivityForResult(intent1, PAY_BACK);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }

        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshLamp)
                    showTimeUpDialog();
                rechangeCreditDialog.dismiss();
            }
        });

        rechangeCreditDialog.setCanceledOnTouchOutside(false);
        rechangeCreditDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (refreshLamp)
                        showTimeUpDialog();
                }
                // Returning false leaves the back key to the dialog's normal handling, so the
                // dialog still closes.
                return false;
            }
        });
    }

    /**
     * Purchase confirmation. The amount shown comes from the last price query and is blank if none
     * has arrived. Buying needs a login and a network, then calls the relight or renewal API
     * depending on refreshLamp. The recharge button sets isGetCredit so onResume reopens this
     * dialog.
     */
    void showbuyDialog2(String couponCode) {
        SharedPreferences share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
        long credit = share.getLong("Integration", 0);
        String mgs = "您目前有积分：" + credit + "分，是否扣除" + (bean != null ? String.valueOf(bean.getPayCredit()) : "") + "分进行点灯？";
        rechangeCreditDialog2 = DialogUtils.showbuyDialog2(this, mgs,
                new View.OnClickListener() {//点击购买按钮进行点灯
                    @Override
                    public void onClick(View arg0) {
                        if (UserUtils.isLanded(LampDetilActivity.this)) {
                            if (CheckNet.isNetworkConnected(LampDetilActivity.this)) {
                                if (refreshLamp) {
                                    lampChoose202110(couponCode);
                                } else {
                                    lampContinue202210(couponCode);
                                }
                            } else {
                                CheckNet.showOpenNetwork(LampDetilActivity.this);
                            }
                        } else {
                            UserUtils.startChooseLanding(LampDetilActivity.this, "LampDetil_pay");
                        }

                    }
                }, new View.OnClickListener() {//点击充值按钮跳转积分充值页面
                    @Override
                    public void onClick(View arg0) {
                        rechangeCreditDialog2.dismiss();
                        isGetCredit = true;
                        Intent intent1 = new Intent();
                        intent1.setClass(LampDetilActivity.this, IntegrationActivity.class);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                }, new View.OnClickListener() {//点击取消按钮取消购买
                    @Override
                    public void onClick(View v) {
                        rechangeCreditDialog2.dismiss();
                        if (refreshLamp)
                            showTimeUpDialog();
                    }
                });
        rechangeCreditDialog2.setCanceledOnTouchOutside(false);
        rechangeCreditDialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                                   @Override
                                                   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                       if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                           if (refreshLamp)
                                                               showTimeUpDialog();
                                                       }
                                                       return false;
                                                   }
                                               }

        );
    }

    /**
     * useBean and couponCode are sent with each price query; bean holds the last price reply, or
     * null before the first one.
     */
    boolean useBean = true;
    String couponCode = "";
    PriceBean bean;

    /**
     * Wires the panel views that exist only after the ViewStub is inflated. Members get option 0
     * preselected, and everyone else gets option 4.
     */
    private void initVs() {
        ViewUtls.find(this, R.id.iv_cancel).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_gongqing).setOnClickListener(this);
        slZero = (ShadowLayout) ViewUtls.find(this, R.id.sl_zero);
        slOne = (ShadowLayout) ViewUtls.find(this, R.id.sl_one);
        slTwo = (ShadowLayout) ViewUtls.find(this, R.id.sl_two);
        slThree = (ShadowLayout) ViewUtls.find(this, R.id.sl_three);
        slFour = (ShadowLayout) ViewUtls.find(this, R.id.sl_four);
        rl_bean = (RelativeLayout) ViewUtls.find(this, R.id.rl_bean);
        tv_bean = (TextView) ViewUtls.find(this, R.id.tv_bean);
        rl_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the first price reply has arrived, because the dialog text is
                // built from it.
                if (bean == null) return;
                SpannableStringBuilder spanString = new SpanUtils()
                        .append("消耗").append(String.valueOf(bean.getUseDeductionBean())).setForegroundColor(android.graphics.Color.parseColor("#F1583D"))
                        .append("吉祥豆，抵扣").append(String.valueOf(bean.getDeductionCredit())).setForegroundColor(android.graphics.Color.parseColor("#F1583D"))
                        .append("积分")
                        .create();

                new UseBeanDialog(LampDetilActivity.this)
                        .setDesc(spanString)
                        .setUse(useBean)//这里要和先前保持一致
                        .setDialogCallback(new UseBeanDialog.DialogCallBack() {
                            @Override
                            public void onSure(boolean use) {
                                useBean = use;
                                // The price is queried again so the deduction text matches the new
                                // choice.
                                queryPrice();
                            }
                        }).build().show();
            }
        });
        tvZeroMonth = (TextView) ViewUtls.find(this, R.id.tv_zero_month);
        tvOneMonth = (TextView) ViewUtls.find(this, R.id.tv_one_month);
        tvdescription = (TextView) ViewUtls.find(this, R.id.tv_description);
        tvThreeMonth = (TextView) ViewUtls.find(this, R.id.tv_three_month);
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
        RelativeLayout couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        coupon_text = (TextView) findViewById(R.id.coupon_text);
        couponLayout.setOnClickListener(this);
        rlZero.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rLThree.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlYear.setOnClickListener(this);
        if (lampBean.MemberServiceStatus) {
            slZero.setVisibility(View.VISIBLE);

            gongDengType = 0;
            setDefault();
            ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
        } else {
            slZero.setVisibility(View.GONE);

            gongDengType = 4;
            setDefault();
            ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
        }
        // Optional footer text saved under "LampBottomWord"; the layout's default text stays when
        // it is absent or empty.
        String lampBottomWord = SharedPreferencesUtil.getString(LampDetilActivity.this, "LampBottomWord");
        if (lampBottomWord != null && !"".equals(lampBottomWord)) {
            tvdescription.setText(lampBottomWord);
        }

    }

    /**
     * Fills the option ranges for a relight starting today. getwNianYueRi returns a date whose
     * first eight characters are year, month and day, and initDate formats that string. Offsets
     * are 29 days for options 0 and 1, 89 for three months, 364 or 365 for the tvSixMonth row, and
     * 1094 or 1095 for the tvOneYear row.
     */
    private void refreshBuyLamp() {
        nowNianYueRiShi = MyDate.getNowNianYueRiShi();
        String str1, str2, str3, str4, str5;
        String nowTime = nowNianYueRiShi[0] + "/" + nowNianYueRiShi[1] + "/" + nowNianYueRiShi[2];
        str1 = MyDate.getwNianYueRi(nowNianYueRiShi, 29);
        str2 = initDate(str1);
        tvOneMonth.setText(nowTime + " - " + str2);
        tvZeroMonth.setText(nowTime + " - " + str2);
        str3 = MyDate.getwNianYueRi(nowNianYueRiShi, 89);
        str2 = initDate(str3);
        tvThreeMonth.setText(nowTime + " - " + str2);
        int tempYear = 1;
        tempYear += nowNianYueRiShi[0];
        // When next year is a leap year, one extra day is added, so the range spans 365 days
        // instead of 364.
        if (MyDate.isLeapYear(tempYear)) {
            str4 = MyDate.getwNianYueRi(nowNianYueRiShi, 365);
        } else {
            str4 = MyDate.getwNianYueRi(nowNianYueRiShi, 364);
        }
        str2 = initDate(str4);
        tvSixMonth.setText(nowTime + " - " + str2);

        boolean tag = false;
        tempYear = 1;
        tempYear += nowNianYueRiShi[0];
        tag = MyDate.isLeapYear(tempYear);

        int tempYear2 = 2;
        tempYear2 += nowNianYueRiShi[0];

        boolean tag2 = MyDate.isLeapYear(tempYear2);

        int tempYear3 = 3;
        tempYear3 += nowNianYueRiShi[0];
        boolean tag3 = MyDate.isLeapYear(tempYear3);
        // If any of the next three years is a leap year, the range uses 1095 days instead of 1094.
        if (tag || tag2 || tag3) {
            str5 = MyDate.getwNianYueRi(nowNianYueRiShi, 1095);
        } else {
            str5 = MyDate.getwNianYueRi(nowNianYueRiShi, 1094);
        }
        str2 = initDate(str5);
        tvOneYear.setText(nowTime + " - " + str2);
    }

    /**
     * Fills the option ranges for a renewal, starting the day after the current EndTime. EndTime
     * is expected as year-month-day, optionally followed by a space and a time. After one day is
     * added, the formatted date is split on "/" to give the string parts that the later offsets
     * start from. The offsets match refreshBuyLamp.
     */
    private void continueBuyLamp() {
        String[] p;
        String endTime;
        endTime = lampBean.EndTime.split(" ")[0];
        p = endTime.split("-");
        endTime = MyDate.getwNianYueRi(p, 1);
        String str1, str2, str3, str4, str5;
        p = initDate(endTime).split("/");
        str1 = MyDate.getwNianYueRi(p, 29);
        str2 = initDate(str1);
        tvOneMonth.setText(initDate(endTime) + " - " + str2);
        tvZeroMonth.setText(initDate(endTime) + " - " + str2);
        str3 = MyDate.getwNianYueRi(p, 89);
        str2 = initDate(str3);
        tvThreeMonth.setText(initDate(endTime) + " - " + str2);
        int tempYear = 1;
        tempYear += Integer.parseInt(p[0]);
        if (MyDate.isLeapYear(tempYear)) {
            str4 = MyDate.getwNianYueRi(p, 365);
        } else {
            str4 = MyDate.getwNianYueRi(p, 364);
        }
        str2 = initDate(str4);
        tvSixMonth.setText(initDate(endTime) + " - " + str2);

        boolean tag = false;
        tempYear = 1;
        tempYear += Integer.parseInt(p[0]);
        tag = MyDate.isLeapYear(tempYear);
        int tempYear2 = 2;
        tempYear2 += Integer.parseInt(p[0]);
        boolean tag2 = MyDate.isLeapYear(tempYear2);
        int tempYear3 = 3;
        tempYear3 += Integer.parseInt(p[0]);
        boolean tag3 = MyDate.isLeapYear(tempYear3);
        if (tag || tag2 || tag3) {
            str5 = MyDate.getwNianYueRi(p, 1095);
        } else {
            str5 = MyDate.getwNianYueRi(p, 1094);
        }
        str2 = initDate(str5);
        tvOneYear.setText(initDate(endTime) + " - " + str2);
    }

    /**
     * Turns "YYYYMMDD" into "YYYY/MM/DD"; any input shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    private String initDate(String dateStr) {
        dateStr = dateStr.substring(0, 4) + "/" + dateStr.substring(4, 6) + "/" + dateStr.substring(6, 8);
        return dateStr;
    }

    /**
     * Clears every option's highlight. It needs the panel fields from initVs, which is why
     * getLampDetail null-checks them before calling it.
     */
    public void setDefault() {
        int strokeColor = Color.parseColor("#FEE6C3");
        slZero.setStrokeColor(strokeColor);
        slOne.setStrokeColor(strokeColor);
        slTwo.setStrokeColor(strokeColor);
        slThree.setStrokeColor(strokeColor);
        slFour.setStrokeColor(strokeColor);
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
     * Built once and reused. Confirming switches the display position only for an active lamp with
     * a network; otherwise it asks the user to buy the lamp first.
     */
    private void showTipsDialog() {
        if (null == selfDialog) {
            selfDialog = new SelfDialog(this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("是否确定要切换祈福台展示的点灯?\n");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    if (lampBean.Status == 0 || lampBean.Status == 1) {
                        if (CheckNet.isNetworkConnected(LampDetilActivity.this)) {
                            setProgressVisibility(View.VISIBLE);
                            ThreadPoolManager.getsInstance().execute(lampSetPositionRun);
                        } else {
                            CheckNet.showOpenNetwork(LampDetilActivity.this);
                        }
                    } else {
                        ToastUtil.showShortToast("请先购买" + lampBean.LampName);
                    }

                }

            });
            selfDialog.setNoOnclickListener("再想想", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
        }
        selfDialog.show();
    }

    /**
     * Built once, so the lamp name from the first call stays in the message. Confirming queues the
     * turn-off request and shows progress.
     */
    private void showFinishDialog(String name) {
        if (null == selfDialog2) {
            selfDialog2 = new SelfDialog(this);
            selfDialog2.setTitle("提示");
            selfDialog2.setMessage("熄灭" + name + "将不可恢复，确定要熄灭?\n");
            selfDialog2.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog2.dismiss();
                    if (CheckNet.isNetworkConnected(LampDetilActivity.this)) {
                        ThreadPoolManager.getsInstance().execute(lampTurnOffRunnable);
                        setProgressVisibility(View.VISIBLE);
                    } else {
                        CheckNet.showOpenNetwork(LampDetilActivity.this);
                    }

                }

            });
            selfDialog2.setNoOnclickListener("再想想", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog2.dismiss();
                }
            });
        }
        selfDialog2.show();
    }

    /**
     * Sends the turn-off request for the current order and returns the reply to parseData through
     * LAMP_TURN_OFF.
     */
    Runnable lampTurnOffRunnable = new Runnable() {

        @Override
        public void run() {
            String result = WebServiceData.lampTurnOff(LampDetilActivity.this, lampBean.payId);

            Message msg = mHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = LAMP_TURN_OFF;
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Built once, so the message keeps the date value from the first display. The dialog cannot be
     * cancelled by back or by touching outside, so the user must choose between closing the page
     * and relighting.
     */
    public void showTimeUpDialog() {
        if (null == mDialog) {
            mDialog = new Dialog(this);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = Device.getWidth(this);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.4f;// 设置背景暗度
            window.setAttributes(params);
            View mView = View.inflate(LampDetilActivity.this, R.layout.dialog_lamp_timeup, null);
            ImageView ivLampLogo = (ImageView) ViewUtls.find(mView, R.id.iv_lamp_logo);
            ImageView ivCancel = (ImageView) ViewUtls.find(mView, R.id.iv_cancel);
            TextView tvLampDes = (TextView) ViewUtls.find(mView, R.id.tv_lamp_des);
            TextView tvGoonLamp = (TextView) ViewUtls.find(mView, R.id.tv_goon_lamp);
            tvLampDes.setText("您供的" + lampBean.LampName + "已经熄灭，累计点灯" + date
                    + "天\n请问是否重新点亮");
            ImageLoader.getInstance().displayImage(lampBean.ImgUrl,
                    ivLampLogo, options);

            SpannableStringBuilder builder = new SpannableStringBuilder(tvLampDes.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The span covers characters 3 to 5, which are the three characters right after the
            // fixed three-character prefix, so it colors the start of the lamp name.
            builder.setSpan(redSpan,3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLampDes.setText(builder);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra(LAMP_BEAN, lampBean);
                    setResult(RESULTCOLD_CANCELED, intent);
                    Intent intent2 = new Intent();
                    intent2.setAction("lamp.change.broast");
                    CommonBroadcastReceiver.sendLocalBroadcast(LampDetilActivity.this, intent2);
                    mDialog.dismiss();
                    finish();
                }
            });
            tvGoonLamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Relighting switches to the relight flow before the panel opens, so
                    // showBuyDialog fills today-based ranges.
                    refreshLamp = true;
                    showBuyDialog();
                    setProgressVisibility(View.GONE);
                }
            });
            mDialog.setContentView(mView);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }

        mDialog.show();
    }


    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("Open" + lampBean.UMengKeyForYiqi + "Detail");
        MobclickAgent.onResume(this);
        super.onResume();
        // Returning from the recharge page reopens the purchase confirmation, with any coupon
        // applied to cost again.
        if (isGetCredit) {
            String couponCode = "";
            if (null != mKaBao && CouponValue > 0) {
                cost = (int) (cost * CouponValue);
                couponCode = mKaBao.getCouponCode();
            }
            showbuyDialog2(couponCode);
            isGetCredit = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The credit normally comes back in the "credit" extra. If it is missing (-1), the value
        // stored under "Integration" is used instead, and the purchase check then runs again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY_BACK:
                    long cCredit = -1;
                    if (data != null) {
                        cCredit = data.getLongExtra("credit", -1);
                    }
                    if (cCredit == -1) {
                        SharedPreferences share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                        cCredit = share.getLong("Integration", 0);
                    }
                    if (rechangeCreditDialog != null && rechangeCreditDialog.isShowing()) {
                        rechangeCreditDialog.dismiss();
                    }
                    showBuyTipDialog(cCredit);
                    break;
            }
        }
    }

    private KaBao mKaBao;

    /**
     * Stores the coupon sent through EventBus. A type 0 coupon is shown as value * 10 with the
     * discount suffix, so 0.8 shows "8.0". A non-positive value is reset to 0, which applies no
     * discount.
     */
    private void setCoupon(final KaBao kabao) {
        if (null != kabao) {
            mKaBao = kabao;
            int couponType = kabao.getCouponType();
            CouponValue = kabao.getCouponValue();
            if (CouponValue > 0) {
                if (couponType == 0) {
                    double val = CouponValue * 10;
                    coupon_text.setText(val + "折");
                }
            } else {
                CouponValue = 0;
            }
        }
    }

    /**
     * Requests the credit price for the chosen option, coupon and bean setting. The bean row is
     * shown only when the reply allows beans. The label shows the deducted credit only when a
     * deduction exists and useBean is on. Parse errors are only logged.
     */
    private void queryPrice() {
        String productType = "Lamp";
        String val1 = "" + gongDengType;
        String val2 = "";
        Map<String, String> params = new HashMap<>();
        params.put("productType", productType);
        params.put("val1", val1);
        params.put("val2", val2);
        params.put("couponCode", couponCode);
        params.put("useBean", String.valueOf(useBean));
        showProgress();
        RequestManger.requestAndroid(this, "/GetProductPayCredit", params)
                .execute(new StringCallback() {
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
                            String serviceSuccess = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + serviceSuccess);
                            bean = FastJsonUtils.convertJsonToObject(serviceSuccess, PriceBean.class);

                            rl_bean.setVisibility(bean.isCanUseBean() ? View.VISIBLE : View.GONE);
                            if (0 == bean.getUseDeductionBean() || !useBean) {
                                tv_bean.setText("不使用吉祥豆抵扣积分");
                            } else {
                                tv_bean.setText(new SpanUtils().append("使用吉祥豆抵扣积分").append("" + bean.getDeductionCredit()).setForegroundColor(Color.parseColor("#FFA317")).create());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取灯详情
     */
    public void getLampDetail() {
        // Does nothing without an order id. On a reply with Status 1 that contains a LampOrder, it
        // replaces lampBean. If the panel is already inflated, it also picks the default option
        // again based on the refreshed member-service status.
        final HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        if (null == lampBean || StringUtils.isEmpty(lampBean.payId)) {
            return;
        }
        final String id = lampBean.payId;

        showProgress();
        params.put("id", id);
        ApiHelper.getAndroidApi().getLampDetail(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        hideProgress();
                        KLog.e("异常:" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String json) {
                        hideProgress();
                        KLog.e("灯详情" + json);
                        try {
                            LampVo lampVo = FastJsonUtils.convertJsonToObject(json, LampVo.class);
                            if (null != lampVo && 1 == lampVo.getStatus() &&
                                    null != lampVo.getData() &&
                                    null != lampVo.getData().getLampOrder()) {
                                lampBean = lampVo.getData().getLampOrder();

                                if (null != slZero && null != ivYear) {
                                    if (lampBean.MemberServiceStatus) {
                                        slZero.setVisibility(View.VISIBLE);
                                        gongDengType = 0;
                                        setDefault();
                                        ivZero.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
                                    } else {
                                        slZero.setVisibility(View.GONE);

                                        gongDengType = 4;
                                        setDefault();
                                        ivYear.setBackground(getResources().getDrawable(R.mipmap.gd_goumagx));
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
     * 祈福灯选择（重新点灯）
     */
    public void lampChoose202110(String couponCode) {
        // Relights by lamp id and duration. useBean is sent as "true" only when the toggle is on
        // and the bean row is visible, and otherwise as an empty string. The subscription goes to
        // addSubscribe, and the reply goes to buyData.
        final HashMap<String, String> params = ApiHelper.getAndroidParams(this);
        params.put("useBean", useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
        params.put("couponCode", couponCode);
        params.put("lampId", String.valueOf(lampBean.Id));
        params.put("type", String.valueOf(gongDengType));//哪个时长的祈福灯
        setProgressVisibility(View.VISIBLE);
        ApiHelper.getAndroidApi().lampChoose202110(ApiHelper.encryptParams(params))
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
                               protected void onError(String errorMsg) {
                                   setProgressVisibility(View.GONE);
                               }

                               @Override
                               protected void onSuccess(String json) {
                                   setProgressVisibility(View.GONE);
                                   buyData(json);
                               }

                           }
                );
    }

    /**
     * 祈福灯续灯
     */
    public void lampContinue202210(String couponCode) {
        // Renews the existing order: unlike the relight call it also sends payId. The reply goes
        // to buyData2.
        final HashMap<String, String> params = ApiHelper.getAndroidParams(this);
        params.put("useBean", useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
        params.put("couponCode", couponCode);
        params.put("id", lampBean.payId);
        params.put("lampId", String.valueOf(lampBean.Id));
        params.put("type", String.valueOf(gongDengType));//哪个时长的祈福灯
        setProgressVisibility(View.VISIBLE);
        ApiHelper.getAndroidApi().lampContinue202210(ApiHelper.encryptParams(params))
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
                               protected void onError(String errorMsg) {
                                   setProgressVisibility(View.GONE);
                               }

                               @Override
                               protected void onSuccess(String json) {
                                   setProgressVisibility(View.GONE);
                                   buyData2(json);
                               }

                           }
                );
    }

    /**
     * Receives every event posted to the default bus; only KaBao coupons are used.
     */
    @Subscribe
    public void onEvent(Object o) {
        if (o instanceof KaBao) {
            setCoupon((KaBao) o);
        }
    }

    @Override
    public void onBackPressed() {
        if (null != selfDialog && selfDialog.isShowing()) {
            selfDialog.dismiss();
            if (refreshLamp)
                showTimeUpDialog();
            return;
        }
        if (null != selfDialog2 && selfDialog2.isShowing()) {
            selfDialog2.dismiss();
            if (refreshLamp)
                showTimeUpDialog();
            return;
        }
        // Dismissing the menu does not return, so the panel check below still runs and may leave
        // the page.
        if (null != mCenterMenu && mCenterMenu.isShowing()) {
            mCenterMenu.dismiss();
        }
        if (isVsInflate) {
            vs.setVisibility(View.GONE);
            isVsInflate = false;
            activityText.setClickable(true);
            ViewUtls.find(this, R.id.activity_return01).setClickable(true);
            if (refreshLamp)
                showTimeUpDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != selfDialog) {
            selfDialog = null;
        }
        if (null != selfDialog2) {
            selfDialog2 = null;
        }
        if (null != rechangeCreditDialog) {
            rechangeCreditDialog = null;
        }
        if (null != rechangeCreditDialog2) {
            rechangeCreditDialog2 = null;
        }
        if (null != mDialog) {
            if (mDialog.isShowing())
                mDialog.dismiss();
            mDialog = null;
        }
        if (null != mAnimatorSet) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if (isBLRun)
            isBLRun = false;
        ThreadPoolManager.getsInstance().cancel(lampSetPositionRun);
        ThreadPoolManager.getsInstance().cancel(lampTurnOffRunnable);
        ThreadPoolManager.getsInstance().cancel(gongfengFoRun);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Open" + lampBean.UMengKeyForYiqi + "Detail");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Sends one purchase through the web-service layer for each true isCheckRun: relight when
     * refreshLamp is set, renewal otherwise. It posts the reply under PAY, and mHandler then picks
     * the matching parser.
     */
    class LampChoose implements Runnable {
        private String couponCode;

        LampChoose(String couponCode) {
            this.couponCode = couponCode;
        }

        @Override
        public void run() {
            while (isCheckRun) {
                String result = "";
                if (refreshLamp) {
                    result = WebServiceData.getLampChoose(LampDetilActivity.this, lampBean.Id, gongDengType, couponCode, useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
                } else {
                    result = WebServiceData.lampContinue(LampDetilActivity.this, lampBean.payId, lampBean.Id + "", gongDengType + "", couponCode, useBean && rl_bean.getVisibility() == View.VISIBLE ? "true" : "");
                }
                Message msg = new Message();
                msg.what = PAY;
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                mHandler.sendMessage(msg);
                isCheckRun = false;
            }
        }
    }


    /**
     * Fetches one page of the member's altars and posts the reply under GET_GONGFENG_FO. A null
     * reply makes foParseData fall back to the database.
     */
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
            while (isBLRun) {
                List properties = new ArrayList<>();
                properties.add(new BasicNameValuePair("memberId", memberId));
                properties.add(new BasicNameValuePair("status", "" + status));
                properties.add(new BasicNameValuePair("pageIndex", "" + pageIndex));

                String result = SharedWebServerData.GetIosWebData("GetBuddhaListByMemberId",
                        properties);

                Message msg = mHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = GET_GONGFENG_FO;
                mHandler.sendMessage(msg);
                isBLRun = false;
            }
        }
    }
}
