/*
 * Holds one user's account, membership, login-token and activity flags as a mutable bean with one
 * getter and setter per field and no logic. Values come in only through the setters and go out
 * only through the getters, so nothing here checks, parses or derives anything. A field that was
 * never set keeps its Java default: null for String, 0 for int and long, false for boolean.
 * Several counts are stored as text and must be parsed by the caller.
 */
package selnovio.com.mylibrary.ben;

public class UserBen {

	/**
	 * Kept as an int, so callers compare it against numeric codes. It stays 0 until setStatus is
	 * called, and 0 reads the same as the failure code in the trailing note.
	 */
	private int Status; // 状态1. 成功  0.失败
	private String Userstring; // 用户标识
	private String Appavatar; // 头像
	/**
	 * Stored as text, not a number, so code that does arithmetic must parse it and handle null
	 * before the first setLuckyBean call.
	 */
	private String LuckyBean; // 吉豆（抵用券）
	/**
	 * Independent of the long Credit field further down. Setting one never updates the other, so a
	 * screen that reads Bean can show a stale total after only setCredit was called.
	 */
	private String Bean; // 积分
	private String Tokens;
	/**
	 * Tokens, UserToken, LoginToken and SyncLoginToken are four separate values with no link
	 * between them in this class. None is derived from another.
	 */
	private String UserToken;
	private String MemberId;
	private String Mobile;
	/**
	 * An int count that starts at 0. Nothing here stops it going negative or keeps it in step with
	 * MemberServiceEndTime.
	 */
	private int Surplus;//   Bazi表当前剩余数量
	private String Address; // 收货地址
	private String Name; // 用户名
	/**
	 * Kept as raw date text with no parsing, so comparing it with today is up to the caller. A
	 * null or differently formatted value passes through unchanged.
	 */
	private String MemberServiceEndTime; //   Bazi表截止时间(格式:yyyy-MM-dd)
	private int MemberServiceLevel; //   Bazi表包含的服务内容
	private String BeExpireCredit; // 即将过期的吉豆个数
	private String UserStringCount; // 命字个数
	private String Uptime;
	private String WxId;
	private String TxId;
	private String Qq;
	private String SinaId;
	private String Email;
	private String Mac;
	private String IsPass;// 是否第一次使用免费真命版申请资格
	/**
	 * A String rather than an int, so the codes in the trailing note must be compared as text, for
	 * example "2".equals(getIsEmailEffective()).
	 */
	private String IsEmailEffective;//邮箱是否验证  1 没有   2 有
	private String unionid;
	private String LoginToken;
	private String SyncLoginToken;
	/**
	 * Both expiry values are plain Strings, and nothing here compares them with the current time.
	 * A token stays in the bean after its expiry until a setter replaces it.
	 */
	private String SyncLoginTokenExpire;
	private String LoginTokenExpire;
	/**
	 * Unlike IsEmailEffective this flag is an int, so the two similarly named checks need
	 * different comparisons.
	 */
	private int IsMobileEffective;// 0:更换手机号码 1:设置默认信息
	private String DefaultName;//默认收货人
	private String DefaultMobile;//默认收货人电话
	private String DefaultAddress;//默认收货人地址

	private String OrderCount;//是否有订单
	private int UserPractice;//等级
	private String PracticeLevel2;//等级名称
	private String PaiPanSetting;
	private String LastMemberId;//上次登录的ID
	/**
	 * The boolean accessors for fields starting with Is drop that prefix, so this field is read
	 * through isSign and written through setSign. Code that maps by accessor names sees a property
	 * called sign; code that maps by field names sees IsSign.
	 */
	private boolean IsSign;//是否签到

	private int CouponCount;//优惠卷个数

	/**
	 * The long default of 0 is the value the trailing note gives for no activity, so a bean on
	 * which setFristRechargeAlertLogId was never called reads as having none.
	 */
	private long FristRechargeAlertLogId;//充值即送优惠券活动记录Id：0无活动
	private String FristRechargeActUrl;//充值即送优惠券活动链接
	private boolean IsHadCreditRecharge;//是否充值过吉豆

	private boolean NoviceActivityUser;//是否新手活动用户
	private boolean NoviceActivityFinish;//用户是否完成了新手活动
	private boolean NoviceActivityTestName;//用户是否测名:true是测过名，false是没测过名
	private boolean NoviceActivityDailyLuck;//用户是否测每日运势:true是测过每日运势，false是没测过每日运势
	private boolean NoviceActivityTrigram;//用户是否起过卦

	private boolean IsUpdateBazi;//判断八字表里是否已经有数据
	private String XMPPAccount;
	private String XMPPPassword;

