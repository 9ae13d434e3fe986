/*
 * Carries one period's age range, year range, name, label, current flag and two integer scores,
 * plus an icon id, in a plain mutable bean with no logic.
 */
package yiqi.bazi.ben;

public class DayunListBean {

    private String AgeGroup;
    private String YearGroup;
    private String DayunName;
    private String Label;
    private boolean IsCurrent;
    /**
     * Both scores are ints that default to 0, so a 0 cannot be told apart from a score that was
     * never set.
     */
    private int LeafScore;
    private int DayunScore;

    /**
     * Unlike the other fields it starts in lower case; it is 0 until something sets it, and
     * nothing in this class derives it from the other fields.
     */
    private int iconId;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getAgeGroup() {
        return AgeGroup;
    }

    public void setAgeGroup(String AgeGroup) {
        this.AgeGroup = AgeGroup;
    }

    public String getYearGroup() {
        return YearGroup;
    }

    public void setYearGroup(String YearGroup) {
        this.YearGroup = YearGroup;
    }

    public String getDayunName() {
        return DayunName;
    }

    public void setDayunName(String DayunName) {
        this.DayunName = DayunName;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    /**
     * Named isIsCurrent because the field already begins with Is; the flag is false until set.
     */
    public boolean isIsCurrent() {
        return IsCurrent;
    }

    public void setIsCurrent(boolean IsCurrent) {
        this.IsCurrent = IsCurrent;
    }

    public int getLeafScore() {
        return LeafScore;
    }

    public void setLeafScore(int LeafScore) {
        this.LeafScore = LeafScore;
    }

    public int getDayunScore() {
        return DayunScore;
    }

    public void setDayunScore(int DayunScore) {
        this.DayunScore = DayunScore;
    }
}
