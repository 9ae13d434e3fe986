package yiqi.bazi.ben;

/**
 * 五行属性 金木水火土
 * 
 * 
 */
public class WuxingBean {
	/**
	 * Public fields with no accessors. content is null and type is 0 until assigned.
	 */
	public String content;// 文字
	public int type;// 类型
}
