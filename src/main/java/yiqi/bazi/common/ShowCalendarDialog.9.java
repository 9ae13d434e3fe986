package yiqi.bazi.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * 显示日历，选中日期
 */

public class ShowCalendarDialog {
    /**
     * Both initView overloads overwrite these fields, so one instance drives one open picker at a
     * time; the listeners reach the pickers through them.
     */
    PopupWindow popupWindow;
    private NumPicker yearNP, monthNP, dayNP;
    private UsingBean using;
    private Activity activity;

    /**
     * Shows a full-screen year, month and day picker. On confirm it writes the date as
     * year-month-day into text, keeps the full string as the view's tag and saves the shown date
     * under "rili" in the "zeji_rili" preferences; with a null text it only closes.
     */
    public void initView(Activity context, final TextView text, final UsingBean ub) {
        using = new UsingBean();
        activity = context;
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        popupWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.exit01));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(customView);
        // Any touch on the root view closes the popup, and returning false leaves the event
        // unconsumed. Clearing the field makes later touches skip the dismiss.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        TextView dialog_date_btn = (TextView) customView.findViewById(R.id.dialog_date_btn);
        dialog_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                if (text != null) {
                    // The first three characters are dropped and fields 1 to 3 of the rest become
                    // the shown date, so the combined string must have at least four
                    // pipe-separated fields.
                    String rili = UsingBean.combination(using).substring(3);
                    // split takes a regex, so the pipe sits in a character class to match it
                    // literally; a bare "|" would split between every character.
                    String[] splitRili = rili.split("[|]");
                    StringBuffer sb = new StringBuffer();
                    sb.append(splitRili[1] + "-" + splitRili[2] + "-" + splitRili[3]);
                    text.setText(sb.toString());
                    text.setTag(rili);
                    // commit() writes to storage synchronously on the calling thread.
                    activity.getSharedPreferences("zeji_rili", Activity.MODE_PRIVATE).edit().putString("rili", sb.toString()).commit();
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while the pickers and ub count months from 1 to 12.
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);
        // A non-null ub replaces today's date as the preselected one.
        if (ub != null) {
            nowYear = ub.getYear();
            nowMonth = ub.getMonth();
            nowDay = ub.getDay();
        }

        int numOfYears = 1902;

        String[] yearStrs = new String[2100 - numOfYears];
        // yearStrs runs from 1902 to 2099, which is 198 entries; e.g. 2024 gives index 122. The
        // preselected year must lie in that range to land in the list.
        int yearSelectIndex = nowYear - 1902;
        for (int i = 0; i < 2100 - numOfYears; i++) {
            yearStrs[i] = Integer.toString(1902 + i);
        }

        String[] monthStrs = new String[12];
        int monthSelectIndex = nowMonth - 1;
        for (int i = 0; i < 12; i++) {
            monthStrs[i] = Integer.toString(i + 1);
        }

        String[] dayStrs;
        int daysN = 0;
        // The day count follows the preselected month. "农历" in ub selects getDaysInMonthOfNongLi;
        // any other value, or a null ub, selects getDaysInMonth.
        if (ub != null && "农历".equals(ub.getCal())) {
            daysN = CalendarDealer.getDaysInMonthOfNongLi(nowYear, nowMonth);
        } else {
            daysN = CalendarDealer.getDaysInMonth(nowYear, nowMonth);
        }
        dayStrs = new String[daysN];
        // The day index is zero-based, so the preselected day must be between 1 and daysN.
        int dayStrsIndex = nowDay - 1;
        for (int i = 0; i < daysN; i++) {
            dayStrs[i] = Integer.toString(i + 1);
        }

        Resources res = customView.getResources();
        final float screenWidth = res.getDisplayMetrics().widthPixels;

        Bitmap output, borderBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        borderBitmap = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options);
        // The background is about 94% of the screen width, e.g. about 1016 px on a 1080 px screen,
        // and a fixed 120 dp high.
        int w = (int) (screenWidth * 0.94166666F);
        int h = UnitConverterUtils.dip2px(activity, 120);
        output = Bitmap.createScaledBitmap(borderBitmap, w, h, false);
        borderBitmap.recycle();
        View linearLayout = customView.findViewById(R.id.num_pick_linear);
        linearLayout.setBackgroundDrawable(new BitmapDrawable(output));

        // w / 14 is integer division before the scale: a width of 1016 px gives 72, then 72 *
        // 0.8636364 truncates to 62.
        int textSize = (int) ((w / 14) * 0.8636364f);
        yearNP = ((NumPicker) customView.findViewById(R.id.year_pick));
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        yearNP.setNums(yearStrs, null);
        yearNP.setTextSize(textSize);
        yearNP.setSpecificH(h);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearSelectIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                // Only a settled scroll updates the date; positions passed during a scroll are
                // ignored.
                if (isFinished) {
                    // parseInt cannot fail here, since every picker entry was built with
                    // Integer.toString.
                    int newYear = Integer.parseInt(selectedStr);
                    // Order matters: the month list is rebuilt for the new year before its
                    // selection is read, and the day list is rebuilt for that month before the day
                    // is read.
                    reflashMonth(false, newYear);
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        monthNP = ((NumPicker) customView.findViewById(R.id.month_pick));
        monthNP.setNums(monthStrs, null);
        monthNP.setTextSize(textSize);
        monthNP.setSpecificH(h);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthSelectIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                // A new month can change the day count, so the day list is rebuilt before the day
                // is read.
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(selectedStr);
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        dayNP = ((NumPicker) customView.findViewById(R.id.day_pick));
        dayNP.setNums(dayStrs, null);
        dayNP.setTextSize(textSize);
        dayNP.setSpecificH(h);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayStrsIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    // All three values are read from the pickers, so this handler and the two
                    // above record the date in the same way.
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        // Records the preselected date the same way a settled scroll does, so confirming without
        // moving any picker still has a date to read.
        boolean isLeap = isLeap(false, nowYear, nowMonth);
        newDateSelected(false, isLeap, nowYear, nowMonth, nowDay);
    }

    /**
     * Same picker, but the confirmed date goes to myHandler instead of a view, and only the years
     * 2014 to 2016 are offered.
     */
    public void initView(Context context, final UsingBean ub,final Handler myHandler) {
        using = new UsingBean();
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        popupWindow = new PopupWindow(customView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.data_selection_window_anim);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.exit01));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(customView);
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        TextView dialog_date_btn = (TextView)customView.findViewById(R.id.dialog_date_btn);
        dialog_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                String rili = UsingBean.combination(using).substring(3);
                String[] splitRili = rili.split("[|]");
                String result = splitRili[1] + "-" + splitRili[2] + "-" + splitRili[3];

                // Receivers match on what == 1 and read the year-month-day string from the
                // "result" key.
                Message msg = myHandler.obtainMessage();
                msg.what = 1;
                Bundle goods = new Bundle();
                goods.putString("result", result);
                msg.setData(goods);
                myHandler.sendMessage(msg);
            }
        });

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);
        if (ub != null) {
            nowYear = ub.getYear();
            nowMonth = ub.getMonth();
            nowDay = ub.getDay();
        }

        String[] yearStrs = new String[3];
        // Only 2014, 2015 and 2016 are offered, so the index is 0 to 2 just for those years; e.g.
        // 2015 gives 1.
        int yearSelectIndex = nowYear - 2014;
        for (int i = 0; i < 3; i++) {
            yearStrs[i] = Integer.toString(2014 + i);
        }

        String[] monthStrs = new String[12];
        int monthSelectIndex = nowMonth - 1;
        for (int i = 0; i < 12; i++) {
            monthStrs[i] = Integer.toString(i + 1);
        }

        String[] dayStrs;
        int daysN = 0;
        if (ub != null && "农历".equals(ub.getCal())) {
            daysN = CalendarDealer.getDaysInMonthOfNongLi(nowYear, nowMonth);
        } else {
            daysN = CalendarDealer.getDaysInMonth(nowYear, nowMonth);
        }
        dayStrs = new String[daysN];
        int dayStrsIndex = nowDay - 1;
        for (int i = 0; i < daysN; i++) {
            dayStrs[i] = Integer.toString(i + 1);
        }

        Resources res = customView.getResources();
        final float screenWidth = res.getDisplayMetrics().widthPixels;

        Bitmap output, borderBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        borderBitmap = BitmapFactory.decodeResource(res, R.drawable.date_pick_total_bg, options);
        int w = (int) (screenWidth * 0.94166666F);
        int h = UnitConverterUtils.dip2px(context, 120);
        output = Bitmap.createScaledBitmap(borderBitmap, w, h, false);
        borderBitmap.recycle();

        View linearLayout = customView.findViewById(R.id.num_pick_linear);
        linearLayout.setBackgroundDrawable(new BitmapDrawable(output));

        int textSize = (int) ((w / 14) * 0.8636364f);
        yearNP = ((NumPicker) customView.findViewById(R.id.year_pick));
        yearNP.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        yearNP.setNums(yearStrs, null);
        yearNP.setTextSize(textSize);
        yearNP.setSpecificH(h);
        yearNP.setLeftBord(0, Color.WHITE);
        yearNP.setRightBord(0, Color.WHITE);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearSelectIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(selectedStr);
                    reflashMonth(false, newYear);
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        monthNP = ((NumPicker) customView.findViewById(R.id.month_pick));
        monthNP.setNums(monthStrs, null);
        monthNP.setTextSize(textSize);
        monthNP.setSpecificH(h);
        monthNP.setLeftBord(0, Color.WHITE);
        monthNP.setRightBord(0, Color.WHITE);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthSelectIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished,
                                         int selectedIndex, String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(selectedStr);
                    reflashDay(false, newYear, newMonth);
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        dayNP = ((NumPicker) customView.findViewById(R.id.day_pick));
        dayNP.setNums(dayStrs, null);
        dayNP.setTextSize(textSize);
        dayNP.setSpecificH(h);
        dayNP.setLeftBord(0, Color.WHITE);
        dayNP.setRightBord(0, Color.WHITE);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(dayStrsIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isFinished, int selectedIndex,
                                         String selectedStr) {
                if (isFinished) {
                    int newYear = Integer.parseInt(yearNP.getSelectedStr());
                    int newMonth = Integer.parseInt(monthNP.getSelectedStr());
                    int newDay = Integer.parseInt(dayNP.getSelectedStr());
                    boolean isLeap = isLeap(false, newYear, newMonth);
                    newDateSelected(false, isLeap, newYear, newMonth, newDay);
                }
            }
        });
        boolean isLeap = isLeap(false, nowYear, nowMonth);
        newDateSelected(false, isLeap, nowYear, nowMonth, nowDay);
    }

}
