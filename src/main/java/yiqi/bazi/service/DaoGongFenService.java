/*
 * Syncs the logged-in member's local incense and guiren records with the server each time the
 * service is started. onStartCommand first binds local records to the member id and resets three
 * preference files. Then, if online, it uploads incense records, cancels queued guiren records one
 * by one, and uploads worship records. Each request runs off the main thread in a Runnable that
 * posts the reply text under key "result" to handler with its own code (1, 2, 13, 14 or 15). The
 * matching parse method then updates the local database.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.ben.GongFengBen;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.ui.qifu.RecordDBOperator;
import yiqi.bazi.utils.QiFuUtils;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/***
 * * 后台同步贵人用户上香数据到服务器 相关
 */
public class DaoGongFenService extends Service {
	/**
	 * Each holds the most recently submitted runnable of its kind.
	 */
	private BurnIncenseSycRun mBurnIncenseSycRun;
	private CancelGuiRenRun mCancelGuiRenRun;
	/**
	 * Guiren records awaiting cancellation. The head is the entry whose request is in flight, and
	 * cancelGongFong removes it on success.
	 */
	private List<GuiRen> delList;
	private List<GuiRen> newList;
	private long shangxiangTime;
	private boolean isGetGuiRenData = false;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (UserUtils.isLanded(this)) {// 如果已经登陆
			String memberid = UserUtils.getMemberId(this);
			// A null or "0" id skips binding the local records to the member.
			if (memberid != null && !"0".equals(memberid)) {
				GuiRenRecordDBManage mGuiRenRecordDBManage=new GuiRenRecordDBManage(this);
				mGuiRenRecordDBManage.upGuiRenMemberId(memberid);
				mGuiRenRecordDBManage.closeDb();
				RecordDBOperator dbOperator = new RecordDBOperator(this);
				dbOperator.upShangXiaongByMemberId(memberid);
				// i takes 0, 2 and 4, so three preference files are reset.
				for (int i = 0; i < 6; i = i+2) {
					SharedPreferences preferences = this.getSharedPreferences(
							QiFuUtils.getQifutaiPreference("0", i), Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("need_show_ranxiang", false);
					editor.putBoolean("need_show_chashui", false);
					editor.putBoolean("is_worship_1", false);
					editor.putBoolean("is_worship_2", false);
					editor.commit();
				}
			}
			// This block sits outside the member-id check, so it runs whenever the user is logged
			// in and online.
			if (CheckNet.isNetworkConnected(this)) {// 有网络
				// 1.同步没有登陆前上香数据
				RecordDBOperator dbOperator = new RecordDBOperator(this);
				List<GongFengBen> list = dbOperator.getUploadShangXiang(memberid);
				if (list.size() > 0) {
					BurnIncenseSyc(memberid, list);
				}
				// 2.取消贵人供奉
				GuiRenRecordDBManage gdm = new GuiRenRecordDBManage(this);
				delList = gdm.queryGuiRenByCancel(memberid);
				gdm.closeDb();
				if (delList.size() > 0) {
					// Only the first cancellation is sent here. cancelGongFong sends each next one
					// after the previous one succeeds.
					CancelGuiRen(delList.get(0).getId());
				}
				// 3.同步用户贵人数据到服务器
				List<GuiRen> listuploadworshipRecord = new RecordDBOperator(this).getWorshipRecordUP();
				if (listuploadworshipRecord.size() > 0) {
					MemberGuiRenLogSyc(listuploadworshipRecord);
				}
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 向服务端请求上香记录
	 */
	@SuppressWarnings("unused")
	private void getBurnIncenseLog(String memberid) {
		// The reply is handled as code 2 by MemberBurnIncenseLogParseData.
		MemberBurnIncenseLog m = new MemberBurnIncenseLog(memberid);
		Thread t = new Thread(m);
		t.start();
	}

	/**
	 * 向服务端请求供养完满的记录
	 */
	@SuppressWarnings("unused")
	private void getFinishGuiRen(String memberid) {
		// The reply is handled as code 1 by MemberFinishGuiRenParseData.
		MemberFinishGuiRen m = new MemberFinishGuiRen(memberid);
		Thread t = new Thread(m);
		t.start();
	}

	/**
	 * Reads the member id again instead of taking it from the caller. The reply arrives as code 13
	 * with the id in arg1.
	 */
	protected void CancelGuiRen(int id) {
		String memberid = UserUtils.getMemberId(this);
		mCancelGuiRenRun = new CancelGuiRenRun(memberid, id);
		ThreadPoolManager.getsInstance().execute(mCancelGuiRenRun);
	}

	/**
	 * 取消供奉
	 */
	protected void cancelGongFong(String response, int id) {
		System.out.println("取消供奉: " + response);
		if (response == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			// On any other status, a null reply or a parse error, the chain stops and the
			// remaining entries in delList are not sent.
			if (json.optInt("Status") == 1) {
				// 服务器取消成功后删除本地记录，再继续取消下一条
				GuiRenRecordDBManage gdm = new GuiRenRecordDBManage(this);
				gdm.delGuiRen(id);
				gdm.closeDb();
				// This relies on the head of delList being the entry just cancelled. That holds
				// because requests go out in list order, one at a time.
				if (delList.size() > 0) {
					delList.remove(0);
					if (delList.size() > 0) {
						CancelGuiRen(delList.get(0).getId());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 本地贵人数据同步到服务器
	 */
	private void MemberGuiRenLogSyc(List<GuiRen> listuploadworshipRecord) {
		StringBuffer idBuffer = new StringBuffer();
		StringBuffer timeBuffer = new StringBuffer();
		for (int i = 0; i < listuploadworshipRecord.size(); i++) {
			GuiRen guiRen = listuploadworshipRecord.get(i);
			int id = guiRen.getGuiRenId();
			long time = guiRen.getAddTime();
			idBuffer.append((id + ","));
			timeBuffer.append((time + ","));
		}
		// Drops the trailing comma: ids 3 and 7 give "3,7," and then "3,7". The list must not be
		// empty, since substring(0, -1) would throw; the caller checks the size. Times are
		// collected, but only the id list is sent.
		String idlist = idBuffer.toString().substring(0, idBuffer.length() - 1);
		String memberid = UserUtils.getMemberId(this);
		MemberGuiRenLogSycRun m = new MemberGuiRenLogSycRun(memberid,idlist);
		Thread t = new Thread(m);
		t.start();
	}

	/***
	 * 解析贵人记录同步返回数据
	 */
	protected void SycParseData(String response) {
		if (response == null) {
			return;
		}
		System.out.println("用户同步贵人记录: " + response);
		try {
			JSONObject json = new JSONObject(response);
			// Only a reply with Status 1 updates the local upload flags. Other replies leave the
			// records to be sent again.
			if (json.optInt("Status") == 1) {
				// 上传服务器成功，修改本地上传标志
				RecordDBOperator dbOperator = new RecordDBOperator(this);
				dbOperator.UpWorshipRecordAll();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 上香数据同步
	 */
	private void BurnIncenseSyc(String memberid, List<GongFengBen> list) {
		System.out.println("开始同步香枝");
		StringBuffer incenseBuffer = new StringBuffer();
		StringBuffer addtimeBuffer = new StringBuffer();
		StringBuffer locationBuffer = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			GongFengBen incense = list.get(i);
			int incenseid = incense.getTributeId();
			long time = incense.getTime();
			int location = incense.getLocation();
			incenseBuffer.append((incenseid + ","));
			addtimeBuffer.append((time + ","));
			locationBuffer.append((location + ","));
		}
		// The three lists stay index-aligned, with entry i of each taken from the same record. Two
		// records with ids 5 and 9 at locations 0 and 1 give "5,9" and "0,1". As above, each trim
		// needs a non-empty list.
		String incenselist = incenseBuffer.toString().substring(0,
				incenseBuffer.length() - 1);
		String addtimelist = addtimeBuffer.toString().substring(0,
				addtimeBuffer.length() - 1);
		String locationlist = locationBuffer.toString().substring(0,
				locationBuffer.length() - 1);
		mBurnIncenseSycRun = new BurnIncenseSycRun(memberid, incenselist, addtimelist, locationlist);
		ThreadPoolManager.getsInstance().execute(mBurnIncenseSycRun);

	}

	/***
	 * 解析上香数据同步返回数据
	 */
	protected void sxparseData(String response) {
		if (response == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			// Status 1 marks the member's incense records as uploaded; any other reply leaves them
			// pending.
			if (json.optInt("Status") == 1) {
				// 上传服务器成功，修改本地上传标志
				RecordDBOperator dbOperator = new RecordDBOperator(this);
				dbOperator.UpShangXiangAll(UserUtils.getMemberId(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 获得服务端完成的贵人
	 */
	protected void MemberFinishGuiRenParseData(String response) {
		if (response == null) {
			return;
		}
		System.out.println("供养完满的记录:" + response);
		try {
			// The reply must be a JSON array. A non-object element makes optJSONObject return
			// null, the next call throws, and the catch drops the whole batch.
			JSONArray arr = new JSONArray(response);
			List<GuiRen> list = new ArrayList<GuiRen>();
			if (arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.optJSONObject(i);
					GuiRen bean = new GuiRen();
					bean.setAddTime(obj.optLong("AddTime"));
					bean.setName(obj.optString("GuiRenName"));
					bean.setGuiRenId(obj.optInt("GuiRenId"));
					bean.setDuration(obj.optInt("Duration"));
					// The server's LastUpdateTime becomes the record's last incense time.
					bean.setShangxiangTime(obj.optLong("LastUpdateTime"));
					bean.setId(obj.optInt("Id"));
					list.add(bean);
				}
			}
			if (list.size() > 0) {
				RecordDBOperator dbOperator = new RecordDBOperator(this);
				dbOperator.insertWorshiRecord(list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 获得远程服务器上香数据并保存到本地
	 */
	protected void MemberBurnIncenseLogParseData(String response) {
		if (response == null) {
			return;
		}
		try {
			// As above, a non-array reply or a non-object element drops the whole batch in the
			// catch.
			JSONArray arr = new JSONArray(response);
			List<GongFengBen> list = new ArrayList<GongFengBen>();
			if (arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.optJSONObject(i);
					GongFengBen bean = new GongFengBen();
					bean.setId(obj.optInt("Id"));
					bean.setTributeId(obj.optInt("IncenseId"));
					bean.setName(obj.optString("IncenseName"));
					bean.setTime(obj.optLong("AddTime"));// 上香时间
					bean.setContent(obj.optString("Content"));
					bean.setType(obj.optString("Type"));
					list.add(bean);

				}
			}

			if (list.size() > 0) {
				RecordDBOperator dbOperator = new RecordDBOperator(this);
				dbOperator.upShangXiaong(list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Created while the service is constructed, so it dispatches on that thread's looper. All
	 * parse methods and the cancel chain run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String result1 = msg.getData().getString("result");
				MemberFinishGuiRenParseData(result1);
				break;
			case 2:
				String result2 = msg.getData().getString("result");
				MemberBurnIncenseLogParseData(result2);
				break;
			case 14:
				String result4 = msg.getData().getString("result");
				SycParseData(result4);
				break;
			case 15:
				String result5 = msg.getData().getString("result");
				sxparseData(result5);
				break;
			case 13:
				String result3 = msg.getData().getString("result");
				// arg1 carries the local record id, which is needed to delete that row after the
				// server confirms.
				int id = msg.arg1;
				cancelGongFong(result3, id);
				break;

			default:
				break;
			}

		}

	};

	/*
	 * 取已经完满的服务,贵人
	 */
	class MemberFinishGuiRen implements Runnable {
		String memberid;

		MemberFinishGuiRen(String memberid) {
			this.memberid = memberid;

		}

		@Override
		public void run() {
			String result = WebServiceData.MemberFinishGuiRen(memberid);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		}

	}

	/**
	 * Fetches the member's incense log on its own thread and posts it as code 2.
	 */
	class MemberBurnIncenseLog implements Runnable {
		String memberid;

		MemberBurnIncenseLog(String memberid) {
			this.memberid = memberid;
		}

		@Override
		public void run() {
			String result = WebServiceData.MemberBurnIncenseLog(memberid);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 2;
			handler.sendMessage(msg);
		}

	}
	
	/**
	 * Uploads the three comma lists built by BurnIncenseSyc; the reply comes back as code 15.
	 */
	class BurnIncenseSycRun implements Runnable{
		private String memberId;
		private String  incenselist;
		private String  addtimelist;
		private String  locationlist;
		BurnIncenseSycRun(String memberId, String incenselist, String addtimelist, String locationlist){
			this.memberId = memberId;
			this.incenselist = incenselist;
			this.addtimelist = addtimelist;
			this.locationlist = locationlist;
		}
		@Override
		public void run() {
			String result = WebServiceData.BurnIncenseSyc(memberId, incenselist, addtimelist, locationlist);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 15;
			handler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Sends the comma-separated guiren id list; the reply comes back as code 14.
	 */
	class  MemberGuiRenLogSycRun implements Runnable{
		private String memberId;
		private String guiRenIdList;
		MemberGuiRenLogSycRun(String memberId, String guiRenIdList){
			this.memberId = memberId;
			this.guiRenIdList = guiRenIdList;
		}
		@Override
		public void run() {
			String result = WebServiceData.MemberGuiRenLogSyc(memberId, guiRenIdList);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 14;
			handler.sendMessage(msg);
		}
		
	}
	/**
	 * Sends one cancellation. arg1 returns its id so the handler knows which local row to delete.
	 */
	class CancelGuiRenRun implements Runnable{
		private String memberId;
		private int guiRenLogId;
		
		CancelGuiRenRun(String memberId, int guiRenLogId){
			this.memberId = memberId;
			this.guiRenLogId = guiRenLogId;
		}

		@Override
		public void run() {
			String result = WebServiceData.CancelGuiRen(DaoGongFenService.this, memberId, guiRenLogId+"");
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 13;
			msg.arg1 = guiRenLogId;
			handler.sendMessage(msg);
		}
		
	}

}
