/*
 * Holds one expert offered for a service. It covers the id, head image and its status, name,
 * current and original price, grade and introduction. It also covers order counts, comment
 * figures, consult time, strengths, main title and sort index. All accessors read or write their
 * fields directly and no method derives one value from another, so figures that belong together
 * must be set together by the caller.
 */
package yiqi.bazi.ben;

/**
 * 服务专家返回数据
 * 
 */
public class ServerExpert {

	private int ExpertId; // 专家id
	private String HeadUrl;// 专家图标url
	private int HeadStatus;// 头像状态
	private String ExpertName;// 专家名称
	/**
	 * Price and CostPrice are separate doubles. Nothing here requires Price to be at most
	 * CostPrice, and any discount must be computed by the caller.
	 */
	private double Price;// 价格
	private double CostPrice;// 原价
	private int Grade;// 级别
	private String Explain;// 介绍
	private int OrderCount; // 预约
	/**
	 * A string kept apart from CommentAllCount and CommentGoodCount. A rate such as 45 good out of
	 * 50 comments, which is 90%, is not derived here.
	 */
	private String GoodComment;// 好评
	private String ConsultHour;// 咨询时长
	private String ExpertIn;// 擅长项目
	private String MainTitle;// 主要称号
	/**
	 * An int sort position; this class neither sorts by it nor checks it for duplicates.
	 */
	private int SugIndex;// 推荐序号
	/**
	 * OrderCount and OrderCountBase are stored separately, and nothing here adds them together.
	 */
	private int OrderCountBase;// 服务人数基数
	private int CommentAllCount;// 评论总数
	private int CommentGoodCount;// 好评数
	
	public int getCommentAllCount() {
		return CommentAllCount;
	}

	public void setCommentAllCount(int commentAllCount) {
		CommentAllCount = commentAllCount;
	}

	public int getCommentGoodCount() {
		return CommentGoodCount;
	}

	public void setCommentGoodCount(int commentGoodCount) {
		CommentGoodCount = commentGoodCount;
	}

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	public void setHeadUrl(String headUrl) {
		HeadUrl = headUrl;
	}

	public int getHeadStatus() {
		return HeadStatus;
	}

	public void setHeadStatus(int headStatus) {
		HeadStatus = headStatus;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getCostPrice() {
		return CostPrice;
	}

	public void setCostPrice(double costPrice) {
		CostPrice = costPrice;
	}

	public int getGrade() {
		return Grade;
	}

	public void setGrade(int grade) {
		Grade = grade;
	}

	public String getExplain() {
		return Explain;
	}

	public void setExplain(String explain) {
		Explain = explain;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		OrderCount = orderCount;
	}

	public String getGoodComment() {
		return GoodComment;
	}

	public void setGoodComment(String goodComment) {
		GoodComment = goodComment;
	}

	public String getConsultHour() {
		return ConsultHour;
	}

	public void setConsultHour(String consultHour) {
		ConsultHour = consultHour;
	}

	public String getExpertIn() {
		return ExpertIn;
	}

	public void setExpertIn(String expertIn) {
		ExpertIn = expertIn;
	}

	public String getMainTitle() {
		return MainTitle;
	}

	public void setMainTitle(String mainTitle) {
		MainTitle = mainTitle;
	}

	public int getSugIndex() {
		return SugIndex;
	}

	public void setSugIndex(int sugIndex) {
		SugIndex = sugIndex;
	}

	public int getOrderCountBase() {
		return OrderCountBase;
	}

	public void setOrderCountBase(int orderCountBase) {
		OrderCountBase = orderCountBase;
	}
}
