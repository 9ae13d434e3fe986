/*
 * Holds one course summary: counts and ids as ints, banner, status, expert and main school names
 * as text, and a double price, each with a plain getter and setter.
 */
package yiqi.bazi.ben;

/**
 * 免费课程的集合
 *
 */
public class FreeCourse {

	/**
	 * The five ints default to 0 and accept any value, including negatives, as nothing here checks
	 * them.
	 */
	private int ChapterCount, ListenCount, FollowId, ExpertId,SchoolId;
	/**
	 * StatusName is text, so any status check here would compare strings.
	 */
	private String BannerImgUrl, StatusName, ExpertName,MainSchoolName;
	/**
	 * A double price can carry binary rounding, so format it before showing it as money.
	 */
	private double Price;

	public int getSchoolId() {
		return SchoolId;
	}

	public void setSchoolId(int schoolId) {
		SchoolId = schoolId;
	}

	public String getMainSchoolName() {
		return MainSchoolName;
	}

	public void setMainSchoolName(String mainSchoolName) {
		MainSchoolName = mainSchoolName;
	}

	public int getChapterCount() {
		return ChapterCount;
	}

	public void setChapterCount(int chapterCount) {
		ChapterCount = chapterCount;
	}

	public int getListenCount() {
		return ListenCount;
	}

	public void setListenCount(int listenCount) {
		ListenCount = listenCount;
	}

	public String getBannerImgUrl() {
		return BannerImgUrl;
	}

	public void setBannerImgUrl(String bannerImgUrl) {
		BannerImgUrl = bannerImgUrl;
	}

	public String getStatusName() {
		return StatusName;
	}

	public void setStatusName(String statusName) {
		StatusName = statusName;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public int getFollowId() {
		return FollowId;
	}

	public void setFollowId(int followId) {
		FollowId = followId;
	}

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

}
