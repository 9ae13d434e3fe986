/*
 * Pulls the logged-in member's paid orders from the server in a fixed chain of steps, stores them
 * in the local order database, and then stops itself. Each network call runs on a pool thread and
 * posts its raw reply to the handler under "result", with a distinct what code per step. Each
 * parse step starts the next fetch: car list, hehun list, uploading locally saved gua records one
 * by one, gua order list, then wealth list. No network or a null reply stops the service midway.
 * The upload loop shares mSqllist, oldDataPosition and guaDb across handler callbacks.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.ben.WealthOrder;
import yiqi.bazi.database.GuaDBManage;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class OrderService extends Service {
	/**
	 * Reassigned by each parse step and closed at the end of that step, so it never stays open
	 * between steps.
	 */
	OrderDBManage orderDB;
	private SaveRun mSaveRun;
	/**
	 * Gua records to be uploaded, indexed by oldDataPosition across successive SaveRun round
	 * trips.
	 */
	private List<GuaBean> mSqllist;
	private String MemberId;
	private int oldDataPosition = 0; // 当前上传的本地卦记录位置
	/**
	 * Stays open for the whole upload loop so upLoadNextData can mark records as they succeed; it
	 * is closed when the loop ends or when there is nothing to upload.
	 */
	private GuaDBManage guaDb;

	public OrderService() {
	}

	/**
	 * Created on the main thread, so every parse step runs there one after another; the what code
	 * picks the step whose fetch produced the reply.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = null;
			switch (msg.what) {
			case 1:
				result = msg.getData().getString("result");
				parseData01(result);
				break;

			case 2:
				result = msg.getData().getString("result");
				heHunParseData(result);
				break;

			case 3:
				result = msg.getData().getString("result");
				parseSaveResult(result);
				break;

			case 4:
				result = msg.getData().getString("result");
				guaParseData(result);
				break;

			case 5:
				result = msg.getData().getString("result");
				parseData(result);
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
		// When the user is not logged in, nothing is fetched.
		if (UserUtils.isLanded(this)) {
			MemberId = UserUtils.getMemberId(this);
			getData();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	Runnable carRun = new Runnable() {

		@Override
		public void run() {
			String result = WebServiceData.GetAndroidCloudDataCarList(OrderService.this);
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 1;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Entry point of the chain; without a network connection the service stops before any request.
	 */
	private void getData() {
		if (CheckNet.isNetworkConnected(this)) {
			ThreadPoolManager.getsInstance().execute(carRun);
		} else {
			stopSelf();
		}
	}

	private void parseData01(String result) {
		if (result == null) {
			stopSelf();
			return;
		}
		try {
			JSONObject js = new JSONObject(result);

			// A Count of 0 skips the car step entirely and goes straight to the hehun fetch.
			int count = js.optInt("Count");
			if (count == 0) {
				getHeHunData();
				return;
			}

			JSONArray array = js.optJSONArray("list");
			orderDB = new OrderDBManage(this);

			// Car orders are cleared first so the table holds just the list fetched now; hehun
			// orders below are added without clearing.
			orderDB.DelCarOrder();
			for (int i = 0; i < array.length(); i++) {
				CarOrder carOrder = new CarOrder();
				JSONObject jo = array.getJSONObject(i);

				carOrder.payNo = jo.optString("PayNo");
				carOrder.user = jo.optString("UserString");
				carOrder.packages = jo.optString("Package");
				carOrder.CarId = jo.optString("");
				carOrder.Year = jo.optString("Year");

				orderDB.addCarOrder(MemberId, carOrder);
			}
			orderDB.closeDb();
			getHeHunData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// --------------------------------------------------------合婚--------------------------------------------------------------------
	Runnable hehunRun = new Runnable() {

		@Override
		public void run() {
			String result = WebServiceData.GetAndroidCloudDataHehunList(MemberId);
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 2;
			handler.sendMessage(msg);
		}
	};

	private void getHeHunData() {
		if (CheckNet.isNetworkConnected(this)) {
			ThreadPoolManager.getsInstance().execute(hehunRun);
		} else {
			stopSelf();
		}
	}

	private void heHunParseData(String result) {
		if (result == null) {
			stopSelf();
			return;
		}
		try {
			JSONObject js = new JSONObject(result);
			int count = js.optInt("Count");
			if (count == 0) {
				uploadOldData();
				return;
			}
			

			JSONArray jaArray = js.getJSONArray("list");
			orderDB = new OrderDBManage(this);
			for (int i = 0; i < jaArray.length(); i++) {
				JSONObject jo = jaArray.getJSONObject(i);
				HeHunOrder hunOrder = new HeHunOrder();
				hunOrder.payNo = jo.optString("PayNo");
				// The man and woman strings are joined with "#" into one name field; rate and
				// RateString are fixed display labels, not server data.
				hunOrder.name = jo.optString("ManString") + "#" + jo.optString("WomanString");
				hunOrder.HehunId = jo.optString("HehunId");

				hunOrder.rate = "获取";
				hunOrder.RateString = "查看订单";

				orderDB.addHeHunOrder(MemberId, hunOrder);
			}
			orderDB.closeDb();
			uploadOldData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// ----------------------------------------------------------求卦订单----------------------------------------------------------------
	private void uploadOldData() {
		// Every entry in the "yiqi.gua" preferences is a pending gua record saved outside the
		// database; any found are moved into the database before uploading.
		SharedPreferences sp = getSharedPreferences("yiqi.gua", MODE_PRIVATE);
		Map<String, ?> map = sp.getAll();
		Object[] result = map.values().toArray();

		if (result.length > 0) {
			insertOldData(sp, result);
		} else {
			upLoadSqlOldData();
		}
	}

	private void insertOldData(SharedPreferences sp, Object[] result) {
		GuaDBManage gdb = new GuaDBManage(this);
		for (int i = 0; i < result.length; i++) {
			// Each value must split on "#" into at least four parts, with an integer second part
			// (guaArray, thingId, type, time); otherwise an exception aborts the move.
			String[] s = result[i].toString().split("#");
			GuaBean gua = new GuaBean();
			gua.setGuaArray(s[0]);
			gua.setThingId(Integer.parseInt(s[1]));
			gua.setType(s[2]);
			gua.setTime(MyDate.getStringNowNianYueRiShi(s[3]));
			gdb.addGua(gua);
		}
		gdb.closeDb();
		// Preferences are cleared only after every record was added, so each record is moved once.
		sp.edit().clear().commit();
		upLoadSqlOldData();
	}

	private void upLoadSqlOldData() {
		guaDb = new GuaDBManage(this);
		guaDb.queryAddress();
		mSqllist = guaDb.queryAddressUnUpload();

		if (mSqllist != null && mSqllist.size() > 0) {
			// Restarts the loop at the first record; upLoadNextData advances it after each reply.
			oldDataPosition = 0;
			uploadOldData(0);
		} else {
			guaDb.closeDb();
			getGuaData();
		}
	}

	/**
	 * Uploads one record; the next starts only when its what=3 reply reaches the handler, so
	 * uploads never overlap.
	 */
	private void uploadOldData(int position) {
		GuaBean address = mSqllist.get(position);
		mSaveRun = new SaveRun(address);
		ThreadPoolManager.getsInstance().execute(mSaveRun);
	}

	class SaveRun implements Runnable {
		private GuaBean bean;

		private SaveRun(GuaBean address) {
			this.bean = address;
		}

		@Override
		public void run() {
			// The stored millisecond time is sent as "yyyy-MM-dd HH:mm:ss".
			String time = MyDate.dateLongToStr(bean.time, "yyyy-MM-dd HH:mm:ss");
			String result = WebServiceData.trigramSave(OrderService.this, bean.thingId, bean.guaArray, time);

			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 3;
			handler.sendMessage(msg);
		}
	}

	/**
	 * A null reply, non-JSON text or a Status other than 1 all count as failure; the loop still
	 * moves on, but the record is not marked via guaDb.update.
	 */
	private void parseSaveResult(String result) {
		if (result == null) {
			upLoadNextData(false);
			return;
		}
		try {
			JSONObject jo = new JSONObject(result);
			int Status = jo.optInt("Status", 0);
			if (Status == 1) {
				upLoadNextData(true);
			} else {
				upLoadNextData(false);
			}
		} catch (JSONException e) {
			upLoadNextData(false);
			e.printStackTrace();
		} catch (Exception e) {
			upLoadNextData(false);
			e.printStackTrace();
		}
	}

	/**
	 * With three records, replies for positions 0, 1 and 2 raise the position to 3, which equals
	 * the size, so the database closes and the gua order list is fetched.
	 */
	private void upLoadNextData(boolean isSuccess) {
		if (isSuccess) {
			guaDb.update(mSqllist.get(oldDataPosition).guaId);
		}
		oldDataPosition++;
		if (oldDataPosition < mSqllist.size()) { // 继续上传
			uploadOldData(oldDataPosition);
		} else {
			guaDb.closeDb();
			getGuaData();
		}
	}

	Runnable QiuGuaOrderListRun = new Runnable() {

		@Override
		public void run() {
			String result = SharedWebServerData.qiuGuaOrderList(MemberId);

			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.what = 4;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	};

	private void getGuaData() {
		if (CheckNet.isNetworkConnected(this)) {
			ThreadPoolManager.getsInstance().execute(QiuGuaOrderListRun);
		} else {
			stopSelf();
		}
	}

	private void guaParseData(String result) {
		if (result == null) {
			stopSelf();
			return;
		}
		try {
			// Each record arrives as a run of tags; Id starts a new bean, ThingId and ThingName
			// fill it, and Time completes it and stores it, so Id must come first and Time last.
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(result));
			int eventType = parser.getEventType();
			orderDB = new OrderDBManage(this);
			GuaBean bean = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text and end events; only START_TAG events are matched.
				String tag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("Id".equals(tag)) {
						bean = new GuaBean();
						// nextText consumes the text and stops on the matching END_TAG;
						// parser.next() below then moves past it.
						bean.guaId = Integer.parseInt(parser.nextText());
					} else if ("ThingId".equals(tag)) {
						bean.thingId = Integer.parseInt(parser.nextText());
					} else if ("ThingName".equals(tag)) {
						bean.type = parser.nextText();
					} else if ("Time".equals(tag)) {
						bean.time = TimeUtil.getMillisecond(parser.nextText());
						if (bean != null) {
							orderDB.addGuaOrder(MemberId, bean);
							bean = null;
						}
					}
					break;
				}
				eventType = parser.next();
			}
			orderDB.closeDb();
			getWealthData();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// --------------------------------------------------------生活财运--------------------------------------------------------
	Runnable wealthRun = new Runnable() {

		@Override
		public void run() {
			String result = WebServiceData.GetLifeCaiyunOrderList(OrderService.this);
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 5;
			handler.sendMessage(msg);
		}
	};

	private void getWealthData() {
		if (CheckNet.isNetworkConnected(this)) {
			ThreadPoolManager.getsInstance().execute(wealthRun);
		} else {
			stopSelf();
		}
	}

	/**
	 * Last step of the chain: a missing "List" array stores nothing, and the finally block stops
	 * the service whether or not parsing succeeded.
	 */
	protected void parseData(String result) {
		if (result == null) {
			stopSelf();
			return;
		}
		try {
			System.out.println("一生财运订单: " + result);

			JSONObject jo = new JSONObject(result);
			JSONArray ja = jo.optJSONArray("List");
			if (ja != null) {
				orderDB = new OrderDBManage(this);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject job = ja.optJSONObject(i);
					WealthOrder order = new WealthOrder();
					order.setUserString(job.optString("UserString"));
					order.setPayon(job.optString("Payno"));
					order.setAddTime(job.optString("AddTime"));
					orderDB.addWealthrder(MemberId, order);
				}
				orderDB.closeDb();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any queued fetches; mSaveRun refers only to the most recent upload.
		ThreadPoolManager.getsInstance().cancel(carRun);
		ThreadPoolManager.getsInstance().cancel(hehunRun);
		ThreadPoolManager.getsInstance().cancel(mSaveRun);
		ThreadPoolManager.getsInstance().cancel(QiuGuaOrderListRun);
		ThreadPoolManager.getsInstance().cancel(wealthRun);
	}
}
