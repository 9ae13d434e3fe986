/*
 * Carries an order id and a status, both as strings, with no parsing or checks in the accessors.
 */
package yiqi.bazi.ben;

public class OrderInsertResult {
	private String OrderId;
	private String Status;
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
}
