/*
 * Shared constants and helpers used across the app. saveInitData parses the JSON init reply and
 * copies known keys into two stores: text and flag values into the general settings store, and a
 * few values into SPUtil setters. The request helpers send the chart settings or a page-visit
 * record without waiting for the result. The ad helpers fill banners from stored ad entries and
 * open an entry's target on tap. The rest are lookup tables (messages, option lists, colours,
 * icons, marriage-tree scales) keyed by server codes, stem and branch characters or indices, plus
 * text builders that format chart data for display. Several tables are indexed in parallel, so
 * their orders must stay matched.
 */
package yiqi.bazi.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.pojo.LuckInfoVo;
import okhttp3.Call;
import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.R;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.ben.ad.ListBean;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.user.login.ActivityLoginVerifyCode;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.ui.user.login.OneKeyLogin;
import yiqi.bazi.ui.user.login.OnekeyBind;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.login.VerifyCodeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.SPUtil;

/**
 * The app's shared constants and helpers: the init settings store, date formats, the option
 * lists of the chart notes, the 干支 colours and texts of the chart, the marriage-tree tables, and
 * a few screen helpers used from many places.
 */
public class Constants {

    // ------------------------------------------------------------------ init settings

    /** Init values kept as text (JSON kept as its text), by the key the screens read. */
    private static final String[] INIT_STRINGS = {"AgreementLink", "PrivacyLink", "AdvertisementOpening",
            "AdvertisementAlert", "advertisement_version", "AdvertisementListIndexSuspension",
            "AdvertisementListBannerList", "AdvertisementMiddle", "ArticleSuspension", "IndexSuspensionAlert",
            "BottomTabLeft", "BottomTabMiddle", "BottomTabRight", "IndexModuleList", "YiQiWenHuaModuleList",
            "GuoXueModuleList", "WapMallUrl", "IndexTopDailyAdRadio", "founder_said", "QiDianLink", "AdminWeChat",
            "AppUpdate", "BusinessImgUrl", "BusinessQQ", "KefuQQ", "about_us_qq", "CarAdUrl", "CarTeachingUrl",
            "CarTop", "DailyImgAd", "daily_ad_image", "daily_ad_url", "FeedbackOption", "LampBottomWord",
            "MonthMemberCard", "YearMemberCard", "SalesmanUrl", "PaiPanBottomUrl", "PaiPanBottomVoice",
            "PaiPanMiddleAdUrl", "PaiPanTopAdImage", "PaiPanTopAdUrl", "PaipanMiddle", "RelationshipShareDescn",
            "RelationshipShareTitle", "RelationshipShareUrl", "ShipSuspension", "TreeSuspension", "YiWenBanner",
            "chatHistoryUrl", "mingli_url", "selectExpertChatTitle", "selectExpertPhoneTitle"};

    /** Init flags, by the key the screens read. */
    private static final String[] INIT_BOOLEANS = {"IsPass", "IsExpert", "CarAdShow", "PaiPanTopAdShow",
            "daily_ad_show", "question_show"};

