/*
 * Wraps one key-value preference store, reached through SPUtils.getInstance(), in typed static
 * getters and setters, one key per setting. Each getter and setter pair must use the same key
 * string, and the getter supplies the value seen before any write: first-start flags start true,
 * while most switches and counters start false or zero. A few values are kept as JSON text through
 * FastJsonUtils: the user record, the first map, the ad list searched by getAdBodyItem, and the
 * layout config. That config lives in two places, the user record and its own key, and
 * setPaiPanConfig and getPaiPanConfig keep the two copies equal.
 */
package yiqi.bazi.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanBean;
import me.goldze.mvvmhabit.pojo.PaiPanDetailBean;
import me.goldze.mvvmhabit.pojo.PreferencesBean;
import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.base.AdBodyBean;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.urils.FastJsonUtils;

/**
 * Has no fields, and every method goes straight to the store, so values survive restarts and every
 * caller sees the same data.
 */
public class SPUtil {

    public static void setAdminWeCharQRCode(String adminWeCharQRCode) {
        SPUtils.getInstance().put("AdminWeCharQRCode", adminWeCharQRCode);
    }

    public static String getAdminWeCharQRCode() {
        return SPUtils.getInstance().getString("AdminWeCharQRCode");
    }


    public static void setWishCourtBGMLink(String linkUrl) {
        SPUtils.getInstance().put("WishCourtBGMLink", linkUrl);
    }

    public static String getWishCourtBGMLink() {
        return SPUtils.getInstance().getString("WishCourtBGMLink");
    }

    public static void setOpenWishAudio(boolean WishAudio) {

        SPUtils.getInstance().put("OpenWishAudio", WishAudio);
    }

    public static boolean getOpenWishAudio() {
        // Reads false until a value has been stored.
        return SPUtils.getInstance().getBoolean("OpenWishAudio", false);
    }

    //存储祈福开光次数
    public static void setWishtStartCount() {
        // Reads, adds one and writes back. Starting from the default 0, the first call stores 1
        // and the third call stores 3.
        int count = SPUtils.getInstance().getInt("WishtStartCount", 0);
        count++;
        SPUtils.getInstance().put("WishtStartCount", count);
    }

    public static int getWishtStartCount() {
        return SPUtils.getInstance().getInt("WishtStartCount", 0);
    }

    //存储 是否第一次打开
    public static void setFirstStart(boolean isFirstStart) {
        SPUtils.getInstance().put("isFirstStart", isFirstStart);
    }

    public static boolean getFirstStart() {
        // Defaults to true, so this reports a first start until setFirstStart(false) has been
        // stored. The other first-start flags below follow the same pattern.
        return SPUtils.getInstance().getBoolean("isFirstStart", true);
    }


    //oppo手机 专用存储

    public static void setOppoStatus(boolean status) {
        // Logs the new value before storing it.
        KLog.e("oppo开关:" + status);
        SPUtils.getInstance().put("OppoPayStatus", status);
    }

    public static boolean getOppoStatus() {
        return SPUtils.getInstance().getBoolean("OppoPayStatus", false);
    }

    public static void setQifuMemberStatus(boolean qifuMemberStatus) {
        SPUtils.getInstance().put("QifuMemberStatus", qifuMemberStatus);
    }

    public static boolean getQifuMemberStatus() {
        return SPUtils.getInstance().getBoolean("QifuMemberStatus", false);
    }

    public static void setFirstStart426(boolean isFirstStart426) {
        SPUtils.getInstance().put("isFirstStart426", isFirstStart426);
    }

    public static boolean getFirstStart426() {
        return SPUtils.getInstance().getBoolean("isFirstStart426", true);
    }

    public static void setFirstStartMarriage(boolean isFirstStartMarriage) {
        SPUtils.getInstance().put("isFirstStartMarriage", isFirstStartMarriage);
    }

    public static boolean getFirstStartMarriage() {
        return SPUtils.getInstance().getBoolean("isFirstStartMarriage", true);
    }


