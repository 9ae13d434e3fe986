/*
 * Holds the summary fields for one expert: an int id, a name, rating text, two image values and a
 * service count. It is Serializable, so it can go through standard Java serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class TopExpertStar implements Serializable{
	private int ExpertId;
	private String ExpertName;
	/**
	 * GoodPecent is kept as text, so it isn't parsed or range-checked here.
	 */
	private String GoodPecent;
	private String ExpertAvatar;
	private String ExpertShowImg;
	private int ServiceNum;

	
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

}
