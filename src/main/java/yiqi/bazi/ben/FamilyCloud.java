/*
 * Holds a cloud record: text id, name, start and expiry dates, an int display status and its
 * members as UserInfoList objects.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

/**
 * 云端的家人击盟
 */
public class FamilyCloud implements Serializable {

	/**
	 * Dates are kept as text, so ordering or comparing them needs parsing first.
	 */
	private String Id, Name, StartDate, ExpireDate;// 到期日期
	private int ShowStatus;// 显示状态
	/**
	 * The field shares its name with its element type; Java resolves each use by context, and the
	 * getter hands back this same list.
	 */
	private List<UserInfoList> UserInfoList;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public List<UserInfoList> getUserInfoList() {
		return UserInfoList;
	}

	public void setUserInfoList(List<UserInfoList> list) {
		this.UserInfoList = list;
	}

	public String getExpireDate() {
		return ExpireDate;
	}

	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}

	public int getShowStatus() {
		return ShowStatus;
	}

	public void setShowStatus(int showStatus) {
		ShowStatus = showStatus;
	}

}
