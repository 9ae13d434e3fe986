/*
 * Holds process-wide constants and mutable static flags, plus static helpers that turn a string
 * "open type" code into a screen launch, a dialog or a network call. openByActivity is the main
 * string router, and its two wider overloads catch a few extra codes before handing off to it.
 * openByMainActivity converts a code to a number, and openTypeContent turns that number back into
 * a screen through the position-ordered classArray. The experience-card coupon flow runs from
 * showUseYearCardDialog to showChangeDialog to useYearCoupon, and the customer-service dialog
 * reads the static bean that getWechatImg fills asynchronously. Login and logout persistence, a
 * small calendar-height cache and the notification-settings prompt complete the shared state.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.utils.JumpUtils;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.InitBean;
import yiqi.bazi.ben.UserYearCouponBean;
import yiqi.bazi.ben.WechatImgBean;
import yiqi.bazi.ben.YearCardBean;
import yiqi.bazi.common.FirstUpdateDialog;
import yiqi.bazi.common.ImageDialog;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.downloadmanager.DownloadManagerUtil;
import yiqi.bazi.mvvm.liuyao.LiuYaoHomeActivity;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.GetStuffActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.mvvm.wish.WishStuffActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.service.DaoGongFenService;
import yiqi.bazi.service.DiaryServer;
import yiqi.bazi.service.EightWordService;
import yiqi.bazi.service.OrderService;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.boat.GreenFortuBoatResult;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.ui.call.GreenNewTemperamentCall;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.car.GreenFortuCarResult;
import yiqi.bazi.ui.character.CharacterActivity;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.hehun.NewBaziHehunExample;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.luckybag.BagDetailsActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.ui.luckybag.LuckyForestActivity;
import yiqi.bazi.ui.luckybag.LuckyTreeActivity;
import yiqi.bazi.ui.luckybag.LuckyTreeByLoveActivity;
import yiqi.bazi.ui.luckybag.MyBagActivity;
import yiqi.bazi.ui.marriage.GreenMarriageHomeActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.message.MessageListActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.paipan.GreenBazipaipanResult;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.ui.zeji.ZeJi;
import yiqi.bazi.widgets.dialog.ChangeYearLuckCardDialog;
import yiqi.bazi.widgets.dialog.ConfrimEightWordDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.LoginUser;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * Every member is static, so callers use the class directly without creating an instance, and all
 * mutable fields below are shared by the whole process.
 */
public class Constant
{

    /**
     * Intent action or event-key strings; matching is by exact text, so a sender and a receiver
     * only meet when both use the same value.
     */
    public final static String LOGIN_OUT = "yiqi.bazi.loginOut_app";
    public static final String UP_USERSTRING = "yiqi.bazi.UP_USERSTRING";
    public static final String UP_LAMP_RECORD = "yiqi.bazi.UP_LAMP_RECORD";
    public static final String ACTIVITYKEY = "ACTIVITYKEY";
    public static final String YIQI_BAZI_UP_DIARY = "yiqi.bazi.up_diary";
    public static final String YIQI_BAZI_BINDING_PHONE = "yiqi.bazi.binding.phone";
    //xmpp
    public static final String DOMAIN_NAME = "xmpp.chat-host.example";
    /**
     * 5222 is the standard XMPP client port, paired with the host in DOMAIN_NAME.
     */
    public static final int PORT = 5222;
    public static final String ANNOUNCEMENT_NAME = "xmpp.chat-host.example/SelnoVioMobile";
    public static final String PARTNER = "";
    public static final String OPENFIRE_IP = "";
    public static final String UNLOCK_MONTH_LUCK = "yiqi.bazi.unlock.monthluck" ;
    public static final String LAMP_CHANGE_BROAST = "lamp.change.broast";
    public static final String LAMP_LIST_SUCCESS = "yiqi.bazi.lamp.list.success";
    public static final String UP_MAIN_MODEL = "yiqi.bazi.UP_MAIN_MODEL";
    public static final String UP_MAIN_MODEL_REFRESH = "yiqi.bazi.UP_MAIN_MODEL_REFRESH";
    public static final String UP_YIQIWENHUA_MAIN_MODEL = "yiqi.bazi.UP_YIQIWENHUA_MAIN_MODEL";
    /**
     * 图片保存文件目录
     */
    public static final String IMAGE_PATH = "/sdcard/selnovio/Picture/";
    public static final String ENCODER = "/sdcard/selnovio/Encoder/";
    /**
     * filePath and fileUrl name the same image file, once as a plain file-system path and once as
     * a file: URI for APIs that take a URI.
     */
    public static final String filePath = "/sdcard/yiqi.png";
    public static final String fileUrl = "file:///sdcard/yiqi.png";

    // 邀请好友分享
    public static String AddFirendShareDescn = "填写基本信息，得最准今日运势！点击这里填写";
    public static String AddFirendShareTitle = "邀请你一起看运势";
    public static String AddFriendTitle = "邀请微信亲友看运势，你就得生日，邀请他一起来玩";
    public static String AddFriendUrl = "http://m.share-portal.example/Share/Friend/Default.aspx";

    /**
     * Fixed count constant; changing it changes every comparison that reads it.
     */
    public static final int FAMILY_AUTHORITY_NUMBER = 21;
    public static String TouristPackages;//游客
    public static String TouristPayNo;//游客
    public static String TouristUserString;

    public static final String hehunOrder = "hehunOrder";
    public static final String carOrder = "carOrder";

    /**
     * userInformation is the SharedPreferences file name and userInfo the key inside it;
     * openByActivity seeds this key with a default birth record before opening several result
     * screens.
     */
    public static final String userInformation = "userInformation";
    public static final String userInfo = "userInfo";
    public static final String sharedBazi = "bazi";
    public static final String sharedHehun = "hehun";
    public static final String laohuangli = "laohuangli";
    public static final String QIU_GUA_INFO = "qiuGuaInfo";// 求卦存储信息
    public static final String IS_FIRST_COME_QIU_GUA = "isFirstQiuGua";// 首次求卦
    /**
     * Sixteen display labels; the last entry, "添加", is an add item rather than a feature name.
     */
    public static String[] labelNames = {"命盘", "婚姻树", "运程车", "财富船", "名号测试", "老黄历",
            "八字合婚", "祈福台", "有事求卦", "测健康", "性情秤", "周公解梦", "易问", "万年历", "择吉日", "添加"};
    public static int YiWenQuestion = 0;
    // 主页面模块返回代码
    public static int MAIN_INDEX = 0;
    /**
     * 选择背包类型,默认任意
     */
    public static int select_bag_type = -1;
    /**
     * 事项回复条数
     */
    public static int commentReplyNum = 0;
    public static int SubFollowCount = 0;
    public static int FollowCount = 0;
    public static int SubCount = 0;
    /**
     * Both screen sizes stay 0 until some caller assigns them.
     */
    public static int screenheight;
    public static int screenwidth;
    /**
     * Declared as Object but holds a String, so comparisons against it need equals on the string
     * value.
     */
    public static final Object GO_HOME = "yiqi.bazi.goToYiwenHomePage";
    /**
     * 订单列表刷新广播
     */
    public static final Object ORDER_LIST_FINISH = "yiqi.bazi.ORDER_LIST_FINISH";
    public static boolean ExpertFragment;
    public static int FamilyNumber;
    public static int friendNumber;

