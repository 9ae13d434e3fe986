/*
 * Generic page wrapper: a List of T plus page and record totals and a hot-words string. The fields
 * are package-private, so classes in this package can touch them without the accessors.
 */
package yiqi.bazi.ben;

import java.util.List;

public class ListBean<T> {

    int PageCount;
    int RecordCount;
    List<T> List;
    String HotWords;

    public String getHotWords() {
        return HotWords;
    }

    public void setHotWords(String hotWords) {
        HotWords = hotWords;
    }

    public List<T> getList() {
        return List;
    }

    public void setList(List<T> List) {
        this.List = List;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }
}
