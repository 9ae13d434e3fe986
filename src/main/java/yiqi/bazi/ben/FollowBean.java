/*
 * Holds one followed expert: two int ids, five text fields and a read flag, each with an accessor
 * pair.
 */
package yiqi.bazi.ben;

public class FollowBean {

	private int ExpertId, FollowId;
	/**
	 * GoodPecent is text, so it needs parsing before any numeric use; all five strings start null.
	 */
	private String Avatar, ExpertIn, ExpertName, GradeName, GoodPecent;
	/**
	 * isRead and setRead make the bean property read rather than IsRead; it starts false.
	 */
	private boolean IsRead;// 是否已经评论

	public int getFollowId() {
		return FollowId;
	}

	public void setFollowId(int followId) {
		FollowId = followId;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

	public String getExpertIn() {
		return ExpertIn;
	}

	public void setExpertIn(String expertIn) {
		ExpertIn = expertIn;
	}

	public String getGoodPecent() {
		return GoodPecent;
	}

	public void setGoodPecent(String goodPecent) {
		GoodPecent = goodPecent;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

	public boolean isRead() {
		return IsRead;
	}

	public void setRead(boolean read) {
		IsRead = read;
	}

}
