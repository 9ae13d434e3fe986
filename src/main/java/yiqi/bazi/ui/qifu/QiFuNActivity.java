/*
 * Runs an altar screen with two seats, index 0 on the left and 1 on the right; each seat holds a
 * figure chosen from guiren_pic_ids, alongside an incense stick and tea that each fade over an
 * hour, and a lamp display. State is kept in fields and mirrored in the "QIFUTAI_PREFERENCE"
 * preferences and in local record databases. setUpViewAndData builds the views and loads the
 * figure and incense catalogs from the database or the network, and onResume reloads seat state
 * and clears the daily flags by comparing local day numbers. Several Runnables fetch server data
 * off the main thread and post it to mHandler under numeric codes, and handleMessage hands each
 * code to a parse method on the main thread. Child screens report back through onActivityResult,
 * keyed mainly by resultCode.
 */
package yiqi.bazi.ui.qifu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.GuiRenDBManage;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.service.BgMusic;
import yiqi.bazi.ui.qifu.wishinglamp.ChooseQifuTypeActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.PushSetActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.MxgsaTagHandler;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Acts as its own OnClickListener, so viewInfo registers this for every altar button and one
 * switch on the view id in onClick dispatches them all.
 */
public class QiFuNActivity extends BaseActivity implements OnClickListener{
	/**
	 * Intent extra key read in setUpViewAndData; when it is true and the saved "enterQifuTime"
	 * count is below 3, viewInfo shows the tutorial arrow and mask.
	 */
	public static final String IS_NEED_SHOW_TIP = "isNeedShowTip";
	/**
	 * onActivityResult reads a LampBean back only when the request code equals this value, the
	 * result is RESULT_CANCELED and data is present.
	 */
	private static final int REQUEST_LAMPRESULT = 301;
	/**
	 * Padding in px for a full stick, and the burn time in ms.
	 */
	private static final int LENGTH_XIANG = 60;
	/**
	 * One hour in milliseconds. updateRanXiangStatus divides the elapsed time by it, and
	 * updateChaShuiStatus writes the same hour as 3600 * 1000 for the tea fade.
	 */
	private static final int XIANG_LAST_TIME = 3600000;
	/**
	 * Opened in viewInfo or IncenseListParseData, used for one query or insert of the incense
	 * catalog, and closed right after.
	 */
	public XiongDBManage xiangDB;
	/**
	 * Same open, use and close pattern as xiangDB, but for the figure catalog that fills
	 * guiRenList.
	 */
	public GuiRenDBManage guiRenDB;
	private ImageView qifu_return;
	private ImageView button_share;
	private ImageView qifu_quick;
	private TextView qifu_title;
	/**
	 * Epoch milliseconds of the last incense and tea offerings; onResume turns them into local day
	 * numbers to decide whether today's flags must be cleared.
	 */
	private long shangxiangTime,daochaTime;//上香时间,道茶时间
	/**
	 * Local day number written by calWorshipDays under "last_worship_day"; onResume compares it
	 * with today to reset the per-seat worship flags.
	 */
	private int lastWorshipDay;//上一次上香的日期
	private RelativeLayout qifu_share_layout;
	private RelativeLayout qifu_share_content;
	private View qifu_share_bg;
	private TextView qifu_spread_title;
	private ImageView qifu_spread_image;
	private TextView qifu_spread_content;
	private Button qifu_spread_but;
	private ImageView open_share_bg;
	private ImageView open_share_layout;
	private ImageView shang_xiang,img_teapot,img_teawater_01,img_teawater_02,img_teawater_03;//shang_xiang,香;img_teapot,道茶;img_teawater_01~03,茶浪;
	private ImageView img_watering_01,img_watering_02,img_watering_03;//滴水
	private ImageView btn_zuotai_01,btn_zuotai_02,btn_gr_light,btn_gr_right;//btn_zuotai_01~02,两个贵人座台,btn_gr_light~right,座台光效
	private LinearLayout zuotai_amin_lyaout,xiang_amin_lyaout,tea_amin_lyaout;
	private ImageView img_xiangcenter;
	private ImageView lampLight;
	private ProgressBar ranxiangProgress;
	private LinearLayout img_xiang;
	private TextView text_ranxiang_schedule,text_ranxiang_tag;

	//贵人的Id
	private int guirenNO_1 = 0,guirenNO_2 = 0;
	//贵人工夫记录
	private int worshipTimes_1 = 0,worshipTimes_2 = 0;
	//是否完成上香、上茶
	private boolean isUpXiang = false,isGongXiang,isGongCha;
	//是否显示燃香、茶水
	private boolean isShowXiang,isShowCha;
	//今天是否已为贵人计入供奉
	private boolean isWorship_1,isWorship_2;
	/**
	 * Toggled by the open_share_layout button; true while the promotion panel is expanded.
	 */
	private boolean isOpenShare;
	/**
	 * Created once in getGruRneData from shared. calWorshipDays and ShowCompleteDialog queue
	 * several puts on it, and nothing is written to disk until commit is called.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * The "QIFUTAI_PREFERENCE" store. It is first assigned in getGruRneData, which viewInfo calls,
	 * so it must exist before onResume, getActivityData or ShowCompleteDialog read it. Several
	 * parse methods reassign it to the same file.
	 */
	private SharedPreferences shared;
	//贵人图片
	private int[] guiren_pic_ids = new int[]{R.mipmap.lianpeng,R.mipmap.btn_gr_01,R.mipmap.btn_gr_02,
			R.mipmap.btn_gr_03,R.mipmap.btn_gr_04,
			R.mipmap.btn_gr_05,R.mipmap.btn_gr_06,R.mipmap.btn_gr_07,
			R.mipmap.btn_gr_08,R.mipmap.btn_gr_09,
			R.mipmap.btn_gr_10,R.mipmap.btn_gr_11,R.mipmap.btn_gr_12,
			R.mipmap.btn_gr_13,R.mipmap.btn_gr_14,
			R.mipmap.btn_gr_15,R.mipmap.btn_gr_16};
	//贵人数据
	private List<GuiRen> guiRenList = new ArrayList<GuiRen>();
	/**
	 * Incense catalog, filled from XiongDBManage or appended to by IncenseListParseData.
	 */
	private List<ShongXiang> shaongXiangList = new ArrayList<ShongXiang>();
	//灯光动画
	private AnimatorSet mAnimatorSet;
	/**
	 * Copied from the intent before viewInfo runs, because viewInfo decides from it whether to
	 * show the tutorial.
	 */
	private boolean  isNeedShowTips;
	private ImageView ivGlide;//教程第一个箭头指引视图
	private View view_glide;//教程蒙板
	private ImageView ivLamp;//点灯静止图片
	/**
	 * Request code passed to ChooseQifuTypeActivity; onActivityResult then looks for result codes
	 * 302 and 303 under this request.
	 */
	private int qifuType = 300;
	/**
	 * Set to true by lampLight when the lamp status is 0 or 1.
	 */
	private boolean isLightLamp = false;//是否亮灯
	/**
	 * Current lamp state. Null means no lit lamp is known. It is cached under "daoLampSetting" for
	 * offline use and saved again in onDestroy.
	 */
	private LampBean lampBean = null;
	private FrameLayout rl_lamp_content;
	/**
	 * Comma-joined ids of the expired lamps found by parseUserLampData, trailing comma included.
	 * lampFinishRun sends it, and lampFinishParse clears it once the server reports success.
	 */
	String mPayId = "";
	/**
	 * Created lazily in localReceiverRegister and unregistered in onDestroy.
	 */
	private CommonBroadcastReceiver mReciver = null;
	/**
	 * Options with memory and disc caching off, used for the tutorial arrow and the default lamp
	 * images.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();
	/**
	 * 火苗帧动画
	 */
	MyFrameAnimationView ivFire;
	/** 一闪一闪的小星星 */
	LightView shiningStar;
	/**
	 * 86,400,000 ms in a day, which still fits in an int. Together with TIME_ZONE_OFFSET it yields
	 * local day numbers, so a day changes at local midnight rather than at UTC midnight. The
	 * offset is the zone's offset at time 0.
	 */
	static final int DAY_LEN_IN_MM = 1000 * 60 * 60 * 24;
	/**时间位移值**/
	static final int TIME_ZONE_OFFSET = Calendar.getInstance().getTimeZone().getOffset(0);
	//是否停止播放音乐
	private boolean isStopMusic = false;
	/**
	 * Private "userInformation" preferences; only the "userInfo" string is read from them here.
	 */
	SharedPreferences UserInformation;
	private String userInfoInputed, memberid;
	/**
	 * Intent extra "open_qifu_type", defaulting to 0 when absent.
	 */
	private int openType;

	/**
	 * The order matters: the intent extras are read before viewInfo because viewInfo checks
	 * isNeedShowTips, and viewInfo also creates shared and editor, which the music setup and later
	 * onResume rely on.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.qifu_activity);
		// Records an analytics event every time the screen is set up.
		MobclickAgent.onEvent(this, "OpenQifu");
		UserInformation = getSharedPreferences("userInformation", MODE_PRIVATE);
		userInfoInputed = UserInformation.getString("userInfo", null);
		memberid = UserUtils.getMemberId(this);
		openType = getIntent().getIntExtra("open_qifu_type", 0);
		isNeedShowTips = getIntent().getBooleanExtra(IS_NEED_SHOW_TIP,false);
		// Starts listening for lamp status broadcasts before any lamp data arrives, so that a
		// change sent from another screen updates the display.
		localReceiverRegister();
		viewInfo();
		// The promotion request runs only when online. Setting isQiFuRun first lets
		// QiFuTaiActivity's loop run its body once, and closeRun can clear the flag before the
		// thread starts.
		if (CheckNet.isNetworkConnected(QiFuNActivity.this)){
			isQiFuRun = true;
			QiFuTaiActivity qiFuT = new QiFuTaiActivity();
			new Thread(qiFuT).start();
		}
		// When the "isStopMusic" key is absent it counts as true, so music stays off until the
		// user turns it on.
		SharedPreferences shared = getSharedPreferences("Music",
				MODE_PRIVATE);	
		isStopMusic = shared.getBoolean("isStopMusic",true);
		// Music starts only when it was saved as playing; the speaker icon is set to match in both
		// branches.
		if(!isStopMusic){
			Intent mystartIntent = new Intent(QiFuNActivity.this,BgMusic.class);
			startService(mystartIntent);
			qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
		}else{
			qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
		}
		// Hides the progress indicator once setup returns. The catalog fetches started in viewInfo
		// show it again until their parse methods finish.
		hideProgress();
	}

	/**
	 * Creates the receiver only once, for the "lamp.change.broast" action. A broadcast whose lamp
	 * payId matches the current lamp copies its status: status 1 or 0 shows the flame, stars and
	 * glow and restarts the glow animation, and any other status hides them. When there is no
	 * current lamp or the intent carries no bean, the lamp list is fetched again.
	 */
	private void localReceiverRegister() {
		if (mReciver == null) {
			mReciver = new CommonBroadcastReceiver(this, "lamp.change.broast", new CommonBroadcastReceiver.BdReceiveCallback() {
						@Override
						public void handleBdCallback(Intent intent) {
							LampBean cLamp = (LampBean) intent .getSerializableExtra("lampBean");
							if (lampBean != null && cLamp != null) {
								if (cLamp.payId.equals(lampBean.payId)) {
									lampBean.Status = cLamp.Status;
									if (lampBean.Status == 1|| lampBean.Status == 0) {
										ivFire.setVisibility(View.VISIBLE);
										shiningStar.setVisibility(View.VISIBLE);
										lampLight.setVisibility(View.VISIBLE);
										if (mAnimatorSet == null) {
											mAnimatorSet = new AnimatorSet();
										}
										AnimateUtil.startAnimator(mAnimatorSet,lampLight);
									} else {
										ivFire.setVisibility(View.INVISIBLE);
										shiningStar.setVisibility(View.INVISIBLE);
										lampLight.setVisibility(View.INVISIBLE);
										stopSetAnimate();
									}
								}
							} else {
								getLampList();
							}
						}
					});
		}
		// Registration happens on every call; the receiver is unregistered in onDestroy.
		mReciver.registBdReceive();
	}

	/**
	 * end snaps the animators to their final values, cancel stops them, and the set is dropped so
	 * that the next lit state builds a fresh AnimatorSet.
	 */
	private void stopSetAnimate(){
		if (mAnimatorSet != null) {
			mAnimatorSet.end();
			mAnimatorSet.cancel();
			mAnimatorSet = null;
		}
	}
	
	/**
	 * Re-reads the seats and flags, then handles day changes. For example, if lastWorshipDay is
	 * 19000 and today is 19001, both seat worship flags are cleared and one hint bounces: the seat
	 * hint when both seats are empty, else the incense hint if no incense was offered, else the
	 * tea hint.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("OpenQifu");
        MobclickAgent.onResume(this);
		getActivityData();
		boolean isnewday = isNewDay(lastWorshipDay);
		if(isnewday){
			isWorship_1 = false;
			isWorship_2 = false;
			shared.edit().putBoolean("is_worship_1",isWorship_1).putBoolean("is_worship_2",isWorship_2).commit();
			if(guirenNO_1 <= 0 && guirenNO_2 <= 0 ){
				startLayoutAnimation01();
			}else if(!isGongXiang){
				startLayoutAnimation02();
			}else if(!isGongCha){
				startLayoutAnimation03();
			}
		}else if(zuotai_amin_lyaout.getVisibility() == View.VISIBLE){
			stopLayoutAnimation01();
		}
		
		// Clears the tea flags when the last tea falls on an earlier local day. With daochaTime
		// still 0 this gives day 0, so the flags are cleared, and they were already false.
		boolean isnewday2 =  isNewDay((int) ((daochaTime + TIME_ZONE_OFFSET) / DAY_LEN_IN_MM));
		if(isnewday2){
			isGongCha = false;
			isShowCha = false;
			shared.edit().putBoolean("is_gongcha",isGongCha).putBoolean("need_show_chashui",isShowCha).commit();
		}
		
		// Clears the incense flags on a new local day and then shows any completion that
		// calWorshipDays recorded.
		boolean isnewday3 = isNewDay((int) ((shangxiangTime + TIME_ZONE_OFFSET) / DAY_LEN_IN_MM));
		if(isnewday3){
			isGongXiang = false;
			isShowXiang = false;
			SharedPreferences shang_xiang_shared = getSharedPreferences("QIFUTAI_PREFERENCE", MODE_PRIVATE);
			shang_xiang_shared.edit().putBoolean("need_show_ranxiang",isShowXiang).putBoolean("is_shangxiang",isGongXiang).commit();
			System.out.println("进来后去看下有没有圆满");
			ShowCompleteDialog();
		}

		// The non-short-circuit | makes no difference here, because each update method checks its
		// own flag. When incense is still burning, message 1 starts a loop that refreshes the
		// progress once per second.
		if( isShowXiang | isShowCha ){
			updateRanXiangStatus();
			updateChaShuiStatus();
			if(isShowXiang){
				isRunning = true;
				mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 0);
			}
		}
		// This local variable hides the shared field. Unlike setUpViewAndData, an absent key reads
		// as false here.
		SharedPreferences shared = getSharedPreferences("Music",
				MODE_PRIVATE);
		isStopMusic = shared.getBoolean("isStopMusic",false);
		// Member data is synced first; after that come the lamp list and the user's expired lamps,
		// both of which reach the handler asynchronously.
		upData();
		getLampList();
		getUserLampList();
	}

	/**
	 * Only runs when online; the reply arrives in mHandler as GET_USER_LAMB.
	 */
	private void getUserLampList(){
		if (CheckNet.isNetworkConnected(QiFuNActivity.this)){
			ThreadPoolManager.getsInstance().execute(userLampListRunFromNet);
		}
	}

