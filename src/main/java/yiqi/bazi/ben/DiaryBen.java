/*
 * Holds one diary record, with numeric id and mood, a written flag, and date and content as text,
 * each exposed by a plain getter and setter.
 */
package yiqi.bazi.ben;

public class DiaryBen {
    private int Id;
    private int Mood;
    private boolean IsWrite;
    private String Date;
    private String Content;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMood() {
        return Mood;
    }

    public void setMood(int mood) {
        Mood = mood;
    }

    /**
     * The accessors are named isWrite and setWrite though the field is IsWrite, so JavaBeans
     * introspection reports a property called write.
     */
    public boolean isWrite() {
        return IsWrite;
    }

    public void setWrite(boolean write) {
        IsWrite = write;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
