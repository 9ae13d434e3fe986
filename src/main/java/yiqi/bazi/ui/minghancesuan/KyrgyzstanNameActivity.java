/*
 * Shows six suggested names passed in through the Intent as one comma-separated string. When
 * opened with nameId 0, it also lets the user spend 120 points on a fresh set. The buy button
 * reads the locally stored point balance and opens either a confirm dialog or a top-up prompt.
 * Confirming starts GetNameRun on a new thread, which calls the web service and posts the JSON
 * reply to handler on the main thread. parsePayData then saves the new balance and refills the six
 * labels, with isPayRun the flag shared between the UI and the worker thread.
 */
package yiqi.bazi.ui.minghancesuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

//新名字结果界面
public class KyrgyzstanNameActivity extends Activity implements OnClickListener{

	/**
	 * Six labels filled in order from the first six comma-separated entries of a result string.
	 */
	private TextView dream_reslolve_name01,dream_reslolve_name02,dream_reslolve_name03,dream_reslolve_name04,dream_reslolve_name05,dream_reslolve_name06;
	/**
	 * 0 means a purchasable result, so the buy button is shown and the request fields are read;
	 * any id above 0 hides the buy button.
	 */
	private int nameId;
	/**
	 * nXing, nMing, nSex and userInfo are only set when nameId is 0, and they are passed as they
	 * are to the web service request.
	 */
	private String nXing,nMing,nSex,userInfo,resultName;
	private ImageView exit;
	private Button but01;
	/**
	 * Shared with the worker thread: set true just before GetNameRun starts, and cleared after its
	 * single request or when the user backs out.
	 */
	private boolean isPayRun=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dream_resolve_name_dialog);
		MobclickAgent.onEvent(KyrgyzstanNameActivity.this, "OPenKyrgyzstanNameActivity");
		Intent intent=getIntent();
		// A missing extra defaults to 0, which enables buying.
		nameId=intent.getIntExtra("nameId", 0);
		resultName=intent.getStringExtra("resultName");
		if(nameId==0){
			nXing=intent.getStringExtra("nXing");
			nMing=intent.getStringExtra("nMing");
			nSex=intent.getStringExtra("nSex");
			userInfo=intent.getStringExtra("userInfo");
		}
		ViewInfo();
	}

	private void ViewInfo() {
		dream_reslolve_name01=(TextView) this.findViewById(R.id.dream_reslolve_name01);
		dream_reslolve_name02=(TextView) this.findViewById(R.id.dream_reslolve_name02);
		dream_reslolve_name03=(TextView) this.findViewById(R.id.dream_reslolve_name03);
		dream_reslolve_name04=(TextView) this.findViewById(R.id.dream_reslolve_name04);
		dream_reslolve_name05=(TextView) this.findViewById(R.id.dream_reslolve_name05);
		dream_reslolve_name06=(TextView) this.findViewById(R.id.dream_reslolve_name06);
		exit=(ImageView) this.findViewById(R.id.name_result_name_dialog_exit);
		but01=(Button) this.findViewById(R.id.name_result_name_dialog_but01);
		// Only ids above 0 hide buying; a negative id keeps the button visible, the same as 0.
		if(nameId>0){
			but01.setVisibility(View.GONE);
		}
		// Labels are filled before listeners are attached; a null or empty resultName leaves
		// whatever text the layout already has.
		setNameContent(resultName);
		exit.setOnClickListener(KyrgyzstanNameActivity.this);
		but01.setOnClickListener(KyrgyzstanNameActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.name_result_name_dialog_exit:
			onBackPressed();
			break;
		case R.id.name_result_name_dialog_but01:
			MobclickAgent.onEvent(KyrgyzstanNameActivity.this, "NameResultActivity_buyName");
			SharedPreferences share = getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE);
    		// The balance is cached under "Integration" and is 0 if never saved; 120 is the price
    		// of one set, so 150 opens the confirm dialog and 100 the top-up prompt.
    		long money=share.getLong("Integration", 0);
    		if(money>=120){
    			showbuyDialog(money);
    		}else{
    			showbuyDialog2(money);
    		}
			break;
		}
	}

	/**
	 * Expects at least six comma-separated entries; entries after the sixth are ignored.
	 */
	private void setNameContent(String resultName) {
		if (resultName != null && !"".equals(resultName)) {
			// Splits on a literal comma, so "A,B,C,D,E,F" gives six entries, one per label.
			String[] result = resultName.split("\\,");
			dream_reslolve_name01.setText(result[0]);
			dream_reslolve_name02.setText(result[1]);
			dream_reslolve_name03.setText(result[2]);
			dream_reslolve_name04.setText(result[3]);
			dream_reslolve_name05.setText(result[4]);
			dream_reslolve_name06.setText(result[5]);
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; what 1 carries the raw reply under "result".
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String result = msg.getData().getString("result");
				parsePayData(result);
			}
		}
	};
	/**
	 * Runs off the main thread, holding the request arguments taken when the confirm button was
	 * pressed.
	 */
	class GetNameRun implements Runnable {
		private String memberID;
		private String xing;
		private String ming;
		private String sex;
		private String userString;

		GetNameRun(String memberID, String xing, String ming, String sex,
				String userString) {
			this.memberID = memberID;
			this.xing = xing;
			this.ming = ming;
			this.sex = sex;
			this.userString = userString;
		}
		@Override
		public void run() {
			// The body runs at most once per start because the flag is cleared at the end; if the
			// flag is already false, no request is made.
			while (isPayRun) {
				String result = WebServiceData.GetAndroidTestName(
						KyrgyzstanNameActivity.this, memberID, xing, ming, userString,
						sex);
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				// All UI work is left to handler, because views may only be changed on the main
				// thread.
				handler.sendMessage(msg);
				isPayRun = false;
			}
		}
	}
	/**
	 * Confirm dialog for balances of 120 or more: the first button buys, the second opens the
	 * points page, and the third just closes.
	 */
	void showbuyDialog(final long money){
		String text="您目前有积分："+money+"分，是否扣除120分兑换6个名字？";
		final View view1 = getLayoutInflater().inflate(R.layout.buy_dialog,
				null);
		TextView dream_resolve_text_dialog=(TextView) view1
				.findViewById(R.id.buy_dialog_text);
		dream_resolve_text_dialog.setText(text);
		Button txt_submit = (Button) view1
				.findViewById(R.id.buy_dialog_but01);

		Button txt_cancel = (Button) view1
				.findViewById(R.id.buy_dialog_but02);

		Button txt_resole = (Button) view1
				.findViewById(R.id.buy_dialog_but03);


		final Dialog dialog = new Dialog(KyrgyzstanNameActivity.this,
				R.style.car_order_dialog);

		dialog.setContentView(view1);
		dialog.show();
		txt_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Without a connection a toast is shown and no thread starts; the dialog has
				// already been dismissed either way.
				if (CheckNet.isNetworkConnected(KyrgyzstanNameActivity.this)) {
					String memberId = UserUtils.getMemberId(KyrgyzstanNameActivity.this);
					// The waiting dialog stays up until parsePayData dismisses it at its end.
					WaitingDialog.show(KyrgyzstanNameActivity.this);
					isPayRun=true;
					GetNameRun run=new GetNameRun(memberId, nXing,
							nMing, nSex, userInfo);
					Thread thread = new Thread(run);
					thread.start();
				} else {
					Toast.makeText(KyrgyzstanNameActivity.this,
							"没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
				}
			}
		});
		txt_cancel.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(KyrgyzstanNameActivity.this, IntegrationActivity.class);
                startActivity(intent);
			    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
		txt_resole.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Top-up prompt for balances under 120: the middle button is hidden, the first opens the
	 * points page without closing this dialog, and the third closes it.
	 */
	private void showbuyDialog2(final long money) {
		String text = "您目前拥有积分：" + money + "分，换取6个吉名需消耗120积分，是否进行积分充值？";
		final View view1 = getLayoutInflater().inflate(R.layout.buy_dialog,
				null);
		TextView dream_resolve_text_dialog = (TextView) view1
				.findViewById(R.id.buy_dialog_text);
		dream_resolve_text_dialog.setText(text);
		Button txt_submit = (Button) view1.findViewById(R.id.buy_dialog_but01);
		Button txt_cancel = (Button) view1.findViewById(R.id.buy_dialog_but02);
		Button txt_resole = (Button) view1.findViewById(R.id.buy_dialog_but03);
		txt_cancel.setVisibility(View.GONE);

		final Dialog dialog = new Dialog(KyrgyzstanNameActivity.this,
				R.style.car_order_dialog);
		dialog.setContentView(view1);
		dialog.show();
		txt_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(KyrgyzstanNameActivity.this,
						IntegrationActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.day_push_left_out);
			}
		});
		txt_resole.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Status 1 saves the new balance and shows the returned names; 0 and -1 only show a message;
	 * any other value shows nothing.
	 */
	protected void parsePayData(String result) {
		try {
			JSONObject object = new JSONObject(result);
			int status = object.optInt("Status");
			switch (status) {
			case 1:
				// 交易成功
			
				WaitingDialog.showErrorDialog(KyrgyzstanNameActivity.this, "支付成功");
				// Credit defaults to 0 when absent, and that 0 would then be saved as the balance.
				Long integral=object.optLong("Credit");
				SharedPreferences share = getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE);
	    		// Keeps the local balance in step with the server, so the next 120-point check
	    		// uses the new value.
	    		share.edit().putLong("Integration", integral).commit();
	    		
				object.optInt("nameId");
				String resultName=object.optString("ResultName");
				setNameContent(resultName);
				break;
			case 0:// 交易失败
				WaitingDialog.showErrorDialog(KyrgyzstanNameActivity.this, "支付失败");
				break;
			case -1:
				// 积分不够
				WaitingDialog.showErrorDialog(KyrgyzstanNameActivity.this, "积分不够");
				break;

			}
		} catch (Exception e) {
			// A reply that is not valid JSON, including null, ends up here; the waiting dialog is
			// still dismissed just below.
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OPenKyrgyzstanNameActivity");
		MobclickAgent.onPause(KyrgyzstanNameActivity.this);// 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OPenKyrgyzstanNameActivity");
		MobclickAgent.onResume(KyrgyzstanNameActivity.this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the flag so that a GetNameRun which has not yet entered its loop makes no
		// request.
		if(isPayRun){
			isPayRun=false;
		}
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		this.finish();
		System.gc();
	}
}