	/**
	 * Online, the reply comes back as GET_LAMB. Offline, a toast is shown and the last lit lamp
	 * saved under "daoLampSetting" is redrawn, if there is one.
	 */
	private void getLampList(){
		if (CheckNet.isNetworkConnected(QiFuNActivity.this)){
			ThreadPoolManager.getsInstance().execute(lampListRun);
		} else {
			ToastUtil.showShortToast("请检查网络连接...");
			lampBean = (LampBean) SharedPreferencesUtil.getBean(this, "daoLampSetting");
			if (lampBean != null) {
				lampLight();
			}
		}
	}
	
	/**
	 * Only for a logged-in user with a real member id (not null and not "0"): local seat records
	 * are assigned to that member and the seats are reloaded.
	 */
	private void upData() {
		 boolean isLanded = UserUtils.isLanded(QiFuNActivity.this);
		 if(isLanded){
			 memberid = UserUtils.getMemberId(QiFuNActivity.this);
			 if(memberid != null && !"0".equals(memberid)){
				 GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
				 recordDB.upGuiRenMemberId(memberid);
				 recordDB.closeDb();
				 getActivityData();
			 }
			 boolean networkConnected = CheckNet.isNetworkConnected(QiFuNActivity.this);
			 if(networkConnected){
				 new RecordDBOperator(QiFuNActivity.this);
			 }
		}
	}

	/**
	 * 完成上香圆满上传
	 */
	private void CompleteBurnIncenseRun() {
		Cursor GetIncense = new RecordDBOperator(QiFuNActivity.this).getupShangXiang();
		if(GetIncense != null && GetIncense.getCount() >0){
			while (GetIncense.moveToNext()){
				int serverId = GetIncense.getInt(GetIncense.getColumnIndex("serverId"));
				int day = GetIncense.getInt(GetIncense.getColumnIndex("Duration"));
				int time = GetIncense.getInt(GetIncense.getColumnIndex("time"));
				isBurnRun = true;
				System.out.println("更新圆满的天数尖："+ serverId);
				BurnIncenseRun burnRun = new BurnIncenseRun(memberid, "1", "" + serverId, "" + day, ""+time, "");
				new Thread(burnRun).start();
			}
			GetIncense.close();
		}
	}

	// 初始化上次上香信息
		private void getActivityData(){
			// Reads the seats for the current member: location 0 fills the left seat and location
			// 1 the right. When both records hold the same figure id, the right one is ignored. A
			// seat with no record keeps its current field values.
			lastWorshipDay = shared.getInt("last_worship_day", 0);
			memberid = UserUtils.getMemberId(QiFuNActivity.this);
			GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
		
			GuiRen leftguiRen = recordDB.queryGuiRenToMemberIdByLeft(memberid,0);
			GuiRen rightguiRen = recordDB.queryGuiRenToMemberIdByRight(memberid,1);
			if(leftguiRen != null){
				guirenNO_1 = leftguiRen.getGuiRenId();
				recordId01 = leftguiRen.getRecordId();
				guiRenLog01 = leftguiRen.getId();
				worshipTimes_1 = leftguiRen.getDuration();
				btn_zuotai_01.setBackgroundResource(guiren_pic_ids[guirenNO_1]);
				if(rightguiRen != null ){
					if(rightguiRen.getGuiRenId() != leftguiRen.getGuiRenId()){
						guirenNO_2 = rightguiRen.getGuiRenId();
						recordId02 = rightguiRen.getRecordId();
						guiRenLog02 = rightguiRen.getId();
						worshipTimes_2 = rightguiRen.getDuration();
						btn_zuotai_02.setBackgroundResource(guiren_pic_ids[guirenNO_2]);
					}
				}
			}else if(rightguiRen != null){
				guirenNO_2 = rightguiRen.getGuiRenId();
				recordId02 = rightguiRen.getRecordId();
				guiRenLog02 = rightguiRen.getId();
				worshipTimes_2 = rightguiRen.getDuration();
				btn_zuotai_02.setBackgroundResource(guiren_pic_ids[guirenNO_2]);
			}
			
			// The offering flags and timestamps come from preferences, not from the database.
			isShowXiang = shared.getBoolean("need_show_ranxiang", false);
			shangxiangTime = shared.getLong("shangxiang_time", 0);
			isShowCha = shared.getBoolean("need_show_chashui", false);
			daochaTime = shared.getLong("daocha_time", 0);
			isGongCha = shared.getBoolean("is_gongcha", false);
			isGongXiang = shared.getBoolean("is_shangxiang", false);
			isWorship_1 = shared.getBoolean("is_worship_1", false);
			isWorship_2 = shared.getBoolean("is_worship_2", false);
		}

