/*
 * Holds one page of OrderBean entries in DataList with a RecoredCount and a PageCount, read and
 * written through plain accessors.
 */
package yiqi.bazi.ben;

import java.util.List;

public class MarriageOrderBean {

    /**
     * RecoredCount and PageCount are stored as given and never checked against DataList.size().
     */
    private int RecoredCount;
    private int PageCount;
    private List<OrderBean> DataList;

    public int getRecoredCount() {
        return RecoredCount;
    }

    public void setRecoredCount(int RecoredCount) {
        this.RecoredCount = RecoredCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<OrderBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<OrderBean> DataList) {
        this.DataList = DataList;
    }
}
