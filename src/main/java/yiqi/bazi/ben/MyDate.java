/*
 * Holds year, month and day as public ints with no range checks.
 */
package yiqi.bazi.ben;

public class MyDate {
	public int year;
	public int month;
	public int day;
}
