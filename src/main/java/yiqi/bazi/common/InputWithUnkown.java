/*
 * An Android screen for entering a person's name, gender, calendar type (solar 公历 or lunar 农历) and
 * birth date, with hour and minute each allowed to be unknown; it returns all of it as one
 * pipe-delimited user string. Input starts from a user string in the intent or in the
 * "userInformation" preferences, in the form name|sex|calendar|year|month|day|hour|minute|leap,
 * and fills the pickers, or else from the current time. Each manual picker or calendar change
 * rebuilds the dependent month and day lists, then calls setOnDate, which writes both the visible
 * text and a pipe-delimited tag on birth_tip. Calculation joins name, gender and that tag, and
 * then either uploads it on a pool thread, with the reply routed back through myHandler, or saves
 * and returns it directly. The static unKnowTime and unKnowTimeMin flags are shared by every
 * instance and outlive a single opening.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.lihang.ShadowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Also the click listener for the return button, the start button, the two calendar toggles and
 * the background view, all handled in onClick.
 */
public class InputWithUnkown extends Activity implements View.OnClickListener{
	/**
	 * Current year, used as the last entry of the year picker.
	 */
	private int nowYear;
	/**
	 * Initial picker values, taken from the current time and then overwritten in init when a
	 * stored user string exists.
	 */
	private int showYear,showMonth,showDay,showHour,showMin;
	/**
	 * Screen width in pixels; each picker is given a quarter of it.
	 */
	private int windows_width;
	private View input_view;
	private Button input_return,start;
	private EditText name_input;
	private RadioGroup genderGroup;
	private ShadowLayout sl_gongli,sl_nongli,iv_to_bazi;
	private TextView gongli_radio,nongli_radio,birth_tip;
	private CheckBox leapCheckBox;
	private NumPicker yearNP,monthNP,dayNP,hourNP,minNP;
	private SharedPreferences UserInformation;
	/**
	 * 0 means solar (公历) and 1 means lunar (农历); it selects the day-count source, whether a month
	 * can be leap, and the tag's first field.
	 */
	private int yearType = 0;
	/**
	 * Cleared whenever the selected month cannot be a leap month; setOnDate is passed the checkbox
	 * state rather than this field.
	 */
	private boolean isMonthLeap = false;
	private String userInfo=null;
	private Intent intent;
	/**
	 * activityType 1 relabels the start button, 3 returns RESULT_OK with the user string, and 4
	 * uploads to the server when logged in; activityIndex 1 routes the result through returnValue
	 * instead of returnActivity.
	 */
	private int activityType,activityIndex;
	private  MemberBaziUpdateByDeviceRun updataRun;
	/**
	 * True when the hour picker sits on index 0 ("未知"); being static, it carries over to the next
	 * opening and decides the initial hour index and tip text there.
	 */
	public static boolean unKnowTime=false;
	/**
	 * Same as unKnowTime but for the minute picker; it is recomputed by setOnDate on every change.
	 */
	public static boolean unKnowTimeMin=false;
	// 延迟显示选择框的时间,单位毫秒
	static final int sleepTime = 500;
	public static final String OPEN_TYPE = "activityType";
	public static final String INDEX = "index";
	public static final String USER_INFO = "userInfo";
	/**
	 * Set as a side effect of getYearArray, so that call must come before yearNP.setSelectIndex.
	 */
	private int yearSelectedIndex,monthSelectedIndex;
	final String defaultName = "未知";
	/**
	 * Defaults to true; it is overwritten only when the intent carries the extra.
	 */
	boolean showBazi = true;

	String from;
	/**
	 * Starts the screen with only a "from" extra, so showBazi stays true.
	 */
	public static void start(Context context,String from) {
		Intent intent = new Intent(context,InputWithUnkown.class);
		intent.putExtra("from",from);
		context.startActivity(intent);
	}
	/**
	 * Adds showBazi, which hides the jump button and changes the title when false.
	 */
	public static void start(Context context,String from,boolean showBazi) {
		Intent intent = new Intent(context,InputWithUnkown.class);
		intent.putExtra("from",from);
		intent.putExtra("showBazi",showBazi);
		context.startActivity(intent);
	}

	/**
	 * Adds a title; a non-empty title overrides both default titles in init.
	 */
	public static void start(Context context,String from,boolean showBazi,String title) {
		Intent intent = new Intent(context,InputWithUnkown.class);
		intent.putExtra("from",from);
		intent.putExtra("showBazi",showBazi);
		intent.putExtra("title",title);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.input_with_unknow);
		setTranslucentStatus();
		MobclickAgent.onEvent(this, "OpenInputActivity");
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		this.windows_width = dm.widthPixels;
		intent=getIntent();
		from = intent.getStringExtra("from");
		// Checked with hasExtra so that a missing extra keeps the field's true default.
		if (intent.hasExtra("showBazi")){
			showBazi = intent.getBooleanExtra("showBazi",true);
		}
		activityType = intent.getIntExtra(OPEN_TYPE,0);
		activityIndex = intent.getIntExtra(INDEX,0);
		
