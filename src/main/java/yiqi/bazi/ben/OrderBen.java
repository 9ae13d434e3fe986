/*
 * A serializable record of strings, two ints and a list, reached only through plain getters and
 * setters with no checks or derived values. Some fields, such as ExpireDate, Url, TypeTitle,
 * PayNo, UserString and Type, are declared in between the accessors. In Java a field's place in
 * the class body does not matter to methods, so getTypeTitle can read TypeTitle although it is
 * declared further down.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

public class OrderBen implements Serializable  {
	/**
	 * 详细信息
	 */
	private String Name;
	private String AddTime;
	private int Rid;
	/**
	 * The field has the same name as its element type. Java keeps type names and variable names
	 * apart, so both resolve. Java serialization writes this list along with the object, so the
	 * list and its elements must be serializable or writeObject throws NotSerializableException.
	 */
	private List<UserInfoList> UserInfoList;

	/**
	 * 起卦记录
	 */
	private String HuaJie ;
	/**
	 * A primitive int, so an unset rate reads as 0, not null.
	 */
	private int YingYanRate;
	private String Situatios ;
	private String Process;
	private String Time ;
	private String Month;
	private String Param ;
	private String UserString2;
	
	public String getUserString2() {
		return UserString2;
	}
	public void setUserString2(String userString2) {
		UserString2 = userString2;
	}
	public String getParam() {
		return Param;
	}
	public void setParam(String param) {
		Param = param;
	}
	public String getMonth() {
		return Month;
	}
	public void setMonth(String month) {
		Month = month;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	
	
	
	public String getProcess() {
		return Process;
	}
	public void setProcess(String process) {
		Process = process;
	}
	public String getSituatios() {
		return Situatios;
	}
	public void setSituatios(String situatios) {
		Situatios = situatios;
	}
	public int getYingYanRate() {
		return YingYanRate;
	}
	public void setYingYanRate(int yingYanRate) {
		YingYanRate = yingYanRate;
	}
	public String getHuaJie() {
		return HuaJie;
	}
	public void setHuaJie(String huaJie) {
		HuaJie = huaJie;
	}
	public int getRid() {
		return Rid;
	}
	public void setRid(int rid) {
		Rid = rid;
	}
	public String getTypeTitle() {
		return TypeTitle;
	}
	public void setTypeTitle(String typeTitle) {
		TypeTitle = typeTitle;
	}
	private String ExpireDate;
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	private String Url;
	private String TypeTitle;

	/**
	 * Returns the stored list itself and the setter keeps the caller's list. A change made through
	 * either reference changes what this object holds.
	 */
	public List<UserInfoList> getUserInfoList() {
		return UserInfoList;
	}
	public void setUserInfoList(List<UserInfoList> userInfoList) {
		UserInfoList = userInfoList;
	}
	private String PayNo;
	public String getUserString() {
		return UserString;
	}
	public void setUserString(String userString) {
		UserString = userString;
	}
	private String UserString;
	private String Type;
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getPayNo() {
		return PayNo;
	}
	public void setPayNo(String payNo) {
		PayNo = payNo;
	}

	private String String2;
	public String getString2() {
		return String2;
	}
	public void setString2(String string2) {
		String2 = string2;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
}
