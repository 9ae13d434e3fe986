/*
 * Groups a list of BookListBean entries under one type id and title. The setter stores the given
 * list reference as is and the getter returns that same list, so a change made to the list through
 * one is seen through the other.
 */
package yiqi.bazi.ben;

import java.util.List;

public class TypeListBean {


    private int TypeId;
    private String Title;
    private List<BookListBean> BookList;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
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
