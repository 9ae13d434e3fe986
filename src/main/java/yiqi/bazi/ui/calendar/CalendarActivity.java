/*
 * Shows a month calendar in a ViewPager with one page per month, counted from
 * LunarCalendar.getMinYear(), together with the diary text and mood buttons for the selected day.
 * The selected year, month and day and several views are static, so the static setSelectContent
 * can update them from outside an instance. All UI work goes through myHandler: message 1 builds
 * the pager, 4 jumps to the month chosen in the picker, 5 returns to today, 6 loads a newly
 * selected page, and 7 handles a mood-post reply. A mood tap posts to a web service on a pool
 * thread, and the reply updates the icons and the local database.
 */
package yiqi.bazi.ui.calendar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.ben.MyDate;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.nongliutils.zejiDataUtil;
import yiqi.bazi.ui.huangli.Travels;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {

	private ImageView edit_diary;
	private ViewPager mPager;
	private LinearLayout my_scrollview;
	public static zejiDataUtil util;
	private int toDayIndex;
	private static String[] months;
	/**
	 * Shared selection state; setUpViewAndData overwrites all three with the current date, so
	 * these initial values only last until the activity starts.
	 */
	public static int selectYear = 2018;// 选择年
	public static int selectMonth = 1;// 选择月
	public static int selectDay = 1;// 选择日
	private int onPosition;

	/**
	 * While true, setPageSelected clamps selectDay to the new month's length and pushes it to that
	 * month's fragment.
	 */
	private boolean isUpDay = true;
	private TextView all_but;
	/**
	 * Static so the static setSelectContent and setMoodIcon can reach them; onDestroy nulls them,
	 * and myHandler treats a null today_diary as a destroyed activity.
	 */
	private static TextView today_diary;
	private static ImageView rj_mood1, rj_mood2, rj_mood3, return_today;
	/**
	 * Diary id and zero-padded date of the day currently shown, handed to DiaryActivity and
	 * compared against mood replies in parseData.
	 */
	private static int diaryId;
	private static String diaryDate;
	private TextView mani_title_name;
	private String[] quarters = new String[] { "周日", "周一", "周二", "周三", "周四",
			"周五", "周六" };
	private DiaryMoodAddRun run;
	private MyDate myDate = null;
	/**
	 * Day of month at startup, used by setContent to look up the diary id.
	 */
	public static int toDay = 1;
	/**
	 * Toast texts indexed by mood - 1, for moods 1 to 3.
	 */
	private String[] moods = { "今天心情很好~", "心情一般", "不开心很囧" };
	private FrameLayout flContent;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_calendar);
		MobclickAgent.onEvent(CalendarActivity.this, "CalendarActivity");
		setTitleVisibility(View.GONE);
		Calendar calendar = Calendar.getInstance();
		selectYear = calendar.get(Calendar.YEAR);
		selectMonth = calendar.get(Calendar.MONTH) + 1;
		selectDay = calendar.get(Calendar.DAY_OF_MONTH);
		toDay = calendar.get(Calendar.DAY_OF_MONTH);
		util = new zejiDataUtil();
		setViewInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CalendarActivity");
		MobclickAgent.onResume(this);
		// The flag is cleared before use so each request rebuilds the pager only once; message 1
		// then recreates the adapter after 40 ms.
		if (Constant.upDiary) {
			Constant.upDiary = false;
			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessageDelayed(1, 40);
		}
	}

	private void setViewInfo() {
		my_scrollview = (LinearLayout) findViewById(R.id.my_scrollview);
		ImageView back = (ImageView) findViewById(R.id.activity_return);
		all_but = ViewUtls.find(this, R.id.all_but);
		rj_mood1 = ViewUtls.find(this, R.id.rj_mood1);
		rj_mood2 = ViewUtls.find(this, R.id.rj_mood2);
		rj_mood3 = ViewUtls.find(this, R.id.rj_mood3);
		edit_diary = ViewUtls.find(this, R.id.edit_diary);
		today_diary = ViewUtls.find(this, R.id.today_diary);
		return_today = (ImageView) findViewById(R.id.return_today);
		mani_title_name = (TextView) findViewById(R.id.mani_title_name);
		mPager = (ViewPager) findViewById(R.id.calendar_pager);
		my_scrollview.setFocusable(true);
		my_scrollview.setFocusableInTouchMode(true);
		my_scrollview.requestFocus();
		back.setOnClickListener(this);
		return_today.setOnClickListener(this);
		mani_title_name.setOnClickListener(this);
		all_but.setOnClickListener(this);
		rj_mood1.setOnClickListener(this);
		rj_mood2.setOnClickListener(this);
		rj_mood3.setOnClickListener(this);
		edit_diary.setOnClickListener(this);
		today_diary.setOnClickListener(this);
		// Pager construction is deferred 40 ms through message 1 instead of running inline.
		myHandler.sendEmptyMessageDelayed(1, 40);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return:
			onBackPressed();
			break;
		case R.id.all_but:
			Intent diaryList = new Intent(CalendarActivity.this,
					DiaryListActivity.class);
			CalendarActivity.this.startActivity(diaryList);
			CalendarActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.day_push_left_out);
			break;
		case R.id.edit_diary:
		// Both views open the editor for the day last loaded by setSelectContent, using its stored
		// diary id and date.
		case R.id.today_diary:
			Intent diaryActivity = new Intent(CalendarActivity.this,
					DiaryActivity.class);
			diaryActivity.putExtra("open_type", 1);
			diaryActivity.putExtra("diary_Id", diaryId);
			diaryActivity.putExtra("diary_date", diaryDate);
			CalendarActivity.this.startActivity(diaryActivity);
			CalendarActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.day_push_left_out);
			break;
		case R.id.mani_title_name:
			// The picker opens on the month currently shown.
			MyDate myDate = new MyDate();
			myDate.year = selectYear;
			myDate.month = selectMonth;
			showDatePickerDialog(myDate);
			break;
		case R.id.return_today:
			MobclickAgent.onEvent(this, "Calendar_today");
			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(5);
			break;
		case R.id.rj_mood1:
			// Mood codes 1 to 3 match the moods array and the cases in setMoodIcon.
			DiaryMoodAdd(diaryDate, 1);
			break;
		case R.id.rj_mood2:
			DiaryMoodAdd(diaryDate, 2);
			break;
		case R.id.rj_mood3:
			DiaryMoodAdd(diaryDate, 3);
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the UI thread, so every message, including replies posted from pool threads, is
	 * handled on that thread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// onDestroy clears today_diary, so delayed or late messages arriving after destruction
			// are dropped here.
			if (today_diary == null)
				return;
			switch (msg.what) {
			case 1:
				setContent();
				break;
			case 4:
				// myDate is filled only by the picker scroll listeners; if no scroll settled
				// before confirming, this case does nothing.
				if (myDate != null) {
					setDay(myDate);
					myDate = null;
				}
				break;
			case 5:
				returnToDay();
				break;
			case 6:
				setPageSelected(msg.arg1);
				break;
			case 7:
				String result = msg.getData().getString("result");
				parseData(result, msg.arg1, msg.getData().getString("date"));
				break;

			default:
				break;
			}
		}
	};
	private CalendarPagerAdapter mPagerAdapter;

	private void setContent() {
		// Starts on today's date; setSelectContent replaces it once a page is selected.
		diaryDate = TimeUtil.getToDate();
		HuangLiDBManage manage = new HuangLiDBManage(this);
		// The key is built without zero padding, for example 2018-3-5.
		diaryId = manage.queryDiaryId(selectYear + "-" + selectMonth + "-"
				+ toDay);
		manage.closeDb();
		mPagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager(),
				myHandler);
		// 要預先加載幾個頁面(左右兩邊)
		mPager.setOffscreenPageLimit(3);
		mPager.setAdapter(mPagerAdapter);
		mPager.addOnPageChangeListener(new simplePageChangeListener());
		// Page index for the current month; paging to it reports a selection, which loads the
		// title and day content through message 6.
		toDayIndex = getTodayMonthIndex(selectYear, selectMonth);
		onPosition = toDayIndex;
		mPager.setCurrentItem(toDayIndex);
		// The page now shown is the current month, so the return button is not needed.
		return_today.setVisibility(View.GONE);
		setProgressVisibility(View.GONE);
	}

	private void setDay(MyDate myDate) {
		selectYear = myDate.year;
		selectMonth = myDate.month;
		// A picked month always opens on its first day; setPageSelected later passes this day to
		// the fragment.
		selectDay = 1;
		toDayIndex = getTodayMonthIndex(selectYear, selectMonth);
		onPosition = toDayIndex;
		mPager.setCurrentItem(toDayIndex);
		setProgressVisibility(View.GONE);
	}

	private void returnToDay() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// When today's month is already shown, the pager does not report a selection for the
		// unchanged page, so the fragment and day content are refreshed directly below; otherwise
		// the page change refreshes them through message 6.
		boolean isAddData = false;
		if (year == selectYear && month == selectMonth)
			isAddData = true;
		selectYear = year;
		selectMonth = month;
		selectDay = day;
		toDayIndex = getTodayMonthIndex(selectYear, selectMonth);
		onPosition = toDayIndex;
		mPager.setCurrentItem(toDayIndex);
		if (mPager != null) {
			// May be null when the adapter has not created this page or has evicted it from its
			// map.
			CalendarPagerFragment f = mPagerAdapter.getFragemnt(toDayIndex);
			if (f != null && isAddData) {
				f.upData(selectDay);
				String riqi = selectYear + "-" + selectMonth + "-" + selectDay;
				HuangLiDBManage manage = new HuangLiDBManage(this);
				HuangLiBean huangLi = manage.queryHuangLiBean(riqi);
				manage.closeDb();
				setSelectContent(huangLi, false, huangLi.getMood());
			}
		}
		setProgressVisibility(View.GONE);
	}

	/**
	 * Loads one day's diary text and mood into the static views. The date is read from getGongli
	 * as year-month-day separated by '-'. An empty date returns early without touching any view.
	 * The locals below shadow the static fields, so the statics are written through
	 * CalendarActivity.
	 */
	public static void setSelectContent(HuangLiBean huangLi,
			boolean isSelectDay, int mood) {
		String huangLiDate = huangLi.getGongli();
		if (StringUtils.isEmpty(huangLiDate))
			return;
		String[] date = huangLiDate.split("\\-");
		int selectYear = Integer.parseInt(date[0]);
		int selectMonth = Integer.parseInt(date[1]);
		int selectDay = Integer.parseInt(date[2]);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// The return button is shown for any day other than the device's current date.
		if (year != selectYear || month != selectMonth || day != selectDay)
			return_today.setVisibility(View.VISIBLE);
		else
			return_today.setVisibility(View.GONE);
		if (isSelectDay) {
			CalendarActivity.selectDay = selectDay;
			if (CalendarActivity.selectYear == selectYear
					&& CalendarActivity.selectMonth == selectMonth) {
				CalendarActivity.selectDay = selectDay;
			}
		}
		today_diary.setText(huangLi.getDiaryText());
		diaryId = huangLi.getDiaryId();
		// Zero-padded, for example 2018, 3, 5 gives 2018-03-05; parseData compares mood replies
		// against this value.
		diaryDate = selectYear + "-"
				+ (selectMonth < 10 ? "0" + selectMonth : selectMonth) + "-"
				+ (selectDay < 10 ? "0" + selectDay : selectDay);
		setMoodIcon(mood);
	}

	/**
	 * Mood 0 shows the base image on all three buttons; moods 1 to 3 switch only the matching
	 * button to its alternate image. Any other value leaves the icons as they are.
	 */
	private static void setMoodIcon(int mood) {
		switch (mood) {
		case 0:
			rj_mood1.setBackgroundResource(R.mipmap.rj_mood1);
			rj_mood2.setBackgroundResource(R.mipmap.rj_mood3);
			rj_mood3.setBackgroundResource(R.mipmap.rj_mood5);
			break;
		case 1:
			rj_mood1.setBackgroundResource(R.mipmap.rj_mood2);
			rj_mood2.setBackgroundResource(R.mipmap.rj_mood3);
			rj_mood3.setBackgroundResource(R.mipmap.rj_mood5);
			break;
		case 2:
			rj_mood1.setBackgroundResource(R.mipmap.rj_mood1);
			rj_mood2.setBackgroundResource(R.mipmap.rj_mood4);
			rj_mood3.setBackgroundResource(R.mipmap.rj_mood5);
			break;
		case 3:
			rj_mood1.setBackgroundResource(R.mipmap.rj_mood1);
			rj_mood2.setBackgroundResource(R.mipmap.rj_mood3);
			rj_mood3.setBackgroundResource(R.mipmap.rj_mood6);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on a pool thread and makes a blocking web call. The result, possibly null, goes back to
	 * myHandler as message 7. arg1 carries the mood, and the bundle carries the date the mood was
	 * sent for. date is assigned after construction by DiaryMoodAdd.
	 */
	class DiaryMoodAddRun implements Runnable {
		List<NameValuePair> params;
		int mood;
		String date;

		DiaryMoodAddRun(List<NameValuePair> params, int mood) {
			this.params = params;
			this.mood = mood;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.GetIosWebData("DiaryMoodAdd",
					params);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			bundle.putString("date", date);
			msg.setData(bundle);
			msg.what = 7;
			msg.arg1 = mood;
			myHandler.sendMessage(msg);
		}
	}

	protected void setPageSelected(int onPosition) {
		StringBuilder sb = new StringBuilder();
		// Inverse of getTodayMonthIndex. For example, if getMinYear() returned 1901, position 1406
		// gives year 1901 + 117 = 2018 and month 2 + 1 = 3, so the title reads 2018年03月.
		int index = LunarCalendar.getMinYear() + (onPosition / 12);
		sb.append(index).append("年");
		int month_int = onPosition % 12;
		month_int += 1;
		if (month_int < 10)
			sb.append('0');
		sb.append(month_int + "月");
		mani_title_name.setText(sb);
		setviewPagerHeight(onPosition);
		// The statics follow the page, so later lookups and the picker use the month now shown.
		selectYear = index;
		selectMonth = month_int;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		if (isUpDay) {
			int total = CalendarDealer.getDaysInMonth(index, month_int);
			// Keeps the day valid in shorter months: day 31 carried into February 2019 becomes 28.
			if (selectDay > total) {
				selectDay = total;
			}
			if (mPager != null) {
				CalendarPagerFragment f = mPagerAdapter
						.getFragemnt(onPosition);
				if (f != null) {
					f.upData(selectDay);
				}
			}
		} else {
			isUpDay = true;
		}
		// Records the position of the page now shown.
		this.onPosition = onPosition;
		// Builds the zero-padded key yyyy-MM-dd that queryHuangLiBean is called with here.
		String huangLi_Date = "";
		if (selectMonth < 10)
			huangLi_Date = selectYear + "-0" + selectMonth + "-";
		else
			huangLi_Date = selectYear + "-" + selectMonth + "-";
		if (selectDay < 10)
			huangLi_Date += "0" + selectDay;
		else
			huangLi_Date += selectDay;
		HuangLiDBManage manage = new HuangLiDBManage(this);
		HuangLiBean huangLi = manage.queryHuangLiBean(huangLi_Date);
		manage.closeDb();
		setSelectContent(huangLi, false, huangLi.getMood());
	}

	/**
	 * Resizes the pager to fit the month. The height is the Constant page-size value for that
	 * position times 65 dp, converted to pixels; for example, a value of 6 gives 390 dp.
	 */
	private void setviewPagerHeight(int onPosition) {
		if (mPager == null)
			return;
		int dp = UnitConverterUtils.dip2px(this, 65);
		int total = Constant.getCalendarPageSize(onPosition);
		int height = total * dp;
		ViewGroup.LayoutParams params = mPager.getLayoutParams();
		params.height = height;
		mPager.setLayoutParams(params);
	}

	public class simplePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// toDayIndex holds the page last set by setContent, setDay or returnToDay. That page
			// is a picked month after setDay, not always today's month.
			if (toDayIndex == arg0) {
				return_today.setVisibility(View.GONE);
			} else {
				return_today.setVisibility(View.VISIBLE);
			}
			Message msg = myHandler.obtainMessage();
			msg.what = 6;
			msg.arg1 = arg0;
			// The page's title and content are loaded 200 ms later through message 6, not inside
			// the callback.
			myHandler.sendMessageDelayed(msg, 200);
		}
	}

	/**
	 * Opens a year and month picker. The first button returns to today through message 5. The
	 * second applies the myDate assembled by the scroll listeners through message 4. With a null
	 * dat, the pickers start at the current month.
	 */
	private void showDatePickerDialog(MyDate dat) {
		int year;
		int month;
		if (dat != null) {
			year = dat.year;
			month = dat.month;
		} else {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
		}
		View view = LayoutInflater.from(this).inflate(
				R.layout.calendar_datepicker, null);
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setCanceledOnTouchOutside(true);
		Button but01 = (Button) view.findViewById(R.id.datepicker_but01);
		Button but02 = (Button) view.findViewById(R.id.datepicker_but02);
		but01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setProgressVisibility(View.VISIBLE);
				myHandler.sendEmptyMessage(5);
				dialog.dismiss();
			}
		});
		but02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setProgressVisibility(View.VISIBLE);
				myHandler.sendEmptyMessage(4);
			}
		});
		yearNP = (NumberPicker) view.findViewById(R.id.year_pick);
		yearNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		monthNP = (NumberPicker) view.findViewById(R.id.month_pick);
		monthNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		years = Travels.getYearArray();
		// Picker positions count from 1902, so 2018 maps to index 116.
		int index = year - 1902;
		yearNP.setDisplayedValues(years);
		yearNP.setMinValue(0);
		yearNP.setMaxValue(years.length - 1);
		yearNP.setValue(index);
		yearNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker npview, int num) {
				if (num == SCROLL_STATE_IDLE) {
					int selected = yearNP.getValue();
					String selectStr = years[selected];
					// The last character of the displayed entry is dropped before parsing, so
					// entries must be digits followed by exactly one character.
					selectStr = selectStr
							.substring(0, selectStr.length() - 1);
					int selectInt = Integer.parseInt(selectStr);
					// The month labels are rebuilt for the new year, while the range stays at 12
					// entries.
					months = Travels.getMonth(0, selectInt);
					monthNP.setDisplayedValues(months);
					monthNP.setMinValue(0);
					monthNP.setMaxValue(11);
					// myDate is created lazily and only when a scroll settles, which is why
					// confirming without scrolling leaves it null.
					if (myDate == null)
						myDate = new MyDate();
					int month = monthNP.getValue() + 1;
					myDate.year = selectInt;
					myDate.month = month;
				}
			}
		});
		// Initial month labels 1月 to 12月; the picker value is month - 1.
		months = new String[12];
		int index1 = month - 1;
		for (int i = 0; i < months.length; i++) {
			months[i] = Integer.toString(i + 1) + "月";
		}
		monthNP.setDisplayedValues(months);
		monthNP.setMinValue(0);
		monthNP.setMaxValue(11);
		monthNP.setValue(index1);
		monthNP.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.valueOf(value);
			}
		});
		monthNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					int selected = yearNP.getValue();
					String selectStr = years[selected];
					selectStr = selectStr
							.substring(0, selectStr.length() - 1);
					int year = Integer.parseInt(selectStr);
					int month = monthNP.getValue() + 1;
					if (myDate == null)
						myDate = new MyDate();
					myDate.year = year;
					myDate.month = month;
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Page index of a month, for example 1901 as the minimum year and March 2018 give 117 * 12 + 2
	 * = 1406.
	 */
	private int getTodayMonthIndex(int year, int month) {
		return (year - LunarCalendar.getMinYear()) * 12 + (month - 1);
	}

	private NumberPicker yearNP;
	private NumberPicker monthNP;
	private String[] years;

	/**
	 * Posts a mood for the given date off the UI thread. Without a network connection, only a
	 * toast is shown.
	 */
	private void DiaryMoodAdd(String diaryDate, int mood) {
		if (CheckNet.isNetworkConnected(this)) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("mood", mood + ""));
			list.add(new BasicNameValuePair("diaryDate", diaryDate));
			list.add(new BasicNameValuePair("memberId", SharedWebServerData
					.getMemberId(this)));
			list.add(new BasicNameValuePair("deviceId", SharedWebServerData
					.getDeviceId(this)));
			list.add(new BasicNameValuePair("fr", SharedWebServerData
					.getFRName(this)));
			list.add(new BasicNameValuePair("source", "1"));
			list.add(new BasicNameValuePair("version", SharedWebServerData
					.getVersion(this)));
			// The progress view stays visible until parseData hides it in all of its paths.
			setProgressVisibility(View.VISIBLE);
			// Kept so onDestroy can cancel a pending post.
			run = new DiaryMoodAddRun(list, mood);
			run.date = diaryDate;
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Handles the reply to a mood post. A null reply only hides the progress view. The reply is
	 * converted from XML to JSON, and a Status of 1 means success. Parse errors are printed and
	 * otherwise ignored.
	 */
	private void parseData(String diaryMood, int mood, String moodDate) {
		if (diaryMood == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		String jsonText;
		try {
			jsonText = SharedWebServerData.splitXMLToJSon(diaryMood);
			System.out.print("心情: " + jsonText);
			JSONObject jsonObject = new JSONObject(jsonText);
			int Status = jsonObject.optInt("Status");
			if (Status == 1) {
				// The icons change only if the day shown is still the day the mood was sent for;
				// the toast and database update happen regardless.
				if (StringUtils.equals(moodDate, diaryDate))
					setMoodIcon(mood);
				Toast.makeText(this, moods[mood - 1], Toast.LENGTH_SHORT)
						.show();
				HuangLiDBManage manage = new HuangLiDBManage(this);
				manage.upMood(TimeUtil.getRiQi(moodDate), mood);
				manage.closeDb();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including parse failures, so the progress view never stays
			// visible after a reply.
			setProgressVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CalendarActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The statics are cleared only when they still refer to this instance's layout, so an
		// instance with a different layout leaves them intact.
		if (today_diary != null && today_diary == findViewById(R.id.today_diary)) {
			today_diary = null;
			rj_mood1 = rj_mood2 = rj_mood3 = return_today = null;
		}
		super.onDestroy();
		// Cancels a mood post that is still queued or running, so its reply does not come back to
		// a destroyed activity.
		if (run != null)
			ThreadPoolManager.getsInstance().cancel(run);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CalendarActivity.this.overridePendingTransition(
				R.anim.day_push_right_in01, R.anim.day_push_right_out);
		CalendarActivity.this.finish();
	}

}
