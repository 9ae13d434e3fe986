/*
 * Collects a name, a gender and a birth date and hour from scroll pickers, and returns them as one
 * "|"-separated user string. The birth part is built in birth_tip's tag. It is filled from
 * USER_INFO, from the saved "userInformation" preferences, or from the current time, and is then
 * rewritten by setOnDate whenever a picker, the calendar-type buttons or the leap checkbox change.
 * Calculation adds name and gender to the tag. It then either sends the string to the server
 * through MemberBaziUpdateByDevice, or hands it back to the caller through returnActivity or
 * returnValue, which set the result before the page closes.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lihang.ShadowLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 输入页面
 *
 */
public class Input extends Activity implements View.OnClickListener {
    /**
     * Public static, so its value outlives this activity. The confirm buttons set it to false and
     * the current-time button sets it to true, each just before Calculation runs.
     */
    public static boolean isCurrentTime;
    private ShadowLayout sl_gongli;
    private ShadowLayout sl_nongli;
    /**
     * Created on the main thread along with the activity, so both message types are handled there
     * and may touch views. Message 0 is posted from onCreate. Message 1 is posted by
     * MemberBaziUpdateByDeviceRun with the server reply.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    input_view.setVisibility(View.VISIBLE);
                    break;
                // The Bundle carries the raw reply under "result" and the submitted string under
                // "userString". userDataParseData returns at once on a null reply.
                case 1: //修改完用户信息返回
                    Bundle bData = msg.getData();
                    String result = bData.getString("result");
                    String userstring = bData.getString("userString");
                    userDataParseData(result, userstring);
                    break;
            }
        }
    };
    private Button input_return;
    private View input_view;
    private EditText name_input;
    private Button start;  //开始排盘
    private ShadowLayout iv_to_bazi;
    private TextView birth_tip;
    private RadioGroup genderGroup;
    /**
     * Always set before any click can happen: init assigns it on both branches and the gender
     * group listener keeps it in step. Calculation writes it into the user string through the enum
     * constant's name.
     */
    genderEnum gender;
    private NumPicker yearNP, monthNP, dayNP, hourNP;
    private CheckBox leapCheckBox;
    private TextView nongli_radio;
    private TextView gongli_radio;
    private boolean isMonthLeap = false;
    private Intent intent;
    private int nowYear;  //系统的今年
    private int showYear; //要显示的年
    private int showMonth;//要显示的月
    private int showDay;//要显示的日
    private int showHour;//要显示的小时（时辰）
    private SharedPreferences UserInformation; //存储用户信息的preference
    private MemberBaziUpdateByDeviceRun updataRun; //修改用户资料
    /**
     * Read by every picker listener and by setOnDate. Switching it through the two calendar
     * buttons also changes which day list reflashDay builds and whether isLeap can return true.
     */
    private int yearType = 0; //年历类型： 0为公历 1为农历
    /**
     * Read from the OPEN_TYPE extra. A value of 1 relabels the start button, 3 picks RESULT_OK as
     * the result code, and 4 (when logged in) sends the string to the server first.
     */
    private int activityType; //打开这个页面的活动类型
    /**
     * Read from the INDEX extra. When it is 1, the result also carries the new string under
     * USER_INFO, even without a preference write; see returnValue.
     */
    private int activityIndex; //打开这个页面的活动(值为1时有回调)
    //打开类型
    public static final String  OPEN_TYPE= "activityType";
    public static final String  USER_INFO= "userInfo";
    public static final String INDEX = "index";
    private int windows_width; //屏幕宽度
    private int monthSelectedIndex; //选中的月份
    private int yearSelectedIndex; //选中的年
    private String userInfo = null; //用户信息

    /**
     * Substituted by Calculation for a blank name. init treats this value and "未输入" as "no name"
     * and leaves the field empty, so the placeholder is never shown as typed text.
     */
    final String defaultName = "未知";
    /**
     * Delay in milliseconds between onCreate and revealing input_view through message 0.
     */
    static final int sleepTime = 500;

    String from;
    boolean showBazi = true;
    boolean showLiuYao = false;

