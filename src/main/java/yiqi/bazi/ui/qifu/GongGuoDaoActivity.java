/*
 * Shows up to six fruit or pastry offerings, picked by the type extra (0 is fruit, anything else
 * pastry), loaded from the local database, and carries out an offering once a slot is tapped and
 * confirmed in a dialog. Items of type 1 need a logged-in user: if some are owned, one is offered
 * through the server, and if none are owned they are bought first. Other items go to the server
 * when the user is logged in and only to the local record table otherwise. Each network call runs
 * on a worker and posts its reply to the shared handler, whose message code picks the parser. A
 * successful offering ends in saveLocalDB, which writes the record, returns result 3 with the
 * offered item and closes the screen.
 */
package yiqi.bazi.ui.qifu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class GongGuoDaoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the offering kind: 0 shows fruit, any other value shows pastry.
	 */
	public static final String TYPE ="type";
	
	/**
	 * Intent extra keys whose values are passed on unchanged: the record ids and location go into
	 * the local record row, and location and the two list strings go into the offering request.
	 */
	public static final String RECORD_ID_01 = "recordId01";
	public static final String RECORD_ID_02 = "recordId02";
	public static final String GUI_REN_LOG_LIST = "guiRenLogList";
	public static final String DAY_LIST = "daylist";
	public static final String LOCATION = "location";

	public static final String POSITION = "position";
	
	private int type = 0;
	private String recordId01, recordId02, guiRenLogList, daylist;
	private int location;
	/**
	 * Read by worker threads, hence volatile; set true just before an offering or purchase worker
	 * starts and cleared by closeeRun.
	 */
	private volatile boolean isRun;

	/**
	 * Parallel arrays for the six slots: index i in each id array and in icons, names and credits
	 * belongs to the same slot, and slot i shows entry i of mList.
	 */
	private int[] gong_guos = new int[] { R.id.gong_guo01, R.id.gong_guo02,
			R.id.gong_guo03, R.id.gong_guo04, R.id.gong_guo05,
			R.id.gong_guo06 };
	private int[] gong_guo_names = new int[] { R.id.gong_guo_name01,
			R.id.gong_guo_name02, R.id.gong_guo_name03, R.id.gong_guo_name04,
			R.id.gong_guo_name05, R.id.gong_guo_name06 };
	private int[] gong_guo_Prices = new int[] { R.id.gong_guo_price01,
			R.id.gong_guo_price02, R.id.gong_guo_price03, R.id.gong_guo_price04,
			R.id.gong_guo_price05, R.id.gong_guo_price06 };
	private TextView gong_feng_description;
	private ImageView[] icons = new ImageView[gong_guos.length];
	private TextView[] names = new TextView[gong_guo_names.length];
	private TextView[] credits = new TextView[gong_guo_Prices.length];
	/**
	 * Offerings of the current kind, reloaded by getData; index i matches slot i.
	 */
	private List<ShongXiang> mList;
	/**
	 * The offering picked last by selectGongGuo; IsFree, the purchase parser and saveLocalDB all
	 * act on it, so it must be set before any of them runs.
	 */
	private ShongXiang mShongXiang;

	private UseMemberCardBenefitRun run;
	/**
	 * Gates GrowUpActionRun so that it sends its request once.
	 */
	private boolean GrowUpIs;// 成长值

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.gong_guo_dao_activity);
		setTitleVisibility(View.GONE);

		type = getIntent().getIntExtra(TYPE, 0);

		recordId01 = getIntent().getStringExtra(RECORD_ID_01);
		recordId02 = getIntent().getStringExtra(RECORD_ID_02);
		guiRenLogList = getIntent().getStringExtra(GUI_REN_LOG_LIST);
		daylist = getIntent().getStringExtra(DAY_LIST);
		location = getIntent().getIntExtra(LOCATION, 0);
		
		if (type == 0) {
			MobclickAgent.onEvent(this, "OpenFruit");
		} else {
			MobclickAgent.onEvent(this, "OpenPastry");
		}

		// Views must be bound before getData, because setContentData writes into icons, names and
		// credits.
		viewInfo();
		getData();

		setProgressVisibility(View.GONE);
	}

	private void viewInfo() {
		findViewById(R.id.iv_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		gong_feng_description = (TextView) findViewById(R.id.gong_feng_description);

		if (type == 0) {
			gong_feng_description.setText("        献果：代表可增添活力、心无忧怖。");
		} else {
			gong_feng_description.setText("        献上糕点：代表可增添活力、心无忧怖。");
		}

		for (int i = 0; i < gong_guos.length; i++) {

			icons[i] = (ImageView) findViewById(gong_guos[i]);
			icons[i].setOnClickListener(this);

			names[i] = (TextView) findViewById(gong_guo_names[i]);
			credits[i] = (TextView) findViewById(gong_guo_Prices[i]);
		}
	}

	@Override
	public void onClick(View v) {

		for (int i = 0; i < gong_guos.length; i++) {
			if (v.getId() == gong_guos[i]) {
				selectGongGuo(i);
			}
		}
	}

	/**
	 * The query key is the Chinese word for fruit or for pastry, chosen from type. Also called
	 * after a purchase so the owned counts on the slots refresh.
	 */
	private void getData() {
		String tributeType = "水果";

		if (type != 0) {
			tributeType = "糕点";
		}

		XiongDBManage dbManage = new XiongDBManage(this);
		mList = dbManage.queryXiongByTributeType(tributeType);
		dbManage.closeDb();

		setContentData();
	}

	private void setContentData() {

		// Entry i fills slot i; slots past the end of the list keep what the layout gives them.
		for (int i = 0; i < mList.size(); i++) {

			ShongXiang mShongXiang = mList.get(i);
			int drawableId = FoUtis.getTributeIconByDao(mShongXiang.getId());

			icons[i].setBackgroundResource(drawableId);

			// The owned count is shown only to logged-in users and only when it is positive, e.g.
			// the label followed by (2) when two are owned.
			if (UserUtils.isLanded(this)) {
				int hasQuantity = mShongXiang.getHasQuantity();
				if (hasQuantity > 0) {
					names[i].setText(mShongXiang.getLabel() + "(" + hasQuantity
							+ ")");
				} else {
					names[i].setText(mShongXiang.getLabel());
				}
			} else {
				names[i].setText(mShongXiang.getLabel());
			}

			// Type 0 is labelled free; any other type shows its price in points, e.g. name2
			// followed by (30积分) for a price of 30.
			if (mShongXiang.getType() == 0) {
				credits[i].setText(mShongXiang.getName2() + "(免费)");
			} else {
				credits[i].setText(mShongXiang.getName2() + "("
						+ mShongXiang.getPrice() + "积分)");
			}

		}
	}

	/**
	 * alertType is the slot index; taps on slots with no entry are ignored.
	 */
	private void selectGongGuo(int alertType) {

		if (alertType >= mList.size()) {
			return;
		}
		mShongXiang = mList.get(alertType);

		// Items of type 1 need a logged-in user; without one, a tip dialog is shown and the flow
		// stops.
		if (mShongXiang.getType() == 1) {
			if (!UserUtils.isLanded(this)) {
				WaitingDialog.showTipDialog(this, "请先登录");
				return;
			}

		}

		FoUtis.showGongFnDialogByDao(this, mShongXiang, null,
				new FoUtis.MyDialogInterface() {

					@Override
					public void determineButton(int of, int price) {

						if (of == 0) {
							IsFree();
						} else {

							Intent intent = new Intent(
									GongGuoDaoActivity.this,
									IntegrationActivity.class);
							intent.putExtra("pay_Credit", price);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.day_push_left_out);
						}

					}
				});
	}

	/**
	 * Routes the confirmed offering. A type 1 item with stock above zero is offered at once
	 * through the server, a type 1 item with no stock is bought first, and any other type goes
	 * through startGongGuo.
	 */
	protected void IsFree() {

		if (mShongXiang.getType() == 1) {

			int hasQuantity = mShongXiang.getHasQuantity();

			if (hasQuantity > 0) {
				
				// The time is stamped before sending, because both BurnIncenseRun and saveLocalDB
				// later read it.
				mShongXiang.setAddTime(System.currentTimeMillis());
				
				saveServer(mShongXiang);
				
			} else {
				// The purchase parser adds the bought quantity to this owned count when it stores
				// the new stock.
				buyTribute(mShongXiang.getId(), mShongXiang.getQuantity(),
						mShongXiang.getHasQuantity());
			}

		} else {

			startGongGuo();
		}

	}

	private void buyTribute(int tributeId, int num, int yetQuantity) {
		MobclickAgent.onEvent(this, "DaoPayTribute");

		if (CheckNet.isNetworkConnected(this)) {
			// isRun gates the worker, which sends its request at most once. Clearing the flag
			// before the thread checks it means no request is sent.
			isRun = true;
			BuyTributeRun run = new BuyTributeRun(tributeId, num, yetQuantity);
			new Thread(run).start();
			setProgressVisibility(View.VISIBLE);
		} else {
			CheckNet.showOpenNetwork(this);
		}
	}

	/**
	 * Makes the purchase call off the main thread and posts code 2, with the reply under result,
	 * the quantity in arg1 and the owned count in arg2.
	 */
	class BuyTributeRun implements Runnable {

		private int incenseId, quantity, hasQuantity;

		BuyTributeRun(int incenseId, int quantity, int hasQuantity) {
			this.incenseId = incenseId;
			this.quantity = quantity;
			this.hasQuantity = hasQuantity;
		}

		@Override
		public void run() {
			if (isRun) {
				String webServiceData = WebServiceData.IncenseBuy(
						GongGuoDaoActivity.this, incenseId);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", webServiceData);
				msg.setData(bundle);
				msg.what = 2;
				msg.arg1 = quantity;
				msg.arg2 = hasQuantity;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Handles the purchase reply on the main thread. A null reply only hides progress. Status 1
	 * stores the returned practice values and credit, saves the new stock and reloads the slots;
	 * no offering is made here. Status -1 and -2 show error dialogs, and other statuses do
	 * nothing. Progress is hidden in every case by the finally block.
	 */
	protected void buyTributeParseData(String jsonData, int quantity,
			int hasQuantity) {

		if (jsonData == null) {
			setProgressVisibility(View.GONE);
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			int dataInt = jsonObject.optInt("Status");
			switch (dataInt) {
			case 1:
				Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();

				UserUtils.setPractice(
						this,
						jsonObject.optInt("UserPractice"),
						jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"),
						jsonObject.optLong("Credit"),
						jsonObject.optBoolean("IsUpgrade"), 1);

				XiongDBManage dbManage = new XiongDBManage(this);
				// The new stock comes from the values carried in the message, e.g. 0 owned plus 5
				// bought stores 5.
				dbManage.upTributeByQuantity(mShongXiang.getId(), hasQuantity
						+ quantity);
				dbManage.closeDb();

				getData();
				break;
			case -1:
				WaitingDialog.showErrorDialog(this, "积分不够");
				break;
			case -2:
				WaitingDialog.showErrorDialog(this,
						"您的设备没有注册，请退出重新重新登陆");
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setProgressVisibility(View.GONE);
		}

	}

	/**
	 * Handles items not of type 1: logged-in users go through the server, and everyone else gets a
	 * local record only, with isServer and serverId both 0.
	 */
	protected void startGongGuo() {
		
		mShongXiang.setAddTime(System.currentTimeMillis());
		
		if (UserUtils.isLanded(this)) {
			
			mShongXiang.setAddTime(System.currentTimeMillis());
			
			saveServer(mShongXiang);
		} else {
			saveLocalDB(0, 0);
		}

	}

	/**
	 * Last step of every successful offering. isServer is 1 with the server's ReturnId after a
	 * server reply, and 0 with serverId 0 for an offline record.
	 */
	private void saveLocalDB(int isServer, int serverId) {

		String memberId = UserUtils.getMemberId(this);

		RecordDBOperator operator = new RecordDBOperator(this);

		// TimeUtil.getToDate must return a numeric string here, otherwise Integer.parseInt throws.
		operator.insertXiangRecord(memberId, serverId, mShongXiang.getId(),
				mShongXiang.getAddTime(),
				QiFuUtils.getCurrentData(mShongXiang.getAddTime()), "",
				recordId01, recordId02, location,
				Integer.parseInt(TimeUtil.getToDate(mShongXiang.getAddTime())),
				mShongXiang.getTributeType(), isServer);

		// The launching intent is reused as the result, with type and the offered item added,
		// under result code 3.
		Intent intent = getIntent();
		intent.putExtra("type", type);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ShongXiang", mShongXiang);
		intent.putExtras(bundle);

		setResult(3, intent);

		// Closes the screen; onBackPressed also clears isRun and sets the exit animation.
		onBackPressed();
	}

	/**
	 * Starts one growth-action request when the device is online. Without a network it does
	 * nothing and shows no message. The reply arrives as code 3.
	 */
	private void GrowUpAction(String action, String ext1, String ext2) {

		if (CheckNet.isNetworkConnected(this)) {
			GrowUpIs = true;
			GrowUpActionRun run = new GrowUpActionRun(action, ext1, ext2);
			new Thread(run).start();
		}
	}

	/**
	 * The reply is XML wrapping JSON, so it is unwrapped before parsing. Only status 1 acts,
	 * storing the returned practice values. Any other status, or a parse error, is dropped
	 * silently, and progress is not touched.
	 */
	private void growUpParse(String data) {

		try {

			String parseData = SharedWebServerData.splitXMLToJSon(data);
			JSONObject jsonObject = new JSONObject(parseData);
			int dataInt = jsonObject
					.optInt("Status");

			switch (dataInt) {
			case 1:

				UserUtils.setPracticeByActivity(
						this,
						jsonObject.optInt("UserPractice"),
						jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"),
						jsonObject.optBoolean("IsUpgrade"));
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	class GrowUpActionRun implements Runnable {

		private String ext1, ext2, action;

		GrowUpActionRun(String action, String ext1, String ext2) {
			this.ext1 = ext1;
			this.ext2 = ext2;
			this.action = action;
		}

		@Override
		public void run() {
			// The body runs once because the flag is cleared at its end; if the flag is already
			// false when the thread starts, nothing is sent.
			while (GrowUpIs) {
				String webJson = SharedWebServerData.GrowUpAction(
						GongGuoDaoActivity.this, action, ext1, ext2);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", webJson);
				msg.setData(bundle);
				msg.what = 3;
				handler.sendMessage(msg);

				GrowUpIs = false;
			}
		}
	}

	/**
	 * Built with the activity on the main thread, so handleMessage runs there and the parsers may
	 * update views. Codes: 1 offering, 2 purchase, 3 growth action, 4 member-card benefit; any
	 * other code is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case 1:// 上香
				String result = msg.getData().getString("result");
				parseData(result);
				break;
			case 2:// 购买
				String result2 = msg.getData().getString("result");
				buyTributeParseData(result2, msg.arg1, msg.arg2);
				break;
			case 3:
				String result3 = msg.getData().getString("result");
				growUpParse(result3);
				break;

			case 4:// 使用免费供果
				String result4 = msg.getData().getString("result");
				CardParseData(result4);
				break;

			}

		}

		;
	};

	/**
	 * Handles the offering reply. A null reply only hides progress. Status 1 stores the returned
	 * practice values and saves the local record with the server's ReturnId, which also closes the
	 * screen. Any other status shows a failure toast. Progress is hidden in every case.
	 */
	protected void parseData(String result) {
		System.out.println("上香上传: " + result);
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(result);
			int dataInt = jsonObject.optInt("Status");

			if (dataInt == 1) {

				UserUtils.setPractice(this,
						jsonObject.optInt("UserPractice"),
						jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"),
						jsonObject.optBoolean("IsUpgrade"),
						"GongGuoDaoActivity");

				saveLocalDB(1, jsonObject.optInt("ReturnId"));

			} else {
				Toast.makeText(this, "请购失败", Toast.LENGTH_SHORT).show();

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setProgressVisibility(View.GONE);
		}

	}
	
	/**
	 * Sends a member-card benefit request on the shared thread pool and shows progress until
	 * CardParseData handles the code 4 reply.
	 */
	private void UseMemberCardBenefit(String BenefitName, String memberCardId, String... VIParams) {
		
		if (CheckNet.isNetworkConnected(this)) {
			setProgressVisibility(View.VISIBLE);

			run = new UseMemberCardBenefitRun(BenefitName, memberCardId, VIParams);
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			CheckNet.showOpenNetwork(this);
		}

	}

	class UseMemberCardBenefitRun implements Runnable {

		String memberCardId, BenefitName;
		String[] VIParams;

		UseMemberCardBenefitRun(String BenefitName, String memberCardId, String... VIParams) {
			this.memberCardId = memberCardId;
			this.BenefitName = BenefitName;
			this.VIParams = VIParams;
		}

		@Override
		public void run() {

			String webJson = WebServiceData.UseMemberCardBenefit(GongGuoDaoActivity.this, BenefitName, memberCardId, VIParams);

			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", webJson);
			msg.setData(bundle);
			msg.what = 4;
			handler.sendMessage(msg);

		}
	}

	/**
	 * Works like parseData, but an empty or blank reply also counts as no reply, and a missing
	 * Status defaults to 0, which counts as failure and shows an exchange-failed toast.
	 */
	private void CardParseData(String jsonData) {

		if (jsonData == null || "".equals(jsonData.trim())) {
			setProgressVisibility(View.GONE);
			return;
		}

		try {
			System.out.println(jsonData);

			JSONObject jsonObject = new JSONObject(jsonData);
			int dataInt = jsonObject.optInt("Status", 0);

			if (dataInt == 1) {

				UserUtils.setPractice(this,
						jsonObject.optInt("UserPractice"),
						jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"),
						jsonObject.optBoolean("IsUpgrade"), "");

				saveLocalDB(1, jsonObject.optInt("ReturnId"));

			} else {
				Toast.makeText(this, "兑换失败", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setProgressVisibility(View.GONE);
		}

	}
	
	/**
	 * Sends the offering only when the device is online, showing progress until the code 1 reply
	 * is parsed. When offline, the user is asked to turn on the network and nothing is recorded.
	 */
	private void saveServer(ShongXiang mShongXiang) {

		if (CheckNet.isNetworkConnected(this)) {

			addTributeByBuddha(UserUtils.getMemberId(this), location,
					mShongXiang);

			setProgressVisibility(View.VISIBLE);

		} else {
			CheckNet.showOpenNetwork(this);
		}
	}
	
	/**
	 * The item id and add time are sent as strings, together with the two list extras from the
	 * launching intent and an empty content.
	 */
	private void addTributeByBuddha(String memberId, int location,
			ShongXiang mShongXiang) {

		isRun = true;

		BurnIncenseRun run = new BurnIncenseRun(memberId, location, ""
				+ mShongXiang.getId(), guiRenLogList, daylist, ""
				+ mShongXiang.getAddTime(), "");
		new Thread(run).start();
	}
	
	/**
	 * Sends the offering once, provided isRun is still set, and posts the reply as code 1 under
	 * result.
	 */
	class BurnIncenseRun implements Runnable {

		private String memberId;
		private int location;
		private String incenseId;
		private String guiRenList;
		private String daylist;
		private String addtime;
		private String content;

		BurnIncenseRun(String memberId, int location, String incenseId,
				String guiRenList, String daylist, String addtime, String content) {
			this.memberId = memberId;
			this.location = location;
			this.incenseId = incenseId;
			this.guiRenList = guiRenList;
			this.daylist = daylist;
			this.addtime = addtime;
			this.content = content;
		}

		@Override
		public void run() {

			if (isRun) {
				String webServiceData = WebServiceData.BurnIncense(
						GongGuoDaoActivity.this, memberId, location, incenseId,
						guiRenList, daylist, addtime, content);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", webServiceData);
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here pairs with the page end in onPause for analytics timing.
		MobclickAgent.onPageStart("OpenGongGuoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenGongGuoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		closeeRun();
		super.onDestroy();
	}

	/**
	 * Only clears the flag; a worker whose request is already under way still posts its reply.
	 */
	private void closeeRun() {

		if (isRun) {
			isRun = false;

		}
	}

	@Override
	public void onBackPressed() {
		// closeeRun runs after super so that workers not yet started skip their request; finish
		// follows the exit animation.
		super.onBackPressed();
		closeeRun();
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		finish();
	}

}
