/*
 * Holds a user's summary figures and a sign-in flag with its reward text, each through a plain
 * accessor.
 */
package yiqi.bazi.ben;

public class MineBean {

	/**
	 * Credit, the counts and the LuckyBean figure are all Strings, so adding or comparing them
	 * needs a parse first; as text, "10" sorts before "9".
	 */
	private String Credit;
	private String Practice;
	private String PracticeLevel;
	private String CouponCount;
	private String LuckyBean;
	private String UserStringCount;
	private String OrderCount;
	/**
	 * BeanSignIn defaults to false until set; BeanSignInReward is separate text and is not cleared
	 * or filled when the flag changes.
	 */
	private boolean BeanSignIn;
	private String BeanSignInReward;

	public String getCredit() {
		return Credit;
	}

	public void setCredit(String Credit) {
		this.Credit = Credit;
	}

	public String getPractice() {
		return Practice;
	}

	public void setPractice(String Practice) {
		this.Practice = Practice;
	}

	public String getPracticeLevel() {
		return PracticeLevel;
	}

	public void setPracticeLevel(String PracticeLevel) {
		this.PracticeLevel = PracticeLevel;
	}

	public String getCouponCount() {
		return CouponCount;
	}

	public void setCouponCount(String CouponCount) {
		this.CouponCount = CouponCount;
	}

	public String getLuckyBean() {
		return LuckyBean;
	}

	public void setLuckyBean(String LuckyBean) {
		this.LuckyBean = LuckyBean;
	}

	public String getUserStringCount() {
		return UserStringCount;
	}

	public void setUserStringCount(String UserStringCount) {
		this.UserStringCount = UserStringCount;
	}

	public String getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(String OrderCount) {
		this.OrderCount = OrderCount;
	}

	public boolean isBeanSignIn() {
		return BeanSignIn;
	}

	public void setBeanSignIn(boolean BeanSignIn) {
		this.BeanSignIn = BeanSignIn;
	}

	public String getBeanSignInReward() {
		return BeanSignInReward;
	}

	public void setBeanSignInReward(String BeanSignInReward) {
		this.BeanSignInReward = BeanSignInReward;
	}
}