    /**
     * Sets only "from". OPEN_TYPE, INDEX and USER_INFO stay unset, so the page opens with
     * activityType 0 and activityIndex 0, and with the saved preference string if one exists.
     */
    public static void start(Context context,String from) {
        Intent starter = new Intent(context, Input.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Like start(Context, String), but also controls whether iv_to_bazi is shown.
     */
    public static void start(Context context,String from,boolean showBazi) {
        Intent starter = new Intent(context, Input.class);
        starter.putExtra("from", from);
        starter.putExtra("showBazi",showBazi);
        context.startActivity(starter);
    }


    /**
     * Opens the alternate layout from showLiuYaoStyle with iv_to_bazi hidden. Confirm and
     * current-time in that layout both go through Calculation.
     */
    public static void startLiuYao(Context context) {
        Intent starter = new Intent(context, Input.class);
        starter.putExtra("from", "");
        starter.putExtra("showBazi",false);
        starter.putExtra("showLiuYao",true);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.input);
        setTranslucentStatus();
        MobclickAgent.onEvent(this, "OpenInputActivity");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        windows_width = dm.widthPixels;

        // All extras are read before init, because init and setNumPicker depend on showBazi,
        // showLiuYao, activityType and userInfo.
        intent = getIntent();
        from = intent.getStringExtra("from");
        // showBazi is overwritten only when the extra is present, so its default of true is kept
        // for the single-argument start.
        if (intent.hasExtra("showBazi")){
            showBazi = intent.getBooleanExtra("showBazi",true);
        }

        showLiuYao = intent.getBooleanExtra("showLiuYao",false);


        activityType = intent.getIntExtra(OPEN_TYPE, 0);
        activityIndex = intent.getIntExtra(INDEX, 0);
        userInfo = intent.getStringExtra(USER_INFO);
        // The preference key matches the one returnActivity writes. A page opened without data
        // therefore restores the last string the user confirmed.
        if(userInfo==null || "".equals(userInfo)){ //如果intent没传入数据，则读取已保存的用户信息
            UserInformation = this.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            userInfo = UserInformation.getString("userInfo", null);
        }

        // These defaults stand only when there is no userInfo. init overwrites showYear,
        // showMonth, showDay and showHour from the saved string. nowYear stays the upper bound of
        // the year list.
        Calendar cal = Calendar.getInstance();
        nowYear = cal.get(Calendar.YEAR);//获取年份
        showMonth = cal.get(Calendar.MONTH) + 1;//获取月份，0表示1月份
        showDay = cal.get(Calendar.DAY_OF_MONTH);//获取当前天数
        showHour = cal.get(Calendar.HOUR_OF_DAY); //获取当前小时
        showYear = nowYear;
        init();
        // Message 0 is handled after sleepTime (500 ms) and makes input_view visible.
        Message msg1 = myHandler.obtainMessage();
        msg1.what = 0;
        myHandler.sendMessageDelayed(msg1, sleepTime);  //0.5秒后显示输入视图
    }

    /**
     * Hides the header and shows the bottom bar. Its cancel, confirm and current-time views are
     * routed to onClick, where they act like input_return, bazi_start and a "use now" confirm.
     */
    private void showLiuYaoStyle(){
        LinearLayout ll_header = findViewById(R.id.ll_header);
        LinearLayout ll_bottom = findViewById(R.id.ll_bottom);
        LinearLayout input_layout = findViewById(R.id.input_layout);
        TextView tv_bottom_cancel = findViewById(R.id.tv_bottom_cancel);
        TextView tv_bottom_confrim = findViewById(R.id.tv_bottom_confrim);
        TextView tv_current_time = findViewById(R.id.tv_current_time);

        // getDrawable(int) on Context needs API 21 or later.
        input_layout.setBackground(getDrawable(R.drawable.rect_white_r16_top));
        ll_header.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);

        tv_bottom_cancel.setOnClickListener(this);
        tv_bottom_confrim.setOnClickListener(this);
        tv_current_time.setOnClickListener(this);

    }

