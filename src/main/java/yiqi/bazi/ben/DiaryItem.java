/*
 * Carries id, mood, content and date for one diary item, the same fields as DiaryBen without its
 * IsWrite flag.
 */
package yiqi.bazi.ben;

public class DiaryItem {
    private int Id;
    private int Mood;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getMood() {
        return Mood;
    }

    public void setMood(int Mood) {
        this.Mood = Mood;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    /**
     * Declared after the accessors that use them, which Java allows for fields.
     */
    private String Content;
    private String Date;
}
