/*
 * Holds the member record carried by a login response, mapped from JSON by Gson: each field's
 * @SerializedName fixes the exact, case-sensitive key that the field is read from and written to.
 * Gson fills the fields through reflection after building the object with the implicit no-argument
 * constructor, so the accessors below play no part in parsing. Keys missing from the payload leave
 * Java defaults of 0, false or null. The class holds no logic beyond plain getters and setters,
 * and nothing in it checks or converts values.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The annotation values, not the Java field names, are the wire contract: a field can be renamed
 * freely, but editing an annotation value makes Gson stop reading that key. Any incoming key that
 * matches no annotation is silently dropped.
 */
public class LoginResDataBean {

    /**
     * Read as a JSON number; a fractional value or non-numeric text makes Gson fail the whole
     * parse rather than truncate, and an absent key leaves 0, the same as an explicit 0.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("MemberId")
    private String memberId;
    @SerializedName("Email")
    private String email;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Name")
    private String name;
    @SerializedName("Qq")
    private String qq;
    @SerializedName("Address")
    private String address;
    @SerializedName("Userstring")
    private String userstring;
    @SerializedName("Bean")
    private String bean;
    /**
     * Tokens, UserToken, LoginToken and SyncLoginToken are four separate keys stored
     * independently; nothing in this class links them, so setting one never changes another.
     */
    @SerializedName("Tokens")
    private String tokens;
    @SerializedName("Appavatar")
    private String appavatar;
    /**
     * IsMobileEffective and IsEmailEffective are typed String while IsUpdateBazi is boolean, so
     * these two keep the flag as text and any check on them has to compare the string rather than
     * test a boolean.
     */
    @SerializedName("IsMobileEffective")
    private String isMobileEffective;
    @SerializedName("IsEmailEffective")
    private String isEmailEffective;
    @SerializedName("Uptime")
    private String uptime;
    @SerializedName("Mac")
    private String mac;
    /**
     * Credit is kept as text, whereas BeExpireCredit further down is an int, so the two cannot be
     * combined arithmetically without parsing this one first.
     */
    @SerializedName("Credit")
    private String credit;
    /**
     * As a primitive boolean, an absent key reads as false, so "not sent" and "sent as false"
     * cannot be told apart; the same holds for every boolean and int field in this class.
     */
    @SerializedName("IsUpdateBazi")
    private boolean isUpdateBazi;
    @SerializedName("TxId")
    private String txId;
    @SerializedName("WxId")
    private String wxId;
    @SerializedName("SinaId")
    private String sinaId;
    @SerializedName("WxUnionId")
    private String wxUnionId;
    @SerializedName("XMPPAccount")
    private String xMPPAccount;
    @SerializedName("XMPPPassword")
    private String xMPPPassword;
    /**
     * IsRegister is typed String like the other text-held flags, so its values are whatever text
     * the server sends and are not normalised here.
     */
    @SerializedName("IsRegister")
    private String isRegister;
    @SerializedName("UserPractice")
    private String userPractice;
    @SerializedName("PracticeLevel")
    private String practiceLevel;
    @SerializedName("PracticeLevel2")
    private String practiceLevel2;
    @SerializedName("DefaultName")
    private String defaultName;
    @SerializedName("DefaultMobile")
    private String defaultMobile;
    @SerializedName("DefaultAddress")
    private String defaultAddress;
    /**
     * IsSign through NoviceActivityTrigram are seven independent boolean keys, each read on its
     * own; nothing here keeps them consistent with one another, for example Finish can be true
     * while User is false.
     */
    @SerializedName("IsSign")
    private boolean isSign;
    @SerializedName("IsUpgrade")
    private boolean isUpgrade;
    @SerializedName("NoviceActivityUser")
    private boolean noviceActivityUser;
    @SerializedName("NoviceActivityFinish")
    private boolean noviceActivityFinish;
    @SerializedName("NoviceActivityTestName")
    private boolean noviceActivityTestName;
    @SerializedName("NoviceActivityDailyLuck")
    private boolean noviceActivityDailyLuck;
    @SerializedName("NoviceActivityTrigram")
    private boolean noviceActivityTrigram;
    /**
     * Read as a plain count; a missing key gives 0, which looks the same as having no unread
     * messages.
     */
    @SerializedName("UnReadMessageCount")
    private int unReadMessageCount;
    @SerializedName("UserToken")
    private String userToken;
    @SerializedName("HasGuiRen")
    private boolean hasGuiRen;
    @SerializedName("LoginToken")
    private String loginToken;
    /**
     * The expiry is kept as raw text; no parsing or time comparison happens in this class, so its
     * format is whatever the server sends and any expiry check must parse it elsewhere.
     */
    @SerializedName("LoginTokenExpire")
    private String loginTokenExpire;
    @SerializedName("SyncLoginToken")
    private String syncLoginToken;
    @SerializedName("SyncLoginTokenExpire")
    private String syncLoginTokenExpire;
    /**
     * MemberLevel is text while MemberServiceLevel below is an int, so the two level values cannot
     * be compared directly.
     */
    @SerializedName("MemberLevel")
    private String memberLevel;
    @SerializedName("MemberLevelCycle")
    private String memberLevelCycle;
    @SerializedName("IsExitsHaoPingWealthTreeOrder")
    private boolean isExitsHaoPingWealthTreeOrder;
    /**
     * CouponCount, LuckyBean, UserStringCount and OrderCount are ints; values beyond the int range
     * or with a fraction make Gson reject the payload instead of clamping.
     */
    @SerializedName("CouponCount")
    private int couponCount;
    @SerializedName("LuckyBean")
    private int luckyBean;
    @SerializedName("UserStringCount")
    private int userStringCount;
    @SerializedName("OrderCount")
    private int orderCount;
    @SerializedName("IsHadCreditRecharge")
    private boolean isHadCreditRecharge;
    /**
     * An int, so an absent key yields 0 and callers cannot distinguish that from a real id of 0.
     */
    @SerializedName("FristRechargeAlertLogId")
    private int fristRechargeAlertLogId;
    @SerializedName("FristRechargeActUrl")
    private String fristRechargeActUrl;
    @SerializedName("BeanSignIn")
    private boolean beanSignIn;
    @SerializedName("BeanSignInReward")
    private String beanSignInReward;
    @SerializedName("BeExpireCredit")
    private int beExpireCredit;
    @SerializedName("IsPass")
    private boolean isPass;
    /**
     * UnKnownTime and UnknownMinute differ in letter case in both key and field name; each
     * annotation must keep the exact casing the server uses, or that value silently stays 0.
     */
    @SerializedName("UnKnownTime")
    private int unKnownTime;
    @SerializedName("UnknownMinute")
    private int unknownMinute;
    /**
     * PaiPanSetting arrives as a single string; any structure inside it is not decoded by this
     * class.
     */
    @SerializedName("PaiPanSetting")
    private String paiPanSetting;
    @SerializedName("MemberServiceLevel")
    private int memberServiceLevel;
    @SerializedName("Surplus")
    private int surplus;
    /**
     * Kept as raw text like the other time values here; an absent key leaves null.
     */
    @SerializedName("MemberServiceEndTime")
    private String memberServiceEndTime;
    /**
     * With a wildcard element type, Gson decodes elements as generic values, JSON objects into
     * maps and numbers into Double, so each element must be cast or inspected before use; an
     * absent key leaves null, not an empty list.
     */
    @SerializedName("ShowBlockCard")
    private List<?> showBlockCard;
    @SerializedName("HideBlockCard")
    private List<?> hideBlockCard;

