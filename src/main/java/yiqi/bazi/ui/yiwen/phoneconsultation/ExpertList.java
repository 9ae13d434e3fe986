/*
 * Lists the experts offering one service and opens the detail screen for the expert the user taps.
 * The list is fetched once on a background thread, which posts the raw response to the main-thread
 * handler as message 1; parseData turns it into ServerExpert objects appended to the list the
 * adapter shows. The customer-service button and its permission retry work the same way as on the
 * expert detail screen.
 */
package yiqi.bazi.ui.yiwen.phoneconsultation;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.ExpertListAdapter;
import yiqi.bazi.ben.ServerExpert;
import yiqi.bazi.ui.yiwen_new.YiwenDetailActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ExpertList extends BaseActivity implements View.OnClickListener {

	public static final String SERVICE_ID = "serviceId";
	public static final String SERVICE_NAME = "serviceName";
	private String serviceName;
	private ImageView activity_return01;
	private TextView activity_text;
	private ListView expert_list;
	private List<ServerExpert> expertList = new ArrayList<ServerExpert>();
	private ExpertListAdapter adapter;
	private int serviceId;
	/**
	 * 1 for the four listed service IDs, otherwise 0; it must be set before viewInfo, because the
	 * adapter receives it when it is built.
	 */
	private int serviceType = 0;
	
	private boolean isRun = false;
	
	private String phoneNumber;
	
	@Override
	protected void setUpViewAndData(Bundle arg0) {
		MobclickAgent.onEvent(this,"ExpertList_Open");
		setContentView(R.layout.new_expert_list);
		serviceName = getIntent().getStringExtra(SERVICE_NAME);
		serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
		if(	serviceId == 49 ||
			serviceId == 50 ||
			serviceId == 63 ||
			serviceId == 75 ){
			serviceType = 1;//直接下单
		}else{
			serviceType = 0;//电话咨询
		}
		setTitleContent(serviceName,8,8);
		viewInfo();
		getData();
	}

	private void viewInfo() {
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		activity_text = (TextView) findViewById(R.id.activity_text);
		activity_text.setVisibility(View.VISIBLE);
		activity_text.setText("客服");
		expert_list = (ListView) findViewById(R.id.expert_list);
		
		// Pauses image loading while the list is scrolling and while it is flinging, then resumes
		// it.
		expert_list.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		adapter = new ExpertListAdapter(this, expertList,serviceType);
		expert_list.setAdapter(adapter);
		
		expert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes expertList directly, because the adapter is built on that same
				// list.
				int expertId = expertList.get(position).getExpertId();
				Intent intent = new Intent(ExpertList.this,YiwenDetailActivity.class);
				intent.putExtra("ExpertId", expertId);//传递专家Id
				intent.putExtra("serviceId", serviceId);
				intent.putExtra("serviceName", serviceName);
				startActivity(intent);
				//动画效果
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
		});
		
		activity_return01.setOnClickListener(this);
		activity_text.setOnClickListener(this);
	}
	
	/**
	 * Passed to setActionByPhone and matched in onRequestPermissionsResult so the call can be
	 * retried after permission is granted.
	 */
	private final static int READ_CONTACTS_REQUEST_CODE = 101;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			this.onBackPressed();
			break;
		case R.id.activity_text://电话客服
			DialogUtils.showCustomerServiceDiaolg(this, new DialogUtils.MyCustomerServiceDialogInterface() {
				
				@Override
				public void phoneNumber(Dialog dialog, String phone) {
					phoneNumber = phone;
					UserUtils.setActionByPhone(ExpertList.this, phoneNumber,READ_CONTACTS_REQUEST_CODE);
				}
			});
			break;
		default:
			break;
		}
	}
	
	private void getData() {
		// When offline only a toast is shown; the list stays empty and is not requested again.
		if(CheckNet.isNetworkConnected(this)){
			isRun = true;
			GetSelectExpertListRun run = new GetSelectExpertListRun(serviceId);
			new Thread(run).start();
		}else {
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		}
	}
	
	/**
	 * Makes one blocking request for the service's experts; the loop body runs once because it
	 * clears isRun after posting message 1.
	 */
	class GetSelectExpertListRun implements Runnable{

		private int serviceId;

		
		GetSelectExpertListRun(int serviceId){
			this.serviceId = serviceId;
		}
		
		@Override
		public void run() {
			while(isRun){
				String data = SharedWebServerData.GetSelectExpertList(serviceId);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);
				isRun = false;
			}
		}
		
	}
	
	/**
	 * Created on the main thread, so parseData runs where the adapter may be notified.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String result = msg.getData().getString("result");
				parseData(result);
				break;
				
			default:
				break;
			}
		}
		
	};

	/**
	 * Converts the response with splitXMLToJSon, checks that it is a non-empty JSON array, and
	 * maps every element to a ServerExpert with Gson. The results are appended rather than
	 * replacing the list, an empty array changes nothing, and any parse error is printed; the
	 * progress view is hidden in every case.
	 */
	private void parseData(String data) {
		if (data == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try{
			data = SharedWebServerData.splitXMLToJSon(data);
			
			JSONArray jsonArray = new JSONArray(data);
			if(jsonArray.length()>0){
				Gson gson = new Gson();
				Type type = new TypeToken<List<ServerExpert>>(){}.getType();
				List list = gson.fromJson(data, type);
				expertList.addAll(list);
				adapter.notifyDataSetChanged();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExpertList_Open"); // 保持CollectionName、onPageStart、onPause 一致
		MobclickAgent.onResume(this);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExpertList_Open"); // 保持CollectionName、onPageStart、onPause 一致
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The custom slide-out animation replaces the default exit transition.
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		this.finish();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only this request code is handled: on grant the saved number is used again; on denial a
		// toast is shown.
		if(requestCode == READ_CONTACTS_REQUEST_CODE ){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有权限
				UserUtils.setActionByPhone(ExpertList.this,phoneNumber,READ_CONTACTS_REQUEST_CODE);
			}else{
				Toast.makeText(this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
			}
		}
	}
}
