/*
 * Holds a purchase result: an int status, a payment number, and four text values for nonce, time
 * stamp, sign and prepay id, each with a plain accessor.
 */
package yiqi.bazi.ben;

public class TreeCashBuyBean {

	private int Status;
	private String Payno;
	private String NonceStr;
	/**
	 * TimeStamp is kept as a String; nothing here parses it or checks it against the other values.
	 */
	private String TimeStamp;
	private String Sign;
	private String PrepayId;
	
	public int getStatus() {
		return Status;
	}
	
	public void setStatus(int Status) {
		this.Status = Status;
	}
	
	public String getPayno() {
		return Payno;
	}
	
	public void setPayno(String Payno) {
		this.Payno = Payno;
	}
	
	public String getNonceStr() {
		return NonceStr;
	}
	
	public void setNonceStr(String NonceStr) {
		this.NonceStr = NonceStr;
	}
	
	public String getTimeStamp() {
		return TimeStamp;
	}
	
	public void setTimeStamp(String TimeStamp) {
		this.TimeStamp = TimeStamp;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String Sign) {
		this.Sign = Sign;
	}

	public String getPrepayId() {
		return PrepayId;
	}

	public void setPrepayId(String PrepayId) {
		this.PrepayId = PrepayId;
	}

}
