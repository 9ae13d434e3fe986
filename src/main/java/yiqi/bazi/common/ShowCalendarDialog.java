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
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import yiqi.bazi.utils.CalendarDealer;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import yiqi.bazi.utils.MyNumPickerView;
import androidx.core.content.ContextCompat;
import selnovio.com.mylibrary.urils.ViewUtls;
import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.annotation.SuppressLint;
import android.widget.EditText;
import android.view.ViewGroup.LayoutParams;

/*
 * Date Dialog(农历公历选择器)公共类，用转轮选择年、月、日、时
 */
public class ShowCalendarDialog {
	/**
	 * Dialog built by initView2 and the Dialog-based initView overloads; each call replaces it.
	 * Their confirm listeners read this field at click time and dismiss whatever instance it holds
	 * then.
	 */
	private Dialog InputMeagessDialog;

	/**
	 * Host callback. getTime calls canel on cancel and getTimeStr on confirm; initViewByCharacter
	 * calls getTimeStr on the listener it is given, and several overloads cast the Activity to
	 * this type, some only when isNeedCallBack is set and the type-based Dialog overload always.
	 * Where the cast is made, an Activity that does not implement the interface makes it throw
	 * ClassCastException.
	 */
	public interface ICallback {
		public void canel();

		public void getTimeStr(UsingBean using);
	}

	/**
	 * Confirm callback used only by the initView overload that takes a DialogCallBack. onSure
	 * receives the combined bean string with its first three characters removed, the same text
	 * that overload stores as the TextView tag, along with the bean itself.
	 */
	public interface DialogCallBack {
		public void onSure(String Cvstr, UsingBean using);
	}

	/**
	 * Holds the current selection. Every newDateSelected overload and the sex radio listeners
	 * write into it, and every confirm handler reads it through UsingBean.combination. Each entry
	 * point replaces it with a new instance first, so a bean passed by the caller mostly supplies
	 * initial values; only the numeric-hour branch of the first initView overload copies parsed
	 * fields back into the caller's bean.
	 */
	private UsingBean using;
	/**
	 * Activity of the most recent entry point, kept so confirm handlers can cast it to ICallback
	 * and, in the TextView popup overload, open its SharedPreferences.
	 */
	private Activity activity;
	/**
	 * Written from the supplied bean's calendar by two initView overloads; the column listeners in
	 * those overloads declare a local of the same name and use that instead.
	 */
	private boolean isNoNongLi;

	/**
	 * Leaves isNeedCallBack false, so confirm handlers that test it skip the ICallback cast of the
	 * Activity.
	 */
	public ShowCalendarDialog() {
	};

	

	/**
	 * Custom toggle buttons for 公历 and 农历 in the dialog_calendar layouts. addToggle links each to
	 * the other, getCalendarChecked reads their isOn state, and ButtonClick handles taps on them.
	 */
	private CustomRadioBtn gongLiRb;
	private CustomRadioBtn nongLiRb;
	/**
	 * Leap-month box. Column listeners make it visible only when isLeap reports that the selected
	 * 农历 month is the year's leap month, and otherwise hide and uncheck it, so the isChecked value
	 * handed to newDateSelected is false whenever the month cannot be a leap month.
	 */
	private CheckBox leapCheckBox;

	/**
	 * RadioGroup and plain buttons used only by initViewByCharacter, whose layout has them in
	 * place of the custom toggle buttons; that path keeps its calendar choice in isnongli rather
	 * than asking getCalendarChecked.
	 */
	private RadioGroup gongli_group;
	private RadioButton gongli_radio;
	private RadioButton nongli_radio;
	/**
	 * Full-screen popup of the PopupWindow-based overloads. Touch and confirm handlers set it to
	 * null after dismissing it, and the touch handler checks for null before dismissing.
	 */
	PopupWindow popupWindow;
	/**
	 * Filled by getTime's scroll-finish listener: index 0 gets the calendar label, indexes 1 to 4
	 * get year, 1-based month, day and hour as strings.
	 */
	String[] birthTimes = { "公历", "", "", "", "" };
	String testString = "哈哈|男|公历|1979|10|21|12|0|否";
	/**
	 * Flags shared by getTime's wheel listeners. timeScrolled is true between scroll start and
	 * finish; timeChanged turns true only when a scroll finishes and is cleared at the end of
	 * getTime. The confirm handler reads timeChanged to know whether mHourOfDay still holds the
	 * zero-based hour item.
	 */
	boolean timeChanged = false;
	boolean timeScrolled = false;
	/**
	 * Calendar-type wheel of getTime. Item 1 is treated as 农历 everywhere in getTime: it fixes the
	 * day list at 30 entries and selects the 农历 strings and flag, while item 0 takes the 公历 path.
	 */
	WheelView dateTypeWheel;
	/**
	 * Columns of the most recently built view. Listeners read one another's selections through
	 * these fields and reflashMonth and reflashDay swap their item lists, so each initView assigns
	 * all of its columns before the user can scroll any of them.
	 */
	private NumPicker yearNP;
	private NumPicker monthNP;
	private NumPicker dayNP;

	/**
	 * Hour column. Listeners store its selected index rather than its label as the bean's hour, so
	 * each label array keeps one entry per position in the order the hour tables expect.
	 */
	private NumPicker hourNP;
	/**
	 * Labels and separators for getTime's strings; nian, yue and ri each hold a pipe, so the
	 * composed strings separate year, month, day and hour with pipes.
	 */
	String gongli = "公历";
	String nongli = "农历";
	String nian = "|";
	String yue = "|";
	String ri = "|";
	/**
	 * Sex label for getTime; starts as 男, matching the male button it checks, and the two sex
	 * radio listeners overwrite it when a button becomes checked.
	 */
	String sexStr = "男";
	/**
	 * When true, the confirm handlers that test it cast the Activity to ICallback and pass it the
	 * filled bean.
	 */
	private boolean isNeedCallBack;
	/**
	 * Calendar flag of initViewByCharacter, true for 农历. It is set from the supplied bean and by
	 * the RadioGroup listener, and that method's column listeners read it because its layout has
	 * no custom buttons for getCalendarChecked to inspect.
	 */
	private boolean isnongli = false;

	/**
	 * Pass true to have the confirm handlers that test the flag notify the Activity through
	 * ICallback; the Activity then has to implement it.
	 */
	public ShowCalendarDialog(boolean isNeedCallBack) {
		this.isNeedCallBack = isNeedCallBack;
	}
Lunar mLunar;
/**
 * Snapshot of getTime's wheels. mYear is the real year, mMonthOfYear is zero-based and mDayOfMonth
 * 1-based; mHourOfDay starts as the zero-based hour item and becomes item plus one once a scroll
 * finishes.
 */
private int mYear;
private int mMonthOfYear;
private int mDayOfMonth;
	private int mHourOfDay;

    
    
	/**
	 * Optional confirm callback set by the DialogCallBack overload; it stays null otherwise, and
	 * that overload's confirm handler checks for null before calling it.
	 */
	DialogCallBack dialogCallBack = null;


	

	/**
	 * Numeric 农历 string built on scroll finish with 1-based parts: month item 4, day item 9 and
	 * hour item 13 become 5, 10 and 14, pipe-separated after the year.
	 */
	String nongliDate;

