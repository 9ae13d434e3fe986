package yiqi.bazi.ben;

import java.util.Calendar;
import java.util.Date;

/**
 * The parts of a birth-data string (userString) "name|sex|公历|1980|6|15|12|0|否": name, sex,
 * calendar (公历 or 农历), year, month, day, hour, minute and whether the month is a leap month.
 */
public class EightWordBean {

    private String userString;
    private String name;
    private String sex;
    private String dateType;
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private boolean leap;
    private Date date;

    /** The parts of userString, or null when it has fewer than seven fields. */
    public static EightWordBean parse(String userString) {
        if (userString == null) {
            return null;
        }
        String[] parts = userString.trim().split("\\|", -1);
        if (parts.length < 7) {
            return null;
        }
        EightWordBean bean = new EightWordBean();
        bean.userString = userString.trim();
        bean.name = parts[0];
        bean.sex = parts[1];
        bean.dateType = parts[2];
        bean.year = parts[3];
        bean.month = parts[4];
        bean.day = parts[5];
        bean.hour = parts[6];
        bean.minute = parts.length > 7 ? parts[7] : "0";
        bean.leap = parts.length > 8 && "是".equals(parts[8]);
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(bean.year.trim()), Integer.parseInt(bean.month.trim()) - 1,
                    Integer.parseInt(bean.day.trim()), Integer.parseInt(bean.hour.trim()),
                    bean.minute.trim().isEmpty() ? 0 : Integer.parseInt(bean.minute.trim()));
            bean.date = c.getTime();
        } catch (NumberFormatException e) {
            bean.date = null;
        }
        return bean;
    }

    public String getUserString() {
        return userString;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    /** 公历 or 农历. */
    public String getDateType() {
        return dateType;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public boolean isLeap() {
        return leap;
    }

    /** The date and time as written (in its own calendar), or null when not numeric. */
    public Date getDate() {
        return date;
    }

    /** "公历1980年6月15日12时" ("农历1980年闰6月…" for a leap month). */
    public String toTextStringDate() {
        return toTextStringDay() + trimZero(hour) + "时";
    }

    /** "公历1980年6月15日", without the hour. */
    public String toTextStringDay() {
        return dateType + year + "年" + (leap ? "闰" : "") + trimZero(month) + "月" + trimZero(day) + "日";
    }

    private static String trimZero(String number) {
        try {
            return String.valueOf(Integer.parseInt(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
