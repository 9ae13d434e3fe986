/*
 * Refreshes the fortune home-screen widget once per start and then stops itself. When the network
 * is up, a worker thread fetches the day's luck JSON and the user's avatar and hands both to the
 * main-thread handler. setData then fills the layout with name, date, luck text, score, three
 * index bars and the avatar, and caches the avatar to external storage. Without a network, upData
 * fills only date, score, name and the cached avatar. Both paths add a per-day bonus from the
 * "SCORE" preferences and push the result to every widget of YiuShiWidgetsActivity.
 */
package yiqi.bazi.ui.yunshi.widgets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;

import selnovio.com.mylibrary.urils.BitmapCompressTools;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/*******************************************************************************************************************************************
 * 小部件：运势
 ******************************************************************************************************************************************/
public class TimerServer extends Service {
    /**
     * Bonus points per task slot: slot a of the stored "scoreArray" adds SCORER_ARRAY[a] when it
     * is "1", so the six weights add at most 10.
     */
    private static final int[] SCORER_ARRAY = new int[]{1, 1, 1, 2, 2, 3};
    /**
     * Eleven marker views per index bar, one per half point from 0 to 5; setVisibility shows at
     * most one of them, and the business and health arrays follow the same pattern.
     */
    private static int[] loveImages = new int[]{R.id.yui_shi_love_point00, R.id.yui_shi_love_point01, R.id.yui_shi_love_point02, R.id.yui_shi_love_point03, R.id.yui_shi_love_point04, R.id.yui_shi_love_point05, R.id.yui_shi_love_point06, R.id.yui_shi_love_point07, R.id.yui_shi_love_point08, R.id.yui_shi_love_point09, R.id.yui_shi_love_point10};
    private static int[] businessImages = new int[]{R.id.yui_shi_business_point00, R.id.yui_shi_business_point01, R.id.yui_shi_business_point02, R.id.yui_shi_business_point03, R.id.yui_shi_business_point04, R.id.yui_shi_business_point05, R.id.yui_shi_business_point06, R.id.yui_shi_business_point07, R.id.yui_shi_business_point08, R.id.yui_shi_business_point09, R.id.yui_shi_business_point10};
    private static int[] healthImages = new int[]{R.id.yui_shi_health_point00, R.id.yui_shi_health_point01, R.id.yui_shi_health_point02, R.id.yui_shi_health_point03, R.id.yui_shi_health_point04, R.id.yui_shi_health_point05, R.id.yui_shi_health_point06, R.id.yui_shi_health_point07, R.id.yui_shi_health_point08, R.id.yui_shi_health_point09, R.id.yui_shi_health_point10};
    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The path is chosen by connectivity at start time; each path calls stopSelf once its update
     * or failure is handled, so each start gives one widget refresh.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand()--------------");
        // The online path returns at once; the widget is updated later from myHandler when the
        // worker thread finishes.
        if (CheckNet.isNetworkConnected(getApplicationContext())) {
            getYuShi(getApplicationContext());
        } else {
            upData(getApplicationContext());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /** ----------------------------------------获取运势数据------------------------------------------ **/
    private void getYuShi(Context context) {
        System.out.println("getYuShi()--------------");
        String memberId = "0";
        String userString = null;
        // Logged-in users send their saved profile string; logged-out users, or a logged-in user
        // with an empty saved string, get the fixed default profile below.
        if (UserUtils.isLanded(context)) {
            SharedPreferences pf = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            memberId = UserUtils.getMemberId(this);
            userString = pf.getString("Userstring", "");
        }

        if (userString == null || "".equals(userString)) {
            userString = "小易|男|公历|2016|6|6|11|0|否";
        }

        // 名字含有无法识别的字符时改用默认名字
        if (userString.contains("～") || userString.contains("\ufffd") || userString.contains("?") || userString.contains("~")) {
            // Keeps everything from the first "|" and swaps only the leading name field, so
            // "x?y|rest" becomes the default name followed by "|rest".
            userString = "小易" + userString.substring(userString.indexOf("|"));
        }

        // The web call blocks, so it runs on a new thread instead of the main thread that runs
        // onStartCommand.
        GetDailyLuckTwo task = new GetDailyLuckTwo(memberId, userString);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * Worker that performs the blocking web request and the avatar download, then posts both
     * results to myHandler in one message.
     */
    class GetDailyLuckTwo implements Runnable {
        private String userString;

        GetDailyLuckTwo(String _memberId, String _userString) {
            this.userString = _userString;
        }

        @Override
        public void run() {
            // The result may be null; yuShiParseData treats null as a failure and stops the
            // service without updating the widget.
            String result = WebServiceData.GetDailyLuck_20151229(TimerServer.this, "GetDailyLuck_20151229", userString);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 0;
            // The avatar is loaded here on the worker because loadImageSync blocks; it travels as
            // msg.obj so the handler can store it before parsing.
            msg.obj = loadAvatar();
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Created during service construction with the no-argument constructor, so it is bound to the
     * main looper and handleMessage runs on the thread that issues the RemoteViews update and
     * stopSelf.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String result = msg.getData().getString("result");
                // Must be stored before yuShiParseData runs, because setData reads avatarBitmap
                // rather than taking the bitmap as a parameter.
                avatarBitmap = (Bitmap) msg.obj;
                yuShiParseData(result);
            }
        }
    };

    /**
     * Written only by myHandler on the main thread and read by setData; it is null when the user
     * is logged out or no avatar name is saved.
     */
    private Bitmap avatarBitmap;

    private static String avatarUrl(String avatar) {
        if (!avatar.startsWith("http://")) {
            avatar = "http://avatar-host.example/images/user/" + avatar;
        }
        return avatar;
    }

    /**
     * Returns null without touching the network for logged-out users or an empty "Appavatar"
     * entry.
     */
    private Bitmap loadAvatar() {
        if (!UserUtils.isLanded(this)) {
            return null;
        }
        String avatar = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Appavatar", "");
        if (avatar == null || "".equals(avatar)) {
            return null;
        }
        return ImageLoader.getInstance().loadImageSync(avatarUrl(avatar));
    }

    /**
     * A missing numeric key comes back from optDouble as NaN, which the int casts in setData turn
     * into 0, so a missing index shows the first marker and an empty bar. Missing text keys become
     * empty strings. Any exception thrown while parsing or building the widget stops the service
     * without an update.
     */
    protected void yuShiParseData(String response) {
        System.out.println("拿 到数据 ：" + response);
        if (response==null) { stopSelf(); return; }
        try {
            JSONObject json = new JSONObject(response);
            String name = json.optString("Name");
            int score = json.optInt("Score", 0);
            String luckStr = json.optString("LuckStr");
            float loveIndex = (float) json.optDouble("LoveIndex");
            float bussinessIndex = (float) json.optDouble("BusinessIndex");
            float healthIndex = (float) json.optDouble("HealthIndex");
            String loveIndexStr = json.optString("LoveIndexStr");
            String bussinessIndexStr = json.optString("BusinessIndexStr");
            String healthIndexStr = json.optString("HealthIndexStr");

            setData(getApplicationContext(), name, score, luckStr, loveIndex, bussinessIndex, healthIndex, loveIndexStr, bussinessIndexStr, healthIndexStr);
        } catch (JSONException e) {
            e.printStackTrace();
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * Runs on the main thread from yuShiParseData; the score passed in is the server value before
     * the local bonus is added.
     */
    private void setData(Context context, String name, int score, String luckStr, float loveIndex, float bussinessIndex, float healthIndex, String loveIndexStr, String bussinessIndexStr, String healthIndexStr) {
        // 要更新的内容
        // 构建一个远程布局
        Calendar calendar = Calendar.getInstance();
        String gonLi = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH)) + "日";
        System.out.println("gonLi：" + gonLi);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yiu_shi_widgets);
        // 指定启动类型
        Intent intentActivity = new Intent();
        intentActivity.setClass(context, MainCardActivity.class);
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentActivity.putExtra("type", 10);
        // Both click targets use request code 0 and equal intents, so the system returns the same
        // PendingIntent for each; tapping the button or the layout opens MainCardActivity with
        // type 10.
        PendingIntent pendingActivity = PendingIntent.getActivity(context, 0, intentActivity, 0);
        remoteViews.setOnClickPendingIntent(R.id.open_main_but, pendingActivity);

        // 指定启动类型-----------------------------------------
        Intent intentServer = new Intent();
        intentServer.setClass(context, MainCardActivity.class);
        intentServer.putExtra("type", 10);
        intentServer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingServer = PendingIntent.getActivity(context, 0, intentServer, 0);
        // 指定跳转事件
        remoteViews.setOnClickPendingIntent(R.id.yui_shi_layout, pendingServer);

        // Logged-out users get the default icon and only the server score; the bonus and the
        // avatar need a login.
        if (UserUtils.isLanded(context)) {
            SharedPreferences pf = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            String userString = pf.getString("Userstring", "");
            if (userString == null) {
                userString = "小易|男|公历|2016|6|6|11|0|否";
            }
            // 添加积分代码
            String timeStr = TimeUtil.getOnDate();
            SharedPreferences shared = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
            String scoreShareDate = shared.getString("addScoreDate", null);
            String scoreShareUserString = shared.getString("Userstring", null);
            // The bonus applies only when today's date from TimeUtil and the current profile
            // string both match the ones saved with the array, so a new day or another profile
            // adds nothing. For example, "1,0,1,0,0,1" adds 1 + 1 + 3 = 5.
            if (scoreShareDate != null && timeStr.equals(scoreShareDate) && scoreShareUserString != null && scoreShareUserString.equals(userString)) {
                String scoreArray = shared.getString("scoreArray", "0,0,0,0,0,0");
                String[] scores = scoreArray.split(",");
                // The stored array must have no more than six entries, one per SCORER_ARRAY
                // weight.
                for (int a = 0; a < scores.length; a++) {
                    if ("1".equals(scores[a])) {
                        score += SCORER_ARRAY[a];
                    }
                }
            }
            String avatar = pf.getString("Appavatar", "");
            if (avatar != null && !"".equals(avatar)) {
                avatar = avatarUrl(avatar);
                System.out.println("Appavatar："+avatar);

                Bitmap bitmap = avatarBitmap;
                // Caches the downloaded avatar as /sdcard/user_icon.png so upData can show it
                // offline; a null bitmap is not written, which leaves any earlier file in place.
                saveBitmap(bitmap, "user_icon.png");

                remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, bitmap);
                remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, BitmapCompressTools.toRoundCorner(bitmap, 2.0f));
            }
        } else {
            remoteViews.setImageViewResource(R.id.yui_shi_appavatar, R.mipmap.yuishi_widget_icon03);
        }
        // Caps the luck text at 74 characters plus "...", 77 in all; optString does not return
        // null here.
        if (luckStr != null && luckStr.length() > 74) {
            luckStr = luckStr.substring(0, 74) + "...";
        }

        remoteViews.setTextViewText(R.id.yui_shi_name, name);
        remoteViews.setTextViewText(R.id.yui_shi_date, gonLi);
        // The leading spaces indent the first line of the luck text.
        remoteViews.setTextViewText(R.id.yui_shi_content, "          " + luckStr);
        remoteViews.setTextViewText(R.id.yui_shi_score, "" + score);


        // Maps a 0–5 index to a marker slot in half-point steps, rounding down: 3.5 / 0.5 = 7 and
        // 3.7 / 0.5 = 7.4, both slot 7. An index of 5.5 or more gives a slot past 10, so no marker
        // is shown.
        setVisibility(remoteViews, (int) (loveIndex / 0.5f), loveImages);
        setVisibility(remoteViews, (int) (bussinessIndex / 0.5f), businessImages);
        setVisibility(remoteViews, (int) (healthIndex / 0.5f), healthImages);

        // Scales the same index to the 0–100 bar: 3.5 * 10 = 35, times 2 = 70; an index of 5 fills
        // the bar.
        remoteViews.setProgressBar(R.id.yui_shi_love, 100, (int) (loveIndex * 10) * 2, false);
        remoteViews.setProgressBar(R.id.yui_shi_business, 100, (int) (bussinessIndex * 10) * 2, false);
        remoteViews.setProgressBar(R.id.yui_shi_health, 100, (int) (healthIndex * 10) * 2, false);

        remoteViews.setTextViewText(R.id.yui_shi_love_text, loveIndexStr);
        remoteViews.setTextViewText(R.id.yui_shi_business_text, bussinessIndexStr);
        remoteViews.setTextViewText(R.id.yui_shi_health_text, healthIndexStr);

        // 获得appWidgetManager对象
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // 该应用程序的小部件组件名
        ComponentName componentName = new ComponentName(getApplicationContext(), YiuShiWidgetsActivity.class);
        // 更新视图
        appWidgetManager.updateAppWidget(componentName, remoteViews);

        // Ends the service after this single update; the next refresh needs a new start.
        stopSelf();
    }

    /**
     * Shows only the view at index num and hides the rest; a num outside 0–10 hides all of them.
     */
    private void setVisibility(RemoteViews remoteViews, int num, int[] images) {
        for (int i = 0; i < images.length; i++) {
            if (i == num) {
                remoteViews.setViewVisibility(images[i], View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(images[i], View.GONE);
            }
        }
    }

    /**
     * The offline refresh builds a fresh RemoteViews and sets only the click targets, date and
     * score, plus the name and cached avatar when logged in. Because updateAppWidget replaces the
     * widget's whole content, the luck text and index bars fall back to their layout defaults.
     */
    private void upData(Context context) {
        // 要更新的内容
        // 构建一个远程布局
        Calendar calendar = Calendar.getInstance();
        String gonLi = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH)) + "日";
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yiu_shi_widgets);
        // 指定启动类型
        Intent intentActivity = new Intent();
        intentActivity.setClass(context, MainCardActivity.class);
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentActivity.putExtra("type", 10);
        PendingIntent pendingActivity = PendingIntent.getActivity(context, 0, intentActivity, 0);
        remoteViews.setOnClickPendingIntent(R.id.open_main_but, pendingActivity);
        // 指定启动类型------------------------------------------------------------------
        Intent intentServer = new Intent();
        intentServer.setClass(context, MainCardActivity.class);
        intentServer.putExtra("type", 10);
        intentServer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingServer = PendingIntent.getActivity(context, 0, intentServer, 0);
        // 指定跳转事件
        remoteViews.setOnClickPendingIntent(R.id.yui_shi_layout, pendingServer);

        // The offline base score is a fixed 60, and the same per-day bonus as in setData is added
        // to it.
        int score = 60;
        if (UserUtils.isLanded(context)) {
            SharedPreferences pf = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            String userString = pf.getString("Userstring", "");
            if (userString == null) {
                userString = "小易|男|公历|2016|6|6|11|0|否";
            }

            String name = pf.getString("Name", "");
            if (name == null || "".equals(name)) {
                name = "小易";
            }

            // 添加积分代码
            String timeStr = TimeUtil.getOnDate();

            SharedPreferences shared = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
            String scoreShareDate = shared.getString("addScoreDate", null);
            String scoreShareUserString = shared.getString("Userstring", null);
            if (scoreShareDate != null && timeStr.equals(scoreShareDate) && scoreShareUserString != null && scoreShareUserString.equals(userString)) {
                String scoreArray = shared.getString("scoreArray", "0,0,0,0,0,0");
                String[] scores = scoreArray.split(",");
                for (int a = 0; a < scores.length; a++) {
                    if ("1".equals(scores[a])) {
                        score += SCORER_ARRAY[a];
                    }
                }
            }

            remoteViews.setTextViewText(R.id.yui_shi_name, name);
            // 无网络时使用上次保存的头像
            String avatar = pf.getString("Appavatar", "");
            if (avatar != null && !"".equals(avatar)) {
                // Reads the file that saveBitmap wrote on an earlier online refresh; if it is
                // missing or cannot be decoded, the avatar view keeps its layout default.
                Bitmap bitmap = getLoacalBitmap("/sdcard/user_icon.png");
                if (bitmap != null) {
                    remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, bitmap);
                }
            }
        } else {
            remoteViews.setImageViewResource(R.id.yui_shi_appavatar, R.mipmap.yuishi_widget_icon03);
        }

        remoteViews.setTextViewText(R.id.yui_shi_date, gonLi);
        remoteViews.setTextViewText(R.id.yui_shi_score, "" + score);

        // 获得appWidgetManager对象
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // 该应用程序的小部件组件名
        ComponentName componentName = new ComponentName(getApplicationContext(), YiuShiWidgetsActivity.class);
        // 更新视图
        appWidgetManager.updateAppWidget(componentName, remoteViews);

        // Stops the service after the offline update, as the online path does.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Deletes any existing file first, then writes the bitmap as PNG; write errors are printed and
     * otherwise ignored, so the caller cannot tell whether the cache was updated.
     */
    public void saveBitmap(Bitmap bitmap,String bitmapName) {
        if (bitmap == null) {
            return;
        }
        File file = new File("/sdcard/", bitmapName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 从SD卡获取图片资源
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file does not exist, and BitmapFactory also yields null for data
        // it cannot decode; once opened, the stream is closed in the finally block.
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