    public static void setFirstStartCongenital(boolean isFirstStartCongenital) {
        SPUtils.getInstance().put("isFirstStartCongenital", isFirstStartCongenital);
    }

    /**
     * The getter's name differs from its setter's, but both use the key isFirstStartCongenital, so
     * they stay paired.
     */
    public static boolean getFirstCongenital() {
        return SPUtils.getInstance().getBoolean("isFirstStartCongenital", true);
    }

    //首次进排盘页
    public static void setFirstPaiPan(boolean isFirstPaiPan) {
        SPUtils.getInstance().put("isFirstPaiPan", isFirstPaiPan);
    }

    public static boolean getFirstPaiPan() {
        return SPUtils.getInstance().getBoolean("isFirstPaiPan", true);
    }

    public static void setLocalUserStr(String userStr) {
        // userStr must be non-null because trim() is called on it. Surrounding whitespace is
        // dropped before storing.
        SPUtils.getInstance().put("userStr", userStr.trim());
    }

    //默认填写
    public static String getLockUserStr() {
        // Falls back to a nine-field, pipe-separated default when nothing is saved, and trims the
        // result in either case.
        return SPUtils.getInstance().getString("userStr", "输入姓名|男|公历|1980|6|15|12|0|否").trim();
    }

    //随身包年卡默认
    public static void setYearCardUserStr(String yearCardUserStr) {
        SPUtils.getInstance().put("yearCardUserStr", yearCardUserStr);
    }

    //随身包年卡默认填写
    public static String getYearCardUserStr() {
        // Uses the same nine-field default as getLockUserStr, but stores and returns the string
        // untrimmed.
        return SPUtils.getInstance().getString("yearCardUserStr", "输入姓名|男|公历|1980|6|15|12|0|否");
    }

    //存储答案链接
    public static void setAnswerUrl(String answerUrl) {
        // Stored under CarXiongShenAnswerUrl, so any other reader of this value must use that key.
        SPUtils.getInstance().put("CarXiongShenAnswerUrl", answerUrl);
    }

    public static String getAnswerUrl() {
        return SPUtils.getInstance().getString("CarXiongShenAnswerUrl");
    }

    public static void setFoAd(String fo) {
        SPUtils.getInstance().put("FoAd", fo);
    }

    public static String getFoAd() {
        return SPUtils.getInstance().getString("FoAd");
    }

    public static void setDaoAd(String dao) {
        SPUtils.getInstance().put("DaoAd", dao);
    }

    public static String getDaoAd() {
        return SPUtils.getInstance().getString("DaoAd");
    }

    //注销帐号超链接
    public static void setCancelAccountUrl(String cancelAccountUrl) {
        SPUtils.getInstance().put("CancelAccountUrl", cancelAccountUrl);
    }

    public static String getCancelAccountUrl() {
        return SPUtils.getInstance().getString("CancelAccountUrl");
    }

    public static void setWeiXinMinProgramPath(String minProgramPath) {
        // Stored under the short key minPath.
        SPUtils.getInstance().put("minPath", minProgramPath);
    }

    public static String getWeiXinMinProgramPath() {
        return SPUtils.getInstance().getString("minPath");
    }

    public static void setAd(String ad) {
        SPUtils.getInstance().put("ad", ad);
    }

    public static String getAd() {
        // Holds the JSON list that getAdBodyItem parses. The empty-string default is what that
        // method gets before any ad data is saved.
        return SPUtils.getInstance().getString("ad", "");
    }

    public static void setPaiPanTalkH5(String talkH5) {
        SPUtils.getInstance().put("PaiPanTalkH5", talkH5);
    }

    public static String getPaiPanTalkH5() {
        return SPUtils.getInstance().getString("PaiPanTalkH5", "");
    }

    public static void setMemberServiceLink(String service) {
        SPUtils.getInstance().put("MemberServiceLink", service);
    }

    public static String getMemberServiceLink() {
        return SPUtils.getInstance().getString("MemberServiceLink", "");
    }


    public static void setPaiPanTalkStr(String talk) {
        SPUtils.getInstance().put("PaiPanTalkStr", talk);
    }

