/*
 * Holds five public fields set directly, with no accessors or checks.
 */
package yiqi.bazi.ben;

public class FiveElements {
	public int progress;
	public String Text;
	public String ShortText;
	public String PowerText;
	public String DescnText;
}
