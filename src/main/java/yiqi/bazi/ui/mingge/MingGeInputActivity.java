/*
 * Collects names, sexes and birth times for the user and another person, then passes both to
 * MingGeActivity. On creation viewInfo fills each side from a pipe-separated record. The records
 * are stored under key "userInfo" in the "userInformation" and "user_data" preferences. Each
 * birthday view's tag keeps the record's fields from the calendar value onward, and birthday
 * clicks parse that tag back into a UsingBean for the date dialogs. Sex choices live in mySex and
 * userSex, and the icon backgrounds mirror them. Submitting runs verification, which checks all
 * four inputs, saves changed records through putUserInfo and starts the result screen with both
 * records as extras.
 */
package yiqi.bazi.ui.mingge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.common.ShowCalendarSelect;
import yiqi.bazi.utils.Constant;

public class MingGeInputActivity extends Activity implements OnClickListener {

	private ImageView ming_ge_input_return;
	private EditText ming_ge_myname;
	private ImageView ming_ge_mysex_male;
	private ImageView ming_ge_mysex_female;
	private TextView ming_ge_mybirthday;
	private EditText ming_ge_useName;
	private ImageView ming_ge_userSex_male;
	private ImageView ming_ge_userSex_female;
	private TextView ming_ge_userBirthday;
	private Button ming_ge_but;
	private TextView ming_ge_introduction;
	private InputMethodManager imm;

	/**
	 * The other person's sex as the literal 男 or 女; it starts as 男 and is replaced by the stored
	 * record or by a click on the sex icons.
	 */
	private String userSex = "男";

	/**
	 * The user's own sex, kept the same way as userSex.
	 */
	private String mySex = "男";

	/**
	 * The raw own record as read at creation, or null if none was stored; putUserInfo writes only
	 * when the new record differs from it.
	 */
	private String myUserInfo;

	/**
	 * The same for the other person's record from user_data; the local userInfo in viewInfo
	 * shadows this field, hence this.userInfo there.
	 */
	private String userInfo;

	ShowCalendarDialog caDialog;
	ShowCalendarSelect userCaDialog;