	/**
	 * Numeric counterpart to the String Bean field. It is 0 until setCredit is called, which
	 * cannot be told apart from a real balance of zero.
	 */
	private long Credit;//最新的积分

	private boolean HasGuiRen;//是否有贵人烟火
	private boolean IsExitsHaoPingWealthTreeOrder;//是否有好评招财树订单


	public long getCredit() {
		return Credit;
	}

	public void setCredit(long credit) {
		Credit = credit;
	}

	public String getUserToken() {
		return UserToken;
	}

	public void setUserToken(String userToken) {
		UserToken = userToken;
	}

	public String getXMPPPassword() {
		return XMPPPassword;
	}

	public void setXMPPPassword(String XMPPPassword) {
		this.XMPPPassword = XMPPPassword;
	}

	/**
	 * Named isExitsHaoPingWealthTreeOrder although the field itself begins with Is, following the
	 * same prefix-dropping pattern as isSign.
	 */
	public boolean isExitsHaoPingWealthTreeOrder() {
		return IsExitsHaoPingWealthTreeOrder;
	}

	public void setExitsHaoPingWealthTreeOrder(boolean exitsHaoPingWealthTreeOrder) {
		IsExitsHaoPingWealthTreeOrder = exitsHaoPingWealthTreeOrder;
	}

	public boolean isHasGuiRen() {
		return HasGuiRen;
	}

	public void setHasGuiRen(boolean hasGuiRen) {
		HasGuiRen = hasGuiRen;
	}


	public String getXMPPAccount() {
		return XMPPAccount;
	}

	public void setXMPPAccount(String XMPPAccount) {
		this.XMPPAccount = XMPPAccount;
	}

	public boolean isUpdateBazi() {
		return IsUpdateBazi;
	}

	public void setUpdateBazi(boolean isUpdateBazi) {
		IsUpdateBazi = isUpdateBazi;
	}

	public boolean isNoviceActivityTrigram() {
		return NoviceActivityTrigram;
	}

	public void setNoviceActivityTrigram(boolean noviceActivityTrigram) {
		NoviceActivityTrigram = noviceActivityTrigram;
	}

	public boolean isNoviceActivityFinish() {
		return NoviceActivityFinish;
	}

	public void setNoviceActivityFinish(boolean noviceActivityFinish) {
		NoviceActivityFinish = noviceActivityFinish;
	}

	public boolean isNoviceActivityTestName() {
		return NoviceActivityTestName;
	}

	public void setNoviceActivityTestName(boolean noviceActivityTestName) {
		NoviceActivityTestName = noviceActivityTestName;
	}

	public boolean isNoviceActivityDailyLuck() {
		return NoviceActivityDailyLuck;
	}

	public void setNoviceActivityDailyLuck(boolean noviceActivityDailyLuck) {
		NoviceActivityDailyLuck = noviceActivityDailyLuck;
	}

	public boolean isNoviceActivityUser() {
		return NoviceActivityUser;
	}

	public void setNoviceActivityUser(boolean noviceActivityUser) {
		NoviceActivityUser = noviceActivityUser;
	}

	public int getCouponCount() {
		return CouponCount;
	}

	public void setCouponCount(int couponCount) {
		CouponCount = couponCount;
	}

	public boolean isSign() {
		return IsSign;
	}

	public void setSign(boolean sign) {
		IsSign = sign;
	}

	public String getDefaultName() {
		return DefaultName;
	}

	public void setDefaultName(String defaultName) {
		DefaultName = defaultName;
	}

	public String getDefaultMobile() {
		return DefaultMobile;
	}

	public void setDefaultMobile(String defaultMobile) {
		DefaultMobile = defaultMobile;
	}

	public String getDefaultAddress() {
		return DefaultAddress;
	}

	public void setDefaultAddress(String defaultAddress) {
		DefaultAddress = defaultAddress;
	}

	public int getUserPractice() {
		return UserPractice;
	}

	public void setUserPractice(int userPractice) {
		UserPractice = userPractice;
	}

	public String getPracticeLevel2() {
		return PracticeLevel2;
	}

	public void setPracticeLevel2(String practiceLevel2) {
		PracticeLevel2 = practiceLevel2;
	}

	public String getLoginTokenExpire() {
		return LoginTokenExpire;
	}

	public void setLoginTokenExpire(String loginTokenExpire) {
		LoginTokenExpire = loginTokenExpire;
	}

	public String getLoginToken() {
		return LoginToken;
	}

	public void setLoginToken(String loginToken) {
		LoginToken = loginToken;
	}

	public String getIsEmailEffective() {
		return IsEmailEffective;
	}

