/*
 * Holds one expert summary: name, a text GoodPecent value, avatar and show image, plus ids and a
 * count, with a public type field beside the accessor-backed fields.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class ExpertStar implements Serializable{
	/**
	 * GoodPecent is text, not a number, so no arithmetic applies without parsing.
	 */
	private String ExpertName, GoodPecent, ExpertAvatar;
	private int ExpertId, ServiceNum;
	/**
	 * 排行榜选项
	 */
	private String ExpertShowImg;

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public String getGoodPecent() {
		return GoodPecent;
	}

	public void setGoodPecent(String goodPecent) {
		GoodPecent = goodPecent;
	}

	public String getExpertAvatar() {
		return ExpertAvatar;
	}

	public void setExpertAvatar(String expertAvatar) {
		ExpertAvatar = expertAvatar;
	}

	public String getExpertShowImg() {
		return ExpertShowImg;
	}

	public void setExpertShowImg(String expertShowImg) {
		ExpertShowImg = expertShowImg;
	}

	public int getServiceNum() {
		return ServiceNum;
	}

	public void setServiceNum(int serviceNum) {
		ServiceNum = serviceNum;
	}

	/**
	 * Public and without accessors, so bean introspection skips it; it defaults to 0.
	 */
	public int type;
	

}
