/*
 * Carries one worship order: server-side ids and product fields, three time fields, a list of
 * GongFengBase log entries, and three local fields. Every accessor reads or writes its field
 * directly. Nothing keeps the fields consistent with each other, so callers must fill and read
 * them as they need.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

public class QifuBase implements Serializable{

	private String Id; //	订单号
	private String MemberId; //	用户ID
	private int BuddhaId; //	佛爷Id
	private String Name; //	佛爷名称
	private String Type; //	产品类型
	private int Duration; //	供奉时长
	private int Status; //	供奉状态
	private String Wish; //	供奉愿望
	private String WorshipTime; //	供奉时间（期望）
	private String AddTime; //	供奉添加时间
	/**
	 * Held as a long, unlike WorshipTime and AddTime, which stay strings; nothing here converts
	 * between the two forms.
	 */
	private long QifuDate;//	启奉时间
	private long WorshipDate; //	供奉时间（实际）
	/**
	 * Null until setLogList is called. The setter stores the caller's list itself, so later
	 * changes to that list show through getLogList.
	 */
	private List<GongFengBase> LogList;//供奉记录
	
	/**
	 * Unlike Id, no code here sets this identifier, so it starts as null.
	 */
	private String localId;//本地ID
	/**
	 * Starts false, and xiongTime starts at 0, so a fresh object reports no 凶 flag and a zero
	 * duration until both are set.
	 */
	private boolean isShowXiong = false;//是否显示凶 
	private int     xiongTime = 0;//凶的时长
	
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getLocalId() {
		return localId;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public int getBuddhaId() {
		return BuddhaId;
	}

	public void setBuddhaId(int buddhaId) {
		BuddhaId = buddhaId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getWish() {
		return Wish;
	}

	public void setWish(String wish) {
		Wish = wish;
	}

	public String getWorshipTime() {
		return WorshipTime;
	}

	public void setWorshipTime(String worshipTime) {
		WorshipTime = worshipTime;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public long getQifuDate() {
		return QifuDate;
	}

	public void setQifuDate(long qifuDate) {
		QifuDate = qifuDate;
	}

	public long getWorshipDate() {
		return WorshipDate;
	}

	public void setWorshipDate(long worshipDate) {
		WorshipDate = worshipDate;
	}

	public List<GongFengBase> getLogList() {
		return LogList;
	}

	public void setLogList(List<GongFengBase> logList) {
		LogList = logList;
	}

	public boolean isShowXiong() {
		return isShowXiong;
	}

	public void setShowXiong(boolean isShowXiong) {
		this.isShowXiong = isShowXiong;
	}

	public int getXiongTime() {
		return xiongTime;
	}

	public void setXiongTime(int xiongTime) {
		this.xiongTime = xiongTime;
	}

	
}
