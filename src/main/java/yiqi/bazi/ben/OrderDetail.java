/*
 * A mutable record of one consultation order. It holds ids for the order, member, service and
 * expert, a price, start and end times, avatar paths and names, consult text, and read and finish
 * flags. It also holds two matching sets of person fields, suffixed _1 and _2. Every accessor
 * reads or writes its field directly with no checks. Keeping the fields consistent with each
 * other, such as the two flags or the time strings, is left to the code that fills the object.
 */
package yiqi.bazi.ben;

public class OrderDetail {
	private int id;
	private String memberId;
	private int ServiceId;
	private String ServiceName;
	/**
	 * Price is a binary double, so decimal amounts like 0.1 are stored only approximately. Sums or
	 * equality tests on it can be off in the last digits.
	 */
	private double Price;
	private String StartTime; 
	private String EndTime;
	/**
	 * Fields ending in _1 and _2 form two matching person entries: name, sex, marriage and user
	 * string. ChildBirth and ConsultContent have no _2 counterpart.
	 */
	private String Name_1;
	private String Sex_1; 
	private String Marriage_1;
	private String ChildBirth;
	private String ConsultContent;
	private String MemberAvatar;
	/**
	 * The explicit 0 matches Java's int default. A newly built instance reports 0 here and in
	 * IsFinish until a setter runs.
	 */
	private int ReadStatus=0;// 0 未读,1已读
	private int IsFinish=0;
	private String UserString_1;
	private String Name_2;
	private String Sex_2; 
	private String Marriage_2; 
	private String UserString_2; 
	private String AddTime; 
	/**
	 * ExpertId, like id and ServiceId, is a primitive int. An unset value reads as 0, not null,
	 * and can't be told apart from a real id of 0.
	 */
	private int ExpertId;
	private String ExpertAvatar;
	private String ExpertName;

	public String getExpertAvatar() {
		return ExpertAvatar;
	}

	public void setExpertAvatar(String expertAvatar) {
		ExpertAvatar = expertAvatar;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public int getServiceId() {
		return ServiceId;
	}

	public void setServiceId(int serviceId) {
		ServiceId = serviceId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getName_1() {
		return Name_1;
	}

	public void setName_1(String name_1) {
		Name_1 = name_1;
	}

	public String getSex_1() {
		return Sex_1;
	}

	public void setSex_1(String sex_1) {
		Sex_1 = sex_1;
	}

	public String getUserString_1() {
		return UserString_1;
	}

	public void setUserString_1(String userString_1) {
		UserString_1 = userString_1;
	}

	public String getMarriage_1() {
		return Marriage_1;
	}

	public void setMarriage_1(String marriage_1) {
		Marriage_1 = marriage_1;
	}

	public String getChildBirth() {
		return ChildBirth;
	}

	public void setChildBirth(String childBirth) {
		ChildBirth = childBirth;
	}

	public String getConsultContent() {
		return ConsultContent;
	}

	public void setConsultContent(String consultContent) {
		ConsultContent = consultContent;
	}

	public String getMemberAvatar() {
		return MemberAvatar;
	}

	public void setMemberAvatar(String memberAvatar) {
		MemberAvatar = memberAvatar;
	}

	public int getReadStatus() {
		return ReadStatus;
	}

	public void setReadStatus(int readStatus) {
		ReadStatus = readStatus;
	}

	public int getIsFinish() {
		return IsFinish;
	}

	public void setIsFinish(int isFinish) {
		IsFinish = isFinish;
	}

	public String getName_2() {
		return Name_2;
	}

	public void setName_2(String name_2) {
		Name_2 = name_2;
	}

	public String getSex_2() {
		return Sex_2;
	}

	public void setSex_2(String sex_2) {
		Sex_2 = sex_2;
	}

	public String getUserString_2() {
		return UserString_2;
	}

	public void setUserString_2(String userString_2) {
		UserString_2 = userString_2;
	}

	public String getMarriage_2() {
		return Marriage_2;
	}

	public void setMarriage_2(String marriage_2) {
		Marriage_2 = marriage_2;
	}

}
