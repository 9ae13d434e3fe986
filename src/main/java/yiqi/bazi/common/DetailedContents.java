/*
 * Shows a text with a title and an optional image passed in the intent, and lets a logged-in user
 * send a paid question to a web service. A click on the question button checks for text, a
 * network, a login and at least 10 locally stored points, then a confirm dialog calls addQuestion,
 * which starts an AddQuestionRun thread. The reply comes back through handler as message 0 to
 * parseData, which on Status 1 shows a success dialog and takes 10 points off the local count. The
 * unsent question is saved on back press and restored in setView.
 */
package yiqi.bazi.common;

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

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class DetailedContents extends Activity implements View.OnClickListener {

	private ImageView btn_deail_body, image, close;
	private TextView bodyView, ship_text_title;
	private String title, url, video_url, text, srchStr, questionType, onEventStr, userString;
	private int resid;
	private LinearLayout layout;
	private View detailed_bg;
	private Button question_but;
	private EditText question_content;
	/**
	 * Shared with the worker thread: addQuestion sets it before starting the worker, and
	 * onBackPressed clears it.
	 */
	private boolean isRun;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			// 请求服务器数据...
				case 0:
					String result = msg.getData().getString("result");
					parseData(result);
					break;
				case 1:
					detailed_bg.setVisibility(View.VISIBLE);
					break;
			}
			
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detailed_contents);
		MobclickAgent.onEvent(this, "OpenDetailedContents");
		Intent i = this.getIntent();
		userString = i.getStringExtra("userString");
		title = i.getStringExtra("title");
		resid = i.getIntExtra("resid", 0);
		text = i.getStringExtra("text");
		url = i.getStringExtra("url");
		video_url = i.getStringExtra("video_url");
		srchStr = i.getStringExtra("srchStr");
		questionType = i.getStringExtra("questionType");
		onEventStr = i.getStringExtra("onEventStr");
		setView();

	}

	private void setView() {
		detailed_bg = findViewById(R.id.detailed_bg);
		
		ship_text_title = (TextView) findViewById(R.id.ship_text_title);
		btn_deail_body = (ImageView) findViewById(R.id.btn_deail_body);
		image = (ImageView) findViewById(R.id.ship_text_image);
		close = (ImageView) findViewById(R.id.ibtn_close_popup);
		bodyView = (TextView) findViewById(R.id.tv_deail_body);
		layout = (LinearLayout) findViewById(R.id.tv_deail_layout);
		
		question_but = (Button) findViewById(R.id.question_but);
		question_content = (EditText) findViewById(R.id.question_content);

		LinearLayout detailed_contents_layout01 = (LinearLayout) findViewById(R.id.detailed_contents_layout01);
		boolean questionShow = SharedPreferencesUtil.getBoolean(this, "question_show", false);
		if (questionShow) {
			detailed_contents_layout01.setVisibility(android.view.View.VISIBLE);
		} else {
			detailed_contents_layout01.setVisibility(android.view.View.GONE);
		}

		// Eight leading spaces indent the first line of the body text.
		bodyView.setText("        " + text);
		ship_text_title.setText(title);
		// A resid of 0, the default when the extra is missing, hides the image instead of setting
		// a background.
		if (resid != 0) {
			image.setBackgroundResource(resid);
		} else {
			image.setVisibility(View.GONE);
		}
		if (url == null || "".equals(url)) {
			layout.setVisibility(View.GONE);
		}
		
		// Restores the draft question that onBackPressed stores under the same file and key.
		SharedPreferences sp = getSharedPreferences("question", Context.MODE_PRIVATE);
		String content = sp.getString("content", null);
		if(content != null && !"".equals(content)){
			question_content.setText(content);
		}
		
		btn_deail_body.setOnClickListener(this);
		close.setOnClickListener(this);
		question_but.setOnClickListener(this);
		
		// Message 1 reveals detailed_bg half a second after the views are set up.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessageDelayed(msg, 500);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_deail_body:
			Constant.opeKefu(this);
			break;
		case R.id.ibtn_close_popup:
			onBackPressed(); // 返回按钮
			break;
		case R.id.question_but:
			MobclickAgent.onEvent(DetailedContents.this, "question_but");
			String question = question_content.getText().toString();
			// Checks run in order: non-empty text, then a network, then a login. A failed check
			// shows a toast or the login chooser, and nothing is sent.
			if (question != null && !"".equals(question)) {
				if (CheckNet.isNetworkConnected(DetailedContents.this)) {
					boolean landed = UserUtils.isLanded(DetailedContents.this);
					if (landed) {
						SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
						long i = sp.getLong("Integration", 0);
						// 考虑积分问题...
						if(i < 10){
							showbuyDialog2();
						}else{
							showbuyDialog(question);
						}
					} else {
						UserUtils.startChooseLanding(DetailedContents.this, "FortuBoat_question");
					}
				} else {
					Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入提问内容", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	/**
	 * Offers only recharge. The cancel button is hidden, and the recharge button opens
	 * IntegrationActivity while leaving this dialog open; the third button just closes it.
	 */
	private void showbuyDialog2() {
		SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
		long i = sp.getLong("Integration", 0);
		
		LayoutInflater inflater = getLayoutInflater();
		View alertView = inflater.inflate(R.layout.buy_dialog, null);

		TextView buy_dialog_text = (TextView) alertView.findViewById(R.id.buy_dialog_text);
		buy_dialog_text.setText("您的积分不总，是否进行积分充值？");
		
		Button buy_but = (Button) alertView.findViewById(R.id.buy_dialog_but01);
		Button cancel_but = (Button) alertView.findViewById(R.id.buy_dialog_but02);
		Button buy_dialog_but03 = (Button) alertView.findViewById(R.id.buy_dialog_but03);

		cancel_but.setVisibility(View.GONE);

		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setContentView(alertView);
		dialog.show();
		
		buy_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent jifen = new Intent(DetailedContents.this, IntegrationActivity.class);
				startActivity(jifen);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		
		buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Uses the same layout as the recharge dialog but relabels the first button. That button
	 * closes the dialog and sends the question, the second opens IntegrationActivity, and the
	 * third only closes.
	 */
	private void showbuyDialog(final String question) {
		SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
		final long i = sp.getLong("Integration", 0);
		
		LayoutInflater inflater = getLayoutInflater();
		View alertView = inflater.inflate(R.layout.buy_dialog, null);

		TextView buy_dialog_text = (TextView) alertView.findViewById(R.id.buy_dialog_text);
		buy_dialog_text.setText("每次提问需要扣除10积分，是否继续？");
		
		Button buy_but = (Button) alertView.findViewById(R.id.buy_dialog_but01);
		Button cancel_but = (Button) alertView.findViewById(R.id.buy_dialog_but02);
		Button buy_dialog_but03 = (Button) alertView.findViewById(R.id.buy_dialog_but03);
		buy_but.setText("提问");
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setContentView(alertView);
		dialog.show();
		buy_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				addQuestion(question);
			}
		});
		cancel_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent buyIntegral = new Intent(DetailedContents.this, IntegrationActivity.class);
				startActivity(buyIntegral);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	private void addQuestion(String question) {
		if (CheckNet.isNetworkConnected(this)) {
			String Id = UserUtils.getMemberId(this);
			// Must be set before the thread starts, since the worker's loop runs only while it is
			// true.
			isRun = true;
			// The member id fills the memberId slot and the empty string fills the last Id slot.
			AddQuestionRun run = new AddQuestionRun(Id, userString, questionType, question, "");
			new Thread(run).start();
			// Stays shown until parseData dismisses it.
			WaitingDialog.show(DetailedContents.this);
		} else {
			CheckNet.showOpenNetwork(this);
		}
	}

	/**
	 * 解析网络数据...
	 */
	protected void parseData(String result) {
		try {
			// Only a Status of 1 counts as success; for example, 25 stored points become 15. Any
			// other status, a JSON error or a blank reply only closes the waiting dialog.
			if (result != null && !"".equals(result.trim())) {
				JSONObject object = new JSONObject(result);
				int status = object.optInt("Status");
				if (status == 1) {
					// A screen already left shows no dialog; the local points are still lowered.
					if (!isFinishing()) {
						showQuestionDialog();
					}
					SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
					long i = sp.getLong("Integration", 0);
					 sp.edit().putLong("Integration", i-10).commit();
				}
			}else{
				WaitingDialog.dismiss();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}

	/**
	 * 询问成功显示Dialog...
	 */
	private void showQuestionDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.ming_ge_diaolg, null);
		final Dialog holiday_cancel = new Dialog(this, R.style.car_order_dialog);
		holiday_cancel.setCanceledOnTouchOutside(false);
		TextView content = (TextView) view.findViewById(R.id.diaolg_content);
		content
				.setText("提问成功，专家会尽解答您的问题。回复内容在“个人中心->我的订单->咨询订单”中可查看");
		Button determine = (Button) view.findViewById(R.id.diaolg_determine);
		// Clears the input so that the sent question is not saved and restored later as a draft.
		question_content.setText("");
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holiday_cancel.dismiss();
			}
		});
		holiday_cancel.setContentView(view);
		holiday_cancel.show();
	}

	@Override
	public void onBackPressed() {
		// Clearing the flag means a worker that has not yet reached its loop check sends no
		// request.
		if(isRun){
			isRun = false;
		}
		// Saves the current text, even when empty, so the next setView restores it. super is not
		// called, so finish alone closes the screen.
		String question = question_content.getText().toString();
		if(question == null){
			question = "";
		}
		SharedPreferences sp = getSharedPreferences("question", Context.MODE_PRIVATE);
		sp.edit().putString("content", question).commit();
		DetailedContents.this.finish();
	}

	
	class AddQuestionRun implements Runnable{
		private String memberId, type, content, Id, userString;
		
		/**
		 * The argument order differs from the field list: memberId, userString, type, content, Id.
		 */
		AddQuestionRun(String memberId, String userString, String type, String content, String Id){
			this.memberId = memberId;
			this.userString = userString;
			this.type = type;
			this.content = content;
			this.Id = Id;
		}

		@Override
		public void run() {
			// The body runs at most once, because isRun is set false after the first reply is
			// posted to the handler.
			while(isRun){
				String YiWen_AddQuestion = WebServiceData.YiWen_AddQuestion(DetailedContents.this, memberId, userString, type, content, Id);
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				data.putString("result", YiWen_AddQuestion);
				msg.setData(data);
				msg.what = 0;
				handler.sendMessage(msg);
				isRun=false;
			}
		}
		
	}
}
