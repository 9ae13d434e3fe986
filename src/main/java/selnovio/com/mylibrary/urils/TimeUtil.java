/*
 * Converts between wall-clock instants, millisecond timestamps and date strings in a handful of
 * fixed patterns, using the JVM's default time zone and locale. Most methods build a fresh
 * SimpleDateFormat per call. isToday(String) and toDate instead share two per-thread formatters
 * held in ThreadLocal fields. The parsing helpers report failure by returning 0, null, "" or
 * false, except dateToStamp and the two isEffectiv methods, which pass ParseException to the
 * caller. The checks isToday, isOutdate, isLogninExpired, isEffectiv, isTohour and isExpired
 * compare a value against the current clock at the moment of the call.
 */
package selnovio.com.mylibrary.urils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * All members are static, and the only state is the two ThreadLocal formatter fields.
 */
public class TimeUtil {

    // 利用Calendar获取年份
    public static int getOnTear() {
        // Calendar.getInstance uses the default time zone, so the year is the local one.
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 获取当前的时间
     */
    public static String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // format(Object) accepts the boxed long as a Number and treats it as epoch milliseconds.
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 获取当前的日期
     */
    public static String getToDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(System.currentTimeMillis());
    }

    //获取传入时间的日期
    public static String getToDate(long time) {
        // Compact form: eight digits, year then month then day, with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(time);
    }

