/*
 * Schedules and cancels two daily repeating wake-up alarms, a Taoism one and a Buddhism one, and
 * stores each one's on/off flag and push time in its own SharedPreferences file. Each alarm is a
 * broadcast PendingIntent identified by its action string and request code. The cancel methods
 * must rebuild exactly the same intent to find the registered alarm. The two getStartAlarmTiem
 * overloads compute trigger times in local time, and callers pass these to the start methods. The
 * class keeps no instance state, so the singleton is only a way to reach the alarm methods.
 */
package yiqi.bazi.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

import selnovio.com.mylibrary.urils.TimeUtil;

public class ShangXiaongUtils {


    /**
     * Created lazily by Instance() on first use and then reused; it carries no fields of its own.
     */
    private static ShangXiaongUtils mShangXiaongUtils;

    /**
     * The request codes keep the two alarms apart: a PendingIntent with the same code and an equal
     * intent replaces the earlier one rather than adding a second.
     */
    private static final int DAO_REQUEST_CODE = 1;
    private static final int FO_REQUEST_CODE = 2;
    /**
     * Preference keys; pushTime is reused as the key in both preference files, and the file name
     * alone tells the Taoism time from the Buddhism time.
     */
    private static String isTaoismAlarmPush =  "isTaoismAlarmPush";
    private static String isBuddhismAlarmPush = "isBuddhismAlarmPush";
    private static String pushTime = "push_time";

    /**
     * Names of the two SharedPreferences files, one per alarm kind.
     */
    private static final String QIFU_PUSH = "QiFuPush";
    private static final String BUDDHISM_PUSH = "BuddhismPush";




    private ShangXiaongUtils(){

    }
    //单例
    public static ShangXiaongUtils Instance(){

        if(mShangXiaongUtils == null){
            mShangXiaongUtils = new ShangXiaongUtils();
        }
        return mShangXiaongUtils;
    }

