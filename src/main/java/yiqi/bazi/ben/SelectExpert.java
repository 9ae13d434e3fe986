/*
 * Holds one featured expert in a list. It covers the id and name, strengths as both text and a
 * list of tags, accuracy, years and grade as strings, price, and flags for phone service, online
 * state and recommendation. It also holds order and appointment counts and images. Every accessor
 * reads or writes its field directly, so related fields such as ExpertIn and ExpertInList, or
 * AppointCount and AppointTotalCount, are not kept in step here.
 */
package yiqi.bazi.ben;

import java.util.List;

/**
 * 精选大师返回列表
 * 
 */
public class SelectExpert {

	private int ExpertId; // 专家ID
	private String ExpertName;// 专家名称
	private String ExpertIn;// 擅长
	/**
	 * GodPecent is a string, not a number, so the caller must parse it before doing any percentage
	 * arithmetic.
	 */
	private String GodPecent;// 准确率
	private String EmpYear;// 从业年限
	private String Sentence;// 大师专属语
	private String GradeName;// 称号
	private String ExpertAvatar;// 头像
	private double Price;// 现价
	/**
	 * Typed as Object, so it holds whatever it is given, and callers must check its runtime type
	 * before using it.
	 */
	private Object MatchingPecent;
	/**
	 * The three boolean flags start false and are read through isIsPhone, isIsOnline and
	 * isIsRecommended.
	 */
	private boolean IsPhone;// 是否提供电话
	private boolean IsOnline;// 是否现在服务中
	private boolean IsRecommended;// 是否推荐
	private String ExpertShowImg;// 图片链接
	private int OrderCount;// 服务人数
	private String ExpertStar;// 专家星级
	/**
	 * Null until set. setExpertInList stores the caller's list itself, so later changes to that
	 * list are visible through getExpertInList.
	 */
	private List<String> ExpertInList;// 擅长标签
	/**
	 * Nothing ties AppointCount to AppointTotalCount, so a count above the total is stored as
	 * given.
	 */
	private int AppointCount;// 预约数
	private int AppointTotalCount;// 预约总数

	
	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		this.ExpertId = expertId;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		this.ExpertName = expertName;
	}

	public String getExpertIn() {
		return ExpertIn;
	}

	public void setExpertIn(String expertIn) {
		this.ExpertIn = expertIn;
	}

	public String getGodPecent() {
		return GodPecent;
	}

	public void setGodPecent(String godPecent) {
		this.GodPecent = godPecent;
	}

	public String getEmpYear() {
		return EmpYear;
	}

	public void setEmpYear(String empYear) {
		this.EmpYear = empYear;
	}

	public String getSentence() {
		return Sentence;
	}

	public void setSentence(String sentence) {
		this.Sentence = sentence;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

	public String getExpertAvatar() {
		return ExpertAvatar;
	}

	public void setExpertAvatar(String expertAvatar) {
		this.ExpertAvatar = expertAvatar;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public Object getMatchingPecent() {
		return MatchingPecent;
	}

	public void setMatchingPecent(Object matchingPecent) {
		MatchingPecent = matchingPecent;
	}

	public boolean isIsPhone() {
		return IsPhone;
	}

	public void setIsPhone(boolean isPhone) {
		IsPhone = isPhone;
	}

	public boolean isIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(boolean isOnline) {
		IsOnline = isOnline;
	}

	public boolean isIsRecommended() {
		return IsRecommended;
	}

	public void setIsRecommended(boolean isRecommended) {
		IsRecommended = isRecommended;
	}

	public String getExpertShowImg() {
		return ExpertShowImg;
	}

	public void setExpertShowImg(String expertShowImg) {
		ExpertShowImg = expertShowImg;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		OrderCount = orderCount;
	}

	public String getExpertStar() {
		return ExpertStar;
	}

	public void setExpertStar(String expertStar) {
		ExpertStar = expertStar;
	}

	public List<String> getExpertInList() {
		return ExpertInList;
	}

	public void setExpertInList(List<String> expertInList) {
		ExpertInList = expertInList;
	}

	public int getAppointCount() {
		return AppointCount;
	}

	public void setAppointCount(int appointCount) {
		AppointCount = appointCount;
	}

	public int getAppointTotalCount() {
		return AppointTotalCount;
	}

	public void setAppointTotalCount(int appointTotalCount) {
		AppointTotalCount = appointTotalCount;
	}
 
}
