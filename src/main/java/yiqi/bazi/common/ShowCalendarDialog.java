package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ui.widget.CustomRadioBtn;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.ArrayWheelAdapter;
import yiqi.bazi.utils.NumericWheelAdapter;

/*
 * Date Dialog(农历公历选择器)公共类，用转轮选择年、月、日、时
 */
public class ShowCalendarDialog {
	private Dialog InputMeagessDialog;

	public interface ICallback {
		public void canel();

		public void getTimeStr(UsingBean using);
	}

	public interface DialogCallBack {
		public void onSure(String Cvstr, UsingBean using);
	}

	private UsingBean using;
	private Activity activity;
	private boolean isNoNongLi;

	public ShowCalendarDialog() {
	};

	

	private CustomRadioBtn gongLiRb;
	private CustomRadioBtn nongLiRb;
	private CheckBox leapCheckBox;

	private RadioGroup gongli_group;
	private RadioButton gongli_radio;
	private RadioButton nongli_radio;
	PopupWindow popupWindow;
	String[] birthTimes = { "公历", "", "", "", "" };
	String testString = "哈哈|男|公历|1979|10|21|12|0|否";
	boolean timeChanged = false;
	boolean timeScrolled = false;
	WheelView dateTypeWheel;
	private NumPicker yearNP;
	private NumPicker monthNP;
	private NumPicker dayNP;

	private NumPicker hourNP;
	String gongli = "农历";
	String nongli = "公历";
	String nian = "|";
	String yue = "|";
	String ri = "|";
	String sexStr = "男";
	private boolean isNeedCallBack;
	private boolean isnongli = false;

	public ShowCalendarDialog(boolean isNeedCallBack) {
		this.isNeedCallBack = isNeedCallBack;
	}
Lunar mLunar;
private int mYear;
private int mMonthOfYear;
private int mDayOfMonth;
	private int mHourOfDay;

    
    
	DialogCallBack dialogCallBack = null;


	

	String nongliDate;

