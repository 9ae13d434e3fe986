/*
 * Marks one year and month with whether it is paid; isPay and setPay form the bean property pay,
 * not IsPay.
 */
package yiqi.bazi.ben;

public class FamilyMonth {
	private int Year, Month;
	private boolean IsPay;

	public int getYear() {
		return Year;
	}

	public void setYear(int year) {
		Year = year;
	}

	public int getMonth() {
		return Month;
	}

	public void setMonth(int month) {
		Month = month;
	}

	public boolean isPay() {
		return IsPay;
	}

	public void setPay(boolean pay) {
		IsPay = pay;
	}

}
