/*
 * Supplies one CalendarPagerFragment per month page, (max year - min year) * 12 pages in all. Each
 * created fragment is recorded by position so the activity can reach it through getFragemnt. The
 * record is capped by evicting the entry inserted earliest, so lookups for older pages can return
 * null.
 */
package yiqi.bazi.ui.calendar;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import yiqi.bazi.nongliutils.LunarCalendar;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

	public LinkedHashMap<Integer, CalendarPagerFragment> map = new LinkedHashMap<Integer, CalendarPagerFragment>();
	private Handler myHandler;

	public CalendarPagerAdapter(FragmentManager supportFragmentManager,
			Handler myHandler) {
		super(supportFragmentManager);
		this.myHandler = myHandler;
	}

	@Override
	public CalendarPagerFragment getItem(int position) {
		CalendarPagerFragment fragment = CalendarPagerFragment.create(position,
				myHandler);
		// The check runs before the insert, so the map can hold up to 21 entries.
		if (map.size() > 20) {
			removeOne();
		}
		map.put(position, fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		int start = LunarCalendar.getMinYear();
		int end = LunarCalendar.getMaxYear();
		return (end - start) * 12;
	}

	// 按页码取已创建的 Fragment
	public CalendarPagerFragment getFragemnt(int id) {
		return map.get(id);
	}
	
	private void removeOne(){
		int id = 0;
		Set<Integer> keys = map.keySet();
		Iterator<Integer> it = keys.iterator();
		while (it.hasNext()) {
			id = it.next();
			break;
		}
		// The earliest inserted page is evicted, page 0 included.
		map.remove(id);
	}
}
