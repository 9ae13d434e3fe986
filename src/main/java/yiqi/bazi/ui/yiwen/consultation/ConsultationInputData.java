/*
 * Builds the quick-consultation form from server data and submits it as an order. On start it
 * fetches the service list on a worker thread and shows the first service, then fetches that
 * service's input items and inflates one row per item by its show type. Picking another service
 * refetches the items and rebuilds the rows. Worker threads only post raw replies to the shared
 * handler, which parses them on the main thread: what 1 is the service list, 2 the items, 3 the
 * order result. Field values live in InpuDataList, prefilled from the user profile and from values
 * saved per label; submitting validates them, saves them back and opens the payment page on
 * success.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.InpuData;
import yiqi.bazi.ben.LineService;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.MyNumPickerView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 快速咨询的输入页面
 */
public class ConsultationInputData  extends BaseActivity implements View.OnClickListener, MyNumPickerView.MyNumPickerInterface{
	//快速咨询的本地缓存key
	public static final String INPUT_DATA_CACHE ="input_data_Cache";
	//返回按钮
	private ImageView activity_return01;
	//创建订单
	private Button create_order;
	//占卜类型
	private TextView consultation_type;
	//服务项目的索引
	private int serviceIndex = 0;
	//服务项目
	private List<LineService> serviceList = new ArrayList<LineService>();
	//快速咨询的输入项
	private List<InpuData> InpuDataList = new ArrayList<InpuData>();
	/**
	 * Names from serviceList in the same order, so one picker index selects both. It stays null
	 * until the list loads, which keeps the type picker from opening.
	 */
	private String[] serviceArray;
	private ShowCalendarDialog caDialog;
	//输入控件载体
	private LinearLayout inpu_layout;
	//用户信息
	private UserData mUserData;
	private HashMap<String, String> cacheMap = new HashMap<String, String>();

