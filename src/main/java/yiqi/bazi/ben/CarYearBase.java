/*
 * Holds an entry with a start year, a title and an age as strings, a luck string, and a flag
 * marking it as current. Since StartYear and Age are strings, no arithmetic is done on them here.
 */
package yiqi.bazi.ben;

public class CarYearBase {

    private String StartYear;
    private boolean IsCurrent;
    private String LuckStr;
    private String Title;
    private String Age;

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getStartYear() {
        return StartYear;
    }

    public void setStartYear(String StartYear) {
        this.StartYear = StartYear;
    }

    /**
     * The accessors for IsCurrent are isCurrent and setCurrent, so accessor-based tools see a
     * property named current.
     */
    public boolean isCurrent() {
        return IsCurrent;
    }

    public void setCurrent(boolean current) {
        IsCurrent = current;
    }

    public String getLuckStr() {
        return LuckStr;
    }

    public void setLuckStr(String LuckStr) {
        this.LuckStr = LuckStr;
    }
}
