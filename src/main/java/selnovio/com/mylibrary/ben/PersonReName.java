package selnovio.com.mylibrary.ben;

import java.io.Serializable;

/**
 * 
 * 人取名
 *
 */
public class PersonReName implements Serializable{
	// 请求格式如下：
	public String orderNo;//(退名可以不传)0-我的 1-同途 2-公益 3-预约 4-分享
	/**
	 * Every field is a public String left null until set; marital must be sent as the text "true"
	 * or "false".
	 */
	public String couRecordId;// "0",

	public String userInfo;//("姓名,1987-1-1,0,四川省成都市锦江区,20"),//用户信息
	public String hopeRequire;// 想要什么样的名字
	public String avoidWord;// 忌用字
	public String surName;// 姓(可选)
	public String marital;// 婚否 要为true/false
	public String usedName;// 指定用名(可选)
	public String sex;// 性别 默认男
	public String birthDay;// 出生日期(可选)
	public String birthWhere;// 出生地点(可选)
	public String hour;//姓名时辰

}
