/*
 * Turns two reminder broadcasts into at most one notification per kind per day. The Taoist action
 * reports the longest-running offering on the altar, and the Buddhist action reports the
 * longest-running Buddhist offering for the current member. Each branch checks its own last-push
 * time in shared preferences and a user switch, builds the text from database rows, and stores the
 * new push time. Both branches then share one path that builds the notification and its tap
 * intent. getGuiRen fills the two GuiRen fields, which the Taoist branch reads right after, so
 * those fields are scratch state for one onReceive call.
 */
package yiqi.bazi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.database.GuiRenDBManage;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.ShangXiaongUtils;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    //注册时使用到的action
    public static final String SHONGXIONG = "com.talvirio.bazi.SHONGXIONG";
    public static final String FOSHONGXIONG = "com.talvirio.bazi.FOSHONGXIONG";
    //开机启动、网络改变
    public static final String BOOT_COMPLETED = Intent.ACTION_BOOT_COMPLETED;
    /**
     * These two actions, like any action other than the two reminders, reach the final else
     * branch, which posts no notification.
     */
    public static final String CONNECTIVITY_CHANGE = ConnectivityManager.CONNECTIVITY_ACTION;
    /**
     * Filled by getGuiRen and read straight after in onReceive; null means no offering was found
     * for that side.
     */
    private GuiRen leftGuiRen = null;//存放左边的供品
    private GuiRen GuiRenRigh = null;//存放右边的供品
    /**
     * Kept as a field so getNotificationBuilder can reach it, which is why onReceive assigns it
     * before building.
     */
    private NotificationManager manager;//通知（包括尚香通知）
    @Override
    public void onReceive(Context context, Intent intent){
        String action = intent.getAction();
        System.out.println("--------------上香提示: action: " + action);
        // Only the Buddhist branch uses this, to query that member's active offerings.
        String memberId = UserUtils.getMemberId(context);
        String clickTex=null;//点击通知的通知标题
        // push_type and notiID keep the Taoist values unless the Buddhist branch changes them. Ids
        // 1 and 2 keep the two reminders as separate notifications.
        int push_type=11;//道家11，佛家12
        int notiID=1;
        if (action.equals(SHONGXIONG)){
            // dao_push_tiem holds the time of the last Taoist notification and is written at the
            // end of this branch, so a second Taoist broadcast on the same day ends here.
            boolean isToday = TimeUtil.isToday(SharedPreferencesUtil.getLong(context, "dao_push_tiem"));
            if(isToday){//如果今日已经推送了，就取消推送，不做通知提示
                return;
            }
            boolean istao = ShangXiaongUtils.getIsTaoismPush(context);
            if(!istao){//未打开道家开关的
                return;
            }
            // Reset first because getGuiRen can return without assigning either field, and values
            // left from an earlier call on this instance must not be reused.
            leftGuiRen= null;//存放左边的供品
            GuiRenRigh = null;//存放右边的供品
            this.getGuiRen(context);


            // A missing side counts as id 0 and 0 days, so an id of 0 below means that side has
            // nothing.
            int leftId=0,leftDua=0;
            if(leftGuiRen!=null){
                leftId=leftGuiRen.getGuiRenId();
                leftDua=leftGuiRen.getDuration();
            }
            int rightId=0,rightDua=0;
            if(GuiRenRigh!=null){
                rightId=GuiRenRigh.getGuiRenId();
                rightDua=GuiRenRigh.getDuration();
            }
            if(leftId==0&&rightId==0){//如果都不在供养期中，就不弹出通知
               return;
            }
            // The full deity list is loaded once and then indexed by getName.
            GuiRenDBManage guiRenDBManage = new GuiRenDBManage(context);
            List<GuiRen> guiRenList = guiRenDBManage.queryGuiRen();
            guiRenDBManage.closeDb();//释放数据库
            if(leftId>0&&rightId==0){//供奉左边的仙
                clickTex= getName( guiRenList,leftId)+leftDua+"天";
            }
            if(rightId>0&&leftId==0){//供奉右边的仙
                clickTex=getName( guiRenList,rightId)+rightDua+"天";
            }
            // With both sides active the longer duration wins, and a tie goes to the right. Left 7
            // days and right 7 days gives the right side's name.
            if(leftId>0&&rightId>0){//如果都在供养期中
                if(leftGuiRen.getDuration()>GuiRenRigh.getDuration()){//取供养天数多的那位
                    clickTex=getName( guiRenList,leftId)+leftDua+"天";
                }else{
                    clickTex=getName( guiRenList,rightId)+rightDua+"天";
                }
            }
            if(clickTex==null||"".equals(clickTex)||"null".equals(clickTex)){//如果也为空，就不弹出
                return;
            }
            clickTex="您已供养"+clickTex+",每日礼敬供养神仙，功德福无量。";
            // Stored before the notification is built, which marks today as done for Taoist
            // reminders.
            SharedPreferencesUtil.putLong(context, "dao_push_tiem",System.currentTimeMillis());//记录当前的推送时间
        }else  if (action.equals(FOSHONGXIONG)){
            //判断是今日已经推送了，如果推送过，就取消推送，不做通知显示
            boolean isam = TimeUtil.isToday(SharedPreferencesUtil.getLong(context, "fo_push_tiem"));
            if(isam){
                return;
            }
            // Buddhist reminders use tap type 12 and notification id 2.
            push_type=12;
            notiID=2;
            boolean isfo = ShangXiaongUtils.getIsBuddhismPush(context);
            if(!isfo){//未打开佛家开关的
                return;
            }
            FoDBManage foDBManage = new FoDBManage(context);
            List<QifuBase> qifuBaseList = foDBManage.queryQiFuByIng(memberId);
            // Each return in this branch after the database is opened closes it first.
            if(qifuBaseList.size()==0){
                foDBManage.closeDb();//释放数据库
                return;
            }
            String foName="";
            int maxDut=0;
            // Keeps the entry with the largest duration. A later entry replaces it only when
            // strictly longer, so with durations 5, 9, 9 the second entry's name is used. The name
            // is looked up again each time a new maximum is found.
            for(int i=0;i<qifuBaseList.size();i++){
                QifuBase qifuBase = qifuBaseList.get(i);
                if(i>0){
                    if(qifuBase.getDuration()>maxDut){
                        maxDut=qifuBase.getDuration();
                        foName = foDBManage.queryFoByName(qifuBase.getBuddhaId());
                    }
                }else {
                    maxDut=qifuBase.getDuration();
                    foName = foDBManage.queryFoByName(qifuBase.getBuddhaId());
                }
            }
            if(foName==null||"".equals(foName)||"null".equals(foName)){//如果也为空，就不弹出
                foDBManage.closeDb();//释放数据库
                return;
            }
            clickTex="您已供养"+foName+maxDut+"天,每日礼敬供佛，功德福无量。";
            foDBManage.closeDb();//释放数据库
            SharedPreferencesUtil.putLong(context, "fo_push_tiem",System.currentTimeMillis());//记录当前的推送时间
        }else {
            // Boot, connectivity and any other action stop here without touching the stored push
            // times.
            return;//开机启动、网络改变等没有提示内容，不弹出通知
        }
        // Assigned before getNotificationBuilder so that method can create the channel on API 26
        // and up.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = getNotificationBuilder(context,clickTex);
        Intent launchIntent = new Intent();
        // Tapping opens MainCardActivity with push_type 11 or 12. CLEAR_TOP reuses an existing
        // instance in the task by finishing the activities above it.
        launchIntent.setClass(context, MainCardActivity.class);//点击notification,打开MainCardActivity
        launchIntent.putExtra("push_type",push_type);//道家11，佛家12
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras do not make PendingIntents distinct, so each kind uses its notification id as request code.
        // FLAG_CANCEL_CURRENT replaces only that kind's earlier one.
        builder.setContentIntent(PendingIntent.getActivity(context, notiID, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        Notification notification = builder.build();
        // Posting again with the same id replaces that kind's earlier notification instead of
        // adding a second one.
        manager.notify(notiID, notification);
    }
    /**
     * 定义一个构建notification的方法
     */
    private Notification.Builder getNotificationBuilder(Context context, String log_num) {
        Notification.Builder builder;
        // From API 26 a notification must name a channel, so one is declared here. Its light,
        // sound, vibration and Do Not Disturb settings take effect only when the channel is first
        // created, because re-creating an existing channel id keeps the settings already stored
        // for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            String channelName = "channel_name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setDescription("易奇八字");
            // The sound points at the raw resource named beep in this app's package.
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/beep");
            notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.enableVibration(true);
            long[] vibrationPattern = {100L, 200L, 300L, 400L, 500L, 600L};
            notificationChannel.setVibrationPattern(vibrationPattern);
            notificationChannel.setBypassDnd(true);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);//创建通知通道
            }
            builder = new Notification.Builder(context, channelId);
            // 定义一个RemoteView, 指向特定的布局文件, 用于下拉后显示效果.
            RemoteViews smallRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
            smallRemoteView.setTextViewText(R.id.notification_title, context.getString(R.string.app_name));
            smallRemoteView.setTextViewText(R.id.notification_text, log_num);
            smallRemoteView.setImageViewResource(R.id.notification_large_icon, R.mipmap.app_icon);
            smallRemoteView.setImageViewResource(R.id.notification_small_icon, R.mipmap.app_icon);
            builder.setCustomContentView(smallRemoteView)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle("祈福台") // 通知的标题, 显示在折叠的下拉中.
                    .setContentText(log_num) // 通知的内容, 显示在折叠的下拉中.
                    .setTicker("新消息").setAutoCancel(true);
        }  else {
            // Before API 26 the builder uses the default vibration and sound instead of channel
            // settings, and setContent attaches the same custom layout.
            builder = new Notification.Builder(context);
            builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            RemoteViews smallRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
            smallRemoteView.setTextViewText(R.id.notification_title, context.getString(R.string.app_name));
            smallRemoteView.setTextViewText(R.id.notification_text, log_num);
            smallRemoteView.setImageViewResource(R.id.notification_large_icon, R.mipmap.app_icon);
            smallRemoteView.setImageViewResource(R.id.notification_small_icon, R.mipmap.app_icon);
            builder.setContent(smallRemoteView)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle("祈福台") // 通知的标题, 显示在折叠的下拉中.
                    .setContentText(log_num) // 通知的内容, 显示在折叠的下拉中.
                    .setTicker("新消息").setAutoCancel(true);
        }
        return builder;
    }

    /**
     * Looks up by position: id 3 returns the name of the third entry, so queryGuiRen must order
     * its list so that id n sits at index n-1. An id of 0 or less gives an empty name.
     */
    private String getName(List<GuiRen> GuiRenList,int GuiRenID){
        if(GuiRenID>0){
            return GuiRenList.get(GuiRenID-1).getName();
        }
        return "";
    }

    /**
     * 获取左边和右边的供养
     */
    public void getGuiRen(Context context) {
        // Checks three altar slots in order, preference index 0, then 2, then 4. The first two
        // count as open when their stored day is not today or is_shangxiang is false; the third
        // checks only is_shangxiang. The first open slot has its left and right records loaded
        // from the next index pair (0 and 1, 2 and 3, 4 and 5), and the search stops there. If no
        // slot is open, both fields stay null.
        String memberId = UserUtils.getMemberId(context);
        //左边本人用
        SharedPreferences preferencesleft = context.getSharedPreferences(QiFuUtils.getQifutaiPreference(memberId, 0), Context.MODE_PRIVATE);
        int   lastWorshipDayleft = preferencesleft.getInt("last_worship_day", 0);
        boolean isShangxiangleft = preferencesleft.getBoolean("is_shangxiang", false);
        if(isNewDay( lastWorshipDayleft)||!isShangxiangleft){//判断是否是新的一天，
            GuiRenRecordDBManage guiRenRecordDBManage = new GuiRenRecordDBManage(context);
            this.leftGuiRen = guiRenRecordDBManage.queryGuiRenToMemberIdByLeft(memberId,0);
            this.GuiRenRigh = guiRenRecordDBManage.queryGuiRenToMemberIdByRight(memberId,1);
            guiRenRecordDBManage.closeDb();
            return;
        }
        //左边家人用
        SharedPreferences preferencesleftFamily = context.getSharedPreferences(QiFuUtils.getQifutaiPreference(memberId, 2), Context.MODE_PRIVATE);
        int lastWorshipDayleftfamily = preferencesleftFamily.getInt("last_worship_day", 0);
        boolean isShangxiangleftfamily = preferencesleftFamily.getBoolean("is_shangxiang", false);
        if(isNewDay(lastWorshipDayleftfamily)||!isShangxiangleftfamily){//判断是否是新的一天，
            GuiRenRecordDBManage guiRenRecordDBManage = new GuiRenRecordDBManage(context);
            this.leftGuiRen = guiRenRecordDBManage.queryGuiRenToMemberIdByLeft(memberId,2);
            this.GuiRenRigh = guiRenRecordDBManage.queryGuiRenToMemberIdByRight(memberId,3);
            guiRenRecordDBManage.closeDb();
            return;
        }
        //右边祖先用
        SharedPreferences preferencesrightrelatives = context.getSharedPreferences(QiFuUtils.getQifutaiPreference(memberId, 4), Context.MODE_PRIVATE);
        int  lastWorshipDayrightrelatives = preferencesrightrelatives.getInt("last_worship_day", 0);
        // On a new day the third slot's two is_worship flags are cleared first. commit writes them
        // synchronously before is_shangxiang is read.
        if(isNewDay( lastWorshipDayrightrelatives)){//判断是否是新的一天，
            SharedPreferences.Editor editor=preferencesrightrelatives.edit();
            editor.putBoolean("is_worship_1",false).
                    putBoolean("is_worship_2",false).commit();
        }
        Boolean is_shangxiang_rightrelatives = preferencesrightrelatives.getBoolean("is_shangxiang", false);
        if (!is_shangxiang_rightrelatives) {
            GuiRenRecordDBManage guiRenRecordDBManage = new GuiRenRecordDBManage(context);
            this.leftGuiRen = guiRenRecordDBManage.queryGuiRenToMemberIdByLeft(memberId,4);
            this.GuiRenRigh = guiRenRecordDBManage.queryGuiRenToMemberIdByRight(memberId,5);
            guiRenRecordDBManage.closeDb();
            return;
        }
    }

    /**
     * 判断是否是新的一天
     * @param queryDay 存在手机上的时间
     */
    private boolean isNewDay( int queryDay) {
        // The current day is compared with the stored int, so any difference counts as a new day,
        // including the 0 read for a key that was never written.
        long currTime = System.currentTimeMillis(); // 获取当前时间戳;
        int currentData = QiFuUtils.getCurrentData(currTime);
        return  currentData!= queryDay;// 如果当前天 不等于 存储的天 就是新一天;
    }
}
