/*
 * Bottom-anchored dialog that collects a name, a gender and a birth moment on either calendar, and
 * hands them back as a pipe-delimited string through DialogUtil.DialogCallBack. Callers chain
 * setUserInfo and setDialogCallBack, then call build(), which inflates the layout and runs init();
 * setUserInfo therefore has to come before build() if it is to preselect anything. init() seeds
 * the show* fields from the current clock or from userInfo, sets the birth-tip text and tag, and
 * wires the listeners, and setNumPicker() then fills the four pickers. Picker, calendar-type and
 * leap changes rebuild the dependent lists and call setOnDate, so the tag on baziBirthTip holds
 * the current selection, and confirm reads only that tag.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogInputBinding;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * 自定义输入八字
 */
public class UserStringDialog extends Dialog {


    /**
     * Generated binding for R.layout.dialog_input; it stays null until build() runs initView().
     */
    DialogInputBinding binding;
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;
    /**
     * Pipe-delimited preset read once by init(). Only a value with exactly 9 fields preselects
     * name, gender, calendar type and date; any other value falls back to the current time.
     */
    String userInfo;
    /**
     * Sent as the name when the input is blank. init() also treats this value as no name when it
     * comes back in userInfo.
     */
    final String defaultName = "未知";


    enum genderEnum {男, 女}

    /**
     * Defaults to 男. It is concatenated into the result through the enum constant's name, so the
     * callback string carries 男 or 女.
     */
    genderEnum gender = genderEnum.男;
    private boolean isMonthLeap = false;
    private int nowYear;
    /**
     * Written as a side effect of getYearArray, which therefore has to run before
     * npYear.setSelectIndex reads this field.
     */
    private int yearSelectedIndex;
    private int monthSelectedIndex;
    /**
     * The show* fields hold the initial picker selection: a month from 1 to 12, a day of the
     * month, and an hour from 0 to 23 that is used directly as the hour picker index.
     */
    private int showYear;
    private int showMonth;
    private int showDay;
    private int showHour;
    //农历还是公历
    private int yearType = 0;//0公历 1农历


    /**
     * Applies the R.style.MyDialog theme; the activity later supplies the inflater, the resources
     * and the colors.
     */
    public UserStringDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * Must run after setUserInfo, because init() reads userInfo only here. Calling it again
     * re-inflates the layout and rewires every listener.
     */
    public UserStringDialog build() {
        initView();
        return this;
    }

