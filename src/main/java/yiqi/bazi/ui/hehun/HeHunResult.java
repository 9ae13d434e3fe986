/*
 * Shows the marriage-match result for a pair whose birth data arrives in the Intent as one
 * "boy#girl" string, each half made of "|"-separated fields. setUpViewAndData posts message 0, and
 * setView then builds the header text and the locked content items, and loads the result JSON
 * either from the local cache or from a worker thread. Worker threads send their web responses to
 * the main-thread handler, keyed by message.what, and the parsers update the score or the order
 * state. A known payNo opens HeHunExample directly. Without one, a logged-in user is sent to
 * Payment, and payment or EventBus events fill payNo later.
 */
package yiqi.bazi.ui.hehun;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 八字合婚响应的结果Activity.用于显示八字合婚结果
 */
public class HeHunResult extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra keys: the "boy#girl" string, an existing order number, and whether to add the
	 * pair to history (default true).
	 */
	public static final String USERINFO = "nameInfo";
	public static final String PAYNO = "payNo";
	public static final String SAVE = "save";
	String userInfos;
	private ImageView hehun_return, hehun_share;
	private TextView biaoyu;
	private Button image;
	TextView boyInfo_text01, girlInfo_text01, tvBizihehunTitle;
	private TextView score;// 描述得分评语

	TextView tvHehunJieshuo;// 八字合婚解说内容

	PopupWindow handlerWindow = null;
	PopupWindow introWindow = null;

	private final static String SHARE_URL = "http://m.selnovio.com/Share/AppOrder/Hehun.aspx?fr=android";

	private ProgressDialog mProgress = null;

	private String payNo;
	static final String examPayNo = "2012080708221773";

	/**
	 * isSaveCache is true when the shown JSON came from the cache, which keeps analyzeJson from
	 * writing it back. isGetData is false while a fetch is pending or has failed, and onResume
	 * retries in that case.
	 */
	private boolean isSaveCache = false;
	private boolean isGetData = false;
	private boolean saveUser = true;

	/**
	 * Loop flags for the run and payRun workers; closeRun clears both so a worker that has not yet
	 * checked its flag skips the request.
	 */
	private boolean isRun = false;
	private boolean isCheckRun = false;

	Dialog rechangeCreditDialog = null;
	Dialog rechangeCreditDialog2 = null;
	private boolean isGetCredit = false;
	/**
	 * Filled by analyzeJson and reused by the share text in message 5; they stay 0 and "" if no
	 * result has been parsed.
	 */
	int mRate = 0;
	String mRateString = "";
	LinearLayout llContent;

	OrderDBManage orderDB;
	/**
	 * Evaluates to 480 and is sent as payCredit together with the 48.0 payPrice.
	 */
	private static final int HEHUN_FAIR = 48 * 10;
	private static final int PAY_BACK = 200;
	PersonDBManage erdbM;

	String[] titles = null;
	/**
	 * Static, so the description array is read from resources once and shared by later instances
	 * of this screen.
	 */
	static String[] contents;

	/**
	 * Built during construction on the main thread, so every case runs on the UI thread. Returning
	 * false lets the Handler's own empty handleMessage run after it.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					setView();
					break;
				case 1:

					String result = msg.getData().getString("result");
					analyzeJson(result);

					break;
				case 2:

					String result1 = msg.getData().getString("result");
					buyData(result1);

					break;
				case 3:

					String result2 = msg.getData().getString("result");
					HeHunCheckPaid(result2);

					break;

				case 4:

					String result3 = msg.getData().getString("result");
					OrderData(result3);

					break;

				// Share requires mRate and mRateString from a parsed result. The link carries
				// memberId, manString and womanString as query parameters taken from the two
				// halves of userInfos.
				case 5:

					ShareUtils share = new ShareUtils(HeHunResult.this);
					String[] bInfo = userInfos.split("#");
					StringBuffer hehunBuf = new StringBuffer();
					String useral = UserUtils.getMemberId(HeHunResult.this);
					hehunBuf.append(SHARE_URL).append("&memberId=").append(useral).append("&manString")
							.append("=").append(bInfo[0]).append("&womanString").append("=").append(bInfo[1]);
					share.showShareDialog("八字合婚",
							new StringBuffer().append("我们俩合婚匹配指数").append(mRate).append("分,").append
									(mRateString).append(",一起看看详细的婚姻解读吧~").append("\n").toString(),
							hehunBuf.toString());
					setProgressVisibility(View.GONE);
					break;
			}
			return false;
		}

	});

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.bazihehun_result_new);
		MobclickAgent.onEvent(HeHunResult.this, "OpenBzhhR");
		EventBus.getDefault().register(this);
		userInfos = getIntent().getStringExtra(USERINFO);
		payNo = getIntent().getStringExtra(PAYNO);
		saveUser = getIntent().getBooleanExtra(SAVE, true);
		// Set to true first, so an onResume that runs before the delayed setView does not start a
		// second fetch; getDataInfo clears it again if a fetch is actually needed.
		isGetData = true;
		setTitleContent("八字合婚", View.GONE, View.VISIBLE);
		// View setup is deferred by 50 ms through message 0 rather than done inline.
		handler.sendEmptyMessageDelayed(0, 50);
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setView() {
		hehun_return = (ImageView) findViewById(R.id.activity_return01);
		hehun_share = (ImageView) findViewById(R.id.activity_share);
		hehun_return.setOnClickListener(this);
		hehun_share.setOnClickListener(this);
		boyInfo_text01 = (TextView) findViewById(R.id.bazihehun_result_info_boy01);
		girlInfo_text01 = (TextView) findViewById(R.id.bazihehun_result_info_girl01);
		tvBizihehunTitle = (TextView) selnovio.com.mylibrary.urils.ViewUtls.find(this, R.id.bazihehun_title);

		// Each half needs at least 7 fields, and field 6 must parse to a valid index into
		// Constant.dizhis. For example, "a|b|c|1990|5|12|3" renders as "a b c 1990年5月12日", then
		// dizhis[3], then "时".
		String[] bInfo = userInfos.split("#");
		String[] BoyInfo = bInfo[0].split("\\|");
		boyInfo_text01.setText(BoyInfo[0] + " " + BoyInfo[1] + " " + BoyInfo[2] + " " + BoyInfo[3] +
				"年" + BoyInfo[4]
				+ "月" + BoyInfo[5] + "日" + Constant.dizhis[Integer.parseInt(BoyInfo[6])] + "时");
		String[] GirlInfo = bInfo[1].split("\\|");
		girlInfo_text01.setText(GirlInfo[0] + " " + GirlInfo[1] + " " + GirlInfo[2] + " " + GirlInfo[3] +
				"年" + GirlInfo[4]
				+ "月" + GirlInfo[5] + "日" + Constant.dizhis[Integer.parseInt(GirlInfo[6])] + "时");
		score = (TextView) findViewById(R.id.bazihehun_result_score);

		tvHehunJieshuo = (TextView) selnovio.com.mylibrary.urils.ViewUtls.find(this, R.id
				.bazihehun_result_detail);
		tvHehunJieshuo.setOnClickListener(this);

		llContent = (LinearLayout) ViewUtls.find(this, R.id.content);

		erdbM = new PersonDBManage(this);

		// A pair is saved to the person history only when the SAVE extra was absent or true.
		if (saveUser) {
			erdbM.addPerson(ResolveString.heHuResolve(userInfos, 4));// 保存历史记录
		}

		if (titles == null) {
			titles = getResources().getStringArray(R.array.bazihehun_result_title);
		}
		if (contents == null) {
			contents = getResources().getStringArray(R.array.bazihehun_result_des);
		}
		// One item is inflated per title. contents is indexed with the same i, so it must hold at
		// least as many entries as titles.
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				View inflate = LayoutInflater.from(HeHunResult.this).inflate(R.layout
						.item_bazihehun, null);

				if (titles[i] != null) {
					TextView tvTitle = (TextView) ViewUtls.find(inflate, R.id.bazihehun_title);
					tvTitle.setText(titles[i]);
				}
				// An item that has content gets the hehun_mohu background and a visible iv_aixin
				// icon. The icon sends a logged-out user to login and a logged-in user to the
				// payment screen.
				if (contents != null && contents[i] != null) {
					TextView text01 = (TextView) ViewUtls.find(inflate, R.id.bazihehun_result_text01);
					text01.setText(contents[i]);
					ViewUtls.find(inflate, R.id.rl_content).setBackground(getResources().getDrawable
							(R.mipmap.hehun_mohu));
					ImageView ivAixin = (ImageView) ViewUtls.find(inflate, R.id.iv_aixin);
					ivAixin.setVisibility(View.VISIBLE);
					ivAixin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!UserUtils.isLanded(HeHunResult.this)) {
								UserUtils.startChooseLanding(HeHunResult.this, "hehun_conent");
							} else {
								showBuyTipDialog();
							}
						}
					});
				}
				llContent.addView(inflate);
			}
		}

		// 读取缓存
		CacheDBManage CDBM = new CacheDBManage(this);
		// The cache is keyed by the full userInfos string. A non-blank hit goes through the same
		// message-1 path as a network result.
		String jsonCache = CDBM.queryHeHunUserinfo(userInfos);
		CDBM.closeDb();
		if (jsonCache != null && !"".equals(jsonCache.trim())) {
			isSaveCache = true;
			isGetData = true;

			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", jsonCache);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		} else {
			getDataInfo();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("OpenBzhhR");

		MobclickAgent.onResume(this);

		// This flag is consumed once. If the user is logged in and an order number is known, the
		// detail screen opens and this screen finishes.
		if (Constants.lookOverHeHun) {
			Constants.lookOverHeHun = false;
			boolean landed = UserUtils.isLanded(this);
			if (landed) {
				if (payNo != null && !"".equals(payNo)) {
					gotoDetail(payNo, 0);
				}
			}
		}

		// This may fill payNo from the local order table, so a later tap on the detail text opens
		// the order instead of payment.
		queryPayNo();

		if (isGetCredit) {
			showBuyTipDialog();
			isGetCredit = false;
		}

		// A failed or blank fetch left isGetData false, so returning to the screen, for example
		// after enabling the network, retries it.
		if (!isGetData) {
			setProgressVisibility(View.VISIBLE);
			getDataInfo();
		}

	}

	/**
	 * Runs only when payNo is blank and the user is logged in. It takes the first matching local
	 * order for this member and pair, searched by userInfos and its compatible name form.
	 */
	private void queryPayNo() {
		if (payNo == null || "".equals(payNo)) {
			boolean landed = UserUtils.isLanded(this);
			if (landed) {
				String memberId = UserUtils.getMemberId(this);
				orderDB = new OrderDBManage(this);

				String name = UserUtils.compatibleUserInfoByOr(userInfos);
				ArrayList<HeHunOrder> list = orderDB.queryUserHeHunOrderPayNo(memberId, userInfos, name);
				orderDB.closeDb();
				if (list.size() > 0) {
					payNo = list.get(0).payNo;
				}
			}
		}
	}

	private void getDataInfo() {

		// Cleared before the network check, so a no-network return still leaves the retry in
		// onResume armed.
		isGetData = false;

		if (CheckNet.isNetworkConnected(this)) {
			isRun = true;
			new Thread(run).start();
		} else {
			setProgressVisibility(View.GONE);
			CheckNet.showOpenNetwork(this);
		}
	}

	/**
	 * Replaces the pair, redraws both header lines with the same field layout as setView, and
	 * fetches the result for the new pair.
	 */
	private void updata(String userinfos) {
		userInfos = userinfos;
		String[] bInfo = userInfos.split("#");
		String[] BoyInfo = bInfo[0].split("\\|");
		boyInfo_text01.setText(BoyInfo[0] + " " + BoyInfo[1] + " " + BoyInfo[2] + " " + BoyInfo[3] +
				"年" + BoyInfo[4]
				+ "月" + BoyInfo[5] + "日" + Constant.dizhis[Integer.parseInt(BoyInfo[6])] + "时");
		String[] GirlInfo = bInfo[1].split("\\|");
		girlInfo_text01.setText(GirlInfo[0] + " " + GirlInfo[1] + " " + GirlInfo[2] + " " + GirlInfo[3] +
				"年" + GirlInfo[4]
				+ "月" + GirlInfo[5] + "日" + Constant.dizhis[Integer.parseInt(GirlInfo[6])] + "时");
		setProgressVisibility(View.VISIBLE);
		getDataInfo();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_return01:
				onBackPressed();
				break;
			case R.id.activity_share:
				MobclickAgent.onEvent(HeHunResult.this, "BzhhR_share");
				boolean landed = UserUtils.isLanded(this);
				if (!landed) {
					UserUtils.startChooseLanding(this, "hehun_share");
				} else {
					setProgressVisibility(View.VISIBLE);
					handler.sendEmptyMessage(5);
				}
				break;

			// The sample opens with the fixed examPayNo and example state 1. Paid orders use state
			// 0.
			case R.id.bazihehun_exmaple:
				gotoDetail(examPayNo, 1);
				break;
			// A logged-in user with a known order goes to the detail screen; otherwise the payment
			// screen opens.
			case R.id.bazihehun_result_detail:
				boolean isLand = UserUtils.isLanded(this);
				if (!isLand) {
					UserUtils.startChooseLanding(this, "hehun_detail");
				} else {
					if (payNo != null && !"".equals(payNo)) {
						gotoDetail(payNo, 0);
					} else {
						MobclickAgent.onEvent(HeHunResult.this, "heHun_buy");
						showBuyTipDialog();
					}
				}
				break;
		}
	}

	/**
	 * 显示免费获取合婚的对话框
	 */
	@SuppressWarnings("unused")
	private void showGetHeHunDialg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("恭喜您获得18元合婚测算特权！现可进行免费测算并查看结果，结果仅显示一次，请注 意保存。").setTitle("提示").setPositiveButton("查看结果", new
				DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						GetHeHunForFree();

					}
				}).setNegativeButton("取消", null).show();

	}

	/**
	 * 免费获取合婚信息，并且跳转到合婚示例模块显示
	 */
	private void GetHeHunForFree() {
		// Unlike gotoDetail, this passes the raw boy and girl strings with example state 2 instead
		// of an order number.
		String[] bInfo = userInfos.split("#");
		Intent intent = new Intent(this, HeHunExample.class);
		intent.putExtra("manString", bInfo[0]);
		intent.putExtra("womanString", bInfo[1]);
		intent.putExtra("example", 2);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
	}

	/**
	 * Finishes this screen after starting the detail screen, so Back from the detail does not
	 * return here.
	 */
	void gotoDetail(String payNo, int state) {
		Intent intent = new Intent(this, HeHunExample.class);
		intent.putExtra("payNo", payNo);
		intent.putExtra("example", state);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
		finish();
		System.gc();
	}

	/**
	 * Null-safe dismiss that clears the reference. Any exception thrown by dismiss is only
	 * printed.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * 用积分支付合婚，结果交给handler处理
	 */
	Runnable payRun = new Runnable() {

		@Override
		public void run() {
			// The body runs at most once per start, because it clears isCheckRun at the end. The
			// credit-pay call sends empty strings for its last two arguments, and the response
			// goes to buyData as message 2.
			while (isCheckRun) {
				String memberID = UserUtils.getMemberId(HeHunResult.this);
				String[] Info = userInfos.split("#");
				String str1 = "";
				String strName = "";
				String str = WebServiceData.AndroidCreditPayHehunByMemberId(HeHunResult.this, memberID, Info[0],
						Info[1], str1, strName);
				Message msg = new Message();
				msg.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("result", str);
				msg.setData(bundle);
				handler.sendMessage(msg);

				isCheckRun = false;
			}
		}
	};

	/**
	 * A null response, a false "State" or a parse error hides the progress and stops. Only "State"
	 * true starts payRun.
	 */
	protected void HeHunCheckPaid(String result) {

		System.out.println("确认定单:" + result);

		if (result == null) {
			ToastUtil.showShortToast("购买失败...!");
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			boolean match = json.optBoolean("State");
			if (match) {
				MobclickAgent.onEvent(HeHunResult.this, "heHun_buySuccess");
				new Thread(payRun).start();
			} else {

				ToastUtil.showShortToast("购买失败...!");
				setProgressVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	Runnable run = new Runnable() {

		@Override
		public void run() {
			// Runs at most once per start, like payRun. The raw response, possibly null, is posted
			// as message 1 to analyzeJson.
			while (isRun) {
				String[] bInfo = userInfos.split("#");
				String back = WebServiceData.GetHeHunData(HeHunResult.this, bInfo[0], bInfo[1]);
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putString("result", back);
				msg.setData(bundle);
				handler.sendMessage(msg);

				isRun = false;
			}
		}
	};

	void analyzeJson(String jsonStr) {
		// A blank response is neither cached nor shown, and isGetData stays false so onResume
		// fetches again.
		if (jsonStr == null || "".equals(jsonStr.trim())) {
			setProgressVisibility(View.GONE);
			return;
		}
		isGetData = true;
		// Only network results are cached, stamped with the current time and keyed by userInfos.
		if (!isSaveCache) {
			CacheDBManage cacheDBManage = new CacheDBManage(this);
			cacheDBManage.addHeHunData(userInfos, jsonStr, System.currentTimeMillis());
			cacheDBManage.closeDb();
		}

		try {
			JSONObject json = new JSONObject(jsonStr);
			int Practice = json.optInt("UserPractice");
			String Practice1 = json.optString("PracticeLevel");
			String Practice2 = json.optString("PracticeLevel2");
			boolean isUpgrade = json.optBoolean("IsUpgrade");
			System.out.println("修改行值2: 16");
			UserUtils.setPractice(HeHunResult.this, Practice, Practice1, Practice2, isUpgrade,
					"HeHunResult");

			// "Rate" defaults to 0. The number plus trailing spaces is drawn at 1.2x size in red,
			// and RateString is appended as plain text. getString throws if RateString is missing,
			// which leaves only the rate shown.
			mRate = json.optInt("Rate");
			SpannableString span = new SpannableString(mRate + "分   ");
			span.setSpan(new RelativeSizeSpan(1.2f), 0, span.length(), Spannable
					.SPAN_INCLUSIVE_EXCLUSIVE);
			span.setSpan(new ForegroundColorSpan(HeHunResult.this.getResources().getColor(R
					.color.red_d24634)), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			score.setText(span);
			mRateString = json.getString("RateString");
			score.append(mRateString);
		} catch (JSONException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		setProgressVisibility(View.GONE);
	}

	private void buyData(String result) {
		if (result == null || "".equals(result.trim())) {
			ToastUtil.showShortToast("购买失败...!");
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject json = new JSONObject(result);

			// optInt gives 0 when "Status" is missing, so that case takes the generic failure
			// branch. Values outside 1, -1, -2 and 0 match no case and only hide the progress.
			int State = json.optInt("Status");
			switch (State) {
				case 1:
				{
					if (rechangeCreditDialog2 != null) {
						rechangeCreditDialog2.dismiss();
					}
					Long Credit = json.optLong("Credit");
					int Practice = json.optInt("UserPractice");
					String Practice1 = json.optString("PracticeLevel");
					String Practice2 = json.optString("PracticeLevel2");
					boolean isUpgrade = json.optBoolean("IsUpgrade");
					UserUtils.setPractice(HeHunResult.this, Practice, Practice1, Practice2, Credit
							, isUpgrade);

					// On success the server's Payno is stored locally with placeholder rate and
					// RateString text, so queryPayNo can find this order later before the detail
					// screen opens.
					payNo = json.optString("Payno");

					String memberID = UserUtils.getMemberId(HeHunResult.this);
					HeHunOrder order = new HeHunOrder();
					order.payNo = payNo;
					order.HehunId = "";
					order.name = userInfos;
					order.rate = "获取";
					order.RateString = "查看订单";
					orderDB = new OrderDBManage(this);
					orderDB.addHeHunOrder(memberID, order);
					orderDB.closeDb();
					gotoDetail(payNo, 0);
				}
				break;
				case -1:// 积分不够

					WaitingDialog.showErrorDialog(HeHunResult.this, "积分不够");

					setProgressVisibility(View.GONE);
					break;
				case -2:

					WaitingDialog.showErrorDialog(HeHunResult.this, "您的设备没有注册，请退出重新重新登陆");

					setProgressVisibility(View.GONE);
					break;
				case 0:// 其他错误

					ToastUtil.showShortToast("购买失败...!");
					setProgressVisibility(View.GONE);
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
		setProgressVisibility(View.GONE);
	}

	/**
	 * Only Status 1 counts as success, and it opens the detail screen with the payNo already held.
	 * Progress is hidden on every path except a null result, which hides it early.
	 */
	private void OrderData(String result) {
		if (result == null) {
			ToastUtil.showShortToast("购买失败...!");
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			int State = json.optInt("Status");
			if (State == 1) {
				ToastUtil.showShortToast("支付成功");
				gotoDetail(payNo, 0);
			} else {
				ToastUtil.showShortToast("定单提交失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setProgressVisibility(View.GONE);
	}

	/**
	 * EventBus delivers on the posting thread by default. The subscription lasts from
	 * setUpViewAndData to onDestroy.
	 */
	@Subscribe
	public void onEvent(String event) {
		if ("yiqi.bazi.ispay_HeHun".equals(event)) {
			payNo = Constants.payNo;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 11 carries a new "userInfo" string. After updata, the loop flags are cleared
		// and the screen finishes.
		if (resultCode == 11) {
			updata(data.getStringExtra("userInfo"));
			closeRun();
			finish();
		}
		// Only results for a request made with code PAY_BACK reach this branch. The credit falls
		// back to the stored "Integration" value when the extra is missing, and then the payment
		// screen is reopened.
		if (resultCode == RESULT_OK && requestCode == PAY_BACK) {
			long credit = -1;
			if (data != null) {
				credit = data.getLongExtra("credit", -1);
			}
			if (credit == -1) {
				SharedPreferences sp = getSharedPreferences("ShareLoginTag", 0);
				credit = sp.getLong("Integration", 0);
			}
			if (rechangeCreditDialog != null && rechangeCreditDialog.isShowing()) {
				rechangeCreditDialog.dismiss();
			}
			showBuyTipDialog();
		}
	}

	private void showBuyTipDialog() {

		// The pair is also put in the global Constants.userInfos for use outside this screen.
		// Payment starts with request code 0, payType 2, price 48.0 and credit 480.
		Constants.userInfos = userInfos;
		String[] bInfo = userInfos.split("#");
		Intent intent = new Intent(HeHunResult.this, Payment.class);
		intent.putExtra("manString", bInfo[0]);
		intent.putExtra("womanString", bInfo[1]);
		intent.putExtra("payType", 2);
		intent.putExtra("payPrice", 48d);
		intent.putExtra("payCredit", HEHUN_FAIR);
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void closeRun() {
		if (isRun) {
			isRun = false;
		}
		if (isCheckRun) {
			isCheckRun = false;
		}
	}

	@Override
	public void onBackPressed() {
		// An open intro popup is closed first, and a second Back leaves the screen.
		if (introWindow != null && introWindow.isShowing()) {
			introWindow.dismiss();
		} else {

			super.onBackPressed();
			closeRun();
			overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
			finish();
			System.gc();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops pending worker loops and drops queued messages, including a delayed message 0, so
		// no handler case touches views after destroy.
		closeRun();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences sharedPreferences = getSharedPreferences("HeHunFree", 0);
		boolean isp = sharedPreferences.getBoolean("isParticipate", false);
		boolean isg = sharedPreferences.getBoolean("isgetData", false);
		// Once "isgetData" is set in the HeHunFree preferences, leaving the screen marks
		// "isParticipate" true. commit writes synchronously.
		if (!isp && isg) {
			// 未参与但已获取数据时标记为已参与
			sharedPreferences.edit().putBoolean("isParticipate", true).commit();
		}

		MobclickAgent.onPageEnd("OpenBzhhR");
		MobclickAgent.onPause(this);
	}

}