		//优先读取传递过来的用户信息
		userInfo = intent.getStringExtra(USER_INFO);
		//为空从本地取
		if(userInfo==null || "".equals(userInfo)){
			UserInformation = getSharedPreferences("userInformation", Context.MODE_PRIVATE);
			
			userInfo = UserInformation.getString("userInfo", null);
		}
		Calendar c = Calendar.getInstance();
		nowYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, the range the month picker
		// uses.
		showMonth = c.get(Calendar.MONTH) + 1;
		showDay = c.get(Calendar.DAY_OF_MONTH);
		showHour = c.get(Calendar.HOUR_OF_DAY);
		showMin = c.get(Calendar.MINUTE);
		showYear = nowYear;
		init();
		// Message 0 is handled by myHandler, which makes input_view visible after sleepTime (500
		// ms).
		Message msg = myHandler.obtainMessage();  
		msg.what = 0;  	
		//延迟0.5s显示选择框 
		myHandler.sendMessageDelayed(msg, sleepTime);
	}  
	private void init(){
		iv_to_bazi = findViewById(R.id.iv_to_bazi);
		TextView  tv_title = findViewById(R.id.tv_title);
		// "修改信息" is used when the jump button is hidden; an explicit non-empty title, checked
		// next, wins over it.
		if (!showBazi) {
			tv_title.setText("修改信息");
		}
		if (intent.hasExtra("title")){
			String title = intent.getStringExtra("title");
			if (!StringUtils.isEmpty(title)) {
				tv_title.setText(title);
			}
		}
		iv_to_bazi.setVisibility(showBazi ? View.VISIBLE : View.GONE);
		iv_to_bazi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the word library screen and then closes this one through the same exit
				// path as the return button.
				WordLibMainActivity.startWithoutFlag(InputWithUnkown.this,true,false,false);
				onBackPressed();
			}
		});
		input_view = findViewById(R.id.input_view);
		input_return = (Button) findViewById(R.id.input_return);
		name_input = (EditText) findViewById(R.id.bazi_name_input);
		start = (Button) findViewById(R.id.bazi_start);
		birth_tip = (TextView) findViewById(R.id.bazi_birth_tip);
		genderGroup = (RadioGroup) findViewById(R.id.bazi_gender_group);
		leapCheckBox = (CheckBox) findViewById(R.id.leap_checkbox);
		gongli_radio = (TextView) findViewById(R.id.gongli_radio);
		nongli_radio = (TextView) findViewById(R.id.nongli_radio);
		sl_gongli = (ShadowLayout) findViewById(R.id.sl_gongli);
		sl_nongli = (ShadowLayout) findViewById(R.id.sl_nongli);

		yearNP = (NumPicker) findViewById(R.id.year_pick);
		monthNP = (NumPicker) findViewById(R.id.month_pick);
		dayNP = (NumPicker) findViewById(R.id.day_pick);
		hourNP = (NumPicker) findViewById(R.id.hour_pick);
		minNP = (NumPicker) findViewById(R.id.min_pick);
		
		//activityType为1时按钮改为确定
		if(activityType==1){
			start.setText("确定");
		}
		
		// The string is split on an escaped pipe because split takes a regex; at least nine fields
		// are expected, and a shorter string throws ArrayIndexOutOfBoundsException on the first
		// missing index.
		if(userInfo!=null){
			String[] user = userInfo.split("\\|");
			String userName = user[0].toString();
			String userSex = user[1].toString();
			StringBuilder tipStr = new StringBuilder();
			String minStr;
			// The minute text comes from the stored field unless the static unknown-minute flag is
			// already set.
			if (!unKnowTimeMin){
				minStr = user[7]+"分";
			}else {
				minStr = "未知";
			}
			//姓名|性别|公历或农历|年|月|日|时|分|是否闰月
			if (unKnowTime){
				tipStr.append(user[2]).append(user[3]).append("年").append(user[4]).append("月").append(user[5]).append("日未知").append(minStr);
			}else {
				// The stored hour is parsed and used as an index into Constant.dizhis; for
				// example, "公历","1990","05","12","08","30" gives 公历1990年05月12日 followed by
				// dizhis[8], 时 and 30分.
				tipStr.append(user[2]).append(user[3]).append("年").append(user[4]).append("月").append(user[5]).append("日").append(Constant.dizhis[Integer.parseInt(user[6])]).append("时").append(minStr);
			}
			// The placeholders "未输入" and "未知" leave the name field empty rather than showing them.
			if(userName!=null && !("未输入".equals(userName)||"未知".equals(userName))){
				name_input.setText(userName);
			}
			birth_tip.setText(tipStr.toString());
			// Rebuilds the same seven-field tag that setOnDate writes
			// (calendar|year|month|day|hour|minute|leap); the calendar toggles read fields 1 to 6
			// of it, and Calculation appends it whole.
			birth_tip.setTag(user[2]+"|"+user[3]+"|"+user[4]+"|"+user[5]+"|"+user[6]+"|"+user[7]+"|"+user[8]);
			// parseInt accepts zero-padded fields, so "05" becomes 5.
			showYear = Integer.parseInt(user[3].toString());
			showMonth = Integer.parseInt(user[4].toString());
			showDay = Integer.parseInt(user[5].toString());
			showHour = Integer.parseInt(user[6].toString());
			showMin = Integer.parseInt(user[7].toString());
			// Anything other than "公历" is treated as lunar.
			if("公历".equals(user[2])){
				sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
				sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
				gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
				nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
				yearType = 0;
			}else{
				sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
				sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
				gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
				nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
				yearType = 1;
				// The leap checkbox is shown only when the stored lunar month is that year's leap
				// month.
				boolean isLeap = isLeap(yearType,showYear,showMonth);
				if(!isLeap){
					leapCheckBox.setVisibility(View.INVISIBLE);
					leapCheckBox.setChecked(false);
					isMonthLeap = false;
				}else{
					leapCheckBox.setVisibility(View.VISIBLE);
				}
			}
			// A stored "是" forces the checkbox on and visible, regardless of the isLeap result
			// above.
			if("是".equals(user[8])){
				isMonthLeap = true;
				leapCheckBox.setChecked(true);
				leapCheckBox.setVisibility(View.VISIBLE);
			}else{
				leapCheckBox.setChecked(false);
				isMonthLeap = false;
			}
			// Any sex value other than "男" selects female.
			if("男".equals(userSex)){
				genderGroup.check(R.id.bazi_gender_boy);
				gender = genderEnum.男;
			}else{
				genderGroup.check(R.id.bazi_gender_girl);
				gender = genderEnum.女;
			}
		}else{
			// With no stored user, both the text and the tag come from MyDate helpers, and gender
			// defaults to male.
			String birthStr = MyDate.getStringNowNianYueRiShi2(unKnowTime,unKnowTimeMin);
			String tag = MyDate.getTimeForServer2();
			birth_tip.setText(birthStr);
			birth_tip.setTag(tag);
			gender = genderEnum.男;
		}
		input_return.setOnClickListener(this);
		start.setOnClickListener(this);
		gongli_radio.setOnClickListener(this);
		nongli_radio.setOnClickListener(this);
		input_view.setOnClickListener(this);
		// Keeps the gender field in step with the radio group; Calculation reads the field, not
		// the group.
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.bazi_gender_boy){
					gender = genderEnum.男;
				}else{
					gender = genderEnum.女;
				}
			}
		});
		leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Only a visible checkbox recomputes; the handlers hide the checkbox before
				// unchecking it, so those programmatic unchecks skip this.
				if(leapCheckBox.getVisibility()==View.VISIBLE){
					int changeYear = Integer.parseInt(yearNP.getSelectedStr());
					int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
					int changeDay = Integer.parseInt(dayNP.getSelectedStr());
					// Hour and minute are passed as picker indexes, where 0 means unknown;
					// setOnDate subtracts 1 from each.
					int changeHour = hourNP.getSelectedIndex();
					int changeMinute = minNP.getSelectedIndex();
					setOnDate(yearType, isChecked, changeYear, changeMonth, changeDay, changeHour, changeMinute);
				}
			}
		});
		
		// Must run after the stored values are parsed, because it reads showYear through showMin.
		setNumPicker();
	}
	private void setNumPicker(){
		// Four pickers of a quarter width each span the full screen.
		int numPickerItemW = windows_width/4;
		int numPickerItemH = UnitConverterUtils.dip2px(this,120);
		int textSize = UnitConverterUtils.dip2px(this,16);
		// For example, nowYear 2024 gives 123 entries, "1902" to "2024", and showYear 1990 sets
		// yearSelectedIndex to 88.
		String[] yearStrArr = getYearArray(nowYear,showYear);
		yearNP.setNums(yearStrArr, null);
		float[] yearRadius = {6,6,0,0,0,0,6,6};
		yearNP.setRoundRect(yearRadius);
		yearNP.setTextSize(textSize);
		yearNP.setSpecificW(numPickerItemW);
		yearNP.setSpecificH(numPickerItemH);
		yearNP.setLeftBord(0, Color.WHITE);
		yearNP.setRightBord(0, Color.WHITE);
		yearNP.setTotalLeftPadding(0f);
		yearNP.setTotalRightPadding(0f);
		yearNP.setSelectIndex(yearSelectedIndex);
		yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean isManual,
										 int index, String selectedStr) {
				// Only changes flagged as manual recompute anything.
				if(isManual){
					int changeYear = Integer.parseInt(selectedStr);
					// The month list is rebuilt first (it depends on the year), then the day list
					// for the new year and month; the selections are read back afterwards because
					// setNums may have replaced the lists.
					reflashMonth(yearType,changeYear);
					int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
					reflashDay(yearType,changeYear,changeMonth);
					int changeDay = Integer.parseInt(dayNP.getSelectedStr());
					int changeHour = hourNP.getSelectedIndex();
					int changeMinute = minNP.getSelectedIndex();
					unKnowTime = changeHour == 0;
					unKnowTimeMin = index == 0;
					// A year change can make the selected month a leap month or stop it being one,
					// so the checkbox visibility is re-evaluated.
					boolean isLeap = isLeap(yearType,changeYear,changeMonth);
					if(!isLeap){
						isMonthLeap = false;
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
					}else{
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, changeHour, changeMinute);
				}
			}
		});
		String[] monthStrArr = new String[12];
		//月份默认下标
		monthSelectedIndex = showMonth - 1;
		for (int i = 0; i < 12; i++) {
			monthStrArr[i] = Integer.toString(i+1);
		}
		float[] monthRadius = {0,0,6,6,6,6,0,0};
		monthNP.setRoundRect(monthRadius);
		monthNP.setNums(monthStrArr, null);
		monthNP.setLeftBord(0, Color.WHITE);
		monthNP.setRightBord(0, Color.WHITE);
		monthNP.setTextSize(textSize);
		monthNP.setSpecificW(numPickerItemW);
		monthNP.setSpecificH(numPickerItemH);
		monthNP.setTotalLeftPadding(0f);
		monthNP.setTotalRightPadding(0f);
		monthNP.setSelectIndex(monthSelectedIndex);
		monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean isManual,
										 int index, String selectedStr) {
				if(isManual){
					int changeYear = Integer.parseInt(yearNP.getSelectedStr());
					int changeMonth = Integer.parseInt(selectedStr);
					reflashDay(yearType,changeYear,changeMonth);
					int changeDay = Integer.parseInt(dayNP.getSelectedStr());
					int changeHour = hourNP.getSelectedIndex();
					int changeMinute = minNP.getSelectedIndex();
					unKnowTime = changeHour == 0;
					unKnowTimeMin = index == 0;
					boolean isLeap = isLeap(yearType,changeYear,changeMonth);
					if(!isLeap){
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
						isMonthLeap = false;
					}else{
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, changeHour, changeMinute);
				}
			}
		});
		
		String[] dayStrArr;
		// Lunar day counts come from CalendarDealer's lunar table; solar counts come from
		// getDaysInMonth.
		if(yearType==1){
			int numberOfDays = CalendarDealer.getDaysInMonthOfNongLi(showYear,showMonth);
			dayStrArr = resetDay(1,numberOfDays);
		}else{
			//阳历日期考虑1901-02
			if(showYear==1901 && showMonth==2){
				int numberOfDays = CalendarDealer.getDaysInMonth(showYear,showMonth);
				dayStrArr = resetDay(19,numberOfDays);
			}else{
				int numberOfDays = CalendarDealer.getDaysInMonth(showYear,showMonth);
				dayStrArr = resetDay(1,numberOfDays);
			}
		}
		
		// Clamped to the last entry when the stored day exceeds the month length, for example day
		// 31 in a 30-day lunar month gives index 29, which is "30".
		int day_index = showDay-1;
		if(day_index>=dayStrArr.length){
			day_index = dayStrArr.length - 1;
		}
		float[] dayRadius = {0,0,6,6,6,6,0,0};
		dayNP.setRoundRect(dayRadius);
		dayNP.setNums(dayStrArr, null);
		dayNP.setTextSize(textSize);
		dayNP.setSpecificW(numPickerItemW);
		dayNP.setSpecificH(numPickerItemH);
		dayNP.setLeftBord(0, Color.WHITE);
		dayNP.setRightBord(0, Color.WHITE);
		dayNP.setTotalLeftPadding(0f);
		dayNP.setTotalRightPadding(0f);
		dayNP.setSelectIndex(day_index);
		dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean isManual,
										 int index, String selectedStr) {
				if(isManual){
					int changeYear = Integer.parseInt(yearNP.getSelectedStr());
					int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
					int changeDay = Integer.parseInt(dayNP.getSelectedStr());
					int changeHour = hourNP.getSelectedIndex();
					int changeMinute = minNP.getSelectedIndex();
					unKnowTime = changeHour == 0;
					unKnowTimeMin = index == 0;
					boolean isLeap = isLeap(yearType,changeYear,changeMonth);
					if(!isLeap){
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
						isMonthLeap = false;
					}else{
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, changeHour, changeMinute);
				}
			}
		});
		
		// Index 0 is "未知" and index i+1 holds hour i plus CalendarDealer.hourNames[i] and "时", so
		// hour 8 sits at index 9.
		String[] hourStrArr = new String[25];
		int hourSelectedIndex = showHour;
		hourStrArr[0] = "未知";
		for (int i = 0; i < 24; i++) {
			hourStrArr[i + 1] = i + CalendarDealer.hourNames[i]+"时";
		}
		float[] hourRadius = {0,0,6,6,6,6,0,0};
		hourNP.setRoundRect(hourRadius);
		hourNP.setNums(hourStrArr, null);
		hourNP.setLeftBord(0, Color.WHITE);
		hourNP.setRightBord(0, Color.WHITE);
		hourNP.setTextSize(textSize);
		hourNP.setSpecificW(numPickerItemW);
		hourNP.setSpecificH(numPickerItemH);
		hourNP.setTotalLeftPadding(0f);
		hourNP.setTotalRightPadding(0f);
		if (unKnowTime) {
			hourNP.setSelectIndex(0);
		}else {
			hourNP.setSelectIndex(hourSelectedIndex + 1);
		}
		hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean isManual, int index, String selectedStr) {
				if(isManual){
					int changeYear = Integer.parseInt(yearNP.getSelectedStr());
					int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
					int changeDay = Integer.parseInt(dayNP.getSelectedStr());
					int changeMinute;
					//时未知时分也设为未知并禁止滚动
					unKnowTime = index == 0;
					if (unKnowTime){
						minNP.setSelectIndex(0);
						minNP.setCanScorll(false);
						minNP.reFlashView();
					} else {
						minNP.setCanScorll(true);
						minNP.reFlashView();
					}
					// Read after the forced reset, so an unknown hour sends minute index 0 on to
					// setOnDate.
					changeMinute = minNP.getSelectedIndex();
					unKnowTimeMin = index == 0;
					boolean isLeap = isLeap(yearType,changeYear,changeMonth);
					if(!isLeap){
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
						isMonthLeap = false;
					}else{
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					// The hour picker's own index is passed, keeping the same index-plus-one
					// convention as the other handlers.
					setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, index, changeMinute);
				}
			}
		});

		// Index 0 is "未知" and index i+1 is minute i, so showMin 30 selects index 31.
		String[] minStrArr = new String[61];
		minStrArr[0] = "未知";
		for (int i = 0; i < 60; i++) {
			minStrArr[i + 1] = i + "分";
		}
		float[] minRadius = {0,0,6,6,6,6,0,0};
		minNP.setRoundRect(minRadius);
		minNP.setNums(minStrArr, null);
		minNP.setLeftBord(0, Color.WHITE);
		minNP.setRightBord(0, Color.WHITE);
		minNP.setTextSize(textSize);
		minNP.setSpecificW(numPickerItemW);
		minNP.setSpecificH(numPickerItemH);
		minNP.setTotalLeftPadding(0f);
		minNP.setTotalRightPadding(0f);
		if (unKnowTimeMin) {
			minNP.setSelectIndex(0);
		} else {
			minNP.setSelectIndex(showMin + 1);
		}
		minNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
			@Override
			public void onSelectedChange(boolean isManual, int index, String selectedStr) {
				if(isManual){
					int changeYear = Integer.parseInt(yearNP.getSelectedStr());
					int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
					int changeDay = Integer.parseInt(dayNP.getSelectedStr());
					int changeHour = hourNP.getSelectedIndex();
					int changeMinute = minNP.getSelectedIndex();
					unKnowTime = changeHour == 0;
					unKnowTimeMin = index == 0;
					boolean isLeap = isLeap(yearType,changeYear,changeMonth);
					if(!isLeap){
						leapCheckBox.setVisibility(View.INVISIBLE);
						leapCheckBox.setChecked(false);
						isMonthLeap = false;
					}else{
						leapCheckBox.setVisibility(View.VISIBLE);
					}
					setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, changeHour, changeMinute);
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		// Both the background view and the return button close the screen through onBackPressed.
		switch(view.getId()){
		case R.id.input_view:
			onBackPressed();
			break;
		case R.id.input_return:
			onBackPressed();
			break;
		case R.id.bazi_start:
			Calculation();
			break;
		case R.id.gongli_radio:
			// Acts only on a real switch, so pressing the already-selected calendar does nothing.
			if(yearType!=0){
				yearType = 0;
				sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
				sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
				gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
				nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
				int changeYear = Integer.parseInt(yearNP.getSelectedStr());
				int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
				// The day list is rebuilt because solar and lunar months have different lengths.
				reflashDay(yearType,changeYear,changeMonth);
				int changeDay = Integer.parseInt(dayNP.getSelectedStr());
				int changeHour = hourNP.getSelectedIndex();
				int changeMinute = minNP.getSelectedIndex();
				boolean isLeap = isLeap(yearType,changeYear,changeMonth);
				if(!isLeap){
					leapCheckBox.setVisibility(View.INVISIBLE);
					leapCheckBox.setChecked(false);
					isMonthLeap = false;
				}else{
					leapCheckBox.setVisibility(View.VISIBLE);
				}
				setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, changeHour, changeMinute);
				// After setOnDate, the tag fields are 1 year, 2 two-digit month, 3 two-digit day,
				// 4 hour, 5 minute and 6 leap; the tag and text are rebuilt from them with the new
				// calendar label.
				String tagInfo = birth_tip.getTag().toString();
				String[] tagInfoArr = tagInfo.split("\\|");
				birth_tip.setTag("公历"+"|"+tagInfoArr[1]+"|"+tagInfoArr[2]+"|"+tagInfoArr[3]+"|"+tagInfoArr[4]+"|"+tagInfoArr[5]+"|"+tagInfoArr[6]);
				String minStr;
				if (!unKnowTimeMin){
					// changeMinute is still the picker index here, so 1 is subtracted to get the
					// minute, for example index 31 gives 30分.
					minStr = (changeMinute - 1)+"分";
				}else {
					minStr = "未知";
				}
				if (unKnowTime){
					birth_tip.setText("公历"+" "+tagInfoArr[1]+"年"+tagInfoArr[2]+"月"+tagInfoArr[3]+"日未知"+minStr);
				}else {
					// Field 4 is the hour (0 to 23), used directly as the Constant.dizhis index.
					birth_tip.setText("公历"+" "+tagInfoArr[1]+"年"+tagInfoArr[2]+"月"+tagInfoArr[3]+"日"+Constant.dizhis[Integer.parseInt(tagInfoArr[4])]+"时"+minStr);
				}
			}
			break;
		case R.id.nongli_radio:
			// Mirror of the solar branch, with the label "农历".
			if(yearType!=1){
				yearType = 1;
				sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
				sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
				gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
				nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
				int changeYear = Integer.parseInt(yearNP.getSelectedStr());
				int changeMonth = Integer.parseInt(monthNP.getSelectedStr());
				reflashDay(yearType,changeYear,changeMonth);
				int changeDay = Integer.parseInt(dayNP.getSelectedStr());
				int changeHour = hourNP.getSelectedIndex();
				int changeMinute = minNP.getSelectedIndex();
				boolean isLeap = isLeap(yearType,changeYear,changeMonth);
				if(!isLeap){
					leapCheckBox.setVisibility(View.INVISIBLE);
					leapCheckBox.setChecked(false);
					isMonthLeap = false;
				}else{
					leapCheckBox.setVisibility(View.VISIBLE);
				}
				setOnDate(yearType, leapCheckBox.isChecked(), changeYear, changeMonth, changeDay, changeHour, changeMinute);
				String tagInfo = birth_tip.getTag().toString();
				String[] tagInfoArr = tagInfo.split("\\|");
				birth_tip.setTag("农历"+"|"+tagInfoArr[1]+"|"+tagInfoArr[2]+"|"+tagInfoArr[3]+"|"+tagInfoArr[4]+"|"+tagInfoArr[5]+"|"+tagInfoArr[6]);
				String minStr;
				if (!unKnowTimeMin){
					minStr = (changeMinute - 1)+"分";
				}else {
					minStr = "未知";
				}
				if (unKnowTime){
					birth_tip.setText("农历"+" "+tagInfoArr[1]+"年"+tagInfoArr[2]+"月"+tagInfoArr[3]+"日未知"+minStr);
				}else {
					birth_tip.setText("农历"+" "+tagInfoArr[1]+"年"+tagInfoArr[2]+"月"+tagInfoArr[3]+"日"+Constant.dizhis[Integer.parseInt(tagInfoArr[4])]+"时"+minStr);
				}
			}
			break;
		}
	}
	
	/**
	 * Solar 1901 offers only months 2 to 12 (eleven entries); every other case offers 1 to 12.
	 */
	private void reflashMonth(int type,int year){
		String[] months;
		if(type==0){
			if(year==1901){
				months = resetMonth(2,12);
			}else{
				months = resetMonth(1,12);
			}
		}else{
			months = resetMonth(1,12);
		}
		monthNP.setNums(months, null);
	}
	
	/**
	 * Uses the same day-list rules as the initial build in setNumPicker.
	 */
	private void reflashDay(int yType,int year,int month){
		String[] dayStrArr;
		if(yType==1){
			int numberOfDays = CalendarDealer.getDaysInMonthOfNongLi(year,month);
			dayStrArr = resetDay(1,numberOfDays);
		}else{
			if(year==1901 && month==2){
				int numberOfDays = CalendarDealer.getDaysInMonth(year,month);
				dayStrArr = resetDay(19,numberOfDays);
			}else{
				int numberOfDays = CalendarDealer.getDaysInMonth(year,month);
				dayStrArr = resetDay(1,numberOfDays);
			}
		}
		dayNP.setNums(dayStrArr, null);
	}
	
	/**
	 * Builds the inclusive range as strings, for example (19, 28) gives ten entries; a dayEnd
	 * below dayStart - 1 gives a negative length and NegativeArraySizeException.
	 */
	private String[] resetDay(int dayStart,int dayEnd){
		int length = dayEnd - dayStart + 1;
		String[] dayStrArr = new String[length];
		for (int i = 0; i < length; i++) {
			dayStrArr[i] = Integer.toString(i+dayStart);
		}
		return dayStrArr;
	}
	
	/**
	 * Same inclusive range logic as resetDay, applied to months.
	 */
	private String[] resetMonth(int monthStart,int monthEnd){
		int length = monthEnd - monthStart + 1;
		String[] yearStrArr = new String[length];
		for (int i = 0; i < length; i++) {
			yearStrArr[i] = Integer.toString(i+monthStart);
		}
		return yearStrArr;
	}
	
	/**
	 * Years run from 1902 to nowYear inclusive; a showYear before 1902 gives a negative selected
	 * index.
	 */
	private String[] getYearArray(int nowYear,int showYear){
		int yearCount = nowYear - 1902 + 1;
		String[] yearStrArr = new String[yearCount];
		yearSelectedIndex = showYear - 1902;
		for (int i = 0; i < yearCount; i++) {
			yearStrArr[i] = Integer.toString(1902+i);
		}
		return yearStrArr;
	}

	/**
	 * String concatenation in Calculation writes the constant's name, "男" or "女", which is the
	 * value init compares against.
	 */
	enum genderEnum{男,女}
	genderEnum gender;
	/**
	 * Receives hour and minute as picker indexes; after the subtraction, -1 means unknown. For
	 * example solar 1990, 5, 12 with hour index 9 and minute index 31 shows dizhis[8] and 30分 and
	 * tags "公历|1990|05|12|08|30|否".
	 */
	private void setOnDate(int yType,boolean isMonthLeap,
			int changeYear,int changeMonth,int changeDay,int changeHour,int changeMinute){
		changeHour = changeHour - 1;
		changeMinute = changeMinute - 1;
		// Both static flags are recomputed here from the indexes, so this overrides any flags the
		// callers set.
		unKnowTime = changeHour < 0;
		unKnowTimeMin = changeMinute < 0;
		String minStr;
		if (!unKnowTimeMin){
			minStr = changeMinute+"分";
		}else {
			minStr = "未知";
		}
		// This local String shadows the int field and holds the label written into the text and
		// the tag.
		String yearType="公历";
		if(yType==1){
			yearType="农历";
		}
		String yearIsLeap;
		if(isMonthLeap){
			yearIsLeap = "是";
		}else{
			yearIsLeap = "否";
		}
		if (unKnowTime){
			birth_tip.setText(yearType+" "+changeYear+"年"+changeMonth+"月"+changeDay+"日未知"+minStr);
		}else {
			birth_tip.setText(yearType+" "+changeYear+"年"+changeMonth+"月"+changeDay+"日"+Constant.dizhis[changeHour]+"时"+minStr);
		}
		String get_mon_str = changeMonth+"";
		String get_day_str = changeDay+"";
		String get_hour_str = changeHour+"";
		// Month, day and hour are zero-padded to two digits; the minute is not padded.
		if(changeMonth<10){
			get_mon_str = "0"+changeMonth;
		}
		if(changeDay<10){
			get_day_str = "0"+changeDay;
		}
		if (unKnowTime){
			// An unknown hour is written as "00" and an unknown minute as 0, so the tag reads like
			// midnight; the unknown state is kept only in the static flags.
			get_hour_str = "00";
		} else if(changeHour<10){
			get_hour_str = "0"+changeHour;
		}
		//分未知时统一取0
		if (unKnowTimeMin){
			changeMinute = 0;
		}
		birth_tip.setTag(yearType+"|"+changeYear+"|"+get_mon_str+"|"+get_day_str+"|"+get_hour_str+"|"+changeMinute+"|"+yearIsLeap);
	}
	
	/**
	 * Only lunar months can be leap; the result is true when CalendarDealer.getLeapMonth reports a
	 * positive month equal to the given one.
	 */
	private boolean isLeap(int yearType,int year,int month){
		if (yearType == 1){
			int leapMonth = CalendarDealer
					.getLeapMonth(year);
			if(leapMonth>0 && leapMonth==month){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	private void Calculation(){
		String userName = name_input.getText().toString();
		// A blank or whitespace-only name is saved as "未知", which init later shows as an empty
		// field.
		if("".equals(userName.trim())){
			userName = "未知";
		}
		// Name, gender and the seven tag fields make the nine-field string that init parses.
		String user = userName+"|"+gender+"|"+birth_tip.getTag().toString();
		// The upload path is used only for activityType 4 when UserUtils.isLanded reports true;
		// otherwise the string is returned at once.
		if(activityType == 4 && UserUtils.isLanded(this)){
			updataRun = new MemberBaziUpdateByDeviceRun(user);
			ThreadPoolManager.getsInstance().execute(updataRun);
		}else{
			if(activityIndex!=1){
				returnActivity(user);
			}else{
				returnValue(user);
			}
		}
	}
	
	/**
	 * Runs on a ThreadPoolManager thread; the network call stays off the UI thread and its reply
	 * is posted to myHandler as message 1.
	 */
	class MemberBaziUpdateByDeviceRun implements Runnable{
		private String userString;
		MemberBaziUpdateByDeviceRun(String userString){
			this.userString = userString;
		}

		@Override
		public void run() {
			// The user string is put in the message next to the result, so the handler can save
			// exactly what was sent.
			String info = LoginRegist.MemberBaziUpdateByDevice(InputWithUnkown.this,userString);
			Message mAssessmentMsg = myHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", info);
			data.putString("userString", userString);
			mAssessmentMsg.setData(data);
			mAssessmentMsg.what = 1;
			myHandler.sendMessage(mAssessmentMsg);
		}
		
	}
	
	/**
	 * A null result returns without any change, and the screen stays open.
	 */
	protected void userDataParseData(String result,String userString){
		if(result==null) return;
		try{
			System.out.println("资料修改："+result);
			JSONObject json = new JSONObject(result);
			int status = json.optInt("Status");
			// Only status 1 saves the string, notifies listeners and closes the screen; any other
			// status leaves the screen as it is.
			if(status==1){
				//成功更新到服务器后，把userstring存储到用户登录对象
				UserUtils.putUserstring(this,userString);
				//通知更新用户信息
				EventBus.getDefault().post("yiqi.bazi.UP_USERSTRING");
				if(activityIndex!=1){
					returnActivity(userString);
				}else{
					returnValue(userString);
				}
			}
		}catch(JSONException e){
			// A malformed reply dismisses WaitingDialog and keeps the screen open.
			WaitingDialog.dismiss();
			e.printStackTrace();
		}
	}
	
	/**
	 * A non-empty string is committed synchronously to the "userInformation" preferences and
	 * broadcast as EventMessage 6; an empty one sets no result, but the screen still closes.
	 */
	protected void returnActivity(String user){
		if(user!=null && !StringUtils.isEmpty(user)){
			UserInformation = getSharedPreferences("userInformation", Context.MODE_PRIVATE);
			UserInformation.edit().putString("userInfo", user).commit();
			intent=getIntent();
			intent.putExtra("change", true);
			input_view.setVisibility(View.GONE);
			EventBus.getDefault().post(new EventMessage(6,user));
			if(activityType==3){
				intent.putExtra(USER_INFO, user);
				// activityType 3 gets RESULT_OK with the string attached; every other type gets
				// result code 1 with only the "change" flag.
				setResult(RESULT_OK, intent);
			}else{
				setResult(1, intent);
			}
		}
		onBackPressed();
	}
	
	/**
	 * Unlike returnActivity, this skips the preferences and always attaches the string under
	 * USER_INFO.
	 */
	protected void returnValue(String user){
		intent=getIntent();
		intent.putExtra("change", true);
		intent.putExtra(USER_INFO, user);
		input_view.setVisibility(View.GONE);
		EventBus.getDefault().post(new EventMessage(6,user));
		if(activityType==3){
			setResult(RESULT_OK,intent);
		}else{
			setResult(1,intent);
		}
		onBackPressed();
	}
	
	
	/**
	 * The no-argument Handler binds to the creating thread, here the UI thread, so both the
	 * delayed show and the upload reply run on it.
	 */
	Handler myHandler = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {   
			super.handleMessage(msg);
			switch(msg.what){
			case 0:
				// Message 0 comes from onCreate and shows the picker panel after the delay.
				input_view.setVisibility(View.VISIBLE);
				break;
			case 1:
				Bundle data1 = msg.getData();
				String result = data1.getString("result");
				String userString = data1.getString("userString");
				// Message 1 comes from MemberBaziUpdateByDeviceRun.
				userDataParseData(result,userString);
				break;
			}
		}  
	};
	
	/** ———————————————————友盟统计————————————————— */
	@Override
	protected void onResume() {
		super.onResume();
		// Page-start and page-end analytics calls are paired across onResume and onPause under the
		// same page name.
		MobclickAgent.onPageStart("OpenInputActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenInputActivity");
		MobclickAgent.onPause(this);
	}
	
	/** 返回时隐藏选择框并关闭页面 */
	@Override
	public void onBackPressed() {
		// Callers set their result before coming here, so it is attached before finish; the exit
		// animation replaces the default transition.
		super.onBackPressed();
		input_view.setVisibility(View.GONE);
		overridePendingTransition(0, R.anim.activity_up_anim);
		finish();
	}
	
	/**状态栏透明*/
	public void setTranslucentStatus() {
		// From Lollipop on, the layout extends under a transparent status bar; KitKat only gets
		// the translucent flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	
}
