/*
 * Holds one 八字 question record as returned data. It has numeric ids for the question, the expert,
 * the status and the source, and strings for the member, user info, type and times, all read and
 * written through direct accessors.
 */
package yiqi.bazi.ben;

/**
 * 八字问答返回数据
 * 
 */
public class Question {

	private int Id; // 问题编号
	private String MemberId; // 私信主人
	private int AdminId; // 专家编号
	private String UserString; // 用户个人信息
	private String Type; // 发送来源
	private int Status; // 状态
	private int Source; // 来源
	/**
	 * AddTime and AddTime_Str are set separately and nothing here derives one from the other, so
	 * both must be filled to keep them in step.
	 */
	private String AddTime; // 回复时间
	private String AddTime_Str; // 回复时间格式

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public int getAdminId() {
		return AdminId;
	}

	public void setAdminId(int adminId) {
		AdminId = adminId;
	}

	public String getUserString() {
		return UserString;
	}

	public void setUserString(String userString) {
		UserString = userString;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getSource() {
		return Source;
	}

	public void setSource(int source) {
		Source = source;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getAddTime_Str() {
		return AddTime_Str;
	}

	public void setAddTime_Str(String addTime_Str) {
		AddTime_Str = addTime_Str;
	}
}
