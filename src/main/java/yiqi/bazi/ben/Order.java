/*
 * A mutable holder for an order's number, date, type id and payment way. typeid is a primitive
 * int, so it reads 0 until set. The string fields read null until their setters run.
 */
package yiqi.bazi.ben;

public class Order {
	private String ordreNumber;
	private String date;
	private int typeid;
	private String payWay;
	public String getOrdreNumber() {
		return ordreNumber;
	}
	
	public void setOrdreNumber(String ordreNumber) {
		this.ordreNumber = ordreNumber;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public int getTypeid() {
		return typeid;
	}
	
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
}
