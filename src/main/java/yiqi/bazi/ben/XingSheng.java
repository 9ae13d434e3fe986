/*
 * The constructor sets only type and number; content stays null until it is assigned directly.
 */
package yiqi.bazi.ben;

public class XingSheng {
	public String content;// 内容
	public int type;// 类型
	public int number;// 天干数目

	public XingSheng(int type, int number) {
		super();
		this.type = type;
		this.number = number;
	}
}
