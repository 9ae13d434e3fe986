/*
 * Holds one SettingName/SettingValue string pair; each accessor reads or overwrites its field
 * directly, and both fields start as null.
 */
package yiqi.bazi.ben;

public class YiWenShare {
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
