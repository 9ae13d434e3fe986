/*
 * Holds the birth data used to draw up a chart and converts it to and from one pipe-separated
 * string. combination writes the name, sex, calendar, year, month, day, hour, minute and a 是/否
 * leap flag in that order, and dismantle splits such a string into a new bean. The two methods
 * must agree on field positions.
 */
package yiqi.bazi.ben;

/**
 * 排盘使用的对象
 * 
 * 
 */
public class UsingBean {
	private String name;
	private String sex;
	private String cal;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute = 0;
	private boolean isLeap;

	/**
	 * Defaults give a new bean an empty name, the sex 男, the calendar 公历 and minute 0.
	 */
	public UsingBean() {
		name = "";
		sex = "男";
		cal = "公历";
		minute = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCal() {
		return cal;
	}

	public void setCal(String cal) {
		this.cal = cal;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {

		return minute;
	}

	public boolean isLeap() {
		return isLeap;
	}

	public void setLeap(boolean isLeap) {
		this.isLeap = isLeap;
	}

	@Override
	public String toString() {
		return "UsingBean [name=" + name + ", sex=" + sex + ", cal=" + cal
				+ ", year=" + year + ", month=" + month + ", day=" + day
				+ ", hour=" + hour + ", minute=" + minute + ", isLeap="
				+ isLeap + "]";
	}

	/**
	 * 组装为string
	 */
	public static String combination(UsingBean usingBean) {
		if (usingBean == null) {
			return "";
		}
		// Example: name x, sex 男, calendar 公历, year 1990, month 3, day 5, hour 8, minute 0, not
		// leap gives x|男|公历|1990|03|05|08|0|否.
		StringBuffer sb = new StringBuffer();
		String m = usingBean.getMonth() + "";
		String d = usingBean.getDay() + "";
		String h = usingBean.getHour() + "";
		// Month, day and hour values below 10 get a leading zero so they print as two digits.
		if (usingBean.getMonth() < 10) {
			m = "0" + usingBean.getMonth();
		}
		if (usingBean.getDay() < 10) {
			d = "0" + usingBean.getDay();
		}
		if (usingBean.getHour() < 10) {
			h = "0" + usingBean.getHour();
		}

		sb.append(usingBean.getName());
		sb.append("|");
		sb.append(usingBean.getSex());
		sb.append("|");
		sb.append(usingBean.getCal());
		sb.append("|");
		sb.append(usingBean.getYear());
		sb.append("|");
		sb.append(m);
		sb.append("|");
		sb.append(d);
		sb.append("|");
		sb.append(h);
		sb.append("|");
		sb.append(usingBean.getMinute());
		sb.append("|");
		if (usingBean.isLeap()) {
			sb.append("是");
		} else {
			sb.append("否");
		}

		return sb.toString();
	}

	/**
	 * 拆分为实体类
	 */
	public static UsingBean dismantle(String info) {
		// Null or empty input returns null instead of a bean, so callers must check the result.
		if (info == null || "".equals(info)) {
			return null;
		} else {
			UsingBean usingBean = new UsingBean();
			// The pipe is escaped because split takes a regular expression; at least nine fields
			// are needed because index 8 is read.
			String[] tempStr = info.split("\\|");
			usingBean.setName(tempStr[0]);
			usingBean.setSex(tempStr[1]);
			usingBean.setCal(tempStr[2]);
			// Integer.valueOf accepts padded forms such as 03 and throws NumberFormatException for
			// text that is not a number.
			usingBean.setYear(Integer.valueOf(tempStr[3]));
			usingBean.setMonth(Integer.valueOf(tempStr[4]));
			usingBean.setDay(Integer.valueOf(tempStr[5]));
			usingBean.setHour(Integer.valueOf(tempStr[6]));

			// Any last field that does not end in 否 counts as leap.
			if (tempStr[8].endsWith("否")) {
				usingBean.setLeap(false);
			} else {
				usingBean.setLeap(true);
			}
			return usingBean;
		}
	}

}
