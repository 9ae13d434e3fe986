/*
 * Holds a year string, an int score, swing text and a paid flag; isPay and setPay are the
 * accessors for IsPay, so accessor-based tools see a property named pay.
 */
package yiqi.bazi.ben;

public class CarScoreBase {

    private String Year;
    private int Score;
    private String SwingText;
    private boolean IsPay;

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getSwingText() {
        return SwingText;
    }

    public void setSwingText(String SwingText) {
        this.SwingText = SwingText;
    }

    public boolean isPay() {
        return IsPay;
    }

    public void setPay(boolean pay) {
        IsPay = pay;
    }
}
