/*
 * Shows one expert's profile for a chosen service, loads that expert's paged user comments, and
 * lets the user start an order or call customer service. Detail and comments are each fetched once
 * per request on a plain background thread, which posts the raw response to the main-thread
 * handler (1 for detail, 2 for comments, 3 for a delayed scroll to top). The parse methods then
 * fill the views and the shared comment list that the adapter displays. The apply button checks
 * login, phone verification and the stored mobile before opening PhoneOrder with values taken from
 * the parsed detail.
 */
package yiqi.bazi.ui.yiwen.phoneconsultation;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.UserCommentAdapter;
import yiqi.bazi.ben.UserComment;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.MyListView;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.utils.MathUtils;
import yiqi.bazi.utils.ScrollViewUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ExpertData extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys read in setUpViewAndData; a caller must use them to pass the expert ID,
	 * the service ID and the service name.
	 */
	public static final String EXPERT_ID = "ExpertId";
	public static final String SERVICE_ID = "serviceId";
	public static final String SERVICE_NAME = "serviceName";
	/**
	 * Comes from the intent and defaults to 0 when the extra is missing; used by both the detail
	 * request and the comment request, and forwarded to PhoneOrder.
	 */
	private int ExpertId;
	private int serviceId;//服务Id，下单时传递
	private String serviceName;//服务名称，下单时传递
	/**
	 * 1 for the four service IDs listed in setUpViewAndData, otherwise 0; it chooses the
	 * apply-button text, the consult-hour icon and the consult-hour label.
	 */
	private int serviceType;
	private ImageView activity_return01;
	private TextView activity_text;
	private ScrollView myScrollview;
	
	private CircleImageView epert_icon;
	private TextView epert_name;
	private TextView epert_Grade;
	private TextView epert_Price;
	private ImageView epert_ConsultHour_icon;
	private TextView epert_ConsultHour;
	private TextView epert_Explain;
	private TextView epert_ExpertIn;
	private TextView epert_Detail;
	private TextView expert_EmpYear;
	private TextView expert_OrderCount;
	private TextView expert_GoodComment;
	private LinearLayout expert_UserImp;
	private ImageView expert_ServiceImg;
	
	private MyListView expert_comment;
	private Button load_comment;
	private TextView expert_ConsultHour;
	private TextView epert_OrderCount;
	private TextView epert_Sentence;
	
	private TextView application_but;
	private TextView comment_count;
	private List<UserComment> userCommentList = new ArrayList<UserComment>();
	private UserCommentAdapter adapter;
	
	//咨询所需要的数据
	private String expertName;
	/**
	 * Price, ConsultHour and OrderCount, like expertName, are set only by parseData and forwarded
	 * to PhoneOrder, so they keep their defaults if the user taps apply before the detail response
	 * has arrived or after it failed.
	 */
	private double Price;
	private String ConsultHour;
	private int OrderCount;
	
	/**
	 * Next comment page to request, starting at 1. It advances only when a page returned at least
	 * one comment, so a tap after an empty page asks for the same page again.
	 */
	private int pageIndex = 1;
	
	/**
	 * Each flag is set true just before its worker thread starts and cleared by the worker after
	 * one pass; getCommentList reads isCommentRun to reject overlapping comment requests.
	 */
	private boolean isRun = false;
	private boolean isCommentRun = false;
	
	private String phoneNumber;
	
	/**
	 * Refreshed in every onResume, so a number bound on another screen is seen when the user comes
	 * back; the apply button needs more than 6 characters here.
	 */
	private String mobile;
	
	@Override
	protected void setUpViewAndData(Bundle arg0) {
		MobclickAgent.onEvent(this,"ExpertData_Open");
		setContentView(R.layout.new_expert_data);
		ExpertId = getIntent().getIntExtra(EXPERT_ID, 0);
		serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
		serviceName = getIntent().getStringExtra(SERVICE_NAME);
		// serviceType must be decided before viewInfo runs, because viewInfo picks the button text
		// from it.
		if(serviceId == 49 || serviceId == 50 || serviceId == 63 || serviceId == 75){//判断服务类型
			serviceType = 1;//直接下单
		}else{
			serviceType = 0;//电话咨询
		}

		setTitleContent("专家详情",8,8);
		// The views and the adapter must exist before either request starts, because the handler's
		// parse methods write into them.
		viewInfo();
		getData();
		getCommentList();
		
	}

	private void viewInfo() {
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		activity_text = (TextView) findViewById(R.id.activity_text);
		activity_text.setVisibility(View.VISIBLE);
		activity_text.setText("客服");
		myScrollview = (ScrollView) findViewById(R.id.myScrollview);
		epert_icon = (CircleImageView) findViewById(R.id.epert_icon);
		epert_name = (TextView) findViewById(R.id.epert_name);
		epert_Grade = (TextView) findViewById(R.id.epert_Grade);
		epert_Price = (TextView) findViewById(R.id.epert_Price);
		epert_ConsultHour_icon = (ImageView) findViewById(R.id.epert_ConsultHour_icon);
		epert_ConsultHour = (TextView) findViewById(R.id.epert_ConsultHour);
		epert_Explain = (TextView) findViewById(R.id.epert_Explain);
		epert_ExpertIn = (TextView) findViewById(R.id.epert_ExpertIn);
		epert_Detail = (TextView) findViewById(R.id.epert_Detail);
		expert_EmpYear = (TextView) findViewById(R.id.expert_EmpYear);
		expert_OrderCount = (TextView) findViewById(R.id.expert_OrderCount);
		expert_GoodComment = (TextView) findViewById(R.id.expert_GoodComment);
		expert_UserImp = (LinearLayout) findViewById(R.id.expert_UserImp);
		expert_ServiceImg = (ImageView) findViewById(R.id.expert_ServiceImg);
		expert_comment = (MyListView) findViewById(R.id.expert_comment);
		load_comment = (Button) findViewById(R.id.load_comment);
		expert_ConsultHour = (TextView) findViewById(R.id.expert_ConsultHour);
		epert_OrderCount = (TextView) findViewById(R.id.epert_OrderCount);
		application_but = (TextView) findViewById(R.id.application_but);
		epert_Sentence = (TextView) findViewById(R.id.epert_Sentence);
		comment_count = (TextView) findViewById(R.id.comment_count);
		if(serviceType == 0){//判断服务类型
			application_but.setText("申请与该专家通话");//电话咨询
		}else {
			application_but.setText("立即申请起名");//直接下单
		}
		
		// Banner height is 31% of the screen width less 20dp; e.g. 1080px wide at density 3 gives
		// (1080 - 60) * 0.31 = 316.2, stored as 316px.
		int deviceWidth = UnitConverterUtils.getDeviceWidth(this);
		int  imgWidth = UnitConverterUtils.dip2px(this, 20);
		ViewGroup.LayoutParams params = expert_ServiceImg.getLayoutParams();
		params.height = (int) ((deviceWidth - imgWidth)*0.31);
		expert_ServiceImg.setLayoutParams(params);
		
		// The adapter holds the same list object that CommentParseData clears and fills, so
		// notifyDataSetChanged alone refreshes the comment list.
		adapter = new UserCommentAdapter(this, userCommentList);
		expert_comment.setAdapter(adapter);
		
		activity_return01.setOnClickListener(this);
		load_comment.setOnClickListener(this);
		application_but.setOnClickListener(this);
		activity_text.setOnClickListener(this);
	}
	
	/**
	 * Passed to setActionByPhone and matched in onRequestPermissionsResult so the call can be
	 * retried once permission is granted.
	 */
	private final static int READ_CONTACTS_REQUEST_CODE = 101;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			this.onBackPressed();
			break;
		case R.id.load_comment:
			getCommentList();
			break;
			
		case R.id.application_but:
			// Not logged in opens quick login; logged in but unverified, or with a stored mobile
			// of 6 characters or fewer, shows the phone-binding dialog; otherwise the order screen
			// opens with the expert and service data.
			if(UserUtils.isLanded(this)){
				int isMobileEffective = UserUtils.getIsMobileEffective(this);
				if(isMobileEffective>0 ){//如果验证过
					if(mobile != null && mobile.length()>6 ){
						Intent it=new Intent(this,PhoneOrder.class);
						it.putExtra("ExpertId", ExpertId);//把专家Id传过去
						it.putExtra("expertName", expertName);
						it.putExtra("serviceId", serviceId);
						it.putExtra("serviceName", serviceName);
						it.putExtra("price", Price);
						it.putExtra("consultHour", ConsultHour);
						it.putExtra("orderCount", OrderCount);
						startActivity(it);
						//动画效果
						overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
					}else{
						UserUtils.showBindingPhoneDialog(this, BindingPhone.class);
					}
				}else{
					UserUtils.showBindingPhoneDialog(this, BindingPhone.class);
				}
			}else{
				QuickLoginRegActivity.start(this, false);
			}
			break;
		case R.id.activity_text://电话客服
			DialogUtils.showCustomerServiceDiaolg(this, new DialogUtils.MyCustomerServiceDialogInterface() {
				
				@Override
				public void phoneNumber(Dialog dialog, String phone) {
					// Kept in a field so the permission callback can retry with the same number.
					phoneNumber = phone;
					UserUtils.setActionByPhone(ExpertData.this, phoneNumber,READ_CONTACTS_REQUEST_CODE);
				}
			});
			break;
		default:
			break;
		}
	}
	
	private void getData() {
		// When offline only a toast is shown; the detail is not requested again later.
		if(CheckNet.isNetworkConnected(this)){
			isRun = true;
			GetExpertDetailRun run = new GetExpertDetailRun(serviceId, ExpertId);
			new Thread(run).start();
		}else {
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		}
	}
	
	/**
	 * Captures the IDs at construction and makes one blocking request that includes the device IP;
	 * the loop body runs once because it clears isRun at its end.
	 */
	class GetExpertDetailRun implements Runnable{

		private int serviceId;
		private int ExpertId;

		
		GetExpertDetailRun(int serviceId,int ExpertId){
			this.serviceId = serviceId;
			this.ExpertId = ExpertId;
		}
		
		@Override
		public void run() {
			while(isRun){
				// The response may be null; parseData handles that by hiding the progress view.
				String data = SharedWebServerData.GetExpertDetailNew_UserClickLog(serviceId, ExpertId,IpGetUtil.getIPAddress(ExpertData.this));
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
	 * Created together with the activity on the main thread, so handleMessage runs on the UI
	 * thread where the parse methods may touch views.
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
				
			case 2:
				String result2 = msg.getData().getString("result");
				CommentParseData(result2);
				break;
			case 3:
				ScrollViewUtils.ScrollByTop(myScrollview);
				break;
			default:
				break;
			}
		}
		
	};

	/**
	 * Converts the response to JSON with splitXMLToJSon and fills every detail view. An empty
	 * object leaves the views as they are, and any parse error is printed; the progress view is
	 * hidden in every case.
	 */
	private void parseData(String data) {
		if (data == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try{
			data = SharedWebServerData.splitXMLToJSon(data);
			System.out.println(data);
			JSONObject json = new JSONObject(data);
			if(json.length()>0){
				String HeadUrl = json.optString("HeadUrl");
				ImageLoader.getInstance().displayImage(HeadUrl, epert_icon);
				expertName = json.optString("ExpertName");
				epert_name.setText(expertName);
				// Grades 0 to 3 map to four labels; any other value leaves the label text
				// unchanged.
				int Grade = json.optInt("Grade",0);
				if(Grade == 0){
					epert_Grade.setText("专业");
				}else if(Grade == 1){
					epert_Grade.setText("资深");
				}else if(Grade ==2){
					epert_Grade.setText("易奇专家");
				}else if(Grade ==3){
					epert_Grade.setText("合作专家");
				}
				// Defaults to 0 when missing; the same formatted price appears in epert_Price and
				// again in expert_ConsultHour.
				Price = json.optDouble("Price", 0);
				epert_Price.setText("￥"+MathUtils.setDoubleByPrice(Price));
				
				ConsultHour = json.optString("ConsultHour");
				if(serviceType == 0){//判断服务类型
					epert_ConsultHour.setText("  电话咨询/"+ConsultHour);//电话咨询
					epert_ConsultHour_icon.setBackgroundResource(R.mipmap.tell_icon01);
				}else {
					epert_ConsultHour.setText("  "+ConsultHour);//直接下单
					epert_ConsultHour_icon.setBackgroundResource(R.mipmap.wenan_img);
				}
				epert_Explain.setText(json.optString("Explain"));
				epert_ExpertIn.setText(json.optString("ExpertIn"));
				epert_Detail.setText(json.optString("Detail"));
				expert_EmpYear.setText(json.optString("EmpYear"));
				
				OrderCount = json.optInt("OrderCount");
				expert_OrderCount.setText(""+OrderCount);
				expert_GoodComment.setText(json.optString("GoodComment"));
				
				epert_OrderCount.setText(OrderCount+"人付款");
				epert_Sentence.setText(json.optString("Sentence"));
				setUserImp(json.optString("UserImp"));

				String ServiceImg = json.optString("ServiceImg");
				ImageLoader.getInstance().displayImage(ServiceImg, expert_ServiceImg);
				
				expert_ConsultHour.setText("￥"+MathUtils.setDoubleByPrice(Price)+"/" + ConsultHour);
				
				/**
				 * 防止Scrollview自动下滑
				 */
				handler.sendEmptyMessageDelayed(3, 200);
			}

			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * Splits on the full-width comma and inflates one tag per piece into horizontal rows of four,
	 * each row appended to expert_UserImp. For example, 6 tags give a first row with tags 1 to 4;
	 * the row is reset when index reaches 4, and a second row holds tags 5 and 6. Each call
	 * appends rows rather than replacing them.
	 */
	private void setUserImp(String UserImp) {
		String[] split = UserImp.split("，");
		int index = 0;
		LinearLayout linearLayout = null;
		while (index < split.length) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setPadding(0, 0, 0, 20);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout.setLayoutParams(params);
				expert_UserImp.addView(linearLayout);
			}

			// 引用外界的view 放入布局中
			View item = LayoutInflater.from(this).inflate(R.layout.user_imp,
					null);
			TextView title_text = (TextView) item
					.findViewById(R.id.user_imp_text);
			title_text.setText(split[index]);
			linearLayout.addView(item);
			index++;
			if (index % 4 == 0) {
				linearLayout = null;
			}

		}
	}

	/**
	 * Reads ExpertId and pageIndex when it runs, requests 10 comments per page, and posts the
	 * result as message 2.
	 */
	class GetCommentListRun implements Runnable{

		@Override
		public void run() {
			while(isCommentRun){
				String data = SharedWebServerData.GetCommentList(ExpertId, 10, pageIndex);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = 2;
				handler.sendMessage(msg);
				isCommentRun = false;
			}
		}
		
	}
	
	private void getCommentList() {
		// Skips the request while one is running or while its result is still queued and unparsed,
		// so the same pageIndex is not requested twice and no page is appended twice.
		if(isCommentRun || handler.hasMessages(2)){
			return;
		}
		if(CheckNet.isNetworkConnected(this)){
			setProgressVisibility(View.VISIBLE);
			isCommentRun = true;
			GetCommentListRun run = new GetCommentListRun();
			new Thread(run).start();
		}else {
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		}
	}
	
	private void CommentParseData(String data) {
		if (data == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try{
			// Decided before parsing. Page 1 clears the list first, so its comments replace any
			// existing ones instead of being appended.
			boolean firstPage = pageIndex == 1;
			if(firstPage){
				if(userCommentList.size()>0){
					userCommentList.removeAll(userCommentList);
				}
			}
			data = SharedWebServerData.splitXMLToJSon(data);
			JSONObject json = new JSONObject(data);
			//获取总数
			int TotalCount = json.optInt("TotalCount",0);
			JSONArray optJSONArray = json.optJSONArray("CommentList");
			//解析评论列表
			if(optJSONArray != null && optJSONArray.length()>0){
				Gson gson = new Gson();
				Type type = new TypeToken<List<UserComment>>(){}.getType();
				List list = gson.fromJson(optJSONArray.toString(),type);
				userCommentList.addAll(list);
				pageIndex += 1;
			}

			adapter.notifyDataSetChanged();
			/**
			 * 防止Scrollview自动下滑
			 */
			if(firstPage){
				// Only the first page triggers the delayed scroll to top, so loading more comments
				// does not move the view.
				handler.sendEmptyMessageDelayed(3, 200);
			}
			
			comment_count.setText("用户评论：("+TotalCount+")");
			
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume so the apply-button check uses the latest bound number.
		mobile = UserUtils.getUserData(this).getMobile();
		MobclickAgent.onPageStart("ExpertData_Open");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExpertData_Open");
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
				UserUtils.setActionByPhone(ExpertData.this,phoneNumber,READ_CONTACTS_REQUEST_CODE);
			}else{
				Toast.makeText(this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
			}
		}
	}
}
