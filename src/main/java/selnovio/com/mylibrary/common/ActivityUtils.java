/*
 * Starts screens in the package named by APP_PACK through explicit component names, passing data
 * as intent extras; it also offers a click throttle and a running-service lookup. Each launcher
 * builds an Intent for a class-name string and hands it to startFoActivity(Context, Intent), which
 * starts it and, for an Activity context, applies the slide-in transition. openByActivity maps a
 * type string such as Lamp or Link to one of these launches. Two pieces of static state are shared
 * by all callers: lastClickTime for the throttle, and isUpCredContent, which only the Link branch
 * sets.
 */
package selnovio.com.mylibrary.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.urils.UserUtils;

public class ActivityUtils {

    /**
     * Every ComponentName here uses this package, so targets are resolved only at run time by
     * class name. If the class is absent, startActivity throws ActivityNotFoundException instead
     * of the build failing.
     */
    public static final String APP_PACK = "yiqi.yiqiwenhua";

    /**
     * Shared by every caller of isFastClick. It starts at 0, so the first call sees a gap of at
     * least 1000 ms and returns true.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String PAY_MENT = "yiqi.bazi.ui.user.Payment";
    private static final String OPEN_WEBVIEW = "yiqi.bazi.common.WebViewActivity";
    private static final String ORDER_ACTIVITY = "yiqi.bazi.ui.user.order.OrderActivity";
    private static final String WISHING_LAMP = "yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity";//祈福花灯
    private static final String GRADE_ACTIVITY = "yiqi.bazi.ui.user.GradeActivity";//升级
    private static final String GRADE_DIALOG_TO_ACTIVITY = "yiqi.bazi.common.GradeDialogToActivity";//升级弹框
    private static final String QUICK_LOGINREG_ACTIVITY = "yiqi.bazi.ui.user.login.ActivityLoginAccount";// 登陆
    public static final String RECALL_EXTEND = "RecallExtend";
    public static final String GRADE_TYPE = "activity_type";
    public static final String INTEGRATION_ACTIVITY = "yiqi.bazi.ui.user.IntegrationActivity";//积分商城
    private static final String LOGIN_TYPE = "type";
    private static final String GRADE_PRACTICE = "practiceLevel";

    /**
     * 距上次点击不少于 MIN_CLICK_DELAY_TIME 时返回 true
     */
    public static boolean isFastClick() {
        // Example: a last call at 4200 ms and this one at 5000 ms gives 800 < 1000, so the result
        // is false. lastClickTime still moves to 5000, so the window restarts on every tap,
        // rejected ones included, and taps every 800 ms keep returning false.
        long currentTimeMillis = System.currentTimeMillis();
        boolean flag = currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTimeMillis;
        return flag;
    }

    /**
     * 订单列表
     *
     * @param type 订单列表类型
     */
    public static void startOrderActivity(Activity activity, int type) {
        ComponentName componentName = new ComponentName(APP_PACK, ORDER_ACTIVITY);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // Uses the same "type" key as startLongin; the order screen reads the list type from that
        // extra.
        intent.putExtra(LOGIN_TYPE, type);
        ActivityUtils.startFoActivity(activity, intent);
    }

    /**
     * 付款
     *
     * @param mContext
     * @param payName
     * @param payCredit
     * @param payPrice
     */
    public static void startPaymentByMemberCread(final Activity mContext, String payName, int payCredit, double payPrice, int CardType, String PriceList) {
        ComponentName componentName = new ComponentName(APP_PACK, PAY_MENT);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // The pay type is fixed at 8 for this entry point. Only name, credit, price, card type and
        // price list vary with the arguments.
        intent.putExtra("payType", 8);
        intent.putExtra("payName", payName);
        intent.putExtra("payCredit", payCredit);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("CardType", CardType);
        intent.putExtra("PriceList", PriceList);
        ActivityUtils.startFoActivity(mContext, intent);
    }


