/*
 * Holds one live comment together with its expert: expert id, name, avatar, remark and served
 * count, plus the comment text, service name, mobile number and member avatar. The class is
 * Serializable, and since each field is a String or an int, the whole instance can go through Java
 * serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 实时评论的数据
 * 
 */
public class RealTimeComment implements Serializable{

	private int ExpertId; // 专家id
	private String ExpertName; // 专家名称
	private String ExpertAvatar; // 头像
	private String Sentence; // 专家评语
	/**
	 * Stored as an int count with no lower bound, so a negative value is kept as given.
	 */
	private int OrderCount; // 服务人数
	private String Content; // 评论内容
	private String ServiceName;//服务名称
	private String Mobile;//手机号码
	private String MemberAvatar;//用户头像
 
	public String getMemberAvatar() {
		return MemberAvatar;
	}

	public void setMemberAvatar(String memberAvatar) {
		MemberAvatar = memberAvatar;
	}

	public String getMobile() {
		return Mobile;
	}
 
	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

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

	public String getSentence() {
		return Sentence;
	}

	public void setSentence(String sentence) {
		Sentence = sentence;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		OrderCount = orderCount;
	}

	public int getExpertId() {
		return ExpertId;
	}

	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}

}