    /**
     * Accessors only expose the fields; because Gson bypasses them, any logic added to a getter or
     * setter would not run while a response is parsed.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserstring() {
        return userstring;
    }

    public void setUserstring(String userstring) {
        this.userstring = userstring;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getTokens() {
        return tokens;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public String getAppavatar() {
        return appavatar;
    }

    public void setAppavatar(String appavatar) {
        this.appavatar = appavatar;
    }

    public String getIsMobileEffective() {
        return isMobileEffective;
    }

    public void setIsMobileEffective(String isMobileEffective) {
        this.isMobileEffective = isMobileEffective;
    }

    public String getIsEmailEffective() {
        return isEmailEffective;
    }

    public void setIsEmailEffective(String isEmailEffective) {
        this.isEmailEffective = isEmailEffective;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    /**
     * The double "Is" comes from adding the boolean-getter prefix to a field already named
     * isUpdateBazi; bean-style lookup resolves this pair to the property isUpdateBazi.
     */
    public boolean isIsUpdateBazi() {
        return isUpdateBazi;
    }

    public void setIsUpdateBazi(boolean isUpdateBazi) {
        this.isUpdateBazi = isUpdateBazi;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getSinaId() {
        return sinaId;
    }

    public void setSinaId(String sinaId) {
        this.sinaId = sinaId;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }

    /**
     * The accessors use the spelling getXMPPAccount and getXMPPPassword rather than one built from
     * the lowercase-x field names, so search for them under this spelling.
     */
    public String getXMPPAccount() {
        return xMPPAccount;
    }

    public void setXMPPAccount(String xMPPAccount) {
        this.xMPPAccount = xMPPAccount;
    }

    public String getXMPPPassword() {
        return xMPPPassword;
    }

    public void setXMPPPassword(String xMPPPassword) {
        this.xMPPPassword = xMPPPassword;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getUserPractice() {
        return userPractice;
    }

    public void setUserPractice(String userPractice) {
        this.userPractice = userPractice;
    }

    public String getPracticeLevel() {
        return practiceLevel;
    }

    public void setPracticeLevel(String practiceLevel) {
        this.practiceLevel = practiceLevel;
    }

    public String getPracticeLevel2() {
        return practiceLevel2;
    }

    public void setPracticeLevel2(String practiceLevel2) {
        this.practiceLevel2 = practiceLevel2;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getDefaultMobile() {
        return defaultMobile;
    }

    public void setDefaultMobile(String defaultMobile) {
        this.defaultMobile = defaultMobile;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Same double-prefix naming as isIsUpdateBazi; the property seen by bean-style lookup is
     * isSign.
     */
    public boolean isIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public boolean isNoviceActivityUser() {
        return noviceActivityUser;
    }

    public void setNoviceActivityUser(boolean noviceActivityUser) {
        this.noviceActivityUser = noviceActivityUser;
    }

    public boolean isNoviceActivityFinish() {
        return noviceActivityFinish;
    }

    public void setNoviceActivityFinish(boolean noviceActivityFinish) {
        this.noviceActivityFinish = noviceActivityFinish;
    }

    public boolean isNoviceActivityTestName() {
        return noviceActivityTestName;
    }

    public void setNoviceActivityTestName(boolean noviceActivityTestName) {
        this.noviceActivityTestName = noviceActivityTestName;
    }

    public boolean isNoviceActivityDailyLuck() {
        return noviceActivityDailyLuck;
    }

    public void setNoviceActivityDailyLuck(boolean noviceActivityDailyLuck) {
        this.noviceActivityDailyLuck = noviceActivityDailyLuck;
    }

    public boolean isNoviceActivityTrigram() {
        return noviceActivityTrigram;
    }

    public void setNoviceActivityTrigram(boolean noviceActivityTrigram) {
        this.noviceActivityTrigram = noviceActivityTrigram;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made by the caller show up
     * in this object; it is null when the key was absent.
     */
    public List<?> getShowBlockCard() {
        return showBlockCard;
    }

    /**
     * Stores the given reference as is; later changes to that list by the caller are visible
     * through getShowBlockCard.
     */
    public void setShowBlockCard(List<?> showBlockCard) {
        this.showBlockCard = showBlockCard;
    }

    public List<?> getHideBlockCard() {
        return hideBlockCard;
    }

    /**
     * Same reference semantics as setShowBlockCard; passing null clears the value and Gson then
     * leaves the key out of its default output.
     */
    public void setHideBlockCard(List<?> hideBlockCard) {
        this.hideBlockCard = hideBlockCard;
    }

    public boolean isHasGuiRen() {
        return hasGuiRen;
    }

    public void setHasGuiRen(boolean hasGuiRen) {
        this.hasGuiRen = hasGuiRen;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginTokenExpire() {
        return loginTokenExpire;
    }

    public void setLoginTokenExpire(String loginTokenExpire) {
        this.loginTokenExpire = loginTokenExpire;
    }

    public String getSyncLoginToken() {
        return syncLoginToken;
    }

    public void setSyncLoginToken(String syncLoginToken) {
        this.syncLoginToken = syncLoginToken;
    }

    public String getSyncLoginTokenExpire() {
        return syncLoginTokenExpire;
    }

    public void setSyncLoginTokenExpire(String syncLoginTokenExpire) {
        this.syncLoginTokenExpire = syncLoginTokenExpire;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberLevelCycle() {
        return memberLevelCycle;
    }

    public void setMemberLevelCycle(String memberLevelCycle) {
        this.memberLevelCycle = memberLevelCycle;
    }

    /**
     * Double-prefix name as with the other isIs getters; the underlying key is
     * IsExitsHaoPingWealthTreeOrder, spelled exactly as the annotation gives it.
     */
    public boolean isIsExitsHaoPingWealthTreeOrder() {
        return isExitsHaoPingWealthTreeOrder;
    }

    public void setIsExitsHaoPingWealthTreeOrder(boolean isExitsHaoPingWealthTreeOrder) {
        this.isExitsHaoPingWealthTreeOrder = isExitsHaoPingWealthTreeOrder;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getLuckyBean() {
        return luckyBean;
    }

    public void setLuckyBean(int luckyBean) {
        this.luckyBean = luckyBean;
    }

    public int getUserStringCount() {
        return userStringCount;
    }

    public void setUserStringCount(int userStringCount) {
        this.userStringCount = userStringCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public boolean isIsHadCreditRecharge() {
        return isHadCreditRecharge;
    }

    public void setIsHadCreditRecharge(boolean isHadCreditRecharge) {
        this.isHadCreditRecharge = isHadCreditRecharge;
    }

    /**
     * Returns 0 both when the key was missing and when the server sent 0.
     */
    public int getFristRechargeAlertLogId() {
        return fristRechargeAlertLogId;
    }

    public void setFristRechargeAlertLogId(int fristRechargeAlertLogId) {
        this.fristRechargeAlertLogId = fristRechargeAlertLogId;
    }

    public String getFristRechargeActUrl() {
        return fristRechargeActUrl;
    }

    public void setFristRechargeActUrl(String fristRechargeActUrl) {
        this.fristRechargeActUrl = fristRechargeActUrl;
    }

    public boolean isBeanSignIn() {
        return beanSignIn;
    }

    public void setBeanSignIn(boolean beanSignIn) {
        this.beanSignIn = beanSignIn;
    }

    public String getBeanSignInReward() {
        return beanSignInReward;
    }

    public void setBeanSignInReward(String beanSignInReward) {
        this.beanSignInReward = beanSignInReward;
    }

    /**
     * An int, unlike the String Credit field, so it can be used in arithmetic directly but holds
     * no fraction.
     */
    public int getBeExpireCredit() {
        return beExpireCredit;
    }

    public void setBeExpireCredit(int beExpireCredit) {
        this.beExpireCredit = beExpireCredit;
    }

    /**
     * Double-prefix name; bean-style lookup sees the property isPass.
     */
    public boolean isIsPass() {
        return isPass;
    }

    public void setIsPass(boolean isPass) {
        this.isPass = isPass;
    }

    public int getUnKnownTime() {
        return unKnownTime;
    }

    public void setUnKnownTime(int unKnownTime) {
        this.unKnownTime = unKnownTime;
    }

    public int getUnknownMinute() {
        return unknownMinute;
    }

    public void setUnknownMinute(int unknownMinute) {
        this.unknownMinute = unknownMinute;
    }

    public String getPaiPanSetting() {
        return paiPanSetting;
    }

    public void setPaiPanSetting(String paiPanSetting) {
        this.paiPanSetting = paiPanSetting;
    }

    public int getMemberServiceLevel() {
        return memberServiceLevel;
    }

    public void setMemberServiceLevel(int memberServiceLevel) {
        this.memberServiceLevel = memberServiceLevel;
    }

    /**
     * Surplus is an int read directly from the key Surplus; it is not derived from any other field
     * here.
     */
    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getMemberServiceEndTime() {
        return memberServiceEndTime;
    }

    /**
     * Like every setter in this class, it assigns without validation; a malformed value is kept as
     * given, and a null is left out when Gson writes the object with default settings.
     */
    public void setMemberServiceEndTime(String memberServiceEndTime) {
        this.memberServiceEndTime = memberServiceEndTime;
    }
}