    public UserStringDialog setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public UserStringDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        // The view is inflated without a parent, so setContentView has to come first; that call
        // gives the root the layout params that the next lines widen to the full display width.
        binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_input, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        Window window = getWindow();
        // Dims the activity behind the dialog and pins the sheet to the bottom edge.
        window.setDimAmount(0.8F);
        window.setGravity(Gravity.BOTTOM);
        init();
    }


    private void init() {
        Calendar cal = Calendar.getInstance();
        nowYear = cal.get(Calendar.YEAR);

        // Defaults to the current clock; Calendar.MONTH is zero-based, hence the +1.
        showYear = nowYear;
        showMonth = cal.get(Calendar.MONTH) + 1;
        showDay = cal.get(Calendar.DAY_OF_MONTH);
        showHour = cal.get(Calendar.HOUR_OF_DAY);

        //用于设置默认选定的日期
        if (userInfo != null) {
            // Expected layout is name|sex|calendar type|year|month|day|hour index|field 7|leap
            // flag, for example 未知|男|农历|1990|05|08|03|0|否.
            String[] temp = userInfo.split("\\|");
            // Any field count other than 9 ignores the preset, and the tip shows the current time
            // as formatted by MyDate.
            if (temp == null || temp.length != 9) {
                String timeNowMsg = MyDate.getStringNowNianYueRiShi();
                String textForServer = MyDate.getTimeForServer();
                binding.baziBirthTip.setText(timeNowMsg);
                binding.baziBirthTip.setTag(textForServer);
                gender = genderEnum.男;
            } else {
                String name = temp[0].toString();
                String sex = temp[1].toString();
                // The hour field is an index into Constant.dizhis, and a non-numeric value throws
                // NumberFormatException here. Example: 公历, 1990, 05, 08, 3 becomes 公历1990年05月08日,
                // then dizhis[3], then 时, with no space after the calendar type.
                String tempShow = temp[2] + temp[3] + "年" + temp[4] + "月" + temp[5] + "日" + Constant.dizhis[Integer.parseInt(temp[6])] + "时";
                // The placeholder names 未输入 and 未知 leave the input empty, so confirm falls back to
                // defaultName.
                if (null != name && !"未输入".equals(name) && !"未知".equals(name)) {
                    binding.baziNameInput.setText(name);
                }
                binding.baziBirthTip.setText(tempShow);
                // Fields 2 to 8 are kept verbatim, which is the same seven-field shape that
                // setOnDate writes, so confirm can send the tag unchanged.
                binding.baziBirthTip.setTag(temp[2] + "|" + temp[3] + "|" + temp[4] + "|" + temp[5] + "|" + temp[6] + "|" + temp[7] + "|" + temp[8]);


                // These parsed values only steer the initial picker positions in setNumPicker.
                showYear = Integer.parseInt(temp[3].toString());
                showMonth = Integer.parseInt(temp[4].toString());
                showDay = Integer.parseInt(temp[5].toString());
                showHour = Integer.parseInt(temp[6].toString());
                // Any value other than exactly 公历 is treated as lunar.
                if ("公历".equals(temp[2])) {
                    binding.slGongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    binding.slNongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.white));
                    binding.gongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    binding.nongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    yearType = 0;
                } else {
                    binding.slGongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.white));
                    binding.slNongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    binding.gongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    binding.nongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    yearType = 1;
                    // A lunar preset shows the leap checkbox only when CalendarDealer reports that
                    // month as the year's leap month.
                    if (!isLeap(yearType, showYear, showMonth)) {
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                }

                // A stored 是 checks and shows the box whatever the calendar type. The leap
                // listener is not attached yet, so checking it here does not rewrite the tag.
                if ("是".equals(temp[8])) { //八字中的闰月
                    isMonthLeap = true;
                    binding.leapCheckbox.setChecked(true);
                    binding.leapCheckbox.setVisibility(View.VISIBLE);
                } else {
                    binding.leapCheckbox.setChecked(false);
                    isMonthLeap = false;
                }

                // Any sex value other than 男 selects 女. The group listener is registered later, so
                // gender has to be assigned here by hand.
                if ("男".equals(sex)) {
                    binding.baziGenderGroup.check(R.id.bazi_gender_boy);
                    gender = genderEnum.男;
                } else {
                    binding.baziGenderGroup.check(R.id.bazi_gender_girl);
                    gender = genderEnum.女;
                }
            }

        } else {
            String timeNowMsg = MyDate.getStringNowNianYueRiShi();
            String textForServer = MyDate.getTimeForServer();
            binding.baziBirthTip.setText(timeNowMsg);
            binding.baziBirthTip.setTag(textForServer);
            gender = genderEnum.男;
        }
        // Keeps gender in step with the radio group; any id other than the boy button means 女.
        binding.baziGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bazi_gender_boy) {
                    gender = genderEnum.男;
                } else {
                    gender = genderEnum.女;
                }
            }
        });
        binding.tvCurrentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取当前时间
                if (dialogCallBack != null) {
                    // Passes an empty string with type 1, distinct from the 0 that confirm sends,
                    // so the receiver can tell a current-time request from a full entry.
                    dialogCallBack.onSure("", 1);
                }
                dismiss();
            }
        });
        binding.tvBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvBottomConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //name|sex|出生时间标签
                String name = binding.baziNameInput.getText().toString();
                // A whitespace-only name counts as blank, but a non-blank name is sent untrimmed.
                if ("".equals(name.trim())) {
                    name = defaultName;
                }
                // When the tag came from setOnDate or from a valid preset, the result has nine
                // fields in the order init() parses, for example 未知|男|公历|1990|05|08|03|0|否. That
                // string can therefore be fed back through setUserInfo.
                String info = name + "|" + gender + "|" +
                        binding.baziBirthTip.getTag().toString();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure(info, 0);
                }
                dismiss();
            }
        });
        binding.leapCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a visible box rewrites the tag. The other handlers hide the box before
                // unchecking it, so their setChecked(false) calls do nothing here.
                if (binding.leapCheckbox.getVisibility() == View.VISIBLE) {
                    int NPyear = Integer.parseInt(binding.yearPick.getSelectedStr());
                    int NPmonth = Integer.parseInt(binding.monthPick.getSelectedStr());
                    int day = Integer.parseInt(binding.dayPick.getSelectedStr());
                    // The hour is the picker index from 0 to 23, not its label text.
                    int hour = binding.hourPick.getSelectedIndex();
                    setOnDate(yearType, isChecked, NPyear, NPmonth, day, hour);
                }
            }
        });
        binding.gongliRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when the solar calendar is already selected, so repeated taps do not
                // rebuild the day list.
                if (yearType != 0) {//公历 0 农历 1
                    yearType = 0;
                    binding.slGongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    binding.slNongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.white));
                    binding.gongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    binding.nongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    //重新刷新天数时，可能会出现天数不对的情况，要分别处理

                    int NPyear = Integer.parseInt(binding.yearPick.getSelectedStr());
                    int NPmonth = Integer.parseInt(binding.monthPick.getSelectedStr());
                    // The day list is rebuilt before the day is read, so the parsed day comes from
                    // the list that matches the new calendar type.
                    reflashDay(yearType, NPyear, NPmonth);
                    int day = Integer.parseInt(binding.dayPick.getSelectedStr());
                    int hour = binding.hourPick.getSelectedIndex();
                    //刷新完天数，要进行是否闰月的校验
                    if (!isLeap(yearType, NPyear, NPmonth)) {
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, binding.leapCheckbox.isChecked(), NPyear, NPmonth, day, hour);
                    // Re-reads the tag that setOnDate just wrote and rebuilds it with the 公历
                    // prefix, 0 in field 5 and the existing leap flag. The text is rewritten from
                    // the same fields, with the zero-padded hour parsed back into a dizhis index.
                    String[] temp = binding.baziBirthTip.getTag().toString().split("\\|");
                    binding.baziBirthTip.setTag("公历|" + temp[1] + "|" + temp[2] + "|" + temp[3] + "|" + temp[4] + "|" + 0 + "|" + temp[6]);
                    binding.baziBirthTip.setText("公历" + " " + temp[1] + "年" + temp[2] + "月" + temp[3] + "日" + Constant.dizhis[Integer.parseInt(temp[4])] + "时");

                }
            }
        });
        binding.nongliRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the solar handler: switching to lunar re-runs the day refresh and the
                // leap check against the lunar tables.
                if (yearType != 1) {
                    yearType = 1;
                    binding.slGongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.white));
                    binding.slNongli.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    binding.gongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    binding.nongliRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    //重新刷新天数时，可能会出现天数不对的情况，要分别处理

                    int NPyear = Integer.parseInt(binding.yearPick.getSelectedStr());
                    int NPmonth = Integer.parseInt(binding.monthPick.getSelectedStr());
                    reflashDay(yearType, NPyear, NPmonth);
                    int day = Integer.parseInt(binding.dayPick.getSelectedStr());
                    int hour = binding.hourPick.getSelectedIndex();
                    //刷新完天数，要进行是否闰月的校验
                    if (!isLeap(yearType, NPyear, NPmonth)) {
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, binding.leapCheckbox.isChecked(), NPyear, NPmonth, day, hour);
                    String[] temp = binding.baziBirthTip.getTag().toString().split("\\|");
                    // The leap flag in the last field comes from setOnDate, so it reflects the
                    // checkbox state after the leap check above.
                    binding.baziBirthTip.setTag("农历|" + temp[1] + "|" + temp[2] + "|" + temp[3] + "|" + temp[4] + "|" + 0 + "|" + temp[6]);
                    binding.baziBirthTip.setText("农历" + " " + temp[1] + "年" + temp[2] + "月" + temp[3] + "日" + Constant.dizhis[Integer.parseInt(temp[4])] + "时");
                }
            }
        });
        // The pickers are filled last, once the preset has settled yearType and the show* fields.
        setNumPicker();
    }

    private void setNumPicker() {
        NumPicker npYear = binding.yearPick;
        NumPicker npMonth = binding.monthPick;
        NumPicker npDay = binding.dayPick;
        NumPicker npHour = binding.hourPick;
        // The four pickers sit side by side, each a quarter of the screen width.
        int width = ScreenUtils.getScreenWidth() / 4;
        int height = UnitConverterUtils.dip2px(mActivity, 120);
        int textSize = UnitConverterUtils.dip2px(mActivity, 16);

        // getYearArray also sets yearSelectedIndex, so it has to run before setSelectIndex below.
        npYear.setNums(getYearArray(nowYear, showYear), null);
        npYear.setRoundRect(new float[]{6, 6, 0, 0, 0, 0, 6, 6});
        npYear.setTextSize(textSize);

        npYear.setSpecificW(width);
        npYear.setSpecificH(height);
        npYear.setLeftBord(0f, -1);
        npYear.setRightBord(0f, -1);
        npYear.setTotalLeftPadding(0);
        npYear.setTotalRightPadding(0);
        npYear.setSelectIndex(yearSelectedIndex);
        npYear.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean entered, int index, String selected) {
                // Work happens only when entered is true; other notifications are ignored.
                if (entered) {
                    int NPyear = Integer.parseInt(selected);
                    // A year change rebuilds the months, then the days for the month now selected,
                    // then rechecks the leap month before rewriting the tag.
                    reflashMonth(yearType, NPyear);
                    int NPmonth = Integer.parseInt(npMonth.getSelectedStr());
                    reflashDay(yearType, NPyear, NPmonth);
                    int day = Integer.parseInt(npDay.getSelectedStr());
                    int hour = npHour.getSelectedIndex();
                    if (!isLeap(yearType, NPyear, NPmonth)) {
                        isMonthLeap = false;
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, binding.leapCheckbox.isChecked(), NPyear, NPmonth, day, hour);
                }
            }
        });

        String monthTemp[] = new String[12];
        // The month list here is always 1 to 12, so month m sits at index m-1.
        monthSelectedIndex = showMonth - 1;
        for (int j = 0; j < 12; j++) {
            monthTemp[j] = j + 1 + "";
        }
        npMonth.setRoundRect(new float[]{0, 0, 6, 6, 6, 6, 0, 0});
        npMonth.setNums(monthTemp, null);
        npMonth.setLeftBord(0f, -1);
        npMonth.setRightBord(0f, -1);
        npMonth.setTextSize(textSize);
        npMonth.setSpecificW(width);
        npMonth.setSpecificH(height);
        npMonth.setTotalLeftPadding(0);
        npMonth.setTotalRightPadding(0);
        npMonth.setSelectIndex(monthSelectedIndex);
        npMonth.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean entered, int index, String selected) {
                if (entered) {
                    int NPyear = Integer.parseInt(npYear.getSelectedStr());
                    int NPmonth = Integer.parseInt(selected);
                    // A month change keeps the year's month list and rebuilds only the days.
                    reflashDay(yearType, NPyear, NPmonth);
                    int day = Integer.parseInt(npDay.getSelectedStr());
                    int hour = npHour.getSelectedIndex();
                    if (!isLeap(yearType, NPyear, NPmonth)) {
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, binding.leapCheckbox.isChecked(), NPyear, NPmonth, day, hour);
                }
            }
        });
        String[] dayNums = null;
        // The initial day list follows the preset's calendar type. Solar February 1901 starts at
        // day 19, for example resetDay(19, 28) gives 10 entries, and every other month starts at
        // 1.
        if (yearType == 1) { //农历
            dayNums = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(showYear, showMonth));
        } else {//公历
            if (showYear == 1901) {
                if (showMonth == 2) {
                    dayNums = resetDay(19, CalendarDealer.getDaysInMonth(showYear, showMonth));
                } else {
                    dayNums = resetDay(1, CalendarDealer.getDaysInMonth(showYear, showMonth));
                }
            } else {
                dayNums = resetDay(1, CalendarDealer.getDaysInMonth(showYear, showMonth));
            }
        }
        // Example: showDay 31 against a 30-entry list gives index 30, which is clamped to 29.
        int selectIndex = showDay - 1;
        // An index past the end of the list falls back to the last entry.
        if (selectIndex >= dayNums.length) {
            selectIndex = dayNums.length - 1;
        }
        npDay.setRoundRect(new float[]{0, 0, 6, 6, 6, 6, 0, 0});
        npDay.setNums(dayNums, null);
        npDay.setTextSize(textSize);
        npDay.setSpecificW(width);
        npDay.setSpecificH(height);
        npDay.setLeftBord(0f, -1);
        npDay.setRightBord(0f, -1);
        npDay.setTotalLeftPadding(0);
        npDay.setTotalRightPadding(0);
        npDay.setSelectIndex(selectIndex);

        npDay.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean entered, int index, String selected) {
                if (entered) {
                    // A day change leaves every list alone and only rechecks the leap state before
                    // rewriting the tag.
                    int NPyear = Integer.parseInt(npYear.getSelectedStr());
                    int NPmonth = Integer.parseInt(npMonth.getSelectedStr());
                    int NPday = Integer.parseInt(npDay.getSelectedStr());
                    int hour = npHour.getSelectedIndex();
                    if (!isLeap(yearType, NPyear, NPmonth)) {
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, binding.leapCheckbox.isChecked(), NPyear, NPmonth, NPday, hour);
                }
            }
        });

        String hourTemp[] = new String[24];
        // showHour is used directly as the index, because the list runs from 0 to 23.
        int selectHourIndex = showHour;
        for (int k = 0; k < 24; k++) {
            // Each label is the hour number, then the matching CalendarDealer.hourNames entry,
            // then 时; index 9 gives 9, hourNames[9] and 时.
            hourTemp[k] = k + CalendarDealer.hourNames[k] + "时";
        }
        npHour.setRoundRect(new float[]{0, 0, 6, 6, 6, 6, 0, 0});
        npHour.setNums(hourTemp, null);
        npHour.setLeftBord(0f, -1);
        npHour.setRightBord(0f, -1);
        npHour.setTextSize(textSize);
        npHour.setSpecificW(width);
        npHour.setSpecificH(height);
        npHour.setTotalLeftPadding(0);
        npHour.setTotalRightPadding(0);
        npHour.setSelectIndex(selectHourIndex);

        npHour.setOnSelectedChangeLintener(new NumPicker.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(boolean entered, int index, String selected) {
                if (entered) {
                    int NPyear = Integer.parseInt(npYear.getSelectedStr());
                    int NPmonth = Integer.parseInt(npMonth.getSelectedStr());
                    int NPday = Integer.parseInt(npDay.getSelectedStr());
                    // The index is used instead of parsing selected, because the hour labels are
                    // not plain numbers.
                    int NPhour = index;
                    if (!isLeap(yearType, NPyear, NPmonth)) {
                        binding.leapCheckbox.setVisibility(View.INVISIBLE);
                        binding.leapCheckbox.setChecked(false);
                        isMonthLeap = false;
                    } else {
                        binding.leapCheckbox.setVisibility(View.VISIBLE);
                    }
                    setOnDate(yearType, binding.leapCheckbox.isChecked(), NPyear, NPmonth, NPday, NPhour);
                }
            }
        });

    }

    /**
     * Writes both the visible text and the tag from one selection. The tag zero-pads month, day
     * and hour to two digits and fixes field 5 at 0. Example: (1, true, 2023, 3, 5, 9) gives the
     * tag 农历|2023|03|05|09|0|是 and the text 农历 2023年3月5日 followed by Constant.dizhis[9] and 时.
     * hour must be a valid dizhis index.
     */
    private void setOnDate(int yearType, boolean isChecked, int NPyear, int NPmonth, int day, int hour) {
        String yearTypeString = "公历";
        if (yearType == 1) {
            yearTypeString = "农历";
        }
        String sIsChecked = "否";
        if (isChecked) {
            sIsChecked = "是";
        }
        binding.baziBirthTip.setText(yearTypeString + " " + NPyear + "年" + NPmonth + "月" + day + "日" + Constant.dizhis[hour] + "时");
        String strNPmonth = NPmonth + "";
        String strDay = day + "";
        String strHour = hour + "";
        if (NPmonth < 10) {
            strNPmonth = "0" + NPmonth;
        }
        if (day < 10) {
            strDay = "0" + day;
        }
        if (hour < 10) {
            strHour = "0" + hour;
        }

        binding.baziBirthTip.setTag(yearTypeString + "|" + NPyear + "|" + strNPmonth + "|" + strDay + "|" + strHour + "|" + 0 + "|" + sIsChecked);
    }

    /**
     * Returns the years 1902 through nowYear inclusive as strings, so nowYear 2024 gives 123
     * entries. It also stores showYear's position as yearSelectedIndex, so showYear 1990 maps to
     * 88.
     */
    private String[] getYearArray(int nowYear, int showYear) {
        String[] yearTemp = new String[nowYear - 1902 + 1];
        yearSelectedIndex = showYear - 1902;
        for (int i = 0; i < yearTemp.length; i++) {
            yearTemp[i] = 1902 + i + "";
        }
        return yearTemp;
    }

    /**
     * Rebuilds the month picker; solar 1901 starts at 2 and every other case lists 1 to 12.
     */
    private void reflashMonth(int yearType, int year) {
        String[] temp = null;
        if (yearType == 0 && year == 1901) {
            temp = resetMonth(2, 12);
        } else {
            temp = resetMonth(1, 12);
        }
        binding.monthPick.setNums(temp, null);
    }

    /**
     * Lunar months take their length from getDaysInMonthOfNongLi and solar months from
     * getDaysInMonth; solar February 1901 starts at 19.
     */
    private void reflashDay(int yearType, int year, int month) {
        String[] temp = null;
        if (yearType == 1) {//农历
            temp = resetDay(1, CalendarDealer.getDaysInMonthOfNongLi(year, month));
        } else {
            if (year == 1901 && month == 2) {
                temp = resetDay(19, CalendarDealer.getDaysInMonth(year, month));
            } else {
                temp = resetDay(1, CalendarDealer.getDaysInMonth(year, month));
            }
        }

        binding.dayPick.setNums(temp, null);
    }

    /**
     * Builds the inclusive range start..end as strings. end equal to start minus 1 gives an empty
     * array, and anything lower gives a negative size and throws.
     */
    private String[] resetDay(int start, int end) {
        String tempDay[] = new String[end - start + 1];
        for (int j = 0; j < tempDay.length; j++) {
            tempDay[j] = j + start + "";
        }
        return tempDay;
    }

    /**
     * Builds the same inclusive range as resetDay, used for months; (2, 12) gives 11 entries.
     */
    private String[] resetMonth(int start, int end) {
        String[] monthTemp = new String[end - start + 1];
        for (int j = 0; j < monthTemp.length; j++) {
            monthTemp[j] = j + start + "";
        }
        return monthTemp;
    }

    /**
     * True only on the lunar calendar when CalendarDealer.getLeapMonth(year) is positive and
     * equals month; a result of zero or less never matches.
     */
    private boolean isLeap(int yearType, int year, int month) {
        boolean isLeap = false;
        if (yearType == 1) {//农历
            //true-是闰月  false-不是闰月
            int temp = CalendarDealer.getLeapMonth(year);
            if (temp > 0 && temp == month) {
                isLeap = true;
            }
        } else {
            isLeap = false;
        }
        return isLeap;
    }
}