	/**
	 * memberId, memberName and mobile are read once from stored user data in viewInfo and sent
	 * with the order.
	 */
	private String memberId;
	private String memberName;
	/**
	 * Id of the currently selected service. Item replies carrying another id are dropped, and this
	 * id is also handed to the payment page.
	 */
	private int ServiceId = 0;
	private String mobile;
	/**
	 * Shared by the service list and order runnables. Each request sets it to true before starting
	 * its thread, and those threads clear it after one call.
	 */
	private boolean isRun;
	private TextView user_agreement;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "ConsultationInputData_Open");
		setContentView(R.layout.consultation_input_data);
		setTitleContent("快速咨询", 8, 8);

		setProgressVisibility(View.GONE);
		// viewInfo must run first because it loads mUserData, which the row builders read when
		// they prefill.
		viewInfo();
		getData();
	}

	private  void viewInfo (){
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		create_order = (Button) findViewById(R.id.create_order);
		consultation_type = (TextView) findViewById(R.id.consultation_type);
		user_agreement = (TextView) findViewById(R.id.user_agreement);
		inpu_layout = (LinearLayout) findViewById(R.id.inpu_layout);
		caDialog = new ShowCalendarDialog();
		mUserData = UserUtils.getUserData( this);
		memberId = mUserData.getMemberId();
		memberName = mUserData.getUserName();
		mobile = mUserData.getMobile();
		activity_return01.setOnClickListener(this);
		create_order.setOnClickListener(this);
		consultation_type.setOnClickListener(this);
		user_agreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.create_order:
			verification ();
			break;
		case R.id.user_agreement:
			showUserAgreementDialog();
			break;
		case R.id.consultation_type:
			if(serviceArray != null){
				// Type -1 marks the service picker, so determineButton switches service instead of
				// setting a row value.
				MyNumPickerView.showNumPickerView(this,serviceArray , serviceIndex , this, -1);
			}
			break;
		default:
			break;
		}
	}

	private void getData() {
		if(CheckNet.isNetworkConnected( this)){
			isRun = true;
			setProgressVisibility(View.VISIBLE);
			Runnable run = new GetOnlineServiceListRun();
			new Thread(run).start();
		}else{
			Toast.makeText( this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		}
	}

	class GetOnlineServiceListRun implements Runnable{

		@Override
		public void run() {
			// The body clears the flag, so the request is made once. The reply goes to the handler
			// as what 1; a null reply is handled in parseData.
			while(isRun){
				String data = SharedWebServerData.GetOnlineServiceList();

				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", data);
				msg.setData(b);

				msg.what = 1;
				handler.sendMessage(msg);

				isRun = false;
			}
		}
	}

	/**
	 * Created as an activity field on the main thread, so every case runs there and may touch
	 * views. Workers pass only the reply string under the key result.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String data ;
			Bundle b;

			switch (msg.what) {
			case  1:
				data = null;
				b = null;
				b = msg.getData();
				data = b.getString("result");
				parseData( data);
				break;
			case 2:
				// Drops replies for a service that is no longer selected. For example, if the user
				// picks service 5 and then 7 before the reply for 5 arrives, only the reply for 7
				// builds rows.
				if(msg.arg1 != ServiceId){
					break;
				}
				data = null;
				b = null;
				b = msg.getData();
				data = b.getString("result");
				WebServerParseData( data);
				break;
			case 3:
				data = null;
				b = null;
				b = msg.getData();
				data = b.getString("result");
				createOrderParseData( data);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Converts the XML-wrapped reply to JSON and appends a non-empty array to serviceList. In that
	 * case the spinner stays visible because the item fetch that follows hides it. Null, empty or
	 * unparsable replies only hide the spinner.
	 */
	private void parseData(String data) {
		if(data == null){
			setProgressVisibility(View.GONE);
			return;
		}
		try{
			data = SharedWebServerData.splitXMLToJSon( data);
			System.out.println(data);
			JSONArray jsonArray = new JSONArray ( data);
			if(jsonArray.length() > 0){
				Gson gson = new Gson();
				List<LineService> lineServiceList = gson.fromJson(data, new TypeToken<List<LineService>>() {}.getType() );
				serviceList.addAll(lineServiceList);
				setServiceList();
			}else{
				setProgressVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	private void setServiceList() {
		// Element 0 becomes the default selection, which matches the initial serviceIndex of 0,
		// and its items are fetched at once.
		serviceArray = new String[serviceList.size()];
		for (int i = 0 ; i < serviceList.size() ;i++ ) {
			LineService service = serviceList.get(i);
			if(i == 0){
				consultation_type.setText(service.getName());
				ServiceId = service.getServiceId();
			}
			serviceArray[i] = service.getName();
		}
		GetItemDetailShow(ServiceId);
	}

	//输入项
	private void GetItemDetailShow(final int ServiceId) {
		// Unlike getData, this does not use isRun. Outdated replies are filtered by the id in arg1
		// instead.
		if(CheckNet.isNetworkConnected( this)){
			Runnable run = new GetItemDetailShowRun( ServiceId);
			new Thread(run).start();
		}else{
			Toast.makeText( this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		}
	}

	class GetItemDetailShowRun implements Runnable{
		private int ServiceId;
		
		GetItemDetailShowRun( int ServiceId){
			this.ServiceId = ServiceId;
		}
		@Override
		public void run() {
			String data = SharedWebServerData.GetItemDetailShow( ServiceId);
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", data);
			msg.setData(b);

			msg.what = 2;
			// Carries the requested id so the handler can discard outdated replies.
			msg.arg1 = ServiceId;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Replaces InpuDataList outright, so values entered for the previous service are discarded. An
	 * empty array yields an empty form.
	 */
	private void WebServerParseData(String data) {
		if(data == null){
			setProgressVisibility(View.GONE);
			return;
		}
		try{
			data = SharedWebServerData.splitXMLToJSon( data);
			System.out.println(data);
			JSONArray jsonArray = new JSONArray ( data);
			if(jsonArray.length() > 0){
				Gson gson = new Gson();
				InpuDataList = gson.fromJson(data, new TypeToken<List<InpuData>>() {}.getType() );
			}else{
				InpuDataList = new ArrayList<InpuData>();
			}
			setInputView();
			setProgressVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	private void setInputView() {
		// Clears the previous service's rows before rebuilding. Items whose show type matches none
		// of the four below, including hour, get no row but stay in the list.
		inpu_layout.removeAllViews();
		for (int i = 0 ; i < InpuDataList.size() ; i++) {
			InpuData inpuData = InpuDataList.get(i);
			final String showType = inpuData.getShowType();
			if("pack".equals(showType)){
				addPackView(inpuData, i);
			}else if("choice".equals(showType)){
				addChoiceView(inpuData ,  i);
			}else if("date".equals(showType)){
				addDateView(inpuData ,  i);
			}else if("betro".equals(showType)){
				addBetroView(inpuData ,  i);
			}
		}
	}

	/**
	 * Free-text row with no label and no prefill. Each text change writes the current text into
	 * the item at position i.
	 */
	private void addBetroView(InpuData inpuData, final int i) {
		View pack_view = getLayoutInflater().inflate(R.layout.betro_vew, null);
		final EditText editText = (EditText) pack_view.findViewById(R.id.editText);

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The item is looked up by index each time, so the rows and InpuDataList must stay
				// in the same order while the rows are shown.
				InpuData inpuData = InpuDataList.get(i);
				String value = editText.getText().toString();
				inpuData.setValue(value);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		inpu_layout.addView(pack_view);
	}

	/**
	 * Date row: shows the label, prefills through setDateCache, and on tap opens the calendar
	 * dialog with the text view to update and the row index i.
	 */
	private void addDateView(InpuData inpuData, final int i) {
		View date_view = getLayoutInflater().inflate(R.layout.date_vew, null);
		TextView name = (TextView) date_view.findViewById(R.id.name);
		final TextView text = (TextView) date_view.findViewById(R.id.text);

		String sName = inpuData.getName();
		name.setText(sName);

		setDateCache(sName,text,i);

		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				caDialog.initView( ConsultationInputData.this, text, null, false, ConsultationInputData.this , i);
			}
		});
		inpu_layout.addView(date_view);
	}

	/**
	 * For the plain birth-date label, fills in the user's own birth date. For the husband or wife
	 * label, it does so only when the profile's sex matches. Without profile info, the current
	 * time is used instead, and the tag holds the time value next to the shown date. A non-empty
	 * value saved under the same label at the last submission then overrides all of these.
	 */
	private void setDateCache(String sName, TextView text, int index) {
		if("出生日期".equals(sName)){
			String user_birth_date ;
			String user_birth_time;
			if(mUserData.getUserInfo() != null){
				user_birth_date = mUserData.getUserBirth();
				text.setText(user_birth_date);
				user_birth_time = mUserData.getUserBirthTag();
				text.setTag(user_birth_time);
			}else{
				user_birth_date = MyDate.getStringNowNianYueRiShi();
				user_birth_time = MyDate.getTimeForServer();
				text.setText(user_birth_date);
				text.setTag(user_birth_time);
			}
			InpuDataList.get(index).setValue(user_birth_date);
		}else if("丈夫出生日期".equals(sName)){
			String sex = mUserData.getSex();
			if(sex != null){

				if("男".equals(sex)){
					String user_birth_date ;
					String user_birth_time;
					if(mUserData.getUserInfo() != null){
						user_birth_date = mUserData.getUserBirth();
						text.setText(user_birth_date);
						user_birth_time = mUserData.getUserBirthTag();
						text.setTag(user_birth_time);
					}else{
						user_birth_date = MyDate.getStringNowNianYueRiShi();
						user_birth_time = MyDate.getTimeForServer();
						text.setText(user_birth_date);
						text.setTag(user_birth_time);
					}
					InpuDataList.get(index).setValue(user_birth_date);
				}
			}
		}else if("妻子出生日期".equals(sName)){
			String sex = mUserData.getSex();
			if(sex != null){
				if("女".equals(sex)){
					String user_birth_date ;
					String user_birth_time;
					if(mUserData.getUserInfo() != null){
						user_birth_date = mUserData.getUserBirth();
						text.setText(user_birth_date);
						user_birth_time = mUserData.getUserBirthTag();
						text.setTag(user_birth_time);
					}else{
						user_birth_date = MyDate.getStringNowNianYueRiShi();
						user_birth_time = MyDate.getTimeForServer();
						text.setText(user_birth_date);
						text.setTag(user_birth_time);
					}
					InpuDataList.get(index).setValue(user_birth_date);
				}
			}
		}
		// The value saved at the last submission wins over the profile default.
		String value = SharedPreferencesUtil.getString(this, sName);
		if(value != null && !"".equals(value)){
			text.setText(value);
			InpuDataList.get(index).setValue(value);
		}
	}

	/**
	 * Options arrive as one comma-separated string. For example, "a,b,c" gives three choices, with
	 * "a" shown and stored as the default before the saved value may override it.
	 */
	private void addChoiceView(InpuData inpuData, final int i) {
		View date_view = getLayoutInflater().inflate(R.layout.date_vew, null);
		TextView name = (TextView) date_view.findViewById(R.id.name);
		final TextView text = (TextView) date_view.findViewById(R.id.text);

		String sName = inpuData.getName();
		name.setText(inpuData.getName());

		String option_name = inpuData.getOptionName();
		final String[] array;
		if(option_name.contains(",")){
			array = option_name.split(",");
		}else{
			array = new String[]{option_name};
		}
		text.setText(array[0]);
		InpuDataList.get(i).setValue(array[0]);

		setChoiceCache(sName, text, i);

		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker always opens at index 0 and reports back through determineButton with
				// type i.
				MyNumPickerView.showNumPickerView(ConsultationInputData.this,array , 0 , text, ConsultationInputData.this, i);
			}
		});
		inpu_layout.addView(date_view);
	}

	private void setChoiceCache(String sName, TextView text, int index) {
		// The sex label is filled from the profile before the saved value is checked.
		if("姓别".equals(sName)){
			String sex = mUserData.getSex();
			text.setText(sex);
			InpuDataList.get(index).setValue(sex);
		}
		String value = SharedPreferencesUtil.getString(this, sName);
		if(value != null && !"".equals(value)){
			text.setText(value);
			InpuDataList.get(index).setValue(value);
		}
	}

	/**
	 * Labelled text row. Prefill runs before the watcher is attached, so setEditTextCache stores
	 * the item value itself instead of relying on the watcher.
	 */
	private void addPackView(InpuData inpuData , final int i) {
		View pack_view = getLayoutInflater().inflate(R.layout.pack_vew, null);
		TextView name = (TextView) pack_view.findViewById(R.id.name);
		final EditText editText = (EditText) pack_view.findViewById(R.id.editText);

		String sName = inpuData.getName();
		name.setText(sName);

		setEditTextCache(sName, editText, i);

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				InpuData inpuData = InpuDataList.get(i);
				String value = editText.getText().toString();
				inpuData.setValue(value);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		inpu_layout.addView(pack_view);
	}

	/**
	 * Same pattern as the date prefill. The name label gets the user's name; the husband or wife
	 * name label gets it only when the profile's sex matches. A saved non-empty value then
	 * overrides.
	 */
	private void setEditTextCache(String string, EditText editText, int index) {
		if("姓名".equals(string)){
			String user_name = mUserData.getUserName();
			if(user_name != null){
				editText.setText(user_name);
				InpuDataList.get(index).setValue(user_name);
			}
		}else if("丈夫姓名".equals(string)){
			String sex = mUserData.getSex();
			if(sex != null){
				if("男".equals(sex)){
					String user_name = mUserData.getUserName();
					if(user_name != null){
						editText.setText(user_name);
						InpuDataList.get(index).setValue(user_name);
					}
				}
			}
		}else if("妻子姓名".equals(string)){
			String sex = mUserData.getSex();
			if(sex != null){
				if("女".equals(sex)){
					String user_name = mUserData.getUserName();
					if(user_name != null){
						editText.setText(user_name);
						InpuDataList.get(index).setValue(user_name);
					}
				}
			}
		}
		String value = SharedPreferencesUtil.getString(this,string);
		if(value != null && !"".equals(value)){
			editText.setText(value);
			InpuDataList.get(index).setValue(value);
		}
	}

	@Override
	public void determineButton(int i, int type, String str) {
		if(type == -1){
			serviceIndex = i;
			consultation_type.setText(serviceArray[i]);
			ServiceId = serviceList.get(i).getServiceId();
			setProgressVisibility(View.VISIBLE);
			GetItemDetailShow(ServiceId);
		}else{
			InpuData inpuData = InpuDataList.get(type);
			inpuData.setValue(str);
		}
	}

	private void verification() {
		// Stops at the first item with a blank or whitespace-only value and names it in a toast.
		// Items of type hour are not checked and are sent empty.
		for (int i = 0; i < InpuDataList.size(); i++) {
			InpuData inpuData = InpuDataList.get(i);
			String value = inpuData.getValue();

			if("hour".equals(inpuData.getShowType())){
				InpuDataList.get(i).setValue("");
			}else{
				if(value == null || "".equals(value.trim())){
					Toast.makeText(this, "请填写" + inpuData.getName(), Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		// No order can be made before the service list has loaded.
		if(serviceList.isEmpty()){
			return;
		}
		LineService service = serviceList.get(serviceIndex);
		int serviceId = service.getServiceId();
		String serviceName = service.getName();
		// Besides building the JSON, this saves every entered value under its label for the next
		// prefill.
		String orderDetailJson = getOrderDetailJson(this);

		// Maps the build channel meta-data to the channel name sent with the order. Any other
		// value, including a missing one, becomes the generic name.
		String val = DeviceUtils.getAppMetaData(this, "UMENG_CHANNEL");
		if("qqapp".equals(val)){
			val = "AndroidApp_YingYong";
		}else if("baidu_91_android".equals(val)){
			val = "AndroidApp_Baidu";
		}else{
			val = "AndroidApp";
		}
		createOrder(serviceId + "", serviceName , orderDetailJson, val);
	}

	/**
	 * Each item becomes an object with its id, label, entered value and a 1-based Sort; for
	 * example, the third item gets Sort 3. On a JSON error it returns an empty string, and any
	 * preferences written before the error stay saved.
	 */
	private String getOrderDetailJson(Context context) {
		JSONArray arr = new JSONArray();
		try {
			for(int i = 0; i < InpuDataList.size(); i++){
				JSONObject obj = new JSONObject();
				InpuData inpuData = InpuDataList.get(i);
				obj.put("ItemDetailId", inpuData.getItemDetailId());
				obj.put("ItemName", inpuData.getName());
				obj.put("OptionName", inpuData.getValue());
				obj.put("Sort", (i + 1));
				
				arr.put(obj);

				String sName = inpuData.getName();
				String sValue = inpuData.getValue();
				SharedPreferencesUtil.putString(context, sName , sValue);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return arr.toString();
	}

	private void createOrder(String serviceID , String serviceName, String orderDetailsList, String channel) {
		if(CheckNet.isNetworkConnected( this)){
			// Set before the thread starts so the runnable's single request runs.
			isRun = true;
			Runnable run = new MakeOnlineOrderRun( serviceID, serviceName, orderDetailsList, channel);
			new Thread(run).start();
		}else{
			Toast.makeText( this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		}
	}

	class MakeOnlineOrderRun implements Runnable{
		private  String serviceId;
		private String serviceName;
		private String orderDetailJson;
		private String channel;
		
		MakeOnlineOrderRun(String serviceId, String serviceName,
				String orderDetailJson, String channel) {
			super();
			this.serviceId = serviceId;
			this.serviceName = serviceName;
			this.orderDetailJson = orderDetailJson;
			this.channel = channel;
		}

		@Override
		public void run() {
			while(isRun){
				// Sends the member data read in viewInfo together with the order fields. The reply
				// reaches the handler as what 3.
				String data = SharedWebServerData.MakeOnlineOrder(memberId, memberName, mobile, serviceId, serviceName, orderDetailJson, channel);
				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", data);
				msg.setData(b);

				msg.what = 3;
				handler.sendMessage(msg);

				isRun = false;
			}
		}
	}

	/**
	 * On Status ok, ReturnMsg is taken as the order id and passed, with the current ServiceId, to
	 * the payment page. Otherwise ReturnMsg is shown as the message text. Replies that fail to
	 * parse are only logged.
	 */
	protected void createOrderParseData(String data) {
		if(data == null){
			setProgressVisibility(View.GONE);
			return;
		}
		try{
			setProgressVisibility(View.GONE);
			data = SharedWebServerData.splitXMLToJSon( data);
			System.out.println(data);
			JSONObject obj = new JSONObject(data);
			String Status = obj.optString("Status");
			String ReturnMsg = obj.optString("ReturnMsg");

			if("ok".equals(Status)){
				//创建成功 ，付款
				Intent intent = new Intent(this, CreateOrder.class);
				intent.putExtra("orderId", ReturnMsg);
				intent.putExtra("ServiceId", ServiceId);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
				finish();
			}else{
				Toast.makeText(this, ReturnMsg, Toast.LENGTH_SHORT).show();
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The close icon and the close button both dismiss the same dialog, which is captured as final
	 * for their listeners.
	 */
	private void showUserAgreementDialog() {
		View view = getLayoutInflater().inflate(R.layout.yiwen_user_agreement, null);
		ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
		Button close_but = (Button) view.findViewById(R.id.close_but);

		final Dialog dialog = new Dialog( ConsultationInputData.this, R.style.car_order_dialog);
		dialog.setContentView(view);
		dialog.show();

		close_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		close_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ConsultationInputData_Open");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ConsultationInputData_Open");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the right-slide exit animation that mirrors the left-slide used when entering.
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		finish();
	}
}
