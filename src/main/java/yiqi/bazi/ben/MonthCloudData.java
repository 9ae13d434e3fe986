/*
 * Holds one record with an int id, an add time, a month list and a user string, all set and read
 * unchanged.
 */
package yiqi.bazi.ben;

public class MonthCloudData {

	private int Id;
	private String AddTime;
	/**
	 * MonthList is a single String; nothing here splits or parses it.
	 */
	private String MonthList;
	private String UserString;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	public String getMonthList() {
		return MonthList;
	}

	public void setMonthList(String MonthList) {
		this.MonthList = MonthList;
	}

	public String getUserString() {
		return UserString;
	}

	public void setUserString(String UserString) {
		this.UserString = UserString;
	}
}
