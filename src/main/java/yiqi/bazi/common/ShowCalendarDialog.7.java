package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * Bottom-anchored dialog with year, month, day and hour pickers plus a 公历 / other radio group and
 * a leap checkbox; 确定 writes the text field and fires the callback.
 */
public class ShowCalendarDialog {

    public interface ICallback {
        public void getTimeStr(UsingBean string);

        public void canel();
    }

    private boolean isnongli = false;
    private UsingBean using;
    private Activity activity;
    private Dialog InputMeagessDialog;
    private NumPicker yearNP;
    private NumPicker monthNP;
    private NumPicker dayNP;
    private NumPicker hourNP;
    private CheckBox leapCheckBox;
    private RadioGroup gongli_group;
    private RadioButton gongli_radio;
    private RadioButton nongli_radio;

    public void initViewByCharacter(final Activity activity, final TextView text, UsingBean using, final ICallback mICallback) {
        // Indexed by hour of day 0–23. Hours 0 and 23 share the first entry, and the others pair
        // up: 1–2, 3–4, and so on up to 21–22.
        final String[] dizhis = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午", "未",
                "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};
        // The parameter `using` shadows this field, so in this method a bare `using` means the
        // argument and only seeds the pickers. The callback always gets this fresh field object.
        this.using = new UsingBean();
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_calendar_by_character, null);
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
                    // Drops the first three characters, then splits on a literal pipe; "[|]" keeps
                    // the pipe from acting as regex alternation. At least five fields must remain,
                    // and the fifth must be an hour 0–23 for the dizhis lookup.
                    String result = UsingBean.combination(ShowCalendarDialog.this.using).substring(3);
                    String[] nums = result.split("[|]");
                    StringBuffer sb = new StringBuffer();
                    sb.append(nums[0] + nums[1] + "年" + nums[2] + "月" + nums[3] + "日" + dizhis[Integer.parseInt(nums[4])] + "时");
                    text.setText(sb.toString());
                    text.setTag(result);
                }
                // Runs even when text is null.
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
        if (using != null) {
            year = using.getYear();
            month = using.getMonth();
            day = using.getDay();
            hour = using.getHour();
            // Any value other than "公历", including null, selects the isnongli mode.
            if ("公历".equals(using.getCal())) {
                isnongli = false;
                gongli_group.check(R.id.character_gongli);
            } else {
                isnongli = true;
                gongli_group.check(R.id.character_nongli);
            }
            // The checkbox is only forced visible here; otherwise it keeps its layout visibility
            // until a listener runs.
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
        String[] day_arr = null;
        // Without a seed bean isnongli stays false, so the day list is built like the 公历 branch.
        if (using != null) {
            if ("公历".equals(using.getCal())) {
                // February 1901 lists days from 19 rather than 1.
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
        // Clamps a day past the month's end to its last entry. For example, day 31 in a 30-day
        // list gives index 29.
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
        int window_Height = UnitConverterUtils.dip2px(activity, 140);
        // Year and hour take 30% of the screen width each, and month and day take 20% each, 100%
        // in total.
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
                // Only user scrolls cascade; selections set in code are ignored here.
                if (fromScroll) {
                    int y = Integer.parseInt(selectedStr);
                    // Refresh months before reading the month, and refresh days before reading the
                    // day; reading first would return values from the old lists.
                    reflashMonth(isnongli, y);
                    int m = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isnongli, y, m);
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    int h = hourNP.getSelectedIndex();
                    if (!isLeap(isnongli, y, m)) {
                        // Hide before unchecking so the checkbox listener, which skips hidden
                        // states, does not push a second date.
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
        // hour_arr index equals the hour of day, so the raw hour is the index.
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
                    // selectedIndex is the hour, because hour_arr is built in hour order.
                    newDateSelected(isnongli, leapCheckBox.isChecked(), y, m, d, selectedIndex);

                }

            }
        });
        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made while hidden are ignored, which covers the programmatic uncheck in
                // the other listeners.
                if (leapCheckBox.getVisibility() == View.VISIBLE) {
                    int y = Integer.parseInt(yearNP.getSelectedStr());
                    int m = Integer.parseInt(monthNP.getSelectedStr());
                    int d = Integer.parseInt(dayNP.getSelectedStr());
                    int h = hourNP.getSelectedIndex();
                    newDateSelected(isnongli, isChecked, y, m, d, h);
                }
            }
        });
        // Registered after the initial check() calls above, so setting up the dialog does not
        // trigger it.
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
                // Same value as parsing the selected string, since year_arr[i] is 1901 + i.
                y = yearNP.getSelectedIndex() + 1901;
                m = Integer.parseInt(monthNP.getSelectedStr());
                // Day counts differ between modes, so the day list is rebuilt before the day is
                // read.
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
        // Pushes the starting values once. It uses the unclamped day, not index_day.
        newDateSelected(isnongli, leapCheckBox.isChecked(), year, month, day, hour);

    }

}
