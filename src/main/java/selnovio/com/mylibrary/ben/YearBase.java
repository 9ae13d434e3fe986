/*
 * Pairs a year string with its month entries. The setter stores the list it is given, not a copy,
 * and the list stays null until set.
 */
package selnovio.com.mylibrary.ben;

import java.io.Serializable;
import java.util.List;

/**
 * A year of the monthly-fortune list with its months.
 */
public class YearBase implements Serializable {

    private String Year;
    private List<MonthInfo> monthInfoList;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public List<MonthInfo> getMonthInfoList() {
        return monthInfoList;
    }

    public void setMonthInfoList(List<MonthInfo> monthInfoList) {
        this.monthInfoList = monthInfoList;
    }
}
