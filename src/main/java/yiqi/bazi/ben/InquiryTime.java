/*
 * Holds one day's schedule: the week and day labels plus a list of ExpertSettingListBean time
 * slots, each of which repeats the week and day labels and adds its own hour, start time, date
 * parts and usage flag. The getters return the stored references, so a caller that edits the list
 * from getExpertSettingList changes this object's list. Nothing checks that a slot's labels agree
 * with the outer ones.
 */
package yiqi.bazi.ben;

import java.util.List;

public class InquiryTime {

    private String WeekName;
    /**
     * Stays null until setExpertSettingList is called or a mapper fills it, so callers must check
     * before iterating.
     */
    private List<ExpertSettingListBean> ExpertSettingList;
    private String DayName;

    public String getWeekName() {
        return WeekName;
    }

    public void setWeekName(String WeekName) {
        this.WeekName = WeekName;
    }

    public List<ExpertSettingListBean> getExpertSettingList() {
        return ExpertSettingList;
    }

    public void setExpertSettingList(List<ExpertSettingListBean> ExpertSettingList) {
        this.ExpertSettingList = ExpertSettingList;
    }

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String DayName) {
        this.DayName = DayName;
    }

    /**
     * Static nested type, so slots can be created without an InquiryTime instance; InquiryTimeBean
     * carries the same ten fields.
     */
    public static class ExpertSettingListBean {

        private String WeekName;
        private String HourName;
        private String StartTime;
        /**
         * Its getter is isIsUse, the is-prefix name built from the field name IsUse, so bean tools
         * that derive property names from accessors see the property as isUse.
         */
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
}
