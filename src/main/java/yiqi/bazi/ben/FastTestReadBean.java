/*
 * Holds one order entry tied to a fast item: the item id and title, display creation time, service
 * and expert names, expert id, unit price, and the order id, number and status. Each field is
 * reached by a getter and setter that store the value unchanged.
 */
package yiqi.bazi.ben;

public class FastTestReadBean {

	private int FastId;// 解读ID
	private String FastTitle;// 专家 产品标题
	private String CreateDateShow;// 创建时间
	private String ServiceName;// 服务名称
	private String ExpertName;// 专家名称

	private int ExpertId;// 专家id
	private double Price;// 单价

	/**
	 * The order number is text while OrderId below is an int; they are separate fields with
	 * separate accessors.
	 */
	private String OrderNo;// 订单编号

	private int OrderId;
	/**
	 * Status is free text; nothing here restricts it to known values.
	 */
	private String OrderStatus;// 订单状态

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getFastTitle() {
		return FastTitle;
	}

	public void setFastTitle(String fastTitle) {
		FastTitle = fastTitle;
	}

	public int getFastId() {
		return FastId;
	}

	public void setFastId(int fastId) {
		FastId = fastId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getCreateDateShow() {
		return CreateDateShow;
	}

	public void setCreateDateShow(String createDateShow) {
		CreateDateShow = createDateShow;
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

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

}
