/*
 * Serializable holder of five Strings (GongLi, NongLi, NongLiDaXiao, Week and XingZuo) and one
 * int, each with a getter/setter pair that stores the value unchanged.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class ZeJiBean  implements Serializable{
	private String GongLi;
	private String NongLi;
	private String NongLiDaXiao;
	private String Week;
	private String XingZuo;
	
	/**
	 * Lower-case, unlike the other fields, so its accessors are getDayNubller/setDayNubller and
	 * the setter needs this. to tell the field from its parameter; it reads 0 until set.
	 */
	private int dayNubller;

	public String getGongLi() {
		return GongLi;
	}

	public void setGongLi(String gongLi) {
		GongLi = gongLi;
	}

	public String getNongLi() {
		return NongLi;
	}

	public void setNongLi(String nongLi) {
		NongLi = nongLi;
	}

	public String getNongLiDaXiao() {
		return NongLiDaXiao;
	}

	public void setNongLiDaXiao(String nongLiDaXiao) {
		NongLiDaXiao = nongLiDaXiao;
	}

	public String getWeek() {
		return Week;
	}

	public void setWeek(String week) {
		Week = week;
	}

	public String getXingZuo() {
		return XingZuo;
	}

	public void setXingZuo(String xingZuo) {
		XingZuo = xingZuo;
	}

	public int getDayNubller() {
		return dayNubller;
	}

	public void setDayNubller(int dayNubller) {
		this.dayNubller = dayNubller;
	}

}
