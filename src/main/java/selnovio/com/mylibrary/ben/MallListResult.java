/*
 * Base for paged list results: subclasses turn listBase into items, while this class reads paging
 * data from the pageBase JSON string. Each getter parses pageBase again on every call and falls
 * back to false or 0 when pageBase is null, the JSON is bad or the key is missing.
 */
package selnovio.com.mylibrary.ben;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MallListResult {
	/*商城全部商品*/  
	protected String listBase;
	protected String pageBase;
	
	public String getListBase() {
		return listBase;
	}
	public String getPageBase() {
		return pageBase;
	}
	public void setListBase(String listBase) {
		this.listBase = listBase;
	}
	public void setPageBase(String pageBase) {
		this.pageBase = pageBase;
	}

	public boolean getHasNext(){
		try {
			if(pageBase==null) return false;
			JSONObject jsonObj = new JSONObject(pageBase);
			String hasNext = jsonObj.getString("HasNext");
			// For example, {"HasNext":"true"} gives true; any value other than true, ignoring
			// case, gives false.
			return Boolean.parseBoolean(hasNext);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public int getTotalCount(){
		try {
			if(pageBase==null) return 0;
			JSONObject jsonObj = new JSONObject(pageBase);
			String totalCount = jsonObj.getString("TotalCount");
			return Integer.parseInt(totalCount);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
