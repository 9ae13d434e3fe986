package selnovio.com.mylibrary.ben;

import java.io.Serializable;

/**
 * 
 * 产品取名
 *
 */
public class ProductName implements Serializable{
	// 请求格式如下：
	public String orderNo;//(退名可以不传)
	/**
	 * Every field is a public String left null until set; this class neither checks nor converts
	 * any of them.
	 */
	public String couRecordId;// "0",

	public String userInfo;//("姓名,1987-1-1,0,四川省成都市锦江区,20"),//用户信息


	public String productInfo;// 产品信息（全名、描述、手机、网址、微信二维码）
	public String productRequire;// 产品要求（产品词、目标客户）
	public String nameRequire;// 取名要求
	public String remark;// 备注
	public String creatorName;// 创作者信息(域名、微信、QQ)
	public String contactInfo;// 联系方式

	public String sex;// 性别 默认男
	public String birthDay;// 出生日期
	public String birthWhere;// 出生地点
	public String hour;//出生时辰
	public String parBz;// 他人八字(可选)

}
