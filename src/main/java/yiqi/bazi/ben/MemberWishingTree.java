/*
 * Holds one member's wishing-tree state: ids and name, level, experience, water and wish values,
 * the wish text, and wished and completed flags, each with a plain accessor.
 */
package yiqi.bazi.ben;

public class MemberWishingTree {

	private int Id;
	private int WishingTreeId;
	private String WishingTreeName;
	/**
	 * Levels and ExperiencePoints are set independently; nothing here raises the level when
	 * experience reaches MaxExperiencePoints, nor caps experience there.
	 */
	private int Levels;
	private int ExperiencePoints;
	private int WaterValue;
	/**
	 * The field and its accessors keep the spelling WishVaule.
	 */
	private int WishVaule;
	private String Wish;
	private boolean IsWished;
	private boolean IsCompleted;
	private int MaxExperiencePoints;
	private int MinExchangeWishValue;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getWishingTreeId() {
		return WishingTreeId;
	}

	public void setWishingTreeId(int WishingTreeId) {
		this.WishingTreeId = WishingTreeId;
	}

	public String getWishingTreeName() {
		return WishingTreeName;
	}

	public void setWishingTreeName(String WishingTreeName) {
		this.WishingTreeName = WishingTreeName;
	}

	public int getLevels() {
		return Levels;
	}

	public void setLevels(int Levels) {
		this.Levels = Levels;
	}

	public int getExperiencePoints() {
		return ExperiencePoints;
	}

	public void setExperiencePoints(int ExperiencePoints) {
		this.ExperiencePoints = ExperiencePoints;
	}

	public int getWaterValue() {
		return WaterValue;
	}

	public void setWaterValue(int WaterValue) {
		this.WaterValue = WaterValue;
	}

	public int getWishVaule() {
		return WishVaule;
	}

	public void setWishVaule(int WishVaule) {
		this.WishVaule = WishVaule;
	}

	public String getWish() {
		return Wish;
	}

	public void setWish(String Wish) {
		this.Wish = Wish;
	}

	/**
	 * These boolean accessors drop the Is prefix: isWished and setWished read and write IsWished,
	 * and isCompleted and setCompleted do the same for IsCompleted.
	 */
	public boolean isWished() {
		return IsWished;
	}

	public void setWished(boolean Wished) {
		IsWished = Wished;
	}

	public boolean isCompleted() {
		return IsCompleted;
	}

	public void setCompleted(boolean Completed) {
		IsCompleted = Completed;
	}

	public int getMaxExperiencePoints() {
		return MaxExperiencePoints;
	}

	public void setMaxExperiencePoints(int MaxExperiencePoints) {
		this.MaxExperiencePoints = MaxExperiencePoints;
	}

}
