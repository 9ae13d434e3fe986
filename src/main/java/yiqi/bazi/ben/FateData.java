/*
 * Holds one record: an _id, the user and other-user strings, a JSON text payload and two int
 * flags, each with a plain accessor pair.
 */
package yiqi.bazi.ben;

public class FateData {

	private int _id;
	private String userString;
	private String otherUserString;
	/**
	 * Kept as raw JSON text; nothing here parses or checks it.
	 */
	private String jsonData;
	/**
	 * The setters accept any int, so values beyond the listed codes are stored as given.
	 */
	private int isRelationship; // 0-未鉴定 1-鉴定
	private int isGueiRn;// 0:给我测算 1：给人测算

	public FateData() {
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getUserString() {
		return userString;
	}

	public void setUserString(String userString) {
		this.userString = userString;
	}

	public String getOtherUserString() {
		return otherUserString;
	}

	public void setOtherUserString(String otherUserString) {
		this.otherUserString = otherUserString;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public int getIsRelationship() {
		return isRelationship;
	}

	public void setIsRelationship(int isRelationship) {
		this.isRelationship = isRelationship;
	}

	public int getIsGueiRn() {
		return isGueiRn;
	}

	public void setIsGueiRn(int isGueiRn) {
		this.isGueiRn = isGueiRn;
	}

}
