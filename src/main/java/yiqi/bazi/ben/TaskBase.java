/*
 * Holds a task's description, highlight text, finished flag and value, each behind a plain
 * accessor.
 */
package yiqi.bazi.ben;

public class TaskBase {

	private String Descn;
	private String Highlight;
	private boolean Finish;
	private String Value;
	
	public String getDescn() {
		return Descn;
	}
	
	public void setDescn(String Descn) {
		this.Descn = Descn;
	}
	
	public String getHighlight() {
		return Highlight;
	}
	
	public void setHighlight(String Highlight) {
		this.Highlight = Highlight;
	}
	
	/**
	 * The boolean is read with getFinish rather than isFinish, so code that looks for an
	 * is-prefixed getter won't find one.
	 */
	public boolean getFinish() {
		return Finish;
	}
	
	public void setFinish(boolean Finish) {
		this.Finish = Finish;
	}
	
	public String getValue() {
		return Value;
	}
	
	public void setValue(String Value) {
		this.Value = Value;
	}
	

}
