/*
 * An Android screen where the user enters two people's names and birth data, a man and a woman,
 * for a marriage-match reading. The fields are filled in from the first available source: the
 * "nameInfo" intent extra, then the last pair saved in the "hehun" preferences, then the user's
 * own "userInformation" record. Each person's birth data lives in two places. One is a
 * pipe-delimited tag on the birth TextView, which start() saves and forwards to HeHunResult. The
 * other is a UsingBean, which is handed to the calendar dialog and replaced through getTimeStr. A
 * separate order-number dialog checks the number on a worker thread and passes the reply to the UI
 * thread through the handler.
 */
package yiqi.bazi.ui.hehun;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.CustomNavigatorBar;
import yiqi.bazi.widgets.TextViewEdittext;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 合婚键盘选取年月日时间
 * 
 * 
 */
public class HeHunInput extends Activity implements ShowCalendarDialog.ICallback
{
	private InputMethodManager imm;
	private LinearLayout bazihehun_layout;

	/**地支*/
	static String[] dizhis;

	String grilInfo;
	String boyInfo;
	private ImageView hehun_input_return;
	private ImageView hehun_menu;

	final String defaultName = "未输入姓名";

	/**存放名字，日期等信息*/
	SharedPreferences mHehunInformation;
	private Button hehun_input_start;

	/**
	 * The right-hand texts of the two birth bars. Their tags hold seven pipe-separated fields:
	 * calendar kind, year, month, day, hour index into dizhis, a field passed through unread, and
	 * a leap flag compared with "否". start() reads only these tags, not the beans.
	 */
	TextView boy_birth;
	TextView girl_birth;
	/**
	 * Holds the current value passed to the calendar dialog. It stays null for a side that was
	 * filled with the default time, until the dialog reports a pick.
	 */
	private UsingBean boyBean;
	private UsingBean girlBean;
	
	ShowCalendarDialog caDialog;
	private Dialog inPutOrderDialog;

	public CustomNavigatorBar tv_man_bazi;
	public CustomNavigatorBar tv_girl_bazi;
	public TextViewEdittext tv_man_name;
	public TextViewEdittext tv_girl_name;