    public static String getPaiPanTalkStr() {
        return SPUtils.getInstance().getString("PaiPanTalkStr", "");
    }

    public static void setEightWord(String eightWord) {
        SPUtils.getInstance().put("eightWord", eightWord);
    }

    public static String getEightWord() {
        return SPUtils.getInstance().getString("eightWord", "");
    }

    //运势
    public static int getLuck() {
        // Defaults to 0 when unset, as do the other int scores in this group.
        return SPUtils.getInstance().getInt("luckCount", 0);
    }

    public static void setLuck(int luckCount) {
        SPUtils.getInstance().put("luckCount", luckCount);
    }

    //流年
    public static int getCircle() {
        return SPUtils.getInstance().getInt("circle", 0);
    }

    public static void setCircle(int circle) {
        SPUtils.getInstance().put("circle", circle);
    }

    //婚姻
    public static int getMarriage() {
        // The key is spelled marryiage. Both accessors must keep that spelling, or values saved
        // earlier would no longer be found.
        return SPUtils.getInstance().getInt("marryiage", 0);
    }

    public static void setMarriage(int marryiage) {
        SPUtils.getInstance().put("marryiage", marryiage);
    }

    //健康
    public static int getHealth() {
        return SPUtils.getInstance().getInt("health", 0);
    }

    public static void setHealth(int health) {
        SPUtils.getInstance().put("health", health);
    }

    //性格
    public static int getCharacter() {
        return SPUtils.getInstance().getInt("character", 0);
    }

    public static void setCharacter(int character) {
        SPUtils.getInstance().put("character", character);
    }

    //财富
    public static int getWealth() {
        return SPUtils.getInstance().getInt("wealth", 0);
    }

    public static void setWealth(int wealth) {
        SPUtils.getInstance().put("wealth", wealth);
    }


    public static AdBodyBean getAdBodyItem(String key) {

        // A null or empty key returns null at once, before the stored ad list is parsed.
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        String adstr = getAd();
        if (adstr != null) {
            // Parses the whole stored list on every call, because nothing is cached.
            List<AdBodyBean> ads = FastJsonUtils.toList(adstr, AdBodyBean.class);

            if (ads != null && ads.size() > 0) {
                for (AdBodyBean adBodyBean : ads) {
                    // Calls equals on the non-null key, so an entry with a null key just fails to
                    // match. The first match wins: with entries keyed a, b, a, asking for a
                    // returns the first one.
                    if (key.equals(adBodyBean.getKey())) {
                        return adBodyBean;
                    }
                }
            }
        }

        // Reached when the parsed list is null or empty, or when no entry has this key.
        return null;
    }

    public static String getRecharge() {
        // Returns the recharge string as last stored.
        return SPUtils.getInstance().getString("recharge");
    }

    public static void setRecharge(String recharge) {
        SPUtils.getInstance().put("recharge", recharge);
    }

    public static boolean getYearLuckFirst() {
        // Stored under yearLuck, and reads true until it is set to false.
        return SPUtils.getInstance().getBoolean("yearLuck", true);
    }

    public static void setYearLuckFirst(boolean yearLuckFirst) {
        SPUtils.getInstance().put("yearLuck", yearLuckFirst);
    }

    public static boolean getShowSquare() {
        // This badge flag and the ones that follow, down to setShowYearMissionFinish, all default
        // to false.
        return SPUtils.getInstance().getBoolean("showSquare", false);
    }

    public static void setShowSquare(boolean isShowSquare) {
        SPUtils.getInstance().put("showSquare", isShowSquare);
    }

    public static boolean getShowYear() {
        return SPUtils.getInstance().getBoolean("isShowYear", false);
    }

    public static void setShowYear(boolean isShowYear) {
        SPUtils.getInstance().put("isShowYear", isShowYear);
    }

    public static boolean getShowCardPoint() {
        return SPUtils.getInstance().getBoolean("isShowCardPoint", false);
    }

    public static void setShowCardPoint(boolean isShowCardPoint) {
        SPUtils.getInstance().put("isShowCardPoint", isShowCardPoint);
    }

