/*
 * Carries one expert record: an int id, several text fields, a double price and three boolean
 * flags, each stored and returned unchanged by its accessor.
 */
package yiqi.bazi.ben;

public class MatchExpertBean {

	private int ExpertId;
	private String ExpertName;
	private String ExpertIn;
	/**
	 * GodPecent, like MatchingPecent below, is kept as text, so no range or number format is
	 * checked here; a caller needing a number must parse it.
	 */
	private String GodPecent;
	/**
	 * EmpYear is text too, not an int.
	 */
	private String EmpYear;
	private String Sentence;
	private String GradeName;
	private String ExpertAvatar;
	/**
	 * Price is a double, so sums of prices can carry binary rounding error, for example 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double Price;
	private String MatchingPecent;
	/**
	 * The three flags default to false until set; their getters are named isIsPhone, isIsOnline
	 * and isIsRecommended.
	 */
	private boolean IsPhone;
	private boolean IsOnline;
	private boolean IsRecommended;

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int ExpertId) {
		this.ExpertId = ExpertId;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String ExpertName) {
		this.ExpertName = ExpertName;
	}

	public String getExpertIn() {
		return ExpertIn;
	}

	public void setExpertIn(String ExpertIn) {
		this.ExpertIn = ExpertIn;
	}

	public String getGodPecent() {
		return GodPecent;
	}

	public void setGodPecent(String GodPecent) {
		this.GodPecent = GodPecent;
	}

	public String getEmpYear() {
		return EmpYear;
	}

	public void setEmpYear(String EmpYear) {
		this.EmpYear = EmpYear;
	}

	public String getSentence() {
		return Sentence;
	}

	public void setSentence(String Sentence) {
		this.Sentence = Sentence;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setGradeName(String GradeName) {
		this.GradeName = GradeName;
	}

	public String getExpertAvatar() {
		return ExpertAvatar;
	}

	public void setExpertAvatar(String ExpertAvatar) {
		this.ExpertAvatar = ExpertAvatar;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double Price) {
		this.Price = Price;
	}

	public String getMatchingPecent() {
		return MatchingPecent;
	}

	public void setMatchingPecent(String MatchingPecent) {
		this.MatchingPecent = MatchingPecent;
	}

	public boolean isIsPhone() {
		return IsPhone;
	}

	public void setIsPhone(boolean IsPhone) {
		this.IsPhone = IsPhone;
	}

	public boolean isIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(boolean IsOnline) {
		this.IsOnline = IsOnline;
	}

	public boolean isIsRecommended() {
		return IsRecommended;
	}

	public void setIsRecommended(boolean IsRecommended) {
		this.IsRecommended = IsRecommended;
	}
}