	/**
	 * Shows a wheel-based picker for type 1: it inflates date_layout, optionally shows the sex
	 * row, sets year, month, day and hour wheels to the current date and time, resizes the day
	 * list whenever a scroll finishes, and on confirm writes the wheels into the bean with
	 * newDateSelected before passing it to listener.getTimeStr. Cancelling calls listener.canel.
	 * The layout is inflated and the confirm button wired only when type is 1, and every later
	 * step reads views from that layout.
	 */
	public void getTime(Context context, final int type,
			final ICallback listener, final boolean isSex) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = null;
		if (type == 1) {
			view = inflater.inflate(R.layout.date_layout, null);
			final LinearLayout ll_sex_date = (LinearLayout) view
					.findViewById(R.id.ll_sex_date);
			// The sex row stays hidden unless isSex; in that case sexStr is never changed by the
			// user and the confirm handler does not set the bean's sex at all.
			if(isSex){
				ll_sex_date.setVisibility(View.VISIBLE);
			}
			
			final RadioButton cb_sex_male_date = (RadioButton) view
					.findViewById(R.id.cb_sex_male_date);
			final RadioButton cb_sex_female_date = (RadioButton) view
					.findViewById(R.id.cb_sex_female_date);
			// Male starts checked, which agrees with sexStr's initial value, so confirming without
			// touching the sex buttons reports 男. The listener is attached after this call, so
			// this check does not write sexStr itself.
			cb_sex_male_date.setChecked(true);
			cb_sex_male_date
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Unchecked events are ignored; each button writes its own label only
							// when it becomes the checked one, so the value always follows the
							// checked button.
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
		// Width fills the screen and height wraps the wheels. The window exists as soon as the
		// dialog is constructed, so the layout can be set before show.
		InputMeagessDialog.getWindow().setLayout(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Back or outside-tap cancellation reports canel to the caller. Confirming calls dismiss
		// instead, and dismiss does not trigger an OnCancelListener, so canel is not reported on
		// confirm.
		InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				listener.canel();
			}
		});

		// The dialog is shown before any wheel is configured; everything below only adjusts views
		// inside the visible dialog.
		InputMeagessDialog.show();

		// Current date and time seed the wheels. Calendar.MONTH is zero-based, which matches the
		// month wheel's item index directly, while DATE and HOUR_OF_DAY are the usual 1-based day
		// and 0-23 hour.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		dateTypeWheel = (WheelView) 
				view.findViewById(R.id.date_type);
		if (type == 1) {
			// Only type 1 fills the type wheel, from the date_type string array; its item order is
			// what makes item 1 the 农历 choice for the code below.
			ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(context.getResources().getStringArray(R.array.date_type));
			dateTypeWheel.setAdapter(adapter2);
		}
		yearWheel = (WheelView)  view.findViewById(R.id.year);
		// Years 1900 to 2049 inclusive, so the item index is year minus 1900: item 0 is 1900 and
		// the current year Y is item Y - 1900.
		yearWheel.setAdapter(new NumericWheelAdapter(1900, 2049));
		monthWheel = (WheelView)view.findViewById(R.id.month);
		// Labels 1 to 12, so item i is month i + 1 and the zero-based Calendar month selects the
		// right item without adjustment.
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(false);

		yearWheel.setCurrentItem(year - 1900);
		monthWheel.setCurrentItem(month);
		dayWheel = (WheelView)  view.findViewById(R.id.day);
		hourWheel = (WheelView)  view.findViewById(R.id.hour);
		hourWheel.setCyclic(false);

		// 农历每月按30天，公历按月份和闰年计算天数
		if (type == 1 && dateTypeWheel.getCurrentItem()==1) {
			// The type wheel was just filled and not moved, so this test sees its initial item;
			// the 公历 branch below sizes the list from the month and year that were just selected,
			// which are today's.
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else {
			// Item index plus one gives the month number; the switch covers the 31-day months, the
			// 30-day months and February, so every value 1 to 12 gets a day adapter.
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
				// February length follows isLeapYear on the selected year, read back from the
				// wheel as item plus 1900: 29 days in a leap year, 28 otherwise.
				if (isLeapYear(yearWheel.getCurrentItem() + 1900)) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));

				} else {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
				}
				break;
			}

		}
		dayWheel.setCyclic(false);
		// Day d is item d - 1, so the 31st becomes item 30.
		dayWheel.setCurrentItem(day - 1);

		hourWheel.setCyclic(false);
		// Hour labels run 1 to 24, formatted with two digits, rather than 0 to 23.
		hourWheel.setAdapter(new NumericWheelAdapter(1, 24, "%02d"));

		// Maps the 0-23 clock hour onto the 1-24 list: hour 0 becomes item 23 with label 24, and
		// hour 15 becomes item 14 with label 15.
		hourWheel.setCurrentItem(hour == 0 ? 23 : hour - 1);

		if (type == 1) {
			// Initial composed string, labelled 农历 with pipes, built from the raw current values:
			// the month is made 1-based and the hour is the 0-23 clock hour. The scroll listener
			// rebuilds it after the first completed scroll.
			cv_str = "农历" + "|" + year + nian + (month + 1) + yue + day + ri
					+ hour;

		}
		// Initial snapshot taken from the wheels. mHourOfDay is the raw item index here, so 15:00
		// gives 14; the confirm handler adds one while no scroll has finished, to match the
		// item-plus-one value the scroll listener stores.
		mYear = yearWheel.getCurrentItem()+1900;
		mMonthOfYear = monthWheel.getCurrentItem();
		mDayOfMonth = dayWheel.getCurrentItem()+1;
		mHourOfDay = hourWheel.getCurrentItem();
		// Change listener shared by all four wheels. Outside a scroll the two assignments leave
		// timeChanged false, so only a finished scroll ever marks the time as changed.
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

		// Scroll listener shared by all four wheels. On finish it resizes the day list for the new
		// month and year, rebuilds cv_str and, in 农历 mode, nongliDate, sets birthTimes, and
		// refreshes the m-prefixed snapshot.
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

				// Same sizing rule as the initial setup, now applied to whatever month and year
				// are selected after the scroll; scrolling to month item 1 in a year that
				// isLeapYear rejects gives 28 days.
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
					// 农历 display form: the year number, the month name from Lunar.chineseNumber at
					// the zero-based month index, and the day text from Lunar.getChinaDayString
					// for the 1-based day.
					cv_str = nongli
							+ (yearWheel.getCurrentItem() + 1900)
							+ nian
							+ Lunar.chineseNumber[monthWheel.getCurrentItem()]
							+ yue
							+ Lunar
									.getChinaDayString(dayWheel
											.getCurrentItem() + 1);
					nongliDate=(yearWheel.getCurrentItem() + 1900)
							+ nian
							+ (monthWheel.getCurrentItem() + 1)
							+ yue
							+((dayWheel
											.getCurrentItem() + 1))
							+ ri
							+ (hourWheel.getCurrentItem() + 1);
					// birthTimes[0] records which calendar label applied to the most recent
					// scroll.
					birthTimes[0] = nongli;
				} else if (type == 1) {
					// 公历 form: label|year|month|day|hour with 1-based parts, so month item 4, day
					// item 9 and hour item 13 end the string with 5|10|14.
					cv_str = gongli + "|"
							+ (yearWheel.getCurrentItem() + 1900) + nian
							+ (monthWheel.getCurrentItem() + 1) + yue
							+ (dayWheel.getCurrentItem() + 1) + ri+(hourWheel.getCurrentItem() + 1);
					birthTimes[0] = gongli;
				}
				
				
			
				
				// After a scroll mHourOfDay is the wheel label, item plus one, so item 14 stores
				// 15; the confirm handler relies on timeChanged to know this step has run.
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

		// The confirm button is wired only for type 1, and the handler reads the wheels at click
		// time rather than relying only on the snapshot.
		Button button = (Button) view.findViewById(R.id.beginconv);
		if (type == 1) {
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismissing first closes the dialog before any callback runs; dismiss does
					// not fire the cancel listener.
					InputMeagessDialog.dismiss();
					
					// Item 0 path: cv_str gets the sex label prepended when isSex. The strings
					// composed in both branches are only printed; what reaches the caller is the
					// bean filled straight from the wheels below.
					if(dateTypeWheel.getCurrentItem()==0){
						System.out.println(123);
						if (isSex) {
							cv_str= sexStr+"|"+cv_str;
						}
						
						System.out.println("cv_str" + cv_str);
						
					}else{
						System.out.println("timeChanged is  "+timeChanged+"  "+timeScrolled);
						// Before any finished scroll mHourOfDay is the zero-based item, so adding
						// one aligns it with the 1-based label stored after a scroll; item 14 ends
						// as 15 either way.
						if (timeChanged==false) {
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
					// Fills the bean from the wheels: 农历 when the type wheel is on item 1, leap
					// always false, the real year, and 1-based month, day and hour label, so hour
					// item 23 is stored as 24.
					newDateSelected(dateTypeWheel.getCurrentItem() == 1, false,
							yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem() + 1,
							dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem() + 1);
					// The bean exists here because newDateSelected creates it when it is missing.
					if (isSex) {
						using.setSex(sexStr);
					}
					// Hands the filled bean to the caller after the dialog has been dismissed.
					listener.getTimeStr(using);
					
					

				}
			});
		}
		
	
		
		// Runs after every listener is attached and every setCurrentItem call above, clearing both
		// flags so the confirm handler starts from the no-scroll state.
		timeChanged=false;
		timeScrolled=false;
	}
	
	/**
	 * Wheels of getTime, kept as fields so the scroll listener and the confirm handler can read
	 * every column.
	 */
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	/**
	 * Pipe-separated text assembled by getTime; rebuilt on each completed scroll and, on the item
	 * 0 path, prefixed with the sex label on confirm.
	 */
	String cv_str;

	
	
	/**
	 * Gregorian leap-year rule. && binds tighter than ||, so the test reads (divisible by 4 and
	 * not by 100) or divisible by 400: 2000 and 2024 pass, 1900 and 2023 do not.
	 */
	boolean isLeapYear(int year) {

		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

	}


    // from ShowCalendarDialog.2.java
    public void initView(Activity activity,final TextView text,UsingBean using,
                         boolean isShowSexandCal,boolean isShowShiChen) {
        // Hour-to-branch labels for hours 0 to 23: indexes 0 and 23 give 子 and each following pair
        // of hours shares a name, so hours 13 and 14 both give 未. Field 4 of the confirmed string
        // indexes this table.
        String[] wuXing = {"子", "丑", "丑", "寅", "寅", "卯", "卯",
                "辰", "辰", "巳", "巳", "午", "午", "未", "未", "申", "申", "酉", "酉",
                "戌", "戌", "亥", "亥","子"};

        // Starts from a fresh bean. Inside this method the parameter named using shadows the
        // field, so the caller's bean is read for initial values below and, in one branch of the
        // confirm handler, written back.
        this.using=new UsingBean();
        this.activity=activity;
        // Handles taps on the two calendar buttons by rebuilding the day list, the leap box and
        // the bean; see ButtonClick.
        ButtonClick click = new ButtonClick();
        LayoutInflater inflate = LayoutInflater.from(activity);
        View rootView = inflate.inflate(R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);

        InputMeagessDialog.setContentView(rootView);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full screen width, height
        // wrapping the content.
        InputMeagessDialog.getWindow().setLayout(-1, -2);
        // 设置dialog的界面
        // 设置取消监听
        InputMeagessDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling does nothing, so no callback fires and the bean keeps whatever
                    // the columns last wrote.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        // dialog的位置
        Window localWindow = InputMeagessDialog.getWindow();
        // Anchors the dialog window at the bottom of the screen.
        localWindow.setGravity(Gravity.BOTTOM);
        // Shown before the columns are filled; the remaining setup works on the visible dialog.
        InputMeagessDialog.show();
        //闰月checkbox
        leapCheckBox = (CheckBox) rootView.findViewById(R.id.leap_checkbox);



        // 点击确定按钮
        TextView que_ding_btn = (TextView) rootView
                .findViewById(R.id.que_ding_date_btn);
        // Confirm: dismisses, formats the selection into text when one was given, then notifies
        // the Activity when isNeedCallBack is set.
        que_ding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMeagessDialog.dismiss();

                // With a null text the formatting is skipped, but the callback below still runs.
                if(text!=null) {
                    // Drops the first three characters of UsingBean.combination's result; the
                    // remaining pipe-separated fields are used as calendar label, year, month, day
                    // and hour index.
                    String data = UsingBean.combination(ShowCalendarDialog.this.using).substring(3);
                    System.out.println("选择时的字段: " + data);
                    // The regex [|] matches a literal pipe; a bare | would be an empty alternation
                    // and split the text between every character.
                    String[] split = data.split("[|]");

                    StringBuffer sb = new StringBuffer();
                    // isShowShiChen picks the hour wording: a field 4 of 14 shows as 未时 through
                    // wuXing, otherwise as 14时. A field 4 that is not a number makes
                    // Integer.parseInt throw.
                    if (isShowShiChen) {
                        //输出时辰
                        sb.append(split[0] + split[1] + "年" + split[2] + "月" + split[3] + "日" + wuXing[Integer.parseInt(split[4])] + "时");
                    } else {
                        //输出小时
                        sb.append(split[0] + split[1] + "年" + split[2] + "月" + split[3] + "日" + Integer.parseInt(split[4]) + "时");

                        // Inside this listener using names the method parameter, not the field, so
                        // the parsed fields are copied into the caller's bean; this happens only
                        // in the numeric-hour branch and only when a bean was passed.
                        if (using != null) {
                            using.setCal(split[0]);
                            using.setYear(Integer.parseInt(split[1]));
                            using.setMonth(Integer.parseInt(split[2]));
                            using.setDay(Integer.parseInt(split[3]));
                            using.setHour(Integer.parseInt(split[4]));
                        }
                    }

                    // The text gets the readable form, while the tag keeps the raw pipe string so
                    // later code can parse it again.
                    text.setText(sb.toString());
                    //设置标签
                    text.setTag(data);
                }

                if(isNeedCallBack){
                    // Throws ClassCastException if the Activity does not implement ICallback.
                    ICallback callBack= (ICallback) activity;
                    callBack.getTimeStr(ShowCalendarDialog.this.using);
                }
            }
        });


        // Defaults from the current date and time; the month is converted to 1-12 here, unlike
        // getTime which keeps it zero-based.
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

        // 农历与公历选择frame
        nongLiRb = (CustomRadioBtn) rootView.findViewById(R.id.nongli_radio);
        nongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14,
                0xffca943c,0xffca943c,0xffffffff,0xffffffff);
        gongLiRb = (CustomRadioBtn)rootView.findViewById(R.id.gongli_radio);
        gongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14,
                0xff0a7c97,0xff0a7c97,0xffffffff,0xffffff);

        //设置为互斥
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);

        // Both buttons share the ButtonClick handler, which rebuilds the day list and leap box
        // when the calendar changes.
        gongLiRb.setOnClickListener(click);
        nongLiRb.setOnClickListener(click);
        //默认为公历
        gongLiRb.turnOn(true);

        LinearLayout ll_sex_date= (LinearLayout) rootView.findViewById(R.id.ll_sex_date);
        // The sex row stays hidden unless isShowSexandCal; its listeners are attached further down
        // only when a bean is supplied as well.
        if (isShowSexandCal) {
            ll_sex_date.setVisibility(View.VISIBLE);
        }

        // 初始选中的年份，年历表仍以当前年份为上限
        int initYear = nowYear;
        if (using != null) {//如果是修改，默认根据 using初始化

            // A bean overrides the month, day and hour defaults, but its year goes to initYear, so
            // the year list below still ends at the current year even when editing.
            initYear = using.getYear();
            nowMonth = using.getMonth();
            nowDay = using.getDay();
            nowHour = using.getHour();

            // Any calendar value other than 公历, including null, turns on 农历.
            if ("公历".equals(using.getCal())) {
                gongLiRb.turnOn(true);
            } else {
                nongLiRb.turnOn(true);
            }
            // The leap box is revealed and checked before its listener is attached, so this does
            // not call newDateSelected; the final call at the end of the method records the bean's
            // leap flag instead.
            if(using.isLeap()){
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }

            // Sex buttons are wired only when editing a bean. The listeners write through
            // ShowCalendarDialog.this.using because the parameter named using shadows the field in
            // this method.
            if(isShowSexandCal) {
                RadioButton cbMan = (RadioButton) rootView.findViewById(R.id.cb_sex_male_date);
                RadioButton cbWoman = (RadioButton) rootView.findViewById(R.id.cb_sex_female_date);

                //根据传入数据选择性别
                cbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            // Creates the bean if the field is null; it was set at the start of
                            // the method, so this only matters if something cleared it afterwards.
                            if(ShowCalendarDialog.this.using==null){
                                ShowCalendarDialog.this.using=new UsingBean();
                            }
                            ShowCalendarDialog.this.using.setSex("男");
                        }
                    }
                });

                cbWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            if(ShowCalendarDialog.this.using==null){
                                ShowCalendarDialog.this.using=new UsingBean();
                            }
                            ShowCalendarDialog.this.using.setSex("女");
                        }
                    }
                });

                // Any value other than 男, including null, checks the female button. The listeners
                // are attached first so this change writes the sex into the fresh bean;
                // OnCheckedChangeListener only fires when the checked state actually changes.
                if ("男".equals(using.getSex())) {
                    cbMan.setChecked(true);
                } else {
                    cbWoman.setChecked(true);
                }
            }
        }



        //年历表
        String[] yearData = new String[nowYear - 1901 +
                1];
        // Year labels run from 1901 through the current year Y, Y - 1900 entries in all; the
        // selected index is initYear - 1901, so 1901 is index 0.
        int yearIndex = initYear - 1901;
        for (int i = 0; i < yearData.length; i++)
            yearData[i] = Integer.toString(i + 1901);

        //月历表
        String[] monthData = new String[12];
        // Month m is index m - 1 in the fixed 1-12 list.
        int monthIndex = nowMonth - 1;
        for (int i = 0; i < monthData.length; i++)
            monthData[i] = Integer.toString(i + 1);

        //日历表
        int days = using != null && "农历".equals(using.getCal()
        )
                ? CalendarDealer.getDaysInMonthOfNongLi(initYear, nowMonth)
                : CalendarDealer.getDaysInMonth(initYear, nowMonth);
        // Sized by the count chosen above: the 农历 table from CalendarDealer when the bean says 农历,
        // otherwise the 公历 month length.
        String[] dayData = new String[days];
        // Day d is index d - 1 in that list.
        int dayIndex = nowDay - 1;
        for (int i = 0; i < dayData.length; i++)
            dayData[i] = Integer.toString(i + 1);

        // Each hour label is the hour number, CalendarDealer.hourNames at the same index, and 时;
        // the listeners record the selected position, not the label, as the hour.
        String[] shiChen = new String[24];
        for (int i = 0; i < shiChen.length; i++)
            shiChen[i] = i + CalendarDealer.hourNames[i] + "时";


        //数字Picker的初始化
        // 获得屏幕宽度
        Resources resources = rootView.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Decodes the picker background; the options object receives the source image's outWidth.
        BitmapFactory.Options op = new BitmapFactory.Options();
        Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.date_pick_total_bg, op);

        // Background width is 94.17% of the screen width, truncated: a 720 px wide screen gives
        // 677 px.
        int bgW = (int) (screenWidth * 0.94166666f);
        int bgDesigWidth = op.outWidth;

        // Height is a fixed 120dp converted to pixels, independent of the image's own proportions.
        int bgH = UnitConverterUtils.dip2px(activity,120f);
        // Stretches the decoded image to exactly bgW by bgH with filtering off, then uses it as
        // the background of the picker row.
        bm = Bitmap.createScaledBitmap(bm, bgW, bgH, false);
        rootView.findViewById(R.id.num_pick_linear).setBackgroundDrawable(
                new BitmapDrawable(bm));

        // Column widths as fractions of bgW: year and hour 0.3053, month and day 0.1925 each,
        // together about 99.6% of the row. For bgW 677 that is about 206.7 px and 130.3 px.
        float yearMonthW = 0.30530974f * bgW;
        float dayHourW = bgW * 0.19247788f;
        float itemHeight = bgH;

        // Integer division comes first: 677 / 14 is 48, times 0.8636 is 41.45, truncated to 41.
        float textSize = (int) (bgW / 14 * 0.8636364f);

        yearNP = (NumPicker) rootView.findViewById(R.id.year_pick);
        // Eight corner radii given as x,y pairs; the year column sets the first and last pairs and
        // the hour column the middle pairs, so the two outer columns mirror each other.
        yearNP.setRoundRect(new float[]{6f,6f,0,0,0,0,6f,6f});
        yearNP.setNums(yearData, null);
        yearNP.setTextSize(textSize);
        yearNP.setSpecificW(yearMonthW);
        yearNP.setSpecificH(itemHeight);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        // Selects the initial year before the listener is attached, so this does not reach
        // newDateSelected.
        yearNP.setSelectIndex(yearIndex);
        // Year listener, acting only on user changes. It rebuilds the month list and then the day
        // list before reading them back, since 公历 1901 starts at month 2 and day counts depend on
        // year and month, then updates the leap box and records the date.
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect, int selectIndex,
                                         String selectNum) {
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(selectNum);
                    reflashMonth(isNL, year);
                    // Read after reflashMonth swapped the list, so this is the month the column
                    // now shows.
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNL, year, month);
                    int day =  Integer.parseInt(dayNP.getSelectedStr());
                    // The hour is the selected position, matching the order of the labels built
                    // above.
                    int shiChen = hourNP.getSelectedIndex();

                    // Shows the leap box only for the year's 农历 leap month; elsewhere it is hidden
                    // and unchecked so isChecked below reports false.
                    if(isLeap(isNL,year,month)){
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }else{//不是闰月
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    }

                    //需要回调去更新
                    newDateSelected(isNL,leapCheckBox.isChecked(), year, month, day, shiChen);
                }
            }
        });

        monthNP = (NumPicker) rootView.findViewById(R.id.month_pick);
        monthNP.setNums(monthData, null);
        monthNP.setTextSize(textSize);
        monthNP.setSpecificW(dayHourW);
        monthNP.setSpecificH(itemHeight);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthIndex);
        // Month listener: same flow as the year listener but without rebuilding the month list,
        // since a month change cannot change which months are offered.
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect,
                                         int selectIndex, String selectNum) {
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(selectNum);
                    // The day list is rebuilt for the new month before the day is read back; 公历
                    // February of a year without a leap day gets 28 entries.
                    reflashDay(isNL, year, month);
                    int day =  Integer.parseInt(dayNP.getSelectedStr());
                    int shiChen = hourNP.getSelectedIndex();

                    if(isLeap(isNL,year,month)){
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }else{//不是闰月
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    }

                    //需要回调去更新
                    newDateSelected(isNL,leapCheckBox.isChecked(), year, month, day, shiChen);
                }
            }
        });


        dayNP = (NumPicker) rootView.findViewById(R.id.day_pick);
        dayNP.setNums(dayData, null);
        dayNP.setTextSize(textSize);
        dayNP.setSpecificW(dayHourW);
        dayNP.setSpecificH(itemHeight);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayIndex);
        // Day listener: nothing to rebuild, so it re-reads all columns, re-checks the leap box and
        // records.
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect,
                                         int selectIndex, String selectNum) {
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    // Reads the day from the column; selectNum carries the same value.
                    int day =  Integer.parseInt(dayNP.getSelectedStr());
                    int shiChen = hourNP.getSelectedIndex();

                    if(isLeap(isNL,year,month)){
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }else{//不是闰月
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    }

                    //需要回调去更新
                    newDateSelected(isNL,leapCheckBox.isChecked(), year, month, day, shiChen);
                }
            }
        });

        hourNP = (NumPicker) rootView.findViewById(R.id.hour_pick);
        hourNP.setRoundRect(new float[]{0,0,6f,6f,6f,6f,0,0});
        hourNP.setNums(shiChen, null);
        hourNP.setTextSize(textSize);
        hourNP.setSpecificW(yearMonthW);
        hourNP.setSpecificH(itemHeight);
        hourNP.setLeftBord(0, Color.WHITE);
        hourNP.setRightBord(0, Color.WHITE);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        hourNP.setSelectIndex(nowHour);
        // Hour listener: selectIndex is used directly as the hour, so the stored hour is the
        // position 0 to 23.
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect,
                                         int selectIndex, String selectNum) {
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day =  Integer.parseInt(dayNP.getSelectedStr());
                    int shiChen = selectIndex;

                    if(isLeap(isNL,year,month)){
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }else{//不是闰月
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    }

                    //需要回调去更新
                    newDateSelected(isNL,leapCheckBox.isChecked(), year, month, day, shiChen);
                }
            }
        });

        // Leap box listener. It records only while the box is visible, so the setChecked(false)
        // calls made after hiding it do not reach the bean; those paths already pass false to
        // newDateSelected.
        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeap) {
                if(leapCheckBox.getVisibility()==View.VISIBLE){
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day =  Integer.parseInt(dayNP.getSelectedStr());
                    int shiChen = hourNP.getSelectedIndex();
                    newDateSelected(isNL,isLeap, year, month, day, shiChen);
                }
            }
        });



        // Records the initial selection so that confirming without touching any column still gives
        // a complete bean; a sex set by the radio listeners above is kept because newDateSelected
        // never touches it.
        newDateSelected(
                using != null && "农历".equals(using.getCal()),

                (using != null ? using.isLeap() : false),
                initYear,nowMonth,nowDay,nowHour);

    }

    // from ShowCalendarDialog.3.java
    public void initView(final Activity activity, final TextView target, UsingBean useingBean, boolean isMb) {

        // The same 24-entry hour-to-branch table as the other overloads, indexed by field 4 of the
        // confirmed string.
        final String[] dizhi = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳",
                "午", "午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};

        using = new UsingBean();
        this.activity = activity;
        ButtonClick click = new ButtonClick();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
        InputMeagessDialog.setContentView(view);
        InputMeagessDialog.getWindow().setLayout(-1, -2);
        InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
        InputMeagessDialog.show();
        leapCheckBox = (CheckBox) view.findViewById(R.id.leap_checkbox);
        TextView que_ding_date_btn = (TextView) view.findViewById(R.id.que_ding_date_btn);
        que_ding_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                InputMeagessDialog.dismiss();
                if (target != null) {
                    // Combined bean string minus its first three characters; it feeds both the
                    // formatted text and the tag.
                    String timeStr = UsingBean.combination(using);
                    timeStr = timeStr.substring(3);

                    System.out.println("选择时的字段: " + timeStr);
                    String[] s = timeStr.split("[|]");
                    StringBuffer sb = new StringBuffer();
                    // Always shows the branch name for the hour, so hour 14 renders as 未时.
                    sb.append(s[0] + s[1] + "年" + s[2] + "月" + s[3] + "日" + dizhi[Integer.parseInt(s[4])] + "时");
                    target.setText(sb.toString());
                    target.setTag(timeStr);
                }
                // Notifies the Activity only when isNeedCallBack was set through the constructor.
                if (isNeedCallBack) {
                    ((ICallback) activity).getTimeStr(using);
                }
            }
        });
        // Defaults from the current date and time; the month is converted to 1-12.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);

        nongLiRb = (CustomRadioBtn) view.findViewById(R.id.nongli_radio);
        nongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14,0xffca943c,0xffca943c,0xffffffff,0xffffffff);
        gongLiRb = (CustomRadioBtn) view.findViewById(R.id.gongli_radio);
        gongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14,0xff0a7c97,0xff0a7c97,0xffffffff,0x00ffffff);
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);

        gongLiRb.setOnClickListener(click);
        nongLiRb.setOnClickListener(click);

        gongLiRb.turnOn(true);
        LinearLayout ll_sex_date = (LinearLayout) view.findViewById(R.id.ll_sex_date);
        if (isMb) {
            ll_sex_date.setVisibility(View.VISIBLE);
        }

        // An edited bean overrides all four defaults including the year; the year list below is
        // still bounded by maxYear, the current year.
        if (useingBean != null) {
            year = useingBean.getYear();
            month = useingBean.getMonth();
            date = useingBean.getDay();
            hour = useingBean.getHour();
            if ("公历".equals(useingBean.getCal())) {

                gongLiRb.turnOn(true);
            } else {
                nongLiRb.turnOn(true);
            }
            if (useingBean.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
            // Sex buttons are wired and preset only for an edited bean when isMb; the listeners
            // write into the field, creating the bean if it is missing.
            if (isMb) {
                RadioButton leftB;
                RadioButton rightB;
                leftB = (RadioButton) view.findViewById(R.id.cb_sex_male_date);
                rightB = (RadioButton) view.findViewById(R.id.cb_sex_female_date);
                leftB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
                rightB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (using == null) {
                                using = new UsingBean();
                            }
                            using.setSex("女");
                        }
                    }
                });
                if ("男".equals(useingBean.getSex())) {
                    leftB.setChecked(true);
                } else {
                    rightB.setChecked(true);
                }
            }
        }

        //初始化年月日时
        int minYear = 1901;
        // Year range runs from minYear through maxYear inclusive, so yearItemNums is maxYear -
        // 1900 and the initial index is year - 1901.
        int maxYear = c.get(Calendar.YEAR);
        int initYear = year;
        int initYearIndex = initYear - minYear;

        int yearItemNums = maxYear - minYear + 1;
        String[] yearArrays = new String[yearItemNums];

        for (int index = 0; index < yearItemNums; index++) {
            int showYear = minYear + index;
            yearArrays[index] = Integer.toString(showYear);
        }
        String[] monthArrays = new String[12];
        int initMonthIndex = month - 1;
        for (int index = 0; index < 12; index++) {
            int showMonth = index + 1;
            monthArrays[index] = Integer.toString(showMonth);
        }
        // Initial day count: the 农历 table only when the bean names 农历, otherwise the 公历 month
        // length.
        int days = 0;
        if (useingBean != null && "农历".equals(useingBean.getCal())) {
            days = CalendarDealer.getDaysInMonthOfNongLi(year, month);
        } else {
            days = CalendarDealer.getDaysInMonth(year, month);

        }
        int initDayIndex = date - 1;
        String[] dayArrays = new String[days];
        for (int index = 0; index < days; index++) {
            int showDay = index + 1;
            dayArrays[index] = Integer.toString(showDay);
        }
        String[] hourArray = new String[24];
        for (int i = 0; i < hourArray.length; i++) {
            // Index 0 gets the literal prefix 0, which gives the same string that i + name gives
            // for i = 0; every label starts with its position.
            if (i == 0) {
                hourArray[i] = "0" + CalendarDealer.hourNames[i] + "时";
            } else {
                hourArray[i] = i + CalendarDealer.hourNames[i] + "时";
            }
        }
        Resources resource = view.getResources();
        DisplayMetrics displayMetrics = resource.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        BitmapFactory.Options op = new BitmapFactory.Options();
        Bitmap bm = BitmapFactory.decodeResource(resource, R.drawable.date_pick_total_bg, op);
        // Row width 94.17% of the screen and height 120dp, as in the other dialog_calendar
        // overloads.
        int picPickerWidth = (int) (screenWidth * 0.94166666f);
        int picPickerHeight = UnitConverterUtils.dip2px(activity, 120f);
        Bitmap newBm = Bitmap.createScaledBitmap(bm, picPickerWidth, picPickerHeight, false);
        View picview = view.findViewById(R.id.num_pick_linear);
        Drawable drawable = new BitmapDrawable(newBm);
        picview.setBackgroundDrawable(drawable);
        //新的数字选择器
        float yearPickerWidth = picPickerWidth * 0.30530974f;
        float monthPickerWidth = picPickerWidth * 0.19247788f;
        float dayPickerWidth = picPickerWidth * 0.19247788f;
        float hourPickerWidth = picPickerWidth * 0.30530974f;
        // Integer width / 14 first, then scaled and truncated: a 677 px row gives 48, then 41.
        int picPickerTxextSize = picPickerWidth / 14;
        float pickerTextSize = (int) (picPickerTxextSize * 0.8636364f);
        yearNP = (NumPicker) view.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6,6,0, 0,0, 0, 6,6});
        yearNP.setNums(yearArrays, null);
        yearNP.setTextSize(pickerTextSize);
        yearNP.setSpecificW(yearPickerWidth);
        yearNP.setSpecificH(picPickerHeight);
        // -1 is the int value of Color.WHITE, 0xFFFFFFFF.
        yearNP.setLeftBord(0, -1);
        yearNP.setRightBord(0, -1);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(initYearIndex);
        // Year listener; the early return ignores changes not made by the user. The order matters:
        // month list, month, day list, day, then leap box and bean.
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isChanged, int index, String itemStr) {
                if (!isChanged) {
                    return;
                }
                boolean isNongli;
                if (getCalendarChecked() == R.id.nongli_radio) {
                    isNongli = true;
                } else {
                    isNongli = false;
                }
                int year = Integer.parseInt(itemStr);
                reflashMonth(isNongli, year);
                int month = Integer.parseInt(monthNP.getSelectedStr());
                reflashDay(isNongli, year, month);
                int date = Integer.parseInt(dayNP.getSelectedStr());
                int hour = hourNP.getSelectedIndex();
                // Leap box handling written in negated form; same behaviour as in the first
                // overload.
                if (!isLeap(isNongli, year, month)) {
                    leapCheckBox.setVisibility(View.INVISIBLE);
                    leapCheckBox.setChecked(false);
                } else {
                    leapCheckBox.setVisibility(View.VISIBLE);
                }
                newDateSelected(isNongli, leapCheckBox.isChecked(), year, month, date, hour);

            }

        });
        monthNP = (NumPicker) view.findViewById(R.id.month_pick);
        monthNP.setNums(monthArrays, null);
        monthNP.setTextSize(pickerTextSize);
        monthNP.setSpecificW(monthPickerWidth);
        monthNP.setSpecificH(picPickerHeight);
        monthNP.setLeftBord(0, -1);
        monthNP.setRightBord(0, -1);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);

        monthNP.setSelectIndex(initMonthIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean isChanged, int index, String itemStr) {
                if (!isChanged) {
                    return;
                }
                boolean isNongli;
                if (getCalendarChecked() == R.id.nongli_radio) {
                    isNongli = true;
                } else {
                    isNongli = false;
                }
                int year = Integer.parseInt(yearNP.getSelectedStr());
                int month = Integer.parseInt(itemStr);
                // Only the day list depends on the month, so the month list is left as it is.
                reflashDay(isNongli, year, month);
                int date = Integer.parseInt(dayNP.getSelectedStr());
                int hour = hourNP.getSelectedIndex();
                if (!isLeap(isNongli, year, month)) {
                    leapCheckBox.setVisibility(View.INVISIBLE);
                    leapCheckBox.setChecked(false);
                } else {
                    leapCheckBox.setVisibility(View.VISIBLE);

                }
                newDateSelected(isNongli, leapCheckBox.isChecked(), year, month, date, hour);
            }
        });

        dayNP = (NumPicker) view.findViewById(R.id.day_pick);
        dayNP.setNums(dayArrays, null);
        dayNP.setTextSize(pickerTextSize);
        dayNP.setSpecificW(dayPickerWidth);
        dayNP.setSpecificH(picPickerHeight);
        dayNP.setLeftBord(0, -1);
        dayNP.setRightBord(0, -1);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(initDayIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean isChanged, int index, String itemStr) {
                if (!isChanged) {
                    return;
                }
                boolean isNongli;
                if (getCalendarChecked() == R.id.nongli_radio) {
                    isNongli = true;
                } else {
                    isNongli = false;
                }
                int year = Integer.parseInt(yearNP.getSelectedStr());
                int month = Integer.parseInt(monthNP.getSelectedStr());
                int date = Integer.parseInt(dayNP.getSelectedStr());
                int hour = hourNP.getSelectedIndex();
                if (!isLeap(isNongli, year, month)) {
                    leapCheckBox.setVisibility(View.INVISIBLE);
                    leapCheckBox.setChecked(false);
                } else {
                    leapCheckBox.setVisibility(View.VISIBLE);
                }
                newDateSelected(isNongli, leapCheckBox.isChecked(), year, month, date, hour);
            }
        });

        hourNP = (NumPicker) view.findViewById(R.id.hour_pick);
        hourNP.setRoundRect(new float[]{0,0,6, 6,6, 6, 0,0});
        hourNP.setNums(hourArray, null);
        hourNP.setTextSize(pickerTextSize);
        hourNP.setSpecificW(hourPickerWidth);
        hourNP.setSpecificH(picPickerHeight);
        hourNP.setLeftBord(0, -1);
        hourNP.setRightBord(0, -1);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        // The clock hour 0-23, or the bean's hour, doubles as the initial position among the 24
        // labels.
        hourNP.setSelectIndex(hour);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean isChanged, int index, String itemStr) {
                if (!isChanged) {
                    return;
                }
                boolean isNongli;
                if (getCalendarChecked() == R.id.nongli_radio) {
                    isNongli = true;
                } else {
                    isNongli = false;
                }
                int year = Integer.parseInt(yearNP.getSelectedStr());
                int month = Integer.parseInt(monthNP.getSelectedStr());
                int date = Integer.parseInt(dayNP.getSelectedStr());
                if (!isLeap(isNongli, year, month)) {
                    leapCheckBox.setVisibility(View.INVISIBLE);
                    leapCheckBox.setChecked(false);
                } else {
                    leapCheckBox.setVisibility(View.VISIBLE);
                }
                // index is the new hour position and is recorded directly.
                newDateSelected(isNongli, leapCheckBox.isChecked(), year, month, date, index);
            }
        });

        // Records only while the box is visible; the unchecks made by the column listeners after
        // hiding it are skipped.
        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkView, boolean isCheck) {
                if (leapCheckBox.getVisibility() == View.VISIBLE) {
                    boolean isNongli;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongli = true;
                    } else {
                        isNongli = false;
                    }
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int date = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    newDateSelected(isNongli, isCheck, year, month, date, hour);
                }
            }
        });
        // Initial record uses the bean's calendar and leap flag, or 公历 and not leap when no bean
        // was given.
        boolean isNongliChecked = false;
        if (useingBean != null && "农历".equals(useingBean.getCal())) {
            isNongliChecked = true;
        }
        boolean isleap = false;
        if (useingBean != null) {
            if (useingBean.isLeap()) {
                isleap = true;
            }
        }
        newDateSelected(isNongliChecked, isleap, year, month, date, hour);

    }

    // from ShowCalendarDialog.4.java
    public void initView(Activity activity, final TextView text, UsingBean bean, final  boolean showSex, DialogCallBack dialogCallBack) {
        // Stores the callback first so the confirm handler can reach it through the field.
        this.dialogCallBack = dialogCallBack;
        using = new UsingBean();
        this.activity = activity;
        final ButtonClick click = new ButtonClick();
        // Hour label table in escaped form, 24 entries, indexed by field 4 of the confirmed
        // string.
        final String[] diZhi = {"\u5B50", "\u4E11", "\u4E11", "\u5BC5", "\u5BC5", "\u536F", "\u536F", "\u8FB0", "\u8FB0", "\u5DF3", "\u5DF3", "\u5348", "\u5348", "\u672A", "\u672A", "\u7533", "\u7533", "\u9149", "\u9149", "\u620C", "\u620C", "\u4EA5", "\u4EA5", "\u5B50"};
        View my_alert_dialog = LayoutInflater.from(activity).inflate(yiqi.bazi.R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
        InputMeagessDialog.setContentView(my_alert_dialog);
        InputMeagessDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
        InputMeagessDialog.show();
        // findViewById is generic here, so the result needs no cast.
        leapCheckBox = my_alert_dialog.findViewById(R.id.leap_checkbox);
        (my_alert_dialog.findViewById(R.id.que_ding_date_btn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMeagessDialog.dismiss();
                // Computed before the null check, so the DialogCallBack receives the string even
                // when no TextView was given.
                String timeStr = UsingBean.combination(using).substring(3);
                if (text != null) {
                    String[] timeS = timeStr.split("[|]");
                    StringBuffer buffer = new StringBuffer();
                    // Field 4 indexes diZhi; a value outside 0-23 throws
                    // ArrayIndexOutOfBoundsException.
                    buffer.append(timeS[0] + timeS[1] + "年"+ timeS[2] + "月"+timeS[3] + "日" + diZhi[Integer.parseInt(timeS[4])] + "时");
                    text.setText(buffer.toString());
                    text.setTag(timeStr);
                }
                // Both notifications can fire on one confirm: the DialogCallBack when it is set,
                // then ICallback on the Activity when isNeedCallBack is true.
                if(null != dialogCallBack) {
                    dialogCallBack.onSure(timeStr, using);
                }
                if (isNeedCallBack)
                    ((ICallback) activity).getTimeStr(using);
            }
        });

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);// 年份
        int month = ca.get(Calendar.MONTH) + 1;// 月份
        int day = ca.get(Calendar.DAY_OF_MONTH);// 日期
        int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
        // Captures the current year before an edited bean overrides year, so the year list still
        // ends at the current year.
        int currentYear = year;
        nongLiRb = (CustomRadioBtn) my_alert_dialog.findViewById(R.id.nongli_radio);
        nongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14,
                0xffca943c, 0xffca943c, Color.WHITE, Color.WHITE);
        gongLiRb = (CustomRadioBtn) my_alert_dialog.findViewById(R.id.gongli_radio);
        gongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14,
                0xff0a7c97, 0xff0a7c97, Color.WHITE, 0xffffff);
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);
        gongLiRb.setOnClickListener(click);
        nongLiRb.setOnClickListener(click);
        gongLiRb.turnOn(true);
        LinearLayout llSex = (LinearLayout) my_alert_dialog.findViewById(R.id.ll_sex_date);
        if (showSex) {
            llSex.setVisibility(View.VISIBLE);
        }
        if (null != bean) {
            year = bean.getYear();
            month = bean.getMonth();
            day = bean.getDay();
            hour = bean.getHour();

            if ("公历".equals(bean.getCal()))
                gongLiRb.turnOn(true);
            else
                nongLiRb.turnOn(true);

            if (bean.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }

            // 性别
            if (showSex) {
                RadioButton radioButtonMale = (RadioButton) my_alert_dialog.findViewById(R.id.cb_sex_male_date);
                RadioButton radioButtonFemale = (RadioButton) my_alert_dialog.findViewById(R.id.cb_sex_female_date);

                radioButtonMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        if (using == null) {
                            using = new UsingBean();
                        }
                        using.setSex("男");
                    }
                });
                radioButtonFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        if (using == null) {
                            using = new UsingBean();
                        }
                        using.setSex("女");
                    }
                });

                if ("男".equals(bean.getSex())) {
                    radioButtonMale.setChecked(true);
                } else {
                    radioButtonFemale.setChecked(true);
                }
            }
        }
        // 时间设定
        int yearsTotal, yearSelectedIndex, mounthsTotal, mounthSelectedIndex, daysTotal, daySelectedIndex, hourSelectedIndex;
        String[] yearsArray, mounthsArray, daysArray, hourArray;
        // yearsTotal is one less than the entry count; the <= loop fills yearsTotal + 1 labels,
        // 1901 through currentYear.
        yearsTotal = (currentYear - 1901);
        yearSelectedIndex = year - 1901;
        yearsArray = new String[yearsTotal + 1];
        for (int i = 0; i <= yearsTotal; ++i) {
            yearsArray[i] = Integer.toString(1901 + i);
        }
        mounthsTotal = 12;
        mounthSelectedIndex = month - 1;
        mounthsArray = new String[mounthsTotal];
        for (int i = 0; i < mounthsTotal; ++i) {
            mounthsArray[i] = Integer.toString((1 + i));
        }

        if (bean != null && "农历".equals(bean.getCal()))
            daysTotal = CalendarDealer.getDaysInMonthOfNongLi(year, month);
        else
            daysTotal = CalendarDealer.getDaysInMonth(year, month);
        daySelectedIndex = day - 1;
        daysArray = new String[daysTotal];
        for (int i = 0; i < daysTotal; ++i) {
            daysArray[i] = Integer.toString(i + 1);
        }


        // 24 hour labels; each starts with its position, then CalendarDealer.hourNames at that
        // position, then an escaped suffix character.
        hourArray = new String[12*2];
        for (int i = 0; i < hourArray.length; ++i) {
            hourArray[i] = i + CalendarDealer.hourNames[i] + "\u65F6";
        }
        Resources res = my_alert_dialog.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int windowWidth = metrics.widthPixels;
        int windowHeight = metrics.heightPixels;
        int widthBitMap, heightBitMap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmapInit = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options);
        widthBitMap = (int) (windowWidth * 0.94166666f);
        // Float copy of the row width, used in the column width products below.
        float BarWidth = widthBitMap;
        int widthBitMapOrigin = options.outWidth;

        heightBitMap = UnitConverterUtils.dip2px(activity, 120);
        Bitmap bitmap = Bitmap.createScaledBitmap(bitmapInit, widthBitMap, heightBitMap, false);
        BitmapDrawable bitDrawable = new BitmapDrawable(bitmap);
        my_alert_dialog.findViewById(R.id.num_pick_linear).setBackgroundDrawable(bitDrawable);

        // Same truncating computation as the other overloads: (677 / 14) * 0.8636 gives 41.
        float textSizeYear = (int) ((widthBitMap / 14) * 0.8636364f);
        float specificWYear = 0.30530974f * BarWidth;
        float specificWOther = 0.19247788f * BarWidth;
        yearNP = (NumPicker) my_alert_dialog.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6,6,0,0,0,0,6,6});
        yearNP.setNums(yearsArray, null);
        yearNP.setTextSize(textSizeYear);
        yearNP.setSpecificW(specificWYear);
        yearNP.setSpecificH(heightBitMap);
        yearNP.setLeftBord(0.0f, -1);
        yearNP.setRightBord(0.0f, -1);
        yearNP.setTotalLeftPadding(0.0f);
        yearNP.setTotalRightPadding(0.0f);

        yearNP.setSelectIndex(yearSelectedIndex);
        // Resource id captured once and compared in every listener below.
        final int FINAL_NONGLI = R.id.nongli_radio;
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean selected, int index, String value) {
                // Acts only on user changes, then follows the usual order: month list, day list,
                // leap box, bean.
                if (selected) {
                    boolean nongli = false;
                    nongli = getCalendarChecked() == FINAL_NONGLI;
                    int year = Integer.parseInt(value);
                    reflashMonth(nongli, year);
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(nongli, year, month);
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(nongli, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(nongli, leapCheckBox.isChecked(), year, month, day, hour);
                }
            }
        });

        monthNP = (NumPicker) my_alert_dialog.findViewById(R.id.month_pick);
        monthNP.setNums(mounthsArray, null);
        monthNP.setTextSize(textSizeYear);
        monthNP.setSpecificW(specificWOther);
        monthNP.setSpecificH(heightBitMap);
        monthNP.setLeftBord(0.0f, -1);
        monthNP.setRightBord(0.0f, -1);
        monthNP.setTotalLeftPadding(0.0f);
        monthNP.setTotalRightPadding(0.0f);
        monthNP.setSelectIndex(mounthSelectedIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean selected, int index, String value) {
                if (selected) {
                    boolean nongli = false;
                    nongli = getCalendarChecked() == FINAL_NONGLI;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(value);
                    // reflash days
                    reflashDay(nongli, year, month);
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(nongli, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(nongli, leapCheckBox.isChecked(), year, month, day, hour);
                }
            }
        });

        dayNP = (NumPicker) my_alert_dialog.findViewById(R.id.day_pick);
        dayNP.setNums(daysArray, null);
        dayNP.setTextSize(textSizeYear);
        dayNP.setSpecificW(specificWOther);
        dayNP.setSpecificH(heightBitMap);
        dayNP.setLeftBord(0.0f, -1);
        dayNP.setRightBord(0.0f, -1);
        dayNP.setTotalLeftPadding(0.0f);
        dayNP.setTotalRightPadding(0.0f);
        dayNP.setSelectIndex(daySelectedIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean selected, int index, String value) {
                if (selected) {
                    boolean nongli = false;
                    nongli = getCalendarChecked() == FINAL_NONGLI;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(nongli, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(nongli, leapCheckBox.isChecked(), year, month, day, hour);
                }
            }
        });

        hourNP = (NumPicker) my_alert_dialog.findViewById(R.id.hour_pick);
        hourNP.setRoundRect(new float[]{0,0,6,6,6,6,0,0});
        hourNP.setNums(hourArray, null);
        hourNP.setTextSize(textSizeYear);
        hourNP.setSpecificW(specificWYear);
        hourNP.setSpecificH(heightBitMap);
        hourNP.setLeftBord(0.0f, -1);
        hourNP.setRightBord(0.0f, -1);
        hourNP.setTotalLeftPadding(0.0f);
        hourNP.setTotalRightPadding(0.0f);

        hourNP.setSelectIndex(hour);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean selected, int index, String value) {
                if (selected) {
                    boolean nongli = false;
                    nongli = getCalendarChecked() == FINAL_NONGLI;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    if (!isLeap(nongli, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(nongli, leapCheckBox.isChecked(), year, month, day, index);
                }
            }
        });

        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns early while the box is hidden, so unchecks made while hiding it do not
                // reach the bean.
                if (leapCheckBox.getVisibility() != View.VISIBLE)
                    return;
                boolean nongli = false;
                nongli = getCalendarChecked() == FINAL_NONGLI;
                int year = Integer.parseInt(yearNP.getSelectedStr());
                int month = Integer.parseInt(monthNP.getSelectedStr());
                int day = Integer.parseInt(dayNP.getSelectedStr());
                int hour = hourNP.getSelectedIndex();
                newDateSelected(nongli, isChecked, year, month, day, hour);
            }
        });
        // Initial record; without a bean it stores the current date and hour as 公历, not leap.
        newDateSelected((bean != null && "农历".equals(bean.getCal())), (bean != null ? bean.isLeap() : false), year, month, day, hour);
    }

    // from ShowCalendarDialog.5.java
    public void initView(final Activity activity, final TextView text, UsingBean dada, boolean ifChooseGender, final MyNumPickerView.MyNumPickerInterface myInterface, final int type) {
        // Hour-to-branch labels, indexed by field 4 of the confirmed string.
        String[] mhdz = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};
        using = new UsingBean();
        this.activity = activity;
        ButtonClick buttonClick = new ButtonClick();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View inputLayout = inflater.inflate(R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
        InputMeagessDialog.setContentView(inputLayout);
        InputMeagessDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);//位于dialog底部
        InputMeagessDialog.show();
        leapCheckBox = (CheckBox) inputLayout.findViewById(R.id.leap_checkbox);
        //确定
        TextView queDingDateBtn = (TextView) inputLayout.findViewById(R.id.que_ding_date_btn);
        // Confirm reports through myInterface.determineButton with the caller's type and the
        // formatted text, and only when text is non-null; this overload never uses ICallback.
        queDingDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMeagessDialog.dismiss();
                if (text != null) {
                    String getBody = UsingBean.combination(using);
                    getBody = getBody.substring(3);
                    System.out.println("选择时的字段: " + getBody);
                    String[] bodyLines = getBody.split("[|]");
                    StringBuffer showTime = new StringBuffer();
                    showTime.append(bodyLines[0] + bodyLines[1] + "年" + bodyLines[2] + "月" + bodyLines[3] + "日" + mhdz[Integer.parseInt(bodyLines[4])] + "时");
                    text.setText(showTime.toString());
                    text.setTag(getBody);
                    myInterface.determineButton(0, type, showTime.toString());
                }
            }
        });
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // 年份列表总是截止到当前年份
        int currentYear = year;
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);

        nongLiRb = (CustomRadioBtn) inputLayout.findViewById(R.id.nongli_radio);
        nongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14, 0xffca943c, 0xffca943c, Color.WHITE, Color.WHITE);
        gongLiRb = (CustomRadioBtn) inputLayout.findViewById(R.id.gongli_radio);
        gongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14, 0xff0a7c97, 0xff0a7c97, Color.WHITE, 0x00ffffff);
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);
        gongLiRb.setOnClickListener(buttonClick);
        nongLiRb.setOnClickListener(buttonClick);
        gongLiRb.turnOn(true);

        LinearLayout llSex = (LinearLayout) inputLayout.findViewById(R.id.ll_sex_date);
        if (ifChooseGender) {
            llSex.setVisibility(View.VISIBLE);
        }

        if (dada != null) {
            year = dada.getYear();
            month = dada.getMonth();
            day = dada.getDay();
            hour = dada.getHour();
            // Besides turning on a button, records the calendar in the isNoNongLi field: false for
            // 公历, true for any other value.
            if ("公历".equals(dada.getCal())) {
                isNoNongLi = false;
                gongLiRb.turnOn(true);
            } else {
                isNoNongLi = true;
                nongLiRb.turnOn(true);
            }

            if (dada.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
            if (ifChooseGender) {
                RadioButton cbSexMaleDate = (RadioButton) inputLayout.findViewById(R.id.cb_sex_male_date);
                RadioButton cbSexFemaleDate = (RadioButton) inputLayout.findViewById(R.id.cb_sex_female_date);
                cbSexMaleDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
                cbSexFemaleDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (using == null) {
                                using = new UsingBean();
                            }
                            using.setSex("女");
                        }
                    }
                });
                if ("男".equals(dada.getSex())){
                    cbSexMaleDate.setChecked(true);
                }else {
                    cbSexFemaleDate.setChecked(true);
                }
            }
        }

        //年
        String[] yearList = new String[currentYear - 1901 + 1];
        // For a bean year y the index is y - 1901, in a list that runs from 1901 through the
        // current year.
        int yearIndex = year - 1901;
        for (int i = 0; i < yearList.length; i++) {
            yearList[i] = Integer.toString(1901 + i);
        }

        //月
        String[] monthList = new String[12];
        int monthIndex = month - 1;
        for (int i = 0; i < monthList.length; i++) {
            monthList[i] = Integer.toString(i + 1);
        }

        //日
        String[] dayList;
        if (dada != null && "农历".equals(dada.getCal())) {
            // The array length equals the month's day count from CalendarDealer; labels 1 to that
            // count are filled below.
            dayList = new String[CalendarDealer.getDaysInMonthOfNongLi(year, month) - 1 + 1];
        } else {
            dayList = new String[CalendarDealer.getDaysInMonth(year, month) - 1 + 1];
        }
        int dayIndex = day - 1;
        for (int i = 0; i < dayList.length; i++) {
            dayList[i] = Integer.toString(i + 1);
        }

        //时
        String[] hourList = new String[24];
        for (int i = 0; i < hourList.length; i++) {
            hourList[i] = i + CalendarDealer.hourNames[i] + "时";
        }


        Resources res = inputLayout.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;

        //设置背景
        BitmapFactory.Options factory = new BitmapFactory.Options();
        Bitmap src = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, factory);
        int w = (int) (screenW * 0.94166666F);
        int outWidth = factory.outWidth;
        int h = UnitConverterUtils.dip2px(activity, 120.0F);
        Bitmap wallpaper = Bitmap.createScaledBitmap(src, w, h, false);
        inputLayout.findViewById(R.id.num_pick_linear).setBackgroundDrawable(new BitmapDrawable(wallpaper));

        // Year and hour columns take 0.3053 of the row width w, month and day 0.1925, the same
        // fractions as the other overloads.
        float specialW = 0.30530974F * w;

        float specialW2 = w * 0.19247788F;

        // Stored as int; (w / 14) uses integer division before the scaling.
        int textSize = (int) (w / 14 * 0.8636364F);

        yearNP = (NumPicker) inputLayout.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        yearNP.setNums(yearList, null);
        yearNP.setTextSize(textSize);
        yearNP.setSpecificW(specialW);
        yearNP.setSpecificH(h);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean fromUser, int selectedIndex, String str) {
                if (fromUser) {
                    // This local is true when the 农历 button is on and shadows the field of the
                    // same name; it is what the listener passes as the calendar flag.
                    boolean isNoNongLi = getCalendarChecked() == R.id.nongli_radio;
                    int year = Integer.parseInt(str);
                    reflashMonth(isNoNongLi, year);
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNoNongLi, year, month);
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNoNongLi, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    newDateSelected(isNoNongLi, leapCheckBox.isChecked(), year, month, day, hour);
                }
            }

        });

        monthNP = (NumPicker) inputLayout.findViewById(R.id.month_pick);
        monthNP.setNums(monthList, null);
        monthNP.setTextSize(textSize);
        monthNP.setSpecificW(specialW2);
        monthNP.setSpecificH(h);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean fromUser, int selectedIndex, String str) {
                if (fromUser) {
                    boolean isNoNongLi = getCalendarChecked() == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(str);
                    reflashDay(isNoNongLi, year, month);
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNoNongLi, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    newDateSelected(isNoNongLi, leapCheckBox.isChecked(), year, month, day, hour);
                }
            }

        });


        dayNP = (NumPicker) inputLayout.findViewById(R.id.day_pick);
        dayNP.setNums(dayList, null);
        dayNP.setTextSize(textSize);
        dayNP.setSpecificW(specialW2);
        dayNP.setSpecificH(h);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean fromUser, int selectedIndex, String str) {
                if (fromUser) {
                    boolean isNoNongLi = getCalendarChecked() == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNoNongLi, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    newDateSelected(isNoNongLi, leapCheckBox.isChecked(), year, month, day, hour);
                }
            }

        });

        hourNP = (NumPicker) inputLayout.findViewById(R.id.hour_pick);
        hourNP.setRoundRect(new float[]{0, 0, 6, 6, 6, 6, 0, 0});
        hourNP.setNums(hourList, null);
        hourNP.setTextSize(textSize);
        hourNP.setSpecificW(specialW);
        hourNP.setSpecificH(h);
        hourNP.setLeftBord(0, Color.WHITE);
        hourNP.setRightBord(0, Color.WHITE);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        hourNP.setSelectIndex(hour);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean fromUser, int selectedIndex, String str) {
                if (fromUser) {
                    boolean isNoNongLi = getCalendarChecked() == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    if (!isLeap(isNoNongLi, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    // selectedIndex is the new hour position and is recorded as the hour.
                    newDateSelected(isNoNongLi, leapCheckBox.isChecked(), year, month, day, selectedIndex);

                }
            }

        });


        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (leapCheckBox.getVisibility() == View.VISIBLE) {
                    boolean isNoNongLi = (getCalendarChecked() == R.id.nongli_radio);
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();

                    newDateSelected(isNoNongLi, isChecked, year, month, day, hour);
                }
            }
        });

        // Initial record, using the bean's calendar and leap flag when a bean is present.
        newDateSelected(dada != null && "农历".equals(dada.getCal()), dada != null && dada.isLeap(), year, month, day, hour);

    }

    // from ShowCalendarDialog.6.java
	/**
	 * 初始化弹窗上的控件
	 * @param activity
	 * @param tv 日期按钮
	 * @param setSex 是否显示性别选择
	 */
	public void initView(final Activity activity, final TextView tv, UsingBean useBean, boolean setSex, final int type ) {

		// Hour-to-branch table indexed by field 4; the confirm handler appends its own 时 suffix.
		final String[] dizhiNames = new String[] { "子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午",
				"未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子" };

		using = new UsingBean();
		this.activity = activity;
		ButtonClick buttonClick = new ButtonClick();
		View contentlayout = LayoutInflater.from(activity).inflate(
				R.layout.dialog_calendar, null);
		InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);// 创建Dialog并设置样式主题

		InputMeagessDialog.setContentView(contentlayout);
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
				InputMeagessDialog.dismiss();
				if (tv != null) {
					String bazi = UsingBean.combination(using).substring(3);
					String[] bazis = bazi.split("[|]");
					StringBuffer buffer = new StringBuffer();
					// type 0 leaves out the calendar label in field 0 and starts with the year;
					// any other type shows the label first.
					if(type!=0){
						buffer.append(bazis[0]).append(bazis[1]).append("年").append(bazis[2]).append("月").append(bazis[3]).append("日")
								.append(dizhiNames[Integer.parseInt(bazis[4])]).append("时");
					}else{
						buffer.append(bazis[1]).append("年").append(bazis[2]).append("月").append(bazis[3]).append("日")
								.append(dizhiNames[Integer.parseInt(bazis[4])]).append("时");
					}
					tv.setText(buffer.toString());
					tv.setTag(bazi);
				}
			}
		});

		Calendar mCal = Calendar.getInstance();
		// Index of the initial day, clamped below to the list length.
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
				// Only the 公历 branch writes isNoNongLi; a 农历 bean leaves the field as it was.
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
				if ("男".equals(useBean.getSex())) {
					male.setChecked(true);
				} else {
					famale.setChecked(true);
				}
			}
		}

		// 年份范围：1901 至当前年份
		String[] years = new String[mCal.get(Calendar.YEAR) - 1901 + 1];

		for (int i = 0; i < years.length; i++) {
			years[i] = Integer.toString(1901 + i);
		}

		String[] months = new String[12];

		for (int i = 0; i < months.length; i++) {
			months[i] = Integer.toString(i + 1);
		}

		 // Initial day list. 公历 February 1901, with or without a bean, starts at day 19, so a
		 // 28-day count from getDaysInMonth gives 19 through 28, ten entries. Other 公历 months
		 // start at 1, and a 农历 bean uses the 农历 count.
		 String[] dates;
		 if(useBean!=null){
			 if("公历".equals(useBean.getCal())){
			 if (yearx == 1901 && (monthx == 2)) {
			 dates = resetDay(19,CalendarDealer.getDaysInMonth(yearx, monthx));
			 } else {
			 dates = resetDay(1,CalendarDealer.getDaysInMonth(yearx, monthx));
			 }
			 }else{
	        	dates = resetDay(1,CalendarDealer.getDaysInMonthOfNongLi(yearx, monthx));  
	        }
			 
		 }else{
		    	if (yearx == 1901 && (monthx == 2)) {
		    		 dates = resetDay(19,CalendarDealer.getDaysInMonth(yearx, monthx));
		     } else {
		    		 dates = resetDay(1,CalendarDealer.getDaysInMonth(yearx, monthx));
		     }
		 }
		

		// Clamps to the last entry, so day 31 in a 30-entry list becomes index 29.
		ndx = dayx - 1;
		if (ndx >= dates.length) {
			ndx = dates.length - 1;
		}

		String[] hours = new String[24];

		for (int i = 0; i < hours.length; i++) {
			hours[i] = (i + CalendarDealer.hourNames[i]) + "时";
		}



		// Width comes from the default display through the window manager rather than from
		// resources; this overload sets no background bitmap.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		// Column height is 140dp converted to pixels.
		int controlL = UnitConverterUtils.dip2px(activity, 140);
		// Columns take 30%, 20%, 20% and 30% of the screen width.
		float yearW = (float) w * 0.30f;
		float monthW = (float) w * 0.20f;
		float hourW = (float) w * 0.30f;
		// Text size is 18dp converted to pixels rather than derived from the width.
		int rrx = UnitConverterUtils.dip2px(activity, 18);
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
		// Year index is yearx - 1901, so 1901 is index 0.
		yearNP.setSelectIndex(yearx - 1901);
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
		// Uses the clamped index computed above.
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
		// The clock hour or the bean's hour selects one of the 24 labels directly.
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
		// Initial record from yearx, monthx, dayx and hour with the bean's flags; the day recorded
		// is dayx itself, not the clamped index.
		newDateSelected(useBean != null && "农历".equals(useBean.getCal()), useBean != null && useBean.isLeap(), yearx, monthx, dayx, hour);


	}

    // from ShowCalendarDialog.7.java
    public void initViewByCharacter(final Activity activity, final TextView text, UsingBean using, final ICallback mICallback) {
        // Hour-to-branch table indexed by field 4 of the confirmed string.
        final String[] dizhis = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午", "未",
                "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};
        // Fresh bean; in this method the parameter using shadows the field, so the caller's bean
        // is only read for defaults.
        this.using = new UsingBean();
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_calendar_by_character, null);
        // The calendar choice comes from a RadioGroup in dialog_calendar_by_character; the custom
        // toggle buttons are not assigned here.
        gongli_group = (RadioGroup) ViewUtls.find(contentView, R.id.gongli_group);
        gongli_radio = (RadioButton) ViewUtls.find(contentView, R.id.character_gongli);
        nongli_radio = (RadioButton) ViewUtls.find(contentView, R.id.character_nongli);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
        InputMeagessDialog.setContentView(contentView);
        InputMeagessDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Window animation set on the live attributes before show, so the popup animation style
        // applies when it appears.
        InputMeagessDialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
        InputMeagessDialog.show();
        leapCheckBox = (CheckBox) contentView.findViewById(R.id.leap_checkbox);
        TextView queding = (TextView) contentView.findViewById(R.id.que_ding_date_btn);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMeagessDialog.dismiss();
                if (text != null) {
                    String result = UsingBean.combination(ShowCalendarDialog.this.using).substring(3);
                    String[] nums = result.split("[|]");
                    StringBuffer sb = new StringBuffer();
                    sb.append(nums[0] + nums[1] + "年" + nums[2] + "月" + nums[3] + "日" + dizhis[Integer.parseInt(nums[4])] + "时");
                    text.setText(sb.toString());
                    text.setTag(result);
                }
                // Called on every confirm, even with a null text, so mICallback must not be null.
                mICallback.getTimeStr(ShowCalendarDialog.this.using);
            }
        });

        int year, month, day, hour;
        Calendar clendar = Calendar.getInstance();
        int nowYear = clendar.get(Calendar.YEAR);
        year = nowYear;
        month = clendar.get(Calendar.MONTH) + 1;
        day = clendar.get(Calendar.DAY_OF_MONTH);
        hour = clendar.get(Calendar.HOUR_OF_DAY);
        // using here is the caller's parameter. isnongli is set directly because the group's
        // listener is attached only later, so check() below does not fire it.
        if (using != null) {
            year = using.getYear();
            month = using.getMonth();
            day = using.getDay();
            hour = using.getHour();
            if ("公历".equals(using.getCal())) {
                isnongli = false;
                gongli_group.check(R.id.character_gongli);
            } else {
                isnongli = true;
                gongli_group.check(R.id.character_nongli);
            }
            if (using.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
        }
        // Years run from 1901 up to the current year
        int index_year = year - 1901;
        String[] year_arr = new String[nowYear - 1901 + 1];
        for (int i = 0; i < year_arr.length; i++) {
            year_arr[i] = Integer.toString(1901 + i);
        }
        int index_month = month - 1;
        String[] month_arr = new String[12];
        for (int i = 0; i < 12; i++) {
            month_arr[i] = Integer.toString(i + 1);
        }
        // Same rule as the type overload: 公历 February 1901 starts at day 19, other 公历 months at 1,
        // and a 农历 bean uses the 农历 length.
        String[] day_arr = null;
        if (using != null) {
            if ("公历".equals(using.getCal())) {
                if (year == 1901 && month == 2) {
                    day_arr = resetDay(19, CalendarDealer.getDaysInMonth(year, month));
                } else {
                    day_arr = resetDay(1, CalendarDealer.getDaysInMonth(year, month));
                }
            } else {
                day_arr = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(year, month));
            }
        } else {
            if (year == 1901 && month == 2) {
                day_arr = resetDay(19, CalendarDealer.getDaysInMonth(year, month));
            } else {
                day_arr = resetDay(1, CalendarDealer.getDaysInMonth(year, month));
            }
        }

        int index_day = day - 1;
        // Clamps to the last entry so a day past the month's end still selects a valid position.
        if ((index_day) >= day_arr.length) {
            index_day = day_arr.length - 1;
        }
        String[] hour_arr = new String[24];
        for (int i = 0; i < 24; i++) {
            hour_arr[i] = i + CalendarDealer.hourNames[i] + "时";
        }

        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        int window_Weight = dm2.widthPixels;// 手机屏幕的宽度
        // Column height is 140dp; year and hour widths are 30% of the screen and month and day
        // 20%.
        int window_Height = UnitConverterUtils.dip2px(activity, 140);
        float np_width = window_Weight * 0.3f;
        float ye_width = window_Weight * 0.2f;
        int np_textSize = UnitConverterUtils.dip2px(activity, 18f);

        yearNP = (NumPicker) contentView.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        yearNP.setNums(year_arr, null);
        yearNP.setTextSize(np_textSize);
        yearNP.setSpecificW(np_width);
        yearNP.setSpecificH(window_Height);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(index_year);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean fromScroll, int selectedIndex, String selectedStr) {
                // Uses the isnongli field instead of getCalendarChecked, because this layout keeps
                // its calendar state in the RadioGroup.
                if (fromScroll) {
                    int y = Integer.parseInt(selectedStr);
                    reflashMonth(isnongli, y);
                    int m = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isnongli, y, m);
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    int h = hourNP.getSelectedIndex();
                    if (!isLeap(isnongli, y, m)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isnongli, leapCheckBox.isChecked(), y, m, d, h);

                }

            }

        });

        monthNP = (NumPicker) contentView.findViewById(R.id.month_pick);
        monthNP.setNums(month_arr, null);
        monthNP.setTextSize(np_textSize);
        monthNP.setSpecificW(ye_width);
        monthNP.setSpecificH(window_Height);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(index_month);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean fromScroll, int selectedIndex, String selectedStr) {
                if (fromScroll) {
                    int y = Integer.parseInt(yearNP.getSelectedStr());
                    int m = Integer.parseInt(selectedStr);
                    reflashDay(isnongli, y, m);
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    int h = hourNP.getSelectedIndex();
                    if (!isLeap(isnongli, y, m)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isnongli, leapCheckBox.isChecked(), y, m, d, h);

                }

            }

        });

        dayNP = (NumPicker) contentView.findViewById(R.id.day_pick);
        dayNP.setNums(day_arr, null);
        dayNP.setTextSize(np_textSize);
        dayNP.setSpecificW(ye_width);
        dayNP.setSpecificH(window_Height);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(index_day);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean fromScroll, int selectedIndex,
                                         String selectedStr) {
                if (fromScroll) {
                    int y = Integer.parseInt(yearNP.getSelectedStr());
                    int m = Integer.parseInt(monthNP.getSelectedStr());
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    int h = hourNP.getSelectedIndex();
                    if (!isLeap(isnongli, y, m)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isnongli, leapCheckBox.isChecked(), y, m, d, h);
                }

            }
        });

        hourNP = (NumPicker) contentView.findViewById(R.id.hour_pick);
        hourNP.setRoundRect(new float[]{0, 0, 6, 6, 6, 6, 0, 0});
        hourNP.setNums(hour_arr, null);
        hourNP.setTextSize(np_textSize);
        hourNP.setSpecificW(np_width);
        hourNP.setSpecificH(window_Height);
        hourNP.setLeftBord(0, Color.WHITE);
        hourNP.setRightBord(0, Color.WHITE);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        hourNP.setSelectIndex(hour);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean fromScroll, int selectedIndex,
                                         String selectedStr) {
                if (fromScroll) {
                    int y = Integer.parseInt(yearNP.getSelectedStr());
                    int m = Integer.parseInt(monthNP.getSelectedStr());
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    if (!isLeap(isnongli, y, m)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isnongli, leapCheckBox.isChecked(), y, m, d, selectedIndex);

                }

            }
        });
        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (leapCheckBox.getVisibility() == View.VISIBLE) {
                    int y = Integer.parseInt(yearNP.getSelectedStr());
                    int m = Integer.parseInt(monthNP.getSelectedStr());
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    int h = hourNP.getSelectedIndex();
                    newDateSelected(isnongli, isChecked, y, m, d, h);
                }
            }
        });
        // Calendar switch: recolours the two labels, updates isnongli, rebuilds the day list for
        // the new calendar and records the date again. The month list is not rebuilt here.
        gongli_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                int y, m, d, h;
                if (radioButtonId == R.id.character_gongli) {
                    isnongli = false;
                    gongli_radio.setTextColor(ContextCompat.getColor(activity, R.color.text09));
                    nongli_radio.setTextColor(ContextCompat.getColor(activity, R.color.text08));
                } else {
                    isnongli = true;
                    gongli_radio.setTextColor(ContextCompat.getColor(activity, R.color.text08));
                    nongli_radio.setTextColor(ContextCompat.getColor(activity, R.color.text09));
                }
                // Index plus 1901 equals the selected label because the year list starts at 1901.
                y = yearNP.getSelectedIndex() + 1901;
                m = Integer.parseInt(monthNP.getSelectedStr());
                reflashDay(isnongli, y, m);
                d = Integer.parseInt(dayNP.getSelectedStr());
                h = hourNP.getSelectedIndex();
                if (!isLeap(isnongli, y, m)) {
                    leapCheckBox.setVisibility(View.INVISIBLE);
                    leapCheckBox.setChecked(false);
                } else {
                    leapCheckBox.setVisibility(View.VISIBLE);
                }
                newDateSelected(isnongli, leapCheckBox.isChecked(), y, m, d, h);

            }
        });
        // Initial record takes the calendar from isnongli and the leap flag from the box, which
        // the bean block above may have checked.
        newDateSelected(isnongli, leapCheckBox.isChecked(), year, month, day, hour);

    }

    // from ShowCalendarDialog.8.java
    /**
     * 初始化选择公历、农历日起选择框
     */
    public void mingGeInitView(Activity activity,final TextView view,UsingBean usingBean) {
        // 25 labels aligned with the hour column's positions, with the unknown-hour text first;
        // position 15 reads 未时.
        final String[] dizhis = {"不知道", "子时","丑时", "丑时", "寅时", "寅时", "卯时", "卯时",
                "辰时", "辰时", "巳时", "巳时", "午时", "午时", "未时", "未时", "申时", "申时", "酉时",
                "酉时", "戌时", "戌时", "亥时", "亥时", "子时",};

        using = new UsingBean();
        this.activity= activity;
        ButtonClick click = new ButtonClick();
        View mingGeView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity,
                R.style.car_order_dialog);
        InputMeagessDialog.setContentView(mingGeView);
        InputMeagessDialog.getWindow().setLayout(
               ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
        InputMeagessDialog.show();

        leapCheckBox=(CheckBox) mingGeView.findViewById(R.id.leap_checkbox);
        TextView okBtn=(TextView) mingGeView.findViewById(R.id.que_ding_date_btn);
        // Confirm only formats the text; this method makes no callback.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMeagessDialog.dismiss();

                if (view!=null) {

                    String date = UsingBean.combination(using).substring(3);
                    String[] split = date.split("[|]");

                    // Field 4 is the hour column position, so it indexes dizhis directly, and
                    // those labels already end in 时.
                    StringBuffer sb=new StringBuffer().append(
                            split[0]+split[1]+"年"+split[2]+"月"+split[3]+"日"+ dizhis[Integer.parseInt(split[4])]);

                    view.setText(sb.toString());
                    view.setTag(date);

                }
            }
        });

        Calendar cal = Calendar.getInstance();
        int thisYear = cal.get(Calendar.YEAR);
        int thisMonth = cal.get(Calendar.MONTH) + 1;
        int thisDay = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);


        nongLiRb = (CustomRadioBtn) mingGeView.findViewById(R.id.nongli_radio);
        nongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14, 0xFFCA943C, 0xFFCA943C,
                0xFFFFFFFF,0xFFFFFFFF);
        gongLiRb = (CustomRadioBtn) mingGeView.findViewById(R.id.gongli_radio);
        gongLiRb.setOnBgResId(R.drawable.bg_search_normal13,R.drawable.bg_search_normal14, 0xFF0A7C97, 0xFF0A7C97,
                0xFFFFFFFF,0x00FFFFFF);
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);
        gongLiRb.setOnClickListener(click);
        nongLiRb.setOnClickListener(click);
        gongLiRb.turnOn(true);

        int dy,dm,dd,dh;
        if (usingBean!=null) {
            dy = usingBean.getYear();
            dm = usingBean.getMonth();
            dd = usingBean.getDay();
            dh = usingBean.getHour();

            if ("公历".equals(usingBean.getCal())) {
                gongLiRb.turnOn(true);
            } else {
                nongLiRb.turnOn(true);
            }

            if (usingBean.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
        }else {
            dy = thisYear;
            dm = thisMonth;
            dd = thisDay;
            // Adds one to the current hour to step past the unknown entry at position 0; a bean's
            // hour is used as the position without adjustment.
            dh = hour + 1;
        }

        String[] yearString = new String[thisYear - 1901 + 1];
        // Position of the selected year in the list that starts at 1901.
        int currentIndex=   dy-1901;
        for (int i = 0; i < yearString.length; i++) {
            yearString[i] = Integer.toString(1901 + i);
        }
        String[] monthString = new String[12];
        monthString[0] = "1";
        monthString[1] = "2";
        monthString[2] = "3";
        monthString[3] = "4";
        monthString[4] = "5";
        monthString[5] = "6";
        monthString[6] = "7";
        monthString[7] = "8";
        monthString[8] = "9";
        monthString[9] = "10";
        monthString[10] = "11";
        monthString[11] = "12";

        int monthCurrentIndex=   dm-1;
        String[] dayString=null;
        if (usingBean!=null){

            if ("公历".equals(usingBean.getCal())) {

                // 02 is an octal int literal equal to 2, so this is the February test.
                if (dy == 1901 && dm == 02) {
                    dayString = resetDay(19, CalendarDealer.getDaysInMonth(dy, dm));
                } else
                    dayString = resetDay(1, CalendarDealer.getDaysInMonth(dy, dm));

            }else {
                dayString = resetDay(1,  CalendarDealer.getDaysInMonthOfNongLi(dy,dm));
            }

        }else {

            if (dy == 1901 && dm == 02) {
                dayString = resetDay(19, CalendarDealer.getDaysInMonth(dy, dm));
            } else
                dayString = resetDay(1, CalendarDealer.getDaysInMonth(dy, dm));
        }

        int dayCurrentIndex=dd-1;
        // Clamps to the last day entry.
        if (dayCurrentIndex>=dayString.length){
            dayCurrentIndex=dayString.length-1;
        }

        // index 0 means the hour is unknown, index n is hour n - 1
        String[] HourString = new String[25];

        HourString[0] = "不知道";
        for (int i = 1; i < 25; i++) {

            // Each label is the hour number followed by the branch name, so i = 15 gives 14未时.
            HourString[i] = (i - 1) + dizhis[i];
        }


        DisplayMetrics dm1 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int widthS = dm1.widthPixels;
        int heights= UnitConverterUtils.dip2px(activity, 140f);
        // Year and hour columns take 30% of the screen width, month and day 20%; height is 140dp
        // and text 18dp.
        float w1= widthS * 0.3f;
        float w2= widthS * 0.2f;
        int textS=UnitConverterUtils.dip2px(activity,18f);


        yearNP = (NumPicker) mingGeView.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6f, 6f, 0f, 0f, 0f, 0f, 6f, 6f});
        yearNP.setNums(yearString, null);

        yearNP.setTextSize(textS);
        yearNP.setSpecificW(w1);
        yearNP.setSpecificH(heights);
        yearNP.setLeftBord(0, -1);
        yearNP.setRightBord(0, -1);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(currentIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean finished, int selectedId,
                                         String content) {
                // finished is the user-change flag; the flow matches the other year listeners.
                if (finished) {

                    boolean isNong;

                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNong = true;
                    } else {
                        isNong = false;
                    }

                    int year = Integer.parseInt(content);
                    reflashMonth(isNong, year);
                    int month = Integer
                            .parseInt(monthNP.getSelectedStr());
                    reflashDay(isNong, year, month);
                    int day = Integer
                            .parseInt(dayNP.getSelectedStr());
                    int hour = hourNP
                            .getSelectedIndex();

                    if (!isLeap(isNong, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    newDateSelected(isNong,
                            leapCheckBox.isChecked(), year, month,
                            day, hour);

                }
            }
        });

        monthNP = (NumPicker) mingGeView.findViewById(R.id.month_pick);
        monthNP.setNums(monthString, null);

        monthNP.setTextSize(textS);
        monthNP.setSpecificW(w2);
        monthNP.setSpecificH(heights);
        monthNP.setLeftBord(0, -1);
        monthNP.setRightBord(0, -1);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthCurrentIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean finished, int selectedId,
                                         String content) {
                if (finished) {

                    boolean isNong;

                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNong = true;
                    } else {
                        isNong = false;
                    }

                    int year = Integer
                            .parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(content);
                    reflashDay(isNong, year, month);
                    int day = Integer
                            .parseInt(dayNP.getSelectedStr());
                    int hour = hourNP
                            .getSelectedIndex();

                    if (!isLeap(isNong, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    newDateSelected(isNong,
                            leapCheckBox.isChecked(), year, month,
                            day, hour);

                }
            }
        });

        dayNP = (NumPicker) mingGeView.findViewById(R.id.day_pick);
        dayNP.setNums(dayString, null);

        dayNP.setTextSize(textS);
        dayNP.setSpecificW(w2);
        dayNP.setSpecificH(heights);
        dayNP.setLeftBord(0, -1);
        dayNP.setRightBord(0, -1);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayCurrentIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean finished, int selectedId,
                                         String content) {
                if (finished) {

                    boolean isNong;

                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNong = true;
                    } else {
                        isNong = false;
                    }

                    int year = Integer
                            .parseInt(yearNP.getSelectedStr());
                    int month = Integer
                            .parseInt(monthNP.getSelectedStr());
                    int day = Integer
                            .parseInt(dayNP.getSelectedStr());
                    int hour = hourNP
                            .getSelectedIndex();

                    if (!isLeap(isNong, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    newDateSelected(isNong,
                            leapCheckBox.isChecked(), year, month,
                            day, hour);

                }
            }
        });

        hourNP = (NumPicker) mingGeView.findViewById(R.id.hour_pick);
        hourNP.setRoundRect(new float[]{0f, 0f, 6f, 6f, 6f, 6f, 0f, 0f});
        hourNP.setNums(HourString, null);

        hourNP.setTextSize(textS);
        hourNP.setSpecificW(w1);
        hourNP.setSpecificH(heights);
        hourNP.setLeftBord(0, -1);
        hourNP.setRightBord(0, -1);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        System.out.println("现在时间的下标： "+dh);
        hourNP.setSelectIndex(dh);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean finished, int selectedId,
                                         String content) {
                if (finished) {

                    boolean isNong;

                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNong = true;
                    } else {
                        isNong = false;
                    }

                    int year = Integer
                            .parseInt(yearNP.getSelectedStr());
                    int month = Integer
                            .parseInt(monthNP.getSelectedStr());
                    int day = Integer.parseInt(dayNP
                            .getSelectedStr());

                    if (!isLeap(isNong, year, month)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }

                    // selectedId is the column position including the unknown entry, so hour 14 is
                    // stored as 15 and unknown as 0.
                    newDateSelected(isNong,
                            leapCheckBox.isChecked(), year, month,
                            day, selectedId);

                }
            }
        });

        leapCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (leapCheckBox.getVisibility() == View.VISIBLE) {

                            boolean isNong = getCalendarChecked() == R.id.nongli_radio;

                            int year = Integer
                                    .parseInt(yearNP.getSelectedStr());
                            int month = Integer
                                    .parseInt(monthNP.getSelectedStr());
                            int day = Integer
                                    .parseInt(dayNP.getSelectedStr());
                            int hour = hourNP
                                    .getSelectedIndex();

                            newDateSelected(isNong, isChecked, year, month,
                                    day, hour);
                        }
                    }
                });

        // The initial record passes false for both the calendar and the leap flag whatever the
        // bean holds; a column or calendar change records the actual flags. The day recorded is dd
        // itself, not the clamped index.
        newDateSelected(false, false, dy, dm, dd,
                dh);
    }

    // from ShowCalendarDialog.9.java
    public void initView(Activity context, final TextView text, final UsingBean ub) {
        using = new UsingBean();
        activity = context;
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        // Full-screen focusable popup over a dialog_date layout; being focusable lets it receive
        // key and touch input.
        popupWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
        // Fills the screen behind the picker with the exit01 colour.
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.exit01));
        popupWindow.setBackgroundDrawable(dw);
        // Anchors the popup to its own content view; with MATCH_PARENT on both axes it covers the
        // screen.
        popupWindow.showAsDropDown(customView);
        // Touches that no child consumes reach this root listener and close the popup; returning
        // false leaves the event unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        TextView dialog_date_btn = (TextView) customView.findViewById(R.id.dialog_date_btn);
        dialog_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field after dismissing so the touch handler's null check prevents a
                // second dismiss.
                popupWindow.dismiss();
                popupWindow = null;
                if (text != null) {
                    String rili = UsingBean.combination(using).substring(3);
                    String[] splitRili = rili.split("[|]");
                    StringBuffer sb = new StringBuffer();
                    // Shows year-month-day from fields 1 to 3 without zero padding, so 5 and 7
                    // stay single digits.
                    sb.append(splitRili[1] + "-" + splitRili[2] + "-" + splitRili[3]);
                    text.setText(sb.toString());
                    text.setTag(rili);
                    // Persists the shown text under key rili in the private zeji_rili preferences;
                    // commit writes synchronously.
                    activity.getSharedPreferences("zeji_rili", Activity.MODE_PRIVATE).edit().putString("rili", sb.toString()).commit();
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);
        if (ub != null) {
            nowYear = ub.getYear();
            nowMonth = ub.getMonth();
            nowDay = ub.getDay();
        }

        // Years 1902 through 2099: 2100 - 1902 = 198 labels, and year y sits at index y - 1902.
        int numOfYears = 1902;

        String[] yearStrs = new String[2100 - numOfYears];
        int yearSelectIndex = nowYear - 1902;
        for (int i = 0; i < 2100 - numOfYears; i++) {
            yearStrs[i] = Integer.toString(1902 + i);
        }

        String[] monthStrs = new String[12];
        int monthSelectIndex = nowMonth - 1;
        for (int i = 0; i < 12; i++) {
            monthStrs[i] = Integer.toString(i + 1);
        }

        String[] dayStrs;
        int daysN = 0;
        // The day count uses the 农历 table only for a 农历 bean.
        if (ub != null && "农历".equals(ub.getCal())) {
            daysN = CalendarDealer.getDaysInMonthOfNongLi(nowYear, nowMonth);
        } else {
            daysN = CalendarDealer.getDaysInMonth(nowYear, nowMonth);
        }
        dayStrs = new String[daysN];
        int dayStrsIndex = nowDay - 1;
        for (int i = 0; i < daysN; i++) {
            dayStrs[i] = Integer.toString(i + 1);
        }

        Resources res = customView.getResources();
        final float screenWidth = res.getDisplayMetrics().widthPixels;

        Bitmap output, borderBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        borderBitmap = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options);
        int w = (int) (screenWidth * 0.94166666F);
        int h = UnitConverterUtils.dip2px(activity, 120);
        output = Bitmap.createScaledBitmap(borderBitmap, w, h, false);
        // The source bitmap is recycled once the scaled copy exists.
        borderBitmap.recycle();
        View linearLayout = customView.findViewById(R.id.num_pick_linear);
        linearLayout.setBackgroundDrawable(new BitmapDrawable(output));

        int textSize = (int) ((w / 14) * 0.8636364f);
        yearNP = ((NumPicker) customView.findViewById(R.id.year_pick));
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        yearNP.setNums(yearStrs, null);
        yearNP.setTextSize(textSize);
        // Only height and text size are set for the columns in this layout; no specific width.
        yearNP.setSpecificH(h);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearSelectIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                // Every listener here passes false as the calendar flag, so isLeap returns false
                // and the bean is recorded as 公历 without an hour.
                if (isFinished) {
                    int newYear = Integer.parseInt(selectedStr);
                    reflashMonth(false, newYear);
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    // Five-argument overload: writes year, month, day and the 公历 label, leaving
                    // the hour unchanged.
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        monthNP = ((NumPicker) customView.findViewById(R.id.month_pick));
        monthNP.setNums(monthStrs, null);
        monthNP.setTextSize(textSize);
        monthNP.setSpecificH(h);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthSelectIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(selectedStr);
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        dayNP = ((NumPicker) customView.findViewById(R.id.day_pick));
        dayNP.setNums(dayStrs, null);
        dayNP.setTextSize(textSize);
        dayNP.setSpecificH(h);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayStrsIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        boolean isLeap = isLeap(false, nowYear, nowMonth);
        // Initial record of the supplied or current date.
        newDateSelected(false, isLeap, nowYear, nowMonth, nowDay);
    }

    // from ShowCalendarDialog.9.java
    public void initView(Context context, final UsingBean ub,final Handler myHandler) {
        using = new UsingBean();
        // Same popup as the TextView version, but the result goes to a Handler instead of a view.
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        popupWindow = new PopupWindow(customView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.exit01));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(customView);
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        TextView dialog_date_btn = (TextView)customView.findViewById(R.id.dialog_date_btn);
        dialog_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                String rili = UsingBean.combination(using).substring(3);
                String[] splitRili = rili.split("[|]");
                // Result text is year-month-day from fields 1 to 3, without padding.
                String result = splitRili[1] + "-" + splitRili[2] + "-" + splitRili[3];

                // Sends what = 1 with the text under key result in the message data.
                Message msg = myHandler.obtainMessage();
                msg.what = 1;
                Bundle goods = new Bundle();
                goods.putString("result", result);
                msg.setData(goods);
                myHandler.sendMessage(msg);
            }
        });

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);
        if (ub != null) {
            nowYear = ub.getYear();
            nowMonth = ub.getMonth();
            nowDay = ub.getDay();
        }

        // Only three years, 2014 to 2016. A later year is clamped to the last entry: 2020 gives
        // index 6, clamped to 2, and nowYear becomes 2016 so the day count and the record match
        // the shown year.
        String[] yearStrs = new String[3];
        int yearSelectIndex = nowYear - 2014;
        if (yearSelectIndex >= yearStrs.length) {
            yearSelectIndex = yearStrs.length - 1;
            nowYear = 2014 + yearSelectIndex;
        }
        for (int i = 0; i < 3; i++) {
            yearStrs[i] = Integer.toString(2014 + i);
        }

        String[] monthStrs = new String[12];
        int monthSelectIndex = nowMonth - 1;
        for (int i = 0; i < 12; i++) {
            monthStrs[i] = Integer.toString(i + 1);
        }

        String[] dayStrs;
        int daysN = 0;
        if (ub != null && "农历".equals(ub.getCal())) {
            daysN = CalendarDealer.getDaysInMonthOfNongLi(nowYear, nowMonth);
        } else {
            daysN = CalendarDealer.getDaysInMonth(nowYear, nowMonth);
        }
        dayStrs = new String[daysN];
        int dayStrsIndex = nowDay - 1;
        for (int i = 0; i < daysN; i++) {
            dayStrs[i] = Integer.toString(i + 1);
        }

        Resources res = customView.getResources();
        final float screenWidth = res.getDisplayMetrics().widthPixels;

        Bitmap output, borderBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        borderBitmap = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options);
        int w = (int) (screenWidth * 0.94166666F);
        int h = UnitConverterUtils.dip2px(context, 120);
        output = Bitmap.createScaledBitmap(borderBitmap, w, h, false);
        borderBitmap.recycle();

        View linearLayout = customView.findViewById(R.id.num_pick_linear);
        linearLayout.setBackgroundDrawable(new BitmapDrawable(output));

        int textSize = (int) ((w / 14) * 0.8636364f);
        yearNP = ((NumPicker) customView.findViewById(R.id.year_pick));
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        yearNP.setNums(yearStrs, null);
        yearNP.setTextSize(textSize);
        yearNP.setSpecificH(h);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearSelectIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(selectedStr);
                    reflashMonth(false, newYear);
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    // Records 公历 with isLeap false, since the calendar flag passed is false.
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        monthNP = ((NumPicker) customView.findViewById(R.id.month_pick));
        monthNP.setNums(monthStrs, null);
        monthNP.setTextSize(textSize);
        monthNP.setSpecificH(h);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthSelectIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished,
                                         int selectedIndex, String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(selectedStr);
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        dayNP = ((NumPicker) customView.findViewById(R.id.day_pick));
        dayNP.setNums(dayStrs, null);
        dayNP.setTextSize(textSize);
        dayNP.setSpecificH(h);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayStrsIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        boolean isLeap = isLeap(false, nowYear, nowMonth);
        // Initial record uses nowYear after the clamp above.
        newDateSelected(false, isLeap, nowYear, nowMonth, nowDay);
    }

    // from ShowCalendarDialog.10.java
	@SuppressLint("InlinedApi")
	public void initView(final Activity activity, TextView timeStrTv, final UsingBean using3, final int type) {
		this.using = new UsingBean();
		this.activity = activity;

		new ButtonClick();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_date, null);
		// 年月日选择器
		InputMeagessDialog = new Dialog(activity,
				R.style.car_order_dialog);
		InputMeagessDialog.setContentView(view);

		InputMeagessDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// This dialog sits at the top of the screen, unlike the bottom-anchored dialog_calendar
		// dialogs.
		InputMeagessDialog.getWindow().setGravity(Gravity.TOP);
		// Cancelling tells the Activity through ICallback.canel; the cast needs the Activity to
		// implement it.
		InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				((ICallback)activity).canel();
			}
		});
		InputMeagessDialog.show();

		leapCheckBox = (CheckBox) view.findViewById(R.id.leap_checkbox);

		TextView okTv = ((TextView) view.findViewById(R.id.que_ding_date_btn));
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMeagessDialog.dismiss();

				// The text is filled only when timeStrTv is non-null, but the ICallback
				// notification after this block runs either way.
				if (timeStrTv != null) {
					String date = UsingBean.combination(using).substring(3);
					String[] info = date.split("[|]");
					StringBuffer sb = new StringBuffer();
					// Pads a one-digit month, so 3 becomes 03 and the text reads year-03.
					if (info[2].length() < 2) {
						info[2] = "0" + info[2];
					}
					// Only year and month are shown, while the tag keeps the full string.
					sb.append(info[1] + "-" + info[2]);
					timeStrTv.setText(sb.toString());
					timeStrTv.setTag(date);
				}

				((ICallback)activity).getTimeStr(using);
			}
		});

		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int year = currentYear;
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// A bean supplies year, month, day and the leap box; its calendar choice is not used here.
		if (using3 != null) {
			year = using3.getYear();
			month = using3.getMonth();
			day = using3.getDay();
			if (using3.isLeap()) {
				leapCheckBox.setVisibility(View.VISIBLE);
				leapCheckBox.setChecked(true);
			}
		}

		// 年份范围从1901年到当前年份之后100年
		int yearLimit = currentYear - 1901 + 101;
		// Labels from 1901 to 100 years past the current year Y: Y - 1900 + 100 entries, with year
		// y at index y - 1901.
		String[] yearStr = new String[yearLimit];
		int defaultYear = year - 1901;
		for (int i = 0; i < yearLimit; ++i) {
			yearStr[i] = 1901 + i + "";
		}
		String[] monthStr = new String[12];
		int defaultMonth = month - 1;
		for (int i = 0; i < 12; ++i) {
			monthStr[i] = i + 1 + "";
		}
		int dayLimit; 
		if (using3 != null && "农历".equals(using3.getCal())) {
			dayLimit = CalendarDealer.getDaysInMonthOfNongLi(year, month);
		} else {
			dayLimit = CalendarDealer.getDaysInMonth(year, month);
		}
		String[] dayStr = new String[dayLimit]; 
		int defaultDay = day - 1;
		for (int i = 0; i < dayLimit; ++i) {
			dayStr[i] = i + 1 + "";
		}