	/**
	 * Binds views, sets up the tutorial and click listeners, starts the clouds, loads the seats
	 * through getGruRneData, and then loads both catalogs either from local tables or from the
	 * network.
	 */
	private void viewInfo(){
		setTitleVisibility(View.GONE);
		ImageView mainLayout = (ImageView) findViewById(R.id.qifu_bg);
		BitmapUtil.setImageViewBg(this, mainLayout, R.mipmap.qifu_bg01);

		qifu_return = (ImageView) findViewById(R.id.qifu_return);
		button_share = (ImageView) findViewById(R.id.qifu_share);
		qifu_quick = (ImageView) findViewById(R.id.qifu_quick);
		qifu_title = (TextView) findViewById(R.id.qifu_title);
		img_xiangcenter = (ImageView) findViewById(R.id.img_pengxiang_center);
		ranxiangProgress = (ProgressBar) findViewById(R.id.progress_ranxiang_schedule);
		img_xiang = (LinearLayout) findViewById(R.id.qifu_img_pengxiang);
		text_ranxiang_schedule = (TextView) findViewById(R.id.text_ranxiang_scheldule);
		text_ranxiang_tag = (TextView) findViewById(R.id.text_ranxiang_tag);
		
		qifu_share_bg  = findViewById(R.id.qifu_share_bg);
		qifu_share_layout = (RelativeLayout) findViewById(R.id.qifu_share_layout);
		qifu_share_content = (RelativeLayout) findViewById(R.id.qifu_share_content);
		qifu_spread_title = (TextView) findViewById(R.id.qifu_spread_title);
		qifu_spread_image = (ImageView) findViewById(R.id.qifu_spread_image);
		qifu_spread_content = (TextView) findViewById(R.id.qifu_spread_content);
		qifu_spread_but = (Button) findViewById(R.id.qifu_spread_but);
		open_share_layout = (ImageView) findViewById(R.id.open_share_layout);
		open_share_bg = (ImageView) findViewById(R.id.open_share_bg);
		
		shang_xiang = (ImageView) findViewById(R.id.shang_xiang);//上香
		img_teapot = (ImageView) findViewById(R.id.img_teapot);//上茶

		img_teawater_01 = (ImageView) findViewById(R.id.img_teawater_01);//茶浪01
		img_teawater_02 = (ImageView) findViewById(R.id.img_teawater_02);//茶浪02
		img_teawater_03 = (ImageView) findViewById(R.id.img_teawater_03);//茶浪03
		img_watering_01 = (ImageView) findViewById(R.id.img_teawatering_01);//滴水01
		img_watering_02 = (ImageView) findViewById(R.id.img_teawatering_02);//滴水02
		img_watering_03 = (ImageView) findViewById(R.id.img_teawatering_03);//滴水03
		btn_gr_light = (ImageView) findViewById(R.id.btn_gr_light);
		btn_zuotai_01 = (ImageView) findViewById(R.id.btn_zuotai_01);
		btn_gr_right = (ImageView) findViewById(R.id.btn_gr_right);
		btn_zuotai_02 = (ImageView) findViewById(R.id.btn_zuotai_02);
		zuotai_amin_lyaout = (LinearLayout) findViewById(R.id.zuotai_amin_lyaout);
		tea_amin_lyaout = (LinearLayout) findViewById(R.id.tea_amin_lyaout);
		xiang_amin_lyaout = (LinearLayout) findViewById(R.id.xiang_amin_lyaout);
		lampLight = (ImageView) ViewUtls.find(this,R.id.lamp_light);
		Bitmap bpic = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gongde_guang2,2);
		lampLight.setImageBitmap(bpic);
		ivLamp = (ImageView) ViewUtls.find(this,R.id.iv_lamp);
		ivFire = (MyFrameAnimationView) ViewUtls.find(this,R.id.iv_fire);
		shiningStar = (LightView) ViewUtls.find(this,R.id.shingstar);
		rl_lamp_content = (FrameLayout) ViewUtls.find(this,R.id.rl_lamp_content);
		view_glide = ViewUtls.find(this,R.id.view_glide);
		ivGlide = (ImageView) ViewUtls.find(this,R.id.iv_glide);
		// The tutorial shows only on the first three entries that ask for it. For example, with a
		// count of 2 it shows, tapping the arrow raises the count to 3, and it does not show
		// again.
		if (isNeedShowTips) {
			boolean isFirst = SharedPreferencesUtil.getBoolean(this, "isFirstEnterQifu", true);
			int enterCount = SharedPreferencesUtil.getInt(this, "enterQifuTime");
			if (enterCount < 3) {
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0343,ivGlide, options);
				SharedPreferencesUtil.putInt(this, "qifuType", 0);
				ivGlide.setVisibility(View.VISIBLE);
				view_glide.setVisibility(View.VISIBLE);
			}
		}

		// Every clickable altar view is routed to this activity's onClick.
		ivGlide.setOnClickListener(this);
		ivLamp.setOnClickListener(this);
		qifu_return.setOnClickListener(this);
		button_share.setOnClickListener(this);
		qifu_quick.setOnClickListener(this);
		shang_xiang.setOnClickListener(this);
		img_teapot.setOnClickListener(this);
		btn_zuotai_01.setOnClickListener(this);
		btn_zuotai_02.setOnClickListener(this);
		qifu_spread_but.setOnClickListener(this);
		open_share_layout.setOnClickListener(this);
		
		// 启动云层飘动的动画
		startFlamesAnimation();
		
		// 获取贵人数据
		getGruRneData();
		
		// For each catalog, local data is used only when QiFuUtils reports it present and
		// "dao_jiao_up_data" is false; in every other case the catalog is fetched and the progress
		// shown.
		QiFuUtils qiFuUtils = new QiFuUtils(QiFuNActivity.this);
		// 获取贵人数据更新状态
		boolean isDataGuiRen = qiFuUtils.getIsDataToGuiRen();
		boolean upDataGuiRen = SharedPreferencesUtil.getBoolean(QiFuNActivity.this, "dao_jiao_up_data", true);

		// Both catalog checks read the same "dao_jiao_up_data" key, which the two list parse
		// methods set to false after a successful download.
		if(isDataGuiRen && !upDataGuiRen ){
			qiFuUtils.upGuiRun();
			// 获取本地贵人数据
			guiRenDB = new GuiRenDBManage(QiFuNActivity.this);
			guiRenList = guiRenDB.queryGuiRen();
			guiRenDB.closeDb();
		}else{
			isGuiRenRun = true;
			// The reply comes back through mHandler code 3 to GuiRenListParseData.
			GuiRenList cailiao = new GuiRenList();
			new Thread(cailiao).start();
			showProgress();
		}
		// 获取香数据更新状态
		boolean isDataIncense = qiFuUtils.getIsDataToIncense();
		boolean upDataInmcense = SharedPreferencesUtil.getBoolean(QiFuNActivity.this, "dao_jiao_up_data", true);
		if(isDataIncense && !upDataInmcense ){
				qiFuUtils.upIncense();
			// 获取本地香数据
			xiangDB = new XiongDBManage(QiFuNActivity.this);
			shaongXiangList = xiangDB.queryXiongAll();
			xiangDB.closeDb();
		}else{
			isIncenseRun = true;
			// The reply comes back through mHandler code 4 to IncenseListParseData.
			IncenseList looyouData = new IncenseList();
			new Thread(looyouData).start();
			showProgress();
		}
		System.gc();
	}
	
	//获得数据 
		 
	private void getGruRneData(){
		// Creates the shared and editor fields that the rest of the activity uses, so this method
		// must run before any of them.
		shared = getSharedPreferences("QIFUTAI_PREFERENCE", MODE_PRIVATE);
		editor = shared.edit();
		long xiangListTiem = shared.getLong("xiaongListTiem", 0);
		GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
		
		// One-time migration. Seats stored in older preference keys are copied into the record
		// database at locations 0 and 1, and isUpDB is then set so this never runs again.
		boolean isUpDB = shared.getBoolean("isUpDB",false);
		if(isUpDB == false){
			guirenNO_1 = shared.getInt("guiren_id_1", 0);
			guirenNO_2 = shared.getInt("guiren_id_2", 0);
			guiRenLog01 = shared.getInt("gui_ren_log01", 0);
			guiRenLog02 = shared.getInt("gui_ren_log02", 0);
			worshipTimes_1 = shared.getInt("worship_times_1", 0);
			worshipTimes_2 = shared.getInt("worship_times_2", 0);
			// A local record id is the figure id followed by the current milliseconds. For
			// example, figure 3 at 1234567890123 ms gives "31234567890123". It is assigned even
			// when the left seat is empty.
			recordId01 = ""+guirenNO_1+System.currentTimeMillis();
			if(guirenNO_1 > 0){
				GuiRen guiRen = new GuiRen();
				memberid = UserUtils.getMemberId(this);
				guiRen.setMemberId(memberid);
				guiRen.setId(guiRenLog01);
				guiRen.setGuiRenId(guirenNO_1);
				guiRen.setDuration(worshipTimes_1);
				guiRen.setLocation(0);
				guiRen.setAddTime(xiangListTiem);
				guiRen.setRecordId(recordId01);
				guiRen.setShangxiangTime(xiangListTiem);
				recordDB.addGuiRenList(guiRen);
			}
			if(guirenNO_2 > 0){
				recordId02 = ""+guirenNO_2+System.currentTimeMillis();
				GuiRen guiRen = new GuiRen();
				guiRen.setMemberId(memberid);
				guiRen.setId(guiRenLog02);
				guiRen.setGuiRenId(guirenNO_2);
				guiRen.setDuration(worshipTimes_2);
				guiRen.setLocation(1);
				guiRen.setAddTime(xiangListTiem);
				guiRen.setRecordId(recordId02);
				guiRen.setShangxiangTime(xiangListTiem);
				recordDB.addGuiRenList(guiRen);
			}
			shared.edit().putBoolean("isUpDB",true).commit();
		}
		// Reloads both seats from the database. Unlike getActivityData, the right seat is filled
		// even when it holds the same figure as the left.
		String memberId = UserUtils.getMemberId(QiFuNActivity.this);
		GuiRen leftguiRen = recordDB.queryGuiRenToMemberIdByLeft(memberId,0);
		GuiRen rightguiRen = recordDB.queryGuiRenToMemberIdByRight(memberId,1);
		recordDB.closeDb();
		if(leftguiRen != null){
			guirenNO_1 = leftguiRen.getGuiRenId();
			recordId01 = leftguiRen.getRecordId();
			guiRenLog01 = leftguiRen.getId();
			worshipTimes_1 = leftguiRen.getDuration();
			btn_zuotai_01.setBackgroundResource(guiren_pic_ids[guirenNO_1]);
		}
		if(rightguiRen != null){
			guirenNO_2 = rightguiRen.getGuiRenId();
			recordId02 = rightguiRen.getRecordId();
			guiRenLog02 = rightguiRen.getId();
			worshipTimes_2 = rightguiRen.getDuration();
			btn_zuotai_02.setBackgroundResource(guiren_pic_ids[guirenNO_2]);
		}
		// The "choose a figure" hint is pointless once any seat is filled.
		if(guirenNO_1 > 0 || guirenNO_2 >0 ){
			stopLayoutAnimation01();
		}
	}
	
	/*
	 * 启动云层动画
	 */private void startFlamesAnimation() {

		// Three cloud layers drift over 20, 30 and 35 seconds, so they stay out of step with each
		// other.
		ImageView imgCloud1 = (ImageView) findViewById(R.id.img_cloud1);
		ImageView imgCloud2 = (ImageView) findViewById(R.id.img_cloud2);
		ImageView imgCloud3 = (ImageView) findViewById(R.id.img_cloud3);

		anim_cloud1(imgCloud1,20 * 1000);
		anim_cloud1(imgCloud2,30 * 1000);
		anim_cloud1(imgCloud3,35 * 1000);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		    // An empty seat opens GongFenActivity with request 0, and result code 1 comes back to
		    // saveGuiRen. A filled seat opens the status dialog. Setting isStopMusic before
		    // leaving makes onPause skip stopService, so the music keeps playing on the child
		    // screen.
		    case R.id.btn_zuotai_01:// 点击打开第一贵人供奉窗口			    	
		    	stopLayoutAnimation01();
		    	if(guirenNO_1 == 0){
	    			isStopMusic = true;
	    			intent = new Intent();
		    		intent.setClass(this, GongFenActivity.class);
		    		intent.putExtra("fengTaiID", 0);
		    		startActivityForResult(intent, 0);
		    	}else{
		    		openWorshiDetailWindow(0);
		    	}
		    	break;
		    case R.id.btn_zuotai_02:// 点击打开第二贵人供奉窗口
		    	stopLayoutAnimation01();
		    	if(guirenNO_2 == 0){
		    		isStopMusic = true;
	    			intent = new Intent();
		    		intent.setClass(this, GongFenActivity.class);
		    		intent.putExtra("fengTaiID",1);
		    		startActivityForResult(intent, 0);
		    	}else{
		    		openWorshiDetailWindow(1);
		    	}
		    	break;
			// Tea can be poured only while no tea is showing; isShowCha stays true for the hour
			// that updateChaShuiStatus fades it over.
			case R.id.img_teapot://如果没有上过茶则点击执行上茶动画
				if (isShowCha == false) {
					stopLayoutAnimation03();
					isShowCha = true;
					startTeaAnimation();// 执行上茶动画
				} else {
					new AlertDialog.Builder(this)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,int arg1) {
								}
							}).setTitle("提示").setMessage("您已供茶，谢谢。")
							.show();
				}
				break;
			case R.id.open_share_layout:
				MobclickAgent.onEvent(this, "qifu_News");
				// The background appears 100 ms after the content, through message 9.
				if (isOpenShare == false) {
					isOpenShare  = true;
					qifu_share_content.setVisibility(View.VISIBLE);
					Message msg = mHandler.obtainMessage();
					msg.what = 9;
					mHandler.sendMessageDelayed(msg, 100);//动画延迟执行
				} else {
					isOpenShare  = false;
					qifu_share_content.setVisibility(View.GONE);
					qifu_share_bg.setVisibility(View.GONE);
				}
				break;
			case R.id.qifu_return://返回按钮
				onBackPressed();
				break;
			// Tapping the share icon again while the popup is open closes it.
			case R.id.qifu_share://分享按钮 
				MobclickAgent.onEvent(this, "Dao_Huajian");
				if(popuWindow != null && popuWindow.isShowing()){
					popuWindow.dismiss();
					popuWindow = null;
				}else{
					showPopupWindow();
				}
				break;
			// Flips the music state, starts or stops the BgMusic service, and saves the new state
			// under "isStopMusic" so that later screens read it.
			case R.id.qifu_quick://是否播放背景音乐
				if (isStopMusic) {
					isStopMusic = false;
					qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
					Intent mystartIntent = new Intent(QiFuNActivity.this,BgMusic.class);
					startService(mystartIntent);
				} else {
					isStopMusic = true;
					Intent mystartIntent = new Intent(QiFuNActivity.this,BgMusic.class);
					stopService(mystartIntent);
					qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
				}
				SharedPreferences shared = getSharedPreferences("Music",QiFuNActivity.MODE_PRIVATE);
				shared.edit().putBoolean("isStopMusic",isStopMusic).commit();
				break;
			case R.id.shang_xiang://如果没有上过香则打开上香界面
				// isShowXiang means a stick is still burning, within an hour of shangxiangTime, so
				// a new stick is refused only during that hour.
				if(isShowXiang == true){
					new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() 
					{	public void onClick(DialogInterface arg0, int arg1) {}
								
					}).setTitle("提示").setMessage("您已上香，谢谢。").show();
				}else{
					stopLayoutAnimation02();
					isStopMusic = true;
					intent = new Intent(this,ShangXiangActivity.class);
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.iv_lamp://点灯
				MobclickAgent.onEvent(this, "DaoToLampList");
				Intent lampIntent = new Intent(this,SishingLampMainActivity.class);
				startActivity(lampIntent);
				break;
			// Closing the tutorial adds one to "enterQifuTime", which viewInfo compares against 3.
			case R.id.iv_glide://关闭教程指引
				ivGlide.setVisibility(View.GONE);
				view_glide.setVisibility(View.GONE);
				SharedPreferencesUtil.putBoolean(this, "isFirstEnterQifu", false);
				int enterCount = SharedPreferencesUtil.getInt(this, "enterQifuTime");
				SharedPreferencesUtil.putInt(this, "enterQifuTime", enterCount + 1);
				break;
		       default:
								
		}
	}
	/**
	 * Null whenever the menu is not showing. Every dismiss path also nulls it, so showPopupWindow
	 * builds a fresh window each time.
	 */
	PopupWindow popuWindow = null;
	/**
	 * Builds the share menu. The wishing-lamp entry opens the type chooser with request qifuType,
	 * btn01 opens the record list, btn02 shares through message 10, and btn03 is hidden.
	 */
	private void showPopupWindow(){
		LayoutInflater lf = LayoutInflater.from(this);
		View popuView = lf.inflate(R.layout.qifu_popupwindow, null);
		TextView btn01 = (TextView) popuView.findViewById(R.id.qiuf_popu_but01);
		TextView btn02 = (TextView) popuView.findViewById(R.id.qiuf_popu_but02);
		TextView btn03 = (TextView) popuView.findViewById(R.id.qiuf_popu_but03);
		TextView tvWishingLamp = (TextView) popuView.findViewById(R.id.tv_wishing_lamp);
		tvWishingLamp.setText("祈福殿");
		btn03.setVisibility(View.GONE);
		if (popuWindow == null) {
			popuWindow = new PopupWindow(popuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		}
		tvWishingLamp.setOnClickListener(new OnClickListener()  {
			@Override
			public void onClick(View v)
			{
				MobclickAgent.onEvent(QiFuNActivity.this, "Wish_choose");
				Intent intent = new Intent();
				intent.setClass(QiFuNActivity.this, ChooseQifuTypeActivity.class);
				startActivityForResult(intent, qifuType);
				QiFuNActivity.this.overridePendingTransition(R.anim.push_left_in,
						R.anim.day_push_left_out);
				popuWindow.dismiss();
				popuWindow = null;
			}
		});
		btn01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(QiFuNActivity.this, QiFiRecordActivity.class);
				startActivity(intent);
				QiFuNActivity.this.overridePendingTransition(R.anim.push_left_in,
						R.anim.day_push_left_out);
				popuWindow.dismiss();
				popuWindow = null;
			}
		});
		btn02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popuWindow.dismiss();
				popuWindow = null;
				// The progress shown here is hidden by message 11, which sendShare posts 500 ms
				// later.
				setProgressVisibility(View.VISIBLE);
				mHandler.sendEmptyMessage(10);
			}
		});
		btn03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popuWindow.dismiss();
				popuWindow = null;
				mHandler.sendEmptyMessage(12);
			}
		});
		// A background drawable is set so that outside touches can dismiss the popup on older
		// Android releases.
		popuWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(Color.BLACK);
		popuWindow.setBackgroundDrawable(dw);
		//设置SelectPicPopupWindow弹出窗体的背景
		popuWindow.setFocusable(false);
		// Anchored directly below the share icon with no offset.
		popuWindow.showAsDropDown(button_share, 0, 0);
	}

	/**
	 * Reached only through message 12, which the hidden btn03 posts.
	 */
	protected void sendPushSet() {
		Intent intent = new Intent();
		intent.setClass(QiFuNActivity.this, PushSetActivity.class);
		startActivity(intent);
		QiFuNActivity.this.overridePendingTransition(R.anim.activity_down_anim,
				R.anim.activity_up_anim2);
	}

	//分享
	private void sendShare(){
		// Opens the share dialog with the app title and the share_text string, then schedules
		// message 11 to clear the progress.
		new ShareUtils(this).showShareDialog("易奇八字", getString(R.string.share_text));
		Message msg = mHandler.obtainMessage();
		msg.what = 11;
		mHandler.sendMessageDelayed(msg, 500);//延迟隐藏进度
	}

	/**
	 * Deletes the image at the fixed path if it exists.
	 */
	private static void checkDeleteSharedImg(){
		File file = new File("/sdcard/yiqi.png");
		if(file.exists()){
			file.delete();
		}
	}

	/**
	 * Shows the status dialog for seat 0 (left) or 1 (right). Cancelling a record the server knows
	 * (a log id above 0) marks it cancelled locally and, when logged in and online, asks the
	 * server to cancel it with type 0. A record without a server id is deleted by its local record
	 * id. Either way the seat fields are cleared and the empty image is restored.
	 */
	private void openWorshiDetailWindow(final int fengtaiID ){
		final Dialog dialog= new Dialog(this,R.style.car_order_dialog);
		View  view=getLayoutInflater().inflate(R.layout.gongfengstate, null);
		TextView titleView=(TextView) view.findViewById(R.id.gong_feng_title);
		ImageView exit=(ImageView) view.findViewById(R.id.gong_feng_close);
		Button btn_cancelgf=(Button) view.findViewById(R.id.btn_cancelgf);
		Button btn_continuegf=(Button) view.findViewById(R.id.btn_continuegf);
		ImageView img_grstate=(ImageView) view.findViewById(R.id.img_grstate);
		TextView text_grstate_ifo=(TextView) view.findViewById(R.id.text_grstate_ifo);
		TextView tvSaleDes = (TextView) ViewUtls.find(view,R.id.tv_sale_des);
		System.out.println("openWorshiDetailWindow:-->>worshipTimes_1: " + worshipTimes_1);

		String str = null;
		if(fengtaiID == 0){
			img_grstate.setBackgroundResource(guiren_pic_ids[guirenNO_1]);
			str = getWorshiDetailStr(guirenNO_1, worshipTimes_1,titleView, tvSaleDes);
		}else{
			img_grstate.setBackgroundResource(guiren_pic_ids[guirenNO_2]);
			str = getWorshiDetailStr(guirenNO_2, worshipTimes_2,titleView, tvSaleDes);
		}
		text_grstate_ifo.setText(str);
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_continuegf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_cancelgf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			// The left branch uses guiRenLog01 and recordId01; the right branch mirrors it with
			// the 02 fields.
			if(fengtaiID == 0){
				if(guiRenLog01 > 0){
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
					recordDB.cancelGuiRen(guiRenLog01);
					recordDB.closeDb();
					boolean isLanded = UserUtils.isLanded(QiFuNActivity.this);
					if(isLanded){
						boolean isNet = CheckNet.isNetworkConnected(QiFuNActivity.this);
						if(isNet){
							CancelGuiRen(guiRenLog01, 0);
						}
					}
				}else{
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
					recordDB.delGuiRenByRecordId(recordId01);
					recordDB.closeDb();
				}
				guirenNO_1 = 0;
				guiRenLog01 = 0;
				worshipTimes_1 = 0;
				recordId01 = null;
				btn_zuotai_01.setBackgroundResource(guiren_pic_ids[0]);
			}else{
				if(guiRenLog02 > 0){
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
					recordDB.cancelGuiRen(guiRenLog02);
					recordDB.closeDb();
					boolean isLanded = UserUtils.isLanded(QiFuNActivity.this);
					if(isLanded){
						boolean isNet = CheckNet.isNetworkConnected(QiFuNActivity.this);
						if(isNet){
							CancelGuiRen(guiRenLog02, 0);
						}
					}
				}else{
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
					recordDB.delGuiRenByRecordId(recordId02);
					recordDB.closeDb();
				}
				guirenNO_2 = 0;
				guiRenLog02 = 0;
				worshipTimes_2 = 0;
				recordId02 = null;
				btn_zuotai_02.setBackgroundResource(guiren_pic_ids[0]);
			}
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * Starts CancelGuiRenRun, whose reply comes back as message 13 with the log id in arg1 and the
	 * type in arg2.
	 */
	protected void CancelGuiRen(int guiRenLogId,int type) {
		memberid = UserUtils.getMemberId(QiFuNActivity.this);
		isCancelGuiRenRun = true;
		CancelGuiRenRun cancel = new CancelGuiRenRun(memberid, guiRenLogId, type);
		new Thread(cancel).start();
	}

	/**
	 * On status 1 the practice level is updated, the local record is deleted, and the member's
	 * remaining cancelled records are queried. With type 1, the first remaining record is
	 * cancelled next, one round trip per record until none are left. Type 0, which the seat dialog
	 * uses, stops after one. Any other status reloads the member's records from the server.
	 */
	protected void cancelGongFong(String result, int guiRenLogId,int cancelType) {
		System.out.println("取消供奉: "+result);
		if(result == null) {return;}
		try {
			JSONObject json = new JSONObject(result);
			int status = json.optInt("Status");
			if(status ==1){
				int userPractice = json.optInt("UserPractice");
				String practiceLevel = json.optString("PracticeLevel");
				String practiceLevel2 = json.optString("PracticeLevel2");
				boolean isUpgrade = json.optBoolean("IsUpgrade");
				UserUtils.setPractice(QiFuNActivity.this, userPractice, practiceLevel, practiceLevel2, isUpgrade,"QiFuNacitvity");
				GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(this);
				recordDB.delGuiRen(guiRenLogId);
				List<GuiRen> list = recordDB.queryGuiRenByCancel(UserUtils.getMemberId(QiFuNActivity.this));
				recordDB.closeDb();
				if(cancelType == 1){
					if(list.size() > 0){
						CancelGuiRen(list.get(0).getId(), cancelType);
					}else{
						boolean isCheck = CheckNet.isNetworkConnected(QiFuNActivity.this);
					}
				}
			}else{
				getMemberGuiRen();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//用于显示贵人供奉详情
	private String getWorshiDetailStr(int guiRenId, int worshipTimes,TextView titleView, TextView tvSaleDes){
		// The format string takes the days already worshipped and the days remaining. For example,
		// a duration of 49 with 12 done gives 12 and 37.
		String str = getString(R.string.guiren_worship_caption_formater);
		StringBuilder sb = new StringBuilder();
		// Catalog ids start at 1 and map to guiRenList index id - 1, so an id of 0, or one larger
		// than the list, returns an empty string and leaves the title unchanged.
		if(guiRenId > 0){
			if(guiRenList.size() < guiRenId){
				return sb.toString();
			}
		}else{
			return sb.toString();
		}
		GuiRen guiRen =  guiRenList.get(guiRenId - 1);
		sb.append(guiRen.getFunc());
		sb.append(guiRen.getName());//名字
		sb.append(String.format(str, worshipTimes, guiRen.getDuration() - worshipTimes));//已供奉天数、剩余天数
		titleView.setText(guiRen.getName());
		if(guiRen.IsShowSale == 1){
			// The custom mxgsa tag is given to MxgsaTagHandler together with SaleUrl.
			// LinkMovementMethod lets the resulting spans receive taps.
			tvSaleDes.setText(Html.fromHtml("<font color='#3d3d3d' size='16'>"+guiRen.SaleDescn+"</font>"+"\t \t"+"<font color='red' size='16'><u><mxgsa>"+guiRen.SaleTitle+"</mxgsa></u></font>", null, new MxgsaTagHandler(QiFuNActivity.this,guiRen.SaleUrl)));
			tvSaleDes.setClickable(true);
			tvSaleDes.setMovementMethod(LinkMovementMethod.getInstance());
			tvSaleDes.setVisibility(View.VISIBLE);
		}else{
			tvSaleDes.setVisibility(View.GONE);
		}
		return sb.toString();
	}
	/**
	 * Parses the figure catalog array and appends it to guiRenList. Only a non-empty array is
	 * saved to the database, time-stamped, marked as up to date, and followed by a fetch of the
	 * member's seat records.
	 */
	protected void GuiRenListParseData(String result) {
		if(result == null) {
			hideProgress();
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(result);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					GuiRen guiRen = new GuiRen();
					guiRen.setId(json.optInt("Id"));
					guiRen.setName(json.optString("Name"));
					guiRen.setFunc(json.optString("Func"));
					guiRen.setDescn(json.optString("Descn"));
					guiRen.setDuration(json.optInt("Duration"));
					guiRen.setCompleteDescn(json.optString("CompleteDescn"));

					guiRen.IsShowSale = json.optInt("IsShowSale");
					guiRen.SaleDescn = json.optString("SaleDescn");
					guiRen.SaleUrl = json.optString("SaleUrl");
					guiRen.SaleTitle = json.optString("SaleTitle");

					guiRenList.add(guiRen);
				}
				guiRenDB = new GuiRenDBManage(this);
				guiRenDB.addGuiRenList(guiRenList);
				guiRenDB.closeDb();
				shared = getSharedPreferences("QIFUTAI_PREFERENCE",MODE_PRIVATE);
				shared.edit().putLong("guiRenListTiem",System.currentTimeMillis()).commit();
				SharedPreferencesUtil.putBoolean(this, "dao_jiao_up_data", false);
				getMemberGuiRen();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} 
		hideProgress();
	}

	/**
	 * Runs MemberGuiRen on a new thread; its reply arrives as message 5.
	 */
	private void getMemberGuiRen() {
		System.out.println("拿到贵人供奉记录: ------------>>开始");
		memberid = UserUtils.getMemberId(QiFuNActivity.this);
		isMemberGuiRen = true;
		MemberGuiRen rie = new MemberGuiRen(memberid);
		new Thread(rie).start();
		showProgress();
	}

	/**
	 * Merges the server's seat records into the local table. A server id with no local row is
	 * inserted with a fresh local record id. For an active local row (status 1), a higher local
	 * day count is uploaded and a higher server count is written locally. The seats are then
	 * reloaded, and any seat whose server log id is still 0 is sent through ChoiceGuiRen so the
	 * server can assign one.
	 */
	protected void MemberGuiRenParseData(String result) {
		System.out.println("拿到贵人供奉记录: "+result);
		if(result == null) {
			hideProgress();
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(result);
			if (jsonArray.length() > 0) {
				Gson gsonA = new Gson();
				// TypeToken keeps the generic List<GuiRen> type, which Gson needs in order to
				// build GuiRen elements rather than maps.
				Type type = new TypeToken<List<GuiRen>>() {}.getType();
				List<GuiRen> bookTypes = gsonA.fromJson(jsonArray.toString(),type);
				for (int i = 0; i < bookTypes.size(); i++) {
					GuiRen guiRen = bookTypes.get(i);
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(this);
					GuiRen queryGuid = recordDB.queryGuiRenById(guiRen.getId());
					if(queryGuid == null){
						System.out.println("本地没有存入数据：");
						GuiRen net = new GuiRen();
						memberid = UserUtils.getMemberId(QiFuNActivity.this);
						net.setMemberId(memberid);
						net.setId(guiRen.getId());
						net.setGuiRenId(guiRen.getGuiRenId());
						net.setDuration(guiRen.getDuration());
						net.setLocation(guiRen.getLocation());
						net.setAddTime(guiRen.getAddTime());
						net.setRecordId(""+guiRen.getGuiRenId()+System.currentTimeMillis());
						net.setShangxiangTime(guiRen.getAddTime());
						recordDB.addGuiRenList(net);
					}else{
						if(queryGuid.getStatus() == 1){	
							if(queryGuid.getDuration()  > guiRen.getDuration()){
								db = new RecordDBOperator(QiFuNActivity.this);
								UploadShongXiong(queryGuid, 0);
							}else if(queryGuid.getDuration() < guiRen.getDuration()){
								recordDB.upGuiRenByDuration(guiRen.getId(), guiRen.getDuration());
							}
						}
					}
					recordDB.closeDb();
				}
				getGruRneData();
				// A value of "0" means that position is not being reported.
				String rgerxing0_guirenIds = "0";
				String rgerxing1_guirenIds = "0";
				String guirenDays01 = "0";
				String guirenDays02 = "0";
				boolean isNewGuiRen = false;
				if(guirenNO_1 > 0){
					if(guiRenLog01 == 0){
						rgerxing0_guirenIds = ""+guirenNO_1;
						guirenDays01 = ""+worshipTimes_1;
						isNewGuiRen = true;
					}
				}
				if(guirenNO_2 > 0){
					if(guiRenLog02 == 0){
						rgerxing1_guirenIds = ""+guirenNO_2;
						guirenDays02 = ""+worshipTimes_2;
						isNewGuiRen = true;
					}
				}
				if(isNewGuiRen == true){
					ChoiceGuiRen(rgerxing0_guirenIds, rgerxing1_guirenIds, guirenDays01, guirenDays02,recordId01,recordId02,0);
				}
			}
			// Set after a successful parse, even when the array was empty.
			isGetGuiRenData = true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		hideProgress();
	}

	/**
	 * Sends one seat's day count with incense id type + 1, so type 0 sends "1".
	 */
	private void UploadShongXiong(GuiRen guiRen,int type) {
		memberid = UserUtils.getMemberId(QiFuNActivity.this);
		isBurnRun = true;
		BurnIncenseRun burnRun = new BurnIncenseRun(memberid, ""
				+ (type+1), "" + guiRen.getId(), "" + guiRen.getDuration(), ""+shangxiangTime, xiangContent);
		new Thread(burnRun).start();
	}

	/**
	 * Joins the xiangid and time columns into comma lists. For example, rows (2, t1) and (5, t2)
	 * give "2,5" and "t1,t2". The cursor must have at least one row, because the trailing-comma
	 * trim calls substring with the length minus one. The cursor is closed here.
	 */
	private void BurnIncenseSyc(Cursor cursor) {
		System.out.println("开始同步香枝");
		StringBuffer incenseBuff = new StringBuffer();
		StringBuffer timeBuff = new StringBuffer();
		while (cursor.moveToNext()) {
			int inencseId = cursor.getInt(cursor.getColumnIndex("xiangid"));
			long shangxiangTime = cursor.getLong(cursor.getColumnIndex("time"));
			incenseBuff.append(inencseId+",");
			timeBuff.append(shangxiangTime+",");
		}
		cursor.close();
		String incenseList = incenseBuff.toString().substring(0,incenseBuff.length() - 1);
		String timeList = timeBuff.toString().substring(0,timeBuff.length() - 1);
		memberid = UserUtils.getMemberId(QiFuNActivity.this);
		isBurnRun = true;
		BurnIncenseSycRun run = new BurnIncenseSycRun(memberid, incenseList, timeList);
		new Thread(run).start();
	}

	/**
	 * Handles message 15; it only reads Status.
	 */
	protected void sxparseData(String result) {
		if(result == null) return;
		try {
			JSONObject json = new JSONObject(result);
			json.optInt("Status");
       } catch (JSONException e) {
		e.printStackTrace();
	}
		
	}

	private void delRecord(int upsxxiangID) {
		db = new RecordDBOperator(QiFuNActivity.this);
		db.delXiangRecord(upsxxiangID);
	}

	/**
	 * Seating a new figure clears today's incense, tea and seat-worship flags, so the next
	 * offering counts for it. The seat's fields and image are then taken from the record: location
	 * 0 is the left seat and anything else the right.
	 */
	private void InfoQiFu(GuiRen guiRen) {
		isGongCha = false;
		isGongXiang = false;
		
		if( guiRen.getLocation() == 0){
			shared.edit().putBoolean("is_gongcha", false).putBoolean("is_shangxiang", false).putBoolean("is_worship_1", false).commit();
			isWorship_1 = false;
			int guirenNo = guiRen.getGuiRenId();
			worshipTimes_1 = guiRen.getDuration();
			guiRenLog01 = guiRen.getId();
			guirenNO_1 = guirenNo;
			guiRenLog01 = guiRen.getId();
			recordId01 = guiRen.getRecordId();
			btn_zuotai_01.setBackgroundResource(guiren_pic_ids[guirenNo]);
			System.out.println("InfoQiFu: worshipTimes_1-->> "+ worshipTimes_1);
		}else{
			shared.edit().putBoolean("is_gongcha", false).putBoolean("is_shangxiang", false).putBoolean("is_worship_2", false).putBoolean("is_worship_2", false).commit();
			isWorship_2 = false;
			int guirenNo = guiRen.getGuiRenId();
			worshipTimes_2 = guiRen.getDuration();
			guiRenLog02 = guiRen.getId();
			guirenNO_2 = guirenNo;
			guiRenLog02 = guiRen.getId();
			recordId02 = guiRen.getRecordId();
			btn_zuotai_02.setBackgroundResource(guiren_pic_ids[guirenNo]);
			System.out.println("InfoQiFu: worshipTimes_2-->> "+ worshipTimes_2);
		}
	}

	/**
	 * Zero-based incense index: onActivityResult subtracts 1 from the returned "xiang_index", and
	 * uploads add 1 back.
	 */
	private int xiang_index;
	
	/**
	 * Parses the incense catalog array, appends it to shaongXiangList, and saves and time-stamps
	 * it only when it is non-empty. The progress is hidden in every path.
	 */
	protected void IncenseListParseData(String result) {
		System.out.println("result03: "+result);
		if(result == null) {
			hideProgress();
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(result);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					ShongXiang xiang = new ShongXiang();
					xiang.setId(json.optInt("Id"));
					xiang.setName2(json.optString("Name"));
					xiang.setDuration(json.optInt("Duration"));
					xiang.setType(json.optInt("Type"));
					xiang.setPrice(json.optInt("Price"));
					shaongXiangList.add(xiang);
				}
				xiangDB = new XiongDBManage(QiFuNActivity.this);
				xiangDB.addXiongList(shaongXiangList);
				xiangDB.closeDb();
				shared = getSharedPreferences("QIFUTAI_PREFERENCE",MODE_PRIVATE);
				shared.edit().putLong("xiaongListTiem",System.currentTimeMillis()).commit();
				SharedPreferencesUtil.putBoolean(this, "dao_jiao_up_data", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideProgress();
	}
	
	
	/**
	 * Unlike the click handler, this checks isGongXiang (incense offered today) rather than
	 * whether a stick is still burning.
	 */
	public void shangXiangAction() {
		if (isGongXiang == true) {
			new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface arg0, int arg1) {
				}
			}).setTitle("提示").setMessage("您已上香，谢谢。").show();
		}else{
			Intent intent = new Intent(this,ShangXiangActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	
	// 一朵云飘动的动画
	private void anim_cloud1(ImageView view, int time) {
		int[] p = new int[2];
		view.getLocationOnScreen(p);
		// Absolute offsets from the view's own position: the cloud starts one screen width to the
		// right, slides back to its layout X, and repeats forever. The Y offset stays fixed at top
		// - 20.
		TranslateAnimation animation = new TranslateAnimation(Device.getWidth(this), 0, view.getTop()-20,view.getTop()-20);
		animation.setDuration(time);
		animation.setRepeatCount(Animation.INFINITE);
		view.startAnimation(animation);
	}

	/**
	 * Pours tea over three cups. The pot moves above cup 1 (2 s), tilts 45 degrees (0.7 s), the
	 * tea surface grows from scale 0 to 1 (1 s), and the pot tilts back (0.7 s). Cups 2 and 3 each
	 * take 0.7 + 0.7 + 1 + 0.7 s, and the return takes 1 s, for 11.6 s in all. The caller sets
	 * isShowCha first, which updateChaShuiStatus needs when the return ends.
	 */
	private void startTeaAnimation() {
		int up = UnitConverterUtils.dip2px(this, 40);//整个往上移动的量
		int down = UnitConverterUtils.dip2px(this, 5);//收回往下的量
		float dx = ViewUtls.getWidth(img_teapot);
		float dy = ViewUtls.getHeight(img_teapot);
		int[] p = new int[2];
		img_teapot.getLocationOnScreen(p);//茶壶初始位置
		float dzx = p[0];//
		float dzy = p[1];
		
		int[] p1 = new int[2];
		img_watering_01.getLocationOnScreen(p1);//1水滴起始位置
		float dzx1 = p1[0];
		float dzy1 = p1[1];
		float dw1 = ViewUtls.getWidth(img_watering_01);
		float dh1 = ViewUtls.getHeight(img_watering_01);
		
		int[] p2 = new int[2];
		img_watering_02.getLocationOnScreen(p2);//2水滴起始位置
		float dzx2 = p2[0];
		int[] p3 = new int[2];
		img_watering_03.getLocationOnScreen(p3);//3水滴起始位置
		float dzx3 = p3[0];

		//茶壶移动到第一个水滴上方
		ObjectAnimator objectAnimatorxs01 = ObjectAnimator
				.ofFloat(img_teapot, "X", dzx1 + dx / 2 + dw1 / 2);//X左上方坐标
		ObjectAnimator objectAnimatorys01 = ObjectAnimator
				.ofFloat(img_teapot, "Y", dzy1 - (up + dy / 2 + dh1));//Y左上方坐标
		ObjectAnimator objectAnimatorra01 = ObjectAnimator
				.ofFloat(img_teapot, "rotation", 360, 360 - 45);
		
		ObjectAnimator objectAnimatora01 = ObjectAnimator.ofFloat(img_teawater_01, "scaleX", 0, 1);
		ObjectAnimator objectAnimatorb01 = ObjectAnimator.ofFloat(img_teawater_01, "scaleY", 0, 1);
		
		ObjectAnimator objectAnimatorra011 = ObjectAnimator
				.ofFloat(img_teapot, "rotation", 360 - 45, 360);
		
		//茶壶移动到第二个水滴上方
		ObjectAnimator objectAnimatorxs02 = ObjectAnimator
				.ofFloat(img_teapot, "X", dzx2 + dx / 2 + dw1 / 2);
		ObjectAnimator objectAnimatorra02 = ObjectAnimator
				.ofFloat(img_teapot, "rotation", 360, 360 - 45);
		
		ObjectAnimator objectAnimator02a = ObjectAnimator.ofFloat(img_teawater_02, "scaleX", 0, 1);
		ObjectAnimator objectAnimator02b = ObjectAnimator.ofFloat(img_teawater_02, "scaleY", 0, 1);
		ObjectAnimator objectAnimatorr02 = ObjectAnimator
				.ofFloat(img_teapot, "rotation", 360 - 45, 360);
		
		//茶壶移动到第三个水滴上方
		ObjectAnimator objectAnimatorxs03 = ObjectAnimator
				.ofFloat(img_teapot, "X", dzx3 + dx / 2 + dw1 / 2);
		ObjectAnimator objectAnimatorra03 = ObjectAnimator
				.ofFloat(img_teapot, "rotation", 360, 360 - 45);
		
		ObjectAnimator objectAnimator03a = ObjectAnimator.ofFloat(img_teawater_03, "scaleX", 0, 1);
		ObjectAnimator objectAnimator03b = ObjectAnimator.ofFloat(img_teawater_03, "scaleY", 0, 1);
		ObjectAnimator objectAnimatorr03 = ObjectAnimator
				.ofFloat(img_teapot, "rotation", 360 - 45, 360);
		
		ObjectAnimator objectAnimaterxsBack = ObjectAnimator
				.ofFloat(img_teapot, "x", dzx);
		ObjectAnimator objectAnimatoryBack = ObjectAnimator
				.ofFloat(img_teapot, "Y", dzy - (up + down + dy));
		objectAnimatorxs01.setDuration(2000);
		objectAnimatorys01.setDuration(2000);
		objectAnimatorra01.setDuration(700);
		objectAnimatora01.setDuration(1000);
		objectAnimatorb01.setDuration(1000);
		objectAnimatorra011.setDuration(700);
		
		objectAnimatorxs02.setDuration(700);
		objectAnimatorra02.setDuration(700);
		objectAnimator02a.setDuration(1000);
		objectAnimator02b.setDuration(1000);
		objectAnimatorr02.setDuration(700);
		
		objectAnimatorxs03.setDuration(700);
		objectAnimatorra03.setDuration(700);
		objectAnimator03a.setDuration(1000);
		objectAnimator03b.setDuration(1000);
		objectAnimatorr03.setDuration(700);
		
		objectAnimaterxsBack.setDuration(1000);
		objectAnimatoryBack.setDuration(1000);
		// The drip and tea surface appear only when the tilt ends, so the pour does not show
		// before the pot is tipped.
		objectAnimatorra01.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				img_watering_01.setVisibility(View.VISIBLE);
				img_teawater_01.setVisibility(View.VISIBLE);
			}
		});
		// The drip hides once the surface has finished growing.
		objectAnimatorb01.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				img_watering_01.setVisibility(View.INVISIBLE);
			}
		});
		
		objectAnimatorra02.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				img_watering_02.setVisibility(View.VISIBLE);
				img_teawater_02.setVisibility(View.VISIBLE);
			}
		});
		objectAnimator02b.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				img_watering_02.setVisibility(View.INVISIBLE);
			}
		});
		
		objectAnimatorra03.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				img_watering_03.setVisibility(View.VISIBLE);
				img_teawater_03.setVisibility(View.VISIBLE);
			}
		});
		objectAnimator03b.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				img_watering_03.setVisibility(View.INVISIBLE);
			}
		});
		// The offering is recorded only when the pot is back: the time and flags are saved, and
		// updateChaShuiStatus starts the hour-long fade.
		objectAnimaterxsBack.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				daochaTime = System.currentTimeMillis();
				updateChaShuiStatus();
				isGongCha = true;
				isShowCha = true;
				editor.putBoolean("need_show_chashui", isShowCha);
				editor.putLong("daocha_time",daochaTime);
				editor.putBoolean("is_gongcha", isGongCha).commit();
			}
		});
		// Each play(...).after(...) hangs a step on the end of the previous one, and with(...)
		// joins a step that is already scheduled, giving a single strict sequence.
		AnimatorSet xis = new AnimatorSet();
		xis.play(objectAnimatorxs01).with(objectAnimatorys01);//茶壶移动到水滴上方
		xis.play(objectAnimatorra01).after(objectAnimatorys01);//显示水滴动画前的旋转
		xis.play(objectAnimatora01).after(objectAnimatorra01);//挥入水滴,缩放
		xis.play(objectAnimatora01).with(objectAnimatorb01);//挥入水滴,缩放
		xis.play(objectAnimatorra011).after(objectAnimatorb01);//水滴消失后的旋转
		
		xis.play(objectAnimatorxs02).after(objectAnimatorra011);//茶壶移动到水滴上方
		xis.play(objectAnimatorra02).after(objectAnimatorxs02);//显示水滴动画前的旋转
		xis.play(objectAnimator02a).after(objectAnimatorra02);//挥入水滴,缩放
		xis.play(objectAnimator02a).with(objectAnimator02b);//挥入水滴,缩放
		xis.play(objectAnimatorr02).after(objectAnimator02b);//水滴消失后的旋转
		
		xis.play(objectAnimatorxs03).after(objectAnimatorr02);//茶壶移动到水滴上方
		xis.play(objectAnimatorra03).after(objectAnimatorxs03);//显示水滴动画前的旋转
		xis.play(objectAnimator03a).after(objectAnimatorra03);//挥入水滴,缩放
		xis.play(objectAnimator03a).with(objectAnimator03b);//挥入水滴,缩放
		xis.play(objectAnimatorr03).after(objectAnimator03b);//水滴消失后的旋转
		
		xis.play(objectAnimaterxsBack).after(objectAnimatorr03);//回到初始位置
		xis.play(objectAnimaterxsBack).with(objectAnimatoryBack);//回到初始位置
		xis.start();
	}

	/**
	 * Draws the stick from the time since shangxiangTime. For example, 15 minutes elapsed (900,000
	 * ms) leaves 0.75, which gives a bottom padding of 45 px, progress 75 and "75%". An elapsed
	 * time of 0 or less, or of an hour or more, hides the stick, clears and saves the flag, and
	 * checks for a completion.
	 */
	private void updateRanXiangStatus() {		
		if(isShowXiang){
			long currentTime = System.currentTimeMillis()-shangxiangTime;
			if(currentTime < XIANG_LAST_TIME&&currentTime > 0){
				double complete = 1.0*(XIANG_LAST_TIME - currentTime)/XIANG_LAST_TIME;
				img_xiangcenter.setPadding(0, 0, 0, (int)(LENGTH_XIANG*complete));
				ranxiangProgress.setProgress((int)(100 * complete));			
				text_ranxiang_schedule.setText((int)(100 * complete)+"%");
				ranxiangProgress.setVisibility(View.VISIBLE);
				text_ranxiang_tag.setVisibility(View.VISIBLE);
				text_ranxiang_schedule.setVisibility(View.VISIBLE);
				img_xiang.setVisibility(View.VISIBLE);
			}else{
				img_xiang.setVisibility(View.INVISIBLE);
				ranxiangProgress.setVisibility(View.INVISIBLE);
				text_ranxiang_tag.setVisibility(View.INVISIBLE);
				text_ranxiang_schedule.setVisibility(View.INVISIBLE);
				isShowXiang = false;
				SharedPreferences shared = getSharedPreferences("QIFUTAI_PREFERENCE",MODE_PRIVATE);
				shared.edit().putBoolean("need_show_ranxiang", isShowXiang).commit();
				ShowCompleteDialog();
			}
		}
	}

	private void updateChaShuiStatus() {
		if(isShowCha ){
			 
			// Tea fades linearly over one hour. Unlike incense, an elapsed time of 0 still counts
			// as showing.
			long currentTime = System.currentTimeMillis() -daochaTime;
				if(currentTime < (3600) * 1000 && currentTime >=0){
					long time = (3600) * 1000 - currentTime;
					// The float literal keeps the division in floating point, because long
					// division would round any remaining fraction down to 0.
					float showTime = time*1.0f/((3600) * 1000);//必须带小数点
					// For example, with 20 minutes elapsed the surfaces shrink from scale 0.667 to
					// 0 over the remaining 2,400,000 ms.
					ObjectAnimator objectAnimatora01 = ObjectAnimator.ofFloat(img_teawater_01, "scaleX", showTime, 0);
					ObjectAnimator objectAnimatorb01 = ObjectAnimator.ofFloat(img_teawater_01, "scaleY", showTime, 0);
					ObjectAnimator objectAnimator02a = ObjectAnimator.ofFloat(img_teawater_02, "scaleX", showTime, 0);
					ObjectAnimator objectAnimator02b = ObjectAnimator.ofFloat(img_teawater_02, "scaleY", showTime, 0);
					ObjectAnimator objectAnimator03a = ObjectAnimator.ofFloat(img_teawater_03, "scaleX", showTime, 0);
					ObjectAnimator objectAnimator03b = ObjectAnimator.ofFloat(img_teawater_03, "scaleY", showTime, 0);
					// One listener is enough because all six animators run together with the same
					// duration. It shows all three surfaces at the start and hides them and clears
					// the flag at the end.
					objectAnimatora01.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							super.onAnimationStart(animation);
							img_teawater_01.setVisibility(View.VISIBLE);
							img_teawater_02.setVisibility(View.VISIBLE);
							img_teawater_03.setVisibility(View.VISIBLE);
						}
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							img_teawater_01.setVisibility(View.INVISIBLE);
							img_teawater_02.setVisibility(View.INVISIBLE);
							img_teawater_03.setVisibility(View.INVISIBLE);
							isShowCha = false;
							shared = getSharedPreferences("QIFUTAI_PREFERENCE",MODE_PRIVATE);
							shared.edit().putBoolean("need_show_chashui", isShowCha).commit();
						}
					});
					AnimatorSet xis = new AnimatorSet();
					xis.playTogether(objectAnimatora01,objectAnimatorb01,objectAnimator02a,objectAnimator02b,
							objectAnimator03a,objectAnimator03b);
					xis.setDuration(time);
					xis.start();
				}else{
					img_teawater_01.setVisibility(View.INVISIBLE);
					img_teawater_02.setVisibility(View.INVISIBLE);
					img_teawater_03.setVisibility(View.INVISIBLE);
					isShowCha = false;
					shared = getSharedPreferences("QIFUTAI_PREFERENCE",MODE_PRIVATE);
					shared.edit().putBoolean("need_show_chashui", isShowCha).commit();
				}
		}
	}
	/**
	 * Adds a local seat record with server id 0 and 0 days, seats it through InfoQiFu, pulses that
	 * seat's light, and reports the choice with "0" for the other seat. Location 0 is the left
	 * seat and 1 the right.
	 */
	private void saveGuiRen(int location,int guiRenId) {
		GuiRen guiRen = new GuiRen();
		memberid = UserUtils.getMemberId(QiFuNActivity.this);
		guiRen.setMemberId(memberid);
		guiRen.setId(0);
		guiRen.setGuiRenId(guiRenId);
		guiRen.setDuration(0);
		guiRen.setLocation(location);
		guiRen.setAddTime(System.currentTimeMillis());
		String recordIds = ""+guiRenId+System.currentTimeMillis();
		guiRen.setRecordId(recordIds);//通过贵人Id和当前时间生成唯一标示
		guiRen.setShangxiangTime(0);
		GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
		recordDB.addGuiRenList(guiRen);
		recordDB.closeDb();
		InfoQiFu(guiRen);
		String rgerxing_01_guirenIds = "0";
		String rgerxing_02_guirenIds = "0";
		if(location == 0){
			ObjectAnimator objectAnimatora = ObjectAnimator.ofFloat(btn_gr_light, "scaleX", 0.8f, 1);
			ObjectAnimator objectAnimatorb = ObjectAnimator.ofFloat(btn_gr_light, "scaleY", 0.8f, 1);
			objectAnimatora.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					btn_gr_light.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					btn_gr_light.setVisibility(View.INVISIBLE);
				}
			});
			// Four reversed repeats make five 1-second passes, ending at scale 1. The light is
			// visible for the whole 5 seconds and hidden when the pulse ends.
			objectAnimatora.setRepeatCount(4);
			objectAnimatorb.setRepeatCount(4);
			objectAnimatora.setRepeatMode(ValueAnimator.REVERSE);
			objectAnimatorb.setRepeatMode(ValueAnimator.REVERSE);
			AnimatorSet xis = new AnimatorSet();
			// AnimatorSet.setDuration overrides the duration of each child animator.
			xis.setDuration(1000);
			xis.playTogether(objectAnimatora, objectAnimatorb);
			xis.start();
			rgerxing_01_guirenIds = ""+guirenNO_1;
			rgerxing_02_guirenIds = "0";
		}else if(location == 1){
			ObjectAnimator objectAnimatoraa = ObjectAnimator.ofFloat(btn_gr_right, "scaleX", 0.8f, 1);
			ObjectAnimator objectAnimatorbb = ObjectAnimator.ofFloat(btn_gr_right, "scaleY", 0.8f, 1);
			objectAnimatoraa.setRepeatCount(4);
			objectAnimatorbb.setRepeatCount(4);
			objectAnimatoraa.setRepeatMode(ValueAnimator.REVERSE);
			objectAnimatorbb.setRepeatMode(ValueAnimator.REVERSE);
			objectAnimatoraa.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					btn_gr_right.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					btn_gr_right.setVisibility(View.INVISIBLE);
				}
			});
			AnimatorSet xis = new AnimatorSet();
			xis.setDuration(1000);
			xis.playTogether(objectAnimatoraa, objectAnimatorbb);
			xis.start();
			rgerxing_02_guirenIds = ""+guirenNO_2;
			rgerxing_01_guirenIds = "0";
		}
		if(location == 0){
			ChoiceGuiRen(rgerxing_01_guirenIds, rgerxing_02_guirenIds, "0", "0",recordIds,"0",guiRenId);// 更改贵人、并且 上传数据库
		}else{
			ChoiceGuiRen(rgerxing_01_guirenIds, rgerxing_02_guirenIds, "0", "0","0",recordIds,guiRenId);// 更改贵人、并且 上传数据库
		}
	}
	/**
	 * Local record ids linking each seat to its database row; they hold null or "0" after the seat
	 * is cleared.
	 */
	private String recordId01;
	private String recordId02;
	/**
	 * Online and logged in, the seats are reported through ChoiceGuiRenRun. Online but logged out,
	 * a non-zero figure id is reported as a growth action instead. Offline, nothing is sent.
	 */
	private void ChoiceGuiRen(String rgerxing0_guirenIds,String rgerxing1_guirenIds,String guirenDays01,String guirenDays02,String recordIds01,String recordIds02,int guiRenId) {
		boolean isConNet = CheckNet.isNetworkConnected(QiFuNActivity.this);
		if(isConNet){
			boolean isLanded = UserUtils.isLanded(QiFuNActivity.this);
			if(isLanded){
				memberid = UserUtils.getMemberId(QiFuNActivity.this);
				isChoiceGuiRenRun = true;
				ChoiceGuiRenRun guiRen = new ChoiceGuiRenRun(memberid, rgerxing0_guirenIds, rgerxing1_guirenIds, guirenDays01, guirenDays02,recordIds01,recordIds02);
				new Thread(guiRen).start();
			}else{
				if(guiRenId != 0){
					GrowUpAction("道教贵人",""+guiRenId,"");
				}
			}
		}
	}

	/**
	 * Handles message 8. Positive LeftId or RightId values become the seat's server log id and are
	 * written to the local row found by the matching local record id.
	 */
	protected void ChoiceGuiRenData(String result, String recordIds01,String recordIds02) {
		if(result == null) return;
		System.out.println("贵人选择上传成功：  "+result);
		try {
			JSONObject json = new JSONObject(result);
			int status = json.optInt("Status");
			if(status == 1){
				int leftId = json.optInt("LeftId");
				int rightId = json.optInt("RightId");
				int userPractice = json.optInt("UserPractice");
				String practiceLevel = json.optString("PracticeLevel");
				String practiceLevel2 = json.optString("PracticeLevel2");
				boolean isUpgrade = json.optBoolean("IsUpgrade");
				UserUtils.setPractice(QiFuNActivity.this, userPractice, practiceLevel, practiceLevel2, isUpgrade,"QiFuNacitvity");
				if(leftId>0){
					guiRenLog01 = leftId;
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
					recordDB.upGuiRenServerId(recordIds01, leftId);
					recordDB.closeDb();
				}
				if(rightId > 0){
					guiRenLog02 = rightId;
					GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
					recordDB.upGuiRenServerId(recordIds02, rightId);
					recordDB.closeDb();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 计算贵人和上香数据，并上传服务器
	private void calWorshipDays() {
		// Called after incense is offered. It saves the incense time and flags, then adds one day
		// to each occupied seat not yet counted today. A seat that reaches its catalog duration is
		// marked complete and queued for ShowCompleteDialog. For example, a duration of 7 with 6
		// days done gives 7, which is 7 or more, so it is complete with CompletePosition "0".
		System.out.println("calWorshipDays()----->>");
		SharedPreferences shared = getSharedPreferences("QIFUTAI_PREFERENCE", MODE_PRIVATE);
		shared.edit().putLong("shangxiang_time",shangxiangTime).putBoolean("is_shangxiang",isGongXiang).putBoolean("need_show_ranxiang",isShowXiang).commit();// 上香成功后，设置一个时间点判断上香是否到期
		if(isGongXiang){
			if(guirenNO_1 != 0  && isWorship_1 ==false){
				worshipTimes_1++;
				 GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
				 recordDB.upGuiRenByDuration(recordId01, worshipTimes_1);
				 isWorship_1 = true;
				 editor.putBoolean("is_worship_1",isWorship_1);
				 // guiRenList must already hold the catalog, because the figure id minus one
				 // indexes it.
				 int duration = guiRenList.get(guirenNO_1 - 1).getDuration();
				 if(worshipTimes_1 >= duration){
					 recordDB.upGuiRenComplete(recordId01);
					 recordDB.closeDb();
					 editor.putBoolean("isComplete",true).putString("CompletePosition", "0").putString("CompleteId", ""+guirenNO_1).putString("CompleteRecordId",recordId01);
					 editor.commit();
					 long time = shared.getLong("shangxiang_time",0);
					 RecordDBOperator db = new RecordDBOperator(QiFuNActivity.this);
					 System.out.println("贵人圆满时的id："+guiRenLog01);
					 db.insertWorshiRecord(guirenNO_1, time, guiRenLog01, 0, duration, 0);
					 boolean istrue = UserUtils.isLanded(QiFuNActivity.this);
					 if(istrue){
						boolean isNet = CheckNet.isNetworkConnected(QiFuNActivity.this);
					 }
				 }else{
					 recordDB.closeDb();
				 }
			}
			if(guirenNO_2 != 0 && isWorship_2 ==false){
				worshipTimes_2++;
				GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
				recordDB.upGuiRenByDuration(recordId02, worshipTimes_2);
				isWorship_2 = true;
				editor.putBoolean("is_worship_2",isWorship_2);
				int duration = guiRenList.get(guirenNO_2 - 1).getDuration();
				if(worshipTimes_2 >= duration){
					recordDB.upGuiRenComplete(recordId02);
					recordDB.closeDb();
					// When the left seat completed in the same pass, the right one is appended,
					// giving "0,1" and comma-joined ids, so both show in one dialog.
					boolean isComplete =  shared.getBoolean("isComplete", false);
					if(isComplete){
					    String completeId = shared.getString("CompleteId", "0");
					    String completeRecordId = shared.getString("CompleteRecordId", "0");
						editor.putBoolean("isComplete",true).putString("CompletePosition", "0,1").putString("CompleteId", completeId+","+guirenNO_2).putString("CompleteRecordId", completeRecordId+","+recordId02);
						editor.commit();
					}else{
						editor.putBoolean("isComplete",true).putString("CompletePosition", "1").putString("CompleteId", ""+guirenNO_2).putString("CompleteRecordId", recordId02);
						editor.commit();
					}
					long time = shared.getLong("shangxiang_time",0);
					RecordDBOperator db = new RecordDBOperator(QiFuNActivity.this);
					db.insertWorshiRecord(guirenNO_2, time, guiRenLog02, 0, duration, 0);
					boolean istrue = UserUtils.isLanded(QiFuNActivity.this);
					if(istrue){
						boolean isNet = CheckNet.isNetworkConnected(QiFuNActivity.this);
					}
				}else{
					recordDB.closeDb();
				}
			}
			// Stores today's day number so that onResume clears the seat flags tomorrow.
			int currentData = getCurrentData();
			editor.putInt("last_worship_day", currentData);		
		}
		editor.commit();
	}
	
	// 圆满以后弹出的窗口对应操作
	private void ShowCompleteDialog() {
		// The flag is cleared first so each completion is shown only once. Completed records are
		// deleted, and a seat is emptied only when its current record id matches the stored one.
		// flat is 3 for both seats, 1 for the left and 2 for the right, and it is passed on with
		// the id string and the incense time.
		boolean isComplete = shared.getBoolean("isComplete", false);
		System.out.println("进来后去看下有没有圆满isComplete: "+isComplete);
		if(isComplete){
			editor.putBoolean("isComplete", false);
			editor.commit();
			String position = shared.getString("CompletePosition", "0");
		    String completeId = shared.getString("CompleteId", "0");
		    String completeRecordId = shared.getString("CompleteRecordId", "0");
			GuiRenRecordDBManage recordDB = new GuiRenRecordDBManage(QiFuNActivity.this);
			recordDB.delCompleteGuiRen();
			recordDB.closeDb();
			String[] positions = null;
			String[] completeIds = null;
			String[] completeRecordIds = null;
			int flat = 1;
			boolean isPosition = position.contains(",");
			if(isPosition){
				// With "0,1", index 0 refers to the left seat and index 1 to the right, in the
				// order calWorshipDays appended them.
				positions = position.split("\\,");
				completeIds = completeId.split("\\,");
				completeRecordIds = completeRecordId.split("\\,");
				flat = 3;
				if(completeRecordIds[0].equals(recordId01)){
					btn_zuotai_01.setBackgroundResource(guiren_pic_ids[0]);
					editor.putBoolean("is_worship_1",false);
					editor.commit();
					guirenNO_1 = 0;
					recordId01 = "0";
					guiRenLog01 = 0; 
					worshipTimes_1 = 0; 
				}
				if(completeRecordIds[1].equals(recordId02)){
					btn_zuotai_02.setBackgroundResource(guiren_pic_ids[0]);
					editor.putBoolean("is_worship_2",false);
					editor.commit();
					guirenNO_2 = 0;
					recordId02 = "0";
					guiRenLog02 = 0;
					worshipTimes_2 = 0;
				}
			}else{
				if("0".equals(position)){
					flat = 1;
					if(completeRecordId.equals(recordId01)){
						btn_zuotai_01.setBackgroundResource(guiren_pic_ids[0]);
						editor.putBoolean("is_worship_1",false);
						editor.commit();
						guirenNO_1 = 0;
						recordId01 = "0";
						guiRenLog01 = 0; 
						worshipTimes_1 = 0; 
					}
				}else{
					flat = 2;
					if(completeRecordId.equals(recordId02)){
						btn_zuotai_02.setBackgroundResource(guiren_pic_ids[0]);
						editor.putBoolean("is_worship_2",false);
						editor.commit();
						guirenNO_2 = 0;
						recordId02 = "0";
						guiRenLog02 = 0;
						worshipTimes_2 = 0;
					}
				}
			}
			Intent intent  = new Intent(this,CompleteGongFengActivity.class);
			intent.putExtra("guiren_id", completeId);
			intent.putExtra("guiren_index",flat);
			intent.putExtra("worshipTime", shared.getLong("shangxiang_time",0));
			startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * Shifts UTC milliseconds by the zone offset before dividing. For example, with an offset of
	 * 28,800,000 (8 hours), a time of 169,200,000 gives 198,000,000 / 86,400,000, which is day 2,
	 * although UTC is still on day 1.
	 */
	private int getCurrentData() {
		long currentTime = System.currentTimeMillis();
		int dayForUTC = (int) ((currentTime + TIME_ZONE_OFFSET) / DAY_LEN_IN_MM);
		return dayForUTC;
	}
	/**
	 * A strict comparison, so moving the clock back never counts as a new day.
	 */
	private boolean isNewDay(int oldDay){
		int currentDay = getCurrentData();
		return currentDay > oldDay ;
	}

	//上香信息
	private String xiangContent;
	
	/**
	 * Handles message 7, the promotion. When "IiShow" is true the panel shows the title, the image
	 * if the URL is not blank, and the content. Its button opens the link in WebViewActivity with
	 * sharing extras, and the toggle icon pulses between scale 0.6 and 1 for as long as the screen
	 * lives. Otherwise the panel is hidden.
	 */
	protected void QiFuTaiActivityParseData(String result) {
		if(result == null) return;
		try {
			JSONObject json = new JSONObject(result);
			boolean isShow = json.optBoolean("IiShow");
			if(isShow){
				final String title = json.optString("Title");
				final String image = json.optString("Image");
				final String content = json.optString("Content");
				final String link = json.optString("Link");
				qifu_share_layout.setVisibility(View.VISIBLE);
				qifu_spread_title.setText(title);
				if(image != null && !"".equals(image.trim())){
					ImageLoader.getInstance().displayImage(image.trim(), qifu_spread_image);
				}
				qifu_spread_content.setText(content);
				qifu_spread_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(QiFuNActivity.this, "qifu_lookNews");
						if(link != null && !"".equals(link)){
							Intent intent = new Intent(QiFuNActivity.this, WebViewActivity.class);
							intent.putExtra("url_str", link);
							intent.putExtra("type", 1);
							intent.putExtra("title", "祈福活动");
							intent.putExtra("ShareInfo",title);
							intent.putExtra("ShareUrl",link);
							intent.putExtra("ShareImage",image);
							startActivity(intent);
							QiFuNActivity.this.overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
						}
					}
				});
				//活动按钮动画
				ObjectAnimator objectAnimator01 = ObjectAnimator.ofFloat(open_share_bg, "scaleX", 0.6f, 1);
				ObjectAnimator objectAnimator02 = ObjectAnimator.ofFloat(open_share_bg, "scaleY", 0.6f, 1);
				objectAnimator01.setRepeatCount(Integer.MAX_VALUE);
				objectAnimator01.setRepeatMode(ValueAnimator.REVERSE);
				objectAnimator02.setRepeatCount(Integer.MAX_VALUE);
				objectAnimator02.setRepeatMode(ValueAnimator.REVERSE);
				AnimatorSet xis = new AnimatorSet();
				xis.setDuration(1000);
				xis.playTogether(objectAnimator01,objectAnimator02);
				xis.start();
			}else{
				qifu_share_layout.setVisibility(View.GONE);
			}
  		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gate flags. Each gated Runnable's while loop runs its body at most once and then clears its
	 * flag, so clearing a flag in closeRun before a thread reaches the check skips its request.
	 * isRunning instead gates the message-1 incense refresh loop.
	 */
	private boolean isRunning = false;
	private boolean isGetGuiRenData = false;
	private boolean isGuiRenRun = false; 
	private boolean isChoiceGuiRenRun = false;
	private boolean isBurnRun = false;
	private boolean isIncenseRun = false;
	private boolean isQiFuRun = false;
	private boolean isCancelGuiRenRun = false;
	private boolean isMemberGuiRen = false;
	private boolean GrowUpIs = false;
	/**
	 * Online and logged in, it joins the seats that have server log ids into parallel lists. For
	 * example, a left log 12 with 3 days and a right log 40 with 7 days give "12,40" and "3,7";
	 * with neither, both are empty. Otherwise it reports the incense number as a growth action.
	 */
	private void UploadShangXiang(long addTime, String content) {
	    db = new RecordDBOperator(QiFuNActivity.this);
	    boolean isLanded = UserUtils.isLanded(QiFuNActivity.this);
	    boolean networkConnected = CheckNet.isNetworkConnected(QiFuNActivity.this);
	    if(isLanded && networkConnected){
			 StringBuffer logId = new StringBuffer();
			 StringBuffer day = new StringBuffer();
			 if(guirenNO_1 != 0 && guiRenLog01 != 0){
				 logId.append(guiRenLog01+",");
				 day.append(worshipTimes_1+",");
			 }
			 if(guirenNO_2 != 0 && guiRenLog02 != 0){
				 logId.append(guiRenLog02+",");
				 day.append(worshipTimes_2+",");
			 }
			 memberid = UserUtils.getMemberId(QiFuNActivity.this);
			 String guiRenLogIds = ""; 
			 String dayList = ""; 
			 if(logId.length() > 0){
				 guiRenLogIds = logId.toString().substring(0,logId.length() - 1);
				 dayList = day.toString().substring(0,day.length() - 1);
			 }
			 isBurnRun = true;
			 BurnIncenseRun burnRun = new BurnIncenseRun(memberid, ""
						+ (xiang_index+1), guiRenLogIds, dayList, ""+addTime, content);
			 new Thread(burnRun).start();
	    }else{
			 GrowUpAction("道教上香",""+(xiang_index+1),"");
	    }
	}

	/**
	 * Online only; the reply comes back as message 16.
	 */
	private void GrowUpAction(String type, String ext01, String ext02) {
		boolean networkConnected = CheckNet.isNetworkConnected(QiFuNActivity.this);
		if(networkConnected){
			GrowUpIs = true;
			GrowUpActionRun action = new GrowUpActionRun(type,ext01,ext02);
			new Thread(action).start();
		}
	}
	
	private void growUpParse(String result) {
		try {
			// The raw reply is converted from XML to JSON text before parsing. A null reply or
			// invalid JSON ends in the catch block.
			String splitXMLToJSon = SharedWebServerData.splitXMLToJSon(result);
			JSONObject json = new JSONObject(splitXMLToJSon);
			int status = json.optInt("Status");
			if(status ==1){
				int userPractice = json.optInt("UserPractice");
				String practiceLevel = json.optString("PracticeLevel");
				String practiceLevel2 = json.optString("PracticeLevel2");
				boolean isUpgrade = json.optBoolean("IsUpgrade");
				UserUtils.setPractice(QiFuNActivity.this, userPractice, practiceLevel, practiceLevel2, isUpgrade,"QiFuNacitvity");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Handles message 0. On status 1 the practice level is updated, the incense record with
	 * shangxiangTime is marked uploaded, and each seat log id in balance is marked too. For
	 * example, "12,40" makes two UpShangXiangStatus calls and "12" makes one.
	 */
	protected void shangXiongParseData(String result, String balance) {
		System.out.println("上香上传: "+result);
		if(result == null) return;
		try {
			JSONObject json = new JSONObject(result);
			int status = json.optInt("Status");
			if(status ==1){
				int userPractice = json.optInt("UserPractice");
				String practiceLevel = json.optString("PracticeLevel");
				String practiceLevel2 = json.optString("PracticeLevel2");
				boolean isUpgrade = json.optBoolean("IsUpgrade");
				UserUtils.setPractice(QiFuNActivity.this, userPractice, practiceLevel, practiceLevel2, isUpgrade,"QiFuNacitvity");
				db = new RecordDBOperator(QiFuNActivity.this);
				db.UpShangXiang("" + shangxiangTime);
				
				if (balance != null&& balance.length() > 0){
					String[] guiRenLogIds = null;
					boolean isPosition = balance.contains(",");
					if(isPosition){
						guiRenLogIds = balance.split("\\,");
					}else{
						guiRenLogIds = new String[1];
						guiRenLogIds[0] = balance;
					}
					for (int i = 0; i < guiRenLogIds.length; i++) {
						db.UpShangXiangStatus(guiRenLogIds[i]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Carries one incense upload: the member, incense id, comma-joined log ids, day counts, time
	 * and text. Its loop is gated by the shared isBurnRun flag.
	 */
	class BurnIncenseRun implements Runnable {

		private String memberId;
		private String incenseId;
		private String guiRenList;
		private String daylist;
		private String addtime;
		private String content;
		
		 
		BurnIncenseRun(String memberId, String incenseId,
				String guiRenList, String daylist, String addtime, String content) {
			super();
			this.memberId = memberId;
			this.incenseId = incenseId;
			this.guiRenList = guiRenList;
			this.daylist = daylist;
			this.addtime = addtime;
			this.content = content;
		}

		@Override
		public void run() {
			while(isBurnRun){
				isBurnRun = false;
			}
		}

	}
	
	/**
	 * Sends one growth action off the main thread and posts the raw reply as message 16.
	 */
	class GrowUpActionRun implements Runnable {
		private String action;
		private String ext;
		private String ext2;
		
		GrowUpActionRun(String action,String ext,String ext2){
			this.ext = ext;
			this.ext2 = ext2;
			this.action = action;
		}
		
		@Override
		public void run() {
			while(GrowUpIs){
				String growUpAction = SharedWebServerData.GrowUpAction(QiFuNActivity.this, action, ext,ext2);
				Message msg  = mHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", growUpAction);
				msg.setData(data);
				msg.what = 16;
				mHandler.sendMessage(msg);
				GrowUpIs = false;
			}
		}
	}
	/***
	 * 用户同步香枝
	 */
	class BurnIncenseSycRun implements Runnable {
		
		/**
		 * Member id plus the comma-joined incense ids and times from BurnIncenseSyc; also gated by
		 * isBurnRun.
		 */
		private String memberId;
		private String incenselist;
		private String addtimelist;
		
		BurnIncenseSycRun(String memberId, String incenselist,
				String addtimelist) {
			super();
			this.memberId = memberId;
			this.incenselist = incenselist;
			this.addtimelist = addtimelist;
		}



		@Override
		public void run() {
			while(isBurnRun){
				isBurnRun = false;
			}
		}
	
	}

	/**
	 * Reassigned by several methods before each use.
	 */
	private RecordDBOperator db;
	/***
	 * 用户同步贵人记录
	 */
	class MemberGuiRenLogSycRun implements Runnable {
		
		/**
		 * The run method here has no gate flag, so each thread started with it sends exactly one
		 * request and posts message 14.
		 */
		private String memberId;
		private String guiRenIdList;
		
		MemberGuiRenLogSycRun(String memberId,String guiRenIdList){
			this.memberId = memberId;
			this.guiRenIdList = guiRenIdList;
		}
 

		@Override
		public void run() {
			String memberGuiRenLogSyc = WebServiceData.MemberGuiRenLogSyc(memberId, guiRenIdList);
			Message msg = mHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", memberGuiRenLogSyc);
			msg.setData(data);
			msg.what = 14;
			mHandler.sendMessage(msg);
		}
	
	}

	/**
	 * Joins the guirenid column into a comma list and sends it. The cursor must hold at least one
	 * row for the trailing-comma trim. The waiting dialog stays up until SycParseData dismisses
	 * it.
	 */
	private void MemberGuiRenLogSyc(Cursor cursor) {
		StringBuffer guiRenBuff = new StringBuffer();
		StringBuffer timeBuff = new StringBuffer();
		while (cursor.moveToNext()) {
			int guiRenId = cursor.getInt(cursor.getColumnIndex("guirenid"));
			long time = cursor.getLong(cursor.getColumnIndex("time"));
			guiRenBuff.append(guiRenId+",");
			timeBuff.append(time+",");
		}
		cursor.close();
		String guiRenIdList = guiRenBuff.toString().substring(0,guiRenBuff.length() - 1);
		memberid = UserUtils.getMemberId(QiFuNActivity.this);
		MemberGuiRenLogSycRun run = new MemberGuiRenLogSycRun(memberid, guiRenIdList);
		new Thread(run).start();
		WaitingDialog.show(this);
	}
	
	/**
	 * Status 1 marks every local worship record as synced. The waiting dialog is dismissed on
	 * null, on parse failure and on success.
	 */
	protected void SycParseData(String result) {
		if(result == null){
			WaitingDialog.dismiss();
			return;
		}
		System.out.println("用户同步贵人记录: "+result);
		try {
			JSONObject json = new JSONObject(result);
			int status = json.optInt("Status");
			if(status ==1){
				RecordDBOperator recordDB = new RecordDBOperator(QiFuNActivity.this);
				recordDB.UpWorshipRecordAll();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}

	/**
	 * Fetches the promotion once and posts it as message 7.
	 */
	class QiFuTaiActivity implements Runnable{
		@Override
		public void run() {
			while (isQiFuRun) {
				String qiFuTaiActivity = WebServiceData.QiFuTaiActivity();
				Message msg = mHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", qiFuTaiActivity);
				msg.setData(data);
				msg.what = 7;
				mHandler.sendMessage(msg);
				isQiFuRun = false;
			}
		}
	}
	
	/**
	 * Holds both seats' ids, day counts and local record ids for one seat report; gated by
	 * isChoiceGuiRenRun.
	 */
	class ChoiceGuiRenRun implements Runnable {
		String memberId;
		String leftGuiRenId;
		String rightGuiRenId;
		String leftGuiRenDay;
		String rightGuiRenDay;
		String recordId01;
		String recordId02;

		ChoiceGuiRenRun(String memberId, String leftGuiRenId,
				String rightGuiRenId, String leftGuiRenDay,
				String rightGuiRenDay,String recordIds01,String recordIds02) {
			this.memberId = memberId;
			this.leftGuiRenId = leftGuiRenId;
			this.rightGuiRenId = rightGuiRenId;
			this.leftGuiRenDay = leftGuiRenDay;
			this.rightGuiRenDay = rightGuiRenDay;
			this.recordId01 = recordIds01;
			this.recordId02 = recordIds02;
		}

		public void run() {
			while(isChoiceGuiRenRun){
				isChoiceGuiRenRun = false;
			}
		}
	}
	
	/**
	 * Fetches the incense catalog once and posts it as message 4.
	 */
	class IncenseList implements Runnable {
		@Override
		public void run() {
			while(isIncenseRun){
				String incenseList = WebServiceData.IncenseList();
				Message msg = mHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", incenseList);
				msg.setData(data);
				msg.what = 4;
				mHandler.sendMessage(msg);
				isIncenseRun = false;
			}
		}
	}
	
	/**
	 * Fetches the figure catalog once and posts it as message 3.
	 */
	class GuiRenList implements Runnable {

		@Override
		public void run() {
			while (isGuiRenRun) {
				String guiRenList = WebServiceData.GuiRenList();
				Message msg = mHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", guiRenList);
				msg.setData(data);
				msg.what = 3;
				mHandler.sendMessage(msg);
				isGuiRenRun = false;
			}
		}
	}
	
	/**
	 * Fetches the member's seat records once and posts them as message 5.
	 */
	class MemberGuiRen implements Runnable{
		private String memberId;
		MemberGuiRen(String memberId){
			this.memberId = memberId;
		}
		
		@Override
		public void run() {
			while (isMemberGuiRen) {
				String guiRenLastWorship = WebServiceData.MemberLastGuiRen(QiFuNActivity.this);
				Message msg = mHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", guiRenLastWorship);
				msg.setData(data);
				msg.what = 5;
				mHandler.sendMessage(msg);
				isMemberGuiRen = false;
			}
		}
	}
	
	/**
	 * Server-side ids of each seat's record. A value of 0 means the server has not assigned one
	 * yet, which sends cancel to local deletion and leaves the seat out of incense uploads.
	 */
	private int guiRenLog01;
	private int guiRenLog02;
	/**
	 * Posts message 13 with the reply, the log id in arg1 and the cancel type in arg2, so
	 * cancelGongFong knows which record and whether to chain.
	 */
	class CancelGuiRenRun implements Runnable{
		private String memberId;
		private int guiRenLogId;
		private int type;
		CancelGuiRenRun(String memberId,int guiRenLogId,int type){
			this.memberId = memberId;
			this.guiRenLogId = guiRenLogId;
			this.type = type;
		}
		
		@Override
		public void run() {
			while (isCancelGuiRenRun) {
				String cancelGuiRen = WebServiceData.CancelGuiRen(QiFuNActivity.this, memberId, ""+guiRenLogId);
				Message msg = mHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", cancelGuiRen);
				msg.setData(data);
				msg.what = 13;
				msg.arg1 = guiRenLogId;
				msg.arg2 = type;
				mHandler.sendMessage(msg);
				isCancelGuiRenRun = false;
			}
		}
	}
	
	/**
	 * Lamp message codes, kept apart from the numeric codes 0 to 16 used in the switch.
	 */
	private static final int GET_LAMB = 23;
	private static final int LAMP_FINISH = 24;
	private static final int GET_USER_LAMB = 25;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so every
	 * parse method it calls runs on that thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 0：上香成功、并且贵人供奉成功
			case 0:
				// Code 0 expects both "result" and "guiRenLogIds" in the bundle.
				Bundle data0 = msg.getData();
				String result00 = data0.getString("result");
				String guiRenLogIds = data0.getString("guiRenLogIds");// 供奉列表
				shangXiongParseData(result00,guiRenLogIds);
				break;
			// 1:刷新燃香进度
			case 1:
			    // Refreshes the stick once per second while it burns, and ends the loop when the
			    // stick goes out or closeRun clears isRunning.
			    if(isRunning){
			    	updateRanXiangStatus();
			    	if(isShowXiang){
			    		sendMessageDelayed(Message.obtain(this, 1), 1 * 1000);
			    	}else{
			    		isRunning = false;
			    	}
			    }
			    // Message 1 is built without a bundle, so the lookup yields null and
			    // GuiRenListParseData only hides the progress.
			    Bundle pgdata = msg.getData();
				String pgstate = pgdata.getString("result");
				GuiRenListParseData(pgstate);
				break;
			// 贵人列表信息
			case 3:
				Bundle data3 = msg.getData();
				String result01 = data3.getString("result");
				GuiRenListParseData(result01);
				break;
			// 香的列表信息
			case 4:
				Bundle data4 = msg.getData();
				String result02 = data4.getString("result");
				IncenseListParseData(result02);
				break;
			case 5:
				Bundle data5 = msg.getData();
				String result03 = data5.getString("result");
				MemberGuiRenParseData(result03);
				break;
			case 7:
				Bundle data7 = msg.getData();
				String result05 = data7.getString("result");
				QiFuTaiActivityParseData(result05);
				break;
			case 8:
				Bundle data8 = msg.getData();
				String result07 = data8.getString("result");
				String recordId01 = data8.getString("recordId01");
				String recordId02 = data8.getString("recordId02");
				ChoiceGuiRenData(result07, recordId01, recordId02);
				break;
			case GET_LAMB:
				// These cases reuse variables declared in earlier cases, since the whole switch
				// shares one scope.
				data5 = msg.getData();
				result01 = data5.getString("result");
				lampListParse(result01);
				break;
			case LAMP_FINISH://圆满
				data5 = msg.getData();
				String result005 = data5.getString("result");
				lampFinishParse(result005);
				break;
			case GET_USER_LAMB:
				data5 = msg.getData();
				result01 = data5.getString("result");
				parseUserLampData(result01);
				break;
			case 9:
				qifu_share_bg.setVisibility(View.VISIBLE);
				break;
			case 10:
				sendShare();
				break;
			case 12:
				sendPushSet();
				break;
			case 11:
				setProgressVisibility(View.GONE);
				break;
			case 13:
				Bundle data = msg.getData();
				String resultSyc = data.getString("result");
				int guiRenId = msg.arg1;
				int cancelType = msg.arg2;
				cancelGongFong(resultSyc,guiRenId,cancelType);
				break;// 取消供奉
			case 14:
				Bundle sycData = msg.getData();
				String resultSycGuiRen = sycData.getString("result");
				SycParseData(resultSycGuiRen);
				break;// 同步供奉
			case 15:
				Bundle xiangSyc = msg.getData();
				String resultSxSyc = xiangSyc.getString("result");
				sxparseData(resultSxSyc);
				break;// 同步香枝
			case 16:
				Bundle growData = msg.getData();
				String growUpResult = growData.getString("result");
				growUpParse(growUpResult);
				break;
				default:
					break;
			}
		}

	};
	/**
	 * Run on the shared thread pool. It fetches the user's lamps and posts them as GET_USER_LAMB.
	 */
	Runnable userLampListRunFromNet = new Runnable() {
		@Override
		public void run() {
			String userLampList = WebServiceData.getUserLampList(QiFuNActivity.this);
			Message msg = mHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", userLampList);
			msg.what = GET_USER_LAMB;
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
	};
	/**
	 * Sends the comma-joined expired ids in mPayId and posts the reply as LAMP_FINISH.
	 */
	Runnable lampFinishRun = new Runnable() {
		@Override
		public void run() {
			String lampFinish = WebServiceData.lampFinish(QiFuNActivity.this,mPayId);
			Message msg = mHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", lampFinish);
			msg.what = LAMP_FINISH;
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
	};
	/**
	 * Fetches the hanging-lamp list for the member and posts it as GET_LAMB.
	 */
	Runnable lampListRun = new Runnable() {
		@Override
		public void run() {
			String lampList = WebServiceData.getLampSuspensionListByMemberId(QiFuNActivity.this);
			Message msg = mHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", lampList);
			msg.what = GET_LAMB;
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
	};

	/**
	 * Collects entries with status 2 as expired. For example, names "A" and "B" with ids 7 and 9
	 * give mPayId "7,9," and lampName "A,B". The dialog shows only when at least one was found.
	 */
	private void parseUserLampData(String result) {
		if (result == null) {
			return;
		}
		System.out.print(result);
		try {
			JSONObject json = new JSONObject(result);
			JSONArray array = json.getJSONArray("List");
			StringBuffer buffer = new StringBuffer();
			StringBuffer payIds = new StringBuffer();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				int status = jsonObject.getInt("Status");
				String payId = jsonObject.getString("Id");
				String LampName = jsonObject.getString("LampName");
				if (status == 2) {
					buffer.append(LampName);
					buffer.append(",");
					payIds.append(payId);
					payIds.append(",");
				}
			}
			mPayId = payIds.toString();
			String lampName = "";
			// Trims the trailing comma; with no expired entries the buffer is empty and the name
			// stays "".
			if (buffer.length() > 1) {
				lampName = buffer.substring(0, buffer.length() - 1);
			}
			if (mPayId != null && !"".equals(mPayId)) {
				showTimeUpDialog(lampName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clears mPayId only on status 1, so that after a failed report the ids stay in mPayId.
	 */
	private void lampFinishParse(String result) {
		if (result == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			int status = json.getInt("Status");
			if (status == 1) {
				mPayId = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null reply shows the default unlit lamp. An optional "TopModel" is applied first, then
	 * every "List" entry whose Position is "dao"; each match overwrites lampBean, so the last one
	 * wins. A missing "List" ends in the catch block.
	 */
	private void lampListParse(String result) {
		if (result == null) {
			ivFire.setVisibility(View.INVISIBLE);
			shiningStar.setVisibility(View.INVISIBLE);
			lampLight.setVisibility(View.INVISIBLE);
			stopSetAnimate();
			ivLamp.setImageDrawable(getResources().getDrawable(R.mipmap.qifu_default_lamp));
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject lamp = null;
			try {
				lamp = null;
				// getJSONObject throws when the key is missing, so a missing TopModel is turned
				// into null rather than aborting the parse.
				lamp = jsonObject.getJSONObject("TopModel");
			} catch (Exception e) {
				lamp = null;
			}
			if (lamp != null) {
				if (lampBean == null) {
					lampBean = new LampBean();
				}
				lampBean.payId = lamp.getString("Id");
				setLampSuspension(lamp);
			}
			JSONArray array = jsonObject.getJSONArray("List");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				if (object != null) {
					String position = object.getString("Position");
					if ("dao".equals(position)) {
						if (lampBean == null) {
							lampBean = new LampBean();
						}
						lampBean.payId = object.getString("LampLogId");
						setLampSuspension(object);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callers must create lampBean first. After copying the fields it redraws the lamp through
	 * lampLight.
	 */
	private void setLampSuspension(JSONObject jsonObject) throws JSONException {
		lampBean.Id = jsonObject.getInt("LampId");
		lampBean.LampName = jsonObject.getString("LampName");
		lampBean.StartTime = jsonObject.getString("StartTime");
		lampBean.EndTime = jsonObject.getString("EndTime");
		lampBean.Status = jsonObject.getInt("Status");
		lampBean.Wish = jsonObject.getString("Wish");
		lampBean.WishUserName = jsonObject.getString("WishUserName");
		lampBean.WishUserSex = jsonObject.getString("WishUserSex");
		lampBean.WishForUser = jsonObject.getString("WishForUser");
		lampLight();
	}
	
	/**
	 * Status 1 or 0 means lit: the flame, stars and glow are shown and the bean is cached for
	 * offline use. Any other status drops the bean and shows the default lamp.
	 */
	private void lampLight() {
		if (lampBean.Status == 1 || lampBean.Status == 0) {
			isLightLamp = true;
			ivFire.setVisibility(View.VISIBLE);
			shiningStar.setVisibility(View.VISIBLE);
			lampLight.setVisibility(View.VISIBLE);
			if (mAnimatorSet == null) {
				mAnimatorSet = new AnimatorSet();
			}
			AnimateUtil.startAnimator(mAnimatorSet,lampLight);
			SharedPreferencesUtil.saveBean(this, lampBean,"daoLampSetting");
		} else {
			lampBean = null;
			ivFire.setVisibility(View.INVISIBLE);
			shiningStar.setVisibility(View.INVISIBLE);
			lampLight.setVisibility(View.INVISIBLE);
			stopSetAnimate();
			ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.qifu_default_lamp, ivLamp, options);
		}
	}

	
		//供灯熄灭时弹出对话框
		public void showTimeUpDialog(String title) {
		// A title-less, non-cancelable dialog that the user must confirm. Confirming reports the
		// expired lamps through lampFinishRun when online.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog spans the full screen width, and the 0.4 dim keeps the altar visible behind
		// it.
		lp.width = Device.getWidth(this);
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.4f;
		window.setAttributes(lp);
		View view = View.inflate(this, R.layout.dialog_lamps_timeup, null);
		TextView tvMessage = (TextView) ViewUtls.find(view,R.id.message);
		if (title == null || "".equals(title)) {
			title = "供灯";
		}
		tvMessage.setText("您供的" + title + "已熄灭，您可以重新选择点亮供灯。");
		SpannableStringBuilder style = new SpannableStringBuilder(tvMessage.getText().toString());
		// The message starts with three characters before the title, so the red span covers
		// exactly the title. For example, a four-character title colours indices 3 to 7.
		style.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvMessage.setText(style);
		ViewUtls.find(view,R.id.yes).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 通知更改状态
				if (CheckNet.isNetworkConnected(QiFuNActivity.this)){
					ThreadPoolManager.getsInstance().execute(lampFinishRun);
				}
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();	
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode whatever the request was. Codes 1, 2 and 3 read extras and so
		// need data to be present.
		switch (resultCode) {
		// 返回的是供奉
		case 1:
			isUpXiang = false;
			// Result code 1 comes from GongFenActivity: a seat index and the chosen figure id,
			// which saveGuiRen stores.
			int fengTaiID = data.getIntExtra("fengtaiID", 0);
			int guiRenId = data.getIntExtra("gongFenId", 0);
			saveGuiRen(fengTaiID,guiRenId);
			break;
		case 2:
			// 返回的是上香(验证是否已香满)
			xiang_index = data.getIntExtra("xiang_index", 0) - 1;
			xiangContent = data.getStringExtra("xiangContent");
			MobclickAgent.onEvent(this,getResources().getStringArray(R.array.ma_xiangNames)[xiang_index]);
			SharedPreferencesUtil.putInt(this, "open_qifu_type", 0);
			// Starts the burn: it records the time, counts the seat days, uploads, draws the stick
			// immediately, starts the one-second refresh, and hints at tea if none was poured.
			if (xiang_index >= 0) {
				shangxiangTime = System.currentTimeMillis();
				isGongXiang = true;
				isShowXiang = true;
				calWorshipDays();// 上香成功后，设置一个时间点判断上香是否到期
				UploadShangXiang(shangxiangTime, xiangContent);
				isRunning = true;
				updateRanXiangStatus();
				mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 0);
				if(!isGongCha){
					startLayoutAnimation03();
				}
			}
			break;
		case 3:
			//返回的是贵人界面.返回的数据，点击贵人后的操作
			int guiRenId01 = data.getIntExtra("guiren_index", 1);
    		isStopMusic = true;
    		Intent intent = new Intent();
    		intent.setClass(this, GongFenActivity.class);
    		if(guiRenId01 == 1){
    			intent.putExtra("fengTaiID", 0);
    		}else{
    			intent.putExtra("fengTaiID",1);
    		}
    		startActivityForResult(intent, 0);
			break;
		case 4:
			// Reloads the member's seats from the server only when a seat is empty and the user is
			// logged in and online.
			if(guirenNO_1 == 0 || guirenNO_2 == 0){	
				boolean isLanded = UserUtils.isLanded(QiFuNActivity.this);
				if(isLanded){
					boolean istrue = CheckNet.isNetworkConnected(QiFuNActivity.this);
					if(istrue){
					getMemberGuiRen();
					}
				}
			}
			break;
			default:break;
		}
		// Result code 302 opens the wishing-lamp screen and 303 the Buddha shrine screen; in both
		// cases this screen then closes through onBackPressed.
		if(requestCode == qifuType){
			switch (resultCode) {
				case 302:
					startActivity(new Intent(this, SishingLampMainActivity.class));
					overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
					onBackPressed();
					break;
				case 303:
					startActivity(new Intent(this, GongFengFo.class));
					overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
					onBackPressed();
					break;
				default:
					break;
			}
		}
		if (requestCode == REQUEST_LAMPRESULT && resultCode == RESULT_CANCELED && data != null) {
			lampBean = (LampBean) data.getSerializableExtra("lampBean");
			// The returned lamp status decides whether the lit effects show, as in lampLight, but
			// the bean is not cached here.
			if (lampBean.Status == 1 || lampBean.Status == 0) {
				ivFire.setVisibility(View.VISIBLE);
				shiningStar.setVisibility(View.VISIBLE);
				lampLight.setVisibility(View.VISIBLE);
				if (mAnimatorSet == null) {
					mAnimatorSet = new AnimatorSet();
				}
				AnimateUtil.startAnimator(mAnimatorSet,lampLight);
			} else {
				shiningStar.setVisibility(View.INVISIBLE);
				ivFire.setVisibility(View.INVISIBLE);
				lampLight.setVisibility(View.INVISIBLE);
				stopSetAnimate();
			}
		}
	}
	
	/**
	 * Seat hint: it bounces by 20 percent of its own height, 500 ms each way, forever.
	 * startLayoutAnimation02 does the same for incense and 03 for tea.
	 */
	private void startLayoutAnimation01(){
		zuotai_amin_lyaout.setVisibility(View.VISIBLE);
		
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
		anim.setDuration(500);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		zuotai_amin_lyaout.startAnimation(anim);
	}
	
	private void stopLayoutAnimation01(){
		// clearAnimation detaches the endlessly repeating animation, so hiding the view also ends
		// it.
		zuotai_amin_lyaout.clearAnimation();
		zuotai_amin_lyaout.setVisibility(View.GONE);
	}
	private void startLayoutAnimation02(){
		xiang_amin_lyaout.setVisibility(View.VISIBLE);
		
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
		anim.setDuration(500);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		xiang_amin_lyaout.startAnimation(anim);
	}
	
	private void stopLayoutAnimation02(){
		xiang_amin_lyaout.clearAnimation();
		xiang_amin_lyaout.setVisibility(View.GONE);
	}
	
	private void startLayoutAnimation03(){
		tea_amin_lyaout.setVisibility(View.VISIBLE);
		
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
		anim.setDuration(500);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		tea_amin_lyaout.startAnimation(anim);
	}
	
	private void stopLayoutAnimation03(){
		tea_amin_lyaout.clearAnimation();
		tea_amin_lyaout.setVisibility(View.GONE);
	}	
	

	/**
	 * Clears every gate flag. Threads that have not yet reached their while check skip their
	 * request, and the incense refresh loop stops at its next tick.
	 */
	private void closeRun() {
		
		if (isGuiRenRun) {
			isGuiRenRun = false;
		}

		if (isChoiceGuiRenRun) {
			isChoiceGuiRenRun = false;
		}
		if (isBurnRun) {
			isBurnRun = false;
		}
		if (isIncenseRun) {
			isIncenseRun = false;
		}
		if (isQiFuRun) {
			isQiFuRun = false;
		}
		if (isCancelGuiRenRun) {
			isCancelGuiRenRun = false;
		}
		if (isMemberGuiRen) {
			isMemberGuiRen = false;
		}
		if (isRunning){
			isRunning = false;
		}
		if(GrowUpIs){
			GrowUpIs = false;
		}	
	}
	
	@SuppressWarnings("deprecation")
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("OpenQifu");
        MobclickAgent.onPause(this);
		// isStopMusic is set to true both when the user muted and before opening a child screen,
		// so music is stopped here only when it was playing and this screen is truly going away.
		if(!isStopMusic){
			Intent intent = new Intent(QiFuNActivity.this,BgMusic.class);
			stopService(intent);
		}
	}

	public void finish() {
		// Gate flags are cleared before finishing so that pending fetches are skipped.
		closeRun();
		super.finish();
		if(!isStopMusic){
			Intent intent = new Intent(QiFuNActivity.this,BgMusic.class);
			stopService(intent);
		}
	}


	@SuppressWarnings("deprecation")
	protected void onDestroy() {
		// Drops pending delayed messages, such as the incense tick and the share steps, so none
		// run after destruction.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (mReciver != null) {
			mReciver.unRegisBdReceiver();
		}
		// A lit lamp is saved for the offline fallback; when there is no lamp, null is saved under
		// the key.
		if (lampBean != null) {
			if (lampBean.Status == 0 || lampBean.Status == 1) {
				SharedPreferencesUtil.saveBean(this, lampBean, "daoLampSetting");
			}
		} else {
			SharedPreferencesUtil.saveBean(this, null, "daoLampSetting");
		}
		stopSetAnimate();
		closeRun();
		// Also cancels the lamp requests queued on the shared pool.
		ThreadPoolManager.getsInstance().cancel(lampListRun);
		ThreadPoolManager.getsInstance().cancel(lampFinishRun);
		ThreadPoolManager.getsInstance().cancel(userLampListRunFromNet);
		super.onDestroy();
		System.gc();
	}

	public void onBackPressed() {
		// The first back press only closes the share menu. The next stops the threads and music,
		// releases the glow and tutorial images, and leaves with a slide-right transition.
		if(popuWindow != null && popuWindow.isShowing()){
			popuWindow.dismiss();
			popuWindow = null;
		}else{
			closeRun();
			if(!isStopMusic){
				Intent intent = new Intent(QiFuNActivity.this,BgMusic.class);
				stopService(intent);
			}
			lampLight.setImageBitmap(null);
			lampLight.setImageResource(0);
			ivGlide.setImageBitmap(null);
			ivGlide.setImageResource(0);
			super.onBackPressed();
			overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		}
	}
}
