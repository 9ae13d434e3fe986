/*
 * Carries a single Status value as a String, which is null until set.
 */
package yiqi.bazi.ben;

public class StatusResult {

	private String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}
}
