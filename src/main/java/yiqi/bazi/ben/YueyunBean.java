package yiqi.bazi.ben;

public class YueyunBean {
	public String name;// 姓名
	/**
	 * sex is an int here, and no value range is checked.
	 */
	public int sex;// 性别
	public String userString;// 用户信息
	public String ValidDate;
	public String CreateDate;// 创建时间
	public String orderNo;// 订单号

}
