/*
 * A mutable holder for one notification's id, type, title, content and creation time, all kept as
 * strings.
 */
package yiqi.bazi.ben;

public class Notification {
	private String NotificationId;
	private String Type;
	private String Title;
	private String Content;
	private String Created;
	public String getNotificationId() {
		return NotificationId;
	}
	public void setNotificationId(String notificationId) {
		NotificationId = notificationId;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCreated() {
		return Created;
	}
	public void setCreated(String created) {
		Created = created;
	}
	@Override
	public String toString() {
		return NotificationId + "," + Type + "," + Title + "," + Content + "," + Created;
	}
	
	
	
}
