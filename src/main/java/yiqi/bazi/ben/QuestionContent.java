/*
 * Holds one message in a question's conversation. Qid ties it to the numeric Id of its question,
 * and Sender is a plain int with no set of allowed values here.
 */
package yiqi.bazi.ben;

/**
 * 八字问答对话内容
 * 
 */
public class QuestionContent {

	/**
	 * Lower-case, unlike the other fields, but still exposed through getId and setId.
	 */
	private int id; // 对话编号
	private int Qid; // 所属问答编号
	private int Sender; // 发送者
	private String Content; // 发送内容
	private String AddTime_Str; // 添加时间格式


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQid() {
		return Qid;
	}

	public void setQid(int qid) {
		Qid = qid;
	}

	public int getSender() {
		return Sender;
	}

	public void setSender(int sender) {
		Sender = sender;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getAddTime_Str() {
		return AddTime_Str;
	}

	public void setAddTime_Str(String addTime_Str) {
		AddTime_Str = addTime_Str;
	}
}