    public void startTaoismAlarm(Context context,long alarmTime){
        System.out.println("道定时器启动时间: "+ TimeUtil.getDate(alarmTime));

        Intent intent = new Intent("com.talvirio.bazi.SHONGXIONG");

        // From Android O, manifest receivers no longer get implicit broadcasts, so the intent is
        // made explicit by naming the receiver class in this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//oreo特性
            intent.setComponent(new ComponentName(context.getPackageName(),"yiqi.bazi.service.AlarmBroadcastReceiver"));
        }
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras,
        // so calling start again moves the alarm instead of duplicating it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,DAO_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes a wall-clock time in epoch milliseconds and wakes the device, and
        // INTERVAL_DAY repeats it every 24 hours after the first trigger.
        am.setRepeating(AlarmManager.RTC_WAKEUP,alarmTime,AlarmManager.INTERVAL_DAY,pendingIntent);

    }


    public void startBuddhismAlarm(Context context,long alarmTime){
        System.out.println("佛 定时器启动时间: "+ TimeUtil.getDate(alarmTime));
        Intent intent = new Intent("com.talvirio.bazi.FOSHONGXIONG");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//oreo特性
            intent.setComponent(new ComponentName(context.getPackageName(),"yiqi.bazi.service.AlarmBroadcastReceiver"));
        }

        // FO_REQUEST_CODE with a different action keeps this alarm separate from the Taoism one,
        // so starting or cancelling one leaves the other alone.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, FO_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP,alarmTime,AlarmManager.INTERVAL_DAY,pendingIntent);

    }

    public void cancelTaoismAlarm(Context context){
        // Clears the stored enable flag first, but the stored push time is kept.
        setIsTaoismPush(context,false);
        Intent intent = new Intent("com.talvirio.bazi.SHONGXIONG");
        // 与启动时的Intent保持一致，才能匹配到已注册的定时器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            intent.setComponent(new ComponentName(context.getPackageName(),"yiqi.bazi.service.AlarmBroadcastReceiver"));
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,DAO_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);

        // Cancel matches on action, component and request code, so it removes only the Taoism
        // alarm.
        am.cancel(pendingIntent);

    }

    public void cancelBuddhismAlarm(Context context){

        setIsBuddhismPush(context,false);
        Intent intent = new Intent("com.talvirio.bazi.FOSHONGXIONG");
        // 与启动时的Intent保持一致，才能匹配到已注册的定时器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            intent.setComponent(new ComponentName(context.getPackageName(),"yiqi.bazi.service.AlarmBroadcastReceiver"));
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,FO_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(pendingIntent);

    }


    /**
     * Defaults to true, so a user who never changed the setting counts as enabled.
     */
    public static boolean getIsTaoismPush(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(QIFU_PUSH, Context.MODE_PRIVATE);
        boolean pushType = preferences.getBoolean(isTaoismAlarmPush, true);
        return pushType;
    }

    public static void setIsTaoismPush(Context context, boolean type) {
        SharedPreferences preferences =
                context.getSharedPreferences(QIFU_PUSH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // commit() writes synchronously, so a read right after this call sees the new value.
        editor.putBoolean(isTaoismAlarmPush, type).commit();
    }

    public static boolean getIsBuddhismPush(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(BUDDHISM_PUSH, Context.MODE_PRIVATE);
        boolean pushType = preferences.getBoolean(isBuddhismAlarmPush, true);
        return pushType;
    }

    public static void setIsBuddhismPush(Context context, boolean type) {
        SharedPreferences preferences =
                context.getSharedPreferences(BUDDHISM_PUSH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isBuddhismAlarmPush, type).commit();
    }

    /**
     * Returns 0 when no time has been saved yet; callers need to treat 0 as "not set".
     */
    public static long getTaoismAlarmPushTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(QIFU_PUSH, Context.MODE_PRIVATE);
        long time = preferences.getLong(pushTime, 0);
        return time;
    }

    public static long getBuddhismAlarmPushTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(BUDDHISM_PUSH, Context.MODE_PRIVATE);
        long time = preferences.getLong(pushTime, 0);
        return time;
    }

    /**
     * Writes the flag and the time in one commit so the two values change together.
     */
    public static void setTaoismAlarmPush(Context context, boolean isPush, long push_time) {
        SharedPreferences preferences =
                context.getSharedPreferences(QIFU_PUSH, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isTaoismAlarmPush, isPush).putLong(pushTime, push_time).commit();
    }

    public static void setBuddhismAlarmPush(Context context, boolean isPush, long push_time) {
        SharedPreferences preferences =
                context.getSharedPreferences(BUDDHISM_PUSH, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isBuddhismAlarmPush, isPush).putLong(pushTime, push_time).commit();
    }

    /**
     * Returns a trigger time on the next day, moved to 9 o'clock when the current hour is outside
     * 6..18, keeping the current minute and second. For example, at 03:20 it adds one day and then
     * 9-3=6 hours, giving tomorrow 09:20. At 20:15 it adds one day and then 9-20=-11 hours, giving
     * tomorrow 09:15. At 18:40 the hour is not above 18, so the result is tomorrow 18:40.
     */
    public static long getStartAlarmTiem(){
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        long calendarTime ;

        if (currentHour < 6){
            System.out.println("通知推送-------------------》》");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.HOUR_OF_DAY,9 - currentHour);
            calendarTime =  calendar.getTimeInMillis();
            calendar.get(Calendar.HOUR_OF_DAY);
            calendar.get(Calendar.MINUTE);
        }else if (currentHour > 18){

            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.HOUR_OF_DAY,9 - currentHour);
            calendarTime =  calendar.getTimeInMillis();
            calendar.get(Calendar.HOUR_OF_DAY);
            calendar.get(Calendar.MINUTE);
        }else {


            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendarTime = calendar.getTimeInMillis();
            calendar.get(Calendar.HOUR_OF_DAY);
            calendar.get(Calendar.MINUTE);
        }

        return calendarTime;
    }


    //  时间 hh:mm
    public  static long  getStartAlarmTiem(String timeString){

        if (timeString == null || "".equals(timeString)){
            Calendar calendar =  Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,9);
            return calendar.getTimeInMillis();
        }

        if (timeString.contains(":")){
            String hour = timeString.split(":")[0];
            String second = timeString.split(":")[1];

            int hourString = Integer.parseInt(hour);
            int secString = Integer.parseInt(second);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,hourString);
            calendar.set(Calendar.MINUTE,secString);
            return calendar.getTimeInMillis();

        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,9);
            return calendar.getTimeInMillis();
        }
    }

}