	/**
	 * Set by each birth click listener just before the dialog opens, so that getTimeStr knows
	 * which bean to replace.
	 */
	private boolean isClickBoy=true;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bazihehun_new);
		MobclickAgent.onEvent(this, "OpenBzhhInput");  //合婚键盘页
		imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
		mHehunInformation = getSharedPreferences("hehun", Activity.MODE_PRIVATE);
		if(dizhis==null)
			dizhis = this.getResources().getStringArray(R.array.hehun_dizhis);
		setView();
	}

	private void setView()
	{
		caDialog=new ShowCalendarDialog(true);
		bazihehun_layout = (LinearLayout) findViewById(R.id.bazihehun_layout);
		hehun_input_return = (ImageView) findViewById(R.id.hehun_input_return);
		hehun_menu = (ImageView) findViewById(R.id.hehun_menu);
		hehun_input_start = (Button) findViewById(R.id.hehun_input_start);
		
		tv_man_name=(TextViewEdittext)ViewUtls.find(this, R.id.tv_man_name);
		tv_girl_name=(TextViewEdittext)ViewUtls.find(this, R.id.tv_girl_name);
		tv_man_bazi=(CustomNavigatorBar)ViewUtls.find(this, R.id.tv_man_bazi);
		tv_girl_bazi=(CustomNavigatorBar)ViewUtls.find(this, R.id.tv_girl_bazi);
		boy_birth=tv_man_bazi.getRightText();
		girl_birth=tv_girl_bazi.getRightText();

		tv_man_bazi.setLeftText(getString(R.string.birthday_horoscope));
		tv_man_bazi.setLeftTextColor(getResources().getColor(R.color.red_da3835));
		tv_man_bazi.setHintText(getString(R.string.click_select));
		tv_man_bazi.setRightImage(getResources().getDrawable(R.mipmap.hehhun_jiantou));

		tv_girl_bazi.setLeftText(getString(R.string.birthday_horoscope));
		tv_girl_bazi.setLeftTextColor(getResources().getColor(R.color.red_da3835));
		tv_girl_bazi.setHintText(getString(R.string.click_select));
		tv_girl_bazi.setRightImage(getResources().getDrawable(R.mipmap.hehhun_jiantou));

		// The extra is expected to have at least nine pipe fields: name, sex, then the seven tag
		// fields at indexes 2 to 8. For example, if index 6 is "2", the hour text is dizhis[2]
		// plus "时". The display string joins index 2 and index 3 with no separator.
		String nameInfo = getIntent().getStringExtra("nameInfo");
		if (nameInfo != null)
		{
			String[] nameDatas = nameInfo.split("\\|");
			//姓名
			String name = nameDatas[0].toString();
			//性别
			String sex = nameDatas[1].toString();
			//时辰
			int shichen = Integer.parseInt(nameDatas[6]);
			//时
			String hour = dizhis[shichen] + "时";
			String caldate=nameDatas[2]+nameDatas[3] + "年" + nameDatas[4]+ "月" + nameDatas[5] + "日" +hour;
			String tag=nameDatas[2]+"|"+nameDatas[3] + "|" + nameDatas[4]+ "|" + nameDatas[5] + "|" +nameDatas[6]+ "|" +nameDatas[7]+"|"+nameDatas[8];
			// The other person is shown the current time as text, but their tag comes from
			// getTimeForServer. The two values come from different methods.
			final String defaultTime = MyDate.getStringNowNianYueRiShi2();
			if ("男".equals(sex))
			{
				//男 日期

				tv_man_name.setRightText(name);
				tv_man_bazi.setRightText(caldate);
				boy_birth.setTag(tag);
				setBoyBean(nameDatas);
				String ss = MyDate.getTimeForServer();
				tv_girl_bazi.setRightText(defaultTime);
				girl_birth.setTag(ss);
			}
			else
			{
				//女 日期
				tv_girl_name.setRightText(name);
				tv_girl_bazi.setRightText(caldate);
				girl_birth.setTag(tag);
				setGirlBean(nameDatas);
				String ss = MyDate.getTimeForServer();
				tv_man_bazi.setRightText(defaultTime);
				boy_birth.setTag(ss);
			}
		}
		else
		{
			//加载最近的合婚记录
			String boyName = mHehunInformation.getString("boyName", null);
			// When no saved pair exists, the same nine-field layout is read from the user's own
			// stored record. This branch needs "userInfo" to be present in that record.
			if (boyName == null || boyName.trim() == "")
			{
				//如果最近没有合婚记录，就加载用户使用的时间
				SharedPreferences userInformation = getSharedPreferences("userInformation", Activity.MODE_PRIVATE);
				String userInfo = userInformation.getString("userInfo", null);
				String[] nameDatas = userInfo.split("\\|");
				//姓名
				String name = nameDatas[0].toString();
				//性别
				String sex = nameDatas[1].toString();
				//时辰
				int shichen = Integer.parseInt(nameDatas[6]);
				//时
				String hour = dizhis[shichen] + "时";
				//老历干支
				String caldate=nameDatas[2]+nameDatas[3] + "年" + nameDatas[4]+ "月" + nameDatas[5] + "日" +hour;
				String tag=nameDatas[2]+"|"+nameDatas[3] + "|" + nameDatas[4]+ "|" + nameDatas[5] + "|" +nameDatas[6]+ "|" +nameDatas[7]+"|"+nameDatas[8];
				final String defaultTime = MyDate.getStringNowNianYueRiShi2();
				if ("男".equals(sex))
				{
					//男 日期
					if(!"未输入".equals(name))
					tv_man_name.setRightText(name);
					tv_man_bazi.setRightText(caldate);
					boy_birth.setTag(tag);
					tv_girl_bazi.setRightText(defaultTime);
					String ss = MyDate.getTimeForServer();
					girl_birth.setTag(ss);
					setBoyBean(nameDatas);
				}
				else
				{
					//女 日期
					if(!"未输入".equals(name))
					tv_girl_name.setRightText(name);
					tv_girl_bazi.setRightText(caldate);
					girl_birth.setTag(tag);
					tv_man_bazi.setRightText(defaultTime);
					String ss = MyDate.getTimeForServer();
					boy_birth.setTag(ss);
					setGirlBean(nameDatas);
				}
			}
			else
			{
				//最近合婚记录
				String girlName = mHehunInformation.getString("girlName", null);
				String girlBazi = mHehunInformation.getString("girlBazi", null);
				String boyBazi = mHehunInformation.getString("boyBazi", null);
				String[] girlBaziInfo = girlBazi.split("\\|");
				String[] boyBaziInfo = boyBazi.split("\\|");
				
				String caldate1=girlBaziInfo[0]+girlBaziInfo[1] + "年" + girlBaziInfo[2]+ "月" + girlBaziInfo[3] + "日" +dizhis[Integer.parseInt(girlBaziInfo[4])]+"时";
				String tag1=girlBaziInfo[0]+"|"+girlBaziInfo[1] + "|" + girlBaziInfo[2]+ "|" + girlBaziInfo[3] + "|" +girlBaziInfo[4] + "|" +girlBaziInfo[5]+"|"+girlBaziInfo[6];
				
				String caldate2=boyBaziInfo[0]+boyBaziInfo[1] + "年" + boyBaziInfo[2]+ "月" + boyBaziInfo[3] + "日" +dizhis[Integer.parseInt(boyBaziInfo[4])]+"时";
				String tag2=boyBaziInfo[0]+"|"+boyBaziInfo[1] + "|" + boyBaziInfo[2]+ "|" + boyBaziInfo[3] + "|" +boyBaziInfo[4] + "|" +boyBaziInfo[5]+"|"+boyBaziInfo[6];
				
				tv_man_name.setRightText(boyName);
				tv_man_bazi.setRightText(caldate2);
				boy_birth.setTag(tag2);
				
				tv_girl_name.setRightText(girlName);
				tv_girl_bazi.setRightText(caldate1);
				girl_birth.setTag(tag1);
				if(boyBean==null){
					boyBean=new UsingBean();
				}
				boyBean.setSex("男");
				boyBean.setYear(Integer.parseInt(boyBaziInfo[1]));
				boyBean.setMonth(Integer.parseInt(boyBaziInfo[2]));
				boyBean.setDay(Integer.parseInt(boyBaziInfo[3]));
				boyBean.setHour(Integer.parseInt(boyBaziInfo[4]));
				boyBean.setLeap(!"否".equals(boyBaziInfo[6]));
				boyBean.setCal(boyBaziInfo[0]);
				if(girlBean==null){
					girlBean=new UsingBean();
				}
				girlBean.setSex("女");
				girlBean.setYear(Integer.parseInt(girlBaziInfo[1]));
				girlBean.setMonth(Integer.parseInt(girlBaziInfo[2]));
				girlBean.setDay(Integer.parseInt(girlBaziInfo[3]));
				girlBean.setHour(Integer.parseInt(girlBaziInfo[4]));
				girlBean.setLeap(!"否".equals(girlBaziInfo[6]));
				girlBean.setCal(girlBaziInfo[0]);
			}
		}
		//男出生
		tv_man_bazi.setRightTextOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				isClickBoy=true;
				caDialog.initView(HeHunInput.this, boy_birth, boyBean,false);
			}
		});
		tv_man_bazi.setRightImageOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isClickBoy=true;
				caDialog.initView(HeHunInput.this, boy_birth, boyBean,false);
			}
		});

		//女出生
		tv_girl_bazi.setRightTextOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				isClickBoy=false;
				caDialog.initView(HeHunInput.this, girl_birth, girlBean,false);
			}
		});
		tv_girl_bazi.setRightImageOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isClickBoy=false;
				caDialog.initView(HeHunInput.this, girl_birth, girlBean,false);
				
			}
		});
		hehun_input_return.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HeHunInput.this.onBackPressed();
				
			}
		});
		hehun_input_start.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				start();
			}
		});
		// A logged-in user goes to OrderActivity with type 4. Anyone else is sent to the login
		// chooser, tagged "hehun_order".
		hehun_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (UserUtils.isLanded(HeHunInput.this)) {
					Intent myIntent = new Intent();
					myIntent.setClass(HeHunInput.this, OrderActivity.class);
					myIntent.putExtra("type",4);
					startActivity(myIntent);
					overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				} else {
					UserUtils.startChooseLanding(HeHunInput.this,"hehun_order");
				}


			}
		});
		
	}
	/**
	 * 女生的
	 * @param nameDatas
	 */
	private void setGirlBean(String[] nameDatas) {
		if(girlBean==null){
			girlBean=new UsingBean();
		}
		girlBean.setSex("女");
		girlBean.setYear(Integer.parseInt(nameDatas[3]));
		girlBean.setMonth(Integer.parseInt(nameDatas[4]));
		girlBean.setDay(Integer.parseInt(nameDatas[5]));
		girlBean.setHour(Integer.parseInt(nameDatas[6]));
		girlBean.setLeap(!"否".equals(nameDatas[8]));
		girlBean.setCal(nameDatas[2]);
	}

	/**
	 * 男生的
	 * @param nameDatas
	 */
	private void setBoyBean(String[] nameDatas) {
		if(boyBean==null){
			boyBean=new UsingBean();
		}
		boyBean.setSex("男");
		boyBean.setYear(Integer.parseInt(nameDatas[3]));
		boyBean.setMonth(Integer.parseInt(nameDatas[4]));
		boyBean.setDay(Integer.parseInt(nameDatas[5]));
		boyBean.setHour(Integer.parseInt(nameDatas[6]));
		boyBean.setLeap(!"否".equals(nameDatas[8]));
		boyBean.setCal(nameDatas[2]);
	}
	/**
	 * 合婚开始 
	 */
	void start()
	{
		MobclickAgent.onEvent(this, "BzhhInput_mesuare");
		String manName=tv_man_name.getRightText().getText().toString();
		String girlName = 	tv_girl_name.getRightText().getText().toString();
		if ("".equals(manName.trim()))
		{
			ToastUtil.showShortToast(getString(R.string.man_input_tip));
			return;
		}
		if ("".equals(girlName.trim()))
		{
			ToastUtil.showShortToast(getString(R.string.girl_input_tip));
			return;
		}

		Editor edit = mHehunInformation.edit();
		//*******************************保存 名字
		edit.putString("boyName", manName);
		edit.putString("girlName", girlName);
		//*****************************保存 男生生日信息
		edit.putString("boyBazi",  boy_birth.getTag().toString());
		//****************************保存 女生生日信息
		edit.putString("girlBazi",  girl_birth.getTag().toString());
		// commit writes synchronously, so the pair is stored before the next screen opens and will
		// be the one loaded next time.
		edit.commit();

		// Builds two records joined by "#". With names A and B, it reads "A|男|<man tag>#B|女|<woman
		// tag>".
		String nameInfo = manName + "|男|" + boy_birth.getTag().toString();
		String  girlBaziGetTag = girl_birth.getTag().toString();
		nameInfo = nameInfo + "#" + girlName + "|女|" + girlBaziGetTag;
		//两个人的出生信息
		Intent intent = new Intent(HeHunInput.this, HeHunResult.class);
		intent.putExtra("nameInfo", nameInfo);
		// 直接跳转
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.day_push_left_out);

		if (isPayNo) {
			isPayNo = false;
		}
		
	}
	
	@Override
	public void getTimeStr(UsingBean bean) {
		if(isClickBoy){
			if(boyBean==null){
				boyBean=new UsingBean();
			}
			boyBean=bean;
		}else {
			if(girlBean==null){
				girlBean=new UsingBean();
			}
			girlBean=bean;
		}
	}
	/**
	 * Set just before the worker starts and cleared by the worker after one request. It is also
	 * cleared when the user leaves the screen.
	 */
	private boolean isPayNo=false;
	/**
	 * Builds the order-number dialog. Pressing the button hides the keyboard and rejects a blank
	 * entry. Otherwise, if the network is connected, it shows the waiting dialog and starts one
	 * GetValidateCarByPayNo thread; with no network it prompts the user to turn the network on.
	 */
	public void showInputOrder(){
		
		//输入订单号的对话框
		inPutOrderDialog = new Dialog(HeHunInput.this,R.style.car_order_dialog);
		View v = getLayoutInflater().inflate(R.layout.order_input_dialog, null);
		final EditText order_edittext =  (EditText) v.findViewById(R.id.order_edittext);
		Button order_but = (Button) v.findViewById(R.id.order_but);
		ImageView car_dialog_close = (ImageView) v.findViewById(R.id.order_dialog_close);
		
		car_dialog_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inPutOrderDialog.dismiss();
			}
		});
		
		order_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(imm.isActive())
					//隐藏键盘 
					imm.hideSoftInputFromWindow(bazihehun_layout.getWindowToken(), 0);
				String orderNo =  order_edittext.getText().toString();
				if(orderNo==null||"".equals(orderNo.trim())){
					ToastUtil.showShortToast("订单号不能为空");
					return;
				}
				if(orderNo!=null&&!"".equals(orderNo.trim())){ //表示输入了订单号
					if (CheckNet.isNetworkConnected(HeHunInput.this))
					{
						isPayNo = true;
						WaitingDialog.show(HeHunInput.this);
						GetValidateCarByPayNo carByPayNo = new GetValidateCarByPayNo(orderNo);
						new Thread(carByPayNo).start();
						
					}else{
						CheckNet.showOpenNetwork(HeHunInput.this);
					}
					
				}else{
					ToastUtil.showShortToast("订单号不能为空");
				}
			}
		});
		inPutOrderDialog.setContentView(v);
		inPutOrderDialog.show();
	}
	// 定义一个Handler
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 对UI进行操作，更新UI
			if (msg.what == 1) {
				Bundle bundle = msg.getData();

				String result = bundle.getString("result");
				String payNoStr = bundle.getString("payNoStr");
				payNoparseData(result,payNoStr);
			}

			return false;
		}
	});
	/**
	 * WaitingDialog is dismissed on every path: an empty reply, a parsed reply and an exception.
	 * Only Status 1 closes the input dialog and opens HeHunExample, passing the order number and
	 * example 0. Any other status only shows "订单号错误".
	 */
	protected void payNoparseData(String result,String payNoStr) {
		if(result==null||"".equals(result)){
			ToastUtil.showShortToast("订单验证失败");
			WaitingDialog.dismiss();
		}else {
			try {
				JSONObject resultStr = new JSONObject(result);
				if(resultStr.optInt("Status")==1){
					inPutOrderDialog.dismiss();
					inPutOrderDialog=null;
					ToastUtil.showShortToast("验证成功， 正在加载数据。。。");
					resultStr.optString("ManString");
					resultStr.optString("WomanString");

					Intent intent = new Intent(HeHunInput.this, HeHunExample.class);
					intent.putExtra("payNo", payNoStr);
					intent.putExtra("example", 0);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

				}else {
					ToastUtil.showShortToast("订单号错误");
				}
				WaitingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				WaitingDialog.dismiss();
				ToastUtil.showShortToast("订单验证失败");
			}
		}
		
	}

	/**
	 * Runs the blocking web-service call off the main thread and hands the raw reply and the order
	 * number to the handler in a Bundle.
	 */
	class GetValidateCarByPayNo implements Runnable {
		private String payNo;
		GetValidateCarByPayNo(String payNo){
			this.payNo = payNo;
		}

		@Override
		public void run() {
			while (isPayNo) {
				// 从网络获取数据
				String result = WebServiceData.GetValidateHeHunByPayNo(payNo);
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				bundle.putString("payNoStr", payNo);
				message.setData(bundle);
				message.what = 1;
				handler.sendMessage(message);
				// Clearing the flag here ends the loop after one pass. If the flag was already
				// cleared before the thread checked it, no request is sent.
				isPayNo = false;
			}
		}
	}


	 
	 /**
	  * onPageStart here is paired with onPageEnd in onPause, so the analytics page time covers
	  * only the time this screen is visible.
	  */
	 protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenBzhhInput"); 
		MobclickAgent.onResume(this);    
	}
	 
	 protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenBzhhInput"); 
		MobclickAgent.onPause(this);   
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A worker that has not yet checked the flag then sends nothing. One that is already
		// inside the request still posts its reply.
		if (isPayNo) {
			isPayNo = false;
		}
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		this.finish();
		System.gc();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler!=null){
			// Drops queued replies so that payNoparseData does not run for a message still waiting
			// after the screen is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void canel() {

	}
}
