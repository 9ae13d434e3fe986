/*
 * Carries one expert's service offer: ids linking expert and service, a numeric price, text
 * descriptions and an order count, all set and read through matching accessors with no checks.
 */
package yiqi.bazi.ben;

public class ExpertService {

	private int ExpertId; // 专家ID
	private int ServiceId; // 项目ID
	/**
	 * Stored as a double, so a value set from decimal money text may carry binary rounding; format
	 * it before display.
	 */
	private double Price; // 价格
	private String ConsultHour; // 咨询时长 15分钟/半小时
	private String Name; // 项目名称
	private String YouluDetailImg; // 专家详情，大图片
	private String PhoneDesc; // 专家电话时长描述
	/**
	 * Starts at 0 until set; the setter accepts any int, including negatives.
	 */
	private int OrderCount;// 订单总数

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

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public String getConsultHour() {
		return ConsultHour;
	}

	public void setConsultHour(String consultHour) {
		ConsultHour = consultHour;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getYouluDetailImg() {
		return YouluDetailImg;
	}

	public void setYouluDetailImg(String youluDetailImg) {
		YouluDetailImg = youluDetailImg;
	}

	public String getPhoneDesc() {
		return PhoneDesc;
	}

	public void setPhoneDesc(String phoneDesc) {
		PhoneDesc = phoneDesc;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		OrderCount = orderCount;
	}

}