    /**
     * These flags live only in memory, so each one returns to its declared default (false or 0)
     * whenever the process restarts.
     */
    public static boolean isManiCar=false;
    public static boolean isShowPlaying=false;
    public static boolean isUPCarOrder=false;
    public static boolean isUPMonthOrder=false;
    public static boolean isUPYunShiOrder=false;//正常的 直、流运
    public static boolean isUPHeHunOrder=false;
    public static boolean isUPGuaOrder=false;
    public static boolean isUPDreamOrder=false;
    public static boolean isUPQuestionOrder=false;
    public static boolean isUPH5Order=false;//寿星图 祈福堂
    public static boolean isUPOrderAll=false;
    public static boolean isUPWealth=false;
    public static boolean isDowload=false;
    public static boolean isGetData;
    public static boolean upDiary;
    public static boolean upFriend;
    public static boolean upMainFriend;
    public static int OrderId;//更新订单使用
    public static int GetNotReadOrder;
    public static int ReplyNotReadOrder;
    public static int WishingLampOpenType=0;//是否是打开点灯详情页点灯成功后，跳转到点灯 0不是，1是
    public static int lampBeanPayId;
    public static final String cancel_luck_goods_order_success="cancel_luck_goods_order_success";
    public static int squareIndex;
    /**
     * Twelve activity classes in a fixed order; callers that index this array depend on that
     * order.
     */
    public static Class[] classs = {BazipaipanResult.class, MarriageHomeActivity.class, FortuCarResult.class,
            FortuBoatResult.class, NewBaziHehunExample.class, GongFengFo.class, GuaRound.class, DreamActivity.class,
            NameActivity.class, HuangLiActivity.class, NewHealthResultActivity.class, NewTemperamentCall.class};
    public static boolean isEnterMain=false;

    // openTypeContent 中按 type - 1 取对应页面
    private static Class[] classArray = {MonthShippingInput.class, FortuCarResult.class, SishingLampMainActivity.class,
            MainCardActivity.class, SishingLampMainActivity.class, BazipaipanResult.class, GonFengDao.class,
            GongFengFo.class, LuckMainActivity.class, LuckMainActivity.class, MessageListActivity.class,
            IntegrationActivity.class, KaBaoActivity.class, GuaRound.class, HuangLiActivity.class,
            NewBaziHenhunHome.class, DreamActivity.class, InformationText.class, MarriageHomeActivity.class,
            FortuBoatResult.class, IntegrationActivity.class, LuckyBagActivity.class, BagDetailsActivity.class,
            LuckyTreeActivity.class, MyBagActivity.class, LuckyForestActivity.class, LuckyTreeByLoveActivity.class,
            WebViewActivity.class, LuckMainActivity.class, MainCardActivity.class, MydataEdit.class,
            WordLibMainActivity.class, NameActivity.class, MinggeChooseActivity.class,
            NewHealthResultActivity.class, NewTemperamentCall.class, ZeJi.class, RankingActivity.class,
            InformationActivity.class, GongFengFo.class, SishingLampMainActivity.class, WealthActivity.class,
            MonthlyCardActivity.class};

    /**
     * Matches only the single characters 零 to 十 exactly; any other input, including
     * multi-character numbers such as "十一", falls through and returns 0, the same result as "零".
     * For example, "七" matches index 7 and returns 7. A null argument throws a
     * NullPointerException from equals.
     */
    public static int ChineseToArabic(String chinese)
    {// 汉字转阿拉伯数字
        // chineseNumber and arabicNumber are parallel arrays: the character at index i stands for
        // the number at the same index.
        String[] chineseNumber = new String[]{"零", "一", "二", "三", "四", "五",
                "六", "七", "八", "九", "十"};
        int[] arabicNumber = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        int arabic = 0;
        // The bound of 11 equals the length of both arrays; the loop stops at the first match.
        for (int i = 0; i < 11; i++)
        {
            if (chinese.equals(chineseNumber[i]))
            {
                arabic = arabicNumber[i];
                break;
            }
        }
        return arabic;
    }

    /**
     * Twenty-four entries: 子 at index 0, then each branch from 丑 to 亥 twice, then 子 again at index
     * 23. An index from 0 to 23, such as a clock hour, therefore maps to its two-hour branch: 0
     * and 23 give 子, and 13 gives 未.
     */
    public static final String[] dizhis = {"子",
            "丑", "丑", "寅", "寅", "卯", "卯",
            "辰", "辰", "巳", "巳", "午", "午",
            "未", "未", "申", "申", "酉", "酉",
            "戌", "戌", "亥", "亥", "子"};

    /**
     * Twenty-five entries, shifted by one from dizhis: index 0 is "未知" (unknown), and dizhisStr[h
     * + 1] equals dizhis[h] followed by 时. For example, dizhisStr[14] is "未时", which matches
     * dizhis[13].
     */
    public static final String[] dizhisStr = {"未知", "子时", "丑时", "丑时", "寅时", "寅时", "卯时",
            "卯时", "辰时", "辰时", "巳时", "巳时", "午时", "午时", "未时", "未时", "申时",
            "申时", "酉时", "酉时", "戌时", "戌时", "亥时", "亥时", "子时"};
    /**
     * Height cache keyed by calendar page position; a LinkedHashMap in insertion order makes the
     * first key the oldest one added, which removeOne relies on.
     */
    public static LinkedHashMap<Integer, Integer> viewHeightMap = new LinkedHashMap<>();

    /**
     * Returns 6 rows only when a height is stored for the position and it is above 36; an unknown
     * position or a height of 36 or less gives 5. For example, a stored 40 returns 6 and a stored
     * 36 returns 5.
     */
    public static int getCalendarPageSize(int realPosition)
    {
        if (viewHeightMap.containsKey(realPosition))
        {
            if (viewHeightMap.get(realPosition) != 0 && viewHeightMap.get(realPosition) > 36)
            {
                return 6;
            }
        }
        return 5;
    }

    /**
     * Keeps the cache at about eleven entries: when it already holds eleven, the oldest is evicted
     * before the put, so the size goes 11 → 10 → 11. Putting an existing key overwrites its height
     * without moving it in the order.
     */
    public static void addCalendarPageSize(int realPosition, int h)
    {
        if (viewHeightMap.size() > 10)
        {
            removeOne();
        }
        viewHeightMap.put(realPosition, h);
    }

