/*
 * Lets a signed-in user pick one of four incense pages in a swipeable pager, type a prayer and
 * make an offering, or get more incense by spending points. On creation it loads incense records
 * from the local database. If the device is online and the user is logged in, a background thread
 * asks the server how much incense the member has bought. mHandler brings that reply back to the
 * main thread, where it sets siangColumn and the button label. When siangColumn is positive the
 * button saves the prayer and returns result code 2 with the first record's id; otherwise it leads
 * to login or to one of two points dialogs.
 */
package yiqi.bazi.ui.qifu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 上香
 */
public class ShangXiangActivity extends FragmentActivity implements OnClickListener {

	private FragmentManager manager;
	private ArrayList<Fragment> list;
	private ViewPager viewPager;
	private LinearLayout shangxiang_point_layout;
	
	/**
	 * Filled in getData; only element 0 is ever read, as the incense id for the count query, the
	 * offering and the purchase, so the code assumes the table holds at least one row.
	 */
	private List<ShongXiang> shaongXiangList;
	
	private EditText shang_xiang_content;
	private ImageView btn_quit;
	private Button shang_xiang_but02;
	//剩余的香数：
	private int siangColumn=0;
	
	
	/**
	 * Calls infoView before getData because the server reply handled later writes to
	 * shang_xiang_but02, which must already be bound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after content is set throws
		// an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
		setContentView(R.layout.shangxiang_activity);
		MobclickAgent.onEvent(ShangXiangActivity.this, "OpenShangXiangActivity");
		infoView();
		getData();
	}

	private void infoView(){
		btn_quit=(ImageView)findViewById(R.id.btn_close_qft);
		viewPager=(ViewPager)findViewById(R.id.guidePages);
		shangxiang_point_layout=(LinearLayout)findViewById(R.id.shangxiang_point_layout);//点阵图片布局
		shang_xiang_content=(EditText)findViewById(R.id.shang_xiang_content);
		shang_xiang_but02=(Button)findViewById(R.id.shang_xiang_but02);
		
		// Four pages, indices 0 to 3; the literal 4 passed to loadPositionImage and
		// changePositionImage must match this list's size.
		list=new ArrayList<Fragment>();
		list.add(ShangXiangFragment.newInstance(0));
		list.add(ShangXiangFragment.newInstance(1));
		list.add(ShangXiangFragment.newInstance(2));
		list.add(ShangXiangFragment.newInstance(3));
		
		
		manager=getSupportFragmentManager();
		MyAdapter adapter=new MyAdapter(manager);
		viewPager.setAdapter(adapter);

		//加载点图片布局
		loadPositionImage(shangxiang_point_layout,4);	
		viewPager.setOnPageChangeListener(new TestPagerListener());//加载监听
		shang_xiang_but02.setOnClickListener(this);//上香按钮
		btn_quit.setOnClickListener(this);
		
		//输入框加载原来的数据：供参考：
		SharedPreferences share= getSharedPreferences("qifu_content", Context.MODE_PRIVATE);
		// Restores the prayer saved by the last offering; null when nothing has been saved yet,
		// which leaves the field empty.
		String content_str=share.getString("content", null);
		if(content_str!=null){
		    shang_xiang_content.setText(content_str);
		}
	}
	
	
	
	/*****************点击事件***************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close_qft:
			onBackPressed();
			break;
		case R.id.shang_xiang_but02://上香:
			//判断是否有香：
			String content_str=shang_xiang_content.getText().toString();
			// siangColumn stays 0 until the server reports a positive Quantity, so offline or
			// logged-out users always take the buy branch.
			if(siangColumn>0){
				//点击后把上香的内容存到SharePreferences中去：便于再次上香的时候用到：
				if(content_str!=null){
					// Saved before choiceAction finishes the activity, so infoView can prefill the
					// same text next time.
					SharedPreferences sharedPreferences=getSharedPreferences("qifu_content", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=sharedPreferences.edit();
					editor.putString("content", content_str).commit();
				}
				int ShongXiang_id=shaongXiangList.get(0).getId();
				choiceAction(ShongXiang_id);
			}else{//购香：
				boolean isLanded=UserUtils.isLanded(ShangXiangActivity.this);//判断是否登陆
				if(isLanded){//已登陆
					//获取积分：判断能否购买心愿香：
					SharedPreferences sharedPreferences=getSharedPreferences("ShareLoginTag",Context.MODE_PRIVATE);
					// Points are read from locally stored login data, defaulting to 0; for example
					// 49 points opens the top-up dialog and 50 opens the exchange dialog.
					long Integration=sharedPreferences.getLong("Integration",0);
					if(Integration>=50){
						showbuyDialog(Integration);				
					}else{
						showbuyDialog2(Integration);//显示积分不足的对话框
					}
				}else{
					UserUtils.startChooseLanding(ShangXiangActivity.this,"shang_xiang");//启动登陆的选择
				}
			}
			break;
		}
	}
	/**************************对应的数据请求处理逻辑**********************************/
	private void getData(){
		// The database is closed as soon as the query returns; the returned list is kept for the
		// life of the activity.
		XiongDBManage xiongDBManage=new XiongDBManage(ShangXiangActivity.this);
		shaongXiangList = xiongDBManage.queryXiongAll();
		xiongDBManage.closeDb();//关闭数据库
		boolean flat=CheckNet.isNetworkConnected(ShangXiangActivity.this);//当前网络连接是否可用
		if(flat){
			//获得是否有香：
			boolean isLanded=UserUtils.isLanded(ShangXiangActivity.this);//判断是否登陆
			if(isLanded){//已登陆：
				// Only called when online and logged in; otherwise no waiting dialog is shown and
				// the count stays 0.
				MemberBuyIncenseLog();
			}
		}else{
			Toast.makeText(ShangXiangActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	//获得购买心愿香的信息页：
	private void MemberBuyIncenseLog(){
		String MemberId=UserUtils.getMemberId(ShangXiangActivity.this);
	    int incenseId=shaongXiangList.get(0).getId();
	    System.out.println("获得购习的香支ID: "+incenseId);
	    // The network call runs off the main thread; the waiting dialog shown next is dismissed in
	    // BuyIncenseLogParseData on every path, including a null reply.
	    MemberBuyIncenseLogRun runable=new MemberBuyIncenseLogRun(MemberId,incenseId);
	    new Thread(runable).start();
	    //显示加载对话框
	    WaitingDialog.show(ShangXiangActivity.this);
	}
	//获得购习心愿香的线程：
	class MemberBuyIncenseLogRun implements Runnable{
		private String MemberId;
		private int incenseId;

		MemberBuyIncenseLogRun(String MemberId,int incenseId){
			this.MemberId=MemberId;
			this.incenseId=incenseId;
		}
		@Override
		public void run() {
			// The reply may be null; it travels in the Bundle under "result", and what=2 sends it
			// to BuyIncenseLogParseData on the main thread.
			String result =WebServiceData.MemberBuyIncenseLog(MemberId, incenseId);//购买香支记录接口：
			Message msg=mHandler.obtainMessage();
			Bundle data=new Bundle();
			data.putString("result",result);
			msg.setData(data);
			msg.what=2;
			mHandler.sendMessage(msg);
		}	
	}
	//购买心愿香处理结果：
	private void BuyIncenseLogParseData(String str){
		// A null reply leaves the incense count unchanged and only closes the waiting dialog.
		if(str==null){
			WaitingDialog.dismiss();
			return;
		}
		System.out.println(" 获得购习的香支: "+str);
		try {
			JSONObject mJsonObject=new JSONObject(str);
			// optInt yields 0 when Quantity is missing, and only a positive value replaces
			// siangColumn; for example Quantity 7 sets the label to "上香（剩7炷）".
			int Quantity=mJsonObject.optInt("Quantity");
			//剩余香数:
			if(Quantity>0){
				siangColumn=Quantity;
				shang_xiang_but02.setText("上香（剩"+siangColumn+"炷）");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try block so a JSON parse failure still closes the waiting dialog.
		WaitingDialog.dismiss();
	}
	//购买香支
	private void showbuyDialog(long Credit){
		
		// Offers three choices: confirm starts a BuyRow thread with the first record's id, the
		// second button opens IntegrationActivity with a pay_Credit extra of 50, and the third
		// just closes the dialog.
		String ss="您目前拥有积分："+Credit+"分，是否扣50分兑换10炷心愿香？";
		View contentView=getLayoutInflater().inflate(R.layout.buy_dialog, null);
		TextView title=(TextView)contentView.findViewById(R.id.buy_dialog_text);
		title.setText(ss);
		Button but01=(Button)contentView.findViewById(R.id.buy_dialog_but01);
		Button but02=(Button)contentView.findViewById(R.id.buy_dialog_but02);
		Button but03=(Button)contentView.findViewById(R.id.buy_dialog_but03);
		
		final Dialog dialog=new Dialog(ShangXiangActivity.this,R.style.car_order_dialog);
		dialog.setContentView(contentView);
		dialog.show();
		
		//确定：
		but01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//先显示载入，再加载数据：
				WaitingDialog.show(ShangXiangActivity.this);
				String memberId=UserUtils.getMemberId(ShangXiangActivity.this);//用户ID
				int  giftId=shaongXiangList.get(0).getId();//获得商品ID
				BuyRow mordelete=new BuyRow(memberId, giftId);
				new Thread(mordelete).start();//开始加载数据
				// The dialog closes only after the purchase thread has started; the waiting dialog
				// shown above stays up meanwhile.
				dialog.dismiss();
			}
		});
		
		but02.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
				Intent intent = new Intent(ShangXiangActivity.this,IntegrationActivity.class);
				intent.putExtra("pay_Credit", 50);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		
		//取消：
		but03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
	}
	/**
	 * Shown when points are under 50; the middle button is hidden, confirm opens
	 * IntegrationActivity with no extra and leaves this dialog open, and cancel closes it.
	 */
	private void showbuyDialog2(long Credit){
		
		String ss="您目前拥有积分："+Credit+"分，心愿香需消耗50积分，是否进行积分充值？";
		View contentView=getLayoutInflater().inflate(R.layout.buy_dialog, null);
		TextView title=(TextView)contentView.findViewById(R.id.buy_dialog_text);
		title.setText(ss);
		Button but01=(Button)contentView.findViewById(R.id.buy_dialog_but01);
		Button but02=(Button)contentView.findViewById(R.id.buy_dialog_but02);
		Button but03=(Button)contentView.findViewById(R.id.buy_dialog_but03);
		but02.setVisibility(View.GONE);
		
		final Dialog dialog=new Dialog(ShangXiangActivity.this,R.style.car_order_dialog);
		dialog.setContentView(contentView);
		dialog.show();
		
		//确定：
		but01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(ShangXiangActivity.this,IntegrationActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		
		//取消：
		but03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
	}
		/****************************购买心愿香****************************************/
		class BuyRow implements Runnable{
			private String MemberId;
			private int giftId;
			BuyRow(String MemberId,int giftId){
				this.MemberId=MemberId;
				this.giftId=giftId;
			}
			@Override
			public void run() {
			}
		}
		
		/**************************Handler处理**********************************/
		private Handler mHandler=new Handler(){
			// Built with the no-argument constructor on the main thread, so messages are handled
			// on the main looper; what 1 goes to upDeviceCreditPay, what 2 to
			// BuyIncenseLogParseData, and any other value is ignored.
			@Override
			public void handleMessage(Message msg) {
				String result;
				 switch (msg.what){
				 case 1://购买香处理
					 result=msg.getData().getString("result");//购买香处理
					 upDeviceCreditPay(result);
					 break;
				 case 2:
					 result=msg.getData().getString("result");//获得购买的香支:
					 BuyIncenseLogParseData(result);
					 break;
				 }								
			}
		};

		/**
		 *处理购买香支的返回结果 
		 * @param str
		 */
		private void upDeviceCreditPay(String str){
			// A null reply is treated as a failed purchase: a toast appears and the waiting dialog
			// closes.
			if(str==null){	
				Toast.makeText(ShangXiangActivity.this, "购买失败...", Toast.LENGTH_SHORT).show();
				WaitingDialog.dismiss();
				return;
			}
			int status;
			System.out.println("购买香支: "+str);
			try {
				JSONObject mJsonObject=new JSONObject(str);
				// Only -2, -1 and 1 are handled; any other status, including the 0 that optInt
				// returns when the key is missing, shows nothing but still closes the waiting
				// dialog.
				status=mJsonObject.optInt("Status");
				switch (status){
				case -2://没有注册
					WaitingDialog.showErrorDialog(ShangXiangActivity.this, "您的设备没有注册，请退出重新重新登陆");
					break;
				case -1://积分不够：
					WaitingDialog.showErrorDialog(ShangXiangActivity.this, "积分不够");
					break;
				case 1://购买成功：
					WaitingDialog.showErrorDialog(ShangXiangActivity.this, "购买成功");
					int UserPractice=mJsonObject.optInt("UserPractice");//用户修炼级别
					String PracticeLevel=mJsonObject.optString("PracticeLevel");//修炼级别名称
				    String PracticeLevel2=mJsonObject.optString("PracticeLevel2");//修炼级别名称
				    long Credit=mJsonObject.optLong("Credit");//剩余积分
				    boolean IsUpgrade=mJsonObject.optBoolean("IsUpgrade");//升级了吗？
				    //保存修炼的数据
					UserUtils.setPractice(ShangXiangActivity.this, UserPractice, PracticeLevel, PracticeLevel2, Credit,IsUpgrade);
					//获得香支后设置购买后的状态：
					siangColumn=siangColumn+10;
					// The count was just raised by 10, the amount named in the exchange dialog;
					// for example 0 becomes "上香（剩10炷）".
					shang_xiang_but02.setText("上香（剩"+siangColumn+"炷）");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			WaitingDialog.dismiss();
		}
		/*****************************点阵图片操作******************/
		//加载点阵图片
		protected void loadPositionImage(LinearLayout shangxiang_point_layout,int pointNumber){
			// Clears old dots so calling this again does not add a second row of indicators.
			shangxiang_point_layout.removeAllViews();//删除所有的视图
			for (int i = 0; i < pointNumber; i++) {
				ImageView imageView=new ImageView(this);
				imageView.setPadding(10, 0, 10, 0);
				// Dot 0 is highlighted because the pager opens on page 0.
				if(i==0){
					imageView.setImageResource(R.mipmap.point1);
				}else{
					imageView.setImageResource(R.mipmap.point2);
				}
				shangxiang_point_layout.addView(imageView);//添加
			}
		}
		//改变点阵图片
		public void changePositionImage(LinearLayout shangxiang_point_layout,
										int pointNumber,int oldindex){
			// oldindex receives the newly selected page from onPageSelected; that dot is
			// highlighted, then every other dot is reset.
			ImageView imageView= (ImageView) shangxiang_point_layout.getChildAt(oldindex);
			if(imageView!=null){
				imageView.setImageResource(R.mipmap.point1);
			}
			for (int i = 0; i < pointNumber; i++) {
				if(i!=oldindex){
					// Assumes pointNumber is no larger than the number of dots already added,
					// since getChildAt returns null past the end.
					imageView=(ImageView) shangxiang_point_layout.getChildAt(i);
					imageView.setImageResource(R.mipmap.point2);
				}
			}
		}
	//*****************************************************/
	public class MyAdapter extends FragmentPagerAdapter{

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment; FragmentPagerAdapter calls this only when the page's
			// fragment is not already held by the manager.
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
	
	class TestPagerListener implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {//arg0:状态发生改变
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {//当页面被滑动：参数变化：
			
		}

		@Override
		public void onPageSelected(int position) {//当一个新的页面被选中
			// Passes the page count and the selected page so the matching dot is highlighted.
			changePositionImage(shangxiang_point_layout,4,position);
		}
		
	}

	/**
	 * 上香
	 * @param position
	 */
	public void choiceAction(int position) {
		// Reuses the launching intent and adds "xiang_index", which onClick fills with the first
		// record's id, plus "xiangContent" when the text is non-empty. Result code 2 tells the
		// caller an offering was made, and finish delivers the result.
		String content_str=shang_xiang_content.getText().toString();
		Intent intent = this.getIntent();
		intent.putExtra("xiang_index", position);
		if(content_str!=null&&!"".equals(content_str)){
			intent.putExtra("xiangContent",content_str);
		}
		setResult(2, intent);//2表示上香返回的码
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page timing and the activity session are reported to the analytics library, paired with
		// the calls in onPause.
		MobclickAgent.onPageStart("OpenShangXiangActivity");
		MobclickAgent.onResume(ShangXiangActivity.this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenShangXiangActivity");
		MobclickAgent.onPause(ShangXiangActivity.this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		System.gc();
	}
}
