/*
 * Holds a nickname, an integer mark, a comment and a creation string, each behind a getter and
 * setter, with no checks on the values.
 */
package yiqi.bazi.ben;

public class Evaluate {

	private String NickName;

	/**
	 * Stays 0 when never set; no range is enforced.
	 */
	private int Mark;

	private String Comment;

	private String Created;

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getMark() {
		return Mark;
	}

	public void setMark(int mark) {
		Mark = mark;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getCreated() {
		return Created;
	}

	public void setCreated(String created) {
		Created = created;
	}

}