	/**
	 * Builds and shows the wheel dialog. Only type 1 inflates a layout, and everything below reads
	 * from that view.
	 */
	public void getTime(Context context, final int type,
			final ICallback listener, final boolean isSex) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = null;
		if (type == 1) {
			view = inflater.inflate(R.layout.date_layout, null);
			final LinearLayout ll_sex_date = (LinearLayout) view
					.findViewById(R.id.ll_sex_date);
			if(isSex){
				ll_sex_date.setVisibility(View.VISIBLE);
			}
			
			final RadioButton cb_sex_male_date = (RadioButton) view
					.findViewById(R.id.cb_sex_male_date);
			final RadioButton cb_sex_female_date = (RadioButton) view
					.findViewById(R.id.cb_sex_female_date);
			cb_sex_male_date.setChecked(true);
			cb_sex_male_date
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								sexStr = "男";
							}

						}
					});
			cb_sex_female_date
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								sexStr = "女";
							}

						}
					});

		}
		// local dialog; the field of the same name is left untouched
		final Dialog InputMeagessDialog = new Dialog(context);
		InputMeagessDialog.setContentView(view);
		InputMeagessDialog.getWindow().setLayout(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Back-press or an outside touch cancels the dialog and is reported here.
				listener.canel();
			}
		});

		InputMeagessDialog.show();

		// The wheels open on the current date and hour.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		dateTypeWheel = (WheelView) 
				view.findViewById(R.id.date_type);
		if (type == 1) {
			// Item 1 of this wheel is the one treated as 30-day months elsewhere in this method.
			ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(context.getResources().getStringArray(R.array.date_type));
			dateTypeWheel.setAdapter(adapter2);
		}
		yearWheel = (WheelView)  view.findViewById(R.id.year);
		yearWheel.setAdapter(new NumericWheelAdapter(1900, 2049));
		monthWheel = (WheelView)view.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(false);

		// The year wheel starts at 1900, so the index is the offset from 1900; for example, 2024
		// becomes item 124.
		yearWheel.setCurrentItem(year - 1900);
		// Calendar.MONTH is zero-based, which is already the month wheel's index; March is 2 and
		// shows as 3.
		monthWheel.setCurrentItem(month);
		dayWheel = (WheelView)  view.findViewById(R.id.day);
		hourWheel = (WheelView)  view.findViewById(R.id.hour);
		hourWheel.setCyclic(false);

		// 农历每月按30天，公历按月份和闰年计算天数
		if (type == 1 && dateTypeWheel.getCurrentItem()==1) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else {
			// The wheel index plus one gives the month number; item 1 is February.
			switch (monthWheel.getCurrentItem() + 1) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
				break;
			case 2:
				// February's length depends on the year the wheel shows, not on today's year.
				if (isLeapYear(yearWheel.getCurrentItem() + 1900)) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));

				} else {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
				}
				break;
			}

		}
		dayWheel.setCyclic(false);
		dayWheel.setCurrentItem(day - 1);

		hourWheel.setCyclic(false);
		hourWheel.setAdapter(new NumericWheelAdapter(1, 24, "%02d"));

		// The hour wheel lists 1 to 24, so the 24-hour value is shifted down by one; 14:00 becomes
		// item 13.
		hourWheel.setCurrentItem(hour - 1);

		if (type == 1) {
			// The initial string uses the current date, with the month made one-based; for
			// example, "农历|2024|3|5|14".
			cv_str = "农历" + "|" + year + nian + (month + 1) + yue + day + ri
					+ hour;

		}
		mYear = yearWheel.getCurrentItem()+1900;
		mMonthOfYear = monthWheel.getCurrentItem();
		mDayOfMonth = dayWheel.getCurrentItem()+1;
		mHourOfDay = hourWheel.getCurrentItem();
		OnWheelChangedListener tempListener = new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.out.println("whell changed");
				if (timeScrolled==false) {
					timeChanged=true;
					timeChanged=false;
				}
			}
		};
		yearWheel.addChangingListener(tempListener);
		monthWheel.addChangingListener(tempListener);
		dayWheel.addChangingListener(tempListener);
		hourWheel.addChangingListener(tempListener);

		OnWheelScrollListener tempListener1 = new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				System.out.println("scroll started");
				timeScrolled=true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				System.out.println("scroll finished");
				timeScrolled=false;
				timeChanged=true;

				// Any wheel may have changed the month, year or date type, so the day range is
				// rebuilt after every finished scroll.
				if (type == 1 && dateTypeWheel.getCurrentItem()==1) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
				} else {
					switch (monthWheel.getCurrentItem() + 1) {
					case 1:
					case 3:
					case 5:
					case 7:
					case 8:
					case 10:
					case 12:
						dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
						break;
					case 4:
					case 6:
					case 9:
					case 11:
						dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
						break;
					case 2:
						if (isLeapYear(yearWheel.getCurrentItem() + 1900)) {
							dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
						} else {
							dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));

						}
						break;
					}
				}

				if (type == 1 && dateTypeWheel.getCurrentItem()==1) {
					cv_str = nongli
							+ (yearWheel.getCurrentItem() + 1900)
							+ nian
							+ Lunar.chineseNumber[monthWheel.getCurrentItem()]
							+ yue
							+ Lunar
									.getChinaDayString(dayWheel
											.getCurrentItem() + 1);
					// This keeps plain numbers; for example, "1990|3|15|8" for day 15 of month 3
					// at hour 8.
					nongliDate=(yearWheel.getCurrentItem() + 1900)
							+ nian
							+ (monthWheel.getCurrentItem() + 1)
							+ yue
							+((dayWheel
											.getCurrentItem() + 1))
							+ ri
							+ (hourWheel.getCurrentItem() + 1);
					birthTimes[0] = nongli;
				} else if (type == 1) {
					cv_str = gongli + "|"
							+ (yearWheel.getCurrentItem() + 1900) + nian
							+ (monthWheel.getCurrentItem() + 1) + yue
							+ (dayWheel.getCurrentItem() + 1) + ri+(hourWheel.getCurrentItem() + 1);
					birthTimes[0] = gongli;
				}
				
				
			
				
				mYear=yearWheel.getCurrentItem()+1900;
				mMonthOfYear=monthWheel.getCurrentItem();
				mDayOfMonth=dayWheel.getCurrentItem()+1;
				mHourOfDay=hourWheel.getCurrentItem()+1;
				System.out.println("滑轮停 "+mYear+"  "+(mMonthOfYear+1)+"      "+mDayOfMonth+"  "+ mHourOfDay);
				
				birthTimes[1] = String.valueOf(mYear);
				birthTimes[2] = String.valueOf(mMonthOfYear+1);
				birthTimes[3] = String.valueOf(mDayOfMonth);
				birthTimes[4] = String.valueOf(mHourOfDay);
			

			}
		};
		hourWheel.addScrollingListener(tempListener1);
		yearWheel.addScrollingListener(tempListener1);
		monthWheel.addScrollingListener(tempListener1);
		dayWheel.addScrollingListener(tempListener1);

		Button button = (Button) view.findViewById(R.id.beginconv);
		if (type == 1) {
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismiss does not run the cancel listener, so confirming never calls
					// listener.canel().
					InputMeagessDialog.dismiss();
					
					if(dateTypeWheel.getCurrentItem()==0){
						System.out.println(123);
						if (isSex) {
							// The sex label goes in front; for example, "男|" followed by the date
							// string.
							cv_str= sexStr+"|"+cv_str;
						}
						
						System.out.println("cv_str" + cv_str);
						
					}else{
						System.out.println("timeChanged is  "+timeChanged+"  "+timeScrolled);
						if (timeChanged==false) {
							// Before any scroll finishes, mHourOfDay still holds the raw
							// hour-wheel index set at setup, so adding one matches the 1–24 label
							// that a finished scroll stores.
							mHourOfDay+=1;
						}
						System.out.println(456);
						String time= nongli
								+ "|" + mYear+nian+ (mMonthOfYear+1) + yue
								+((mDayOfMonth))
								+ ri + (mHourOfDay)
								;
						
						if (isSex) {
							time= sexStr+"|"+time;
						}
						System.out.println("时间："+time);
					}
					
					

				}
			});
		}
		
	
		
		// These flags are fields and outlive this call, so they are cleared for the next dialog
		// shown by this instance.
		timeChanged=false;
		timeScrolled=false;
	}
	
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	String cv_str;

	
	
	/**
	 * Gregorian rule: 1900 is not a leap year, 2000 and 2024 are.
	 */
	boolean isLeapYear(int year) {

		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

	}

}
