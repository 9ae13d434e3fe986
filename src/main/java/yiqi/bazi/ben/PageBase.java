/*
 * Paging metadata kept as strings: a total count and a has-next marker. Callers must parse them
 * themselves.
 */
package yiqi.bazi.ben;

public class PageBase {
	private String TotalCount;
	private String HasNext;
	public String getHasNext() {
		return HasNext;
	}
	public void setHasNext(String hasNext) {
		HasNext = hasNext;
	}
	public String getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}
}
