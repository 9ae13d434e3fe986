/*
 * Holds one task: an id, title, type, description, finish and collect flags, and a water value,
 * each with a plain accessor and no checks.
 */
package yiqi.bazi.ben;

public class TreeTask {

	private int Id;
	private String Title;
	private String Type;
	private String Descn;
	/**
	 * The two flags are independent: nothing here stops IsCanCollected from being true while
	 * IsFinish is false.
	 */
	private boolean IsFinish;
	private boolean IsCanCollected;
	private int WaterValue;
	
	public String getTitle() {
		return Title;
	}
	
	public void setTitle(String Title) {
		this.Title = Title;
	}
	
	public String getType() {
		return Type;
	}
	
	public void setType(String Type) {
		this.Type = Type;
	}
	
	public String getDescn() {
		return Descn;
	}
	
	public void setDescn(String Descn) {
		this.Descn = Descn;
	}
	
	/**
	 * isFinish and setFinish map to IsFinish, and isCanCollected and setCanCollected map to
	 * IsCanCollected.
	 */
	public boolean isFinish() {
		return IsFinish;
	}
	
	public void setFinish(boolean isFinish) {
		this.IsFinish = isFinish;
	}
	
	public boolean isCanCollected() {
		return IsCanCollected;
	}
	
	public void setCanCollected(boolean isCanCollected) {
		this.IsCanCollected = isCanCollected;
	}
	
	public int getWaterValue() {
		return WaterValue;
	}
	
	public void setWaterValue(int waterValue) {
		this.WaterValue = waterValue;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}
	
}
