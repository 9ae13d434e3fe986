/*
 * Holds one feedback entry, with the id, member id, contents and add time all kept as strings and
 * passed through plain accessors.
 */
package yiqi.bazi.ben;

public class FeedBack {

	/**
	 * AddTime is text, so sorting by it orders characters, not times, unless parsed.
	 */
	private String FeedbackId, Identifi, MemberId, Contents, AddTime;

	public String getFeedbackId() {
		return FeedbackId;
	}

	public void setFeedbackId(String feedbackId) {
		FeedbackId = feedbackId;
	}

	public String getIdentifi() {
		return Identifi;
	}

	public void setIdentifi(String identifi) {
		Identifi = identifi;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getContents() {
		return Contents;
	}

	public void setContents(String contents) {
		Contents = contents;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

}