    /**
     * Removes the first key in iteration order, which is the oldest insertion; on an empty map
     * keyId stays null and nothing is removed.
     */
    private static void removeOne()
    {
        Integer keyId = null;
        for (int key : viewHeightMap.keySet())
        {
            keyId = key;
            break;
        }
        if (keyId != null)
        {
            viewHeightMap.remove(keyId);
        }
    }
    /**
     * Opens the customer-service link stored in preferences inside WebViewActivity, using the same
     * "url_str" extra as the "Link" route.
     */
    public static void opeKefu(Activity activity)
    {
        String url = SharedPreferencesUtil.getQiDianLink(activity);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url_str", url);
        activity.startActivity(intent);
    }
    /**
     * Converts a string code into the type number that openTypeContent expects, so the result
     * indexes classArray as number minus one. Codes not listed here, such as the "_Green"
     * variants, "Liuyao" or "ExperienceCar", and a null input, return -1, which openTypeContent
     * rejects at once. equals is called on the literal, so a null openType cannot throw. "Month"
     * and "Month2" are separate entries that give 1 and 29.
     */
    public static int openByMainActivity(String openType)
    {
        if ("Month".equals(openType))
        {
            return 1;
        }
        else if ("Car".equals(openType))
        {
            return 2;
        }
        else if ("Lamp".equals(openType))
        {
            return 3;
        }
        else if ("LampDetail".equals(openType))
        {
            return 5;
        }
        else if ("PaiPan".equals(openType))
        {
            return 6;
        }
        else if ("QiFuDao".equals(openType))
        {
            return 7;
        }
        else if ("QiFuFo".equals(openType))
        {
            return 8;
        }
        else if ("DayLuck".equals(openType))
        {
            return 9;
        }
        else if ("TomorrowLuck".equals(openType))
        {
            return 10;
        }
        else if ("Message".equals(openType))
        {
            return 11;
        }
        else if ("Credit".equals(openType))
        {
            return 12;
        }
        else if ("Card".equals(openType))
        {
            return 13;
        }
        else if ("Trigram".equals(openType))
        {
            return 14;
        }
        else if ("Calendar".equals(openType))
        {
            return 15;
        }
        else if ("HeHun".equals(openType))
        {
            return 16;
        }
        else if ("Dream".equals(openType))
        {
            return 17;
        }
        else if ("Article".equals(openType))
        {
            return 18;
        }
        else if ("Tree".equals(openType))
        {
            return 19;
        }
        else if ("Ship".equals(openType))
        {
            return 20;
        }
        else if ("CreditTask".equals(openType))
        {
            return 21;
        }
        else if ("FortuneBag".equals(openType))
        {
            return 22;
        }
        else if ("FortuneBagDetail".equals(openType))
        {
            return 23;
        }
        else if ("WealthTree".equals(openType))
        {
            return 24;
        }
        else if ("MyFortuneBag".equals(openType))
        {
            return 25;
        }
        else if ("WishingWoods".equals(openType))
        {
            return 26;
        }
        else if ("MarriageTree".equals(openType))
        {
            return 27;
        }
        else if ("Link".equals(openType))
        {
            return 28;
        }
        else if ("Month2".equals(openType))
        {
            return 29;
        }
        else if ("Praise".equals(openType))
        {
            return 30;
        }
        else if ("MemberInfo".equals(openType))
        {
            return 31;
        }
        else if ("Baziku".equals(openType))
        {
            return 32;
        }
        else if ("TestName".equals(openType))
        {
            return 33;
        }
        else if ("Relationship".equals(openType))
        {
            return 34;
        }
        else if ("Man".equals(openType))
        {
            return 35;
        }
        else if ("Power".equals(openType))
        {
            return 36;
        }
        else if ("JiRi".equals(openType))
        {
            return 37;
        }
        else if ("PracticeRanking".equals(openType))
        {
            return 38;
        }
        else if ("ArticleList".equals(openType))
        {
            return 39;
        }
        else if ("QiFuFoDetail".equals(openType))
        {
            return 40;
        }
        else if ("LampSquare".equals(openType))
        {
            return 41;
        }
        else if ("LifeCaiYun".equals(openType))
        {
            return 42;
        }
        else if ("MemberCard".equals(openType))
        {
            return 43;
        } else if ("YiWenIndex".equals(openType)){
            return 44;
        }else
        {
            return -1;
        }
    }