    /**
     * 进入成长页
     *
     * @param mContext
     */
    public static void startGradeActivity(Context mContext, String practiceLevel, int type) {
        ComponentName componentName = new ComponentName(APP_PACK, GRADE_ACTIVITY);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra(GRADE_PRACTICE, practiceLevel);
        // The extra is added only when type is 1, so for any other value the grade screen gets no
        // activity_type at all. The literal matches GRADE_TYPE.
        if (type == 1)
            intent.putExtra("activity_type", type);//成长弹框
        ActivityUtils.startFoActivity(mContext, intent);
    }


    /**
     * 进入成长页信息窗口
     *
     * @param mContext
     */
    public static void startGradeToActivity(Context mContext, String practiceLevel, int type) {
        ComponentName componentName = new ComponentName(APP_PACK, GRADE_DIALOG_TO_ACTIVITY);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra(GRADE_PRACTICE, practiceLevel);
        // Unlike startGradeActivity, this always passes activity_type, whatever value type has.
        intent.putExtra("activity_type", type);//成长弹框
        ActivityUtils.startFoActivity(mContext, intent);
    }




    public static void startLongin(Context mContext, int type) {
        ComponentName comp = new ComponentName(APP_PACK, QUICK_LOGINREG_ACTIVITY);
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.putExtra(LOGIN_TYPE, type);
        ActivityUtils.startFoActivity(mContext, intent);
    }

    /**
     * Overload for targets that need no extras; foWhere is a fully qualified class name inside
     * APP_PACK.
     */
    public static void startFoActivity(Context mContext, String foWhere) {
        ComponentName comp = new ComponentName(APP_PACK, foWhere);
        Intent intent = new Intent();
        intent.setComponent(comp);
        startFoActivity(mContext, intent);
    }

    public static void startFoActivity(Context mContext, Intent intent) {
        mContext.startActivity(intent);
        // The transition is applied only when the context is an Activity; other contexts launch
        // with the default animation.
        if (mContext instanceof Activity)
            ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }


    /**
     * 在线客服
     *
     * @param mContent
     */
    public static void opeKefu(Context mContent) {
        // Whatever string the preference lookup returns, null included, is passed on unchanged as
        // the web view address.
        String qiDianLink = SharedPreferencesUtil.getQiDianLink(mContent);
        ComponentName componentName = new ComponentName(ActivityUtils.APP_PACK, OPEN_WEBVIEW);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra(URL_STR, qiDianLink);
        startFoActivity(mContent, intent);
    }

    /**
     * 打开指定url
     *
     * @param mContent
     * @param url
     */
    public static void opeWebView(Context mContent, String url) {
        ComponentName componentName = new ComponentName(ActivityUtils.APP_PACK, OPEN_WEBVIEW);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra(URL_STR, url);
        startFoActivity(mContent, intent);
    }

    /**
     * Key used by every web view launch here. Declaring it below its first use is fine, since
     * static fields are visible throughout the class body.
     */
    private static final String URL_STR = "url_str";
    public static final String MONTH_LIST = "month_list";//月份
    public static final String ORDER_ID = "order_id";//订单ID
    public static final String USER_STRING = "userString";
    public static final String SET_ITEM = "set_item";//进入App默认位置
    private static final String MONTH_SHIPPING = "yiqi.bazi.ui.monthshipping.MonthShipping";

    public static void startMonthShiping(Context mContext, MonthInfo mMonthInfo) {
        String userstring = UserUtils.getUserstring(mContext);
        ComponentName componentName = new ComponentName(APP_PACK, MONTH_SHIPPING);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra(USER_STRING, userstring);//进入月运势界面
        // Integer.parseInt throws NumberFormatException when the order id is null or not plain
        // integer text, and then no screen is started.
        intent.putExtra(ORDER_ID, Integer.parseInt(mMonthInfo.getOrderId()));//进入月运势界面
        intent.putExtra(MONTH_LIST, mMonthInfo.getOrderMonth());//进入月运势界面
        ActivityUtils.startFoActivity(mContext, intent);
    }

