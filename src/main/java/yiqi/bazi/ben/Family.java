/*
 * Holds the state of one family member record: profile text, score and month texts, QiYun and
 * PassYun flags, free and lock codes as ints, an edit count and a list of YSXingSheng entries.
 * Every field is private and exposed by a plain getter and setter pair that stores and returns the
 * value as given, so no field depends on another in this code.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the computed one and earlier
 * serialized copies fail to load.
 */
public class Family implements Serializable {
	private int Id;
	private String Name;
	private String Avatar;
	private String UserString;
	private String Score;
	private String MonthName;
	private String Cycle;
	private String Warn;
	private String SwingText;
	private String WuXing;

	/**
	 * Boolean getters use the is prefix, so introspection sees properties qiYun and passYun; both
	 * start false.
	 */
	private boolean QiYun;
	private boolean PassYun;
	private String QiYunStr;

	private String Status;
	/**
	 * IsFree and IsLock are int codes rather than booleans; 0 is the default, and nothing here
	 * limits the range.
	 */
	private int IsFree;
	private String NongLiMonth;
	private int IsLock;

	private int EditCount;
	/**
	 * Starts null, so callers must check before iterating; the getter returns this same list, so
	 * changes made through it show up here.
	 */
	private List<YSXingSheng> list;
	private String StartDate;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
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

	public String getUserString() {
		return UserString;
	}

	public void setUserString(String userString) {
		UserString = userString;
	}

	public String getScore() {
		return Score;
	}

	public void setScore(String score) {
		Score = score;
	}

	public String getMonthName() {
		return MonthName;
	}

	public void setMonthName(String monthName) {
		MonthName = monthName;
	}

	public String getCycle() {
		return Cycle;
	}

	public void setCycle(String cycle) {
		Cycle = cycle;
	}

	public String getWarn() {
		return Warn;
	}

	public void setWarn(String warn) {
		Warn = warn;
	}

	public String getSwingText() {
		return SwingText;
	}

	public void setSwingText(String swingText) {
		SwingText = swingText;
	}

	public String getWuXing() {
		return WuXing;
	}

	public void setWuXing(String wuXing) {
		WuXing = wuXing;
	}

	public boolean isQiYun() {
		return QiYun;
	}

	public void setQiYun(boolean qiYun) {
		QiYun = qiYun;
	}

	public boolean isPassYun() {
		return PassYun;
	}

	public void setPassYun(boolean passYun) {
		PassYun = passYun;
	}

	public String getQiYunStr() {
		return QiYunStr;
	}

	public void setQiYunStr(String qiYunStr) {
		QiYunStr = qiYunStr;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public int getIsFree() {
		return IsFree;
	}

	public void setIsFree(int isFree) {
		IsFree = isFree;
	}

	public String getNongLiMonth() {
		return NongLiMonth;
	}

	public void setNongLiMonth(String nongLiMonth) {
		NongLiMonth = nongLiMonth;
	}

	public int getIsLock() {
		return IsLock;
	}

	public void setIsLock(int isLock) {
		IsLock = isLock;
	}

	public int getEditCount() {
		return EditCount;
	}

	public void setEditCount(int editCount) {
		EditCount = editCount;
	}

	public List<YSXingSheng> getList() {
		return list;
	}

	public void setList(List<YSXingSheng> list) {
		this.list = list;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

}
