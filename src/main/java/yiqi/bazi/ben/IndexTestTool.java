/*
 * Pairs a title and start and end time strings with a list of TestTool items, each set and read
 * unchanged.
 */
package yiqi.bazi.ben;

import java.util.List;

public class IndexTestTool {


    private String Title;
    private String StartTime;
    private String EndTime;
    /**
     * The field is named List, like its java.util type; Java tells the two apart by context, and
     * the getter returns this same list reference, not a copy.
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
