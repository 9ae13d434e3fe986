/*
 * Static helpers keep the signed-in user's profile in the private SharedPreferences file named by
 * SHARE_LOGIN_TAG, and keep the current birth record in a separate "userInformation" file.
 * saveUserBen writes the whole profile in one commit after login, and the getters and setters then
 * read or patch single keys in that file. A key name changed here must therefore match every place
 * that reads it. Birth records are pipe-separated strings: name, sex, calendar type, year, month,
 * day, an hour value used as an index into Constants.dizhis, and two more fields that are carried
 * along unchanged. Several helpers also show dialogs or start activities, so they need an Activity
 * context.
 */
package selnovio.com.mylibrary.urils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.GradeDialog;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;

public class UserUtils {

    /**
     * Prefix put in front of stored avatar paths that are not already absolute URLs; see
     * getUserAvatarNew.
     */
    public static final String USER_IMAGE = "http://wap.userimages.example/images/user/";

    /**
     * Key for the user's full pipe-separated birth record in the login file; putUserstring also
     * derives NAME from this record.
     */
    public static final String USERSTRING = "Userstring";//用户生辰信息

    public static final String NAME = "Name";//用户名称

    /**
     * Default birth record with all nine fields, used when nothing else is stored. getUserInfo
     * treats a stored copy equal to it as unset and falls back further.
     */
    public static final String USERINFO = "输入姓名|男|公历|1980|6|15|12|0|否";


    /**
     * Order matters: getBaziTypeIndex returns the position in this array, so inserting or
     * reordering entries changes the indices callers receive.
     */
    private static String[] typeArray = {"默认", "亲友", "同事", "客户", "名人"};//亲友type

    /**
     * Parallel to gradeIcons: both hold seven entries, and position i of one pairs with position i
     * of the other, so they must be edited together.
     */
    public static String[] gradeNames = {"童生", "秀才", "举人", "进士", "探花", "榜眼", "状元"};

    public static int[] gradeIcons = {R.mipmap.tq_icon1, R.mipmap.tq_icon2, R.mipmap.tq_icon3, R.mipmap.tq_icon4, R.mipmap.tq_icon5, R.mipmap.tq_icon6, R.mipmap.tq_icon7};


    /**
     * The keys below are entry names inside the SHARE_LOGIN_TAG preferences file. saveUserBen
     * writes most of them at once, and the accessors read them back one at a time.
     */
    public static final String MEMBERID = "MemberId";//用户id
    public static final String LAST_MEMBERID = "LastMemberId";
    public static final String UNIONID = "unionid";
    public static final String WXID = "WxId";
    public static final String TXID = "TxId";
    public static final String SINAID = "SinaId";
    public static final String EMAIL = "Email";
    public static final String MOBILE = "Mobile";
    /**
     * The stored key text differs from the constant name; the value under it is stored and read as
     * a long.
     */
    public static final String CREDIT = "Integration";
    public static final String QQ = "Qq";
    public static final String ADDRESS = "Address";
    public static final String USER_TOKEN = "UserToken";
    /**
     * Used as the SharedPreferences file name, not as a key, by most accessors in this class.
     */
    public static final String SHARE_LOGIN_TAG = "ShareLoginTag";
    public static final String BEAN = "Bean";
    public static final String TOKENS = "Tokens";
    public static final String MAC = "Mac";
    public static final String APPAVATAR = "Appavatar";
    public static final String IS_EMAIL_EFFECTIVE = "IsEmailEffective";
    public static final String IS_MOBILE_EFFECTIVE = "IsMobileEffective";
    public static final String UP_TIME = "Uptime";
    public static final String USER_PRACTICE = "Practice";
    /**
     * Holds a grade name from gradeNames, not a number; getPracticeLevel returns the first grade
     * when it is unset.
     */
    public static final String PRACTICE_LEVEL2 = "PracticeLevel";//用户等级
    public static final String DEFAULT_NAME = "DefaultName";
    public static final String DEFAULT_MOBILE = "DefaultMobile";
    public static final String DEFAULT_ADDRESS = "DefaultAddress";
    public static final String IS_SIGN = "IsSign";

    public static final String NOVICEACTIVITY_USER = "NoviceActivityUser";
    public static final String NOVICEACTIVITY_FINISH = "NoviceActivityFinish";
    public static final String NOVICEACTIVITY_TESTNAME = "NoviceActivityTestName";
    public static final String NOVICEACTIVITY_DAILYLUCK = "NoviceActivityDailyLuck";
    public static final String NOVICEACTIVITY_TRIGRAM = "NoviceActivityTrigram";
    public static final String ISUPDATE_BAZI = "IsUpdateBazi";
    public static final String XMPP_ACCOUNT = "XMPPAccount";
    public static final String SYNCLOGINTOKEN = "SyncLoginToken";
    public static final String SYNCLOGINTOKENEXPIRE = "SyncLoginTokenExpire";
    public static final String COUPON_COUNT = "CouponCount";
    public static final String IS_EXITS_HAOPING_WEALTHTREE_ORDER = "IsExitsHaoPingWealthTreeOrder";//是否拥有好评财富树大师亲鉴
    public static final String XMPP_PASSWORD = "XMPPPassword";
    public static final String be_expire_credit = "BeExpireCredit";

