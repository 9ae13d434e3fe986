package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

public class ShowCalendarDialog {

    private Activity activity;
    private UsingBean using;//时间信息

    private NumPicker yearNP;
    private NumPicker monthNP;
    private NumPicker dayNP;
    private NumPicker hourNP;
    private Dialog InputMeagessDialog;
    private RadioButton nongli_radio;
    private RadioButton gongli_radio;

    private CheckBox leapCheckBox;
    private CustomRadioBtn nongLiRb;
    private CustomRadioBtn gongLiRb;

    private boolean isNeedCallBack = false;

    public interface ICallback {
        void getTimeStr(UsingBean using);

        void canel();
    }

    public void initView(final Activity activity, final TextView target, UsingBean useingBean, boolean isMb) {

        // Indexed by hour of day, 0 to 23. Each branch covers two hours, and 子 appears at both
        // ends. For example, hours 1 and 2 give 丑, and hour 23 gives 子.
        final String[] dizhi = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳",
                "午", "午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};

        using = new UsingBean();
        // Builds a fresh bean on each call. Picks are written into it by newDateSelected and by
        // the sex buttons.
        this.activity = activity;
        ButtonClick click = new ButtonClick();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);
        InputMeagessDialog.setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content. The gravity below pins the dialog to the bottom.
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
                // The dialog closes first; the label update and the callback both run after that.
                InputMeagessDialog.dismiss();
                if (target != null) {
                    String timeStr = UsingBean.combination(using);
                    // Drops the first three characters of the combined string. The rest is split
                    // on the pipe, written as [|] because a bare | means alternation in a regex.
                    // The label below needs at least five fields, and the fifth must be an hour
                    // index from 0 to 23 for dizhi.
                    timeStr = timeStr.substring(3);

                    System.out.println("选择时的字段: " + timeStr);
                    String[] s = timeStr.split("[|]");
                    StringBuffer sb = new StringBuffer();
                    sb.append(s[0] + s[1] + "年" + s[2] + "月" + s[3] + "日" + dizhi[Integer.parseInt(s[4])] + "时");
                    target.setText(sb.toString());
                    target.setTag(timeStr);
                }
                // When this flag is set, the hosting activity must implement ICallback, or the
                // cast throws ClassCastException.
                if (isNeedCallBack) {
                    ((ICallback) activity).getTimeStr(using);
                }
            }
        });
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while the pickers and the bean use 1 to 12.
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

        // Gregorian is the default. A preset bean overrides it below, and any calendar value other
        // than 公历 selects lunar.
        gongLiRb.turnOn(true);
        LinearLayout ll_sex_date = (LinearLayout) view.findViewById(R.id.ll_sex_date);
        if (isMb) {
            ll_sex_date.setVisibility(View.VISIBLE);
        }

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
                // Any sex value other than 男 selects the female button.
                if ("男".equals(useingBean.getSex())) {
                    leftB.setChecked(true);
                } else {
                    rightB.setChecked(true);
                }
            }
        }

        //初始化年月日时
        int minYear = 1901;
        // The list ends at the current year, so future years cannot be chosen.
        int maxYear = c.get(Calendar.YEAR);
        int initYear = year;
        // The year list runs from 1901 to the current year, so a preset year outside that range
        // gives an index outside the list. For example, 1990 gives index 89.
        int initYearIndex = initYear - minYear;

        int yearItemNums = maxYear - minYear + 1;
        String[] yearArrays = new String[yearItemNums];

        for (int index = 0; index < yearItemNums; index++) {
            int showYear = minYear + index;
            yearArrays[index] = Integer.toString(showYear);
        }
        String[] monthArrays = new String[12];
        // Month and day indexes are zero-based positions in lists whose labels start at 1.
        int initMonthIndex = month - 1;
        for (int index = 0; index < 12; index++) {
            int showMonth = index + 1;
            monthArrays[index] = Integer.toString(showMonth);
        }
        // The day list must match the preset month so that initDayIndex lands inside it. Lunar
        // month length is used only when the bean says 农历; otherwise the Gregorian length is used.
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
        // Entry i holds hour i, so the hour pickers' selected index is used directly as the hour
        // of day.
        for (int i = 0; i < hourArray.length; i++) {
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
        // For a 1080 px wide screen this gives 1016 px. The year and hour pickers then get about
        // 310 px each, and month and day about 196 px each, together about 99.6% of that width.
        // Text size is 1016 / 14 = 72 by integer division; times 0.8636364 this truncates to 62.
        int picPickerWidth = (int) (screenWidth * 0.94166666f);
        int picPickerHeight = UnitConverterUtils.dip2px(activity, 120f);
        // Stretches the background to exactly the picker area, 120 dp high, without filtering.
        Bitmap newBm = Bitmap.createScaledBitmap(bm, picPickerWidth, picPickerHeight, false);
        View picview = view.findViewById(R.id.num_pick_linear);
        Drawable drawable = new BitmapDrawable(newBm);
        picview.setBackgroundDrawable(drawable);
        //新的数字选择器
        float yearPickerWidth = picPickerWidth * 0.30530974f;
        float monthPickerWidth = picPickerWidth * 0.19247788f;
        float dayPickerWidth = picPickerWidth * 0.19247788f;
        float hourPickerWidth = picPickerWidth * 0.30530974f;
        int picPickerTxextSize = picPickerWidth / 14;
        float pickerTextSize = (int) (picPickerTxextSize * 0.8636364f);
        yearNP = (NumPicker) view.findViewById(R.id.year_pick);
        // The year and hour pickers carry mirrored corner radii, while month and day set none.
        yearNP.setRoundRect(new float[]{6,6,0, 0,0, 0, 6,6});
        yearNP.setNums(yearArrays, null);
        yearNP.setTextSize(pickerTextSize);
        yearNP.setSpecificW(yearPickerWidth);
        yearNP.setSpecificH(picPickerHeight);
        yearNP.setLeftBord(0, -1);
        yearNP.setRightBord(0, -1);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(initYearIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isChanged, int index, String itemStr) {
                // Skips notifications where the selection did not change.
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
                // Months are refreshed before the month picker is read, and days before the day
                // picker. That way the values passed on come from the lists built for the new
                // year.
                reflashMonth(isNongli, year);
                int month = Integer.parseInt(monthNP.getSelectedStr());
                reflashDay(isNongli, year, month);
                int date = Integer.parseInt(dayNP.getSelectedStr());
                int hour = hourNP.getSelectedIndex();
                if (!isLeap(isNongli, year, month)) {
                    // Hide before unchecking: the checkbox listener skips an invisible box, so
                    // this order keeps the uncheck from calling newDateSelected on its own. A
                    // month without a leap variant never keeps the leap flag.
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
                // The hour is the new index itself, since the hour list holds one entry per hour.
                newDateSelected(isNongli, leapCheckBox.isChecked(), year, month, date, index);
            }
        });

        // Acts only while the box is visible, so the handlers that hide the box before unchecking
        // it do not trigger a second newDateSelected call here.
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
        // Seeds the bean from the initial values, so confirming without touching any picker still
        // yields a date.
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
}
