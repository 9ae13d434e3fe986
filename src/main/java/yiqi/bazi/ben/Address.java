/*
 * Holds one saved address record for a member: a name, the address text, a phone number, two
 * timestamps kept as strings and a default marker. It is Serializable, so a whole instance can go
 * through Java serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class Address implements Serializable{

	private int Id;
	private String MemberId;
	private String Name;
	/**
	 * A field may share the class name; getAddress returns this string, not an Address object.
	 */
	private String Address;
	private String Mobile;
	private String LastUpdateTime;
	private String AddTime;
	/**
	 * Set explicitly to 0, which is also the int default, so a new instance reads 0 until
	 * setIsDefault changes it.
	 */
	private int IsDefault=0;
	
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public int getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}
	
	

}
