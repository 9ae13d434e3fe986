/*
 * Holds the result of a check-in as three ints: a status code and the counts of 元宝 and points
 * awarded. Each defaults to 0 until set.
 */
package yiqi.bazi.ben;

/**
 * 签到奖励
 * 
 */
public class SignedBean {

	private int Status;//签到状态
	private int Bean;//元宝数
	private int Credit;//积分数

	public int getBean() {
		return Bean;
	}

	public void setBean(int bean) {
		Bean = bean;
	}

	public int getCredit() {
		return Credit;
	}

	public void setCredit(int credit) {
		Credit = credit;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	

}