	/**
	 * Reused across own-birthday clicks: it is created on the first click that finds a tag and
	 * refilled from the tag each time, so it stays null while no tag was ever set.
	 */
	private UsingBean myBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ming_ge_input);
		MobclickAgent.onEvent(this, "MingGeInput_OpenActivity");
		viewInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These page start/end calls use the same name as onPause and must stay paired with it.
		MobclickAgent.onPageStart("MingGeInput_OpenActivity");
		MobclickAgent.onResume(this);
	}

	private void viewInfo() {
		caDialog = new ShowCalendarDialog();
		userCaDialog = new ShowCalendarSelect();
		ming_ge_input_return = (ImageView) findViewById(R.id.ming_ge_input_return);
		ming_ge_myname = (EditText) findViewById(R.id.ming_ge_myname);
		ming_ge_mysex_male = (ImageView) findViewById(R.id.ming_ge_mysex_male);
		ming_ge_mysex_female = (ImageView) findViewById(R.id.ming_ge_mysex_female);
		ming_ge_mybirthday = (TextView) findViewById(R.id.ming_ge_mybirthday);
		ming_ge_useName = (EditText) findViewById(R.id.ming_ge_useName);
		ming_ge_userSex_male = (ImageView) findViewById(R.id.ming_ge_userSex_male);
		ming_ge_userSex_female = (ImageView) findViewById(R.id.ming_ge_userSex_female);
		ming_ge_userBirthday = (TextView) findViewById(R.id.ming_ge_userBirthday);
		ming_ge_but = (Button) findViewById(R.id.ming_ge_but);
		ming_ge_introduction = (TextView) findViewById(R.id.ming_ge_introduction);

		ming_ge_input_return.setOnClickListener(this);
		ming_ge_mysex_male.setOnClickListener(this);
		ming_ge_mysex_female.setOnClickListener(this);
		ming_ge_userSex_male.setOnClickListener(this);
		ming_ge_userSex_female.setOnClickListener(this);
		ming_ge_mybirthday.setOnClickListener(this);
		ming_ge_userBirthday.setOnClickListener(this);
		ming_ge_but.setOnClickListener(this);
		ming_ge_introduction.setOnClickListener(this);

		// The record layout is name|sex followed by seven date fields. For example,
		// "A|男|c|1990|5|12|03|x|y" shows c1990年5月12日, then the dizhis entry at index 3, then 时. It
		// stores the tag c|1990|5|12|3|x|y, where parseInt drops the leading zero.
		String userInfo = getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString(
				"userInfo", null);
		myUserInfo = userInfo;
		if (userInfo != null) {
			String[] arr = userInfo.split("\\|");
			String userName = arr[0].toString();
			String sex = arr[1].toString();
			String calendar = arr[2];
			calendar += arr[3] + "年" + arr[4] + "月" + arr[5] + "日"
					+ Constant.dizhis[Integer.parseInt(arr[6])] + "时";
			// The placeholder name 未输入 leaves the name field empty, so verification will demand a
			// real name.
			if (!"未输入".equals(userName)) {
				ming_ge_myname.setText(userName);
				ming_ge_myname.setSelection(userName.length());
			}
			mySex = sex;
			ming_ge_mybirthday.setText(calendar);
			ming_ge_mybirthday.setTag(arr[2] + "|" + arr[3] + "|" + arr[4]
					+ "|" + arr[5] + "|" + Integer.parseInt(arr[6]) + "|"
					+ arr[7] + "|" + arr[8]);
			if ("男".equals(sex)) {
				ming_ge_mysex_male.setBackgroundResource(R.mipmap.male_icon01);
				ming_ge_mysex_female
						.setBackgroundResource(R.mipmap.female_icon02);
			} else {
				ming_ge_mysex_male.setBackgroundResource(R.mipmap.male_icon02);
				ming_ge_mysex_female
						.setBackgroundResource(R.mipmap.female_icon01);
			}

		}
		// The other person's record has the same nine fields, but its text omits the hour, and its
		// name is copied even if it is the placeholder.
		String calendarDate = getSharedPreferences("user_data", Context.MODE_PRIVATE).getString(
				"userInfo", null);
		this.userInfo = calendarDate;
		if (calendarDate != null) {
			String[] arr = calendarDate.split("\\|");
			String userName = arr[0].toString();
			String sex = arr[1].toString();
			String calendar = arr[2];
			calendar += arr[3] + "年" + arr[4] + "月" + arr[5] + "日";
			ming_ge_useName.setText(userName);
			ming_ge_useName.setSelection(userName.length());
			userSex = sex;
			ming_ge_userBirthday.setText(calendar);
			ming_ge_userBirthday.setTag(arr[2] + "|" + arr[3] + "|" + arr[4]
					+ "|" + arr[5] + "|" + Integer.parseInt(arr[6]) + "|"
					+ arr[7] + "|" + arr[8]);
			if ("男".equals(sex)) {
				ming_ge_userSex_male.setBackgroundResource(R.mipmap.male_icon01);
				ming_ge_userSex_female
						.setBackgroundResource(R.mipmap.female_icon02);
			} else {
				ming_ge_userSex_male.setBackgroundResource(R.mipmap.male_icon02);
				ming_ge_userSex_female
						.setBackgroundResource(R.mipmap.female_icon01);
			}
		}
		// Strips each change down to ASCII letters, digits and CJK ideographs U+4E00..U+9FA5.
		// setText re-enters this callback, but the filtered text then equals itself, so it stops
		// after one extra pass, and the cursor is put at the end.
		ming_ge_myname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String nameStr = ming_ge_myname.getText().toString();
				String regex = ming_ge_myname.getText().toString();
				regex = stringFilter(regex.toString());
				if (!nameStr.equals(regex)) {
					ming_ge_myname.setText(regex);
					ming_ge_myname.setSelection(regex.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The same filter for the other person's name.
		ming_ge_useName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String nameStr = ming_ge_useName.getText().toString();
				String regex = ming_ge_useName.getText().toString();
				regex = stringFilter(regex.toString());
				if (!nameStr.equals(regex)) {
					ming_ge_useName.setText(regex);
					ming_ge_useName.setSelection(regex.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		// Each sex icon pair acts as a radio choice: a click changes state and icons only when it
		// selects the other value.
		switch (v.getId()) {
		case R.id.ming_ge_input_return:
			onBackPressed();
			break;
		case R.id.ming_ge_mysex_male:
			if (!"男".equals(mySex)) {
				mySex = "男";
				ming_ge_mysex_male.setBackgroundResource(R.mipmap.male_icon01);
				ming_ge_mysex_female
						.setBackgroundResource(R.mipmap.female_icon02);
			}
			break;
		case R.id.ming_ge_mysex_female:
			if (!"女".equals(mySex)) {
				mySex = "女";
				ming_ge_mysex_male.setBackgroundResource(R.mipmap.male_icon02);
				ming_ge_mysex_female
						.setBackgroundResource(R.mipmap.female_icon01);
			}
			break;
		case R.id.ming_ge_userSex_male:
			if (!"男".equals(userSex)) {
				userSex = "男";
				ming_ge_userSex_male.setBackgroundResource(R.mipmap.male_icon01);
				ming_ge_userSex_female
						.setBackgroundResource(R.mipmap.female_icon02);
			}
			break;
		case R.id.ming_ge_userSex_female:
			if (!"女".equals(userSex)) {
				userSex = "女";
				ming_ge_userSex_male.setBackgroundResource(R.mipmap.male_icon02);
				ming_ge_userSex_female
						.setBackgroundResource(R.mipmap.female_icon01);
			}
			break;
		case R.id.ming_ge_mybirthday:
			// The tag holds cal|year|month|day|hour|..., and only the first five fields go into
			// the bean. With no tag yet, myBean may still be null when passed to the dialog.
			Object myTag = ming_ge_mybirthday.getTag();
			if (myTag != null) {
				String[] arr = myTag.toString().split("\\|");
				if (myBean == null) {
					myBean = new UsingBean();
				}
				myBean.setCal(arr[0].toString());
				myBean.setYear(Integer.parseInt(arr[1].toString()));
				myBean.setMonth(Integer.parseInt(arr[2].toString()));
				myBean.setDay(Integer.parseInt(arr[3].toString()));
				myBean.setHour(Integer.parseInt(arr[4].toString()));
			}
			caDialog.initView(this, ming_ge_mybirthday, myBean, false,
					1);
			break;
		case R.id.ming_ge_userBirthday:
			// Here a bean is built only when the view shows text, and the stored hour is passed
			// plus one. For example, tag hour 3 becomes 4, whereas the own-birthday path passes
			// the hour unchanged.
			UsingBean usingBean = null;
			String tv = ming_ge_userBirthday.getText().toString();
			if (tv != null && !"".equals(tv)) {
				String str = ming_ge_userBirthday.getTag().toString();
				if (str != null) {
					String[] arrays = str.split("\\|");
					usingBean = new UsingBean();
					usingBean.setCal(arrays[0].toString());
					usingBean.setYear(Integer.parseInt(arrays[1].toString()));
					usingBean.setMonth(Integer.parseInt(arrays[2].toString()));
					usingBean.setDay(Integer.parseInt(arrays[3].toString()));
					usingBean.setHour(Integer.parseInt(arrays[4].toString()) + 1);
				}
			}
			userCaDialog.mingGeInitView01(this, ming_ge_userBirthday,
					usingBean);
			break;
		case R.id.ming_ge_but:
			MobclickAgent.onEvent(this, "MingGeInput_Button");
			verification();
			break;
		case R.id.ming_ge_introduction:
			Intent intent = new Intent(this, MingGeIntroduction.class);
			intent.putExtra("activity", 0);
			// Starts the introduction with request code 0 and extra activity=0.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks own name, other name, own date and other date in that order, showing a toast and
	 * stopping at the first blank one; whitespace counts as blank. Both records are then built as
	 * name|sex|tag, the same layout viewInfo parses, so saved values reload into this form.
	 */
	private void verification() {

		String myName = ming_ge_myname.getText().toString();
		String myTimes = ming_ge_mybirthday.getText().toString();
		String userName = ming_ge_useName.getText().toString();
		String userTimes = ming_ge_userBirthday.getText().toString();
		if (myName == null || "".equals(myName.trim())) {
			Toast.makeText(this, "请输入自己的姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (userName == null || "".equals(userName.trim())) {
			Toast.makeText(this, "请输入对方姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (myTimes == null || "".equals(myTimes.trim())) {
			Toast.makeText(this, "请选择自己出生日期", Toast.LENGTH_SHORT).show();
			return;
		}
		if (userTimes == null || "".equals(userTimes.trim())) {
			Toast.makeText(this, "请选择对方出生日期", Toast.LENGTH_SHORT).show();
			return;
		}
		String mytag = ming_ge_mybirthday.getTag().toString();
		String usertag = ming_ge_userBirthday.getTag().toString();
		String userInfo = myName + "|" + mySex + "|" + mytag;
		String otherSex = userName + "|" + userSex + "|" + usertag;
		putUserInfo();
		Intent intent = new Intent(this, MingGeActivity.class);
		intent.putExtra("userString", userInfo);
		intent.putExtra("otherUserString", otherSex);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.day_push_left_out);
	}

	/**
	 * @param str
	 *            去除其他字符
	 */
	public static String stringFilter(String str)
			throws PatternSyntaxException {
		// Removes every character outside ASCII letters, digits and U+4E00..U+9FA5, then trims;
		// for example, "Li Ming!" becomes "LiMing".
		String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * Rebuilds each record from the current views and writes it with a synchronous commit only
	 * when it differs from the value loaded at creation. Those load-time copies are not updated
	 * here, so each later call compares against the original.
	 */
	public void putUserInfo() {
		String userInfo = ming_ge_myname.getText().toString() + "|" + mySex
				+ "|" + ming_ge_mybirthday.getTag().toString();
		if (userInfo != null && !userInfo.equals(myUserInfo)) {
			getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit()
					.putString("userInfo", userInfo).commit();
		}

		String userTimes = ming_ge_useName.getText().toString() + "|"
				+ userSex + "|" + ming_ge_userBirthday.getTag().toString();
		if (userTimes != null && !userTimes.equals(this.userInfo))
			getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
					.putString("userInfo", userTimes).commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MingGeInput_OpenActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-right exit animation is set after super.onBackPressed so that it applies to
		// this finishing activity.
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		this.finish();
		System.gc();
	}
}
