/*
 * Every field is a public String assigned and read directly, so dates and hours stay unparsed
 * text.
 */
package selnovio.com.mylibrary.ben;

/**
 * 电话订单详情
 */
public class YiwenPhoneOrder {
	public String couRecordId;
	public String marryType;
	public String uname;
	public String hour;
	public String mobile;
	public String desc;
	public String sex;
	public String birthDay;
	public String zixunDate;
	public String birthWhere;
	public String orderNo ;
	public String expertSetting;
}
