/*
 * Shows and changes the device's push notification settings for six categories, and schedules the
 * local daily alarms for two of them. On setup a device token is read from preferences and a
 * worker thread fetches the current settings. The result comes back through myHandler to
 * parseData, which fills the state fields and switch icons. Each tap flips a field, updates its
 * icon, starts or cancels a local alarm where one applies, and sends the new state on another
 * worker thread, whose reply goes to SetUmengParseData. Until the first reply arrives, taps act on
 * the field defaults rather than on server values.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.CalendarDialog;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ShangXiaongUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class PushSetActivity extends BaseActivity implements View.OnClickListener{

	private ImageView push_set_return;
	private RelativeLayout push_but_layout01;
	private RelativeLayout push_but_layout02;
	private RelativeLayout push_but_layout03;
	private RelativeLayout push_but_layout04;
	private RelativeLayout push_but_layout05;
	private RelativeLayout push_but_layout06;
	private RelativeLayout push_setTime03;
	private RelativeLayout push_setTime04;
	private RelativeLayout push_setTime05;
	private ImageView push_but_icon01;
	private ImageView push_but_icon02;
	private ImageView push_but_icon03;
	private ImageView push_but_icon04;
	private ImageView push_but_icon05;
	private ImageView push_but_icon06;
	private TextView push_time03;
	private TextView push_time04;
	private TextView push_time05;
	private TextView push_text03;
	private TextView push_text04;
	private TextView push_text05;
	
	public static final String ARTICLE="article";
	public static final String DAILY="daily";
	public static final String TAOISM="taoism";
	public static final String BUDDHISM="buddhism";
	public static final String LAMP="lamp";
	public static final String MESSAGE="message";
	
	/**
	 * Flags hold 0 for off and 1 for on; parseData overwrites them, and SetPushData turns any
	 * value other than 1 into 1.
	 */
	private int IsArticle;       //0不开启，1 开启
	private int IsDaily;
	private int IsBuddhism;
	/**
	 * Time string sent with the Buddhism toggle and parsed by showTimeDialog; "9:00" is only used
	 * until parseData replaces it.
	 */
	private String BuddhismRemind="9:00";
	private int IsTaoism;
	private String TaoismRemind="9:00";
	private int IsLamp;
	/**
	 * Days of advance notice for the lamp reminder; the default 3 matches reminderDay[1], which
	 * agrees with mAdvanceRemind's default of 1.
	 */
	private int LampRemind=3;
	/**
	 * Defaults to on, so a tap on the message row before the server replies sends 0.
	 */
	private int IsMessage=1;
	private String device_token;   // 设备Token
	
	/**
	 * Index into reminderStrs and reminderDay, passed to CalendarDialog as the preselected choice.
	 */
	private int mAdvanceRemind = 1;//提前天数索引
	/**
	 * reminderStrs and reminderDay are parallel arrays; index i gives the label and the day count
	 * for the same option.
	 */
	private static String[] reminderStrs = { "提前1天", "提前3天", "提前7天" };
	private static int[] reminderDay = { 1, 3, 7 };
	/**
	 * Read later by MyTimePickerDialog.onTimeSet, since the listener carries no type of its own,
	 * so onClick must set it before the picker opens.
	 */
	private int setTiemType=0;       //0是道家推送时间设置，1是佛家推送时间设置
	
	@Override
	protected void setUpViewAndData(Bundle paramBundle) {
		setContentView(R.layout.push_set_activity);
		setTitleContent("推送设置", 8, 8);
		
		// viewInof must run first, because getData sends the token that viewInof reads and the
		// reply writes into the views it finds.
		viewInof();
		getData();
		
		if(!DeviceUtils.isNotificationEnabled(PushSetActivity.this)) {
			Constant.showOpenNotification(PushSetActivity.this);
		}
	}
	
	private void viewInof() {
		// Falls back to "" when no token has been stored; getData still sends that value, while
		// SetPushData refuses it.
		SharedPreferences sp = getSharedPreferences("push_token", Context.MODE_PRIVATE);
		device_token = sp.getString("token", "");
		
		push_set_return=(ImageView)findViewById(R.id.activity_return01);
		push_but_layout01=(RelativeLayout)findViewById(R.id.push_but_layout01);
		push_but_layout02=(RelativeLayout)findViewById(R.id.push_but_layout02);
		push_but_layout03=(RelativeLayout)findViewById(R.id.push_but_layout03);
		push_but_layout04=(RelativeLayout)findViewById(R.id.push_but_layout04);
		push_but_layout05=(RelativeLayout)findViewById(R.id.push_but_layout05);
		push_but_layout06=(RelativeLayout)findViewById(R.id.push_but_layout06);
		push_setTime03=(RelativeLayout)findViewById(R.id.push_setTime03);
		push_setTime04=(RelativeLayout)findViewById(R.id.push_setTime04);
		push_setTime05=(RelativeLayout)findViewById(R.id.push_setTime05);
		
		push_but_icon01=(ImageView)findViewById(R.id.push_but_icon01);
		push_but_icon02=(ImageView)findViewById(R.id.push_but_icon02);
		push_but_icon03=(ImageView)findViewById(R.id.push_but_icon03);
		push_but_icon04=(ImageView)findViewById(R.id.push_but_icon04);
		push_but_icon05=(ImageView)findViewById(R.id.push_but_icon05);
		push_but_icon06=(ImageView)findViewById(R.id.push_but_icon06);
		push_time03=(TextView)findViewById(R.id.push_time03);
		push_time04=(TextView)findViewById(R.id.push_time04);
		push_time05=(TextView)findViewById(R.id.push_time05);
		push_text03=(TextView)findViewById(R.id.push_text03);
		push_text04=(TextView)findViewById(R.id.push_text04);
		push_text05=(TextView)findViewById(R.id.push_text05);
		
		push_set_return.setOnClickListener(this);
		
		push_but_layout01.setOnClickListener(this);
		push_but_layout02.setOnClickListener(this);
		push_but_layout03.setOnClickListener(this);
		push_but_layout04.setOnClickListener(this);
		push_but_layout05.setOnClickListener(this);
		push_but_layout06.setOnClickListener(this);
		
		push_setTime03.setOnClickListener(this);
		push_setTime04.setOnClickListener(this);
		push_setTime05.setOnClickListener(this);
	}
	
	private void getData() {
		// An empty token passes this check and is still sent to the server.
		if(device_token != null){
			if(CheckNet.isNetworkConnected(PushSetActivity.this)){
				MemberBindingRun run=new MemberBindingRun(device_token);
				new Thread(run).start();
			}else {
				showOpenNetwork();
				// No request starts here, so no reply will arrive to hide the progress indicator.
				setProgressVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:	
			onBackPressed();
			break;
		case R.id.push_but_layout01:
			SetPushData(ARTICLE,"");
			break;
		case R.id.push_but_layout02:
			SetPushData(DAILY,"");
			break;
		case R.id.push_but_layout03:
			SetPushData(TAOISM,TaoismRemind);
			break;
		case R.id.push_but_layout04:
			SetPushData(BUDDHISM,BuddhismRemind);
			break;
		case R.id.push_but_layout05:
			// The lamp row sends the day count as its time value, e.g. "3".
			SetPushData(LAMP,LampRemind+"");
			break;
		case R.id.push_but_layout06:
			SetPushData(MESSAGE,"");
			break;
		case R.id.push_setTime03:
			setTiemType=0;
			showTimeDialog(0);
			break;
		case R.id.push_setTime04:
			setTiemType=1;
			showTimeDialog(1);
			break;
		case R.id.push_setTime05:
			CalendarDialog.remindDilog(this,  new CalendarDialog.MyRemindDilogInterface() {
				@Override
				public void saveButton(Dialog dialog, int which) {
					// which is an index into the parallel arrays, e.g. 2 gives "提前7天" and
					// LampRemind 7. The call always sends "1" and turns IsLamp on.
					push_time05.setText(reminderStrs[which]);
					IsLamp=1;
					push_but_icon05.setBackgroundResource(R.mipmap.push_but_iocn01);
					mAdvanceRemind = which;
					LampRemind = reminderDay[which];
					
					setProgressVisibility(View.VISIBLE);
					SetUmengPushRun run= new SetUmengPushRun(device_token, LAMP, "1", LampRemind +"");
					new Thread(run).start();
					dialog.dismiss();
				}
			}, mAdvanceRemind);
			break;
		default:
			break;
		}
	}
	
	private void showTimeDialog(int type) {
		
		int hour=9;
		int minute=0;
		// Expects an "hour:minute" string with numeric parts on both sides of the colon, such
		// as "9:00" or "07:30". A non-numeric part leaves the default time.
		try {
			// A missing server value gives "", whose parse fails and leaves the 9:00 default.
			String[] str=(type==0 ? TaoismRemind : BuddhismRemind).split(":");
			hour=Integer.parseInt(str[0]);
			minute=Integer.parseInt(str[1]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		MyTimePickerDialog mytime=new MyTimePickerDialog();
		
		// The last argument selects a 24-hour picker; the chosen time goes to onTimeSet, which
		// uses setTiemType to pick the target.
		TimePickerDialog dialog = new TimePickerDialog(PushSetActivity.this, mytime, hour, minute, true);
		dialog.show();
	}
	
	/**
	 * Flips one category's flag and icon at once, then sends the new state with Time to the
	 * server. For example, IsDaily 0 becomes 1 and sends ("daily", "1", ""). Taoism and Buddhism
	 * also start or cancel their local alarms here. The local change is kept even when the server
	 * reports failure.
	 */
	private void SetPushData(String type,String Time) {
		
		if(device_token!=null && !"".equals(device_token)){
			
			if(!CheckNet.isNetworkConnected(PushSetActivity.this)){
				showOpenNetwork();
				return;
			}
			
			// Stays 0 when type matches none of the six constants.
			int state=0;
			if(type.equals(ARTICLE)){
				if(IsArticle == 1){
					IsArticle=0;
					push_but_icon01.setBackgroundResource(R.mipmap.push_but_iocn02);
				}else {
					IsArticle=1;
					push_but_icon01.setBackgroundResource(R.mipmap.push_but_iocn01);
				}
				state=IsArticle;
			}else if(type.equals(DAILY)){
				if(IsDaily == 1){
					IsDaily=0;
					push_but_icon02.setBackgroundResource(R.mipmap.push_but_iocn02);
				}else {
					IsDaily=1;
					push_but_icon02.setBackgroundResource(R.mipmap.push_but_iocn01);
				}
				state=IsDaily;
			}else if(type.equals(TAOISM)){
				if(IsTaoism == 1){
					IsTaoism=0;
					push_but_icon03.setBackgroundResource(R.mipmap.push_but_iocn02);
					StopTaoismPush();
				}else {
					IsTaoism=1;
					push_but_icon03.setBackgroundResource(R.mipmap.push_but_iocn01);
					startTaoismPush(TaoismRemind);
				}
				state=IsTaoism;
			}else if(type.equals(BUDDHISM)){
				if(IsBuddhism == 1){
					IsBuddhism=0;
					// Only the Buddhism branch also records its on or off state through
					// ShangXiaongUtils.
					ShangXiaongUtils.setIsBuddhismPush(PushSetActivity.this, false);
					push_but_icon04.setBackgroundResource(R.mipmap.push_but_iocn02);
					StopBuddhismPush();
				}else {
					IsBuddhism=1;
					ShangXiaongUtils.setIsBuddhismPush(PushSetActivity.this, true);
					push_but_icon04.setBackgroundResource(R.mipmap.push_but_iocn01);		
					startBuddhismPush(BuddhismRemind);
				}
				state=IsBuddhism;
			}else if(type.equals(LAMP)){
				if(IsLamp == 1){
					IsLamp=0;
					push_but_icon05.setBackgroundResource(R.mipmap.push_but_iocn02);
				}else {
					IsLamp=1;
					push_but_icon05.setBackgroundResource(R.mipmap.push_but_iocn01);
				}
				state=IsLamp;
			}else if(type.equals(MESSAGE)){
				if(IsMessage == 1){
					IsMessage=0;
					push_but_icon06.setBackgroundResource(R.mipmap.push_but_iocn02);
				}else {
					IsMessage=1;
					push_but_icon06.setBackgroundResource(R.mipmap.push_but_iocn01);
				}
				state=IsMessage;
			}
			
			// The progress indicator stays visible until SetUmengParseData handles the reply.
			setProgressVisibility(View.VISIBLE);
			SetUmengPushRun run= new SetUmengPushRun(device_token, type, state+"", Time);
			new Thread(run).start();
			
		}else {
			Toast.makeText(PushSetActivity.this, "没有拿到设备数据，请关闭软件，重新打开。", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	/**
	 * Receives the chosen time for whichever reminder setTiemType names. It stores the time as
	 * zero-padded "HH:mm", shows it, and switches that category on.
	 */
	public class MyTimePickerDialog implements TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String Time="";
			String str_type="";
			// Both branches pad to two digits, e.g. 7 and 5 give "07:05". The server call always
			// sends "1", and the switch is turned on and the local alarm started.
			if(setTiemType==0){   //道家
				String hour=hourOfDay+"";
				if(hourOfDay<10){
					hour="0"+hourOfDay;
				}
				String Min=minute+"";
				if(minute<10){
					Min="0"+minute;
				}
				
				TaoismRemind=hour+":"+Min;
				push_time03.setText(TaoismRemind);
				str_type=TAOISM;
				Time=TaoismRemind;
				IsTaoism=1;
				push_but_icon03.setBackgroundResource(R.mipmap.push_but_iocn01);
				
				startTaoismPush(TaoismRemind);
			}else {   //佛家
				String hour=hourOfDay+"";
				if(hourOfDay<10){
					hour="0"+hourOfDay;
				}
				String Min=minute+"";
				if(minute<10){
					Min="0"+minute;
				}
				
				BuddhismRemind=hour+":"+Min;
				push_time04.setText(BuddhismRemind);
				str_type=BUDDHISM;
				Time=BuddhismRemind;
				IsBuddhism=1;
				ShangXiaongUtils.setIsBuddhismPush(PushSetActivity.this, true);
				push_but_icon04.setBackgroundResource(R.mipmap.push_but_iocn01);
				
				startBuddhismPush(BuddhismRemind);
			}
			// Unlike a row tap, this path never switches a category off.
			setProgressVisibility(View.VISIBLE);
			SetUmengPushRun run= new SetUmengPushRun(device_token, str_type, "1", Time);
			new Thread(run).start();
			
		}
		
	}
	
	/**
	 * Created on the UI thread with the activity, so both worker threads hand their results back
	 * through it. The what value picks the parser: 1 for the settings fetch and 2 for a settings
	 * change. Either way the string travels under the "result" key.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
		
			case 1:	
				String str1=msg.getData().getString("result");
				parseData(str1);
				break;
				
			case 2:
				String str2=msg.getData().getString("result");
				SetUmengParseData(str2);
				break;
				
			default:
				break;

			}
		}
	};
	
	/**
	 * Replaces every state field with the server's values and redraws the switches. optInt gives 0
	 * and optString gives "" for a missing key, so a missing key shows as off or as no time. A
	 * null result only hides the progress indicator.
	 */
	protected void parseData(String result) {
		System.out.println("获取推送设置 : " + result);

		if(result == null){
			setProgressVisibility(View.GONE);
			return;
		}
		JSONObject json;
		try {
			json = new JSONObject(result);
			
			IsArticle=json.optInt("IsArticle");
			IsDaily=json.optInt("IsDaily");
			IsBuddhism=json.optInt("IsBuddhism");
			BuddhismRemind=json.optString("BuddhismRemind");
			IsTaoism=json.optInt("IsTaoism");
			TaoismRemind=json.optString("TaoismRemind");
			IsLamp=json.optInt("IsLamp");
			LampRemind=json.optInt("LampRemind");
			IsMessage=json.optInt("IsMessage");
			
			if(IsArticle > 0){
				push_but_icon01.setBackgroundResource(R.mipmap.push_but_iocn01);
			}else {
				push_but_icon01.setBackgroundResource(R.mipmap.push_but_iocn02);
			}
			
			if(IsDaily>0){
				push_but_icon02.setBackgroundResource(R.mipmap.push_but_iocn01);
			}else {
				push_but_icon02.setBackgroundResource(R.mipmap.push_but_iocn02);
			}
			
			if(IsTaoism > 0){
				push_but_icon03.setBackgroundResource(R.mipmap.push_but_iocn01);
				if(TaoismRemind!=null && !"".equals(TaoismRemind)){
					push_time03.setText(TaoismRemind);
					push_text03.setText("每天");
					
					// This preference flag makes parseData schedule the Taoism alarm only while
					// the flag is false. Nothing here sets it back to false, so later replies
					// don't reschedule; toggles and the picker call startTaoismPush directly.
					boolean isTaoismPush = SharedPreferencesUtil.getBoolean(PushSetActivity.this, "isTaoismPush", false);
					if(!isTaoismPush){
						SharedPreferencesUtil.putBoolean(PushSetActivity.this, "isTaoismPush", true);
						startTaoismPush(TaoismRemind);
					}
				}else {
					push_time03.setText("");
					push_text03.setText("");
				}
			}else {
				push_but_icon03.setBackgroundResource(R.mipmap.push_but_iocn02);
				push_time03.setText("");
				push_text03.setText("");
			}
			
			if(IsBuddhism > 0){
				push_but_icon04.setBackgroundResource(R.mipmap.push_but_iocn01);
				if(BuddhismRemind!=null && !"".equals(BuddhismRemind)){
					push_time04.setText(BuddhismRemind);
					push_text04.setText("每天");
					
					boolean isBuddhismPush = SharedPreferencesUtil.getBoolean(PushSetActivity.this, "isBuddhismPush", false);
					if(!isBuddhismPush){
						SharedPreferencesUtil.putBoolean(PushSetActivity.this, "isBuddhismPush", true);
						startBuddhismPush(BuddhismRemind);
					}
				}else {
					push_time04.setText("");
					push_text04.setText("");
				}
			}else {
				push_but_icon04.setBackgroundResource(R.mipmap.push_but_iocn02);
				push_time04.setText("");
				push_text04.setText("");
			}
			
			if(IsLamp > 0){
				push_but_icon05.setBackgroundResource(R.mipmap.push_but_iocn01);
				// The label is built from the number itself, e.g. 3 gives "提前3天", so a day count
				// outside reminderDay still displays.
				push_time05.setText("提前"+LampRemind+"天");
			}else {
				push_but_icon05.setBackgroundResource(R.mipmap.push_but_iocn02);
			}
			
			// Maps the day count back to its option index, e.g. 7 gives 2; with no match,
			// mAdvanceRemind keeps its previous value.
			for (int i = 0; i < reminderDay.length; i++) {
				if(LampRemind == reminderDay[i]){
					mAdvanceRemind = i;
				}
			}
			
			if(IsMessage > 0){
				push_but_icon06.setBackgroundResource(R.mipmap.push_but_iocn01);
			}else {
				push_but_icon06.setBackgroundResource(R.mipmap.push_but_iocn02);
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after either catch as well, so the progress indicator is hidden even when
		// parsing fails.
		setProgressVisibility(View.GONE);
	}
	
	/**
	 * 道家设置推送时间，开启推送
	 * @param outTime
	 */
	private void startTaoismPush(String outTime) {
		// An existing Taoism alarm is cancelled first, so rescheduling replaces it instead of
		// adding a second one.
		boolean isTaoismPush = ShangXiaongUtils.getIsTaoismPush(PushSetActivity.this);
		if(isTaoismPush) {
			ShangXiaongUtils.Instance().cancelTaoismAlarm(PushSetActivity.this);
		} 
		// The same computed start time is saved through setTaoismAlarmPush and used to start the
		// alarm.
		long startAlarmTiem = ShangXiaongUtils.getStartAlarmTiem(outTime);
		ShangXiaongUtils.setTaoismAlarmPush(PushSetActivity.this, true, startAlarmTiem);
		ShangXiaongUtils.Instance().startTaoismAlarm(PushSetActivity.this,startAlarmTiem);
		
	}
	
	/**
	 * 道家关闭推送
	 */
	private void StopTaoismPush() {
		ShangXiaongUtils.Instance().cancelTaoismAlarm(PushSetActivity.this);
	}
	
	/**
	 * 佛家设置推送时间，开启推送
	 * @param outTime
	 */
	private void startBuddhismPush(String outTime) {
		// Same cancel, save and start order as startTaoismPush, using the Buddhism alarm.
		boolean isBuddhismPush = ShangXiaongUtils.getIsBuddhismPush(PushSetActivity.this);
		if(isBuddhismPush) {
			ShangXiaongUtils.Instance().cancelBuddhismAlarm(PushSetActivity.this);
		} 
		long startAlarmTiem = ShangXiaongUtils.getStartAlarmTiem(outTime);
		ShangXiaongUtils.setBuddhismAlarmPush(PushSetActivity.this, true, startAlarmTiem);
		ShangXiaongUtils.Instance().startBuddhismAlarm(PushSetActivity.this, startAlarmTiem);
	}
	
	/**
	 * 佛家关闭推送
	 */
	private void StopBuddhismPush() {
		ShangXiaongUtils.Instance().cancelBuddhismAlarm(PushSetActivity.this);
	}
	
	
	/**
	 * Only a status of 1 counts as success; any other value, or a missing key, which optInt reads
	 * as 0, shows "设置失败". The local switch state isn't rolled back.
	 */
	protected void SetUmengParseData(String result) {
		System.out.println("设置推送 : " + result);

		if(result == null){
			setProgressVisibility(View.GONE);
			return;
		}
		
		JSONObject json;
		try {
			json = new JSONObject(result);
			int status=json.optInt("status");
			if(status!=1){
				Toast.makeText(PushSetActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		setProgressVisibility(View.GONE);
	
	}
	
//获取推送设置
	class MemberBindingRun implements Runnable {
		private String token;
		
		MemberBindingRun(String token) {
			this.token = token;
		}

		@Override
		public void run() {
			String result = WebServiceData.UmengTokenSetting(token);
			Message msg = myHandler.obtainMessage();
			Bundle bdl = new Bundle();
			bdl.putString("result", result);
			msg.what = 1;
			msg.setData(bdl);
			myHandler.sendMessage(msg);
		}
	}
	
//修改推送设置
	class SetUmengPushRun implements Runnable {
		private String token; 
		private String type;  //推送类型
		private String is_open;  //是否推送
		/**
		 * Holds the time string for Taoism and Buddhism, the day count for the lamp, and "" for
		 * the others.
		 */
		private String data;    //针对推送时间的，其余为空
		
		SetUmengPushRun(String token,String type,String is_open,String data) {
			this.token = token;
			this.type = type;
			this.is_open = is_open;
			this.data = data;
		}

		@Override
		public void run() {
			String result = WebServiceData.SetUmengPush(token, type, is_open, data);
			Message msg = myHandler.obtainMessage();
			Bundle bdl = new Bundle();
			bdl.putString("result", result);
			msg.what = 2;
			msg.setData(bdl);
			myHandler.sendMessage(msg);
		}
	}
	
	/**
	 * The confirm button opens the system settings screen through the "android.settings.SETTINGS"
	 * intent action; cancel just closes the dialog.
	 */
	private void showOpenNetwork() {
		new AlertDialog.Builder(PushSetActivity.this)
		.setMessage("没有可用的网络，请检查网络连接！")
		.setTitle("提示")
		.setPositiveButton("确定",
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Intent intent = new Intent("android.settings.SETTINGS");
					startActivity(intent);
				}
			}).setNegativeButton("取消", null).show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		finish();
	}

}
