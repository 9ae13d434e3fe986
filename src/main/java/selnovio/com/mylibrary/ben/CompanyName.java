package selnovio.com.mylibrary.ben;

import java.io.Serializable;

/**
 * 
 * 取公司名
 *
 */
public class CompanyName implements Serializable{
	// The id the class had before hopeRequire, so a form saved by SharedPreferencesUtil.saveBean still reads back.
	private static final long serialVersionUID = 7783547305601458410L;
	// 请求格式如下：
	public String orderNo;//(退名可以不传)0-我的 1-同途 2-预约
	/**
	 * Fields are public Strings left null until set; numeric values such as partner count and
	 * capital are carried as text.
	 */
	public String couRecordId;// "0",


	public String location;//公司坐标
	public String industry;//行业
	public String comType;//公司类型
	public String parNum;//几个合伙人
	public String contactInfo;//联系方式(QQ 微信 手机 email)
	public String capital;//开始的资金
	public String caInfo;//言谈包含的关键词，方便了解取名、择字、择局
	public String parBz;//合伙人的八字(格式与用户一致,可不填，如果不填，则不作相应分析)
	public String nameRequire;// 取名要求
	public String hopeRequire;// 希望与需求
	public String birthDay;// 公司注册时间
	public String birthWhere;// 公司注册地点
	public String hour;//公司注册时辰




	public String sex;// 性别 默认男

}
