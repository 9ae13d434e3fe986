/*
 * Lets the user choose one of six flower offerings and records the offering. Items of tribute type
 * "花" are loaded from the local database into six name and credit slots. Tapping a slot opens a
 * dialog, and the choice leads to a free offering, a purchase through a web service, or the
 * credits screen. Network calls run on worker threads that post replies with codes 1 to 4 to the
 * shared handler, which parses the JSON on the main thread. A successful offering is written to
 * the local record table and returned to the caller with result code 2, carrying the ShongXiang.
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

/**道--花瓶*/
public class DaoHuaPingActivity extends BaseActivity implements View.OnClickListener {
	/**地點*/
	private int location; 
	/**贵人结果保存日志*/
	private String guiRenLogList; 
	/**
	 * Both ids come from the intent and are stored unchanged in every local record this screen
	 * writes.
	 */
	private String recordId01;
	private String recordId02;
	/**
	 * Forwarded unchanged to the BurnIncense request together with guiRenLogList.
	 */
	private String daylist;
	public static final String RECORD_ID_01="recordId01";
	public static final String RECORD_ID_02="recordId02";
	/**
	 * Volatile because the main thread writes it and worker threads read it; the BurnIncense and
	 * IncenseBuy workers send their request only while it is true.
	 */
	private volatile boolean isRun;
	public static final String GUI_REN_LOG_LIST = "guiRenLogList";
	public static final String DAY_LIST = "daylist";
	public static final String LOCATION = "location";
	 
