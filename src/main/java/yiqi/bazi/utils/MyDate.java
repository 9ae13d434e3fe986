/*
 * Builds calendar dates and times as strings in several layouts, shifts dates by whole days,
 * converts between such strings and millisecond timestamps, and counts the days between two dates.
 * Most methods read the current moment through Calendar.getInstance() in the default time zone.
 * The shared dizhis table turns an hour of day into the branch character used in the "时" strings.
 * getStringNowNianYueRiShi(String) parses back the layout written by getStringNowNianYueRiShi().
 * getStringUserInofStr01 reads the nine-field pipe string written by getUserString.
 */
package yiqi.bazi.utils;

import com.blankj.utilcode.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Holds only static members and no instance state, so every method can be called directly on the
 * class.
 */
public class MyDate {
    /**
     * Patterns for SimpleDateFormat, such as passing YMD_HM to dateLongToStr. Y_M_D has no
     * separators, while names ending in an underscore use hyphens.
     */
    public final static String H_M = "HH:mm";
    public final static String MD_HM = "MM月dd日 HH:mm";
    public final static String YMD_HM = "yyyy年MM月dd日 HH:mm";
    public final static String M_D = "MM月dd日";
    public final static String M = "MM";
    public final static String M_D_ = "MM-dd";
    public final static String M_D_H_M_ = "MM-dd HH:mm";
    public final static String Y = "yyyy";
    public final static String Y_M = "yyyy-MM";
    public final static String Y_M_D = "yyyyMMdd";
    public final static String Y_M_D_H_M_ = "yyyy-MM-dd HH:mm";
    public final static String Y_M_D_ = "yyyy-MM-dd";
    public final static String Y_M_D_H_M_S_ = "yyyy-MM-dd HH:mm:ss";
    // 获取当前年月日
    public static String getTodayNianYueRi() {
        // Month and day are not zero-padded, so 5 January 2018 becomes "2018-1-5".
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives the usual 1–12. Every method here that
        // reads the month does the same.
        int month = cd1.get(Calendar.MONTH) + 1;
        int date = cd1.get(Calendar.DATE);
        return year + "-" + month + "-" + date;
    }
    /**
     * Indexed by hour of day 0–23, giving one of twelve branch names per two-hour span. Hours 23
     * and 0 both give 子, and 9 gives 巳. Any index outside 0–23 throws
     * ArrayIndexOutOfBoundsException.
     */
    static String[] dizhis = {"子","丑","丑","寅","寅","卯","卯","辰","辰","巳","巳","午","午","未","未","申","申","酉","酉","戌","戌","亥","亥","子"};
    // 在当前日期上加指定天数
    public static String getweekNianYueRi(int b) {
        // Starts from the current moment, so a negative b moves back. Calendar.add carries into
        // month and year, so 30 December plus 3 gives "20180102".
        Date d = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        calendar.add(calendar.DATE, b);//把日期往后增加b天，整数往后推，负数往前移动
        d = calendar.getTime(); //这个时间就是日期推移后的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(d);
        return dateString;
    }
    // 在某个日期上加指定天数
    public static String getwNianYueRi(String[] time, int b) {
        Date d = new Date();
        Calendar calendar = new GregorianCalendar();
        // Expects at least three numeric strings (year, 1-based month, day); a non-number throws
        // NumberFormatException. Only the date fields are set, and the time of day stays at the
        // current moment. For example, {"2017","12","30"} with b=3 gives "20180102".
        calendar.set(Integer.parseInt(time[0]),Integer.parseInt(time[1])-1,Integer.parseInt(time[2]));
        calendar.add(calendar.DATE, b);//把日期往后增加b天，整数往后推，负数往前移动
        d = calendar.getTime(); //这个时间就是日期推移后的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(d);
        return dateString;
    }
    // 在某个日期上加指定天数
    public static String getwNianYueRi(int [] time, int b) {
        Date d = new Date();
        Calendar calendar = new GregorianCalendar();
        // Same as the String[] overload, but the year, 1-based month and day are already ints.
        calendar.set(time[0],time[1]-1,time[2]);
        calendar.add(calendar.DATE, b);//把日期往后增加b天，整数往后推，负数往前移动
        d = calendar.getTime(); //这个时间就是日期推移后的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(d);
        return dateString;
    }
    // 返回当前的时间
    public static int[] getNowNianYueRiShi() {
        // Layout is {year, 1-based month, day, hour 0–23}.
        int[]  date = new int[4];
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(Calendar.MONTH) + 1;
        int day = cd1.get(Calendar.DATE);
        int h = cd1.get(Calendar.HOUR_OF_DAY);
        date[0] = year;
        date[1] = month;
        date[2] = day;
        date[3] = h;
        return date;
    }
    // 返回当前的时间
    public static String getStringNowNianYueRiShi() {
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(Calendar.MONTH) + 1;
        int day = cd1.get(Calendar.DATE);
        int h = cd1.get(Calendar.HOUR_OF_DAY);
        // At 9 o'clock on 18 October 2017 this gives "公历2017年10月18日9巳时", the layout that
        // getStringNowNianYueRiShi(String) parses.
        String result = "公历" + year + "年" + month+ "月" +day + "日" + h +dizhis[h] + "时";
        return result;
    }
    // 返回当前的时间
    public static String getStringNowNianYueRiShi(boolean isTimeTrue) {
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(Calendar.MONTH) + 1;
        int day = cd1.get(Calendar.DATE);
        int h = cd1.get(Calendar.HOUR_OF_DAY);
        String result = "";
        // When true, the hour digits and branch are replaced by "未知".
        if (isTimeTrue){
            result = "公历" + year + "年" + month+ "月" +day + "日未知";
        }else {
            result = "公历" + year + "年" + month+ "月" +day + "日" + h +dizhis[h] +"时";
        }

        return result;
    }
    /**
     * 返回当前的时间
     * @param isTimeTrue 时间不确定性
     * @param isMinuteLongTime 分钟不确定性
     * @return 返回知友提问时的当前时间
     */
    public static String getStringNowNianYueRiShi2(boolean isTimeTrue, boolean isMinuteLongTime) {
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(Calendar.MONTH) + 1;
        int day = cd1.get(Calendar.DATE);
        int h = cd1.get(Calendar.HOUR_OF_DAY);
        int minute = cd1.get(Calendar.MINUTE);
        String result = "";
        String str_minute = "";
        // The minute is appended unpadded with "分", for example "5分" at 9:05, or "未知" when
        // isMinuteLongTime is true.
        if (!isMinuteLongTime){
            str_minute = minute + "分";
        }else {
            str_minute = "未知";
        }
        if (isTimeTrue){
            result = "公历" + year + "年" + month+ "月" +day + "日未知" + str_minute;
        }else {
            result = "公历" + year + "年" + month+ "月" +day + "日" + h +dizhis[h] +"时" + str_minute;
        }

        return result;
    }
    /**
     * 返回当前的时间
     * @return 返回知友提问时的当前时间
     */
    public static String getStringNowNianYueRiShi2() {
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(Calendar.MONTH) + 1;
        int day = cd1.get(Calendar.DATE);
        int h = cd1.get(Calendar.HOUR_OF_DAY);
        // Unlike the other "now" strings, there are no hour digits, only the branch, for example
        // "公历2017年10月18日巳时".
        String result = "公历" + year + "年" + month+ "月" +day + "日" + dizhis[h] +"时";
        return result;
    }
    // 将公历年月日时，转化为时间戳
    public static long getStringNowNianYueRiShi(String dateStr){
        int y ;
        int m ;
        int d ;
        int h ;
        // Each field is cut between fixed marker characters, so a missing marker makes substring
        // or parseInt throw.
        String nian = dateStr.substring(dateStr.indexOf("历")+1,dateStr.indexOf("年"));
        y = Integer.parseInt(nian);
        String yue = dateStr.substring(dateStr.indexOf("年")+1,dateStr.indexOf("月"));
        m = Integer.parseInt(yue);
        String ri = dateStr.substring(dateStr.indexOf("月")+1,dateStr.indexOf("日"));
        d = Integer.parseInt(ri);
        // The hour ends one character before "时", which skips the branch character. "…日9巳时" yields
        // 9, and "…日15申时" yields 15.
        String hou = dateStr.substring(dateStr.indexOf("日")+1,dateStr.indexOf("时")-1);
        h = Integer.parseInt(hou);
        Calendar calendar = Calendar.getInstance();
        // Only year through minute are set, with the minute set to 0. Seconds and milliseconds
        // keep the values they had when getInstance() was called.
        calendar.set(y,m-1,d,h,0);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        return calendar.getTimeInMillis();
    }
    // 将时间戳转化为公历年月日时分秒
    public static String getStringNowNianYueRiShi(long times){
        String s="";
        //创建一个指定的日期对象
        Date d3 = new Date(times);
        //Calendar是一个抽象类，因此通过其静态方法创建实例
        Calendar cal=Calendar.getInstance();
        //通过setTime方法，将指定的d3日期设置为Calender类对象cal的时间
        cal.setTime(d3);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DATE);
        int hour =cal.get(Calendar.HOUR_OF_DAY);
        int minute =cal.get(Calendar.MINUTE);
        int second =cal.get(Calendar.SECOND);
        // Hour, minute and second are zero-padded to two digits, but the month and day are not.
        // For example, "公历2017年10月8日 09:05:07".
        String hourStr = hour+"";
        if (hour<10 ) hourStr = "0" + hour;
        String minuteStr = minute+"";
        if (minute<10) minuteStr = "0" + minute;
        String secondStr = second+"";
        if (second<10) secondStr="0" + second;
        s = "公历"+year+"年"+month+"月"+day+"日 "+ hourStr+":"+minuteStr+":"+secondStr;
        return s;
    }
    // 返回user排盘的时间字符串
    public static String getUserString(long times ){
        String s="";
        //创建一个指定的日期对象
        Date d3 = new Date(times);
        //Calendar是一个抽象类，因此通过其静态方法创建实例
        Calendar cal=Calendar.getInstance();
        //通过setTime方法，将指定的d3日期设置为Calender类对象cal的时间
        cal.setTime(d3);
        // Only the date and hour come from the timestamp. The other fields are fixed: "未知", "男",
        // "公历", minute 0 and "否".
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DATE);
        int hour =cal.get(Calendar.HOUR_OF_DAY);
        // "未知|男|公历|2017|10|18|9|0|否";
        s = "未知|男|公历|"+year+"|"+month+"|"+day+"|"+hour+"|0|否";
        return s;
    }
    // 字段1|字段2|字段3|字段4|字段5|字段6|字段7|字段8|字段9，转化为可读的文字
    public static String getStringUserInofStr01(String str){
        // Needs at least seven fields, with field 6 an hour from 0 to 23 that is used as an index
        // into dizhis. The last two fields are ignored.
        String[] str_s = str.split("\\|");
      //  未知  男	公历	2017	10	18	9	0	否
        // 男 公历 2017-10-18 *时
       String detail =  str_s[0] + " " + str_s[1] + " " + str_s[2] + " "
               + str_s[3] + "-" + str_s[4]+ "-" + str_s[5]+ " "
               + dizhis[Integer.parseInt(str_s[6])] + "时";
        // "未知|男|公历|2017|10|18|9|0|否" becomes "未知 男 公历 2017-10-18 巳时".
        return detail;
    }
    // 返回当前的时间
    public static String getStringNowNianYueRiShiTo() {
        Date d = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(cd1.MONTH)+1;
        int day = cd1.get(cd1.DATE);
        int h = cd1.get(cd1.HOUR_OF_DAY);
        // Same as getStringNowNianYueRiShi() but without the "公历" prefix.
        String result = year + "年" + month+ "月" +day + "日" + h + dizhis[h] +"时";
        return result;
    }
    // 返回当前时间 - 字符串  其格式为"2017-12-11"
    public static String getToday(){
        // Not zero-padded, so 5 January gives "2018-1-5", not "2018-01-05".
        Date d1 = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(cd1.MONTH)+1;
        int day = cd1.get(cd1.DATE);
        return   year + "-" + month + "-" + day;
    }
    /**
    * 在后台，计算精确时辰 常用
    *  // 公历|2017|12|11|16|0|否
     */
    public static String getTimeForServer() {
        String result = "";
        Date d1 = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(cd1.MONTH)+1;
        int day = cd1.get(cd1.DATE);
        int h = cd1.get(cd1.HOUR_OF_DAY);
        // Month, day and hour are padded to two digits so every field keeps a fixed width.
        String monthStr = month+"";
        if(month<10)  {
           monthStr = "0" + monthStr;
        }
        String dayStr = day+"";
        if(day<10) {
            dayStr = "0"+day;
        }
        String hStr = h+"";
        if(h<10) {
            hStr = "0"+h;
        }
        // 公历|2017|12|11|16|0|否
        result = "公历|"+year+"|"+monthStr+"|"+dayStr+"|"+hStr+"|0|否";
        // The minute field is always "0" here, for example "公历|2017|01|05|09|0|否".
        return result;
    }

    /**
     * 在后台，计算精确时辰 +分钟数、含分钟，不常用
     *  // 公历|2017|12|11|16|30|否
     */
    public static String getTimeForServer2() {
        String result = "";
        Date d1 = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        int year = cd1.get(Calendar.YEAR);
        int month = cd1.get(cd1.MONTH)+1;
        int day = cd1.get(cd1.DATE);
        int h = cd1.get(cd1.HOUR_OF_DAY);
        String monthStr = month+"";
        if(month<10)  {
            monthStr = "0" + monthStr;
        }
        String dayStr = day+"";
        if(day<10) {
            dayStr = "0"+day;
        }
        String hStr = h+"";
        if(h<10) {
            hStr = "0"+h;
        }
        // 公历|2017|12|11|16|30|否
        // 添加分钟数
        String minuteStr = cd1.get(Calendar.MINUTE)+"";
        // The minute is not padded, unlike the other fields, so 09:05 gives "…|09|5|否".
        result = "公历|"+year+"|"+monthStr+"|"+dayStr+"|"+hStr+"|"+minuteStr+"|否";
        return result;
    }

    // 计算自创建日起，服务器间隔的时间
    public static long DateDaysWithToday(String date) throws ParseException {
        // A null or empty date gives 0 without parsing.
        if (StringUtils.isEmpty(date)) return 0;
        // 当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back drops the time of day, leaving midnight of the
        // current date.
        String today = format.format(Calendar.getInstance().getTime());
        // Parsing reads only a leading yyyy-MM-dd, so "2017-12-11 10:00" is accepted. Text that
        // does not start with a date throws ParseException.
        long today_time =  format.parse(today).getTime() / 1000;
        //服务器时间
        long server_time= format.parse(date).getTime() / 1000; //秒

        // The result is the absolute number of days, so past and future dates of the same distance
        // give the same count.
        if(today_time > server_time) {
            return (today_time - server_time)/ (60 * 60 * 24);
        }  else {
            return (server_time - today_time) / (60 * 60 * 24);
        }
    }
    /**计算两日期间隔天数
     * @param bigDate  大的Date
     * @param smallDate 小的Data
     */
    public static long DateDays(Date bigDate, Date smallDate) {
        // The order of the arguments does not change the result. The gap is cut down to whole
        // 24-hour periods, so 36 hours apart gives 1.
        long bigDateTime = bigDate.getTime();
        long smallDateTime = smallDate.getTime();
        long bigDateDays = bigDateTime / 1000;//秒
        long smallDateDays = smallDateTime / 1000;
        if (bigDateDays > smallDateDays) {
            long long_days = (bigDateDays - smallDateDays) / (60 * 60 * 24);
            return long_days;
        } else {
            long long_days = (smallDateDays - bigDateDays) / (60 * 60 * 24);
            return long_days;
        }
    }
    /**
     * 时间戳转化为指定格式的时间字符串；
     * yyyy年MM月dd日 HH:mm
     */
    public static String  dateLongToStr(Long longTime, String format){
        // Any exception, such as an invalid pattern or a null longTime failing to unbox, is caught
        // and printed, and "" is returned.
        try {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            Calendar c=Calendar.getInstance();
            // Example: passing YMD_HM as the format gives a string such as "2017年12月11日 16:30" in
            // the default time zone.
            c.setTimeInMillis(longTime);
            String dateSrt = format1.format(c.getTime());
            return dateSrt;
        } catch (Exception e) {
            e.printStackTrace();
        }
            return "";
    }

    // 计算两日期间隔天数
    public static long DateDays(String mtime, String otime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both strings are truncated to midnight of their date, so the result is the absolute
        // difference in calendar days. Either input failing to parse throws ParseException.
        long M_time = sdf.parse(mtime).getTime() / 1000;
        long O_time = sdf.parse(otime).getTime() / 1000;
        if (M_time > O_time) {
            long long_days = (M_time - O_time) / (60 * 60 * 24);
            return long_days;
        } else {
            long long_days = (O_time - M_time) / (60 * 60 * 24);
            return long_days;
        }
    }
    // 计算两日期间隔天数
    public static long DateDays2(int year1,int month1,int day1,int year2,int month2,int day2) throws ParseException {
        // Builds unpadded strings such as "2017-1-5". SimpleDateFormat still parses them against
        // "yyyy-MM-dd".
        String mtime = year1+"-"+month1+"-"+day1;
        String otime = year2+"-"+month2+"-"+day2;
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        // Same absolute whole-day difference as DateDays(String, String). For example, 2017-12-30
        // and 2018-1-2 give 3.
        long M_time =  sdf.parse(mtime).getTime() / 1000;
        long O_time =  sdf.parse(otime).getTime() / 1000;
        if(M_time > O_time) {
            long long_days = (M_time - O_time)/ (60 * 60 * 24);
            return long_days;
        } else {
            long long_days = (O_time - M_time)/ (60 * 60 * 24);
            return long_days;
        }
    }

    /**
     * 判断闰年
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, unless divisible by 400. So 1900 gives
        // false, and both 2000 and 2016 give true.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }
    //获取当前的年份
    public static int getCurrentYear(){
        // Reads the year from the default time zone.
        Date d1 = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        return cd1.get(Calendar.YEAR);
    }
    //获取当前的月份
    public static int getCurrentMonth(){
        Date d1 = new Date();
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        // Returns 1–12.
        return cd1.get(Calendar.MONTH)+1;
    }
}