    public static final String HIDEBLOCK_CARD = "HideBlockCard";
    public static final String SHOWBLOCK_CARD = "ShowBlockCard";
    public static final String LOGIN_TOKEN = "LoginToken";
    public static final String LOGIN_STATUS = "LoginStatus";


    public static final String TYPE = "activtiy_type";//跳转类型


    /**
     * 生成AppID
     *
     * @param memberId
     * @return
     */
    public static String getAppId(String memberId) {
        // Seconds since the epoch, appended directly after the member id with no separator; for
        // member id "42" at second 17 the result is "4217".
        long time = System.currentTimeMillis() / 1000;
        return memberId + time;
    }

    public static String getAppId(Context context) {
        long time = System.currentTimeMillis() / 1000;
        // Same as the String overload, but reads the id through getMemberId, so a signed-out user
        // yields "0" followed by the seconds.
        return getMemberId(context) + time;
    }

    public static int getBaziTypeIndex(String type) {
        // A type not found in typeArray falls back to 0, the first entry; for example "同事" returns
        // 2. type must be non-null because equals is called on it.
        int index = 0;
        for (int i = 0; i < typeArray.length; i++) {
            if (type.equals(typeArray[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 是否绑定手机号
     *
     * @return 绑定状态值，0 表示未绑定
     */
    public static int getIsMobileEffective(Context context) {
        int boundPhone = 0;
        try {
            //1.判断手机是否绑定
            boundPhone = context.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getInt(IS_MOBILE_EFFECTIVE, 0);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback for the string form: only exactly "1" counts as bound, and any other
                // string, including "0", gives 0.
                boolean isMobileEffective = "1".equals(context.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(IS_MOBILE_EFFECTIVE, "0"));
                if (isMobileEffective) {
                    return 1;
                } else {
                    return 0;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // If reading the string also fails, boundPhone still holds its initial 0.
                return boundPhone;
            }

        }

        return boundPhone;
    }

    /**
     * 设置绑定手机
     *
     * @param context
     * @param isBind
     */
    public static void setMobileEffective(Context context, int isBind) {
        // commit() writes synchronously on the calling thread and stores an int, so later reads
        // take the getInt path in getIsMobileEffective.
        context.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE)
                .edit().putInt(IS_MOBILE_EFFECTIVE, isBind).commit();
    }

    /**
     * 是否绑定手机
     *
     * @param context
     * @return
     */
    public static boolean isBindPhone(Context context) {
        // Both conditions are needed: a non-empty stored mobile and a positive bound flag. If
        // either is missing the result is false.
        if (StringUtils.isEmpty(getMobile(context)))
            return false;
        if (getIsMobileEffective(context) > 0)
            return true;
        return false;
    }

    /**
     * 未绑定手机号弹窗
     */
    public static void showBindingPhoneDialog(Context context, Class aClass) {
        // The listener runs later, so the context is captured in a final local. It is cast to
        // Activity for the transition, so callers must pass an Activity.
        final Context finalContext = context;
        AlertDialog dialog = new AlertDialog.Builder(finalContext)
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //去绑定界面
                        Intent intent = new Intent(finalContext, aClass);
                        // The extra "type" with value 0 goes to whatever class aClass names; the
                        // dialog has only a positive button.
                        intent.putExtra("type", 0);
                        finalContext.startActivity(intent);
                        ((Activity) finalContext).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                }).show();
    }

    /**
     * 获得用户Id
     *
     * @param mContext
     * @return
     */
    public static String getMemberId(Context mContext) {
        // "0" stands for no user. It is returned for a null context and for a stored null or empty
        // id, and isLanded treats it as signed out.
        String memberId = "0";
        if (mContext != null) {
            memberId = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(MEMBERID, "0");
        }
        if (memberId == null || "".equals(memberId)) memberId = "0";
        return memberId;
    }

    /**
     * 获得上一个用户Id
     *
     * @param mContext
     * @return
     */
    public static String getLastMemberId(Context mContext) {
        // Unlike getMemberId, mContext must be non-null here.
        String memberId = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(LAST_MEMBERID, "0");
        if (memberId == null || "".equals(memberId)) memberId = "0";
        return memberId;
    }

    /**
     * 获得用户姓名
     *
     * @param mContext
     * @return
     */
    public static String getUserName(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(NAME, "");
    }

    /**
     * * 获取用户生辰信息
     *
     * @param mContext
     * @return
     */
    public static String getUserstring(Context mContext) {
        // Raw record as saved by putUserstring or saveUserBen; "" when nothing is stored.
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(USERSTRING, "");
    }

    /**
     * * 保存用户信息
     *
     * @param mContext
     * @param Userstring
     * @return
     */
    public static void putUserstring(Context mContext, String Userstring) {
        // The name is the text before the first "|"; for example "Li|男|..." stores NAME "Li". A
        // string without "|" makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException before anything is saved.
        String name = Userstring.substring(0, Userstring.indexOf("|"));
        // The record and its derived name go in one commit, so this method writes both together.
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).edit()
                .putString(USERSTRING, Userstring)
                .putString(NAME, name)
                .commit();
    }

    /**
     * 获取用户头像URL
     *
     * @param mContent
     * @return *
     */
    public static String getUserAvatar(Context mContent) {
        return mContent.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(APPAVATAR, "");
    }

    /**
     * 获取用户头像URL
     *
     * @param mContent
     * @return *
     */
    public static String getUserAvatarNew(Context mContent) {
        String avatarUrl = mContent.getSharedPreferences(
                SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(
                APPAVATAR, "");
        if (avatarUrl != null && !"".equals(avatarUrl)) {
            if (!avatarUrl.startsWith("http://") && !avatarUrl.startsWith("https://")) {
                avatarUrl = USER_IMAGE + avatarUrl;
            }
        }
        return avatarUrl;
    }

    /**
     * * 获取用户手机号
     *
     * @param mContext
     * @return
     */
    public static String getMobile(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(MOBILE, "");
    }

    /**
     * 保存用户手机号
     *
     * @param mContext
     * @return
     */
    public static void setMobile(Context mContext, String mobile) {
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE)
                .edit()
                .putString(MOBILE, mobile)
                .commit();
    }

    /**
     * 获取loginToken
     *
     * @param mContext
     * @return
     */
    public static String getSyncLoginToken(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(SYNCLOGINTOKEN, "");
    }

    /**
     * 获取loginToken过期时间
     *
     * @param mContext
     * @return
     */
    public static String getSyncLoginTokenExpire(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(SYNCLOGINTOKENEXPIRE, "");
    }

    /**
     * 获取用户信息
     *
     * @return *
     */
    public static UserData getUserData(Context mContext) {
        // Builds a fresh UserData snapshot on each call. The birth fields are set only when a
        // non-blank record is stored; otherwise they keep whatever UserData starts with.
        UserData userData = new UserData();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        // Goes through getMemberId, so an empty id becomes "0".
        userData.setMemberId(getMemberId(mContext));
        userData.setUserName(sharedPreferences.getString(NAME, ""));
        userData.setAppacater(sharedPreferences
                .getString(APPAVATAR, null));
        String userString = sharedPreferences.getString(USERSTRING,
                null);
        userData.setUserInfo(userString);
        userData.setMobile(sharedPreferences.getString(MOBILE, ""));
        if (userString != null && !"".equals(userString.trim())) {
            // split takes a regex, hence the escaped pipe. The record must have at least nine
            // fields, or reading bazi[8] throws ArrayIndexOutOfBoundsException.
            String[] bazi = userString.split("\\|");
            // For USERINFO this gives "公历1980年 6月15日12时": calendar type, year, month, day and the
            // raw hour value.
            userData.setUserBirth(bazi[2] + bazi[3] + "年 " + bazi[4] + "月"
                    + bazi[5] + "日" + bazi[6] + "时");
            // The tag keeps fields 2 to 8 in their original pipe form and drops name and sex; for
            // USERINFO it is "公历|1980|6|15|12|0|否".
            userData.setUserBirthTag(bazi[2] + "|" + bazi[3] + "|" + bazi[4]
                    + "|" + bazi[5] + "|" + bazi[6] + "|" + bazi[7] + "|"
                    + bazi[8]);

            userData.setSex(bazi[1]);
        }

        return userData;
    }

    /**
     * * 判断用户是否登录
     *
     * @param mContext
     * @return
     */
    public static boolean isLanded(Context mContext) {
        // The default "" differs from getMemberId's "0", but both empty and "0" count as signed
        // out.
        String memberId = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(MEMBERID, "");
        return !(memberId == null || "".equals(memberId) || "0".equals(memberId));
    }

    /**
     * * 判断用户是否过审
     *
     * @param mContext
     * @return
     */
    public static boolean isPass(Context mContext) {
        // Reads "IsPass" through SharedPreferencesUtil rather than the SHARE_LOGIN_TAG file, and
        // gives false when the flag was never written.
        boolean isPass = SharedPreferencesUtil.getBoolean(mContext, "IsPass", false);
        LogUtils.e("是否过审:" + isPass);
        return isPass;
    }


    public static void startLongin(Context mContext, String onEvent) {
        // Always opens login through ActivityUtils.startLongin with 2, whatever onEvent holds.
        ActivityUtils.startLongin(mContext, 2);
    }


    /**
     * 是否已登录
     *
     * @param mContext
     * @param title
     */
    public static void startChooseLanding(final Context mContext, final String title) {
        // Confirm starts login through startLongin, passing title as the event argument; cancel
        // only dismisses the dialog.
        new AlertDialog.Builder(mContext).setMessage("您还没有登录，是否进行登录？").setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startLongin(mContext, title);
                    }
                }).setNegativeButton("取消", null).show();

    }

    /**
     * * 获取用户积分
     *
     * @return
     */
    public static long getCredit(Context mContext) {
        // Credit is stored as a long. setCredit, upCredit, saveUserBen and the Credit overloads of
        // setPractice all write this same key.
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getLong(CREDIT, 0);
    }

    public static int getPractice(Context mContext) {
        // Practice value as last accepted by the setPractice family or saved by saveUserBen; 0
        // when unset.
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getInt(USER_PRACTICE, 0);
    }

    /**
     * * 获取即将过期的积分
     *
     * @param mContext
     * @return
     */
    public static String getBeExpireCredit(Context mContext) {
        // Stored as a String, written only by saveUserBen in this class.
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(be_expire_credit, "");
    }


    /**
     * 设置用户积分
     */
    public static void setCredit(Context mContext, long Credit) {
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).edit()
                .putLong(CREDIT, Credit)
                .commit();
    }


    /**
     * 获取优惠券个数
     *
     * @param mContent
     * @return *
     */
    public static int getCouponCount(Context mContent) {
        // Written by setCouponCount and saveUserBen; 0 when unset.
        return mContent.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getInt(COUPON_COUNT, 0);
    }

    public static void setCouponCount(Context mContent, int count) {
        mContent.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).edit()
                .putInt(COUPON_COUNT, count)
                .commit();
    }

    /**
     * 是否拥有好评财富树大师亲鉴
     */
    public static boolean getIsExitsHaoPingWealthTreeOrder(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getBoolean(IS_EXITS_HAOPING_WEALTHTREE_ORDER, false);
    }

    /***
     * 是否拥有好评财富树大师亲鉴
     * @param mContext
     * @param isExitsHaoPingWealthTreeOrde
     */
    public static void setIsExitsHaoPingWealthTreeOrder(Context mContext, boolean isExitsHaoPingWealthTreeOrde) {
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_EXITS_HAOPING_WEALTHTREE_ORDER, isExitsHaoPingWealthTreeOrde)
                .commit();
    }


    /**
     * Scans every grade and keeps the last index whose name equals PracticeLevel2. A null or
     * unknown name leaves level at 0 and so gives the first icon; for example "举人" gives
     * gradeIcons[2].
     */
    public static int getPracticeLevelByIcon(String practiceLevel, String PracticeLevel2) {
        int level = 0;
        for (int i = 0; i < gradeNames.length; i++) {
            if (gradeNames[i].equals(PracticeLevel2)) {
                level = i;
            }
        }

        return gradeIcons[level];
    }

    /**
     * Same lookup as getPracticeLevelByIcon, but returns the index itself, from 0 to 6; "状元" gives
     * 6 and an unknown name gives 0.
     */
    public static int getPracticeLevelByNumber(String practiceLevel, String PracticeLevel2) {
        int level = 0;

        for (int i = 0; i < gradeNames.length; i++) {
            if (gradeNames[i].equals(PracticeLevel2)) {
                level = i;
            }
        }

        return level;
    }

    public static String getUserStringToBirth(Context mContext) {
        String userString = getUserstring(mContext);
        if (StringUtils.isEmpty(userString)) {
            return "";
        }
        // Field 6 is parsed with Integer.parseInt and used as an array index, so a non-numeric or
        // out-of-range hour throws.
        String[] userStrings = userString.split("\\|");
        // The output joins name and sex with spaces, then calendar type, year plus 年, month plus
        // 月, day plus 日, the Constants.dizhis entry for the hour, and 时.
        String str = userStrings[0] + " " + userStrings[1]
                + " " + userStrings[2] + userStrings[3] + "年" + userStrings[4]
                + "月" + userStrings[5] + "日"
                + Constants.dizhis[Integer.parseInt(userStrings[6])] + "时";
        return str;
    }


    /**
     * 根据 userString 解析出出生时间
     *
     * @param userString
     * @return 历法 + 年月日 + 时辰
     */
    public static String getUserStringToBirth(String userString) {

        // There is no null or empty guard here, unlike the Context overload: userString must hold
        // at least seven fields with a numeric hour.
        String[] userStrings = userString.split("\\|");
        String str = userStrings[2] + userStrings[3] + "年" + userStrings[4]
                + "月" + userStrings[5] + "日"
                + Constants.dizhis[Integer.parseInt(userStrings[6])] + "时";
        return str;

    }

    /**
     * 根据 userString 解析出出生 月日
     *
     * @param userString
     * @return 11月20日
     */
    public static String getUserStringToMonthAndDay(String userString) {

        // Needs at least six fields; for USERINFO the result is "6月15日", with no zero padding
        // added.
        String[] userStrings = userString.split("\\|");
        String str = userStrings[4]
                + "月" + userStrings[5] + "日";
        return str;

    }

    public static String getUserStringToStr(String userString) {
        // Returns "" for null, empty or any string without "|" before splitting; records with too
        // few fields can still throw when indexed.
        if (userString == null || "".equals(userString) || !userString.contains("|")) {
            return "";
        }
        String[] userStrings = userString.split("\\|");


        String str = userStrings[0] + " " + userStrings[1]
                + " " + userStrings[2] + userStrings[3] + "年" + userStrings[4]
                + "月" + userStrings[5] + "日"
                + Constants.dizhis[Integer.parseInt(userStrings[6])] + "时";
        return str;
    }

    public static boolean getIsUpdateBazi(Context mContext) {
        // Flag written by putIsUpdateBazi and saveUserBen; false when unset.
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getBoolean(ISUPDATE_BAZI, false);
    }

    public static void putIsUpdateBazi(Context mContext, boolean IsUpdateBazi) {
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).edit().putBoolean(ISUPDATE_BAZI, IsUpdateBazi).commit();
    }


    public static void putShowBlockCard(Context mContext, String str) {
        // Stored under the literal key "ShowCard" rather than under SHOWBLOCK_CARD's value, so it
        // must be read back through getShowBlockCard.
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).edit().putString("ShowCard", str).commit();
    }

    public static String getShowBlockCard(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString("ShowCard", "");
    }

    public static void putHideBlockCard(Context mContext, String str) {
        // Likewise uses the literal key "HideCard", which is what getHideBlockCard reads.
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).edit().putString("HideCard", str).commit();
    }

    public static String getHideBlockCard(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString("HideCard", "");
    }

    public static void setActionByPhone(Activity mContext, String Phone, int requestCode) {
        //检查拨打电话权限，未授权时先申请
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When CALL_PHONE is not yet granted, only the permission request is made and nothing
            // is dialed. The result arrives in the Activity's onRequestPermissionsResult under
            // requestCode, and dialing needs a later call.
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CALL_PHONE},
                    requestCode);
        } else {
            Intent intent = new Intent();
            // ACTION_CALL places the call directly without a confirmation screen, which is why the
            // runtime permission check comes first.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + Phone));
            mContext.startActivity(intent);
        }
    }

    private static void startAppSettings(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Identifies this app's system details page by its own package name.
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent);
    }

    public static void setPracticeToServer(Context mContext, int Practice, String practiceLevel, String PracticeLevel2) {

        System.out.println("修改行值1: " + Practice + "|" + PracticeLevel2);

        // A null or empty level means nothing is stored at all, not even Practice.
        if (PracticeLevel2 == null || "".equals(PracticeLevel2)) {
            return;
        }

        SharedPreferences mShared = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        int oldPractice = mShared.getInt(USER_PRACTICE, 0);
        // Practice only moves up. A value lower than the stored one is dropped, while an equal or
        // higher one is written with its level; with 120 stored, 100 is ignored and 150 replaces
        // it.
        if (Practice < oldPractice) return;

        mShared.edit()
                .putInt(USER_PRACTICE, Practice)
                .putString(PRACTICE_LEVEL2, PracticeLevel2)
                .commit();

    }

    public static String getPracticeLevel(Context mContext) {
        // The default is gradeNames[0], so an unset level maps to index 0 in the lookups above.
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getString(PRACTICE_LEVEL2, "童生");
    }

    /**
     * 修改用户行值，升级时弹出等级弹窗
     *
     * @param mContext
     * @param Practice
     * @param practiceLevel
     * @param PracticeLevel2
     * @param IsUpgrade
     * @param name
     */
    public static void setPractice(Activity mContext, int Practice, String practiceLevel, String PracticeLevel2, boolean IsUpgrade, String name) {

        System.out.println("修改行值2: " + Practice + "|" + PracticeLevel2 + name);

        if (PracticeLevel2 == null || "".equals(PracticeLevel2)) {
            return;
        }

        SharedPreferences mShared = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        int oldPractice = mShared.getInt(USER_PRACTICE, 0);
        // Same rule as setPracticeToServer: only a non-empty level and a value not below the
        // stored one are saved, and the dialog is reachable only after that write.
        if (Practice < oldPractice) return;

        mShared.edit()
                .putInt(USER_PRACTICE, Practice)
                .putString(PRACTICE_LEVEL2, PracticeLevel2)
                .commit();

        if (IsUpgrade) {
            // Shown after the commit, so the stored level already matches the grade the dialog
            // receives.
            new GradeDialog(mContext, PracticeLevel2).show();
        }


    }


    public static void setPracticeByActivity(Activity mContext, int Practice, String practiceLevel, String PracticeLevel2, boolean IsUpgrade) {

        System.out.println("修改行值3: " + Practice + "|" + PracticeLevel2);

        if (PracticeLevel2 == null || "".equals(PracticeLevel2)) {
            return;
        }

        SharedPreferences mShared = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        int oldPractice = mShared.getInt(USER_PRACTICE, 0);
        if (Practice < oldPractice) return;

        mShared.edit()
                .putInt(USER_PRACTICE, Practice)
                .putString(PRACTICE_LEVEL2, PracticeLevel2)
                .commit();

        if (IsUpgrade) {
            // Instead of a dialog, an accepted upgrade opens a grade screen through ActivityUtils
            // with 1.
            ActivityUtils.startGradeToActivity(mContext, PracticeLevel2, 1);

        }


    }


    public static void setPractice(Activity mContext, int Practice, String practiceLevel, String PracticeLevel2, long Credit, boolean IsUpgrade) {

        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        // Unlike the overloads above, this one writes credit, practice and level unconditionally,
        // with no level check and no comparison against the stored practice.
        mSharedPreferences.edit()
                .putLong(CREDIT, Credit)
                .putInt(USER_PRACTICE, Practice)
                .putString(PRACTICE_LEVEL2, PracticeLevel2)
                .commit();

        if (IsUpgrade) {
            new GradeDialog(mContext, PracticeLevel2).show();

        }

    }


    public static void setPractice(Activity mContext, int Practice, String practiceLevel, String PracticeLevel2, long Credit, boolean IsUpgrade, int tyep) {

        System.out.println("修改行值5: " + Practice + "|" + PracticeLevel2);

        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        // Same unconditional write as the Credit overload above; tyep is passed through to
        // GradeDialog.
        mSharedPreferences.edit()
                .putLong(CREDIT, Credit)
                .putInt(USER_PRACTICE, Practice)
                .putString(PRACTICE_LEVEL2, PracticeLevel2)
                .commit();

        if (IsUpgrade) {
            new GradeDialog(mContext, PracticeLevel2, tyep).show();
        }


    }

    /**
     * 修改用户为签到状态
     *
     * @param mContext
     * @param Practice
     * @param practiceLevel
     * @param PracticeLevel2
     * @param isSign
     * @param IsUpgrade
     */
    public static void setPractice(Activity mContext, int Practice, String practiceLevel, String PracticeLevel2, boolean isSign, boolean IsUpgrade) {

        System.out.println("修改行值6: " + Practice + "|" + PracticeLevel2);

        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE);
        // Also unconditional; sets the sign-in flag read by getUserSign together with practice and
        // level in one commit.
        mSharedPreferences.edit()
                .putBoolean(IS_SIGN, isSign)
                .putInt(USER_PRACTICE, Practice)
                .putString(PRACTICE_LEVEL2, PracticeLevel2)
                .commit();

        if (IsUpgrade) {
            new GradeDialog(mContext, PracticeLevel2).show();
        }
    }


    /**
     * 用户是否签到
     *
     * @param mContext
     * @return
     */
    public static boolean getUserSign(Context mContext) {
        return mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE).getBoolean(IS_SIGN, false);
    }

    /**
     * 出生信息的历法类型
     *
     * @param userInfo
     * @return
     */
    public static String getDataType(String userInfo) {

        // A blank or null record returns ""; otherwise field 2 is returned, so at least three
        // fields are needed.
        if (userInfo != null && !"".equals(userInfo.trim())) {
            String[] userInfos = userInfo.split("\\|");
            return userInfos[2];
        }

        return "";
    }

    /**
     * 出生信息的 姓名
     *
     * @param userInfo
     * @return
     */
    public static String getName(String userInfo) {

        if (userInfo != null && !"".equals(userInfo.trim())) {
            String[] userInfos = userInfo.split("\\|");
            // Field 0 is the name; a record with no "|" returns the whole string.
            return userInfos[0];
        }

        return "";
    }

    /**
     * 出生信息的 性别
     *
     * @param userInfo
     * @return
     */
    public static String getSex(String userInfo) {

        if (userInfo != null && !"".equals(userInfo.trim())) {
            String[] userInfos = userInfo.split("\\|");
            // Field 1 is the sex; the record needs at least two fields.
            return userInfos[1];
        }

        return "";
    }

    /**
     * 出生信息的  出生月 , 出生日
     *
     * @param userInfo
     * @return
     */
    public static String getBirthday(String userInfo) {

        if (userInfo != null && !"".equals(userInfo.trim())) {
            String[] userInfos = userInfo.split("\\|");
            // Needs at least six fields; USERINFO gives "6月15日".
            return userInfos[4] + "月" + userInfos[5] + "日";
        }

        return "";
    }

    /***
     * 获得DisplayImageOptions
     * @return
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        // A new options object is built on each call. The same placeholder image shows while
        // loading, for an empty URI and on failure, and images are cached both in memory and on
        // disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.head_portrait01) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.head_portrait01)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.head_portrait01)  // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  // 设置下载的图片是否缓存在SD卡中
                .build();
        return options;
    }

    /**
     * 兼容UserString用，一位的月、日、时改为两位
     *
     * @return
     */
    public static String compatibleUserString(String userString) {
        // Pads month, day and hour to two characters by putting "0" in front of single characters.
        // If all three already have two or more characters, the input is returned unchanged.
        if (userString != null && !"".equals(userString)) {
            String[] userInfos = userString.split("\\|");
            String name = userInfos[0];
            String sex = userInfos[1];
            String calendarType = userInfos[2];
            String Year = userInfos[3];
            String Month = userInfos[4];
            String Day = userInfos[5];
            String Hour = userInfos[6];
            // parseInt on the hour runs before any return, so a non-numeric hour throws even when
            // no padding is needed.
            String Dizhi = Constants.dizhis[Integer.parseInt(userInfos[6])];

            String Month2 = userInfos[4];
            String Day2 = userInfos[5];
            String Hour2 = userInfos[6];

            if (Month2.length() > 1 && Day2.length() > 1 && Hour2.length() > 1) {
                return userString;
            }
            if (Month2.length() == 1) {
                Month2 = "0" + Month2;
            }
            if (Day2.length() == 1) {
                Day2 = "0" + Day2;
            }
            if (Hour2.length() == 1) {
                Hour2 = "0" + Hour2;
            }

            // Only fields 0 to 8 are rebuilt, so anything after the ninth field is dropped; for
            // example "A|男|公历|1980|6|15|12|0|否" becomes "A|男|公历|1980|06|15|12|0|否".
            userString = userInfos[0] + "|" + userInfos[1] + "|" + userInfos[2] + "|" + userInfos[3] + "|"
                    + Month2 + "|" + Day2 + "|" + Hour2 + "|" + userInfos[7] + "|" + userInfos[8];
        }

        return userString;
    }

    /**
     * 兼容userinfo用，月日时小于10没有0 改为有0
     *
     * @param userInfo
     * @return
     */
    public static String compatibleUserInfoByOr(String userInfo) {
        if (userInfo != null && !"".equals(userInfo)) {

            // Two records joined by "#" are normalized separately and joined again. Only the first
            // two segments survive, so "a#b#c" loses "c". "a#" throws
            // ArrayIndexOutOfBoundsException because split drops trailing empty strings.
            if (userInfo.contains("#")) {
                String user1 = userInfo.split("#")[0];
                user1 = compatibleUserInfo(user1);
                String user2 = userInfo.split("#")[1];
                user2 = compatibleUserInfo(user2);
                return user1 + "#" + user2;
            }

            return compatibleUserInfo(userInfo);
        }

        return "";
    }

    /**
     * 兼容userinfo用，月日时小于10没有0 改为有0
     *
     * @param userInfo
     * @return
     */
    public static String compatibleUserInfo(String userInfo) {
        if (userInfo != null && !"".equals(userInfo)) {
            String[] userInfos = userInfo.split("\\|");


            // Month, day and hour must parse as integers; otherwise NumberFormatException
            // propagates to the caller.
            int Month = Integer.parseInt(userInfos[4]);
            int Day = Integer.parseInt(userInfos[5]);
            int Hour = Integer.parseInt(userInfos[6]);

            // flag is set when any of the three values below 10 is already written with a leading
            // zero.
            boolean flag = false;
            if (Month < 10 && userInfos[4].length() > 1) {
                flag = true;
            }
            if (Day < 10 && userInfos[5].length() > 1) {
                flag = true;
            }
            if (Hour < 10 && userInfos[6].length() > 1) {
                flag = true;
            }


            // With flag set, all three are rewritten without padding, so "06|5|12" becomes
            // "6|5|12"; otherwise each value below 10 gets a zero, so "6|5|12" becomes "06|05|12".
            // A second call on a result containing any value below 10 turns it into the other
            // form.
            if (flag) {
                userInfo = userInfos[0] + "|" + userInfos[1] + "|" + userInfos[2] + "|" + userInfos[3] + "|"
                        + Month + "|" + Day + "|" + Hour + "|" + userInfos[7] + "|" + userInfos[8];
            } else {
                String Month2 = Month + "";
                String Day2 = Day + "";
                String Hour2 = Hour + "";
                if (Month < 10) {
                    Month2 = "0" + Month;
                }
                if (Day < 10) {
                    Day2 = "0" + Day;
                }
                if (Hour < 10) {
                    Hour2 = "0" + Hour;
                }
                userInfo = userInfos[0] + "|" + userInfos[1] + "|" + userInfos[2] + "|" + userInfos[3] + "|"
                        + Month2 + "|" + Day2 + "|" + Hour2 + "|" + userInfos[7] + "|" + userInfos[8];
            }
            return userInfo;
        }

        return "";
    }

    /**
     * 保存userInfo
     */
    @SuppressLint("CommitPrefEdits")
    public static void putUserInfo(Context mContext) {
        // Works on the separate "userInformation" file and seeds "userInfo" only when it is empty.
        // The sources, in order, are a signed-in user's Userstring, then SPUtils "userStr", then
        // USERINFO.
        SharedPreferences mShared = mContext.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        String userInfo = mShared.getString("userInfo", null);

        if (userInfo == null || "".equals(userInfo)) {
            if (UserUtils.isLanded(mContext)) {
                userInfo = UserUtils.getUserstring(mContext);
            }

            if (userInfo == null || "".equals(userInfo)) {
                userInfo = SPUtils.getInstance().getString("userStr", USERINFO);
            }

            // The seed is written even when it came from the default, so later calls find the
            // entry non-empty and leave it alone.
            mShared.edit().putString("userInfo", userInfo).commit();
        }


    }


    /**
     * 保存userInfo
     */
    @SuppressLint("CommitPrefEdits")
    public static void putUserInfo(Context context, String userInfo) {
        // A null value is ignored, but an empty string is stored and is later read as unset by
        // getUserInfo.
        if (userInfo == null) {
            return;
        }
        SharedPreferences mShared = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        mShared.edit().putString("userInfo", userInfo).commit();
    }

    /**
     * 获取 userInfo
     */
    @SuppressLint("CommitPrefEdits")
    public static String getUserInfo(Context context) {
        SharedPreferences mShared = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        String userInfo = mShared.getString("userInfo", null);
        // A stored copy of the default USERINFO counts as unset, so a value in SPUtils "userStr"
        // takes precedence over it; USERINFO is the final fallback.
        if (StringUtils.isEmpty(userInfo) || UserUtils.USERINFO.equals(userInfo)) {
            userInfo = SPUtils.getInstance().getString("userStr", USERINFO);
        }
        return userInfo;
    }


    /**
     * 修改用户积分
     *
     * @param mContext
     * @param credit
     */
    public static void upCredit(Context mContext, long credit) {
        // Same key and effect as setCredit.
        mContext.getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE)
                .edit()
                .putLong(CREDIT, credit)
                .commit();
    }

    /**
     * Writes USERINFO into "userInformation" only when no record is there. Unlike
     * putUserInfo(Context), it does not consult the login profile or SPUtils.
     */
    @SuppressLint("CommitPrefEdits")
    public static void setBaziInfo(Context mContent) {
        SharedPreferences mShared = mContent.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        String userInfo = mShared.getString("userInfo", null);
        if (userInfo == null || "".equals(userInfo)) {
            mShared.edit().putString("userInfo", USERINFO).commit();
        }
    }


    public static void UserStringSave() {

    }

    /**
     * @param mContext
     * @param UserBean
     * @param type     登录方式
     */
    public static void saveUserBen(Context mContext, UserBen UserBean, int type) {
        SharedPreferences mShared = mContext.getSharedPreferences(SHARE_LOGIN_TAG, mContext.MODE_PRIVATE);
        // LOGIN_STATUS is written, in its own commit, only for non-negative types, while
        // "loginType" below is stored for every type, negative ones included.
        if (type >= 0) {
            mShared.edit().putInt(LOGIN_STATUS, type).commit();
        }
        SharedPreferencesUtil.putInt(mContext, "loginType", type);
        // All profile fields go through one editor and one commit, so they are saved together. If
        // a bean getter returns null for a putString, the key is removed, and the getters above
        // then return their defaults.
        mShared.edit()
                .putString(MEMBERID, UserBean.getMemberId())//MemberId
                .putString(LAST_MEMBERID, UserBean.getLastMemberId())//最后登陆MemberId
                .putString(UNIONID, UserBean.getUnionid())//微信统一id
                .putString(SINAID, UserBean.getSinaId())//SinaId
                .putString(TXID, UserBean.getTxId())//TxId（腾讯登陆账号）
                .putString(WXID, UserBean.getWxId())//WxId（微信登录账号）
                .putString(EMAIL, UserBean.getEmail())
                .putString(MOBILE, UserBean.getMobile())
                .putLong(CREDIT, UserBean.getCredit())//积分
                .putString(NAME, UserBean.getName())
                .putString(QQ, UserBean.getQq())
                .putString(ADDRESS, UserBean.getAddress())
                .putString(USERSTRING, UserBean.getUserstring())
                .putString(BEAN, UserBean.getBean())
                .putString(TOKENS, UserBean.getTokens())
                .putString(MAC, UserBean.getMac())
                .putString(APPAVATAR, UserBean.getAppavatar())
                .putString(IS_EMAIL_EFFECTIVE, UserBean.getIsEmailEffective())
                .putInt(IS_MOBILE_EFFECTIVE, UserBean.getIsMobileEffective())
                .putString(UP_TIME, UserBean.getUptime())
                .putInt(USER_PRACTICE, UserBean.getUserPractice())
                .putString(PRACTICE_LEVEL2, UserBean.getPracticeLevel2())//用户等级
                .putString(DEFAULT_NAME, UserBean.getDefaultName())
                .putString(DEFAULT_MOBILE, UserBean.getDefaultMobile())
                .putString(DEFAULT_ADDRESS, UserBean.getDefaultAddress())
                .putBoolean(IS_SIGN, UserBean.isSign())
                .putBoolean(NOVICEACTIVITY_USER, UserBean.isNoviceActivityUser())
                .putBoolean(NOVICEACTIVITY_FINISH, UserBean.isNoviceActivityFinish())
                .putBoolean(NOVICEACTIVITY_TESTNAME, UserBean.isNoviceActivityTestName())
                .putBoolean(NOVICEACTIVITY_DAILYLUCK, UserBean.isNoviceActivityDailyLuck())
                .putBoolean(NOVICEACTIVITY_TRIGRAM, UserBean.isNoviceActivityTrigram())
                .putBoolean(ISUPDATE_BAZI, UserBean.isUpdateBazi())
                .putString(XMPP_ACCOUNT, UserBean.getXMPPAccount())
                .putString(SYNCLOGINTOKEN, UserBean.getSyncLoginToken())//loginToken
                .putString(SYNCLOGINTOKENEXPIRE, UserBean.getSyncLoginTokenExpire())//loginToken过期时间
                .putInt(COUPON_COUNT, UserBean.getCouponCount())//优惠券个数
                .putBoolean(IS_EXITS_HAOPING_WEALTHTREE_ORDER, UserBean.isExitsHaoPingWealthTreeOrder())//是否拥有好评财富树亲鉴
                .putString(XMPP_PASSWORD, UserBean.getXMPPPassword())
                .putString(be_expire_credit, UserBean.getBeExpireCredit())//即将过期的积分
                .commit();
        // The user token is stored through SharedPreferencesUtil under "loginToken", not through
        // the SHARE_LOGIN_TAG editor above.
        SharedPreferencesUtil.putString(mContext, "loginToken", UserBean.getUserToken());

    }

    /**
     * 返回当前选择车龄
     *
     * @param mContext
     * @return
     */
    public static String getCarYear(Context mContext) {
        // Reads from a separate "shareCar" file and returns a fixed year string when nothing has
        // been stored.
        return mContext.getSharedPreferences("shareCar", Context.MODE_PRIVATE).getString("CarYear", "2022");
    }


}
