/*
 * Holds a type id, a title and a list of BookListBean entries. TypeId is a String, not a number,
 * and the list is null until set. The getter returns the stored list reference unchanged.
 */
package yiqi.bazi.ben;

import java.util.List;

public class ClassicsBookListBean {

    private String TypeId;
    private String Title;
    private List<BookListBean> BookList;

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<BookListBean> getBookList() {
        return BookList;
    }

    public void setBookList(List<BookListBean> BookList) {
        this.BookList = BookList;
    }

}
