/*
 * Shows one detail popup built from Intent extras (titles, body text, button label, link, search
 * term, a green flag) and lets a logged-in user pay 10 points to send a question to an expert.
 * onCreate copies the extras into fields, and setView uses them to choose which of the two action
 * buttons are visible and to trim the body text. A question goes from the click handler through a
 * confirm dialog to addQuestion, which starts an AddQuestionRun thread. That thread posts the
 * server reply to handler, and parseData shows a success dialog and lowers the locally stored
 * point balance. isRun is shared between the thread and onBackPressed, and leaving the screen
 * always saves the typed question as a draft.
 */
package yiqi.bazi.ui.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * @ClassName: CarDetailedContents
 */
public class CarDetailedContents  extends Activity implements View.OnClickListener {
	
	/**
	 * Close icon; tapping it runs onBackPressed, like tapping the blank background.
	 */
	private ImageView colseImg;

	// 空白背景-返回键
	private View detailed_bg;

	//标题
	private TextView fortu_car_window_title;

	/**
	 * Receives TitleText, the large title, while the similarly named fortu_car_window_title
	 * receives windowTitle.
	 */
	private TextView fortu_car_window_title_text;

	//内容
	private TextView content;

	//解决办法内容(针对运程车)
	private Button resolve;
	/**
	 * Image button that opens the answer page from SPUtil.getAnswerUrl(); setView decides whether
	 * it is shown.
	 */
	private ImageView resolve1;

	//提问
	private Button question_but;
	/**
	 * Typed question text; onBackPressed saves it under "content" in the "question" preferences.
	 */
	private EditText question_content;

	//窗口内容
	private String popupcontent;

	//窗口大标题
	private String TitleText;

	//子标题
	private String windowTitle;

	//神煞名字
	private String srchStr;

	
	/**
	 * Passed unchanged as the userString argument of the add-question web call.
	 */
	private String userString;

	//是否只显示提问按钮
	boolean isGreen = false;

	//按钮文字
	private String butText;

	/**
	 * When non-empty, the resolve button opens this link in WebViewActivity and resolve1 is shown.
	 */
	private String url;
	/**
	 * Analytics event name logged when resolve is tapped; nothing is logged when it is null.
	 */
	private String eventText;
	
	//需要判断的神煞
	private String xiongShens="刑星运落劫煞灾煞羊刃天罗地网亡神害星运落" ;

