/*
 * Holds a credit purchase result: an int status, a String id and a long credit amount, each behind
 * a plain accessor.
 */
package yiqi.bazi.ben;

public class TreeCreditBuyBean {

	private int Status;
	private String Id;
	private long Credit;
	
	public int getStatus() {
		return Status;
	}
	
	public void setStatus(int Status) {
		this.Status = Status;
	}
	
	public String getId() {
		return Id;
	}
	
	public void setId(String Id) {
		this.Id = Id;
	}
	
	public long getCredit() {
		return Credit;
	}
	
	public void setCredit(long Credit) {
		this.Credit = Credit;
	}

}
