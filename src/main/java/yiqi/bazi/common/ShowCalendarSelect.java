/*
 * Shows a bottom-anchored dialog where the user picks a solar or lunar date on year, month and day
 * pickers, plus a leap-month checkbox, and records the choice in a UsingBean. mingGeInitView01
 * builds the dialog and fills the pickers from the given bean, or from today's date when there is
 * none, then wires every listener. Each picker, radio and checkbox listener parses the selected
 * labels back to numbers. It rebuilds the dependent lists through refalshMonth and reflashDay,
 * updates the leap checkbox, and calls newDateSelected to rewrite the shared using bean. The
 * confirm button formats that bean into the caller's TextView. The pickers and radio buttons are
 * fields that all listeners share, so mingGeInitView01 must run before any helper touches them.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ui.widget.CustomRadioBtn;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class ShowCalendarSelect {
	private Dialog InputMeagessDialog;
	private CheckBox leapCheckBox;
	private CustomRadioBtn gongLiRb;
	private CustomRadioBtn nongLiRb;

	public interface ICallback {
		public void canel();

		public void getTimeStr(UsingBean usingBean);
	}

	WheelView dateTypeWheel;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	String[] birthTimes = { "公历", "", "", "", "" };
	/**
	 * Bean rewritten by newDateSelected on every change; the confirm button reads it, so the text
	 * it shows reflects the last state recorded here.
	 */
	private UsingBean using;
	String testString = "哈哈|男|公历|1979|10|21|12|0|否";
	boolean timeChanged = false;
	boolean timeScrolled = false;
	String gongli = "农历";
	String nongli = "公历";
	String nian = "|";
	String yue = "|";
	String ri = "|";
	String sexStr = "男";
	Lunar mLunar;
	PopupWindow popupWindow;
	String nongliDate;
	String cv_str;
	private NumPicker dayNP;
	private NumPicker monthNP;
	private NumPicker yearNP;
	private NumPicker hourNP;

	/**
	 * usingBean may be null, in which case today's date on the solar calendar is echoed.
	 * yearIndexCur is yearLoc - 1901, so a bean year outside 1901 to the current year gives an
	 * index outside the year list.
	 */
	public void mingGeInitView01(final Activity activity,
			final TextView timeTxt, UsingBean usingBean) {
		if (usingBean != null) {
			System.out.println("usingBean:" + usingBean.getYear());
			System.out.println("usingBean:" + usingBean.getMonth());
			System.out.println("usingBean:" + usingBean.getDay());
		}

		using = new UsingBean();
		ButtonClick01 buttonClick = new ButtonClick01();

		View InputMeagessView = LayoutInflater.from(activity).inflate(
				R.layout.dialog_calendar, null);
		InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
		InputMeagessDialog.setContentView(InputMeagessView);
		InputMeagessDialog.getWindow().setLayout( android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
		InputMeagessDialog.show();

		 leapCheckBox = (CheckBox) InputMeagessView.findViewById(R.id.leap_checkbox);
		TextView queDing = (TextView) InputMeagessView
				.findViewById(R.id.que_ding_date_btn);
		// 确定按钮
		queDing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMeagessDialog.dismiss();
				// The dialog is dismissed first; with a null timeTxt the choice stays only in
				// using.
				if (timeTxt != null) {
					// Drops the first three characters of the combined string and splits the rest
					// on '|'. The label is fields 0 and 1 joined, then 年, field 2 then 月, field 3
					// then 日, while the tag keeps the whole trimmed string.
					String s = UsingBean.combination(using).substring(3);
					String[] split = s.split("[|]");
					
					StringBuffer sb = new StringBuffer();
					sb.append(split[0] + split[1] + "年"+ split[2] + "月"+ split[3] + "日");
					timeTxt.setText(sb.toString());
					timeTxt.setTag(s);
				}	
			}
		});

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match the month labels.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		nongLiRb = (CustomRadioBtn) InputMeagessView
				.findViewById(R.id.nongli_radio);
		nongLiRb
				.setOnBgResId(R.drawable.bg_search_normal13,
						R.drawable.bg_search_normal14, 0xffca943c, 0xffca943c,
						0xffffffff, 0xffffffff);

		gongLiRb = (CustomRadioBtn) InputMeagessView
				.findViewById(R.id.gongli_radio);
		gongLiRb
				.setOnBgResId(R.drawable.bg_search_normal13,
						R.drawable.bg_search_normal14, 0xff0a7c97, 0xff0a7c97,
						0xffffffff, 0x00ffffff);

		
		// Each radio button registers the other through addToggle, and both share one
		// ButtonClick01 for clicks.
		gongLiRb.addToggle(nongLiRb);
		nongLiRb.addToggle(gongLiRb);
		gongLiRb.setOnClickListener(buttonClick);
		nongLiRb.setOnClickListener(buttonClick);
		// Solar is on by default; a bean whose calendar is anything other than "公历" switches to
		// lunar below.
		gongLiRb.turnOn(true);

		// 要回显的年
		int yearLoc = year;
		// 要回显的月
		int monthLoc = month;
		// 要回显的日
		int dayLoc = day;
		// 要回显的时
		int hourLoc = hour;

		if (usingBean != null) {
			yearLoc = usingBean.getYear();
			monthLoc = usingBean.getMonth();
			dayLoc = usingBean.getDay();
			hourLoc = usingBean.getHour();
			if ("公历".equals(usingBean.getCal())) {
				gongLiRb.turnOn(true);
			} else {
				nongLiRb.turnOn(true);
			}

			// The checkbox is made visible and checked only when the bean says leap; otherwise it
			// keeps the layout's initial visibility.
			if (usingBean.isLeap()) {
				leapCheckBox.setVisibility(View.VISIBLE);
				leapCheckBox.setChecked(true);
			}
		}

		// Year labels run from 1901 to the current year inclusive, so there are year - 1900
		// entries; for example, 1979 sits at index 78, matching yearIndexCur.
		String[] yearPick = new String[year - 1901 + 1];
		for (int i = 0; i < yearPick.length; i++) {
			yearPick[i] = Integer.toString(1901 + i) + "年";
		}
		// 回显的时候选择年
		int yearIndexCur = yearLoc - 1901;

		// The initial month list always holds all twelve months; only refalshMonth narrows it to
		// start at February for solar 1901.
		String[] monthPick = new String[12];
		for (int i = 0; i < monthPick.length; i++) {
			monthPick[i] = Integer.toString(i + 1) + "月";
		}
		// 回显的时候选择月
		int monthIndexCur = monthLoc - 1;

		String[] dayPick = null;

		// The day count comes from CalendarDealer for the echoed month: getDaysInMonthOfNongLi for
		// lunar, getDaysInMonth for solar. Solar February 1901 starts at the 19th instead of the
		// 1st.
		if (usingBean != null) {
			// 公历
			if ("公历".equals(usingBean.getCal())) {
				// 最小年，最小月的时候特殊处理
				if (yearLoc == 1901
						&& monthLoc == 2) {
					dayPick = resetDay(19,
							CalendarDealer.getDaysInMonth(yearLoc, monthLoc),
							"日");
				} else {
					dayPick = resetDay(1,
							CalendarDealer.getDaysInMonth(yearLoc, monthLoc),
							"日");
				}
			} else {
				dayPick = resetDay(1,
						CalendarDealer.getDaysInMonthOfNongLi(yearLoc,
								monthLoc), "日");
			}
		} else {
			if (yearLoc == 1901
					&& monthLoc == 2) {
				dayPick = resetDay(19,
						CalendarDealer.getDaysInMonth(yearLoc, monthLoc), "日");
			} else {
				dayPick = resetDay(1,
						CalendarDealer.getDaysInMonth(yearLoc, monthLoc), "日");
			}

		}

		// The first label's number is the list's starting day, so the index is the day minus that
		// start; a start of 19 with day 20 gives 1, and a start of 1 with day 15 gives 14.
		int dayIndexCur = dayLoc - Integer.parseInt(dayPick[0].substring(0,
				dayPick[0].length() - 1));
		// A day past the month's end is clamped to the last entry; day 31 in a 30-entry list
		// becomes index 29.
		if (dayIndexCur >= dayPick.length) {
			dayIndexCur = dayPick.length - 1;
		}

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int minW = dm.widthPixels;
		// All pickers are 140dp tall; the year picker gets 30% of the screen width, and month and
		// day get 20% each.
		int pickHeight = UnitConverterUtils.dip2px(activity, 140);
		float[] radii01 = new float[] { 6, 6, 0, 0, 0, 0, 6, 6 };

		float fw = minW * 0.2f;
		float fh = pickHeight;
		int textSize = UnitConverterUtils.dip2px(activity, 18);
		yearNP = (NumPicker) InputMeagessView.findViewById(R.id.year_pick);
		yearNP.setRoundRect(radii01);
		yearNP.setNums(yearPick, null);
		yearNP.setTextSize(textSize);
		yearNP.setSpecificW(0.3f * minW);
		yearNP.setSpecificH(fh);
		yearNP.setLeftBord(0f, -1);
		yearNP.setRightBord(0f, -1);
		yearNP.setTotalLeftPadding(0);
		yearNP.setTotalRightPadding(0);
		yearNP.setSelectIndex(yearIndexCur);
		// Rebuilds the month list first, then the day list from the month now selected, because
		// the day count depends on the month read after the month rebuild.
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			
			@Override
			public void onSelectedChange(boolean succ, int index, String obj) {
				if(succ)
				{
					boolean isNongli = getCalendarChecked() == R.id.nongli_radio ? true
							: false;
					String yearStr = obj;
					// Every label ends in one suffix character, so dropping the last character
					// leaves the number; "1979年" parses to 1979.
					int year = Integer.parseInt(yearStr.substring(0,
							yearStr.length() - 1));
					// 更新月
					refalshMonth(isNongli, year, "月");
					String monthStr = monthNP.getSelectedStr();
					int month = Integer.parseInt(monthStr.substring(0,
							monthStr.length() - 1));
					// 更新天
					reflashDay(isNongli, year, month, "日");
					String dayStr = dayNP.getSelectedStr();
					int day = Integer.parseInt(dayStr.substring(0,
							dayStr.length() - 1));

					// 是否是闰月
					if (!isLeap(isNongli, year, month)) {
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					} else {
						leapCheckBox.setVisibility(View.VISIBLE);
					}

					boolean isLeapNongli = leapCheckBox.isChecked();
					// Every change handler records hour 8, while the initial seeding at the end of
					// mingGeInitView01 records hourLoc.
					newDateSelected(isNongli, isLeapNongli, year, month, day,
							8);
				}
				
			}
		});

		monthNP = (NumPicker) InputMeagessView.findViewById(R.id.month_pick);
		monthNP.setNums(monthPick, null);
		monthNP.setTextSize(textSize);
		monthNP.setSpecificW(fw);
		monthNP.setSpecificH(fh);
		monthNP.setLeftBord(0f, -1);
		monthNP.setRightBord(0f, -1);
		monthNP.setTotalLeftPadding(0);
		monthNP.setTotalRightPadding(0);
		monthNP.setSelectIndex(monthIndexCur);
		// Only the day count depends on the month, so this handler leaves the month list as it is
		// and rebuilds just the days.
		monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			
			@Override
			public void onSelectedChange(boolean succ, int index, String obj) {
				if(succ)
				{
					boolean isNongli = getCalendarChecked() == R.id.nongli_radio ? true
							: false;
					String yearStr = yearNP.getSelectedStr();
					int year = Integer.parseInt(yearStr.substring(0,
							yearStr.length() - 1));
					String monthStr = obj;
					int month = Integer.parseInt(monthStr.substring(0,
							monthStr.length() - 1));
					// 更新天
					reflashDay(isNongli, year, month, "日");
					String dayStr = dayNP.getSelectedStr();
					int day = Integer.parseInt(dayStr.substring(0,
							dayStr.length() - 1));

					// 是否是闰月
					if (!isLeap(isNongli, year, month)) {
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					} else {
						leapCheckBox.setVisibility(View.VISIBLE);
					}

					boolean isLeapNongli = leapCheckBox.isChecked();
					newDateSelected(isNongli, isLeapNongli, year, month, day,
							8);

				}
				
				
			}
		});

		dayNP = (NumPicker) InputMeagessView.findViewById(R.id.day_pick);
		dayNP.setNums(dayPick, null);
		dayNP.setTextSize(textSize);
		dayNP.setSpecificW(fw);
		dayNP.setSpecificH(fh);
		dayNP.setLeftBord(0f, -1);
		dayNP.setRightBord(0f, -1);
		dayNP.setTotalLeftPadding(0);
		dayNP.setTotalRightPadding(0);
		dayNP.setSelectIndex(dayIndexCur);
		// The day list itself does not change here; the handler only rechecks the leap month and
		// records the new day.
		dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			
			@Override
			public void onSelectedChange(boolean succ, int index, String obj) {
				if(succ)
				{
					boolean isNongli = getCalendarChecked() == R.id.nongli_radio ? true
							: false;
					String yearStr = yearNP.getSelectedStr();
					int year = Integer.parseInt(yearStr.substring(0,
							yearStr.length() - 1));
					String monthStr = monthNP.getSelectedStr();
					int month = Integer.parseInt(monthStr.substring(0,
							monthStr.length() - 1));
					String dayStr = dayNP.getSelectedStr();
					int day = Integer.parseInt(dayStr.substring(0,
							dayStr.length() - 1));

					// 是否是闰月
					if (!isLeap(isNongli, year, month)) {
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					} else {
						leapCheckBox.setVisibility(View.VISIBLE);
					}

					boolean isLeapNongli = leapCheckBox.isChecked();
					newDateSelected(isNongli, isLeapNongli, year, month, day,
							8);
				}
				
			}
		});

		hourNP = (NumPicker) InputMeagessView.findViewById(R.id.hour_pick);
		// The hour picker is hidden, so the hour is never chosen in this dialog.
		hourNP.setVisibility(View.GONE);

		// Records the new checked state b as the leap flag, but only while the box is visible, so
		// programmatic unchecks made after hiding it are ignored.
		leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {

				if (leapCheckBox.getVisibility() == View.VISIBLE) {

					boolean isNongli = getCalendarChecked() == R.id.nongli_radio ? true
							: false;

					String yearStr = yearNP.getSelectedStr();
					int year = Integer.parseInt(yearStr.substring(0,
							yearStr.length() - 1));
					String monthStr = monthNP.getSelectedStr();
					int month = Integer.parseInt(monthStr.substring(0,
							monthStr.length() - 1));
					String dayStr = dayNP.getSelectedStr();
					int day = Integer.parseInt(dayStr.substring(0,
							dayStr.length() - 1));

					newDateSelected(isNongli, b, year, month, day,
							8);

				}

			}
		});

		// Seeds using with the echoed date, taking the calendar type and leap flag from the radio
		// and checkbox state set above.
		newDateSelected(getCalendarChecked() == R.id.nongli_radio,
				leapCheckBox.isChecked(), yearLoc, monthLoc, dayLoc, hourLoc);
	}

	/**
	 * Falls back to the solar id when neither button is on, so an unset pair counts as solar.
	 */
	private int getCalendarChecked() {
		if (gongLiRb.isOn()) {
			return R.id.gongli_radio;
		} else if (nongLiRb.isOn()) {
			return R.id.nongli_radio;
		}
		return R.id.gongli_radio;
	}

	// 农历和公历转换之后，日期也要改变
	private class ButtonClick01 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.gongli_radio || id == R.id.nongli_radio) {
				CustomRadioBtn radioBtn = (CustomRadioBtn)v;
				// A click on the button that is already on returns at once, so nothing is
				// recomputed.
				if(radioBtn.isOn())
				{
					return;
				}
				radioBtn.turnOn(true);
				boolean isNongli = id == R.id.nongli_radio ? true : false;
				// 年份列表从1901年开始
				int year = yearNP.getSelectedIndex() + 1901;
				String monthStr = monthNP.getSelectedStr();
				int month = Integer.parseInt(monthStr.substring(0,
						monthStr.length() - 1));

				// 更新天
				reflashDay(isNongli, year, month, "日");
				String dayStr = dayNP.getSelectedStr();
				int day = Integer.parseInt(dayStr.substring(0,
						dayStr.length() - 1));

				// 是否是闰月
				if (!isLeap(isNongli, year, month)) {
					leapCheckBox.setVisibility(View.INVISIBLE);
					leapCheckBox.setChecked(false);
				} else {
					leapCheckBox.setVisibility(View.VISIBLE);
				}

				boolean isLeapNongli = leapCheckBox.isChecked();
				newDateSelected(isNongli, isLeapNongli, year, month, day,
						8);
			}
		}
	}

	// 更新月
	private void refalshMonth(boolean isNongli, int year, String monthS) {
		// Solar 1901 gives 11 labels, 2月 to 12月; every other case gives 12.
		String[] monthPick = null;
		if (!isNongli) {
			// 公历1901年从2月开始
			if (year == 1901) {
				monthPick = resetMonth(2, 12, monthS);
			} else {
				monthPick = resetMonth(1, 12, monthS);
			}
		} else {
			// 农历全算
			monthPick = resetMonth(1, 12, monthS);
		}

		monthNP.setNums(monthPick, null);
	}

	// 更新日
	private void reflashDay(boolean isNongli, int year, int month, String dayS) {
		// Solar February 1901 with 28 days gives 10 labels, 19日 to 28日.
		String[] dayPick = null;
		// 农历
		if (isNongli) {
			dayPick = resetDay(1,
					CalendarDealer.getDaysInMonthOfNongLi(year, month), dayS);
		} else {
			if (year == 1901 && month == 2) {
				dayPick = resetDay(19,
						CalendarDealer.getDaysInMonth(year, month), dayS);
			} else {
				dayPick = resetDay(1,
						CalendarDealer.getDaysInMonth(year, month), dayS);
			}

		}
		dayNP.setNums(dayPick, null);
	}

	/**
	 * Builds labels from startMonth to endMonth inclusive, with the third argument appended as the
	 * suffix; a start of 2 and an end of 12 give 11 labels.
	 */
	private String[] resetMonth(int startMonth, int endMonth, String year) {
		String[] monthPick = new String[endMonth - startMonth + 1];
		for (int i = 0; i < monthPick.length; i++) {
			monthPick[i] = Integer.toString(i + startMonth) + year;
		}
		return monthPick;
	}

	/**
	 * Same scheme as resetMonth; resetDay(1, 30, "日") gives 1日 to 30日.
	 */
	private String[] resetDay(int startDay, int endDay, String month) {
		String[] dayPick = new String[endDay - startDay + 1];
		for (int i = 0; i < dayPick.length; i++) {
			dayPick[i] = Integer.toString(i + startDay) + month;
		}

		return dayPick;
	}

	// 判断农历该月是否为当年的闰月
	private boolean isLeap(boolean isNongli, int year, int month) {
		// The result is true only on the lunar calendar when CalendarDealer.getLeapMonth(year) is
		// positive and equals month; solar always gives false.
		boolean isLeapNongli = false;
		// 农历可能是闰月
		if (isNongli) {
			int leapMonth = CalendarDealer.getLeapMonth(year);
			if (leapMonth > 0) {
				if (leapMonth == month) {
					isLeapNongli = true;
				}
			}
		}

		return isLeapNongli;
	}

	/**
	 * Writes the calendar name, leap flag, date and hour into using, creating the bean if it is
	 * null. In this class it is the only method that sets the date fields on using.
	 */
	private void newDateSelected(boolean isNongli, boolean isLeapNongli,
			int year, int month, int day, int hourInt) {
		if (using == null) {
			using = new UsingBean();
		}
		if (isLeapNongli) {
			using.setLeap(true);
		} else {
			using.setLeap(false);
		}

		if (isNongli) {
			/** 农历 */
			using.setCal("农历");

		} else {
			/** 公历 */
			using.setCal("公历");
		}

		using.setYear(year);
		using.setMonth(month);
		using.setDay(day);
		using.setHour(hourInt);
	}
}
