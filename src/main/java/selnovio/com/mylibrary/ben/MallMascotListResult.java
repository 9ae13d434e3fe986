/*
 * Turns the listBase JSON array into MallMascot objects with Gson, on top of the paging getters it
 * inherits.
 */
package selnovio.com.mylibrary.ben;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MallMascotListResult extends MallListResult {
	private List<MallMascot> list = new ArrayList<MallMascot>();

	public List<MallMascot> getMallMascotList(){
		if(listBase==null || listBase.length()==0){  
			return new ArrayList<MallMascot>();
		} else {
			try {
				Gson gson = new Gson();
	            Type listType = new TypeToken<List<MallMascot>>(){}.getType();  
	            list = gson.fromJson(listBase, listType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	}
}
