/*
 * Holds one setting as a name and value pair of strings. Per its doc, the value gives the latest
 * bookable reservation date, and it is stored here unparsed.
 */
package yiqi.bazi.ben;

/**
 * 获取预约服务最晚可预约日期
 * 
 */
public class ReservationDate {
	private String SettingName;
	private String SettingValue;

	public String getSettingValue() {
		return SettingValue;
	}

	public void setSettingValue(String settingValue) {
		SettingValue = settingValue;
	}

	public String getSettingName() {
		return SettingName;
	}

	public void setSettingName(String settingName) {
		SettingName = settingName;
	}

}