    /**
     * First step of the experience-card flow: the user confirms an eight-word record, and the
     * confirmed userString goes to showChangeDialog together with the coupon id. The picker in
     * showChangeDialog can call back into this method, so the user can cycle between the two
     * dialogs until a year is chosen.
     */
    private static void showUseYearCardDialog(Activity mActivity,String couponId){
        ConfrimEightWordDialog dialog = new ConfrimEightWordDialog(mActivity).build();
        dialog.setDialogCallback(new ConfrimEightWordDialog.DialogCallBack() {
            @Override
            public void onSure(String userString) {
                // Logs an analytics event before the next request starts, so the event is recorded
                // even when that request fails.
                MobclickAgent.onEvent(mActivity,"login_401_lnrw4");
                showChangeDialog(mActivity,userString,couponId);
            }
        });
        dialog.show();
    }
    /**
     * Requests the selectable years for the confirmed record and, on success, shows
     * ChangeYearLuckCardDialog with the car number as its description. A network error shows
     * "加载失败"; any parse or UI exception inside onResponse is logged and shown as a generic "使用失败"
     * toast.
     */
    private static void showChangeDialog(Activity mActivity,String userString,String couponId){
        Map<String,String> map=new HashMap<>();
        map.put("userString",userString);
        RequestManger.requestSoftAndroid(mActivity, "/GetExprienceCarYear",map).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // dealEncaryptionSuccess decodes the response body into YearCardBean; a null
                    // result is treated as a failure.
                    YearCardBean bean = RequestManger.dealEncaryptionSuccess(response, YearCardBean.class);
                    if(bean!=null){
                        // The picker opens only for status 1 with data present and a non-empty
                        // DaYunLiuNian list. Status 1 with an empty list falls through to the
                        // error-code lookup and, when it is not listed, to the generic failure
                        // toast.
                        if(1 == bean.getStatus() && bean.getData() != null
                                && bean.getData().getDaYunLiuNian() != null && bean.getData().getDaYunLiuNian().size()>0)
                        {
                            new ChangeYearLuckCardDialog(mActivity)
                                    .setDesc(bean.getData().getCarNumber()+"")
                                    .setData(bean.getData().getDaYunLiuNian())
                                    .setDialogCallBack(new ChangeYearLuckCardDialog.DialogCallBack() {
                                        @Override
                                        public void onSure(String year) {
                                            // The chosen year goes on with the same coupon id and
                                            // userString that started the flow.
                                            useYearCoupon(mActivity,couponId,year,userString);
                                        }

                                        @Override
                                        public void showChangeEightWord() {
                                            // Choosing to change the record starts again from the
                                            // confirmation dialog, with the coupon id carried
                                            // along.
                                            showUseYearCardDialog(mActivity,couponId);
                                        }
                                    }).build().show();
                        }else if(Constants.use_card_error_code.containsKey(bean.getStatus())){
                            ToastUtils.showShort(Constants.use_card_error_code.get(bean.getStatus()));
                        }else
                        {
                            ToastUtils.showShort("使用失败");
                        }
                    }else
                    {
                        ToastUtils.showShort("使用失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("异常：" + e.toString());
                    ToastUtils.showShort("使用失败");
                }
            }
        });
    }
    /**
     *  使用优惠卷
     */
    private static void useYearCoupon(Activity mActivity,String couponId,
                                      String year,String userString) {
        // Redeems the coupon for the chosen year and record. A network error goes to
        // RequestManger.dealFail. A parsing exception is only printed, so the user sees no toast
        // in that case.
        Map<String, String> map = new HashMap<>();
        map.put("couponId",couponId);
        map.put("year", year);
        map.put("userString",userString);
        RequestManger.requestSoftAndroid(mActivity, "/UseExperienceCar",map)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            UserYearCouponBean bean = RequestManger.dealEncaryptionSuccess(response,
                                    UserYearCouponBean.class);
                            if (bean != null) {
                                // On status 1 the order is stored locally before any navigation
                                // happens, so the result screen can find it. CarId stays empty,
                                // and packages is set to "Experience"; payNo, user and Year come
                                // from the server reply.
                                if (1 == bean.getStatus()) {
                                    String memberId = UserUtils.getMemberId(mActivity);
                                    CarOrder carOrder = new CarOrder();
                                    carOrder.CarId = "";
                                    carOrder.packages = "Experience";
                                    carOrder.payNo = bean.getData().getPayNo();
                                    carOrder.user = bean.getData().getUserString();
                                    carOrder.Year = bean.getData().getYear();
                                    // Opens a fresh OrderDBManage for each redemption and closes
                                    // it right after the single insert.
                                    OrderDBManage mOrderDBManage = new OrderDBManage(mActivity);
                                    mOrderDBManage.addCarOrder(memberId, carOrder);
                                    mOrderDBManage.closeDb();
                                    // Asks ActivityManager to finish KaBaoActivity. If the calling
                                    // activity is itself a KaBaoActivity, refreshData is still
                                    // called on it. Any exception from that refresh is swallowed
                                    // so the remaining steps still run.
                                    ActivityManager.getInstance().finishActivity(KaBaoActivity.class);
                                    try
                                    {
                                        if (mActivity != null && mActivity instanceof KaBaoActivity)
                                        {
                                            KaBaoActivity temp = (KaBaoActivity) mActivity;
                                            temp.refreshData();
                                        }
                                    }
                                    catch (Exception ee)
                                    {
                                    }
                                    // Makes the redeemed record the current user before
                                    // FortuCarResult opens for the redeemed year.
                                    UserUtils.putUserInfo(mActivity, carOrder.user);
                                    MobclickAgent.onEvent(mActivity, "login_401_lnrw5");
                                    FortuCarResult.start(mActivity, carOrder.Year);
                                }
                                // Runs for every decoded reply, so the server's message is shown
                                // for both success and non-1 statuses.
                                ToastUtils.showShort(bean.getMsg());
                            }
                            else
                            {
                                ToastUtils.showShort("优惠卷使用失败");
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Main string router. An empty or null openType returns at once, and any code not matched
     * below does nothing. The meaning of url_str depends on the code: a web address for "Link", a
     * numeric id for LampDetail, FortuneBagDetail, QiFuFoDetail, LampSquare, WishCourtDetail,
     * CreateWishCourtInfo and MemberCard, an article id for "Article", a coupon id for
     * "ExperienceCar", and a value passed as-is for "WishCourtOfferings". webTitle is only used as
     * the analytics label for FortuneBag and MemberCard.
     */
    public static void openByActivity(Activity activity, String openType, String url_str, String webTitle)
    {
        if (StringUtils.isEmpty(openType))
        {
            return;
        }
        if ("Liuyao".equals(openType))
        {
            LiuYaoHomeActivity.start(activity);
        } else if ("MarketUpdate".equals(openType)){
            JumpUtils.toComment2(activity);
        }else if ("Month".equals(openType))
        {// 运程（新）
            LuckMainActivity.start(activity, 1);
        }
        else if ("VipMemberCenter".equals(openType))
        {//开通会员中心
            MemberActivity.start(activity);
        }
        else if ("Car".equals(openType))
        {// 运程车
            // Seeds a default record when none is stored, giving "输入姓名|男|公历|1980|6|15|12|0|否": a
            // placeholder name, male, Gregorian calendar, then the fixed fields. commit() writes
            // synchronously, so the value is saved before startActivity runs. An existing record
            // is never overwritten.
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            activity.startActivity(new Intent(activity, FortuCarResult.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Car_Green".equals(openType))
        {// 运程车新模板
            // Same default-record seeding as "Car", then the alternate-template screen opens.
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            activity.startActivity(new Intent(activity, GreenFortuCarResult.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Lamp".equals(openType))
        {// 易起祈福轩
            // Logs "OpenXyd" with the fixed label "h5" before opening the lamp screen, with the
            // tip suppressed.
            Map<String, Object> map = new HashMap<>();
            map.put("open_type","h5");
            MobclickAgent.onEventObject(activity, "OpenXyd", map);
            Intent intent = new Intent(activity, SishingLampMainActivity.class);
            intent.putExtra("isNeedShowTip",false);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("LampDetail".equals(openType))
        {// 易起祈福轩点灯详情
            Map<String, Object> map = new HashMap<>();
            map.put("open_type","h5");
            MobclickAgent.onEventObject(activity, "OpenXyd", map);
            Intent intent = new Intent(activity, SishingLampMainActivity.class);
            intent.putExtra("isNeedShowTip", false);
            // url_str must be a decimal integer; a non-numeric or null value throws
            // NumberFormatException out of this method before anything is launched. This differs
            // from "LampSquare", which falls back to 0.
            intent.putExtra("lampId",Integer.parseInt(url_str));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("PaiPan".equals(openType))
        {// 命盘（新）
            // Same default-record seeding as "Car"; the seeding runs even when the isPass check
            // below then blocks the screen.
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }

            // BazipaipanResult opens only when UserUtils.isPass returns true; otherwise this
            // branch ends after the seeding and nothing is shown. The first-display setting comes
            // from the stored pai-pan configuration.
            if (UserUtils.isPass(activity))
            {
                BazipaipanResult.start(activity, "", SPUtil.getPaiPanConfig().getPreferences().getFirstDispaly(), 1);
            }
        }
        else if ("PaiPan_Green".equals(openType))
        {// 命盘（新模板）
            // Same default-record seeding as "Car"; unlike "PaiPan", this template opens without
            // the isPass check.
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            activity.startActivity(new Intent(activity, GreenBazipaipanResult.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("QiFuDao".equals(openType))
        {// 祈福堂
            Intent intent = new Intent(activity, GonFengDao.class);
            intent.putExtra("isNeedShowTip", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("QiFuFo".equals(openType))
        {// 寿星图
            Intent intent = new Intent(activity, GongFengFo.class);
            intent.putExtra("isNeedShowTip", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("DayLuck".equals(openType))
        {// 今日运势
            // DayLuck, DayLuck_Green and TomorrowLuck all open LuckMainActivity on tab 0 in this
            // router.
            LuckMainActivity.start(activity, 0);
        }
        else if ("DayLuck_Green".equals(openType))
        {// 今日运势
            LuckMainActivity.start(activity, 0);
        }
        else if ("TomorrowLuck".equals(openType))
        {// 明日运势
            LuckMainActivity.start(activity, 0);
        }
        else if ("Message".equals(openType))
        {// 消息
            // Login-gated route: a signed-in user goes straight to the message list, and anyone
            // else is sent to login with a source tag that names this entry point.
            if (UserUtils.isLanded(activity))
            {// 已登录
                activity.startActivity(new Intent(activity, MessageListActivity.class));
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
            else
            {// 开始登录
                UserUtils.startChooseLanding(activity, "MainHost_h5_message");
            }
        }
        else if ("Credit".equals(openType))
        {//积分商城
            activity.startActivity(new Intent(activity, IntegrationActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("CreditTask".equals(openType))
        {//积分商城-任务
            // Same screen as "Credit" with isShowTask set, but only for a signed-in user; everyone
            // else is sent to login.
            if (UserUtils.isLanded(activity))
            {// 已登录
                Intent intent = new Intent(activity, IntegrationActivity.class);
                intent.putExtra("isShowTask", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
            else
            {// 开始登录
                UserUtils.startChooseLanding(activity, "MainHost_h5_integration");
            }
        }
        else if ("Card".equals(openType))
        {// 卡包
            if (UserUtils.isLanded(activity))
            {// 已登录
                activity.startActivity(new Intent(activity, KaBaoActivity.class));
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
            else
            {// 开始登录
                UserUtils.startChooseLanding(activity, "MainHost_h5_KaBao");
            }
        }
        else if ("Trigram".equals(openType))
        {// 易经六爻
            activity.startActivity(new Intent(activity, GuaRound.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Calendar".equals(openType))
        {// 万年历
            activity.startActivity(new Intent(activity, HuangLiActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("HeHun".equals(openType))
        {// 八字合婚
            activity.startActivity(new Intent(activity, NewBaziHenhunHome.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Dream".equals(openType))
        {// 周公解梦
            activity.startActivity(new Intent(activity, DreamActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Article".equals(openType))
        {// 文章
            Intent intent = new Intent(activity, InformationText.class);
            // The article id is passed as the raw string extra "target_id" without parsing, so any
            // string is accepted here.
            intent.putExtra("target_id", url_str);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Tree".equals(openType))
        {// 婚姻树
            // Same default-record seeding as "Car" before MarriageHomeActivity starts.
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            MarriageHomeActivity.start(activity);
        }
        else if ("Tree_Green".equals(openType))
        {// 婚姻树（新模板）
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            GreenMarriageHomeActivity.start(activity);
        }
        else if ("Ship".equals(openType))
        {// 财富船
            // Same default-record seeding as "Car" before the fortune-boat screen opens.
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            activity.startActivity(new Intent(activity, FortuBoatResult.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Ship_Green".equals(openType))
        {// 财富船（新模板）
            SharedPreferences sp = activity.getSharedPreferences(Constant.userInformation,
                    Context.MODE_PRIVATE);
            String info = sp.getString(Constant.userInfo, null);
            if (info == null || "".equals(info))
            {
                info = "输入姓名|男|公历|" + 1980 + "|" + (6) + "|" + 15 + "|"
                        + 12 + "|" + 0 + "|否";
                sp.edit().putString(Constant.userInfo, info).commit();
            }
            activity.startActivity(new Intent(activity, GreenFortuBoatResult.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("FortuneBag".equals(openType))
        {//招财福袋
            // Logs "Open_LuckyBag" with webTitle as the label, so the same screen can be told
            // apart by entry point in analytics.
            Map<String, Object> map = new HashMap<>();
            map.put("open_type",webTitle);
            MobclickAgent.onEventObject(activity, "Open_LuckyBag", map);
            activity.startActivity(new Intent(activity, LuckyBagActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("FortuneBagDetail".equals(openType))
        {//招财福袋详情
            Intent intent = new Intent(activity, BagDetailsActivity.class);
            // brandId must parse as an integer; a bad or null url_str throws before the screen
            // opens.
            intent.putExtra("brandId",Integer.parseInt(url_str));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("WealthTree".equals(openType))
        {//财运树
            activity.startActivity(new Intent(activity, LuckyTreeActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("MyFortuneBag".equals(openType))
        {//我的福袋
            // Login-gated like "Message", with its own source tag.
            if (UserUtils.isLanded(activity))
            {// 已登录
                activity.startActivity(new Intent(activity, MyBagActivity.class));
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
            else
            {// 开始登录
                UserUtils.startChooseLanding(activity, "MainHost_h5_MyBag");
            }
        }
        else if ("WishingWoods".equals(openType))
        {//许愿树
            activity.startActivity(new Intent(activity, LuckyForestActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("MarriageTree".equals(openType))
        {//情缘树
            activity.startActivity(new Intent(activity, LuckyTreeByLoveActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Month2".equals(openType))
        {// 运程（新）
            // Same destination and tab as "Month".
            LuckMainActivity.start(activity, 1);
        }
        else if ("Praise".equals(openType))
        {// 好评
            // Shows the rating dialog instead of starting an activity.
            showSoreDialog(activity);
        }
        else if ("MemberInfo".equals(openType))
        {// 修改个人信息
            // Profile editing is login-gated; a logged-out user goes to login with the MemberInfo
            // source tag.
            if (UserUtils.isLanded(activity))
            {// 已登录
                activity.startActivity(new Intent(activity, MydataEdit.class));
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
            else
            {// 开始登录
                UserUtils.startChooseLanding(activity, "MainHost_h5_MemberInfo");
            }
        }
        else if ("Baziku".equals(openType))
        {// 八字库
            WordLibMainActivity.start(activity,false,false,false);
        }
        else if ("TestName".equals(openType))
        {// 测名字
            activity.startActivity(new Intent(activity, NameActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Relationship".equals(openType))
        {// 合血缘
            activity.startActivity(new Intent(activity, MinggeChooseActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Man".equals(openType))
        {// 男人的健康
            activity.startActivity(new Intent(activity, NewHealthResultActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Man_Green".equals(openType))
        {// 男人的健康
            activity.startActivity(new Intent(activity, NewHealthResultActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Power".equals(openType))
        {// 八字秤
            activity.startActivity(new Intent(activity, NewTemperamentCall.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("Power_Green".equals(openType))
        {// 八字秤（新模板）
            activity.startActivity(new Intent(activity, GreenNewTemperamentCall.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("JiRi".equals(openType))
        {// 择吉日
            activity.startActivity(new Intent(activity, ZeJi.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("PracticeRanking".equals(openType))
        {// 修行榜
            activity.startActivity(new Intent(activity, RankingActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if ("ArticleList".equals(openType))
        {// 文章列表(页)
            activity.startActivity(new Intent(activity, InformationActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if (openType!=null&&"Link".equals(openType))
        {// H5
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url_str", url_str);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (openType!=null&&"QiFuFoDetail".equals(openType))
        {// 寿星详情
            // Throws on a non-numeric or null url_str; a valid id is passed as "FoID" along with
            // the tip flag.
            int id = Integer.parseInt(url_str);
            Intent intent = new Intent(activity, GongFengFo.class);
            intent.putExtra("isNeedShowTip", true);
            intent.putExtra("FoID",id);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if (openType!=null&&"LampSquare".equals(openType))
        {// 易起祈福轩广场位
            // Unlike the other numeric routes, a parse failure here is swallowed, so a bad url_str
            // opens square index 0. openType 2 selects the square mode in the lamp screen.
            int id = 0;
            try
            {
                id = Integer.parseInt(url_str);
            }
            catch (Exception e)
            {
            }

            Intent intent = new Intent(activity, SishingLampMainActivity.class);
            intent.putExtra("openType",2);
            intent.putExtra("squareIndex",id);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        else if (openType!=null&&"LifeCaiYun".equals(openType))
        {// 财运
            Intent intent = new Intent(activity, WealthActivity.class);
            // Passes an empty userString to WealthActivity.
            intent.putExtra("userString","");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (openType!=null&&"MemberCard".equals(openType))
        {//月卡中心
            // The analytics event is logged before the login check, so it also counts visits that
            // end up redirected to login.
            Map<String, Object> map = new HashMap<>();
            map.put("open_type",webTitle);
            MobclickAgent.onEventObject(activity, "MainCardActivity", map);
            if (UserUtils.isLanded(activity))
            {// 已登录
                // An empty url_str gives type 0; any other text must be an integer or parseInt
                // throws, and a null url_str throws from length().
                int typeId = 0;
                if(url_str.length()>0)
                    typeId = Integer.parseInt(url_str);
                Intent intent = new Intent(activity, MonthlyCardActivity.class);
                intent.putExtra("open_type",typeId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            else
            {// 开始登录
                UserUtils.startChooseLanding(activity, "MainHost_h5_integration");
            }
        }
        else if (openType!=null&&"XingGeMiMa".equals(openType))
        {//性格密码
            activity.startActivity(new Intent(activity, CharacterActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (openType!=null&&"ExperienceCar".equals(openType))
        {
            // Here url_str is the coupon id that starts the experience-card flow in
            // showUseYearCardDialog.
            Constant.showUseYearCardDialog(activity,url_str);
        }else if("YiWenIndex".equals(openType)){
            // Converts the code back to its number (44) and hands it to MainCardActivity as the
            // "openType" extra; no transition animation is applied on this route.
            int openByMainActivity = Constant.openByMainActivity(openType);
            Intent intent = new Intent();
            intent.setClass(activity, MainCardActivity.class);
            intent.putExtra("openType", openByMainActivity);
            activity.startActivity(intent);
        }
        else if (openType!=null&&"WishCourt".equals(openType))
        {
            WishHomeActivity.startWithFlag(activity);
        } else if (openType!=null&&"WishCourtDetail".equals(openType)){
            try {
                // An id that does not parse falls back to detail 0 instead of failing.
                WishDetailActivity.start(activity,Integer.valueOf(url_str));
            }catch (Exception e){
                WishDetailActivity.start(activity,0);
            }
        }  else if (openType!=null&&"WishCourtOfferingsGivePage".equals(openType)){
                GetStuffActivity.start(activity);
        }else if (openType!=null&&"WishCourtOfferings".equals(openType)) {
            WishStuffActivity.start(activity, url_str);
        }else if (openType!=null&&"CreateWishCourtInfo".equals(openType)){
            try {
                // A parse failure falls back to the plain start without the flag and id.
                AddWishActivity.start(activity,true,Integer.valueOf(Integer.valueOf(url_str)));
            }catch (Exception e){
                AddWishActivity.start(activity);
            }
        }
    }
    /**
     * Overload for ad slots: the two customer-service codes show the contact image dialog for slot
     * pos and start fetching the contact info at the same time. showImageDialog sends the same
     * request again when it actually shows the dialog. Every other code goes to the four-argument
     * router, with pos ignored.
     */
    public static void openByActivity(Activity activity, String openType, String url_str, String webTitle,String pos)
    {
        if (StringUtils.isEmpty(openType))
        {
            return;
        }
        if ("KeFuAlertOpenWeiXin".equals(openType)||"KeFuAlertSaveQRCode".equals(openType)){
            showImageDialog(activity, openType,pos);
            getWechatImg(activity,openType,pos);
        }else{
            openByActivity(activity, openType, url_str, webTitle);
        }
    }
    /**
     * Overload for advertisement items. "AppDownLoad" shows the item's image dialog, or does
     * nothing when item is null. "AppDownLoadFrist" starts the download first and then shows the
     * update dialog. Every other code goes to the four-argument router.
     */
    public static void openByActivity(Activity activity, String openType, String url_str, String webTitle, InitBean.AdvertisementListBean item)
    {
        if (StringUtils.isEmpty(openType))
        {
            return;
        }
        if ("AppDownLoad".equals(openType))
        {
            if (item != null)
            {
                downLoadChooseDialog(activity,item);
            }
        }
        else if ("AppDownLoadFrist".equals(openType))
        {
            downloadApk(activity,url_str);
            downLoadFirstDialog(activity);
        }
        else
        {
            openByActivity(activity, openType, url_str, webTitle);
        }
    }

    private static void downLoadChooseDialog(Activity activity,InitBean.AdvertisementListBean item)
    {
        new ImageDialog(activity).setData(item).build().show();
    }
    /**
     * Download state shared across calls: downloadId 0 means no earlier download has been
     * recorded, and any other value is the task that the next downloadApk call cancels.
     */
    static DownloadManagerUtil downloadManagerUtil;
    static long downloadId=0;
    /**
     * A new DownloadManagerUtil is created on every call. Any earlier task is cancelled before the
     * new one is queued, so only the latest download is tracked, and its id replaces the stored
     * one.
     */
    private static void downloadApk(Context mContext,String url_str)
    {
        downloadManagerUtil = new DownloadManagerUtil(mContext);
        if(downloadId!=0)
        {
            downloadManagerUtil.clearCurrentTask(downloadId);
        }
        downloadId = downloadManagerUtil.download(url_str,"下载最新版本","下载最新版本");
        Toast.makeText(mContext,"正更新中，约需1分钟左右，可在顶部消息栏查看进度",Toast.LENGTH_LONG).show();
    }
    private static void downLoadFirstDialog(Activity activity)
    {
        new FirstUpdateDialog(activity).build().show();
    }
    /**
     * Builds a contact dialog whose image comes from the first ad in slot pos. Tapping the image
     * either copies the contact id and launches the chat app ("KeFuAlertOpenWeiXin") or saves the
     * QR image (any other code). If the slot has no ads or the first ad has no alert image URL,
     * the method returns without showing anything.
     */
    public static void showImageDialog(Activity context, String openType,String pos)
    {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_image);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the shared bean on dismiss forces the next dialog to wait for a fresh
                // getWechatImg reply instead of reusing stale contact data.
                bean=null;
            }
        });
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // bean is filled asynchronously by getWechatImg; a tap before the reply arrives,
                // or after a failed request, shows "未获取到客服信息" and keeps the dialog open.
                if(bean!=null){
                    if ("KeFuAlertOpenWeiXin".equals(openType)){
                        ClipboardUtils.copyText(bean.getWeiXin());
                        getWechatApi(context);
                        dialog.dismiss();
                    }else{
                        SaveNetPhotoUtils.savePhoto(context,bean.getQRCode());
                        dialog.dismiss();
                    }
                }else
                {
                    ToastUtils.showShort("未获取到客服信息");
                }
            }
        });

        // Only the first AdListBean in the slot is used for the image.
        AdBodyBean adBodyItem = SPUtil.getAdBodyItem(pos);
        if(adBodyItem!=null&&adBodyItem.getAdList()!=null&&adBodyItem.getAdList().size()>0){
            List<AdListBean> adList = adBodyItem.getAdList();
            if(StringUtils.isEmpty(adList.get(0).getAlertImageUrl())){
                return;
            }
            GlideUtils.loadImageView(context, adList.get(0).getAlertImageUrl(), iv);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Places the window at x 0, y 40 through the layout params; onWindowAttributesChanged
            // then applies them to the shown dialog.
            lp.x = 0; // 新位置X坐标
            lp.y = 40; // 新位置Y坐标
            dialog.onWindowAttributesChanged(lp);
            getWechatImg(context,openType,pos);
        }
    }
    /**
     * Launches the chat app's launcher activity through an explicit component with NEW_TASK. When
     * that component is not installed, ActivityNotFoundException is caught and turned into an
     * install hint instead of a crash.
     */
    public static void getWechatApi(Activity activity)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
    /**
     * Shared contact data: written by getWechatImg's callback, read by the image click handler,
     * and cleared when the dialog is dismissed.
     */
    static WechatImgBean bean;
    /**
     * Sends the channel, device id, app version, member id, slot pos and a fixed "fr" value to
     * /GetMemberSalesmanInfo202106. A successful reply replaces bean with whatever dealSuccess
     * decodes, which may be null. An error is only logged and leaves bean unchanged.
     */
    public static void getWechatImg(Activity activity,String openType,String pos)
    {

        Map<String, String> map = new HashMap<>();
        String market = DeviceUtils.getMarket(activity);
        map.put("fr", "yiqiwenhua");
        map.put("market", market);
        map.put("deviceId", SharedPreferencesUtil.getString(SelnoVioApplication.getInstance(), "DeviceId"));
        map.put("version", AppUtils.getAppVersionName());
        map.put("memberId", UserUtils.getMemberId(SelnoVioApplication.getInstance()));

        map.put("pos", pos);

        RequestManger.requestCommon(activity, "/GetMemberSalesmanInfo202106", map).execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int i)
            {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String s, int i)
            {
                LogUtils.e("response:" + s);
                bean=RequestManger.dealSuccess(s, WechatImgBean.class);
            }
        });
    }
    /**
     * Shows a three-button rating dialog. The first two buttons both open this package's market
     * details page: the first with startActivityForResult and request code 0, the second with
     * startActivity. The third only closes the dialog. The dialog is dismissed after every click,
     * including when no market app is found and the toast is shown.
     */
    public static void showSoreDialog(Activity mContext)
    {
        View view = mContext.getLayoutInflater().inflate(R.layout.sore_dialog, null);
        Button but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button but03 = (Button) view.findViewById(R.id.buy_dialog_but03);
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        but01.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Uri uri;
                try
                {
                    uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent t1 = new Intent(Intent.ACTION_VIEW, uri);
                    t1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivityForResult(t1, 0);
                }
                catch (Exception e)
                {
                    Toast.makeText(mContext, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        but02.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent t1 = new Intent(Intent.ACTION_VIEW, uri);
                    t1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(t1);
                }
                catch (Exception e)
                {
                    Toast.makeText(mContext, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        but03.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开不同的内容
     */
    public static void openTypeContent(BaseActivity activity, int type, String openType, String url_str)
    {
        // Numeric router fed by openByMainActivity; zero and the -1 for unknown codes stop here
        // before anything else runs.
        if (type <= 0)
            return;
        // Types 2, 6, 19, 20, 35 and 36 (Car, PaiPan, Tree, Ship, Man, Power) need the birth data
        // set before their screen opens.
        if (type == 2 || type == 6 || type == 19 || type == 20 || type == 35 || type == 36)
        {
            UserUtils.setBaziInfo(activity);
        }
        // Analytics for the lamp (3, 5), fortune-bag (22) and member-card (43) types, each
        // labelled with the original string code.
        if (type == 3 || type == 5)
        {
            Map<String, Object> map = new HashMap<>();
            map.put("open_type", openType);
            MobclickAgent.onEventObject(activity, "OpenXyd", map);
        }
        if (type == 22)
        {
            Map<String, Object> map = new HashMap<>();
            map.put("open_type", openType);
            MobclickAgent.onEventObject(activity, "Open_LuckyBag", map);
        }
        if (type == 43)
        {
            Map<String, Object> map = new HashMap<>();
            map.put("open_type", openType);
            MobclickAgent.onEventObject(activity, "MainCardActivity", map);
        }
        // Types 9, 10, 11, 12, 13, 21, 25, 29 and 31 need a signed-in user; a logged-out user is
        // sent to login with the single tag "MainHost_h5_Yunshi", and nothing else runs.
        if ((type == 9 || type == 10 || type == 11 || type == 12 || type == 13 || type == 21
                || type == 25 || type == 29|| type == 31)
                && !UserUtils.isLanded(activity))
        {// 需要登录的页面，未登录时开始登录
            UserUtils.startChooseLanding(activity, "MainHost_h5_Yunshi");
            return;
        }
        // The calendar type returns silently when there is no network connection.
        if (type == 15)
        {
            if (!CheckNet.isNetworkConnected(activity))
            {
                return;
            }
        }

        Intent intent = new Intent();
        // type must be between 1 and 43 because classArray has 43 entries; the screen is chosen
        // before the switch adds any extras.
        intent.setClass(activity, classArray[type - 1]);
        switch (type)
        {
            case 3:// 易起祈福轩
                intent.putExtra("isNeedShowTip", false);
                break;
            case 5:// 易起祈福轩详情
                intent.putExtra("isNeedShowTip", false);
                // Throws on a non-numeric url_str, as in the matching string route.
                intent.putExtra("lampId", Integer.parseInt(url_str));
                break;
            case 7:// 祈福堂
                intent.putExtra("isNeedShowTip", true);
                break;
            case 8:// 寿星图
                intent.putExtra("isNeedShowTip", true);
                break;
            case 10:// 明日运势
                // Tomorrow's luck shares LuckMainActivity with type 9; only this extra tells the
                // two apart.
                intent.putExtra("set_item", 1);
                break;
            case 18:// 学堂
                intent.putExtra("target_id", url_str);
                break;
            case 23:// 福袋详情
                intent.putExtra("brandId", Integer.parseInt(url_str));
                break;
            case 28:// H5
                intent.putExtra("url_str", url_str);
                break;
            case 29:
                intent.putExtra("index", 1);
                break;
            case 30:// 好评
                // The rating dialog replaces the launch, so the method returns before
                // startFoActivity.
                showSoreDialog(activity);
                return;
            case 40://寿星详情
                int id = Integer.parseInt(url_str);
                intent.putExtra("isNeedShowTip", true);
                intent.putExtra("FoID",id);
                break;
            case 41://点灯广场位
                // Unlike the string route for LampSquare, a bad url_str throws here instead of
                // defaulting to 0.
                int id2 = Integer.parseInt(url_str);
                intent.putExtra("openType",2);
                intent.putExtra("squareIndex",id2);
                break;
            case 43://月卡中心
                try
                {
                    // An empty string gives 0. A parse failure shows "参数不正确", but the intent is
                    // still started without the extra.
                    intent.putExtra("open_type", url_str.length()>0?Integer.parseInt(url_str):0);
                } catch (Exception e)
                {
                    ToastUtils.showShort("参数不正确");
                }
                break;
            default:
                break;
        }
        activity.startFoActivity(intent);
    }
    public static void showBaZiEdit(Activity context, String userInfo){
    }

    /**
     * Reads the IsExpert preference (false when absent) and counts the current member's eight-word
     * records in EightWordDatabase; the returned value matches the stored flag.
     */
    public static boolean getIsExpert(Context context)
    {
        boolean isExpert = SharedPreferencesUtil.getBoolean(context, "IsExpert", false);
        int size = EightWordDatabase.getDatabase(context).userDao().getCount(UserUtils.getMemberId(context));
        if (size > 10 && isExpert)
        {
            return true;
        }
        return isExpert;
    }

    /**
     * 打开通知设置
     */
    public static void showOpenNotification(Activity activity)
    {
        // The display counter is incremented and the time stored before the dialog appears, so
        // they record every time it is shown, whatever the user then picks.
        final Activity context = activity;
        int notificationNumber = SharedPreferencesUtil.getInt(context, "OpenNotificationNumber");
        long showOpenNotificationTime = System.currentTimeMillis();
        SharedPreferencesUtil.putInt(context, "OpenNotificationNumber", notificationNumber + 1);
        SharedPreferencesUtil.putLong(context, "showOpenNotificationTime", showOpenNotificationTime);
        View view = activity.getLayoutInflater().inflate(R.layout.notification_open, null);
        Button DetermineButton = ViewUtls.find(view, R.id.determine);
        Button CancelButton = ViewUtls.find(view, R.id.cancel);
        final Dialog dialog = new Dialog(context, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        DetermineButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before the settings screen opens.
                dialog.dismiss();
                goToSet(context);
            }
        });
        CancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * 去设置
     */
    private static void goToSet(Context context)
    {
        // Chooses the notification-settings intent by API level: API 26+ uses the standard package
        // extra, API 21 to 25 passes "app_package" and "app_uid", and older releases open the
        // app-details page through a package: URI. NEW_TASK is set because the method accepts any
        // Context, not only an Activity.
        Intent mIntent = new Intent();
        // 根据版本号，来决定跳转的内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {// 8.0
            mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {// 5.0
            mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            mIntent.putExtra("app_package", context.getPackageName());
            mIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        else
        {
            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            mIntent.setData(uri);
        }
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * 系统退出登录
     */
    public static void exitLogin(Context context)
    {
        // Replaces the stored user with an empty UserBen whose service level is -1, marking a
        // logged-out state.
        UserBen bean = new UserBen();
        bean.setMemberServiceLevel(-1);
        KLog.e("退出一键登录");
        SPUtil.setUserBean(bean);
        // Clears the member id and cache flag in "ShareLoginTag"; commit() writes them
        // synchronously.
        context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).edit().putString("MemberId", "").putBoolean("isCache", false).commit();
        // Asks the main fortune view to refresh after logout.
        selnovio.com.mylibrary.common.Constants.upMainYunShi = true;
        // Wipes the cache database and closes the helper right after.
        CacheDBManage mCacheDBManage = new CacheDBManage(context);
        mCacheDBManage.deleteAll();
        mCacheDBManage.closeDb();
        HuangLiDBManage hl = new HuangLiDBManage(context);
        hl.diaryInfo();
        hl.closeDb();
        // The "android.intent.action.UP_DATA" broadcast is sent while the stored token, login type
        // and selected user still hold their old values; they are reset on the lines after it.
        context.sendBroadcast(new Intent().setAction("android.intent.action.UP_DATA"));
        SharedPreferencesUtil.putString(context, "Login_Token", "");
        SharedPreferencesUtil.putString(context, "LoginTokenExpire", "");
        SharedPreferencesUtil.putInt(context, "loginType", 0);
        SharedPreferencesUtil.putInt(context, "select_user", 0);
        // Sets the member id in "WenYuanUserInfo" to "0" with apply(), which writes
        // asynchronously, unlike the commit() calls above.
        SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE).edit().putString("MemberId", "0").apply();
    }

    /**
     * 将当前登录账号，转化成自己定义的user
     */
    public static Family ConversionToFamily(Context context)
    {
        // Builds a new Family from the stored login fields: Userstring is null when absent, while
        // avatar and name default to empty strings.
        SharedPreferences shared = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        String Userstring = shared.getString("Userstring", null);
        String Avatar = shared.getString("Appavatar", "");
        String Name = shared.getString("Name", "");
        Family user = new Family();
        user.setAvatar(Avatar);
        user.setName(Name);
        user.setUserString(Userstring);
        return user;
    }

    /**
     * 根据五行取头像资源
     */
    public static int getUserAvatarByResourceId(String letter)
    {
        // contains alone decides each match, and the checks run in the order 金, 木, 水, 火, so "火命"
        // gives fire, a string holding both 金 and 木 gives metal, and anything else, including "土"
        // or an empty string, gives earth. A null letter throws a NullPointerException.
        String s = letter;
        int i;

        if ("金".equals(s) || s.contains("金"))
        {
            i = R.mipmap.metal;
        }
        else if ("木".equals(s) || s.contains("木"))
        {
            i = R.mipmap.wood;
        }
        else if ("水".equals(s) || s.contains("水"))
        {
            i = R.mipmap.water;
        }
        else if ("火".equals(s) || s.contains("火"))
        {
            i = R.mipmap.fire;
        }
        else
        {
            i = R.mipmap.earth;
        }
        return i;
    }
    /**
     * Stores the signed-in user. The type decides the stored "loginType": type 0 gives 2, types 1
     * and 6 give 1 and also keep the token and its expiry, and every other type gives 3 with the
     * token cleared. The method then records the login in the cache database, sets the isUpOrder
     * flag, starts the order, eight-word, gong-fen and diary services, and broadcasts UP_DATA.
     */
    public static void upLoginData(Context context, UserBen bean, int type)
    {
        //保存用户信息
        UserUtils.putUserInfo(context, bean.getUserstring());
        // Tokens are cleared first, so only types 1 and 6 end up with a stored token.
        SharedPreferencesUtil.putString(context, "Login_Token", "");
        SharedPreferencesUtil.putString(context, "LoginTokenExpire", "");
        if (type == 0)
        {
            SharedPreferencesUtil.putInt(context, "loginType", 2);
        }else if(type == 1||type==6)
        {
            SharedPreferencesUtil.putString(context, "Login_Token", bean.getLoginToken());
            SharedPreferencesUtil.putString(context, "LoginTokenExpire", bean.getLoginTokenExpire());
            SharedPreferencesUtil.putInt(context, "loginType", 1);
        }
        else
        {
            SharedPreferencesUtil.putString(context, "Login_Token", "");
            SharedPreferencesUtil.putString(context, "LoginTokenExpire", "");
            SharedPreferencesUtil.putInt(context, "loginType", 3);
        }



        // The LoginUser is built from the same type value, so it stays in line with the loginType
        // just stored.
        LoginUser loginUser = getLogginUserData(context, bean, type);
        selnovio.com.mylibrary.common.Constants.upMainYunShi = true;
        CacheDBManage mCacheDBManage = new CacheDBManage(context);
        mCacheDBManage.addDataByUser(loginUser);
        mCacheDBManage.deleteAll();
        mCacheDBManage.closeDb();
        // Marks that the order list needs reloading, alongside the OrderService started below.
        SharedPreferencesUtil.putBoolean(context, "isUpOrder", true);
        //登录获取最新订单列表
        Intent intent = new Intent(context, OrderService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
        Intent intent_time = new Intent(context, EightWordService.class);
        intent_time.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent_time);
        Intent intentService = new Intent(context, DaoGongFenService.class);
        context.startService(intentService);
        //获取最新的日记信息
        Intent intentDiary = new Intent(context, DiaryServer.class);
        context.startService(intentDiary);
        //通知更新会员数据
        context.sendBroadcast(new Intent().setAction("android.intent.action.UP_DATA"));

        // A user without gui-ren data gets a second DaoGongFenService start request.
        if (!bean.isHasGuiRen())
        {
            Intent gongFenIntent = new Intent(context, DaoGongFenService.class);
            context.startService(gongFenIntent);
        }
    }
    /**
     * 将登录信息转化
     * @param type 登录方式
     */
    private static LoginUser getLogginUserData(Context context, UserBen bean, int type) {
        //将登录信息记录到数据库中
        LoginUser loginUser = new LoginUser();
        loginUser.setMemberId(bean.getMemberId());
        loginUser.setAppavatar(bean.getAppavatar());
        loginUser.setLoginStatus(type);
        switch (type){
            case 0:
                SharedPreferences share = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String sysaccount = share.getString("SystemLoginUserName", "");
                String sysPassword = share.getString("SystemLoginPassword", "");
                sysPassword = AESEncryption.desEncrypt(sysPassword, UrlIntrface.GetMasterPassword());
                loginUser.setAccount(sysaccount);
                loginUser.setPassword(sysPassword);
                loginUser.setLoginTokenExpire("");
                break;
            case 1:
                loginUser.setAccount(bean.getLoginToken());
                loginUser.setPassword("");
                loginUser.setLoginTokenExpire(bean.getLoginTokenExpire());
                break;
            case 2:
                loginUser.setAccount(bean.getSinaId());
                loginUser.setPassword("");
                loginUser.setLoginTokenExpire("");
                break;
            case 3:
                loginUser.setAccount(bean.getTxId());
                loginUser.setPassword("");
                loginUser.setLoginTokenExpire("");
                break;
            case 4:
                loginUser.setAccount(bean.getWxId());
                loginUser.setPassword("");
                loginUser.setLoginTokenExpire("");
                break;
            case 5:
                loginUser.setAccount(bean.getSyncLoginToken());
                loginUser.setPassword("");
                loginUser.setLoginTokenExpire(bean.getSyncLoginTokenExpire());
                break;
            case 6:
                loginUser.setAccount(bean.getMobile());
                loginUser.setPassword(bean.getLoginToken());
                loginUser.setLoginTokenExpire(bean.getLoginTokenExpire());
                break;
            case 7:
                loginUser.setAccount(bean.getMemberId());
                loginUser.setPassword("");
                loginUser.setLoginTokenExpire("");
                break;
        }
        return loginUser;
    }
}
