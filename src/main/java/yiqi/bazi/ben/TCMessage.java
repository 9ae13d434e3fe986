/*
 * Holds one message: an int id and type plus two text values, trime and content, each with a plain
 * getter and setter; the ints default to 0 and the strings to null.
 */
package yiqi.bazi.ben;

public class TCMessage {

	private int _id;
	private int type;
	private String trime;
	private String content;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTrime() {
		return trime;
	}

	public void setTrime(String trime) {
		this.trime = trime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
