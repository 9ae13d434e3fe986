/*
 * Holds a profile as private fields with a getter and setter each: identifiers and text as
 * Strings, two availability flags as booleans, several counters as ints and one long time value.
 * It implements Serializable, and because every field is a String or a primitive, the whole object
 * serializes without extra work. No setter checks or converts its argument.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class Expert implements Serializable{

	/**
	 * A String here, while DongtaiDetail and other holders use an int ExpertId, so ids must be
	 * parsed or formatted when moved between them.
	 */
	private String ExpertId;

	private String Name;

	private String Avatar;

	private String XMPPAccount;

	/**
	 * The accessors are isIsChatAvailable and setIsChatAvailable because the field name starts
	 * with Is; name-based mappers look for exactly that form.
	 */
	private boolean IsChatAvailable;

	private boolean IsDateAvailable;

	private String Type;

	/**
	 * Kept as a String, so any arithmetic on it needs parsing first, and that parsing must handle
	 * text that is not a number.
	 */
	private String CostPerTime;

	private String ShortDescr;

	private String FullDescr;

	/**
	 * SatisfactionMark and SatisfactionCount are separate ints; nothing here derives one from the
	 * other or bounds their range.
	 */
	private int SatisfactionMark;

	private int SatisfactionCount;

	private int Resolved;

	private int EarnCredit;

	private int Authority;

	private String Info;

	private int RecentChatCount;

	/**
	 * The last three fields start with a lower-case letter, unlike the rest, so with name-based
	 * JSON mapping they match the keys message, mageNumber and time.
	 */
	private String message;

	private int mageNumber;

	/**
	 * A long, so it can hold values beyond int range; it is 0 until set.
	 */
	private long time;

	public String getExpertId() {
		return ExpertId;
	}

	public void setExpertId(String expertId) {
		ExpertId = expertId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public String getXMPPAccount() {
		return XMPPAccount;
	}

	public void setXMPPAccount(String xmppAccount) {
		XMPPAccount = xmppAccount;
	}

	public boolean isIsChatAvailable() {
		return IsChatAvailable;
	}

	public void setIsChatAvailable(boolean isChatAvailable) {
		IsChatAvailable = isChatAvailable;
	}

	public boolean isIsDateAvailable() {
		return IsDateAvailable;
	}

	public void setIsDateAvailable(boolean isDateAvailable) {
		IsDateAvailable = isDateAvailable;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getCostPerTime() {
		return CostPerTime;
	}

	public void setCostPerTime(String costPerTime) {
		CostPerTime = costPerTime;
	}

	public String getShortDescr() {
		return ShortDescr;
	}

	public void setShortDescr(String shortDescr) {
		ShortDescr = shortDescr;
	}

	public String getFullDescr() {
		return FullDescr;
	}

	public void setFullDescr(String fullDescr) {
		FullDescr = fullDescr;
	}

	public int getSatisfactionMark() {
		return SatisfactionMark;
	}

	public void setSatisfactionMark(int satisfactionMark) {
		SatisfactionMark = satisfactionMark;
	}

	public int getSatisfactionCount() {
		return SatisfactionCount;
	}

	public void setSatisfactionCount(int satisfactionCount) {
		SatisfactionCount = satisfactionCount;
	}

	public int getResolved() {
		return Resolved;
	}

	public void setResolved(int resolved) {
		Resolved = resolved;
	}

	public int getEarnCredit() {
		return EarnCredit;
	}

	public void setEarnCredit(int earnCredit) {
		EarnCredit = earnCredit;
	}

	public int getAuthority() {
		return Authority;
	}

	public void setAuthority(int authority) {
		Authority = authority;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}

	public int getRecentChatCount() {
		return RecentChatCount;
	}

	public void setRecentChatCount(int recentChatCount) {
		RecentChatCount = recentChatCount;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMageNumber() {
		return mageNumber;
	}

	public void setMageNumber(int mageNumber) {
		this.mageNumber = mageNumber;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
