/*
 * Holds one record of names, descriptions, counts, ids, status, position and times, plus four
 * public sale fields, and is serializable. Most fields are private with a getter and setter each.
 * The sale fields have no accessors and are read and written directly.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 贵人表
 *
 */
public class GuiRen implements Serializable{
	private int     Id;              //本地主键ID
	private String  Name;            //贵人名字
	private String  Func;            //贵人作用
	private String  Descn;           //描述
	private int     Duration;        //持续天数
	private String  CompleteDescn;
	private long    AddTime;         //添加时间
	/**
	 * GuiRenId is kept apart from the local Id. Both are ints defaulting to 0, so a record with
	 * neither set reads 0 for both.
	 */
	private int     GuiRenId;        //贵人ID（线上ID）
	private int     Status;          //该贵人的执行状态
	private String  MemberId;
	private int     Location;        //贵人的位置
	private String  recordId;
	private long  shangxiangTime;
	/**
	 * This is a plain int with no range check, so the setter accepts negative or oversized values.
	 */
	private int     complete ;		//完成度
	/**
	 * These four fields are public with no getter or setter, so they sit outside the accessor
	 * pattern used above. IsShowSale is an int, not a boolean.
	 */
	public int IsShowSale;
	public String SaleTitle,SaleDescn,SaleUrl;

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

	public String getFunc() {
		return Func;
	}

	public void setFunc(String func) {
		Func = func;
	}

	public String getDescn() {
		return Descn;
	}

	public void setDescn(String descn) {
		Descn = descn;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public String getCompleteDescn() {
		return CompleteDescn;
	}

	public void setCompleteDescn(String completeDescn) {
		CompleteDescn = completeDescn;
	}

	public long getAddTime() {
		return AddTime;
	}

	public void setAddTime(long addTime) {
		AddTime = addTime;
	}

	public int getGuiRenId() {
		return GuiRenId;
	}

	public void setGuiRenId(int guiRenId) {
		GuiRenId = guiRenId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public int getLocation() {
		return Location;
	}

	public void setLocation(int location) {
		Location = location;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public long getShangxiangTime() {
		return shangxiangTime;
	}

	public void setShangxiangTime(long shangxiangTime) {
		this.shangxiangTime = shangxiangTime;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}
}
