/*
 * Saves one diary entry per start request by posting it to the "DiaryAdd" web call on a pool
 * thread, then reports the outcome with a toast and, on success, an EventBus event. pendingSaves
 * counts requests in flight, and the service stops with the latest start id once that count
 * returns to zero, or at once when offline with nothing pending.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class SaveDiaryService extends Service {
	public static final String CONTENT = "content";
	public static final String DIARY_DATE = "diaryDate";
	public static final String TYPE = "type";
	public static final String DIARY_ID = "DiaryId";

	private String content;
	private String diaryDate;
	private int type;
	private DiaryAddRun run;
	/**
	 * Reset from the intent extra on every start (0 if absent) and sent as "id"; a successful
	 * reply overwrites it with the server's DiaryId.
	 */
	private int DiaryId;
	/**
	 * stopSelf(int) stops the service only if this is still the newest start id, so a start
	 * arriving during a save keeps the service alive.
	 */
	private int lastStartId;
	private int pendingSaves;

	public SaveDiaryService() {
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String result = msg.getData().getString("result");
				parseData(result, msg.arg1);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no diary, so only that start is stopped and the system is told not
		// to restart the service.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		lastStartId = startId;
		content = intent.getStringExtra(CONTENT);
		diaryDate = intent.getStringExtra(DIARY_DATE);
		type = intent.getIntExtra(TYPE, 0);
		DiaryId = intent.getIntExtra(DIARY_ID, 0);
		saveDiary(content, diaryDate, type);
		return super.onStartCommand(intent, flags, startId);
	}

	private void saveDiary(String content, String diaryDate, int type) {
		if (CheckNet.isNetworkConnected(this)) {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("id", "" + DiaryId));
			param.add(new BasicNameValuePair("content", content));
			param.add(new BasicNameValuePair("diaryDate", diaryDate));
			param.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
			param.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
			param.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
			param.add(new BasicNameValuePair("source", "1"));
			param.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
			run = new DiaryAddRun(param, type);
			// Counted before the task is queued; it is decremented only in parseData, and both run
			// on the main thread.
			pendingSaves++;
			ThreadPoolManager.getsInstance().execute(run);
		} else if (pendingSaves == 0) {
			stopSelf(lastStartId);
		}
	}

	class DiaryAddRun implements Runnable {
		List<NameValuePair> params;
		int type;

		DiaryAddRun(List<NameValuePair> params, int type) {
			this.params = params;
			this.type = type;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.GetIosWebData("DiaryAdd", params);

			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 1;
			// The diary type travels to parseData in arg1.
			msg.arg1 = type;
			handler.sendMessage(msg);
		}
	}

	private void parseData(String result, int type) {
		try {
			// Returning here still runs the finally block, so a null reply still lowers
			// pendingSaves.
			if (result == null) {
				return;
			}
			// The reply is XML wrapping JSON, converted before parsing; Status 1 means the save
			// succeeded.
			String json = SharedWebServerData.splitXMLToJSon(result);
			System.out.print("日记: " + json);
			JSONObject jo = new JSONObject(json);
			int status = jo.optInt("Status");
			if (status == 1) {
				DiaryId = jo.optInt("DiaryId");
				 // Subscribers listening for this string can refresh their diary views.
				 EventBus.getDefault().post("yiqi.bazi.up_diary");
				 Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		} finally {
			// The service stops after the last outstanding reply is handled, whatever the save status was.
			if (--pendingSaves == 0) {
				stopSelf(lastStartId);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the most recently queued save is cancelled.
		if (run != null) {
			ThreadPoolManager.getsInstance().cancel(run);
		}
	}
}