    /**
     * Stores the init reply (GetAndroidInitialSetting) for the screens: each key above that the
     * reply holds goes to the settings store under the same name, and the values kept by SPUtil
     * (ads, links, switches) go through its setters; the car year goes where the car screens read it
     * (shareCar/CarYear). Keys the reply lacks keep their stored value.
     */
    public static void saveInitData(Context context, String json) {
        // An empty reply, or one that is not a JSON object, returns before anything is written, so
        // every stored value stays as it was.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        JSONObject init;
        try {
            // Any parse failure is swallowed; the caller gets no signal that nothing was saved.
            init = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        // Keys are copied only when present, so a key missing from one reply keeps the value from
        // an earlier one. A present key with a JSON null is stored as an empty string.
        for (String key : INIT_STRINGS) {
            if (init.has(key)) {
                SharedPreferencesUtil.putString(context, key, text(init, key));
            }
        }
        // Flags are read leniently by flag(): numbers, "true" in any case, and "1" are accepted.
        for (String key : INIT_BOOLEANS) {
            if (init.has(key)) {
                SharedPreferencesUtil.putBoolean(context, key, flag(init, key));
            }
        }
        // These values go through SPUtil setters instead of the general store, so screens that
        // read them via SPUtil must be given them here.
        if (init.has("AdvertisementList")) {
            SPUtil.setAd(text(init, "AdvertisementList"));
        }
        if (init.has("AdminWeCharQRCode")) {
            SPUtil.setAdminWeCharQRCode(text(init, "AdminWeCharQRCode"));
        }
        if (init.has("WishCourtBGMLink")) {
            SPUtil.setWishCourtBGMLink(text(init, "WishCourtBGMLink"));
        }
        if (init.has("CarXiongShenAnswerUrl")) {
            SPUtil.setAnswerUrl(text(init, "CarXiongShenAnswerUrl"));
        }
        if (init.has("WeiXinMinProgramPath")) {
            SPUtil.setWeiXinMinProgramPath(text(init, "WeiXinMinProgramPath"));
        }
        if (init.has("PaiPanTalkH5")) {
            SPUtil.setPaiPanTalkH5(text(init, "PaiPanTalkH5"));
        }
        if (init.has("PaiPanTalkStr")) {
            SPUtil.setPaiPanTalkStr(text(init, "PaiPanTalkStr"));
        }
        if (init.has("MemberServiceLink")) {
            SPUtil.setMemberServiceLink(text(init, "MemberServiceLink"));
        }
        if (init.has("BookList")) {
            SPUtil.setBookList(text(init, "BookList"));
        }
        if (init.has("ShowSquare")) {
            SPUtil.setShowSquare(flag(init, "ShowSquare"));
        }
        if (init.has("QifuMemberStatus")) {
            SPUtil.setQifuMemberStatus(flag(init, "QifuMemberStatus"));
        }
        if (init.has("OppoPayStatus")) {
            SPUtil.setOppoStatus(flag(init, "OppoPayStatus"));
        }
        if (init.has("CarYear")) {
            // commit() writes synchronously, so the value is on disk before this method returns.
            // It goes to its own "shareCar" file, not the general settings store.
            context.getSharedPreferences("shareCar", Context.MODE_PRIVATE).edit().putString("CarYear", text(init, "CarYear")).commit();
        }
    }

    /**
     * Returns "" for a missing key or a JSON null. Any other value, including a nested object or
     * array, is stored as its JSON text; for example 12 becomes "12".
     */
    private static String text(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /**
     * A number is true when its int value is not zero, so 2 is true and 0.4 is false (0 after
     * truncation). A string is true only if it is "true" (any case) or exactly "1", so "yes" and
     * "2" are false. A missing key is false.
     */
    private static boolean flag(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    /** Sends the chart display settings to the account when they changed since the last upload. */
    public static void upLoadPaiPanConfig(Context context) {
        // Only a signed-in user's settings are sent.
        if (!UserUtils.isLanded(context)) {
            return;
        }
        final String config = SPUtil.getPaiPanConfigStr();
        // The last successfully uploaded text is kept under "PaiPanConfigUploaded"; an identical
        // config, or an empty one, makes no request.
        if (StringUtils.isEmpty(config) || config.equals(SharedPreferencesUtil.getString(context, "PaiPanConfigUploaded"))) {
            return;
        }
        // The application context is used, so the pending request does not hold the calling
        // screen.
        final Context app = context.getApplicationContext();
        Map<String, String> params = new HashMap<>();
        params.put("paiPanSetting", config);
        RequestManger.requestAndroid(app, "/MemberPaiPanSettingSave", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Recorded only on success, so a failed upload is retried on the next call with
                // the same config.
                SharedPreferencesUtil.putString(app, "PaiPanConfigUploaded", config);
            }
        });
    }

    /** Records a visit of a feature page (type, page number) on the server. */
    public static void logRequest(String type, String pathType, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pathType", pathType);
        // The reply is ignored and a failure is only passed to dealFail, so a caller cannot tell
        // whether the visit was recorded.
        RequestManger.requestAndroid(context, "/ToStringListRecord", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    // ------------------------------------------------------------------ ads

    /** The ad body with the given key from a reply's ad list, or null. */
    public static AdBodyBean getAdBodyItem(String key, List<AdBodyBean> list) {
        // A null or empty key, or a null list, gives null, as does a key not found in the list.
        if (StringUtils.isEmpty(key) || list == null) {
            return null;
        }
        // The first entry with an equal key wins, so duplicate keys after it are never returned.
        for (AdBodyBean bean : list) {
            if (key.equals(bean.getKey())) {
                return bean;
            }
        }
        return null;
    }

    /** Fills a banner with the entries' images; a tap opens the entry's target. */
    public static void addBanner(final Activity activity, final List<ListBean> list, Banner banner) {
        banner.setAdapter(new BannerImageAdapter<ListBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, ListBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity).load(data.getImageUrl()).into(holder.imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<ListBean>() {
            @Override
            public void OnBannerClick(ListBean data, int position) {
                // Entries with an empty type show their image but do nothing when tapped.
                if (!StringUtils.isEmpty(data.getType())) {
                    Constant.openByActivity(activity, data.getType(), data.getLinkUrl(), data.getTitle());
                }
            }
        });
    }

    /**
     * The customer-service text (ad body wordKey) and image banner (ad body imageKey) of a result
     * page; each shows only when its ad body has entries, and a tap opens the entry's target.
     */
    public static void showWechat(final Activity activity, TextView textView, Banner banner, String wordKey, final String imageKey) {
        // The text part is handled entirely by AdManger and needs wordKey; the banner part below
        // depends only on imageKey.
        if (!StringUtils.isEmpty(wordKey)) {
            AdManger.showWechat(activity, textView, banner, wordKey, imageKey);
        }
        AdBodyBean imageAd = SPUtil.getAdBodyItem(imageKey);
        // With no banner, or no image entries, the method returns without touching the banner, so
        // its visibility stays as the layout set it.
        if (banner == null || imageAd == null || imageAd.getAdList() == null || imageAd.getAdList().isEmpty()) {
            return;
        }
        banner.setAdapter(new BannerImageAdapter<AdListBean>(imageAd.getAdList()) {
            @Override
            public void onBindView(BannerImageHolder holder, AdListBean data, int position, int size) {
                // FIT_XY stretches each image to the whole banner, unlike the centre crop in
                // addBanner.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(activity).load(data.getImageUrl()).into(holder.imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<AdListBean>() {
            @Override
            public void OnBannerClick(AdListBean data, int position) {
                // Unlike addBanner, every tap calls openByActivity, even for an entry with an
                // empty type, and imageKey is passed along.
                Constant.openByActivity(activity, data.getType(), data.getLinkUrl(), "", imageKey);
            }
        });
        // The banner is only ever made visible here; the caller's layout decides its state when no
        // entries exist.
        banner.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------------ screens

    /** Opens the main screen: the full one when IsPass, the review one otherwise. */
    public static void toMain(Context context) {
        // The choice is read from UserUtils.isPass at each call, so it follows the most recently
        // stored pass state.
        if (UserUtils.isPass(context)) {
            MainCardActivity.start(context, "1");
        } else {
            MainActivity.start(context);
        }
    }

    /** Closes every open login and sign-up screen. */
    public static void finishLoginActivity(Context context) {
        // These screens can be found only because BaseActivity2 adds each screen to this manager
        // in onCreate and removes it in onDestroy.
        ActivityManager manager = ActivityManager.getInstance();
        manager.finishActivity(QuickLoginRegActivity.class);
        manager.finishActivity(ActivityLoginAccount.class);
        manager.finishActivity(ActivityLoginVerifyCode.class);
        manager.finishActivity(VerifyCodeActivity.class);
        manager.finishActivity(OneKeyLogin.class);
        manager.finishActivity(OnekeyBind.class);
        manager.finishActivity(EightWordActivity.class);
    }

    /** Offers a credit recharge (with its first-recharge gift) for a locked year of a result. */
    public static void showFirstRecharge(final Activity activity, String userInfo, String year, final String type) {
        // The dialog is built anew on every call. Both back and touches outside close it without
        // recording anything.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_image);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv = dialog.findViewById(R.id.iv);
        iv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.popup_topup_banner));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event name ends with the caller's type; for example, type "car"
                // logs "first_recharge_car".
                MobclickAgent.onEvent(activity, "first_recharge_" + type);
                IntegrationActivity.start(activity, true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Tells that the first recharge went through and its gift was credited. */
    public static void showFirstRechargeSuccess(Activity activity) {
        // Both buttons only close the prompt.
        DialogUtils.showPrompt(activity, "充值成功", "首充礼包已发放到您的账户，可在积分及卡包中查看。",
                new DialogUtils.MyDialogInterface() {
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

    /** Tells that the activity's task is complete (the result reply asked for this popup). */
    public static void showFinishDialog(Activity activity, String activityId) {
        // Both buttons only close the prompt.
        DialogUtils.showPrompt(activity, "活动提示", "恭喜您完成本次活动任务，奖励已发放到您的账户。",
                new DialogUtils.MyDialogInterface() {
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

    // ------------------------------------------------------------------ codes and levels

    /** Messages for the failure statuses of using a card or coupon. */
    public static final HashMap<Integer, String> use_card_error_code = new HashMap<Integer, String>() {
        {
            // Keyed by the reply's int status. A status missing here, such as 1, gives null from
            // get, so callers must handle a missing message.
            put(0, "使用失败，请稍后再试");
            put(-1, "卡券不存在");
            put(-2, "卡券已使用");
            put(-3, "卡券已过期");
            put(-4, "生辰信息有误");
            put(-5, "该年份已解锁，无需使用");
        }
    };

    /** Names of the member service levels. */
    public static final HashMap<Integer, String> member_level_map = new HashMap<Integer, String>() {
        {
            // Keyed by the level number 0–2; other levels have no name.
            put(0, "普卡");
            put(1, "银卡");
            put(2, "金卡");
        }
    };

    /** Colours of the member rights by report type. */
    public static final HashMap<Integer, Integer> member_right_color = new HashMap<Integer, Integer>() {
        {
            // Keyed by report type 0–2.
            put(0, Color.parseColor("#90594B"));
            put(1, Color.parseColor("#B8860B"));
            put(2, Color.parseColor("#4A5B8C"));
        }
    };

    /** Screens that open the birth-data library only to choose a record. */
    public static final HashMap<String, String> calcActivityMap = new HashMap<String, String>() {
        {
            // Keys are the screen titles, values the names of the target screens.
            put("八字排盘", "BazipaipanResult");
            put("流年运势", "FortuCarResult");
            put("流月运势", "FortuBoatResult");
            put("婚恋树", "MarriageHomeActivity");
        }
    };

    // ------------------------------------------------------------------ dates

    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These formatters are shared static instances built with the default locale.
     */
    public static final SimpleDateFormat dayFormat2 = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat dayFormat3 = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat dayFormat6 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static final SimpleDateFormat dayFormat7 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** "今天生日", "N天后生日" for a birthday of this year given in seconds. */
    public static String getBirthMindStr(long birthdaySeconds) {
        // Zero or a negative time gives "", so an unset birthday shows no reminder.
        if (birthdaySeconds <= 0) {
            return "";
        }
        // Both dates are set to local midnight so the time of day cannot change the day count.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar birthday = Calendar.getInstance();
        // The value is in seconds and is scaled to milliseconds; the long literal keeps the
        // product from overflowing int.
        birthday.setTimeInMillis(birthdaySeconds * 1000L);
        birthday.set(Calendar.HOUR_OF_DAY, 0);
        birthday.set(Calendar.MINUTE, 0);
        birthday.set(Calendar.SECOND, 0);
        birthday.set(Calendar.MILLISECOND, 0);
        // Rounding absorbs the hour gained or lost across a daylight-saving change. For example,
        // 71 hours between midnights is 2.96 days, which rounds to 3.
        long days = Math.round((birthday.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        if (days == 0) {
            return "今天生日";
        }
        // Today gives "今天生日", Mar 4 seen on Mar 1 gives "3天后生日", and Feb 27 seen on Mar 1 gives
        // "生日已过2天".
        return days > 0 ? days + "天后生日" : "生日已过" + (-days) + "天";
    }

    // ------------------------------------------------------------------ birth data (userString)

    /** The parts of a userString "name|sex|公历|1980|6|15|12|0|否". */
    public static EightWordBean convertToEightWordBean(String userString) {
        return EightWordBean.parse(userString);
    }

    /** "男 公历1980年6月15日12时" from a userString. */
    public static String userStringToTextString(String userString) {
        // A userString that EightWordBean.parse cannot read gives null, and then "".
        EightWordBean bean = EightWordBean.parse(userString);
        if (bean == null) {
            return "";
        }
        return bean.getSex() + " " + bean.toTextStringDate();
    }

    /** The same, with the hour left out (shown as unknown) when unknownTime is set. */
    public static String userStringToTextString(String userString, boolean unknownTime) {
        EightWordBean bean = EightWordBean.parse(userString);
        if (bean == null) {
            return "";
        }
        // With unknownTime set, the day-only text is followed by "时辰未知" in place of the hour.
        return bean.getSex() + " " + (unknownTime ? bean.toTextStringDay() + "时辰未知" : bean.toTextStringDate());
    }

    /** "name 男 公历1980年6月15日12时" from a userString, without the hour when it is unknown. */
    public static String userStringToTextString3(String userString) {
        EightWordBean bean = EightWordBean.parse(userString);
        if (bean == null) {
            return "";
        }
        return bean.getName() + " " + bean.getSex() + " " + bean.toTextStringDate();
    }

    // ------------------------------------------------------------------ note option lists

    public static final List<GroupVo> marriage_list = groups("未婚", "已婚", "离异", "丧偶", "再婚");
    /**
     * Built by groups(), so each option's id is its position; for example, "本科" has id 5 in
     * education_list.
     */
    public static final List<GroupVo> education_list = groups("小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士");
    public static final List<GroupVo> job_list = groups("学生", "公务员", "企业职员", "个体经营", "自由职业", "教师",
            "医生", "技术人员", "退休", "其他");
    public static final List<GroupVo> economic_list = groups("富裕", "小康", "一般", "困难");
    public static final List<GroupVo> situation_list = groups("正格", "从强格", "从弱格", "化气格", "专旺格");
    public static final List<GroupVo> luck_list = groups("身旺", "身弱", "中和", "极旺", "极弱");

    /** Titles of the note pickers, by PaiPanVM.popType. */
    public static final HashMap<Integer, String> note_pop_title = new HashMap<Integer, String>() {
        {
            put(1, "分组");
            put(2, "地区");
            put(3, "婚姻");
            put(4, "学历");
            put(5, "职业");
            put(6, "经济");
            put(7, "旺衰");
            put(8, "格局");
        }
    };

    /** Birthday reminder texts by days ahead (-1 = off). */
    public static final HashMap<Integer, String> remind_str = new HashMap<Integer, String>() {
        {
            put(-1, "不提醒");
            put(0, "生日当天");
            put(1, "提前1天");
            put(3, "提前3天");
            put(7, "提前7天");
        }
    };
    /**
     * remind_str must be declared above these two lines: static fields initialise in textual
     * order, and remindList reads it. If the order were swapped, remind_str would still be null
     * and the get call would throw a NullPointerException.
     */
    public static final List<GroupVo> remind_interval_list = remindList(false);
    public static final List<GroupVo> remind_interval_list_batch = remindList(true);

    /**
     * The ids are the positions 0..n-1 and the third value is always 0.
     */
    private static List<GroupVo> groups(String... names) {
        List<GroupVo> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The list is a fresh mutable ArrayList, so a caller that changes it changes the
            // shared constant.
            list.add(new GroupVo(i, names[i], 0));
        }
        return list;
    }

    private static List<GroupVo> remindList(boolean withOff) {
        List<GroupVo> list = new ArrayList<>();
        // The id and the third value are both the day count, so 0, 1, 3 and 7 serve as ids as well
        // as intervals.
        for (int days : new int[]{0, 1, 3, 7}) {
            list.add(new GroupVo(days, remind_str.get(days), days));
        }
        // Only the batch list offers "off" (-1), and it comes last.
        if (withOff) {
            list.add(new GroupVo(-1, remind_str.get(-1), -1));
        }
        return list;
    }

    /** Index letters of the birth-data library. */
    public static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Sample wishes offered when writing a wish. */
    public static final List<String> wish_str_demo = Arrays.asList("愿家人身体健康，平安喜乐", "愿学业进步，金榜题名",
            "愿事业顺利，步步高升", "愿财源广进，生意兴隆", "愿觅得良缘，幸福美满", "愿早生贵子，阖家欢乐");

    // ------------------------------------------------------------------ 干支 of the chart

    public static final String[] Zhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /** Clock time of each 时辰, in the order of Zhi. */
    public static final String[] hourName = {"(23:00-00:59)", "(01:00-02:59)", "(03:00-04:59)", "(05:00-06:59)",
            "(07:00-08:59)", "(09:00-10:59)", "(11:00-12:59)", "(13:00-14:59)", "(15:00-16:59)", "(17:00-18:59)",
            "(19:00-20:59)", "(21:00-22:59)"};
    /** The 时辰 of each clock hour 0..23. */
    public static final String[] hourNames = {"子时", "丑时", "丑时", "寅时", "寅时", "卯时", "卯时", "辰时", "辰时", "巳时",
            "巳时", "午时", "午时", "未时", "未时", "申时", "申时", "酉时", "酉时", "戌时", "戌时", "亥时", "亥时", "子时"};

    /**
     * Each string lists the stems and branches of one element and ends with the element itself, so
     * the tables built from these strings also map the element names. For example, "土" maps to the
     * earth colour.
     */
    private static final String WOOD = "甲乙寅卯木";
    private static final String FIRE = "丙丁巳午火";
    private static final String EARTH = "戊己辰戌丑未土";
    private static final String METAL = "庚辛申酉金";
    private static final String WATER = "壬癸亥子水";

    /** Colour of each of the five elements. */
    public static final HashMap<String, Integer> paiPanColor = new HashMap<String, Integer>() {
        {
            put("木", Color.parseColor("#3BA55C"));
            put("火", Color.parseColor("#E0442B"));
            put("土", Color.parseColor("#A0693A"));
            put("金", Color.parseColor("#D6A21E"));
            put("水", Color.parseColor("#2F7BD9"));
        }
    };

    /** Colour text of each stem and branch, the colour of its element. */
    public static final HashMap<String, String> paiPanColorStr = new HashMap<String, String>() {
        {
            // One map entry per character, so "辰" and "丑" both get the earth colour. No character
            // appears in two groups, so no entry overwrites another.
            String[][] groups = {{WOOD, "#3BA55C"}, {FIRE, "#E0442B"}, {EARTH, "#A0693A"}, {METAL, "#D6A21E"}, {WATER, "#2F7BD9"}};
            for (String[] group : groups) {
                for (char c : group[0].toCharArray()) {
                    put(String.valueOf(c), group[1]);
                }
            }
        }
    };

    /** Element icon of each stem and branch. */
    public static final HashMap<String, Integer> icon_time = new HashMap<String, Integer>() {
        {
            // Built the same way as paiPanColorStr, giving each character the icon of its element.
            Object[][] groups = {{WOOD, R.mipmap.planet_mu}, {FIRE, R.mipmap.planet_ho}, {EARTH, R.mipmap.planet_tu},
                    {METAL, R.mipmap.planet_jin}, {WATER, R.mipmap.planet_shu}};
            for (Object[] group : groups) {
                for (char c : ((String) group[0]).toCharArray()) {
                    put(String.valueOf(c), (Integer) group[1]);
                }
            }
        }
    };

    /** Icon of each of the five elements. */
    public static final HashMap<String, Integer> iconMap = new HashMap<String, Integer>() {
        {
            put("木", R.mipmap.planet_mu);
            put("火", R.mipmap.planet_ho);
            put("土", R.mipmap.planet_tu);
            put("金", R.mipmap.planet_jin);
            put("水", R.mipmap.planet_shu);
        }
    };

    /** Colour values of the lucky colours named in the daily luck. */
    public static final HashMap<String, String> colorMap = new HashMap<String, String>() {
        {
            put("红色", "#E0442B");
            put("橙色", "#F08A24");
            put("黄色", "#E6B422");
            put("绿色", "#3BA55C");
            put("青色", "#1FA39A");
            put("蓝色", "#2F7BD9");
            put("紫色", "#8E44AD");
            put("黑色", "#333333");
            put("白色", "#FFFFFF");
            put("灰色", "#999999");
            put("金色", "#D6A21E");
            put("棕色", "#A0693A");
            put("咖啡色", "#7B4B2A");
            put("粉色", "#F48FB1");
        }
    };

    /** The text with each stem and branch in its element's colour, or all in the plain colour. */
    public static SpannableStringBuilder getSpan2(String text, boolean colored) {
        // A null text becomes empty, so the result is never null.
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        for (int i = 0; i < sb.length(); i++) {
            // Characters without a table entry, such as "年" or a blank, fall back to the plain
            // colour, as does every character when colored is false.
            String color = colored ? paiPanColorStr.get(String.valueOf(sb.charAt(i))) : null;
            // One span per character. For example, "甲子" gets the wood colour on "甲" and the water
            // colour on "子".
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color == null ? "#352B1D" : color)), i, i + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /** Hidden stems with their ten gods, one per line: "癸 正印". */
    public static String getSpan3(String cangGan, String shiShen) {
        if (StringUtils.isEmpty(cangGan)) {
            return "";
        }
        // Gods may be separated by blanks, ASCII or full-width commas, or "|", and runs of them
        // count as one separator.
        String[] gods = shiShen == null ? new String[0] : shiShen.trim().split("[\\s,，|]+");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cangGan.length(); i++) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(cangGan.charAt(i));
            // Stems and gods pair by index. For example, "癸辛己" with "正印,偏财" gives "癸 正印\n辛 偏财\n己";
            // a stem with no matching god is shown alone.
            if (i < gods.length) {
                sb.append(" ").append(gods[i]);
            }
        }
        return sb.toString();
    }

    /** The elements of the xi-yong text in order (用, 喜, 闲, 仇, 忌), one character each. */
    public static List<String> getXiYong(String xiYong) {
        List<String> list = new ArrayList<>();
        if (xiYong != null) {
            for (char c : xiYong.toCharArray()) {
                String element = String.valueOf(c);
                // Only the five element characters are kept, once each, in order of first
                // appearance. For example, "水木，水金" gives [水, 木, 金].
                if ("金木水火土".contains(element) && !list.contains(element)) {
                    list.add(element);
                }
            }
        }
        return list;
    }

    /** The previous and next solar terms of the birth, on one line. */
    public static String getSolarterms(String pre, String next) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(pre)) {
            sb.append(pre);
        }
        if (!StringUtils.isEmpty(next)) {
            // The two terms are separated by two spaces, and only when both are present; with one
            // term the result is that term alone.
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(next);
        }
        return sb.toString();
    }

    /** The four pillars of a 干支 text with their names: "甲子年 乙丑月 丙寅日 丁卯时". */
    public static String ganZhi2(String ganZhi) {
        String[] parts = spliSpace(ganZhi);
        String[] names = {"年", "月", "日", "时"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(parts[i]);
            // The pillar names are added only when there are exactly four parts and each is two
            // characters. "甲子 乙丑 丙寅 丁卯" gets them, while three parts are just joined with single
            // spaces.
            if (parts.length == 4 && parts[i].length() == 2) {
                sb.append(names[i]);
            }
        }
        return sb.toString();
    }

    /** The text split on blanks (an empty array for none). */
    public static String[] spliSpace(String text) {
        // Null, empty and all-blank text give an empty array. Otherwise, leading and trailing
        // blanks are dropped and runs of blanks count as one separator.
        if (StringUtils.isEmpty(text) || text.trim().isEmpty()) {
            return new String[0];
        }
        return text.trim().split("\\s+");
    }

    /** The auspicious stars (吉神) flagged in a year's luck, or "无". */
    public static String getJiShen(LuckCarBean.CarInfoBean info) {
        if (info == null) {
            return "";
        }
        // The flags must stay in the same order as JI_SHEN, since join pairs them by index. A null
        // info gives "", while no flags set gives "无".
        return join(new boolean[]{info.isIsTianDe(), info.isIsYueDe(), info.isIsTianYiGuiRen(), info.isIsWenChang(),
                info.isIsYiMa(), info.isIsQingLong(), info.isIsYunSheng(), info.isIsLuXian()}, JI_SHEN);
    }

    public static String getJiShen(LuckInfoVo info) {
        if (info == null) {
            return "";
        }
        // Same order as the other overload. A null Boolean counts as not set.
        return join(new boolean[]{is(info.getIsTianDe()), is(info.getIsYueDe()), is(info.getIsTianYiGuiRen()),
                is(info.getIsWenChang()), is(info.getIsYiMa()), is(info.getIsQingLong()), is(info.getIsYunSheng()),
                is(info.getIsLuXian())}, JI_SHEN);
    }

    /** The inauspicious stars (凶神) flagged in a year's luck, or "无". */
    public static String getXiongShen(LuckCarBean.CarInfoBean info) {
        if (info == null) {
            return "";
        }
        return join(new boolean[]{info.isIsJieSha(), info.isIsZaiSha(), info.isIsYangRen(), info.isIsTianLuoDiWang(),
                info.isIsKongWang(), info.isIsWangShen(), info.isIsBaiHu(), info.isIsSangShen(), info.isIsXingXing(),
                info.isIsYunLuo(), info.isIsHaiXing(), info.isIsYeXing(), info.isIsFanTaiSui()}, XIONG_SHEN);
    }

    public static String getXiongShen(LuckInfoVo info) {
        if (info == null) {
            return "";
        }
        return join(new boolean[]{is(info.getIsJieSha()), is(info.getIsZaiSha()), is(info.getIsYangRen()),
                is(info.getIsTianLuoDiWang()), is(info.getIsKongWang()), is(info.getIsWangShen()), is(info.getIsBaiHu()),
                is(info.getIsSangShen()), is(info.getIsXingXing()), is(info.getIsYunLuo()), is(info.getIsHaiXing()),
                is(info.getIsYeXing()), is(info.getIsFanTaiSui())}, XIONG_SHEN);
    }

    /**
     * Both name arrays are read only when getJiShen or getXiongShen runs, so declaring them below
     * those methods is fine.
     */
    private static final String[] JI_SHEN = {"天德", "月德", "天乙贵人", "文昌", "驿马", "青龙", "运生", "禄现"};
    private static final String[] XIONG_SHEN = {"劫煞", "灾煞", "羊刃", "天罗地网", "空亡", "亡神", "白虎", "丧神",
            "刑星", "运落", "害星", "夜星", "犯太岁"};

    private static boolean is(Boolean flag) {
        return flag != null && flag;
    }

    /**
     * Names are joined with "、" in table order. For example, flags {true, false, true} give
     * "天德、天乙贵人". The flags array must not be longer than names.
     */
    private static String join(boolean[] flags, String[] names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(names[i]);
            }
        }
        return sb.length() == 0 ? "无" : sb.toString();
    }

    // ------------------------------------------------------------------ marriage tree

    /** Fruit names by the reply's Fruit value. */
    public static final HashMap<String, String> fruit_str_maps = new HashMap<String, String>() {
        {
            put("kong", "空果");
            put("ku", "苦果");
            put("qing", "青果");
            put("mi", "蜜果");
        }
    };
    /**
     * Same keys as fruit_str_maps; each value is the icon of that fruit.
     */
    public static final HashMap<String, Integer> fruit_maps = new HashMap<String, Integer>() {
        {
            put("kong", R.mipmap.icon_bitterpill);
            put("ku", R.mipmap.icon_blackapple);
            put("qing", R.mipmap.icon_cyanapple);
            put("mi", R.mipmap.icon_redapple);
        }
    };
    /** Place of each fruit on the fruit status scale status_fruit. */
    public static final HashMap<String, Integer> fruit_status_maps = new HashMap<String, Integer>() {
        {
            put("kong", 0);
            put("ku", 1);
            put("qing", 2);
            put("mi", 3);
        }
    };
    /**
     * Indexed by the values of fruit_status_maps, in the same order as fruit_fruit_icon, so status
     * 3 gives "蜜果" and the same icon as fruit_maps "mi".
     */
    public static final String[] status_fruit = {"空果", "苦果", "青果", "蜜果"};
    public static final int[] fruit_fruit_icon = {R.mipmap.icon_bitterpill, R.mipmap.icon_blackapple,
            R.mipmap.icon_cyanapple, R.mipmap.icon_redapple};

    /** Leaf names by LeafType 1..12 (index 0 unused). */
    public static final String[] status_leaf_str = {"", "绿叶", "黄叶", "嫩叶", "枯叶", "黑叶", "灰叶", "落叶", "虫叶",
            "翠叶", "金叶", "红叶", "残叶"};
    /**
     * Indexed by the values of leaf_status_maps and by the keys of leaf_status_icon_maps.
     */
    public static final String[] status_leaf = {"枯萎", "一般", "茂盛"};
    /** Place of each leaf type on the leaf status scale status_leaf. */
    public static final HashMap<Integer, Integer> leaf_status_maps = new HashMap<Integer, Integer>() {
        {
            // The entry at index i is the status of leaf type i+1. For example, leaf type 4 gets
            // status[3] = 0, which shows as status_leaf[0] "枯萎".
            int[] status = {2, 1, 2, 0, 0, 0, 1, 0, 2, 2, 2, 0};
            for (int i = 0; i < status.length; i++) {
                put(i + 1, status[i]);
            }
        }
    };
    /**
     * Leaf type n maps to the leafn image, for types 1–12.
     */
    public static final HashMap<Integer, Integer> leaf_type_icon_maps = new HashMap<Integer, Integer>() {
        {
            int[] icons = {R.mipmap.leaf1, R.mipmap.leaf2, R.mipmap.leaf3, R.mipmap.leaf4, R.mipmap.leaf5, R.mipmap.leaf6,
                    R.mipmap.leaf7, R.mipmap.leaf8, R.mipmap.leaf9, R.mipmap.leaf10, R.mipmap.leaf11, R.mipmap.leaf12};
            for (int i = 0; i < icons.length; i++) {
                put(i + 1, icons[i]);
            }
        }
    };
    /**
     * Keyed by the 0–2 leaf status, with one image per status.
     */
    public static final HashMap<Integer, Integer> leaf_status_icon_maps = new HashMap<Integer, Integer>() {
        {
            put(0, R.mipmap.leaf4);
            put(1, R.mipmap.leaf2);
            put(2, R.mipmap.leaf1);
        }
    };
    /**
     * The branch and root scales each have five steps, read by index 0–4.
     */
    public static final String[] status_branch = {"无", "少", "适中", "多", "过多"};
    public static final String[] status_root = {"浅", "较浅", "稳", "较深", "深"};

    /** Branch images by slot and the reply's branch value ("normal" or "new"). */
    public static final HashMap<Integer, HashMap<String, Integer>> branch_maps = branchMaps(7);
    public static final HashMap<Integer, HashMap<String, Integer>> branch_maps_big = branchMaps(9);

    /**
     * Every slot gets its own HashMap holding the same two images, so changing one slot's map
     * leaves the others unchanged.
     */
    private static HashMap<Integer, HashMap<String, Integer>> branchMaps(int slots) {
        HashMap<Integer, HashMap<String, Integer>> maps = new HashMap<>();
        for (int i = 0; i < slots; i++) {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("normal", R.mipmap.icon_branch);
            map.put("new", R.mipmap.tree_popup_branches);
            maps.put(i, map);
        }
        return maps;
    }

    /** Icons of the tree parts named in the tree summary. */
    public static final HashMap<String, Integer> tree_total_desc_icon_maps = new HashMap<String, Integer>() {
        {
            put("root", R.mipmap.icon_root);
            put("trunk", R.mipmap.tree_analysis_trunk);
            put("branch", R.mipmap.icon_branch);
            put("fruit", R.mipmap.icon_redapple);
            put("flower", R.mipmap.icon_flower1);
            put("bug", R.mipmap.icon_bug);
            put("knife", R.mipmap.icon_knife);
        }
    };

    /** Icons of the luck cycles on the tree screens, by cycle index. */
    public static final int[] icons_tree_unlock_1 = {R.mipmap.tree_icon1, R.mipmap.tree_icon2, R.mipmap.tree_icon1,
            R.mipmap.tree_icon2, R.mipmap.tree_icon1, R.mipmap.tree_icon2, R.mipmap.tree_icon1, R.mipmap.tree_icon2,
            R.mipmap.tree_icon1, R.mipmap.tree_icon2, R.mipmap.tree_icon1, R.mipmap.tree_icon2};

    /** Tree-guide pages (DescCommonFragment types): name, icon and text. */
    public static final HashMap<Integer, String> tree_desc_element_map = new HashMap<Integer, String>() {
        {
            put(1, "树根");
            put(2, "树干");
            put(3, "树枝");
            put(4, "虫子");
            put(5, "小刀");
        }
    };
    /**
     * The same keys 1–5 as tree_desc_element_map.
     */
    public static final HashMap<Integer, Integer> tree_desc_element_icon_map = new HashMap<Integer, Integer>() {
        {
            put(1, R.mipmap.icon_root);
            put(2, R.mipmap.tree_analysis_trunk);
            put(3, R.mipmap.icon_branch);
            put(4, R.mipmap.icon_bug);
            put(5, R.mipmap.icon_knife);
        }
    };
    /**
     * Only types 1, 2 and 5 have a text, so get returns null for types 3 and 4.
     */
    public static final HashMap<Integer, Integer> tree_desc_element_desc_map = new HashMap<Integer, Integer>() {
        {
            put(1, R.string.tree_desc_root);
            put(2, R.string.tree_desc_trunk);
            put(5, R.string.tree_desc_knife);
        }
    };

    /** The direction of a change: 1 more, -1 fewer, 0 unchanged. */
    public static int getStatus(int differentNum) {
        // Only the sign of the difference is kept. For example, 5 gives 1, -3 gives -1 and 0 gives
        // 0.
        return Integer.signum(differentNum);
    }

    // ------------------------------------------------------------------ wish court scenes

    /** Scene animations (assets: name.json with images in the folder name), by scene id. */
    public static final HashMap<Integer, String> scene_bg = new HashMap<Integer, String>() {
        {
            put(0, "xyg_sy");
        }
    };
    /**
     * Keyed by the same scene ids as scene_bg, which is only 0 at present, as in scene_table_img.
     */
    public static final HashMap<Integer, Integer> scene_choose_img = new HashMap<Integer, Integer>() {
        {
            put(0, R.mipmap.xyg_bg_sy);
        }
    };
    public static final HashMap<Integer, Integer> scene_table_img = new HashMap<Integer, Integer>() {
        {
            put(0, R.mipmap.xyg_table_sy);
        }
    };
}
