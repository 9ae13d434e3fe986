/*
 * Holds an int Id, a user string and an add time. Id reads 0 and both strings read null until the
 * setters run.
 */
package yiqi.bazi.ben;

public class OrderBean {
	private int Id;
	private String UserString;
	private String AddTime;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getUserString() {
		return UserString;
	}
	public void setUserString(String userString) {
		UserString = userString;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
}
