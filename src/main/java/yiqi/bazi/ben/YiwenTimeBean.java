/*
 * Same shape as YiWenShare: two private Strings, SettingName and SettingValue, each with a getter
 * and a setter that store values unchanged.
 */
package yiqi.bazi.ben;

public class YiwenTimeBean {

    public String getSettingValue() {
        return SettingValue;
    }

    public void setSettingValue(String settingValue) {
        SettingValue = settingValue;
    }

    private String SettingValue;
    private String SettingName;

    public String getSettingName() {
        return SettingName;
    }

    public void setSettingName(String settingName) {
        SettingName = settingName;
    }
}