    public static boolean getMessagePoint() {
        return SPUtils.getInstance().getBoolean("isMessagePoint", false);
    }

    public static void setMessagePoint(boolean HasMessage) {
        SPUtils.getInstance().put("isMessagePoint", HasMessage);
    }

    public static boolean getShowYearMissionFinish() {
        return SPUtils.getInstance().getBoolean("isShowYearMissionFinish", false);
    }

    public static void setShowYearMissionFinish(boolean isShowYearMissionFinish) {
        SPUtils.getInstance().put("isShowYearMissionFinish", isShowYearMissionFinish);
    }

    public static int getSignCount() {
        return SPUtils.getInstance().getInt("sign_count", 0);
    }

    public static void setSignCount(int count) {
        SPUtils.getInstance().put("sign_count", count);
    }

    public static String getSignTime() {
        // The sign time is kept as a string, separate from the int count above.
        return SPUtils.getInstance().getString("sign_time");
    }

    public static void setSignTime(String signTime) {
        SPUtils.getInstance().put("sign_time", signTime);
    }

    public static String getBookList() {
        return SPUtils.getInstance().getString("bookList");
    }

    public static void setBookList(String book) {
        SPUtils.getInstance().put("bookList", book);
    }

    public static UserBen getUserBean() {
        // The user record is stored as JSON under user_info.
        String str = SPUtils.getInstance().getString("user_info");
        if (!StringUtils.isEmpty(str)) {
            return FastJsonUtils.convertJsonToObject(str, UserBen.class);
        }
        // When nothing is saved, a new UserBen is returned instead of null, so a caller such as
        // setPaiPanConfig can set fields on it and save it straight away.
        return new UserBen();
    }

    public static void setUserBean(UserBen user) {
        // Serialises the whole record and overwrites the previous one. To change one field, read
        // it with getUserBean, modify it, then call this.
        SPUtils.getInstance().put("user_info", FastJsonUtils.convertObjectToJSON(user));
    }

    public static void setLuckBeanCount(int luckBeanCount) {
        SPUtils.getInstance().put("luckBeanCount", luckBeanCount);
    }

    public static int getLuckBeanCount() {
        // Defaults to 0 when unset, as does getCouponCount.
        return SPUtils.getInstance().getInt("luckBeanCount", 0);
    }

    public static void setCouponCount(int couponCount) {
        SPUtils.getInstance().put("CouponCount", couponCount);
    }

    public static int getCouponCount() {
        return SPUtils.getInstance().getInt("CouponCount", 0);
    }

    public static void setFirstMap(Map<String, String> firstMap) {
        // Pairs with getFirstMap, which reads the same firstMap key.
        SPUtils.getInstance().put("firstMap", FastJsonUtils.collectToString(firstMap));
    }

    public static void setPaiPanType(int paiPanType) {
        SPUtils.getInstance().put("paiPanType", paiPanType);
    }

    public static int getPaiPanType() {
        // Defaults to 1, not 0, when unset.
        return SPUtils.getInstance().getInt("paiPanType", 1);
    }

    public static void setTaiMingSwitch(Boolean isTaiMingSwitch) {
        // Takes a boxed Boolean that is unboxed when stored, so the argument must not be null. The
        // same applies to setEightyYearSwitch.
        SPUtils.getInstance().put("TaiMingSwitch", isTaiMingSwitch);
    }

    public static boolean getTaiMingSwitch() {
        return SPUtils.getInstance().getBoolean("TaiMingSwitch", false);
    }

    public static void setEightyYearSwitch(Boolean isEightyYear) {
        SPUtils.getInstance().put("EightyYearSwitch", isEightyYear);
    }

    public static boolean getEightyYearSwitch() {
        return SPUtils.getInstance().getBoolean("EightyYearSwitch", false);
    }

    public static Map<String, String> getFirstMap() {
        String firstMap = SPUtils.getInstance().getString("firstMap");
        if (StringUtils.isEmpty(firstMap)) {
            // A missing or empty string yields a new empty HashMap instead of being parsed.
            return new HashMap<>();
        }
        return FastJsonUtils.stringToCollect(firstMap);
    }


