/*
 * Shows a flip-paged almanac of days that opens on today's page, lets the user jump to another day
 * through a solar/lunar year-month-day picker dialog, and shares a snapshot of the current page.
 * Almost all work goes through myHandler on the main thread: code 20 builds the pager, 0 refreshes
 * the picker's converted-date text, 1 opens a day's detail page, 3 parses the reply of a one-shot
 * background report, and 11 snapshots the pager for sharing. gongLi holds the solar date of the
 * visible page and seeds the picker; the static days and months arrays are rewritten by setDays
 * and the picker listeners and read by the NumberPickers. infoView must run before any page, click
 * or dialog code, since it assigns the views, adapter and dataArray those paths use.
 */
package yiqi.bazi.ui.huangli;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HuangLiAdapter;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class HuangLiActivity extends BaseActivity implements View.OnClickListener, FlipView.OnFlipListener, FlipView.OnOverFlipListener {

    /**
     * Pager of day pages; assigned in infoView rather than setUpViewAndData, so it is null until
     * message 20 has been handled.
     */
    private FlipView huang_li_flip_view;

    private HuangLiAdapter adapter = null;
    /**
     * Static list of day entries built by Travels.setDataArray in infoView; onFlippedToPage
     * indexes it by page position to read the page's solar date and almanac bean.
     */
    private static List<HuliDate> dataArray;

    private TextView mani_title_name;
    /**
     * Shown only while the visible page is not today's page; onFlippedToPage and returnToDay
     * toggle it.
     */
    private ImageView return_today;

    SharedPreferences UserInformation;
    String userInfoInputed = null;  // 测算信息

    /**
     * Solar date of the visible page as year, month and day joined by hyphens with no zero
     * padding, e.g. month 3 day 5 ends in "-3-5"; it is split on "-" for the picker, title and
     * share text, so it must keep three numeric parts.
     */
    private String gongLi;
    /**
     * Lunar text of the last page whose bean was non-null; empty until then, and read only for the
     * share message.
     */
    private String nongLi = "";

    // 取名上传网络状态
    private boolean GrowUpIs = false;
    /**
     * Blocks a second share launch while one is in progress; cleared in onResume when the user
     * comes back from the share screen.
     */
    private boolean isShare = false;

    // 阴阳历选择时间
    private TextView datepicker_daytext;
    /**
     * Solar year-month-day of the picker selection, written by setDayText in both modes; the
     * confirm button flips to the page for this date.
     */
    private String dialogDate = null;
    /**
     * True when the visible page index equals Travels.onYMDIndex; picks the share message prefix.
     */
    private boolean istoDay = true;

    // 年-月-日 选择
    private NumberPicker yearNP, monthNP, dayNP;
    /**
     * Year labels from Travels.getYearArray; every reader strips the last character and parses the
     * rest as the year, so each label must be digits plus one suffix character.
     */
    private String[] years;
    /**
     * Static month labels: the dialog starts with twelve solar labels, and the listeners replace
     * them with Travels.getMonth output for the chosen year and mode.
     */
    private static String[] months;
    /**
     * Shared 31-slot day label array, refilled by setDays; slots past the month length are empty.
     * Its fixed length of 31 lets it back the day picker for any maximum up to 30.
     */
    private static String[] days = new String[31];

    /**
     * Lunar day labels indexed by day minus one; setDays copies the first month-length entries
     * into days.
     */
    private static final String[] chineseNumber = { "初一", "初二", "初三", "初四",
            "初五", "初六", "初七", "初八", "初九", "初十", "十一",
            "十二", "十三", "十四", "十五", "十六", "十七", "十八",
            "十九", "廿十", "廿一", "廿二", "廿三", "廿四", "廿五",
            "廿六", "廿七", "廿八", "廿九", "卅十", "卅一" };


    /**
     * Created on the main thread while the activity is constructed, so every case runs on the main
     * looper; the worker thread posts here instead of touching views directly.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    setDayText();
                    break;
                case 1:
                    // Code 1 forwards arg1 as "position" together with the current gongLi to the
                    // detail activity.
                    Intent word_intent = new Intent(HuangLiActivity.this,HuangLiXianDaiWen.class);
                    word_intent.putExtra("gongLi",gongLi);
                    word_intent.putExtra("position",msg.arg1);
                    startActivity(word_intent);
                    overridePendingTransition(R.anim.activity_down_anim, R.anim.activity_up_anim2);
                    break;
                case 3:
                    Bundle data = msg.getData();
                    String val = data.getString("result");
                    // Code 3 comes from GrowUpActionRun with the raw server reply stored under
                    // "result".
                    growUpParse(val);     // 取名上传网络获取结果
                    break;
                case 11:
                    // Code 11 follows the share click: the pager's current drawing is saved as an
                    // image file and its path passed on to the share flow.
                    String imagePath = BitmapUtil.saveShareBitmapToView(HuangLiActivity.this, huang_li_flip_view, "huang_share_icon.jpg");
                    getShareImageView(imagePath);
                    break;
                case 20:
                    // Code 20 builds the page view; it is posted from setUpViewAndData and again
                    // after a granted permission.
                    infoView();
                    break;
            }
        }
    };
    long startTime =0;
    long endTime =0;
    float startY = 0;
    float endY =0;

    private int yearType = 0;      // 0-公历 1-农历


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"HuangLiActivity_open");
        setContentView(R.layout.huang_li);
        // A "nameInfo" extra takes precedence over the stored "userInfo" preference; in that case
        // UserInformation is never assigned and stays null.
        String nameInfo = getIntent().getStringExtra("nameInfo");
        if (nameInfo != null) {
            userInfoInputed = nameInfo;
        } else {
            UserInformation = getSharedPreferences("userInformation", MODE_PRIVATE);
            userInfoInputed = UserInformation.getString("userInfo", null);
        }
        UserUtils.getMemberId(this);
        setTitleVisibility(View.GONE);

        // 发送数据到服务器
        GrowUpAction();

        // infoView is not called directly; it runs through code 20 after a 50 ms delay, once
        // setContentView has applied the layout.
        android.os.Message msg = myHandler.obtainMessage();
        msg.what = 20;
        myHandler.sendMessageDelayed(msg, 50);
    }



    // 上传网络获取信息
    private void GrowUpAction() {
        // Without a connection no thread starts and GrowUpIs stays false.
        if(CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun growUpActionRun = new GrowUpActionRun();
            Thread listThread = new Thread(growUpActionRun);
            listThread.start();
        }
    }
    /**
     * Worker for the report: the web call blocks off the main thread, and its reply reaches the
     * main thread only as a code 3 message.
     */
    class GrowUpActionRun implements Runnable {
        @Override
        public void run() {
            // The body runs at most once per start, because the request clears GrowUpIs and the
            // next pass breaks. If GrowUpIs is cleared before the first check, as onBackPressed
            // does, no request is made.
            while (true) {
                if(GrowUpIs) {
                    String getGrowUpResult = SharedWebServerData.GrowUpAction(HuangLiActivity.this, "万年历", "", "");

                    android.os.Message msg = myHandler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putString("result", getGrowUpResult);
                    msg.setData(data);
                    msg.what = 3;
                    myHandler.sendMessage(msg);
                    GrowUpIs = false;
                } else {
                    break;
                }
            }
        }
    }



    /**
     *  基本信息界面
     */
    private void infoView(){
        huang_li_flip_view = (FlipView) this.findViewById(R.id.huang_li_flip_view);
        ImageView huang_li_return = (ImageView)findViewById(R.id.huang_li_return);
        ImageView huang_mail_share = (ImageView)findViewById(R.id.huangLi_share);
        mani_title_name = (TextView) findViewById(R.id.mani_title_name);
        return_today = (ImageView) findViewById(R.id.return_today);

        huang_li_return.setOnClickListener(this);
        huang_mail_share.setOnClickListener(this);
        mani_title_name.setOnClickListener(this);
        return_today.setOnClickListener(this);

        // gongLi starts as today's date, matching the returnToDay flip below, so the picker is
        // seeded with today before any flip callback arrives.
        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR)+"";
        String month = (calendar.get(Calendar.MONTH) + 1)+"";
        String day = calendar.get(Calendar.DAY_OF_MONTH)+"";

        gongLi = year+"-"+month+"-"+day;

        dataArray = Travels.setDataArray();
        adapter = new HuangLiAdapter(this,dataArray,myHandler);
        huang_li_flip_view.setAdapter(adapter);
        huang_li_flip_view.setOnFlipListener(HuangLiActivity.this);
        huang_li_flip_view.setOnOverFlipListener(HuangLiActivity.this);

        // days is static, so labels from an earlier dialog survive; they are blanked before any
        // picker uses the array.
        for(int i=0;i<days.length;i++){
            days[i] = "";
        }
        // Puts the pager on today's page before the progress indicator is hidden.
        returnToDay();
        setProgressVisibility(View.GONE);
    }

    /**
     * Over-flip at either end of the pager needs no handling.
     */
    @Override
    public void onOverFlip(FlipView flipView, OverFlipMode overFlipMode, boolean b, float v, float v1) {

    }

    // 布局按钮
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huang_li_return:
                this.onBackPressed();
                break;
            case R.id.huangLi_share:
                MobclickAgent.onEvent(this,"HuangLiActivity_share");
                // Progress is shown first; code 11 then snapshots the pager, and the indicator is
                // hidden when sharing launches or no network is found.
                setProgressVisibility(View.VISIBLE);
                myHandler.sendEmptyMessage(11);
                break;
            case R.id.mani_title_name:
                MobclickAgent.onEvent(this,"HuangLiActivity_dateSelect");
                // Parsing gongLi and building the pickers can throw; any exception is printed and
                // the dialog is simply not shown.
                try {
                    showDatePickerDialog(gongLi);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.return_today:
                MobclickAgent.onEvent(this,"HuangLiActivity_toDay");
                returnToDay();
                break;
        }
    }

    /**
     * 取名网络的数据解析
     */
    private void growUpParse(String val) {
        try {
            // The reply is JSON wrapped in XML; splitXMLToJSon extracts the JSON text. A malformed
            // reply throws from the JSONObject constructor and is only printed.
            String json  = SharedWebServerData.splitXMLToJSon(val);
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 when Status is missing or not numeric, so only an explicit 1 updates
            // the stored practice data; UserPractice likewise falls back to 0.
            String Status = jsonObject.optInt("Status")+"";
            if(Integer.parseInt(Status) == 1) {
                String userPractice = jsonObject.optInt("UserPractice") + "";
                String practiceLevel = jsonObject.optString("PracticeLevel");
                String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 17");
                UserUtils.setPractice(this, Integer.parseInt(userPractice), practiceLevel, practiceLevel2, IsUpgrade, "HuangLiAcitivyt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     *  获取图片
     */
    protected void getShareImageView(String shareImagePath) {
        // Sharing needs a connection; offline, the progress indicator is hidden and the user is
        // prompted to enable the network.
        if(CheckNet.isNetworkConnected(this)) {
            // If a share is already marked in progress the call does nothing, and the indicator
            // shown by the click stays until onResume hides it.
            if (!isShare) {
                isShare = true;
                startShare(shareImagePath);
            }
        }else {
            setProgressVisibility(View.GONE);
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * 获取日期当前屏幕日期
     * @param view
     * @param position  当前页码
     * @param l
     */
    @Override
    public void onFlippedToPage(FlipView view, int position, long l) {
        // For positions more than five entries before the end of dataArray, the adapter's addItems
        // is called with this position and 2; e.g. with 100 entries, position 94 triggers it and
        // 95 does not.
        if(position < (dataArray.size() - 5)){
            adapter.addItems(position, 2);
        }
        // Travels.onYMDIndex is treated as today's page index; the return button shows only on
        // other pages.
        if(Travels.onYMDIndex ==position){
            istoDay = true;
            return_today.setVisibility(View.GONE);
        }else {
            istoDay = false;
            return_today.setVisibility(View.VISIBLE);
        }
        // gongLi follows the visible page, so the picker and share text use this page's date; the
        // title shows its first two parts as "y年m月".
        gongLi = dataArray.get(position).getGongLi();
        String[] split = gongLi.split("\\-");
        mani_title_name.setText(split[0]+"年"+split[1]+"月");
        HuangLiBean huangLiBean =dataArray.get(position).getmHuangLiBean();
        // A page with no bean keeps the previous page's lunar text in nongLi.
        if( huangLiBean !=null){
            nongLi = huangLiBean.getNongli();
        }
    }

    /**
     * 返回今天
     */
    private void returnToDay(){
        // A stored index of 0 never triggers a flip, so the pager stays where it is in that case.
        if(Travels.onYMDIndex>0){
            huang_li_flip_view.flipTo(Travels.onYMDIndex);
        }
        if (return_today.getVisibility() == View.VISIBLE) {
            return_today.setVisibility(View.GONE);
        }
    }


    /**
     *  选择日期
     */
    private void showDatePickerDialog(String date) {
        // Each opening starts in solar mode, so the month setup below always takes the
        // twelve-month branch.
        yearType  = 0;
        Calendar calendar = null;
        int year = 0;
        int monthOfYear = 0;
        int dayOfMonth = 0;
        // date is expected as year-month-day with a 1-based month; a null date falls back to today
        // from Calendar, whose MONTH is 0-based and gets +1.
        if(date != null){
            String[] splitDate = date.split("\\-");
            year = Integer.parseInt(splitDate[0]);
            monthOfYear = Integer.parseInt(splitDate[1]);
            dayOfMonth = Integer.parseInt(splitDate[2]);
        }else{
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            monthOfYear = calendar.get(Calendar.MONTH) + 1;
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }
        LayoutInflater inflater = LayoutInflater.from(HuangLiActivity.this);
        View alertDialog_view = inflater.inflate(R.layout.hunagli_datepicker, null);
        final Dialog builder = new Dialog(HuangLiActivity.this, R.style.car_order_dialog);
        // Touching outside the dialog dismisses it without navigating.
        builder.setCanceledOnTouchOutside(true);
        // 公历/农历切换按钮
        final LinearLayout datepicker_butLayout01 = (LinearLayout) alertDialog_view.findViewById(R.id.datepicker_butLayout01);
        final Button datepicker_gongli = (Button) alertDialog_view.findViewById(R.id.datepicker_gongli);
        final Button datepicker_nongli = (Button) alertDialog_view.findViewById(R.id.datepicker_nongli);
        // 数据显示控件
        datepicker_daytext = (TextView) alertDialog_view.findViewById(R.id.datepicker_daytext);
        // 返回今天、确定按钮
        Button datepicker_but01 = (Button) alertDialog_view.findViewById(R.id.datepicker_but01);
        Button datepicker_but02 = (Button) alertDialog_view.findViewById(R.id.datepicker_but02);
        // 公历,农历按钮
        datepicker_gongli.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                // Acts only when switching from lunar mode; after yearType is set to 0 the month
                // maximum is always 11 here.
                if(yearType != 0){
                    yearType  = 0;
                    datepicker_butLayout01.setBackgroundResource(R.mipmap.date_picker_dailog_but01);
                    datepicker_gongli.setTextColor(getResources().getColor(R.color.huang_li_text01));
                    datepicker_nongli.setTextColor(getResources().getColor(R.color.huang_li_text02));
                    String y = years[yearNP.getValue()];
                    String substring = y.substring(0, y.length() - 1);
                    int year = Integer.parseInt(substring);
                    months = Travels.getMonth(yearType,year);
                    monthNP.setDisplayedValues(months);
                    monthNP.setMinValue(0);
                    if(yearType == 0){
                        monthNP.setMaxValue(11);
                    }else if("闰月".equals(months[months.length-1])){
                        monthNP.setMaxValue(11);
                    }else{
                        monthNP.setMaxValue(12);
                    }
                    // The month index is kept and the day picker resets to its first entry; the
                    // date text refreshes through code 0 after 500 ms.
                    int month = monthNP.getValue();
                    int setday = setDays(yearType,year,month+1);
                    // days always holds 31 entries, so setting it before or after the new maximum
                    // keeps the displayed array large enough.
                    dayNP.setDisplayedValues(days);
                    dayNP.setMaxValue(setday-1);
                    dayNP.setValue(0);
                    android.os.Message msg = myHandler.obtainMessage();
                    msg.what = 0;
                    myHandler.sendMessageDelayed(msg, 500);
                }
            }
        });
        datepicker_nongli.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                // Lunar switch: months come from Travels.getMonth for the selected year; when its
                // last label is "闰月" the picker shows 12 entries (max 11), otherwise 13 (max 12).
                if(yearType !=1){
                    yearType  = 1;
                    datepicker_butLayout01.setBackgroundResource(R.mipmap.date_picker_dailog_but02);
                    datepicker_gongli.setTextColor(getResources().getColor(R.color.huang_li_text02));
                    datepicker_nongli.setTextColor(getResources().getColor(R.color.huang_li_text01));
                    int i = yearNP.getValue();
                    String y = years[i];
                    String substring = y.substring(0, y.length() - 1);
                    int year = Integer.parseInt(substring);
                    months = Travels.getMonth(yearType,year);
                    monthNP.setDisplayedValues(months);
                    monthNP.setMinValue(0);
                    if(yearType == 0){
                        monthNP.setMaxValue(11);
                    }else if("闰月".equals(months[months.length-1])){
                        monthNP.setMaxValue(11);
                    }else{
                        monthNP.setMaxValue(12);
                    }
                    int month = monthNP.getValue();
                    int setday = setDays(yearType,year,month+1);
                    dayNP.setMaxValue(setday-1);
                    dayNP.setDisplayedValues(days);
                    dayNP.setValue(0);
                    android.os.Message msg = myHandler.obtainMessage();
                    msg.what = 0;
                    myHandler.sendMessageDelayed(msg, 500);
                }
            }
        });
        datepicker_but01.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                // Back to today: flips to today's page and closes the dialog without using
                // dialogDate.
                returnToDay();
                builder.dismiss();
            }
        });
        datepicker_but02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Confirm: dialogDate is a solar date whichever mode is active, so the page index
                // is always looked up from a solar string.
                builder.dismiss();
                if(dialogDate != null){
                    int ymdIndexByString = Travels.getYMDIndexByString(dialogDate);
                    huang_li_flip_view.flipTo(ymdIndexByString);
                }
            }
        });
        // 取得year 数组
        yearNP = (NumberPicker) alertDialog_view.findViewById(R.id.year_pick);
        // FOCUS_BLOCK_DESCENDANTS keeps the pickers' inner text fields from taking focus, so
        // values cannot be typed and no keyboard appears.
        yearNP.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        monthNP = (NumberPicker) alertDialog_view.findViewById(R.id.month_pick);
        monthNP.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        dayNP = (NumberPicker) alertDialog_view.findViewById(R.id.day_pick);
        dayNP.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        years = Travels.getYearArray();
        yearNP.setDisplayedValues(years);
        yearNP.setMinValue(0);
        yearNP.setMaxValue(years.length - 1);
        // 将year设为当前选中日期的年份
        yearNP.setValue(year - 1902);
        yearNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int i) {
                // Work happens only when a scroll settles: months and the month maximum are
                // rebuilt for the new year and mode, the day list is recomputed for the kept month
                // index, and the day resets to its first entry.
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    int i1 = yearNP.getValue();
                    String y = years[i1];
                    String substring = y.substring(0, y.length() - 1);
                    int year = Integer.parseInt(substring);
                    months = Travels.getMonth(yearType,year);
                    monthNP.setDisplayedValues(months);
                    monthNP.setMinValue(0);
                    if(yearType == 0){
                        monthNP.setMaxValue(11);
                    }else if("闰月".equals(months[months.length-1])){
                        monthNP.setMaxValue(11);
                    }else{
                        monthNP.setMaxValue(12);
                    }
                    int month = monthNP.getValue();
                    int setday = setDays(yearType,year,month+1);
                    dayNP.setMaxValue(setday-1);
                    dayNP.setDisplayedValues(days);
                    dayNP.setValue(0);
                    android.os.Message msg = myHandler.obtainMessage();
                    msg.what = 0;
                    myHandler.sendMessageDelayed(msg, 500);
                }
            }
        });
        // Initial labels are the twelve solar months "1月" to "12月".
        months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = Integer.toString((i + 1)) + "月";
        }
        monthNP.setDisplayedValues(months);
        monthNP.setMinValue(0);
        if(yearType == 0){
            monthNP.setMaxValue(11);
        }else if("闰月".equals(months[months.length-1])){
            monthNP.setMaxValue(11);
        }else{
            monthNP.setMaxValue(12);
        }
        monthNP.setValue(monthOfYear - 1);
        // Because displayed values are set, NumberPicker shows those labels rather than this
        // formatter's output; the formatter only prints the value.
        monthNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String tmpStr = String.valueOf(value);
                System.out.println("monthNP"+ tmpStr);
                return tmpStr;
            }
        });
        monthNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int i) {
                // A settled month change rebuilds only the day list for the chosen year, month and
                // mode; months are left as they are.
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    int i1 = yearNP.getValue();
                    String y = years[i1];
                    String substring = y.substring(0, y.length() - 1);
                    int year = Integer.parseInt(substring);
                    int month = monthNP.getValue()+1;
                    int setday = setDays(yearType,year,month);
                    dayNP.setDisplayedValues(days);
                    dayNP.setMaxValue(setday-1);
                    dayNP.setValue(0);
                    android.os.Message msg = myHandler.obtainMessage();
                    msg.what = 0;
                    myHandler.sendMessageDelayed(msg, 500);
                }
            }
        });

        // Fills days for the starting solar month; setday minus one becomes the day picker's
        // maximum.
        int setday = setDays(yearType,year,monthOfYear);
        // The picker is 0-based, so day 5 becomes index 4; the clamp to index 30 applies only when
        // the index exceeds 31.
        dayOfMonth -=1;
        if(dayOfMonth > days.length){
            dayOfMonth = days.length -1;
        }
        dayNP.setDisplayedValues(days);
        dayNP.setMinValue(0);
        dayNP.setMaxValue(setday-1);
        dayNP.setValue(dayOfMonth);
        dayNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int i) {
                // Day changes only need the converted-date text, refreshed 500 ms after the scroll
                // settles.
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    android.os.Message msg = myHandler.obtainMessage();
                    msg.what = 0;
                    myHandler.sendMessageDelayed(msg, 500);
                }
            }
        });
        // Fills datepicker_daytext and dialogDate for the initial selection, so confirming without
        // scrolling flips to the seeded date.
        setDayText();

        builder.setContentView(alertDialog_view);
        builder.show();
    }
    /**
     * 农历日或公历天选择
     * @param monthMaxValue  月份
     * @return 该月的天数
     */
    public static int setDays(int yearType,int year,int monthMaxValue){
        // Calendar.SUNDAY is 1 and serves as the offset that turns a slot index into a 1-based
        // day, so slot 0 reads "1日".
        int begin = Calendar.SUNDAY;
        int monthMaxDay=0;
        if(yearType == 0){
            // Solar mode takes the month length from CalendarDealer; e.g. 30 fills slots 0 to 29
            // and blanks slot 30.
            monthMaxDay = CalendarDealer.getDaysInMonth(year, monthMaxValue);
            for (int i = 0; i < days.length; i++) {
                if (i < monthMaxDay) {
                    days[i] = (i + begin) + "日";
                } else {
                    days[i] = "";
                }
            }
        }else{
            // This is the same leap-month shift as in setDayText: with leap month 4, monthMaxValue
            // 6 looks up lunar month 5. Entry 5, the leap month itself, gets the leap month's own
            // length.
            int leapMonth = CalendarDealer.getLeapMonth(year);
            if(leapMonth>0 && monthMaxValue == leapMonth+1){
                monthMaxDay = LunarCalendar.monthDays(year, leapMonth, true);
            }else if(leapMonth>0 && monthMaxValue > leapMonth){
                monthMaxDay = CalendarDealer.getDaysInMonthOfNongLi(year, monthMaxValue-1);
            }else{
                monthMaxDay = CalendarDealer.getDaysInMonthOfNongLi(year, monthMaxValue);
            }
            // Lunar labels come from chineseNumber, so a 29-day month fills slots 0 to 28 with 初一
            // through 廿九.
            for (int i = 0; i < days.length; i++) {
                if (i < monthMaxDay) {
                    days[i] = chineseNumber[i];
                } else {
                    days[i] = "";
                }
            }
        }

        // Callers use the returned count minus one as the day picker maximum.
        return monthMaxDay;
    }

    protected void setDayText() {
        // Reads the three pickers: the year label without its suffix, and the month and day
        // indices plus one.
        int i = yearNP.getValue();
        String y = years[i];
        String substring = y.substring(0, y.length() - 1);
        int year = Integer.parseInt(substring);
        int month = monthNP.getValue() + 1;
        int date = dayNP.getValue() + 1;
        if (yearType == 0) {
            // In solar mode dialogDate is the picked date itself; calElement supplies the lunar
            // year, month and day in entries 0 to 2, and a positive entry 6 adds the 闰 marker to
            // the text.
            dialogDate = year + "-" + month + "-" + date;
            long[] lun = CalendarDealer.calElement(year, month, date);
            String week = Travels.getWeekStr(year,month,date);
            if(lun[6] > 0){
                datepicker_daytext.setText("农历"+ lun[0] + "年闰" + lun[1] + "月" + lun[2] + "日 "+week);
            }else{
                datepicker_daytext.setText("农历" + lun[0] + "年" + lun[1] + "月" + lun[2] + "日 "+week);
            }
        } else {
            // Lunar mode maps the picker position to a lunar month and leap flag: with leap month
            // 2, position 3 is the leap second month, position 4 is month 3, and positions up to 2
            // are unchanged.
            int leapMonth = CalendarDealer.getLeapMonth(year);
            boolean yunAnd = false;
            if(leapMonth>0){
                if((leapMonth+1)== month){
                    yunAnd = true;
                }
                if(month > leapMonth){
                    month = month-1;
                }
            }
            // The converted solar date feeds both the text and dialogDate, so confirm navigates by
            // solar date in either mode.
            long[] solar = ChineseCalendar.sCalendarLundarToSolar(year, month, date, yunAnd);
            String week = Travels.getWeekStr((int)solar[0],(int)solar[1],(int)solar[2]);
            datepicker_daytext.setText("公历： " + solar[0] + "年" + solar[1] + "月" + solar[2] + "日 "+week);
            dialogDate = solar[0] +"-"+ solar[1] + "-" + solar[2];
        }
    }


    /**
     *  分享信息
     */
    private void startShare(String shareImagePath) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long time = System.currentTimeMillis();
        final String currentDate_onFormat = dateFormat.format(new Date(time));
        // The message is built from gongLi of the visible page, and the header text is reset to
        // its year and month.
        String[] splitGongLi = gongLi.split("\\-");
        mani_title_name.setText(splitGongLi[0]+"年"+splitGongLi[1]+"月");
        String Title ;
        // The message starts with "今天是:" on today's page and "公历:" on others, followed by the page
        // date and nongLi.
        if(istoDay){
            Title = "今天是:"+splitGongLi[0]+"年"+splitGongLi[1]+"月"+splitGongLi[2]+ "日,农历："+ nongLi;
        }else{
            Title = "公历:"+splitGongLi[0]+"年"+splitGongLi[1]+"月"+splitGongLi[2]+ "日,农历："+ nongLi;
        }
        Intent intent = new Intent(HuangLiActivity.this,HuangLiShareActiviy.class);
        intent.putExtra("Title","老黄历");
        intent.putExtra("message",Title);
        intent.putExtra("shareImagePath",shareImagePath);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out );
        // The indicator shown at the click is hidden once the share screen is launched.
        setProgressVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HuangLiActivity_open");

        MobclickAgent.onResume(this);
        // Returning from the share screen clears isShare so the next share click can launch again.
        if(isShare){
            isShare = false;
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HuangLiActivity_open");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1: a grant rebuilds the page view through code 20; a denial shows a message
        // and leaves the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                android.os.Message msg = myHandler.obtainMessage();
                msg.what = 20;
                myHandler.sendMessageDelayed(msg, 50);
            } else {
                Toast.makeText(HuangLiActivity.this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            // On Android 11 and later, all-files access decides whether the view is built or the
            // screen closes; on earlier versions this result changes nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if(Environment.isExternalStorageManager()){
                    android.os.Message msg = myHandler.obtainMessage();
                    msg.what = 20;
                    myHandler.sendMessageDelayed(msg, 50);
                }else{
                    Toast.makeText(HuangLiActivity.this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing GrowUpIs stops the report thread only if it has not yet started its request.
        GrowUpIs = false;
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
