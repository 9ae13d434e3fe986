/*
 * Holds one expert ranking entry as plain state: six text fields and two numeric ids, each read
 * and written only through its own getter and setter, with no validation or derived values.
 */
package yiqi.bazi.ben;

public class ExpertRankBean {

	/**
	 * Price is stored as text here, unlike the double prices in the other service beans, so any
	 * arithmetic must parse it first; all six strings start as null.
	 */
	private String ExpertShowImg,ServiceName,ExpertIn,ExpertName,Price,Sentence;

	public String getExpertShowImg() {
		return ExpertShowImg;
	}

	public void setExpertShowImg(String expertShowImg) {
		ExpertShowImg = expertShowImg;
	}

	private int ExpertId, ServiceId;

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

	public int getServiceId() {
		return ServiceId;
	}

	public void setServiceId(int serviceId) {
		ServiceId = serviceId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getSentence() {
		return Sentence;
	}

	public void setSentence(String sentence) {
		Sentence = sentence;
	}

	public String getExpertIn() {
		return ExpertIn;
	}

	public void setExpertIn(String expertIn) {
		ExpertIn = expertIn;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

}
