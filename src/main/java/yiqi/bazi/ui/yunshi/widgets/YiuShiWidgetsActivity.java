/*
 * Drives a home-screen widget that shows a daily luck reading: a display name, today's date, a
 * total score, a luck text, and love, business and health indices drawn as a row of point images
 * plus a progress bar. Every widget update or matching broadcast takes one of two paths. With a
 * network connection it calls getYuShi, which uses today's cached JSON or fetches it on a worker
 * thread and posts the result through myHandler. Without one it calls upData, which renders from
 * the cache or a placeholder. Both paths end in setData, which builds a RemoteViews and pushes it
 * to all instances. State shared between passes lives in the "ShareLoginTag" and "SCORE"
 * preferences and in a saved avatar PNG.
 */
package yiqi.bazi.ui.yunshi.widgets;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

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

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.BitmapCompressTools;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class YiuShiWidgetsActivity extends AppWidgetProvider{

	/**
	 * System and custom actions that onReceive treats as a request to refresh the widget as a
	 * normal pass (type 0).
	 */
	public static final String DATE_CHANGED = "android.intent.action.DATE_CHANGED";
	public static final String TIME_SET = "android.intent.action.TIME_SET";
	public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final String UP_DATA = "android.intent.action.UP_DATA";
	/**
	 * Broadcast by myHandler about 500 ms after a type-0 render that has an avatar; onReceive
	 * answers it with a type-1 refresh.
	 */
	public static final String COLLECTION_UP_IMAGE = "com.talvirio.calendar.UP_IMAGE";
	/**
	 * Bonus points per slot of the stored "scoreArray": slot i adds SCORER_ARRAY[i] when its entry
	 * is "1", so all six set adds 1+1+1+2+2+3 = 10. The array length limits the stored list to six
	 * entries.
	 */
	private static final int[] SCORER_ARRAY = new int[] { 1, 1, 1, 2, 2, 3 };
	private static int[] loveImages;
	private static int[] businessImages;
	private static int[] healthImages;
	static {
		// Eleven point images per index, 00 to 10. setVisibility shows exactly one, chosen as
		// index / 0.5, so indices from 0 to 5 in half steps map onto the eleven slots.
		loveImages = new int[] { R.id.yui_shi_love_point00,
				R.id.yui_shi_love_point01, R.id.yui_shi_love_point02,
				R.id.yui_shi_love_point03, R.id.yui_shi_love_point04,
				R.id.yui_shi_love_point05, R.id.yui_shi_love_point06,
				R.id.yui_shi_love_point07, R.id.yui_shi_love_point08,
				R.id.yui_shi_love_point09, R.id.yui_shi_love_point10 };
		businessImages = new int[] { R.id.yui_shi_business_point00,
				R.id.yui_shi_business_point01, R.id.yui_shi_business_point02,
				R.id.yui_shi_business_point03, R.id.yui_shi_business_point04,
				R.id.yui_shi_business_point05, R.id.yui_shi_business_point06,
				R.id.yui_shi_business_point07, R.id.yui_shi_business_point08,
				R.id.yui_shi_business_point09, R.id.yui_shi_business_point10 };
		healthImages = new int[] { R.id.yui_shi_health_point00,
				R.id.yui_shi_health_point01, R.id.yui_shi_health_point02,
				R.id.yui_shi_health_point03, R.id.yui_shi_health_point04,
				R.id.yui_shi_health_point05, R.id.yui_shi_health_point06,
				R.id.yui_shi_health_point07, R.id.yui_shi_health_point08,
				R.id.yui_shi_health_point09, R.id.yui_shi_health_point10 };
	}
	
	/**
	 * Builds a bare view with click targets, name and date and pushes it at once, so the widget
	 * shows something before the luck data arrives. It then fetches or reads the cache to fill in
	 * the rest.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.yiu_shi_widgets);
		Intent intent = new Intent();
		intent.setClass(context, MainCardActivity.class);
		//设置"FLAG_ACTIVITY_CLEAR_TOP"标记是为了清除其他不需要的Activity （任务栈）
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", 10);
		// Both intents have the same component and request code 0, and extras are ignored when
		// matching, so the system hands back the same PendingIntent. Both click areas therefore
		// open the same screen.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		remoteViews.setOnClickPendingIntent(R.id.open_main_but, pendingIntent);

		Intent intent4 = new Intent();
		intent4.setClass(context, MainCardActivity.class);
		intent4.putExtra("type", 10);
		intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 0,
				intent4, 0);
		remoteViews.setOnClickPendingIntent(R.id.yui_shi_layout, pendingIntent4);
		
		// Logged-in users see their stored name; an empty or missing name and logged-out users
		// fall back to the default display name.
		if (UserUtils.isLanded(context)) {
			SharedPreferences saResult = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
			String name = saResult.getString("Name", "");
			if (name == null||"".equals(name)) {
				name = "小易";
			}
			remoteViews.setTextViewText(R.id.yui_shi_name, name);
		} else {
			remoteViews.setTextViewText(R.id.yui_shi_name, "小易");
		}

		//设置日期
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String currentDate = year + "年" + month + "月" + day
				+ "日";
		remoteViews.setTextViewText(R.id.yui_shi_date,currentDate);
		// This update addresses only the given ids, while later renders in setData and upData
		// address every instance through the provider's ComponentName.
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
		
		// Online goes through getYuShi with type 0, which may schedule the image refresh; offline
		// renders from the cache only.
		if (CheckNet.isNetworkConnected(context)) {
			getYuShi(context, 0);
		}else {
			upData(context);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Clears the stored "milliseconds" value when a widget is removed, so whatever reads that
		// key sees no saved time.
		super.onDeleted(context, appWidgetIds);
		//删除插件时把保存的时间重置为0
		SharedPreferencesUtil.putLong(context, "milliseconds", 0);
	}
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// The flag is written before the dialog is shown, so the notice appears at most once even
		// if showing it fails.
		boolean isLoadDialog = SharedPreferencesUtil.getBoolean(context, "isLoadDialog", false);
		if (!isLoadDialog) {
			SharedPreferencesUtil.putBoolean(context, "isLoadDialog", true);
			showDialog(context);
		}
	}
	/**
	 * Shows a one-time notice with two buttons; both only dismiss the dialog.
	 */
	private void showDialog(Context context){
		// 弹出对话框
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogMain = layoutInflater.inflate(R.layout.dialog_main_info,
				null);
		TextView dialog_message = (TextView) dialogMain
				.findViewById(R.id.dialog_message);
		Button dialog_cancel = (Button) dialogMain
				.findViewById(R.id.dialog_cancel);
		Button dialog_determine = (Button) dialogMain
				.findViewById(R.id.dialog_determine);
		dialog_message.setText("亲！如果您手机上使用了省电软件、后台服务管理等软件，请将易奇八字历加入白名单。因为它们会强制停止易奇八字的服务，导致插件不能更新。");
		final AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogMain).create();
		// A broadcast receiver has no activity window, so the dialog gets a system alert window
		// type. Android allows this only when the app holds the overlay permission.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog_determine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
	}
	/**
	 * Date, time, connectivity and UP_DATA actions trigger a type-0 refresh, and
	 * COLLECTION_UP_IMAGE a type-1 refresh. Calling super afterwards still dispatches the standard
	 * widget actions to onUpdate, onDeleted, onEnabled and onDisabled.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		System.out.println("接收到广播action: "+action);
		if (action != null) {
			if (action.equals(DATE_CHANGED) || action.equals(TIME_SET)
					|| action.equals(CONNECTIVITY_CHANGE)
					|| action.equals(UP_DATA)) {

				if (CheckNet.isNetworkConnected(context)) {
					getYuShi(context, 0);
				}else {
					upData(context);
				}
			}else if (action.equals(COLLECTION_UP_IMAGE)) {
				if (CheckNet.isNetworkConnected(context)) {
					getYuShi(context, 1);
				}else {
					upData(context);
				}
			}
		}
		super.onReceive(context, intent);
	}
	/**
	 * Builds the user string that keys both the cache and the web request, then renders from
	 * today's cache entry or starts a network fetch.
	 */
	private void getYuShi(Context context, int type) {
		String userString = null;
		if (UserUtils.isLanded(context)) {
			SharedPreferences saResult = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
			userString = saResult.getString("Userstring", "");
		}
		// A missing login or an empty stored string falls back to a fixed default profile string,
		// so the widget still shows a reading.
		if (userString == null||"".equals(userString)) {
			userString = "小易|男|公历|2016|6|6|11|0|否";
		}
		// When the string holds a tilde, full-width tilde, replacement character or '?',
		// everything before the first "|" is replaced by the default name. For example, "a?b|男|…"
		// becomes the default name followed by "|男|…".
		if (userString.contains("～")||userString.contains("\uFFFD")||userString.contains("~")||userString.contains("?")) {
			userString = "小易"+userString.substring(userString.indexOf("|"));
		}
		// The cache is keyed by user string and today's date, so a new day or a different profile
		// misses the cache.
		String toDate = TimeUtil.getToDate();
		//从数据库里面读取今天的缓存数据
		CacheDBManage db_querydata = new CacheDBManage(context);
		String queryRemoteData = db_querydata.queryYuShiData(userString, toDate);
		db_querydata.closeDb();
		// On a miss the fetch runs on a new thread and its result arrives later through myHandler.
		// On a hit the data is parsed and rendered right away on the calling thread.
		if (queryRemoteData == null||"".equals(queryRemoteData)) {
			//在子线程联网获取
			GetDailyLuckTwo getDailyLuckTwo = new GetDailyLuckTwo(context, userString, type);
			new Thread(getDailyLuckTwo).start();
		}else{
			yuShiParseData(context, queryRemoteData, type);
		}
		
	}
	/**
	 * Carries the context, user string and type onto a worker thread. It makes the blocking web
	 * call there and posts the raw response to myHandler as what 0, with the type in arg1 and the
	 * context in obj.
	 */
	class GetDailyLuckTwo implements Runnable {
		private String userString;
		private Context context;
		private int type;

		GetDailyLuckTwo(Context context, String userString, int type) {
			this.userString = userString;
			this.context = context;
			this.type = type;
		}
		@Override
		public void run() {
			//在子线程联网获取
			String remoteData = WebServiceData.GetDailyLuck_20151229(context, "GetDailyLuck_20151229", userString);

			// A null response is still posted; yuShiParseData then returns without changing the
			// widget.
			Message msg = myHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", remoteData);
			msg.setData(data);
			msg.what = 0;
			msg.obj = context;
			msg.arg1 = type;
			myHandler.sendMessage(msg);
		}
	}

	/**
	 * Bound to the looper of the thread that builds the provider, so parsing, rendering and the
	 * image broadcast run there. what 0 carries fetched data to parse; what 1 carries a context
	 * used to broadcast COLLECTION_UP_IMAGE.
	 */
	Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String result = msg.getData().getString("result");
				final Context context = (Context) msg.obj;
				final int type = msg.arg1;
				yuShiParseData(context, result, type);
				break;
			case 1:
				//广播通知插件刷新图片
				((Context) msg.obj)
						.sendBroadcast(new Intent().setAction(COLLECTION_UP_IMAGE));
				break;
			}
		};
	};
	
	/**
	 * Reads the fields and hands them to setData. A null result leaves the widget unchanged, and
	 * malformed JSON is only logged.
	 */
	protected void yuShiParseData(Context context, String result, int type) {
		//没有数据时直接返回
		System.out.println("插件去拿 到数据 ："+result);
		if (result == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Missing fields fall back to defaults: score 0, empty strings, and NaN for the
			// indices. In setData a NaN index casts to 0, which shows point 00 and an empty bar.
			int Score = jsonObject.optInt("Score", 0);// 运势总分
			String LuckStr = jsonObject.optString("LuckStr");// LuckStr

			double LoveIndex = jsonObject.optDouble("LoveIndex");// 爱情
			double BusinessIndex = jsonObject.optDouble("BusinessIndex");// 事业
			double HealthIndex = jsonObject.optDouble("HealthIndex");// 健康
			String LoveIndexStr = jsonObject.optString("LoveIndexStr");// 指数说明文字
			String BusinessIndexStr = jsonObject.optString("BusinessIndexStr");
			String HealthIndexStr = jsonObject.optString("HealthIndexStr");
			setData(context, Score, LuckStr, (float) LoveIndex, (float) BusinessIndex, (float) HealthIndex, LoveIndexStr, BusinessIndexStr, HealthIndexStr, type);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Renders a full widget from parsed values. Any exception is logged and leaves the previous
	 * widget state in place.
	 */
	private void setData(Context context,int score,String luckStr,float loveIndex, float businessIndex, float healthIndex,
	String loveIndexStr, String businessIndexStr, String healthIndexStr, int type) {
		try {

			final String content = luckStr;
			final float love_length = loveIndex;
			final float business_length = businessIndex;
			final float health_length = healthIndex;
			// 设置日期
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			final String currentDate = year + "年" + month + "月"
					+ day + "日";

			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.yiu_shi_widgets);

			Intent intent = new Intent();
			intent.setClass(context, MainCardActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", 10);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			remoteViews.setOnClickPendingIntent(R.id.open_main_but,
					pendingIntent);

			Intent intent4 = new Intent();
			intent4.setClass(context, MainCardActivity.class);
			intent4.putExtra("type", 10);
			intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 0,
					intent4, 0);
			remoteViews.setOnClickPendingIntent(R.id.yui_shi_layout,
					pendingIntent4);

			// Only logged-in users get their name, the stored score bonus and an avatar. Others
			// get the default name and a bundled icon.
			String userString = null;
			if (UserUtils.isLanded(context)) {
				SharedPreferences saResult = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
				userString = saResult.getString("Userstring", "");
				if (userString == null) {
					userString = "小易|男|公历|2016|6|6|11|0|否";
				}
				String name = saResult.getString("Name", "");
				if (name == null||"".equals(name)) {
					name = "小易";
				}
				remoteViews.setTextViewText(R.id.yui_shi_name, name);
				String onDate = TimeUtil.getOnDate();
				SharedPreferences sharedPreferens = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
				String addScoreDate = sharedPreferens.getString("addScoreDate", null);
				String Userstring = sharedPreferens.getString("Userstring", null);
				// The bonus applies only when the "SCORE" preferences were saved today for this
				// same user string. For example, a scoreArray of "1,0,1,0,0,1" adds 1+1+3 = 5 to
				// the score.
				if (addScoreDate != null&&onDate.equals(addScoreDate)&&Userstring != null&&Userstring.equals(userString)) {
					String scoreArray = sharedPreferens.getString("scoreArray", "0,0,0,0,0,0");
					String[] split = scoreArray.split(",");
					for (int i = 0; i < split.length; i++) {
						String string = split[i];
						if ("1".equals(string)) {
							score += SCORER_ARRAY[i];
						}
					}
				}
				String avatar = saResult.getString("Appavatar", "");
				if (avatar != null&&!"".equals(avatar)) {
					// Stored avatar names without an http prefix are treated as paths under the
					// site's user image folder.
					if (!avatar.startsWith("http")) {
						avatar = "http://wap.appsite.example/images/user/"+avatar;
					}
					// Blocks until the image is loaded. On success a PNG copy is saved so that
					// upData can show the avatar offline; on failure that saved copy is used
					// instead.
					Bitmap loadImageSync = ImageLoader.getInstance().loadImageSync(avatar);
					if (loadImageSync != null) {
						saveBitmap(loadImageSync, "user_icon.png");
						remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, loadImageSync);
						// The rounded bitmap replaces the square one set just before, so only the
						// rounded image is shown.
						loadImageSync = BitmapCompressTools.toRoundCorner(loadImageSync, 2.0F);
						remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, loadImageSync);
					} else {
						loadImageSync = getLoacalBitmap("/sdcard/user_icon.png");
						if (loadImageSync != null) {
							remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, loadImageSync);
							loadImageSync = BitmapCompressTools.toRoundCorner(loadImageSync, 2.0F);
							remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, loadImageSync);
						}
					}
					// Only type-0 renders schedule the COLLECTION_UP_IMAGE broadcast. The type-1
					// refresh it triggers does not schedule another, so the chain stops after one
					// extra pass.
					if (type == 0) {
						Message message = myHandler.obtainMessage();
						message.obj = context;
						message.what = 1;
						myHandler.sendMessageDelayed(message, 500);
					}
					
				}
				
			} else {
				remoteViews.setTextViewText(R.id.yui_shi_name, "小易");
				remoteViews.setImageViewResource(R.id.yui_shi_appavatar, R.mipmap.yuishi_widget_icon03);
			}
			
			String newContent = content;
			// Luck text longer than 74 characters is cut to its first 74 plus "...".
			if (content != null && content.length() > 74) {
				newContent = content.substring(0, 74)+"...";
			}
			remoteViews.setTextViewText(R.id.yui_shi_date,currentDate);
			// The leading spaces indent the first line of the luck text inside the widget.
			remoteViews.setTextViewText(R.id.yui_shi_content,"            "+newContent);
			
			remoteViews.setTextViewText(R.id.yui_shi_score, score+"");
			remoteViews.setTextViewText(R.id.yui_shi_love_text, loveIndexStr);
			remoteViews.setTextViewText(R.id.yui_shi_business_text, businessIndexStr);
			remoteViews.setTextViewText(R.id.yui_shi_health_text, healthIndexStr);
			
			// Maps each index to one point image by halving steps. For example, 3.7 / 0.5 = 7.4,
			// which truncates to 7 and shows point07.
			int setLove = (int) (love_length / 0.5F);
			setVisibility(remoteViews, setLove, loveImages);
			int setBusiness = (int) (business_length / 0.5F);
			setVisibility(remoteViews, setBusiness, businessImages);
			int setHealth = (int) (health_length / 0.5F);
			setVisibility(remoteViews, setHealth, healthImages);
			
			// The bar value is the index times ten, truncated, then doubled, out of 100. For
			// example, 3.7 gives 37 and then 74, and 5.0 gives a full bar.
			remoteViews.setProgressBar(R.id.yui_shi_love, 100, (int) (love_length * 10.0F)*2, false);
			remoteViews.setProgressBar(R.id.yui_shi_business, 100, (int) (business_length * 10.0F)*2, false);
			remoteViews.setProgressBar(R.id.yui_shi_health, 100, (int) (health_length * 10.0F)*2, false);

			// Pushes the view to every instance of this provider, not just the ids from onUpdate.
			AppWidgetManager.getInstance(context).updateAppWidget(
					new ComponentName(context, YiuShiWidgetsActivity.class),
					remoteViews);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Shows only imagesId[i] and hides the rest; any i outside 0 to 10 hides every image.
	 */
	private void setVisibility(RemoteViews rv, int i, int[] imagesId) {
		for (int j = 0; j < imagesId.length; j++) {
			if (j == i) {
				rv.setViewVisibility(imagesId[j], View.VISIBLE);
			} else {
				rv.setViewVisibility(imagesId[j], View.GONE);
			}
		}
	}
	/**
	 * Offline refresh. A cached entry for today is parsed with type 1, which never schedules the
	 * image broadcast. Otherwise it shows a placeholder with no luck text or indices.
	 */
	private void upData(Context context) {
		String userString = null;
		if (UserUtils.isLanded(context)) {
			// Takes the user string from UserUtils rather than straight from preferences, and
			// applies no character cleanup before the cache lookup.
			userString = UserUtils.getUserstring(context);
		}
		if (userString == null||"".equals(userString)) {
			userString = "小易|男|公历|2016|6|6|11|0|否";
		}
		String toDate = TimeUtil.getToDate();
		//从数据库里面读取今天的缓存数据
		CacheDBManage db_querydata = new CacheDBManage(context);
		String queryRemoteData = db_querydata.queryYuShiData(userString, toDate);
		db_querydata.closeDb();
		if (queryRemoteData == null||"".equals(queryRemoteData)) {
			// 设置日期
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			final String currentDate = year + "年" + month + "月"
					+ day + "日";

			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.yiu_shi_widgets);

			Intent intent = new Intent();
			intent.setClass(context, MainCardActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", 10);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			remoteViews.setOnClickPendingIntent(R.id.open_main_but,
					pendingIntent);

			Intent intent4 = new Intent();
			intent4.setClass(context, MainCardActivity.class);
			intent4.putExtra("type", 10);
			intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 0,
					intent4, 0);
			remoteViews.setOnClickPendingIntent(R.id.yui_shi_layout,
					pendingIntent4);
			// The placeholder starts from a base score of 60, and the same daily bonus rules as
			// setData are added to it.
			int score = 60;
			
			if (UserUtils.isLanded(context)) {
				SharedPreferences saResult = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
				String name = saResult.getString("Name", "");
				if (name == null||"".equals(name)) {
					name = "小易";
				}
				remoteViews.setTextViewText(R.id.yui_shi_name, name);
				String onDate = TimeUtil.getOnDate();
				SharedPreferences sharedPreferens = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
				String addScoreDate = sharedPreferens.getString("addScoreDate", null);
				String Userstring = sharedPreferens.getString("Userstring", null);
				if (addScoreDate != null&&onDate.equals(addScoreDate)&&Userstring != null&&Userstring.equals(userString)) {
					String scoreArray = sharedPreferens.getString("scoreArray", "0,0,0,0,0,0");
					String[] split = scoreArray.split(",");
					for (int i = 0; i < split.length; i++) {
						String string = split[i];
						if ("1".equals(string)) {
							score += SCORER_ARRAY[i];
						}
					}
				}
				String avatar = saResult.getString("Appavatar", "");
				if (avatar != null&&!"".equals(avatar)) {
					if (!avatar.startsWith("http://")) {
						avatar.startsWith("https://");
					}
					// Offline rendering uses only the avatar copy saved by setData, without
					// rounding it; the stored avatar value only decides whether to look for that
					// copy.
					Bitmap loadImageSync = getLoacalBitmap("/sdcard/user_icon.png");
					if (loadImageSync != null) {
						remoteViews.setImageViewBitmap(R.id.yui_shi_appavatar, loadImageSync);
					}
				}
				
			} else {
				remoteViews.setImageViewResource(R.id.yui_shi_appavatar, R.mipmap.yuishi_widget_icon03);
			}
			remoteViews.setTextViewText(R.id.yui_shi_date,currentDate);
			remoteViews.setTextViewText(R.id.yui_shi_score, score+"");

			AppWidgetManager.getInstance(context).updateAppWidget(
					new ComponentName(context, YiuShiWidgetsActivity.class),
					remoteViews);
		}else {
			yuShiParseData(context, queryRemoteData, 1);
		}
	}
	
	/**
	 * Returns null when the file is missing. BitmapFactory also returns null for data it cannot
	 * decode. The stream is closed in every case.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Replaces any earlier file of the same name with a PNG of the bitmap. PNG is lossless, so the
	 * quality value has no effect. Failures are logged rather than thrown.
	 */
	public void saveBitmap(Bitmap bitmap, String bitName) {
		if (bitmap==null) {
			return;
		}
		File file = new File("/sdcard/", bitName);
		if(file.exists()){
			file.delete();
		}
		FileOutputStream out = null;
		try{
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (Exception e){
			e.printStackTrace();
		}
		finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