	/**
	 * The three arrays run in parallel: slot i uses huaPings[i], huaNames[i] and huaCredits[i],
	 * and list item i is shown in slot i.
	 */
	private int[] huaPings={R.id.hua_ping01,R.id.hua_ping02,R.id.hua_ping03,
			R.id.hua_ping04,R.id.hua_ping05,R.id.hua_ping06};
	private int[] huaNames={R.id.hua_name01,R.id.hua_name02,R.id.hua_name03,
			R.id.hua_name04,R.id.hua_name05,R.id.hua_name06};
	private int[] huaCredits={R.id.hua_credit01,R.id.hua_credit02,R.id.hua_credit03,
			R.id.hua_credit04,R.id.hua_credit05,R.id.hua_credit06};
	private ImageView[] icons=new ImageView[6];
	private TextView[] names=new TextView[6];
	private TextView[] credits=new TextView[6];
	/**
	 * Loaded by getData; its index lines up with the six slots.
	 */
	private List<ShongXiang> mList;
	/**
	 * The chosen item, set in selectHuaPing and read by every later step of the buy or offer flow.
	 */
	private ShongXiang mShongXiang;
	/**
	 * Loop guard for GrowUpActionRun; that worker clears it after one request.
	 */
	private boolean GrowUpIs;
	private UseMemberCardBenefitRun run;
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "OpenHuaPingActivity");
		
		setContentView(R.layout.dao_hua_ping_activity);
		setTitleVisibility(View.GONE);
		recordId01=getIntent().getStringExtra(RECORD_ID_01);
		recordId02=getIntent().getStringExtra(RECORD_ID_02);
		guiRenLogList=getIntent().getStringExtra(GUI_REN_LOG_LIST);
		daylist=getIntent().getStringExtra(DAY_LIST);
		location=getIntent().getIntExtra(LOCATION, 0);	
		// Views must be looked up before getData, because setContentData writes into the names and
		// credits arrays.
		viewInfo();
		getData();
		setProgressVisibility(View.GONE);
	}

	private void viewInfo() {
		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DaoHuaPingActivity.this.onBackPressed();
			}
		});
		
		for (int i = 0; i < huaPings.length; i++) {
			icons[i]=(ImageView) findViewById(huaPings[i]);
			icons[i].setOnClickListener(this);
			names[i]=(TextView) findViewById(huaNames[i]);
			credits[i]=(TextView) findViewById(huaCredits[i]);
		}
	}
	
	@Override
	public void onClick(View v) {
		// All six slot ids are compared, so a click on one slot selects that slot's index.
		for (int i = 0; i < huaPings.length; i++) {
			if (v.getId()==huaPings[i]) {
				selectHuaPing(i);
			}
		}
	}
	
	/**
	 * Runs again after a successful purchase, so the shown owned quantities are refreshed from the
	 * database.
	 */
	private void getData() {
		XiongDBManage mDB=new XiongDBManage(this);
		mList=mDB.queryXiongByTributeType("花");
		mDB.closeDb();
		setContentData();
	}

	private void setContentData() {
		System.out.println("mList: " + mList.size());
		for (int i = 0; i < mList.size(); i++) {
			ShongXiang shongXiang=mList.get(i);
			// Logged-in users with stock see the count, e.g. a label plus "(3)"; with a count of
			// 0, or when logged out, only the label is shown.
			if (UserUtils.isLanded(this)) {
				int hasQuantity = shongXiang.getHasQuantity();
				if (hasQuantity>0) {
					names[i].setText(shongXiang.getLabel()+"("+hasQuantity+")");
				}else {
					names[i].setText(shongXiang.getLabel());
				}
			}else {
				names[i].setText(shongXiang.getLabel());
			}
			
			// Type 0 items are marked free; others show their price in credits, e.g. a price of 10
			// gives name2 followed by "(10积分)".
			if (shongXiang.getType()==0) {
				credits[i].setText(shongXiang.getName2()+"(免费)");
			}else {
				credits[i].setText(shongXiang.getName2()+"("+shongXiang.getPrice()+"积分)");
			}
		}
	}

	private void selectHuaPing(int position) {
		// With no items loaded, any tap shows the login tip instead of a dialog.
		if (mList.size()==0) {
			WaitingDialog.showTipDialog(DaoHuaPingActivity.this, "请先登录");
			return;
		}
		// Slots past the end of the list do nothing; with four items, slots 4 and 5 ignore taps.
		if (position >= mList.size()) {
			return;
		}
		mShongXiang=mList.get(position);
		// Paid items (type 1) need a login; free items go on to the dialog for guests as well.
		if (mShongXiang.getType()==1&&!UserUtils.isLanded(this)) {
			WaitingDialog.showTipDialog(DaoHuaPingActivity.this, "请先登录");
			return;
		}else {
			
			FoUtis.showGongFnDialogByDao(this, mShongXiang,null, new FoUtis.MyDialogInterface() {
				
				@Override
				public void determineButton(int type,int pay_Credit) {
					// Type 0 from the dialog goes on to IsFree; any other type opens the credits
					// screen with the amount it passed.
					if (type==0) {
						IsFree();
					}else {
						Intent intent=new Intent(DaoHuaPingActivity.this,IntegrationActivity.class);
						intent.putExtra("pay_Credit", pay_Credit);
						DaoHuaPingActivity.this.startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out); //界面过渡动画
					}
					
				}
			});
		}
		
	}
	protected void IsFree() {
		// A paid item with stock is offered from stock through the server; with no stock it is
		// bought first, and after the purchase the list is only refreshed, so the user taps again
		// to offer it. Free items go to startGongHu.
		if (mShongXiang.getType()==1) {
			if (mShongXiang.getHasQuantity() > 0) {
				mShongXiang.setAddTime(System.currentTimeMillis());
				saveServer(mShongXiang);
			} else {
				buyTribute(mShongXiang.getId(),mShongXiang.getQuantity(),mShongXiang.getHasQuantity());
			}
		}else {
			startGongHu();
		}
		
	}
	/**
	 * isRun is set before the worker starts because it sends its one request only while the flag
	 * is true.
	 */
	private void buyTribute(int id, int quantity, int hasQuantity) {
		MobclickAgent.onEvent(this, "DaoPayTribute");
		if(CheckNet.isNetworkConnected(DaoHuaPingActivity.this)){
			// Set before the thread starts; BuyTributeRun sends its request only while the flag is
			// true.
			isRun=true;
			BuyTributeRun mRun= new BuyTributeRun(id,quantity,hasQuantity);
			new Thread(mRun).start();
			setProgressVisibility(View.VISIBLE);
		}else{
			CheckNet.showOpenNetwork(DaoHuaPingActivity.this);
		}
	}
	/**
	 * quantity and hasQuantity arrive through the message's arg1 and arg2; on status 1 the local
	 * stock becomes their sum, e.g. 0 owned plus 5 bought gives 5.
	 */
	protected void buyTributeParseData(String result, int quantity, int hasQuantity) {
		if(result == null){
			setProgressVisibility(View.GONE);
			return;
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
			int status = jsonObject.optInt("Status");
			// Status -2 and -1 show error dialogs, and status 1 updates the user's practice data
			// and stock; any other status changes nothing.
			switch (status) {
			case -2:
				WaitingDialog.showErrorDialog(DaoHuaPingActivity.this, "您的设备没有注册，请退出重新重新登陆");
				break;
			case -1:
				WaitingDialog.showErrorDialog(DaoHuaPingActivity.this, "积分不够");
				break;
			case 1:
				Toast.makeText(DaoHuaPingActivity.this, "购买成功", Toast.LENGTH_LONG).show();
				UserUtils.setPractice(this, jsonObject.optInt("UserPractice"), jsonObject.optString("PracticeLevel"), 
						jsonObject.optString("PracticeLevel2"), jsonObject.optLong("Credit"),
						jsonObject.optBoolean("IsUpgrade"),1);
				XiongDBManage mDB=new XiongDBManage(this);
				mDB.upTributeByQuantity(mShongXiang.getId(),hasQuantity+quantity);
				mDB.closeDb();
				getData();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Hides the progress bar for every parsed outcome, including a parse exception.
			setProgressVisibility(View.GONE);
		}
	
		
	}
	/** 供奉 */
	protected void startGongHu() {
		// Logged-in users upload first and save locally only once the server reply succeeds;
		// guests save locally at once, with isServer and serverId both 0.
		if (UserUtils.isLanded(this)) {
			mShongXiang.setAddTime(System.currentTimeMillis());
			saveServer(mShongXiang);
		}else {
			saveLocalDB(0, 0);
		}
		
	}
	
	private void saveLocalDB(int isServer,int serverId) {
		// The add time is stamped again here, so the stored time is when the record is saved, not
		// when it was uploaded.
		mShongXiang.setAddTime(System.currentTimeMillis());
		String memberId = UserUtils.getMemberId(DaoHuaPingActivity.this);
		RecordDBOperator mRecordDBOperator = new RecordDBOperator(DaoHuaPingActivity.this);
		int AddDayInt = QiFuUtils.getCurrentData(mShongXiang.getAddTime());
		String ToDate = TimeUtil.getToDate(mShongXiang.getAddTime());
		mRecordDBOperator.insertXiangRecord(memberId, serverId, mShongXiang.getId(), mShongXiang.getAddTime(),
				AddDayInt, "", recordId01, recordId02, location, 
				Integer.parseInt(ToDate), mShongXiang.getTributeType(), isServer);
		
		// Returns the launching intent with the chosen item attached and result code 2, then
		// leaves through onBackPressed, which also clears isRun and finishes.
		Intent mIntent=getIntent();
		Bundle mBundle=new Bundle();
		mBundle.putSerializable("ShongXiang", mShongXiang);
		mIntent.putExtras(mBundle);
		setResult(2, mIntent);
		onBackPressed();
	}
	
	/** 修行 */
	private void GrowUpAction(String ActionType, String Field1, String Field2) {
		// Without a network connection nothing happens and no prompt is shown.
		if (CheckNet.isNetworkConnected(this)) {
			GrowUpIs = true;
			GrowUpActionRun mGrowUpActionRun = new GrowUpActionRun(ActionType, Field1, Field2);
			new Thread(mGrowUpActionRun).start();
		}
	}
	private void growUpParse(String result) {
		try {
			// This reply is XML-wrapped and is turned into JSON before parsing, unlike the other
			// replies handled here.
			String jsonString=SharedWebServerData.splitXMLToJSon(result);
			JSONObject jsonObject=new JSONObject(jsonString);
			if(jsonObject.optInt("Status")==1){
				UserUtils.setPracticeByActivity(
						this,
						jsonObject.optInt("UserPractice"),
						jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"),
						jsonObject.optBoolean("IsUpgrade"));	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 领取卡上的福利 */
	private void UseMemberCardBenefit(String BenefitType, String MemberCardId, String... Params) {
		// Runs on the shared thread pool and is not gated by isRun, so leaving the screen does not
		// stop this request.
		if (CheckNet.isNetworkConnected(DaoHuaPingActivity.this)) {
			setProgressVisibility(View.VISIBLE);
			run = new UseMemberCardBenefitRun(BenefitType, MemberCardId, Params);
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			CheckNet.showOpenNetwork(DaoHuaPingActivity.this);
		}
	}
	
	private void CardParseData(String hebasunaction) {
		 /** 卡上的解析 */
		 if(hebasunaction == null || "".equals(hebasunaction.trim())){
				setProgressVisibility(View.GONE);
				return;
		 }	
		try {
			System.out.println(hebasunaction);
			JSONObject jNotices;
			jNotices = new JSONObject(hebasunaction);
			int status = jNotices.optInt("Status",0);
			// On success the benefit is stored as a server-backed local record under the returned
			// id; any other status only shows a toast.
			if(status ==1){
				UserUtils.setPractice(this, jNotices.optInt("UserPractice"), jNotices.optString("PracticeLevel"),
						jNotices.optString("PracticeLevel2"), jNotices.optBoolean("IsUpgrade"),"");
				jNotices.optString("ReturnId");
				saveLocalDB(1,jNotices.optInt("ReturnId"));
			}else{
				Toast.makeText(this, "领取失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			setProgressVisibility(View.GONE);
		}
	
		
	}
    /**保存到服務器*/
    private void saveServer(ShongXiang mShongXiang) {
    	// The progress bar appears after the worker starts; parseData hides it when the reply
    	// arrives.
    	if(CheckNet.isNetworkConnected(this)){
			addTributeByBuddha(UserUtils.getMemberId(DaoHuaPingActivity.this), location, mShongXiang);
			setProgressVisibility(View.VISIBLE);
		}else{
			CheckNet.showOpenNetwork(DaoHuaPingActivity.this);
		}
	}
    private void addTributeByBuddha(String username, int place, ShongXiang mShongXiang2) {
		// Set before the thread starts; BurnIncenseRun sends its request only while the flag is
		// true.
		isRun=true;
		// The item id and add time are sent as strings, and the content is empty.
		BurnIncenseRun run = new BurnIncenseRun(username, place, mShongXiang2.getId()+"", guiRenLogList, daylist, 
				mShongXiang2.getAddTime()+"", "");
		new Thread(run).start();
	}

	protected void parseData(String hebaString) {
		System.out.println("上香上传: " + hebaString);
		// The progress bar is hidden before the null check, so a failed call also clears it.
		setProgressVisibility(View.GONE);
		if(hebaString == null){
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(hebaString);
			int status = jsonObject.optInt("Status");
			// Status 1 updates the practice data and saves the offering locally under the server's
			// ReturnId; any other status only shows a toast.
			if(status==1){
				UserUtils.setPractice(this, jsonObject.optInt("UserPractice"), jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"), jsonObject.optBoolean("IsUpgrade"),"DaoHuaPingActiity");
				saveLocalDB(1,jsonObject.optInt("ReturnId"));
			}else{
				Toast.makeText(this, "请购失败", Toast.LENGTH_SHORT).show();
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds the request arguments taken at construction and posts the reply to the handler with
	 * what 1.
	 */
	class BurnIncenseRun implements Runnable{  
		private String memberId;
		private int location;
		private String incenseId;
		private String guiRenList;
		private String daylist;
		private String addtime;
		private String content;

		BurnIncenseRun(String username, int place,String guideNo,String guiRenList,String daylist,String result,String content){
			this.memberId=username;
			this.location=place;
			this.incenseId=guideNo;
			this.guiRenList=guiRenList;
			this.daylist=daylist;
			this.addtime=result;
			this.content=content;
		}  
		
		@Override  
		public void run() {
			// The request is sent at most once. It is skipped entirely if isRun was cleared before
			// the thread got here.
			if (isRun) {
				String jiFoString = WebServiceData.BurnIncense(DaoHuaPingActivity.this, memberId, location, 
						incenseId, guiRenList, daylist, addtime, content);
				Message message=handler.obtainMessage();
				Bundle mBundle = new Bundle();  
				mBundle.putString("result", jiFoString);
				message.setData(mBundle);
				message.what=1;
				handler.sendMessage(message);
			}
		}
	}
	
	class BuyTributeRun implements Runnable{  
		
		private int incenseId;
		private int quantity,hasQuantity;

		BuyTributeRun(int incenseId1,int quantity1,int hasQuantity1){
			this.incenseId=incenseId1;
			this.quantity=quantity1;
			this.hasQuantity=hasQuantity1;
		}  
		
		@Override  
		public void run() {
			// Same gating as BurnIncenseRun; it posts with what 2 and passes the counts in arg1
			// and arg2 so the handler can work out the new stock.
			if (isRun) {
				String jiFoString = WebServiceData.IncenseBuy(DaoHuaPingActivity.this, incenseId);
				Message message=handler.obtainMessage();
				Bundle mBundle = new Bundle();  
				mBundle.putString("result", jiFoString);
				message.setData(mBundle);
				message.what=2;
				message.arg1=quantity;
				message.arg2=hasQuantity;
				handler.sendMessage(message);
			}
		}
	}
	
	class GrowUpActionRun implements Runnable{  
		
		private String action, ext2;
		private String ext;
		GrowUpActionRun(String action, String ext, String ext2){
			this.ext=ext;
			this.ext2=ext2;
			this.action=action;
		}  
		
		@Override  
		public void run() {
			// Runs once, because the flag is cleared after the first reply is posted.
			while (GrowUpIs) {
				String jsAction = SharedWebServerData.GrowUpAction(DaoHuaPingActivity.this, action, ext, ext2);
				Message message=handler.obtainMessage();
				Bundle mBundle = new Bundle();  
				mBundle.putString("result", jsAction);
				message.setData(mBundle);
				message.what=3;
				handler.sendMessage(message);
				GrowUpIs=false;
			}
		}
	}
	
	/** 领取卡上福利 */
	class UseMemberCardBenefitRun implements Runnable{  
		String BenefitType; 
		String MemberCardId;
		String[] Params;

		UseMemberCardBenefitRun(String BenefitType, String MemberCardId, String... Params){
			this.MemberCardId=MemberCardId;
			this.BenefitType=BenefitType;
			this.Params=Params;
		}  
		
		@Override  
		public void run() {
				// Sends with no flag check and always posts its reply with what 4.
				String jiFoString = WebServiceData.UseMemberCardBenefit(DaoHuaPingActivity.this, BenefitType, MemberCardId, Params);
				Message message=handler.obtainMessage();
				Bundle mBundle = new Bundle();
				mBundle.putString("result", jiFoString);
				message.setData(mBundle);
				message.what=4;
				handler.sendMessage(message);
		}
	}
	
	
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may update
	 * views; each what code selects the parser for one worker type.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String result=msg.getData().getString("result");
				parseData(result);
				break;
			case 2:
				String result2=msg.getData().getString("result");
				buyTributeParseData(result2,msg.arg1,msg.arg2);
				break;
			case 3:
				String result3=msg.getData().getString("result");
				growUpParse(result3);
				break;
			case 4:
				String result4 = msg.getData().getString("result");
				CardParseData(result4);
				break;
			default:
				break;
			}
		}
	};
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenHuaPingActivity");
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenHuaPingActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onDestroy() {
		// Clearing isRun makes a worker that has not yet reached its check skip the request; a
		// request already being sent still posts its reply.
		closeeRun();
		super.onDestroy();
	}
	
	private void closeeRun() {
		if(isRun){
			isRun=false;
		}
	}
	
	@Override
	public void onBackPressed() {
		// After the superclass handles back, the flag is cleared, the exit transition is set and
		// the activity finishes.
		super.onBackPressed();
		closeeRun();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out); //界面过渡动画
		finish();
	}
}