    /**
     * 获取当前的日期
     */
    public static String getOnDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(System.currentTimeMillis());
    }

    // 获取当前的年月日时分秒
    public static String geeYearMonthRi() {
        // Each field is followed by a Chinese unit character and is zero-padded to its pattern
        // width.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // 拿到String类型的时间
        String date = sdf.format(System.currentTimeMillis());
        return date;
    }


    public static String geeYearMonth(long triem) {
        // Only month and day are kept, so two instants exactly a year apart format identically.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // 拿到String类型的时间
        String date = sdf.format(triem);
        return date;
    }

    public static String geeYearMonth(String triem) {
        Calendar c1 = null;
        try {
            c1 = Calendar.getInstance();
            // Only the leading part of the input must match yyyy-MM-dd HH:mm:ss, because
            // parse(String) stops at the first character it cannot use. Parsing is lenient by
            // default, so an out-of-range field such as month 13 rolls over instead of failing.
            c1.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(triem));
            long timl = c1.getTimeInMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            // 拿到String类型的时间
            String date = sdf.format(timl);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure prints the stack trace and yields "", so callers must check for an
            // empty string instead of catching an exception.
            return "";
        }
    }

    public static String getRiQi(String triem) {
        Calendar c1 = null;
        try {
            c1 = Calendar.getInstance();
            // Re-expresses a dashed yyyy-MM-dd date in the eight-digit yyyyMMdd form, and any
            // trailing text after the date is ignored.
            c1.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(triem));
            long timl = c1.getTimeInMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // 拿到String类型的时间
            String date = sdf.format(timl);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getRiQi(long riqi) {

        // Uses the same pattern as getToDate(long), so the two give equal results for equal input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // 拿到String类型的时间
        String date = sdf.format(riqi);
        return date;
    }

    public static Calendar getCalendarToRiQi(String riqi) {
        Calendar c1 = Calendar.getInstance();
        try {
            // The calendar ends up at local midnight of the parsed day, because the pattern
            // carries no time fields.
            c1.setTime(new SimpleDateFormat("yyyyMMdd").parse(riqi));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike the string helpers, this method signals failure with null, so callers must
            // null-check.
            return null;
        }
        return c1;
    }

    public static long getMillisecond(String textTime) {
        // Both null input and a parse failure return 0, so 0 means "no usable time" to callers
        // such as getMillis.
        if (textTime == null) {
            return 0;
        }
        long ReVal = 0;
        Calendar c1 = null;
        try {
            c1 = Calendar.getInstance();
            c1.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(textTime));
            ReVal = c1.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ReVal;

    }

    public static long getMillisecond1(String textTime) {
        if (textTime == null) {
            return 0;
        }
        long ReVal = 0;
        Calendar c1 = null;
        try {
            c1 = Calendar.getInstance();
            // The pattern has no time fields, so the result is local midnight of that day in
            // milliseconds.
            c1.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(textTime));
            ReVal = c1.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ReVal;

    }

    public static long getMillisecond(String textTime, String format) {
        if (textTime == null) {
            return 0;
        }
        long ReVal = 0;
        Calendar c1 = null;
        try {
            c1 = Calendar.getInstance();
            // The caller-supplied pattern must be valid, because the SimpleDateFormat constructor
            // throws IllegalArgumentException for an illegal pattern and only ParseException is
            // caught here.
            c1.setTime(new SimpleDateFormat(format).parse(textTime));
            ReVal = c1.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ReVal;

    }

    // 将毫秒数格式化为年月日时分秒
    public static String getDate(Long triem) {
        // The output pattern matches the input pattern of getMillisecond(String), so the two
        // round-trip to the second and the milliseconds are lost.
        Date data1 = new Date(triem);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 拿到String类型的时间
        String date = sdf.format(data1);
        return date;
    }

    // 将毫秒数格式化为年月日时分
    public static String getDate01(Long triem) {
        Date data1 = new Date(triem);
        // Separates the date fields with dots and keeps only year, month, day, hour and minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // 拿到String类型的时间
        String date = sdf.format(data1);
        return date;
    }


    /**
     * 根据毫秒数，格式化成时间戳
     *
     * @param millisecond
     */
    public static long getMillisecondToMillisecond(long millisecond) {
        Calendar c = Calendar.getInstance();
        // Setting and then reading back the same instant returns the argument unchanged, with no
        // rounding.
        c.setTimeInMillis(millisecond);
        return c.getTimeInMillis();
    }
    /**
     * 判断是不是今天
     *
     * @param WorshipTime
     */
    public static boolean isToday(long WorshipTime) {
        boolean result = false;
        // 0 is treated as "no time" and answered false without formatting.
        if (WorshipTime == 0) {
            return result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(System.currentTimeMillis());
        // Both sides are rendered as yyyy-MM-dd in the default zone, so "today" means the same
        // local calendar day, not "within 24 hours".
        String textTime = sdf.format(WorshipTime);
        if (textTime != null && nowDate.equals(textTime)) {
            result = true;
        }
        return result;
    }

    /**
     * 判断是不是今天
     *
     * @param WorshipTime
     */
    public static boolean isToday(String WorshipTime) {
        // toDate uses the full date-time pattern, so a bare yyyy-MM-dd string fails to parse,
        // toDate returns null and the answer is false.
        Date createStrDate = toDate(WorshipTime);
        Date nowDate = new Date();
        if (createStrDate != null
                && dateFormater2.get().format(nowDate).equals(dateFormater2.get().format(createStrDate))) {
            return true;
        }
        return false;
    }

    public static Date toDate(String sdate) {
        try {
            // Uses the calling thread's own formatter, because SimpleDateFormat keeps mutable
            // parse state and must not be shared between threads.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            // The parse failure is swallowed without a stack trace, unlike in the other helpers.
            return null;
        }
    }

    /**
     * Date-only formatter used to compare calendar days in isToday(String). initialValue runs once
     * per thread, on that thread's first get().
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Full date-time formatter that backs toDate.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    //利用工具方法判断是否是一个小时之内
    public static boolean isTohour(String mydate, long TimeMillis) {
        // A usable mydate takes precedence, and otherwise the caller's millisecond value is used.
        long mydateTime=TimeUtil.getMillis(mydate, TimeMillis);
        // One hour is 60 * 60 * 1000 = 3,600,000 ms. The difference is signed, so any future time
        // also yields true.
        return (System.currentTimeMillis() - mydateTime) <= (60 * 60 * 1000);
    }
    public static long getMillis(String mydate, long TimeMillis){
        // Writes both inputs to standard output on every call.
        System.out.println("date: " + mydate);
        System.out.println("TimeMillis: " + TimeMillis);
        // null, "" and "0" all select the fallback. A non-empty string that fails to parse gives 0
        // from getMillisecond, and now minus 0 then far exceeds one hour, so isTohour returns
        // false.
        if (mydate != null && !("").equals(mydate) && !"0".equals(mydate)) {
            return TimeUtil.getMillisecond(mydate);
        } else {
            return TimeMillis;
        }
    }

    //获取日期中的日，当天返回"今天"

    public static String getDataToDay(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar;
            calendar = Calendar.getInstance();
            calendar.get(Calendar.DAY_OF_MONTH);
            // Today's date string is captured before the calendar is overwritten with the parsed
            // day, so the order of these lines matters.
            String todayStr = format.format(calendar.getTime());
            calendar.setTime(format.parse(time));
            String nowDateStr = format.format(calendar.getTime());
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            // The day is returned unpadded, so a date ending in -07 gives "7", while a date
            // matching today gives "今天" instead.
            return todayStr.equals(nowDateStr) ? "今天" : "" + nowDay;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
    //判断逗号分隔的年月列表中是否包含当前年月
    public static boolean isMonthListByOrder(String time) {
        int currentYear;
        int currentMouth;
        String currentTime;
        Calendar c1;
        c1 = Calendar.getInstance();
        currentYear = c1.get(Calendar.YEAR);
        currentMouth = c1.get(Calendar.MONTH)+1;
        // Calendar.MONTH is zero-based, hence the +1. The month is then zero-padded to two digits,
        // so month 3 yields a "-03" suffix to match against.
        currentTime=currentYear+"-"+(currentMouth<10?"0"+""+currentMouth:""+currentMouth);
        // Entries are compared exactly, so a space after a comma prevents a match. time must not
        // be null.
        String[] split = time.split(",");
        for (int i = 0; i <split.length ; i++) {
            if(split[i].equals(currentTime)){
                return true;
            }
        }
        return false;
    }

    //日期是否早于当前时间
    public static boolean isOutdate(String time) {
        long currTime = 0;
        long mydateTime = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c2 = null;
            Calendar c1 = null;
            c1 = Calendar.getInstance();
            currTime = c1.getTimeInMillis();
            c2 = Calendar.getInstance();
            // The parsed date is local midnight, so on the given day itself the result is already
            // true for any moment after midnight.
            c2.setTime(format.parse(time));
            mydateTime = c2.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return currTime > mydateTime;
    }
    //日期是否不晚于当前时间
    public static boolean isOutdate2(String time) {
        long currTime = 0;
        long mydateTime = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c2 = null;
            Calendar c1 = null;
            c1 = Calendar.getInstance();
            currTime = c1.getTimeInMillis();
            c2 = Calendar.getInstance();
            c2.setTime(format.parse(time));
            mydateTime = c2.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // This differs from isOutdate only at the exact millisecond of midnight, where >= returns
        // true and > returns false.
        return currTime >= mydateTime;
    }

    // 获取当前的年月
    public static String getDataToYearAnd() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(System.currentTimeMillis());
    }



    /*
   * 将时间转换为时间戳
   */
    public static long dateToStamp(String dateStr) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateStr);
        // Unlike getMillisecond, this method passes parse errors to the caller instead of
        // returning 0.
        long ts = date.getTime();
        return ts;
    }
    //不在今年或距今超过7天即视为过期
    public static boolean isExpired(long currentTimes) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        long nowTime = calendar.getTimeInMillis();
        calendar.setTimeInMillis(currentTimes);
        // Any timestamp from another calendar year counts as expired, even if it is only minutes
        // old, for example across midnight at the turn of the year.
        if (year != calendar.get(Calendar.YEAR)) {
            return true;
        } else {
            long interval = nowTime - currentTimes;
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000, which fits in an int, so the product does not
            // overflow before widening. A timestamp 8 days old gives 691,200,000 and is expired. A
            // future timestamp gives a negative interval and is not expired.
            if (interval > 7 * 24 * 60 * 60 * 1000) {
                return true;
            } else {
                return false;
            }
        }
    }


    //过期判断
    public static boolean isLogninExpired(String DATE1) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long DATE2 = System.currentTimeMillis();
        String nowTime = format.format(DATE2);
        try {
            // Both dates are reduced to local midnight. A date later than today gives diff > 0 and
            // returns false, while today or any earlier day counts as expired.
            Date d1 = format.parse(DATE1);
            Date d2 = format.parse(nowTime);
            //毫秒ms
            long diff = d1.getTime() - d2.getTime();
            if (diff > 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unparseable or null date, is reported as not expired.
            return false;
        }
    }
    // 将毫秒数格式化为时分秒

    public static String getDate2(Long triem) {
        Date data1 = new Date(triem);
        // Keeps only the time of day, in 24-hour form.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // 拿到String类型的时间
        String date = sdf.format(data1);
        return date;
    }

    /*
   * 判断时间是否在时间段内
   */
    public static boolean isEffectiv(String beginTime, String endTime) throws ParseException {
        // A missing bound short-circuits to false before any parsing, and a malformed bound throws
        // ParseException from dateToStamp.
        if (beginTime != null && !beginTime.isEmpty() && endTime != null && !endTime.isEmpty()) {
            long beginT = dateToStamp(beginTime);
            long endT = dateToStamp(endTime);
            long now = System.currentTimeMillis();//当前时间毫秒数
            // Both ends are exclusive, so a now equal to beginT or endT falls outside the window.
            if (now > beginT && now < endT)
                return true;
        }
        return false;

    }
    public static boolean isEffectiv(String endTime) throws ParseException {
        if (endTime != null && !endTime.isEmpty() ) {
            long endT = dateToStamp(endTime);
            long now = System.currentTimeMillis();//当前时间毫秒数
            // Only the end bound is checked, and there is no start.
            if (now < endT)
                return true;
        }
        return false;

    }


    public static String getToDateByWeek() {
        String toDate = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. Month and day are not zero-padded here, unlike in the
        // SimpleDateFormat helpers.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        // Two spaces separate the date from the weekday name.
        toDate = year + "年" + month + "月" + day + "日" + "  " + getWeek(week);

        return toDate;
    }

    /**
     * Maps 1 to 12 onto month names, and any other value returns "".
     */
    public static String getMonthByChinese(int month) {
        String monthByChinese = "";

        switch (month) {
            case 1:
                monthByChinese = "一月";
                break;
            case 2:
                monthByChinese = "二月";
                break;
            case 3:
                monthByChinese = "三月";
                break;
            case 4:
                monthByChinese = "四月";
                break;
            case 5:
                monthByChinese = "五月";
                break;
            case 6:
                monthByChinese = "六月";
                break;
            case 7:
                monthByChinese = "七月";
                break;
            case 8:
                monthByChinese = "八月";
                break;
            case 9:
                monthByChinese = "九月";
                break;
            case 10:
                monthByChinese = "十月";
                break;
            case 11:
                monthByChinese = "十一月";
                break;
            case 12:
                monthByChinese = "十二月";
                break;
        }
        return monthByChinese;
    }

    /**
     * Expects Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday. Values outside
     * 1 to 7 return "".
     */
    public static String getWeek(int week) {
        String weekDay = "";
        switch (week) {
            case 1:
                weekDay = "星期日";
                break;
            case 2:
                weekDay = "星期一";
                break;
            case 3:
                weekDay = "星期二";
                break;
            case 4:
                weekDay = "星期三";
                break;
            case 5:
                weekDay = "星期四";
                break;
            case 6:
                weekDay = "星期五";
                break;
            case 7:
                weekDay = "星期六";
                break;
        }
        return weekDay;
    }
}