//////////////////////////////////////////////  位置背景图  /////////////////////////////////////////////////////////
		Resources resources = view.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, R.drawable.date_pick_total_bg, options);

		int scalePickTotalW = (int)(screenWidth * 0.94166666666f);

		// Height keeps the image's aspect against a reference height of 199: 199 times the new
		// width over the decoded outWidth, so equal widths give 199.
		int scalePickTotalH = (int)(1.0f * scalePickTotalW/options.outWidth * 199f);
		Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmapOrg, scalePickTotalW, scalePickTotalH, false);

		final View viewTmp = view.findViewById(R.id.num_pick_linear);
		viewTmp.setBackgroundDrawable(new BitmapDrawable(bitmapScale));
//////////////////////////////////////////////  位置背景图  /////////////////////////////////////////////////////////
		//初始化字体和长宽比例，设置参数使其适应当前屏幕
		float specificW = scalePickTotalW * 0.19247788f;
		// Integer division first, then truncation, as in the other overloads.
		int specificTextSize = (int)((scalePickTotalW / 14) * 0.86363636f);
		yearNP = (NumPicker) view.findViewById(R.id.year_pick);
		yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
		yearNP.setNums(yearStr, null);
		yearNP.setTextSize(specificTextSize);
		// Year column 0.3053 of the row width, month and day 0.1925 each; this overload fills no
		// hour column.
		yearNP.setSpecificW(scalePickTotalW * 0.30530974f);
		yearNP.setSpecificH(scalePickTotalH);
		yearNP.setLeftBord(0, -1);
		yearNP.setRightBord(0, -1);
		yearNP.setTotalLeftPadding(0);
		yearNP.setTotalRightPadding(0);
		yearNP.setSelectIndex(defaultYear);
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				// The calendar flag is always false here, so reflashMonth drops month 1 for 1901,
				// isLeap never returns true and the leap box is hidden on any user change.
				if (flag) {
					int year = Integer.parseInt(showStr);
					reflashMonth(false, year);

					int month = Integer.parseInt(monthNP.getSelectedStr());
					reflashDay(false, year, month);

					int day = Integer.parseInt(dayNP.getSelectedStr());

					if (!isLeap(false, year, month)) {
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					} else {
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					// Five-argument record: no hour, label 公历.
					newDateSelected(false, leapCheckBox.isChecked(), year, month, day);
				}
			}
		});

		monthNP = (NumPicker) view.findViewById(R.id.month_pick);
		monthNP.setNums(monthStr, null);
		monthNP.setTextSize(specificTextSize);
		monthNP.setSpecificW(specificW);
		monthNP.setSpecificH(scalePickTotalH);
		monthNP.setLeftBord(0, -1);
		monthNP.setRightBord(0, -1);
		monthNP.setTotalLeftPadding(0);
		monthNP.setTotalRightPadding(0);
		monthNP.setSelectIndex(defaultMonth);
		monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(showStr);
					reflashDay(false, year, month);

					int day = Integer.parseInt(dayNP.getSelectedStr());

					if (!isLeap(false, year, month)) {
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					} else {
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					newDateSelected(false, leapCheckBox.isChecked(), year, month, day);
				}
			}
		});

		dayNP = (NumPicker) view.findViewById(R.id.day_pick);
		dayNP.setNums(dayStr, null);
		dayNP.setTextSize(specificTextSize);
		dayNP.setSpecificW(specificW);
		dayNP.setSpecificH(scalePickTotalH);
		dayNP.setLeftBord(0, -1);
		dayNP.setRightBord(0, -1);
		dayNP.setTotalLeftPadding(0);
		dayNP.setTotalRightPadding(0);
		dayNP.setSelectIndex(defaultDay);
		dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(monthNP.getSelectedStr());
					int day = Integer.parseInt(dayNP.getSelectedStr());

					if (!isLeap(false, year, month)) {
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					} else {
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					newDateSelected(false , leapCheckBox.isChecked(), year, month, day);
				}
			}
		});

		leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (leapCheckBox.getVisibility() == View.VISIBLE) {
					//选中是时，选择农历才生效
					boolean isNongli = getCalendarChecked() == R.id.nongli_radio;
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(monthNP.getSelectedStr());
					int day = Integer.parseInt(dayNP.getSelectedStr());
					newDateSelected(isNongli, isChecked, year, month, day);
				}
			}
		});

		// Initial record with both flags false.
		newDateSelected(false, false, year, month, day);
	}

    // from ShowCalendarDialog.10.java
	private int getCalendarChecked() {
		// Resolves the calendar from the custom buttons: the 公历 id when that button is on, the 农历
		// id when only that one is on, and the 公历 id again when neither is. gongLiRb and nongLiRb
		// must have been assigned by an earlier initView.
		if (gongLiRb.isOn()) {
			return R.id.gongli_radio;
		} else if (nongLiRb.isOn()) {
			return R.id.nongli_radio;
		} else {
			return R.id.gongli_radio;
		}
	}

    // from ShowCalendarDialog.10.java
	@SuppressLint("InlinedApi")
	public void initView(final Activity activity, TextView timeStrTv, final UsingBean using3, final Handler myHandler) {
		this.using = new UsingBean();
		this.activity = activity;

		new ButtonClick();
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Year-and-month popup over dialog_nianli; no day or hour column is filled.
		View view = inflater.inflate(R.layout.dialog_nianli, null);
		popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
		ColorDrawable colorId = new ColorDrawable(ContextCompat.getColor(activity,R.color.exit01));//设置半透明
		popupWindow.setBackgroundDrawable(colorId);
		popupWindow.showAsDropDown(view);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popupWindow!=null&&popupWindow.isShowing()){
					popupWindow.dismiss();
					popupWindow=null;
				}
				return false;
			}
		});

		TextView okTv = ((TextView) view.findViewById(R.id.que_ding_date_btn));
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupWindow=null;

				if (timeStrTv != null) {
					String date = UsingBean.combination(using).substring(3);
					String[] info = date.split("[|]");
					StringBuffer sb = new StringBuffer();
					if (info[2].length() < 2) {
						info[2] = "0" + info[2];
					}
					sb.append(info[1] + "-" + info[2]);
					timeStrTv.setText(sb.toString());
					timeStrTv.setTag(date);
					// The handler receives an empty message with what 0, and only when timeStrTv
					// is non-null.
					myHandler.sendEmptyMessage(0);
				}
			}
		});

		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int year = currentYear;
		int month = calendar.get(Calendar.MONTH) + 1;
		// Only year and month are taken from a bean here.
		if (using3 != null) {
			year = using3.getYear();
			month = using3.getMonth();
		}

		// 年份范围从1901年到当前年份之后100年
		int yearLimit = currentYear - 1901 + 101;
		String[] yearStr = new String[yearLimit];
		int defaultYear = year - 1901;
		for (int i = 0; i < yearLimit; ++i) {
			yearStr[i] = 1901 + i + "";
		}
		String[] monthStr = new String[12];
		int defaultMonth = month - 1;
		for (int i = 0; i < 12; ++i) {
			monthStr[i] = i + 1 + "";
		}
