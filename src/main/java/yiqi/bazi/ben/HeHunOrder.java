/*
 * Groups five public string fields describing an order, with no behaviour.
 */
package yiqi.bazi.ben;

public class HeHunOrder {
	public String name;
	public String RateString;
	public String HehunId;
	public String rate;
	public String payNo;
}