    /**
     * 根据类型打开对应页面
     *
     * @param mContext
     */
    public static void openByActivity(Activity mContext, String type, String target_id) {
        // A null type starts nothing. Any string that matches none of the branches below also
        // returns without a launch.
        if (type == null) {
            return;
        }

        // Two separate if chains follow. Each compares against a distinct literal, so at most one
        // branch runs for a given type.
        if ("Lamp".equals(type)) {
            ComponentName componentName = new ComponentName(APP_PACK, WISHING_LAMP);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            ActivityUtils.startFoActivity(mContext, intent);
        } else if ("LampDetail".equals(type)) {
            ComponentName componentName = new ComponentName(APP_PACK, WISHING_LAMP);
            Intent intent = new Intent();
            intent.putExtra(IS_NEED_SHOW_TIP, false);
            // target_id must be integer text here, or parseInt throws before the launch. The tip
            // flag is false only for this detail entry; the QiFu branches pass true.
            intent.putExtra(LAMP_ID, Integer.parseInt(target_id));
            intent.setComponent(componentName);
            ActivityUtils.startFoActivity(mContext, intent);
        }
        if ("QiFuDao".equals(type)) {
            ComponentName componentName = new ComponentName(APP_PACK, "yiqi.bazi.ui.qifu.GonFengDao");
            Intent intent = new Intent();
            intent.putExtra(IS_NEED_SHOW_TIP, true);
            intent.setComponent(componentName);
            ActivityUtils.startFoActivity(mContext, intent);
        } else if ("QiFuFo".equals(type)) {
            ComponentName componentName = new ComponentName(APP_PACK, "yiqi.bazi.ui.qifufo.GongFengFo");
            Intent intent = new Intent();
            intent.putExtra(IS_NEED_SHOW_TIP, true);
            intent.setComponent(componentName);
            ActivityUtils.startFoActivity(mContext, intent);
        } else if ("Month2".equals(type)) {
            // A logged-in user goes straight to the screen with SET_ITEM 2. Otherwise the login
            // chooser opens with a tag string instead.
            if (UserUtils.isLanded(mContext)) {
                ComponentName componentName = new ComponentName(APP_PACK, "yiqi.bazi.ui.yunshi.YunShiActivity");
                Intent intent = new Intent();
                intent.putExtra(SET_ITEM, 2);//进入月运势界面
                intent.setComponent(componentName);
                ActivityUtils.startFoActivity(mContext, intent);
            } else {
                UserUtils.startChooseLanding(mContext, "MainHost_h5_YunshiByMonth");
            }
        } else if (type != null && "Link".equals(type)) {
            // Set before the web view opens and never reset in this class, so once any Link has
            // been opened it stays true for the rest of the process.
            isUpCredContent = true;
            ComponentName componentName = new ComponentName(APP_PACK, OPEN_WEBVIEW);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra(URL_STR, target_id);
            startFoActivity(mContext, intent);
        } else if ("Trigram".equals(type)) {
            ComponentName componentName = new ComponentName(ActivityUtils.APP_PACK, "yiqi.bazi.ui.gua.GuaRound");
            Intent intent1 = new Intent();
            intent1.setComponent(componentName);
            ActivityUtils.startFoActivity(mContext, intent1);
        }
    }

    /**
     * 判断service是否运行
     *
     * @param context
     * @param ServiceName
     * @return
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // Null and empty names return false without querying the system.
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 1000 entries are examined. The match compares the full class name exactly, so a
        // simple name without its package never matches.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extras read by the lamp and QiFu screens. The plain Lamp launch sets neither; LampDetail
     * sets both.
     */
    public static final String IS_NEED_SHOW_TIP = "isNeedShowTip";
    public static final String LAMP_ID = "lampId";
    public static final String PUSH_TYPE = "push_type";

    /**
     * False when the class loads; only the Link branch of openByActivity changes it.
     */
    public static boolean isUpCredContent = false;


    public static final String COU_MONEY = "CouMoney";
    public static final String COU_CODE = "CouCode";
    public static final String CARD_TYPE = "CardType";

}