    private void init() {

        // Runs before the shared views are looked up. It only swaps container visibility, so the
        // order does not matter for the pickers.
        if (showLiuYao){
            showLiuYaoStyle();
        }

        iv_to_bazi = findViewById(R.id.iv_to_bazi);
        iv_to_bazi.setVisibility(showBazi?View.VISIBLE:View.GONE);
        iv_to_bazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other screen and then closes this one through onBackPressed, which
                // also plays the exit animation.
                WordLibMainActivity.startWithoutFlag(Input.this,true,false,false);
                onBackPressed();
            }
        });

        input_view = findViewById(R.id.input_view);
        input_return = findViewById(R.id.input_return);
        name_input = findViewById(R.id.bazi_name_input);
        start = findViewById(R.id.bazi_start);
        birth_tip = findViewById(R.id.bazi_birth_tip);
        genderGroup = findViewById(R.id.bazi_gender_group);
        leapCheckBox = findViewById(R.id.leap_checkbox);
        gongli_radio = findViewById(R.id.gongli_radio);
        sl_gongli = findViewById(R.id.sl_gongli);
        sl_nongli = findViewById(R.id.sl_nongli);
        nongli_radio = findViewById(R.id.nongli_radio);
        yearNP = findViewById(R.id.year_pick);
        monthNP = findViewById(R.id.month_pick);
        dayNP = findViewById(R.id.day_pick);
        hourNP = findViewById(R.id.hour_pick);


        // Only the label changes. What the button does is still decided in Calculation by
        // activityType and activityIndex.
        if (activityType==1){
            start.setText("确定");
        }

        // 没有用户信息时使用当前时间
        if (userInfo != null) {
            // Expects at least nine fields: name, gender, calendar type, year, month, day, hour
            // index, a fixed field, and "是"/"否" for leap. Fewer fields throw here, because u[8] is
            // read unconditionally.
            String[] u = userInfo.split("\\|");
            String userName = u[0].toString();
            String userGender = u[1].toString();
            // u[6] is both an index into Constant.dizhis and the hour picker index, so it must lie
            // in 0..23.
            String showBirth = u[2] + u[3] + "年" + u[4] + "月" + u[5] + "日" + Constant.dizhis[Integer.parseInt(u[6])] + "时";
            if (userName != null && !"未输入".equals(userName) && !"未知".equals(userName)) {
                name_input.setText(userName);
            }
            birth_tip.setText(showBirth);
            // The tag keeps fields 2..8 exactly as stored. Calculation later prefixes it with name
            // and gender, so a round trip gives back the same layout.
            birth_tip.setTag(u[2] + "|" + u[3] + "|" + u[4] + "|" + u[5] + "|" + u[6] + "|" + u[7] + "|" + u[8]);
            //初始化数值
            showYear = Integer.parseInt(u[3].toString());
            // These values drive setNumPicker's initial selections. For example, a stored month
            // "03" gives showMonth 3 and monthSelectedIndex 2.
            showMonth = Integer.parseInt(u[4].toString());
            showDay = Integer.parseInt(u[5].toString());
            showHour = Integer.parseInt(u[6].toString());

            //初始化年历、闰月
            if ("公历".equals(u[2])) {
                // Only the literal "公历" selects type 0. Any other value, including an empty field,
                // is treated as type 1.
                sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
                sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
                gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
                nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                yearType = 0;
            } else {
                sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
                sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
                gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
                yearType = 1;
                // The leap listener is not registered yet, so these setChecked calls restore state
                // without rewriting the tag through setOnDate.
                if (isLeap(1, showYear, showMonth) == false) {
                    leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                    leapCheckBox.setChecked(false);
                    isMonthLeap = false;
                } else {
                    leapCheckBox.setVisibility(View.VISIBLE);
                }
            }
            // A stored "是" forces the checkbox visible and checked, even when the branch above hid
            // it for a month that isLeap rejects.
            if ("是".equals(u[8])) {
                isMonthLeap = true;
                leapCheckBox.setChecked(true);  //闰月
                leapCheckBox.setVisibility(View.VISIBLE);
            } else {
                leapCheckBox.setChecked(false);
                isMonthLeap = false;
            }
            if ("男".equals(userGender)) {
                genderGroup.check(R.id.bazi_gender_boy);
                gender = genderEnum.男;
            } else {
                genderGroup.check(R.id.bazi_gender_girl);
                gender = genderEnum.女;
            }

        } else {
            // No stored string: the tip and tag come from MyDate, and gender defaults to 男 because
            // the group has no checked button to read.
            String currentTime = MyDate.getStringNowNianYueRiShi();
            String currentTimeForServer = MyDate.getTimeForServer();
            birth_tip.setText(currentTime);
            birth_tip.setTag(currentTimeForServer);
            gender = genderEnum.男;
        }
        input_return.setOnClickListener(this);
        start.setOnClickListener(this);
        gongli_radio.setOnClickListener(this);
        nongli_radio.setOnClickListener(this);
        input_view.setOnClickListener(this);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.bazi_gender_boy) {
                    gender = genderEnum.男;
                } else {
                    gender = genderEnum.女;
                }
            }
        });

        //闰月按钮监听器
        leapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bln) {
                // The other handlers hide the checkbox before unchecking it, so this visibility
                // test stops those programmatic changes from calling setOnDate twice. They call
                // setOnDate themselves afterwards.
                if (leapCheckBox.getVisibility() == View.VISIBLE) {
                    int yi = Integer.parseInt(yearNP.getSelectedStr());
                    int mi = Integer.parseInt(monthNP.getSelectedStr());
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    int hi = hourNP.getSelectedIndex();
                    setOnDate(yearType, bln, yi, mi, di, hi);
                }
            }
        });

        setNumPicker();
    }

    /**
     * Fills the four pickers, in order year, month, day, hour. Each gets a listener that reads the
     * current selection of all four and rebuilds the tag through setOnDate.
     */
    private void setNumPicker(){
        // Integer division happens before the float conversion, so each picker gets
        // floor(width/4). For example, 1081 px gives 270 px.
        float item_w = windows_width / 4;
        float item_h = UnitConverterUtils.dip2px(this, 120);
        float item_tv_h = UnitConverterUtils.dip2px(this, 16);

        // getYearArray also sets yearSelectedIndex as a side effect. It must run before
        // yearNP.setSelectIndex below.
        String[] ts = getYearArray(nowYear, showYear);
        yearNP.setNums(ts, null);
        yearNP.setRoundRect(new float[]{6, 6, 0f, 0f, 0f, 0f, 6, 6});
        yearNP.setTextSize(item_tv_h);
        yearNP.setSpecificW(item_w);
        yearNP.setSpecificH(item_h);
        yearNP.setLeftBord(0, -1);
        yearNP.setRightBord(0, -1);
        yearNP.setTotalLeftPadding(0);
        yearNP.setTotalRightPadding(0);
        yearNP.setSelectIndex(yearSelectedIndex);
        yearNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isSelected, int index, String text) {
                if (isSelected) {
                    // The order matters. The month list is rebuilt before the month is read, and
                    // the day list is rebuilt before the day is read, so setOnDate receives values
                    // from the new lists.
                    int yi = Integer.parseInt(text);
                    reflashMonth(yearType, yi);
                    int mi = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(yearType, yi, mi);
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    int hi = hourNP.getSelectedIndex();
                    boolean isLeap = isLeap(yearType, yi, mi);
                    if (!isLeap) {
                        isMonthLeap = false;
                        leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                        leapCheckBox.setChecked(false);
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, leapCheckBox.isChecked(), yi, mi, di, hi);
                }
            }
        });

        String[] tm = new String[12];
        // The month list always starts at 1 here, so index = month − 1. For example, month 7
        // selects index 6.
        monthSelectedIndex = showMonth - 1;
        for (int i = 0; i < 12; i++) {
            tm[i] = Integer.toString(i + 1);
        }
        monthNP.setRoundRect(new float[]{0f, 0f, 6, 6, 6, 6, 0f, 0f});
        monthNP.setNums(tm, null);
        monthNP.setLeftBord(0, -1);
        monthNP.setRightBord(0, -1);
        monthNP.setTextSize(item_tv_h);
        monthNP.setSpecificW(item_w);
        monthNP.setSpecificH(item_h);
        monthNP.setTotalLeftPadding(0);
        monthNP.setTotalRightPadding(0);
        monthNP.setSelectIndex(monthSelectedIndex);
        monthNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isSelected, int index, String text) {
                if (isSelected) {
                    int yi = Integer.parseInt(yearNP.getSelectedStr());
                    int mi = Integer.parseInt(text);
                    reflashDay(yearType, yi, mi);
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    int hi = hourNP.getSelectedIndex();
                    boolean isLeap = isLeap(yearType, yi, mi);
                    if (!isLeap) {
                        leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                        leapCheckBox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, leapCheckBox.isChecked(), yi, mi, di, hi);
                }
            }
        });

        String[] td = null;
        // Chooses the same list reflashDay would build for the initial type, year and month.
        if (yearType == 1) { //农历
            td = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(showYear, showMonth));
        } else { //公历
            if (showYear == 1901 && showMonth == 2) {
                td = resetDay(19, CalendarDealer.getDaysInMonth(showYear, showMonth));
            } else {
                td = resetDay(1, CalendarDealer.getDaysInMonth(showYear, showMonth));
            }
        }
        int showDayIndex = showDay - 1;
        // Clamps a day that the new list lacks. For example, showDay 31 in a 30-entry list becomes
        // index 29, which shows "30".
        if (showDayIndex >= td.length) showDayIndex = td.length - 1;
        dayNP.setRoundRect(new float[]{0f, 0f, 6, 6, 6, 6, 0f, 0f});
        dayNP.setNums(td, null);
        dayNP.setTextSize(item_tv_h);
        dayNP.setSpecificW(item_w);
        dayNP.setSpecificH(item_h);
        dayNP.setLeftBord(0, -1);
        dayNP.setRightBord(0, -1);
        dayNP.setTotalLeftPadding(0);
        dayNP.setTotalRightPadding(0);
        dayNP.setSelectIndex(showDayIndex);
        dayNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isSelected, int index, String text) {
                if (isSelected) {
                    int yi = Integer.parseInt(yearNP.getSelectedStr());
                    int mi = Integer.parseInt(monthNP.getSelectedStr());
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    int hi = hourNP.getSelectedIndex();
                    boolean isLeap = isLeap(yearType, yi, mi);
                    if (!isLeap) {
                        leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                        leapCheckBox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, leapCheckBox.isChecked(), yi, mi, di, hi);
                }
            }
        });

        String[] th = new String[24];
        // The hour picker index is the hour of day 0..23, and it is also used as the
        // Constant.dizhis index in setOnDate.
        int hourSelectedIndex = showHour;
        for (int i = 0; i < 24; i++) {
            // Each label is the hour number, then CalendarDealer.hourNames[i], then "时". hourNames
            // must therefore hold at least 24 entries.
            th[i] = i + CalendarDealer.hourNames[i] + "时";
        }
        hourNP.setRoundRect(new float[]{0f, 0f, 6, 6, 6, 6, 0f, 0f});
        hourNP.setNums(th, null);
        hourNP.setLeftBord(0, -1);
        hourNP.setRightBord(0, -1);
        hourNP.setTextSize(item_tv_h);
        hourNP.setSpecificW(item_w);
        hourNP.setSpecificH(item_h);
        hourNP.setTotalLeftPadding(0);
        hourNP.setTotalRightPadding(0);
        hourNP.setSelectIndex(hourSelectedIndex);
        hourNP.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean isSelected, int index, String text) {
                if (isSelected) {
                    int yi = Integer.parseInt(yearNP.getSelectedStr());
                    int mi = Integer.parseInt(monthNP.getSelectedStr());
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    // The listener's index is used directly, since it already equals the hour
                    // value stored in the tag.
                    int hi = index;
                    boolean isLeap = isLeap(yearType, yi, mi);
                    if (!isLeap) {
                        leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                        leapCheckBox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, leapCheckBox.isChecked(), yi, mi, di, hi);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each pair of case labels shares one action, so the bottom-bar variant from
        // showLiuYaoStyle behaves like the default header buttons.
        switch (v.getId()) {
            case R.id.input_return:
            case R.id.tv_bottom_cancel:
                onBackPressed();
                break;
            case R.id.bazi_start:
            case R.id.tv_bottom_confrim:
                isCurrentTime = false;
                Calculation(); //排盘计算
                break;
            case R.id.gongli_radio:
                // Acts only on an actual switch. Tapping the already selected type changes
                // nothing.
                if (yearType != 0) {
                    yearType = 0;
                    sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
                    sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
                    gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
                    nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    int yi = Integer.parseInt(yearNP.getSelectedStr());
                    int mi = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(yearType, yi, mi);
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    int hi = hourNP.getSelectedIndex();
                    boolean isLeap = isLeap(yearType, yi, mi);
                    if (!isLeap) {
                        leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                        leapCheckBox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, leapCheckBox.isChecked(), yi, mi, di, hi);
                    // Rebuilds the tag just written by setOnDate, keeping year, month, day, hour
                    // and leap, and resetting field 5 to "0". The displayed text gains a space
                    // after the type.
                    String[] u = birth_tip.getTag().toString().split("\\|");
                    birth_tip.setTag("公历" + "|" + u[1] + "|" + u[2] + "|" + u[3] + "|" + u[4] + "|" + "0" + "|" + u[6]);
                    String showBirth = "公历 " + u[1] + "年" + u[2] + "月" + u[3] + "日" + Constant.dizhis[Integer.parseInt(u[4])] + "时";
                    birth_tip.setText(showBirth);
                }
                break;
            case R.id.nongli_radio:
                if (yearType != 1) {
                    yearType = 1;
                    sl_gongli.setLayoutBackground(ContextCompat.getColor(this, R.color.white));
                    sl_nongli.setLayoutBackground(ContextCompat.getColor(this, R.color.colorPrimary));
                    gongli_radio.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    nongli_radio.setTextColor(ContextCompat.getColor(this, R.color.white));
                    int yi = Integer.parseInt(yearNP.getSelectedStr());
                    int mi = Integer.parseInt(monthNP.getSelectedStr());
                    reflashDay(yearType, yi, mi);
                    int di = Integer.parseInt(dayNP.getSelectedStr());
                    int hi = hourNP.getSelectedIndex();
                    boolean isLeap = isLeap(yearType, yi, mi);
                    if (!isLeap) {
                        leapCheckBox.setVisibility(View.INVISIBLE);  //不是闰月
                        leapCheckBox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        leapCheckBox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, leapCheckBox.isChecked(), yi, mi, di, hi);
                    // Same rebuild as the 公历 case but with "农历". The leap field keeps whatever
                    // setOnDate just wrote from the checkbox.
                    String[] u = birth_tip.getTag().toString().split("\\|");
                    birth_tip.setTag("农历" + "|" + u[1] + "|" + u[2] + "|" + u[3] + "|" + u[4] + "|" + "0" + "|" + u[6]);
                    String showBirth = "农历 " + u[1] + "年" + u[2] + "月" + u[3] + "日" + Constant.dizhis[Integer.parseInt(u[4])] + "时";
                    birth_tip.setText(showBirth);
                }
                break;
            case R.id.tv_current_time:
                // The current-time button shares the confirm path. Only the static flag differs,
                // and the tag is sent as it stands.
                isCurrentTime = true;
                Calculation(); //排盘计算
                break;
            // Tapping the outer view closes the page without saving anything.
            case R.id.input_view:
                onBackPressed();
                break;
        }
    }

    /**
     * Chooses one of three exits. A logged-in caller with activityType 4 waits for the server
     * first, and userDataParseData then takes the same returnActivity/returnValue choice as the
     * else branch.
     */
    private void Calculation() {
        String userName = name_input.getText().toString();
        // A name made only of spaces also counts as blank and becomes "未知".
        if ("".equals(userName.trim())) userName = defaultName;
        // Gives name|gender|type|year|MM|DD|HH|0|leap, the same layout init splits. For example:
        // "未知|男|农历|1990|03|07|09|0|否".
        String userString = userName + "|" + gender + "|" + birth_tip.getTag().toString();
        if (activityType == 4 && UserUtils.isLanded(this)) {
            MemberBaziUpdateByDevice(userString);
        } else {
            if (activityIndex != 1) {
                returnActivity(userString);
            } else {
                returnValue(userString);
            }
        }
    }

    /**
     * 返回当前activity
     */
    protected void returnActivity(String userString) {
        // With a null or empty string nothing is saved or posted and no result is set. The page
        // still closes below.
        if (userString != null && !StringUtils.isEmpty(userString)) {
            // commit writes synchronously. The string is on disk before the page closes, so the
            // next onCreate without USER_INFO reads it.
            UserInformation = getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            // 把信息存入
            UserInformation.edit().putString("userInfo",userString).commit();
            // getIntent returns the intent this activity was started with. Extras added here
            // travel back through setResult.
            intent = getIntent();
            intent.putExtra("change", true);
            input_view.setVisibility(View.GONE);
            // Posts the new string as EventMessage type 6 to EventBus subscribers, regardless of
            // the result code chosen below.
            EventBus.getDefault().post(new EventMessage(6, userString));

            if (activityType == 3) {
                intent.putExtra(USER_INFO, userString);
                // Type 3 callers get RESULT_OK with the new string in USER_INFO. All others
                // get result code 1 with only the "change" flag. setResult must come before
                // onBackPressed, which finishes the activity.
                setResult(RESULT_OK, intent);
            } else {
                setResult(1, intent);
            }
        }
        // Runs even when nothing was saved, so every path out of Calculation closes the page.
        onBackPressed();
    }

    /**
     * 参数返回
     * @param userString 返回输入的日期
     */
    protected void returnValue(String userString) {
        // Unlike returnActivity, this skips the preference write and the empty check, and always
        // attaches USER_INFO. Callers with INDEX 1 rely on reading the string from the result.
        intent = getIntent();
        intent.putExtra("change", true);
        intent.putExtra(USER_INFO, userString);
        input_view.setVisibility(View.GONE);
        // Same EventBus notification as returnActivity, posted before the result is set.
        EventBus.getDefault().post(new EventMessage(6, userString));
        if (activityType == 3) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(1, intent);
        }
        onBackPressed();
    }

    /**
     * 产生1902至指定年份的字符数组
     *
     * @param nowYearval 1902至数组最大值
     * @return 数组内容为1902、1903，1904.。。。。
     */
    private String[] getYearArray(int nowYearval, int showYear) {
        // Holds every year from 1902 to nowYearval inclusive. For example, nowYearval 1905 gives
        // "1902".."1905", four entries.
        String[] result = new String[nowYearval - 1902 + 1];
        // Position of showYear in that list. For example, showYear 1904 gives index 2. A showYear
        // before 1902 would give a negative index.
        yearSelectedIndex = showYear - 1902;
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.toString(1902 + i);
        }
        return result;
    }

    /**
     * 根据年份及年类型，刷新月对象monthNumPick的内容：公历1901年从2月开始，农历的年份无此限制
     */
    private void reflashMonth(int yearType, int yearInt) {
        // Only type 0 with year 1901 drops January: resetMonth(2, 12) yields 11 entries. Every
        // other case yields "1".."12".
        String[] nowD = null;
        if (yearType == 0) {
            if (yearInt == 1901) {
                nowD = resetMonth(2, 12);
            } else {
                nowD = resetMonth(1, 12);
            }
        } else {
            nowD = resetMonth(1, 12);
        }
        // Replaces the month list but not the selection. The year listener reads
        // monthNP.getSelectedStr() right after this.
        monthNP.setNums(nowD, null);
    }

    /**
     * 根据年份，月份及年类型刷新日对象dayNumPick
     */
    private void reflashDay(int yearType, int yearInt, int monthInt) {
        // The day count comes from CalendarDealer, with the type-1 and type-0 tables chosen by
        // yearType.
        String[] nowD = null;
        if (yearType == 1) { //农历
            nowD = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(yearInt, monthInt));
        } else { //公历
            if (yearInt == 1901 && monthInt == 2) {  //1901年2月从19日开始
                nowD = resetDay(19, CalendarDealer.getDaysInMonth(yearInt, monthInt));
            } else {
                nowD = resetDay(1, CalendarDealer.getDaysInMonth(yearInt, monthInt));
            }
        }
        dayNP.setNums(nowD, null);
    }

    /**
     * 重新设置日
     *
     * @param firstDay 每月的起始日期，1或19
     * @param lastDay  最后日期
     */
    private String[] resetDay(int firstDay, int lastDay) {
        // Gives entries firstDay..lastDay inclusive. For example, resetDay(19, 28) yields
        // "19".."28", ten entries. lastDay below firstDay − 1 gives a negative array size.
        String[] result = new String[lastDay - firstDay + 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.toString(i + firstDay);
        }
        return result;
    }

    /**
     * 重新设置月
     *
     * @param firstMonth 每年的起始月份，1
     * @param lastMonth  最后月份，12
     */
    private String[] resetMonth(int firstMonth, int lastMonth) {
        // Same counting as resetDay. resetMonth(1, 12) yields "1".."12".
        String[] result = new String[lastMonth - firstMonth + 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.toString(i + firstMonth);
        }
        return result;
    }

    /**
     * Decides whether the leap checkbox may be shown for the given month.
     */
    private boolean isLeap(int tp, int tyear, int tmonth) {
        if (tp == 1) { //农历
            int leapMonth = CalendarDealer.getLeapMonth(tyear);
            // CalendarDealer.getLeapMonth returns a month number, or a non-positive value when the
            // year has none. For example, if it returns 4, month 4 gives true and month 5 gives
            // false.
            if (leapMonth > 0 && leapMonth == tmonth) {  //leapMonth>0 表示这一年有闰月
                return true;
            } else {
                return false;
            }
        } else {  //公历

            // Type 0 never has a leap month, so switching to 公历 always hides and unchecks the box.
            return false;
        }
    }

    /**
     * Writes the visible tip text and the tag together, so the tag always matches what the user
     * sees. The tag is what Calculation sends.
     */
    private void setOnDate(int tp, boolean isleap, int tyear, int tmonth, int tday, int hourindex) {
        String typeString = "";

        if (tp == 1) {
            typeString = "农历";
        } else {
            typeString = "公历";
        }
        // Stored as "是"/"否", the same literals init compares u[8] against.
        String isLeap = isleap ? "是" : "否";

        birth_tip.setText(typeString + " " + tyear + "年" + tmonth + "月" + tday + "日" + Constant.dizhis[hourindex] + "时");
        String stmonth = "" + tmonth;
        String stday = "" + tday;
        String stih = "" + hourindex;

        // Only the tag is zero-padded; the text keeps plain numbers. For example, (1, false, 1990,
        // 3, 7, 9) gives tag "农历|1990|03|07|09|0|否".
        if (tmonth < 10) {
            stmonth = "0" + tmonth;
        }
        if (tday < 10) {
            stday = "0" + tday;
        }
        if (hourindex < 10) {
            stih = "0" + hourindex;
        }

        birth_tip.setTag(typeString + "|" + tyear + "|" + stmonth + "|" + stday + "|" + stih + "|" + "0" + "|" + isLeap);
    }

    /**
     * The constant names themselves are written into the user string by Calculation and matched by
     * init against "男".
     */
    enum genderEnum {
        男,
        女;
    }

    /**
     * Runs the request on the IO scheduler and delivers onError or onSuccess on the main thread,
     * so userDataParseData can update views and finish the page.
     */
    public void MemberBaziUpdateByDevice(String userString) {
        // Device parameters from ApiHelper are extended with the user string, and the whole map
        // goes through ApiHelper.encryptParams before being sent.
        HashMap<String, String> map = ApiHelper.getAndroidParams(this);
        map.put("userString", userString);

        ApiHelper.getAndroidApi().MemberBaziUpdateByDevice(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String e) {
                        ToastUtils.showShort("请求失败");
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // Also catches anything thrown by the return path inside
                        // userDataParseData, turning it into the same failure toast.
                        try {
                            userDataParseData(s, userString);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求失败");
                        }

                    }
                });
    }

    protected void userDataParseData(String result, String userString) {
        // A null reply is ignored with no toast, and the page stays open.
        if (result == null) {
            return;
        }
        try {
            System.out.println("资料修改：" + result);
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when "Status" is missing or not a number, which falls into the
            // failure toast.
            int ifupdate = jsonObject.optInt("Status");
            // Any Status other than 1, or a malformed body, leaves the page open with a failure
            // toast. A malformed body also dismisses WaitingDialog.
            if (ifupdate == 1) {
                // The new string is stored through UserUtils before the caller is notified. The
                // string event lets other screens reload it.
                UserUtils.putUserstring(this,userString);
                EventBus.getDefault().post("yiqi.bazi.UP_USERSTRING");
                if (activityIndex != 1) {
                    returnActivity(userString);
                } else {
                    returnValue(userString);
                }

            } else {
                ToastUtils.showShort("请求失败");
            }
        } catch (JSONException e) {
            WaitingDialog.dismiss();
            e.printStackTrace();
            ToastUtils.showShort("请求失败");
        }
    }

    /**
     * Does the same update as MemberBaziUpdateByDevice, but through LoginRegist on whatever thread
     * runs it. It passes the reply to myHandler as message 1, so parsing happens on the main
     * thread.
     */
    class MemberBaziUpdateByDeviceRun implements Runnable {
        private String userString;

        MemberBaziUpdateByDeviceRun(String userString) {
            this.userString = userString;
        }

        @Override
        public void run() {
            // Blocking call, so run() must not be executed on the main thread.
            String jsonString = LoginRegist.MemberBaziUpdateByDevice(Input.this, userString);
            Message msg = myHandler.obtainMessage();
            Bundle mBundle = new Bundle();
            mBundle.putString("result", jsonString);
            mBundle.putString("userString", userString);
            msg.setData(mBundle);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("OpenInputActivity");
        // Paired with onPause below, so every visible period of the page is reported under the
        // "OpenInputActivity" name.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenInputActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already starts finishing the activity. Results must therefore be set
        // before this call, as returnActivity and returnValue do.
        super.onBackPressed();
        input_view.setVisibility(View.GONE);
        // Replaces the default exit transition with no enter animation and R.anim.activity_up_anim
        // for the closing page.
        overridePendingTransition(0, R.anim.activity_up_anim);
        finish();
    }

    /**
     * API 21+ draws content under a transparent status bar; API 19–20 falls back to the
     * translucent flag. Older versions keep the default bar.
     */
    public void setTranslucentStatus() {
        // setStatusBarColor exists only from API 21, which is why the color path sits in this
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar  clear the translucent status bar flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.
                    FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19–20 the flag makes the system draw the status bar translucent over the
            // layout.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
