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
import android.view.Window;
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
 * This is a bottom dialog with year, month, day and hour pickers and a lunar/Gregorian toggle. On
 * confirm it writes the choice to a TextView and, optionally, to the host's ICallback.
 */
public class ShowCalendarDialog {

    private Dialog InputMeagessDialog;
    private Activity activity;

    private UsingBean using;

    public interface ICallback {
        public void getTimeStr(UsingBean using);
        public void canel();
    }

    //自定义的单选button
    private CustomRadioBtn nongLiRb;
    private CustomRadioBtn gongLiRb;

    private RadioButton nongli_radio;
    private RadioButton gongli_radio;

    //闰月
    private CheckBox leapCheckBox;

    private NumPicker yearNP;
    private NumPicker monthNP;
    private NumPicker dayNP;
    private NumPicker hourNP;

    /**
     * 是否需要回调，默认否
     */
    private boolean isNeedCallBack = false;


    /**
     * text may be null, and then nothing is written back. using may be null, and then the pickers
     * start at now. isShowShiChen picks hour-branch or numeric hour labels.
     */
    public void initView(Activity activity,final TextView text,UsingBean using,
                         boolean isShowSexandCal,boolean isShowShiChen) {
        // There is one entry per hour, 0 to 23, indexed by the hour itself. Hours 0 and 23 both
        // map to 子, and hour 1 maps to 丑.
        String[] wuXing = {"子", "丑", "丑", "寅", "寅", "卯", "卯",
                "辰", "辰", "巳", "巳", "午", "午", "未", "未", "申", "申", "酉", "酉",
                "戌", "戌", "亥", "亥","子"};

        // this.using always starts as a fresh bean. The bean passed in only seeds the pickers.
        this.using=new UsingBean();
        this.activity=activity;
        ButtonClick click = new ButtonClick();
        LayoutInflater inflate = LayoutInflater.from(activity);
        View rootView = inflate.inflate(R.layout.dialog_calendar, null);
        InputMeagessDialog = new Dialog(activity, R.style.car_order_dialog);

        InputMeagessDialog.setContentView(rootView);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        InputMeagessDialog.getWindow().setLayout(-1, -2);
        // 设置dialog的界面
        // 设置取消监听
        InputMeagessDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // This listener does nothing, so cancelling reaches no callback.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        // dialog的位置
        Window localWindow = InputMeagessDialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        InputMeagessDialog.show();
        //闰月checkbox
        leapCheckBox = (CheckBox) rootView.findViewById(R.id.leap_checkbox);



        // 点击确定按钮
        TextView que_ding_btn = (TextView) rootView
                .findViewById(R.id.que_ding_date_btn);
        que_ding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMeagessDialog.dismiss();

                if(text!=null) {
                    // The first three characters of the combined string are dropped. The rest
                    // splits on '|' into calendar, year, month, day and hour, in that order.
                    String data = UsingBean.combination(ShowCalendarDialog.this.using).substring(3);
                    System.out.println("选择时的字段: " + data);
                    String[] split = data.split("[|]");

                    StringBuffer sb = new StringBuffer();
                    if (isShowShiChen) {
                        //输出时辰
                        sb.append(split[0] + split[1] + "年" + split[2] + "月" + split[3] + "日" + wuXing[Integer.parseInt(split[4])] + "时");
                    } else {
                        //输出小时
                        sb.append(split[0] + split[1] + "年" + split[2] + "月" + split[3] + "日" + Integer.parseInt(split[4]) + "时");

                        using.setCal(split[0]);
                        using.setYear(Integer.parseInt(split[1]));
                        using.setMonth(Integer.parseInt(split[2]));
                        using.setDay(Integer.parseInt(split[3]));
                        using.setHour(Integer.parseInt(split[4]));
                    }

                    text.setText(sb.toString());
                    //设置标签
                    text.setTag(data);
                }

                if(isNeedCallBack){
                    // When the callback is enabled, the host activity must implement ICallback, or
                    // this cast throws ClassCastException.
                    ICallback callBack= (ICallback) activity;
                    callBack.getTimeStr(ShowCalendarDialog.this.using);
                }
            }
        });


        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the month list counts from 1.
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

        gongLiRb.setOnClickListener(click);
        nongLiRb.setOnClickListener(click);
        //默认为公历
        gongLiRb.turnOn(true);

        LinearLayout ll_sex_date= (LinearLayout) rootView.findViewById(R.id.ll_sex_date);
        // The row is only ever made visible. Otherwise it keeps its layout default.
        if (isShowSexandCal) {
            ll_sex_date.setVisibility(View.VISIBLE);
        }

        // 初始选中的年份，年历表仍以当前年份为上限
        int initYear = nowYear;
        // The bean's year must lie between 1901 and the current year, its month between 1 and 12,
        // and its day within the month. Otherwise the picker indexes fall outside their lists.
        if (using != null) {//如果是修改，默认根据 using初始化

            initYear = using.getYear();
            nowMonth = using.getMonth();
            nowDay = using.getDay();
            nowHour = using.getHour();

            // Any calendar value other than "公历", null included, selects the lunar calendar.
            if ("公历".equals(using.getCal())) {
                gongLiRb.turnOn(true);
            } else {
                nongLiRb.turnOn(true);
            }
            // The box is shown only when the bean is a leap month. Otherwise it keeps its layout
            // visibility until a picker changes.
            if(using.isLeap()){
                leapCheckBox.setVisibility(View.VISIBLE);
                leapCheckBox.setChecked(true);
            }

            if(isShowSexandCal) {
                RadioButton cbMan = (RadioButton) rootView.findViewById(R.id.cb_sex_male_date);
                RadioButton cbWoman = (RadioButton) rootView.findViewById(R.id.cb_sex_female_date);

                //根据传入数据选择性别
                cbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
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

                // A sex other than "男", null included, selects female.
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
        // The list runs from 1901 up to the current year, inclusive, and 1901 is index 0. The
        // picked year's index is its value minus 1901.
        int yearIndex = initYear - 1901;
        for (int i = 0; i < yearData.length; i++)
            yearData[i] = Integer.toString(i + 1901);

        //月历表
        String[] monthData = new String[12];
        int monthIndex = nowMonth - 1;
        for (int i = 0; i < monthData.length; i++)
            monthData[i] = Integer.toString(i + 1);

        //日历表
        int days = using != null && "农历".equals(using.getCal()
        )
                ? CalendarDealer.getDaysInMonthOfNongLi(initYear, nowMonth)
                : CalendarDealer.getDaysInMonth(initYear, nowMonth);
        // The lunar day count is used only when the bean says "农历". With no bean, the Gregorian
        // count is used.
        String[] dayData = new String[days];
        int dayIndex = nowDay - 1;
        for (int i = 0; i < dayData.length; i++)
            dayData[i] = Integer.toString(i + 1);

        // The index equals the hour (0 to 23), so hourNP.getSelectedIndex() is the hour.
        // CalendarDealer.hourNames needs at least 24 entries.
        String[] shiChen = new String[24];
        for (int i = 0; i < shiChen.length; i++)
            shiChen[i] = i + CalendarDealer.hourNames[i] + "时";


        //数字Picker的初始化
        // 获得屏幕宽度
        Resources resources = rootView.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        BitmapFactory.Options op = new BitmapFactory.Options();
        Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.date_pick_total_bg, op);

        // The background is 0.94166666 of the screen width, truncated. A 1000 px screen gives 941.
        int bgW = (int) (screenWidth * 0.94166666f);
        int bgDesigWidth = op.outWidth;

        // The height is fixed at 120 dp, and the bitmap is stretched to bgW by bgH without keeping
        // its aspect ratio.
        int bgH = UnitConverterUtils.dip2px(activity,120f);
        bm = Bitmap.createScaledBitmap(bm, bgW, bgH, false);
        rootView.findViewById(R.id.num_pick_linear).setBackgroundDrawable(
                new BitmapDrawable(bm));

        // The two wide columns (year and hour) and the two narrow ones (month and day) together
        // use about 99.6% of bgW. With bgW 941 that is about 287 and 181 px.
        float yearMonthW = 0.30530974f * bgW;
        float dayHourW = bgW * 0.19247788f;
        float itemHeight = bgH;

        // bgW / 14 is integer division, done before scaling and then truncated. For example, bgW
        // 941 gives 67, then 57.86, then 57.
        float textSize = (int) (bgW / 14 * 0.8636364f);

        yearNP = (NumPicker) rootView.findViewById(R.id.year_pick);
        yearNP.setRoundRect(new float[]{6f,6f,0,0,0,0,6f,6f});
        yearNP.setNums(yearData, null);
        yearNP.setTextSize(textSize);
        yearNP.setSpecificW(yearMonthW);
        yearNP.setSpecificH(itemHeight);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect, int selectIndex,
                                         String selectNum) {
                // Only user-driven changes recompute the date. Selections made with isUserSelect
                // false are ignored here.
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(selectNum);
                    // Months are refreshed before days, and monthNP and dayNP are read only after
                    // each refresh, because their lists and selections may have changed.
                    reflashMonth(isNL, year);
                    int month = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(isNL, year, month);
                    int day =  Integer.parseInt(dayNP.getSelectedStr());
                    int shiChen = hourNP.getSelectedIndex();

                    // When the month is not a leap month, the box is also unchecked, so
                    // newDateSelected receives false. INVISIBLE keeps its layout space.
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
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect,
                                         int selectIndex, String selectNum) {
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(selectNum);
                    // A month change only alters the day count. The year list stays as it is.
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
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isUserSelect,
                                         int selectIndex, String selectNum) {
                if (isUserSelect) {
                    int checkedId = getCalendarChecked();
                    boolean isNL = checkedId == R.id.nongli_radio;
                    int year = Integer.parseInt(yearNP.getSelectedStr());
                    int month = Integer.parseInt(monthNP.getSelectedStr());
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
                    // The hour picker's index is the hour itself.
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

        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeap) {
                // Hiding the checkbox in the picker listeners happens before unchecking it, so
                // this guard drops that uncheck and newDateSelected is not called twice. The check
                // at load runs before this listener is attached, so it fires nothing.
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



        // This seeds the chosen date once, from the bean or from now. The hour is passed as a
        // picker index.
        newDateSelected(
                using != null && "农历".equals(using.getCal()),

                (using != null ? using.isLeap() : false),
                initYear,nowMonth,nowDay,nowHour);

    }
}