	public void setIsEmailEffective(String isEmailEffective) {
		IsEmailEffective = isEmailEffective;
	}

	public String getIsPass() {
		return IsPass;
	}

	public void setIsPass(String isPass) {
		IsPass = isPass;
	}

	public String getMac() {
		return Mac;
	}

	public void setMac(String mac) {
		Mac = mac;
	}

	public String getTokens() {
		return Tokens;
	}

	public void setTokens(String tokens) {
		Tokens = tokens;
	}

	public String getUserStringCount() {
		return UserStringCount;
	}

	public void setUserStringCount(String userStringCount) {
		UserStringCount = userStringCount;
	}

	public String getBeExpireCredit() {
		return BeExpireCredit;
	}
	public void setBeExpireCredit(String beExpireCredit) {
		BeExpireCredit = beExpireCredit;
	}
	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}


	/**
	 * Returns the field declared just below these accessors; Java allows this because fields
	 * belong to the whole class body.
	 */
	public int getLoginStatus() {
		return LoginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		LoginStatus = loginStatus;
	}


	/**
	 * Sits outside the main field block and defaults to 0. It is separate from Status, so the two
	 * codes can disagree.
	 */
	private int LoginStatus;
	public String getLastMemberId() {
		return LastMemberId;
	}

	public void setLastMemberId(String lastMemberId) {
		LastMemberId = lastMemberId;
	}

	public String getSinaId() {
		return SinaId;
	}

	public void setSinaId(String sinaId) {
		SinaId = sinaId;
	}

	public String getTxId() {
		return TxId;
	}

	public void setTxId(String txId) {
		TxId = txId;
	}

	public String getWxId() {
		return WxId;
	}

	public void setWxId(String wxId) {
		WxId = wxId;
	}


	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getUserstring() {
		return Userstring;
	}
	public void setUserstring(String userstring) {
		Userstring = userstring;
	}
	public String getAppavatar() {
		return Appavatar;
	}
	public void setAppavatar(String appavatar) {
		Appavatar = appavatar;
	}

	public String getLuckyBean() {
		return LuckyBean;
	}

	public void setLuckyBean(String luckyBean) {
		LuckyBean = luckyBean;
	}


	public String getBean() {
		return Bean;
	}
	public void setBean(String bean) {
		Bean = bean;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getQq() {
		return Qq;
	}
	public void setQq(String qq) {
		Qq = qq;
	}
	public int getSurplus() {
		return Surplus;
	}
	public void setSurplus(int surplus) {
		Surplus = surplus;
	}
	public int getMemberServiceLevel() {
		return MemberServiceLevel;
	}
	public void setMemberServiceLevel(int memberServiceLevel) {
		MemberServiceLevel = memberServiceLevel;
	}
	public String getMemberServiceEndTime() {
		return MemberServiceEndTime;
	}
	public void setMemberServiceEndTime(String memberServiceEndTime) {
		MemberServiceEndTime = memberServiceEndTime;
	}
	public String getPaiPanSetting() {
		return PaiPanSetting;
	}
	public void setPaiPanSetting(String paiPanSetting) {
		PaiPanSetting = paiPanSetting;
	}
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public int getIsMobileEffective() {
		return IsMobileEffective;
	}

	public void setIsMobileEffective(int isMobileEffective) {
		IsMobileEffective = isMobileEffective;
	}

	public String getUptime() {
		return Uptime;
	}

	public void setUptime(String uptime) {
		Uptime = uptime;
	}

	public String getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(String orderCount) {
		OrderCount = orderCount;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getSyncLoginToken() {
		return SyncLoginToken;
	}

	public void setSyncLoginToken(String syncLoginToken) {
		SyncLoginToken = syncLoginToken;
	}

	public String getSyncLoginTokenExpire() {
		return SyncLoginTokenExpire;
	}

	public void setSyncLoginTokenExpire(String syncLoginTokenExpire) {
		SyncLoginTokenExpire = syncLoginTokenExpire;
	}

	public boolean isHadCreditRecharge() {
		return IsHadCreditRecharge;
	}

	public void setHadCreditRecharge(boolean hadCreditRecharge) {
		IsHadCreditRecharge = hadCreditRecharge;
	}

	public long getFristRechargeAlertLogId() {
		return FristRechargeAlertLogId;
	}

	public void setFristRechargeAlertLogId(long fristRechargeAlertLogId) {
		FristRechargeAlertLogId = fristRechargeAlertLogId;
	}

	public String getFristRechargeActUrl() {
		return FristRechargeActUrl;
	}

	public void setFristRechargeActUrl(String fristRechargeActUrl) {
		FristRechargeActUrl = fristRechargeActUrl;
	}
}
