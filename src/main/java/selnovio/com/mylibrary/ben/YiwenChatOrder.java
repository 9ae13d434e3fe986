/*
 * Groups one chat order's fields as public Strings, read and written directly with no accessors or
 * checks.
 */
package selnovio.com.mylibrary.ben;

public class YiwenChatOrder {
	public String couRecordId;
	public String marital;
	public String uname;
	public String hour;
	public String mobile;
	public String sex;
	public String birthDay;
	public String searchMonthName ;
	public String birthWhere;
	public String yearMonth;
	public String orderNo ;
}
