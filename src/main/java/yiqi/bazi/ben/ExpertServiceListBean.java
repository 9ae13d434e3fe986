/*
 * Describes one service item: text, two prices, two flags and an id behind accessors, plus a
 * public selection flag with no accessor.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 服务item实体类
 */
public class ExpertServiceListBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so changing these fields changes the computed one and
	 * breaks reading older serialized copies.
	 */
	private String ConsultHour, ServiceImg, ServiceName;
	private boolean IsPhone, IsOnline;
	private double Price, ChatPrice;
	private int ServiceId;
	/**
	 * Public with no accessor, so it is set directly; it starts false.
	 */
	public boolean isChoose = false;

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

	public String getConsultHour() {
		return ConsultHour;
	}

	public void setConsultHour(String consultHour) {
		ConsultHour = consultHour;
	}

	/**
	 * Introspection names this property isPhone, and the next one isOnline.
	 */
	public boolean isIsPhone() {
		return IsPhone;
	}

	public void setIsPhone(boolean isPhone) {
		IsPhone = isPhone;
	}

	public boolean isIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(boolean isOnline) {
		IsOnline = isOnline;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getChatPrice() {
		return ChatPrice;
	}

	public void setChatPrice(double chatPrice) {
		ChatPrice = chatPrice;
	}

	public String getServiceImg() {
		return ServiceImg;
	}

	public void setServiceImg(String serviceImg) {
		ServiceImg = serviceImg;
	}

}
