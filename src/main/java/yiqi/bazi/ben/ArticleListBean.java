/*
 * Holds one page of article results: a record count, a page count, a list of ArticleCollection
 * entries and a separate listBase list of InfoBean entries.
 */
package yiqi.bazi.ben;

import java.util.List;

public class ArticleListBean {

    int RecordCount;
    int PageCount;
    /**
     * A field may be named List because Java keeps type names and variable names apart; its
     * accessors are getList and setList.
     */
    List<ArticleCollection> List;
    List<InfoBean> listBase;

    public List<InfoBean> getListBase() {
        return listBase;
    }

    public void setListBase(List<InfoBean> listBase) {
        this.listBase = listBase;
    }


    public List<ArticleCollection> getList() {
        return List;
    }

    public void setList(List<ArticleCollection> list) {
        List = list;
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
