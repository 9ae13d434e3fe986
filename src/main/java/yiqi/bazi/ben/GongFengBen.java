/*
 * Holds one record of ids, text, a long time and several int status and position values as a plain
 * mutable object. Unlike GongFengBase, it does not implement Serializable.
 */
package yiqi.bazi.ben;

/**
 * 供奉记录对象
 */
public class GongFengBen {
	private int Id;            //供奉ID
	private int TributeId;
	private String Name;       //名称
	private String Content;    //供奉信息
	/**
	 * This is a long, unlike the String AddTime in GongFengBase, so moving values between the two
	 * classes needs an explicit conversion.
	 */
	private long Time;         //供奉时间
	/**
	 * The lowercase field data is reached through getData and setData. As an int it reads 0 until
	 * set, so 0 cannot mark an unset state apart from a real one.
	 */
	private int data;          //功德回向状态
	private String MemberId;
	private String Type;         //供奉类型
	private int upload;         //功德是否上传

	/**
	 * recordIdL and recordIdR are two independent ints, and nothing orders them or keeps them
	 * distinct.
	 */
	private int recordIdL;
	private int recordIdR;

	private int location; //功德位置

	private int dateInt;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getTributeId() {
		return TributeId;
	}

	public void setTributeId(int tributeId) {
		TributeId = tributeId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	public int getRecordIdL() {
		return recordIdL;
	}

	public void setRecordIdL(int recordIdL) {
		this.recordIdL = recordIdL;
	}

	public int getRecordIdR() {
		return recordIdR;
	}

	public void setRecordIdR(int recordIdR) {
		this.recordIdR = recordIdR;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public int getDateInt() {
		return dateInt;
	}

	public void setDateInt(int dateInt) {
		this.dateInt = dateInt;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}
}
