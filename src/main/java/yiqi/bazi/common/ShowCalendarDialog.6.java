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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ui.widget.CustomRadioBtn;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * 自定义日历弹窗
 */

public class ShowCalendarDialog {
	private Dialog InputMeagessDialog;
	private Activity activity;
	private NumPicker yearNP;
	private NumPicker monthNP;
	private NumPicker dayNP;
	private NumPicker hourNP;
	private UsingBean using;
	private RadioButton gongli_radio;
	private RadioButton nongli_radio;
	private CheckBox leapCheckBox;
	private boolean isNoNongLi;
	private CustomRadioBtn gongLiRb, nongLiRb;

	/**
	 * 初始化弹窗上的控件
	 * @param activity
	 * @param tv 日期按钮
	 * @param setSex 是否显示性别选择
	 */
	public void initView(final Activity activity, final TextView tv, UsingBean useBean, boolean setSex, final int type ) {

		// Twenty-four entries, one per hour 0–23, each naming the two-hour branch that hour falls
		// in. 子 appears at both ends because it spans 23:00–01:00, so hour 0 and hour 23 both map
		// to 子, and hour 13 maps to 未.
		final String[] dizhiNames = new String[] { "子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午",
				"未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子" };

		using = new UsingBean();
		this.activity = activity;
		ButtonClick buttonClick = new ButtonClick();
		View contentlayout = (View) LayoutInflater.from(activity).inflate(
				R.layout.dialog_calendar, null);
		InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);// 创建Dialog并设置样式主题

		InputMeagessDialog.setContentView(contentlayout);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
		InputMeagessDialog.getWindow().setLayout(-1, -2);

		InputMeagessDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
		InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);// dialog显示在底部
		InputMeagessDialog.show();
		leapCheckBox = (CheckBox) contentlayout.findViewById(R.id.leap_checkbox);
		TextView tvConfirm = (TextView) contentlayout.findViewById(R.id.que_ding_date_btn);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before formatting, so a null tv only skips the label. The
				// selection stays in using.
				InputMeagessDialog.dismiss();
				if (tv != null) {
					// The first three characters are dropped before splitting. "[|]" is a
					// character class, so the pipe is matched literally instead of acting as regex
					// alternation. bazis[4] must be an hour from 0 to 23 because it indexes
					// dizhiNames.
					String bazi = UsingBean.combination(using).substring(3);
					String[] bazis = bazi.split("[|]");
					StringBuffer buffer = new StringBuffer();
					if(type!=0){
						buffer.append(bazis[0]).append(bazis[1]).append("年").append(bazis[2]).append("月").append(bazis[3]).append("日")
								.append(dizhiNames[Integer.parseInt(bazis[4])]).append("时");
					}else{
						buffer.append(bazis[1]).append("年").append(bazis[2]).append("月").append(bazis[3]).append("日")
								.append(dizhiNames[Integer.parseInt(bazis[4])]).append("时");
					}
					tv.setText(buffer.toString());
					// The tag keeps the raw pipe-separated string so callers can read the fields
					// without parsing the display text.
					tv.setTag(bazi);
				}
			}
		});

		Calendar mCal = Calendar.getInstance();
		int ndx;
		int yearx = mCal.get(Calendar.YEAR);
		int monthx = mCal.get(Calendar.MONTH) + 1;
		int dayx = mCal.get(Calendar.DAY_OF_MONTH);
		int hour = mCal.get(Calendar.HOUR_OF_DAY);

		nongLiRb = (CustomRadioBtn) contentlayout.findViewById(R.id.nongli_radio);
		nongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14,0xffca943c,0xffca943c,0xffffffff,0xffffffff);

		gongLiRb = (CustomRadioBtn) contentlayout.findViewById(R.id.gongli_radio);
		gongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14,0xff0a7c97,0xff0a7c97,0xffffffff,0x00ffffff);

		// 当点击nongLiRb时关闭gongLiRb
		gongLiRb.addToggle(nongLiRb);
		// 当点击gongLiRb时关闭nongLiRb
		nongLiRb.addToggle(gongLiRb);

		gongLiRb.setOnClickListener(buttonClick);
		nongLiRb.setOnClickListener(buttonClick);

		// Solar is the default. A useBean with any calendar other than 公历 switches to lunar below.
		gongLiRb.turnOn(true);

		LinearLayout ll_sex = (LinearLayout) contentlayout.findViewById(R.id.ll_sex_date);

		if (setSex) {
			ll_sex.setVisibility(View.VISIBLE);
		}

		if (useBean != null) {
			yearx = useBean.getYear();
			monthx = useBean.getMonth();
			dayx = useBean.getDay();
			hour = useBean.getHour();
			if ("公历".equals(useBean.getCal())) {
				gongLiRb.turnOn(true);
				isNoNongLi = false;
			} else {
				nongLiRb.turnOn(true);
			}
			if (useBean.isLeap()) {
				leapCheckBox.setVisibility(View.VISIBLE);
				leapCheckBox.setChecked(true);
			}

			if (setSex) {
				RadioButton male = (RadioButton) contentlayout.findViewById(R.id.cb_sex_male_date);
				RadioButton famale = (RadioButton) contentlayout.findViewById(R.id.cb_sex_female_date);

				male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							if (using == null) {
								using = new UsingBean();
							}
							using.setSex("男");
						}
					}
				});
				famale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean b) {
						if (b) {
							if (using == null) {
								using = new UsingBean();
							}
							using.setSex("女");
						}
					}
				});
				// Any sex value other than 男 checks the female button.
				if ("男".equals(useBean.getSex())) {
					male.setChecked(true);
				} else {
					famale.setChecked(true);
				}
			}
		}

		// 年份范围：1901 至当前年份
		String[] years = new String[mCal.get(Calendar.YEAR) - 1901 + 1];

		// Entry i holds year 1901 + i, so a year's index is year - 1901. In 2024 there are 124
		// entries and 2024 sits at index 123.
		for (int i = 0; i < years.length; i++) {
			years[i] = Integer.toString(1901 + i);
		}

		String[] months = new String[12];

		for (int i = 0; i < months.length; i++) {
			months[i] = Integer.toString(i + 1);
		}

		 String[] dates;
		 if(useBean!=null){
			 if("公历".equals(useBean.getCal())){
			 // In solar February 1901 the day list starts at 19 instead of 1.
			 if (yearx == 1901 && (monthx == 2)) {
			 dates = resetDay(19,CalendarDealer.getDaysInMonth(yearx, monthx));
			 } else {
			 dates = resetDay(1,CalendarDealer.getDaysInMonth(yearx, monthx));
			 }
			 }else{
	        	// Lunar month lengths are used only when useBean is given and its calendar is not
	        	// 公历. Without a bean the solar lengths are always used.
	        	dates = resetDay(1,CalendarDealer.getDaysInMonthOfNongLi(yearx, monthx));  
	        }
			 
		 }else{
		    	if (yearx == 1901 && (monthx == 2)) {
		    		 dates = resetDay(19,CalendarDealer.getDaysInMonth(yearx, monthx));
		     } else {
		    		 dates = resetDay(1,CalendarDealer.getDaysInMonth(yearx, monthx));
		     }
		 }
		

		// The day index is clamped to the last entry. For example, day 31 in a 30-day month
		// selects day 30.
		ndx = dayx - 1;
		if (ndx >= dates.length) {
			ndx = dates.length - 1;
		}

		String[] hours = new String[24];

		for (int i = 0; i < hours.length; i++) {
			hours[i] = (i + CalendarDealer.hourNames[i]) + "时";
		}



		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		int controlL = UnitConverterUtils.dip2px(activity, 140);
		// The year, month, day and hour widths are 30%, 20%, 20% and 30% of the screen width,
		// which together fill it. On a 1080 px screen that gives 324, 216, 216 and 324.
		float yearW = (float) w * 0.30f;
		float monthW = (float) w * 0.20f;
		float hourW = (float) w * 0.30f;
		int rrx = UnitConverterUtils.dip2px(activity, 18);
		// Only the year picker's left corners and the hour picker's right corners are rounded, so
		// the four pickers read as one strip.
		float[] arrangeR = new float[]{6f, 6f, 0, 0, 0, 0, 6f, 6f};

		yearNP = (NumPicker) contentlayout.findViewById(R.id.year_pick);
		yearNP.setRoundRect(arrangeR);
		yearNP.setNums(years, null);
		yearNP.setTextSize(rrx);
		yearNP.setSpecificW(yearW);
		yearNP.setSpecificH(controlL);

		yearNP.setLeftBord(0, -1);
		yearNP.setRightBord(0, -1);
		yearNP.setTotalLeftPadding(0);
		yearNP.setTotalRightPadding(0);
		// yearx must lie between 1901 and the current year, or the index falls outside the list.
		yearNP.setSelectIndex(yearx - 1901);
		// The order matters here: months are refreshed first, then the month is read, then days
		// are refreshed, then the day is read. Each read must see the list produced by the step
		// before it.
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean selected, int index, String str) {
				if(selected){
					boolean isNonLin = getCalendarChecked() == R.id.nongli_radio;
					int year = Integer.parseInt(str);
					reflashMonth(isNonLin,year);//重新设置下拉列表中的月份
					int month = Integer.parseInt(monthNP.getSelectedStr());
					reflashDay(isNonLin,year,month);//重置下拉列表中的日期
					int day = Integer.parseInt(dayNP.getSelectedStr());
					// The hour is taken by index because the hour labels are not numeric.
					int hour = hourNP.getSelectedIndex();
					// When the month has no leap option, the box is unchecked as well as hidden,
					// so a stale leap flag cannot reach newDateSelected.
					if(isLeap(isNonLin,year,month)){
						leapCheckBox.setVisibility(View.VISIBLE);
					}else{
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					}
					newDateSelected(isNonLin,leapCheckBox.isChecked(),year,month,day,hour);
				}

			}
		});

		monthNP = (NumPicker) contentlayout.findViewById(R.id.month_pick);
		monthNP.setNums(months, null);
		monthNP.setTextSize(rrx);
		monthNP.setSpecificW(monthW);
		monthNP.setSpecificH(controlL);
		monthNP.setLeftBord(0, -1);
		monthNP.setRightBord(0, -1);
		monthNP.setTotalLeftPadding(0);
		monthNP.setTotalRightPadding(0);
		monthNP.setSelectIndex(monthx - 1);
		monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean selected, int index, String str) {
				if(selected){
					boolean isNonLin = getCalendarChecked() == R.id.nongli_radio;
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(str);
					reflashDay(isNonLin,year,month);
					int day = Integer.parseInt(dayNP.getSelectedStr());
					int hour = hourNP.getSelectedIndex();
					if(isLeap(isNonLin,year,month)){
						leapCheckBox.setVisibility(View.VISIBLE);
					}else{
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					}
					newDateSelected(isNonLin,leapCheckBox.isChecked(),year, month, day, hour);
				}
			}
		});

		dayNP = (NumPicker) contentlayout.findViewById(R.id.day_pick);
		dayNP.setNums(dates, null);
		dayNP.setTextSize(rrx);
		dayNP.setSpecificW(monthW);
		dayNP.setSpecificH(controlL);
		dayNP.setLeftBord(0, -1);
		dayNP.setRightBord(0, -1);
		dayNP.setTotalLeftPadding(0);
		dayNP.setTotalRightPadding(0);
		dayNP.setSelectIndex(ndx);
		dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean selected, int index, String str) {
				if(selected){
					boolean isNonLin = getCalendarChecked() == R.id.nongli_radio;
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(monthNP.getSelectedStr());
					int day = Integer.parseInt(dayNP.getSelectedStr());
					int hour = hourNP.getSelectedIndex();
					if(isLeap(isNonLin,year,month)){
						leapCheckBox.setVisibility(View.VISIBLE);
					}else{
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					}
					newDateSelected(isNonLin,leapCheckBox.isChecked(),year,month,day,hour);
				}
			}
		});

		hourNP = (NumPicker) contentlayout.findViewById(R.id.hour_pick);
		float[] arrange1 = new float[]{0f, 0f, 6f, 6f, 6f, 6f, 0f, 0f};
		hourNP.setRoundRect(arrange1);
		hourNP.setNums(hours, null);
		hourNP.setTextSize(rrx);
		hourNP.setSpecificW(hourW);
		hourNP.setSpecificH(controlL);
		hourNP.setLeftBord(0, -1);
		hourNP.setRightBord(0, -1);
		hourNP.setTotalLeftPadding(0);
		hourNP.setTotalRightPadding(0);
		hourNP.setSelectIndex(hour);
		hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean selected, int index, String str) {
				if(selected){
					boolean isNonLin = getCalendarChecked() == R.id.nongli_radio;
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(monthNP.getSelectedStr());
					int day = Integer.parseInt(dayNP.getSelectedStr());
					if(isLeap(isNonLin,year,month)){
						leapCheckBox.setVisibility(View.VISIBLE);
					}else{
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					}
					newDateSelected(isNonLin,leapCheckBox.isChecked(),year,month,day,index);
				}
			}
		});
		leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The other listeners hide the box before unchecking it. This guard therefore
				// skips that uncheck and avoids a second newDateSelected call.
				if(leapCheckBox.getVisibility() == View.VISIBLE){
					boolean isNonLin = getCalendarChecked() == R.id.nongli_radio;
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(monthNP.getSelectedStr());
					int day = Integer.parseInt(dayNP.getSelectedStr());
					int hour = hourNP.getSelectedIndex();
					newDateSelected(isNonLin,isChecked,year, month,day, hour);
				}

			}
		});
		// This seeds using once with the starting values before any picker changes.
		newDateSelected(false,false,yearx,monthx,dayx,hour);


	}
}
