/*
 * Holds one message: an int id, a title, the content, a read flag, a type, an extra Para string
 * and the add time as text.
 */
package yiqi.bazi.ben;

public class MessageItem {

	private int Id;
	private String Content;
	/**
	 * IsRead defaults to false; it is read with isRead and written with setRead.
	 */
	private boolean IsRead;
	private String Para;
	private String Type;
	/**
	 * AddTime is a plain string; no date parsing happens here.
	 */
	private String AddTime;
	private String Title;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public boolean isRead() {
		return IsRead;
	}

	public void setRead(boolean IsRead) {
		this.IsRead = IsRead;
	}

	public String getPara() {
		return Para;
	}

	public void setPara(String Para) {
		this.Para = Para;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