//////////////////////////////////////////////  位置背景图  /////////////////////////////////////////////////////////
		Resources resources = view.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, R.drawable.date_pick_total_bg, options);

		int scalePickTotalW = (int)(screenWidth * 0.94166666666f);
		int scalePickTotalH = UnitConverterUtils.dip2px(activity, 120);
		Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmapOrg, scalePickTotalW, scalePickTotalH, false);
		bitmapOrg.recycle();  //已经得到缩放比较后的图片

		final View viewTmp = view.findViewById(R.id.num_pick_linear);
		viewTmp.setBackgroundDrawable(new BitmapDrawable(bitmapScale));
//////////////////////////////////////////////  位置背景图  /////////////////////////////////////////////////////////
		//初始化字体和长宽比例，设置参数使其适应当前屏幕
		float specificW = scalePickTotalW * 0.19247788f;
		int specificTextSize = (int)((scalePickTotalW / 14) * 0.86363636f);
		yearNP = (NumPicker) view.findViewById(R.id.year_pick);
		yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
		yearNP.setNums(yearStr, null);
		yearNP.setTextSize(specificTextSize);
		yearNP.setSpecificW(scalePickTotalW * 0.30530974f);
		yearNP.setSpecificH(scalePickTotalH);
		yearNP.setLeftBord(0, -1);
		yearNP.setRightBord(0, -1);
		yearNP.setTotalLeftPadding(0);
		yearNP.setTotalRightPadding(0);
		yearNP.setSelectIndex(defaultYear);
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					int year = Integer.parseInt(showStr);
					reflashMonth(false, year);

					int month = Integer.parseInt(monthNP.getSelectedStr());
					// isLeap with a false calendar flag always yields false.
					boolean isLeap = isLeap(false, year, month);

					// Four-argument record: year, month, the 公历 label and the leap flag as given.
					newDateSelected(false, isLeap, year, month);
				}
			}
		});
		monthNP = (NumPicker) view.findViewById(R.id.month_pick);
		monthNP.setNums(monthStr, null);
		monthNP.setTextSize(specificTextSize);
		monthNP.setSpecificW(specificW);
		monthNP.setSpecificH(scalePickTotalH);
		monthNP.setLeftBord(0, -1);
		monthNP.setRightBord(0, -1);
		monthNP.setTotalLeftPadding(0);
		monthNP.setTotalRightPadding(0);
		monthNP.setSelectIndex(defaultMonth);
		monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					int year = Integer.parseInt(yearNP.getSelectedStr());
					int month = Integer.parseInt(showStr);
					boolean isLeap = isLeap(false, year, month);

					newDateSelected(false, isLeap, year, month);
				}
			}
		});

		// Initial record of year and month.
		newDateSelected(false, false, year, month);
	}

    // from ShowCalendarDialog.10.java
	private void reflashMonth(boolean init, int year) {
		// Replaces the month list: with a false flag and year 1901 it runs 2 to 12, eleven
		// entries, otherwise 1 to 12. Callers pass their 农历 flag, so 农历 1901 keeps all twelve
		// months.
		String[] monthStr;
		if (!init && year == 1901) {
			monthStr = resetMonth(2, 12);
		} else {
			monthStr = resetMonth(1, 12);
		}
		monthNP.setNums(monthStr, null);
	}

    // from ShowCalendarDialog.10.java
	@SuppressLint("InlinedApi")
	public void initView(final Activity activity, EditText timeStrEt, final UsingBean using3, String[] years) {
		this.using = new UsingBean();
		this.activity = activity;

		new ButtonClick();
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Single-column popup over dialog_content; the year column shows the caller's years array.
		View view = inflater.inflate(R.layout.dialog_content, null);
		popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
		ColorDrawable colorId = new ColorDrawable(ContextCompat.getColor(activity,R.color.exit01));//设置半透明
		popupWindow.setBackgroundDrawable(colorId);
		popupWindow.showAsDropDown(view);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popupWindow!=null&&popupWindow.isShowing()){
					popupWindow.dismiss();
					popupWindow=null;
				}
				return false;
			}
		});

		TextView okTv = ((TextView) view.findViewById(R.id.que_ding_date_btn));
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupWindow=null;

				if (timeStrEt != null) {
					String date = UsingBean.combination(using).substring(3);
					yearNP.getSelectedIndex();
					// The text is the caller's string at the selected position; the tag holds the
					// combined bean string.
					String tmp = years[yearNP.getSelectedIndex()];
					timeStrEt.setText(tmp);
					timeStrEt.setTag(date);
				}
			}
		});

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);

		Resources resources = view.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;

		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, R.drawable.date_pick_total_bg, options);

		int scalePickTotalW = (int)(screenWidth * 0.94166666666f);
		// Height keeps the image aspect against a reference of 300: 300 times the new width over
		// outWidth.
		int scalePickTotalH = (int)(1.0f * scalePickTotalW/options.outWidth * 300f);
		Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmapOrg, scalePickTotalW, scalePickTotalH, false);
		bitmapOrg.recycle();  //已经得到缩放比较后的图片

		final View viewTmp = view.findViewById(R.id.num_pick_linear);
		viewTmp.setBackgroundDrawable(new BitmapDrawable(bitmapScale));
		//初始化字体和长宽比例，设置参数使其适应当前屏幕大小
		int specificTextSize = (int)((scalePickTotalW / 14) * 0.86363636f);
		yearNP = (NumPicker) view.findViewById(R.id.year_pick);
		yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
		yearNP.setNums(years, null);
		yearNP.setTextSize(specificTextSize);
		yearNP.setSpecificW(scalePickTotalW * 0.30530974f);
		yearNP.setSpecificH(scalePickTotalH);
		yearNP.setLeftBord(0, -1);
		yearNP.setRightBord(0, -1);
		yearNP.setTotalLeftPadding(0);
		yearNP.setTotalRightPadding(0);
		// Starts on the second entry, so years needs at least two items.
		yearNP.setSelectIndex(1);
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					// Passes the column position to the one-argument overload, which stores it as
					// the year.
					newDateSelected(id);
				}
			}
		});
		// Initial record stores the current calendar year.
		newDateSelected(year);
	}

    // from ShowCalendarDialog.11.java
