package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

/**
 * Bottom dialog for picking a date with year, month, day and hour pickers, in either 公历 or 农历. The
 * choice is kept in the using bean and written back on 确定.
 */
public class ShowCalendarDialog {

    private Activity  activity;
    private Dialog InputMeagessDialog;
    private NumPicker yearNP,monthNP,dayNP,hourNP;
    private RadioButton nongli_radio,gongli_radio;
    private CheckBox leapCheckBox;
    private CustomRadioBtn nongLiRb;
    private CustomRadioBtn gongLiRb;

    private UsingBean using;
    private boolean isNeedCallBack = false;

// 月份NumPick刷新方法
private String[] resetMonth(int first, int last){
    int count = last-first+1;
    String[] monthes = new String[count];
    for(int i=0;i<count;i++){
        monthes[i] = Integer.toString(i + first);
    }
    return monthes;
}
    // 天数NumPick刷新方法
    private String[] resetDay(int first, int last){
        int count = last-first+1;
        String[] days = new String[count];
        for(int i=0;i<count;i++){
            days[i] = Integer.toString(i + first);
        }
        return days;
    }

    /**
     * Rebuilds the day picker for the given month. Callers read dayNP's selection only after this
     * call.
     */
    private void reflashDay(boolean isNongLi, int newY, int newM){
        String[] days;
        if(isNongLi){
            days = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(newY, newM));//对应农历天数
        } else {
            // In Gregorian February 1901 the day list starts at 19, so index 0 means day 19. Read
            // days by their string, never by index.
            if(newY == 1901 && newM == 2){                    // 开始日期为19号
                days = resetDay(19, CalendarDealer.getDaysInMonth(newY,newM));

            } else {
               days = resetDay(1, CalendarDealer.getDaysInMonth(newY,newM));
            }
        }
        dayNP.setNums(days, null);
    }

    private boolean isLeap(boolean isNongLi, int newY, int newM){
        // A result of 0 never matches a month, so Gregorian input and years without a leap month
        // both return false.
        if(isNongLi && CalendarDealer.getLeapMonth(newY) > 0 && CalendarDealer.getLeapMonth(newY) == newM){
            return true;
        }else {
            return false;
        }
    }


    private void newDateSelected(boolean isNongLi, boolean isLeap,int year,int month,int day,int hour){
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

    /**
     * isNongLi is not read. This overload always sets the calendar to 公历 and leaves the hour
     * unchanged.
     */
    private void newDateSelected(boolean isNongLi, boolean isLeap,int year,int month,int day){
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
    /**
     * isNongLi is not read. The calendar is always set to 公历, and day and hour are left unchanged.
     */
    private void newDateSelected(boolean isNongLi, boolean isLeap,int year,int month){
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
    /**
     * using must already exist. This overload does not create it.
     */
    private void newDateSelected(int year){
        using.setYear(year);
    }


    /**
     * Builds and shows the dialog. calendarTv may be null. u may be null, in which case the picker
     * starts at the current date and hour. isNeedSexDt shows the sex selector, but its listeners
     * are attached only when u is non-null.
     */
    public void initView2(final Activity activity, final TextView calendarTv, UsingBean u, boolean isNeedSexDt) {
        using = new UsingBean();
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
                    // Drops the first three characters of the combined string, then splits on '|'.
                    // The label joins the first four fields as 年/月/日. The tag keeps the whole
                    // trimmed string.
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
        // Each button toggles the other, keeping 公历 and 农历 mutually exclusive.
        gongLiRb.addToggle(nongLiRb);
        nongLiRb.addToggle(gongLiRb);

        gongLiRb.setOnClickListener(buttonClick);
        nongLiRb.setOnClickListener(buttonClick);
        // 公历 is the default. A preset u can switch to 农历 below.
        gongLiRb.turnOn(true);

        ///设置性别互斥的框
        LinearLayout ll = (LinearLayout) inputMeagessView.findViewById(R.id.ll_sex_date);
        boolean isSex = false;
        if(isNeedSexDt){
            ll.setVisibility(View.VISIBLE);
            isSex = true;
        }

        // 选中的年份，年份列表仍以当前年份为上限
        int selYear = calYear;
        // u's month, day, hour and calendar replace the current-time defaults.
        if (u != null) {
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
                // This runs before the leap listener is attached, so it does not trigger
                // newDateSelected.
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

        // Years run from 1901 to calYear inclusive. For example, calYear 1950 gives 50 entries.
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
        // The day count uses the lunar table only when u is lunar. Otherwise, including when u is
        // null, it uses the Gregorian month.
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
        for ( int hour = 0; hour < 24;hour ++ ) {
           // The index equals the hour of day, so hourNP's selected index is the hour itself. For
           // example, hour 0 gives "0" + hourNames[0] + "时". hourNames needs at least 24 entries.
           int pos = hour;
           hours[hour] = hour+ CalendarDealer.hourNames[pos] + "时";
        }

        Resources res = inputMeagessView.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        int dmWidth = displayMetrics.widthPixels;//比如720
        int dmHeight = displayMetrics.heightPixels;//比如1280
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        Bitmap b = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options2);

        // 720 * 0.94166666 = 677.9999, which the int cast truncates to 677.
        int wifth1 = (int) (dmWidth * 0.94166666f);      //竖条背景的宽度：dmWidth=720px =》 677px

        int heith2 = UnitConverterUtils.dip2px(activity, 120);
        int heith = heith2;
        Bitmap bitmap = Bitmap.createScaledBitmap(b, wifth1, heith,
                false);
        inputMeagessView.findViewById(R.id.num_pick_linear).setBackgroundDrawable(new BitmapDrawable(bitmap));

        // For wifth1 = 677, yearW is about 206.7 px and monthW about 130.3 px. The day and hour
        // pickers reuse these widths.
        float yearW = wifth1 * 0.30530974f;
        float monthW = wifth1 * 0.19247788f;

        // wifth1 / 14 is integer division. For 677 px: 677 / 14 = 48, 48 * 0.8636364 = 41.45, and
        // the int cast gives 41.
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
        // The index is offset from 1901. selYear must lie between 1901 and calYear, or the index
        // falls outside the list.
        yearNP.setSelectIndex(selYear - 1901);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isTouch, int index, String newValue) {
                // Only touch-driven changes are handled here. setSelectIndex calls made while
                // building the dialog do not update the bean.
                if (isTouch) {
                    boolean isNongLi = true;
                    if (getCalendarChecked() == R.id.nongli_radio) {
                        isNongLi = true;
                    } else {
                        isNongLi = false;
                    }
                    int newY = Integer.parseInt(newValue);
                    // The order matters. Rebuild the month list before reading monthNP's
                    // selection, and rebuild the day list before reading dayNP's selection. Each
                    // read depends on the list just rebuilt.
                    reflashMonth(isNongLi, newY);
                    int newM = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNongLi, newY, newM);
                    int newD = Integer.parseInt(dayNP.getSelectedStr());
                    int hour = hourNP.getSelectedIndex();
                    // When the month is not this lunar year's leap month, the box is hidden and
                    // unchecked, so the stored leap flag drops to false.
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
        // The hour picker stays hidden but must still be filled and indexed, because every handler
        // reads hourNP.getSelectedIndex().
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
                    // The hour handler passes its own index straight in as the hour.
                    newDateSelected(isNongLi,leapCheckBox.isChecked(), newY, newM, newD,index);
                }
            }
        });

        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The other handlers hide the box before calling setChecked(false). This guard
                    // skips that change, so it never reaches newDateSelected twice.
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

        // This always records the date as 公历 with leap false, whatever u held. The bean keeps any
        // sex already set by the radio listeners above.
        newDateSelected(false,false, selYear, calMonth, calDay,calHour);
    }

    /**
     * Handles switching between 公历 and 农历. It recomputes the days and leap state for the current
     * year and month, then stores the date.
     */
    private class ButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.gongli_radio:
                case R.id.nongli_radio:
                    CustomRadioBtn crb = (CustomRadioBtn) view;
                    // Tapping the button that is already on returns early, so the day list is not
                    // rebuilt.
                    if(crb.isOn()){
                        return;
                    }else{
                        crb.turnOn(true);
                    }

                    boolean isNongLi = true;
                    if (view.getId() == R.id.nongli_radio) {
                    } else {
                        isNongLi = false;
                    }
                    // The year comes from the index, so the + 1901 must match the first entry of
                    // the years list.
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
                    newDateSelected(isNongLi, leapCheckBox.isChecked(), newY, newM, newD,hour);
                    break;
            }
        }
    }
    /**
     * 响应确定
     */
    public interface DialogCallBack {
        void onSure(String data, UsingBean u);
    }
    /**
     * An activity receiving the result must implement this, because the confirm handler casts
     * activity to it.
     */
    public interface ICallback  {
        void getTimeStr(UsingBean u);
        void canel();
    }

}
