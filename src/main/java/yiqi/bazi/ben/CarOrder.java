/*
 * Holds order data as five public String fields with no accessors or checks.
 */
package yiqi.bazi.ben;

public class CarOrder {
	public String packages;
	public String payNo;
	public String user;
	public String Year;
	public String CarId;
}