	/**
	 * All extras are read before setView runs, because setView reads these fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android only accepts window features before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fortu_car_window);
		MobclickAgent.onEvent(this, "OpenCarDetailedContents");

		Intent i=this.getIntent();
		userString=i.getStringExtra("userString");
		TitleText=i.getStringExtra("TitleText");
		windowTitle=i.getStringExtra("windowTitle");
		popupcontent=i.getStringExtra("popupcontent");
		srchStr=i.getStringExtra("srchStr");
		butText=i.getStringExtra("butText");
		url=i.getStringExtra("url");
		eventText=i.getStringExtra("eventText");
		isGreen=i.getBooleanExtra("isGreen", false);
		
		setView();
	}
	
	private void setView(){
		colseImg=(ImageView) this.findViewById(R.id.fortu_car_window_cancel);
		detailed_bg=this.findViewById(R.id.detailed_bg);

		fortu_car_window_title=(TextView) this.findViewById(R.id.fortu_car_window_title);
		fortu_car_window_title_text=(TextView) this.findViewById(R.id.fortu_car_window_title_text);
		content=(TextView) this.findViewById(R.id.fortu_car_window_text3);

		resolve=(Button)this.findViewById(R.id.fortu_car_resolve);

		resolve1=(ImageView) this.findViewById(R.id.fortu_car_resolve1);

		question_but=(Button) this.findViewById(R.id.question_but);
		question_content=(EditText) this.findViewById(R.id.question_content);

		LinearLayout layout01=(LinearLayout) this.findViewById(R.id.detailed_contents_layout01);

		// The question area is shown only when the "question_show" flag is true; it is hidden when
		// the flag is absent.
		if (SharedPreferencesUtil.getBoolean(CarDetailedContents.this, "question_show", false)){
			layout01.setVisibility(View.VISIBLE);
		}else{
			layout01.setVisibility(View.GONE);
		}



		fortu_car_window_title_text.setText(TitleText);
		fortu_car_window_title.setText(windowTitle);//标题

		// Three cases: with isGreen, resolve is hidden and resolve1 gets the ask icon, its
		// visibility left as the layout sets it. With a non-empty url, resolve shows butText
		// unless that is empty or "null", and resolve1 is shown. Otherwise resolve is hidden and
		// resolve1 is shown only for a matching srchStr.
		if (isGreen){
			resolve.setVisibility(View.GONE);
			resolve1.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_btn_ask));
		}else{
			if(url!=null&&!"".equals(url)){
				if(butText!=null&&!"".equals(butText)&&!"null".equals(butText)){
					resolve.setText(butText);
					resolve.setVisibility(View.VISIBLE);
				}else{
					resolve.setVisibility(View.GONE);
				}
				resolve1.setVisibility(View.VISIBLE);
			}else{
				resolve.setVisibility(View.GONE);
				// contains is a substring test, so a fragment such as "天罗" matches as well as a
				// whole name such as "劫煞", and an empty srchStr also matches.
				boolean isSHen=xiongShens.contains(srchStr);
				if(isSHen){
					resolve1.setVisibility(View.VISIBLE);
				}else{
					resolve1.setVisibility(View.GONE);
				}
			}
		}

		
		//如果有@@@出现，将@@@替换成回车符号
		if(popupcontent.contains("@@@")){
			// For example, "甲@@@乙<br>丙" becomes "甲\n乙<br>丙" here and is shown as "甲\n乙" after the
			// cut below.
			popupcontent=popupcontent.replace("@@@", "\n");
		}

		// Only the text before the first "<br" is displayed; everything after it is dropped.
		if(popupcontent.contains("<br")){
			String text=popupcontent.substring(0,popupcontent.indexOf("<br"));
			content.setText(text);
		}else{
			content.setText(popupcontent);
		}


		question_but.setOnClickListener(this);
		detailed_bg.setOnClickListener(this);
		colseImg.setOnClickListener(this);
		resolve.setOnClickListener(this);
		resolve1.setOnClickListener(this);

		//显示延迟
		Message message = handler.obtainMessage();
		// Message what=1 reaches handler after 500 ms, and handler then makes detailed_bg visible.
		message.what = 1;
		handler.sendMessageDelayed(message, 500);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The close icon and the background both go through onBackPressed, so the draft is
			// saved either way.
			case R.id.fortu_car_window_cancel:
				onBackPressed();
				break;
			case R.id.detailed_bg:
				onBackPressed();
				break;
			// Logs the optional event, then opens url or, when url is empty, customer service, and
			// closes this screen in both cases.
			case R.id.fortu_car_resolve:
				if(eventText!=null){
					MobclickAgent.onEvent(this, eventText);
				}
				if(url!=null&&!"".equals(url)){
					Intent intent = new Intent(this, WebViewActivity.class);
					intent.putExtra("url_str", url);
					intent.putExtra("title", "太岁");
					// This fixed event is logged in addition to eventText.
					MobclickAgent.onEvent(this,"car_taiSui");
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}else{
					Constant.opeKefu(CarDetailedContents.this);
				}

				onBackPressed();
				break;
			// Opens the answer page with an empty title and then closes this screen.
			case R.id.fortu_car_resolve1:
				Intent intent6 = new Intent(this, WebViewActivity.class);
				intent6.putExtra("url_str", SPUtil.getAnswerUrl());
				intent6.putExtra("title", "");
				CarDetailedContents.this.startActivity(intent6);
				CarDetailedContents.this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				CarDetailedContents.this.onBackPressed();
				break;
			case R.id.question_but:

				// 向专家提问
				MobclickAgent.onEvent(CarDetailedContents.this, "car_question");
			    String question=question_content.getText().toString();
			    // toString on editable text yields a string, so in practice only the empty check
			    // applies.
			    if(question==null||"".equals(question)){
			    	Toast.makeText(CarDetailedContents.this, "请输入提问内容", Toast.LENGTH_SHORT).show();
			    }else {
			    	// 判断网络
					if (CheckNet.isNetworkConnected(CarDetailedContents.this)) {
						// For a logged-in user, the balance is read from "Integration" in
						// "ShareLoginTag", defaulting to 0. For example, 9 opens the recharge
						// dialog with 10 needed, and 10 or more opens the confirm dialog.
						if (UserUtils.isLanded(this)) {
							SharedPreferences settings = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
							// 获得剩余积分
							long in = settings.getLong("Integration", 0);
							if (in < 10) {
								showbuyDialog2(10);
							} else {
								showbuyDialog(question, 10);
							}
						} else {
							String titleString = "carDetailed_question";
							// Users who are not logged in are sent to the login chooser, tagged
							// "carDetailed_question".
							UserUtils.startChooseLanding(this, titleString);
						}
					} else {
						Toast.makeText(CarDetailedContents.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
					}
			    }
			    break;

		default:
			break;
		}
	}
	
	/**
	 * 积分不足 去购买
	 * 
	 */
	private void showbuyDialog2(final int onCredit) {
		getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0);
		// Built from the shared buy_dialog layout with the middle button hidden. The first button
		// opens recharge without dismissing the dialog, and the third button dismisses it.
		View vi = getLayoutInflater().inflate(R.layout.buy_dialog, null);
		TextView textback = (TextView) vi.findViewById(R.id.buy_dialog_text);
		textback.setText("您的积分不总，是否进行积分充值？");
		Button okResults = (Button) vi.findViewById(R.id.buy_dialog_but01);
		Button canlResults = (Button) vi.findViewById(R.id.buy_dialog_but02);
		Button noResults = (Button) vi.findViewById(R.id.buy_dialog_but03);
		canlResults.setVisibility(View.GONE);
		final Dialog dialog = new Dialog(CarDetailedContents.this, R.style.car_order_dialog);
		dialog.setContentView(vi);
		dialog.show();
		okResults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CarDetailedContents.this, IntegrationActivity.class);
				intent.putExtra("pay_Credit",onCredit);
				CarDetailedContents.this.startActivity(intent);
				CarDetailedContents.this.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
		});
		noResults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
	
	
	/**
	 * 提问扣除积分的确认框
	 */
	private void showbuyDialog(final String question,final int onCredit) {
		getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0);
		// Three buttons: "提问" sends the question, the middle one goes to recharge, and the third
		// only dismisses the dialog.
		View vi = getLayoutInflater().inflate(R.layout.buy_dialog, null);
		TextView textback = (TextView) vi.findViewById(R.id.buy_dialog_text);
		textback.setText("每次提问需要扣除10积分，是否继续？");
		Button okResults = (Button) vi.findViewById(R.id.buy_dialog_but01);
		Button canlResults = (Button) vi.findViewById(R.id.buy_dialog_but02);
		Button noResults = (Button) vi.findViewById(R.id.buy_dialog_but03);
		okResults.setText("提问");
		final Dialog dialog = new Dialog(CarDetailedContents.this, R.style.car_order_dialog);
		dialog.setContentView(vi);
		dialog.show();
		okResults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the request starts, so the waiting dialog
				// replaces it.
				dialog.dismiss();
				addQuestion(question);
			}
		});
		canlResults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(CarDetailedContents.this, IntegrationActivity.class);
				intent.putExtra("pay_Credit",onCredit);
				CarDetailedContents.this.startActivity(intent);
				CarDetailedContents.this.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
		});
		noResults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Set true just before the worker starts, and cleared by the worker after it posts its result
	 * or by onBackPressed. It is the worker's loop condition.
	 */
	private boolean isRun = false;

	//向专家提问
	private void addQuestion(String content) {
		// 判断网络
		if (CheckNet.isNetworkConnected(CarDetailedContents.this)) {
			String memberid = UserUtils.getMemberId(CarDetailedContents.this);// 获得用户编号
			// Must be set before the thread starts, or run skips its loop and sends nothing.
			isRun = true;

			// The type is fixed to "car" and the id is empty for questions from this screen.
			AddQuestionRun addQuestionRun = new AddQuestionRun(memberid,userString,"car",content,"");
			new Thread(addQuestionRun).start();
			// Stays up until parseData dismisses it.
			WaitingDialog.show(this);
		} else {
			CheckNet.showOpenNetwork(CarDetailedContents.this);
		}
	}

	
	 /**
	  * Carries the request arguments into a background thread, so the blocking web call stays off
	  * the UI thread.
	  */
	 class AddQuestionRun implements Runnable{
		private String memberId;
		private String userString;
		private String type;
		private String content;
		private String id;

		AddQuestionRun(String memberId,String userString, String type,String content, String id){
			this.memberId=memberId;
			this.userString=userString;
			this.type=type;
			this.content=content;
			this.id=id;
		}	
	
		/**
		 * The loop body normally runs once because it clears isRun at the end. If onBackPressed
		 * cleared isRun before the loop check, no request is sent.
		 */
		public void run() {
			while(isRun){
				String res=WebServiceData.YiWen_AddQuestion(CarDetailedContents.this, memberId, userString, type,content,id);
				Message msg = Message.obtain();
				Bundle b = new Bundle();
				b.putString("result", res);
				msg.setData(b);
				msg.what = 0;
				// Hands the raw reply to handler case 0 on the main thread, under the key
				// "result".
				handler.sendMessage(msg);
				isRun=false;
			}
		}
	}
	
	/**
	 * 处理信息数据
	 */
	protected void parseData(String result) {
		
		// An empty or null reply just dismisses the waiting dialog. Status 1 shows success, unless
		// the activity is finishing, and deducts 10. Any other status or a JSON error only
		// dismisses the waiting dialog at the end.
		try {
			if(result==null||"".equals(result.trim())){
				WaitingDialog.dismiss();
				return;
			}else{
				JSONObject object=new JSONObject(result);
				// optInt gives 0 when "Status" is missing, so such a reply counts as not
				// successful.
				int status=object.optInt("Status");
				if(status==1){
					// 弹出提问成功框 (not on a screen already left; the points below are still deducted)
					if(!isFinishing()){
						showQuestionDialog();
					}
					// 扣除本地保存的剩余积分
					SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
					long integration = sp.getLong("Integration",0);
					// For example, a stored 25 becomes 15. commit writes synchronously on the main
					// thread.
					sp.edit().putLong("Integration",integration-10).commit();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		WaitingDialog.dismiss();
	}
	
	/**
	 * 显示提问提示框
	 */
	private void showQuestionDialog() {
		// 得到自定义对话框
		View vi = LayoutInflater.from(this).inflate(
				R.layout.ming_ge_diaolg, null);
		// Outside taps do not close it; only the confirm button does.
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);// 创建自定义对话框
		dialog.setCanceledOnTouchOutside(false);
		// 提问后的内容
		TextView evaluatitext = (TextView) vi.findViewById(R.id.diaolg_content);
		evaluatitext
				.setText("提问成功，专家会尽解答您的问题。回复内容在“个人中心->我的订单->咨询订单”中可查看");

		// 清除数据
		question_content.setText("");

		// The question field is already cleared above, so the saved draft will be empty after a
		// successful question.
		Button determine = (Button) vi.findViewById(R.id.diaolg_determine);
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(vi);
		dialog.show();

	}
	/**
	 * Overrides the default without calling super. It stops a pending worker loop, saves the draft
	 * and then finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if(isRun){
			isRun=false;
		}

		//保存提问内容
		SharedPreferences sharedPreferences_question = getSharedPreferences("question", Activity.MODE_PRIVATE);
		String content=question_content.getText().toString();
		if (content==null){
			content="";
		}
		// commit writes the draft synchronously before finish.
		sharedPreferences_question.edit().putString("content",content).commit();
		
		this.finish();
	}

	/**
	 * 处理提问结果与延迟显示背景
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(new Handler.Callback() {
		// The handler is created during construction without a Looper, so it uses the main
		// thread's looper, and parseData and view updates run there.
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					String result = msg.getData().getString("result");
					parseData(result);
					break;
				case 1:
					detailed_bg.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
			// Returning false lets the Handler's own handleMessage run too, which does nothing for
			// a plain Handler.
			return false;
		}
	});

}
