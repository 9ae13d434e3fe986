/*
 * Shows the waiting screen for a quick consultation order and, once an expert has taken the order,
 * that expert's details with a choice to accept or ask for another. All work is routed through one
 * Handler on the main thread. Two Timers post what=1 every second to advance the elapsed clock and
 * what=2 every ten seconds to query the order. Three worker Runnables each call a
 * SharedWebServerData method off the main thread and post the raw reply as what=3, 4 or 5, which
 * the parse methods turn into view updates, dialogs, restarted polling or a move to
 * ConsultationResults. The isStop flag gates the timer ticks and isRun gates the workers.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.ui.yiwen.order.ConsultationResults;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 
 * 快速咨询等待页面
 *
 */
public class WaitActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key for the order number; it is read in setUpViewAndData and passed on to
	 * ConsultationResults under the same key.
	 */
	public static final String ORDER_NO = "orderNo";
	/**
	 * Read with a default of 0, so an intent without this extra opens the waiting page.
	 */
	public static final String TYPE = "type";//注意这里设置的是显示那个页面：0为等待页面，其他为专家详情页面

	private ImageView activity_return01;
	private ImageView ba_gua_image;
	private TextView order_status;//订单状态
	private TextView status_description;//订单状态说明
	private TextView ba_gua_time;
	private TextView expert_number;
	private LinearLayout expert_wait_layout;
	
	private LinearLayout expert_data;//专家详细信息布局
	private CircleImageView epert_icon;//显示专家头像
	private TextView epert_name;//显示专家昵称，或显示专家姓名
	private TextView epert_Grade;//专家专业或者资深
	private TextView epert_Explain;//显示专家隶属
	private TextView epert_ExpertIn;//精通
	private TextView epert_Detail;//详细介绍
	private Button create_order;//生成订单
	private TextView other_expert;//查看其他专家
	private TextView contact;
	
	
	
	/**
	 * Elapsed-time counters shown as hour:second; setTimeText rolls second over into hour at 60,
	 * and startTask resets both to 0.
	 */
	private int hour=0;
	private int second=0;
	/**
	 * Delay and period in milliseconds: one second for the clock timer and ten seconds for the
	 * order-query timer.
	 */
	private int TIME=1000; 
	private int GET_DATA_TIME=10000; 
	/**
	 * Both timers are created lazily in startTask and cancelled only in onDestroy, so later
	 * startTask calls reuse them.
	 */
	private Timer timer = null;
	private Timer getDataTimer = null;
	/**
	 * All three worker runnables share this flag. Each body runs at most once, if the flag is
	 * still set, and clearing the flag before a thread checks it skips that request.
	 */
	private volatile boolean isRun=false;//是否执行任务
	/**
	 * Gates both TimerTasks. When it is false the timers keep firing but post nothing, so clearing
	 * it pauses the clock and polling without cancelling either timer.
	 */
	private boolean isStop=false;//定时任务是否在运行
	/**
	 * Decides whether parseData opens the expert-found dialog. It is true for the waiting entry
	 * and after a re-grab request, and false when the page opens straight on the expert details.
	 */
	private boolean isShowSuccess=false;
	
	private String orderId;//订单号
	private int type;//0为等待页面，其他为专家详情页面
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(WaitActivity.this, "WaitActivity_Open");	
		setContentView(R.layout.wait_activity);
		setTitleContent("快速咨询", 8, 8);
		setProgressVisibility(View.GONE);//关闭加载进度条
		
		orderId=getIntent().getStringExtra(ORDER_NO);
		type=getIntent().getIntExtra(TYPE, 0);
		viewInfo();
		setAnimator();
		// The waiting entry starts the clock and polling, and its first query arrives only after
		// GET_DATA_TIME (ten seconds). The detail entry hides the waiting layout and queries once
		// at once, with no timers.
		if(type==0){
			isShowSuccess=true;
			startTask();
		}else{
			isShowSuccess=false;
			expert_wait_layout.setVisibility(View.GONE);
			getData();
		}
	}
	
	/**
	 * 初始化各个控件
	 */
	private void viewInfo(){
		activity_return01 = (ImageView)findViewById(R.id.activity_return01);
		ba_gua_image = (ImageView)findViewById(R.id.ba_gua_image);
		order_status = (TextView)findViewById(R.id.order_status);
		status_description = (TextView)findViewById(R.id.status_description);
		ba_gua_time = (TextView)findViewById(R.id.ba_gua_time);
		expert_number = (TextView)findViewById(R.id.expert_number);
		expert_wait_layout = (LinearLayout)findViewById(R.id.expert_wait_layout);
		
		expert_data = (LinearLayout)findViewById(R.id.expert_data);
		epert_icon = (CircleImageView)findViewById(R.id.epert_icon);
		epert_name = (TextView)findViewById(R.id.epert_name);
		epert_Grade = (TextView)findViewById(R.id.epert_Grade);
		epert_Explain = (TextView)findViewById(R.id.epert_Explain);
		epert_ExpertIn = (TextView)findViewById(R.id.epert_ExpertIn);
		epert_Detail = (TextView)findViewById(R.id.epert_Detail);
		create_order = (Button)findViewById(R.id.create_order);
		other_expert = (TextView)findViewById(R.id.other_expert);
		contact = (TextView)findViewById(R.id.contact);
		
		other_expert.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
		
		//设置成功呼叫专家个数
		int number=(int) (Math.random()*40+60);
		expert_number.setText("已成功呼叫 "+number+" 位对应资深专家");
		
		String csMobile=SharedPreferencesUtil.getString(this,"csmobile");//获取客服联系方式
		contact.setText("若本次订单没有被抢，请联系客服咨询  "+csMobile+" 微信号为：example_service（示例客服）");
		
		activity_return01.setOnClickListener(this);
		create_order.setOnClickListener(this);
		other_expert.setOnClickListener(this);
	}
	
	/**
	 * Called once per clock tick on the main thread. second is incremented before the check, so
	 * the first tick shows 00:01, and 00:59 is followed by 01:00. Each part is zero-padded only
	 * below 10, and hour has no cap.
	 */
	protected void setTimeText() {
		if(++second>=60){
			second=0;
			hour++;
		}
		String h=""+hour;
		if(hour<10){
			h="0"+hour;
		}
		String s=""+second;
		if(second<10){
			s="0"+second;
		}
		ba_gua_time.setText(h+":"+s);
	}
	
	/**
	 *  BG图片靓此不停的转
	 */
	private void setAnimator() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(ba_gua_image, "rotation", 0f, 360f);
		animator.setRepeatCount(Integer.MAX_VALUE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(16000);
		animatorSet.play(animator);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.start();
		animatorSet.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.create_order://生成订单
			agreeService();
			break;
		case R.id.other_expert://重新抢单
			lookExpertDialog();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Runs once from setUpViewAndData and on every what=2 tick. With no network it shows a toast
	 * and skips only this query, so polling goes on at the next tick. The reply comes back as
	 * what=3 and is handled by parseData.
	 */
	protected void getData() {
		System.out.println("获取抢单数据:");	
		if(CheckNet.isNetworkConnected(this)){
			isRun=true;
			CheckIsGrabByOrderNoRun runnable=new CheckIsGrabByOrderNoRun();
			new Thread(runnable).start();
		}else{
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 解析抢单之后的数据
	 */
	protected void parseData(String data) {
		if (data==null) {
			return;
		}
		try {
			data = SharedWebServerData.splitXMLToJSon(data);
			System.out.println(""+data);
			JSONObject jsonobj = new JSONObject(data);
			String msg = jsonobj.optString("Status");
			String ReturnMsg=jsonobj.optString("ReturnMsg");
			
			if("ok".equals(msg.trim())){
				JSONObject array = new JSONObject(ReturnMsg);
				String HeadUrl = array.optString("HeadUrl");//专家头像地址
				int HeadStatus = array.optInt("HeadStatus",0);//0：表示没有上传头像、不为0：表示已上传了头像
				String ExpertName = array.optString("ExpertName","");//专家姓名
				int Grade = array.optInt("Grade",0);//0：表示专业、不为0：表示资深
				String Explain = array.optString("Explain","");//专家隶属
				String ExpertIn = array.optString("ExpertIn","");//专家精通
				String Detail = array.optString("Detail","");//专家详细简介
				int CumNum=array.optInt("CumNum",0);
				// For example, a CumNum of 3 hides the link to another expert, while 2 keeps it.
				if(CumNum>=3){
					other_expert.setVisibility(View.GONE);//关闭查看其他专家
				}
				
				// The avatar loads only when the URL is non-empty and HeadStatus is positive;
				// otherwise the icon keeps its layout default.
				if(HeadUrl!=null && !"".equals(HeadUrl)){//头像地址不为空时
					if(HeadStatus>0){
						ImageLoader.getInstance().displayImage(HeadUrl, epert_icon);//加载专家头像
					}
				}
				epert_name.setText(ExpertName);
				if(Grade>0){//资深
					epert_Grade.setText("资深");
				}else{//专业
					epert_Grade.setText("专业");
				}
				epert_Explain.setText(Explain);
				epert_ExpertIn.setText(ExpertIn);
				epert_Detail.setText(Detail);
				
				expert_wait_layout.setVisibility(View.GONE);//关闭等待页面
				expert_data.setVisibility(View.VISIBLE);//显示专家详细信息
				
				// Clearing isStop here stops later ticks from querying again after the expert is
				// shown.
				stopTask();//停止定时器任务
				if(isShowSuccess){
					onOrderNoBySuccess();//弹出一条提示对话框
				}
				order_status.setText("订单已被专家受理");
				status_description.setText("本次咨询被（"+ExpertName+")专家抢得，以下为专家详细介绍，请确认是否同意该专家为您服务");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// 解析生成订单之后返回的数据
	protected void agreeparseData(String data) {
		if (data==null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			data = SharedWebServerData.splitXMLToJSon(data);
			JSONObject jsonobj = new JSONObject(data);
			String msg=jsonobj.optString("Status");
			String ReturnMsg=jsonobj.optString("ReturnMsg");
			if("ok".equals(msg)){//操作成功,接受专家成功
				startConsultationResult();
			}else{
				Toast.makeText(this, ReturnMsg, Toast.LENGTH_LONG).show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			setProgressVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	/**
	 * 同意专家服务，生成订单（结果由 agreeparseData 处理）
	 */
	private void agreeService(){
		if(CheckNet.isNetworkConnected(this)){
			setProgressVisibility(View.VISIBLE);//打开加载进度条
			isRun=true;
			agreeServiceRun runnable=new agreeServiceRun();
			new Thread(runnable).start();
		}else{
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 重新抢单
	 */
	private void reChooseExpert(){
		if(CheckNet.isNetworkConnected(this)){
			setProgressVisibility(View.VISIBLE);//打开加载进度条
			isRun=true;
			reChooseExpertRun runnable=new reChooseExpertRun();
			new Thread(runnable).start();
		}else{
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}

/**
* 解析重新抢单返回结果
* 
* @param data
* 服务器返回的数据
*/
	
	protected void reParseData(String data) {
		if (data == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			System.out.println("用户拒绝: "+data);
			data = SharedWebServerData.splitXMLToJSon(data);
			JSONObject jsonobj = new JSONObject(data);
			String msg = jsonobj.optString("Status");
			if ("ok".equals(msg)) {// 拒绝专家成功,显示重新抢单对话框
				// optInt gives 0 when ReturnMsg is absent or not a number, which matches neither
				// branch below.
				int limitNum = jsonobj.optInt("ReturnMsg");
				expert_wait_layout.setVisibility(View.VISIBLE);
				expert_data.setVisibility(View.GONE);
				order_status.setText("恭喜您，支付成功");
				status_description.setText("我们将以手机短信通知的方式提醒您 抢单结果，请您耐心等待……");
				startTask();//重新开启定时查询
				if (limitNum == 2) {// 抢单次数限制
					promptDialog("您还有一次重新选择专家的机会。");
				}else if(limitNum >= 3){//不显示重新选择
					other_expert.setVisibility(View.GONE);//关闭查看其他专家
				}
			} else if ("limit".equals(msg.trim())) {
				Toast.makeText(this, jsonobj.optString("ReturnMsg"), Toast.LENGTH_LONG).show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			setProgressVisibility(View.GONE);
			e.printStackTrace();
		}

	}
	
	/**
	 * 抢单成功，显示一条提示信息
	 */
	private void onOrderNoBySuccess(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("已有专家抢单成功");
		builder.setTitle("提示");
		builder.setPositiveButton("查看此专家", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	//查看其他专家，显示确定重新抢单对话框
	private void lookExpertDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("当前专家为系统为您精确匹配得来，专家现已准备为您服务，惹您重新选择专家系统将会重新匹配，"
				+ "需要您等待更多的时间，请慎重操作。");
		builder.setTitle("提示");
		builder.setPositiveButton("接受此专家", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				agreeService();
			}
		});
		builder.setNegativeButton("重新抢单", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Set before the request so that the next "ok" from a later poll shows the success
				// dialog, even when the page first opened in detail mode.
				isShowSuccess=true;
				reChooseExpert();
			}
		});
		builder.show();
	}
	
	/**
	 * 显示一条提示信息
	 */
	private void promptDialog(String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * 跳转到订单详情借口
	 */
	private void startConsultationResult(){
		Intent intent = new Intent(WaitActivity.this,ConsultationResults.class);
		intent.putExtra(ORDER_NO, orderId);
		startActivity(intent);
		overridePendingTransition( R.anim.push_left_in, R.anim.day_push_left_out );
		finish();
	}
	
	
	// 生成订单操作，在同意专家提供服务后操作,服务来操作
	class agreeServiceRun implements Runnable{

		@Override
		public void run() {
			if (isRun) {
				String data = SharedWebServerData.AgreeService(orderId);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}
		
	} 
	
	// 查询抢单结果
	class CheckIsGrabByOrderNoRun implements Runnable{

		@Override
		public void run() {
			if (isRun) {
				String data = SharedWebServerData.CheckIsGrabByOrderNo(orderId);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = 3;
				handler.sendMessage(msg);
			}
		}
		
	}

	// 当没有抢到单之后的重新选择,服务来操作
	class reChooseExpertRun implements Runnable {
		@Override
		public void run() {
			if (isRun) {
				String data = SharedWebServerData.ReChooseExpert(orderId);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = 5;
				handler.sendMessage(msg);
			}
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();// 统计时长
		MobclickAgent.onPageStart("WaitActivity_Open");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();// 统计时长
		MobclickAgent.onPageEnd("WaitActivity_Open");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		// Cancelling both timers ends further ticks, and removeCallbacksAndMessages(null) drops
		// any ticks or replies already queued so that they do not reach views after destroy.
		isStop=false;
		if (timer != null) {
			timer.cancel();
		}
		if (getDataTimer != null) {
			getDataTimer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Every call sets isStop and zeroes the clock, but the timers are created only on the first
	 * call. A later call, such as the one from reParseData, lets the existing timers post again.
	 * The first ticks come after one and ten seconds.
	 */
	private void startTask() {
		isStop=true;
		hour=0;
		second=0;
		if (timer == null) {
			timer = new Timer();
			timer.schedule(task, TIME, TIME);
		}
		if(getDataTimer==null){
			getDataTimer=new Timer();
			getDataTimer.schedule(getDataTask, GET_DATA_TIME, GET_DATA_TIME);
		}
	}
	
	// 暂停定时器任务
	private void stopTask() {
		// Only clears the flag; both timers keep running until onDestroy.
		if(isStop){
			isStop=false;
		}
	}
	
	//定时器更新时间
	TimerTask task=new TimerTask() {
		@Override
		public void run() {
			if (isStop) {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}
	};
	
	//定时器查询数据
	TimerTask getDataTask=new TimerTask() {
		@Override
		public void run() {
			if (isStop) {
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		 public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 刷新计时
				setTimeText();
				break;
			case 2:
				getData();//查询订单
				break;
			case 3:// 检查抢单结果
				String isData = msg.getData().getString("result");
				parseData(isData);
				break;
			case 4:// 返回的生成订单数据
				String data = msg.getData().getString("result");
				agreeparseData(data);
				break;
			case 5:
				String data1 = msg.getData().getString("result");
				reParseData(data1);
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();//调用父类方法
		// Clearing isRun stops a worker thread that has not yet checked it from sending its
		// request.
		isRun=false;
		overridePendingTransition( R.anim.day_push_right_in01, R.anim.day_push_right_out );
		finish();
	}

}
