/*
 * Date helpers: a strict between-test for three instants, the Monday-to-Sunday span of the current
 * week as "MM月dd日-MM月dd日" text, and the first element of LunarCalendar.solarToLunar for today's
 * date; main prints the week span.
 */
package yiqi.bazi.utils;

import com.bigkoo.pickerview.utils.LunarCalendar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	/**
	 * 判断当前时间是否处于开始时间和结束时间之间（不含两端）
	 */
	public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {

		Calendar date = Calendar.getInstance();
		date.setTime(nowTime);

		// 设置开始时间
		Calendar begin = Calendar.getInstance();
		begin.setTime(beginTime);

		// 设置结束时间
		Calendar end = Calendar.getInstance();
		end.setTime(endTime);

		// 处于开始时间之后，和结束时间之前的判断
		if (date.after(begin) && date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	/** 根据当前日期获得所在周的日期区间（周一和周日日期） */
	public static String getWeekData() {
		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 is the number of days since
		// Monday: Wednesday (4) gives 2, and Sunday (1) gives 6, which steps back to the previous
		// Monday.
		cal.add(Calendar.DAY_OF_WEEK, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7)); // 获取本周一的日期
		Date mon = cal.getTime();
		cal.add(Calendar.DAY_OF_WEEK, 6); // 周一往后六天为周日
		Date sun = cal.getTime();

		DateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(mon) + "-" + sdf.format(sun);
	}

	/** 获取当前农历年份 */
	public static String getCurrentYear() {
		Calendar calendar = Calendar.getInstance();
		int solarDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, hence the plus one.
		int solarMonth = 1 + calendar.get(Calendar.MONTH);
		int solarYear = calendar.get(Calendar.YEAR);
		int[] lunar = LunarCalendar.solarToLunar(solarYear, solarMonth, solarDay);
		return lunar[0] + "";
	}

	public static void main(String[] args) {
		String weekData = getWeekData();
		System.out.println(weekData);
	}

}
