/*
 * Holds one course chapter entry: expert and school ids with names, chapter and listen counts, a
 * banner image, price, status, follow id, chapter name, display time and a read flag. Each
 * accessor reads or writes its field directly with no checks. Counts, price and the flag keep
 * whatever the caller sets, defaulting to 0, 0.0 and false.
 */
package yiqi.bazi.ben;

/**
 * 课程大章节数据
 * 
 */
public class ScribeBean {

	private int ExpertId;// 专家ID
	private String ExpertName;// 专家名称
	private int ChapterCount;// 总章节数量
	/**
	 * ListenCount and ChapterCount are independent fields, and nothing here checks that one stays
	 * within the other.
	 */
	private int ListenCount;// 听课数量
	private String MainSchoolName;// 流派名
	private int SchoolId;// 流派 id
	private String BannerImgUrl;// 横幅图片
	/**
	 * Kept as a double, so values such as 0.1 are not stored exactly and sums can carry small
	 * rounding errors.
	 */
	private double Price;// 价格
	private String StatusName;// 状态
	private int FollowId;//关注ID
	private String ChapterName;//章节名称
	private String ShowData;//显示时间
	/**
	 * Read through isIsRead and written through setIsRead; it starts false.
	 */
	private boolean IsRead;//是否已听课
	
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
	public String getChapterName() {
		return ChapterName;
	}
	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}
	public String getShowData() {
		return ShowData;
	}
	public void setShowData(String showData) {
		ShowData = showData;
	}
	public boolean isIsRead() {
		return IsRead;
	}
	public void setIsRead(boolean isRead) {
		IsRead = isRead;
	}

 
}
