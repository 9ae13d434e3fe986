/*
 * Turns the inherited listBase JSON text into a list of MallOrder objects with Gson, returning
 * null rather than throwing on absent or bad input.
 */
package yiqi.bazi.ben;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import selnovio.com.mylibrary.ben.MallListResult;

public class MallOrderListResult extends MallListResult {

	public List<MallOrder> getMallOrders() {
		List<MallOrder> data = null;
		// A null or empty listBase returns null, not an empty list, so callers must null-check.
		if (null == listBase || listBase.length() == 0) return data;
		try {
			Gson gson = new Gson();
			// The anonymous TypeToken keeps the List<MallOrder> element type, so Gson builds
			// MallOrder objects instead of generic maps.
			data = gson.fromJson(listBase, new TypeToken<List<MallOrder>>() {
			}.getType());
		} catch (Exception e) {
			// Parse failures are printed and then swallowed, so data stays null.
			e.printStackTrace();
		}
		return data;
	}
}
