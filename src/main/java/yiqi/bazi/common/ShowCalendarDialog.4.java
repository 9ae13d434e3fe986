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

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class ShowCalendarDialog {

    public interface DialogCallBack {
        void onSure(String timeStr, UsingBean bean);
    }

    private Dialog InputMeagessDialog;
    private CustomRadioBtn nongLiRb;
    private CustomRadioBtn gongLiRb;
    private RadioButton gongli_radio;
    private RadioButton nongli_radio;


    //年月日时的选择器
    private NumPicker yearNP, monthNP, dayNP, hourNP;

    //闰月
    private CheckBox leapCheckBox;

    private UsingBean using;
    private Activity activity;
    private boolean isNeedCallBack = false;



    //dialogCallBack 完成键回调监听
    DialogCallBack dialogCallBack = null;

    public interface ICallback {
        void getTimeStr(final UsingBean bean);
        void canel();
    }

    public void initView(Activity activity, final TextView text, UsingBean bean, final  boolean showSex, DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        using = new UsingBean();
        this.activity = activity;
        final ButtonClick click = new ButtonClick();
        // There are 24 entries, one per hour of the day (0–23). Adjacent hours share an entry in
        // pairs (1–2, 3–4, …, 21–22), and hours 0 and 23 share the first and last entry.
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
        leapCheckBox = my_alert_dialog.findViewById(R.id.leap_checkbox);
        (my_alert_dialog.findViewById(R.id.que_ding_date_btn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the result is built, so an exception in parsing
                // below still leaves it closed.
                InputMeagessDialog.dismiss();
                // The first three characters of the combined string are dropped. The rest must
                // split on '|' into at least five fields, with field 4 a numeric hour 0–23 that
                // indexes diZhi.
                String timeStr = UsingBean.combination(using).substring(3);
                if (text != null) {
                    String[] timeS = timeStr.split("[|]");
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(timeS[0] + timeS[1] + "年"+ timeS[2] + "月"+timeS[3] + "日" + diZhi[Integer.parseInt(timeS[4])] + "时");
                    text.setText(buffer.toString());
                    text.setTag(timeStr);
                }
                if(null != dialogCallBack) {
                    dialogCallBack.onSure(timeStr, using);
                }
                // When this flag is set, the activity must implement ICallback or the cast throws
                // ClassCastException.
                if (isNeedCallBack)
                    ((ICallback) activity).getTimeStr(using);
            }
        });

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);// 年份
        int month = ca.get(Calendar.MONTH) + 1;// 月份
        int day = ca.get(Calendar.DAY_OF_MONTH);// 日期
        int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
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
        // Solar is the default. A given bean can switch this to lunar below.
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

                // Listeners are attached before setChecked below, so the preset sex also fires
                // them and is copied into using. Reordering would leave using without a sex until
                // the user taps.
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

                // Any sex other than the male value, including null, presets female.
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
        yearsTotal = (currentYear - 1901);
        // The bean year must lie between 1901 and the current year, or the index falls outside
        // yearsArray. For example, 1990 gives index 89.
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

        // The day count follows the bean's calendar, lunar or solar, so the initial day list
        // matches the preset date.
        if (bean != null && "农历".equals(bean.getCal()))
            daysTotal = CalendarDealer.getDaysInMonthOfNongLi(year, month);
        else
            daysTotal = CalendarDealer.getDaysInMonth(year, month);
        daySelectedIndex = day - 1;
        daysArray = new String[daysTotal];
        for (int i = 0; i < daysTotal; ++i) {
            daysArray[i] = Integer.toString(i + 1);
        }


        // Each label is the hour index, then hourNames[i], then a suffix. hourNames must therefore
        // hold at least 24 entries.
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
        // For example, a 1080 px wide screen gives a background 1017 px wide.
        widthBitMap = (int) (windowWidth * 0.94166666f);
        float BarWidth = widthBitMap;
        int widthBitMapOrigin = options.outWidth;

        heightBitMap = (int) UnitConverterUtils.dip2px(activity, 120);
        Bitmap bitmap = Bitmap.createScaledBitmap(bitmapInit, widthBitMap, heightBitMap, false);
        BitmapDrawable bitDrawable = new BitmapDrawable(bitmap);
        my_alert_dialog.findViewById(R.id.num_pick_linear).setBackgroundDrawable(bitDrawable);

        // The integer division happens before the scaling. With a 1017 px width: 1017 / 14 = 72,
        // then 72 * 0.8636364 ≈ 62.18, truncated to 62.
        float textSizeYear = (int) ((widthBitMap / 14) * 0.8636364f);
        // Two wide columns (year, hour) plus two narrow columns (month, day) take 2 * 0.3053 + 2 *
        // 0.1925 ≈ 0.9956 of the bar width. This leaves about 4 px spare at 1017 px.
        float specificWYear = 0.30530974f * BarWidth;
        float specificWOther = 0.19247788f * BarWidth;
        yearNP = (NumPicker) my_alert_dialog.findViewById(R.id.year_pick);
        // Rounding is on the first and last radius pairs here, and on the middle pairs for the
        // hour picker. This mirrors the two outer ends of the picker row.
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
        final int FINAL_NONGLI = R.id.nongli_radio;
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {

            @Override
            public void onSelectedChange(boolean selected, int index, String value) {
                if (selected) {
                    boolean nongli = false;
                    // Lunar mode is detected by comparing the checked id with the lunar radio's
                    // id.
                    nongli = getCalendarChecked() == FINAL_NONGLI;
                    int year = Integer.parseInt(value);
                    // The month list is refreshed before it is read, and the day list after the
                    // month is read. A new year can change both ranges, so the selected strings
                    // are only valid after each refresh.
                    reflashMonth(nongli, year);
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(nongli, year, month);
                    int day = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    // The checkbox is made INVISIBLE before it is unchecked. The change listener
                    // then returns early, and newDateSelected runs only once, with the final
                    // values, below.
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

        // The hour value 0–23 is used directly as the picker index.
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
                    // The hour is passed as the picker index, because the hour labels are not
                    // plain numbers.
                    newDateSelected(nongli, leapCheckBox.isChecked(), year, month, day, index);
                }
            }
        });

        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks made while hiding the box are ignored here. The picker listener that
                // hid it already calls newDateSelected.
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
        // This seeds using with the initial date after all pickers are configured. The lunar and
        // leap flags come from the bean and default to solar and not leap when there is no bean.
        newDateSelected((bean != null && "农历".equals(bean.getCal())), (bean != null ? bean.isLeap() : false), year, month, day, hour);
    }
}
