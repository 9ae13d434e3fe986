/*
 * Holds one VIP privilege entry as three strings: a title, an icon URL and a description. Each
 * accessor reads or writes its field directly with no checks, so a field stays null until it is
 * set.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * VIP特权
 * 
 */
public class PrivilegeItem implements Serializable {
	private String Name;// 特权标题
	private String Icon;// 特权图标URL
	private String Alert;// vip特权介绍

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getAlert() {
		return Alert;
	}

	public void setAlert(String alert) {
		Alert = alert;
	}

}
