package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * Builds a bottom dialog with year, month, day and hour pickers, in either the Gregorian (公历) or
 * the lunar (农历) calendar. The fields hold the views of the most recently built dialog, so each
 * call replaces them.
 */
public class ShowCalendarDialog {
    private UsingBean using;
    private CustomRadioBtn nongLiRb;
    private CustomRadioBtn gongLiRb;

    private NumPicker yearNP;
    private NumPicker monthNP;
    private NumPicker dayNP;
    private NumPicker hourNP;
    private CheckBox  leapCheckBox;

    private Dialog InputMeagessDialog;
    private Activity activity;
    private RadioButton gongli_radio;
    private RadioButton nongli_radio;

    /**
     * 初始化选择公历、农历日起选择框
     */
    public void mingGeInitView(Activity activity,final TextView view,UsingBean usingBean) {
        // Index 0 means the hour is unknown. Index i (1 to 24) is the label for hour i - 1, and
        // each branch covers two hours. For example, index 14 is hour 13, which gives 未时. Both
        // index 1 (hour 0) and index 24 (hour 23) are 子时.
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
               (int) (ViewGroup.LayoutParams.MATCH_PARENT),
                (int) (ViewGroup.LayoutParams.WRAP_CONTENT));
        InputMeagessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        InputMeagessDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before its views are wired. This works because mingGeView is already
        // inflated and findViewById does not need the window to be laid out.
        InputMeagessDialog.show();

        leapCheckBox=(CheckBox) mingGeView.findViewById(R.id.leap_checkbox);
        TextView okBtn=(TextView) mingGeView.findViewById(R.id.que_ding_date_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When view is null, OK only closes the dialog.
                InputMeagessDialog.dismiss();

                if (view!=null) {

                    // The first three characters are dropped. The rest is pipe-separated: fields 0
                    // and 1 together form the year text, then come month, day and an hour index.
                    // split[4] must be an integer from 0 to 24 or the dizhis lookup throws. The
                    // tag keeps the unformatted string.
                    String date = UsingBean.combination(using).substring(3);
                    String[] split = date.split("[|]");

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
        // Gregorian is selected first, so the dialog opens on it unless usingBean chooses
        // otherwise below.
        gongLiRb.turnOn(true);

        int dy,dm,dd,dh;
        if (usingBean!=null) {
            dy = usingBean.getYear();
            dm = usingBean.getMonth();
            dd = usingBean.getDay();
            dh = usingBean.getHour();

            // Any other value, including null, selects the lunar calendar.
            if ("公历".equals(usingBean.getCal())) {
                gongLiRb.turnOn(true);
            } else {
                nongLiRb.turnOn(true);
            }

            // The leap box is only shown and checked here when the bean is leap. Otherwise it
            // keeps its layout state until a picker changes.
            if (usingBean.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
        }else {
            dy = thisYear;
            dm = thisMonth;
            dd = thisDay;
            dh = hour;
        }

        // This covers 1901 up to the current year inclusive, so there are thisYear - 1900 entries.
        // A year's index is year - 1901, and 1901 is index 0.
        String[] yearString = new String[thisYear - 1901 + 1];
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

                // 02 is an octal literal whose value is 2. For February 1901 the day list starts
                // at 19 instead of 1.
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

        // The day index is clamped when it runs past the list, for example when a day carried over
        // from a longer month is out of range.
        int dayCurrentIndex=dd-1;
        if (dayCurrentIndex>dayString.length){
            dayCurrentIndex=dayString.length-1;
        }

        // index 0 means the hour is unknown, index n is hour n - 1
        String[] HourString = new String[25];

        HourString[0] = "不知道";
        for (int i = 1; i < 25; i++) {

            // For example, i = 14 gives the label "13未时".
            HourString[i] = (i - 1) + dizhis[i];
        }


        DisplayMetrics dm1 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int widthS = dm1.widthPixels;
        int heights= UnitConverterUtils.dip2px(activity, 140f);
        // The year and hour columns take 30% of the screen width each, and month and day take 20%
        // each, which adds up to the full width.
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
                if (finished) {

                    boolean isNong;

                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNong = true;
                    } else {
                        isNong = false;
                    }

                    // The order matters here. Months are refreshed for the new year before the
                    // month is read, and days are refreshed for that month before the day is read.
                    // Both refreshes can change what the pickers hold.
                    int year = Integer.parseInt(content);
                    reflashMonth(isNong, year);
                    int month = Integer
                            .parseInt(monthNP.getSelectedStr());
                    reflashDay(isNong, year, month);
                    int day = Integer
                            .parseInt(dayNP.getSelectedStr());
                    int hour = hourNP
                            .getSelectedIndex();

                    // The box is hidden before it is unchecked. Because of that order, the
                    // checkbox listener sees it as not visible and does not fire a second
                    // newDateSelected.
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
                    // Days are refreshed before the day is read, because the month length may have
                    // changed.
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

                    // For this picker the hour index is selectedId itself, so it is passed
                    // directly instead of being read back from hourNP.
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
                        // This only reacts while the box is visible. The programmatic uncheck done
                        // by the picker listeners is therefore ignored.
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

        // This seeds the selection from the values computed above, always passing Gregorian and
        // not leap.
        newDateSelected(false, false, dy, dm, dd,
                dh);
    }

}
