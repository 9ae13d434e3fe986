/*
 * Carries the same four properties as IndexTestTool: title, start and end time text and a TestTool
 * list, with plain accessors.
 */
package yiqi.bazi.ben;

import java.util.List;

public class IndexTestTool2 {


    private String Title;
    private String StartTime;
    private String EndTime;
    /**
     * The getter hands back the stored list itself, so changes made through it show up in this
     * object; when unset it is null.
     */
    private List<TestTool> List;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<TestTool> getList() {
        return List;
    }

    public void setList(List<TestTool> List) {
        this.List = List;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

}