// 月份NumPick刷新方法
private String[] resetMonth(int first, int last){
    // Number of labels from first to last inclusive: (2, 12) gives 11 entries, 2 through 12. A
    // last below first - 1 makes the count negative and the array allocation throws
    // NegativeArraySizeException.
    int count = last-first+1;
    String[] monthes = new String[count];
    for(int i=0;i<count;i++){
        monthes[i] = Integer.toString(i + first);
    }
    return monthes;
}

    // from ShowCalendarDialog.11.java
    // 天数NumPick刷新方法
    private String[] resetDay(int first, int last){
        // Same inclusive range builder for day labels: (19, 28) gives 10 entries and (1, 30) gives
        // 30.
        int count = last-first+1;
        String[] days = new String[count];
        for(int i=0;i<count;i++){
            days[i] = Integer.toString(i + first);
        }
        return days;
    }

    // from ShowCalendarDialog.11.java
    private void reflashDay(boolean isNongLi, int newY, int newM){
        // Rebuilds the day list for the given year and month: the 农历 count from CalendarDealer
        // when isNongLi, otherwise the 公历 length, starting at day 19 for February 1901, consistent
        // with reflashMonth starting 公历 1901 at month 2.
        String[] days;
        if(isNongLi){
            days = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(newY, newM));//对应农历天数
        } else {
            if(newY == 1901 && newM == 2){                    // 开始日期为19号
                days = resetDay(19, CalendarDealer.getDaysInMonth(newY,newM));

            } else {
               days = resetDay(1, CalendarDealer.getDaysInMonth(newY,newM));
            }
        }
        // Callers read dayNP back right after this call, so the new list is in place before that
        // read.
        dayNP.setNums(days, null);
    }

    // from ShowCalendarDialog.11.java
    private boolean isLeap(boolean isNongLi, int newY, int newM){
        // True only for a 农历 date whose month equals the year's leap month from
        // CalendarDealer.getLeapMonth; a result of 0 or less means no leap month, so 公历 dates and
        // ordinary months return false.
        if(isNongLi && CalendarDealer.getLeapMonth(newY) > 0 && CalendarDealer.getLeapMonth(newY) == newM){
            return true;
        }else {
            return false;
        }
    }

    // from ShowCalendarDialog.11.java
    private void newDateSelected(boolean isNongLi, boolean isLeap,int year,int month,int day,int hour){
        // Writes the full selection into using, creating the bean if it is missing: leap flag, 农历
        // or 公历 label, year, month, day and hour. Sex and any other bean fields are left
        // untouched.
        if(using== null){
            using = new UsingBean();
        }

        if(isLeap){
            using.setLeap(true);
        } else {
            using.setLeap(false);
        }
        if(isNongLi){
            using.setCal("农历");
        } else {
            using.setCal("公历");
        }
        using.setYear(year);
        using.setMonth(month);
        using.setDay(day);
        using.setHour(hour);

    }

    // from ShowCalendarDialog.11.java
    private void newDateSelected(boolean isNongLi, boolean isLeap,int year,int month,int day){
        // Date-only variant: ignores isNongLi, always labels the bean 公历 and leaves the hour as it
        // was.
        if(using== null){
            using = new UsingBean();
        }

        if(isLeap){
            using.setLeap(true);
        } else {
            using.setLeap(false);
        }
            using.setCal("公历");
        using.setYear(year);
        using.setMonth(month);
        using.setDay(day);

    }

    // from ShowCalendarDialog.11.java
    private void newDateSelected(boolean isNongLi, boolean isLeap,int year,int month){
        // Year-and-month variant used by the year/month popup; day and hour keep their earlier
        // values, and the label is always 公历.
        if(using== null){
            using = new UsingBean();
        }

        if(isLeap){
            using.setLeap(true);
        } else {
            using.setLeap(false);
        }
            using.setCal("公历");
        using.setYear(year);
        using.setMonth(month);

    }

    // from ShowCalendarDialog.11.java
    private void newDateSelected(int year){
        using.setYear(year);
    }

    // from ShowCalendarDialog.11.java
    public void initView2(final Activity activity, final TextView calendarTv, UsingBean u, boolean isNeedSexDt) {
        using = new UsingBean();
        // Date-only dialog: same dialog_calendar flow, but the year, month and day captions are
        // shown, the hour column is hidden and the confirmed text has no hour.
        this.activity = activity;
        ButtonClick buttonClick = new ButtonClick();
        View inputMeagessView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
        InputMeagessDialog.setContentView(inputMeagessView);
        InputMeagessDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        InputMeagessDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
        InputMeagessDialog.show();
        leapCheckBox =  (CheckBox) inputMeagessView.findViewById(R.id.leap_checkbox);
        // 确定按钮
        TextView queDinBt = (TextView) inputMeagessView.findViewById(R.id.que_ding_date_btn);

        View tv_month = inputMeagessView.findViewById(R.id.tv_month);
        tv_month.setVisibility(View.VISIBLE);
        View tv_year = inputMeagessView.findViewById(R.id.tv_year);
        tv_year.setVisibility(View.VISIBLE);
        View tv_day = inputMeagessView.findViewById(R.id.tv_day);
        tv_day.setVisibility(View.VISIBLE);
        queDinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMeagessDialog.dismiss();
                if (calendarTv != null) {
                    // Fields 0 to 3 of the combined string give label, year, month and day.
                    String him = UsingBean.combination(using).substring(3);
                    System.out.println("选择时的字段: " + him);
                    String[] w = him.split("[|]");
                    StringBuffer ids = new StringBuffer()
                            .append(w[0]+w[1]+"年"+w[2]+"月"+w[3]+"日");

                    calendarTv.setText(ids.toString());
                    calendarTv.setTag(him);
                }
                if(isNeedCallBack){
                    ((ICallback) activity).getTimeStr(using);
                }

            }
        });

        final Calendar calendar = Calendar.getInstance();
        int calYear = calendar.get(Calendar.YEAR);//default cur time
        int calMonth = calendar.get(Calendar.MONTH)+1;
        int calDay = calendar.get(Calendar.DAY_OF_MONTH);
        int calHour = calendar.get(Calendar.HOUR_OF_DAY);

        nongLiRb= (CustomRadioBtn) inputMeagessView.findViewById(R.id.nongli_radio);
        nongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14
                , 0xffca943c, 0xffca943c, 0xffffffff, 0xffffffff);
        gongLiRb= (CustomRadioBtn) inputMeagessView.findViewById(R.id.gongli_radio);
        gongLiRb.setOnBgResId(R.drawable.bg_search_normal13, R.drawable.bg_search_normal14
                , 0xff0a7c97, 0xff0a7c97, 0xffffffff, 0x00ffffff);
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);

        gongLiRb.setOnClickListener(buttonClick);
        nongLiRb.setOnClickListener(buttonClick);
        gongLiRb.turnOn(true);

        ///设置性别互斥的框
        LinearLayout ll = (LinearLayout) inputMeagessView.findViewById(R.id.ll_sex_date);
        // Records whether the sex row is shown, so the sex listeners are attached only when it is
        // visible and a bean is given.
        boolean isSex = false;
        if(isNeedSexDt){
            ll.setVisibility(View.VISIBLE);
            isSex = true;
        }

        // 选中的年份，年份列表仍以当前年份为上限
        int selYear = calYear;
        if (u != null) {
            // A bean moves the selected year, month, day and hour; the year list still ends at the
            // current year.
            selYear = u.getYear();
            calMonth = u.getMonth();
            calDay = u.getDay();
            calHour=u.getHour();
            if ("公历".equals(u.getCal())) {
                gongLiRb.turnOn(true);
            }else{
                nongLiRb.turnOn(true);
            }
            if(u.isLeap()){
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
            if(isSex){
               final RadioButton cb1 = (RadioButton) inputMeagessView.findViewById(R.id.cb_sex_male_date);
               final RadioButton cb2= (RadioButton) inputMeagessView.findViewById(R.id.cb_sex_female_date);
                cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            if(using== null){
                                using = new UsingBean();
                            }
                            using.setSex("男");
                        }
                    }
                });

                cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            if(using== null){
                                using = new UsingBean();
                            }
                            using.setSex("女");
                        }
                    }
                });
                if("男".equals(u.getSex())){
                    cb1.setChecked(true);
                }else{
                    cb2.setChecked(true);
                }
            }

        }

        int countY = calYear - 1901 + 1;// 因为YEARS从1开始，所以+1
        String[] years = new String[countY];
        for (int i = 0; i < countY; i++) {
            years[i] = Integer.toString(i + 1901);
        }
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = Integer.toString(i + 1);
        }
        int countD;
        if (u != null && "农历".equals(u.getCal())) {
            countD = CalendarDealer.getDaysInMonthOfNongLi(selYear, calMonth);
        } else {
            countD = CalendarDealer.getDaysInMonth(selYear, calMonth);
        }

        String[] dates = new String[countD];
        for (int i = 0; i < countD; i++) {
            dates[i] = Integer.toString(i + 1);
        }

        String[] hours = new String[24];
        // The loop variable hour doubles as the label number and the hourNames index.
        for ( int hour = 0; hour < 24;hour ++ ) {
           int pos = hour;
           hours[hour] = hour+ CalendarDealer.hourNames[pos] + "时";
        }

        Resources res = inputMeagessView.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        int dmWidth = displayMetrics.widthPixels;//比如720
        int dmHeight = displayMetrics.heightPixels;//比如1280
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        Bitmap b = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options2);

        int wifth1 = (int) (dmWidth * 0.94166666f);      //竖条背景的宽度：dmWidth=720px =》 677px

        int heith2 = UnitConverterUtils.dip2px(activity, 120);
        int heith = heith2;
        Bitmap bitmap = Bitmap.createScaledBitmap(b, wifth1, heith,
                false);
        inputMeagessView.findViewById(R.id.num_pick_linear).setBackgroundDrawable(new BitmapDrawable(bitmap));

        float yearW = wifth1 * 0.30530974f;
        float monthW = wifth1 * 0.19247788f;

        // Text size: (width / 14) with integer division, times 0.8636, truncated; a 677 px row
        // gives 41.
        float bt = (int) ((wifth1/ 14 )* 0.8636364f);

        //年份
        yearNP = (NumPicker) inputMeagessView.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});//根据美术图定制
        yearNP.setNums(years, null);
        yearNP.setTextSize(bt);//根据美术图定制
        yearNP.setSpecificW(yearW);//根据美术图定制
        yearNP.setSpecificH(heith);//根据美术图定制
        yearNP.setLeftBord(0, 0xffffffff);//不设置没有对齐线
        yearNP.setRightBord(0, 0xffffffff);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(selYear - 1901);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isTouch, int index, String newValue) {
                if (isTouch) {
                    // The initial true is always overwritten by the button check below.
                    boolean isNongLi = true;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongLi = true;
                    } else {
                        isNongLi = false;
                    }
                    int newY = Integer.parseInt(newValue);
                    reflashMonth(isNongLi, newY);
                    int newM = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNongLi, newY, newM);
                    int newD = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNongLi, newY, newM)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isNongLi,leapCheckBox.isChecked(), newY, newM, newD,hour);
                }
            }
        });
        //月份

        monthNP = (NumPicker) inputMeagessView.findViewById(R.id.month_pick);
        monthNP.setNums(months, null);
        monthNP.setTextSize(bt);
        monthNP.setSpecificW(monthW);
        monthNP.setSpecificH(heith);//根据美术图定制
        monthNP.setLeftBord(0, 0xffffffff);
        monthNP.setRightBord(0, 0xffffffff);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(calMonth - 1);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isTouch, int index, String newValue) {
                if (isTouch) {
                    boolean isNongLi = true;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongLi = true;
                    } else {
                        isNongLi = false;
                    }
                    int newY = Integer.parseInt(yearNP.getSelectedStr());

                    int newM = Integer.parseInt(newValue);
                    reflashDay(isNongLi, newY, newM);
                    int newD = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNongLi, newY, newM)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isNongLi,leapCheckBox.isChecked(), newY, newM, newD,hour);
                }

            }
        });
        //日期
        dayNP = (NumPicker) inputMeagessView.findViewById(R.id.day_pick);
        dayNP.setNums(dates, null);
        dayNP.setTextSize(bt);
        dayNP.setSpecificW(monthW);
        dayNP.setSpecificH(heith);//根据美术图定制
        dayNP.setLeftBord(0, 0xffffffff);
        dayNP.setRightBord(0, 0xffffffff);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(calDay - 1);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isTouch, int index, String newValue) {
                if (isTouch) {
                    boolean isNongLi = true;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongLi = true;
                    } else {
                        isNongLi = false;
                    }
                    int newY = Integer.parseInt(yearNP.getSelectedStr());
                    int newM = Integer.parseInt(monthNP.getSelectedStr());
                    int newD = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNongLi, newY, newM)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isNongLi,leapCheckBox.isChecked(), newY, newM, newD,hour);
                }

            }
        });
