/*
 * Holds one named setting as a name and value pair of strings, both null until set, with no
 * parsing of the value.
 */
package yiqi.bazi.ben;

public class FastConsultationBean {
	

	private String SettingValue;
	private String SettingName;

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
