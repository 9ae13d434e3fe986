/*
 * Holds one item's order and wish data: ids, a payment number, two prices, text fields and four
 * flags, each behind a plain accessor with no checks or links between fields.
 */
package yiqi.bazi.ben;

public class TopModel{

	private int BrandId;
	private boolean IsPrivate;
	/**
	 * Payno is held as text and is null until set.
	 */
	private String Payno;
	/**
	 * Price and UpgradePrice are doubles, so amounts such as 0.1 aren't exact and sums can show
	 * rounding error; nothing here relates the two prices.
	 */
	private double Price;
	private double UpgradePrice;
	private int TypeId;
	private String Effect;
	private String UserString;
	private String Explain;
	private String Wish;
	private String Name;
	/**
	 * Boolean accessors drop the Is of the field name: IsRealize is read by isRealize and set by
	 * setRealize, and IsUpgraded, IsWished and IsPrivate follow the same pattern.
	 */
	private boolean IsRealize;
	private boolean IsUpgraded;
	private boolean IsWished;

	public boolean isWished() {
		return IsWished;
	}

	public void setWished(boolean isWished) {
		IsWished = isWished;
	}

	public boolean isUpgraded() {
		return IsUpgraded;
	}

	public void setUpgraded(boolean isUpgraded) {
		IsUpgraded = isUpgraded;
	}

	public boolean isRealize() {
		return IsRealize;
	}

	public void setRealize(boolean isRealize) {
		IsRealize = isRealize;
	}

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public String getPayno() {
		return Payno;
	}

	public void setPayno(String payno) {
		Payno = payno;
	}

	public boolean isPrivate() {
		return IsPrivate;
	}

	public void setPrivate(boolean isPrivate) {
		IsPrivate = isPrivate;
	}

	public String getWish() {
		return Wish;
	}

	public void setWish(String wish) {
		Wish = wish;
	}

	public String getUserString() {
		return UserString;
	}

	public void setUserString(String userString) {
		UserString = userString;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getUpgradePrice() {
		return UpgradePrice;
	}

	public void setUpgradePrice(double upgradePrice) {
		UpgradePrice = upgradePrice;
	}

	public String getEffect() {
		return Effect;
	}

	public void setEffect(String effect) {
		Effect = effect;
	}

	public String getExplain() {
		return Explain;
	}

	public void setExplain(String explain) {
		Explain = explain;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

}
