/*
 * Holds a titled section with start and end times and two TestTool lists, one under BigImageList
 * and one under SmallImageList.
 */
package yiqi.bazi.ben;

import java.util.List;

public class IndexTestTool1 {


    private String Title;
    private String StartTime;
    private String EndTime;
    /**
     * The two lists are independent; either may be null when unset, and the getters return the
     * stored lists themselves, so edits through them change this object.
     */
    private List<TestTool> BigImageList;
    private List<TestTool> SmallImageList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<TestTool> getBigImageList() {
        return BigImageList;
    }

    public void setBigImageList(List<TestTool> bigImageList) {
        BigImageList = bigImageList;
    }

    public List<TestTool> getSmallImageList() {
        return SmallImageList;
    }

    public void setSmallImageList(List<TestTool> smallImageList) {
        SmallImageList = smallImageList;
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