    public static void setChangeEightWordTime(String time) {
        SPUtils.getInstance().put("change_eight_word_time", time);
    }

    public static String getChangeEightWordTime() {
        return SPUtils.getInstance().getString("change_eight_word_time");
    }

    /**
     * Updates the user record first and the separate paiPanConfig key second, so both hold the
     * same string when the method returns.
     */
    public static void setPaiPanConfig(String paiPanConfig) {

        //同步到用户信息
        UserBen userBen = getUserBean();
        // When nothing was stored, getUserBean hands back a new UserBen, so this branch then
        // writes a user_info entry that carries the setting.
        if(userBen != null){
            userBen.setPaiPanSetting(paiPanConfig);
            setUserBean(userBen);
        }

        SPUtils.getInstance().put("paiPanConfig", paiPanConfig);
    }

    /**
     * Builds a default config, then replaces it with a saved one if found, preferring the copy in
     * the user record over the local paiPanConfig key.
     */
    public static ConfigVo getPaiPanConfig() {

        //默认
        PreferencesBean preferencesBean = new PreferencesBean(0, true, true);
        PaiPanBean paiPanBean = new PaiPanBean(true, true, true,
                true, true, true, true,
                true, true, true, true,
                true, true, true,
                true, true, true);
        PaiPanDetailBean paiPanDetailBean = new PaiPanDetailBean(true, true, true, true,
                true, true, true, true,
                true, true, true, true,
                true, true, true, true, true);
        // The defaults are assembled before the try, so any failure below still leaves a value to
        // return.
        ConfigVo configBena = new ConfigVo(preferencesBean, paiPanBean, paiPanDetailBean);
        // Any exception from reading, syncing or parsing is swallowed. Because configBena is
        // reassigned only after a successful parse, a failure returns the defaults.
        try {

            //优先从用户信息获取
            UserBen userBen = getUserBean();
            // A non-empty setting in the user record wins, and the local key is read only when the
            // record is null or its setting is empty. For example, if the user setting is empty
            // and the local key holds JSON, that local JSON is parsed.
            if (userBen != null && !StringUtils.isEmpty(userBen.getPaiPanSetting())) {
                // The sync call below rewrites both copies with this same string, so each read
                // through this branch also reads the user record a second time and makes two store
                // writes.
                String paiPanSetting = userBen.getPaiPanSetting();

                //防止两边不同步
                setPaiPanConfig(paiPanSetting);

                // As in the local branch, a null result from this parse keeps the defaults.
                ConfigVo userConfig = FastJsonUtils.convertJsonToObject(paiPanSetting, ConfigVo.class);
                if (userConfig != null) {
                    configBena = userConfig;
                }

            } else {

                // The local fallback is read without the sync step, so this branch writes nothing.
                String paiPanConfigStr = getPaiPanConfigStr();
                if (!StringUtils.isEmpty(paiPanConfigStr)) {
                    ConfigVo localConfig = FastJsonUtils.convertJsonToObject(paiPanConfigStr, ConfigVo.class);
                    // These early returns give the same result as falling through to the final
                    // return, since configBena still holds the defaults.
                    if (localConfig == null) {
                        return configBena;
                    }
                    configBena = localConfig;
                } else {
                    // Neither source holds a config, so the built-in defaults are returned.
                    return configBena;
                }
            }

        } catch (Exception ex) {

        }

        return configBena;
    }

    public static String getPaiPanConfigStr() {
        // Returns the raw JSON of the local copy, or an empty string when it is unset.
        return SPUtils.getInstance().getString("paiPanConfig", "");
    }

    public static void setLiuYaoGuaWay(int guaWayType) {
        SPUtils.getInstance().put("gua_way_type", guaWayType);
    }

    public static int getLiuYaoGuaWay() {
        // Defaults to 1 when unset, like getPaiPanType.
        return SPUtils.getInstance().getInt("gua_way_type", 1);
    }

}
