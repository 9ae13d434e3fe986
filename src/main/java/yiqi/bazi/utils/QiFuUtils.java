/*
 * Keeps the locally stored god and offering lists in step with the web service, and supplies
 * helpers for the worship screens. Refresh methods start a background thread that fetches JSON and
 * posts it to mHandler. The handler parses the JSON on its own thread, writes it through the
 * database managers and stores a refresh timestamp in the QIFUTAI_PREFERENCE preferences. Once the
 * offering list is stored, a logged-in user also triggers a second fetch for the offering log.
 * Static helpers read god records, build comma-joined ID strings, map times to day numbers and
 * open one of two worship activities.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.GuiRenBen;
import yiqi.bazi.ben.IncenseBean;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.GuiRenDBManage;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class QiFuUtils {
	/**
	 * Milliseconds per day, 86,400,000; the weekly threshold 7 * DAY_LEN_IN_MM = 604,800,000 still
	 * fits in an int.
	 */
	static final int DAY_LEN_IN_MM = 24 * 3600 * 1000;
	public static final String OPEN_TYPE = "open_qifu_type";
	/**
	 * Offset of the default time zone at epoch instant 0, read once when the class loads and
	 * reused by getCurrentData.
	 */
	private final static int TIME_ZONE_OFFSET = Calendar.getInstance().getTimeZone().getOffset(0);
	/**
	 * Preference-name prefixes indexed by the type passed to getQifutaiPreference; valid indexes
	 * are 0 to 4.
	 */
	public static final String[] QIFUTAI_PREFERENCE_ARR = new String[]{"QIFUTAI_PREFERENCE","","QIFUTAI_PREFERENCE_2","","QIFUTAI_PREFERENCE_4"};
	Context mContext;
	public QiFuUtils(Context context){
		this.mContext=context;
	}
	/**是否有用户第一次到祈福界面品香**/
	public static boolean isShowComplete;
	//判斷神將是否有數據
	public boolean  getIsDataToGuiRen(){
		// True as soon as one god row is stored; the database is closed before the size check
		// because only the returned list is needed.
		boolean isData=false;
		GuiRenDBManage guiRenDBManage=new GuiRenDBManage(mContext);
		List<GuiRen> guiRens=guiRenDBManage.queryGuiRen();
		guiRenDBManage.closeDb();
		if(guiRens.size()>0){
			isData=true;
		}
		return isData;
	}
	/***起更新神將列表***/
	public void upGuiRun(){
		SharedPreferences preferencesST = mContext.getSharedPreferences("QIFUTAI_PREFERENCE",Context.MODE_PRIVATE);
		long guiRenListTiem=preferencesST.getLong("guiRenListTiem", 0);
		// A missing timestamp reads as 0, so the first call always refreshes when online; after
		// that, a refresh happens only once more than seven days have passed since the last stored
		// list.
		if((System.currentTimeMillis() - guiRenListTiem) > 7 * DAY_LEN_IN_MM&&CheckNet.isNetworkConnected(mContext)){
			getGuiRen();
		}
	}
	/***請求神將列表***/
	public void getGuiRen(){
		if(CheckNet.isNetworkConnected(mContext)){
			// The flag must be true before the thread starts, or GuiRenList.run would skip its
			// loop and fetch nothing.
			isGuiRenRun=true;
			GuiRenList guiRenList=new GuiRenList();
			Thread thread=new Thread(guiRenList);
			thread.start();
		}
	}
	
	/*** 神將列表请求 ****/
	class GuiRenList implements Runnable {
		@Override
		public void run() {
			// The loop body runs once, because the flag is cleared after the single fetch is
			// posted.
			while (isGuiRenRun) {
				String json = WebServiceData.GuiRenList();
				// The blocking web call runs on this worker thread; the result travels as a Bundle
				// string under "result" with what = 1, so parsing happens on mHandler's thread.
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", json);
				msg.setData(b);
				msg.what = 1;
				mHandler.sendMessage(msg);
				isGuiRenRun = false;
			}
		}
	}
	/** 神將數據处理 ***/
	protected void GuiRenListParseData(String json) {
		// A null result leaves the database and timestamp untouched.
		if (json == null) {
			return;
		}
		System.out.println(json);
		try {
			JSONArray jsonArray = new JSONArray(json);
			// An empty array stores nothing and records no timestamp, so the next upGuiRun tries
			// again.
			if (jsonArray.length() > 0) {
				Gson gson = new Gson();
	             Type type = new TypeToken<List<GuiRen>>(){}.getType();
				List<GuiRen> list = gson.fromJson(jsonArray.toString(), type);
				GuiRenDBManage g=new GuiRenDBManage(mContext);
				g.addGuiRenList(list);
				g.closeDb();
				//保存神將更新時間
				Editor editor=mContext.getSharedPreferences("QIFUTAI_PREFERENCE", Context.MODE_PRIVATE).edit();
				editor.putLong("guiRenListTiem", System.currentTimeMillis()); 
				editor.commit();
				// After a successful store, the "dao_jiao_up_data" flag is reset to false.
				SharedPreferencesUtil.putBoolean(mContext, "dao_jiao_up_data", false);
			}
		} catch (Exception e) {
			// Malformed JSON or database errors are printed and swallowed, and no timestamp is
			// saved in that case.
			e.printStackTrace();
		}
	}	
	private boolean isGuiRenRun;  
	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs QiFuUtils; each what code routes to the matching parse method on that thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: //神將列表
				String guiRenJson = msg.getData().getString("result");
				GuiRenListParseData(guiRenJson);
				break;
			case 2://供品
				String xiongJson = msg.getData().getString("result");
				IncenseListParseData(xiongJson);
				break;
			case 3://供品記錄
				String ips=msg.getData().getString("result");
				IncenseLogParseData(ips);
				break;
			}
		}

	};
	
	/**判斷是否有供品數據**/
	public boolean  getIsDataToIncense(){
		boolean isData=false;
		XiongDBManage xiongDBManage=new XiongDBManage(mContext);
		List<ShongXiang> xiongs=xiongDBManage.queryXiongAll();
		xiongDBManage.closeDb();
		// Needs at least 44 stored offering rows; fewer counts as missing data, and openQifu then
		// requires a network connection.
		if(xiongs.size()>=44){
			isData=true;
		}
		return isData;
	}
	/**起更新供品列表**/
	public void upIncense(){
		SharedPreferences preferencesST = mContext.getSharedPreferences("QIFUTAI_PREFERENCE",Context.MODE_PRIVATE);
		long guiRenListTiem=preferencesST.getLong("xiaongListTiem", 0);
		// Same seven-day rule as upGuiRun, with its own "xiaongListTiem" timestamp key.
		if((System.currentTimeMillis() - guiRenListTiem) > 7 * DAY_LEN_IN_MM&&CheckNet.isNetworkConnected(mContext)){
			getIncense();
		}
	}
	public void getIncense(){
		if(CheckNet.isNetworkConnected(mContext)){
			isIncenseRun=true;
			IncenseList incenseList=new IncenseList();
			Thread thread=new Thread(incenseList);
			thread.start();
		}
	}
	private boolean isIncenseRun;   
	/*** 供品列表请求 ****/
	class IncenseList implements Runnable {
		@Override
		public void run() {
			// Runs once and posts the offering JSON with what = 2.
			while (isIncenseRun) {
				String json = WebServiceData.IncenseList();
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", json);
				msg.setData(b);
				msg.what = 2;
				mHandler.sendMessage(msg);
				isIncenseRun = false;
			}
		}
	}
	/*** 供品日志列表请求 ****/
	class IncenseLogRun implements Runnable {
		@Override
		public void run() {
			// Shares isIncenseRun with IncenseList; getIncenseLog sets it to true just before
			// starting this thread, and the body runs once, posting with what = 3.
			while (isIncenseRun) {
				String json = WebServiceData.IncenseLogList(mContext);
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", json);
				msg.setData(b);
				msg.what = 3;
				mHandler.sendMessage(msg);
				isIncenseRun = false;
			}
		}
	}
	/*** 供品列表解析 ***/
	protected void IncenseListParseData(String json) {
		if (json == null) {
			return;
		}
		System.out.println(json);
		try {
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				Gson gson = new Gson();
				Type type = new TypeToken<List<ShongXiang>>(){}.getType();
				List<ShongXiang> list = gson.fromJson(jsonArray.toString(), type);
				XiongDBManage xd=new XiongDBManage(mContext);
				xd.addXiongList(list);
				xd.closeDb();
				//保存供品更新時間
				Editor editor=mContext.getSharedPreferences("QIFUTAI_PREFERENCE", Context.MODE_PRIVATE).edit();
				editor.putLong("xiaongListTiem", System.currentTimeMillis()); 
				editor.commit();
				SharedPreferencesUtil.putBoolean(mContext, "dao_jiao_up_data", false);
				//請求上供日志
				if(UserUtils.isLanded(mContext)){
					getIncenseLog();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*请求上供日志*/
	public void getIncenseLog() {
		if(CheckNet.isNetworkConnected(mContext)){
			isIncenseRun=true;
			IncenseLogRun incenseLogRun=new IncenseLogRun();
			Thread thread=new Thread(incenseLogRun);
			thread.start();
		}
	}
	/***供品日志解析***/
	protected void IncenseLogParseData(String json) {
		if (json == null) {
			return;
		}
		try {
			// optJSONArray yields null when the "List" key is absent, which the null check below
			// handles.
			JSONArray jsonArray = new JSONObject(json).optJSONArray("List");
			XiongDBManage xd=new XiongDBManage(mContext);
			// upTributeByQuantityIfno runs before the list check, so it happens even when the log
			// is absent or empty.
			xd.upTributeByQuantityIfno();
			xd.closeDb();
			if (jsonArray!=null&&jsonArray.length() > 0) {
				Gson gson = new Gson();
				Type type = new TypeToken<List<IncenseBean>>(){}.getType();
				List<IncenseBean> list = gson.fromJson(jsonArray.toString(), type);
				XiongDBManage xiongDBManage=new XiongDBManage(mContext);
				xiongDBManage.upTributeByQuantity(list);
				xiongDBManage.closeDb();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**当前grid左边人物ID***/
	public static int getLeftGuiRenId(Context mContext,int activityIndex){
		String userId=UserUtils.getMemberId(mContext);
		GuiRenRecordDBManage guiRenRecordDBManage=new GuiRenRecordDBManage(mContext);
		GuiRen guiRen=guiRenRecordDBManage.queryGuiRenToMemberIdByLeft(userId, activityIndex);
		guiRenRecordDBManage.closeDb();
		// Returns 0 when the member has no left record for this activity index.
		return guiRen!=null?guiRen.getGuiRenId():0;
	}
	/***当前grid右边人物ID**/
	public static int getRightGuiRenId(Context mContext,int activityIndex){
		String userId=UserUtils.getMemberId(mContext);
		GuiRenRecordDBManage guiRenRecordDBManage=new GuiRenRecordDBManage(mContext);
		GuiRen guiRen=guiRenRecordDBManage.queryGuiRenToMemberIdByRight(userId, activityIndex);
		guiRenRecordDBManage.closeDb();
		// Returns 0 when the member has no right record for this activity index.
		return guiRen!=null?guiRen.getGuiRenId():0;
	}
	//获取神将的简介
	public static String getWorshiDetailStr(Context mContext,int guiRenId,int duration,TextView title,TextView view){
		GuiRenDBManage guiRenDBManage=new GuiRenDBManage(mContext);
		List<GuiRen> guiRens=guiRenDBManage.queryGuiRen();
		guiRenDBManage.closeDb();
		String strTime=mContext.getString(R.string.guiren_worship_caption_formater);
		StringBuilder stringBuilder = new StringBuilder();
		// Treats the ID as a 1-based position in the queried list, so ID 3 reads the third row;
		// IDs that are 0, negative or too large skip this block.
		if (guiRenId > 0 && guiRens.size() >= guiRenId) {
			GuiRen ren = guiRens.get(guiRenId - 1);
			// The format receives duration and the remainder ren.getDuration() - duration; with a
			// total of 7 and a duration of 3, it gets 3 and 4.
			stringBuilder.append(ren.getFunc()).append(ren.getName()).append(String.format(strTime, duration, ren.getDuration()-duration));
			title.setText(ren.getName());
			if(ren.IsShowSale==1){
				// The sale title is wrapped in a custom mxgsa tag, which Html.fromHtml passes to
				// MxgsaTagHandler together with SaleUrl.
				view.setText(Html
                        .fromHtml(
                        		"<font color='#3d3d3d' size='16'>"+ren.SaleDescn+"</font>"+"\t \t"+"<font color='red' size='16'><u><mxgsa>"+ren.SaleTitle+"</mxgsa></u></font>",
                                null, new MxgsaTagHandler(mContext,ren.SaleUrl)));
				view.setClickable(true);
				// LinkMovementMethod is needed for clicks on the spans to be delivered.
				view.setMovementMethod(LinkMovementMethod.getInstance());
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
		}
		// Out-of-range IDs return an empty string and leave both views unchanged.
		return stringBuilder.toString();
	}
	
	/**獲取日志id集合**/
	public static String getGuiRenLogList(int leftRecordId,int leftId,int rightRecordId,int rightId){
		StringBuffer stringBuffer=new StringBuffer();
		// An entry counts only when both its record ID and god ID are nonzero: (5, 3, 0, 7) gives
		// "3", and (5, 3, 6, 7) gives "3,7".
		if(leftRecordId!=0&&leftId!=0){
			stringBuffer.append(leftId+",");
		}
		if(rightRecordId!=0&&rightId!=0){
			stringBuffer.append(rightId+",");
		}
		if(stringBuffer.length()>0){
			// Drops the trailing comma left by the last append.
			return stringBuffer.toString().substring(0,stringBuffer.length()-1);
		}else{
			return "";
		}
	}
	
	/**獲取道靜天數集合**/
	public static String getDaylist(int leftRecordId,int leftGuiId,int leftDaoJingDay,int rightRecordId,int rightGuiId,int rightDaoJingDay){
		StringBuffer stringBuffer=new StringBuffer();
		// Same rule as getGuiRenLogList, but the day counts are joined instead: (5, 3, 10, 6, 7,
		// 20) gives "10,20".
		if(leftRecordId!=0&&leftGuiId!=0){
			stringBuffer.append(leftDaoJingDay+",");
		}
		if(rightRecordId!=0&&rightGuiId!=0){
			stringBuffer.append(rightDaoJingDay+",");
		}
		if(stringBuffer.length()>0){
			return stringBuffer.toString().substring(0,stringBuffer.length()-1);
		}else{
			return "";
		}
	}
	
	/***获取现在是那一天**/
	public static int getCurrentData(long time){
		// Shifts the time by the zone offset, then integer-divides by a day. With an offset of
		// 28,800,000 ms, time 57,600,000 becomes 86,400,000, which is day 1.
		return (int) ((time+TIME_ZONE_OFFSET)/DAY_LEN_IN_MM);
	}
	/**获取祈福台设置ID**/
	public static String getQifutaiPreference(String str,int type){
		// Joins prefix and key, so type 2 with "abc" gives "QIFUTAI_PREFERENCE_2_abc"; a type
		// outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return QIFUTAI_PREFERENCE_ARR[type]+"_"+str;
	}
	/**更新神将**/
	public static void upGuiRen(Context mContext,GuiRenBen guiRenBen){
		GuiRenRecordDBManage g=new GuiRenRecordDBManage(mContext);
		GuiRen guiRen=g.queryGuiRenById(guiRenBen.getId());
		if(guiRen==null){
			System.out.println("本地没有存入数据：");
			// The new record ID is the god ID followed by the current millis as text; for example,
			// god 3 at 1000 ms gives "31000".
			guiRenBen.setRecordId(guiRenBen.getGuiRenId()+""+System.currentTimeMillis());
			g.addGuiRen(guiRenBen);
		}else{
			/**本地有數據，狀態為1並且服務端返回的道靜時間大於本地道靜時間**/
			if(guiRen.getStatus()==1&&guiRen.getDuration()<guiRenBen.getDuration()){
				g.upGuiRenByDuration(guiRenBen.getId(), guiRenBen.getDuration());
			}
		}
		g.closeDb();
	}

	/**
	 * 进入到祈福台
	 * @param activity
	 */
	public static void openQifu(Activity activity) {
		int type = SharedPreferencesUtil.getInt2(activity, OPEN_TYPE);
		QiFuUtils qiFuUtils = new QiFuUtils(activity);
		boolean  isguiren=qiFuUtils.getIsDataToGuiRen();
		boolean  isxiong=qiFuUtils.getIsDataToIncense();
		// Entry is refused when no god data is stored, or when the offering list is short and no
		// network is available to fetch it.
		if (!isguiren||(!isxiong&&!CheckNet.isNetworkConnected(activity))){
			CheckNet.showOpenNetwork(activity);
			return;
		}
		// Type 0 opens GonFengDao, and any other stored value opens GongFengFo; both get the same
		// tip flag and slide animation.
		if (type == 0) {
			Intent intent = new Intent(activity, GonFengDao.class);
			intent.putExtra("isNeedShowTip", true);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
		} else {
			Intent intent = new Intent(activity, GongFengFo.class);
			intent.putExtra("isNeedShowTip", true);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
		}
	}
}
