/*
 * Flat record for one time slot with the same fields as InquiryTime.ExpertSettingListBean, plus
 * two public flags that no accessor covers. The flags are read and written directly as fields,
 * while the other data goes through getters and setters.
 */
package yiqi.bazi.ben;

public class InquiryTimeBean {
    /**
     * Starts false on each new instance; nothing here resets it, so whoever toggles it must also
     * clear it.
     */
    public boolean isChoose = false;
    /**
     * Left at Java's default of false; unlike isChoose it has no explicit initializer.
     */
    public boolean isTitle;

    private String WeekName;
    private String HourName;
    private String StartTime;
    private boolean IsUse;
    private int SettingId;
    private int Year;
    private int Month;
    private int Day;
    private String DayName;
    private String TimeStr;

    public String getWeekName() {
        return WeekName;
    }

    public void setWeekName(String WeekName) {
        this.WeekName = WeekName;
    }

    public String getHourName() {
        return HourName;
    }

    public void setHourName(String HourName) {
        this.HourName = HourName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    /**
     * Named isIsUse after the boolean field IsUse, following the is-prefix getter rule.
     */
    public boolean isIsUse() {
        return IsUse;
    }

    public void setIsUse(boolean IsUse) {
        this.IsUse = IsUse;
    }

    public int getSettingId() {
        return SettingId;
    }

    public void setSettingId(int SettingId) {
        this.SettingId = SettingId;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String DayName) {
        this.DayName = DayName;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String TimeStr) {
        this.TimeStr = TimeStr;
    }
}
