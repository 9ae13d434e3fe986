/*
 * Holds one setting as a name and value pair of strings, kept as given with no parsing or checks.
 */
package yiqi.bazi.ben;

/**
 * 设置项
 * 
 */
public class Settings {
	private String SettingName;
	private String SettingValue;

	public String getSettingName() {
		return SettingName;
	}

	public void setSettingName(String settingName) {
		SettingName = settingName;
	}

	public String getSettingValue() {
		return SettingValue;
	}

	public void setSettingValue(String settingValue) {
		SettingValue = settingValue;
	}

}
