/*
 * Shows the member's delivery addresses and lets the user add, edit, delete or choose the default
 * one. Each server call builds its name-value parameters on the main thread, which always include
 * memberId, deviceId and version, and then starts a new thread with a Runnable. The Runnable posts
 * the reply string to handler with a code: 1 for the list, 2 for an edit, 3 for a delete. The
 * handler passes the reply to the matching parse method on the main thread, and that method
 * updates addressList and the adapter. The list is fetched again on every onResume.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.AddressAdapter;
import yiqi.bazi.ben.Address;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Acts as the adapter's callback, so each row's default, delete and edit buttons call back here
 * with that row's position.
 */
public class AddressManagement extends BaseActivity implements AddressAdapter.AddressAdapterInterface{

	// 返回按钮
	private ImageView addressManagement_return;
	// 添加按钮
	private RelativeLayout addressManagement_add;
	// 列表
	private ListView addressManagement_list;
	/**
	 * Backing list shared with the adapter; it is only changed inside handler callbacks, and each
	 * change is followed by notifyDataSetChanged.
	 */
	private ArrayList<Address> addressList = new ArrayList<Address>();
	private AddressAdapter adapter;
	// 屏幕的宽度
	private static int deviceWidth;
	SharedPreferences share;
	/**
	 * Row whose default-address change is waiting for a reply; the edit reply carries no position,
	 * so editparseData reads this instead.
	 */
	private int mPosition =0;
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.address_management);
		MobclickAgent.onEvent(this, "OpenAddressManagement");
		setTitleContent("收货地址管理", 8, 8);
		
		//获取屏幕宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();  
		deviceWidth = dm.widthPixels; 

		addressManagement_return = (ImageView) findViewById(R.id.activity_return01);
		
		addressManagement_add = (RelativeLayout) findViewById(R.id.addressManagement_add);
		
		addressManagement_list = (ListView) findViewById(R.id.addressManagement_list);
		// The activity is passed both as the context and as the callback for row buttons.
		adapter = new AddressAdapter(this, addressList, this);
		addressManagement_list.setAdapter(adapter);
	
		
		addressManagement_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onBackPressed();
			}
		});
		
		
		addressManagement_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens AddAddress with no extras, unlike editButton, which sends type 1 and the
				// chosen Address.
				Intent intent = new Intent(AddressManagement.this, AddAddress.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenAddressManagement");
		MobclickAgent.onResume(AddressManagement.this);
		// Reloading here rather than in setup means the list picks up changes made in AddAddress
		// when the user comes back, and it also covers the first display.
		getAddressList();
	}
	
	/**
	 * Created on the main thread, so parse methods can touch views and the adapter; the "result"
	 * string may be null, and each parser checks for that first.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {
				String result = msg.getData().getString("result");
				parseData(result);
			}
				break;
			case 2: {
				String result = msg.getData().getString("result");
				editparseData(result);
			}
				break;
			case 3: {
				String result = msg.getData().getString("result");
				delParseData(result, msg.arg1);
			}
				break;
			default:
				break;
			}
			
		}
	};
	
	//***************************设置默认地址***************************//
	private void upAddress(int position) {
		final Address address = addressList.get(position);
		// An address that is already the default returns before the spinner is shown, so no
		// request is sent.
		if(address.getIsDefault()==1){
			return;
		}
		setProgressVisibility(View.VISIBLE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The default change goes through the same MemberAddressEdit call as a full edit, so every
		// field is sent again with isDefault forced to 1.
		params.add(new BasicNameValuePair("id", address.getId()+""));
		params.add(new BasicNameValuePair("name", address.getName()));
		params.add(new BasicNameValuePair("address", address.getAddress()));
		params.add(new BasicNameValuePair("mobile", address.getMobile()));
		params.add(new BasicNameValuePair("isDefault", "1"));
		params.add(new BasicNameValuePair("memberId", SharedWebServerData
				.getMemberId(this)));
		params.add(new BasicNameValuePair("deviceId", SharedWebServerData
				.getDeviceId(this)));
		params.add(new BasicNameValuePair("version", SharedWebServerData
				.getVersion(this)));
		EditAddresRun run = new EditAddresRun(params);
		new Thread(run).start();
	}

	@Override
	public void defaultButton(int position) {
		// Stored before the request starts so the reply handler knows which row to update.
		mPosition=position;
		upAddress(position);
	}

	@Override
	public void deleteButton(int position) {
		Address address = addressList.get(position);
		// Deletion waits for the user to confirm; the row position travels with the id so the
		// right row can be removed later.
		showDelDialog(address.getId(),position);
	}

	@Override
	public void editButton(int position) {
		
		Intent intent = new Intent(this, AddAddress.class);
		intent.putExtra("type", 1);
		// Sending the Address as an extra requires it to be Serializable or Parcelable.
		intent.putExtra("address", addressList.get(position));
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
	}
	
	/**
	 * 显示删除提示框
	 */
	private void showDelDialog(final int addressId,final int position) {
		new AlertDialog.Builder(this).setMessage("您确定要删除吗？")
				.setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Only the positive button deletes; the negative button has a null
						// listener and just dismisses the dialog.
						delAddress(addressId,position);
					}
				}).setNegativeButton("取消", null).show();
	}
	
	
	/**
	 * 删除收货信息
	 */
	private void delAddress(int id,int position) {
		// 开启加载动画
		setProgressVisibility(View.VISIBLE);
		// 获取请求数据集合
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id+""));
		params.add(new BasicNameValuePair("memberId", SharedWebServerData
				.getMemberId(this)));
		params.add(new BasicNameValuePair("deviceId", SharedWebServerData
				.getDeviceId(this)));
		params.add(new BasicNameValuePair("version", SharedWebServerData
				.getVersion(this)));
		// The position is carried through the Runnable into msg.arg1 and from there to
		// delParseData.
		DelAddressRun run = new DelAddressRun(params,position);
		new Thread(run).start();
	}
	
	/**
	 * 删除收货信息解析数据
	 */
	protected void delParseData(String result, int position) {
		// A null reply means nothing came back, so the spinner is hidden and the list is left
		// unchanged.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			System.out.println(json);
			JSONObject obj = new JSONObject(json);
			// optInt returns 0 when Status is missing, so only an explicit 1 counts as success;
			// for example, deleting row 2 of 5 leaves four rows.
			if(obj.optInt("Status")==1){
				Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
				addressList.remove(position);
				adapter.notifyDataSetChanged();
			}else{
				Toast.makeText(this, "操作失败或没有该记录", Toast.LENGTH_LONG).show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after success, after a failure status and after a parse exception alike, so the
			// spinner never stays on.
			setProgressVisibility(View.GONE);
		}
	}
	
	class DelAddressRun implements Runnable {

		private List<NameValuePair> params;
		private int position;
		private boolean isRun = true;
		DelAddressRun(List<NameValuePair> params,int position) {
			this.params = params;
			this.position = position;
		}

		@Override
		public void run() {
			// The body runs at most once, because isRun is cleared after the message is sent.
			while (isRun) {
				String url = "MemberAddressDelete";
				String result = SharedWebServerData.GetIosWebData(url, params);
				// A message obtained from handler is delivered to the main thread that created it.
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				msg.what = 3;
				msg.arg1 =position;
				handler.sendMessage(msg);
				isRun = false;
			}
		}
	}
	
	
	/**
	 * 修改收货信息解析数据
	 */
	protected void editparseData(String result) {
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			System.out.println(json);
			JSONObject obj = new JSONObject(json);
			if(obj.optInt("Status")==1){
				Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
				// Only this row is flagged locally; the reload below then replaces the whole list
				// with the server's copy.
				Address address = addressList.get(mPosition);
				address.setIsDefault(1);
				
				adapter.notifyDataSetChanged();
				// The new default's name, mobile and address are stored in the "ShareLoginTag"
				// preferences under the Default* keys.
				share = this.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
				share.edit().putString("DefaultName", address.getName())
				.putString("DefaultMobile", address.getMobile())
				.putString("DefaultAddress", address.getAddress()).commit();
				getAddressList();
			}else{
				Toast.makeText(this, "操作失败或没有该记录", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setProgressVisibility(View.GONE);
		}
	}
	
	class EditAddresRun implements Runnable {

		private List<NameValuePair> params;

		private boolean isRun = true;

		EditAddresRun(List<NameValuePair> params) {
			this.params = params;
		}

		@Override
		public void run() {
			while (isRun) {
				String url = "MemberAddressEdit";
				String result = SharedWebServerData.GetIosWebData(url, params);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				// No arg1 is set here, unlike the delete message; the row is identified by
				// mPosition.
				msg.what = 2;
				handler.sendMessage(msg);
				isRun = false;
			}
		}
	}
	
	/***************************获取列表***************************/
	/**
	 * 获取收货地址列表
	 */
	private void getAddressList() {
		// 开启加载动画
		setProgressVisibility(View.VISIBLE);
		// 获取请求数据集合
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", SharedWebServerData
				.getMemberId(this)));
		params.add(new BasicNameValuePair("deviceId", SharedWebServerData
				.getDeviceId(this)));
		params.add(new BasicNameValuePair("version", SharedWebServerData
				.getVersion(this)));
		AddressListRun run = new AddressListRun(params);
		new Thread(run).start();
	}

	/**
	 * 解析收货地址列表数据
	 */
	protected void parseData(String result) {
		L.e("收货地址："+result);
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		
		try {
			// Old rows are cleared and the adapter notified before parsing, so if the reply fails
			// to parse or is an empty array, the list shows empty.
			if(addressList.size()>0){
				addressList.removeAll(addressList);
				adapter.notifyDataSetChanged();
			}
			String json = SharedWebServerData.splitXMLToJSon(result);
			// Parsing as a JSONArray first means a reply that is not an array throws and is
			// caught; Gson then maps each array element to an Address.
			JSONArray array = new JSONArray(json);
			if(array.length()>0){
				List<Address> list = new Gson().fromJson(json,
						new TypeToken<List<Address>>() {}.getType());
				if(list!=null&&list.size() > 0){
					addressList.addAll(list);
					adapter.notifyDataSetChanged();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setProgressVisibility(View.GONE);
		}
	}
	
	class AddressListRun implements Runnable {

		private List<NameValuePair> params;

		private boolean isRun = true;

		AddressListRun(List<NameValuePair> params) {
			this.params = params;
		}

		@Override
		public void run() {
			while (isRun) {
				String url = "MemberAddressList";
				String result = SharedWebServerData.GetIosWebData(url, params);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				// Code 1 sends the reply to parseData.
				msg.what = 1;
				handler.sendMessage(msg);
				isRun = false;
			}
		}
	}
	
	
	/**
	 * 根据ID完成选中动作
	 * @param id 选中的地址的ID
	 **/

	protected void setSelect(String id) {
		// Saves the chosen id under "_id" in the "address" preferences and has the adapter mark
		// that id as selected.
		System.out.println("点击的id: " + id);
		
		share = this.getSharedPreferences("address",Context.MODE_PRIVATE); 
		share.edit().putString("_id", id).commit();
		
		
	    adapter.setIsOkId(id);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenAddressManagement");
		MobclickAgent.onPause(AddressManagement.this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Swaps in the slide-right exit animation, and finish closes the screen.
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		this.finish();
	}
}
