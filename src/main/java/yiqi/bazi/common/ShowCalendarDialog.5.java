package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import yiqi.bazi.utils.MyNumPickerView;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * Bottom-anchored date picker dialog with year, month, day and hour wheels, a lunar/solar toggle,
 * a leap-month checkbox and optional gender choice. The selection is collected in the field using
 * and written to the given TextView when confirmed.
 */
public class ShowCalendarDialog {

    private Dialog InputMeagessDialog;// 输入信息页
    private NumPicker yearNP;
    private NumPicker monthNP;
    private NumPicker dayNP;
    private NumPicker hourNP;
    private CheckBox leapCheckBox;
    private RadioButton nongli_radio;
    private RadioButton gongli_radio;
    private UsingBean using;
    private CustomRadioBtn nongLiRb;
    private CustomRadioBtn gongLiRb;
    private Activity activity;

    public void initView(final Activity activity, final TextView text, UsingBean dada, boolean ifChooseGender, final MyNumPickerView.MyNumPickerInterface myInterface, final int type) {
        // Hour-of-day to branch name, indexed 0 to 23: each branch covers two hours and straddles
        // the even hour, so hour 1 gives 丑, and both 23 and 0 give 子.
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
        queDingDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on confirm even when text is null; in that case myInterface is
                // never called.
                InputMeagessDialog.dismiss();
                if (text != null) {
                    String getBody = UsingBean.combination(using);
                    // Drops the first three characters of the combined string; the remainder is
                    // also stored as the TextView's tag.
                    getBody = getBody.substring(3);
                    System.out.println("选择时的字段: " + getBody);
                    // The pipe sits in a character class because a bare "|" is regex alternation
                    // and would split between every character.
                    String[] bodyLines = getBody.split("[|]");
                    StringBuffer showTime = new StringBuffer();
                    // Field 0 is prefixed before the year, and field 4 must parse to 0 to 23 or
                    // the mhdz lookup throws.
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
        // Solar is the default; a non-null dada may switch this to lunar below.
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
            // Only the exact string "公历" keeps solar; any other cal value, including null, selects
            // lunar.
            if ("公历".equals(dada.getCal())) {
                isNoNongLi = false;
                gongLiRb.turnOn(true);
            } else {
                isNoNongLi = true;
                nongLiRb.turnOn(true);
            }

            // The checkbox listener is attached later, so checking it here fires no date update.
            if (dada.isLeap()) {
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }
            if (ifChooseGender) {
                RadioButton cbSexMaleDate = (RadioButton) inputLayout.findViewById(R.id.cb_sex_male_date);
                RadioButton cbSexFemaleDate = (RadioButton) inputLayout.findViewById(R.id.cb_sex_female_date);
                // Both listeners are registered before setChecked below so that dada's gender is
                // also written into using.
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
                // Any sex other than "男", including null, selects female.
                if ("男".equals(dada.getSex())){
                    cbSexMaleDate.setChecked(true);
                }else {
                    cbSexFemaleDate.setChecked(true);
                }
            }
        }

        //年
        String[] yearList = new String[currentYear - 1901 + 1];
        // Years run from 1901 through the current year; with the current year 2024 that is 124
        // entries, and 1990 sits at index 89. A dada year outside this range gives an index
        // outside the list.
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
        // Lunar day counts are used only when dada's cal is exactly "农历"; otherwise the solar
        // month length is used.
        if (dada != null && "农历".equals(dada.getCal())) {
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
            // The entry at index i stands for hour i, which is why the listeners read the hour as
            // the selected index, not as a parsed string.
            hourList[i] = i + CalendarDealer.hourNames[i] + "时";
        }


        Resources res = inputLayout.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;

        //设置背景
        BitmapFactory.Options factory = new BitmapFactory.Options();
        Bitmap src = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, factory);
        // The background is scaled to 94.17% of the screen width and 120dp high; on a 1080px
        // screen w is 1017.
        int w = (int) (screenW * 0.94166666F);
        int outWidth = factory.outWidth;
        int h = UnitConverterUtils.dip2px(activity, 120.0F);
        Bitmap wallpaper = Bitmap.createScaledBitmap(src, w, h, false);
        inputLayout.findViewById(R.id.num_pick_linear).setBackgroundDrawable(new BitmapDrawable(wallpaper));

        // Year and hour wheels each take 30.53% of w, and month and day 19.25%; together 2 ×
        // 0.3053 + 2 × 0.1925 ≈ 0.996 of w.
        float specialW = 0.30530974F * w;

        float specialW2 = w * 0.19247788F;

        // w / 14 is integer division before scaling: 1017 / 14 = 72, times 0.8636 gives 62.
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
                    // This local shadows the field and is true when the lunar radio is checked.
                    boolean isNoNongLi = getCalendarChecked() == R.id.nongli_radio;
                    int year = Integer.parseInt(str);
                    // The month list and then the day list are rebuilt before their selections are
                    // read, since a new year can change the lunar months and the month lengths.
                    reflashMonth(isNoNongLi, year);
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNoNongLi, year, month);
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    if (!isLeap(isNoNongLi, year, month)) {
                        // Hiding comes before unchecking, so the checkbox listener's visibility
                        // guard skips the change and newDateSelected runs once.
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
                    // The day list is rebuilt before it is read, because the new month may have
                    // fewer days.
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

                    // selectedIndex is the hour itself, 0 to 23.
                    newDateSelected(isNoNongLi, leapCheckBox.isChecked(), year, month, day, selectedIndex);

                }
            }

        });


        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic unchecking while hiding the box is ignored here; the picker
                // listeners already report that change.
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

        newDateSelected(false, false, year, month, day, hour);

    }

    /**
     * Set only from dada; the picker and checkbox listeners recompute the calendar from the radio
     * state and never read this field.
     */
    private boolean isNoNongLi;
}
