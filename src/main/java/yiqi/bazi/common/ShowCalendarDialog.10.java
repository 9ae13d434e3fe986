package yiqi.bazi.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ui.widget.CustomRadioBtn;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * This class offers three pickers: year-month-day in a Dialog, year-month in a full-screen
 * PopupWindow, and a caller-supplied list in a PopupWindow. All results go into using.
 */
public class ShowCalendarDialog {

	/**
	 * Activities passed to the Dialog-based initView must implement this, because the activity is
	 * cast to it on OK and on cancel.
	 */
	public interface ICallback{
		public void getTimeStr(UsingBean using);
		public void canel();
	}

	PopupWindow popupWindow;
	
	private Dialog InputMeagessDialog;

	private UsingBean using;

	private NumPicker yearNP;
	private NumPicker monthNP;
	private NumPicker dayNP;

	private CheckBox leapCheckBox;
	private RadioButton nongli_radio;
	private CustomRadioBtn gongLiRb,nongLiRb;


	private Activity activity;

	@SuppressLint("InlinedApi")
	public void initView(final Activity activity, TextView timeStrTv, final UsingBean using3, final int type) {
		// Each call starts a fresh bean. using3 only seeds the pickers and is never written.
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
		InputMeagessDialog.getWindow().setGravity(Gravity.TOP);
		// Only cancel, by back key or outside touch, reaches canel(). Closing through OK calls
		// dismiss(), which does not run this listener.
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

				if (timeStrTv != null) {
					// The first three characters of the combined string are dropped. The rest is
					// split on a literal "|", since the character class keeps it from acting as
					// regex alternation. The second and third fields are shown as "a-b", with the
					// third padded to two characters, so "7" becomes "07". The tag keeps the whole
					// trimmed string.
					String date = UsingBean.combination(using).substring(3);
					String[] info = date.split("[|]");
					StringBuffer sb = new StringBuffer();
					if (info[2].length() < 2) {
						info[2] = "0" + info[2];
					}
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

		// A leap using3 makes the checkbox visible and checked. Otherwise the checkbox keeps its
		// layout state until a picker changes.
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
		String[] yearStr = new String[yearLimit];
		// The picker index is year minus 1901, so the seeded year must fall inside that range.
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
		// Lunar month lengths are used only when using3 says "农历". With no using3, the Gregorian
		// length is used.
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

		// The height keeps the background's aspect ratio, treating 199 as its source height
		// against the decoded outWidth. 0.94166666 is 113/120, so a 720 px screen gives a width of
		// about 678.
		int scalePickTotalH = (int)(1.0f * scalePickTotalW/options.outWidth * 199f);
		Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmapOrg, scalePickTotalW, scalePickTotalH, false);

		final View viewTmp = view.findViewById(R.id.num_pick_linear);
		viewTmp.setBackgroundDrawable(new BitmapDrawable(bitmapScale));
//////////////////////////////////////////////  位置背景图  /////////////////////////////////////////////////////////
		//初始化字体和长宽比例，设置参数使其适应当前屏幕
		float specificW = scalePickTotalW * 0.19247788f;
		// The integer division truncates before the scaling. A width of 678 gives 678 / 14 = 48,
		// then 48 * 0.86363636 ≈ 41.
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
		// Order matters here. The month list is rebuilt for the new year before the month is read,
		// and the day list is rebuilt before the day is read. That way every parsed value comes
		// from the list now shown.
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					int year = Integer.parseInt(showStr);
					reflashMonth(false, year);

					int month = Integer.parseInt(monthNP.getSelectedStr());
					reflashDay(false, year, month);

					int day = Integer.parseInt(dayNP.getSelectedStr());

					// Visibility is set before setChecked(false) on purpose. The checkbox listener
					// ignores changes while the box is not VISIBLE, so unchecking here does not
					// fire a second newDateSelected.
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

		// Only this listener can pass true as the first argument, and it follows the calendar
		// radio choice. Every picker listener passes false.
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

		// The initial call fills using before any user input, as Gregorian and not leap, so OK
		// works without scrolling.
		newDateSelected(false, false, year, month, day);
	}
	/**
	 * Gregorian wins when both buttons are on, and it is also returned when neither is.
	 */
	private int getCalendarChecked() {
		if (gongLiRb.isOn()) {
			return R.id.gongli_radio;
		} else if (nongLiRb.isOn()) {
			return R.id.nongli_radio;
		} else {
			return R.id.gongli_radio;
		}
	}
	/**
	 * The year-month variant has no day picker. It notifies through myHandler with message 0, and
	 * only when timeStrTv is non-null.
	 */
	@SuppressLint("InlinedApi")
	public void initView(final Activity activity, TextView timeStrTv, final UsingBean using3, final Handler myHandler) {
		this.using = new UsingBean();
		this.activity = activity;

		new ButtonClick();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_nianli, null);
		popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
		ColorDrawable colorId = new ColorDrawable(ContextCompat.getColor(activity,R.color.exit01));//设置半透明
		popupWindow.setBackgroundDrawable(colorId);
		popupWindow.showAsDropDown(view);
		// Any touch on the root view closes the popup. Returning false leaves the event
		// unconsumed.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popupWindow!=null&&popupWindow.isShowing()){
					popupWindow.dismiss();
					// The field is cleared so a later touch does not dismiss it again.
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
					myHandler.sendEmptyMessage(0);
				}
			}
		});

		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int year = currentYear;
		int month = calendar.get(Calendar.MONTH) + 1;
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
		// Here the height is a fixed 120 dp rather than following the background ratio.
		int scalePickTotalH = UnitConverterUtils.dip2px(activity, 120);
		Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmapOrg, scalePickTotalW, scalePickTotalH, false);
		// The source bitmap is released once the scaled copy exists. Only the copy is drawn.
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
					// The leap flag comes straight from isLeap, since this layout has no checkbox.
					boolean isLeap = isLeap(false, year, month);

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

		newDateSelected(false, false, year, month);
	}
	/**
	 * For 1901 the month list starts at 2 unless init is set. Every shown call passes false.
	 */
	private void reflashMonth(boolean init, int year) {
		String[] monthStr;
		if (!init && year == 1901) {
			monthStr = resetMonth(2, 12);
		} else {
			monthStr = resetMonth(1, 12);
		}
		monthNP.setNums(monthStr, null);
	}
	/**
	 * The caller supplies the labels in years. On OK, the selected index is looked up in that same
	 * array, so the text set is years[index].
	 */
	@SuppressLint("InlinedApi")
	public void initView(final Activity activity, EditText timeStrEt, final UsingBean using3, String[] years) {
		this.using = new UsingBean();
		this.activity = activity;

		new ButtonClick();
		LayoutInflater inflater = LayoutInflater.from(activity);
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
		// The same ratio scaling is used here, with 300 as the source height.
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
		// The picker starts on the second entry of years.
		yearNP.setSelectIndex(1);
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean flag, int id, String showStr) {
				if (flag) {
					// The listener forwards its id argument as is. The initial call below passes
					// the current calendar year instead.
					newDateSelected(id);
				}
			}
		});
		newDateSelected(year);
	}

}