// 时间
        hourNP = (NumPicker) inputMeagessView.findViewById(R.id.hour_pick);
        // Hidden, but still filled and selected at calHour, so the listeners and the initial
        // record still store an hour.
        hourNP.setVisibility(View.GONE);
        hourNP.setRoundRect(new float[]{0, 0, 6, 6, 6, 6, 0,  0});//根据美术图定制
        hourNP.setNums(hours, null);
        hourNP.setTextSize(bt);//根据美术图定制
        hourNP.setSpecificW(yearW);//根据美术图定制
        hourNP.setSpecificH(heith);//根据美术图定制
        hourNP.setLeftBord(0, 0xffffffff);//不设置没有对齐线
        hourNP.setRightBord(0, 0xffffffff);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        hourNP.setSelectIndex(calHour);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isTouch, int index, String newValue) {
                if (isTouch) {
                    boolean isNongLi = true;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongLi = true;
                    } else {
                        isNongLi = false;
                    }
                    int newY = Integer.parseInt(yearNP.getSelectedStr());
                    int newM = Integer.parseInt(monthNP.getSelectedStr());
                    int newD = Integer.parseInt(dayNP.getSelectedStr());

                    if (!isLeap(isNongLi, newY, newM)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    newDateSelected(isNongLi,leapCheckBox.isChecked(), newY, newM, newD,index);
                }
            }
        });

        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(leapCheckBox.getVisibility() == View.VISIBLE){
                        boolean isNongLi = false;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongLi = true;
                    }
                    int newY = Integer.parseInt(yearNP.getSelectedStr());
                    int newM = Integer.parseInt(monthNP.getSelectedStr());
                    int newD = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                   newDateSelected(isNongLi,isChecked, newY, newM, newD,hour);
                    }
                }
            }
        );

        // This records the date with u's calendar and leap flag. The bean keeps any sex already set
        // by the radio listeners above.
        newDateSelected(u != null && "农历".equals(u.getCal()), u != null && u.isLeap(), selYear, calMonth, calDay,calHour);
    }

    // from ShowCalendarDialog.11.java
    private class ButtonClick implements View.OnClickListener {

        /**
         * Calendar button handler for the dialog_calendar overloads. It ignores taps on the button
         * that is already on; otherwise it turns the tapped one on, rebuilds the day list for the
         * new calendar, updates the leap box and records the date. The month list is left
         * unchanged.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.gongli_radio:
                case R.id.nongli_radio:
                    CustomRadioBtn crb = (CustomRadioBtn) view;
                    // Returning early keeps a repeated tap from rebuilding the columns.
                    if(crb.isOn()){
                        return;
                    }else{
                        crb.turnOn(true);
                    }

                    // true when the tapped button is the 农历 one; the empty branch keeps the
                    // initial value.
                    boolean isNongLi = true;
                    if (view.getId() == R.id.nongli_radio) {
                    } else {
                        isNongLi = false;
                    }
                    // Index plus 1901 equals the label because the dialog_calendar year lists
                    // start at 1901.
                    int newY = yearNP.getSelectedIndex()+ 1901;
                    int newM = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNongLi, newY, newM);
                    int newD = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNongLi, newY, newM)) {
                        leapCheckBox.setVisibility(View.INVISIBLE);
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    // Records the date with the hour column position, as the column listeners do.
                    newDateSelected(isNongLi, leapCheckBox.isChecked(), newY, newM, newD,hour);
                    break;
            }
        }
    }
}
